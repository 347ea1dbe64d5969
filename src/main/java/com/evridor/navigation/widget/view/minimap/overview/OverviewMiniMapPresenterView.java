/*
 * View contract through which an overview mini map widget receives its presenter.
 */
package com.evridor.navigation.widget.view.minimap.overview;

import com.evridor.navigation.widget.view.Widget;

interface OverviewMiniMapPresenterView extends Widget {

    void setOverviewMiniMapPresenter(OverviewMiniMapPresenter overviewMiniMapPresenter);
}
