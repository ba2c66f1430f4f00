// Stand-in for the ads SDK's RewardItem (not served by any registry here): the reward a rewarded
// video ad grants; the ad service is not rebuilt, so none is ever granted.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
