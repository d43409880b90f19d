package com.sjrcode;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.android.graphics.AndroidApplication;
import app.android.graphics.AndroidApplicationConfiguration;
import app.game.Callback;
import app.game.GameScreen;
import app.game.SignInResultListener;

import billing.client.AcknowledgeListener;
import billing.client.AcknowledgeParams;
import billing.client.AcknowledgePurchaseCallable;
import billing.client.BillingClientImpl;
import billing.client.BillingResult;
import billing.client.BillingServiceConnection;
import billing.client.GetBuyIntentCallable;
import billing.client.ProductDetails;
import billing.client.ProductDetailsResponseListener;
import billing.client.QueryProductDetailsParams;
import billing.client.QueryProductDetailsTask;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import games.connect.AchievementsClient;
import games.connect.AllLeaderboardsIntentCall;
import games.connect.ClientCall;
import games.connect.ConnectSession;
import games.connect.GamesScreenCall;
import games.connect.GamesSignInClient;
import games.connect.LeaderboardsClientImpl;
import games.connect.PendingCall;
import games.connect.PlayGamesSdk;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The Activity Android starts: the engine's application running {@link GameScreen}, and the
 * {@link Callback} the game holds for texts, flags and the outside services.
 */
public class AndroidLauncher extends AndroidApplication implements Callback {
    //=== TEXTS (res/values/arrays.xml) ===
    // notices and toasts
    public String[] alerts;
    // the world screen's texts (Player.texts)
    public String[] texts;
    public String[] eventNames;

    //=== FLAGS ===
    // signed in to Play Games (isSignedIn, setSignedIn)
    public boolean ready;
    // settings line 22; set when the settings are read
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

