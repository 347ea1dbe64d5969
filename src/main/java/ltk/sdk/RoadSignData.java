/*
 * Carries two road sign images, each as raw bytes with an information string beside it; the
 * constructor fixes all four values, and they are only read afterwards.
 */
package ltk.sdk;

/**
 * A road sign image of a maneuver, in landscape and portrait.
 */
public class RoadSignData {

    private final String signInformation;
    private final byte[] signData;
    private final String secondarySignInformation;
    private final byte[] secondarySignData;

    /**
     * The arrays are kept and returned as the same references, with no copy and no null check.
     */
    public RoadSignData(String signInformation, byte[] signData, String secondarySignInformation,
            byte[] secondarySignData) {
        this.signInformation = signInformation;
        this.signData = signData;
        this.secondarySignInformation = secondarySignInformation;
        this.secondarySignData = secondarySignData;
    }

    public String getSignInformation() {
        return signInformation;
    }

    public byte[] getSignData() {
        return signData;
    }

    public String getSecondarySignInformation() {
        return secondarySignInformation;
    }

    public byte[] getSecondarySignData() {
        return secondarySignData;
    }
}
