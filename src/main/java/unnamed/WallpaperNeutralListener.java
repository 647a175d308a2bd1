/*
 * Dialog click handler that takes no action on any button; it holds the wallpaper activity it was
 * made for.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.fish.WallpaperActivity;

public class WallpaperNeutralListener implements DialogInterface.OnClickListener {
	final WallpaperActivity activity;
	public WallpaperNeutralListener(WallpaperActivity a){
		activity = a;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
