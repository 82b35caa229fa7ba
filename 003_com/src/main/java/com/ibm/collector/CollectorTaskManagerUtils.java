/*
 * Keeps the database side of collector tasks and registered collectors, turns collector request
 * results into EPStatus values and numeric return codes, and reads device, NAPI, schedule and
 * performance data with direct SQL. A task first gets a processId through
 * consolidateCollectorTask, which insertTaskIntoDB calls before storing it as a QUEUED row. Later
 * status lookups and updates find that row by its processId. Each database method opens its own
 * connection from ServiceUtils and closes it before returning; only getStatusAndJobIdForProcessId
 * can reuse a caller's connection, which lets updateTaskInDB read and write on one connection. The
 * only shared state is the static trace logger, which the static initializer sets and which may
 * stay null.
 */
package com.ibm.collector;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CollectorEp;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCollector;
import com.ibm.tpc.infrastructure.database.sql.SqlCollectorEp;
import com.ibm.tpc.saas.request.ExternalProcessResult;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.saas.service.ICollectorService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Helper methods for managing collector tasks and registered collectors.</p>
 */
public class CollectorTaskManagerUtils
{

    /** the minimum valid processId (-1 is the special "invalid processId" value) */
    public static final int MIN_VALID_PROCESS_ID = 101;

    /**
     * the configuration table "ATTRIBUTE" column value that indicates a row contains the value used
     * to decide when collectors go missing
     */
    public static final String COLLECTOR_HEALTH_TIMEOUT_ATTRIBUTE = "CollectorHealthTimeout";
    /**
     * the configuration table "CONTEXT" column value that corresponds to
     * {@link #COLLECTOR_HEALTH_TIMEOUT_ATTRIBUTE}
     */
    public static final String COLLECTOR_HEALTH_TIMEOUT_CONTEXT = "CollectorService";
    /** the default setting for {@link #COLLECTOR_HEALTH_TIMEOUT_ATTRIBUTE} */
    public static final int DEFAULT_COLLECTOR_HEALTH_TIMEOUT = 600000;
    /** the minimum allowed setting for {@link #COLLECTOR_HEALTH_TIMEOUT_ATTRIBUTE} */
    public static final int MIN_COLLECTOR_HEALTH_TIMEOUT = 120000;
    /** the maximum allowed setting for {@link #COLLECTOR_HEALTH_TIMEOUT_ATTRIBUTE} */
    public static final int MAX_COLLECTOR_HEALTH_TIMEOUT = 7200000;
    /** Configuration attribute (context {@link #COLLECTOR_HEALTH_TIMEOUT_CONTEXT}): hours of queued performance payloads kept per device. */
    public static final String PM_PAYLOADS_TIME_LIMIT_ATTRIBUTE = "MaxTimeLimitForPMPayloadsOnDevice";
    /**
     * Number of hours returned by readMaxTimeLimitForPMPayloadsOnDevice when the configuration row
     * is missing, cannot be read or does not parse as an integer.
     */
    public static final int DEFAULT_PM_PAYLOADS_TIME_LIMIT = 24;

    /**
     * Class name given as the source class in every trace record this class writes.
     */
    private static String className = CollectorTaskManagerUtils.class.getName();
    /**
     * Set once by the static initializer. It stays null if the logger factory throws, which is why
     * most methods check it before they log.
     */
    private static ILogger traceLogger = null;

    /**
     * Returns true if the processId is at least {@link #MIN_VALID_PROCESS_ID}
     */
    public static boolean isValidProcessId(int processId)
    {
        // Any value below 101 counts as not yet assigned, including -1, 0 and an int field that
        // was never set. For example, 100 is rejected and 101 is accepted.
        return processId >= MIN_VALID_PROCESS_ID;
    }

