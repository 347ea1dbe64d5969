/*
 * Form for editing one favorite place: a home, work or other radio choice, an editable name, a pin
 * checkbox and the address text. initialize must run first; it builds the EditFavoriteControl,
 * inflates the layout, wires the save and address click listeners and caches the child views that
 * refresh, restoreViews and the package's listener classes read. refresh copies the control's card
 * into the form, and an orientation change inflates the layout again while carrying the user's
 * entries over through the previous view objects.
 */
package com.evridor.search.ui.widget.favorite2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.Card;
import android.widget.CompoundButton;

public class EditFavoriteView extends FrameLayout implements
		EditFavoriteWidget {

    /**
     * Kept from initialize, with locationProvider, so onConfigurationChanged can call initialize
     * again with the same arguments.
     */
    LTKContext ltkContext;
    FavoriteList favoriteList;
	EditFavoriteControl control;
	RadioButton homeRadio;
	RadioButton workRadio;
	RadioButton otherRadio;
	EditText otherNameEdit;
	CheckBox pinCheckBox;
	Place currentPlace = null;
	/**
	 * Outside listeners that the package's click listeners read at click time; either may be null,
	 * in which case the click is not forwarded.
	 */
	OnClickListener addressClickListener;
	OnClickListener saveClickListener;
	/**
	 * Created once per view and attached again to the freshly inflated buttons on each initialize.
	 */
	private OnClickListener saveListener = new SaveButtonClickListener(this);
	private OnClickListener addressListener = new AddressClickListener(this);
	/**
	 * Localized names stored for the home and work favorites, loaded from resources in init.
	 */
	String homeName;
	private String homeLabel;
	String workName;
	private String workLabel;
	Context context;
    /**
     * References to the views of the previous inflation, kept across initialize so restoreViews
     * can read their state after the layout is replaced.
     */
    private RadioButton savedHomeRadio;
    private RadioButton savedWorkRadio;
    private TextView savedOtherNameView;
    private CheckBox savedPinCheckBox;
    /**
     * Orientation seen at the last initialize or change; -1 until initialize has run.
     */
    private int orientation = -1;
    private LocationProvider locationProvider;

    public EditFavoriteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditFavoriteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public EditFavoriteView(Context context) {
		super(context);
		init();
	}

	/**
	 * Accessor used by the save button listener.
	 */
	static String placeNameFor(EditFavoriteView view, String name) {
		return view.resolvePlaceName(name);
	}

	/**
	 * Maps any home spelling to homeName and any work spelling to workName, an empty name to null,
	 * and anything else to its trimmed text; for example " Gym " becomes "Gym".
	 */
	private String resolvePlaceName(String name) {
		String result;
		if (matchesAnyName(name, PlaceUtil.HOME_DB_PLACE_NAME,
				PlaceUtil.MY_HOME_DB_PLACE_NAME,
				PlaceUtil.HOME_DB_PLACE_NAME_ES_MX,
				PlaceUtil.MY_HOME_DB_PLACE_NAME_ES_MX)) {
			result = homeName;
		} else if (matchesAnyName(name, PlaceUtil.WORK_DB_PLACE_NAME,
				PlaceUtil.MY_WORK_DB_PLACE_NAME,
				PlaceUtil.WORK_DB_PLACE_NAME_ES_MX,
				PlaceUtil.MY_WORK_DB_PLACE_NAME_ES_MX)) {
			result = workName;
		} else if (StringUtils.isEmpty(name))
			result = null;
		else {
			result = name.trim();
		}
		return result;
	}

	/**
	 * Accessor used by the save button listener.
	 */
	static boolean nameMatchesAny(EditFavoriteView view, String placeName, String[] favoriteNames) {
		return view.matchesAnyName(placeName, favoriteNames);
	}

	/**
	 * True only when the trimmed name equals one of the given names ignoring case; an empty name
	 * never matches.
	 */
	private boolean matchesAnyName(String placeName, String... favoriteNames) {
		boolean result = false;
		if (!StringUtils.isEmpty(placeName)) {
			for (String favoriteName : favoriteNames) {
				if (placeName.trim().equalsIgnoreCase(favoriteName)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Save the edit views
	 */
	private void backupViews() {
	    // Only references are copied: initialize then assigns new views to the live fields,
	    // leaving these pointing at the old views, whose checked, enabled and text state survives.
	    savedOtherNameView = otherNameEdit;
	    savedHomeRadio = homeRadio;
        savedWorkRadio = workRadio;
        savedPinCheckBox = pinCheckBox;
	}

	/**
	 * Restore edit views.
	 */
	private void restoreViews() {
        // Must run after initialize, since it looks up views in the new layout and reads the new
        // control's card.
        TextView addressText = (TextView) findViewById(R.id.ltk_suk_address);
        Card card = control.getCard();
        if (card != null) {
            addressText.setText(card.getAddress());
        }
        // Exactly one radio ends up checked; if neither home nor work was checked, Other is
        // chosen.
        if (savedHomeRadio.isChecked()) {
            homeRadio.setChecked(true);
        } else if (savedWorkRadio.isChecked()) {
            workRadio.setChecked(true);
        } else {
            otherRadio.setChecked(true);
        }
        
        otherNameEdit.setText(savedOtherNameView.getText());

        // Both the enabled and the checked state of the pin box are carried over, since refresh
        // may have locked it.
        if (savedPinCheckBox.isEnabled()) {
            pinCheckBox.setEnabled(true);
        } else {
            pinCheckBox.setEnabled(false);
        }

        if (savedPinCheckBox.isChecked()) {
            pinCheckBox.setChecked(true);
        } else {
            pinCheckBox.setChecked(false);
        }
	}

	private String getString(int resId) {
		return getContext().getResources().getString(resId);
	}

	/**
	 * Runs from every constructor and only loads strings; no child view exists until initialize
	 * inflates the layout.
	 */
	private void init() {
		context = getContext();
		homeName = getString(R.string.ltk_suk_my_home);
		workName = getString(R.string.ltk_suk_my_work);
		homeLabel = getString(R.string.ltk_suk_home);
		workLabel = getString(R.string.ltk_suk_work);
	}

	public void enableSave(boolean enable) {
		// Before initialize the save button is not in the hierarchy, so the lookup yields null and
		// the resulting exception is logged instead of thrown.
		try {
			TextView saveButton = (TextView) findViewById(R.id.ltk_suk_btn_save);
			saveButton.setEnabled(enable);
		} catch (Exception e) {
			Log.d(toString(), e.toString());
		}
	}

	@Override
	public EditFavoriteControl getControl() {
		return control;
	}

	@Override
	public void initialize(LTKContext context, LocationProvider locationProvider) {
	    ltkContext = context;
	    this.locationProvider = locationProvider;
		favoriteList = PlaceUtil.getFavoriteList(ltkContext);
		// A new control is created on every call, including the one from onConfigurationChanged.
		control = new EditFavoriteControl(context, locationProvider, this);
	    Configuration conf = getContext().getResources().getConfiguration();
	    this.orientation = conf.orientation;
		// Clearing first keeps a repeated call from stacking a second copy of the layout.
		removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this.context);
		inflater.inflate(R.layout.ltk_suk_favorite_edit2, this);

		findViewById(R.id.ltk_suk_btn_save).setOnClickListener(saveListener);
		findViewById(R.id.ltk_suk_address).setOnClickListener(addressListener);
		otherNameEdit = (EditText) findViewById(R.id.ltk_suk_other_name);
		homeRadio = (RadioButton) findViewById(R.id.ltk_suk_radio_home);
		workRadio = (RadioButton) findViewById(R.id.ltk_suk_radio_work);
		otherRadio = (RadioButton) findViewById(R.id.ltk_suk_radio_other);
		pinCheckBox = (CheckBox) findViewById(R.id.ltk_suk_checkbox_pin_to_main);
		// The listener added below fires only on changes, so the starting enabled state of the
		// name field is set here.
		otherNameEdit.setEnabled(otherRadio.isChecked());
		otherRadio.setOnCheckedChangeListener(new OtherRadioCheckListener(this));
	}

	@Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only orientation changes rebuild the form; the order backup, initialize, restore matters
        // because initialize overwrites the view fields.
        if (newConfig.orientation != orientation) {
            backupViews();
            initialize(ltkContext, locationProvider);
            restoreViews();
            orientation = newConfig.orientation;
        }
    }

    @Override
	public void refresh() {
		// Nothing is filled in while the control has no card.
		Card card = control.getCard();
		if (card != null) {
			TextView addressText = (TextView) findViewById(R.id.ltk_suk_address);
			addressText.setText(card.getAddress());

			// The card's stored name picks the radio: home spellings check Home, work spellings
			// check Work, anything else checks Other and puts the resolved name in the edit field.
			if (matchesAnyName(card.getName(),
					PlaceUtil.HOME_DB_PLACE_NAME,
					PlaceUtil.MY_HOME_DB_PLACE_NAME,
					PlaceUtil.HOME_DB_PLACE_NAME_ES_MX,
					PlaceUtil.MY_HOME_DB_PLACE_NAME_ES_MX)) {
				homeRadio.setChecked(true);
			}
			else if (matchesAnyName(card.getName(),
					PlaceUtil.WORK_DB_PLACE_NAME,
					PlaceUtil.MY_WORK_DB_PLACE_NAME,
					PlaceUtil.WORK_DB_PLACE_NAME_ES_MX,
					PlaceUtil.MY_WORK_DB_PLACE_NAME_ES_MX)) {
				workRadio.setChecked(true);
			} else {
				otherRadio.setChecked(true);
				otherNameEdit.setText(resolvePlaceName(card.getName()));
				otherNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
			}

			// Position 0 to 2 gives a checked, locked box; position -1 gives checked and locked
			// only while the favorite list holds fewer than 3 entries, e.g. 2 entries checks it
			// but 5 leaves it unchecked and enabled; position 3 or more leaves it unchecked and
			// enabled.
			boolean checked = false;
			int position = PlaceUtil.getPosition(card.getPlace());
			if (position < 3)
				checked = true;
			if (position == -1)
				checked = favoriteList.size() < 3;
			pinCheckBox.setEnabled(!checked);
			pinCheckBox.setChecked(checked);
		}
	}

	public void setOnAddressClickListener(OnClickListener listener) {
		this.addressClickListener = listener;
	}

	public void setOnSaveButtonClickListener(OnClickListener listener) {
		this.saveClickListener = listener;
	}

    /**
     * Enables the custom name field only while the Other radio is checked; registered on that
     * radio in initialize.
     */
    static class OtherRadioCheckListener implements CompoundButton.OnCheckedChangeListener
    {
      final EditFavoriteView editView;

      OtherRadioCheckListener(EditFavoriteView editView)
      {
        this.editView = editView;
      }

      public void onCheckedChanged(CompoundButton button, boolean isChecked)
      {
        this.editView.otherNameEdit.setEnabled(this.editView.otherRadio.isChecked());
      }
    }
}
