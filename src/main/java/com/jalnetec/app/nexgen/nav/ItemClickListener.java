package com.jalnetec.app.nexgen.nav;

import android.view.View;
import android.widget.CheckBox;

import com.vznavigator.Tablet.R;

/**
 * Row position maps to a layer: 0 traffic, 1 satellite, 2 Doppler, 3 favorites.
 */
class ItemClickListener implements View.OnClickListener {
    final CheckableListAdapter adapter;
    final int position;

    ItemClickListener(CheckableListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // enable starts true and is cleared when the layer is on, so each click inverts the layer's
        // current state.
        boolean enable = true;
        // The checkbox is touched only for positions 0 to 3; other rows skip straight to the
        // refresh.
        CheckBox cb = (CheckBox) v.findViewById(R.id.checkbox);
        // Toggle the layer at this row and reflect the new state in the checkbox
        switch (this.position) {
            case 0:
                if (this.adapter.session.isTrafficEnabled()) {
                    enable = false;
                }
                this.adapter.session.setTrafficEnabled(enable);
                // The checkbox is reread from the session rather than set from enable, so it shows
                // the state the session actually holds.
                cb.setChecked(this.adapter.session.isTrafficEnabled());
                break;
            case 1:
                if (this.adapter.session.isSatelliteEnabled()) {
                    enable = false;
                }
                this.adapter.session.setSatelliteEnabled(enable);
                cb.setChecked(this.adapter.session.isSatelliteEnabled());
                break;
            case 2:
                if (this.adapter.session.isDopplerEnabled()) {
                    enable = false;
                }
                this.adapter.session.setDopplerEnabled(enable);
                cb.setChecked(this.adapter.session.isDopplerEnabled());
                break;
            case 3:
                if (this.adapter.session.isFavoritesLayerEnabled()) {
                    enable = false;
                }
                this.adapter.session.setFavoritesLayerEnabled(enable);
                cb.setChecked(this.adapter.session.isFavoritesLayerEnabled());
                break;
        }
        // Runs for every position, including rows that toggle nothing.
        this.adapter.navigator.viewsDialog.refresh();
    }
}
