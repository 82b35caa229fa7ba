/*
 * Base for threshold report rows. At construction it copies a component id, the column values and
 * the interval length from PdGenericData. Subclasses read those columns by index to implement
 * compareTo.
 */
package com.ibm.tpc.perf.thresholdreport;

import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.stats.PdGenericData;

public abstract class ThresholdData implements Comparable {

	protected ComponentId compId = null;
	protected Object[] data = null;
    //the length of the interval that this data represents
    protected int iIntervalLength = 0;
		
	public abstract int compareTo(Object obj);

	public ThresholdData(PdGenericData data){
		this.compId = data.getComponentId();
		this.data = data.getColumnValues();
        this.iIntervalLength = data.getIntervalLength();
	}
	
	public ComponentId getComponentId(){
		return compId;
	}
}
