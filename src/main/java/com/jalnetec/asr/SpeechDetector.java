package com.jalnetec.asr;

import com.jalnetec.pal.audio.AudioFrame;
import com.jalnetec.pal.audio.RecordingFormat;

import java.util.Vector;

import ltk.sdk.FftUtil;
import ltk.sdk.Logger;
import ltk.sdk.Logger2;
import ltk.sdk.ObjectPool;
import ltk.sdk.SpeechConfig;
import ltk.sdk.TaskExecutors;

/**
 * The speech detector who analyzes the audio chunks according to the setting in SpeechConfig.
 */
public class SpeechDetector {

    final SpeechListener listener;
    final SpeechConfig config;
    static Logger2 LOG = Logger.get(4194304L);

    /**
     * Spectra of the first window of chunks. They are kept only until the thresholds are built,
     * then emptied.
     */
    private Vector frames;
    private double scale;
    /**
     * Two entries: the level reported for near-silent chunks, and 0.0. Null when the format is
     * unsupported.
     */
    private double[] baseline;
    private final RecordingFormat format;

    boolean eosDetected;
    boolean bosDetected;
    /**
     * Non-speech chunks seen since the last speech chunk after BOS. ChunkTask compares it with
     * getChunkSize().
     */
    int possibleEosCount;

    //use below for energy calculation
    private double minNoiseAmplitude;
    /**
     * Sum of chunk levels in the current window. At each window boundary it becomes the window
     * average, then it is reset to 0.
     */
    private double frameSum;
    private double currentAmplitude;
    private boolean speechDetected;
    private int redetectionCount;
    /**
     * Set once speech has dropped. From then on, the ratio test must pass getConsecutiveCount()
     * times before speech is flagged again.
     */
    private boolean redetecting;

    //use below for thresholding
    private boolean thresholdReady;
    private double[] thresholds;
    private int aboveCount;
    private int belowCount;

    ObjectPool processor;

    private double toDecibels(int amplitude) {
        return 20.0 * Math.log10(amplitude / scale);
    }

    /**
     * Once notified that a new chunk is recorded, this method will:
     * <li>calculate the energy level of this chunk</li>
     * <li>update the overall statistics accordingly</li>
     * <li>use the updated statistics to detect if speech comes</li>
     * 
     * @param chunk
     * @return boolean: if speech is detected
     */
    final boolean detectByEnergy(AudioFrame chunk) {
        // Previous level, used below to decide whether speech has dropped.
        double lastAmplitude = currentAmplitude;
        currentAmplitude = computeEnergy(chunk);
        listener.onLevel(currentAmplitude, baseline);

        // With a window of 5 chunks, chunks 0-3 only add to the sum. Chunk 4 adds its level and
        // divides by 5, as do chunks 9, 14 and so on.
        if ((chunk.getIndex()+ 1) % getWindowSize() == 0) {
            frameSum = frameSum + currentAmplitude;
            frameSum = frameSum / getWindowSize();
            //update minNoiseAmp
            if (minNoiseAmplitude > frameSum)
            {
                minNoiseAmplitude = frameSum;
                LOG.debug("minNoiseAmplitude: " + minNoiseAmplitude);
            }
            frameSum = 0;
        }
        else
        {
            frameSum = frameSum + currentAmplitude;
        }

        // The ratio test is skipped while the noise floor is still 0.0, which also avoids dividing
        // by zero.
        if (minNoiseAmplitude != 0.0) {
            //detect speech
            if (speechDetected == false)
            {
                double SNd = currentAmplitude / minNoiseAmplitude;
                LOG.debug("SNd: " + SNd);
                if(SNd < config.getSpeechRatio())
                {
                    if(redetecting){
                        redetectionCount++;
                        LOG.debug("redetectionCount: " + redetectionCount);
                        // Failing chunks do not reset redetectionCount. It is cleared only when it
                        // reaches the count.
                        if(redetectionCount == config.getConsecutiveCount())
                        {
                            speechDetected = true;
                            redetectionCount = 0;
                        }
                    }
                    else
                    {
                        speechDetected = true;
                    }
                }
            }
            else
            {
                // Speech ends when the level falls below the midpoint of the previous level and
                // the noise floor. For example, previous 60 and floor 20 give a cut-off of 40.
                if (currentAmplitude < (lastAmplitude + minNoiseAmplitude) / 2.0)
                {
                    speechDetected = false;
                    redetecting = true;
                }

            }
        }

        LOG.debug("speechDetected: " + speechDetected);
        return speechDetected;
    }

