/*
 * Guards a single running transaction. handle makes a TransactionRequestListener for the
 * parameters, tells the listener the request started, then starts it. release or cancelRequest
 * clears the active slot so another handle may follow. Every method that touches the slot is
 * synchronized on the request.
 */
package ltk.sdk;

import com.jalnetec.nb.NBContext;

/** Runs one transaction at a time with the server and reports it to its listener. */
public class TransactionRequest {
    private final TransactionListener listener;
    private TransactionRequestListener active;

    public TransactionRequest(TransactionListener listener, NBContext context) {
        if (listener == null) {
            throw new IllegalArgumentException("Transaction listener cannot be null");
        }
        if (context == null || !context.isValid()) {
            throw new IllegalArgumentException("Invalid Context");
        }
        this.listener = listener;
    }

    public synchronized void handle(TransactionParameters parameters) {
        // A second handle before release or cancelRequest throws instead of queuing.
        if (active != null) {
            throw new IllegalStateException("Another request is in progress");
        }
        active = new TransactionRequestListener(listener, this, parameters);
        listener.onRequestStart(this);
        active.start();
    }

    /** Called once the transaction has ended, whatever the outcome. */
    synchronized void release() {
        active = null;
    }

    public synchronized boolean isRequestInProgress() {
        return active != null;
    }

    public synchronized void cancelRequest() {
        if (active != null) {
            active.cancel();
            // The slot is cleared here as well, so a new transaction may begin right after
            // cancelling.
            active = null;
        }
    }
}
