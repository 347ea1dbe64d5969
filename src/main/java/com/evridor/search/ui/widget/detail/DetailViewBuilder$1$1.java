/*
 * Runnable that, when run, queues the favorite-route view update (DetailViewBuilder$1$1$1) on the
 * builder's root layout through post, so it runs later on that view's thread.
 */
package com.evridor.search.ui.widget.detail;

class DetailViewBuilder$1$1
  implements Runnable
{
  final DetailViewBuilder$1 loadThread;

  DetailViewBuilder$1$1(DetailViewBuilder$1 loadThread)
  {
    this.loadThread = loadThread;
  }

  @Override
  public void run()
  {
    loadThread.builder.rootLayout.post(new DetailViewBuilder$1$1$1(this));
  }
}
