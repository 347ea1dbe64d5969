/*
 * Reacts to skip gestures from the traffic detail sliding layout, while next gestures are ignored.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.views.MarqueeListener;

class DetailPanelListener implements MarqueeListener {

    final TrafficDetailPanel owner;

    DetailPanelListener(final TrafficDetailPanel trafficDetailPanel) {
        this.owner = trafficDetailPanel;
    }

    @Override
    public void onNext() {
        //intentionally empty
    }

    @Override
    public void onSkip() {
        // fullView comes from the isOffRoute flag passed to showIncident and is reset by hide(),
        // so a normal panel closes through the navigation controller while a full view only hides
        // itself.
        if (!owner.fullView) {
            AppNavigator.getInstance().getNavigationController().closeTrafficDetail();
        } else {
            owner.hide();
        }
    }

}
