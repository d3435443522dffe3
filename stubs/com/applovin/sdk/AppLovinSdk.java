// Stand-in for the AppLovin ad SDK: setting it up only writes that it is set up to the log.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk
{
	public static void initializeSdk(Context context)
	{
		Log.i("AppLovinSdk", "AppLovin SDK set up for " + context.getPackageName());
	}
}
