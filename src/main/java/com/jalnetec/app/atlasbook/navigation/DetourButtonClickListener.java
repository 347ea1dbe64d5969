package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** A comparison row's details button: the directions of its trip (row 0 the current one, else the detour). */
class DetourButtonClickListener implements View.OnClickListener {
    private final DetourCompareView view;

    DetourButtonClickListener(DetourCompareView view) {
        this.view = view;
    }

    public void onClick(View button) {
        view.showTrip(((Integer) button.getTag()).intValue() == 0);
    }
}
