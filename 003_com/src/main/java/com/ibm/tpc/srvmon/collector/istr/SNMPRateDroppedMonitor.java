/*
 * Reports a rate computed by a LongRateCalculator from SnmpMonitor.getSnmpMessagesFiltered(), the
 * same counter that SNMPCountDroppedMonitor returns raw.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.monitor.snmp.SnmpMonitor;
import com.ibm.tpc.srvmon.util.LongRateCalculator;

/**
 * Data collector for snmp messages dropped rate.
 */
public final class SNMPRateDroppedMonitor extends ISTRMonitorBase
{
    /**
     * Held in a field so the same calculator, built with 1000 as its argument, is reused on every
     * getData call.
     */
    private LongRateCalculator cCalc;

    public SNMPRateDroppedMonitor()
    {
        super(true, 32, new String[] { "Device_Server" });
        cCalc = new LongRateCalculator(1000l);
    }

    public String getCollectorName()
    {
        return "Non dropped SNMP message rate.";
    }

    public String getCollectorDescription()
    {
        return "Returns the rate of non dropped snmp messages dropped.";
    }

    protected Object getData()
    {
        return cCalc.calculateRate(SnmpMonitor.getSnmpMessagesFiltered());
    }
}
