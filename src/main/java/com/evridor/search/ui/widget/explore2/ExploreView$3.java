package com.evridor.search.ui.widget.explore2;

import android.content.ClipData;
import android.view.View;
import android.view.ViewGroup;

class ExploreView$3 implements View.OnLongClickListener {
    final ExploreView owner;
    final View view;

    ExploreView$3(ExploreView explore, View view) {
        owner = explore;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press enters edit mode and starts a drag, but only when not already editing. The
        // cell itself is the drag's local state, which the drop targets read.
        if (!owner.editMode) {
            owner.setEditMode(!owner.editMode);

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            view.startDrag(data, shadowBuilder, view, 0);
            owner.draggedView = view;

            // hide the item's content while it is being dragged
            ((ViewGroup)owner.draggedView).getChildAt(0).setAlpha(0);
        }

        return true;
    }
}
