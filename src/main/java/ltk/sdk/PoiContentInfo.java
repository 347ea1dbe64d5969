package ltk.sdk;

import com.jalnetec.nb.data.FormattedTextList;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.ExtraInfo;
import com.jalnetec.nb.search.PoiDetails;

import java.util.Vector;

/**
 * The details of a place read from its poi-content element: the detail pairs, the overall rating,
 * tagline, premium icon, formatted address, the provider cookies, and the premium-placement and
 * enhanced-poi flags of its proxmatch.
 */
public class PoiContentInfo implements PoiDetails {
    private String id;
    private final Vector pairs = new Vector();
    private FormattedTextList formattedText;
    private boolean rated;
    private float averageRating;
    private int ratingCount;
    private String tagline;
    private byte[] icon;
    private ExtraInfo goldenCookie;
    private ExtraInfo placeEventCookie;
    private boolean premiumPlacement;
    private boolean enhancedPoi;
    private boolean hasExtendedDetails;

    public void setId(String id) {
        this.id = id;
    }

    public void setEnhancedPoi(boolean enhancedPoi) {
        this.enhancedPoi = enhancedPoi;
    }

    public void setPremiumPlacement(boolean premiumPlacement) {
        this.premiumPlacement = premiumPlacement;
    }

    public void setFormattedText(FormattedTextList formattedText) {
        this.formattedText = formattedText;
    }

    public void addPair(Pair pair) {
        pairs.addElement(pair);
    }

    public void setRated(boolean rated) {
        this.rated = rated;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public void setGoldenCookie(ExtraInfo goldenCookie) {
        this.goldenCookie = goldenCookie;
    }

    public void setPlaceEventCookie(ExtraInfo placeEventCookie) {
        this.placeEventCookie = placeEventCookie;
    }

    public void setHasExtendedDetails(boolean hasExtendedDetails) {
        this.hasExtendedDetails = hasExtendedDetails;
    }

    @Override
    public Pair getDataPair(int index) {
        return (Pair) pairs.elementAt(index);
    }

    @Override
    public int getDataPairCount() {
        return pairs.size();
    }

    /** @return the value of the first pair with this key, or null */
    @Override
    public String getDataValue(String key) {
        for (int i = 0; i < pairs.size(); i++) {
            Pair p = (Pair) pairs.elementAt(i);
            if (key.equals(p.getKey())) {
                return p.getValue();
            }
        }
        return null;
    }

    /** @return the values of every pair with this key, in reply order */
    @Override
    public Vector getValues(String key) {
        Vector values = new Vector();
        for (int i = 0; i < pairs.size(); i++) {
            Pair p = (Pair) pairs.elementAt(i);
            if (key.equals(p.getKey())) {
                values.addElement(p.getValue());
            }
        }
        return values;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public byte[] getPremiumIcon() {
        return icon;
    }

    @Override
    public String getTagline() {
        return tagline;
    }

    @Override
    public boolean hasRating() {
        return rated;
    }

    /** @return the place-event cookie, or null */
    @Override
    public ExtraInfo getPrimaryExtra() {
        return placeEventCookie;
    }

    /** @return the golden cookie of a premium placement: its provider and landing page, or null */
    @Override
    public ExtraInfo getSecondaryExtra() {
        return goldenCookie;
    }

    @Override
    public boolean isEnhancedPOI() {
        return enhancedPoi;
    }

    @Override
    public boolean isPremiumPOI() {
        return premiumPlacement;
    }

    /** True when the content carries the place's formatted address. */
    @Override
    public boolean hasLocation() {
        return formattedText != null;
    }

    @Override
    public FormattedTextList getPoiAddress() {
        return formattedText;
    }

    /** @return the average rating, or null when the content has no overall rating */
    @Override
    public Float getRatingValue() {
        return rated ? Float.valueOf(averageRating) : null;
    }

    /** @return the number of ratings, or null when the content has no overall rating */
    @Override
    public Integer getReviewCount() {
        return rated ? Integer.valueOf(ratingCount) : null;
    }
}
