package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 *  This is the representation of a System from the aggregated SVC log file.
 *  
 *  All the fields at this level are handled in the parent classes, so this
 *  class only decides how incoming instances are summarized.
 * 
 */
public class PdAggSvcSysStats extends PdSvcAggStats
{
	static final long serialVersionUID = -5478702070567191536L;

	/**
	 * Default, no args constructor ... the ULTIMATE factory for the
	 * PdAggSvcSysStats Class. All other constructors are more expensive
	 * because they require a bunch of synchronization code be executed.
	 */
	public PdAggSvcSysStats()
    {
    	// let the super class initialize
    }
    
    /**
     * Constructor for all of the values that we know about the
     * performance data.
     * 
     * @param ptsTime - time that this data has taken over from 
     * 				the previous
     * @param iIntervalLen - the length of this sample's interval
     * @param cidComp - component ID for this PD instance.
     * @param sPorts
     * @param sMdisks
     * @param sVdisks
     * @param lCpuCount
     * @param lLoclSendMsgIO
     * @param lLoclRecvMsgIO
     * @param lLoclSendETm
     * @param lLoclRecvETm
     * @param lLoclSendQTm
     * @param lLoclRecvQTm
     * @param lRmotSendMsgIO
     * @param lRmotRecvMsgIO
     * @param lRmotSendETm
     * @param lRmotRecvETm
     * @param lRmotSendQTm
     * @param lRmotRecvQTm
     * @param lHostSendIO
     * @param lHostRecvIO
     * @param lHostSendKB
     * @param lHostRecvKB
     * @param lDiskSendIO
     * @param lDiskRecvIO
     * @param lDiskSendKB
     * @param lDiskRecvKB
     * @param lLoclSendIO
     * @param lLoclRecvIO
     * @param lLoclSendKB
     * @param lLoclRecvKB
     * @param lRmotSendIO
     * @param lRmotRecvIO
     * @param lRmotSendKB
     * @param lRmotRecvKB
     * @param lMReadIO
     * @param lMWriteIO
     * @param lMReadKB
     * @param lMWriteKB
     * @param lMReadETm
     * @param lMWriteETm
     * @param lMReadQTm
     * @param lMWriteQTm
     * @param lRIO - Read I/Os
     * @param lWIO - Write I/Os
     * @param lRKB - Read KBs
     * @param lWKB - Write KBs
     * @param lRTM - Read Time (ms)
     * @param lWTM - Write Time (ms)
     * @param iRPEAK - Read Peak
     * @param iWPEAK - Write Peak
     * @param lGMIO
     * @param lGMOLAP
     * @param lGMTM
     * @param lRSZ - Read Size
     * @param lWSZ - Write Size
     * @param lRTRK - Read Tracks
     * @param lWTRK - Write Tracks
     * @param lFAST - fast
     * @param lTHRU - through
     * @param lFLSH - flush
     * @param lOFLW - Overflow Writes
     * @param lPRESTG - pre-stage -- aka reads from Disk
     * @param lDESTG - destage -- aka writes to disk
     * @param lRHIT - Read Hits
     * @param lPHIT
     * @param lWHIT - Write Hits
     * @param lHTIME - hit time
     * @param lPRETime
     * @param lPWETime
     * @param lPRQTime
     * @param lPWQTime
     * @param lLnkFail
     * @param lLSync
     * @param lLSignal
     * @param lCErr
     * @param lPSPErr
     * @param lITWord
     * @param lZBBCred
     */
    public PdAggSvcSysStats (PerfTimestamp ptsTime, int iIntervalLen,
			ComponentId cidComp, short sPorts, short sMdisks, 
			short sVdisks, long lCpuCount,
			long lLoclSendMsgIO, long lLoclRecvMsgIO, long lLoclSendETm,
			long lLoclRecvETm, long lLoclSendQTm, long lLoclRecvQTm,
			long lRmotSendMsgIO, long lRmotRecvMsgIO, long lRmotSendETm,
			long lRmotRecvETm, long lRmotSendQTm, long lRmotRecvQTm,
			long lHostSendIO, long lHostRecvIO, long lHostSendKB,
			long lHostRecvKB, long lDiskSendIO, long lDiskRecvIO, long lDiskSendKB,
			long lDiskRecvKB, long lLoclSendIO, long lLoclRecvIO, long lLoclSendKB,
			long lLoclRecvKB, long lRmotSendIO, long lRmotRecvIO, long lRmotSendKB,
			long lRmotRecvKB, long lMReadIO, long lMWriteIO, long lMReadKB,
			long lMWriteKB, long lMReadETm, long lMWriteETm, long lMReadQTm,
			long lMWriteQTm,
		      long lRIO, long lWIO, long lRKB, long lWKB,
		      long lRTM, long lWTM, int iRPEAK, int iWPEAK, long lGMIO,
		      long lGMOLAP, long lGMTM, long lRSZ, long lWSZ, long lRTRK,
		      long lWTRK, long lFAST, long lTHRU, long lFLSH, long lOFLW,
		      long lPRESTG, long lDESTG, 
		      long lRHIT, long lPHIT, long lWHIT, long lHTIME,
		      long lPRETime, long lPWETime, long lPRQTime, long lPWQTime,
		      long lLnkFail, long lLSync, long lLSignal, long lCErr, 
		      long lPSPErr, long lITWord, long lZBBCred)
    {
		super(ptsTime, iIntervalLen, cidComp, sPorts, sMdisks, sVdisks,
				lCpuCount, lLoclSendMsgIO, lLoclRecvMsgIO, lLoclSendETm, lLoclRecvETm,
				lLoclSendQTm, lLoclRecvQTm, lRmotSendMsgIO, lRmotRecvMsgIO,
				lRmotSendETm, lRmotRecvETm, lRmotSendQTm, lRmotRecvQTm,
				lHostSendIO, lHostRecvIO, lHostSendKB, lHostRecvKB, lDiskSendIO, lDiskRecvIO,
				lDiskSendKB, lDiskRecvKB, lLoclSendIO, lLoclRecvIO, lLoclSendKB,
				lLoclRecvKB, lRmotSendIO, lRmotRecvIO, lRmotSendKB, lRmotRecvKB,
				lMReadIO, lMWriteIO, lMReadKB, lMWriteKB, lMReadETm, lMWriteETm,
				lMReadQTm, lMWriteQTm,
				lRIO, lWIO, lRKB, lWKB, lRTM, lWTM, iRPEAK, iWPEAK, lGMIO,
				lGMOLAP, lGMTM, lRSZ, lWSZ, lRTRK, lWTRK, lFAST, lTHRU, lFLSH,
				lOFLW, lPRESTG, lDESTG, lRHIT, lPHIT, lWHIT, lHTIME, lPRETime,
				lPWETime, lPRQTime, lPWQTime, lLnkFail, lLSync, lLSignal, lCErr, 
				lPSPErr, lITWord, lZBBCred);
    }

    /**
     * Constructor used for cloning this perf data instance
     */
    public PdAggSvcSysStats (PdAggSvcSysStats pd)
    {
    	super(pd);
    }

    /**
     * Dispatch depends only on the runtime type of the argument; the order of these tests does not
     * change the outcome.
     */
    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
    	// Node, port, vdisk and mdisk data go through the generic
    	//  summarization; anything else is summarized as system data.
    	if (pd instanceof PdSmpNodeStats ||
            pd instanceof PdSmpSvcPortStats ||
            pd instanceof PdSmpVdiskStats ||
            pd instanceof PdAggNodeStats ||
            pd instanceof PdAggVdiskStats ||
            pd instanceof PdSvcCoreMdiskStats)
    	{
    		// Node, port, vdisk and mdisk instances use the generic summarization inherited from
    		// PdSvcAggStats.
    		return super.summarizeStats(pd);
    	}

		// Any other type is cast to PdSvcAggStats, so an unrelated type fails here with
		// ClassCastException instead of being skipped.
		return super.summarizeStats((PdSvcAggStats)pd);
    }
}
