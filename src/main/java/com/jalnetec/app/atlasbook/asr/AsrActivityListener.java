package com.jalnetec.app.atlasbook.asr;

import android.app.Activity;

import com.jalnetec.app.atlasbook.core.AppContext;

/**
 * A voice screen's rows record and stop through the core's speech commands ({@link AsrCommands}).
 */
class AsrActivityListener implements AsrListener {

    private final Activity activity;

    AsrActivityListener(Activity activity) {
        this.activity = activity;
        AsrCommands.getInstance();
    }

    @Override
    public void onRecord(AsrRow row) {
        AppContext.forContext(activity).sendCommand(AsrCommands.START, new Object[] { row }, null);
    }

    @Override
    public void onStop(AsrRow row) {
        AppContext.forContext(activity).sendCommand(AsrCommands.STOP, new Object[] { row }, null);
    }
}
