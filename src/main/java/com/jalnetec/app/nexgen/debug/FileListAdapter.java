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

/**
 * files maps Integer positions onto names relative to manager.currentDir; ".." is one such name.
 */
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
    public Object getItem(int i) {
        // Returns the name String, or null for an unknown position.
        return files.get(Integer.valueOf(i));
    }

    @Override
    public long getItemId(int i) {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        boolean flag;
        File file;
        String s;
        View view1;
        ImageView imageview;
        TextView textview;
        // ".." resolves to currentDir itself, not its parent, so it always shows the folder icon.
        if (((String)files.get(Integer.valueOf(i))).equals("..")) {
            file = new File(manager.currentDir.getAbsolutePath());
        } else {
            file = new File(manager.currentDir.getAbsolutePath() + "/" + (String)files.get(Integer.valueOf(i)));
        }
        // Touches the file system once per bound row; a missing file counts as a plain file.
        flag = file.isDirectory();
        s = (String)files.get(Integer.valueOf(i));
        // Strip the trailing separator for display
        if (s.endsWith(File.separator))
            s = new String(s.substring(0, -1 + s.length()));
        if (view == null)
            view1 = LayoutInflater.from(context).inflate(R.layout.find_cate_item, null);
        else
            view1 = view;
        imageview = (ImageView)view1.findViewById(R.id.fc_icon);
        textview = (TextView)view1.findViewById(R.id.fc_text);
        textview.setText(s);
        if (flag) {
            imageview.setBackgroundResource(R.drawable.ic_menu_archive);
        } else {
            imageview.setBackgroundResource(R.drawable.ic_menu_compose);
        }
        return view1;
    }

    final InternalFileManager manager;
}
