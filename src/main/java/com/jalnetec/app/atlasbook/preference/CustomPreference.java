/*
 * Plain Preference subclass with an XML-inflation constructor and an onBindView override that just
 * calls the superclass.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

public class CustomPreference extends Preference {

	public CustomPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
	}

}
