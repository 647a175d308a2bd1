/*
 * Checks the ad controller's rules through the settings screen. Some channels make no points calls
 * and show no banner. A probation channel shows its banner only after 24 hours have passed since
 * its first start. Two helpers are also checked. The channel is chosen by overriding the market
 * string the activity reads from its resources.
 */
package unnamed;

import static cn.com.lw.fish.WallpaperActivityTest.banners;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.com.lw.fish.R;
import cn.com.lw.fish.WallpaperActivity;

/** The rules the settings screen rests on: channels, the banner's probation and the helpers. */
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
	/**
	 * Static because Robolectric builds the activity itself, so the value cannot be passed in.
	 */
	static String channel;

	/** The settings screen as built for the channel named in the test's "market" string. */
	public static class ChannelActivity extends WallpaperActivity {
		private Resources resources;

		@Override
		public Resources getResources() {
			Resources base = super.getResources();
			// Built once per activity and reused; only R.string.market is answered from channel.
			if (resources == null)
				resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
					@Override
					public String getString(int id) {
						return id == R.string.market ? channel : super.getString(id);
					}
				};
			return resources;
		}
	}

	@Test
	public void gfanAndHuaweiMakeNoPointsCallsAndShowNoBanner() {
		for (String name : new String[] { "gfan", "huawei" }) {
			channel = name;
			ShadowLog.clear();
			WallpaperActivity activity = Robolectric.setupActivity(ChannelActivity.class);
			// For these channels, even a direct offer wall request logs nothing from the points
			// platform.
			activity.adManager.showOfferWall();
			assertTrue(ShadowLog.getLogsForTag("DianJinPlatform").isEmpty());
			assertNull(activity.integralPreference.getSummary());
			assertEquals(0, banners(activity));
		}
	}

	@Test
	public void probationChannelsShowTheBannerOnlyAfter24Hours() {
		WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);
		assertEquals(1, banners(activity));
		SharedPreferences preferences = activity.preferences;
		AdController controller = activity.adManager;
		controller.channel = "hiapk";
		controller.initSdks();
		long stamp = preferences.getLong("probationAD", 0);
		// The first start stores a time stamp, and a later start within 24 hours leaves it
		// unchanged.
		assertTrue(stamp > 1);
		controller.initSdks();
		assertEquals(stamp, preferences.getLong("probationAD", 0));

		SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm", Locale.SIMPLIFIED_CHINESE);
		// A stamp 25 hours old, in the yyMMddHHmm digits this test stores for it.
		String dayAgo = format.format(new Date(System.currentTimeMillis() - 25 * 60 * 60 * 1000L));
		preferences.edit().putLong("probationAD", Long.parseLong(dayAgo)).commit();
		controller.initSdks();
		// Past 24 hours the stamp becomes 1, but the banner count is still 1 after that same call.
		assertEquals(1, preferences.getLong("probationAD", 0));
		assertEquals(1, banners(activity));
		controller.initSdks();
		// The next start finds 1 and adds the second banner.
		assertEquals(2, banners(activity));
	}

	@Test
	public void resourceUtilFindsIdsByNameAndGivesZeroForAMissingOne() {
		assertEquals(R.string.market, ResourceUtil.getResId("cn.com.lw.fish", "string", "market"));
		// A name with no matching resource gives 0, the value Android's lookup returns when
		// nothing matches.
		assertEquals(0, ResourceUtil.getResId("cn.com.lw.fish", "string", "missing"));
	}

	@Test
	public void toastHelperKeepsOneToastPerContext() {
		Context context = RuntimeEnvironment.getApplication();
		Toast first = ToastHelper.makeToast(context, "a");
		Toast second = ToastHelper.makeToast(context, "b");
		// The same context gets the same Toast back, so new text reuses it; another context gets
		// its own.
		assertSame(first, second);
		assertNotSame(first, ToastHelper.makeToast(Robolectric.setupActivity(WallpaperActivity.class), "c"));
	}
}
