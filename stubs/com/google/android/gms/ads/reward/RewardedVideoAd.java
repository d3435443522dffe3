// Stand-in for the AdMob ad SDK: a rewarded video, a full-screen ad that counts as watched once it
// has been on screen for the video's length.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class RewardedVideoAd
{
	/**
	 * This stub uses a fixed thirty-second timer, whereas the real SDK plays an actual video and
	 * reports completion when that playback ends.
	 */
	private static final long VIDEO_LENGTH_MS = 30000;

	private final InterstitialAd ad;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private RewardedVideoAdListener listener;
	private final Runnable completion = () -> {
		listener.onRewardedVideoCompleted();
		listener.onRewarded(new RewardItem() {});
	};

	public RewardedVideoAd(Context context)
	{
		ad = new InterstitialAd(context);
		ad.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				listener.onRewardedVideoAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				listener.onRewardedVideoAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdOpened()
			{
				listener.onRewardedVideoAdOpened();
				listener.onRewardedVideoStarted();
				handler.postDelayed(completion, VIDEO_LENGTH_MS);
			}

			@Override
			public void onAdClosed()
			{
				handler.removeCallbacks(completion);
				listener.onRewardedVideoAdClosed();
			}
		});
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request)
	{
		ad.setAdUnitId(adUnitId);
		ad.loadAd(request);
	}

	public boolean isLoaded()
	{
		return ad.isLoaded();
	}

	public void show()
	{
		ad.show();
	}
}
