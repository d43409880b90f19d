/*
 * Holds a pendingResult reference, empty at first, for atomic hand-off; the constructor argument
 * is not stored.
 */
package games.internal;

import games.internal.f;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultSlot {
    public final AtomicReference pendingResult = new AtomicReference();

    public ResultSlot(f ignored) {
    }
}
