/*
 * Opens the connection as a TLS socket. The trust managers are chosen from the config's TLSMODE
 * value, and setup failures are turned into SecurityException.
 */
package ltk.sdk;

import android.content.Context;

import com.jalnetec.pal.network.ConnectionRequest;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class TlsSocketFactory extends SocketConnectionBase {

	public TlsSocketFactory(ConnectionRequest config, Context ctx) throws IOException {
	    super(config, ctx);
	}

    private TrustManager[] createTrustManagers(ConnectionRequest config) {
        if ("INSECURE".equals(config.getValue("TLSMODE"))) {
            // A null trust manager array makes SSLContext.init use the default trust managers of
            // the installed providers.
            return null;
        }
        return new TrustManager[] {
            new ServerCnTrustManager(config)
        };
    }
    
    @Override
	protected void openConnection(ConnectionRequest config) throws IOException {
        SSLContext ctx;
        try {
            ctx = SSLContext.getInstance("TLS");
            ctx.init(null, createTrustManagers(config), null);
        }
        catch (NoSuchAlgorithmException nsae) {
            // A missing TLS algorithm and a key setup failure both surface as SecurityException
            // rather than IOException.
            throw new SecurityException("TLS not supported");
        }
        catch (KeyManagementException kme) {
            throw new SecurityException("KME: " + kme);
        }
        // The socket connects at creation to the host and port from the config.
        super.socket = ctx.getSocketFactory().createSocket(config.getHost(), config.getPort());		
	}
}
