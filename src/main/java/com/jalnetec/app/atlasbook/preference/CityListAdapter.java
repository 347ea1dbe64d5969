package com.jalnetec.app.atlasbook.preference;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;

import com.jalnetec.nb.contentmgr.EnhancedDataCityInformation;

/**
 * The 3D cities to choose from: a row a city with its name and a tick for the choice; a tap
 * changes the choice and the free storage shown below the list.
 */
class CityListAdapter extends BaseAdapter {
    private final CityListActivity activity;

    CityListAdapter(CityListActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return activity.cityManager.getCities().size();
    }

    public Object getItem(int position) {
        return activity.cityManager.getCities().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : (CheckedTextView) View.inflate(activity, android.R.layout.simple_list_item_multiple_choice, null);
        final EnhancedDataCityInformation city = (EnhancedDataCityInformation) getItem(position);
        row.setText(city.getDisplayName());
        row.setChecked(activity.cityManager.isSelected(city));
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CheckedTextView tick = (CheckedTextView) v;
                tick.toggle();
                activity.cityManager.setSelected(city, tick.isChecked());
                activity.updateStorageInfo();
            }
        });
        return row;
    }
}
