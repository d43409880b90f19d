// Stand-in for Play services' AIDL stub base under this name: games.connect.GamesBinderStub.
package games.connect;

public class BinderStub extends GamesBinderStub {
    public BinderStub(String descriptor) {
        super(descriptor);
    }
}
