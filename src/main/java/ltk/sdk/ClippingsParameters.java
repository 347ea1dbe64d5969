package ltk.sdk;

/** What a get-existing-clippings request asks for: the filter and the largest image size wanted. */
public interface ClippingsParameters {
    FilterOptions getFilter();

    int getMaxImageSize();
}
