/*
 * Shows one coupon offer and redeems it through a transaction request. init inflates the layout
 * and routes redeem taps to a host-supplied listener. setData fills the texts, and initialize
 * supplies the context and location provider; each of them tries a one-shot location lookup that
 * logs the detail view. The redeem path runs from showRedeemPopup through the confirm button,
 * requestLocationForRedeem, RedeemLocationListener and redeemAtLocation, which starts a
 * TransactionRequest with this view as its listener. The transaction callbacks show or hide a
 * progress popup and post runnables that report to OnCouponRequestListener on the UI thread. card,
 * couponOffer, locationProvider and progressPopup are package-private so that the static nested
 * helpers can read and update them through their owner reference.
 */
package com.evridor.search.ui.widget.coupon;

import com.evridor.search.ui.R;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.CouponOffer;
import com.evridor.common.data.Location;
import com.evridor.common.data.TransactionError;
import com.evridor.search.transaction.TransactionInformation;
import com.evridor.search.transaction.TransactionListener;
import com.evridor.search.transaction.TransactionRequest;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.popup.DialogPopupWindow;
import com.evridor.search.ui.internal.views.popup.ProgressPopupWindow;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.Widget;

import java.text.MessageFormat;
import com.evridor.common.data.Coupon;
import com.evridor.common.analytics.Analytics;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * This view can be used to display Coupon Details.
 * 
 * The view can be added from the xml directly.
 */
public class CouponDetailView extends FrameLayout implements TransactionListener, Widget {
    /**
     * Transaction type passed to the TransactionRequest that redeemAtLocation builds.
     */
    private static final String REDEEM_TYPE = "redeem";

    /**
     * {@link CouponOffer#getOfferQualifier()} and {@link CouponOffer#getValidQualifier()}
     * will be in a
     * bullet format. The following indent defines the indentation from the left edge.
     */
    private static final float QUALIFIER_INDENT_DP = 6.0F;

    /**
     * Set by setRedeemBtnClickListener. RedeemButtonClickListener calls it only once card and
     * couponOffer are both set; while it is null, redeem taps do nothing.
     */
    View.OnClickListener redeemClickListener;
    private View backArrowView;
    private View redeemButton;

    /**
     * Set in initialize together with locationProvider and handed to the redeem
     * TransactionRequest.
     */
    private LTKContext ltkContext;

    /**
     * Only ProgressShower and ProgressDismisser read or replace this. Both are posted to the view,
     * so the popup is created and dismissed on the UI thread in the order of posting.
     */
    ProgressPopupWindow progressPopup;
    /**
     * Null until initialize. requestLocationForRedeem throws without it, and requestDetailLocation
     * skips logging.
     */
    LocationProvider locationProvider;
    
    /**
     * card and couponOffer are stored by setData and read by the redeem, logging and notifier
     * helpers.
     */
    Card card;
    CouponOffer couponOffer;
    /**
     * Optional. Each transaction callback posts a notifier only if this is non-null at the moment
     * the callback runs.
     */
    CouponDetailView.OnCouponRequestListener couponRequestListener;

    public CouponDetailView(Context context) {
        super(context);
        init();
    }

    public CouponDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CouponDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    @Override
    public Object getControl() {
        return null;
    }

    @Override
    public void initialize(LTKContext context, LocationProvider locationProvider) {
        ltkContext = context;
        this.locationProvider = locationProvider;
        requestDetailLocation();
    }

    /**
     * Called from every constructor. Inflating into this frame makes the layout's views its
     * children, so findViewById here and in setData resolves against them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_coupon_detail, this);

        backArrowView = findViewById(R.id.ltk_suk_back_arrow);

        redeemButton = findViewById(R.id.ltk_suk_btn_redeem);
        // Made visible regardless of data; taps without data are filtered in
        // RedeemButtonClickListener instead.
        redeemButton.setVisibility(View.VISIBLE);
        // redeem button will call redeemClickListener
        redeemButton.setOnClickListener(new RedeemButtonClickListener(this));
    }

    /**
     * Logs the coupon detail view to analytics with the current or last known location.
     */
    private void requestDetailLocation() {
        // All three are needed because DetailViewLogger reads card and couponOffer. Since both
        // initialize and setData call this, the log fires when the later of the two runs, and
        // again on each further call.
        if (locationProvider != null && card != null && couponOffer != null) {
            locationProvider.requestOneShotLocation(new DetailViewLogger(this), 0);
        }
    }

