package com.jalnetec.app.atlasbook.preference;

import android.view.KeyEvent;
import android.view.View;

/** Back on the city list asks to confirm the chosen maps, as Done does. */
class CityListKeyListener implements View.OnKeyListener {
    private final CityListActivity activity;

    CityListKeyListener(CityListActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.showDialog(CityListActivity.SELECTED_MAP_DIALOG);
            return true;
        }
        return false;
    }
}
