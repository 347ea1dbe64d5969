package com.jalnetec.app.atlasbook.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** The brand icons of places: the app's drawable "brand_ID" of a brand id, or none. */
public class BrandIconManager {

    private final Context context;

    BrandIconManager(Context context) {
        this.context = context;
    }

    /** The icon of the brand (the category code names no icon of its own here), or null when the app has none. */
    public Bitmap getIcon(String brandId, String categoryCode) {
        if (brandId == null || brandId.length() == 0) {
            return null;
        }
        int id = context.getResources().getIdentifier("brand_" + brandId.toLowerCase(), "drawable",
                context.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }
}
