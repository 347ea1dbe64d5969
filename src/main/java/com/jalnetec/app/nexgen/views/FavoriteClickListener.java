/*
 * Click handler that reports ITEM_ADD_FAVORITE to the ArrivalPanel's itemActionListener.
 */
package com.jalnetec.app.nexgen.views;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final ArrivalPanel arrivalPanel;

    FavoriteClickListener(ArrivalPanel arrivalPanel) {
        this.arrivalPanel = arrivalPanel;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read on each click; when it is null the click is ignored.
        if (this.arrivalPanel.itemActionListener != null) {
            this.arrivalPanel.itemActionListener.onItemSelected(ItemAction.ITEM_ADD_FAVORITE);
        }
    }
}
