/*
 * Preference row for highway signs that inflates its own layout and shows On or Off according to
 * the stored "highway_signs" flag, which defaults to on. It keeps the inflated view so
 * refreshSummary can update the label after the flag changes.
 */
package com.jalnetec.app.nexgen.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

public class HighwaySignPreference extends Preference {

    /**
     * The last view built by onCreateView; until then it is null and refreshSummary does nothing.
     */
    private View view;
    private Context context;

    public HighwaySignPreference(Context context) {
        super(context);
        this.context = context;
    }

    public HighwaySignPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HighwaySignPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void refreshSummary() {
        if (view != null) {
            TextView onOrOff = (TextView) view.findViewById(R.id.onOrOff);
            // Read fresh on every call, so the label follows whatever value was last stored.
            boolean highwaySignsOn = PreferenceController.getInstance().getCallback().getBoolean("highway_signs", true);
            if (highwaySignsOn) {
                onOrOff.setText(R.string.IDS_ON);
            } else {
                onOrOff.setText(R.string.IDS_OFF);
            }
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // Inflated with a null parent, so no layout params from the list are applied to the root.
        view = LayoutInflater.from(context).inflate(R.layout.highway_signs_preference, null);
        // Sets the label as soon as the row is created.
        refreshSummary();
        return view;
    }
}
