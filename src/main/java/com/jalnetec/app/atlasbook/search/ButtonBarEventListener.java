package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** Told which button of a ButtonBar was pressed: index is the 0-based button tag. */
public interface ButtonBarEventListener {
    void onButtonClick(View button, int index);
}
