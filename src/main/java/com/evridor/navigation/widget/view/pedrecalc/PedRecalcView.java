/*
 * View contract letting the pedestrian recalculation widget call back its presenter.
 */
package com.evridor.navigation.widget.view.pedrecalc;

import com.evridor.navigation.widget.view.Widget;

interface PedRecalcView extends Widget {
	void setNavRetryPresenter(PedRecalcPresenter presenter);
}
