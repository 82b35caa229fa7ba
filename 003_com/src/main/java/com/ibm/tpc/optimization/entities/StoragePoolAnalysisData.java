/*
 * Caches, for one pool, the performance data before and after simulated changes, together with the
 * original and projected available capacity. Scoring code can then read both states without
 * recomputing them. Utilization values are the scores of the PerformanceData objects held here.
 */
package com.ibm.tpc.optimization.entities;

import com.ibm.tpc.optimization.modeling.entities.PerformanceData;

/**
 * This class is used give access to later scoring methods the calculated 
 * initial pool data and projected pool data (based on simulated SV 
 * migrations/co-locations) so that these are not re-calculated multiple times 
 * for the same StoragePoolAnalysisData object.
 */
public class StoragePoolAnalysisData {
	private int poolID = -1;
	private PerformanceData originalPerformanceData = null;
	private PerformanceData projectedPerformanceData = null;
	
	/**
	 * Capacities start at 0 and neither constructor sets them, so callers must set them
	 * explicitly.
	 */
	private long originalAvailableCapacity = 0;
	private long projectedAvailableCapacity = 0;

	/**
	 * Both fields point at the same PerformanceData. Projected utilization therefore equals the
	 * original until setProjectedPerformanceData swaps in a different object.
	 */
	public StoragePoolAnalysisData( int poolID, PerformanceData currentPerformanceData ) {
		this.poolID = poolID;
		
		originalPerformanceData = currentPerformanceData;
		projectedPerformanceData = currentPerformanceData;
	}
	
	public StoragePoolAnalysisData( int poolID, PerformanceData currentPerformanceData,
			PerformanceData projectedPerformanceData ) {
		this.poolID = poolID;
		originalPerformanceData = currentPerformanceData;
		this.projectedPerformanceData = projectedPerformanceData;
	}

	/**
	 * Throws NullPointerException if the performance data given to the constructor was null.
	 */
	public double getOriginalUtilizationMaxValue() {
		return originalPerformanceData.getScore();
	}

	public double getProjectedUtilizationValue() {
		return projectedPerformanceData.getScore();
	}

	public long getOriginalAvailableCapacity() {
		return originalAvailableCapacity;
	}

	public void setOriginalAvailableCapacity( long originalAvailableCapacity ) {
		this.originalAvailableCapacity = originalAvailableCapacity;
	}

	public long getProjectedAvailableCapacity() {
		return projectedAvailableCapacity;
	}

	public void setProjectedAvailableCapacity( long projectedAvailableCapacity ) {
		this.projectedAvailableCapacity = projectedAvailableCapacity;
	}

	public int getPoolID() {
		return poolID;
	}

	public PerformanceData getProjectedPerformanceData() {
		return projectedPerformanceData;
	}
	
	public PerformanceData getOriginaPerformanceData() {
		return originalPerformanceData;
	}

	public void setProjectedPerformanceData( PerformanceData projectedPerformanceData ) {
		this.projectedPerformanceData = projectedPerformanceData;
	}
}//end StoragePoolAnalysisData class
