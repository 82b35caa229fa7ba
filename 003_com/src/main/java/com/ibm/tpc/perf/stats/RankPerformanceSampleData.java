/*
 * Pairs a rank performance result with a rank samples result in a mutable holder that callers fill
 * and read through independent getters and setters.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSamplesResult;

/**
 * Holds a rank performance result together with its rank samples result.
 *
 */
public class RankPerformanceSampleData 
{
	/**
	 * Both fields stay null until their setters run, so either getter can return null.
	 */
	private NIRankPerformanceResult rankPerformanceResult;
	private NIRankSamplesResult rankSampleResult;
	
	public NIRankPerformanceResult getRankPerformanceResult() {
		return rankPerformanceResult;
	}
	public void setRankPerformanceResult(
			NIRankPerformanceResult rankPerformanceResult) {
		this.rankPerformanceResult = rankPerformanceResult;
	}
	public NIRankSamplesResult getRankSampleResult() {
		return rankSampleResult;
	}
	/**
	 * Stores the given reference as is, null included, without copying it.
	 */
	public void setRankSampleResult(NIRankSamplesResult rankSampleResult) {
		this.rankSampleResult = rankSampleResult;
	}
}
