/*
 * Drives NativeManager through its Unity-facing calls on a Robolectric activity and checks what
 * the stubs leave behind: the banner view in the layout, the dialogs for the interstitial, video
 * and rate prompts, and the log lines that the Unity and Analytics stubs write. Each test gets a
 * fresh activity and layout from setUp, then calls init. Time rules such as the interstitial gap
 * and the video length are checked by moving the main looper's clock forward with idleFor, so the
 * tests never sleep.
 */
package com.telvevex.UnblockPet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Calls NativeManager as Unity does. Its state is static and outlives each test, so every test
 * starts from an Init of its own and holds whatever ran before it.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeManagerTest
{
	private final NativeManager nativeManager = new NativeManager();
	private Activity activity;
	private FrameLayout layout;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new FrameLayout(activity);
		activity.setContentView(layout);
	}

	private void init()
	{
		NativeManager.Init(activity, layout);
		// The stub ad requests finish in a Handler post, so without this idle the banner would
		// still measure zero high and no interstitial or video would be loaded.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idleFor(int seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static List<String> logs(String tag, int type)
	{
		// ShadowLog keeps every line written through android.util.Log, and this returns the
		// messages for one tag at one priority, in the order they were written.
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.type == type).map(log -> log.msg)
				.collect(Collectors.toList());
	}

	@Test
	public void bannerSitsAtBottomCentreAndHidesAndShows()
	{
		init();
		View banner = layout.getChildAt(0);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// The stub AdView measures zero high until its load callback runs, so a positive height
		// shows that the load finished during init.
		assertTrue(banner.getHeight() > 0);
		// The banner's bottom edge matches the layout's height, so the bottom gravity placed it
		// flush with the bottom of the screen.
		assertEquals(layout.getHeight(), banner.getBottom());

		nativeManager.HideBannerAds();
		assertEquals(View.GONE, banner.getVisibility());
		nativeManager.ShowBannerAds();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialWaits45SecondsAfterEachClose()
	{
		init();
		idleFor(45);
		nativeManager.ShowInterstitialAds();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());

		ad.dismiss();
		// Dialog delivers its dismiss listener through a looper message, so this idle lets the
		// close reach NativeManager before the next show call.
		shadowOf(Looper.getMainLooper()).idle();
		nativeManager.ShowInterstitialAds();
		// The latest dialog is still the closed one, so the call made straight after the close
		// opened nothing new.
		assertSame(ad, ShadowDialog.getLatestDialog());

		idleFor(45);
		nativeManager.ShowInterstitialAds();
		assertNotSame(ad, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void videoWatchedToItsEndRewardsAndOneClosedEarlyDoesNot()
	{
		init();
		nativeManager.ShowVideoAds();
		Dialog video = ShadowDialog.getLatestDialog();
		// Thirty seconds is the stub's video length, so its completion runnable fires before the
		// dismiss and Unity is told true.
		idleFor(30);
		video.dismiss();
		shadowOf(Looper.getMainLooper()).idle();

		nativeManager.ShowVideoAds();
		Dialog next = ShadowDialog.getLatestDialog();
		assertNotSame(video, next);
		// Twenty-nine seconds is one short of that length, so the close cancels the pending
		// completion and Unity is told false.
		idleFor(29);
		next.dismiss();
		shadowOf(Looper.getMainLooper()).idle();

		// The order matters: the first entry belongs to the finished video and the second to the
		// one closed early.
		assertEquals(List.of("NativeController.OnVideoCompleteNative(true)", "NativeController.OnVideoCompleteNative(false)"),
				logs(UnityPlayer.TAG, Log.INFO));
	}

	@Test
	public void offlineEachAdTypeRetriesThreeTimesThenShowsNothing()
	{
		// With no active network, every stub AdRequest fails with a network error instead of
		// loading.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		init();
		List<String> log = logs("NativeManager", Log.VERBOSE);
		// Four failures for each type are the first load and three retries, all of which have run
		// by the time init returns.
		assertEquals(4, log.stream().filter("Interstitial onAdFailedToLoad"::equals).count());
		assertEquals(4, log.stream().filter("Video onRewardedVideoAdFailedToLoad"::equals).count());

		idleFor(45);
		nativeManager.ShowInterstitialAds();
		nativeManager.ShowVideoAds();
		shadowOf(Looper.getMainLooper()).idle();
		// Nothing loaded, and the stub show returns early when no ad is loaded, so no dialog was
		// ever created.
		assertNull(ShadowDialog.getLatestDialog());
		// No Unity message is sent either, so no video result is reported for an ad that never
		// opened.
		assertTrue(ShadowLog.getLogsForTag(UnityPlayer.TAG).isEmpty());
	}

	@Test
	public void reportEventReachesAnalyticsAndAnEmptyNameIsDropped()
	{
		init();
		nativeManager.ReportEvent("LEVEL_CLEAR");
		// An empty name fails the stub's event-name pattern, so it produces an error line rather
		// than a logged event.
		nativeManager.ReportEvent("");
		assertEquals(1, logs(FirebaseAnalytics.TAG, Log.INFO).size());
		assertTrue(logs(FirebaseAnalytics.TAG, Log.INFO).get(0).contains("LEVEL_CLEAR"));
		assertEquals(1, logs(FirebaseAnalytics.TAG, Log.ERROR).size());
	}

	@Test
	public void ratePopupShowsUntilThePlayerRates()
	{
		init();
		nativeManager.ShowRatePopup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(1, logs(FirebaseAnalytics.TAG, Log.INFO).size());
		assertTrue(logs(FirebaseAnalytics.TAG, Log.INFO).get(0).contains("SHOW_RATE_POPUP"));

		// Rate now stores the answered flag in the RateThisApp preferences and opens the store
		// page; the second call below depends on that flag.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.telvevex.UnblockPet", store.getDataString());

		nativeManager.ShowRatePopup();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// The second call shows no dialog and adds no SHOW_RATE_POPUP event, so the count stays at
		// one.
		assertEquals(1, logs(FirebaseAnalytics.TAG, Log.INFO).size());
	}
}
