// Stand-in for Play Games' resolved sign-in request: the request id and the resolution's result.
package games.connect;

public final class ResolvedRequest {
    public final int requestId;
    public final ResultIntent result;

    public ResolvedRequest(int requestId, ResultIntent result) {
        this.requestId = requestId;
        this.result = result;
    }
}
