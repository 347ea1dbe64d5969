package com.evridor.navigation.widget.view.navretry;

import android.widget.PopupWindow;

/**
 * Listens to the dismiss event of the navigation retry dialog.
 */
class NavRetryDismissListener implements PopupWindow.OnDismissListener{
    final NavRetryWidget widget;
    
    NavRetryDismissListener(NavRetryWidget widget){
        this.widget = widget;
    }
    @Override
    public void onDismiss() {
        // Any dismissal not marked by retryNow ends the trip. The flag keeps it to one END_TRIP
        // per show.
        if(!widget.userDismissed){
        widget.userDismissed = true;
        widget.presenter.endTrip();
        }
    }
}
