/*
 * Footer bar with a left image button, a right image button and a centre container that an XML
 * attribute can fill with another layout. initView inflates the footer layout and looks up the
 * three views. applyAttributes then inflates the optional centre layout into the container, so it
 * needs those views already set. Button images are swapped through the two change methods, and
 * show and hide are empty, so these methods never change the footer's visibility.
 */
package com.evridor.navigation.widget.view.footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;

public class FooterWidget1 extends BaseWidget {

    private View contentView;

    private ImageView leftButton;
    private ImageView rightButton;
    private LinearLayout centerContainer;

    /**
     * Without attributes no centre layout is added, and the container stays empty.
     */
    public FooterWidget1(Context context) {
        super(context);
    }

    public FooterWidget1(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FooterWidget1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    /**
     * Called from the attribute constructors; centerContainer must already be non-null, which
     * means initView must have run, or addView fails.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.com_evridor_navui_footerlayout);

        // -1 marks the attribute as absent; the array is recycled right after this single read,
        // before any inflation.
        int centerLayout = ta.getResourceId(R.styleable.com_evridor_navui_footerlayout_centerLayout, -1);
        ta.recycle();

        if (centerLayout != -1) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(centerLayout, null, false);

            centerContainer.addView(v, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * There are three cases. Map mode with the follow-me button shows the follow-me icon, and map
     * mode without it shows the map selector. Any other mode shows the list selector, whatever
     * showingFollowMeButton is.
     */
    public void changLeftButtonImage(boolean inMapMode, boolean showingFollowMeButton){
        if (inMapMode) {
            if (showingFollowMeButton) {
                leftButton.setImageResource(R.drawable.com_evridor_navui_follow_me_icon);
            } else {
                leftButton
                        .setImageResource(R.drawable.com_evridor_navui_footer_left_button_map_icon_selector);
            }
        } else {
            leftButton.setImageResource(R.drawable.com_evridor_navui_footer_left_button_icon_selector);
        }
    }

    /**
     * True shows the upward menu icon; false shows the plain menu icon.
     */
    public void changeRightButtonImage(boolean isShowingMenu){
        if (isShowingMenu) {
            rightButton.setImageResource(R.drawable.com_evridor_navui_menu_icon_up);
        } else {
            rightButton.setImageResource(R.drawable.com_evridor_navui_menu_icon);
        }
    }

    public ViewGroup getCenterContainer() {
        return centerContainer;
    }

    public View getContentView() {
        return contentView;
    }

    public ImageView getLeftButton() {
        return leftButton;
    }

    public ImageView getRightButton() {
        return rightButton;
    }

    /**
     * Empty: showing or hiding through the Widget interface leaves the footer as it is.
     */
    @Override
    public void hide() {
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        contentView = inflater.inflate(R.layout.com_evridor_navui_widget_footer1, null, false);

        this.addView(contentView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        leftButton = (ImageView)contentView.findViewById(R.id.com_evridor_navui_widget_footer_list_button);
        rightButton = (ImageView)contentView.findViewById(R.id.com_evridor_navui_widget_footer_menu_button);
        centerContainer = (LinearLayout)contentView.findViewById(R.id.com_evridor_navui_widget_footer_center_container);

        // A clickable view consumes touches on the footer's bare areas instead of passing them to
        // views behind it.
        this.setClickable(true);
    }

    @Override
    public void show() {
    }
}
