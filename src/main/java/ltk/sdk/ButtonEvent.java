package ltk.sdk;

/** The buttons held down, as a mask of their numbers. */
public class ButtonEvent {
    private final int mask;

    protected ButtonEvent(int mask) {
        this.mask = mask;
    }

    public static ButtonEvent fromMask(int mask) {
        return new ButtonEvent(mask);
    }

    public int getMask() {
        return mask;
    }
}
