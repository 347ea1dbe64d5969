/*
 * Sizes an ImageView so its height follows the aspect ratio of the drawable's bounds, capped at
 * 0.45 of the available width.
 */
package com.evridor.search.ui.widget.coupon;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BarcodeView extends ImageView {

    /**
     * Upper limit on height divided by width, so tall or square drawables are shown as a strip at
     * most this fraction of the width.
     */
    private static final float MAX_HEIGHT_RATIO = 0.45f;

    public BarcodeView(Context context) {
        super(context);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarcodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            Rect r = d.getBounds();
            int barcodeWidth = r.width();
            int barcodeHeight = r.height();

            // work out the heightMeasureSpec to maintain aspect ratio
            float ratio = (barcodeWidth == 0) ? 0 : barcodeHeight / (float)barcodeWidth;
            // cap the height relative to the width
            if (ratio > MAX_HEIGHT_RATIO) {
                ratio = MAX_HEIGHT_RATIO;
            }

            // Bounds 300x100 with a width of 600 gives a ratio of 0.333 and a height of 200.
            // Bounds 100x100 give a ratio of 1, which is capped to 0.45, so the height is 270. A
            // zero-width drawable gives a height of 0.
            heightMeasureSpec =
                    MeasureSpec.makeMeasureSpec((int)(width * ratio), MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        }

        // With no drawable, the original specs reach ImageView unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
