/*
 * Draws a map pin's callout bubble by rendering its title and subtitle once into a bitmap over a
 * nine-patch background, then blitting that bitmap beside the pin point in onDraw. Two bubble
 * states are kept in step, a normal one and a selected one, each with its own icon, size and
 * offset from the pin. The show and update calls run on the UI thread, store the pin point and
 * pick one of four quadrants from where the pin sits on the map. A change of quadrant renders both
 * icons again with matching tail drawables. A touch inside the bubble switches to the selected
 * icon, and hide, remove and onStart detach the view through BubbleViewMgr, but only remove
 * releases the icons.
 */
package com.evridor.map3d.internal.nbui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.mapkit3d.R;

public class BubbleViewImpl extends FrameLayout {

    /**
     * Both bubbles share title, subtitle and tail offsets; the selected one is drawn after a touch
     * inside it, the normal one otherwise.
     */
    private BubbleInfo selectedBubble;
    private BubbleInfo normalBubble;
    private Bitmap primaryBitmap;
    private Bitmap secondaryBitmap;
    private Activity activity;
    private Paint paint;

    boolean selected;
    /**
     * Pins left of 75% of the map width get a left-anchored bubble, and pins above 20% of the map
     * height get a top one.
     */
    private static final float mapWidthRatio = 0.75f;
    private static final float mapHeightRatio = 0.2f;
    /**
     * NONE means no icons exist for the current text, so any real quadrant differs from it and
     * forces a render.
     */
    private PinPosition pinPosition = PinPosition.NONE;
    /**
     * Pin location in this view's coordinates; each bubble's offset is added to it for drawing and
     * hit testing.
     */
    PointF pinPoint = new PointF(0, 0);

    public BubbleViewImpl(Context context) {
        super(context);
        // The context must be an Activity, since UI-thread posting and resource lookups go through
        // it.
        activity = (Activity) context;
        selected = false;
        selectedBubble = new BubbleInfo(true);
        normalBubble = new BubbleInfo(false);
        int offsetX = activity.getResources().getDimensionPixelSize(R.dimen.mapkit3d_bubble_offset_x);
        int offsetY = activity.getResources().getDimensionPixelSize(R.dimen.mapkit3d_bubble_offset_y);
        selectedBubble.setTailOffsetX(offsetX);
        selectedBubble.setTailOffsetY(offsetY);
        normalBubble.setTailOffsetX(offsetX);
        normalBubble.setTailOffsetY(offsetY);
        setVisibility(View.GONE);
        invalidate();
        // ViewGroups skip onDraw by default; without this the bubble would never be painted.
        setWillNotDraw(false);
    }

    private TextPaint createTitlePaint(boolean isSelected) {
        TextPaint paint = new TextPaint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        int fontSize = activity.getResources().getDimensionPixelSize(R.dimen.mapkit3d_bubble_tittle_test_size);
        paint.setTextSize(fontSize);

        paint.setAntiAlias(true);

        if (isSelected) {
            paint.setColor(getResources().getColor(R.color.bubble_selected_text_color));
        } else {
            paint.setColor(getResources().getColor(R.color.bubble_text_color));
        }
        return paint;
    }

