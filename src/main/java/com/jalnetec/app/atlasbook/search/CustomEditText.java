package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * CustomEditText Touch events are first handled by the focus system of a view
 * and then sent to touch listeners if the view is able to receive them. The
 * result is an EditText which has focus and removes a TextChangeListener. To
 * workaround this, CustomEditText will take TextChangeListener, later if
 * EditText get focus, it will invoke the addTextChangeListner method of the
 * EditText which will add the TextChageListner. This will be done in
 * onFocusChanged.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    TextWatcher watcher = null;

    /**
     * Only the first watcher is kept, and it is not attached here. Later calls are ignored.
     */
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (null == this.watcher) {
            this.watcher = watcher;
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
            Rect previouslyFocusedRect) {
        // The watcher is attached when focus is gained and removed when focus is lost, so text set
        // while unfocused does not reach it.
        if (focused && null != watcher) {
            super.addTextChangedListener(watcher);
        } else {
            if (null != watcher) {
                super.removeTextChangedListener(watcher);
            }
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
