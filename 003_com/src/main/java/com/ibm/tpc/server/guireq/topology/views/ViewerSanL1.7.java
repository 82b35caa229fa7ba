package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2Zone;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2ZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Builds on ViewerSanL0 by reading the zoning layer (fabrics, zone sets, zones, zone members) into
 * the same GraphModel and entityMap, so each node or link is keyed once across all views sharing
 * the map.
 */
public class ViewerSanL1  extends ViewerSanL0
{
    private static boolean  debug     = false;
    // debug flag to print out SQL query timings


    /**
     * Load the zone set, zones, and zone members for entities in
     * background.  (Entities that appear in zones as well as the zone sets
     * and zones that are in the background.)  Add the entities to model and
     * update hashmap.  Entities already in hashmap will not be processed
     *
     * @param model      GraphModel
     * @param entityMap  hashmap of already processed object/id pairs
     * @param snapshot   snapshot
     * @param queries[0] fabric query
     *        queries[1] zone query
     *        queries[2] zoneset query
     *        queries[3] zoneset to zone query
     *        queries[4] zone to zone member query
     */
    public void getZonesFromEntitiesConnectedToEntity(
            Connection con, GraphModel model, HashMap entityMap, Object[] id,
            String[] queries, Integer snapshot
    ) throws SQLException {
        // Trace and exception entries are logged under ViewerSwitchL2's class name, so trace
        // output for this method is filed under that class.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", "");
        // Timing values are only printed when debug is set; they do not affect the result.
        long t0 = System.currentTimeMillis();
        PreparedStatement s = null;
        ResultSet r = null;

        //*********************************************************************
        // fabric query
        //*********************************************************************
        if (queries[0] != null) {
            // The fabric query is optional; when it is null no "zonesan:" nodes are created here,
            // so the zone and zone set links below only form for fabrics already in entityMap.
            t0 = System.currentTimeMillis();
            if (debug) System.out.println("fabric...");
            try {
                // create select statement
                s = con.prepareStatement(queries[0]);

                // specify parameters for prepared statement
                for (int i = 0; i < id.length; i++)
                    s.setObject(i+1, id[i]);
                // Parameters 1..id.length are the ids; setSnapshotId is given id.length so it can
                // bind the snapshot after them when the query text needs it. Every query in the
                // array must therefore start with exactly id.length id placeholders.
                ViewerCRCommon.setSnapshotId(s, queries[0], id.length, snapshot);

                // run query
                r = s.executeQuery();

                while (r.next()) {
                    Integer fabricId = (Integer)r.getObject("FABRIC_ID");

                    // look up fabric entity, create it if necessary
                    String key =  new StringBuffer().append("fabric:").append(fabricId).toString();
                    GraphFabric gFabric = (GraphFabric) entityMap.get(key);

                    if (gFabric == null)  {
                        // Create the node
                        gFabric = new GraphFabric(key);
                        populator.populateFabric(r, gFabric);
                        model.put(gFabric);
                        entityMap.put(key, gFabric);
                    }
                                      
                    // create GraphZoneFabric 
                    String key2 =  new StringBuffer().append("zonesan:").append(fabricId).toString();
                    // One GraphZoneFabric per fabric id, sharing the fabric's display name and id.
                    // Zones and zone sets attach to this node, not to the GraphFabric itself.
                    GraphZoneFabric zoneSan = (GraphZoneFabric) entityMap.get(key2);
                    if(zoneSan == null){
                        zoneSan = new GraphZoneFabric(key2);
                        zoneSan.setDisplayName(gFabric.getDisplayName());
                        zoneSan.setFabricID((GraphFabric.ID)gFabric.getEntityID());
                        
                        model.put(zoneSan);
                        entityMap.put(key2, zoneSan);
                    }
                    
                }
            }
            finally{
                // Each close is guarded separately so a failure closing the result set still lets
                // the statement close. Close errors are only traced, never rethrown, so they
                // cannot hide an exception from the try body.
                try {
                    if (r != null)
                        r.close();
                }
                catch (SQLException se) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", se);
                }
                
                try {
                    if (s != null)
                        s.close();
                }
                catch (SQLException se) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", se);
                }

            }
        }
        
        //********************************************************************************************************
        // zones query
        //********************************************************************************************************
        if (debug) System.out.println("zones totalTime: " + (System.currentTimeMillis() - t0) / 1000.0);
        t0 = System.currentTimeMillis();

        // The handles are reset so the finally blocks below never close statements from the
        // previous section a second time.
        s = null;
        r = null;
        t0 = System.currentTimeMillis();
        if (debug) System.out.println("zones...");
        // Unlike queries[0], queries[1] through queries[4] are used unconditionally, so they must
        // all be non-null.
        try {
            // create select statement
            s = con.prepareStatement(queries[1]);

            // specify parameters for prepared statement
            for (int i = 0; i < id.length; i++)
                s.setObject(i+1, id[i]);
            ViewerCRCommon.setSnapshotId(s, queries[1], id.length, snapshot);

            // run query
            r = s.executeQuery();

            while (r.next()) {
                Integer zoneId = (Integer)r.getObject("ZONE_ID");
                Integer fabricId = (Integer)r.getObject("FABRIC_ID");

                // look up zone entity, create it if necessary
                String key =  new StringBuffer().append("zone:").append(zoneId).toString();
                GraphZone gZone = (GraphZone) entityMap.get(key);


                // The row is only read into a new node when the key is unseen; an existing zone
                // keeps its earlier attributes but still gets its fabric link checked below.
                if (gZone == null)  {
                    // Create the node
                    gZone = new GraphZone(key);
                    populator.populateZone(r, gZone);
                    model.put(gZone);
                    entityMap.put(key, gZone);
                }
                
                String key2 =  new StringBuffer().append("zone2san:").append(zoneId).toString();
                GraphZoneFabric2Zone zoneSan2zone = (GraphZoneFabric2Zone)entityMap.get(key2);
                // A zone row without FABRIC_ID gets no fabric link. Because the link is only
                // recorded when the zonesan node exists, a later row for the same zone can still
                // create it.
                if((zoneSan2zone == null) && (fabricId != null)){
                    zoneSan2zone = new GraphZoneFabric2Zone(key2);
                    
                    String zoneSanKey =  new StringBuffer().append("zonesan:").append(fabricId).toString();
                    GraphZoneFabric zonesan = (GraphZoneFabric)entityMap.get(zoneSanKey);
                    if(zonesan != null){
                        zoneSan2zone.setZoneFabricID((GraphZoneFabric.ID) zonesan.getEntityID());
                        zoneSan2zone.setZoneID((GraphZone.ID) gZone.getEntityID());
                        model.put(zoneSan2zone);
                        entityMap.put(key2, zoneSan2zone);
                    }
                }
            }
        }
        finally{
            
        
            try {
                if (r != null)
                    r.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }
                
            try {
                if (s != null)
                    s.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }

        }
            
               
        //********************************************************************
        // zonesets query
        //********************************************************************
        if (debug) System.out.println("zones totalTime: " + (System.currentTimeMillis() - t0) / 1000.0);
        t0 = System.currentTimeMillis();

        if (debug) System.out.println("zonesets...");

        try {
            // create select statement
            s = con.prepareStatement(queries[2]);

            // specify parameters for prepared statement
            for (int i = 0; i < id.length; i++)
                s.setObject(i+1, id[i]);
            ViewerCRCommon.setSnapshotId(s, queries[2], id.length, snapshot);

            // run query
            r = s.executeQuery();

            while (r.next()) {
                Integer zoneSetId = (Integer) r.getObject("ZSET_ID");
                Integer fabricId = (Integer) r.getObject("FABRIC_ID");
                // look up zset entity, create if necessary
                String key =  new StringBuffer().append("zset:").append(zoneSetId).toString();
                GraphZoneSet gZoneSet = (GraphZoneSet) entityMap.get(key);

                if (gZoneSet == null)  {
                    // Create the node
                    gZoneSet = new GraphZoneSet(key);
                    populator.populateZoneSet(r, gZoneSet);
                    model.put(gZoneSet);
                    entityMap.put(key, gZoneSet);    
                }
                                              
                // create GraphZoneFabric2ZoneSet 
                String key2 =  new StringBuffer().append("zset2san:").append(zoneSetId).toString();
                GraphZoneFabric2ZoneSet zoneSan2zset = (GraphZoneFabric2ZoneSet)entityMap.get(key2);
                // Same rules as for zones: the zone set links to its fabric only when FABRIC_ID is
                // present and the "zonesan:" node already exists.
                if((zoneSan2zset == null) && (fabricId != null) ){
                    zoneSan2zset = new GraphZoneFabric2ZoneSet(key2);
                    
                    String zoneSanKey =  new StringBuffer().append("zonesan:").append(fabricId).toString();
                    GraphZoneFabric zonesan = (GraphZoneFabric)entityMap.get(zoneSanKey);
                    if(zonesan != null){
                        zoneSan2zset.setZoneFabricID((GraphZoneFabric.ID) zonesan.getEntityID());
                        zoneSan2zset.setZoneSetID((GraphZoneSet.ID) gZoneSet.getEntityID());
                        model.put(zoneSan2zset);
                        entityMap.put(key2, zoneSan2zset);
                    }
                }

            }
        }
        finally{
            try {
                if (r != null)
                    r.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }
                
            try {
                if (s != null)
                    s.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }

        }

            
               
        //********************************************************************
        // zonesets to zone query
        //********************************************************************
       
        if (debug) System.out.println("zonesets totalTime: " + (System.currentTimeMillis() - t0) / 1000.0);
        t0 = System.currentTimeMillis();

        if (debug) System.out.println("zset2zone...");

        try {
            // create select statement
            s = con.prepareStatement(queries[3]);

            // specify parameters for prepared statement
            for (int i = 0; i < id.length; i++)
                s.setObject(i+1, id[i]);
            ViewerCRCommon.setSnapshotId(s, queries[3], id.length, snapshot);

            // run query
            r = s.executeQuery();

            while (r.next()) {
                Integer zoneSetId = (Integer)r.getObject("ZSET_ID");
                Integer zoneId = (Integer)r.getObject("ZONE_ID");

                String zoneSetKey =  new StringBuffer().append("zset:").append(zoneSetId).toString();
                String zoneKey =  new StringBuffer().append("zone:").append(zoneId).toString();

                // The link key is zone set id then zone id, e.g. "zone2zoneset:4,9", so one zone
                // may belong to many zone sets with one link each.
                String key2 =  new StringBuffer().append("zone2zoneset:").append(zoneSetId).append(',').append(zoneId).toString();
                GraphZoneSet2Zone gZoneSet2zone = (GraphZoneSet2Zone)entityMap.get(key2);

                if(gZoneSet2zone == null){
                    GraphZoneSet gZoneSet = (GraphZoneSet)entityMap.get(zoneSetKey);
                    GraphZone gZone = (GraphZone)entityMap.get(zoneKey);
                    // Both ends must already be in entityMap from the earlier queries; rows naming
                    // an unknown zone set or zone are dropped, and this query must run after
                    // those.
                    if(gZoneSet != null && gZone != null){
                        gZoneSet2zone = new GraphZoneSet2Zone(key2);
                        gZoneSet2zone.setZoneID((GraphZone.ID) gZone.getEntityID());
                        gZoneSet2zone.setZoneSetID((GraphZoneSet.ID) gZoneSet.getEntityID());
                        model.put(gZoneSet2zone);
                        entityMap.put(key2, gZoneSet2zone);
                    }

                }
            }
        }
        finally{
            try {
                if (r != null)
                    r.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }
                
            try {
                if (s != null)
                    s.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }

        }
                        
        if (debug) System.out.println("zone2member totalTime: " + (System.currentTimeMillis() - t0) / 1000.0);
        t0 = System.currentTimeMillis();
        //********************************************************************
        // zone to zone member query
        //********************************************************************
        if (debug) System.out.println("zset2zone...");

        try {
            // create select statement
            s = con.prepareStatement(queries[4]);

            // specify parameters for prepared statement
            for (int i = 0; i < id.length; i++)
                s.setObject(i+1, id[i]);
            ViewerCRCommon.setSnapshotId(s, queries[4], id.length, snapshot);

            // run query
            r = s.executeQuery();
            
            while (r.next()) {
                Integer zoneId = (Integer)r.getObject("ZONE_ID");
                Integer portID = (Integer)r.getObject("PORT_ID");
                String type = (String)r.getObject("TYPE");
                String memberName = (String)r.getObject("MEMBER_NAME");
                Integer memberNameId = (Integer)r.getObject("ZONE_MEMBER_ID");
                
                String displayName = (String)r.getObject("DISPLAY_NAME");
                String portDisplayName = (String)r.getObject("PORT_DISPLAY_NAME");
                String portNumber = (String)r.getObject("PORT_NUMBER");
                
                String prefixID = (String)r.getObject("PREFIX_ID");
                Integer entityID = (Integer)r.getObject("ENTITY_ID");
                // entityKey is prefixID directly followed by entityID with no separator, so
                // PREFIX_ID must already carry its own delimiter for this to match keys created by
                // the other viewers. A null prefix or id becomes the text "null" here.
                String entityKey = new StringBuffer().append(prefixID).append(entityID).toString();
                
                String zoneKey = new StringBuffer().append("zone:").append(zoneId).toString();
                
                // Member identity is the tuple memberNameId, zoneId, entityKey, portID joined by
                // commas, e.g. "12,7,sw:3,45". The same member name in two zones, or on two ports,
                // therefore becomes two distinct GraphZoneMember nodes.
                String key = new StringBuffer().append("").append(memberNameId).append(',').append(zoneId).append(',').append(entityKey).append(',').append(portID).toString();
                String zonememberKey = new StringBuffer().append("zonemember:").append(key).toString();
                
                GraphZoneMember gZoneMember = (GraphZoneMember) entityMap.get(zonememberKey);
                
                if(gZoneMember == null){
                    gZoneMember = new GraphZoneMember(zonememberKey);
                    
                    // Parent node and port are looked up only in entityMap, not created. If the
                    // owning entity or port was not loaded earlier, the member keeps only its
                    // textual labels and no parent or port id.
                    GraphEntity gNode = (GraphEntity) entityMap.get(entityKey);
                    
                    // The port key uses a capital "Port:" prefix; it must match exactly the key
                    // used wherever GraphFCPort entries are put into entityMap.
                    String portIdKey = new StringBuffer().append("Port:").append(portID).toString();
                    GraphFCPort gPort = (GraphFCPort) entityMap.get(portIdKey);
                    
                    gZoneMember.setDisplayName(memberName);
                    if(gNode!= null){
                        gZoneMember.setParentID(gNode.getEntityID());
                    }else{
                        gNode = null;
                    }
                    gZoneMember.setParentLabel(displayName);
                    
                    if(gPort!=null){
                        gZoneMember.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
                    }else{
                        gPort = null;
                    }
                    gZoneMember.setFCPortPortNumber(portNumber);
                    gZoneMember.setFCPortLabel(portDisplayName);
                    gZoneMember.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
                    
                    model.put(gZoneMember);
                    entityMap.put(zonememberKey, gZoneMember);
                    
                    //gZone to zoneMember
                    zoneKey =  new StringBuffer().append("zone:").append(zoneId).toString();
                    // The zone must have come from the zones query above; a member whose zone was
                    // not returned there is added to the model without any zone link.
                    GraphZone zone = (GraphZone)entityMap.get(zoneKey);
                    if(zone != null){
                        // The link key reuses the member tuple, so each member node has at most
                        // one zone2member link.
                        String zone2memberKey = new StringBuffer().append("zone2member:").append(key).toString();
                        GraphZone2ZoneMember zone2member = new GraphZone2ZoneMember(zone2memberKey);
                        zone2member.setZoneMemberID((GraphZoneMember.ID) gZoneMember.getEntityID());
                        zone2member.setZoneID((GraphZone.ID) zone.getEntityID());
                        model.put(zone2member);
                        entityMap.put(zone2memberKey, zone2member);
                    }
                }else{
                     // A repeated member row is skipped entirely, including the zone link. This
                     // relies on the first occurrence having already linked it.
                     if (TraceLogger.enableTrace)
                         TraceLogger.traceMessage(1, 
                                                                    ViewerSwitchL2.class.getName(), 
                                                                    "getZonesFROMEntitiesConnectedToEntity", 
                                                                    "Zone2Member fould: " 
                                                                            + entityKey);   
                }
            }

        }
        finally{
            try {
                if (r != null)
                    r.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }
                
            try {
                if (s != null)
                    s.close();
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", e);
            }

        }


        if (debug) System.out.println("zone2member totalTime: " + (System.currentTimeMillis() - t0) / 1000.0);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ViewerSwitchL2.class.getName(), "getZonesFROMEntitiesConnectedToEntity", "");
        
    } //end getZonesFromEntitiesConnectedToEntity

    
    
    /**
     * Convenience overload: packs the switch prefix and id into the bind array expected by the
     * Object[] variant. A null switchId yields a null array rather than a one-element one.
     */
    public void getSansFromSwitch(
            Connection con, GraphModel model, HashMap entityMap,
            String switchPrefix, Integer switchId, String connectedEntityQuery,
            Integer snapshot
    ) throws SQLException  {
        // Only switchId is tested for null; a null switchPrefix still produces a two-element array
        // whose first bind value is null.
        Object[] id = (switchId == null) ? null : new Object[] {switchPrefix, switchId};
        getSansFromSwitch(con, model, entityMap, id, connectedEntityQuery, snapshot);
    }
}
