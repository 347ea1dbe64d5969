/*
 * Makes the tapped country the app's country and saves the don't-show-again choice, then closes
 * the dialog and the chooser.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;

/** A country picked in the chooser becomes the app's country; the chooser closes. */
class CountryChoiceListener implements DialogInterface.OnClickListener {

    private final CountrySelectActivity activity;

    CountryChoiceListener(CountrySelectActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // `which` indexes countryCodes, so the codes must be in the same order as the countries
        // the dialog lists.
        AppContext.getInstance(activity).getCountryHandler().setCountry(activity.countryCodes[which]);
        // Saves the checkbox state as it stands at the moment of choosing.
        AppSettings.getInstance(activity).setCountryChooserHidden(activity.dontShowAgain);
        dialog.dismiss();
        activity.finish();
    }
}
