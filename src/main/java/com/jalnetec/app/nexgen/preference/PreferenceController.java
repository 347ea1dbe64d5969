package com.jalnetec.app.nexgen.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.place.PlaceList;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.about.AboutActivity;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.license.LicenseFragment;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.callbacks.PreferenceActions;
import com.jalnetec.app.nexgen.resources.callbacks.PreferenceListener;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsModule;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.vznavigator.Tablet.R;

/**
 * Singleton that links the settings UI to the currently attached PreferenceActivity and the
 * registered PreferenceListener. Dialogs and screens are opened from the attached activity.
 */
public class PreferenceController implements PreferenceActions {

    private final String TAG = "PreferenceUIController";
    /**
     * Package-visible so ShareSettingsListener can reach it. It is null while no activity is
     * attached. showEula, showLicense and showShareSettings use it without a null check.
     */
    PreferenceActivity activity;
    /**
     * Null until setCallback is called. SettingsFragment dereferences it on every change.
     */
    private PreferenceListener callback;
    private static PreferenceController instance;
    private FavoriteList favoriteList;
    private PlaceList recentList;

    private PreferenceController() { }

    /**
     * Returns the singleton instance of {@code PreferenceController}, creating it
     * on first access. Access is synchronized to make it thread-safe.
     *
     * @return the shared controller instance
     */
    public static synchronized PreferenceController getInstance() {
        // Created lazily. Synchronization keeps concurrent first calls from creating two
        // instances.
        if (instance == null) {
            instance = new PreferenceController();
        }

        return instance;
    }

    /**
     * Deletes all of the users favorites by clearing the {@link FavoriteList} and
     * syncing the status. Shows a toast notification once the deletion is complete.
     */
    final void deleteFavorites() {
        // Fetched again on every call. A null list means nothing is cleared and no toast is shown.
        favoriteList = PlaceUtil.getFavoriteList(AppNavigator.getInstance().getNavigationController().getContext());
        if (favoriteList != null) {
            favoriteList.clear();
            // Runs after clear, so the sync sees the emptied list.
            favoriteList.syncStatus();
            // Uses the attached activity. This method is reached only from the dialog built while
            // an activity was attached.
            Toast.makeText(activity, activity.getResources().getString(R.string.IDS_ALL_FAVORITE_DELETED), Toast.LENGTH_SHORT).show();
        }
        Nimlog.log(TAG, "No Favorites");
    }

    /**
     * Deletes all of the users recent search locations by clearing the {@link PlaceList}
     * recents list and syncing the status. Shows a toast notification once the deletion
     * is complete.
     */
    final void deleteRecents() {
        // A new recents proxy is created on every call. A null proxy means nothing is cleared and
        // no toast is shown.
        recentList = DataFactory.instance().createRecentListProxy();
        if (recentList != null) {
            recentList.clear();
            recentList.syncStatus();
            Toast.makeText(activity, activity.getResources().getString(R.string.IDS_ALL_RECENTS_DELETED), Toast.LENGTH_SHORT).show();
        }
        Nimlog.log(TAG, "No Recents");
    }

    @Override
    // Sets the callback to receive preference related responses.
    public void setCallback(PreferenceListener listener) {
        callback = listener;
    }

    /**
     * Attaches a given {@link PreferenceActivity} to this controller.
     *
     * @param activity the {@code PreferenceActivity} to attach
     */
    synchronized void attachActivity(PreferenceActivity activity) {
        // Synchronized with detachActivity. The most recent attach wins.
        this.activity = activity;
    }

    /**
     * Returns the currently registered {@link PreferenceListener} callback.
     *
     * @return the preference listener, or null if none has been set
     */
    public PreferenceListener getCallback() {
        return callback;
    }

