/*
 * Stand-in for the legacy AdMob SDK's AdView, which no registry serves. It contacts no ad service:
 * it takes the size of its AdSize and, once an ad is asked for, shows a plain solid placeholder.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.width * density),
				(int) (adSize.height * density)));
	}

	/**
	 * The request is ignored here, while the SDK's loadAd sends it to fetch an ad.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.DKGRAY);
	}
}
