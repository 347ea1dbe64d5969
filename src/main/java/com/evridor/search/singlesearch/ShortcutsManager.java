/*
 * Saves and loads the user's shortcut list and the explore-screen suggestion lists in a
 * ShortcutDatabase built on the context's generic storage, using Java object streams under
 * "shortcutsTable" and "suggestionListTable". Loads read only the last stored packet of a table.
 * When a table is empty or unreadable, they fall back to an empty shortcut list or to the built-in
 * suggestion lists, which are returned but not saved. Built-in entries are SuggestMatch objects
 * whose filter is encoded by serializeFilter. Deal categories come from a map built anew on each
 * call, and deal shortcuts are hidden when the context's FeatureManager lacks the display feature.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.FeatureManager;
import com.evridor.common.LTKContext;
import com.evridor.common.data.Pair;
import com.evridor.common.data.SearchFilter;
import com.evridor.common.data.SuggestMatch;
import com.evridor.common.data.SuggestionList;
import com.evridor.common.internal.NBIContextImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ltk.sdk.Packet;
import ltk.sdk.ShortcutDatabase;

public class ShortcutsManager {
    /**
     * These are the keys of getCategoryMap, and each deal category's icon id equals its key. All
     * of them start with "DD", the prefix getShortcutList uses to hide deal shortcuts.
     */
    public static final String CATEGORY_LOCAL_DEALS      = "DD";
    public static final String CATEGORY_RESTAURANTS_DEALS = "DDA";
    public static final String CATEGORY_SHOPPING_DEALS           = "DDB";
    public static final String CATEGORY_EVENTS_AND_ATTRACTIONS_DEALS = "DDC";
    public static final String CATEGORY_TRAVEL_DEALS        = "DDD";
    public static final String CATEGORY_SERVICES_DEALS      = "DDE";
    
	/**
	 * Holds both tables and is created once from the NB context's generic storage.
	 */
	private ShortcutDatabase storage;
	
	/**
	 * Kept for the FeatureManager lookup in getShortcutList.
	 */
	private LTKContext context;
		
	public ShortcutsManager(LTKContext ltkContext)
	{
	    context = ltkContext;
	    NBIContextImpl nbiCtx = (NBIContextImpl)context.getInternalObject();
		storage = new ShortcutDatabase(nbiCtx.getGenericStorage());
	}
	
	/**
	 * Builds four lists in a fixed order (Essentials, Food & More, Things to Do and Popular
	 * Brands) from new objects on each call, so changes to a returned list do not touch later
	 * defaults. None of the entries is marked non-deletable.
	 */
	private List buildSuggestionLists() {
    	List suggestionLists = new ArrayList();
    	
    	List categories = new ArrayList();
    	categories.add(createCategoryMatch("category", "Hotels & Motels", "AHC", "XHC,XHA,XHF", false));
    	categories.add(createCategoryMatch("category", "Gas Stations", "ACC", "XCF", false));
    	categories.add(createCategoryMatch("category", "Airports", "ALA", "XLB", false));
    	categories.add(createCategoryMatch("category", "Car Wash", "ACJ", "XCE", false));
    	categories.add(createCategoryMatch("category", "Pharmacy", "ANC", "XKK", false));
    	categories.add(createCategoryMatch("category", "Post Office", "AFD", "XDC", false));
    	categories.add(createCategoryMatch("category", "Grocery Stores", "AKD", "XKH", false));
    	categories.add(createCategoryMatch("category", "ATMs", "AAA", "XAA", false));
    	categories.add(createCategoryMatch("category", "Hospitals", "ANB", "XGE", false));
    	SuggestionList suggestionList = new SuggestionList("Essentials", categories);
    	suggestionLists.add(suggestionList);

    	categories = new ArrayList();
    	categories.add(createCategoryMatch("category", "Pizza", "AEK", "XEACO", false));
    	categories.add(createCategoryMatch("category", "Coffee Shops", "AEE", "XEABM", false));
    	categories.add(createCategoryMatch("category", "Restaurants & Bars", "AE", "XE", false));
    	categories.add(createCategoryMatch("category", "Fast Food", "AEF", "XEAAJ", false));
    	categories.add(createCategoryMatch("category", "Sushi", "AEOC", "XEACD", false));
    	suggestionList = new SuggestionList("Food & More", categories);
    	suggestionLists.add(suggestionList);

    	categories = new ArrayList();
    	categories.add(createCategoryMatch("category", "Malls", "AKH", "XKS", false));
    	categories.add(createCategoryMatch("category", "Shopping", "AK", "XKD,XKS,XKT", false));
    	categories.add(createCategoryMatch("category", "Parks", "ABP", "XBL", false));
    	categories.add(createCategoryMatch("category", "Casinos", "ABB", "XBD", false));
    	categories.add(createCategoryMatch("category", "Churches", "AIU", "XJA", false));
    	categories.add(createCategoryMatch("category", "Golf Courses", "ABD", "XBG", false));
    	suggestionList = new SuggestionList("Things to Do", categories);
    	suggestionLists.add(suggestionList);
    	
    	// Brand entries use createSearchResultMatch, which puts the query codes and the last
    	// argument into a search-result-id value instead of a category pair. Some of them pass
    	// "poi" as the icon id.
    	categories = new ArrayList();
        categories.add(createSearchResultMatch("category", "Walmart", "B0001", "XKU,XKT,XKK,XKL,XKR,XKD,XKF,XKH,XKI", "Walmart")); 
        categories.add(createSearchResultMatch("category", "Starbucks", "B0002", "XE,XEABM,XKF", "Starbucks"));
        categories.add(createSearchResultMatch("category", "McDonald's", "B0003", "XEACA,XEAAA,XEAAJ,XE", "McDonald's::Mc Donald's"));
        categories.add(createSearchResultMatch("category", "The Home Depot", "B0004", "XKR,XKI", "The Home Depot"));
        categories.add(createSearchResultMatch("category", "Target", "B0005", "XKU,XKT,XKL,XKD,XKH", "Target"));
        categories.add(createSearchResultMatch("category", "Bank of America", "B0007", "XAB,XAA", "Bank of America::Bank Of America"));
        categories.add(createSearchResultMatch("category", "Walgreens", "B0006", "XKK", "Walgreens"));
        categories.add(createSearchResultMatch("category", "Lowe's", "B0011", "XKR,XKG,XKI", "Lowe's::Lowe's Home Improvement"));
        categories.add(createSearchResultMatch("category", "Marriott", "B0015", "XHC,XEABI", "Marriott"));
        categories.add(createSearchResultMatch("category", "Costco", "B0016", "XECAC,XKZ,XKX,XKV,XKU,XKT,XEABC,XCF,XCH,XKK,XKL,XKC,XKD,XKG,XKH", "Costco"));
        categories.add(createSearchResultMatch("category", "Kohl's", "poi", "XKL,XKD,XKV,XKT", "Kohl's"));
        categories.add(createSearchResultMatch("category", "Verizon", "poi", "XKL", "Verizon"));
        categories.add(createSearchResultMatch("category", "UPS Store", "poi", "XDA,XKX,XDB,XDC,XKL,XD-UPS Store", "UPS Store::Ups Store"));
        categories.add(createSearchResultMatch("category", "FedEx", "poi", "XKL,XD,XDA,XDB,XKX", "FedEx::Fedex Office Print & Ship Ctr"));
        categories.add(createSearchResultMatch("category", "Barnes & Noble", "B0038", "XKB", "Barnes & Noble::Barnes & Noble Booksellers"));
        categories.add(createSearchResultMatch("category", "Bed Bath & Beyond", "B0050", "XKV,XKU,XKI", "Barnes & Noble::Barnes & Noble Booksellers"));
        categories.add(createSearchResultMatch("category", "Burger King", "B0010", "XEACA,XEAAA,XEAAJ,XE", "Burger King::BURGER KING"));
        categories.add(createSearchResultMatch("category", "Holiday Inn", "B0008", "XEABI,XHC", "Holiday Inn"));
        categories.add(createSearchResultMatch("category", "Subway", "B0012", "XEAAJ,XEABC,XE", "Subway::SUBWAY"));
        suggestionList = new SuggestionList("Popular Brands", categories);
        suggestionLists.add(suggestionList);
        
    	return suggestionLists;
    }

	private ShortcutList loadShortcutList() {
		ShortcutList shortcutList = null;
		// Only the last packet of the table is read, and earlier packets are ignored.
		List loadedList = storage.loadShortcuts("shortcutsTable");
		int listSize = loadedList.size();
		// An empty table yields a new empty list, and nothing is written back.
		if (listSize <= 0) {
			shortcutList = createEmptyShortcutList();
		} else {
			//use the most recent entry
			shortcutList = deserializeShortcutList(((Packet)loadedList.get(listSize-1)).getPayload());
			// On a null result the shortcut table is cleared before falling back to an empty list.
			if(null == shortcutList)
			{
				//clear the database
				storage.clearShortcuts();
				shortcutList = createEmptyShortcutList();
			}
		}
		return shortcutList;
	}

	private ShortcutList createEmptyShortcutList() {
		return new ShortcutList();
	}
	
	/**
	 * Holds six deal entries, each non-deletable and carrying isDefault=true in its filter, in a
	 * new HashMap for each call.
	 */
	private Map buildCategoryMap() {
    	Map categories = new HashMap();
    	
    	categories.put(CATEGORY_LOCAL_DEALS,       createCategoryMatchWithDefault("category", "Local Deals", "DD", "DD", true, true));
    	categories.put(CATEGORY_RESTAURANTS_DEALS, createCategoryMatchWithDefault("category", "Dining", "DDA", "DDA", true, true));
        categories.put(CATEGORY_SHOPPING_DEALS,    createCategoryMatchWithDefault("category", "Shopping", "DDB", "DDB", true, true));
        categories.put(CATEGORY_EVENTS_AND_ATTRACTIONS_DEALS, createCategoryMatchWithDefault("category", "Attractions", "DDC", "DDC", true, true));
        categories.put(CATEGORY_TRAVEL_DEALS,      createCategoryMatchWithDefault("category", "Travel", "DDD", "DDD", true, true));
        categories.put(CATEGORY_SERVICES_DEALS,    createCategoryMatchWithDefault("category", "Services", "DDE", "DDE", true, true));

    	return categories;
	}
	
	/**
	 * Any exception while reading or casting is printed and turned into a new empty list. A null
	 * or empty stored list is also replaced by a new one, so every path returns a non-null list.
	 */
	private ShortcutList deserializeShortcutList(byte[] data)
	{
		ByteArrayInputStream deserBAIS = new ByteArrayInputStream(data);
		DataInputStream deStream = new DataInputStream(deserBAIS);
		ShortcutList loadedShortcutList;
        try {
            ObjectInputStream in = new ObjectInputStream(deStream);
            loadedShortcutList = (ShortcutList)in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ShortcutList();
        }
		
		if(null == loadedShortcutList || loadedShortcutList.getResultCount() == 0)
		{
			loadedShortcutList = new ShortcutList();
		}
		return loadedShortcutList;
	}
	
	/**
	 * Example: type "category", queryCode "XKB" and matchName "A::B" give search-result-id
	 * "type=category|brand=A::B|code=XKB", plus source=explore-screen and result style interest.
	 * Relevance is 0.0 and both optional text fields are null, unlike the empty strings used for
	 * category matches.
	 */
	private SuggestMatch createSearchResultMatch(String type, String displayString, String iconId, String queryCode, String matchName) {
        SearchFilter filter = new SearchFilter();

        filter.addKeyValuePair("search-result-id", "type=" + type + "|brand=" + matchName + "|code=" + queryCode);
        filter.addKeyValuePair("source", "explore-screen");
        filter.setResultStyle("interest");
        byte[] filterBytes = serializeFilter(filter);
        ArrayList iconIds = new ArrayList();
        iconIds.add(iconId);
        return new SuggestMatch(0.0F, displayString, null, null, type, filterBytes, iconIds);
	}
	
	/**
	 * Entries made here always carry isDefault=false in their filter, and defaultCategory decides
	 * only whether the match is non-deletable.
	 */
	private SuggestMatch createCategoryMatch(final String type, final String displayString, final String iconId, final String queryCode, boolean defaultCategory)
	{
                // defaults to non default category
		return createCategoryMatchWithDefault(type, displayString, iconId, queryCode, defaultCategory, false);
	}

	/**
	 * Example: the Dining deal yields the pairs category=DDA, source=explore-screen and
	 * isDefault=true, result style interest and icon ids [DDA]. It is non-deletable because
	 * defaultCategory is true.
	 */
	private SuggestMatch createCategoryMatchWithDefault(final String type, final String displayString, final String iconId, final String pairValue, boolean defaultCategory, boolean isDefault)
    {
        SearchFilter filter = new SearchFilter();
        filter.addKeyValuePair("category", iconId);
        filter.addKeyValuePair("source", "explore-screen");
        filter.addKeyValuePair("isDefault", Boolean.toString(isDefault));
        filter.setResultStyle("interest");
        byte[] filterBytes = serializeFilter(filter);
        ArrayList iconIds = new ArrayList();
        iconIds.add(iconId);
        SuggestMatch match = new SuggestMatch(0.0F, displayString, "", "", type, filterBytes, iconIds);
        match.setNonDeletable(defaultCategory);
        return match;
    }

    /**
     * Any failure to read or cast the stored object yields null, which getSuggestionLists handles
     * by clearing the table.
     */
    private List deserializeSuggestionLists(byte[] data, List suggestionLists) {
        List loadedList = null;
        ByteArrayInputStream deserBAIS = new ByteArrayInputStream(data);
        DataInputStream deStream = new DataInputStream(deserBAIS);

        try
        {
            ObjectInputStream in = new ObjectInputStream(deStream);
            loadedList = (List) in.readObject();
        }
        catch (Exception e)
        {
            // unreadable data yields null
        }

        return loadedList;
    }
    
    /**
     * Nothing is written when serialization fails, so the previously stored list stays the one
     * that loads return.
     */
    private void saveShortcutList(ShortcutList shortcutList)
	{
		byte[] data = serializeObject(shortcutList);
		if(null != data)
		{
			storage.saveShortcut(data, "shortcutsTable");
		}
	}

    /**
     * Returns null when the object stream throws, for instance NotSerializableException when an
     * object in the graph does not implement Serializable.
     */
    private byte[] serializeObject(Object object) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(byteArrayOS);
        byte[] result = null;
        try {
            ObjectOutputStream out = new ObjectOutputStream(stream);
            out.writeObject(object);
        }
        catch (IOException e) {
            return result;
        }

        result = byteArrayOS.toByteArray();

        return result;
    }
    
    /**
     * Writes its own encoding rather than Java serialization: the pair count as an int, then each
     * key and value as modified UTF-8 in index order, then the result style. Example: three pairs
     * give writeInt(3), six strings and then "interest". writeUTF throws NullPointerException for
     * a null key, value or style.
     */
    byte[] serializeFilter(SearchFilter searchFilter) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(byteArrayOS);
        // to DataOutputStream
        try {
            int size = searchFilter.getFilterCount();
            stream.writeInt(size);

            for (int i = 0; i < size; i++) {
                Pair pair = searchFilter.getSearchPair(i);
                stream.writeUTF(pair.getKey());
                stream.writeUTF(pair.getValue());
            }

            stream.writeUTF(searchFilter.getResultStyle());

            return byteArrayOS.toByteArray();
        } catch (IOException e) {
        	// The IOException is wrapped in an unchecked exception, so callers building defaults
        	// need no try block.
        	throw new RuntimeException(e);
        }
    }

	/**
	 * Each call builds a new map, so callers may change it freely.
	 */
	public Map getCategoryMap() {
        return buildCategoryMap();
    }

	
	public List getShortcutList() {
	    // Loads from storage on every call, because no copy is cached.
	    ShortcutList sl = loadShortcutList();
	    ArrayList suggestMatch = (ArrayList)sl.getSuggestMatchs();
	    
	    // Filter out the deal shortcuts if not supported
	    FeatureManager fm = FeatureManager.getFeatureManager(context);
	    
	    // Filtering happens only when the feature is unsupported; otherwise every stored shortcut
	    // is returned.
	    if(!fm.isSupported(FeatureManager.FeatureCode.FEATURE_CODE_ENT_DISPLAY)){
	        for ( int i = 0 ; i < suggestMatch.size() ; i ++ ){
	            List iconIds = ((SuggestMatch)suggestMatch.get( i )).getIconIds();
	            if ( iconIds != null ){
	                Iterator iterator = iconIds.iterator();
	                while( iterator.hasNext() ){
	                    String temp = (String)iterator.next();
	                    // Any single icon id starting with "DD" marks the whole match as a deal.
	                    if ( temp.startsWith( "DD" )) {
	                        // Stepping i back re-examines the index the next element has shifted
	                        // into. Example: [A, DD1, DD2, B] removes DD1 at 1, then i goes to 0
	                        // and back to 1, so DD2, now at 1, is also removed, leaving [A, B].
	                        suggestMatch.remove( i );
	                        i--;
	                        break;
	                    }
	                }
	            }
	        }
	    }
	    // The list belongs to a freshly loaded ShortcutList, so the removals do not reach storage
	    // unless the caller passes the list to updateShortcutList.
	    return suggestMatch;
	}

	public List getSuggestionLists() {
		List suggestionLists = null;
		// Follows the same last-packet rule as loadShortcutList, and the built-in lists are
		// returned but not saved when the table is empty or unreadable.
		List loadedList = storage.loadShortcuts("suggestionListTable");
		ArrayList tempList = new ArrayList();
		int listSize = loadedList.size();
		if (listSize <= 0) {
			suggestionLists = buildSuggestionLists();
		} else {
			//use the most recent entry
			suggestionLists = (ArrayList)deserializeSuggestionLists(((Packet)loadedList.get(listSize-1)).getPayload(), tempList);
			// A null here means the stored data could not be read. The table is cleared so later
			// calls find it empty and build the defaults.
			if(null == suggestionLists)
			{
				//clear the database
				storage.clearSuggestions();
				suggestionLists = buildSuggestionLists();
			}
		}
		return suggestionLists;
	}

	/**
	 * Clears only the shortcuts table, so stored suggestion lists are kept.
	 */
	public void removeAllShortcuts() {
		storage.clearShortcuts();
	}

	/**
	 * The list and every element must be serializable. Otherwise serializeObject returns null and
	 * the call does nothing, without reporting it.
	 */
	public void saveSuggestionLists(List suggestionLists) {
		byte[] data = serializeObject(suggestionLists);
		if(null != data)
		{
			storage.saveShortcut(data, "suggestionListTable");
		}
	}

	/**
	 * Rebuilding through addShortCut drops entries equal to an earlier one and keeps the order of
	 * first occurrences. The result is then saved, and later loads read the last packet in the
	 * table.
	 */
	public void updateShortcutList(List updatedList) {
	    ShortcutList shortcutList = new ShortcutList();
	    for ( Iterator iterator = updatedList.iterator(); iterator.hasNext(); )
	    {
	        SuggestMatch match = (SuggestMatch)iterator.next();
	        shortcutList.addShortCut( match );
	    }
	    
	    saveShortcutList(shortcutList);
	}

}
