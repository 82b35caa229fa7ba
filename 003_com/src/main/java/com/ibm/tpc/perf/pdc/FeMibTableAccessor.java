/*
 * Turns one row of FE-MIB counters into a PdSmpFcPortStats record for a Fibre Channel port. It
 * either builds the record from scratch or updates the one passed in and returns it. Unlike the
 * FA-MIB rows, these rows carry per-class frame and byte counts. Columns 11 to 17 are class 1, 18
 * to 24 class 2 and 25 to 29 class 3, with error counters in 1 to 10 and operational status in 0.
 * The update path copies a column only when its aiStatMap entry is non-negative.
 */
package com.ibm.tpc.perf.pdc;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;

/**
 * Accessor for entries from the FE-MIB
 */
class FeMibTableAccessor extends MibTableAccessor {

    public FeMibTableAccessor(DeviceId did, short switchTyp,
                               String sModOid, String sPortsPerModOid, String sWwpnOid,
                               String[][] asStatsOids) {
        super(did, switchTyp, sModOid, sPortsPerModOid, sWwpnOid, asStatsOids); 
    }

    protected String getMibName() {
        return "FE-MIB";
    }

    protected PdSmpFcPortStats buildFcPortStats(PdSmpFcPortStats currData, ComponentId compId,
                                               long[] newData) {

        // A new record takes every column directly. Counters FE-MIB does not supply, including the
        // six marked as new, are -1.
        if (currData == null) {
            currData = new PdSmpFcPortStats(new PerfTimestamp(), 0, compId, (int) getStat(newData, 0),
				      getStat(newData, 14), getStat(newData, 21), getStat(newData, 28), getStat(newData, 13),
				      getStat(newData, 20), getStat(newData, 27), getStat(newData, 12),
				      getStat(newData, 19), getStat(newData, 26), getStat(newData, 11),
				      getStat(newData, 18), getStat(newData, 25), -1, -1, -1, -1, -1, -1, -1,
				      getStat(newData, 1), getStat(newData, 2), getStat(newData, 3), getStat(newData, 6),
				      getStat(newData, 4), getStat(newData, 5), -1, -1,
				      getStat(newData, 8), -1, -1, getStat(newData, 7), -1, -1,
				      getStat(newData, 10), getStat(newData, 9), getStat(newData, 15),
				      getStat(newData, 22), getStat(newData, 29), -1, getStat(newData, 16),
				      getStat(newData, 23), -1, getStat(newData, 17), getStat(newData, 24), -1, -1,
				      //new stats
				      -1, -1, -1, -1, -1, -1,
				      //unused placeholders
				      (short) -1, (short) -1, (short) -1);
	}
	else {
	    // A field whose aiStatMap entry is negative keeps its earlier value, because nothing
	    // resets it on this path.
	    if (aiStatMap[0] >= 0) currData.setOpStatus((int) getStat(newData, 0));
	    if (aiStatMap[1] >= 0) currData.setLinkFail(getStat(newData, 1));
	    if (aiStatMap[2] >= 0) currData.setLossSyncCnt(getStat(newData, 2));
	    if (aiStatMap[3] >= 0) currData.setLossSigCnt(getStat(newData, 3));
	    if (aiStatMap[4] >= 0) currData.setPSeqErrCnt(getStat(newData, 4));
	    if (aiStatMap[5] >= 0) currData.setInvalidTransWrd(getStat(newData, 5));
	    if (aiStatMap[6] >= 0) currData.setTotalCrcErr(getStat(newData, 6));
	    if (aiStatMap[7] >= 0) currData.setDelErr(getStat(newData, 7));
	    if (aiStatMap[8] >= 0) currData.setAddrErr(getStat(newData, 8));
	    if (aiStatMap[9] >= 0) currData.setLkRstRcvd(getStat(newData, 9));
	    if (aiStatMap[10] >= 0) currData.setLkRstPrvd(getStat(newData, 10));     
	    // For the same counter, each class sits 7 columns after the previous one. Receive bytes,
	    // for example, are columns 13, 20 and 27, and send bytes for class 3 is column 14 + 2 × 7
	    // = 28.
	    if (aiStatMap[11] >= 0) currData.setRecvFrms(1, getStat(newData, 11));
	    if (aiStatMap[18] >= 0) currData.setRecvFrms(2, getStat(newData, 18));      
	    if (aiStatMap[25] >= 0) currData.setRecvFrms(3, getStat(newData, 25));
	    if (aiStatMap[12] >= 0) currData.setSendFrms(1, getStat(newData, 12));
	    if (aiStatMap[19] >= 0) currData.setSendFrms(2, getStat(newData, 19));        
	    if (aiStatMap[26] >= 0) currData.setSendFrms(3, getStat(newData, 26));    
	    if (aiStatMap[13] >= 0) currData.setRecvBytes(1, getStat(newData, 13));
	    if (aiStatMap[20] >= 0) currData.setRecvBytes(2, getStat(newData, 20));       
	    if (aiStatMap[27] >= 0) currData.setRecvBytes(3, getStat(newData, 27));  
	    if (aiStatMap[14] >= 0) currData.setSendBytes(1, getStat(newData, 14));
	    if (aiStatMap[21] >= 0) currData.setSendBytes(2, getStat(newData, 21));      
	    if (aiStatMap[28] >= 0) currData.setSendBytes(3, getStat(newData, 28));
	    if (aiStatMap[15] >= 0) currData.setDiscFrms(1, getStat(newData, 15));
	    if (aiStatMap[22] >= 0) currData.setDiscFrms(2, getStat(newData, 22));       
	    if (aiStatMap[29] >= 0) currData.setDiscFrms(3, getStat(newData, 29));
	    // Busy and reject frames exist only for classes 1 and 2, so their class 3 values are never
	    // written on update.
	    if (aiStatMap[16] >= 0) currData.setFbsyFrm(1, getStat(newData, 16));
	    if (aiStatMap[23] >= 0) currData.setFbsyFrm(2, getStat(newData, 23));          
	    if (aiStatMap[17] >= 0) currData.setFrjtFrm(1, getStat(newData, 17));
	    if (aiStatMap[24] >= 0) currData.setFrjtFrm(2, getStat(newData, 24));           
	}
	return currData;
    }
}
