package com.evridor.billing.google.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import com.evridor.appsupport.auth.AuthInformation;
import com.evridor.billing.BillingCheckListener;
import com.evridor.billing.BillingConfig;
import com.evridor.billing.BillingController;
import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.R;
import com.evridor.billing.carrier.BillingControllerImpl$1;
import com.evridor.billing.carrier.PurchaseFragment;
import com.evridor.billing.carrier.SkuBundle;
import com.evridor.billing.common.OnDestroyListener;
import com.evridor.billing.google.GooglePurchaseFragment;
import com.evridor.billing.google.PurchaseBundle;
import com.evridor.billing.util.Nimlog;
import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;

import ltk.sdk.LicenseHandler;
import ltk.sdk.LicenseRequest;

/**
 * Billing controller of a host activity. startBilling asks the licence server for the licence
 * status; a licence that grants features completes the check, anything else (a refusal, an error,
 * no features) is a billing error. A refusal carries the offers, which the controller keeps
 * (ClientStoredInfo) for the purchase screen: showPurchaseScreen puts the carrier's screen (when
 * BillingConfig's vendor asks for it) or the Google one into the host's container. A chosen offer
 * goes to the licence server as a subscription request; closing the screen unbought runs the
 * decline listener. Outcomes reach the BillingCheckListener on the host's UI thread.
 */
public class BillingControllerImpl implements BillingController {

    private static final String TAG = "BillingControllerImpl";

    public enum EventType {
        EVENT_LICENSE_BINDED, EVENT_CANCELLED, EVENT_COMPLETE, EVENT_ERROR
    }

    private final LTKContext context;
    private final Activity host;
    private final int containerId;
    private final OnActivityResultConnector connector;
    private BillingCheckListener listener;
    private View.OnClickListener declineListener;
    private PurchaseFragment carrierScreen;
    private ProgressDialog authCheckProgress;
    /** True once the shown purchase screen has ended (a purchase, an outcome): no decline then. */
    private boolean screenEnded = true;
    /** True while a chosen offer's subscription request is under way. */
    private boolean subscribing;
    /** The licence server's last auth information, once the features it names have arrived. */
    public AuthInformation authInformation;

    public BillingControllerImpl(LTKContext context, Activity host, int containerId, OnActivityResultConnector connector) {
        this.context = context;
        this.host = host;
        this.containerId = containerId;
        this.connector = connector;
    }

    public Activity getHost() {
        return host;
    }

    public boolean isSubscribing() {
        return subscribing;
    }

    @Override
    public void startBilling(BillingCheckListener listener, boolean showProgress) {
        this.listener = listener;
        if (showProgress) {
            authCheckProgress = ProgressDialog.show(host, null, host.getString(R.string.com_evridor_billing_validating_license));
        }
        subscribing = false;
        sendLicenseRequest(new LicenseRequest(LicenseRequest.TYPE_STATUS));
    }

    /** Sends a licence request; its listener (BillingControllerImpl$1) tells the outcome. */
    final void sendLicenseRequest(LicenseRequest request) {
        if (context == null) {
            dispatchBillingEvent(EventType.EVENT_ERROR);
            return;
        }
        NBIContextImpl ctx = (NBIContextImpl) context.getInternalObject();
        request.setLanguage(ctx.getLocale());
        LicenseHandler.create(new BillingControllerImpl$1(this), ctx.getNBContext()).send(request);
    }

    /** A chosen offer (and its store purchase, if any) goes to the licence server to be bound. */
    public void startSubscriptionRequest(PurchaseBundle purchase) {
        screenEnded = true;
        if (purchase == null) {
            dispatchBillingEvent(EventType.EVENT_ERROR);
            return;
        }
        Nimlog.d(TAG, "subscription request for " + purchase.getBundle().getName() + " " + purchase.getPrice().getType());
        subscribing = true;
        sendLicenseRequest(new LicenseRequest(LicenseRequest.TYPE_ADD_FEATURE, purchase.getBundle().getName()));
    }

    /** The carrier bills the chosen offer: it goes to the licence server to be bound. */
    public void purchaseItems(SkuBundle sku) {
        startSubscriptionRequest(new PurchaseBundle(sku.getBundle(), sku.getPrice(), null));
    }

    /**
     * Without carrier billing the offer's purchase result is taken as given: a successful one
     * still goes to the licence server, which decides; a failed one is a billing error.
     */
    public void simulatePurchaseResult(SkuBundle sku, boolean success) {
        if (success) {
            purchaseItems(sku);
        } else {
            dispatchBillingEvent(EventType.EVENT_ERROR);
        }
    }

    @Override
    public void showPurchaseScreen(boolean alf) {
        Nimlog.d(TAG, "showPurchaseScreen alf=" + alf + " vendor=" + BillingConfig.getBillingVendor());
        if (host.isFinishing()) {
            return;
        }
        OnDestroyListener closed = new OnDestroyListener() {
            public void onDestroyView() {
                purchaseScreenClosed();
            }
        };
        Fragment screen;
        if (BillingConfig.VENDOR_CARRIER.equals(BillingConfig.getBillingVendor())) {
            carrierScreen = new PurchaseFragment(this, connector);
            carrierScreen.setOnDeclineListener(declineListener);
            carrierScreen.setOnDestroyListener(closed);
            screen = carrierScreen;
        } else {
            GooglePurchaseFragment google = new GooglePurchaseFragment(this, connector);
            google.setOnDestroyListener(closed);
            screen = google;
        }
        screenEnded = false;
        // on the back stack, so that Back (and the screen's own decline row) takes it off again
        host.getFragmentManager().beginTransaction().add(containerId, screen).addToBackStack(null).commit();
    }

    /** The purchase screen went; unless a purchase or an outcome ended it, it was declined. */
    final void purchaseScreenClosed() {
        if (!screenEnded) {
            screenEnded = true;
            Nimlog.d(TAG, "purchase screen declined");
            if (declineListener != null) {
                declineListener.onClick(null);
            }
        }
    }

    @Override
    public void setOnBillingCheckListener(BillingCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnDeclineListener(View.OnClickListener listener) {
        this.declineListener = listener;
        if (carrierScreen != null) {
            carrierScreen.setOnDeclineListener(listener);
        }
    }

    public void dismissAuthCheckProgress() {
        if (authCheckProgress != null && authCheckProgress.isShowing()) {
            authCheckProgress.dismiss();
        }
        authCheckProgress = null;
    }

    /** The licence server's answer could not be read: told to the user, then a billing error. */
    public void showAuthErrorDialog() {
        new AlertDialog.Builder(host)
                .setTitle(R.string.com_evridor_billing_auth_error)
                .setMessage(R.string.com_evridor_billing_auth_error_message)
                .setPositiveButton(R.string.com_evridor_billing_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dispatchBillingEvent(EventType.EVENT_ERROR);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /** Tells the listener of the outcome on the host's UI thread. */
    public void dispatchBillingEvent(final EventType type) {
        screenEnded = true;
        subscribing = false;
        host.runOnUiThread(new Runnable() {
            public void run() {
                BillingCheckListener l = listener;
                if (l == null) {
                    return;
                }
                switch (type) {
                    case EVENT_LICENSE_BINDED:
                        l.onBillingLicenseBinded();
                        break;
                    case EVENT_CANCELLED:
                        l.onBillingCancelled();
                        break;
                    case EVENT_COMPLETE:
                        l.onBillingComplete();
                        break;
                    default:
                        l.onBillingError();
                        break;
                }
            }
        });
    }
}
