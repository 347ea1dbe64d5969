/*
 * Click handler that expands or collapses a description text. It keeps the state as a Boolean tag
 * on the arrow icon and swaps the arrow image to match.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


class DetailViewBuilder$2
  implements View.OnClickListener
{
  final DetailViewBuilder builder;
  final ImageView arrowIcon;
  final TextView descriptionView;

  DetailViewBuilder$2(DetailViewBuilder builder, ImageView arrowIcon, TextView descriptionView)
  {
    this.builder = builder;
    this.arrowIcon = arrowIcon;
    this.descriptionView = descriptionView;
  }

  /**
   * The arrow's tag must be set to a Boolean before the first click; a null tag throws
   * NullPointerException when unboxed.
   */
  @Override
  public void onClick(View view)
  {
    // the arrow's tag holds whether the description is currently expanded
    boolean expanded = (Boolean)this.arrowIcon.getTag();
    this.arrowIcon.setImageResource(expanded ? R.drawable.ltk_suk_dropdown_arrow_down_gray : R.drawable.ltk_suk_dropdown_arrow_up_gray);
    // Expanded true collapses to 8 lines with the down arrow; false expands to 1000 lines with the
    // up arrow.
    if (expanded)
      this.descriptionView.setMaxLines(8);
    else
      this.descriptionView.setMaxLines(1000);
    // The tag is flipped last, so the next click takes the other branch.
    this.arrowIcon.setTag(Boolean.valueOf(!expanded));
  }
}
