package com.evridor.search.ui.widget.recent;

import com.evridor.common.LTKContext.OnDistanceUnitChangeListener;

class RecentsView$2
  implements OnDistanceUnitChangeListener
{
  final RecentsView recentsView;

  RecentsView$2(RecentsView recentsView)
  {
    this.recentsView = recentsView;
  }

  @Override
  public void onDistanceUnitChanged()
  {
    // Redraws so distances are reformatted in the new unit; guarded in case initialize has not
    // built the list.
    if ((recentsView.recentsList != null) && (this.recentsView.recentsList.getListAdapter() != null)) {
      this.recentsView.recentsList.getListAdapter().notifyDataSetChanged();
    }
  }
}
