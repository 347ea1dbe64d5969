/*
 * Routes a selected custom menu item by its id: two ids launch extra items through ActionHelper
 * with the navigator's context, and every other id goes to the app controller's performAction.
 */
package com.jalnetec.app.nexgen.nav;

import com.jalnetec.app.nexgen.logging.ActionHelper;
import com.jalnetec.app.nexgen.search.AppNavigator;

class MenuActionHandler implements ActionListener {
    final NavigationWrapper navigator;

    MenuActionHandler(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onMenuItemSelected(CustomNavMenuItem item) {
        // Ids 100000 and 100001 are handled locally; all others go to the controller
        if (item.getId() == 100000) {
            ActionHelper.launchFirstExtraItem(this.navigator.context);
        } else if (item.getId() == 100001) {
            ActionHelper.launchSecondExtraItem(this.navigator.context);
        } else {
            // Receives the ids that NavMenuListener builds, for example 1 for End Trip and 2 for
            // Route Options.
            AppNavigator.getInstance().getNavigationController().performAction(item.getId());
        }
    }
}
