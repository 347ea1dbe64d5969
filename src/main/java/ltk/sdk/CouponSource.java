package ltk.sdk;

import java.util.Vector;

/**
 * What a coupon tells: its texts, id, dates (seconds since 1970), discount, values, code, deal
 * page, availability and acquisition rules and images.
 */
public interface CouponSource {
    String getTitle();

    String getDescription();

    String getConditions();

    String getId();

    long getExpirationDate();

    long getStartDate();

    int getDiscountType();

    double getDiscountValue();

    double getBuyValue();

    double getListValue();

    String getCouponCode();

    String getDealUrl();

    String getCurrency();

    Vector getAvailabilityRules();

    Vector getAcquisitionRules();

    ImageSet getImageUrls();
}
