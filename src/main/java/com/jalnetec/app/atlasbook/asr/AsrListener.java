package com.jalnetec.app.atlasbook.asr;

/**
 * Told when the user asks a voice row to record, or to stop recording.
 */
interface AsrListener {

    void onRecord(AsrRow row);

    void onStop(AsrRow row);
}
