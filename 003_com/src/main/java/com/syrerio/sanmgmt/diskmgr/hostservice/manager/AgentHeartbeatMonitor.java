package com.syrerio.sanmgmt.diskmgr.hostservice.manager;

import com.syrerio.sanmgmt.diskmgr.hostservice.Messages;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.TdmAgent;
import com.syrerio.sanmgmt.diskmgr.manager.LogWrapper;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
* This class determines if the last status received from a Host Server was longer than a specified interval ago.
*
*<p> If the last status is longer, this class changes the corresponding Host
* Server status to inactive, updates the database and fires a host event.
*/

class AgentHeartbeatMonitor
        extends Thread
{

    static final String className = AgentHeartbeatMonitor.class.getName();

private static final String copyright = 
   "Licensed Materials - Property of Example Vendor\n" +
   "5608-TC1\n" +
   "(C)Copyright Example Vendor 2000, 2003 All Rights Reserved.\n" +
   "US Government Users Restricted Rights - Use, duplication \n" +
   "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     * Default time period (in milliseconds) to check the status of Host Servers.
     * If the last status received from a Host Server was received longer than
     * this interval ago, the status in the database is marked inactive.
     */
    final int defaultHeartbeatInterval = 60000;

    private int _agentHeartbeatInterval = defaultHeartbeatInterval;

    private boolean _done = false;
    private Connection conn = null;
    private String dbSchema = null;
    private Map hostMap = null;
    private AgentTableUpdater tableAccess = null;
    private LogWrapper messages = SANDiskMgrHostService.messages;
    private LogWrapper trace = SANDiskMgrHostService.trace;

/**
* Specifies when to stop sending heartbeat checks and stops the heartbeat thread.
*
*
*/
    public void safeStop() {
        _done = true;
        interrupt();
    }

/**
* Sets the period (in milliseconds) that the status is checked for Host Servers.
* If the time elapsed between the last status update received 
* and the current time is greater than this period, then
* the Host Server is marked inactive. 
*/
    public void setHeartbeatInterval(String interval) {
        String methodName = "setHeartbeatInterval";
        if (trace.isLogging()) {
            trace.entry(this, methodName, interval);
        }
        try {
            _agentHeartbeatInterval = Integer.parseInt(interval);
        } catch (NumberFormatException nfe) {
            messages.exception(this, methodName, nfe);
            if (trace.isLogging()) {
                trace.exception(this, methodName, nfe);
            }
        }
        if (trace.isLogging()) {
            trace.exit(this, methodName);
        }
    }

/**
* Constructs an object of the AgentHeartbeatMonitor class.
*
* @param heartbeat_interval the time period (in milliseconds) between checks of Host Server status.
* A Host Server is marked inactive if the last status received is
* longer than this period ago. If null, the default interval is used.
*
* @param hostMap the collection of Host Servers to get status of. This Map is changed as a result of the operation.
*/
    AgentHeartbeatMonitor(String heartbeat_interval, Map hostMap) {
        String methodName = "AgentHeartbeatMonitor";
        setName("AgentHeartbeatMonitor");
        this.hostMap = hostMap;
        // A null interval falls back to the 60000 ms default; an invalid string also leaves the
        // default in place.
        if ( heartbeat_interval == null ) {
            heartbeat_interval = Integer.toString(_agentHeartbeatInterval);
        }
        setHeartbeatInterval(heartbeat_interval);
        if (trace.isLogging()) {
            String msg = new StringBuffer().append("HeartbeatMonitor initialized with interval: ")
                .append(_agentHeartbeatInterval)
                .toString();
            trace.text(IRecordType.TYPE_OBJ_CREATE, className, methodName, msg);
        }
    }

    private static int min(int left, int right)
    {
        return (left < right)? left: right;
    }

/**
* Checks whether the time specified in the "status_lstchanged"
* field of the Host Server is older than the period specified
* in the _agentHeartbeatInterval data member.
* 
* @param host the Host Server information of the host to verify status for.
* 
* @return true if the amount of time is more than the heartbeat interval and
* the host status should be set to inactive.
*/
    private boolean timeExpired(TdmAgent host) {
        String methodName = "timeExpired";

        Date current = new Date();

        // Milliseconds since the last status change; for example, a change 90000 ms ago against a
        // 60000 ms interval counts as expired. Exactly equal to the interval does not count.
        long change = current.getTime() - host.status_lstchanged.getTime();

        Long elapsed = new Long(change);

        String msg = new StringBuffer().append(host.getNameGuidPort())
            .append("  elapsed time: ")
            .append(elapsed.toString())
            .toString();

        trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);

        if (change > _agentHeartbeatInterval)

            return true;

        else

            return false;
    }

