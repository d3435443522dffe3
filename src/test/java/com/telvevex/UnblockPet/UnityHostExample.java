/*
 * Runs NativeManager through one scripted session on a Robolectric activity and prints a line
 * after each call with the banner's state and what covers the screen. The stubs' log lines reach
 * the console because ShadowLog.stream is set to System.out before anything logs. Time moves only
 * when wait advances the main looper's clock, so the 45- and 30-second pauses cost no real time.
 * The same call also runs the stubs' posted loads and dismiss callbacks.
 */
package com.telvevex.UnblockPet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Does Unity's part, as a game would, and prints what each call gives back; what Unity and
 * Analytics receive shows as their log lines (I/Unity, I/FirebaseAnalytics). An example, not a test:
 * it asserts nothing. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	private FrameLayout layout;
	private View banner;

	@Test
	public void playAsUnityDoes()
	{
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new FrameLayout(activity);
		activity.setContentView(layout);

		NativeManager.Init(activity, layout);
		// wait(0) runs the loads that Init posted, so the banner has been measured before show
		// reads its height.
		wait(0);
		banner = layout.getChildAt(0);
		NativeManager nativeManager = new NativeManager();
		show("Init");

		nativeManager.ShowBannerAds();
		show("ShowBannerAds");
		nativeManager.HideBannerAds();
		show("HideBannerAds");

		nativeManager.ShowInterstitialAds();
		show("ShowInterstitialAds at once");
		wait(45);
		nativeManager.ShowInterstitialAds();
		show("ShowInterstitialAds after 45 s");
		// Dismissing the dialog stands in for the player closing the ad; the wait(0) that follows
		// delivers the dismiss callback.
		ShadowDialog.getLatestDialog().dismiss();
		wait(0);
		show("the player closes the interstitial");

		System.out.println("CanShowVideoAds -> " + NativeManager.CanShowVideoAds());
		nativeManager.ShowVideoAds();
		show("ShowVideoAds");
		// This matches the stub video length, so the reward fires before the close.
		wait(30);
		ShadowDialog.getLatestDialog().dismiss();
		wait(0);
		show("the player closes the video after 30 s");

		nativeManager.ShowRatePopup();
		show("ShowRatePopup");
		nativeManager.ReportEvent("LEVEL_CLEAR");
		show("ReportEvent(\"LEVEL_CLEAR\")");
	}

	private static void wait(int seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private void show(String call)
	{
		String banner = this.banner.getVisibility() == View.VISIBLE
				? "visible, " + this.banner.getHeight() + " px high at the bottom of " + layout.getHeight() : "gone";
		System.out.println(">> " + call + " -> banner " + banner + "; on screen: " + onScreen());
	}

	private static String onScreen()
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog still returns a dialog after it has been dismissed, so the isShowing
		// check is what tells the game apart from an ad.
		if (dialog == null || !dialog.isShowing())
			return "the game";
		// Only the rate popup is an AlertDialog; the ad stubs use a plain Dialog.
		if (dialog instanceof AlertDialog)
			return "dialog \"" + shadowOf((AlertDialog) dialog).getTitle() + "\"";
		ViewGroup content = dialog.findViewById(android.R.id.content);
		// The ad stubs set a single TextView as the content view; its two-line text is joined onto
		// one console line.
		return "full-screen " + ((TextView) content.getChildAt(0)).getText().toString().replace('\n', ' ');
	}
}
