/*
 * Runs scanner executables on the local host as child processes, keeps only the XML part of their
 * standard output, and can compare that output with a serialized benchmark file to report a change
 * level. It also hands every zoning operation to one InbandZoneControl and keeps a map of zoning
 * table access states per SAN. startup must run first. It resolves the executable directory, the
 * library path values and the host GUID that invoke uses to build its command line and
 * environment. Only a successful startup sets the run status that invoke requires. Running
 * processes sit in a list guarded by procsVectorLock, which overlap detection, completion cleanup
 * and shutdown all share.
 */
package com.syrerio.sanmgmt.subagent.scanner;

import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.fabric.ZoningTablesAccessControl;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogFileHandler;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;
import com.syrerio.sanmgmt.subagent.common.HostQueryInfo;
import com.syrerio.sanmgmt.subagent.hostquery.interfaces.IHostQuery;
import com.syrerio.sanmgmt.subagent.scanner.interfaces.IScanner;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.Command;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent;
import com.syrerio.sanmgmt.util.InterpResolver;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class is responsible for running selected scanner programs based on the type of scanner that is passed in.
 * Each scanner executable is run as a separate process and its output is collected.
 * 
 * This is the "inband" variant.
 *
 */
public class Scanner implements IScanner, IService, IZoneControlAgent {

	private static final long serialVersionUID = 20001130L;

	/**
	 * Logger names handed to LogManagerFactory in the constructor; MESSAGE_NAME selects the
	 * message logger and TRACE_NAME the trace logger.
	 */
	static final String MESSAGE_NAME = "san.SanAgent_ScannerMsgLogger";
	static final String TRACE_NAME = "san.logger.trace.SanAgent_ScannerTraceLogger";
	/**
	 * Static, so every instance shares one pair of loggers and each new instance reassigns them.
	 * Every use in this class checks for null first, so all methods still run when a logger is
	 * missing.
	 */
	public static ILogger msgLogger      = null;	// message logger
	public static ILogger traceLogger    = null;	// trace logger

	/**
	 * Passed as the source class in every trace and message record written here.
	 */
	static final String className = Scanner.class.getName();
	/**
	 * Directory prefix for scanner executables, benchmark files and the RNID and timeout files. It
	 * is joined directly to file names with no separator added, so any trailing separator must be
	 * part of the value. startup sets it, turning null into an empty string so names resolve
	 * against the working directory.
	 */
	private String executableLocation = null;
	/**
	 * Native bin directory appended to PATH, LD_LIBRARY_PATH and SHLIB_PATH in the environment
	 * given to each scanner. startup always sets it, to an empty buffer if the lookup fails.
	 */
	private StringBuffer nativeBinDirectory = null;
	/**
	 * Home directory exported to each scanner as TSNM_SM_HOME.
	 */
	private StringBuffer subagentHomeDirectory = null;
	/**
	 * PATH value captured once at startup and placed first in the child's PATH; empty when the
	 * host has no value.
	 */
	private StringBuffer valuePath = null;
	/**
	 * SYSTEMROOT value, read only when the interp is w32-ix86 and otherwise empty; exported as
	 * SystemRoot.
	 */
	private StringBuffer valueSystemroot = null;
	/**
	 * LD_LIBRARY_PATH and SHLIB_PATH values below are read only on non-w32-ix86 interps and are
	 * empty on w32-ix86.
	 */
	private StringBuffer valueLdlibrarypath = null;
	private StringBuffer valueShlibpath = null;

	/**
	 * Interp string compared with getInterp(). It decides whether PATH entries are joined with ';'
	 * or ':' and whether SYSTEMROOT is read at startup.
	 */
	public static final String w32ix86 = "w32-ix86";
	public static final String winnt = "Windows NT";
	public static final String win2k = "Windows 2000";

	/**
	 * Resource bundle given to the message logger so keys such as Scanner_startScanner and
	 * Scanner_endScanner resolve to message text.
	 */
	private static String MSG_FILE = "com.syrerio.sanmgmt.sanmgr.resources.ScannerTMS";
	/**
	 * Service status shared with callers through getStatus. startup sets run status 9 while it
	 * works, then 8 on success or 2 on failure; shutdown sets 10. invoke proceeds only while the
	 * run status is 8.
	 */
	private com.syrerio.sanmgmt.middleware.data.Status status = new com.syrerio.sanmgmt.middleware.data.Status(5, 9);
	/**
	 * Fixed text returned by getStats; nothing here updates it.
	 */
	private String statistics = "Running";

	private String description = "Collects data on agents";

	/**
	 * Host GUID from the host query service, passed to every scanner as its fourth argument. It
	 * stays null until startup, and a non-empty value is the one condition for a successful
	 * startup.
	 */
	private String guid = null;

	/**
	 * ScannerProcess entries for registered running scanners, each holding the process, its
	 * command and its start time. Every iteration and change happens inside
	 * synchronized(procsVectorLock).
	 */
	private Vector procs = null;

	/**
	 * Monitor that guards procs. Each block that touches the list ends with notifyAll, which wakes
	 * any thread waiting on this lock.
	 */
	private Object procsVectorLock = null;

	/**
	 * Set to true by shutdown and never reset here. invoke checks it before starting a process,
	 * right after creation, before reading output, after reading and after the exit code; each
	 * check that finds it true returns -25.
	 */
	private boolean shutdownInvoked = false;

	/**
	 * A full scan adds no option text. The Attribute command then ends with a trailing space
	 * token, and the benchmark label gets no suffix.
	 */
	private static final String FULL_SCAN_OPT = "";

	/**
	 * Options 1, 2 and 3 map to FS, VG and PE. The code is appended to the Attribute command and
	 * to the benchmark label, so each option keeps its own benchmark file. For example, label
	 * nightly with option 1 uses file Attribute.BM_nightlyFS.
	 */
	private static final String FS_SCAN_OPT = "FS";
	private static final String VG_SCAN_OPT = "VG";
	private static final String PE_SCAN_OPT = "PE";
	
	/**
	 * Target of every zoning delegate below. It is created once by the first startup whose
	 * instantiation succeeds and stays null otherwise, so zone calls need a prior successful
	 * startup.
	 */
	private InbandZoneControl izc = null;
	
	/**
	 * Level stored after a failed scan, and the starting level when no benchmark file exists. A
	 * first successful save therefore writes -1 + 1 = 0.
	 */
	private static final int ErrorBenchmarkLevel = -1;
	
	/**
	 * File name removed from the endpoint directory at every startup; the same name is also
	 * removed from the executable directory.
	 */
	private static final String attributeTimeoutEntriesFileName = "ATTRIBUTE_TIMEOUT_ENTRIES";

	// have one HashMap for ZoningTablesAccessState
	private HashMap<String, ZoningTablesAccessControl.ZoningTablesAccessState> SANtoTablesAccess = 
			new HashMap<String, ZoningTablesAccessControl.ZoningTablesAccessState>();
	
	/**
	 * Starts with no shutdown flag and an empty process list with its lock, then registers the
	 * shared static loggers. A second instance replaces the loggers for all instances.
	 */
	public Scanner () {

		shutdownInvoked = false;

		procs = new Vector();
		procsVectorLock = new Object();

		// Register the loggers.
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger 	= LogManagerFactory.getMessageLogger(MESSAGE_NAME);

		// The message file is set only when the factory returned a message logger, because the
		// message keys used later need this bundle.
		if (msgLogger != null) {
			msgLogger.setMessageFile(MSG_FILE);
		}
	}

	/**
	 * Invokes the scanner with the jobinfo.
	 * @param scannerName scanner name
	 * @param job jobinfo
	 * @param target targets
	 * @return always null.
	 */
	public Response invoke(String scannerName, JobInfo job, String target) {
		// Not used.
		return null;
	}


	/**
	 * Invokes the scanner with the target. 
	 * @param scanner scanner name, one of Attribute, Connectivity, KeyBehavior
	 * @param target targets such as IP addr 
	 * @return a Response object with return code  
	 */

