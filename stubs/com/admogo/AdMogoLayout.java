package com.admogo;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/** Stand-in for the AdMogo ad banner: a plain empty view that shows no ads. */
public class AdMogoLayout extends View {
	public AdMogoLayout(Activity activity, String key, boolean test) {
		super(activity);
		Log.i("AdMogoLayout", "banner " + key);
	}
}
