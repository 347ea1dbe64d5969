/*
 * Shows the speed-limit sign image, fading it in on show and out on hide. The presenter hands it
 * decoded bitmaps, which are scaled to the image view's current size before display. On
 * configuration changes, its right and bottom margins are reloaded from resources.
 */
package com.evridor.navigation.widget.view.speedlimits;

import com.evridor.navigation.ui.R;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.UiUtilities;

public class SpeedLimitsWidget extends BaseWidget implements SpeedLimitsView {
    private ImageView imageView;

    public SpeedLimitsWidget(Context context) {
        super(context);
    }

    public SpeedLimitsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedLimitsWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this,
                R.animator.com_evridor_navui_widget_fade_out);
    }

    @Override
    protected void initView() {
        // Inflates the layout into this frame and keeps its image view, which loadImage later
        // fills.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.com_evridor_navui_widget_speedlimits, null);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        imageView = (ImageView) view
                .findViewById(R.id.com_evridor_navui_widget_speedlimits_image);
    }

    @Override
    public void loadImage(Bitmap bitmap) {
        // The target size is the image view's current width and height, which are 0 until the view
        // has been laid out.
        Bitmap resizedImage = UiUtilities.resizeBitmap(bitmap,
                imageView.getWidth(), imageView.getHeight());
        imageView.setImageBitmap(resizedImage);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins are reapplied only when the parent supplies margin layout params; re-reading the
        // dimensions after a configuration change picks up values for the new configuration, such
        // as a new orientation.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) getLayoutParams();
            margin.rightMargin = getResources().getDimensionPixelSize(
                    R.dimen.com_evridor_navui_speedlimits_marginright);
            margin.bottomMargin = getResources().getDimensionPixelSize(
                    R.dimen.com_evridor_navui_speedlimits_marginbottom);
        }
    }

    @Override
    public void show() {
        AnimatorHelper.show(this,
                R.animator.com_evridor_navui_widget_fade_in);
    }

}
