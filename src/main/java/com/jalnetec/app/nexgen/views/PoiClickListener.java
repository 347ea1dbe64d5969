/*
 * Click handler that reports ITEM_SHOW_POI to the ArrivalPanel's itemActionListener.
 */
package com.jalnetec.app.nexgen.views;

import android.view.View;

class PoiClickListener implements View.OnClickListener {
    final ArrivalPanel arrivalPanel;

    PoiClickListener(ArrivalPanel arrivalPanel) {
        this.arrivalPanel = arrivalPanel;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read on each click; when it is null the click is ignored.
        if (this.arrivalPanel.itemActionListener != null) {
            this.arrivalPanel.itemActionListener.onItemSelected(ItemAction.ITEM_SHOW_POI);
        }
    }
}