    /**
     * Package-private entry point from RedeemConfirmListener. The location result arrives later in
     * RedeemLocationListener, which then calls redeemAtLocation.
     */
    final void requestLocationForRedeem() {
        if (locationProvider == null) {
            throw new RuntimeException("Widget Not Initialized");
        }
        locationProvider.requestOneShotLocation(new RedeemLocationListener(this), 0);

    }

    private void showProgress() {
        // post runs the popup change on the UI thread whichever thread calls showProgress.
        post(new ProgressShower(this));

    }

    private void dismissProgress() {

        // Posted for the same reason as showProgress; it is queued behind any earlier
        // ProgressShower, so a popup shown first is found and dismissed.
        post(new ProgressDismisser(this));

    }

    /**
     * Builds the invocation context from the location and starts the redeem request. Results come
     * back through onRequestStart, onTransaction and the other TransactionListener callbacks.
     * Nothing happens when card or couponOffer is null. location is dereferenced, so it must be
     * non-null.
     */
    final void redeemAtLocation(Location location) {
        if (card != null && couponOffer != null) {
            InvocationContext ic = new InvocationContext();
            ic.setInputSource("default");
            ic.setInvocationMethod("default");
            ic.setScreenId("details-card");
            ic.setSourceModule("Search");
            ic.setPoint(new Coordinates(location.getLatitude(), location.getLongitude()));
            new TransactionRequest(ltkContext, this, REDEEM_TYPE, card.getPoi(), couponOffer
                    .getId(), ic).startRequest();
        }
    }

    @Override
    public void onRequestCancelled(LTKRequest request) {
        dismissProgress();
    }

    /**
     * Only hides the progress popup; the listener learns the outcome through onTransaction.
     */
    @Override
    public void onRequestComplete(LTKRequest request) {
        dismissProgress();

    }

    /**
     * The progress popup is hidden first, then the exception's code and message are forwarded on
     * the UI thread and logged.
     */
    @Override
    public void onRequestError(LTKException e, LTKRequest request) {
        dismissProgress();
        if (couponRequestListener != null) {
            post(new RequestErrorNotifier(this, e));

        }
        Log.e("TransactionRequest", "ErrorCode: " + e.getErrorCode() + " ErrorMsg: "
                + e.getMessage());

    }

    @Override
    public void onRequestProgress(int progress, LTKRequest request) {
    }

    /**
     * Both runnables go through this view's post, so ProgressShower is queued ahead of
     * RequestStartNotifier and the popup is up before the listener hears of the start.
     */
    @Override
    public void onRequestStart(LTKRequest request) {
        showProgress();
        if (couponRequestListener != null) {
            post(new RequestStartNotifier(this));
        }

    }

    /**
     * Reported to the listener as onRequestError with code 2002 and the localized timeout message,
     * not as a cancel.
     */
    @Override
    public void onRequestTimeOut(LTKRequest request) {
        dismissProgress();
        if (couponRequestListener != null) {
            post(new RequestTimeoutNotifier(this));
        }

        Log.e("TransactionRequest", "Request Timeout!");

    }

    /**
     * A non-null TransactionError marks failure. It is logged here, but every listener call and
     * change to couponOffer happens in the posted TransactionResultNotifier, which also checks a
     * successful result for a missing coupon.
     */
    @Override
    public void onTransaction(TransactionInformation transactionInfo,
            TransactionRequest request) {
        dismissProgress();
        boolean hasError;
       
        TransactionError transactionError = transactionInfo.getTransactionError();
        if (transactionError != null) {
            hasError = true;
            Log.e("TransactionRequest", transactionError.getCode() + " " + transactionError.getDescription());
        } else {
            hasError = false;
        }
        if (couponRequestListener != null) {
            post(new TransactionResultNotifier(this, hasError, transactionError, transactionInfo));
        }
    }

