/*
 * Replays recorded GPS fixes from a binary file as Android Location objects, handing one to a
 * listener every GPS_INTERVAL ms on a background thread. GPSSource opens the file from a path
 * starting "/sdcard" or from the app's assets, and decodes fixed 32-byte records whose fields are
 * byte-swapped. At end of file it reopens the file and starts again, provided at least one record
 * was read. startTracking starts the thread and stopTracking sets a flag checked between fixes;
 * startTime and endTime appear only in getName.
 */
package com.jalnetec.pal.android.gps;

import android.content.Context;
import android.location.Location;

import com.evridor.billing.util.Nimlog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class EmulatedGPSProvider {
    public static final boolean DEBUG = false;

    public static final double INVALID_HEADING = -999.0;

    public static final double INVALID_LATLON = -999.0;

    /**
     * Raw speed times 0.25, e.g. a raw 40 becomes 10.
     */
    public static final double SPEED_SCALE = 0.25;

    /**
     * Raw heading times 360/1024, e.g. a raw 256 becomes a bearing of 90.
     */
    public static final double HEADING_SCALE = 0.3515625; // (360/1024)

    public static final double ANGLE_SCALE = 5.36441803e-06;

    /**
     * 360/64, which is 5.625.
     */
    public static final double UNC_ANG_SCALE = 360.0 / (1 << 6);

    /**
     * Sleep between fixes. The value is static, so a change reaches every running thread at its
     * next sleep.
     */
    public static long GPS_INTERVAL = 5000;

    private static long EPOCH_OFFSET = 315964800000L; // GPS epoch (6 Jan 1980) relative to 1 Jan 1970

    private EmulateThread thread;

    private EmulateGPSListener listener;

    private GPSSource gpsSource;

    private Context context;

    /*
     * decode table, from the uncertainty index to meters
     */
    public static final double[] UNC_DECODE_TABLE = {.5, .75, 1, 1.5, 2, 3, 4,

    6, 8, 12, 16, 24, 32, 48, 64,

    96, 128, 192, 256, 384, 512, 768, 1024,

    1536, 2048, 3072, 4096, 6144, 8192, 12288, -1, -2};

    /**
     * Seconds plus leap seconds, turned into ms and shifted by the epoch offset, then by
     * tzOffsetMs; gpsTime 100 with 0 and 0 gives 100000 + EPOCH_OFFSET.
     */
    public static final long getJavaTimeFromGPSTime(long gpsTime,
            int leapSeconds, long tzOffsetMs) {
        return (leapSeconds + gpsTime) * 1000 + EPOCH_OFFSET - tzOffsetMs;
    }

    /**
     * The thread is created before the null check, and the file is opened here through GPSSource.
     */
    public EmulatedGPSProvider(Context context, String resourceName,
            EmulateGPSListener listener, long startTime, long endTime)
            throws java.lang.RuntimeException {
        thread = new EmulateThread();

        if (null == resourceName) {
            throw new RuntimeException("GPS file is null!");
        }

        this.context = context;

        this.listener = listener;
        mSourceName = resourceName;

        gpsSource = new GPSSource(resourceName, startTime, endTime);

    }

    public void startTracking() {
        // Thread.start may be called once; a second call throws IllegalThreadStateException.
        thread.start();
    }

    public void stopTracking() {
        thread.stopRunning();
    }

    /**
     * Swaps the two bytes, e.g. 0x1234 becomes 0x3412.
     */
    public static short convertShort(short i) {

        return (short) (((i << 8) & 0xFFFF) | ((i >> 8) & 0xFF));
    }

    /**
     * Reverses the four bytes, e.g. 0x12345678 becomes 0x78563412; DataInputStream reads
     * big-endian, so this yields the values stored in reverse byte order.
     */
    public static final int convertInt(int i) {

        return (i << 24) | (i >>> 24) | ((i << 8) & 0xFF0000)
                | ((i >> 8) & 0xFF00);
    }

    class GPSSource {

        private String resourceName;

        private long startTime;

        private long endTime;

        private DataInputStream din;

        private boolean gotOneFix;

        public GPSSource(String resourceName, long startTime, long endTime) {
            this.resourceName = resourceName;
            this.startTime = startTime;
            this.endTime = endTime;
            din = openDataResource();
        }

        /**
         * Returns null when opening fails; getNextFix then returns null.
         */
        public DataInputStream openDataResource() {
            DataInputStream din = null;

            try {

                InputStream in;

                if (resourceName.startsWith("/sdcard")) {
                    in = new FileInputStream(new File(resourceName));
                } else {
                    in = context.getAssets().open(resourceName);
                }

                din = new DataInputStream(in);
            } catch (IOException e) {
                Nimlog.printStackTrace(e);
            }
            return din;
        }

        /**
         * Indexes 0 to 31 map through the table; a negative byte or anything larger gives -2.
         */
        private double decodeUnc(byte b) {
            double val = -2;
            if (b >= 0 && b < UNC_DECODE_TABLE.length) {
                val = UNC_DECODE_TABLE[b];
            }
            return val;
        }

        public String getName() {
            return resourceName + " " + startTime + "->" + endTime;
        }

        /**
         * Reads one 32-byte record: four ints, three shorts, two bytes, a short, four bytes and a
         * short. Only the fields shown are used.
         */
        public Location getNextFix() {

            long gpsTime = -1;
            double heading = -1;
            double speed = -1;

            double lat = INVALID_LATLON;

            double lon = INVALID_LATLON;

            double alt = -1;

            Location location = null;

            while (true) {
                if (din == null) {
                    return null;
                }
                try {

                    gpsTime = convertInt(din.readInt());

                    // second time field, unused
                    din.readInt();

                    lat = convertInt(din.readInt());

                    lon = convertInt(din.readInt());

                    alt = convertShort(din.readShort());

                    heading = convertShort(din.readShort());

                    speed = convertShort(din.readShort());

                    // velocity uncertainty index, unused
                    din.readByte();

                    int horizelocityUncIdx = din.readByte();

                    // altitude uncertainty, heading uncertainty, quality,
                    // record validity, checksum, mask and vertical
                    // uncertainty are skipped
                    din.readShort();

                    din.readByte();

                    din.readByte();

                    din.readByte();

                    din.readByte();

                    din.readShort();

                    gotOneFix = true;

                    location = new Location("emul");
                    // Leap seconds and timezone offset are both passed as 0.
                    location.setTime(getJavaTimeFromGPSTime(gpsTime,

                    0, 0));

                    location.setLatitude(lat * ANGLE_SCALE);

                    location.setLongitude(lon * ANGLE_SCALE);

                    // Accuracy receives the index decoded to meters.
                    location.setAccuracy((float) decodeUnc((byte) horizelocityUncIdx));

                    // Altitude is used unscaled.
                    location.setAltitude(alt);

                    location.setBearing((float) (heading * HEADING_SCALE));

                    location.setSpeed((float) (speed * SPEED_SCALE));

                    break;

                } catch (IOException e) {

                    // An end-of-file error after at least one record means reopen, pause 1 s and
                    // read again; with no record since the last open (an empty or unreadable
                    // file), null is returned.
                    if (gotOneFix == true) {
                        // end of file reached: restart from the beginning
                        try {
                            din.close();
                        } catch (IOException e2) {
                        }
                        din = openDataResource();
                        gotOneFix = false;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                        }
                    } else {

                        location = null;
                        break;
                    }

                }
            }

            return location;

        }

    }

    class EmulateThread extends Thread {

        /**
         * Set when run begins; isRunning reports whether run has started.
         */
        private boolean running = false;

        /**
         * Volatile, so a stopRunning call from another thread is seen by the loop.
         */
        private volatile boolean stopFlag = false;

        public EmulateThread() {

        }

        /**
         * The listener also gets null when no fix can be read. The flag is checked only after each
         * sleep, so stopping can take up to GPS_INTERVAL ms; an interrupt is logged and the loop
         * goes on.
         */
        @Override
        public void run() {
            running = true;

            while (stopFlag == false) {

                Location location = gpsSource.getNextFix();

                listener.onGetGPSFixEvent(location);

                try {
                    Thread.sleep(GPS_INTERVAL);
                } catch (InterruptedException e) {
                    Nimlog.printStackTrace(e);
                }

            }
        }

        public boolean isRunning() {
            return (running);
        }

        synchronized public void stopRunning() {
            stopFlag = true;
        }
    }

    private String mSourceName;

    public String getSourceName() {
        return mSourceName;
    }

    public interface EmulateGPSListener {
        void onGetGPSFixEvent(Location location);
    }
}
