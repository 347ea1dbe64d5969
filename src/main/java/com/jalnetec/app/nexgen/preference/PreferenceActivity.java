/*
 * Settings screen that attaches itself to the PreferenceController while it is alive. It shows a
 * custom header with a back icon and hosts a SettingsFragment in R.id.detail.
 * refreshPreferenceFragment and onConfigurationChanged forward their work to that fragment.
 */
package com.jalnetec.app.nexgen.preference;

import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.view.Menu;
import android.widget.TextView;

import com.jalnetec.app.nexgen.BaseActivity;
import com.vznavigator.Tablet.R;

public class PreferenceActivity extends BaseActivity {

    private SettingsFragment fragment;

    @Override
    public void onDestroy() {
        PreferenceController.getInstance().detachActivity(this);
        super.onDestroy();
    }

    @Override
    public void onSkipStartup() {
        PreferenceController.getInstance().attachActivity(this);
        setContentView(R.layout.preference_screen);
        hideActionBar();
        findViewById(R.id.header_back_icon).setOnClickListener(new HeaderBackClickListener(this));
        TextView header = (TextView) findView(R.id.header_title);
        header.setText(R.string.action_settings);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        fragment = new SettingsFragment();
        transaction.replace(R.id.detail, fragment,
                SettingsFragment.class.getSimpleName());
        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved, at the cost of possibly losing the transaction on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideActionBar() {
        if (getActionBar() != null) {
            getActionBar().hide();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }


    public void refreshPreferenceFragment() {
        // fragment is assigned in onSkipStartup; a call made before that throws
        // NullPointerException.
        fragment.refreshSummaries();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Runs after super so the fragment updates its padding for the new configuration.
        fragment.applyListPadding();
    }
}
