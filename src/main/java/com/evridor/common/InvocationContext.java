package com.evridor.common;

import com.evridor.common.data.Coordinates;

/**
 * Tells the server where a request came from: the module, the screen, the source of the input and
 * how it was invoked, with an optional point. It is copied into the analytics and route requests.
 */
public class InvocationContext {

    private String sourceModule;
    private String screenId;
    private String inputSource;
    private String invocationMethod;
    private Coordinates point;

    public InvocationContext() {
    }

    public InvocationContext(String sourceModule, String screenId, String inputSource,
            String invocationMethod) {
        this.sourceModule = sourceModule;
        this.screenId = screenId;
        this.inputSource = inputSource;
        this.invocationMethod = invocationMethod;
    }

    public String getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(String sourceModule) {
        this.sourceModule = sourceModule;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getInputSource() {
        return inputSource;
    }

    public void setInputSource(String inputSource) {
        this.inputSource = inputSource;
    }

    public String getInvocationMethod() {
        return invocationMethod;
    }

    public void setInvocationMethod(String invocationMethod) {
        this.invocationMethod = invocationMethod;
    }

    public Coordinates getPoint() {
        return point;
    }

    public void setPoint(Coordinates point) {
        this.point = point;
    }
}
