// A small replacement for the rate-this-app library, written from its caller: asks the player to
// rate the app until the player has chosen Rate now or No, thanks.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp
{
	private static final String PREFS = "RateThisApp";
	private static final String KEY_ANSWERED = "answered";

	/** Returns true when it showed the dialog. */
	public static boolean showRateDialogIfNeeded(final Context context)
	{
		final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_ANSWERED, false))
			return false;

		new AlertDialog.Builder(context)
				.setTitle("Rate this app")
				.setMessage("If you enjoy this game, would you take a moment to rate it?")
				.setPositiveButton("Rate now", (dialog, which) -> {
					prefs.edit().putBoolean(KEY_ANSWERED, true).apply();
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + context.getPackageName())));
				})
				.setNeutralButton("Later", null)
				.setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean(KEY_ANSWERED, true).apply())
				.show();
		return true;
	}
}
