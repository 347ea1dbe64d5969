package com.evridor.connector.dispatch;

/**
 * Receives, on the main thread, the request events that {@link NBDispatcher} hands over.
 */
public interface IAppRequestListener {

    /**
     * @param request the request the event belongs to
     * @param eventType what happened (the number the dispatching listener gives)
     * @param data the result, error or progress that came with the event
     */
    void onRequestEvent(Object request, int eventType, Object data);
}
