/*
 * Click handler that asks the owning main panel to request the contacts permission.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final MainPanelFragment panel;

    ActionClickListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.requestContactsPermission();
    }
}
