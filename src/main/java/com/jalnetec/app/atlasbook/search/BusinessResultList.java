/*
 * Shows one page of business search results as POI rows and lets the user page through them, dial,
 * map, share, navigate to or save a result, follow a spelling suggestion, and switch the sort
 * order. displayResults takes a CacheEntry and fills the suggestion link, the category title, the
 * rows and the paging controls in that order. populateList builds the page, sends a tracking event
 * for each trackable POI, frees the previous page's bitmaps and registers a ResultsCallback with
 * the shared results controller; onPause removes that callback. The sort menu item resets paging
 * and dispatches a new request, after which onCreateDialog builds its dialogs from the relevance
 * factory instead of the distance factory. Bitmaps shown in rows are held in bitmapCache and
 * recycled when the page changes or the activity stops.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Displays search generic results.
 */

public class BusinessResultList extends AbsCacheReaderActivity {

	/**
	 * Menu item ids shared by the context menu and the options menu; MENU_MAP is handled in both.
	 */
	static final int CONTEXT_DIAL = 1;

    static final int MENU_MAP = 2;

    static final int CONTEXT_SHARE = 3;

    static final int CONTEXT_NAVIGATE = 4;

    static final int CONTEXT_SAVE = 5;
    
    private static final int MENU_SORT = 6;
    
    static final int CONTEXT_DETAILS = 0;

    /**
     * POI values keyed by zero-based Integer position over all loaded results, not only the
     * current page.
     */
    Hashtable results;

    private ImageView leftButton;

    private ImageView rightButton;

    private TextView headerText;

    private ListView resultList;
    
    private LinearLayout suggestionParent;
    
    private TextView suggestionLink;

    Handler handler = new Handler();

    /**
     * Absolute key into results for the row last chosen through the context menu; -1 means none,
     * which dialSelected checks.
     */
    int selectedIndex = -1;

    String spellingSuggestion;
    
    //bitmaps of the images shown in the result list
    Hashtable bitmapCache;

    boolean enableBingLogo = false;
    /**
     * Read from the intent in onCreate and flipped by the sort item; it also decides which sort
     * label the options menu offers.
     */
    boolean sortedByDistance;
    //flag when sort criteria changed
    boolean sortChanged=false;

    private TextView listTitle;
    
    RelevanceDialogFactory relevanceDialogs = new RelevanceDialogFactory(this);
    BusinessDialogFactory distanceDialogs = new BusinessDialogFactory(this);
    
    private void clearBitmapCache(){
    	Logger.debug(this,"clearBitmapHash");
        if(bitmapCache!=null){
        	Logger.debug(this,"bitmapHash size: "+bitmapCache.size());
        	// Visible rows are first reset to the placeholder image and hidden, so no ImageView
        	// still draws a bitmap once it is recycled; Android throws when drawing a recycled
        	// bitmap.
        	int child=resultList.getChildCount();
        	for(int i=0;i<child;i++){
        		View v=resultList.getChildAt(i);
        		Logger.debug(this,"clearBitmapHash: "+v);
        		ImageView imageView=(ImageView)v.findViewById(R.id.ImageView02);
        		Logger.debug(this,"clearBitmapHash: "+imageView);
				if(imageView != null){
					imageView.setVisibility(View.INVISIBLE);
	        		imageView.setImageResource(R.drawable.poi_dev_pic);
				}
				else{
					Logger.error(this,"clearBitmapHash: "+"null");
				}
        	}
        	// Only after the views let go are the cached bitmaps recycled and the table emptied
        	// for the next page.
        	for(Iterator it=bitmapCache.values().iterator();it.hasNext();){        	
        		Logger.debug(this,"recycle");
        		Bitmap bmp=(Bitmap)it.next();
	        	bmp.recycle();      	
        	}  
        	bitmapCache.clear();
        }        
    }

    private void populateList() {
    	Logger.debug(this,"populate first " + pageStart + " last " + pageEnd);
        ArrayList list = new ArrayList();
        // Same one-based, inclusive page bounds over zero-based keys: pageStart 1 and pageEnd 10
        // read keys 0 through 9.
        for (int i = pageStart - 1; i < pageEnd; i++) {
            POI poi=(POI) results.get(i);
            //add POI to list
            list.add(poi);
            //fire trackEvent poi view
            if(CommonUtils.isTrackable(poi)){
            	// A view-tracking event is sent for each trackable POI every time the page is
            	// rebuilt, including when the same page is redrawn.
            	AppContext.getInstance().dispatch(
        			50006, 
        			new Object[]{Byte.valueOf((byte) 11),
        				poi, "list"}, null);
            }
        }
        
        //clear bitmapHash
        clearBitmapCache();
        
        // The old page's bitmaps are already freed here, before the new adapter starts drawing
        // rows.
        BusinessAdapter adapter = new BusinessAdapter(this, list);
		//set adapter
		resultList.setAdapter(adapter);
		//set additional update handler
		AppContext.getInstance().getResultsController().setCallback(new ResultsCallback(this,adapter));
		// The controller receives both the callback tied to this adapter and the same page list,
		// so updates it reports can reach the visible rows.
		AppContext.getInstance().getResultsController().setResults(list);
    }