    /**
     * card and couponOffer must be non-null, since both are dereferenced. Sections are only ever
     * made visible here, never hidden again, so a later call with emptier data leaves earlier
     * sections showing with their old text.
     */
    public void setData(Card card, final CouponOffer couponOffer) {
        this.card = card;
        this.couponOffer = couponOffer;

        // fill title
        String titleText = MessageFormat.format(
                getResources().getString(R.string.ltk_suk_coupon_title_pattern), card.getName());
        TextView title = (TextView) findViewById(R.id.ltk_suk_title);
        title.setText(titleText);

        // fill long text
        final String longText = couponOffer.getLongText();
        if (!TextUtils.isEmpty(longText)) {
            TextView content = (TextView) findViewById(R.id.ltk_suk_long_text);
            content.setVisibility(View.VISIBLE);
            content.setText(longText);
        }

        String offerQualifierText = couponOffer.getOfferQualifier();
        String validQualifierText = couponOffer.getValidQualifier();

        // The container is shown when either qualifier has text, even if the split below produces
        // no items.
        if (!TextUtils.isEmpty(offerQualifierText) || !TextUtils.isEmpty(validQualifierText)) {
            View qualifierContainer = findViewById(R.id.ltk_suk_qualifier_container);
            qualifierContainer.setVisibility(VISIBLE);
        }

        // an offer qualifier is in bulleted format. To decode, it is split by
        // the string "|"
        if (!TextUtils.isEmpty(offerQualifierText)) {
            // The pipe is escaped because split takes a regex. Trailing empty pieces are dropped,
            // so "A|B|" gives two items and a text of only pipes gives none, which the length
            // check skips. For example, "A|B" becomes <ul><li>A</li><li>B</li></ul>.
            String[] offerQualifiers = offerQualifierText.split("\\|");
            if (offerQualifiers != null && offerQualifiers.length > 0) {
                for (int i = 0; i < offerQualifiers.length; i++) {
                    offerQualifiers[i] = "<li>" + offerQualifiers[i] + "</li>";
                }
                offerQualifierText = "<ul>" + TextUtils.join("", offerQualifiers) + "</ul>";

                TextView content = (TextView) findViewById(R.id.ltk_suk_offer_content);
                content.setVisibility(View.VISIBLE);
                // ListTagHandler receives the qualifier indent, converted from 6 dp to pixels for
                // this context.
                content.setText(Html.fromHtml(offerQualifierText, null, new ListTagHandler(null,
                        WindowUtils.dip2px(getContext(), QUALIFIER_INDENT_DP))));
            }
        }

        // a valid qualifier is in bulleted format. To decode, it is split by
        // the string "|"
        if (!TextUtils.isEmpty(validQualifierText)) {
            // Same split and wrapping as the offer qualifier, written into the valid-qualifier
            // view.
            String[] validQualifiers = validQualifierText.split("\\|");
            if (validQualifiers != null && validQualifiers.length > 0) {
                for (int i = 0; i < validQualifiers.length; i++) {
                    validQualifiers[i] = "<li>" + validQualifiers[i] + "</li>";
                }
                validQualifierText = "<ul>" + TextUtils.join("", validQualifiers) + "</ul>";

                TextView content = (TextView) findViewById(R.id.ltk_suk_valid_content);
                content.setVisibility(View.VISIBLE);
                content.setText(Html.fromHtml(validQualifierText, null, new ListTagHandler(null,
                        WindowUtils.dip2px(getContext(), QUALIFIER_INDENT_DP))));
            }
        }

        // The disclaimer text is not put into its view here. The toggle listener carries it and
        // sets it on every expand.
        final String disclaimerText = couponOffer.getDisclaimer();
        // fill disclaimer
        if (!TextUtils.isEmpty(disclaimerText)) {
            findViewById(R.id.ltk_suk_disclaimer).setVisibility(View.VISIBLE);
            // A new listener is attached on each call and replaces the earlier one, so the toggle
            // always uses the latest disclaimer.
            findViewById(R.id.ltk_suk_disclaimer_bar).setOnClickListener(
                    new DisclaimerToggleListener(this, disclaimerText));
        }

        requestDetailLocation();

    }

