// Stand-in for Play Games' leaderboards-screen read under this name: the same call as
// SignInIntentListener (IGamesService 9005, answering the Intent to start).
package games.connect;

public final class SignOutInvocation {
    public static final SignInIntentListener INSTANCE = SignInIntentListener.INSTANCE;
}
