/*
 * Queues latest post processing requests and runs them in batches so that at most one
 * RULatestPostProcessingThread is active. The locksFromCallers monitor guards both the queue and
 * the running flag. When the thread finishes, it clears the flag and calls update(null, dbc),
 * which either starts the next batch on the same connection or closes it.
 */
package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUTable;

import java.sql.SQLException;
import java.util.Vector;

public class RULatestPostProcessor
{
    public boolean isProcessingRunning;
    public Vector locksFromCallers = new Vector();
 
    public void update(RULatestPostProcessingInfo info) {
        update(info, null);
    }
    
    /*
     * Queues the caller and, unless processing is already running, hands
     * everything queued to a new processing thread. If no connection can be
     * obtained, every queued caller is marked as failed and signalled.
     */
    public void update(RULatestPostProcessingInfo info, DBConnection connection)
    {
        synchronized (locksFromCallers) {
            if (info != null) {
                locksFromCallers.add(info);
            }
            // A caller that arrives while a thread runs stays queued for that thread's closing
            // update call. A connection handed in is closed here because no new thread will own
            // it.
            if (isProcessingRunning || locksFromCallers.isEmpty()) {
                try {
                    if (connection != null) {
						connection.close();
					}
                } catch (SQLException ignore) {
                }
                return;
            }
            DBConnection dbc = null;
            if (connection == null) {
                try {
                    dbc = RUTable.createNewPooledConnection();
                    // Auto-commit is turned off because the processing helpers commit or roll back
                    // themselves.
                    dbc.setAutoCommit(false);
                } catch (SQLException se) {
                    TraceLogger.traceMessage(1,getClass().getName(), "update", "Unable to perform latest post processing due to a sql error");
                    TraceLogger.exception(getClass().getName(), "update", se);
                    if (null != dbc) {
                        try {
                            dbc.close();
                        } catch (SQLException ignore) {
                        }
                    }
                    for (int i=0; i<locksFromCallers.size(); i++) {
                        RULatestPostProcessingInfo probeLock = (RULatestPostProcessingInfo) locksFromCallers.elementAt(i);
                        synchronized (probeLock) {
                            probeLock.updateResult(8);
                            probeLock.announceResult();
                        }
                    }
                    return;
                }
            } else {
                dbc = connection;
            }

            // The thread gets a copy, so callers queued after this point form the next batch.
            Vector batch = (Vector) locksFromCallers.clone();
            locksFromCallers.clear();

            RULatestPostProcessingThread rulppt = new RULatestPostProcessingThread(batch, dbc, this);
            isProcessingRunning = true;
            rulppt.start();
        }
    }
}