    /**
     * The settings screen's values (the app's default shared preferences).
     */
    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext());
    }

    /**
     * Detaches the currently attached {@link PreferenceActivity} from this controller,
     * but only if the given activity matches the one currently attached.
     *
     * @param activity the {@code PreferenceActivity} to detach
     */
    synchronized void detachActivity(PreferenceActivity activity) {
        // Clears only if the same instance is attached. A stale activity detaching after a newer
        // one attached leaves the newer one in place.
        if (this.activity != null && this.activity == activity) {
            this.activity = null;
        }
    }

    // Shows the Preference screen.
    @Override
    public void showPreferenceScreen() {
        // Launches from the main activity on the stack, because no PreferenceActivity needs to be
        // attached yet. If there is none, only the log line runs.
        Activity correctActivity = ActivityStack.getInstance().getMainActivity();

        Nimlog.log(TAG, "[showPreferenceScreen] - getMainActivity() is null : " + (correctActivity == null));
        if (correctActivity != null) {
            Intent i = new Intent(correctActivity, PreferenceActivity.class);
            correctActivity.startActivity(i);
        }
    }

    /**
     * Opens the highway signs screen.
     */
    @Override
    public void showHighwaySigns() {
        // Does nothing while no activity is attached.
        if (activity != null) {
            Intent intent = new Intent(activity, HighwaySignActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the route options screen.
     */
    @Override
    public void showRouteOptions() {
        if (activity != null) {
            RouteOptionsModule.getInstance().showRouteOptions(activity);
        }
    }

    // Shows the EULA screen.
    @Override
    public void showEula() {
        // Requires an attached activity whose layout holds R.id.eula_containter. Adding to the
        // back stack lets Back return to the settings.
        EulaFragment fragment = new EulaFragment();
        FragmentTransaction fragmentTrans = activity.getFragmentManager()
                .beginTransaction();

        fragmentTrans.replace(R.id.eula_containter, fragment, EulaFragment.class.getSimpleName());
        fragmentTrans.addToBackStack(null);
        fragmentTrans.commit();
    }

    // Shows the Open Source License screen.
    @Override
    public void showLicense() {
        
        LicenseFragment fragment = new LicenseFragment();
        FragmentTransaction fragmentTrans = activity.getFragmentManager()
                .beginTransaction();

        // Shares the EULA container, so showing one replaces the other.
        fragmentTrans.replace(R.id.eula_containter, fragment, LicenseFragment.class.getSimpleName());
        fragmentTrans.addToBackStack(null);
        fragmentTrans.commit();
    }

    /**
     * Opens the about screen.
     */
    @Override
    public void showAbout() {
        if (activity != null) {
            Intent intent = new Intent(activity, AboutActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Shows a confirmation dialog asking the user if they are sure they want to delete
     * all of their favorites. If the user confirms, {@link #deleteFavorites()} is called.
     */
    @Override
    public void confirmDeleteFavorites() {
        if (activity != null) {

            // Not cancelable, so only Yes or No closes it. No dismisses it without a listener.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.IDS_DELETE_FAVORITES_TITLE))
            .setCancelable(false)
            .setPositiveButton(R.string.IDS_YES,
                    new FavoritesDeleteListener(this))
                        .setNegativeButton(R.string.IDS_NO, null);

            AlertDialog alert = builder.create();
            // Colors are applied after show(), once the dialog views exist.
            alert.show();
            // set title color
            TextView alertTitle;
            // The framework title id is resolved by name and may be missing in some themes, hence
            // the null check.
            alertTitle = (TextView) alert.findViewById(activity.getResources()
                    .getIdentifier("android:id/alertTitle", null, null));
            if (alertTitle != null) {
                alertTitle.setTextColor(ContextCompat.getColor(activity, R.color.dialog_title));
            }
            //set button color
            if (Build.VERSION.SDK_INT >= 21) {
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.dialog_button));
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.dialog_button));
            }
        }
    }

    /**
     * Shows a confirmation dialog asking the user if they are sure they want to delete
     * all of their recent search locations. If the user confirms, {@link #deleteRecents()}
     * is called.
     */
    @Override
    public void confirmDeleteRecents() {
        if (activity != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.IDS_DELETE_RECENTS_TITLE))
            .setCancelable(false)
                .setPositiveButton(R.string.IDS_YES, 
                    new RecentsDeleteListener(this))
                        .setNegativeButton(R.string.IDS_NO, null);

            AlertDialog alert = builder.create();
            alert.show();
            // set title color
            TextView alertTitle;
            alertTitle = (TextView) alert.findViewById(activity.getResources()
                    .getIdentifier("android:id/alertTitle", null, null));
            if (alertTitle != null) {
                alertTitle.setTextColor(ContextCompat.getColor(activity, R.color.dialog_title));
            }
            //set button color
            if (Build.VERSION.SDK_INT >= 21) {
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.dialog_button));
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.dialog_button));
            }
        }
    }

    /**
     * Lets the user choose whether to share wifi info and traffic info.
     */
    @Override
    public void showShareSettings() {
        // Requires an attached activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View layout = activity.getLayoutInflater().inflate(R.layout.shared_settings_layout, null);

        // ShareSettingsListener takes the WiFi and traffic boxes in that order.
        final CheckBox wifiCheckBox = (CheckBox) layout.findViewById(R.id.cb_share_wifi);
        final CheckBox trafficCheckBox = (CheckBox) layout.findViewById(R.id.cb_share_traffic);
        wifiCheckBox.setChecked(AppContext.getInstance().isWifiSharingEnabled());
        trafficCheckBox.setChecked(AppContext.getInstance().isTrafficSharingEnabled());

        builder.setTitle(activity.getResources().getString(R.string.IDS_SHARE_SETTINGS)).setCancelable(false)
        .setView(layout)
        .setPositiveButton(android.R.string.ok, new ShareSettingsListener(this, wifiCheckBox,
            trafficCheckBox))
                .setNegativeButton(android.R.string.cancel, null);

        AlertDialog alert = builder.create();
        alert.show();

        // set title color
        TextView alertTitle;
        alertTitle = (TextView) alert.findViewById(activity.getResources().getIdentifier(
                "android:id/alertTitle", null, null));
        if (alertTitle != null) {
            alertTitle.setTextColor(activity.getResources().getColor(R.color.dialog_title));
        }
        
        // set button color
        if (Build.VERSION.SDK_INT >= 21) {
            // button1, button2 and button3 are the framework ids for the positive, negative and
            // neutral buttons. Any that are absent are skipped.
            Button positiveButton = (Button) alert.findViewById(activity.getResources().getIdentifier(
                    "android:id/button1", null, null));
            if (positiveButton != null) {
                positiveButton.setTextColor(activity.getResources().getColor(R.color.dialog_button));
            }
            Button negativeButton = (Button) alert.findViewById(activity.getResources().getIdentifier(
                    "android:id/button2", null, null));
            if (negativeButton != null) {
                negativeButton.setTextColor(activity.getResources().getColor(R.color.dialog_button));
            }
            Button neutralButton = (Button) alert.findViewById(activity.getResources().getIdentifier(
                    "android:id/button3", null, null));
            if (neutralButton != null) {
                neutralButton.setTextColor(activity.getResources().getColor(R.color.dialog_button));
            }
        }
    }
}
