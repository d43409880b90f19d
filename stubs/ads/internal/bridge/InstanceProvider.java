// Stand-in for Dagger's Provider as the ads SDK's internals use it: hands out one instance per call.
package ads.internal.bridge;

public interface InstanceProvider {
    Object get();
}
