/*
 * Pairs a RouteBubbleView with an icon type kept apart from the view's own, and turns that type
 * into the bubble's rectangle around the view's anchor. It starts from the view's type, and
 * setIconType recomputes the offsets, so trial placements move the edges without touching the
 * view.
 */
package com.evridor.navigation.widget.view.map;

class BubbleViewWrapper {
    private final RouteBubbleView bubbleView;
    private int offsetX;
    private int offsetY;
    // To show the distributing position of the bubble, and calculate its award
    // value correctly.
    private byte iconType;
    final BubbleHelper owner;

    public BubbleViewWrapper(BubbleHelper owner, RouteBubbleView view) {
        this.owner = owner;
        bubbleView = view;
        iconType = view.getIconType();
        updateOffsets();
    }

    /**
     * Example with width 40, height 20 and anchor (100,50): LEFT_DOWN gives top-left (60,50),
     * RIGHT_UP (100,30), RIGHT_DOWN (100,50), and any other type (60,30).
     */
    private void updateOffsets() {
        if (iconType == RouteBubbleView.ICONTYPE_LEFT_DOWN) {
            offsetX = -bubbleView.getBubbleWidth();
            offsetY = 0;
        } else if (iconType == RouteBubbleView.ICONTYPE_RIGHT_UP) {
            offsetX = 0;
            offsetY = -bubbleView.getBubbleHeight();
        } else if (iconType == RouteBubbleView.ICONTYPE_RIGHT_DOWN) {
            offsetX = 0;
            offsetY = 0;
        } else {
            offsetX = -bubbleView.getBubbleWidth();
            offsetY = -bubbleView.getBubbleHeight();
        }
    }

    public RouteBubbleView getView() {
        return bubbleView;
    }

    public int getBottom() {
        return getTop() + bubbleView.getBubbleHeight();
    }

    public int getHeight() {
        return bubbleView.getBubbleHeight();
    }

    public byte getIconType() {
        return iconType;
    }

    public int getLeft() {
        // With no position the offset alone is returned, as if the anchor were at (0,0).
        return bubbleView.getPosition() != null ? bubbleView.getPosition().getX() + offsetX
                : offsetX;
    }

    public int getRight() {
        return getLeft() + bubbleView.getBubbleWidth();
    }

    public int getTop() {
        return bubbleView.getPosition() != null ? bubbleView.getPosition().getY() + offsetY
                : offsetY;
    }

    public int getWidth() {
        return bubbleView.getBubbleWidth();
    }

    public void setIconType(byte type) {
        this.iconType = type;
        updateOffsets();
    }

}
