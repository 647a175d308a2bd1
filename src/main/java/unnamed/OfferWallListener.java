/*
 * Keeps only the settings activity, so a click can reach the ad manager that activity owns.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.fish.WallpaperActivity;

/**
 * Dialog button that opens the points offer wall. The button index is ignored.
 */
public class OfferWallListener implements DialogInterface.OnClickListener {
	final WallpaperActivity activity;
	public OfferWallListener(WallpaperActivity a){
		activity = a;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.adManager.showOfferWall();
	}

}
