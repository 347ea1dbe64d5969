package ltk.sdk;

/** A loyalty handler that sends the request for the parameters it is given. */
public interface ResponseHandler {
    void attachHandler(ClippingsParameters parameters);
}
