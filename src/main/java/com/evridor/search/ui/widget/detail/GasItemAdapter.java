/*
 * Builds the gas price rows, one layout per FieldEntry, inflated once and then reused through
 * convertView.
 */
package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evridor.search.ui.R;

import java.util.List;

/**
 * Lists FieldEntry rows, each with its type, price and an optional mark.
 */
class GasItemAdapter extends ArrayAdapter{

    private Context mContext;
    final DetailViewBuilder builder;
    public GasItemAdapter(DetailViewBuilder builder, Context context, List<FieldEntry> objects) {
        super(context, 0, objects);
        this.builder = builder;
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gasItemView = convertView;
        if (gasItemView == null) {
            // Inflating with the parent and false gives the row the parent's layout parameters
            // without attaching it; the ListView adds it.
            gasItemView = inflater.inflate(R.layout.ltk_suk_gas_module_item, parent, false);
        }

        // Binding runs only when the row is a ViewGroup; a row of any other type is returned as
        // is.
        if(gasItemView instanceof ViewGroup){
            FieldEntry info = (FieldEntry)getItem(position);

            TextView itype = (TextView)gasItemView.findViewById(R.id.ltk_suk_gas_type);
            itype.setText(info.name);

            TextView iprice = (TextView)gasItemView.findViewById(R.id.ltk_suk_gas_price);
            // value is printed through toString, so every entry needs a non-null value.
            iprice.setText(info.value.toString());

            TextView imark = (TextView)gasItemView.findViewById(R.id.ltk_suk_gas_mark);
            // GONE also removes the mark's space when the flag is false.
            if (info.flag) {
                imark.setVisibility(View.VISIBLE);
            } else {
                imark.setVisibility(View.GONE);
            }
        }

        return gasItemView;
    }
}
