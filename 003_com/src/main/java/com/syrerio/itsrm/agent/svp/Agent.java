/*
 * Starts, runs and restarts the agent process, keeping its configuration, directories, identity,
 * server token and long-lived workers in public static fields that the rest of the agent reads
 * directly. Stand-alone runs enter through main and hosted runs through start; both reach init.
 * init loads the native libraries, parses agent.config into configParams, picks or creates the log
 * directory, opens the logs, checks for super-user rights and for another running agent, and
 * builds the hardware ID. It then reads the saved server token and starts the uptime poller,
 * worker pool and reporter threads inside the exiting thread group. Each step first sets
 * returnCode, so a failure leaves the exit code of the step it reached. Blocks guarded by
 * isFreshStart run once per JVM; a later start calls resetAgent first, and commonRundown stops the
 * workers and logs the final message.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.TStorm.agent.StormLoader;
import com.syrerio.itsrm.TStorm.agent.probe.ExecProbe;
import com.syrerio.itsrm.TStorm.agent.probe.UpTime;
import com.syrerio.itsrm.TStorm.agent.scan.FilesystemScan;
import com.syrerio.itsrm.TStorm.agent.scan.Scanner;
import com.syrerio.itsrm.agent.req.HostAndPort;
import com.syrerio.itsrm.agent.svp.worker.BreadLine;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.ServicePipe;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ReturnsVRM;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.identity.SingleInstance;
import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.logging.TraceLoggerFactory;
import com.syrerio.itsrm.request.CheckedRequest;
import com.syrerio.itsrm.request.Crypto;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.SocketRegistry;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.CurtailedWriter;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.OSException;
import com.syrerio.srm.guid.GuidO;
import com.syrerio.srm.guid.GuidOFactory;
import com.syrerio.srm.guid.GuidStatusException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/**
 * This class is where the agent begins to come alive. We have a thread-group
 * for those parts of the agent that, if uncaught exceptions happen in them,
 * the agent should shut down when they die. All the standard means are used
 * to reflect this under endpoint. If standalone, we assume the whole agent
 * has fallen over and the JVM needs to exit.
 */

