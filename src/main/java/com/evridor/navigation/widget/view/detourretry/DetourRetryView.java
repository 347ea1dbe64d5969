/*
 * Operations the detour retry presenter calls on its popup: wiring, retry text and no-detour text.
 */
package com.evridor.navigation.widget.view.detourretry;

import com.evridor.navigation.widget.view.Widget;

interface DetourRetryView extends Widget {

  void setDetourRetryPresenter(DetourRetryPresenter p);

  void showRetry();

  void showNoDetour();
}
