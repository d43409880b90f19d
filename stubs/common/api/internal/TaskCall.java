// Stand-in for Play services' TaskApiCall: the remote call to run and its method key.
package common.api.internal;

public final class TaskCall<T> {
    public final RemoteInvocation invocation;
    public final int methodKey;

    public TaskCall(RemoteInvocation invocation, int methodKey) {
        this.invocation = invocation;
        this.methodKey = methodKey;
    }

    public static final class Builder<T> {
        public RemoteInvocation invocation;
        public int methodKey;

        public TaskCall<T> build() {
            // No check that invocation is set; TaskApiCall.Builder.build throws when it is
            // missing.
            return new TaskCall<>(invocation, methodKey);
        }
    }
}
