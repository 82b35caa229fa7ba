package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

/**
 * Loads host disks and directly attached hosts for a storage subsystem into the graph model.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1 {

   protected static String className =
         com.ibm.tpc.server.guireq.topology.views.ViewerSubsystemL2.class.getName();

   private static boolean debug = false;

   /**
    * Expects an active connection to the SRM database.
    *
    * Gets the Host disks (LUNS) associated with a subsystem.
    */
   public void getHostDisksFromSubsystem(Connection con, GraphModel model,
         HashMap entityMap, int subsystemId, Integer snapshot) throws SQLException {
      // The method name is kept in a local, but the trace calls spell the name out literally.
      final String methodName = "getHostDisksFromSubsystem";
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(className, "getHostDisksFromSubsystem", "");
      }
      long init = System.currentTimeMillis();
      PreparedStatement stmt = null;
      ResultSet resultSet = null;
      if( debug ) {
         System.out.println("host disks from subsystem...");   //$NON-NLS-1$
      }
      try {
         String sqlStmt = SELECT_HOST_DISK_FROM_ARRAY(snapshot);
         stmt = con.prepareStatement(sqlStmt);
         stmt.setInt(1, subsystemId); //ss id
         // Binds the snapshot parameter after the subsystem id at index 1. The query text decides
         // whether a snapshot id is used at all, so the SQL built above and this binding must stay
         // in step.
         ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
         resultSet = stmt.executeQuery();

         Vector allDisksVec = new Vector();
         Vector windowsVPathDiskVec = new Vector();

         HashSet hypdisks = new HashSet(); // Key='hostID,diskID', will dup when disks point to more
                                             // than one HBA.
         while (resultSet.next()) {
            // Entity map keys for hosts are the prefix from the query followed by the numeric id.
            // The lookup below depends on matching how hosts were stored earlier.
            final String hostPrefix = (String) resultSet.getObject("HOST_PREFIX_ID");
            final Integer hostID = (Integer) resultSet.getObject("HOST_ID");
            final Integer osType = (Integer) resultSet.getObject("OS_TYPE");
            final Integer diskId = (Integer) resultSet.getObject("DISK_ID");
            final Integer controllerId = (Integer) resultSet.getObject("CONTROLLER_ID");
            final Integer controllerType = (Integer) resultSet.getObject("CONTROLLER_TYPE");
            final String path = (String) resultSet.getObject("PATH");
            final Integer volumeId = (Integer) resultSet.getObject("VOLUME_ID");

            final String hostId = hostPrefix + hostID;
            // Key example: disk 7, controller 3, path "c1" gives "hostdisk:7,3,c1". The same disk
            // behind a different controller or path is a separate graph node.
            final String diskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;
            GraphDisk gDisk = new GraphDisk(diskKey);
            populator.populateHostDisk(resultSet, gDisk);
            GraphComputer gHost = (GraphComputer) entityMap.get(hostId);
            // Rows whose host or volume was not loaded earlier into the entity map are skipped.
            // Otherwise the links built in the second loop would have no endpoint.
            if (gHost == null) {
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(1, className, "getHostDisksFromSubsystem",
                        "Host not found: server:" + hostId);
               }
               continue;
            }
            GraphVolume gVolume = (GraphVolume) entityMap.get("volume:" + volumeId);
            if (gVolume == null) {
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(1, className, "getHostDisksFromSubsystem",
                        "Volume not found: volume:" + volumeId);
               }
               continue;
            }

            // Collect every disk first; Windows vpath disks are kept apart so that the
            // SCSI disks behind them can be removed before anything is added to the model.
            ViewerServerL2.DiskInfo diskInfo = new ViewerServerL2.DiskInfo(gDisk, diskId, hostID, volumeId, null,
                  controllerId);
            allDisksVec.add(diskInfo);
            // Controller type 10 on a Windows host marks a vpath disk. Such disks are tracked
            // separately so the SCSI disks they front can be filtered out below. A null
            // CONTROLLER_TYPE or OS_TYPE would throw here.
            if (controllerType.shortValue() == 10 &&
                  Constants.isWindows(osType.shortValue())) {
               windowsVPathDiskVec.add(diskInfo);
            }
            // A hypervisor row whose (host, disk) pair has been seen before is dropped again right
            // after being added. Only the first row of the pair survives, which can happen when
            // the disk is seen through two HBAs. The vpath vector may still hold the dropped
            // entry.
            if (hostId != null && diskId != null && osType != null &&
                  Constants.isHypervisor(osType.shortValue())) {
               String hypDiskKey = hostID.toString() + ',' + diskId.toString();
               if (hypdisks.contains(hypDiskKey)) {
                  //Ignore this one as we have already captured (host,disk) combo that can occur 2 times 
                  // when disk connects to 2 HBA's
                  allDisksVec.removeElementAt(allDisksVec.size() - 1);
               }
               else {
                  //Add to list to avoid duplicates
                  hypdisks.add(hypDiskKey);
               }
            }
         }

         // If the Vpath disks are not being used then don't include them
         ViewerServerL2.removeSCSIDisksAssocWithVPath(allDisksVec, windowsVPathDiskVec);
         // Now that it is OK to manipulate the data in the map and entity database,
         // loop the completed vector and add all "Used" disks.
         for (int i = 0; i < allDisksVec.size(); i++) {
            // Second pass: everything added here passed the host and volume checks in the first
            // loop, so the entity map lookups below are expected to find both entities.
            final ViewerServerL2.DiskInfo diskInfo = (ViewerServerL2.DiskInfo) allDisksVec.get(i);
            GraphDisk gDisk = diskInfo.gDisk;
            Integer volumeId = diskInfo.volumeId;
            Integer hostId = diskInfo.hostId;
            Integer diskId = diskInfo.diskId;
            Integer controllerId = diskInfo.controllerId;
            // The path is read back from the disk's display name, which the populator set from the
            // row. It is expected to equal the PATH column, so the keys built here match the disk
            // key built in the first loop.
            String path = diskInfo.gDisk.getDisplayName();

            String diskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;
            // The host is looked up as "server:" plus the numeric id, while the first loop used
            // HOST_PREFIX_ID plus the id, so those two keys match only when the prefix is
            // "server:".
            GraphComputer gHost = (GraphComputer) entityMap.get("server:" + hostId);
            model.put(gDisk);
            entityMap.put(diskKey, gDisk);
            String host2diskKey = "server2lun:" + hostId + ','+ diskId + ','
                  + controllerId + ',' + path;
            GraphComputer2Disk host2disk = new GraphComputer2Disk(host2diskKey);
            host2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
            host2disk.setComputerID((GraphComputer.ID) gHost.getEntityID());
            model.put(host2disk);
            entityMap.put(host2diskKey, host2disk);

            GraphVolume gVolume = (GraphVolume) entityMap.get("volume:" + volumeId);

            String volume2diskKey = "volume2disk:" + volumeId + ',' + diskId
                  + ',' + controllerId + ',' + path;
            GraphVolume2Disk volume2disk = new GraphVolume2Disk(volume2diskKey);
            volume2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
            volume2disk.setVolumeID((GraphVolume.ID) gVolume.getEntityID());

            model.put(volume2disk);
            entityMap.put(volume2diskKey, volume2disk);
         }
      }
      finally {
         // The result set and statement are closed separately, each in its own try block. A
         // failure closing one is only traced and does not stop the other from closing or hide an
         // exception from the body.
         try {
            if (resultSet != null)
               resultSet.close();
         }
         catch (SQLException s) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(className, "getHostDisksFromSubsystem", s);
            }
         }
         try {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException s) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(className, "getHostDisksFromSubsystem", s);
            }
         }
      }
      if( debug ) {
         System.out.println("host disks from subsystem totalTime: " +
               (System.currentTimeMillis() - init)/1000.0);              //$NON-NLS-1$
      }
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(className, "getHostDisksFromSubsystem", "");
      }
   }

   /**
    * Adds the hosts directly attached to the given subsystem, and links each to its FC port when
    * that port is already in the entity map. The connection must be open, and the caller owns and
    * closes it.
    */
   public void getDirectAttachedHostFromSubsystem(Connection srmConnection,
         GraphModel model, HashMap entityMap, int subsystemId, Integer snapshot)
         throws SQLException {
      final String methodName = "getDirectAttachedHostFromSubsystem";
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(className, "getDirectAttachedHostFromSubsystem", "");
      }
      long init = System.currentTimeMillis();
      PreparedStatement stmt = null;
      ResultSet resultSet = null;
      if( debug ) {
         System.out.println("direct attached host...");           //$NON-NLS-1$
      }
      try {
         String sqlStmt = SELECT_HOST_FROM_ARRAY(snapshot);
         stmt = srmConnection.prepareStatement(sqlStmt);
         stmt.setInt(1, subsystemId);
         ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
         resultSet = stmt.executeQuery();
         while (resultSet.next()) {
            final String prefixId = (String) resultSet.getObject("PREFIX_ID");
            final Integer hostId = (Integer) resultSet.getObject("HOST_ID");
            // Rows without a HOST_ID are skipped. A null id would otherwise produce a key ending
            // in "null".
            if (hostId == null) {
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(1, className, "getDirectAttachedHostFromSubsystem",
                        "NULL column field HOST_ID from host");
               }
               continue;
            }
            final String hostKey = prefixId + hostId;
            GraphComputer gHost = null;

            // A host already in the map is reused rather than replaced, so a host seen on several
            // ports is added to the model only once. Each of its rows still gets its own port link
            // below.
            if ((gHost = (GraphComputer)entityMap.get(hostKey)) == null) {
               gHost = new GraphComputer(hostKey);
               populator.populateHost(resultSet, gHost);

               entityMap.put(hostKey, gHost);
               model.put(gHost);
            }
            else {
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(1, className, "getDirectAttachedHostFromSubsystem",
                        "Duplicated host entry:" + hostKey);
               }
            }
            final Integer portId =
                  (Integer) resultSet.getObject("PORT_ID");
            // A port link is added only if the port entity was loaded before this method ran.
            // Missing ports are traced and skipped, and the host stays in the model without that
            // link.
            final String portKey = "Port:" + portId;
            GraphFCPort gPort = (GraphFCPort) entityMap.get(portKey);
            if (gPort != null) {
               // Key example: host key "server:5" with port 12 gives "server2port:server:5,12". A
               // repeated host/port row writes the same key again, and the entity map keeps only
               // the last link object.
               final String host2portKey = "server2port:" + hostKey + ',' + portId;
               GraphComputer2FCPort gHost2port = new GraphComputer2FCPort(host2portKey);
               gHost2port.setFCPortID((GraphFCPort.ID)gPort.getEntityID());
               gHost2port.setComputerID((GraphComputer.ID)gHost.getEntityID());
               model.put(gHost2port);
               entityMap.put(host2portKey, gHost2port);
            }
            else {
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(1, className, "getDirectAttachedHostFromSubsystem",
                        "Missing port entity:" + portKey);
               }
            }

         }
      }
      finally {
         try {
            if (resultSet != null) {
               resultSet.close();
            }
         }
         catch (SQLException e) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(className, "getDirectAttachedHostFromSubsystem", e);
            }
         }
         try {
            if (stmt != null) {
               stmt.close();
            }
         }
         catch (SQLException e) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(className, "getDirectAttachedHostFromSubsystem", e);
            }
         }
      }
      if( debug ) {
         System.out.println("direct attached host totalTime: " +
               (System.currentTimeMillis() - init)/1000.0);        //$NON-NLS-1$
      }
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(className, "getDirectAttachedHostFromSubsystem", "");
      }
   }

}
