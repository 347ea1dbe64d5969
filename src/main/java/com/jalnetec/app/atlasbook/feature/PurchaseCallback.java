/*
 * Carries the server's purchase reply onto the UI thread: success swaps the validating dialog for
 * the upgrade dialog, and failure records the error and shows the error dialog.
 */
package com.jalnetec.app.atlasbook.feature;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.nb.NBException;

/** The answer of the server to the purchase: bought, the congratulations show; refused, the error shows. */
class PurchaseCallback implements ActivityCallback {

    private final BundlePriceListActivity activity;

    PurchaseCallback(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestId, Object result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.removeDialog(BundlePriceListActivity.VALIDATING_DIALOG_ID);
                activity.showDialog(BundlePriceListActivity.UPGRADE_DIALOG_ID);
            }
        });
    }

    public void onError(int requestId, final Exception error) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.removeDialog(BundlePriceListActivity.VALIDATING_DIALOG_ID);
                // Any failure that is not an NBException becomes an internal-error NBException
                // with its message, so validationError holds one type for the error dialog.
                activity.validationError = error instanceof NBException ? (NBException) error
                        : new NBException(NBException.INTERNAL_ERROR, error.getMessage());
                // Removing first makes showDialog build the error dialog anew with this error
                // instead of reusing one created for an earlier error.
                activity.removeDialog(BundlePriceListActivity.ERROR_DIALOG_ID);
                activity.showDialog(BundlePriceListActivity.ERROR_DIALOG_ID);
            }
        });
    }
}
