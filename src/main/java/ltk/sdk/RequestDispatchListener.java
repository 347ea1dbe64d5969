package ltk.sdk;

/** Takes a selection together with the request it belongs to. */
public interface RequestDispatchListener {
    void sendRequest(ResultData selection, DispatchedRequest key);
}
