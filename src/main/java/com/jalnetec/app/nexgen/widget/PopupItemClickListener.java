/*
 * Dismisses the menu popup first, then passes the click arguments to the popup's item listener, so
 * the chosen action runs with the menu already closed.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final MenuPopup menuPopup;

    PopupItemClickListener(MenuPopup m) {
        menuPopup = m;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        menuPopup.dismiss();
        menuPopup.itemListener.onItemSelected(parent, view, position, id);
    }
}
