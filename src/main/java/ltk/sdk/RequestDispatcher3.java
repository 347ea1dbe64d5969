package ltk.sdk;

/**
 * Sends requests to a Location Toolkit server.
 */
public interface RequestDispatcher3 {
    // Send the request and return the layer with the reply objects.
    public LayerSpec sendRequest(ServiceRequest request);

    // Send the request using the callback for completion or failure.
    public void sendRequestAsync(ServiceRequest request, RequestCallback2 callback);

    // Cancel all the requests sent.
    public void cancelAll();

    // Cancel one of the requests according to instance reference.
    public void cancelRequest(ServiceRequest request);

    // Get a session handle from the dispatcher.
    public Request getSession();
}
