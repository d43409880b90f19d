/*
 * Component factory that builds a LibraryVersion from a fixed library name and a version string
 * the formatter derives from the container's Context.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Creates a {@link LibraryVersion} whose version is extracted from the {@link Context}.
 */
public final class LibraryVersionComponent implements ComponentFactory {
    public final String libraryName;
    public final ValueFormatter formatter;

    public LibraryVersionComponent(String libraryName, ValueFormatter formatter) {
        this.libraryName = libraryName;
        this.formatter = formatter;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // format receives the container's Context through the raw ValueFormatter; a null from it
        // makes the LibraryVersion constructor throw.
        return new LibraryVersion(libraryName, formatter.format(container.get(Context.class)));
    }
}
