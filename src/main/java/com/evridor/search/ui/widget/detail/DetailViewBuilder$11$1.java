/*
 * Click handler for the more indicator under the ride list. It makes every row in the container
 * visible, hides the divider inside the last row, and then hides the indicator itself.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.R;
import android.view.View;
import android.view.ViewGroup;


class DetailViewBuilder$11$1
  implements View.OnClickListener
{
  final DetailViewBuilder$11 lyftListener;
  final ViewGroup uberItemContainer;
  final View moreIndicator;

  DetailViewBuilder$11$1(DetailViewBuilder$11 lyftListener, ViewGroup uberItemContainer, View moreIndicator)
  {
    this.lyftListener = lyftListener;
    this.uberItemContainer = uberItemContainer;
    this.moreIndicator = moreIndicator;
  }

  @Override
  public void onClick(View view)
  {
    for (int i = 0; i < this.uberItemContainer.getChildCount(); i++)
    {
      View child = this.uberItemContainer.getChildAt(i);
      child.setVisibility(0);
      // The last row's divider goes GONE. Each row must contain a view with id ltk_suk_divider, or
      // findViewById returns null and setVisibility throws.
      if (i == this.uberItemContainer.getChildCount() - 1)
        child.findViewById(R.id.ltk_suk_divider).setVisibility(8);
    }
    // Hiding the indicator makes this a one-way expand; nothing here collapses the list again.
    this.moreIndicator.setVisibility(8);
  }
}
