/*
 * Open source licences page: a TextPageFragment giving its own title and text resources, with OK
 * optionally handed to a FragmentCallback.
 */
package com.jalnetec.app.nexgen.license;

import com.jalnetec.app.nexgen.fragment.FragmentCallback;
import com.jalnetec.app.nexgen.fragment.TextPageFragment;
import com.vznavigator.Tablet.R;

/**
 * The open source licences page.
 */
public class LicenseFragment extends TextPageFragment {

    public void setListener(final FragmentCallback listener) {
        // After this call OK runs the callback and no longer goes back by itself; a null listener
        // fails here at the method reference.
        setOnDone(listener::onComplete);
    }

    @Override
    protected int getTitleId() {
        return R.string.IDS_LICENSES;
    }

    @Override
    protected int getTextId() {
        return R.string.IDS_LICENSES_TEXT;
    }
}
