package com.jalnetec.util.xml;

/** An element lacks the attribute or child that a reader asked for, or holds it in another form. */
public class XmlException extends IllegalArgumentException {
    public XmlException(String message) {
        super(message);
    }
}
