package com.jalnetec.app.nexgen.debug;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Browses the GPS files for playback: the parent directory, the sub-directories and the files of
 * one directory, the selected file checked. A tapped directory is opened; a tapped file is the
 * selection, handed to the listener.
 */
class GPSFileExplorer implements AdapterView.OnItemClickListener {

    final Context context;
    String selectedPath;
    private final SelectionListener listener;
    private final ListView listView;
    private final Hashtable entries = new Hashtable();
    File currentDir;

    GPSFileExplorer(Context context, String selectedPath, SelectionListener listener) {
        this.context = context;
        this.selectedPath = selectedPath != null ? selectedPath : "";
        this.listener = listener;
        listView = new ListView(context);
        listView.setOnItemClickListener(this);
        File selected = new File(this.selectedPath);
        File start = selected.getParentFile();
        if (this.selectedPath.length() == 0 || start == null || !start.isDirectory()) {
            start = context.getExternalFilesDir(null);
        }
        showDirectory(start != null ? start : context.getFilesDir());
    }

    View getView() {
        return listView;
    }

    /** Lists the directory: the parent first (when there is one), then its entries by name. */
    final void showDirectory(File dir) {
        currentDir = dir;
        entries.clear();
        int i = 0;
        if (dir.getParentFile() != null) {
            entries.put(Integer.valueOf(i++), new FileEntry(dir.getParentFile(), ".."));
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                entries.put(Integer.valueOf(i++), new FileEntry(f, f.getName()));
            }
        }
        listView.setAdapter(new GpsFileAdapter(this, entries));
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        FileEntry entry = (FileEntry) entries.get(Integer.valueOf(position));
        if (entry.isDirectory()) {
            showDirectory(entry.getFile());
        } else {
            selectedPath = entry.getPath();
            listener.onSelected(selectedPath);
        }
    }
}
