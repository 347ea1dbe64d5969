package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One page of the navigation views' slide animation: it holds the view that slides in or out and
 * draws a shaded edge on its left side, one line a tint/shade level.
 */
class AnimationPage extends FrameLayout {
    private final Paint edge = new Paint();

    AnimationPage(AnimationHelperView helper, Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** The page now shows view, taken from where it was shown before. */
    void setPageView(View view) {
        removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < AnimationHelperView.pageTintLevels.length; i++) {
            int tint = AnimationHelperView.pageTintLevels[i];
            edge.setColor(Color.argb(AnimationHelperView.pageShadeLevels[i], tint, tint, tint));
            canvas.drawLine(i, 0, i, getHeight(), edge);
        }
    }
}
