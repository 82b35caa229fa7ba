package com.ibm.tpc.perf.counter;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;

class CiscoFeMibTableAccessor extends MibTableAccessor {
    /**
     * Constructor defines a <code>MibTableAccessor</code> for a given device.
     *
     * @param did
     *            The device for which this class instance will retrieve MIB
     *            data.
     * @param sModOid
     *            The OID for reading the number of modules in the switch.
     * @param sPortsPerModOid
     *            The OID for reading the max port number in each module.
     * @param sPortIdOid
     *            The OID for reading the port indices of a switch.
     * @param asStatsOids
     *            The OIDs of the SNMP counters.
     * @param iCommTimeout
     *            Maximum time to wait for response message.
     */
    public CiscoFeMibTableAccessor(DeviceId did, String sModOid,
            String sPortsPerModOid, String sPortIdOid,
            String[][] asStatsOids, int iCommTimeout) {
        super(did, sModOid, sPortsPerModOid, sPortIdOid,
                asStatsOids, iCommTimeout);
    }

    /**
     * Returns the name of the MIB for which this class implements an accessor.
     *
     * @return The name of the MIB for which this class implements an accessor.
     */
    @Override
    protected String getMibName() {
        return "Cisco FE-MIB";
    }

    /**
     * <p>
     * Returns an instance of a <code>PdSmpFcPortStats</code> object,
     * initialized with SNMP port statistics counter data.
     * </p>
     *
     * @param currData
     *            The current <i>PdSmpFcPortStats</i> to add the new statistics
     *            onto. If <i>currData</i> is null, then a new
     *            <i>PdSmpFcPortStats</i> is created and returned.
     * @param compId
     *            The topological componentId for this port stats object.
     * @param newData
     *            An ordered array of the port stats
     * @return The PdSmpFcPortStats, with the new port statistics added to it.
     */
    @Override
    protected PdSmpFcPortStats buildFcPortStats(PdSmpFcPortStats currData,
            ComponentId compId, long[] newData) {

        if (null == currData) {
            currData = new PdSmpFcPortStats();
            currData.setTime(new PerfTimestamp());
            currData.setCompId(compId);
        }

        /* Map the collected counters, by position, onto the port stats */
        currData.setOpStatus((int) getStat(newData, 0));
        // Kb values are byte counters divided by 1024 with integer truncation, so 2047 bytes
        // become 1 Kb.
        currData.setRecvKb(getStat(newData, 1) / 1024);
        currData.setSendKb(getStat(newData, 3) / 1024);
        currData.setRecvPkts(getStat(newData, 2));
        currData.setSendPkts(getStat(newData, 4));
        currData.setLinkFail(getStat(newData, 5));
        currData.setLossSyncCnt(getStat(newData, 6));
        currData.setLossSigCnt(getStat(newData, 7));
        currData.setPSeqErrCnt(getStat(newData, 8));
        currData.setInvalidTransWrd(getStat(newData, 9));
        currData.setCrcErr(getStat(newData, 10));
        currData.setDelErr(getStat(newData, 11));
        currData.setAddrErr(getStat(newData, 12));
        currData.setLkRstRcvd(getStat(newData, 13));
        currData.setLkRstPrvd(getStat(newData, 14));
        currData.setFrm2Long(getStat(newData, 15));
        currData.setFrm2Short(getStat(newData, 16));
        currData.setNosCnt(getStat(newData, 17));
        currData.setEncodeErr(getStat(newData, 18));
        currData.setDumpFrame(getStat(newData, 19));
        currData.setBufCrdtNtPrvd(getStat(newData, 20));
        currData.setErrFrame(getStat(newData, 21));
        currData.setLipCnt(getStat(newData, 22));
        currData.setBufCrdtNtRcvd(getStat(newData, 23));

        currData.setFbsyFrm(getStat(newData, 31));
        currData.setFrjtFrm(getStat(newData, 32));
        currData.setPbsyFrm(getStat(newData, 33));
        currData.setPrjtFrm(getStat(newData, 34));
        currData.setClsFrmRmvd(getStat(newData, 39));

        /*
         * The following counters replace the values above only when the
         * device reports them (non-negative values).
         */
        if (getStat(newData, 24) >= 0)
            currData.setBufCrdtNtPrvd(getStat(newData, 24));
        if (getStat(newData, 25) >= 0)
            currData.setBufCrdtNtRcvd(getStat(newData, 25));

        // Each total is replaced only when both of its counters were reported. For example, 100
        // and 20 give 120 packets.
        if (getStat(newData, 26) >= 0 && getStat(newData, 35) >= 0)
            currData.setRecvPkts(getStat(newData, 26)
                    + getStat(newData, 35));
        if (getStat(newData, 27) >= 0 && getStat(newData, 36) >= 0)
            currData.setSendPkts(getStat(newData, 27)
                    + getStat(newData, 36));
        // The sum is divided once, so (1000 + 100) / 1024 gives 1, where dividing each part
        // separately would give 0.
        if (getStat(newData, 28) >= 0 && getStat(newData, 37) >= 0)
            currData.setRecvKb((getStat(newData, 28) + getStat(newData, 37)) / 1024);
        if (getStat(newData, 29) >= 0 && getStat(newData, 38) >= 0)
            currData.setSendKb((getStat(newData, 29) + getStat(newData, 38)) / 1024);

        return currData;
    }
}
