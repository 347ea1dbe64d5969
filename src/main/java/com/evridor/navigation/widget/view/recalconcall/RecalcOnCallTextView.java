/*
 * Widget contract through which a presenter registers itself with its view.
 */
package com.evridor.navigation.widget.view.recalconcall;

import com.evridor.navigation.widget.view.Widget;

interface RecalcOnCallTextView extends Widget {
    void setRecalcOnCallPresenter(RecalcOnCallTextPresenter presenter);
}
