package com.nd.dianjin;

import android.content.Context;
import android.util.Log;

import com.nd.dianjin.webservice.WebServiceListener;

/**
 * Stand-in for the DianJin points (virtual currency) service, which is billing and is not rebuilt.
 * It answers unpaid: the balance is 0 unless a test's own call to setBalance sets it. Answers come
 * at once, on the calling thread.
 */
public class DianJinPlatform {
	private static final String TAG = "DianJinPlatform";
	private static float balance;

	public enum Oriention {
		PORTRAIT
	}

	/** For tests only: the app never calls it. */
	public static void setBalance(float points) {
		balance = points;
	}

	public static void initialize(Context context, int appId, String appKey) {
		Log.i(TAG, "initialize " + appId);
	}

	public static void getBalance(Context context, WebServiceListener listener) {
		listener.onResponse(0, Float.valueOf(balance));
	}

	/** Succeeds (status 0, balance lowered) only when the balance covers the amount. */
	public static void consume(Context context, int amount, WebServiceListener listener) {
		if (balance < amount) {
			listener.onResponse(1, null);
			return;
		}
		balance -= amount;
		listener.onResponse(0, Integer.valueOf((int) balance));
	}

	/**
	 * Only logs here, and no offer wall opens, unlike the real service, which shows its offer
	 * list.
	 */
	public static void showOfferWall(Context context, Oriention oriention) {
		Log.i(TAG, "showOfferWall");
	}

	public static void destroy() {
		Log.i(TAG, "destroy");
	}
}
