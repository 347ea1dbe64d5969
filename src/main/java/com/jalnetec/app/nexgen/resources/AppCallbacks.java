/*
 * Declares the calls the engine makes back into its host app: factories for message and upgrade
 * controllers, asset and string lookup, notifications, exit and activity handling, device checks
 * and clock readings. AppContext keeps the implementation it receives in init and forwards to it.
 * For example, exit(askConfirm) goes to confirmExit, and setAppState goes to
 * showBackgroundNotification or cancelNotification.
 */
package com.jalnetec.app.nexgen.resources;

import com.evridor.messagekit.MessageListener;
import com.evridor.messagekit.ServerMessageController;
import com.evridor.messagekit.upgrade.UpgradeController;
import com.evridor.messagekit.upgrade.UpgradeListener;
import com.evridor.search.place.DataSetObserver;

import java.io.IOException;
import java.io.InputStream;

/**
 * The engine's calls into the app that hosts it (the app gives it AppHost at start).
 */
public interface AppCallbacks {
    ServerMessageController createMessageController(MessageListener listener);
    UpgradeController createUpgradeController(UpgradeListener listener);
    InputStream openAsset(String name) throws IOException;
    String getErrorMessage(int errCode);
    void saveLastLocation(double lat, double lon);
    void showFavoriteToast(DataSetObserver.State type);
    void showBackgroundNotification(AppState state);
    void startupApp(LaunchSource source);
    void confirmExit(boolean askConfirm);
    String getResourceString(int resourceId);
    void doNothing();
    void switchCredential(int useFirst);
    /**
     * Returns whether the host closed the current activity; AppContext.handleBack passes this on
     * only for the main screen.
     */
    boolean tryCloseActivity();
    boolean isGpsEnabled();
    boolean isBackgroundDataAllowed();
    boolean hasPermission();
    void registerModules();
    int getVersionCode();
    String getDefaultLocation();
    void openCredentialPage();
    void checkThread();
    void checkRegionChange();
    void showLocaleChangedDialog();
    void cancelNotification();
    long getBootTime();
    long getUptime();
}
