/*
 * A map view that draws one of two prebuilt route icons, chosen by the view's own selected state.
 * setRoutIndex picks and decodes the pair of icons. loadDimensions fixes the bubble size and the
 * anchor offsets once, in the constructor. The getBubble* methods turn the stored position into a
 * screen rectangle using those offsets. Bitmaps are recycled on detach, and after that nothing is
 * drawn until setRoutIndex decodes a new pair.
 */
package com.evridor.navigation.widget.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.evridor.common.data.Point;
import com.evridor.navigation.ui.R;

/**
 * Route bubble button view, it contains an anchor and an icon photo.
 * 
 */
public class RouteBubbleButton extends View {
    /**
     * The route index -- > button icon index.
     */
    public static final int[] routIconOnIndex = { R.drawable.com_evridor_navui_rs_map_a_green,
        R.drawable.com_evridor_navui_rs_map_b_green, R.drawable.com_evridor_navui_rs_map_c_green };
    /**
     * Parallel to routIconOnIndex, so one route index picks both the selected and unselected icon.
     * Both arrays have three entries, so setRoutIndex accepts only 0 to 2 and throws
     * ArrayIndexOutOfBoundsException for anything else.
     */
    public static final int[] routIconOffIndex = { R.drawable.com_evridor_navui_rs_map_a_gray,
        R.drawable.com_evridor_navui_rs_map_b_gray, R.drawable.com_evridor_navui_rs_map_c_gray };

    private Point             position;
    private Bitmap            unselectedBitmap;
    private Bitmap            selectedBitmap;
    private Paint             paint;

    private int               leftOffset;
    private int               topOffset;
    private int               bubbleWidth;
    private int               bubbleHeight;
    private int               anchorOffsetX;
    private int               anchorOffsetY;

    private int               routIndex;

    public RouteBubbleButton(Context context) {
        super(context);
        loadDimensions();
    }

    private void loadDimensions() {
        // The size of this single drawable is used for every route icon, both in the bubble
        // rectangle and in onMeasure.
        Drawable iconDrawable = getResources()
            .getDrawable(R.drawable.com_evridor_navui_rs_map_a_gray);
        bubbleWidth = iconDrawable.getIntrinsicWidth();
        bubbleHeight = iconDrawable.getIntrinsicHeight();
        anchorOffsetX = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_rtsbubble_anchor_offset_x);
        anchorOffsetY = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_rtsbubble_anchor_offset_y);
        computeOffsets();
    }

    private void computeOffsets() {
        // Centres the bubble on the position, then shifts it by the anchor offset. For example,
        // width 40 and anchorOffsetX 6 give leftOffset -20 + 6 = -14, so with position x 100 the
        // bubble spans 86 to 126.
        leftOffset = - bubbleWidth / 2 + anchorOffsetX;
        topOffset = - bubbleHeight / 2 + anchorOffsetY;
    }

    private void recycleBitmaps() {
        if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
            selectedBitmap.recycle();
        }
        if (unselectedBitmap != null && !unselectedBitmap.isRecycled()) {
            unselectedBitmap.recycle();
        }
    }

    public int getBubbleBottom() {
        return getBubbleTop() + bubbleHeight;
    }

    public int getBubbleHeight() {
        return bubbleHeight;
    }

    public int getBubbleLeft() {
        int left = leftOffset;
        // With no position set, the result is the bare offset, relative to the origin.
        if (position != null) {
            left = position.getX() + leftOffset;
        }
        return left;
    }

    public int getBubbleRight() {
        return getBubbleLeft() + bubbleWidth;
    }

    public int getBubbleTop() {
        int top = topOffset;
        if (position != null) {
            top = position.getY() + topOffset;
        }
        return top;
    }

    public int getBubbleWidth() {
        return bubbleWidth;
    }

    public Point getPosition() {
        return position;
    }

    public int getRoutIndex() {
        return routIndex;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the decoded icons. onDraw checks isRecycled, so a detached view draws nothing
        // until setRoutIndex decodes new bitmaps.
        recycleBitmaps();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            paint = new Paint();
        }

        // isSelected is the View's own selected state, and it is the only input that chooses which
        // icon is drawn. The icon is drawn at the view's origin, so placing it on the map depends
        // on where the view itself is laid out.
        if (isSelected()) {
            if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
                canvas.drawBitmap(selectedBitmap, 0, 0, paint);
            }
        } else {
            if (unselectedBitmap != null && !unselectedBitmap.isRecycled()) {
                canvas.drawBitmap(unselectedBitmap, 0, 0, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports exactly the icon size.
        setMeasuredDimension(bubbleWidth, bubbleHeight);
    }

    public void setPosition(Point point) {
        position = point;
    }

    public void setRoutIndex(int index) {
        routIndex = index;
        //Change the icon based on the route index.
        unselectedBitmap = BitmapFactory.decodeResource(getResources(), routIconOffIndex[index]);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), routIconOnIndex[index]);
    }

    public void setText(String msg) {
    }
}
