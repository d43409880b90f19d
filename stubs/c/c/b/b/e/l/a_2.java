// Stand-in for Play services' Api (an API key holding its client builder). Also named
// common.api.ApiDefinition and com.google.android.gms.common.api.Api, which extend it.
package c.c.b.b.e.l;

import android.content.Context;
import android.os.Looper;

public class a_2 {
    public final a_3 builder;

    public a_2(a_3 builder) {
        this.builder = builder;
    }

    // Api.AbstractClientBuilder
    public abstract static class a_3 {
        public abstract f b(Context context, Looper looper, c.c.b.b.e.n.c_2 settings, Object options,
                c.c.b.b.e.l.k.f connectedListener, c.c.b.b.e.l.k.l failedListener);
    }

    // Api.Client
    public interface f {
    }

    // Api.ApiOptions
    public interface d_2 extends common.api.ApiDefinition.Options {
    }
}
