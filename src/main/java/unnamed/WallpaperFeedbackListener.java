/*
 * Keeps only the settings activity and reaches feedback through the ad manager that activity owns.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.fish.WallpaperActivity;

/**
 * Dialog button that opens the feedback service, whichever button index is passed.
 */
public class WallpaperFeedbackListener implements DialogInterface.OnClickListener{
	final WallpaperActivity activity;
	public WallpaperFeedbackListener(WallpaperActivity a){
		activity = a;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.adManager.openFeedback();
	}

}
