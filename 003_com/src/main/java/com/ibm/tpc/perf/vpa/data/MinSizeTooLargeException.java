/*
 * Counterpart of MaxSizeTooSmallException for a minimum that is too large. The first four per-rank
 * columns have the same meaning, followed by free and volume space too small, next smallest and
 * smallest space, eight columns in all.
 */
package com.ibm.tpc.perf.vpa.data;

public class MinSizeTooLargeException extends SizeException {

    private long[][] alData;

    public MinSizeTooLargeException(long lMinSize, long lMaxSize, 
        long lRecommended, String[] astrRankIds, long[][] alRankData, 
        String strMsg) {
        super(lMinSize, lMaxSize, lRecommended, astrRankIds, strMsg);
        // A shallow copy: the rows remain shared with the caller, and the iIdx given to each
        // getter picks one row, so an index past the last row or a row shorter than eight entries
        // throws ArrayIndexOutOfBoundsException.
        this.alData = alRankData.clone();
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
    
    public long getFreeSpaceTooSmall(int iIdx) {
        return alData[iIdx][4];
    }

    public long getVolSpaceTooSmall(int iIdx) {
        return alData[iIdx][5];
    }

    public long getNextSmallestSpace(int iIdx) {
        return alData[iIdx][6];
    }

    public long getSmallestSpace(int iIdx) {
        return alData[iIdx][7];
    }


    // serial version uid
    static final long serialVersionUID = 1738178370372366159L;
}
