/*
 * Shows one alert at a time in a small strip: lost GPS, the nearest incident, or a speed camera
 * with its allowed speed. updateAlertFor picks the type from the events the caller cares about,
 * and showAlertType sets a type directly. Both go through updateAlert, which binds the child views
 * on first use and sends the work to the matching show method. suppressAlerts hides the strip and
 * blocks updates until resumeAlerts is called. The view starts hidden, and incident data comes
 * from the hosting NavigationMainActivity, so the context must be that activity.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.DistanceText;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.navigation.CameraState;
import com.jalnetec.nb.navigation.ITrip;
import com.vznavigator.Tablet.R;

import java.util.Arrays;

public class NavigationAlertView extends LinearLayout {
    /**
     * Alert kinds stored in alertType; updateAlertFor tries no GPS first, then incidents, then
     * speed camera.
     */
    public static final byte TYPE_HIDDEN = -1;
    public static final byte TYPE_NO_GPS = 0;
    public static final byte TYPE_SPEED_CAMERA = 1;
    public static final byte TYPE_INCIDENT = 2;
    public static final byte TYPE_INCIDENT_SECONDARY = 3;
    private View alertMain;
    private ImageView alertIcon;
    private TextView alertText;
    private TextView alertUnit;
    private TextView alertDetail;
    private byte alertType = TYPE_HIDDEN;
    Context context;
    /**
     * While true, every update only hides the view.
     */
    private boolean suppressed;

    public NavigationAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initContext(context);
    }

    public NavigationAlertView(Context context) {
        super(context);
        this.initContext(context);
    }

    /**
     * Width in pixels of the text in the view's current paint, summed from per-character widths.
     * Callers round by adding 0.5 before casting, so 41.6 becomes 42.
     */
    private float measureTextWidth(TextView title, String text) {
        float totalWidth = 0;
        float[] widths = new float[text.length()];
        Paint p = title.getPaint();
        p.getTextWidths(text, widths);

        for (int i = 0; i < widths.length; i++) {
            totalWidth += widths[i];
        }

        return totalWidth;
    }

    private void initContext(Context context) {
        this.context = context;
        this.setVisibility(View.GONE);
    }

    /**
     * Child views are looked up on first use rather than in the constructor, because they exist
     * only once the layout has been inflated into this view. TYPE_INCIDENT and
     * TYPE_INCIDENT_SECONDARY take the same incident path.
     */
    private void updateAlert(ITrip trip) {
        if (this.alertMain == null) {
            this.bindViews();
        }
        switch (this.alertType) {
            case TYPE_NO_GPS:
                this.showNoGpsAlert();
                break;
            case TYPE_INCIDENT:
                this.showIncidentAlert(trip);
                break;
            case TYPE_INCIDENT_SECONDARY:
                this.showIncidentAlert(trip);
                break;
            case TYPE_SPEED_CAMERA:
                this.showSpeedCameraAlert(trip);
                break;
            case TYPE_HIDDEN:
                this.hideAlert();
                break;

        }
    }

    private void showIncidentAlert(ITrip trip) {

        // Any exception is logged, and the view keeps whatever it showed before.
        try {
            if (!this.hasIncidents(trip)) {
                return;
            }
            AlertInfo info;
            info = DetourHelper.getIncidentAlert(this.context, trip,
                        ((NavigationMainActivity) this.context).getCachedList(), true);

            // An info that is null or has showAlert false hides the strip.
            if (info != null && info.showAlert) {
            	this.alertMain.setBackgroundColor(Color.TRANSPARENT);
            	this.setBackgroundDrawable(this.context.getResources().getDrawable(
                        R.drawable.nav_alert_bg));

                this.alertIcon.setImageResource(info.iconResId);
                this.alertIcon.setVisibility(View.VISIBLE);
                this.alertText.setText(info.distance.formatted.value);
                this.alertText.setTextColor(Color.BLACK);
                this.alertUnit.setText(info.distance.formatted.unit);
                int img_icon_width = this.alertIcon.getDrawable().getIntrinsicWidth();
                int txt_alert_width = (int) (this.measureTextWidth(this.alertText,
                        info.distance.formatted.value) + 0.5);
                int txt_mi_width = (int) (this.measureTextWidth(this.alertUnit,
                        info.distance.formatted.unit) + 0.5);
                // Large screens use a bigger font and the background drawable's intrinsic size.
                // Other screens fit the width to the icon, value and unit plus 30 px, for example
                // 24 + 42 + 18 + 30 = 114.
                if (DialogUtil.isLargeScreen(context)) {
                    this.alertText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.font_size_title_fnt_bold));
                    this.alertUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.font_size_title_fnt_bold));
                    this.getLayoutParams().width = this.context.getResources()
                            .getDrawable(R.drawable.nav_alert_bg).getIntrinsicWidth();
                    this.getLayoutParams().height = this.context.getResources()
                            .getDrawable(R.drawable.nav_alert_bg).getIntrinsicHeight();
                } else {
                    this.alertIcon.getLayoutParams().width = img_icon_width;
                    this.alertText.getLayoutParams().width = txt_alert_width;
                    this.alertUnit.getLayoutParams().width = txt_mi_width;
                    this.getLayoutParams().width = img_icon_width + txt_alert_width
                            + txt_mi_width + 30;
                }
                this.alertUnit.setVisibility(View.VISIBLE);
                this.alertDetail.setVisibility(View.GONE);
                // Only incident alerts get a click listener; the other show methods and hideAlert
                // clear it.
                this.alertMain.setOnClickListener(new AlertClickListener(this, info, trip));
                this.setSelected(false);
                this.setFocusable(false);
                this.setVisibility(View.VISIBLE);
            } else {

                this.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Logger.debug(this,
                    "Error ocurr when refresh incident " + ex.toString());
            Logger.error(ex);
        }

    }

    private void bindViews() {
        this.alertMain = findViewById(R.id.navigator_alert_main);
        this.alertIcon = (ImageView) findViewById(R.id.navigator_alert_icon);
        this.alertText = (TextView) findViewById(R.id.navigator_alert_text);
        this.alertUnit = (TextView) findViewById(R.id.navigator_alert_unit);
        this.alertDetail = (TextView) findViewById(R.id.navigator_alert_detail);
    }

    /**
     * Only checks that the activity's cached incident list is not empty; the trip is not
     * consulted.
     */
    private boolean hasIncidents(ITrip trip) {
        return ((NavigationMainActivity) this.context).getCachedList().size() > 0;
    }

    private void hideAlert() {
        this.setVisibility(View.GONE);
        this.alertMain.setOnClickListener(null);
    }

    /**
     * Does nothing when the trip has no speed camera, so the previous alert stays as it was.
     */
    private void showSpeedCameraAlert(ITrip trip) {
        if (DetourHelper.hasSpeedCamera(trip)) {
            this.setBackgroundResource(android.R.color.darker_gray);
            this.alertMain.setBackgroundResource(R.color.eden_light);
            this.alertIcon.setImageResource(R.drawable.speed_camera);
            this.alertIcon.setVisibility(View.VISIBLE);
            CameraState cState = trip.getCameraState();
            if (cState != null) {
                final DistanceText distText = DistanceText.of(this.context, cState.getSpeedCameraRemainDistance());
                this.alertText.setText(distText.formatted.value);
                this.alertText.setTextColor(Color.BLACK);
                this.alertUnit.setText(distText.formatted.unit);
                this.alertUnit.setVisibility(View.VISIBLE);
                Logger.debug("ALERT", "isShowSpeeding= cState.getAllowedSpeed()=" + cState.getAllowedSpeed());
            }
            // The allowed speed is shown only when it is known and positive. The background is red
            // when the current speed exceeds it and blue otherwise, so 72 against 60 shows red.
            if (cState != null && cState.getAllowedSpeed() > 0) {
                String allowedSpeed = CommonUtils.formatSpeed(this.context, cState.getAllowedSpeed(), 0);
                this.alertDetail.setText(allowedSpeed);
                if (trip.getNavigationState().getSpeed() > cState.getAllowedSpeed()) {
                    this.alertDetail.setBackgroundResource(R.color.red);
                } else {
                    this.alertDetail.setBackgroundResource(R.color.blue_sky);
                }
                this.alertDetail.setVisibility(View.VISIBLE);
            } else {
                this.alertDetail.setVisibility(View.GONE);
            }

            this.alertMain.setOnClickListener(null);
            this.setVisibility(View.VISIBLE);
        }
    }

    private void showNoGpsAlert() {
        this.setBackgroundColor(Color.TRANSPARENT);
        this.alertMain.setBackgroundColor(Color.TRANSPARENT);
        // The no-GPS strip is text only: the icon is set but hidden, and the label width is
        // measured from the string so the text fits.
        this.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.nav_no_gps_alert_bg));
        this.alertIcon.setImageResource(R.drawable.gps_amber);
        this.alertIcon.setVisibility(View.GONE);
        final float txt_alert_width = this.measureTextWidth(this.alertText, context.getString(R.string.IDS_NO_GPS));
        this.alertText.getLayoutParams().width = (int) (txt_alert_width + 0.5F);
        this.alertText.setText(R.string.IDS_NO_GPS);
        this.alertText.setTextColor(Color.WHITE);
        this.alertUnit.setVisibility(View.GONE);
        this.alertDetail.setVisibility(View.GONE);
        this.alertMain.setOnClickListener(null);
        this.setVisibility(View.VISIBLE);
    }

    void suppressAlerts() {
        this.suppressed = true;
    }

    void showAlertType(ITrip trip, byte type) {
        if (this.suppressed) {
            this.setVisibility(View.GONE);
        } else {
            this.alertType = type;
            this.updateAlert(trip);
        }
    }

    /**
     * interestingEvents must be sorted in ascending order, as Arrays.binarySearch requires. With
     * {0, 2}, a lost GPS wins over incidents, and speed cameras are never chosen. When nothing
     * matches, the strip is hidden.
     */
    void updateAlertFor(ITrip trip, byte[] interestingEvents) {
        if (this.suppressed) {
            this.setVisibility(View.GONE);
        } else if (Arrays.binarySearch(interestingEvents, TYPE_NO_GPS) >= 0
                && ResourceUtils.isGpsLost()) {
            this.alertType = TYPE_NO_GPS;
            this.updateAlert(trip);
        } else if (Arrays.binarySearch(interestingEvents, TYPE_INCIDENT) >= 0
                && this.hasIncidents(trip)) {
            this.alertType = TYPE_INCIDENT;
            this.updateAlert(trip);
        } else if (Arrays.binarySearch(interestingEvents, TYPE_SPEED_CAMERA) >= 0
                && DetourHelper.hasSpeedCamera(trip)) {
            this.alertType = TYPE_SPEED_CAMERA;
            this.updateAlert(trip);
        } else {
            this.alertType = TYPE_HIDDEN;
            this.updateAlert(trip);
        }
    }

    void resumeAlerts() {
        this.suppressed = false;
    }
}
