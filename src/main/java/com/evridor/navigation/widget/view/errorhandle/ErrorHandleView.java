package com.evridor.navigation.widget.view.errorhandle;

import com.evridor.navigation.widget.view.Widget;

/**
 * See {@link ErrorHandleWidget}.
 */
interface ErrorHandleView extends Widget {

  /**
   * Show the {@link ErrorHandleWidget} by the given error message.
   * 
   * @param message
   *    The error message will shown to the users on the
   *    {@link ErrorHandleWidget}.
   */
  void showErrorMessage(String message);

  /**
   * Set presenter to {@link ErrorHandlePresenter}.
   * 
   * @param p
   *    The {@link ErrorHandlePresenter} instance.
   */
  void setErrorHandlePresenter(ErrorHandlePresenter p);

  /**
   * Update the {@link ErrorHandleWidget} position when the viewport changes.
   */
  void updateUIPosition();
}
