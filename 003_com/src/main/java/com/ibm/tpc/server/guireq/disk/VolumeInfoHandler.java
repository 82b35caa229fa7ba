/*
 * Serves volume-related requests from the GUI. It reads an action id from the GUIRequestData and
 * routes it to one private helper, which pulls named parameters, traces them and stores its result
 * in the Response's responseData. Most helpers delegate to a GUIEntityFactory that handle fetches
 * into the entityFactory field before dispatch. The size-range and host-type helpers instead bind
 * a DiskManagerService on the device server, after making sure a default security context exists.
 * Any Throwable raised by a helper becomes status 12, a localized error message and a
 * GuiTranslatableMessage whose cause id comes from errorMsgMap, keyed by the same action id.
 */
package com.ibm.tpc.server.guireq.disk;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.disk.api.HostType;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.disk.common.model.GUIEntityFactory;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.DeviceServerManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.MiddlewareCrypto;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Handler for calls pertaining to Volume entities (such as MDisks, VDisks, VDisk-to-Host
 * assignments, etc)
 */
public class VolumeInfoHandler implements RequestHandler, ThrowAway
{
  /**
   * Assigned by handle on every call before any helper runs, so the private helpers depend on
   * being reached through handle; it stays null until the first request arrives.
   */
  GUIEntityFactory entityFactory = null;
  // maps an action id to the message id describing the action that failed
  private static HashMap errorMsgMap = new HashMap();
  /**
   * Keys are the decimal strings of action ids, not Integer objects, so lookups must also go
   * through Integer.toString. Each action id from 30 to 53 that handle routes has an entry here,
   * and an id with no entry yields a null cause id in handle's catch block.
   */
  static
  {
    errorMsgMap.put(Integer.toString(30), "SRV085480L");
    errorMsgMap.put(Integer.toString(51), "SRV085481L");
    errorMsgMap.put(Integer.toString(31), "SRV085482L");
    errorMsgMap.put(Integer.toString(32), "SRV085483L");
    errorMsgMap.put(Integer.toString(33), "SRV085484L");
    errorMsgMap.put(Integer.toString(34), "SRV085485L");
    errorMsgMap.put(Integer.toString(35), "SRV085486L");
    errorMsgMap.put(Integer.toString(36), "SRV085487L");
    errorMsgMap.put(Integer.toString(37), "SRV085488L");
    errorMsgMap.put(Integer.toString(38), "SRV085489L");
    errorMsgMap.put(Integer.toString(39), "SRV085490L");
    errorMsgMap.put(Integer.toString(40), "SRV085491L");
    errorMsgMap.put(Integer.toString(41), "SRV085492L");
    errorMsgMap.put(Integer.toString(42), "SRV085493L");
    errorMsgMap.put(Integer.toString(43), "SRV085494L");
    errorMsgMap.put(Integer.toString(44), "SRV085495L");
    errorMsgMap.put(Integer.toString(45), "SRV085496L");
    errorMsgMap.put(Integer.toString(46), "SRV085497L");
    // Action 49 reuses action 46's message id, so a failure of either port assignment lookup
    // reports the same cause.
    errorMsgMap.put(Integer.toString(49), "SRV085497L");
    errorMsgMap.put(Integer.toString(47), "SRV085498L");
    errorMsgMap.put(Integer.toString(48), "SRV085499L");
    errorMsgMap.put(Integer.toString(50), "SRV085500L");
    errorMsgMap.put(Integer.toString(52), "SRV085501L");
    errorMsgMap.put(Integer.toString(53), "SRV085502L");
  }

  /**
   * Handles the request received by the server.
   * 
   * @param request the Request to handle
   * @param transceiver the Transceiver
   * @return the Response to the request
   */
  public Response handle(Request request, Transceiver transceiver)
  {

    // Entry and exit tracing are guarded by the enableTrace flag, while the helpers call
    // traceMessage unconditionally.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(VolumeInfoHandler.class.getName(), "handle", "request, transceiver");
    }

    // This cast sits outside the try block, so request data of another type leaves handle as a
    // ClassCastException instead of becoming a status 12 response.
    GUIRequestData reqData = (GUIRequestData) request.requestData;

    // Starts as status 0 with null data; an action id that matches no branch below returns this
    // response unchanged.
    Response response = Response.getResponse((short) 0, null);

