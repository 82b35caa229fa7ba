package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Carries per-cluster client and operation counters in addition to the shared byte totals.
 */
public class PdSmpSonasClusterStats extends PdSonasCoreStats {
	
	private long lClntRecd;
	private long lClntSend;
	private long lClstrReadOper;
	private long lClstrWriteOper;
	private long lClstrOpenOper;
	private long lClstrCloseOper;
	private long lClstrCreateOper;
	private long lClstrDelOper;
	private long lClstrReadLat;
	private long lClstrWriteLat;
	private long lClstrOpenLat;
	private long lClstrCloseLat;
	private long lClstrCreateLat;
	private long lClstrDelLat;
	private long lClstrRead;
	private long lClstrWrite;
	
	private static final long serialVersionUID = 5769489696332666210L;

	/**
     * Default constructor.
     */
    public PdSmpSonasClusterStats()
    {
        super();
    }

    /**
     * Constructor that takes the component, time, interval length, and all relevant counts.
     *
     */
	public PdSmpSonasClusterStats(PerfTimestamp ptsTime, int iIntervalLen,
			ComponentId cidComp, long lTotalBytesRead, long lTotalBytesWritten,
			long lClntRecd, long lClntSend, long lClstrRead, long lClstrWrite, long lClstrReadOper,
			long lClstrWriteOper, long lClstrOpenOper, long lClstrCloseOper,
			long lClstrCreateOper, long lClstrDelOper, long lClstrReadLat,
			long lClstrWriteLat, long lClstrOpenLat, long lClstrCloseLat,
			long lClstrCreateLat, long lClstrDelLat)
	{
		// The byte totals go to the parent; every remaining count is stored in this class only.
		super(ptsTime, iIntervalLen, cidComp, lTotalBytesRead,
				lTotalBytesWritten);
		this.lClntRecd = lClntRecd;
		this.lClntSend = lClntSend;
		this.lClstrReadOper = lClstrReadOper;
		this.lClstrWriteOper = lClstrWriteOper;
		this.lClstrOpenOper = lClstrOpenOper;
		this.lClstrCloseOper = lClstrCloseOper;
		this.lClstrCreateOper = lClstrCreateOper;
		this.lClstrDelOper = lClstrDelOper;
		this.lClstrReadLat = lClstrReadLat;
		this.lClstrWriteLat = lClstrWriteLat;
		this.lClstrOpenLat = lClstrOpenLat;
		this.lClstrCloseLat = lClstrCloseLat;
		this.lClstrCreateLat = lClstrCreateLat;
		this.lClstrDelLat = lClstrDelLat;
		this.lClstrRead = lClstrRead;
		this.lClstrWrite = lClstrWrite;
	}
	
