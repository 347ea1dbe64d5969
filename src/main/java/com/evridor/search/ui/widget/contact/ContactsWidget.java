/*
 * Adds list controls to the Widget contract: enabling scrolling, swipe-to-delete, swipe-to-go and
 * smooth scrolling to a position.
 */
package com.evridor.search.ui.widget.contact;

import com.evridor.search.ui.widget.Widget;

public abstract interface ContactsWidget extends Widget
{
  public abstract void setScrollingEnabled(boolean enabled);

  public abstract void setSwipToDeleteEnabled(boolean enabled);

  public abstract void setSwipToGoEnabled(boolean enabled);

  public abstract void smoothScrollToPosition(int position);
}
