package com.jalnetec.app.nexgen.debug;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Browses the GPS files for playback as the playback provider (EmulatedGPSProvider) opens them:
 * the files on the SD card ("/sdcard" and below) and, at its top, the files shipped in the app's
 * "gps" assets. A directory lists its parent (below the SD card's top), sub-directories and files,
 * the selected file checked. A tapped directory is opened; a tapped file is the selection, handed
 * to the listener.
 */
class GPSFileExplorer implements AdapterView.OnItemClickListener {

    static final File SDCARD = new File("/sdcard");
    static final String ASSET_DIR = "gps";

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
        if (!this.selectedPath.startsWith(SDCARD.getPath()) || start == null || !start.isDirectory()) {
            start = SDCARD;
        }
        showDirectory(start);
    }

    View getView() {
        return listView;
    }

    /**
     * Lists the directory: its parent, or at the SD card's top the shipped files; then its entries
     * by name.
     */
    final void showDirectory(File dir) {
        currentDir = dir;
        entries.clear();
        int i = 0;
        if (!dir.equals(SDCARD)) {
            entries.put(Integer.valueOf(i++), new FileEntry(dir.getParentFile(), ".."));
        } else {
            try {
                for (String name : context.getAssets().list(ASSET_DIR)) {
                    entries.put(Integer.valueOf(i++), new FileEntry(new File(ASSET_DIR, name), name));
                }
            } catch (IOException e) {
                // no shipped files are listed
            }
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