    //=== SERVICES ===
    public Activity activity = this;
    // the Play Games sign-in client; the achievements and leaderboards clients are made at sign-in
    public GamesSignInClient gamesClient;
    public AchievementsClient achievementsClient;
    public LeaderboardsClientImpl leaderboardsClient;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    public FirebaseAnalytics analytics;
    public FirebaseAuth auth;
    // the signed-in Firebase user
    public FirebaseUser firebaseUser;
    public DatabaseReference database;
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
        auth = FirebaseAuth.getInstance();
        // currentUser is null when no Firebase user is signed in, so readFirebaseData needs a user
        // before it is called.
        firebaseUser = auth.currentUser;
        PlayGamesSdk.initialize(this);
        // Built from the application the SDK was initialized with, so PlayGamesSdk.initialize must
        // run first.
        gamesClient = new GamesSignInClient(ConnectSession.forApplication(PlayGamesSdk.getApplication()));
        reviewManager = new ReviewManager(this);
        loadRewardedAd();
        // The string arrays are read above, before initialize, so they are set before GameScreen
        // first sees this launcher.
        initialize(new GameScreen(this), new AndroidApplicationConfiguration());
        // a player signed in before is signed in again without asking
        gamesClient.isAuthenticated().addOnCompleteListener(new SignInResultListener(this));
        connectBilling();
    }

    //=== UI ===
    public void showToast(String text) {
        // The toast is posted to the UI thread, so this may be called from the game's thread.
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
        // nothing more here: the game stops the cloud copy itself (saveData.syncDisabled)
    }

    //=== ANALYTICS ===
    public void logEvent(String name) {
        analytics.logEvent(name, new Bundle());
    }

    // the aspect-ratio event of the first surface; same as logEvent
    public void logAspectRatio(String name) {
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
        gamesClient.signIn().addOnCompleteListener(new SignInResultListener(this));
    }

    public void showAccount() {
        showGamesScreen(GamesScreenCall.ACCOUNT);
    }

    public void submitScore(int coins) {
        // leaderboardsClient is set only at sign-in, so this and the other score and achievement
        // calls need a signed-in player.
        leaderboardsClient.submitScore(getString(R.string.leaderScore), coins);
    }

    // the collected-cubes score; GameScreen calls it submitPoints
    public void submitCollected(int cubes) {
        leaderboardsClient.submitScore(getString(R.string.leaderCollected), cubes);
    }

    public void submitPoints(int cubes) {
        submitCollected(cubes);
    }

    // index is the achievement's number, 1 to 25
    public void unlockAchievement(int index) {
        // Index 1 reads entry 0 of achievementIds; 0, or a value past the array's length, throws.
        achievementsClient.unlock(getResources().getStringArray(R.array.achievementIds)[index - 1]);
    }

    public void showLeaderboards() {
        showGamesScreen(AllLeaderboardsIntentCall.INSTANCE);
    }

    public void showAchievements() {
        showGamesScreen(GamesScreenCall.ACHIEVEMENTS);
    }

    // starts the Play Games screen whose Intent the service answers to the call (none when signed out)
    private void showGamesScreen(ClientCall call) {
        gamesClient.session.manager.enqueue(new PendingCall(call)).addOnCompleteListener(task -> {
            if (task.succeeded()) {
                // 9004 is only a request code; onActivityResult acts on 1001 alone.
                startActivityForResult((Intent) task.result(), 9004);
            }
        });
    }

    //=== FIREBASE ===
    // loads /users/<uid> into userData; the game merges it on its next frame (Highscores.load)
    @SuppressWarnings("unchecked")
    public void readFirebaseData() {
        database = FirebaseDatabase.getInstance().getReference();
        database.child("users").child(firebaseUser.getUid()).addListenerForSingleValueEvent(snapshot -> {
            // Null when the user has no data at that path yet.
            userData = (Map<String, String>) snapshot.getValue();
            firebaseLoaded = true;
            // The load is queued on runnables rather than run here, so saveData is touched only
            // where the game runs its queued work; the lock guards the shared list.
            synchronized (runnables) {
                runnables.add(() -> ((GameScreen) listener).saveData.load());
            }
        });
    }

    //=== ADS AND CONSENT ===
    private RewardedAd rewardedAd;

    public void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardedAdUnit), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // Only a successful load sets these; a failed load leaves rewardedAdLoaded
                        // false, and nothing here loads again.
                        rewardedAd = ad;
                        rewardedAdLoaded = true;
                    }
                });
    }

    // the "+" button; GameBoard polls adOpened, rewardEarned and adClosed
    public void showRewardedAd() {
        runOnUiThread(() -> {
            // Cleared before showing, since one RewardedAd object serves one showing.
            rewardedAdLoaded = false;
            // The callback is set before show, so the opened and dismissed events are not missed.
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
        // True only when the form must be offered; an unknown status reads as not required.
        return UserMessagingPlatform.getConsentInformation(this).getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    // the options panel's consent button
    public void showConsentForm() {
        runOnUiThread(() -> UserMessagingPlatform.showPrivacyOptionsForm(this, error -> { }));
    }

    //=== BILLING ===
    private static final String NO_ADS = "no_ads";
    public BillingClientImpl billingClient;
    // the "no ads" product as the store describes it; the offer buys it once it is known
    public ProductDetails noAdsDetails;

    // binds the Play Store's billing service (the connection probes its levels, then reports here)
    private void connectBilling() {
        billingClient = new BillingClientImpl(this);
        // The intent names the Play Store package, since Android rejects implicit service intents
        // from API 21 on.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        bindService(intent.setPackage("com.android.vending"), new BillingServiceConnection(billingClient) {
            @Override
            public void onResult(BillingResult result) {
                super.onResult(result);
                onBillingSetupFinished(result);
            }
        }, BIND_AUTO_CREATE);
    }

    // connected: asks for the "no ads" product and for the purchases the store says are owned
    private void onBillingSetupFinished(BillingResult result) {
        // Any nonzero code stops setup: no product query and no restore of owned purchases.
        if (result.responseCode != 0) {
            return;
        }
        QueryProductDetailsParams.Product.Builder item = new QueryProductDetailsParams.Product.Builder();
        item.productId = NO_ADS;
        item.productType = "inapp";
        QueryProductDetailsParams.Builder query = new QueryProductDetailsParams.Builder();
        // The query holds exactly one product, which meets the task's rule that the list must not
        // be empty.
        query.productList = new c.c.b.b.j.l.e_2();
        query.productList.add(new QueryProductDetailsParams.Product(item));
        // Until the handler stores a product, noAdsDetails stays null and onGoalsClosed returns at
        // once.
        new QueryProductDetailsTask(billingClient, new QueryProductDetailsParams(query), new ProductDetailsHandler()).call();
        checkPurchases();
    }

    // the goals panel's button (the "no ads" offer): asks the store for a buy intent and starts its
    // purchase screen (0); a store that says the product is owned already (7) has it restored
    public void onGoalsClosed() {
        if (noAdsDetails == null) {
            return;
        }
        try {
            Bundle reply = (Bundle) new GetBuyIntentCallable(billingClient, billingClient.inAppApiLevel, NO_ADS,
                    "inapp", null, new Bundle()).call();
            int response = c.c.b.b.j.l.p.a(reply, "BillingClient");
            if (response == 0) {
                // 1001 is the request code onActivityResult waits for before it reads the owned
                // purchases again.
                startIntentSenderForResult(((PendingIntent) reply.getParcelable("BUY_INTENT")).getIntentSender(),
                        1001, new Intent(), 0, 0, 0);
            }
            if (response == 7) {
                checkPurchases();
            }
        } catch (Exception e) {
            c.c.b.b.j.l.p.f("BillingClient", "Could not start the purchase", e);
        }
    }

    // back from the store's purchase screen: the owned purchases are read again
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled purchase also reads the owned purchases again,
        // finding nothing new.
        if (requestCode == 1001) {
            checkPurchases();
        }
    }

    // the owned "no ads" purchase, once paid (purchaseState 0; 4 is pending), is acknowledged and removes
    // the ads (settings line 1, which also opens every chapter) on the game's next frame
    private void checkPurchases() {
        try {
            Bundle owned = billingClient.service.getPurchases(3, getPackageName(), "inapp", null);
            // getStringArrayList returns null when the key is absent; the loop then throws, and
            // the catch below logs it.
            for (String data : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                JSONObject purchase = new JSONObject(data);
                // Pending purchases (state 4) and other products are passed over until a later
                // check.
                if (NO_ADS.equals(purchase.getString("productId")) && purchase.getInt("purchaseState") == 0) {
                    AcknowledgeParams params = new AcknowledgeParams();
                    params.purchaseToken = purchase.getString("purchaseToken");
                    new AcknowledgePurchaseCallable(billingClient, params, new AcknowledgeHandler()).call();
                    // The saveData change is queued like the cloud load, so it runs where the game
                    // runs its queued work.
                    synchronized (runnables) {
                        runnables.add(() -> {
                            ((GameScreen) listener).saveData.soundEnabled = true;
                            purchaseChecked = true;
                        });
                    }
                }
            }
        } catch (Exception e) {
            c.c.b.b.j.l.p.f("BillingClient", "Could not read the owned purchases", e);
        }
    }

    public class ProductDetailsHandler implements ProductDetailsResponseListener {
        @Override
        public void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList) {
            // An empty list keeps any details stored before; the result's code is not read.
            if (!productDetailsList.isEmpty()) {
                noAdsDetails = productDetailsList.get(0);
            }
        }
    }

    public class AcknowledgeHandler implements AcknowledgeListener {
    }
}
