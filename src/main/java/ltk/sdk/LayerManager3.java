package ltk.sdk;

public interface LayerManager3 {
}
