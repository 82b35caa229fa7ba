/*
 * Reads a log from a device server for a request that arrives from the GUI. handle copies the
 * incoming request data into a DeviceRequest, passes it to the inherited handler and returns that
 * response unchanged. deviceAPI unwraps the log request, binds the job management service at the
 * device server's host and port, and fetches lines. On failure it still fills the response, with
 * message lines in place of log lines.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.GuiToAgentReq;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

public class ReadDeviceLogHndlr extends DeviceRequestHndlr
{
  public Response handle(Request request, Transceiver transceiver)
  {

    if ( TraceLogger.enableTrace )
      TraceLogger.entry(ReadDeviceLogHndlr.class.getName(),"handle", "request, transceiver");
    
    DeviceRequest dr = new DeviceRequest();
    dr.requestData = request.requestData;
    
    ReadLogResponse logResponse = new ReadLogResponse();
    Response drResponse = super.handle(dr,transceiver);
    Response traceResult = drResponse;
    
    if ( TraceLogger.enableTrace )
      TraceLogger.exit(ReadDeviceLogHndlr.class.getName(),"handle", traceResult);
    
    return traceResult;
  }

  public int deviceAPI(DeviceRequest request, Response response)
  {
    
    // These casts sit outside the try block, so request data of any other type throws here instead
    // of producing an error response.
    GuiToAgentReq g2ar = (GuiToAgentReq)request.requestData;
    
    ReadLogRequest rlr = (ReadLogRequest)g2ar.agentData;
    
    IJobMgmtService iService = (IJobMgmtService)
                               ServiceRegistry.bind(request.deviceServerHost,  
                               request.deviceServerPort, 
                               "FabricManagerService", 
                               IJobMgmtService.class);
    
    
    // Supplying a default position means the error branches below never store a null start or end
    // in the response.
    if ( rlr.position == null )
      rlr.position = new LogFilePos();
    
    ReadLogResponse logResponse = new ReadLogResponse();
    try
    {
      // Without search text the four-argument getLog is used; otherwise the overload that takes
      // the search string.
      if ( rlr.searchFor == null )
        logResponse = iService.getLog(rlr.name, rlr.direction, rlr.position, rlr.linesDesired);
      else
        logResponse = iService.getLog(rlr.name, rlr.direction, rlr.position, rlr.searchFor, rlr.linesDesired);

      response.responseData = logResponse;
    }
    catch (TPCRemoteException ex)
    {
      TPCMessage mMsg = ex.getTPCMessage();
      MessageLog.logException(mMsg.getMsgId(), ex, (Object[])(mMsg.getMsgInserts()));

      // Two lines: the remote service's own message, then the generic read-failure message naming
      // the log.
      String[] temp = new String[2];
      temp[0] = MessageLog.getMessageNoID(mMsg.getMsgId(),(Object[])(mMsg.getMsgInserts()));
      Object[] args = { rlr.name };
      temp[1] = "\n" + MessageLog.getMessageNoID("GEN0042E",args);
      logResponse.lineArray = temp;
      // Start and end both equal the requested position, so the reply spans no log lines.
      logResponse.start = rlr.position;
      logResponse.end = rlr.position;
      
      response.responseData = logResponse;
    }

    catch (Exception e)
    {
      MessageLog.logException("GEN0042E", e, rlr.name);
      String[] temp = new String[1];
      Object[] args = { rlr.name };
      temp[0] = MessageLog.getMessageNoID("GEN0042E",args);
      logResponse.lineArray = temp;
      logResponse.start = rlr.position;
      logResponse.end = rlr.position;

      response.responseData = logResponse;
    }
    // Returns 0 on success and on failure alike; errors reach the caller only through
    // responseData.
    return 0;
  }
  
}
