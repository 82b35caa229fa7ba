package com.ibm.tpc.gui.topo.test;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2SwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchPerf;

import java.io.Serializable;
import java.util.Vector;

/**
 * Builds a fixed sample topology from fabrics, switches, ports, perf entries and the links between
 * them. Switch and port ids come from generateSwitchID and generateWWN.
 */
public class SampleGraphModel extends GraphModel implements Serializable {

    // Fabric0
    private GraphFabric.ID fabric0ID;
    private GraphFabric fabric0;

    // Other fabrics
    private GraphFabric fabric1;
    private GraphFabric.ID fabric1ID;
    private GraphFabric.ID fabric3ID;
    private GraphFabric.ID fabric4ID;

    // Switch1
    private GraphSwitch.ID sw0ID;
    private GraphSwitch.ID sw1ID;
    /**
     * Ports are added in port-number order. Position n in a vector is the port with number n.
     */
    private Vector sw0FCPortV = new Vector();
    /**
     * Index of the next sw0 port not yet used by a cable. Every link that uses a port must advance
     * it.
     */
    private int sw0FCPortCount = 0;
    private GraphSwitch sw1;
    private Vector sw1FCPortV = new Vector();
    private int sw1FCPortCount = 0;

    // Switch0 to Switch1
    private GraphDataPathHop sw0sw1Hop, sw1sw0Hop;

