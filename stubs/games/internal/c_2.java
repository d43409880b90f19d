// Stand-in for Play Games' IGamesCallbacks stub with do-nothing answers; subclasses take the ones
// they wait for. Codes as PlayGamesService sends them: 5001 scores loaded (status, long[]),
// 5002 c4 achievement updated (status, id), 5003 C0 (Status, String).
package games.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class c_2 extends c.c.b.b.j.j.o {
    public c_2() {
        super("com.google.android.gms.games.internal.IGamesCallbacks");
    }

    @Override
    public boolean w(int code, Parcel data, Parcel reply, int flags) {
        if (code == 5001) {
            onScoresLoaded(data.readInt(), data.createLongArray());
        } else if (code == 5002) {
            c4(data.readInt(), data.readString());
        } else if (code == 5003) {
            C0((Status) games.connect.ParcelCodec.readParcelable(data, Status.CREATOR), data.readString());
        } else {
            return false;
        }
        return true;
    }

    public void onScoresLoaded(int statusCode, long[] scores) {
    }

    public void c4(int statusCode, String id) {
    }

    public void C0(Status status, String value) {
    }

    public void p() {
    }
}
