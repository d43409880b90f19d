package app.version;

/**
 * Function that takes an object and returns a string. Used by {@link LibraryVersionComponent}.
 */
public interface ValueFormatter<T> {
    /**
     * LibraryVersionComponent passes a Context here, and a null return is rejected by
     * LibraryVersion.
     */
    String format(T from);
}
