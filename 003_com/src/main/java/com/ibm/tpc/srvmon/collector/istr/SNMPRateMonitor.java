/*
 * Reports a rate computed by a LongRateCalculator from SnmpMonitor.getSnmpMessagesTotal(), the
 * counter that SNMPCountMonitor returns raw.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.monitor.snmp.SnmpMonitor;
import com.ibm.tpc.srvmon.util.LongRateCalculator;

/**
 * Data collector for snmp messages received rate.
 */
public final class SNMPRateMonitor extends ISTRMonitorBase
{
    /**
     * Held in a field so the same calculator, built with 1000 as its argument, is reused on every
     * getData call.
     */
    private LongRateCalculator cCalc;

    public SNMPRateMonitor()
    {
        super(true, 8, new String[] { "Device_Server" });
        cCalc = new LongRateCalculator(1000l);
    }

    public String getCollectorName()
    {
        return "SNMP message rate (total received)";
    }

    public String getCollectorDescription()
    {
        return "Returns the rate of total snmp messages received.";
    }

    protected Object getData()
    {
        return cCalc.calculateRate(SnmpMonitor.getSnmpMessagesTotal());
    }
}
