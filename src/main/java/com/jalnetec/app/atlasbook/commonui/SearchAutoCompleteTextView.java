/*
 * An AutoCompleteTextView whose hint comes from a resource id set with setHintRes. onMeasure
 * clears the hint and onLayout sets it again from the resource. fitTextToWidth can shorten a
 * string with "..." to fit the width left after padding, a fixed gap and, when Bing search is
 * enabled, the width of the bing_find image. setKeyListener wraps the given listener together with
 * this view and an activity.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.jalnetec.app.util.CommonUtils;
import com.vznavigator.Tablet.R;

public class SearchAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Width subtracted in fitTextToWidth in addition to the padding and the image.
     */
    private final int textGap = 10;

    /**
     * 0 means no hint; applyHint then leaves the empty hint that onMeasure set.
     */
    private int hintResId;

    public SearchAutoCompleteTextView(Context context, int hintResId) {
        super(context);
    }

    public SearchAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchAutoCompleteTextView(Context context, AttributeSet attrs, 
            int defStyle) {
        super(context, attrs, defStyle);
    }
    
    private CharSequence fitTextToWidth(String text) {
        TextPaint paint = getPaint();
        int availableWidth;
        int pl = getPaddingLeft();
        int pr = getPaddingRight();

        // get bing find width
        int bingFindImgWidth = 0;
        // The bitmap is decoded only to read its width and is recycled right after.
        if (CommonUtils.isBingSearchEnabled(getContext())) {
            Bitmap bingBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.bing_find);
            bingFindImgWidth = bingBitmap.getWidth();
            bingBitmap.recycle();
        }
        availableWidth = getWidth() - pl - pr - textGap - bingFindImgWidth;

        CharSequence hint = text;

        int textWidth = (int) paint.measureText(hint.toString());
        // Text that already fits is returned unchanged, as is any text when availableWidth is 0 or
        // less, e.g. before layout, when getWidth() is 0.
        if (textWidth > availableWidth && availableWidth > 0) {
            StringBuffer buf = new StringBuffer();
            int i = 0;
            // Width is checked before each append, so the loop stops at the first prefix whose
            // width with "..." reaches availableWidth, and that prefix is kept. Text that runs out
            // of characters first ends with "..." anyway.
            while (i < hint.length() && paint.measureText(buf.toString() + "...") < availableWidth) { //$NON-NLS-1$
                buf.append(hint.charAt(i++));
            }

            hint = buf.append("...").toString(); //$NON-NLS-1$
        }

        return hint;
    }

    private void applyHint() {
        if (hintResId != 0) {
            String hint = (String)getContext().getResources().getText(hintResId);
            super.setHint(hint);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.TextView#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Set again on every layout, because onMeasure clears it before each measure.
        applyHint();
        super.onLayout(changed, left, top, right, bottom);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.TextView#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the hint is cleared while measuring and set again in onLayout
        super.setHint("");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHintRes(int id) {
        this.hintResId = id;
    }

    public void setKeyListener(Activity acti, OnKeyListener li) {
        this.setOnKeyListener(new KeyListenerWrapper(this, acti, li));
    }
}
