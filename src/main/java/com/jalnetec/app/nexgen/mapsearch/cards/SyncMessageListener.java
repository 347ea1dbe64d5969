package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.notification.ui.NotificationController;
import com.evridor.notification.ui.NotificationController.MessageType;
import com.evridor.notification.ui.SyncNotificationListener;

import java.util.ArrayList;

class SyncMessageListener
  implements SyncNotificationListener
{
  final SearchControllerImpl controller;
  final MessageType type;
  
  SyncMessageListener(SearchControllerImpl controller, MessageType type)
  {
    this.controller = controller;
    this.type = type;
  }
  
  /**
   * Cancellation and sync errors are ignored, and any message already shown stays as it is.
   */
  public void onCancelled() {}
  
  public void onError() {}
  
  public void onSyncSuccess(ArrayList promoIds, ArrayList placeIds)
  {
    // Promo messages come from the first list and place messages from the second. Only the first
    // id in a list is used, and its element must be a Long. Other message types are ignored.
    if (type == MessageType.TYPE_SINGLE_PROMO_MESSAGE)
    {
      if (promoIds.size() == 0)
      {
        controller.app.showNoMessages();
        return;
      }
      // A promotion has no place: its text is shown.
      controller.app.showMessage(NotificationController.getNotification(controller.context, ((Long)promoIds.get(0)).longValue()).getText());
      return;
    }
    if (type == MessageType.TYPE_SINGLE_PLACE_MESSAGE)
    {
      if (placeIds.size() == 0)
      {
        controller.app.showNoMessages();
        return;
      }
      // The message's place opens through the app around the controller, in a trip as on the map.
      controller.app.showNotificationPlace(((Long)placeIds.get(0)).longValue());
      return;
    }
  }
}
