package com.evridor.navigation.widget.view.footer.startingnav.detour;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.footer.startingnav.StartingNavFooterPresenter;

/**
 * Drives the footer shown while guidance on a detour starts.
 */
public class DetourStartingFooterPresenter extends StartingNavFooterPresenter {

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.DETOUR_STARTING_FOOTER;
    }
}
