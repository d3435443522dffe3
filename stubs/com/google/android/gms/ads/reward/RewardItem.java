// Stand-in for the AdMob ad SDK: the reward of a video watched to its end.
package com.google.android.gms.ads.reward;

public interface RewardItem
{
}
