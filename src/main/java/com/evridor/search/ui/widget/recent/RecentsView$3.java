package com.evridor.search.ui.widget.recent;

import com.evridor.common.data.Place;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.ui.model.Card;

class RecentsView$3
  implements DataSetObserver
{
  final RecentsView recentsView;

  RecentsView$3(RecentsView recentsView)
  {
    this.recentsView = recentsView;
  }

  @Override
  public void onNotify(Object what, DataSetObserver.State type)
  {
    handleDataChange((Place)what, type);
  }

  public void handleDataChange(Place place, DataSetObserver.State state) {
    switch (state) {
    case ADDED:
    case DATABASE_SYNCED:
    case REMOVED:
      // For the card pending undo the row is already gone from the adapter, so only the pending
      // state is cleared; any other place falls through to a refresh.
      if ((recentsView.pendingRemoval != null) && (((Card)recentsView.pendingRemoval.first).getPlace().equals(place))) {
        recentsView.pendingRemoval = null;
        break;
      }
      // not the place pending removal: refresh the list
    case REORDERED:
    case UPDATED:
      recentsView.refersh();
      break;
    default:
      break;
    }
  }
}