/**
* Runs this thread. Until safeStop is called, it periodically marks
* active Host Servers whose heartbeat interval has expired as inactive.
*/
    public void run() {
        String methodName = "run";
        try {
            if (trace.isLogging()) {
                trace.entry(this, methodName);
            }
            while ( !_done ) {
                // The interval is copied once per pass so a concurrent setHeartbeatInterval does
                // not change a sleep already in progress.
                int sleepInterval = _agentHeartbeatInterval;
                try {
                    if (trace.isLogging()) {
                        String msg = new StringBuffer().append("sleeping... ")
                            .append(sleepInterval)
                            .toString();
                        trace.text(IRecordType.TYPE_OBJ_CREATE, className, methodName, msg);
                    }
                    sleep(sleepInterval);
                } catch (InterruptedException e) {
                    if (trace.isLogging()) {
			trace.exception(this, methodName, e);
		    }
                    if (trace.isLogging()) {
			trace.text(IRecordType.TYPE_WARN, className, methodName, new StringBuffer().append("Message: ").append(e.getMessage()).toString());
		    }
                }

                try {

                    Set s = hostMap.keySet();
                    Timestamp ts = new Timestamp(new Date().getTime());

                    // Iteration holds the map's lock, so writers that also synchronize on hostMap
                    // cannot change it mid-scan; database work and event firing happen while the
                    // lock is held.
                    synchronized (hostMap) {
                        Iterator i = s.iterator();
                        while ( i.hasNext() ) {
                            Object obj = i.next();
                            TdmAgent host = (TdmAgent)hostMap.get(obj);
                            host.getUniqueAgentName();

                            if (host.status.equals("AC") && timeExpired(host)) { // If expired, change state
                                host.status = "IA";

                                // The updater is created lazily and reused across passes until an
                                // SQLException discards it.
                                if (tableAccess == null) {
                                    tableAccess = SANDiskMgrHostService.getHostTableUpdater();
                                }
                                // The map entry is set to "IA" before the database write, so if
                                // the write fails the host stays inactive in memory and is not
                                // retried.
                                tableAccess.updateStatus(host.guid, host.agentPort, ts, "IA");
                                HostManager.fireDiskMgrHostEvent(host.guid, host.agentPort, "IA");
                                messages.message(IRecordType.TYPE_WARN, this, methodName, Messages.Agent_inActive, host.toAgentString());
                                if (trace.isLogging()) {
                                    String msg = new StringBuffer().append("Mark Agent ")
                                        .append(host.getNameGuidPort())
                                        .append(" INACTIVE")
                                        .toString();
                                    trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
                                }
                            }
                        }
                    }
                } catch (SQLException sqle) {
                    // Drop the updater so that a fresh one is obtained on the next pass
                    if (tableAccess != null) {
                        tableAccess.close();
                        tableAccess = null;
                    }

                    messages.exception(this, methodName, sqle);
                    if ( trace.isLogging() ) {
			trace.exception(this, methodName, sqle);
		    }
                } catch (Exception e) {
                    messages.exception(this, methodName, e);
                    if (trace.isLogging()) {
			trace.exception(this, methodName, e);
		    }
                }
            }

            if (trace.isLogging()) {
		trace.exit(this, methodName);
	    }

        } catch (Exception e) {
            messages.exception(this, methodName, e);
            if (trace.isLogging()) {
		trace.exception(this, methodName, e);
	    }
        } finally {
            // Releases the cached updater when the thread ends, whether it stopped normally or
            // failed.
            if (tableAccess != null) {
                tableAccess.close();
            }
        }
    }
}
