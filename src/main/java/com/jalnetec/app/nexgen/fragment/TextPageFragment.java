package com.jalnetec.app.nexgen.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

/**
 * A page of text with an OK button that closes it; the licence, privacy and licences pages are
 * such pages, each with its own title and text. OK runs the page's listener, or, where none was
 * given (the settings open these pages on the back stack), goes back.
 */
public abstract class TextPageFragment extends Fragment {

    private Runnable onDone;

    /** The page's title (a string resource). */
    protected abstract int getTitleId();

    /** The page's text (a string resource). */
    protected abstract int getTextId();

    protected void setOnDone(Runnable onDone) {
        this.onDone = onDone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xFFFFFFFF);
        page.setClickable(true);
        TextView title = new TextView(getActivity());
        title.setText(getTitleId());
        title.setTextSize(20);
        page.addView(title);
        ScrollView body = new ScrollView(getActivity());
        TextView text = new TextView(getActivity());
        text.setText(getTextId());
        body.addView(text);
        page.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button ok = new Button(getActivity());
        ok.setText(R.string.IDS_OK);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDone != null) {
                    onDone.run();
                } else {
                    getFragmentManager().popBackStack();
                }
            }
        });
        page.addView(ok);
        return page;
    }
}
