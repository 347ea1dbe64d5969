/*
 * A one-shot pre-draw callback that picks the destination line for an item view once its
 * destination name view has a measured width. It builds the line from the destination place. If
 * that text is too wide for the view's inner width, it uses the line built from the generic
 * destination string resource instead. It then shows or hides the view through setTextOrHide.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.view.ViewTreeObserver;

import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.data.Place;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.TripUtils;
import com.evridor.navigation.widget.view.utils.UiUtilities;

class DestinationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final Place destination;

    final ManeuverCode code;

    final NextManeuverItemView itemView;

    DestinationPreDrawListener(NextManeuverItemView nextManeuverItemView, Place place, ManeuverCode maneuverCode) {
        itemView = nextManeuverItemView;
        destination = place;
        code = maneuverCode;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first makes each listener run once; updateRoadNameView registers a new one
        // on every destination refresh.
        itemView.getViewTreeObserver().removeOnPreDrawListener(this);
        String name = TripUtils.getDestinationLineString(itemView.getContext(),
                destination, code);
        // The inner width is the width less both paddings: width 300 with padding 10 and 10 gives
        // 280, so a 280-pixel name already counts as too wide.
        if (UiUtilities.getTextWidth(itemView.destinationNameView, name) >= itemView.destinationNameView.getWidth()
                - itemView.destinationNameView.getPaddingLeft()
                - itemView.destinationNameView.getPaddingRight()) {
            name = TripUtils.getDestinationLineString(itemView.getContext(),
                    itemView.getResources().getString(R.string.com_evridor_navui_destination), code);
        }

        itemView.setTextOrHide(name, itemView.destinationNameView);
        // Returning true lets the pending frame draw with the new text.
        return true;
    }
}
