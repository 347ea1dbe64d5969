package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

/** Back on the country chooser: the country stays as it was; the chooser closes. */
class CountryCancelListener implements DialogInterface.OnCancelListener {

    private final CountrySelectActivity activity;

    CountryCancelListener(CountrySelectActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
