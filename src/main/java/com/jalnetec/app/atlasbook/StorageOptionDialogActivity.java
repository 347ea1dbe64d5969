/*
 * Shows a non-cancelable dialog of two download options and closes together with it. onCreate
 * shows dialog 0, onCreateDialog builds it from the share-traffic layout, and
 * setupShareTrafficDialog fills in the rows. A tap on either row dismisses the dialog and finishes
 * the activity; the second row first routes to the 3D city selection through openAppOrLauncher.
 */
package com.jalnetec.app.atlasbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.preference.NotificationCityActivity;
import com.jalnetec.app.util.DialogKeyListener;
import com.jalnetec.app.util.DialogUtil;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.List;

public class StorageOptionDialogActivity extends Activity
{

	final void openAppOrLauncher()
	{
		// When the main app is running, the city notification screen opens in a new task, with any
		// activities above it cleared. Otherwise the app's launcher activity, named from the
		// package plus ".Tablet", starts as it would from the home screen. Both intents carry
		// ecm_notification_fail set to 1.
		if (DialogUtil.isMainAppRunning(getApplicationContext()) == true)
		{
			Intent ecmIntent = new Intent(getApplicationContext(), NotificationCityActivity.class);
			ecmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ecmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ecmIntent.putExtra("ecm_notification_fail", 1);
			getApplicationContext().startActivity(ecmIntent);
		}
		else
		{
			Intent i = new Intent();
			i.setClassName(getApplicationContext(), getPackageName().concat(".").concat("Tablet"));
			i.putExtra("ecm_notification_fail", 1);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			i.setAction(Intent.ACTION_MAIN);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			getApplicationContext().startActivity(i);
		}
	}

	private void setupShareTrafficDialog(final Dialog dialog)
	{
		ListView list = (ListView) dialog.findViewById(R.id.share_traffic_list);

		OnItemClickListener listener = new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View listItemView, int position, long id)
			{
				// Every row uses the same item layout, so the text view is looked up inside the
				// tapped row.
				CheckedTextView checkedText = (CheckedTextView) listItemView.findViewById(R.id.share_traffic_item_text);
				switch (position)
				{
					// The first row does nothing beyond closing the dialog.
					case 0:
					{
						break;
					}
					case 1:
					{
						// Restyles the tapped row as plain clickable text with no check mark, at
						// two thirds of Map_searchlist_height; for example, 90 px gives 60 px.
						checkedText.setCheckMarkDrawable(null);
						Resources r = getResources();
						float MapSearch_height = r.getDimension(R.dimen.Map_searchlist_height);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						        (int) (MapSearch_height / 1.5));
						checkedText.setLayoutParams(lp);
						checkedText.setPadding(0, 0, 0, 0);
						checkedText.setTextAppearance(getApplicationContext(), R.style.clickable_text);
						checkedText.setCompoundDrawables(null, null, null, null);
						checkedText.setText(checkedText.getText());
						// The second row opens the 3D cities selection.
						openAppOrLauncher();
						break;
					}
				}
				// Either row answers the options, which close with this screen.
				dialog.dismiss();
				finish();
			}
		};
		list.setOnItemClickListener(listener);

		// the line is here, between items
		Drawable d = getResources().getDrawable(android.R.drawable.divider_horizontal_bright);
		list.setDivider(d);
		List<String> data = new ArrayList<String>();
		data.add(getString(R.string.correct_automatically));
		data.add(getString(R.string.goto_3d_cities_selections));

		// The order of the list sets the positions: 0 is automatic correction and 1 is the 3D city
		// selection.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.pref_share_traffic_items, data);
		list.setAdapter(adapter);
		list.setFocusable(true);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The first row starts out checked.
		list.setItemChecked(0, true);

		View footer = dialog.findViewById(R.id.share_traffic_footer);
		// The footer is hidden, so the warning text set below is not displayed.
		footer.setVisibility(View.GONE);

		dialog.setOnKeyListener(new DialogKeyListener());

		TextView headerTV = (TextView) dialog.findViewById(R.id.share_traffic_header_text);
		headerTV.setText(R.string.IDS_DOWNLOAD_OPTIONS);

		TextView footerTV = (TextView) dialog.findViewById(R.id.share_traffic_footer_text);
		footerTV.setText(Html.fromHtml("<" + "b>" + getString(R.string.IDS_WARNING) + "</b> "
		        + getString(R.string.insufficient_space)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		showDialog(0);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog createdOrSuper = null;

		if (id == 0)
		{
			final Dialog dialog = new Dialog(this);
			// Back does not cancel the dialog, so it closes through a row tap.
			dialog.setCancelable(false);
			// The standard title bar is hidden; the inflated layout supplies its own header.
			dialog.findViewById(android.R.id.title).setVisibility(View.GONE);
			View v = View.inflate(this, R.layout.preference_share_traffic, null);
			dialog.addContentView(v, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			setupShareTrafficDialog(dialog);
			createdOrSuper = dialog;
		}
		else
		{
			createdOrSuper = super.onCreateDialog(id);
		}
		return createdOrSuper;
	}
}