	public Response invoke(String scanner, String target) {

		String methodName = "invoke";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, " with scanner = " + scanner + "target = " + target);
		}

		// AttributePEOnly is mapped to the Attribute scanner with option 3 (PE). Any other name
		// goes through as a full scan with option 0. Name checks happen in the four-argument
		// invoke, so an unknown name still fails there with -4.
		if(scanner.equalsIgnoreCase("AttributePEOnly")) { // internal use only
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName, "Invoking " + "Attribute" + " scanner with PE option...");
			}
			return invoke("Attribute", target, 3, null);
		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName, "Invoking " + scanner + " scanner with FULL option...");
			}
			return invoke(scanner, target, 0, null);
		}
	}

	/**
	 * Invokes the scanner with the target. 
	 * @param scanner scanner name, one of Attribute, Connectivity, KeyBehavior.
	 * @param target targets such as IP addr.
	 * @param option scan option: 0 for a full scan; the Attribute scanner also accepts 1 (FS), 2 (VG) and 3 (PE).
	 * @return a Response object with return code  
	 */
	public Response invoke(String scanner, String target, int option) {

		String methodName = "invoke";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, " with scanner = " + scanner + "target = " + target + " option = " + option);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Invoking " + scanner + " scanner with specified option...");
		}
		// Passes a null benchmark label, so the result comes straight from the scanner and no
		// benchmark file is read or written.
		return invoke(scanner, target, option, null);
	}

	/**
	 * Invokes the scanner with target and does a benchmark compare.
	 * @param scanner scanner name, one of Attribute, Connectivity, KeyBehavior.
	 * @param target targets such as IP addr. 
	 * @param benchmarkLabel benchmark label.
	 * @return a Response object with return code, benchmark comparison level and compare result.
	 */
	public Response invoke(String scanner, String target, String benchmarkLabel) {

		String methodName = "invoke";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, " with scanner = " + scanner + "target = " + target + " benchmarkLabel = " + benchmarkLabel);
		}

		// Same name mapping as the two-argument form. The label later gets PE appended for the
		// AttributePEOnly route and nothing for a full scan.
		if(scanner.equalsIgnoreCase("AttributePEOnly")) { // internal use only
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName, "Invoking " + "Attribute" + " scanner with PE option and benchmark comparison...");
			}
			return invoke("Attribute", target, 3, benchmarkLabel);
		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName, "Invoking " + scanner + " scanner with FULL option and benchmark comparison...");
			}
			return invoke(scanner, target, 0, benchmarkLabel);
		}
	}

	/**
	 * Invokes the scanner with the taget and does a benchmark compare
	 * @param scanner scanner name, one of Attribute, Connectivity, KeyBehavior.
	 * @param target targets such as IP addr
	 * @param option scan option: 0 for a full scan; the Attribute scanner also accepts 1 (FS), 2 (VG) and 3 (PE).
	 * @param benchmarkLabel benchmark label
	 * @return a Response object with return code, benchmark comparison level and compare result.
	 */
	public Response invoke(String scanner, String target, int option, String benchmarkLabel) {

		// In order, this method checks the run status, validates the option and arguments, builds
		// the command, looks for overlapping scans, builds the environment and launches the
		// process through a privileged action. It then registers the process, reads filtered
		// output, waits for the exit code and deregisters. Finally it returns either the raw
		// result or a benchmark result. Every failure path returns a Response with a negative code
		// instead of throwing.
		String methodName = "invoke";
		String scanOption = FULL_SCAN_OPT;
		String msg  = "";
		InputStream ins  = null;
		boolean accessAgent_auth = true;
		int i = 0; 
		String[] sData = null;
		Process p =null;
		String scanCmd = null;
		ScannerAction scannerAction = null;
        Date dateStarted = null,
             currentDate = null;
        ScannerProcess scannerProcess = null;
        Iterator iter = null;
        Process tempProc = null;
        String tempScanCmd = null;
        boolean scannerOverlap = false;
        // Exactly five NAME=value strings (PATH, TSNM_SM_HOME, SystemRoot, LD_LIBRARY_PATH,
        // SHLIB_PATH), filled in below and handed to ScannerAction with the command.
        String envPassed[] = new String[5];
		
        // entry is a medium trace 
		if (traceLogger != null && traceLogger.isLogging()) {

		    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		    msg = "Executing "+scanner+" scanner on target "+target+" with option = "+ option;
		    if((benchmarkLabel != null) && (!benchmarkLabel.equals(""))) {
		        msg += " and benchmarkLabel = " + benchmarkLabel;
		    }

		    // this is a medium trace of miscellaneous message info
		    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);

		}
		// First check to see if we are allowed to access the agent
		if(accessAgent_auth){

		    // check if service is running
		    if (status.getRunStatus() != 8) {
		        if (traceLogger != null && traceLogger.isLogging()) {
		            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -5); 
		        }
		        // Only run status 8, set by a successful startup, allows scanning. Before startup,
		        // after a failed startup or after shutdown, the call ends here with -5 and no
		        // process is started.
		        return new Response(-5, "SANAgentScaner service is not started yet");
		    }	

		    // Option check. The scanner name is matched to attribute ignoring case. For Attribute,
		    // 1, 2 and 3 select FS, VG and PE, 0 keeps the full scan, and any other value returns
		    // -4. Every other scanner accepts only 0.
		    if (scanner.equalsIgnoreCase("attribute")) {
		        if (option == 1) {
		            scanOption = FS_SCAN_OPT;
		        } else if (option == 2) {
		            scanOption = VG_SCAN_OPT;
		        } else if(option == 3) 
		            scanOption = PE_SCAN_OPT;	
		        else if (option != 0) {
		            if (traceLogger != null && traceLogger.isLogging()) {
		                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -4);
		            }
		            return new Response(-4, "Invalid scan option encountered");
		        }
		    } else if (option != 0) {
		        if (traceLogger != null && traceLogger.isLogging()) {
		            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -4);
		        }
		        return new Response(-4, "Invalid scan option encountered");
		    }

		    // The scanner must be a bare file name and the target may hold no whitespace or double
		    // quote. The label may hold no '/' or '\' because it becomes part of a benchmark file
		    // path. For example, label ../x is rejected. A null target passes and appears as the
		    // text null in the command.
		    if (!isScannerName(scanner) || !isSingleArgument(target)
		            || (benchmarkLabel != null && (benchmarkLabel.indexOf('/') != -1 || benchmarkLabel.indexOf('\\') != -1))) {
		        if (traceLogger != null && traceLogger.isLogging()) {
		            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -4);
		        }
		        return new Response(-4, "Invalid scanner or target encountered");
		    }

		    String osName = System.getProperty("os.name");
		    if ((osName.indexOf("windows") == -1) && (osName.indexOf("Windows") == -1) && (osName.indexOf("WINDOWS")== -1)) {
		        scanCmd = executableLocation + scanner + " " + target + " " + scanner + " " + guid;
		    } else {
		        scanCmd = "\"" + executableLocation + scanner + "\"" + " " + target + " " + scanner + " " + guid;
		    }
		    // only the Attribute scanner takes the scan option
		    if (scanner.equalsIgnoreCase("attribute"))
		    	scanCmd += " " + scanOption;

		    if (traceLogger != null && traceLogger.isLogging()) {
		        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanCmd = " + scanCmd);
		    }

		    try {
		        
		        // do not start a scanner process once shutdown has begun
		        
		        if (shutdownInvoked) {
		        	
		        	// Shutdown has already begun, so no process is created and -25 is returned
		        	// with null data.
		        	int returnCode = -25;

		        	if (traceLogger != null && traceLogger.isLogging()) {
		        		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Shutdown is true, not instantiating process object for scanCmd " + scanCmd );
		        		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
		        	}

		        	return new Response(returnCode, sData);
		        }
		        
		        scannerOverlap = false;
		        
		        // Under the lock, looks for any registered scan that has been running more than 30
		        // whole minutes; the first one found sets overlap mode. Minutes come from integer
		        // division of the millisecond gap by 60000. So 30 min 59 s counts as 30 and does
		        // not trigger, while 31 minutes does. Entries with a null command are skipped.
		        synchronized(procsVectorLock) {
		            
		            iter = procs.iterator();
		            for (i=0;iter.hasNext();++i) {
		                scannerProcess = (ScannerProcess)iter.next();
		                if(scannerProcess!=null) {
		                    tempScanCmd = scannerProcess.getScanCmd();
		                }
		                if(tempScanCmd==null) {
		                    continue;
		                }
		                dateStarted = scannerProcess.getTimeStamp();
		                currentDate = new Date();
		                if (traceLogger != null && traceLogger.isLogging()) {
		                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Scanner with tempscanCmd "+scanCmd+" has taken"+(((currentDate.getTime())-(dateStarted.getTime()))/(long)60000)+" minutes "+"current time "+(currentDate.getTime())+" start time "+(dateStarted.getTime())+" start date "+dateStarted);
		                }
		                if(((currentDate.getTime())-(dateStarted.getTime()))/(long)60000>30) {
		                    scannerOverlap = true;
		                    //write warning to the msg  log
		                    if(msgLogger!=null) {
		                        msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_overlapScanner");
		                    }
		                    if (traceLogger != null && traceLogger.isLogging()) {
		                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Another scanner invocation took longer than 30 minutes for scanCmd "+scanCmd+"getting into overlap mode");
		                    }
		                    break;
		                }
		            }
		            procsVectorLock.notifyAll();
		        }
		        String scanCmdPassed = null;
		        // In overlap mode the process gets an extra trailing Running argument. The command
		        // kept for tracing and registration stays unchanged.
		        if(scannerOverlap==true) {
		            scanCmdPassed = scanCmd+" Running";
		        } else {
		            scanCmdPassed = scanCmd;
		        }

		        // PATH is the inherited PATH, then the native bin directory, then the executable
		        // directory, joined with ';' on w32-ix86 and ':' elsewhere. For example, /usr/bin,
		        // /nb and /ex/ give PATH=/usr/bin:/nb:/ex/. startup must have set these buffers
		        // first.
		        if(getInterp().equals(w32ix86)) {
		            envPassed[0] = new String("PATH="+ valuePath + ";" + nativeBinDirectory.toString() + ";" + executableLocation);
		        } else {
		            envPassed[0] = new String("PATH="+ valuePath + ":" + nativeBinDirectory.toString() + ":" + executableLocation);
		        }
		        envPassed[1] = new String("TSNM_SM_HOME=" + subagentHomeDirectory.toString());

		        // Used only for tracing; the separator choice above comes from getInterp, not from
		        // this value.
		        String hostOsName = new String(System.getProperty("os.name"));
		        if (traceLogger != null && traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "hostOsName is " + hostOsName);
		        }
		        envPassed[2] = new String("SystemRoot=" + valueSystemroot);
		        // Both library path entries always append the bin directory with ':', whatever the
		        // interp. On w32-ix86 the inherited part is empty, so the value starts with ':'.
		        envPassed[3] = new String("LD_LIBRARY_PATH=" + valueLdlibrarypath + ":" + nativeBinDirectory.toString());
		        envPassed[4] = new String("SHLIB_PATH=" + valueShlibpath + ":" + nativeBinDirectory.toString());

		        if (traceLogger != null && traceLogger.isLogging()) {
		        	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Environment to be passed to scanner is " + envPassed[0] + " " + envPassed[1] + " " + envPassed[2] + " " + envPassed[3] + " " + envPassed[4]);
		        }

		    
		        // The action is run through AccessController.doPrivileged. A checked exception
		        // thrown while starting the process arrives wrapped in PrivilegedActionException
		        // and is handled by the outer catch with -25.
		        scannerAction = new ScannerAction(scanCmdPassed,envPassed);
		        if (traceLogger != null && traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Instantiating a process object to invoke scanner for scanCmd " +  scanCmd );
		        }		    
		        // now instantiate
		        p = (Process) AccessController.doPrivileged(scannerAction);
		        
		        // shutdown may have begun while the process was being created
		        
		        if (shutdownInvoked) {

		        	// close the process streams

		        	try {
		        		// Shutdown may have started while the process was being created. Each
		        		// stream is closed in its own try so a failure on one does not stop the
		        		// others. The process is then destroyed and -25 returned without ever
		        		// adding it to procs.
		        		if (p != null) {    				
		        			p.getErrorStream().close();
		        			if (traceLogger != null && traceLogger.isLogging()) {
		        				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed error stream ");
		        			}
		        		} else {
		        			if (traceLogger != null && traceLogger.isLogging()) {
		        				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close error stream ");
		        			}
		        		}
		        	} catch (Exception closeStreamException) {
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing error stream ");
		        		}
		        	}

		        	try {
		        		if (p != null) {    				
		        			p.getOutputStream().close();
		        			if (traceLogger != null && traceLogger.isLogging()) {
		        				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed output stream ");
		        			}
		        		} else {
		        			if (traceLogger != null && traceLogger.isLogging()) {
		        				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close output stream ");
		        			}
		        		}
		        	} catch (Exception closeStreamException) {
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing output stream ");
		        		}
		        	}

		        	try {
		        		if (p != null) {    				
		        			p.getInputStream().close();
		        			if (traceLogger != null && traceLogger.isLogging()) {
		        				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed input stream ");
		        			}
		        		} else {
		        			if (traceLogger != null && traceLogger.isLogging()) {
		        				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close input stream ");
		        			}
		        		}
		        	} catch (Exception closeStreamException) {
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing input stream ");
		        		}
		        	}		        	

		        	p.destroy();
		        	int returnCode = -25;

		        	if (traceLogger != null && traceLogger.isLogging()) {
		        		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Shutdown is true, not adding process to vector procs for scanCmd " + scanCmd );
		        		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
		        	}

		        	return new Response(returnCode, sData);
		        }
		        
		        // Only non-overlapping runs are registered, with a fresh start time and the
		        // command without the Running suffix. An overlapping run is therefore never seen
		        // by later overlap checks or by shutdown's kill loop.
		        if(scannerOverlap==false) {
		            dateStarted = new Date();
		            if (traceLogger != null && traceLogger.isLogging()) {
		                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Adding process to vector  for scanCmd " +  scanCmd + " start time "+dateStarted.getTime());
		            }
		            synchronized(procsVectorLock) {
		                procs.add(new ScannerProcess(p,scanCmd,dateStarted));
		                procsVectorLock.notifyAll();
		            }
		        }

		        try {
		            // The start message is logged only after the process is registered, so a run
		            // stopped by shutdown before this point leaves no start message.
		            if (msgLogger != null) {
		                msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "Scanner_startScanner", scanner);
		            }

		            if (traceLogger != null && traceLogger.isLogging()) {
		                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Inband scanner " + scanner + " started");
		            }

		            // The child's standard output, the only stream read for data; its error stream
		            // is not read here.
		            ins = p.getInputStream();

		            // now after stream is assigned to read from scanner, but before reading from stream, check if scanner has been shutdown
		            if (shutdownInvoked) {   
		            	
		            	// close the process streams

		            	try {
		            		// Shutdown arrived after registration but before reading. The same
		            		// close, destroy and return -25 sequence runs, and the entry stays in
		            		// procs.
		            		if (p != null) {    				
		            			p.getErrorStream().close();
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed error stream ");
		            			}
		            		} else {
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close error stream ");
		            			}
		            		}
		            	} catch (Exception closeStreamException) {
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing error stream ");
		            		}
		            	}

		            	try {
		            		if (p != null) {    				
		            			p.getOutputStream().close();
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed output stream ");
		            			}
		            		} else {
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close output stream ");
		            			}
		            		}
		            	} catch (Exception closeStreamException) {
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing output stream ");
		            		}
		            	}

		            	try {
		            		if (p != null) {    				
		            			p.getInputStream().close();
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed input stream ");
		            			}
		            		} else {
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close input stream ");
		            			}
		            		}
		            	} catch (Exception closeStreamException) {
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing input stream ");
		            		}
		            	}		        	
		            	
		            	p.destroy();
		            	int returnCode = -25;
		        		
		                if (traceLogger != null && traceLogger.isLogging()) {
		                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Shutdown true not reading input string for scanCmd " +  scanCmd );
		                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
		                }

		                return new Response(returnCode, sData);		                
		            }

		            if (traceLogger != null && traceLogger.isLogging()) {
		                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Reading input string from scanner output for scanCmd " +  scanCmd );
		            }
		            // Blocks until the child closes its standard output, keeping only the filtered
		            // XML lines.
		            sData = readString(ins);

		            // once data is read in, check for shutdown
		            if (shutdownInvoked) {		            	
		            	// Shutdown arrived during the read. The process is destroyed and the lines
		            	// already read are returned with -25; the streams are not closed on this
		            	// path.
		            	p.destroy();
		            	int returnCode = -25;
		        		
		                if (traceLogger != null && traceLogger.isLogging()) {
		                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Shutdown is true not waiting for scanner to give return code for scanCmd " +  scanCmd );
		                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
		                }

		                return new Response(returnCode, sData);
		            }

		            if (traceLogger != null && traceLogger.isLogging()) {
		                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Waiting for scanner to give return code for scanCmd " +  scanCmd );
		            }
		            // waitFor blocks until the child exits. exitValue is then the scanner's own
		            // return code, which becomes the Response code on the normal path.
		            p.waitFor();
		            int returnCode = p.exitValue();

		            // once data is complete check for shutdown
		            if (shutdownInvoked) {
		            	
		            	
		            	// close the process streams

		            	try {
		            		// Shutdown arrived while waiting. The streams are closed, the process
		            		// destroyed, and the real exit code replaced with -25 before returning
		            		// the data.
		            		if (p != null) {    				
		            			p.getErrorStream().close();
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed error stream ");
		            			}
		            		} else {
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close error stream ");
		            			}
		            		}
		            	} catch (Exception closeStreamException) {
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing error stream ");
		            		}
		            	}

		            	try {
		            		if (p != null) {    				
		            			p.getOutputStream().close();
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed output stream ");
		            			}
		            		} else {
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close output stream ");
		            			}
		            		}
		            	} catch (Exception closeStreamException) {
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing output stream ");
		            		}
		            	}

		            	try {
		            		if (p != null) {    				
		            			p.getInputStream().close();
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed input stream ");
		            			}
		            		} else {
		            			if (traceLogger != null && traceLogger.isLogging()) {
		            				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close input stream ");
		            			}
		            		}
		            	} catch (Exception closeStreamException) {
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing input stream ");
		            		}
		            	}
		            	
		            	p.destroy();
		            	returnCode = -25;
		        		
		            	
		                if (traceLogger != null && traceLogger.isLogging()) {
		                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Shutdown set to true not removing from procs vector for scanCmd " +  scanCmd );
		                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
		                }

		                return new Response(returnCode, sData);
		            }
		            
		            synchronized(procsVectorLock) {

		                // Deregisters this run by matching the stored process with p. The loop
		                // breaks right after procs.remove because calling next() on a Vector
		                // iterator after a direct remove throws ConcurrentModificationException.
		                iter = procs.iterator();
		                for(i=0;iter.hasNext();++i) {
		                    scannerProcess=(ScannerProcess)iter.next();
		                    if(scannerProcess!=null) {
		                        tempProc = scannerProcess.getProc();
		                        dateStarted = scannerProcess.getTimeStamp();
		                    }
		                    if(tempProc.equals(p)) {
		                        procs.remove(scannerProcess);
		                        if (traceLogger != null && traceLogger.isLogging()) {
		                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Scanner completed, removed from procs vector for scanCmd " +  scanCmd + " start time "+dateStarted.getTime());
		                        }
		                        break;
		                    }
		                }
		                procsVectorLock.notifyAll();
		            }

		            if (traceLogger != null && traceLogger.isLogging()) {
		                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Inband scanner return code = " + returnCode);
		            }

		            if (msgLogger != null) {
		                // The end message carries the scanner name and its exit code as text.
		                msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "Scanner_endScanner", scanner, Integer.toString(returnCode));
		            }

		            if (traceLogger != null && traceLogger.isLogging()) {
		                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Inband scanner " + scanner + " ended with rc = " + returnCode);
		            }

		            // With no label, or an empty one, the raw exit code and lines are returned and
		            // no benchmark file is touched.
		            if((benchmarkLabel == null) || (benchmarkLabel.equals(""))) {
		                if (traceLogger != null && traceLogger.isLogging()) {
		                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No benchmark label for scanCmd " +  scanCmd + " Data is " + sData);
		                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
		                }
		                return new Response(returnCode, sData);
		            }

		            // The scan option is appended to the label, so option variants never share a
		            // file. For example, nightly with option 2 becomes nightlyVG; a full scan adds
		            // nothing.
		            benchmarkLabel = benchmarkLabel + scanOption;
		            // A non-OK exit code goes to processErrorScanReturn, which records the error
		            // level and replaces the data. Otherwise performBMCompare compares the output
		            // with the stored benchmark and may raise the level.
		            if (returnCode != Response.RETURN_CODE_OK) {
		                if (traceLogger != null && traceLogger.isLogging()) {
		                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner returned " + returnCode + " will invoke processErrorScanReturn");
		                }
		                Response rsp = processErrorScanReturn(returnCode, sData, scanner, benchmarkLabel);
		                if (traceLogger != null && traceLogger.isLogging()) {
		                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Return code with benchmark level for scanCmd " +  scanCmd + " is " + returnCode + " Benchmark Level is " + rsp.getBenchmarkLevel());
		                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
		                }
		                return rsp;
		            } 
		            // Both benchmark helpers are synchronized on this instance, so concurrent
		            // scans never read and write benchmark files at the same time.
		            Response rsp = performBMCompare(returnCode, sData, scanner, benchmarkLabel);
		            if (traceLogger != null && traceLogger.isLogging()) {
		                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Return code with benchmark level for scanCmd " +  scanCmd + " is " + returnCode + " Benchmark Level is " + rsp.getBenchmarkLevel() + " Data is " + rsp.getData());
		                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
		            }
		            return rsp;
		        } catch (Exception e) {
		            // Reached on any exception after the process started, during reading, waiting
		            // or benchmark work. It logs, deregisters p, closes its three streams and
		            // returns -25 with the exception text as data.
		            if (msgLogger != null) {
		                msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_retrieveDataError");
		                msgLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		            }		            
		            if (traceLogger != null && traceLogger.isLogging()) {
		                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Inner Catch Exception for scanCmd " +  scanCmd );
		                traceLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -25);
		            }
		            // Same removal loop as the normal path. break right after remove keeps the
		            // iterator from being used on a changed list.
		            synchronized(procsVectorLock) {
		                iter = procs.iterator();
		                for(i=0;iter.hasNext();++i) {
		                    scannerProcess=(ScannerProcess)iter.next();
		                    if(scannerProcess!=null) {
		                        tempProc = scannerProcess.getProc();
		                        dateStarted = scannerProcess.getTimeStamp();
		                    }
		                    if(tempProc.equals(p)) {
		                        procs.remove(scannerProcess);
		                        if (traceLogger != null && traceLogger.isLogging()) {
		                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Scanner completed, removed from procs vector for scanCmd " +  scanCmd + " start time "+dateStarted.getTime());
		                        }
		                        break;
		                    }
		                }
		                procsVectorLock.notifyAll();
		            }
		            
		            // close the process streams

		            try {
		            	// Stream closes follow the same one-try-per-stream pattern as the shutdown
		            	// branches.
		            	if (p != null) {    				
		            		p.getErrorStream().close();
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed error stream ");
		            		}
		            	} else {
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close error stream ");
		            		}
		            	}
		            } catch (Exception closeStreamException) {
		            	if (traceLogger != null && traceLogger.isLogging()) {
		            		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing error stream ");
		            	}
		            }

		            try {
		            	if (p != null) {    				
		            		p.getOutputStream().close();
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed output stream ");
		            		}
		            	} else {
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close output stream ");
		            		}
		            	}
		            } catch (Exception closeStreamException) {
		            	if (traceLogger != null && traceLogger.isLogging()) {
		            		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing output stream ");
		            	}
		            }

		            try {
		            	if (p != null) {    				
		            		p.getInputStream().close();
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed input stream ");
		            		}
		            	} else {
		            		if (traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close input stream ");
		            		}
		            	}
		            } catch (Exception closeStreamException) {
		            	if (traceLogger != null && traceLogger.isLogging()) {
		            		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing input stream ");
		            	}
		            }
		            
		            
		            return new Response(-25, e.toString());
		        } 
		    } catch(PrivilegedActionException pe) {
		        // getException gives the exception thrown inside the privileged action; it is
		        // logged and its text returned with -25.
		        Exception e = pe.getException();
		        if (msgLogger != null) {
		            msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_runScannerError", scanner, scanCmd);
		            msgLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		        }
		        if (traceLogger != null && traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "PriviligedActionException for scanCmd " +  scanCmd );
		            traceLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -25);
		        }
		        // Here the launch itself failed, so p is still null. No registered process equals
		        // null, so nothing is removed, and each stream close below takes its p == null
		        // branch.
		        synchronized(procsVectorLock) {
		            iter = procs.iterator();
		            for(i=0;iter.hasNext();++i) {
		                scannerProcess=(ScannerProcess)iter.next();
		                if(scannerProcess!=null) {
		                    tempProc = scannerProcess.getProc();
		                    dateStarted = scannerProcess.getTimeStamp();
		                }
		                if(tempProc.equals(p)) {
		                    procs.remove(scannerProcess);
		                    if (traceLogger != null && traceLogger.isLogging()) {
		                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Scanner completed, removed from procs vector for scanCmd " +  scanCmd + " start time "+dateStarted.getTime());
		                    }
		                    break;
		                }
		            }
		            procsVectorLock.notifyAll();
		        }
		        
		        // close the process streams

		        try {
		        	if (p != null) {    				
		        		p.getErrorStream().close();
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed error stream ");
		        		}
		        	} else {
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close error stream ");
		        		}
		        	}
		        } catch (Exception closeStreamException) {
		        	if (traceLogger != null && traceLogger.isLogging()) {
		        		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing error stream ");
		        	}
		        }

		        try {
		        	if (p != null) {    				
		        		p.getOutputStream().close();
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed output stream ");
		        		}
		        	} else {
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close output stream ");
		        		}
		        	}
		        } catch (Exception closeStreamException) {
		        	if (traceLogger != null && traceLogger.isLogging()) {
		        		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing output stream ");
		        	}
		        }

		        try {
		        	if (p != null) {    				
		        		p.getInputStream().close();
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed input stream ");
		        		}
		        	} else {
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close input stream ");
		        		}
		        	}
		        } catch (Exception closeStreamException) {
		        	if (traceLogger != null && traceLogger.isLogging()) {
		        		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing input stream ");
		        	}
		        }
		        
		        
		        return new Response(-25, e.toString());
		        
		    } catch(Exception e) {
		        // Catches any other exception from the launch stage, such as a runtime error while
		        // building the command environment. p may still be null, and each close below
		        // checks for that.
		        if (msgLogger != null) {
		            msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_runScannerError", scanner, scanCmd);
		            msgLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		        }
		        if (traceLogger != null && traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Outer Catch Exception for scanCmd " +  scanCmd );
		            traceLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -25);
		        }
		        // Removes the entry for p if one was registered before the failure; with p null
		        // nothing matches.
		        synchronized(procsVectorLock) {
		            iter = procs.iterator();
		            for(i=0;iter.hasNext();++i) {
		                scannerProcess=(ScannerProcess)iter.next();
		                if(scannerProcess!=null) {
		                    tempProc = scannerProcess.getProc();
		                    dateStarted = scannerProcess.getTimeStamp();
		                }
		                if(tempProc.equals(p)) {
		                    procs.remove(scannerProcess);
		                    if (traceLogger != null && traceLogger.isLogging()) {
		                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Scanner completed, removed from procs vector for scanCmd " +  scanCmd + " start time "+dateStarted.getTime());
		                    }
		                    break;
		                }
		            }
		            procsVectorLock.notifyAll();
		        }
		        
		        // close the process streams

		        try {
		        	if (p != null) {    				
		        		p.getErrorStream().close();
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed error stream ");
		        		}
		        	} else {
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close error stream ");
		        		}
		        	}
		        } catch (Exception closeStreamException) {
		        	if (traceLogger != null && traceLogger.isLogging()) {
		        		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing error stream ");
		        	}
		        }

		        try {
		        	if (p != null) {    				
		        		p.getOutputStream().close();
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed output stream ");
		        		}
		        	} else {
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close output stream ");
		        		}
		        	}
		        } catch (Exception closeStreamException) {
		        	if (traceLogger != null && traceLogger.isLogging()) {
		        		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing output stream ");
		        	}
		        }

		        try {
		        	if (p != null) {    				
		        		p.getInputStream().close();
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent closed input stream ");
		        		}
		        	} else {
		        		if (traceLogger != null && traceLogger.isLogging()) {
		        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent p is null did not close input stream ");
		        		}
		        	}
		        } catch (Exception closeStreamException) {
		        	if (traceLogger != null && traceLogger.isLogging()) {
		        		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner subagent ran into exception closing input stream ");
		        	}
		        }
		        
		        return new Response(-25, e.toString());
		    }
		}
		if (traceLogger != null && traceLogger.isLogging()) {
		    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -2);
		}
		
		return new Response(-2, "");
	}

	/**
	 * Checks that a scanner name is a plain executable name inside the executable directory.
	 */
	private static boolean isScannerName(String name) {
		// Rejects null, empty, whitespace or quote characters, either path separator, '.' and
		// '..', and any name that File.getName would shorten. For example, Attribute passes but
		// ../Attribute and a/b fail, so the executable path is always the executable directory
		// plus one plain name.
		return name != null && name.length() > 0 && isSingleArgument(name)
				&& name.indexOf('/') == -1 && name.indexOf('\\') == -1
				&& !name.equals(".") && !name.equals("..")
				&& new File(name).getName().equals(name);
	}

	/**
	 * Checks that a value forms exactly one argument on the scanner command line.
	 */
	private static boolean isSingleArgument(String value) {
		// null counts as a single argument, so a null target is accepted and appears as the text
		// null after string concatenation.
		if (value == null) {
			return true;
		}
		for (int k = 0; k < value.length(); k++) {
			char c = value.charAt(k);
			if (Character.isWhitespace(c) || c == '"') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the service's description.
	 * @return string service description.
	 */
	public String getDescription() {
		// Fixed English description; getLocalizedDescription gives the bundle version.
		return description;
	}

	/**
	 * Returns the service's name.
	 * @return string service name.
	 */
	public String getName() {
		// Fixed service name, independent of locale.
		return "SANAgentScanner";
	}

	/**
	 * This method returns the scanner's localized name.
	 * @param locale Locale.
	 * @see java.util.Locale
	 */
	public String getLocalizedName(Locale locale) {
		// The bundle is looked up on every call. A missing bundle or key makes ResourceBundle
		// throw MissingResourceException to the caller.
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
		return rb.getString("Scanner_Name");
	}

	/**
	 * This method returns the scanner's localized description.
	 * @param locale Locale.
	 * @see java.util.Locale
	 */
	public String getLocalizedDescription(Locale locale){
		// Same lookup as getLocalizedName, with the Scanner_Description key.
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
		return rb.getString("Scanner_Description");
	}

	/**
	 * Gets the statistics for scanner
	 * @return string scanner statistics.
	 */
	public String getStats(){
		return statistics;
	}

	/**
	 * Get the service status.
	 * @return com.syrerio.sanmgmt.middleware.data.Status
	 */
	public Status getStatus() {
		// Returns the live Status field, so callers see later run status changes made by startup
		// and shutdown.
		return status;
	}

	/**
	 * Get the build version.
	 * @return string build version.
	 */
	public  String getVersion() {
		return "5.2.4.1";
	}

	/**
	 * Not used.
	 */
	public boolean remove() {
		// Always reports success without doing anything; the same holds for restore and saveState.
		return true;
	}

	/**
	 * Not used.
	 */
	public boolean restore() {
		return true;
	}
	/**
	 * Not used.
	 */
	public boolean saveState() {
		return true;
	}

	/**
	 * Triggers a Shutdown of the SanAgentScanner.
	 * Kills off all the inband scanner processes.
	 */ 
	
	public boolean shutdown() {
		
		String methodName = "shutdown";
		
		Process proc = null;

		// The flag is set before the kill loop, so invoke calls that check it after this point
		// take their -25 branches.
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// set isShutdown to true
		shutdownInvoked = true;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Set shutdownInvoked to true" );
		}

		// terminate any running scanner launcher
		synchronized (procsVectorLock) {

			// Destroys every registered process while holding the lock, so no invoke can add or
			// remove entries meanwhile. Entries stay in the list, and each invoke that then sees
			// the flag returns -25 without deregistering.
			Iterator iter = procs.iterator();
			ScannerProcess scannerProcess = null;
			while (iter.hasNext()) {
				scannerProcess = (ScannerProcess) iter.next();
				if(scannerProcess!=null) {
					proc = scannerProcess.getProc();
				} 
				if (proc != null) {
					proc.destroy();

					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Killed a unterminated scanner" );
					}
				}
			}
			procsVectorLock.notifyAll();
		}
	
		// set status to stopping
		status.setRunStatus(10);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		// Always returns true. With run status now 10, any new invoke stops at the status check
		// with -5.
		return true;

	}

	/**
	 * Starts the service.
	 * @return status true if service starts successfully
	 */
	public boolean startup () {

		String methodName = "startup";

		IHostQuery hostQuery = null;
		HostQueryInfo hqInfo = null;
		boolean success = false;
		File rnidFile = null;
		File attributeTimeoutEntriesFile = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// Run status 9 for the duration of startup. invoke refuses anything other than 8, so scans
		// requested now return -5.
		status.setRunStatus(9);

		// An empty or null location is only traced here. It is turned into an empty string below,
		// so executables and files are then looked up relative to the working directory.
		executableLocation = getExecutableLocation();
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "executableLocation = "+executableLocation);
		}

		if (executableLocation == null || executableLocation.equals("")) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Unable to get executable location...Default to current directory...");
			}
		}

		try {

			if (executableLocation == null) {
				executableLocation = new String ("");
			}

			// A failure reading either directory, including a null value rejected by the
			// StringBuffer constructor, lands in the catch, which sets both directories to empty
			// strings.
			nativeBinDirectory = new StringBuffer(Environment.getEnv()
					.binDirectory());

			if (nativeBinDirectory == null) {
				nativeBinDirectory = new StringBuffer("");
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "nativeBinDirectory is " + nativeBinDirectory);
			}

			subagentHomeDirectory = new StringBuffer(Environment.getEnv()
					.homeDirectory());
			if (subagentHomeDirectory == null) {
				subagentHomeDirectory = new StringBuffer("");
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "subAgentHomeDirectory is " + subagentHomeDirectory);
			}
		} catch (Exception e) {

			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Got Exception: Unable to nativeBinDirectory or subAgentHomeDirectory");
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}

			nativeBinDirectory = new StringBuffer("");
			subagentHomeDirectory = new StringBuffer("");
		}		

		try {
			// PATH is always read. SYSTEMROOT is read only for the w32-ix86 interp, and
			// LD_LIBRARY_PATH and SHLIB_PATH only for other interps. If a lookup throws, fields
			// not yet assigned keep their earlier values.
			String envValue = Environment.getEnv().getEnvValue("PATH");

			if (envValue != null) {
				valuePath = new StringBuffer(envValue);
			}
			else {
				valuePath = new StringBuffer("");
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "getEnvValue for PATH returned " + valuePath);
			}

			// getInterp is evaluated once here and reused for all three decisions below.
			String interpValue = getInterp();
			if (interpValue != null && interpValue.equals(w32ix86)) {

				envValue = Environment.getEnv().getEnvValue("SYSTEMROOT");

				if (envValue != null) {
					valueSystemroot = new StringBuffer(envValue);
				} else {
					valueSystemroot = new StringBuffer("");
				}

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "getEnvValue for SYSTEMROOT returned " + valueSystemroot);
				}

			} else {
				valueSystemroot = new StringBuffer("");
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "getEnvValue for SYSTEMROOT returned " + valueSystemroot);
				}
			}

			if (interpValue != null && interpValue.equals(w32ix86)) {

				valueLdlibrarypath = new StringBuffer("");
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "getEnvValue for LD_LIBRARY_PATH returned " + valueLdlibrarypath);
				}

			} else {

				envValue = Environment.getEnv().getEnvValue("LD_LIBRARY_PATH");

				if (envValue != null) {
					valueLdlibrarypath = new StringBuffer(envValue);
				} else {
					valueLdlibrarypath = new StringBuffer("");
				}

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "getEnvValue for LD_LIBRARY_PATH returned " + valueLdlibrarypath);
				}
			}

			if (interpValue != null && interpValue.equals(w32ix86)) {

				valueShlibpath = new StringBuffer("");
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "getEnvValue for SHLIB_PATH returned " + valueShlibpath);
				}
			} else {
				envValue = Environment.getEnv().getEnvValue("SHLIB_PATH");

				if (envValue != null) {
					valueShlibpath = new StringBuffer(envValue);
				} else {
					valueShlibpath = new StringBuffer("");
				}

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "getEnvValue for SHLIB_PATH returned " + valueShlibpath);
				}
			}

		} catch (Exception e) {

			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Got Exception: getEnvValue");
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}

		try {         

			// On every startup, leftover RNID and ATTRIBUTE_TIMEOUT_ENTRIES files are deleted from
			// the executable directory, and the timeout file also from the endpoint directory.
			// Delete results are ignored, and a failure here only logs.
			rnidFile = new File(executableLocation + "RNID");

			if (rnidFile.exists()) {
				rnidFile.delete();

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, executableLocation+"RNID" + " File exists, deleting");
				}

			} else {

				if (traceLogger != null && traceLogger.isLogging()) {

					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, executableLocation+"RNID" + " File does not exist");
				}

			}
			// Remove any leftover attribute timeout entries file from the endpoint directory
			attributeTimeoutEntriesFile = new File (Environment.getEnv().endpointDir() + File.separator + attributeTimeoutEntriesFileName); 
			if ((attributeTimeoutEntriesFile != null) && attributeTimeoutEntriesFile.exists()) {
				attributeTimeoutEntriesFile.delete();

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, Environment.getEnv().endpointDir() + File.separator + attributeTimeoutEntriesFileName  +  " File exists, deleting");
				}

			} else {

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, Environment.getEnv().endpointDir() + attributeTimeoutEntriesFileName + " File does not exist");
				}
			}
			
			// Also remove it from the executable directory
			attributeTimeoutEntriesFile = new File (executableLocation + "ATTRIBUTE_TIMEOUT_ENTRIES"); 
			if ((attributeTimeoutEntriesFile != null) && attributeTimeoutEntriesFile.exists()) {
				attributeTimeoutEntriesFile.delete();

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, executableLocation + "ATTRIBUTE_TIMEOUT_ENTRIES"  +  " File exists, deleting");
				}

			} else {

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, executableLocation + "ATTRIBUTE_TIMEOUT_ENTRIES" + " File does not exist");
				}
			}

		} catch (Exception e) {

			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Got Exception: Unable to getEnvValue");
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}

		// Get the guid
		try {
			// The GUID comes from the locally bound SANAgentHostQuery service via execute(null).
			// Only a non-empty GUID sets success. A bind failure, a null info object or an empty
			// GUID leaves success false and is logged.
			hostQuery = (IHostQuery) ServiceRegistry.bindLocal("SANAgentHostQuery", IHostQuery.class);
			hqInfo = (HostQueryInfo) hostQuery.execute(null);        	
			if (hqInfo != null) {
				guid = hqInfo.GUID.toString();

				if (guid != null && ! (guid.equals(""))) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Got GUID from HostQuery = " + guid);
					}
					success = true;
				} else {
					if (msgLogger != null) {
						msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_getGuidError");
					}

					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Failed to get GUID from HostQuery");
					}
				}	        		
			} else {
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_getGuidError");
				}

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Failed to get HostQueryInfo from HostQuery");
				}        		        		
			}
		} catch (Exception e) {        	
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_getGuidError");
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}

			if (traceLogger != null && traceLogger.isLogging()) {
				// The trace message shows the failed step: no bind if hostQuery is null, no info
				// if hqInfo is null, otherwise the GUID read itself.
				if (hostQuery == null) {
					traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Got Exception: Unable to bindLocal to IHostQuery");
				} else if (hqInfo == null) {
					traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Got Exception: Unable to get HostQueryInfo");
				} else {
					traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Got Exception: Unable to get GUID from HostQueryInfo");
				}
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}

		// Instantiate inband zone control class
		try {
			// The zone controller is created only once and reused by later startups. Throwable is
			// caught so that a missing class or native library only logs; izc then stays null and
			// startup can still succeed.
			if (izc == null) {
				izc = new InbandZoneControl();
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "InbandZoneControl instantiated\n");
			}
		} catch (Exception izcException) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, izcException);
			}

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Got Exception: Unable to instantiate inband zone control");
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, izcException);
			}
		} catch (Throwable t) { // to handle errors such as missing classes or libraries
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
			}

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "Got Exception: Unable to instantiate inband zone control");
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
			}
		}

		// Success depends only on the GUID. On success the run status becomes 8 and scans are
		// accepted; otherwise it becomes 2 and invoke returns -5.
		if (success) {
			status.setRunStatus(8);
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "Scanner_serviceReady");
			}
		} else {
			status.setRunStatus(2);
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return success;
	}

	/**
	 * Check if the service is alive.
	 * @return always true.
	 */
	public boolean isAlive() {
		return true;
	}

	/**
	 * Compare output against last benchmark
	 * @return compare status
	 */
	private boolean compare(String[] data, String[] oldData) {

		String methodName = "compare";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName + " with benchmark");
		}

		// create a single string buffer out of both data sets
		StringBuffer fullData = new StringBuffer("");
		// Both arrays are concatenated with no separator and only the joined text is compared. For
		// example, {"ab","c"} matches {"a","bc"}, and two empty arrays match.
		for (int i = 0; i < data.length; i++) {
			fullData.append(data[i]);
		}

		StringBuffer fullOldData = new StringBuffer("");
		for (int i = 0; i < oldData.length; i++) {
			fullOldData.append(oldData[i]);
		}

		// now compare them to each other
		boolean same = fullData.toString().equals(fullOldData.toString());

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, (same ? "Match with benchmark" : "Mismatch with benchmark"));
		}

		return same;

	}

	/**
	 * Get the location of the scanner executables from the environment.
	 * @return String location of Executables.
	 **/
	private String getExecutableLocation(){

		String methodName = "getExecutableLocation"; 
		String exeLoc = null; 
		
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// Returns whatever the environment reports, possibly null or empty; startup handles both
		// cases.
		exeLoc = Environment.getEnv().exeDirectory();
			
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return exeLoc;
		
	}


	/**
	 * uses InterpResolver.getInterp
	 * @return String - interp of the host system
	 */
	private String getInterp() {

		String methodName = "getInterp";

		// Recomputed from system properties on every call, and invoke calls it for each scan to
		// pick the PATH separator.
		String osName = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");
		String osArch = System.getProperty("os.arch");

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Calling InterpResolver.getInterp with osName: " + osName + ", osVersion: " + osVersion + ", osArch: " + osArch);
		}

		String interp = InterpResolver.getInterp(osName, osVersion, osArch);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "interp = " + interp);
		}
		return interp;
	}

	/**
	 * Perform benchmark compare and update Benchmark level
	 * @return Response object with return code, benchmark level and benchmark compare result
	 **/
	private synchronized Response  performBMCompare(int returnCode, String[] sData, String scanner, String benchmarkLabel ) {

		String methodName = "performBMCompare";
		int oldLevel = ErrorBenchmarkLevel;
		String[] oldData = new String[0];
		boolean same = false;
		String bmFile = null;
		File BMfile = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		try {

			// The benchmark file is the executable directory plus scanner, .BM_ and the suffixed
			// label, for example Attribute.BM_nightlyFS. The file holds an Integer level followed
			// by the String[] lines, written with Java object serialization.
			bmFile = executableLocation + scanner + ".BM_" + benchmarkLabel;    	    	
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "bmFile = " + bmFile);
			}
			BMfile = new File(bmFile);
			if (BMfile.exists()) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Reading benchmark file...");
				}
				// Reads the stored level and lines, then compares. If no file exists, oldLevel
				// stays -1 and same stays false, so a new file is written below.
				FileInputStream in = new FileInputStream(bmFile);
				ObjectInputStream inStream = new ObjectInputStream(in);
				oldLevel = ((Integer) inStream.readObject()).intValue();
				oldData = (String[]) inStream.readObject(); 
				in.close();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Comparing data to benchmark with oldLevel = " + oldLevel);
				}
				same = compare(sData, oldData);
			} 
		}catch (Exception e) {
			// On a read or cast failure the unreadable file is deleted when a message logger
			// exists. The run is then treated as a mismatch from level -1.
			if (msgLogger != null) {
				BMfile.delete();
				msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_readBenchmarkError", bmFile);
				msgLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}		

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			same = false;
			oldLevel = ErrorBenchmarkLevel;
		} 

		// On a match nothing is written. The stored level is returned as both new and old level,
		// with compare result true.
		if (same) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Data for scanner " + scanner + " benchmark label " + benchmarkLabel + " is same as current benchmark");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
			}
			return new Response(returnCode, sData, oldLevel, oldLevel, benchmarkLabel, same);
		}        	    	
		try {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Saving benchmark file...");
			}
			FileOutputStream out = new FileOutputStream(bmFile);
			ObjectOutputStream outStream = new ObjectOutputStream(out);
			// The level rises by one on each changed result and wraps after 1000. For example, -1
			// (no file or last run failed) gives 0, 5 gives 6 and 1000 gives 0, so success levels
			// stay in 0..1000.
			Integer newLevel = Integer.valueOf(oldLevel < 1000 ? oldLevel + 1 : 0); 
			outStream.writeObject(newLevel);
			outStream.writeObject(sData);
			out.close();
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Saved data as benchmark with newLevel = " + newLevel);
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);    		    	
			}
			// Returns the new level, the previous level, the suffixed label and compare result
			// false.
			return new Response(returnCode, sData, newLevel.intValue(), oldLevel, benchmarkLabel, same);
		} catch (Exception e) {
			if (msgLogger != null) {
				BMfile.delete();
				msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_saveBenchmarkError");
				msgLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}		

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
			}
			// If saving fails, the result is returned without any benchmark level or compare
			// information.
			return new Response(returnCode,sData);
		}    

	}

	/**
	 * Process any return code from a scanner that indicates an error
	 * @return Response object with return code, benchmark level and benchmark compare result
	 **/
	private synchronized Response processErrorScanReturn(int returnCode, String[] sData, String scanner, String benchmarkLabel) {

		String methodName = "processErrorScanReturn";
		int oldLevel = ErrorBenchmarkLevel;
		boolean updateBM = true;
		String bmFile = null;
		File BMfile = null;
		FileInputStream in = null;
		FileOutputStream out = null;
		Vector dataVector = new Vector();

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}    	

		try {
			// The scanner's lines are replaced by one line. For example, exit code 3 gives {"Error
			// return code 3 from scanner"}, and this replacement array is what is returned and
			// stored.
			dataVector.add(new String("Error return code " + returnCode + " from scanner"));
			sData = new String[dataVector.size()];
			dataVector.toArray(sData);

			bmFile = executableLocation + scanner + ".BM_" + benchmarkLabel;    	    	
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "bmFile = " + bmFile);
			}
			BMfile = new File(bmFile);
			if (BMfile.exists()) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Reading benchmark file...");
				}
				in = new FileInputStream(bmFile);
				ObjectInputStream inStream = new ObjectInputStream(in);
				oldLevel = ((Integer) inStream.readObject()).intValue();
				in.close();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "oldLevel for benchmark = " + oldLevel);
				}
				// If the stored level is already -1, the file is left as it is, so a run of
				// failures keeps the record of the first failure.
				if (oldLevel == ErrorBenchmarkLevel) {
					updateBM = false;
				}
			} 
		}catch (Exception e) {
			if (msgLogger != null) {
				// A read failure deletes the file when a message logger exists and treats the
				// level as -1. updateBM stays true, so the error record is written afresh.
				BMfile.delete();
				msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_readBenchmarkError", bmFile);
				msgLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}		

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			oldLevel = ErrorBenchmarkLevel;
		} finally {
			if (in != null) { 
				try {
					in.close();
				} catch(Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}
		if (!updateBM) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Benchmark level for " + " " +  scanner + " benchmark label " + benchmarkLabel + " is at level " + oldLevel + " will not update BM file");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
			}
			Integer newLevel = Integer.valueOf(ErrorBenchmarkLevel);
			// Returns new and old level both -1 with compare result false, leaving the file
			// unchanged.
			return new Response(returnCode, sData, newLevel.intValue(), oldLevel, benchmarkLabel, false);
		}        	    	
		try {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Saving benchmark file...");
			}
			// Overwrites the benchmark with level -1 and the error line. The next successful scan
			// then mismatches this text and is saved at level 0 (-1 + 1).
			out = new FileOutputStream(bmFile);
			ObjectOutputStream outStream = new ObjectOutputStream(out);
			Integer newLevel = Integer.valueOf(ErrorBenchmarkLevel); 
			outStream.writeObject(newLevel);
			outStream.writeObject(sData);

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Saved data as benchmark with newLevel = " + newLevel);
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);    		    	
			}
			return new Response(returnCode, sData, newLevel.intValue(), oldLevel, benchmarkLabel, false); //no compare
		} catch (Exception e) {
			if (msgLogger != null) {
				BMfile.delete();
				msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_saveBenchmarkError");
				msgLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}		

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, returnCode);
			}
			// A write failure returns the error line without benchmark information; the finally
			// block still closes the output stream.
			return new Response(returnCode,sData);
		} finally {
			if (out != null) { 
				try {
					out.close();
				} catch(Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}

	}   

	/**
	 * Reads the scanner output line by line, dropping error lines and anything before the XML starts.
	 * @return String array set to the data read.
	 **/
	public String[] readString(InputStream in) {

		String methodName = "readString";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		int buffSize = 1024;
		byte[] ch = new byte[buffSize];

		Vector dataVector = new Vector();

		// The reader decodes with the platform default charset, and readLine splits on \n, \r or
		// \r\n.
		InputStreamReader    isr    = new InputStreamReader(in);
		BufferedReader     bufReader = new BufferedReader(isr);

		BufferedInputStream bufin = new BufferedInputStream(in, buffSize);

		boolean done = false;
		int pos = 0;
		// Any line containing TOS error anywhere is dropped, whether it comes before or after the
		// XML start.
		String errorOutput = "TOS error";
		String xmlStart = "<";
		int xmlCharRead = 0;
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "readString with filter for error messages embedded in xml\n");
		}
		try{
			String data = null;
			while ((data = bufReader.readLine()) != null) {
				pos = data.indexOf(errorOutput);
				if (pos == -1) {
					// Lines before the first '<' are dropped. That line is kept from '<' on, and
					// all later lines are kept whole. For example, "init", "x <r>", "<a/>" and
					// "</r>" give {"<r>", "<a/>", "</r>"}.
					if (xmlCharRead == 0) {
						pos = data.indexOf(xmlStart);
						if (pos == -1) {
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner output filtered is " + data + "\n");
							}
							continue;
						} else {
							xmlCharRead = 1;
							dataVector.add(data.substring(pos));
							continue;
						}
					} else {
						dataVector.add(data);
						continue;
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner output filtered is " + data + "\n");
					}
					continue;
				}
			}

		} catch(IOException e) {
			// On an IOException the lines gathered so far are still returned. The result is never
			// null and is empty when no line contained '<'.
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_retrieveDataError");
				msgLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}		

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception (IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}

		String result[] = new String[dataVector.size()];
		dataVector.toArray(result);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return result;

	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#lock(java.lang.String, java.lang.String[])
	 */
	public int lock(String resource, String[] parameters) {
		// Each IZoneControlAgent method below passes its arguments straight to izc and returns its
		// result unchanged. They need izc to have been created by startup.
		return izc.lock(resource, parameters);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#startTransaction(java.lang.String)
	 */
	public int startTransaction(String SAN) {
		// Transaction calls are keyed by the SAN name, and their meaning is defined by
		// InbandZoneControl.
		return izc.startTransaction(SAN);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#commitTransaction(java.lang.String)
	 */
	public int commitTransaction(String SAN) {
		return izc.commitTransaction(SAN);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#rollbackTransaction(java.lang.String)
	 */
	public int rollbackTransaction(String SAN) {
		return izc.rollbackTransaction(SAN);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#release(java.lang.String)
	 */
	public int release(String resource) {
		return izc.release(resource);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#sendCommandArray(java.lang.String, com.syrerio.sanmgmt.tsanm.zone.interfaces.Command[])
	 */
	public int sendCommandArray(String SAN, Command[] commands) {
		// The whole command array goes to izc in one call.
		return izc.sendCommandArray(SAN, commands);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#setZoneInfo(java.lang.String, com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition, int)
	 */
	public int setZoneInfo(String SAN, ZoneDefinition definition, int zone_db_code) {
		return izc.setZoneInfo(SAN, definition, zone_db_code);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#setZoneInfo(java.lang.String, com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition, com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition, int)
	 */
	public int setZoneInfo(String SAN, ZoneDefinition currentDef, ZoneDefinition definition, int zone_db_code) {
		// This overload also passes the current definition alongside the new one.
		return izc.setZoneInfo(SAN, currentDef, definition, zone_db_code);
	}
	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#createZoneSet(java.lang.String, java.lang.String)
	 */
	public int createZoneSet(String SAN, String zoneSetName) {
		return izc.createZoneSet(SAN, zoneSetName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#createZone(java.lang.String, java.lang.String, short, short)
	 */
	public int createZone(String SAN, String zoneName, short zoneType, short zoneSubType) {
		return izc.createZone(SAN, zoneName, zoneType, zoneSubType);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#createZoneAlias(java.lang.String, java.lang.String)
	 */
	public int createZoneAlias(String SAN, String zoneAliasName) {
		return izc.createZoneAlias(SAN, zoneAliasName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#createZoneMemberSettingData(java.lang.String, short, java.lang.String, short, java.lang.String)
	 */
	public int createZoneMemberSettingData(String SAN, short enumType, String id, short targType, String targName) {
		return izc.createZoneMemberSettingData(SAN, enumType, id, targType, targName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#addZoneToZoneSet(java.lang.String, java.lang.String, java.lang.String)
	 */
	public int addZoneToZoneSet(String SAN, String zoneSetName, String zoneName) {
		return izc.addZoneToZoneSet(SAN, zoneSetName, zoneName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#addZoneMemberToZone(java.lang.String, java.lang.String, java.lang.String, short)
	 */
	public int addZoneMemberToZone(String SAN, String zoneName, String zoneMemberName, short zoneMemberType) {
		return izc.addZoneMemberToZone(SAN, zoneName, zoneMemberName, zoneMemberType);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#addZoneAliasToZone(java.lang.String, java.lang.String, java.lang.String)
	 */
	public int addZoneAliasToZone(String SAN, String zoneName, String zoneAliasName) {
		return izc.addZoneAliasToZone(SAN, zoneName, zoneAliasName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#addZoneMemberToZoneAlias(java.lang.String, java.lang.String, java.lang.String, short)
	 */
	public int addZoneMemberToZoneAlias(String SAN, String zoneAliasName, String zoneMemberName, short zoneMemberType) {
		return izc.addZoneMemberToZoneAlias(SAN, zoneAliasName, zoneMemberName, zoneMemberType);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#removeZoneFromZoneSet(java.lang.String, java.lang.String, java.lang.String)
	 */
	public int removeZoneFromZoneSet(String SAN, String zoneSetName, String zoneName) {
		return izc.removeZoneFromZoneSet(SAN, zoneSetName, zoneName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#removeZoneAliasFromZone(java.lang.String, java.lang.String, java.lang.String)
	 */
	public int removeZoneAliasFromZone(String SAN, String zoneName, String zoneAliasName) {
		return izc.removeZoneAliasFromZone(SAN, zoneName, zoneAliasName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#removeZoneMemberFromZone(java.lang.String, java.lang.String, java.lang.String, short)
	 */
	public int removeZoneMemberFromZone(String SAN, String zoneName, String zoneMemberName, short zoneMemberType) {
		return izc.removeZoneMemberFromZone(SAN, zoneName, zoneMemberName, zoneMemberType);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#removeZoneMemberFromZoneAlias(java.lang.String, java.lang.String, java.lang.String, short)
	 */
	public int removeZoneMemberFromZoneAlias(String SAN, String zoneAliasName, String zoneMemberName, short zoneMemberType) {
		return izc.removeZoneMemberFromZoneAlias(SAN, zoneAliasName, zoneMemberName, zoneMemberType);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#deleteZoneMember(java.lang.String, java.lang.String, short)
	 */
	public int deleteZoneMember(String SAN, String zoneMemberName, short zoneMemberType) {
		return izc.deleteZoneMember(SAN, zoneMemberName, zoneMemberType);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#deleteZone(java.lang.String, java.lang.String)
	 */
	public int deleteZone(String SAN, String zoneName) {
		return izc.deleteZone(SAN, zoneName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#deleteZoneSet(java.lang.String, java.lang.String)
	 */
	public int deleteZoneSet(String SAN, String zoneSetName) {
		return izc.deleteZoneSet(SAN, zoneSetName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#deleteZoneAlias(java.lang.String, java.lang.String)
	 */
	public int deleteZoneAlias(String SAN, String zoneAliasName) {
		return izc.deleteZoneAlias(SAN, zoneAliasName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#activateZoneSet(java.lang.String, java.lang.String)
	 */
	public int activateZoneSet(String SAN, String zoneSetName) {
		return izc.activateZoneSet(SAN, zoneSetName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#deactivateZoneSet(java.lang.String, java.lang.String)
	 */
	public int deactivateZoneSet(String SAN, String zoneSetName) {
		return izc.deactivateZoneSet(SAN, zoneSetName);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#ping(java.lang.String, java.lang.String[])
	 */
	public int ping(String san, String[] parameters) {
		return izc.ping(san, parameters);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#getCapabilities(java.lang.String)
	 */
	public ZoneCapabilities getCapabilities(String san) {
		return izc.getCapabilities(san);
	}

	/**
	 * Returns izc's stored definition for the SAN without any local caching.
	 */
	public ZoneDefinition getOldZoneDefinition(String SAN) {
		return izc.getOldZoneDefinition(SAN);		
	}
	
	public ZoneDefinition getNewZoneDefinition(String SAN) {
		return izc.getNewZoneDefinition(SAN);		
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#readCurrentZoneDefinition(java.lang.String, com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition)
	 */
	public int readCurrentZoneDefinition(String SAN, ZoneDefinition currentZDef) throws Exception {
		// Exceptions thrown by izc reach the caller unchanged, as declared.
		return izc.readCurrentZoneDefinition(SAN, currentZDef);
	}
	
	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent#readPresentZoneDefinition(java.lang.String)
	 */
	public ZoneDefinition readPresentZoneDefinition(String SAN) throws Exception {
		return izc.readPresentZoneDefinition(SAN);
	}

	/*
	 * get the map of user roles and license info
	 * 
	 */
	public Hashtable[] getRoleAndLicenseMaps() {
		
		// both role and license maps will be empty Hashtables
		Hashtable roleMap = new Hashtable();
		// Builds two new empty tables on each call and returns them as {roleMap, licenseMap}.
		Hashtable licenseMap = new Hashtable();
		
		// return as array of size 2
		return new Hashtable[] {roleMap, licenseMap };
		
	}

/**
 *  Gets the contents of the specified log file or one of its backups.  
 *  
 *  @param name The name of the log file.  
 *  @param direction The direction to read.  
 *  @param position The position within the log file to start reading.
 *  @param linesDesired The number of lines desired.
 *  @return ReadLogResponse object with the lines read from the log file.
 *  @throws Exception If unable to read specified file
 */
	public ReadLogResponse getLog(String name, byte direction,
			LogFilePos position, int linesDesired) throws Exception {
		// The new ReadLogResponse is replaced by the handler's result. Any exception from
		// LogFileHandler reaches the caller unchanged.
		ReadLogResponse rlr = new ReadLogResponse();
		try {
			rlr = LogFileHandler.getLog(name,direction,position,
					linesDesired);
			return rlr;
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	/**
	 *  Gets the contents of the specified log file or one of its backups.  
	 *  
	 *  @param name The name of the log file.  
	 *  @param direction The direction to read.  
	 *  @param position The position within the log file to start reading.
	 *  @param search The text to search for.
	 *  @param linesDesired The number of lines desired.
	 *  @return ReadLogResponse object with the lines read from the log file.
	 *  @throws Exception If unable to read specified file
	 */
	public ReadLogResponse getLog(String name, byte direction,
			LogFilePos position, String search, int linesDesired) throws Exception {
		// Same as the other getLog, with the search text also passed to LogFileHandler.
		ReadLogResponse rlr = new ReadLogResponse();
		try {
			rlr = LogFileHandler.getLog(name,direction,position,search,
					linesDesired);
			return rlr;
		} catch (Exception e) {
			throw e;
		}
		
	}
	/**
	 * A SAN with no recorded state, including one removed by removeTablesUpdateState, reports
	 * ERROR rather than null.
	 */
	public ZoningTablesAccessControl.ZoningTablesAccessState getTablesUpdateState(String SAN) throws Exception {
		ZoningTablesAccessControl.ZoningTablesAccessState ret = SANtoTablesAccess.get(SAN);
		if (ret == null)
			ret = ZoningTablesAccessControl.ZoningTablesAccessState.ERROR;
		return ret;
	}
	public void removeTablesUpdateState(String SAN) throws Exception {
		// After removal, getTablesUpdateState reports ERROR for this SAN.
		SANtoTablesAccess.remove(SAN);
	}
	public void setTablesUpdateState(String SAN, ZoningTablesAccessControl.ZoningTablesAccessState access) throws Exception {
		// Replaces any earlier state for the same SAN; one state is kept per SAN name.
		SANtoTablesAccess.put(SAN, access);
	}

}
