package com.evridor.search.transaction;

import com.evridor.common.data.Coupon;
import com.evridor.common.data.TransactionError;

/** The server's answer to a {@link TransactionRequest}: the coupon, or why it was refused. */
public interface TransactionInformation {

    Coupon getCoupon();

    /** Null when the server accepted the transaction. */
    TransactionError getTransactionError();
}
