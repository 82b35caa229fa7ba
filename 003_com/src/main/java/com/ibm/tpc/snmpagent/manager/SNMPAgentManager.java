/*
 * Keeps a database of outband SNMP agents and records which scanner types each one supports.
 * startup initialises the SNMP layer, then initialize fills the scanner-code-to-bit maps and
 * starts a worker thread. That thread's run loop calls refreshAllIpTargetCapabilities once per
 * polling interval, and that call starts one IpTargetCapabilityScan thread per address, tracked in
 * activeCapabilityScans under acsLock. Each scan probes for Cisco MDS and then topology, edits the
 * capability bits, writes the enabled scanner list through SqlUtil and reports changes to the
 * event monitor service. The CLI dispatch and the discoverAgents overloads add agents found by
 * scanning address ranges, and shutdown sets a flag that every scan step polls.
 */
package com.ibm.tpc.snmpagent.manager;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.discovery.snmp.scanner.SNMPConfig;
import com.ibm.tpc.discovery.snmp.scanner.SNMPScanner;
import com.ibm.tpc.discovery.snmp.scanner.TopologyScanner;
import com.ibm.tpc.discovery.snmp.scanner.VerifySwitchViaSNMP;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.OutbandScannerProperty;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.infrastructure.database.objects.Scanner;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.ibm.tpc.snmpagent.manager.data.IPCapability;
import com.ibm.tpc.snmpagent.manager.interfaces.ISNMPAgentManager;
import com.ibm.tpc.snmpagent.manager.util.SqlUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.snmp.SnmpV1API;
import com.syrerio.srm.util.SRMCrypto;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Acts as the agent manager, the service, the CLI dispatcher and the Runnable for its own worker
 * thread. getTargets, setCapability and setInitialCaps unbox values from capabilityMapping, so
 * callers must go through startup, which runs initialize and fills that map, before any scan or
 * target read.
 */
public class SNMPAgentManager implements ISNMPAgentManager, IService, ICliDispatcher, Runnable {
	/**
	 * No setup happens here; the SNMP API, the capability maps and the worker thread are only set
	 * up by startup.
	 */
	public SNMPAgentManager() {
		super();
	}

	/**
	 * Run status returned by getStatus; startup sets it to 9 before initialising and to 8 once
	 * initialize has returned.
	 */
	public Status status = new Status(5, 6);

	public static String className = SNMPAgentManager.class.getName();

	public static final String MESSAGE_NAME = "san.SnmpAgentManagerMsgLogger";
	public static final String TRACE_NAME = "san.logger.trace.fabric.SnmpAgentManagerTraceLogger";
	/**
	 * Resource bundle given to the message logger in the static block, so message keys such as
	 * QueryEngine_invalidIPAddress resolve against it.
	 */
	public static String MSG_FILE = "com.syrerio.sanmgmt.sanmgr.resources.MibQueryEngineTMS";

	/**
	 * Read community used when a discovered agent has none, and by the discoverAgents overloads
	 * when the caller passes null.
	 */
	public static String DEFAULT_SNMP_COMMUNITY = "public";
	/**
	 * Read-write community that addSNMPAgents stores for an agent whose RW community is null or
	 * blank.
	 */
	public static String DEFAULT_SNMP_RW_COMMUNITY = "private";

	/**
	 * Written only by run: true while a refresh pass runs and false while the loop waits out the
	 * polling interval.
	 */
	private boolean doingRefresh = false; // in middle of updating capabilities
	/**
	 * Read again from getMonitorInterval before each wait, so a changed property takes effect from
	 * the next cycle.
	 */
	private int pollingInterval;

	private static SNMPAgentManager snmpAgentManager = null;
	/**
	 * Static map from scanner code to capability bit. A target's capability is the OR of the bits
	 * of its enabled scanners.
	 */
	private static final HashMap capabilityMapping = new HashMap();
	/**
	 * Bit-to-name map, read only to build the trace text in setCapability.
	 */
	private static final HashMap capabilityTypeName = new HashMap();

	private static boolean trace = true;
	/**
	 * When true, errors also go to the message logger; most catch blocks test this flag before
	 * logging.
	 */
	private static boolean message = true;

	// Outband agent proprties that needs to be retrieved from a configurable file
	private OutbandScannerProperty outbandProp = null;
	
	/**
	 * run keeps looping only while the executing thread is the one stored here, so a later
	 * initialize that stores a new thread makes the earlier one leave its loop at the next check.
	 */
	private Thread iWorkerThread;
	/**
	 * Maps an IP address to its running scan thread. The entry is put before the thread starts and
	 * removed by performIpTargetCapabiltyScan when the scan ends, so each address has at most one
	 * scan in flight. It is read and written only under acsLock.
	 */
	private Hashtable activeCapabilityScans = new Hashtable();
	/**
	 * Guards activeCapabilityScans. The check for an existing scan, the put and the thread start
	 * all happen while holding it.
	 */
	private static Object acsLock = new Object();
	/**
	 * Serialises SqlUtil reads and writes and the target lookups in getTargets and getTarget
	 * across the CLI, the worker thread and the scan threads.
	 */
	protected static Object lock = new Object();

	/**
	 * Option flags of the CLI discoverAgents command, matched case-insensitively; a value
	 * following a flag is only taken if it is not itself one of these flags.
	 */
	private static final String ADD = "-add";
	private static final String UID = "-uid";
	private static final String PWD = "-pwd";
	private static final String TIMEOUT = "-timeout";
	private static final String SWITCHFILTER = "-switchfilter";
	
	public static final int SUCCESS = 0;
	public static final int CANNOT_LOAD_SCANNER = -25;
	public static final int CANNOT_ESTABLISH_SESSION = 0x80000003;
	public static final int CANNOT_VALIDATE_LINUX_ID_PW = -42;
	
	/**
	 * Cached event monitor proxy; null until a bind succeeds, and getMonitorServiceProxy retries
	 * the bind while it stays null.
	 */
	public static IEventMonitorService monitorServiceProxy = null;

	public static ILogger msgLogger = null;
	public static ILogger traceLogger = null;

	static {
		// The loggers are created once when the class loads, so every instance and the nested scan
		// threads share them.
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
	}

	public SNMPAgentManager thisSnmpMgr = null;

	/**
	 * Set to true only by shutdown and never cleared here; checkShutdown returns it to each
	 * long-running step.
	 */
	protected boolean isShuttingDown = false;

	// These are the capabilities for Outband Scanners, It should always be a String array
	private String[] SCANNERS = {"PO2", "PO4"};

	public void initialize() {
		final String methodName = "initialize";

		// Entry and exit tracing follows the same pattern in every method: it is emitted only when
		// a trace logger exists and is logging.
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// The static lock object is recreated here, before the worker thread that first takes it
		// is started.
		acsLock = new Object();

		// PO2 maps to bit 1 and PO4 to bit 32, so a target with both scanners enabled has
		// capability 33, and one with only PO4 enabled has 32.
		capabilityMapping.put("PO2", new Integer(1));
		capabilityMapping.put("PO4", new Integer(32));

		// Display names for trace output. Bit 2 has a name, but no scanner code maps to it in
		// capabilityMapping.
		capabilityTypeName.put(new Integer(1), "Topology");
		capabilityTypeName.put(new Integer(2), "Statistics");
		capabilityTypeName.put(new Integer(32), "CiscoMDS");

		// Binds the monitor proxy early; if the bind fails now, ipTargetEventGenerator tries again
		// for each event.
		monitorServiceProxy = getMonitorServiceProxy();

		// create a new worker thread
		iWorkerThread = new Thread(this, "IpTarget Monitor");
		// start the scanner thread!
		iWorkerThread.start();

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}


	/**
	 * returns the proxy service for the monitor service
	 * 
	 * @return IEventMonitorService - proxy service
	 */
	public static IEventMonitorService getMonitorServiceProxy() {
		// Binds only while the cache is empty, so a failed lookup is repeated on each later call
		// and a successful proxy is reused from then on.
		if (monitorServiceProxy == null) {
			monitorServiceProxy = (IEventMonitorService) ServiceRegistry.bindLocal("SANEventCorrelatorFactory", IEventMonitorService.class);
		}

		return monitorServiceProxy;
	}

