/*
 * Builds the arrival footer on top of FooterWidget1: the left button is hidden, tapping the
 * message text ends the trip, and the right button or the hardware menu key sends a menu event
 * anchored on the right button. It holds a presenter that ArrivalFooterPresenter.setWidget
 * assigns, and every click and the menu key go through that presenter, so it must be set before
 * user input arrives.
 */
package com.evridor.navigation.widget.view.footer.arrival;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.footer.FooterWidget1;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class ArrivalFooterWidget extends FooterWidget1 implements
        ArrivalFooterView {
    private TextView messageText;
    ArrivalFooterPresenter presenter;

    public ArrivalFooterWidget(Context context) {
        super(context);
        init();
    }

    public ArrivalFooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArrivalFooterWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // INVISIBLE rather than GONE keeps the left button's space in the layout.
        getLeftButton().setVisibility(INVISIBLE);
        messageText = (TextView) findViewById(R.id.com_evridor_navui_arrival_footer_message_text);
        messageText.setText(getResources().getString(
                R.string.com_evridor_navui_arrival_navigation));
        messageText.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
                presenter.endTrip();
            }
        });
        getRightButton().setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
                presenter.sendMenuPressed(view);
            }
        });
    }

    @Override
    public void show() {
        // Clears any vertical offset before fading in, so the footer appears at its resting
        // position.
        setTranslationY(0.0f);
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_pure_fade_in);
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_footer_slide_down);
    }

    @Override
    public void setStartingNavFooterPresenter(ArrivalFooterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMenuKey() {
        presenter.sendMenuPressed(getRightButton());
    }

}
