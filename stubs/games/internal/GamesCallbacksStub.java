// Stand-in for Play Games' IGamesCallbacks stub with do-nothing answers; subclasses take the ones
// they wait for. Codes as PlayGamesService sends them: 5001 scores loaded (status, long[]),
// 5002 onAchievementUpdated (status, achievement id), 5003 onServerAuthCode (Status, auth code).
package games.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import games.connect.GamesBinderStub;
import games.connect.ParcelCodec;

public abstract class GamesCallbacksStub extends GamesBinderStub {
    public GamesCallbacksStub() {
        super("com.google.android.gms.games.internal.IGamesCallbacks");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 5001) {
            onScoresLoaded(data.readInt(), data.createLongArray());
        } else if (code == 5002) {
            onAchievementUpdated(data.readInt(), data.readString());
        } else if (code == 5003) {
            onServerAuthCode((Status) ParcelCodec.readParcelable(data, Status.CREATOR), data.readString());
        } else {
            return false;
        }
        return true;
    }

    public void onScoresLoaded(int statusCode, long[] scores) {
    }

    public void onAchievementUpdated(int statusCode, String id) {
    }

    public void onServerAuthCode(Status status, String value) {
    }

    public void onSignOutComplete() {
    }
}
