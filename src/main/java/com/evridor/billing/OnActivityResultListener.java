package com.evridor.billing;

import android.content.Intent;

/**
 * Receives the activity results that the host activity hands on (see OnActivityResultConnector),
 * for example the result of a purchase flow.
 */
public interface OnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
