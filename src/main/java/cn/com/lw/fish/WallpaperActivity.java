/*
 * Settings screen for the wallpaper. It keeps every setting in the watermelon preferences file,
 * gates some options behind a points balance handled through an AdController, and forwards
 * lifecycle calls to that controller. onCreate loads the preference tree, creates adManager and
 * hands itself to the three SeekBarPreference items, which later call refreshIntegral and the
 * dialog methods. A gated option is unlocked by a boolean flag in preferences; while it is unset,
 * the change is refused and an activation or insufficient-points dialog appears, depending on
 * points. The show methods and the setMode notice share one dialog field and build nothing while
 * it is showing.
 */
package cn.com.lw.fish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import unnamed.WallpaperHandler;
import unnamed.WallpaperDismissListener;
import unnamed.WallpaperCancelListener;
import unnamed.OfferWallListener;
import unnamed.WallpaperNeutralListener;
import unnamed.ActivateDialogListener;
import unnamed.WallpaperIgnoreListener;
import unnamed.WallpaperFeedbackListener;
import unnamed.AdController;
import unnamed.ToastHelper;
import unnamed.ResourceUtil;

/**
 * 设置，控制界面
 * 
 */
public class WallpaperActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {
	public Handler handler = new WallpaperHandler(this);
	// 用户配置
	public SharedPreferences preferences;
	public String lastKey;
	// 当前可用积分
	public int points;
	// 积分提示文字
	public String balanceText;
	// 提示对话框内容
	public String dialogContent;
	/**
	 * Shared by every show method here; a dialog in it that is still showing blocks a new one.
	 */
	Dialog dialog;
	public Preference integralPreference;
	
	public AdController adManager;
	//初始化广告控制器
	private void initAdManager()
	{
		adManager = new AdController(this);	
	}

	public Toast makeToast(CharSequence tip) {
		return ToastHelper.makeToast(this, tip);
	}

	public void refreshIntegral() {
		adManager.refreshBalance();
	}

	/**
	 * Builds a one-button notice without showing it or storing it in the shared dialog field, so
	 * it bypasses the one-at-a-time guard.
	 */
	public Dialog createDialog(String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(content);
		builder.setPositiveButton("确定", new WallpaperDismissListener(this));
		return builder.create();
	}

	public void showActivateDialog(SharedPreferences preferences,
			final String stringKey) {
		if (dialog == null || !dialog.isShowing()) {
			// Raw points are divided by ten for display: 690 shows as 69, the cost named in the
			// message, and integer division makes 695 show as 69 too.
			String message = "当前积分：" + points / 10 + ",激活需要69积分,是否激活？";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(message);
			builder.setPositiveButton("确定",
					new ActivateDialogListener(this, preferences, stringKey))
					.setNegativeButton("取消",
							new WallpaperNeutralListener(this));
			dialog = builder.create();
			dialog.show();
		}
	}

	public void showIntegralInsufficientDialog() {
		if (dialog == null || !dialog.isShowing()) {
			String message = "当前积分："
					+ points
					/ 10
					+ ",积分不足，需要激活才能使用此功能，此功能需要69积分，您可以免费下载其它应用来获取积分。如果下载后积分没有显示正常请点击刷新积分。(注：点击应用下载安装完后必须等到自动打开一次才能增加积分!)";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(message);
			builder.setPositiveButton("免费获取积分",
					new OfferWallListener(this)).setNegativeButton("返回",
					new WallpaperCancelListener(this));
			dialog = builder.create();
			dialog.show();
		}
	}

