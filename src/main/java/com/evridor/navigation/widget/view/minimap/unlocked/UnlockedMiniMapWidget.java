/*
 * Unlocked mini map view that offers the standard view constructor forms and hands its presenter
 * to the shared mini map base.
 */
package com.evridor.navigation.widget.view.minimap.unlocked;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.minimap.MiniMapWidget;

public class UnlockedMiniMapWidget extends MiniMapWidget implements UnlockedMiniMapPresenterView {

    public UnlockedMiniMapWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UnlockedMiniMapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlockedMiniMapWidget(Context context) {
        super(context);
    }

    @Override
    public void setUnlockedMiniMapPresenter(UnlockedMiniMapPresenter unlockedMiniMapPresenter) {
        // Nothing is stored here; the base class receives the presenter through
        // setMiniMapPresenter.
        super.setMiniMapPresenter(unlockedMiniMapPresenter);
    }

}
