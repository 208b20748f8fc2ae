// Stand-in for the ads SDK's banner view: no ad server stands behind it and no ad is drawn; the
// layout's box only keeps the banner's place.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here; the SDK's AdView requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
