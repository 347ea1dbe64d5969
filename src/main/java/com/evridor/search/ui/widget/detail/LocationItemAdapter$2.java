package com.evridor.search.ui.widget.detail;

import android.view.View;
import android.widget.TextView;

import com.evridor.common.InvocationContext;
import com.evridor.common.analytics.Analytics;
import com.evridor.search.ui.R;

class LocationItemAdapter$2
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        textView.setTextColor(adapter.builder.context.getResources().getColorStateList(R.color.ltk_suk_card_location_item_blue_pressed));
        // The call event is logged only when a listener exists. Without one, the click only
        // changes the colour.
        if(adapter.eventsListener != null)
        {
            adapter.eventsListener.onPhoneCallClick(item.target, adapter.card);
                       // The event is tagged as a link click on the search module's details card,
                       // with the card's own input source.
                       InvocationContext invContext = new InvocationContext();
                       invContext.setScreenId("details-card");
                       invContext.setSourceModule("search");
            invContext.setInvocationMethod("link-click");
            invContext.setInputSource(adapter.card.getInputSource());
            Analytics.log(Analytics.EventType.CALL, adapter.card.getPoi(), false, invContext);
        }
    }

    final LocationItemAdapter adapter;
    final TextView textView;
    final DetailItem item;

    LocationItemAdapter$2(LocationItemAdapter adapter, TextView textView, DetailItem item)
    {
        this.adapter = adapter;
        this.textView = textView;
        this.item = item;
    }
}
