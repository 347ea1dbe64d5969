/*
 * Runs a runtime permission request as an activity of its own. The launching intent carries the
 * permission names and an optional rationale, and permissions that are already granted are
 * dropped. The rest are requested directly, or after a rationale dialog whose OK button sends the
 * request. The system answer arrives in onRequestPermissionsResult, which either finishes quietly
 * or shows a blocking dialog that finishes on OK or Back. The helper listener classes reach back
 * through the package-private hostActivity and requestCode fields.
 */
package com.jalnetec.app.nexgen.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jalnetec.app.nexgen.logging.AlertDialogBuilder;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {

    private String rationale;
    private ArrayList requestedPermissions;
    Activity hostActivity;
    int requestCode;
    private ArrayList deniedPermissions;
    private ArrayList grantResults;
    /**
     * Starts true and is only ever cleared, so one denied result keeps it false for the rest of
     * this instance.
     */
    private boolean allGranted = true;

    public static final String PERMISSIONS_KEY = "permissions";
    public static final String RATIONALE_KEY = "rationale";
    public static final String RESULTS_KEY = "results";


    @Override
    public void onCreate(Bundle savedInstance) {
        // Assigned first so the dialogs and listeners created during onCreate have an Activity to
        // work with.
        hostActivity = this;
        super.onCreate(savedInstance);
        Bundle bundle = getIntent().getExtras();

        // The intent must carry extras holding a list under PERMISSIONS_KEY; without one, the loop
        // in requestMissingPermissions throws NullPointerException.
        requestedPermissions = bundle.getStringArrayList(PERMISSIONS_KEY);
        // The rationale is optional: null or empty skips the dialog and requests at once.
        rationale = bundle.getString(RATIONALE_KEY);


        requestMissingPermissions();
        setContentView(R.layout.fragment_splash);
        getWindow().setWindowAnimations(0);
    }

    /**
     * Only permissions not already granted are requested, and the request is sent from the OK
     * button of the rationale dialog, or at once without a rationale. With none missing the
     * activity finishes.
     */
    public void requestMissingPermissions() {
        deniedPermissions = new ArrayList();

        for (String val : (ArrayList<String>)
                requestedPermissions) {
            if (ContextCompat.checkSelfPermission(PermissionsActivity.this, val) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(val);
            }
        }

        if (deniedPermissions.size() > 0) {
            // Passing a presized String[] makes toArray return a String[]; the cast is needed only
            // because the list is a raw ArrayList.
            String[] permissionsArray = (String[])
                    deniedPermissions.toArray(new String[deniedPermissions.size()]);

            if(rationale != null && !rationale.isEmpty()){
                AlertDialogBuilder alertDialog = new AlertDialogBuilder(hostActivity)
                        .setMessage(rationale)
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.IDS_OK),
                                new PermissionRequestClickListener(this, permissionsArray));

                // The key listener gives Back a way out: it finishes the activity without
                // requesting anything.
                alertDialog.setOnKeyListener(new RationaleKeyListener(this));
                alertDialog.build().show();
            } else {
                ActivityCompat.requestPermissions(this, permissionsArray, requestCode);
            }
        } else {
            finish();
            // Zero for both animations closes the activity with no transition.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Only granted codes are collected; any other code clears allGranted. Example: results
        // {GRANTED, DENIED} keep one entry and leave allGranted false.
        this.grantResults = new ArrayList(grantResults.length);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                this.grantResults.add(grantResults[i]);
            } else {
                allGranted = false;
            }
        }

        // Any denial shows a dialog whose OK button and Back key both finish the activity; nothing
        // here asks for the permission again.
        if(!allGranted){
            AlertDialogBuilder alertDialog = new AlertDialogBuilder(hostActivity)
                    .setMessage(getResources().getString(R.string.IDS_DUE_TO_INSUFFICIENT))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.IDS_OK),
                            new FinishOnClickListener(this));
            alertDialog.setOnKeyListener(new InsufficientPermissionKeyListener(this));
            alertDialog.build().show();
        } else {
            finish();
            // Zero for both animations closes the activity with no transition.
            overridePendingTransition(0, 0);
        }
    }
}
