package app.version;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/**
 * Bundles together the name and version of a library.
 */
@AutoValue
public abstract class AbstractLibraryVersion {
    /**
     * Implementations must never return null from either accessor.
     */
    @Nonnull
    public abstract String libraryName();

    @Nonnull
    public abstract String version();
}
