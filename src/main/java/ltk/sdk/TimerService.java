package ltk.sdk;

/**
 * The platform's timer service (as PlatformAccess hands it out).
 */
public interface TimerService {
}
