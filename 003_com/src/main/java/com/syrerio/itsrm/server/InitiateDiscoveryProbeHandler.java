/*
 * Handles a request by reading device-server host and port into a DeviceRequest, binding through
 * ServiceRegistry to that server's FabricManagerService, and asking it to run fabric discovery
 * probes. The request and transceiver are used only for tracing. A missing host or port, or any
 * failure, is at most traced, so the caller gets the same fixed response either way.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.fabric.api.ISRAFabricProcessing;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

public class InitiateDiscoveryProbeHandler 
  implements RequestHandler 
{
    private static final String className = InitiateDiscoveryProbeHandler.class.getName();

    public Response handle(Request request, Transceiver transceiver)
    {
      String methodName = "handle";
      // Built up front and never changed: code 0 with "done" is returned whether the probes ran,
      // were skipped or threw.
      Response response = new Response((short) 0, "done");
      
      if (TraceLogger.enableTrace)
        TraceLogger.entry(className, methodName, new String[] { "request", "transceiver" }, new Object[] { request, transceiver });
      try
      {
        // init device server communication details
        DeviceRequest dr = new DeviceRequest();
        // Fills dr in place; the check below reads its deviceServerHost and deviceServerPort
        // afterwards.
        DeviceRequestHndlr.initDeviceServerComm(dr);
        
        // A null host or a port of 0 counts as not configured, so no bind is attempted; for
        // example, a host with port 0 takes the else branch.
        if ((null != dr.deviceServerHost) && (0 != dr.deviceServerPort))
        {
          if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(3, className, methodName, 
              "Doing a bind to FabricManagerService in device server with hostname " + dr.deviceServerHost + 
              " , port: " + dr.deviceServerPort + "\n");
          
          // bind to the FabricManagerService on the device server
          ISRAFabricProcessing iSRA = (ISRAFabricProcessing)ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, 
            "FabricManagerService", ISRAFabricProcessing.class);
          
          if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, className, methodName, "Invoking performSRAFabricDiscoveriesProbes\n");
          
          iSRA.performSRAFabricDiscoveriesProbes();
        }
        else if (TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(3, className, methodName, 
            "Doing no bind to FabricManagerService since no valid hostname or port for device server found, hostname: " + 
            dr.deviceServerHost + " , port: " + dr.deviceServerPort + "\n");
        }
      }
      catch (Throwable t)
      {
        // Throwable is caught, so errors from binding or the remote call never reach the caller,
        // and with tracing off they leave no record.
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(className, methodName, t);
        }
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(className, methodName, null);
      return response;
    }
}
