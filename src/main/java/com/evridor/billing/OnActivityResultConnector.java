package com.evridor.billing;

import android.app.Activity;

/**
 * Implemented by a host activity: billing screens bind a listener for the activity's results
 * (null unbinds it).
 */
public interface OnActivityResultConnector {

    void bindOnActivityResult(Activity activity, OnActivityResultListener listener);
}
