package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Controller;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

public class ViewerDataPathExplorer extends ViewerSanL1 {

    protected static final String className = ViewerDataPathExplorer.class.getName();
    private HashMap diskToVPathMapOnWindows = new HashMap();
    private HashMap diskToVPathMapOnUnix = new HashMap();

    /**
     * Adds host disks, their controllers and the host-to-disk, host-to-controller and
     * controller-to-disk links to the model, for the data paths chosen by fType and the temporary
     * topology entity set fId. fType picks what the entity set holds: 1 initiator hosts, 2 disks,
     * 3 subsystems, 4 volumes. Hosts must already be in entityMap under "server:" plus their id,
     * or their disks are skipped. SQL errors from the query propagate to the caller.
     */
    public void getDisksFromInitiatorHosts(Connection con, GraphModel model,
                                            HashMap entityMap, int fType , Integer fId) throws SQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, "getDisksFromInitiatorHosts" , "");
        String query = null ;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        switch(fType){
            case 1:
                // All four queries share the same select list and differ only in how the entity
                // set is joined to the data path: by initiator host here, by disk in case 2, by
                // subsystem in case 3 and by volume in case 4. Capacity and operational status
                // come from the volume when one is linked; consolidated status prefers the disk's
                // own value.
                query = "SELECT DISTINCT " +
                        "\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,   HOSTDISK.HOST_ID, " +
                        "   HOSTDISK.CONTROLLER_ID,    HOSTDISK.DRIVER_NAME,    HOSTDISK.DRIVER_DESC, " +
                        "   HOSTDISK.PORT_WWN,    HOSTDISK.DISK_ID,    HOSTDISK.VENDOR, " +
                        "   HOSTDISK.MODEL,    HOSTDISK.SERIAL_NUMBER,    HOSTDISK.FLAGS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY " +
                        "   \t ELSE HOSTDISK.DISK_CAPACITY " +
                        "   END CAPACITY, " +
                        "   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL " +
                        "        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS " +
                        "        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS " +
                        "   END CONSOLIDATED_STATUS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS " +
                        "   \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS " +
                        "   END OPERATIONAL_STATUS, " +
                        "   HOSTDISK.ADAPTER,    HOSTDISK.BUS,    HOSTDISK.TARGET,    HOSTDISK.LUN, " +
                        "\tHOSTDISK.PATH, " +
                        "   HOSTDISK.VOLUME_ID,    HOSTDISK.SUBSYSTEM_ID , HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE " +
                        "FROM " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_VIEW_VHOSTDISK HOSTDISK, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
                        "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and " +
                        "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) " ;
                break;
            case 2:
                query = "SELECT DISTINCT " +
                        "\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,   HOSTDISK.HOST_ID, " +
                        "   HOSTDISK.CONTROLLER_ID,    HOSTDISK.DRIVER_NAME,    HOSTDISK.DRIVER_DESC, " +
                        "   HOSTDISK.PORT_WWN,    HOSTDISK.DISK_ID,    HOSTDISK.VENDOR, " +
                        "   HOSTDISK.MODEL,    HOSTDISK.SERIAL_NUMBER,    HOSTDISK.FLAGS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY " +
                        "   \t ELSE HOSTDISK.DISK_CAPACITY " +
                        "   END CAPACITY, " +
                        "   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL " +
                        "        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS " +
                        "        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS " +
                        "   END CONSOLIDATED_STATUS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS " +
                        "   \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS " +
                        "   END OPERATIONAL_STATUS, " +
                        "   HOSTDISK.ADAPTER,    HOSTDISK.BUS,    HOSTDISK.TARGET,    HOSTDISK.LUN, " +
                        "\tHOSTDISK.PATH, " +
                        "   HOSTDISK.VOLUME_ID,    HOSTDISK.SUBSYSTEM_ID , HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE " +
                        "FROM " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_VIEW_VHOSTDISK HOSTDISK, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
                        "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and " +
                        "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) " ;
                break;
            case 3:
                query = "SELECT DISTINCT " +
                        "\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,   HOSTDISK.HOST_ID, " +
                        "   HOSTDISK.CONTROLLER_ID,    HOSTDISK.DRIVER_NAME,    HOSTDISK.DRIVER_DESC, " +
                        "   HOSTDISK.PORT_WWN,    HOSTDISK.DISK_ID,    HOSTDISK.VENDOR, " +
                        "   HOSTDISK.MODEL,    HOSTDISK.SERIAL_NUMBER,    HOSTDISK.FLAGS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY " +
                        "   \t ELSE HOSTDISK.DISK_CAPACITY " +
                        "   END CAPACITY, " +
                        "   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL " +
                        "        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS " +
                        "        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS " +
                        "   END CONSOLIDATED_STATUS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS " +
                        "   \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS " +
                        "   END OPERATIONAL_STATUS, " +
                        "   HOSTDISK.ADAPTER,    HOSTDISK.BUS,    HOSTDISK.TARGET,    HOSTDISK.LUN, " +
                        "\tHOSTDISK.PATH, " +
                        "   HOSTDISK.VOLUME_ID,    HOSTDISK.SUBSYSTEM_ID , HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE " +
                        "FROM " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_VIEW_VHOSTDISK HOSTDISK, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
                        "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and " +
                        "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) " ;
                break;
            case 4:
                query = "SELECT DISTINCT " +
                        "\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,   HOSTDISK.HOST_ID, " +
                        "   HOSTDISK.CONTROLLER_ID,    HOSTDISK.DRIVER_NAME,    HOSTDISK.DRIVER_DESC, " +
                        "   HOSTDISK.PORT_WWN,    HOSTDISK.DISK_ID,    HOSTDISK.VENDOR, " +
                        "   HOSTDISK.MODEL,    HOSTDISK.SERIAL_NUMBER,    HOSTDISK.FLAGS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY " +
                        "   \t ELSE HOSTDISK.DISK_CAPACITY " +
                        "   END CAPACITY, " +
                        "   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL " +
                        "        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS " +
                        "        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS " +
                        "   END CONSOLIDATED_STATUS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS " +
                        "   \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS " +
                        "   END OPERATIONAL_STATUS, " +
                        "   HOSTDISK.ADAPTER,    HOSTDISK.BUS,    HOSTDISK.TARGET,    HOSTDISK.LUN, " +
                        "\tHOSTDISK.PATH, " +
                        "   HOSTDISK.VOLUME_ID,    HOSTDISK.SUBSYSTEM_ID , HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE " +
                        "FROM " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_VIEW_VHOSTDISK HOSTDISK, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
                        "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and " +
                        "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) " ;
                break;
        }

        try{
            stmt = con.prepareStatement(query);
            // The one parameter is TMP.ID, the id of the temporary entity set; every case binds
            // only this parameter.
            stmt.setObject(1, fId);
            resultSet = stmt.executeQuery();
            Vector allDisksVec = new Vector();
            Vector windowsVPathDiskVec = new Vector();

            // Load all disks
            while(resultSet.next()) {
                // These casts expect the columns to come back as Integer and String; the column
                // names must stay in step with the select list above.
                Integer volumeId = (Integer)resultSet.getObject("VOLUME_ID");
                String hostPrefixId = (String)resultSet.getObject("HOST_PREFIX_ID");
                Integer hostID = (Integer)resultSet.getObject("HOST_ID");
                Integer osType = (Integer)resultSet.getObject("OS_TYPE");
                Integer diskId = (Integer)resultSet.getObject("DISK_ID");
                Integer controllerId = (Integer)resultSet.getObject("CONTROLLER_ID");
                Integer controllerType = (Integer)resultSet.getObject("CONTROLLER_TYPE");
                String path = (String) resultSet.getObject("PATH");
                // The prefix is concatenated straight onto the id, so "server:" and 12 give
                // "server:12", the form used as keys in entityMap.
                String hostId = hostPrefixId + hostID;
                // Disk id, controller id and path together give one key per path to a disk, e.g.
                // "hostdisk:7,3,/dev/sda". A disk seen through two controllers or two paths
                // becomes two graph disks.
                String diskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;
                GraphDisk gDisk = new GraphDisk(diskKey);
                // Populated before the host check, so the populator reads the current row even for
                // rows that are later skipped.
                populator.populateHostDisk(resultSet, gDisk);

                // Rows for hosts that are not in the map are dropped before anything is recorded,
                // so they add no disk, controller or vpath entry.
                GraphComputer gHost = (GraphComputer) entityMap.get(hostId);
                if ( gHost == null ) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1, className, "getDisksFromInitiatorHosts", "Host not found: " + hostId);
                    }
                    continue;
                }

                String controllerKey = "controller:" + controllerId;
                GraphController gController = new GraphController(controllerKey);
                populator.populateController(resultSet, gController);

                //node end point info
                ViewerServerL2.DiskInfo diskInfo = new ViewerServerL2.DiskInfo(gDisk, diskId, hostID,
                        volumeId, gController, controllerId);
                // Every disk is collected first and added to the model only after the SCSI disks
                // under a Windows vpath are removed.
                allDisksVec.add(diskInfo);

                // controller type 10 is a vpath controller
                if ( controllerType.shortValue() == 10 ) {
                    if ( Constants.isWindows(osType.shortValue()) ) {
                        // for windows vpath we found all underline scsi disks, we have to remove them later
                        windowsVPathDiskVec.add(diskInfo);
                        // Keyed by host id and volume id, e.g. "12,345". A null volume id gives
                        // "12,null", and a later row with the same key replaces the earlier entry.
                        // Both maps are fields, so entries stay across calls on the same instance.
                        diskToVPathMapOnWindows.put("" + hostID + ','+ volumeId, diskInfo);
                    } else {
                        diskToVPathMapOnUnix.put("" + hostID + ','+ volumeId, diskInfo);
                    }
                }
            }//while

            // This must run after every row is loaded and before anything goes into the model, so
            // that SCSI disks tied to a Windows vpath disk are never added. Only Windows vpath
            // disks are passed here; Unix vpath disks are just recorded in their map.
            ViewerServerL2.removeSCSIDisksAssocWithVPath(allDisksVec, windowsVPathDiskVec);

            // embed hostdisk to hostGraphModel
            for ( int i = 0 ; i < allDisksVec.size() ; i++ ) {
                ViewerServerL2.DiskInfo diskInfo = (ViewerServerL2.DiskInfo) allDisksVec.get(i);
                GraphDisk gDisk = diskInfo.gDisk;
                Integer hostId = diskInfo.hostId;
                Integer diskId = diskInfo.diskId;
                GraphController gController = diskInfo.gController;
                Integer controllerId = diskInfo.controllerId;
                // The path part of the keys below comes from the disk's display name, not from the
                // PATH column, so they match the earlier disk key only when the populator sets the
                // display name to that path.
                String path = diskInfo.gDisk.getDisplayName();
                String diskKey = "hostdisk:" + diskId + ','+ controllerId + ','+ path;
                // add the host disk into the model
                GraphComputer gHost = (GraphComputer) entityMap.get("server:"+hostId);
                model.put(gDisk);
                entityMap.put(diskKey, gDisk);


                 //add relationship here
                 //add the relationship between host and its disks
                String host2diskKey = "server2disk:"+hostId+','+diskId+','+controllerId+','+path;
                GraphComputer2Disk host2disk = new GraphComputer2Disk(host2diskKey);
                host2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                host2disk.setComputerID((GraphComputer.ID) gHost.getEntityID());
                model.put(host2disk);
                entityMap.put(host2diskKey, host2disk);

                // add the controller into model
                model.put(gController);
                // Several disks can share one controller, so the same controller key and the same
                // host-to-controller key are put again for each of them; the last put replaces the
                // earlier one in the map.
                String controllerKey = "controller:"+controllerId;
                entityMap.put(controllerKey ,gController);

                // add the relationship between host and controller
                String host2controllerKey = "server2controller:"+hostId+','+controllerId;
                GraphComputer2Controller host2controller = new GraphComputer2Controller(host2controllerKey);
                host2controller.setComputerID((GraphComputer.ID) gHost.getEntityID());
                host2controller.setControllerID((GraphController.ID) gController.getEntityID());
                model.put(host2controller);
                entityMap.put(host2controllerKey, host2controller);

                // add the relationship between controller and the host disk
                String controller2diskKey = "controller2hostdisk:"+controllerId+','+diskId+','+path;
                GraphController2Disk controller2disk = new GraphController2Disk(controller2diskKey);
                controller2disk.setControllerID((GraphController.ID) gController.getEntityID());
                controller2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                model.put(controller2disk);
                entityMap.put(controller2diskKey, controller2disk);
            }//for

        }finally{
            // Always make sure result sets and statements are closed
            try {
                // Each close is tried on its own, so a failure closing the result set still lets
                // the statement close; close errors are only traced and never thrown.
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException sqlEx) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, "getDisksFromInitiatorHosts", sqlEx);
                }
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqlEx) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, "getDisksFromInitiatorHosts", sqlEx);
                }
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, "getDisksFromInitiatorHosts" , "");
    }//getDisksFromInitiatorHosts

}
