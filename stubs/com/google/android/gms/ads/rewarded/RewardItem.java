// Stand-in for the Mobile Ads SDK's RewardItem (its amount and type are not read).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
