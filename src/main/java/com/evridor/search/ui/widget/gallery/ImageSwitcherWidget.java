package com.evridor.search.ui.widget.gallery;

import android.view.View.OnClickListener;

import com.evridor.search.ui.widget.Widget;

/**
 * One photo at a time, swiped through.
 */
public interface ImageSwitcherWidget extends Widget {

    void setOnLeftArrowClickListener(OnClickListener listener);
}
