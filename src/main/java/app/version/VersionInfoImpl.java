/*
 * Builds a space-separated name/version description. The constructor joins the libraries it is
 * given once. describe appends the entries currently in the shared VersionStore, and when the
 * store is empty it returns only the precomputed string, without a trailing space.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Retrieves the version info from {@link AbstractLibraryVersion} objects.
 */
public class VersionInfoImpl implements VersionProvider {
    public final VersionStore store;
    public final String versionString;

    public VersionInfoImpl(Set<AbstractLibraryVersion> libraries, VersionStore store) {
        this.versionString = joinVersions(libraries);
        this.store = store;
    }

    @Override
    public String describe() {
        Set<AbstractLibraryVersion> versions;
        // The store set is shared, so reads copy it under its lock as VersionStore requires.
        synchronized (store.versions) {
            versions = Collections.unmodifiableSet(new HashSet<>(store.versions));
        }
        if (versions.isEmpty()) {
            return versionString;
        }
        Set<AbstractLibraryVersion> current;
        // The store is copied a second time under a new lock, so entries added between the two
        // copies appear in the output.
        synchronized (store.versions) {
            current = Collections.unmodifiableSet(new HashSet<>(store.versions));
        }
        return versionString + ' ' + joinVersions(current);
    }

    /**
     * Example: entries a/1 and b/2 give "a/1 b/2", in whatever order the given set iterates.
     */
    public static String joinVersions(Set<AbstractLibraryVersion> libraries) {
        StringBuilder versionString = new StringBuilder();
        Iterator<AbstractLibraryVersion> it = libraries.iterator();
        while (it.hasNext()) {
            AbstractLibraryVersion library = it.next();

            versionString.append(library.libraryName());
            versionString.append('/');
            versionString.append(library.version());

            // The space is appended only when another entry follows, so the result never ends with
            // a separator.
            if (it.hasNext()) {
                versionString.append(' ');
            }
        }
        return versionString.toString();
    }
}
