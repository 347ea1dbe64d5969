package com.jalnetec.app.nexgen.mapsearch.views.panels;

import com.jalnetec.app.nexgen.resources.ui.base.DialogSpec;

/** Gives the navigation state its dialogs and their texts. */
public interface RouteControl {
    DialogSpec createDialog();

    CharSequence getText(ButtonId id);
}
