package com.jalnetec.app.atlasbook.asr;

/**
 * The address screen's rows (street, city, state, ZIP) record and stop like the other voice rows.
 */
class AsrAddressListener extends AsrActivityListener {

    AsrAddressListener(ASRAddressActivity activity) {
        super(activity);
    }
}
