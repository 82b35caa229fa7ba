/*
 * Exposes RM server management as one service object. Registration calls (add, modify, delete,
 * connection test) go to a shared RMRegistryService, and report queries go to a shared
 * RMReportingService. Job status, wait, cancel and external-process marks go to ServiceUtils. Log
 * reads pass through to LogFileHandler, with entry and exit tracing on a class-wide trace logger
 * created in the static block. The lifecycle methods change run status on cStatus, while save,
 * restore and remove report false.
 */
package com.ibm.tpc.rm;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.LogFileHandler;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.rm.api.IRMManagerService;
import com.ibm.tpc.rm.api.RMConnectionStatus;
import com.ibm.tpc.rm.api.RMServerRegInfo;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.CliDispatcher;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

public class RMManagerService implements IRMManagerService, IService, ICliDispatcher
{
  /**
   * Created in the constructor with two fixed codes and returned as is by getStatus, so callers
   * see each run-status change that startup and shutdown make.
   */
  public Status cStatus;
  /**
   * Static, yet assigned in every constructor call: the registry methods of all instances use
   * whichever helper the latest construction created.
   */
  static RMRegistryService cRegOps;
  /**
   * Shared the same way as cRegOps; every reporting query goes through it.
   */
  static RMReportingService cRepOps;
  private static final String RM_VERSION_CONSTANT = "${version}";
  protected static String className = RMManagerService.class.getName();
  protected static ILogger msgLogger = null;
  protected static ILogger traceLogger = null;
  HashSet cRMScanners;
  HashSet cRMParsers;
  
 /**
  * Runs once when the class loads, before any constructor, so the static trace logger that getLog
  * checks is ready for every instance.
  */
 static
 {
   //obtain the message and trace logger
   msgLogger = LogManagerFactory.getMessageLogger("san.RMManagerMsgLogger");
   traceLogger = LogManagerFactory.getTraceLogger("san.RMManagerTraceLogger");
   msgLogger.setMessageFile("com.ibm.tpc.tsm.api.resources.RMManagerMsgs");
 }
   
  /**
   * Sets up the status object and replaces both static helpers; the scanner and parser sets are
   * left null.
   */
  public RMManagerService()
  {
    cStatus = new Status(5,6);
    cRMScanners=null;
    cRMParsers=null;
    cRegOps = new RMRegistryService();
    cRepOps = new RMReportingService();
  }
  
  /**
   * Returns the version token exactly as written in the source; no substitution happens in this
   * method.
   */
  public String getVersion()
  {
        String tmp="${version}";
        return(tmp);
  }
  
  /**
   * Same text as IRMManagerService.SERVICE_NAME but written as its own literal, so a rename must
   * change both.
   */
  public String getName() {return("RMManagerService");}
  
  public boolean saveState() {return(false);}
  
  public boolean restore() {return(false);}
  
  public boolean remove() {return(false); }
  
  /**
   * Sets run status 9; if that throws, prints the trace and calls shutdown. Either way it then
   * sets status 8 and returns true.
   */
  public boolean startup()
  {
    String myProc="startup";
    try
    {
      cStatus.setRunStatus(9);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      shutdown();
    }
    cStatus.setRunStatus(8);
    return(true);
  }
  
  /**
   * Sets status 11 and then 10, in that order, and returns true; startup also calls it from its
   * catch block.
   */
  public boolean shutdown() 
  {
    cStatus.setRunStatus(11);
    cStatus.setRunStatus(10);
    return(true);
  }
  
  public String getDescription() {return("Performs discovery and data collection for RM resources"); }
  
  public Status getStatus() {return( cStatus ); } 
  
  public String getStats() {return("OK (I think)"); }
  
