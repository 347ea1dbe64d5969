/*
 * Hides the explore screen's header while the main panel is in remove mode and shows it again when
 * remove mode ends. Edit mode changes are ignored.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.search.ui.widget.mainpanel.MainPanelView.OnEditModeChandeListener;

class EditModeListener implements OnEditModeChandeListener {
    final ExploreActivity activity;

    EditModeListener(ExploreActivity exploreActivity) {
        this.activity = exploreActivity;
    }

    @Override
    public void OnEditMode(boolean mode) {
    }

    @Override
    public void onRemoveMode(boolean mode) {
        if (mode) {
            this.activity.setHeaderVisible(false);
        } else {
            this.activity.setHeaderVisible(true);
        }
    }
}
