package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL2;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2Zone;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2ZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class SampleTopoDataManager implements ITopoBackend {

    /**
     * Builds filtered graph models by copying the related entities
     * (zones, zone sets, fabrics, switches and FC ports) out of the sample model.
     */
    static class BackendData {

        private SampleGraphModel model = new SampleGraphModel();

        /**
         * Builds the level-two model centred on one GraphOther. It holds that entity, its FC ports
         * and the ports they link to, the switches attached to it and their fabrics, plus zone
         * data when the ID asks for it. If the focus entity is absent, the result is an empty
         * model that still carries the zone-data flag.
         */
        private GraphModelOtherL2 generateOtherL2(GraphModelOtherL2.ID modelID) {
            GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
            boolean needZoneData = modelID.isNeedZoneData();
            GraphModelOtherL2 m = new GraphModelOtherL2(modelID);
            m.setWithZoneData(needZoneData);
            GraphOther other = (GraphOther)model.get(focusEntityID);
            if( other == null )
                return m;
            // Entities are cloned before being put into m, so the filtered model never shares
            // objects with the sample model.
            other = (GraphOther)other.clone();
            m.put(other);
            if( needZoneData)
                addZones_L2(model, m, (GraphOther.ID)other.getEntityID());
            Enumeration other2fcportEnu = model.reference(GraphOther2FCPort.TYPE, focusEntityID);
            while( other2fcportEnu.hasMoreElements() ){
                GraphOther2FCPort other2fcport = (GraphOther2FCPort)other2fcportEnu.nextElement();
                other2fcport = (GraphOther2FCPort)other2fcport.clone();
                m.put(other2fcport);
                GraphFCPort.ID fcportID = other2fcport.getFCPortID();
                GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
                fcport = (GraphFCPort)fcport.clone();
                m.put(fcport);
            }
            // The far-end ports are gathered into a set first because m is being enumerated in
            // this loop. Putting ports into m here would add to the same collection being walked,
            // and a port linked from two local ports is collected only once.
            HashSet fcportHS = new HashSet();
            HashSet fcportIDHS = new HashSet();
            Enumeration otherfcportIDEnu = m.enumerateID(GraphFCPort.TYPE);
            while( otherfcportIDEnu.hasMoreElements() ){
                GraphFCPort.ID otherfcportID = (GraphFCPort.ID)otherfcportIDEnu.nextElement();
                Enumeration fcport2fcportEnu = model.reference(GraphFCPort2FCPort.TYPE, otherfcportID);
                while( fcport2fcportEnu.hasMoreElements() ){
                    GraphFCPort2FCPort fcport2fcport = (GraphFCPort2FCPort)fcport2fcportEnu.nextElement();
                    fcport2fcport = (GraphFCPort2FCPort)fcport2fcport.clone();
                    m.put(fcport2fcport);
                    GraphFCPort.ID fcportID = fcport2fcport.getFCPort1ID();
                    // A link may list the local port as either end, so the far end is whichever ID
                    // is not the local one.
                    if( fcportID.equals(otherfcportID) )
                        fcportID = fcport2fcport.getFCPort2ID();
                    GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
                    fcportHS.add(fcport);
                }
            }
            Iterator it = fcportHS.iterator();
            while(it.hasNext()) {
                GraphFCPort fcport = (GraphFCPort)it.next();
                fcport = (GraphFCPort)fcport.clone();
                m.put(fcport);
                GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                fcportIDHS.add(fcportID);
            }
            Enumeration swEnu = model.associator(GraphSwitch2Other.TYPE, focusEntityID);
            while( swEnu.hasMoreElements() ){
                GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
                sw = (GraphSwitch)sw.clone();
                GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
                m.put(sw);
                Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, swID);
                while( sw2fcportEnu.hasMoreElements() ){
                    GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)sw2fcportEnu.nextElement();
                    sw2fcport = (GraphSwitch2FCPort)sw2fcport.clone();
                    GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
                    // Switch-to-port links are kept only for ports that lie at the far end of a
                    // link from the focus entity's own ports. Links to other ports of the switch
                    // are dropped, so the model never points to ports it does not contain.
                    if( fcportIDHS.contains(fcportID) )
                        m.put(sw2fcport);
                }
            }
            // This runs after all switches are added, so fabrics are pulled in for every switch in
            // m.
            Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
            while( swIDEnu.hasMoreElements() ) {
                GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
                Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
                while( fabric2swEnu.hasMoreElements() ){
                    GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
                    fabric2sw  = (GraphFabric2Switch)fabric2sw.clone();
                    m.put(fabric2sw);
                    GraphFabric.ID fabricID = fabric2sw.getFabricID();
                    GraphFabric fabric = (GraphFabric)model.get(fabricID);
                    fabric = (GraphFabric)fabric.clone();
                    m.put(fabric);
                }
            }
            return m;
        }
        
        /**
         * Adds every zone that has a member whose parent is entityID, then the zone fabrics and
         * zone sets each zone belongs to, including the zone fabrics of those sets. Last of all it
         * adds all members of those zones and the links to them.
         */
        private void addZones_L2(GraphModel model, GraphModel m, GraphEntity.ID entityID) {
            Enumeration zmemEnu = model.enumerate(GraphZoneMember.TYPE);
            while( zmemEnu.hasMoreElements() ) {
                GraphZoneMember zmem = (GraphZoneMember)zmemEnu.nextElement();
                if( !zmem.getParentID().equals(entityID) )
                    continue;
                GraphZoneMember.ID zmemID = (GraphZoneMember.ID)zmem.getEntityID();
                Enumeration zoneEnu = model.associator(GraphZone2ZoneMember.TYPE, zmemID);
                while( zoneEnu.hasMoreElements() ) {
                    GraphZone zone = (GraphZone)zoneEnu.nextElement();
                    zone = (GraphZone)zone.clone();
                    m.put(zone);
                }
            }
            // Zones are gathered completely in the loop above before this pass enumerates m.
            // Otherwise zones found later would miss their fabrics and sets.
            Enumeration zoneIDEnu = m.enumerateID(GraphZone.TYPE);
            while( zoneIDEnu.hasMoreElements() ) {
                GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
                Enumeration zfabric2zoneEnu = model.reference(GraphZoneFabric2Zone.TYPE, zoneID);
                while( zfabric2zoneEnu.hasMoreElements() ) {
                    GraphZoneFabric2Zone zfabric2zone = (GraphZoneFabric2Zone)zfabric2zoneEnu.nextElement();
                    zfabric2zone = (GraphZoneFabric2Zone)zfabric2zone.clone();
                    m.put(zfabric2zone);
                    GraphZoneFabric.ID zfabricID = zfabric2zone.getZoneFabricID();
                    GraphZoneFabric zfabric = (GraphZoneFabric)model.get(zfabricID);
                    zfabric = (GraphZoneFabric)zfabric.clone();
                    m.put(zfabric);
                }
                Enumeration zset2zoneEnu = model.reference(GraphZoneSet2Zone.TYPE, zoneID);
                while( zset2zoneEnu.hasMoreElements() ) {
                    GraphZoneSet2Zone zset2zone = (GraphZoneSet2Zone)zset2zoneEnu.nextElement();
                    zset2zone = (GraphZoneSet2Zone)zset2zone.clone();
                    m.put(zset2zone);
                    GraphZoneSet.ID zsetID = zset2zone.getZoneSetID();
                    GraphZoneSet zset = (GraphZoneSet)model.get(zsetID);
                    zset = (GraphZoneSet)zset.clone();
                    m.put(zset);
                    Enumeration zfabric2zsetEnu = model.reference(GraphZoneFabric2ZoneSet.TYPE, zsetID);
                    while( zfabric2zsetEnu.hasMoreElements() ) {
                        GraphZoneFabric2ZoneSet zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zsetEnu.nextElement();
                        zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zset.clone();
                        m.put(zfabric2zset);
                        GraphZoneFabric.ID zfabricID = zfabric2zset.getZoneFabricID();
                        GraphZoneFabric zfabric = (GraphZoneFabric)model.get(zfabricID);
                        zfabric = (GraphZoneFabric)zfabric.clone();
                        m.put(zfabric);
                    }
                }
            }
            // A fresh enumeration of m is needed because the earlier one has been used up. This
            // pass adds every member of each zone, including members whose parent is a different
            // entity, so the zone is shown whole.
            zoneIDEnu = m.enumerateID(GraphZone.TYPE);
            while( zoneIDEnu.hasMoreElements() ) {
                GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
                Enumeration zone2zmemEnu = model.reference(GraphZone2ZoneMember.TYPE, zoneID);
                while( zone2zmemEnu.hasMoreElements() ) {
                    GraphZone2ZoneMember zone2zmem = (GraphZone2ZoneMember)zone2zmemEnu.nextElement();
                    zone2zmem = (GraphZone2ZoneMember)zone2zmem.clone();
                    m.put(zone2zmem);
                    GraphZoneMember.ID zmemID = zone2zmem.getZoneMemberID();
                    GraphZoneMember zmem = (GraphZoneMember)model.get(zmemID);
                    zmem = (GraphZoneMember)zmem.clone();
                    m.put(zmem);
                }
            }
        }

        /**
         * Builds the level-one zone view: zones, zone sets and zone fabrics are copied for every
         * zone member whose parent is in validIDV. The real members are then replaced by one
         * synthetic member per distinct parent entity, so each device shows up once per zone
         * however many ports it has zoned.
         */
        private void addZones_L1(GraphModel model, GraphModel m, Vector validIDV) {
            Enumeration zmemEnu = model.enumerate(GraphZoneMember.TYPE);
            while( zmemEnu.hasMoreElements() ) {
                GraphZoneMember zmem = (GraphZoneMember)zmemEnu.nextElement();
                GraphEntity.ID entityID = zmem.getParentID();
                if( !validIDV.contains(entityID) )
                    continue;
                GraphZoneMember.ID zmemID = (GraphZoneMember.ID)zmem.getEntityID();
                Enumeration zoneEnu = model.associator(GraphZone2ZoneMember.TYPE, zmemID);
                while( zoneEnu.hasMoreElements() ) {
                    GraphZone zone = (GraphZone)zoneEnu.nextElement();
                    zone = (GraphZone)zone.clone();
                    m.put(zone);
                }
            }
            Enumeration zoneIDEnu = m.enumerateID(GraphZone.TYPE);
            while( zoneIDEnu.hasMoreElements() ) {
                GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
                Enumeration zfabric2zoneEnu = model.reference(GraphZoneFabric2Zone.TYPE, zoneID);
                while( zfabric2zoneEnu.hasMoreElements() ) {
                    GraphZoneFabric2Zone zfabric2zone = (GraphZoneFabric2Zone)zfabric2zoneEnu.nextElement();
                    zfabric2zone = (GraphZoneFabric2Zone)zfabric2zone.clone();
                    m.put(zfabric2zone);
                    GraphZoneFabric.ID zfabricID = zfabric2zone.getZoneFabricID();
                    GraphZoneFabric zfabric = (GraphZoneFabric)model.get(zfabricID);
                    zfabric = (GraphZoneFabric)zfabric.clone();
                    m.put(zfabric);
                }
                Enumeration zset2zoneEnu = model.reference(GraphZoneSet2Zone.TYPE, zoneID);
                while( zset2zoneEnu.hasMoreElements() ) {
                    GraphZoneSet2Zone zset2zone = (GraphZoneSet2Zone)zset2zoneEnu.nextElement();
                    zset2zone = (GraphZoneSet2Zone)zset2zone.clone();
                    m.put(zset2zone);
                    GraphZoneSet.ID zsetID = zset2zone.getZoneSetID();
                    GraphZoneSet zset = (GraphZoneSet)model.get(zsetID);
                    zset = (GraphZoneSet)zset.clone();
                    m.put(zset);
                    Enumeration zfabric2zsetEnu = model.reference(GraphZoneFabric2ZoneSet.TYPE, zsetID);
                    while( zfabric2zsetEnu.hasMoreElements() ) {
                        GraphZoneFabric2ZoneSet zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zsetEnu.nextElement();
                        zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zset.clone();
                        m.put(zfabric2zset);
                        GraphZoneFabric.ID zfabricID = zfabric2zset.getZoneFabricID();
                        GraphZoneFabric zfabric = (GraphZoneFabric)model.get(zfabricID);
                        zfabric = (GraphZoneFabric)zfabric.clone();
                        m.put(zfabric);
                    }
                }
            }
            // This pass enumerates m only after the zone loop above has finished adding zones, so
            // every collected zone is seen. Zone sets and fabrics add no zones, so the set of
            // zones is already complete here.
            zoneIDEnu = m.enumerateID(GraphZone.TYPE);
            while( zoneIDEnu.hasMoreElements() ) {
                GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
                // This set is rebuilt for each zone, so a parent is collapsed only within one zone
                // and not across zones.
                HashSet hs = new HashSet();
                zmemEnu = model.associator(GraphZone2ZoneMember.TYPE, zoneID);
                while( zmemEnu.hasMoreElements() ) {
                    GraphZoneMember zmem = (GraphZoneMember)zmemEnu.nextElement();
                    GraphEntity.ID parentID = zmem.getParentID();
                    hs.add(parentID);
                }
                // one synthetic zone member per distinct parent entity of the zone
                Iterator it = hs.iterator();
                while( it.hasNext() ) {
                    GraphEntity.ID parentID = (GraphEntity.ID)it.next();
                    GraphEntity parent = model.get(parentID);
                    String parentLabel = parent.getDisplayName();
                    // The synthetic member's ID is built from the parent's ID, so two zones that
                    // share a parent get the same member entity. Each put of it lands on that one
                    // member while the link below stays per zone.
                    GraphZoneMember zmem = new GraphZoneMember(parentID.getID().toString());
                    GraphZoneMember.ID zmemID = (GraphZoneMember.ID)zmem.getEntityID();
                    zmem.setParentID(parentID);
                    zmem.setParentLabel(parentLabel);
                    m.put(zmem);
                    // The link ID joins the zone ID and member ID with "+", e.g. zone "Z1" and
                    // member "D7" give "Z1+D7". That keeps it unique per zone and member pair.
                    GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember(zoneID.getID()+"+"+zmemID.getID());
                    zone2zmem.setZoneID(zoneID);
                    zone2zmem.setZoneMemberID(zmemID);
                    m.put(zone2zmem);
                }
            }
        }
        
    }
}
