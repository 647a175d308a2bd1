/*
 * Checks the home screen started by Robolectric: its full-screen window and button labels, where
 * each button sends the user, and whether home finishes. It also checks the options menu, where
 * item 1 shows a single about dialog and item 2 opens feedback. Feedback is confirmed only by the
 * log line the feedback service writes, found with WallpaperActivityTest's logged helper.
 */
package cn.com.lw.fish;

import static cn.com.lw.fish.WallpaperActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.WindowManager;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home screen. It is never destroyed here, as that ends the process. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void opensFullScreenWithItsButtonsAndIcon() {
		// FLAG_FULLSCREEN is one bit of the window flags, so it is masked out before the check.
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("设置动态壁纸", ((Button) activity.findViewById(R.id.live_wallpaper_setter)).getText());
		assertEquals("壁纸设置", ((Button) activity.findViewById(R.id.wallpaper_setting)).getText());
		assertNotNull(activity.getDrawable(R.drawable.ic_launcher));
	}

	@Test
	public void liveWallpaperButtonOpensTheListAndClosesHome() {
		activity.findViewById(R.id.live_wallpaper_setter).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Home starts the live wallpaper list by its class name and then finishes itself.
		assertEquals("com.android.wallpaper.livepicker.LiveWallpaperListActivity",
				intent.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void liveWallpaperButtonFallsBackToThePickerWhenTheListIsMissing() {
		ComponentName picker = new ComponentName("com.android.wallpaper.livepicker",
				"com.android.wallpaper.livepicker.LiveWallpaperActivity");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(picker);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(picker,
				new IntentFilter(Intent.ACTION_MAIN));
		// With checkActivities on, starting an activity that nothing resolves throws. Only the
		// picker is registered, so reaching it shows the button fell back after the list activity
		// could not start.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.live_wallpaper_setter).performClick();
		assertEquals(picker, shadowOf(activity).getNextStartedActivity().getComponent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsButtonOpensSettingsAndHomeStays() {
		activity.findViewById(R.id.wallpaper_setting).performClick();
		assertEquals(WallpaperActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Opening settings keeps home open, unlike the live wallpaper button.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void menuItemOneShowsOneAboutDialogWhoseFeedbackButtonOpensFeedback() {
		shadowOf(activity).clickMenuItem(1);
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// A second click shows the same dialog object instead of a new one.
		shadowOf(activity).clickMenuItem(1);
		assertSame(about, ShadowDialog.getLatestDialog());
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs anything the button click posted before the log is checked.
		ShadowLooper.idleMainLooper();
		assertTrue(logged("UMFeedbackService", "openUmengFeedbackSDK"));
	}

	@Test
	public void menuItemTwoOpensFeedback() {
		shadowOf(activity).clickMenuItem(2);
		assertTrue(logged("UMFeedbackService", "openUmengFeedbackSDK"));
	}
}
