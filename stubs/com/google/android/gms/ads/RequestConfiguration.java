// Stand-in for the AdMob ad SDK: the settings of every ad request, which no request here reads.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration
{
	private RequestConfiguration() {}

	public static class Builder
	{
		public Builder setTestDeviceIds(List<String> testDeviceIds)
		{
			return this;
		}

		public RequestConfiguration build()
		{
			return new RequestConfiguration();
		}
	}
}
