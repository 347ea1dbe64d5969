/*
 * Tests two debug screens after initialising AppContext with dynamic proxies in place of its
 * callbacks, logger, preference store and LTK config. One test picks a drive in the GPS chooser
 * and checks the location settings and the stored preference. The other copies a file from app
 * storage to external storage through the file manager's long-click dialog.
 */
package com.jalnetec.app.nexgen.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.evridor.common.plugin.LTKConfig;
import com.evridor.location.LocationConfig;
import com.jalnetec.app.nexgen.ApplicationContextHolder;
import com.jalnetec.app.nexgen.ApplicationScope;
import com.jalnetec.app.nexgen.resources.AppCallbacks;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.preference.Logger;
import com.jalnetec.app.nexgen.resources.preference.PreferenceStore;
import com.vznavigator.Tablet.R;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Debug tools: choosing the GPS file to play back, copying an app file to the SD card. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    /**
     * Receives every put call made on the preference store proxy, so the GPS test can see what the
     * chooser saved.
     */
    private final Map<String, Object> stored = new HashMap<String, Object>();

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Map<String, Object> values) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, args) -> {
            // Any method whose name starts with put is taken as a key–value write, with the first
            // argument as the String key and the second as the value.
            if (m.getName().startsWith("put")) {
                values.put((String) args[0], args[1]);
                return null;
            }
            Class<?> r = m.getReturnType();
            // Every other call gets a default answer: false for boolean, 0 for int, 0L for long
            // and null for anything else. Reads therefore never return what an earlier put stored.
            return r == boolean.class ? (Object) Boolean.FALSE : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        });
    }

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the preference store proxy shares the stored map; each of the other proxies gets
        // its own map, which nothing reads.
        AppContext.getInstance().init(answering(AppCallbacks.class, new HashMap<String, Object>()),
                answering(Logger.class, new HashMap<String, Object>()), answering(PreferenceStore.class, stored),
                new ApplicationContextHolder(app), new ApplicationScope(app),
                answering(LTKConfig.class, new HashMap<String, Object>()));
        // Resets the chosen location file before each test, so the value read after the click
        // comes from this test's choice.
        LocationConfig.createLocationConfig().setLocationFilename("");
    }

    /** The chooser offers the shipped drive under the name the playback provider opens it by. */
    @Test
    public void aChosenGpsFileIsPlayedBackAndKept() throws Exception {
        GPSChooseActivity activity = Robolectric.buildActivity(GPSChooseActivity.class).setup().get();
        ListView list = (ListView) activity.explorer.getView();
        int row = -1;
        // Builds each row's view and reads its fc_text label to find the drive's position. If
        // several rows match, the last one wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View v = list.getAdapter().getView(i, null, list);
            if ("cedar-harbor.gps".equals(((android.widget.TextView) v.findViewById(R.id.fc_text)).getText().toString())) {
                row = i;
            }
        }
        // The view argument is null because the chooser acts on the position.
        list.performItemClick(null, row, row);

        String chosen = LocationConfig.createLocationConfig().getLocationFilename();
        assertEquals("gps/cedar-harbor.gps", chosen);
        // Opening the chosen name from assets and reading a byte shows that the gps/ prefix is the
        // path the asset is stored under.
        assertTrue(activity.getAssets().open(chosen).read() >= 0);
        assertTrue(LocationConfig.createLocationConfig().isEmulationMode());
        // The choice is also kept in preferences under gps_file, which is the key the proxy
        // recorded.
        assertEquals(chosen, stored.get("gps_file"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAppFileIsCopiedIntoTheShownDirectory() throws Exception {
        File own = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash.txt");
        Files.write(own.toPath(), "report".getBytes("UTF-8"));

        InternalFileManager manager = Robolectric.buildActivity(InternalFileManager.class).setup().get();
        // A long click on position 0 opens the copy dialog without needing a row view.
        manager.onItemLongClick(null, null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filepath_edit)).setText(own.getAbsolutePath());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the OK button runs before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The copy keeps its file name and lands in the external storage root, which the manager
        // also switches its current directory to.
        File copy = new File(Environment.getExternalStorageDirectory(), "crash.txt");
        assertEquals("report", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
        assertEquals(Environment.getExternalStorageDirectory(), manager.currentDir);
    }
}
