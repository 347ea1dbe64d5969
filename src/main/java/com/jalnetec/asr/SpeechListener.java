package com.jalnetec.asr;

/**
 * The listener on speech events.
 */
public interface SpeechListener {

    /**
     * Notify the listener of the level of the last analyzed chunk.
     * 
     * @param level the level of the chunk
     * @param spectrum the lower and upper bound of the level
     */
    public void onLevel(double level, double[] spectrum);

    /**
     * This method is called when the user utters speech
     */
    public void onSpeechBegin(int chunkNum);

    /**
     * This method is called when the end of speech is detected.
     */
    public void onSpeechEnd(int chunkNum);

    /**
     * This method is called when no speech was detected in time and the detection stops.
     */
    public void onStop();
}
