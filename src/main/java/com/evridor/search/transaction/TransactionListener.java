package com.evridor.search.transaction;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link TransactionRequest}. */
public interface TransactionListener extends LTKListener {

    void onTransaction(TransactionInformation information, TransactionRequest request);
}
