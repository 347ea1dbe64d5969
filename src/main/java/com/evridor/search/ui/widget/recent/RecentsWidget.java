package com.evridor.search.ui.widget.recent;

import com.evridor.search.ui.widget.Widget;
import com.evridor.search.ui.widget.mainpanel.MainPanelView.OnEditModeChandeListener;

/**
 * The recent places list as its control and the place selector see it: edit mode, scrolling and
 * the swipe gestures.
 */
public interface RecentsWidget extends Widget {
    boolean isEditMode();

    void setEditMode(boolean editMode);

    void setEditable(boolean editable);

    void setOnEditModeChandeListener(OnEditModeChandeListener listener);

    void setScrollingEnabled(boolean enable);

    void setSwipToDeleteEnabled(boolean enable);

    void setSwipToGoEnabled(boolean enable);

    void smoothScrollToPosition(int position);
}
