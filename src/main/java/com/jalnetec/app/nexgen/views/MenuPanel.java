package com.jalnetec.app.nexgen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The main screen's side menu: the panel the drawer slides in from the start edge. Its entries
 * are laid out as a vertical list.
 */
public class MenuPanel extends LinearLayout {

    public MenuPanel(Context context) {
        this(context, null);
    }

    public MenuPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
