package com.ibm.tpc.saas.request;

/**
 * Tells a collector to shut down.
 *  
 */
public class PoisonPillRequest extends BaseRequest {

    /**
     * Carries no fields; it is a BaseRequest whose class alone signals shutdown.
     */
    private static final long serialVersionUID = -6581175173998843423L;

}
