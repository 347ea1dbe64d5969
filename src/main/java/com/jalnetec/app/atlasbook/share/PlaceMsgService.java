/*
 * Keeps one lazily made service that asks the SDK's message handler for the messages since the
 * stored last sync and files the ones with a place into the inbox. syncMessages starts a request,
 * and the SDK then calls back into this object. Success, cancel, error and time-out all end by
 * posting message 5 to the share screen if it is on top, and the store's failed count records
 * whether the last sync failed.
 */
package com.jalnetec.app.atlasbook.share;

import android.app.Activity;
import android.os.Bundle;

import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.ab.share.PlaceMessage;
import com.jalnetec.ab.share.ShareMessageSender;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.data.PlaceMessageItem;
import com.jalnetec.app.atlasbook.core.data.PlaceMessageStore;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;

import ltk.sdk.MessageHandler;
import ltk.sdk.MessageItem;
import ltk.sdk.MessageList;
import ltk.sdk.MessageRequestListener;

/**
 * Brings the place messages sent to the user from the server (the SDK's message request, since the
 * last one it gave) into the inbox, then tells the share screen on top that the sync ended.
 */
public class PlaceMsgService implements MessageRequestListener {
    private static PlaceMsgService instance;

    /**
     * Only the request made by the latest syncMessages call is held, and cancel acts on that one
     * alone.
     */
    private MessageHandler request;

    private PlaceMsgService() {
    }

    public static synchronized PlaceMsgService getInstance() {
        if (instance == null) {
            instance = new PlaceMsgService();
        }
        return instance;
    }

    /** Asks the server for the messages after the last sync; extras are what started it. */
    public synchronized void syncMessages(Bundle extras) {
        NBIContextImpl context = (NBIContextImpl) AppContext.getInstance().getEngine().getLtkContext().getInternalObject();
        // A new handler is made on each call, with this service as its listener.
        request = MessageHandler.create(this, context.getNBContext());
        request.request(store().getLastSync(), context.getLocale());
    }

    public synchronized void cancel() {
        if (request != null && request.isRequestInProgress()) {
            request.cancelRequest();
        }
    }

    private static PlaceMessageStore store() {
        return AppContext.getInstance().getDataManager().getPlaceMessageStore();
    }

    public void onMessages(MessageList messages, MessageHandler handler) {
        PlaceMessageStore store = store();
        for (int i = 0; i < messages.size(); i++) {
            MessageItem item = messages.getItem(i);
            // Items without a place are skipped: of three items with one placeless, two reach the
            // inbox.
            if (!item.hasPlace()) {
                continue;
            }
            Location at = new Location();
            at.setLatLon(item.getLatitude(), item.getLongitude());
            Place place = new Place(item.getPlaceName(), at);
            store.addReceived(new PlaceMessageItem(item.getId(), new PlaceMessage(place, item.getText()),
                    new ShareMessageSender("", ""), null, "ab", item.getTimestamp()));
        }
        // The list's own timestamp becomes the next sync's starting point, and a success clears
        // the failed count.
        store.setLastSync(messages.getTimestamp());
        store.setFailedCount(0);
        ended();
    }

    /** The share screen on top ends its sync (its message 5). */
    private void ended() {
        Activity top = AppContext.getInstance().getCurrentActivity();
        // When another screen is on top, nothing is posted.
        if (top instanceof PlaceMsgShareActivity) {
            ((PlaceMsgShareActivity) top).handler.sendEmptyMessage(5);
        }
    }

    public void onRequestStart(LaneInformation2 request) {
    }

    public void onRequestProgress(int progress, LaneInformation2 request) {
    }

    public void onRequestComplete(LaneInformation2 request) {
    }

    public void onRequestCancelled(LaneInformation2 request) {
        ended();
    }

    public void onRequestError(NBException exception, LaneInformation2 request) {
        store().setFailedCount(1);
        ended();
    }

    public void onRequestTimedOut(LaneInformation2 request) {
        // A time-out is handled as an error with no exception, so it also sets the failed count to
        // 1.
        onRequestError(null, request);
    }
}
