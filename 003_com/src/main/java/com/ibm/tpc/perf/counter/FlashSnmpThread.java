/*
 * Runs one statistics collection on its own thread. recoverableRun passes the stored context to
 * the collector, and the result or failure is published under this object's lock before any
 * waiting threads are woken. Callers can poll isComplete and read getResult, or wait on this
 * object's monitor. shutdown first asks the same collector to abort the collection for the same
 * context, logging any failure, and then goes on with the inherited shutdown.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.perf.base.PmThread;
import com.ibm.tpc.perf.pdc.IStatsCollector;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.tpc.perf.pdc.PdcResult;
import com.ibm.tpc.perf.pdc.PdcStatsContext;

class FlashSnmpThread extends PmThread {

    private PdcStatsContext  context;
    private IStatsCollector  engine;
    /**
     * Becomes true only after recoverableRun has stored its outcome, whether collection succeeded
     * or failed.
     */
    private boolean          complete;
    /**
     * Stays null when collectData throws; the failure is handed to setException instead.
     */
    private PdcResult        result;


    public FlashSnmpThread(PdcStatsContext psc, IStatsCollector coll) {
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
     * Abort failures are only logged, so the inherited shutdown still runs afterwards.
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
                    "FlashSnmpThread starting with context: " + this.context.toString());
        // Catching Throwable rather than only PdcException lets every failure reach the publishing
        // block below, so waiters are always woken.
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

        // The result, the flag and the exception are set together under the lock before notifyAll,
        // so a thread woken from wait on this object sees all three.
        synchronized(this) {
            this.result = pdcRes;
            this.complete = true;
            setException(pe);
            notifyAll();
        }

        CounterDataService.getLogger().traceExit(this, METHOD,
                "FlashSnmpThread ending with context: " + this.context.toString());
    }
    
 }
