package com.ibm.tpc.gui.topo.test;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2VirtualFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2SwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Self-contained test model: the constructor builds a fixed topology of fabrics, switches,
 * subsystems, tape libraries and computer groups, so the graph view can be exercised without a
 * live data source.
 */
public class SampleGraphModel extends GraphModel implements Serializable
{
    /*
     * Entities
     */
    private GraphFabric fabric0             = null;
    /**
     * Each entity is kept together with its ID so later generators can build relationship objects
     * from it; both stay null until data1() has created that entity.
     */
    private GraphFabric.ID fabric0ID        = null;

    private GraphFabric fabric1             = null;
    private GraphFabric.ID fabric1ID        = null;

    private GraphFabric fabric3             = null;
    private GraphFabric.ID fabric3ID        = null;

    private GraphFabric fabric4             = null;
    private GraphFabric.ID fabric4ID        = null;

    private GraphFabric fabric5             = null;
    private GraphFabric.ID fabric5ID        = null;

    private GraphSwitch sw0                 = null;
    private GraphSwitch.ID sw0ID            = null;
    /**
     * Holds the GraphFCPort objects created for this switch, in port-number order.
     */
    private Vector sw0FCPortV               = new Vector();
    private int sw0FCPortCount              = 0;

    private GraphSwitch sw1                 = null;
    private GraphSwitch.ID sw1ID            = null;
    private Vector sw1FCPortV               = new Vector();
    private int sw1FCPortCount              = 0;

    private GraphSwitch sw2                 = null;
    private GraphSwitch.ID sw2ID            = null;
    private Vector sw2FCPortV               = new Vector();
    private int sw2FCPortCount              = 0;

    private GraphSwitch sw3                 = null;
    private GraphSwitch.ID sw3ID            = null;
    private Vector sw3FCPortV               = new Vector();
    private int sw3FCPortCount              = 0;

    private GraphSwitch sw4                 = null;
    private GraphSwitch.ID sw4ID            = null;
    private Vector sw4FCPortV               = new Vector();
    private int sw4FCPortCount              = 0;

    private GraphSwitch sw10                = null;
    private GraphSwitch.ID sw10ID           = null;
    private Vector sw10FCPortV              = new Vector();
    private int sw10FCPortCount             = 0;

    private GraphSwitch sw5                 = null;
    private GraphSwitch.ID sw5ID            = null;
    private Vector sw5FCPortV               = new Vector();
    private int sw5FCPortCount              = 0;

    private GraphSwitch sw6                 = null;
    private GraphSwitch.ID sw6ID            = null;
    private Vector sw6FCPortV               = new Vector();
    private int sw6FCPortCount              = 0;

    private GraphSwitch sw7                 = null;
    private GraphSwitch.ID sw7ID            = null;
    private Vector sw7FCPortV               = new Vector();
    private int sw7FCPortCount              = 0;

    private GraphSwitch sw8                 = null;
    private GraphSwitch.ID sw8ID            = null;
    private Vector sw8FCPortV               = new Vector();
    private int sw8FCPortCount              = 0;

    private GraphSubsystem subsystem0       = null;
    private GraphSubsystem.ID subsystem0ID  = null;
    private Vector subsystem0Volume0V       = new Vector();
    private int subsystem0Volume0Count      = 0;
    private Vector subsystem0Volume1V       = new Vector();
    private int subsystem0Volume1Count      = 0;
    private Vector subsystem0FCPortV        = new Vector();
    private int subsystem0FCPortCount       = 0;

    private GraphSubsystem subsystem1       = null;
    private GraphSubsystem.ID subsystem1ID  = null;
    private Vector subsystem1Volume0V       = new Vector();
    private int subsystem1Volume0Count      = 0;
    private Vector subsystem1FCPortV        = new Vector();
    private int subsystem1FCPortCount       = 0;

    private GraphSubsystem subsystem2       = null;
    private GraphSubsystem.ID subsystem2ID  = null;
    private Vector subsystem2Volume0V       = new Vector();
    private int subsystem2Volume0Count      = 0;
    private Vector subsystem2FCPortV        = new Vector();
    private int subsystem2FCPortCount       = 0;

    private GraphSubsystem subsystem3       = null;
    private GraphSubsystem.ID subsystem3ID  = null;
    private Vector subsystem3Volume0V       = new Vector();
    private int subsystem3Volume0Count      = 0;
    private Vector subsystem3FCPortV        = new Vector();
    private int subsystem3FCPortCount       = 0;

