/*
 * Screen for the highway sign option. A ToggleButton shows the stored "highway_signs" flag, which
 * defaults to on, and HighwaySwitchListener writes changes back. The whole view is rebuilt when
 * the orientation changes.
 */
package com.jalnetec.app.nexgen.preference;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ToggleButton;

import com.jalnetec.app.nexgen.BaseActivity;
import com.vznavigator.Tablet.R;

public class HighwaySignActivity extends BaseActivity {

    private int orientation;
    private ToggleButton highwaySwitch;

    private void setupViews() {
        setContentView(R.layout.highway_signs_content);
        // The orientation is remembered so onConfigurationChanged rebuilds only on an actual
        // rotation.
        orientation = getResources().getConfiguration().orientation;
        highwaySwitch = (ToggleButton) findViewById(R.id.highway_switch);
        boolean on = PreferenceController.getInstance().getCallback().getBoolean("highway_signs", true);
        if (on) {
            highwaySwitch.setChecked(true);
        } else {
            highwaySwitch.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so loading the stored value does
        // not write it back.
        highwaySwitch.setOnCheckedChangeListener(new HighwaySwitchListener(this));
        findViewById(R.id.imageView1).setOnClickListener(
                new HighwayImageClickListener(this));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (configuration.orientation != orientation) {
            // Rebuilding reloads the layout and reads the stored flag again.
            setupViews();
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }
}
