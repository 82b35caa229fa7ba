package com.syrerio.itsrm.server;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.TStorm.common.NativeAgentFabricConfig;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.nativeagent.NativeAgentProperty;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPropertyManager;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * NativeAgentFabricFeatureHndlr - set the value of the "suppress SAN calls" 
 * flag (also known as the agent NO_FABRIC setting), for the selected
 * agents.
 *
 */
public class NativeAgentFabricFeatureHndlr implements RequestHandler
{
  public Response handle (Request request, Transceiver transceiver)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (this.getClass().getName(), "handle", 
                         new String [] {"request" , "transceiver"}, 
                         new Object [] {request , transceiver});
    
    // Assume success for now.
    Response response = Response.getResponse ((short) 0, null);

    // Check that the request carries the expected data type.
    if (!RequestChecker.isDesiredType (NativeAgentFabricConfig.class, request, 
                                       response)){
      // Failed the consistency checks.
      if (TraceLogger.enableTrace)
        TraceLogger.exit (this.getClass().getName(), "handle", response);
      return response;
    }
    
    // This cast is reached only after RequestChecker accepted the request data type.
    NativeAgentFabricConfig config = 
        (NativeAgentFabricConfig) request.requestData;
    Connection dbc = null;
    // Check whether the user selected "Disable SAN calls" or "Enable SAN calls".
    // If this value equals "true", the SAN calls are disabled.
    String noFabric = (config.isNoFabricFunctions() ? "true" : "false");
    try
    {
      dbc = Server.getConnection(); 
      // Create manager to perform persistent operations for NativeAgentProperty.
      NativeAgentPropertyManager propMgr = new NativeAgentPropertyManager (dbc);
      // For each agent selected by admin set value for "no_fabric_functions".
      boolean ret = propMgr.setProperty
        (NativeAgentProperty.NoSANCalls, config.getComputerIds(), noFabric);

      // If the property could not be stored, no fabric service call is made.
      if (!ret)
      {
        response.status = 12;
        response.errorMessage = MessageLog.getMessageNoID ("GUI8389E");
        MessageLog.logMessage ("GUI8389E");
      }
      else
      {
       //Call the fabric interface to invoke the scanner for SRA
          IFabricManagerService iFMS=null;
      	  
      	 DeviceRequest devReq = new DeviceRequest();
   	   	 DeviceRequestHndlr.initDeviceServerComm (devReq);
   	   	 
  	    iFMS  = (IFabricManagerService) ServiceRegistry.bind ( devReq.deviceServerHost,
  	    		                                   devReq.deviceServerPort ,
  	    		                                   "FabricManagerService",
                                                   IFabricManagerService.class );
  	    // A failed bind is skipped without an error status, so the response still reports success.
  	    if (iFMS != null)
  	    {
	       // Disabling SAN calls only notifies the fabric service for each computer; enabling
	       // scans each agent's IP.
	       if (config.isNoFabricFunctions())
            {
         	  for(int computerId : config.getComputerIds()) 
 	    	  {
 	    	    iFMS.performDisabledAgentProcessing(computerId);
 	    	  }
  	        }
	       else
	        {
	           	  for(int computerId : config.getComputerIds()) 
		    	  {
		    	    String ip = TComputer.getHostIP(computerId, dbc);
	   	    	    //Before invoking scanner we set the scanner to be active/enabled
	   	    	    markSRAScannersActive(ip);
	  	            // Now its enabled, invoke it

	   	    	    iFMS.invokeAndProcess(ip);
	   	            // Only fabrics already found through this IP are probed, so this lookup must
	   	            // follow invokeAndProcess.
	   	            ArrayList<String> fwwnList = FabricDbAccess.getFabricsDiscoveredBySRA(ip);
	   	            if(fwwnList != null && !fwwnList.isEmpty())
	   	            {
	   	            	// The list is copied into a String[] because probeFabricsForSRA takes an
	   	            	// array.
	   	            	iFMS.probeFabricsForSRA(ip, Arrays.copyOf( fwwnList.toArray(), fwwnList.toArray().length, String[].class ) );
	   	            }
		    	  }
	        }
  	    }
       response.responseData = noFabric;
     }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception (this.getClass().getName(), "handle", e);
      // Status 12 and GUI8389E are the same values the setProperty failure path sets.
      response.status = 12;
      response.errorMessage = MessageLog.getMessageNoID ("GUI8389E");
      MessageLog.logMessage ("GUI8389E");                           
    }
    finally
    {
      if (dbc != null)
      {
        // The connection is returned on every path, including after a SQLException.
        Server.returnConnection (dbc);
      }
    }
        
    if (TraceLogger.enableTrace)
      TraceLogger.exit (this.getClass().getName(), "handle", response);
    return response;
  }
 
  /** Mark the native agent based SAN scanners (SRAT and SRAZ) with the given IP
   *  address as active. 
   * @param ipAddress the IP address of the agent whose scanners are enabled
   */
  private void markSRAScannersActive (String ipAddress)
  {
    String methodName = "markSRAScannersActive";
    if (TraceLogger.enableTrace)
      TraceLogger.entry (this.getClass().getName(), methodName, new String[] {"ipAddress"}, 
                         new Object[] {ipAddress});
    DBConnection con = ServiceUtils.getConnection();
    PreparedStatement ps = null;
    String sqlStmt = 
      "update T_RES_SCANNER set ENABLED = 1 where SCANNER_ID = ?" +
      " or SCANNER_ID = ?";
    if (TraceLogger.enableTrace)
      TraceLogger.traceMessage(2, this.getClass().getName(), methodName, "Attempting to issue SQL: " + sqlStmt);
    try
    {
      // Autocommit is turned on so the update is committed without an explicit commit.
      con.setAutoCommit (true);
      ps = con.getConnection().prepareStatement (sqlStmt);
      ps.setString (1, "SRAT:" + ipAddress);
      ps.setString (2, "SRAZ" + ":" + ipAddress);
      ps.executeUpdate();
    }
    catch (Exception e)
    {
      // Failures are only traced and never reach the caller, so the scan still goes ahead.
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception (this.getClass().getName(), methodName, e);
        TraceLogger.traceMessage (1, this.getClass().getName(), methodName, "Could not set T_RES_SCANNER.ENABLED=1" + " for ip address " + ipAddress);
      }
    }
    finally
    {
      // ps is null if the connection call threw, and this catch swallows that
      // NullPointerException.
      try {ps.close();} catch(Exception ignore) {}
      try {con.close();} catch(Exception ignore) {}
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit (this.getClass().getName(), methodName);
  }

}
