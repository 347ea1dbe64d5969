package com.jalnetec.app.nexgen.resources.host;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.android.SdkPreferences;
import com.jalnetec.app.nexgen.credential.CredentialManager;
import com.jalnetec.app.nexgen.resources.AppContext;

/**
 * The host the app talks to, as its settings give it: overridden when the server setting
 * ({@code navigator.server}, read by the credential) names one; the SSL flag of the app's device
 * configuration; the MDN the SDK stored for this device.
 */
public final class HostView {

    private HostView() {
    }

    public static boolean isOverrideEnabled() {
        String server = System.getProperty(CredentialManager.SERVER_PROPERTY);
        return server != null && server.length() > 0;
    }

    public static boolean isSslEnabled() {
        return AppContext.getInstance().getLtkConfig().getEnableSSL();
    }

    /** "" while the SDK context isn't built or no MDN is stored. */
    public static String getDefaultMdn() {
        LTKContext context = AppContext.getInstance().getLtkContext();
        if (context == null) {
            return "";
        }
        return new SdkPreferences((NBIContextImpl) context.getInternalObject()).getMDN();
    }
}
