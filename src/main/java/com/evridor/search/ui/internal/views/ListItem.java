/*
 * Holds a row view that is inflated lazily, plus setters that find a child view by id and fill it
 * with text, styled text or a bitmap. The layout id comes from the constructor or setContentView
 * and is needed before the first getView, because onCreateView inflates that layout. The inflater
 * and the view are each created once and then cached.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ListItem {
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Boxed so it can stay null under the one-argument constructor; onCreateView unboxes it.
     */
    private Integer contentViewId;
    private View view;

    public ListItem(Context context) {
        mContext = context;
    }

    public ListItem(Context context, int contentViewId) {
        this(context);
        this.contentViewId = Integer.valueOf(contentViewId);
    }

    public Integer getContentViewId() {
        return contentViewId;
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) {
            layoutInflater =
                (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return layoutInflater;
    }

    /**
     * Inflates the view first if none is cached, then returns the TextView's text as a plain
     * String.
     */
    public String getText(int resourceId) {
        TextView textView =
            ((TextView)getView().findViewById(resourceId));
        return textView.getText().toString();
    }

    public View getView() {
        if (view == null) {
            view = onCreateView();
        }
        return view;
    }

    // When initialize is true, the view is always inflated anew.
    public View getView(boolean initialize) {
        if (initialize) {
            view = onCreateView();
        }
        else {
            // Called only to inflate and cache the view when none exists yet.
            getView();
        }
        return view;
    }

    protected View onCreateView() {
        // With a null root, the inflated view comes back without a parent.
        return getLayoutInflater().inflate(contentViewId.intValue(), null);
    }

    /**
     * Decodes the drawable pinImageId without density scaling or dithering, in ARGB_4444, then
     * shows it in the ImageView with id resourceId.
     */
    public void setBitmap(int resourceId, int pinImageId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inScaled = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;

        Bitmap bitmap =
            BitmapFactory.decodeResource(getContext().getResources(), pinImageId, options);

        setBitmap(resourceId, bitmap);
    }

    public void setBitmap(int resourceId, Bitmap bitmap) {
        ((ImageView)getView().findViewById(resourceId)).setImageBitmap(bitmap);
    }

    /**
     * Affects only later inflation; an already cached view stays until getView(true) is called.
     */
    public void setContentView(int contentViewId) {
        this.contentViewId = contentViewId;
    }

    public void setSpannableString(int resourceId, SpannableString spannableString) {
        ((TextView)getView().findViewById(resourceId)).setText(spannableString);
    }

    public void setText(int resourceId, int stringId) {
        setText(resourceId, mContext.getResources().getString(stringId));
    }

    public void setText(int resourceId, String text) {
        ((TextView)getView().findViewById(resourceId)).setText(text);
    }

    // Shows the text, or applies the given visibility when the text is null, "null" or blank.
    public void setText(int resourceId, String text, int visibilityIfEmpty) {
        TextView textView = (TextView)getView().findViewById(resourceId);
        // Example: " null " trims to "null", so the view gets visibilityIfEmpty and its old text
        // is left in place.
        if ((text != null) && !(text.trim().equals("null")) && !(text.trim().equals(""))) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
        else {
            textView.setVisibility(visibilityIfEmpty);
        }
    }
}
