// Stand-in for the AdMob ad SDK: its set-up, which has nothing to connect to here, and the app's
// one rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	private static Context rewardedVideoApp;
	private static RewardedVideoAd rewardedVideoAd;

	public static void initialize(Context context, String applicationId)
	{
	}

	public static void setRequestConfiguration(RequestConfiguration requestConfiguration)
	{
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
	{
		if (rewardedVideoApp != context.getApplicationContext())
		{
			rewardedVideoApp = context.getApplicationContext();
			rewardedVideoAd = new RewardedVideoAd(context);
		}
		return rewardedVideoAd;
	}
}
