/*
 * Chooses, for each route bubble, one of four corner placements around its anchor, so that bubbles
 * overlap as little as possible and stay inside the map region. initBubbles wraps the views in
 * BubbleViewWrapper and builds every unordered pair; needsRearrange scores the views' current
 * placements; arrangeBubbles tries every combination for one to three bubbles and keeps the
 * cheapest. A candidate's cost is the summed pairwise overlap area plus the area outside the
 * region times costScale. Scoring writes each trial's icon types into the shared wrappers, so the
 * chosen arrangement is written back after the search, and updateBubblesIcon runs all of it on an
 * AsyncTask.
 */
package com.evridor.navigation.widget.view.map;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Arrange route's bubbles, make sure there is no overlap between bubbles; and keep them
 * inside the map region as far as possible.
 * 
 */
public class BubbleHelper {

    // All bubble pairs, rebuilt when the bubbles are initialized.
    private BubbleViewWrapper[][] pairs;

    /**
     * Wrappers in the order they were given; position i in every candidate byte array belongs to
     * bubble i. Package access lets IconUpdateTask read them.
     */
    final List bubbles = new ArrayList();
    // Calculat the position on multiple bubbles situation, only run after bubbles refreshed.
    private IconUpdateTask iconTask;
    /**
     * Maps total cost to an arrangement; keys ascend, so firstKey is the cheapest, and an
     * arrangement with an equal cost replaces the earlier one.
     */
    private final TreeMap sortedCandidates = new TreeMap();

    /**
     * The search order of placements; since the first zero-cost arrangement wins, earlier entries
     * are preferred.
     */
    private final byte[] iconTypes = new byte[] {RouteBubbleView.ICONTYPE_LEFT_UP,
            RouteBubbleView.ICONTYPE_RIGHT_UP, RouteBubbleView.ICONTYPE_RIGHT_DOWN,
            RouteBubbleView.ICONTYPE_LEFT_DOWN};
    // Weight of a bubble's region cost against the overlapping cost.
    private final int costScale = 1000;
    /**
     * Read by bubbleCost, so it must be set before any scoring.
     */
    private Rect regionRect;
    BubbleLayerWidget layerWidget;

    /**
     * calculate the intersection of two rectangle areas
     * 
     * @param r1
     * @param r2
     * @return - intersecting.
     */
    private float intersectionArea(RectF r1, RectF r2) {
        // Collects the corners of each rectangle that lie inside the other. Two diagonal corners
        // span the overlap directly; two corners sharing an x or y mean one rectangle crosses an
        // edge of the other. Example: r1 (0,0,10,10) and r2 (3,5,6,20) give r2's corners (3,5) and
        // (5.9,5), which share y, so setIntersect yields (3,5,6,10) and area 15.
        ArrayList cornerPoints = cornersInside(r1, r2);

        if (cornerPoints.size() == 2) {
            float[] p1 = (float[]) cornerPoints.get(0);
            float[] p2 = (float[]) cornerPoints.get(1);
            if (p1[0] == p2[0] || p1[1] == p2[1]) {
                // Points on one edge do not span the overlap, so it is measured directly.
                RectF overlap = new RectF();
                return overlap.setIntersect(r1, r2) ? overlap.width() * overlap.height() : 0;
            }
            return pointPairArea(p1, p2);
        } else {
            // Any other count of corners goes to cornerArea, which returns 0 for none or one.
            return cornerArea(cornerPoints);
        }

    }

