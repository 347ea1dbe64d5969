package com.jalnetec.app.atlasbook.asr;

import android.app.Dialog;

/**
 * Makes a voice screen's dialogs about the speech session: its error, the phrases to choose from, and
 * the result.
 */
interface AsrDialogProvider {

    Dialog createSpeechErrorDialog();

    Dialog createSpeechOptionsDialog();

    Dialog createSpeechResultDialog();
}