    private void dialPhone(POI poi) {

        // Dials only when the POI has a place with at least one phone number, and always uses the
        // first number; otherwise nothing happens and no event is sent.
        if (poi != null && poi.getPlace() != null) {
    		Place place = poi.getPlace();
    		if (place.getPhoneNumberCount() > 0) { 
    			//fire trackEvent poi dial
				 AppContext.getInstance().dispatch(
					 50006, 
					 new Object[]{Byte.valueOf((byte) 5),
					 poi, "list"}, null);
    			
    			String phone = CommonUtils.formatPhoneNumber(place.getPhoneNumber(0));
    			DialogUtil.dialNumber(this, phone);
    		}
        }
    }

    private void dialSelected() {
        if (selectedIndex >= 0) {
            // selectedIndex is already an absolute key, set in onContextItemSelected, so it is
            // used without adding pageStart.
            POI poi = (POI) results.get(new Integer(selectedIndex));

            this.dialPhone(poi);
        }
    }

    @Override
    protected void displayResults(CacheEntry entry) {
        // Unlike AirportResultList, the rows are rebuilt before the controls are updated.
        results = entry.getResults();

        hasMore = entry.isHasMore();
        
        //display spelling suggestion
        if(pageStart == 1 && spellingSuggestion!=null && spellingSuggestion.length()>0){
        	suggestionParent.setVisibility(View.VISIBLE);
        	//add style for link
        	suggestionLink.setText(Html.fromHtml("<font color='#ffB8B8B8'>"+getString(R.string.IDS_DID_YOU_MEAN)+"</font>"
        		+ " " + "<font color='#0457C1'>"+spellingSuggestion+"</font>"));
        	suggestionLink.setClickable(true);
        	//add new search for suggestion
        	suggestionLink.setOnClickListener(new SuggestionLinkListener(this));
        }else{
        	suggestionParent.setVisibility(View.GONE);
        }
        
        // rightIndex 0 means an empty result range, so the category title is removed from the
        // layout.
        if(rightIndex == 0){
        	listTitle.setVisibility(View.GONE);
        }else{
        	listTitle.setVisibility(View.VISIBLE);
        }
        
        populateList();

        updateControls();
    }

    @Override
    protected void loadMoreResults() {
        handler.post(new BusinessLoadMoreRunnable(this));
    }

    @Override
    protected int getHighlightIndex() {
        return selectedIndex;
    }

