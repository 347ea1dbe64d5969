/*
 * Gives text a black outline by drawing it twice on each frame: first in black with a filled and
 * stroked paint of the set edge width, then in the view's default text color with stroke width 0
 * on top.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with black text stroke edge
 */
public class BlackEdgeTextView extends TextView {
    private Paint edgePaint;
    private Context context;
    private int edgeWidth;

    public BlackEdgeTextView(Context context) {
        super(context);
        edgePaint = getPaint();
        this.context = context;
    }

    public BlackEdgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgePaint = getPaint();
        this.context = context;
    }

    public BlackEdgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        edgePaint = getPaint();
        this.context = context;
    }

    /**
     * Works on the TextView's own Paint, so the stroke settings change how super.onDraw renders.
     * The default color is saved before the black pass and restored before the second pass; the
     * FILL_AND_STROKE style stays set afterwards.
     */
    protected void onDraw(Canvas canvas) {
        int color = getTextColors().getDefaultColor();
        super.setTextColor(Color.BLACK);

        edgePaint.setStrokeWidth(edgeWidth);
        edgePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        super.onDraw(canvas);

        super.setTextColor(color);
        edgePaint.setStrokeWidth(0.0F);

        super.onDraw(canvas);
    }

    /**
     * Stroke width in pixels for the black pass; it applies from the next draw, as this setter
     * does not call invalidate.
     */
    public void setEdgeWidth(int width) {
        edgeWidth = width;
    }
}
