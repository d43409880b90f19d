// Stand-in for Play services' TaskApiCall: the remote call to run and its method key.
package common.api.internal;

public final class TaskCall<T> {
    public final c.c.b.b.e.l.k.m invocation;
    public final int methodKey;

    public TaskCall(c.c.b.b.e.l.k.m invocation, int methodKey) {
        this.invocation = invocation;
        this.methodKey = methodKey;
    }

    public static final class Builder<T> {
        public c.c.b.b.e.l.k.m invocation;
        public int methodKey;

        public TaskCall<T> build() {
            return new TaskCall<>(invocation, methodKey);
        }
    }
}
