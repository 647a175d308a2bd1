/*
 * Opens WallpaperActivity from the main activity when the view is clicked, leaving the main
 * activity running beneath it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.lw.fish.MainActivity;
import cn.com.lw.fish.WallpaperActivity;

public class WallpaperOpenListener implements View.OnClickListener{
	final MainActivity activity;
	public WallpaperOpenListener(MainActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, WallpaperActivity.class);
		activity.startActivity(i);
	}

}
