/*
 * Holds a set of route bubble buttons, each wrapped so its screen edges can be read as the
 * button's position plus an offset, together with the map region and the bubble layer. initBubbles
 * replaces the whole set from a list, and updateRegionRect later swaps only the region.
 */
package com.evridor.navigation.widget.view.map;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class BubbleButtonHelper {

    private final List bubbles = new ArrayList();
    private final TreeMap sortedCandidates = new TreeMap();

    private final int costScale = 1000;
    private Rect regionRect;
    private BubbleLayerWidget layerWidget;

    /**
     * Initial bubbles.
     * 
     * @param bubbleList
     *            - The RouteBubbleButtons collection.
     * @param mapRect
     *            - The map region.
     * @param layerWiget
     *            - The bubble layer.
     */
    public void initBubbles(List bubbleList, Rect mapRect, BubbleLayerWidget layerWiget) {
        // A null list leaves the earlier bubbles, region and layer as they were, while an empty
        // list clears the bubbles and still takes the new region and layer.
        if (bubbleList != null) {
            // Both collections are cleared before refilling so wrappers from an earlier call do
            // not stay; new wrappers keep the list's iteration order.
            sortedCandidates.clear();
            bubbles.clear();
            this.layerWidget = layerWiget;

            BubbleButtonHelper.BubbleWrapper wrapper = null;
            Iterator ite = bubbleList.iterator();
            RouteBubbleButton current = null;
            while (ite.hasNext()) {
                current = (RouteBubbleButton) ite.next();
                wrapper = new BubbleButtonHelper.BubbleWrapper(current);
                bubbles.add(wrapper);
            }
            regionRect = mapRect;
        }
    }

    /**
     * A null rect is ignored, so the last non-null region stays in force.
     */
    public void updateRegionRect(Rect rect) {
        if (rect != null) {
            regionRect = rect;
        }
    }

    /**
     * Reads a button's edges as its anchor position shifted by offsetX and offsetY; right and
     * bottom are derived from left and top plus the button's size.
     */
    protected class BubbleWrapper {
        private final RouteBubbleButton bubble;
        private int offsetX;
        private int offsetY;
        // To show the distributing position of the bubble, and calculate its award
        // value correctly.
        private byte iconType;

        public BubbleWrapper(RouteBubbleButton routeBubbleButton) {
            this.bubble = routeBubbleButton;
        }

        public int getBottom() {
            return getTop() + bubble.getBubbleHeight();
        }

        public RouteBubbleButton getBubble() {
            return bubble;
        }

        public int getHeight() {
            return bubble.getBubbleHeight();
        }

        public byte getIconType() {
            return iconType;
        }

        public int getLeft() {
            // With no position, the offset alone is returned, as if the anchor were at (0,0).
            return bubble.getPosition() != null ? bubble.getPosition().getX() + offsetX : offsetX;
        }

        public int getRight() {
            return getLeft() + bubble.getBubbleWidth();
        }

        public int getTop() {
            return bubble.getPosition() != null ? bubble.getPosition().getY() + offsetY : offsetY;
        }

        public int getWidth() {
            return bubble.getBubbleWidth();
        }

        public void setIconType(byte type) {
            this.iconType = type;
        }

    }
}
