/*
 * Runs one background pass that discovers fabrics through every SRA recorded in the database and
 * then probes the fabrics that have a probe defined. run() first claims a class-wide running flag
 * under a lock, so only one pass proceeds at a time. It then checks that the data server answers a
 * request, deletes leftover SRA fabric probe temp files, invokes fabric discovery for each SRA in
 * turn, waits 15 seconds, and reads the fabrics with a probe definition. Those fabrics are handed
 * to the fabric manager service. A static shutdown flag, set through setShutdown(), is checked
 * between these steps so a pass stops early once shutdown is requested.
 */
package com.ibm.tpc.fabric;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.FabricDiscovery;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.io.FilenameFilter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * This class runs in its own thread and is responsible for discovering all SRAs configured to tpc 
 * and then running probe defined for the fabrics that are managed directly or indirectly by the sras
 * 
 *
 */
public class SRABackgroundFabricDiscovery extends Thread {

	private static final String className = SRABackgroundFabricDiscovery.class.getName();
	
	/**
	 * Receives the final fabric list; it is supplied by the constructor and used only at the end
	 * of run().
	 */
	FabricManagerService fMS = null;	

	// data server parameters used for checking server availibility
	private static String dataServer = null;
    /**
     * Name and port of the data server, filled from the database by checkDataServerStatus().
     * Because they are static, they keep the last values found across calls and instances.
     */
    private static int dataPort = -1;
    
    /**
     * Nothing here resets this to false, so after setShutdown() each later run() returns at its
     * first check.
     */
    private static boolean shutdown = false; 
    
    /**
     * Guards sraFabricDiscoveryThreadRunning; it is held only briefly to test or reset the flag,
     * never while discovery itself runs.
     */
    private static Object sraFabricDiscoveryLock = new Object();
    
    /**
     * True from the moment a pass claims it until that pass's finally block. A thread calling
     * run() in the meantime skips the whole pass rather than waiting.
     */
    private static boolean sraFabricDiscoveryThreadRunning = false;
    
	static final String     TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";
	
	static final String     MESSAGE_NAME = "san.FabricManagerMsgLogger";

	static final String     MSG_FILE = FabricManagerConstants.MSG_FILE;

	
	/**
	 * Define message and trace logger objects.
	 */
	private static ILogger  msgLogger      = null;
    private static ILogger  traceLogger    = null;

	/* Static initializer for the class */
	static {
		msgLogger 		= LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger 	= LogManagerFactory.getTraceLogger(TRACE_NAME);

		// Set the message file name in the IMessageLogger
		msgLogger.setMessageFile(MSG_FILE);
	}
	
	public SRABackgroundFabricDiscovery(FabricManagerService fabricManagerService) {
		super();		
		this.fMS = fabricManagerService;
	}
	
	public static void setShutdown() {
	
		shutdown = true;
	}

	/**
	 * Removes duplicates by copying through a HashSet, so each element appears once but in no
	 * particular order. For example, [A, B, A] becomes a two-element list holding A and B in hash
	 * order. The list passed in is not modified.
	 */
	private ArrayList makeItUniqueList(ArrayList uniqueFabricList) {
		String methodName = "makeItUniqueList";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		Set fabricSet = new HashSet(uniqueFabricList);
		uniqueFabricList = new ArrayList(fabricSet);
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return uniqueFabricList;
	}

	/*
	 * This method gets all the fabric probe tmp data files from the temp directory
	 */
	String[] getSRAFabricProbeFileNames(String aDirectory) {

		// Accepts a name if either the input or the output file name prefix from
		// SRAFabricBackgroundProcessor appears anywhere in it, not only at the start.
		class SRAFabricProbeFilter implements FilenameFilter {

			public boolean accept(File dir, String s) {

				if (s.contains(SRAFabricBackgroundProcessor.sraFabricProbeInputFileNamePrefix) || 
				    s.contains(SRAFabricBackgroundProcessor.sraFabricProbeOutputFileNamePrefix)) {
					return true;
				} else { return false; }
				
			}
		}

		// File.list returns null when the path is not a directory or cannot be read, so callers
		// must handle a null result.
		return (new File(aDirectory)).list(new SRAFabricProbeFilter());

	}

