// Stand-in for libGDX's AndroidApplicationConfiguration (only numSamples is read).
package app.android.graphics;

public class d_2 {
    /** numSamples */
    public int a;
}
