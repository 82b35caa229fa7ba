package com.ibm.tpc.perf.counter;

import java.util.Properties;

public class CounterDataServiceDs6000Cim extends CounterDataServiceDsCim
{
    /**
     * Constructor for <code>CounterDataServiceDs6000Cim</code>.
     *
     * @param config
     *            A <code>Properties</code> object containing configuration
     *            parameters for the counter data service.
     */
    public CounterDataServiceDs6000Cim(
            Properties config)
    {
        // All behaviour is inherited from CounterDataServiceDsCim. The config is passed through
        // unchanged.
        super(config);
    }
}
