/*
 * Shared base for the istr collectors. It fixes the area name to ".istr" and forwards config
 * changes to configHasChanged under the "tpcmon.capture.config.istr" prefix. Subclasses supply the
 * name, description, check key and getData.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.srvmon.collector.AbstractDataCollector;

/**
 * base class for collectors in this package
 * 
 */
public abstract class ISTRMonitorBase extends AbstractDataCollector
{
    public ISTRMonitorBase(boolean pIsMonitorable, int pCheckKey)
    {
        super(pIsMonitorable, pCheckKey);
    }

    protected ISTRMonitorBase(boolean pIsMonitorable, int pCheckKey, String pSupportedEnvironments[])
    {
        super(pIsMonitorable, pCheckKey, pSupportedEnvironments);
    }

    public String getAreaName()
    {
        return ".istr";
    }

    public void configChanged(String pChangeKey, Object pValue)
    {
        configHasChanged("tpcmon.capture.config.istr", pChangeKey, pValue);
    }
}