    private GraphSubsystem subsystem4       = null;
    private GraphSubsystem.ID subsystem4ID  = null;
    private Vector subsystem4Volume0V       = new Vector();
    private int subsystem4Volume0Count      = 0;
    private Vector subsystem4FCPortV        = new Vector();
    private int subsystem4FCPortCount       = 0;

    private GraphSubsystem svc0        = null;
    private GraphSubsystem.ID svc0ID   = null;
    private Vector svc0Volume0V        = new Vector();
    private int svc0Volume0Count       = 0;
    private Vector svc0FCPortV         = new Vector();
    private int svc0FCPortCount        = 0;

    private Vector computerGroup0V = new Vector();
    private Vector computerGroup1V = new Vector();
    private Vector computerGroup2V = new Vector();
    private Vector computerGroup3V = new Vector();
    private Vector computerGroup4V = new Vector();

    private GraphTapeLibrary tapeLibrary0    = null;
    private GraphTapeLibrary.ID tapeLibrary0ID = null;

    private GraphTapeLibrary tapeLibrary1    = null;
    private GraphTapeLibrary.ID tapeLibrary1ID = null;

    private GraphTapeLibrary tapeLibrary2    = null;
    private GraphTapeLibrary.ID tapeLibrary2ID = null;

    private Vector otherGroup0V = new Vector();
    private Vector other1V = new Vector();

    /*
     * Hops
     */
    private GraphDataPathHop sw0sw1Hop     = null;
    private GraphDataPathHop sw1sw0Hop     = null;
    private GraphDataPathHop sw4sw10Hop     = null;
    private GraphDataPathHop sw10sw4Hop     = null;

    /**
     * Hop tables start empty and are filled by the generators.
     */
    private Hashtable initiatorHopH        = new Hashtable();;
    private Hashtable targetHopH           = new Hashtable();;

    /*
     * Create a new graph model.
     */
    public SampleGraphModel()
    {
        // No backing source is passed; all content comes from the generators below.
        super(null);

        // Any exception is only printed, so a failure midway leaves a partly built model and skips
        // calculateFabricMeta().
        try
        {
            data1();
            // Runs after data1() so it sees every fabric, switch and link already put into the
            // model.
            calculateFabricMeta();
         } 
         catch (Exception e)
         {
            e.printStackTrace();
         }
    }

    /**
     * Order matters: a fabric must exist before the switches that link to it read its ID, fabric3
     * must precede fabric4 and fabric5, and zones and alerts come last so they can refer to
     * entities created earlier.
     */
    private void data1() throws Exception
    {
        generateFabric0();
        generateSwitch0();
        generateSwitch1();
        generateFabric1();
        generateSwitch2();

        generateFabric3();
        generateSwitch3();
        generateFabric4();
        generateSwitch4();
        generateSwitch10();
        generateFabric5();
        generateSwitch5();
        generateSwitch6();
        generateSwitch7();
        generateSwitch8();

        generateSubsystem0();
        generateSubsystem1();
        generateSubsystem2();
        generateSubsystem3();
        generateSubsystem4();
        generateSVC0();
        generateComputerGroup0();
        generateComputerGroup1();
        generateComputerGroup2();
        generateComputerGroup3();
        generateComputerGroup4();
        generateComputerGroup5();
        generateComputerGroup6();
        generateComputerGroup7();
        generateTapeLibrary0();
        generateTapeLibrary1();
        generateTapeLibrary2();
        generateOtherGroup0();
        generateOtherGroup1();

        generateZoneForFabric0();
        generateZoneForFabric1();
        generateAlert();
    }

    private void generateFabric0()
    {
        String wwn = generateWWN();
        // The "fabric" prefix plus a generated number gives the entity ID; the WWN serves as both
        // display name and WWN.
        String fabricIDStr = "fabric"+generateFabricID();
        fabric0 = new GraphFabric(fabricIDStr);
        fabric0ID = (GraphFabric.ID) fabric0.getEntityID();
        fabric0.setDisplayName(wwn);
        fabric0.setWWN(wwn);
        fabric0.setActive(Boolean.TRUE);
        fabric0.setIsPhysical(Boolean.TRUE);
        
        // user defined properties
        fabric0.setUDP1("B3-251");
        fabric0.setUDP2("Jordan");

        fabric0.setHealthStatus(GraphModelConstant.STATUS_WARNING);
        
        // Only fabric0 gets an operational status; the other fabrics leave it unset.
        fabric0.setOperationalStatus(new Integer(4));
        put(fabric0);
    }

