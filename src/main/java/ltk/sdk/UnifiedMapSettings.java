package ltk.sdk;

/** The settings the unified map configuration is built with. */
public interface UnifiedMapSettings {
    String getLanguage();

    String getRootPath();

    ProviderInfo getProviderInfo(String layerType);
}
