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
}
