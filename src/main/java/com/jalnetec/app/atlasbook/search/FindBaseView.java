/*
 * Calls CommonUtils.setupWindow before inflating find_base_view, and exposes the public constants
 * MODE_ONE to MODE_FOUR with values 1 to 4.
 */
package com.jalnetec.app.atlasbook.search;

import android.os.Bundle;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.util.CommonUtils;
import com.vznavigator.Tablet.R;


public class FindBaseView extends BaseActivity {
	
	public static final int MODE_ONE = 1;
	
	public static final int MODE_TWO = 2;
	
	public static final int MODE_THREE = 3;
	
	public static final int MODE_FOUR = 4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		CommonUtils.setupWindow(this);
		setContentView(R.layout.find_base_view);
	}

}
