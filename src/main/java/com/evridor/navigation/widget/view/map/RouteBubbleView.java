/*
 * A map view that draws a directional bubble, with one of four corner icons, and with text drawn
 * into the bitmap itself. The constructor loads only sizes and colours. setIconType computes the
 * anchor offsets and builds both bitmaps, baking in the current text. For this reason setText only
 * takes visible effect at the next setIconType call. onDraw stays blank until both bitmaps exist
 * and a position has been set. Then it draws the selected or unselected bitmap according to the
 * View's selected state. The getBubble* methods map the position to a screen rectangle.
 */
package com.evridor.navigation.widget.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.evridor.common.data.Point;
import com.evridor.navigation.ui.R;

/**
 * Route bubble view, it contains the bubble and the text information.
 * 
 */
public class RouteBubbleView extends View {
	/**
	 * These octal literals equal 0 to 3. computeOffsets and iconResource give any value other than
	 * the three named branches the LEFT_UP offsets and icon.
	 */
	public static byte ICONTYPE_LEFT_UP = 000;
	public static byte ICONTYPE_RIGHT_UP = 001;
	public static byte ICONTYPE_RIGHT_DOWN = 002;
	public static byte ICONTYPE_LEFT_DOWN = 003;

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

    /**
     * Text drawn on the bubble.
     */
    private String            text = "";
    /**
     * Defaults to LEFT_UP. Until setIconType runs, though, the offsets stay 0 and the bitmaps stay
     * null.
     */
    private byte			  iconType = ICONTYPE_LEFT_UP;
    private int               textOffsetX;
    private int               textOffsetY;
    private int               textColor;
    private int               selectedTextColor;

    public RouteBubbleView(Context context) {
        super(context);
        loadDimensions();
    }

