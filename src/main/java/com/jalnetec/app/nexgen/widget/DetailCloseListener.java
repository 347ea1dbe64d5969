/*
 * Handles the traffic detail close button by asking the navigation controller to close the detail;
 * the owning panel is not consulted.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.jalnetec.app.nexgen.search.AppNavigator;

class DetailCloseListener implements View.OnClickListener {
    
    final TrafficDetailPanel owner;
    
    DetailCloseListener(final TrafficDetailPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        AppNavigator.getInstance().getNavigationController().closeTrafficDetail();
    }

}
