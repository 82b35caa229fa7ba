package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk2Disk;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

public class ViewerServerL2 extends ViewerServerL1 {

    public static boolean debug = false;

    public GraphVMDisk getVMDisk(Connection con, GraphModel model,
            HashMap entityMap, String prefixId, int hostId, Integer snapshot,
            String sqlStmt, boolean isHypervisor, GraphComputer gHost)
            throws SQLException {
        long t = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        if (debug) System.out.println("host...");

        GraphVMDisk gDisk = null;
        int count = 0;
        try {
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, hostId);
            // The snapshot id, if any, is bound after the host id at parameter 1.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            rs = stmt.executeQuery();
            while (rs.next()) {
                Integer vmdiskId = (Integer) rs.getObject("VMDISK_ID");
                
                if (vmdiskId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getVMDisk",
                                "VMDisk ID is NULL");
                    }
                    continue;
                }
                
                String diskKey = "disk:" + vmdiskId;
                // A VM disk seen before is reused from entityMap, so each disk is built and
                // populated once even when several rows or hosts refer to it.
                if ((entityMap == null) || (entityMap.get(diskKey) == null)) {
                    gDisk = new GraphVMDisk(diskKey);
                    populator.populateVMDisk(rs, gDisk);
                    if (model != null) {
                        model.put(gDisk);
                    }
                    if (entityMap != null) {
                        entityMap.put(diskKey, gDisk);
                    }
                } else {
                    if ((entityMap != null) && (entityMap.containsKey(diskKey))) {
                        gDisk = (GraphVMDisk) entityMap.get(diskKey);
                    }                
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                            3, ViewerServerL2.class
                                    .getName(), "getVMDisk",
                            "Duplicated VM disk entry:" + diskKey);
                    }
                }
                
                String hostKey = "server:" + hostId;
                // entityMap is dereferenced here without a null check, so callers must pass a
                // non-null map despite the checks above; a host not yet in the map gets a bare
                // node that is not added to the model or map.
                GraphComputer gVM = (GraphComputer)entityMap.get(hostKey);
                if (gVM == null) {
                    gVM = new GraphComputer("server:"
                                    + hostId);
                }

                
                // A host-to-disk link is put on every row, including rows for a disk already seen;
                // the key "server2disk:" + hostId + ',' + diskKey, e.g. "server2disk:7,disk:3",
                // stays the same for repeats.
                String host2vmdiskKey = "server2disk:" + hostId + ',' + diskKey;
                GraphComputer2VMDisk comp2VMDisk = new GraphComputer2VMDisk(host2vmdiskKey);
                comp2VMDisk.setComputerID(gVM); 
                comp2VMDisk.setVMDiskID(gDisk);
                model.put(comp2VMDisk);
                
                String path = (String) rs.getObject("DISK_PATH");

                Integer diskPhysID = (Integer) rs.getObject("DISK_ID");
                Integer controllerId = (Integer) rs.getObject("CONTROLLER_ID");
                if(diskPhysID != null){
                // The physical disk key joins id, controller and path, e.g.
                // "hostdisk:5,2,/dev/sda"; a null controller or path becomes the text "null" in
                // the key.
                String diskKey2 = "hostdisk:" + diskPhysID + ',' + controllerId + ',' + path;
                String disk2diskKey = diskKey + "+" + diskKey2;
                if ((entityMap == null) || (entityMap.get(disk2diskKey) == null)){
                    GraphVMDisk2Disk disk2Disk = new GraphVMDisk2Disk(disk2diskKey);
                    disk2Disk.setFromID(gDisk);
                    disk2Disk.setToID(new GraphDisk.ID(diskKey2));
                    // The link takes the health status of the VM disk, not of the physical disk.
                    disk2Disk.setHealthStatus(gDisk.getHealthStatus());
                    if (model != null) {
                        model.put(disk2Disk);
                    }
                    if (entityMap != null) {
                        entityMap.put(disk2diskKey, disk2Disk);
                    }
                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                            1, ViewerServerL2.class
                                    .getName(), "getVMDisk",
                            "Duplicated VMDisk2Disk entry:" + disk2diskKey);
                    }
                    // Skips to the next row; since it is the last statement in the loop it changes
                    // nothing.
                    continue;
                    }
                }
                
                
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getSubsystem", e);
                }
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getSubsystem", e);
                }
            }
        }
        if (debug)
            System.out.println("array totalTime: "
                    + (System.currentTimeMillis() - t) / 1000.0);
        // Returns the VM disk from the last row that had a non-null id, or null when there were
        // none.
        return gDisk;
    }
    
    public void getHBAs(Connection con, GraphModel model, HashMap entityMap,
            String prefixId, int hostId, Integer snapshot) throws SQLException {

        long t = System.currentTimeMillis();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        if (debug)
            System.out.println("hba...");

        GraphHBA gHBA = null;
        // gHost must already be in entityMap under "server:" + hostId; a new HBA with no host
        // entry fails when the link is built below.
        GraphComputer gHost = (GraphComputer)entityMap.get("server:" + hostId);
        int count = 0;
        try {
            String sqlStmt = SELECT_HBA_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);

            // With a valid snapshot the query has one more leading pair of parameters, host id
            // then snapshot, so the host, prefix and host parameters shift from 1..3 to 2..4.
            if (snapshot != null
                    && (!snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID))) {
                stmt.setInt(1, hostId);
                stmt.setObject(2, snapshot); 
                stmt.setString(3, prefixId); 
                stmt.setInt(4, hostId); 
                ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 4, snapshot);
            } else {
                stmt.setInt(1, hostId); 
                stmt.setString(2, prefixId); 
                stmt.setInt(3, hostId); 
            }
            rs = stmt.executeQuery();
            while (rs.next()) {
                Integer hbaId = (Integer) rs.getObject("HBA_ID");
                if (hbaId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getHBAs",
                                "HBA ID is NULL");
                    }
                    continue;
                }
                
                String hbaKey = "hba:" + hbaId;
  
                if ((entityMap == null) || (entityMap.get(hbaKey) == null)) {
                    gHBA = new GraphHBA(hbaKey);
                    populator.populateHBA(rs, gHBA, true);
                    if (model != null) {
                        model.put(gHBA);
                    }
                    if (entityMap != null) {
                        entityMap.put(hbaKey, gHBA);
                    }
                    
                    // The host-to-HBA link reuses hbaKey as its own key, and is only made for an
                    // HBA first seen here, so an HBA already in the map from another host gets no
                    // link to this host.
                    GraphComputer2HBA gHost2hba = new GraphComputer2HBA(hbaKey);
                    gHost2hba.setHBAID((GraphHBA.ID)gHBA.getEntityID());
                    gHost2hba.setComputerID((GraphComputer.ID) gHost.getEntityID());                    
                    model.put(gHost2hba);                    
                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getHBAs",
                                "Duplicated HBA entry:subsystem:" + hostId);
                    }

                }
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getHBAs", e);
                }
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getHBAs", e);
                }
            }
        }
        if (debug)
            System.out.println("HBA totalTime: "
                    + (System.currentTimeMillis() - t) / 1000.0);
    }

    public void getPorts(Connection con, GraphModel model, HashMap entityMap,
            String prefixId, int hostId, Integer snapshot) throws SQLException {

        long t = System.currentTimeMillis();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        if (debug)
            System.out.println("ports...");
        String sqlStmt;

        // The host is looked up as prefixId + hostId, unlike getHBAs which uses "server:" +
        // hostId; if the map holds no entry under this key, gHost is null and the host-to-port
        // link below throws on the first new port.
        GraphComputer gHost = (GraphComputer)entityMap.get(prefixId + hostId);
        GraphFCPort gPort = null;
        int count = 0;
        try {
            sqlStmt = SELECT_PORT_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setString(1, prefixId); 
            stmt.setInt(2, hostId); 
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            rs = stmt.executeQuery();
            while (rs.next()) {
                Integer portID = (Integer) rs.getObject("PORT_ID");
                if (portID == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getPorts",
                                "PORT_ID is NULL");
                    }
                    continue;
                }

                String portKey = "Port:" + portID;
                if ((entityMap == null) || (entityMap.get(portKey) == null)) {
                    gPort = new GraphFCPort(portKey);
                    populator.populatePort(rs, gPort);

                    if (model != null) {
                        model.put(gPort);
                    }
                    if (entityMap != null) {
                        entityMap.put(portKey, gPort);
                    }
                    
                    String host2portKey = "server2port:" + prefixId + hostId + ',' + portID;
                    GraphComputer2FCPort gHost2port = new GraphComputer2FCPort(host2portKey);
                    gHost2port.setComputerID((GraphComputer.ID)gHost.getEntityID());
                    gHost2port.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
                    if (model != null) { 
                        model.put(gHost2port);  
                    }

                    // Unlike the port itself, this put is not guarded by a null check, so
                    // entityMap must be non-null for any new port.
                    entityMap.put(host2portKey, gHost2port);

                } else {
                    if ((entityMap != null) && (entityMap.containsKey(portKey))) {
                        gPort = (GraphFCPort) entityMap.get(portKey);
                    }           
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                            1, ViewerServerL2.class
                                    .getName(), "getPorts",
                            "Duplicated PORT entry:" + portKey);
                    }
                }
               
                // The HBA link uses gPort from this row: the new port, or the cached one when the
                // port was a duplicate.
                Integer hbaId = (Integer) rs.getObject("HBA_ID");
                
                if (hbaId != null){ 
                   String hba2portkey = "hba2port:" + hbaId + ',' + portID;                 
                   // An HBA-to-port link is only built when getHBAs has already put "hba:" + id
                   // into entityMap; otherwise it is traced as missing and skipped.
                   if( entityMap.get(hba2portkey) == null){    
                       String hbaKey = "hba:" + hbaId;
                       GraphHBA gHba = (GraphHBA)entityMap.get(hbaKey);
                       if(gHba != null){
                           GraphHBA2FCPort hba2port = new GraphHBA2FCPort(hba2portkey);
                           hba2port.setHBAID((GraphHBA.ID) gHba.getEntityID());
                           hba2port.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
                           if (model != null) {
                               model.put(hba2port);
                           }
                           entityMap.put(hba2portkey, hba2port);
                       } else {
                           if (TraceLogger.enableTrace) {
                               TraceLogger.traceMessage(
                                       1,
                                       ViewerServerL2.class.getName(),
                                       "getPorts",
                                       "Missing HBA entry:" + hbaKey);
                           }
                       }
                   } else {
                       if (TraceLogger.enableTrace) {
                           TraceLogger.traceMessage(
                                   1,
                                   ViewerServerL2.class.getName(),
                                   "getPorts",
                                   "Duplicated HBA2PORT entry:" + hba2portkey);
                       }
                   }
                }
                
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getPorts", e);
                }
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getPorts", e);
                }
            }
        }
        if (debug)
            System.out.println("Port totalTime: "
                    + (System.currentTimeMillis() - t) / 1000.0);
        
        // The timer restarts so the second debug line reports only the port-to-port query; stmt
        // and rs are reassigned, and the first pair was already closed in the finally above.
        t = System.currentTimeMillis();

 
        count = 0;
        try {
            sqlStmt = SELECT_PORT2PORT_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setString(1, prefixId); 
            stmt.setInt(2, hostId); 
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            rs = stmt.executeQuery();
            while (rs.next()) {
                Integer portID = (Integer) rs.getObject("PORT1_ID");
                String portName1 = (String) rs.getObject("PORT1_NAME"); 
                Integer portID2 = (Integer) rs.getObject("PORT2_ID");
                String portNumber1 = (String) rs.getObject("PORT_NUMBER1"); 
                String portNumber2 = (String) rs.getObject("PORT_NUMBER2"); 
                String portName2 = (String) rs.getObject("PORT2_NAME"); 
                Integer port2portId = (Integer) rs.getObject("PORT2PORT_ID");
                if (portID == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getPorts",
                                "PORT_ID is NULL");
                    }
                    continue;
                }
                
                // entities (prefix and id) that own the first port
                PreparedStatement stmt2 = null;
                ResultSet rs2 = null;
                Vector prefixIDs = new Vector(); 
                Vector entityIds = new Vector();
                try{
                    sqlStmt = SELECT_ENTITY(snapshot);
                    stmt2 = con.prepareStatement(sqlStmt);
                    stmt2.setInt(1, portID); 
                    ViewerCRCommon.setSnapshotId(stmt2, sqlStmt, 1, snapshot);
                    rs2 = stmt2.executeQuery();
                    while (rs2.next()){
                    if (rs2.getObject("PREFIX_ID") != null && rs2.getObject("ENTITY_ID") != null){
                        prefixIDs.add((String) rs2.getObject("PREFIX_ID"));
                        entityIds.add((Integer) rs2.getObject("ENTITY_ID"));
                    }
                    }
                } finally {
                        try {
                            if (rs2 != null)
                                rs2.close();
                        } catch (SQLException e) {
                            if (TraceLogger.enableTrace) {
                                TraceLogger.exception(ViewerServerL2.class.getName(),
                                        "getPorts", e);
                            }
                        }
                        try {
                            if (stmt2 != null)
                                stmt2.close();
                        } catch (SQLException e) {
                            if (TraceLogger.enableTrace) {
                                TraceLogger.exception(ViewerServerL2.class.getName(),
                                        "getPorts", e);
                            }
                        }
                    }
                // A port2port row whose first port has no owner with both a prefix and an id is
                // skipped entirely, so neither port node nor link is created for it.
                if (prefixIDs.isEmpty() || entityIds.isEmpty()) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getPorts",
                                "prefixId or entityId is NULL");
                    }
                    continue;
                }

                String portKey1 = "Port:" + portID;
                String portKey2 = "Port:" + portID2;
 
                // Ports not already loaded by the first query are created here with only a display
                // name and port number, so they carry less detail than ports built by the
                // populator.
                gPort = (GraphFCPort) entityMap.get(portKey1);
                if ( gPort== null) {
                    gPort = new GraphFCPort(portKey1);
                    gPort.setDisplayName(portName1);
                    gPort.setPortNumber(portNumber1); 
                    if (model != null) {
                        model.put(gPort);
                    }
                    entityMap.put(portKey1, gPort);
                }

                GraphFCPort gPort2 = (GraphFCPort) entityMap.get(portKey2);
                if ( gPort2 == null) {
                    gPort2 = new GraphFCPort(portKey2);
                    gPort2.setDisplayName(portName2);
                    gPort2.setPortNumber(portNumber2); 
                    if (model != null) {
                        model.put(gPort2);
                    }
                    entityMap.put(portKey2, gPort2);
                }
               
                // Both ports are always non-null at this point because missing ones were just
                // created, so the else branch below only ever runs for a repeated port2port key.
                if( gPort2 != null && gPort != null){
                for (int i = 0; i<prefixIDs.size(); i++){                 
                   String prefixID = (String)prefixIDs.get(i);
                   Integer entityId = (Integer)entityIds.get(i);
                
                   // The key combines the host (prefixId + hostId), each owning entity of the
                   // first port (prefixID + entityId) and the port2port row id, so one cable seen
                   // from several owners yields one link per owner; for example host "server:" 7,
                   // owner "switch:" 12, row 40 gives "port2port:server:7,switch:12,40".
                   String port2portkey = "port2port:" + prefixId + hostId + ','+ prefixID + entityId + ',' +port2portId;                 
                   if( entityMap.get(port2portkey) == null){   
                      GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(port2portkey);
                      fcport2fcport.setFCPort1ID((GraphFCPort.ID)gPort.getEntityID());
                      fcport2fcport.setFCPort2ID((GraphFCPort.ID)gPort2.getEntityID());
                      populator.populatePort2Port(rs, fcport2fcport);
                      if (model != null) {
                        model.put(fcport2fcport);
                      }
                      entityMap.put(port2portkey, fcport2fcport);
                   }  else {
                       if (TraceLogger.enableTrace) {
                           if(gPort2 == null){
                           TraceLogger.traceMessage(
                                   1,
                                   ViewerServerL2.class.getName(), "getPorts",
                                   "Missing port entry:" + portKey1);
                           } else {
                               TraceLogger.traceMessage(
                                       1,
                                       ViewerServerL2.class.getName(), "getPorts",
                                       "Missing port entry:" + portKey1);                               
                           }
                       }
                   }
                }
                }
                
           }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getPorts", e);
                }
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getPorts", e);
                }
            }
        }
        if (debug)
            System.out.println("Port totalTime: "
                    + (System.currentTimeMillis() - t) / 1000.0);
    }
    
    public void getSwitchFromHost(Connection con, GraphModel model,
            HashMap entityMap, String prefixID, int hostId, Integer snapshot) throws SQLException {
        long t = System.currentTimeMillis();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        if (debug)
            System.out.println("Switch...");

        GraphSwitch gSwitch = null;
        int count = 0;
        try {
            String sqlStmt = SELECT_SWITCH_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setString(1, prefixID);
            stmt.setInt(2, hostId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            rs = stmt.executeQuery();
            while (rs.next()) {
                String prefixId = (String) rs.getObject("PREFIX_ID");
                Integer switchId = (Integer) rs.getObject("SWITCH_ID");
                if (switchId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getSwitch",
                                "SWITCH_WWN is NULL");
                    }
                    continue;
                }

                // The switch key is the row's prefix plus its id, with no separator, so it matches
                // keys built the same way elsewhere.
                String switchKey = prefixId + switchId;
                if ((entityMap == null) || (entityMap.get(switchKey) == null)) {
                    gSwitch = new GraphSwitch(switchKey);
                    populator.populateSwitch(rs, gSwitch, true); 
                    if (model != null) {
                        model.put(gSwitch);
                    }
                    if (entityMap != null) {
                        entityMap.put(switchKey, gSwitch);
                    }
                } else {
                    // A known switch is reused so port links from every row point at one switch
                    // node.
                    if ((entityMap != null)
                            && (entityMap.containsKey(switchKey))) {
                        gSwitch = (GraphSwitch) entityMap.get(switchKey);
                    }
                }
                Integer portId = (Integer) rs.getObject("PORT_ID");
                
                String portKey = "Port:" + portId;
                
                
                // A switch-to-port link is only made when the port is already in entityMap, so
                // getPorts must run before this method.
                GraphFCPort gPort = (GraphFCPort)entityMap.get(portKey);
                if(gPort != null){
                    String switch2portKey = "switch2fcport:" + switchKey + ',' + portId;
                    GraphSwitch2FCPort switch2port = new GraphSwitch2FCPort(switch2portKey);
                    switch2port.setFCPortID((GraphFCPort.ID)gPort.getEntityID());
                    // gSwitch is always set here, since every row that reaches this line either
                    // created or fetched it.
                    switch2port.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID()); 
                    model.put(switch2port);
                    entityMap.put(switch2portKey, switch2port);
                }
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getSwitch", e);
                }
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getSwitch", e);
                }
            }
        }
        if (debug)
            System.out.println("Switch totalTime: "
                    + (System.currentTimeMillis() - t) / 1000.0);

    }
    
    
}
