package com.ibm.tpc.perf.counter;

import java.util.Properties;

public class CounterDataServiceDs6000Napi extends CounterDataServiceDsNapi
{
    /**
     * Constructor for <code>CounterDataServiceDs6000Napi</code>.
     *
     * @param config
     *            A <code>Properties</code> object containing configuration
     *            parameters for the counter data service.
     */
	public CounterDataServiceDs6000Napi(Properties config)
    {
        // All behaviour is inherited from CounterDataServiceDsNapi. The config is passed through
        // unchanged.
        super(config);
    }
}
