/*
 * Debug activity that lists a directory in a ListView built in code and moves through it on taps,
 * starting at external storage. showDirectory records the directory in currentDir and refills the
 * position-to-name table that the new adapter and both click handlers read, so a tap on row n
 * looks up the name the listing put at n. A long press opens a dialog with a path field, and its
 * OK is handled by CopyToSdCardListener. copyFile streams one file into a directory under the
 * file's own name.
 */
package com.jalnetec.app.nexgen.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.evridor.billing.util.Nimlog;
import com.vznavigator.Tablet.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Debug screen: browses the SD card and copies one of the app's own files (its path typed in a
 * dialog, opened by a long press) into the directory shown.
 */
public class InternalFileManager extends Activity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * The directory last listed; onItemClick resolves tapped names against it.
     */
    File currentDir;
    private ListView listView;
    /**
     * Keys are list positions as Integer, values are row names: position 0 is always "..", then
     * the entries in sorted order.
     */
    private final Hashtable files = new Hashtable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        setContentView(listView);
        showDirectory(Environment.getExternalStorageDirectory());
    }

    /** Lists the directory: ".." first, then its entries by name (directories end with "/"). */
    final void showDirectory(File dir) {
        currentDir = dir;
        files.clear();
        int i = 0;
        files.put(Integer.valueOf(i++), "..");
        // listFiles gives null for an unreadable directory or a non-directory, which leaves a list
        // holding only "..".
        File[] list = dir.listFiles();
        if (list != null) {
            Arrays.sort(list);
            for (File f : list) {
                // Directories get a trailing separator, e.g. "Music/", and new File(currentDir,
                // name) in onItemClick still resolves that to the directory's path.
                files.put(Integer.valueOf(i++), f.isDirectory() ? f.getName() + File.separator : f.getName());
            }
        }
        listView.setAdapter(new FileListAdapter(this, this, files));
    }

    /** Copies the file into the directory (same name); a failure is logged and copies nothing. */
    final void copyFile(File source, String directory) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(new File(directory, source.getName()));
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream. The target was opened with
            // FileOutputStream, so an existing file of that name is replaced.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Nimlog.e(this, "copy of " + source + " failed", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Nimlog.e(this, "close failed", e);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String name = (String) files.get(Integer.valueOf(position));
        // At the root getParentFile is null, and a plain file is not a directory, so either tap
        // leaves the listing as it is.
        File target = name.equals("..") ? currentDir.getParentFile() : new File(currentDir, name);
        if (target != null && target.isDirectory()) {
            showDirectory(target);
        }
    }

    /** Asks for the path of the file to copy here. */
    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        EditText path = new EditText(this);
        path.setId(R.id.filepath_edit);
        // The field starts at the app's private files directory plus a separator, so only a file
        // name needs typing.
        path.setText(getFilesDir().getAbsolutePath() + File.separator);
        new AlertDialog.Builder(this).setView(path)
                .setPositiveButton(android.R.string.ok, new CopyToSdCardListener(this, path))
                .setNegativeButton(android.R.string.cancel, null).show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
