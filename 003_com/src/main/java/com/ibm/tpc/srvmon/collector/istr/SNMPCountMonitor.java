/*
 * Reports SnmpMonitor's total received message count as a Long; it is not monitorable, uses check
 * key 16 and is listed for Device_Server only.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.monitor.snmp.SnmpMonitor;

/** Data collector provides count of snmp messages recieved */
public final class SNMPCountMonitor extends ISTRMonitorBase
{
    public SNMPCountMonitor()
    {
        super(false, 16, new String[] { "Device_Server" });
    }

    public String getCollectorName()
    {
        return "SNMP message Count (total received)";
    }

    public String getCollectorDescription()
    {
        return "Returns the count of total snmp messages received.";
    }

    protected Object getData()
    {
        // Returned as read; SNMPRateMonitor turns the same counter into a rate.
        return new Long(SnmpMonitor.getSnmpMessagesTotal());
    }
}
