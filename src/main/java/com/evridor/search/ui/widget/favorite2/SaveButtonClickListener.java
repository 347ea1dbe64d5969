/*
 * Handles the save button of the edit-favorite form. A plain save goes through the control; when
 * the chosen name would replace a stored home or work favorite, or pinning is asked for with no
 * free slot, a ReplaceSuperFavoritePopup is shown instead and PopupFavoriteClickListener finishes
 * the save from there.
 */
package com.evridor.search.ui.widget.favorite2;

import android.view.View;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.views.popup.ReplaceSuperFavoritePopup;

class SaveButtonClickListener
  implements View.OnClickListener
{

	final EditFavoriteView editView;
	ReplaceSuperFavoritePopup replacePopup;
	private View.OnClickListener popupClickListener;

	SaveButtonClickListener(EditFavoriteView view) {
		this.editView = view;
		popupClickListener = new PopupFavoriteClickListener(
				SaveButtonClickListener.this);
	}
	
	/**
	 * The checked radio decides the name: Home and Work give the stored localized names, Other
	 * gives the resolved edit text, and with no radio checked the place keeps its own name.
	 */
	final String resolveFavoriteName(Place place) {
		String name = place.getName();
		if (editView.homeRadio.isChecked())
			name = editView.homeName;
		else if (editView.workRadio.isChecked())
			name = editView.workName;
		else if (editView.otherRadio.isChecked())
			name = EditFavoriteView.placeNameFor(editView, editView.otherNameEdit.getText().toString());
		return name;
	}
	
	private void showReplacePopup(FavoritePlace placeToBeReplaced, boolean complaintForPin) {
		// The popup is created on first need and reused on later clicks.
		if (replacePopup == null) {
			replacePopup = new ReplaceSuperFavoritePopup(editView.context, editView.ltkContext);
			replacePopup.setOnFavoriteClickListener(popupClickListener);
		}
		replacePopup.show(editView, editView.control.getCard(), placeToBeReplaced, complaintForPin);
	}

	/**
	 * A plain place is wrapped in a new FavoritePlace before saving; the outside save listener is
	 * told afterwards.
	 */
	private void saveFavorite(View v) {
		Place place = editView.control.getCard().getPlace();
		FavoritePlace favoriteToSave;
		if ((place instanceof FavoritePlace))
			favoriteToSave = (FavoritePlace)place;
		else
			favoriteToSave = new FavoritePlace(place);
		editView.control.saveFavorite(favoriteToSave, resolveFavoriteName(favoriteToSave));
		if (editView.saveClickListener != null)
			editView.saveClickListener.onClick(v);
	}

	@Override
	public void onClick(final View v) {
		FavoritePlace favoriteToBeReplaced = null;
		// The original card's place, when present, is the one compared with the stored home and
		// work favorites.
		if (editView.control.getOriginalCard() != null)
			editView.currentPlace = editView.control.getOriginalCard().getPlace();
		else
			editView.currentPlace = editView.control.getCard().getPlace();
		// Typing a home or work spelling under Other counts the same as picking that radio.
		boolean replaceHome = (editView.homeRadio.isChecked()) || ((editView.otherRadio.isChecked()) && (EditFavoriteView.nameMatchesAny(editView, editView.otherNameEdit.getText().toString(), new String[] { PlaceUtil.HOME_DB_PLACE_NAME, PlaceUtil.MY_HOME_DB_PLACE_NAME, PlaceUtil.HOME_DB_PLACE_NAME_ES_MX, PlaceUtil.MY_HOME_DB_PLACE_NAME_ES_MX })));
		boolean replaceWork = (editView.workRadio.isChecked()) || ((editView.otherRadio.isChecked()) && (EditFavoriteView.nameMatchesAny(editView, editView.otherNameEdit.getText().toString(), new String[] { PlaceUtil.WORK_DB_PLACE_NAME, PlaceUtil.MY_WORK_DB_PLACE_NAME, PlaceUtil.WORK_DB_PLACE_NAME_ES_MX, PlaceUtil.MY_WORK_DB_PLACE_NAME_ES_MX })));
		FavoritePlace home = null;
		FavoritePlace work = null;
		if (replaceHome) {
			home = PlaceUtil.getMyHomeFavoritePlace(editView.context);
			// Replacement is only considered when such a favorite is already stored.
			replaceHome = home != null;
		}
		if (replaceWork) {
			work = PlaceUtil.getMyWorkFavoritePlace(editView.context);
			replaceWork = work != null;
		}
		int position = PlaceUtil.getPosition(editView.currentPlace);
		// Example: position 1 gives false; position -1 gives false with 2 favorites and true with
		// 4; position 5 gives true.
		boolean exceedSize = !((position < 3) && ((position != -1) || (editView.favoriteList.size() < 3)));
		boolean complaintForPin = (editView.pinCheckBox.isChecked()) && (exceedSize);
		boolean isCurrentHome = replaceHome && PlaceUtil.equals(editView.currentPlace, home);
		boolean isCurrentWork = replaceWork && PlaceUtil.equals(editView.currentPlace, work);
		if ((!replaceHome) && (!replaceWork) && (!complaintForPin)) {
			saveFavorite(v);
		} else {
			// When only the pin check triggered, candidate is null and the popup gets no favorite
			// to replace; a place that already is the home or work favorite needs the popup only
			// for pinning.
			FavoritePlace candidate = replaceHome ? home : work;
			if ((!isCurrentHome) && (!isCurrentWork)) {
				favoriteToBeReplaced = candidate;
			} else if (!complaintForPin) {
				// The place already is the home or work favorite and nothing else needs replacing
				saveFavorite(v);
				return;
			}
			showReplacePopup(favoriteToBeReplaced, complaintForPin);
		}
	}
}
