package ltk.sdk;

public interface GridItem {
}
