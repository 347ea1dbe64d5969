package ltk.sdk;

public interface SearchResult3 {
}
