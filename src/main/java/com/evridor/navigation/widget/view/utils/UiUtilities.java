package com.evridor.navigation.widget.view.utils;

import android.graphics.Bitmap;
import android.widget.TextView;

/**
 * Measuring and scaling helpers for the widgets.
 */
public class UiUtilities {

    /**
     * Scales the bitmap to fit in maxWidth x maxHeight, keeping its aspect ratio. A bitmap that
     * already fits is returned as it is.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * The width in pixels that the text takes in the view's font.
     */
    public static float getTextWidth(TextView view, String text) {
        if (text == null) {
            return 0;
        }
        return view.getPaint().measureText(text);
    }
}
