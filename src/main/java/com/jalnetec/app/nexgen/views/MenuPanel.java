package com.jalnetec.app.nexgen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

/**
 * The main screen's side menu: the panel the drawer slides in from the start edge. Its entries
 * are laid out as a vertical list, one row a label; a row's tag is its label's string id, which
 * widget.DrawerController turns into the screen it opens.
 */
public class MenuPanel extends LinearLayout {

    /** The entries, top to bottom. */
    static final int[] ENTRIES = {
            R.string.action_settings,
            R.string.IDS_WHATS_NEW_TITLE,
            R.string.IDS_GIVE_FEEDBACK,
            R.string.IDS_ROADSIDE_ASSISTANCE,
            R.string.IDS_MY_ACCOUNT,
            R.string.IDS_END_USER_LICENSE_AGREEMENT,
            R.string.IDS_LICENSES,
            R.string.IDS_ABOUT,
    };

    public MenuPanel(Context context) {
        this(context, null);
    }

    public MenuPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int label : ENTRIES) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, this, false);
            row.setText(label);
            row.setTag(label);
            addView(row);
        }
    }

    /** Every entry reports its tap to the listener. */
    public void setOnEntryClickListener(OnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }
}
