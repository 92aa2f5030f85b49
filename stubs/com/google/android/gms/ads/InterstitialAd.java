// Stand-in for the ads library's full-screen ad, which no registry here serves. It loads no ad:
// isLoaded() is always false, and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	/**
	 * Discards the id, which the library keeps for loading ads.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
