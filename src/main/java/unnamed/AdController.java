/*
 * Wraps the advertising, paid-points, analytics and feedback SDKs for the wallpaper activity. The
 * constructor reads the "market" string resource as the channel. The channels gfan and huawei set
 * payEnabled to 0, and all others set it to 1. payEnabled gates every DianJinPlatform call and the
 * banner, which is reached only through initSdks' paid branch. Analytics and feedback are set up
 * for every channel. The activity forwards its lifecycle calls here.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.com.lw.fish.WallpaperActivity;

import com.admogo.AdMogoLayout;
import com.admogo.AdMogoManager;
import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;
import com.nd.dianjin.DianJinPlatform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdController {
	WallpaperActivity activity;
	int payEnabled;
	public String channel;
	public String summary = "";
	public int unitPrice = 20;
	public AdController(WallpaperActivity activity){
		this.activity = activity;
		channel = activity.getString(ResourceUtil.getResId(activity.getPackageName(), "string", "market"));
		
		if(channel.equals("gfan") || channel.equals("huawei"))
			payEnabled = 0;
		else
			payEnabled = 1;		//Have Pay Model.Such as Activation or Consume

		// Must run last, because initSdks branches on both channel and payEnabled.
		initSdks();
	}
	
	/**
	 * The "probationAD" preference acts as a three-state value. 0 means never started: the current
	 * time is stored as a yyMMddHHmm number and no banner is shown. Any other number is a start
	 * time: once 1440 minutes have passed, 1 is stored, but the banner still waits for a later
	 * call. 1 means probation is over and the banner is shown. A stored gap of 1500 minutes gives
	 * dur 1500, which is at least 1440, so 1 is written.
	 */
	private void checkProbation(Boolean probation){
		if(probation){
			boolean show = false;
			// Starts at 1 so that a failed preference read falls into the show-banner case.
			Long lastShowAD = 1L;
			try {
				lastShowAD = activity.preferences.getLong("probationAD", 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm",Locale.SIMPLIFIED_CHINESE);
			String now = sdf.format(new Date());
			if(lastShowAD == 0)
				activity.preferences.edit().putLong("probationAD", Long.parseLong(now)).commit();
			else if(lastShowAD == 1)
				show = true;
			else
				try {
					// Both stamps are parsed back through the same format, and the millisecond gap
					// is divided down to minutes.
					long dur = ((sdf.parse(now).getTime() - sdf.parse(String.valueOf(lastShowAD)).getTime()) / 1000 / 60);
					if(dur >= 60*24)		//24 hours	. Probation Time
						activity.preferences.edit().putLong("probationAD", 1).commit();
				} catch (Exception e) {
					e.printStackTrace();
			}
			if(show)
				showBanner();
		}else 
			showBanner();
	}
	
	private void showBanner(){
    	// The banner key is the "ym_key1" string with its first character dropped.
    	String ymAd = activity.getString(ResourceUtil.getResId(activity.getPackageName(), "string", "ym_key1")).substring(1);
    	AdMogoLayout adMogoLayout = new AdMogoLayout(activity, ymAd, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);    
        params.bottomMargin = 0;
        params.gravity = Gravity.BOTTOM;
        // addContentView overlays the banner on the existing content, pinned to the bottom edge.
        activity.addContentView(adMogoLayout, params);
	}
	

	public void initSdks(){
		if(payEnabled != 0){
			// Like the banner key, this drops the first character of "ym_key2". The "ym_key3"
			// string must parse as an integer for Integer.valueOf.
			String dianJinAd = activity.getString(ResourceUtil.getResId(activity.getPackageName(), "string", "ym_key2")).substring(1);
			String dianJinAppId = activity.getString(ResourceUtil.getResId(activity.getPackageName(), "string", "ym_key3"));
			
			DianJinPlatform.initialize(activity, Integer.valueOf(dianJinAppId), dianJinAd);
			// Only these channels go through the 24-hour delay before the banner appears.
			if(channel.equals("hiapk") || channel.equals("91") || channel.equals("92") || channel.equals("360"))
				checkProbation(true);
			else
				checkProbation(false);
		}

		MobclickAgent.update(this.activity);
		MobclickAgent.setUpdateOnlyWifi(false);
		MobclickAgent.onError(this.activity);
		
		UMFeedbackService.enableNewReplyNotification(activity, NotificationType.NotificationBar); 
	}
	/**
	 * n is both the amount consumed and the cost the listener deducts on success, as n*10 tenths.
	 * Nothing happens when payEnabled is 0.
	 */
	public void consumePoints(SharedPreferences prefs,String key, int n){
		if (payEnabled != 0)
			DianJinPlatform.consume(activity, n, new ActivationListener(this, prefs, key, n));
	}

	public void onStart() {
		if(payEnabled == 0)
			return;

	}
	public void onPause(){
		MobclickAgent.onPause(this.activity);
	}
	public void onResume(){
		MobclickAgent.onResume(this.activity);
	}
	public void onDestroy() {
		// Cleared for every channel, while DianJinPlatform is torn down only when it was
		// initialised.
		AdMogoManager.clear();
		if(payEnabled == 0)
			return;
		else if(payEnabled == 1)
			DianJinPlatform.destroy();
		else
			return;
	}
	
	public void showOfferWall(){
		if (payEnabled != 0)
			DianJinPlatform.showOfferWall(activity, DianJinPlatform.Oriention.PORTRAIT);
	}
	/**
	 * The reply arrives later in BalanceListener, which overwrites the activity's points and
	 * balance text.
	 */
	public void refreshBalance() {
		if (payEnabled != 0)
			DianJinPlatform.getBalance(activity, new BalanceListener(this));
	}
	public void openFeedback(){
		UMFeedbackService.openUmengFeedbackSDK(activity);
	}
	public void onStop(){
		if(payEnabled == 0)
			return;

	}
}
