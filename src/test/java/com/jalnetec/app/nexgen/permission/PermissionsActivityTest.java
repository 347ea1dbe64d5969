/*
 * Tests that PermissionsActivity, started with a permission list and a rationale text in its
 * intent, shows a rationale dialog first and has a permission request on record once that dialog's
 * positive button is pressed. askAfterRationale drives the screen to that point for both tests.
 * Each test then feeds a result to onRequestPermissionsResult and checks when the screen finishes:
 * at once if every entry is granted, or only after a second dialog is confirmed if one is denied.
 */
package com.jalnetec.app.nexgen.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    /**
     * The two permissions put in the intent; each grant array below has one result per entry here,
     * in the same order.
     */
    private static final String[] ASKED = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE };

    /**
     * Builds the activity through setup so the rationale dialog is already showing, confirms it,
     * then idles the main looper so work posted by the click runs before the caller reads the last
     * permission request.
     */
    private PermissionsActivity askAfterRationale() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionsActivity.class)
                .putStringArrayListExtra(PermissionsActivity.PERMISSIONS_KEY, new ArrayList<String>(Arrays.asList(ASKED)))
                .putExtra(PermissionsActivity.RATIONALE_KEY, "needs location");
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        // Fails here if a rationale text in the intent produced no dialog.
        assertNotNull(rationale);
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void grantedPermissionsCloseTheScreen() {
        PermissionsActivity activity = askAfterRationale();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request must carry exactly the permissions from the intent, in their order.
        assertArrayEquals(ASKED, request.requestedPermissions);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeniedPermissionExplainsBeforeClosing() {
        PermissionsActivity activity = askAfterRationale();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        // One denial among two grants keeps the screen open; it finishes only after the explaining
        // dialog's positive button is clicked and the looper has idled.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
