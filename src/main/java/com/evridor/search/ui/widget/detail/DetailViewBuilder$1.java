/*
 * Thread whose run hands DetailViewBuilder$1$1 to the builder's context through runOnUiThread. The
 * context must be an Activity, or the cast throws ClassCastException.
 */
package com.evridor.search.ui.widget.detail;

import android.app.Activity;

class DetailViewBuilder$1 extends Thread
{
  final DetailViewBuilder builder;

  DetailViewBuilder$1(DetailViewBuilder builder)
  {
    this.builder = builder;
  }

  @Override
  public void run()
  {
    ((Activity)builder.context).runOnUiThread(new DetailViewBuilder$1$1(this));
  }
}
