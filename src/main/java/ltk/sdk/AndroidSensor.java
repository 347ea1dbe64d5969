/*
 * Holds the platform SensorManager, looked up once from the context at construction.
 */
package ltk.sdk;

import android.content.Context;
import android.hardware.SensorManager;

import com.jalnetec.pal.services.SensorService;

/** The device's sensors, through Android's SensorManager. */
class AndroidSensor implements SensorService {
    private final SensorManager manager;

    AndroidSensor(Context context) {
        manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }
}
