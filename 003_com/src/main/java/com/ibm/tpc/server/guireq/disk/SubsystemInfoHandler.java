/*
 * Answers disk-related GUI requests by reading an integer action id from the request data and
 * forwarding the call to one private helper per id. Each helper reads the "subsystem.id" parameter
 * (one also reads "subsystem.attrs"), calls the shared GUIEntityFactory and stores the result as
 * the response payload. handle assigns the entityFactory field before dispatching, so the helpers
 * depend on being reached through it. A Throwable from a helper becomes a failed response with a
 * localized error text, a logged stack trace and a translatable message whose insert comes from a
 * static table keyed by action id.
 */
package com.ibm.tpc.server.guireq.disk;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.disk.common.model.GUIEntityFactory;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.Hashtable;

public class SubsystemInfoHandler
  implements com.syrerio.itsrm.server.RequestHandler, com.syrerio.itsrm.server.ThrowAway
{

  /**
   * Assigned from GUIEntityFactory.getInstance() at the start of every handle call and read by
   * each helper; it stays null until handle has run at least once.
   */
  GUIEntityFactory entityFactory = null;
  /**
   * Maps the decimal string of each dispatched action id to the cause id used as the keyed insert
   * when that action fails; filled once in the static block.
   */
  private static HashMap errorMsgMap;

  public SubsystemInfoHandler()
  {
  }

  /**
   * Returns status 0 with the helper's payload on success, or status 12 with errorMessage and a
   * GuiTranslatableMessage payload on failure. An action id that matches no branch, for example
   * 11, leaves the initial status-0 response with a null payload.
   */
  public Response handle(Request request, Transceiver transceiver)
  {
    if(com.syrerio.itsrm.logging.TraceLogger.enableTrace)
      com.syrerio.itsrm.logging.TraceLogger.entry(SubsystemInfoHandler.class.getName(), "handle", "request, transceiver");
    // This cast is outside the try block, so request data of another type propagates a
    // ClassCastException instead of producing a status-12 response.
    GUIRequestData reqData = (GUIRequestData)request.requestData;
    // Starts as a success response with no data; helpers only fill responseData and never touch
    // status.
    Response response = Response.getResponse((short)0, null);
    // Must happen before dispatch because every helper calls through entityFactory.
    entityFactory = GUIEntityFactory.getInstance();
    try
    {
      // The ids are tested in turn, so at most one helper runs per request.
      if(reqData.getActionId() == 0)
        getAllStorageSubsystems(reqData, response);
      else
      if(reqData.getActionId() == 1)
        getSubsystemPorts(reqData, response);
      else
      if(reqData.getActionId() == 2)
        getHostPortsBySubsystem(reqData, response);
      else
      if(reqData.getActionId() == 3)
        getStoragePoolsBySubsytstem(reqData, response);
      else
      if(reqData.getActionId() == 4)
        getIOGroupsBySVC(reqData, response);
      else
      if(reqData.getActionId() == 5)
        getMDiskGroupsBySVC(reqData, response);
      else
      if(reqData.getActionId() == 6)
        getUnmanagedMDisksBySVC(reqData, response);
      else
      if(reqData.getActionId() == 7)
        getSupportedRaidLevels(reqData, response);
      else
      if(reqData.getActionId() == 8)
        getMaxVolumes(reqData, response);
      else
      if(reqData.getActionId() == 9)
        getAssignedHostPortsBySubsystem(reqData, response);
      else
      if(reqData.getActionId() == 10)
        setStorageSubsystemAttributes(reqData, response);
      else
      if(reqData.getActionId() == 12)
        getStorageSubsystemCapabilities(reqData, response);
    }
    catch(Throwable t)
    {
      if(com.syrerio.itsrm.logging.TraceLogger.enableTrace)
        com.syrerio.itsrm.logging.TraceLogger.exception(SubsystemInfoHandler.class.getName(), "handle", t);
      // Marks the response as failed; the Throwable is handled here and not rethrown to the
      // caller.
      response.status = 12;
      if(t instanceof TPCRuntimeException)
      {
        // A TPCRuntimeException already carries its own localized text, which is used unchanged.
        response.errorMessage = ((TPCRuntimeException)t).getLocalizedMessage();
      } else
      {
        // Other throwables are reported through HWN021503E, with the exception's message as the
        // sole insert, or no inserts when that message is null; a message "timeout" gives args
        // {"timeout"}.
        String args[] = new String[0];
        String tmpMsg = t.getMessage();
        if(tmpMsg != null)
          args = (new String[] {
            tmpMsg
          });
        response.errorMessage = (new TPCMessage("HWN021503E", args)).getLocalizedMessage();
      }
      // Looks up the cause by the string form of the action id, e.g. action 3 gives key "3"; every
      // id that reaches a helper has an entry.
      String causeID = (String)errorMsgMap.get(Integer.toString(reqData.getActionId()));
      MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, causeID);
      // Replaces whatever responseData held, so a failed request carries the translatable message
      // rather than factory data.
      response.responseData = new GuiTranslatableMessage("SRV085400E", causeID);
    }
    if(com.syrerio.itsrm.logging.TraceLogger.enableTrace)
      com.syrerio.itsrm.logging.TraceLogger.exit(SubsystemInfoHandler.class.getName(), "handle", response);
    return response;
  }

  /**
   * Action 0; the one helper that reads no parameter from the request.
   */
  private void getAllStorageSubsystems(GUIRequestData reqData, Response response)
    throws Exception
  {
    response.responseData = entityFactory.getAllStorageSubsystems();
  }

  private void getSubsystemPorts(GUIRequestData reqData, Response response)
    throws Exception
  {
    // The cast to String throws a ClassCastException, caught in handle, if the parameter holds
    // another type.
    String subsystemId = (String)reqData.getParameter("subsystem.id");
    // Trace at level 1 records which subsystem the request targeted; the same pattern repeats in
    // every per-subsystem helper.
    com.syrerio.itsrm.logging.TraceLogger.traceMessage(1, SubsystemInfoHandler.class.getName(), "getSubsystemPorts", "subsystemId: " + subsystemId);
    response.responseData = entityFactory.getSubsystemPorts(subsystemId);
  }

  private void getHostPortsBySubsystem(GUIRequestData reqData, Response response)
    throws Exception
  {
    String subsystemId = (String)reqData.getParameter("subsystem.id");
    com.syrerio.itsrm.logging.TraceLogger.traceMessage(1, SubsystemInfoHandler.class.getName(), "getHostPortsBySubsystem", "subsystemId: " + subsystemId);
    response.responseData = entityFactory.getHostPortsBySubsystem(subsystemId);
  }

  private void getStoragePoolsBySubsytstem(GUIRequestData reqData, Response response)
    throws Exception
  {
    String subsystemId = (String)reqData.getParameter("subsystem.id");
    com.syrerio.itsrm.logging.TraceLogger.traceMessage(1, SubsystemInfoHandler.class.getName(), "getStoragePoolsBySubsytstem", "subsystemId: " + subsystemId);
    response.responseData = entityFactory.getStoragePoolsBySubsytstem(subsystemId);
  }

  private void getIOGroupsBySVC(GUIRequestData reqData, Response response)
    throws Exception
  {
    String subsystemId = (String)reqData.getParameter("subsystem.id");
    com.syrerio.itsrm.logging.TraceLogger.traceMessage(1, SubsystemInfoHandler.class.getName(), "getIOGroupsBySVC", "subsystemId: " + subsystemId);
    response.responseData = entityFactory.getIOGroupsBySVC(subsystemId);
  }

  private void getMDiskGroupsBySVC(GUIRequestData reqData, Response response)
    throws Exception
  {
    String subsystemId = (String)reqData.getParameter("subsystem.id");
    com.syrerio.itsrm.logging.TraceLogger.traceMessage(1, SubsystemInfoHandler.class.getName(), "getMDiskGroupsBySVC", "subsystemId: " + subsystemId);
    response.responseData = entityFactory.getMDiskGroupsBySVC(subsystemId);
  }

  private void getUnmanagedMDisksBySVC(GUIRequestData reqData, Response response)
    throws Exception
  {
    String subsystemId = (String)reqData.getParameter("subsystem.id");
    com.syrerio.itsrm.logging.TraceLogger.traceMessage(1, SubsystemInfoHandler.class.getName(), "getUnmanagedMDisksBySVC", "subsystemId: " + subsystemId);
    response.responseData = entityFactory.getUnmanagedMDisksBySVC(subsystemId);
  }

  private void getSupportedRaidLevels(GUIRequestData reqData, Response response)
    throws Exception
  {
    String subsystemId = (String)reqData.getParameter("subsystem.id");
    com.syrerio.itsrm.logging.TraceLogger.traceMessage(1, SubsystemInfoHandler.class.getName(), "getSupportedRaidLevels", "subsystemId: " + subsystemId);
    response.responseData = entityFactory.getSupportedRaidLevels(subsystemId);
  }

  private void getMaxVolumes(GUIRequestData reqData, Response response)
    throws Exception
  {
    String subsystemId = (String)reqData.getParameter("subsystem.id");
    com.syrerio.itsrm.logging.TraceLogger.traceMessage(1, SubsystemInfoHandler.class.getName(), "getMaxVolumes", "subsystemId: " + subsystemId);
    // The factory result is wrapped in a Long object so it can serve as the payload.
    response.responseData = new Long(entityFactory.getMaxVolumes(subsystemId));
  }

  private void getAssignedHostPortsBySubsystem(GUIRequestData reqData, Response response)
    throws Exception
  {
    String subsystemId = (String)reqData.getParameter("subsystem.id");
    com.syrerio.itsrm.logging.TraceLogger.traceMessage(1, SubsystemInfoHandler.class.getName(), "getAssignedHostPortsBySubsystem", "subsystemId: " + subsystemId);
    response.responseData = entityFactory.getAssignedHostPortsBySubsystem(subsystemId);
  }

  private void setStorageSubsystemAttributes(GUIRequestData reqData, Response response)
    throws Exception
  {
    String subsystemId = (String)reqData.getParameter("subsystem.id");
    com.syrerio.itsrm.logging.TraceLogger.traceMessage(1, SubsystemInfoHandler.class.getName(), "setStorageSubsystemAttributes", "subsystemId: " + subsystemId);
    // Attribute table sent under "subsystem.attrs", handed to the factory without inspection; a
    // value of another type fails this cast and is reported through handle.
    Hashtable attributes = (Hashtable)reqData.getParameter("subsystem.attrs");
    // The factory's result is wrapped in an Integer to serve as the payload.
    response.responseData = new Integer(entityFactory.setStorageSubsystemAttributes(subsystemId, attributes));
  }

  private void getStorageSubsystemCapabilities(GUIRequestData reqData, Response response)
    throws Exception
  {
    String subsystemId = (String)reqData.getParameter("subsystem.id");
    com.syrerio.itsrm.logging.TraceLogger.traceMessage(1, SubsystemInfoHandler.class.getName(), "getStorageSubsystemCapabilities", "subsystemId: " + subsystemId);
    // Action 12 is served by the factory's getCapabilities method.
    response.responseData = entityFactory.getCapabilities(subsystemId);
  }

  /**
   * Runs once at class load, before any handle call can consult errorMsgMap; there is no key for
   * 11, just as handle has no branch for action 11.
   */
  static 
  {
    errorMsgMap = new HashMap();
    errorMsgMap.put(Integer.toString(0), "SRV085468L");
    errorMsgMap.put(Integer.toString(1), "SRV085469L");
    errorMsgMap.put(Integer.toString(2), "SRV085470L");
    errorMsgMap.put(Integer.toString(3), "SRV085471L");
    errorMsgMap.put(Integer.toString(4), "SRV085472L");
    errorMsgMap.put(Integer.toString(5), "SRV085473L");
    errorMsgMap.put(Integer.toString(6), "SRV085474L");
    errorMsgMap.put(Integer.toString(7), "SRV085475L");
    errorMsgMap.put(Integer.toString(8), "SRV085476L");
    errorMsgMap.put(Integer.toString(9), "SRV085477L");
    errorMsgMap.put(Integer.toString(10), "SRV085478L");
    errorMsgMap.put(Integer.toString(12), "SRV085479L");
  }
}
