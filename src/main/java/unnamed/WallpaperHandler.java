/*
 * On message 0 it shows a dialog built from the activity's dialogContent and sets
 * integralPreference's summary to a label plus points / 10; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.lw.fish.WallpaperActivity;

public class WallpaperHandler extends Handler{
	final WallpaperActivity activity;
	public WallpaperHandler(WallpaperActivity a){
		activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0: activity.createDialog(activity.dialogContent).show();
			activity.integralPreference.setSummary("当前积分:" + activity.points/10);
		}
	}

}
