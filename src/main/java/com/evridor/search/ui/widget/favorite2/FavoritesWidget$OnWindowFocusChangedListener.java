package com.evridor.search.ui.widget.favorite2;

/**
 * Receives focus changes of the hosting window; true means focus was gained.
 */
public abstract interface FavoritesWidget$OnWindowFocusChangedListener
{
  public abstract void onWindowFocusChanged(boolean paramBoolean);
}
