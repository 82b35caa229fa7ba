package com.ibm.tpc.srvmon.collector.jvm;

import com.ibm.tpc.srvmon.collector.AbstractDataCollector;

/**
 * An abstract superclass for all monitor implementations that monitor
 * various aspect of the current JVM instance.
 *
 */
public abstract class JVMMonitorBase extends AbstractDataCollector
{

	/**
	 * Constructor for callback monitors.
     * 
     * @param pIsMonitorable is the area is monitorable
     * @param pCheckKey uniue key for requests
	 */
    public JVMMonitorBase(boolean pIsMonitorable, int pCheckKey)
	{
        // Passes no environment list, unlike the protected constructor below, which also takes the
        // supported environments.
        super(pIsMonitorable, pCheckKey);
	}

    /**
     * Constructor
     * 
     * @param pIsMonitorable is the area is monitorable
     * @param pCheckKey uniue key for requests
     * @param pSupportedEnvironments environments this monitor supports
     */
    protected JVMMonitorBase(boolean pIsMonitorable, int pCheckKey,
        String[] pSupportedEnvironments) {
        super(pIsMonitorable, pCheckKey, pSupportedEnvironments);
    }


    /**
     * Get the area the monitor is collecting data for.
     * 
     * @return String containing the area in which data is monitored
     */
	public String getAreaName()
	{
		// Every JVM monitor reports under this same area name.
		return ".jvm";
	}

    /**
     * This method is called whenever a change to one of the server's configuration
     * parameters happens. The newly set or changed value is hand over in the second
     * parameter.
     *
     * @param pChangeKey The key of the configuration parameter.
     * @param pValue String-representation of the new value.
     */
    public void configChanged(String pChangeKey, Object pValue) {
        // Changes are handled with the tpcmon.capture.config.jvm key, so all JVM monitors react to
        // the same configuration parameter.
        configHasChanged("tpcmon.capture.config.jvm", pChangeKey, pValue);
    }

}
