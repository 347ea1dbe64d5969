package ltk.sdk;

/** The platform's log writer. */
class AndroidThreadManager implements LogWriter {
}
