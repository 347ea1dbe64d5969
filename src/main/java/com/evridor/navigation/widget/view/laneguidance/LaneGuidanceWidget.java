/*
 * Lane guidance widget with two copies of the lane display, one near the top and one near the
 * bottom, both fed the same lane data. show asks the presenter whether SAR is showing; if so, it
 * slides the bottom layout up and hides the top one, and otherwise it slides the top layout down
 * and hides the bottom one. hide slides out whichever layout is visible. Each animation runs only
 * when the layout's current visibility calls for it, so repeated calls do not replay slides.
 */
package com.evridor.navigation.widget.view.laneguidance;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.navigation.data.LaneInformation;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.TurnView;

/**
 * Implement public api for NavUI, those methods define the default display or hide animation.
 */
public class LaneGuidanceWidget extends BaseWidget implements LaneGuidanceView {

    private LaneGuidancePresenter presenter;

    private View topLayout;

    private View bottomLayout;

    private TurnView topTurnView;

    private TurnView bottomTurnView;

    public LaneGuidanceWidget(Context context) {
        super(context);
    }

    public LaneGuidanceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hide() {
        // Only a visible layout is animated out, so calling hide twice does not replay the slide.
        if (bottomLayout.getVisibility() == VISIBLE) {
            AnimatorHelper.hide(bottomLayout, R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_down);
        }
        if (topLayout.getVisibility() == VISIBLE) {
            AnimatorHelper.hide(topLayout, R.anim.com_evridor_navui_widget_lineguidence_top_slide_up);
        }
    }

    @Override
    protected void initView() {

        addView(LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_laneguidance, null));

        topLayout = findViewById(R.id.com_evridor_navui_widget_laneguidance_top_layout);

        bottomLayout = findViewById(R.id.com_evridor_navui_widget_laneguidance_bottom_layout);

        // Both start INVISIBLE because show animates a layout in only when its visibility equals
        // INVISIBLE.
        topLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);

        topTurnView = (TurnView) findViewById(R.id.com_evridor_navui_widget_laneguidance_top);

        bottomTurnView = (TurnView) findViewById(R.id.com_evridor_navui_widget_laneguidance_bottom);

    }

    @Override
    public void loadLaneGuidanceTTF(LaneInformation laneInformation) {
        // Both views get the data even though only one is on screen, so a later SAR change can
        // reveal the other layout with current lanes and no reload.
        topTurnView.setNextLaneInformation(laneInformation);
        bottomTurnView.setNextLaneInformation(laneInformation);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reads the top margin from resources again after a configuration change, since the
        // dimension can differ per configuration; this applies only when the params carry margins.
        if (topLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            layout.topMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_laneguidance_margintop);
        }
    }

    @Override
    public void setLaneGuidancePresenter(LaneGuidancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
        // The presenter must be attached before show is called. For example, with SAR showing and
        // the top layout visible, the top slides up and out and the bottom slides up into view.
        if (presenter.isSarShow()) {
            if (topLayout.getVisibility() == VISIBLE) {
                AnimatorHelper.hide(topLayout, R.anim.com_evridor_navui_widget_lineguidence_top_slide_up);
            }
            if (bottomLayout.getVisibility() == INVISIBLE) {
                AnimatorHelper.show(bottomLayout, R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_up);
            }
        } else {
            if (bottomLayout.getVisibility() == VISIBLE) {
                AnimatorHelper.hide(bottomLayout, R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_down);
            }
            if (topLayout.getVisibility() == INVISIBLE) {
                AnimatorHelper.show(topLayout, R.anim.com_evridor_navui_widget_lineguidence_top_slide_down);
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Switches the whole widget without animation; the presenter uses it to restore visibility
        // before show and to hide everything on deactivation.
        if(visible){
            setVisibility(View.VISIBLE);
        }else{
            setVisibility(View.INVISIBLE);
        }
    }

}
