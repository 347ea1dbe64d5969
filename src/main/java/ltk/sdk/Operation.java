package ltk.sdk;

import com.jalnetec.nb.NBEngine;

/**
 * An operation on map layers that can be started, stopped and cancelled.
 */
public abstract class Operation {

    /**
     * Always returns a MapLayerOperation, and callers see only the abstract start, stop and
     * cancel.
     */
    public static Operation create(NBEngine engine, OperationContext context) {
        return new MapLayerOperation(engine, context);
    }

    public abstract void start();

    public abstract void stop();

    public abstract void cancel();
}
