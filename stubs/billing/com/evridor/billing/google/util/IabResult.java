/*
 * Stand-in for Google Play in-app billing (the vendored helper the app calls; Google Play itself
 * can't be had here). See IabHelper.
 */
package com.evridor.billing.google.util;

/** The outcome of a billing operation: response 0 is success. */
public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
