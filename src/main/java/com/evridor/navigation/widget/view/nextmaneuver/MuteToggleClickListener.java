/*
 * Flips mute through the presenter, then sets the toggle's audio on or off image to match.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.view.View;

import com.evridor.navigation.ui.R;

class MuteToggleClickListener implements View.OnClickListener {

    final NextManeuverItemView itemView;

    MuteToggleClickListener(NextManeuverItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        itemView.widget.presenter.toggleMute();
        // The state is read back after toggling rather than flipped locally, so the icon follows
        // whatever state the presenter ends up in.
        itemView.audioToggle.setImageResource(
                itemView.widget.presenter.getNavuiContext().isMuted() ?
                        R.drawable.com_evridor_navui_nextmaneuver_audio_off :
                        R.drawable.com_evridor_navui_nextmaneuver_audio_on);
    }

}
