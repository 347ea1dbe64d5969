/*
 * Widget contract through which the TBT tooltip widget receives its presenter.
 */
package com.evridor.navigation.widget.view.tooltips;

import com.evridor.navigation.widget.view.Widget;

interface TBTTooltipsView
    extends Widget
{
    public void setTooltipsPresenter(TBTTooltipsPresenter rtsTooltipsPresenter);
}
