/*
 * Answers GUI requests for details about a single stored object, such as a disk, logical disk,
 * filesystem, computer, virtual machine, cluster, LUN, disk array or volume group, and sends the
 * result back in a Response. handle checks the request type, borrows one database connection and
 * switches on the requested object type. Each case builds repository accessors on that shared
 * connection, loads the object and puts it or an error code into the response. The connection is
 * handed back when the switch ends. Private helpers assemble logical disks with their chunk
 * collections, mirrors and VDisk copies, and decide from an on-disk registry file whether the GUI
 * may uninstall the server's agent.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.San.common.Lun;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.common.DiskPath;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.common.VMwareDiskMappingToHypervisor;
import com.syrerio.itsrm.TStorm.common.VMwareVirtualMachine;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.repository.RptVMwareDiskMappingToHypervisor;
import com.syrerio.itsrm.TStorm.repository.TResChunk;
import com.syrerio.itsrm.TStorm.repository.TResChunkCollection;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.repository.TResDevAccess;
import com.syrerio.itsrm.TStorm.repository.TResDevice;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TResTieringInfo;
import com.syrerio.itsrm.TStorm.repository.TResVMwareVM;
import com.syrerio.itsrm.TStorm.repository.TResVolGroup;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStatDisk;
import com.syrerio.itsrm.TStorm.repository.TStatDiskHist;
import com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.endpoint.exception.AgentManagerDisabledException;
import com.syrerio.itsrm.endpoint.server.TPCDResourceManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.server.req.EndpointManagerDataResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds no instance fields, so all per-request state lives in locals and parameters of each call.
 */
