/*
 * Runs probe jobs on native agents through an SRAClient connection and turns the files a finished
 * probe leaves behind into a Computer object. runProbeOnAgent connects to the agent, refreshing
 * its state and cached protocol in Server.agentMgr. It also reads the agent version to decide on
 * an automatic upgrade, optionally writes and copies a NAS probe definition to the agent, builds
 * the probe command line and executes it, then logs and maps the outcome onto the Response status.
 * getProbeDataFromAgent later reads the output files named after the probe log, parses local and
 * NAS results, merges their filers, and hands any fabric discovery file to the device server. The
 * database, the static Server settings and the device server proxies are shared by both paths.
 */
package com.syrerio.itsrm.server.req;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.fabric.api.IFabricDiscovery;
import com.ibm.tpc.fabric.api.ISRAFabricProcessing;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.common.XMLParser;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.AgentSvp;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ProbeDefHndlr;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.UninstallAgentDriver;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.server.nativeagent.NativeAgentProperty;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPropertyManager;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

public class ProbeNativeAgent {
	/**
	 * Parameters in order: return code, submit status, job run number and schedule run number;
	 * setAutoUpgradeInProgress binds the same value 51 to both of the first two.
	 */
	public static final String UPDATE_RUN_JOBS =
		"UPDATE T_RUN_JOBS SET RETURN_CODE = ?, SUBMIT_STATUS = ? WHERE JOB_RUN_NUMBER = ? AND SID_RUN_NUMBER = ?";

	  /**
	   * Both constants are spliced into the SQL text as literals rather than bound, so only
	   * COMPUTER_ID is a bind parameter.
	   */
	  private static final String OPERATIONAL_STATUS    = "16";
	  private static final String DETECTABLE            =  "1";

	  /**
	   * Selects a constant column, so only whether a row exists matters: isAgentDisabled returns
	   * true on any hit for the computer with both status columns at the given values.
	   */
	  private static final String SELECT_HOST_STATUS_BY_ID = 
		    "SELECT " +
		    DETECTABLE +
		    " FROM T_RES_HOST WHERE " +
		    "OPERATIONAL_STATUS=" + OPERATIONAL_STATUS + " AND " +
		    "DETECTABLE= " + DETECTABLE +
		    " AND " +
		    "COMPUTER_ID=?";

