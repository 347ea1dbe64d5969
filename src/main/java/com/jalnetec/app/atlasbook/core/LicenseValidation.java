/*
 * Sends a single licence request through the SDK's lower-level handler, which it reaches by
 * casting the LTK context's internal object, and routes the outcome back to the caller's callback.
 * The listener's answered flag lets only the first outcome through, so the callback is answered
 * once even if the SDK later reports another one. Without a connection the error is answered at
 * once and nothing is sent.
 */
package com.jalnetec.app.atlasbook.core;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;

import ltk.sdk.LicenseHandler;
import ltk.sdk.LicenseListener;
import ltk.sdk.LicenseRequest;
import ltk.sdk.SearchResultGroup;

/**
 * The licence requests of the older screens (validate the licence, the subscription status, a
 * bundle or purchase check): one licence request through the SDK to the server. A reply with
 * features answers the callback with them; a refusal, an empty reply or no network answers it
 * with the error.
 */
class LicenseValidation implements RequestHandler {

    private final AppContext app;

    LicenseValidation(AppContext app) {
        this.app = app;
    }

    public void handle(final int id, Object[] params, final Object callback) {
        LTKContext ltk = app.getEngine().getLtkContext();
        if (ltk == null) {
            AppContext.answerError(callback, id, new NBException(NBException.INTERNAL_ERROR, "no connection"));
            return;
        }
        // The cast assumes the LTK context wraps an NBIContextImpl; its locale and NB context feed
        // the request below.
        NBIContextImpl context = (NBIContextImpl) ltk.getInternalObject();
        LicenseListener listener = new LicenseListener() {
            // Read and set only inside this listener's callbacks, by the first one to arrive.
            private boolean answered;

            public void onAuth(SearchResultGroup reply, LicenseHandler request) {
                if (answered) {
                    return;
                }
                answered = true;
                // A null reply, null items or an empty list all count as no licence and are
                // answered as an error.
                if (reply != null && reply.getItems() != null && reply.getItems().size() > 0) {
                    AppContext.answer(callback, id, reply.getItems());
                } else {
                    AppContext.answerError(callback, id, new NBException(NBException.INTERNAL_ERROR, "no licence"));
                }
            }

            public void onRequestError(NBException exception, LaneInformation2 request) {
                if (answered) {
                    return;
                }
                answered = true;
                AppContext.answerError(callback, id, exception);
            }

            public void onRequestTimedOut(LaneInformation2 request) {
                if (answered) {
                    return;
                }
                answered = true;
                AppContext.answerError(callback, id, new NBException(NBException.INTERNAL_ERROR, "timed out"));
            }

            public void onRequestCancelled(LaneInformation2 request) {
                if (answered) {
                    return;
                }
                answered = true;
                AppContext.answerError(callback, id, new NBException(NBException.INTERNAL_ERROR, "cancelled"));
            }

            // Start, progress and completion carry no answer; the outcome comes only from the
            // reply, error, timeout or cancel callbacks.
            public void onRequestStart(LaneInformation2 request) {
            }

            public void onRequestProgress(int status, LaneInformation2 request) {
            }

            public void onRequestComplete(LaneInformation2 request) {
            }
        };
        LicenseRequest request = new LicenseRequest((byte) 2);
        // The request carries the context's locale as its language.
        request.setLanguage(context.getLocale());
        LicenseHandler.create(listener, context.getNBContext()).send(request);
    }
}
