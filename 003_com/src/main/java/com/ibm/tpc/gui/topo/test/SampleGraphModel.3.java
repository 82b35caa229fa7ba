package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;

import java.io.Serializable;
import java.util.Vector;

/**
 * Test graph built from a virtual switch sw3 whose port list is split into disjoint index slices,
 * one per physical switch: sw5 takes 16-31, sw6 32-47, sw7 48-63, sw8 64-95 and sw10 96-98. Each
 * generateSwitchN method reads fields set by earlier ones, so they must run in order: sw3 and the
 * fabric IDs first, then sw5, sw6, sw7 and sw8, and sw4 before sw10.
 */
public class SampleGraphModel extends GraphModel implements Serializable{
    private GraphFabric.ID fabric4ID;
    private GraphFabric.ID fabric5ID;
    private GraphSwitch sw3; // virtual switch
    private Vector sw3FCPortV = new Vector();
    private GraphSwitch.ID sw4ID;
    private Vector sw4FCPortV = new Vector();
    /**
     * Cursor into sw4FCPortV. Each inter-switch link takes the port at the cursor and then
     * advances it, so no port is used by two links.
     */
    private int sw4FCPortCount = 0;
    private GraphSwitch sw10;
    private GraphSwitch.ID sw10ID;
    private Vector sw10FCPortV = new Vector();
    /**
     * Same cursor rule as sw4FCPortCount. sw10 owns only 3 ports, so more than 3 links to it would
     * overrun sw10FCPortV.
     */
    private int sw10FCPortCount = 0;
    private GraphSwitch sw5; // 16 FC ports switch
    private GraphSwitch.ID sw5ID;
    private Vector sw5FCPortV = new Vector();
    /**
     * sw5 uses 6 of its 16 ports: 1 to sw6, 1 to sw7 and 4 to sw8.
     */
    private int sw5FCPortCount = 0;
    private GraphSwitch sw6; // 16 FC ports switch
    private GraphSwitch.ID sw6ID;
    private Vector sw6FCPortV = new Vector();
    /**
     * sw6 uses 4 of its 16 ports: 1 to sw5, 2 to sw7 and 1 to sw8.
     */
    private int sw6FCPortCount = 0;
    private GraphSwitch sw7; // 16 FC ports switch
    private GraphSwitch.ID sw7ID;
    private Vector sw7FCPortV = new Vector();
    /**
     * sw7 uses 4 of its 16 ports: 1 to sw5, 2 to sw6 and 1 to sw8.
     */
    private int sw7FCPortCount = 0;
    private GraphSwitch sw8; // 32 FC ports switch
    private GraphSwitch.ID sw8ID;
    private Vector sw8FCPortV = new Vector();
    /**
     * sw8 uses 6 of its 32 ports: 4 to sw5, 1 to sw6 and 1 to sw7.
     */
    private int sw8FCPortCount = 0;
    // Hops in both directions over the sw4-sw10 link
    private GraphDataPathHop sw4sw10Hop;
    private GraphDataPathHop sw10sw4Hop;
    /**
     * Builds sw10 in fabric4 and links it to sw4 with one port pair. This is the only link here
     * that also gets directed data path hops. It requires sw3FCPortV to hold at least 99 ports and
     * sw4ID and sw4FCPortV to be filled already.
     */
    private void generateSwitch10() {
        String wwn = generateWWN();
        String swIDStr = "sw" + generateSwitchID();
        sw10 = new GraphSwitch(swIDStr);
        sw10ID = (GraphSwitch.ID) sw10.getEntityID();
        sw10.setDisplayName(wwn);
        sw10.setWWN(wwn);
        sw10.setVendor("Cisco");
        sw10.setModel("MDS 9206");
        sw10.setSerialNumber("999");
        sw10.setIPAddress("203.0.113.11");
        sw10.setVersion("3.2");
        sw10.setParentWWN(sw3.getDisplayName());
        // The switch itself is marked missing, while its fabric membership and links are marked
        // normal.
        sw10.setHealthStatus(GraphModelConstant.STATUS_MISSING);
        Vector fabricIDV = new Vector();
        put(sw10);
        GraphFabric2Switch fabric_sw = new GraphFabric2Switch(fabric4ID.getID() + "+" + sw10ID.getID());
        fabric_sw.setFabricID(fabric4ID);
        fabric_sw.setSwitchID(sw10ID);
        fabric_sw.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_sw);
        fabricIDV.add(fabric4ID);
        // Borrow 3 ports from Virtual switch sw3
        // ranges from 96-98
        for (int i = 96; i < 99; i++) {
            GraphFCPort fcport = (GraphFCPort) sw3FCPortV.elementAt(i);
            GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
            // The port object is the same one held in sw3FCPortV, not a copy, so clearing the
            // number here also changes it as seen through sw3.
            fcport.setPortNumber(null);
            sw10FCPortV.add(fcport);
            GraphSwitch2FCPort sw_fcport = new GraphSwitch2FCPort(sw10ID.getID() + "+" + fcportID.getID());
            sw_fcport.setSwitchID(sw10ID);
            sw_fcport.setFCPortID(fcportID);
            sw_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw_fcport);
        }
        // Add core data path between sw4 and sw10
        GraphSwitch2Switch sw4_sw10 = new GraphSwitch2Switch(sw4ID.getID()+"+"+sw10ID.getID());
        sw4_sw10.setSwitch1ID(sw4ID);
        sw4_sw10.setSwitch2ID(sw10ID);
        sw4_sw10.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw4_sw10);
        // sw4 core data path hop
        GraphFCPort.ID sw4PortID = (GraphFCPort.ID)((GraphFCPort)sw4FCPortV.get(sw4FCPortCount)).getEntityID();
        sw4FCPortCount++;
        // sw10 core data path hop
        GraphFCPort.ID sw10PortID = (GraphFCPort.ID)((GraphFCPort)sw10FCPortV.get(sw10FCPortCount)).getEntityID();
        sw10FCPortCount++;
        GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(sw4PortID.getID()+"+"+sw10PortID.getID());
        GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
        fcport2fcport.setFCPort1ID(sw4PortID);
        fcport2fcport.setFCPort2ID(sw10PortID);
        fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fcport2fcport);
        // sw4
        sw4sw10Hop = new GraphDataPathHop(fcport2fcportID.getID()+"-0");
        sw4sw10Hop.setDisplayName("hop("+sw4PortID.getID()+"->"+sw10PortID.getID());
        // Each hop copies the link's health status at this point. A later change to the link does
        // not update the hops.
        sw4sw10Hop.setHealthStatus(fcport2fcport.getHealthStatus());
        sw4sw10Hop.setFromParentID(sw4ID);
        sw4sw10Hop.setFromEntityID(sw4PortID);
        sw4sw10Hop.setLinkID(fcport2fcportID);
        sw4sw10Hop.setToParentID(sw10ID);
        sw4sw10Hop.setToEntityID(sw10PortID);
        // sw10
        sw10sw4Hop = new GraphDataPathHop(fcport2fcportID.getID()+"-1");
        sw10sw4Hop.setDisplayName("hop("+sw10PortID.getID()+"->"+sw4PortID.getID());
        sw10sw4Hop.setHealthStatus(fcport2fcport.getHealthStatus());
        sw10sw4Hop.setFromParentID(sw10ID);
        sw10sw4Hop.setFromEntityID(sw10PortID);
        sw10sw4Hop.setLinkID(fcport2fcportID);
        sw10sw4Hop.setToParentID(sw4ID);
        sw10sw4Hop.setToEntityID(sw4PortID);
    }
    /**
     * Builds sw5 in fabric5 with ports 16-31 of sw3. It adds no links itself. Later methods
     * connect to it through sw5FCPortV and sw5FCPortCount, so it must run before sw6, sw7 and sw8.
     */
    private void generateSwitch5() {
        String wwn = generateWWN();
        String swIDStr = "sw" + generateSwitchID();
        sw5 = new GraphSwitch(swIDStr);
        sw5ID = (GraphSwitch.ID) sw5.getEntityID();
        sw5.setDisplayName("Randy Johnson");
        sw5.setWWN(wwn);
        sw5.setVendor("Cisco");
        sw5.setModel("MDS 9206");
        sw5.setSerialNumber("999");
        sw5.setIPAddress("203.0.113.20");
        sw5.setVersion("3.2");
        sw5.setParentWWN(sw3.getDisplayName());
        sw5.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
        sw5.setOperationalStatus(new Integer(4));
        Vector fabricIDV = new Vector();
        put(sw5);
        GraphFabric2Switch fabric_sw = new GraphFabric2Switch(fabric5ID.getID() + "+" + sw5ID.getID());
        fabric_sw.setFabricID(fabric5ID);
        fabric_sw.setSwitchID(sw5ID);
        fabric_sw.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_sw);
        fabricIDV.add(fabric5ID);
        // Borrow 16 ports from Virtual switch sw3
        // ranges from 16-31
        for (int i = 16; i < 32; i++) {
            GraphFCPort fcport = (GraphFCPort) sw3FCPortV.elementAt(i);
            GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
            sw5FCPortV.add(fcport);
            GraphSwitch2FCPort sw_fcport = new GraphSwitch2FCPort(sw5ID.getID() + "+" + fcportID.getID());
            sw_fcport.setSwitchID(sw5ID);
            sw_fcport.setFCPortID(fcportID);
            sw_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw_fcport);
        }
    }
    /**
     * Builds sw6 with sw3 ports 32-47 and links it to sw5. It needs generateSwitch5 to have run,
     * for sw5ID and sw5's ports.
     */
    private void generateSwitch6() {
        String wwn = generateWWN();
        String swIDStr = "sw" + generateSwitchID();
        sw6 = new GraphSwitch(swIDStr);
        sw6ID = (GraphSwitch.ID) sw6.getEntityID();
        sw6.setDisplayName("Mike Mussina");
        sw6.setWWN(wwn);
        sw6.setVendor("Cisco");
        sw6.setModel("MDS 9206");
        sw6.setSerialNumber("999");
        sw6.setIPAddress("203.0.113.20");
        sw6.setVersion("3.2");
        sw6.setParentWWN(sw3.getDisplayName());
        sw6.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
        Vector fabricIDV = new Vector();
        sw6.setOperationalStatus(new Integer(32));
        put(sw6);
        GraphFabric2Switch fabric_sw = new GraphFabric2Switch(fabric5ID.getID() + "+" + sw6ID.getID());
        fabric_sw.setFabricID(fabric5ID);
        fabric_sw.setSwitchID(sw6ID);
        fabric_sw.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_sw);
        fabricIDV.add(fabric5ID);
        // Borrow 16 ports from Virtual switch sw3
        // ranges from 32-47
        for (int i = 32; i < 48; i++) {
            GraphFCPort fcport = (GraphFCPort) sw3FCPortV.elementAt(i);
            GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
            sw6FCPortV.add(fcport);
            GraphSwitch2FCPort sw_fcport = new GraphSwitch2FCPort(sw6ID.getID() + "+" + fcportID.getID());
            sw_fcport.setSwitchID(sw6ID);
            sw_fcport.setFCPortID(fcportID);
            sw_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw_fcport);
        }
        // Add core data path between sw5 and sw6
        GraphSwitch2Switch sw5_sw6 = new GraphSwitch2Switch(sw5ID.getID()+"+"+sw6ID.getID());
        sw5_sw6.setSwitch1ID(sw5ID);
        sw5_sw6.setSwitch2ID(sw6ID);
        sw5_sw6.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw5_sw6);
        // sw5 core data path hop
        GraphFCPort.ID sw5PortID = (GraphFCPort.ID)((GraphFCPort)sw5FCPortV.get(sw5FCPortCount)).getEntityID();
        sw5FCPortCount++;
        // sw6 core data path hop
        GraphFCPort.ID sw6PortID = (GraphFCPort.ID)((GraphFCPort)sw6FCPortV.get(sw6FCPortCount)).getEntityID();
        sw6FCPortCount++;
        GraphFCPort2FCPort fcport_fcport = new GraphFCPort2FCPort(sw5PortID.getID()+"+"+sw6PortID.getID());
        fcport_fcport.setFCPort1ID(sw5PortID);
        fcport_fcport.setFCPort2ID(sw6PortID);
        fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fcport_fcport);
    }
    /**
     * Builds sw7 with sw3 ports 48-63 and links it once to sw5 and twice to sw6. It needs sw5 and
     * sw6 to exist.
     */
    private void generateSwitch7() {
        String wwn = generateWWN();
        String swIDStr = "sw" + generateSwitchID();
        sw7 = new GraphSwitch(swIDStr);
        sw7ID = (GraphSwitch.ID) sw7.getEntityID();
        sw7.setDisplayName("Chien-Ming Wang");
        sw7.setWWN(wwn);
        sw7.setVendor("Cisco");
        sw7.setModel("MDS 9206");
        sw7.setSerialNumber("999");
        sw7.setIPAddress("203.0.113.20");
        sw7.setVersion("3.2");
        sw7.setParentWWN(sw3.getDisplayName());
        sw7.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
        Vector fabricIDV = new Vector();
        sw7.setOperationalStatus(new Integer(16));
        put(sw7);
        GraphFabric2Switch fabric_sw = new GraphFabric2Switch(fabric5ID.getID() + "+" + sw7ID.getID());
        fabric_sw.setFabricID(fabric5ID);
        fabric_sw.setSwitchID(sw7ID);
        fabric_sw.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_sw);
        fabricIDV.add(fabric5ID);
        // Borrow 16 ports from Virtual switch sw3
        // ranges from 48-63
        for (int i = 48; i < 64; i++) {
            GraphFCPort fcport = (GraphFCPort) sw3FCPortV.elementAt(i);
            GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
            sw7FCPortV.add(fcport);
            GraphSwitch2FCPort sw_fcport = new GraphSwitch2FCPort(sw7ID.getID() + "+" + fcportID.getID());
            sw_fcport.setSwitchID(sw7ID);
            sw_fcport.setFCPortID(fcportID);
            sw_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw_fcport);
        }
        // Add core data path between sw5 and sw7
        GraphSwitch2Switch sw5_sw7 = new GraphSwitch2Switch(sw5ID.getID()+"+"+sw7ID.getID());
        sw5_sw7.setSwitch1ID(sw5ID);
        sw5_sw7.setSwitch2ID(sw7ID);
        sw5_sw7.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw5_sw7);
        // sw5 core data path hop
        GraphFCPort.ID sw5PortID = (GraphFCPort.ID)((GraphFCPort)sw5FCPortV.get(sw5FCPortCount)).getEntityID();
        sw5FCPortCount++;
        // sw7 core data path hop
        GraphFCPort.ID sw7PortID = (GraphFCPort.ID)((GraphFCPort)sw7FCPortV.get(sw7FCPortCount)).getEntityID();
        sw7FCPortCount++;
        GraphFCPort2FCPort fcport_fcport = new GraphFCPort2FCPort(sw5PortID.getID()+"+"+sw7PortID.getID());
        fcport_fcport.setFCPort1ID(sw5PortID);
        fcport_fcport.setFCPort2ID(sw7PortID);
        fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fcport_fcport);
        // Add 2 data paths between sw6 and sw7
        for (int i = 0; i < 2; i++) {
            GraphSwitch2Switch sw7_sw6 = new GraphSwitch2Switch(sw7ID.getID()+"+"+sw6ID.getID()+"+"+i);
            sw7_sw6.setSwitch1ID(sw7ID);
            sw7_sw6.setSwitch2ID(sw6ID);
            sw7_sw6.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw7_sw6);
            GraphFCPort.ID sw7PortID1 = (GraphFCPort.ID)((GraphFCPort)sw7FCPortV.get(sw7FCPortCount)).getEntityID();
            sw7FCPortCount++;
            // sw6 core data path hop
            GraphFCPort.ID sw6PortID = (GraphFCPort.ID)((GraphFCPort)sw6FCPortV.get(sw6FCPortCount)).getEntityID();
            sw6FCPortCount++;
            GraphFCPort2FCPort fcport_fcport1 = new GraphFCPort2FCPort(sw7PortID1.getID()+"+"+sw6PortID.getID());
            fcport_fcport1.setFCPort1ID(sw7PortID1);
            fcport_fcport1.setFCPort2ID(sw6PortID);
            fcport_fcport1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(fcport_fcport1);
        }
    }
    /**
     * Builds sw8 with sw3 ports 64-95 and links it to sw5 four times, to sw6 once and to sw7 once.
     * It must run last of the fabric5 switches because it advances the cursors of all three.
     */
    private void generateSwitch8() {
        String wwn = generateWWN();
        String swIDStr = "sw" + generateSwitchID();
        sw8 = new GraphSwitch(swIDStr);
        sw8ID = (GraphSwitch.ID) sw8.getEntityID();
        sw8.setDisplayName("Shawn Chacon");
        sw8.setWWN(wwn);
        sw8.setVendor("Cisco");
        sw8.setModel("MDS 9206");
        sw8.setSerialNumber("999");
        sw8.setIPAddress("203.0.113.20");
        sw8.setVersion("3.2");
        sw8.setParentWWN(sw3.getDisplayName());
        sw8.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
        Vector fabricIDV = new Vector();
        put(sw8);
        GraphFabric2Switch fabric_sw = new GraphFabric2Switch(fabric5ID.getID() + "+" + sw8ID.getID());
        fabric_sw.setFabricID(fabric5ID);
        fabric_sw.setSwitchID(sw8ID);
        fabric_sw.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_sw);
        fabricIDV.add(fabric5ID);
        // Borrow 32 ports from Virtual switch sw3
        // ranges from 64-95
        for (int i = 64; i < 96; i++) {
            GraphFCPort fcport = (GraphFCPort) sw3FCPortV.elementAt(i);
            GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
            sw8FCPortV.add(fcport);
            GraphSwitch2FCPort sw_fcport = new GraphSwitch2FCPort(sw8ID.getID() + "+" + fcportID.getID());
            sw_fcport.setSwitchID(sw8ID);
            sw_fcport.setFCPortID(fcportID);
            sw_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw_fcport);
        }
        // Add 4 data paths between sw5 and sw8
        for (int i = 0; i < 4; i++) {
            // The "+i" suffix keeps the four sw5-to-sw8 link IDs distinct. The port-to-port IDs
            // are already distinct, because each pass uses new ports.
            GraphSwitch2Switch sw5_sw8 = new GraphSwitch2Switch(sw5ID.getID()+"+"+sw8ID.getID()+"+"+i);
            sw5_sw8.setSwitch1ID(sw5ID);
            sw5_sw8.setSwitch2ID(sw8ID);
            sw5_sw8.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw5_sw8);
            GraphFCPort.ID sw5PortID = (GraphFCPort.ID)((GraphFCPort)sw5FCPortV.get(sw5FCPortCount)).getEntityID();
            sw5FCPortCount++;
            GraphFCPort.ID sw8PortID = (GraphFCPort.ID)((GraphFCPort)sw8FCPortV.get(sw8FCPortCount)).getEntityID();
            sw8FCPortCount++;
            GraphFCPort2FCPort fcport_fcport = new GraphFCPort2FCPort(sw5PortID.getID()+"+"+sw8PortID.getID());
            fcport_fcport.setFCPort1ID(sw5PortID);
            fcport_fcport.setFCPort2ID(sw8PortID);
            fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(fcport_fcport);
        }
        // Add core data path between sw8 and sw6
        GraphSwitch2Switch sw8_sw6 = new GraphSwitch2Switch(sw8ID.getID()+"+"+sw6ID.getID());
        sw8_sw6.setSwitch1ID(sw8ID);
        sw8_sw6.setSwitch2ID(sw6ID);
        sw8_sw6.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw8_sw6);
        // sw8 core data path hop
        GraphFCPort.ID sw8PortID = (GraphFCPort.ID)((GraphFCPort)sw8FCPortV.get(sw8FCPortCount)).getEntityID();
        sw8FCPortCount++;
        // sw6 core data path hop
        GraphFCPort.ID sw6PortID = (GraphFCPort.ID)((GraphFCPort)sw6FCPortV.get(sw6FCPortCount)).getEntityID();
        sw6FCPortCount++;
        GraphFCPort2FCPort fcport_fcport = new GraphFCPort2FCPort(sw8PortID.getID()+"+"+sw6PortID.getID());
        fcport_fcport.setFCPort1ID(sw8PortID);
        fcport_fcport.setFCPort2ID(sw6PortID);
        fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fcport_fcport);
        // Add core data path between sw7 and sw8
        GraphSwitch2Switch sw7_sw8 = new GraphSwitch2Switch(sw7ID.getID()+"+"+sw8ID.getID());
        sw7_sw8.setSwitch1ID(sw7ID);
        sw7_sw8.setSwitch2ID(sw8ID);
        sw7_sw8.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw7_sw8);
        // sw7 core data path hop
        GraphFCPort.ID sw7PortID = (GraphFCPort.ID)((GraphFCPort)sw7FCPortV.get(sw7FCPortCount)).getEntityID();
        sw7FCPortCount++;
        // sw8 core data path hop
        GraphFCPort.ID sw8PortID1 = (GraphFCPort.ID)((GraphFCPort)sw8FCPortV.get(sw8FCPortCount)).getEntityID();
        sw8FCPortCount++;
        GraphFCPort2FCPort fcport_fcport1 = new GraphFCPort2FCPort(sw7PortID.getID()+"+"+sw8PortID1.getID());
        fcport_fcport1.setFCPort1ID(sw7PortID);
        fcport_fcport1.setFCPort2ID(sw8PortID1);
        fcport_fcport1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fcport_fcport1);
    }
}
