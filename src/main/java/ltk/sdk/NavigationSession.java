package ltk.sdk;

/** The navigation session a NavigationState belongs to. */
public interface NavigationSession {
}
