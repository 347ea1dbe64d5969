/*
 * Footer for route and location requests. showLoading picks a message and bar mode from the
 * request type and shows the footer, and requestProgress moves the bar. The presenter reference is
 * kept in a protected field, and init is the hook that every constructor calls after the parent is
 * built.
 */
package com.evridor.navigation.widget.view.footer.request;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.footer.LoadingFooterWidget1;
import com.evridor.navigation.widget.view.footer.request.RequestFooterPresenter.LoadingType;

public class RequestFooterWidget1 extends LoadingFooterWidget1
    implements RequestFooterPresenter.RequestFooterView {

  protected RequestFooterPresenter presenter;
  protected TextView messageText;

  public RequestFooterWidget1(Context pContext, AttributeSet pAttrs,
      int pDefStyle) {
    super(pContext, pAttrs, pDefStyle);
    init();
  }

  public RequestFooterWidget1(Context pContext, AttributeSet pAttrs) {
    super(pContext, pAttrs);
    init();
  }

  public RequestFooterWidget1(Context pContext) {
    super(pContext);
    init();
  }

  /**
   * Each constructor calls this last, so an override in a subclass runs before that subclass's own
   * field initializers have executed.
   */
  protected void init() {
    //do nothing for now.
  }

  @Override
  public void setRequestFooterPresenter(RequestFooterPresenter pFooterPresenter) {
    presenter = pFooterPresenter;
  }

  @Override
  public void requestProgress(int pPercentage) {
    setProgress(pPercentage);
  }

  private int resolveLoadingText(LoadingType pType) {
    int loadingTextResId = -1;
    // ROUTE uses a determinate bar that requestProgress fills; LOCATION uses an indeterminate one;
    // any other type returns -1.
    switch (pType) {
    case ROUTE:
      setIndeterminate(false);
      loadingTextResId = R.string.com_evridor_navui_getting_route;
      break;
    case LOCATION:
      setIndeterminate(true);
      loadingTextResId = R.string.com_evridor_navui_getting_location;
      break;
    default:
      break;
    }
    return loadingTextResId;
  }
  
  @Override
  public void showLoading(LoadingType pType) {
    int loadingTextResId = resolveLoadingText(pType);
    // A value of -1 means the type had no message, so nothing is reset or shown.
    if (loadingTextResId != -1) {
      setProgress(0);
      setLoadingText(loadingTextResId);
      show();
    }
  }
}
