/*
 * An EditText whose hint comes from a resource id given to setHintRes; onMeasure clears the hint
 * and onLayout sets it again. When the view has no ellipsize mode, applyHint shortens the hint
 * word by word with the IDS_ELLIPSIS string until it fits the view width less ellipsisMargin.
 * Otherwise the full hint is set and the view's own ellipsizing applies.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

public class SearchEditTextView extends EditText {

    /**
     * Width, in pixels, held back from the view width when fitting the hint.
     */
    private int ellipsisMargin = 50;

    private int hintResId;
    
    public SearchEditTextView(Context context, int hintResId) {
        super(context);
    }

    public SearchEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private CharSequence fitTextToWidth(String text) {
        TextPaint p = getPaint();

        // Trimmed first, so a trailing space is not taken as a word break.
        String mText = text.trim();
        Rect bounds = new Rect();
        p.getTextBounds(mText, 0, mText.length(), bounds);

        // A last word too wide stays whole: there is no space left to cut at.
        while (bounds.width() > getWidth() - ellipsisMargin && mText.lastIndexOf(" ") >= 0) {
            // Each pass cuts at the last space, appends the ellipsis and measures again. A
            // too-wide "Search for a place" becomes "Search for a" plus the ellipsis, then "Search
            // for" plus the ellipsis. Each later cut also drops the ellipsis added before it,
            // because that ellipsis sits after the last space.
            mText = mText.substring(0, mText.lastIndexOf(" ")) + getContext().getResources().getText(R.string.IDS_ELLIPSIS); //$NON-NLS-1$
            p.getTextBounds(mText, 0, mText.length(), bounds);
        }

        return mText;
    }
    
    private void applyHint() {
        if (hintResId != 0) {
            String hint = (String)getContext().getResources().getText(hintResId);

            // A null ellipsize means the view does not shorten the hint itself, so it is fitted
            // here.
            if (this.getEllipsize() == null) {
                super.setHint(fitTextToWidth(hint));
            } else {
                super.setHint(hint);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.TextView#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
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
        Logger.debug(this, "getImeActionId===" + this.getImeActionId() + "getImeActionLabel" + this.getImeActionLabel());
        // the hint is cleared while measuring and set again in onLayout
        super.setHint("");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHintRes(int id) {
        this.hintResId = id;
    }
}
