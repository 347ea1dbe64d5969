package com.jalnetec.nb.search;

/**
 * Plan ID's for the search service.
 * 
 */
public interface PremiumPlanIds {

    /**
     * Premium plan ID
     */
    public final static String CARRIER_PREMIUM = "vzw-premium";

    /**
     * Premium plan ID
     */
    public final static String MOTOR_CLUB_PREMIUM = "aaa-premium";
    
    /**
     * Standard plan ID
     */
    public final static String STANDARD_PLAN = "atlasbook-standard";
}
