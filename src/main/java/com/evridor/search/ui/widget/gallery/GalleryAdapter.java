/*
 * Supplies grid cells that each show one Bitmap, with the cell height derived from the screen
 * width and the owning GalleryView's columnCount and margin.
 */
package com.evridor.search.ui.widget.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.WindowUtils;

import java.util.ArrayList;

class GalleryAdapter extends ArrayAdapter {

    final GalleryView galleryView;

    public GalleryAdapter(GalleryView galleryView, Context context) {
        // Starts empty; GalleryView adds bitmaps as their downloads finish, and getView casts each
        // item back to Bitmap.
        super(context, 0, new ArrayList());
        this.galleryView = galleryView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            convertView = layoutInflater.inflate(R.layout.ltk_suk_gallery_item,
                    null);
        }
        // Only the root's height is set: the screen width divided by columnCount, minus margin.
        // For a 1080 px screen with 2 columns and a 32 px margin, itemSize is 540 and the height
        // is 508. The height is reapplied on every call, including recycled views, so cells follow
        // column changes.
        int windowWidth = WindowUtils.getScreenWidth(getContext());
        int itemSize = windowWidth / galleryView.columnCount;
        int expectedWidth = itemSize - galleryView.margin;
        View root = convertView.findViewById(R.id.ltk_suk_root);
        root.getLayoutParams().height = expectedWidth;

        ImageView image = (ImageView) convertView.findViewById(R.id.ltk_suk_image);
        image.setImageBitmap((Bitmap) getItem(position));
        return convertView;
    }
}
