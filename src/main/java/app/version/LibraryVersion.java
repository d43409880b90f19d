/*
 * An immutable value holding a library name and version; a null for either throws
 * NullPointerException with a message naming the field. equals accepts any AbstractLibraryVersion
 * whose accessors match, not only this class. hashCode combines the two fields with the constant
 * 1000003.
 */
package app.version;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class LibraryVersion extends AbstractLibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Override
    @Nonnull
    public String libraryName() {
        return libraryName;
    }

    @Override
    @Nonnull
    public String version() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractLibraryVersion) {
            AbstractLibraryVersion that = (AbstractLibraryVersion) o;
            return libraryName.equals(that.libraryName()) && version.equals(that.version());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with name hash h1 and version hash h2 the result is ((h1 ^ 1000003) * 1000003)
        // ^ h2, and the int multiplication wraps on overflow.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
