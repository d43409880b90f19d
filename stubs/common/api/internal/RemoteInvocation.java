// Stand-in for Play services' RemoteCall under this name: runs one service call on a client and
// completes the task source.
package common.api.internal;

public interface RemoteInvocation {
    /**
     * Declares no RemoteException, unlike RemoteCall.accept.
     */
    void invoke(Object client, Object taskSource);
}
