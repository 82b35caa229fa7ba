/*
 * Handles device action requests from the GUI by dispatching on the request's action id: 11
 * deletes storage subsystems, 32 releases a fabric, and 33 rolls back a fabric transaction.
 * deviceAPI binds the disk and fabric manager services into instance fields before dispatching, so
 * the private helpers rely on that call order. Failures set response status 12 and an error
 * message. Thrown errors are also logged with a cause key chosen by action id. deviceAPI always
 * returns 0; the outcome travels only in the response.
 */
package com.ibm.tpc.server.guireq.disk;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.rollup.RUProcessingInfoSS;
import com.syrerio.itsrm.TStorm.repository.TSubsystemAutoUpdate;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.HashMap;

public class DiskDeviceActionHandler extends DeviceRequestHndlr
{
  
  private IDiskManagerService dmService = null;
  private IFabricManagerService fmService = null;

  private static boolean TRACE = TraceLogger.enableTrace;
  private static final String className = DiskDeviceActionHandler.class.getName(); 
  
  /**
   * Maps an action id, as a string, to the cause message key used when an action throws; an
   * unlisted id gives a null key.
   */
  private static HashMap errorMsgMap = new HashMap();
  static {
    errorMsgMap.put(Integer.toString(11), "SRV085458L");  
    errorMsgMap.put(Integer.toString(32), "SRV085459L");
    errorMsgMap.put(Integer.toString(33), "SRV085460L");
  }
  

  public int deviceAPI(DeviceRequest request, Response response)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(className, "deviceAPI", "request, response");
    
     GUIRequestData reqData = (GUIRequestData)request.requestData;
    
    try {
      
      // Must run before the binds below, which use the request's device server host and port.
      initDeviceServerComm(request);
      
      dmService = (IDiskManagerService)ServiceRegistry.bind(request.deviceServerHost, request.deviceServerPort,
    		  	"DiskManagerService", IDiskManagerService.class);
      fmService = (IFabricManagerService)ServiceRegistry.bind(request.deviceServerHost, request.deviceServerPort,
          		"FabricManagerService", IFabricManagerService.class);
      
      TPCResult[] result = null;
      if (reqData.getActionId() == 11) {
    	  result = deleteStorageSubsystems(reqData, response);
    	  // Only the first result is inspected; a nonzero rc marks the response failed with that
    	  // result's message.
    	  if (result != null && result[0] != null) {
    		  String msg = result[0].getMessage();
    		  if (result[0].getRc() != 0) {
    			  response.status = 12;
    			  response.errorMessage = msg;
    		  }
    	  
	    	  // A message containing HWN021652E overrides the failure: status goes back to 0 and
	    	  // the text becomes that key's localized message with no inserts, even when rc was
	    	  // nonzero.
	    	  if (msg != null) {
	    		  String[] inserts = new String[0]; 
	    		  if (msg.indexOf("HWN021652E") != -1) { // if this in the msg
		    		  response.status = 0;
		    		  response.errorMessage = new TPCMessage("HWN021652E", inserts).getLocalizedMessage();
	    		  }
	    	  }
    	  }
      }else if(reqData.getActionId() == 32){
    	 // A nonzero return sets status 12 but leaves errorMessage unset; action ids other than
    	 // 11, 32 and 33 leave the response untouched.
    	 if (releaseFabric(reqData, response) != 0)
    		 response.status = 12;
      } else if(reqData.getActionId() == 33) {
    	 if (rollbackFabricTransaction(reqData, response) != 0)
    		 response.status = 12;
      }
    }
    catch (Throwable t) {

      if (TraceLogger.enableTrace)
        TraceLogger.exception(className, "deviceAPI", t);

      response.status = 12;
      // A TPCRuntimeException already carries localized text; any other throwable has its message,
      // when present, passed as the only insert of HWN021503E.
      if (t instanceof TPCRuntimeException)
        response.errorMessage = ((TPCRuntimeException)t).getLocalizedMessage();
      else {
        String inserts[] = new String[]{};
        String msg = t.getMessage();
        if (msg != null) {
          inserts = new String[] {msg};
        }
        response.errorMessage = new TPCMessage("HWN021503E",inserts).getLocalizedMessage();
      }

      // For example, action 32 looks up "32" and logs SRV085459L as the cause; the same key goes
      // back to the GUI in responseData.
      String causeID = (String)errorMsgMap.get(Integer.toString(reqData.getActionId()));
      MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, causeID);
      response.responseData = new GuiTranslatableMessage("SRV085400E", causeID);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(className, "deviceAPI", 0);

