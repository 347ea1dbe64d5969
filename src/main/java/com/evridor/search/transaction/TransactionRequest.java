/*
 * Prepares a server transaction on a place's offer and relays its outcome. The constructor checks
 * arguments and builds TransactionParameters and an SDK ltk.sdk.TransactionRequest whose listener
 * is a Forwarder. startRequest hands the parameters to that SDK request, and cancel and progress
 * queries go to it too. The Forwarder turns each SDK event into the matching call on the caller's
 * TransactionListener, passing this wrapper instead of the SDK request.
 */
package com.evridor.search.transaction;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coupon;
import com.evridor.common.data.POI;
import com.evridor.common.data.TransactionError;
import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.search.SearchFilter;

import ltk.sdk.SearchHelper;
import ltk.sdk.TransactionParameters;
import ltk.sdk.TransactionResult;

/**
 * A transaction on an offer of a place, e.g. redeeming a coupon ("redeem"). The constructor
 * prepares it; startRequest sends it and the server's answer reaches the listener.
 */
public class TransactionRequest implements LTKObject, LTKRequest {
    /**
     * The SDK request and the parameters it is started with are both fixed at construction, so
     * each startRequest sends the same parameters.
     */
    private final ltk.sdk.TransactionRequest request;
    private final TransactionParameters parameters;

    public TransactionRequest(LTKContext context, TransactionListener listener, String type, POI poi,
            String offerId, InvocationContext invocationContext) {
        // Nulls are checked in the order context, listener, type, offerId, and only the first one
        // found is reported; poi and invocationContext may be null.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        } else if (type == null) {
            throw new IllegalArgumentException("type is null");
        } else if (offerId == null) {
            throw new IllegalArgumentException("offerId is null");
        }
        SearchFilter placeFilter = null;
        // The place filter stays null when there is no poi or the poi has no search filter;
        // otherwise the filter's internal object is cast to the SDK's SearchFilter.
        if (poi != null && poi.getSearchFilter() != null) {
            placeFilter = (SearchFilter) poi.getSearchFilter().getInternalObject();
        }
        // A null invocationContext gives a null config rather than a call to
        // SearchHelper.toConfig.
        parameters = new TransactionParameters(type, offerId, placeFilter,
                invocationContext == null ? null : SearchHelper.toConfig(invocationContext));
        request = new ltk.sdk.TransactionRequest(new Forwarder(this, listener),
                ((NBIContextImpl) context.getInternalObject()).getNBContext());
    }

    @Override
    public Object getInternalObject() {
        return request;
    }

    @Override
    public void startRequest() {
        request.handle(parameters);
    }

    @Override
    public void cancelRequest() {
        request.cancelRequest();
    }

    @Override
    public boolean isRequestInProgress() {
        return request.isRequestInProgress();
    }

    /** Hands the events of the SDK's transaction to the caller's listener with this request. */
    private static final class Forwarder implements ltk.sdk.TransactionListener {
        private final TransactionRequest owner;
        private final TransactionListener listener;

        Forwarder(TransactionRequest owner, TransactionListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public void onRequestStart(ltk.sdk.TransactionRequest request) {
            listener.onRequestStart(owner);
        }

        @Override
        public void onRequestProgress(int percent, ltk.sdk.TransactionRequest request) {
            listener.onRequestProgress(percent, owner);
        }

        @Override
        public void onTransaction(final TransactionResult result, ltk.sdk.TransactionRequest request) {
            // The anonymous TransactionInformation reads result on each call, so getCoupon and
            // getTransactionError build a new Coupon or TransactionError every time and give null
            // when the result has none.
            listener.onTransaction(new TransactionInformation() {
                @Override
                public Coupon getCoupon() {
                    return result.getCoupon() == null ? null : new Coupon(result.getCoupon());
                }

                @Override
                public TransactionError getTransactionError() {
                    return result.getError() == null ? null : new TransactionError(result.getError());
                }
            }, owner);
        }

        @Override
        public void onRequestComplete(ltk.sdk.TransactionRequest request) {
            listener.onRequestComplete(owner);
        }

        @Override
        public void onRequestError(NBException error, ltk.sdk.TransactionRequest request) {
            // The SDK's NBException is wrapped in an LTKException before it reaches the listener.
            listener.onRequestError(new LTKException(error), owner);
        }

        @Override
        public void onRequestTimedOut(ltk.sdk.TransactionRequest request) {
            // The SDK's onRequestTimedOut is delivered as the listener's onRequestTimeOut.
            listener.onRequestTimeOut(owner);
        }

        @Override
        public void onRequestCancelled(ltk.sdk.TransactionRequest request) {
            listener.onRequestCancelled(owner);
        }
    }
}
