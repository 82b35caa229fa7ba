package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelFabricL2;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class ViewerSanL1 extends ViewerSanL0 {
  private static boolean debug = false;

  /**
   * Holds one row per focus entity for a request, keyed by the request ID, so that other queries
   * can join against the set.
   */
  public static String INSERT_TMP_HOST = ""
      + "INSERT INTO " + "T_RES_TMP_TOPOLOGY_ENTITY"
      + " (PREFIX_ID, ENTITY_ID, ID) VALUES (?,?,?)"
  ;
  public static String DELETE_TMP_HOSTS = ""
      + "DELETE FROM "
      + "T_RES_TMP_TOPOLOGY_ENTITY"
      + " TMP "
      + "WHERE " + "\tTMP.ID = ?"
  ;

  public void getSwitch2Unknown(Connection con, GraphModel model, HashMap entityMap, int sanId, Integer snapshot) throws SQLException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ViewerSanL1.class.getName(), "getwitch2Unknown", "");
    long init = System.currentTimeMillis();
    PreparedStatement stmt = null;
    ResultSet resultSet = null;

    {
      init = System.currentTimeMillis();
      if (debug) System.out.println("switch2unknown...");

      try {
        String sqlStmt = SELECT_SWITCH2OTHER_FROM_SAN(snapshot);

        if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, ViewerSanL1.class.getName(), "getSwitch2Unknown", "SELECT_SWITCH2OTHER_FROM_SAN with sanId=" + sanId +"\n" + sqlStmt);

        stmt = con.prepareStatement(sqlStmt);
        stmt.setInt(1, sanId);

        // The snapshot id is bound after sanId, so it relies on the SAN id being the first
        // parameter of the statement.
        ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

        resultSet = stmt.executeQuery();
        while (resultSet.next()) {

          Integer  unknownId = (Integer)resultSet.getObject("OTHER_ID");
          String   prefixId       = (String)resultSet.getObject("OTHER_PREFIX_ID");
          String   switchPrefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
          Integer  switchId = (Integer)resultSet.getObject("SWITCH_ID");
          Integer      port2portId  = (Integer)resultSet.getObject("PORT2PORT_ID");

          // Keys are prefix plus numeric id, the same form used when the nodes were put in
          // entityMap; a null prefix or id turns into the text "null" and will not match.
          String switchKey    = switchPrefixId + switchId;
          String otherKey    = prefixId + unknownId;

          GraphSwitch gSwitch = (GraphSwitch)entityMap.get(switchKey);
          Object  o = entityMap.get(otherKey);
          // The key for this row may already belong to a different entity type from an earlier
          // query; that row is skipped rather than cast, which would throw ClassCastException.
          if ((o != null) && (!(o instanceof GraphOther))) {
            // If the entity is not of the correct type, it was added to the map by a different query.
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "getSwitch2Unknown", "entity was not of type GraphOther. Must have been added to the map by a different query already.");
            continue;
          }

          GraphOther gOther = (GraphOther)o;
          // A link is added only when both ends were loaded; a row naming a switch or other node
          // outside the map yields no edge.
          if ((gSwitch == null) || (gOther == null)) {
            if (TraceLogger.enableTrace) {
              if (gOther == null) {
                TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "switch2unknown", "Other not found: " + otherKey);
              }
              else TraceLogger.traceMessage(1, ViewerSanL1.class.getName(), "switch2unknown", "Switch not found: " + switchKey);
            }
            continue;
          }

          // The port-to-port id makes the key unique per physical link, so two links between the
          // same switch and node stay separate, e.g. "port2port:S5,O9,101" and
          // "port2port:S5,O9,102".
          String switch2otherKey  = "port2port:"+switchPrefixId+switchId+","+prefixId+unknownId + ',' + port2portId;
          GraphSwitch2Other gSwitch2Other    = new GraphSwitch2Other(switch2otherKey);
          gSwitch2Other.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
          gSwitch2Other.setOtherID((GraphOther.ID)gOther.getEntityID());

          populator.populatePort2Port(resultSet, gSwitch2Other);

          model.put(gSwitch2Other);
          entityMap.put(switch2otherKey, gSwitch2Other);
        }
      }
      finally {
        try {
          if (resultSet != null) resultSet.close();
        } catch (Exception e) {
          if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL1.class.getName(), "switch2unknown", e);
        }
        try {
          if (stmt != null) stmt.close();
        } catch (Exception e) {
          if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL1.class.getName(), "switch2unknown", e);
        }
      }

      if (debug) System.out.println("switch2unknown totalTime: " + (System.currentTimeMillis()-init)/1000.0);
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSanL1.class.getName(), "getUnknownFromSan", "");
  }

  public void getUnknownFromSan(Connection con, GraphModel model, HashMap entityMap, int sanId, Integer snapshot) throws SQLException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ViewerSanL1.class.getName(), "getUnknownFromSan", "");
    long init = System.currentTimeMillis();
    PreparedStatement stmt = null;
    ResultSet resultSet = null;

    {
      init = System.currentTimeMillis();
      if (debug) System.out.println("unknown...");

      try {
        String sqlStmt = SELECT_OTHER_FROM_SAN(snapshot);

        if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, ViewerSanL1.class.getName(), "getUnknownFromSan", "SELECT_OTHER_FROM_SAN with sanId=" + sanId + "\n" + sqlStmt);

        stmt = con.prepareStatement(sqlStmt);
        stmt.setInt(1, sanId);

        ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

        resultSet = stmt.executeQuery();
        while (resultSet.next()) {

        String prefixId = (String)resultSet.getObject("PREFIX_ID");
        Integer unknownId = (Integer)resultSet.getObject("OTHER_ID");

          String otherKey = prefixId + unknownId;

          // The first entity stored under a key wins; a node already added by an earlier query, or
          // a repeated row, is not replaced.
          if (entityMap.get(otherKey) == null) {
            GraphOther gOther = new GraphOther(otherKey);
            populator.populateOther(resultSet, gOther);

            model.put(gOther);
            entityMap.put(otherKey, gOther);
          }
        }
      }
      finally {
        try {
          if (resultSet != null) resultSet.close();
        } catch (Exception e) {
          if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL1.class.getName(), "switch2unknown", e);
        }
        try {
          if (stmt != null) stmt.close();
        } catch (Exception e) {
          if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL1.class.getName(), "switch2unknown", e);
        }
      }
    }
    if (debug) System.out.println("unknown totalTime: " + (System.currentTimeMillis()-init)/1000.0);

    if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSanL1.class.getName(), "getUnknownFromSan", "");
  }

  public void getZonesFromSan(Connection con, GraphModel model, HashMap entityMap, int entityId, Integer snapshot) throws SQLException {
    // The zone queries share the single SAN id parameter and run in this order: fabric, zones,
    // zone sets, zone-set links, then zone members.
    getZonesFromEntitiesConnectedToEntity(con, model, entityMap, new Object[] {new Integer(entityId)}, new String[] {
        SELECT_FABRIC_FROM_ZONES_FROM_SAN(snapshot),
        SELECT_ZONES_FROM_SAN(snapshot),
        SELECT_ZONESET_FROM_SAN(snapshot),
        SELECT_ZONESET2ZONE_FROM_SAN(snapshot),
        SELECT_ZONE2MEMBER_FROM_SAN(snapshot)
    }, snapshot);
  }

  /** Remove all temporary topology entries from a topology request
   * @param con
   *             Connection: connection to the db
   * @param ID int: request to be deleted
   **/
  public void removeTmpHosts(Connection con, int ID) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet resultSet = null;

    try {
      stmt = con.prepareStatement(DELETE_TMP_HOSTS);
      stmt.setInt(1, ID);
      stmt.executeUpdate();
      // Deletes every temporary row stored under this request id and commits at once; the row
      // count is not checked, so an id with no rows is accepted.
      commit(con);
    }
    finally {
      try {
        if (resultSet != null) resultSet.close();
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(), "removeTmpHosts", e);

      }
      try {
        if (stmt != null) stmt.close();
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(), "removeTmpHosts", e);
      }
    }
  }

  /** Add the entities in a vector to the temporary topology table
   * @param con
   *             Connection: connection to the db
   * @param childFocusNodeIDV
   *             Vector: nodes to store
   * @param ID int: request for which to store the nodes
   **/
  public void setTmpEntity(Connection con, Vector childFocusNodeIDV, int ID) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet resultSet = null;

    try {
      stmt = con.prepareStatement(INSERT_TMP_HOST);

      // Each element must be a GraphEntity.ID whose getID() returns a String, otherwise the cast
      // throws ClassCastException.
      for (Iterator iter = childFocusNodeIDV.iterator(); iter.hasNext(); ) {
        GraphEntity.ID nodeId = (GraphEntity.ID)iter.next();
        String entityIdStr = (String)nodeId.getID();

        // Splits ids of the form "prefix:id[,suffix]": "switch:42,7" stores prefix "switch:"
        // (colon kept) and id 42. With no ':' the prefix is empty and the whole string is parsed.
        int i = entityIdStr.indexOf(':');
        String prefixId = entityIdStr.substring(0, i+1);
        entityIdStr = entityIdStr.substring(i+1);

        // Only the part before the first comma is used, so composite link ids reduce to their
        // first numeric id.
        if (entityIdStr.indexOf(',') > -1) entityIdStr = entityIdStr.substring(0, entityIdStr.indexOf(','));
        int entityIdInt = -1;
        // Ids whose numeric part does not parse are skipped quietly, so the input may mix numeric
        // and non-numeric ids.
        try { entityIdInt = Integer.parseInt(entityIdStr); } catch (Exception e) { continue; }

        stmt.setString(1, prefixId);
        stmt.setInt(2, entityIdInt);
        stmt.setInt(3, ID);

        stmt.executeUpdate();
        // Commits after every row, so rows already inserted stay in the table if a later insert
        // fails; callers should expect partial results and clean up through removeTmpHosts.
        commit(con);
      }
    }
    finally {
      try {
        if (resultSet != null) resultSet.close();
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(), "setHost", e);

      }
      try {
        if (stmt != null) stmt.close();
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(), "setHost", e);

      }
    }
  }


  public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp) throws SQLException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ViewerSanL1.class.getName(), "getView", "");
    // Without a snapshot id the view uses the default data for
    // ViewerConstants.INVALID_SNAPSHOT_ID; the returned model is dropped and reaches the caller
    // only through resp.
    getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
    if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSanL1.class.getName(), "getView", "");
  }

  public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot) throws SQLException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ViewerSanL1.class.getName(), "getView", "snapshot: " + (snapshot == null ? "null" : snapshot.toString()));
    GraphModel gModel = null;

    GraphEntity.ID id = rqst.getModelID().getFocusEntityID();
    String sanId = null;
    sanId = (String)id.getID();
    // Only the text after the first ':' is parsed as the SAN id, so "fabric:12" gives 12; with no
    // ':' indexOf is -1 and the whole string is used. A non-numeric remainder makes parseInt throw
    // NumberFormatException out of this method.
    sanId = sanId.substring(sanId.indexOf(':')+1);
    int sanIdInt = Integer.parseInt(sanId);
    HashMap entityMap = new HashMap();
    Timestamp prevUpdate = rqst.getTimestamp();
    Timestamp lastUpdate = null;
    // lastUpdate is never assigned, so this test is always true and a new model is always built;
    // the trailing else is never reached.
    if (lastUpdate == null || prevUpdate == null || lastUpdate.after(prevUpdate)) {
      gModel = new GraphModelFabricL2((GraphModelFabricL2.ID) rqst.getModelID());
      long time = System.currentTimeMillis();
      GraphFabric gSan = getFabric(con, null, null, sanIdInt, snapshot);
      // If no fabric is found the response still carries an empty fabric model instead of null.
      if (gSan != null) {
        entityMap.put("fabric:" +sanIdInt, gSan);
        gModel.put(gSan);
        getSwitchFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getHostFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getArrayFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getTapeFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        // Nodes must be in entityMap before the connection queries below, since each link is built
        // only when both of its end keys are found in the map.
        getUnknownFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        commit(con);
        // connections in SAN
        getSwitch2SwitchFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getSwitch2ArrayFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getSwitch2HostFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getSwitch2TapeFromSan(con, gModel, entityMap, sanIdInt, snapshot);
        getSwitch2Unknown(con, gModel, entityMap, sanIdInt, snapshot);
        commit(con);
        // Zone data is loaded only on request, and the model records whether it was, so clients
        // can tell an unzoned fabric from a model built without zone queries.
        if (rqst.getModelID().isNeedZoneData()) {
          getZonesFromSan(con, gModel, entityMap, sanIdInt, snapshot);
          commit(con);
        }

        gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());

        resp.addResponse(0, gModel);
      } // gSan == null
      else {
        resp.addResponse(0, gModel);
        if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ViewerSanL1.class.getName(), "getSwitch2SwitchFromSan", "gmodel=" + gModel);
      }
    }
    else resp.addResponse(0, null);

    if (TraceLogger.enableTrace) TraceLogger.exit(ViewerSanL1.class.getName(), "getView", "");
    return gModel;
  }

  public static void main(String[] args) {
    ViewerCRCommon.printQueries(args, className);
  }
}
