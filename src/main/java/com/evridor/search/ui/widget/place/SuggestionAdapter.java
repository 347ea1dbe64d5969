/*
 * Renders the place selector's suggestions as list rows, filling each recycled row with text
 * lines, a formatted distance and a type icon. Items are read from the selector view's suggestions
 * list, and distances use the units from its ltkContext.
 */
package com.evridor.search.ui.widget.place;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.Suggestion;

import java.util.List;

class SuggestionAdapter extends ArrayAdapter {
   final PlaceSelectorView placeSelectorView;

   private int itemLayoutRes = R.layout.ltk_suk_searchview_suggestion_item;
   private LayoutInflater inflater;

   public SuggestionAdapter(PlaceSelectorView placeSelectorView, Context context, List objects) {
      // The -1 layout is never used, because getView always inflates its own row layout.
      super(context, -1, objects);
      this.placeSelectorView = placeSelectorView;
      // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
   }

   private void bindSuggestion(Suggestion sugg, View view) {
      // If there is no line1, line2 moves up into the line1 slot and the line2 view is cleared.
      if(StringUtils.isEmpty(sugg.getLine1())) {
         ViewUtils.setText(R.id.ltk_suk_line1, view, sugg.getLine2(), View.GONE);
         ViewUtils.setText(R.id.ltk_suk_line2, view, "", View.GONE);
      } else {
         ViewUtils.setText(R.id.ltk_suk_line1, view, sugg.getLine1(), View.GONE);
         ViewUtils.setText(R.id.ltk_suk_line2, view, sugg.getLine2(), View.GONE);
      }

      // A distance of exactly 0 clears line3.
      if(sugg.getDistance() != 0.0F) {
         String distance = DistanceUtils.getFormatDistance(this.getContext(), sugg.getDistance(), this.placeSelectorView.ltkContext.getMeasurement());
         ViewUtils.setText(R.id.ltk_suk_line3, view, distance, View.GONE);
      } else {
         ViewUtils.setText(R.id.ltk_suk_line3, view, "", View.GONE);
      }

      ViewUtils.setImage(R.id.ltk_suk_image, view, sugg.getTypeImageRes(), View.GONE);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // Rows are inflated only when there is no recycled view; bindSuggestion resets every field,
      // so stale content from a reused row does not show.
      if(convertView == null) {
         convertView = this.inflater.inflate(this.itemLayoutRes, (ViewGroup)null, false);
      }

      Suggestion sugg = (Suggestion)this.placeSelectorView.suggestions.get(position);
      this.bindSuggestion(sugg, convertView);
      View v = convertView.findViewById(R.id.ltk_suk_divider);
      if(v != null) {
    	  // The first row hides its divider so the list starts without a separator line.
    	  v.setVisibility(position == 0?View.GONE:View.VISIBLE);
      }

      return convertView;
   }
}
