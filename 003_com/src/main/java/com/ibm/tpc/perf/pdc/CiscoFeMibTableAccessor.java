/*
 * Turns one port's raw counters from a Cisco FE MIB into a PdSmpFcPortStats record. The
 * constructor hands the device id, switch type, module OID, ports-per-module OID, port-id OID and
 * stat OID table to MibTableAccessor. buildFcPortStats takes values out of the newData array
 * through getStat. With no record yet, it builds one in a single constructor call. Otherwise it
 * updates the existing record field by field, skipping any stat whose aiStatMap entry is negative.
 * A final block of class 2 and class 3 counters then runs for both new and existing records.
 */
package com.ibm.tpc.perf.pdc;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;

class CiscoFeMibTableAccessor extends MibTableAccessor {
	/**
	 * Adds no state of its own; all OIDs go to MibTableAccessor unchanged.
	 */
	public CiscoFeMibTableAccessor(DeviceId did, short switchTyp, String sModOid, String sPortsPerModOid, String sPortIdOid, String[][] asStatsOids) {
		super(did, switchTyp, sModOid, sPortsPerModOid, sPortIdOid, asStatsOids);
	}

	protected String getMibName() {
		return "Cisco FE-MIB";
	}

	// newData and aiStatMap are indexed by port stat position
	protected PdSmpFcPortStats buildFcPortStats(PdSmpFcPortStats currData, ComponentId compId, long[] newData) {
		// A new record takes every value from newData at once, without checking aiStatMap. A -1
		// marks a field this MIB does not supply, and the last three (short)-1 arguments fill the
		// short-typed fields the same way.
		if(currData == null) {
			currData = new PdSmpFcPortStats(new PerfTimestamp(),0,compId,
					(int)getStat(newData, 0),
					-1, -1,
					getStat(newData, 3),
					-1, -1,
					getStat(newData, 1),
					-1, -1,
					getStat(newData, 4),
					-1, -1,
					getStat(newData, 2),
					-1, -1,
					getStat(newData, 23),
					-1, getStat(newData, 18),
					getStat(newData, 22),
					getStat(newData, 20),
					getStat(newData, 5),
					getStat(newData, 6),
					getStat(newData, 7),
					getStat(newData, 10),
					getStat(newData, 8),
					getStat(newData, 9),
					getStat(newData, 17),
					getStat(newData, 16),
					getStat(newData, 12),
					getStat(newData, 21),
					getStat(newData, 24),
					getStat(newData, 11),
					getStat(newData, 19),
					-1, getStat(newData, 14),
					getStat(newData, 13),
					-1, -1, getStat(newData, 40),
					-1, -1, getStat(newData, 32),
					getStat(newData, 34),
					-1, getStat(newData, 33),
					getStat(newData, 35),
					getStat(newData, 15),
					-1, -1, -1, -1, -1, -1, (short)-1, (short)-1, (short)-1
					);
		} else { // we are an existing stat data obj, so update all information we get for this oid
			// Received bytes are held in slots 1, 2 and 3, one per frame class. Slots 1 and 2 are
			// set to -1 so that only slot 3 carries the MIB value. For example, a reading of 5000
			// becomes (-1, -1, 5000) at this point.
			if(aiStatMap[1]>=0) {
				currData.setRecvBytes(1,-1);
				currData.setRecvBytes(2,-1);
				currData.setRecvBytes(3,getStat(newData, 1));
			}
			// The same pattern as for received bytes: the class 1 and 2 slots are cleared and the
			// value goes into slot 3.
			if(aiStatMap[2]>=0) {
				currData.setRecvFrms(1,-1);
				currData.setRecvFrms(2,-1);
				currData.setRecvFrms(3,getStat(newData, 2));
			}
			if(aiStatMap[3]>=0) {
				currData.setSendBytes(1,-1);
				currData.setSendBytes(2,-1);
				currData.setSendBytes(3,getStat(newData, 3));
			}
			if(aiStatMap[4]>=0) {
				currData.setSendFrms(1,-1);
				currData.setSendFrms(2,-1);
				currData.setSendFrms(3,getStat(newData, 4));
			}
			
			if(aiStatMap[31]>=0) {
				currData.setFbsyFrm(1, -1);
				currData.setFbsyFrm(2, getStat(newData, 32));
			}
			if(aiStatMap[32]>=0) {
				currData.setFrjtFrm(1, -1);
				currData.setFrjtFrm(2, getStat(newData, 33));
			}
			

			if(aiStatMap[0]>=0) { // basically this is current port status
				currData.setOpStatus((int)getStat(newData,0));
			}
			// From here on, each error counter is copied only when its aiStatMap entry is zero or
			// more. This leaves earlier values in place for stats that were not read.
			if(aiStatMap[5]>=0) {
				currData.setLinkFail(getStat(newData,5));
			}

			if(aiStatMap[6]>=0) 
				currData.setLossSyncCnt(getStat(newData, 6));
			if(aiStatMap[7]>=0) 
				currData.setLossSigCnt(getStat(newData, 7));
			if(aiStatMap[8]>=0) 
				currData.setPSeqErrCnt(getStat(newData, 8));
			if(aiStatMap[9]>=0) 
				currData.setInvalidTransWrd(getStat(newData, 9));
			if(aiStatMap[10]>=0) 
				currData.setTotalCrcErr(getStat(newData, 10));
			if(aiStatMap[11]>=0) 
				currData.setDelErr(getStat(newData, 11));
			if(aiStatMap[12]>=0) 
				currData.setAddrErr(getStat(newData, 12));
			if(aiStatMap[13]>=0) 
				currData.setLkRstRcvd(getStat(newData, 13));
			if(aiStatMap[14]>=0) 
				currData.setLkRstPrvd(getStat(newData, 14));
			if(aiStatMap[15]>=0) 
				currData.setBBCreditZero(getStat(newData, 15));
			if(aiStatMap[16]>=0) 
				currData.setFrm2Long(getStat(newData, 16));
			if(aiStatMap[17]>=0) 
				currData.setFrm2Short(getStat(newData, 17));
			if(aiStatMap[18]>=0) 
				currData.setNosCnt(getStat(newData, 18));
			if(aiStatMap[19]>=0) 
				currData.setEncDispIn(getStat(newData, 19));
			if(aiStatMap[20]>=0) 
				currData.setDumpFrame(getStat(newData, 20));
			if(aiStatMap[21]>=0) 
				currData.setBufCrdtNtPrvd(getStat(newData, 21));
			if(aiStatMap[22]>=0) 
				currData.setErrFrame(getStat(newData, 22));
			if(aiStatMap[23]>=0) 
				currData.setLipInCnt(getStat(newData, 23));
			if(aiStatMap[24]>=0) 
				currData.setBufCrdtNtRcvd(getStat(newData, 24));
			
			if(aiStatMap[34]>=0)
				currData.setPbsyFrm(getStat(newData, 34));
			if(aiStatMap[35]>=0)
				currData.setPrjtFrm(getStat(newData, 35));
			// Only the class 3 slot of the discard count is written; the other slots keep whatever
			// they held before.
			if(aiStatMap[40]>=0)
				currData.setDiscFrms(3, getStat(newData, 40));			
		}

		// class 2 and class 3 counters
		if(aiStatMap[24]>=0) {
			currData.setBufCrdtNtPrvd(getStat(newData, 25));
		}
		if(aiStatMap[25]>=0) {
			currData.setBufCrdtNtRcvd(getStat(newData, 26));
		}
		if(aiStatMap[26]>=0) {
			currData.setRecvFrms(2, getStat(newData, 27));
		}
		if(aiStatMap[35]>=0) {
			currData.setRecvFrms(3, getStat(newData, 36));
		}
		
		
		if(aiStatMap[27]>=0) {
			currData.setSendFrms(2, getStat(newData, 28));
		}
		if(aiStatMap[36]>=0) {
			currData.setSendFrms(3, getStat(newData, 37));
		}
		if(aiStatMap[28]>=0) {
			currData.setRecvBytes(2, getStat(newData, 29));
		}
		if(aiStatMap[37]>=0) {
			currData.setRecvBytes(3, getStat(newData, 38));
		}
		if(aiStatMap[29]>=0) {
			currData.setSendBytes(2, getStat(newData, 30));
		}
		if(aiStatMap[38]>=0) {
			currData.setSendBytes(3, getStat(newData, 39));
		}
		
		// Returns the caller's record, updated in place, when one was passed in; otherwise returns
		// the newly built record.
		return currData;
	}	
}
