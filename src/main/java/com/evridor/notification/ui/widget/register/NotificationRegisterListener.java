package com.evridor.notification.ui.widget.register;

/** Told, on the main thread, the id that the messaging service registered the device under. */
public interface NotificationRegisterListener {

    void onRegisterSuccess(String registrationId);
}
