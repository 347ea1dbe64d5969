package ltk.sdk;

import android.content.Context;

import com.jalnetec.pal.core.IConnectionHandler;
import com.jalnetec.pal.network.Connection;
import com.jalnetec.pal.network.HttpConnection;

import java.io.IOException;
import java.net.URI;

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

    /** An HTTP POST to the address (30 s timeout). */
    @Override
    public Connection openConnection(URI address) throws IOException {
        return new HttpConnection(address.toString(), null, 30000, true);
    }
}
