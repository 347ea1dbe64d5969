/*
 * Data sink that also takes a source type byte and accepted traffic announcements.
 */
package ltk.sdk;

public interface ConfigSink extends DataSink
{
    void setSourceType(byte sourceId);
    void accept(TrafficAnnouncement accepted);
}
