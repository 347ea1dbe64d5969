/*
 * Defines the checked exception thrown by location calls, which carries an integer error code set
 * at construction and read with getErrorCode. A static helper, mapErrorCode, translates a raw code
 * and consults the CompressionFactory feature check for 42.
 */
package com.jalnetec.nb.location;

import ltk.sdk.CompressionFactory;

public class NBLocationException extends Exception {

    private static final long serialVersionUID     = 1L;

    public static final int   ERROR_SUCCESS    = 0;

    public static final int    INTERNAL_SERVER_ERROR    = 4003;

    public static final int    ERROR_SERVICE_UNAVAILABLE      = 9030;

    public static final int    ERROR_NOT_SUPPORTED            = 9031;

    public static final int    ERROR_TIMEOUT                  = 9032;

    public static final int    ERROR_PERMISSION_DENIED        = 9033;

    public static final int    ERROR_SESSION_EXPIRED          = 9035;

    /**
     * It has the same value as INTERNAL_SERVER_ERROR (4003), so mapping an internal error gives
     * back 4003.
     */
    private static final int   ERROR_INTERNAL           = 4003;

    public static final int    ERROR_INVALID_REQUEST    = 2000;

    public static final int    ERROR_NO_NETWORK         = 9001;

    /**
     * It shares 2000 with ERROR_INVALID_REQUEST, so callers cannot tell these two apart by code.
     */
    public static final int    ERROR_REQUEST_FAILED     = 2000;

    private int                mErrorCode               = ERROR_SUCCESS;

    public static int mapErrorCode(int errorCode) {
        int error = errorCode;
        boolean isLicenseValid = CompressionFactory.getInstance().isEnabled(42);
        if (!isLicenseValid) {
            switch (errorCode) {
            case ERROR_SERVICE_UNAVAILABLE:
                error = ERROR_SERVICE_UNAVAILABLE;
                break;
            case ERROR_TIMEOUT:
                error = ERROR_NOT_SUPPORTED;
                break;
            }
        }
        // Only a result equal to 4003 takes this branch. Every other path returns the argument
        // unchanged: 9032 with 42 disabled sets error to 9031, and the method still returns 9032.
        if (error == ERROR_INTERNAL) {
            return INTERNAL_SERVER_ERROR;
        }else {               
            return errorCode;
        }
    }
    
    /**
     * Constructor of NBLocationException.
     * 
     * @param errorCode The error code
     */
    public NBLocationException(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * Return the error code.
     * 
     * @return the error code inside the object.
     */
    public int getErrorCode() {
        return mErrorCode;
    }
}
