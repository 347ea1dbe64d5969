package com.evridor.search.ui.widget.favorite2;

import com.evridor.search.ui.widget.Widget;

/**
 * View side of the favorites list; hides undo and reports window focus.
 */
public abstract interface FavoritesWidget extends Widget
{
  public abstract void hideUndoButton();

  public abstract void setOnWindowFocusChangedListener(FavoritesWidget.OnWindowFocusChangedListener onWindowFocusChangedListener);

    /**
     * Receives focus changes of the hosting window; true means focus was gained.
     */
    public abstract interface OnWindowFocusChangedListener
    {
      public abstract void onWindowFocusChanged(boolean hasFocus);
    }
}
