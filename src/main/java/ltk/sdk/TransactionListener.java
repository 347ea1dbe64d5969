/*
 * Callbacks a TransactionRequest reports through. handle calls onRequestStart before it starts the
 * transaction; the other methods carry the progress, the result and the way the transaction ended.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;

/** Told of the course of a transaction run by a TransactionRequest. */
public interface TransactionListener {
    void onRequestStart(TransactionRequest request);

    void onRequestProgress(int percent, TransactionRequest request);

    void onTransaction(TransactionResult result, TransactionRequest request);

    void onRequestComplete(TransactionRequest request);

    void onRequestError(NBException error, TransactionRequest request);

    void onRequestTimedOut(TransactionRequest request);

    void onRequestCancelled(TransactionRequest request);
}
