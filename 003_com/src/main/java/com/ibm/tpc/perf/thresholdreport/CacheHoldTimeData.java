/*
 * Estimates an average cache holding time from eleven Integer columns of one data row, the
 * interval length and a cache size given at construction. It then orders rows by that estimate.
 * The estimate is computed on the first call and reused after that, so compareTo and
 * getAverageCacheHoldingTime share one cached value.
 */
package com.ibm.tpc.perf.thresholdreport;

import com.ibm.tpc.perf.stats.PdGenericData;

public class CacheHoldTimeData extends ThresholdData {
	
	private static int READ_NRM_IO =         0;
	private static int WRITE_NRM_IO =        1;
	private static int READ_SEQ_IO =         2;
	private static int WRITE_SEQ_IO =        3;
	private static int READ_NRM_HITS =       4;
	private static int WRITE_NRM_HITS =      5;
	private static int READ_SEQ_HITS =       6;
	private static int WRITE_SEQ_HITS =      7;
	private static int RMR_IO =          8;
	private static int RMR_HITS =        9;
	private static int QUICK_WRITE_PROM = 10;
	
	/**
	 * The value -1 marks the estimate as not yet computed. Every computed result is 0 or more, so
	 * it is never recomputed.
	 */
	private int iAvgCacheHoldTime = -1;
	private long lCacheSize;
	
	public CacheHoldTimeData(PdGenericData data, long lCacheSize){
		super(data);
		this.lCacheSize = lCacheSize;
	}
	
	private long getTotalIos(){
		return ((Integer)data[READ_NRM_IO]).intValue() + ((Integer)data[WRITE_NRM_IO]).intValue() +
			   ((Integer)data[READ_SEQ_IO]).intValue() + ((Integer)data[WRITE_SEQ_IO]).intValue();
	}
	
	private long getTotalHits(){
		return ((Integer)data[READ_NRM_HITS]).intValue() + ((Integer)data[WRITE_NRM_HITS]).intValue() +
			   ((Integer)data[READ_SEQ_HITS]).intValue() + ((Integer)data[WRITE_SEQ_HITS]).intValue();
	}
	
	private int getRecModeReads(){
		return ((Integer)data[RMR_IO]).intValue();
	}
	
	private int getRecModeReadHits(){
		return ((Integer)data[RMR_HITS]).intValue();
	}
	
	private int getQuickWritePromotes(){
		return ((Integer)data[QUICK_WRITE_PROM]).intValue();
	}
		
	public int getAverageCacheHoldingTime(){
		if(iAvgCacheHoldTime < 0){
			iAvgCacheHoldTime = 0;
			// The track miss rate is the non-record-mode I/Os minus the non-record-mode hits. The
			// record miss rate is the record-mode read misses plus the quick write promotes. Both
			// are divided by the interval length.
			double dTrkMissRate = (getTotalIos() - getRecModeReads() - (getTotalHits() - getRecModeReadHits())) / (double)iIntervalLength;
			double dRecMissRate = (getRecModeReads() - getRecModeReadHits() + getQuickWritePromotes()) / (double)iIntervalLength;
			// If neither rate is positive, the estimate stays 0 and the division below is never
			// reached.
			if(dTrkMissRate > 0 || dRecMissRate > 0){
				// For example, lCacheSize 1000 with rates 10 and 5 gives 921600 / (400 + 60) =
				// 2003.48, which is cast down to 2003.
				iAvgCacheHoldTime = (int)((lCacheSize * 1024 * 0.9) / (dTrkMissRate * 40 + dRecMissRate * 12));
			}
		}
		return iAvgCacheHoldTime;
	}
		
	/**
	 * The difference is reduced to its sign rather than returned, so it cannot overflow; both
	 * come from the cached value, so each object is computed at most once.
	 */
	public int compareTo(Object obj) {
		CacheHoldTimeData other = (CacheHoldTimeData)obj;
		long diff = (long)this.getAverageCacheHoldingTime() - other.getAverageCacheHoldingTime();
		return  (diff > 0 ? 1 : (diff < 0 ? -1 : 0));
	}

}