    /**
     * Assigns a processId to the {@link CollectorTask} that does not already have a valid processId,
     * and propagates the processId from the {@link CollectorTask} to its underlying
     * {@link BasicExternalProcess}, if the {@link CollectorTask} has an underlying
     * {@link BasicExternalProcess}
     */
    public static void consolidateCollectorTask(CollectorTask ct)
    {
        String methodName = "consolidateCollectorTask";

        // The processId is read before consolidation, so a task that already holds a valid id
        // keeps it and no id from the process manager is used up.
        int processId = ct.getProcessId();
        BasicExternalProcess ep = ct.getEP();
        if (!isValidProcessId(processId))
        {
            // A new id is taken only for an invalid one, so calling this method twice on the same
            // task gives the same id.
            processId = ExternalProcessMgrUtils.getNextProcessId();
            ct.setProcessId(processId);
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    "The processId has been set to " + processId
                        + (ep != null ? " for JobId " + ep.getJobId() : ""));
            }
        }
        // The process gets the task's id and working directory even when the task already had a
        // valid id, so the task and its process always end up with the same processId.
        if (ep != null)
        {
            ep.setProcessId(processId);
            // The working directory depends on both the job id and the processId, so it has to be
            // worked out after the final processId is known.
            String workingDirectory = ExternalProcessMgrUtils.getWorkDir(ep.getJobId(),
                processId);
            ep.setWorkingDir(workingDirectory);
        }
    }

    /**
     * A row is created in the CollectorEp table using the values from the CollectorTask object.</p>
     * 
     * The task is consolidated first, so it gets a valid processId that is also propagated to the
     * underlying {@link BasicExternalProcess}, if there is one.</p>
     * 
     * @param ct
     *            the CollectorTask
     * @throws SQLException
     */
    public static void insertTaskIntoDB(CollectorTask ct) throws SQLException
    {
        String methodName = "insertTaskIntoDB";
        if (traceLogger != null && traceLogger.isLogging())
        {
            // The entry trace records the job id and the processId as they are before
            // consolidation, so an invalid id such as -1 can appear here.
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new String[] {
                ct.getEP().getJobId(),
                Integer.toString(ct.getProcessId()) });
        }
        DBConnection conn = null;

        // make sure the task has a valid processId before it is stored
        consolidateCollectorTask(ct);

        try
        {
            // A fresh connection is opened for every insert and is always closed in the finally
            // block.
            conn = ServiceUtils.getConnectionOrException();
            // The new row is keyed by the job id and the processId that consolidation just made
            // valid, is stamped with the current time and starts in QUEUED status. The other
            // arguments are the fixed starting values that the trailing comment labels.
            CollectorEp collectorEp = new CollectorEp(ct.getEP().getJobId(), ct.getProcessId(),
                System.currentTimeMillis(), -1, -1, CollectorTask.TASKSTATUS.QUEUED.getValue(),
                0, Integer.MIN_VALUE); // progress, error
            collectorEp.insert(conn);
        } catch (SQLException e)
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e, "Failed to "
                    + "insert into " + CollectorEp.getTablename() + " the row for jobId "
                    + ct.getEP().getJobId());
            }
            // The exception is thrown again after logging so the caller sees the failed insert;
            // the finally block still closes the connection.
            throw e;
        } finally
        {
            if (conn != null)
            {
                try
                {
                    // A failure to close is ignored so that it cannot replace the insert's own
                    // exception or hide a successful insert.
                    conn.close();
                } catch (SQLException e)
                {
                }
            }
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
            }
        }
    }

    /**
     * Retrieves the current status and job ID from the DB using PROCESS_ID.</p>
     * 
     * Returns null if the process ID is -1 or does not exist in the DB.</p>
     * 
     * @param processId
     *            the processId
     * @param suppliedConn
     *            provide a DB connection, or null to have a new one created
     * @return an array of size 2 with the status and job ID or null if not found
     * @throws SQLException
     */
    public static Object[] getStatusAndJobIdForProcessId(int processId, DBConnection suppliedConn)
        throws SQLException
    {
        String methodName = "getStatusAndProcessIdForJobId";

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, Integer
                .valueOf(processId));
        }
        DBConnection conn = null;
        DBResultSet rs = null;
        Object[] result = null;
        try
        {
            // don't attempt retrievals of -1
            if (processId != -1)
            {
                // A connection supplied by the caller stays owned by the caller. Only a connection
                // created here is closed in the finally block.
                conn = suppliedConn == null ? ServiceUtils.getConnectionOrException()
                    : suppliedConn;
                Hashtable<ColumnInfo, Object> params = new Hashtable<ColumnInfo, Object>(2);
                // The prepared query picks status and job id by PROCESS_ID; the parameter table
                // maps that column to the boxed processId.
                int queryIndex = SqlCollectorEp.statusAndJobIdForProcesssIdQuery;
                params.put(CollectorEp.getColumnInfo("PROCESS_ID"), Integer
                    .valueOf(processId));
                rs = SqlCollectorEp.sqlQuery(conn, queryIndex, params);
                // Only the first matching row is read; any further rows for the same processId are
                // ignored.
                if (rs.next())
                {
                    result = new Object[2];
                    // Column 1 holds the stored status as a short, turned into a TASKSTATUS;
                    // column 2 holds the job id.
                    result[0] = CollectorTask.TASKSTATUS.getEnumFromValue(rs.getShort(1));
                    result[1] = new String(rs.getString(2));
                }
            }
            // The result is null both for processId -1, which is never queried, and for an id with
            // no row. Other invalid ids, such as 0, are still queried.
            return result;
        } catch (SQLException e)
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger
                    .exception(IRecordType.TYPE_ERR, className, methodName, e, "Failed to "
                        + "retrieve info from " + CollectorEp.getTablename() + " for "
                        + "processId " + processId);
            }
            throw e;
        } finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException e)
                {
                }
            }
            // This mirrors the choice made when the connection was acquired, so a supplied
            // connection is left open for the caller to keep using.
            if (suppliedConn == null && conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException e)
                {
                }
            }
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                    result == null ? null : "[" + result[0] + ", " + result[1] + "]");
            }
        }
    }

    /**
     * The processId must have a value that is not the "invalid" value -1.</p>
     * 
     * Updates the row for the processId only if {@link #isUpdateAllowed} permits the change from the
     * status stored in the DB to the new status of the CollectorEp.</p>
     * 
     * @param collectorEp
     * @return true if a row was updated
     * @throws SQLException
     */
    public static boolean updateTaskInDB(CollectorEp collectorEp) throws SQLException
    {

        String methodName = "updateTaskInDB";
        // This stays false unless the update changed at least one row, and it is the value the
        // exit trace records.
        boolean updated = false;
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, collectorEp.getJobId());
        }
        DBConnection conn = null;

        try
        {
            boolean rowFound = false;
            boolean updateAllowed = false;
            CollectorTask.TASKSTATUS oldStatus = null;
            CollectorTask.TASKSTATUS newStatus = null;
            // don't attempt retrievals of -1
            if (collectorEp.getProcessId() != -1)
            {
                // One connection is opened here and passed to the lookup, so the status check and
                // the update run on the same connection.
                conn = ServiceUtils.getConnectionOrException();
                Object[] statusAndProcessId = getStatusAndJobIdForProcessId(collectorEp
                    .getProcessId(), conn);
                // A null result means there is no row for this processId, so nothing is updated
                // and the warning below is logged.
                if (statusAndProcessId != null)
                {
                    rowFound = true;
                    oldStatus = (CollectorTask.TASKSTATUS) statusAndProcessId[0];
                    // The job id stored in the database replaces whatever the CollectorEp held, so
                    // the update and the log messages use the stored job id.
                    collectorEp.setJobId((String) statusAndProcessId[1]);
                    newStatus = CollectorTask.TASKSTATUS.getEnumFromValue(collectorEp.getStatus());
                    // For example, a stored RUNNING row accepts any new status, while a row stored
                    // in any status other than QUEUED or RUNNING refuses a non-null new status.
                    updateAllowed = isUpdateAllowed(oldStatus, newStatus);
                    if (updateAllowed)
                    {
                        // update returns the number of changed rows. Zero means the row went away
                        // between the lookup and the update.
                        updated = collectorEp.update(conn) > 0;
                    }
                }
            }

            // With processId -1 no lookup runs, rowFound stays false and the "did not find"
            // warning is logged even though the table was never read.
            if (!rowFound && traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
                    "Did not find in " + CollectorEp.getTablename() + " a row for jobId "
                        + collectorEp.getJobId());
            } else if (!updateAllowed && traceLogger != null && traceLogger.isLogging())
            {
                // A refused transition is logged at INFO with both statuses. An allowed update
                // that changed no rows logs nothing here.
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    "Did not save in " + CollectorEp.getTablename() + " the row for jobId "
                        + collectorEp.getJobId() + " because the old status was " + oldStatus
                        + " and the new status was " + newStatus);
            }
            // The caller only learns whether a row changed; it cannot tell a missing row from a
            // refused transition.
            return updated;
        } catch (SQLException e)
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e, "Failed to "
                    + "update in " + CollectorEp.getTablename() + " the row for jobId "
                    + collectorEp.getJobId());
            }
            throw e;
        } finally
        {
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException e)
                {
                }
            }
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Boolean
                    .valueOf(updated));
            }
        }

    }

    /**
     * @param oldStatus
     *            the old status
     * @param newStatus
     *            the new status
     * @return true if an update can proceed in changing from oldStatus to newStatus
     */
    public static boolean isUpdateAllowed(CollectorTask.TASKSTATUS oldStatus,
        CollectorTask.TASKSTATUS newStatus)
    {
        // the update is allowed if the new status is null, or if the old status is null,
        // queued or running
        if (newStatus != null)
        {
            // Worked cases with a non-null new status: old null gives true, old QUEUED or RUNNING
            // gives true, and any other old status gives false. A null new status always allows
            // the update.
            if (oldStatus != null
                && !(oldStatus == CollectorTask.TASKSTATUS.QUEUED || oldStatus == CollectorTask.TASKSTATUS.RUNNING))
            {
                return false;
            } else
            {
                return true;
            }
        } else
        {
            return true;
        }
    }

    /**
     * Converts a {@link Result} into an EPStatus.</p>
     * 
     * A result with a cause is failed to {@link EPStatus#FAILED}. If the result has an internal
     * error, the status becomes {@link EPStatus#CANCELLED_ON_TIMEOUT} for EXPIRED or TIMEOUT,
     * {@link EPStatus#CANCELLED_ON_COLLECTOR_QUEUE_TIMEOUT} for REQUEST_NOT_RETRIEVED and
     * {@link EPStatus#FAILED} for any other internal error. An unsuccessful
     * {@link ExternalProcessResult} without cause or internal error with a return code of -100000
     * or less leads to {@link EPStatus#WARNING}.</p>
     * 
     * @param result
     *            the result
     * @return the EPStatus corresponding to the result or null if result was null
     */
    public static EPStatus convertResultIntoEPStatus(Result result)
    {
        if (result == null)
        {
            return null;
        }
        // provide valid defaults for fields because EPStatus does not support
        // missing details
        EPStatus.Status status = result.isSuccess() ? EPStatus.SUCCESS : EPStatus.FAILED;
        // These defaults are needed because EPStatus cannot represent missing details: progress 0,
        // maxstep -1 and exit value 0.
        int progress = 0;
        int maxstep = -1;
        int processExitValue = 0;
        // Only an ExternalProcessResult carries a return code. Other Result types keep progress 0
        // until the cause and internal-error rules below replace it.
        if (result instanceof ExternalProcessResult)
        {
            ExternalProcessResult epResult = (ExternalProcessResult) result;
            // the return code is the process's progress (an external process's status, its
            // failure's code as the callers map it) and, on a failure, its exit value
            progress = epResult.getReturnCode();
            // The exit value is filled in only on failure, so a successful process reports exit
            // value 0 whatever its return code.
            if (!epResult.isSuccess())
            {
                processExitValue = epResult.getReturnCode();
            }
            // update the status to warning for warning return codes
            if (!result.isSuccess() && result.getInternalError() == null
                && result.getCause() == null
                && epResult.getReturnCode() <= -100000)
            {
                // Example: a failed result with no cause, no internal error and return code
                // -100005 becomes WARNING, with progress and exit value both -100005. Return code
                // -99999 does not reach the threshold and stays FAILED.
                status = EPStatus.WARNING;
            }

        }

        // fail the task and set a possibly valid return code if the request
        // failed
        if (result.getCause() != null)
        {
            // A cause overrides SUCCESS or WARNING. A progress still at 0 becomes -1, while a
            // non-zero return code is kept as the progress.
            status = EPStatus.FAILED;
            progress = progress == 0 ? -1 : progress;
        }
        // set the status and progress according to the internal error
        if (result.getInternalError() != null)
        {
            // The internal error is checked after the cause, so its status wins when both are
            // present. It only replaces a progress still at 0, so a -1 already set for a cause
            // stays: TIMEOUT together with a cause gives CANCELLED_ON_TIMEOUT with progress -1,
            // not -99998.
            switch (result.getInternalError())
            {
            case EXPIRED:
            case TIMEOUT:
                status = EPStatus.CANCELLED_ON_TIMEOUT;
                // For example, EXPIRED on a plain Result with no cause gives CANCELLED_ON_TIMEOUT
                // with progress -99998.
                progress = progress == 0 ? -99998 : progress;
                break;
            case REQUEST_NOT_RETRIEVED:
                status = EPStatus.CANCELLED_ON_COLLECTOR_QUEUE_TIMEOUT;
                // REQUEST_NOT_RETRIEVED on a plain Result with no cause gives
                // CANCELLED_ON_COLLECTOR_QUEUE_TIMEOUT with progress -99997.
                progress = progress == 0 ? -99997 : progress;
                break;
            default:
                status = EPStatus.FAILED;
                progress = progress == 0 ? -1 : progress;
                break;
            }
        }
        // maxstep is always -1 here; the exit value is non-zero only for a failed
        // ExternalProcessResult.
        EPStatus epStatus = new EPStatus(status, progress, maxstep, processExitValue);
        return epStatus;
    }

    /**
     * @param result
     *            a result whose error internalErrors and status codes should be translated to a
     *            numeric code compatible with the EP approach
     * @return an int code: if convertResultIntoEPStatus returns null, then this will return
     *         -99999, else this will either return a progress code if the input failed or
     *         {@link EPStatus#PROGRESS_SUCCESS} for a successfully completed attempt if the result
     *         was successful
     */
    public static int convertResultIntoRc(Result result)
    {
        EPStatus epStatus = convertResultIntoEPStatus(result);
        int rc;
        if (epStatus == null)
        {
            // -99999 comes back only for a null result, because convertResultIntoEPStatus returns
            // null only then.
            rc = -99999;
        } else if (epStatus.getStatus() != EPStatus.SUCCESS)
        {
            // Every non-success status returns the progress, including WARNING and the two
            // cancellations. For example, TIMEOUT with no cause on a plain Result gives -99998.
            rc = epStatus.getProgress();
        } else
        {
            // Success ignores progress, so a successful ExternalProcessResult with return code 5
            // still yields PROGRESS_SUCCESS.
            rc = EPStatus.PROGRESS_SUCCESS;
        }
        return rc;
    }

    /**
     * Either updates an existing record for a collector found using the identification name, or
     * inserts a new row in the registered collector table if a row with the provided identification
     * name does not already exist. The health of the collector is ACTIVE upon completion of the
     * method.</p>
     * 
     * @return the collector ID
     */
    public static int registerOrUpdateCollector(CollectorIdentification collectorIdentification)
        throws SQLException
    {
        String methodName = "registerOrUpdateCollector";
        DBConnection conn = null;
        try
        {
            conn = ServiceUtils.getConnectionOrException();
            // first see if we find the collector based on the identification name
            RegisteredCollector collectorOld = new RegisteredCollector();
            // collectorOld carries only the identification name as its lookup key; retrieve fills
            // in the stored row, including its collector ID and previous health.
            collectorOld.setIdentificationName(collectorIdentification.getIdentificationName());
            // Integer.MIN_VALUE stands in for the collector ID, which is generated by the
            // database; the real ID is read back afterwards. The row stores the embedded flag as 1
            // or 0, the current time as last contact, and ACTIVE health.
            RegisteredCollector collectorNew = new RegisteredCollector(Integer.MIN_VALUE,
                collectorIdentification.getIdentificationName(), collectorIdentification
                    .isEmbedded() ? (short) 1 : (short) 0, collectorIdentification.getHostName(),
                collectorIdentification.getIpAddress(), collectorIdentification.getMacAddress(),
                collectorIdentification.getBuildVersion(), collectorIdentification.getTimeZone(),
                collectorIdentification.getLastStartTime(), System.currentTimeMillis(),
                ICollectorService.CollectorHealth.ACTIVE.getValue());
            // The result decides between the update path and the insert path.
            boolean alreadyExists = collectorOld.retrieve(conn);
            int collectorId;
            if (alreadyExists)
            {
                // For an existing collector, the ID comes from the row read before the update, so
                // it is known without a second retrieve.
                collectorId = collectorOld.getCollectorId();
                // This writes the new details, the current contact time and ACTIVE health over the
                // stored row.
                collectorNew.update(conn);
                // log only when the health actually changed
                if (ICollectorService.CollectorHealth.getEnumFromValue(collectorOld.getHealth()) != ICollectorService.CollectorHealth.ACTIVE
                    && traceLogger != null && traceLogger.isLogging())
                {
                    // A trace line is written only when the previous health was something other
                    // than ACTIVE, so routine re-registrations of an active collector stay quiet.
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "Updated health for collector with ID " + collectorId + " and name "
                            + collectorIdentification.getIdentificationName() + " from "
                            + ICollectorService.CollectorHealth.getEnumFromValue(collectorOld.getHealth()).name()
                            + " to " + ICollectorService.CollectorHealth.ACTIVE.name());
                }
            } else
            {
                // then we try to insert the collector
                try
                {
                    // Another registration with the same identification name can insert between
                    // the retrieve above and this insert, which is why the insert failure is
                    // handled below.
                    collectorNew.insert(conn);
                } catch (SQLException insex)
                {
                    // a duplicate key (-803) means a row with this identification name
                    // was inserted in the meantime, so update that row instead
                    int nrRowsWithThisIdentificationName = 0;
                    // Only error code -803 leads to the update fallback. Any other insert error
                    // skips it, leaves the count at 0 and is thrown again.
                    if (insex.getErrorCode() == -803)
                    {
                        nrRowsWithThisIdentificationName = collectorNew.update(conn);
                    }
                    // If the fallback update also changed no row, the original insert exception is
                    // thrown, not a new one.
                    if (nrRowsWithThisIdentificationName == 0)
                    {
                        throw insex;
                    }
                }
                // then we retrieve the record again to get the collector ID
                // of the record just inserted that was autogenerated for the
                // record
                collectorNew.retrieve(conn);
                // This ID comes from the retrieve just above, which runs whether the row was
                // inserted here or updated after the -803 fallback.
                collectorId = collectorNew.getCollectorId();
                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "Registered collector with ID " + collectorId + " and name "
                            + collectorIdentification.getIdentificationName()
                            + " and updated collector health to " + ICollectorService.CollectorHealth.ACTIVE.name());
                }

            }

            // Every path that returns leaves the collector's health ACTIVE; failures reach the
            // caller as SQLException.
            return collectorId;
        } catch (SQLException e)
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            throw e;
        } finally
        {
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException ignored)
                {
                }
            }
        }
    }

    /**
     * Assigns the given health to collectors that have not updated their last-contact time within
     * the health timeout. The health timeout is read from the configuration table
     * ({@link #COLLECTOR_HEALTH_TIMEOUT_ATTRIBUTE} / {@link #COLLECTOR_HEALTH_TIMEOUT_CONTEXT}),
     * defaults to {@link #DEFAULT_COLLECTOR_HEALTH_TIMEOUT} and is limited to the range from
     * {@link #MIN_COLLECTOR_HEALTH_TIMEOUT} to {@link #MAX_COLLECTOR_HEALTH_TIMEOUT}.</p>
     * 
     * @param healthMissing
     *            the {@link ICollectorService.CollectorHealth} to assign to timed-out collectors
     * 
     * @return the health timeout in milliseconds
     * @throws SQLException
     */

    public static int evaluateMissingCollectors(ICollectorService.CollectorHealth healthMissing) throws SQLException
    {
        String methodName = "evaluateMissingCollectors";

        DBConnection conn = null;
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        // A long is used so that a configured value beyond the int range can still be parsed and
        // then clamped to the maximum before the int cast at the end.
        long healthTimeout = DEFAULT_COLLECTOR_HEALTH_TIMEOUT;
        // The table and column names are fixed strings; only the attribute and context values are
        // bound as parameters.
        String sqlRetrieveTimeout = "select " + "VALUE" + " from "
            + ConfigData.getTablename() + " where " + "ATTRIBUTE" + " = ? and "
            + "CONTEXT" + " = ?";

        // All registered collectors are read, with no filter, to take a health snapshot before the
        // update.
        String sqlRetrieveBefore = "select " + "COLLECTOR_ID" + ", "
            + "HEALTH" + " from " + RegisteredCollector.getTablename();

        // coalesce treats a null LAST_CONTACT as 0, which is older than any cutoff, so a collector
        // that never made contact is always marked. Rows already in the target health are left
        // alone.
        String sqlUpdate = "update " + RegisteredCollector.getTablename() + " set "
            + "HEALTH" + " = ?" + " where coalesce(" + "LAST_CONTACT"
            + ", 0) < ?" + " and (" + "HEALTH" + " is null or " + "HEALTH"
            + " <> ?)";

        // This query later lists every collector now in the target health, sorted by collector ID.
        String sqlRetrieveAfter = "select " + "COLLECTOR_ID" + ", "
            + "IDENTIFICATION_NAME" + " from " + RegisteredCollector.getTablename()
            + " where " + "HEALTH" + " = ?" + " order by 1";

        try
        {
            conn = ServiceUtils.getConnectionOrException();

            ps = conn.prepareStatement(sqlRetrieveTimeout);
            ps.setString(1, COLLECTOR_HEALTH_TIMEOUT_ATTRIBUTE);
            ps.setString(2, COLLECTOR_HEALTH_TIMEOUT_CONTEXT);
            rs = ps.executeQuery();

            // Without a configuration row the default of 600000 is used as is; it already lies
            // inside the allowed range.
            if (rs.next())
            {
                String timeoutStr = rs.getString(1);
                // use the configured timeout if it is a number, limited to the allowed range
                try
                {
                    // Worked values: "60000" parses and is raised to 120000, "9000000" is lowered
                    // to 7200000, and "abc" or a null value keeps 600000.
                    healthTimeout = Long.parseLong(timeoutStr);
                } catch (NumberFormatException nfe)
                {
                    // keep the default timeout
                }
                if (healthTimeout < MIN_COLLECTOR_HEALTH_TIMEOUT)
                {
                    healthTimeout = MIN_COLLECTOR_HEALTH_TIMEOUT;
                } else if (healthTimeout > MAX_COLLECTOR_HEALTH_TIMEOUT)
                {
                    healthTimeout = MAX_COLLECTOR_HEALTH_TIMEOUT;
                }
            }

            try
            {
                // Each result set and statement is closed and set to null before the variables are
                // reused, so the finally block only closes what is still open.
                rs.close();
            } catch (SQLException ignored)
            {
            }
            rs = null;
            try
            {
                ps.close();
            } catch (SQLException ignored)
            {
            }
            ps = null;

            // get the health before so we can know which values to log
            HashMap<Integer, Short> initialHealth = new HashMap<Integer, Short>();
            // A snapshot of every collector's health is taken before the update, so the log can
            // later tell changed collectors from ones that already had the target health.
            ps = conn.prepareStatement(sqlRetrieveBefore);
            rs = ps.executeQuery();
            while (rs.next())
            {
                // With JDBC getShort, a null HEALTH is read as 0, so such collectors are stored in
                // the snapshot with health 0.
                initialHealth.put(rs.getInt(1), rs.getShort(2));
            }
            try
            {
                rs.close();
            } catch (SQLException ignored)
            {
            }
            rs = null;
            try
            {
                ps.close();
            } catch (SQLException ignored)
            {
            }
            ps = null;

            // set the health of collectors whose last contact is older than the timeout
            short healthToSet = healthMissing.getValue();
            // Example: with the current time at 1,000,000,000 ms and a 600000 ms timeout, the
            // cutoff is 999,400,000; collectors last contacted before then are updated.
            long timeToCompare = System.currentTimeMillis() - healthTimeout;
            ps = conn.prepareStatement(sqlUpdate);
            ps.setShort(1, healthToSet);
            ps.setLong(2, timeToCompare);

            // don't bother writing anything if the health is already healthToSet
            ps.setShort(3, healthToSet);
            // The number of changed rows decides whether the follow-up query and the log lines are
            // needed at all.
            int nrRowsModified = ps.executeUpdate();
            try
            {
                ps.close();
            } catch (SQLException ignored)
            {
            }
            ps = null;
            // delay closing the connection until log messages have been issued

            // no messages unless updates were made
            if (nrRowsModified > 0)
            {
                // log the collectors whose health has changed
                ps = conn.prepareStatement(sqlRetrieveAfter);
                // The follow-up query returns all collectors now in the target health, including
                // ones that had it before the update.
                ps.setShort(1, healthToSet);
                rs = ps.executeQuery();
                while (rs.next())
                {
                    int collectorId = rs.getInt(1);
                    String collectorName = rs.getString(2);
                    // A collector missing from the snapshot, for example one registered between
                    // the two queries, is treated as UNKNOWN for the log message.
                    Short oldHealthObj = initialHealth.get(collectorId);
                    short oldHealth = oldHealthObj != null ? oldHealthObj.shortValue()
                        : ICollectorService.CollectorHealth.UNKNOWN.getValue();
                    // Collectors whose previous health already equalled the target are skipped, so
                    // only real changes are logged.
                    if (oldHealth != healthToSet
                        && (traceLogger != null && traceLogger.isLogging()))
                    {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "Updated health for collector with ID " + collectorId + " and name "
                                + collectorName + " from "
                                + ICollectorService.CollectorHealth.getEnumFromValue(oldHealth).name() + " to "
                                + healthMissing.name());
                    }
                }
            }

        } catch (SQLException e)
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            throw e;
        } finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (SQLException ignored)
                {
                }
            }
            if (ps != null)
            {
                try
                {
                    ps.close();
                } catch (SQLException ignored)
                {
                }
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException ignored)
                {
                }
            }
        }

        // After clamping, or with the default, the value lies between 120000 and 7200000, so the
        // cast to int keeps it unchanged.
        return (int) healthTimeout;
    }

    /**
     * Filters on IS_EMBEDDED: only embedded gives 1, only external gives 0, and both gives no
     * filter. Asking for neither returns an empty list without touching the database.
     */
    public static List<RegisteredCollector> getRegisteredCollectors(boolean includeEmbedded,
        boolean includeExternal) throws SQLException
    {

        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        List<RegisteredCollector> retList = new ArrayList<RegisteredCollector>();
        if (includeEmbedded && !includeExternal)
        {
            htWhereClause.put(RegisteredCollector.getColumnInfo("IS_EMBEDDED"),
                Short.valueOf((short) 1));
        } else if (!includeEmbedded && includeExternal)
        {
            htWhereClause.put(RegisteredCollector.getColumnInfo("IS_EMBEDDED"),
                Short.valueOf((short) 0));
        } else if (includeEmbedded && includeExternal)
        {
            // A null where clause is passed to the cursor, which here selects every registered
            // collector.
            htWhereClause = null;
        } else
        {
            return retList;
        }

        DBConnection conn = null;
        RegisteredCollector.RegisteredCollectorCursor cursor = null;
        try
        {
            conn = ServiceUtils.getConnectionOrException();

            cursor = new RegisteredCollector.RegisteredCollectorCursor(conn, htWhereClause, null);
            // Every row the cursor yields is added, so the list is empty when nothing matches; an
            // SQLException reaches the caller after the cursor and connection are closed.
            while (cursor.next())
            {
                retList.add(cursor.getObject());
            }

        } finally
        {
            if (cursor != null)
            {
                try
                {
                    cursor.close();
                } catch (SQLException ignored)
                {
                }
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException ignored)
                {
                }
            }
        }
        return retList;
    }

    /**
     * Returns every registered collector, embedded and external.
     */
    public static List<RegisteredCollector> getRegisteredCollectors() throws SQLException
    {
        return getRegisteredCollectors(true, true);
    }

    /**
     * @param collectorIdOrName
     *            the collector ID or name (identification name)
     * @return the {@link RegisteredCollector} object for the collector ID or name provided or null
     *         if the provided object was not of an appropriate data type or no match was found
     * @throws SQLException
     */
    public static RegisteredCollector getRegisteredCollector(Object collectorIdOrName)
        throws SQLException
    {
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        // Any Number is matched against COLLECTOR_ID and a String against IDENTIFICATION_NAME. Any
        // other type, including null, returns null without a database call.
        if (collectorIdOrName instanceof Number)
        {
            htWhereClause.put(RegisteredCollector.getColumnInfo("COLLECTOR_ID"),
                collectorIdOrName);
        } else if (collectorIdOrName instanceof String)
        {
            htWhereClause.put(RegisteredCollector.getColumnInfo(
                "IDENTIFICATION_NAME"), collectorIdOrName);
        } else
        {
            return null;
        }

        DBConnection conn = null;
        RegisteredCollector.RegisteredCollectorCursor cursor = null;
        RegisteredCollector retObj = null;
        try
        {
            conn = ServiceUtils.getConnectionOrException();

            cursor = new RegisteredCollector.RegisteredCollectorCursor(conn, htWhereClause, null);
            // Only the first matching row is returned; null if there is none.
            if (cursor.next())
            {
                retObj = cursor.getObject();
            }

        } finally
        {
            if (cursor != null)
            {
                try
                {
                    cursor.close();
                } catch (SQLException ignored)
                {
                }
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                } catch (SQLException ignored)
                {
                }
            }
        }
        return retObj;
    }

    /**
     * The UUID of the storage system with the given subsystem id (T_STORAGE_SYSTEM, as the
     * configuration lookup reads it); null if the system has none.
     */
    public static String getUUIDForStorageSystem(int subsystemId) throws SQLException
    {
        // try-with-resources closes the statement and then the connection, including when the
        // query throws.
        try (DBConnection conn = ServiceUtils.getConnectionOrException();
             DBPreparedStatement ps = conn.prepareStatement("SELECT UUID FROM T_STORAGE_SYSTEM WHERE ID = ?"))
        {
            ps.setInt(1, subsystemId);
            try (DBResultSet rs = ps.executeQuery())
            {
                // null means either no row for the ID or a stored null UUID; callers cannot tell
                // the two apart.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /**
     * The registered collector that is primary for the device (T_RES_COLLECTOR2DEVICE); null if
     * the device has none.
     */
    public static RegisteredCollector getPrimaryCollectorForSubsystemId(int subsystemId) throws SQLException
    {
        // An Integer is used so that "no primary row" stays distinct from a collector ID of 0.
        Integer collectorId = null;
        try (DBConnection conn = ServiceUtils.getConnectionOrException();
             DBPreparedStatement ps = conn.prepareStatement("select COLLECTOR_ID from T_RES_COLLECTOR2DEVICE"
                 + " where DEVICE_ID = ? and COLLECTOR_IS_PRIMARY = 1"))
        {
            ps.setInt(1, subsystemId);
            try (DBResultSet rs = ps.executeQuery())
            {
                if (rs.next())
                {
                    collectorId = rs.getInt(1);
                }
            }
        }
        // The collector is looked up only after the first connection is closed, and
        // getRegisteredCollector opens its own connection. It returns null if the ID has no
        // registered row.
        return collectorId == null ? null : getRegisteredCollector(collectorId);
    }

    /**
     * Whether the device that the collector serves is marked unreachable: the last connection test
     * of its registered NAPI found no connection or no host.
     */
    public static boolean isDeviceDCUnreachable(int deviceId, int collectorId)
    {
        // Passing the collector ID restricts the check to a device that this collector serves
        // according to T_RES_COLLECTOR2DEVICE.
        return hasNapiStatus(deviceId, collectorId, SSConnectionInfoStatus.NOCONNECTION,
            SSConnectionInfoStatus.CONNFAILED, SSConnectionInfoStatus.UNKNOWNHOST);
    }

    /**
     * Whether the credentials of the device are valid: false when the last connection test of its
     * registered NAPI failed to log in.
     */
    public static boolean isDeviceAuthValid(int deviceId, short deviceType)
    {
        // -1 drops the collector condition, so an AUTHFAILED status on any NAPI registered for the
        // device makes this false. A read failure makes hasNapiStatus return false, so this method
        // then returns true.
        return !hasNapiStatus(deviceId, -1, SSConnectionInfoStatus.AUTHFAILED);
    }

    /**
     * Marks the device reachable again (a poll through its collector succeeded): its registered
     * NAPIs lose the connection failure of their last test.
     */
    public static void markDeviceReachable(int deviceId) throws SQLException
    {
        try (DBConnection conn = ServiceUtils.getConnectionOrException();
             DBPreparedStatement ps = conn.prepareStatement("update T_RES_REGISTERED_NAPI set STATUS = ?"
                 + " where STATUS in (?, ?, ?) and NAPI_ID in (select NAPI_ID from T_RES_NAPI2DEVICE where DEVICE_ID = ?)"))
        {
            // Only NAPIs of this device in one of the three connection-failure statuses are reset
            // to SUCCESS; a NAPI in AUTHFAILED, for example, keeps its status.
            ps.setShort(1, SSConnectionInfoStatus.SUCCESS.toID());
            ps.setShort(2, SSConnectionInfoStatus.NOCONNECTION.toID());
            ps.setShort(3, SSConnectionInfoStatus.CONNFAILED.toID());
            ps.setShort(4, SSConnectionInfoStatus.UNKNOWNHOST.toID());
            ps.setInt(5, deviceId);
            // The commit runs only when some row changed; when no row matched, nothing is
            // committed.
            if (ps.executeUpdate() > 0)
            {
                conn.commit();
            }
        }
    }

    /**
     * Whether a NAPI registered for the device (served by the collector, unless -1) has one of the
     * statuses; false when it cannot be read.
     */
    private static boolean hasNapiStatus(int deviceId, int collectorId, SSConnectionInfoStatus... statuses)
    {
        // For a negative collector ID the exists clause and its second parameter are left out. The
        // binding at 971 uses the same condition, so the SQL text and the bound parameters always
        // match.
        String sql = "select N.STATUS from T_RES_REGISTERED_NAPI N join T_RES_NAPI2DEVICE N2D on N2D.NAPI_ID = N.NAPI_ID"
            + " where N2D.DEVICE_ID = ?" + (collectorId < 0 ? "" : " and exists (select 1 from T_RES_COLLECTOR2DEVICE C"
                + " where C.DEVICE_ID = N2D.DEVICE_ID and C.COLLECTOR_ID = ?)");
        try (DBConnection conn = ServiceUtils.getConnectionOrException();
             DBPreparedStatement ps = conn.prepareStatement(sql))
        {
            ps.setInt(1, deviceId);
            if (collectorId >= 0)
            {
                ps.setInt(2, collectorId);
            }
            try (DBResultSet rs = ps.executeQuery())
            {
                // The method returns true on the first NAPI row whose status equals any of the
                // given statuses. An empty statuses array therefore always ends in false.
                while (rs.next())
                {
                    for (SSConnectionInfoStatus status : statuses)
                    {
                        if (rs.getShort(1) == status.toID())
                        {
                            return true;
                        }
                    }
                }
            }
        }
        catch (SQLException e)
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERR, className, "hasNapiStatus", e);
            }
        }
        // This is reached when there are no rows, when no row matches, or after a logged SQL
        // failure; callers cannot tell these cases apart.
        return false;
    }

    /** The time (milliseconds) of the newest performance sample stored for each device. */
    public static HashMap<Integer, Long> getLastPerfTimestampsFromDb()
    {
        HashMap<Integer, Long> timestamps = new HashMap<Integer, Long>();
        // A single grouped query returns one row per device with its newest sample time.
        try (DBConnection conn = ServiceUtils.getConnectionOrException();
             DBPreparedStatement ps = conn.prepareStatement(
                 "select DEV_ID, max(PRF_TIMESTAMP) from T_PRF_TIMESTAMP group by DEV_ID");
             DBResultSet rs = ps.executeQuery())
        {
            while (rs.next())
            {
                java.sql.Timestamp latest = rs.getTimestamp(2);
                // A device whose maximum timestamp is null is left out of the map rather than
                // mapped to 0.
                if (latest != null)
                {
                    // Values are epoch milliseconds from Timestamp.getTime, keyed by DEV_ID.
                    timestamps.put(rs.getInt(1), latest.getTime());
                }
            }
        } catch (SQLException e)
        {
            // On failure the error is logged and the map is returned with whatever rows were read
            // before it.
            traceLogger.exception(IRecordType.TYPE_ERR, className, "getLastPerfTimestampsFromDb", e);
        }
        return timestamps;
    }

    /** How many hours of performance payloads a device may have queued (CollectorService config); default 24. */
    public static int readMaxTimeLimitForPMPayloadsOnDevice()
    {
        try (DBConnection conn = ServiceUtils.getConnectionOrException();
             DBPreparedStatement ps = conn.prepareStatement("select VALUE from " + ConfigData.getTablename()
                 + " where ATTRIBUTE = ? and CONTEXT = ?"))
        {
            ps.setString(1, PM_PAYLOADS_TIME_LIMIT_ATTRIBUTE);
            // The limit is read under the same CollectorService context as the health timeout.
            ps.setString(2, COLLECTOR_HEALTH_TIMEOUT_CONTEXT);
            try (DBResultSet rs = ps.executeQuery())
            {
                if (rs.next())
                {
                    // trim accepts surrounding spaces. A null VALUE throws NullPointerException,
                    // caught below. There is no range check, so a configured "0" or "-5" is
                    // returned as it is.
                    return Integer.parseInt(rs.getString(1).trim());
                }
            }
        } catch (SQLException | NumberFormatException | NullPointerException e)
        {
            traceLogger.exception(IRecordType.TYPE_ERR, className, "readMaxTimeLimitForPMPayloadsOnDevice", e);
        }
        // The default of 24 is returned when the row is missing or when any of the three caught
        // exceptions occurs.
        return DEFAULT_PM_PAYLOADS_TIME_LIMIT;
    }

    /** The performance collection interval (seconds) of the device's monitor; 300 if it has none. */
    public static int readScheduleIntervalLength(int deviceId)
    {
        try (DBConnection conn = ServiceUtils.getConnectionOrException();
             DBPreparedStatement ps = conn.prepareStatement(
                 "select INTERVAL from T_PMM_MONITOR_POLICY where DEV_ID = ? and INTERVAL > 0"))
        {
            // Only policies with a positive interval qualify, so a 0 or negative interval falls
            // through to the default.
            ps.setInt(1, deviceId);
            try (DBResultSet rs = ps.executeQuery())
            {
                // If the device has several qualifying rows, only the first row the database
                // returns is used.
                if (rs.next())
                {
                    return rs.getInt(1);
                }
            }
        } catch (SQLException e)
        {
            traceLogger.exception(IRecordType.TYPE_ERR, className, "readScheduleIntervalLength", e);
        }
        // 300 is returned both when no positive interval exists and after a logged SQL failure.
        return 300;
    }

    /** Deletes the working directory of the external process that gave the result. */
    public static void deleteResultFileDirectory(Result result)
    {
        // A null or empty relative directory returns early, so the walk never starts at the server
        // log directory itself.
        if (result == null || result.getEpRelativeWorkingDir() == null || result.getEpRelativeWorkingDir().isEmpty())
        {
            return;
        }
        // The relative working directory from the result is resolved under the server log
        // directory.
        java.nio.file.Path dir = java.nio.file.Paths.get(ExternalProcessMgrUtils.getServerLogDir(),
            result.getEpRelativeWorkingDir());
        try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(dir))
        {
            // Reverse order puts deeper paths before their parents, so files and subdirectories
            // are removed before the directory that holds them. Delete results are ignored, so a
            // file that cannot be removed also leaves its parent directories in place.
            walk.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (java.io.IOException e)
        {
            // An IOException, for example a directory that does not exist, is only logged; the
            // method never throws.
            traceLogger.exception(IRecordType.TYPE_ERR, className, "deleteResultFileDirectory", e);
        }
    }

    /**
     * The device key in the performance collection context of the input file (*_input.txt) in the
     * working directory of the result; -1 if there is none.
     */
    public static Integer getDeviceIdFromEpInputFile(Result result)
    {
        // A null result or null relative directory returns -1 without any file access.
        if (result == null || result.getEpRelativeWorkingDir() == null)
        {
            return -1;
        }
        java.nio.file.Path dir = java.nio.file.Paths.get(ExternalProcessMgrUtils.getServerLogDir(),
            result.getEpRelativeWorkingDir());
        try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(dir))
        {
            // The walk covers the whole tree under the working directory. Files ending in
            // _input.txt are read in walk order, and the first DeviceKey found anywhere wins.
            for (java.nio.file.Path input : (Iterable<java.nio.file.Path>) walk
                .filter(path -> path.toString().endsWith("_input.txt"))::iterator)
            {
                // ISO_8859_1 maps every byte to a character, so reading any file content cannot
                // fail with a decoding error.
                for (String line : java.nio.file.Files.readAllLines(input, java.nio.charset.StandardCharsets.ISO_8859_1))
                {
                    // The limit of 2 keeps any further '=' inside the value. For example, "
                    // DeviceKey = 42 " splits into "DeviceKey " and " 42" and yields 42.
                    String[] pair = line.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].trim().equals("DeviceKey"))
                    {
                        // A non-numeric value throws NumberFormatException, which is caught below
                        // and gives -1 without looking at later lines or files.
                        return Integer.valueOf(pair[1].trim());
                    }
                }
            }
        } catch (java.io.IOException | NumberFormatException e)
        {
            traceLogger.exception(IRecordType.TYPE_ERR, className, "getDeviceIdFromEpInputFile", e);
        }
        // -1 is returned when no input file or DeviceKey line exists, or after a logged read or
        // parse error.
        return -1;
    }

    /**
     * Whether the device's schedule of the given attribute type (112 performance, 16 full probe)
     * has moved to the collector's scheduler (MigrateToNewScheduler marks it in its arguments).
     */
    public static boolean isScheduleManagedByCollector(int subsystemId, short attributeType) throws SQLException
    {
        try (DBConnection conn = ServiceUtils.getConnectionOrException();
             DBPreparedStatement ps = conn.prepareStatement("select SCHEDULE_ID from T_SCHEDULE"
                 + " where ARGUMENTS = 'scheduleManagedByCollector = true' and SCHEDULE_ID in (select ATTRIBUTE_ID"
                 + " from T_RES_ATTRIBUTE where ATTRIBUTE_TYPE = ? and RESOURCE_ID = ? and RESOURCE_TYPE = 117)"))
        {
            // The attribute type and the subsystem ID are bound as parameters, while the resource
            // type and the argument text are fixed in the SQL.
            ps.setShort(1, attributeType);
            ps.setInt(2, subsystemId);
            try (DBResultSet rs = ps.executeQuery())
            {
                // true as soon as one matching schedule row exists; the schedule ID itself is not
                // used.
                return rs.next();
            }
        }
    }

    /**
     * Runs once when the class loads. Any exception from the logger factory is swallowed and
     * leaves the logger null, so methods that check it simply skip tracing.
     */
    static
    {
        traceLogger = null;

        try
        {
            traceLogger = LogManagerFactory
                .getTraceLogger("san.logger.trace.CollectorTraceLogger");
        } catch (Exception ex)
        {
        }
    }
}
