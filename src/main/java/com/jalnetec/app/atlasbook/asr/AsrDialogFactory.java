/*
 * Builds the three session dialogs on the activity. Each one reads the AsrCommands singleton when
 * it is created, so it shows the session as it was at that call and not any later change. All
 * three share one title, and a missing session value falls back to a default instead of reaching
 * the builder as null.
 */
package com.jalnetec.app.atlasbook.asr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.vznavigator.Tablet.R;

/**
 * The voice screen's session dialogs, from what the speech session holds ({@link AsrCommands}): why it
 * failed, the phrases to choose from (the choice goes back as the 40004 command), and the phrase heard.
 */
class AsrDialogFactory implements AsrDialogProvider {

    final Activity activity;
    final Context context;
    final Handler handler;

    AsrDialogFactory(Activity activity, Context context, Handler handler) {
        this.activity = activity;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public Dialog createSpeechErrorDialog() {
        // A null error shows the general recording-error text instead.
        String error = AsrCommands.getInstance().getError();
        return new AlertDialog.Builder(activity).setTitle(R.string.IDS_ASR_TITLE)
                .setMessage(error != null ? error : context.getString(R.string.ASR_RECORDING_ERROR))
                .setPositiveButton(R.string.IDS_OK, null).create();
    }

    @Override
    public Dialog createSpeechOptionsDialog() {
        String[] choices = AsrCommands.getInstance().getChoices();
        // Null choices become an empty array, so the dialog still opens, just with no rows.
        return new AlertDialog.Builder(activity).setTitle(R.string.IDS_ASR_TITLE)
                .setItems(choices != null ? choices : new String[0], new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index into choices: tapping the third phrase
                        // sends 2.
                        AppContext.forContext(activity).sendCommand(AsrCommands.CHOOSE,
                                new Object[] { Integer.valueOf(which) }, null);
                    }
                }).create();
    }

    @Override
    public Dialog createSpeechResultDialog() {
        String result = AsrCommands.getInstance().getResult();
        // A missing result shows an empty message.
        return new AlertDialog.Builder(activity).setTitle(R.string.IDS_ASR_TITLE)
                .setMessage(result != null ? result : "").setPositiveButton(R.string.IDS_OK, null).create();
    }
}
