package app.version;

import java.util.HashSet;
import java.util.Set;

/**
 * Stores versions; callers synchronize on the set.
 */
public class VersionStore {
    public static volatile VersionStore instance = null;
    /**
     * HashSet is unsynchronized, so every access must lock on this set.
     */
    public final Set<AbstractLibraryVersion> versions = new HashSet<>();
}
