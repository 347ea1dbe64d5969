/*
 * Builds a bottom bar of up to five image buttons from an inflated layout. The constructor gives
 * each button an icon from a table keyed by position 0 to 4, tags it with that position and
 * attaches a ButtonClickListener. It also puts end-cap backgrounds on the first and last buttons,
 * shows a divider after each button except the last, and sets text labels. The listener registered
 * through setButtonBarEventListener is kept in eventListener, where ButtonClickListener can read
 * it. setButtonDisable takes a one-based index and greys out that button and its parent container.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

import java.util.Hashtable;

/**
 *
 *         the class for the bottom bar
 */
public class ButtonBar extends LinearLayout {
    /**
     * Capped by the five button ids in the layout; table entries and texts past the fifth are
     * ignored.
     */
    private static final int MAX_BUTTONS = 5;

    /**
     * Shared by every ButtonBar instance; its gravity is set to bottom on each construction before
     * use.
     */
    private static final LinearLayout.LayoutParams LAYOUT_PARAMS = new LinearLayout.LayoutParams(
                                                                                                 LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    private static final int[] buttonIds = {R.id.btnFirst, R.id.btnSecond, R.id.btnThird, R.id.btnFourth, R.id.btnFifth};

    private static final int[] buttonTextIds = {R.id.btn_first_text, R.id.btn_second_text, R.id.btn_third_text, R.id.btn_fourth_text, R.id.btn_fifth_text};

    /**
     * One fewer divider than buttons, since dividers sit only between neighbouring buttons.
     */
    private static final int[] dividerIds = {R.id.dividerFirst, R.id.dividerSecond, R.id.dividerThird, R.id.dividerFourth};

    ButtonBarEventListener eventListener;

    public ButtonBar(Context context, Hashtable buttonTable, String[] texts,int layoutId) {
        super(context);

        
        LinearLayout buttonBar;
        // A layoutId of 0 selects the default button_bar layout; any other layout must contain the
        // same button, text and divider ids for the lookups below.
        if(layoutId == 0){
        	buttonBar= (LinearLayout) View.inflate(context, R.layout.button_bar, null);
        }else{
        	buttonBar= (LinearLayout) View.inflate(context, layoutId, null);
        }
        
        if (buttonTable != null) {
            int size = buttonTable.size();
            ImageButton imageButton;
            int resourceId;
            for (int i = 0; i < ButtonBar.MAX_BUTTONS; i++) {
                if (i < size) {
                    // Values must be Integer drawable ids stored under Integer keys 0 to size-1;
                    // the loop index is boxed to look them up.
                    resourceId = ((Integer) buttonTable.get(i)).intValue();
                    imageButton = (ImageButton) buttonBar.findViewById(ButtonBar.buttonIds[i]);
                    imageButton.setImageResource(resourceId);
                    // The position tag identifies which button was pressed.
                    imageButton.setTag(new Integer(i));
                    imageButton.setOnClickListener(new ButtonClickListener(this, imageButton));
                    // left and right buttons get shape
                    if (i == 0 || i == (size - 1)) {
                        ViewParent parent = imageButton.getParent();
                        if (parent instanceof ViewGroup) {
                            ViewGroup layout = (ViewGroup) parent;
                            layout.setBackgroundResource(
                                                         i == 0 ? R.drawable.footerback_button_left : R.drawable.footerback_button_right);
                        }
                    }
                    // left buttons get vertical divider
                    if (i < size - 1 && i < ButtonBar.MAX_BUTTONS - 1) {
                        ImageView divider = (ImageView) buttonBar.findViewById(ButtonBar.dividerIds[i]);
                        divider.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (texts != null) {
            int size = texts.length;
            TextView textView;
            String text;
            for (int i = 0; i < ButtonBar.MAX_BUTTONS; i++) {
                // Positions with no text keep whatever the layout defines.
                if (i < size) {
                    text = texts[i];
                    textView = (TextView) buttonBar.findViewById(ButtonBar.buttonTextIds[i]);
                    textView.setText(text);
                }
            }
        }

        // finally add the bar at the bottom
        ButtonBar.LAYOUT_PARAMS.gravity = Gravity.BOTTOM;
        this.addView(buttonBar, ButtonBar.LAYOUT_PARAMS);
    }

    /**
     * register Listener for ButtonBar
     */
    public void setButtonBarEventListener(ButtonBarEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setButtonDisable(int buttonIndex) {
        // The index is one-based, so 1 disables btnFirst; values outside 1 to 5 are ignored.
        if (buttonIndex > 0 && buttonIndex <= 5) {
            ImageButton v = (ImageButton) this.findViewById(buttonIds[buttonIndex - 1]);
            ViewParent vp = v.getParent();
            // The enclosing LinearLayout is disabled and made unfocusable too, along with the
            // button itself.
            if (vp instanceof LinearLayout) {
                ((LinearLayout) vp).setEnabled(false);

                ((LinearLayout) vp).setFocusable(false);
                ((LinearLayout) vp).setFocusableInTouchMode(false);
            }
            v.setEnabled(false);
            v.setFocusable(false);
            v.setFocusableInTouchMode(false);            
            // Half alpha shows the button as disabled.
            v.setAlpha(0.5f);

        }
    }
}
