package com.evridor.billing.google.internal;

import android.app.Activity;
import android.view.View;

import com.evridor.billing.BillingCheckListener;
import com.evridor.billing.BillingController;
import com.evridor.billing.util.Nimlog;
import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;

import ltk.sdk.LicenseHandler;
import ltk.sdk.LicenseListener;
import ltk.sdk.LicenseRequest;
import ltk.sdk.SearchResultGroup;

/**
 * Billing controller of a host activity. startBilling asks the licence server for the licence
 * status; a licence that grants features completes the check, anything else (a refusal, an error,
 * no features) is a billing error. Outcomes reach the BillingCheckListener on the host's UI thread.
 */
public class BillingControllerImpl implements BillingController {

    private static final String TAG = "BillingControllerImpl";

    public enum EventType {
        EVENT_LICENSE_BINDED, EVENT_CANCELLED, EVENT_COMPLETE, EVENT_ERROR
    }

    private final LTKContext context;
    private final Activity host;
    private BillingCheckListener listener;
    private View.OnClickListener declineListener;

    public BillingControllerImpl(LTKContext context, Activity host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public void startBilling(BillingCheckListener listener, boolean showProgress) {
        this.listener = listener;
        LicenseRequest request = new LicenseRequest(LicenseRequest.TYPE_STATUS);
        sendLicenseRequest(request);
    }

    /** Sends a licence request; a reply granting features completes the check, anything else fails it. */
    final void sendLicenseRequest(LicenseRequest request) {
        if (context == null) {
            dispatchBillingEvent(EventType.EVENT_ERROR);
            return;
        }
        NBIContextImpl ctx = (NBIContextImpl) context.getInternalObject();
        request.setLanguage(ctx.getLocale());
        LicenseListener licenseListener = new LicenseListener() {
            @Override
            public void onAuth(SearchResultGroup features, LicenseHandler handler) {
                boolean granted = features != null && features.getItems() != null && features.getItems().size() > 0;
                Nimlog.d(TAG, "licence reply, features granted: " + granted);
                dispatchBillingEvent(granted ? EventType.EVENT_COMPLETE : EventType.EVENT_ERROR);
            }

            @Override
            public void onRequestError(NBException exception, LaneInformation2 request) {
                Nimlog.d(TAG, "licence request refused: " + exception);
                dispatchBillingEvent(EventType.EVENT_ERROR);
            }

            @Override
            public void onRequestTimedOut(LaneInformation2 request) {
                dispatchBillingEvent(EventType.EVENT_ERROR);
            }

            @Override
            public void onRequestCancelled(LaneInformation2 request) {
                dispatchBillingEvent(EventType.EVENT_CANCELLED);
            }

            @Override
            public void onRequestStart(LaneInformation2 request) {
            }

            @Override
            public void onRequestProgress(int progress, LaneInformation2 request) {
            }

            @Override
            public void onRequestComplete(LaneInformation2 request) {
            }
        };
        LicenseHandler.create(licenseListener, ctx.getNBContext()).send(request);
    }

    @Override
    public void showPurchaseScreen(boolean alf) {
        // No offers reach the client from the server: the purchase ends in an error.
        Nimlog.d(TAG, "showPurchaseScreen alf=" + alf + ": no offers");
        dispatchBillingEvent(EventType.EVENT_ERROR);
    }

    @Override
    public void setOnBillingCheckListener(BillingCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnDeclineListener(View.OnClickListener listener) {
        this.declineListener = listener;
    }

    /** Tells the listener of the outcome on the host's UI thread. */
    public void dispatchBillingEvent(final EventType type) {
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
