package com.evridor.search.ui.widget.contact;

import com.evridor.search.ui.widget.Widget;

/**
 * Contact-specific list operations added on top of the Widget contract.
 */
public abstract interface ContactsWidget extends Widget
{
  public abstract void setScrollingEnabled(boolean paramBoolean);

  public abstract void setSwipToDeleteEnabled(boolean paramBoolean);

  public abstract void setSwipToGoEnabled(boolean paramBoolean);

  public abstract void smoothScrollToPosition(int paramInt);
}