	/**
	 * returns the IpTarget monitor interval
	 * 
	 * @return int - the interval in milliseconds
	 */
	private int getMonitorInterval() {
		final String methodName = "getMonitorInterval";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);

		}

		// Starts from a 60000 ms default before any configured value is read.
		int pollingInterval = Integer.valueOf("60000").intValue();
		// The property object is created once and kept, so later polling cycles reuse it.
		if (outbandProp == null) {
			outbandProp = new OutbandScannerProperty();
		}
		
		if (outbandProp != null) {
			// The configured interval replaces the default. run passes this number straight to
			// Object.wait, so it is in milliseconds.
			pollingInterval = outbandProp.getOutbandAgentMonitorInterval();
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
					"Outband IpTarget monitor interval is " + pollingInterval + " milliseconds.");

			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (pollingInterval);
	}

	// Methods below implement the IService interface
	public String getDescription() {
		return ("Service that monitors SNMP Agents");
	}

	public String getName() {
		return ("SNMPAgentManager");
	}

	/**
	 * Loads the bundle for the given locale on each call; a missing bundle or key surfaces as the
	 * MissingResourceException thrown by ResourceBundle.
	 */
	public String getLocalizedName(Locale locale) {
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);

		String str = rb.getString("SNMPAgentManager_Name");

		return str;
	}

	public String getLocalizedDescription(Locale locale) {
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);

		String str = rb.getString("SNMPAgentManager_Description");

		return str;
	}

	public String getStats() {
		return ("OK");
	}

	public Status getStatus() {
		return (status);
	}

	public String getVersion() {
		return "5.2.4.1";
	}

	/**
	 * Does nothing and returns false; restore and saveState below behave the same way.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public boolean remove() {
		return false;
	}

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public boolean restore() {
		return false;
	}

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public boolean saveState() {
		return false;
	}

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public boolean startup() {
		// Always returns true. A failure while initialising the SNMP layer is only logged and does
		// not stop the worker thread from starting.
		final String methodName = "startup";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		boolean started = true;

		// The run status is 9 while the SNMP layer and the worker thread are being started, and
		// becomes 8 once initialize returns.
		status.setRunStatus(9);

		try {
			// Registers SNMPConfig as the configuration class. The later casts of
			// SnmpV1API.getConfig() to SNMPConfig in getTargets, getTarget and addSNMPAgents rely
			// on this.
			SnmpV1API.initialize("", -1, true, null, SNMPConfig.class.getName(), SnmpV1API.class.getClassLoader());

		} catch (Exception snmpE) {
			if (message) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, snmpE);
			}

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, snmpE);
			}
		}

		// Fills the capability maps and starts the worker thread even when the SNMP initialisation
		// above threw.
		initialize();

		status.setRunStatus(8);

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (started);
	}

	// Methods below are used to implement the ICliDispatcher interface
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public String dispatch(String method, String[] args) {
		final String methodName = "dispatch";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
		}

		StringBuffer output = new StringBuffer();
		boolean failed = false;

		// The help text lists -t, but the option parser below only recognises -timeout.
		if (method.equalsIgnoreCase("help")) {
			output.append("\nThe SNMPAgentManager CLI supports the following commands:\n");
			output.append("\n");

			output.append("    addTargets    targetIp1 targetIp2 ... targetIpn\n");
			output.append("    removeTargets targetIp1 targetIp2 ... targetIpn\n");
			output.append("    setUserIdPassword  targetIp userId password\n");
			output.append("    updateCapabilities targetIp capability1 capability2 capability3\n");
			output.append("\n");
			
			output.append("    ping targetIp\n");
			output.append("\n");
			
			output.append("    discoverAgents startingIp endingIp [-add -t <timeoutInMillis> -switchFilter <ON|OFF> -uid <userid> -pwd <password> ]\n");
			output.append("\n");
			

		} else if (method.equalsIgnoreCase("addTargets")) {
			// Copies the CLI arguments so addTargets receives its own array of addresses.
			String targets[] = new String[args.length];

			for (int i = 0; i < args.length; i++) {
				targets[i] = args[i];
			}

			addTargets(targets);

			// Reports args.length, because addTargets returns no count; addresses that failed to
			// resolve or were already stored are included in the number.
			output.append("Added " + args.length + " Outband agents");
		} else if (method.equalsIgnoreCase("removeTargets")) {
			String targets[] = new String[args.length];

			for (int i = 0; i < args.length; i++) {
				targets[i] = args[i];
			}

			removeTargets(targets);

			output.append("Removed " + args.length + " Outband agents");
		} else if (method.equalsIgnoreCase("setUserIdPassword")) {
			// The address is required, while the user id and password are optional and stay null
			// when they are missing; for example, "setUserIdPassword host1 admin" stores a null
			// password.
			if (args.length < 1) {
				output.append("Invalid number of parameters");
			} else {
				String address = args[0];
				String userId = null;
				String password = null;

				if (args.length > 1) {
					userId = args[1];

					if (args.length > 2) {
						password = args[2];
					}
				}

				if ((password != null)) {
					try {
						// The password is encrypted before it is stored. If encryption fails,
						// nothing is stored and only the message is returned.
						password = SRMCrypto.encrypt(password);
					} catch (Exception e) {
						output.append("Could not encrypt the password.  The userId and password were not set for " + address);

						
						if ((traceLogger != null) && traceLogger.isLogging()) {
							traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
						}

						return output.toString();
					}
				}

				setUserIdPassword(address, userId, password);
				output.append("The userId and password were set for " + address);
			}
		} else if (method.equalsIgnoreCase("updateCapabilities")) {
			if (args.length < 1) {
				output.append("Invalid number of parameters");
			} else {
				// Resolves a host name to its numeric form so it matches the address stored as the
				// database key.
				String address = getIpAddress(args[0]);
				String[] devTypes = new String[args.length - 1];

				for (int i = 1; i < args.length; i++) {
					devTypes[i - 1] = args[i];
				}

				boolean result = false;

				// The write is made under the shared lock, so it cannot interleave with target
				// reads or other SqlUtil writes.
				synchronized (lock) {
					result = SqlUtil.updateCapability(address, devTypes);
				}

				output.append("The capabilities for " + address + " were ");

				if (!result) {
					output.append("not ");
				}

				output.append("changed.");
			}
		} else if (method.equalsIgnoreCase("ping")) {
			// ping needs exactly one address; it probes the device but changes nothing in the
			// repository.
			if (args.length!=1) {
				output.append("Invalid number of parameters");
			} else {
				String address = args[0];

				boolean ok = ping(address);

				output.append("The ping of " + address + " was ");

				if (!ok) {
					output.append("not ");
				}
				
				output.append("successful.");
			}
		}  else if (method.equalsIgnoreCase("discoverAgents")) {

			// Both the start and end address are needed. Everything after them is treated as an
			// option.
			if (args.length < 2) {
				
				output.append("Invalid number of parameters");
				
			} else {

				String startingIp = args[0].trim();
				String endingIp = args[1].trim();
				boolean goodAddresses = false;
				
				// ensure that starting and ending ip addresses are valid
				try {
					// Both ends must resolve before any options are parsed; an unresolvable end
					// ends the command with only an error line.
					InetAddress.getByName(startingIp);
					InetAddress.getByName(endingIp);
					goodAddresses = true;
				} catch (UnknownHostException e) {
					output.append("\n Invalid Ip start and end addresses were entered. " + e.getMessage());
				}
				
				if (goodAddresses) {
					// set default parameters
					int timeout = 500;
					boolean addToDatabase = false;
					boolean setUserIdPassword = false;
					String userId = null;
					String password = null;
					boolean switchFilterOn = true;
					
					// walk the command line and look for commands; an option value is
					// only taken when the next argument exists and is not another option
					
					for (int i = 2; i < args.length; i++) {				
						if (args[i].equalsIgnoreCase(ADD)) {
							addToDatabase = true;
						} else if (args[i].equalsIgnoreCase(SWITCHFILTER)) {
							if ((i + 1) < args.length && !(args[i + 1].equalsIgnoreCase(ADD) || args[i + 1].equalsIgnoreCase(UID)
									|| args[i + 1].equalsIgnoreCase(PWD) || args[i + 1].equalsIgnoreCase(SWITCHFILTER) || args[i+1].equalsIgnoreCase(TIMEOUT))) {
								// Any value other than ON, compared case-insensitively, turns the
								// switch filter off; "-switchfilter off" and "-switchfilter x"
								// both disable it.
								switchFilterOn = args[++i].equalsIgnoreCase("ON");		
							}
						} else if (args[i].equalsIgnoreCase(TIMEOUT)) {
							if ((i + 1) < args.length && !(args[i + 1].equalsIgnoreCase(ADD) || args[i + 1].equalsIgnoreCase(UID)
									|| args[i + 1].equalsIgnoreCase(SWITCHFILTER) || args[i + 1].equalsIgnoreCase(PWD) || args[i+1].equalsIgnoreCase(TIMEOUT))) {
								// Integer.valueOf throws NumberFormatException for a non-number,
								// and dispatch does not catch it.
								timeout = Integer.valueOf(args[++i]);									
							}
						} else if (args[i].equalsIgnoreCase(UID)) {
							setUserIdPassword = true;
							if ((i + 1) < args.length && !(args[i + 1].equalsIgnoreCase(ADD) || args[i + 1].equalsIgnoreCase(UID)
									|| args[i + 1].equalsIgnoreCase(SWITCHFILTER) || args[i + 1].equalsIgnoreCase(PWD) || args[i+1].equalsIgnoreCase(TIMEOUT))) {
								userId = args[++i];					
							}
						} else if (args[i].equalsIgnoreCase(PWD)) {
							// -pwd marks credentials as given even when no value follows, so the
							// agents found are added through setUserIdPassword with a null
							// password.
							setUserIdPassword = true;

							if ((i + 1) < args.length){
								if (args[i + 1].equalsIgnoreCase(ADD) || args[i + 1].equalsIgnoreCase(UID)
										|| args[i + 1].equalsIgnoreCase(SWITCHFILTER) || args[i + 1].equalsIgnoreCase(PWD) || args[i+1].equalsIgnoreCase(TIMEOUT)) {
									// Do nothing. The argument is missing
								} else {
									password = args[++i];
								}
								// The password is encrypted as soon as it is parsed. If encryption
								// fails, the scan is not run and only the failure message comes
								// back.
								if ((password != null)) {
									try {
										password = SRMCrypto.encrypt(password);
									} catch (Exception e) {
										output.append("Could not encrypt the password.");								
										return (output.toString());
									}
								}
							}
						}	
					}
					
					// now that we have looked at the options do the actual ip scan
					
					String[] agents=null;
					String ipAddressesToScan[]=null;
					// try to scan the list of ip addresses
					try {
						// Expands the start–end range into unique address strings, which
						// DiscoverAgents.scan then probes with the chosen timeout and filter.
						ipAddressesToScan = getListOfUniqueAddresses(new String[] {startingIp},new String[]{endingIp});
						agents = DiscoverAgents.scan(ipAddressesToScan, timeout, switchFilterOn);	
					} catch (UnknownHostException e) {
						// A lookup failure during expansion leaves an empty result, so the output
						// goes on to report that no agents were found.
						output.append("\n Invalid Ip Address was specified. " + e.getMessage());
						agents = new String[0];
					}

					if (agents.length > 0) {
						if (addToDatabase) {
							// With -add together with -uid or -pwd, each agent goes through
							// setUserIdPassword, which itself calls addTargets before storing the
							// credentials; with -add alone, plain addTargets is used.
							if (setUserIdPassword) {
								for (int i = 0; i < agents.length; i++) {
									setUserIdPassword(agents[i], userId, password);
								}
							} else {
								addTargets(agents);
							}
						}

						output.append("\n  Outband agents found:");

						for (int i = 0; i < agents.length; i++) {
							String ip = agents[i];
							
							String hostName = "";
							
							try {
								// Reverse lookup for display only. A failure leaves the host name
								// blank, and the agent is still listed.
								InetAddress ia = InetAddress.getByName(ip);
								hostName = ia.getHostName();
							} catch (Exception ipe) {
							}
							
							output.append("\n    " + ip + "   " + hostName);
						}
					} else {
						output = output.append("\n  No outband agents found.");
					}
				}
			}
		} else {
			output.append("Invalid command, Valid values are set, get, addTargets, removeTargets, setUserIdPassword, updateCapabilities, getActiveOutbandScanners, ping, discover, registerScan, and registerAllScans.");
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		}

		return (output.toString());
	}

	// Methods below are used to implement the ISNMPAgentManager interface
	public String getIpAddress(String address) {
		final String methodName = "getIpAddress";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		String ipaddress = address;

		try {
			// Convert hostname to ip address.
			InetAddress ia = InetAddress.getByName(address);
			ipaddress = ia.getHostAddress();

		} catch (UnknownHostException uhe) {
			if (message) {
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "QueryEngine_invalidIPAddress", address);
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, uhe);
			}

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, uhe);
			}
		} catch (Exception se) {
			if (message) {
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "QueryEngine_invalidIPAddress", address);
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, se);
			}

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, se);
			}
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (ipaddress);
	}

	/**
	 * Reads every stored target under the shared lock, registers each target's read and write
	 * communities with the SNMP configuration so later probes use them, and builds an IPCapability
	 * whose initial capability is the OR of the bits of its enabled scanner rows.
	 */
	public IPCapability[] getTargets() {
		final String methodName = "getTargets";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector iptV = new Vector();

		synchronized (lock) {
			DBConnection connection = ServiceUtils.getConnection();
			
			try {
				// Retrieve the list of targets from the database.
				ArrayList targets = SqlUtil.getTargets(connection);

				Iterator iterator = targets.iterator();

				while (iterator.hasNext()) {
					IpTarget target = (IpTarget) iterator.next();
					String ipAddress = target.getIpAddress();
					// Set the configured snmp community
					SNMPConfig config = (SNMPConfig) SnmpV1API.getConfig();

					config.setSnmpCommunityName(ipAddress,
							target.getReadCommunityName());
					config.setSnmpWriteCommunityName(ipAddress,
							target.getRwCommunityName());

					// Create an IPCapability for the target
					IPCapability ipt = new IPCapability(ipAddress);
					int cap = 0;
					DBResultSet capability = null;

					try {
						// The query is limited to the PO2 and PO4 codes listed in SCANNERS, so
						// every scanner name read below has an entry in capabilityMapping.
						capability = SqlUtil.getCapability(connection, ipAddress, SCANNERS);

						while (capability.next()) {
							String scanner = capability.getString("SCANNER").trim();

							int enabled = capability.getInt("ENABLED");

							// For example, PO2 enabled and PO4 disabled gives cap 1, and both
							// enabled gives 33.
							if (enabled != 0) {
								// Set the capability to this IpTarget
								cap |= ((Integer) capabilityMapping.get(scanner)).intValue();
							}
						}
					} catch (Exception dbe) {
						if (message) {
							msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "IpTarget_getCapabilitiesError", ipAddress);
							msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, dbe);
						}

						if ((traceLogger != null) && traceLogger.isLogging()) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
						}
					} finally {
						try {
							if (capability != null) {
								capability.closeAll();
							}
						} catch (Exception e) {
							if (message) {
								msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "IpTarget_getCapabilitiesError", ipAddress);
								msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
							}

							if ((traceLogger != null) && traceLogger.isLogging()) {
								traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							}
						}
					}

					// Set the capabilities
					ipt.setInitialCapabilities(cap);

					// And store the IpTarget Capability
					iptV.addElement(ipt);
				}
			} catch (Exception dbe) {
				if (message) {
					msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "IpTarget_getTargetsError");
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, dbe);
				}

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
				}
			}
			finally {	
				// Commits and closes the connection whatever happened; errors from either call are
				// ignored.
				if (connection != null)
				{
					try {
						connection.commit();
					} catch (SQLException ignore) {
					}
		            
					try {
						connection.close();
					} catch (SQLException ignore) {
					}
				} 
			}
		}

		IPCapability[] ipt = new IPCapability[iptV.size()];

		iptV.toArray(ipt);

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (ipt);
	}

	/**
	 * Looks up one stored target the same way getTargets does. It returns null when the address is
	 * not stored or when the lookup throws.
	 */
	public IPCapability getTarget(String address) {
		final String methodName = "getTarget";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		String ipAddress = address;
		String userId = null;
		String password = null;
		IPCapability ipt = null;
		DBResultSet capability = null;
				
		// acquire lock to examine the map
		synchronized (lock) {
			DBConnection connection = ServiceUtils.getConnection();
			
			try{
				// Retrieve the target from the database.
				IpTarget target = SqlUtil.getTarget(ipAddress);

				if (target != null) {
					// From here on the stored address is used, so communities and capability rows
					// are keyed by the database value rather than the caller's string.
					ipAddress = target.getIpAddress();

					// Set the configured snmp community
					SNMPConfig config = (SNMPConfig) SnmpV1API.getConfig();

					config.setSnmpCommunityName(ipAddress,
							target.getReadCommunityName());
					config.setSnmpWriteCommunityName(ipAddress,
							target.getRwCommunityName());

					// Create an IPCapability for the target
					ipt = new IPCapability(ipAddress);

					int cap = 0;

					try {
						capability = SqlUtil.getCapability(connection, ipAddress, SCANNERS);

						while (capability.next()) {
							String scanner = capability.getString("SCANNER").trim();

							int enabled = capability.getInt("ENABLED");

							if (enabled != 0) {
								// Set the capability to this IpTarget
								cap |= ((Integer) capabilityMapping.get(scanner)).intValue();
							}
						}
					} catch (Exception dbe) {
						if (msgLogger != null) {
							msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "IpTarget_getCapabilitiesError", address);
							msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, dbe);
						}

						if ((traceLogger != null) && traceLogger.isLogging()) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
						}
					} 
					finally {
						try {
							if (capability != null) {
								capability.closeAll();
							}
						} catch (Exception e) {
							if (msgLogger != null) {
								msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "IpTarget_getCapabilitiesError", address);
								msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
							}

							if ((traceLogger != null) && traceLogger.isLogging()) {
								traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							}
						}
					}

					// Set the capabilities
					ipt.setInitialCapabilities(cap);				
				}
			}catch (Exception dbe) {
				if (message) {
					msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "IpTarget_getTargetError", address);
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, dbe);
				}

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
				}
			}
			finally {	
				if (connection != null)
				{
					try {
						connection.commit();
					} catch (SQLException ignore) {
					}
		            
					try {
						connection.close();
					} catch (SQLException ignore) {
					}
				} 
			}
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (ipt);
	}

	/**
	 * Add a list of targets to the Database.
	 * For each newly added target, start a capability scan.
	 * 
	 * @param targets 
	 *          The array of target addresses
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public void addTargets(String[] targets) {
		final String methodName = "addTargets";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < targets.length; i++) {
			boolean added = false;
			String address = targets[i];
			String host = null;

			try {
				// Convert hostname to ip address.
				InetAddress ia = InetAddress.getByName(address);
				String ipaddress = ia.getHostAddress();

				// Looks up the numeric address again to get the host name that is stored next to
				// it.
				ia = InetAddress.getByName(ipaddress);
				address = ipaddress;
				host = ia.getHostName();

			} catch (UnknownHostException uhe) {
				if (message) {
					msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
							"QueryEngine_invalidIPAddress", address);
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName,
							uhe);
				}

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, uhe);
				}
			} catch (Exception se) {
				if (message) {
					msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
							"QueryEngine_invalidIPAddress", address);
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName,
							se);
				}

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, se);
				}
			}

			// No credentials are stored here; setUserIdPassword stores them after this method has
			// created the row.
			String userId = null;
			String password = null;

			// Add the address to the database.
			synchronized (lock) 
			{
				// Only rows that SqlUtil reports as newly added start a capability scan; an
				// address already stored is left as it is.
				added = SqlUtil.addTarget(host, address, userId, password);
			}

			if (added) {
				// The address was added, Update its capabilities
				refreshCapabilities(address);
			}
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Remove a list of targets from the Database. Each removal is done
	 * while holding the shared lock.
	 * 
	 * @param targets 
	 *          The array of target addresses
	 */
	public void removeTargets(String[] targets) {
		final String methodName = "removeTargets";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		for (int i = 0; i < targets.length; i++) {
			// Addresses are normalised first because getTarget and removeTarget need the same
			// numeric form that was stored.
			String address = getIpAddress(targets[i]);

			// have to have the same ip address to remove
			IPCapability ipt = getTarget(address);
			boolean eventFlag = false;

			// Addresses that are not in the database are skipped without any event.
			if (ipt != null) {
				// synchronize on the lock to enforce one writer at a time.
				synchronized (lock) {
					// Remove the address to the DB.
					eventFlag = SqlUtil.removeTarget(address);
					// The event reports the old capability changing to 0. It is raised only when
					// removeTarget returned true, because eventFlag is passed as the generate
					// flag.
					ipTargetEventGenerator(address, ipt.getInitialCapabilities(), 0, eventFlag);
					// Drops the per-address SNMP timeout kept by the scanner for the removed
					// target.
					SNMPScanner.removeSnmpTimeout(address);
				}
			}
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Adds the target as an outband agent to the IPTarget table and stores
	 * the given user id and password for it.
	 * @param target
	 * @param userId
	 * @param password may be an encrypted string
	 * @return the result of storing the user id and password
	 */
	public boolean setUserIdPassword(String target, String userId, String password) {
		final String methodName = "setUserIdPassword";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// get the user id and password and store them in the database
		boolean checkCapabilities = false;
		// The address is resolved and added through addTargets first, so the row exists before the
		// credentials are written; if the address is new, this also starts a capability scan.
		String address = getIpAddress(target);

		// Add the address to DB with the given userId, password.
		String targets[] = {address};
		addTargets(targets);

		synchronized (lock) 
		{
			// Returns SqlUtil's result of storing the credentials. The outcome of the add above
			// does not affect it.
			checkCapabilities = SqlUtil.setUseridPassword(address, userId, password);
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (checkCapabilities);
	}

	/**
	 * Perform a IpTarget capability scan and register the results.
	 * 
	 * @param ipt The IPCapability being scanned.
	 */
	public void performIpTargetCapabiltyScan(IPCapability ipt) {
		// Runs on an IpTargetCapabilityScan thread. It refreshes with events and then removes the
		// address from activeCapabilityScans, which lets the next polling pass start a new scan
		// for it.
		final String methodName = "performIpTargetCapabiltyScan";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		refreshIpTargetCapabilities(ipt, true);
		synchronized(acsLock)
		{
			activeCapabilityScans.remove(ipt.getIpAddress());
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Refresh all known IPCapability in the repository. This is the main method
	 * for maintaining the repository.
	 */
	public void refreshAllIpTargetCapabilities() {
		final String methodName = "refreshAllIpTargetCapabilities";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// now get all the capabilities and issue a scan if needed
		IPCapability[] targets = getTargets();
		IpTargetCapabilityScan ics;

		for (int i = 0; i < targets.length; i++) {
			// The containsKey check, the put and the start happen under one lock, so two callers
			// cannot start duplicate scans for the same address.
			synchronized(acsLock)
			{
				// if there is an existing scan going on, don't issue another to the same address
				if(!activeCapabilityScans.containsKey(targets[i].getIpAddress())) 
				{
					ics = new IpTargetCapabilityScan(this, targets[i]);
				
					activeCapabilityScans.put(targets[i].getIpAddress(),ics);
					// The thread is started while acsLock is still held, so its removal in
					// performIpTargetCapabiltyScan waits until the put above is visible.
					ics.start();
				}
			}
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Spawn a IpTarget Capability scan for a given IP address in the repository.
	 */
	public void refreshCapabilities(String ipAddress) {
		final String methodName = "refreshCapabilities(address)";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		Vector iptV = new Vector();

		if (ipAddress != null) {
			// getTarget returns null for an address that is not stored, so only stored addresses
			// get a scan.
			IPCapability ipt = getTarget(ipAddress);

			if (ipt != null) {
				// Once shutdown is set, no new scan thread is started.
				if(checkShutdown()) {
					return;
				}
				synchronized(acsLock)
				{
					if(!activeCapabilityScans.containsKey(ipAddress)) 
					{
						IpTargetCapabilityScan ics = new IpTargetCapabilityScan(this, ipt);
						
						activeCapabilityScans.put(ipAddress,ics);
						ics.start();
					}
				}
			}
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * This is where all the SNMP Scanners are invoked.
	 */
	public boolean refreshIpTargetCapabilities(IPCapability ipt, boolean generateEvents) {
		final String methodName = "refreshIpTargetCapabilities";
		boolean ok = false;

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		

		if (ipt != null) {
			boolean result = false;
			boolean isTopology = false;
			boolean isCisco = false;

			// Save the current capabilities in case something changed
			Vector caps = new Vector();
			// caps starts as the codes of the bits already set; for example, initial 33 gives
			// [PO2, PO4]. setCapability edits this list, and updateCapability writes it as the
			// complete set of enabled scanners.
			setInitialCaps(ipt.getInitialCapabilities(), caps);

			/* The Cisco MDS capability is tested first. If the outband agent is
			 * a Cisco MDS switch, the topology capability is removed without
			 * testing it. Otherwise the topology capability is tested, unless
			 * the Cisco scan returned 2.
			 */
			
			// It is a Cisco MDS switch or not
			int CiscoCap = CiscoCapabilityScan(ipt);

			if (checkShutdown()) {
				return ok;
			}

			// Change the outband capability.
			isCisco = (CiscoCap == 1);
			ok = isCisco;

			// setCapability returns 1 when the bit was added, 2 when it was removed, and 3 when
			// nothing changed or a shutdown is in progress; only 1 and 2 lead to a write and an
			// event.
			int CiscoMDSCapability = setCapability(ipt, "PO4", caps, isCisco);
			
			if (CiscoMDSCapability == 1) {
				result = updateCapability(ipt, caps);
				ipTargetEventGenerator(ipt.getIpAddress(),ipt.getInitialCapabilities(),ipt.getCapabilities(), generateEvents);
			} else if (CiscoMDSCapability == 2) {
				result = updateCapability(ipt, caps);
				ipTargetEventGenerator(ipt.getIpAddress(),ipt.getInitialCapabilities(),ipt.getCapabilities(), generateEvents);
			}
			
			if (isCisco==false) {
				
				// A Cisco result of 2 removes the topology capability without running the topology
				// probe.
				if(CiscoCap == 2) 
				{
					// Remove the topology capability without a topology scan
					int topologyCapability = setCapability(ipt, "PO2", caps, false);
					if (topologyCapability == 2) {
						result = updateCapability(ipt, caps);		
						ipTargetEventGenerator(ipt.getIpAddress(),ipt.getInitialCapabilities(),ipt.getCapabilities(), generateEvents);
					}					
				} 
				else
				{
					// Perform the actual topology scan only if it is not a switch
								
					if (checkShutdown()) {
						return ok;
					}
	
					// A topology probe that throws counts as 0, so the topology bit is removed.
					isTopology = topologyCapabilityScan(ipt) == 1;
	
					ok = isTopology;
	
					// Change the Topology capability.
					int topologyCapability = setCapability(ipt, "PO2", caps, isTopology);
					
					// When the bit is added, the event is raised only if the database write
					// succeeded; when it is removed, the event is raised regardless of the write
					// result.
					if (topologyCapability == 1) {
						result = updateCapability(ipt, caps);
						if (result) {			
							ipTargetEventGenerator(ipt.getIpAddress(),ipt.getInitialCapabilities(),ipt.getCapabilities(), generateEvents);
						}
					} else if (topologyCapability == 2) {
						result = updateCapability(ipt, caps);		
						ipTargetEventGenerator(ipt.getIpAddress(),ipt.getInitialCapabilities(),ipt.getCapabilities(), generateEvents);
					}				
				}

				if (checkShutdown()) {
					return ok;
				}

				return ok;
			}
			else		
			{
				// known MDS switch, remove the topology capability
				int topologyCapability = setCapability(ipt, "PO2", caps, false);
				if (topologyCapability == 2) {
					result = updateCapability(ipt, caps);		
					ipTargetEventGenerator(ipt.getIpAddress(),ipt.getInitialCapabilities(),ipt.getCapabilities(), generateEvents);
				}			

				if (checkShutdown()) {
					return ok;
				}
			}
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return ok;
	}

	/**
	 * Adds or removes one scanner's bit on the IPCapability and keeps the caps list in step, so
	 * the list stays free of duplicates and matches the bits.
	 */
	private int setCapability(IPCapability ipt, String scanner, Vector caps, boolean set) {
		final String methodName = "setCapability";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Unboxes the mapped bit, so scanner must be one of the codes put into capabilityMapping
		// by initialize.
		int type = (Integer)capabilityMapping.get(scanner);
		// Returns 3 when a shutdown is in progress; in that case neither the bits nor the list are
		// touched.
		int capability = 3;

		if (checkShutdown()) {
			return(capability);
		}


		if (set) {
			capability = ipt.addCapability(type);
			if (!caps.contains(scanner)) {
				caps.addElement(scanner);
			}
		} else {
			capability = ipt.removeCapability(type);
			if (caps.contains(scanner)) {
				caps.removeElement(scanner);
			}
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			if (capability == 1) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"Added capability " + capabilityTypeName.get(new Integer(type)) +
						" to IpTarget " + ipt.getIpAddress());
			} else if (capability == 2) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"Removed capability " + capabilityTypeName.get(new Integer(type)) +
						" from IpTarget " + ipt.getIpAddress());
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"No capability change of " + capabilityTypeName.get(new Integer(type)) +
						" to IpTarget " + ipt.getIpAddress());
			}
		}


		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return(capability);
	}
	
	/**
	 * Causes event to be generated for the IpTarget.
	 * 
	 * @param ipAddress - the address to be checked for capability change
	 * @param oldCap - old capability of the IpAddress
	 * @param newCap - the new capability of the IpAddress
	 * @param generateEvent - whether the event is to be generated
	 */
	private void ipTargetEventGenerator(String ipAddress, int oldCap, int newCap, boolean generateEvent) {
		final String methodName = "ipTargetEventGenerator";

		// When events are turned off, the method returns before any tracing or proxy lookup.
		if (!generateEvent) {
			return;
		}

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		if (checkShutdown()) {
			return;
		}

		// get the monitor service proxy
		getMonitorServiceProxy();

		if (monitorServiceProxy == null) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
					"Monitor Service is down. Unable to generate capability change event for " +
					" IpTarget " + ipAddress);

		} else {
			// make the service call
			monitorServiceProxy.handleDeviceStateChange("DummyProcessId", IpTarget
					.getTablename(), ipAddress, oldCap, newCap);
		}
	}

	/**
	 * Turns a capability bit mask into scanner codes appended to caps; for example, 1 gives [PO2],
	 * 32 gives [PO4] and 0 leaves caps unchanged.
	 */
	private void setInitialCaps( int initCap, Vector caps) {
		final String methodName = "setInitialCaps";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		int type = (Integer)capabilityMapping.get("PO2");

		if ((initCap & type) == type) {
			caps.addElement("PO2");
		}

		type = (Integer)capabilityMapping.get("PO4");
		if ((initCap & type) == type) {
			caps.addElement("PO4");
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Writes the full list of enabled scanner codes for the address and returns SqlUtil's result.
	 * An empty list is passed as an empty array.
	 */
	private boolean updateCapability(IPCapability ipt, Vector caps) {
		final String methodName = "updateCapability";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		String[] capabilities = new String[caps.size()];
		caps.toArray(capabilities);

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return (SqlUtil.updateCapability(ipt.getIpAddress(), capabilities));
	}

	/**
	 * Ping the target to see if it is responding. This does not
	 * update the repository.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public boolean ping(String ipAddress) {
		final String methodName = "ping";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		boolean ok = false;

		String address = getIpAddress(ipAddress);

		// Builds a fresh IPCapability that is not read from or stored to the database, so the
		// probes below leave the repository unchanged.
		IPCapability ipt = new IPCapability(address);
		
		// The Cisco probe runs first; the topology probe runs only if the Cisco probe did not
		// return 1.
		ok = CiscoCapabilityScan(ipt) == 1;

		if (!ok) {
			ok = topologyCapabilityScan(ipt) == 1;
		}

		if (!ok && message) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"Scanner_noResponseFromFCMGMTorCiscoMIB", address);
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (ok);
	}
	
	/**
	 * Ping the target to see if it is responding and update its
	 * capabilities in the repository.
	 */
	public boolean pingAndUpdateRepository(String ipAddress) {
		final String methodName = "pingAndUpdateRepository";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		boolean ok = false;

		String address = getIpAddress(ipAddress);
		
		// Looks the target up using the caller's original string; the resolved address is used
		// only in the log message.
		IPCapability ipt = getTarget(ipAddress);

		// If the target is not stored, getTarget returns null and the refresh returns false, so
		// this method logs no response and returns false.
		ok = refreshIpTargetCapabilities(ipt, true);

		if (!ok && message) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"Scanner_noResponseFromFCMGMTorCiscoMIB", address);
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (ok);
	}
	
	/**
	 * Perform a SNMP MIB query of the target to determine if it contains
	 * topology info.
	 * @param ipt The IPCapability being scanned.
	 * @return int The scan result, 1 if the target has topology info, 0 on error.
	 */
	public int topologyCapabilityScan(IPCapability ipt) {
		final String methodName = "topologyCapabilityScan";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		int alive = 0;

		try {
			// A new scanner is created for each call, and any exception from the query is reported
			// as 0.
			TopologyScanner st = new TopologyScanner();
			
			alive = st.isTopology(ipt.getIpAddress());
		} catch (Exception e) {
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

			return (0);
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (alive);
	}

	/**
	 * Perform a SNMP MIB query of the target to determine if it is a Cisco MDS
	 * switch.
	 * @param ipt IPCapability
	 * @return int The scan result, 1 if the target is a Cisco MDS switch, 0 on error.
	 */
	public int CiscoCapabilityScan(IPCapability ipt) {
		final String methodName = "CiscoCapabilityScan";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		int alive = 0;

		try {
			// Each call uses its own scanner, and any exception from the query becomes a result of
			// 0.
			TopologyScanner st = new TopologyScanner();
			
			alive = st.isCiscoMdsSwitch(ipt.getIpAddress());
		} catch (Exception e) {
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

			return (0);
		}


		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (alive);
	}

	/**
	 * Shark capability scan. No scan is performed.
	 * @param ipt -- The IPCapability to scan for the Shark capability.
	 * @return boolean Always false.
	 */
	public boolean SharkCapabilityScan(IPCapability ipt) {
		final String methodName = "SharkCapabilityScan";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		boolean alive = false;

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (alive);

	}

	/**
	 * Run two capability scans first username/password then shark api.
	 * @param ipt -- The IPCapability to scan for the Shark capability.
	 * @return boolean True if successful, false otherwise.
	 */
	public boolean SharkCliCapabilityScan(IPCapability ipt) {
		final String methodName = "SharkCliCapabilityScan";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// SharkCapabilityScan returns false, so this returns false for every input. The credential
		// check only decides whether that second call is made.
		boolean alive = SharkUserIdPasswordCapabilityScan(ipt)
				&& SharkCapabilityScan(ipt);

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (alive);
	}

	/**
	 * Check whether a userId and password are set for the IPCapability.
	 * @param ipt -- The IPCapability to check for the Shark userId password
	 * capabiltiy.
	 * @return boolean True if they are set, false otherwise.
	 */
	public boolean SharkUserIdPasswordCapabilityScan(IPCapability ipt) {
		final String methodName = "SharkUserIdPasswordCapabilityScan";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		boolean ok = false;

		// A null target counts as having no credentials.
		if (ipt != null) {
			ok = ipt.isUserIdPasswordSet();
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (ok);
	}

	/**
	 * NAS capability scan. No scan is performed; always returns false.
	 */
	public boolean NASCapabilityScan(IPCapability ipt) {
		final String methodName = "NASCapabilityScan";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		boolean alive = false;

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (alive);
	}

	/**
	 * Check to see if we're doing a shutdown
	 * @return boolean True if we're shutting down
	 */
	private boolean checkShutdown() {
		final String methodName = "checkShutdown";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		// Every long-running step polls this flag. It only ever changes from false to true.
		return (isShuttingDown);
	}
	
	/**
	 * Shutdown the management engine. Any long running operations should review
	 * the shutdown state variable to determine if they can continue execution.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public boolean shutdown() {
		final String methodName = "shutdown";

		// The flag is set before anything else, so steps that are already running see it as early
		// as possible.
		isShuttingDown = true;

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// wake refresher up if he's sleeping
		synchronized(this) {
			notifyAll();
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_WARN, this, methodName,
					"Stopping all active SNMP capability scans");
		}

		synchronized(acsLock)
		{
			// Holding acsLock keeps the table from changing while each registered scan is asked to
			// stop.
			for (Enumeration e = activeCapabilityScans.elements();e.hasMoreElements();)
			{
				IpTargetCapabilityScan ics = (IpTargetCapabilityScan)e.nextElement();
				
				ics.shutdown();
			}
		}
		
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_WARN, this, methodName,
					"All active IpTarget capability scans stopped.");
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return (true);
	}

	// ***** Section for Runnable thread

	/**
	 * Refreshes the capabilities of all IpTargets at each polling interval
	 * until shutdown.
	 */

	public void run() {
		final String methodName = "run";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// doingRefresh is true for the first pass, which begins before any wait.
		doingRefresh = true;

		// Loop forever until this service has been requested to stop.
		while ((iWorkerThread == Thread.currentThread()) && !checkShutdown()) {
			// Starts the scan threads and returns without waiting for them, so the polling
			// interval is timed from when the scans start rather than from when they finish.
			refreshAllIpTargetCapabilities();
			
			if (checkShutdown()) {
				break;
			}

			// this snooze area is inside the synchronized block.
			// so if we get a request while sleeping,
			// we toss the sleep message
			// and kick into action immediately
			synchronized (this) {
				// we are not currently processing information
				doingRefresh = false;

				pollingInterval = getMonitorInterval();

				// Wait for the polling interval
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
							"Waiting " + pollingInterval + " milliseconds to do refreshCapabilities");
				}

				try {
					// wait releases this object's monitor, which lets shutdown's notifyAll end it
					// early. Following Object.wait, an interval of 0 waits until notified, and a
					// negative value throws IllegalArgumentException, which is swallowed here so
					// the loop goes round again at once.
					wait(pollingInterval);
				} catch (Exception we) {

				}

				// wake-up
				doingRefresh = true;

				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
							"Waking up to do refreshCapabilities");
				}
			}
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Adds single quotes around input string
	 * 
	 * @param value
	 *            String passed in.
	 * @return String with quotes added.
	 */
	private String wrap(String value) {
		final String methodName = "wrap";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		// Returns "null" for null and quotes anything else; for example, abc becomes 'abc'.
		return value == null ? "null" : "'" + value + "'";
	}

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public String[] discoverAgents(String[] address, String snmpCommunity, String defaultUserid, String defaultPassword) {
		// Uses a 500 ms timeout with the switch filter on.
		return discoverAgents(address, snmpCommunity, defaultUserid, defaultPassword, 500, true);
	}

	private String[] discoverAgents(String[] address, String snmpCommunity, String defaultUserid, String defaultPassword, int scanTimeout, boolean scanSwitchFilterOn) {
		
		final String methodName = "discoverAgents";
		
		ArrayList allDiscoveredAgents = new ArrayList();
		
		if ((traceLogger != null) && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, address.toString());
		}
		
		for (int ai=0; ai<address.length; ai++) { // address array
			
			String[] agents=null;						

			String[] baseAddress = new String[4];
							
			// parse the first three octets of the address
			String startingIp = address[ai];

			Vector addresses = new Vector();
			String output = "";	

			StringTokenizer st = new StringTokenizer(startingIp.trim(),".");
			while (st.hasMoreTokens())
			{
				addresses.addElement(st.nextToken());
				// Stops after three parts, so the fourth octet of the input never affects the scan
				// range.
				if (addresses.size() == 3) {
					break;
				}
			}

			if (addresses.size() < 3) {
				if ((traceLogger != null) && traceLogger.isLogging())
				{
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"The address " + addresses.toString() + "is not valid");
				}				
			} else {
				// set default parameters
				int timeout = scanTimeout;
				boolean addToDatabase = true;
				boolean setUserIdPassword = true;
				String userId = null;
				String password = null;
				boolean switchFilterOn = scanSwitchFilterOn;
				
				// The parameter itself is reassigned, so a null community becomes "public" for
				// this address and for every later address in the array.
				if (snmpCommunity == null) {
					snmpCommunity = DEFAULT_SNMP_COMMUNITY;
				}
				
				// set the base address
				addresses.copyInto(baseAddress);

				// scan the whole subnet of the base address
				String startIP = baseAddress[0] + "." + baseAddress[1] + "." + baseAddress[2] + ".0";
				String endIP = baseAddress[0] + "." + baseAddress[1] + "." + baseAddress[2] + ".255";

				String ipAddressesToScan[]=null;
				
				// try to scan the list of ip addresses
				try {
					ipAddressesToScan = getListOfUniqueAddresses(new String[] {startIP},new String[]{endIP});
					agents = DiscoverAgents.scan(ipAddressesToScan, timeout, switchFilterOn);	
				} catch (UnknownHostException e) {
					if ((traceLogger != null) && traceLogger.isLogging())
					{
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
					}
					agents = new String[0];
				}

				// Results from every address are collected together; two addresses in the same
				// block are scanned twice and their agents appear twice in the returned array.
				for (int ii=0; ii<agents.length; ii++) {
					allDiscoveredAgents.add(agents[ii]);
				}

				if (agents.length > 0) {
					if (addToDatabase) {
						ArrayList snmpAgents = new ArrayList();
						for (int i = 0; i < agents.length; i++) {
							String ip = agents[i];
							
							String hostName = "";
							try {
								InetAddress ia = InetAddress.getByName(ip);
								hostName = ia.getHostName();
							} catch (Exception ipe) {
							}
							
							// The stored host name comes from a reverse lookup and is blank when
							// that lookup fails.
							SNMPAgent snmpAgent = new SNMPAgent(agents[i], hostName, snmpCommunity);
							snmpAgents.add(snmpAgent);
						}
						addSNMPAgents(snmpAgents);
					}
				} 
			}	
		}
		
		if (traceLogger.isLogging() && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, allDiscoveredAgents.toArray().toString());
		}
		
		return (String[])allDiscoveredAgents.toArray(new String[0]);
		
	}
	
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public String[] discoverAgents(String[] startIPs, String[] endIPs, String snmpCommunity, String defaultUserid, String defaultPassword) {
		// Uses a 500 ms timeout with the switch filter on.
		return discoverAgents(startIPs, endIPs, snmpCommunity, defaultUserid, defaultPassword, 500, true);
	}

	/**
	 * Pairs startIPs[i] with endIPs[i], expands all the ranges into one list of unique addresses,
	 * scans that list once and stores the agents found. When the arrays differ in length, nothing
	 * is scanned and an empty array is returned.
	 */
	private String[] discoverAgents(String[] startIPs, String[] endIPs, String snmpCommunity, String defaultUserid, String defaultPassword, int scanTimeout, boolean scanSwitchFilterOn) {
		
		final String methodName = "discoverAgents";
		
		ArrayList allDiscoveredAgents = new ArrayList();
		
		if ((traceLogger != null) && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "{" + startIPs.toString()+"}{"+endIPs.toString()+"}");
		}
		
		if(startIPs!=null && endIPs!=null && (startIPs.length==endIPs.length)){
			// we have a valid list of ranges
			// loop through them and add agents 

			String[] agents=null;						

			String output = "";	

				// set default parameters
				int timeout = scanTimeout;
				boolean addToDatabase = true;
				boolean setUserIdPassword = true;
				String userId = null;
				String password = null;
				boolean switchFilterOn = scanSwitchFilterOn;
				
				if (snmpCommunity == null) {
					snmpCommunity = DEFAULT_SNMP_COMMUNITY;
				}

				String ipAddressesToScan[]=null;
				
				// try to scan the list of ip addresses
				try {
					// Overlapping ranges are merged by getListOfUniqueAddresses, so no address is
					// probed twice in one call.
					ipAddressesToScan = getListOfUniqueAddresses(startIPs,endIPs);
					agents = DiscoverAgents.scan(ipAddressesToScan, timeout, switchFilterOn);	
				} catch (UnknownHostException e) {
					if ((traceLogger != null) && traceLogger.isLogging())
					{
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
					}
					agents = new String[0];
				}

				for (int ii=0; ii<agents.length; ii++) {
					allDiscoveredAgents.add(agents[ii]);
				}

				if (agents.length > 0) {
					if (addToDatabase) {
						ArrayList snmpAgents = new ArrayList();
						for (int i = 0; i < agents.length; i++) {
							String ip = agents[i];
							
							String hostName = "";
							try {
								InetAddress ia = InetAddress.getByName(ip);
								hostName = ia.getHostName();
							} catch (Exception ipe) {
							}
							
							SNMPAgent snmpAgent = new SNMPAgent(agents[i], hostName, snmpCommunity);
							snmpAgents.add(snmpAgent);
						}
						addSNMPAgents(snmpAgents);
					}
				} 
		
	
		}
		
		if (traceLogger.isLogging() && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, allDiscoveredAgents.toArray().toString());
		}
		
		return (String[])allDiscoveredAgents.toArray(new String[0]);
		
	}
	
	
	
	public static String[] getListOfUniqueAddresses(String[] arrStartIPs, String[] arrEndIPs)
			throws UnknownHostException {
		String methodName = "getListOfUniqueAddresses";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "");
		}

		// determine all IP addresses to scan
		HashMap ipAddressesToScan = new HashMap();
		// arrEndIPs is indexed in step with arrStartIPs, so it needs at least as many elements.
		for (int i=0; i<arrStartIPs.length;i++) {
			String startIP=arrStartIPs[i];
			String endIP=arrEndIPs[i];
			
			traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
					"adding addresses from range {startIP=" + startIP + ",endIP=" + endIP + "}");

			// start at the network specified in the beginning IP
			String firstIPtoScan = InetAddress.getByName(startIP).getHostAddress();

			String currentIPtoScan = firstIPtoScan;

			while (IpAddressHelper.rangeContainsIp(InetAddress.getByName(startIP), InetAddress.getByName(currentIPtoScan),
					InetAddress.getByName(endIP))) {
	
				ipAddressesToScan.put(currentIPtoScan, currentIPtoScan);
	
				currentIPtoScan = IpAddressHelper.getNextInetAddress(InetAddress.getByName(currentIPtoScan)).getHostAddress();
			}

		}

		String[] ips = (String[]) ipAddressesToScan.values().toArray(new String[0]);
		String msg = "";
		for (int i=0; i<ips.length; i++) {
			msg += ips[i] + ",";
		}
		traceLogger.text(IRecordType.TYPE_ALL, className, methodName,"all IPs to be scanned are {" + msg + "}");
		
		
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "");
		}

		return ips;
	}
	
	
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public String[] discoverAgents(String[] address, int timeout, boolean switchFilterOn, String userId, String password) {
		// Uses the default read community.
		return discoverAgents(address,DEFAULT_SNMP_COMMUNITY,userId,password,timeout,switchFilterOn);
	}
	
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public String[] discoverAgents(String[] startIPs, String[] endIPs, int timeout, boolean switchFilterOn, String userId, String password) {
		return discoverAgents(startIPs,endIPs,DEFAULT_SNMP_COMMUNITY,userId,password,timeout,switchFilterOn);
	}
	
	/**
	 * For each agent not yet in the IpTarget table, inserts a target row and one scanner row for
	 * each of PO2 and PO4, and registers its communities. It then commits once and refreshes
	 * capabilities on the calling thread for every agent in the list, including ones already
	 * stored, with events turned off. It returns the addresses that were newly added.
	 */
	public String[] addSNMPAgents(ArrayList agents) {
		final String methodName = "addSNMPAgents";

		DBConnection connection = ServiceUtils.getConnection();
		// One IpTarget and one Scanner object are reused for every agent and cleared before each
		// use.
		IpTarget target = new IpTarget();
		Scanner scanner = new Scanner();

		Vector outbandAgents = new Vector();
		String[] result = null;
		String[] failedResult = null;
		
		try {

			String ipAddress;
			for (int i = 0; i < agents.size(); i++) {

				//Check if the agent already exist the Database
				{
					// Agents already in the table are skipped here, but they still get a
					// capability refresh below.
					IpTarget dbTarget = SqlUtil.getTarget(((SNMPAgent)agents.get(i)).getIpAddress(), connection);
					
					//If the agent does not exist in the DB add it as an outband agent.
					if (dbTarget == null ) {

						target.clear();
						target.setHostName(((SNMPAgent)agents.get(i)).getDnsName());
					
						ipAddress = ((SNMPAgent)agents.get(i)).getIpAddress();
			
						target.setIpAddress(ipAddress);

//						If both host name and ip address are null return error code.
						if(target.getIpAddress()==null && target.getHostName()==null) {
							if ((traceLogger != null) && traceLogger.isLogging()) {	
								traceLogger.text(IRecordType.TYPE_INFO, this, methodName,"Host name and IP Address of the SNMP Agent to be added are null");
							}
						// This result value has been set as we cannot have the ip and hostname as null at the same time				
							return result;
						}
						
						// If ipAddress is null use the hostname to get the IPAddress
						if (target.getIpAddress()==null){
							try {
								InetAddress inetAdd = InetAddress.getByName(target.getHostName());
								target.setIpAddress(inetAdd.getHostAddress());
							} catch (UnknownHostException uhe) {
								if ((traceLogger != null) && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_ERROR_EXC, this, methodName,uhe.getStackTrace().toString());
									traceLogger.text(IRecordType.TYPE_INFO, this, methodName,"Unable to retrieve IP Address from the hostname passed for SNMPAgent");
								}
								
								return failedResult;			
							}
						} 
						
						// If the SNMP community name and read write community name are null set it to default values
						if (((SNMPAgent)agents.get(i)).getCommunityName() == null || ((SNMPAgent)agents.get(i)).getCommunityName().trim().length()==0){
							((SNMPAgent)agents.get(i)).setCommunityName(SNMPAgentManager.DEFAULT_SNMP_COMMUNITY);
						}

						if (((SNMPAgent)agents.get(i)).getRWCommunityName() == null || ((SNMPAgent)agents.get(i)).getRWCommunityName().trim().length()==0){
							((SNMPAgent)agents.get(i)).setRWCommunityName(SNMPAgentManager.DEFAULT_SNMP_RW_COMMUNITY);
						}

						
						// Default read write community names need to be set before insertTarget is called for the Agents
					
						target.setReadCommunityName(((SNMPAgent)agents.get(i)).getCommunityName());
						target.setRwCommunityName(((SNMPAgent)agents.get(i)).getRWCommunityName());

						// insertTarget falls back to an update when the insert raises
						// SQLException.
						this.insertTarget(target, connection);	

						// Set the configured snmp community
						SNMPConfig config = (SNMPConfig) SnmpV1API.getConfig();

						config.setSnmpCommunityName(ipAddress,
								target.getReadCommunityName());
						config.setSnmpWriteCommunityName(ipAddress,
								target.getRwCommunityName());
			
						scanner.clear();
						scanner.setAgentName(((SNMPAgent)agents.get(i)).getIpAddress());
						scanner.setScannerId("PO2:" + ((SNMPAgent)agents.get(i)).getIpAddress());
						scanner.setType("PO2");
							
						this.insertScanner(scanner,connection);

						scanner.setScannerId("PO4:" + ((SNMPAgent)agents.get(i)).getIpAddress());
						scanner.setType("PO4");
						
						this.insertScanner(scanner,connection);
						outbandAgents.add(target.getIpAddress());	
					}
				}

			} 
			// commit the added agents before scanning their capabilities
			connection.commit();	

			// Each agent is probed in turn on this thread, so the call returns only after every
			// refresh has finished.
			updateNewAgentCapabilities(agents, false);
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Exception while commiting the added agents to database");
			}
		} finally {	
			try {
				if (connection != null)
					connection.close();	
			} catch (Exception e) {
				if (msgLogger != null) {
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Exception while commiting closing database connection");
				}
			}
		}

		String[] ipAddresses = new String[outbandAgents.size()];
		outbandAgents.toArray(ipAddresses);
		
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ipAddresses.toString());
		}

		return ipAddresses;	
	}

	/**
	 * Refreshes each agent one after another. An agent that is not stored gets a null target from
	 * getTarget, and the refresh does nothing for it.
	 */
	private void updateNewAgentCapabilities(ArrayList agents, boolean generateEvents) {
		final String methodName = "updateNewAgentCapabilities";

		String ipAddress;
		IPCapability ipt;

		for (int i = 0; i < agents.size(); i++) {
			ipAddress = ((SNMPAgent)agents.get(i)).getIpAddress();
			ipt = getTarget(ipAddress);

			this.refreshIpTargetCapabilities(ipt, generateEvents);
		}
	}
	
	public void insertScanner(Scanner scanner,DBConnection connection) {
		final String methodName = "insertScanner";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, scanner.getScannerId());	
		}
		try {
			// An insert that fails with SQLException, for example because the row already exists,
			// is retried as an update; if the update also fails, only its stack trace is printed.
			scanner.insert(connection);
		} catch (SQLException dbe) {
			try {
                scanner.update(connection);
            } catch (SQLException e) {
                // Cannot update or insert into scanners
                e.printStackTrace();
            }	
		} catch (Exception e) {
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}				
		}
		
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, scanner.toString());	
		}
		return;
	}
	
	public void insertTarget(IpTarget target,DBConnection connection) {
		final String methodName = "insertTarget";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,target.getIpAddress());	
		}
		try {
			// An insert that fails with SQLException is retried as an update, so a known address
			// is overwritten rather than rejected.
			target.insert(connection);
		} catch (SQLException dbe) {
			try {
                target.update(connection);
            } catch (SQLException e) {
                // Cannot update or insert into IpTarget
                e.printStackTrace();
            }	
		} catch (Exception e) {
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}				
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,target.toString());	
		}
		return;
	}
	
	/**
	 * Sets at most one of the two capability kinds: the one whose constant equals scanType, and
	 * only when reachable is true; the other kind is cleared, and an unreachable switch loses
	 * both. The write and an event, which is always generated, happen only if at least one bit
	 * changed. A null agent or an address that is not stored is ignored.
	 */
	public void updateRepositoryForUnreachableSwitch(SNMPAgent snmpAgent, boolean reachable, String scanType) {
		IPCapability ipt = (snmpAgent == null) ? null : getTarget(snmpAgent.getIpAddress());
		if (ipt == null) {
			return;
		}
		Vector caps = new Vector();
		setInitialCaps(ipt.getInitialCapabilities(), caps);
		int topologyCapability = setCapability(ipt, OUTBANDTOPOLOGY, caps, reachable && OUTBANDTOPOLOGY.equals(scanType));
		int ciscoCapability = setCapability(ipt, OUTBANDCISCOMDS, caps, reachable && OUTBANDCISCOMDS.equals(scanType));
		if (topologyCapability != 3 || ciscoCapability != 3) {
			updateCapability(ipt, caps);
			ipTargetEventGenerator(ipt.getIpAddress(), ipt.getInitialCapabilities(), ipt.getCapabilities(), true);
		}
	}

	/**
	 * Hands the whole array to a new VerifySwitchViaSNMP and returns its result unchanged.
	 */
	public TPCResult verifySwitchesViaSNMP(SNMPAgent[] snmpAgents) {
		VerifySwitchViaSNMP verifier = new VerifySwitchViaSNMP();
		return verifier.verifySwitches(snmpAgents);
	}

	/**
	 * One thread per scanned address. It calls back into the manager, which removes its entry from
	 * activeCapabilityScans when the scan finishes.
	 */
	class IpTargetCapabilityScan extends Thread {
		private ILogger msgLogger;
		private ILogger traceLogger;

		private final String className = IpTargetCapabilityScan.class.getName();

		SNMPAgentManager ic = null;
		IPCapability ipt = null;

		public IpTargetCapabilityScan(SNMPAgentManager aIc, IPCapability aIpt) {
			ic = aIc;
			ipt = aIpt;
			// Copies the manager's static loggers so the thread traces through the same loggers.
			msgLogger = SNMPAgentManager.msgLogger;
			traceLogger = SNMPAgentManager.traceLogger;

			// name the thread for issue resolution
			setName("IpTargetCapabilityScan address=" + ipt.getIpAddress());
		}

		public void run() {
			final String methodName = "run";

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			}

			// Runs the full refresh with events and deregisters the address when it is done.
			ic.performIpTargetCapabiltyScan(ipt);

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		
		/**
		 * Called by SNMPAgentManager.shutdown for each registered scan while it holds acsLock.
		 */
		public void shutdown() {
			final String methodName = "shutdown";

			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, "shutdown");
				traceLogger.text(IRecordType.TYPE_WARN, this, "shutdown",
						"Ending IpTargetCapabilityScan address=" + ipt.getIpAddress() + " before scan has completed.");
			}

			Thread t = new Thread(this);
			t.interrupt();
			
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, "shutdown");
			}
		}
	}
}