public class Agent
	{
	/** @(#)Agent Class */
	static final String copyright =
		"Licensed Materials - Property of Example Vendor\n" +
		"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
		"(C)Copyright Example Vendor 2000, 2014 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Worker pool sized by workerPoolSize; created only on a fresh start, so it survives restarts,
	 * and registered() queues the initial probe on it.
	 */
	public static BreadLine breadLine = null;
	/**
	 * Set by init to home/log/<localName>, or to a directory named after the lower-case short host
	 * name when only that one exists.
	 */
	public static String logFileDirectory = null;
	public static String homeDirectory = null;
	public static String binDirectory = null;
	public static String exeDirectory = null;
	/**
	 * Jobs currently running; resetAgent replaces it with an empty list.
	 */
	public static ListOfLinks runningJobs = new ListOfLinks ( );
	public static Reporter reporter = null;
	public static MSCSEventListener clsEventListener = null;
	public static String localName = null;
	/**
	 * Copied from localName in init after the alias or host-name lookup; it is the name passed to
	 * the HardwareID constructor.
	 */
	public static String realLocalName = null; // don't change or use bogus name
	public static HardwareID hardwareID = null;
	/**
	 * Bytes of "FAKE_" plus the configured hardwareID value; when non-null, init puts it in place
	 * of the detected ID.
	 */
	public static byte[] fakeHardwareID = null;
	/**
	 * The ID as detected (or made bogus) before any fake override, so the real value stays
	 * available.
	 */
	public static byte[] trueHardwareID;
	public static GuidO guidO = null;
	/**
	 * Taken from agentEnvironment.listeningPort() and used for each new AgentService; the port
	 * parsed from the config file is kept apart in listeningPortFromConfig.
	 */
	public static int listeningPort;
	public static int maxBacklog;
	/**
	 * Read from the uptimePoll entry only on a fresh start, just before the UpTime poller is
	 * created.
	 */
	public static int upTimePoll;
	public static AgentService agentService = null;
	public static ConfigParser parser = null;
	public static String networkName;
	/**
	 * Wall-clock milliseconds recorded during init, after the log directory permission step.
	 */
	public static long started;
	/**
	 * Set once from native getBootTime on a fresh start; a value of 0 means the boot time could
	 * not be read, and init carries on anyway.
	 */
	public static long systemBoot;
	/**
	 * Loaded by readToken from home/SERVER.ID and saved by writeToken; it is 0 whenever the file
	 * is missing, empty or not a number.
	 */
	public static long serverToken;
	/**
	 * Passed to reporter.shutdown in commonRundown; resetAgent sets it back to true.
	 */
	public static boolean quickShutdown = true; // If TRUE, shutdown() does
	// not wait for runningJobs to
	// finish.  If FALSE, it does.
	public static byte shutdownMode = 2;  // SHUTTING_DOWN or DOWN
	public static boolean isWindows;
	public static boolean isMSCSNode;
	public static String domain = null;
	public static boolean isDomainController;
	public static Poller upTimePoller = null;
	/**
	 * Becomes true when the PROBE_ME file exists at init time; registered() then queues an
	 * InitialProbe task.
	 */
	public static boolean needProbe;  // set at startup for need to send Create
	public static SoftwareVersion[] installedProducts;
	public static boolean honorSentScripts;
	public static byte[] productState;
	/**
	 * Parsed from windowsScanOption on every config parse and handed to Scanner on every init,
	 * restarts included.
	 */
	public static int windowsScanOption;

	/**
	 * Values for state and shutdownMode; main stops relaunching the listener once state reaches
	 * DOWN, since it tests state >= DOWN.
	 */
	public static final byte RUNNING = 1;
	public static final byte SHUTTING_DOWN = 2;
	public static final byte DOWN = 3;
	public static byte state = RUNNING;
	/**
	 * An ExitingGroup created on a fresh start; the listener, uptime poller and reporter threads
	 * are started in it, so an uncaught exception in any of them brings the agent down.
	 */
	public static ThreadGroup threadGroup = null;

	/**
	 * Row indices into configParams; each constant must equal the position of its row, because
	 * parsing and lookup go only by these indices.
	 */
	public static final int CFG_AGENT_PORT = 0;
	public static final int CFG_SERVER_HOST = 1;
	public static final int CFG_SERVER_PORT = 2;
	public static final int CFG_MAX_LOG_MSGS = 3;
	public static final int CFG_MAX_BACKLOG = 4;
	public static final int CFG_SENDFAILWAIT = 5;
	public static final int CFG_PATIENCE = 6;
	public static final int CFG_MAX_IDLE_THR = 7;
	public static final int CFG_AGENT_ALIAS = 8;
	public static final int CFG_HONORSENTSCRIPTS = 9;
	public static final int CFG_LOGS_KEPT = 10;
	public static final int CFG_UPTIME_POLL = 11;
	public static final int CFG_SYMAPI_DB = 12;
	public static final int CFG_NETWORK_NAME = 13;  // just a hostname
	public static final int CFG_HARDWARE_ID = 14;
	public static final int CFG_SCAN_OPTION = 15;
	public static final int CFG_VARIABLES = 16;

	/**
	 * Default log rotation size of 100000 messages per log file.
	 */
	public static final int DFT_MAX_LOG_MSGS = (50 * 2000);
	public static final int DFT_MAX_BACKLOG = 50;
	public static final int DFT_SENDFAILWAIT = 180;
	/**
	 * Default patience is in minutes; getPatience turns 240 into 14400 seconds.
	 */
	public static final int DFT_PATIENCE = 240;
	public static final int DFT_MAX_IDLE_THR = 6;
	public static final int DFT_LOGS_KEPT = 5;
	public static final int DFT_UPTIME_POLL = 120;
	public static final int DFT_SCAN_OPTION = 1;

	/**
	 * Rows of {config key, value}. initConfigParams fills in defaults, parser.readValues
	 * overwrites the values found in agent.config, and intCfgValue may write a default back over a
	 * bad value.
	 */
	public static String[][] configParams =
		{
		{"agentPort", null},                // CFG_AGENT_PORT
		{"serverHost", null},               // CFG_SERVER_HOST
		{"serverPort", null},               // CFG_SERVER_PORT
		{"messagesPerLog", null},           // CFG_MAX_LOG_MSGS
		{"maxBacklog", null},               // CFG_MAX_BACKLOG
		{"sendFailWait", null},             // CFG_SENDFAILWAIT
		{"patienceWithServer", null},       // CFG_PATIENCE
		{"maxIdleThreads", null},           // CFG_MAX_IDLE_THR
		{"hostAlias", null},                // CFG_AGENT_ALIAS
		{"honorSentScripts", null},         // CFG_HONORSENTSCRIPTS
		{"logFilesKept", null},             // CFG_LOGS_KEPT
		{"uptimePoll", null},               // CFG_UPTIME_POLL
		{"symAPIDB", null},                 // CFG_SYMAPI_DB
		{"networkName", null},              // CFG_NETWORK_NAME
		{"hardwareID", null},               // CFG_HARDWARE_ID
		{"windowsScanOption", null},		// CFG_SCAN_OPTION
		};
	/**
	 * Marker file name; init looks for it in the home directory when under endpoint and in the
	 * current working directory when stand-alone.
	 */
	public static final String PROBE_ME = "PROBE_ME";

	// Return codes:
	private static final int LOGFILE_ERROR = 8;
	/**
	 * main passes returnCode to System.exit, and init assigns one of these codes before each
	 * stage, so the code shows which stage failed.
	 */
	private static final int CONFIGFILE_ERROR = 12;
	private static final int UNCAUGHT_EXCEPTION = 16;
	private static final int LISTENER_ERROR = 20;
	private static final int NO_WORKING_DIRECTORY = 24;
	private static final int CREATE_LOGDIR_FAIL = 28;
	private static final int INITIALIZATION_FAIL = 32;
	public static final int LOCAL_HOSTNAME_FAIL = 36;
	private static final int SET_DIRPERMS_FAIL = 40;
	private static final int ANOTHER_AGENT_UP = 44;
	private static final int NOT_SUPER_USER = 48;
	private static final int SYSCALL_FAIL = 52;
	public static final int LOAD_LIBRARY_FAIL = 64;
	public static final int CANT_GET_BOOT_TIME = 68;

	/**
	 * Filled in by parseConfigFile; the port must resolve to a positive value and the host must be
	 * present, or parsing fails.
	 */
	public static HostAndPort server;
	public static int sendFailWait;
	/**
	 * Seconds, as returned by getPatience; also the wait passed to the reporter by
	 * requestDownload.
	 */
	public static int patienceWithServer;

	/**
	 * Taken from maxIdleThreads and used only when the BreadLine is first built.
	 */
	private static int workerPoolSize;

	/**
	 * The agent's message log, created in init after the first config parse; parseConfigFile
	 * applies the log limits only when it exists, so the second parse is the one that sets them.
	 */
	private static CurtailedWriter output = null;
	/**
	 * Cleared only at the very end of a successful init, so a failed first init leaves the
	 * once-only steps to run again.
	 */
	private static boolean isFreshStart = true; // differentiate start from re-start;

	/**
	 * Kept in step with the native copy through setStopNow; resetAgent sets it back to false.
	 */
	public static boolean stopNow = false; // set to stop methods that are not
	/* part of running job's tree */

	public static AgentEnvironment agentEnvironment;
	/**
	 * Exit code for main; 0 only after init completes, or the code of the stage that failed.
	 */
	private static int returnCode;
	/**
	 * Set by ExitingGroup when a thread dies; commonRundown then treats the shutdown as
	 * unintentional whatever its caller says.
	 */
	public static boolean crashed;
	/**
	 * Set only when not under endpoint; the resolved value is also sent through ServicePipe.
	 */
	static int listeningPortFromConfig;

	// Version classes of the installed products, indexed by product code
	private static final String[] VRM_CLASSES =
		{null,
			"com.syrerio.itsrm.agent.svp.VRMforOS",
			"com.syrerio.itsrm.Db.agent.oracle.VRMforOracle",
			null,
			"com.syrerio.itsrm.Nas.agent.VRMforNAS",
			"com.syrerio.itsrm.agent.svp.VRMforOS",
			"com.syrerio.itsrm.Db.agent.sqlserver.VRMforSqlserver",
			"com.syrerio.itsrm.Db.agent.sybase.VRMforSybase",
			"com.syrerio.itsrm.Db.agent.udb.VRMforUdb",
			"com.syrerio.itsrm.San.agent.VRMforSym"};

	/**
	 * Fills configParams with defaults at class load, so the rows hold valid values before any
	 * config file is read.
	 */
	static
		{
		initConfigParams();
		}

	/** @(#)ExitingGroup Inner Class */
	private static class ExitingGroup extends ThreadGroup
		{

		public ExitingGroup(String name)
			{
			super(name);
			}

		/**
		 * Lets ThreadGroup print the default report, then marks the agent crashed with
		 * UNCAUGHT_EXCEPTION. A stand-alone agent exits the JVM at once with that code; under
		 * endpoint the trace goes to the thread log and the environment is asked to shut down to
		 * DOWN.
		 */
		public void uncaughtException(Thread t, Throwable e)
			{
			if (TraceLogger.enableTrace)		TraceLogger.entry(ExitingGroup.class.getName(), "uncaughtException", "t, e");
			super.uncaughtException(t, e);
			crashed = true;
			returnCode = UNCAUGHT_EXCEPTION;
			if (!isUnderEndpoint())
				{
				System.exit(returnCode);
				}
			else
				{
				e.printStackTrace(MessageLog.getThreadLog());
				agentEnvironment.initiateShutdown(Agent.DOWN, Agent.DOWN);
				}
			if (TraceLogger.enableTrace)		TraceLogger.exit(ExitingGroup.class.getName(), "uncaughtException");
			}
		}

	/**
	 * Only the first character counts, without regard to case: "1", "true", "Yes" give true and
	 * anything else gives false; the string must not be empty, since charAt(0) throws on an empty
	 * string.
	 */
	public static boolean booleanCfgParm(String parm)
		{
		char ch;

		ch = Character.toUpperCase(parm.charAt(0));
		return ((ch == '1') || (ch == 'T') || (ch == 'Y'));
		}

	native private static boolean initialize ( );
	native private static void setSymAPIDB ( String dbPath );
	native private static long getBootTime();

	/**
	 * Native signal delivery to a started job; its failure is reported as a LocalizableException.
	 */
	static native public boolean kill(StartedJob job, int signal) throws LocalizableException;

	/**
	 * Packs the processor type into the upper 16 bits and the processor count into the lower 16
	 * bits, as unpacked by getNCPUs and makeCheckedRequest.
	 */
	native private static int getCPUInfo();

	/**
	 * Returns a port for the configured string; resolvePort treats any result of zero or less as
	 * failure.
	 */
	native private static int resolvePortPrimitive ( String service );

	native private static void setPermissions ( String dirname ) throws LocalizableException;

	native private static boolean isClusteredNode();

	native private static void setNativeStopNow(boolean pStopNow);

	/**
	 * Returns the free space as a string; getDirFreeSpace parses it.
	 */
	native private static String getFreeSpace ( String directory );

	/**
	 * A null or empty native result yields 0. Otherwise Long.decode accepts decimal, "0x" hex or
	 * leading-zero octal, so "1024" gives 1024 and "010" gives 8; a malformed string throws
	 * NumberFormatException to the caller.
	 */
	public static long getDirFreeSpace(String directory)
		{
		Long amtInBytes = new Long(0);
		String pFreeSpace = getFreeSpace ( directory );
		if ( !Util.isEmpty(pFreeSpace) )
			{
			amtInBytes = Long.decode(pFreeSpace);
			}
		return amtInBytes.longValue();
		}

	/**
	 * Sets the Java flag and then the native one, so both parts of the agent see the same stop
	 * request.
	 */
	public static void setStopNow(boolean pStopNow)
		{
		if ( TraceLogger.enableTrace )		TraceLogger.entry ( Agent.class.getName(), "setStopNow", "pStopNow" );
		stopNow = pStopNow;
		setNativeStopNow ( pStopNow );
		if ( TraceLogger.enableTrace )		TraceLogger.exit ( Agent.class.getName(), "setStopNow" );
		}

	/**
	 * keyValue is a {name, value} config row; the value goes to the native resolver. A result of
	 * zero or less logs AGT0047E with the key name and is still returned, leaving each caller to
	 * decide whether it is fatal.
	 */
	public static int resolvePort(String[] keyValue)
		{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "resolvePort", "keyValue");

		int result = resolvePortPrimitive(keyValue[1]);
		if (result <= 0)
			{
			MessageLog.logMessage("AGT0047E", keyValue[0]);
			}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "resolvePort", result);
		return result;
		}

	/**
	 * Get the integer value of a config parameter.
	 */
	public static int intCfgValue(String[] keyValue, int dft)
		{

		// A value that does not parse, including null since Integer.parseInt rejects it, is
		// replaced in the row by the default text and logged as AGT0046W. For example, "abc" with
		// default 50 turns the row into "50" and returns 50, so later reads of the row see the
		// default.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "intCfgValue", "keyValue, dft");
		int result;
		try
			{
			result = Integer.parseInt(keyValue[1]);
			}
		catch (NumberFormatException nfE)
			{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(Agent.class.getName(), "intCfgValue", nfE);
			keyValue[1] = String.valueOf(dft);
			MessageLog.logMessage("AGT0046W", keyValue[0], keyValue[1]);
			result = dft;
			}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "intCfgValue", result);
		return result;
		}

	/**
	 * Get the number of seconds to be patient with the server.
	 */
	public static int getPatience(String[][] params)
		{

		// A null value means the entry is absent and takes the default silently, without the
		// AGT0046W warning intCfgValue would log. The minutes are then converted to seconds: "5"
		// gives 300, and absent gives 240 * 60 = 14400.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "getPatience", "params");
		int minutes;

		if (params[CFG_PATIENCE][1] == null)
			minutes = DFT_PATIENCE;

		else
			minutes = intCfgValue(params[CFG_PATIENCE], DFT_PATIENCE);
		int traceResult = minutes * 60;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "getPatience", traceResult);
		return traceResult;
		}

	public static int getNCPUs()
		{
		// Keeps only the low 16 bits, the processor count; a packed value of 0x00030008 gives 8.
		return getCPUInfo() & 0xffff;
		}

	/**
	 * Get the name of the file that will store the server's token.
	 */
	private static String tokenFileName()
		{
		// Depends on homeDirectory, which init sets before the token is read.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "tokenFileName", "");
		String traceResult = homeDirectory + File.separator + "SERVER.ID";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "tokenFileName", traceResult);
		return traceResult;
		}

	/**
	 * Read the server's token from a file on disk.
	 * Token is zero if file invalid or doesn't exist.
	 */
	private static void readToken()
		{
		// The token is zeroed first, so a missing file, a read error, an empty file or non-numeric
		// text all leave it at 0. Only the first line is parsed; "123456" gives 123456.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "readToken", "");
		String line;
		serverToken = 0;

		BufferedReader in = null;
		try
			{
			in = new BufferedReader(new FileReader(tokenFileName()));
			}
		catch (IOException ex1)
			{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(Agent.class.getName(), "readToken", ex1);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Agent.class.getName(), "readToken");
			return;
			}

		try
			{
			// readLine returns null on an empty file, which is handled below like a failed read.
			line = in.readLine();
			}
		catch (IOException ex2)
			{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(Agent.class.getName(), "readToken", ex2);
			line = null;
			}
		finally
			{
			try
				{
				in.close();
				}
			catch (IOException ignore)
				{
				}
			}

		if (line == null)
			{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Agent.class.getName(), "readToken");
			return;
			}
		try
			{
			serverToken = Long.parseLong(line);
			}
		catch (NumberFormatException ex3)
			{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(Agent.class.getName(), "readToken", ex3);
			}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "readToken");
		}

	/**
	 * Write the server's token to a file on disk.
	 * Make the file's permissions SuperUser-only.
	 */
	public static void writeToken()
		{
		// The file is restricted to administrators before the token is written into it. On an
		// IOException a file this call created is deleted, so a half-written token is not left
		// behind; a LocalizableException has its message printed, and nothing is thrown to the
		// caller.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "writeToken", "");
		String fileName = tokenFileName();
		Writer writer;
		boolean created = false;

		try
			{
			writer = new FileWriter(fileName);
			created = true;
			SuperUser.adminAccessOnly(fileName);
			writer.write(Long.toString(serverToken));
			writer.close();
			}

		catch (IOException ex)
			{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(Agent.class.getName(), "writeToken", ex);
			if (created)
				{
				File file = new File(fileName);
				file.delete();
				}
			if (ex instanceof LocalizableException)
				{
				LocalizableException le = (LocalizableException) ex;
				le.print();
				}
			}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "writeToken");
		}

	/**
	 * Slot 0 holds a fixed version, and slot i holds the version reported by the class named in
	 * VRM_CLASSES[i], which is loaded by reflection. A slot stays null when the name is null or
	 * the class cannot be loaded or built. vrm[2] is widened from byte to short with its sign.
	 * init later reads slot 1, so that class must load.
	 */
	private static SoftwareVersion[] getInstalledProducts()
		{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "getInstalledProducts", "");
		ReturnsVRM vrmThingy;
		byte[] vrm;
		SoftwareVersion[] result = new SoftwareVersion[10];
		result[0] = new SoftwareVersion(
				(byte) 0,
				(byte) 5,
				(byte) 2,
				(short) 4);

		for (int i = 1; i < VRM_CLASSES.length; i++)
			{
			if (VRM_CLASSES[i] != null)
				{
				Class clazz;
				try
					{
					clazz = Class.forName(VRM_CLASSES[i]);
					vrmThingy = (ReturnsVRM) clazz.newInstance();
					}
				catch (Exception ex)
					{
					if (TraceLogger.enableTrace)
						TraceLogger.exception(Agent.class.getName(), "getInstalledProducts", ex);
					continue;
					}
				vrm = vrmThingy.getVRM();
				result[i] = new SoftwareVersion((byte) i, vrm[0], vrm[1], (short) vrm[2]);
				}
			}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "getInstalledProducts", result);
		return result;
		}

	/**
	 * Queues the initial probe on the worker pool only when the PROBE_ME marker was found during
	 * init.
	 */
	public static void registered()
		{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "registered", "");

		if (needProbe)
			{
			Assignable task = new InitialProbe();
			breadLine.assign(task);
			}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "registered");
		}

	/**
	 * Make a new CheckedRequest for incoming requests.
	 */
	public static CheckedRequest makeCheckedRequest()
		{
		// productCode is always 1. The CPU word is split so that 0x00020004 gives processor type 2
		// and 4 processors. computerID is -1 until a computer ID has been cached.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "makeCheckedRequest", "");
		CheckedRequest result = new CheckedRequest();

		result.productCode = 1;
		int cpuInfo = getCPUInfo();
		result.processorType = (byte) (cpuInfo >> 16);
		result.numberProcessors = (short) (cpuInfo & 0xffff);

		if (ComputerID.cachedCID == null)
			result.computerID = -1;
		else
			result.computerID = ComputerID.cachedCID.computerID;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "makeCheckedRequest", result);
		return result;
		}

	/**
	 * A configured value "abc" becomes the default-charset bytes of "FAKE_abc". A null value
	 * clears the fake ID, so removing the entry takes effect on the next parse.
	 */
	public static void makeFakeHardwareID(String fromConfigFile)
		{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "makeFakeHardwareID", "fromConfigFile");
		if (fromConfigFile == null)
			{
			fakeHardwareID = null;
			}
		else
			{
			String s = "FAKE_" + fromConfigFile;
			fakeHardwareID = s.getBytes();
			}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "makeFakeHardwareID");
		}

	/**
	 * Reads home/config/agent.config into configParams and turns the rows into fields. A parse
	 * failure becomes GEN0029E. The server port must resolve and the server host must be set, and
	 * so must the agent port when stand-alone, or a LocalizableException names the offending key.
	 * Other numeric values fall back to their defaults through intCfgValue.
	 */
	public static void parseConfigFile() throws LocalizableException
		{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "parseConfigFile", "");
		String name = homeDirectory + File.separator + "config" + File.separator + "agent.config";
		parser = new ConfigParser(name);

		try
			{
			parser.readValues(configParams);
			}
		catch (GeneralException geE)
			{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(Agent.class.getName(), "parseConfigFile", geE);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Agent.class.getName(), "parseConfigFile");
			throw new LocalizableException ( "GEN0029E",
					(Object[])null);
			}



		int logsKept = intCfgValue(configParams[CFG_LOGS_KEPT], DFT_LOGS_KEPT);
		int messagesPerLog = intCfgValue(configParams[CFG_MAX_LOG_MSGS], DFT_MAX_LOG_MSGS);
		// output is still null during init's first parse, so the rotation limits only reach the
		// log when the parse runs after the writer exists.
		if (output != null)
			output.setParms(logsKept, messagesPerLog);

		// the agentPort does not apply for under endpoint agent
		if ( !Agent.isUnderEndpoint() )
			{
			// Under endpoint the agent port is skipped altogether and the environment supplies the
			// listening port.
			listeningPortFromConfig = resolvePort(configParams[CFG_AGENT_PORT]);
			if ( listeningPortFromConfig <= 0 )
				{             if (TraceLogger.enableTrace)
						TraceLogger.exit(Agent.class.getName(), "parseConfigFile");
					throw new LocalizableException("AGT0047E",
						new Object[]{configParams[CFG_AGENT_PORT][0]});
				}
			ServicePipe.sendPort(listeningPortFromConfig);
			}

		server = new HostAndPort();
		server.port = resolvePort(configParams[CFG_SERVER_PORT]);
		if ( server.port <= 0 )
			{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Agent.class.getName(), "parseConfigFile");
			throw new LocalizableException("AGT0047E",
				new Object[]{configParams[CFG_SERVER_PORT][0]});
			}

		// The host has no default, so an agent.config without serverHost fails here with AGT0048E.
		server.host = configParams[CFG_SERVER_HOST][1];
		if (server.host == null)
			{
			Object[] parms ={ configParams[CFG_SERVER_HOST][0] };
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Agent.class.getName(), "parseConfigFile");
			throw new LocalizableException("AGT0048E", parms );
			}

		maxBacklog = intCfgValue(configParams[CFG_MAX_BACKLOG], DFT_MAX_BACKLOG);
		sendFailWait = intCfgValue(configParams[CFG_SENDFAILWAIT], DFT_SENDFAILWAIT);
		patienceWithServer = getPatience(configParams);
		workerPoolSize = intCfgValue(configParams[CFG_MAX_IDLE_THR], DFT_MAX_IDLE_THR);
		// The alias replaces localName only when configured; otherwise init fills localName from
		// the host name.
		if (configParams[CFG_AGENT_ALIAS][1] != null)
			localName = configParams[CFG_AGENT_ALIAS][1];

		// The default "1" makes this true unless the config gives a value starting with something
		// other than 1, T or Y.
		honorSentScripts = booleanCfgParm(configParams[CFG_HONORSENTSCRIPTS][1]);
		// Under resetAgent the native path is cleared to null, so only a configured value is set
		// again.
		if (configParams[CFG_SYMAPI_DB][1] != null)
			setSymAPIDB(configParams[CFG_SYMAPI_DB][1]);

		if (configParams[CFG_NETWORK_NAME][1] != null)
			networkName = configParams[CFG_NETWORK_NAME][1];
		// Always called, so the fake ID is rebuilt or cleared on every parse.
		makeFakeHardwareID(configParams[CFG_HARDWARE_ID][1]);

		windowsScanOption = intCfgValue(
			configParams[CFG_SCAN_OPTION], DFT_SCAN_OPTION);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "parseConfigFile");
		}

	/**
	 * Sends a STORM_AGENT request carrying the name list through the reporter and waits up to
	 * patienceWithServer seconds. It returns the transceiver's input stream, or null when the send
	 * produced no transceiver.
	 */
	public static InputStream requestDownload(NameList nameList)
		{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "requestDownload", "nameList");
		Request request = new Request();
		request.typeCode = RequestCode.STORM_AGENT;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 15;
		request.machineName = localName;
		request.requestData = nameList;

		SendResult structure = new SendResult();
		Agent.reporter.sendWithResult(request, (byte) 2, Agent.patienceWithServer, structure);
		InputStream result;
		if (structure.zrTransceiver != null)
			result = structure.zrTransceiver.getInputStream();
		else
			result = null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "requestDownload", result);
		return result;
		}

	/*
		* Return true if running under Endpoint, false if stand-alone.
		*/
	public static boolean isUnderEndpoint()
		{
		// Delegates to agentEnvironment, which must be set before any call; main and start assign
		// it first thing.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "isUnderEndpoint", "");
		boolean traceResult = agentEnvironment.isUnderEndpoint();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "isUnderEndpoint", traceResult);
		return traceResult;
		}

	/**
	 * Because some JNI methods are in this class, the initialization of the
	 * native code must be done before the creation of an Agent object anywhere
	 * else.
	 */
	public static void main(String[] args)
		{
		// Starts true so that a break on the state check before any listener ran is taken as an
		// intentional stop.
		boolean intentional = true;
		agentEnvironment = new StandAloneAgentEnvironment();

		try
			{
			// A failed init leaves returnCode at the failing stage's code; a key of null means the
			// message was already logged.
			init();
			}
		catch (LocalizableException geE)
			{
			/* exceptions with a message key have not been logged yet */
			if (geE.getKey() != null)
				/* cannot log message key that is null */
				geE.print();
			}

		if (returnCode != 0)
			System.exit(returnCode);

		// A new AgentService is built each time round. awaitShutdown reports whether the stop was
		// intentional: true starts another listener unless state has reached DOWN, and false
		// leaves the loop with LISTENER_ERROR.
		do
			{
			agentService = new AgentService(listeningPort);

			// must check stop flag inside the loop
			if ( state >= DOWN ) break;

			Thread thread = new TSThread(threadGroup, agentService);
			thread.start();
			intentional = agentService.awaitShutdown();
			}
		while (intentional);

		if ( !intentional )
			{
			returnCode = LISTENER_ERROR;
			}

		// Run only for a clean init; a failed init exits above without a rundown.
		commonRundown(intentional);

		System.exit(returnCode);
		}

	/**
	 * Stops the reporter, poller and event listener, stops the trace logger, logs the closing
	 * message and releases the single-instance record. The order matters: the reporter goes first,
	 * while logging still works.
	 */
	public static void commonRundown(boolean intentional)
		{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "commonRundown", "intentional");
		// A crash recorded by ExitingGroup forces the unintentional path even when the caller
		// asked for a clean stop.
		intentional = intentional && !crashed;

		// A stand-alone agent whose shutdownMode is DOWN skips the reporter shutdown; every other
		// case passes quickShutdown so the reporter knows whether to wait for running jobs.
		if ( !isUnderEndpoint() && (shutdownMode == DOWN) )
			{
			; // no final shutdown message from a stand-alone agent that is going down
			}
		else
			{
			reporter.shutdown(Agent.quickShutdown);
			}

		if (upTimePoller != null)
			upTimePoller.shutdown();
		if (clsEventListener != null)
			clsEventListener.shutdown();

		TraceLoggerFactory.stopLogger ( (short) 2 );

		String messageID;
		if (intentional)
			messageID = "AGT0060I";
		else
			messageID = "AGT0061I";

		// AGT0060I marks an intentional stop, and AGT0061I a crash or listener failure.
		MessageLog.logMessage(messageID);

		SingleInstance.cleanup();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "commonRundown");
		}

	/**
	 * Entry point for a hosted agent. The environment is stored before anything else, because
	 * resetAgent and init both query it; a restart clears the state left by the previous run
	 * before init runs again.
	 */
	public static void start(AgentEnvironment pAgentEnvironment) throws LocalizableException
		{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "start", "pAgentEnvironment");
		agentEnvironment = pAgentEnvironment;

		if ( !isFreshStart )
			{
			resetAgent();
			}

		init();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "start");
		}

	/**
	 * Restores the per-run state that the once-only blocks of init do not rebuild: config
	 * defaults, stop flags, socket activity, crash flag, state and shutdown mode. It also drops
	 * the cached computer identity, the lock maps and the reporter, so init creates them afresh.
	 */
	private static void resetAgent()
		{
		if (TraceLogger.enableTrace)	TraceLogger.entry(Agent.class.getName(), "resetAgent", "");

		// clear configParams in case config file parameters change between restarts
		initConfigParams();

		setStopNow ( false );

		// Sockets were marked inactive by the previous shutdown; activating them again lets the
		// new run communicate.
		SocketRegistry.activate();	//reset active flag

		crashed = false;

		agentEnvironment.reset();

		state = RUNNING;
		shutdownMode = SHUTTING_DOWN;
		quickShutdown = true;
		networkName = null;
		// Clears the native symAPI path, so a path removed from the config is not kept from the
		// previous run.
		setSymAPIDB(null);
		runningJobs = new ListOfLinks();
		reporter = null;
		productState = null;
		ComputerID.cachedCID = null;
		ExecProbe.resetCachedComputer();
		LockManager.initProductLockMaps();
		FilesystemScan.initLockedFilesystems();

		if ( TraceLogger.enableTrace )	TraceLogger.exit(Agent.class.getName(), "resetAgent");
		return;
		}

	/**
	 * This can throw a LocalizableException with null message key if
	 * it has been already logged, or a LocalizableException with valid message key that will be
	 * logged as it has not yet been logged.
	 */
	private static void init() throws LocalizableException
		{
		// The message-registration and identity setup happen only once per JVM, and only
		// stand-alone agents register messages here.
		if (isFreshStart)
			{
			Variables.whoAmI = 2;
			if (!isUnderEndpoint())
				MessageLog.registerBTCmsgs();
			}

		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "init", "");

		// returnCode stays at the code of the current stage until init reaches its end and sets it
		// to 0.
		returnCode = NO_WORKING_DIRECTORY;

		homeDirectory = agentEnvironment.homeDirectory();
		// Scripts directory setup depends on homeDirectory, so it follows immediately.
		JobUtil.setUpScriptsDir(homeDirectory);

		if (isFreshStart)
			{
			// Created only once; threads from earlier runs and later ones share this group.
			threadGroup = new ExitingGroup("EXITING");
			try
				{
				agentEnvironment.loadLibrary("TSRMlog"); // lower level TSRM library
				// NativeSvcs is loaded only when OSException reports it is not already present.
				if ( !OSException.isLoaded )
					{
					agentEnvironment.loadLibrary("NativeSvcs");
					}
				agentEnvironment.loadLibrary("TSRMagt");
				}
			catch (Error err)
				{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(Agent.class.getName(), "init", err);
				err.printStackTrace();
				returnCode = LOAD_LIBRARY_FAIL;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(Agent.class.getName(), "init");
				throw new LocalizableException ( null, (Object[]) null );
				}
			}

		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Parsing config file...");
		returnCode = CONFIGFILE_ERROR;
		// First parse: it supplies localName and the alias needed to pick the log directory,
		// before the log writer exists.
		parseConfigFile();  // this reads from volatile config file
		returnCode = LOCAL_HOSTNAME_FAIL;
		// No alias configured, so the host name becomes the agent name.
		if (localName == null)
			{
			localName = HardwareID.getLocalHostName();
			}
		realLocalName = localName; // don't change or use bogus name
		returnCode = CREATE_LOGDIR_FAIL;
		boolean mustChangePerms = false;
		logFileDirectory = homeDirectory + File.separator + "log" + File.separator + localName;

		File file = new File(logFileDirectory);

		// tolerate a log directory named after the short, lower case host name
		if ( !file.isDirectory() )
			{
			boolean found2xDir = false;

			int dotIndex = localName.indexOf (".", 0);
			// A name without a dot, or one starting with a dot, has no short form and goes
			// straight to creating the full-name directory.
			if ( dotIndex > 0 )
				{
				String shortHostName = localName.substring(0, dotIndex).toLowerCase();
				File shortFile = new File(homeDirectory + File.separator + "log" + File.separator + shortHostName);
				if ( shortFile.isDirectory() )
					{
					logFileDirectory = homeDirectory + File.separator + "log" + File.separator + shortHostName;
					found2xDir = true;
					}
				}

			if ( !found2xDir )
				{
				// mkdir creates only the last path part, so a missing log parent fails here with
				// GEN0037E.
				if (!file.mkdir())
					{
					Object[] parms ={ logFileDirectory };
					if (TraceLogger.enableTrace)
						TraceLogger.exit(Agent.class.getName(), "init");
					throw new LocalizableException("GEN0037E", parms );
					}
				mustChangePerms = true;
				}
			}

		/**************************************************************************************************************
		 * Start up of the Java Trace Logger
		**************************************************************************************************************/
		returnCode = LOGFILE_ERROR;
		java.lang.Integer traceTheseProperties = new java.lang.Integer(2);
		TSThread.setProperty(3, traceTheseProperties);
		String traceConfigFile = homeDirectory + File.separator + "config" + File.separator + "AgentTraceLog.config";
		String traceLogFile = logFileDirectory + File.separator + "AgentTrace.log";
		TraceLoggerFactory.initializeTraceLogger( traceConfigFile, traceLogFile );

		TraceLoggerFactory.startLogger("tpcd.logger.trace.Agent", (short) 2);

		/***************************************************************************************************************/

		try
			{
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init",
						  ">> Jave Trace Logger initialized...creating CurtailedWriter...");
			// Created with zero limits; the second parseConfigFile call below sets logsKept and
			// messagesPerLog through setParms.
			output = new CurtailedWriter(logFileDirectory + File.separator + "agent", 0, 0, !isUnderEndpoint());
			}

		catch (IOException ioE)
			{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(Agent.class.getName(), "init", ioE);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Agent.class.getName(), "init");
			throw new LocalizableException ( null, (Object[]) null );
			}

		if (!isUnderEndpoint()) MessageLog.logMessage("GEN0198I", "Agent");

		// From here on, messages from this thread go to the agent log file.
		MessageLog.setThreadLog(output);

		if (isFreshStart) // executed only on a fresh start
			{
			try
				{

				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(2, Agent.class.getName(), "init",
							  ">> Calling NativeLogManager.initAgentTraceLogger() to initialize Native Trace Logger...");
				// A failure of the native trace logger is printed but does not stop startup.
				NativeLogManager.initAgentTraceLogger( logFileDirectory );

				}
			catch ( LocalizableException le )
				{
				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(2, Agent.class.getName(), "init",
							  ">> Got exception: " + le.getLocalizedMessage() );
				if (TraceLogger.enableTrace)
					TraceLogger.exception(Agent.class.getName(), "init", le);
				le.print();
				}

			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Calling MessageLog.initNative()");
			MessageLog.initNative();

			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Checking for SuperUser...");
			// Without super-user rights the agent stops with NOT_SUPER_USER and a null-key
			// exception.
			if (!SuperUser.check())
				{
				returnCode = NOT_SUPER_USER;
				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Not super user...exiting with LocalizableException");
				if (TraceLogger.enableTrace)
					TraceLogger.exit(Agent.class.getName(), "init");
				throw new LocalizableException((String) null, (Object[]) null);
				}

			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Calling initialize() to initialize agent info");
			if (!initialize())
				{
				returnCode = INITIALIZATION_FAIL;
				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Initialization failed...exiting with LocalizableException");
				if (TraceLogger.enableTrace)
					TraceLogger.exit(Agent.class.getName(), "init");
				throw new LocalizableException((String) null, (Object[]) null);
				}

			}

		// If the log directory didn't exist, we created it,
		// so we must set permissions on it.
		if (mustChangePerms)
			{
			returnCode = SET_DIRPERMS_FAIL;
			setPermissions(logFileDirectory);
			}

		started = System.currentTimeMillis();


		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Getting installed products...");
		// Product versions must be known before the AGT0119I message below reads slot 1.
		installedProducts = getInstalledProducts();

		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Parsing config file...");
		returnCode = CONFIGFILE_ERROR;
		// Second parse: now that output exists it applies the log limits, and it refreshes every
		// config-derived field and the agent port sent through ServicePipe.
		parseConfigFile();
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Getting listening port...");
		listeningPort = agentEnvironment.listeningPort();
		returnCode = SYSCALL_FAIL;
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Checking for single instance...");
		// Returns 0 when no other agent is found. A positive value is the other agent's pid and is
		// logged with AGT0006E; a negative value gives AGT0007E without a pid.
		int pid = SingleInstance.check(server.host, server.port);

		if (pid != 0)
			{
			returnCode = ANOTHER_AGENT_UP;
			String msgID;
			Object[] parms;
			if (pid > 0)
				{
				msgID = "AGT0006E";
				parms =
					new Object[1];
				parms[0] = new Integer(pid);
				}
			else
				{
				msgID = "AGT0007E";
				parms = null;
				}
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Agent.class.getName(), "init");
			throw new LocalizableException( msgID, parms );
			}

		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Dealing with HardwareID...");
		// An undetectable ID is replaced by one derived from localName. The detected value is
		// saved before a configured fake overrides it.
		hardwareID = new HardwareID(realLocalName);
		if (hardwareID.hardwareID == null)
			hardwareID.setBogusHardwareID(localName);
		trueHardwareID = hardwareID.hardwareID;
		if (fakeHardwareID != null)
			hardwareID.hardwareID = fakeHardwareID;

		binDirectory = agentEnvironment.binDirectory();
		// Must follow the hardware ID step, because exeDirectory reads osType and cpuArchitecture
		// from it.
		exeDirectory = exeDirectory(); // agent's job for running user program

		if (isFreshStart)
			{      // block executed only once during fresh start
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Reading GUID ID...");
			GuidOFactory guidOFactory = null;
			try
				{
				guidOFactory = new GuidOFactory();
				// A GUID that cannot be read only logs AGT0019W; guidO then stays as it was.
				guidO = guidOFactory.readGuid();
				guidOFactory = null;
				}
			catch (GuidStatusException gsE)
				{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(Agent.class.getName(), "init", gsE);
				MessageLog.logMessage("AGT0019W", gsE.getMessage());

				}

			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Loading TSRMagt2 library...");
			StormLoader.load();
			}

		if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init",
						  ">> Setting variables for Windows Scan Option in native code...");
		Scanner.setWindowsScanOption(windowsScanOption);

		if (isFreshStart)
			{      // block executed only once during fresh start
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Initializing JCE...");
			// Naming the class forces it to load and run its static setup during startup rather
			// than on first use.
			Crypto.class.getName(); // forces the Crypto class to load
			}
		if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init",
						  ">> Reading token from save-file if present...");
		// Runs on every init, so a restart picks up a token written by the previous run.
		readToken();	//sets 0 if not present
		if ( isFreshStart )
			{	// block executed only once during fresh start
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Getting BootTime...");
			systemBoot = getBootTime(); // time the system was started
			if ( systemBoot == 0 )
				{
				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(2, Agent.class.getName(), "init",
								  ">> Can't get boot time ... continue on with rest of probe process...");
				}
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init",
						  ">> Calling intCfgValue() to get upTimePoll value...");
			// Read before the UpTime poller is constructed; restarts keep the first value, since
			// this block runs only once.
			upTimePoll = intCfgValue(configParams[CFG_UPTIME_POLL], DFT_UPTIME_POLL);
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init",
						  ">> Got upTimePoll = " + upTimePoll + "...Creating upTimePoller...");
			upTimePoller = new UpTime();
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Creating thread for upTimePoller...");
			Thread thread = new TSThread(threadGroup, upTimePoller);
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Starting upTimePoller thread...");
			thread.start();
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Creating the bread-line...");
			// Sized from maxIdleThreads as parsed on the first start; later changes to that
			// setting do not resize it.
			breadLine = new BreadLine(workerPoolSize);

			}
		if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Calling isUnderEndpoint()...");
		// The marker is looked for in the home directory under endpoint and in the working
		// directory when stand-alone.
		if (isUnderEndpoint())
			{
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Opening " + agentEnvironment.homeDirectory() + File.separatorChar + PROBE_ME + " file...");
			file = new File(agentEnvironment.homeDirectory() + File.separatorChar + PROBE_ME);
			}
		else
			{ // runs in current working directory
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Opening PROBE_ME file...");
			file = new File(PROBE_ME);
			}
		needProbe = file.exists();
		if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> needProbe = " + needProbe);
		file = null;
		if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Agent started...");
		MessageLog.logMessage("AGT0004I");

		if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Logging PID for SingleInstance...");
		// Records this process for SingleInstance, then logs the version from product slot 1.
		SingleInstance.logPID();
		/* log the installed product version */
		MessageLog.logMessage("AGT0119I", Agent.installedProducts[1].majorToString());

		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Creating the reporter...");
		// A fresh reporter is built on every init, since resetAgent nulls the previous one; it
		// uses the server and sendFailWait from the latest parse.
		reporter = new Reporter(server, sendFailWait);
		if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Creating thread for reporter...");
		Thread thread = new TSThread(threadGroup, reporter);
		if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Starting reporter thread...");
		thread.start();
		if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, Agent.class.getName(), "init", ">> Restarting any Java jobs in restart directory...");
		// Restarting saved Java jobs is the last startup step, after the reporter thread is
		// running.
		JavaJobRestart.restart();

		// Only a complete init reaches this point; any exception above leaves isFreshStart
		// unchanged.
		returnCode = 0;
		isFreshStart = false;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "init");
		}

	/**
	 * Overwrites the value column of every row with its default: 2077 for the agent port, 9550 for
	 * the server port and "1" for honorSentScripts. Host, alias, patience, symAPI path, network
	 * name and hardware ID are set to null, so absent entries keep the meaning their readers give
	 * to null.
	 */
	private static void initConfigParams()
		{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Agent.class.getName(), "initConfigParams", "");
		configParams[CFG_AGENT_PORT][1] = Integer.toString(2077);
		configParams[CFG_SERVER_HOST][1] = null;
		configParams[CFG_SERVER_PORT][1] = Integer.toString(9550);
		configParams[CFG_MAX_LOG_MSGS][1] = Integer.toString(DFT_MAX_LOG_MSGS);
		configParams[CFG_MAX_BACKLOG][1] = Integer.toString(DFT_MAX_BACKLOG);
		configParams[CFG_SENDFAILWAIT][1] = Integer.toString(DFT_SENDFAILWAIT);
		configParams[CFG_PATIENCE][1] = null;	// Needs to remain null
		configParams[CFG_MAX_IDLE_THR][1] = Integer.toString(DFT_MAX_IDLE_THR);
		configParams[CFG_AGENT_ALIAS][1] = null;
		configParams[CFG_HONORSENTSCRIPTS][1] = "1";   // default value is TRUE
		configParams[CFG_LOGS_KEPT][1] = Integer.toString(DFT_LOGS_KEPT);
		configParams[CFG_UPTIME_POLL][1] = Integer.toString(DFT_UPTIME_POLL);
		configParams[CFG_SYMAPI_DB][1] = null;
		configParams[CFG_NETWORK_NAME][1] = null;
		configParams[CFG_HARDWARE_ID][1] = null;
		configParams[CFG_SCAN_OPTION][1] = String.valueOf(DFT_SCAN_OPTION);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(Agent.class.getName(), "initConfigParams");
		}

	/**
	 * Requires a prior init, since output is null until the log writer is created.
	 */
	public static void closeAgentLog()
		{
		output.close();
		}

	/**
	 * Builds home/agent/bin/<os>_<arch>. Windows always uses WIN32; elsewhere osType 3 maps to
	 * "hp-ux" and other values are looked up in Constants.INTERNAL_OSTYPES. On Windows the result
	 * is home/agent/bin/WIN32_ followed by the internal CPU architecture name. hardwareID and
	 * homeDirectory must already be set.
	 */
	public static String exeDirectory()
		{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StandAloneAgentEnvironment.class.getName(), "binDirectory", "");
		StringBuffer buf = new StringBuffer();

		buf.append(homeDirectory);
		buf.append(File.separatorChar);
		buf.append("agent");
		buf.append(File.separatorChar);
		buf.append("bin");
		buf.append(File.separatorChar);

		/* containing directory */
		if (isWindows)
			buf.append("WIN32");
		else
			{
			if (hardwareID.osType == 3)
				buf.append("hp-ux");
			else
				buf.append(Constants.INTERNAL_OSTYPES[hardwareID.osType]);
			}

		buf.append('_');
		buf.append(Constants.getCPUArchInternalName(hardwareID.cpuArchitecture));

		String traceResult = buf.toString();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(StandAloneAgentEnvironment.class.getName(), "binDirectory", traceResult);
		return traceResult;
		}
	}
