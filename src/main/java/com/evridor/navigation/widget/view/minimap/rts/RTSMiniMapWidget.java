/*
 * RTS mini map view that offers the standard view constructor forms and passes its presenter to
 * the shared mini map base class.
 */
package com.evridor.navigation.widget.view.minimap.rts;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.minimap.MiniMapWidget;

public class RTSMiniMapWidget extends MiniMapWidget implements RTSMiniMapPresenterView {

    public RTSMiniMapWidget(Context context) {
        super(context);
    }


    public RTSMiniMapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public RTSMiniMapWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the base class, so configuration changes are handled exactly as in
        // MiniMapWidget.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void setRTSMiniMapPresenter(RTSMiniMapPresenter rtsMiniMapPresenter) {
        // Nothing is stored here; the presenter reaches the base class through
        // setMiniMapPresenter.
        super.setMiniMapPresenter(rtsMiniMapPresenter);

    }

}
