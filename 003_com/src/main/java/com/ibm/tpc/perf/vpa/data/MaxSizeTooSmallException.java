/*
 * Size exception that adds, for each rank, a row of seven figures read by index: total free, total
 * volume, allocatable free and assignable volume space, followed by volume space too large, next
 * largest and largest space.
 */
package com.ibm.tpc.perf.vpa.data;

public class MaxSizeTooSmallException extends SizeException {

    private long[][] alData;

    public MaxSizeTooSmallException(long lMinSize, long lMaxSize, 
        long lRecommended, String[] astrRankIds, long[][] alRankInfo,
        String strMsg) {
        super(lMinSize, lMaxSize, lRecommended, astrRankIds, strMsg);
        // Only the outer array is copied, so the rows stay shared with the caller; each row needs
        // at least seven entries, or the later getters throw ArrayIndexOutOfBoundsException.
        alData = alRankInfo.clone();
    }

    public long getTotalFreeSpace(int iIdx) {
        return alData[iIdx][0];
    }

    public long getTotalVolSpace(int iIdx) {
        return alData[iIdx][1];
    }

    public long getAllocatableFreeSpace(int iIdx) {
        return alData[iIdx][2];
    }

    public long getAssignableVolSpace(int iIdx) {
        return alData[iIdx][3];
    }

    public long getVolSpaceTooLarge(int iIdx) {
        return alData[iIdx][4];
    }

    public long getNextLargestSpace(int iIdx) {
        return alData[iIdx][5];
    }

    public long getLargestSpace(int iIdx) {
        return alData[iIdx][6];
    }

    // serial version uid
    static final long serialVersionUID = -72614867590085115L;
}
