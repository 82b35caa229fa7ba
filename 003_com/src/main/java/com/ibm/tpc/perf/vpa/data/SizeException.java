package com.ibm.tpc.perf.vpa.data;

/**
 * Base of the exceptions that report a volume size request the free spaces cannot meet. It keeps
 * the requested minimum and maximum sizes, the recommended size and the ids of the ranks (or LSSes)
 * that were looked at; the subclasses add the per-rank figures.
 */
public class SizeException extends Exception {

    private long lMinSize;
    private long lMaxSize;
    private long lRecommended;
    private String[] astrRankIds;

    public SizeException(long lMinSize, long lMaxSize, long lRecommended,
        String[] astrRankIds, String strMsg) {
        super(strMsg);
        this.lMinSize = lMinSize;
        this.lMaxSize = lMaxSize;
        this.lRecommended = lRecommended;
        this.astrRankIds = (astrRankIds == null ? new String[0] : astrRankIds.clone());
    }

    public long getMinSize() { return lMinSize; }

    public long getMaxSize() { return lMaxSize; }

    public long getRecommendedSize() { return lRecommended; }

    public int getNumberOfRanks() {
        return astrRankIds.length;
    }

    public String getRankId(int iIdx) {
        return astrRankIds[iIdx];
    }

    // serial version uid
    static final long serialVersionUID = 5172690349125713391L;
}