	  /**
	   * Find out whether this SRA has discovered any fabrics and,
	   * if some of them are part of a probe definition, invoke a probe on them.
	   * @param ipAddress
	   */
	  protected void invokeFabricProbe(String ipAddress) {
		  final String methodName = "invokeFabricProbe";
			if (TraceLogger.enableTrace)
			 TraceLogger.entry(this.getClass().getName(), methodName, ipAddress);

			try{
				// Two-stage narrowing: first the fabrics this SRA has discovered, then only those
				// that also belong to a probe definition; a null or empty result at either stage
				// ends the method without contacting the device server.
				ArrayList fabricsList = FabricDbAccess.getFabricsDiscoveredBySRA(ipAddress);
				String [] fabrics = null;
				if (fabricsList != null && fabricsList.size() > 0){
					fabrics = new String[fabricsList.size()];
					fabricsList.toArray(fabrics);
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(3,
							this.getClass().getName(), methodName,
							"SRA " + ipAddress + " has discovered fabrics " + Arrays.toString(fabrics) +
							" checking if they are part of some probe definition");

					// The array built above is overwritten with the narrowed list, so
					// probeFabricsForSRA only ever receives fabrics that have a probe defined.
					ArrayList fabricsArray = FabricDbAccess.getSpecificFabricsWithProbeDefined(fabrics);

					if (fabricsArray != null && fabricsArray.size() > 0){
						fabrics = new String[fabricsArray.size()];
						fabricsArray.toArray(fabrics);
						if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(3,
								this.getClass().getName(), methodName,
								" will invoke probe for fabrics " + Arrays.toString(fabrics) +
								" using SRA " + ipAddress);
						// initDeviceServerComm fills deviceServerHost and deviceServerPort on this
						// request object, which the bind below needs.
						DeviceRequest dr = new DeviceRequest();
						//get the device server connection properties
						DeviceRequestHndlr.initDeviceServerComm(dr);

						if (TraceLogger.enableTrace){
							TraceLogger.traceMessage(3,
								"AgentManager",
								methodName,
								"doing a bind to " + "FabricManagerService" +
								" device server host is " + dr.deviceServerHost +
								"device server port is " + dr.deviceServerPort + "\n");
						}
						// Remote bind to the device server's fabric service; a failure here is a
						// Throwable caught below, so the caller never sees it.
						ISRAFabricProcessing iSRA = (ISRAFabricProcessing)
						ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService",
															 ISRAFabricProcessing.class);

						if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
								"AgentManager",
								methodName, "Invoking probeFabricsForSRA\n");

						// Passes the SRA address together with the filtered fabric names so the
						// device server probes them through this SRA.
						iSRA.probeFabricsForSRA(ipAddress, fabrics);
					}
				}
				else{
					/* we did not find any fabrics discovered by this SRA */
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(3,
								this.getClass().getName(), methodName,
								"SRA " + ipAddress + " has not discovered any fabrics");
				}
			}
			catch (Throwable t){
				// Every failure, including errors from the remote call, is only traced; the method
				// always returns normally.
				if (TraceLogger.enableTrace)
					TraceLogger.exception(this.getClass().getName(), methodName, t);
			}
			if (TraceLogger.enableTrace)
				 TraceLogger.exit(this.getClass().getName(), methodName, ipAddress);
		}


	/**
	 * Connects to the agent, runs the probe executable with arguments assembled from job, server
	 * and agent settings, and returns a Response whose status encodes the outcome. Returns early
	 * with status 3 when the agent is disabled, with 109 when the NAS input file cannot be written
	 * or copied, and otherwise after failure handling. On failure it also triggers fabric
	 * discovery for the agent's host IP and logs a message chosen by the probe return value.
	 */
	public Response runProbeOnAgent(Request request,
			AgentManager.AgentAddress agent) {
		final String methodName = "runProbeOnAgent";

		// States 0 and 3 count as down; state 0 still gets one connection attempt below, state 3
		// gets none, so no probe runs and retValue keeps its initial value.
		boolean agentDown = agent.getState() == 0 ||
			agent.getState() == 3;
		short iStatus = 0;
		// Starting value that is neither 0 nor -16, so if the probe is never executed the failure
		// branches below still run.
		int retValue = -13;
		// Built while iStatus is 0, so the response starts at status 0; iStatus is never copied
		// into it later and only decides whether the success message is logged.
		Response response = new Response(iStatus, null);
		byte agentStatus = 0;

		JobRun jobRun = (JobRun)request.requestData;
		// Only the job named "planner" gets the long timeout; every other job uses the client's
		// default timeout.
		boolean isPlannerProbe = (jobRun != null && "planner".equals(jobRun.jobName))?true:false;
		SRAClient sraClient = null;
		if ( isPlannerProbe ) {
			sraClient = new SRAClient(agent, NativeAgentUtility.getDefaultTimeout("long_timeout") );	
		} else {
			sraClient = new SRAClient(agent);
		}
		
		// Set by isAgentDisabled, which is only consulted for states 0 or 2 on an RXA-based
		// protocol; an exception there is traced and leaves it false.
		boolean sraIsRxaDownEnabled = false;
		
		// if the agent is disabled don't do any processing
		if ( NativeAgentUtility.isAgentDisabled(agent) ) {
		    // Returns before any connection is made, so no state or cached protocol is touched for
		    // a disabled agent.
		    MessageLog.logMessage("NAD0270W", agent.getHostAddress());
	        response.status = 3;
	        if (TraceLogger.enableTrace)
	              TraceLogger.exit(ProbeNativeAgent.class.getName(), methodName, response);
		    return response;
		}
		
		try {
			 // Protocol is taken from the freshly built client, so this check depends on SRAClient
			 // construction above.
			 if ((agent.getState() == 0 ||
			         agent.getState() == 2) && 
			         SRAConstants.isRXABasedNativeAgent( sraClient.getProtocol() )) {
			     sraIsRxaDownEnabled = isAgentDisabled(agent.computerID);
			 }
		} catch (Exception e1) {
		    if (TraceLogger.enableTrace)
		        TraceLogger.traceMessage(3,
		                getClass().getName(), "Could not get RXA status."
		        + " Error: ", e1.getMessage());
		}
		
		// A hit from the host query makes the code treat the agent as reachable regardless of
		// agentDown: a successful connect marks it state 1 and caches the protocol actually used.
		if( sraIsRxaDownEnabled ) {
		    if ( sraClient.connectWithRetries() != 0 ) {
               iStatus = 12;
	        } else {    
	            agentDown = false;
	            Server.agentMgr.setState(agent.computerID,
	                    (byte) 1);
                Server.agentMgr.updateCachedCommType(
                        agent.computerID,
                        sraClient.getProtocol());
	        }
		} else if ( !agentDown ) {
			// Up agents only refresh the cached protocol; their stored state is left as it is.
			if (sraClient.connectWithRetries() != 0) {
				iStatus = 12;
			}else {
			    Server.agentMgr.updateCachedCommType(agent.computerID, sraClient.getProtocol());
			}
		} else { //agent is down or not authorized
			// A single connect without retries; success promotes the agent to state 1 so the later
			// blocks run.
			if (agent.getState() == 0) {				
				sraClient.connect();
				if (!sraClient.isConnected()) {
					iStatus = 12;
				} else {
					agentDown = false;
					Server.agentMgr.setState(agent.computerID,
																								  (byte) 1);
                    Server.agentMgr.updateCachedCommType(agent.computerID, sraClient.getProtocol());
				}
			}
		}
		boolean bAgentUpgradeNeeded = false;
		String strAgentVersion = null;
		// The version query also updates the database; reconnecting afterwards gives later calls a
		// fresh session, and if that fails every later block gated on isConnected is skipped.
		if (sraClient.isConnected()) {
			try {
				strAgentVersion = NativeAgentUtility.getVersionAndUpdateDB(sraClient, agent);
				sraClient.reconnect();
				if (!sraClient.isConnected()) {
					iStatus = 12;
				}
			} catch (Exception e) { //let probing continue
			}
		}				
		try {
			if (strAgentVersion != null) {
				// An upgrade is only requested when upgrades are not scheduled and
				// compareAgentVersion reports the agent version as older (negative result); any
				// exception just leaves the flag false.
				if (!Server.scheduledUpgrades) {
					int iResult = NativeAgentUtility.compareAgentVersion(strAgentVersion);
					if (iResult < 0)					
						bAgentUpgradeNeeded = true;
				}
			}
		} catch (Exception e) { //let probing continue
		}
		if (sraClient.isConnected()) {
			try{
				 boolean isWindows = Constants.isWindows(agent.getOsType());
				 char sep = '/';
				 // Daemon-based agents get the separator of the agent's own OS, so remote paths
				 // built later match the target, for example backslash for a Windows agent.
				 if(SRAConstants.isDaemonBasedNativeAgent(agent.getsCommType())) {
					  // Pass the windows separator for windows agents and the UNIX separator for non-windows agents.
					  sep = isWindows ? '\\' : '/';
					  sraClient.setSeparator(sep);
				 } else {
					  // For non daemon m/c use the separator based on the platform on which SRA is running.
					  sep = sraClient.getSeparator();
				 }
				// Before we make any more changes, check to see if there is a NAS probe
				// associated with this job run. If there isn't, don't change anything.
				ProbeDefResp probeDef =  queryNasProbe(request);
				
				// Both flags stay false unless the probe definition carries at least one NAS
				// filer, in which case no NAS switch is added to the command.
				boolean bSkipLocalProbe = false;
				boolean bDoNasProbe = false;
				// queryNasProbe returns null when the handler gives no ProbeDefResp data, which is
				// treated as no NAS probe.
				if(probeDef != null && probeDef.pdPackedNasFiler != null && probeDef.pdPackedNasFiler.length > 0) {
					/*
					 * First check to see if this agent has a filer mounted via
					 * automounter (autofs). In that case we send the name of
					 * the automounter share to the agent so that it can
					 * translate it into the actual mount point.
					 */
					bDoNasProbe = true;
					// The connection is returned in the finally block even if a lookup throws, and
					// the exception then reaches the outer catch.
					Connection dbc = Server.getConnection(); 
					try {
					TFoundFilesystem ffAccessor = new TFoundFilesystem(dbc);
					for(int i = 0, numFilers = probeDef.pdPackedNasFiler.length; 
						i<numFilers; i++) {
						NasFiler nf = probeDef.pdPackedNasFiler[i];
						String shareName = 
							ffAccessor.getMountedFilerName(agent.computerID,
									nf.nfComputerID);
						// When the agent reaches this filer through an automounted share, the
						// share name replaces both the filer name and network name in the
						// definition sent to the agent.
						if(!Util.isEmpty(shareName)) {
							nf.nfName = shareName;
							nf.nfNetworkName = nf.nfName;
						}
					}
					} finally {
						if (dbc != null) {
							Server.returnConnection(dbc);
						}
					}
					// The local probe is skipped only when the definition excludes it and no
					// upgrade is pending; e.g. pdProbeLocal false with no upgrade gives
					// -naprobeonly, while a pending upgrade forces -naprobe.
					bSkipLocalProbe = !probeDef.pdProbeLocal && !bAgentUpgradeNeeded;
					
					NativeAgentUtility util = new NativeAgentUtility();
					
					// A separate job run with name "naprobe" but the same schedule and run
					// numbers, used only to derive the NAS input file names.
					JobRun nasJobRun = new JobRun();
					nasJobRun.schedCreator = jobRun.schedCreator;
					nasJobRun.setSchedName( jobRun.getSchedName() );
					nasJobRun.schedRunNumber = jobRun.schedRunNumber;
					nasJobRun.jobName = "naprobe";
					nasJobRun.runNumber = jobRun.runNumber;
					/*
					 * Get the properly formatted filenames
					 */
					String fqSRAInputFile = util.getFileName( sraClient, nasJobRun, 1, true);
					String fqServerInputFile = util.getFileName( sraClient, nasJobRun, 1, false);
					try{	
						// write the probe definition out to a file so it can be copied to the agent
						String strLocalInputDir = Server.gethomeDirectory() + File.separator +
							"log" + File.separator + "input" + File.separator + agent.getHostAddress();
						// create local dir if it doesn't exist
						File file = new File(strLocalInputDir);
						if (!file.exists()) {
							file.mkdirs();
						}
						// The writer gets the server path with its extension removed; a path
						// without a dot makes substring throw, which lands in the catch below and
						// returns status 109.
						GenericPrint gp = new GenericPrint(3, fqServerInputFile.substring(0, fqServerInputFile.lastIndexOf(".")));
						gp.printObject(probeDef, null); 
						gp.printOut(null);
									
					} catch (Exception ex) {
					    // Failure to write the definition aborts the whole probe: the response
					    // carries 109 with the file named in the message, and the client is
					    // disconnected before returning.
					    response = Response.getResponse((short)109, null);
		                response.errorMessage = MessageLog.getMessage("SRV0902E", fqServerInputFile);
					    if (TraceLogger.enableTrace) {
		                    TraceLogger.exit(this.getClass().getName(), methodName, response);
		                }
		                fqServerInputFile = null;
					    if (sraClient.isConnected()) {
					        sraClient.disconnect();
		                }
		                return response;
				    }
				    if (fqServerInputFile != null) {
				        // copyFileToSRA returns null when the copy fails, which is checked after
				        // the local file has been removed.
				        fqSRAInputFile = copyFileToSRA(sraClient, fqServerInputFile, fqSRAInputFile);
		            }
				    // The local definition file is deleted whether or not the copy succeeded; a
				    // failed delete is only traced.
				    if (fqServerInputFile != null) {
		                try 
		            	{
		                	// Try to delete the input file so we don't leave junk on the filesystem
		            		// An exception here isn't fatal
		            		new File(fqServerInputFile).delete();
		            	} catch (Exception e) {
		            		if (TraceLogger.enableTrace) {
		                        TraceLogger.exit(this.getClass().getName(), methodName, MessageLog.getMessage("SRV0903E", fqServerInputFile));
		                    }
		                }
		                fqServerInputFile = null;
		            }
				    // A failed copy aborts the probe with status 109, disconnecting first just
				    // like the write failure above.
				    if(fqSRAInputFile == null) {
					     response = Response.getResponse((short)109, null);
		                 response.errorMessage = MessageLog.getMessage("NAD0078E", fqSRAInputFile);
					     if (TraceLogger.enableTrace) {
		                    TraceLogger.exit(this.getClass().getName(), methodName, response);
		                 }
		                 if (sraClient.isConnected()) {
		                     sraClient.disconnect();
		                 }
		                 return response;
				    }
				}
				String ipAddress = null;
				Connection dbConnection = null;
				
				   // A database failure is only printed; ipAddress then stays null, which only
				   // drops the -nosancalls switch.
				   try {
				     dbConnection = Server.getConnection();
				     ipAddress = TComputer.getHostIP(agent.computerID, dbConnection);
				   }catch(DBConnectRuntimeException dbre) {
				     dbre.printStackTrace();
				   }catch(SQLException sqe) {
				     sqe.printStackTrace();
				   }finally {
				     if (dbConnection != null)
				     Server.returnConnection(dbConnection);
				   }
				// The switch is added when the no-SAN-calls setting is on for this host's IP.
				String noSanCalls = "";	
				if (ipAddress != null) {
				   if (FabricDbAccess.isNoSANCallsSet(ipAddress)){
				        noSanCalls = " -nosancalls";
				   }
				} else {
				   if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, getClass().getName(), methodName, "Error: Failed to get an ip address");
				}		
				ConfigSettings configSettings = Server.getSettings();
				String strProbeCmd = null;
				// For comm type 1 no executable name is looked up and the command stays null when
				// passed to exec; otherwise the name is quoted so paths with spaces survive.
				if (agent.getsCommType() != 1) {
					strProbeCmd = sraClient.getAgentExecutableFileName();
					strProbeCmd = "\"" + strProbeCmd + "\""; //in case the strProbeCmd has spaces
				} 		
				   // -naprobeonly when the local probe is skipped, -naprobe when both run, and
				   // nothing without NAS filers.
				   String nasProbeParam = "";
				   if(bDoNasProbe) {
				       if(bSkipLocalProbe) {
				           nasProbeParam = " -naprobeonly";
				       } else {
				           nasProbeParam = " -naprobe";			    	  
				       }
				   }
			       // Determine the SRA version to choose the version dependent arguments.
			       boolean pre42SRA = false;
			       boolean pre4221SRA = false;
			       // Both version flags default to false, meaning a current SRA, until the version
			       // string is read.
			       try {
				  String sraVersion = NativeAgentUtility.getSRAVersionString(agent, sraClient);
				  pre42SRA = NativeAgentUtility.isPre42SRA(sraVersion);
				  pre4221SRA = NativeAgentUtility.isPre4221SRA(sraVersion);
			       } catch(Exception ex) {
				  // Records the agent status before rethrowing, so the failure handling after the
				  // outer catch can tell an unreachable agent (status 0) from others.
				  agentStatus = NativeAgentUtility.verifyAgentStatus(sraClient);
				  if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, getClass().getName(), 
					  "readDataForStartedJob", " Could not get agent version for " + agent.getHostAddress());
				  throw new Exception(ex);
			       }
				// Normal jobs are identified to the agent as creator.schedule, e.g. "admin.daily";
				// planner probes always use the literal name.
				String jobName = jobRun.schedCreator + "." + jobRun.getSchedName();
				if(isPlannerProbe) {
					jobName = "planner";
				}
				// Starts with the probe switch, then NAS and SAN switches, then server, job and
				// log retention values; e.g. " -probe -naprobe -nosancalls -serverName S -serverIP
				// ...".
				String args = " -probe" + nasProbeParam + noSanCalls + " -serverName "+ Server.getServerName() +
					" -serverIP "+ Server.getServerIPs(pre42SRA) +
					" -serverPort "+ Server.getServerPort() + 
					" -jobName \"" + jobName + "\"" +
					" -jobRunNumber "+ jobRun.runNumber +
					" -sidRunNumber "+ jobRun.schedRunNumber +
					" -maxNumLogs "+ agent.getsMaxLogFiles() +
					" -maxLogSize "+ agent.getiMaxLogFileSize() +
					" -maxNumDays "+ configSettings.csRetainDays +
					" -maxNumRuns "+ configSettings.csRetainCopies;
				// the switches savenonroot and skipautofs are only passed to SRA versions 4.2.21 and later
				if(!pre4221SRA){ 
					if(AgentSvp.saveNonRootExports)
					       args = args + " -savenonroot";
					if(AgentSvp.skipAutoFS)
					       args = args + " -skipautofs";
				     }
				// Only debug levels 0 to 2 index the trace-level table; any other level adds no
				// -debug switch.
				if ((agent.getsDebugLevel() >= 0) && (agent.getsDebugLevel() <= 2))
					args += " -debug " + SRAConstants.strTraceLevel[agent.getsDebugLevel()];
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, getClass().getName(), methodName, "probe args = " + args);

				// Marks the job run rows with code 51 before pushing files, so the run shows the
				// upgrade while the agent installs it.
				if (bAgentUpgradeNeeded) {
				  setAutoUpgradeInProgress(jobRun.runNumber, jobRun.schedRunNumber);
				  NativeAgentUtility.pushBaseAgentFiles(sraClient);
				  String upgradeComp = NativeAgentUtility.getUpgradeComponents(agent.getiLocaleInstalled());
				  String	[] foundLangPacks = null;
				  String [] langPacks = NativeAgentUtility.fetchAgentLangPacks(upgradeComp);
				  if (sraClient.isConnected() && langPacks != null && langPacks.length != 0) {
					foundLangPacks = NativeAgentUtility.pushLangPackFiles(sraClient, langPacks);		
					sraClient.reconnect();
				  }
				  String compList = NativeAgentUtility.createPackagesList(upgradeComp, foundLangPacks);
				  if (compList != null && compList.length() > 0) {
					compList = "-packages " + compList;
				  }
				  // The probe switches follow -remote, so with an upgrade the command becomes "
				  // -upgrade -packages list -remote -probe ...".
				  args = " -upgrade " +  compList +
					" -remote " + args;
				}
				MessageLog.logMessage("NAD0049I", agent.getHostAddress());
				// Decides whether exec runs: status 2 sets retValue 74 and skips exec, status 1
				// runs the probe, any other status leaves retValue at -13.
				agentStatus = NativeAgentUtility.verifyAgentStatus(sraClient);
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, getClass().getName(), methodName, "agentStatus = " + agentStatus);
				if (agentStatus == 2) {
				   retValue = 74;
				   MessageLog.logMessage("NAD0149E", agent.getHostAddress());
				}
				 
				ExecResult execResult = new ExecResult();
				// Reconnecting right before exec gives the probe a fresh session after the version
				// and upgrade traffic.
				if (agentStatus == 1) {  
				    sraClient.reconnect(); 
				    execResult = sraClient.exec(strProbeCmd, args, (byte) 1, (byte) 1);
				    retValue = execResult.sReturnValue;
				    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, getClass().getName(), methodName, 
										"Probe execResult = " + retValue);
				}
			} catch(Exception e){
				MessageLog.logMessage("NAD0050E", agent.getHostAddress(), e);
				iStatus = 12;
			}
		}
		// Any result other than 0 or -16 asks the device server to process fabrics for this host
		// with no data file; ipAddress may be null if the lookup failed.
		if (retValue != 0 && retValue != -16) {
			 // get the host ip address
			 String ipAddress = null;
			 Connection dbConnection = null;
			 try{
	   		   dbConnection = Server.getConnection();
	   		   ipAddress = TComputer.getHostIP(agent.computerID, dbConnection);
			  } catch(DBConnectRuntimeException dbre) {
			     dbre.printStackTrace();
			  } catch(SQLException sqe) {
			      sqe.printStackTrace();
			  } finally {
	   		      if (dbConnection != null) {
	   				Server.returnConnection(dbConnection);
	   			  }
	         }

	        try {
	           // A missing proxy or any error from the device server is only traced, so probe
	           // failure handling below still runs.
	           IFabricDiscovery fabricDiscoveryProxy = AgentManager.getFabricDiscoveryProxy();
	           if (fabricDiscoveryProxy != null) {
	        	   fabricDiscoveryProxy.processFabrics(ipAddress, null);
	           }
	           else {
	        	   if (TraceLogger.enableTrace)
	        		   TraceLogger.traceMessage(2,
	                    this.getClass().getName(), "runProbeOnAgent",
	        	   "Error: Failed to get a Device Server proxy to Fabric Discovery");
	           }
	        }
			catch(Exception e) {
			  if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, UninstallAgentDriver.class.getClass().getName(), "runProbeOnAgent",
				"Device server may be down, unable to invoke fabric discovery");
			}
			catch (Throwable t) {
			  if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, UninstallAgentDriver.class.getClass().getName(), "runProbeOnAgent",
				"Device server may be down, unable to invoke fabric discovery");
			}
		}

        // The client is disconnected before the failure handling, which therefore only reads
        // cached values such as the last connection return code.
        if (sraClient.isConnected())
            sraClient.disconnect();
            // Failure means exec did not run with status 1 or returned non-zero; planner probes
            // log a hint chosen by retValue, e.g. -16, 21 or 12 each get their own pair of
            // messages.
            if (agentStatus != 1 || retValue != 0) {
                if (isPlannerProbe) { 
                    // Log a message explaining why the planner probe failed and what the user can do about it.
                    if (retValue == -16){ 
                        MessageLog.logMessage("NAD0263W", agent.getHostAddress());
                        MessageLog.logMessage("NAD0264I", agent.getHostAddress());
                    } else if (retValue == 21) {
                	MessageLog.logMessage("NAD0199E"); 
                	MessageLog.logMessage("NAD0268I");
                    } else if (retValue == 12) {
       	                MessageLog.logMessage("NAD0130E");
       	                MessageLog.logMessage("NAD0269I");
                    }  else {                         
                        MessageLog.logMessage("NAD0267W", agent.getHostAddress(), retValue);
                    }
                    MessageLog.logMessage("NAD0265I");
                } else {
                    MessageLog.logMessage("NAD0048E", agent.getHostAddress(), String.valueOf(retValue));
                }
                iStatus = 12;
	        // Status 0 yields response status 36 without touching stored state; any other status
	        // is written to the agent record and the response set to 12.
	        if (agentStatus == 0) {
		    response.status = 36;
		    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, getClass().getName(), methodName, "Agent at " + agent.getHostAddress() + " is unreachable");
	        } else {
		    if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, getClass().getName(), methodName, "Updating state to " + agentStatus + " for Agent at " + agent.getHostAddress());
		    NativeAgentUtility.updateAgentState(agent, agentStatus, response, sraClient.getLastConnectionReturnCode());	 
		    response.status = 12; //dont want status to say success
	        }
                //update anything that should be different based on the return value
                if (retValue == 2 || retValue == 3) {
                    	// Overrides applied last, so they win over 36 or 12: e.g. agentStatus 1
                    	// with retValue 21 first gets 12 and ends as 0, while retValue 2 or 3 ends
                    	// as 107.
                    	response.status = 107; 
                } else if (retValue == 21 || retValue == 73) {
			    response.status = 0;
			}
            }
	    // iStatus is still 0 only if no connect, exec or return-value failure set it to 12, so a
	    // failing run never logs the success message.
	    if (iStatus == 0) {
		if (isPlannerProbe) {
		    MessageLog.logMessage("NAD0266I", agent.getHostAddress());
		} else {
		    MessageLog.logMessage("NAD0051I", agent.getHostAddress());
		}
	    }
	    if (TraceLogger.enableTrace)
		    TraceLogger.exit(ProbeNativeAgent.class.getName(), methodName, response);
		return response;
	}

	/**
	 * Checks whether the host of the given computer is listed as operational
	 * and detectable in T_RES_HOST.
	 */
	private boolean isAgentDisabled(int computer_id) throws Exception  {
        final String methodName = "isAgentDisabled"; 
        DBConnection dbConnection = null;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeNativeAgent.class.getName(), "isAgentDisabled", "computer_id");
		// Stays false unless the query returns at least one row; exceptions from the query or from
		// closing are rethrown, and runProbeOnAgent catches them and keeps false.
		boolean status = false;
		DBResultSet rs = null;
        try {
        	Hashtable ht = new Hashtable();
        	// Binds the computer ID as a string under the host table's COMPUTER_ID column info,
        	// matching the single placeholder in the query.
        	ht.put(Host.getColumnInfo("COMPUTER_ID"), Integer.toString(computer_id));
	        dbConnection = Server.getDBConnection();
	        rs = ComplexQuery.sqlQuery(dbConnection, SELECT_HOST_STATUS_BY_ID, ht);
	        if (rs != null) {
                if (rs.next()) { //return hit or miss as true or false respectively
                    status = true;
                }
            }
        }
        catch (Exception e) {
            throw e;
	    }
	    finally {
	        if (rs != null) {
	            try  {
		            // close statement.
	                rs.getStatement().close();
	            }
	            catch (SQLException e) {
	                throw e;
	            }
	        }
	        if (dbConnection != null)
	            try {
	              dbConnection.close();
	            }
	            catch (SQLException e) {
	                throw e;
	            }
	    }
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeNativeAgent.class.getName(), "isAgentDisabled", status);
		return status;
	}

	/**
	 * Downloads and parses probe results for the agent and returns the merged Computer, or null
	 * when the connection fails, the exit code is 8, or nothing could be read. The log file name
	 * decides both which data files are fetched and whether this was the initial install probe.
	 * Failures after connecting are logged and whatever was built so far is returned.
	 */
	public Computer getProbeDataFromAgent(Request request,
			AgentManager.AgentAddress agent,
			String strLogFileName, int iProbeExitCode, String hints) {
		final String methodName = "getProbeDataFromAgent";

		// Stays true when the agent is null or the version query fails, so fabric discovery data
		// is then never fetched.
		boolean pre42SRA = true; // Default to pre 4.2 SRA behavior.
		Computer computer = null;
		SRAClient sraClient = new SRAClient(agent);
		
		if (sraClient.connectWithRetries() != 0) {
			return null;
		}
		boolean foundAgentVersion = true;
		if (agent != null) {
			try {
				pre42SRA = NativeAgentUtility.isPre42SRA(agent, sraClient);
			} catch(Exception ex) {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, getClass().getName(),
		    			"getProbeDataFromAgent", " Could not get agent version for " + agent.getHostAddress() +
		    			". Assuming pre 4.2 SRA. ");
				foundAgentVersion = false;
			}
		}	
		
		// defaults
		boolean bDoLocalProbe = true;
		boolean bDoNasProbe = false;
		// On Cygwin-based Windows agents reached over RXA, the log path is converted first so the
		// separator search below works on the converted form.
		if (sraClient != null && SRAConstants.isRXABasedNativeAgent(sraClient.getProtocol()) && sraClient.getNAOsInfo().isWindows() && sraClient.getNAOsInfo().isCYGWIN()) {				 
			strLogFileName = sraClient.convertToCygwinPath(strLogFileName);
		}
		// Bare file name after the last separator; e.g. "probe_123456.log" is 16 characters,
		// starts with "probe" and ends with ".log", so it marks the initial install probe.
		String tmpFileName = strLogFileName.substring(strLogFileName.lastIndexOf(sraClient.getSeparator())+1);
		boolean isInitialInstallProbe = ((tmpFileName.startsWith("probe") && tmpFileName.endsWith(".log") && tmpFileName.length() == 16)?true:false);
		// "naprobeonly" also contains "naprobe", so hints with -naprobeonly give local false and
		// NAS true, -naprobe gives both true, and no hints keep local only.
		if(!isInitialInstallProbe && hints != null) { //not an initial installation, check hints to see what scans were actually done
			bDoLocalProbe = !hints.contains("naprobeonly")?true:false;
			bDoNasProbe = hints.contains("naprobe")?true:false;
		}
		// Only an initial probe that ran with nosancalls stores the property, and the same flag
		// blocks fabric processing further down.
		boolean noInitialFabricCalls = (isInitialInstallProbe && hints != null && hints.contains("nosancalls"))?true:false;
		if(noInitialFabricCalls){
			setNoSanCallsProperty(agent.computerID, "true");
		}
		// Exit code 8 skips every download, so the method returns null after disconnecting.
		if (iProbeExitCode != 8) { 
			String strFQRemoteFileName = null;
			Server.agentMgr.updateCachedCommType(agent.computerID, sraClient.getProtocol());
			// create local directory if it doesn't exist
			
			String tempHostAddress = agent.getHostAddress();
			
			// Colons are replaced because the host address becomes a directory name; e.g.
			// "fe80::1" becomes "fe80..1".
			if (tempHostAddress.contains(":")) {
				tempHostAddress = tempHostAddress.replaceAll(":", ".");
			}
			
			String strLocalOutputDir = Server.gethomeDirectory() + File.separator +
				"log" + File.separator + "output" + File.separator + tempHostAddress;
			File file = new File(strLocalOutputDir);
			file.mkdirs();

			try {
				// The remote data file is deleted only after it was fetched; a failed delete is
				// logged and parsing still goes ahead.
				if (bDoLocalProbe) {
					strFQRemoteFileName = getDataFileName(agent.getStrInstallLoc(), strLogFileName, sraClient.getSeparator());
	
					String strDataFileName = strFQRemoteFileName.substring(strFQRemoteFileName.lastIndexOf(sraClient.getSeparator())+1);
					String strFQLocalProbeDataFileName = strLocalOutputDir + File.separator + strDataFileName;
					if (!sraClient.getDataFile(
						agent.getStrInstallLoc(), strFQRemoteFileName, strFQLocalProbeDataFileName)) {
						MessageLog.logMessage("NAD0052E", strFQRemoteFileName, agent.getHostAddress());
					} else {
						// Delete the file from the agent
						try {
							if (!sraClient.deleteFile(strFQRemoteFileName)) {
								MessageLog.logMessage("NAD0103E", strFQRemoteFileName, agent.getHostAddress());
							}
						} catch (Exception e) {
							MessageLog.logMessage("NAD0104E", strFQRemoteFileName, agent.getHostAddress(), e);
						} // Don't punk out if we can't delete the probe data file.
						// The local copy is removed after parsing; the parsed Computer is the only
						// result kept.
						XMLParser xmlParser = new XMLParser();
						computer = xmlParser.parse(strFQLocalProbeDataFileName, agent.computerID);

						new File(strFQLocalProbeDataFileName).delete();
		
						if(!foundAgentVersion) {
							MessageLog.logMessage("NAD0259W", agent.getHostAddress());
						}
						// If the SRA is pre-4.2, then we don't do any fabric related business.
						if (!pre42SRA) {
							
							// fabricdiscovery.dat lives in the same remote output directory as the
							// probe data, so it is found from the install location alone.
							String remoteFileName = getFabricDiscoveryFileName(agent.getStrInstallLoc(), sraClient.getSeparator());						
							String localFileName = strLocalOutputDir + File.separator + "fabricdiscovery.dat";
							
							//Verify if the remote file exists
							if (sraClient.exists(remoteFileName)) {
								//Copy fabricdiscovery.dat
								if (!sraClient.getDataFile(agent.getStrInstallLoc(), remoteFileName, localFileName )){
									MessageLog.logMessage("NAD0052E", remoteFileName, agent.getHostAddress());
								} else {
									// get the host ip address
									String ipAddress = null;
									Connection dbConnection = null;
									try{
										dbConnection = Server.getConnection();
										ipAddress = TComputer.getHostIP(agent.computerID, dbConnection);
									} catch(DBConnectRuntimeException dbre) {
										dbre.printStackTrace();
									} catch(SQLException sqe) {
										sqe.printStackTrace();
									} finally {
										if (dbConnection != null) {
											Server.returnConnection(dbConnection);
										}
									}
									
									IFabricDiscovery fabricDiscoveryProxy = null;
									try {
										// Fabric data is only sent when the host IP is known and
										// the initial probe did not ask for no SAN calls; the
										// remote file is deleted below either way once fetched.
										if (ipAddress != null && !noInitialFabricCalls) {
											fabricDiscoveryProxy = AgentManager.getFabricDiscoveryProxy();
											if (fabricDiscoveryProxy != null) {
												// the result of the probe may have found fabric data, so
												// invoke the fabric discovery mechanism to process the data
												fabricDiscoveryProxy.processFabrics(ipAddress, localFileName);
												// Only the initial install probe goes on to probe
												// the fabrics this SRA discovered; later probes just
												// hand over the data file.
												if (isInitialInstallProbe) {
													// initial probe of the agent: probe the fabrics its SRA discovered
													invokeFabricProbe(ipAddress);
												}
											} else {
												if (TraceLogger.enableTrace)
													TraceLogger.traceMessage(2,
														this.getClass().getName(), "getProbeDataFromAgent",
														"Error: Failed to get a Device Server proxy to Fabric Discovery");
											}
										}
									} catch (Exception e) {
										if (TraceLogger.enableTrace)
											TraceLogger.traceMessage(2, UninstallAgentDriver.class.getClass().getName(), "getProbeDataFromAgent",
												"Device server may be down, unable to invoke fabric discovery");
									}
									catch (Throwable t) {
										if (TraceLogger.enableTrace)
											TraceLogger.traceMessage(2, UninstallAgentDriver.class.getClass().getName(), "getProbeDataFromAgent",
												"Device server may be down, unable to invoke fabric discovery");
									}
									// deleting file from the SRA
									try {
										if (!sraClient.deleteFile(remoteFileName)) {
											MessageLog.logMessage("NAD0103E", remoteFileName, agent.getHostAddress());
										}
									} catch (Exception e) {
										MessageLog.logMessage("NAD0104E", remoteFileName, agent.getHostAddress(), e);
									}
								}
							}
						}
					}
				}
				// Runs before NAS results are merged, so only filers from the local probe are
				// flagged, and cluster resource groups are left unflagged.
				if(computer != null && computer.cmpPackedNasFilers != null) {
					int filers = computer.cmpPackedNasFilers.length;
					for(int i=0; i< filers; i++) {
						if(computer.cmpPackedNasFilers[i] != null && !Constants.isClusterResourceGroup(computer.cmpPackedNasFilers[i].nfOSType)) {
							// If it's not a cluster resource group we know its from probe
							computer.cmpPackedNasFilers[i].nfFromProbe = true;
						}
					}
				}
				String fqServerOutputFile = null;
				// strFQRemoteFileName is reused here, so the catch below names the NAS file if
				// this stage fails.
				if (bDoNasProbe) {
					strFQRemoteFileName = getNASProbeDataFileName(agent.getStrInstallLoc(), strLogFileName, sraClient.getSeparator());	
					String strDataFileName = strFQRemoteFileName.substring(strFQRemoteFileName.lastIndexOf(sraClient.getSeparator())+1);
					fqServerOutputFile = strLocalOutputDir + File.separator + strDataFileName;
									
					if (!sraClient.getDataFile(
						agent.getStrInstallLoc(), strFQRemoteFileName, fqServerOutputFile)) {
						MessageLog.logMessage("NAD0052E", strFQRemoteFileName, agent.getHostAddress());
					} else {						
						XMLParser xmlParser = new XMLParser();
						Computer nasComputer = xmlParser.parse(fqServerOutputFile, agent.computerID);

						// The local probe may have been skipped or failed, so a bare Computer
						// carrying only the agent's ID receives the NAS filers.
						if (computer == null) {
							computer = new Computer();
							computer.cmpID = agent.computerID;
						}
						// Filers are appended after the local ones in a new array of combined
						// length; e.g. 2 local and 3 NAS filers give 5, with NAS filers at indexes
						// 2 to 4.
						if (nasComputer.cmpPackedNasFilers != null) { //append filers
							if (computer.cmpPackedNasFilers == null) {
								computer.cmpPackedNasFilers = nasComputer.cmpPackedNasFilers;
							} else {
								if (nasComputer.cmpPackedNasFilers.length > 0) {  
									NasFiler[] newNFArray = new NasFiler[computer.cmpPackedNasFilers.length + nasComputer.cmpPackedNasFilers.length]; 
									System.arraycopy(computer.cmpPackedNasFilers, 0, newNFArray, 0, computer.cmpPackedNasFilers.length);
									System.arraycopy(nasComputer.cmpPackedNasFilers, 0, newNFArray, computer.cmpPackedNasFilers.length, nasComputer.cmpPackedNasFilers.length);
									computer.cmpPackedNasFilers	= newNFArray;
								}
							}
						}
						try {
							if (!new File(fqServerOutputFile).delete())         	
							{
								// Delete the local copy of the NAS probe results file
           					    // OK if it fails
            					MessageLog.logMessage("SRV0903E", fqServerOutputFile);
        					}
     			       	} catch (Exception e) {
            					MessageLog.logMessage("SRV0903E", fqServerOutputFile);
							}
					}
						// Delete the remote nasprobe output file
						try {
							// Runs even when the download above failed, so the remote NAS output
							// is removed in either case.
							if (!sraClient.deleteFile(strFQRemoteFileName)) {
								MessageLog.logMessage("NAD0103E", strFQRemoteFileName, agent.getHostAddress());
							}
						} catch (Exception e) {
							MessageLog.logMessage("NAD0104E", strFQRemoteFileName, agent.getHostAddress(), e);
						} // Don't punk out if we can't delete the probe data file.
				}
			}catch (Exception e) {
				// Any exception ends the download stage; computer keeps whatever was parsed before
				// the failure.
				MessageLog.logMessage("NAD0053E", strFQRemoteFileName, agent.getHostAddress(), e);
			}
		}
		// Disconnects on every path after a successful connect, including the exit code 8 path.
		sraClient.disconnect();
		return computer;
	}
	/**
	 * Using the full path to the input log file 
	 * and the platform type of the agent, determine the
	 * path for the output data file.
	 * 
	 * @param strInstallLoc
	 * @param strLogFileName
	 * @param cPathSeparator
	 * @return the fully qualified data file name
	 */
	String getDataFileName(String strInstallLoc, String strLogFileName, char cPathSeparator) {
		// Builds installLoc/agent/output/serverName/name.dat from the log file name; e.g. "/opt/x"
		// with "probe_123456.log" gives "/opt/x/agent/output/S/probe.dat".
		String strFileName = strLogFileName.substring(strLogFileName.lastIndexOf(cPathSeparator)+1);
			String strDirName = strInstallLoc + cPathSeparator + "agent";
			String strServerName = Server.getServerName();
			// Initial install logs lose everything from the last underscore, so "probe_123456.log"
			// becomes "probe.dat"; other names only swap the extension, e.g. "abc.log" to
			// "abc.dat".
			if (strFileName.startsWith("probe") && strFileName.endsWith(".log") && strFileName.length() == 16)
				 strFileName = strFileName.substring(0, strFileName.lastIndexOf('_')) + ".dat";
			else
			{
			    strFileName = strFileName.substring(0, strFileName.lastIndexOf(".") + 1) + "dat";
			}
			
			return strDirName + cPathSeparator + "output" + cPathSeparator + strServerName + cPathSeparator + strFileName;
	}
	
	/**
	 * Using the agent's installation directory check for the file
	 * fabricdiscovery.dat 
	 * @param strInstallLoc
	 * @param cPathSeparator
	 * @return the filename
	 */
	String getFabricDiscoveryFileName(String strInstallLoc, char cPathSeparator) {
		
	    // Same output directory that getDataFileName builds, ending in the fixed name
	    // fabricdiscovery.dat.
	    String agentDir = strInstallLoc + cPathSeparator + "agent";
        String serverName = Server.getServerName();
        String outputDir = agentDir + cPathSeparator + "output" + cPathSeparator + serverName;
		String remoteFileName = outputDir + cPathSeparator + "fabricdiscovery.dat";
		
		return remoteFileName;
	}
	
	
	/**
	 * Using the full path to the input log file, 
	 * and the platform type of the agent, determine the
	 * path for the output nas data file.
	 * 
	 * @param strInstallLoc
	 * @param strLogFileName
	 * @param cPathSeparator
	 * @return the fully qualified data file name
	 */
	String getNASProbeDataFileName(String strInstallLoc, String strLogFileName, char cPathSeparator) {
		final String replaceString = "_probe";
		
		String strFileName = strLogFileName.substring(strLogFileName.lastIndexOf(cPathSeparator)+1);
			String strDirName = strInstallLoc + cPathSeparator + "agent";
			String strServerName = Server.getServerName();
		    strFileName = strDirName + cPathSeparator + "output" + cPathSeparator + strServerName 
		                                + cPathSeparator + strFileName.substring(0, strFileName.lastIndexOf(".") + 1) + 
		                                "dat";
				 // Replaces the last "_probe" in the full path with "_naprobe", e.g.
				 // ".../S/run_probe.dat" becomes ".../S/run_naprobe.dat"; without "_probe" the
				 // substring throws and the caller's catch handles it.
				 strFileName = strFileName.substring(0, strFileName.lastIndexOf(replaceString)) + "_naprobe" + strFileName.substring(strFileName.lastIndexOf(replaceString) + replaceString.length());
			
			return strFileName;
	}

	/**
     * Method copy a file(s) to the SRA. Note that the brand
     * of the agent is not considered in this method and
     * it is up to the caller to supply the correct agent side
     * path to the method.
     *
     * @param sraClient
     * @param serverSideFullPath
     * @param agentSideFullPath
     *
     * @return agentSideFullPath if file copy succeeds, null otherwise
     */
    private  String copyFileToSRA(SRAClient sraClient, String serverSideFullPath, String agentSideFullPath) {
       if ( TraceLogger.enableTrace )
          TraceLogger.entry(this.getClass().getName(),
                            "copyFileToSRA",
                            new String[] {"sraClient", "serverSideFullPath", "agentSideFullPath"},
                            new Object[] {sraClient, serverSideFullPath, agentSideFullPath});
       String ret = null;
       // The directory is everything before the last separator; this happens outside the try, so a
       // path without that separator throws to the caller instead of returning null.
       int index = agentSideFullPath.lastIndexOf(sraClient.getSeparator());
       String agentSideDir = agentSideFullPath.substring(0, index);
       try {
          // The directory is created on the agent first, because the file is sent into a
          // directory, not to a full path.
          if ( !sraClient.exists(agentSideDir) ) {
             sraClient.createDir(agentSideDir);
          }
          // Returns the agent-side path only when the transfer reports success; any exception is
          // traced and yields null.
          if (sraClient.putDataFile(sraClient.getSraInstallLocation(), serverSideFullPath, agentSideDir) ) {
             ret = agentSideFullPath;
          } 
       } catch(Exception e) {
          if ( TraceLogger.enableTrace ) {
             TraceLogger.traceMessage(3, getClass().getName(), "copyFileToSRA",
                "Unable to copy file to remote machine: " + serverSideFullPath + " --> " + agentSideFullPath);
             TraceLogger.exception(getClass().getName(), "copyFileToSRA", e);
          }
       }
       if ( TraceLogger.enableTrace )
          TraceLogger.exit(this.getClass().getName(),
                           "copyFileToSRA", ret);
       return ret;
    }
	/**
	 * Get the probe definition from the server
	 * for the given job
	 * 
	 * @param request - contains the job
	 * @return probe definition data
	 */
	ProbeDefResp queryNasProbe( Request request) {
		
    	if ( TraceLogger.enableTrace )
            TraceLogger.entry(this.getClass().getName(),
                              "queryNasProbe",
                              new String[] {"request"},
                              new Object[] {request});
		// Stays null when the handler's response data is null, which runProbeOnAgent treats as no
		// NAS probe.
		ProbeDefResp response = null;
		JobRun jobRun = (JobRun)(request.requestData);
		// The definition is looked up by the job's computer and schedule IDs through the same
		// handler used for probe definition requests.
		ScanDefReq scanDefRequest = new ScanDefReq();
		scanDefRequest.computerID = new ComputerID( jobRun.computerID );
        scanDefRequest.scheduleID = jobRun.schedID;
        ProbeDefHndlr probeDefHandler = new ProbeDefHndlr();
        // temporarily swap the request data for the handler, then restore the job
        request.requestData = scanDefRequest;
        Response responseProbeDefHndlr = probeDefHandler.handle(request, null);
        // Restoring the job run matters because runProbeOnAgent keeps using request.requestData as
        // a JobRun after this call.
        request.requestData = jobRun;
        response = (ProbeDefResp)(responseProbeDefHndlr.responseData);
	
		if ( TraceLogger.enableTrace )
            TraceLogger.exit(this.getClass().getName(),
                             "queryNasProbe");
		return response;
	}
	/**
	 * Updates the run row for this job and schedule run in its own pooled connection and commits;
	 * any failure is printed and rolled back, never thrown, so the upgrade goes ahead regardless.
	 */
	private void setAutoUpgradeInProgress(int jobRunNum, int sidRunNum) {
		DBConnection conn = null;
		DBPreparedStatement stmtUpdateRunJobs = null;
		try {
	    	DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
	        conn = (DBConnection) ds.getPooledConnection();
	        stmtUpdateRunJobs = conn.prepareStatement(UPDATE_RUN_JOBS);
	        // The same value 51 is written as both return code and submit status.
	        stmtUpdateRunJobs.setInt(1, 51); 
	        stmtUpdateRunJobs.setInt(2, 51); 
	        stmtUpdateRunJobs.setInt(3, jobRunNum);
	        stmtUpdateRunJobs.setInt(4, sidRunNum);
        
	        stmtUpdateRunJobs.executeUpdate();
	        conn.commit();

	    } catch (SQLException e) {
		    e.printStackTrace();
		    try {
			    // Rolls back the update on failure; a failed rollback is only printed.
			    conn.rollback();
		    } catch (SQLException se) {
			    se.printStackTrace();
		    }
	       } catch (Exception e) {
		      e.printStackTrace();
		      try {
			      conn.rollback();
		      } catch (SQLException se) {
			      se.printStackTrace();
		      }		    	   
	       } finally {
	    	   try {
	    		   if (stmtUpdateRunJobs != null) {
					stmtUpdateRunJobs.close();
				}
    			   if (conn != null) {
					conn.close();
				}				
    		   } catch (SQLException e) {
	    		   e.printStackTrace();
    		   }
    	   }
	}	
	
	/**
	 * Stores the no-SAN-calls agent property for a computer and returns whether the property
	 * manager reported success; the only caller here passes "true".
	 */
	public static boolean setNoSanCallsProperty(int computerID, String value) {
    	boolean ret = false;
        Connection dbc = null;

        try {
            dbc = Server.getConnection();
            NativeAgentPropertyManager propMgr = new NativeAgentPropertyManager(dbc);
            ret = propMgr.setProperty(NativeAgentProperty.NoSANCalls,
					computerID, value);
        } catch (Exception e) {
		TraceLogger.exception(ProbeNativeAgent.class.getName(), "Failed to set noSanCalls property in DB.", e);
            // Any exception is traced and reported as false; the finally block still returns the
            // connection.
            return ret;
        } finally 
		{
            if (dbc != null) {
                Server.returnConnection(dbc);
            }
        }
	return ret;
    }
}
