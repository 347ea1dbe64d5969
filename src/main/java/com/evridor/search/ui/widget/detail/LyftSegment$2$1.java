package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.R;
import android.view.View;
import android.view.ViewGroup;


/**
 * Handler for the "more" indicator. It reveals every ride row, including those past the first
 * three, then hides itself.
 */
class LyftSegment$2$1
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        int i = 0;
        do
        {
            if (i >= childGroup.getChildCount())
            {
                // 8 is View.GONE, and 0 below is View.VISIBLE.
                moreIndicator.setVisibility(8);
                return;
            }
            View child = childGroup.getChildAt(i);
            child.setVisibility(0);
            // The last row's divider is hidden so no line trails the list.
            if (i == -1 + childGroup.getChildCount())
            {
                child.findViewById(R.id.ltk_suk_divider).setVisibility(8);
            }
            i++;
        } while (true);
    }

    final LyftSegment$2 requestListener;
    final ViewGroup childGroup;
    final View moreIndicator;

    LyftSegment$2$1(LyftSegment$2 listener, ViewGroup group, View indicator)
    {
        super();
        requestListener = listener;
        childGroup = group;
        moreIndicator = indicator;
    }
}
