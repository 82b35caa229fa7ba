package com.ibm.tpc.perf.sched;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.perf.api.collector.IPerfCollectionState;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * <p>ISchedStatusService allows creating and updating "status" entries <code>TPrfSchedStatus Table</code>
 * for the current collection.  These entries are of interest to the perf Collector
 * allowing the collector to control "runaway" jobs</p>
 * <p>The Interface used by clients to create/update
 * <code>TPrfSchedStatus Table</code> 
 * entries.</p>
 *
 */

public interface ISchedStatusService {
    
    /**
     * <p>Creates a Status Entry in the <code>TPrfSchedStatus Table</code></p>
     * @param aDevId The DeviceId associated with the TPSM current collection.
     * @param scheduleId The ScheduleId (from the TPSM current collection)
     * @param aStatus The Status to be posted for the Status Entry
     * @param aHost The non-null/non-empty name of the client process (usually
     * simply the host name or the host name concatenated  with the port name).
     * @return The auto-generated Identifier associated with the successfully
     * posted Status Entry.
     * @throws com.ibm.tpc.common.api.InvalidParameterException Thrown when any
     * parameter is invalid.
     * @throws com.ibm.tpc.perf.sched.SchedStatusException Thrown during DB 
     * processing.
     */
    public abstract IScheduleId createStatusEntry (final DeviceId aDevId,
                                                   final IScheduleId scheduleId,
                                                   final IPerfCollectionState aStatus,
                                                   final String aHost)
        throws InvalidParameterException,
               SchedStatusException;
    
    /**
     * <p>Updates a Status Entry in the <code>TPrfSchedStatus Table</code>
     * corresponding to an existing Status Entry Identifier.</p>
     * @param aDevId The DeviceId associated with the TPSM current collection.
     * @param scheduleId The ScheduleId from the TPSM current collection.
     * @param aStatus The Status to be posted for the Status Entry being updated.
     * @throws com.ibm.tpc.common.api.InvalidParameterException Thrown when any
     * parameter is invalid.
     * @throws com.ibm.tpc.perf.sched.SchedStatusException Thrown during DB 
     * processing.
     */
    public abstract void updateStatus (final DeviceId aDevId,
                                       final IScheduleId scheduleId,
                                       final IPerfCollectionState aStatus)
        throws InvalidParameterException,
               SchedStatusException;

    /**
     * <p>Cleanup the "run" jobs from the <code>TPrfSchedStatus Table</code>.</p>
     * <p>This should be invoked once at Collector startup.  It will cleanup and
     * cancel any entries in <code>TPrfSchedStatus Table</code> with one or more
     * jobs at state <code>PerfCollectionState.RUN</code> and <code>
     * node_name</code> equal to the current node and <code>instance</code>
     * equal to the current instance ("Purge All" type processing).</p>
     * <p>This method should also be invoked when a collector process shutdown
     * has been detected.</p>
     * 
     * @throws SchedStatusException if any uncorrected DB exception occurs
     */
    public void cleanupRunJobs()
        throws SchedStatusException;
    
}
