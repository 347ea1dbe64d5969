/*
 * Draws a zoom bar background with an indicator image that setProgress slides along it by changing
 * the indicator's left margin.
 */
package com.jalnetec.ui.tilemap.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnetec.app.util.CommonUtils;
import com.vznavigator.Tablet.R;

public class ZoomSeekBar extends RelativeLayout {

    private ImageView indicator;

    private LayoutParams indicatorParams;

    private final int baseMargin = 21;

    private final int minLevel = 1;

    private final int levelStep = 9;

    public ZoomSeekBar(Context context) {
        super(context);
        init(context);
    }

    public ZoomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.setBackgroundResource(R.drawable.map_zoombar);
        indicator = new ImageView(context);
        indicator.setImageResource(R.drawable.zoom_indicator);
        indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicator.setLayoutParams(indicatorParams);
        this.addView(indicator);
    }

    public void setProgress(int level) {
        // The margin in dp is 21 plus 9 per level above 2: level 2 gives 21 dp, level 5 gives 48
        // dp and level 1 gives 12 dp. Both margins are converted to pixels for the display
        // density.
        indicatorParams.leftMargin =
            CommonUtils.dipToPixels(this.getContext(), baseMargin + (level - minLevel - 1) * levelStep);
        indicatorParams.topMargin = CommonUtils.dipToPixels(this.getContext(), 1);
        indicator.setLayoutParams(indicatorParams);
        indicator.invalidate();
    }
}
