package com.jalnetec.app.nexgen.resources.ui.base;

/** The main screen's footer bar and its menu. */
public interface FooterView {
    void updateFooter();

    void setFooterListener(DetailView2 listener);

    void setFooterVisible(boolean visible);

    void setMenuVisible(boolean visible);

    boolean isMenuVisible();

    boolean isFooterVisible();

    /** Back to the footer's first state (as after the main screen's tutorial). */
    void reset();

    /** Whether the footer's buttons take taps. */
    void setEnabled(boolean enabled);

    /** Whether the footer's buttons take taps (setEnabled). */
    boolean isActive();

    default void setActive(boolean active) {
        setEnabled(active);
    }

    /** The footer follows the screen again (true) or keeps its bars while the screen changes (false). */
    default void setRefreshing(boolean refreshing) {
        if (refreshing) {
            updateFooter();
        }
    }

    default void refresh() {
        updateFooter();
    }
}
