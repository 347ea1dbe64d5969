package com.evridor.search.ui.widget.coupon;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import org.xml.sax.XMLReader;

/**
 * Lays out the &lt;li&gt; items of a qualifier list: each on its own line, indented by indent
 * pixels, after the given bullet text or, with none, a bullet.
 */
class ListTagHandler implements Html.TagHandler {

    private final String bullet;
    private final int indent;
    private int itemStart = -1;

    ListTagHandler(String bullet, int indent) {
        this.bullet = bullet;
        this.indent = indent;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"li".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
            itemStart = output.length();
            if (bullet != null) {
                output.append(bullet);
            }
        } else if (itemStart >= 0) {
            output.append('\n');
            Object span = bullet != null ? new LeadingMarginSpan.Standard(indent) : new BulletSpan(indent);
            output.setSpan(span, itemStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemStart = -1;
        }
    }
}
