/*
 * Callback told when the item with this id becomes selected or deselected.
 */
package com.jalnetec.app.nexgen.map2;

public abstract interface SearchStateListener {
  public abstract void onSelectionChanged(String id, boolean selected);
}
