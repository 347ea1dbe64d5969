/*
 * Gives callers one shared entry point for feature checks and feature status listeners, backed by
 * the FeatureManager of a stored LTKContext. getInstance lazily creates the single instance, and
 * initLTKContext must run before the listener and query methods, which otherwise throw
 * NullPointerException. On the first context set, a static SubscriptionControl is created with
 * this manager and registered as the FeatureManager's subscription provider.
 * notifySubscriptionUpdate forwards to that control.
 */
package com.evridor.billing;

import com.evridor.common.FeatureManager;
import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.common.FeatureStatusListener;
import com.evridor.common.LTKContext;

public class FeatureListManager {

    private static FeatureListManager mInstance;
    private LTKContext mContext;
    /**
     * Static and created at most once, so a later initLTKContext with another context keeps the
     * provider registered on the first one.
     */
    private static SubscriptionControl mSubscriptionCtrl;

    private FeatureListManager(){
        // On a fresh instance mContext is still null, so this call does nothing and the control is
        // first created by initLTKContext.
        initSubscriptionControl();
    }

    public static FeatureListManager getInstance() {

        if (mInstance == null) {
            mInstance = new FeatureListManager();
        }
        return mInstance;
    }

    private void initSubscriptionControl(){
        if (mSubscriptionCtrl == null && mContext != null){
            mSubscriptionCtrl = new SubscriptionControl(this);
            FeatureManager fm = FeatureManager.getFeatureManager(mContext);
            fm.setSubscriptionProvider(mSubscriptionCtrl);
        }
    }

    public void addFeatureStatusListener(FeatureStatusListener aListener) {
        if (mContext == null) {
            throw new NullPointerException("LTKContext have not been initialized yet");
        }
        FeatureManager fm = FeatureManager.getFeatureManager(mContext);
        fm.addFeatureStatusListener(aListener);
    }

    /**
     * Resolves the code by its exact name, so the string must match a FeatureCode constant.
     */
    public FeatureCode getFeatureCode(String aStrCode) {
        return FeatureCode.valueOf(aStrCode);
    }

    public void initLTKContext(LTKContext aContext) {

        if (mInstance == null) {
            throw new NullPointerException("instance have not been initialized yet");
        }
        mInstance.mContext = aContext;

        if (mSubscriptionCtrl == null){
            initSubscriptionControl();
        }
    }

    public boolean isFeatureSupported(FeatureCode aFeatureCode) {
        if (mContext == null) {
            throw new NullPointerException("LTKContext have not been initialized yet");
        }
        FeatureManager fm = FeatureManager.getFeatureManager(mContext);
        return fm.isSupported(aFeatureCode);
    }

    /**
     * Use this method to notify subscription related data has been update
     */
    public void notifySubscriptionUpdate(){
        // If called before initLTKContext, no control exists yet and the update is dropped
        // silently.
        if (mSubscriptionCtrl != null){
            mSubscriptionCtrl.onSubscriptionUpdated();
        }
    }

    public void removeFeatureStatusListener(FeatureStatusListener aListener) {
        if (mContext == null) {
            throw new NullPointerException("LTKContext have not been initialized yet");
        }
        FeatureManager fm = FeatureManager.getFeatureManager(mContext);
        fm.removeFeatureStatusListener(aListener);
    }

}
