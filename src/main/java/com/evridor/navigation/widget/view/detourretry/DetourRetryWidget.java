/*
 * Bottom-centred, toast-like popup holding one text view, shown with either retry or no-detour
 * text and dismissed after five seconds or on touch. showRetry and showNoDetour set the text and
 * the showingRetry flag read by the touch listener. show then places the popup over the
 * presenter's widget container and queues the delayed hide on mHandler. hide cancels that queued
 * hide before dismissing, so a later show starts a fresh timer.
 */
package com.evridor.navigation.widget.view.detourretry;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evridor.navigation.ui.R;

public class DetourRetryWidget extends PopupWindow implements DetourRetryView {

  // delay in milliseconds before the popup hides itself
  private static final long HIDE_DELAY_MS = 5 * 1000;

  private TextView messageView;
  private Context mContext;
  DetourRetryPresenter presenter;
  /**
   * True only while the retry text is set; only then does a tap in the text request a retry.
   */
  boolean showingRetry;
  /**
   * Created during field initialisation, after super returns and before initView runs; shared with
   * the touch listener.
   */
  Handler mHandler = new DetourRetryHandler(this);

  public DetourRetryWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  public DetourRetryWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public DetourRetryWidget(Context context) {
    super(context);
    initView(context);
  }

  final boolean isTouchInText(int x, int y) {
    int left = messageView.getLeft();
    int right = messageView.getRight();

    int top = messageView.getTop();
    int bottom = messageView.getBottom();
    // Bounds are inclusive: with left 0 and right 200, x = 200 still counts as inside.
    return x >= left && x <= right && y >= top && y <= bottom;
  }

  @Override
  public void hide() {
    mHandler.removeMessages(0);
    if (isShowing()) {
      dismiss();
    }
  }

  protected void initView(Context context) {
    mContext = context;
    LayoutInflater inflate = LayoutInflater.from(context);
    // The inflated layout's root must be a TextView, because it is the whole popup content.
    messageView = (TextView) inflate.inflate(
        R.layout.com_evridor_navui_widget_detour_retry, null);
    setContentView(messageView);
    setBackgroundDrawable(mContext.getResources().getDrawable(
        R.drawable.com_evridor_navui_toast));
    setFocusable(true);
    setWidth(LayoutParams.WRAP_CONTENT);
    setHeight(LayoutParams.WRAP_CONTENT);
    setTouchInterceptor(new DetourRetryTouchListener(this));
  }

  @Override
  public void setDetourRetryPresenter(DetourRetryPresenter p) {
    this.presenter = p;
  }

  @Override
  public void show() {
    // When the popup is already visible, only the text and flag change, and the running
    // five-second timer is not restarted.
    if (!isShowing()) {
      Resources r = mContext.getResources();
      showAtLocation(presenter.getNavuiContext().getWidgetContainer(),
          Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
          r.getDimensionPixelSize(R.dimen.com_evridor_navui_detour_retry_marginbottom));
      mHandler.sendEmptyMessageDelayed(0, HIDE_DELAY_MS);
    }
  }

  @Override
  public void showNoDetour() {
    showingRetry = false;
    messageView.setText(R.string.com_evridor_navui_no_detour);
    show();
  }

  @Override
  public void showRetry() {
    showingRetry = true;
    messageView.setText(R.string.com_evridor_navui_detour_retry);
    show();
  }
}
