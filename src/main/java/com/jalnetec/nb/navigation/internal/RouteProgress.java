package com.jalnetec.nb.navigation.internal;

import com.jalnetec.nb.data.DirectionStep;

/** Where a navigation session is along its steps: the current step and its neighbours' indexes. */
public class RouteProgress {
    private int currentStepIndex;
    private int previousStepIndex;
    private int nextStepIndex;
    private DirectionStep currentStep;

    public void setCurrentStepIndex(int index) {
        currentStepIndex = index;
    }

    public void setPreviousStepIndex(int index) {
        previousStepIndex = index;
    }

    public void setNextStepIndex(int index) {
        nextStepIndex = index;
    }

    public void setCurrentStep(DirectionStep step) {
        currentStep = step;
    }
}
