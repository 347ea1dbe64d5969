package com.jalnetec.app.atlasbook.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** The route preview's find button: back to the screen before (to find another place). */
class FindButtonClickListener implements View.OnClickListener {
    private final PreviewListView view;
    private final Context context;

    FindButtonClickListener(PreviewListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void onClick(View v) {
        ((Activity) context).onBackPressed();
    }
}
