package com.evridor.notification.ui;

import java.util.ArrayList;

/**
 * Told how a notification sync ended: the ids of the promotion messages and of the place messages.
 */
public interface SyncNotificationListener {
    void onSyncSuccess(ArrayList promoIds, ArrayList placeIds);

    void onError();

    void onCancelled();
}
