/*
 * Runs a single statistics collection on a separate thread and hands its outcome to other threads.
 * recoverableRun calls the collector with the context it was built with, then records the result
 * or the failure and notifies waiters while holding this object's lock. isComplete and getResult
 * expose that outcome. shutdown tries to abort the same context's collection, logs any error it
 * gets, and then calls the inherited shutdown.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.perf.base.PmThread;
import com.ibm.tpc.perf.pdc.IStatsCollector;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.tpc.perf.pdc.PdcResult;
import com.ibm.tpc.perf.pdc.PdcStatsContext;

class SwitchSnmpThread extends PmThread {

    private PdcStatsContext  context;
    private IStatsCollector  engine;
    /**
     * Set only at the end of recoverableRun; it stays false while collectData is still running.
     */
    private boolean          complete;
    /**
     * Null if collection failed; in that case the exception goes to setException.
     */
    private PdcResult        result;


    public SwitchSnmpThread(PdcStatsContext psc, IStatsCollector coll) {
        this.context = psc;
        this.engine = coll;
        this.complete = false;
        this.result = null;
    }


    public boolean isComplete() {
        return this.complete;
    }


    public PdcResult getResult() {
        return this.result;
    }


    /**
     * Any exception from the abort is swallowed after logging, so super.shutdown is not skipped.
     */
    public synchronized void shutdown() {
        try {
            abortCollection();
        }
        catch (Exception e) {
            CounterDataService.getLogger().traceException(this, "shutdown", e);
        }
        super.shutdown();
    }


    public synchronized void abortCollection() throws PdcException {
        final String METHOD = "abortCollection()";
        CounterDataService.getLogger().traceEntry(this, METHOD);

        this.engine.abortDataCollection(this.context);

        CounterDataService.getLogger().traceExit(this, METHOD);
    }


    public void recoverableRun() {
        PdcResult pdcRes = null;
        PdcException pe = null;
        final String METHOD = "run";

        CounterDataService.getLogger().traceEntry(this, METHOD,
                    "SwitchSnmpThread starting with context: " + this.context.toString());
        // Throwable is caught so that runtime errors also end in the synchronized block, and
        // threads waiting on this object are never left waiting because a failure skipped it.
        try {
            pdcRes = this.engine.collectData(this.context);
        }
        catch (Throwable th) {
            if (th instanceof PdcException)
                pe = (PdcException)th;
            else // wrap anything else so callers always see a PdcException
                pe = new PdcException("Internal error during statistics collection.", th);

            CounterDataService.getLogger().traceException(this, METHOD, pe,
                    "Data collection failed with context: " + this.context.toString());
        }

        // The outcome fields are written together with the exception before notifyAll, all under
        // one lock, so a woken waiter reads a consistent outcome.
        synchronized(this) {
            this.result = pdcRes;
            this.complete = true;
            setException(pe);
            notifyAll();
        }

        CounterDataService.getLogger().traceExit(this, METHOD,
                "SwitchSnmpThread ending with context: " + this.context.toString());
    }
    
 }
