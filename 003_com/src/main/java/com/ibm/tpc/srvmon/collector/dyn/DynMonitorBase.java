package com.ibm.tpc.srvmon.collector.dyn;

import com.ibm.tpc.srvmon.collector.AbstractDataCollector;

/**
 * Base class for datacollectors in this package. Each instance gets its
 * own check key from a static counter.
 */
public abstract class DynMonitorBase extends AbstractDataCollector
{
    /** counter for static check keys */
    private static int stNumCollectors = 0;

    /**
     * Creates a new base monitor instance.
     *
     * @param pIsMonitorable is monitor enabled for monitoring?
     */
    protected DynMonitorBase(boolean pIsMonitorable)
    {
        // Each new instance takes the next bit as its check key, so keys depend on construction
        // order; from the 32nd instance the shift wraps around and the keys repeat.
        super(pIsMonitorable,1<<(stNumCollectors++));
    }

    /**
     * Creates a new base monitor instance using the supplied environments
     * as a list of supported envs.
     *
     * @param pIsMonitorable is monitor enabled for monitoring?
     * @param pSupportedEnvironments supported environment names
     */
    protected DynMonitorBase(boolean pIsMonitorable, String pSupportedEnvironments[])
    {
        super(pIsMonitorable,1<<(stNumCollectors++), pSupportedEnvironments);
    }

    public String getAreaName()
    {
        return ".dyn";
    }

    public void configChanged(String pChangeKey, Object pValue)
    {
        // Reacts only to keys under the "tpcmon.capture.config.dyn" prefix.
        configHasChanged("tpcmon.capture.config.dyn",pChangeKey,pValue);
    }

}
