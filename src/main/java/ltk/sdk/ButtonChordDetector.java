/*
 * Turns button presses and releases into events for an EventSink. A press of button 2 that comes
 * within 200 ms after the last press of button 1 becomes a ChordEvent. Any other press of button
 * 2, and every release, sends a ButtonEvent built from the mask of buttons still held. Presses of
 * other buttons only update the state.
 */
package ltk.sdk;

class ButtonChordDetector implements ButtonListener {
    private static final long CLICK_WINDOW_MS = 200L;
    /**
     * Last press time for buttons 0 to 2, where -1 means never pressed. The check below treats any
     * value at or below zero as no earlier press of button 1.
     */
    private final long[] pressTimes = new long[]{-1L, -1L, -1L};
    private int buttonMask = 0;

    ButtonChordDetector() {
    }

    @Override
    public void onButtonDown(EventSink sink, int button) {
        this.buttonMask |= button;
        if(button >= 0 && button < this.pressTimes.length) {
            this.pressTimes[button] = System.currentTimeMillis();
        }
        if(button == 2) {
            if(this.pressTimes[1] <= 0L) {
                sink.dispatch(ButtonEvent.fromMask(this.buttonMask));
            } else {
                long delay;
                // Example: button 1 pressed at 1000 ms and button 2 at 1150 ms gives a delay of
                // 150, inside the window, so a chord is sent. A delay of 250 sends a plain
                // ButtonEvent.
                if((delay = this.pressTimes[2] - this.pressTimes[1]) >= 0L && delay <= CLICK_WINDOW_MS) {
                    sink.dispatch(new ChordEvent());
                } else {
                    sink.dispatch(ButtonEvent.fromMask(this.buttonMask));
                }
            }
        }

    }

    @Override
    public void onButtonUp(EventSink sink, int button) {
        this.buttonMask &= ~button;
        sink.dispatch(ButtonEvent.fromMask(this.buttonMask));
    }
}