    /**
     * backArrowView is resolved in init, so this can be called before setData.
     */
    public void setOnBackArrowClickListener(OnClickListener listener) {
        backArrowView.setOnClickListener(listener);
    }

    public void setOnCouponRequestListener(CouponDetailView.OnCouponRequestListener listener) {
        couponRequestListener = listener;
    }

    public void setRedeemBtnClickListener(OnClickListener listener) {
        redeemClickListener = listener;
    }

    /**
     * Only the right button gets a listener. Confirming starts the location lookup that ends in
     * redeemAtLocation.
     */
    public void showRedeemPopup() {
        new DialogPopupWindow(getContext()).title(R.string.ltk_suk_are_you_sure_to_redeem)
                .message(R.string.ltk_suk_please_be_ready_to_show)
                .leftButton(R.string.ltk_suk_cancel_upper, null)
                .rightButton(R.string.ltk_suk_redeem_upper, new RedeemConfirmListener(this))
                .showAtLocation(CouponDetailView.this, Gravity.CENTER, 0, 0);
    }

    /**
     * Outcomes of a redeem request, delivered on the UI thread through posted runnables.
     * onRequestError carries transport errors and also the fixed codes 2002 with the timeout
     * message and 9024 with the no-coupon message. This view never calls onRequestCancel;
     * onRequestCancelled only dismisses progress.
     */
    public abstract interface OnCouponRequestListener {
      public abstract void onTransactionError(long code, long detailedCode, String description);

      public abstract void onRequestStart();

      public abstract void onRequestComplete(Coupon coupon);

      public abstract void onRequestError(int errorCode, String message);

      public abstract void onRequestCancel();
    }

    /**
     * Posted by onRequestStart, and only when a listener was set.
     */
    static class RequestStartNotifier implements Runnable {
      final CouponDetailView owner;

      RequestStartNotifier(CouponDetailView view) {
        this.owner = view;
      }

      public void run() {
        this.owner.couponRequestListener.onRequestStart();
      }
    }

    /**
     * Built by onRequestError; it forwards the exception's error code and message unchanged.
     */
    static class RequestErrorNotifier implements Runnable {
      final CouponDetailView owner;
      final LTKException exception;

      RequestErrorNotifier(CouponDetailView view, LTKException e) {
        this.owner = view;
        this.exception = e;
      }

      public void run() {
        this.owner.couponRequestListener.onRequestError(this.exception.getErrorCode(), this.exception.getMessage());
      }
    }

    /**
     * transactionError is non-null whenever hasError is true, as onTransaction sets them together.
     * information is read only when hasError is false.
     */
    static class TransactionResultNotifier implements Runnable {
      final CouponDetailView owner;
      final boolean hasError;
      final TransactionError transactionError;
      final TransactionInformation information;

      TransactionResultNotifier(CouponDetailView view, boolean hasError, TransactionError transactionError, TransactionInformation information) {
        this.owner = view;
        this.hasError = hasError;
        this.transactionError = transactionError;
        this.information = information;
      }

      /**
       * On error, a detailed code of 1000 sets the offer's redeemable value to 0 before the
       * listener is told. On success, the offer's redeemable value is copied from the returned
       * coupon. A null coupon is reported as error 9024 with the no-coupon message instead.
       */
      public void run() {
        if (this.hasError) {
          if (this.transactionError.getDetailedCode().longValue() == 1000L) {
            this.owner.couponOffer.setRedeemable(0L);
          }
          this.owner.couponRequestListener.onTransactionError(this.transactionError.getCode(),
                  this.transactionError.getDetailedCode(), this.transactionError.getDescription());
        } else {
          Coupon coupon = this.information.getCoupon();
          if (coupon == null)
            this.owner.couponRequestListener.onRequestError(9024, this.owner.getContext().getString(R.string.ltk_suk_no_coupon_found));
          else {
            this.owner.couponOffer.setRedeemable(coupon.getRedeemable());
            this.owner.couponRequestListener.onRequestComplete(coupon);
          }
        }
      }
    }

