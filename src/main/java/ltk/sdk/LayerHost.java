package ltk.sdk;

public interface LayerHost {
}
