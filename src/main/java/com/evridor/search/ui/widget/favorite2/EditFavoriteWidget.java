/*
 * Widget contract for the edit-favorite form: its Android context and a refresh of its fields.
 */
package com.evridor.search.ui.widget.favorite2;

import android.content.Context;

import com.evridor.search.ui.widget.Widget;

public abstract interface EditFavoriteWidget extends Widget
{
  public abstract Context getContext();

  public abstract void refresh();
}
