// Stand-in for Play Core's review service client: the app's package name `b` and the connection `a` to
// the Play Store's in-app review service (the stand-in Play Store is always there, so `a` is never null).
package c.c.b.c.a.e;

import android.content.Context;

public class j {
    public static final c.c.b.c.a.c.f c_4 = new c.c.b.c.a.c.f("ReviewService");

    public final ReviewServiceConnection a;
    public final String b;

    public j(Context context) {
        this.b = context.getPackageName();
        this.a = new ReviewServiceConnection();
    }
}