  /**
   * Loads the bundle for the given locale with standard ResourceBundle fallback; a missing bundle
   * or key throws MissingResourceException to the caller.
   */
  public String getLocalizedName(Locale pLocal) 
  { 
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",
                                                   pLocal);
    return(rb.getString("RMManagerService_Name"));
  }
  
  /**
   * Same lookup as getLocalizedName, using the description key.
   */
  public String getLocalizedDescription(Locale pLocal) 
  {
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",
                                                   pLocal);
    return(rb.getString("RMManagerService_Description")); 
  }
 
  public Hashtable[] getRoleAndLicenseMaps()
  {
      return(null);
  }
  
  /**
   * Hands this service, the method name and the argument strings to CliDispatcher and returns its
   * string result unchanged.
   */
  public String dispatch(String pMethod, String[] pArgs)
  {
     return(CliDispatcher.dispatch(this, pMethod, pArgs));
  }

  /*
   * Adds one or more RMServers to the TPC repository.
   */
  public TPCResult addRMServers(RMServerRegInfo[] pServers) throws TPCServerException, TPCRemoteException
  {
  	// Each registry method passes its array unchanged to the shared helper and returns that
  	// helper's result or exception.
  	return cRegOps.addRMServers(pServers);
  }

  /*
   * Modifies one or more RMServers in the TPC repository.
   */
  public TPCResult modifyRMServers(RMServerRegInfo[] pServers) throws TPCServerException, TPCRemoteException
  {
   return cRegOps.modifyRMServers(pServers);
  }

  /*
   * Deletes one or more servers from the list of RMServers in the TPC repository.
   */
  public TPCResult deleteRMServers(String[] pServerIDs) throws TPCServerException, TPCRemoteException
  {
   return cRegOps.deleteRMServers(pServerIDs);
  }

  /*
   * Tests the connection to the given servers.
   */
  public RMConnectionStatus[] testRMServerConnection(RMServerRegInfo[] pServers) throws TPCServerException, TPCRemoteException
  {
   return cRegOps.testRMServerConnection(pServers);
  }
  
        // Reporting Service
  public String[] getRMServers() throws TPCServerException, TPCRemoteException
  {
   // Both getRMServers forms and the queries below forward their arguments as given to the shared
   // reporting helper.
   return cRepOps.getRMServers();
  }
        
  /*
   * Returns the IDs of the RM servers matching the filter criteria
   * specified in pAttributes.
   */
  
  public String[] getRMServers(HashMap pAttributes) throws TPCServerException, TPCRemoteException,
  InvalidParameterException, MissingParameterException
  {
  	return cRepOps.getRMServers(pAttributes);
  }
        
        
  public HashMap[] getRMServerDetailedAttributes() throws TPCServerException, TPCRemoteException,
  InvalidParameterException, MissingParameterException
  {
    return cRepOps.getRMServerDetailedAttributes();
  }
        
  /*
   * Returns a list of attributes/values for the specified RM servers.
   */
  
  public HashMap[] getRMServerAttributes(String[] pServerIDs, 
      String[] pAttributes) throws TPCServerException, TPCRemoteException, 
      InvalidParameterException, MissingParameterException
  {
      return cRepOps.getRMServerAttributes(pServerIDs, pAttributes);
  }
        
  /*
   * Returns the ids of the entities of the specified type that are present in
   * the specified servers that match the filter as specified in pAttributes
   *
   */
  
  public String[] getEntities(int pEntityType, String[] pServerIDs, HashMap pAttributes)
      throws TPCServerException,TPCRemoteException,
             InvalidParameterException,MissingParameterException
  {
      // The entity type int is not checked here; it reaches the reporting helper as passed.
      return cRepOps.getEntities(pEntityType, pServerIDs, pAttributes);
  }

  /*
   * Obtains a list of attributes/values for the entities of the specified type
   * whose ids are passed in as pEntityIDs.
   */

  public HashMap[] getEntityAttributes(int pEntityType, 
                  String[] pEntityIDs, String[] pAttributes)
            throws TPCServerException, TPCRemoteException,
            InvalidParameterException, MissingParameterException
  {
      return cRepOps.getEntityAttributes(pEntityType, pEntityIDs, pAttributes);
  }

  public TPCAsyncResult getJobStatus(String pJobId) throws TPCRemoteException
  {
    // The job methods forward the id string to ServiceUtils; this class keeps no job state of its
    // own.
    return ServiceUtils.getJobStatus(pJobId);
  }
        
  public TPCAsyncResult waitForJobToComplete(String pJobId) throws TPCRemoteException
  {
    return ServiceUtils.waitForJobToComplete(pJobId);
  }

  public void cancelJob(String pJobId) throws TPCRemoteException
  {
    ServiceUtils.cancelJob(pJobId);
  }

  /**
   * File-name form: there is no catch, so anything LogFileHandler throws skips the exit trace and
   * reaches the caller.
   */
  public ReadLogResponse getLog(String pName, byte pDirection, LogFilePos position, 
  															int pLinesDesired) throws TPCRemoteException
  {
    String myProc = "getLog";
    if(traceLogger.isLogging()){
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, myProc);
    }
    ReadLogResponse rlr = new ReadLogResponse();

    rlr = LogFileHandler.getLog(pName,pDirection,position,pLinesDesired);
    
    if(traceLogger.isLogging()){
      traceLogger.exit(IRecordType.TYPE_EXIT, className, myProc);
    }
    return (rlr);
  }

  /**
   * Same as the form above, with a search string passed through to the handler.
   */
  public ReadLogResponse getLog(String pName, byte pDirection, LogFilePos position,
                                String pSearch,int pLinesDesired) throws TPCRemoteException
  {
    String myProc = "getLog";
    if(traceLogger.isLogging()){
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, myProc);
    }
    ReadLogResponse rlr = new ReadLogResponse();

    rlr = LogFileHandler.getLog(pName,pDirection,position,pSearch,pLinesDesired);
    
    if(traceLogger.isLogging()){
      traceLogger.exit(IRecordType.TYPE_EXIT, className, myProc);
    }
    return (rlr);
  }

  /**
   * Agent form: any Exception from the handler is traced and turned into a null return, and the
   * exit trace is written in both cases, so callers must test for null.
   */
  public ReadLogResponse getLog(int pAgentID, String pName, byte pDirection, LogFilePos position, 
                                                              int pLinesDesired) throws TPCRemoteException
  {
  	String myProc = "getLog";
    if(traceLogger.isLogging()){
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, myProc);
    }
    ReadLogResponse rlr = new ReadLogResponse();

    try {
    	
      rlr = LogFileHandler.getLog(pAgentID,pName,pDirection,position,pLinesDesired);
    }
    catch (Exception pEx) {
    	if(traceLogger.isLogging()){
        traceLogger.exception(IRecordType.TYPE_ENTRY, className, myProc, pEx);
      }
    	rlr = null;
    }
    if(traceLogger.isLogging()){
      traceLogger.exit(IRecordType.TYPE_EXIT, className, myProc);
    }
    return (rlr);
  }

  /**
   * Same null-on-exception handling as the agent form above, with a search string added.
   */
  public ReadLogResponse getLog(int pAgentID, String pName, byte pDirection, LogFilePos position,
                                String pSearch,int pLinesDesired) throws TPCRemoteException
  {
    String myProc = "getLog";
    if(traceLogger.isLogging()){
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, myProc);
    }
    ReadLogResponse rlr = new ReadLogResponse();
    try {
      rlr = LogFileHandler.getLog(pAgentID,pName,pDirection,position,pSearch,pLinesDesired);
    }
    catch (Exception pEx) {
    	if(traceLogger.isLogging()){
        traceLogger.exception(IRecordType.TYPE_ENTRY, className, myProc, pEx);
      }
    	rlr = null;
    }
    if(traceLogger.isLogging()){
      traceLogger.exit(IRecordType.TYPE_EXIT, className, myProc);
    }
    return (rlr);
  }

  public TPCVersion getAPIVersion()
	   throws TPCRemoteException
  {
  	// Builds a new TPCVersion on each call; its contents come from that class's no-argument
  	// constructor.
  	return (new TPCVersion());
  }
  	
  public String[] takeover(RMServerRegInfo pStandbyServer)
         throws TPCServerException, TPCRemoteException
  {
    return null;
  }

  public String[] setThisServerAsStandby(RMServerRegInfo pServer)
         throws TPCServerException, TPCRemoteException
  {
    return null;
  }

  public String[] removeStandby(RMServerRegInfo pServer)
         throws TPCServerException, TPCRemoteException
  {
    return null;
  }

  public String[] defineStandby(RMServerRegInfo pServer)
         throws TPCServerException, TPCRemoteException
  {
    return null;
  }

  public String[] reconnect(RMServerRegInfo pServer)
         throws TPCServerException, TPCRemoteException
  {
    return null;
  }

  public String[] swapServerRoles(RMServerRegInfo pActiveServer, RMServerRegInfo pStandbyServer)
         throws TPCServerException, TPCRemoteException
  {
    return null;
  }

  public String[] setAutomaticFailover(RMServerRegInfo pActiveServer, boolean pAutoFailover)
         throws TPCServerException, TPCRemoteException
  {
    return null;
  }


	/**
	 * Simply calls ServiceUtils.markActionForExternalProcess, as the other services do.
	 */
	public boolean markActionForExternalProcess(int scheduleID, short actionType) {
		return ServiceUtils.markActionForExternalProcess(scheduleID, actionType);
	}
}
