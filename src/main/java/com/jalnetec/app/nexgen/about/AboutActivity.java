/*
 * Builds the about screen in code rather than from a layout: a padded vertical column with a
 * title, the application's label and a line holding the installed version.
 */
package com.jalnetec.app.nexgen.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.nexgen.BaseActivity;
import com.vznavigator.Tablet.R;

/**
 * About screen (menu "About", settings "About"): the application's name and installed version.
 */
public class AboutActivity extends BaseActivity {
    TextView versionText;

    @Override
    public void setUpContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels: at density 2.0 the padding is 32 px, with the cast dropping
        // any fraction.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(R.string.IDS_ABOUT);
        title.setTextSize(22);
        root.addView(title);

        TextView name = new TextView(this);
        // Shows the label declared for the application, as the package manager loads it.
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        root.addView(name);

        versionText = new TextView(this);
        versionText.setText(getString(R.string.IDS_VERSION) + " " + getVersionName());
        root.addView(versionText);
        setContentView(root);
    }

    String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName may be absent from the package; in that case the numeric versionCode is
            // shown instead, so the line ends with, for example, "12".
            return info.versionName != null ? info.versionName : String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the version line shows only the label text
            // followed by a trailing space.
            return "";
        }
    }
}
