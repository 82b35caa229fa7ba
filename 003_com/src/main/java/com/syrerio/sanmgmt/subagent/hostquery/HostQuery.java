/*
 * Registers this host with a remote host manager and keeps it up to date through repeated
 * heartbeats. startup gathers host details and lets the user config override the host name and IP.
 * It then binds the manager from the configured location and port, builds the HostQueryInfo
 * through execute and starts a thread running run. run starts one short-lived SingleHBCallThread
 * per round to send that HostQueryInfo, waits for it with a timeout and throttles the logging of
 * repeated failures. shutdown sets shutFlag, which the loop polls, and builds a shutdown trap. The
 * manager handle, guid, loggers and heartbeat thread count are static, so all instances share
 * them.
 */
package com.syrerio.sanmgmt.subagent.hostquery;

import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.interfaces.ISANDiskMgrHostService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.subagent.common.AgentEventPublisher;
import com.syrerio.sanmgmt.subagent.common.HostQueryInfo;
import com.syrerio.sanmgmt.subagent.common.SubagentInfo;
import com.syrerio.sanmgmt.subagent.hostquery.interfaces.IHostQuery;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.data.OID;
import com.syrerio.srm.guid.GuidO;
import com.syrerio.srm.guid.GuidOFactory;
import com.syrerio.srm.guid.GuidStatusException;

import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Agent service that makes this host known to the HostManager (ISANDiskMgrHostService)
 * and keeps it informed through periodic agent heartbeats.
 * 
 * 		execute: 		Builds the HostQueryInfo describing this host
 * 		startup: 		Collects host information, binds the HostManager and starts the heartbeat thread
 * 		shutdown: 		Stops the heartbeat loop
 * 		run: 			Sends agentHeartbeat every RETRY_REGISTRY_PERIOD milliseconds
 * 
 * A trap is created on startup and shutdown.
*/


public class HostQuery implements IHostQuery, IService, Runnable
{
	/**
	 * Guarded by the SingleHBCallThread class lock, this counts heartbeat threads whose
	 * agentHeartbeat call has not yet returned, including calls that timed out and were left
	 * running; run starts no new call while it is at maxRunningHearbeatThreads.
	 */
	protected static int runningHBCallThreads = 0; //actual (NOT peak!) number of threads for heartbeat call via RMImethod
	/**
	 * Makes one agentHeartbeat call with the shared hms and h; run joins it with a timeout and
	 * then reads occuredException.
	 */
	private class SingleHBCallThread extends Thread
	{
		public SingleHBCallThread() {
			Date currentDate = new Date();
			this.setName ("SingleHBCallThread started " + currentDate);
			// As a daemon, a thread whose remote call never returns does not keep the JVM from
			// exiting.
			this.setDaemon(true);
		}
		/**
		 * Set only when the call throws; run reads it right after join, so a call that fails after
		 * the join timeout is never reported.
		 */
		public Exception occuredException = null;
		@Override
		public void run()
		{
			String method = "run";

			// The count goes up before the call and down in finally, so it stays correct whether
			// the call returns, throws or is interrupted.
			synchronized (SingleHBCallThread.class) {
				runningHBCallThreads ++;
			}
			try {
				hms.agentHeartbeat(h);
				if (trace_logger.isLogging()) {
					trace_logger.text(IRecordType.TYPE_MISC_DATA, this, method," HostQuery: Agent Heartbeat sent.");
				}
			} catch (Exception bEx) {
				occuredException = bEx;
			} finally {
				synchronized (SingleHBCallThread.class) {
					runningHBCallThreads --;
				}
			}
		} //run
	} //SingleHBCallThread
	
