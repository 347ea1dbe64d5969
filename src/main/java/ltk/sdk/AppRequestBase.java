package ltk.sdk;

import com.evridor.connector.dispatch.IAppRequestListener;

/**
 * A listener of the lower layer that hands its events to an app listener through
 * {@link com.evridor.connector.dispatch.NBDispatcher}.
 */
public class AppRequestBase {

    private final IAppRequestListener listener;

    public AppRequestBase(IAppRequestListener listener) {
        this.listener = listener;
    }

    public IAppRequestListener getListener() {
        return listener;
    }
}
