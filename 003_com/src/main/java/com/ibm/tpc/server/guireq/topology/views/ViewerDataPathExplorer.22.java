package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2FCPort;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds the physical data-path view for one focus entity: a host or subsystem initiator, a disk,
 * a subsystem or a volume. It adds ports, links, hops and data paths to the graph model on top of
 * the entities already present in entityMap.
 */
public class ViewerDataPathExplorer extends ViewerSanL1 {

  protected static final String className = ViewerDataPathExplorer.class.getName();

  /**
   * Keyed by "initiatorId,volumeId" (for example "7,42"). When a row matches, its disk id, path
   * and controller id are replaced by the DiskInfo values before any key is built, so that row's
   * graph keys name the mapped disk.
   */
  private HashMap diskToVPathMapOnWindows = new HashMap<>();

  /**
   * Keyed by "initiatorId,volumeId", like the Windows map. A match does not replace the row's
   * disk. It adds a second copy of every data path for that row, starting at the mapped disk.
   */
  private HashMap diskToVPathMapOnUnix = new HashMap<>();

  /**
   * This public method generates the physical data paths for the focus entity and adds them
   * to the model.
   *
   * @param con - SQL Connection
   * @param model - Graph model to which to add entities and links
   * @param entityMap - Map of entity name to Graph entity or link
   * @param focusType - FocusType ID
   * @param focusId - Focus ID
   *
   * @exception SQLException Database error
   * @exception DataPathLimitExceededException more data paths than the configured limit
   */
  public void getPhysicalPaths(Connection con, GraphModel model, HashMap entityMap,
      int focusType, Integer focusId) throws SQLException, DataPathLimitExceededException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(className, "getPhysicalPaths", "");
    }

    // Both queries reuse stmt, resultSet and query. The first finally closes them before they are
    // reassigned for the second query.
    PreparedStatement stmt = null;
    ResultSet resultSet = null;
    String query = null;

    // Focus types 1 to 4 select the join column for an initiator, disk, subsystem or volume. Only
    // the initiator and subsystem cases also match the prefix column. The disk and volume cases
    // match on entity id alone.
    switch (focusType) {
      case 1:
        // focus on an initiator
        query =
            "SELECT DISTINCT " +
                "   DATAPATH.SWITCH_PREFIX_ID1 SWITCH_PREFIX_ID1, " +
                "   DATAPATH.SWITCH_ID1 SWITCH_ID1, " +
                "   DATAPATH.SWITCH_PREFIX_ID2 SWITCH_PREFIX_ID2, " +
                "   DATAPATH.SWITCH_ID2 SWITCH_ID2 " +
                "FROM  " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
        break;
      case 2:
        // focus on a disk
        query =
            "SELECT DISTINCT " +
                "   DATAPATH.SWITCH_PREFIX_ID1 SWITCH_PREFIX_ID1, " +
                "   DATAPATH.SWITCH_ID1 SWITCH_ID1, " +
                "   DATAPATH.SWITCH_PREFIX_ID2 SWITCH_PREFIX_ID2, " +
                "   DATAPATH.SWITCH_ID2 SWITCH_ID2 " +
                "FROM  " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.DISK_ID ";
        break;
      case 3:
        // focus on a subsystem
        query =
            "SELECT DISTINCT " +
                "   DATAPATH.SWITCH_PREFIX_ID1 SWITCH_PREFIX_ID1, " +
                "   DATAPATH.SWITCH_ID1 SWITCH_ID1, " +
                "   DATAPATH.SWITCH_PREFIX_ID2 SWITCH_PREFIX_ID2, " +
                "   DATAPATH.SWITCH_ID2 SWITCH_ID2 " +
                "FROM  " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
        break;
      case 4:
        // focus on a volume
        query =
            "SELECT DISTINCT " +
                "   DATAPATH.SWITCH_PREFIX_ID1 SWITCH_PREFIX_ID1, " +
                "   DATAPATH.SWITCH_ID1 SWITCH_ID1, " +
                "   DATAPATH.SWITCH_PREFIX_ID2 SWITCH_PREFIX_ID2, " +
                "   DATAPATH.SWITCH_ID2 SWITCH_ID2 " +
                "FROM  " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
        break;
      default:
        break;
    }

    // Maps "prefix1id1,prefix2id2" to a Vector. Line 425 later reads that Vector as a list of hop
    // lists for the switch pair.
    Hashtable switchPair = new Hashtable();
    try {
      stmt = con.prepareStatement(query);
      // focusId is bound as an Integer object and matched against TMP.ID.
      stmt.setObject(1, focusId);
      resultSet = stmt.executeQuery();
      while (resultSet.next()) {
        String switchPrefixId1 = (String) resultSet.getObject("SWITCH_PREFIX_ID1");
        Integer switchId1 = (Integer) resultSet.getObject("SWITCH_ID1");
        String switchPrefixId2 = (String) resultSet.getObject("SWITCH_PREFIX_ID2");
        Integer switchId2 = (Integer) resultSet.getObject("SWITCH_ID2");
        // A row whose two switches are the same has no switch-to-switch segment, so that pair gets
        // no entry.
        if (switchPrefixId1.equals(switchPrefixId2) && switchId1.equals(switchId2)) {
          continue;
        }

        // Prefix and id are joined with no separator, and the two switches are joined with a
        // comma. For example, prefixes P and Q with ids 3 and 9 give "P3,Q9". The same format is
        // used for the lookup at line 425.
        String key = switchPrefixId1 + switchId1 + ',' + switchPrefixId2
            + switchId2;
        // Duplicate pairs overwrite each other, so each switch pair has exactly one entry.
        switchPair.put(key, new Vector());
      }
    } finally {
      // A failure while closing is only traced. This keeps a query exception from being hidden by
      // a close exception.
      try {
        if (resultSet != null) {
          resultSet.close();
        }
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(className, "getPhysicalPaths", e);
        }
      }
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(className, "getPhysicalPaths", e);
        }
      }
    }

    // This must run before the second query, because the per-row loop reads switchPair.
    getPhysicalPaths_helper1(switchPair, model, entityMap);

    switch (focusType) {
      case 1:
        query =
            "SELECT " +
                "\tDATAPATH.INITIATOR_PREFIX_ID, " +
                "\tDATAPATH.INITIATOR_ID, " +
                "\tDATAPATH.DISK_ID, " +
                "\tDATAPATH.PATH, " +
                "\tDATAPATH.CONTROLLER_ID, " +
                "\tDATAPATH.INITIATOR_PORT_ID, " +
                "\tDATAPATH.PORT2PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID1, " +
                "\tDATAPATH.SWITCH_ID1, " +
                "\tDATAPATH.SWITCH_PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID2, " +
                "\tDATAPATH.SWITCH_ID2, " +
                "\tDATAPATH.SWITCH_PORT_ID2, " +
                "\tDATAPATH.PORT2PORT_ID2, " +
                "\tDATAPATH.TARGET_PORT_ID, " +
                "\tDATAPATH.VOLUME_ID, " +
                "\tDATAPATH.SUBSYSTEM_PREFIX_ID, " +
                "\tDATAPATH.SUBSYSTEM_ID " +
                "FROM " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
        break;
      case 2:
        query =
            "SELECT " +
                "\tDATAPATH.INITIATOR_PREFIX_ID, " +
                "\tDATAPATH.INITIATOR_ID, " +
                "\tDATAPATH.DISK_ID, " +
                "\tDATAPATH.PATH, " +
                "\tDATAPATH.CONTROLLER_ID, " +
                "\tDATAPATH.INITIATOR_PORT_ID, " +
                "\tDATAPATH.PORT2PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID1, " +
                "\tDATAPATH.SWITCH_ID1, " +
                "\tDATAPATH.SWITCH_PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID2, " +
                "\tDATAPATH.SWITCH_ID2, " +
                "\tDATAPATH.SWITCH_PORT_ID2, " +
                "\tDATAPATH.PORT2PORT_ID2, " +
                "\tDATAPATH.TARGET_PORT_ID, " +
                "\tDATAPATH.VOLUME_ID, " +
                "\tDATAPATH.SUBSYSTEM_PREFIX_ID, " +
                "\tDATAPATH.SUBSYSTEM_ID " +
                "FROM " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.DISK_ID ";
        break;
      case 3:
        query =
            "SELECT " +
                "\tDATAPATH.INITIATOR_PREFIX_ID, " +
                "\tDATAPATH.INITIATOR_ID, " +
                "\tDATAPATH.DISK_ID, " +
                "\tDATAPATH.PATH, " +
                "\tDATAPATH.CONTROLLER_ID, " +
                "\tDATAPATH.INITIATOR_PORT_ID, " +
                "\tDATAPATH.PORT2PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID1, " +
                "\tDATAPATH.SWITCH_ID1, " +
                "\tDATAPATH.SWITCH_PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID2, " +
                "\tDATAPATH.SWITCH_ID2, " +
                "\tDATAPATH.SWITCH_PORT_ID2, " +
                "\tDATAPATH.PORT2PORT_ID2, " +
                "\tDATAPATH.TARGET_PORT_ID, " +
                "\tDATAPATH.VOLUME_ID, " +
                "\tDATAPATH.SUBSYSTEM_PREFIX_ID, " +
                "\tDATAPATH.SUBSYSTEM_ID " +
                "FROM " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
        break;
      case 4:
        query =
            "SELECT " +
                "\tDATAPATH.INITIATOR_PREFIX_ID, " +
                "\tDATAPATH.INITIATOR_ID, " +
                "\tDATAPATH.DISK_ID, " +
                "\tDATAPATH.PATH, " +
                "\tDATAPATH.CONTROLLER_ID, " +
                "\tDATAPATH.INITIATOR_PORT_ID, " +
                "\tDATAPATH.PORT2PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID1, " +
                "\tDATAPATH.SWITCH_ID1, " +
                "\tDATAPATH.SWITCH_PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID2, " +
                "\tDATAPATH.SWITCH_ID2, " +
                "\tDATAPATH.SWITCH_PORT_ID2, " +
                "\tDATAPATH.PORT2PORT_ID2, " +
                "\tDATAPATH.TARGET_PORT_ID, " +
                "\tDATAPATH.VOLUME_ID, " +
                "\tDATAPATH.SUBSYSTEM_PREFIX_ID, " +
                "\tDATAPATH.SUBSYSTEM_ID " +
                "FROM " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
        break;
      default:
        break;
    }

    // The limit is read once, before the per-row query runs.
    int dataPathLimit = getDataPathLimit(con);
    int numDataPaths = 0;
    try {
      stmt = con.prepareStatement(query);
      stmt.setObject(1, focusId);
      resultSet = stmt.executeQuery();

      // Each row is one initiator-port to target-port route for one disk and volume. A row can
      // yield several GraphDataPath entries, one for each inter-switch hop list.
      while (resultSet.next()) {
        // Result Set Column Data
        String initiatorPrefixId = (String) resultSet.getObject("INITIATOR_PREFIX_ID");
        Integer initiatorId = (Integer) resultSet.getObject("INITIATOR_ID");
        Integer diskId = (Integer) resultSet.getObject("DISK_ID");
        String path = (String) resultSet.getObject("PATH");
        Integer controllerId = (Integer) resultSet.getObject("CONTROLLER_ID");
        Integer initiatorPortId = (Integer) resultSet.getObject("INITIATOR_PORT_ID");
        Integer volumeId = (Integer) resultSet.getObject("VOLUME_ID");
        // This runs before the disk keys at lines 339 and 348 are built, so the keys and displayed
        // path come from the mapped disk.
        ViewerServerL2.DiskInfo vpathDisk = (ViewerServerL2.DiskInfo) diskToVPathMapOnWindows.get("" + initiatorId + ',' + volumeId);
        if (vpathDisk != null) {
          diskId = vpathDisk.diskId;
          path = vpathDisk.gDisk.getDisplayName();
          controllerId = vpathDisk.controllerId;
        }
        String iswitchPrefixId = (String) resultSet.getObject("SWITCH_PREFIX_ID1");
        Integer iswitchId = (Integer) resultSet.getObject("SWITCH_ID1");
        Integer iSwitchPort = (Integer) resultSet.getObject("SWITCH_PORT_ID1");
        Integer igPort2portId = (Integer) resultSet.getObject("PORT2PORT_ID1");
        String tswitchPrefixId = (String) resultSet.getObject("SWITCH_PREFIX_ID2");
        Integer tswitchId = (Integer) resultSet.getObject("SWITCH_ID2");
        Integer tSwitchPort = (Integer) resultSet.getObject("SWITCH_PORT_ID2");
        Integer tgPort2portId = (Integer) resultSet.getObject("PORT2PORT_ID2");
        String subsystemPrefixId = (String) resultSet.getObject("SUBSYSTEM_PREFIX_ID");
        Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
        Integer targetPortId = (Integer) resultSet.getObject("TARGET_PORT_ID");
        // The prefix and id are concatenated, for example "server:" and 7 give "server:7". This
        // matches the keys already in entityMap.
        String initiatorKey = initiatorPrefixId + initiatorId;
        GraphEntity igInitiator = null;
        // Only the "server:" and "subsystem:" prefixes are handled. For any other prefix, the
        // initiator, disk key and data-path key stay null.
        if (initiatorPrefixId.equals("server:")) {
          igInitiator = (GraphComputer) entityMap.get(initiatorKey);
        } else if (initiatorPrefixId.equals("subsystem:")) {
          igInitiator = (GraphSubsystem) entityMap.get(initiatorKey);
        }
        String subsystemKey = subsystemPrefixId + subsystemId;
        GraphSubsystem gSubsystem = (GraphSubsystem) entityMap.get(subsystemKey);
        String igSwitchKey = iswitchPrefixId + iswitchId;
        GraphSwitch igSwitch = (GraphSwitch) entityMap.get(igSwitchKey);
        GraphFCPort igPort = (GraphFCPort) entityMap.get("Port:" + iSwitchPort);
        GraphFCPort iPort = (GraphFCPort) entityMap.get("Port:" + initiatorPortId);
        GraphFCPort2FCPort igPort2port = (GraphFCPort2FCPort) entityMap.get("port2port:" + initiatorKey + ',' + igSwitchKey + ',' + igPort2portId);
        String tgSwitchKey = tswitchPrefixId + tswitchId;
        GraphSwitch tgSwitch = (GraphSwitch) entityMap.get(tgSwitchKey);
        GraphFCPort tgPort = (GraphFCPort) entityMap.get("Port:" + tSwitchPort);
        GraphFCPort tPort = (GraphFCPort) entityMap.get("Port:" + targetPortId);
        GraphFCPort2FCPort tgPort2port = (GraphFCPort2FCPort) entityMap.get("port2port:" + subsystemKey + ',' + tgSwitchKey + ',' + tgPort2portId);
        String gDiskKey = null;
        // A host disk is identified by disk, controller and path, for example
        // "hostdisk:5,2,/dev/sda". A subsystem-side disk is identified by its id alone.
        if (initiatorPrefixId.equals("server:")) {
          gDiskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;
        } else if (initiatorPrefixId.equals("subsystem:")) {
          gDiskKey = "disk:" + diskId;
        }
        GraphDisk gDisk = (GraphDisk) entityMap.get(gDiskKey);
        String gVolumeKey = "volume:" + volumeId;
        GraphVolume gVolume = (GraphVolume) entityMap.get(gVolumeKey);
        String disk2portKey = null;
        if (initiatorPrefixId.equals("server:")) {
          disk2portKey = "hostdisk2port:" + diskId + ',' + controllerId + ',' + path + ',' + initiatorPortId;
        } else if (initiatorPrefixId.equals("subsystem:")) {
          disk2portKey = "mdisk2port:" + diskId + ',' + initiatorPortId;
        }
        GraphDisk2FCPort gDisk2port = new GraphDisk2FCPort(disk2portKey);
        gDisk2port.setDiskID(gDisk);
        gDisk2port.setFCPortID(iPort);
        // The link object is built on every row, but it is added to the model and map only the
        // first time its key is seen. Later rows share the stored link, and the hop created below
        // still points at the freshly built instance.
        if (entityMap.get(disk2portKey) == null) {
          model.put(gDisk2port);
          entityMap.put(disk2portKey, gDisk2port);
        }
        String volume2portKey = "lun2port:" + volumeId + ',' + targetPortId;
        GraphVolume2FCPort gVolume2port = new GraphVolume2FCPort(volume2portKey);
        gVolume2port.setVolumeID(gVolume);
        gVolume2port.setFCPortID(tPort);
        if (entityMap.get(volume2portKey) == null) {
          model.put(gVolume2port);
          entityMap.put(volume2portKey, gVolume2port);
        }

        // Create a hop between the disk and the iPort.
        GraphDataPathHop dHop = null;
        if (gDisk != null && igPort != null) {
          // The initiator key appears twice because the disk and its port share the same parent.
          String dHopKey = "hop:" + initiatorKey + ',' + initiatorKey + ',' + disk2portKey;
          dHop = new GraphDataPathHop(dHopKey);
          dHop.setFromParentID(igInitiator);
          dHop.setFromEntityID(gDisk);
          dHop.setLinkID(gDisk2port);
          dHop.setToParentID(igInitiator);
          dHop.setToEntityID(iPort);
          model.put(dHop);
          filterDataPath(dHop);
        }

        // Create a hop between the iPort and the initiator-side switch port.
        GraphDataPathHop iHop = null;
        if (igPort != null && igSwitch != null) {
          String iHopKey = "hop:" + initiatorKey + ',' + igSwitchKey + ',' + igPort2portId;
          iHop = new GraphDataPathHop(iHopKey);
          iHop.setFromParentID(igInitiator);
          iHop.setFromEntityID(iPort);
          iHop.setLinkID(igPort2port);
          iHop.setToParentID(igSwitch);
          iHop.setToEntityID(igPort);
          model.put(iHop);
          filterDataPath(iHop);
        }

        // Create a hop between the tgPort and the tPort.
        GraphDataPathHop tHop = null;
        if (tgPort != null && tgSwitch != null) {
          String tHopKey = "hop:" + tgSwitchKey + ',' + subsystemKey + ',' + tgPort2portId;
          tHop = new GraphDataPathHop(tHopKey);
          tHop.setFromParentID(tgSwitch);
          tHop.setFromEntityID(tgPort);
          tHop.setLinkID(tgPort2port);
          tHop.setToParentID(gSubsystem);
          tHop.setToEntityID(tPort);
          model.put(tHop);
          filterDataPath(tHop);
        }

        // Create a hop between the tPort and the gVolume.
        GraphDataPathHop vHop = null;
        // This hop is created only when the target-side switch port is known, even though it links
        // the target port to the volume.
        if (gVolume != null && tgPort != null) {
          String vHopKey = "hop:" + subsystemKey + ',' + subsystemKey + ',' + volume2portKey;
          vHop = new GraphDataPathHop(vHopKey);
          vHop.setFromParentID(gSubsystem);
          vHop.setFromEntityID(tPort);
          vHop.setLinkID(gVolume2port);
          vHop.setToParentID(gSubsystem);
          vHop.setToEntityID(gVolume);
          model.put(vHop);
          filterDataPath(vHop);
        }

        // Create a DataPath.
        Vector physicalPaths = (Vector) switchPair.get(igSwitchKey + ',' + tgSwitchKey);
        // m stays -1 when there is no hop list for this switch pair. It then serves as the "-1"
        // key suffix and is tested again at line 546.
        int m = -1;
        Vector pathsVec = new Vector();
        if (physicalPaths != null && physicalPaths.size() > 0) {
          for (m = 0; m < physicalPaths.size(); m++) {
            Vector hopList = (Vector) physicalPaths.elementAt(m);

            Vector paths = new Vector();
            // Collect all Hops for this DataPath.
            if (dHop != null) {
              paths.add(dHop.getEntityID());
            }
            if (iHop != null) {
              paths.add(iHop.getEntityID());
            }

            int total = hopList.size();
            for (int n = 0; n < total; n++) {
              GraphDataPathHop hop = (GraphDataPathHop) hopList.elementAt(n);
              // Shared inter-switch hops are put into the model and filtered once for every row
              // that uses them.
              filterDataPath(hop);
              paths.add(hop.getEntityID());
              model.put(hop);
            }

            if (tHop != null) {
              paths.add(tHop.getEntityID());
            }
            if (vHop != null) {
              paths.add(vHop.getEntityID());
            }

            pathsVec.add(paths);
            String datapathKey = null;
            if (initiatorPrefixId.equals("server:")) {
              // Appending m keeps data paths that share endpoints but take different inter-switch
              // routes distinct. For example, keys end in ",0" and ",1" for two routes.
              datapathKey = "datapath:" + diskId + ',' + controllerId + ',' + path + ',' + initiatorPortId + ',' + targetPortId + ',' + volumeId + ',' + m;
            } else if (initiatorPrefixId.equals("subsystem:")) {
              datapathKey = "datapath:" + diskId + ',' + initiatorPortId + ',' + targetPortId + ',' + volumeId + ',' + m;
            }
            GraphDataPath datapath = new GraphDataPath(datapathKey);
            datapath.setInitiatorParentID(igInitiator);
            datapath.setInitiatorDiskID(gDisk);
            datapath.setInitiatorFCPortID(iPort);
            datapath.setTargetParentID(gSubsystem);
            datapath.setTargetVolumeID(gVolume);
            datapath.setTargetFCPortID(tPort);
            datapath.setDataPathHopIDs(paths);
            numDataPaths++;
            model.put(datapath);
          }
        } else {
          // Without inter-switch hops, the path has at most four hops and its key ends in "-1".
          Vector paths = new Vector();
          // Collect all Hops for this DataPath.
          if (dHop != null) {
            paths.add(dHop.getEntityID());
          }
          if (iHop != null) {
            paths.add(iHop.getEntityID());
          }
          if (tHop != null) {
            paths.add(tHop.getEntityID());
          }
          if (vHop != null) {
            paths.add(vHop.getEntityID());
          }
          // pathsVec records each hop list in creation order, so the mapped-disk copies below can
          // reuse them.
          pathsVec.add(paths);
          String datapathKey = null;
          if (initiatorPrefixId.equals("server:")) {
            datapathKey = "datapath:" + diskId + ',' + controllerId + ',' + path + ',' + initiatorPortId + ',' + targetPortId + ',' + volumeId + ',' + "-1";
          } else if (initiatorPrefixId.equals("subsystem:")) {
            datapathKey = "datapath:" + diskId + ',' + initiatorPortId + ',' + targetPortId + ',' + volumeId + ',' + "-1";
          }
          GraphDataPath datapath = new GraphDataPath(datapathKey);
          datapath.setInitiatorParentID(igInitiator);
          datapath.setInitiatorDiskID(gDisk);
          datapath.setInitiatorFCPortID(iPort);
          datapath.setTargetParentID(gSubsystem);
          datapath.setTargetVolumeID(gVolume);
          datapath.setTargetFCPortID(tPort);
          datapath.setDataPathHopIDs(paths);
          numDataPaths++;
          model.put(datapath);
        }

        // Repeat the data paths for the vpath disk mapped to this initiator and volume.
        if (initiatorPrefixId.equals("server:")) {
          ViewerServerL2.DiskInfo vpathDiskInfo = (ViewerServerL2.DiskInfo) diskToVPathMapOnUnix.get("" + initiatorId + ',' + volumeId);
          if (vpathDiskInfo != null) {
            gDisk = vpathDiskInfo.gDisk;
            // The key is built the same way as at line 348, using the mapped disk's id, controller
            // and display name.
            disk2portKey = "hostdisk2port:" + vpathDiskInfo.diskId + ',' + vpathDiskInfo.controllerId + ',' + gDisk.getDisplayName() + ',' + initiatorPortId;
            gDisk2port = new GraphDisk2FCPort(disk2portKey);
            gDisk2port.setDiskID(gDisk);
            gDisk2port.setFCPortID(iPort);
            if (entityMap.get(disk2portKey) == null) {
              model.put(gDisk2port);
              entityMap.put(disk2portKey, gDisk2port);
            }

            for (int l = 0; l < pathsVec.size(); l++) {
              Vector scsiDiskPaths = (Vector) pathsVec.get(l);
              // The list is cloned so that hop lists already given to the first set of data paths
              // are not changed.
              Vector paths = (Vector) scsiDiskPaths.clone();
              if (dHop != null) {
                // The original disk hop was inserted first, so removing index 0 drops it before
                // the mapped disk's hop is prepended.
                paths.remove(0);
              }

              dHop = null;
              if (igPort != null) {
                String dHopKey = "hop:" + initiatorKey + ',' + initiatorKey + ',' + disk2portKey;
                dHop = new GraphDataPathHop(dHopKey);
                dHop.setFromParentID(igInitiator);
                dHop.setFromEntityID(gDisk);
                dHop.setLinkID(gDisk2port);
                dHop.setToParentID(igInitiator);
                dHop.setToEntityID(iPort);
                model.put(dHop);
                filterDataPath(dHop);
              }

              if (dHop != null) {
                paths.add(0, dHop.getEntityID());
              }

              // This matches the first set's key suffixes: "-1" when there was no inter-switch
              // route, otherwise the route index l.
              String datapathKey = "datapath:" + vpathDiskInfo.diskId + ',' + vpathDiskInfo.controllerId + ',' + gDisk.getDisplayName() + ',' + initiatorPortId + ',' + targetPortId + ',' + volumeId + ',' + (m == -1 ? m : l);
              GraphDataPath datapath = new GraphDataPath(datapathKey);
              datapath.setInitiatorParentID(igInitiator);
              datapath.setInitiatorDiskID(vpathDiskInfo.gDisk);
              datapath.setInitiatorFCPortID(iPort);
              datapath.setTargetParentID(gSubsystem);
              datapath.setTargetVolumeID(gVolume);
              datapath.setTargetFCPortID(tPort);
              datapath.setDataPathHopIDs(paths);
              numDataPaths++;
              model.put(datapath);
            }
          }
        }

        // The limit is checked only after a whole row has been processed. The model may therefore
        // already hold more data paths than the limit when the exception is thrown.
        if (numDataPaths > dataPathLimit) {
          if (TraceLogger.enableTrace) {
            // The trace exit is written here because the throw skips the normal exit trace at the
            // end of the method.
            TraceLogger.exit(className, "getPhysicalPaths", "numDataPaths=" + numDataPaths);
          }

          throw new DataPathLimitExceededException();
        }
      }
    } finally {
      // close Database resources
      try {
        if (resultSet != null) {
          resultSet.close();
        }
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(className, "getPhysicalPaths", e);
        }
      }
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(className, "getPhysicalPaths", e);
        }
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(className, "getPhysicalPaths", "");
    }
  }

  /**
   * This is a non-static inner class, so creating it needs an enclosing ViewerDataPathExplorer
   * instance.
   */
  class DataPathLimitExceededException extends Exception {

    static final long serialVersionUID = -7306051849061666457L;
  }
}
