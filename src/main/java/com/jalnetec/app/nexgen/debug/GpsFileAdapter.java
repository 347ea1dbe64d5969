package com.jalnetec.app.nexgen.debug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

import java.io.File;
import java.util.Hashtable;

/**
 * entries maps Integer positions 0 to size-1 onto FileEntry rows; a missing key yields null and
 * getView then fails.
 */
class GpsFileAdapter extends BaseAdapter {

    private Hashtable entries;

    public GpsFileAdapter(GPSFileExplorer explorer, Hashtable entries) {
        super();
        this.explorer = explorer;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the FileEntry.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        View view1;
        ImageView imageview;
        ImageView imageview1;
        TextView textview;
        FileEntry f1;
        String s;
        // Rows are recycled, so both branches below set both images.
        if (view == null)
            view1 = LayoutInflater.from(explorer.context).inflate(R.layout.find_cate_item, null);
        else
            view1 = view;
        imageview = (ImageView)view1.findViewById(R.id.fc_more);
        imageview1 = (ImageView)view1.findViewById(R.id.fc_icon);
        textview = (TextView)view1.findViewById(R.id.fc_text);
        f1 = (FileEntry)entries.get(i);
        s = f1.getName();
        // Strip the trailing separator for display
        if (s.endsWith(File.separator))
            s = s.substring(0, -1 + s.length());
        textview.setText(s);
        if (f1.isDirectory()) {
            imageview.setImageResource(R.drawable.map_bubble_arrow);
            imageview1.setBackgroundResource(R.drawable.ic_menu_archive);
        } else {
            // Paths are compared trimmed and case-insensitively; the blank image clears a check
            // left on a recycled row.
            if (f1.getPath().trim().equalsIgnoreCase(explorer.selectedPath.trim()))
                imageview.setImageResource(R.drawable.check);
            else
                imageview.setImageResource(R.drawable.blank);
            imageview1.setBackgroundResource(R.drawable.ic_menu_compose);
        }
        return view1;
    }

    final GPSFileExplorer explorer;
}
