/*
 * Shows one page of airport search results from a cached result set, one text row per Location
 * giving airport, area name and city, and lets the user page through them with left and right
 * arrow buttons. The inherited cache reader hands a CacheEntry to displayResults, which stores the
 * results and the has-more flag. It then runs updateControls to set the arrows and the header
 * range, and populateList to fill the list for pageStart through pageEnd. Fetching beyond the
 * loaded rows goes through loadMoreResults, which posts a refresh task to the handler. Wizard
 * settings arrive as intent extras in onCreate, and the options menu leads home or to an exit
 * dialog.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Location;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class AirportResultList extends AbsCacheReaderActivity {

    /**
     * Location values keyed by zero-based Integer position; each displayResults call replaces the
     * whole table.
     */
    Hashtable results;

    private ImageView leftButton;

    private ImageView rightButton;

    private TextView headerText;

    private ListView resultList;

    /**
     * Built during construction, which Android runs on the main thread, so posted tasks run later
     * on that thread's queue.
     */
    Handler handler = new Handler();

    int selection;

    WizardController commonHelper;   

    // wizard related   
    int wizardSelectedPosition;
    
    /**
     * Defaults to address mode; onCreate overwrites it from the intent with the same default.
     */
    boolean searchAddressMode = true;

    byte wizardType = 0;
    
    SearchDialogFactory dialogs = new SearchDialogFactory(this);

    private void populateList() {
    	Logger.debug(this, "populate first " + pageStart + " last " + pageEnd);
        ArrayList list = new ArrayList();
        // pageStart and pageEnd are one-based and inclusive, while the keys are zero-based:
        // pageStart 11 and pageEnd 20 read keys 10 through 19, giving ten rows.
        for (int i = pageStart - 1; i < pageEnd; i++) {
            // The int index is boxed to an Integer key, matching how the table is keyed.
            Location l = (Location) results.get(i);
            StringBuffer buff = new StringBuffer();
            buff.append(l.getAirport()).append(" - ").append(l.getAreaName()).append(" , ").append(l.getCity());
            list.add(buff.toString());
        }

        // A fresh adapter replaces the old one on every call, so the list shows only the current
        // page.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_list_item, list);
        resultList.setAdapter(adapter);
    }

    @Override
    public final void displayResults(CacheEntry entry) {
        results = entry.getResults();
        hasMore = entry.isHasMore();
        // The arrows and header are set from the new size and has-more flag before the rows are
        // rebuilt.
        updateControls();
        populateList();
    }

    @Override
    public final Resources getResources() {
        // ActivityUtil.applyLocale runs on the base context before every resource lookup, so
        // whatever it sets is in place when strings are resolved.
        ActivityUtil.applyLocale(getBaseContext());
        return super.getResources();
    }

    @Override
    public final void loadMoreResults() {
        // Posting defers the refresh task to the handler's queue instead of running it inside the
        // caller.
        handler.post(new RefreshListTask(this));
    }

    @Override
    public final int getHighlightIndex() {
        return selection;
    }

    final void updateControls() {

        // The left arrow works only past the first page; at pageStart 1 there is nothing before
        // it.
        if (pageStart > 1) {
            leftButton.setEnabled(true);
            leftButton.setClickable(true);
        } else {
            leftButton.setEnabled(false);
            leftButton.setClickable(false);
        }
        // The right arrow is enabled while loaded rows remain after this page, or at the last
        // loaded row if the server has more; if pageEnd exceeds the size, neither branch runs and
        // the arrow keeps its previous state.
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

        // With pageStart 11 and pageEnd 20 the header reads the results label followed by "11 -
        // 20".
        String result = this.getString(R.string.IDS_RESULTS) + " " + pageStart + " - " + pageEnd;
        headerText.setText(result);       
    }

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        CommonUtils.setupActivity(this);
        setContentView(R.layout.res_list_with_header);
        TextView titleInfo = (TextView) findViewById(R.id.l_r_title_info);
        titleInfo.setText(R.string.IDS_FIND_A_PLACE);
        headerText = (TextView) findViewById(R.id.l_r_header_info);
        leftButton = (ImageView) findViewById(R.id.nb_left);
        rightButton = (ImageView) findViewById(R.id.nb_right);
        rightButton.setOnClickListener(new NextClickListener(this));
        leftButton.setOnClickListener(new PrevClickListener(this));
        resultList = (ListView) findViewById(R.id.res_wh_list);
        resultList.setCacheColorHint(android.graphics.Color.TRANSPARENT);

        resultList.setOnItemClickListener(new AirportItemClickListener(this));

        resultList.setOnItemSelectedListener(new AirportItemSelectedListener(this));

        // wizard handling
        Intent i = getIntent();
        // Missing extras fall back to position 1, the field's initial wizard type of 0, and
        // address mode on.
        wizardSelectedPosition = i.getIntExtra("LOC_WIZARD_SELECTED_POSITION", 1);
        wizardType = i.getByteExtra("LOC_WIZARD_TYPE", wizardType);
        searchAddressMode = i.getBooleanExtra("SEARCH_ADDRESS_PLACE_MODE", true);
        
        Logger.debug(this,"creat");
    }

    @Override
    public final Dialog onCreateDialog(int id) {

        // Each known dialog id maps to one SearchDialogFactory builder; the exit id is the one
        // shown from the exit menu item.
        if (id == 3927453) {
            return dialogs.createPrimaryDialog();
        } else if (id == 3927451) {
            return dialogs.createSecondaryDialog();
        } else if (id == 3927452) {
            return dialogs.createTertiaryDialog();
        } else if (id == 3927450) {
            return DialogUtil.createExitDialog(this);
        }

        // Unknown ids yield null, so no dialog is created for them.
        return null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.basic_option_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
        case R.id.menu_home:
            HomeNavigator.goHome(this);
            break;
        case R.id.menu_exit:
            this.showDialog(3927450);
            break;
        default:
            // Returning false leaves unhandled items to other handlers.
            ret = false;
        }
        return ret;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores the list position to the inherited highlight index whenever the activity comes
        // back to the front.
        resultList.setSelection(highlightIndex);
    }
}
