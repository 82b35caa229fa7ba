/*
 * Size exception that reports per-LSS data rather than per-rank data. The LSS ids are passed in
 * the superclass's rank-id slot together with an empty rank data array, and nine columns of
 * figures per LSS are kept here.
 */
package com.ibm.tpc.perf.vpa.data;

public class LssCapExhaustedException extends MaxSizeTooSmallException {

    private long[][] alLssData;

    public LssCapExhaustedException(long lMinSize, long lMaxSize, 
        long lRecommended, String[] astrLssIds, long[][] alLssInfo, 
        String strMsg) {
        // With long[0][], the superclass rank data has no rows, so the rank-based getters are
        // overridden here to return 0 or null or to read this class's own array.
        super(lMinSize, lMaxSize, lRecommended, astrLssIds, new long[0][],
              strMsg);
        this.alLssData = alLssInfo.clone();
    }

    /**
     * Returns 0 and is separate from the overload getNumberOfRanks(int), which reads column 0 of
     * one LSS row.
     */
    public int getNumberOfRanks() { return 0; }
    
    public String getRankId(int iIdx) { return null; }

    public long getVolSpaceTooLarge(int iIdx) { return 0; }

    public int getNumberOfLss() {
        return alLssData.length;
    }

    public String getLssId(int iIdx) {
        // Goes past this class's own getRankId, which returns null, to the inherited version that
        // received the LSS ids at construction.
        return super.getRankId(iIdx);
    }

    public long getNumberOfRanks(int iIdx) {
        return alLssData[iIdx][0];
    }

    public long getUnusedVolAddrs(int iIdx) {
        return alLssData[iIdx][1];
    }

    public long getTotalFreeSpace(int iIdx) {
        // Column indices are shifted by two from MaxSizeTooSmallException because columns 0 and 1
        // hold the rank count and unused volume addresses; column 6 holds free space too large
        // instead of volume space too large.
        return alLssData[iIdx][2];
    }

    public long getTotalVolSpace(int iIdx) {
        return alLssData[iIdx][3];
    }

    public long getAllocatableFreeSpace(int iIdx) {
        return alLssData[iIdx][4];
    }

    public long getAssignableVolSpace(int iIdx) {
        return alLssData[iIdx][5];
    }

    public long getFreeSpaceTooLarge(int iIdx) {
        return alLssData[iIdx][6];
    }

    public long getNextLargestSpace(int iIdx) {
        return alLssData[iIdx][7];
    }

    public long getLargestSpace(int iIdx) {
        return alLssData[iIdx][8];
    }

    // serial version uid
    static final long serialVersionUID = 6261814818287882423L;
}
