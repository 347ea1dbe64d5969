/*
 * Lets the user choose a location for the wizard view that launched it. The user can type
 * free-form text, helped by an autocomplete history, or tap a list item. Each item either writes a
 * selection at once through the WizardController or opens a chooser activity. A geocode lookup
 * ends one of three ways: an alert when nothing is found, a direct selection for a single match,
 * or the AddressResultList screen for several matches. The launching view is handed over through
 * AppGlobals.activeWizardView, and the overridden finish notifies it and clears it. Command 8059
 * runs with true when the activity is created or restarted, and with false when it stops.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnetec.app.atlasbook.AppGlobals;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.atlasbook.search.AddressResultList;
import com.jalnetec.app.atlasbook.search.FindBusinessView;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.LocationLookupException;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * LocWizardActivity is the activity to start the wizardview
 * and deal with result from the list activity.
 */
public class LocWizardActivity extends BaseActivity
{
    AutoCompleteTextView searchText;

    WizardController wizardController;

    private ArrayAdapter suggestionAdapter;

    private String[] suggestions;

    private LocWizardListView listView;

    /**
     * Indexed by list item type, the same 0..10 numbering that dispatchItem switches on.
     */
    private int[] itemIcons = LocWizardDropDownBtn.ITEM_ICONS;

    /**
     * Only the address result list uses this code; the choosers use their own item position (2, 3,
     * 6 or 7) as the request code.
     */
    private static final int ADDRESS_REQUEST_CODE = 7;

    private String countryCode;

    private boolean fromFavorite;
    
    private byte wizardType;

    /**
     * Kept so that the back key can tell whether the user edited the prefilled text.
     */
    private CharSequence initialText;

    private Place place;

    Handler handler = new Handler();

    WizardDialogFactory dialogFactory = new WizardDialogFactory(this);


    
    /**
     * The view goes into a global rather than the intent, so the activity must be started through
     * this method for finish to reach the view.
     */
    public static void start(Context context, byte wizardType,
            boolean fromFavorite, WizardView view, CharSequence initialText)
    {
        AppGlobals.activeWizardView = view;

        Intent intent = new Intent(context, LocWizardActivity.class);
        intent.putExtra("LOC_WIZARD_TYPE", wizardType);
        intent.putExtra("from_favorite_detail_activity",
                fromFavorite);
        intent.putExtra("LOC_WIZARD_TEXT", initialText);
        context.startActivity(intent);
    }

    // lets the geocode task hand its result back to the activity
    static void deliverLookupResult(LocWizardActivity activity, LookupResult lr)
    {
        activity.handleLookupResult(lr);
    }

    /**
     * Reads the cached locations for the lookup's key and branches on how many there are.
     */
    private void handleLookupResult(LookupResult lr)
    {
        int cacheKey = lr.getCacheKey();
        // -999 means the lookup stored nothing in the cache.
        if (cacheKey == -999)
        {
            DialogUtil.showAlert(this,
                    R.string.IDS_NO_RESULTS_FOUND, 0,
                    R.string.IDS_OK);
        }
        else
        {
            Hashtable locationset = AppContext.from(this).getCacheManager()
                    .getEntry(lr.getCacheKey()).getLocations();

            int size = locationset.size();

            if (size <= 0)
            {
                DialogUtil.showAlert(this,
                        R.string.IDS_NO_RESULTS_FOUND, 0,
                        R.string.IDS_OK);
                return;
            }
            else if (size == 1)
            {
                Location l = (Location) locationset.get(0);

                // An empty airport field gives the full formatted address; otherwise the label is
                // the airport value, then " - ", then the area name.
                String fullAddress = l.getAirport().equals("")
                        ? CommonUtils.formatFullAddress(l, true)
                        : l.getAirport() + " - " + l.getAreaName();
                Place p = new Place();
                p.setLocation(l);
                // Records the single match as a type 1 selection, with the address icon, its
                // coordinates and a Place wrapping it, then closes the wizard.
                this.wizardController.select(1).setDisplay(
                        this.itemIcons[8], fullAddress)
                        .setCoordinates(l.getLatitude(), l.getLongitude()).setPlace(p);
                finish();
            }
            else
            {

                // With two or more matches the user picks one from a list, and the answer comes
                // back through onActivityResult under ADDRESS_REQUEST_CODE.
                Intent intent = new Intent(this, AddressResultList.class);
                intent.putExtra("KEY_OF_CACHE", cacheKey);
                intent.putExtra("LOC_WIZARD_TYPE", this.wizardType);
                intent.putExtra("SEARCH_ADDRESS_PLACE_MODE",
                        false);
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
            }
        }
    }