	public void showAboutDialog() {
		if (dialog == null || !dialog.isShowing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("应用说明");
			builder.setMessage("    1.本应用为一款动态壁纸，通过设置鱼的状态和水面的状态达到不同的效果。部分功能可能尚未完善敬请期待更新。\n"
					+ "    2.本应用包含的推送广告，仅在打开设置界面时会弹出可爱猪头图标的推送广告（两小时一次），绝不会有其它恶意的推送广告形式。\n"
					+ "    3.注：本应用素材图片均来自互联网，版权归原作者所有，如无意中侵犯您的权益，请您与本人联系，本人将即刻删除。\n    4.有意见或建议可以使用反馈信息功能来联系，本人会在第一时间进行回复。\n"
					+ adManager.summary);
			// The last paragraph of the message comes from adManager.summary, so adManager must
			// exist before this runs.
			builder.setPositiveButton("提点意见",
					new WallpaperFeedbackListener(this)).setNeutralButton("作者其他应用",
					new OfferWallListener(this)).setNegativeButton("返回",
					new WallpaperIgnoreListener(this));
			dialog = builder.create();
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用已存在用户preference
		getPreferenceManager().setSharedPreferencesName("watermelon");
		preferences = getSharedPreferences("watermelon", MODE_PRIVATE);
		// 添加控件显示
		addPreferencesFromResource(ResourceUtil.getResId(getPackageName(),
				"xml", "wallpaper_settings"));
		integralPreference = findPreference("integral");
		// Must come before adManager.onStart and refreshIntegral, which both use adManager.
		initAdManager();
		// 控件监听
		CheckBoxPreference setModePreference = (CheckBoxPreference) findPreference("setMode");
		setModePreference.setOnPreferenceChangeListener(this);
		ListPreference waveListPreference = (ListPreference) findPreference("waveAction");
		waveListPreference.setOnPreferenceChangeListener(this);
		((SeekBarPreference) findPreference("fishSize"))
				.setWallpaper(WallpaperActivity.this);
		((SeekBarPreference) findPreference("fishSpeed"))
				.setWallpaper(WallpaperActivity.this);
		((SeekBarPreference) findPreference("fishCount"))
				.setWallpaper(WallpaperActivity.this);
		adManager.onStart();
		//获取积分
		refreshIntegral();
	}
	
	@Override
	public void onDestroy() {
		// The ad controller is shut down before the activity's own teardown.
		adManager.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adManager.onPause();
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Returning false refuses the new value, so while flag a is unset the wave choice stays
		// unchanged and a dialog is offered instead, chosen by the 690-point threshold.
		if (preference.getKey().equals("waveAction")) {
			// 点击水滴水面效果选择项是否激活
			if (!preferences.getBoolean("a", false)) {
				refreshIntegral();
				if (points >= 690) {
					showActivateDialog(preferences, "a");
				} else {
					showIntegralInsufficientDialog();
				}
				return false;
			} else {
				return true;
			}
		} else if (preference.getKey().equals("setMode")) {
			// 详细操作说明
			if (dialog == null || !dialog.isShowing()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("说明");
				builder.setMessage("以下部分功能需要获取积分才能使用，需要积分的功能在您使用时都有相应的提示。您可以通过下载其他应用免费获取积分。该页倒数第二项为免费获取积分的入口，最后一项为显示当前积分。\n"
						+ "注：有少部分机型可能无法使用\"点击出现水波效果\"和\"水面效果\"。如果选择以上属性发生错误退出请重新安装并不要再设置这两个功能。鱼的数量建议根据机器性能而定，建议不要设置太多，否则会出现卡屏现象。如果退出后再进入时一直显示\"正在载入壁纸\"，请使用关闭进程工具关闭此进程再进入。(如果壁纸显示不正常建议退出后重新进入)");

				builder.setPositiveButton("确定",
						new WallpaperDismissListener(this));
				dialog = builder.create();
				dialog.show();
			}
			return true;
		} else {
			// Any other key is refused.
			return false;
		}
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		if (preference.getKey().equals("integral")) {
			refreshIntegral();
		} else if (preference.getKey().equals("ad")) {
			adManager.showOfferWall();
		} else if (preference.getKey().equals("feedBack")) {
			showAboutDialog();
		}
		// Returns false in every case, so the click is not reported as handled and the
		// preference's default click handling continues.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		adManager.onResume();
	}
}
