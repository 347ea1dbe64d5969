/*
 * Shows images one at a time from the IMAGE_URLS_EXTRA string array, starting at
 * SELECTED_INDEX_EXTRA, once permissions pass. The left arrow goes to
 * ImageSwitcherCloseClickListener. It extends plain Activity and takes its extras from the
 * launching intent.
 */
package com.jalnetec.app.nexgen.search;

import android.app.Activity;
import android.os.Bundle;

import com.evridor.search.ui.widget.gallery.ImageSwitcherView;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;

public class ImageSwitcherActivity extends Activity {
    public static final String IMAGE_URLS_EXTRA = "image_urls";
    /**
     * Zero-based position in the URL array of the first image shown.
     */
    public static final String SELECTED_INDEX_EXTRA = "selected_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new PermissionChecker(this).hasLocationPhonePermissions()) {
            ImageSwitcherView imageSwitcherView = new ImageSwitcherView(getApplicationContext());
            setContentView(imageSwitcherView);
            imageSwitcherView.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
            // The index defaults to 0 when absent. Example: an index of 2 with five URLs opens on
            // the third URL.
            imageSwitcherView.loadData(getIntent().getStringArrayExtra(IMAGE_URLS_EXTRA), getIntent().getIntExtra(SELECTED_INDEX_EXTRA, 0));
            imageSwitcherView.setOnLeftArrowClickListener(new ImageSwitcherCloseClickListener(this));
        }
    }
}
