// Stand-in for the ad SDK (com.google.ads), which no registry here serves: an ad request, which
// carries nothing here.
package com.google.ads;

public class AdRequest {

	/** Why no ad was received; the stand-in reports none. */
	public enum ErrorCode {
	}
}
