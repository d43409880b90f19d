// Stand-in for the Mobile Ads SDK's RewardedAd and the ad server behind it. A load is always filled and
// reported through the SDK's loader pieces (AdComponentProvider, AdLoaderParams, AdLoadNotifier) on the
// main thread; show() reports the ad opened, then, once the main thread runs again, the reward earned
// and the ad closed, as if the user watched it to the end (or, after a test's closeNextEarly(), the ad
// closed with no reward).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.internal.bridge.AdBundleFactory;
import ads.internal.bridge.AdComponent;
import ads.internal.bridge.AdComponentProvider;
import ads.internal.bridge.AdInfo;
import ads.internal.bridge.AdLoadCoordinator;
import ads.internal.bridge.AdLoadNotifier;
import ads.internal.bridge.AdLoadOwner;
import ads.internal.bridge.AdLoaderConfig;
import ads.internal.bridge.AdLoaderParams;
import ads.internal.bridge.AdSessionFactory;
import ads.internal.bridge.AdSettingsFactory;
import ads.internal.bridge.ContextProvider;
import ads.internal.client.LoadedAd;
import ads.internal.request.AdRequestInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private static boolean closeEarly;
    private FullScreenContentCallback contentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdLoaderParams params = new AdLoaderParams(new AdLoaderConfig(new AdComponentProvider(new ContextProvider(context),
                new AdBundleFactory(), AdInfo::new, new AdSettingsFactory(), new AdSessionFactory())),
                new AdRequestInfo(adUnitId));
        AdComponent component = (AdComponent) params.loaderConfig.componentFactory.get();
        AdLoadOwner owner = new AdLoadOwner();
        owner.listener = (ad, wrappedContext) -> callback.onAdLoaded(new RewardedAd());
        AdLoadCoordinator load = new AdLoadCoordinator(owner, () -> new LoadedAd(params.adRequest.adUnitId), component.context);
        new Handler(Looper.getMainLooper()).post(new AdLoadNotifier(load));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    /** For a test: the user closes the next ad shown before its end. */
    public static void closeNextEarly() {
        closeEarly = true;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        boolean rewarded = !closeEarly;
        closeEarly = false;
        // Throws NullPointerException if no content callback was set; the SDK's show works without
        // one.
        contentCallback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (rewarded) {
                listener.onUserEarnedReward(new RewardItem() {
                });
            }
            contentCallback.onAdDismissedFullScreenContent();
        });
    }
}
