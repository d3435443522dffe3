// Stand-in for the AdMob ad SDK: a banner's size, the full width and a height in dp.
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize(50);

	private final int height;

	private AdSize(int height)
	{
		this.height = height;
	}

	public int getHeight()
	{
		return height;
	}
}
