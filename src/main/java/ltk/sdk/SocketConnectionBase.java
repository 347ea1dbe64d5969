/*
 * Base for socket-backed connections on Android: the constructor calls the subclass's
 * openConnection, which must set socket, and then records the connection id from the network
 * details. Streams are handed out through forwarding wrappers, and failures on close are logged
 * instead of thrown.
 */
package ltk.sdk;

import android.content.Context;
import android.util.Log;

import com.jalnetec.pal.network.ConnectionRequest;
import com.jalnetec.pal.network.SocketConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

abstract class SocketConnectionBase implements SocketConnection {
    protected Context context;
    protected Socket socket;
    private String tag = "AndroidSocketConnection";
    private String connectionId;

    public SocketConnectionBase(ConnectionRequest request, Context context) throws IOException {
        Log.i(tag, "[create]");
        this.context = context;
        // openConnection runs inside this constructor, before the subclass's field initializers,
        // so it can rely only on the request, the context and this base's fields.
        this.openConnection(request);
        this.connectionId = AndroidNetwork.getInstance(this.context).getDetails();
    }

    @Override
    public InputStream openInputStream() throws IOException {
        return new ForwardingInputStream(this.socket.getInputStream());
    }

    abstract protected void openConnection(ConnectionRequest request) throws IOException;

    @Override
    public OutputStream openOutputStream() throws IOException {
        return new ForwardingOutputStream(this.socket.getOutputStream());
    }

    @Override
    public void close() {
        try {
            this.socket.close();
        } catch (IOException e) {
            Logger.logException(e, 1125899906842624L);
        }
    }

    @Override
    public String getConnectionId() {
        return this.connectionId;
    }
}