    private void generateFabric1()
    {
        String wwn = generateWWN();
        String fabricIDStr = "fabric"+generateFabricID();
        fabric1 = new GraphFabric(fabricIDStr);
        fabric1ID = (GraphFabric.ID) fabric1.getEntityID();
        
        // A deliberately long display name, so label layout can be tested with text wider than a
        // WWN.
        fabric1.setDisplayName("Hello everyone, I have a long name");
        
        fabric1.setWWN(wwn);
        fabric1.setActive(Boolean.TRUE);
        fabric1.setIsPhysical(Boolean.TRUE);
        
        // user defined properties
        fabric1.setUDP1("B3-251");
        fabric1.setUDP2("Morgan");

        fabric1.setHealthStatus(GraphModelConstant.STATUS_WARNING);
        
        put(fabric1);
    }

    private void generateFabric3()
    {
        String wwn = generateWWN();
        String fabricIDStr = "fabric"+generateFabricID();
        fabric3 = new GraphFabric(fabricIDStr);
        fabric3ID = (GraphFabric.ID) fabric3.getEntityID();
        fabric3.setDisplayName(wwn);
        fabric3.setWWN(wwn);
        fabric3.setActive(Boolean.TRUE);
        fabric3.setIsPhysical(Boolean.TRUE);
        fabric3.setHealthStatus(GraphModelConstant.STATUS_WARNING);
        put(fabric3);
    }

