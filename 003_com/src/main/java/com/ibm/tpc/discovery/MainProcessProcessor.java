/*
 * Specializes ProcessProcessor only by the queue name it reports and hands its thread pool
 * unchanged to the superclass constructor.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.infrastructure.threads.TPCThreadPool;

public class MainProcessProcessor extends ProcessProcessor{

	private static final String className = MainProcessProcessor.class.getName();

	public static String queueName = "Main Process Processor";

	public MainProcessProcessor(TPCThreadPool tpcThreadPool) {
		super(tpcThreadPool);
	}
	
	@Override
	public String getQueueName() {
		// Reads the static field at each call, so reassigning queueName changes the name every
		// instance returns.
		return queueName;
	}

}