    /**
     * Calculate a bubble's award value
     * 
     * @param targetBubble
     *            - the bubble needs to calculate.
     * @return -the award value
     */
    private int bubbleCost(BubbleViewWrapper targetBubble) {
        // Returns the bubble's area outside regionRect: hMask is the width sticking out sideways,
        // vMask the height sticking out vertically, each the full size when the bubble is wholly
        // outside that way.
        int hMask = 0;
        int vMask = 0;

        int halfWidth = regionRect.width() / 2;
        int halfHeight = regionRect.height() / 2;
        int midX = regionRect.centerX();
        int midY = regionRect.centerY();

        // Calculate width of the bubble part outside the map region
        if (targetBubble.getRight() - midX > halfWidth) {
            if (targetBubble.getLeft() - midX > halfWidth) {
                hMask = targetBubble.getWidth();
            } else {
                hMask = targetBubble.getRight() - midX - halfWidth;
            }
        } else if (midX - targetBubble.getLeft() > halfWidth) {
            if (midX - targetBubble.getRight() > halfWidth) {
                hMask = targetBubble.getWidth();
            } else {
                hMask = midX - targetBubble.getLeft() - halfWidth;
            }
        }

        // Calculate height of the bubble part outside the map region
        if (midY - targetBubble.getTop() > halfHeight) {
            if (midY - targetBubble.getBottom() > halfHeight) {
                vMask = targetBubble.getHeight();
            } else {
                vMask = midY - targetBubble.getTop() - halfHeight;
            }
        } else if (targetBubble.getBottom() - midY > halfHeight) {
            if (targetBubble.getTop() - midY > halfHeight) {
                vMask = targetBubble.getHeight();
            } else {
                vMask = targetBubble.getBottom() - midY - halfHeight;
            }
        }

        // Ideally, bubble should appear in the inner of map region.
        if (hMask == 0 || vMask == 0) {// no mask at horizon direction or vertical direction
            // When both are non-zero the corner square would be counted twice, so it is taken out
            // of the horizontal strip. Example: region (0,0,100,100), bubble left 90, top -10,
            // size 20x20 gives hMask 10 and vMask 10, so (20-10)*10 + 20*10 = 300, the 400 area
            // minus the 100 inside.
            return targetBubble.getHeight() * hMask + targetBubble.getWidth() * vMask;
        } else {
            return (targetBubble.getHeight() - vMask) * hMask + targetBubble.getWidth() * vMask;
        }
    }

    /**
     * r1's corners found inside r2 come first, then r2's corners found inside r1.
     */
    private ArrayList cornersInside(RectF r1, RectF r2) {
        ArrayList cornerPoints = new ArrayList();

        float cornerXY1[][] = cornersOf(r1);

        float cornerXY2[][] = cornersOf(r2);

        collectContainedCorners(cornerXY1, r2, cornerPoints); // find common point
        collectContainedCorners(cornerXY2, r1, cornerPoints); // find common point
        return cornerPoints;
    }

    private void collectContainedCorners(float[][] cornerXY, RectF r2,
            ArrayList collectedCornerPoints) {
        for (float[] eachPoint : cornerXY) {
            // Each corner is truncated to whole pixels before the test; RectF.contains includes
            // the left and top edges and excludes the right and bottom ones.
            if (r2.contains((int) eachPoint[0], (int) eachPoint[1])) {
                collectedCornerPoints.add(eachPoint);
            }
        }
    }

    /**
     * Returns the span of the first consecutive pair of points that differ in both x and y.
     */
    private float cornerArea(ArrayList cornerPoints) {
        for (int i = 0; i < cornerPoints.size() - 1; i++) {
            float x1 = ((float[]) cornerPoints.get(i))[0];
            float y1 = ((float[]) cornerPoints.get(i))[1];
            float x2 = ((float[]) cornerPoints.get(i + 1))[0];
            float y2 = ((float[]) cornerPoints.get(i + 1))[1];
            if (x1 != x2 && y1 != y2) {
                return Math.abs((y1 - y2) * (x1 - x2));
            }
        }
        return 0;
    }

    private float pointPairArea(float[] p1, float[] p2) {
        return Math.abs((p1[0] - p2[0]) * (p1[1] - p2[1]));
    }

    /**
     * calculate the award value of two bubbles
     * 
     * @param bubble1
     *            - bubble 1.
     * @param bubble2
     *            - bubble 2.
     * @return - The overlapping value
     */
    private int pairCost(BubbleViewWrapper bubble1, BubbleViewWrapper bubble2) {
        // Edges come from the wrappers' current icon types, so this measures whatever trial
        // placement was last set; the float area is truncated to int.
        RectF eachRect = new RectF(bubble1.getLeft(), bubble1.getTop(), bubble1.getRight(),
                bubble1.getBottom());
        RectF oRect = new RectF(bubble2.getLeft(), bubble2.getTop(), bubble2.getRight(),
                bubble2.getBottom());
        return (int) intersectionArea(eachRect, oRect);
    }

    /**
     * Sets each bubble's icon type as a side effect, so iconTypes needs at least bubbles.size()
     * entries. The scale of 1000 makes one pixel outside the region weigh as much as 1000 pixels
     * of overlap.
     */
    private int iconCost(byte[] iconTypes) {
        int cost = 0;
        for (int i = 0; i < bubbles.size(); i++) {
            ((BubbleViewWrapper) bubbles.get(i)).setIconType(iconTypes[i]);
            cost += bubbleCost((BubbleViewWrapper) bubbles.get(i));
        }
        return cost * costScale;
    }

