/*
 * Contract for starting authentication on an ApiClient and returning its task handle.
 */
package games.connect;

import common.api.ApiClient;
import tasks.TaskHandle;

public interface AuthRequestHandler {
    TaskHandle authenticate(ApiClient apiClient);
}
