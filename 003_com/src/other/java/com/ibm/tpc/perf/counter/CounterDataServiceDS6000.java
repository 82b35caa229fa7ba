package com.ibm.tpc.perf.counter;

import java.util.Properties;

/**
 * The counter data service for DS6000s.
 * 
 */

public class CounterDataServiceDS6000 extends CounterDataServiceDS {
	
	
	/**
	 * Adds nothing to CounterDataServiceDS; the config is passed through unchanged.
	 */
	public CounterDataServiceDS6000(Properties config) {
		super(config);
	}

}
