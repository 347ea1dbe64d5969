/*
 * Shows the vehicle avatar on the navigation map by cutting one frame out of a horizontal sprite
 * strip, chosen by heading. Both strips are decoded once at construction. updateAvatarFrame then
 * picks a frame from the icon strip or the 3d strip according to mode, puts it in the view and
 * recycles the frame it replaced. setAvatarState controls visibility and, outside states 1 and 4,
 * shows a plain resource instead, while updateBottomMargin sets the view's bottom margin.
 * Out-of-memory during decoding or cutting sets the navigation error state to -1 and is logged,
 * not thrown.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.navigation.ITrip;
import com.vznavigator.Tablet.R;

public class NavigationAvatar extends ImageView {

    private Bitmap avatar3dBitmap;
    private static final int AVATAR_FRAME_COUNT = 16; // 3d avatar
    /**
     * 360 / 16 gives 22.5 degrees per frame; dividing by a double keeps the fraction.
     */
    private static final double AVATAR_DEGREES_PER_FRAME = 360 / (double) AVATAR_FRAME_COUNT;

    private Bitmap iconBitmap;
    private static final int ICON_FRAME_COUNT = 16; // icon avatar
    private static final double ICON_DEGREES_PER_FRAME = 360 / (double) ICON_FRAME_COUNT;

    private Bitmap currentBitmap;

    /**
     * Frame sizes are derived from the decoded strips in loadResources. Frames sit side by side in
     * one row, so a frame's height is the full strip height.
     */
    private int avatar3dFrameWidth;
    private int avatar3dFrameHeight;
    private int iconFrameWidth;
    private int iconFrameHeight;

    private Context context;

    public NavigationAvatar(Context context) {
        super(context);
        loadResources(context);
    }

    public NavigationAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadResources(context);
    }

    public NavigationAvatar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadResources(context);
    }

    /**
     * Wraps a finite angle into [0, 360) by repeated steps of 360, e.g. -10 becomes 350 and 725
     * becomes 5.
     */
    private float normalizeAngle(float angle) {
        while (angle >= 360) {
            angle = angle - 360;
        }
        while (angle < 0) {
            angle = angle + 360;
        }

        return angle;
    }

    private void loadResources(Context c) {

        try {

            this.context = c;

            avatar3dBitmap = BitmapFactory.decodeResource(c.getResources(), R.drawable.avatar_3d);

            // Integer division: if the strip width isn't a multiple of 16, the leftover pixels at
            // the right edge are never used.
            avatar3dFrameWidth = avatar3dBitmap.getWidth() / AVATAR_FRAME_COUNT;
            avatar3dFrameHeight = avatar3dBitmap.getHeight();

            iconBitmap = BitmapFactory.decodeResource(c.getResources(), R.drawable.avatar_icons);

            iconFrameWidth = iconBitmap.getWidth() / ICON_FRAME_COUNT;
            iconFrameHeight = iconBitmap.getHeight();

        } catch (OutOfMemoryError e) {
            NavHelper.setErrorState(-1);
            Logger.e("bitmap out of memory", e.toString());
            Logger.printStackTrace(e);
        }
    }

    /**
     * Sets the bottom margin to 90dp in mode 0 and 70dp in any other mode. The cast requires the
     * view's parent to give it FrameLayout params.
     */
    public void updateBottomMargin(int navigationMode) {

        if (getVisibility() != VISIBLE) {
            return;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();

        if (navigationMode == 0) {
            params.setMargins(0, 0, 0, CommonUtils.dipToPixels(context, 90));
        } else {
            params.setMargins(0, 0, 0, CommonUtils.dipToPixels(context, 70));
        }
        setLayoutParams(params);
        requestLayout();
    }

    public void updateAvatarFrame(int mode, int navState, float currentHeading, ITrip trip) {

        // Only state 1 shows a sprite frame, matching setAvatarState, which leaves the image alone
        // in that state.
        if (navState != 1) {
            return;
        }

        // heading relative to the trip's startup heading; zero when there is no trip state
        float heading = currentHeading - (trip != null && trip.getNavigationState() != null
                ? (float) trip.getNavigationState().getStartupHeading() : currentHeading);

        try {

            // Keeps the previous cut frame so its pixels are freed once a new one replaces it.
            Bitmap previousBitmap = currentBitmap;

            // each sprite frame covers one sector of the full circle
            if (mode == 0) {
                // Adding half a frame centres each sector on a frame. With 22.5 degrees per frame,
                // heading 10 gives 21.25 / 22.5, so index 0. Heading 30 gives 41.25 / 22.5, so
                // index 1. Heading 350 wraps to 1.25 and also gives 0. Normalizing keeps the index
                // in 0..15, so the crop stays inside the strip.
                int iconIndex = (int) (normalizeAngle((float) (heading + ICON_DEGREES_PER_FRAME / 2)) / ICON_DEGREES_PER_FRAME);
                currentBitmap = Bitmap.createBitmap(iconBitmap, iconIndex * iconFrameWidth, 0, iconFrameWidth, iconFrameHeight);
            } else {
                int avatarIndex = (int) (normalizeAngle((float) (heading + AVATAR_DEGREES_PER_FRAME / 2)) / AVATAR_DEGREES_PER_FRAME);
                currentBitmap = Bitmap.createBitmap(avatar3dBitmap, avatarIndex * avatar3dFrameWidth, 0, avatar3dFrameWidth, avatar3dFrameHeight);
            }
            // The new frame is set before the old one is recycled, so the view never holds a
            // recycled bitmap.
            setImageBitmap(currentBitmap);
            if (previousBitmap != null) {
                previousBitmap.recycle();
            }

        } catch (OutOfMemoryError e) {
            NavHelper.setErrorState(-1);
            Logger.e("bitmap out of memory", e.toString());
            Logger.printStackTrace(e);
        }
    }

    /**
     * State 4 hides the view. State 1 shows it with the frame set by updateAvatarFrame. Any other
     * state shows the given resource. Only resource and navState are read.
     */
    public void setAvatarState(int resource, int state, int navState, ITrip trip) {

        if (navState == 4) {
            setVisibility(INVISIBLE);
        } else if (navState == 1) {
            setVisibility(VISIBLE);
        } else {
            setImageResource(resource);
            setVisibility(VISIBLE);
        }
    }
}
