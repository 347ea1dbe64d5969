package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** What a map-tile source query asks for, as its query element. */
public interface MapTileSourceParameters {
    XmlNode toElement();
}
