/*
 * Makes the key link of the activation screen open the login page in a browser, and reports
 * through the screen's error dialog when it cannot.
 */
package com.jalnetec.app.atlasbook.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalnetec.app.atlasbook.FacebookConfig;
import com.jalnetec.app.util.facebook.FacebookSession;

/** "Get key" on the activation screen: Facebook's login page, which shows the key, opens in the browser. */
class GetKeyLinkSpan extends ClickableSpan {
    private final FacebookActivateActivity screen;

    GetKeyLinkSpan(FacebookActivateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View widget) {
        Intent page = new Intent(Intent.ACTION_VIEW,
                FacebookSession.forApp("YOUR_FACEBOOK_APP_ID").getLoginUri(FacebookConfig.PERMISSIONS));
        try {
            screen.startActivity(page);
        } catch (ActivityNotFoundException e) {
            // With no app able to view the page, the exception text is put in errorMessage first,
            // and only then is dialog 2 shown.
            screen.errorMessage = e.getMessage();
            screen.showDialog(2);
        }
    }
}
