/*
 * Turns a tap on an item's header into a presenter call for the maneuver at that item's index in
 * the widget's maneuver list.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.view.View;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.ManeuverList;

class HeaderClickListener implements View.OnClickListener {

    final NextManeuverItemView itemView;

    HeaderClickListener(NextManeuverItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        ManeuverList maneuverList = itemView.widget.getManeuverList();
        // When there is no list or no maneuver at that index, nothing is reported.
        if (maneuverList != null) {
            Maneuver maneuver = maneuverList
                    .getManeuver(itemView.index);
            if (maneuver != null) {
                // While no maneuver is selected (id -1), -1 is sent instead of the tapped
                // maneuver's id.
                itemView.widget.presenter
                        .headerIsTouched(itemView.widget.mSelectedManeuverId == -1 ? -1
                                : maneuver.getManeuverID());
            }
        }
    }

}
