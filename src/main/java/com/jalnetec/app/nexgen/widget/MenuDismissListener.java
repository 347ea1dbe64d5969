/*
 * Clears the footer's menuShowing flag when the popup closes, so the next menu press can open a
 * new popup.
 */
package com.jalnetec.app.nexgen.widget;

import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {
    final FooterWrapper footerWrapper;

    MenuDismissListener(FooterWrapper footerWrapper) {
        this.footerWrapper = footerWrapper;
    }

    @Override
    public void onDismiss() {
        footerWrapper.menuShowing = false;
    }
}
