/*
 * Adapts one page of POIs to list rows. Positions count within the page, while item ids are the
 * POI's zero-based index in the cache.
 */
package com.jalnetec.app.atlasbook.search;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.nb.data.POI;
import com.vznavigator.Tablet.R;

import java.util.List;

/**
 * The rows of the place list: name, address and distance of each POI on the page, and its picture
 * once the list's bitmap cache holds one for the POI's index in the cache.
 */
class BusinessAdapter extends BaseAdapter {
    private final BusinessResultList list;
    private final List pois;

    BusinessAdapter(BusinessResultList list, List pois) {
        this.list = list;
        this.pois = pois;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        // pageStart is one-based. For example, with pageStart 11, position 0 gets id 10, the index
        // under which the cache holds that POI.
        return list.pageStart - 1 + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Its three texts and its picture are all reset below,
        // so nothing of its previous POI stays visible.
        View row = convertView != null ? convertView : View.inflate(list, R.layout.search_res_item, null);
        POI poi = (POI) pois.get(position);
        ((TextView) row.findViewById(R.id.search_res_item_text)).setText(poi.getPlace().getName());
        ((TextView) row.findViewById(R.id.search_res_item_add_text))
                .setText(CommonUtils.formatAddress(poi.getPlace().getLocation()));
        ((TextView) row.findViewById(R.id.search_res_item_length))
                .setText(CommonUtils.formatDistance(list, poi.getDistance()));
        ImageView picture = (ImageView) row.findViewById(R.id.ImageView02);
        // Bitmaps are looked up by the Long item id, not by position, so a picture stays with its
        // POI across pages. A null cache just means no pictures yet.
        Bitmap bitmap = list.bitmapCache == null ? null : (Bitmap) list.bitmapCache.get(Long.valueOf(getItemId(position)));
        if (bitmap != null) {
            picture.setImageBitmap(bitmap);
            picture.setVisibility(View.VISIBLE);
        } else {
            // Without a bitmap the placeholder is set but made INVISIBLE, so the row keeps the
            // image's space while showing nothing.
            picture.setImageResource(R.drawable.poi_dev_pic);
            picture.setVisibility(View.INVISIBLE);
        }
        return row;
    }
}