    private int conflictCost(byte[] iconTypes, BubbleViewWrapper[][] pairs) {
        for (byte i = 0; i < bubbles.size(); i++) { // Sset postion to all bubbles
            ((BubbleViewWrapper) bubbles.get(i)).setIconType(iconTypes[i]);
        }
        int overlappingCost = 0;
        // The bound n(n-1)/2 equals the length of pairs only when pairs was built for the current
        // bubbles, which initBubbles does each time it replaces them.
        for (int index = 0; index < bubbles.size() * (bubbles.size() - 1) / 2; index++) {
            BubbleViewWrapper eachBubble = pairs[index][0];
            BubbleViewWrapper oBubble = pairs[index][1];

            // bubble pair's intersection area cost
            overlappingCost += pairCost(eachBubble, oBubble);
        }
        return overlappingCost;
    }

    /**
     * Corners in order top-left, bottom-left, top-right, bottom-right; the right and bottom ones
     * are pulled in by 0.1 so they pass contains' exclusive right and bottom test.
     */
    private float[][] cornersOf(RectF area) {
        return new float[][] {
                new float[] {
                        area.left, area.top
                }, new float[] {
                        area.left, area.bottom - 0.1f
                }, new float[] {
                        area.right - 0.1f, area.top
                }, new float[] {
                        area.right - 0.1f, area.bottom - 0.1f
                }
        };
    }

    /**
     * Clears earlier candidates so stale costs cannot win. With four or more bubbles nothing is
     * scored and all take the first placement.
     */
    final void arrangeBubbles() {
        if (!bubbles.isEmpty()) {
            sortedCandidates.clear();
            if (bubbles.size() == 1) {
                arrangeOne();
            } else if (bubbles.size() == 2) {
                arrangeTwo();
            } else if (bubbles.size() == 3) {
                arrangeThree();
            } else {
                for (BubbleViewWrapper bubble : (List<BubbleViewWrapper>) bubbles) {
                    bubble.setIconType(iconTypes[0]);
                }
            }
        }
    }

    /**
     * Scores the placements the views show now, not the wrappers' own types, and as a side effect
     * copies those types into the wrappers. Any overlap or any area outside the region asks for a
     * rearrangement.
     */
    final boolean needsRearrange() {
        boolean rearrangeNeeded = false;
        if (!bubbles.isEmpty()) {
            byte[] currentPos = new byte[bubbles.size()];
            for (int i = 0; i < bubbles.size(); i++) {
                currentPos[i] = ((BubbleViewWrapper) bubbles.get(i)).getView().getIconType();
            }
            // Calculate cost of overlapping
            int overlappingCost = conflictCost(currentPos, pairs);
            // Calculate cost of icon distribution
            int rewardCost = iconCost(currentPos);

            if (overlappingCost != 0 || rewardCost != 0) {
                rearrangeNeeded = true;
            }
        }
        return rearrangeNeeded;
    }

    /**
     * Lists each unordered pair once; three bubbles give (0,1), (0,2), (1,2), and one bubble gives
     * an empty array.
     */
    private void buildPairs() {
        int index = 0;
        pairs = new BubbleViewWrapper[bubbles.size() * (bubbles.size() - 1) / 2][2];
        for (int i = 0; i < bubbles.size(); i++) {
            for (int j = i + 1; j < bubbles.size(); j++) {
                pairs[index][0] = (BubbleViewWrapper) bubbles.get(i);
                pairs[index][1] = (BubbleViewWrapper) bubbles.get(j);
                index++;
            }
        }
    }

    /**
     * Tries each placement alone; the first that sits wholly inside the region is kept at once,
     * otherwise the one with the least area outside.
     */
    private void arrangeOne() {
        for (int one = 0; one < iconTypes.length; one++) {
            ((BubbleViewWrapper) bubbles.get(0)).setIconType(iconTypes[one]);
            int overlapCost = bubbleCost((BubbleViewWrapper) bubbles.get(0)) * costScale;
            if (overlapCost == 0) {
                ((BubbleViewWrapper) bubbles.get(0)).setIconType(iconTypes[one]);
                return;
            }
            sortedCandidates.put(new Integer(overlapCost),
                    new byte[] {
                            iconTypes[one]
                    });
        }

        // Reached only after all four placements were stored, so firstKey exists.
        byte[] arrangment = (byte[]) sortedCandidates.get(sortedCandidates.firstKey());
        ((BubbleViewWrapper) bubbles.get(0)).setIconType(arrangment[0]);
    }

