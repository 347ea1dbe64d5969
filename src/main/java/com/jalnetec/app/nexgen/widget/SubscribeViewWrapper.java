package com.jalnetec.app.nexgen.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.billing.BillingCheckListener;
import com.evridor.billing.BillingController;
import com.evridor.billing.BillingFactory;
import com.evridor.billing.ClientStoredInfo;
import com.evridor.billing.OnActivityResultConnector;
import com.jalnetec.ab.auth.PurchaseOption;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

import java.util.Vector;

/**
 * The place on the splash where the subscription offer is shown over the start screen: the
 * bundles and prices that the licence server's answer offers, asked for through the billing
 * controller when the offer is first shown.
 */
public class SubscribeViewWrapper extends FrameLayout {

    private boolean shown;
    private TextView offer;

    public SubscribeViewWrapper(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public SubscribeViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void showSubscription() {
        shown = true;
        setVisibility(View.VISIBLE);
        if (offer == null) {
            offer = new TextView(getContext());
            offer.setId(R.id.subscribe_offer);
            offer.setGravity(Gravity.CENTER_HORIZONTAL);
            offer.setTextColor(0xFF212121);
            offer.setPadding(24, 48, 24, 24);
            addView(offer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            requestOffers();
        }
    }

    /** Asks the licence server through the billing controller; its answer carries the offers. */
    private void requestOffers() {
        Activity host = (Activity) getContext();
        OnActivityResultConnector connector = host instanceof OnActivityResultConnector ? (OnActivityResultConnector) host : null;
        BillingController controller = BillingFactory.getGoogleBillingController(AppContext.getInstance().getLtkContext(),
                host, R.id.purchase_view_containter, connector, false);
        controller.startBilling(new BillingCheckListener() {
            public void onBillingLicenseBinded() {
            }

            public void onBillingCancelled() {
            }

            public void onBillingComplete() {
                showOffers();
            }

            public void onBillingError() {
                showOffers();
            }
        }, false);
    }

    /** Each offered bundle's title with its prices, one bundle a line. */
    final void showOffers() {
        Vector bundles = ClientStoredInfo.getPurchasingBundles();
        if (offer == null || bundles == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object b : bundles) {
            PurchaseOption.Bundle bundle = (PurchaseOption.Bundle) b;
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(bundle.getTitle());
            String separator = ": ";
            for (Object p : bundle.getPriceOptions()) {
                text.append(separator).append(((PurchaseOption.Price) p).getData());
                separator = ", ";
            }
        }
        offer.setText(text);
    }

    public void hideSubscription() {
        shown = false;
        setVisibility(View.GONE);
    }

    /** Shown again after the splash was rebuilt (a rotation). */
    public void refreshSubscription() {
        setVisibility(shown ? View.VISIBLE : View.GONE);
        requestLayout();
    }

    public boolean isSubscriptionShown() {
        return shown;
    }
}
