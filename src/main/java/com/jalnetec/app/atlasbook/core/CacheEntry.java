package com.jalnetec.app.atlasbook.core;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One cached result set of the older core: a type, the results keyed by their index (String keys
 * hold attributes of the whole set, such as a search time), the selected and highlighted rows, and
 * the page shown. A page call returns five ints: pageStart, pageEnd (1-based), totalCount,
 * leftIndex and rightIndex (the rows before and after the page).
 */
public class CacheEntry {

    public static final int PAGE_SIZE = 10;

    private final int key;
    private final byte type;
    private Hashtable results;
    private short state;
    private int selectedIndex;
    private int highlight;
    private int pageStart;
    private boolean paged;
    private boolean hasMore;
    private int sortFlag;
    private int searchProtocol;
    private SearchInformation searchInfo;
    private com.jalnetec.nb.data.Location location;

    CacheEntry(int key, byte type, Hashtable results, short state) {
        this.key = key;
        this.type = type;
        this.results = results == null ? new Hashtable() : results;
        this.state = state;
    }

    public int getKey() {
        return key;
    }

    public byte getType() {
        return type;
    }

    public Hashtable getResults() {
        return results;
    }

    public Hashtable getData() {
        return results;
    }

    public Hashtable getTable() {
        return results;
    }

    public Hashtable getContents() {
        return results;
    }

    public void setResults(Hashtable results) {
        this.results = results == null ? new Hashtable() : results;
    }

    /** The results kept under Integer keys, in the order of their keys. */
    public Vector getItems() {
        int max = -1;
        for (Enumeration e = results.keys(); e.hasMoreElements();) {
            Object k = e.nextElement();
            if (k instanceof Integer) {
                max = Math.max(max, ((Integer) k).intValue());
            }
        }
        Vector items = new Vector();
        for (int i = 0; i <= max; i++) {
            Object item = results.get(Integer.valueOf(i));
            if (item != null) {
                items.addElement(item);
            }
        }
        return items;
    }

    public Hashtable getLocations() {
        return results;
    }

    public Object get(Object key) {
        return results.get(key);
    }

    /** An attribute of the whole set (a String key), or null. */
    public Object getValue(String name) {
        return results.get(name);
    }

    public Object getAttribute(String name) {
        return results.get(name);
    }

    public void setValue(String name, Object value) {
        results.put(name, value);
    }

    public int getTotalCount() {
        return getItems().size();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setPosition(int index) {
        selectedIndex = index;
    }

    public void setCurrentIndex(int index) {
        selectedIndex = index;
    }

    public int getHighlight() {
        return highlight;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }

    public short getState() {
        return state;
    }

    public void setState(int state) {
        this.state = (short) state;
    }

    public int getSortFlag() {
        return sortFlag;
    }

    public void setSortFlag(int sortFlag) {
        this.sortFlag = sortFlag;
    }

    public int getSearchProtocol() {
        return searchProtocol;
    }

    public void setSearchProtocol(int searchProtocol) {
        this.searchProtocol = searchProtocol;
    }

    /** Whether the server holds more results than the cache (set by the request that filled it). */
    public boolean hasMore() {
        return hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean hasMoreResults() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** Where the search looked around (b-search), or null. */
    public com.jalnetec.nb.data.Location getLocation() {
        return location;
    }

    public void setLocation(com.jalnetec.nb.data.Location location) {
        this.location = location;
    }

    /** What the server said about the search itself, such as a spelling suggestion (b-search). */
    public SearchInformation getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(SearchInformation searchInfo) {
        this.searchInfo = searchInfo;
    }

    /** The row on its page of the result at this 0-based index (result 12 is row 2 of the second page). */
    public int toPageIndex(int index) {
        return index % PAGE_SIZE;
    }

    /** The number a result shows in the list (its 0-based place among all results). */
    public int getResultNumber(int index) {
        return index;
    }

    /** The next page is not cached yet, but the server has more. */
    public boolean needsMoreResults() {
        return hasMore && pageStart + PAGE_SIZE >= getTotalCount();
    }

    public int[] currentPage() {
        return page(pageStart);
    }

    /** The first page the first time, then the page after the one shown (the last one stays). */
    public int[] nextPage() {
        if (!paged) {
            paged = true;
        } else if (pageStart + PAGE_SIZE < getTotalCount()) {
            pageStart += PAGE_SIZE;
        }
        return page(pageStart);
    }

    public int[] previousPage() {
        pageStart = Math.max(0, pageStart - PAGE_SIZE);
        return page(pageStart);
    }

    public int[] getPageInfo() {
        return page(pageStart);
    }

    private int[] page(int start) {
        int total = getTotalCount();
        int end = Math.min(total, start + PAGE_SIZE);
        return new int[] { start + 1, end, total, start, Math.max(0, total - end) };
    }

    public void select(int index) {
        setSelectedIndex(index);
    }
}