    /**
     * With no initial text, any non-empty text counts as a change. For example, initial null with
     * current "" gives false, while initial "A" with current "B" gives true.
     */
    private boolean hasTextChanged(CharSequence currentText)
    {
        if (this.initialText != null)
        {
            return !initialText.toString().equals(
                    currentText.toString());
        }
        else
        {
            return !(currentText.length() <= 0);
        }
    }

    /**
     * Model 1 reads the normal location and model 2 the tracking location. A selection is made
     * only if that fix exists, yet the wizard closes in either case.
     */
    private void addCurrentLocation(int model)
    {
        if ((model == 1 && CommonUtils
                .getNormalLocation(getApplicationContext()) != null)
                || (model == 2 && CommonUtils
                        .getTrackingLocation(getApplicationContext()) != null))
        {
            CurrentLocation cur = CommonUtils
                    .getCurrentLocation(model, this);
            wizardController.select(2)
                    .setDisplay(R.drawable.events_icon, CommonUtils.describeLocation(cur))
                    .setCurrentLocation(cur);
        }
        finish();
    }

    /**
     * The list is rebuilt on each create and resume so it reflects current state. Any previous
     * instance is removed first so the container never holds two lists.
     */
    private void refreshList()
    {
        LinearLayout layout = (LinearLayout) findViewById(R.id.loc_wizard_list_parent);
        if (listView != null)
        {
            layout.removeView(listView);
        }
        listView = new LocWizardListView(this, new ItemSelectionListener(
                this), fromFavorite, wizardType);
        layout.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void selectMyDestination()
    {
        // These fixed selections carry no point of their own, so their coordinates are set to 0.0,
        // 0.0.
        wizardController.select(10).setDisplay(
                LocWizardDropDownBtn.ICON_DT,
                getString(R.string.IDS_MY_DESTINATION)).setCoordinates(0.0, 0.0);
        finish();
    }

    private void selectAlongRoute()
    {
        wizardController.select(9).setDisplay(
                LocWizardDropDownBtn.ICON_CAR,
                getString(R.string.IDS_ALONG_MY_ROUTE)).setCoordinates(0.0, 0.0);
        finish();
    }

    private void chooseCountry()
    {
        // Each chooser passes its item position both as an extra and as the request code; any
        // non-cancelled result closes the wizard.
        Intent intent = new Intent(this, LocWizardChooseListActivity.class);
        intent.putExtra("LOC_WIZARD_SELECTED_POSITION", 6);
        intent.putExtra("LOC_WIZARD_TYPE", this.wizardType);
        intent.putExtra("country_code", this.countryCode);
        startActivityForResult(intent, 6);
    }

    private void chooseFavorite()
    {
        Intent intent = new Intent(this, LocWizardChooseListActivity.class);
        intent.putExtra("LOC_WIZARD_SELECTED_POSITION", 2);
        intent.putExtra("LOC_WIZARD_TYPE", this.wizardType);
        intent.putExtra("from_favorite_detail_activity", fromFavorite);
        intent.putExtra("IS_ADD_NEW_FAVORITE", false);
        startActivityForResult(intent, 2);
    }

    private void chooseRegion()
    {
        Intent intent = new Intent(this, LocWizardChooseListActivity.class);
        intent.putExtra("LOC_WIZARD_SELECTED_POSITION", 7);
        intent.putExtra("LOC_WIZARD_TYPE", this.wizardType);
        intent.putExtra("country_code", this.countryCode);
        startActivityForResult(intent, 7);
    }

    private void chooseRecent()
    {
        Intent intent = new Intent(this, LocWizardChooseListActivity.class);
        intent.putExtra("LOC_WIZARD_SELECTED_POSITION", 3);
        intent.putExtra("LOC_WIZARD_TYPE", this.wizardType);
        startActivityForResult(intent, 3);
    }

    private void findBusiness()
    {
        Intent intent = new Intent(this, FindBusinessView.class);
        startActivity(intent);
    }

    private void selectDefaultItem()
    {
        // The label comes from entry 8 of the same item array that the list shows.
        wizardController.select(8)
                .setDisplay(
                        itemIcons[8],
                        this.getResources().getStringArray(
                                R.array.loc_wizard_items)[8]).setCoordinates(0.0, 0.0);
        finish();
    }

    private void selectNone()
    {
        wizardController.select(0).setDisplay(0,
                getString(R.string.IDS_NONE));
        finish();
    }

    /**
     * The country code read in onCreate is attached so the free-form text is geocoded within the
     * selected country.
     */
    protected void geocodeFreeform(String freeform)
    {
        Location l = new Location();
        l.setFreeform(freeform);
        l.setCountry(countryCode);
        new GeocodeTask(this, "GEO_CODE", l).start();
    }

    /**
     * Maps the tapped row's item type to its action; an unknown type does nothing.
     */
    protected void dispatchItem(int position)
    {
        switch (this.listView.getItemType(position))
        {
        case 0:
        {
            selectNone();
            break;
        }
        case 1:
        {
            findBusiness();
            break;
        }
        case 2:
        {
            chooseFavorite();
            break;
        }
        case 3:
        {
            chooseRecent();
            break;
        }
        case 4:
        {
            addCurrentLocation(1);
            break;
        }
        case 5:
        {
            addCurrentLocation(2);
            break;
        }
        case 6:
        {
            chooseCountry();
            break;
        }
        case 7:
        {
            chooseRegion();
            break;
        }
        case 8:
        {
            selectDefaultItem();
            break;
        }
        case 9:
        {
            selectAlongRoute();
            break;
        }
        case 10:
        {
            selectMyDestination();
            break;
        }
        default:
        {
            break;
        }
        }
    }

    protected void addAutoCompleteEntry()
    {
        try
        {
            String text = searchText.getText().toString();
            if (text != null && text.length() > 0)
            {
                // A return of -1 means the entry was not stored. Only a stored entry is added to
                // the in-memory list, so the dropdown stays in step with history category 3, which
                // is loaded in onCreate.
                if (CommonUtils.saveAutoCompleteEntry(this,
                        3, text) != -1)
                {
                    // if it was added to history , also added to list
                    String[] newList = new String[suggestions.length + 1];
                    System.arraycopy(suggestions, 0, newList, 0,
                            suggestions.length);
                    newList[newList.length - 1] = text;
                    Arrays.sort(newList);
                    this.suggestions = newList;
                    this.suggestionAdapter = new ArrayAdapter(this,
                            android.R.layout.simple_dropdown_item_1line,
                            suggestions);
                    searchText.setAdapter(suggestionAdapter);
                }
            }
        }
        catch (LocationLookupException e)
        {
            Logger.debug("AUTO_COMPLETE", e.toString());
        }
    }

    /**
     * The view is notified only once and the global is cleared, so the view's launched guard is
     * reset and a later start can register a new view.
     */
    public void finish()
    {
        if (AppGlobals.activeWizardView != null)
        {
            AppGlobals.activeWizardView.onWizardClosed();
            AppGlobals.activeWizardView = null;
        }
        super.finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child result leaves the wizard open.
        if (resultCode != RESULT_CANCELED)
        {
            if (requestCode == ADDRESS_REQUEST_CODE)
            {
                // An address result with no data closes the wizard. An address result with extras
                // fills in the chosen address and locks the field against edits.
                if (data == null)
                {
                    finish();
                    return;
                }
                else
                {
                    Bundle y = data.getExtras();
                    if (y != null)
                    {
                        String address = y.getString("CONTACT_ADDRESS");
                        searchText.setText(address);
                        searchText.setEnabled(false);
                    }
                }
            }
            else
            {
                if (requestCode == ADDRESS_REQUEST_CODE)
                {
                    Logger.debug(this, "Back from list");
                    finish();
                    return;
                }
                else
                {
                    // Results from any other chooser close the wizard.
                    finish();
                }
            }
        }
    }


    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView installs the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loc_wizard_activity);

