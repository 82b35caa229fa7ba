/*
 * Reports two rates in one Double array, created actions first and completed actions second. This
 * matches the order of the semicolon-separated names in getCollectorName.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.srvmon.util.ActionStats;
import com.ibm.tpc.srvmon.util.LongRateCalculator;

/**
 * Data collector for request/action creation and completion rate.
 */
public final class ActionRateMonitor extends ISTRMonitorBase
{
    /**
     * There is one calculator per series, kept in fields so that each is reused on every call and
     * fed only its own ActionStats counter.
     */
    private LongRateCalculator cCreateCalc, cComplCalc;

    public ActionRateMonitor()
    {
        super(true, 2048, new String[] { "Device_Server", "Data Server" });
        cCreateCalc = new LongRateCalculator(1000l);
        cComplCalc = new LongRateCalculator(100l);
    }

    public String getCollectorName()
    {
        return "Actions started;Actions completed";
    }

    public String getCollectorDescription()
    {
        return "Returns the rate of newly started and completd actions.";
    }

    protected Object getData()
    {
        return new Double[] { cCreateCalc.calculateRate(ActionStats.getCreatedActionCount()),
                cComplCalc.calculateRate(ActionStats.getCompletedActionCount()) };
    }
}
