package com.ibm.tpc.perf.counter;

import java.util.Properties;

public class CounterDataServiceDs6000Tpc extends CounterDataServiceDsTpc
{
    /**
     * Constructor for <code>CounterDataServiceDs6000Tpc</code>.
     *
     * @param config
     *            A <code>Properties</code> object containing configuration
     *            parameters for the counter data service.
     */
	public CounterDataServiceDs6000Tpc(Properties config)
    {
        // All behaviour is inherited from CounterDataServiceDsTpc. The config is passed through
        // unchanged.
        super(config);
    }
}
