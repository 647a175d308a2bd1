/*
 * Base for EGL config choosers. chooseConfig asks EGL twice with the same spec: first with a null
 * array to get the match count, then into an array of that size. It then lets the subclass pick
 * one through selectConfig. It throws IllegalArgumentException when nothing matches or the
 * subclass returns null.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

abstract class BaseConfigChooser implements GLSurfaceView.EGLConfigChooser {
	/**
	 * Attribute/value pairs ending in EGL_NONE, as built by RgbaConfigChooser.
	 */
	protected int[] configSpec;

	public BaseConfigChooser(int[] configSpec) {
		this.configSpec = configSpec;
	}

	abstract EGLConfig selectConfig(EGL10 egl, EGLDisplay display,EGLConfig[] configs);

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] num_config = new int[1];
		// call once to calculate required buffer space
		egl.eglChooseConfig(display, configSpec, null, 0, num_config);
		int numConfigs = num_config[0];

		if (numConfigs <= 0)
			throw new IllegalArgumentException("No configs match configSpec");

		EGLConfig[] configs = new EGLConfig[numConfigs];
		egl.eglChooseConfig(display, configSpec, configs, numConfigs,
				num_config);

		// Subclasses pick only among configs that already satisfy configSpec.
		EGLConfig config = selectConfig(egl, display, configs);
		if (config == null)
			throw new IllegalArgumentException("No config chosen");

		return config;
	}
}
