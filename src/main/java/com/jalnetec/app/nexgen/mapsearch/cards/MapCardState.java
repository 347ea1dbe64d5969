/*
 * Holds the state of one map search: the raw results from the search engine, running card counts
 * for batched results, and the user's selection with its dates and event summaries. Start methods
 * clear the results and record one result kind. Batch methods replace result slot 0 and extend the
 * counts. Selection setters fill primary, alternate or summary slots according to the view mode,
 * and getCurrentCard reads back through the same mode and selection-type rules. Result slots are
 * static and shared by all instances, while selection slots belong to each instance.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.Preferences;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.AppContext;

import java.util.Date;
import java.util.Vector;

public class MapCardState {
    /**
     * Result kinds stored in resultKind by the three start methods; reset sets resultKind back to
     * 0, which matches none of them.
     */
    public static final int KIND_CARDS = 1;
    public static final int KIND_PROX_CONTENT = 2;
    public static final int KIND_CARDS_WITH_EVENTS = 3;

    /**
     * View modes. MODE_DEFAULT, MODE_FIFTH and MODE_SEVENTH send selections, indexes,
     * getActiveSlots and getCurrentCard to primarySlots; every other mode uses alternateSlots.
     */
    public static final int MODE_PRIMARY = 1001;
    public static final int MODE_DEFAULT = 1002;
    public static final int MODE_ALT = 1003;
    public static final int MODE_FOURTH = 1004;
    public static final int MODE_FIFTH = 1005;
    public static final int MODE_SIXTH = 1006;
    public static final int MODE_SEVENTH = 1007;

    /**
     * Selection types and list kinds. selectionType takes one of these, and setIndexForKind and
     * getIndexForKind treat LIST_SLOT_PROX apart from every other value.
     */
    public static int LIST_SLOT_DEFAULT = 4;
    public static int LIST_SLOT_PROX = 5;
    public static int LIST_SLOT_DATES = 6;

    // results reported from the search engine
    private LTKRequest request;
    private SingleSearchInformation searchInfo;
    /**
     * Static, so every instance and forwardPlacesToManager share it. Slot 0 holds the Card[] or
     * ProxMatchContent[] results; slot 1 holds EventSummary[] or null.
     */
    private static Object[] cardSlots = new Object[2];
    private int resultKind;
    private int primaryIndex = 0;
    private int proxIndex = 0;
    /**
     * One Integer per batch, read as running totals by findIndexForCount, getCountBefore and
     * getCardSpan.
     */
    private Vector cardCounts = new Vector();

    /**
     * Slot 0 holds the selected value or a Card[], and slot 1 holds ProxMatchContent[] for
     * proximity selections. alternateSlots serves the other view modes. summarySlots holds a Card
     * or Card[] in slot 0 and its events in slot 1.
     */
    private Object[] primarySlots = new Object[2];
    private Object[] alternateSlots = new Object[2];
    private Object[] summarySlots = new Object[2];
    private Date[] dates = null;
    private int viewMode = MODE_DEFAULT;
    private int selectionType;
    private boolean active = false;
    
    private Card selectedCard;
    private Date selectedDate;
    
    // search string attributes
    private String searchText;

    private RouteOptions routeOptions = new RouteOptions(0, 0, 1);
    private Preferences preferences = new Preferences();
    private boolean ignoreLayers = false;
    private boolean inOverlayMode = false;    
    private Object pendingObject;

    /**
     * Guidance, speed-limit, bridge-maneuver and multiple-route features start switched off, and
     * traffic is limited to alerts.
     */
    public MapCardState() {
        preferences.setSpeedLimitAlertEnabled(false);
        preferences.setSpeedLimitSignEnabled(false);
        preferences.setLaneGuidanceEnabled(false);
        preferences.setNaturalGuidanceEnabled(false);
        preferences.setEnableBridgeManeuvers(false);
        preferences.setMultipleRoutes(false);
        preferences.setNavTrafficFor(Preferences.NAV_TRAFFIC_FOR_ALERT_ONLY);
    }

    /**
     * Expects slot 0 to hold a Card[]; each card's place is passed to the app context in array
     * order.
     */
    public static void forwardPlacesToManager() {
        if (cardSlots != null) {
            Card[] cards = (Card[])cardSlots[0];
            for (int i=0; i<cards.length; i++) {
                AppContext.getInstance().addPlace(cards[i].getPlace());
            }
        }
    }

    /**
     * An insertion-style pass sorts the counts in ascending order and marks the earlier copy of
     * each duplicate with -1, then removes the marks. Example: [5, 3, 5] becomes [3, 5, 5] at i =
     * 1, [3, -1, 5] at i = 2, and finally [3, 5]. Counts come from array lengths, so no real count
     * equals the -1 mark.
     */
    private void sortAndDedupeCounts() {
        for (int i=0; i<cardCounts.size(); i++) {
            for (int j=0; j<i; j++) {
                if (((Integer)cardCounts.elementAt(j)).intValue() > ((Integer)cardCounts.elementAt(i)).intValue()) {
                    int temp = ((Integer)cardCounts.elementAt(i)).intValue();
                    cardCounts.setElementAt(((Integer)cardCounts.elementAt(j)).intValue(), i);
                    cardCounts.setElementAt(temp, j);
                }
                else if (((Integer)cardCounts.elementAt(j)).intValue() == ((Integer)cardCounts.elementAt(i)).intValue()) {
                    cardCounts.setElementAt(-1, j);
                }
            }
        }
        for (int i=0; i<cardCounts.size(); i++) {
            if (((Integer)cardCounts.elementAt(i)).intValue() == -1) {
                // Stepping i back after a removal stops the element that shifted into position i
                // from being skipped.
                cardCounts.remove(i);
                i--;
            }
        }
    }

    /**
     * Clears the selection side only; the search results, counts and both indexes stay, unlike
     * reset.
     */
    private void resetSlots() {
        selectionType = 0;
        primarySlots[0] = null;
        primarySlots[1] = null;
        alternateSlots[0] = null;
        alternateSlots[1] = null;
        summarySlots[0] = null;
        summarySlots[1] = null;
        dates = null;
        selectedDate = null;
        viewMode = MODE_DEFAULT;
        inOverlayMode = false;
        pendingObject = null;
    }

    private void clearSummarySlots() {
        summarySlots[0] = null;
        summarySlots[1] = null;
        selectedDate = null;
    }

    public RouteOptions getRouteOptions() {
        return routeOptions;
    }

    public void setDefaultIndex(int index) {
        setIndexForKind(index, LIST_SLOT_DEFAULT);
    }

    /**
     * Any kind other than LIST_SLOT_PROX updates primaryIndex.
     */
    public void setIndexForKind(int index, int kind) {
        if (kind == LIST_SLOT_PROX) {
            proxIndex = index;
        } else {
            primaryIndex = index;
        }
    }

    public void startCardSearch(LTKRequest request, SingleSearchInformation searchInfo, Card[] cards) {
        // reset runs first, so the counts start over with this result's length; the selection
        // slots are not touched.
        reset();
        resultKind = KIND_CARDS;
        cardSlots[0] = cards;
        cardSlots[1] = null;
        cardCounts.add(Integer.valueOf(cards.length));
        this.request = request;
        this.searchInfo = searchInfo;
    }

    public void startCardSearchWithEvents(LTKRequest request, SingleSearchInformation searchInfo, Card[] cards, EventSummary[] summaries) {
        reset();
        resultKind = KIND_CARDS_WITH_EVENTS;
        cardSlots[0] = cards;
        cardSlots[1] = summaries;
        cardCounts.add(Integer.valueOf(cards.length));
        this.request = request;
        this.searchInfo = searchInfo;
    }

    /**
     * Adds no count, so after a proximity search the counts list is empty and getCardSpan falls
     * back to 10.
     */
    public void startProxSearch(LTKRequest request, SingleSearchInformation searchInfo, ProxMatchContent[] proximityContents, EventSummary[] summaries) {
        reset();
        resultKind = KIND_PROX_CONTENT;
        cardSlots[0] = proximityContents;
        cardSlots[1] = summaries;
        this.request = request;
        this.searchInfo = searchInfo;
    }

    public void setSelectedCard(Card card) {
        selectedCard = card;
    }

    public void setCardsWithDates(Card[] cards, int index, Date[] dates) {
        resetSlots();
        // With this selection type, getCurrentCard reads the search results in cardSlots, not the
        // cards stored here.
        selectionType = LIST_SLOT_DATES;
        primaryIndex = index;
        primarySlots[0] = cards;
        this.dates = dates;
        viewMode = MODE_DEFAULT;
    }

    public void setProxCardsWithDates(Card[] cards, ProxMatchContent[] proxMatches, int index, Date[] dates) {
        resetSlots();
        selectionType = LIST_SLOT_PROX;
        proxIndex = index;
        primarySlots[0] = cards;
        primarySlots[1] = proxMatches;
        this.dates = dates;
        viewMode = MODE_DEFAULT;
    }

    public void setSummarySelection(Card card, EventContent[] events, Date summaryDate) {
        clearSummarySlots();
        summarySlots[0] = card;
        summarySlots[1] = events;
        selectedDate = summaryDate;
    }
    
    public void setSummaryCards(Card[] cards, EventContent event, Date summaryDate) {
        clearSummarySlots();
        summarySlots[0] = cards;
        summarySlots[1] = event;
        selectedDate = summaryDate;
    }

    /**
     * An overlay selection parks the value in pendingObject and clears the primary and alternate
     * slots. Otherwise the view mode chooses between the primary slots, which also take slotIndex,
     * and the alternate slots. The summary slots are left as they are.
     */
    public void setSelectedSlot(Object value, int slotIndex, int mode, boolean selectedFromOverlay) {
        viewMode = mode;
        selectionType = LIST_SLOT_DEFAULT;
        inOverlayMode = selectedFromOverlay;
        if (inOverlayMode) {
            pendingObject = value;
            primaryIndex = 0;
            primarySlots[0] = null;
            primarySlots[1] = null;
            alternateSlots[0] = null;
            alternateSlots[1] = null;
        }
        else if (viewMode == MODE_DEFAULT || viewMode == MODE_FIFTH || viewMode == MODE_SEVENTH) {
            primaryIndex = slotIndex;
            primarySlots[0] = value;
            primarySlots[1] = null;
            pendingObject = null;
        }
        else {
            alternateSlots[0] = value;
            alternateSlots[1] = null;
            pendingObject = null;
        }
    }

    public void setSearchText(String text) {
        searchText = text;
    }

    public void setActive(boolean state) {
        active = state;
    }

    public void setProxContents(ProxMatchContent[] proxContents) {
        cardSlots[0] = proxContents;
    }

    /**
     * The existing counts are sorted before the new batch's length is added, so the newest count
     * sits unsorted at the end until the next batch.
     */
    public void addCardBatch(Card[] cards) {
        cardSlots[0] = cards;
        sortAndDedupeCounts();
        cardCounts.add(Integer.valueOf(cards.length));
    }

    /**
     * Same steps as addCardBatch.
     */
    public void appendCardBatch(Card[] cards) {
        cardSlots[0] = cards;
        sortAndDedupeCounts();
        cardCounts.add(Integer.valueOf(cards.length));
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setIgnoreLayers(boolean ignore) {
        ignoreLayers = ignore;
    }

    public int getIndexForKind(int kind) {
        if (kind == LIST_SLOT_PROX) {
            return proxIndex;
        }
        // In alternate view modes the index is always 0, which matches getCurrentCard reading
        // alternate slot 0.
        if (viewMode == MODE_DEFAULT || viewMode == MODE_FIFTH || viewMode == MODE_SEVENTH) {
            return primaryIndex;
        }
        return 0;
    }
    
    /**
     * Returns the first batch whose count exceeds count, else the last batch, or 0 when the list
     * is empty. With counts [10, 20], a count of 5 gives 0, 15 gives 1 and 25 gives 1.
     */
    public int findIndexForCount(int count) {
        int index = 0;
        for (int i=0; i<cardCounts.size(); i++) {
            if (count < ((Integer)cardCounts.elementAt(i)).intValue()) {
                return i;
            }
            else {
                index = i;
            }
        }
        return index;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Returns the previous batch's count, or 0 for index 0 or an index at or past the end. With
     * [10, 20, 30], index 2 gives 20.
     */
    public int getCountBefore(int index) {
        if (index > 0 && cardCounts.size() > index) {
            return ((Integer)cardCounts.elementAt(index - 1)).intValue();
        }
        return 0;
    }

    public Card getSelectedCard() {
        return selectedCard;
    }

    /**
     * Returns the difference from the previous count, or the first count for index 0, or 10 when
     * the index or the list runs out. With [10, 25], index 1 gives 15, index 0 gives 10 and index
     * 2 gives 10.
     */
    public int getCardSpan(int index) {
        if (index > 0) {
            if (cardCounts.size() > index) {
                return (((Integer)cardCounts.elementAt(index))).intValue() - ((Integer)cardCounts.elementAt(index - 1)).intValue();
            } else {
                return 10;
            }
        } else if (cardCounts.size() > 0) {
            return ((Integer)cardCounts.firstElement()).intValue();
        }
        else return 10;
    }

    public LTKRequest getRequest() {
        return request;
    }

    public SingleSearchInformation getSearchInfo() {
        return searchInfo;
    }

    public Object[] getCardSlots() {
        return cardSlots;
    }

    public int getResultKind() {
        return resultKind;
    }

    /**
     * Clears results, counts, both indexes and dates; the selection slots, view mode, selected
     * card and selected date stay.
     */
    public void reset() {
        cardCounts.removeAllElements();

        resultKind = 0;
        primaryIndex = 0;
        proxIndex = 0;
        cardSlots[0] = null;
        cardSlots[1] = null;
        dates = null;
        request = null;
        searchInfo = null;
    }

    public Object[] getActiveSlots() {
        if (viewMode == MODE_DEFAULT || viewMode == MODE_FIFTH || viewMode == MODE_SEVENTH) {
            return primarySlots;
        }
        else {
            return alternateSlots;
        }
    }

    public Object[] getSummarySlots() {
        return summarySlots;
    }

    public int getSelectionType() {
        return selectionType;
    }

    public String getSearchText() {
        return searchText;
    }

    public int getViewMode() {
        return viewMode;
    }

    public Date[] getDates() {
        return dates;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public boolean isIgnoreLayers() {
        return ignoreLayers;
    }

    public boolean isInOverlayMode() {
        return inOverlayMode;
    }

    public Object getPendingObject() {
        return pendingObject;
    }

    /**
     * LIST_SLOT_DATES and unset selections fall to the last branch, which reads the search results
     * and not primarySlots. Alternate slots are read at index 0, as getIndexForKind reports.
     */
    public Card getCurrentCard() {
        if (inOverlayMode) {
            return null;
        }
        else if (selectionType == LIST_SLOT_PROX) {
            // setSummarySelection stores a single Card in slot 0; setSummaryCards stores a Card[].
            return summarySlots[0] instanceof Card ? (Card)summarySlots[0] : null;
        }
        else if (selectionType == LIST_SLOT_DEFAULT) {
            if (viewMode == MODE_DEFAULT || viewMode == MODE_FIFTH || viewMode == MODE_SEVENTH) {
                return ((Card[])primarySlots[0])[primaryIndex];
            }
            else {
                return ((Card[])alternateSlots[0])[0];
            }
        }
        else {
            // The proximity result kind leaves a ProxMatchContent[] here, and that case returns
            // null.
            if (!(cardSlots[0] instanceof Card[])) {
                return null;
            }
            return ((Card[])cardSlots[0])[primaryIndex];
        }

    }

}
