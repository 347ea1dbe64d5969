/*
 * ListPreference wrapped in the Theme_Dialog theme. Its onClick skips the parent's click handling
 * and only calls notifyChanged while notifyOnClick is true, which is the default; setNotifyOnClick
 * turns that off.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.vznavigator.Tablet.R;

public class ChildListPreference extends ListPreference {
    private boolean notifyOnClick = true;

    public ChildListPreference(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.Theme_Dialog), attrs);
    }

    public void setNotifyOnClick(boolean notifyOnClick) {
        this.notifyOnClick = notifyOnClick;
    }

    public boolean isNotifyOnClick() {
        return notifyOnClick;
    }

    protected void onBindView(View view) {
        super.onBindView(view);
    }

    protected void onClick() {
        if (notifyOnClick)
            notifyChanged();
    }
}
