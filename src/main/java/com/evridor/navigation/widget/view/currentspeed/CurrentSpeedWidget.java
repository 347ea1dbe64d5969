/*
 * Android view for the current speed. initView inflates the layout and keeps the speed, unit and
 * heading TextViews, which stay null until it runs. updateCurrentSpeed writes the presenter's
 * preformatted strings into them. show and hide fade the whole widget through AnimatorHelper, and
 * a configuration change reapplies the bottom margin from resources.
 */
package com.evridor.navigation.widget.view.currentspeed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

/**
 * Current speed View Impl.
 */
public class CurrentSpeedWidget extends BaseWidget implements CurrentSpeedPresenter.CurrentSpeedView {

    private TextView speedText;
    private TextView unitText;
    private TextView headingText;

    /**
     * This method is to determine whether current speed is displayable:
     * only speeds above 4.47 meters per second are shown.
     * @param speed meters per second.
     * @param headingSectorsForSlowSpeeds headingSectorsForSlowSpeeds
     * @return isSpeedValid
     */
    public static final boolean isSpeedValid(double speed, boolean headingSectorsForSlowSpeeds) {
        // The heading flag is never read. The comparison is strict, so exactly 4.47 m/s, which is
        // about 10.0 mph, returns false.
        return speed > 4.47;
    }


    public CurrentSpeedWidget(Context context) {
        super(context);
    }

    public CurrentSpeedWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CurrentSpeedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initView() {
        // Inflating with a null root drops the layout root's XML layout params, so MATCH_PARENT
        // FrameLayout params are supplied explicitly when the view is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_currentspeed, null);
        this.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // These lookups expect the three ids in the inflated layout; a missing id leaves a null
        // field that updateCurrentSpeed would dereference.
        speedText = (TextView) view.findViewById(R.id.com_evridor_navui_widget_current_speed_text);
        unitText = (TextView) view.findViewById(R.id.com_evridor_navui_widget_current_speed_unit);
        headingText = (TextView) view.findViewById(R.id.com_evridor_navui_widget_current_heading);
    }

    /**
     * Update current speed
     * @param currentSpeed currentSpeed
     * @param currentHeading currentHeading
     * @param currentSpeedUnit currentSpeedUnit
     */
    @Override
    public void updateCurrentSpeed(String currentSpeed, String currentHeading, CurrentSpeedPresenter.CurrentSpeedView.UNITTYPE currentSpeedUnit) {

        // Texts are shown as given, including the "--" placeholder the presenter sends for slow
        // speeds.
        speedText.setText(currentSpeed);
        headingText.setText(currentHeading);
        switch (currentSpeedUnit) {
            case KPH:
                unitText.setText(R.string.com_evridor_navui_mph);
                break;
            case MPH:
                unitText.setText(R.string.com_evridor_navui_mph);
                break;
            default:
                unitText.setText(R.string.com_evridor_navui_mph);
                break;
        }
    }

    /**
     * show speed view.
     */
    @Override
    public void show() {
        // Fades in using the widget fade-in animator resource.
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
    }

    /**
     * hide speed view.
     */
    @Override
    public void hide() {
        // Fades out using the matching fade-out animator resource.
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Same margin refresh as the road widget, but using the current speed bottom margin
        // dimension.
        if (this.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) this.getLayoutParams();
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_currentspeed_marginbottom);
            layoutParams.bottomMargin = bottomMargin;
        }
    }
}
