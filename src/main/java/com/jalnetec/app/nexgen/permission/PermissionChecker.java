/*
 * Queries runtime permission state for one context. It can filter a list down to the permissions
 * not yet granted, test a single permission or the fixed pair of fine location and phone state,
 * and ask whether a rationale should be shown. Each method reads the state through the support
 * library's ContextCompat or ActivityCompat, so no state is kept beyond the context.
 */
package com.jalnetec.app.nexgen.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class PermissionChecker {
    private Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns a new list holding, in input order, each entry that is not granted; every entry must
     * be a String or the cast throws ClassCastException.
     */
    public ArrayList getDeniedPermissions(ArrayList permissions){
        ArrayList deniedPermissions = new ArrayList();
        if(permissions  == null || permissions.size() < 1){
            // if no value in permissions argument, return empty arraylist
            return deniedPermissions;
        }
        for (int i = 0; i < permissions.size(); i++) {
            if (ContextCompat.checkSelfPermission(context, (String) permissions.get(i)) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions.get(i));
            }
        }
        return deniedPermissions;
    }

    /**
     * True only when both fine location and phone state are granted; if either is missing the
     * result is false.
     */
    public boolean hasLocationPhonePermissions(){
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isPermissionGranted(String permission) {
        // A null or empty name counts as not granted and is never passed to the permission check.
        if (permission == null || permission.isEmpty()) {
            return false;
        }

        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public boolean shouldShowRationale(String permission){
        // The stored context must be an Activity here; any other context makes the cast throw
        // ClassCastException.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
    }
}
