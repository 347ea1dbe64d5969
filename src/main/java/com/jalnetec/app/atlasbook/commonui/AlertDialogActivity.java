/*
 * Activity that exists only to host one dialog, chosen in onCreate from its intent: with the
 * location_service extra true it runs the location check, otherwise it shows an info dialog built
 * entirely from extras. It registers itself with AlertDialogHelper before showing anything.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

public class AlertDialogActivity extends BaseDialogActivity
{
    private final int infoDialogId = 0;
    private final int confirmDialogId = 1;

    @Override
    public void requireLocation(boolean attemptResolution, Runnable onSuccess)
    {
        // Unlike the base version this runs on the calling thread. When location is off, the
        // action is parked in pendingAction and the yes/no dialog is shown; otherwise the activity
        // finishes first and then runs the action. A null onSuccess leaves any earlier
        // pendingAction in place.
        if (attemptResolution && !isLocationEnabled())
        {
            // if location is not availbale, show dialog, run pending action
            // while return from dialog
            if (onSuccess != null)
                super.pendingAction = onSuccess;
            showLocationDialog();
        }
        else
        {
            finish();
            if (onSuccess != null)
            {
                onSuccess.run();
            }
        }

    }

    @Override
    protected void showLocationDialog()
    {
        showDialog(confirmDialogId);
    }

    @Override
    protected void runPendingAction()
    {
        // finish comes before the base call, which runs the parked action only if location is now
        // enabled and then clears it.
        finish();
        super.runPendingAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AlertDialogHelper.setDialogActivity(this);
        boolean needCheckLocation = false;
        if (getIntent().getExtras() != null)
        {
            needCheckLocation = getIntent().getExtras().getBoolean("location_service", false);
        }

        if (needCheckLocation)
        {
            requireLocation(true, new LocationGrantedTask(this));
        }
        else
        {
            showDialog(infoDialogId);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        final Dialog d;
        if (id == infoDialogId)
        {
            AlertDialog.Builder builder;
            // Extras drive the dialog: message is the text, and alertdialog_cancelable defaults to
            // false.
            builder = DialogFactory.createBuilder(this, true).setMessage(getIntent().getStringExtra("message")).setCancelable(
                getIntent().getBooleanExtra("alertdialog_cancelable", false));
            AlertDialog alert = builder.create();
            d = alert;
            
            // btn1 and btn2 hold string resource ids; 0, the default when absent, means that
            // button is not added, so an intent with neither gives a dialog with no buttons.
            if (getIntent().getIntExtra("btn1", 0) != 0)
            {
                alert.setButton(getResources().getString(getIntent().getIntExtra("btn1", 0)), new FirstButtonListener(this));
            }

            if (getIntent().getIntExtra("btn2", 0) != 0)
            {
                alert.setButton2(getResources().getString(getIntent().getIntExtra("btn2", 0)), new SecondButtonListener(this));
            }
            alert.setOnCancelListener(new AlertCancelListener(this));

        }
        else if (id == confirmDialogId)
        {
            AlertDialog.Builder builder;
            builder = DialogFactory.createBuilder(this);
            builder.setPositiveButton(R.string.IDS_YES, new ConfirmYesListener(this)).setNegativeButton(R.string.IDS_NO, new ConfirmNoListener(this))
                .setOnCancelListener(new ConfirmCancelListener(this));
            d = builder.create();
        }
        else
            d = super.onCreateDialog(id);

        return d;
    }
}
