/*
 * List adapter that renders DetailItem rows for a card's location module, each as a title and a
 * value line. Rows titled with the phone or website label get a bold blue value whose clicks go to
 * the events listener with the row's target. A row titled with today's hours label is rendered
 * from HTML. The card and events listener given at construction are shared by every row's click
 * handler.
 */
package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.model.Card;

import java.util.List;
import com.evridor.common.InvocationContext;
import com.evridor.common.analytics.Analytics;

class LocationItemAdapter extends BaseAdapter
{

    public LocationItemAdapter(DetailViewBuilder builder, Context context, List items, DetailViewlEventsListener eventsListener, Card card)
    {
        super();
        this.builder = builder;
        this.context = context;
        this.items = items;
        this.eventsListener = eventsListener;
        this.card = card;
    }

    public DetailItem getDetailItem(int position)
    {
        // items is a raw List, so an entry that is not a DetailItem fails here with
        // ClassCastException.
        return (DetailItem)items.get(position);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getDetailItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is just the position, so ids do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.ltk_suk_location_module_item, parent, false);
            TextView newValueView = (TextView)convertView.findViewById(R.id.ltk_suk_det_value);
            // The value view's original colours are stored in its tag once, at inflation, so
            // recycled rows can be reset to them below.
            newValueView.setTag(newValueView.getTextColors());
        }
        DetailItem item = getDetailItem(position);
        TextView titleView = (TextView)convertView.findViewById(R.id.ltk_suk_det_title);
        titleView.setText(item.title);
        TextView valueView = (TextView)convertView.findViewById(R.id.ltk_suk_det_value);
        // A recycled row may still carry the blue, bold, clickable look of a phone or website row,
        // so all of that is undone before the new item is bound.
        valueView.setTextColor((ColorStateList)valueView.getTag());
        valueView.getPaint().setFakeBoldText(false);
        valueView.setOnClickListener(null);
        valueView.setClickable(false);
        // A null value falls back to target, so a row built with only a URL or number shows that
        // string.
        valueView.setText(item.value != null ? item.value : item.target);
        // Titles are matched case-insensitively against localized label strings, and only an exact
        // match gets the special styling and click handling.
        if(item.title.equalsIgnoreCase(builder.context.getString(R.string.ltk_suk_phone_caps)))
        {
            TextPaint paint = valueView.getPaint();
            valueView.setTextColor(builder.context.getResources().getColorStateList(R.color.ltk_suk_card_location_item_blue));
            paint.setFakeBoldText(true);
            // setOnClickListener makes the view clickable again after the setClickable(false)
            // reset above.
            valueView.setOnClickListener(new PhoneClickListener(this, valueView, item));
        } else
        if(item.title.equalsIgnoreCase(builder.context.getString(R.string.ltk_suk_website_caps)))
        {
            TextPaint paint = valueView.getPaint();
            valueView.setTextColor(builder.context.getResources().getColorStateList(R.color.ltk_suk_card_location_item_blue));
            paint.setFakeBoldText(true);
            valueView.setOnClickListener(new WebsiteClickListener(this, valueView, item));
        } else
        if(item.title.equalsIgnoreCase(builder.context.getString(R.string.ltk_suk_todays_hours_caps)))
            valueView.setText(Html.fromHtml(item.value));
        return convertView;
    }

    final DetailViewBuilder builder;
    private Context context;
    private List items;
    DetailViewlEventsListener eventsListener;
    Card card;

    /**
     * Static nested listener that reaches the builder, card and events listener through the
     * adapter reference it holds.
     */
    static class WebsiteClickListener
        implements android.view.View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // The pressed colour stays on the view until getView rebinds the row.
            textView.setTextColor(adapter.builder.context.getResources().getColorStateList(R.color.ltk_suk_card_location_item_blue_pressed));
            if(adapter.eventsListener != null)
                adapter.eventsListener.onWebPageUrlClick(item.target, adapter.card);
            // The web-link log runs even when there is no events listener.
            adapter.builder.logWebLinkClick(adapter.card, item.target);
        }

        final LocationItemAdapter adapter;
        final TextView textView;
        final DetailItem item;

        WebsiteClickListener(LocationItemAdapter adapter, TextView textView, DetailItem item)
        {
            this.adapter = adapter;
            this.textView = textView;
            this.item = item;
        }
    }

    static class PhoneClickListener
        implements android.view.View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            textView.setTextColor(adapter.builder.context.getResources().getColorStateList(R.color.ltk_suk_card_location_item_blue_pressed));
            if(adapter.eventsListener != null)
            {
                // The call analytics entry is logged only when an events listener is present,
                // using the card's point of interest and input source.
                adapter.eventsListener.onPhoneCallClick(item.target, adapter.card);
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

        PhoneClickListener(LocationItemAdapter adapter, TextView textView, DetailItem item)
        {
            this.adapter = adapter;
            this.textView = textView;
            this.item = item;
        }
    }
}
