// Stand-in for the same merged library helper as c.c.b.b.j.a.ww3, under the name the sign-in callback imports.
package ads.internal.bridge;

public class ww3 extends c.c.b.b.j.a.ww3 {
}