public class GuiInfoHndlr
  implements RequestHandler, ThreadSafe
{
  /**
   * Trace class name used by the registry helpers below, where the other methods pass
   * GuiInfoHndlr.class.getName() instead.
   */
  public static final String CLASSNAME = "GuiInfoHndlr";

  /**
   * Returns a response with status 0 and the loaded object as responseData, or one carrying an
   * error set through Server.setResponseError; lookup failures are recorded in the response, not
   * thrown.
   */
  public Response handle(Request request, Transceiver transceiver)
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(GuiInfoHndlr.class.getName(), "handle", new String[] { "request", "transceiver" }, new Object[] { request, transceiver });
    // Starts as a success with no data, so cases that find nothing and set no error return an
    // empty success.
    Response response = Response.getResponse((short)0, null);
    // A request whose data is not a GuiInfoReq is answered before any connection is taken, with
    // the response as the checker left it.
    if (!RequestChecker.isDesiredType(GuiInfoReq.class, request, response))
    {
      Response localResponse1 = response;
      if (TraceLogger.enableTrace) TraceLogger.exit(GuiInfoHndlr.class.getName(), "handle", localResponse1);
      return localResponse1;
    }
    GuiInfoReq gir = (GuiInfoReq)request.requestData;
    // Without a connection no lookup can run, so GEN0050E is returned at once; past this point the
    // finally block must return dbc.
    Connection dbc = Server.getConnection();
    if (dbc == null)
    {
      Server.setResponseError(response, "GEN0050E");
      Response localResponse2 = response;
      if (TraceLogger.enableTrace) TraceLogger.exit(GuiInfoHndlr.class.getName(), "handle", localResponse2);
      return localResponse2;
    }
    // objectID -2 asks for every object. forInstall is a single-object request with computerID -1.
    // Example: objectID 12 with computerID -1 gives all false and forInstall true; objectID -2
    // gives forInstall false whatever computerID is.
    boolean all = gir.objectID == -2;
    boolean forInstall = (!all) && (gir.computerID == -1);

    try {
    // Nearly every case catches GeneralException itself and turns it into a response error, so
    // control still reaches the common exit; an unknown object type falls to the default error.
    switch (gir.objectType) {
    case 2:
      try {
        Object responseData = null;
        Disk disk = null;

        // These three classifications of objectID decide where the access record comes from, which
        // device query is prepared and which extra lookups follow.
        TResDevice devAccessor = new TResDevice(dbc);
        boolean isSSDisk = devAccessor.isStorageSubsystemDisk(gir.objectID);
        boolean isMDisk = devAccessor.isSVCMDisk(gir.objectID);
        boolean isInternalDisk = devAccessor.isSVCInternalDisk(gir.objectID);

        DevAccess da = null;

        // Storage subsystem disks and MDisks get a fresh, empty DevAccess instead of a database
        // row, so the device details below always have a holder.
        if ((isSSDisk) || (isMDisk)) {
          da = new DevAccess();
        }
        else {
          TResDevAccess accessorDA = new TResDevAccess(dbc);
          // A positive ctlrID narrows the access record to that device and controller; otherwise
          // the lookup is by device, with computerID given to the prepared query.
          if (gir.ctlrID > 0) {
            accessorDA.prepSelectByDeviceAndCtlr();
            da = accessorDA.getDevAccess(gir.objectID, gir.ctlrID);
          }
          else {
            accessorDA.prepSelectByDevice(gir.computerID);
            da = accessorDA.getDevAccess(gir.objectID);
          }
          accessorDA.closeSelect();
        }
        if (da != null)
        {
          // Only this one access record is sent, so any chained next record is cut off.
          da.daNextDevice = null;
          responseData = da;
          // The response points at da before the device is loaded; later steps fill in the same
          // object, and da stays in the response even if the device lookup below fails.
          response.responseData = ((Serializable)responseData);
          TResDevice accessorD = new TResDevice(dbc);
          // isMDisk picks the prepared device query, so the same getDevByID call reads MDisks and
          // ordinary devices.
          accessorD.prepGetDevByID(isMDisk);
          da.daDevice = accessorD.getDevByID(gir.objectID);
          accessorD.closeSelect();
          if (da.daDevice != null)
          {
            if ((da.daDevice instanceof Disk))
            {
              if (!isSSDisk)
              {
                // getInstalledDATypes reports through the MutableBoolean; only when it comes back
                // true are the extra IDs fetched, and never for storage subsystem disks.
                MutableBoolean mBoolean = new MutableBoolean();
                DiscoveryHndlr.getInstalledDATypes(mBoolean);
                if (mBoolean.value) {
                  TStatDisk accessorDSK = new TStatDisk(dbc);
                  // An MDisk gets its storage volume ID and any other disk its logical disk ID,
                  // both written into the Disk object in place.
                  if (isMDisk)
                    accessorDSK.getStorageVolumeIDForMDisk((Disk)da.daDevice);
                  else {
                    accessorDSK.getLogicalDiskID((Disk)da.daDevice);
                  }
                  accessorDSK = null;
                }

              }

              TResChunk accessorCHK = new TResChunk(dbc);
              accessorCHK.prepSelectByDiskID();
              disk = (Disk)da.daDevice;
              // Chunks are kept both as a linked list and in packed form; MDisks reload both
              // below, by MDisk ID.
              disk.dskChunk = accessorCHK.getChunksByDiskID(gir.objectID);
              disk.dskPackedChunks = Chunk.packByCollection(disk.dskChunk);
              accessorCHK.closeSelect();
            }
          }
          else Server.setResponseError(response, "STS0092E", "Device", new Integer(gir.objectID));
        }
        else {
          Server.setResponseError(response, "STS0092E", "Dev Access", new Integer(gir.objectID));
        }

        // disk is set only when a device row was found and it is a Disk, so the enrichment below
        // never runs for other device kinds or after an error.
        if (disk != null)
        {
          TResTieringInfo accessorTI = new TResTieringInfo(dbc);
          // Tiering info is keyed by computer and disk; when none exists the disk's existing field
          // is left as is.
          TieringInfo ti = accessorTI.getTieringInfo(gir.computerID, gir.objectID);
          if (null != ti)
            disk.dskTieringInfo = ti;

          Share share = new Share();
          TStatDisk diskAccessor = new TStatDisk(dbc);
          share = diskAccessor.selectHostPaths(disk.devID, isSSDisk, isMDisk);
          // A missing host-path row becomes an empty Share, so the path and serial-number steps
          // below can read its fields.
          if (share == null)
            share = new Share();
          // For storage subsystem disks and MDisks, the access path and a generated serial number
          // come from the host-path Share, and data paths are cleared.
          if ((isSSDisk) || (isMDisk))
          {
            da.daPath = share.shPath;
            da.daDevice.devSerialNumber = TResDevice.getGeneratedSerialNumber((Disk)da.daDevice, share);

            disk.dskDataPaths = null;

            // Capacity, MDisk chunks and the internal-disk MDisk link are only looked up for disks
            // not marked virtualized.
            if (!disk.dskIsVirtualized)
            {
              TResDevice accessorD = new TResDevice(dbc);
              ((Disk)da.daDevice).dskCapacity = accessorD.getDiskCapacityByID(disk.devID);

              if (isMDisk) {
                TResChunk accessorCHK = new TResChunk(dbc);
                accessorCHK.prepSelectByMDiskID();
                // disk already refers to da.daDevice; the chunks loaded earlier by disk ID are
                // replaced with those found by MDisk ID.
                disk = (Disk)da.daDevice;
                disk.dskChunk = accessorCHK.getChunksByMDiskID(disk.devID);
                disk.dskPackedChunks = Chunk.packByCollection(disk.dskChunk);
                accessorCHK.closeSelect();
              }
              else if (isInternalDisk)
              {
                // An internal disk records its MDisk in lunSSID and carries no chunk list.
                disk.lunSSID = accessorD.getMdiskByInternalDisk(disk.devID);
                disk.dskChunk = null;
              }

              accessorD.closeSelect();
            }
          }
          else {
            // Other disks take their data paths from a second host-path query, packed from a chain
            // into an array.
            DiskPath dataPath = new DiskPath();
            TStatDisk diskPathAccessor = new TStatDisk(dbc);
            dataPath = diskPathAccessor.selectHostPaths(disk.devID);
            disk.dskDataPaths = ((DiskPath[])Packer.pack(dataPath));
          }
          // Host paths are packed into an array on both branches.
          disk.dskHostPaths = ((Share[])Packer.pack(share));
        }
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 3:
      try
      {
        // Loads one disk by ID together with its most recent history row. A disk with no history
        // is still in responseData, but the response also carries an error.
        TStatDisk accessorDSK = new TStatDisk(dbc);
        // The probe Disk carries only the ID, with type 0 and no chain; getDiskByID returns the
        // loaded disk, which replaces the probe.
        Disk dsk = new Disk();
        dsk.devID = gir.objectID;
        dsk.devType = 0;
        dsk.devNext = null;
        dsk = (Disk)accessorDSK.getDiskByID(dsk);
        if (dsk != null)
        {
          response.responseData = dsk;
          TStatDiskHist accessorDKH = new TStatDiskHist(dbc);
          // The same fetchByDiskID call returns only the latest row here and the full history in
          // object type 4; the prepared statement decides which.
          accessorDKH.prepFetchMostRecentByDiskID();
          dsk.dskHistory = accessorDKH.fetchByDiskID(gir.objectID);
          accessorDKH.closeSelect();
          if (dsk.dskHistory == null)
            Server.setResponseError(response, "STS0092E", "Latest Disk History", new Integer(gir.objectID));
        }
        else
        {
          Server.setResponseError(response, "STS0092E", "Disk", new Integer(gir.objectID));
        }
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 4:
      try
      {
        TStatDiskHist accessorDKH = new TStatDiskHist(dbc);
        accessorDKH.prepFetchAllByDiskID();
        DiskHistory dkh = accessorDKH.fetchByDiskID(gir.objectID);
        accessorDKH.closeSelect();
        if (dkh != null)
        {
          // The history chain is packed into an array for the reply.
          response.responseData = ((DiskHistory[])Packer.pack(dkh));
        }
        else Server.setResponseError(response, "STS0092E", "Disk History", new Integer(gir.objectID));
      }
      catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 5:
      try
      {
        LogicalDisk ld = new LogicalDisk();
        ld.ldID = gir.objectID;

        // getLogicalDisk fills ld in place and returns whether it was found.
        if (getLogicalDisk(ld, dbc, response, gir.computerID))
        {
          Share share = new Share();
          // The Share is the reply, with the logical disk as its resource; computerID and objectID
          // key the unique-share lookup that supplies the path.
          response.responseData = share;
          share.shResource = ld;
          share.shComputerID = gir.computerID;
          share.shResourceID = gir.objectID;

          TResFS accessorFS = new TResFS(dbc);
          accessorFS.prepSelectByLogicalDiskComp();
          Filesystem fs = accessorFS.getByLogicalDisk(gir.objectID, gir.computerID);
          accessorFS.closeSelect();
          if (fs != null)
            ld.ldFilesystem = fs;
          else {
            ld.ldFilesystem = null;
          }
          TResShare accessorSH = new TResShare(dbc);
          accessorSH.prepGetUniqueShare();
          // getUniqueShare writes its path into share, which is then copied onto the logical disk.
          accessorSH.getUniqueShare(share);
          ld.ldPath = share.shPath;
          accessorSH.closeSelect();
        } else {
          Server.setResponseError(response, "STS0092E", "Logical Disk", new Integer(gir.objectID));
        }
      }
      catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 7:
      try
      {
        TResFS accessorFS = new TResFS(dbc);
        accessorFS.prepSelectByID();
        Filesystem fs = accessorFS.getByID(gir.objectID);
        accessorFS.closeSelect();
        if (fs != null)
        {
          // A filesystem is returned wrapped in a Share keyed by its own computer and ID; scan and
          // removed times are zeroed before the share lookup.
          Share sh = new Share();
          sh.shResource = fs;
          sh.shComputerID = fs.fsComputerID;
          sh.shResourceID = fs.fsID;
          sh.shScanTime = 0L;
          sh.shRemovedTime = 0L;
          TResShare accessorSH = new TResShare(dbc);
          accessorSH.prepGetUniqueShare();
          accessorSH.getUniqueShare(sh);
          accessorSH.closeSelect();
          response.responseData = sh;
        } else {
          Server.setResponseError(response, "STS0092E", "Filesystem", new Integer(gir.objectID));
        }
      }
      catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 1:
      try
      {
        TStatComputer accessorC = new TStatComputer(dbc);
        Computer c = new Computer();
        c.cmpID = gir.objectID;

        // getGuiComputerStats fills c in place and returns whether the computer was found.
        if (accessorC.getGuiComputerStats(c))
        {
          // Virtual machine details are added only for single-computer requests that the utility
          // identifies as a virtual machine.
          if (VMWareRptUtilities.isVirtualMachine(c) && !all) {
            VMwareVirtualMachine v = new VMwareVirtualMachine();
            TResVMwareVM accessorV = new TResVMwareVM(dbc);
            v.vmHostID = c.cmpID;
            if (accessorV.getGuiManagedVMStats(v))
              c.vm = v;
          }
          response.responseData = c;
          // For an all request the plain computer is replaced by the output of
          // BatchReportHndlr.packComps.
          if (all) {
            response.responseData = ((Serializable)BatchReportHndlr.packComps(c));
          }
          // Domain name and group are resolved only for single requests that are not install
          // requests.
          if ((!all) && (!forInstall))
          {
            c.cmpDomain = new Domain();
            c.cmpDomain.domID = c.cmpDomainID;
            new TResDomain(dbc).getName(c.cmpDomain);
            c.cmpGroup = new TGroup(dbc).selectByID(c.cmpGroupID);
          }
        }
        else {
          // Install requests get no error when the computer is missing, so they receive status 0
          // with null data.
          if (!forInstall)
            Server.setResponseError(response, "STS0092E", "Computer", new Integer(gir.objectID));
        }
      }
      catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 24:
      getDiskMapToHypervisorInfo(gir.objectID, gir.computerID, dbc, response);
      break;
    case 23:
      try
      {
        TResVMwareVM accessorV = new TResVMwareVM(dbc);
        VMwareVirtualMachine v = new VMwareVirtualMachine();
        // Here objectID is a hypervisor ID; the mapped VM's host ID then selects the computer
        // whose stats are loaded, without checking that lookup's result.
        v.vmHypervisorID = gir.objectID;

        if (accessorV.getGuiMappedVMStats(v))
        {
          Computer c = new Computer();
          c.vm = v;
          TStatComputer accessorC = new TStatComputer(dbc);
          c.cmpID = v.vmHostID;
          accessorC.getGuiComputerStats(c);
          response.responseData = c;
          if (all) {
            response.responseData = ((Serializable)BatchReportHndlr.packComps(c));
          }
          if ((!all) && (!forInstall))
          {
            c.cmpDomain = new Domain();
            c.cmpDomain.domID = c.cmpDomainID;
            new TResDomain(dbc).getName(c.cmpDomain);
            c.cmpGroup = new TGroup(dbc).selectByID(c.cmpGroupID);
          }
        }
        else {
          if (!forInstall)
            Server.setResponseError(response, "STS0092E", "Virtual Machine", new Integer(gir.objectID));
        }
      }
      catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 22:
      try
      {
        TResCluster accessorC = new TResCluster(dbc);
        // A missing cluster is returned as null data with no error set.
        Cluster c = accessorC.getClusterByID(gir.objectID);
        response.responseData = c;
      }
      catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 18:
      getLunInfo(gir.objectID, dbc, response);
      break;
    case 19:
      try
      {
        TResDiskArray accessor = new TResDiskArray(dbc);
        // The disk arrays come back as a chain that selectGroupNames walks to attach group names
        // before packing.
        NasFiler filerList = accessor.getDiskArrays(gir.objectID);
        selectGroupNames(dbc, filerList);

        TResTieringInfo accessorTI = new TResTieringInfo(dbc);
        // The object ID is passed as both the computer and the object for the tiering lookup. A
        // null filer list gets no tiering info.
        TieringInfo ti = accessorTI.getTieringInfo(gir.objectID, gir.objectID);
        if ((null != ti) && (filerList != null)) {
          filerList.nfComputer.cmpTieringInfo = ti;
        }
        // The whole filer chain is packed into an array; a null list is passed to the packer
        // unchanged.
        response.responseData = ((Serializable)Packer.pack(filerList));
      }
      catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 29:
      // Returns the server's own computer ID; this case uses no database call.
      Integer serverComputerID = new Integer(Server.getServerComputerID());
      response.responseData = serverComputerID;
      break;
    case 20:
      try
      {
        LogicalDisk ld = new LogicalDisk();
        ld.ldID = gir.objectID;

        // On failure an error is set, but the tiering lookup below still runs for the same IDs.
        if (getLogicalDisk(ld, dbc, response, gir.computerID)) {
          response.responseData = ld;
        }
        else {
          Server.setResponseError(response, "STS0092E", "Logical Unit", new Integer(gir.objectID));
        }
        TResTieringInfo accessorTI = new TResTieringInfo(dbc);
        TieringInfo ti = accessorTI.getTieringInfo(gir.computerID, gir.objectID);
        if (null != ti)
          ld.ldTieringInfo = ti;
      }
      catch (GeneralException e)
      {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 21:
      try
      {
        TResVolGroup accessor = new TResVolGroup(dbc);
        // The volume group is looked up by object and computer ID, and tiering info uses the same
        // pair.
        VolGroup vg = accessor.getVolGroupByID(gir.objectID, gir.computerID);
        TResTieringInfo accessorTI = new TResTieringInfo(dbc);
        TieringInfo ti = accessorTI.getTieringInfo(gir.computerID, gir.objectID);
        // A missing volume group gets no tiering info and a null result is returned.
        if ((null != ti) && (vg != null))
          vg.vgTieringInfo = ti;
        response.responseData = vg;
      }
      catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 25:
      try
      {
        TPCDResourceManager rm = AgentManager.getResourceManager();
        EndpointManagerDataResp responseData = new EndpointManagerDataResp();
        // This case builds a new Response around its data object, so the reply sent is that
        // object, not the one created at the top of handle.
        response = Response.getResponse((short)0, responseData);
        responseData.agtMgrUniqueID = rm.getAgentManagerID();
        responseData.hostName = rm.getRegistrationServerName();
        responseData.port = rm.getRegistrationServerPort();
        responseData.userName = rm.getRegistrationUserName();
        responseData.publicPort = rm.getPublicPort();
        response.responseData = responseData;
      }
      catch (AgentManagerDisabledException amde)
      {
        // A disabled agent manager is reported with status -4 and an informational message and no
        // data, instead of the usual error helper.
        response.status = -4;
        response.errorMessage = MessageLog.getMessageNoID("SRV0864I");
        response.responseData = null;
      }
      break;
    case 26:
      try
      {
        LogicalDisk ld = new LogicalDisk();
        ld.ldID = gir.objectID;
        // For VDisk copies, the ctlrID field carries the copy ID, cast to short.
        ld.ldVdiskCopyId = (short)gir.ctlrID;

        if (getVDiskCopy(ld, dbc, response, gir.computerID))
          response.responseData = ld;
        else
          Server.setResponseError(response, "STS0092E", "VDisk Copy", new Integer(gir.objectID));
      }
      catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 27:
      // Replies with the agent's communication type, or status 12 and SRV0040E when the agent
      // manager has no entry for objectID.
      response.responseData = null;
      AgentManager.AgentAddress address = 
        Server.agentMgr.getAgent(gir.objectID);
      if (address != null) {
        response.responseData = new Short(address.getsCommType());
      } else {
        response.status = 12;
        response.errorMessage = MessageLog.getMessage("SRV0040E", new Integer(gir.objectID));
      }
      break;
    case 28:
      // Replies whether uninstalling the server's agent from the GUI is blocked.
      response.responseData = new Boolean(blockSRAUninstallFromGui());
      break;
    case 30:
      try {
        // Each of these cases builds a TComputer without a connection and passes dbc to the call;
        // cases 30 and 31 pack the result with NameList.packList, the rest return it as is.
        TComputer accessor = new TComputer();
        response.responseData = NameList.packList(accessor.getIFSClusterInfo(dbc, gir.objectID));
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 31:
      try
      {
        TComputer accessor = new TComputer();
        response.responseData = NameList.packList(accessor.getIFSNodeInfo(dbc, gir.objectID));
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 34:
      try
      {
        TComputer accessor = new TComputer();
        response.responseData = accessor.IFSPoolInfo(dbc, gir.objectID);
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 35:
      try
      {
        TComputer accessor = new TComputer();
        response.responseData = accessor.IFSNsdInfo(dbc, gir.objectID);
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 32:
      try
      {
        TComputer accessor = new TComputer();
        response.responseData = accessor.IFSPoolInfoForFS(dbc, gir.objectID);
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 33:
      try
      {
        TComputer accessor = new TComputer();
        response.responseData = accessor.IFSNsdInfoForFS(dbc, gir.objectID);
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 36:
      try
      {
        TComputer accessor = new TComputer();
        response.responseData = accessor.IFSFilesetInfo(dbc, gir.objectID);
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 37:
      try
      {
        TComputer accessor = new TComputer();
        response.responseData = accessor.getIFSExportsInfo(dbc, gir.objectID);
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 38:
      try
      {
        TComputer accessor = new TComputer();
        response.responseData = accessor.getIFSExportsProtocolInfo(dbc, gir.objectID);
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    case 39:
      try
      {
        TComputer accessor = new TComputer();
        response.responseData = accessor.IFSssSummaryInfo(dbc, gir.objectID);
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "handle", e);
        Server.setResponseError(response, e);
      }
      break;
    default:
      // An unrecognised object type is answered with a generic GeneralException error.
      Server.setResponseError(response, new GeneralException());
    }
    } finally {
    // The connection is returned on every path past the null check, including exceptions the
    // handlers do not catch.
    Server.returnConnection(dbc);
    }
    // response may be the object built in case 25, not the original.
    Response localResponse3 = response;
    if (TraceLogger.enableTrace) TraceLogger.exit(GuiInfoHndlr.class.getName(), "handle", localResponse3);
    return localResponse3;
  }

  /**
   * Walks the filer chain and gives each filer an LdapTree named after its computer's group,
   * fetched through one prepared statement reused for every filer; a null list still prepares and
   * closes it.
   */
  private static void selectGroupNames(Connection dbc, NasFiler filerList)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(GuiInfoHndlr.class.getName(), "selectGroupNames", new boolean[] { false, true }, new String[] { "dbc", "filerList" }, new Object[] { dbc, filerList });

    TGroup accessor = new TGroup(dbc);
    accessor.prepSelectNameByID();

    for (; filerList != null; filerList = filerList.nfNext)
    {
      LdapTree structure = new LdapTree();
      structure.setLtName(accessor.fetchNameByID(filerList.nfComputer.cmpGroupID));
      filerList.nfLdapTree = structure;
    }
    accessor.closeSelect();

    if (TraceLogger.enableTrace) TraceLogger.exit(GuiInfoHndlr.class.getName(), "selectGroupNames");
  }

  /**
   * Returns true for subsystem types 21, 38, 44 and 54, and for types 14 and 53 only when the
   * logical disk's allocation type is 1; any other type, including -1, gives false. Example: type
   * 53 with allocation type 2 gives false.
   */
  private boolean isVirtualDisk(TResLogicalDisk accessorLD, short ssType, LogicalDisk ld) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(GuiInfoHndlr.class.getName(), "isVirtualDisk", "accessorLD, ssType, ld");
    boolean retVal = false;
    if (ssType == 14) {
      if (accessorLD.getAllocationTypeForLogicalDisk(ld.ldID) == 1)
        retVal = true;
    }
    else if (ssType == 53) {
      if (accessorLD.getAllocationTypeForLogicalDisk(ld.ldID) == 1)
        retVal = true;
    }
    else if ((ssType == 21) || (ssType == 38) || (ssType == 44) || (ssType == 54))
    {
      retVal = true;
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(GuiInfoHndlr.class.getName(), "isVirtualDisk", retVal);
    return retVal;
  }

  /**
   * Fills ld and returns whether the logical disk was found; on success it has paths or copy
   * relationships, chunk collections resolved to disks, mirrors where allowed, and is packed.
   */
  private boolean getLogicalDisk(LogicalDisk ld, Connection dbc, Response response, int computerID)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(GuiInfoHndlr.class.getName(), "getLogicalDisk", new String[] { "ld", "dbc", "response" }, new Object[] { ld, dbc, response });

    TResLogicalDisk accessorLD = new TResLogicalDisk(dbc);
    TResComputer cmpAccessor = new TResComputer(dbc);
    short ssType = -1;
    boolean isStorageSystem = false;
    // A positive computerID takes the subsystem type from that computer; otherwise it comes from
    // the logical disk itself.
    if (computerID > 0)
      ssType = cmpAccessor.getStorageSubsystemType(computerID);
    else {
      ssType = accessorLD.getSSTypeForLogicalDisk(ld.ldID);
    }
    // A type of -1 means no storage subsystem. That choice selects the SVID query and host paths
    // instead of the ID query and copy relationships.
    isStorageSystem = ssType > -1;
    boolean isMDisk = isVirtualDisk(accessorLD, ssType, ld);

    if (isStorageSystem)
      accessorLD.prepSelectBySVID();
    else {
      accessorLD.prepSelectByID();
    }
    boolean status = accessorLD.getLogicalDisk(ld, isStorageSystem);
    accessorLD.closeSelect();
    if (status) {
      if (isStorageSystem) {
        DiskPath paths = accessorLD.selectHostPaths(ld);
        ld.ldHostPaths = ((DiskPath[])Packer.pack(paths));
      }
      else {
        accessorLD.getCopyRelationship(ld);
      }

      // The collection, chunk, device, access and share accessors are prepared once and reused for
      // the main disk and each mirror, then closed together at the end.
      TResChunkCollection accessorCC = new TResChunkCollection(dbc);
      accessorCC.prepSelectByLogicalDisk();
      ChunkCollection ccList = accessorCC.getCollections(ld);
      ld.ldCollectionList = ccList;
      TResChunk accessorCHK = new TResChunk(dbc);
      accessorCHK.prepSelectByCollection();
      TResDevAccess accessorDA = new TResDevAccess(dbc);
      accessorDA.prepSelectByDevice(computerID);
      TResDevice accessorDV = new TResDevice(dbc);
      accessorDV.prepGetDevByID(isMDisk);
      TResShare accessorSH = new TResShare(dbc);
      accessorSH.prepGetUniqueShare();
      // The disk cache is shared by the main disk and all mirrors, so each disk is loaded once per
      // call.
      Map diskMap = new HashMap();
      getChunkInfo(ccList, accessorDV, accessorDA, accessorCHK, diskMap);
      // Mirrors are loaded only for disks that are not virtual and whose type is none of the four
      // always-virtual types.
      if ((!isMDisk) && 
        (ssType != 21) && (ssType != 38) && (ssType != 44) && (ssType != 54))
      {
        if (ld.ldMirrorCount > 0) {
          accessorLD.getMirrors(ld, isStorageSystem);
          int count = 0;
          Share share = new Share();
          share.shComputerID = computerID;
          // Each mirror gets its own collections, chunk disks and path; the shared Share is
          // re-keyed per mirror and its path reset so each lookup starts from no path.
          for (LogicalDisk ldm = ld.ldNextMirror; ldm != null; ldm = ldm.ldNextMirror) {
            count++;
            ccList = accessorCC.getCollections(ldm);
            ldm.ldCollectionList = ccList;
            getChunkInfo(ccList, accessorDV, accessorDA, accessorCHK, diskMap);
            share.shResourceID = ldm.ldID;
            share.shPath = null;
            accessorSH.getUniqueShare(share);
            ldm.ldPath = share.shPath;
          }

          accessorLD.closeSelect();
        }
      }
      // Packing happens after mirrors are attached, so they are included in the packed form.
      ld.pack();
      accessorLD.closeSelect();
      accessorDV.closeSelect();
      accessorCC.closeSelect();
      accessorCHK.closeSelect();
      accessorDA.closeSelect();
      accessorSH.closeSelect();
    }
    boolean traceResult = status;
    if (TraceLogger.enableTrace) TraceLogger.exit(GuiInfoHndlr.class.getName(), "getLogicalDisk", traceResult);
    return status;
  }

  /**
   * For each collection in the chain, loads its chunks and links each chunk to a Disk, reusing
   * diskMap entries and otherwise loading the device and its access record.
   */
  private void getChunkInfo(ChunkCollection ccList, TResDevice accessorDV, TResDevAccess accessorDA, TResChunk accessorCHK, Map diskMap)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(GuiInfoHndlr.class.getName(), "getChunkInfo", new boolean[] { true, false, false, false, false }, new String[] { "ccList", "accessorDV", "accessorDA", "accessorCHK", "diskMap" }, new Object[] { ccList, accessorDV, accessorDA, accessorCHK, diskMap });

    MutableInteger key = new MutableInteger();

    Disk disk = null;
    DevAccess devAccess = null;
    for (Chunk chunk; ccList != null; ccList = ccList.ccNext)
    {
      chunk = accessorCHK.getChunksByCollection(ccList);
      ccList.ccChunkList = chunk;
      for (; chunk != null; chunk = chunk.chkNextInCollection) {
        key.value = chunk.chkDiskID;
        disk = (Disk)diskMap.get(key);
        if (disk == null) {
          disk = (Disk)accessorDV.getDevByID(key.value);
          if (disk == null) {
            // When no device row exists an empty Disk is used, so every chunk still points at a
            // disk.
            disk = new Disk();
          }
          diskMap.put(key, disk);
          devAccess = accessorDA.getDevAccess(chunk.chkDiskID);
          // The devManufacturer field is filled with the access path, or with the device name when
          // no access record exists.
          if (devAccess != null)
            disk.devManufacturer = devAccess.daPath;
          else disk.devManufacturer = disk.devName;
        }
        chunk.chkDisk = disk;
      }
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(GuiInfoHndlr.class.getName(), "getChunkInfo");
  }

  /**
   * Returns a LUN with its logical disk attached; computerID -1 makes getLogicalDisk take the
   * subsystem type from the logical disk.
   */
  private void getLunInfo(int logicalDiskID, Connection dbc, Response response)
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(GuiInfoHndlr.class.getName(), "getLunInfo", new String[] { "logicalDiskID", "dbc", "response" }, new Object[] { new Integer(logicalDiskID), dbc, response });
    try
    {
      TResDiskArray accessorDA = new TResDiskArray(dbc);
      Lun lun = accessorDA.getLunByID(logicalDiskID);
      if (lun == null) {
        Server.setResponseError(response, "STS0092E", "LUN", new Integer(logicalDiskID));
        if (TraceLogger.enableTrace) TraceLogger.exit(GuiInfoHndlr.class.getName(), "getLunInfo");
        return;
      }
      LogicalDisk ld = new LogicalDisk();
      ld.ldID = logicalDiskID;
      // Errors are recorded in the response, so this method neither returns a result nor throws.
      if (getLogicalDisk(ld, dbc, response, -1))
      {
        lun.lunLogicalDisk = ld;
        response.responseData = lun;
      } else {
        Server.setResponseError(response, "STS0092E", "Logical Disk", new Integer(logicalDiskID));
      }
    }
    catch (GeneralException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "getLunInfo", e);
      Server.setResponseError(response, e);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(GuiInfoHndlr.class.getName(), "getLunInfo");
  }

  private void getDiskMapToHypervisorInfo(int diskID, int computerID, Connection dbc, Response response)
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(GuiInfoHndlr.class.getName(), "getDiskMapToHypervisorInfo", new String[] { "diskID", "computerID", "dbc", "response" }, new Object[] { new Integer(diskID), new Integer(computerID), dbc, response });
    try
    {
      RptVMwareDiskMappingToHypervisor accessor = new RptVMwareDiskMappingToHypervisor(dbc);
      // The mapping is returned as found; a null result gives null data with no error.
      VMwareDiskMappingToHypervisor info = (VMwareDiskMappingToHypervisor)accessor.getDiskMapToHypervisor(diskID, computerID);
      response.responseData = info;
    }
    catch (GeneralException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(GuiInfoHndlr.class.getName(), "getDiskMapToHypervisorInfo", e);
      Server.setResponseError(response, e);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(GuiInfoHndlr.class.getName(), "getDiskMapToHypervisorInfo");
  }

  /**
   * Builds one VDisk copy: it loads the whole VDisk, copies its basic fields into ld, then keeps
   * the single chunk collection whose disks and chunk sizes match the requested copy ID. It
   * returns false when the VDisk or a matching collection is missing.
   */
  private boolean getVDiskCopy(LogicalDisk ld, Connection dbc, Response response, int computerID) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(GuiInfoHndlr.class.getName(), "getVDiskCopy", new String[] { "ld", "dbc", "response" }, new Object[] { ld, dbc, response });
    int vDiskSVID = ld.ldID;
    short copyId = ld.ldVdiskCopyId;
    LogicalDisk vdisk = new LogicalDisk();
    vdisk.ldID = vDiskSVID;
    if (!getLogicalDisk(vdisk, dbc, response, computerID)) {
      return false;
    }
    // getLogicalDisk leaves the VDisk packed; unpacking restores the linked collections that are
    // walked below.
    vdisk.unpack();

    ld.ldCapacity = vdisk.ldCapacity;
    ld.ldName = vdisk.ldName;

    ld.ldType = vdisk.ldType;
    ld.ldPath = vdisk.ldPath;

    // With no collections the copy carries only the basic fields; with exactly one, that
    // collection is the copy and is marked primary.
    if (vdisk.ldCollectionList == null)
    {
      ld.pack();
      return true;
    }if (vdisk.ldCollectionList.ccNext == null)
    {
      ld.ldCollectionList = vdisk.ldCollectionList;
      ld.ldIsPrimaryCopy = true;
      ld.pack();
      return true;
    }

    TResChunk chkAccessor = new TResChunk(dbc);
    // The copy's chunk info comes back as a LogicalDisk whose first collection lists the copy's
    // chunks and also carries its type and primary flag.
    LogicalDisk copyChunkDisk = chkAccessor.getSVCChunkInfoForCopy(vDiskSVID, copyId);
    Map chunkDiskSizeMap = new HashMap();
    Chunk chunk;
    // Maps disk ID to chunk size; a disk that appears twice keeps the last size seen.
    for (chunk = copyChunkDisk.ldCollectionList.ccChunkList; chunk != null; chunk = chunk.chkNextInCollection)
    {
      int diskID = chunk.chkDiskID;
      long size = chunk.chkSize;
      chunkDiskSizeMap.put(new Integer(diskID), new Long(size));
    }

    // Find the collection whose disks and chunk sizes match the requested copy
    ChunkCollection resultCC = null;
    for (ChunkCollection cc = vdisk.ldCollectionList; cc != null; cc = cc.ccNext) {
      HashMap bMap = new HashMap();
      for (chunk = cc.ccChunkList; chunk != null; chunk = chunk.chkNextInCollection)
      {
        int diskID = chunk.chkDiskID;
        long size = chunk.chkSize;
        bMap.put(new Integer(diskID), new Long(size));
      }

      boolean found = false;
      // A collection matches when it has the same number of disks and every disk has the same
      // size. Example: copy {7:100, 9:200} matches {9:200, 7:100} but not {7:100, 9:150} or
      // {7:100}.
      if (bMap.size() == chunkDiskSizeMap.size()) {
        found = true;
        Iterator diskIt = chunkDiskSizeMap.entrySet().iterator();
        while (diskIt.hasNext()) {
          Map.Entry entry = (Map.Entry)diskIt.next();
          Integer bDisk = (Integer)entry.getKey();
          Long bSize = (Long)entry.getValue();
          if ((!bMap.containsKey(bDisk)) || (((Long)bMap.get(bDisk)).longValue() != bSize.longValue()))
          {
            found = false;
            break;
          } }
      }
      if (found)
      {
        resultCC = cc;
        break;
      }
    }

    if (resultCC == null) return false;

    // Cutting the chain after the match keeps the following collections out of the packed copy.
    resultCC.ccNext = null;

    ld.ldType = copyChunkDisk.ldType;
    ld.ldIsPrimaryCopy = copyChunkDisk.ldIsPrimaryCopy;
    ld.ldCollectionList = resultCC;
    ld.pack();
    if (TraceLogger.enableTrace) TraceLogger.exit(GuiInfoHndlr.class.getName(), "getVDiskCopy", ld);
    return true;
  }

  /**
   * Returns true, blocking GUI uninstall, unless the server's agent has communication type 0, or
   * its registry file exists and does not contain the marker entry. A missing agent entry or a
   * missing file leaves it blocked.
   */
  private boolean blockSRAUninstallFromGui()
  {
    String method = "blockSRAUninstallFromGui";
    TraceLogger.entry(CLASSNAME, "blockSRAUninstallFromGui");
    boolean blockSRAUninstall = true;
    AgentManager.AgentAddress agentAddress = Server.agentMgr.getAgent(Server.getServerComputerID());
    if (agentAddress != null)
    {
      if (agentAddress.getsCommType() == 0)
      {
        blockSRAUninstall = false; } else {
        // The registry file location depends on the agent's operating system and CPU architecture.
        File ismpRegistryFile = new File(getISMPRegistryPath(agentAddress.getOsType(), agentAddress.getCpuArchitecture()));
        if ((ismpRegistryFile.exists()) && (!ismpRegistryContainsSRA(ismpRegistryFile)))
        {
          blockSRAUninstall = false;
        }
      }
    }
    TraceLogger.exit(CLASSNAME, method, blockSRAUninstall);
    return blockSRAUninstall;
  }

  /**
   * Builds the registry file path for an OS type: types 1 and 2 use fixed paths, types 4 and 5
   * start from an environment variable, and any other type yields an empty path.
   */
  private String getISMPRegistryPath(short osType, short arch)
  {
    String method = "getISMPRegistryPath";
    TraceLogger.entry(CLASSNAME, "getISMPRegistryPath");
    StringBuffer ismpRegistryPath = new StringBuffer();
    switch (osType)
    {
    case 1:
      ismpRegistryPath
        .append("/root/InstallShield/Universal/IBM-TPC/Gen1/_vpddb/vpd.script");
      break;
    case 2:
      ismpRegistryPath
        .append("/usr/lib/objrepos/InstallShield/Universal/IBM-TPC/Gen1/_vpddb/vpd.script");
      break;
    case 4:
    case 5:
      // Architectures 6 and 7 use the CommonProgramFiles(x86) variable; others use
      // CommonProgramFiles.
      if ((arch == 6) || (arch == 7))
        ismpRegistryPath.append(System.getenv("CommonProgramFiles(x86)"));
      else {
        ismpRegistryPath.append(System.getenv("CommonProgramFiles"));
      }
      ismpRegistryPath
        .append("\\InstallShield\\Universal\\IBM-TPC\\Gen1\\_vpddb\\vpd.script");
      break;
    default:
      break;
    }
    TraceLogger.exit(CLASSNAME, method, ismpRegistryPath.toString());
    return ismpRegistryPath.toString();
  }

  /**
   * Reads the file line by line and returns true at the first line containing the marker text,
   * false after reading to the end without it.
   */
  private boolean ismpRegistryContainsSRA(File ismpRegistryFile) {
    String method = "ismpRegistryContainsSRA";
    boolean ismpEntryFound = false;
    TraceLogger.entry(CLASSNAME, method);

    BufferedReader ismpReader = null;
    try {
      ismpReader = new BufferedReader(new FileReader(ismpRegistryFile));
      String line = ismpReader.readLine();

      while ((line != null) && (!ismpEntryFound)) {
        if (line.indexOf("977ea0841481eb9bfada211ac5c03a5d") != -1) {
          ismpEntryFound = true;
          break;
        }line = ismpReader.readLine();
      }
    }
    catch (Exception e)
    {
      TraceLogger.exception(getClass().getName(), method, e);
      // A read failure counts as found, so the caller keeps uninstall blocked.
      ismpEntryFound = true;
    }
    finally {
      // The reader is closed on every path, and errors from close are ignored so they cannot
      // change the result.
      if (ismpReader != null) {
        try {
          ismpReader.close();
        }
        catch (Exception e2)
        {
        }
      }
    }
    TraceLogger.exit(CLASSNAME, method, ismpEntryFound);
    return ismpEntryFound;
  }
}
