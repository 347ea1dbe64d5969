/*
 * Runs a BubbleHelper rearrangement off the UI thread: doInBackground calls runLayout, which
 * arranges when told to or when needsRearrange finds a problem. onPostExecute then runs on the UI
 * thread, copies the wrappers' icon types into the views, redraws them and requests layout on the
 * layer. A cancelled task never reaches onPostExecute.
 */
package com.evridor.navigation.widget.view.map;

import android.os.AsyncTask;

import java.util.List;

class IconUpdateTask extends AsyncTask {
    final BubbleHelper owner;
    /**
     * Also spares the task from cancellation by BubbleHelper.updateBubblesIcon.
     */
    private final boolean exhaustive; // no need to check if it needs to change order.

    public IconUpdateTask(BubbleHelper owner) {
        this.owner = owner;
        exhaustive = false;
    }

    public IconUpdateTask(BubbleHelper owner, boolean exhaustive) {
        this.owner = owner;
        this.exhaustive = exhaustive;
    }

    protected Boolean runLayout(Void... params) {
        boolean update = false;
        if (exhaustive || owner.needsRearrange()) {
            owner.arrangeBubbles();
            update = true;
        }
        return update;
    }

    protected void applyResult(Boolean modificationOccurred) {
        // When nothing was rearranged, the views and the layer are left untouched.
        if (modificationOccurred) {
            for (BubbleViewWrapper ovm : (List<BubbleViewWrapper>) owner.bubbles) {
                ovm.getView().setIconType(ovm.getIconType());
                ovm.getView().invalidate();
            }
            owner.layerWidget.requestLayout();
        }
    }

    public boolean isExhaustive() {
        return exhaustive;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return runLayout();
    }

    @Override
    protected void onPostExecute(Object result) {
        applyResult((Boolean) result);
    }
}