    /**
     * Builds one bubble icon from a nine-patch resource and the bubble's text, stores the size and
     * icon in info and returns that same info. Title and subtitle must be set first, since their
     * lengths are read.
     */
    private BubbleInfo renderBubble(int drawable, BubbleInfo info) {
        // Decoded only to learn the nine-patch's natural size, and recycled once the sizes are
        // known.
        Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), drawable);
        NinePatchDrawable bgDrawable = (NinePatchDrawable) getResources().getDrawable(drawable);
        TextPaint tittlePaint = createTitlePaint(info.isSelected());
        TextPaint subTittlePaint = createSubTitlePaint(info.isSelected());

        Rect tittleRect = new Rect();
        tittlePaint.getTextBounds(info.getTitle(), 0, info.getTitle().length(), tittleRect);
        Rect subTitleRect = new Rect();
        subTittlePaint.getTextBounds(info.getSubTitle(), 0, info.getSubTitle().length(), subTitleRect);

        int tittleMarginLeftRight = activity.getResources().getDimensionPixelSize(
                R.dimen.mapkit3d_bubble_tittle_margin_left_right);
        int subTittleMarginLeftRight = activity.getResources().getDimensionPixelSize(
                R.dimen.mapkit3d_bubble_sub_tittle_margin_left_right);
        int tittleBorder = activity.getResources().getDimensionPixelSize(R.dimen.mapkit3d_bubble_tittle_border);
        int tittleMarginTopBottom = activity.getResources().getDimensionPixelSize(
                R.dimen.mapkit3d_bubble_tittle_margin_top_bottom);

        // Width is the wider text line plus its side margins, then the tail offset; e.g. a 100 px
        // title with 10 px margins and an 80 px subtitle with 20 px margins both give 120, and a
        // 15 px tail makes 135.
        int contentWidth = tittleRect.width() + tittleMarginLeftRight * 2;
        int subTittleWidth = subTitleRect.width() + subTittleMarginLeftRight * 2;
        contentWidth = contentWidth > subTittleWidth ? contentWidth : subTittleWidth;
        int contentHeight = tittleRect.height() + subTitleRect.height();

        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeight = srcBitmap.getHeight();
        contentWidth += info.getTailOffsetX();
        contentHeight += tittleBorder + tittleMarginTopBottom * 2 + info.getTailOffsetY();
        // The bitmap never shrinks below the background's own size, so 135 px of content over a 60
        // px wide nine-patch yields 135.
        bitmapWidth = bitmapWidth >= contentWidth ? bitmapWidth : contentWidth;
        bitmapHeight = bitmapHeight > contentHeight ? bitmapHeight : contentHeight;

        info.setWidth(bitmapWidth);
        info.setHeight(bitmapHeight);
        Bitmap rBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        srcBitmap.recycle();
        Canvas canvas = new Canvas(rBitmap);
        bgDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        bgDrawable.draw(canvas);
        int tittleYPosition = 0;
        int subTittleYPosition = 0;
        int newTittleMarginLeftRight = tittleMarginLeftRight;
        int newSubTittleMarginLeftRight = subTittleMarginLeftRight;

        // drawText takes a baseline, so each line's y is the top margin plus its height; when the
        // tail points up, the whole text block moves down by the vertical tail offset.
        if (pinPosition == PinPosition.LEFT_TOP || pinPosition == PinPosition.RIGHT_TOP) {
            tittleYPosition = tittleRect.height() + tittleMarginTopBottom + info.getTailOffsetY();
            subTittleYPosition = tittleYPosition + tittleBorder + subTitleRect.height();
        } else {
            tittleYPosition = tittleMarginTopBottom + tittleRect.height();
            subTittleYPosition = tittleYPosition + tittleBorder + subTitleRect.height();
        }

        // Left positions put the tail on the left, so both lines shift right by the horizontal
        // tail offset.
        if (pinPosition == PinPosition.LEFT_TOP || pinPosition == PinPosition.LEFT_BOTTOM) {
            newTittleMarginLeftRight += info.getTailOffsetX();
            newSubTittleMarginLeftRight += info.getTailOffsetX();
        }

        canvas.drawText(info.getTitle(), newTittleMarginLeftRight, tittleYPosition, tittlePaint);
        canvas.drawText(info.getSubTitle(), newSubTittleMarginLeftRight, subTittleYPosition, subTittlePaint);

        recycleBitmaps();
        info.setIcon(rBitmap);
        return info;
    }

    /**
     * Icons are rebuilt only when the quadrant changes; setData and removePinBubble clear the
     * quadrant so the next show or update rebuilds them.
     */
    private void setPinPosition(PinPosition pinPosition) {
        if (this.pinPosition != pinPosition) {
            this.pinPosition = pinPosition;
            updateBubbleIcons();
        }
    }

    private TextPaint createSubTitlePaint(boolean isSelected) {
        TextPaint paint = new TextPaint();
        paint.setTypeface(Typeface.DEFAULT);

        int fontSize = activity.getResources().getDimensionPixelSize(R.dimen.mapkit3d_bubble_sub_tittle_test_size);
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);

        if (isSelected) {
            paint.setColor(getResources().getColor(R.color.bubble_selected_text_color));
        } else {
            paint.setColor(getResources().getColor(R.color.bubble_text_color));
        }
        return paint;
    }

    /**
     * Example: on a 1000 by 800 map the split falls at x 750 and y 160, so a pin at (700, 100)
     * gets LEFT_TOP and one at (800, 400) gets RIGHT_BOTTOM. The map size is read through
     * BubbleViewMgr, so a manager must exist first.
     */
    final void choosePinPosition(float point_x, float point_y) {
        float mapWidth = BubbleViewMgr.getMapWidth() * mapWidthRatio;
        float mapHeight = BubbleViewMgr.getMapHeight() * mapHeightRatio;
        //Choose left or right depending on coordinates
        if (point_x < mapWidth) {
            //Left
            //Choose top or bottom depending on coordinates
            if (point_y < mapHeight) {
                //Top
                setPinPosition(PinPosition.LEFT_TOP);
            } else {
                //Bottom
                setPinPosition(PinPosition.LEFT_BOTTOM);
            }
        } else {
            //Right
            //Choose top or bottom depending on coordinates
            if (point_y < mapHeight) {
                //Top
                setPinPosition(PinPosition.RIGHT_TOP);
            } else {
                //Bottom
                setPinPosition(PinPosition.RIGHT_BOTTOM);
            }
        }
    }

    private void recycleBitmaps() {
        if (this.primaryBitmap != null && !primaryBitmap.isRecycled()) {
            primaryBitmap.recycle();
        }
        if (this.secondaryBitmap != null && !secondaryBitmap.isRecycled()) {
            secondaryBitmap.recycle();
        }
    }

    final void recycleBubbles() {
        if (this.selectedBubble != null) {
            this.selectedBubble.recycle();
        }
        if (this.normalBubble != null) {
            this.normalBubble.recycle();
        }
    }

    /**
     * Offsets anchor a bubble corner at the pin: top positions hang the bubble below the pin with
     * the downward drawables, bottom positions lift it by its height, and right positions move it
     * left by its width. NONE renders nothing.
     */
    private void updateBubbleIcons() {
        // The old icons are released before both are rendered again for the new quadrant.
        recycleBubbles();
        switch (pinPosition) {
            case LEFT_BOTTOM:
                selectedBubble = renderBubble(R.drawable.bubble_left_up_on, selectedBubble);
                normalBubble = renderBubble(R.drawable.bubble_left_up_off, normalBubble);
                selectedBubble.setOffsetX(0);
                selectedBubble.setOffsetY(-selectedBubble.getHeight());
                normalBubble.setOffsetX(0);
                normalBubble.setOffsetY(-normalBubble.getHeight());
                break;
            case LEFT_TOP:
                selectedBubble = renderBubble(R.drawable.bubble_left_down_on, selectedBubble);
                normalBubble = renderBubble(R.drawable.bubble_left_down_off, normalBubble);
                selectedBubble.setOffsetX(0);
                selectedBubble.setOffsetY(0);
                normalBubble.setOffsetX(0);
                normalBubble.setOffsetY(0);
                break;
            case RIGHT_BOTTOM:
                selectedBubble = renderBubble(R.drawable.bubble_right_up_on, selectedBubble);
                normalBubble = renderBubble(R.drawable.bubble_right_up_off, normalBubble);
                selectedBubble.setOffsetX(-selectedBubble.getWidth());
                selectedBubble.setOffsetY(-selectedBubble.getHeight());
                normalBubble.setOffsetX(-normalBubble.getWidth());
                normalBubble.setOffsetY(-normalBubble.getHeight());
                break;
            case RIGHT_TOP:
                selectedBubble = renderBubble(R.drawable.bubble_right_down_on, selectedBubble);
                normalBubble = renderBubble(R.drawable.bubble_right_down_off, normalBubble);
                selectedBubble.setOffsetX(-selectedBubble.getWidth());
                selectedBubble.setOffsetY(0);
                normalBubble.setOffsetX(-normalBubble.getWidth());
                normalBubble.setOffsetY(0);
                break;
            default:
                break;
        }
    }

    /**
     * Paints the bubble onto the canvas.
     *
     * @param canvas instance of canvas to paint on
     * @param paint  instance of paint
     */
    public void doDraw(Canvas canvas, Paint paint) {
        // Drawing is skipped while either bubble is recycled, for example after removePinBubble
        // and before the next show.
        if (selectedBubble.isRecycled() || normalBubble.isRecycled()) {
            return;
        }
        BubbleInfo bubble = selected ? selectedBubble : normalBubble;
        float x = (pinPoint.x + bubble.getOffsetX());
        float y = (pinPoint.y + bubble.getOffsetY());

        canvas.drawBitmap(bubble.getIcon(), x, y, paint);
    }

    /**
     * Detaches and hides but keeps the icons and the quadrant, so a later show in the same
     * quadrant reuses the existing icons.
     */
    public void hidePinBubble() {
        activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BubbleViewMgr.removeBubbleView(BubbleViewImpl.this);
                    setVisibility(View.GONE);
                    selected = false;
                }
            });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is created on the first frame and reused after that.
        if (paint == null) {
            paint = new Paint();
        }
        doDraw(canvas, paint);
    }

    /**
     * Detaches and hides like hidePinBubble, but leaves the selected state as it was.
     */
    public void onStart() {
        activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BubbleViewMgr.removeBubbleView(BubbleViewImpl.this);
                    setVisibility(View.GONE);
                }
            });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (selectedBubble == null) {
            return super.onTouchEvent(ev);
        }

        boolean ret = false;
        // Hit testing always uses the selected bubble's rectangle, whichever state is on screen.
        float x = (pinPoint.x + selectedBubble.getOffsetX());
        float y = (pinPoint.y + selectedBubble.getOffsetY());

        RectF rectF = new RectF(x, y, x + selectedBubble.getWidth(), y + selectedBubble.getHeight());

        if (rectF.contains(ev.getX(), ev.getY())) {
            // A touch only turns selection on; hidePinBubble and removePinBubble turn it off.
            if (!selected) {
                selected = true;
                invalidate();
            }
            ret = true;
        } else {
            ret = super.onTouchEvent(ev);
        }
        return ret;
    }


    /**
     * Full teardown: after the bubbles are recycled, the quadrant goes back to NONE so the next
     * show renders fresh icons.
     */
    public void removePinBubble() {
        activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BubbleViewMgr.removeBubbleView(BubbleViewImpl.this);
                    setVisibility(View.GONE);
                    recycleBubbles();
                    pinPosition = PinPosition.NONE;
                    selected = false;
                }
            });
    }

    /**
     * This stores text and clears the pin position; the bitmaps are rebuilt on the next show or
     * update.
     */
    public void setData(String title, String subTitle) {
        if (selectedBubble == null || normalBubble == null) {
            return;
        }
        selectedBubble.setTitle(title);
        selectedBubble.setSubTitle(subTitle);
        normalBubble.setTitle(title);
        normalBubble.setSubTitle(subTitle);
        pinPosition = PinPosition.NONE;
    }

    /**
     * Attaches the view to the map layer and places the bubble; if attaching fails, BubbleViewMgr
     * returns false and the rest of the steps still run.
     */
    public void showPinBubble(final float pointX, final float pointY, int id) {
        activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BubbleViewMgr.addBubbleView(BubbleViewImpl.this);
                    pinPoint.x = pointX;
                    pinPoint.y = pointY;
                    choosePinPosition(pointX, pointY);
                    setVisibility(View.VISIBLE);
                }
            });
    }

    /**
     * Unlike showPinBubble, the view is not attached again; invalidate forces a redraw at the new
     * point even when the quadrant, and so the icons, stay the same.
     */
    public void updatePinBubble(final float pointX, final float pointY, int id) {
        activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pinPoint.x = pointX;
                    pinPoint.y = pointY;
                    choosePinPosition(pointX, pointY);
                    setVisibility(View.VISIBLE);
                    invalidate();
                }
            });
    }
}
