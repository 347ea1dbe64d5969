/*
 * Dialog confirm handler that reads the path typed into the dialog's filepath_edit field and
 * copies that file into the manager's current directory. It then redraws that directory and shows
 * a short toast.
 */
package com.jalnetec.app.nexgen.debug;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vznavigator.Tablet.R;

import java.io.File;

class CopyToSdCardListener implements DialogInterface.OnClickListener {

    final InternalFileManager manager;
    final View view;

    CopyToSdCardListener(InternalFileManager manager, View view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText pathEdit = (EditText)view.findViewById(R.id.filepath_edit);
        manager.copyFile(new File(pathEdit.getText().toString()), manager.currentDir.getPath());
        // Redraws the same directory after the copy so the new file appears in the list.
        manager.showDirectory(manager.currentDir);
        // The manager serves as the Context.
        Toast.makeText(manager, "Copy to SDCard", Toast.LENGTH_SHORT).show();
    }
}
