package com.jalnetec.app.nexgen.nav;

import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.views.ItemAction;
import com.jalnetec.app.nexgen.views.ItemActionListener;

/**
 * Maps toolbar item actions to controller action codes; any item not listed below is ignored.
 */
class ToolbarItemListener implements ItemActionListener {
    final NavigationWrapper navigator;

    ToolbarItemListener(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onItemSelected(ItemAction item) {
        switch (item) {
            case ITEM_SHARE_DESTINATION:
                // Code 5 is the same id as the Share item in the planning-state menu.
                AppNavigator.getInstance().getNavigationController().performAction(5);
                return;
            case ITEM_ADD_FAVORITE:
                AppNavigator.getInstance().getNavigationController().performAction(12);
                // The arrival panel is refreshed right after the add-favorite action is performed;
                // the other two actions leave it as it is.
                this.navigator.arrivalPanel.refresh();
                return;
            case ITEM_SHOW_POI:
                AppNavigator.getInstance().getNavigationController().performAction(20);
                return;
            default:
                return;
        }
    }
}
