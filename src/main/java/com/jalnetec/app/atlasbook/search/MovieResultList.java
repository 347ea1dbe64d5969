/*
 * Shows one page of movie results from a cached search, lets the user page through them, and
 * starts a theater search for a chosen movie. displayResults receives the cache entry and stores
 * its contents, more-results flag and sort flag. It then refreshes the paging buttons and rebuilds
 * the list for the pageStart..pageEnd window kept by the base activity. A long press opens the
 * context menu; the chosen item is turned into an absolute index and passed to searchMovieEvent,
 * which builds criteria from the cache entry and starts a MovieFindTask. onCreateDialog maps
 * dialog ids to two ListDialogs instances and an exit dialog.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.EventContent;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.event.MovieSearchParameters;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class MovieResultList extends AbsCacheReaderActivity {

    /**
     * Map keys for each list row; their order must match the view ids passed to the SimpleAdapter
     * in populateList.
     */
    private static final String KEY_NAME = "key_name";
    private static final String KEY_RATING = "key_rating";
    private static final String KEY_TIME = "key_time";

    /**
     * Context menu item id that onContextItemSelected treats as a request to search theaters for
     * the pressed movie.
     */
    static final int SEARCH_MENU_ID = 0;

    private ListView resultList;
    private ImageView prevButton;
    private ImageView nextButton;
    private TextView headerInfo;
    
    /**
     * Result contents from the cache entry. get(int) boxes the index to an Integer, so entries are
     * found only under Integer keys; values are cast to EventContent.
     */
    Hashtable contents;
    private boolean sortFlag;
    /**
     * Absolute index of the movie last chosen from the context menu, returned as the highlight
     * index.
     */
    int selectedIndex;
    /**
     * Handler bound to the thread that constructs the activity; loadMoreResults posts its refresh
     * through it.
     */
    Handler handler = new Handler();
    int lastClickedIndex = 0;
    /**
     * Two separate dialog sets; onCreateDialog takes list dialogs from this one and wizard dialogs
     * from the next, by id.
     */
    ListDialogs listDialogs = new ListDialogs(this);
    ListDialogs wizardDialogs = new ListDialogs(this);
    
    // Searches the theaters showing the movie at the given position
    void searchMovieEvent(int position){
        // position indexes the whole result set, not the visible page; onContextItemSelected
        // converts it before calling.
        EventContent content = (EventContent) contents.get(position);
        Logger.debug(this, "search key " + content.getFilter(0).getValue());
        lastClickedIndex = position;
        SearchCriteria criteria = new SearchCriteria();
        // The sort type depends on the cache entry's type: type 22 gets sort byte 25, and any
        // other type gets 4.
        if (getCache().getType() == 22) {
            criteria.setSortType((byte) 25);
        }else {
            criteria.setSortType((byte) 4);
        }
        // The search is centered on the location stored with the cache entry, not on a new fix.
        criteria.setSpatialMode(2);
        criteria.setLatitude( getCache().getLocation().getLatitude() );
        criteria.setLongitude(getCache().getLocation().getLongitude());
        // The movie parameters carry a zero reference point, while the position for the search is
        // set on the criteria above.
        GpsPoint refPos= new GpsPoint(0.0, 0.0);
        MovieSearchParameters movieSearchParameters = new MovieSearchParameters(refPos);
        movieSearchParameters.setSearchID(content.getSearchFilter());
        // Passes on the sort flag read from the cache entry in displayResults, so that method must
        // have run first.
        criteria.setSortFlag(sortFlag ? 1 : 0);
        criteria.setMovieParameters(movieSearchParameters);
        MovieFindTask task = new MovieFindTask(this,
                "FIND_THT_REQ",
                criteria);
        task.start();
       
    }
    /**
     * Fills the list with the movies of the current page.
     */
    private void populateList() {
        ArrayList listData = new ArrayList();
        // pageStart is 1-based and pageEnd is inclusive, so pageStart 11 and pageEnd 20 read
        // indices 10 through 19.
        for (int i = pageStart - 1; i < pageEnd; i++) {
            EventContent content = (EventContent)contents.get(i);
            Logger.debug(this,content.getName());
            Logger.debug(this," "+content.getRatingStar());
            Logger.debug(this,content.getMPAARating());
            Hashtable listItem = new Hashtable();
            String temp = content.getMPAARating();
            // A missing or empty MPAA rating adds nothing; otherwise a rating of PG becomes four
            // spaces and "(PG)" appended to the title.
            if (temp == null || temp.length() == 0) {
                temp = "";
            } else {
                temp = "    (" + temp + ")";
            }
            // The star rating string is parsed to a float for the rating view, and the time column
            // is left blank.
            float ratingF = CommonUtils.parseRating(content.getRatingStar());
            listItem.put(KEY_NAME, content.getName() + temp);
            listItem.put(KEY_RATING, ratingF);
            listItem.put(KEY_TIME, "");
            listData.add(listItem);
        }
        
        SimpleAdapter adapter = 
            new SimpleAdapter(
                this, 
                listData, 
                R.layout.movie_list_item, 
                new String[] {KEY_NAME, KEY_RATING, KEY_TIME}, 
                new int[] {R.id.movie_item_name, R.id.movie_item_rating, R.id.movie_item_time});
        
        // Each value is bound through LabelRenderer instead of SimpleAdapter's default binding.
        adapter.setViewBinder(new LabelRenderer());
        resultList.setAdapter(adapter);

    }
    
    /**
     * Shows the results held by the cache entry.
     * 
     * @param cache 
     * */
    @Override
    protected void displayResults(CacheEntry cache) {
        // contents must be assigned before updateNavButtons and populateList, because both read
        // it.
        contents = cache.getContents();
        hasMore = cache.hasMoreResults();
        // A non-zero sort flag means true; it is kept for the next searchMovieEvent.
        sortFlag = cache.getSortFlag() != 0;
        updateNavButtons();
        populateList();
        
    }

    @Override
    public Resources getResources() {
        // The locale is reapplied to the base context before every resources lookup, so strings
        // come from whatever locale that call sets.
        ActivityUtil.updateLocale(getBaseContext());
        return super.getResources();
    }

    @Override
    protected void loadMoreResults() {
        // The refresh is posted to the handler instead of run in place, so it happens after the
        // current call returns.
        handler.post(new RefreshRunnable(this));

    }
    
    @Override
    protected int getHighlightIndex() {
        return selectedIndex;
    }
    
    /**
     * Initializing load more button
     * */
    protected void updateNavButtons() {
        // A previous page exists only when the window does not start at the first result.
        if (pageStart > 1) {
            // enable back button
            prevButton.setClickable(true);
            prevButton.setEnabled(true);
        } else {
            // disable back button
            prevButton.setClickable(false);
            prevButton.setEnabled(false);
        }

        // Next stays enabled while cached results remain past pageEnd. At the end of the cache it
        // depends on hasMore: with 25 cached results and pageEnd 25, it is enabled only when
        // hasMore is set. If pageEnd exceeds the size, neither branch runs and the button keeps
        // its state.
        if (pageEnd < contents.size()) {
            // enable next button
            nextButton.setClickable(true);
            nextButton.setEnabled(true);
        } else if (pageEnd == contents.size()) {
            
            if ( hasMore) {
                nextButton.setEnabled(true);
                nextButton.setClickable(true); 
            }else {
            // disable next button
            nextButton.setEnabled(false);
            nextButton.setClickable(false);  
            }
        }
        // The header shows the results label followed by the 1-based window bounds, for example 11
        // - 20.
        String pageInfo = getString(R.string.IDS_RESULTS) + " " + pageStart
                + " - " + pageEnd;
        headerInfo.setText(pageInfo);
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        Logger.debug(this, item.getTitle() + " " + menuInfo.position);
        
        switch(item.getItemId()) {
            case SEARCH_MENU_ID:
                // The context menu position is relative to the visible page; position 2 with
                // pageStart 11 gives absolute index 12.
                selectedIndex = menuInfo.position + pageStart -1;
                searchMovieEvent(selectedIndex);
                break;
            default:
                Logger.error(this, "Undefined switch case.");

        }
        // The superclass handler runs for every item, including the one handled here, and its
        // result is returned.
        return super.onContextItemSelected(item);
    }
    
    /**
     * Override create activity from base activity
     * Initialize Layout view 
     * 
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.applyTheme(this);

        setContentView(R.layout.res_list_with_header);

        DialogUtil.initMainPanel(this, R.id.l_r_main_panel);
        ((TextView)findViewById(R.id.l_r_title_info)).setText(R.string.IDS_MOVIES);
        // The title comes from the cache entry's play-time attribute and falls back to the
        // now-playing string when there is no cache or no attribute.
        String title =  "";
        CacheEntry cache = getCache();
        if (cache != null) {
            title = (String) cache.getAttribute("MOVIE_PLAY_TIME");
        }
        if (title == null) {
            title = getString(R.string.IDS_NOW_PLAYING); 
        }
        
        headerInfo = (TextView) findViewById(R.id.l_r_header_info);
        headerInfo.setTypeface(Typeface.DEFAULT_BOLD);
        
        TextView textView = (TextView) findViewById(R.id.list_title);
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
        
        prevButton = (ImageView)findViewById(R.id.nb_left);
        nextButton = (ImageView)findViewById(R.id.nb_right);
        // add click listener to load more button
        nextButton.setOnClickListener(new NextClickListener(this));
        prevButton.setOnClickListener(new PrevClickListener(this));
        resultList = (ListView)findViewById(R.id.res_wh_list);
        resultList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        resultList.setOnItemClickListener(new ResultItemClickListener2(this));
        // check context menu display flag
        if (!title.equals(getString(R.string.IDS_COMING_SOON))){
            // The context menu, and with it the theater search, is attached only when the title is
            // not the coming-soon string.
            resultList.setOnCreateContextMenuListener(
                    new ResultContextMenuListener2(this));
        }
    }

    /**
     * Creates the dialogs shown by this screen.
     * 
     * @return Dialog
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Each id maps to one dialog from listDialogs, wizardDialogs or the exit dialog; an
        // unmatched id returns null.
        Dialog dialog = null;
        
        switch (id) {
        case 3927453:
            dialog = wizardDialogs.getErrorDialog();
            break;
        case 3927461:
            dialog = wizardDialogs.getLoadingDialog();
            break;
        case 3927462:
            dialog = wizardDialogs.getDetailDialog();
            break;
        case 3927463:
            dialog = listDialogs.getErrorDialog();
            break;
        case 3927451:
            dialog = listDialogs.getLoadingDialog();
            break;
        case 3927452:
            dialog = listDialogs.getDetailDialog();
            break;
        case 3927450:
            // This is the id that the exit item shows from onOptionsItemSelected.
            dialog = DialogUtil.createExitDialog(this);
            break;
        default:
            break; 
        }
        
        return dialog;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.basic_option_menu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
        case R.id.menu_home:
            HomeNavigator.goHome(this);
            break;
            
        case R.id.menu_exit:
            showDialog(3927450);
            break;
            
        default:
            // Returning false for other items lets the framework keep handling them.
            ret = false;
            break;
        }
        return ret;
            
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restores the list position to the highlight index kept by the base activity.
        resultList.setSelection(highlightIndex);
        
    }
}
