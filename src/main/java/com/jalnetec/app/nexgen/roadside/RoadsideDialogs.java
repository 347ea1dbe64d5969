package com.jalnetec.app.nexgen.roadside;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.vznavigator.Tablet.R;

/**
 * The dialogs of a roadside request: waiting while the location is sent, then sent or failed.
 * State changes are posted to the activity's handler, so callers on other threads can send them.
 */
class RoadsideDialogs {

    static final int DIALOG_WAITING = 3927451;
    static final int DIALOG_SENT = 3927452;
    static final int DIALOG_FAILED = 3927453;

    final RoadsideAssistanceActivity activity;

    RoadsideDialogs(RoadsideAssistanceActivity activity) {
        this.activity = activity;
    }

    /**
     * The request is now in state; finalState is the state at which its dialogs close. Before
     * sent or failed the waiting dialog shows; args[0], when given, is the failure's error code.
     */
    void sendStateMessage(final int state, final int finalState, final Object[] args) {
        activity.handler.post(new Runnable() {
            public void run() {
                activity.removeDialog(DIALOG_WAITING);
                if (state >= finalState) {
                    activity.removeDialog(DIALOG_SENT);
                    activity.removeDialog(DIALOG_FAILED);
                } else if (state == RoadsideAssistanceActivity.STATE_SENT) {
                    activity.showDialog(DIALOG_SENT);
                } else if (state == RoadsideAssistanceActivity.STATE_FAILED) {
                    activity.showDialog(DIALOG_FAILED);
                } else {
                    activity.showDialog(DIALOG_WAITING);
                }
            }
        });
    }

    Dialog getWaitingDialog() {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.IDS_ROADSIDE_SENDING));
        dialog.setCancelable(false);
        return dialog;
    }

    Dialog getSentDialog() {
        return new AlertDialog.Builder(activity).setMessage(R.string.IDS_ROADSIDE_SENT)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }

    /** Its OK button asks for a fix again and sends once more. */
    Dialog getFailedDialog() {
        return new AlertDialog.Builder(activity).setMessage(R.string.IDS_ROADSIDE_FAILED)
                .setPositiveButton(R.string.IDS_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startRoadsideRequest(true);
                    }
                }).setNegativeButton(R.string.IDS_CANCEL, null).create();
    }
}