    private void generateFabric4()
    {
        String wwn = generateWWN();
        String fabricIDStr = "fabric"+generateFabricID();
        fabric4 = new GraphFabric(fabricIDStr);
        fabric4ID = (GraphFabric.ID) fabric4.getEntityID();
        fabric4.setDisplayName(wwn);
        fabric4.setWWN(wwn);
        fabric4.setActive(Boolean.TRUE);
        fabric4.setName("vfabric-tsm");
        // The parent label is fabric3's display name, which is its WWN, so fabric3 must already be
        // generated.
        fabric4.setParentLabel(fabric3.getDisplayName());
        // Marked non-physical; it hangs under fabric3 through the GraphFabric2VirtualFabric link
        // below, not through a switch.
        fabric4.setIsPhysical(Boolean.FALSE);
        fabric4.setHealthStatus(GraphModelConstant.STATUS_MISSING);
        put(fabric4);

        GraphFabric2VirtualFabric fabric2vfabric = null;
        // Link IDs are "<parentID>+<childID>", which keeps them unique for each pair.
        fabric2vfabric = new GraphFabric2VirtualFabric(fabric3ID.getID()+"+"+fabric4ID.getID());
        fabric2vfabric.setFabricID(fabric3ID);
        fabric2vfabric.setVirtualFabricID(fabric4ID);
        fabric2vfabric.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric2vfabric);
    }

    private void generateFabric5()
    {
        String wwn = generateWWN();
        String fabricIDStr = "fabric"+generateFabricID();
        fabric5 = new GraphFabric(fabricIDStr);
        fabric5ID = (GraphFabric.ID) fabric5.getEntityID();
        fabric5.setDisplayName(wwn);
        fabric5.setWWN(wwn);
        // Left inactive with unknown health, unlike fabric4, so both virtual fabric states appear
        // in the view.
        fabric5.setActive(Boolean.FALSE);
        fabric5.setName("vfabric-ace");
        fabric5.setParentLabel(fabric3.getDisplayName());
        fabric5.setIsPhysical(Boolean.FALSE);
        fabric5.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
        put(fabric5);

        GraphFabric2VirtualFabric fabric2vfabric = null;
        fabric2vfabric = new GraphFabric2VirtualFabric(fabric3ID.getID()+"+"+fabric5ID.getID());
        fabric2vfabric.setFabricID(fabric3ID);
        fabric2vfabric.setVirtualFabricID(fabric5ID);
        fabric2vfabric.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric2vfabric);
    }

    /**
     * Builds a bladed switch in fabric0 with 32 ports, one perf object per port and one perf
     * object for the switch; fabric0 must exist first.
     */
    private void generateSwitch0()
    {
        String wwn = generateWWN();
        String swIDStr = "sw"+generateSwitchID();
        sw0 = new GraphSwitch(swIDStr);
        sw0ID = (GraphSwitch.ID) sw0.getEntityID();
        sw0.setDisplayName("ibm-sw0");
        sw0.setWWN(wwn);
        sw0.setVendor("Brocade");
        sw0.setModel("2106");
        sw0.setSerialNumber("56345");
        sw0.setIPAddress("203.0.113.22");
        sw0.setVersion("1.2");
        sw0.setElementManager("http://203.0.113.22");
        sw0.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        
        // user defined properties
        sw0.setUDP1("B3-251");
        sw0.setUDP2("Jordan");
        
        sw0.setWithBlade(Boolean.TRUE);

        Vector fabricIDV = new Vector();
        // The switch is put before any relationship object that refers to its ID.
        put(sw0);

        GraphFabric2Switch fabric_sw = null;

        // The ID has the form "<fabricID>+<switchID>", matching the other link objects.
        fabric_sw = new GraphFabric2Switch(fabric0ID.getID()+"+"+sw0ID.getID());
        fabric_sw.setFabricID(fabric0ID);
        fabric_sw.setSwitchID(sw0ID);
        fabric_sw.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_sw);
        fabricIDV.add(fabric0ID);

        // 32 ports spread over blades of 4: slot = i/4 and index = i%4, so port 13 is slot 3,
        // index 1, and port 31 is slot 7, index 3.
        for(int i = 0; i < 32; i++)
        {
            wwn = generateWWN();
            // The fresh WWN serves as the port's entity ID, display name and name.
            GraphFCPort fcport = new GraphFCPort(wwn);
            GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
            fcport.setDisplayName(wwn);
            fcport.setName(wwn);
            fcport.setPortNumber(String.valueOf(i));
            fcport.setSlot(""+i/4);
            fcport.setIndex(""+i%4);
            // Port 20 is critical and port 7 is a warning; every other port is normal, so each
            // status colour shows on one switch.
            if(i == 20)
                fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
            else if(i == 7)
                fcport.setHealthStatus(GraphModelConstant.STATUS_WARNING);
            else
                fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

            // The port has to be in the model before the switch-to-port link that refers to it.
            put(fcport);
            sw0FCPortV.add(fcport);

            GraphSwitch2FCPort sw_fcport = new GraphSwitch2FCPort(sw0ID.getID()+"+"+fcportID.getID());
            sw_fcport.setSwitchID(sw0ID);
            sw_fcport.setFCPortID(fcportID);
            sw_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(sw_fcport);

            // The perf object is keyed by the same WWN as its port, which ties each port to
            // exactly one perf record.
            GraphSwitchFCPortPerf perf = new GraphSwitchFCPortPerf(wwn);
            GraphSwitchFCPortPerf.ID perfID = (GraphSwitchFCPortPerf.ID) perf.getEntityID();
            // The perf figures follow the port status: the critical port reports zero traffic, the
            // warning port low traffic, and normal ports 800/80 packets and 40/10 data for Rx/Tx.
            if(i == 20)
            {
                perf.setPacketRateRx(new Double(0));
                perf.setPacketRateTx(new Double(0));
                perf.setDataRateRx(new Double(0));
                perf.setDataRateTx(new Double(0));
                perf.setErrorFrameRate(new Double(0));
                perf.setLinkFailureRate(new Double(0));
                perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
            }
            else if(i == 7)
            {
                perf.setPacketRateRx(new Double(50));
                perf.setPacketRateTx(new Double(30));
                perf.setDataRateRx(new Double(2));
                perf.setDataRateTx(new Double(1));
                perf.setErrorFrameRate(new Double(0.01));
                perf.setLinkFailureRate(new Double(0.02));
                perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
            }
            else
            {
                perf.setPacketRateRx(new Double(800));
                perf.setPacketRateTx(new Double(80));
                perf.setDataRateRx(new Double(40));
                perf.setDataRateTx(new Double(10));
                perf.setErrorFrameRate(new Double(0.01));
                perf.setLinkFailureRate(new Double(0.02));
                perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            }
            put(perf);

            // This link is what joins a port to its perf record; without it the port shows no
            // performance data.
            GraphFCPort2SwitchFCPortPerf fcport_perf = new GraphFCPort2SwitchFCPortPerf(fcportID.getID()+"+"+perfID.getID());
            fcport_perf.setFCPortID(fcportID);
            fcport_perf.setSwitchFCPortPerfID(perfID);
            fcport_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(fcport_perf);
        }

        // Switch-level perf uses the switch WWN as its key and reports a warning, even though the
        // switch itself is normal, so the two health states can be told apart in the view.
        GraphSwitchPerf perf = new GraphSwitchPerf(sw0.getWWN());
        GraphSwitchPerf.ID perfID = (GraphSwitchPerf.ID) perf.getEntityID();
        perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
        put(perf);

        // The link ID follows the same "<switchID>+<perfID>" pattern as the port links.
        GraphSwitch2SwitchPerf sw_perf = new GraphSwitch2SwitchPerf(sw0ID.getID()+"+"+perfID.getID());
        sw_perf.setSwitchID(sw0ID);
        sw_perf.setSwitchPerfID(perfID);
        sw_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw_perf);
    }
}
