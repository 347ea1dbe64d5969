package ltk.sdk;

/** The platform's timer service. */
class AndroidTimer implements TimerService {
}
