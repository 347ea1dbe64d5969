/*
 * Draws turn or lane guidance as glyphs of a bundled font into a cached offscreen bitmap, then
 * scales that bitmap onto the view. In next-turn mode it draws one character. In lane-guide mode
 * it draws one glyph column per lane, non-highlighted glyphs first and highlighted ones on top.
 * Setters mark the view dirty and call updateTurnView, which requests layout and a redraw.
 * onMeasure sizes the content from the font's character widths, and onDraw rebuilds the bitmap
 * only while dirty.
 */
package com.evridor.navigation.widget.view.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.navigation.data.LaneInformation;
import com.evridor.navigation.data.LaneInformation.Lane;
import com.evridor.navigation.ui.R;

public class TurnView extends View {

    /**
     * Whether the view shows the next turn or the turn drawn over the lanes.
     */
    public enum TurnImageMode {
        TURN_IMAGE_MODE_NEXT_TURN, TURN_IMAGE_MODE_LANE_GUIDE
    }


    private int nextTurnColor;

    private int nonHighlightColor;

    private int highlightColor;

    /**
     * Picks which content onDraw renders and how onMeasure computes contentWidth.
     */
    private TurnView.TurnImageMode mode;

    private Paint paint;

    /**
     * Width of "A" truncated to whole pixels; used as the horizontal step per lane.
     */
    private float upperCharWidth;

    /**
     * Width of "a" truncated to whole pixels; used as the content width in next-turn mode.
     */
    private float lowerCharWidth;

    private LaneInformation laneInformation;

    private String nextTurn;

    /**
     * True while the cached bitmap no longer matches the current content and must be redrawn.
     */
    private boolean dirty;

    /**
     * Content size from the last onMeasure; onDraw uses it to size a new bitmap and draws nothing
     * while either value is zero.
     */
    private int contentWidth;

    private int contentHeight;

    /**
     * Cached rendering, drawn into only while dirty and otherwise just copied to the screen.
     */
    private Bitmap bitmap;

    public TurnView(Context context) {
        super(context);
        paint = new Paint();
        mode = TurnView.TurnImageMode.TURN_IMAGE_MODE_NEXT_TURN;
        dirty = true;
        upperCharWidth = 0;
        lowerCharWidth = 0;
        contentWidth = 0;
        contentHeight = 0;
        nonHighlightColor = 0xFF888888;
        highlightColor = 0xFFFFFFFF;
        nextTurnColor = 0xFF888888;
        initPaint();
    }

