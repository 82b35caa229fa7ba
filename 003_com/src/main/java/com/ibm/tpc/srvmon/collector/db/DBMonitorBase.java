package com.ibm.tpc.srvmon.collector.db;

import com.ibm.tpc.srvmon.collector.AbstractDataCollector;

/**
 * Abstract class for DB data collectors in this package. 
 * Overrides config changed to apply only "tpcmon.capture.config.db" property prefix.
 * 
 */
public abstract class DBMonitorBase extends AbstractDataCollector
{

    protected DBMonitorBase(boolean pIsMonitorable, int pCheckKey)
    {
        super(pIsMonitorable, pCheckKey);
    }

    protected DBMonitorBase(boolean pIsMonitorable, int pCheckKey, String pSupportedEnvironments[])
    {
        super(pIsMonitorable, pCheckKey, pSupportedEnvironments);
    }

    public String getAreaName()
    {
        // Area suffix shared by every collector derived from this base.
        return ".db";
    }

    public void configChanged(String pChangeKey, Object pValue)
    {
        // Only config keys under the "tpcmon.capture.config.db" prefix reach the collectors of
        // this package.
        configHasChanged("tpcmon.capture.config.db", pChangeKey, pValue);
    }
}
