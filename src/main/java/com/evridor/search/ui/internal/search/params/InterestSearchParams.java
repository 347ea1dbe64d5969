/*
 * Holds the picked interests and splits them by type on each call. Every getter filters the
 * current array through interestsOfType, so its result follows the interests' order and reflects
 * the latest setInterests.
 */
package com.evridor.search.ui.internal.search.params;

import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.model.Interest;

import java.util.ArrayList;
import java.util.List;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * A search by the interests the user picked: category interests give the category codes and
 * names, brand interests the brand names.
 */
public class InterestSearchParams extends SearchParams {

	private static final String TYPE_CATEGORY = "categorie";
	private static final String TYPE_BRAND = "brand";

	private Interest[] interests;

	public InterestSearchParams(SearchCallback searchCallback) {
		super(searchCallback);
	}

	public Interest[] getInterests() {
		return interests;
	}

	public void setInterests(Interest[] interests) {
		this.interests = interests;
	}

	public String[] getCategoryCodes() {
		List<String> codes = new ArrayList<String>();
		for (Interest interest : interestsOfType(TYPE_CATEGORY)) {
			codes.add(interest.getCode());
		}
		return codes.toArray(new String[0]);
	}

	public String[] getCategories() {
		List<String> names = new ArrayList<String>();
		for (Interest interest : interestsOfType(TYPE_CATEGORY)) {
			// A null name becomes "" here so names line up one to one with getCategoryCodes, while
			// getBrands keeps nulls. Example: [category code "1" with a null name, brand "B"]
			// gives codes ["1"], categories [""] and brands ["B"].
			names.add(interest.getName() != null ? interest.getName() : "");
		}
		return names.toArray(new String[0]);
	}

	public String[] getBrands() {
		List<String> names = new ArrayList<String>();
		for (Interest interest : interestsOfType(TYPE_BRAND)) {
			names.add(interest.getName());
		}
		return names.toArray(new String[0]);
	}

	private List<Interest> interestsOfType(String type) {
		List<Interest> found = new ArrayList<Interest>();
		// A null array, null entries and entries whose type is not exactly equal (case counts) are
		// skipped, so the getters return empty arrays rather than null.
		if (interests != null) {
			for (Interest interest : interests) {
				if (interest != null && type.equals(interest.getType())) {
					found.add(interest);
				}
			}
		}
		return found;
	}
}
