package ltk.sdk;

/** What a reply reader needs from its session: the template library and progress reports. */
public interface TpsSession {
    /** The template that documents of this packet name are written against. */
    String[] getTemplate(String packetName);

    /** The whole template library. */
    String[] getTemplates();

    void notifyProgress(OperationResult result);
}
