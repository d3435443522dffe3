// Stand-in for the AdMob ad SDK: its set-up, which keeps what it is given, and the app's one
// rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	private static String applicationId;
	private static RequestConfiguration requestConfiguration;
	private static Context rewardedVideoApp;
	private static RewardedVideoAd rewardedVideoAd;

	public static void initialize(Context context, String applicationId)
	{
		MobileAds.applicationId = applicationId;
	}

	public static void setRequestConfiguration(RequestConfiguration requestConfiguration)
	{
		MobileAds.requestConfiguration = requestConfiguration;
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