	private static final String copyright = "(c) Copyright Example Corporation 1999";
	/**
	 * Reset by initStaticVars and passed to both service traps built by startup and shutdown.
	 */
	public static long sysUpTime = System.currentTimeMillis();
	private OID oid = null;
	private SnmpTrap myTrap = null;
	private String message = null; // Message string
	private String sev = null; // Severity
	private String description = null;
	private String messageID = null;
	static final String TRACE_LOGGER_NAME = "san.logger.trace.SANAgentHostQueryTrace";
	static final String MESSAGE_LOGGER_NAME = "san.SANAgentHostQueryLog";
	static final String BUNDLENAME = "com.syrerio.sanmgmt.subagent.hostquery.HostQueryMessages";
	static final String TEXT_BUNDLENAME = "com.syrerio.sanmgmt.subagent.hostquery.HostQueryTexts";
	private ResourceBundle rb = null;
	/**
	 * Serves both as the join timeout for one heartbeat call and as the sleep between rounds, so a
	 * round takes about 20 s when the call returns quickly and up to about 40 s when it hangs.
	 */
	private static final long RETRY_REGISTRY_PERIOD = 20*1000; // 20 seconds
	/**
	 * With a 20 s timeout and a 20 s sleep, ten calls that never return block any new heartbeat
	 * after roughly ten rounds.
	 */
	private static final int maxRunningHearbeatThreads = 10;

	// Host information
	private String osName;
	private String jvmVersion;
	private String hostName;
	private int hostPort;
	private String hostIP;

	private Status status = new Status(5, 9);      
	/**
	 * Written by startup and shutdown and polled by run; true ends the heartbeat loop.
	 */
	private boolean shutFlag = false;
	/**
	 * Sent by every heartbeat thread, so it must be built by execute before startup starts the
	 * loop thread.
	 */
	private HostQueryInfo h = null;
	/**
	 * Static, so it holds the value read by the most recent successful read; if no read has ever
	 * succeeded it stays null, and startup then refuses to start heartbeats.
	 */
	private static GuidO guid = null;

	/**
	 * Bound by startup from manager.loc and manager.port and shared by every heartbeat thread.
	 */
	static ISANDiskMgrHostService hms = null;

	static ILogger trace_logger = null;
	static ILogger message_logger = null;

	/**
	 * Clears the shared manager handle so a later startup must bind it again, and restarts the
	 * clock passed to traps.
	 */
	public static void initStaticVars() 
	{
		hms = null;
		sysUpTime = System.currentTimeMillis();
	}
	
	/**
	 * Creates both loggers at class load; a failure is printed and the class still loads, leaving
	 * any logger that was not created as null.
	 */
	static 
	{
		try
		{
			trace_logger = LogManagerFactory.getTraceLogger(TRACE_LOGGER_NAME);
			message_logger = LogManagerFactory.getMessageLogger(MESSAGE_LOGGER_NAME);
			message_logger.setMessageFile(BUNDLENAME);
		} 
		catch(Exception e)
		{
			e.printStackTrace();
			if (trace_logger != null && trace_logger.isLogging()) {
				trace_logger.entry(IRecordType.TYPE_ENTRY, "HostQuery Class", "Exception On Creating Logger " + e);
			}
		}
	}
	public HostQuery()
	{
		String methodName = "HostQuery";

		if (trace_logger.isLogging()) { 
			trace_logger.entry(IRecordType.TYPE_ENTRY, "HostQuery", "HostQuery Subagent Constructor");		
		}

		Locale loc = Locale.getDefault();
		rb = LogManagerFactory.getBundle(TEXT_BUNDLENAME, loc);

		try
		{
			// A failed read only logs, and guid keeps whatever value it held before.
			GuidOFactory guidF = new GuidOFactory();

			// The local guid file is read on every construction
			guid = guidF.readGuid();
		}
		catch(GuidStatusException e)
		{
			if (message_logger.isLogging()) {
				message_logger.message (IRecordType.TYPE_ERROR_EXC, HostQuery.class.getName(), "static",
						"BTSguidReadFail");
			}

			if (trace_logger.isLogging()) {
				trace_logger.exception (IRecordType.TYPE_ERROR_EXC, HostQuery.class.getName(), "static", e);
			}
		}

		if (trace_logger.isLogging()) { 
			trace_logger.exit(IRecordType.TYPE_EXIT, "HostQuery", "HostQuery_Constructor");
		}
	}

