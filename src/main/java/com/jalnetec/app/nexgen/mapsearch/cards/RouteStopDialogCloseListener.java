/*
 * Clears the navigation state's stopDialog when the dialog is dismissed, so the next stop request
 * builds a new dialog.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.jalnetec.app.nexgen.resources.ui.base.DialogSpec;
import com.jalnetec.app.nexgen.resources.ui.base.DismissCallback;

class RouteStopDialogCloseListener
    implements DismissCallback
{
	final NavigationState owner;

    RouteStopDialogCloseListener(NavigationState navigationState)
    {
        owner = navigationState;
    }

    @Override
	public void onDismiss(DialogSpec dialog)
    {
        owner.stopDialog = null;
    }
}
