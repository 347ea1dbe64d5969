/*
 * Presenter for the pedestrian mini map that reports the MINI_MAP_PED id and, in setWidget, links
 * the widget back to itself; all other behaviour is inherited from MiniMapPresenter.
 */
package com.evridor.navigation.widget.view.minimap.ped;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

public class PedMiniMapPresenter extends MiniMapPresenter {

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MINI_MAP_PED;
    }

    @Override
    public void setWidget(Widget widget) {
        super.setWidget(widget);
        PedMiniMapPresenterView presenterView = (PedMiniMapPresenterView)widget;
        presenterView.setPedMiniMapPresenter(this);
    }

}
