package com.jalnetec.app.nexgen.preference;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evridor.common.FeatureManager;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

/**
 * Settings screen built from R.xml.preference. It is the change and click listener for its entries
 * and also the PreferenceChangeListener that the App* preferences call back into. Changes are
 * forwarded to the PreferenceController callback as well as persisted by the framework.
 */
public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener, PreferenceChangeListener {

    /**
     * Assigned in bindPreferenceListeners. It stays null when onCreate skipped loading the
     * preferences.
     */
    private AppListPreference languagePreference;
    private ListView listView;

    /**
     * Applies the warning-speed entry list for the selected distance unit. A warning level
     * stored for that unit other than "0" is set as the value and the stored level is then
     * reset to "0".
     *
     * @param generalDistance selected distance unit value, "1" for KPH, anything else for MPH
     */
    private void applyWarningSpeedUnits(Object generalDistance) {
        // The key must be declared as an AppListPreference in R.xml.preference, or this cast
        // throws.
        AppListPreference warningSpeed = (AppListPreference) findPreference("warning_speed");
        if ("1".equals(generalDistance)) {
            warningSpeed.setEntries(R.array.list_warning_speed_kph);
            // The stored per-unit level is applied at most once. After it is applied it is reset
            // to "0", so later calls keep the list's current value. Example: switching to KPH with
            // nothing stored sets the value to "15" and stores "0"; the next refresh leaves the
            // value unchanged.
            String wsKph = PreferenceController.getInstance().getCallback().getValue(
                    "warning_level_kph", "15");
            if (!wsKph.equalsIgnoreCase("0")) {
                warningSpeed.setValue(wsKph);
                PreferenceController.getInstance().getCallback().saveValue("warning_level_kph", "0");
            }
        } else {
            warningSpeed.setEntries(R.array.list_warning_speed_mph);
            String wsMph = PreferenceController.getInstance().getCallback().getValue(
                    "warning_level_mph", "10");
            if (!wsMph.equalsIgnoreCase("0")) {
                warningSpeed.setValue(wsMph);
                PreferenceController.getInstance().getCallback().saveValue("warning_level_mph", "0");
            }
        }
        // Runs after the entries and value are replaced, so the summary shows the label from the
        // new unit's list. It is null when the value is not in that list.
        warningSpeed.setSummary(warningSpeed.getEntry());
    }

    /**
     * Loads the preference XML resource into this fragment, then wires up the
     * listeners for each relevant preference.
     */
    private void loadPreferences() {
        // Must come before binding, because findPreference returns null until the hierarchy is
        // loaded.
        addPreferencesFromResource(R.xml.preference);
        bindPreferenceListeners();
    }

    /**
     * Landscape puts the wider left padding on both sides. Portrait uses the top padding on three
     * sides. Bottom padding is always 0, and any other orientation leaves the padding unchanged.
     * Requires listView to be set.
     */
    final void applyListPadding() {
        int paddingLeft = getResources().getDimensionPixelSize(
                R.dimen.preference_list_padding_left_landscape);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.preference_list_padding);
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            listView.setPadding(paddingLeft, paddingTop, paddingLeft, 0);
        } else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            listView.setPadding(paddingTop, paddingTop, paddingTop, 0);
        }
    }

    /**
     * Registers the change and click listeners for all the app preferences, removes the
     * unused navigation entries and applies the feature-access dependent enable/disable state.
     */
    private void bindPreferenceListeners() {
        languagePreference = (AppListPreference) findPreference("Language");

        // Each App* preference gets the framework listener plus setChangeListener(this), which
        // routes its interactions to onPreferenceChanged.
        findPreference("autodim_settings").setOnPreferenceChangeListener(this);
        ((AppListPreference) findPreference("autodim_settings")).setChangeListener(this);

        languagePreference.setOnPreferenceChangeListener(this);

        findPreference("general_distance").setOnPreferenceChangeListener(this);
        ((AppListPreference) findPreference("general_distance")).setChangeListener(this);

        findPreference("warning_speed").setOnPreferenceChangeListener(this);
        ((AppListPreference) findPreference("warning_speed")).setChangeListener(this);

        findPreference("route_options").setOnPreferenceClickListener(this);

        // Removing these from the "navigation" category hides them. After that, findPreference no
        // longer finds them, so they must not be looked up later.
        PreferenceCategory pc = (PreferenceCategory) findPreference("navigation");
        pc.removePreference(findPreference("highway_signs"));
        pc.removePreference(findPreference("speed_limit_signs"));
        pc.removePreference(findPreference("speed_alerts"));

        // speed_alert only has a click listener, so its changes never reach onPreferenceChange or
        // the saveValue call there.
        findPreference("speed_alert").setOnPreferenceClickListener(this);
        ((AppSwitchPreference) findPreference("speed_alert")).setChangeListener(this);

        findPreference("audio_use_phone_speaker").setOnPreferenceChangeListener(this);
        // The key must match the XML exactly. updateFeatureAvailability looks it up again.
        findPreference("audo_in_call_prompt").setOnPreferenceChangeListener(this);

        findPreference("delete_fav_settings").setOnPreferenceClickListener(this);
        findPreference("delete_recents_settings").setOnPreferenceClickListener(this);

        Preference sharePref = findPreference("share_settings");
        sharePref.setOnPreferenceClickListener(this);
        // Set here on load and again on every resume through refreshSummaries.
        sharePref.setSummary(buildShareSummary());

        findPreference("eula").setOnPreferenceClickListener(this);
        findPreference("license").setOnPreferenceClickListener(this);
        findPreference("about").setOnPreferenceClickListener(this);

        updateFeatureAvailability();
    }

    /**
     * Builds the summary text for the "Share Settings" entry based on which of the share
     * features (WiFi, Traffic) are currently enabled. Returns an empty string if neither
     * is enabled so the summary is cleared.
     */
    private String buildShareSummary() {
        // Traffic is listed first. Both enabled gives "<traffic>, <wifi>"; one enabled gives its
        // label alone; neither gives "".
        String shareSummary = "";
        if (AppContext.getInstance().isTrafficSharingEnabled() && AppContext.getInstance().isWifiSharingEnabled()) {
            String wifiLabel = getString(R.string.IDS_TRAFFIC) + ", " + getString(R.string.IDS_WIFI);
            shareSummary = wifiLabel;
        } else {
            if (AppContext.getInstance().isTrafficSharingEnabled()) {
                shareSummary = getString(R.string.IDS_TRAFFIC);
            } else if (AppContext.getInstance().isWifiSharingEnabled()) {
                shareSummary = getString(R.string.IDS_WIFI);
            }
        }
        return shareSummary;
    }

    /**
     * Enables or disables navigation-traffic-dependent preferences (warning speed, speed
     * alert, in-call prompt and use-phone-speaker) based on the user's traffic feature
     * access.
     */
    private void updateFeatureAvailability() {
        // A single feature check gates all four entries. When it is false they stay visible but
        // disabled.
        boolean trafficAvailable = FeatureAccess.getInstance().isFeatureEnabled(
                FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC);

        findPreference("warning_speed").setEnabled(trafficAvailable);
        findPreference("speed_alert").setEnabled(trafficAvailable);
        findPreference("audo_in_call_prompt").setEnabled(trafficAvailable);
        findPreference("audio_use_phone_speaker").setEnabled(trafficAvailable);
    }

    /**
     * Called by the list and switch preferences this fragment registered with;
     * forwards to {@link AppContext#onPreferenceInteraction()}.
     */
    @Override
    public void onPreferenceChanged() {
    	AppContext.getInstance().onPreferenceInteraction();
    }

    /**
     * Refreshes the preference summaries to reflect the currently stored values.
     * Updates the share settings summary, the warning speed units summary, and
     * re-checks feature availability.
     */
    public void refreshSummaries() {
        // Nothing to refresh when onCreate skipped loadPreferences, since these lookups do not resolve.
        Preference sharePref = findPreference("share_settings");
        if (sharePref == null) {
            return;
        }
        sharePref.setSummary(buildShareSummary());

        AppListPreference distancePref = (AppListPreference) findPreference("general_distance");
        // Reapplies the unit list for the stored distance value, which also consumes any pending
        // per-unit warning level.
        applyWarningSpeedUnits(distancePref.getValue());
        updateFeatureAvailability();
    }

    /**
     * Initializes the fragment and, if the required permissions are granted, loads the
     * preference hierarchy from the XML resource and binds their listeners.
     * @param savedInstanceState the previously saved instance state, or null
     *                           on first creation
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionChecker permissionChecker = new PermissionChecker(this.getActivity());
        // Checked only at creation. Permissions granted later do not load the preferences until
        // the fragment is created again.
        if (permissionChecker.hasLocationPhonePermissions()) {
            loadPreferences();
        }
    }

    /**
     * Inflates the fragment view and applies custom padding, divider, and selector
     * styling to the list view inside it.
     * @param inflater  the layout inflater
     * @param container the parent view from the Activity hierarchy, or null
     * @param savedInstanceState the previously saved instance state, or null
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The list that the default PreferenceFragment layout provides. It must be assigned before
        // applyListPadding runs.
        listView = (ListView) view.findViewById(android.R.id.list);
        applyListPadding();

        listView.setDivider(getResources().getDrawable(R.drawable.preference_list_divider));
        listView.setDividerHeight(getResources()
                .getDimensionPixelSize(R.dimen.preference_item_divider_height));
        listView.setSelector(R.drawable.list_item_selector);

        return view;
    }

    /**
     * Updates the summary text of an {@link AppListPreference} when a new value is
     * selected, updates the warning-speed units when the distance unit changes, and
     * forwards every change to the callback of {@link PreferenceController}.
     * @return true to allow the preference change to be persisted
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference instanceof AppListPreference) {
            AppListPreference listPref = (AppListPreference) preference;
            // findIndexOfValue returns -1 for a value that is not in the list. The summary is then
            // cleared instead of indexing out of range.
            if (listPref.findIndexOfValue((String) newValue) != -1) {
                int prefIndex = listPref.findIndexOfValue((String) newValue);
                CharSequence[] entries = listPref.getEntries();
                preference.setSummary(entries[prefIndex]);
            } else {
                preference.setSummary("");
            }
        }

        // Only a general_distance change reapplies the warning-speed units. It passes newValue
        // because the stored value is not yet updated while this listener runs.
        if (!preference.getKey().equals("Language") && preference.getKey().equals("general_distance")) {
            applyWarningSpeedUnits(newValue);
        }

        // Every change, including Language, goes to the callback. Precondition: setCallback has
        // been called on the controller.
        PreferenceController.getInstance().getCallback().saveValue(preference.getKey(), newValue);
        // Returning true also lets the framework persist the value.
        return true;
    }

    /**
     * Forwards preference click events to the callback of {@link PreferenceController}.
     * @return true to get the event consumed
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        PreferenceController.getInstance().getCallback().onPreferenceClicked(preference.getKey());
        return true;
    }

    /**
     * Refreshes preference summaries when the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the share dialog or elsewhere show up in the
        // summaries.
        refreshSummaries();
    }
}
