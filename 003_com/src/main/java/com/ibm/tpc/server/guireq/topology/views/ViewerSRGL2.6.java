package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Adds the queries that load the members of a storage resource group (switches, tape libraries,
 * media changers, tape drives, subsystems and pools) into a GraphModel. Every method records each
 * entity in entityMap under a string key, so the same map can be shared across calls without
 * adding an entity twice.
 */
public class ViewerSRGL2  extends ViewerSRGL0{

    protected static String className = ViewerSRGL2.class.getName();
    
    /**
     * Picks the switch loader for the requested snapshot. With withPerformance set, the loading is
     * delegated and the snapshot is not passed on, only the statement built for it and the group
     * id.
     */
    public void getSwitchesFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, 
            Integer snapshot, boolean withPerformance) throws SQLException {
        String methodName = "getSwitchesFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        String sqlStmt = SELECT_SWITCHES_FROM_SRG(snapshot);
        if(!withPerformance)
            getSwitches(con, model, entityMap, sqlStmt, srgId, snapshot);
        else
            ViewerDataPathExplorer.getSwitchesAndPerformance(con, model, entityMap, sqlStmt, new Integer(srgId));
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }

    /**
     * Runs sqlStmt with srgId bound to the first parameter. For each switch not yet in entityMap,
     * it adds the switch and a fabric-to-switch link. A switch already present is only traced, and
     * no second link is created for it.
     */
    public void getSwitches(Connection con, GraphModel model, HashMap entityMap, String sqlStmt, int srgId, Integer snapshot) throws SQLException {
        String methodName = "getSwitches";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            // The snapshot binding is handed the same index used for srgId. The statement built by
            // SELECT_SWITCHES_FROM_SRG therefore has to agree with setSnapshotId on where the
            // snapshot parameter sits.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, className, methodName,
                        "SELECT_SWITCHES_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = " + sqlStmt);
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                // getObject is used rather than getInt so that a NULL id shows up as null instead
                // of 0. The cast requires the column to come back as an Integer.
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                if (switchId == null) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName, "switch_id is null");
                    continue;
                }

                String switchKey = "switch:" + switchId;
                // The fabric link is made only on the first sighting of a switch, so duplicate
                // rows never produce duplicate links.
                if (entityMap.get(switchKey) == null) {
                    GraphSwitch gSwitch = new GraphSwitch(switchKey);
                    populator.populateSwitch(resultSet, gSwitch, true);
                    entityMap.put(switchKey, gSwitch);
                    model.put(gSwitch);
                    
                    // link the switch to its fabric
                    String fabricKey = "fabric:" + resultSet.getString("FABRIC_ID");
                    GraphFabric gFabric = null;
                    if (entityMap.get(fabricKey) == null) {
                        // The fabric is loaded here when this switch is the first entity to need
                        // it. It is tagged implicit_entity because the group query pulled it in,
                        // not because it was selected directly.
                        gFabric = new ViewerSanL1().getFabric(con, model, entityMap, resultSet.getInt("FABRIC_ID"),
                                snapshot);
                        gFabric.addScope("implicit_entity");
                    } else
                        gFabric = (GraphFabric) entityMap.get(fabricKey);

                    // The link key joins the two entity IDs with '+', so the same fabric and
                    // switch pair always maps to the same entry.
                    String fabric2switchKey = gFabric.getEntityID().getID() + "+" + gSwitch.getEntityID().getID();
                    GraphFabric2Switch gFabric2Switch = new GraphFabric2Switch(fabric2switchKey);
                    gFabric2Switch.setFabricID(gFabric);
                    gFabric2Switch.setSwitchID(gSwitch);
                    entityMap.put(fabric2switchKey, gFabric2Switch);
                    model.put(gFabric2Switch);
                } else {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName, "Duplicated switch entry:"+switchKey);
                                    
                }
            }                
        } finally {
            // Each close is wrapped on its own so that a failure closing the result set still lets
            // the statement close. Close errors are only traced, so an exception thrown in the try
            // block is the one that propagates.
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
     
    public void getTapeLibrariesFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, 
            Integer snapshot) throws SQLException {
        String methodName = "getTapeLibrariesFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphTapeLibrary gTape = null;

        try {
            String sqlStmt = SELECT_TAPE_LIBRARIES_FROM_SRG(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, className, methodName,
                        "SELECT_TAPE_LIBRARY_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = " + sqlStmt);
            resultSet = stmt.executeQuery();
            // Unlike the other loaders, this method allows a null entityMap and a null model.
            // Duplicate detection is skipped when entityMap is null.
            while (resultSet.next()) {
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer tapeIdInt = (Integer)resultSet.getObject("TAPE_LIBRARY_ID");
                if(tapeIdInt == null) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName, "Tape ID is NULL");
                    continue;
                }
                // The key is the query's prefix followed by the id, for example "tapelibrary:" and
                // 12 give "tapelibrary:12". Other loaders look libraries up with "tapelibrary:",
                // so the prefix the query returns has to match that form for them to find the
                // entry.
                String tapeKey =  prefixId + tapeIdInt;
                // A library already in the map is skipped whole, so the first populated instance
                // is kept.
                if(entityMap != null && entityMap.get(tapeKey) != null) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName, 
                                "Duplicated tape library entry: "+ tapeKey); 
                    continue;
                }

                gTape = new GraphTapeLibrary(tapeKey);
                populator.populateTapeLibrary(resultSet, gTape);
                if (model != null) {
                    model.put(gTape);
                }
                if (entityMap != null) {
                    entityMap.put(tapeKey, gTape);
                }
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }

    public void getMediaChangersFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, 
            Integer snapshot) throws SQLException {
        String methodName = "getMediaChangersFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            String sqlStmt = SELECT_MEDIACHANGERS_FROM_SRG(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, className, methodName,
                    "SELECT_MEDIACHANGERS_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = " + sqlStmt);
            
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                Integer tapeMediaChangerId = (Integer) resultSet.getObject("TAPE_MEDIA_CHANGER_ID");
                Integer tapeLibraryId = (Integer) resultSet.getObject("TAPE_LIBRARY_ID");

                // The key is built the same way as the one getTapeLibrary is given below, so a
                // library loaded earlier by getTapeLibrariesFromSRG is reused rather than fetched
                // again.
                String tapeLibraryKey = "tapelibrary:"+tapeLibraryId.intValue();
                String tapeMediaChangerKey = "mediachanger:" + tapeMediaChangerId;
                // The library link is created only when the media changer is new, so repeated rows
                // add no extra links.
                if (entityMap.get(tapeMediaChangerKey) == null) {
                    // New tape media changer
                    GraphMediaChanger gTapeMediaChanger = new GraphMediaChanger(tapeMediaChangerKey);
                    populator.populateTapeMediaChanger(resultSet, gTapeMediaChanger);
                    entityMap.put(tapeMediaChangerKey, gTapeMediaChanger);
                    model.put(gTapeMediaChanger);

                    // Add tape library
                    GraphTapeLibrary gTapeLib = null;
                    if (entityMap.get(tapeLibraryKey) == null) {
                        // A library that is not already in the map is fetched and marked
                        // implicit_entity, because it is shown only as the owner of this media
                        // changer.
                        gTapeLib = new ViewerTapeLibraryL1().getTapeLibrary(con, model, entityMap, "tapelibrary:", tapeLibraryId, snapshot);
                        gTapeLib.addScope("implicit_entity");
                    } else {
                        gTapeLib = (GraphTapeLibrary)entityMap.get(tapeLibraryKey);
                    }

                    // The ',' is a char appended to a String, so it is added as a character rather
                    // than a number. For example, library 5 and changer 9 give
                    // "tape2mediachanger:5,9".
                    String tape2mediachangerKey = "tape2mediachanger:"+tapeLibraryId.intValue()+','+tapeMediaChangerId;
                    GraphTapeLibrary2MediaChanger tape2mediachanger = new GraphTapeLibrary2MediaChanger(tape2mediachangerKey);
                    // The link stores the typed entity IDs, not the graph objects, so both casts
                    // rely on those classes returning their own ID types.
                    tape2mediachanger.setTapeLibraryID(((GraphTapeLibrary.ID)gTapeLib.getEntityID()));
                    tape2mediachanger.setMediaChangerID(((GraphMediaChanger.ID)gTapeMediaChanger.getEntityID()));
                    entityMap.put(tape2mediachangerKey, tape2mediachanger);
                    model.put(tape2mediachanger);
                } else {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName,
                            "Duplicated tape media changer:"+tapeMediaChangerKey);
                }
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
   
    public void getTapeDrivesFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId,
            Integer snapshot) throws SQLException {
        String methodName = "getTapeDrivesFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            String sqlStmt = SELECT_TAPEDRIVES_FROM_SRG(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, className, methodName,
                    "SELECT_TAPEDRIVES_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = " + sqlStmt);

            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                Integer tapeDriveId = (Integer) resultSet.getObject("TAPE_DRIVE_ID");
                Integer tapeLibraryId = (Integer) resultSet.getObject("TAPE_LIBRARY_ID");

                String tapeDriveKey = "tapedrive:" + tapeDriveId;
                String tapeLibraryKey = "tapelibrary:"+tapeLibraryId.intValue();

                // The handling mirrors getMediaChangersFromSRG: the drive is added once, and its
                // owning library is reused or fetched as an implicit entity.
                if (entityMap.get(tapeDriveKey) == null) {
                    // New tape drive
                    GraphTapeDrive gTapeDrive = new GraphTapeDrive(tapeDriveKey);
                    populator.populateTapeDrive(resultSet, gTapeDrive);
                    entityMap.put(tapeDriveKey, gTapeDrive);
                    model.put(gTapeDrive);

                    // Add tape library
                    GraphTapeLibrary gTapeLib = null;
                    if (entityMap.get(tapeLibraryKey) == null) {
                        gTapeLib = new ViewerTapeLibraryL1().getTapeLibrary(con, model, entityMap, "tapelibrary:", tapeLibraryId, snapshot);
                        gTapeLib.addScope("implicit_entity"); 
                    } else {
                        gTapeLib = (GraphTapeLibrary)entityMap.get(tapeLibraryKey);                       
                    }

                    // The char ',' is concatenated as a character. For example, library 5 and
                    // drive 3 give "tape2tapedrive:5,3".
                    String tapelibrary2tapedriveKey = "tape2tapedrive:"+tapeLibraryId.intValue()+','+tapeDriveId;
                    GraphTapeLibrary2TapeDrive tapelibrary2tapedrive = new GraphTapeLibrary2TapeDrive(tapelibrary2tapedriveKey);
                    tapelibrary2tapedrive.setTapeLibraryID(((GraphTapeLibrary.ID)gTapeLib.getEntityID()));
                    tapelibrary2tapedrive.setTapeDriveID(((GraphTapeDrive.ID)gTapeDrive.getEntityID()));
                    entityMap.put(tapelibrary2tapedriveKey, tapelibrary2tapedrive);
                    model.put(tapelibrary2tapedrive);
                } else {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName,
                            "Duplicated tape drive:" + tapeDriveKey);
                }
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
    
    public void getSubsystemsFromSRG(Connection con, GraphModel model, HashMap entityMap, 
            int srgId, Integer snapshot, boolean withPerformance) throws SQLException {
        String methodName = "getSubsystemsFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphSubsystem gArray = null;

        try {
            String sqlStmt = SELECT_SUBSYSTEMS_FROM_SRG(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, className, methodName,
                        "SELECT_SUBSYSTEMS_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = " + sqlStmt);

            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer subsystemId = (Integer)resultSet.getObject("SUBSYSTEM_ID");
                // The key is the query's prefix concatenated with the id. Each subsystem is built
                // through ViewerSubsystemL1 with withPerformance passed through, and
                // ViewerConstants.INVALID_SNAPSHOT_ID is given in place of the snapshot.
                String subsystemKey = prefixId+subsystemId;
                // a subsystem already in the map is not added again
                if(entityMap.get(subsystemKey) == null) {
                    GraphSubsystem gSubsystem = ViewerSubsystemL1.getSubsystem(con, model, entityMap, populator, prefixId, subsystemId, withPerformance, 
                            ViewerConstants.INVALID_SNAPSHOT_ID);
                    entityMap.put(subsystemKey, gSubsystem);
                    model.put(gSubsystem);
                }
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
    
    // 1 Request all non-SVC pools
    // 2 Request all SVC pools
    public void getPoolsFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot, boolean includePerformance) throws SQLException {
        String methodName = "getPoolsFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        //1
        String sqlStmt = SELECT_POOLS_FROM_SRG_PRE(snapshot, includePerformance) + 
            SELECT_NONSVC_POOLS_FROM_SRG_POST(snapshot, includePerformance);
        ViewerSubsystemL2.getPools(con, model, entityMap, sqlStmt, srgId, false, includePerformance, snapshot, false, false);
        //2
        if(includePerformance && (snapshot != null) && snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
            sqlStmt = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 4, 7), 
                    SELECT_POOLS_FROM_SRG_PRE(snapshot, includePerformance), SELECT_SVC_POOLS_FROM_SRG_POST(snapshot, includePerformance), false, null); 
        } else {
            sqlStmt = SELECT_POOLS_FROM_SRG_PRE(snapshot, includePerformance) + 
                SELECT_SVC_POOLS_FROM_SRG_POST(snapshot, includePerformance);        
        }
        ViewerSubsystemL2.getPools(con, model, entityMap, sqlStmt, srgId, false, includePerformance, snapshot, false, false);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }    
}
