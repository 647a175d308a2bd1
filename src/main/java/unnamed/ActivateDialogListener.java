/*
 * A dialog button that, whichever index is pressed, asks the activity's ad manager to spend points
 * for the given preferences key.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.com.lw.fish.WallpaperActivity;

public class ActivateDialogListener implements DialogInterface.OnClickListener{
	final WallpaperActivity activity;
	final SharedPreferences preferences;
	final String key;
	public ActivateDialogListener(WallpaperActivity a, SharedPreferences p, String k){
		activity = a; 
		preferences = p;
		key = k;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 69 is the activation cost that the settings dialog quotes.
		activity.adManager.consumePoints(preferences, key, 69);
	}

}
