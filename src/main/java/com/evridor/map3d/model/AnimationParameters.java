package com.evridor.map3d.model;

/**
 *
 * This class represents parameters for an animation.
 * This object contains the necessary information, such as animation duration and acceleration type, to animate a movement between two coordinates. 
 */
public class AnimationParameters {

    /**
     * Accelerating animation.
     */
    public static final int ACCELERATION_ACCELERATION = 2;

    /**
     * Decelerating animation.
     */
    public static final int ACCELERATION_DECELERATION = 1;

    /**
     * The animation moves with the same speed from the beginning to the end.
     */
    public static final int ACCELERATION_LINEAR = 0;

    /**
     * Holds one of the ACCELERATION_ constants. Neither the constructor nor the setter checks the
     * value, so any int is stored as given.
     */
    private int accelerationType;

    /**
     * Stays 0 unless animationId(int) is called.
     */
    private int animationId = 0;

    private int duration;

    /**
     * The duration is in milliseconds and is stored unchecked, so zero or negative values pass
     * through to whatever reads them.
     */
    public AnimationParameters(int accelerationType, int duration) {
        this.accelerationType = accelerationType;
        this.duration = duration;
    }

    /**
     * Sets the animation ID. 
     * 
     * @param animationId the new animation ID.
     * @return animation parameters instance itself.
     * @category Set
     */
    public AnimationParameters animationId(int animationId) {
        // Unlike the void setters, this returns the instance so it can be chained after
        // construction, e.g. new AnimationParameters(ACCELERATION_LINEAR, 500).animationId(7).
        this.animationId = animationId;
        return this;
    }

    /**
     * Returns the acceleration type of the animation.
     * 
     * @return the acceleration type of the animation.
     * @category Get
     */
    public int getAccelerationType() {
        return accelerationType;
    }

    /**
     * Returns the animation ID. Return 0 by default.
     * 
     * @return the animation ID.
     * @category Get
     */
    public int getAnimationId() {
        return animationId;
    }

    /**
     * Returns the duration of the animation in milliseconds.
     * 
     * @return the duration of the animation in milliseconds.
     * @category Get
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Sets the acceleration type of the animation: ACCELERATION_LINEAR, ACCELERATION_DECELERATION or ACCELERATION_ACCELERATION.
     * 
     * @param accelerationType the acceleration type of the animation.
     * @category Set
     */
    public void setAccelerationType(int accelerationType) {
        this.accelerationType = accelerationType;
    }

    /**
     * Sets the duration of the animation in milliseconds.
     * 
     * @param duration the duration of the animation in milliseconds.
     * @category Set
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

}
