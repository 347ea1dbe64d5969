/*
 * Shows the arrival header: a destination line built from the place and arrival maneuver, and a
 * street address line, with animated show and hide. The text views found in initView are used by
 * loadDestinationInfo and the size-dependent update. The destination line is computed on the next
 * pre-draw, when the name view has a measured width. It is computed again after a configuration
 * change if the presenter is active. Taps on the body are forwarded to the presenter set through
 * setArrivalHeaderPresenter.
 */
package com.evridor.navigation.widget.view.arrivalheader;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.data.Place;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.TripUtils;
import com.evridor.navigation.widget.view.utils.UiUtilities;

public class ArrivalHeaderWidget extends BaseWidget implements ArrivalHeaderView {
    private TextView destinationAddressView;
    TextView destinationNameView;
    ArrivalHeaderPresenter presenter;
    private View container;

    private Place destination = null;
    private ManeuverCode maneuverCode = null;

    public ArrivalHeaderWidget(Context context) {
        super(context);
    }

    public ArrivalHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrivalHeaderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("deprecation")
	private void scheduleDestinationUpdate(final Place place, final ManeuverCode navPointManeuver) {

        // Waits for pre-draw so the name view has been laid out and its width is real when the
        // text fit is measured.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes each scheduling run once; otherwise the text
                // would be recomputed before every frame.
                getViewTreeObserver().removeOnPreDrawListener(this);

                final String destinationMessage = TripUtils.getDestinationLineString(getContext(), place,
                        navPointManeuver);
                String destinationMessageShort = null;

                final float textWidth = UiUtilities.getTextWidth(destinationNameView, destinationMessage);
                // Usable width excludes padding, e.g. width 300 with padding 10 on each side
                // leaves 280.
                final int maxTextwidth = destinationNameView.getWidth() - destinationNameView.getPaddingLeft()
                        - destinationNameView.getPaddingRight();
                // Uses >=, so text exactly filling the width also switches to the short label;
                // with 280 available, a 290-wide line falls back.
                if (textWidth >= maxTextwidth) {
                    // Too wide for the view: fall back to the generic destination label
                    String shortDestPlaceName = getResources().getString(R.string.com_evridor_navui_destination);
                    destinationMessageShort = TripUtils.getDestinationLineString(getContext(), shortDestPlaceName,
                            navPointManeuver);
                }

                // The short line is used as is; its width is not measured again.
                String destinationText = (destinationMessageShort == null ? destinationMessage : destinationMessageShort);
                setTextOrHide(destinationText, destinationNameView);

                // Returning true lets the current frame draw.
                return true;
            }

        });

    }

    private void setTextOrHide(String textToShow, TextView textView) {
        // Empty text collapses the view with GONE instead of leaving a blank row.
        if (StringUtil.stringEmpty(textToShow)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(textToShow);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        // Hides with the flutter-out animator; show uses the matching flutter-in one.
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_flutter_out);
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void initView() {
        View body = LayoutInflater.from(getContext()).inflate(
                R.layout.com_evridor_navui_widget_arrivalviewheader, null);
        // The inflated body fills this frame in both directions.
        addView(body, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        // Prevent any click event to be as sound effect event
        body.setSoundEffectsEnabled(false);
        // The whole body is the touch target, so any tap on the header reaches the presenter.
        body.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.headerIsTouched();
            }
        });

        container = findViewById(R.id.com_evridor_navui_widget_arrivalheader_container);
        container.setBackgroundResource(R.drawable.com_evridor_navui_arrivalheader_bg);
        destinationNameView = (TextView)findViewById(R.id.com_evridor_navui_widget_arrivalheader_destination_name);
        destinationAddressView = (TextView)findViewById(R.id.com_evridor_navui_widget_arrivalheader_destination_address_line1);
    }

    @Override
    public void loadDestinationInfo(Place destination, ManeuverCode navPointManeuver) {
        // A null destination is ignored and leaves the previous text in place.
        if (destination != null) {
            // Kept so onConfigurationChanged can rebuild the destination line for the new width.
            this.destination = destination;
            this.maneuverCode = navPointManeuver;
            scheduleDestinationUpdate(destination, navPointManeuver);
            // Without a location the address line keeps whatever text it had before.
            if (destination.getLocation() != null) {
                String destinationLocationDetails = LocationUtils
                        .formatLocationStreetInfo(destination.getLocation());
                destinationAddressView.setText(destinationLocationDetails);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Height and max lines are read again from resources, which can differ per configuration
        // such as orientation.
        container.getLayoutParams().height = getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_arrivalheader_height);
        destinationAddressView
                .setMaxLines(getResources().getInteger(
                        R.integer.com_evridor_navui_arrivalheader_destination_address_text_maxline));
        // The line is rebuilt only when active and both values were loaded, since the new width
        // can change whether the full text fits.
        if (presenter != null && presenter.isActived() && destination != null && maneuverCode != null) {
            scheduleDestinationUpdate(destination, maneuverCode);
        }
    }

	@Override
	public void setArrivalHeaderPresenter(ArrivalHeaderPresenter arrivalHeaderPresenter) {
		presenter = arrivalHeaderPresenter;
	}

    @Override
    public void show() {
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_flutter_in);
    }

}
