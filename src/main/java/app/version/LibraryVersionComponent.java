package app.version;

import android.content.Context;

import c.c.d.q.p;
import c.c.d.q.q;

/**
 * Creates a {@link LibraryVersion} whose version is extracted from the {@link Context}.
 */
public final class LibraryVersionComponent implements q {
    public final String libraryName;
    public final ValueFormatter formatter;

    public LibraryVersionComponent(String libraryName, ValueFormatter formatter) {
        this.libraryName = libraryName;
        this.formatter = formatter;
    }

    @Override
    public final Object a(p container) {
        // A null result from the formatter makes the LibraryVersion constructor throw
        // NullPointerException.
        return new LibraryVersion(libraryName, formatter.format((Context) container.a(Context.class)));
    }
}
