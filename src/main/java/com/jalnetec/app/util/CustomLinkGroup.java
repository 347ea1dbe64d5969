/*
 * Holds a TextView it creates and links the phone numbers, web addresses or e-mail addresses in
 * its text by the type last set, keeping the type so each new text is linked alike.
 */
package com.jalnetec.app.util;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A line of text whose phone numbers (type 0), web addresses (1) or e-mail addresses (2) are links. */
public class CustomLinkGroup extends LinearLayout {

    private final TextView text;
    private int linkType;

    public CustomLinkGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        addView(text);
    }

    public void setText(CharSequence value) {
        text.setText(value);
        // Links belong to the text set, so they are made anew for each text; before any type is
        // set, 0 means phone numbers.
        setLinkType(linkType);
    }

    public void setLinkType(int type) {
        linkType = type;
        // Any other type means e-mail addresses.
        Linkify.addLinks(text, type == 0 ? Linkify.PHONE_NUMBERS : type == 1 ? Linkify.WEB_URLS : Linkify.EMAIL_ADDRESSES);
    }

    public void setSingleLine(boolean singleLine) {
        text.setSingleLine(singleLine);
    }

    public void setEllipsize(android.text.TextUtils.TruncateAt where) {
        text.setEllipsize(where);
    }

    public String getLinkText() {
        return text.getText().toString();
    }
}