	/**
	 * Copy constructor.
	 *
	 * @param pd
	 */
	public PdSmpSonasClusterStats(PdSmpSonasClusterStats pd) 
	{
		// The parent state and every cluster counter are copied.
		super(pd);
		this.lClntRecd = pd.lClntRecd;
		this.lClntSend = pd.lClntSend;
		this.lClstrReadOper = pd.lClstrReadOper;
		this.lClstrWriteOper = pd.lClstrWriteOper;
		this.lClstrOpenOper = pd.lClstrOpenOper;
		this.lClstrCloseOper = pd.lClstrCloseOper;
		this.lClstrCreateOper = pd.lClstrCreateOper;
		this.lClstrDelOper = pd.lClstrDelOper;
		this.lClstrReadLat = pd.lClstrReadLat;
		this.lClstrWriteLat = pd.lClstrWriteLat;
		this.lClstrOpenLat = pd.lClstrOpenLat;
		this.lClstrCloseLat = pd.lClstrCloseLat;
		this.lClstrCreateLat = pd.lClstrCreateLat;
		this.lClstrDelLat = pd.lClstrDelLat;
		this.lClstrRead = pd.lClstrRead;
		this.lClstrWrite = pd.lClstrWrite;
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isEmpty()
	 */
    public boolean isEmpty()
    {
        // Adds no test of its own, so a sample with only cluster counters set can still count as
        // empty.
        return (
               super.isEmpty()
               );
    }
    
	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isValid(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
    public boolean isValid(PdPerfStatsData pdRef) 
    {
        // Applies only the parent checks; the cluster counters are never compared.
        return (super.isValid(pdRef));
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.tpc.perf.stats.PdBspStatsData#isIdentical(java.lang.Object)
     */
    public boolean isIdentical(Object pdObj)
    {
    	// Identity depends only on component, time and interval length; counter values are
    	// ignored.
    	return (pdObj instanceof PdSmpSonasClusterStats && ((PdSmpSonasClusterStats) pdObj).getCompId().equals(this.getCompId()) &&
    			 			((PdSmpSonasClusterStats) pdObj).getTime().equals(this.getTime()) &&
    			 			((PdSmpSonasClusterStats) pdObj).getIntervalLen() == this.getIntervalLen()); 
    }

	/**
	 * @return the lClntRecd
	 */
	public long getlClntRecd() {
		return lClntRecd;
	}

	/**
	 * @param lClntRecd the lClntRecd to set
	 */
	public void setlClntRecd(long lClntRecd) {
		this.lClntRecd = lClntRecd;
	}

	/**
	 * @return the lClntSend
	 */
	public long getlClntSend() {
		return lClntSend;
	}

	/**
	 * @param lClntSend the lClntSend to set
	 */
	public void setlClntSend(long lClntSend) {
		this.lClntSend = lClntSend;
	}

	/**
	 * @return the lClstrReadOper
	 */
	public long getlClstrReadOper() {
		return lClstrReadOper;
	}

	/**
	 * @param lClstrReadOper the lClstrReadOper to set
	 */
	public void setlClstrReadOper(long lClstrReadOper) {
		this.lClstrReadOper = lClstrReadOper;
	}

	/**
	 * @return the lClstrWriteOper
	 */
	public long getlClstrWriteOper() {
		return lClstrWriteOper;
	}

	/**
	 * @param lClstrWriteOper the lClstrWriteOper to set
	 */
	public void setlClstrWriteOper(long lClstrWriteOper) {
		this.lClstrWriteOper = lClstrWriteOper;
	}

	/**
	 * @return the lClstrOpenOper
	 */
	public long getlClstrOpenOper() {
		return lClstrOpenOper;
	}

	/**
	 * @param lClstrOpenOper the lClstrOpenOper to set
	 */
	public void setlClstrOpenOper(long lClstrOpenOper) {
		this.lClstrOpenOper = lClstrOpenOper;
	}

	/**
	 * @return the lClstrCloseOper
	 */
	public long getlClstrCloseOper() {
		return lClstrCloseOper;
	}

	/**
	 * @param lClstrCloseOper the lClstrCloseOper to set
	 */
	public void setlClstrCloseOper(long lClstrCloseOper) {
		this.lClstrCloseOper = lClstrCloseOper;
	}

	/**
	 * @return the lClstrCreateOper
	 */
	public long getlClstrCreateOper() {
		return lClstrCreateOper;
	}

	/**
	 * @param lClstrCreateOper the lClstrCreateOper to set
	 */
	public void setlClstrCreateOper(long lClstrCreateOper) {
		this.lClstrCreateOper = lClstrCreateOper;
	}

	/**
	 * @return the lClstrDelOper
	 */
	public long getlClstrDelOper() {
		return lClstrDelOper;
	}

	/**
	 * @param lClstrDelOper the lClstrDelOper to set
	 */
	public void setlClstrDelOper(long lClstrDelOper) {
		this.lClstrDelOper = lClstrDelOper;
	}

	/**
	 * @return the lClstrReadLat
	 */
	public long getlClstrReadLat() {
		return lClstrReadLat;
	}

	/**
	 * @param lClstrReadLat the lClstrReadLat to set
	 */
	public void setlClstrReadLat(long lClstrReadLat) {
		this.lClstrReadLat = lClstrReadLat;
	}

	/**
	 * @return the lClstrWriteLat
	 */
	public long getlClstrWriteLat() {
		return lClstrWriteLat;
	}

	/**
	 * @param lClstrWriteLat the lClstrWriteLat to set
	 */
	public void setlClstrWriteLat(long lClstrWriteLat) {
		this.lClstrWriteLat = lClstrWriteLat;
	}

	/**
	 * @return the lClstrOpenLat
	 */
	public long getlClstrOpenLat() {
		return lClstrOpenLat;
	}

	/**
	 * @param lClstrOpenLat the lClstrOpenLat to set
	 */
	public void setlClstrOpenLat(long lClstrOpenLat) {
		this.lClstrOpenLat = lClstrOpenLat;
	}

	/**
	 * @return the lClstrCloseLat
	 */
	public long getlClstrCloseLat() {
		return lClstrCloseLat;
	}

	/**
	 * @param lClstrCloseLat the lClstrCloseLat to set
	 */
	public void setlClstrCloseLat(long lClstrCloseLat) {
		this.lClstrCloseLat = lClstrCloseLat;
	}

	/**
	 * @return the lClstrCreateLat
	 */
	public long getlClstrCreateLat() {
		return lClstrCreateLat;
	}

	/**
	 * @param lClstrCreateLat the lClstrCreateLat to set
	 */
	public void setlClstrCreateLat(long lClstrCreateLat) {
		this.lClstrCreateLat = lClstrCreateLat;
	}

	/**
	 * @return the lClstrDelLat
	 */
	public long getlClstrDelLat() {
		return lClstrDelLat;
	}

	/**
	 * @param lClstrDelLat the lClstrDelLat to set
	 */
	public void setlClstrDelLat(long lClstrDelLat) {
		this.lClstrDelLat = lClstrDelLat;
	}

	/**
	 * @return the lClstrRead
	 */
	public long getlClstrRead() {
		return lClstrRead;
	}

	/**
	 * @param lClstrRead the lClstrRead to set
	 */
	public void setlClstrRead(long lClstrRead) {
		this.lClstrRead = lClstrRead;
	}

	/**
	 * @return the lClstrWrite
	 */
	public long getlClstrWrite() {
		return lClstrWrite;
	}

	/**
	 * @param lClstrWrite the lClstrWrite to set
	 */
	public void setlClstrWrite(long lClstrWrite) {
		this.lClstrWrite = lClstrWrite;
	}
	
	

}
