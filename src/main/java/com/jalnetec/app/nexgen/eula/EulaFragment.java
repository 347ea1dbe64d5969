/*
 * Licence agreement page: a TextPageFragment with the agreement's title and text, whose OK goes to
 * an EulaCallback once one is set.
 */
package com.jalnetec.app.nexgen.eula;

import com.jalnetec.app.nexgen.fragment.TextPageFragment;
import com.vznavigator.Tablet.R;

/**
 * The end user licence agreement page.
 */
public class EulaFragment extends TextPageFragment {

    public void setListener(final EulaCallback listener) {
        // Once this is set, OK runs onComplete instead of popping the back stack; a null listener
        // throws here, when the method reference is evaluated.
        setOnDone(listener::onComplete);
    }

    @Override
    protected int getTitleId() {
        return R.string.IDS_END_USER_LICENSE_AGREEMENT;
    }

    @Override
    protected int getTextId() {
        return R.string.IDS_EULA_TEXT;
    }
}
