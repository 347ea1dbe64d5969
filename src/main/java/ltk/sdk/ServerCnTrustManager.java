/*
 * Wraps the platform's default X509 trust manager and adds a host check. A server chain must pass
 * the default validation, and then the first common name of its first certificate must end with
 * the TLS_SERVER_CN value from the connection configuration. Client checks and accepted issuers
 * come straight from the default manager.
 */
package ltk.sdk;

import com.jalnetec.pal.network.ConnectionRequest;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class ServerCnTrustManager implements X509TrustManager {

    private X509TrustManager defaultTrustManager;
    private ConnectionRequest          config;

    ServerCnTrustManager(ConnectionRequest config) {
        this.config = config;
        defaultTrustManager = loadDefaultTrustManager();
    }

    private X509TrustManager loadDefaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                 TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store; anything
            // other than exactly one X509TrustManager, or a factory error, becomes a
            // SecurityException from the constructor.
            tmf.init((KeyStore)null);
            TrustManager[] tms = tmf.getTrustManagers();
            if (tms.length != 1 || !(tms[0] instanceof X509TrustManager)) {
                throw new SecurityException("more than one trust manager");
            }
            return (X509TrustManager)tms[0];
        } catch (KeyStoreException e) {
            throw new SecurityException("KSE: " + e);
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException("NSAE: " + e);
        }
    }

    private void checkServerName(X509Certificate cert)
            throws CertificateException {
        
        String[] cns =  CertificateUtils.getCommonNames(cert);

        String server = config.getValue("TLS_SERVER_CN");
        
        // The check fails when no server name is configured, when the certificate has no common
        // name, or when the first name does not end with the configured text. It is a plain suffix
        // test, so a CN "a.b.c" passes for the setting "b.c" and also for "c".
        if (server == null || "".equals(server) ||  cns == null || cns.length < 1 ||
                    !cns[0].endsWith(server)) {
            throw new CertificateException("NBI - server CN check failed");
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
        // just do default trust managers verification
        defaultTrustManager.checkServerTrusted(chain, authType);
        // then check the common name of the first certificate
        checkServerName(chain[0]);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }
}
