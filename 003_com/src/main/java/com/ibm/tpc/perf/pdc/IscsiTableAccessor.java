/*
 * Maps one row of iSCSI-Ports MIB counters into a PdSmpFlashPortStats record. Columns 8 to 11 give
 * send and receive I/O and byte counts, and timing comes from columns 17 to 20. A null record is
 * built from all these columns. An existing PdSmpFlashPortStats is updated only where aiStatMap is
 * non-negative, and any other record type is returned unchanged.
 */
package com.ibm.tpc.perf.pdc;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFlashPortStats;

/**
 * Accessor for entries from the iSCSI-Ports MIB tables.
 */

class IscsiTableAccessor extends SnmpMibTableAccessor {

    public IscsiTableAccessor(DeviceId did, short sCompType, String sKeyOid, String[][] asStatsOids) {
        super(did, sCompType, sKeyOid, asStatsOids);
    }

    @Override
    protected String getMibName() {
        return "iSCSI-Ports";
    }

    @Override
    protected PdPerfStatsData buildPerfStats(PdPerfStatsData currData, ComponentId compId, long[] newData) {
        // A new record is filled from every column without checking aiStatMap.
        if (currData == null)
            currData = new PdSmpFlashPortStats(new PerfTimestamp(), 0, compId, 
				               getStat(newData, 8), getStat(newData, 9), getStat(newData, 10), getStat(newData, 11),
				               getStat(newData, 17), getStat(newData, 19), getStat(newData, 18), getStat(newData, 20),
				               (short) -1, (short) -1);
        else if (currData instanceof PdSmpFlashPortStats) {
            PdSmpFlashPortStats pd = (PdSmpFlashPortStats) currData;
            if (aiStatMap[8] >= 0) pd.setSendIos(getStat(newData, 8));
            if (aiStatMap[9] >= 0) pd.setRecvIos(getStat(newData, 9));
            if (aiStatMap[10] >= 0) pd.setSendBytes(getStat(newData, 10));
            if (aiStatMap[11] >= 0) pd.setRecvBytes(getStat(newData, 11));
            // Columns 17 and 19 are send and receive time, and 18 and 20 their I/O counts.
            if (aiStatMap[17] >= 0) pd.setSendTime(getStat(newData, 17));
            if (aiStatMap[19] >= 0) pd.setRecvTime(getStat(newData, 19));
            if (aiStatMap[18] >= 0) pd.setSendTimeIos(getStat(newData, 18));
            if (aiStatMap[20] >= 0) pd.setRecvTimeIos(getStat(newData, 20));
        }
        return currData;
    }
}
