package com.jalnetec.app.nexgen.fragment;

import com.vznavigator.Tablet.R;

/**
 * The licences page.
 */
public class LicenseFragment extends TextPageFragment {

    public void setListener(final FragmentCallback listener) {
        setOnDone(listener::onComplete);
    }

    @Override
    protected int getTitleId() {
        return R.string.IDS_LICENSES;
    }
}
