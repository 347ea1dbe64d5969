/*
 * Switch preference that persists through the PreferenceController callback and draws its own row,
 * with a title and a ToggleButton taken from R.id.title and R.id.switch1. Both onCreateView and
 * onBindView attach SwitchCheckedChangeListener to the toggle and SwitchRowClickListener to the
 * whole row, so a tap anywhere on the row flips the toggle. Writes go through persistBoolean,
 * which notifies the optional PreferenceChangeListener only when a value is actually stored.
 */
package com.jalnetec.app.nexgen.preference;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.vznavigator.Tablet.R;

public class AppSwitchPreference extends SwitchPreference {

    PreferenceChangeListener listener;

    public void setChangeListener(PreferenceChangeListener changeListener) {
        listener = changeListener;
    }


    public AppSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppSwitchPreference(Context context) {
        super(context);
    }

    public AppSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean getPersistedBoolean(boolean defaultReturnValue) {
        // Reads from the controller callback; without a key or persistence the default is returned
        // without reading.
        return shouldPersist() ?
                PreferenceController.getInstance().
                        getCallback().getBoolean(getKey(),defaultReturnValue)
                : defaultReturnValue;
    }

    @Override
    protected void notifyChanged() {
        super.notifyChanged();
    }

    @Override
    public void notifyDependencyChange(boolean disableDependents) {
        super.notifyDependencyChange(disableDependents);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView title = (TextView)view.findViewById(R.id.title);
        ToggleButton button = (ToggleButton)view.findViewById(R.id.switch1);
        title.setText(getTitle());
        // The listener is removed before setChecked so that restoring the bound state is not
        // handled as a user change.
        button.setOnCheckedChangeListener(null);
        button.setChecked(isChecked());
        button.setOnCheckedChangeListener(new SwitchCheckedChangeListener(this));
        view.setOnClickListener(new SwitchRowClickListener(this, button));
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View v = super.onCreateView(parent);
        TextView title = (TextView)v.findViewById(R.id.title);
        ToggleButton button = (ToggleButton)v.findViewById(R.id.switch1);
        title.setText(getTitle());
        button.setChecked(isChecked());
        button.setOnCheckedChangeListener(new SwitchCheckedChangeListener(this));
        v.setOnClickListener(new SwitchRowClickListener(this, button));
        return v;
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        boolean value = false;
        boolean persistedBooleanValue = false;
        boolean shouldPersist = shouldPersist();
        // Only the presence of the key is checked: a present key restores the stored value,
        // otherwise the default is applied.
        value = PreferenceController.getInstance().
                getCallback().contains(getKey());
        persistedBooleanValue = value;
        if (shouldPersist && persistedBooleanValue) {
            super.onSetInitialValue(true,null);
        } else if (defaultValue != null) {
            super.onSetInitialValue(false, defaultValue);
        }
    }

    @Override
    protected boolean persistBoolean(boolean value) {
        // Reading with !value as the default makes an absent key count as a change. Example:
        // storing true with no key reads false, so the value is written and the listener notified.
        if (shouldPersist()) {
            // Only write the value if it has changed
            if (value == getPersistedBoolean(!value)) {
                return true;
            }

            PreferenceController.getInstance().
                    getCallback().putBoolean(getKey(),value);
            if(listener != null){
                listener.onPreferenceChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean shouldPersist() {
        // Persists only when the preference is persistent and has a key; otherwise persistBoolean
        // returns false and stores nothing.
        return isPersistent() && hasKey();
    }
}
