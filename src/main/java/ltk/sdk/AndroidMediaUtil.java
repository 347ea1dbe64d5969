/*
 * Measures how long an in-memory media clip plays, in seconds. It writes the bytes to a private
 * app file, gives that file's descriptor to one shared MediaPlayer, prepares it and reads its
 * duration. One instance is kept per process, built by the first getInstance call with that call's
 * Context; later calls return it whatever Context they pass. getMediaDuration is synchronized
 * because every call reuses the same temp file name and the same player.
 */
package ltk.sdk;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AndroidMediaUtil implements MediaUtil {
    
    private Context context = null;
    private MediaPlayer player = null;
    private String tempFileName = "android_media_temp";
    private static AndroidMediaUtil instance;
    
    private AndroidMediaUtil(Context context) {
        this.context = context;
        player = new MediaPlayer();
    }
    
    public static AndroidMediaUtil getInstance(Context context) {
        if (null == instance) {
            instance = new AndroidMediaUtil(context);
        }
        return instance;
    }
    
    @Override
    public synchronized double getMediaDuration(byte[] data) {
        double duration = 0;
        // Null or empty input returns 0 without touching the file or the player.
        if (null == data || 0 == data.length) {
            return duration;
        }
        
        // Order matters: the old temp file is deleted and rewritten, then player.reset puts the
        // player back in its idle state so setDataSource is accepted after an earlier prepare.
        try {
            
            // temp media file
            
            context.deleteFile(tempFileName);
            FileOutputStream fos = context.openFileOutput(tempFileName, Context.MODE_PRIVATE);
            try {
                fos.write(data);
                fos.flush();
            } finally {
                fos.close();
            }
            
            // load temp file into media player
            
            player.reset();
            FileInputStream fis = context.openFileInput(tempFileName);
            try {
                FileDescriptor fd = fis.getFD();
                player.setDataSource(fd);
            } finally {
                fis.close();
            }
            
            player.prepare();
            // getDuration reports milliseconds, so 2500 becomes 2.5 seconds.
            duration = player.getDuration()/1000.0;

        } catch (Exception e) {
            Logger.debug(this.getClass().getSimpleName() + "AndroidMediaUtil getMediaPlayLength exception!" + e);
        }
        return duration;
    }
    
}
