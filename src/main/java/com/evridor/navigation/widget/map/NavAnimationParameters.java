package com.evridor.navigation.widget.map;

/**
 * Holder for animation settings. Motion and acceleration types are int codes from the constants
 * below, but the constructor and setters accept any int.
 */
public class NavAnimationParameters {

    /**
     * Acceleration codes are LINEAR 0, DECELERATION 1 and ACCELERATION 2.
     */
    public static final int ACCELERATION_ACCELERATION = 2;

    public static final int ACCELERATION_DECELERATION = 1;

    // the acceleration type of the animation.
    public static final int ACCELERATION_LINEAR = 0;

    /**
     * Motion codes are PARABOLA 0, LOG 1 and LINEAR 2. MOTION_LINEAR is 2 while
     * ACCELERATION_LINEAR is 0, so the two sets must not be swapped.
     */
    public static final int MOTION_LINEAR = 2;

    public static final int MOTION_LOG = 1;

    // the motion type of the animation.
    public static final int MOTION_PARABOLA = 0;

    // the animation id
    private int animationId = 0;

    // the acceleration type of the animation.
    private int accelerationType;
    
    // the duration of the animation.
    private int duration;

    // the motion type of the animation.
    private int motionType;

    // the interpolation count of the animation.
    private int interpolationCount;

    /**
     * Constructor for animation parameters
     * @param motionType - the motion type of the animation.
     * @param accelerationType - the acceleration type of the animation.
     * @param duration - the duration of the animation.
     * @param interpolationCount - the interpolation count of the animation.
     */
    public NavAnimationParameters(int motionType, int accelerationType,
            int duration, int interpolationCount) {
        // animationId is not a constructor argument. It stays 0 until setAnimationId is called.
        super();
        this.motionType = motionType;
        this.accelerationType = accelerationType;
        this.duration = duration;
        this.interpolationCount = interpolationCount;
    }

    /**
     * Returns the code as stored, with no check that it is one of the ACCELERATION_ constants.
     */
    public int getAccelerationType() {
        return accelerationType;
    }

    /**
     * @return the animationId
     */
    public int getAnimationId() {
        return animationId;
    }

    /**
     * @return the duration
     */
    public int getDuration() {
        return duration;
    }

    /**
     * @return the interpolationCount
     */
    public int getInterpolationCount() {
        return interpolationCount;
    }

    /**
     * @return the motionType
     */
    public int getMotionType() {
        return motionType;
    }

    /**
     * @param accelerationType the accelerationType to set
     */
    public void setAccelerationType(int accelerationType) {
        this.accelerationType = accelerationType;
    }

    /**
     * @param animationId the animationId to set
     */
    public void setAnimationId(int animationId) {
        this.animationId = animationId;
    }

    /**
     * @param duration the duration to set
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * @param interpolationCount the interpolationCount to set
     */
    public void setInterpolationCount(int interpolationCount) {
        this.interpolationCount = interpolationCount;
    }

    /**
     * @param motionType the motionType to set
     */
    public void setMotionType(int motionType) {
        this.motionType = motionType;
    }
}
