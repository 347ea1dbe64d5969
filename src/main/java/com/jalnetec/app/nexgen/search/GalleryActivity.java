/*
 * Shows a full-screen gallery built in code from the image URLs passed in the IMAGE_URLS_EXTRA
 * string array, once permissions pass. Item clicks go to GalleryItemClickListener together with
 * the view, and the left arrow goes to GalleryCloseClickListener. It extends plain Activity, not
 * BaseActivity.
 */
package com.jalnetec.app.nexgen.search;

import android.app.Activity;
import android.os.Bundle;

import com.evridor.search.ui.widget.gallery.GalleryView;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;

public class GalleryActivity extends Activity {
    public static final String IMAGE_URLS_EXTRA = "image_urls";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new PermissionChecker(this).hasLocationPhonePermissions()) {
            GalleryView galleryView = new GalleryView(getApplicationContext());
            setContentView(galleryView);
            // The view is set as content before initialize here, unlike the category screens,
            // which initialize first.
            galleryView.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
            // getStringArrayExtra returns null when the extra is absent, and that null is what
            // loadData receives.
            galleryView.loadData(getIntent().getStringArrayExtra(IMAGE_URLS_EXTRA));
            galleryView.setOnItemClickListener(new GalleryItemClickListener(this, galleryView));
            galleryView.setOnLeftArrowClickListener(new GalleryCloseClickListener(this));
        }
    }
}
