package ltk.sdk;

import android.content.Context;

import com.jalnetec.pal.core.IConnectionHandler;

/** The platform's connection handler; it keeps the settings (listener) it was last handed. */
class AndroidConnectionHandler implements IConnectionHandler {
    private final Context context;
    private HandlerConfig listener;

    AndroidConnectionHandler(Context context) {
        this.context = context;
    }

    synchronized void setListener(HandlerConfig listener) {
        this.listener = listener;
    }
}
