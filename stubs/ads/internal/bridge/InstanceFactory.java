// Stand-in for Dagger's Factory as the ads SDK's internals use it: a provider that builds its instance.
package ads.internal.bridge;

public interface InstanceFactory extends InstanceProvider {
}