    /**
     * Scores all 16 combinations of two placements and stops at the first with no overlap and no
     * area outside.
     */
    private void arrangeTwo() {
        List arrangments = new ArrayList();
        for (int one = 0; one < iconTypes.length; one++) {
            for (int two = 0; two < iconTypes.length; two++) {
                arrangments.add(new byte[] {
                        iconTypes[one], iconTypes[two]
                });
            }
        }
        for (byte[] iconTypes : (List<byte[]>) arrangments) {
            int overlappingCost = conflictCost(iconTypes, pairs);
            int rewardCost = iconCost(iconTypes);
            if (overlappingCost == 0 && rewardCost == 0) {
                ((BubbleViewWrapper) bubbles.get(0)).setIconType(iconTypes[0]);
                ((BubbleViewWrapper) bubbles.get(1)).setIconType(iconTypes[1]);
                return;
            }
            // The array stored is the candidate's own, so later trials do not change it; the loop
            // variable shadows the iconTypes field.
            sortedCandidates.put(new Integer(overlappingCost + rewardCost), iconTypes);
        }

        byte[] arrangment = (byte[]) sortedCandidates.get(sortedCandidates.firstKey());
        ((BubbleViewWrapper) bubbles.get(0)).setIconType(arrangment[0]);
        ((BubbleViewWrapper) bubbles.get(1)).setIconType(arrangment[1]);
    }

    /**
     * Same search over 64 combinations, each scoring three pairs.
     */
    private void arrangeThree() {
        List arrangments = new ArrayList();
        for (int one = 0; one < iconTypes.length; one++) {
            for (int two = 0; two < iconTypes.length; two++) {
                for (int thr = 0; thr < iconTypes.length; thr++) {
                    arrangments.add(new byte[] {
                            iconTypes[one], iconTypes[two], iconTypes[thr]
                    });
                }
            }
        }

        for (byte[] iconTypes : (List<byte[]>) arrangments) {
            int overlappingCost = conflictCost(iconTypes, pairs);
            int rewardCost = iconCost(iconTypes);
            if (overlappingCost == 0 && rewardCost == 0) {
                ((BubbleViewWrapper) bubbles.get(0)).setIconType(iconTypes[0]);
                ((BubbleViewWrapper) bubbles.get(1)).setIconType(iconTypes[1]);
                ((BubbleViewWrapper) bubbles.get(2)).setIconType(iconTypes[2]);
                return;
            }
            sortedCandidates.put(new Integer(overlappingCost + rewardCost), iconTypes);
        }

        byte[] arrangment = (byte[]) sortedCandidates.get(sortedCandidates.firstKey());
        ((BubbleViewWrapper) bubbles.get(0)).setIconType(arrangment[0]);
        ((BubbleViewWrapper) bubbles.get(1)).setIconType(arrangment[1]);
        ((BubbleViewWrapper) bubbles.get(2)).setIconType(arrangment[2]);
    }

    /**
     * Initial bubbles and pairs.
     * 
     * @param bubbleList
     *            - The RouteBubbleViews collection.
     * @param mapRect
     *            - The map region.
     * @param layerWiget
     *            - The bubble layer.
     */
    public void initBubbles(List bubbleList, Rect mapRect, BubbleLayerWidget layerWiget) {
        // A null list leaves everything as it was. Each wrapper starts from its view's current
        // icon type, and buildPairs must run after the list is filled.
        if (bubbleList != null) {
            sortedCandidates.clear();
            bubbles.clear();
            this.layerWidget = layerWiget;

            BubbleViewWrapper overlay = null;
            Iterator ite = bubbleList.iterator();
            RouteBubbleView current = null;
            while (ite.hasNext()) {
                current = (RouteBubbleView) ite.next();
                overlay = new BubbleViewWrapper(this, current);
                bubbles.add(overlay);
            }
            regionRect = mapRect;
            buildPairs();
        }
    }

    /**
     * Update Bubbles Icon.
     * 
     * @param byUserOuting
     *            - rearrange without checking whether it is needed.
     */
    public void updateBubblesIcon(boolean byUserOuting) {
        // A task still running that is not exhaustive is cancelled before the new one starts; an
        // exhaustive one is left to finish.
        if (iconTask != null && iconTask.getStatus() != AsyncTask.Status.FINISHED
                && iconTask.isExhaustive() == false) {
            iconTask.cancel(true);
        }

        iconTask = new IconUpdateTask(this, byUserOuting);
        iconTask.execute(new Void[0]);
    }

    /**
     * A null rect is ignored.
     */
    public void updateRegionRect(Rect rect) {
        if (rect != null) {
            regionRect = rect;
        }
    }

}
