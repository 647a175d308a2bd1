package unnamed;

/**
 * Requests at least 4 bits per colour channel, then prefers the config closest to RGB 565.
 */
public class Rgb565ConfigChooser extends RgbaConfigChooser {
	public Rgb565ConfigChooser(boolean depthBuffer) {
		super(4, 4, 4, 0, depthBuffer ? 16 : 0, 0);

		// Set after super(), so the request keeps the 4-bit minimum and only the scoring aims at
		// 5/6/5.
		redSize = 5;
		greenSize = 6;
		blueSize = 5;
	}
}
