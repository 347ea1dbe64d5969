package com.jalnetec.ui.tilemap.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.widget.ImageView;

import com.jalnetec.app.nexgen.map2.GeoPoint;
import com.jalnetec.nb.data.Place;

/**
 * An item on the tile map: a place drawn with its icon (the selected icon while selected), whose
 * text bubble opens when it is tapped. The type says which layer it belongs to (0 and 3 markers, 1
 * locations, 2 traffic); the intent carries what a tap on its bubble does.
 */
public class MapBubble {

    /** Radius in pixels of the dot drawn for an item without an icon. */
    private static final int DOT_RADIUS = 8;

    boolean selected;

    int type;

    Place place;

    Bitmap icon;

    Bitmap selectedIcon;

    Intent intent;

    /** The item's index in the list it came from, -1 for none. */
    int index;

    /** The view of the icon: the text bubble is placed above its height. */
    ImageView markerView;

    private boolean needsLayout;

    public MapBubble(boolean selected, Place place, Bitmap icon, Bitmap selectedIcon, int type, Intent intent,
            int index) {
        this.selected = selected;
        this.place = place;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.type = type;
        this.intent = intent;
        this.index = index;
    }

    /** Makes the marker view of the icon, laid out at the icon's size. */
    void bind(Context context) {
        if (markerView == null) {
            markerView = new ImageView(context);
            markerView.setImageBitmap(icon);
            int width = icon != null ? icon.getWidth() : DOT_RADIUS * 2;
            int height = icon != null ? icon.getHeight() : DOT_RADIUS * 2;
            markerView.layout(0, 0, width, height);
        }
    }

    public void setNeedsLayout(boolean needsLayout) {
        this.needsLayout = needsLayout;
    }

    public boolean needsLayout() {
        return needsLayout;
    }

    public Place getPlace() {
        return place;
    }

    /** The point the icon stands on, in map drawing coordinates. */
    Point anchor(MapProjection projection) {
        return projection.toPixels(new GeoPoint(place.getLocation()), null);
    }

    /** Draws the icon with its bottom centre on the place (a dot when there is no icon). */
    void draw(Canvas canvas, MapProjection projection, Paint paint) {
        Point point = anchor(projection);
        Bitmap bitmap = selected && selectedIcon != null ? selectedIcon : icon;
        if (bitmap == null) {
            paint.setColor(selected ? Color.RED : Color.BLUE);
            canvas.drawCircle(point.x, point.y, DOT_RADIUS, paint);
        } else {
            canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2, point.y - bitmap.getHeight(), paint);
        }
    }

    /** Whether the map point (x, y) falls on the drawn icon. */
    boolean contains(int x, int y, MapProjection projection) {
        Point point = anchor(projection);
        Bitmap bitmap = selected && selectedIcon != null ? selectedIcon : icon;
        int width = bitmap != null ? bitmap.getWidth() : DOT_RADIUS * 2;
        int height = bitmap != null ? bitmap.getHeight() : DOT_RADIUS * 2;
        int bottom = bitmap != null ? point.y : point.y + DOT_RADIUS;
        return x >= point.x - width / 2 && x <= point.x + width / 2 && y >= bottom - height && y <= bottom;
    }
}
