// Stand-in for the Firebase Analytics service: an event is recorded by writing its name and
// parameters to the log; a name that the service refuses is dropped with an error line instead.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.regex.Pattern;

public final class FirebaseAnalytics
{
	public static final String TAG = "FirebaseAnalytics";
	private static final Pattern EVENT_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");

	private static FirebaseAnalytics instance;

	private FirebaseAnalytics() {}

	public static synchronized FirebaseAnalytics getInstance(Context context)
	{
		if (instance == null)
			instance = new FirebaseAnalytics();
		return instance;
	}

	public void logEvent(String name, Bundle params)
	{
		if (name == null || !EVENT_NAME.matcher(name).matches())
		{
			Log.e(TAG, "Event dropped, invalid name: \"" + name + "\"");
			return;
		}
		Log.i(TAG, "Event logged: " + name + " " + (params == null ? "{}" : params));
	}
}
