// Stand-in for the ad SDK (com.google.ads), which no registry here serves: a full-screen ad that
// fetches and shows nothing. loadAd finds no ad, so no listener is ever told of one.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void show() {
	}
}
