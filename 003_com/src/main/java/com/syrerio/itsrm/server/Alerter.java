package com.syrerio.itsrm.server;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.util.FileSystemPersist;
import com.ibm.tpc.util.pool.monitor.DatabaseConnectionEventNotifier;
import com.ibm.tpc.util.pool.monitor.IDatabaseConnectionNotificationCallback;
import com.ibm.tpc.util.shutdown.IServerShutdownCallback;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.backend.WindowsScript;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertLog;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.server.guireq.SmtpSettings;
import com.syrerio.itsrm.server.guireq.SnmpDestination;
import com.syrerio.itsrm.smtp.Email;
import com.syrerio.itsrm.smtp.SmtpTransmitter;
import com.syrerio.itsrm.snmp.SnmpUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.NestableException;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.SnmpTrapSession;
import com.syrerio.snmp.SnmpUnknownHostException;
import com.syrerio.snmp.SnmpV1API;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.tec.event_delivery.EDException;
import com.syrerio.tec.event_delivery.TECAgent;
import com.syrerio.tec.event_delivery.TECEvent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Title: Alerter</p>
 *
 * <p>Description: Used to implement the Alerter server thread. The thread gets Alert
 * objects from the alert queue and generates the alerts as necessary.</p>
 */
public class Alerter extends Thread implements IServerShutdownCallback, IDatabaseConnectionNotificationCallback {

    private static final String CLASSNAME = Alerter.class.getName();

    /** Queue of Alert objects waiting to processed. */
    private static ServiceQueue alertQueue;

    /** Alerter thread instance used by handleException() to verify that the caller is the Alerter thread. */
    private static Alerter alerter;

    /**
     * Writer for the server-wide error log. This object is set in startThreads(), which is called at
     * startup before any Alerter instance is created. Its value should not be used before the Alerter thread
     * is started. It is used in handleException().
     */
    private static PrintWriter logWriter;

    /** Milliseconds to wait for the Alerter to finish before shutting down. */
    private static final int STOP_WAIT_TIME = 300000;

    /** The minimum category ID for an OS log entry. */
    private static final int MIN_EVENT_CATEGORY = 1;

    /** The minimum event ID for an OS log entry. */
    private static final int MIN_EVENT_ID = 64;

    /**
     * Number of IDs to allocate at a time for alert log entries.
     * Must be a power of two. See nextID().
     */
    private static final int ID_ALLOC_SIZE = 64;

    /**
     * The next available ID. Used by nextID to make IDs unique.
     */
    private static int currentID = 1;

    /** Object identifying this server in a TEC event or an SNMP trap. */
    private static SnmpVarBind serverLocation;
    
    /** 
     * Directory for the TEC agent event buffer file.
     */
    private static String tecBufEvtPath; 

        
    private static Vector alertsWaitingForDBConnection = new Vector();
    
    private static final String IDENTIFIER = "pendingAlerts";

    // === SNMP ===========================================================

    /** The base OID for the Tivoli SRM server. */
    private static final OID SERVER_OID = SnmpUtil.tivoliSRMOID(new int[] {1,1,1});

    /**
     * The OID for the variable binding that contains the name of the alert.
     */
    private static final OID ALERT_NAME_OID = SnmpUtil.tivoliSRMOID(new int[] {1,1,2});

    /** The OID for the variable binding that contains the alert summary type. */
    public static final int[] ALERT_TYPE_OID = new int[] {1,1,3};

    /** The name of the slot that contains the alert summary type. */
    public static final String ALERT_TYPE_SLOT = "alertType";

    /** The OID for the variable binding that contains alert log ID. */
    private static final OID ALERTID_OID = SnmpUtil.tivoliSRMOID(new int[] {1,1,4});

    /** The OID for the variable binding that contains the alert log URL. */
    private static final OID ALERTURL_OID = SnmpUtil.tivoliSRMOID(new int[] {1,1,5});

    private static final OID RESOURCEURL_OID = SnmpUtil.tivoliSRMOID(new int[] {1,1,6});

    /** The settings describing the place(s) to which SNMP traps should be sent. */
    private SnmpDestination[] savedSnmp;

    /** List of zero or more objects encapuslating the destinations to which SNMP traps should be sent. */
    private Snmp snmpList;

    /** A flag indicating whether SnmpV1API.initialize() has been called yet. */
    private boolean snmpInitialized;

    /** Object used for building a log message. */
    private StringBuffer msgBuffer = new StringBuffer(512);

    /**
     * The OS log handle. Equals zero until the log has been opened. Used to produce an entry in the
     * local OS log (Windows Application Log or Unix syslog).
     */
    private long osLogHandle;

    /** The TEC agent for sending TEC events. */
    private TECAgent tecAgent;

    /** The TEC server hostname that was used the last time tecPrep() tried to connect. */
    private String tecServer;

    /** The TEC port number that was used the last time tecPrep() tried to connect. */
    private int tecPort;

    /** A flag indicating if an alert error has been logged so we don't issue the message more than once. */
    private boolean alertError;

    /** The Tivoli SRM service shutdown mode. */
    private byte shutdownMode = 0;

    /** The temporary directory where statistics data files are kept temporarily. */
    private File tempDir = new File(Server.TEMP_DIR);

    /**
     * The number of consecutive communication failures when sending TEC events. The counter gets
     * reset to zero when a new connection is attempted. Used to limit connection
     * attempts and error messages.
     */
    private int failedTecAttempts;

    /**
     * The number of failures of the last SMTP send.
     */
    private int failedSmtpAttempts;

