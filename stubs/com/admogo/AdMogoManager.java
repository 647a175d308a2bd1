package com.admogo;

import android.util.Log;

/** Stand-in for the AdMogo ad manager: logs its call. */
public class AdMogoManager {
	public static void clear() {
		Log.i("AdMogoManager", "clear");
	}
}
