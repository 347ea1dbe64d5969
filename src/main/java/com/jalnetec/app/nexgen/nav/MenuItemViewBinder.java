/*
 * Binds layer rows for SimpleAdapter by handling the checkbox, the row container and the name
 * label itself, and leaves every other view to SimpleAdapter's default binding.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

class MenuItemViewBinder implements SimpleAdapter.ViewBinder {
    final NavigationWrapper navigator;

    MenuItemViewBinder(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    /**
     * Returning true tells SimpleAdapter the view is bound, and false falls back to its default
     * handling. For the checkbox and row ids, data must be a Boolean or the cast fails.
     */
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        boolean result = false;
        switch (view.getId()) {
            case R.id.checkbox:
                ((CheckBox) view).setChecked(((Boolean) data).booleanValue());
                result = true;
                break;
            case R.id.view_item:
                // If data is true, the info view is hidden and the checkbox and row are enabled;
                // if false, the info view is shown and both are disabled.
                view.findViewById(R.id.view_info).setVisibility(((Boolean) data).booleanValue() ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.checkbox).setEnabled(((Boolean) data).booleanValue());
                view.setEnabled(((Boolean) data).booleanValue());
                result = true;
                break;
            case R.id.view_name:
                ((TextView) view).setText(textRepresentation);
                result = true;
                break;
        }
        return result;
    }
}
