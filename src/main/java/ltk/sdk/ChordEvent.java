package ltk.sdk;

/** Buttons 1 and 2 pressed together (2 within a click window after 1). */
public class ChordEvent extends ButtonEvent {
    public ChordEvent() {
        super(1 | 2);
    }
}
