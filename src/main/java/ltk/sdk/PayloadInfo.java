package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/**
 * Data that an analytics event carries (a detail, a record, a traffic message): it gives the
 * element that EventLog puts into the event.
 */
public interface PayloadInfo {

    XmlNode toElement();
}
