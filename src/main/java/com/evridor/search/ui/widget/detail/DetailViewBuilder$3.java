/*
 * Runnable that shows or hides an image view according to how many lines a text view takes up. The
 * owning builder and both views are captured at construction.
 */
package com.evridor.search.ui.widget.detail;

import android.widget.ImageView;
import android.widget.TextView;

// shows the expand icon only when the text runs past eight lines
    class DetailViewBuilder$3
        implements Runnable
    {

        @Override
        public void run()
        {
            // Visibility 8 is View.GONE and 0 is View.VISIBLE. Blank text counts as short, and
            // getLineCount is 0 before layout, so the icon stays hidden then; nine lines shows it.
            if(textView.getText().toString().trim().equals("") || textView.getLineCount() <= 8)
                imageView.setVisibility(8);
            else
                imageView.setVisibility(0);
        }

        final DetailViewBuilder builder;
        final TextView textView;
        final ImageView imageView;

        DetailViewBuilder$3(DetailViewBuilder builder, TextView textView, ImageView imageView)
            {
                this.builder = builder;
                this.textView = textView;
                this.imageView = imageView;
            }
}
