/*
 * Opens the system live wallpaper picker when a view is clicked, then finishes the main activity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import cn.com.lw.fish.MainActivity;

public class LiveWallpaperClickListener implements View.OnClickListener{
	final MainActivity activity;
	public LiveWallpaperClickListener(MainActivity a){activity = a;}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		try{
			intent.setComponent(new ComponentName("com.android.wallpaper.livepicker",
					"com.android.wallpaper.livepicker.LiveWallpaperListActivity"));
			intent.setAction("android.intent.action.MAIN");
			activity.startActivity(intent);
		}catch (ActivityNotFoundException e) {
			intent.setComponent(new ComponentName("com.android.wallpaper.livepicker",
					"com.android.wallpaper.livepicker.LiveWallpaperActivity"));
			intent.setAction("android.intent.action.MAIN");
			activity.startActivity(intent);
		}
		activity.finish();
	}

}
