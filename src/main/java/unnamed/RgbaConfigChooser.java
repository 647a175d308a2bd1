/*
 * Asks EGL for configs with at least the given channel, depth and stencil sizes. Among them,
 * selectConfig keeps those meeting the depth and stencil minimums and returns the one whose RGBA
 * sizes lie closest to the stored targets. The targets are protected, so a subclass can change
 * them after the spec is built.
 */
package unnamed;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class RgbaConfigChooser extends BaseConfigChooser {
	/**
	 * Reused one-element output slot for eglGetConfigAttrib.
	 */
	private final int[] valueBuffer = new int[1];
	protected int redSize, greenSize, blueSize, alphaSize, depthSize,
			stencilSize;

	public RgbaConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
		super(new int[] { EGL10.EGL_RED_SIZE, r,
				EGL10.EGL_GREEN_SIZE, g, EGL10.EGL_BLUE_SIZE, b,
				EGL10.EGL_ALPHA_SIZE, a, EGL10.EGL_DEPTH_SIZE, depth,
				EGL10.EGL_STENCIL_SIZE, stencil, EGL10.EGL_NONE });

		this.redSize = r;
		this.greenSize = g;
		this.blueSize = b;
		this.alphaSize = a;
		this.depthSize = depth;
		this.stencilSize = stencil;
	}

	private int getAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
			int attr, int val) {
		// Returns the fallback value when the attribute query fails; callers pass 0.
		if (egl.eglGetConfigAttrib(display, config, attr, valueBuffer))
			return valueBuffer[0];

		return val;
	}

	@Override
	public EGLConfig selectConfig(EGL10 egl, EGLDisplay display,
			EGLConfig[] configs) {
		// Starting at 1000 lets the first qualifying config win, and strict < keeps the earlier
		// config on ties. For targets 5/6/5/0, a config of 8/8/8/8 scores 3+2+3+8=16, while
		// 5/6/5/0 scores 0.
		int distance, closest = 1000;
		EGLConfig bestConfig = null;

		for (EGLConfig config : configs) {
			int depth = getAttrib(egl, display, config,
					EGL10.EGL_DEPTH_SIZE, 0);
			int stencil = getAttrib(egl, display, config,
					EGL10.EGL_STENCIL_SIZE, 0);

			// Depth and stencil are hard minimums and play no part in the distance.
			if (depth >= depthSize && stencil >= stencilSize) {
				int r = getAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
				int g = getAttrib(egl, display, config,
						EGL10.EGL_GREEN_SIZE, 0);
				int b = getAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
				int a = getAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);

				if ((distance = Math.abs(r - redSize) + Math.abs(g - greenSize)
						+ Math.abs(b - blueSize) + Math.abs(a - alphaSize)) < closest) {
					closest = distance;
					bestConfig = config;
				}
			}
		}

		// Null when no config passes the depth and stencil test, which makes chooseConfig throw.
		return bestConfig;
	}
}
