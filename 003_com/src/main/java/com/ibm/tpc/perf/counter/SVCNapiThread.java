package com.ibm.tpc.perf.counter;

import com.ibm.tpc.perf.base.PmThread;
import com.ibm.tpc.perf.pdc.IStatsCollector;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.tpc.perf.pdc.PdcResult;
import com.ibm.tpc.perf.pdc.PdcStatsContext;

/** A simple thread class to run SVC statistics collection in parallel.
 * Is a recoverable runnable.
 */
@Deprecated
class SVCNapiThread extends PmThread {

	/** Collection statistics context */
	private PdcStatsContext context;    
	/** PDC plugin engine to collect data */
	private IStatsCollector engine;
	/** has run completed; for polling */
	private boolean complete;
	/** PDC collection result object */
	private PdcResult result;

	/** Constructor initializes thread and PDC plugin engine.
	 * 
	 * @param psc context for collection
	 * @param coll PDC collector engine
	 */
	public SVCNapiThread(PdcStatsContext psc, IStatsCollector coll) {
		context = psc;
		engine = coll;
		complete = false;
		result = null;
	}

	/** Boolean poll for collection completion.
	 * 
	 * @return whether collection is complete
	 */
	public boolean isComplete() {
		return complete;
	}

	/** Extracts the result of this collection thread.
	 * 
	 * @return result object or null if not complete or errored.
	 */
	public PdcResult getResult() {
		return result;
	}

	/**
	 * @see com.ibm.tpc.perf.base.PmThread#shutdown()
	 */
	@Override
	public synchronized void shutdown() {
		try {
			abortCollection();
		} catch (Exception e) {
			// A failed abort is only traced, so super.shutdown() still runs.
			CounterDataService.getLogger().traceException(this, "shutdown", e);
		}
		
		super.shutdown();
	}
	
	/**
	 * Aborts the current collection thread, if possible.
	 * 
	 * @throws PdcException on error.
	 */
	public synchronized void abortCollection() throws PdcException {
		final String METHOD = "abortCollection()";
		CounterDataService.getLogger().traceEntry(this, METHOD);
		// This runs under the thread's monitor, so it waits for the result block in recoverableRun
		// to finish.
		engine.abortDataCollection(context);
		CounterDataService.getLogger().traceExit(this, METHOD);
	}
	
	/**
	 * Actual execution thread in recoverable pattern.
	 * @see com.ibm.tpc.perf.base.PmThread#recoverableRun()
	 */
	@Override
	public void recoverableRun() {
		PdcResult pdcRes = null;
		PdcException pe = null;

		final String METHOD = "run";

		CounterDataService.getLogger().traceEntry(this, METHOD, "SVCNapiThread starting with context: " + context.toString());
		try {
			pdcRes = engine.collectData(context);
		} catch (Throwable th) {
			if (th instanceof PdcException) {
				pe = (PdcException)th;
			} else {
				// A non-PDC failure is wrapped so callers only ever see a PdcException.
				pe = new PdcException("Internal error during statistics collection.", th);
			}
			CounterDataService.getLogger().traceException(this, METHOD, pe, "Data collection failed with context: " + context.toString());
		}
		
		// The result, the completion flag and the exception are published together under the
		// monitor before notifyAll, so a woken waiter sees all three in a consistent state.
		synchronized(this) {
			result = pdcRes;
			complete = true;
			setException(pe);
			notifyAll();
		}
		
		CounterDataService.getLogger().traceExit(this, METHOD, "SVCNapiThread ending with context: " + context.toString());
	}
}