    /**
     * Get the max length of a recording, as a number of chunks.
     */
    final int getMaxChunks() {
        // The quotient is truncated. For example, 10000 / 300 gives 33 chunks.
        return (int)(config.getMaxRecordingLength() / config.getChunkLength());
    }

    /**
     * Once notified that a new chunk is recorded, this method will:<li>collect the spectrum
     * of the first window of chunks and compute per-frequency thresholds from it</li><li>count
     * the frequencies of this chunk above their threshold</li><li>use that count to detect if
     * speech comes</li>
     * 
     * @param chunk
     * @return boolean: if speech is detected
     */
    final boolean detectByThreshold(AudioFrame chunk) {
        //calculate baseline for the first window_size chunks
        int windowSize = getWindowSize();
        // The first windowSize chunks only feed the baseline and return the previous state. The
        // next chunk builds the thresholds and is then analyzed itself.
        if ((frames.size() < windowSize) && (thresholdReady == false)) {
            //calculate the spectrum in the first several chunks
            frames.addElement(computeSpectrum(chunk));
        }
        else if ((frames.size() == windowSize) && (thresholdReady == false)) {
            //got the baseline!
            int n = ((double[])frames.firstElement()).length;

            // Mean and population standard deviation (divided by windowSize) are computed per
            // frequency bin across the window. Every spectrum is taken to have the first one's
            // length.
            double[] mean = new double[n];
            thresholds = new double[n];
            //baseline
            for (int i = 0; i < n; i++)
            {
                for (int j = 0; j < windowSize; j++)
                {
                    mean[i] = mean[i] + ((double[])frames.elementAt(j))[i];
                }
                mean[i] = mean[i] / windowSize;
            }
            double[] sd = new double[n];

            for (int i = 0; i < n; i++)
            {
                for (int j = 0; j < windowSize; j++)
                {
                    sd[i] += (((double[])frames.elementAt(j))[i] - mean[i]) *
                            (((double[])frames.elementAt(j))[i] - mean[i]);
                }
                sd[i] = Math.sqrt(sd[i] / windowSize);
            }
            for (int i = 0; i < n; i++)
            {
                // For example, a bin with mean 10 and sd 2 gets a threshold of 14.66.
                thresholds[i] = mean[i] + 2.33 * sd[i];
            }
            thresholdReady = true;
            // thresholdReady keeps the collecting branches from running again.
            frames.removeAllElements();
        }

        if (thresholdReady == true)
        {
            double[] spectrum = computeSpectrum(chunk);
            // An empty spectrum forces end of speech. The loop below then counts zero bins.
            if (spectrum.length == 0) {
                eosDetected = true;
            }
            //calculate the proportion of amplitudes above above threshold in each chunk
            int above_threshold = 0;
            // Later chunks must give spectra no longer than the window's, or thresholds[i] is out
            // of range.
            for (int i = 0; i < spectrum.length; i++)
            {
                if (spectrum[i] > thresholds[i])
                {
                    above_threshold++;
                }
            }
            // The level reported is the count of bins above threshold, with bounds 0 and the bin
            // count.
            listener.onLevel(above_threshold, new double[] {0, spectrum.length});
            LOG.debug("above_threshold: " + above_threshold);

            //check BOS - if at least F frequencies are above threshold for T consecutive frames, set BOS
            if (above_threshold >= config.getMinAboveThreshold())
            {
                // BOS and EOS each need getConsecutiveCount() chunks in a row. A chunk of the
                // other kind restarts the opposite run.
                belowCount = 0;
                aboveCount++;
                if (aboveCount == config.getConsecutiveCount())
                {
                    speechDetected = true;
                    aboveCount = 0;
                }
            }
            else
            {
                aboveCount = 0;
                belowCount++;

                //check EOS - if less than F frequencies are above threshold for T consecutive frames, set EOS
                if (belowCount == config.getConsecutiveCount())
                {
                    speechDetected = false;
                    belowCount = 0;
                }
            }
        }
        LOG.debug("speechDetected: " + speechDetected);
        return speechDetected;
    }

    /**
     * Get the length (in chunks) of the window used to collect the noise statistics.
     */
    final int getWindowSize() {
        // Integer division, e.g. 1000 / 200 gives 5. A result of 0 makes the modulo in
        // detectByEnergy throw ArithmeticException.
        return config.getWindowLength() / config.getChunkLength();
    }

