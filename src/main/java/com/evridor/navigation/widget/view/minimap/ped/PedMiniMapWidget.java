/*
 * Pedestrian mini map view that offers the standard view constructor forms and passes its
 * presenter to the shared mini map base.
 */
package com.evridor.navigation.widget.view.minimap.ped;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.minimap.MiniMapWidget;

public class PedMiniMapWidget extends MiniMapWidget implements PedMiniMapPresenterView {

    public PedMiniMapWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PedMiniMapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PedMiniMapWidget(Context context) {
        super(context);
    }

    @Override
    public void setPedMiniMapPresenter(PedMiniMapPresenter pedMiniMapPresenter) {
        // Nothing is stored here; the base class receives the presenter through
        // setMiniMapPresenter.
        super.setMiniMapPresenter(pedMiniMapPresenter);
    }

}
