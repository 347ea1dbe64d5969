package com.evridor.search.ui.widget.interestselector;

import com.evridor.search.ui.model.Interest;

/**
 * Receives interests added through the control, and select-all requests.
 */
abstract interface InterestSelectorControl$InterestSink
{
  public abstract void accept(Interest[] paramArrayOfInterest);

  public abstract void selectAll();
}
