package ltk.sdk;

/** The platform's HTTP connector. */
class AndroidHttpClient implements HttpConnector {
}
