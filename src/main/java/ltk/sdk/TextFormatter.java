package ltk.sdk;

import com.evridor.common.data.MapLocation;
import com.evridor.common.util.LocationUtils;
import com.jalnetec.nb.data.MaterialInfo;
import com.jalnetec.nb.data.NavLocation;

/**
 * Turns the references of a styled text (a location, a text reference, a rich-text part) into the
 * text that is shown.
 */
public class TextFormatter {

    /** @return the address of the location, as {@link LocationUtils#formatLocation} writes it */
    public String formatLocation(NavLocation location) {
        return LocationUtils.formatLocation(new MapLocation(location));
    }

    public String formatMaterialInfo(MaterialInfo text) {
        return text.getText();
    }

    public String formatRichElement(RichElement element) {
        return element.getText();
    }
}
