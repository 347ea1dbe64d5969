package ltk.sdk;

/**
 * Share event carried as a share-event element. It can be read from a reply, built as a query
 * element, or written as an XML string. Any field may be null.
 */
public class ShareEvent {
    private String signature;
    private Long channel;
    private String subject;
    private String body;
    /**
     * This is read from the analytics-event-place child in fromElement.
     */
    private AnalyticsEvent place;
    private String url;
    private String urlText;

    /**
     * Returns null for a null source. channel is set only when the attribute is present, so an
     * absent channel stays null.
     */
    public static ShareEvent fromElement(com.jalnetec.protocol.ReplyElement source) {
        if (source == null)
            return null;

        ShareEvent result = new ShareEvent();

        result.setPlace(AnalyticsEvent.fromElement(com.jalnetec.protocol.attr.ElementUtil.getChild(source, "analytics-event-place")));
        result.setBody(com.jalnetec.protocol.attr.StringAttr.get(source, "body"));

        // channel is uint32 and is held in a Long, because values up to 4294967295 exceed
        // Integer.MAX_VALUE.
        if (source.hasAttribute("channel"))
            result.setChannel(new Long(com.jalnetec.protocol.attr.Uint32Attr.get(source, "channel")));

        result.setSignature(com.jalnetec.protocol.attr.StringAttr.get(source, "signature"));
        result.setSubject(com.jalnetec.protocol.attr.StringAttr.get(source, "subject"));
        result.setUrl(com.jalnetec.protocol.attr.StringAttr.get(source, "url"));
        result.setUrlText(com.jalnetec.protocol.attr.StringAttr.get(source, "url-text"));

        return result;
    }

    public AnalyticsEvent getPlace() {
        return this.place;
    }

    public void setChannel(Long long1) {
        this.channel = long1;
    }

    public void setBody(String string) {
        this.body = string;
    }

    public void setPlace(AnalyticsEvent analyticsEvent) {
        this.place = analyticsEvent;
    }

    public String getBody() {
        return this.body;
    }

    public void setSignature(String string) {
        this.signature = string;
    }

    public Long getChannel() {
        return this.channel;
    }

    public void setSubject(String string) {
        this.subject = string;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setUrl(String string) {
        this.url = string;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setUrlText(String string) {
        this.urlText = string;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUrlText() {
        return this.urlText;
    }

    /**
     * Only non-null fields are written, and the place child is added before the attributes.
     */
    public com.jalnetec.protocol.QueryElement toElement() {
        com.jalnetec.protocol.QueryElement shareEvent = new com.jalnetec.protocol.QueryElement("share-event");

        if (this.place != null)
            shareEvent.addChild(this.place.toElement());

        if (this.body != null)
            com.jalnetec.protocol.attr.StringAttr.set(shareEvent, "body", this.body);

        if (this.channel != null)
            com.jalnetec.protocol.attr.Uint32Attr.set(shareEvent, "channel", this.channel.longValue());

        if (this.signature != null)
            com.jalnetec.protocol.attr.StringAttr.set(shareEvent, "signature", this.signature);

        if (this.subject != null)
            com.jalnetec.protocol.attr.StringAttr.set(shareEvent, "subject", this.subject);

        if (this.url != null)
            com.jalnetec.protocol.attr.StringAttr.set(shareEvent, "url", this.url);

        if (this.urlText != null)
            com.jalnetec.protocol.attr.StringAttr.set(shareEvent, "url-text", this.urlText);

        return shareEvent;
    }

    /**
     * Unlike toElement, this always writes body, signature, subject, url and url-text, as empty
     * elements when null. channel is left out when null, and place is appended last.
     */
    public String toXmlString() {
        StringBuffer string = new StringBuffer();

        string.append("<share-event attribute=\"false\">");
        if (body != null) {
            string.append("<body attribute=\"true\" type=\"string\">").append(body).append("</body>");
        } else {
            string.append("<body attribute=\"true\" type=\"string\">").append("").append("</body>");
        }

        if (channel != null)
            string.append("<channel attribute=\"true\" type=\"uint32\">").append(channel.longValue()).append("</channel>");

        if (signature != null) {
            string.append("<signature attribute=\"true\" type=\"string\">").append(signature).append("</signature>");
        } else {
            string.append("<signature attribute=\"true\" type=\"string\">").append("").append("</signature>");
        }

        if (subject != null) {
            string.append("<subject attribute=\"true\" type=\"string\">").append(subject).append("</subject>");
        } else {
            string.append("<subject attribute=\"true\" type=\"string\">").append("").append("</subject>");
        }

        if (url != null) {
            string.append("<url attribute=\"true\" type=\"string\">").append(url).append("</url>");
        } else {
            string.append("<url attribute=\"true\" type=\"string\">").append("").append("</url>");
        }

        if (urlText != null) {
            string.append("<url-text attribute=\"true\" type=\"string\">").append(urlText).append("</url-text>");
        } else {
            string.append("<url-text attribute=\"true\" type=\"string\">").append("").append("</url-text>");
        }

        if (place != null)
            string.append(place.toXmlString());

        string.append("</share-event>");

        return string.toString();
    }
}
