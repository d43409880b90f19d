/*
 * Task object holding the loader configuration and ad request for one load as final references set
 * at construction.
 */
package ads.internal.bridge;

import ads.internal.request.AdRequestInfo;

public final class AdLoaderParams extends BaseTask {
    public final AdLoaderConfig loaderConfig;
    public final AdRequestInfo adRequest;

    public AdLoaderParams(AdLoaderConfig loaderConfig, AdRequestInfo adRequest) {
        super();
        this.loaderConfig = loaderConfig;
        this.adRequest = adRequest;
    }
}
