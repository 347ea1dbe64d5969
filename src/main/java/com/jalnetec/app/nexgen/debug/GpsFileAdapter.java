/*
 * Adapts a hashtable of FileEntry objects, keyed by row position, to rows of the GPS file browser.
 * Each row shows the entry's name without a trailing separator, and directories get a folder icon
 * with an arrow. Files get a check mark when their path matches the explorer's selectedPath, and a
 * blank image otherwise.
 */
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
    public Object getItem(int position) {
        // Returns the boxed position, not the FileEntry stored at it.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row;
        ImageView moreIcon;
        ImageView icon;
        TextView label;
        FileEntry entry;
        String name;
        if (view == null)
            row = LayoutInflater.from(explorer.context).inflate(R.layout.find_cate_item, null);
        else
            row = view;
        moreIcon = (ImageView)row.findViewById(R.id.fc_more);
        icon = (ImageView)row.findViewById(R.id.fc_icon);
        label = (TextView)row.findViewById(R.id.fc_text);
        // The int position autoboxes to an Integer key, the same lookup FileListAdapter makes
        // explicitly with Integer.valueOf.
        entry = (FileEntry)entries.get(position);
        name = entry.getName();
        // Strip the trailing separator for display
        if (name.endsWith(File.separator))
            name = name.substring(0, -1 + name.length());
        label.setText(name);
        if (entry.isDirectory()) {
            moreIcon.setImageResource(R.drawable.map_bubble_arrow);
            icon.setBackgroundResource(R.drawable.ic_menu_archive);
        } else {
            // Both paths are trimmed and compared ignoring case, so " /sdcard/A.gps" matches
            // "/SDCARD/a.gps".
            if (entry.getPath().trim().equalsIgnoreCase(explorer.selectedPath.trim()))
                moreIcon.setImageResource(R.drawable.check);
            else
                moreIcon.setImageResource(R.drawable.blank);
            icon.setBackgroundResource(R.drawable.ic_menu_compose);
        }
        return row;
    }

    final GPSFileExplorer explorer;
}
