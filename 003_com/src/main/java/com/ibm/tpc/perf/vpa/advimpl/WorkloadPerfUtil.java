package com.ibm.tpc.perf.vpa.advimpl;

import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;

/******************************************************************************
 * Performance attribute helper class - an extension of the schema class.
 * Adds a helper for translating amount of disk capacity to requisite transfer
 * rate for that capacity as well as other asset/perf conversions.
 ******************************************************************************/
public class WorkloadPerfUtil extends Planner_WorkloadProfile
{
	/**
	 * @param wpdObj workload profile to copy
	 */
	public WorkloadPerfUtil(Planner_WorkloadProfile wpdObj){
		super(wpdObj);
	}

	// store the in-scope perf attributes derived from the arrays capacity
	private double dRdMissIops = -1,dWrMissMbps = -1, dRdMissMbps=-1,dWrHitIops=-1,dRdHitIops=-1,
	dSeqWrMbps=-1, dSeqRdMbps=-1, dXferRate=-1, dWrMissIops=-1;

	/**
	 * @return wrHit percent = 100 - WriteDestagePercent
	 */
	public short getWriteCacheHitPerc(){
		// For example, a destage percent of 30 gives a write hit percent of 70.
		return (short)(100 - getWriteDestagePerc());
	}
	
	/**
	 * @return rdMiss percent = 100 - ReadCacheHitPercent
	 */
	public short getReadCacheMissPerc(){
		return (short)(100 - getReadCacheHitPerc()); 
	}
	
	/**
	 * @return wrMiss percent = WriteDestagePercent
	 */
	public short getWriteCacheMissPerc(){
		return getWriteDestagePerc();
	}
	
	/*
	 *  Two percentages, RandReadPerc and ReadCacheHit% => Read Cache Hit IOPS/MBPS
	 */
	 
	/**
	 * @return calculated value of the transfer rate for the workload's xfer size.
	 * total workload MBPS uses a denominator of 1E3, but the asset capacity
	 * uses base 10 results in the multiple being applied twice to produce E6
	 * result for total capacity which ends up in MBPS
	 */
	public double getTransferRate(long lLunSize){
		// The rate is computed once and cached, so later changes to the profile are not reflected.
		// The -1 sentinel only works while the computed value is non-negative.
		if (dXferRate < 0)
			dXferRate = getIoDemand() * getAverageTransferSize() / 1.0E3;
		// For example, demand 2 and transfer size 8 give a cached value of 0.016, and a size of
		// 1000 returns 0.016.
		return dXferRate * lLunSize/ 1.0E3;
	}
	/**
	 * @return calculated value of the Sequential Read MBPS for the workload's xfer size.
	 * multiples have to bring us from a factor of 1E3 to a factor of 1E6 for MBPS
	 */
	public double getSeqRdMbps(long lLunSize){
		if (dSeqRdMbps < 0){
			// Passing 1000 cancels the final /1E3 in getTransferRate, which gives the unscaled
			// cached rate.
			dSeqRdMbps = getTransferRate(1000) * getSequentialReadPerc()/100.0;
		}
		return dSeqRdMbps * lLunSize/ 1.0E3;
	}
	/**
	 * @return calculated value of the Sequential Write MBPS for the workload's xfer size.
	 * multiples have to bring us from a factor of 1E3 to a factor of 1E6 for MBPS
	 */
	public double getSeqWrMbps(long lLunSize){
		if (dSeqWrMbps < 0){
			dSeqWrMbps = getTransferRate(1000)*getSequentialWritePerc()/100.0;
		}
		return dSeqWrMbps * lLunSize/ 1.0E3;
	}

	/**
	 * returns the value of the Cache Read Hit IOPS for the given capacity.
	 */
	public double getRdHitIops(long lLunSize){
		if (dRdHitIops < 0){
			// Read hits are random reads times the hit fraction. For example, demand 1000 with 50%
			// random reads and a 40% hit rate gives 200 before size scaling.
			dRdHitIops = getIoDemand() * getRandomReadPerc() / 100.0 * getReadCacheHitPerc()/100.0;
		}
		return dRdHitIops * lLunSize/ 1.0E3;
	}
	/**
	 * returns calculated value of the Cache Write Hit IOPS for the given capacity.
	 */
	public double getWrHitIops(long lLunSize){
		if (dWrHitIops < 0){
			// The write hit percent comes from 100 minus the destage percent.
			dWrHitIops = getIoDemand() * getRandomWritePerc() / 100.0 *getWriteCacheHitPerc()/100.0;
		}
		return dWrHitIops * lLunSize/ 1.0E3;
	}
	
	/**
	 * this one depends upon the workload's transfer rate only for the MISSes.
	 * multiples have to bring us from a factor of 1E3 to a factor of 1E6 for MBPS
	 */
	public double getRdMissMbps(long lLunSize){
		if (dRdMissMbps < 0){
			// Like the other values, this is cached once per instance behind the -1 sentinel.
			dRdMissMbps = getTransferRate(1000) * getRandomReadPerc() /100.0 * getReadCacheMissPerc()/100.0;
		}
		return dRdMissMbps * lLunSize/ 1.0E3;
	}
	
	/**
	 * this one depends upon the workload's transfer rate only for the MISSes.
	 * multiples have to bring us from a factor of 1E3 to a factor of 1E6 for MBPS
	 */
	public double getWrMissMbps(long lLunSize){
		if (dWrMissMbps < 0){
			dWrMissMbps = getTransferRate(1000) * getRandomWritePerc() /100.0 * getWriteCacheMissPerc()/100.0;
		}
		return dWrMissMbps * lLunSize/ 1.0E3;
	}
	
	/**
	 * Counts random read misses as random reads times (100 - read hit percent), scaled by
	 * lLunSize/1000.
	 */
	public double getRdMissIops(long lLunSize){
		if (dRdMissIops < 0){
			dRdMissIops = getIoDemand() * getRandomReadPerc() /100.0 * getReadCacheMissPerc()/100.0;
		}
		return dRdMissIops * lLunSize/ 1.0E3;
	}

	/**
	 * Counts random write misses using the destage percent as the miss percent, scaled by
	 * lLunSize/1000.
	 */
	public double getWrMissIops(long lLunSize){
		if (dWrMissIops < 0){
			dWrMissIops = getIoDemand() * getRandomWritePerc() /100.0 * getWriteCacheMissPerc()/100.0;
		}
		return dWrMissIops * lLunSize/ 1.0E3;
	}
}