    // Refreshing the factory here is what makes entityFactory usable by the helpers, which are
    // reached only from this dispatch.
    entityFactory = GUIEntityFactory.getInstance();

    // Exactly one helper runs per request and writes its result into response.responseData; any
    // Throwable from parameter casts, tracing or the back end lands in the catch below.
    try
    {
      // Action ids are compared in this fixed order; ids 49 and 51 sit out of numeric order, next
      // to the actions they extend.
      if (reqData.getActionId() == 30)
      {
        getVolumeIdsBySubsystem(reqData, response);
      }
      else if (reqData.getActionId() == 51)
      {
        getVolumeNamesBySubsystem(reqData, response);
      }
      else if (reqData.getActionId() == 31)
      {
        getVolumesBySubsystem(reqData, response);
      }
      else if (reqData.getActionId() == 32)
      {
        getVolumeIdsByStoragePool(reqData, response);
      }
      else if (reqData.getActionId() == 33)
      {
        getVolumesByStoragePool(reqData, response);
      }
      else if (reqData.getActionId() == 34)
      {
        getVolumeIdsByHost(reqData, response);
      }
      else if (reqData.getActionId() == 35)
      {
        getVolumesByHost(reqData, response);
      }
      else if (reqData.getActionId() == 36)
      {
        getVolume(reqData, response);
      }
      else if (reqData.getActionId() == 37)
      {
        getMDisksByMDiskGroup(reqData, response);
      }
      else if (reqData.getActionId() == 38)
      {
        getVDiskIdsByIOGroup(reqData, response);
      }
      else if (reqData.getActionId() == 39)
      {
        getVDiskIdsByMDiskGroup(reqData, response);
      }
      else if (reqData.getActionId() == 40)
      {
        getVDisksByMDiskGroup(reqData, response);
      }
      else if (reqData.getActionId() == 41)
      {
        getVDiskIdsByHost(reqData, response);
      }
      else if (reqData.getActionId() == 42)
      {
        getVDisksByHost(reqData, response);
      }
      else if (reqData.getActionId() == 43)
      {
        getVDiskIdsBySVC(reqData, response);
      }
      else if (reqData.getActionId() == 44)
      {
        getVDisksBySVC(reqData, response);
      }
      else if (reqData.getActionId() == 45)
      {
        getVDisk(reqData, response);
      }
      else if (reqData.getActionId() == 46)
      {
        getPortAssignments(reqData, response);
      }
      else if (reqData.getActionId() == 49)
      {
        // Unlike action 46, which takes a single volume.id, action 49 passes a String[] of volume
        // ids to the factory's array overload.
        getPortAssignmentsExt(reqData, response);
      }
      else if (reqData.getActionId() == 47)
      {
        getVolumeSizeRange(reqData, response);
      }
      else if (reqData.getActionId() == 48)
      {
        areVolumeActionsInProgress(reqData, response);
      }
      else if (reqData.getActionId() == 50)
      {
        // Action 50 is the one branch that sets attributes instead of reading data; its result is
        // the integer the factory returns.
        setStorageVolumeAttributes(reqData, response);
      }
      else if (reqData.getActionId() == 52)
      {
        getMDisksForVDisk(reqData, response);
      }
      else if (reqData.getActionId() == 53)
      {
        getHostTypes(reqData, response);
      }
    }
    catch (Throwable t)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(VolumeInfoHandler.class.getName(), "handle", t);
      }
      // Status 12 marks failure; both errorMessage and responseData are filled below, so the
      // caller gets localized text as well as a translatable message.
      response.status = 12;

      // A TPCRuntimeException already carries a localized message, so it is used as is; any other
      // Throwable is wrapped in HWN021503E.
      if (t instanceof TPCRuntimeException)
      {
        response.errorMessage = ((TPCRuntimeException) t).getLocalizedMessage();
      }
      else
      {
        // The raw exception message becomes the single insert when present; for example, a
        // NullPointerException with a null message leaves the insert array empty, so the message
        // is built without that detail.
        String[] inserts = new String[0];
        String msg = t.getMessage();
        if (msg != null)
        {
          inserts = new String[]
          { msg };
        }
        response.errorMessage = new TPCMessage("HWN021503E", inserts)
            .getLocalizedMessage();
      }

      // Reuses the action id that selected the helper; for action 49 the key is "49", which maps
      // to the same cause id as action 46.
      String causeID = (String) errorMsgMap.get(Integer.toString(reqData.getActionId()));

      // The full stack and the cause id are logged under SRV085400E, and the same id and cause are
      // then sent back, so the server log and the GUI message match.
      MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, causeID);

      // This replaces whatever responseData held, so a status 12 response carries the error
      // message object rather than helper output.
      response.responseData = new GuiTranslatableMessage("SRV085400E", causeID);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(VolumeInfoHandler.class.getName(), "handle", response);
    }

    // Returned both on success and after a caught failure.
    return response;
  }

  /**
   * Subsystem-only lookup: subsystem.id is cast to String, so a parameter of another type raises a
   * ClassCastException that handle turns into status 12. The helpers that follow repeat this read,
   * trace and delegate pattern.
   */
  private void getVolumeIdsBySubsystem(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumeIdsBySubsystem", "subsystemId: " + subsystemId);

    // A null subsystemId is passed straight through; this helper adds no check of its own.
    response.responseData = entityFactory.getVolumeIdsBySubsystem(subsystemId);
  }

  private void getVolumeNamesBySubsystem(GUIRequestData reqData, Response response)
      throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumeNamesBySubsystem", "subsystemId: " + subsystemId);

    response.responseData = entityFactory.getVolumeNamesBySubsystem(subsystemId);
  }

  private void getVolumesBySubsystem(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumesBySubsystem", "subsystemId: " + subsystemId);

    response.responseData = entityFactory.getVolumesBySubsystem(subsystemId);
  }

  /**
   * Reads both subsystem.id and storagepool.id and traces each one separately before passing the
   * pair to the factory.
   */
  private void getVolumeIdsByStoragePool(GUIRequestData reqData, Response response)
      throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumeIdsByStoragePool", "subsystemId: " + subsystemId);

    String stgpoolId = (String) reqData.getParameter("storagepool.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumeIdsByStoragePool", "stgpoolId: " + stgpoolId);

    response.responseData = entityFactory.getVolumeIdsByStoragePool(subsystemId, stgpoolId);
  }

  private void getVolumesByStoragePool(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumesByStoragePool", "subsystemId: " + subsystemId);

    String stgpoolId = (String) reqData.getParameter("storagepool.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumesByStoragePool", "stgpoolId: " + stgpoolId);

    response.responseData = entityFactory.getVolumesByStoragePool(subsystemId, stgpoolId);
  }

  /**
   * Host lookups pair the subsystem with host.id; the ids-only variant (action 34) and the
   * full-volume variant (action 35) read the same two parameters.
   */
  private void getVolumeIdsByHost(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumeIdsByHost", "subsystemId: " + subsystemId);

    String hostId = (String) reqData.getParameter("host.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumeIdsByHost", "hostId: " + hostId);

    response.responseData = entityFactory.getVolumeIdsByHost(subsystemId, hostId);
  }

  private void getVolumesByHost(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumesByHost", "subsystemId: " + subsystemId);

    String hostId = (String) reqData.getParameter("host.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumesByHost", "hostId: " + hostId);

    response.responseData = entityFactory.getVolumesByHost(subsystemId, hostId);
  }

  private void getVolume(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolume", "subsystemId: " + subsystemId);

    String volumeId = (String) reqData.getParameter("volume.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolume", "volumeId: " + volumeId);

    response.responseData = entityFactory.getVolume(subsystemId, volumeId);
  }

  /**
   * Reads mdiskgroup.id alongside the subsystem; the VDisk helpers for actions 39 and 40 use the
   * same parameter key.
   */
  private void getMDisksByMDiskGroup(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getMDisksByMDiskGroup", "subsystemId: " + subsystemId);

    String mdiskGroupId = (String) reqData.getParameter("mdiskgroup.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getMDisksByMDiskGroup", "mdiskGroupId: " + mdiskGroupId);

    response.responseData = entityFactory.getMDisksByMDiskGroup(subsystemId, mdiskGroupId);
  }

  /**
   * Reached by action 52; the vdisk.id key here is the same one getVDisk reads for action 45.
   */
  private void getMDisksForVDisk(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getMDisksForVDisk", "subsystemId: " + subsystemId);

    String vdiskId = (String) reqData.getParameter("vdisk.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getMDisksForVDisk", "vdiskId: " + vdiskId);

    response.responseData = entityFactory.getMDisksForVDisk(subsystemId, vdiskId);
  }

  private void getVDiskIdsByIOGroup(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDiskIdsByIOGroup", "subsystemId: " + subsystemId);

    String ioGroupId = (String) reqData.getParameter("iogroup.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDiskIdsByIOGroup", "ioGroupId: " + ioGroupId);

    response.responseData = entityFactory.getVDiskIdsByIOGroup(subsystemId, ioGroupId);
  }

  private void getVDiskIdsByMDiskGroup(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDiskIdsByMDiskGroup", "subsystemId: " + subsystemId);

    String mdiskgroupId = (String) reqData.getParameter("mdiskgroup.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDiskIdsByMDiskGroup", "mdiskgroupId: " + mdiskgroupId);

    response.responseData = entityFactory.getVDiskIdsByMDiskGroup(subsystemId, mdiskgroupId);
  }

  private void getVDisksByMDiskGroup(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDisksByMDiskGroup", "subsystemId: " + subsystemId);

    String mdiskgroupId = (String) reqData.getParameter("mdiskgroup.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDisksByMDiskGroup", "mdiskgroupId: " + mdiskgroupId);

    response.responseData = entityFactory.getVDisksByMDiskGroup(subsystemId, mdiskgroupId);
  }

  private void getVDiskIdsByHost(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDiskIdsByHost", "subsystemId: " + subsystemId);

    String hostId = (String) reqData.getParameter("host.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDiskIdsByHost", "hostId: " + hostId);

    response.responseData = entityFactory.getVDiskIdsByHost(subsystemId, hostId);
  }

  private void getVDisksByHost(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDisksByHost", "subsystemId: " + subsystemId);

    String hostId = (String) reqData.getParameter("host.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDisksByHost", "hostId: " + hostId);

    response.responseData = entityFactory.getVDisksByHost(subsystemId, hostId);
  }

  /**
   * SVC lookups take only the subsystem id; the same key serves both the ids variant (action 43)
   * and the full-object variant (action 44).
   */
  private void getVDiskIdsBySVC(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDiskIdsBySVC", "subsystemId: " + subsystemId);

    response.responseData = entityFactory.getVDiskIdsBySVC(subsystemId);
  }

  private void getVDisksBySVC(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDisksBySVC", "subsystemId: " + subsystemId);

    response.responseData = entityFactory.getVDisksBySVC(subsystemId);
  }

  private void getVDisk(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDisk", "subsystemId: " + subsystemId);

    String vdiskId = (String) reqData.getParameter("vdisk.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVDisk", "vdiskId: " + vdiskId);

    response.responseData = entityFactory.getVDisk(subsystemId, vdiskId);
  }

  private void getPortAssignments(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getPortAssignments", "subsystemId: " + subsystemId);

    String volumeId = (String) reqData.getParameter("volume.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getPortAssignments", "volumeId: " + volumeId);

    response.responseData = entityFactory.getPortAssignments(subsystemId, volumeId);
  }

  /**
   * Array form of getPortAssignments: volume.ids must hold a String[], and a single String stored
   * there fails the cast.
   */
  private void getPortAssignmentsExt(GUIRequestData reqData, Response response) throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getPortAssignmentsExt", "subsystemId: " + subsystemId);

    String[] volumeIds = (String[]) reqData.getParameter("volume.ids");

    // Arrays.toString lists each id and yields "null" for a null array, so tracing itself does not
    // fail when the parameter is missing.
    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getPortAssignmentsExt", "volumeIds: " + Arrays.toString(volumeIds));

    // Resolves to the factory overload that takes a String[], unlike getPortAssignments, which
    // passes one volume id.
    response.responseData = entityFactory.getPortAssignments(subsystemId, volumeIds);
  }

  /**
   * Talks to the device server directly instead of the entity factory; subsystemId is traced, but
   * only stgpoolId reaches the remote call.
   */
  private void getVolumeSizeRange(GUIRequestData reqData, Response response) throws Exception
  {
    // Stays null when no device server is configured, and that null becomes the response data.
    long[] ranges = null;

    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumeSizeRange", "subsystemId: " + subsystemId);

    String stgpoolId = (String) reqData.getParameter("storagepool.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "getVolumeSizeRange", "stgpoolId: " + stgpoolId);

    DeviceServerManager dsm = Server.getDeviceServerManager();
    com.ibm.tpc.infrastructure.database.objects.Server deviceServer = dsm.getDeviceServer();
    // With no device server, the whole remote lookup is skipped and no error is raised.
    if (deviceServer != null)
    {
      String pWord = null;
      try
      {
        // The stored password is decrypted first; if decryption throws, the stack goes to the
        // thread log and the stored value is used as is.
        pWord = SRMCrypto.decrypt(deviceServer.getPassword());
      }
      catch (Exception e)
      {
        e.printStackTrace(MessageLog.getThreadLog());
        pWord = deviceServer.getPassword();
      }
      // The default security context is set only by a caller that finds none; later calls keep
      // whatever context is already in place, whichever password it was built from.
      if (SecurityContext.getDefaultContext() == null)
      {
        SecurityContext.setDefaultContext(new SystemSecurityContext(pWord));
      }
      // Binds to the service registered as DiskManagerService, using the device server's name and
      // port; a failure here or in the call below propagates to handle.
      IDiskManagerService dmService = (IDiskManagerService) ServiceRegistry
          .bind(deviceServer.getServerName(), deviceServer.getPortNumber(), "DiskManagerService",
                IDiskManagerService.class);

      // The range array comes back from the service unchanged; this code does not inspect its
      // length or values.
      ranges = dmService.getDefaultSupportedVolumeSizeRange(stgpoolId);

    }

    // Set even when ranges is null, so the caller cannot tell a missing device server apart from a
    // null result from the service.
    response.responseData = ranges;
  }

  /**
   * Follows the same device-server path as getVolumeSizeRange. It returns a null array when no
   * device server exists and otherwise the host types the service reports for the subsystem.
   */
  private void getHostTypes(GUIRequestData reqData, Response response) throws Exception
  {
    HostType[] hosttypes = null;

    //  extract parameter(s) from userRequestData
    String subSystemId = (String)reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
            		"getHostTypes", "subSystemId: " + subSystemId);

    DeviceServerManager dsm = Server.getDeviceServerManager();
    com.ibm.tpc.infrastructure.database.objects.Server deviceServer = dsm.getDeviceServer();
    if (deviceServer != null)
    {
      String pWord = null;
      try
      {
        pWord = SRMCrypto.decrypt(deviceServer.getPassword());
      }
      catch (Exception e)
      {
        e.printStackTrace(MessageLog.getThreadLog());
        pWord = deviceServer.getPassword();
      }
      if (SecurityContext.getDefaultContext() == null)
      {
        SecurityContext.setDefaultContext(new SystemSecurityContext(pWord));
      }

      // A MiddlewareCrypto is initialized from the same password characters before the service is
      // bound.
      MiddlewareCrypto mCr = new MiddlewareCrypto();
      mCr.initialize(pWord.toCharArray());
      IDiskManagerService dmService = (IDiskManagerService) ServiceRegistry
          .bind(deviceServer.getServerName(), deviceServer.getPortNumber(), "DiskManagerService",
                IDiskManagerService.class);

      // Unlike the size-range call, the subsystem id is the argument passed to the service here.
      hosttypes = dmService.getHostTypes(subSystemId);

    }

    // Null when no device server exists; otherwise the service's array, stored as is.
    response.responseData = hosttypes;
  }

  private void areVolumeActionsInProgress(GUIRequestData reqData, Response response)
      throws Exception
  {
    // extract parameter(s) from userRequestData
    String subsystemId = (String) reqData.getParameter("subsystem.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "areVolumeActionsInProgress", "subsystemId: " + subsystemId);

    // The boolean from the factory is boxed because responseData holds an object.
    response.responseData = new Boolean(
        entityFactory.areVolumeActionsInProgress(subsystemId));
  }

  private void setStorageVolumeAttributes(GUIRequestData reqData, Response response)
      throws Exception
  {
    // extract parameter(s) from userRequestData
    String volumeId = (String) reqData.getParameter("volume.id");

    TraceLogger.traceMessage(1, VolumeInfoHandler.class.getName(),
                             "setStorageVolumeAttributes", "volumeId: " + volumeId);

    // volume.attrs must hold a Hashtable; the table is handed to the factory without its entries
    // being checked here.
    Hashtable attributes = (Hashtable) reqData.getParameter("volume.attrs");

    // The factory's int result is boxed into an Integer for the response; this code gives it no
    // further meaning.
    response.responseData = new Integer(
        entityFactory.setStorageVolumeAttributes(volumeId, attributes));
  }
}
