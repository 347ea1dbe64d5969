package com.jalnetec.app.atlasbook.asr;

import android.view.View;

import com.jalnetec.ab.asr.SpeechRecognitionData;
import com.jalnetec.app.atlasbook.core.AppContext;

/**
 * Looks up the address said part by part; without a city and state or a ZIP code the screen asks for
 * them (its dialog 10002).
 */
class AsrFindClickListener implements View.OnClickListener {

    private static final int DIALOG_CITY_STATE = 10002;

    private final ASRAddressActivity activity;

    AsrFindClickListener(ASRAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpeechRecognitionData[] fields = activity.collectFilledData();
        if (fields == null) {
            activity.showDialog(DIALOG_CITY_STATE);
        } else {
            AppContext.forContext(activity).sendCommand(AsrCommands.FIND, fields, null);
        }
    }
}
