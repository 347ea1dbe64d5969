/*
 * Detour route-selection footer holding a route details list that can be toggled, a footer bar and
 * a start button. The footer bar's left button toggles the list and its right button raises the
 * menu. initView looks up the views; user actions go to the presenter given through
 * setDetourRTSFooterPresenter, which must be set before any click or list change. routeListShown
 * tracks the list so the left button toggles correctly and the start button can collapse it.
 */
package com.evridor.navigation.widget.view.footer.rts.detour2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.footer.FooterWidget1;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class DetourRTSFooterWidget extends BaseWidget implements DetourRTSFooterView {

  DetourRTSFooterPresenter presenter;
  /**
   * Kept in step by showRouteList and hideRouteList; it also sets the left button image.
   */
  boolean routeListShown = false;

  View startButton;

  private View routeDetailsList;
  private FooterWidget1 footerWidget;
  private View view;
  private TextView startButtonText;

  public DetourRTSFooterWidget(Context pContext, AttributeSet pAttrs, int pDefStyle) {
    super(pContext, pAttrs, pDefStyle);
  }


  public DetourRTSFooterWidget(Context pContext, AttributeSet pAttrs) {
    super(pContext, pAttrs);
  }


  public DetourRTSFooterWidget(Context pContext) {
    super(pContext);
  }


  /**
   * Sets the flag before updating the left button image so the image shows the opened state, then
   * tells the presenter the list opened.
   */
  final void showRouteList(boolean pAnimate) {
    if (!pAnimate) {
      routeDetailsList.setVisibility(View.VISIBLE);
    } else {
      AnimatorHelper.show(routeDetailsList, R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_up);
    }
    routeListShown = true;
    footerWidget.changLeftButtonImage(routeListShown, false);
    presenter.sendListOpened();
  }

  final void hideRouteList(boolean pAnimate) {
    if (!pAnimate) {
      // INVISIBLE, unlike GONE, keeps the list's space reserved in the layout.
      routeDetailsList.setVisibility(View.INVISIBLE);
    } else {
      AnimatorHelper.hide(routeDetailsList, R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_down);
    }
    routeListShown = false;
    footerWidget.changLeftButtonImage(routeListShown, false);
    presenter.sendListClosed();
  }

  @Override
  public void handleMenuKey() {
    // The hardware menu key sends the same event as the right button, anchored on that button.
    presenter.sendMenuPressed(footerWidget.getRightButton());
  }

  @Override
  public void hide() {
    AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_pure_fade_out);
  }

  @Override
  protected void initView() {
    // Inflated without a parent, so the layout root gets the MATCH_PARENT FrameLayout params
    // passed to addView below.
    view = LayoutInflater.from(getContext()).inflate(
        R.layout.com_evridor_navui_widget_detour_rtsfooter_1, null);
    this.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT));
    routeDetailsList = this
        .findViewById(R.id.com_evridor_navui_widget_detour_routedetailslist);
    footerWidget = (FooterWidget1) this
        .findViewById(R.id.com_evridor_navui_widget_detour_rtsfooter);
    startButton = findViewById(R.id.com_evridor_navui_widget_rtsfooter_startbutton);
    // Looks up the same id as startButton, cast to TextView so its label can be changed.
    startButtonText = (TextView) findViewById(R.id.com_evridor_navui_widget_rtsfooter_startbutton);
    footerWidget.getLeftButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View pV) {
        if (routeListShown) {
          hideRouteList(true);
        } else {
          showRouteList(true);
        }
      }
    });

    footerWidget.getRightButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View pV) {
        presenter.sendMenuPressed(pV);
        // Checked after the event is sent; the button image follows the context's menu flag at
        // that moment.
        if (presenter.getNavuiContext().isMenuShowing()) {
          setRightButtonImageOn();
        } else {
          setRightButtonImageOff();
        }
      }
    });
    startButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View pV) {
        // Disabling on the first press ignores repeat taps until show turns the button back on; an
        // open list closes without animation.
        if (startButton.isEnabled()) {
          startButton.setEnabled(false);
          presenter.sendDetourStartPressed();
          if (routeListShown) {
            hideRouteList(false);
          }
        }
      }
    });
  }

  final void setRightButtonImageOn() {
    footerWidget.changeRightButtonImage(true);
  }

  final void setRightButtonImageOff() {
    footerWidget.changeRightButtonImage(false);
  }

  @Override
  public void onCloseList(boolean animate) {
    // Hides the list immediately, which also sends LIST_CLOSED through the presenter.
    hideRouteList(false);
  }

  @Override
  protected void onConfigurationChanged(Configuration pNewConfig) {
    super.onConfigurationChanged(pNewConfig);
    // Reads the dimension resources again after a configuration change, since their values can
    // differ per configuration, then reapplies the top padding and the list's left margin.
    view.setPadding(view.getPaddingLeft(), getResources().getDimensionPixelSize(
        R.dimen.com_evridor_navui_maneuver_paddingTop), view.getPaddingRight(),
        view.getPaddingBottom());
    // The cast requires the list's parent in the inflated layout to be a LinearLayout.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) routeDetailsList
        .getLayoutParams();
    params.setMargins(getResources().getDimensionPixelSize(
        R.dimen.com_evridor_navui_maneuver_list_marginLeft), 0, 0, 0);
    routeDetailsList.setLayoutParams(params);
  }

  @Override
  public void onRouteSelected(boolean routeChoosed) {
    // A chosen active route sets the label to resume; otherwise it reads start.
    if (routeChoosed) {
      startButtonText.setText(getResources().getString(R.string.com_evridor_navui_resume));
    } else {
      startButtonText.setText(getResources().getString(R.string.com_evridor_navui_start));
    }
  }
  
  @Override
  public void onContentScrolledToTop(boolean scrolledToTop) {
    
  }
  @Override
  public void setDetourRTSFooterPresenter(DetourRTSFooterPresenter pDetourRTSFooterPresenter) {
    presenter = pDetourRTSFooterPresenter;
  }

  @Override
  public void setMenuButtonStyle() {
    setRightButtonImageOff();
  }

  @Override
  public void show() {
    // Turns back on the start button that an earlier press disabled, before fading in.
    startButton.setEnabled(true);
    AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_pure_fade_in,
        new AnimatorHelper.AnimationCallback() {
          @Override
          public void onAnimationStart() {

          }

          @Override
          public void onAnimationEnd() {

          }
        });
  }
}
