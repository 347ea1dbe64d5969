/*
 * Handles the stop dialog's positive button: while navigation is active it dismisses the dialog
 * and stops navigation; otherwise the click does nothing and the dialog stays open.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.jalnetec.app.nexgen.resources.ui.base.ButtonCallback;
import com.jalnetec.app.nexgen.resources.ui.base.DialogSpec;

class StopDialogActionListener
    implements ButtonCallback
{
	final NavigationState owner;

    StopDialogActionListener(NavigationState navigationState)
    {
        owner = navigationState;
    }

    @Override
	public void onClick(DialogSpec dialog, int buttonId)
    {
        if (owner.navPanel.isActive())
        {
            dialog.dismiss();
            owner.navPanel.stopNavigation(true);
        }
    }
}
