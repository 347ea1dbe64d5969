/*
 * View contract through which an unlocked mini map widget receives its presenter.
 */
package com.evridor.navigation.widget.view.minimap.unlocked;

import com.evridor.navigation.widget.view.Widget;

interface UnlockedMiniMapPresenterView extends Widget {

    void setUnlockedMiniMapPresenter(UnlockedMiniMapPresenter unlockedMiniMapPresenter);

}