    static class RequestTimeoutNotifier implements Runnable {
      final CouponDetailView owner;

      RequestTimeoutNotifier(CouponDetailView view) {
        this.owner = view;
      }

      public void run() {
        this.owner.couponRequestListener.onRequestError(2002, this.owner.getContext().getString(R.string.ltk_suk_request_timeout));
      }
    }

    /**
     * Logs the detail view with the fresh location. Both callbacks build the same invocation
     * context from the card's input source, and differ only in where the point comes from.
     */
    static class DetailViewLogger implements LocationProvider.LocationListener {
      final CouponDetailView owner;

      DetailViewLogger(CouponDetailView view) {
        this.owner = view;
      }

      /**
       * Falls back to the provider's last location. If that is also null, nothing is logged for
       * this view.
       */
      public void onLocationError(int errorCode) {
        Log.i("CouponDetailView", "[CouponDetailView][onLocationError]errorCode:" + errorCode);
        Location lastLocation = this.owner.locationProvider.requestLastLocation();
        if (lastLocation != null) {
          InvocationContext invocationContext = new InvocationContext();
          invocationContext.setInputSource(this.owner.card.getInputSource());
          invocationContext.setInvocationMethod("deal-click");
          invocationContext.setScreenId("deal-detail");
          invocationContext.setSourceModule("search");
          invocationContext.setPoint(new Coordinates(lastLocation.getLatitude(), lastLocation.getLongitude()));
          Analytics.logTransactionDetailView(this.owner.card.getPoi(), true, this.owner.couponOffer.getId(),
                  invocationContext);
        }
      }

      public void onLocationUpdated(Location location) {
        InvocationContext invocationContext = new InvocationContext();
        invocationContext.setInputSource(this.owner.card.getInputSource());
        invocationContext.setInvocationMethod("deal-click");
        invocationContext.setScreenId("deal-detail");
        invocationContext.setSourceModule("search");
        invocationContext.setPoint(new Coordinates(location.getLatitude(), location.getLongitude()));
        Analytics.logTransactionDetailView(this.owner.card.getPoi(), true, this.owner.couponOffer.getId(),
                invocationContext);
      }
    }

    /**
     * A new instance is created on each setData call and holds that call's disclaimer text.
     */
    static class DisclaimerToggleListener implements View.OnClickListener {
      final CouponDetailView owner;
      final String disclaimerText;

      DisclaimerToggleListener(CouponDetailView view, String disclaimerText) {
        this.owner = view;
        this.disclaimerText = disclaimerText;
      }

      /**
       * Any visibility other than GONE counts as expanded. Expanding
       * sets the text, shows it, and switches the background, title colour and icon to their expanded
       * resources. Collapsing restores all three and keeps the text.
       */
      public void onClick(View view) {
        TextView content = (TextView) this.owner.findViewById(R.id.ltk_suk_disclaimer_content);
        if (content.getVisibility() == View.GONE) {
          content.setText(this.disclaimerText);
          content.setVisibility(View.VISIBLE);
          this.owner.findViewById(R.id.ltk_suk_disclaimer).setBackgroundColor(
                  this.owner.getResources().getColor(R.color.ltk_suk_coupon_detail_disclaimer_bg_expand));
          ((TextView) this.owner.findViewById(R.id.ltk_suk_disclaimer_title))
                  .setTextColor(this.owner.getResources().getColor(R.color.ltk_suk_coupon_detail_disclaimer_title_expand));
          ((ImageView) this.owner.findViewById(R.id.ltk_suk_disclaimer_icon))
                  .setImageResource(R.drawable.ltk_suk_icon_collapse);
        } else {
          content.setVisibility(View.GONE);
          this.owner.findViewById(R.id.ltk_suk_disclaimer).setBackgroundColor(
                  this.owner.getResources().getColor(R.color.ltk_suk_coupon_detail_disclaimer_bg_collapse));
          ((TextView) this.owner.findViewById(R.id.ltk_suk_disclaimer_title))
                  .setTextColor(this.owner.getResources().getColor(R.color.ltk_suk_coupon_detail_disclaimer_title_collapse));
          ((ImageView) this.owner.findViewById(R.id.ltk_suk_disclaimer_icon))
                  .setImageResource(R.drawable.ltk_suk_icon_expand);
        }
      }
    }

