// Stand-in for Play Games' client call: what a queued call runs on the Games API client.
package games.connect;

import common.api.ApiClient;
import tasks.TaskHandle;

public interface ClientCall {
    TaskHandle execute(ApiClient client);
}
