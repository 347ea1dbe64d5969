/*
 * Widget contract through which the RTS tooltip widget receives its presenter.
 */
package com.evridor.navigation.widget.view.tooltips;

import com.evridor.navigation.widget.view.Widget;

interface RTSTooltipsView
    extends Widget
{
    public void setTooltipsPresenter(RTSTooltipsPresenter rtsTooltipsPresenter);
}
