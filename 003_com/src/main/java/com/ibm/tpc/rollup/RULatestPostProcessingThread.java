/*
 * Runs latest post processing once for a batch of queued callers on one connection and then wakes
 * each of them. run calls processLatest only on the first queued entry. In every case the finally
 * block does four things: it records failure on each entry if that call threw, signals every
 * entry, clears the processor's running flag, and calls back into the processor to start the next
 * batch or close the connection.
 */
package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Vector;

public class RULatestPostProcessingThread extends TSThread
{
    /**
     * Snapshot of the processor's queue taken when the thread was created; the processor never
     * starts a thread with an empty queue, so element 0 exists.
     */
    private Vector cloneOfLocksFromCallers = new Vector();
    public DBConnection dbc;
    private RULatestPostProcessor rulpp;
    
    RULatestPostProcessingThread(Vector locks, DBConnection connection, RULatestPostProcessor rulpp)
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RULatestPostProcessingThread.class.getName(), "RULatestPostProcessingThread", "");
        }
        cloneOfLocksFromCallers = locks;
        dbc = connection;
        this.rulpp = rulpp;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RULatestPostProcessingThread.class.getName(), "RULatestPostProcessingThread");
        }
    }
    
    public void run()
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RULatestPostProcessingThread.class.getName(), "RULatestPostProcessingThread", "run");
        }
        boolean completed = false;
        try {
            RULatestPostProcessingInfo probeLock = (RULatestPostProcessingInfo) cloneOfLocksFromCallers.elementAt(0);            
            probeLock.processLatest(dbc);
            completed = true;
        } catch (Exception e) {
            TraceLogger.traceMessage(1,getClass().getName(), "run", "Unable to perform latest post processing due to a unexpected exception");
            TraceLogger.exception(getClass().getName(), "run", e);
            e.printStackTrace(MessageLog.getThreadLog());
        } finally {
            for (int i=0; i<cloneOfLocksFromCallers.size(); i++) {
                RULatestPostProcessingInfo probeLock = (RULatestPostProcessingInfo) cloneOfLocksFromCallers.elementAt(i);
                // Holding the entry's monitor is required because announceResult calls notify.
                synchronized (probeLock) {
                    if (!completed) {
                        probeLock.updateResult(8);
                    }
                    probeLock.announceResult();
                }
            }
            synchronized(rulpp.locksFromCallers) {
                rulpp.isProcessingRunning = false;
            }
            // Passing the connection on lets the next batch reuse it; if nothing is queued, the
            // processor closes it.
            rulpp.update(null, dbc);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RULatestPostProcessingThread.class.getName(), "RULatestPostProcessingThread");
        }
    }
}
