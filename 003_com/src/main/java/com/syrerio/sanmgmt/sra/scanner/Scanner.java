/*
 * Runs a fabric probe job on a remote SRA agent and reports the outcome as a Response. The
 * job-based invoke finds the agent from the job's request id and connects to it. It then calls
 * getServerInformation, which fills the dataserver, ipaddress and dataport fields from the
 * database, and checkAgentFolder, which deletes stale probe output on the agent. Next it splits
 * the resource id into fabrics, uploads them through prepareInputFile, checks zoning access and
 * launches the agent executable. getServerInformation must run before the other two helpers,
 * because they use dataserver as a directory name. The remaining IScanner methods return null.
 */
package com.syrerio.sanmgmt.sra.scanner;

import com.ibm.log.Level;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.fabric.ZoningTablesAccessControl;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.SRAServiceProxy;
import com.syrerio.sanmgmt.middleware.sra.SRAClient;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;
import com.syrerio.sanmgmt.subagent.scanner.interfaces.IScanner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class Scanner implements IScanner {

	// Fully qualified name of this class
	private static final String className = Scanner.class.getName();
	/**
	 * These three fields are instance state written only by getServerInformation and read by
	 * invoke, checkAgentFolder and prepareInputFile; they stay null until a database row is found.
	 */
	String dataserver = null;
	String ipaddress = null;
	String dataport = null;
	private static final String agentBase = "agent";
	/**
	 * Static, so it is shared by every Scanner instance. checkAgentFolder sets it while it lists
	 * and deletes files, and a call that arrives meanwhile skips cleanup entirely.
	 */
	private static boolean isDeleting = false;
	private static final String inputDir = "input";
	private static final String OUTPUT_DIR = "output";

	/**
	 * invoke assigns this exact constant to its command variable, so the reference comparison in
	 * the zoning check matches the Topology path.
	 */
	private static final String topology_Command = "Topology";

	
	/**
	 * Returns null.
	 */
	public ReadLogResponse getLog(String name, byte direction, LogFilePos position, int linesDesired) throws Exception {
		// not implemented for SRA
		return null;
	}

	/**
	 * Returns null.
	 */
	public ReadLogResponse getLog(String name, byte direction, LogFilePos position, String search, int linesDesired)
			throws Exception {
		// not implemented for SRA
		return null;
	}
	
	/**
	 * Lists the agent's output directory for serverName with a shell command and takes a numeric
	 * timestamp from each fabricprobe_Topology_ or fabricprobe_ZoningOnly_ file name. It deletes
	 * every such file whose timestamp is earlier than JobEngine's deviceServerStartTime. Errors
	 * are logged and never thrown to the caller.
	 */
	public void checkAgentFolder(SRAClient deviceSRAClient, ILogger traceLogger, String serverName) {

		final String methodName = "checkAgentFolder";
		if (traceLogger.isLogging()) {
			// Trace message entry
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
	
		boolean noFiles = false;
		if ( isDeleting == false ) {
			isDeleting = true;
			String SRAInstallLocation = deviceSRAClient.getSraInstallLocation();
			short osType = deviceSRAClient.getOsType();
			String separator;
			// An osType of 0 selects the backslash separator and the dir command; any other value
			// selects "/" and ls.
			if (osType == 0)
				separator = "\\";
			else
				separator = "/";
			String AGENT = "agent";
			String agentDir = SRAInstallLocation + separator + AGENT;			
			if ((agentDir != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "agent dir is " + agentDir);
			}			
			String outputDir = agentDir + separator + OUTPUT_DIR + separator + serverName;
			String cmd; 
			String parms;

			// Both commands print one bare file name per line, and the split on newline below
			// depends on that layout.
			if (osType == 0 ) {
				cmd = "dir";
				parms = "/B " + outputDir;
			} else {
				cmd = "ls ";
				parms = outputDir;
			}

			if ((outputDir != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "cmd is " + cmd + " parms is " + parms);	
			}
			ExecResult execResult = null;

			// If exec throws, execResult stays null, so reading byteStdout below throws; that is
			// caught and sets noFiles, and nothing is deleted.
			try {
				execResult = deviceSRAClient.exec(cmd, parms);
				if ((execResult != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "execResult is " + execResult);	
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName, e);
				}
			}

			String fileList = null;
	
			try {
				fileList = new String(execResult.byteStdout);
				if ((fileList != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "fileList is " + fileList);	
				}
			} catch (Exception e) {
				noFiles = true;
			}
	
			if (!noFiles && (fileList != null)) {
				// With CRLF line endings each piece keeps a trailing carriage return, which is
				// stripped from the title before the prefix checks.
				String[] files = fileList.split("\n");
				long serverStartTime = JobEngine.getInstance().deviceServerStartTime;
							
				for( int j=0; ((files != null) && (j<files.length)); j++) {		
	
					String timeStamp = null;
					String fileTitle = files[j].replace("\r","");
					String fileName = agentDir + separator + OUTPUT_DIR + separator + serverName + separator + fileTitle;
					String delPrefixTopology = "fabricprobe_Topology_";				
					String delPrefixZoningOnly = "fabricprobe_ZoningOnly_";				
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className,	methodName, "fileTitle is " + fileTitle + " fileName is " + fileName);
					}
					try {
					if (fileTitle.startsWith(delPrefixTopology)) {
						// The timestamp is the 13 characters right after the 21-character prefix
						// "fabricprobe_Topology_", so a title shorter than 34 characters throws
						// StringIndexOutOfBoundsException, which is caught below and skips the entry.
						timeStamp = fileTitle.substring(21, 34);
					}
					if (fileTitle.startsWith(delPrefixZoningOnly)) {
						// The timestamp is the 13 characters right after the 23-character prefix
						// "fabricprobe_ZoningOnly_"; a title shorter than 36 characters throws,
						// which is caught below and skips the entry.
						timeStamp = fileTitle.substring(23, 36);
					}
					// Skip entries that are not fabric probe output files
					if (timeStamp == null) {
						continue;
					}
					// A non-numeric timestamp throws NumberFormatException, which is caught below
					// and skips the entry.
					long inputFileTimeJobStamp = new Long(timeStamp).longValue();	
						if (traceLogger.isLogging()) { 
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
								"inputFileTimeJobStamp is " + inputFileTimeJobStamp + " serverStartTime is " + serverStartTime); 
						}
						// Only strictly older files are deleted; for example, a parsed stamp of
						// 1000 against a serverStartTime of 1500 deletes the file, while 1500 or
						// above keeps it.
						if (inputFileTimeJobStamp < serverStartTime) { 
							// The full path is built with the same separator as the listing, so it
							// points into the directory just listed.
							deviceSRAClient.deleteFile(fileName);
							if (traceLogger.isLogging()) { 
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "deleted file " + fileName);
							} 
						}	
					} catch (Exception e) {
						e.printStackTrace();
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(className, methodName, e);
						}
					}
				}
			}
			// Cleared after the scan so that later calls can clean up again.
			isDeleting = false;
	
		} else {
			if (traceLogger.isLogging()) { 
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName, "isDeleting is set to true, some other thread is deleting files" ); 
			}
		}
		if (traceLogger.isLogging()) {
			// Write trace message exit
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * The result starts as an error Response and becomes RETURN_CODE_OK only when the agent exec
	 * returns 0. A missing agent, failed connection, denied zoning access or any exception leaves
	 * the error result.
	 */
	public Response invoke(String scanner, JobInfo job, String benchmark) {
		final String methodName = "invoke";
		String target = null;
		Response result = new Response(Response.RETURN_CODE_ERROR, "");
		// Logger to trace detailed information about the program
		ILogger traceLogger = SRAServiceProxy.getTraceLogger();
		// Logger to trace informational messages
		ILogger msgLogger = SRAServiceProxy.getMsgLogger();
		SRAClient deviceSRAClient = null;
		StringBuffer resourceIdTemp = null;
		Vector<String> fabrics = new Vector<String>();
		int idx = 0;

		if (traceLogger.isLogging()) {
			// Trace message entry
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		try {
			target = job.getRequestId();
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "target is " + target);
			}
			
			deviceSRAClient = null;
			String ipAddress = job.getRequestId();
			// idx keeps this value until the fabric split below: with no colon it stays -1, the
			// split loop never runs, and the whole resource id becomes a single fabric.
			idx = -1;
			if (ipAddress != null) {
				idx = ipAddress.indexOf(":");
			}
			if ( idx != -1 ) {
				ipAddress = ipAddress.substring(idx + 1);
			}
			if (traceLogger.isLogging() && (ipAddress != null) ) { 
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "ip address is " + ipAddress); 
			}
			// A null computer id leaves devAgent and the client null, so only an error trace is
			// written.
			Integer computerId = Discover.getComputerIDforSRA(ipAddress);			
			if (traceLogger.isLogging() && (computerId != null)) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "computerId is " + computerId);
			}			
			DeviceAgent devAgent = null;				
			if (computerId != null) {
			  devAgent = SRAServiceProxy.getAgentConnectionInfo(computerId.toString().trim());			   
			}
			if(devAgent != null){
				deviceSRAClient = new SRAClient(devAgent, msgLogger, traceLogger);
			}			
			if (deviceSRAClient == null) {
				traceLogger.text(
						Level.ERROR,
						this.getClass().getName(),
						"invoke",
						"unable to get SRAClient instance for " + target);
			} else {
				try {
					// A false return goes to the else branch that traces the connection failure.
					boolean rc = deviceSRAClient.connectWithRetries();
					if ((deviceSRAClient != null) && (rc)) {
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "connected to SRA " + target);
						}
							
						// The first four characters pick the probe type: "SRAT" gives Topology,
						// "SRAZ" gives ZoningOnly, and anything else leaves command null. A target
						// shorter than four characters throws and is caught below.
						String temp = target.substring(0, 4);
				
						String command = null;
						if (temp.equals("SRAT")) {
							command = topology_Command;
						}						
						if (temp.equals("SRAZ")) {
							command = "ZoningOnly";
						}						
						Long timestamp = job.getStartTime();
						String reqId = job.getDiscoverRequest();
						String jobId = job.getId();
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"target " + target + "command " + command + "reqid " + reqId + "jobId " + jobId +
									"timestamp " + timestamp);
						}
						// Must come before checkAgentFolder and prepareInputFile, which both use
						// dataserver in agent paths.
						getServerInformation();		
						// A cleanup failure is logged but does not stop the probe.
						try {
							checkAgentFolder(deviceSRAClient, traceLogger, dataserver);							
						} catch (Exception e1) {
							msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e1);
							if (TraceLogger.enableTrace) {
								TraceLogger.exception(className, methodName, e1);
							}
						}						
						resourceIdTemp = new StringBuffer(job.getResourceId());	
						// Splits on '+' when idx is not -1; for example, "A+B" adds "A" inside the
						// loop, the loop ends when no '+' remains, and "B" is added after it.
						while ( idx != -1 ) {
							idx =  resourceIdTemp.indexOf("+");
							if (idx != -1) {
								fabrics.add(resourceIdTemp.substring(0, idx));
								resourceIdTemp = new StringBuffer(resourceIdTemp.substring(idx + 1));

							}
						}
						fabrics.add(resourceIdTemp.substring(0));
						if (traceLogger.isLogging()) { 
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
								"resource id  " + job.getResourceId() + 
								" number of fabrics is " + fabrics.size());							
						}					
						// The same start time, discover request id and job id used in the
						// arguments below also form the input file's name.
						prepareInputFile(deviceSRAClient, job, fabrics, command);						
						String arguments =
								"-FabricProbe -servername " + dataserver + 							
								" -serverip " + ipaddress + " -command " + command + 
								" -fabrics specificfabrics" + " -jobtimestamp " + job.getStartTime() +
								" -discoverrequestid " + reqId + " -devicejobid " + jobId +
								" -serverport " + dataport;

						// Get Tracing/logging configuration to propagate it to agent
						FabricDbAccess fDB = new FabricDbAccess();
						FabricDbAccess.Agent agent = null;
						// devAgent cannot be null here, because the client exists only when
						// devAgent was found.
						agent = fDB.getAgent(devAgent.getIpAddress());
						if (agent != null) {
							// Set tracing here
							arguments = arguments + " -maxNumLogs " + agent.getMaxLogFiles() 
								+ " -maxLogSize " + agent.getMaxLogFileSize()
								+ " -maxNumDays " + agent.getRetainDays()
								+ " -maxNumRuns " + agent.getRetainCopies();
								// Only debug levels 0 to 2 index strTraceLevel; any other level
								// leaves out the -debug argument.
								if ((agent.getDebugLevel() >= 0) && (agent.getDebugLevel() <= 2)) {
									arguments = arguments + " -debug " + SRAConstants.strTraceLevel[agent.getDebugLevel()];
								}
							}  else {
								if (traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
										"Agent with IP address " + devAgent.getIpAddress() +
										" is null! No tracing for SRA agent possible.");
								}
						}
						String cmd = deviceSRAClient.getAgentExecutableFileName();
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"issuing exec for target " + target + "cmd is " + cmd + " arguments " + arguments);
						}
						
						// Check Zoning access only if it is required
						for (Iterator iter = fabrics.iterator(); iter.hasNext();) {
							String fabric = (String) iter.next();							
							if ((command == null) || (command != topology_Command)) {
								if (!FabricDbAccess.isBrocadeWWN(fabric) && !FabricDbAccess.isIBMWWN(fabric)) {
									ZoningTablesAccessControl.ZoningTablesAccessState access = ZoningTablesAccessControl.INSTANCE.requestAccessControl(
										 fabric, ZoningTablesAccessControl.ZoningTablesAccessType.PROBE, msgLogger);
									if (access == ZoningTablesAccessControl.ZoningTablesAccessState.ERROR) {										
										msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "BTAFM0682E", fabric);									
										return result;										
									} else if (access == ZoningTablesAccessControl.ZoningTablesAccessState.WAIT) {
										msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "BTAFM0683E", fabric);
										return result;										
									}								
								}
							}
						}

						// A non-zero sReturnValue leaves the error result in place.
						ExecResult execResult = deviceSRAClient.exec(cmd, arguments,
								(byte) 1, (byte) 23);
						if (execResult.sReturnValue == 0) {	
							String data = new String("");						
							result = new Response(Response.RETURN_CODE_OK, data);
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
										"exec for target " + target + "succeeded "); 
							}
						} 
					} else {
						traceLogger.text(Level.ERROR, getClass().getName(), "invoke", 
								"Connection failed. target " + target + 
								" rc=" + rc);
					}
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(className, methodName, e);
					}
				} finally {
					// Runs on every path through the inner try, including the early zoning
					// returns; disconnect errors are ignored.
					try {
						if (deviceSRAClient != null) {
							deviceSRAClient.disconnect();							
						}
					} catch (Exception e) {
						//not logged; disconnect exception not an error;
					}
				}
			}

		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
		}

		if (traceLogger.isLogging()) {
			// Write trace message exit
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return result;
	}
	
	/**
	 * Writes the fabrics to a local file under the tsnm.baseDir tmp directory and uploads it to
	 * the agent's input directory for dataserver, then removes the local copy. For example,
	 * command ZoningOnly, start time 100, request R1 and job J1 give
	 * fabrics_to_be_probed_ZoningOnly_100_R1_J1.dat.
	 */
	public void prepareInputFile(SRAClient deviceSRAClient, JobInfo job, Vector fabrics, String command) throws Exception {
		final String methodName = "prepareInputFile";
		// Logger to trace detailed information about the program
		ILogger traceLogger = SRAServiceProxy.getTraceLogger();
		// Logger to trace informational messages
		ILogger msgLogger = SRAServiceProxy.getMsgLogger();

		if (traceLogger.isLogging()) {
			// Trace message entry
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		String SRAInstallLocation = deviceSRAClient.getSraInstallLocation();
		// The separator here comes from the client itself, whereas checkAgentFolder derives it
		// from osType.
		char agentPathSeparator = deviceSRAClient.getSeparator();
		String jobTimestamp = new Long((job.getStartTime())).toString();
		String discoverRequestId = job.getDiscoverRequest();
		String jobId = job.getId();
		String fabricProbeName = "fabrics_to_be_probed_" + command + "_" +
								 jobTimestamp + "_" + discoverRequestId + "_" + jobId + ".dat";
			String agentDir = SRAInstallLocation + agentPathSeparator + agentBase;
			String localFileDir = System.getProperty("tsnm.baseDir") + File.separator + "tmp";		
			String localFileName = localFileDir + File.separator + fabricProbeName;
			String serverName = dataserver;
			// Despite its name, this is the agent-side input directory for this server; the file
			// is uploaded to it.
			String outputDir = agentDir + agentPathSeparator + inputDir + agentPathSeparator + serverName;
			String baseInputDir = agentDir + agentPathSeparator + inputDir;
			String remoteFileName = outputDir + agentPathSeparator + fabricProbeName;
	
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "local file name is" 
						+ localFileName + " remote file name is " + remoteFileName );
			}
		
			PrintStream pstr = null;
			try {	
				FileOutputStream fout = new FileOutputStream(localFileName);
				pstr = new PrintStream(fout);
				// Fabrics are printed with no delimiter between them; for example, "A" and "B" are
				// written as "AB".
				for (int j = 0; j < fabrics.size(); j++) {
					pstr.print(fabrics.elementAt(j));	
				}
			} finally {
				if (pstr != null) {
						pstr.close();
					}
			}
			File inputfile = new File(localFileName);
			// The server subdirectory is created only when creating the base input directory
			// returns true.
			if (!deviceSRAClient.exists(outputDir)){
				if (deviceSRAClient.createDir(baseInputDir)) {
					deviceSRAClient.createDir(outputDir);
				} 
			}
			deviceSRAClient.putDataFile(deviceSRAClient.getSraInstallLocation(), localFileName, outputDir);
			try {
				// A failed File.delete returns false and goes unreported; only a thrown exception
				// is logged.
				inputfile.delete();
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName, e);
				}
			}
		if (traceLogger.isLogging()) {
			// Write trace message exit
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
	}
	
	/**
	 * Reads each row of the server query into dataserver and dataport, so the last row wins. With
	 * no rows the fields keep their earlier values, which start as null.
	 */
	public void getServerInformation() {
		final String methodName = "getServerInformation";
		// Logger to trace detailed information about the program
		ILogger traceLogger = SRAServiceProxy.getTraceLogger();
		// Logger to trace informational messages
		ILogger msgLogger = SRAServiceProxy.getMsgLogger();
		DBConnection connection = ServiceUtils.getConnection();
		
		if (traceLogger.isLogging()) {
			// Trace message entry
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		DBResultSet dbr = null;		
		try {
			String sql = " select b.SERVER_NAME as SERVERNAME, b.PORT_NUMBER as PORT " +
					" FROM T_RES_HOST a, T_RES_SERVER b" +
					" WHERE a.COMPUTER_ID = b.COMPUTER_ID and b.SERVER_TYPE=0";
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "sql is " + sql);
			}
			try {
				//executes query
				dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
				//reads query results
				while (dbr.next()) {
					dataserver = dbr.getString("SERVERNAME");
					dataport = new Integer(dbr.getInt("PORT")).toString();
					try {
						InetAddress[] ia = InetAddress.getAllByName(dataserver);
						if (ia.length > 0)
						  ipaddress = ia[0].getHostAddress();
						for (int i = 1; i < ia.length; i++) {
							if(!ia[i].getHostAddress().trim().startsWith("127."))
							  ipaddress = ipaddress + '_' + ia[i].getHostAddress();
						}	
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "dataserver is " + dataserver + " ipddress is " + ipaddress 
										+ " dataport is " + dataport);
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName, e);
				}
			} 		
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
		} finally {
			// The statement and the connection are closed in separate try blocks, so a failure on
			// the first still closes the second.
			try {		
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName, e);
				}
			}
			try {		
				connection.close();
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (TraceLogger.enableTrace) {

					TraceLogger.exception(className, methodName, e);
				}
			}
		}
		if (traceLogger.isLogging()) {
			// Write trace message exit
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}	
	/**
	 * Returns null; only the JobInfo overload runs a probe.
	 */
	public Response invoke(String scanner, String target) {
		// not implemented for SRA
		return null;
	}

	@Override
	public Response invoke(String scanner, String target, int option) {
		// Returns null.
		return null;
	}

	public Response invoke(String scanner, String target, String benchmarkLabel) {
		// Returns null.
		return null;
	}

	public Response invoke(String scanner, String target, int option, String benchmarkLabel) {
		// Returns null.
		return null;
	}
}
