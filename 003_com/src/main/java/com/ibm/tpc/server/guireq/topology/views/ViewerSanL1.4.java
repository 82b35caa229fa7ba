package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Adds to the SAN topology graph the switch links, storage subsystems and tape libraries of one
 * SAN, reading them from the database. entityMap is shared with the other loaders and is what
 * prevents duplicates between them.
 */
public class ViewerSanL1 extends ViewerSanL0 {

  private static boolean debug = false;

 
  //**** build inter switch link
  public void getSwitch2SwitchFromSan(Connection con,com.ibm.tpc.gui.topo.model.GraphModel model,HashMap entityMap,int sanId,Integer snapshot) throws SQLException {
    final String CLASS_NAME = ViewerSanL1.class.getName();
    final String METHOD_NAME = "getSwitch2SwitchFromSan";
    if(TraceLogger.enableTrace)TraceLogger.entry(CLASS_NAME,METHOD_NAME,"");
    long init = System.currentTimeMillis();
    PreparedStatement stmt = null;
    ResultSet resultSet = null;
    
    String sqlStmt = "";

    init = System.currentTimeMillis();
    if (debug) System.out.println("Switch2Switch...");


    try{
    
      sqlStmt = SELECT_SWITCH2SWITCH_FROM_SAN(snapshot);
      stmt = con.prepareStatement(sqlStmt);
      stmt.setInt(1,sanId);
      // The snapshot id is bound after the SAN id, on the statement text built for this snapshot,
      // so its position depends on the SQL chosen above.
      ViewerCRCommon.setSnapshotId(stmt,sqlStmt,1,snapshot);
      resultSet = stmt.executeQuery();
    
      while (resultSet.next()) {
      
        String switchPrefixId1 = (String)resultSet.getObject("SWITCH_PREFIX_ID1");
        Integer switchId1 = (Integer) resultSet.getObject("SWITCH1_ID");
        String switchPrefixId2 = (String)resultSet.getObject("SWITCH_PREFIX_ID2");
        Integer switchId2 = (Integer) resultSet.getObject("SWITCH2_ID");
        Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
        
        String switchKey1 = switchPrefixId1+switchId1;
        String switchKey2 = switchPrefixId2+switchId2;
      
        // Lookup keys are the prefix string followed by the numeric id, so a prefix of "sw" and id
        // 12 give "sw12"; they match only if the switch loader used the same concatenation.
        GraphSwitch ref1Switch = (GraphSwitch) entityMap.get(switchKey1);
        GraphSwitch ref2Switch = (GraphSwitch) entityMap.get(switchKey2);

        // Verify if nodes exist
        if(ref1Switch == null){
          if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"Switch element not found: "+switchKey1);
          continue;
        }
      
        if(ref2Switch == null){
          if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"Switch element not found: "+switchKey2);
          continue;
        }

      
        // Set Graph element - check if node/link already exists
        String switch2switchKey1 = "port2port:"+port2portId;

        if(entityMap.get(switch2switchKey1) == null){
          GraphSwitch2Switch switch2switch = new GraphSwitch2Switch(switch2switchKey1);
          switch2switch.setSwitch1ID((GraphSwitch.ID) ref1Switch.getEntityID());
          switch2switch.setSwitch2ID((GraphSwitch.ID) ref2Switch.getEntityID());
          // The populator reads from the current row, so it has to run while the cursor still sits
          // on this row, before the next call to next().
          populator.populatePort2Port(resultSet, switch2switch);

          // record the new switch2switch in the entity map and model
          model.put(switch2switch);
          entityMap.put(switch2switchKey1,switch2switch);
        } else {
          if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME, "Switch2Switch already exists!");
        }
      }
    
    } 
    finally {
      try { if (resultSet != null) resultSet.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
      try { if (stmt != null) stmt.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
    }
    
    if (debug) {
      double totalTime = (System.currentTimeMillis() -init) / 1000.0;
      System.out.println("Switch2Switch totalTime: " + totalTime);
    }

    if(TraceLogger.enableTrace)TraceLogger.exit(CLASS_NAME,METHOD_NAME,"");
    
  }

  /**
   * Adds each subsystem attached to the SAN, together with a fabric-to-subsystem link. The fabric
   * node "fabric:"+sanId must already be in entityMap, otherwise nothing is added.
   */
  public void getArrayFromSan(Connection con,com.ibm.tpc.gui.topo.model.GraphModel model,HashMap entityMap,int sanId,Integer snapshot) throws SQLException {
    final String CLASS_NAME = ViewerSanL1.class.getName();
    final String METHOD_NAME = "getArrayFromSan";
    if(TraceLogger.enableTrace)TraceLogger.entry(CLASS_NAME,METHOD_NAME,"");
  
    long init = System.currentTimeMillis();
    PreparedStatement stmt = null;
    ResultSet resultSet = null;
    
    if (debug) System.out.println("Array...");
    
    GraphFabric gSan = (GraphFabric) entityMap.get("fabric:"+sanId);
     
    // This message is written even when tracing is disabled, unlike the other trace calls in this
    // class.
    if(gSan == null){
      TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"No SAN graph object found: "+sanId);
      return;
    } 

    int index = 0;
    try{
      
      String sqlStmt = SELECT_ARRAY_FROM_SAN(snapshot);
      if(TraceLogger.enableTrace)
        TraceLogger.traceMessage(3, CLASS_NAME, METHOD_NAME,"SELECT_ARRAY_FROM_SAN with sanId="+sanId+"\n"+sqlStmt); 

      stmt = con.prepareStatement(sqlStmt);
      stmt.setInt(1,sanId);
      ViewerCRCommon.setSnapshotId(stmt,sqlStmt,1,snapshot);
      
      resultSet = stmt.executeQuery();
    
      while (resultSet.next()) {
      
        String prefixId = (String)resultSet.getObject("PREFIX_ID");
        Integer subsystem_id       = (Integer)resultSet.getObject("SUBSYSTEM_ID");

        // Rows with no subsystem id are skipped, so no node or link is built from a null id.
        if(subsystem_id==null){
          continue;
        }
        
        String subsystemKey = prefixId+subsystem_id;
      
        // A subsystem that is already in the map, whether it came from an earlier row or from
        // another loader, gets no new node and no new fabric link either.
        if (entityMap.get(subsystemKey) == null) {
                    
          GraphSubsystem gArray = new  GraphSubsystem(subsystemKey);
          populator.populateSubsystem(resultSet, gArray);
          model.put(gArray);
          entityMap.put(subsystemKey, gArray);
          model.put(gArray);

          // add sub2fabric
          String san2arrayKey = "fabric2subsystem:"+sanId+","+subsystemKey;
          GraphFabric2Subsystem gSan2array = new GraphFabric2Subsystem(san2arrayKey);
          gSan2array.setSubsystemID((GraphSubsystem.ID) gArray.getEntityID());
          gSan2array.setFabricID((GraphFabric.ID) gSan.getEntityID());

          model.put(gSan2array);
          entityMap.put(san2arrayKey, gSan2array);
             
        } else {
          if(TraceLogger.enableTrace)
          TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"Duplicated array entry:"+subsystemKey);
        }
      
      }
    } finally {
      try { if (resultSet != null) resultSet.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
      try { if (stmt != null) stmt.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
    }
    
    if (debug) {
      double totalTime = (System.currentTimeMillis() -init) / 1000.0;
      System.out.println("Array totalTime: " + totalTime);
    }
    
    if(TraceLogger.enableTrace)TraceLogger.exit(CLASS_NAME,METHOD_NAME,"");

    return;
  }

  /**
   * Follows the same steps as getArrayFromSan, but for tape libraries, and needs the same fabric
   * node to be present already.
   */
  public void getTapeFromSan(Connection con,com.ibm.tpc.gui.topo.model.GraphModel model,HashMap entityMap,int sanId,Integer snapshot) throws SQLException {
    final String CLASS_NAME = ViewerSanL1.class.getName();
    final String METHOD_NAME = "getTapeFromSan";
    if(TraceLogger.enableTrace)TraceLogger.entry(CLASS_NAME,METHOD_NAME,"");
    long init = System.currentTimeMillis();
   
    PreparedStatement stmt = null;
    ResultSet resultSet = null;

    if (debug) System.out.println("tape...");

    GraphFabric gSan = (GraphFabric) entityMap.get("fabric:"+sanId);
    
    if(gSan == null){

      TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"No SAN graph object found: "+sanId);
      
      return;
    } 

    int index = 0;
    try{
      
      String sqlStmt = SELECT_TAPE_FROM_SAN(snapshot);
      stmt = con.prepareStatement(sqlStmt);
      stmt.setInt(1,sanId);
      ViewerCRCommon.setSnapshotId(stmt,sqlStmt,1,snapshot);
      resultSet = stmt.executeQuery();
      
      while (resultSet.next()) {
      
        String prefixId = (String)resultSet.getObject("PREFIX_ID");
        Integer tapeId       = (Integer)resultSet.getObject("TAPE_LIBRARY_ID");

        // Rows with no tape library id are skipped.
        if(tapeId==null){
          continue;
        }

        String tapeKey = prefixId+tapeId;

          if (entityMap.get(tapeKey)==null) {
        
          GraphTapeLibrary gTape = new GraphTapeLibrary(tapeKey);
          populator.populateTapeLibrary(resultSet, gTape);
          model.put(gTape);
          entityMap.put(tapeKey, gTape);
          model.put(gTape);

          // For SAN 5 and tape key "tl3", the key is "fabric2tape:5,tl3".
          String san2arrayKey = "fabric2tape:"+sanId+","+tapeKey;
          GraphFabric2TapeLibrary gSan2tape = new GraphFabric2TapeLibrary(san2arrayKey);
          gSan2tape.setTapeLibraryID((GraphTapeLibrary.ID) gTape.getEntityID());
          gSan2tape.setFabricID((GraphFabric.ID) gSan.getEntityID());

          model.put(gSan2tape);
          entityMap.put(san2arrayKey, gSan2tape);
            
        } else {
          if(TraceLogger.enableTrace)
          TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME,"Duplicated array entry:"+tapeKey);
        }
      
      }
    } finally {
      try { if (resultSet != null) resultSet.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
      try { if (stmt != null) stmt.close(); } catch (Exception e) {if(TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, METHOD_NAME, e);}
    }
    
    if (debug) {
      double totalTime = (System.currentTimeMillis() - init) / 1000.0;
      System.out.println("tape totalTime: " + totalTime);
    }
    
    if(TraceLogger.enableTrace)TraceLogger.exit(CLASS_NAME,METHOD_NAME,"");
    return;
  }

}
