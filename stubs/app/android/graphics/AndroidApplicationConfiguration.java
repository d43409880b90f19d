// Stand-in for libGDX's AndroidApplicationConfiguration (only numSamples is read).
package app.android.graphics;

public class AndroidApplicationConfiguration {
    public int numSamples;
}
