/*
 * Local home for the workload profile entity; each create overload reaches the bean's matching
 * ejbCreate, and the finders return entities by String key or all of them.
 */
package com.ibm.tpc.perf.vpa.workload;

import com.ibm.tpc.perf.PerfActivityTime;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface for the workload profile CMP entity bean.
 */
public interface WorkloadProfileCmpHome extends EJBLocalHome {

	/**
	 * The bean fills in defaults: a 70/30 random read/write split, 50% read hits and destages, and
	 * custom set to true.
	 */
	WorkloadProfileCmp create(String strName)
		throws CreateException;
	
	/**
	 * The four read/write percentages must sum to 100, and all six must lie within 0–100;
	 * otherwise the bean throws IllegalArgumentException, not CreateException.
	 */
	WorkloadProfileCmp create(
        String strName,
        String strDesc,
        double dIoDemand,
        int    iAvgXferSize,
        short  sRandomReadPerc,
        short  sRandomWritePerc,
        short  sSeqReadPerc,
        short  sSeqWritePerc,
        short  sReadHitPerc,
        short  sWriteDestagePerc,
        int    iAvgCacheHoldTime,
        PerfActivityTime patPeakAct,
        boolean bCustom)
        throws CreateException;

	
	WorkloadProfileCmp findByPrimaryKey(String PK)
		throws FinderException;

	
	Collection findAll()
		throws FinderException;

	
}
