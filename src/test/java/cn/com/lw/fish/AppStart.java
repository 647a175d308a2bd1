/*
 * Walks the app as a user would under Robolectric and prints each screen instead of asserting. It
 * prints the home buttons, then the settings list with keys, titles, summaries and the latest
 * toast. Last it prints the wallpaper layer's sprites and actions at the start and after ten
 * seconds of simulated time.
 */
package cn.com.lw.fish;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

/**
 * The app's start with Robolectric as its Android host: run it with
 * mvn test -Dtest=AppStart. It opens the three screens the way the system does and prints what
 * each shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class AppStart {
	@Test
	public void start() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		System.out.println("== Home screen");
		for (int id : new int[] { R.id.live_wallpaper_setter, R.id.wallpaper_setting })
			System.out.println("button: " + ((Button) home.findViewById(id)).getText());

		home.findViewById(R.id.wallpaper_setting).performClick();
		// The intent the settings button started is passed to buildActivity, so the settings
		// screen gets exactly what home sent.
		Intent intent = shadowOf(home).getNextStartedActivity();
		ActivityController<WallpaperActivity> settings = Robolectric
				.buildActivity(WallpaperActivity.class, intent).setup();
		System.out.println("== Settings screen (" + intent.getComponent().getShortClassName() + ")");
		PreferenceScreen screen = settings.get().getPreferenceScreen();
		// Only the top-level preferences are listed; a null summary prints as nothing.
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference p = screen.getPreference(i);
			System.out.println(p.getKey() + ": " + p.getTitle()
					+ (p.getSummary() == null ? "" : " | " + p.getSummary()));
		}
		// The latest toast, such as the balance the settings screen shows when it opens.
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

		System.out.println("== Wallpaper");
		WallpaperService service = Robolectric.setupService(ActiveWallpaperService.class);
		// These engine calls follow the system's order, the same order the service test's start
		// uses.
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
		engine.onVisibilityChanged(true);
		printScene("at the start");
		// Ten seconds is past the nine-second longest move at default speed, so every fish has
		// begun a new path by the second print.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		printScene("after 10 seconds");
		// Ends the shared Director so its scene does not outlive the run.
		engine.onDestroy();
	}

	private static void printScene(String when) {
		System.out.println("scene " + when + ":");
		Node layer = Director.getInstance().getRunningScene().getChildren().get(0);
		for (Object action : layer.getActions())
			System.out.println("  layer action: " + action.getClass().getSimpleName());
		for (Node n : layer.getChildren()) {
			// Every layer child is taken to be a sprite: the background first, then the fish.
			Sprite s = (Sprite) n;
			// Resource ids print in hex, followed by size, scale, position and the number of
			// running actions.
			System.out.printf("  sprite res 0x%x size %.0fx%.0f scale %.2f at (%.1f, %.1f) actions %d%n",
					s.getTexture().getResId(), s.getWidth(), s.getHeight(), s.getScaleX(),
					s.getPositionX(), s.getPositionY(), s.getActions().size());
		}
	}
}