    /**
     * Builds sw1 with 64 ports in fabric0, per-port and switch perf, and one cable to sw0 with a
     * hop in each direction. It needs fabric0, fabric0ID, sw0ID and at least one port in
     * sw0FCPortV to be set first.
     */
    private void generateSwitch1() {
        String wwn = generateWWN();
        // The switch id prefix "sw" keeps switch ids apart from the WWN-based port ids built
        // below.
        String swIDStr = "sw" + generateSwitchID();
        sw1 = new GraphSwitch(swIDStr);
        GraphSwitch.ID swID = (GraphSwitch.ID) sw1.getEntityID();
        sw1ID = swID;
        sw1.setDisplayName(wwn);
        sw1.setWWN(wwn);
        sw1.setVendor("Brocade");
        sw1.setModel("2106");
        sw1.setSerialNumber("56666");
        sw1.setIPAddress("203.0.113.25");
        sw1.setVersion("1.2");
        sw1.setElementManager("http://203.0.113.25");
        sw1.setHealthStatus(GraphModelConstant.STATUS_WARNING);
        sw1.setUDP1("B3-251");
        sw1.setUDP2("Alex");
        Vector fabricIDV = new Vector();

        // ----------------------------------------------------
        // Step 1: Switch registration
        // ----------------------------------------------------
        // Register switch
        put(sw1);
        // Step 1.1: Add this switch to its fabric
        GraphFabric2Switch fabric_sw = new GraphFabric2Switch(fabric0.getEntityID().getID() + "+" + swID.getID());
        fabric_sw.setFabricID(fabric0ID);
        fabric_sw.setSwitchID(swID);
        fabric_sw.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_sw);
        fabricIDV.add(fabric0ID);
        // --------------------------------------------------
        // Step 2: Port registration
        // --------------------------------------------------
        for (int i = 0; i < 64; i++) {
            wwn = generateWWN();
            GraphFCPort fcport = new GraphFCPort(wwn);
            GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
            fcport.setDisplayName(wwn);
            fcport.setName(wwn);
            // Four ports per slot across 16 slots. For example, i = 13 gives slot "3" and index
            // "1".
            fcport.setSlot("" + i / 4);
            fcport.setIndex("" + i % 4);
            fcport.setPortNumber(String.valueOf(i));
            // Port 1 is critical and ports 11 and 13 are warnings. The matching performance
            // entries below use the same indexes, so the port and its perf entry show the same
            // state.
            if (i == 1)
                fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
            else if (i == 13 || i == 11)
                fcport.setHealthStatus(GraphModelConstant.STATUS_WARNING);
            else
                fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(fcport);
            sw1FCPortV.add(fcport);

            // Step 2.1: Register objects
            GraphSwitch2FCPort sw_fcport = new GraphSwitch2FCPort(swID.getID() + "+" + fcportID.getID());
            sw_fcport.setSwitchID(swID);
            sw_fcport.setFCPortID(fcportID);
            sw_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw_fcport);
            // Step 2.2: Create performance entity
            GraphSwitchFCPortPerf perf = new GraphSwitchFCPortPerf(wwn);
            GraphSwitchFCPortPerf.ID perfID = (GraphSwitchFCPortPerf.ID) perf.getEntityID();
            // The zero rates go with the critical status, the reduced rates with warning, and the
            // full rates with normal. The error frame and link failure rates are 0 in every
            // branch.
            if (i == 1) {
                perf.setPacketRateRx(new Double(0));
                perf.setPacketRateTx(new Double(0));
                perf.setDataRateRx(new Double(0));
                perf.setDataRateTx(new Double(0));
                perf.setErrorFrameRate(new Double(0));
                perf.setLinkFailureRate(new Double(0));
                perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
            } else if (i == 13 || i == 11) {
                perf.setPacketRateRx(new Double(400));
                perf.setPacketRateTx(new Double(60));
                perf.setDataRateRx(new Double(20));
                perf.setDataRateTx(new Double(2));
                perf.setErrorFrameRate(new Double(0));
                perf.setLinkFailureRate(new Double(0));
                perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
            } else {
                perf.setPacketRateRx(new Double(800));
                perf.setPacketRateTx(new Double(80));
                perf.setDataRateRx(new Double(40));
                perf.setDataRateTx(new Double(10));
                perf.setErrorFrameRate(new Double(0));
                perf.setLinkFailureRate(new Double(0));
                perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            }
            put(perf);
            GraphFCPort2SwitchFCPortPerf fcport_perf = new GraphFCPort2SwitchFCPortPerf(fcportID.getID() + "+" + perfID.getID());
            fcport_perf.setFCPortID(fcportID);
            fcport_perf.setSwitchFCPortPerfID(perfID);
            fcport_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(fcport_perf);
        }
        // Switch-level perf is built from the switch WWN, not from the "sw" id string. The link
        // below then joins the two ids with "+".
        GraphSwitchPerf perf = new GraphSwitchPerf(sw1.getWWN());
        GraphSwitchPerf.ID perfID = (GraphSwitchPerf.ID) perf.getEntityID();
        perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
        put(perf);
        GraphSwitch2SwitchPerf sw_perf = new GraphSwitch2SwitchPerf(swID.getID() + "+" + perfID.getID());
        sw_perf.setSwitchID(swID);
        sw_perf.setSwitchPerfID(perfID);
        sw_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw_perf);
        // --------------------------------------------------------------------------------
        // Switch-to-switch Link Registration (Inter-switch link)
        // --------------------------------------------------------------------------------
        // Step 3a: Register object
        GraphSwitch2Switch sw0_sw1 = new GraphSwitch2Switch(sw0ID.getID() + "+" + swID.getID());
        sw0_sw1.setSwitch1ID(sw0ID);
        sw0_sw1.setSwitch2ID(swID);
        sw0_sw1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw0_sw1);
        // ---------------------------------------------------------------------------------------
        // Step 3b: Register connection between ports (FCPort-to-FCPort)(Inter-switch link or cable)
        // -------------------------------------------------------------------------------------------
        GraphFCPort fcport0 = (GraphFCPort) sw0FCPortV.get(sw0FCPortCount++);
        GraphFCPort.ID sw0PortID = (GraphFCPort.ID) fcport0.getEntityID();
        GraphFCPort fcport1 = (GraphFCPort) sw1FCPortV.get(sw1FCPortCount++);
        GraphFCPort.ID sw1PortID = (GraphFCPort.ID) fcport1.getEntityID();
        // The cable id is both port ids joined by "+", with sw0's port first. Swapping the order
        // would produce a different entity id for the same cable.
        GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(sw0PortID.getID() + "+" + sw1PortID.getID());
        GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
        fcport2fcport.setFCPort1ID(sw0PortID);
        fcport2fcport.setFCPort2ID(sw1PortID);
        fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fcport2fcport);
        // --------------------------------------------------------------------------------------
        // Data path hops (uni-directional links)
        // --------------------------------------------------------------------------------------
        // sw0-to-sw1 data path
        sw0sw1Hop = new GraphDataPathHop(fcport2fcportID.getID() + "-0");
        sw0sw1Hop.setDisplayName("hop(" + sw0PortID.getID() + "->" + sw1PortID.getID());
        // Each hop copies the cable's health status as it stands at this point. A later change to
        // fcport2fcport is not carried over.
        sw0sw1Hop.setHealthStatus(fcport2fcport.getHealthStatus());
        sw0sw1Hop.setFromParentID(sw0ID);
        sw0sw1Hop.setFromEntityID(sw0PortID);
        sw0sw1Hop.setLinkID(fcport2fcportID);
        sw0sw1Hop.setToParentID(sw1ID);
        sw0sw1Hop.setToEntityID(sw1PortID);
        // sw1-to-sw0 data path
        sw1sw0Hop = new GraphDataPathHop(fcport2fcportID.getID() + "-1");
        sw1sw0Hop.setDisplayName("hop(" + sw1PortID.getID() + "->" + sw0PortID.getID());
        sw1sw0Hop.setHealthStatus(fcport2fcport.getHealthStatus());
        sw1sw0Hop.setFromParentID(sw1ID);
        sw1sw0Hop.setFromEntityID(sw1PortID);
        sw1sw0Hop.setLinkID(fcport2fcportID);
        sw1sw0Hop.setToParentID(sw0ID);
        sw1sw0Hop.setToEntityID(sw0PortID);
   }

    // Switch2
    private GraphSwitch.ID sw2ID;
    private GraphSwitch sw2;
    private Vector sw2FCPortV = new Vector();

    /**
     * Builds sw2 in fabric1 with 288 ports and perf entries but no cables. It needs fabric1 and
     * fabric1ID to be set first.
     */
    private void generateSwitch2() {
        String wwn = generateWWN();
        String swIDStr = "sw" + generateSwitchID();
        sw2 = new GraphSwitch(swIDStr);
        GraphSwitch.ID swID = (GraphSwitch.ID) sw2.getEntityID();
        sw2ID = swID;
        // The long display name gives a label that is longer than the others.
        sw2.setDisplayName("I have a very long long long long long long long name");
        sw2.setWWN(wwn);
        sw2.setVendor("Cisco");
        sw2.setModel("3532");
        sw2.setSerialNumber("56666");
        sw2.setIPAddress("203.0.113.1");
        sw2.setVersion("5.3.3");
        sw2.setElementManager("http://203.0.113.1");
        sw2.setHealthStatus(GraphModelConstant.STATUS_WARNING);
        sw2.setUDP1("G1-200");
        sw2.setUDP2("Jordan");
        Vector fabricIDV = new Vector();

        // ----------------------------------------------------
        // Step 1: Switch registration
        // ----------------------------------------------------
        // Register switch
        put(sw2);
        // Step 1.1: Add this switch to its fabric
        GraphFabric2Switch fabric_sw = new GraphFabric2Switch(fabric1.getEntityID().getID() + "+" + swID.getID());
        fabric_sw.setFabricID(fabric1ID);
        fabric_sw.setSwitchID(swID);
        fabric_sw.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_sw);
        fabricIDV.add(fabric1ID);
        // --------------------------------------------------
        // Step 2: Port registration
        // --------------------------------------------------
        for (int i = 0; i < 288; i++) {
            wwn = generateWWN();
            GraphFCPort fcport = new GraphFCPort(wwn);
            GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
            fcport.setDisplayName(wwn);
            fcport.setName(wwn);
            fcport.setPortNumber(String.valueOf(i));
            // Port 47 is the only critical port here. Ports 43 and 16 are warnings.
            if (i == 47)
                fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
            else if (i == 43 || i == 16)
                fcport.setHealthStatus(GraphModelConstant.STATUS_WARNING);
            else
                fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(fcport);
            sw2FCPortV.add(fcport);
            // Step 2.1: Register objects
            GraphSwitch2FCPort sw_fcport = new GraphSwitch2FCPort(swID.getID() + "+" + fcportID.getID());
            sw_fcport.setSwitchID(swID);
            sw_fcport.setFCPortID(fcportID);
            sw_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw_fcport);
            // Step 2.2: Create performance entity
            GraphSwitchFCPortPerf perf = new GraphSwitchFCPortPerf(wwn);
            GraphSwitchFCPortPerf.ID perfID = (GraphSwitchFCPortPerf.ID) perf.getEntityID();
            if (i == 46) {
                perf.setPacketRateRx(new Double(0));
                perf.setPacketRateTx(new Double(0));
                perf.setDataRateRx(new Double(0));
                perf.setDataRateTx(new Double(0));
                perf.setErrorFrameRate(new Double(0));
                perf.setLinkFailureRate(new Double(0));
                perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
            } else if (i == 43 || i == 16) {
                perf.setPacketRateRx(new Double(5));
                perf.setPacketRateTx(new Double(3));
                perf.setDataRateRx(new Double(20));
                perf.setDataRateTx(new Double(10));
                perf.setErrorFrameRate(new Double(0));
                perf.setLinkFailureRate(new Double(0));
                perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
            } else {
                perf.setPacketRateRx(new Double(800));
                perf.setPacketRateTx(new Double(80));
                perf.setDataRateRx(new Double(40));
                perf.setDataRateTx(new Double(10));
                perf.setErrorFrameRate(new Double(0));
                perf.setLinkFailureRate(new Double(0));
                perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            }
            put(perf);
            GraphFCPort2SwitchFCPortPerf fcport_perf = new GraphFCPort2SwitchFCPortPerf(fcportID.getID() + "+" + perfID.getID());
            fcport_perf.setFCPortID(fcportID);
            fcport_perf.setSwitchFCPortPerfID(perfID);
            fcport_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(fcport_perf);
        }
        GraphSwitchPerf perf = new GraphSwitchPerf(sw2.getWWN());
        GraphSwitchPerf.ID perfID = (GraphSwitchPerf.ID) perf.getEntityID();
        perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
        put(perf);
        GraphSwitch2SwitchPerf sw_perf = new GraphSwitch2SwitchPerf(swID.getID() + "+" + perfID.getID());
        sw_perf.setSwitchID(swID);
        sw_perf.setSwitchPerfID(perfID);
        sw_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw_perf);
   }

    // Switch3
    private GraphSwitch.ID sw3ID;
    private GraphSwitch sw3;
    private Vector sw3FCPortV = new Vector();

    /**
     * Builds sw3 in fabric3ID with 256 normal ports and no perf entries. Its port vector is what
     * sw4 later draws from.
     */
    private void generateSwitch3() {
        String wwn = generateWWN();
        String swIDStr = "sw" + generateSwitchID();
        sw3 = new GraphSwitch(swIDStr);
        GraphSwitch.ID swID = (GraphSwitch.ID) sw3.getEntityID();
        sw3ID = swID;
        sw3.setDisplayName("many ports");
        sw3.setWWN(wwn);
        sw3.setVendor("Cisco");
        sw3.setModel("MDS 9206");
        sw3.setSerialNumber("999");
        sw3.setIPAddress("203.0.113.10");
        sw3.setVersion("3.2");
        sw3.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);

        Vector fabricIDV = new Vector();

        // ----------------------------------------------------
        // Step 1: Switch registration
        // ----------------------------------------------------
        // Register switch
        put(sw3);
        // Step 1.1: Add this switch to its fabric
        GraphFabric2Switch fabric_sw = new GraphFabric2Switch(fabric3ID.getID() + "+" + swID.getID());
        fabric_sw.setFabricID(fabric3ID);
        fabric_sw.setSwitchID(swID);
        fabric_sw.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_sw);
        fabricIDV.add(fabric3ID);
        // --------------------------------------------------
        // Step 2: Port registration
        // --------------------------------------------------
        for (int i = 0; i < 256; i++) {
            wwn = generateWWN();
            GraphFCPort fcport = new GraphFCPort(wwn);
            GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
            fcport.setDisplayName(wwn);
            fcport.setName(wwn);
            fcport.setPortNumber(String.valueOf(i));
            fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(fcport);
            sw3FCPortV.add(fcport);
            // Step 2.1: Register objects
            GraphSwitch2FCPort sw_fcport = new GraphSwitch2FCPort(swID.getID() + "+" + fcportID.getID());
            sw_fcport.setSwitchID(swID);
            sw_fcport.setFCPortID(fcportID);
            sw_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw_fcport);
        }
   }

    // Switch4
    private GraphSwitch.ID sw4ID;
    private GraphSwitch sw4;
    private Vector sw4FCPortV = new Vector();

    /**
     * Builds sw4 as a switch in fabric4ID that shares ports with sw3, marked missing. It needs
     * sw3, its port vector and fabric4ID to be set beforehand.
     */
    private void generateSwitch4() {
        String wwn = generateWWN();
        String swIDStr = "sw" + generateSwitchID();
        sw4 = new GraphSwitch(swIDStr);
        GraphSwitch.ID swID = (GraphSwitch.ID) sw4.getEntityID();
        sw4ID = swID;
        // -----------------------------
        // Switch: Share ports with sw3
        // -----------------------------
        sw4.setDisplayName(wwn);
        sw4.setWWN(wwn);
        sw4.setVendor("Cisco");
        sw4.setModel("MDS 9206");
        sw4.setSerialNumber("999");
        sw4.setIPAddress("203.0.113.10");
        sw4.setVersion("3.2");
        // The parent WWN is read from sw3's display name, so sw3 must already exist when this
        // runs, or this line throws NullPointerException.
        sw4.setParentWWN(sw3.getDisplayName());
        sw4.setHealthStatus(GraphModelConstant.STATUS_MISSING);

        Vector fabricIDV = new Vector();

        // ----------------------------------------------------
        // Step 1: Switch registration
        // ----------------------------------------------------
        // Register switch
        put(sw4);
        // Step 1.1: Add this switch to its fabric
        GraphFabric2Switch fabric_sw = new GraphFabric2Switch(fabric4ID.getID() + "+" + swID.getID());
        fabric_sw.setFabricID(fabric4ID);
        fabric_sw.setSwitchID(swID);
        fabric_sw.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_sw);
        fabricIDV.add(fabric4ID);
        // --------------------------------------------------
        // Step 2: Port registration
        // --------------------------------------------------
        for (int i = 0; i < 16; i++) {
            // Sw4 takes over the first 16 port objects of sw3 rather than making new ones. So
            // generateSwitch3 must run first, or elementAt throws ArrayIndexOutOfBoundsException.
            // The ports are not put again; only new switch-to-port links are registered. Each of
            // these ports then belongs to both switches.
            GraphFCPort fcport = (GraphFCPort) sw3FCPortV.elementAt(i);
            GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
            sw4FCPortV.add(fcport);
            // Step 2.1: Register objects
            GraphSwitch2FCPort sw_fcport = new GraphSwitch2FCPort(swID.getID() + "+" + fcportID.getID());
            sw_fcport.setSwitchID(swID);
            sw_fcport.setFCPortID(fcportID);
            sw_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw_fcport);
        }
    }

}