    /**
     * Text size defaults to 80 pixels when not set in XML. setTextSize runs before initPaint, so
     * initPaint measures the character widths again with the asset font.
     */
    public TurnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        mode = TurnView.TurnImageMode.TURN_IMAGE_MODE_NEXT_TURN;
        dirty = true;
        upperCharWidth = 0;
        lowerCharWidth = 0;
        contentWidth = 0;
        contentHeight = 0;

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.com_evridor_navui_nextturnview);
        setTextSize(typedArray.getDimension(R.styleable.com_evridor_navui_nextturnview_textSize,
                80));

        highlightColor = typedArray.getColor(
                R.styleable.com_evridor_navui_nextturnview_lg_highlightColor, 0xFFFFFFFF);
        nonHighlightColor = typedArray.getColor(
                R.styleable.com_evridor_navui_nextturnview_lg_nonhighlightColor,
                0xFF888888);

        nextTurnColor = typedArray.getColor(
                R.styleable.com_evridor_navui_nextturnview_nextTurnColor, 0xFF888888);

        // 0 keeps next-turn mode, 1 selects lane guide, and any other value keeps the default set
        // above.
        int showMode = typedArray.getInt(R.styleable.com_evridor_navui_nextturnview_mode, 0);

        typedArray.recycle();

        switch (showMode) {
        case 0:
            setMode(TurnView.TurnImageMode.TURN_IMAGE_MODE_NEXT_TURN);
            break;
        case 1:
            setMode(TurnView.TurnImageMode.TURN_IMAGE_MODE_LANE_GUIDE);
            break;
        default:
            break;
        }

        initPaint();
    }

    /**
     * The reference is cleared only after recycling, so onDraw allocates a fresh bitmap at the
     * current content size.
     */
    private void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private int getLaneCount(LaneInformation info) {
        return info == null || info.lanes() == null ? 0 : info.lanes().length;
    }

    /**
     * The baseline is the canvas height minus the font descent, so descenders end at the bottom
     * edge of the bitmap.
     */
    private void drawNextTurn(Canvas canvas) {
        if (nextTurn != null) {
            paint.setColor(nextTurnColor);
            canvas.drawText(nextTurn, 0, canvas.getHeight() - paint.descent(), paint);
        }
    }

    /**
     * Loads the guidance font from assets and measures the character widths with it; the casts
     * drop fractional pixels.
     */
    private final void initPaint() {
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "guidancefont.ttf"));
        upperCharWidth = (int) paint.measureText("A");
        lowerCharWidth = (float) (int) paint.measureText("a");

    }

    /**
     * All glyphs of one lane share the same x, so they overlap into a single lane image;
     * highlighted glyphs are painted last and end up on top.
     */
    private void drawLanes(Canvas canvas) {
        if (laneInformation != null) {
            int left = 0;
            for (int i = 0; i < getLaneCount(laneInformation); i++) {
                Lane lane = laneInformation.lanes()[i];
                char[] nonHighlighted = lane.getNonHighlighted();
                if (nonHighlighted != null) {
                    int len = nonHighlighted.length;
                    for (int m = 0; m < len; m++) {
                        paint.setColor(nonHighlightColor);
                        canvas.drawText(String.valueOf(nonHighlighted[m]), left, canvas.getHeight()
                                - paint.descent(), paint);
                    }
                }
                char[] highlighted = lane.getHighlighted();
                if (highlighted != null) {
                    int len = highlighted.length;
                    for (int m = 0; m < len; m++) {
                        paint.setColor(highlightColor);
                        canvas.drawText(String.valueOf(highlighted[m]), left, canvas.getHeight()
                                - paint.descent(), paint);
                    }
                }
                // The compound assignment narrows to int; upperCharWidth is already whole, so with
                // a width of 40 the lanes start at 0, 40, 80.
                left += upperCharWidth;
            }
        }
    }

    /**
     * The bitmap is recycled only when a clean view turns dirty; marking an already dirty view
     * again keeps the current bitmap.
     */
    private void setDirty(boolean refresh) {
        if ((!dirty) && refresh) {
            recycleBitmap();
        }
        dirty = refresh;
    }

    /**
     * Returns this view's own content flag instead of the framework's invalidation state, and
     * onDraw and updateTurnView rely on that.
     */
    @Override
    public boolean isDirty() {
        return dirty;
    }

    /**
     * Without a bitmap and with a zero content size (for example before measuring), nothing is
     * drawn at all.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            if (contentWidth <= 0 || contentHeight <= 0) {
                return;
            }
            bitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        }
        if (isDirty()) {
            Canvas canvas2 = new Canvas(bitmap);

            if (mode == TurnView.TurnImageMode.TURN_IMAGE_MODE_LANE_GUIDE) {
                drawLanes(canvas2);
            } else {
                drawNextTurn(canvas2);
            }
            setDirty(false);
        }
        // The destination rect is the full view, so the bitmap is stretched to fill the view,
        // padding included.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0,
                0, getWidth(), getHeight()), new Paint());
    }

    /**
     * In lane mode the content width is lanes times upperCharWidth, e.g. 3 lanes with "A" 40 px
     * wide gives 120. Otherwise it is the width of "a". The height is descent minus ascent of the
     * font metrics.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthAvailable = MeasureSpec.getSize(widthMeasureSpec);
        int heightAvailable = MeasureSpec.getSize(heightMeasureSpec);

        if (this.mode == TurnView.TurnImageMode.TURN_IMAGE_MODE_LANE_GUIDE && laneInformation != null) {
            contentWidth = (int) (getLaneCount(laneInformation) * upperCharWidth);
        } else {
            contentWidth = (int) (lowerCharWidth);
        }

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        contentHeight = fm.descent - fm.ascent;

        int width = contentWidth + getPaddingLeft() + getPaddingRight();
        int height = contentHeight + getPaddingTop() + getPaddingBottom();

        // EXACTLY takes the given width, AT_MOST caps contentWidth at the available space, and
        // UNSPECIFIED keeps content plus padding.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthAvailable;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(widthAvailable, contentWidth);
        }

        // Only EXACTLY overrides the height; in other modes it stays content plus padding.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightAvailable;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Marking the view dirty recycles a clean bitmap, so the next draw renders again at the
        // new size.
        setDirty(true);
    }

    /**
     * Set mode of image displaying
     * 
     * @param imageMode the arg to set
     */
    public void setMode(TurnView.TurnImageMode imageMode) {
        // A mode change alters the measured width, so updateTurnView asks for a new layout as well
        // as a redraw.
        if (mode != imageMode) {
            mode = imageMode;
            setDirty(true);
            updateTurnView();
        }
    }

    /**
     * Update the information of the lane guidance.
     * 
     * @param laneInfo the lane information to show.
     */
    public void setNextLaneInformation(LaneInformation laneInfo) {
        // While no lane data is stored, any call, including one with null, stores the argument and
        // marks the view dirty.
        if ((laneInformation == null)
                || ((laneInformation != null) && !(laneInformation.equals(laneInfo)))) {
            laneInformation = laneInfo;
            setDirty(true);
        }
        updateTurnView();
    }

    public void setNextTurn(String turnProfile) {

        // Only strings of zero or one character are kept; longer ones are treated as null, so no
        // turn glyph is drawn.
        if (turnProfile != null) {
            if (turnProfile.length() > 1) {
                turnProfile = null;
            }
        }

        if ((nextTurn == null)
                || ((nextTurn != null) && !(nextTurn.equals(turnProfile)))) {
            nextTurn = turnProfile;
            setDirty(true);
        }
        updateTurnView();
    }

    /**
     * A color change does not alter the size, so only a redraw is requested, without a new layout.
     */
    public void setNextTurnColor(int color) {
        if (nextTurnColor != color) {
            nextTurnColor = color;
            setDirty(true);
            invalidate();
        }
    }

    /**
     * Set the text size of turn information
     * 
     * @param size the size desired
     */
    public void setTextSize(float size) {
        // New character widths change the measured size, so the widths are computed again before
        // updateTurnView requests a layout.
        if (size != paint.getTextSize()) {
            paint.setTextSize(size);
            upperCharWidth = (int) paint.measureText("A");
            lowerCharWidth = (float) (int) paint.measureText("a");
            setDirty(true);
            updateTurnView();
        }
    }

    /**
     * Update view if necessary.
     */
    public void updateTurnView() {
        // Nothing is requested while the bitmap is current, so unchanged setter calls cause no
        // layout pass.
        if (isDirty()) {
            requestLayout();
            invalidate();
        }
    }
}
