package app.version;

/**
 * API for getting version information.
 */
public interface VersionProvider {
    /**
     * Returns version metadata for this library, or for multiple libraries if this one depends
     * on others.
     * <p>
     * For example, if a library at version 18.0.0 depends on other libraries at version 17.0.0,
     * then invoking this method would return a string like {@code "custom-openlib/18.0.0
     * linked-openlib/17.0.0"}.
     *
     * @return descriptor of active library versions
     */
    String describe();
}
