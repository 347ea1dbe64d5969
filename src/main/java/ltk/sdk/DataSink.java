package ltk.sdk;

/** Something that takes data in (ConfigSink). */
public interface DataSink {
}
