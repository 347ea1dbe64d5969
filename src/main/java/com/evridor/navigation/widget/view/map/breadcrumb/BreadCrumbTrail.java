package com.evridor.navigation.widget.view.map.breadcrumb;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Rectangle;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.map.NavBreadCrumb;
import com.evridor.navigation.widget.map.NavDrawBreadCrumbParameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Keeps every stored location, newest first, in recentPositions. trace holds the subset spaced at
 * least minDistance apart on screen, and crumbs holds the map crumbs drawn for them.
 */
public class BreadCrumbTrail {

    /**
     * A fraction of the visible-area diagonal. Example: a 1000 px diagonal gives a minimum spacing
     * of 54.4 px.
     */
    private static final double SPACING_FACTOR     = 0.0544;
    private static final double MIN_SPACING_FACTOR = 0.0111;

    private final List   crumbs                    = new ArrayList();
    private int          arrowInterval             = 0;
    private final LinkedList recentPositions         = new LinkedList();
    private final LinkedList trace                   = new LinkedList();
    private double       accumulatedDistance       = 0;
    private double       minDistance               = 0;

    private NavigationMap map                      = null;
    private float        dotRadius                 = 0;

    /**
     * Counts dots since the last arrow. With arrowInterval 3 the pattern is three dots, then an
     * arrow; with 0 every crumb is an arrow. clear does not reset it, so the pattern carries over.
     */
    int index = 0;

    private boolean rebuilding = false;

    private final NavuiContext navuiContext;

    public BreadCrumbTrail(NavuiContext navuiContext, NavigationMap map, int arrowInterval, double spacing) {
        this.arrowInterval = arrowInterval;
        this.map = map;
        this.navuiContext = navuiContext;

        // Needs navuiContext, so it must stay after that assignment.
        updateCircleRadius();
    }

    private void clearBreadCrumbs() {
        // crumbs is final and never null. The map crumbs and the list are cleared together so they
        // stay in step.
        if (crumbs != null) {
            map.removeAllBreadCrumb();
            crumbs.clear();
        }
    }

    private void addTraceCrumb(Coordinates coord, int heading) {

        NavBreadCrumb crumb;
        // Only arrows carry the heading, drawn at 0.9 of the dot radius; dots get heading 0.
        if (index == arrowInterval) {
            crumb = map.addBreadCrumb(new NavDrawBreadCrumbParameters(
                    coord,
                    dotRadius,
                    (int) (dotRadius * 0.9),
                    heading,
                    true,
                    NavDrawBreadCrumbParameters.DrawStyle.DrawArrow));
            index = 0;
        } else {
            crumb = map.addBreadCrumb(new NavDrawBreadCrumbParameters(
                    coord,
                    dotRadius,
                    dotRadius,
                    0,
                    true,
                    NavDrawBreadCrumbParameters.DrawStyle.DrawDot));
            index++;
        }
        crumbs.add(crumb);
    }

    /**
     * Forget all the points stored in the trail.
     */
    public void clear() {
        trace.clear();
        recentPositions.clear();
        clearBreadCrumbs();
    }

    /**
     * Use the current list of recent positions stored to rebuild the view bread crumbs using the current map zoom and tilt so the whole bread
     * crumb trail looks good.
     */
    public void refillDots() {
        // Stops storeNewPosition from drawing a crumb immediately while the trace is being
        // rebuilt.
        rebuilding = true;

        if (!recentPositions.isEmpty()) {
            BreadCrumb lastAdded = null;

            clearBreadCrumbs();
            accumulatedDistance = 0;

            // reset the trace and rebuild it
            trace.clear();

            BreadCrumb crumb = null;
            // recentPositions is newest first, and addLast keeps trace in that same order,
            // matching the addFirst in storeNewPosition.
            for (Iterator it = recentPositions.iterator(); it.hasNext();) {
                crumb = (BreadCrumb) it.next();

                // check if we've added something before, if not just add the first crumb
                if (trace.isEmpty()) {
                    trace.addLast(crumb);
                } else {
                    // lastAdded is the previous position visited, not the last one kept, so the
                    // distance is summed along the path. Example: steps of 20 px with minDistance
                    // 54.4 keep the third step, at 60 px.
                    accumulatedDistance += lastAdded.pixelDistance(crumb, map);

                    // add the crumb only once enough distance has accumulated, so the dots are not too close
                    if (accumulatedDistance >= minDistance) {
                        trace.addLast(crumb);
                        accumulatedDistance = 0;
                    } else {
                        lastAdded = crumb;
                        continue;
                    }

                }

                lastAdded = crumb;
            }

            // reset the accumulated distance
            accumulatedDistance = 0;

            // call showTrace as if it was the first time
            showTrace();
        }

        rebuilding = false;
    }

    /**
     * Shows all map crumbs, or removes them when not visible.
     *
     * @param visible
     */
    public void showAll(boolean visible) {
        // Hiding removes the crumbs from the map and the list. Showing again only affects crumbs
        // still in the list, so nothing reappears until refillDots or new positions add some.
        if (!visible) {
            clearBreadCrumbs();
        } else {
            for (Iterator it = crumbs.iterator(); it.hasNext();) {
                NavBreadCrumb crumb = (NavBreadCrumb) it.next();
                crumb.setVisible(visible);
            }
        }
    }

    /**
     * Adds a map crumb for every position in the trace.
     */
    public void showTrace() {
        Iterator it = trace.iterator();

        while (it.hasNext()) {
            BreadCrumb crumb = (BreadCrumb) it.next();

            addTraceCrumb(new Coordinates(crumb.getLatitude(), crumb.getLongitude()), crumb.getHeading());
        }
    }

    /**
     * Try to determine whether the given location is far enough away from our
     * recent positions to be worth adding to the trail. If so, add it at the
     * beginning of our list.
     *
     * @return true if the trail was updated, false if this was ignored
     */
    public boolean storeNewPosition(Location location) {
        boolean updated = false;
        BreadCrumb crumb = new BreadCrumb(location);

        try {
            // getFirst throws NoSuchElementException on an empty list, which is the first-position
            // path below.
            BreadCrumb previousPos = (BreadCrumb) recentPositions.getFirst();
            accumulatedDistance += previousPos.pixelDistance(crumb, map);
            if (accumulatedDistance >= minDistance) {
                trace.addFirst(crumb);
                accumulatedDistance = 0;
                updated = true;
            }
        } catch (NoSuchElementException e) {
            // we don't have any recent positions yet, so add the new one to both lists and update the UI
            trace.addFirst(crumb);
            accumulatedDistance = 0;
            updated = true;
        }

        // Every location is kept, even one too close to draw, so refillDots can respace the whole
        // path later.
        recentPositions.addFirst(crumb);

        if (updated) {
            if (! rebuilding) {
                addTraceCrumb(new Coordinates(crumb.getLatitude(), crumb.getLongitude()), crumb.getHeading());
            }
        }

        return updated;
    }

    /**
     * Recalculate our radius and the minimum required distance between added
     * dots so that the breadcrumb trail won't be drawn too tight.
     */
    public void updateCircleRadius() {
        // Example: an 800 x 600 area has a diagonal of 1000, giving dotRadius 30.72 and
        // minDistance 54.4. Existing crumbs keep their old radius until refillDots redraws them.
        Rectangle appArea = navuiContext.getMapVisibleRect();
        int w = appArea.getWidth() * appArea.getWidth();
        int h = appArea.getHeight() * appArea.getHeight();

        double windowDiag = Math.sqrt(w + h);
        dotRadius = (float) (0.03072 * windowDiag);

        minDistance = (float) windowDiag * SPACING_FACTOR;
    }
}
