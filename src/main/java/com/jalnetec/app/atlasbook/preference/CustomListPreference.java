/*
 * Subclasses ListPreference with an XML-inflation constructor and an onBindView override that only
 * defers to the superclass.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;

public class CustomListPreference extends ListPreference {

	public CustomListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
	}
}
