/*
 * View contract through which the RTS mini map widget receives its presenter.
 */
package com.evridor.navigation.widget.view.minimap.rts;

import com.evridor.navigation.widget.view.Widget;

interface RTSMiniMapPresenterView extends Widget {
    
    void setRTSMiniMapPresenter(RTSMiniMapPresenter rtsMiniMapPresenter);
    
}
