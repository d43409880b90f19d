// Stand-in for Play services' RemoteCall under this name (invoke): c.c.b.b.e.l.k.m.
package common.api.internal;

public interface RemoteInvocation extends c.c.b.b.e.l.k.m {
    void invoke(Object client, Object taskSource);

    @Override
    default void a(Object client, Object taskSource) {
        invoke(client, taskSource);
    }
}