	/**
	 * Builds h from the host fields set by startup, with no subagent list and the port as a
	 * decimal string (9550 becomes "9550"); the argument is ignored, and startup calls this only
	 * after checking guid.
	 */
	public Object execute(Object obj)
	{
		String methodName = "execute";
		if (trace_logger.isLogging() == true){
			trace_logger.entry (IRecordType.TYPE_ENTRY, "execute", "execute method");
		}

		SubagentInfo[] subagentlist = null;

		//convert int to string
		String port = new Integer(hostPort).toString();

		h = new HostQueryInfo(osName, jvmVersion, hostName, port, hostIP, subagentlist, guid, "5.2.4.1");
		if (trace_logger.isLogging()) {
			trace_logger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
					" AgentHostQuery: Host" + " osname=" + osName + ", jvmVersion=" + jvmVersion + ", hostName=" + hostName + ", hostPort=" + hostPort + ", hostIP=" + hostIP + ", guid=" + guid.toString());
		}

		if (trace_logger.isLogging()) {
			trace_logger.exit( IRecordType.TYPE_EXIT, "execute", "execute");		
		}

		return h;
	}

	/**
	 * Returns true only when the host name, configuration, manager binding and guid are all
	 * available; every failure before the guid check also sets shutFlag, and no failure starts the
	 * heartbeat thread.
	 */
	public boolean startup()
	{
		String method="startup";		

		// NOTE: This method is run in the calling thread
		String managerLocation = null;
		String managerPort = null;
		int Port = 0;

		if (trace_logger.isLogging()) { 
			trace_logger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "startup");
		}					

		status.setRunStatus(8);

		try { 
			HostInfo hostinfo = new HostInfo();
			osName = hostinfo.osName;
			jvmVersion = hostinfo.jvmVersion;
			hostName = hostinfo.hostName;
			hostPort = hostinfo.hostPort;
			hostIP = hostinfo.hostIP;
			// A null result skips the overrides, but startup still fails further down, after the
			// startup trap has already been built.
			ISANDBParmsServiceR2 dbparm = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);

			// user-configured name and IP override the detected ones
			if (dbparm != null) {
				// A value that is null, empty or only blanks keeps the detected name; otherwise
				// the trimmed value replaces it, so "  hostA " becomes "hostA".
				String s = dbparm.getProperty("my.name", "user");
				if (s != null)
				{
					s = s.trim();
					if (s.length() > 0)
						hostName = s;
				}

				// The IP address follows the same rule as the name.
				String ip = dbparm.getProperty("my.ip", "user");
				if (ip != null)
				{
					ip = ip.trim();
					  if (ip.length() > 0)
						  hostIP = ip;
				}
			}         

			// Checked after the override, so a configured my.name lets startup go on even when
			// detection found no name.
			if (hostName == null) {
				if (trace_logger.isLogging()) { 
					trace_logger.text (IRecordType.TYPE_MISC_DATA, this, method,
							"Failed to retrieve HostName, Unable to start SanAgentHostQuery ");
				}
				shutFlag = true;
				status.setRunStatus(2);
				return false;
			} else {

				//build the service startup trap
				description = "Tivoli Storage Productivity Center service " + getDescription() + 
						" has completed startup for Fabric.";

				// Only the message ID at the front of the text goes into the trap; see
				// getMessageId.
				messageID = getMessageId("BTSserviceStartup");
				oid = new OID("1.3.6.1.4.1.2.6.173.5.1");
				myTrap = AgentEventPublisher.createServiceSnmpTrap(
						HostQuery.sysUpTime, oid, 1,
						description, messageID, "Common", trace_logger);

				message = rb.getString ("startup");
				if (trace_logger.isLogging()) { 
					trace_logger.text (IRecordType.TYPE_MISC_DATA, this, "startup","TEC Message: " + message);		
				}
				sev = "HARMLESS";
			}

			if (dbparm == null){
				if (trace_logger.isLogging()) { 
					trace_logger.text (IRecordType.TYPE_MISC_DATA, this, method,
							"ServiceRegistry.bindLocal failed to get dbParm ");
				}
				shutFlag = true;
				status.setRunStatus(2);
				return false;

			} else {
				try {
					// Both values come from the setup scope, and a missing one stops startup.
					managerLocation = dbparm.getProperty ("manager.loc", "setup");
					managerPort = dbparm.getProperty ("manager.port", "setup");
					if ((managerLocation == null) || (managerPort == null)){
						if (trace_logger.isLogging()) { 
							trace_logger.text (IRecordType.TYPE_MISC_DATA, this, method,
									"dbParm failed to get managerLoc or managerPort properties ");
						}
						shutFlag = true;
						return false;
					}

					//convert string to int
					Port = new Integer(managerPort);

					// A non-numeric manager.port makes the Integer conversion above throw
					// NumberFormatException; the catch below turns that, or a failing bind, into a
					// failed startup.
					hms = (ISANDiskMgrHostService)ServiceRegistry.bind
							(managerLocation, Port, "SANHostMgr", ISANDiskMgrHostService.class);
				} catch (Exception e) {
					if (trace_logger.isLogging()) {
						trace_logger.exception (IRecordType.TYPE_ERROR_EXC, this, method, e);
					}
					shutFlag = true;
					status.setRunStatus(2);
					return false;
				}
			}
		} catch (Exception e) {
			if (trace_logger.isLogging()) {
				trace_logger.exception (IRecordType.TYPE_ERROR_EXC, this, method, e);
			}
			shutFlag = true;
			status.setRunStatus(2);
			return false;
		}

		// Every path that reaches this point clears shutFlag, so heartbeats start as long as
		// a guid was read.
		shutFlag = false;

		//Build the host info, then start the heartbeat thread
		if (guid != null) {

			h = (HostQueryInfo)execute(null);
			// startup returns without waiting for the first heartbeat.
			new Thread (this).start();
			status.setRunStatus(8);     
			if (message_logger.isLogging()) {
				message_logger.message (IRecordType.TYPE_INFO, this, "startup", "BTSserviceStartup", getName());		
			}
			if (trace_logger.isLogging()) { 
				trace_logger.exit (IRecordType.TYPE_EXIT, getClass().getName(), "startup");
			}
			return true;
		}else {
			status.setRunStatus(2);                
			if (trace_logger.isLogging()) { 
				trace_logger.text (IRecordType.TYPE_ERROR_EXC, this, "startup", "SAN Agent HostQuery Service failed to start ");
				trace_logger.exit (IRecordType.TYPE_EXIT, getClass().getName(), "startup");
			}
			return false;
		}        		 
	}

	/**
	 * Returns true even when building the trap or messages throws; the heartbeat loop is not
	 * interrupted and stops after its current join or sleep, up to one RETRY_REGISTRY_PERIOD
	 * later.
	 */
	public boolean shutdown()
	{
		String method = "shutdown";
		
		shutFlag = true;  //run() checks shutFlag before sleeping and on each loop iteration

		if (trace_logger.isLogging()) { 
			trace_logger.entry( IRecordType.TYPE_ENTRY, getClass().getName(), "shutdown");
		}

		try {      
			//build the service shutdown trap
			description = "Tivoli Storage Productivity Center service " + getDescription() + 
					" is shutting down for Fabric.";
			messageID = getMessageId("BTSserviceShutdown");
			oid = new OID("1.3.6.1.4.1.2.6.173.5.2");

			myTrap = AgentEventPublisher.createServiceSnmpTrap(
					HostQuery.sysUpTime, oid, 2,
					description, messageID, "Common", trace_logger);

			message = rb.getString ("shutdown");
			if (trace_logger.isLogging()) { 
				trace_logger.text (IRecordType.TYPE_MISC_DATA, this, method,
						"TEC Message: " + message); }
			sev = "HARMLESS";

			message_logger.message (IRecordType.TYPE_INFO, this, method, "BTSserviceShutdown", getName());

			if (trace_logger.isLogging()) { 
				trace_logger.exit (IRecordType.TYPE_EXIT, getClass().getName(), "shutdown");
			}
		} catch (Exception e) {
			if (trace_logger.isLogging()) {
				trace_logger.exception (IRecordType.TYPE_ERROR_EXC, this, method, e);
			}
		}
		if (trace_logger.isLogging()) { 
			trace_logger.exit (IRecordType.TYPE_EXIT, getClass().getName(), "shutdown");
		}
		return true;
	}

	// Sends the agent heartbeat in a separate thread every RETRY_REGISTRY_PERIOD
	// milliseconds until shutdown() sets shutFlag
	public void run()
	{
		String method = "run";
		
		// 1 - current optimistic error count (a successful heartbeat is the only thing which resets it back to 0)
		// because multiple heartbeats run in parallel, this count can be larger than 1 even if the previous last heartbeat was successful
		int heartbeatfailCount = 1; // ensures that a message saying we started heartbeats will go out by the 1st iteration

		SingleHBCallThread hbThread = null;
		int runningThreads = 0;
		Exception occuredException = null;
		boolean timeOutOccured=false;
		boolean threadBlockLogged=false;

		//Here is the loop where we keep poking the HostManager
		if (trace_logger.isLogging()) { 
			trace_logger.entry (IRecordType.TYPE_API, getClass().getName(), "run"); 
		}
		// shutFlag is checked here and before the sleep, so a call already in progress still runs
		// through its join.
		while(!shutFlag) 
		{
			try 
			{
				occuredException = null;
				timeOutOccured=false;


				// Snapshot taken under the shared lock; the catch below also uses it to tell a
				// blocked round from a plain timeout.
				synchronized (SingleHBCallThread.class) {
					runningThreads = runningHBCallThreads;
				}
				if (runningThreads < maxRunningHearbeatThreads) {

					// A new thread per heartbeat lets the loop give up on a hung call after the
					// join timeout instead of blocking on it.
					hbThread = new SingleHBCallThread();
					hbThread.start();

					hbThread.join(RETRY_REGISTRY_PERIOD);

					// Still alive after the join means the call took longer than
					// RETRY_REGISTRY_PERIOD; an interrupt is only a request, and a thread that
					// ignores it stays counted until its call returns.
					if (hbThread.isAlive()) {
						hbThread.interrupt();

						timeOutOccured=true;
						if (trace_logger.isLogging()) {
							trace_logger.text(IRecordType.TYPE_ERROR, this, method," HostQuery: Agent Heartbeat timed out!");
						}
					}
					// An exception from the call is thrown ahead of the timeout, but the catch
					// picks its message from timeOutOccured, not from the exception type.
					occuredException = hbThread.occuredException;
					hbThread = null;
					if (occuredException!=null) {
						throw occuredException;
					}
					else if (timeOutOccured) {
						throw new InterruptedException("HostQuery Agent Heartbeat timed out!");
					}

					// Reached only on success; a count above zero means this is the first success
					// since start or since a failure, so BTSheartbeatStart is logged once (start
					// at 1, first success logs and sets 0, later successes log nothing).
					if (heartbeatfailCount > 0) {
						if (message_logger.isLogging()) {
							message_logger.message (IRecordType.TYPE_INFO, this, method, "BTSheartbeatStart", "agentHeartbeat");
						}
						if (trace_logger.isLogging()) {
							trace_logger.text (IRecordType.TYPE_MISC_DATA, this, method," HostQuery: Agent Heartbeat started...");
						}

						heartbeatfailCount = 0;
					}

					// Re-arms the blocked handling, so that the next time the thread cap is
					// reached one more blocked message is logged.
					threadBlockLogged = false;

				} else {

					// Reached while maxRunningHearbeatThreads calls are still outstanding; no new
					// call is made this round.
					String msg = "HostQuery: Maximum Agent Heartbeat timeouts reached. Giving up for now!";
					// Only on the first blocked round in a row: setting the count to 9 lets
					// exactly one BTSheartbeatBlocked message through before it reaches 10; later
					// blocked rounds keep timeOutOccured false and log nothing.
					if (!threadBlockLogged) {
						heartbeatfailCount = 9;
						timeOutOccured = true;
						threadBlockLogged = true;
					}

					throw new InterruptedException (msg);

				} //if runningHBCallThreads >= maxRunningHearbeatThreads
			} 
			catch (Exception e) 
			{		
				// Counts 0 to 9 log and increment, and at 10 nothing is logged until a success
				// resets the count, so a run of failures starting from 0 logs at most 10 messages.
				if (heartbeatfailCount < 10) {
					// A timeout while there was room for threads gives BTSheartbeatTimeout, a
					// blocked round gives BTSheartbeatBlocked, and any other failure gives
					// BTSheartbeatFail.
					if (timeOutOccured && runningThreads < maxRunningHearbeatThreads) {
						if (message_logger.isLogging()) {
							message_logger.message (IRecordType.TYPE_ERROR_EXC, this, method, "BTSheartbeatTimeout");
						}
					} else //if either timeout did not occur or it occurred when too many HB calls were running
						if (timeOutOccured && runningThreads >= maxRunningHearbeatThreads) {
							if (message_logger.isLogging()) {
								message_logger.message (IRecordType.TYPE_ERROR_EXC, this, method, "BTSheartbeatBlocked");
							}
						} else {
							if (message_logger.isLogging()) {
								message_logger.message (IRecordType.TYPE_ERROR_EXC, this, method,
										"BTSheartbeatFail", "agentHeartbeat");
							}
						}

					if (trace_logger.isLogging())
					{
						trace_logger.exception (IRecordType.TYPE_ERROR_EXC, this, method, e);
					}

					heartbeatfailCount ++;
				}
			}// catch(Exception e)
			if(! shutFlag)  //should not sleep if system terminating, so check first.
			{
				try 
				{
					// An interrupt only ends this sleep early, and the loop carries on.
					Thread.sleep (RETRY_REGISTRY_PERIOD);
				}
				catch (InterruptedException e)
				{
					if (trace_logger.isLogging())
					{
						trace_logger.exception (IRecordType.TYPE_ERROR_EXC, this, method, e);
					}
				}
			}
		}//end of while loop
		if (trace_logger.isLogging())
		{
			trace_logger.exit (IRecordType.TYPE_EXIT, getClass().getName(), "run");
		}
	} //end run

	/**
	 * Reads the message text directly and keeps what comes before its first blank, so "BTAHQ2939I
	 * The {0} Service started." gives "BTAHQ2939I"; the appended blank guarantees indexOf finds
	 * one, and an unknown key gives "null".
	 */
	protected static String getMessageId (String messageKey)
	{
		// the message ID is the text up to the first blank
		String messageText;
		HostQueryMessages m = new HostQueryMessages();
		messageText = (String)(m.handleGetObject (messageKey)) + ' ';
		return messageText.substring (0, messageText.indexOf (' '));
	}

	public String getName()
	{
		return "SANAgentHostQuery";
	}

	/**
	 * Reads from a separate service message bundle, not HostQueryTexts; a missing bundle or key
	 * throws MissingResourceException.
	 */
	public String getLocalizedName(Locale locale)
	{
		ResourceBundle rb1 = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
		return rb1.getString("HostQuery_Name");
	}

	public String getLocalizedDescription(Locale locale)
	{
		ResourceBundle rb1 = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
		return  rb1.getString("HostQuery_Description");
	}

	public Vector getRequisiteComponents()
	{
		return null;
	}

	/**
	 * return statistics data
	 */
	public String getStats()
	{
		return "OK";
	}

	public com.syrerio.sanmgmt.middleware.data.Status getStatus()
	{
		Status status = new Status(5, 8);      
		return status;
	}

	public String getVersion()
	{
		return "5.2.4.1";
	}

	public String getDescription()
	{
		return "Agent heartbeat and registration";
	}

	public void setPrimary(Object resource)
	{
	}

	public boolean isCompatibleVersion(String version)
	{
		return true;
	}

	public boolean remove()
	{
		return false;
	}

	public boolean restore()
	{
		return false;
	}

	public boolean saveState()
	{
		return true;
	}

	public boolean isAlive()
	{
		return true;
	}

	/**
	 * Returns two new, empty tables, with the role map first and the license map second.
	 */
	public java.util.Hashtable[] getRoleAndLicenseMaps()
	{
		java.util.Hashtable roleMap = new Hashtable();
		java.util.Hashtable licenseMap = new Hashtable();
		return new java.util.Hashtable[] {roleMap, licenseMap};
	}
}
