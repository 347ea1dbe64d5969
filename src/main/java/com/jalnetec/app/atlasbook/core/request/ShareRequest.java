package com.jalnetec.app.atlasbook.core.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import com.jalnetec.ab.share.PlaceMessage;
import com.jalnetec.ab.share.ShareMessageRecipient;
import com.jalnetec.ab.share.ShareParameters;
import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.RequestHandler;
import com.jalnetec.app.atlasbook.core.data.PlaceMessageItem;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.nb.data.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * A place message to send (requests 10000, a place, and 10001, a text): each phone number gets a
 * text message through Android's SMS manager, each e-mail address Android's mail screen; every
 * recipient it went to is kept in the sent box. The answer is the list of recipients sent to, or
 * the error of the first that failed.
 */
public class ShareRequest {
    private final ShareParameters parameters;

    public ShareRequest(ShareParameters parameters) {
        this.parameters = parameters;
        RequestHandler send = new RequestHandler() {
            public void handle(int id, Object[] params, Object callback) {
                ((ShareRequest) params[0]).send(id, callback);
            }
        };
        AppContext.getInstance().register(10000, send);
        AppContext.getInstance().register(10001, send);
    }

    public ShareParameters getParameters() {
        return parameters;
    }

    /** The text a recipient gets: the message, then the place's name and address and a geo link. */
    String text() {
        PlaceMessage message = parameters.getMessage();
        StringBuilder text = new StringBuilder(message.getMessage() == null ? "" : message.getMessage());
        Place place = message.getPlace();
        if (place != null && place.getLocation() != null && place.getLocation().getLatitude() != 0) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(CommonUtils.formatPlaceName(place)).append('\n').append("geo:")
                    .append(place.getLocation().getLatitude()).append(',').append(place.getLocation().getLongitude());
        }
        return text.toString();
    }

    void send(int id, Object callback) {
        Context context = AppContext.getInstance().getContext();
        String text = text();
        List<ShareMessageRecipient> sent = new ArrayList<ShareMessageRecipient>();
        try {
            for (ShareMessageRecipient recipient : parameters.getRecipients()) {
                String to = recipient.getRecipient().trim();
                if (to.contains("@")) {
                    Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
                    mail.putExtra(Intent.EXTRA_TEXT, text);
                    mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mail);
                } else {
                    // the default SMS subscription's manager (asks no telephony service to divide the text)
                    SmsManager sms = SmsManager.getSmsManagerForSubscriptionId(
                            SubscriptionManager.getDefaultSmsSubscriptionId());
                    sms.sendMultipartTextMessage(to, null, sms.divideMessage(text), null, null);
                }
                sent.add(recipient);
                com.jalnetec.app.atlasbook.core.AppSettings.getInstance(context).addRecentRecipient(to);
                AppContext.getInstance().getDataManager().getPlaceMessageStore().addSent(new PlaceMessageItem(
                        null, parameters.getMessage(), parameters.getSender(), recipient, "ab", System.currentTimeMillis()));
            }
        } catch (RuntimeException e) {
            if (callback instanceof ActivityCallback) {
                ((ActivityCallback) callback).onError(id, e);
            }
            return;
        }
        if (callback instanceof ActivityCallback) {
            ((ActivityCallback) callback).onResult(id, sent);
        }
    }
}
