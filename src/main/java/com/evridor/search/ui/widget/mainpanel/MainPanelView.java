package com.evridor.search.ui.widget.mainpanel;

/**
 * The states and edit-mode events of the sliding main panel, shared by the panel widgets
 * ({@code mainpanel2}, {@code explore2}, {@code recent}) and the embedding app.
 */
public final class MainPanelView {

    private MainPanelView() {
    }

    /**
     * How far a panel is open.
     */
    public enum PanelState {
        Collapse,
        Middle,
        FullScreen
    }

    /**
     * Told when a panel's list enters or leaves edit mode or remove mode.
     */
    public interface OnEditModeChandeListener {
        void OnEditMode(boolean mode);

        void onRemoveMode(boolean mode);
    }
}
