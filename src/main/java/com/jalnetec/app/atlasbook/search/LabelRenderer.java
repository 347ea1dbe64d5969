package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

/**
 * Binds a result row: text may carry simple HTML (bold names), and an Integer is an icon resource,
 * set as the image of an image view or as the background of a text view (the row's index label).
 */
public class LabelRenderer implements SimpleAdapter.ViewBinder {
    public LabelRenderer() {
    }

    public LabelRenderer(Context context) {
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if (data instanceof Integer) {
            int resource = ((Integer) data).intValue();
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(resource);
            } else {
                view.setBackgroundResource(resource);
                if (view instanceof TextView) {
                    ((TextView) view).setText("");
                }
            }
            return true;
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(textRepresentation == null ? "" : Html.fromHtml(textRepresentation));
            return true;
        }
        return false;
    }
}
