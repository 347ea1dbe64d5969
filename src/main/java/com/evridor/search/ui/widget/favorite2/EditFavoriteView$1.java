package com.evridor.search.ui.widget.favorite2;

import android.widget.CompoundButton;

/**
 * Runs on both check and uncheck, so the name field always follows the other option.
 */
class EditFavoriteView$1 implements CompoundButton.OnCheckedChangeListener
{
  final EditFavoriteView editView;

  EditFavoriteView$1(EditFavoriteView paramEditFavoriteView)
  {
    this.editView = paramEditFavoriteView;
  }

  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.editView.otherNameEdit.setEnabled(this.editView.otherRadio.isChecked());
  }
}
