/*
 * Sends multipath commands to the agent on a given host: setting a policy on virtual paths,
 * setting path states, and walking the bus. Each public method flattens its arguments into a
 * string array and wraps it with buildAgentRequest. It then passes the request to
 * sendAgentRequest, which holds a lock named after the host for the duration of the transmit. A
 * null reply becomes an ERROR response carrying the host id, so callers always get a non-null
 * Response. walkTheBus sends the run numbers held in the fields, which stay -1 until the setters
 * are called.
 */
package com.syrerio.itsrm.TStorm.multipath;

import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;

public class MultipathService implements IMultipath
{
  private int runNumber;
  private int schedRunNumber;
  /**
   * 30 * 60 = 1800, passed unchanged as the socket timeout of every transmit.
   */
  private static final int TIMEOUT = 30 * 60;

  public MultipathService()
   {
    runNumber = -1;
    schedRunNumber = -1;
   }

  public Response setMultipathPolicy(int hostid, int policy, String[] vpaths)
   {
    String cname = "setMultipathPolicy()";
    Response response;
    if (TraceLogger.enableTrace)
     {
      TraceLogger.entry(this.getClass().getName(), cname, "hostId, policy, vpaths");
     }
    // One slot for the policy plus one per virtual path; for example, policy 2 with vpaths
    // {"a","b"} gives {"2","a","b"}.
    String[] args = new String[vpaths.length + 1];
    args[0] = "" + policy;
    for(int vp=0; vp<vpaths.length; ++vp)
     {
      args[vp+1] = vpaths[vp];
     }
    Request agentRequest = buildAgentRequest(args);
    response = sendAgentRequest(agentRequest,null,hostid,false,TIMEOUT);
    if (response == null)
     {
      // The agent returned no response, so the caller receives an error response instead.
      response = new Response(Response.ERROR, null);
      Server.setResponseError(response,"DBG0314E","" + hostid);
     }
    if (TraceLogger.enableTrace)
     {
      TraceLogger.exit(this.getClass().getName(), cname, "Response status = " +
      (response!=null?""+response.status:null));
     }
    return response;
   }

  public Response setPathState(int hostid, int state, String vpath, String[] paths)
   {
    String cname = "setPathState()";
    Response response;
    if (TraceLogger.enableTrace)
     {
      TraceLogger.entry(this.getClass().getName(), cname, "hostId, state, vpath, " +
      "paths");
     }
    // State and vpath take the first two slots, then the paths follow; three paths give a
    // five-element array.
    String[] args = new String[paths.length+2];
    args[0] = ""+state;
    args[1] = vpath;
    for(int p=0; p<paths.length; ++p)
     {
      args[p+2] = paths[p];
     }
    Request agentRequest = buildAgentRequest(args);
    response = sendAgentRequest(agentRequest,null,hostid,false,TIMEOUT);
    if (response == null)
     {
      response = new Response(Response.ERROR, null);
      Server.setResponseError(response,"DBG0314E","" + hostid);
     }
    if (TraceLogger.enableTrace)
     {
      TraceLogger.exit(this.getClass().getName(), cname, "Response status = " +
      (response!=null?""+response.status:null));
     }
    return response;
   }

  public Response walkTheBus(int hostid)
   {
    String cname = "walkTheBus()";
    Response response;
    if (TraceLogger.enableTrace)
     {
      TraceLogger.entry(this.getClass().getName(), cname, "");
     }
    // Three fixed slots: a constant leading value, then whatever the setters last stored for the
    // run numbers.
    String[] args = new String[3];
    args[0] = String.valueOf(5);
    args[1] = String.valueOf(runNumber);
    args[2] = String.valueOf(schedRunNumber);
    Request agentRequest = buildAgentRequest(args);
    response = sendAgentRequest(agentRequest,null,hostid, false, TIMEOUT);
    if (response == null)
     {
      response = new Response(Response.ERROR, null);
      Server.setResponseError(response,"DBG0314E","" + hostid);
     }
    if (TraceLogger.enableTrace)
     {
      TraceLogger.exit(this.getClass().getName(), cname, "Response status = " +
      (response!=null?""+response.status:null));
     }
    return response;
   }

  /**
   * All three operations share the same type, subtype, service and flags; only requestData differs
   * between them.
   */
  private Request buildAgentRequest(String[] argData)
   {
    Request agentRequest = new Request();
    agentRequest.typeCode    = RequestCode.AGENT;
    agentRequest.subType     = 22;
    agentRequest.serviceName = RequestCode.serviceNames[2];
    agentRequest.flags       = 0;
    agentRequest.requestData = argData;

    return agentRequest;
   }

  /**
   * Every caller here passes null for FNC_requestData and false for FNC_localLock.
   */
  private Response sendAgentRequest
    (Request   FNC_request,
     Object    FNC_requestData,
     int       FNC_hostID,
     boolean   FNC_localLock,
     int       FNC_socketTimeout)
   {
    Response response = null;
    try
     {
      // The lock key is "host:" plus the id, so host 42 locks "host:42".
      int lockMode = 1;
      LockManager.lock((short)0,
                       "PathPlanner",
                       "host:" + FNC_hostID,
                       (byte)lockMode,
                       true);

      response = Server.getAgentManager().transmitToAgent
                                     (FNC_request,
                                      FNC_requestData,
                                      FNC_hostID,
                                      FNC_localLock,
                                      FNC_socketTimeout);
     }
    finally
     {
      // Runs whether the transmit returns or throws, releasing the same host key that was locked.
      LockManager.unLock((short)0,
                       "PathPlanner",
                       "host:" + FNC_hostID);
     }
    return response;
   }
  /**
   * Both run numbers are read only by walkTheBus, so set them before calling it.
   */
  public void setRunNumber(int runNumber)
   {
    this.runNumber = runNumber;
   }
  public void setSchedRunNumber(int runNumber)
   {
    this.schedRunNumber = runNumber;
   }
}
