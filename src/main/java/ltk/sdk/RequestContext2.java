package ltk.sdk;

/** The handle of one datastore request: running from start until its outcome releases it. */
public class RequestContext2 extends RunningRequest {
    static final Logger2 log = Logger.getLogger(0x8000000000000L);
}
