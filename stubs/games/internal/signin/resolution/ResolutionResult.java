// Stand-in for Play Games' sign-in resolution result: whether it resolved, and its data.
package games.internal.signin.resolution;

import android.content.Intent;

public final class ResolutionResult {
    public final boolean resolved;
    public final Intent data;

    public ResolutionResult(boolean resolved, Intent data) {
        this.resolved = resolved;
        this.data = data;
    }
}
