package com.jalnetec.app.atlasbook.feature;

import android.view.KeyEvent;
import android.view.View;

/** Back in the promotion code field asks, as Back on the screen does. */
class BackKeyListener implements View.OnKeyListener {

    private final BundlePriceListActivity activity;

    BackKeyListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && activity.onKeyDown(keyCode, event);
    }
}
