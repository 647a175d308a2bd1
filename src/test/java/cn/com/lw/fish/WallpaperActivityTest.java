/*
 * Checks the settings screen against the points platform: its preferences file, banner and balance
 * display when it opens, and the rule that locked items save nothing until points pay for them.
 * The balance is set through a static call before a click. Clicks go through the preference list
 * and idle the main looper so dialogs appear. Results are read from stored preferences, toasts,
 * dialog text and the services' log lines.
 */
package cn.com.lw.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.admogo.AdMogoLayout;
import com.nd.dianjin.DianJinPlatform;

/** The settings screen and its points gate. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
	private ActivityController<WallpaperActivity> controller;
	private WallpaperActivity activity;

	@Before
	public void setUp() {
		// setup runs the activity to resumed; the controller is kept so later steps can pause,
		// resume and destroy it.
		controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		// The balance is static state, so it goes back to 0 for the next test.
		DianJinPlatform.setBalance(0);
	}

	static boolean logged(String tag, String message) {
		// Matches by prefix, so "initialize 0" also matches a longer message that starts that way.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(message));
	}

	public static int banners(WallpaperActivity activity) {
		// Counts only banner layouts added directly to the content view; it is public so the
		// channel tests can use it too.
		ViewGroup content = activity.findViewById(android.R.id.content);
		int count = 0;
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof AdMogoLayout)
				count++;
		return count;
	}

	/** Clicks a settings item the way its list does. */
	private void click(String key) {
		PreferenceScreen screen = activity.getPreferenceScreen();
		// onItemClick with the item's position is the call the list makes, so the preference's own
		// click handling runs; an unknown key clicks nothing.
		for (int i = 0; i < screen.getPreferenceCount(); i++)
			if (screen.getPreference(i).getKey().equals(key))
				screen.onItemClick(activity.getListView(), null, i, i);
		// Dialogs and toasts posted by the click appear only after the main looper runs.
		ShadowLooper.idleMainLooper();
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Picks the first wave effect, Waves3D, in the waveAction list. */
	private void chooseFirstWave() {
		click("waveAction");
		shadowOf(latestDialog()).clickOnItem(0);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void opensWithPointsServiceBannerAndPointsSummary() {
		assertEquals("watermelon", activity.getPreferenceManager().getSharedPreferencesName());
		// The points platform logs its start with a balance of 0.
		assertTrue(logged("DianJinPlatform", "initialize 0"));
		assertEquals(1, banners(activity));
		// The toast has a space after the colon and the summary has none, but both show the same
		// balance.
		assertEquals("当前积分: 0", ShadowToast.getTextOfLatestToast());
		assertEquals("当前积分:0", activity.integralPreference.getSummary());
	}

	@Test
	public void setModeExplainsAndKeepsTheChange() {
		click("setMode");
		assertEquals("说明", shadowOf(latestDialog()).getTitle());
		// The explanation dialog does not undo the change: setMode stays true.
		assertTrue(activity.preferences.getBoolean("setMode", false));
	}

	@Test
	public void lockedWaveWithoutPointsOffersFreePointsAndKeepsNothing() {
		chooseFirstWave();
		AlertDialog dialog = latestDialog();
		assertTrue(message(dialog).contains("积分不足"));
		// Getting the default back shows the refused choice wrote nothing to waveAction.
		assertEquals("5", activity.preferences.getString("waveAction", "5"));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(logged("DianJinPlatform", "showOfferWall"));
	}

	@Test
	public void activationWith69PointsUnlocksTheWave() {
		DianJinPlatform.setBalance(69);
		chooseFirstWave();
		AlertDialog dialog = latestDialog();
		// The dialog states both the balance of 69 and the cost of 69.
		assertTrue(message(dialog).startsWith("当前积分：69,激活需要69积分"));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// Paying stores flag a, and the balance summary drops to 69 - 69 = 0.
		assertTrue(activity.preferences.getBoolean("a", false));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("恭喜！激活成功"));
		assertEquals("当前积分:0", activity.integralPreference.getSummary());
		assertTrue(logged("MobclickAgent", "onEvent a"));
		chooseFirstWave();
		assertEquals("0", activity.preferences.getString("waveAction", "5"));
	}

	@Test
	public void failedConsumeSetsNothing() {
		DianJinPlatform.setBalance(69);
		chooseFirstWave();
		// The balance falls to 0 after the dialog opened, so the consume at the press fails.
		DianJinPlatform.setBalance(0);
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("激活失败,请重试！", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.preferences.getBoolean("a", false));
	}

	@Test
	public void seekBarDialogShowsTheValueAndIsGatedByItsFlag() {
		SeekBarPreference size = (SeekBarPreference) activity.findPreference("fishSize");
		click("fishSize");
		// The dialog shows progress over 100, and fishSize starts at 100 when nothing is stored.
		assertEquals("100/100", size.progressText.getText().toString());
		size.seekBar.setProgress(30);
		assertEquals("30/100", size.progressText.getText().toString());
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		// Without flag b the new size is refused and the not-enough-points dialog shows instead.
		assertTrue(message(latestDialog()).contains("积分不足"));
		assertFalse(activity.preferences.contains("fishSize"));

		activity.preferences.edit().putBoolean("b", true).commit();
		click("fishSize");
		size.seekBar.setProgress(30);
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		// With b set, the value 30 is stored, and the next opening starts from it.
		assertEquals(30, activity.preferences.getInt("fishSize", 0));
		click("fishSize");
		assertEquals("30/100", size.progressText.getText().toString());

		click("fishSpeed");
		// fishSpeed opens at 50 and fishCount at 4 when they are unset.
		assertEquals("50/100", ((SeekBarPreference) activity.findPreference("fishSpeed")).progressText.getText().toString());
		click("fishCount");
		assertEquals("4/100", ((SeekBarPreference) activity.findPreference("fishCount")).progressText.getText().toString());
	}

	@Test
	public void integralAdAndFeedBackClicks() {
		DianJinPlatform.setBalance(12.5f);
		click("integral");
		// A balance of 12.5 shows as 12, because the fraction is dropped.
		assertEquals("当前积分:12", activity.integralPreference.getSummary());
		click("ad");
		assertTrue(logged("DianJinPlatform", "showOfferWall"));

		// Clears the offer wall log left by the ad item, so the neutral button has to log it
		// again.
		ShadowLog.clear();
		click("feedBack");
		AlertDialog about = latestDialog();
		assertEquals("应用说明", shadowOf(about).getTitle());
		press(about, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(logged("DianJinPlatform", "showOfferWall"));
		press(about, DialogInterface.BUTTON_POSITIVE);
		assertTrue(logged("UMFeedbackService", "openUmengFeedbackSDK"));
	}

	@Test
	public void handlerMessageZeroShowsThePromptAndRefreshesTheSummary() {
		activity.dialogContent = "网络已连接";
		activity.points = 150;
		activity.handler.sendEmptyMessage(0);
		ShadowLooper.idleMainLooper();
		assertEquals("提示", shadowOf(latestDialog()).getTitle());
		assertEquals("网络已连接", message(latestDialog()));
		// A points value of 150 shows as 15 in the summary.
		assertEquals("当前积分:15", activity.integralPreference.getSummary());
	}

	@Test
	public void pauseResumeAndDestroyReachTheServices() {
		ShadowLog.clear();
		controller.pause();
		assertTrue(logged("MobclickAgent", "onPause"));
		controller.resume();
		assertTrue(logged("MobclickAgent", "onResume"));
		// Destroying the activity clears the banner manager and shuts down the points platform.
		controller.pause().stop().destroy();
		assertTrue(logged("AdMogoManager", "clear"));
		assertTrue(logged("DianJinPlatform", "destroy"));
	}
}
