package com.ibm.tpc.perf.counter;

import java.util.Properties;

/**
 * The PM counter data service for DS8000s.
 * 
 */

public class CounterDataServiceDS8000 extends CounterDataServiceDS {
	

	/**
	 * Adds nothing to CounterDataServiceDS; the config is passed through unchanged.
	 */
	public CounterDataServiceDS8000(Properties config) {
		super(config);
	}

}
