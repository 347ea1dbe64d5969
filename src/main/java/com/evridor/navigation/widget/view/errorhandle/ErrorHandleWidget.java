/*
 * Fixed-size, bottom-centred popup that shows an error message until it is touched or hidden, with
 * no timer. showErrorMessage sets the text and shows the popup over the presenter's widget
 * container. updateUIPosition re-applies the bottom margin when the viewport moves. Because the
 * dismiss listener ends the trip, each dismissal of a visible popup sends END_TRIP, whether it
 * comes from a touch, another dialogue or deactivation.
 */
package com.evridor.navigation.widget.view.errorhandle;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.Widget;

/**
 * See {@link ErrorHandlePresenter} </br></br>
 * On the user's view, the widget has two states, the hide and show.
 * The show state just like a Toast. To know more about the Toast, please check here
 * {@link android.widget.Toast}</br></br>
 */
public class ErrorHandleWidget extends PopupWindow implements Widget, ErrorHandleView {

  ErrorHandlePresenter presenter;
  private TextView messageView;

  public ErrorHandleWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  public ErrorHandleWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ErrorHandleWidget(Context context) {
    super(context);
    initView(context);
  }

  @Override
  public void hide() {
    if (isShowing()) {
      dismiss();
    }
  }

  protected void initView(Context context) {
    LayoutInflater inflate = LayoutInflater.from(context);
    messageView = (TextView) inflate.inflate(
        R.layout.com_evridor_navui_widget_error_handle, null);
    setContentView(messageView);
    setBackgroundDrawable(context.getResources().getDrawable(
        R.drawable.com_evridor_navui_toast));
    setFocusable(true);
    // Width and height come from dimensions, unlike the detour popup's wrap-content size.
    setWidth(context.getResources().getDimensionPixelSize(
        R.dimen.com_evridor_navui_error_handle_width));
    setHeight(context.getResources().getDimensionPixelSize(
        R.dimen.com_evridor_navui_error_handle_height));
    setTouchInterceptor(new ErrorHandleTouchListener(this));
    // Installed once here, so it fires for every dismissal, including hides requested by the
    // presenter.
    setOnDismissListener(new ErrorHandleDismissListener(this));
  }

  @Override
  public void setErrorHandlePresenter(ErrorHandlePresenter p) {
    this.presenter = p;
  }

  @Override
  public void show() {
    // When the popup is already visible, the new text is shown in place and the popup is not
    // moved.
    if (!isShowing()) {
      Resources r = getContentView().getResources();
      showAtLocation(presenter.getNavuiContext().getWidgetContainer(), Gravity.BOTTOM
          | Gravity.CENTER_HORIZONTAL, 0,
          r.getDimensionPixelSize(R.dimen.com_evridor_navui_error_handle_marginbottom));
    }
  }

  @Override
  public void showErrorMessage(String message) {
    messageView.setText(message);
    show();
  }

  @Override
  public void updateUIPosition() {
    if (isShowing()) {
      Resources r = getContentView().getResources();
      // x 0 and the bottom margin match the offsets used by show; the current width and height are
      // kept, and force is true.
      update(
          0,
          r.getDimensionPixelSize(R.dimen.com_evridor_navui_error_handle_marginbottom),
          getWidth(), getHeight(), true);
    }
  }
}
