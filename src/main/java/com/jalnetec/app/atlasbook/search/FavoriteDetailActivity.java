/*
 * Edits one favorite place using a name field, an optional phone field and a location drop-down
 * button, then stores it. The save button's SaveButtonClickListener leads into
 * resolveSelectedPlace. That either sends request 8036 with the PlaceResolveListener, or takes the
 * button's place and calls saveSelectedPlace. saveSelectedPlace sends names that NameMatcher
 * treats as home or work to the home/work store and every other name to the general favorites
 * store. After a store write, a cached favorites list is rebuilt, change notifications go out, and
 * showFavoriteOnMap updates screens on the activity stack. The place field carries the chosen
 * place between these steps and is cleared once a save finishes. The text captured at the end of
 * onCreate is the baseline for hasUnsavedChanges.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.LocWizardChooseListActivity;
import com.jalnetec.app.atlasbook.commonui.LocWizardDropDownBtn;
import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.CityInfoCache;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.atlasbook.core.util.NameMatcher;
import com.jalnetec.app.atlasbook.navigation.NavigationMainActivity;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.LocationLookupException;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Place;
import com.jalnetec.util.StringUtil;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class FavoriteDetailActivity extends BaseActivity {

	
	/**
	 * Id of the confirmation dialog for overwriting the existing home favorite. WORK_DIALOG_ID is
	 * one above it, and both must stay apart from ids 3927450 to 3927453, which onCreateDialog
	 * also handles.
	 */
	private static final int HOME_DIALOG_ID = 3927454;
	
	private static final int WORK_DIALOG_ID = HOME_DIALOG_ID + 1;
	
	private TextView titleView;
	
	EditText nameEdit;
	
	private EditText phoneEdit;
	
	/**
	 * Name text as it stood at the end of onCreate; hasUnsavedChanges compares the current text
	 * against it.
	 */
	private String originalName;
	
	private String originalPhone;
	
	LocWizardDropDownBtn locWizardDropDownBtn;
	
	Place place;
	
	/**
	 * Set from the "favorite_place_edit" extra; when true, onCreate takes storeId and the phone
	 * number from the extras instead of from the place.
	 */
	private boolean editMode = false;
	
	/**
	 * Store id of the favorite being edited, or -1 when there is none. saveFavorite falls back to
	 * it so an edit updates that record instead of adding one, and onCreate locks the name field
	 * for any value below -1.
	 */
	private int storeId = -1;
	
	Handler handler = new Handler();

	/**
	 * Wizard type given to the drop-down button and to WizardController. It is read from the
	 * intent first, then onCreate replaces it with 8, 7 or 9 depending on whether the name matches
	 * home, work or neither.
	 */
	private byte favoriteType = 1;
	
	/**
	 * When false, the name field takes no input and onWindowFocusChanged moves focus to the
	 * drop-down button's text.
	 */
	private boolean nameEditable = false;
	
	/**
	 * Receives the result of request 8036 and builds the progress, error and no-resolution dialogs
	 * returned by onCreateDialog.
	 */
	private PlaceResolveListener dialogFactory = new PlaceResolveListener(this);
	
	FavoriteSaveListener saveListener = new FavoriteSaveListener(this);
	
	void reverseGeocode(Location location) {
		// Runs the reverse geocode on its own thread, tagged with a fixed string, so the UI thread
		// is not blocked.
		new ReverseGeocodeThread(this, "FavoriteDetailActivity:SEARCH_REVGEOCODE", location).start();
	}
	
	/**
	 * Records cl as the last favorite only when exactly one chooser list or FindAddressView is in
	 * the activity history. When exactly one NavigationMainActivity is there, it also sets item 2
	 * of wizard type 4 to this favorite with the car icon and display name.
	 */
	@SuppressWarnings("unchecked")
	private void showFavoriteOnMap(CurrentLocation cl) {
		if (ActivityStack.activityHistory.countOf(LocWizardChooseListActivity.class) == 1 || ActivityStack.activityHistory.countOf(FindAddressView.class) == 1) {
			CommonUtils.setLastFavorite(cl);
		}

		
		if(ActivityStack.activityHistory.countOf(NavigationMainActivity.class) == 1){
			
			WizardController.getInstance(this, (byte) 4).setSelectedItem(2)
					.setIconAndLabel(R.drawable.car_icon, CommonUtils.getDisplayName(cl)).setFavorite(cl);
		}
	}

	/**
	 * Changes the drop-down button's own Place object in place: it sets the new location, clears
	 * the categories left from the old one, and saves the result.
	 */
	void setPlaceLocation(com.jalnetec.nb.data.Location location) {
		place = locWizardDropDownBtn.getPlace();
		place.setLocation(location);
		place.clearCategories();
		saveSelectedPlace();
	}
    
    
	
	/**
	 * Selection id 8 is not saved here; the 8036 request goes out and dialogFactory handles the
	 * reply. Any other selection saves the button's place at once.
	 */
	final void resolveSelectedPlace() {
		if(this.locWizardDropDownBtn.getSelectedId() == 8) {

			AppContext.getInstance(this).sendRequest(8036, null,
					dialogFactory);
		} else {
			place = this.locWizardDropDownBtn.getPlace();
			saveSelectedPlace();
		}
	}
	
	/**
	 * Finds the record by the typed name and the place's location. A match updates that record;
	 * with no match, a storeId above -1 updates the edited record; otherwise the favorite is added
	 * and the new id kept. Example: editing record 12 and renaming it gives a lookup of -1, so
	 * record 12 is updated; a new "Gym" with storeId -1 is added.
	 */
	private void saveFavorite(Place place) {
		
		String name = nameEdit.getText().toString();
		int sId = AppContext.getInstance(this).getUserData().getFavorites().findStoreId(name, place.getLocation());
	
		place.setName(name);
		CurrentLocation cl = new CurrentLocation(place);
		cl.setFavoriteType((byte)0);
		String ph = phoneEdit.getText().toString().trim();
		ph = ph.equals("\n") ? "" : ph;
		cl.setPhone(ph);
		// The cache rebuild below sorts on this field, so stamping it here puts the saved favorite
		// in its sorted position.
		cl.setClientModTime(System.currentTimeMillis());
		
			try {
				if (sId != -1 || this.storeId > -1) {
					if(sId == -1) {
						sId = storeId;
					}
					cl.setStoreId(sId);
					AppContext.getInstance(this).getUserData().getFavorites().update(cl, sId);
				} else {
					sId = (int)AppContext.getInstance(this).getUserData().getFavorites().add(cl);
					cl.setStoreId(sId);
				}
				CommonUtils.showToast(this, R.string.IDS_SAVED_TO_FAVORITES);
				
				// Reload the cached favorites list if one is currently shown
				CityInfoCache cache = AppContext.getDefault().getResultCache();
				// -999 means no entry of type 9 is cached. The list is rebuilt only when key 0 of
				// that entry's results holds a CurrentLocation.
				int index = cache.findIndex((byte) 9);
				if (index != -999) {
					CacheEntry ce = cache.getEntry(index);
					if (ce != null) {
						Hashtable v = ce.getResults();
						if (v != null && v.size() > 0) {
							Object obj = v.get(0);
							if (obj instanceof CurrentLocation) {
								ArrayList results = AppContext.getInstance(this).getUserData().getFavorites().getAllSorted("clientModTime", false);
								Hashtable resultTable = new Hashtable();
								for (int i = 0; i < results.size(); i++) {
									resultTable.put(i, results.get(i));
								}
								// The selection goes back to 0 so it cannot point past the end of
								// a list that has just changed length.
								ce.setResults(resultTable);
								ce.setSelectedIndex(0);
							}
						}
					}
				}
				
				
				CommonUtils.notifyDataChanged((byte) 6);
				CommonUtils.notifyFavoritesUpdated(this);
			} catch (LocationLookupException e) {
				Logger.error(this, e.getMessage());
				CommonUtils.showToast(this, R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
			}
		
		showFavoriteOnMap(cl);
	
	}
	
	/**
	 * Saves place as type 1 (home) or type 2 (work) through the home/work store, whose saveAs
	 * returns the store id. Unlike saveFavorite, it does not copy the typed name into the place.
	 */
	void saveFavoriteOfType(Place place, byte type) {		
		CurrentLocation cl = new CurrentLocation(place);
		String ph = phoneEdit.getText().toString().trim();
		ph = ph.equals("\n") ? "" : ph;
		cl.setPhone(ph);
		cl.setClientModTime(System.currentTimeMillis());
		int sId = AppContext.getInstance(this).getUserData().getHomeWorkFavorites().saveAs(cl, type);
		cl.setStoreId(sId);
		CommonUtils.showToast(this, R.string.IDS_SAVED_TO_FAVORITES);
		
		// Refreshes the same cached list that saveFavorite refreshes; the rebuild reads
		// getFavorites(), not the home/work store.
		CityInfoCache cache = AppContext.getDefault().getResultCache();
		int index = cache.findIndex((byte) 9);
		if (index != -999) {
			CacheEntry ce = cache.getEntry(index);
			if (ce != null) {
				Hashtable v = ce.getResults();
				if (v != null && v.size() > 0) {
					Object obj = v.get(0);
					if (obj instanceof CurrentLocation) {
						// The cached entry is rebuilt from all favorites, keyed 0..n-1 in the
						// order getAllSorted returns.
						ArrayList results = AppContext.getInstance(this).getUserData().getFavorites().getAllSorted("clientModTime", false);
						Hashtable resultTable = new Hashtable();
						for (int i = 0; i < results.size(); i++) {
							resultTable.put(i, results.get(i));
						}
						ce.setResults(resultTable);
						ce.setSelectedIndex(0);
					}
				}
			}
		}
		
		CommonUtils.notifyDataChanged((byte) 6);
		
		showFavoriteOnMap(cl);
	}
	
	private void bindSaveButton() {
		Button savebtn = (Button)findViewById(R.id.save);
		savebtn.setOnClickListener(new SaveButtonClickListener(this));
	}
	
	/**
	 * Does nothing while place is null. Names NameMatcher accepts as home or work take the
	 * confirmation paths; any other name is saved at once, after which place is cleared and the
	 * activity closes.
	 */
	private void saveSelectedPlace() {
		if (place != null) {
			String fn = nameEdit.getText().toString();
			if (NameMatcher.isHome(fn)) {
				saveHomeFavorite();
			} else if (NameMatcher.isWork(fn)) {
				saveWorkFavorite();
			} else {
				saveFavorite(place);
				place = null;
				finish();
			}
		}
	}
	
	/**
	 * If no type-1 favorite exists yet, it saves directly and closes. Otherwise it shows
	 * HOME_DIALOG_ID only when something changed, and closes without writing when nothing did.
	 * place stays set so the dialog's listeners can use it.
	 */
	private void saveHomeFavorite() {
		if (AppContext.getInstance(this).getUserData().getHomeWorkFavorites().getByType(1) == null) {
			saveFavoriteOfType(place, (byte) 1);
			place = null;
			finish();
		} else {
			if (hasUnsavedChanges()) {
				showDialog(HOME_DIALOG_ID);
			} else {
				finish();
			}
		}
	}

	/**
	 * Same flow as saveHomeFavorite, but for type 2 and WORK_DIALOG_ID.
	 */
	private void saveWorkFavorite() {		
		if (AppContext.getInstance(this).getUserData().getHomeWorkFavorites().getByType(2) == null) {
			saveFavoriteOfType(place, (byte) 2);
			place = null;
			finish();
		} else {
			if (hasUnsavedChanges()) {
				showDialog(WORK_DIALOG_ID);
			} else {
				finish();
			}
		}
	}
	
	/**
	 * Runs from onDestroy and puts item 8 back into the wizard for favoriteType, with its standard
	 * icon and label and coordinates 0,0.
	 */
	private void showDropDownItem(){
		WizardController.getInstance(this, this.favoriteType).setSelectedItem(8)
				.setIconAndLabel(LocWizardDropDownBtn.ITEM_ICONS[8], this.getResources().getStringArray(R.array.loc_wizard_items)[8]).setCoordinates(0.0, 0.0);

	}
	
	private boolean hasUnsavedChanges() {
		// Compares exact strings, so an added trailing space in either field counts as a change,
		// as does any change the drop-down button has flagged.
		return !nameEdit.getText().toString().equals(originalName) || !phoneEdit.getText().toString().equals(originalPhone) || locWizardDropDownBtn.isChangeFlagged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		CommonUtils.setupWindow(this);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.favorite_detail_layout);
		
		DialogUtil.applyBackground(this, R.id.fav_parent);
		
		if (getIntent().hasExtra("favorite_type")) {
			 favoriteType = getIntent().getByteExtra("favorite_type", (byte) 1);
		}
		bindSaveButton();
		
		this.nameEdit = (EditText)findViewById(R.id.name_edit);
		nameEdit.setHint(R.string.IDS_ENTER_NAME);
		titleView = (TextView)findViewById(R.id.title);

		LinearLayout wizardContainer = (LinearLayout)findViewById(R.id.locWizardDropDownBtn_container);
		locWizardDropDownBtn = new LocWizardDropDownBtn(this);
		locWizardDropDownBtn.setHasPrefix(false);
		locWizardDropDownBtn.setType(this.favoriteType);
		locWizardDropDownBtn.setOnContentChangedListener(new DropDownContentChangedListener(this));
	
		setTheme(R.style.Theme_Dialog);
		wizardContainer.addView(locWizardDropDownBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		this.phoneEdit = (EditText)findViewById(R.id.phone_edit);
		phoneEdit.setHint(R.string.IDS_PHONE_NUMBER_OPTIONAL);
		// This place is local and shadows the field. The name defaults to the place's name, and
		// null becomes "" so that NameMatcher and setText always get a string.
		Place place = this.locWizardDropDownBtn.getPlace();
		String name = place.getName();
		name = name == null ? "" : name;
		// For a type-3 location, the first piece from splitFreeform replaces the name when that
		// split returns at least one piece.
		if (place.getLocation().getType() == 3) {
			String[] freeform = CommonUtils.splitFreeform(place.getLocation());
			if (freeform.length > 0) {
				name = freeform[0];
			}
		}
		
		if (NameMatcher.isHome(name)) {
			this.favoriteType = 8;
		} else if (NameMatcher.isWork(name)) {
			this.favoriteType = 7;
		} else {
			this.favoriteType = 9;
		}
		
		this.locWizardDropDownBtn.setType(favoriteType);
		nameEdit.setText(name);
		
		Bundle extras = getIntent().getExtras();
		// The name stays editable when no extras were passed; with extras, home and work names are
		// locked.
		nameEditable = true;
		if (extras != null) {
			editMode = extras.getBoolean("favorite_place_edit");
			
			
			nameEditable = NameMatcher.isHome(name) || NameMatcher.isWork(name) ? false : true;
		
			// In edit mode, the store id, phone number and edit title come from the extras.
			// Otherwise the place's first phone number is formatted and filled in, but only when
			// formatting returns non-null.
			if(editMode) {
				storeId = extras.getInt("favorite_place_store_id");
				String ph = extras.getString("favorite_place_phonenumber");
				phoneEdit.setText(ph);
				titleView.setText(R.string.IDS_EDIT_FAVORITE);
			} else {
				if(place.getPhoneNumberCount() > 0) {
					String num = CommonUtils.formatPhoneNumber(place.getPhoneNumber(0));
					if(num != null) {
						phoneEdit.setText(num);
					}
				}
			}
		} else {
			if(place.getPhoneNumberCount() > 0) {
				String num = CommonUtils.formatPhoneNumber(place.getPhoneNumber(0));
				if(num != null) {
					phoneEdit.setText(num);
				}
			}
		}
		if (storeId < -1) {
			nameEditable = false;
		}
		// The baseline is taken after all prefilling, so prefilled values do not count as unsaved
		// changes.
		originalName = nameEdit.getText().toString();
		originalPhone = phoneEdit.getText().toString();
		nameEdit.setEnabled(nameEditable);
		nameEdit.setFocusable(nameEditable);
		nameEdit.setClickable(nameEditable);

														
		// A home or work name with no stored place of that kind opens the location wizard right
		// away.
		if((CommonUtils.getWorkPlace(this.getApplicationContext()) == null && NameMatcher.isWork(name)) ||
				(CommonUtils.getHomePlace(this.getApplicationContext()) == null && NameMatcher.isHome(name))){
			this.locWizardDropDownBtn.launchWizard();
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 3927453) {
			return dialogFactory.createProgressDialog();
		} else if (id == 3927451) {
			return dialogFactory.createErrorDialog();
		} else if (id == 3927452) {
			return dialogFactory.createNoResolutionDialog();
		} else if (id == 3927450) {
			return DialogUtil.createExitDialog(this);
		} else if (id == HOME_DIALOG_ID) {
			
			String message = "'" + getString(R.string.IDS_MY_HOME) + "'";
			return DialogFactory.createBuilder(this, false).setMessage(CommonUtils.getFormattedString(this, R.string.IDS_ARE_YOU_SURE_YOU_WANT_TO_UPDATE, new String[] {message}))
			.setPositiveButton(R.string.IDS_YES, new HomeUpdateYesListener(this))
			.setNegativeButton(R.string.IDS_NO, new HomeUpdateNoListener(this)).create();
		} else if (id == WORK_DIALOG_ID) {
			String message = "'" + getString(R.string.IDS_MY_WORK) + "'";
			return DialogFactory.createBuilder(this, false).setMessage(CommonUtils.getFormattedString(this, R.string.IDS_ARE_YOU_SURE_YOU_WANT_TO_UPDATE, new String[] {message}))
			.setPositiveButton(R.string.IDS_YES, new WorkUpdateYesListener(this))
			.setNegativeButton(R.string.IDS_NO, new WorkUpdateNoListener(this)).create();
		}
		return null;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.favorite_detail_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		// Puts the wizard item back before the superclass tears the activity down.
		showDropDownItem();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasUnsavedChanges()) {
				DialogUtil.showMessageDialog(this, R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE, R.string.IDS_YES, R.string.IDS_NO);
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return false;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_home:
			if (hasUnsavedChanges()) {
				DialogUtil.showConfirmDialog(this, R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE, R.string.IDS_YES, R.string.IDS_NO,
					new HomeMenuConfirmListener(this), null);
			} else {
				HomeNavigator.goHome(this);
			}
			
			break;

		case R.id.menu_exit:
			showDialog(3927450);
			break;

		default:
			break;
		}
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (locWizardDropDownBtn.isChangeFlagged()) {
			Place place = locWizardDropDownBtn.getPlace();
			if (place != null) {
				if (nameEdit.isEnabled()) {
					String name = place.getName();
					if (place.getLocation().getType() == 3) {
						String[] freeform = CommonUtils.splitFreeform(place.getLocation());
						if (freeform.length > 0) {
							name = freeform[0];
						}
					}
					if (!StringUtil.stringEmpty(name)) {
						nameEdit.setText(name);
					}
				}
				if(place.getPhoneNumberCount() > 0) {
					String num = CommonUtils.formatPhoneNumber(place.getPhoneNumber(0));
					if(!StringUtil.stringEmpty(num)) {
						phoneEdit.setText(num);
					}
				}

			}
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
			
		if (!nameEditable) {
			locWizardDropDownBtn.requestTextFocus();
		}
		
	}
	
}
