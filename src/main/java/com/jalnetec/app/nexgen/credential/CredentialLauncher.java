package com.jalnetec.app.nexgen.credential;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the credential page of the server a credential names, in the browser.
 */
public class CredentialLauncher {

    /**
     * @param credential "token.HOST[:PORT]"
     * @param config     query values for the page
     * @param listener   told when the page is opened; may be null
     */
    public static void launch(Context context, String credential, String config, Runnable listener) {
        String server = credential.substring(credential.indexOf('.') + 1);
        String token = credential.substring(0, Math.max(0, credential.indexOf('.')));
        Uri page = Uri.parse("http://" + server + "/credential?token=" + Uri.encode(token)
                + (config == null ? "" : "&" + config));
        Intent intent = new Intent(Intent.ACTION_VIEW, page);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (listener != null) {
            listener.run();
        }
    }
}
