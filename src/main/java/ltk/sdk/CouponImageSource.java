package ltk.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An image the server sent: its bytes, decoded on demand. */
public class CouponImageSource {
    private final byte[] data;

    public CouponImageSource(byte[] data) {
        this.data = data;
    }

    /** The decoded image, or null when there are no bytes or they don't decode. */
    public Bitmap getImageData() {
        if (data == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
