// Stand-in for the ads SDK's base of its loader tasks.
package ads.internal.bridge;

public abstract class BaseTask {
}
