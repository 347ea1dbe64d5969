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

/**
 * This view can be used to display Coupon Details.
 * 
 * The view can be added from the xml directly.
 */
public class CouponDetailView extends FrameLayout implements TransactionListener, Widget {
    /**
     * Transaction type sent with every redeem request.
     */
    private static final String REDEEM_TYPE = "redeem";

    /**
     * {@link CouponOffer#getOfferQualifier()} and {@link CouponOffer#getValidQualifier()}
     * will be in a
     * bullet format. The following indent defines the indentation from the left edge.
     */
    private static final float QUALIFIER_INDENT_DP = 6.0F;

    View.OnClickListener redeemClickListener;
    private View backArrowView;
    private View redeemButton;

    private LTKContext ltkContext;

    ProgressPopupWindow progressPopup;
    LocationProvider locationProvider;
    
    Card card;
    CouponOffer couponOffer;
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

    /**
     * This widget exposes no control object, so callers get null.
     */
    @Override
    public Object getControl() {
        return null;
    }

    /**
     * Logging happens only once card and offer are also set, so initialize and setData may come in
     * either order. Each call made after both are set logs again.
     */
    @Override
    public void initialize(LTKContext context, LocationProvider locationProvider) {
        ltkContext = context;
        this.locationProvider = locationProvider;
        requestDetailLocation();
    }

    /**
     * Inflates into this view, so this must run before any findViewById. The redeem button does
     * nothing until setData and setRedeemBtnClickListener have both been called.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_coupon_detail, this);

        backArrowView = findViewById(R.id.ltk_suk_back_arrow);

        redeemButton = findViewById(R.id.ltk_suk_btn_redeem);
        redeemButton.setVisibility(View.VISIBLE);
        // redeem button will call redeemClickListener
        redeemButton.setOnClickListener(new CouponDetailView$9(this));
    }

    /**
     * Logs the coupon detail view to analytics with the current or last known location.
     */
    private void requestDetailLocation() {
        // Silently skipped until initialize and setData have both run.
        if (locationProvider != null && card != null && couponOffer != null) {
            locationProvider.requestOneShotLocation(new CouponDetailView$5(this), 0);
        }
    }

    /**
     * Throws if initialize was never called. On a location error, falls back to the last known
     * location, or shows a toast and sends nothing.
     */
    final void requestLocationForRedeem() {
        if (locationProvider == null) {
            throw new RuntimeException("Widget Not Initialized");
        }
        locationProvider.requestOneShotLocation(new CouponDetailView$7(this), 0);

    }

    /**
     * Posted so the popup is always created on the UI thread, whatever thread calls this.
     */
    private void showProgress() {
        post(new CouponDetailView$11(this));

    }

    private void dismissProgress() {

        post(new CouponDetailView$10(this));

    }

    /**
     * Does nothing without card and offer. The location must be non-null because it is
     * dereferenced.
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

    @Override
    public void onRequestComplete(LTKRequest request) {
        dismissProgress();

    }

    /**
     * Progress is dismissed even when no listener is registered.
     */
    @Override
    public void onRequestError(LTKException e, LTKRequest request) {
        dismissProgress();
        if (couponRequestListener != null) {
            post(new CouponDetailView$2(this, e));

        }
        Log.e("TransactionRequest", "ErrorCode: " + e.getErrorCode() + " ErrorMsg: "
                + e.getMessage());

    }

    @Override
    public void onRequestProgress(int progress, LTKRequest request) {
    }

    @Override
    public void onRequestStart(LTKRequest request) {
        // The listener is notified after the progress popup is queued. Both are posted, so they
        // run in that order.
        showProgress();
        if (couponRequestListener != null) {
            post(new CouponDetailView$1(this));
        }

    }

    @Override
    public void onRequestTimeOut(LTKRequest request) {
        dismissProgress();
        if (couponRequestListener != null) {
            post(new CouponDetailView$4(this));
        }

        Log.e("TransactionRequest", "Request Timeout!");

    }

    /**
     * A non-null transaction error means failure. The listener's callbacks run later on the UI
     * thread through post.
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
            post(new CouponDetailView$3(this, hasError, transactionError, transactionInfo));
        }
    }

    /**
     * Card and offer must be non-null because both are dereferenced. This ends by logging the
     * detail view, if initialize has run.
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

        // The shared container is shown when either qualifier has text.
        if (!TextUtils.isEmpty(offerQualifierText) || !TextUtils.isEmpty(validQualifierText)) {
            View qualifierContainer = findViewById(R.id.ltk_suk_qualifier_container);
            qualifierContainer.setVisibility(VISIBLE);
        }

        // an offer qualifier is in bulleted format. To decode, it is split by
        // the string "|"
        if (!TextUtils.isEmpty(offerQualifierText)) {
            // Example: "A|B" becomes "<ul><li>A</li><li>B</li></ul>". Trailing empty pieces are
            // dropped, so "|" alone yields no items and nothing is shown.
            String[] offerQualifiers = offerQualifierText.split("\\|");
            if (offerQualifiers != null && offerQualifiers.length > 0) {
                for (int i = 0; i < offerQualifiers.length; i++) {
                    offerQualifiers[i] = "<li>" + offerQualifiers[i] + "</li>";
                }
                offerQualifierText = "<ul>" + TextUtils.join("", offerQualifiers) + "</ul>";

                TextView content = (TextView) findViewById(R.id.ltk_suk_offer_content);
                content.setVisibility(View.VISIBLE);
                // The list indent is QUALIFIER_INDENT_DP converted to pixels.
                content.setText(Html.fromHtml(offerQualifierText, null, new ListTagHandler(null,
                        WindowUtils.dip2px(getContext(), QUALIFIER_INDENT_DP))));
            }
        }

        // a valid qualifier is in bulleted format. To decode, it is split by
        // the string "|"
        if (!TextUtils.isEmpty(validQualifierText)) {
            // Same splitting as the offer qualifier, e.g. "A|B" gives two bullets and "|" alone
            // gives none.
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

        // The disclaimer bar starts collapsed. Its text is filled in only when the bar is
        // expanded.
        final String disclaimerText = couponOffer.getDisclaimer();
        // fill disclaimer
        if (!TextUtils.isEmpty(disclaimerText)) {
            findViewById(R.id.ltk_suk_disclaimer).setVisibility(View.VISIBLE);
            findViewById(R.id.ltk_suk_disclaimer_bar).setOnClickListener(
                    new CouponDetailView$6(this, disclaimerText));
        }

        requestDetailLocation();

    }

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
     * Cancel only closes the dialog. Redeem starts a location lookup and throws if initialize was
     * never called.
     */
    public void showRedeemPopup() {
        new DialogPopupWindow(getContext()).title(R.string.ltk_suk_are_you_sure_to_redeem)
                .message(R.string.ltk_suk_please_be_ready_to_show)
                .leftButton(R.string.ltk_suk_cancel_upper, null)
                .rightButton(R.string.ltk_suk_redeem_upper, new CouponDetailView$8(this))
                .showAtLocation(CouponDetailView.this, Gravity.CENTER, 0, 0);
    }

    /**
     * CouponDetailView delivers these callbacks on the UI thread through post.
     */
    public abstract interface OnCouponRequestListener {
      /**
       * A detailedCode of 1000 has already set the offer's redeemable value to 0 before this is
       * called.
       */
      public abstract void onTransactionError(long code, long detailedCode, String description);

      public abstract void onRequestStart();

      public abstract void onRequestComplete(Coupon coupon);

      public abstract void onRequestError(int errorCode, String message);

      public abstract void onRequestCancel();
    }
}
