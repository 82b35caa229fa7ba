/*
 * Turns one row of FA-MIB counters, held in a long array indexed by stat column, into a
 * PdSmpFcPortStats record for a Fibre Channel switch port. buildFcPortStats builds a new record
 * when given null. Otherwise it overwrites fields of the record passed in and returns that same
 * object. Counters this MIB does not report are written as -1. On the update path each column is
 * copied only when its aiStatMap entry is non-negative. Switches of type 1 get a further pass that
 * reads column 14 as a different counter and fills extra counters from columns 25 to 29.
 */
package com.ibm.tpc.perf.pdc;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;

/**
 * Accessor for entries from the FA-MIB
 */
class FaMibTableAccessor extends MibTableAccessor {
    
    public FaMibTableAccessor(DeviceId did, short switchTyp,
			       String sModOid, String sPortsPerModOid, String sWwpnOid,
			       String[][] asStatsOids) {
        super(did, switchTyp, sModOid, sPortsPerModOid, sWwpnOid, asStatsOids); 
    }

    protected String getMibName() {
        return "FA-MIB"; 
    }

    /**
     * Returns the record passed in, or a new one when currData is null. The new record is filled
     * from its columns without any aiStatMap check, whereas the update branch checks each column
     * first.
     */
    protected PdSmpFcPortStats buildFcPortStats(PdSmpFcPortStats currData, ComponentId compId, 
					       long[] newData) { 
        if (currData == null) {
            // Column 0 is narrowed to int, as in setOpStatus below. Every other position takes
            // either a column value or -1 for a counter this MIB does not supply.
            currData = new PdSmpFcPortStats(new PerfTimestamp(), 0, compId, (int) getStat(newData, 0),
				      	-1, -1, getStat(newData, 3), -1, -1, getStat(newData, 4), 
				      	-1, -1, getStat(newData, 1), -1, -1, getStat(newData, 2), -1,
				      	-1, -1, -1, -1, -1, -1, 
					getStat(newData, 13), getStat(newData, 18),  
				      	getStat(newData, 17), getStat(newData, 14), getStat(newData, 16), 
				      	getStat(newData, 15), getStat(newData, 21), getStat(newData, 20), 
				      	getStat(newData, 22),
					-1, -1, getStat(newData, 23), getStat(newData, 24), -1, 
					getStat(newData, 12), getStat(newData, 11), -1, -1, 
				      	getStat(newData, 10), getStat(newData, 19), -1,
					getStat(newData, 6), getStat(newData, 7), -1, getStat(newData, 8), 
				      	getStat(newData, 9), getStat(newData, 5), 
				      	//new stats
					-1, -1, -1, -1, -1, -1, 
				      	//unused placeholders
					(short) -1, (short) -1, (short) -1);
        }
        else {
	    //class 1 stats not supported by FA-MIB
	    if (aiStatMap[1] >= 0) {currData.setSendFrms(1, -1); currData.setSendFrms(2, -1); currData.setSendFrms(3, getStat(newData, 1));}
	    if (aiStatMap[2] >= 0) {currData.setRecvFrms(1, -1); currData.setRecvFrms(2, -1); currData.setRecvFrms(3, getStat(newData, 2));}
	    if (aiStatMap[3] >= 0) {currData.setSendBytes(1, -1); currData.setSendBytes(2, -1); currData.setSendBytes(3, getStat(newData, 3));}
	    if (aiStatMap[4] >= 0) {currData.setRecvBytes(1, -1); currData.setRecvBytes(2, -1); currData.setRecvBytes(3, getStat(newData, 4));}
	    // Busy and reject frames are kept for classes 1 and 2 only. Class 1 is forced to -1, and
	    // class 2 takes column 6 or 8.
	    if (aiStatMap[6] >= 0) {currData.setFbsyFrm(1, -1); currData.setFbsyFrm(2, getStat(newData, 6));}
	    if (aiStatMap[8] >= 0) {currData.setFrjtFrm(1, -1); currData.setFrjtFrm(2, getStat(newData, 8));}
	    if (aiStatMap[0] >= 0) currData.setOpStatus((int) getStat(newData, 0));
	    if (aiStatMap[5] >= 0) currData.setBBCreditZero(getStat(newData, 5)); 
	    if (aiStatMap[7] >= 0) currData.setPbsyFrm(getStat(newData, 7));
	    if (aiStatMap[9] >= 0) currData.setPrjtFrm(getStat(newData, 9));
	    // Discarded frames are written for class 3 alone. Classes 1 and 2 keep whatever the record
	    // already held.
	    if (aiStatMap[10] >= 0) currData.setDiscFrms(3, getStat(newData, 10));
	    if (aiStatMap[11] >= 0) currData.setLkRstRcvd(getStat(newData, 11));
	    if (aiStatMap[12] >= 0) currData.setLkRstPrvd(getStat(newData, 12));
	    if (aiStatMap[13] >= 0) currData.setLinkFail(getStat(newData, 13));
	    if (aiStatMap[14] >= 0) currData.setTotalCrcErr(getStat(newData, 14));
	    if (aiStatMap[15] >= 0) currData.setInvalidTransWrd(getStat(newData, 15));
	    if (aiStatMap[16] >= 0) currData.setPSeqErrCnt(getStat(newData, 16));
	    if (aiStatMap[17] >= 0) currData.setLossSigCnt(getStat(newData, 17));
	    if (aiStatMap[18] >= 0) currData.setLossSyncCnt(getStat(newData, 18));
	    if (aiStatMap[19] >= 0) currData.setInvdOrdSet(getStat(newData, 19));
	    if (aiStatMap[20] >= 0) currData.setFrm2Long(getStat(newData, 20));
	    if (aiStatMap[21] >= 0) currData.setFrm2Short(getStat(newData, 21));
	    if (aiStatMap[22] >= 0) currData.setAddrErr(getStat(newData, 22));
	    if (aiStatMap[23] >= 0) currData.setDelErr(getStat(newData, 23));
	    if (aiStatMap[24] >= 0) currData.setEncDispIn(getStat(newData, 24));
	    //new stats
	    currData.setGoodEOFCRC(-1);
	    currData.setBadEOFCRC(-1);
	    currData.setRdyPriorityOverrides(-1);
   	    currData.setStateChanges(-1);
	    // These six counters are cleared on every update, so no value from an earlier row
	    // survives. For a type 1 switch the block below then fills them again.
	    currData.setClsRecvTimeouts(-1);
	    currData.setClsSendTimeouts(-1);
        } 
     
        //additional stats available only for switch type 1
        if (getSwitchType() == 1) {
            // This runs after the resets above, so values for type 1 win. Column 14 is read here
            // as the good-EOF CRC count, so the total CRC field set from the same column earlier
            // is blanked. For example, on a type 1 switch with column 14 at 5, GoodEOFCRC ends as
            // 5 and TotalCrcErr as -1.
            currData.setTotalCrcErr(-1);
            if (aiStatMap[14] >= 0) currData.setGoodEOFCRC(getStat(newData, 14)); 
            if (aiStatMap[25] >= 0) currData.setBadEOFCRC(getStat(newData, 25));
            if (aiStatMap[26] >= 0) currData.setRdyPriorityOverrides(getStat(newData, 26));
            if (aiStatMap[27] >= 0) currData.setStateChanges(getStat(newData, 27));
            if (aiStatMap[28] >= 0) currData.setClsRecvTimeouts(getStat(newData, 28));
            if (aiStatMap[29] >= 0) currData.setClsSendTimeouts(getStat(newData, 29)); 
        }
	return currData;
    }
}
