/*
 * Builds an analytics element for an error: the code and message are taken from the exception when
 * the event is made, the optional details can be set afterwards in any order, and toElement reads
 * whatever is set at the time it is called.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * An error the application met, logged as an "app-error-event": the error code and message of
 * its NBException and the details the caller adds. Unset details are left out.
 */
public class AppErrorEvent {

    private final int errorCode;
    private final String message;
    private String detailedCode;
    private String detailedDescription;
    private String gpsFixType;
    private String gpsMode;
    private String host;

    /**
     * The exception must not be null; its code and message are copied here, so later changes to it
     * are not seen.
     */
    public AppErrorEvent(NBException exception) {
        this.errorCode = exception.getErrorCode();
        this.message = exception.getMessage();
    }

    public void setDetailedCode(String detailedCode) {
        this.detailedCode = detailedCode;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public void setGpsFixType(String gpsFixType) {
        this.gpsFixType = gpsFixType;
    }

    public void setGpsMode(String gpsMode) {
        this.gpsMode = gpsMode;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Each call builds a new element, so details set after a call show up only in later calls.
     */
    public XmlNode toElement() {
        XmlNode element = new XmlNode("app-error-event");
        // The code is always written, even when it is 0; every other child is written only when
        // its value is non-null.
        ElementUtil.setInt(element, "code", errorCode);
        // getMessage may return null, in which case no message child is written.
        if (message != null) {
            ElementUtil.setString(element, "message", message);
        }
        if (detailedCode != null) {
            ElementUtil.setString(element, "detailed-code", detailedCode);
        }
        if (detailedDescription != null) {
            ElementUtil.setString(element, "detailed-description", detailedDescription);
        }
        if (gpsFixType != null) {
            ElementUtil.setString(element, "gps-fix-type", gpsFixType);
        }
        if (gpsMode != null) {
            ElementUtil.setString(element, "gps-mode", gpsMode);
        }
        if (host != null) {
            ElementUtil.setString(element, "host", host);
        }
        return element;
    }
}
