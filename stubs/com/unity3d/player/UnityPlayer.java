// Stand-in for Unity's player, the host that loads this plug-in: only the message call into the
// game's C# side, which it delivers by writing it to the log.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	public static final String TAG = "Unity";

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i(TAG, gameObject + "." + method + "(" + message + ")");
	}
}
