/*
 * View contract through which a pedestrian mini map widget receives its presenter.
 */
package com.evridor.navigation.widget.view.minimap.ped;

import com.evridor.navigation.widget.view.Widget;

interface PedMiniMapPresenterView extends Widget{
    void setPedMiniMapPresenter(PedMiniMapPresenter pedMiniMapPresenter);
}
