package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.discovery.NullProgressLogger;

import java.util.Map;

/**
 * A SimpleStep has a reference to a single IStep, which is
 * called when the process(...) method is executed.
 * 
 */
public class SimpleStep extends AbstractDiscoverStep {
    
    /**
     * Starts as the null logger, so process never has to check for a missing logger.
     */
    protected IProgressLogger cProgressLogger = NullProgressLogger.NULL_LOGGER ;

    /**
     * the process method is a throughput method, which
     * passes the processing to the next element in the
     * chain.
     * 
     * @param pDiscoverRequest The discover request identifier
     * @param pParameters A Map of parameters for the process methods.
     * @return the result of the next step
     */
    public boolean process(String pDiscoverRequest, Map pParameters) throws Exception {
    	cProgressLogger.entry() ;
        boolean mStatus = processNext(pDiscoverRequest,pParameters);
        // complete is reported only when the next step succeeds. entry and exit are always paired,
        // unless processNext throws.
        if (mStatus) {
        	cProgressLogger.complete() ;
        }
    	cProgressLogger.exit() ;
        return mStatus;
    }
    
    public void setProgressLogger(IProgressLogger pProgressLogger) {
    	// A null argument brings back the null logger instead of leaving the field null.
    	cProgressLogger = (pProgressLogger != null ? pProgressLogger : NullProgressLogger.NULL_LOGGER) ;
    }
}
