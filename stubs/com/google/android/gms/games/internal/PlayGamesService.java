// Stand-in for the Play Games service of Play services (the remote side): the two Binders the
// client code calls, IGamesConnectService (sign-in) and IGamesService (scores, achievements, UI
// intents, server auth code), with one state per application. No real account: sign-in answers
// "not signed in" (status 4, no token) until a request asks to sign in; a leaderboard keeps the
// best score submitted to it; an achievement answers 0 when unlocked, then 3003 (already unlocked).
// A test may set refuses: the player turns sign-in down, so it stays "not signed in".
package com.google.android.gms.games.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import games.connect.GameRunToken;
import games.connect.ParcelCodec;
import games.connect.SignInRequest;

public final class PlayGamesService {
    public static final String CONNECT = "com.google.android.gms.games.internal.connect.IGamesConnectService";
    public static final String CONNECT_CALLBACKS = "com.google.android.gms.games.internal.connect.IGamesConnectCallbacks";
    public static final String GAMES = "com.google.android.gms.games.internal.IGamesService";
    public static final String GAMES_CALLBACKS = "com.google.android.gms.games.internal.IGamesCallbacks";
    public static final Map<Context, PlayGamesService> services = new WeakHashMap<>();
    public static final String[] SCREENS = {"LEADERBOARDS", "ACHIEVEMENTS", "ACCOUNT"};

    public boolean signedIn;
    public boolean refuses;
    public int signIns;
    public final Map<String, Long> bestScores = new HashMap<>();
    public final Set<String> unlocked = new HashSet<>();
    public final Binder connect = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            // Sign in: (callbacks, SignInRequest); the answer goes to IGamesConnectCallbacks txn 2.
            data.enforceInterface(CONNECT);
            IBinder callbacks = data.readStrongBinder();
            SignInRequest request = (SignInRequest) ParcelCodec.readParcelable(data, SignInRequest.CREATOR);
            reply.writeNoException();
            Parcel answer = Parcel.obtain();
            answer.writeInterfaceToken(CONNECT_CALLBACKS);
            synchronized (PlayGamesService.this) {
                signedIn |= request.explicit && !refuses;
                ParcelCodec.writeParcelable(answer, signedIn ? new Status(0) : new Status(4, "SIGN_IN_REQUIRED"));
                ParcelCodec.writeParcelable(answer, signedIn ? new GameRunToken("run-" + ++signIns) : null);
            }
            callbacks.transact(2, answer, null, IBinder.FLAG_ONEWAY);
            answer.recycle();
            return true;
        }
    };
    public final Binder games = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code > 16777215) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(GAMES);
            synchronized (PlayGamesService.this) {
                return answer(code, data, reply);
            }
        }
    };

    public static synchronized PlayGamesService of(Context context) {
        return services.computeIfAbsent(context.getApplicationContext(), key -> new PlayGamesService());
    }

    // IGamesService codes: 9005, 5019 and 8001 are the ones the client code sends; 5002-5004, 9006
    // and 9007 are this stand-in's for the calls whose client classes were missing. Answers to
    // IGamesCallbacks: 5001 scores loaded (status, long[]), 5002 achievement updated (status, id),
    // 5003 auth code.
    private boolean answer(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code >= 9005 && code <= 9007) {
            // The Play Games screens: 9005 leaderboards, 9006 achievements, 9007 account; a signed-out
            // player gets "sign-in required" (a SecurityException) and no screen.
            if (!signedIn) {
                reply.writeException(new SecurityException("SIGN_IN_REQUIRED"));
                return true;
            }
            reply.writeNoException();
            ParcelCodec.writeParcelable(reply, new Intent("com.google.android.gms.games.SHOW_" + SCREENS[code - 9005]));
            return true;
        }
        if (code == 5002) {
            // Submit score (leaderboard id, score): the leaderboard keeps the best.
            String leaderboard = data.readString();
            long score = data.readLong();
            bestScores.merge(leaderboard, score, Math::max);
            reply.writeNoException();
            return true;
        }
        IBinder callbacks = data.readStrongBinder();
        Parcel answer = Parcel.obtain();
        answer.writeInterfaceToken(GAMES_CALLBACKS);
        int callback;
        if (code == 5019 || code == 8001) {
            // Load scores: 5019 (leaderboard, span, collection, max results, reload) for the top
            // scores, 8001 (player id, leaderboard, span, collection) for the player's own.
            if (code == 8001) {
                data.readString();
            }
            Long best = bestScores.get(data.readString());
            answer.writeInt(0);
            answer.writeLongArray(best != null ? new long[] {best} : new long[0]);
            callback = 5001;
        } else if (code == 5003) {
            // Unlock achievement (id).
            String id = data.readString();
            answer.writeInt(unlocked.add(id) ? 0 : 3003);
            answer.writeString(id);
            callback = 5002;
        } else if (code == 5004) {
            // Server auth code (server client id, force refresh), for the signed-in player only.
            String clientId = data.readString();
            ParcelCodec.writeParcelable(answer, signedIn ? new Status(0) : new Status(4, "SIGN_IN_REQUIRED"));
            answer.writeString(signedIn ? "auth-code-" + clientId + "-" + signIns : null);
            callback = 5003;
        } else {
            answer.recycle();
            return false;
        }
        reply.writeNoException();
        callbacks.transact(callback, answer, null, IBinder.FLAG_ONEWAY);
        answer.recycle();
        return true;
    }
}
