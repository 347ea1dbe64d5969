package com.jalnetec.app.nexgen.resources.ui.base;

/** The panel the footer asks to show the map (true) or the panel again (false). */
public interface DetailView2 {
    void onMapRequested(boolean showMap);
}
