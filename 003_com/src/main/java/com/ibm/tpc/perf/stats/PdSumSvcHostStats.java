/*
 * Summary-level host statistics built on PdSumCoreVdiskStats, which supplies the vdisk counters.
 * This class adds a vdisk count and non-preferred-node I/O and KB counters. summarizeStats accepts
 * only PdAggSvcHostStats inputs: it first lets the superclass fold in the shared counters, then
 * sums the two non-preferred-node values and copies the vdisk count. Constructors that take no
 * counter values start both non-preferred-node counters at -1, which isEmpty treats like zero.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumSvcHostStats extends PdSumCoreVdiskStats {
    private short sNumVdisks;

    // Non-preferred node I/O count
	private double dNprfNodeIo;
	
    // Non-preferred node KB count
	private double dNprfNodeKb;

	/**
	 * Checked on deserialization; changing it makes previously serialized objects of this class
	 * unreadable.
	 */
	static final long serialVersionUID = 893280966535659072L;

	public PdSumSvcHostStats() {
        super();
        sNumVdisks = 0;
        // Starting both counters at -1 puts them below zero, which isEmpty counts as empty, just
        // like 0.
        dNprfNodeKb = -1;
        dNprfNodeIo = -1;
    }

	/**
	 * Constructs a PD_SUM_SVC_HOST_STATS data object using data based on the
     * specified parameters.
     *
     */
    public PdSumSvcHostStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
        super(ptsTime, iIntervalLen, cidComp);

        sNumVdisks = 0;
        dNprfNodeKb = -1;
        dNprfNodeIo = -1;

    }

    public PdSumSvcHostStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sZONE,
    		 short sSMPTIME, short sSMPNUM, 
    		 short sVdisks, double dRIO, double dWIO, double dRKB, double dWKB, double dRTM, double dWTM,
    		 int iRPEAK, int iWPEAK, double dGMIO, double dGMOLAP, double dGMTM,
    		 long lRSZ, long lWSZ, double dRTRK, double dWTRK, double dFAST, double dTHRU,
    		 double dFLSH, double dOFLW, double dPRESTG, double dDESTG, double dRHIT, double dPHIT,
    		 double dWHIT, double dHTIME, double dNPRFIO, double dNPRFKB) {

        // Everything except the vdisk count and the two non-preferred-node counters is handed to
        // the superclass. The setters below store those two values as given.
        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM,
            dRIO, dWIO, dRKB, dWKB, dRTM, dWTM, 
            iRPEAK, iWPEAK, dGMIO, dGMOLAP, dGMTM,
            lRSZ, lWSZ, dRTRK, dWTRK, dFAST, dTHRU,
            dFLSH, dOFLW, dPRESTG, dDESTG, dRHIT, dPHIT, dWHIT, dHTIME);

        sNumVdisks = sVdisks;
        setNonPrefNodeIo(dNPRFIO);
        setNonPrefNodeKb(dNPRFKB);
        
    }

    public PdSumSvcHostStats(PdSumSvcHostStats pd) {
    	super(pd);

        sNumVdisks = pd.sNumVdisks;

        dNprfNodeIo = pd.dNprfNodeIo;
        dNprfNodeKb = pd.dNprfNodeKb;
    }

    public final short getVDisks(){return sNumVdisks;}

	public final double getNonPrefNodeIo(){return dNprfNodeIo;}
	public final double getNonPrefNodeKb(){return dNprfNodeKb;}


    public synchronized void setVDisks(short sVDISK) { sNumVdisks = sVDISK; }

    public synchronized void setNonPrefNodeIo( double dNewCount ) { dNprfNodeIo = dNewCount; }
    public synchronized void setNonPrefNodeKb( double dNewCount ) { dNprfNodeKb = dNewCount; }


	/**
	 * Checks to see if this PD_SUM_SVC_HOST_STATS object is an empty object.
	 *
	 * @return true if no counter is positive
	 */
	public boolean isEmpty() {
		// Uses <= 0 rather than == 0, so the -1 start value set by the shorter constructors still
		// counts as empty.
		return (   (dNprfNodeIo <= 0)
		        && (dNprfNodeKb <= 0)
		        && super.isEmpty());
	}

	/**
	 * Summarizes PD_AGG_SVC_HOST_STATS data object into the PD_SUM_SVC_HOST_STATS object.
	 *
	 * @param pd		PD_AGG_X into PD_SUM_X
	 *
	 * @return true if the aggregated data object isn't empty
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // The cast throws ClassCastException for anything but PdAggSvcHostStats. The superclass
        // result is discarded, so only the emptiness of the aggregate decides the return value.
        super.summarizeStats((PdAggSvcHostStats)pd);
		return summarizeSumHost((PdAggSvcHostStats)pd);
	}

	private synchronized boolean summarizeSumHost(PdAggSvcHostStats pais) {

	    // The vdisk count is replaced by the latest aggregate's value, not added, so after several
	    // summaries it reflects only the last one.
	    sNumVdisks = pais.getVDisks();

        dNprfNodeIo = sumField(dNprfNodeIo, pais.getNonPrefNodeIo());
        dNprfNodeKb = sumField(dNprfNodeKb, pais.getNonPrefNodeKb());

        return !pais.isEmpty();
    }


	public boolean isIdentical(Object pdObj) {
		return (  (pdObj instanceof PdSumSvcHostStats)
				&& super.isIdentical(pdObj)
				&& (sNumVdisks == ((PdSumSvcHostStats)pdObj).sNumVdisks)

				&& (dNprfNodeIo == ((PdSumSvcHostStats)pdObj).dNprfNodeIo)
				&& (dNprfNodeKb == ((PdSumSvcHostStats)pdObj).dNprfNodeKb)
				);
	}

	public String toString() {
		return (
		          super.toString()
                + " VDSKS=" + sNumVdisks
				+ " NPRFIO="  + dNprfNodeIo
				+ " NPRFKB="  + dNprfNodeKb + " "
		);
	} 

}
