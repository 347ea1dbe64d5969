package com.jalnetec.app.nexgen.credential;

/**
 * The two credentials the app can reach the server with, each written "token.HOST[:PORT]". The
 * server is the one the System property {@code navigator.server} names ("HOST:PORT"); without
 * it, this machine.
 */
public class CredentialManager {

    /** The System property that names the server. */
    public static final String SERVER_PROPERTY = "navigator.server";

    private static final String FIRST_TOKEN = "nexgen1";
    private static final String SECOND_TOKEN = "nexgen2";
    private static final String LOCAL_SERVER = "localhost";

    private static CredentialManager instance;

    public static synchronized CredentialManager getInstance() {
        if (instance == null) {
            instance = new CredentialManager();
        }
        return instance;
    }

    /** The first or the second credential, for the server named by the setting. */
    public String getCredential(boolean first) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0) {
            server = LOCAL_SERVER;
        }
        return (first ? FIRST_TOKEN : SECOND_TOKEN) + "." + server;
    }
}
