package com.jalnetec.app.atlasbook.preference;

import android.app.Activity;
import android.view.Window;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

/**
 * The settings screens' own title bar: install() asks the window for a custom title before the
 * content is set, setTitle shows the layout's title text.
 */
class TitleHelper {
    private final Activity activity;
    private final int layoutId;
    private boolean installed;

    TitleHelper(Activity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    void install() {
        installed = activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    void setTitle(String title) {
        activity.setTitle(title);
        if (installed) {
            activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, layoutId);
            TextView text = (TextView) activity.findViewById(R.id.pref_fake_title);
            if (text != null) {
                text.setText(title);
            }
        }
    }
}
