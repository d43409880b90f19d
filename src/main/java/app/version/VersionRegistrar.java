/*
 * Factory that pairs the container's set of AbstractLibraryVersion components with the store held
 * in VersionStore.instance, creating that store on first use. It wraps both in a VersionInfoImpl,
 * so the instances it creates share one store.
 */
package app.version;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class VersionRegistrar implements ComponentFactory {
    public static final VersionRegistrar INSTANCE = new VersionRegistrar();

    @Override
    public final Object create(ComponentContainer container) {
        Set<AbstractLibraryVersion> libraries = container.setOf(AbstractLibraryVersion.class);
        // Lazily create the shared store with double-checked locking.
        VersionStore store = VersionStore.instance;
        if (store == null) {
            synchronized (VersionStore.class) {
                // The field is read again inside the lock, and it is volatile, so two threads that
                // both saw null do not each install a new store.
                store = VersionStore.instance;
                if (store == null) {
                    store = new VersionStore();
                    VersionStore.instance = store;
                }
            }
        }
        return new VersionInfoImpl(libraries, store);
    }
}
