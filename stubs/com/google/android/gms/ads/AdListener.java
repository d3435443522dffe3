// Stand-in for the AdMob ad SDK: the callbacks of a banner or interstitial ad.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded() {}

	public void onAdFailedToLoad(int errorCode) {}

	public void onAdOpened() {}

	public void onAdLeftApplication() {}

	public void onAdClosed() {}

	public void onAdClicked() {}
}
