package app.version;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import c.c.d.q.p;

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
        Set<AbstractLibraryVersion> libraries = new LinkedHashSet<>();
        p container = new p() {
            @Override
            public <T> T a(Class<T> type) {
                return type.cast(context);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> b(Class<T> type) {
                return (Set<T>) libraries;
            }
        };
        libraries.add(new LibraryVersion("fire-core", "19.0.0"));
        ValueFormatter<Context> packageName = Context::getPackageName;
        libraries.add((AbstractLibraryVersion)
                new LibraryVersionComponent("fire-android", packageName).a(container));

        VersionProvider provider = (VersionProvider) VersionRegistrar.INSTANCE.a(container);
        assertEquals("fire-core/19.0.0 fire-android/com.sjrcode", provider.describe());

        synchronized (VersionStore.instance.versions) {
            VersionStore.instance.versions.add(new LibraryVersion("kotlin", "1.9"));
        }
        assertEquals("fire-core/19.0.0 fire-android/com.sjrcode kotlin/1.9", provider.describe());
    }
}
