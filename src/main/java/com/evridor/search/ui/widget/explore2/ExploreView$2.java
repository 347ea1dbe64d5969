package com.evridor.search.ui.widget.explore2;

import android.view.KeyEvent;
import android.view.View;

class ExploreView$2 implements View.OnKeyListener {
    final ExploreView owner;

    ExploreView$2(ExploreView explore) {
        owner = explore;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back leaves edit mode and consumes the key. It sets the field directly, so the edit-mode
        // listener is not called.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && owner.editMode) {
            owner.editMode = false;

            owner.updateRemoveIndicators();

            return true;
        }

        return false;
    }
}
