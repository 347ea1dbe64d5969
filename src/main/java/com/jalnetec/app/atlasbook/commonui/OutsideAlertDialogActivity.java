package com.jalnetec.app.atlasbook.commonui;

/**
 * The alert screen shown from outside the app's screens (a receiver, a notification): it runs
 * even before the app got its licence data, which closes other screens at start.
 */
public class OutsideAlertDialogActivity extends AlertDialogActivity {
}