	void cleanupSRAFabricProbeDataFiles() {

		// The temp directory is the tmp subfolder of the tsnm.baseDir system property; string
		// concatenation turns an unset property into the text null.
		String localFileDir = System.getProperty("tsnm.baseDir")
				+ File.separator + "tmp";

		// Get the fabric probe data files in the temp directory
		String[] sraProbeFiles = getSRAFabricProbeFileNames(localFileDir);

		// Now delete each one of them
		String fileName = null;
		boolean status = false;
		// The null check covers File.list returning null. A delete that fails or throws is
		// ignored, and the loop moves on to the next file.
		for (int i = 0; sraProbeFiles != null && i < sraProbeFiles.length; i++) {
			try {
				fileName = localFileDir + File.separator + sraProbeFiles[i];
				File fileProbe = new File(fileName);
				status = fileProbe.delete();
			} catch (Exception e) {
				//doing nothing
			}

		}

	}
	
	public void run() {
		String methodName = "run";
		boolean isDataServerRunning=false;
        String[] fabricList = null;
        
        if (traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    	}
        
		// Checked before the running flag is claimed, so a shut-down server neither starts a pass
		// nor holds the flag.
		if (shutdown) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"server been shutdown exiting thread");
			}
			return;
		}
		
		boolean skipDiscovery = false;
		
    	// The test and the set happen under one lock, so two threads entering run() together
    	// cannot both proceed.
    	synchronized (sraFabricDiscoveryLock) {
    		if (sraFabricDiscoveryThreadRunning) {
    			if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"SRA Discovery thread already running.");
				}
    			skipDiscovery = true;
    		} else {
    			if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"No SRA Discovery thread running, starting a new one.");
				}
    			sraFabricDiscoveryThreadRunning = true;
    			skipDiscovery= false;
    		}
		}
    	
    	if (!skipDiscovery) {
    		try {
    			// check data server status before running a probe
    			if (traceLogger.isLogging()) {
    				traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"checking data server status ");
    			}
    			// A pass needs a data server that answers. If it does not, every step below is
    			// skipped, but the running flag is still released in finally.
    			isDataServerRunning = checkDataServerStatus();
       
    			if (traceLogger.isLogging()) {
    				traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"isDataServerRunning is " + isDataServerRunning);
    			}
    			
    			if (!shutdown && isDataServerRunning) {
    				ArrayList fabricWWNList = null;
    				if (!shutdown) {
    					try {
    						// Clears probe input and output files left in the temp directory
    						// before new discovery starts. Any failure, even an Error, is
    						// swallowed so discovery still runs.
    						cleanupSRAFabricProbeDataFiles();
    					} catch (Exception e) {
    						//not doing anything
    					} catch (Throwable t) {
    						//not doing anything
    					}
    				}
    				String[] sraList= null;
    				if (!shutdown) {
    					sraList = FabricDbAccess.getSRAs();
    				}
    				if (sraList != null && traceLogger.isLogging()) {
    					traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"sraList.length " + sraList.length );		
    				}
    				else if(sraList == null && traceLogger.isLogging()) {
    					traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"sraList is null" );		
    				}
    				// SRAs are handled one at a time on this thread. invokeFabricDiscovery logs
    				// its own errors, so one failing SRA does not stop the rest; only shutdown
    				// ends the loop early.
    				if (!shutdown && sraList != null) {
    					for (int j = 0; j < sraList.length; j++){	
    						if (traceLogger.isLogging()) {
    							traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Invoking SRA fabric discovery for " + sraList[j]);
    						}
    						invokeFabricDiscovery(sraList[j]);
    						if (shutdown) {
    							break;
    						}
    					}
    				}		
    				if (!shutdown) {
    					if (sraList != null && traceLogger.isLogging()) {
    						traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"invoking FabricDbAccess.getFabricsWithProbeDefined() ");
    					}
    					// wait before looking up the fabrics that have a probe defined
    					try {
    						// A fixed 15000 ms pause separates the SRA discoveries from the lookup
    						// of fabrics with a probe defined. An interrupt only cuts the pause
    						// short.
    						Thread.sleep(15000);
    					} catch (Exception igonored) {
    						
    					}
    					fabricWWNList = FabricDbAccess.getFabricsWithProbeDefined();
    					// The list is copied into the String array that probeFabrics takes. A null
    					// list leaves fabricList null, and no probe is started.
    					if (fabricWWNList != null) {
    						fabricList = new String[fabricWWNList.size()];
    						fabricWWNList.toArray(fabricList);
    					}
    				}
    				if (fabricList == null && traceLogger.isLogging()) {
    					traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Fabrics discovered are not part of a probe definition ");
    				}
    				// An empty list still produces a zero-length array that reaches probeFabrics;
    				// only a null fabricList skips the probe.
    				if (!shutdown  && fabricList !=null) {
    					if (traceLogger.isLogging() ){
    						traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Invoking fabric probe for fabrics " + ParameterHelper.stringArrayToString(fabricList));
    					}
    					fMS.probeFabrics(fabricList);	
    				}
    			}
    		} catch (Exception e) {
    			try {
    				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
    						methodName, e);
    				if (traceLogger.isLogging()) {
    					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
    							methodName, e);
    				}
    			} catch (Exception igonore) {
    				// errors while logging are ignored
    			}
    			
    		} finally {
    			// Runs even after an exception, so the flag is always released and a later run()
    			// can start a new pass. notifyAll wakes any thread waiting on this lock.
    			synchronized (sraFabricDiscoveryLock) {
    				sraFabricDiscoveryThreadRunning = false;	
    				sraFabricDiscoveryLock.notifyAll();
    			}

    		}
    	}
			if (shutdown) {
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"server been shutdown exiting thread");
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
	}

	/* make a fabric discovery*/
	public static void invokeFabricDiscovery(String sraFQDN) {
		String methodName = "invokeFabricDiscovery";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
						"invokeFabricDiscovery");
		}
		try {
			FabricDiscovery sraFabricDiscovery = new FabricDiscovery();
			sraFabricDiscovery.invokeAndProcess(sraFQDN,true);
		} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
						className, "invokeFabricDiscovery", e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, "invokeFabricDiscovery", e);
				}
		} 

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					"invokeFabricDiscovery");
		}
	}
	
	/**
	 * Check if the  data server is running.
	 */

	public static boolean checkDataServerStatus() {
		// Returns true only when a request sent to the data server gets a non-null response. A
		// missing address, a port of zero or less, a failed connection or any exception leads to
		// false.
		String methodName="checkDataServerStatus()";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		}	
		
		Response response = null;
		DBConnection dbc = null;
		
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		
		try {
			dbc = (DBConnection)ds.getPooledConnection();
			Server.ServerCursor sc = null;
			Hashtable htWhere = new Hashtable();
			// Selects servers whose SERVER_TYPE column equals the string "0"; only the first row
			// returned is read.
			htWhere.put(Server.getColumnInfo("SERVER_TYPE"),  new Integer(0).toString());
			sc = Server.getCursor(dbc,htWhere,null);
			if (sc.next()) {
				Server svr = sc.getAttributes();
				dataServer = svr.getServerName();
				dataPort = svr.getPortNumber();
			}
			// When the query throws, the connection is closed in the catch block instead.
			if(dbc != null) {
				dbc.close();
				dbc = null;
			}
			
			// If no row was found on this call, the name and port from an earlier call are still
			// used because the fields are static.
			if (dataServer != null && dataPort > 0) {
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"data server name is " + dataServer + " port is " + dataPort);
				}
				
				Request request = new Request();
				// No payload is sent; the request carries only its type, subtype, flags and
				// service name.
				request.subType = 2;
				request.flags = Request.MUST_COMPLETE;
				request.requestData = null;

				request.typeCode = RequestCode.SERVER;
				request.serviceName = RequestCode.serviceNames[1];

				Socket socket = new Socket(dataServer, dataPort);

				SocketTransceiver t = new SocketTransceiver(socket,
						dataServer, 5);
			
				// Get the response from the server. The response can be a ping
				// reply or a data object
				response = t
				.transmitRequest(request, null);

				// Reached only when transmitRequest returns. If it throws, the catch below logs
				// the error and response stays null.
				t.close();

			}
		} catch (Exception e) {
			// Closes the pooled connection only if the failure came before the normal close. A
			// close error is ignored so that the original exception is still logged.
			try {
				if (dbc != null) {
					dbc.close();
					dbc = null;
				}
			} catch (Exception ignore) {
				// errors while closing are ignored
			}
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
					methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		}
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}	
		// Any returned Response counts as the server running; its contents are not checked.
		if (response != null) {
			return true;
		}
		else return false;
	}
}
