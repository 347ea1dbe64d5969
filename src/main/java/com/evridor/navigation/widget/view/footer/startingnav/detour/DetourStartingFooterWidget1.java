/*
 * The footer shown while guidance on a chosen detour starts. It adds no behaviour of its own to
 * StartingNavFooterWidget1; it only passes each of the three view constructors to it.
 */
package com.evridor.navigation.widget.view.footer.startingnav.detour;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.footer.startingnav.StartingNavFooterWidget1;

/**
 * The footer shown while guidance on a chosen detour starts.
 */
public class DetourStartingFooterWidget1 extends StartingNavFooterWidget1 {

    /**
     * The two-argument constructor is the one layout inflation uses, so that form must stay for
     * the widget to be declared in a layout.
     */
    public DetourStartingFooterWidget1(Context context) {
        super(context);
    }

    public DetourStartingFooterWidget1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetourStartingFooterWidget1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
