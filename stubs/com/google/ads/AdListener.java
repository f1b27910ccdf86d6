// Stand-in for the ad SDK (com.google.ads), which no registry here serves: the callbacks that
// an ad's listener implements. The stand-in serves no ad, so it never calls them.
package com.google.ads;

public interface AdListener {
	void onDismissScreen(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onLeaveApplication(Ad ad);

	void onPresentScreen(Ad ad);

	void onReceiveAd(Ad ad);
}
