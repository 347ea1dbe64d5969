/*
 * Operations the detour footer presenter performs on its widget, including giving the widget a
 * back-reference for sending user actions.
 */
package com.evridor.navigation.widget.view.footer.rts.detour2;

import com.evridor.navigation.widget.view.Widget;

interface DetourRTSFooterView extends Widget {

  void setMenuButtonStyle();

  void setDetourRTSFooterPresenter(DetourRTSFooterPresenter pDetourRTSFooterPresenter);

  void onCloseList(boolean routeChosen);

  void handleMenuKey();

  void onRouteSelected(boolean routeChoosed);

  void onContentScrolledToTop(boolean scrolledToTop);

}