    protected void updateControls() {

        if (pageStart > 1) {
            leftButton.setEnabled(true);
            leftButton.setClickable(true);
        } else {
            leftButton.setEnabled(false);
            leftButton.setClickable(false);
        }

        if (pageEnd < results.size()) {
            rightButton.setEnabled(true);
            rightButton.setClickable(true);
        } else if (pageEnd == results.size()) {

            // request more from server
            if (hasMore) {
                rightButton.setEnabled(true);
                rightButton.setClickable(true);
            } else {
                rightButton.setEnabled(false);
                rightButton.setClickable(false);
            }
        }
      
        // With rightIndex 0 the header reads the label followed by ": 0"; otherwise leftIndex 1
        // and rightIndex 10 give the label followed by "1 - 10".
        String result = rightIndex == 0?this.getString(R.string.IDS_RESULTS) + ": "  + rightIndex:
        	this.getString(R.string.IDS_RESULTS) + " " + leftIndex + " - " + rightIndex;
        headerText.setText(result);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // The row position is relative to the page: with pageStart 11, row position 2 gives
        // selectedIndex 12, the same key populateList read for that row (10 + 2).
        selectedIndex = pageStart + menuInfo.position - 1;
        Logger.debug(this, item.getTitle() + " " + pageStart + menuInfo.position);

        Place p = new Place();
        POI poi=(POI)results.get(selectedIndex);
        // The actions below receive the new Place p, filled through copy from the POI's place,
        // rather than the POI's own Place object.
        p.copy(poi.getPlace());
        //add pass through info for mule service
        CommonUtils.trackPoiView(poi, "list");
        switch (item.getItemId()) {
        case CONTEXT_DETAILS:
        
        	HomeNavigator.openPlaceDetail(this, p);
            break;
        case CONTEXT_DIAL:
        	dialPhone(poi);
        	break;
        case MENU_MAP:
        	Intent showPoiIntent = new Intent();
        	showPoiIntent.putExtra("SEARCH_DETAIL_TYPE", 0);
        	// The map screen gets the cache key so it can read the same result set; it is opened
        	// with the selected place.
        	showPoiIntent.putExtra("KEY_OF_CACHE", this.cacheKey);
        	showPoiIntent.putExtra("map_showpoi_ignore_premium", false); 
        	showPoiIntent.putExtra("map_showpoi_single", false);
        	HomeNavigator.openPlaceMap(this, showPoiIntent,p);
            break;
        case CONTEXT_SHARE:
            HomeNavigator.sharePlace(this, p);
            break;
        case CONTEXT_NAVIGATE:
            HomeNavigator.showPlace(this, p);
            break;
        case CONTEXT_SAVE:
            HomeNavigator.savePlace(this, p);
            break;
        default:
            Logger.debug(this, "Undefined switch case.");
        }

        // The superclass result is returned even after a case has handled the item.
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Logger.debug(this,"onCreate start");
        CommonUtils.setupActivity(this);
        setContentView(R.layout.res_list_with_header);
        TextView titleinfo=(TextView)findViewById(R.id.l_r_title_info);        
        titleinfo.setText(getString(R.string.IDS_FIND_A_PLACE));
        DialogUtil.setupPanel(this, R.id.l_r_main_panel);
        headerText = (TextView) findViewById(R.id.l_r_header_info);
        
        // getExtras is used without a null check, so this activity expects to be started with
        // extras.
        enableBingLogo = getIntent().getExtras().getBoolean("ENABLE_BY_BING", false);
        if(enableBingLogo){
        	findViewById(R.id.l_r_bing_logo).setVisibility(View.VISIBLE);
        }
        
        // Without the extra, the sort order comes from ActivityStack.DEFAULT_SORT_BY_DISTANCE.
        sortedByDistance=getIntent().getExtras().getBoolean("SORTED_BY_DISTANCE",
        	ActivityStack.DEFAULT_SORT_BY_DISTANCE);
        
        suggestionParent = (LinearLayout) findViewById(R.id.suggest_parent);
        suggestionLink = (TextView) findViewById(R.id.suggest_link);
        
        //retrieve spelling suggestion
        spellingSuggestion = getIntent().getExtras().getString("SPELLING_SUGGESTION");
        
        if(spellingSuggestion != null && spellingSuggestion.length()>0){
        	suggestionParent.setVisibility(View.VISIBLE);
        	//add style for link
        	suggestionLink.setText(Html.fromHtml("<font color='#ffB8B8B8'>"+getString(R.string.IDS_DID_YOU_MEAN)+"</font>"
        			+ " " + "<font color='#0457C1'>"+spellingSuggestion+"</font>"));
        	suggestionLink.setClickable(true);
        	// Unlike in displayResults, the link is kept out of focus here, which keeps key focus
        	// moving between list rows.
        	suggestionLink.setFocusable(false);
        	//add new search for suggestion
        	suggestionLink.setOnClickListener(new SuggestionLinkListener(this));
        }else{
        	suggestionParent.setVisibility(View.GONE);
        }
        
        leftButton = (ImageView) findViewById(R.id.nb_left);
        rightButton = (ImageView) findViewById(R.id.nb_right);
        rightButton.setOnClickListener(new NextClickListener(this));
        leftButton.setOnClickListener(new PrevClickListener(this));
        resultList = (ListView) findViewById(R.id.res_wh_list);
        resultList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        resultList.setDividerHeight(0);
        resultList.setOnItemClickListener(new BusinessItemClickListener(this));       
        resultList.setOnItemSelectedListener(new BusinessItemSelectedListener(this));
        
   
        resultList.setOnCreateContextMenuListener(new BusinessContextMenuListener(this));
        this.listTitle = (TextView)findViewById(R.id.list_title);
        String categoryName = getIntent().getStringExtra("category_name");
    	// A null or empty category name falls back to the IDS_ALL label.
    	if(categoryName != null && !"".equals(categoryName)){
    		listTitle.setText(categoryName);
    	}else{
    		listTitle.setText(R.string.IDS_ALL);
    	}
    	
    	// Here an empty range only hides the title and keeps its space, while displayResults
    	// removes it with GONE.
    	if(rightIndex == 0){
    		listTitle.setVisibility(View.INVISIBLE);
        }else{
        	listTitle.setVisibility(View.VISIBLE);
        }
    	
    	// The cache is created here before any page is drawn, so clearBitmapCache always finds it
    	// once onCreate has run.
    	bitmapCache=new Hashtable(12);
        Logger.debug(this, "create");
        
        Logger.debug(this,"onCreate end");
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if(id==3927453){
        	// Each dialog id uses the same choice: the relevance factory after a sort change, the
        	// distance factory before one.
        	if (sortChanged) { 
        		return relevanceDialogs.createPrimaryDialog();
        	} else {
        		return distanceDialogs.createPrimaryDialog();
        	}
        }else if(id==3927451){
        	if (sortChanged) {
        		return relevanceDialogs.createSecondaryDialog();
        	} else {
        		return distanceDialogs.createSecondaryDialog();
        	}
        	
        }else if(id==3927452){
        	if (sortChanged) {
        		return relevanceDialogs.createTertiaryDialog();
        	} else {
        		return distanceDialogs.createTertiaryDialog();
        	}
        }else if (id == 3927450) {
            return DialogUtil.createExitDialog(this);
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflating menu from xml resource
        MenuInflater inflater = getMenuInflater();
        // Added first, so the map item comes before the inflated basic items.
        menu.add(0, MENU_MAP, 0, R.string.IDS_MAP).setIcon(R.drawable.menu_map);   
        if(enableBingLogo){
        	// The sort item is added only when enableBingLogo is set, and its label names the
        	// order the user would switch to.
        	if(sortedByDistance){
        		menu.add(0, MENU_SORT, 0,R.string.IDS_SORT_BY_RELEVANCE).setIcon(R.drawable.menu_sort_name);
        	}else{
        		menu.add(0, MENU_SORT, 0,R.string.IDS_SORT_BY_DISTANCE).setIcon(R.drawable.menu_sort_name);
        	}          	
        }
        inflater.inflate(R.menu.basic_option_menu, menu);
        
        return true;
    }
    
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        boolean ret = false;
        switch(keycode) {
            // Call dials the selected result but leaves ret false, so the key is reported as not
            // consumed.
            case KeyEvent.KEYCODE_CALL:
            	this.dialSelected();            	
                break;
            case KeyEvent.KEYCODE_BACK:
            	// Back marks the UI state inactive and then falls through to default, so the
            	// superclass still handles it.
            	AppContext.getInstance().getUiState().setActive(false);
            default:
            	ret = super.onKeyDown(keycode, e);
        }
        return ret;
    }
    

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
        case MENU_MAP:
        	Intent intent = new Intent();
        	intent.putExtra("SEARCH_DETAIL_TYPE", 0);
        	intent.putExtra("map_showpoi_single", false);         
        	intent.putExtra("KEY_OF_CACHE", cacheKey);
        	CharSequence title = ((TextView)findViewById(R.id.list_title)).getText();
        	intent.putExtra("category_name", title);
        	intent.putExtra("SORTED_BY_DISTANCE", sortedByDistance);
        	// Key 0 always exists here, because onPrepareOptionsMenu hides the map item when
        	// results is empty.
        	HomeNavigator.openPlaceMap(this, intent,((POI)results.get(new Integer(0))).getPlace());
            break;
        case MENU_SORT:
        	// Paging shrinks to a single-item window with no more pages, ready for the re-sorted
        	// results from the dispatched request.
        	hasMore=false;
        	pageStart = 1;
			pageEnd = 1;
			totalCount = pageEnd - pageStart + 1;
			leftIndex= 1;
			rightIndex = 1;
			sortChanged = true;
			// The flag flips and one of two request codes is dispatched according to the new
			// order, with relevanceDialogs passed as the dispatch's third argument.
			if(sortedByDistance){
				sortedByDistance=false;
				AppContext.getInstance().dispatch(8054, null, relevanceDialogs);
			}else{
				sortedByDistance=true;
				AppContext.getInstance().dispatch(8053, null, relevanceDialogs);
			}
            break;
        case R.id.menu_home:
        	HomeNavigator.goHome(this);
        	break;
        case R.id.menu_exit:
        	this.showDialog(3927450);
            break;
        default:
            ret = false;
        }
        return ret;

    }

    @Override
    protected void onPause() {
    	Logger.debug(this, "onPause");
    	
    	//cancel additional update handler
    	AppContext.getInstance().getResultsController().setCallback((ActivityCallback)null);
		
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	
    	if(results.size()==0){
    		menu.findItem(MENU_MAP).setVisible(false);
    		// The sort item exists only when it was added in onCreateOptionsMenu, hence the null
    		// checks.
    		if(menu.findItem(MENU_SORT)!=null){
    			menu.findItem(MENU_SORT).setVisible(false);
    		}    		
    	}
    	else{
    		menu.findItem(MENU_MAP).setVisible(true);  
    		if(menu.findItem(MENU_SORT)!=null){
    			menu.findItem(MENU_SORT).setVisible(true);
    		}
    	}
		return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
     	super.onResume();
        // Restores the list position to the inherited highlight index.
        resultList.setSelection(highlightIndex);
    }
    
    @Override
    protected void onStop(){
    	super.onStop();
    	Logger.debug(this,"onStop");
		// Recycles the page's bitmaps when the activity stops, instead of keeping them until the
		// next page is drawn.
		clearBitmapCache();
    }
    
}
