/*
 * Combo-style widget: a single inflated TextView shows the selected item of a Vector, or a hint,
 * and a click on it goes to DropDownClickListener. createDialog builds the single-choice list from
 * each item's toString, and DropDownChoiceListener receives the picks. A selectedIndex of -1 means
 * nothing is chosen.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

import java.util.Vector;

/**
 * A simple combo selection widget.  
 *
 */
public class DropDownBtn extends LinearLayout {
	
	private Vector items = null;
	
	private int titleResId = -1, hintResId = -1;
	
	// the view to host the text of the selected item
	private TextView textView;
	
	// the index of the selected item
	int selectedIndex;
	
	private Context context;
	
	public DropDownBtn(Context context, Vector data) {
		
		super(context);
		// Items are held by reference, not copied, so later changes to the Vector show up in the
		// labels.
		if (data == null) throw new IllegalArgumentException("data cannot be null");
		
		this.context = context;
		this.items = data; 
		
		selectedIndex = -1; 
		textView = (TextView)View.inflate(context, R.layout.drop_down_btn, null);
		if(Build.VERSION.SDK_INT > 8){
			if ("other".equalsIgnoreCase("motorola")) {
				textView.setTextColor(getResources().getColor(R.color.black));
			}
		}
		addView(textView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		textView.setOnClickListener(new DropDownClickListener(this));		
			
	}

	final void updateText () {
		if (textView != null) {
			// An index outside the Vector throws; the exception is logged and the text falls back
			// to the hint as if nothing were selected.
			if (selectedIndex != -1) {
				try {
					Object item = this.items.elementAt(selectedIndex);
					textView.setText(item.toString());
					return;
				} catch (Exception e) {	
					Logger.logException(e);
				}
			}
			
			// if there is nothing to display, set it as hint
			if (hintResId != -1)
				textView.setText(context.getText(hintResId));
		}
	}


	final Dialog createDialog () {
		AlertDialog.Builder builder = DialogFactory.createBuilder(context, true);
		
		if (titleResId != -1) {
			builder.setTitle(titleResId);
		}
		
		// Passing -1 as the checked item leaves no entry checked in the list.
		builder.setSingleChoiceItems(getItemLabels(), selectedIndex, 
						new DropDownChoiceListener(this));
		
		return builder.create();
	}
	
	private CharSequence[] getItemLabels () {
		final int size = this.items.size();
		CharSequence[] labels = new CharSequence[size];
		
		for (int i = 0; i < size; ++i) {
			labels[i] = this.items.elementAt(i).toString();
		}
		
		return labels;
	}
	
	/**
	 * get the selected item
	 * @return null if nothing has been selected.
	 */
	public Object getSelectedItem () {
		Object selection = null;
		// Out-of-range indexes are swallowed and give null, the same as no selection.
		if (selectedIndex != -1) {
			try {
				selection = this.items.elementAt(selectedIndex);
			}catch (Exception e) {
			}
		}
		
		return selection;
	}
	
	public void setHint (int hintResourceId) {
		this.hintResId = hintResourceId;
		// The text is refreshed at once, so a hint set before any selection shows immediately.
		updateText();
	}
	
	public void setTitle (int titleResourceId) {
		// Only dialogs created after this call get the title.
		titleResId = titleResourceId;
	}
	

}
