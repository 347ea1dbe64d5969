package com.evridor.search.ui.widget.explore2;

import com.evridor.common.FeatureStatusListener;

import java.util.List;

/**
 * Rebuilds the grid on every feature update, whatever the list holds.
 */
class ExploreView$6 implements FeatureStatusListener {
    final ExploreView owner;

    ExploreView$6(ExploreView explore) {
        owner = explore;
    }

    @Override
    public void onFeaturesUpdated(List featuresToEnable) {
        owner.refresh();
    }
}
