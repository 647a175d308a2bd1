/*
 * Checks how the EGL config choosers pick among the configs an EGL offers, without a device.
 * TestEgl hands out a fixed list of configs and answers size queries from each TestConfig. A
 * chooser should return the config whose colour sizes are closest among those meeting the depth
 * and stencil needs, taking the first on a tie. It should throw IllegalArgumentException when no
 * config qualifies.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.junit.Test;

/** The EGL config choice, over the configs that the test's own EGL10 offers. */
public class ConfigChooserTest {
	/** A config and its red, green, blue, alpha, depth and stencil sizes. */
	static class TestConfig extends EGLConfig {
		/**
		 * Sizes in ATTRIBUTES order: red, green, blue, alpha, depth, stencil.
		 */
		final int[] sizes;

		TestConfig(int... sizes) {
			this.sizes = sizes;
		}
	}

	/** Offers its configs and their sizes; the rest of EGL is not used. */
	static class TestEgl implements EGL10 {
		/**
		 * An attribute's index in this list is its slot in a config's sizes; any other attribute
		 * gives -1 and fails the array read.
		 */
		static final List<Integer> ATTRIBUTES = Arrays.asList(EGL_RED_SIZE, EGL_GREEN_SIZE, EGL_BLUE_SIZE,
				EGL_ALPHA_SIZE, EGL_DEPTH_SIZE, EGL_STENCIL_SIZE);
		final TestConfig[] configs;

		TestEgl(TestConfig... configs) {
			this.configs = configs;
		}

		public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] out, int size, int[] num) {
			// The spec is ignored: every config is offered, and the count is always reported.
			num[0] = configs.length;
			// A null array asks only for the count; otherwise at most size configs are copied.
			if (out != null)
				System.arraycopy(configs, 0, out, 0, Math.min(size, configs.length));
			return true;
		}

		public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig config, int attribute, int[] value) {
			value[0] = ((TestConfig) config).sizes[ATTRIBUTES.indexOf(attribute)];
			return true;
		}

		/**
		 * The remaining calls do nothing and return false, null or 0.
		 */
		public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
		public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
		public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
		public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
		public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int s, int[] n) { return false; }
		public EGLContext eglGetCurrentContext() { return null; }
		public EGLDisplay eglGetCurrentDisplay() { return null; }
		public EGLSurface eglGetCurrentSurface(int r) { return null; }
		public EGLDisplay eglGetDisplay(Object d) { return null; }
		public int eglGetError() { return 0; }
		public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
		public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return false; }
		public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
		public String eglQueryString(EGLDisplay d, int n) { return null; }
		public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
		public boolean eglReleaseThread() { return false; }
		public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglTerminate(EGLDisplay d) { return false; }
		public boolean eglWaitGL() { return false; }
		public boolean eglWaitNative(int e, Object b) { return false; }
	}

	@Test
	public void closestColourSizesMeetingDepthAndStencilWinTheFirstOnATie() {
		TestConfig rgba = new TestConfig(8, 8, 8, 8, 16, 0), rgb565NoDepth = new TestConfig(5, 6, 5, 0, 0, 0),
				rgb565 = new TestConfig(5, 6, 5, 0, 16, 0), rgb565Again = new TestConfig(5, 6, 5, 0, 24, 0);
		// With depth required, the depth-0 5-6-5 config is ruled out. The 16- and 24-depth configs
		// tie on colour, so the first of them, rgb565, wins, and rgba loses on colour.
		assertSame(rgb565, new Rgb565ConfigChooser(true).chooseConfig(
				new TestEgl(rgba, rgb565NoDepth, rgb565, rgb565Again), null));
		// rgba matches 8-8-8-8 exactly, so it wins over rgb565 even though it is offered second.
		assertSame(rgba, new RgbaConfigChooser(8, 8, 8, 8, 0, 0).chooseConfig(new TestEgl(rgb565, rgba), null));
	}

	@Test
	public void noMatchingOrNoChosenConfigThrows() {
		// An empty config list throws even when no depth is required.
		assertThrows(IllegalArgumentException.class,
				() -> new Rgb565ConfigChooser(false).chooseConfig(new TestEgl(), null));
		// The only config lacks the depth that true requires, so nothing is chosen and the call
		// throws.
		assertThrows(IllegalArgumentException.class, () -> new Rgb565ConfigChooser(true)
				.chooseConfig(new TestEgl(new TestConfig(5, 6, 5, 0, 0, 0)), null));
	}
}
