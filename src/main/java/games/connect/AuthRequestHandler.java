package games.connect;

public interface AuthRequestHandler {
    /**
     * Authenticates through the given API client. The result type is left untyped here.
     */
    tasks.TaskHandle authenticate(common.api.ApiClient apiClient);
}
