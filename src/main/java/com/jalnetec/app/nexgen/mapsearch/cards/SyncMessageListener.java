package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.notification.ui.NotificationController.MessageType;
import com.evridor.notification.ui.SyncNotificationListener;

import java.util.ArrayList;

class SyncMessageListener
  implements SyncNotificationListener
{
  final SearchControllerImpl controller;
  final MessageType type;
  
  SyncMessageListener(SearchControllerImpl paramSearchControllerImpl, MessageType paramMessageType)
  {
    controller = paramSearchControllerImpl;
    type = paramMessageType;
  }
  
  /**
   * Cancellation and sync errors are ignored, and any message already shown stays as it is.
   */
  public void onCancelled() {}
  
  public void onError() {}
  
  public void onSyncSuccess(ArrayList paramArrayList1, ArrayList paramArrayList2)
  {
    // Promo messages come from the first list and place messages from the second. Only the first
    // id in a list is used, and its element must be a Long. Other message types are ignored.
    if (type == MessageType.TYPE_SINGLE_PROMO_MESSAGE)
    {
      if (paramArrayList1.size() == 0)
      {
        controller.app.showNoMessages();
        return;
      }
      controller.app.showNotificationPlace(((Long)paramArrayList1.get(0)).longValue());
      return;
    }
    if (type == MessageType.TYPE_SINGLE_PLACE_MESSAGE)
    {
      if (paramArrayList2.size() == 0)
      {
        controller.app.showNoMessages();
        return;
      }
      // The message's place opens through the app around the controller, in a trip as on the map.
      controller.app.showNotificationPlace(((Long)paramArrayList2.get(0)).longValue());
      return;
    }
  }
}
