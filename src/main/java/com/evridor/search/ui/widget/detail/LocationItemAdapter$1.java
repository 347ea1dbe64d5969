package com.evridor.search.ui.widget.detail;

import android.view.View;
import android.widget.TextView;

import com.evridor.search.ui.R;

class LocationItemAdapter$1
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        // The link switches to its pressed colour. Nothing here switches it back.
        textView.setTextColor(adapter.builder.context.getResources().getColorStateList(R.color.ltk_suk_card_location_item_blue_pressed));
        if(adapter.eventsListener != null)
            adapter.eventsListener.onWebPageUrlClick(item.target, adapter.card);
        // This is logged even without an eventsListener, unlike the phone click, which logs only
        // when a listener exists.
        adapter.builder.logWebLinkClick(adapter.card, item.target);
    }

    final LocationItemAdapter adapter;
    final TextView textView;
    final DetailItem item;

    LocationItemAdapter$1(LocationItemAdapter adapter, TextView textView, DetailItem item)
    {
        this.adapter = adapter;
        this.textView = textView;
        this.item = item;
    }
}
