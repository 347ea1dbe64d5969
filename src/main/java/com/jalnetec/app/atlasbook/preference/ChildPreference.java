package com.jalnetec.app.atlasbook.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.vznavigator.Tablet.R;

/**
 * By default when this Preference is clicked, it will notify any listeners that this Preference
 * has changed. {@link #setNotifyOnClick(boolean)} can be used to turn off this behavior.
 */
public class ChildPreference extends Preference {
    private boolean notifyOnClick = true;

    public ChildPreference(Context context, AttributeSet attrs) {
        // The context is wrapped in the dialog theme so this preference's views are inflated with
        // that style.
        super(new ContextThemeWrapper(context, R.style.Theme_Dialog), attrs);
    }

    /**
     * Sets whether this Preference, when clicked, should notify any listeners to tell them that
     * this Preference has changed.
     * 
     * @param notifyOnClick
     *            Whether this Preference should notify when clicked.
     */
    public void setNotifyOnClick(boolean notifyOnClick) {
        this.notifyOnClick = notifyOnClick;
    }

    /**
     * Whether this Preference will notify when this Preference is clicked.
     * 
     * @return Whether this Preference will notify when clicked.
     * @see #setNotifyOnClick(boolean)
     */
    public boolean isNotifyOnClick() {
        return notifyOnClick;
    }

    /**
     * Only delegates to the base binding; there is no custom binding here.
     */
    protected void onBindView(View view) {
        super.onBindView(view);
    }

    /**
     * Handles click events. If {@link #isNotifyOnClick()} returns true, then this will notify
     * that this Preference has changed.
     */
    protected void onClick() {
        // notifyChanged makes the preference hierarchy rebind this item's views.
        if (notifyOnClick)
            notifyChanged();
    }
}
