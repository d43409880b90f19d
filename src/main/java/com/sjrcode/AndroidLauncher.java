package com.sjrcode;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.android.graphics.b_2;
import app.android.graphics.d_2;
import app.game.Callback;
import app.game.GameScreen;

import billing.client.AcknowledgeListener;
import billing.client.BillingResult;
import billing.client.ProductDetails;
import billing.client.ProductDetailsListener;

import c.c.d.p.FirebaseAuth;
import c.c.d.p.FirebaseUser;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Map;

/**
 * The Activity Android starts: the engine's application running {@link GameScreen}, and the
 * {@link Callback} the game holds for texts, flags and the outside services.
 */
public class AndroidLauncher extends b_2 implements Callback {
    //=== TEXTS (res/values/arrays.xml) ===
    // notices and toasts
    public String[] alerts;
    // the world screen's texts (Player.texts)
    public String[] texts;
    public String[] eventNames;

    //=== FLAGS ===
    // signed in to Play Games; the game also reads it as isSignedIn and signedIn
    public boolean ready;
    // settings line 22; also set as U and settingsRestored when settings are read
    public boolean autoSignIn;
    public boolean inForeground;
    public boolean consentResolved;
    public boolean firebaseLoaded;
    // the "no ads" purchase, as restored from the cloud settings
    public boolean purchaseChecked;
    public boolean rewardedAdLoaded;
    public boolean adOpened;
    public boolean adClosed;
    public boolean rewardEarned;

    //=== SERVICES (set up by their own issues) ===
    public Activity activity = this;
    public Object gamesClient;
    public Object achievementsClient;
    public Object leaderboardsClient;
    public c.c.b.c.a.e.f reviewManager;
    public ReviewInfo reviewInfo;
    // AndroidGraphics reads it as d0
    public FirebaseAnalytics analytics;
    public FirebaseAuth auth;
    // the signed-in Firebase user; GameScreen reads it as currentUser
    public FirebaseUser firebaseUser;
    public c.c.d.r.g database;
    // the cloud copy (achievements, settings, levels_saved) readFirebaseData loads
    public Map<String, String> userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        alerts = res.getStringArray(R.array.alerts);
        texts = res.getStringArray(R.array.texts);
        eventNames = res.getStringArray(R.array.eventNames);
        analytics = FirebaseAnalytics.getInstance(this);
        reviewManager = new c.c.b.c.a.e.f(this);
        loadRewardedAd();
        initialize(new GameScreen(this), new d_2());
    }

    //=== UI ===
    public void showToast(String text) {
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    public void addMessage(String text) {
        showToast(text);
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // the settings panel's confirm (stop the cloud copy)
    public void applySettings() {
        // filled by the Firebase issue
    }

    //=== ANALYTICS ===
    public void logEvent(String name) {
        analytics.logEvent(name, new Bundle());
    }

    // the aspect-ratio event of the first surface; same as logEvent
    public void H(String name) {
        logEvent(name);
    }

    //=== PLAY GAMES ===
    public boolean isSignedIn() {
        return ready;
    }

    public void setSignedIn(boolean signedIn) {
        ready = signedIn;
    }

    public void setAutoSignIn(boolean auto) {
        autoSignIn = auto;
    }

    public void signIn() {
        // filled by the Play Games issue
    }

    public void showAccount() {
        // filled by the Play Games issue
    }

    public void submitScore(int coins) {
        // filled by the Play Games issue
    }

    // the collected-cubes score; GameScreen calls it submitPoints
    public void submitCollected(int cubes) {
        // filled by the Play Games issue
    }

    public void submitPoints(int cubes) {
        submitCollected(cubes);
    }

    public void unlockAchievement(int index) {
        // filled by the Play Games issue
    }

    public void showLeaderboards() {
        // filled by the Play Games issue
    }

    public void showAchievements() {
        // filled by the Play Games issue
    }

    //=== FIREBASE ===
    public void readFirebaseData() {
        // filled by the Firebase issue
    }

    //=== ADS AND CONSENT ===
    private RewardedAd rewardedAd;

    public void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardedAdUnit), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        rewardedAdLoaded = true;
                    }
                });
    }

    // the "+" button; GameBoard polls adOpened, rewardEarned and adClosed
    public void showRewardedAd() {
        runOnUiThread(() -> {
            rewardedAdLoaded = false;
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    adOpened = true;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    adClosed = true;
                }
            });
            rewardedAd.show(this, reward -> rewardEarned = true);
        });
    }

    // the text of the extra ball given without an ad (texts[9])
    public void sendCommand(String command) {
        showToast(command);
    }

    public boolean isConsentRequired() {
        return UserMessagingPlatform.getConsentInformation(this).getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    // the options panel's consent button
    public void showConsentForm() {
        runOnUiThread(() -> UserMessagingPlatform.showPrivacyOptionsForm(this, error -> { }));
    }

    //=== BILLING ===
    // the goals panel's button (the "no ads" offer)
    public void onGoalsClosed() {
        // filled by the billing issue
    }

    public class ProductDetailsHandler implements ProductDetailsListener {
        @Override
        public void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList) {
            // filled by the billing issue
        }
    }

    public class AcknowledgeHandler implements AcknowledgeListener {
    }
}
