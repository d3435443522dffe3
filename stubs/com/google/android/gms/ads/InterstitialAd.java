// Stand-in for the AdMob ad SDK: a full-screen ad, shown as a plain full-screen dialog that names
// its ad unit, until the player closes it.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd
{
	private static final int PLACEHOLDER_COLOUR = 0xFF1A237E;

	private final Context context;
	private String adUnitId;
	private AdListener listener = new AdListener() {};
	private boolean loaded;

	public InterstitialAd(Context context)
	{
		this.context = context;
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		request.load(context, new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				loaded = true;
				listener.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				listener.onAdFailedToLoad(errorCode);
			}
		});
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		if (!loaded)
			return;
		loaded = false;

		TextView placeholder = new TextView(context);
		placeholder.setBackgroundColor(PLACEHOLDER_COLOUR);
		placeholder.setTextColor(Color.WHITE);
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setText("Ad\n" + adUnitId);

		// This stub shows a Dialog over the caller's activity, whereas the real SDK starts its own
		// full-screen ad activity.
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(placeholder);
		dialog.setOnDismissListener(closed -> listener.onAdClosed());
		dialog.show();
		listener.onAdOpened();
	}
}
