/*
 * Backs a list of the entries in the owning file manager's current directory, where the hashtable
 * maps each row position, as an Integer, to a name string. Each row looks up its name by position
 * and resolves it against manager.currentDir on disk to pick a folder or document icon. It reuses
 * a recycled row view when one is passed in.
 */
package com.jalnetec.app.nexgen.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

import java.io.File;
import java.util.Hashtable;

class FileListAdapter extends BaseAdapter {

    private Context context;
    private Hashtable files;

    public FileListAdapter(InternalFileManager manager, Context context, Hashtable files) {
        super();
        this.manager = manager;
        this.files = files;
        this.context = context;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(Integer.valueOf(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        boolean isDirectory;
        File file;
        String name;
        View row;
        ImageView icon;
        TextView label;
        // The ".." entry is resolved to the current directory itself rather than its parent, so
        // its icon reflects the current directory.
        if (((String)files.get(Integer.valueOf(position))).equals("..")) {
            file = new File(manager.currentDir.getAbsolutePath());
        } else {
            file = new File(manager.currentDir.getAbsolutePath() + "/" + (String)files.get(Integer.valueOf(position)));
        }
        isDirectory = file.isDirectory();
        // The raw name is read again for display; a directory name such as "maps/" (length 5)
        // becomes "maps" through substring(0, 4) below.
        name = (String)files.get(Integer.valueOf(position));
        // Strip the trailing separator for display
        if (name.endsWith(File.separator))
            name = new String(name.substring(0, -1 + name.length()));
        if (view == null)
            row = LayoutInflater.from(context).inflate(R.layout.find_cate_item, null);
        else
            row = view;
        icon = (ImageView)row.findViewById(R.id.fc_icon);
        label = (TextView)row.findViewById(R.id.fc_text);
        label.setText(name);
        if (isDirectory) {
            icon.setBackgroundResource(R.drawable.ic_menu_archive);
        } else {
            icon.setBackgroundResource(R.drawable.ic_menu_compose);
        }
        return row;
    }

    /**
     * Owning file manager; its currentDir is read on every getView call, so rows reflect whatever
     * directory it holds at draw time.
     */
    final InternalFileManager manager;
}
