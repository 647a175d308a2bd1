package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

	private static Context lastContext = null;
	private static Toast toast = null;

	/**
	 * Holds one Toast per Context. The caller must still call show().
	 */
	public static Toast makeToast(Context c, CharSequence t) {
		// Do not create new Toast instance in case there is one
		if (lastContext == c) {
			// Hides the toast still on screen so the new text shows fresh.
			toast.cancel();
			toast.setText(t);
		} else {
			lastContext = c;
			// Create new Toast instance
			toast = Toast.makeText(c, t, Toast.LENGTH_LONG);
		}

		return toast;
	}
}