    private void loadDimensions() {
        // All four icon types take their size from this one drawable.
        Drawable iconDrawable = getResources()
            .getDrawable(R.drawable.com_evridor_navui_bubble_left_down_on);
        bubbleWidth = iconDrawable.getIntrinsicWidth();
        bubbleHeight = iconDrawable.getIntrinsicHeight();
        anchorOffsetX = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_rtsbubble_anchor_offset_x);
        anchorOffsetY = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_rtsbubble_anchor_offset_y);
        textOffsetX = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_rtsbubble_text_offset_x);
        textOffsetY = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_rtsbubble_text_offset_y);
        textColor = getResources().getColor(R.color.com_evridor_navui_rtsbubble_text_color);
        selectedTextColor = getResources().getColor(R.color.com_evridor_navui_rtsbubble_text_selected_color);
    }

    private void computeOffsets() {
    	// Places the anchor on the bubble's edge so the bubble extends away from the position. For
    	// example, LEFT_DOWN with width 60, anchorOffsetX 8 and anchorOffsetY 5 gives left -52 and
    	// top -5. The bubble then sits left of the point and reaches below it.
    	if (iconType == ICONTYPE_LEFT_DOWN) {
    		leftOffset = - bubbleWidth + anchorOffsetX;
    		topOffset = - anchorOffsetY;
    	}
    	else if (iconType == ICONTYPE_RIGHT_UP) {
    		leftOffset = - anchorOffsetX; 
    		topOffset = - bubbleHeight + anchorOffsetY;
    	}
    	else if (iconType == ICONTYPE_RIGHT_DOWN) {
    		leftOffset = - anchorOffsetX; 
    		topOffset = - anchorOffsetY;
    	}
    	else {// iconType == ICONTYPE_LEFT_UP
    		// Bubble above and to the left: height 40 with anchorOffsetY 5 gives topOffset -35.
    		leftOffset = - bubbleWidth + anchorOffsetX;
    		topOffset = - bubbleHeight + anchorOffsetY;
    	}
    }

    private void recycleBitmaps() {
        if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
            selectedBitmap.recycle();
        }
        if (unselectedBitmap != null && !unselectedBitmap.isRecycled()) {
            unselectedBitmap.recycle();
        }
    }
    
    private void rebuildBitmaps() {
        // Recycling comes first, so the old pair is released before the references are
        // overwritten.
        recycleBitmaps();
        unselectedBitmap = createBubbleBitmap(false);
        selectedBitmap = createBubbleBitmap(true);
	}

    private Bitmap createBubbleBitmap(boolean selected) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (selected) {
            paint.setColor(selectedTextColor);
        } else {
            paint.setColor(textColor);
        }
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), iconResource(selected));
        Config config = originalBitmap.getConfig();
        // getConfig can return null for formats without a public Config. The fallback ensures copy
        // receives a real config.
        if (config == null) {
            config = Config.ARGB_8888;
        }
        // Asks for a mutable copy. The decoded original is then recycled, since only the copy is
        // used from here on.
        Bitmap img = originalBitmap.copy(config, true);
        // no longer needed, copied into img
        originalBitmap.recycle();
        
        // rescale
        Matrix matrix = new Matrix();
        // Scales to the measured bubble size whatever size the decode produced. For example, a
        // 90-pixel-wide decode with bubbleWidth 60 is scaled by 0.667.
        matrix.postScale(((float)bubbleWidth) / ((float)img.getWidth()),
                         ((float)bubbleHeight) / ((float)img.getHeight()));
        Bitmap drawableIcon = Bitmap.createBitmap(img, 0, 0, img.getWidth(),
                                                  img.getHeight(), matrix, true);

        // Create a canvas that draws on the scaled icon
        Canvas destCanvas = new Canvas(drawableIcon);

        paint.setTextSize(getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_fontsize_rtsbubble_routeinfo));
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        Rect textBounds = new Rect();
        // With centre alignment, the x passed to drawText is the horizontal middle of the text.
        paint.setTextAlign(Align.CENTER);
        // The bounds supply the text height for vertical centring. Empty text gives zero-height
        // bounds.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int y;
        //Text is vertically centered, shifted by the text offset depending on the icon type
        if(iconType == ICONTYPE_LEFT_UP || iconType == ICONTYPE_RIGHT_UP) {
        	// The baseline at (iconHeight + textHeight) / 2 roughly centres the text. Up types
        	// then lift it by textOffsetY, and the others lower it. For example, height 40, text
        	// 12 and offset 4 give 22 here, or 30 in the else branch.
        	y = ((drawableIcon.getHeight() + textBounds.height() ) /2 ) - textOffsetY;
        }
        else {
        	y = ((drawableIcon.getHeight() + textBounds.height() ) /2) + textOffsetY;
        }
        int x;
        if(iconType == ICONTYPE_LEFT_UP || iconType == ICONTYPE_LEFT_DOWN) {
        	// Left types shift the text left of the middle, others to the right. For example,
        	// width 60 and offset 5 give 25 here, or 35 in the else branch.
        	x = ((drawableIcon.getWidth()) / 2) - textOffsetX;
        }
        else {
        	x = ((drawableIcon.getWidth()) / 2) + textOffsetX;
        }
        destCanvas.drawText(text, x, y, paint);

        return drawableIcon;
	}

	private int iconResource(boolean selected) {
		// Returns the drawable for the current icon type and state. The decoded result is later
		// rescaled to the common bubble size.
		if (iconType == ICONTYPE_LEFT_DOWN) {
            return selected ? R.drawable.com_evridor_navui_bubble_left_down_on
            					: R.drawable.com_evridor_navui_bubble_left_down_off;
		}
		if (iconType == ICONTYPE_RIGHT_UP) {
            return selected ? R.drawable.com_evridor_navui_bubble_right_up_on
                    					: R.drawable.com_evridor_navui_bubble_right_up_off;
		}
		if (iconType == ICONTYPE_RIGHT_DOWN) {
            return selected ? R.drawable.com_evridor_navui_bubble_right_down_on
                    					: R.drawable.com_evridor_navui_bubble_right_down_off;
		}
		// Default is iconType == ICONTYPE_LEFT_UP
        return selected ? R.drawable.com_evridor_navui_bubble_left_up_on
                    					: R.drawable.com_evridor_navui_bubble_left_up_off;
	}

	public int getBubbleBottom() {
        return getBubbleTop() + bubbleHeight;
    }

    public int getBubbleHeight() {
        return bubbleHeight;
    }

    public int getBubbleLeft() {
        int left = leftOffset;
        // With no position set, the result is the bare offset.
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

    public byte getIconType() {
		return iconType;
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
        recycleBitmaps();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Position is not used for drawing, but drawing waits for it. In practice both setIconType
        // and setPosition must have been called first.
        if (unselectedBitmap == null || selectedBitmap == null
        		|| unselectedBitmap.isRecycled() || selectedBitmap.isRecycled()
        		|| position == null) {
        	// Nothing to draw
        	return;
        }

        if (paint == null) {
            paint = new Paint();
        }

        // The selection comes from the View's own selected state.
        if (isSelected()) {
            canvas.drawBitmap(selectedBitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(unselectedBitmap, 0, 0, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bubbleWidth, bubbleHeight);
    }

    public void setIconType(byte type) {
        this.iconType = type;
        // The offsets are computed before the bitmaps are rebuilt. Call setText before this
        // method, because the text is baked into the new bitmaps.
        computeOffsets();
        rebuildBitmaps();
	}

	public void setPosition(Point point) {
        position = point;
    }

    public void setRoutIndex(int index) {
        // Only stored and returned; drawing in this view does not use it.
        routIndex = index;
    }

    public void setText(String msg) {
        // Stores the text only. The visible bubble changes after the next setIconType call. The
        // text must not be null, because createBubbleBitmap reads its length.
        text = msg;
    }
}
