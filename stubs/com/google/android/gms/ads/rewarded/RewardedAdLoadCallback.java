// Stand-in for the Mobile Ads SDK's RewardedAdLoadCallback (the stand-in ad server always fills).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }
}
