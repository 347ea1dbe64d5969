/*
 * A clickable span in the splash's terms text that draws itself with the colour, underline and
 * fake bold it was given; a click opens the page that the span's URL string names.
 */
package com.jalnetec.app.nexgen;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * A link in the splash's terms line: "eula" opens the licence agreement page, "privacy" the
 * privacy policy page, on the splash itself.
 */
class ConditionLinkSpan extends ClickableSpan {

    static final String EULA = "eula";
    static final String PRIVACY = "privacy";

    final StartupActivity activity;
    final Spannable text;
    final URLSpan url;
    final int color;
    final boolean underline;
    final boolean bold;

    ConditionLinkSpan(StartupActivity activity, Spannable text, URLSpan url, int color, boolean underline,
            boolean bold) {
        this.activity = activity;
        this.text = text;
        this.url = url;
        this.color = color;
        this.underline = underline;
        this.bold = bold;
    }

    @Override
    public void onClick(View widget) {
        // The URL is matched exactly; any other URL, or a null one, falls through both checks and
        // the click does nothing.
        if (EULA.equals(url.getURL())) {
            activity.showEulaFragment();
        } else if (PRIVACY.equals(url.getURL())) {
            activity.showEulaPolicyFragment();
        }
    }

    /**
     * Called whenever the text is drawn; because this does not call the base method, these
     * settings replace the link colour and underline that ClickableSpan would apply.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
        ds.setFakeBoldText(bold);
    }
}
