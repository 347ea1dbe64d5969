/*
 * Click handler whose only action is to call toggleExtendedInfo on the shared builder each time it
 * is tapped.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

class DetailViewBuilder$13
  implements View.OnClickListener
{
  final DetailViewBuilder builder;

  DetailViewBuilder$13(DetailViewBuilder builder)
  {
    this.builder = builder;
  }

  @Override
  public void onClick(View view)
  {
    this.builder.toggleExtendedInfo();
  }
}
