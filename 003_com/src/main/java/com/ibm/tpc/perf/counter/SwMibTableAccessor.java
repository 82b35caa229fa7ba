package com.ibm.tpc.perf.counter;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;

/**
 * This class extracts stats for switches compliant with SW-MIB.
 */
class SwMibTableAccessor extends MibTableAccessor {

	/**
	 * Constructor for proxying off to superclass.
	 * 
	 * @param did
	 *            device id
	 * @param sModOid
	 *            OID for module table
	 * @param sPortsPerModOid
	 *            OID for ports/module
	 * @param sWwpnOid
	 *            OID for WWPN table
	 * @param asTabOids
	 *            collection stat oids
	 * @param iCommTimeout
	 *            timeout for communication
	 */
	public SwMibTableAccessor(DeviceId did, String sModOid,
			String sPortsPerModOid, String sWwpnOid, String[][] asTabOids,
			int iCommTimeout) {
		super(did, sModOid, sPortsPerModOid, sWwpnOid, asTabOids, iCommTimeout);
	}

	/**
	 * Returns SW-MIB specifically.
	 * 
	 * @return SW MIB
	 */
	@Override
	protected String getMibName() {
		return "SW-MIB";
	}

	/**
	 * Builds FC Port statistics object for SW-MIB.
	 * 
	 * @param currData
	 *            current statistics object for port
	 * @param compId
	 *            FC Port component ID
	 * @param newData
	 *            newly collected stats
	 * @return mapped object with interpreted and translated counters
	 */
	@Override
	protected PdSmpFcPortStats buildFcPortStats(PdSmpFcPortStats currData,
			ComponentId compId, long[] newData) {
		if (currData == null) {
			currData = new PdSmpFcPortStats();
			currData.setTime(new PerfTimestamp());
			currData.setCompId(compId);
		}

		currData.setOpStatus((int) getStat(newData, 0));
		// The sent and received counters are divided by 256 to get KB, which implies the device
		// counts in 4-byte words (1024 / 4 = 256). For example, 2560 words becomes 10 KB.
		currData.setSendKb(getStat(newData, 1) / 256);
		currData.setRecvKb(getStat(newData, 2) / 256);
		currData.setSendPkts(getStat(newData, 3));
		currData.setRecvPkts(getStat(newData, 4));
		// The counters at positions 11 and 16 are added together into a single encoding-error
		// count.
		currData.setEncodeErr(getStat(newData, 11)
				+ getStat(newData, 16));
		currData.setCrcErr(getStat(newData, 12));
		currData.setFrm2Short(getStat(newData, 13));
		currData.setFrm2Long(getStat(newData, 14));
		currData.setInvdOrdSet(getStat(newData, 17));
		currData.setClsFrmRmvd(getStat(newData, 18));

		// two LIP counters are summed
		currData.setLipCnt(getStat(newData, 21)
				+ getStat(newData, 22));

		return currData;
	}
}
