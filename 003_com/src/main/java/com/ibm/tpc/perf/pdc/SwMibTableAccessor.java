/*
 * Turns the statistics read for one Fibre Channel port into a PdSmpFcPortStats record. The first
 * time a port is seen, buildFcPortStats makes a new record from the alStats array. On later calls
 * it updates the existing record in place. Fixed array positions stand for specific counters (0
 * for operational status, 1 to 4 for transfers and frames, 11 to 22 for errors, discards and
 * LIPs). Every slot the MIB gives no value for is filled with -1.
 */
package com.ibm.tpc.perf.pdc;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;

/**
 * SwMibTableAccessor provides logic to parse data from SW-MIB
 * to return PdSmpFcPortStats objects.
 * 
 */
class SwMibTableAccessor extends MibTableAccessor {

	public SwMibTableAccessor(DeviceId did, short sTurdSwitchType, String strModuleOid, 
			String strNumPortsOid, String strWwpnOid, 
			String[][] astrStatsOidsMaps) 
	{ 
		super (did, sTurdSwitchType, strModuleOid, strNumPortsOid, strWwpnOid, astrStatsOidsMaps);
	}
	
	@Override
	protected String getMibName() {
		return "SW-MIB"; // NO18N
	}

	@Override
	protected PdSmpFcPortStats buildFcPortStats (PdSmpFcPortStats pfpsOld, ComponentId cidPort, long[] alStats)
	{
		// Only positions 0-4, 11-14, 16-18, 21 and 22 of alStats are read here, and every other
		// constructor slot gets -1. The arguments are positional and do not follow index order:
		// position 18 (Class 3 discards) comes before position 17 (invalid ordered sets). Moving a
		// getStat call therefore puts a value in the wrong field without any error.
		if (pfpsOld==null) {
			return new PdSmpFcPortStats (
					new PerfTimestamp(), 0, cidPort, 
					(int) getStat(alStats,0),        // snmpswNonDFEPortOperStatus  
					-1, -1,                          //  -1
					getStat(alStats,1),              // snmpswNonDFEPortNewTxfrs    
					-1, -1,                          //  -1
					getStat(alStats,2),              // snmpswNonDFEPortNewRxfrs    
					-1, -1,                          //  -1
					getStat(alStats,3),              // snmpswNonDFEPortNewTxfrFrames 
					-1, -1,                          //  -1 
					getStat(alStats,4),              // snmpswNonDFEPortNewRxfrFrames
					-1, -1,                          //  -1
					getStat(alStats,21),             // snmpswNonDFEPortLIPsReceived
					getStat(alStats,22),             // snmpswNonDFEPortLIPsTransmitted
					-1, -1, -1, -1, -1, -1,                       //  -1
					getStat(alStats,12),             // snmpswNonDFEPortNewRxfrEncCrcErrs
					-1, -1,                          // -1
					getStat(alStats,13),             // snmpswNonDFEPortNewRxfrEncShorts 
					getStat(alStats,14),             // snmpswNonDFEPortNewRxfrEncBigs   
					-1, -1, -1, -1,                              // -1
					getStat(alStats,11),             // snmpswNonDFEPortNewRxfrDiscInEncounters
					getStat(alStats,16),             // snmpswNonDFEPortNewRxfrDiscOutEncounters
					-1, -1, -1, -1,                              // -1
					getStat(alStats,18),             // snmpswNonDFEPortClass3Discards  
					getStat(alStats,17),             // snmpswNonDFEPortNewRxfrInvalidOrderedSeqs 
					-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					(short) -1, (short) -1, (short) -1 /* no Xmit/Rcv rate here */);
		} 
		
		// Each counter is written only when its aiStatMap entry is non-negative, so an unmapped
		// counter keeps its old value in pfpsOld. Positions 1 and 2 of each setter are reset to -1
		// and only position 3 gets the reading. This matches the constructor above, where each of
		// these four counters follows two -1 values.
		if (aiStatMap[1] >= 0) { 
			pfpsOld.setSendBytes(1, -1);
			pfpsOld.setSendBytes(2, -1);
			pfpsOld.setSendBytes(3, getStat(alStats,1));
		} // snmpswNonDFEPortNewTxfrs 
		if (aiStatMap[2] >= 0) {
			pfpsOld.setRecvBytes(1, -1);
			pfpsOld.setRecvBytes(2, -1);
			pfpsOld.setRecvBytes(3, getStat(alStats,2));
		} // snmpswNonDFEPortNewRxfrs 
		if (aiStatMap[3] >= 0) {
			pfpsOld.setSendFrms(1, -1);
			pfpsOld.setSendFrms(2, -1);
			pfpsOld.setSendFrms(3, getStat(alStats,3));
		} // snmpswNonDFEPortNewTxfrFrames 
		if (aiStatMap[4] >= 0) {
			pfpsOld.setRecvFrms(1, -1);
			pfpsOld.setRecvFrms(2, -1);
			pfpsOld.setRecvFrms(3, getStat(alStats,4));
		} // snmpswNonDFEPortNewRxfrFrames
		
		// These single-value counters follow the same rule: a negative aiStatMap entry leaves the
		// earlier value unchanged. Class 3 discards go into position 3 of the discard-frame
		// setter.
		if (aiStatMap[0] >= 0) { pfpsOld.setOpStatus((int) getStat(alStats,0)); } // snmpswNonDFEPortOperStatus  
		if (aiStatMap[11] >= 0) { pfpsOld.setEncDispIn(getStat(alStats,11)); } // snmpswNonDFEPortNewRxfrDiscInEncounters
		if (aiStatMap[16] >= 0) { pfpsOld.setEncDispOut(getStat(alStats,16)); } // snmpswNonDFEPortNewRxfrDiscOutEncounters
		if (aiStatMap[12] >= 0) { pfpsOld.setTotalCrcErr(getStat(alStats,12)); } // snmpswNonDFEPortNewRxfrEncCrcErrs
		if (aiStatMap[13] >= 0) { pfpsOld.setFrm2Short(getStat(alStats,13)); } // snmpswNonDFEPortNewRxfrEncShorts 
		if (aiStatMap[14] >= 0) { pfpsOld.setFrm2Long(getStat(alStats,14)); } // snmpswNonDFEPortNewRxfrEncBigs
		if (aiStatMap[17] >= 0) { pfpsOld.setInvdOrdSet(getStat(alStats,17)); } // snmpswNonDFEPortNewRxfrInvalidOrderedSeqs  
		if (aiStatMap[18] >= 0) { pfpsOld.setDiscFrms(3, getStat(alStats,18)); } // snmpswNonDFEPortClass3Discards  
		if (aiStatMap[21] >= 0) { pfpsOld.setLipInCnt(getStat(alStats,21)); } // snmpswNonDFEPortLIPsReceived
		if (aiStatMap[22] >= 0) { pfpsOld.setLipOutCnt(getStat(alStats,22)); } // snmpswNonDFEPortLIPsTransmitted
		
		// The caller gets back the same object it passed in, now changed in place, so any other
		// reference to pfpsOld sees the new values.
		return pfpsOld;
	}
}
