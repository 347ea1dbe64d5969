package ltk.sdk;

/** The platform's session settings. */
class AndroidSessionSettings implements Settings {
}
