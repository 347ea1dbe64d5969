package com.evridor.connector.dispatch;

import ltk.sdk.AppRequestBase;

/**
 * Moves request events from the worker threads to the main thread: each event is posted with
 * {@link MainLoopPosting} and given there to the listener of its dispatching object, in the order
 * put.
 */
public final class NBDispatcher {

    private static final NBDispatcher DISPATCHER = new NBDispatcher();

    private NBDispatcher() {
    }

    public static NBDispatcher getDispatcher() {
        return DISPATCHER;
    }

    public void putNBRequestEvent(final Object request, final AppRequestBase target,
            final int eventType, final Object data) {
        MainLoopPosting.getInstance().post(new Runnable() {
            public void run() {
                target.getListener().onRequestEvent(request, eventType, data);
            }
        });
    }
}
