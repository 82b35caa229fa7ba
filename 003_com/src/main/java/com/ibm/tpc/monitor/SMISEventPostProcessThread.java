/*
 * Runs one SMI-S event post processor on its own thread. The finally block hands the cimom set
 * back to SMISEventProcessor.notifyEventPollFinished even when process throws, so those cimoms can
 * be polled again.
 */
package com.ibm.tpc.monitor;

import com.ibm.tpc.interfaces.ISMISEventPostProcessor;
import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;

import java.util.Set;

public class SMISEventPostProcessThread extends Thread {

	public static final String SMIS_JOB_PREFIX = "SMISEvent";
	public static final String[] EVENTFILE_PREFIXES = { SMIS_JOB_PREFIX };
	private ISMISEventPostProcessor postProcessor = null;
	private Set<String> cimoms = null;
	
	
	SMISEventPostProcessThread( Set<String> cimoms, ISMISEventPostProcessor pp) {
		this.cimoms  = cimoms;
		this.postProcessor = pp;
	}
	
	@Override
	public void run() {
		try {
			Thread.currentThread().setName(getClass().getSimpleName());
			this.postProcessor.process();
		} catch (Exception e) {
			EventCorrelatorFactory.ecfTracer.error(SMISEventPostProcessThread.class.getName(), "run", "SMIS Event postprocess failed with: ", e);
		}finally {
			// This has to stay in finally, because SMISEventProcessor skips any listener whose
			// cimoms are still in its polled set.
			SMISEventProcessor.notifyEventPollFinished(this.cimoms);
		}
		
	}
}
