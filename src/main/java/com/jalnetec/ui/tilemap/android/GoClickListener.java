/*
 * Starts navigation to a text bubble's place when clicked, passing the stored context and that
 * place to the home navigator.
 */
package com.jalnetec.ui.tilemap.android;

import android.content.Context;
import android.view.View;

import com.jalnetec.app.util.HomeNavigator;

/** The bubble's Go button: a route to the bubble's place. */
class GoClickListener implements View.OnClickListener {

    private final TextBubbleLayout bubble;

    private final Context context;

    GoClickListener(TextBubbleLayout bubble, Context context) {
        this.bubble = bubble;
        this.context = context;
    }

    public void onClick(View v) {
        // The place is read at click time, not when the listener is built.
        HomeNavigator.navigateTo(context, bubble.place);
    }
}
