package games.connect;

public interface AuthRequestHandler {
    /**
     * Authenticates through the given API client. The result type is left untyped here.
     */
    c.c.b.b.m.h authenticate(common.api.ApiClient apiClient);
}
