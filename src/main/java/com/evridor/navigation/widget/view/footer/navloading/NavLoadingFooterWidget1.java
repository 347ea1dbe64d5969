/*
 * Shows the navigation loading footer. It maps each LoadingType to a string resource with a
 * determinate bar, resets progress to 0 and shows itself; later percentages arrive through
 * loadingProgress.
 */
package com.evridor.navigation.widget.view.footer.navloading;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.footer.LoadingFooterWidget1;
import com.evridor.navigation.widget.view.footer.navloading.NavLoadingFooterPresenter.LoadingType;

/**
 * Loading ui view. 
 *
 */
public class NavLoadingFooterWidget1 extends LoadingFooterWidget1 implements NavLoadingFooterView {

  public NavLoadingFooterWidget1(Context pContext, AttributeSet pAttrs, int pDefStyle) {
    super(pContext, pAttrs, pDefStyle);
  }

  public NavLoadingFooterWidget1(Context pContext, AttributeSet pAttrs) {
    super(pContext, pAttrs);
  }

  public NavLoadingFooterWidget1(Context pContext) {
    super(pContext);
  }

  /**
   * Returns -1 for an unmatched type, which showLoading treats as no-op; each matched type also
   * switches the bar to determinate mode as a side effect.
   */
  private int resolveLoadingText(LoadingType pType) {
    int loadingTextResId = -1;
    switch (pType) {
    case RECALC:
      setIndeterminate(false);
      loadingTextResId = R.string.com_evridor_navui_recalculatingroute;
      break;
    case CHANGING_OPTIONS:
      setIndeterminate(false);
      loadingTextResId = R.string.com_evridor_navui_getting_route;
      break;
    case DETOUR:
      setIndeterminate(false);
      loadingTextResId = R.string.com_evridor_navui_getting_detours;
      break;
    default:
      break;
    }
    return loadingTextResId;
  }

  @Override
  public void loadingProgress(int pPercentage) {
    setProgress(pPercentage);
  }

  @Override
  public void showLoading(LoadingType pType) {
    int loadingTextResId = resolveLoadingText(pType);
    if (loadingTextResId != -1) {
      // Resets progress to 0 so a new request does not start at the previous request's percentage.
      setProgress(0);
      setLoadingText(loadingTextResId);
      show();
    }
  }
  
  @Override
  public void styleChanged(boolean useFooterBarStyle) {
    showAsFooter(useFooterBarStyle);
  }
}
