/*
 * Sets the audio toggle before each draw from the presenter's mute state. When muted it shows the
 * mute icon; otherwise it hides the toggle with INVISIBLE, which keeps the toggle's space in the
 * layout.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.view.View;
import android.view.ViewTreeObserver;

import com.evridor.navigation.ui.R;

class MuteIconPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final NextManeuverItemView itemView;

    MuteIconPreDrawListener(NextManeuverItemView nextManeuverItemView) {
        itemView = nextManeuverItemView;
    }

    @Override
    public boolean onPreDraw() {
        if (itemView.widget.presenter.getNavuiContext().isMuted()) {
            itemView.audioToggle.setVisibility(View.VISIBLE);
            itemView.audioToggle
                    .setImageResource(R.drawable.com_evridor_navui_header_icon_mute);
        } else {
            itemView.audioToggle.setVisibility(View.INVISIBLE);
        }
        // The listener stays registered, so this check repeats before every draw; true lets the
        // frame proceed.
        return true;
    }
}
