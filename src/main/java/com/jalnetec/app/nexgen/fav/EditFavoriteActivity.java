/*
 * Lets the user edit a saved favorite that is held as a Card in the shared navigation controller.
 * onSkipStartup loads that card into the edit view and wires the back, save and address handlers.
 * The address handler leaves for another screen, and onRestart picks up the card that screen left
 * in the controller. The save button is enabled only while the card's location has both
 * coordinates set, and pressing back clears the controller's editing card.
 */
package com.jalnetec.app.nexgen.fav;

import android.view.View;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.favorite2.EditFavoriteView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.vznavigator.Tablet.R;

/**
 * The Activity used to edit a saved favorite
 * 
 */
public class EditFavoriteActivity extends BaseActivity implements View.OnClickListener {
	public static final String IS_FINISH_EXTRA = "isfinish";
	/**
	 * Assigned in onSkipStartup before the listeners that read it are registered.
	 */
	EditFavoriteView editView;

	@Override
	public void onSkipStartup() {
		if (getActionBar() != null) {
			getActionBar().hide();
		}

		setContentView(R.layout.edit_favorite);
		
		editView = (EditFavoriteView) findViewById(R.id.edit_favorite);
		editView.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
		Card card = AppNavigator.getInstance().getNavigationController().getEditingCard();
		editView.getControl().setCard(card);
		editView.getControl().setOriginalCard(card);

		// -999.0 marks a coordinate that has not been set
		if (editView.getControl().getCard().getLocation().getLatitude() != -999.0 &&
				editView.getControl().getCard().getLocation().getLongitude() != -999.0) {
			// For example, a latitude of 40.7 with a longitude of -999.0 still disables save.
			editView.enableSave(true);
		} else {
			editView.enableSave(false);
		}
		
		findViewById(R.id.btn_back).setOnClickListener(this);
		editView.setOnSaveButtonClickListener(new SaveFavoriteListener(this));
		editView.setOnAddressClickListener(new AddFavoriteListener(this));
	}
	
	@Override
	public void onBackPressed() {
		// SaveFavoriteListener also ends through this method, so a save leaves no editing card
		// behind either.
		AppNavigator.getInstance().getNavigationController().setEditingCard((Card) null);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onRestart() {
		Card card = AppNavigator.getInstance().getNavigationController().getEditingCard();
				
		if(card != null && card.getLocation() != null) {
			editView.getControl().setCard(card);

			if (editView.getControl().getCard().getLocation().getLatitude() != -999.0 &&
					editView.getControl().getCard().getLocation().getLongitude() != -999.0) {
				editView.enableSave(true);
			} else {
				editView.enableSave(false);
			}
		} else {
			// No usable card came back, so the controller is given the card still shown, keeping
			// the two in step.
			AppNavigator.getInstance().getNavigationController().setEditingCard(editView.getControl().getCard());
		}
		super.onRestart();
	}
}
