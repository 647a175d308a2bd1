package unnamed;

import android.content.DialogInterface;

import cn.com.lw.fish.WallpaperActivity;

/**
 * Dialog button that opens the points offer wall, whichever button index is passed.
 */
public class OtherAppsListener implements DialogInterface.OnClickListener{
	final WallpaperActivity activity;
	public OtherAppsListener(WallpaperActivity a){
		activity = a;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.adManager.showOfferWall();
	}

}
