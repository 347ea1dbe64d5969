package com.evridor.common.data;

import com.evridor.common.LTKObject;

import ltk.sdk.TransactionError2;

/**
 * The error a transaction (such as redeeming a coupon) ended with: its code, detailed code and
 * description. It wraps a {@link TransactionError2}.
 */
public class TransactionError implements LTKObject {

    private final TransactionError2 internalError;

    /**
     * @param internalErrorObject a TransactionError2; anything else throws ClassCastException
     */
    public TransactionError(Object internalErrorObject) {
        internalError = (TransactionError2) internalErrorObject;
    }

    public Object getInternalObject() {
        return internalError;
    }

    public Long getCode() {
        return internalError.getCode();
    }

    public Long getDetailedCode() {
        return internalError.getDetailedCode();
    }

    public String getDescription() {
        return internalError.getDescription();
    }
}