    /**
     * Redeems at the fresh location, or at the last known one when the lookup fails. With neither,
     * a toast is shown and no request is made.
     */
    static class RedeemLocationListener implements LocationProvider.LocationListener {
      final CouponDetailView owner;

      RedeemLocationListener(CouponDetailView view) {
        this.owner = view;
      }

      public void onLocationError(int errorCode) {
        Log.i("CouponDetailView", "[CouponDetailView][requestLocationForRedeem][onLocationError]errorCode:" + errorCode);
        Location lastLocation = this.owner.locationProvider.requestLastLocation();
        if (lastLocation == null)
          this.owner.post(new LocationErrorToast(this));
        else
          this.owner.redeemAtLocation(lastLocation);
      }

      public void onLocationUpdated(Location location) {
        this.owner.redeemAtLocation(location);
      }

      static class LocationErrorToast implements Runnable {
        final RedeemLocationListener parent;

        LocationErrorToast(RedeemLocationListener listener) {
          this.parent = listener;
        }

        /**
         * Posted so the toast always shows on the UI thread.
         */
        public void run() {
          Toast.makeText(this.parent.owner.getContext(), R.string.ltk_suk_cannot_find_your_location, Toast.LENGTH_SHORT).show();
        }
      }
    }

    /**
     * Attached to the confirm button of the dialog from showRedeemPopup.
     */
    static class RedeemConfirmListener implements View.OnClickListener {
      final CouponDetailView owner;

      RedeemConfirmListener(CouponDetailView view) {
        this.owner = view;
      }

      public void onClick(View view) {
        this.owner.requestLocationForRedeem();
      }
    }

    /**
     * Forwards the tap to the host-set redeemClickListener, so the host decides what a redeem tap
     * does. Without data or without a listener, the tap is ignored.
     */
    static class RedeemButtonClickListener implements View.OnClickListener {
      final CouponDetailView owner;

      RedeemButtonClickListener(CouponDetailView view) {
        this.owner = view;
      }

      public void onClick(View view) {
        if ((this.owner.card != null) && (this.owner.couponOffer != null)
                && (this.owner.redeemClickListener != null))
          this.owner.redeemClickListener.onClick(view);
      }
    }

    /**
     * Does nothing when no popup exists or it is already hidden, so the dismiss calls from several
     * callbacks of one request have no extra effect.
     */
    static class ProgressDismisser implements Runnable {
      final CouponDetailView owner;

      ProgressDismisser(CouponDetailView view) {
        this.owner = view;
      }

      public void run() {
        if ((this.owner.progressPopup != null) && (this.owner.progressPopup.isShowing()))
          this.owner.progressPopup.dismissInternal();
      }
    }

    /**
     * Shares progressPopup with ProgressDismisser and replaces it only when nothing is showing.
     */
    static class ProgressShower implements Runnable {
      final CouponDetailView owner;

      ProgressShower(CouponDetailView view) {
        this.owner = view;
      }

      /**
       * A new popup is made only when none is showing, so repeated starts don't stack popups.
       */
      public void run() {
        if ((this.owner.progressPopup == null) || (!this.owner.progressPopup.isShowing())) {
          this.owner.progressPopup = new ProgressPopupWindow(this.owner.getContext());
          this.owner.progressPopup.showAtLocation(this.owner, Gravity.CENTER, 0, 0);
        }
      }
    }
}
