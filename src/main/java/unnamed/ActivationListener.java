/*
 * Handles the reply to a points-consumption request. On status 0 it stores true under the caller's
 * key, shows a success toast, deducts the cost from the activity's points and refreshes the
 * summary, then logs an event named by the key. Any other status only shows a failure toast.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mobclick.android.MobclickAgent;
import com.nd.dianjin.webservice.WebServiceListener;

class ActivationListener extends WebServiceListener {
	final SharedPreferences prefs;
	final String key;
	final int cost;
	final AdController owner;

	ActivationListener(AdController owner, SharedPreferences prefs, String key, int cost) {
		this.owner = owner;
		this.prefs = prefs;
		this.key = key;
		this.cost = cost;
	}

	public void handleActivation(int status, Integer result) {
		switch (status) {
		case 0://扣费成功
			// commit() writes synchronously, so the flag is on disk before the toast and point
			// update.
			this.prefs.edit().putBoolean(this.key, true).commit();
			ResourceUtil.makeToast(this.owner.activity, "恭喜！激活成功。您现在可以使用本功能了，赶快试一下吧！O(∩_∩)O").show();
			// Cost is scaled by 10 to match the tenths held in points, so a cost of 20 subtracts
			// 200 and the summary drops by 20.
			this.owner.activity.points -= this.cost * 10;
			// Points are held in tenths, so dividing by 10 shows whole points.
			this.owner.activity.integralPreference.setSummary("当前积分:" + this.owner.activity.points / 10);
			MobclickAgent.onEvent(this.owner.activity, this.key);
			break;
		default:
			ResourceUtil.makeToast(this.owner.activity, "激活失败,请重试！").show();
		}
	}
	@Override
	public void onResponse(int status, Object result) {
		// The result is cast to Integer, but handleActivation reads only the status.
		handleActivation(status, (Integer)result);
	}
	

}
