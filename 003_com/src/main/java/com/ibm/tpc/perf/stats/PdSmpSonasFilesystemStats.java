package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Per-filesystem statistics that carry an optional node id.
 */
public class PdSmpSonasFilesystemStats extends PdSonasCoreStats {
	
	private ComponentId cidNode;
	private long lBytesRead;
	private long lBytesWritten;

	private static final long serialVersionUID = 4349742014737126657L;

	/**
     * Constructor Method
     */
    public PdSmpSonasFilesystemStats()
    {
        super();
        // The node id is optional; isIdentical treats two null node ids as equal.
        cidNode = null;
    }

    /**
     * Constructor that takes the component, time, interval length, and the total bytes read and written.
     *
     */
	public PdSmpSonasFilesystemStats(PerfTimestamp ptsTime, int iIntervalLen,
			ComponentId cidComp, ComponentId cidNodeId, long lTotalBytesRead, long lTotalBytesWritten)
	{
		super(ptsTime, iIntervalLen, cidComp, lTotalBytesRead, lTotalBytesWritten);
        setNodeId(cidNodeId);
	}
	
	/**
	 * Copy constructor.
	 *
	 * @param pd
	 */
	public PdSmpSonasFilesystemStats(PdSmpSonasFilesystemStats pd) 
	{
		super(pd);
        // The node id is cloned so the copy does not share it with its source; the byte fields are
        // copied too.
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
    	// Two null node ids match, but a null node id never matches a non-null one.
    	return (pdObj instanceof PdSmpSonasFilesystemStats && ((PdSmpSonasFilesystemStats) pdObj).getCompId().equals(this.getCompId()) &&
    			 (cidNode == null && ((PdSmpSonasFilesystemStats) pdObj).cidNode == null || cidNode != null && ((PdSmpSonasFilesystemStats) pdObj).cidNode != null && cidNode.equals(((PdSmpSonasFilesystemStats) pdObj).cidNode)) &&
    			 ((PdSmpSonasFilesystemStats) pdObj).getTime().equals(this.getTime()) &&
    			 ((PdSmpSonasFilesystemStats) pdObj).getIntervalLen() == this.getIntervalLen()); 
    }

    public final ComponentId getNodeId()
    {
        return cidNode;
    }

    /**
     * Stores the given reference without cloning it.
     */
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