    /**
     * This can be called from any thread once startThreads has created alertQueue, and before that
     * alertQueue is null. The alert is appended to the end, so alerts are handled in arrival
     * order.
     */
    public static void queueAlert(Alert alert) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "queueAlert", "alert");
        }

        //send the alert to the alert queue
        //adds at the bottom of queue
        alertQueue.add(alert, false);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "queueAlert");
        }
    }

    /**
     * Deletes an alert definition.
     * @param dbc the database connection. Must not be null.
     * @param alertID the identifier of the alert to be deleted
     * @param commit a flag indicating whether to commit the transaction
     * @throws GeneralException on error
     */
    public static void deleteAlert(Connection dbc, int alertID, boolean commit) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "deleteAlert", "dbc, alertID, commit");
        }

        // Build sub string to match alert log id's to be deleted.
        
        RepositoryAccess deleter = new RepositoryAccess(dbc);
        // This subquery reads t_alert_log, so the attribute rows must be deleted while the log
        // rows still exist. Deleting t_alert_log first would leave the attribute rows unmatched.
        String selectAlertLogID = "(SELECT alert_log_id FROM t_alert_log where alert_id = " + Integer.toString(alertID) + ")";

        // Delete alert affected resources.

        String whereClause = " WHERE attribute_id in " + selectAlertLogID + " AND attribute_type = " + 140;
        deleter.delete("t_res_attribute", whereClause, commit);
        
        // Delete alert email, then alert log entries and finally alert definitions.
        
        whereClause = " WHERE alert_id = " + Integer.toString(alertID);
        
        // Child rows are removed before t_alert_definition. Only the last delete passes the
        // caller's commit flag, so the commit covers the whole set.
        deleter.delete("t_alert_email", whereClause, false);
        
        deleter.delete("t_alert_log", whereClause, false);
        
        deleter.delete("t_alert_definition", whereClause, commit);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "deleteAlert");
        }
    }

    protected static void startThreads(ThreadGroup serverThreadGroup) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "startThreads", "serverThreadGroup");
        }

        // These statics must be set before alerter.start(), because the thread reads
        // serverLocation, logWriter and alertQueue as soon as it runs.
        String s = MessageLog.getMessageNoID("ALR1201L", Server.getServerHostName());
        serverLocation = new SnmpVarBind(SERVER_OID, new OctetString(s, true));
        logWriter = MessageLog.getThreadLog();
        alertQueue = new ServiceQueue();
        ScriptSubmitter.init(serverThreadGroup);
        alerter = new Alerter(serverThreadGroup);
        alerter.start();
        // The callbacks are registered only after the thread exists, since both callbacks act on
        // the pending-alert list that run() also drains.
        DatabaseConnectionEventNotifier dbEventNotifier = DatabaseConnectionEventNotifier.getInstance();
        dbEventNotifier.registerForDBConnectionEventCallback(alerter);
        Server.serverShutdownNotifier.registerForServerShutdownNotification(alerter);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "startThreads");
        }
    }

    protected static void stopThreads(byte pShutdownMode) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "stopThreads", "pShutdownMode");
        }

        // startThreads has not run, so there is no thread to stop.
        if (alerter == null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME, "stopThreads");
            }
            return;
        }
        // The mode is stored before the queue state changes, because run() passes it on to the
        // ScriptSubmitter queue once get() returns null.
        alerter.shutdownMode = pShutdownMode;
        alertQueue.setState(pShutdownMode);

        long timeout; // join() timeout parameter
        // This sets how long the caller waits for the Alerter. Mode 1 waits until the thread dies
        // (join(0)), mode 2 waits at most STOP_WAIT_TIME (300000 ms, five minutes), and any other
        // mode waits 1 ms.
        switch (pShutdownMode) {
          case 1                                    :
              timeout = 0;
              break;
          case 2                                    :
              timeout = STOP_WAIT_TIME;
              break;
        // Note that join(0) means "wait until thread dies".
          default                                   :
              timeout = 1;
        }

        try {
            alerter.join(timeout);
        } catch (InterruptedException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "stopThreads", e);
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "stopThreads");
        }
    }

    private Alerter(ThreadGroup serverThreadGroup) {
        super(serverThreadGroup, "Alerter");
        
        // The TEC agent buffers events under <working dir>/tec/cache. The path goes into the
        // tecPrep connect string.
        tecBufEvtPath = System.getProperty( "user.dir", "" ) + File.separator
            + "tec" + File.separator + "cache";
    }

    public void run() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "run", "");
        }

        // Alerts saved to disk at the last shutdown are logged before any new alert is taken. This
        // happens only if a working connection is available at startup.
        processSerializedAlerts();
        
        Alert alert = null;
        AlertDefinition alertDef = null;
        Connection dbConnection = null;
        try {
            // Each pass holds the database connection only while the queue has work. When the
            // queue drains, pending alerts are logged first, and then the connection is returned
            // to the pool.
            while (true) {
                //if connection is available and the alert queue is empty 
                //process any pending alerts
                if (dbConnection != null) {
                    boolean queueIsEmpty = alertQueue.isEmpty();
                    // Pending alerts are retried only when no new alerts are waiting, so a backlog
                    // never delays live alerts. Logging them can queue nothing new, but the queue
                    // is rechecked in case other threads added alerts meanwhile.
                    if (queueIsEmpty && !alertsWaitingForDBConnection.isEmpty()) {
                        processPendingAlerts(dbConnection);
                        queueIsEmpty = alertQueue.isEmpty();
                    }
                    
                    //no more alerts to be processed, close the connection
                    if (queueIsEmpty) {
                        repositoryClose(dbConnection);
                        dbConnection = null;
                    }
                }
                
                // get() blocks until an alert arrives. It returns null only after stopThreads has
                // set the queue state, and that ends the loop.
                alert = (Alert) alertQueue.get();
                if (alert == null) { // queue is shut off -- do shutdown processing
                    break;
                }
                
                //if no connection available, get one to process the current alert
                if (dbConnection == null) {
                    // This can still be null if the pool has no usable connection. The alert is
                    // then delivered without a log entry and parked for later logging.
                    dbConnection = getDBConnection();
                }
                
                // alertError is reset per alert so that handleException writes the SRV0090E header
                // once for each failing alert.
                alertError = false;
                alertDef = alert.getAlertDefinition();


	            // Log the alert first so that the email can have the alertLogID in the email.
	            try {
		            // Logging comes first because it assigns the alert log ID. Email, traps and
		            // TEC events include that ID or its URL, and the script request uses it as its
		            // run number.
		            if (alertDef.aldSALog && (dbConnection != null)) {
		                logAlert(dbConnection, alert, alertDef);
		            }
	            	//Set the resource URL so that it could be put in user's email
	            	alert.setResourceUrl();
		            if (alertDef.aldEmail) {
		                sendEmail(alert, alertDef);
		            }
		            if (alertDef.aldSnmpTrap) {
		                sendTrap(alert, alertDef);
		            }
		            if (alertDef.aldOsLog) {
		                osLog(alert, alertDef);
		            }
		            if (alertDef.aldTecEvent) {
		                sendTecEvent(alert, alertDef, dbConnection);
		            }
		            if (shouldRunAgentJob(alertDef)) {
		            	runAgentJob(alert, alertDef);
		            }
		            // With no connection, the log entry is deferred. The alert is logged later by
		            // processPendingAlerts, or written to disk by serverShutdown.
		            if (alertDef.aldSALog && (dbConnection == null)) {
		            	//no connection was available for logging,
		            	//so save the alert to be logged later
		            	alertsWaitingForDBConnection.add(alert);
		            }
	           	
	            } catch (GeneralSQLException e) {
		            // A repository failure parks the alert for a later logging attempt. The
		            // connection is then given back, and the next alert fetches a fresh one.
		            alertsWaitingForDBConnection.add(alert);
		            if (TraceLogger.enableTrace) {
		                TraceLogger.exception(CLASSNAME, "run", e);
		            }
		            handleException(e, alert, alertDef);
		            repositoryClose(dbConnection);
		            dbConnection = null;
	            }
            }
        } finally { 
	       	// This runs however the loop ends. It releases the SNMP sessions, the TEC agent, the
	       	// OS log handle and any connection still held.
	       	close(dbConnection);
        }

        /*
         * Shutdown the ScriptSubmitter thread. First set the thread's state, then join() to wait for it.
         */
        if (shutdownMode == 0) {
            shutdownMode = 1;
        }
        ScriptSubmitter.queue.setState(shutdownMode);
        try {
            // Scripts queued by submitScript are handed off before the Alerter thread finishes.
            ScriptSubmitter.thread.join();
        } catch (InterruptedException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "run", e);
            }
        }


        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "run");
        }
    }

    /**
     * Returns a unique ID. These are used for alert log entries.
     * Unique IDs are obtained 64 at a time to minimize the number of
     * times it is necessary to go to the repository to obtain an identifier.
     * @param dbc the database connection. Must not be null.
     * @throws GeneralSQLException on error
     * @return a unique ID
     */
    private synchronized int nextID(Connection dbc) throws GeneralSQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "nextID", "");
        }
		// see if we need to allocate IDs
        if ((currentID & ID_ALLOC_SIZE - 1) == 1) {
            try {
                // This replaces currentID with the start of a fresh block of ID_ALLOC_SIZE
                // identifiers. The next allocation comes only when the counter again reaches a
                // value whose low six bits equal 1.
                currentID = AutoIdentifier.getIdentifier(6, ID_ALLOC_SIZE);
            } catch (SQLException e) {
			    if (TraceLogger.enableTrace) {
				    TraceLogger.exception(CLASSNAME, "nextID", e);
			    }
                String errorMsg = SQLUtil.getSQLExceptionMsg("SRV0100E", e, null);
			    if (TraceLogger.enableTrace) {
					TraceLogger.exit(CLASSNAME, "nextID");
				}
				throw new GeneralSQLException(errorMsg);
            }
        }
        // The value after the one returned is kept in currentID. runAgentJob relies on currentID -
        // 1 being the ID most recently handed out.
        int result = currentID++;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "nextID", result);
		}
        return result;
    }

    /**
     * Creates the temporary file for a data set and writes the data into the file. The result is true
     * if it succeeds. Errors are reported through handleException().
     * @param array the list of temporary file paths
     * @param i the index of the entry for this data set
     * @param writer the object for writing statistics
     * @param forWindows a flag indicating whether this is a Windows operating system
     * @param alert the alert that is being processed
     * @param alertDef the definition of the alert that is being processed
     * @return a flag indicating whether the file was successfully created and written
     */
    
    private boolean makeTempFile(String[] array, int i, StatDataWriter writer, boolean forWindows, Alert alert, AlertDefinition alertDef) {
        // Returns false if the file cannot be created or opened, or the data write fails. array[i]
        // is filled in as soon as the file exists, so the caller can delete it even when writing
        // fails.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "makeTempFile", "array, i, writer, forWindows");
        }

        boolean result; // result to be returned

        File tempFile = null;
        try {
            tempFile = File.createTempFile("ALR", null, tempDir);
        } catch (IOException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "makeTempFile", e);
            }
            Object[] args = {e.getMessage()};
            Exception exc = new LocalizableException("GEN0037E", args);
            handleException(exc, alert, alertDef);
        }
        if (tempFile == null) {
            result = false;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME, "makeTempFile", result);
            }
            return result;
        }
        String fileName = tempFile.getPath();
        array[i] = fileName;

        Writer mid = null;
        try {
            mid = new FileWriter(fileName);
        } catch (IOException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "makeTempFile", e);
            }
            Object[] args = {e.getMessage()};
            Exception exc = new LocalizableException("GEN0037E", args);
            handleException(exc, alert, alertDef);
        }
        if (mid == null) {
            result = false;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME, "makeTempFile", result);
            }
            return result;
        }
        BufferedWriter out = new BufferedWriter(mid);
        result = false;
        boolean triedClose = false;
        try {
            writer.writeDataset(i, out, forWindows);
            // This is set before close() so that the recovery code below does not close the stream
            // a second time if close() itself throws.
            triedClose = true; // tell the code below to not try to close the file again
            out.close();
            result = true;
        } catch (IOException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "makeTempFile", e);
            }
            String msg = MessageLog.getMessageWithException("SRV0065E", e, fileName);
            Exception exc = new GeneralException(msg);
            handleException(exc, alert, alertDef);
        }
        if (! triedClose) {
            try {
                out.close();
            } catch (IOException ignore) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(CLASSNAME, "makeTempFile", ignore);
                }
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "makeTempFile", result);
        }
        return result;

    }

    /**
     * Submits a script for an alert.
     * @param record the alert log record to be updated. This value must not be null,
     * @param alert the alert that is being processed
     * @param alertDef the definition of the alert that is being processed
     * @param dbc the database connection on which to process resources
     * @throws GeneralSQLException on repository errors
     */
    private void submitScript(AlertLog record, Alert alert, AlertDefinition alertDef, Connection dbc ) throws GeneralSQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "submitScript", "record");
        }

        // -1 means no script was submitted. The field keeps this value on every early return.
        record.alScriptComputerID = -1;
        // Is there enough information to run a script?
        if (alertDef.aldScriptComputerID >= 0 && !Util.isEmpty(alertDef.aldScriptName)) {
        	
            //get the computer id 
            AgentManager.AgentAddress agent = null;
            RunScriptReq requestData = new RunScriptReq();
            if(alertDef.aldScriptComputerID > 0){
            	requestData.computerID = alertDef.aldScriptComputerID;
            }else {
            	int computerID = alert.computerID;
            	// A computer-relative script needs the alert's computer, so computerID <= 0 cannot
            	// be resolved.
            	if (computerID <= 0) {
            		Exception e = new LocalizableException("SRV0139E", null);
                    handleException(e, alert, alertDef);
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(CLASSNAME, "submitScript");
                    }
                    return;   		
            	}
            	
            	agent = Server.agentMgr.getAgent(computerID);
                if (agent == null) {
                 // agent for file system could be unmanaged, so it might not be running 
                 // when the alert triggers a scan.  We still want to run the script on the
                 // host that runs the scan.
                    if ( alert.resourceType != 3 ) {
                    Object[] args = new Object[] { new Integer(alert.resourceType), new Integer(computerID) };
                    Exception e = new LocalizableException("SRV0157E", args);
                    handleException(e, alert, alertDef);
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(CLASSNAME, "submitScript");
                    }
                    return;
                } else {
                    TResFS fsAccessor = null;
                    try {
                        fsAccessor = new TResFS(dbc);
                        fsAccessor.prepSelectScanningCompID();
                        computerID = fsAccessor.selectScanningCompID(alert.resourceID);
                    } catch(LocalizableException e) {
                        if (TraceLogger.enableTrace) {
                            TraceLogger.exception(CLASSNAME, "submitScript", e);
                        }
                        handleException(e, alert, alertDef);
                        if (TraceLogger.enableTrace) {
                            TraceLogger.exit(CLASSNAME, "submitScript");
                        }
                        return;
                    }
                    finally {
                        if (fsAccessor != null) {
                            try {
                                fsAccessor.closeSelect();
                            } catch(GeneralException e) {
                                if (TraceLogger.enableTrace) {
                                    TraceLogger.exception(CLASSNAME, "submitScript", e);
                                }
                            }
                        }
                    }
                }

                }
            	requestData.computerID = computerID;
            }

            ConfigSettings settings = Server.getSettings();
            requestData.retainDays = settings.csRetainDays;
            requestData.retention = settings.csRetainCopies;

            //Initialize script parameters
            int highestIndex = alert.parms != null ? alert.parms.length - 1 : -1;
            int length;
            try {
                // numericScriptParms maps each alert condition to the indexes of alert.parms
                // passed as script arguments. A condition outside the table throws
                // ArrayIndexOutOfBoundsException, which is reported as SRV0141E. For example, with
                // indexArray {2, 0}, scrArgv becomes {scriptName, parms[2], parms[0]}. Any index
                // above highestIndex leaves its argument null.
                short[] indexArray = AlertDefinition.numericScriptParms[alertDef.aldCondition];
                if (indexArray != null && alert.parms != null) {
                    length = indexArray.length + 1;
                } else {
                    length = 1;
                }
                requestData.scrArgv = new String[length];
                requestData.scrArgv[0] = alertDef.aldScriptName;
                for (int i = 1; i < length; i++) {
                    if (indexArray[i - 1] <= highestIndex) {
                        requestData.scrArgv[i] = alert.parms[indexArray[i - 1]];
                    }
                }
            } catch(ArrayIndexOutOfBoundsException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(CLASSNAME, "submitScript", e);
                }
                Object[] args = new Object[] { new Integer(alertDef.aldCondition) };
                Exception exc = new LocalizableException("SRV0141E", args);
                handleException(exc, alert, alertDef);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(CLASSNAME, "submitScript");
                }
                return;
            }

            // agent is still null here when the computer came from the definition or from the
            // scanning-computer lookup. The agent is needed to pick the Windows or Unix script
            // form.
            if (agent == null) {
                agent = Server.agentMgr.getAgent(requestData.computerID);
                if (agent == null) {
                    Object[] args = new Object[] { String.valueOf(requestData.computerID) };
                    Exception e = new LocalizableException("SRV0040E", args);
                    handleException(e, alert, alertDef);
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(CLASSNAME, "submitScript");
                    }
                    return;
                }
            }

            boolean forWindows = Constants.isWindows(agent.getOsType());

            //Write statistics to the temp file
            StatDataWriter writer = alert.statWriter;
            // Slot 0 is kept for the resolved script path, and slots 1 to n hold one temporary
            // file per statistics data set.
            String[] fileArray;
            if (writer == null) {
                fileArray = new String[1];
                //null array element tells script submitter no files are needed
            } else {
                int arrayLength = writer.getNDatasets() + 1;
                fileArray = new String[arrayLength];
                boolean ok = true;
                int i = 1;
                while (i < arrayLength && ok) {
                    if (makeTempFile(fileArray, i, writer, forWindows, alert, alertDef)) {
                        ++i;
                    } else {
                        ok = false;
                    }
                }
                // i is the slot that failed. Its file may already have been created, so cleanup
                // counts down from i and skips slot 0, which has no temp file yet.
                if (! ok) { // Failure.  Remove files created so far.
                    while (i > 0) {
                        if (fileArray[i] != null) {
                            File file = new File(fileArray[i]);
                            file.delete();
                        }
                        --i;
                    }
                    MessageLog.logMessage("SRV0140E", alertDef.aldCreator, alertDef.getAldName());
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(CLASSNAME, "submitScript");
                    }
                    return;
                }
            }

            //Complete set up and submit the script
            requestData.runNumber = record.alAlertLogID;
            requestData.schedRunNumber = record.alAlertLogID;
            requestData.schedCreator = alertDef.aldCreator;
            requestData.setSchedName(alertDef.getAldName());
            requestData.jobName = "alert";
            record.alScriptLogFile = JobUtil.generateLogFileName(requestData, null);
            record.alScriptComputerID = requestData.computerID;
            record.alScriptName = alertDef.aldScriptName;
            StringBuffer buf = new StringBuffer(120);
            if (Constants.isWindows(agent.getOsType())) {
                WindowsScript ws = JobUtil.resolveWindowsScript(alertDef.aldScriptName, buf);
                if(ws != null){
                    // resolveWindowsScript leaves any extension it found in buf. The buffer is
                    // then reused to build the full script path.
                    if (buf.length() > 0) {
                        requestData.scrExtension = buf.toString();
                    }
                    buf.setLength(0);
                    buf.append(JobUtil.scriptsDir);
                    buf.append(File.separatorChar);
                    buf.append(ws.wsResolvedName);
                    // If the script cannot be resolved, fileArray[0] stays null.
                    fileArray[0] = buf.toString();
                }
            } else {
                buf.append(JobUtil.scriptsDir);
                buf.append(File.separatorChar);
                if(JobUtil.resolveUnixScript(alertDef.aldScriptName, buf) != null){
                    fileArray[0] = buf.toString();
                }
            }

            Request request = new Request();
            request.typeCode = RequestCode.AGENT;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 3;
            request.requestData = requestData;

            ScriptQElement scriptAnchor = new ScriptQElement();
            scriptAnchor.sqRequest = request;
            scriptAnchor.sqAlertLogID = record.alAlertLogID;
            scriptAnchor.sqRetryCounter = 2;
            scriptAnchor.sqFiles = fileArray;

            ScriptSubmitter.queue.add(scriptAnchor, false); // this adds at the bottom of the queue
        } else {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME, "submitScript");
            }
            return;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "submitScript");
        }
    }

    /**
     * Produces the alert log entry. If a script is to be run, this method also
     * submits it.
     * @param dbConnection the database connection
     * @param alert the alert that is being processed
     * @param alertDef the definition of the alert that is being processed
     * @throws GeneralSQLException on repository errors
     */
    private void logAlert(Connection dbConnection, Alert alert, AlertDefinition alertDef) throws GeneralSQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "logAlert", "");
        }

        // repositoryPrep either throws or returns an accessor, and the accessor is always released
        // in the finally block.
        TAlertLog alAccessor = repositoryPrep(dbConnection);
        try {
            if (alAccessor != null) {
                AlertLog record = alert.getAlertLog();

                int alertLogID = alert.getAlertLogID();
                // -1 means the alert has no log ID yet. Otherwise the existing ID is reused, for
                // example for an alert retried from the pending list.
                if (alertLogID == -1) {
                    alertLogID = nextID(dbConnection);
                }
                record.alAlertLogID = alertLogID;
     			alert.setAlertLogInfo(alertLogID);

                // submit the script
                submitScript(record, alert, alertDef, dbConnection);

                // Create the alert log entry
                if (alAccessor != null) {
                    // With accumulation enabled, the save may record the entry under a different
                    // ID. The check below brings the alert back in line with record.alAlertLogID.
                    alAccessor.save(record, alertDef.accumulateAlertLog());
                }

				if (alert.getAlertLogID() != record.alAlertLogID) {
					alert.setAlertLogInfo(record.alAlertLogID);
				}

                if (alert.affectedResources) {
                    TResAttr tresattr = new TResAttr(dbConnection);
                    // This writes attribute type 140 rows keyed by the log ID, and deleteAlert
                    // removes them by the same type.
                    tresattr.setAffectedResources(record.alAlertLogID, alert.affectedRes, (short) 1, (short) 140);
                    alert.affectedHosts = tresattr.getAffectedHosts(record.alAlertLogID);
                }
                
            }
        } finally {
            // close the accessor
            if(alAccessor != null){
                    try {
                        alAccessor.closeSave();
                    } catch (GeneralException e) {
                        if (TraceLogger.enableTrace) {
                            TraceLogger.exception(CLASSNAME, "logAlert", e);
                        }
                    }
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "logAlert");
        }
    }

    /**
     * Gets a TAlertLog object and prepares it for saving.
     * @param dbc the database connection
     * @return the TAlertLog object
     * @throws GeneralSQLException on repository error
     */
    private TAlertLog repositoryPrep(Connection dbc) throws GeneralSQLException {
        TAlertLog alAccessor = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "repositoryPrep", "");
        }

        alAccessor = new TAlertLog(dbc);
        alAccessor.prepSave();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "repositoryPrep");
        }
        return alAccessor;
    }

    private void sendEmail(Alert alert, AlertDefinition alertDef) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "sendEmail", "");
        }

        SmtpTransmitter smtp = null;
        Email email = null;

        // Make sure the SMTP server has been properly defined.
        ConfigSettings settings = Server.getSettings();
        // If no SMTP server is configured, emails are skipped without error.
        if (settings.csSmtp.ssServer == null || settings.csSmtp.ssServer.trim().isEmpty()) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME, "sendEmail");
            }
            return;
        }

        try {
            failedSmtpAttempts = 0;
            smtp = new SmtpTransmitter(settings.csSmtp.ssServer, settings.csSmtp.ssPort);

            email = alert.getEmail();

            /*
             * Prepend alert name to email text unless it is taken from a message template,
             * in which case alert name is included as a substitution parameter.
             */
            if (SQLUtil.isNullString(alertDef.aldEmailDef.aleText)) {
                email.text = prependAlertName(email.text, false, alertDef);
            }

            smtp.sendMail(email);
        } catch (LocalizableException e) {
            ++failedSmtpAttempts;
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "sendEmail", e);
            }
            handleException(e, alert, alertDef);
        } catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "sendEmail", e);
            }
            handleException(e, alert, alertDef);
        } finally {
            if (smtp != null) {
                smtp.close();
            }
        } // end try

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "sendEmail");
        }
        return;
    }

    /**
     * Sends an email notification of an imminent Tivoli SRM shutdown.
     * @param subjectMsgID the message ID for the mail subject line
     * @param bodyMsgID the message ID for the mail body
     * @param parms parameters for the message body (may be null)
     */
    public static void shutdownNotification(String subjectMsgID, String bodyMsgID, Object[] parms) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "shutdownNotification", "subjectMsgID, bodyMsgID, parms");
        }

        SmtpTransmitter smtp = null;

        // Make sure the SMTP server and Tivoli SRM administrator contact has been properly defined.
        ConfigSettings settings = Server.getSettings();
        // Unlike sendEmail, this also allows settings to be null, and it needs an administrator
        // recipient list.
        if (settings == null || settings.csSmtp.ssServer == null || settings.csSmtp.ssSrmAdmin == null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME, "shutdownNotification");
            }
            return;
        }

        // If the local host name cannot be resolved, the literal "localhost" is used.
        String hostName = "localhost";
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ignore) {
            // continue with name set as above
        }

        // Prepend the current hostname to the list of parameters.
        int argCount = 1; // include one element for host name
        if (parms != null) {
            argCount += parms.length; // include space for caller-supplied values
        }
        Object[] args = new Object[argCount];
        args[0] = hostName;
        if (parms != null) {
            System.arraycopy(parms, 0, args, 1, parms.length);
        }

        String subject = MessageLog.getMessageNoID(subjectMsgID);
        String body = MessageLog.getMessageNoID(bodyMsgID, args);
        String from = MessageLog.getMessageNoID("ALR1201L", hostName);
        Email email = new Email(subject, body, from, settings.csSmtp.ssReplyTo,
		                        settings.csSmtp.ssReturn, settings.csSmtp.ssDfltDomain);
		SmtpSettings smtpSettings = settings.csSmtp;
        for (int i = 0; i < smtpSettings.ssSrmAdmin.length; i++) {
            email.addRecipient(smtpSettings.ssSrmAdmin[i]);
        }

        try {
            smtp = new SmtpTransmitter(settings.csSmtp.ssServer, settings.csSmtp.ssPort);
            smtp.sendMail(email);
        } catch (LocalizableException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "shutdownNotification", e);
            }
            e.print();
        } finally {
            if (smtp != null) {
                smtp.close();
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "shutdownNotification");
        }
    }

    private void sendTrap(Alert alert, AlertDefinition alertDef) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "sendTrap", "");
        }

        ConfigSettings settings = Server.getSettings();
        // This compares references, not contents. Any replaced settings array triggers snmpPrep,
        // which then checks whether a server or port really changed.
        if (settings.csSnmp != savedSnmp) {
            snmpPrep(settings);
        }
        
        // snmpList, not settings.csSnmp, is used here because snmpList matches the destinations
        // snmpPrep last opened.
        if (snmpList != null) { // not safe to use settings.csSnmp here since it could have changed
			SnmpTrap trap = null;
			boolean trapCreated = false;
			Snmp snmp = snmpList;
			while (snmp != null) {
				try {
					// The trap is built once and sent to every destination. Its community string
					// is set per destination in Snmp.send.
					if (!trapCreated) {
						trap = alert.getTrapPdu();
						
						// The alert name and server location are added only for non-fabric alerts.
						if (!(alert instanceof FabricAlert)) {
							String s = alertDef.aldCreator + '.' + alertDef.getAldName();
							trap.addVarBind(ALERT_NAME_OID, new OctetString(s, true));
							trap.addVarBind(serverLocation);
						}

						// The log ID and URLs exist only if logAlert ran for this alert.
						if(alert.getAlertLogID() != -1) {
							trap.addVarBind(ALERTID_OID, new OctetString(Integer.toString(alert.getAlertLogID()), true));
							String tempStr = null;
							if ((tempStr = alert.getAlertLogUrl()) != null) {
								trap.addVarBind(ALERTURL_OID, new OctetString(tempStr, true));
							}
							if ((tempStr = alert.getResourceUrl()) != null) {
								trap.addVarBind(RESOURCEURL_OID, new OctetString(tempStr, true));
							}
						}
						trapCreated = true;
					}
					snmp.send(trap, alert, alertDef);
				} catch (LocalizableException e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASSNAME, "sendTrap", e);
					}
					handleException(e, alert, alertDef);
				} catch (IOException e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASSNAME, "sendTrap", e);
					}
					handleException(new NestableException("GEN0108E", null, e), alert, alertDef);
				} catch (NullPointerException e) {
					if (TraceLogger.enableTrace) {
						String msg = "Unable to create the SNMP trap. The trap's enterprise is null.";
						TraceLogger.exception(CLASSNAME, "sendTrap", e);
						TraceLogger.traceMessage(1, CLASSNAME, "sendTrap", msg);
					}
				} catch (Exception e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASSNAME, "sendTrap", e);
					}
					handleException(new NestableException("GEN0108E", null, e), alert, alertDef);
				}
				
				// If the trap could not be built, no other destination is tried.
				if (!trapCreated) {
					break;
				}
				snmp = snmp.next;
			}
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "sendTrap");
        }

    }

    /**
     * Sends a TEC event. If there are connection parameters that have
     * changed since the last SendEvent call, new parameters are set here.
     * @param alert the alert that is being processed
     * @param alertDef the definition of the alert that is being processed
     * @param dbc the database connection for retrieving TEC parameters if necessary
     */
    private void sendTecEvent(Alert alert, AlertDefinition alertDef, Connection dbc) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "sendTecEvent", "");
        }

        ConfigSettings settings = Server.getSettings();
        // tecServer is compared by reference. A new settings object with the same host name still
        // counts as a change and makes tecPrep reconnect.
        boolean tecConfigChange = settings.csTecServer != tecServer || settings.csTecPort.intValue() != tecPort;
        if (tecConfigChange || tecAgent == null) {
            tecPrep(settings, alert, alertDef);
        }

        // This is null when no TEC server is configured, when a connect failed, or during
        // back-off. The event is then dropped.
        if (tecAgent != null) {
            int rc = 0;
            try {
                TECEvent tecEvent = alert.getTecEvent(dbc);
                rc = tecAgent.sendEvent(tecEvent.toString(true));
            } catch (LocalizableException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(CLASSNAME, "sendTecEvent", e);
                }
                Object[] args = new Object[] { new Integer(rc) };
                handleException(new NestableException("SRV0206E", args, e), alert, alertDef);
            } catch (NullPointerException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricAlert.class.getName(), "getTecEvent", e);
                    String msg = "Unable to create TEC event. The TEC event class is null.";
                    TraceLogger.traceMessage(1, CLASSNAME, "sendTrap", msg);
                }
            } catch (Exception e) {
                Object[] args = new Object[] { new Integer(rc) };
                handleException(new NestableException("SRV0206E", args, e), alert, alertDef);
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "sendTecEvent");
        }
    }

    /**
     * Checks the SNMP settings to determine if they have changed and, if necessary,
     * updates the SNMP parameters.
     * @param settings the current settings
     */
    private void snmpPrep(ConfigSettings settings) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "snmpPrep", "settings");
        }

        SnmpDestination[] oldSnmp = savedSnmp;
        savedSnmp = settings.csSnmp;
        int i;

        // On the first call there are no old settings, so the sessions are always built.
        if (oldSnmp != null) {  // have already done one Snmp open

            // Check the server, port and community to see if there was a change.
            for (i=1; i>=0; i--) {
                SnmpDestination oldDest = oldSnmp[i];
                SnmpDestination newDest = settings.csSnmp[i];
                if (oldDest.csSnmpPort != newDest.csSnmpPort ||
                    ! oldDest.csSnmpServer.equalsIgnoreCase(newDest.csSnmpServer) ||
                    ! String.valueOf(oldDest.csSnmpCommunity).equals(String.valueOf(newDest.csSnmpCommunity))) {
                    break;  // one of the server or port settings has changed
                }
            }
            if (i < 0) { // all server/port/community settings are the same
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(CLASSNAME, "snmpPrep");
                }
                return;
            }
        }

        Snmp snmp;
        for (snmp=snmpList; snmp != null; snmp=snmp.next) {
            snmp.close();
        }

        snmpList = null;
        // Each destination is added at the head of the list, so building from index 1 down leaves
        // index 0 first. Destinations with no server are left out.
        for (i=1; i>=0; i--) {
            SnmpDestination destination = settings.csSnmp[i];
            if (! Util.isEmpty(destination.csSnmpServer)) {
                snmp = new Snmp(destination);
                snmpList = snmp.add(snmpList);
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "snmpPrep");
        }
    }

    /**
     * Checks the TEC settings to determine if they have changed and, if necessary,
     * updates the TEC parameters.
     * @param settings the current settings
     * @param alert the alert that is being processed
     * @param alertDef the definition of the alert that is being processed
     */
    private void tecPrep(ConfigSettings settings, Alert alert, AlertDefinition alertDef) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "tecPrep", "settings");
        }

        // Any old agent is dropped before reconnecting, so after a failed connect tecAgent stays
        // null.
        if (tecAgent != null) {
            tecAgent.disconnect();
            tecAgent = null;
        }

        // Make sure the TEC server has been properly defined.
        if (settings.csTecServer == null || settings.csTecServer.trim().isEmpty()) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME, "tecPrep");
            }
            return;
        }
	
        try {
	        String connectString = "ServerLocation=" + settings.csTecServer + "\nServerPort=" + settings.csTecPort + "\nBufferEvents=YES" + "\nBufEvtPath=" + tecBufEvtPath + "\n";

            // These are recorded even if no connection is made, so sendTecEvent can tell when
            // the settings change.
            tecServer = settings.csTecServer;
            tecPort = settings.csTecPort.intValue();
            
            /*
             * If there is a recent series of failures, count the attempt rather than connecting.
             * After a series of failures, allow an attempt to connect.
             */
            if (failedTecAttempts == 0 || failedTecAttempts == 10) {
                failedTecAttempts = 0;
                tecAgent = new TECAgent(new StringReader(connectString), 0, false);
            } else { // communications were down recently
                Object[] args = new Object[] {
                    new Integer(10-failedTecAttempts),
                    MessageLog.getMessageNoID("SRV0782L"), tecServer, new Integer(tecPort)
                };
                MessageLog.logMessage("SRV0780W", args);
                ++failedTecAttempts;
            }
        } catch (Error e) {
            ++failedTecAttempts;
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "tecPrep", e);
            }
        } catch(EDException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "tecPrep", e);
            }
            handleException(e, alert, alertDef);
        } catch (Exception e) {
            ++failedTecAttempts;
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "tecPrep", e);
            }
            handleException(new NestableException("SRV0205E", null, e), alert, alertDef);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "tecPrep");
        }
    }

    /**
     * Logs an entry in the local OS log (Windows Application Log or Unix syslog).
     * @param alert the alert that is being processed
     * @param alertDef the definition of the alert that is being processed
     */
    private void osLog(Alert alert, AlertDefinition alertDef) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "osLog", "");
        }

        try {
            // 0 means the log is not open yet. close() resets the handle to 0.
            if (osLogHandle == 0) {
                osLogHandle = osLogOpen(Server.instanceID);
            }

            /*
             * Prepend alert name to log message and derive the category and event IDs
             * from the product ID and the alert condition.
             */
            String logMsg = prependAlertName(alert.getLogMsg(), true, alertDef);
            // For example, product ID 0 gives category 1 (MIN_EVENT_CATEGORY), and condition 5
            // gives event ID 69 (MIN_EVENT_ID + 5).
            int categoryID = alertDef.aldProductID + 1;
            int eventID = alertDef.aldCondition + MIN_EVENT_ID;

            osLogAlert(osLogHandle, logMsg, alertDef.aldOsLogSeverity, (short)categoryID, eventID,
						alertDef.aldSyslogFacility);
        } catch (LocalizableException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "osLog", e);
            }
            handleException(e, alert, alertDef);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "osLog");
        }
    }

    /**
     * This method puts the alert name into an alert message. If the message
     * begins with a message ID, the first 10 characters are kept in front of
     * the alert name and the rest of the message follows it.
     * @param rawMsg the message (without an alert name)
     * @param includeMsgID a flag indicating whether the message begins with a
     * message ID
     * @param alertDef the definition of the alert that is being processed
     * @return the prepended message
     */
    private String prependAlertName(String rawMsg, boolean includeMsgID, AlertDefinition alertDef) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "prependAlertName", "rawMsg, includeMsgID");
        }

        Object[] alertNameParms = new Object[2];
        alertNameParms[0] = alertDef.aldCreator;
        alertNameParms[1] = alertDef.getAldName();
        String alertName = MessageLog.getMessageNoID("ALR0000W", alertNameParms);

        // msgBuffer is a shared instance buffer. This is only correct while it is used by one
        // thread at a time.
        msgBuffer.setLength(0);
        // With includeMsgID, rawMsg must have at least 10 characters, or substring throws
        // StringIndexOutOfBoundsException.
        if (includeMsgID) {
            // Keep the first 10 characters in front of the alert name.
            msgBuffer.append(rawMsg.substring(0,10));
        }
        msgBuffer.append(alertName);
        msgBuffer.append(' ');
        if (includeMsgID) {
            msgBuffer.append(rawMsg.substring(10));
        } else {
            msgBuffer.append(rawMsg);
        }

        String result = msgBuffer.toString();
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "prependAlertName", result);
        }
        return result;
    }

    /**
     * Opens the OS logging facility.
     * @param instanceID the instance ID for the current server instance
     * @return a handle for logging messages
     * @throws LocalizableException if anything goes wrong opening the log
     */
    private native long osLogOpen(int instanceID) throws LocalizableException ;

    /**
     * Logs a message to the OS logging facility.
     * @param handle the handle value previously returned from osLogOpen
     * @param message the message the move to the log
     * @param severity the severity of the message (Tivoli severity)
     * @param categoryID the category ID for the message (used on Windows)
     * @param eventID the event ID for the message (used on Windows)
     * @param facility the syslog facility
     * @throws LocalizableException if logging fails
     */
    private native void osLogAlert(long handle, String message, byte severity, short categoryID, int eventID, byte facility) throws LocalizableException ;

    /**
     * Closes the OS logging facility.
     * @param handle the handle value previously returned from osLogOpen
     */
    private native void osLogClose(long handle);

    /**
     * Determines whether an agent job should be run for this alert.
     *
     * @param alertDef the alert definition
     * @return true if an agent job should be run
     */
    private boolean shouldRunAgentJob(AlertDefinition alertDef) {
		if (TraceLogger.enableTrace) {
		    TraceLogger.entry(CLASSNAME, "shouldRunAgentJob", "");
		}

		// Only alert condition 69 triggers an agent job.
		boolean result = (alertDef.aldCondition == 69);

		if (TraceLogger.enableTrace) {
		    TraceLogger.exit(CLASSNAME, "shouldRunAgentJob", result);
		}
		return result;
	}

    /**
     * Runs an agent job for the alert.
     *
     * @param alert the alert
     * @param alertDef the alert definition
     *
     */
    private void runAgentJob(Alert alert, AlertDefinition alertDef) {
		if (TraceLogger.enableTrace) {
		    TraceLogger.entry(CLASSNAME, "runAgentJob", "");
		}

		// The alert's own log ID is passed, as set by logAlert (-1 if the alert was not logged).
		ScheduleQueue.routine.run(alertDef.aldAlertID, alert.computerID, alert.jobData, alert.getAlertLogID());

		if (TraceLogger.enableTrace) {
		    TraceLogger.exit(CLASSNAME, "runAgentJob");
		}
	}

     /**
     * Closes the SNMP sessions, the TEC agent and the OS log, and returns the database connection.
     */
    private void close(Connection dbc) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "close", "");
        }

        // This walks the list while clearing snmpList, so the list is empty afterwards.
        while (snmpList != null) {
            if (snmpList.session != null) {
                snmpList.session.close();
            }
            snmpList = snmpList.next;
        }

        if (tecAgent != null) {
            tecAgent.disconnect();
        }

        if (osLogHandle != 0) {
            osLogClose(osLogHandle);
            osLogHandle = 0;
        }

        if (dbc != null) {
        	repositoryClose(dbc);
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "close");
        }
    }

    /**
     * Returns the database connection to the server.
     */
    private void repositoryClose(Connection dbc) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "repositoryClose", "");
        }
        
        if (dbc != null) {
            Server.returnConnection(dbc);
        }
        // This clears only the local parameter. Callers must set their own variable to null after
        // the connection is returned.
        dbc = null;
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "repositoryClose");
        }            
    }

    /**
     * Handles an exception. The first time the caller is the Alerter,
     * we log an alert error in addition to the actual message.
     * @param e the error exception to be handled
     * @param alert the alert that is being processed
     * @param alertDef the definition of the alert that is being processed
     */
    private void handleException(Exception e, Alert alert, AlertDefinition alertDef) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME, "handleException", "e");
        }

        // The SRV0090E header and alert text are written once per alert, and only on the Alerter
        // thread. Calls from other threads write just the exception message.
        if (! alertError && Thread.currentThread() == alerter) {
            alertError = true;
            MessageLog.logMessage("SRV0090E", alertDef.aldCreator, alertDef.getAldName());
            logWriter.println("                            " + alert.getLogMsg());
        }
        logWriter.println(e.getMessage());

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASSNAME, "handleException");
        }
    }

    private class Snmp {

        /** The next SNMP destination in a linked list. */
        Snmp next;

        /** The SNMP trap session if the open SNMP socket. */
        SnmpTrapSession session;

        /** An object (passed into the constructor) from which server and port may be obtained. */
        SnmpDestination destination;

        /**
         * The number of consecutive communication failures for this SNMP destination. Gets reset
         * to zero when a new connection is attempted.
         * Used to limit connection attempts and error messages.
         */
        int failedSnmpAttempts;

        public Snmp(SnmpDestination destination) {
            super();
            this.destination = destination;
        }

        /**
         * This puts this node in front of list and returns the new head. The caller must store the
         * result.
         */
        public Snmp add(Snmp list) {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(Snmp.class.getName(), "add", "list");
            }
            next = list;
            list = this;
            Snmp result = this;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(Snmp.class.getName(), "add", result);
            }
            return result;
        }

        public void send(SnmpTrap trap, Alert alert, AlertDefinition alertDef) throws IOException {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(Snmp.class.getName(), "send", "trap");
            }
            // The session is opened lazily on the first send. If open fails or is in back-off, the
            // trap is skipped for this destination without throwing.
            if (session != null || open(alert, alertDef)) {
                trap.communityString = new OctetString(destination.csSnmpCommunity, true);
                session.send(trap);
            }
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(Snmp.class.getName(), "send");
            }
        }

        public void close() {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(Snmp.class.getName(), "close", "");
            }
            if (session != null) {
                session.close();
                session = null;
            }
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(Snmp.class.getName(), "close");
            }
        }

        /**
         * Opens an SNMP session. If the session is opened successfully, the result is true.
         */
        private boolean open(Alert alert, AlertDefinition alertDef) {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(Snmp.class.getName(), "open", "");
            }

            try {
                // SnmpV1API.initialize runs once per Alerter, on the first session opened by any
                // destination.
                if (! snmpInitialized) {
                    SnmpV1API.initialize(-1);
                    snmpInitialized = true;
                }

                /*
                 * If there is a recent series of failures, count the attempt rather than connecting.
                 * After a series of failures, allow an attempt to connect.
                 */
                if (failedSnmpAttempts == 0 || failedSnmpAttempts == 10) {
                    failedSnmpAttempts = 0;
                    session = SnmpTrapSession.open(destination.csSnmpServer, destination.csSnmpPort);
                } else { // communications were down recently
                    Object[] args = new Object[] {
                        new Integer(10-failedSnmpAttempts),
                        MessageLog.getMessageNoID("SRV0781L"), destination.csSnmpServer, new Integer(destination.csSnmpPort)
                    };
                    MessageLog.logMessage("SRV0780W", args);
                    ++failedSnmpAttempts;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(Snmp.class.getName(), "open", false);
                    }
                    return false;
                }
            } catch (SnmpUnknownHostException e) {
                ++failedSnmpAttempts;
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(Snmp.class.getName(), "open", e);
                }
                Object[] args = new Object[] { destination.csSnmpServer, String.valueOf(destination.csSnmpPort) };
                handleException(new NestableException("SRV0209E", args, e), alert, alertDef);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(Snmp.class.getName(), "open", false);
                }
                return false;
            } catch (SnmpSocketException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(Snmp.class.getName(), "open", e);
                }
                Object[] args = new Object[] { destination.csSnmpServer, String.valueOf(destination.csSnmpPort) };
                handleException(new NestableException("SRV0210E", args, e), alert, alertDef);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(Snmp.class.getName(), "open", false);
                }
                return false;
            } catch(Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(Snmp.class.getName(), "open", e);
                }
                handleException(new NestableException("SRV0204E", null, e), alert, alertDef);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(Snmp.class.getName(), "open", false);
                }
                return false;
            }
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(Snmp.class.getName(), "open", true);
            }
            return true;
        }
    }

	public void serverShutdown() {
		// Alerts still waiting to be logged are written to disk. processSerializedAlerts reloads
		// them at the next start.
		FileSystemPersist.saveObject("../restart",IDENTIFIER, alertsWaitingForDBConnection, true); 
	}

	public void databaseConnectionFailed(String sqlState, int errorCode, String errorMessage) {}
	
	/**
	 * This runs on the notifier's thread, not the Alerter. processPendingAlerts takes alerts under
	 * the list's lock, so both threads can drain the list.
	 */
	public void databaseConnectionSucceeded(long elapsedTimeDown) {
		String method = "databaseConnectionSucceeded";
		TraceLogger.entry(CLASSNAME, method, "");
		Connection dbConnection = null;
		
		if (!alertsWaitingForDBConnection.isEmpty()) {
		    try {
		        dbConnection = getDBConnection();
		        if (dbConnection != null) {
		            processPendingAlerts(dbConnection);
		        }
		    } catch (DBConnectRuntimeException e) {
		        if (TraceLogger.enableTrace) {
		            TraceLogger.exception(CLASSNAME, "databaseConnectionSucceeded", e.getSQLException());
		        }
		        MessageLog.logMessage("SRV0089E");
		    } 
		    finally {
		        if (dbConnection != null) {
		           	repositoryClose(dbConnection);
		        }
		        dbConnection = null;
		    }
		}
		TraceLogger.exit(CLASSNAME, method);
	}
    
    private boolean testConnection(Connection connection) {
    	boolean result = false;
    	
        //check if the connection is actually good
        if (connection != null) {
            //an invalid connection throws an exception here
            try {
                // rollback() is used as a cheap probe. A dead connection throws here and is
                // treated as unavailable.
                connection.rollback();
                result = true;
            }
            catch (SQLException e) {}
        }		
    	return result;
    }
    
    /**
     * Returns null instead of throwing when no usable connection can be had. Callers then defer
     * logging.
     */
    private Connection getDBConnection() {
    	Connection dbConnection = null;
    	try {
            dbConnection = Server.getConnection();
            if (!testConnection(dbConnection)) {
                dbConnection = null;
            }
        } catch (DBConnectRuntimeException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, "getDBConnection", e.getSQLException());
            }
            MessageLog.logMessage("SRV0089E");
            repositoryClose(dbConnection);
            dbConnection = null;
        } 
    	return dbConnection;    	
    }
    
    private void processSerializedAlerts() {
		String method = "processSerializedAlerts";
		TraceLogger.entry(CLASSNAME, method, "");

		//restore serialized alerts
		try {
		    // The saved object must be a Vector of Alert. Any failure, including a bad cast,
		    // is only traced, so startup continues.
		    Object serializedPendingAlerts = FileSystemPersist.loadObject("../restart", IDENTIFIER);
		    if (serializedPendingAlerts != null) {
		        alertsWaitingForDBConnection.addAll((Vector)serializedPendingAlerts);
		    }
		} catch (Throwable e) {
		    TraceLogger.exception(CLASSNAME, method, e);
		}
		Connection dbConnection = getDBConnection();
		if (dbConnection != null) {
		    try {
		        //process alerts
		        processPendingAlerts(dbConnection);	            	
		    } catch (Throwable e) {
		        TraceLogger.exception(CLASSNAME, method, e);
		    } finally {
		        Server.returnConnection(dbConnection);
		    }
		}		
		TraceLogger.exit(CLASSNAME, method);		
	}
	
	private void processPendingAlerts(Connection dbConnection) {
		if (!alertsWaitingForDBConnection.isEmpty()) {
		    Alert alert = null;
		    try {
		        while(true) {
					// Each alert is removed under the lock, but logging happens outside it so that
					// other threads can add alerts meanwhile.
					synchronized (alertsWaitingForDBConnection) {
					    if (alertsWaitingForDBConnection.isEmpty())
					        break;
					    alert = (Alert) alertsWaitingForDBConnection.remove(0);
					}
					logAlert(dbConnection, alert, alert.alertDef);		        	
		        }
		    } catch (GeneralSQLException e) {
		        alertsWaitingForDBConnection.add(0, alert);
		        MessageLog.logException("SRV0906E", e);
		    }
		}		
	}    
}
