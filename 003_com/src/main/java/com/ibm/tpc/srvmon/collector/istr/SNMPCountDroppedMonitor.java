/*
 * Reports SnmpMonitor's filtered-message count as a Long; it is not monitorable, uses check key 64
 * and is listed for Device_Server only.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.monitor.snmp.SnmpMonitor;

/** Data collector provides count of snmp messages dropped */
public final class SNMPCountDroppedMonitor extends ISTRMonitorBase
{
    public SNMPCountDroppedMonitor()
    {
        super(false, 64, new String[] { "Device_Server" });
    }

    public String getCollectorName()
    {
        return "SNMP message dropped Count (total filtered).";
    }

    public String getCollectorDescription()
    {
        return "Returns the count of snmp messages dropped.";
    }

    protected Object getData()
    {
        // Returned as read; SNMPRateDroppedMonitor turns the same counter into a rate.
        return new Long(SnmpMonitor.getSnmpMessagesFiltered());
    }
}
