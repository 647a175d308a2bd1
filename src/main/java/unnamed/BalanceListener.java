/*
 * Applies a balance reply to the activity. On status 0 the balance is stored in tenths, truncated,
 * so 12.35 gives 123 points and the summary shows 12. Any other status zeroes the points. A toast
 * and the summary update follow in both cases.
 */
package unnamed;

import com.nd.dianjin.webservice.WebServiceListener;

class BalanceListener extends WebServiceListener {
	final AdController controller;

	BalanceListener(AdController controller) {
		this.controller = controller;
	}

	public void showBalance(int status, Float balance) {
		this.controller.activity.balanceText = "";
		switch (status) {
		case 0:
			this.controller.activity.balanceText = "当前积分: " + balance.intValue();
			this.controller.activity.points = (int) (balance * 10);
			break;
		default:
			this.controller.activity.balanceText = "无法获取积分";
			this.controller.activity.points = 0;
		}
		// Every failure ends here, since the default branch sets the matching text, and it is
		// replaced by the longer retry message.
		if(this.controller.activity.balanceText.equals("") || this.controller.activity.balanceText.equals("无法获取积分"))
			this.controller.activity.balanceText = "暂时无法获取积分,请过段时间在联网的情况下刷新重试";
	    ResourceUtil.makeToast(this.controller.activity, this.controller.activity.balanceText).show();
		// The summary is updated even on failure, showing 0.
		this.controller.activity.integralPreference.setSummary("当前积分:" + this.controller.activity.points/10);
	}
	@Override
	public void onResponse(int status, Object result) {
		showBalance(status, (Float)result);
	}

}
