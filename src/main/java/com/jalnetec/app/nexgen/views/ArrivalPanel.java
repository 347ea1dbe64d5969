package com.jalnetec.app.nexgen.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.vznavigator.Tablet.R;

/**
 * The toolbar shown over the navigation screen on arrival: share the destination, add it to the
 * favorites and, where the destination has entertainment to redeem or can be reserved, show what
 * it offers. Taps are reported to the item listener.
 */
public class ArrivalPanel extends PopupWindow {
    ItemActionListener itemActionListener;
    final LinearLayout content;
    final Button shareButton;
    final Button favoriteButton;
    final Button poiButton;
    final boolean hasEntertainment;
    final boolean reservable;

    public ArrivalPanel(Context context, boolean hasEntertainment, boolean reservable) {
        super(context);
        this.hasEntertainment = hasEntertainment;
        this.reservable = reservable;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);

        shareButton = new Button(context);
        shareButton.setText(R.string.IDS_SHARE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onItemSelected(ItemAction.ITEM_SHARE_DESTINATION);
                }
            }
        });
        content.addView(shareButton);

        favoriteButton = new Button(context);
        favoriteButton.setText(R.string.IDS_ADD_FAVORITE);
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        content.addView(favoriteButton);

        poiButton = new Button(context);
        poiButton.setText(R.string.IDS_SHOW_POI);
        poiButton.setOnClickListener(new PoiClickListener(this));
        content.addView(poiButton);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        refresh();
    }

    public void setItemListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    /** Shows the items that apply to the destination and measures the panel again. */
    public void refresh() {
        poiButton.setVisibility(hasEntertainment || reservable ? View.VISIBLE : View.GONE);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (isShowing()) {
            update();
        }
    }

    /** Height of the panel's content as last measured. */
    public int getPanelHeight() {
        return content.getMeasuredHeight();
    }
}
