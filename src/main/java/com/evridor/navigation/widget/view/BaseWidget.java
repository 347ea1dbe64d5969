package com.evridor.navigation.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A widget that is a FrameLayout: every constructor builds the content with initView, before the
 * subclass constructor reads its attributes into it; show and hide switch its visibility.
 */
public abstract class BaseWidget extends FrameLayout implements Widget {

    public BaseWidget(Context context) {
        super(context);
        initView();
    }

    public BaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Builds the widget's content. It runs inside the constructor, before the subclass's fields
     * are initialised.
     */
    protected void initView() {
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }
}
