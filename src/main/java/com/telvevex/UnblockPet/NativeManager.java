/*
 * Connects AdMob ads, Firebase Analytics and a rate-this-app dialog to a Unity-hosted Android
 * activity. Init must run first: it stores the activity and layout in static fields that every
 * other method reads, initializes the ad SDKs, then builds the banner, interstitial and rewarded
 * video objects and gets the analytics instance. The show and hide methods post their work to the
 * UI thread. Interstitials are gated by a flag that a 45-second timer sets, and rewarded-video
 * results go to the Unity object "NativeController" when the video closes.
 */
package com.telvevex.UnblockPet;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kobakei.ratethisapp.RateThisApp;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;

public class NativeManager 
{
	private static final String TAG = "NativeManager";

	/**
	 * Set only by Init; every method dereferences it, so calling any of them before Init throws a
	 * NullPointerException.
	 */
	private static Activity _activity;
	/**
	 * Set when a rewarded video plays to the end and cleared after the close callback reports it,
	 * so each close reports only its own video.
	 */
	private static boolean _rewarded = false;
	/**
	 * Gate for ShowInterstitialAds: false until 45 seconds after InitInterstitial, and false again
	 * for 45 seconds after each interstitial closes.
	 */
	private static boolean _canShowInterstitial = false;
	/**
	 * Retry counters for failed loads; they are only ever incremented, and retries stop once a
	 * counter reaches 3.
	 */
	private static int _reloadInterstitial = 0;
	private static int _reloadVideo = 0;
	
	private static RewardedVideoAd mRewardedVideoAd;
    private static FrameLayout _mainLayout;
	private static InterstitialAd mInterstitialAd;
	private static AdView mBannerAd;
	private static FirebaseAnalytics mFirebaseAnalytics;

	public static void Init(Activity activity, FrameLayout mainLayout)
	{
		Log.v(TAG, "Init");

		_activity = activity;
		_mainLayout = mainLayout;

		// 앱 ID 바인딩
		MobileAds.initialize(_activity, _activity.getString(R.string.admob_app_id));
        AppLovinSdk.initializeSdk(_activity);
        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
		RequestConfiguration configuration =
				new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);

		// 광고 객체 초기화, 불러오기 호출
		InitBannerView();
		InitInterstitial();
		InitVideo();

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(_activity);
	} 

	public static void InitBannerView()
	{
		Log.v(TAG, "InitBannerView");

        mBannerAd = new AdView(_activity);
        mBannerAd.setAdSize(AdSize.SMART_BANNER);
		mBannerAd.setAdUnitId(_activity.getResources().getString(R.string.admob_banner_id));

		// 소프트웨어 상으로 광고 요청
		AdRequest adRequest = new AdRequest.Builder().build();
		mBannerAd.loadAd(adRequest);

		// 배너 광고 위치
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		// Pins the wrap-content banner to the bottom centre of the frame layout.
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		mBannerAd.setLayoutParams(layoutParams);

		_mainLayout.addView(mBannerAd); // 프레임 레이아웃에 배너뷰 추가
	}

	public static void InitInterstitial()
	{
		mInterstitialAd = new InterstitialAd(_activity);
		mInterstitialAd.setAdUnitId(_activity.getResources().getString(R.string.admob_interstitial_id));

		// 소프트웨어 상으로 광고 요청
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
				Log.v(TAG, "Interstitial onAdLoaded");
            }

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Code to be executed when an ad request fails.
				Log.v(TAG, "Interstitial onAdFailedToLoad");
				// With the counter at 0, 1 and 2, a failure triggers a reload; on a fourth failure
				// it is 3 and no further request is made.
				if(_reloadInterstitial < 3)
				{
					_reloadInterstitial++;
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
				}
			}

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

				// Clears the gate at once so the next ShowInterstitialAds call does nothing until
				// the timer below sets it again.
				_canShowInterstitial = false;
				_activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						// The Handler is created inside runOnUiThread so it binds to the main
						// looper; a Handler made on a thread without a looper would throw.
						Handler delay = new Handler();
						delay.postDelayed(new Runnable() {
							@Override
							public void run() {
								_canShowInterstitial = true;
							}
						}, 45000);
					}
				});
            }

			@Override
			public void onAdClicked() {
				// Code to be executed when the user clicks on an ad.
			}
		});

		// Starts the first 45-second cooldown, so no interstitial can show in the first 45 seconds
		// after setup even if one has loaded.
		_activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Handler delay = new Handler();
				delay.postDelayed(new Runnable() {
					@Override
					public void run() {
						_canShowInterstitial = true;
					}
				}, 45000);
			}
		});
	}

	public static void InitVideo()
	{
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(_activity);
		mRewardedVideoAd.loadAd(_activity.getResources().getString(R.string.admob_video_id), new AdRequest.Builder().build());

		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				Log.v(TAG, "Video onRewardedVideoAdLoaded");
			}

			@Override
			public void onRewardedVideoAdOpened() {

			}

			@Override
			public void onRewardedVideoStarted() {

			}

			@Override
			public void onRewardedVideoAdClosed() {
				// Reports "true" only if onRewardedVideoCompleted ran before the close; a video
				// closed early reports "false".
				if (_rewarded) {
					UnityPlayer.UnitySendMessage("NativeController", "OnVideoCompleteNative", "true");
				} else {
					UnityPlayer.UnitySendMessage("NativeController", "OnVideoCompleteNative", "false");
				}

				// Requests the next video before clearing the flag, so the flag reflects only the
				// video that just closed.
				mRewardedVideoAd.loadAd(_activity.getResources().getString(R.string.admob_video_id), new AdRequest.Builder().build());
				_rewarded = false;
			}

			@Override
			public void onRewarded(RewardItem rewardItem) {

			}

			@Override
			public void onRewardedVideoAdLeftApplication() {

			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int i) {
				Log.v(TAG, "Video onRewardedVideoAdFailedToLoad");
				if(_reloadVideo < 3)
				{
					_reloadVideo++;
					mRewardedVideoAd.loadAd(_activity.getResources().getString(R.string.admob_video_id), new AdRequest.Builder().build());
				}
			}

			@Override
			public void onRewardedVideoCompleted() {
				_rewarded = true;
			}
		});
	}

	public void ShowBannerAds()
	{
		_activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				mBannerAd.setVisibility(View.VISIBLE);
			}
		});
	}

	public void HideBannerAds()
	{
		_activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				mBannerAd.setVisibility(View.GONE);
			}
		});
	}

	public void ShowInterstitialAds()
	{
		_activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Needs both the cooldown to have passed and a loaded ad; if either is missing the
				// call does nothing and nothing is queued.
				if (_canShowInterstitial && mInterstitialAd.isLoaded())
				{
					mInterstitialAd.show();
				}
			}
		});
	}

	public void ShowVideoAds()
	{
		_activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (mRewardedVideoAd.isLoaded())
				{
					mRewardedVideoAd.show();
				}
			}
		});
	}

	public void ShowRatePopup()
	{
		// The analytics event is logged only when the library actually shows the dialog.
		if(RateThisApp.showRateDialogIfNeeded(_activity)) {
			ReportEvent("SHOW_RATE_POPUP");
		}
	}

	public void ReportEvent(String msg){
		// Passing null logs the event with no parameters.
		mFirebaseAnalytics.logEvent(msg, null);
	}
	
	/**
	 * Returns true whether or not a video has loaded; ShowVideoAds does its own isLoaded check.
	 */
	public static boolean CanShowVideoAds()
	{
		return true;
	}
}
