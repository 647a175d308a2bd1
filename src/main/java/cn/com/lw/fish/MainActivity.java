/*
 * Shows the home screen full-screen, hooks its two buttons to their listeners and adds an options
 * menu. One menu item opens an about dialog and the other opens the UMFeedbackService feedback
 * screen. The dialog field prevents stacking: a new about dialog is built only when none is
 * showing, and the field then holds it for the next check.
 */
package cn.com.lw.fish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;

import com.feedback.UMFeedbackService;

import unnamed.LiveWallpaperClickListener;
import unnamed.WallpaperOpenListener;
import unnamed.MainDialogListener;
import unnamed.FeedbackDialogListener;

/**
 * 主程序
 * 
 */
public class MainActivity extends Activity {
	/**
	 * Starts as an unshown Dialog from setupViews, so the first isShowing check passes; after that
	 * it holds the last about dialog.
	 */
	Dialog dialog;
	private void setupViews() {
		Button liveWallpaperButton = (Button) findViewById(R.id.live_wallpaper_setter);
		liveWallpaperButton.setOnClickListener(new LiveWallpaperClickListener(this));
		Button openWallpaperButton = (Button) findViewById(R.id.wallpaper_setting);
		openWallpaperButton.setOnClickListener(new WallpaperOpenListener(this));
		dialog = new Dialog(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added before setContentView so the home screen is laid out without the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.home_screen);
		setupViews();
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 1 and 2 must match the cases in onOptionsItemSelected.
		menu.add(0, 1, 0, "应用说明");
		menu.add(0, 2, 0, "意见反馈");
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process once this activity is destroyed, not just the activity.
		System.exit(0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			//进入关于界面
			if (dialog==null||!dialog.isShowing()){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("应用说明");
			builder.setIcon(R.drawable.ic_launcher);
			builder.setMessage("    1.本应用为一款动态壁纸，通过设置鱼的状态和水面的状态达到不同的效果。部分功能可能尚未完善敬请期待更新。\n"
					+ "    2.获取积分说明：详情见推荐列表中的免费获取积分说明。\n"
					+ "    3.注：本应用素材图片均来自互联网，版权归原作者所有，如无意中侵犯您的权益，请您与本人联系，本人将即刻删除。\n    4.有意见或建议可以使用反馈信息功能来联系，本人会在第一时间进行回复。\n"
					+ "    5.本应用使用了微云游戏引擎。");
			builder.setPositiveButton("提点意见", new FeedbackDialogListener(this))
					.setNegativeButton("返回", new MainDialogListener(this))
					;
			dialog = builder.create();
			dialog.show();
			}
			break;
		case 2:
			UMFeedbackService.openUmengFeedbackSDK(this);
			break;
		}

		// Returns true for every item, unknown ids included, so the selection is always reported
		// as consumed.
		return true;
	}
	
	
}
