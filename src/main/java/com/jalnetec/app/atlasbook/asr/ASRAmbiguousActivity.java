/*
 * Shows the strings from the AMBIGUOUS_LIST extra under the AMBIGUOUS_TITLE heading and returns
 * the tapped row. The chosen position is added as SEL_ITEM to the same intent that launched the
 * screen and sent back with RESULT_OK, then the screen finishes. Callers index their own copy of
 * the list with it.
 */
package com.jalnetec.app.atlasbook.asr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.vznavigator.Tablet.R;

public class ASRAmbiguousActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.asr_ambiguous_result);
		ListView listView = (ListView)findViewById(R.id.asr_ambiguous_list);
		listView.setCacheColorHint(android.graphics.Color.TRANSPARENT);
		TextView title = (TextView) findViewById(R.id.asr_ambiguous_list_title);
		String[] itemStrings = getIntent().getStringArrayExtra("AMBIGUOUS_LIST");
		ArrayAdapter<String> listAdapter = 
				new ArrayAdapter<String>(this, R.layout.custom_list_item, itemStrings);
		setTheme(android.R.style.Theme_Dialog);
		listView.setAdapter(listAdapter);
		
		listView.setOnItemClickListener(this);
		// The title is read as a CharSequence, which also accepts the String extras callers put.
		title.setText(getIntent().getCharSequenceExtra("AMBIGUOUS_TITLE").toString());
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes AMBIGUOUS_LIST, and reusing the launch intent sends its extras back
		// with the choice. Leaving without a tap sets no result, so the callers' RESULT_OK checks
		// skip it.
		getIntent().putExtra("SEL_ITEM", position);
		setResult(Activity.RESULT_OK, getIntent());
		finish();
	}

}