        countryCode = AppContext.getInstance().getPreferences().getCountryCode();
        searchText = (AutoCompleteTextView) this.findViewById(R.id.loc_wizard_text);
        // Capped at half the screen width.
        searchText.setMaxWidth(CommonUtils.getScreenWidth(this) / 2);
        suggestions = AppContext.from(this).getDataStore().getAutoCompleteHistory().getEntries(
                3);
        suggestionAdapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, suggestions);
        searchText.setAdapter(suggestionAdapter);
        // -2 is the WRAP_CONTENT value, so the dropdown sizes to its entries.
        searchText.setDropDownWidth(-2);
        searchText.setOnKeyListener(new KeyListener(this));
        searchText.setOnEditorActionListener(new EditorActionListener(this));

        Bundle extras = getIntent().getExtras();
        // Without extras, the fields keep their defaults: type 0, not from favorite, and no
        // initial text.
        if (extras != null)
        {
            wizardType = extras.getByte("LOC_WIZARD_TYPE");
            fromFavorite = extras.getBoolean("from_favorite_detail_activity");
            initialText = extras.getCharSequence("LOC_WIZARD_TEXT");
        }

        if (initialText != null)
        {
            // The initial text is parsed as HTML, so markup such as the button's bold prefix is
            // rendered rather than shown as tags.
            searchText.setText(Html.fromHtml(initialText.toString()));
        }
        // The controller for this wizard type receives every selection made below.
        wizardController = WizardController.forType(this, wizardType);
        refreshList();

        // initialize "more" button
        ImageView more = (ImageView) this.findViewById(R.id.fb_text_more);
        more.setOnClickListener(new MoreClickListener(this));

        // Paired with the false call in onStop and the true call again in onRestart.
        AppContext.from(this).execute(8059,
                new Object[] { new Boolean(true) }, null);
    }

    protected Dialog onCreateDialog(int id)
    {
        // Ids other than the three listed return null.
        Dialog dlg = null;
        if (id == 3927453)
        {
            dlg = dialogFactory.createNetworkDialog();
        }
        else if (id == 3927451)
        {
            dlg = dialogFactory.createGpsDialog();
        }
        else if (id == 3927452)
        {
            dlg = dialogFactory.createUserDefinedGpsDialog();
        }
        return dlg;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled;
        // If the text has changed, back shows a confirmation alert. It skips the superclass, so
        // the default back handling does not run from here.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && hasTextChanged(searchText.getText()))
        {
            DialogUtil.showAlert(this,
                    R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE,
                    R.string.IDS_YES, R.string.IDS_NO);
            handled = false;
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        AppContext.from(this).execute(8059,
                new Object[] { new Boolean(true) }, null);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Rebuilds the list on every return to the foreground, so state changed by choosers shows
        // up.
        refreshList();
    }
    
    @Override
    public void onStop()
    {
        // Sent before super.onStop, mirroring the true sent in onCreate and onRestart.
        AppContext.from(this).execute(8059,
                new Object[] { new Boolean(false) }, null);
        super.onStop();
    }
}
