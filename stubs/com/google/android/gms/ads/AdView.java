// Stand-in for the AdMob ad SDK: a banner that, once loaded, shows a placeholder, one solid bar of
// the full width and the banner's height.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	private static final int PLACEHOLDER_COLOUR = 0xFF2E7D32;

	private AdSize adSize;
	private boolean loaded;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest request)
	{
		request.load(getContext(), new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				loaded = true;
				setBackgroundColor(PLACEHOLDER_COLOUR);
				requestLayout();
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = loaded ? Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density) : 0;
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
	}
}
