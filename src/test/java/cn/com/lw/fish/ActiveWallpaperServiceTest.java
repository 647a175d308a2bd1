/*
 * Drives the wallpaper through a Robolectric service on a 480x800 screen and checks the scene the
 * engine builds. It covers the background picture and alignment that backGroup picks, the fish
 * count, size, species and swim paths, and the ripple and wave actions on the layer. Each test
 * writes preferences, then calls start or onSurfaceCreated to build the scene. It advances the
 * main looper's clock with run and reads the running scene through the Director singleton, which
 * tearDown ends.
 */
package cn.com.lw.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Lagrange;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.grid.Ripple3D;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import unnamed.Rgb565ConfigChooser;

/** The wallpaper, started the way the system starts it, on a 480x800 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ActiveWallpaperServiceTest {
	private ActiveWallpaperService service;
	private WallpaperService.Engine engine;

	@Before
	public void setUp() {
		// setupService calls the service's onCreate, so preferences is already open when a test
		// writes to it.
		service = Robolectric.setupService(ActiveWallpaperService.class);
	}

	@After
	public void tearDown() {
		// Destroying the engine ends the shared Director, so the next test starts without the old
		// scene.
		if (engine != null)
			engine.onDestroy();
	}

	private void start() {
		// Replays the system's order: create, surface created, a 480x800 surface change, then
		// visible, which resumes the Director.
		engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
		engine.onVisibilityChanged(true);
	}

	private static Node layer() {
		// The layer is the scene's first child, the one the engine added.
		return Director.getInstance().getRunningScene().getChildren().get(0);
	}

	private static List<Sprite> fish() {
		List<Sprite> fish = new ArrayList<Sprite>();
		// Child 0 is the background, so the fish are every child after it; the cast assumes all of
		// them are sprites.
		for (Node n : layer().getChildren().subList(1, layer().getChildren().size()))
			fish.add((Sprite) n);
		return fish;
	}

	private static Sprite background() {
		return (Sprite) layer().getChildren().get(0);
	}

	private static void run(double seconds) {
		// Advances the looper's clock; for example, 0.1 seconds runs 100 ms of scheduled work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private static <T> List<T> actions(Node node, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Only actions still running on the node are listed, so finished actions drop out.
		for (Action a : node.getActions())
			if (type.isInstance(a))
				found.add(type.cast(a));
		return found;
	}

	private void touch(float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN in screen coordinates, with y measured from the top.
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void defaultSceneHasPictureZeroRightAlignedAndFourFish() {
		start();
		assertTrue(Director.getInstance().getEGLConfigChooser() instanceof Rgb565ConfigChooser);
		assertEquals(R.drawable.background0, background().getTexture().getResId());
		// The 960-wide picture is right aligned: its centre sits at 480 - 480 = 0, so its right
		// edge meets the screen edge, and y is half of 800.
		assertEquals(480 - 960 / 2f, background().getPositionX(), 0.01);
		assertEquals(400, background().getPositionY(), 0.01);
		int[] species = { R.drawable.fish0, R.drawable.fish0, R.drawable.fish5, R.drawable.fish5 };
		assertEquals(4, fish().size());
		for (int i = 0; i < 4; i++) {
			assertEquals(species[i], fish().get(i).getTexture().getResId());
			assertEquals(1.0, fish().get(i).getScaleX(), 0.001);
		}
		Ripple3D ripple = actions(layer(), Ripple3D.class).get(0);
		// The opening ripple is centred off screen.
		assertEquals(-100, ripple.getCenter().x, 0.01);
		assertEquals(900, ripple.getCenter().y, 0.01);
	}

	@Test
	public void newSurfaceRebuildsTheSceneFromThePreferences() {
		start();
		service.preferences.edit().putString("backGroup", "4").putInt("fishCount", 3)
				.putInt("fishSize", 50).putInt("fishSpeed", 100).putString("waveAction", "0").commit();
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		// backGroup 4 gives picture 4 / 3 = 1 and alignment 4 % 3 = 1, which is the centred x of
		// 240.
		assertEquals(R.drawable.background1, background().getTexture().getResId());
		assertEquals(240, background().getPositionX(), 0.01);
		assertEquals(3, fish().size());
		for (Sprite s : fish()) {
			// fishSize 50 scales each fish to 50 / 100.
			assertEquals(0.5, s.getScaleX(), 0.001);
			// At speed 100 a move lasts 14 - 10 - [0, 3) seconds.
			float duration = actions(s, Lagrange.class).get(0).getDuration();
			assertTrue(duration > 1 && duration <= 4);
		}
		// waveAction 0 adds one repeating wave to the layer.
		assertEquals(1, actions(layer(), RepeatForever.class).size());
	}

	@Test
	public void newSurfaceStopsTheOldSceneActions() {
		service.preferences.edit().putBoolean("ripple3D", true).putString("waveAction", "0").commit();
		start();
		touch(100, 200);
		run(0.1);
		List<Sprite> old = fish();
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		// After the rebuild the layer keeps one action and the old fish keep none, so nothing of
		// the old scene is still moving.
		assertEquals(1, layer().getActions().size());
		for (Sprite s : old)
			assertEquals(0, s.getActions().size());
		touch(100, 200);
		// A touch on the rebuilt scene still gives exactly one ripple.
		assertEquals(1, actions(layer(), Ripple3D.class).size());
	}

	@Test
	public void backGroupPicksPictureAndAlignment() {
		start();
		float[] x = { 480, 240, 0 };
		for (int i = 0; i < 9; i++) {
			service.preferences.edit().putString("backGroup", String.valueOf(i)).commit();
			engine.onSurfaceCreated(engine.getSurfaceHolder());
			// i / 3 picks the picture and i % 3 the alignment: left edge at 0 (x 480), centred
			// (240), or right edge at 480 (x 0). For example, i = 5 gives picture 1 at x 0.
			assertEquals(R.drawable.background0 + i / 3, background().getTexture().getResId());
			assertEquals(x[i % 3], background().getPositionX(), 0.01);
		}
	}

	@Test
	public void otherCountsPickSpeciesByWeightNeverSeven() {
		service.preferences.edit().putInt("fishCount", 200).commit();
		start();
		assertEquals(200, fish().size());
		Set<Integer> seen = new HashSet<Integer>();
		for (Sprite s : fish())
			seen.add(s.getTexture().getResId() - R.drawable.fish0);
		assertTrue(seen.size() > 2);
		assertFalse(seen.contains(7));
	}

	@Test
	@Config(qualifiers = "w720dp-h1280dp")
	public void spriteFramesScaleToTheScreenWidth() {
		start();
		// Species 0 is 38 by 80 on a 480-wide screen.
		assertEquals(57, fish().get(0).getWidth(), 0.01);
		assertEquals(120, fish().get(0).getHeight(), 0.01);
	}

	@Test
	public void fishSwimWhileVisibleAndStartANewPathWhenAMoveEnds() {
		start();
		engine.onVisibilityChanged(false);
		// While hidden the Director is paused, so one second leaves every fish at its start x of
		// -200.
		run(1);
		for (Sprite s : fish())
			assertEquals(-200, s.getPositionX(), 0.01);
		engine.onVisibilityChanged(true);
		List<Lagrange> first = new ArrayList<Lagrange>();
		for (Sprite s : fish())
			first.add(actions(s, Lagrange.class).get(0));
		// At the default speed a move lasts at most 9 seconds.
		run(9.5);
		for (int i = 0; i < fish().size(); i++) {
			Sprite s = fish().get(i);
			// A different Lagrange shows that a new path began, while each fish still has exactly
			// one RepeatForever.
			assertNotSame(first.get(i), actions(s, Lagrange.class).get(0));
			assertEquals(1, actions(s, RepeatForever.class).size());
			assertNotEquals(-200, s.getPositionX(), 0.01);
		}
	}

	@Test
	public void pathsStartWithinTheWidthOnATallScreen() {
		service.preferences.edit().putInt("fishCount", 200).commit();
		start();
		run(0.02);
		// Upper and lower starts take x from the width, side starts lie a frame off screen.
		for (Sprite s : fish()) {
			assertTrue(s.getPositionX() > -s.getWidth() - 10);
			assertTrue(s.getPositionX() < 480 + s.getWidth() + 10);
		}
	}

	@Test
	public void touchRipplesOnlyWhenNoRippleRuns() {
		service.preferences.edit().putBoolean("ripple3D", true).putString("waveAction", "0").commit();
		start();
		run(0.1);
		// The opening off-screen ripple still runs, so this touch is ignored.
		touch(100, 200);
		assertEquals(1, actions(layer(), Ripple3D.class).size());
		// Two more seconds let the opening ripple finish.
		run(2);
		int waves = actions(layer(), RepeatForever.class).size();
		touch(100, 200);
		List<Ripple3D> ripples = actions(layer(), Ripple3D.class);
		assertEquals(1, ripples.size());
		assertEquals(100, ripples.get(0).getCenter().x, 0.01);
		// The touch's y of 200 is flipped against the 800 height: 800 - 200 = 600.
		assertEquals(600, ripples.get(0).getCenter().y, 0.01);
		run(0.1);
		// This touch comes while the touch ripple still runs, so it is dropped.
		touch(300, 300);
		assertEquals(1, actions(layer(), Ripple3D.class).size());
		run(2);
		assertEquals(0, actions(layer(), Ripple3D.class).size());
		// A finished ripple leaves the layer with one more RepeatForever than before.
		assertEquals(waves + 1, actions(layer(), RepeatForever.class).size());
		touch(300, 300);
		// With no ripple running, the next touch starts one again.
		assertEquals(1, actions(layer(), Ripple3D.class).size());
	}

	@Test
	public void touchDoesNothingWithRippleOff() {
		start();
		// 2.1 seconds outlast the opening ripple, which runs even with ripple3D off, so any ripple
		// after this could only come from the touch.
		run(2.1);
		touch(100, 200);
		assertEquals(0, actions(layer(), Ripple3D.class).size());
	}
}
