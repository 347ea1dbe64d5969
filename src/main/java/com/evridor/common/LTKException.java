package com.evridor.common;

import com.jalnetec.nb.NBException;

/**
 * The exception that SDK listeners receive. It wraps the internal {@link NBException} and reports
 * its error code.
 */
public class LTKException extends Exception implements LTKObject {

    private static final long serialVersionUID = 1L;

    private final NBException internalException;

    /**
     * @param internalExceptionObject an NBException; anything else throws ClassCastException
     */
    public LTKException(Object internalExceptionObject) {
        this((NBException) internalExceptionObject);
    }

    public LTKException(NBException exception) {
        super(exception == null ? null : exception.getMessage(), exception);
        this.internalException = exception;
    }

    /**
     * @return the error code of the wrapped exception, 0 when there is none
     */
    public int getErrorCode() {
        return internalException == null ? 0 : internalException.getErrorCode();
    }

    /**
     * Same as {@link #getErrorCode()}.
     */
    public int getCode() {
        return getErrorCode();
    }

    public Object getInternalObject() {
        return internalException;
    }
}
