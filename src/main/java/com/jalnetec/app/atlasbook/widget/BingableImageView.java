/*
 * Shows an image only when CommonUtils reports Bing as available. Each constructor checks this
 * once, so a later change takes effect only when updateVisibility is called again.
 */
package com.jalnetec.app.atlasbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jalnetec.app.util.CommonUtils;

/**
 * An {@code ImageView} that is only visible when Bing is available.
 */
public class BingableImageView extends ImageView {

    public BingableImageView(Context context) {
        super(context);

        updateVisibility();
    }

    public BingableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        updateVisibility();
    }

    public BingableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        updateVisibility();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    protected void updateVisibility() {
        if (CommonUtils.isBingAvailable(getContext())) {
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }

}