    return 0;
  }
  

  private TPCResult[] deleteStorageSubsystems(GUIRequestData reqData, Response response)
    throws Exception
  {
	String methodName = "deleteStorageSubsystems";  
    StringBuffer result = new StringBuffer();
    
    // Exceptions here, such as a missing parameter making length fail, propagate to deviceAPI's
    // catch.
    String[] subsystemIds = (String[])reqData.getParameter("subsystem.ids");
    
    String msg = "Device Information Removed: Entity removal initiated for " + 
    		subsystemIds.length + " subsystems through user selection. Deleting " + 
    		subsystemIds.length + " required missing obects...";
    TraceLogger.traceMessage(1, className, methodName, msg);
    TraceLogger.auditMessage(className, methodName, msg);
    
    // delete group members before deleting subsystem
    TSubsystemAutoUpdate deleteS = new TSubsystemAutoUpdate();
    // Group members are removed before the service delete; the pooled connection is returned in
    // the finally even if a delete throws partway through the ids.
    java.sql.Connection dbc = com.syrerio.itsrm.server.Server.getConnection();
    try {
      for (int i = 0; i < subsystemIds.length; i++){
    	// delete all group members that point to this subsystem.
    	deleteS.deleteGroupMembers(subsystemIds[i], dbc);
      }
    } finally {
      com.syrerio.itsrm.server.Server.returnConnection(dbc);
    }

    TPCResult[] rc = dmService.deleteStorageSubsystems(subsystemIds);
    // Only the first result's rc gates follow-up work; on success every id is marked missing for
    // rollup processing and audited.
    if (rc[0].getRc() == 0) {
        for (int i = 0; i < subsystemIds.length; i++){
        	RUProcessingInfoSS.markSubSystemMissing(subsystemIds[i]);

        	msg = "Device Information Removed: removing data for subsystems: " + subsystemIds[i].toString() ;
    		TraceLogger.traceMessage(1, className, methodName, msg);
        	TraceLogger.auditMessage(className, methodName, msg);
        }
        


    	msg = "Device Information Removed: removed with success";
		TraceLogger.traceMessage(1, className, methodName, msg);
    	TraceLogger.auditMessage(className, methodName, msg);
    }

    return rc;
  }
  
  private int releaseFabric(GUIRequestData reqData, Response response) throws Exception{
	  String fabricId;
	  
	  fabricId = (String)reqData.getParameter("fabric.id");
	  TraceLogger.traceMessage(1, FabricActionHandler.class.getName(),
			  "releaseFabric","fabricId: "+fabricId);
	  // The service's return code is passed straight back; deviceAPI treats any nonzero value as
	  // failure.
	  return fmService.release(fabricId);
  }
  
  private int rollbackFabricTransaction(GUIRequestData reqData, Response response)throws Exception{
	  String fabricId;

	  fabricId = (String)reqData.getParameter("fabric.id");
	  TraceLogger.traceMessage(1, FabricActionHandler.class.getName(),
			  "rollbackFabricTransaction","fabricId: "+fabricId);
	  // As with release, a nonzero code from the rollback makes deviceAPI set status 12.
	  return fmService.rollbackTransaction(fabricId);
  }
}
