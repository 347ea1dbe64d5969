/*
 * Presenter for the unlocked mini map that reports the MINI_MAP_UNLOCKED id and, in setWidget,
 * keeps the widget under its view interface and links it back to itself.
 */
package com.evridor.navigation.widget.view.minimap.unlocked;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

public class UnlockedMiniMapPresenter extends MiniMapPresenter {

    private UnlockedMiniMapPresenterView unlockedWidget;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MINI_MAP_UNLOCKED;
    }

    @Override
    public void setWidget(Widget widget) {
        super.setWidget(widget);
        // The cast throws ClassCastException unless the widget implements
        // UnlockedMiniMapPresenterView.
        unlockedWidget = (UnlockedMiniMapPresenterView)widget;
        unlockedWidget.setUnlockedMiniMapPresenter(this);
    }

}
