package com.ibm.tpc.perf.thresholdreport;

/**
 * Base for a fixed set of threshold types per device family; subclasses create the instances as
 * static constants.
 */
public abstract class ThreshType {
	//internal ID starts at 0 and counts up
    private int internalId;
    //threshold ID identifying the class of this threshold
    private int thresholdId;
    //list of counter types for the key counters that should be graphed for this threshold
    //and the interleaved report
    private short[] keyCounterTypes;
    //if true then the metric used for threshold comparisons will be an actual metric used in the
    //threshold chart view - if false then it won't be
    private boolean metricsUsed;
    //the type of component targeted by this threshold
    private short targetComponentType;
    
    /**
     * @return Returns the internalId.
     */
    public int getInternalId() {
        return internalId;
    }
    
    /**
     * @return Returns the threshold ID.
     */
    public int getThresholdId() {
        return thresholdId;
    }
	/**
	 * @return Returns the keyCounterTypes.
	 */
	public short[] getKeyCounterTypes() {
		// Returns the array held by the instance, not a copy, so callers that change it change the
		// shared constant.
		return keyCounterTypes;
	}
	public boolean isMetricsUsed() {
		return metricsUsed;
	}
	/**
	 * @return Returns the type of component targeted by this threshold.
	 */
	public short getTargetComponentType() {
		return targetComponentType;
	}
	
	/**
	 * internalId must be unique within a subclass and the ids must run from 0 with no gaps,
	 * because getAllThreshTypes looks them up by index.
	 */
	protected ThreshType(int internalId, int thresholdId, short targetComponentType, short[] keyCounterTypes, boolean metricsUsed){
        this.internalId = internalId;
        this.thresholdId = thresholdId;
        this.keyCounterTypes = keyCounterTypes;
        this.metricsUsed = metricsUsed;
        this.targetComponentType = targetComponentType;
	}
}
