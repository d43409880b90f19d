/*
 * Builds a ComponentContainer by hand and registers two library versions in it: a fixed one and
 * one derived from the context. Its get casts the application context to any requested type, and
 * its setOf returns one shared set. The test checks that the VersionRegistrar provider joins the
 * versions as name/version pairs separated by spaces. It also checks that entries added to
 * VersionStore afterwards are appended after them.
 */
package app.version;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionRegistrarTest {
    @Test
    public void describesRegisteredLibrariesThenStoredOnes() {
        Context context = RuntimeEnvironment.getApplication();
        // LinkedHashSet keeps insertion order, which the expected describe string depends on.
        Set<AbstractLibraryVersion> libraries = new LinkedHashSet<>();
        ComponentContainer container = new ComponentContainer() {
            @Override
            public <T> T get(Class<T> type) {
                return type.cast(context);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> setOf(Class<T> type) {
                return (Set<T>) libraries;
            }
        };
        libraries.add(new LibraryVersion("fire-core", "19.0.0"));
        ValueFormatter<Context> packageName = Context::getPackageName;
        // The expected string shows this component reporting the application's package name,
        // com.sjrcode, as its version.
        libraries.add((AbstractLibraryVersion)
                new LibraryVersionComponent("fire-android", packageName).create(container));

        VersionProvider provider = (VersionProvider) VersionRegistrar.INSTANCE.create(container);
        assertEquals("fire-core/19.0.0 fire-android/com.sjrcode", provider.describe());

        // The add runs under the list's own monitor. The second describe picks up the new entry
        // from the same provider, so describe reads the store on every call.
        synchronized (VersionStore.instance.versions) {
            VersionStore.instance.versions.add(new LibraryVersion("kotlin", "1.9"));
        }
        assertEquals("fire-core/19.0.0 fire-android/com.sjrcode kotlin/1.9", provider.describe());
    }
}
