package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Per-pool statistics with an optional filesystem id and an optional node id.
 */
public class PdSmpSonasPoolStats extends PdSonasCoreStats {

    private ComponentId cidFs;
    private ComponentId cidNode;
    private long lBytesRead;
    private long lBytesWritten;

	private static final long serialVersionUID = 9021562779056859939L;

	/**
     * Constructor Method
     */
    public PdSmpSonasPoolStats()
    {
        super();
        cidFs = null;
        cidNode = null;
    }

    /**
     * Constructor that takes the component, time, interval length, and the total bytes read and written.
     *
     */
	public PdSmpSonasPoolStats(PerfTimestamp ptsTime, int iIntervalLen,
			ComponentId cidComp, ComponentId cidFsId, ComponentId cidNodeId, long lTotalBytesRead, long lTotalBytesWritten)
	{
		super(ptsTime, iIntervalLen, cidComp, lTotalBytesRead, lTotalBytesWritten);
        setFsId(cidFsId);
        setNodeId(cidNodeId);
	}
	
	/**
	 * Copy constructor.
	 *
	 * @param pd
	 */
	public PdSmpSonasPoolStats(PdSmpSonasPoolStats pd) 
	{
		super(pd);
        // Both ids are cloned so the copy shares neither with its source; the byte fields are
        // copied too.
        cidFs = pd.cidFs == null ? null : (ComponentId) pd.cidFs.clone();
        cidNode = pd.cidNode == null ? null : (ComponentId) pd.cidNode.clone();
        lBytesRead = pd.lBytesRead;
        lBytesWritten = pd.lBytesWritten;
	}

    /*
     * (non-Javadoc)
     * @see com.ibm.tpc.perf.stats.PdBspStatsData#isIdentical(java.lang.Object)
     */
    public boolean isIdentical(Object pdObj)
    {
    	// Each optional id matches only when both are null or both are equal; one null and one
    	// non-null never match.
    	return (pdObj instanceof PdSmpSonasPoolStats && ((PdSmpSonasPoolStats) pdObj).getCompId().equals(this.getCompId()) &&
    			 (cidFs == null && ((PdSmpSonasPoolStats) pdObj).cidFs == null || cidFs != null && ((PdSmpSonasPoolStats) pdObj).cidFs != null && cidFs.equals(((PdSmpSonasPoolStats) pdObj).cidFs)) &&
    			 (cidNode == null && ((PdSmpSonasPoolStats) pdObj).cidNode == null || cidNode != null && ((PdSmpSonasPoolStats) pdObj).cidNode != null && cidNode.equals(((PdSmpSonasPoolStats) pdObj).cidNode)) &&
    			 ((PdSmpSonasPoolStats) pdObj).getTime().equals(this.getTime()) &&
    			 ((PdSmpSonasPoolStats) pdObj).getIntervalLen() == this.getIntervalLen()); 
    }

    /**
     * Returns the filesystem id, the same value as getFsId.
     */
    public ComponentId getAlternateCompId()
    {
        return cidFs;
    }

    public final ComponentId getFsId()
    {
        return cidFs;
    }

    public final ComponentId getNodeId()
    {
        return cidNode;
    }

    /**
     * Stores the given reference without cloning it.
     */
    public synchronized void setFsId(ComponentId cidNewId)
    {
    	cidFs = cidNewId; 
    }

    public synchronized void setNodeId(ComponentId cidNewId)
    {
    	cidNode = cidNewId; 
    }

	/**
	 * @return the lBytesRead
	 */
	public long getlBytesRead() {
		return lBytesRead;
	}

	/**
	 * @param lBytesRead the lBytesRead to set
	 */
	public void setlBytesRead(long lBytesRead) {
		this.lBytesRead = lBytesRead;
	}

	/**
	 * @return the lBytesWritten
	 */
	public long getlBytesWritten() {
		return lBytesWritten;
	}

	/**
	 * @param lBytesWritten the lBytesWritten to set
	 */
	public void setlBytesWritten(long lBytesWritten) {
		this.lBytesWritten = lBytesWritten;
	}
}
