/*
 * Contract that the loading-footer presenter drives: show a message for a LoadingType, report
 * progress, and switch the footer-bar style on or off.
 */
package com.evridor.navigation.widget.view.footer.navloading;

import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.footer.navloading.NavLoadingFooterPresenter.LoadingType;

interface NavLoadingFooterView extends Widget {
  public void showLoading(LoadingType pType);

  public void loadingProgress(int pPercentage);

  public void styleChanged(boolean useFooterBarStyle);
}
