package ltk.sdk;

/** Handles the configuration that a ConfigHolder keeps. */
public interface ConfigHandler {
}
