package com.jalnetec.app.nexgen.debug;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vznavigator.Tablet.R;

import java.io.File;

/**
 * Copies the file whose path was typed into filepath_edit into the directory the manager currently
 * shows.
 */
class CopyToSdCardListener implements DialogInterface.OnClickListener {

    final InternalFileManager manager;
    final View view;

    CopyToSdCardListener(InternalFileManager manager, View view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        EditText edittext = (EditText)view.findViewById(R.id.filepath_edit);
        manager.copyFile(new File(edittext.getText().toString()), manager.currentDir.getPath());
        // Re-lists the directory so the copy appears.
        manager.showDirectory(manager.currentDir);
        // 0 is Toast.LENGTH_SHORT; the manager serves as the Context.
        Toast.makeText(manager, "Copy to SDCard", 0).show();
    }
}
