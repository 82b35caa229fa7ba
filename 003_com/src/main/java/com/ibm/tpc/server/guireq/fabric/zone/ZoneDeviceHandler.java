/*
 * Turns a zone-save request from the GUI into an asynchronous fabric job and returns that job's
 * ID. deviceAPI reads a HashMap of request parameters and acts only when the save-zone-definition
 * key is present. In that case it writes an audit record, binds the fabric internal service
 * through the service registry and passes the token, zone definition and flag to setZoneInfo.
 * Failures are caught, and the response status and message are set from the thrown object.
 */
package com.ibm.tpc.server.guireq.fabric.zone;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.fabric.zone.GuiZoneConstants;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;

import java.util.HashMap;

/**
 * This class handles zone requests sent from the GUI
 * by invoking the corresponding methods of the
 * FabricManagerService.
 */
public class ZoneDeviceHandler extends DeviceJobHndlr
{
  /** FabricManagerService object */  
  private IFabricManagerService fmService = null;
  /** user name */
  private String userName = null;
  
  /**
   * Processes the API request.
   *
   * @param request the request.
   * @param response the response.
   * @return the job ID, or GuiZoneConstants.INVALID_JOBID
   * if no job was started.
   * @throws ClassCastException if GSM <code>request</code>
   * doesn't contain a <code>HashMap</code> as the data.
   * @see com.ibm.tpc.gui.fabric.zone.GuiZoneConstants
   */
  public int deviceAPI(DeviceRequest request, Response response) 
  {
    if (TraceLogger.enableTrace)TraceLogger.entry(ZoneDeviceHandler.class.getName(), "deviceAPI", "request, response");

    // This cast sits outside the try, so a non-HashMap payload throws ClassCastException to the
    // caller instead of setting status 12.
    HashMap reqData = (HashMap)request.requestData;
    // The field is overwritten on every call, so it always holds the user of the most recent
    // request.
    userName = request.userName;
    response.status = 0;
    response.errorMessage = null;
    // Stays INVALID_JOBID unless the service returns a job ID, for example when the save key is
    // missing or the bind returns null.
    int jobID = GuiZoneConstants.INVALID_JOBID;
    try 
    {      
      // Any request without this key returns INVALID_JOBID with status 0 and no error message.
      if(reqData.containsKey(GuiZoneConstants.SAVE_ZONEDEF))//save zone definition
      {
        String sanWWN = (String) reqData.get(GuiZoneConstants.SAN_WWN);
        ZoneDefinition zDef = (ZoneDefinition) reqData.get(GuiZoneConstants.ZONE_DEFINITION);
        Token token = (Token)reqData.get(GuiZoneConstants.TOKEN);
        Integer flag = (Integer)reqData.get(GuiZoneConstants.FLAG);          

        // The audit text is built even when auditing is disabled; a null zDef fails here with an
        // exception that the catch block handles.
        StringBuffer auditMsgBuffer = 
          new StringBuffer(new StringBuffer().append("Username = ").append(userName).toString());
        auditMsgBuffer.append("\n Fabric Mgr: Create/Update Zone ");
        auditMsgBuffer.append("\n flag = ");
        auditMsgBuffer.append(flag);
        auditMsgBuffer.append("\n Zone Definition = ");
        auditMsgBuffer.append(zDef.toString());
        auditMsgBuffer.append("\n");

        if (TraceLogger.enableAudit) 
        {
          TraceLogger.auditMessage(ZoneDeviceHandler.class.getName(), "deviceAPI()", String.valueOf(auditMsgBuffer));
        }        

        DeviceRequest dr = new DeviceRequest();
        // Fills dr with the device server host and port that the bind below uses.
        DeviceRequestHndlr.initDeviceServerComm(dr);
        TPCAsyncResult result = null;      
        IFabricInternalService iAMS = (IFabricInternalService)ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService", IFabricInternalService.class);
        if(iAMS!= null)
        {
          result = iAMS.setZoneInfo(token, zDef, flag);
        }

        if(result != null)
        {
          // Rethrowing sends the service-side failure through the same catch path as local errors.
          if(result.getReturnException()!= null)
            throw result.getReturnException();
          // A job ID that is not numeric throws NumberFormatException, which sets status 12.
          jobID = Integer.parseInt(result.getJobId());
        }       
      }            

    }
    catch (Throwable t)
    {
      if (TraceLogger.enableTrace)TraceLogger.exception(ZoneDeviceHandler.class.getName(), "deviceAPI", t);
      response.status = 12;
      // A TPCRuntimeException already carries a user-facing message; any other Throwable is logged
      // with its stack and replaced by a generic keyed message.
      if (t instanceof TPCRuntimeException) {
        response.errorMessage = ((TPCRuntimeException)t).getLocalizedMessage();
      }
      else {
        MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085535L");
        ResponseLibrary.error(response, new GuiTranslatableMessage("SRV085400E", "SRV085535L"));
      }
    }
    
    if (TraceLogger.enableTrace)TraceLogger.exit(ZoneDeviceHandler.class.getName(), "deviceAPI", jobID);
    return jobID;
  }
}