    /**
     * Get the number of chunks without speech after which the end of speech is detected.
     */
    final int getChunkSize() {
        return config.getEndOfSpeechLength() / config.getChunkLength();
    }

    /**
     * Get the length (in chunks) of the pre-speech section of the recording.
     */
    final int getPreSpeechChunks() {
        return config.getPreSpeechLength() / config.getChunkLength();
    }

    /**
     * Only 16-bit mono audio of encoding 0 is supported.
     */
    private boolean isSupportedFormat() {
        // Audio in any other format is not analyzed (see processChunk).
        return format.getEncoding() == 0 && format.getBitsPerSample() == 16 && format.getChannels() == 1;
    }

    /**
     * Stop the speech detector asynchronously by adding a StopTask to the TaskExecutor.
     */
    public void scheduleStop() {
        // processor is null when the format is unsupported.
        if (this.processor != null) {
            this.processor.remove(new StopTask(this));
        }
    }

    /**
     * Analyze a block of recording audio data to detect the speech if any.
     * 
     * @param chunk the recording audio data
     */
    public void processChunk(AudioFrame chunk) {
        // Without analysis, the first chunk starts speech. A later chunk at or past getMaxChunks()
        // ends it, and chunks after that do nothing.
        if (!this.isSupportedFormat()) {
            if (!this.bosDetected) {
                this.bosDetected = true;
                this.listener.onSpeechBegin(chunk.getIndex());
            }
            else if (!this.eosDetected) {
                if (chunk.getIndex() >= getMaxChunks()) {
                    this.eosDetected = true;
                    this.listener.onSpeechEnd(chunk.getIndex());
                }
            }
        }
        else if (this.processor != null) {
            // processor is non-null here, since it is only left null for unsupported formats,
            // handled above.
            this.processor.contains(new ChunkTask(this, chunk));
        }
    }

    /**
     * Compute the spectrum of an audio chunk.
     * 
     * @param chunk
     * @return
     */
    private double[] computeSpectrum(AudioFrame chunk) {
        SampleReader reader = new SampleReader(chunk.getData(), chunk.getSize(), format.getBitsPerSample(), format.getChannels());
        // One slot per sample, e.g. 640 bytes of 16-bit audio give 320 samples.
        double[] spectrum = new double[chunk.getSize() / reader.getBytesPerSample()];
        if (Integer.bitCount(spectrum.length) != 1) {
            LOG.debug("Chunk length is not applicable for FFT!!!");
            return new double[0];
        }
        int sample;
        int ii = 0;
        // Stops at END_OF_DATA, so a trailing partial sample is never stored.
        while ((sample = reader.readSample()) != SampleReader.END_OF_DATA) {
            spectrum[ii++] = sample;
        }
        double[] fftspectrum = FftUtil.fft(spectrum);
        return FftUtil.magnitude(fftspectrum);
    }

    /**
     * Compute the energy level of an audio chunk.
     */
    private double computeEnergy(AudioFrame chunk) {
        SampleReader reader = new SampleReader(chunk.getData(), chunk.getSize(),
                this.format.getBitsPerSample(), this.format.getChannels());
        int sample;
        int energy = 0;
        int samples = 0;

        while ((sample = reader.readSample()) != SampleReader.END_OF_DATA) {
            energy += Math.abs(sample);
            samples++;
        }
        // Mean absolute sample with integer division, e.g. samples 3, -5 and 4 give 12 / 3 = 4. An
        // empty chunk or a mean of at most 1 returns baseline[0], and toDecibels is not called.
        return (samples == 0 || (energy / samples) <= 1 ? baseline[0] : this
                .toDecibels(energy / samples));
    }

    /**
     * Only 16-bit mono audio of encoding 0 is analyzed; other audio is passed through.
     * 
     * @param listener
     * @param format
     * @param config
     */
    public SpeechDetector(SpeechListener listener, RecordingFormat format, SpeechConfig config) {
        this.listener = listener;
        this.format = format;
        this.config = config;
        this.frames = new Vector();

        // scale, baseline and processor are only set for supported formats. They stay 0 or null
        // otherwise.
        if (this.isSupportedFormat()) {
            this.scale = Math.pow(2.0, (format.getBitsPerSample() - 1)) - 1.0;
            // we set 0 dB as 1 base amplitude unit
            this.baseline = new double[] {
                    this.toDecibels(1), 0.0
            };
            this.processor = TaskExecutors.create("Speech Processor");
            this.processor.clear();
        }
    }
}
