// Stand-in for the AdMob ad SDK: there is no ad server here, so a request loads whenever the device
// has a connection and fails with a network error when it has none.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest
{
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {}

	/** Finishes the load on the main looper, after the call that started it has returned. */
	void load(final Context context, final AdListener result)
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (network != null && network.isConnected())
				result.onAdLoaded();
			else
				result.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
		});
	}

	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
