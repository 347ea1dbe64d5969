/*
 * Adapts a CouponImageSource to the LoadImageInformation interface. The constructor rejects a null
 * source, so later calls can read it without a check; getImage builds an Image that has the same
 * width and height as the source's image data.
 */
package ltk.sdk;

import com.evridor.common.data.Image;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.image.LoadImageInformation;

public class CouponImageInformation implements LoadImageInformation {

    private CouponImageSource couponImage = null;

    public CouponImageInformation(CouponImageSource couponImageHandle) {
        if (couponImageHandle == null) {
            throw new IllegalArgumentException("Passed reference cannot be null");
        }
        couponImage = couponImageHandle;
    }

    public Object getCouponImage() {
        return couponImage;
    }

    /*
     * Returns an Image built from the coupon image data.
     */
    @Override
    public Image getImage() {
       // Entry and exit of getImage are logged only when the flagSG switch is on, and only the
       // dimensions of the image data are carried into the result.
       if (NbiConfig.flagSG) NbiLogger.logNbiApiCall((byte) 0, "LoadImageInformationImpl.getImage()", "");
       if (couponImage.getImageData() == null) {
           throw new IllegalArgumentException("jccCouponImage is null!");
       }
       Image retImage = new Image(couponImage.getImageData().getWidth(), couponImage.getImageData().getHeight());
       if (NbiConfig.flagSG) NbiLogger.logNbiApiCall((byte) 1, "LoadImageInformationImpl.getImage()", "");
       return retImage;
    }

}
