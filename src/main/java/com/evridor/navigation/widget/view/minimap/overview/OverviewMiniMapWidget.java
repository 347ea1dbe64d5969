/*
 * Overview mini map view that offers the standard view constructor forms and hands its presenter
 * to the shared mini map base class.
 */
package com.evridor.navigation.widget.view.minimap.overview;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.minimap.MiniMapWidget;

public class OverviewMiniMapWidget extends MiniMapWidget implements OverviewMiniMapPresenterView {

    public OverviewMiniMapWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OverviewMiniMapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewMiniMapWidget(Context context) {
        super(context);
    }

    
    @Override
    public void setOverviewMiniMapPresenter(OverviewMiniMapPresenter overviewMiniMapPresenter) {
        // Nothing is stored here; the presenter reaches the base class as a plain mini map
        // presenter.
        super.setMiniMapPresenter(overviewMiniMapPresenter);
    }

}
