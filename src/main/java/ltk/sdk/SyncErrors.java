package ltk.sdk;

import com.jalnetec.nb.NBException;

/** The error codes that sync listeners get: 1 not reached, 4 timed out, else the server's code. */
final class SyncErrors {
    static final int NOT_REACHED = 1;
    static final int TIMEOUT = 4;

    private SyncErrors() {
    }

    static int codeOf(NBException e) {
        int code = e.getErrorCode();
        // codes below 2000 are the client's own (connection, stream); 2000 and up come from the server
        return code >= 2000 ? code : NOT_REACHED;
    }
}
