/*
 * Supplies the privacy policy's title and body string resources to the shared text page and sends
 * its done action to a fragment callback.
 */
package com.jalnetec.app.nexgen.policy;

import com.jalnetec.app.nexgen.fragment.FragmentCallback;
import com.jalnetec.app.nexgen.fragment.TextPageFragment;
import com.vznavigator.Tablet.R;

/**
 * The privacy policy page.
 */
public class PolicyFragment extends TextPageFragment {

    public void setListener(final FragmentCallback listener) {
        // The listener must not be null, because the method reference is evaluated here and throws
        // on a null receiver.
        setOnDone(listener::onComplete);
    }

    @Override
    protected int getTitleId() {
        return R.string.IDS_PRIVACY_POLICY;
    }

    @Override
    protected int getTextId() {
        return R.string.IDS_PRIVACY_POLICY_TEXT;
    }
}
