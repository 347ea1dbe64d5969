/*
 * Forwards address clicks to the edit view's listener, read at click time so a later setter call
 * still applies; clicks are dropped while it is null.
 */
package com.evridor.search.ui.widget.favorite2;

import android.view.View;

class AddressClickListener
  implements View.OnClickListener
{
  final EditFavoriteView editView;

  AddressClickListener(EditFavoriteView editView)
  {
    this.editView = editView;
  }

  public void onClick(View v)
  {
    if (this.editView.addressClickListener != null)
      this.editView.addressClickListener.onClick(v);
  }
}
