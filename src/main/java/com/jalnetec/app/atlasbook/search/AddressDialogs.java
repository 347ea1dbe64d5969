package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;

import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/**
 * The address list's dialogs: "did you mean" (the other addresses found), and the help on the address
 * line and on city/state/ZIP when an address can't be resolved.
 */
class AddressDialogs {
    private final AddressResultList list;

    AddressDialogs(AddressResultList list) {
        this.list = list;
    }

    Dialog createDidYouMeanDialog() {
        return message(R.string.IDS_DID_YOU_MEAN);
    }

    Dialog createAddressLineHelpDialog() {
        return message(R.string.IDS_ENTER_AN_ADDRESS);
    }

    Dialog createCityStateZipHelpDialog() {
        return message(R.string.IDS_NO_RESULTS_FOUND);
    }

    private Dialog message(int text) {
        return DialogFactory.createAlertBuilder(list, true).setMessage(text).setPositiveButton(R.string.IDS_OK, null)
                .create();
    }
}
