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
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2PoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2MDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2MDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Controller;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphController2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Database;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2DatabaseGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2LogicalVolumeManager;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2TableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase2TableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup2Database;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VirtualComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2Zone;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2ZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation2PolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert2PolicyViolation;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;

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
  
  /**
   * Needs fabric0, fabric0ID, sw0ID and sw1ID set before it runs. sw0FCPortV must hold at least 2
   * ports and sw1FCPortV at least 3, or Vector.get throws ArrayIndexOutOfBoundsException. The
   * switch port counters are advanced and never reset, so a second call would pick the next switch
   * ports or fail.
   */
  private void generateSubsystem0()
  {
    String subsystemIDStr = "subsystem" + generateSubsystemID();
    subsystem0 = new GraphSubsystem(subsystemIDStr);
    subsystem0ID = (GraphSubsystem.ID)subsystem0.getEntityID();
    subsystem0.setDisplayName("subsystem0.storage.example");
    // 214748364800 bytes is 200 GiB (200 * 1073741824). The available capacity, 536870912000, is
    // 500 GiB.
    subsystem0.setAllocatedCapacity(new Long(214748364800L));
    subsystem0.setAvailableCapacity(new Long(536870912000L));
    subsystem0.setBackendStorageCapacity(new Long(0L));
    subsystem0.setVendor("IBM");
    subsystem0.setModel("DS8000");
    // 8388608 bytes is 8 MiB.
    subsystem0.setCache(new Long(8388608L));
    subsystem0.setType("Step 1");
    subsystem0.setSerialNumber("12345");
    subsystem0.setIPAddress("203.0.113.24"); 
    subsystem0.setCodeLevel("5.1.0.2");
    subsystem0.setElementManager("http://203.0.113.24");
    subsystem0.setIsVirtualizer(Boolean.FALSE);

    subsystem0.setHealthStatus(GraphModelConstant.STATUS_WARNING);
    
    subsystem0.setUDP1("B3-251");
    subsystem0.setUDP2("Alice");
    subsystem0.setUDP3("one Faulty port");
    
    put(subsystem0);
    
    Vector fabricIDV = new Vector();
    
    GraphSubsystemPerf perf = new GraphSubsystemPerf((String)subsystem0ID.getID());
    GraphSubsystemPerf.ID perfID = (GraphSubsystemPerf.ID)perf.getEntityID();
    perf.setIORateRx(new Double(20.0D));
    perf.setIORateTx(new Double(20.0D));
    perf.setDataRateRx(new Double(200.0D));
    perf.setDataRateTx(new Double(300.0D));
    perf.setResponseTimeRx(new Double(22.0D));
    perf.setResponseTimeTx(new Double(32.0D));
    perf.setCacheHitRx(new Double(80.0D));
    perf.setCacheHitTx(new Double(70.0D));
    perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(perf);
    
    // A performance record is attached through its own link entity. It is not a field of the
    // subsystem. The same pattern repeats for ports, pools and volumes.
    GraphSubsystem2SubsystemPerf subsystem_perf = new GraphSubsystem2SubsystemPerf(subsystem0ID.getID() + "+" + perfID.getID());
    subsystem_perf.setSubsystemID(subsystem0ID);
    subsystem_perf.setSubsystemPerfID(perfID);
    subsystem_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(subsystem_perf);
    
    GraphFabric2Subsystem fabric_subsystem0 = new GraphFabric2Subsystem(fabric0.getEntityID().getID() + "+" + subsystem0ID.getID());
    fabric_subsystem0.setFabricID(fabric0ID);
    fabric_subsystem0.setSubsystemID(subsystem0ID);
    fabric_subsystem0.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(fabric_subsystem0);
    // fabricIDV is filled here but not read again in this method.
    fabricIDV.add(fabric0ID);
      
    // Two parallel links to switch 0. The trailing "+i" keeps their IDs distinct, because the
    // endpoints are the same.
    for (int i=0; i < 2; i++)
    {
      GraphSwitch2Subsystem sw_subsystem0 = new GraphSwitch2Subsystem(sw0ID.getID() + "+" + subsystem0ID.getID() + "+" + i);
      sw_subsystem0.setSwitchID(sw0ID);
      sw_subsystem0.setSubsystemID(subsystem0ID);
      sw_subsystem0.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(sw_subsystem0);
    }
    
    // Three parallel links to switch 1. Only the first is NORMAL, and the other two are MISSING.
    for (int i=0; i < 3; i++)
    {
      GraphSwitch2Subsystem sw_subsystem0 = new GraphSwitch2Subsystem(sw1ID.getID() + "+" + subsystem0ID.getID() + "+" + i);
      sw_subsystem0.setSwitchID(sw1ID);
      sw_subsystem0.setSubsystemID(subsystem0ID);
      
      if (i==0)
      {
        sw_subsystem0.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      }
      else
      {
        sw_subsystem0.setHealthStatus(GraphModelConstant.STATUS_MISSING);
      }
      put(sw_subsystem0);
    }
    
    Vector fcportIDV = new Vector();
     
    // Sixteen subsystem ports. Only ports 0-4 are cabled to a switch. Port 2 is the faulty one:
    // its port is CRITICAL, its cable is MISSING and its performance is zeroed.
    for (int i=0; i < 16; i++)
    {
      String wwn = generateWWN();
      GraphFCPort fcport = new GraphFCPort(wwn);
      GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
      fcport.setDisplayName(wwn);
      fcport.setName(wwn);
      
      if(i==2)
      {
        fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
      }
      else
      {
        fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      }      
      put(fcport);
      subsystem0FCPortV.add(fcport);
      fcportIDV.add(fcportID);
      
      GraphSubsystem2FCPort subsystem0_fcport = new GraphSubsystem2FCPort(subsystem0ID.getID() + "+" + fcportID.getID());
      subsystem0_fcport.setSubsystemID(subsystem0ID);
      subsystem0_fcport.setFCPortID(fcportID);
      subsystem0_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(subsystem0_fcport);
      
      // Ports 0-1 are linked to switch 0, ports 2-4 to switch 1
      if (i==0 || i==1)
      {
        GraphSwitch.ID swID = sw0ID;
        GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)sw0FCPortV.get(sw0FCPortCount)).getEntityID();
        sw0FCPortCount++;
        // subsystem0FCPortCount equals i for ports 0-4, so this fetches the port just added above
        // and yields the same ID as before.
        fcportID = (GraphFCPort.ID)((GraphFCPort)subsystem0FCPortV.get(subsystem0FCPortCount)).getEntityID();
        subsystem0FCPortCount++;
        GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID() + "+" + fcportID.getID());
        GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
        fcport2fcport.setFCPort1ID(swPortID);
        fcport2fcport.setFCPort2ID(fcportID);
        
        fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

        put(fcport2fcport);

        // The hop ID is the cable's link ID. The hop copies the cable's health, so the hop for
        // port 2 shows MISSING.
        GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
        hop.setDisplayName("hop(" + swPortID.getID() + "->" + fcportID.getID());
        hop.setHealthStatus(fcport2fcport.getHealthStatus());
        hop.setFromParentID(swID); 
        hop.setFromEntityID(swPortID); 
        hop.setLinkID(fcport2fcportID);
        hop.setToParentID(subsystem0ID); 
        hop.setToEntityID(fcportID);

        // Hops are keyed by the subsystem-side port ID. Ports 5-15 get no entry.
        targetHopH.put(fcportID, hop);
      }
      else if (i==2 || i==3 || i==4)
      {        
        GraphSwitch.ID swID = sw1ID;
        GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)sw1FCPortV.get(sw1FCPortCount)).getEntityID();
        sw1FCPortCount++;
        fcportID = (GraphFCPort.ID)((GraphFCPort)subsystem0FCPortV.get(subsystem0FCPortCount)).getEntityID();
        subsystem0FCPortCount++;
        GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID() + "+" + fcportID.getID());
        GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
        fcport2fcport.setFCPort1ID(swPortID);
        fcport2fcport.setFCPort2ID(fcportID);
        
        if (i==2)
        {
          fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_MISSING);
        }
        else
        {
          fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        }
        
        put(fcport2fcport);
        
        GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
        hop.setDisplayName("hop(" + swPortID.getID() + "->" + fcportID.getID());
        hop.setHealthStatus(fcport2fcport.getHealthStatus());
        hop.setFromParentID(swID); 
        hop.setFromEntityID(swPortID); 
        hop.setLinkID(fcport2fcportID);
        hop.setToParentID(subsystem0ID); 
        hop.setToEntityID(fcportID);
        
        targetHopH.put(fcportID, hop);
      }
      
      // The performance ID is the port's WWN, so it matches the port's own ID string.
      GraphSubsystemFCPortPerf perf1 = new GraphSubsystemFCPortPerf(wwn);
      GraphSubsystemFCPortPerf.ID perfID1 = (GraphSubsystemFCPortPerf.ID)perf1.getEntityID();
      
      if(i==2)
      {
        perf1.setIORateRx(new Double(0.0D));
        perf1.setIORateTx(new Double(0.0D));
        perf1.setDataRateRx(new Double(0.0D));
        perf1.setDataRateTx(new Double(0.0D));
        perf1.setResponseTimeRx(new Double(0.0D));
        perf1.setResponseTimeTx(new Double(0.0D));
        
        perf1.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
      }
      else if(i==3)
      {
        perf1.setIORateRx(new Double(50.0D));
        perf1.setIORateTx(new Double(30.0D));
        perf1.setDataRateRx(new Double(2.0D));
        perf1.setDataRateTx(new Double(1.0D));
        perf1.setResponseTimeRx(new Double(20.0D));
        perf1.setResponseTimeTx(new Double(40.0D));
        
        perf1.setHealthStatus(GraphModelConstant.STATUS_WARNING);
      }
      else if (!(i == 15 || i == 14))
      {
          // Ports 5-13 are uncabled and only get UNKNOWN health, with no rates.
          if (i > 4)
          {
              perf1.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
          }
          else
          {
            perf1.setIORateRx(new Double(800.0D));
            perf1.setIORateTx(new Double(80.0D));
            perf1.setDataRateRx(new Double(40.0D));
            perf1.setDataRateTx(new Double(10.0D));
            perf1.setResponseTimeRx(new Double(200.0D));
            perf1.setResponseTimeTx(new Double(400.0D));
            
            perf1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
          }
      }      
      
      // Port 15 gets no performance record and no port-to-performance link.
      if (i != 15)
      {
          put(perf1);
          
          GraphFCPort2SubsystemFCPortPerf fcport_perf = new GraphFCPort2SubsystemFCPortPerf(fcportID.getID() + "+" + perfID1.getID());
          fcport_perf.setFCPortID(fcportID);
          fcport_perf.setSubsystemFCPortPerfID(perfID1);
          fcport_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
          put(fcport_perf);
      }
    }
    
    
    String poolIDStr = "pool" + generatePoolID();
    GraphPool pool = new GraphPool(poolIDStr);
    GraphPool.ID poolID = (GraphPool.ID)pool.getEntityID();
    pool.setDisplayName("test_" + poolIDStr);
    pool.setRAIDLevel("raid5");
    // The total is 100 GiB and the remaining space, 32212254720, is 30 GiB.
    pool.setTotalManagedSpace(new Long(107374182400L));
    pool.setRemainingManagedSpace(new Long(32212254720L));
    pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(pool);
      
    GraphSubsystem2Pool subsystem0_pool = new GraphSubsystem2Pool(subsystem0ID.getID() + "+" + poolID.getID());
    subsystem0_pool.setSubsystemID(subsystem0ID);
    subsystem0_pool.setPoolID(poolID);
    subsystem0_pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(subsystem0_pool);
      
    // The pool performance record reuses the pool's ID string and carries only a health status.
    GraphPoolPerf perf1 = new GraphPoolPerf(poolIDStr);
    GraphPoolPerf.ID perfID1 = (GraphPoolPerf.ID)perf1.getEntityID();
    perf1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(perf1);
      
    GraphPool2PoolPerf pool_perf = new GraphPool2PoolPerf(poolID.getID() + "+" + perfID1.getID());
    pool_perf.setPoolID(poolID);
    pool_perf.setPoolPerfID(perfID1);
    pool_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(pool_perf);
    
    for (int i=0; i < 5; i++)
    {
      String diskIDStr = "disk" + generateDiskID();
      GraphDisk disk = new GraphDisk(diskIDStr);
      GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
      disk.setDisplayName("test_" + diskIDStr);
      // Each disk is 30 GiB. Five of them give 150 GiB, which is more than the pool's 100 GiB
      // total.
      disk.setCapacity(new Long(32212254720L));
      disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(disk);
      
      GraphPool2Disk pool_disk = new GraphPool2Disk(poolID.getID() + "+" + diskID.getID());
      pool_disk.setPoolID(poolID);
      pool_disk.setDiskID(diskID);
      pool_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(pool_disk);
      
      GraphSubsystem2Disk subsystem0_disk = new GraphSubsystem2Disk(subsystem0ID.getID() + "+" + diskID.getID());
      subsystem0_disk.setSubsystemID(subsystem0ID);
      subsystem0_disk.setDiskID(diskID);
      subsystem0_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(subsystem0_disk);
    }

    // Twelve FB volumes in the first pool. Volumes 0 and 1 are CRITICAL, and so are their pool and
    // subsystem links.
    for (int i=0; i < 12; i++)
    {
      String volumeIDStr = "vol" + generateVolumeID();
      GraphVolume volume = new GraphVolume(volumeIDStr);
      GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
      volume.setDisplayName("test_" + volumeIDStr);
      // 16106127360 bytes is 15 GiB.
      volume.setCapacity(new Long(16106127360L));
      if (i==0 || i==1)
      {
        volume.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
      }
      else
      {
        volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      }
      volume.setFormat(GraphVolume.FORMAT_FB);
      put(volume);
      // subsystem0Volume0V holds the FB volumes in creation order. It is not read in this method.
      subsystem0Volume0V.add(volume);

      GraphVolumePerf perf2 = new GraphVolumePerf((String)volumeID.getID());
      GraphVolumePerf.ID perfID2 = (GraphVolumePerf.ID)perf2.getEntityID();
      perf2.setIORateRx(new Double(2.0D));
      perf2.setIORateTx(new Double(2.0D));
      perf2.setDataRateRx(new Double(20.0D));
      perf2.setDataRateTx(new Double(30.0D));
      perf2.setResponseTimeRx(new Double(25.0D));
      perf2.setResponseTimeTx(new Double(35.0D));
      perf2.setCacheHitRx(new Double(50.0D));
      perf2.setCacheHitTx(new Double(50.0D));
      // The volume performance records are WARNING while the volumes themselves are mostly NORMAL.
      perf2.setHealthStatus(GraphModelConstant.STATUS_WARNING);
      put(perf2);
      
      GraphVolume2VolumePerf volume_perf = new GraphVolume2VolumePerf(volumeID.getID() + "+" + perfID2.getID());
      volume_perf.setVolumeID(volumeID);
      volume_perf.setVolumePerfID(perfID2);
      volume_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(volume_perf);
      
      // Every volume is mapped to all 16 ports. Across 62 volumes that makes 992 volume-to-port
      // links.
      for (int k=0; k < fcportIDV.size(); k++)
      {
        GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
        GraphVolume2FCPort volume2fcport = new GraphVolume2FCPort(volumeID.getID() + "+" + fcportID.getID());
        volume2fcport.setVolumeID(volumeID);
        volume2fcport.setFCPortID(fcportID);
        volume2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(volume2fcport);
      }
      
        GraphPool2Volume pool_volume = new GraphPool2Volume(poolID.getID() + "+" + volumeID.getID());
        pool_volume.setPoolID(poolID);
        pool_volume.setVolumeID(volumeID);

        if (i==0 || i==1)
        {
          pool_volume.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
        }
        else
        {
          pool_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        }

        put(pool_volume);
      
      GraphSubsystem2Volume subsystem0_volume = new GraphSubsystem2Volume(subsystem0ID.getID() + "+" + volumeID.getID());
      subsystem0_volume.setSubsystemID(subsystem0ID);
      subsystem0_volume.setVolumeID(volumeID);
      if (i==0 || i==1)
      {
        subsystem0_volume.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
      }
      else
      {
        subsystem0_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      }
      put(subsystem0_volume);
    }

    
    String poolIDStr1 = "pool" + generatePoolID();
    GraphPool pool1 = new GraphPool(poolIDStr1);
    GraphPool.ID poolID1 = (GraphPool.ID)pool1.getEntityID();
    pool1.setDisplayName("test_" + poolIDStr1);
    pool1.setRAIDLevel("raid10");
    // 10995116277760 bytes is 10 TiB. The remaining space is 0, so the pool shows as full.
    pool1.setTotalManagedSpace(new Long(10995116277760L));
    pool1.setRemainingManagedSpace(new Long(0L));
    pool1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(pool1);
      
    GraphSubsystem2Pool subsystem0_pool1 = new GraphSubsystem2Pool(subsystem0ID.getID() + "+" + poolID1.getID());
    subsystem0_pool1.setSubsystemID(subsystem0ID);
    subsystem0_pool1.setPoolID(poolID1);
    subsystem0_pool1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(subsystem0_pool1);
      
    GraphPoolPerf perf2 = new GraphPoolPerf(poolIDStr1);
    GraphPoolPerf.ID perfID2 = (GraphPoolPerf.ID)perf2.getEntityID();
    perf2.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(perf2);
      
    GraphPool2PoolPerf pool_perf1 = new GraphPool2PoolPerf(poolID1.getID() + "+" + perfID2.getID());
    pool_perf1.setPoolID(poolID1);
    pool_perf1.setPoolPerfID(perfID2);
    pool_perf1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(pool_perf1);
    
    // Ten disks in the second pool. Disk 2 is CRITICAL, and so are its pool and subsystem links.
    for (int i=0; i < 10; i++)
    {
      String diskIDStr = "disk" + generateDiskID();
      GraphDisk disk = new GraphDisk(diskIDStr);
      GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
      disk.setDisplayName("test_" + diskIDStr);
      disk.setCapacity(new Long(32212254720L));
      
      if(i == 2)
      {
        disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
      }
      else
      {
        disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      }
      
      put(disk);
      
      GraphPool2Disk pool_disk = new GraphPool2Disk(poolID1.getID() + "+" + diskID.getID());
      pool_disk.setPoolID(poolID1);
      pool_disk.setDiskID(diskID);
      
      if(i == 2)
      {
        pool_disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
      }
      else
      {
        pool_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      }
      
      put(pool_disk);
      
      GraphSubsystem2Disk subsystem0_disk = new GraphSubsystem2Disk(subsystem0ID.getID() + "+" + diskID.getID());
      subsystem0_disk.setSubsystemID(subsystem0ID);
      subsystem0_disk.setDiskID(diskID);
      
      if(i == 2)
      {
        subsystem0_disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
      }
      else
      {
        subsystem0_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      }
      
      put(subsystem0_disk);
    }
    
    // Fifty CKD volumes of 1 MiB (1048576 bytes). The FlashCopy setup below indexes into this list
    // up to 28, so the count must stay at least 29.
    for (int i=0; i < 50; i++)
    {
      String volumeIDStr = "vol" + generateVolumeID();
      GraphVolume volume = new GraphVolume(volumeIDStr);
      GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
      volume.setDisplayName("test_" + volumeIDStr);
      volume.setCapacity(new Long(1048576L));
      volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      volume.setFormat(GraphVolume.FORMAT_CKD_3380);
      put(volume);
      // The list order is the creation order. The FlashCopy indices below refer to these
      // positions.
      subsystem0Volume1V.add(volume);

      GraphVolumePerf perf3 = new GraphVolumePerf((String)volumeID.getID());
      GraphVolumePerf.ID perfID3 = (GraphVolumePerf.ID)perf3.getEntityID();
      perf3.setIORateRx(new Double(2.0D));
      perf3.setIORateTx(new Double(2.0D));
      perf3.setDataRateRx(new Double(20.0D));
      perf3.setDataRateTx(new Double(30.0D));
      perf3.setResponseTimeRx(new Double(25.0D));
      perf3.setResponseTimeTx(new Double(35.0D));
      perf3.setCacheHitRx(new Double(50.0D));
      perf3.setCacheHitTx(new Double(30.0D));
      perf3.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(perf3);
      
      GraphVolume2VolumePerf volume_perf = new GraphVolume2VolumePerf(volumeID.getID() + "+" + perfID3.getID());
      volume_perf.setVolumeID(volumeID);
      volume_perf.setVolumePerfID(perfID3);
      volume_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(volume_perf);
      
      for (int k=0; k < fcportIDV.size(); k++)
      {
        GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
        GraphVolume2FCPort volume2fcport = new GraphVolume2FCPort(volumeID.getID() + "+" + fcportID.getID());
        volume2fcport.setVolumeID(volumeID);
        volume2fcport.setFCPortID(fcportID);
        volume2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(volume2fcport);
      }
      
      GraphPool2Volume pool_volume = new GraphPool2Volume(poolID1.getID() + "+" + volumeID.getID());
      pool_volume.setPoolID(poolID1);
      pool_volume.setVolumeID(volumeID);
      pool_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(pool_volume);
      
      GraphSubsystem2Volume subsystem0_volume = new GraphSubsystem2Volume(subsystem0ID.getID() + "+" + volumeID.getID());
      subsystem0_volume.setSubsystemID(subsystem0ID);
      subsystem0_volume.setVolumeID(volumeID);
      subsystem0_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(subsystem0_volume);
    }
    
    // Volume 6 is the FlashCopy source. Its type is set after put, on the same object reference.
    GraphVolume srcVolume = (GraphVolume)subsystem0Volume1V.elementAt(6);
    GraphVolume.ID srcVolumeID = (GraphVolume.ID)srcVolume.getEntityID();
    srcVolume.setFlashCopyType(GraphVolume.FLASHCOPYTYPE_SOURCE);  //Source
    
    // Volumes 14, 15 and 16 become plain targets of volume 6.
    for (int i=14; i<17; i++)
    {
      GraphVolume targetVolume = (GraphVolume)subsystem0Volume1V.elementAt(i);      
      GraphVolume.ID targetVolumeID = (GraphVolume.ID)targetVolume.getEntityID();
      targetVolume.setFlashCopyType(GraphVolume.FLASHCOPYTYPE_TARGET); 
      
      GraphVolume2Volume src2target = new GraphVolume2Volume(srcVolumeID.getID() + "+" + targetVolumeID.getID());
      src2target.setSourceID(srcVolumeID);
      src2target.setTargetID(targetVolumeID);
      src2target.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(src2target);
    }
    
    
    // Volume 20 is both a target of volume 6 and a source for volumes 26-28. Together they form a
    // two-level cascade.
    GraphVolume srctargetVolume = (GraphVolume)subsystem0Volume1V.elementAt(20);
    GraphVolume.ID srctargetVolumeID = (GraphVolume.ID)srctargetVolume.getEntityID();
    srctargetVolume.setFlashCopyType(GraphVolume.FLASHCOPYTYPE_SOURCETARGET);
    
    GraphVolume2Volume src2srctarget = new GraphVolume2Volume(srcVolumeID.getID() + "+" + srctargetVolumeID.getID());
    src2srctarget.setSourceID(srcVolumeID);
    src2srctarget.setTargetID(srctargetVolumeID);
    src2srctarget.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(src2srctarget);
    
    for (int i=26; i<29; i++)
    {
      GraphVolume targetVolume = (GraphVolume)subsystem0Volume1V.elementAt(i);
      GraphVolume.ID targetVolumeID = (GraphVolume.ID)targetVolume.getEntityID();
      targetVolume.setFlashCopyType(GraphVolume.FLASHCOPYTYPE_TARGET);

      GraphVolume2Volume src2target = new GraphVolume2Volume(srctargetVolumeID.getID() + "+" + targetVolumeID.getID());
      src2target.setSourceID(srctargetVolumeID);
      src2target.setTargetID(targetVolumeID);
      src2target.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(src2target);
    }
    
    // Four disks linked to the subsystem but to no pool. Their display names have no "test_"
    // prefix.
    for (int i=0; i < 4; i++)
    {
      String diskIDStr = "disk" + generateDiskID();
      GraphDisk disk = new GraphDisk(diskIDStr);
      GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
      disk.setDisplayName(diskIDStr);
      disk.setCapacity(new Long(32212254720L));
      disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(disk);
      
      GraphSubsystem2Disk subsystem0_disk = new GraphSubsystem2Disk(subsystem0ID.getID() + "+" + diskID.getID());
      subsystem0_disk.setSubsystemID(subsystem0ID);
      subsystem0_disk.setDiskID(diskID);
      subsystem0_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(subsystem0_disk);
    }    
  }

    //subsystem 1
    private void generateSubsystem1() {
        String subsystemIDStr = "subsystem" + generateSubsystemID();
        subsystem1 = new GraphSubsystem(subsystemIDStr);
        subsystem1ID = (GraphSubsystem.ID) subsystem1.getEntityID();
        subsystem1.setDisplayName("angels");
        // The L suffix makes the product long arithmetic: 2000 * 1024^3 = 2,147,483,648,000 bytes,
        // which would overflow int.
        subsystem1.setAllocatedCapacity(new Long(2000L * 1024 * 1024 * 1024)); //bytes
        subsystem1.setAvailableCapacity(new Long(500L * 1024 * 1024 * 1024)); //bytes
        subsystem1.setBackendStorageCapacity(new Long(0L));
        subsystem1.setVendor("IBM");
        subsystem1.setModel("DS6000");
        // 2 * 1024 * 1024 = 2,097,152.
        subsystem1.setCache(new Long(2L * 1024 * 1024));
        subsystem1.setType("High Availability");
        subsystem1.setSerialNumber("6e-pp988");
        subsystem1.setIPAddress("203.0.113.25");
        subsystem1.setCodeLevel("5.0.1");
        subsystem1.setElementManager("http://203.0.113.25");
        subsystem1.setIsVirtualizer(Boolean.FALSE);
        subsystem1.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);

        subsystem1.setUDP1("B3-251");  //NC#, Floor, Line, Rack#
        subsystem1.setUDP2("Jordan");    //Admin
        put(subsystem1);

        Vector fabricIDV = new Vector();

        //subsystem performance
        GraphSubsystemPerf perf = new GraphSubsystemPerf((String) subsystem1ID.getID());
        GraphSubsystemPerf.ID perfID = (GraphSubsystemPerf.ID) perf.getEntityID();
        perf.setIORateRx(new Double(20)); //ops/second
        perf.setIORateTx(new Double(20));  //ops/second
        perf.setDataRateRx(new Double(200)); //MB/second
        perf.setDataRateTx(new Double(300)); //MB/second

        perf.setResponseTimeRx(new Double(22)); //ms
        perf.setResponseTimeTx(new Double(32)); //ms

        perf.setCacheHitRx(new Double(80));//%
        perf.setCacheHitTx(new Double(20));//%
        perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(perf);

        //subsystem relation to perf
        GraphSubsystem2SubsystemPerf subsystem_perf = new GraphSubsystem2SubsystemPerf(subsystem1ID.getID() + "+" + perfID.getID());
        subsystem_perf.setSubsystemID(subsystem1ID);
        subsystem_perf.setSubsystemPerfID(perfID);
        subsystem_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(subsystem_perf);

        //fabric link
        GraphFabric2Subsystem fabric_subsystem1 = new GraphFabric2Subsystem(fabric1.getEntityID().getID() + "+" + subsystem1ID.getID());
        fabric_subsystem1.setFabricID(fabric1ID);
        fabric_subsystem1.setSubsystemID(subsystem1ID);
        fabric_subsystem1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_subsystem1);
        fabricIDV.add(fabric1ID);

        //switch link
        GraphSwitch2Subsystem sw_subsystem1 = new GraphSwitch2Subsystem(sw2ID.getID() + "+" + subsystem1ID.getID());
        sw_subsystem1.setSwitchID(sw2ID);
        sw_subsystem1.setSubsystemID(subsystem1ID);
        sw_subsystem1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw_subsystem1);


        Vector fcportIDV = new Vector();
        //FCport
        int count = 4;
        // Only the first of the 4 ports is cabled to the switch. The others belong to the
        // subsystem but have no path hop.
        for (int i = 0; i < count; i++) {

            //FCport
            String wwn = generateWWN();
            GraphFCPort fcport = new GraphFCPort(wwn);
            GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
            fcport.setDisplayName(wwn);
            fcport.setName(wwn);
            fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(fcport);
            subsystem1FCPortV.add(fcport);
            fcportIDV.add(fcportID);

            //subsystem FCPort relation
            GraphSubsystem2FCPort subsystem1_fcport = new GraphSubsystem2FCPort(subsystem1ID.getID() + "+" + fcportID.getID());
            subsystem1_fcport.setSubsystemID(subsystem1ID);
            subsystem1_fcport.setFCPortID(fcportID);
            subsystem1_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(subsystem1_fcport);

            //FCPort relation
            if (i == 0) {
                GraphSwitch.ID swID = sw2ID;
                // Takes the next unused switch port and then advances the counter, so each switch
                // port is cabled to at most one subsystem port. sw2FCPortV must already hold more
                // than sw2FCPortCount ports, or get throws.
                GraphFCPort.ID swPortID = (GraphFCPort.ID) ((GraphFCPort) sw2FCPortV.get(sw2FCPortCount)).getEntityID();
                sw2FCPortCount++;

                // Only runs when i is 0, so on a first call with subsystem1FCPortCount at 0 this
                // picks the port just added in this iteration. Advancing the counter keeps a later
                // pairing from reusing it.
                fcportID = (GraphFCPort.ID) ((GraphFCPort) subsystem1FCPortV.get(subsystem1FCPortCount)).getEntityID();
                subsystem1FCPortCount++;

                GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID() + "+" + fcportID.getID());
                GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
                fcport2fcport.setFCPort1ID(swPortID);
                fcport2fcport.setFCPort2ID(fcportID);
                fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(fcport2fcport);

                // The hop reuses the link's ID, so a hop and its link can be matched by ID.
                GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
                hop.setDisplayName("hop(" + swPortID.getID() + "->" + fcportID.getID());
                hop.setHealthStatus(fcport2fcport.getHealthStatus());
                hop.setFromParentID(swID);
                hop.setFromEntityID(swPortID);
                hop.setLinkID(fcport2fcportID);
                hop.setToParentID(subsystem1ID);
                hop.setToEntityID(fcportID);

                // The hop is keyed by the subsystem-side port ID, the destination end of the
                // switch-to-subsystem link.
                targetHopH.put(fcportID, hop);
            }

            //performance
            GraphSubsystemFCPortPerf perf1 = new GraphSubsystemFCPortPerf(wwn);
            GraphSubsystemFCPortPerf.ID perfID1 = (GraphSubsystemFCPortPerf.ID) perf1.getEntityID();
            perf1.setIORateRx(new Double(800)); //ops/second
            perf1.setIORateTx(new Double(80));  //ops/second
            perf1.setDataRateRx(new Double(40)); //MB/second
            perf1.setDataRateTx(new Double(10)); //MB/second
            perf1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(perf1);

            //Relation performance
            GraphFCPort2SubsystemFCPortPerf fcport_perf = new GraphFCPort2SubsystemFCPortPerf(fcportID.getID() + "+" + perfID1.getID());
            fcport_perf.setFCPortID(fcportID);
            fcport_perf.setSubsystemFCPortPerfID(perfID1);
            fcport_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(fcport_perf);
        }

        //pool
        count = 10;

        for (int j = 0; j < count; j++) {
            String poolIDStr = "pool" + generatePoolID();
            GraphPool pool = new GraphPool(poolIDStr);
            GraphPool.ID poolID = (GraphPool.ID) pool.getEntityID();
            pool.setDisplayName(poolIDStr);
            pool.setRAIDLevel("raid5");
            // 200 GiB total with 50 GiB remaining, so 150 GiB of each pool is shown as used.
            pool.setTotalManagedSpace(new Long(200L * 1024 * 1024 * 1024));
            pool.setRemainingManagedSpace(new Long(50L * 1024 * 1024 * 1024));
            pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(pool);

            //relation
            GraphSubsystem2Pool subsystem1_pool = new GraphSubsystem2Pool(subsystem1ID.getID() + "+" + poolID.getID());
            subsystem1_pool.setSubsystemID(subsystem1ID);
            subsystem1_pool.setPoolID(poolID);
            subsystem1_pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(subsystem1_pool);

            //disks in pool
            int count4 = 10;
            // Every disk gets two relations, one to its pool and one directly to the subsystem, so
            // the subsystem-to-disk view needs no walk through pools.
            for (int i = 0; i < count4; i++) {
                String diskIDStr = "disk" + generateDiskID();
                GraphDisk disk = new GraphDisk(diskIDStr);
                GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
                disk.setDisplayName(diskIDStr);
                // 10 disks of 30 GiB each give 300 GiB raw per pool.
                disk.setCapacity(new Long(30L * 1024 * 1024 * 1024));
                disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(disk);

                //relation
                GraphPool2Disk pool_disk = new GraphPool2Disk(poolID.getID() + "+" + diskID.getID());
                pool_disk.setPoolID(poolID);
                pool_disk.setDiskID(diskID);
                pool_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(pool_disk);

                //subsystem-disk
                GraphSubsystem2Disk subsystem1_disk = new GraphSubsystem2Disk(subsystem1ID.getID() + "+" + diskID.getID());
                subsystem1_disk.setSubsystemID(subsystem1ID);
                subsystem1_disk.setDiskID(diskID);
                subsystem1_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(subsystem1_disk);
            }

            //pool-volume-subsystem
            int count2 = 100;
            for (int i = 0; i < count2; i++) {
                String volumeIDStr = "vol" + generateVolumeID();
                GraphVolume volume = new GraphVolume(volumeIDStr);

                GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();
                volume.setDisplayName(volumeIDStr);
                // 100 volumes of 15 GiB each give 1500 GiB per pool.
                volume.setCapacity(new Long(15L * 1024 * 1024 * 1024));
                volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                volume.setFormat(GraphVolume.FORMAT_FB);
                put(volume);
                // subsystem1Volume0V gathers all 1000 volumes across every pool, not only one
                // pool's.
                subsystem1Volume0V.add(volume);

                //relation
                for (int k = 0; k < fcportIDV.size(); k++) {
                    GraphFCPort.ID fcportID = (GraphFCPort.ID) fcportIDV.elementAt(k);
                    GraphVolume2FCPort volume2fcport = new GraphVolume2FCPort(volumeID.getID() + "+" + fcportID.getID());
                    volume2fcport.setVolumeID(volumeID);
                    volume2fcport.setFCPortID(fcportID);
                    volume2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(volume2fcport);
                }

                //Pool-volume  relation
                GraphPool2Volume pool_volume = new GraphPool2Volume(poolID.getID() + "+" + volumeID.getID());
                pool_volume.setPoolID(poolID);
                pool_volume.setVolumeID(volumeID);
                pool_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(pool_volume);

                //subsystem-volume  relation
                GraphSubsystem2Volume subsystem1_volume = new GraphSubsystem2Volume(subsystem1ID.getID() + "+" + volumeID.getID());
                subsystem1_volume.setSubsystemID(subsystem1ID);
                subsystem1_volume.setVolumeID(volumeID);
                subsystem1_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(subsystem1_volume);
            }
        }

    }			// FCPort -> hop
	
	/**
	 * Needs fabric1, fabric1ID and sw2ID set, and at least sw2FCPortCount + 1 ports in sw2FCPortV,
	 * before it runs. Otherwise the dereferences and the get at line 133 throw.
	 */
	private void generateSubsystem2() {
		String subsystemIDStr = "subsystem" + generateSubsystemID();
		subsystem2 = new GraphSubsystem(subsystemIDStr);
		subsystem2ID = (GraphSubsystem.ID)subsystem2.getEntityID();
		subsystem2.setDisplayName("subsystem2.example");
		// The L suffix keeps the arithmetic in long. 2048000*1024*1024 = 2,147,483,648,000 bytes,
		// far beyond int range.
		subsystem2.setAllocatedCapacity(new Long(2048000L*1024*1024));
		// 500 * 1024^3 = 536,870,912,000 bytes, which is 500 GiB.
		subsystem2.setAvailableCapacity(new Long(500L*1024*1024*1024));
		subsystem2.setVendor("IBM");
		subsystem2.setModel("DS4800");
		// 512 * 1024 = 524,288.
		subsystem2.setCache(new Long(512L*1024));
		subsystem2.setType("High Availability");
		subsystem2.setSerialNumber("6e-pp987");
		subsystem2.setIPAddress("203.0.113.26");
		subsystem2.setCodeLevel("5.0.1");
		subsystem2.setElementManager("http://203.0.113.26");
		subsystem2.setIsVirtualizer(Boolean.FALSE);
		subsystem2.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
		subsystem2.setUDP1("G1-200");
		subsystem2.setUDP2("Dana");
		put(subsystem2);
		
		Vector fabricIDV = new Vector();
		
		GraphSubsystemPerf perf = new GraphSubsystemPerf((String)subsystem2ID.getID());
		GraphSubsystemPerf.ID perfID = (GraphSubsystemPerf.ID)perf.getEntityID();
		perf.setIORateRx(new Double(20.0));
		perf.setIORateTx(new Double(20.0));
		perf.setDataRateRx(new Double(200.0));
		perf.setDataRateTx(new Double(300.0));
		perf.setResponseTimeRx(new Double(22.0));
		perf.setResponseTimeTx(new Double(32.0));
		perf.setCacheHitRx(new Double(80.0));
		perf.setCacheHitTx(new Double(40.0));
		perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(perf);
		
		// Link IDs join the two endpoint IDs with "+", so the same pair always yields the same
		// link ID.
		GraphSubsystem2SubsystemPerf subsystem_perf = new GraphSubsystem2SubsystemPerf(subsystem2ID.getID() + "+" + perfID.getID());
		subsystem_perf.setSubsystemID(subsystem2ID);
		subsystem_perf.setSubsystemPerfID(perfID);
		subsystem_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(subsystem_perf);

		GraphFabric2Subsystem fabric_subsystem2 = new GraphFabric2Subsystem(fabric1.getEntityID().getID() + "+" + subsystem2ID.getID());
		fabric_subsystem2.setFabricID(fabric1ID);
		fabric_subsystem2.setSubsystemID(subsystem2ID);
		fabric_subsystem2.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(fabric_subsystem2);

		fabricIDV.add(fabric1ID);
		
		GraphSwitch2Subsystem sw_subsystem2 = new GraphSwitch2Subsystem(sw2ID.getID() + "+" + subsystem2ID.getID());
		sw_subsystem2.setSwitchID(sw2ID);
		sw_subsystem2.setSubsystemID(subsystem2ID);
		sw_subsystem2.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(sw_subsystem2);
		
		Vector fcportIDV = new Vector();
		
		// Every port is attached to every volume later. 4 ports * 100 volumes = 400 volume-to-port
		// links.
		int countOfFCPort = 4;
		for (int i=0; i<countOfFCPort; i++) {
			String wwn = generateWWN();
			GraphFCPort fcport = new GraphFCPort(wwn);
			GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
			fcport.setDisplayName(wwn);
			fcport.setName(wwn);
			fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(fcport);
			
			// The loop needs the port in this vector before line 136 reads it back by index.
			subsystem2FCPortV.add(fcport);
			
			fcportIDV.add(fcportID);

			GraphSubsystem2FCPort subsystem2_fcport = new GraphSubsystem2FCPort(subsystem2ID.getID() + "+" + fcportID.getID());
			subsystem2_fcport.setSubsystemID(subsystem2ID);
			subsystem2_fcport.setFCPortID(fcportID);
			subsystem2_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(subsystem2_fcport);

			// Only the first port is cabled to the switch. The other three have no port-to-port
			// link or hop.
			if (i==0) {
				GraphSwitch.ID swID = sw2ID;
				// Takes the next free switch port and moves the cursor on, so each subsystem link
				// gets its own switch port.
				GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)sw2FCPortV.get(sw2FCPortCount)).getEntityID();
				sw2FCPortCount ++;
				
				// Takes the subsystem port at the shared cursor, not the loop's own port. On a
				// first run both are the port just added at index 0. The reassigned fcportID is
				// also used for the perf link below in this pass.
				fcportID = (GraphFCPort.ID)((GraphFCPort)subsystem2FCPortV.get(subsystem2FCPortCount)).getEntityID();
				subsystem2FCPortCount ++;
				GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID() + "+" + fcportID.getID());
				GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
				fcport2fcport.setFCPort1ID(swPortID);
				fcport2fcport.setFCPort2ID(fcportID);
				fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(fcport2fcport);
				
				// The hop reuses the link's ID, so a hop and its port-to-port link can be matched
				// by ID.
				GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
				hop.setDisplayName("hop(" + swPortID.getID() + "->" + fcportID.getID());
				hop.setHealthStatus(fcport2fcport.getHealthStatus());
				hop.setFromParentID(swID);
				hop.setFromEntityID(swPortID);
				hop.setLinkID(fcport2fcportID);
				hop.setToParentID(subsystem2ID);
				hop.setToEntityID(fcportID);
				// Keyed by the subsystem-side port ID. Putting a second hop for the same port
				// replaces the first.
				targetHopH.put(fcportID, hop);
			}

			GraphSubsystemFCPortPerf perf1 = new GraphSubsystemFCPortPerf(wwn);
			GraphSubsystemFCPortPerf.ID perfID1 = (GraphSubsystemFCPortPerf.ID)perf1.getEntityID();
			perf1.setIORateRx(new Double(800.0));
			perf1.setIORateTx(new Double(80.0));
			perf1.setDataRateRx(new Double(40.0));
			perf1.setDataRateTx(new Double(10.0));
			perf1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(perf1);
			
			GraphFCPort2SubsystemFCPortPerf fcport_perf = new GraphFCPort2SubsystemFCPortPerf(fcportID.getID() + "+" + perfID1.getID());
			fcport_perf.setFCPortID(fcportID);
			fcport_perf.setSubsystemFCPortPerfID(perfID1);
			fcport_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(fcport_perf);
		}			
	
		String poolIDStr = "pool" + generatePoolID();
		GraphPool pool = new GraphPool(poolIDStr);
		GraphPool.ID poolID = (GraphPool.ID)pool.getEntityID();
		pool.setDisplayName(poolIDStr);
		// 200 GiB total with 100 GiB remaining, so half the pool reads as used.
		pool.setTotalManagedSpace(new Long(200L*1024*1024*1024));
		pool.setRemainingManagedSpace(new Long(100L*1024*1024*1024));
		pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(pool);
		
		GraphSubsystem2Pool subsystem_pool = new GraphSubsystem2Pool(subsystem2ID.getID() + "+" + poolID.getID());
		subsystem_pool.setSubsystemID(subsystem2ID);
		subsystem_pool.setPoolID(poolID);
		subsystem_pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(subsystem_pool);
		
		// 5 disks * 30 GiB = 150 GiB. Each disk is linked to both the pool and the subsystem.
		for (int i=0; i<5; i++) {
			String diskIDStr = "disk" + generateDiskID();
			GraphDisk disk = new GraphDisk(diskIDStr);
			GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
			disk.setDisplayName(diskIDStr);
			disk.setCapacity(new Long(30L*1024*1024*1024));
			// The disks themselves carry a warning status while their links stay normal.
			disk.setHealthStatus(GraphModelConstant.STATUS_WARNING);
			put(disk);

			GraphPool2Disk pool_disk = new GraphPool2Disk(poolID.getID() + "+" + diskID.getID());
			pool_disk.setPoolID(poolID);
			pool_disk.setDiskID(diskID);
			pool_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(pool_disk);
						
			GraphSubsystem2Disk subsystem_disk = new GraphSubsystem2Disk(subsystem2ID.getID() + "+" + diskID.getID());
			subsystem_disk.setSubsystemID(subsystem2ID);
			subsystem_disk.setDiskID(diskID);
			subsystem_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(subsystem_disk);
		}
		
		// 100 volumes * 10 GiB = 1000 GiB. That exceeds the 200 GiB pool, and the sample does not
		// reconcile the two.
		for (int i=0; i<100; i++) {
			String volumeIDStr = "vol" + generateVolumeID();
			GraphVolume volume = new GraphVolume(volumeIDStr);
			GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
			volume.setDisplayName(volumeIDStr);
			volume.setCapacity(new Long(10L*1024*1024*1024));
			volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			volume.setFormat(GraphVolume.FORMAT_FB);
			put(volume);

			// Collected in creation order, so index 0 is the first volume made here.
			subsystem2Volume0V.add(volume);
			
			GraphVolumePerf perf1 = new GraphVolumePerf((String)volumeID.getID());
			GraphVolumePerf.ID perfID1 = (GraphVolumePerf.ID)perf1.getEntityID();
			perf1.setIORateRx(new Double(2.0));
			perf1.setIORateTx(new Double(2.0));
			perf1.setDataRateRx(new Double(20.0));
			perf1.setDataRateTx(new Double(30.0));
			perf1.setCacheHitRx(new Double(50.0));
			perf1.setCacheHitTx(new Double(30.0));
			perf1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(perf1);
			
			GraphVolume2VolumePerf volume_perf = new GraphVolume2VolumePerf(volumeID.getID() + "+" + perfID1.getID());
			volume_perf.setVolumeID(volumeID);
			volume_perf.setVolumePerfID(perfID1);
			volume_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(volume_perf);
			
			// fcportIDV holds the loop's own port IDs, so every volume reaches all four subsystem
			// ports.
			for (int k=0; k<fcportIDV.size(); k++) {
				GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
				
				GraphVolume2FCPort volume2fcport = new GraphVolume2FCPort(volumeID.getID() + "+" + fcportID.getID());
				volume2fcport.setVolumeID(volumeID);
				volume2fcport.setFCPortID(fcportID);
				volume2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(volume2fcport);
			}
			
			GraphPool2Volume pool_volume = new GraphPool2Volume(poolID.getID() + "+" + volumeID.getID());
			pool_volume.setPoolID(poolID);
			pool_volume.setVolumeID(volumeID);
			pool_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(pool_volume);
			
			GraphSubsystem2Volume subsystem_volume = new GraphSubsystem2Volume(subsystem2ID.getID() + "+" + volumeID.getID());
			subsystem_volume.setSubsystemID(subsystem2ID);
			subsystem_volume.setVolumeID(volumeID);
			subsystem_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(subsystem_volume);
		}		
	}

/**
 * Builds one small subsystem: a performance record, 4 FC ports, one pool with 5 disks, and 3
 * volumes, each volume linked to every port, the pool and the subsystem.
 */
private void generateSubsystem3()
{
	//subsystem 3
	int subsystemNumber = generateSubsystemID();
	String subsystemIDStr = "subsystem"+subsystemNumber;
	subsystem3 = new GraphSubsystem(subsystemIDStr);
	// The subsystem ID is kept in a field because every link entity below is built from it; it
	// must be set before any of those links are created.
	subsystem3ID = (GraphSubsystem.ID)subsystem3.getEntityID();
	subsystem3.setDisplayName("storage-a.example");
	// The (long) cast must stay on the first factor; without it 1000 * 1024 * 1024 * 1024 is
	// evaluated in int and overflows before widening. Example: 1000 GiB = 1073741824000 bytes.
	subsystem3.setAllocatedCapacity(new Long((long) 1000 * 1024 * 1024 * 1024));
	subsystem3.setAvailableCapacity(new Long((long) 800 * 1024 * 1024 * 1024));
	subsystem3.setBackendStorageCapacity(new Long((long) 0 * 1024 * 1024 * 1024));
	subsystem3.setVendor("IBM");
	subsystem3.setModel("FAStT 600");
	subsystem3.setCache(new Long(1024L * 1024L));
	subsystem3.setType("Turbo");
	subsystem3.setSerialNumber("45678");
	subsystem3.setIPAddress("203.0.113.28");
	subsystem3.setCodeLevel("4.3.b2");
	subsystem3.setElementManager("http://203.0.113.28");
	subsystem3.setIsVirtualizer(Boolean.FALSE);
	subsystem3.setUDP1("B3-251");
	subsystem3.setUDP2("Tester One");
	subsystem3.setHealthStatus(GraphModelConstant.STATUS_MISSING);
	put(subsystem3);
	Vector subsystem3PerfV = new Vector();
	// performance
	{
		GraphSubsystemPerf perf = new GraphSubsystemPerf((String) subsystem3ID.getID());
		GraphSubsystemPerf.ID perfID = (GraphSubsystemPerf.ID) perf.getEntityID();
		perf.setIORateRx(new Double(20));
		perf.setIORateTx(new Double(20));
		perf.setDataRateRx(new Double(200));
		perf.setDataRateTx(new Double(300));
		perf.setResponseTimeRx(new Double(22));
		perf.setResponseTimeTx(new Double(32));
		perf.setCacheHitRx(new Double(80));
		perf.setCacheHitTx(new Double(50));				
		perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);            	
		put(perf);

		// Link IDs are the two endpoint IDs joined by "+", so each link name is unique as long as
		// both endpoint IDs are.
		GraphSubsystem2SubsystemPerf subsystem_perf = new GraphSubsystem2SubsystemPerf(subsystem3ID.getID()+"+"+perfID.getID());
		subsystem_perf.setSubsystemID(subsystem3ID);
		subsystem_perf.setSubsystemPerfID(perfID);
		subsystem_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(subsystem_perf);            

	}
	// Holds the IDs of this subsystem's ports so each volume can be linked to all of them after
	// the ports exist.
	Vector subsystem3Pair0V = new Vector();
	// Four ports; the wwn is used as entity ID, display name and name alike.
	for(int i=0; i<4; i++)
	{
		//FCPort
		{
			String wwn = generateWWN();
			GraphFCPort fcport = new GraphFCPort(wwn);
			GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
			fcport.setDisplayName(wwn);
			fcport.setName(wwn);
			fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(fcport);
			// Added to the shared list as well as to this subsystem's ID list.
			subsystem2FCPortV.add(fcport);
			subsystem3Pair0V.add(fcportID);
			GraphSubsystem2FCPort subsystem3_fcport = new GraphSubsystem2FCPort(subsystem3ID.getID()+"+"+fcportID.getID());
			subsystem3_fcport.setSubsystemID(subsystem3ID);
			subsystem3_fcport.setFCPortID(fcportID);
			subsystem3_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(subsystem3_fcport);
		}
	}

	{
		int poolNumber = generatePoolID();
		String poolIDStr = "pool"+poolNumber;
		GraphPool pool = new GraphPool(poolIDStr);
		GraphPool.ID poolID = (GraphPool.ID) pool.getEntityID();
		pool.setDisplayName(poolIDStr);
		pool.setRAIDLevel("raid5");
		// Managed space 100 GiB, 30 GiB remaining; the five 30 GiB disks (150 GiB) are not tied to
		// these figures.
		pool.setTotalManagedSpace(new Long((long) 100 * 1024 * 1024 * 1024));
		pool.setRemainingManagedSpace(new Long((long) 30 * 1024 * 1024 * 1024));
		pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(pool);
		GraphSubsystem2Pool subsystem3_pool = new GraphSubsystem2Pool(subsystem3ID.getID()+"+"+poolID.getID());
		subsystem3_pool.setSubsystemID(subsystem3ID);
		subsystem3_pool.setPoolID(poolID);
		subsystem3_pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(subsystem3_pool);


		for(int j=0; j<5; j++)
		{

			{
				int diskNumber = generateDiskID();
				String diskIDStr = "disk"+diskNumber;
				GraphDisk disk = new GraphDisk(diskIDStr);
				GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
				disk.setDisplayName(diskIDStr); 
				disk.setCapacity(new Long((long) 30 * 1024 * 1024 * 1024)); 
				disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(disk);
				GraphPool2Disk pool_disk = new GraphPool2Disk(poolID.getID()+"+"+diskID.getID());
				pool_disk.setPoolID(poolID);
				pool_disk.setDiskID(diskID);
				pool_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);            	
				put(pool_disk);
				GraphSubsystem2Disk subsystem3_disk = new GraphSubsystem2Disk(subsystem3ID.getID()+"+"+diskID.getID());
				subsystem3_disk.setSubsystemID(subsystem3ID);
				subsystem3_disk.setDiskID(diskID);
				subsystem3_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);            	
				put(subsystem3_disk);
			}    			
		}

		// Three 10 GiB volumes, so 30 GiB lives in this pool.
		for(int j = 0; j<3; j++)
		{	    		 
			int volumeNumber = generateVolumeID();
			String volumeIDStr = "vol"+volumeNumber;
			GraphVolume volume = new GraphVolume(volumeIDStr);
			GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();
			volume.setDisplayName(volumeIDStr); 
			volume.setCapacity(new Long(10L * 1024L * 1024L * 1024L));
			volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			volume.setFormat(GraphVolume.FORMAT_FB);
			put(volume);
			subsystem3Volume0V.add(volume);
			// performance
			{
				// The volume perf record is keyed by the volume ID string, one record per volume.
				GraphVolumePerf perf = new GraphVolumePerf((String) volumeID.getID());
				GraphVolumePerf.ID perfID = (GraphVolumePerf.ID) perf.getEntityID();
				perf.setIORateRx(new Double(2));
				perf.setIORateTx(new Double(2));
				perf.setDataRateRx(new Double(20));
				perf.setDataRateTx(new Double(30));
				perf.setCacheHitRx(new Double(50));
				perf.setCacheHitTx(new Double(70));				
				perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(perf);            	

				GraphVolume2VolumePerf volume_perf = new GraphVolume2VolumePerf(volumeID.getID()+"+"+perfID.getID());
				volume_perf.setVolumeID(volumeID);
				volume_perf.setVolumePerfID(perfID);
				volume_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(volume_perf);            

			}
			// to FCPortV

			for (int k=0; k<subsystem3Pair0V.size(); k++)
			{
				{

					GraphFCPort.ID fcportID = (GraphFCPort.ID) subsystem3Pair0V.elementAt(k);
					GraphVolume2FCPort volume2fcport = new GraphVolume2FCPort(volumeID.getID()+"+"+fcportID.getID());
					volume2fcport.setVolumeID(volumeID);
					volume2fcport.setFCPortID(fcportID);
					volume2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(volume2fcport);
				}
			}        
			GraphPool2Volume pool_volume = new GraphPool2Volume(poolID.getID()+"+"+volumeID.getID());
			pool_volume.setPoolID(poolID);
			pool_volume.setVolumeID(volumeID);
			pool_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);            	
			put(pool_volume);
			GraphSubsystem2Volume subsystem3_volume0 = new GraphSubsystem2Volume(subsystem3ID.getID()+"+"+volumeID.getID());
			subsystem3_volume0.setSubsystemID(subsystem3ID);
			subsystem3_volume0.setVolumeID(volumeID);
			subsystem3_volume0.setHealthStatus(GraphModelConstant.STATUS_NORMAL);            	
			put(subsystem3_volume0);
		}
	}   

}
/**
 * Builds a large subsystem for stress testing: 10 pools, each with 10 disks and 1600 volumes. No
 * ports, performance records or volume-to-port links are created here.
 */
private void generateSubsystem4()
{
	//subsystem 4
	int subsystemNumber = generateSubsystemID();
	String subsystemIDStr = "subsystem"+subsystemNumber;
	subsystem4 = new GraphSubsystem(subsystemIDStr);
	subsystem4ID = (GraphSubsystem.ID)subsystem4.getEntityID();
	subsystem4.setDisplayName("Stress test");
	subsystem4.setAllocatedCapacity(new Long((long) 2000 * 1024 * 1024 * 1024));
	subsystem4.setAvailableCapacity(new Long((long) 500 * 1024 * 1024 * 1024));
	subsystem4.setBackendStorageCapacity(new Long((long) 0 * 1024 * 1024 * 1024));
	subsystem4.setVendor("IBM");
	subsystem4.setModel("DS8000");
	// Cache is 2048 * 1024 = 2097152, twice the value used for subsystem 3.
	subsystem4.setCache(new Long(2048L * 1024L));
	subsystem4.setType("High Availability");
	subsystem4.setSerialNumber("6e-pp988");
	subsystem4.setIPAddress("203.0.113.55");
	subsystem4.setCodeLevel("5.0.1");
	subsystem4.setElementManager("http://203.0.113.55");
	subsystem4.setIsVirtualizer(Boolean.FALSE);
	subsystem4.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
	subsystem4.setUDP1("B3-251");
	subsystem4.setUDP2("Tester Two");
	put(subsystem4);             

	Vector subsystem4PoolV = new Vector();
	for (int j = 0; j<10; j++)
	{
		int poolNumber = generatePoolID();
		String poolIDStr = "pool"+poolNumber;
		GraphPool pool = new GraphPool(poolIDStr);
		GraphPool.ID poolID = (GraphPool.ID) pool.getEntityID();
		pool.setDisplayName(poolIDStr);
		pool.setRAIDLevel("raid5");
		// Each pool claims 200 GiB total with 50 GiB remaining, while its 1600 volumes of 15 GiB
		// add up to 24000 GiB; the figures are set independently.
		pool.setTotalManagedSpace(new Long((long) 200 * 1024 * 1024 * 1024));
		pool.setRemainingManagedSpace(new Long((long) 50 * 1024 * 1024 * 1024));
		pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(pool);
		GraphSubsystem2Pool subsystem4_pool = new GraphSubsystem2Pool(subsystem4ID.getID()+"+"+poolID.getID());
		subsystem4_pool.setSubsystemID(subsystem4ID);
		subsystem4_pool.setPoolID(poolID);
		subsystem4_pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(subsystem4_pool);             

		for(int i=0; i<10; i++)
		{

			{
				int diskNumber = generateDiskID();
				String diskIDStr = "disk"+diskNumber;
				GraphDisk disk = new GraphDisk(diskIDStr);
				GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
				disk.setDisplayName(diskIDStr);
				disk.setCapacity(new Long((long) 30 * 1024 * 1024 * 1024));
				disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(disk);
				GraphPool2Disk pool_disk = new GraphPool2Disk(poolID.getID()+"+"+diskID.getID());
				pool_disk.setPoolID(poolID);
				pool_disk.setDiskID(diskID);
				pool_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);            	
				put(pool_disk);
				GraphSubsystem2Disk subsystem4_disk = new GraphSubsystem2Disk(subsystem4ID.getID()+"+"+diskID.getID());
				subsystem4_disk.setSubsystemID(subsystem4ID);
				subsystem4_disk.setDiskID(diskID);
				subsystem4_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);            	
				put(subsystem4_disk);
			}    			
		}

		// Volume count per pool: 10 pools x 1600 = 16000 volumes, each adding a pool link and a
		// subsystem link, so this method alone puts about 48000 volume-related entries into the
		// model plus 100 disks. Raising this number scales model size and build time linearly.
		int stressTest_numVolumesPerPool = 1600;
		for(int i=0; i<stressTest_numVolumesPerPool; i++)
		{
			int volumeNumber = generateVolumeID();
			String volumeIDStr = "vol"+volumeNumber;
			GraphVolume volume = new GraphVolume(volumeIDStr);
			GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();
			volume.setDisplayName(volumeIDStr); 
			volume.setCapacity(new Long(15L * 1024L * 1024L * 1024L));
			volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			volume.setFormat(GraphVolume.FORMAT_FB);
			// the first 10 volumes of each pool stay unassigned
			if(i<10)
			{
				volume.setIsAssigned(Boolean.FALSE);
			}
			else
			{
				volume.setIsAssigned(Boolean.TRUE);
			}

			put(volume);
			// Every volume of all 10 pools goes into this one list, 16000 entries.
			subsystem4Volume0V.add(volume);

			GraphPool2Volume pool_volume = new GraphPool2Volume(poolID.getID()+"+"+volumeID.getID());
			pool_volume.setPoolID(poolID);
			pool_volume.setVolumeID(volumeID);
			pool_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);            	
			put(pool_volume);
			GraphSubsystem2Volume subsystem4_volume = new GraphSubsystem2Volume(subsystem4ID.getID()+"+"+volumeID.getID());
			subsystem4_volume.setSubsystemID(subsystem4ID);
			subsystem4_volume.setVolumeID(volumeID);
			subsystem4_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);            	
			put(subsystem4_volume);     		     
		}
	}

}

  /**
   * Preconditions: fabric0, fabric0ID and sw0ID must be set, or the fabric and switch links throw
   * a NullPointerException. sw0FCPortV needs an entry at index sw0FCPortCount, and
   * subsystem0Volume1V needs five entries from index subsystem0Volume1Count. Otherwise Vector.get
   * throws ArrayIndexOutOfBoundsException. Each call consumes one switch port and five of those
   * volumes by advancing the counters.
   */
  private void generateSVC0()
  {
    // subsystem - svc
    String svcIDStr = "svc" + generateSubsystemID();
    svc0 = new GraphSubsystem(svcIDStr);
    svc0ID = (GraphSubsystem.ID)svc0.getEntityID();
    svc0.setDisplayName("svc-host.example");
    // Capacities are in bytes. Allocated 2000 GiB (2000 * 2^30 = 2147483648000) plus available 500
    // GiB (536870912000) equals backend 2500 GiB (2684354560000).
    svc0.setAllocatedCapacity(new Long(2147483648000L));
    svc0.setAvailableCapacity(new Long(536870912000L));
    svc0.setBackendStorageCapacity(new Long(2684354560000L));
    svc0.setVendor("IBM");
    svc0.setModel("SVC");
    // 1024*1024 = 1048576. It fits in an int, so no long literal is needed here.
    svc0.setCache(new Long(1024*1024));
    svc0.setType("High Availability");
    svc0.setSerialNumber("6e-pp987");
    svc0.setIPAddress("203.0.113.77");
    svc0.setCodeLevel("5.0.1");
    svc0.setElementManager("http://203.0.113.77");
    svc0.setIsVirtualizer(Boolean.TRUE);
    svc0.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    svc0.setUDP1("G1-200");
    svc0.setUDP2("User A");
    put(svc0);

    Vector fcport2subsystemPortPerfIDV = new Vector();

    // subsystem - perf
    GraphSubsystemPerf perf = new GraphSubsystemPerf((String)svc0ID.getID());
    GraphSubsystemPerf.ID perfID = (GraphSubsystemPerf.ID)perf.getEntityID();
    perf.setIORateRx(new Double(20));
    perf.setIORateTx(new Double(20));
    perf.setDataRateRx(new Double(200));
    perf.setDataRateTx(new Double(300));
    perf.setResponseTimeRx(new Double(22));
    perf.setResponseTimeTx(new Double(32));
    perf.setCacheHitRx(new Double(80));
    perf.setCacheHitTx(new Double(10));
    perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(perf);
    GraphSubsystem2SubsystemPerf subsystem_perf = new GraphSubsystem2SubsystemPerf(svc0ID.getID() + "+" + perfID.getID());
    subsystem_perf.setSubsystemID(svc0ID);
    subsystem_perf.setSubsystemPerfID(perfID);
    subsystem_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(subsystem_perf);

    // fabric - svc
    GraphFabric2Subsystem fabric_svc0 = new GraphFabric2Subsystem(fabric0.getEntityID().getID() + "+" + svc0ID.getID());
    fabric_svc0.setFabricID(fabric0ID);
    fabric_svc0.setSubsystemID(svc0ID);
    fabric_svc0.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(fabric_svc0);

    // switch - svc
    GraphSwitch2Subsystem sw_svc0 = new GraphSwitch2Subsystem(sw0ID.getID() + "+" + svc0ID.getID());
    sw_svc0.setSwitchID(sw0ID);
    sw_svc0.setSubsystemID(svc0ID);
    sw_svc0.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(sw_svc0);

    // svc - fcport
    Vector fcportIDV = new Vector();
    // Four SVC ports are created. Every disk and every volume below is linked to all four through
    // fcportIDV, giving 5*4 disk-port links and 10*4 volume-port links.
    for(int i=0; i<4; i++) {
      String wwn = generateWWN();
      GraphFCPort fcport = new GraphFCPort(wwn);
      GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
      fcport.setDisplayName(wwn);
      fcport.setName(wwn);
      fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(fcport);
      svc0FCPortV.add(fcport);
      fcportIDV.add(fcportID);

      GraphSubsystem2FCPort svc0_fcport = new GraphSubsystem2FCPort(svc0ID.getID() + "+" + fcportID.getID());
      svc0_fcport.setSubsystemID(svc0ID);
      svc0_fcport.setFCPortID(fcportID);
      svc0_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(svc0_fcport);

      // svc port - switch port
      if(i == 0) {
        GraphSwitch.ID swID = sw0ID;
        // Takes the next unused switch port and advances the shared counter, so later callers get
        // a different port.
        GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)sw0FCPortV.get(sw0FCPortCount)).getEntityID();
        sw0FCPortCount++;

        // Reads the port at svc0FCPortCount rather than the port just created. The two are the
        // same only while the counter equals the number of ports added before this one. This is
        // true on the first call, when both start at zero.
        fcportID = (GraphFCPort.ID)((GraphFCPort)svc0FCPortV.get(svc0FCPortCount)).getEntityID();
        svc0FCPortCount++;
        GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID() + "+" + fcportID.getID());
        GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
        fcport2fcport.setFCPort1ID(swPortID);
        fcport2fcport.setFCPort2ID(fcportID);
        fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fcport2fcport);

        // initiator hop
        GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
        hop.setDisplayName("hop(" + fcportID.getID() + "->" + swPortID.getID());
        hop.setHealthStatus(fcport2fcport.getHealthStatus());
        hop.setFromParentID(svc0ID);
        hop.setFromEntityID(fcportID);
        hop.setLinkID(fcport2fcportID);
        hop.setToParentID(swID);
        hop.setToEntityID(swPortID);
        initiatorHopH.put(fcportID, hop);

        // target hop
        hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
        hop.setDisplayName("hop(" + swPortID.getID() + "->" + fcportID.getID());
        hop.setHealthStatus(fcport2fcport.getHealthStatus());
        hop.setFromParentID(swID);
        hop.setFromEntityID(swPortID);
        hop.setLinkID(fcport2fcportID);
        hop.setToParentID(svc0ID);
        hop.setToEntityID(fcportID);
        targetHopH.put(fcportID, hop);

        // fcport - perf
        GraphSubsystemFCPortPerf perf1 = new GraphSubsystemFCPortPerf(wwn);
        GraphSubsystemFCPortPerf.ID perfID1 = (GraphSubsystemFCPortPerf.ID)perf1.getEntityID();
        perf1.setIORateRx(new Double(20));
        perf1.setIORateTx(new Double(30));
        perf1.setDataRateRx(new Double(200));
        perf1.setDataRateTx(new Double(300));
        perf1.setResponseTimeRx(new Double(40));
        perf1.setResponseTimeTx(new Double(50));
        // This port's performance is CRITICAL while its relation to the port stays NORMAL. The two
        // statuses are set independently.
        perf1.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
        put(perf1);

        GraphFCPort2SubsystemFCPortPerf fcport_perf = new GraphFCPort2SubsystemFCPortPerf(fcportID.getID() + "+" + perfID1.getID());
        fcport_perf.setFCPortID(fcportID);
        fcport_perf.setSubsystemFCPortPerfID(perfID1);
        fcport_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fcport_perf);
      }
    }

    // pool
    String poolIDStr = "pool" + generatePoolID();
    GraphPool pool = new GraphPool(poolIDStr);
    GraphPool.ID poolID = (GraphPool.ID)pool.getEntityID();
    pool.setDisplayName(poolIDStr);
    pool.setRAIDLevel("raid0");
    // The trailing l makes only the last factor long. 200*1024*1024 = 209715200 still fits in an
    // int, then *1024L widens to long, giving 214748364800 (200 GiB). Moving the l earlier is
    // fine. Dropping it overflows int.
    pool.setTotalManagedSpace(new Long(200*1024*1024*1024l));
    // Remaining 100 GiB matches the ten 10 GiB volumes created below.
    pool.setRemainingManagedSpace(new Long(100*1024*1024*1024l));
    pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(pool);

    GraphSubsystem2Pool svc0_pool = new GraphSubsystem2Pool(svc0ID.getID() + "+" + poolID.getID());
    svc0_pool.setSubsystemID(svc0ID);
    svc0_pool.setPoolID(poolID);
    svc0_pool.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(svc0_pool);

    { // perf
    GraphMDiskGroupPerf perf1 = new GraphMDiskGroupPerf(poolIDStr);
    GraphMDiskGroupPerf.ID perfID1 = (GraphMDiskGroupPerf.ID)perf1.getEntityID();
    perf1.setIORateRx(new Double(20));
    perf1.setIORateTx(new Double(30));
    perf1.setDataRateRx(new Double(200));
    perf1.setDataRateTx(new Double(300));
    perf1.setResponseTimeRx(new Double(22));
    perf1.setResponseTimeTx(new Double(32));
    perf1.setQueueTimeRx(new Double(50));
    perf1.setQueueTimeTx(new Double(60));
    perf1.setTransferSizeRx(new Double(500));
    perf1.setTransferSizeTx(new Double(600));
    perf1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(perf1);

    GraphPool2MDiskGroupPerf pool_perf = new GraphPool2MDiskGroupPerf(poolID.getID() + "+" + perfID1.getID());
    pool_perf.setPoolID(poolID);
    pool_perf.setMDiskGroupPerfID(perfID1);
    pool_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    put(pool_perf); }

    // disks
    for(int i=0; i<5; i++) {
      String diskIDStr = "disk" + generateDiskID();
      GraphDisk disk = new GraphDisk(diskIDStr);
      GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
      disk.setDisplayName(diskIDStr);
      disk.setCapacity(new Long(30*1024*1024*1024l));
      disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(disk);

      GraphPool2Disk pool_disk = new GraphPool2Disk(poolID.getID() + "+" + diskID.getID());
      pool_disk.setPoolID(poolID);
      pool_disk.setDiskID(diskID);
      pool_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(pool_disk);

      GraphSubsystem2Disk svc0_disk = new GraphSubsystem2Disk(svc0ID.getID() + "+" + diskID.getID());
      svc0_disk.setSubsystemID(svc0ID);
      svc0_disk.setDiskID(diskID);
      svc0_disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(svc0_disk);

      // perf
      GraphMDiskPerf perf2 = new GraphMDiskPerf(diskIDStr);
      GraphMDiskPerf.ID perfID2 = (GraphMDiskPerf.ID)perf2.getEntityID();
      perf2.setIORateRx(new Double(20));
      perf2.setIORateTx(new Double(30));
      perf2.setDataRateRx(new Double(200));
      perf2.setDataRateTx(new Double(300));
      perf2.setResponseTimeRx(new Double(22));
      perf2.setResponseTimeTx(new Double(32));
      perf2.setQueueTimeRx(new Double(50));
      perf2.setQueueTimeTx(new Double(60));
      perf2.setTransferSizeRx(new Double(500));
      perf2.setTransferSizeTx(new Double(600));
      perf2.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(perf2);

      GraphDisk2MDiskPerf disk_perf = new GraphDisk2MDiskPerf(poolID.getID() + "+" + perfID2.getID());
      disk_perf.setDiskID(diskID);
      disk_perf.setMDiskPerfID(perfID2);
      disk_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(disk_perf);

      for(int k=0; k<fcportIDV.size(); k++) {
        GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
        GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(diskID.getID() + "+" + fcportID.getID());
        disk2fcport.setDiskID(diskID);
        disk2fcport.setFCPortID(fcportID);
        disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(disk2fcport);
      }

      // subsystem0/volume1 volume mapped to this disk
      GraphVolume.ID volumeID = (GraphVolume.ID)((GraphVolume)subsystem0Volume1V.get(subsystem0Volume1Count)).getEntityID();
      subsystem0Volume1Count++;
      GraphVolume2Disk volume2disk = new GraphVolume2Disk(volumeID.getID() + "+" + diskID.getID());
      volume2disk.setVolumeID(volumeID);
      volume2disk.setDiskID(diskID);
      volume2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(volume2disk);

      // generate data path
      generateDataPath(diskID, volumeID);
    }

    // volumes
    for(int i=0; i<10; i++) {
      String volumeIDStr = "vol" + generateVolumeID();
      GraphVolume volume = new GraphVolume(volumeIDStr);
      GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
      volume.setDisplayName(volumeIDStr);
      volume.setCapacity(new Long(10*1024*1024*1024l));
      volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      volume.setFormat(GraphVolume.FORMAT_FB);
      put(volume);
      svc0Volume0V.add(volume);

      // The VDisk performance entity reuses the volume's ID string as its own ID.
      GraphVDiskPerf perf1 = new GraphVDiskPerf((String)volumeID.getID());
      GraphVDiskPerf.ID perfID1 = (GraphVDiskPerf.ID)perf1.getEntityID();
      perf1.setIORateRx(new Double(20));
      perf1.setIORateTx(new Double(30));
      perf1.setDataRateRx(new Double(200));
      perf1.setDataRateTx(new Double(300));
      perf1.setResponseTimeRx(new Double(22));
      perf1.setResponseTimeTx(new Double(32));
      perf1.setCacheHitRx(new Double(50));
      perf1.setCacheHitTx(new Double(80));
      perf1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(perf1);

      GraphVolume2VDiskPerf volume_perf = new GraphVolume2VDiskPerf(volumeID.getID() + "+" + perfID1.getID());
      volume_perf.setVolumeID(volumeID);
      volume_perf.setVDiskPerfID(perfID1);
      volume_perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(volume_perf);

      // volume - fcport
      for(int k=0; k<fcportIDV.size(); k++) {
        GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
        GraphVolume2FCPort volume2fcport = new GraphVolume2FCPort(volumeID.getID() + "+" + fcportID.getID());
        volume2fcport.setVolumeID(volumeID);
        volume2fcport.setFCPortID(fcportID);
        volume2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(volume2fcport);
      }

      GraphPool2Volume pool_volume = new GraphPool2Volume(poolID.getID() + "+" + volumeID.getID());
      pool_volume.setPoolID(poolID);
      pool_volume.setVolumeID(volumeID);
      pool_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(pool_volume);

      GraphSubsystem2Volume svc0_volume = new GraphSubsystem2Volume(svc0ID.getID() + "+" + volumeID.getID());
      svc0_volume.setSubsystemID(svc0ID);
      svc0_volume.setVolumeID(volumeID);
      svc0_volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
      put(svc0_volume);
    }
  }

	
	/**
	 * Builds three computers, each with one controller, one FC port cabled to switch 0, and two
	 * disks backed by volumes. The method relies on fabric0, fabric0ID, sw0ID, sw0FCPortV and
	 * subsystem0Volume0V being filled first, and it is not idempotent because it advances both
	 * shared counters.
	 */
	private void generateComputerGroup0()
	{
	    
		GraphComputer computer = null;
		GraphComputer.ID computerID = null;
		Vector fabricIDV = null;
		
		for(int i=0; i < 3; i++){

           // The display name and host name use the loop index, but the entity ID comes from
           // generateComputerID(). Repeating the call therefore does not clash on IDs, even though
           // it does repeat display names.
           String computerIDStr = new StringBuffer().append("computer").append(generateComputerID()).toString();
           computer = new GraphComputer(computerIDStr);
           computerID = (GraphComputer.ID)computer.getEntityID();

           computer.setDisplayName(new StringBuffer().append("node").append(i).toString());
           computer.setOperationalStatus(new Integer(0));
           computer.setOSType("MacOS");
           computer.setOSVersion("10");
           computer.setHostname(new StringBuffer().append("node").append(i).append(".lab.example").toString());
           computer.setIPAddress(new StringBuffer().append("203.0.113.").append(i).toString());
           computer.setGUID(new StringBuffer().append("tivoli-node-").append(i).toString());

           // Computer 0 is the degraded example. It is the only one with both agents, a warning
           // status and the "Bad Volume" tag, and its disks and disk or volume links are marked
           // critical below.
           if(i==0)
               computer.setAgentsInstalled("{data,device}");
           else
               computer.setAgentsInstalled("{data}");

           if(i==0)
               computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);
           else
               computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

           computer.setUDP1("B3-255");
           computer.setUDP2("Fabricdeep");

           if(i==0)
               computer.setUDP3("Bad Volume");

           computer.setIsHypervisor(Boolean.FALSE);
           computer.setIsVirtual(Boolean.FALSE);

           // This is filled with the fabric link but never read here.
           fabricIDV = new Vector();
           put(computer);

           computerGroup0V.add(computer);

           GraphFabric2Computer fabric_computer = new GraphFabric2Computer(new StringBuffer().append(fabric0.getEntityID().getID()).append("+").append(computerID.getID()).toString());
           fabric_computer.setFabricID(fabric0ID);
           fabric_computer.setComputerID(computerID);
           fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           put(fabric_computer);
           fabricIDV.add(fabric0ID);

           // connect computer to switch 0
           GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(new StringBuffer().append(sw0ID.getID()).append("+").append(computerID.getID()).toString());
           sw_computer.setSwitchID(sw0ID);
           sw_computer.setComputerID(computerID);
           sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           put(sw_computer);

           // fcport IDs per controller
           Hashtable fcportIDVH = new Hashtable();
           GraphController.ID controllerID1 = null;

           String controllerWWN = generateWWN();
           GraphController controller = new GraphController(controllerWWN);
           GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();

           controller.setDisplayName(controllerWWN);
           controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           put(controller);
           // Kept so the disk loop links disks to this iteration's controller. The value is the
           // same as controllerID, because only one controller is made per computer.
           controllerID1 = controllerID;

           GraphComputer2Controller computer_controller = new GraphComputer2Controller(new StringBuffer().append(computerID.getID()).append("+").append(controllerID.getID()).toString());
           computer_controller.setComputerID(computerID);
           computer_controller.setControllerID(controllerID);
           put(computer_controller);

           // the controller is connected to one fcport
           Vector fcportIDV = new Vector();
           // The map is rebuilt for every computer, so it only ever holds this computer's single
           // controller. The disk loop below reads the port list back through controllerID1.
           fcportIDVH.put(controllerID, fcportIDV);

           String wwn = generateWWN();
           GraphFCPort fcport = new GraphFCPort(wwn);
           GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();

           fcport.setDisplayName(wwn);
           fcport.setName(wwn);
           fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           put(fcport);
           fcportIDV.add(fcportID);

           GraphSwitch.ID swID; swID = sw0ID;
           GraphFCPort.ID swPortID;

           // take the next free port of switch 0
           swPortID = (GraphFCPort.ID)((GraphFCPort)sw0FCPortV.get(sw0FCPortCount)).getEntityID();
           sw0FCPortCount++;

           // connect a fcport to a port of a switch
           GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(new StringBuffer().append(swPortID.getID()).append("+").append(fcportID.getID()).toString());
           GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
           fcport2fcport.setFCPort1ID(swPortID);
           fcport2fcport.setFCPort2ID(fcportID);
           fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           put(fcport2fcport);

           // initiator to port hops
           GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
           hop.setDisplayName(new StringBuffer().append("hop(").append(fcportID.getID()).append("->").append(swPortID.getID()).append(")").toString());
           hop.setHealthStatus(fcport2fcport.getHealthStatus());
           hop.setFromParentID(computerID);
           hop.setFromEntityID(fcportID);
           hop.setLinkID(fcport2fcportID);
           hop.setToParentID(swID);
           hop.setToEntityID(swPortID);
           initiatorHopH.put(fcportID, hop);

           // connect the controller to the fcports directly
           for(int j=0; j < fcportIDV.size(); j++){
               GraphFCPort.ID fcportID2 = (GraphFCPort.ID)fcportIDV.elementAt(j);

               GraphController2FCPort controller2fcport = new GraphController2FCPort(new StringBuffer().append(controllerID.getID()).append("+").append(fcportID2.getID()).toString());
               controller2fcport.setControllerID(controllerID);
               controller2fcport.setFCPortID(fcportID2);
               put(controller2fcport);

               // connect the computer to the fcport directly
               GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(new StringBuffer().append(computerID.getID()).append("+").append(fcportID2.getID()).toString());
               computer_fcport.setComputerID(computerID);
               computer_fcport.setFCPortID(fcportID2);
               computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               put(computer_fcport);
           }

           // generate two disks connected to the controller, each backing the next volume
           for(int j=0; j < 2; j++){
        	   
               // Each disk takes the next unused volume from subsystem0Volume0V and advances the
               // shared counter. Three computers times two disks consume six volumes, so the
               // vector must hold at least six entries before this runs, or get() throws
               // ArrayIndexOutOfBoundsException.
               GraphVolume.ID volumeID = (GraphVolume.ID)((GraphVolume)subsystem0Volume0V.get(subsystem0Volume0Count)).getEntityID();
               subsystem0Volume0Count++;

               String diskIDStr = new StringBuffer().append("disk").append(generateDiskID()).toString();
               GraphDisk disk = new GraphDisk(diskIDStr);
               GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();

               disk.setDisplayName(new StringBuffer().append("disk").append(String.valueOf(j)).toString());
               disk.setAdapterID(new Integer(2));
               disk.setBusID(new Integer(0));
               // The target ID follows the disk index, so a computer's two disks differ only in
               // target 0 and target 1 at adapter 2, bus 0, LUN 0.
               disk.setTargetID(new Integer(j));
               disk.setLunID(new Integer(0));
               // Health follows the computer index, not the disk index, so both disks of computer
               // 0 are critical.
               if(i==0)
                   disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
               else
                   disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               put(disk);

               // Connect controller to disk
               GraphController.ID controllerID2 = controllerID1;
               
               GraphController2Disk controller2disk = new GraphController2Disk(new StringBuffer().append(controllerID2.getID()).append("+").append(diskID.getID()).toString());
               controller2disk.setControllerID(controllerID2);
               controller2disk.setDiskID(diskID);
               put(controller2disk);

               // connect disk to fcports managed by the controller
               Vector fcportIDV2 = (Vector)fcportIDVH.get(controllerID2);
               // With one port per controller this loop makes exactly one disk-to-port link per
               // disk.
               for(int k=0; k < fcportIDV2.size(); k++){

                   GraphFCPort.ID fcportID2 = (GraphFCPort.ID)fcportIDV2.elementAt(k);

                   GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(new StringBuffer().append(diskID.getID()).append("+").append(fcportID2.getID()).toString());
                   disk2fcport.setDiskID(diskID);
                   disk2fcport.setFCPortID(fcportID2);
                   disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                   put(disk2fcport);
               }

               // connect the volume to the disk
               GraphVolume2Disk volume2disk = new GraphVolume2Disk(new StringBuffer().append(volumeID.getID()).append("+").append(diskID.getID()).toString());
               volume2disk.setVolumeID(volumeID);
               volume2disk.setDiskID(diskID);
               if(i==0)
                  volume2disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
               else
                  volume2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               put(volume2disk);

               // connect the computer to the disk
               GraphComputer2Disk computer2disk = new GraphComputer2Disk(new StringBuffer().append(computerID.getID()).append("+").append(diskID.getID()).toString());
               computer2disk.setComputerID(computerID);
               computer2disk.setDiskID(diskID);
               if(i==0)
                   computer2disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
               else
                   computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               put(computer2disk);

               // connect the computer to the volume
               GraphComputer2Volume computer2volume = new GraphComputer2Volume(new StringBuffer().append(computerID.getID()).append("+").append(volumeID.getID()).toString());
               computer2volume.setComputerID(computerID);
               computer2volume.setVolumeID(volumeID);
               if(i==0)
                  computer2volume.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
               else
                  computer2volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               put(computer2volume);

               // Called after the disk, its links and its volume links are stored, and it receives
               // the IDs just used. Moving it earlier could run it on a disk that has no
               // connections yet.
               generateDataPath(diskID, volumeID);
           }
		}
	}

	private int diskCount = 0;

	/**
	 * Builds six computers. fabric0ID, sw0ID and sw1ID must be set first, because every computer
	 * is linked to them. sw0FCPortV and sw1FCPortV must each hold at least six switch ports, and
	 * subsystem0Volume1V at least twelve volumes. These are consumed in order through the shared
	 * counters, so calling this twice keeps advancing the same counters.
	 */
	private void generateComputerGroup1()
	{
		// The index i sets every health status below. 0 is warning (with a warning fabric, sw0 and
		// sw0 port link), 1 is critical, 2 and 3 are missing (propagated to their links), 4 is
		// unknown and 5 is normal.
		for(int i=0 ; i<6 ; i++){
			// computer
			String computerIDStr = "computer" + generateComputerID();
			GraphComputer computer = new GraphComputer(computerIDStr);
			GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
			computer.setDisplayName("host"+i+".example");
			computer.setOperationalStatus(new Integer(0));
			computer.setOSType("Windows2000");
			computer.setOSVersion("Adv4");
			computer.setHostname("host"+i+".example");
			computer.setIPAddress("203.0.113."+i);
			computer.setGUID("tivoli-score-"+i);
			computer.setAgentsInstalled("{data}");
			computer.setUDP1("B2-225");
			computer.setUDP2("Jordan");
			if(i==0)computer.setUDP3("Slow Switch FCPort");
			else if(i==1)computer.setUDP3("Faulty Memory");
			else if(i==2 || i==3)computer.setUDP3("Offline Computer");
			computer.setIsHypervisor(Boolean.FALSE);
			computer.setIsVirtual(Boolean.FALSE);
			if(i==0)computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);
			else if(i==1)computer.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
			else if(i==2 || i==3)computer.setHealthStatus(GraphModelConstant.STATUS_MISSING);
			else if(i==4)computer.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			else computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			Vector fabricIDV = new Vector();
			put(computer);
			computerGroup1V.add(computer);

			// link fabric->computer
			GraphFabric2Computer fabric_computer = new GraphFabric2Computer(fabric0ID.getID()+"+"+computerID.getID());
			fabric_computer.setFabricID(fabric0ID);
			fabric_computer.setComputerID(computerID);
			if(i==0)fabric_computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);
			else if(i==2 || i==3)fabric_computer.setHealthStatus(GraphModelConstant.STATUS_MISSING);
			else fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(fabric_computer);
			fabricIDV.add(fabric0ID);

			// link switch0->computer
			GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(sw0ID.getID()+"+"+computerID.getID());
			sw_computer.setSwitchID(sw0ID);
			sw_computer.setComputerID(computerID);
			if(i==0)sw_computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);
			else if(i==2 || i==3)sw_computer.setHealthStatus(GraphModelConstant.STATUS_MISSING);
			else sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(sw_computer);

			// link switch1->computer
			sw_computer = new GraphSwitch2Computer(sw1ID.getID()+"+"+computerID.getID());
			sw_computer.setSwitchID(sw1ID);
			sw_computer.setComputerID(computerID);
			// Unlike the sw0 link, the sw1 link stays normal for computer 0.
			if(i==0)sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			else if(i==2 || i==3)sw_computer.setHealthStatus(GraphModelConstant.STATUS_MISSING);
			else sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(sw_computer);

			// Maps each controller ID to its FC port ID list, so the disk loops can find the ports
			// behind the controller they attach to.
			Hashtable fcportIDVH = new Hashtable();
			GraphController.ID controllerID1 = null;
			{
				// hba
				String hbawwn = generateWWN();
				GraphHBA hba = new GraphHBA(hbawwn);
				GraphHBA.ID hbaID = (GraphHBA.ID)hba.getEntityID();
				hba.setDisplayName(hbawwn);
				hba.setWWN(hbawwn);
				if(i==2 || i==3)hba.setHealthStatus(GraphModelConstant.STATUS_MISSING);
				else hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				hba.setVendor("qlogic");
				hba.setModel("qla2300");
				hba.setSerialNumber("serial# 12345");
				hba.setFirmwareVersion("firmware 123");
				hba.setDriverName("driver name abc");
				hba.setDriverVersion("driver 1.3");
				hba.setAPIVersion("api 1.2");
				put(hba);

				// link computer->hba
				GraphComputer2HBA computer_hba = new GraphComputer2HBA(computerID.getID()+"+"+hbaID.getID());
				computer_hba.setComputerID(computerID);
				computer_hba.setHBAID(hbaID);
				if(i==2 || i==3)computer_hba.setHealthStatus(GraphModelConstant.STATUS_MISSING);
				else computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(computer_hba);

				// controller
				String controllerWWN = generateWWN();
				GraphController controller = new GraphController(controllerWWN);
				GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
				controller.setDisplayName(controllerWWN);
				controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(controller);
				controllerID1 = controllerID;

				// link controller->computer
				GraphComputer2Controller computer_controller = new GraphComputer2Controller(computerID.getID()+"+"+controllerID.getID());
				computer_controller.setComputerID(computerID);
				computer_controller.setControllerID(controllerID);
				put(computer_controller);

				// fcport
				Vector fcportIDV = new Vector();
				// The list is registered before it is filled. The two port blocks below add to the
				// same Vector instance that the map holds.
				fcportIDVH.put(controllerID,fcportIDV);

				{
					String wwn = generateWWN();
					GraphFCPort fcport = new GraphFCPort(wwn);
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
					fcport.setDisplayName(wwn);
					fcport.setName(wwn);
					if(i==2 || i==3)fcport.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport);
					fcportIDV.add(fcportID);

					// link switch0->fcport
					GraphSwitch.ID swID = sw0ID;
					// Takes the next unused sw0 port. Each computer uses exactly one, so six
					// computers need ports 0 to 5, and a shorter vector makes get throw.
					GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)sw0FCPortV.get(sw0FCPortCount)).getEntityID();
					sw0FCPortCount++;

					GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID()+"+"+fcportID.getID());
					GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
					fcport2fcport.setFCPort1ID(swPortID);
					fcport2fcport.setFCPort2ID(fcportID);
					if(i==0)fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_WARNING);
					else if(i==2 || i==3)fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport2fcport);

					// dp hop
					GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
					hop.setDisplayName("hop("+fcportID.getID()+"->"+swPortID.getID()+")");
					hop.setHealthStatus(fcport2fcport.getHealthStatus());
					hop.setFromParentID(computerID);
					hop.setFromEntityID(fcportID);
					hop.setLinkID(fcport2fcportID);
					hop.setToParentID(swID);
					hop.setToEntityID(swPortID);
					// Keyed by the computer-side port, so each initiator port maps to exactly one
					// hop.
					initiatorHopH.put(fcportID,hop);
				}

				{
					String wwn = generateWWN();
					GraphFCPort fcport = new GraphFCPort(wwn);
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
					fcport.setDisplayName(wwn);
					fcport.setName(wwn);
					if(i==2 || i==3)fcport.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport);
					fcportIDV.add(fcportID);

					// link switch1->fcport
					GraphSwitch.ID swID = sw1ID;
					// Same rule as sw0: one sw1 port per computer, taken in order.
					GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)sw1FCPortV.get(sw1FCPortCount)).getEntityID();
					sw1FCPortCount++;

					GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID()+"+"+fcportID.getID());
					GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
					fcport2fcport.setFCPort1ID(swPortID);
					fcport2fcport.setFCPort2ID(fcportID);
					// This link has no warning case; only computers 2 and 3 differ from normal.
					if(i==2 || i==3)fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport2fcport);

					// dp hop
					GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
					hop.setDisplayName("hop("+fcportID.getID()+"->"+swPortID.getID()+")");
					hop.setHealthStatus(fcport2fcport.getHealthStatus());
					hop.setFromParentID(computerID);
					hop.setFromEntityID(fcportID);
					hop.setLinkID(fcport2fcportID);
					hop.setToParentID(swID);
					hop.setToEntityID(swPortID);
					initiatorHopH.put(fcportID,hop);
				}

				// link controller->fcport, computer->fcport, hba->fcport
				for(int k=0; k<fcportIDV.size() ; k++){
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);

					GraphController2FCPort controller2fcport = new GraphController2FCPort(controllerID.getID()+"+"+fcportID.getID());
					controller2fcport.setControllerID(controllerID);
					controller2fcport.setFCPortID(fcportID);
					put(controller2fcport);

					GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(computerID.getID()+"+"+fcportID.getID());
					computer_fcport.setComputerID(computerID);
					computer_fcport.setFCPortID(fcportID);
					computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(computer_fcport);

					GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(hbaID.getID()+"+"+fcportID.getID());
					hba_fcport.setHBAID(hbaID);
					hba_fcport.setFCPortID(fcportID);
					hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(hba_fcport);
				}

			}

			GraphController.ID controllerID2 = null;
			{
				// controller
				{
					// Every computer builds this second controller from the same fixed string
					// "SCSI" rather than a generated WWN.
					String controllerWWN = "SCSI";
					GraphController controller = new GraphController(controllerWWN);
					GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
					controller.setDisplayName(controllerWWN);
					controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(controller);
					controllerID2 = controllerID;
				}

				// link controller->computer
				GraphComputer2Controller computer_controller = new GraphComputer2Controller(computerID.getID()+"+"+controllerID2.getID());
				computer_controller.setComputerID(computerID);
				computer_controller.setControllerID(controllerID2);
				put(computer_controller);

				// fcport
				Vector fcportIDV = new Vector();
				// This controller gets an empty port list, so its disks get no disk-to-port links.
				fcportIDVH.put(controllerID2,fcportIDV);
			}

			// disk numbering restarts for each computer
			int diskCount = 0;

			// disks backed by subsystem volumes; even computers stop after the first disk
			for(int j=0 ; j<3 && (i%2!=0 || j!=1) ; j++){
				// Each volume disk takes the next volume in order. More computers or disks than
				// volumes makes get throw.
				GraphVolume.ID volumeID = (GraphVolume.ID)((GraphVolume)subsystem0Volume1V.get(subsystem0Volume1Count)).getEntityID();
				subsystem0Volume1Count++;

				{
					String diskIDStr = "disk"+generateDiskID();
					GraphDisk disk = new GraphDisk(diskIDStr);
					GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
					disk.setDisplayName("disk"+diskCount);
					// Adapter 3 marks volume-backed disks and adapter 4 marks local disks. The
					// target ID is the loop index j within each group.
					disk.setAdapterID(new Integer(3));
					disk.setBusID(new Integer(0));
					disk.setTargetID(new Integer(j));
					disk.setLunID(new Integer(0));
					if(i==2||i==3) disk.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(disk);
					// Incremented per disk so the local disks below continue the numbering. For
					// odd i, for example, they become disk3 and disk4.
					diskCount++;

					// link controller->disk
					GraphController.ID controllerID = controllerID1;
					GraphController2Disk controller2disk = new GraphController2Disk(controllerID.getID()+"+"+diskID.getID());
					controller2disk.setControllerID(controllerID);
					controller2disk.setDiskID(diskID);
					put(controller2disk);

					// This lookup cannot return null here, because controllerID1 was registered in
					// fcportIDVH above.
					Vector fcportIDV = (Vector)fcportIDVH.get(controllerID);
					for(int k=0; k<fcportIDV.size() ; k++){
						GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
						GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(diskID.getID()+"+"+fcportID.getID());
						disk2fcport.setDiskID(diskID);
						disk2fcport.setFCPortID(fcportID);
						disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
						put(disk2fcport);
					}

					// link volume->disk
					GraphVolume2Disk volume2disk = new GraphVolume2Disk(volumeID.getID()+"+"+diskID.getID());
					volume2disk.setVolumeID(volumeID);
					volume2disk.setDiskID(diskID);
					if(i==2||i==3) volume2disk.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else volume2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(volume2disk);

					// link computer disk
					GraphComputer2Disk computer2disk = new GraphComputer2Disk(computerID.getID()+"+"+diskID.getID());
					computer2disk.setComputerID(computerID);
					computer2disk.setDiskID(diskID);
					computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(computer2disk);

					// link computer volume
					GraphComputer2Volume computer2volume = new GraphComputer2Volume(computerID.getID()+"+"+volumeID.getID());
					computer2volume.setComputerID(computerID);
					computer2volume.setVolumeID(volumeID);
					if(i==2||i==3) computer2volume.setHealthStatus(GraphModelConstant.STATUS_MISSING);
					else computer2volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(computer2volume);

					// dp
					generateDataPath(diskID,volumeID);
				}
			}

			// disk
			for(int j=0 ; j<2 ; j++){
				String diskIDStr = "disk"+generateDiskID();
				GraphDisk disk = new GraphDisk(diskIDStr);
				GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
				disk.setDisplayName("disk"+diskCount);
				disk.setAdapterID(new Integer(4));
				disk.setBusID(new Integer(0));
				disk.setTargetID(new Integer(j));
				disk.setLunID(new Integer(0));
				disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				disk.setVendor("Hitachi");
				disk.setModel("Ultra320");
				// 603979776 bytes is 576 * 1048576, or 576 MiB.
				disk.setCapacity(new Long(603979776L));

				put(disk);
				diskCount++;

				// link controller->disk
				GraphController.ID controllerID = controllerID2;
				GraphController2Disk controller2disk = new GraphController2Disk(controllerID.getID()+"+"+diskID.getID());
				controller2disk.setControllerID(controllerID);
				controller2disk.setDiskID(diskID);
				put(controller2disk);

				// link computer disk
				GraphComputer2Disk computer2disk = new GraphComputer2Disk(computerID.getID()+"+"+diskID.getID());
				computer2disk.setComputerID(computerID);
				computer2disk.setDiskID(diskID);
				computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(computer2disk);
			}
		}
	}

    /**
     * Builds the second computer group. Each computer gets two HBAs, each with one controller
     * and one FC port; only the first FC port is linked to a port of switch 2.
     */
    private void generateComputerGroup2() {
        // Builds 40 computers. fabric1, fabric1ID, sw2ID and sw2FCPortV must be set before this
        // runs, because every computer is linked to them.
        for (int i = 0; i < 40; ++i) {
            String computerIDStr = "computer" + generateComputerID();
            GraphComputer computer = new GraphComputer(computerIDStr);
            GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();
            computer.setDisplayName("ace" + i);
            computer.setOperationalStatus(new Integer(0));
            // Computers 0 to 29 are RedHat with normal health; computers 30 to 39 are WinXP with
            // warning health.
            if (i < 30) {
                computer.setOSType("RedHat");
                computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            } else {
                computer.setOSType("WinXP");
                computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);
            }
            computer.setOSVersion("sp2");
            computer.setHostname("ace" + i + ".lab.example");
            computer.setIPAddress("203.0.113." + i);
            computer.setGUID("tivoli-ace-" + i);
            computer.setAgentsInstalled("{data}");
            computer.setUDP1("G1-123");
            computer.setUDP2("Jordan");
            computer.setIsHypervisor(Boolean.FALSE);
            computer.setIsVirtual(Boolean.FALSE);
                
            // Gathers the fabrics this computer is attached to; only fabric1 is ever added.
            Vector fabricIDV = new Vector();
            
            this.put(computer);
            this.computerGroup2V.add(computer);
            {
                // Link IDs are built by joining the two endpoint IDs with "+", so each pair of
                // entities gets its own link ID.
                GraphFabric2Computer fabric_computer = new GraphFabric2Computer(this.fabric1.getEntityID().getID()
                        + "+" + computerID.getID());
                fabric_computer.setFabricID(this.fabric1ID);
                fabric_computer.setComputerID(computerID);
                fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(fabric_computer);
                fabricIDV.add(this.fabric1ID);
            }

            {
                GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(this.sw2ID.getID()
                        + "+" + computerID.getID());
                sw_computer.setSwitchID(this.sw2ID);
                sw_computer.setComputerID(computerID);
                sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(sw_computer);
            }

            // Maps each controller ID to the FC port IDs behind it. Each controller here gets
            // exactly one port.
            Hashtable fcportIDVH = new Hashtable();
            // just single hba, single contrller, and single fcport
            GraphController.ID controllerID1 = null;
            {
                String hbawwn = this.generateWWN();
                GraphHBA hba = new GraphHBA(hbawwn);
                GraphHBA.ID hbaID = (GraphHBA.ID) hba.getEntityID();
                hba.setDisplayName(hbawwn);
                hba.setWWN(hbawwn);
                hba.setVendor("QLogic");
                hba.setSerialNumber("HBA" + i);
                hba.setModel("QLA2300");
                hba.setFirmwareVersion("firmware 123");
                hba.setDriverName("driver name abc");
                hba.setDriverVersion("driver 1.3");
                hba.setAPIVersion("api 1.2");
                hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(hba);

                {
                    GraphComputer2HBA computer_hba = new GraphComputer2HBA(computerID.getID()
                            + "+" + hbaID.getID());
                    computer_hba.setComputerID(computerID);
                    computer_hba.setHBAID(hbaID);
                    computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    this.put(computer_hba);
                }

                String controllerWWN = this.generateWWN();
                
                GraphController controller = new GraphController(controllerWWN);
                GraphController.ID controllerID = (GraphController.ID) controller.getEntityID();
                controller.setDisplayName(controllerWWN);
                controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(controller);
                controllerID1 = controllerID;
                {
                    GraphComputer2Controller computer_controller = new GraphComputer2Controller(computerID.getID()
                            + "+" + controllerID.getID());
                    computer_controller.setComputerID(computerID);
                    computer_controller.setControllerID(controllerID);
                    this.put(computer_controller);
                }

                Vector fcportIDV = new Vector();
                // The vector is stored before it is filled, so the port added below is visible
                // through fcportIDVH.
                fcportIDVH.put(controllerID, fcportIDV);

                String wwn = this.generateWWN();
                GraphFCPort fcport = new GraphFCPort(wwn);
                GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
                fcport.setDisplayName(wwn);
                fcport.setName(wwn);
                fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(fcport);
                fcportIDV.add(fcportID);

                {
                    // Only this first HBA's port is cabled to switch 2 and gets an initiator hop.
                    // The second HBA built below has no switch link and no hop.
                    GraphSwitch.ID swID = this.sw2ID;
                    // Each call takes the next unused switch 2 port, so the 40 computers use ports
                    // 0 to 39. sw2FCPortV must already hold at least that many ports, or get()
                    // throws ArrayIndexOutOfBoundsException. The counter is a field, so calling
                    // this method again continues from where the last call stopped.
                    GraphFCPort.ID swPortID = (GraphFCPort.ID) ((GraphFCPort) this.sw2FCPortV.get(this.sw2FCPortCount))
                            .getEntityID();
                    ++this.sw2FCPortCount;

                    {
                        // The switch port is placed first in both the link ID and FCPort1ID, and
                        // the computer port second.
                        GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID()
                                + "+" + fcportID.getID());
                        GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
                        fcport2fcport.setFCPort1ID(swPortID);
                        fcport2fcport.setFCPort2ID(fcportID);
                        fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                        this.put(fcport2fcport);

                        {
                            // The hop takes its ID from the link's ID string and copies the link's
                            // health, so a hop and its link match one to one.
                            GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
                            // The display name runs from the computer port to the switch port, the
                            // reverse of the order in the link ID.
                            hop.setDisplayName("hop(" + fcportID.getID() + "->" + swPortID.getID() + ")");
                            hop.setHealthStatus(fcport2fcport.getHealthStatus());
                            hop.setFromParentID(computerID);
                            hop.setFromEntityID(fcportID);
                            hop.setLinkID(fcport2fcportID);
                            hop.setToParentID(swID);
                            hop.setToEntityID(swPortID);
                            // Keyed by the computer-side FC port ID. A second put with the same
                            // port ID would replace the earlier hop.
                            this.initiatorHopH.put(fcportID, hop);
                        }
                    }
                }
            
            // Runs once here, since fcportIDV holds a single port. Each port gets controller,
            // computer and HBA links.
            for (int k = 0; k < fcportIDV.size(); ++k) {
                GraphFCPort.ID fcportID1 = (GraphFCPort.ID) fcportIDV.elementAt(k);
                {
                    // This controller link is stored without a health status, unlike the computer
                    // and HBA links below.
                    GraphController2FCPort controller2fcport = new GraphController2FCPort(controllerID.getID()
                            + "+" + fcportID1.getID());
                    controller2fcport.setControllerID(controllerID);
                    controller2fcport.setFCPortID(fcportID1);
                    this.put(controller2fcport);
                }
                {
                    GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(computerID.getID()
                            + "+" + fcportID1.getID());
                    computer_fcport.setComputerID(computerID);
                    computer_fcport.setFCPortID(fcportID1);
                    computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    this.put(computer_fcport);
                }
                {
                    GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(hbaID.getID()
                            + "+" + fcportID1.getID());
                    hba_fcport.setHBAID(hbaID);
                    hba_fcport.setFCPortID(fcportID1);
                    hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    this.put(hba_fcport);
                }
            }
        }
            
        {
            // just single hba, single contrller, and single fcport
            GraphController.ID controllerID2 = null;
            {
                // Builds a second HBA in the same way as the first, with its own controller and
                // one FC port.
                String hbawwn = this.generateWWN();
                GraphHBA hba = new GraphHBA(hbawwn);
                GraphHBA.ID hbaID = (GraphHBA.ID) hba.getEntityID();
                hba.setDisplayName(hbawwn);
                hba.setWWN(hbawwn);
                hba.setVendor("QLogic");
                // Uses the same serial number as the first HBA of this computer.
                hba.setSerialNumber("HBA" + i);
                hba.setModel("QLA2300");
                hba.setFirmwareVersion("firmware 123");
                hba.setDriverName("driver name abc");
                hba.setDriverVersion("driver 1.3");
                hba.setAPIVersion("api 1.2");
                hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(hba);

                {
                    GraphComputer2HBA computer_hba = new GraphComputer2HBA(computerID.getID()
                            + "+" + hbaID.getID());
                    computer_hba.setComputerID(computerID);
                    computer_hba.setHBAID(hbaID);
                    computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    this.put(computer_hba);
                }

                String controllerWWN = this.generateWWN();
                
                GraphController controller = new GraphController(controllerWWN);
                GraphController.ID controllerID = (GraphController.ID) controller.getEntityID();
                controller.setDisplayName(controllerWWN);
                controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(controller);
                controllerID2 = controllerID;
                {
                    GraphComputer2Controller computer_controller = new GraphComputer2Controller(computerID.getID()
                            + "+" + controllerID.getID());
                    computer_controller.setComputerID(computerID);
                    computer_controller.setControllerID(controllerID);
                    this.put(computer_controller);
                }

                Vector fcportIDV = new Vector();
                // Added to the same fcportIDVH map under the second controller's ID.
                fcportIDVH.put(controllerID, fcportIDV);

                String wwn = this.generateWWN();
                GraphFCPort fcport = new GraphFCPort(wwn);
                GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
                fcport.setDisplayName(wwn);
                fcport.setName(wwn);
                fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                this.put(fcport);
                fcportIDV.add(fcportID);

                // This loop creates the same three links as the first HBA's loop, but with no
                // switch link and no hop.
                for (int k = 0; k < fcportIDV.size(); ++k) {
                    GraphFCPort.ID fcportID2 = (GraphFCPort.ID) fcportIDV.elementAt(k);
                    {
                        GraphController2FCPort controller2fcport = new GraphController2FCPort(controllerID.getID()
                                + "+" + fcportID2.getID());
                        controller2fcport.setControllerID(controllerID);
                        controller2fcport.setFCPortID(fcportID2);
                        this.put(controller2fcport);
                    }
                    {
                        GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(computerID.getID()
                                + "+" + fcportID2.getID());
                        computer_fcport.setComputerID(computerID);
                        computer_fcport.setFCPortID(fcportID2);
                        computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                        this.put(computer_fcport);
                    }
                    {
                        GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(hbaID.getID()
                                + "+" + fcportID2.getID());
                        hba_fcport.setHBAID(hbaID);
                        hba_fcport.setFCPortID(fcportID2);
                        hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                        this.put(hba_fcport);
                    }
                }
            }
        }
    }
    }
	
	/**
	 * generate the computer group 3. 7 computers.
	 */
	private void generateComputerGroup3() {
		for(int i = 0; i < 7; i++) {
			String computerIDStr = "computer" + generateComputerID();
			GraphComputer computer = new GraphComputer(computerIDStr);

			GraphComputer.ID computerID = (GraphComputer.ID)(computer.getEntityID());
			
			computer.setDisplayName("blade" + i + ".lab.example");
			computer.setOperationalStatus(new Integer(0));
			computer.setOSType("Windows2000");
			computer.setOSVersion("Adv4");
			
			// Indices 2 and 5 are critical and 4 is warning. The sw1 link and the first switch
			// fabric link use the same pattern, so the computer status matches its sw1 path.
			if(i == 2 || i == 5) {
				computer.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);

			} else if(i == 4) {
				computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);

			} else {
				computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				
			}
			
			computer.setHostname("blade" + i + ".lab.example");
			computer.setIPAddress("203.0.113." + i);
			computer.setGUID("tivoli-blade-" + i);
			computer.setAgentsInstalled("{data}");
			computer.setUDP1("B3-251");
			computer.setUDP2("Dana");
			// UDP3 labels the scenario each blade shows: 0 two fabrics, 2 a broken switch port, 4
			// a slow switch port, 5 a bad HBA. The status settings below follow the same indices.
			if(i == 0) {
				computer.setUDP3("Two Fabrics");

			} else if(i == 2) {
				computer.setUDP3("Broken Switch FCPort");

			} else if(i == 4) {
				computer.setUDP3("Slow Switch FCPort");

			} else if(i == 5) {
				computer.setUDP3("Bad HBA");

			}
			
			computer.setIsHypervisor(Boolean.FALSE);
			computer.setIsVirtual(Boolean.FALSE);

			// For selective connectivity, find the resources that will link to computers.
			Vector fabricIDV = new Vector();
			
			// put computer into model
			put(computer);
			computerGroup3V.add(computer);
			
			// GraphFabric2Computer
			GraphFabric2Computer fabric_computer = new GraphFabric2Computer(fabric0ID.getID() + "+" +
						computerID.getID());
			fabric_computer.setFabricID(fabric0ID);
			fabric_computer.setComputerID(computerID);
			fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			// put GraphFabric2Computer into model
			put(fabric_computer);
			// fabricIDV is filled here but not read later in this method.
			fabricIDV.add(fabric0ID);
			
			// GraphFabric2Computer
			fabric_computer = new GraphFabric2Computer(fabric1.getEntityID().getID() + "+" +
						computerID.getID());
			fabric_computer.setFabricID(fabric1ID);
			fabric_computer.setComputerID(computerID);
			fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			// put GraphFabric2Computer into model
			put(fabric_computer);
			fabricIDV.add(fabric1ID);

			// GraphSwitch2Computer
			GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(sw1ID.getID() + "+" +
						computerID.getID());
			sw_computer.setSwitchID(sw1ID);
			sw_computer.setComputerID(computerID);

			if(i == 2 || i == 5) {
				sw_computer.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);

			} else if(i == 4) {
				sw_computer.setHealthStatus(GraphModelConstant.STATUS_WARNING);

			} else {
				sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				
			}
			
			// put GraphSwitch2Computer into model
			put(sw_computer);
			
			// GraphSwitch2Computer
			sw_computer = new GraphSwitch2Computer(sw2ID.getID() + "+" +
						computerID.getID());
			sw_computer.setSwitchID(sw2ID);
			sw_computer.setComputerID(computerID);
			sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

			// put GraphSwitch2Computer into model
			put(sw_computer);

			Hashtable fcportIDVH = new Hashtable();
			// These record the two controllers built below. Disks later attach only to
			// controllerID1.
			GraphController.ID controllerID1 = null;
			GraphController.ID controllerID2 = null;

			// then, let's generate the hba, controller attached to each computer
			// first, let's generate a hba
			String hbawwn = generateWWN();
			GraphHBA hba = new GraphHBA(hbawwn);
			GraphHBA.ID hbaID = (GraphHBA.ID)(hba.getEntityID());
			hba.setDisplayName(hbawwn); 
			hba.setWWN(hbawwn);
			hba.setSerialNumber("HBA" + i);
			hba.setModel("QLA2302");
			// Index 5 is the bad-HBA case, so its HBA, both FCPorts, both switch links, disks and
			// volume links are marked critical.
			if(i == 5) {
				hba.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
				
			} else {
				hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

			}
			
			// put hba into model
			put(hba);

			GraphComputer2HBA computer_hba = new GraphComputer2HBA(computerID.getID() + "+" +
						hbaID.getID());
			computer_hba.setComputerID(computerID);
			computer_hba.setHBAID(hbaID);
			computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

			// let's put computer_hba into model
			put(computer_hba);
		
			// ok, let's generate a controller now
			for(int j = 0; j < 1; j++) {
				String controllerWWN = generateWWN(); 
				GraphController controller = new GraphController(controllerWWN);
				GraphController.ID controllerID = (GraphController.ID)(controller.getEntityID());
				controller.setDisplayName(controllerWWN);
				controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				// let's put controller into model
				put(controller);

				controllerID1 = controllerID;
				
				GraphComputer2Controller computer_controller = new GraphComputer2Controller(
							computerID.getID() + "+" + controllerID.getID());
				computer_controller.setComputerID(computerID);
				computer_controller.setControllerID(controllerID);
				
				// let's put computer_controller into model
				put(computer_controller);

				Vector fcportIDV = new Vector();
				// Maps the controller to its FCPort IDs so the disk loop below can find the ports
				// through controllerID1.
				fcportIDVH.put(controllerID, fcportIDV);

				// ok, let's generate a fcport now
				String wwn = generateWWN();
				GraphFCPort fcport = new GraphFCPort(wwn);
				GraphFCPort.ID fcportID = (GraphFCPort.ID)(fcport.getEntityID());
				fcport.setDisplayName(wwn);
				fcport.setName(wwn);
				
				if(i == 5) { 
					fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
				
				// let's put fcport into model
				put(fcport);
				
				fcportIDV.add(fcportID);

				GraphSwitch.ID swID = null;
				GraphFCPort.ID swPortID = null;
				swID = sw1ID;
				// Takes the next unused sw1 port. The cursor is never reset, so each computer gets
				// its own switch port.
				swPortID = (GraphFCPort.ID)((GraphFCPort)sw1FCPortV.get(sw1FCPortCount)).getEntityID();
				
				sw1FCPortCount++;
				
				// The link ID is the switch port ID, then "+", then the computer port ID, so each
				// link is unique per port pair.
				GraphFCPort2FCPort fcport2fcport = new
							GraphFCPort2FCPort(swPortID.getID() + "+" + fcportID.getID());
				GraphFCPort2FCPort.ID fcport2fcportID = 
							(GraphFCPort2FCPort.ID)(fcport2fcport.getEntityID());
				fcport2fcport.setFCPort1ID(swPortID);
				fcport2fcport.setFCPort2ID(fcportID);

				// The sw1 side link repeats the computer status: critical for 2 and 5, warning for
				// 4.
				if(i == 2 || i == 5) {
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else if(i == 4) {
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_WARNING);

				} else {
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
			
				// put fcport2fcport into model
				put(fcport2fcport);

				// The hop uses the FCPort2FCPort ID as its own ID and copies that link's health,
				// so it must be built after the status is set.
				GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
				
				// The display name reads from the computer port to the switch port, matching the
				// from and to fields below.
				hop.setDisplayName("hop(" + fcportID.getID() + "->" + swPortID.getID() + ")");
				hop.setHealthStatus(fcport2fcport.getHealthStatus());
				hop.setFromParentID(computerID);
				hop.setFromEntityID(fcportID);
				hop.setLinkID(fcport2fcportID);
				hop.setToParentID(swID);
				hop.setToEntityID(swPortID);
				
				// With one port per controller, this adds one hop per controller: two per
				// computer, 14 for the group.
				initiatorHopH.put(fcportID, hop);
				
				// then, let's link controller to fcport
				for(int k = 0; k < fcportIDV.size(); k++) {
					GraphFCPort.ID fcportID1 = (GraphFCPort.ID)fcportIDV.elementAt(k);
					GraphController2FCPort controller2fcport = new GraphController2FCPort(
							controllerID.getID() + "+" + fcportID1.getID());
					controller2fcport.setControllerID(controllerID);
					controller2fcport.setFCPortID(fcportID1);
					
					// put GraphController2FCPort into model
					put(controller2fcport);
					
					// GraphComputer2FCPort
					GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(
								computerID.getID() + "+" + fcportID1.getID());
					computer_fcport.setComputerID(computerID);
					computer_fcport.setFCPortID(fcportID1);
					
					computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					
					// put GraphComputer2FCPort into model
					put(computer_fcport);

					// GraphHBA2FCPort
					GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(
								hbaID.getID() + "+" + fcportID1.getID());
					hba_fcport.setHBAID(hbaID);
					hba_fcport.setFCPortID(fcportID1);
					hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

					// put GraphHBA2FCPort into model
					put(hba_fcport);
				}
			}
				
		
			// This is the second controller, linked through sw2. Its switch link is critical only
			// for index 5, so indices 2 and 4 keep a normal second path.
			for(int j = 0; j < 1; j++) {
				String controllerWWN = generateWWN(); 
				GraphController controller = new GraphController(controllerWWN);
				GraphController.ID controllerID = (GraphController.ID)(controller.getEntityID());
				controller.setDisplayName(controllerWWN);
				controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				// let's put controller into model
				put(controller);

				controllerID2 = controllerID;
				
				GraphComputer2Controller computer_controller = new GraphComputer2Controller(
							computerID.getID() + "+" + controllerID.getID());
				computer_controller.setComputerID(computerID);
				computer_controller.setControllerID(controllerID);
				
				// let's put computer_controller into model
				put(computer_controller);

				Vector fcportIDV = new Vector();
				fcportIDVH.put(controllerID, fcportIDV);

				// ok, let's generate a fcport now
				String wwn = generateWWN();
				GraphFCPort fcport = new GraphFCPort(wwn);
				GraphFCPort.ID fcportID = (GraphFCPort.ID)(fcport.getEntityID());
				fcport.setDisplayName(wwn);
				fcport.setName(wwn);
				
				if(i == 5) { 
					fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
				
				// let's put fcport into model
				put(fcport);
				
				fcportIDV.add(fcportID);

				GraphSwitch.ID swID = null;
				GraphFCPort.ID swPortID = null;

				swID = sw2ID;
				// Takes the next unused sw2 port; it runs once per computer, like the sw1 cursor.
				swPortID = (GraphFCPort.ID)((GraphFCPort)sw2FCPortV.get(sw2FCPortCount)).getEntityID();

				sw2FCPortCount++;
				
				GraphFCPort2FCPort fcport2fcport = new
							GraphFCPort2FCPort(swPortID.getID() + "+" + fcportID.getID());
				GraphFCPort2FCPort.ID fcport2fcportID = 
							(GraphFCPort2FCPort.ID)(fcport2fcport.getEntityID());
				fcport2fcport.setFCPort1ID(swPortID);
				fcport2fcport.setFCPort2ID(fcportID);

				if(i == 5) { 
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
				
				// put fcport2fcport into model
				put(fcport2fcport);

				GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
				
				hop.setDisplayName("hop(" + fcportID.getID() + "->" + swPortID.getID() + ")");
				hop.setHealthStatus(fcport2fcport.getHealthStatus());
				hop.setFromParentID(computerID);
				hop.setFromEntityID(fcportID);
				hop.setLinkID(fcport2fcportID);
				hop.setToParentID(swID);
				hop.setToEntityID(swPortID);
				
				initiatorHopH.put(fcportID, hop);

				// then, let's link controller to fcport
				for(int k = 0; k < fcportIDV.size(); k++) {
					GraphFCPort.ID fcportID1 = (GraphFCPort.ID)fcportIDV.elementAt(k);
					GraphController2FCPort controller2fcport = new GraphController2FCPort(
							controllerID.getID() + "+" + fcportID1.getID());
					controller2fcport.setControllerID(controllerID);
					controller2fcport.setFCPortID(fcportID1);
					
					// put GraphController2FCPort into model
					put(controller2fcport);
					
					// GraphComputer2FCPort
					GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(
								computerID.getID() + "+" + fcportID1.getID());
					computer_fcport.setComputerID(computerID);
					computer_fcport.setFCPortID(fcportID1);
					
					computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					
					// put GraphComputer2FCPort into model
					put(computer_fcport);

					// GraphHBA2FCPort
					GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(
								hbaID.getID() + "+" + fcportID1.getID());
					hba_fcport.setHBAID(hbaID);
					hba_fcport.setFCPortID(fcportID1);
					hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

					// put GraphHBA2FCPort into model
					put(hba_fcport);
				}
			}
				
			// Generate disks and volumes for this computer
			for(int j = 0; j < 2; j++) {
				GraphVolume.ID volumeID = null;

				// find a volume 
				if(j == 0) {
					volumeID = (GraphVolume.ID)(
								(GraphVolume)subsystem1Volume0V.get(subsystem1Volume0Count)
								).getEntityID();
				
					subsystem1Volume0Count++;
				} else {
					volumeID = (GraphVolume.ID)(
								(GraphVolume)subsystem2Volume0V.get(subsystem2Volume0Count)
								).getEntityID();

					subsystem2Volume0Count++;
				}
				
				// let's generate a disk first.
				String diskIDStr = "disk" + generateDiskID();
				GraphDisk disk = new GraphDisk(diskIDStr);
				GraphDisk.ID diskID = (GraphDisk.ID)(
							disk.getEntityID());

				// The display name repeats per computer ("disk0", "disk1"); the unique ID comes
				// from generateDiskID.
				disk.setDisplayName("disk" + String.valueOf(j));
				disk.setAdapterID(new Integer(4));
				disk.setBusID(new Integer(2));
				disk.setTargetID(new Integer(0));
				// The LUN equals j, so the two disks sit at LUN 0 and 1 on the same adapter 4, bus
				// 2, target 0.
				disk.setLunID(new Integer(j));
			
				if(i == 5) { 
					disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
				
				// let's put disk into model
				put(disk);
				
				// then, let's link disk to the first controller
				GraphController.ID controllerID = controllerID1;

				GraphController2Disk controller2disk = new GraphController2Disk(
							controllerID.getID() + "+" + diskID.getID());
				controller2disk.setControllerID(controllerID);
				controller2disk.setDiskID(diskID);

				// let's put controller2disk into model
				put(controller2disk);

				// The controller was registered in fcportIDVH above; if disks used a controller
				// without an entry, get() would return null and size() would throw.
				Vector fcportIDV = (Vector)fcportIDVH.get(controllerID);
				
				// then, let's link disk to fcport. 
				for(int k = 0; k < fcportIDV.size(); k++) {
					GraphFCPort.ID fcportID1 = (GraphFCPort.ID)fcportIDV.elementAt(k);
					GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(
								diskID.getID() + "+" + fcportID1.getID());
					disk2fcport.setDiskID(diskID);
					disk2fcport.setFCPortID(fcportID1);
					disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					
					// let's put disk2fcport into model
					put(disk2fcport);
				}

				// let's link disk to volume
				GraphVolume2Disk volume2disk = new GraphVolume2Disk(
							volumeID.getID() + "+" + diskID.getID());
				
				volume2disk.setVolumeID(volumeID);
				volume2disk.setDiskID(diskID);
				if(i == 5) {
					volume2disk.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					volume2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
			
				// let's put volume2disk into model
				put(volume2disk);
				
				// let's link computer to disk
				GraphComputer2Disk computer2disk = new GraphComputer2Disk(
							computerID.getID() + "+" + diskID.getID());
				computer2disk.setComputerID(computerID);
				computer2disk.setDiskID(diskID);

				computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				// let's put computer2disk into model
				put(computer2disk);

				// let's link computer to volume
				GraphComputer2Volume computer2volume = new GraphComputer2Volume(
							computerID.getID() + "+" + volumeID.getID());
				computer2volume.setComputerID(computerID);
				computer2volume.setVolumeID(volumeID);
				if(i == 5) {
					computer2volume.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
					
				} else {
					computer2volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

				}
			
				// let's put computer2volume into model
				put(computer2volume);

				// let's generate datapath topology 
				generateDataPath(diskID, volumeID);
			}
			
		}
	}    
    
    /**
     * Adds two computers, sugar0 and sugar1, with their full stack to the model. For each computer
     * that means two fabric links, two switch links, two HBA/controller pairs with two FC ports
     * each, 14 disks, 12 logical volumes, one LVM, 4 filesystems, 2 database groups, 4 databases
     * and 8 table spaces. Each call takes 2 ports from each switch vector and 2, 2 and 10 volumes
     * from the three volume vectors for each computer. With two computers that is 4, 4, 4 and 20
     * in total.
     */
    private void generateComputerGroup4()
    {
        // Display names, host names, IP addresses and GUIDs come only from i, so they repeat on
        // every call. Only the entity ID from generateComputerID differs.
        for (int i = 0; i < 2; i++) {
    		String computerIDStr = new StringBuffer().append("computer").append(generateComputerID()).toString();
    	    GraphComputer computer = new GraphComputer(computerIDStr);
    	    GraphComputer.ID computerID =  (GraphComputer.ID)computer.getEntityID();
    	    computer.setDisplayName(new StringBuffer().append("sugar").append(i).toString());
    	    computer.setOperationalStatus(new Integer(0));
    	    computer.setOSType("Windows2000");
    	    computer.setOSVersion("Adv4");
    	    computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    computer.setHostname(new StringBuffer().append("sugar").append(i).toString());
    	    computer.setIPAddress(new StringBuffer().append("203.0.113.").append(i).toString());
    	    computer.setGUID(new StringBuffer().append("tivoli-superman-").append(i).toString());
    	    computer.setAgentsInstalled("{data,fabric}");
    	    computer.setUDP1("B3-251");
    	    computer.setUDP2("Tamsin");
    	    computer.setIsHypervisor(java.lang.Boolean.FALSE);
    	    computer.setIsVirtual(java.lang.Boolean.FALSE);
    	    
    	    // Collects the fabric IDs of this computer. The vector is filled but not read again in
    	    // this method.
    	    java.util.Vector fabricIDV = new java.util.Vector();
    	    
    	    // main
    	    this.put(computer);
    	    this.computerGroup4V.add(computer);
    
    	    // fabric
    	    GraphFabric2Computer fabric_computer = null;
    	    // Every link entity is keyed as "<first ID>+<second ID>". The same pair always yields
    	    // the same key.
    	    fabric_computer = new GraphFabric2Computer(new StringBuffer().append(this.fabric0ID.getID()).append("+").append(computerID.getID()).toString());
    	    fabric_computer.setFabricID(this.fabric0ID);
    	    fabric_computer.setComputerID(computerID);
    	    fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    this.put(fabric_computer);
    	    fabricIDV.add(this.fabric0ID);
    	    
    	    // The key text comes from fabric1's entity ID, while the link itself stores fabric1ID.
    	    fabric_computer = new GraphFabric2Computer(new StringBuffer().append(this.fabric1.getEntityID().getID()).append("+").append(computerID.getID()).toString());
    	    fabric_computer.setFabricID(this.fabric1ID);
    	    fabric_computer.setComputerID(computerID);
    	    fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    this.put(fabric_computer);
    	    fabricIDV.add(this.fabric1ID);

    	    // switch
    	    GraphSwitch2Computer sw_computer = null;
    	    sw_computer = new GraphSwitch2Computer(new StringBuffer().append(this.sw1ID.getID()).append("+").append(computerID.getID()).toString());
    	    sw_computer.setSwitchID(this.sw1ID);
    	    sw_computer.setComputerID(computerID);
    	    sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    this.put(sw_computer);
    	    
    	    sw_computer = new GraphSwitch2Computer(new StringBuffer().append(this.sw2ID.getID()).append("+").append(computerID.getID()).toString());
    	    sw_computer.setSwitchID(this.sw2ID);
    	    sw_computer.setComputerID(computerID);
    	    sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    this.put(sw_computer);
    	    
    	    // Maps each controller ID to the vector of its FC port IDs. The disk loop uses it
    	    // later to connect each disk to the ports of its controller.
    	    java.util.Hashtable fcportIDVH = new java.util.Hashtable();
    	    // These hold the controller IDs outside the two blocks below, so the disk loop can
    	    // choose a controller by disk index. Both must be set before that loop runs.
    	    GraphController.ID firstControllerID = null;
    	    GraphController.ID secondControllerID = null;
    	    {
    		    // hba and controller
    		    String hbawwn = generateWWN();
    		    GraphHBA hba = new GraphHBA(hbawwn);
    		    GraphHBA.ID hbaID =  (GraphHBA.ID)hba.getEntityID();
    		    hba.setDisplayName(hbawwn);
    		    hba.setWWN(hbawwn);
    		    hba.setSerialNumber("HBA0");
    		    hba.setModel("QLA2302");
    		    hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(hba);
    		    
    			// hba
    		    GraphComputer2HBA computer_hba = null;
    		    
    		    computer_hba = new GraphComputer2HBA(new StringBuffer().append(computerID.getID()).append("+").append(hbaID.getID()).toString());
    		    computer_hba.setComputerID(computerID);
    		    computer_hba.setHBAID(hbaID);
    		    computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(computer_hba);
    
    		    String controllerWWN = generateWWN();
    		    GraphController controller = new GraphController(controllerWWN);
    		    GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
    		    controller.setDisplayName(controllerWWN);
    		    controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(controller);
    		    
    		    firstControllerID = controllerID;
    		    
    		    GraphComputer2Controller computer_controller = null;
    		    computer_controller = new GraphComputer2Controller(new StringBuffer().append(computerID.getID()).append("+").append(controllerID.getID()).toString());
    		    computer_controller.setComputerID(computerID);
    		    computer_controller.setControllerID(controllerID);
    		    put(computer_controller);    	
    		    
    		    java.util.Vector fcportIDV = new java.util.Vector();
    		    fcportIDVH.put(controllerID, fcportIDV);
    		    
    		    // Each controller gets exactly two ports. Every port uses up one sw1 port, so this
    		    // loop consumes sw1FCPortV[sw1FCPortCount] and the next one.
    		    for (int j = 0; j < 2; j++) {
    		    	
        		    String wwn = generateWWN();
        		    GraphFCPort fcport = new GraphFCPort(wwn);
        		    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
        		    fcport.setDisplayName(wwn);
        		    fcport.setName(wwn);
        		    fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        		    put(fcport);
        		    fcportIDV.add(fcportID);
               
        		    GraphSwitch.ID swID = this.sw1ID;
        		    // Throws an index error once sw1FCPortV runs out of free ports.
        		    GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)this.sw1FCPortV.get(this.sw1FCPortCount)).getEntityID();
        		    this.sw1FCPortCount++;
                
        		    // The switch port comes first in both the key and FCPort1ID, and the host port
        		    // second.
        		    GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(new StringBuffer().append(swPortID.getID()).append("+").append(fcportID.getID()).toString());
        		    GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
        		    fcport2fcport.setFCPort1ID(swPortID);
        		    fcport2fcport.setFCPort2ID(fcportID);
        		    fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        		    put(fcport2fcport);
               
        		    // The hop uses the link's ID as its own ID, so each hop matches its
        		    // GraphFCPort2FCPort one to one. It points from the computer's port to the
        		    // switch's port.
        		    GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
        		    hop.setDisplayName(new StringBuffer().append("hop(").append(fcportID.getID()).append("->").append(swPortID.getID()).append(")").toString());
        		    // The hop copies the link's health, which is STATUS_NORMAL here.
        		    hop.setHealthStatus(fcport2fcport.getHealthStatus());
        		    hop.setFromParentID(computerID);
        		    hop.setFromEntityID(fcportID);
        		    hop.setLinkID(fcport2fcportID);
        		    hop.setToParentID(swID);
        		    hop.setToEntityID(swPortID);
        		
        		    initiatorHopH.put(fcportID, hop);
    		    }    
    		    
    		    // The ports are linked to the controller, the computer and the HBA only after all
    		    // of them exist. Each port gets exactly these three links.
    		    for (int j = 0; j < fcportIDV.size(); j++) {
    			    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(j);
    			    
    				GraphController2FCPort controller2fcport = new GraphController2FCPort(new StringBuffer().append(controllerID.getID()).append("+").append(fcportID.getID()).toString());
                    controller2fcport.setControllerID(controllerID);
                    controller2fcport.setFCPortID(fcportID);
                    put(controller2fcport);
    
    	            // computer
    	            GraphComputer2FCPort computer_fcport = null;
    	            
    	            computer_fcport = new GraphComputer2FCPort(new StringBuffer().append(computerID.getID()).append("+").append(fcportID.getID()).toString());
    	            computer_fcport.setComputerID(computerID);
    	            computer_fcport.setFCPortID(fcportID);
    	            computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	            put(computer_fcport);
    
    	            // hba
    	            GraphHBA2FCPort hba_fcport = null;
    	            
    	            hba_fcport = new GraphHBA2FCPort(new StringBuffer().append(hbaID.getID()).append("+").append(fcportID.getID()).toString());
    	            hba_fcport.setHBAID(hbaID);
    	            hba_fcport.setFCPortID(fcportID);
    	            hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	            put(hba_fcport);
    		    }
    	    }
    	    {
    		    // hba and controller
    		    String hbawwn1 = generateWWN();
    		    GraphHBA hba1 = new GraphHBA(hbawwn1);
    		    GraphHBA.ID hbaID1 =  (GraphHBA.ID)hba1.getEntityID();
    		    hba1.setDisplayName(hbawwn1);
    		    hba1.setWWN(hbawwn1);
    		    hba1.setSerialNumber("HBA1");
    		    hba1.setModel("QLA2302");
    		    hba1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(hba1);
    		    
    			// hba
    		    GraphComputer2HBA computer_hba1 = null;
    		    
    		    computer_hba1 = new GraphComputer2HBA(new StringBuffer().append(computerID.getID()).append("+").append(hbaID1.getID()).toString());
    		    computer_hba1.setComputerID(computerID);
    		    computer_hba1.setHBAID(hbaID1);
    		    computer_hba1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(computer_hba1);
    
    		    String controllerWWN1 = generateWWN();
    		    GraphController controller1 = new GraphController(controllerWWN1);
    		    GraphController.ID controllerID1 = (GraphController.ID)controller1.getEntityID();
    		    controller1.setDisplayName(controllerWWN1);
    		    controller1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    		    put(controller1);
    		    
    		    secondControllerID = controllerID1;
    
    		    GraphComputer2Controller computer_controller1 = null;
    		    
    		    computer_controller1 = new GraphComputer2Controller(new StringBuffer().append(computerID.getID()).append("+").append(controllerID1.getID()).toString());
    		    computer_controller1.setComputerID(computerID);
    		    computer_controller1.setControllerID(controllerID1);
    		    put(computer_controller1);    
    		    
    		    java.util.Vector fcportIDV1 = new java.util.Vector();
    		    fcportIDVH.put(controllerID1, fcportIDV1);
    		    
    		    for (int j = 0; j < 2; j++) {
    		    	
        		    String wwn = generateWWN();
        		    GraphFCPort fcport = new GraphFCPort(wwn);
        		    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
        		    fcport.setDisplayName(wwn);
        		    fcport.setName(wwn);
        		    fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        		    put(fcport);
        		    fcportIDV1.add(fcportID);
               
        		    GraphSwitch.ID swID = this.sw2ID;
        		    // Throws an index error once sw2FCPortV runs out of free ports.
        		    GraphFCPort.ID swPortID = (GraphFCPort.ID)((GraphFCPort)this.sw2FCPortV.get(this.sw2FCPortCount)).getEntityID();
        		    this.sw2FCPortCount++;
                
        		    GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(new StringBuffer().append(swPortID.getID()).append("+").append(fcportID.getID()).toString());
        		    GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
        		    fcport2fcport.setFCPort1ID(swPortID);
        		    fcport2fcport.setFCPort2ID(fcportID);
        		    fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        		    put(fcport2fcport);
               
        		    GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
        		    hop.setDisplayName(new StringBuffer().append("hop(").append(fcportID.getID()).append("->").append(swPortID.getID()).append(")").toString());
        		    hop.setHealthStatus(fcport2fcport.getHealthStatus());
        		    hop.setFromParentID(computerID);
        		    hop.setFromEntityID(fcportID);
        		    hop.setLinkID(fcport2fcportID);
        		    hop.setToParentID(swID);
        		    hop.setToEntityID(swPortID);
        		
        		    initiatorHopH.put(fcportID, hop);
    		    }    
    		    
    		    for (int j = 0; j < fcportIDV1.size(); j++) {
    			    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV1.elementAt(j);
    			    
    				GraphController2FCPort controller2fcport = new GraphController2FCPort(new StringBuffer().append(controllerID1.getID()).append("+").append(fcportID.getID()).toString());
                    controller2fcport.setControllerID(controllerID1);
                    controller2fcport.setFCPortID(fcportID);
                    put(controller2fcport);
    
    	            // computer
    	            GraphComputer2FCPort computer_fcport = null;
    	            
    	            computer_fcport = new GraphComputer2FCPort(new StringBuffer().append(computerID.getID()).append("+").append(fcportID.getID()).toString());
    	            computer_fcport.setComputerID(computerID);
    	            computer_fcport.setFCPortID(fcportID);
    	            computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	            put(computer_fcport);
    
    	            // hba
    	            GraphHBA2FCPort hba_fcport = null;
    	            
    	            hba_fcport = new GraphHBA2FCPort(new StringBuffer().append(hbaID1.getID()).append("+").append(fcportID.getID()).toString());
    	            hba_fcport.setHBAID(hbaID1);
    	            hba_fcport.setFCPortID(fcportID);
    	            hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	            put(hba_fcport);
    		    }
    	    }
    	    {
    		    // Holds the 14 disks in creation order. The LV and LVM steps below find disks by
    		    // this index.
    		    java.util.Vector diskV = new java.util.Vector();
    		    // Volume sources by disk index: disks 0 and 1 take from subsystem0Volume1V, disks
    		    // 2 and 3 from svc0Volume0V, and disks 4 to 13 from subsystem2Volume0V.
    		    for (int j = 0; j < 14; j++) {
    
    		    	GraphVolume.ID volumeID = null;
    		    	if (j < 2) {
    		    		volumeID = (GraphVolume.ID)((GraphVolume)this.subsystem0Volume1V.get(this.subsystem0Volume1Count)).getEntityID();
    		    		this.subsystem0Volume1Count++;
    		    	} else if (j < 4) {
    		    		volumeID = (GraphVolume.ID)((GraphVolume)this.svc0Volume0V.get(this.svc0Volume0Count)).getEntityID();
    		    		this.svc0Volume0Count++;
    		    	} else {
    		    		volumeID = (GraphVolume.ID)((GraphVolume)this.subsystem2Volume0V.get(this.subsystem2Volume0Count)).getEntityID();
    		    		this.subsystem2Volume0Count++;
    		    	}
    		    	
    			    // disk
    			    String diskIDStr = new StringBuffer().append("disk").append(generateDiskID()).toString();
    			    GraphDisk disk = new GraphDisk(diskIDStr);
    			    GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
    			    disk.setDisplayName(new StringBuffer().append("disk-").append(j).toString());
    			    disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    			    put(disk);
    			    diskV.add(disk);
    			
    			    // disk
    			    if (j < 4) {
    				    disk.setAdapterID(new java.lang.Integer(0));
    				    disk.setBusID(new java.lang.Integer(0));
    				    disk.setTargetID(new java.lang.Integer(j));
    				    disk.setLunID(new java.lang.Integer(0));

    					GraphController.ID controllerID = firstControllerID;
    					
    				    GraphController2Disk controller2disk = new GraphController2Disk(new StringBuffer().append(controllerID.getID()).append("+").append(diskID.getID()).toString());
    				    controller2disk.setControllerID(controllerID);
    				    controller2disk.setDiskID(diskID);
    				    put(controller2disk);
    				
    				    // Each disk is linked to both FC ports of its controller. That is two
    				    // Disk2FCPort links per disk.
    				    java.util.Vector fcportIDV = (java.util.Vector)fcportIDVH.get(controllerID);
    				    for (int k= 0; k < fcportIDV.size(); k++) {
    					    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
    					    
    					    GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(new StringBuffer().append(diskID.getID()).append("+").append(fcportID.getID()).toString());
    					    disk2fcport.setDiskID(diskID);
    					    disk2fcport.setFCPortID(fcportID);
    					    disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    					    put(disk2fcport);        			
    				    }
    			    } else {
    				    disk.setAdapterID(new java.lang.Integer(1));
    				    disk.setBusID(new java.lang.Integer(0));
    				    disk.setTargetID(new java.lang.Integer(j));
    				    disk.setLunID(new java.lang.Integer(0));
    				
    					GraphController.ID controllerID = secondControllerID;
    					
    				    GraphController2Disk controller2disk = new GraphController2Disk(new StringBuffer().append(controllerID.getID()).append("+").append(diskID.getID()).toString());
    				    controller2disk.setControllerID(controllerID);
    				    controller2disk.setDiskID(diskID);
    				    put(controller2disk);
    				
    				    java.util.Vector fcportIDV = (java.util.Vector)fcportIDVH.get(controllerID);
    				    for (int k = 0; k < fcportIDV.size(); k++) {
    					    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
    					    
    					    GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(new StringBuffer().append(diskID.getID()).append("+").append(fcportID.getID()).toString());
    					    disk2fcport.setDiskID(diskID);
    					    disk2fcport.setFCPortID(fcportID);
    					    disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    					    put(disk2fcport);        				
    				    }	    		
    			    }	    			    
                    
        			// volume
        			GraphVolume2Disk volume2disk = new GraphVolume2Disk(new StringBuffer().append(volumeID.getID()).append("+").append(diskID.getID()).toString());
        			volume2disk.setVolumeID(volumeID);
        			volume2disk.setDiskID(diskID);
        			volume2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        			put(volume2disk);
        			
                    // computer
        			GraphComputer2Disk computer2disk = new GraphComputer2Disk(new StringBuffer().append(computerID.getID()).append("+").append(diskID.getID()).toString());
                    computer2disk.setComputerID(computerID);
                    computer2disk.setDiskID(diskID);
                    computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(computer2disk);
    
        			// volume
        			GraphComputer2Volume computer2volume = new GraphComputer2Volume(new StringBuffer().append(computerID.getID()).append("+").append(volumeID.getID()).toString());
        			computer2volume.setComputerID(computerID);
        			computer2volume.setVolumeID(volumeID);
        			computer2volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        			put(computer2volume);
        			
        			// This runs last for each disk, after the volume, computer and controller
        			// links for that disk are already in the model.
        			generateDataPath(diskID, volumeID);
    		    }
    
    		    // Holds every logical volume of this computer in creation order, lv-0 to lv-11. LV
    		    // IDs begin with the computer ID, so they do not clash between computers.
    		    java.util.Vector logicalVolumeV = new java.util.Vector();
    		    // Index of the next LV not yet used by a filesystem or table space. It stays 0
    		    // while LVs are being created. Filesystems then take lv-0 to lv-3 and table spaces
    		    // take lv-4 to lv-7.
    		    int nextAvailableLV = 0;
    		    // logical volumes and lvm
    		    for (int j = 0; j < 4; j++) {
    			    // lv
    			    // disk
    			    GraphDisk disk = (GraphDisk)diskV.get(j);
    			    GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
    			    
    			    // logical volume
    			    int lvCount = logicalVolumeV.size();
    			    GraphLogicalVolume logicalVolume = new GraphLogicalVolume(new StringBuffer().append(computerID.getID()).append("-lv-").append(lvCount).toString());
    			    GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
    			    logicalVolume.setDisplayName(new StringBuffer().append("lv-").append(lvCount).toString());
    			    logicalVolume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    			    put(logicalVolume);
    			    logicalVolumeV.add(logicalVolume);
    			    
                    // computer
                    GraphComputer2LogicalVolume computer_logicalVolume = null;
                    
                    computer_logicalVolume = new GraphComputer2LogicalVolume(new StringBuffer().append(computerID.getID()).append("+").append(logicalVolumeID.getID()).toString());
                    computer_logicalVolume.setComputerID(computerID);
                    computer_logicalVolume.setLogicalVolumeID(logicalVolumeID);
                    put(computer_logicalVolume);
    
    			    // link
    			    GraphLogicalVolume2Disk logicalVolume2disk = new GraphLogicalVolume2Disk(new StringBuffer().append(logicalVolumeID.getID()).append("+").append(diskID.getID()).toString());
    			    logicalVolume2disk.setLogicalVolumeID(logicalVolumeID);
    			    logicalVolume2disk.setDiskID(diskID);
    			    put(logicalVolume2disk);
    	    	}
    		    
       	    	// lvm
			    GraphLogicalVolumeManager lvm = new GraphLogicalVolumeManager(new StringBuffer().append(computerID.getID()).append("lvm0").toString());
			    GraphLogicalVolumeManager.ID lvmID = (GraphLogicalVolumeManager.ID)lvm.getEntityID();
			    lvm.setDisplayName("lvm0");
			    lvm.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			    put(lvm);
    
                // computer
                GraphComputer2LogicalVolumeManager computer_lvm = null;
                
                computer_lvm = new GraphComputer2LogicalVolumeManager(new StringBuffer().append(computerID.getID()).append("+").append(lvmID.getID()).toString());
                computer_lvm.setComputerID(computerID);
                computer_lvm.setLogicalVolumeManagerID(lvmID);
                put(computer_lvm);
			    
    		    // Disks 4 to 13 all belong to the LVM. Disks 4 and 5 get two LVs each (lv-4 to
    		    // lv-7). Disks 6 to 9 get one each (lv-8 to lv-11). Disks 10 to 13 get none.
    		    for (int j = 4; j < 14; j++) {
    			    // disk
    			    GraphDisk disk = (GraphDisk)diskV.get(j);
    			    GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
    			    
    	    	    // use disk
    	    	    GraphLogicalVolumeManager2Disk lvm2disk = new GraphLogicalVolumeManager2Disk(new StringBuffer().append(lvmID.getID()).append("+").append(diskID.getID()).toString());
    	    	    lvm2disk.setLogicalVolumeManagerID(lvmID);
    	    	    lvm2disk.setDiskID(diskID);
    	    	    put(lvm2disk);
    	    	    
    	    	    // create lvs, first 2 disks with 2 lvs, next 4 disks with 1 lv and the remaining 4 disks idle
    	    	    if (j < 10) {
    	    	    	// z is the number of LVs to create on this disk: 2 for j of 4 or 5, and 1
    	    	    	// for j from 6 to 9.
    	    	    	int z = 1;
    	    	    	if (j < 6) {
    	    	    		z = 2;
    	    	    	}
    	    	    	
    	    	    	for (int k = 0; k < z; k++) {
    	    	    		// lv
    	    			    // logical volume
    	    			    int lvCount = logicalVolumeV.size();
    	    			    GraphLogicalVolume logicalVolume = new GraphLogicalVolume(new StringBuffer().append(computerID.getID()).append("-lv-").append(lvCount).toString());
    	    			    GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
    	    			    logicalVolume.setDisplayName(new StringBuffer().append("lv-").append(lvCount).toString());
    	    			    logicalVolume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
    	    			    put(logicalVolume);
    	    			    logicalVolumeV.add(logicalVolume);
    	    			    
    	                    // computer
    	                    GraphComputer2LogicalVolume computer_logicalVolume = null;
    	                    
    	                    computer_logicalVolume = new GraphComputer2LogicalVolume(new StringBuffer().append(computerID.getID()).append("+").append(logicalVolumeID.getID()).toString());
    	                    computer_logicalVolume.setComputerID(computerID);
    	                    computer_logicalVolume.setLogicalVolumeID(logicalVolumeID);
    	                    put(computer_logicalVolume);

    	        		    // link
    	        		    GraphLogicalVolume2Disk logicalVolume2disk = new GraphLogicalVolume2Disk(new StringBuffer().append(logicalVolumeID.getID()).append("+").append(diskID.getID()).toString());
    	        		    logicalVolume2disk.setLogicalVolumeID(logicalVolumeID);
    	        		    logicalVolume2disk.setDiskID(diskID);
    	        		    put(logicalVolume2disk);
    	        		  
    	        		    // lvm
    	        		    GraphLogicalVolumeManager2LogicalVolume lvm2logicalVolume = null;
    	        		    
    	        		    // Only LVs built on LVM disks get an LVM-to-LV link. lv-0 to lv-3 have
    	        		    // none.
    	        		    lvm2logicalVolume = new GraphLogicalVolumeManager2LogicalVolume(new StringBuffer().append(lvmID.getID()).append("+").append(logicalVolumeID.getID()).toString());
    	        		    lvm2logicalVolume.setLogicalVolumeManagerID(lvmID);
    	        		    lvm2logicalVolume.setLogicalVolumeID(logicalVolumeID);
    	        		    put(lvm2logicalVolume);
    	    	    	}
    	    	    }
    		    }
    		    
    		    // filesystems
    		    int filesystemCount = 0;
    		    java.util.Vector filesystemV = new java.util.Vector();
        		// Each of the four filesystems takes the next free LV, which here is lv-0 to lv-3.
        		// After this loop nextAvailableLV is 4.
        		for (int j = 0; j < 4; j++) {
        			// lv
        			GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)((GraphLogicalVolume)logicalVolumeV.get(nextAvailableLV)).getEntityID();
        			nextAvailableLV++;
        			
        			// filesystem
        			GraphFilesystem filesystem = new GraphFilesystem(new StringBuffer().append(computerID.getID()).append("fs").append(filesystemCount).toString());
        			GraphFilesystem.ID filesystemID = (GraphFilesystem.ID)filesystem.getEntityID();
        			filesystem.setDisplayName(new StringBuffer().append("fs").append(filesystemCount).toString());
        			filesystem.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        			put(filesystem);
        			filesystemCount++;
        			
        			filesystemV.add(filesystem);
        			
                    // computer
                    GraphComputer2Filesystem computer_filesystem = null;
                    
                    computer_filesystem = new GraphComputer2Filesystem(new StringBuffer().append(computerID.getID()).append("+").append(filesystemID.getID()).toString());
                    computer_filesystem.setComputerID(computerID);
                    computer_filesystem.setFilesystemID(filesystemID);
                    put(computer_filesystem);
        			
        			// link
        			GraphFilesystem2LogicalVolume filesystem2logicalVolume = new GraphFilesystem2LogicalVolume(new StringBuffer().append(filesystemID.getID()).append("+").append(logicalVolumeID.getID()).toString());
        			filesystem2logicalVolume.setFilesystemID(filesystemID);
        			filesystem2logicalVolume.setLogicalVolumeID(logicalVolumeID);
        			put(filesystem2logicalVolume);
    		    }
    		    
    		    // database and table spaces
    		    int databaseCount = 0;
    		    int tableSpaceCount = 0;
        		// Two database groups, each with two databases, each with two table spaces.
        		// databaseCount and tableSpaceCount run across all groups, so there are database0
        		// to database3 and tableSpace0 to tableSpace7.
        		for (int j = 0; j < 2; j++) {
        			// database group
        			GraphDatabaseGroup databaseGroup = new GraphDatabaseGroup(new StringBuffer().append(computerID.getID()).append("+databaseGroup").append(j).toString());
        			GraphDatabaseGroup.ID databaseGroupID = (GraphDatabaseGroup.ID)databaseGroup.getEntityID();
        			databaseGroup.setDisplayName(new StringBuffer().append("databaseGroup").append(j).toString());
        			databaseGroup.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        			put(databaseGroup);
        			
                    // computer
                    GraphComputer2DatabaseGroup computer_databaseGroup = null;
                    
                    computer_databaseGroup = new GraphComputer2DatabaseGroup(new StringBuffer().append(computerID.getID()).append("+").append(databaseGroupID.getID()).toString());
                    computer_databaseGroup.setComputerID(computerID);
                    computer_databaseGroup.setDatabaseGroupID(databaseGroupID);
                    put(computer_databaseGroup);
        			
        			for (int k = 0; k < 2; k++) {
        				// database
        				GraphDatabase database = new GraphDatabase(new StringBuffer().append(computerID.getID()).append("+database").append(databaseCount).toString());
        				GraphDatabase.ID databaseID = (GraphDatabase.ID)database.getEntityID();
        				database.setDisplayName(new StringBuffer().append("database").append(databaseCount).toString());
        				database.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        				put(database);
        				databaseCount++;
        				
        				// link
                        GraphComputer2Database computer_database = null;
                        
                        computer_database = new GraphComputer2Database(new StringBuffer().append(computerID.getID()).append("+").append(databaseID.getID()).toString());
                        computer_database.setComputerID(computerID);
                        computer_database.setDatabaseID(databaseID);
                        put(computer_database);
        				
                        GraphDatabaseGroup2Database databaseGroup2database = new GraphDatabaseGroup2Database(new StringBuffer().append(databaseGroupID.getID()).append("+").append(databaseID.getID()).toString());
                        databaseGroup2database.setDatabaseGroupID(databaseGroupID);
                        databaseGroup2database.setDatabaseID(databaseID);
                        put(databaseGroup2database);
                        
		        		// The table space key has no separator between the computer ID and
		        		// "tableSpace".
		        		for (int m = 0; m < 2; m++) {
		        			// tablespace
		        			GraphTableSpace tableSpace = new GraphTableSpace(new StringBuffer().append(computerID.getID()).append("tableSpace").append(tableSpaceCount).toString());
		        			GraphTableSpace.ID tableSpaceID = (GraphTableSpace.ID)tableSpace.getEntityID();
		        			tableSpace.setDisplayName(new StringBuffer().append("tableSpace").append(tableSpaceCount).toString());
		        			tableSpace.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		        			put(tableSpace);
		        			tableSpaceCount++;
		        			
		                    // computer
		                    GraphComputer2TableSpace computer_tableSpace = null;
		                    
		                    computer_tableSpace = new GraphComputer2TableSpace(new StringBuffer().append(computerID.getID()).append("+").append(tableSpaceID.getID()).toString());
		                    computer_tableSpace.setComputerID(computerID);
		                    computer_tableSpace.setTableSpaceID(tableSpaceID);
		                    put(computer_tableSpace);
		        			
		        			// link
		        			GraphDatabase2TableSpace database2tableSpace = new GraphDatabase2TableSpace(new StringBuffer().append(databaseID.getID()).append("+").append(tableSpaceID.getID()).toString());
		        			database2tableSpace.setDatabaseID(databaseID);
		        			database2tableSpace.setTableSpaceID(tableSpaceID);
		        			put(database2tableSpace);
		        			
		        			// table spaces of the first database group are allocated from filesystems, those of the second from lvs
		        			if (j == 0) {
		        				// Here j is 0, so the index j * 2 + k is just k. Both table spaces
		        				// of database0 go on fs0 and both of database1 go on fs1. fs2 and
		        				// fs3 get no table space.
		        				GraphFilesystem.ID filesystemID = (GraphFilesystem.ID)((GraphFilesystem)filesystemV.elementAt(j * 2 + k)).getEntityID();
		        				
		        				GraphTableSpace2Filesystem tableSpace2filesystem = new GraphTableSpace2Filesystem(new StringBuffer().append(tableSpaceID.getID()).append("+").append(filesystemID.getID()).toString());
		        				tableSpace2filesystem.setTableSpaceID(tableSpaceID);
		        				tableSpace2filesystem.setFilesystemID(filesystemID);
		        				put(tableSpace2filesystem);
		        			} else {
		        				// Each of the four table spaces of group 1 takes the next free LV,
		        				// lv-4 to lv-7, leaving nextAvailableLV at 8. This index must stay
		        				// below the 12 LVs built above, or get() throws.
		        				GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)((GraphLogicalVolume)logicalVolumeV.get(nextAvailableLV)).getEntityID();
		        				nextAvailableLV++;
		        				
		        				GraphTableSpace2LogicalVolume tableSpace2logicalVolume = new GraphTableSpace2LogicalVolume(new StringBuffer().append(tableSpaceID.getID()).append("+").append(logicalVolumeID.getID()).toString());
		        				tableSpace2logicalVolume.setTableSpaceID(tableSpaceID);
		        				tableSpace2logicalVolume.setLogicalVolumeID(logicalVolumeID);
		        				put(tableSpace2logicalVolume);
		        			}
		        		}
        			}
        		}
    		}
        }
    }

	/**
	 * Adds four standalone physical computers with no fabric, switch or disk links. Display names
	 * come from the loop index, so the loop bound must stay at 4 to match the switch cases.
	 */
	private void generateComputerGroup5()
	{ 
 		for(int i=0;i<4;i++)
		{
			String computerIDStr = "computer"+generateComputerID();
	        GraphComputer computer = new GraphComputer(computerIDStr);
	        GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
	        
	        switch (i)
			{
			 case 0:
			 computer.setDisplayName("monkey");
			 break;
			 case 1:
			 computer.setDisplayName("rabbit");
			 break;
			 case 2:
			 computer.setDisplayName("elepant");
			 break;
			 case 3:
			 computer.setDisplayName("snake");
			 break;
			}
	  
	        computer.setOperationalStatus(new Integer(0));    
	        computer.setOSType("WinXP");  
			computer.setOSVersion("SP2");
			computer.setHostname(computer.getDisplayName());
			// The last octet is the loop index, giving .0 to .3 for the four computers.
			computer.setIPAddress("203.0.113."+i);
			// GUIDs repeat the pattern used for the VMs in generateComputerGroup6, so the same
			// GUID string can appear on more than one computer in the model.
			computer.setGUID("tivoli-isolated-"+i);
			computer.setAgentsInstalled("{data}");
			computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			computer.setUDP2("WSPO");
			computer.setIsHypervisor(Boolean.FALSE);
			computer.setIsVirtual(Boolean.FALSE);
	 	        
	        Vector fabricIDV = new Vector();          
	        this.put(computer);     
		 
		}      
	}	
	
	/**
	 * Builds one hypervisor with noOfVMs virtual machines. For VM i it adds i+1 physical disks,
	 * and each physical disk gets one VM disk and numOfVdisks virtual disks. With 3 VMs and 2
	 * vdisks that gives 1+2+3 = 6 physical disks, 6 VM disks and 12 virtual disks.
	 */
	private void generateComputerGroup6()
	{
		String hypervisorNum = "1";
		String hypervisorName = "h"+hypervisorNum;
		int noOfVMs = 3;
		int numOfVdisks = 2;
		
		String computerIDStr = "computer"+generateComputerID();
        GraphComputer computer = new GraphComputer(computerIDStr);
        GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
        computer.setDisplayName(hypervisorName);
        computer.setOperationalStatus(new Integer(0));    
        computer.setOSType("VMware ESX");  
		computer.setOSVersion("2.5");
		computer.setHostname(computer.getDisplayName());
		computer.setIPAddress("203.0.113.1");
		computer.setGUID("tivoli-isolated-1");
		computer.setAgentsInstalled("{data}");
		computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		computer.setUDP2(hypervisorName);
		computer.setIsHypervisor(Boolean.TRUE);
		computer.setIsVirtual(Boolean.FALSE);
	 	        
        Vector fabricIDV = new Vector();          
        // The hypervisor is put into the model before any edge that refers to its ID is created.
        this.put(computer); 
        // The loop below reuses computer and computerID for each VM, so the hypervisor is kept in
        // separate variables for the edges that point back to it.
        GraphComputer hypervisor = computer;
        GraphComputer.ID hypervisorID = computerID;
        
        // Edge IDs are the two endpoint IDs joined with "+". This is unique as long as each pair
        // of endpoints gets only one edge of a type.
        GraphFabric2Computer fabric_computer = new GraphFabric2Computer(fabric1.getEntityID().getID() + "+"+ computerID.getID() );
		fabric_computer.setFabricID(fabric1ID);
		fabric_computer.setComputerID(computerID);
		fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        this.put(fabric_computer);

        fabricIDV.add(fabric1ID);
        
        GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(sw2ID.getID() + "+"+ computerID.getID() );
		sw_computer.setSwitchID( sw2ID );
		sw_computer.setComputerID(computerID);
		sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		this.put(sw_computer); 
		
        GraphController.ID physicalControllerID = null;          
        Hashtable fcportIDVH = new Hashtable();
       
		// The controller ID is a fixed string, not a generated one. Calling this method twice
		// would create a second controller with the same ID.
		String controllerIDStr = "SCSI";
		GraphController controller = new GraphController(controllerIDStr);
		GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();        
				controller.setDisplayName(controllerIDStr);
		controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                
		this.put(controller);
		physicalControllerID = controllerID;
	
		Vector fcportIDV = new Vector();
	
		// The port lists are registered per controller but stay empty, since no ports are added
		// here.
		fcportIDVH.put(controllerID, fcportIDV);
		
		GraphController.ID virtualControllerID = null;          

		String controllerIDStr1 = "Virtual-SCSI";
		GraphController virtualController = new GraphController(controllerIDStr1);
		GraphController.ID controllerID1 = (GraphController.ID)virtualController.getEntityID();        
		virtualController.setDisplayName(controllerIDStr1);
		virtualController.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                
		this.put(virtualController);
		virtualControllerID = controllerID1;
	
		Vector fcportIDV1 = new Vector();
	
		fcportIDVH.put(controllerID1, fcportIDV1);
		

		for (int i=0;i<noOfVMs; i++)
		{
		    String vmName = hypervisorName+"-vm"+i;
			computerIDStr = "computer"+generateComputerID();
	        computer = new GraphComputer(computerIDStr);
	        computerID = (GraphComputer.ID)computer.getEntityID();
	        computer.setDisplayName(vmName);
	        // The parent label ties the VM to its hypervisor by display name, not by ID.
	        computer.setParentLabel(hypervisor.getDisplayName());
	        computer.setOperationalStatus(new Integer(0));    
	        computer.setOSType("WinXP");  
			computer.setOSVersion("SP2");
			computer.setHostname(computer.getDisplayName());
			computer.setIPAddress("203.0.113.10"+i);
			computer.setGUID("tivoli-isolated-"+i);
			computer.setAgentsInstalled("{data}");
			computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			computer.setUDP2("WSPO");
			computer.setIsHypervisor(Boolean.FALSE);
			computer.setIsVirtual(Boolean.TRUE);
			        
	        this.put(computer); 
	        
	        GraphComputer2VirtualComputer computer2vcomputer = new GraphComputer2VirtualComputer(hypervisorID.getID()+ "+"+ computerID.getID());
			computer2vcomputer.setComputerID(hypervisorID);
			computer2vcomputer.setVirtualComputerID(computerID);
			computer2vcomputer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
	        this.put(computer2vcomputer);
	        
	        // The number of disks grows with the VM index, so VM 0 gets one disk and VM 2 gets
	        // three.
	        int maxDiskCount = i+1;	        
	        for (int j=0; j<maxDiskCount; j++)
			{    
				String diskName = "disk";				
				// Display names include the VM index and the disk index, for example "vm1-disk0".
				// Names can repeat across models, but the entity IDs come from generateDiskID.
				String phyDiskName = "vm"+i+"-disk"; 
				String diskIDStr = diskName+generateDiskID();
	            GraphDisk phyDisk = new GraphDisk(diskIDStr);
	            GraphDisk.ID phyDiskID = (GraphDisk.ID)phyDisk.getEntityID();
	            phyDisk.setDisplayName(phyDiskName+j);
	            phyDisk.setAdapterID(new Integer(3));
	            phyDisk.setBusID(new Integer(0));
	            // The target ID is the disk index, so each disk under adapter 3 has a different
	            // target within one VM. Disks of different VMs reuse the same target numbers.
	            phyDisk.setTargetID(new Integer(j));
	            phyDisk.setLunID(new Integer(0));
	            phyDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
	            
	            this.put(phyDisk);
	            	                    
	            GraphController2Disk controller2disk = new GraphController2Disk(physicalControllerID.getID()+ "+"+ phyDiskID.getID());
				controller2disk.setControllerID(physicalControllerID);
				controller2disk.setDiskID(phyDiskID);
	            this.put(controller2disk);   
	            
	            // Physical disks are attached to the hypervisor, not to the VM.
	            GraphComputer2Disk computer2disk = 
					new GraphComputer2Disk(hypervisorID.getID()+ "+"+ phyDiskID.getID());
				computer2disk.setComputerID(hypervisorID);
				computer2disk.setDiskID(phyDiskID);
				computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				this.put(computer2disk);
				
				String vmDiskName = "vm"+i+"-vmdisk"; 
	            String vmDiskIDStr = "disk"+generateDiskID();
	            GraphVMDisk vmDisk = new GraphVMDisk(vmDiskIDStr);
	            GraphVMDisk.ID vmDiskID = (GraphVMDisk.ID)vmDisk.getEntityID();
	            vmDisk.setDisplayName(vmDiskName+j);
	            // The capacity is 30 GiB, because 30 × 1024³ = 32212254720 bytes.
	            vmDisk.setCapacity(new Long(32212254720L));
	            vmDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
	            vmDisk.setHypervisor(hypervisorName);
	            // The file name omits the index j, so every VM disk of one VM shares the same file
	            // name.
	            vmDisk.setFileName(vmDiskName);
	            this.put(vmDisk);
	            
	            GraphVMDisk2Disk vmDisk2disk = new GraphVMDisk2Disk(vmDiskID.getID() + "+" + phyDiskID.getID());
				vmDisk2disk.setVMDiskID(vmDiskID);
				vmDisk2disk.setDiskID(phyDiskID);
				vmDisk2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				this.put(vmDisk2disk);      
				
				GraphComputer2VMDisk computer2vmdisk = 
					new GraphComputer2VMDisk(computerID.getID()+ "+"+ phyDiskID.getID());
				computer2vmdisk.setComputerID(computerID);
				computer2vmdisk.setVMDiskID(vmDiskID);
				computer2vmdisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				this.put(computer2vmdisk);				
				
				// virtual disks on the virtual controller, mapped to the VM and to the VM disk
				for (int k=0; k<numOfVdisks; k++)
				{
					String vdiskName = "vm"+i+"-vdisk"; 
		            String vdiskIDStr = "vdisk"+generateDiskID();
		            GraphDisk vDisk = new GraphDisk(vdiskIDStr);
		            GraphDisk.ID vDiskID = (GraphDisk.ID)vDisk.getEntityID();
		            vDisk.setDisplayName(vdiskName+k);
		            // Virtual disks use adapter 4, which keeps them apart from the physical disks
		            // on adapter 3. The target IDs restart at 0 for every VM disk.
		            vDisk.setAdapterID(new Integer(4));
		            vDisk.setBusID(new Integer(0));
		            vDisk.setTargetID(new Integer(k));
		            vDisk.setLunID(new Integer(0));
		            vDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		            
		            this.put(vDisk);
		            	                    
		            GraphController2Disk vcontroller2vdisk = new GraphController2Disk(virtualControllerID.getID()+ "+"+ vDiskID.getID());
					vcontroller2vdisk.setControllerID(virtualControllerID);
					vcontroller2vdisk.setDiskID(vDiskID);
		            this.put(vcontroller2vdisk);   
		            
		            GraphComputer2Disk vcomputer2vdisk = 
						new GraphComputer2Disk(computerID.getID()+ "+"+ vDiskID.getID());
					vcomputer2vdisk.setComputerID(computerID);
					vcomputer2vdisk.setDiskID(vDiskID);
					vcomputer2vdisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					this.put(vcomputer2vdisk);         
					
					// This edge sets no health status, unlike the other VM disk to disk edge
					// above.
					GraphVMDisk2Disk vmdisk2vdisk = new GraphVMDisk2Disk(vmDiskID.getID() + "+" + vDiskID.getID());
					vmdisk2vdisk.setVMDiskID(vmDiskID);
					vmdisk2vdisk.setDiskID(vDiskID);
					this.put(vmdisk2vdisk);   					          
				}
			}
		}	
	}

    /**
     * Builds one hypervisor with one HBA and two ports, each cabled to a different switch. It also
     * builds two local SCSI controllers and five virtual servers with their disks. It relies on
     * fabric0, the switch port vectors and the volume vector being filled beforehand.
     */
    private void generateComputerGroup7()
    {
        String computerIDStr = "computer"+generateComputerID();
        GraphComputer computer = new GraphComputer(computerIDStr);
        GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
        computer.setDisplayName("h2");
        computer.setOperationalStatus(new Integer(0));
        computer.setOSType("VMware ESX");
        computer.setOSVersion("2.5");
        computer.setHostname(computer.getDisplayName());
        computer.setIPAddress("203.0.113.1");
        computer.setGUID("tivoli-isolated-3");
        computer.setAgentsInstalled("{data}");
        computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        computer.setUDP2("Some error condition?");
        computer.setIsHypervisor(Boolean.TRUE);
        computer.setIsVirtual(Boolean.FALSE);
        Vector fabricIDV = new Vector();
        put(computer);
        // computer and computerID are reassigned for every virtual server below. hyper and hyperID
        // keep the hypervisor so later links still point to it.
        GraphComputer hyper = computer;
        GraphComputer.ID hyperID = computerID;

        // Hyper-computer to fabric
        GraphFabric2Computer fabric_computer = new GraphFabric2Computer(fabric0.getEntityID().getID()+"+"+hyperID.getID());
        fabric_computer.setFabricID(fabric0ID);
        fabric_computer.setComputerID(hyperID);
        fabric_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(fabric_computer);
        fabricIDV.add(fabric1ID);

        // Hyper-computer to switch
        GraphSwitch2Computer sw_computer = new GraphSwitch2Computer(sw0ID.getID()+"+"+hyperID.getID());
        sw_computer.setSwitchID(sw0ID);
        sw_computer.setComputerID(hyperID);
        sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw_computer);
        sw_computer = new GraphSwitch2Computer(sw1ID.getID()+"+"+hyperID.getID());
        sw_computer.setSwitchID(sw1ID);
        sw_computer.setComputerID(hyperID);
        sw_computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
        put(sw_computer);

        Hashtable fcportIDVH = new Hashtable();

        // HBA1
        GraphController.ID controllerID1 = null;
        {
            String hbawwn = generateWWN();
            GraphHBA hba = new GraphHBA(hbawwn);
            GraphHBA.ID hbaID = (GraphHBA.ID)hba.getEntityID();
            hba.setDisplayName(hbawwn);
            hba.setWWN(hbawwn);
            hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            hba.setVendor("qlogic");
            hba.setModel("qla2300");
            hba.setSerialNumber("serial# 12345");
            hba.setFirmwareVersion("firmware 123");
            hba.setDriverName("driver name abc");
            hba.setDriverVersion("driver 1.3");
            hba.setAPIVersion("api 1.2");
            put(hba);
            GraphComputer2HBA computer_hba = new GraphComputer2HBA(hyperID.getID()+"+"+hbaID.getID());
            computer_hba.setComputerID(hyperID);
            computer_hba.setHBAID(hbaID);
            computer_hba.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(computer_hba);

            // controller 0
            {
                String controllerWWN = generateWWN();
                GraphController controller = new GraphController(controllerWWN);
                GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
                controller.setDisplayName(controllerWWN);
                controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(controller);
                controllerID1 = controllerID;

                Vector fcportIDV = new Vector();
                // Each controller maps to its own port list. Later code reads the list back by
                // controller ID, so the entry must be added before any disk lookup.
                fcportIDVH.put(controllerID,fcportIDV);

                // controller port 0
                {
                    String wwn = generateWWN();
                    GraphFCPort fcport = new GraphFCPort(wwn);
                    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                    fcport.setDisplayName(wwn);
                    fcport.setName(wwn);
                    fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(fcport);
                    fcportIDV.add(fcportID);

                    // next free switch0 port->controller.0.port0
                    GraphSwitch.ID swID = sw0ID;
                    // Takes the next unused port of switch 0 and advances the cursor, so each call
                    // of this method uses one more switch 0 port. sw0FCPortV must already hold at
                    // least sw0FCPortCount+1 ports, or get throws ArrayIndexOutOfBoundsException.
                    GraphFCPort.ID swPortID = (GraphFCPort.ID) ((GraphFCPort)sw0FCPortV.get(sw0FCPortCount)).getEntityID();
                    sw0FCPortCount++;
                    GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID()+"+"+fcportID.getID());
                    GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
                    fcport2fcport.setFCPort1ID(swPortID);
                    fcport2fcport.setFCPort2ID(fcportID);
                    fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(fcport2fcport);

                    // create hop between initiator to fabric switch
                    GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
                    hop.setDisplayName("hop("+fcportID.getID()+"->"+swPortID.getID()+")");
                    hop.setHealthStatus(fcport2fcport.getHealthStatus());
                    // At this point computerID still refers to the hypervisor, because the
                    // virtual-server loop has not reassigned it yet. Moving this block after that
                    // loop would make a VM the hop's parent.
                    hop.setFromParentID(computerID);
                    hop.setFromEntityID(fcportID);
                    hop.setLinkID(fcport2fcportID);
                    hop.setToParentID(swPortID);
                    hop.setToEntityID(swID);
                    // The hop is keyed by the initiator port ID. A second hop stored for the same
                    // port would replace the first.
                    initiatorHopH.put(fcportID,hop);
                }

                // controller port 1
                {
                    String wwn = generateWWN();
                    GraphFCPort fcport = new GraphFCPort(wwn);
                    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                    fcport.setDisplayName(wwn);
                    fcport.setName(wwn);
                    fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(fcport);
                    fcportIDV.add(fcportID);

                    // next free switch1 port->controller.0.port1
                    GraphSwitch.ID swID = sw1ID;
                    // Same cursor rule for switch 1: sw1FCPortV must hold more entries than
                    // sw1FCPortCount, and each call of this method uses one port from it.
                    GraphFCPort.ID swPortID = (GraphFCPort.ID) ((GraphFCPort)sw1FCPortV.get(sw1FCPortCount)).getEntityID();
                    sw1FCPortCount++;
                    GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(swPortID.getID()+"+"+fcportID.getID());
                    GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)fcport2fcport.getEntityID();
                    fcport2fcport.setFCPort1ID(swPortID);
                    fcport2fcport.setFCPort2ID(fcportID);
                    fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(fcport2fcport);

                    // create hop between initiator to fabric switch
                    GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
                    hop.setDisplayName("hop("+fcportID.getID()+"->"+swPortID.getID()+")");
                    hop.setHealthStatus(fcport2fcport.getHealthStatus());
                    hop.setFromParentID(computerID);
                    hop.setFromEntityID(fcportID);
                    hop.setLinkID(fcport2fcportID);
                    hop.setToParentID(swPortID);
                    hop.setToEntityID(swID);
                    initiatorHopH.put(fcportID,hop);
                }

                // controller port->controller, computer and hba
                for (int k = 0; k < fcportIDV.size(); k++)
                {
                    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);

                    // controller->controller.port
                    GraphController2FCPort controller2fcport = new GraphController2FCPort(controllerID.getID()+"+"+fcportID.getID());
                    controller2fcport.setControllerID(controllerID);
                    controller2fcport.setFCPortID(fcportID);
                    put(controller2fcport);

                    // computer->controller.port
                    GraphComputer2FCPort computer_fcport = new GraphComputer2FCPort(computerID.getID()+"+"+fcportID.getID());
                    computer_fcport.setComputerID(computerID);
                    computer_fcport.setFCPortID(fcportID);
                    computer_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(computer_fcport);

                    // hba->hba.port
                    GraphHBA2FCPort hba_fcport = new GraphHBA2FCPort(hbaID.getID()+"+"+fcportID.getID());
                    hba_fcport.setHBAID(hbaID);
                    hba_fcport.setFCPortID(fcportID);
                    hba_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(hba_fcport);
                }
            }
        }
        // END HBA1

        // SCSI controller 2
        GraphController.ID controllerID2 = null;
        {
            String controllerIDStr0 = "SCSI";
            GraphController controller = new GraphController(controllerIDStr0);
            GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
            controller.setDisplayName(controllerIDStr0);
            controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(controller);
            controllerID2 = controllerID;

            Vector fcportIDV0 = new Vector();
            // This controller gets an empty port list. A lookup by its ID then returns an empty
            // Vector, not null, and loops over it do nothing.
            fcportIDVH.put(controllerID,fcportIDV0);
        }

        // Virtual SCSI controller
        GraphController.ID virtualControllerID = null;
        {
            String controllerIDStr0 = "Virtual-SCSI";
            GraphController controller = new GraphController(controllerIDStr0);
            GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
            controller.setDisplayName(controllerIDStr0);
            controller.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(controller);
            virtualControllerID = controllerID;

            Vector fcportIDV0 = new Vector();
            // Same as above: an empty list, so a port lookup for the virtual controller never
            // returns null.
            fcportIDVH.put(controllerID,fcportIDV0);
        }

        // virtual servers
        for (int i = 0; i < 5; i++)
        {
            computerIDStr = "computer"+generateComputerID();
            computer = new GraphComputer(computerIDStr);
            computerID = (GraphComputer.ID)computer.getEntityID();
            computer.setDisplayName("h2-vm"+i);
            // The parent label ties each VM to the hypervisor by display name, not by ID.
            computer.setParentLabel(hyper.getDisplayName());
            computer.setOperationalStatus(new Integer(0));
            computer.setOSType("WinXP");
            computer.setOSVersion("SP2");
            computer.setHostname(computer.getDisplayName());
            computer.setIPAddress("203.0.113.2"+i);
            computer.setGUID("tivoli-isolated-"+i);
            computer.setAgentsInstalled("{data}");
            computer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            computer.setUDP2("WSPO");
            computer.setIsHypervisor(Boolean.FALSE);
            computer.setIsVirtual(Boolean.TRUE);
            put(computer);
            GraphComputer2VirtualComputer computer2vcomputer = new GraphComputer2VirtualComputer(hyperID.getID()+"+"+computerID.getID());
            computer2vcomputer.setComputerID(hyperID);
            computer2vcomputer.setVirtualComputerID(computerID);
            computer2vcomputer.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(computer2vcomputer);
        
            for (int j = 0; j < 3; j++)
            {
                String phyDiskName = "vm"+i+"-disk";
                // Each physical disk takes the next unused volume, so one call uses 5 VMs x 3
                // disks = 15 volumes. subsystem0Volume1V needs at least subsystem0Volume1Count+15
                // entries, or get throws.
                GraphVolume.ID volumeID = (GraphVolume.ID) ((GraphVolume)subsystem0Volume1V.get(subsystem0Volume1Count)).getEntityID();
                subsystem0Volume1Count++;
                String diskIDStr = "disk"+generateDiskID();
                GraphDisk phyDisk = new GraphDisk(diskIDStr);
                GraphDisk.ID phyDiskID = (GraphDisk.ID)phyDisk.getEntityID();
                // Display names repeat across calls, for example "vm0-disk0". Entity IDs come from
                // generateDiskID, so they stay unique.
                phyDisk.setDisplayName(phyDiskName+j);
                phyDisk.setAdapterID(new Integer(3));
                phyDisk.setBusID(new Integer(0));
                // The target ID follows j while adapter, bus and LUN stay fixed. This keeps the
                // three disks of one VM at distinct addresses on adapter 3.
                phyDisk.setTargetID(new Integer(j));
                phyDisk.setLunID(new Integer(0));
                phyDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(phyDisk);
                // diskCount counts only the 15 physical disks made in this loop. Virtual disks and
                // the local disks below are not counted.
                diskCount++;

                GraphController.ID controllerID = controllerID1;

                GraphController2Disk controller2disk = new GraphController2Disk(controllerID.getID()+"+"+phyDiskID.getID());
                controller2disk.setControllerID(controllerID);
                controller2disk.setDiskID(phyDiskID);
                put(controller2disk);

                // Physical VM disks always attach to controllerID1. That is the HBA-backed
                // controller whose list was filled with the two switch-facing ports, so every disk
                // gets one link to each port.
                Vector fcportIDV = (Vector)fcportIDVH.get(controllerID);

                for (int k = 0; k < fcportIDV.size(); k++)
                {
                    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDV.elementAt(k);
                    GraphDisk2FCPort disk2fcport = new GraphDisk2FCPort(phyDiskID.getID()+"+"+fcportID.getID());
                    disk2fcport.setDiskID(phyDiskID);
                    disk2fcport.setFCPortID(fcportID);
                    disk2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(disk2fcport);
                }

                GraphVolume2Disk volume2disk = new GraphVolume2Disk(volumeID.getID()+"+"+phyDiskID.getID());
                volume2disk.setVolumeID(volumeID);
                volume2disk.setDiskID(phyDiskID);
                volume2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(volume2disk);
                GraphComputer2Disk computer2disk = new GraphComputer2Disk(hyperID.getID()+"+"+phyDiskID.getID());
                computer2disk.setComputerID(hyperID);
                computer2disk.setDiskID(phyDiskID);
                computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(computer2disk);
                GraphComputer2Volume computer2volume = new GraphComputer2Volume(hyperID.getID()+"+"+volumeID.getID());
                computer2volume.setComputerID(hyperID);
                computer2volume.setVolumeID(volumeID);
                computer2volume.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(computer2volume);
                // Called once per physical disk, after the disk, its volume and their links have
                // been put into the model.
                generateDataPath(phyDiskID,volumeID);

                String diskName = "vm"+i+"-vmdisk";
                String vmDiskIDStr = "disk"+generateDiskID();
                GraphVMDisk vmDisk = new GraphVMDisk(vmDiskIDStr);
                GraphVMDisk.ID vmDiskID = (GraphVMDisk.ID)vmDisk.getEntityID();
                vmDisk.setDisplayName(diskName+j);
                // 32212254720 bytes = 30 x 1073741824, i.e. 30 GiB per VM disk.
                vmDisk.setCapacity(new Long(32212254720L));
                vmDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                vmDisk.setHypervisor(hyper.getDisplayName());
                vmDisk.setFileName(diskName);
                put(vmDisk);
                GraphVMDisk2Disk vmDisk2disk = new GraphVMDisk2Disk(vmDiskID.getID()+"+"+phyDiskID.getID());
                vmDisk2disk.setVMDiskID(vmDiskID);
                vmDisk2disk.setDiskID(phyDiskID);
                vmDisk2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(vmDisk2disk);
                GraphComputer2VMDisk computer2vmdisk = new GraphComputer2VMDisk(computerID.getID()+"+"+phyDiskID.getID());
                computer2vmdisk.setComputerID(computerID);
                computer2vmdisk.setVMDiskID(vmDiskID);
                computer2vmdisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                put(computer2vmdisk);

                // Each VM disk is split into 2 virtual disks on adapter 4. Target IDs 0 and 1 come
                // from k.
                for (int k = 0; k < 2; k++)
                {
                    String vDiskName = "vm"+i+"-vdisk";
                    String vdiskIDStr = "disk"+generateDiskID();
                    GraphDisk vDisk = new GraphDisk(vdiskIDStr);
                    GraphDisk.ID vDiskID = (GraphDisk.ID) vDisk.getEntityID();
                    vDisk.setDisplayName(vDiskName+k);
                    vDisk.setAdapterID(new Integer(4));
                    vDisk.setBusID(new Integer(0));
                    vDisk.setTargetID(new Integer(k));
                    vDisk.setLunID(new Integer(0));
                    vDisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(vDisk);

                    // Virtual disks attach to the virtual SCSI controller, whose port list is
                    // empty, so no disk-to-port links are made for them.
                    GraphController.ID vcontrollerID = virtualControllerID;

                    GraphController2Disk vcontroller2vdisk = new GraphController2Disk(vcontrollerID.getID()+"+"+vDiskID.getID());
                    vcontroller2vdisk.setControllerID(vcontrollerID);
                    vcontroller2vdisk.setDiskID(vDiskID);
                    put(vcontroller2vdisk);

                    // Virtual disks belong to the VM (computerID), while physical disks above
                    // belong to the hypervisor (hyperID).
                    GraphComputer2Disk vcomputer2vdisk = new GraphComputer2Disk(computerID.getID()+"+"+vDiskID.getID());
                    vcomputer2vdisk.setComputerID(computerID);
                    vcomputer2vdisk.setDiskID(vDiskID);
                    vcomputer2vdisk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                    put(vcomputer2vdisk);

                    GraphVMDisk2Disk vmdisk2vdisk = new GraphVMDisk2Disk(vmDiskID.getID()+"+"+vDiskID.getID());
                    vmdisk2vdisk.setVMDiskID(vmDiskID);
                    vmdisk2vdisk.setDiskID(vDiskID);
                    put(vmdisk2vdisk);
                }
            }
        }

        // disks
        for (int j = 0; j < 2; j++)
        {
            String diskIDStr = "h3-disk"+generateDiskID();
            GraphDisk disk = new GraphDisk(diskIDStr);
            GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
            disk.setDisplayName("h3-disk"+j);
            disk.setAdapterID(new Integer(4));
            disk.setBusID(new Integer(0));
            disk.setTargetID(new Integer(j));
            disk.setLunID(new Integer(0));
            disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            disk.setVendor("Hitachi");
            disk.setModel("Ultra320");
            // 603979776 bytes = 576 x 1048576, i.e. 576 MiB.
            disk.setCapacity(new Long(603979776L));
            put(disk);

            // These disks go to controllerID2, which has no ports, so no disk-to-port links are
            // needed.
            GraphController.ID controllerID = controllerID2;

            GraphController2Disk controller2disk = new GraphController2Disk(controllerID.getID()+"+"+diskID.getID());
            controller2disk.setControllerID(controllerID);
            controller2disk.setDiskID(diskID);
            put(controller2disk);
            GraphComputer2Disk computer2disk = new GraphComputer2Disk(hyperID.getID()+"+"+diskID.getID());
            computer2disk.setComputerID(hyperID);
            computer2disk.setDiskID(diskID);
            computer2disk.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
            put(computer2disk);
        }
    }           

   /**
   * generate the tape library test entities
   */
   private void generateTapeLibrary0(){
       // tape library
       String tapeLibraryIDStr = "tapeLibrary" + generateTapeLibraryID();
       // The library is keyed by the generated ID string. Relationship keys below are built from
       // its getID() joined with "+".
       tapeLibrary0 = new GraphTapeLibrary(tapeLibraryIDStr);
       tapeLibrary0ID = (GraphTapeLibrary.ID) tapeLibrary0.getEntityID();
       tapeLibrary0.setDisplayName("patriots");

       tapeLibrary0.setVendor("IBM");
       tapeLibrary0.setModel("3510");
       tapeLibrary0.setSerialNumber("323222b");
       tapeLibrary0.setFirmwareVersion("1.2.3");
       // These counts are display attributes only. The drives actually created are fixed by the
       // loop bound below (4), not read from this value.
       tapeLibrary0.setNumOfDrives(new Integer(4));
       tapeLibrary0.setNumOfCartridges(new Integer(128));
       tapeLibrary0.setMaxNumOfCartridges(new Integer(512));
       tapeLibrary0.setElementManager("http://203.0.113.10");
       tapeLibrary0.setUDP1("TSM-Almaden");
       tapeLibrary0.setUDP2("Jordan");
       tapeLibrary0.setUDP3("Conneciton change");

       // health status
       tapeLibrary0.setHealthStatus(GraphModelConstant.STATUS_NORMAL);         
       put(tapeLibrary0);
       
       // fabric 
       Vector fabricIDV = new Vector();

       // This method reads fabric0, fabric0ID, sw0ID and sw1ID, so those fields and the switch
       // port vectors must be filled before it is called; otherwise it throws
       // NullPointerException.
       GraphFabric2TapeLibrary fabric0_tapeLibrary = new GraphFabric2TapeLibrary(
           fabric0.getEntityID().getID()+ "+" + tapeLibrary0ID.getID());  
       fabric0_tapeLibrary.setFabricID(fabric0ID);
       fabric0_tapeLibrary.setTapeLibraryID(tapeLibrary0ID);               
       fabric0_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

       put(fabric0_tapeLibrary);   
       // fabricIDV is local and is not passed anywhere, so adding to it has no effect on the
       // model.
       fabricIDV.add(fabric0ID);  

       // switch
       for( int j=0; j<4; j++ ){
           // The trailing "+j" keeps the 4 links to the same switch and library from sharing one
           // ID. For example, with IDs "s" and "t" the keys are "s+t+0" through "s+t+3".
           GraphSwitch2TapeLibrary sw0_tapeLibrary = new GraphSwitch2TapeLibrary(
               sw0ID.getID()+ "+" + tapeLibrary0ID.getID() + "+" + j);
           sw0_tapeLibrary.setSwitchID(sw0ID);
           sw0_tapeLibrary.setTapeLibraryID(tapeLibrary0ID);               
           
           // health status
           sw0_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           
           put(sw0_tapeLibrary);   
       } 
       
       for( int j=0; j<4; j++ ){
           GraphSwitch2TapeLibrary sw1_tapeLibrary = new GraphSwitch2TapeLibrary(
               sw1ID.getID()+ "+" + tapeLibrary0ID.getID() + "+" + j);
           sw1_tapeLibrary.setSwitchID(sw1ID);
           sw1_tapeLibrary.setTapeLibraryID(tapeLibrary0ID);               
           
           // health status
           sw1_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           
           put(sw1_tapeLibrary);   
       }  

       // tape drive
       Vector tapeDriveV = new Vector();
       int tapeDriveCount = 0;
       for( int j=0; j<4; j++ ){  
           // Drive IDs come from a shared generator, so drives in both libraries get distinct keys
           // even though their display names repeat "Drive 0" and so on.
           String tapeDriveIDStr = "tapeDrive" + generateTapeDriveID();
           GraphTapeDrive tapeDrive = new GraphTapeDrive(tapeDriveIDStr);
           GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) tapeDrive.getEntityID();
           tapeDrive.setDisplayName("Drive " + j);
           tapeDrive.setNeedCleaning(Boolean.FALSE);
           
           // health status
           if(j < 2){
               tapeDrive.setHealthStatus(GraphModelConstant.STATUS_WARNING);
           }else{
               tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           }
           
           put(tapeDrive);           
           
           // Drives are kept in creation order so the changer loops below can pick them out by
           // index.
           tapeDriveV.add(tapeDrive);  
           
           GraphTapeLibrary2TapeDrive tapeLibrary_tapeDrive = new GraphTapeLibrary2TapeDrive(
               tapeLibrary0ID.getID() + "+" + tapeDriveID.getID());
           tapeLibrary_tapeDrive.setTapeLibraryID(tapeLibrary0ID);
           tapeLibrary_tapeDrive.setTapeDriveID(tapeDriveID);                
           tapeLibrary_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

           put(tapeLibrary_tapeDrive);   

           // Each drive gets two ports. Both are also attached to the library itself, so the
           // library ends up with 8 port relationships.
           for( int k=0; k<2; k++ ){ 
               String wwn = generateWWN();
               // The generated WWN is used as the entity key, the display name and the name, so
               // each call must return a distinct value to avoid overwriting an earlier port.
               GraphFCPort fcport = new GraphFCPort(wwn);
               GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
               fcport.setDisplayName(wwn);
               fcport.setName(wwn);
               fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(fcport);

               // Create tape library + fc port relationship
               GraphTapeLibrary2FCPort tapeLibrary_fcport = new GraphTapeLibrary2FCPort(
                   tapeLibrary0ID.getID() + "+" + fcportID.getID());
               tapeLibrary_fcport.setTapeLibraryID(tapeLibrary0ID);
               tapeLibrary_fcport.setFCPortID(fcportID);                
               tapeLibrary_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(tapeLibrary_fcport);  
               
               // Create tape drive + fc port relationship
               GraphTapeDrive2FCPort tapeDrive_fcport = new GraphTapeDrive2FCPort(
                   tapeDriveID.getID() + "+" + fcportID.getID());
               tapeDrive_fcport.setTapeDriveID(tapeDriveID);
               tapeDrive_fcport.setFCPortID(fcportID);                
               tapeDrive_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               
               put(tapeDrive_fcport);                

               if(k == 0){
                   // create fc port (switch) + fc port (tape library) relationship
                   GraphFCPort.ID sw0PortID = (GraphFCPort.ID) ((GraphFCPort) sw0FCPortV.get(sw0FCPortCount)).
                       getEntityID();
                       sw0FCPortCount++; 
                   GraphFCPort2FCPort fcport_fcport = new GraphFCPort2FCPort(
                       sw0PortID.getID() + "+" + fcportID.getID());
                   fcport_fcport.setFCPort1ID(sw0PortID);
                   fcport_fcport.setFCPort2ID(fcportID);                
                   fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(fcport_fcport);                    
               }else{
                   // create fc port (switch) + fc port (tape library) relationship
                   GraphFCPort.ID sw1PortID = (GraphFCPort.ID) ((GraphFCPort) sw1FCPortV.get(sw1FCPortCount)).
                       getEntityID();  
                   sw1FCPortCount++;              
                   GraphFCPort2FCPort fcport_fcport = new GraphFCPort2FCPort(
                       sw1PortID.getID() + "+" + fcportID.getID());
                   fcport_fcport.setFCPort1ID(sw1PortID);
                   fcport_fcport.setFCPort2ID(fcportID);                
                   fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(fcport_fcport);                    
               }          
           }           
       }     
       
       // media changer
       for( int j=0; j<2; j++ ){  
          String mediaChangerIDStr = "mediaChanger" + generateMediaChangerID();
          GraphMediaChanger mediaChanger = new GraphMediaChanger(mediaChangerIDStr);
          GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID) mediaChanger.getEntityID();
          mediaChanger.setDisplayName("MediaChanger " + j);

          mediaChanger.setHealthStatus(GraphModelConstant.STATUS_NORMAL); 
          
          put(mediaChanger);

          // Create tape library + media changer relationship
          GraphTapeLibrary2MediaChanger tapeLibrary_mediaChanger = new GraphTapeLibrary2MediaChanger(
              tapeLibrary0ID.getID() + "+" + mediaChangerID.getID());
          tapeLibrary_mediaChanger.setTapeLibraryID(tapeLibrary0ID);
          tapeLibrary_mediaChanger.setMediaChangerID(mediaChangerID);                
          tapeLibrary_mediaChanger.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

          put(tapeLibrary_mediaChanger);                 
          
          if( j == 0 ){
               for( int k=0; k<2; k++ ){
                   // create tape drive + media changer relationship
                   GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) ((GraphTapeDrive) tapeDriveV.get(tapeDriveCount)).
                       getEntityID();
                   tapeDriveCount++;
                   GraphMediaChanger2TapeDrive mediaChanger_tapeDrive = new GraphMediaChanger2TapeDrive(
                       mediaChangerID.getID() + "+" + tapeDriveID.getID());
                   mediaChanger_tapeDrive.setMediaChangerID(mediaChangerID);
                   mediaChanger_tapeDrive.setTapeDriveID(tapeDriveID);                
                   mediaChanger_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(mediaChanger_tapeDrive);                 
                      
               }            
           }else{
               for( int k=0; k<2; k++ ){           
                   // create tape drive + media changer relationship
                   GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) ((GraphTapeDrive) tapeDriveV.get(tapeDriveCount)).
                       getEntityID();
                   tapeDriveCount++;
                   GraphMediaChanger2TapeDrive mediaChanger_tapeDrive = new GraphMediaChanger2TapeDrive(
                       mediaChangerID.getID() + "+" + tapeDriveID.getID());
                   mediaChanger_tapeDrive.setMediaChangerID(mediaChangerID);
                   mediaChanger_tapeDrive.setTapeDriveID(tapeDriveID);                
                   mediaChanger_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(mediaChanger_tapeDrive);                 
                      
               }                   
           }
       }
   }
   
   /**
   * generate the tape library test entities
   */
   private void generateTapeLibrary1(){
       // tape library
       String tapeLibraryIDStr = "tapeLibrary" + generateTapeLibraryID();
       tapeLibrary1 = new GraphTapeLibrary(tapeLibraryIDStr);
       tapeLibrary1ID = (GraphTapeLibrary.ID) tapeLibrary1.getEntityID();
       tapeLibrary1.setDisplayName("Astro");

       tapeLibrary1.setVendor("IBM");
       tapeLibrary1.setModel("3512");
       tapeLibrary1.setSerialNumber("888765");
       tapeLibrary1.setFirmwareVersion("1.2.3");
       // This matches the 16 drives created by the loop below, but the two values are not tied
       // together in the code.
       tapeLibrary1.setNumOfDrives(new Integer(16));
       tapeLibrary1.setNumOfCartridges(new Integer(512));
       tapeLibrary1.setMaxNumOfCartridges(new Integer(2048));
       tapeLibrary1.setElementManager("http://203.0.113.11");
       tapeLibrary1.setUDP1("TSM-Watson");
       tapeLibrary1.setUDP2("Jordan");
       
       // health status
       tapeLibrary1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);         
       put(tapeLibrary1);
       
       // fabric 
       Vector fabricIDV = new Vector();

       // This method reads fabric1, fabric1ID and sw2ID, which must be set before it is called.
       GraphFabric2TapeLibrary fabric1_tapeLibrary = new GraphFabric2TapeLibrary(
           fabric1.getEntityID().getID()+ "+" + tapeLibrary1ID.getID());  
       fabric1_tapeLibrary.setFabricID(fabric1ID);
       fabric1_tapeLibrary.setTapeLibraryID(tapeLibrary1ID);               
       fabric1_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

       put(fabric1_tapeLibrary);   
       // This adds fabric0ID although the link above uses fabric1. The vector is local and never
       // read afterwards.
       fabricIDV.add(fabric0ID);  

       // switch2
       for( int j=0; j<16; j++ ){
           // The index suffix makes each of the 16 links unique. It also matches the one port per
           // drive that is cabled to this switch.
           GraphSwitch2TapeLibrary sw2_tapeLibrary = new GraphSwitch2TapeLibrary(
               sw2ID.getID()+ "+" + tapeLibrary1ID.getID() + "+" + j);
           sw2_tapeLibrary.setSwitchID(sw2ID);
           sw2_tapeLibrary.setTapeLibraryID(tapeLibrary1ID);               
           
           // health status
           sw2_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           
           put(sw2_tapeLibrary);   
       }         

       // tape drive
       Vector tapeDriveV = new Vector();
       int tapeDriveCount = 0;
       for( int j=0; j<16; j++ ){  
           String tapeDriveIDStr = "tapeDrive" + generateTapeDriveID();
           GraphTapeDrive tapeDrive = new GraphTapeDrive(tapeDriveIDStr);
           GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) tapeDrive.getEntityID();
           tapeDrive.setDisplayName("Drive " + j);
           tapeDrive.setNeedCleaning(Boolean.FALSE);
           
           // health status
           if(j < 2){
               tapeDrive.setHealthStatus(GraphModelConstant.STATUS_WARNING);
           }else{
               tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           }
           
           put(tapeDrive);           
           
           tapeDriveV.add(tapeDrive);  
           
           GraphTapeLibrary2TapeDrive tape_tapeDrive = new GraphTapeLibrary2TapeDrive(
               tapeLibrary1ID.getID() + "+" + tapeDriveID.getID());
           tape_tapeDrive.setTapeLibraryID(tapeLibrary1ID);
           tape_tapeDrive.setTapeDriveID(tapeDriveID);                
           tape_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

           put(tape_tapeDrive);   

           // Each drive here has a single port, so the library gets 16 port relationships, and all
           // of them go to the third switch.
           for( int k=0; k<1; k++ ){ 
               String wwn = generateWWN();
               GraphFCPort fcport = new GraphFCPort(wwn);
               GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
               fcport.setDisplayName(wwn);
               fcport.setName(wwn);
               fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(fcport);

               // Create tape library + fc port relationship
               GraphTapeLibrary2FCPort tape_fcport = new GraphTapeLibrary2FCPort(
                   tapeLibrary1ID.getID() + "+" + fcportID.getID());
               tape_fcport.setTapeLibraryID(tapeLibrary1ID);
               tape_fcport.setFCPortID(fcportID);                
               tape_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(tape_fcport);  
               
               // Create tape drive + fc port relationship
               GraphTapeDrive2FCPort tapeDrive_fcport = new GraphTapeDrive2FCPort(
                   tapeDriveID.getID() + "+" + fcportID.getID());
               tapeDrive_fcport.setTapeDriveID(tapeDriveID);
               tapeDrive_fcport.setFCPortID(fcportID);                
               tapeDrive_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(tapeDrive_fcport);                

               // create fc port (switch) + fc port (tape library) relationship
               GraphFCPort.ID sw2PortID = (GraphFCPort.ID) ((GraphFCPort) sw2FCPortV.get(sw2FCPortCount)).
                   getEntityID();  
               sw2FCPortCount++;              
               GraphFCPort2FCPort fcport_fcport = new GraphFCPort2FCPort(
                   sw2PortID.getID() + "+" + fcportID.getID());
               fcport_fcport.setFCPort1ID(sw2PortID);
               fcport_fcport.setFCPort2ID(fcportID);                
               fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(fcport_fcport);                    
          }           
       }
       
       // media changer
       for( int j=0; j<2; j++ ){  
           String mediaChangerIDStr = "mediaChanger" + generateMediaChangerID();
           GraphMediaChanger mediaChanger = new GraphMediaChanger(mediaChangerIDStr);
           GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID) mediaChanger.getEntityID();
           mediaChanger.setDisplayName("MediaChanger " + j);
           
           // health status
           if( j == 0){
               mediaChanger.setHealthStatus(GraphModelConstant.STATUS_NORMAL);           
           }else{
               mediaChanger.setHealthStatus(GraphModelConstant.STATUS_WARNING);
           }
           
           put(mediaChanger);

           // Create tape library + media changer relationship
           GraphTapeLibrary2MediaChanger tape_mediaChanger = new GraphTapeLibrary2MediaChanger(
               tapeLibrary1ID.getID() + "+" + mediaChangerID.getID());
           tape_mediaChanger.setTapeLibraryID(tapeLibrary1ID);
           tape_mediaChanger.setMediaChangerID(mediaChangerID);                
           tape_mediaChanger.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

           put(tape_mediaChanger);                 
           
           if( j == 0 ){
               for( int k=0; k<2; k++ ){
                   // create tape drive + media changer relationship
                   GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) ((GraphTapeDrive) tapeDriveV.get(tapeDriveCount)).
                       getEntityID();
                   tapeDriveCount++;
                   GraphMediaChanger2TapeDrive mediaChanger_tapeDrive = new GraphMediaChanger2TapeDrive(
                       mediaChangerID.getID() + "+" + tapeDriveID.getID());
                   mediaChanger_tapeDrive.setMediaChangerID(mediaChangerID);
                   mediaChanger_tapeDrive.setTapeDriveID(tapeDriveID);                
                   mediaChanger_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(mediaChanger_tapeDrive);                 
                      
               }            
           }else{
               for( int k=0; k<2; k++ ){           
                   // create tape drive + media changer relationship
                   GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) ((GraphTapeDrive) tapeDriveV.get(tapeDriveCount)).
                       getEntityID();
                   tapeDriveCount++;
                   GraphMediaChanger2TapeDrive mediaChanger_tapeDrive = new GraphMediaChanger2TapeDrive(
                       mediaChangerID.getID() + "+" + tapeDriveID.getID());
                   mediaChanger_tapeDrive.setMediaChangerID(mediaChangerID);
                   mediaChanger_tapeDrive.setTapeDriveID(tapeDriveID);                
                   mediaChanger_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(mediaChanger_tapeDrive);                 
                      
               }                   
           }
       }       
   }

	/**
	 * Adds a tape library and links it to fabric1 and to sw2 through two of its own FC ports.
	 * fabric1, fabric1ID, sw2ID and the sw2 port list must already be set.
	 */
	private void generateTapeLibrary2() {
		//create tapelibraries
		String tapeIDStr = "tapeLibrary" + generateTapeLibraryID();
		tapeLibrary2 = new GraphTapeLibrary(tapeIDStr);
		tapeLibrary2ID = (GraphTapeLibrary.ID) tapeLibrary2.getEntityID();
		tapeLibrary2.setDisplayName("WhiteSox");
		tapeLibrary2.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
		put(tapeLibrary2);

		//Fabric to TapeLibrary
		{
			Vector fabricIDV = new Vector();
			GraphFabric2TapeLibrary fabric1_tapeLibrary =
					new GraphFabric2TapeLibrary(fabric1.getEntityID().getID()
							+ "+" + tapeLibrary2ID.getID());
			fabric1_tapeLibrary.setFabricID(fabric1ID);
			fabric1_tapeLibrary.setTapeLibraryID(tapeLibrary2ID);
			fabric1_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			put(fabric1_tapeLibrary);
			fabricIDV.add(fabric1ID);
		}

		//Switch to TapeLibrary
		{
			// The loop index is appended so the two switch links get distinct IDs; without it both
			// would share sw2ID+tapeLibraryID.
			for (int j = 0; j < 2; j++) {
				GraphSwitch2TapeLibrary sw2_tapeLibrary =
					new GraphSwitch2TapeLibrary(sw2ID.getID() + "+"
							+ tapeLibrary2ID.getID() + "+" + j);
				sw2_tapeLibrary.setSwitchID(sw2ID);
				sw2_tapeLibrary.setTapeLibraryID(tapeLibrary2ID);
				sw2_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(sw2_tapeLibrary);
			}
		}

		//generate WWN and bind it to tapelibraries
		{
			GraphFCPort.ID fcportID;
			// Each tape library port is paired with the next free sw2 port, using up two entries
			// of sw2FCPortV.
			for (int j = 0; j < 2; j++) {
				String wwn = generateWWN();
				GraphFCPort fcport = new GraphFCPort(wwn);
				fcportID = (GraphFCPort.ID) fcport.getEntityID();
				fcport.setDisplayName(wwn);
				fcport.setName(wwn);
				fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(fcport);

				GraphTapeLibrary2FCPort tapeLibrary_fcport =
						new GraphTapeLibrary2FCPort(tapeLibrary2ID.getID()
								+ "+" + fcportID.getID());
				tapeLibrary_fcport.setTapeLibraryID(tapeLibrary2ID);
				tapeLibrary_fcport.setFCPortID(fcportID);
				tapeLibrary_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(tapeLibrary_fcport);

				//Link to sw2
				GraphFCPort.ID swPortID =
						(GraphFCPort.ID) ((GraphFCPort) sw2FCPortV
								.get(sw2FCPortCount))
								.getEntityID();
				// Advance only after the port is read, so the next caller gets the following port.
				sw2FCPortCount++;

				GraphFCPort2FCPort fcport_fcport =
						new GraphFCPort2FCPort(swPortID.getID() + "+"
								+ fcportID.getID());
				fcport_fcport.setFCPort1ID(swPortID);
				fcport_fcport.setFCPort2ID(fcportID);
				fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(fcport_fcport);
			}
		}
	}

	/**
	 * Adds two hosts on fabric0 and sw0, each with one FC port cabled to the next free sw0 port.
	 * It also records a data path hop per host port in initiatorHopH.
	 */
	private void generateOtherGroup0() {
		//creat mount host
		for (int i = 0; i < 2; i++) {
			// One generated WWN serves as the host display name and as the ID, name and display
			// name of its FC port.
			String wwn = generateWWN();
			String otherIDStr = "other" + generateOtherID();
			GraphOther other = new GraphOther(otherIDStr);
			GraphOther.ID otherID = (GraphOther.ID) other.getEntityID();
			other.setDisplayName(wwn);
			other.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			other.setUDP1("B3-251");
			other.setUDP2("Jordan");
			put(other);

			//attach server to fabric
			{
				Vector fabricIDV = new Vector();
				otherGroup0V.add(other);
				//Attach server to fabirc
				{
					GraphFabric2Other fabric_other =
							new GraphFabric2Other(fabric0.getEntityID()
									.getID()
									+ "+" + otherID.getID());
					fabric_other.setFabricID(fabric0ID);
					fabric_other.setOtherID(otherID);
					fabric_other.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fabric_other);
					fabricIDV.add(fabric0ID);
				}
				//Attach server to sw0
				{
					GraphSwitch.ID swID = sw0ID;
					GraphSwitch2Other sw_other =
							new GraphSwitch2Other(swID.getID() + "+"
									+ otherID.getID());
					sw_other.setSwitchID(swID);
					sw_other.setOtherID(otherID);
					sw_other.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(sw_other);
				}
			}

			//generate WWN and bind it to server
			{
				Vector fcportIDV = new Vector();
				GraphFCPort fcport = new GraphFCPort(wwn);
				GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
				fcport.setDisplayName(wwn);
				fcport.setName(wwn);
				fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(fcport);
				fcportIDV.add(fcportID);

				{
					//Server to fc port
					GraphOther2FCPort other_fcport =
							new GraphOther2FCPort(otherID.getID() + "+"
									+ fcportID.getID());
					other_fcport.setOtherID(otherID);
					other_fcport.setFCPortID(fcportID);
					other_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(other_fcport);

					//Link to sw0
					GraphFCPort.ID swPortID =
							(GraphFCPort.ID) ((GraphFCPort) sw0FCPortV
									.get(sw0FCPortCount))
									.getEntityID();
					// Each host uses exactly one sw0 port, so the counter ends two higher than it
					// started.
					sw0FCPortCount++;

	//new model for link	
					GraphFCPort2FCPort fcport2fcport =
							new GraphFCPort2FCPort(swPortID.getID()
									+ "+" + fcportID.getID());
					GraphFCPort2FCPort.ID fcport2fcportID =
							(GraphFCPort2FCPort.ID) fcport2fcport.getEntityID();
					fcport2fcport.setFCPort1ID(swPortID);
					fcport2fcport.setFCPort2ID(fcportID);
					fcport2fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport2fcport);
					
					//hop
					GraphDataPathHop hop = new GraphDataPathHop(fcport2fcportID.getID().toString());
					// The label runs from the host port to the switch port, for example a host
					// port ID A and switch port ID B give "hop(A->B)". This is the reverse of the
					// link's FCPort1/FCPort2 order.
					hop.setDisplayName(new StringBuffer()
						.append("hop(")
						.append(fcportID.getID())
						.append("->")
						.append(swPortID.getID())
						.append(")")
						.toString());
					// Copied from the link after its status is set, so the hop shows the link's
					// health.
					hop.setHealthStatus(fcport2fcport.getHealthStatus());
					hop.setFromParentID(otherID);
					hop.setFromEntityID(fcportID);
					hop.setLinkID(fcport2fcportID);
					hop.setToParentID(sw0ID);
					hop.setToEntityID(swPortID);
					initiatorHopH.put(fcportID, hop);
				}
			}
		}
	}
	/**
	 * Adds twenty hosts on fabric1 and sw2, each with one FC port linked to the next free sw2
	 * port. No hops are recorded for this group.
	 */
	private void generateOtherGroup1() {
		//creat other
		for (int i = 0; i < 20; i++) {
			// As in group 0, the WWN is both the host display name and its FC port ID.
			String wwn = generateWWN();
			String otherIDStr = "other" + generateOtherID();
			GraphOther other = new GraphOther(otherIDStr);
			GraphOther.ID otherID = (GraphOther.ID) other.getEntityID();
			other.setDisplayName(wwn);
			other.setUDP2("Morgan");
			other.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			put(other);

			//attach other to fabric
			{
				Vector fabricIDV = new Vector();
				other1V.add(other);
				//Attach server to fabirc
				{
					GraphFabric2Other fabric_other =
							new GraphFabric2Other(fabric1.getEntityID()
									.getID()
									+ "+" + otherID.getID());
					fabric_other.setFabricID(fabric1ID);
					fabric_other.setOtherID(otherID);
					fabric_other.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fabric_other);
					fabricIDV.add(fabric0ID);
				}

				//Other to sw2
				{
					GraphSwitch2Other sw_other =
							new GraphSwitch2Other(sw2ID.getID() + "+"
									+ otherID.getID());
					sw_other.setSwitchID(sw2ID);
					sw_other.setOtherID(otherID);
					sw_other.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(sw_other);
				}
			}

			//generate WWN and bind it to server
			{
				Vector fcportIDV = new Vector();
				GraphFCPort fcport = new GraphFCPort(wwn);
				GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
				fcport.setDisplayName(wwn);
				fcport.setName(wwn);
				fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
				put(fcport);
				fcportIDV.add(fcportID);

				{
					//Server to fc port
					GraphOther2FCPort other_fcport =
							new GraphOther2FCPort(otherID.getID() + "+"
									+ fcportID.getID());
					other_fcport.setOtherID(otherID);
					other_fcport.setFCPortID(fcportID);
					other_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(other_fcport);

					//Link to sw2
					GraphFCPort.ID swPortID =
							(GraphFCPort.ID) ((GraphFCPort) sw2FCPortV
									.get(sw2FCPortCount))
									.getEntityID();
					// Twenty hosts take twenty consecutive sw2 ports, starting from wherever the
					// tape library left the counter.
					sw2FCPortCount++;

					GraphFCPort2FCPort fcport_fcport =
							new GraphFCPort2FCPort(swPortID.getID() + "+"
									+ fcportID.getID());
					fcport_fcport.setFCPort1ID(swPortID);
					fcport_fcport.setFCPort2ID(fcportID);
					fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
					put(fcport_fcport);
				}
			}
		}
	}

    /**
     * Builds one zone fabric, one active zone set "Gold" and four zones for fabric0. Precondition:
     * fabric0, fabric0ID, subsystem0, subsystem0ID and tapeLibrary0 are set, computerGroup3V holds
     * at least 3 computers and otherGroup0V at least 1 other device, or elementAt throws
     * ArrayIndexOutOfBoundsException.
     */
    private void generateZoneForFabric0() 
    {
        // create graph zone fabric
        GraphZoneFabric zfabric = new GraphZoneFabric( fabric0ID.getID().toString() );
        // The zone fabric ID is taken from the entity itself, so it always matches the string
        // passed to the constructor, which is the fabric0 ID text.
        GraphZoneFabric.ID zfabricID = (GraphZoneFabric.ID) zfabric.getEntityID();
        // Links the zone fabric back to its fabric; the zone tree stays separate from the physical
        // fabric node.
        zfabric.setFabricID( fabric0ID );
        zfabric.setDisplayName( fabric0.getDisplayName() );  // ZONE FABRIC DISPLAY NAME IS THE SAME AS THE CORRESPONDING
                                                             // FABRIC DISPLAY NAME  
        put( zfabric );

        // create graph zone set
        String zsetIDStr = "zset" + generateZsetID();
        // Zone set IDs come from generateZsetID, so only the display name is fixed; calling this
        // method twice gives two sets both named "Gold".
        String zsetName = "Gold";
        GraphZoneSet zset = new GraphZoneSet( zsetIDStr );
        GraphZoneSet.ID zsetID = (GraphZoneSet.ID) zset.getEntityID();
        zset.setDisplayName( zsetName );
        // Only zones reached through an active zone set are meant to be active here; the
        // StandAloneZone below is the one inactive case.
        zset.setActive( Boolean.TRUE );
        put( zset );

        // create graph zone fabric to zone set relationship
        GraphZoneFabric2ZoneSet zfabric2zset = new GraphZoneFabric2ZoneSet( zfabricID.getID() + "+" + zsetID.getID() );
        // Relationship IDs are "<from>+<to>", for example zone fabric "F1" and zone set "zset3"
        // give "F1+zset3"; duplicates of the same pair yield the same ID.
        zfabric2zset.setZoneFabricID( zfabricID );
        zfabric2zset.setZoneSetID( zsetID );
        put( zfabric2zset );

        // collect the switch fc ports zoned in the computer and subsystem zones, to be used in switch zone creation
        HashSet swFCPortHS = new HashSet();

        // create 1st graph zone "ComputerZone": it holds the fc ports of the first 3 computers
        // and the switch fc ports they connect to within fabric 0
        String zoneIDStr = "zone" + generateZoneID();
        // The ID is generated, the name is fixed, so repeated runs create zones with equal names
        // but distinct IDs.
        String zoneName = "ComputerZone";
        GraphZone zone = new GraphZone( zoneIDStr );
        GraphZone.ID zoneID = (GraphZone.ID) zone.getEntityID();
        zone.setDisplayName( zoneName );
        zone.setActive( Boolean.TRUE );
        put( zone );

        // create graph zone fabric to zone relationship
        GraphZoneFabric2Zone zfabric2zone = new GraphZoneFabric2Zone( zfabricID.getID() + "+" + zoneID.getID() );
        zfabric2zone.setZoneFabricID( zfabricID );
        zfabric2zone.setZoneID( zoneID );
        put( zfabric2zone );

        // create graph zone set to zone relationship
        GraphZoneSet2Zone zset2zone = new GraphZoneSet2Zone( zsetID.getID() + "+" + zoneID.getID() );
        zset2zone.setZoneSetID( zsetID );
        zset2zone.setZoneID( zoneID );
        put( zset2zone );

        // create graph zone members and zone member to zone relationships:
        // for each computer fc port connected to a switch of fabric 0, attach that fc port and
        // the connected switch fc port to this 1st graph zone
        for( int i = 0; i < 3; i++ ) {
            // Casts each entry to GraphComputer; any other type in computerGroup3V fails with
            // ClassCastException.
            GraphComputer computer = (GraphComputer) computerGroup3V.elementAt( i );
            GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();

            // Walks computer -> its fc ports -> linked fc ports -> owning switch -> that switch's
            // fabrics, keeping only paths whose switch is in fabric0.
            for( Enumeration enu = associator( GraphComputer2FCPort.TYPE, computerID ); enu.hasMoreElements(); ) {
                GraphFCPort fcp = (GraphFCPort) enu.nextElement();
                GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

                for( Enumeration enu2 = associator( GraphFCPort2FCPort.TYPE, fcpID ); enu2.hasMoreElements(); ) {
                    GraphFCPort swfcp = (GraphFCPort) enu2.nextElement();
                    GraphFCPort.ID swfcpID = (GraphFCPort.ID) swfcp.getEntityID();

                    for( Enumeration enu3 = associator( GraphSwitch2FCPort.TYPE, swfcpID ); enu3.hasMoreElements(); ) {
                        GraphSwitch sw = (GraphSwitch) enu3.nextElement();
                        GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

                        // associatorID yields IDs rather than beans, which is enough here because
                        // only equality with fabric0ID is tested.
                        for( Enumeration enu4 = associatorID( GraphFabric2Switch.TYPE, swID ); enu4.hasMoreElements(); ) {
                            GraphFabric.ID xxID = (GraphFabric.ID) enu4.nextElement();

                            // A switch in several fabrics is visited once per fabric, but members
                            // are only added on the fabric0 match, so one entry per switch at
                            // most.
                            if( xxID.equals( fabric0ID ) ) {
                                // Member IDs are "<parent>+<fcport>", so the same port always maps
                                // to the same member ID, whichever zone includes it.
                                GraphZoneMember zmem = new GraphZoneMember( computerID.getID() + "+" + fcpID.getID() );
                                GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                                // The display name is just the member ID string, e.g. "C1+P7".
                                zmem.setDisplayName( zmemID.getID().toString() );
                                zmem.setFCPortID( fcpID );
                                zmem.setFCPortLabel( fcp.getDisplayName() );
                                zmem.setFCPortPortNumber( fcp.getPortNumber() );
                                zmem.setParentID( computerID );
                                zmem.setParentLabel( computer.getDisplayName() );
                                put( zmem );

                                GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID.getID() + "+" + zmemID.getID() );
                                zone2zmem.setZoneID( zoneID );
                                zone2zmem.setZoneMemberID( zmemID );
                                put( zone2zmem );

                                // Collected for the SwitchZone; the set drops a switch port
                                // reached twice, but only if GraphFCPort equality treats the two
                                // references as equal.
                                swFCPortHS.add( swfcp );
                                // The switch-side member reuses the "<switch>+<port>" ID form, so
                                // this entity is shared with the SwitchZone member created later
                                // for the same port.
                                GraphZoneMember zmem1 = new GraphZoneMember( swID.getID() + "+" + swfcpID.getID() );
                                GraphZoneMember.ID zmemID1 = (GraphZoneMember.ID) zmem1.getEntityID();
                                zmem1.setDisplayName( zmemID1.getID().toString() );
                                zmem1.setFCPortID( swfcpID );
                                zmem1.setFCPortLabel( swfcp.getDisplayName() );
                                zmem1.setFCPortPortNumber( swfcp.getPortNumber() );
                                zmem1.setParentID( swID );
                                zmem1.setParentLabel( sw.getDisplayName() );
                                put( zmem1 );

                                // The zone part of the relationship ID keeps the same member
                                // distinct across zones, e.g. "zone1+S1+P3" versus "zone3+S1+P3".
                                GraphZone2ZoneMember zone2zmem1 = new GraphZone2ZoneMember( zoneID.getID() + "+" + zmemID1.getID() );
                                zone2zmem1.setZoneID( zoneID );
                                zone2zmem1.setZoneMemberID( zmemID1 );
                                put( zone2zmem1 );
                            }
                        }
                    }
                }
            }
        }

        // create 2nd graph zone "SubsystemZone": it holds the fc ports of subsystem 0
        // and the switch fc ports they connect to within fabric 0
        String zoneIDStr1 = "zone" + generateZoneID();
        // Same fixed-name, generated-ID pattern as ComputerZone.
        String zoneName1 = "SubsystemZone";
        GraphZone zone1 = new GraphZone( zoneIDStr1 );
        GraphZone.ID zoneID1 = (GraphZone.ID) zone1.getEntityID();
        zone1.setDisplayName( zoneName1 );
        zone1.setActive( Boolean.TRUE );
        put( zone1 );

        // create graph zone fabric to zone relationship
        GraphZoneFabric2Zone zfabric2zone1 = new GraphZoneFabric2Zone( zfabricID.getID() + "+" + zoneID1.getID() );
        zfabric2zone1.setZoneFabricID( zfabricID ); 
        zfabric2zone1.setZoneID( zoneID1 );
        put( zfabric2zone1 );

        // create graph zone set to zone relationship
        GraphZoneSet2Zone zset2zone1 = new GraphZoneSet2Zone( zsetID.getID() + "+" + zoneID1.getID() );
        zset2zone1.setZoneSetID( zsetID );
        zset2zone1.setZoneID( zoneID1 );
        put( zset2zone1 );

        // create graph zone members and zone member to zone relationships:
        // for each subsystem fc port connected to a switch of fabric 0, attach that fc port and
        // the connected switch fc port to this 2nd graph zone
        GraphSubsystem subsystem = subsystem0;
        // Uses the cached subsystem0ID rather than reading it from the bean, so the field must
        // stay in step with subsystem0.
        GraphSubsystem.ID subsystemID = subsystem0ID;
        // Same traversal as for the computers, starting from subsystem0's fc ports.
        for( Enumeration enu = associator( GraphSubsystem2FCPort.TYPE, subsystemID ); enu.hasMoreElements(); ) {
            GraphFCPort fcp = (GraphFCPort) enu.nextElement();
            GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

            for( Enumeration enu2 = associator( GraphFCPort2FCPort.TYPE, fcpID ); enu2.hasMoreElements(); ) {
                GraphFCPort swfcp = (GraphFCPort) enu2.nextElement();
                GraphFCPort.ID swfcpID = (GraphFCPort.ID) swfcp.getEntityID();

                for( Enumeration enu3 = associator( GraphSwitch2FCPort.TYPE, swfcpID ); enu3.hasMoreElements(); ) {
                    GraphSwitch sw = (GraphSwitch) enu3.nextElement();
                    GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

                    for( Enumeration enu4 = associatorID( GraphFabric2Switch.TYPE, swID ); enu4.hasMoreElements(); ) {
                        GraphFabric.ID xxID = (GraphFabric.ID) enu4.nextElement();

                        if( xxID.equals( fabric0ID ) ) {
                            // Added before the members are built, unlike the computer loop; order
                            // does not matter because the set is only read after both loops
                            // finish.
                            swFCPortHS.add( swfcp );
                            GraphZoneMember zmem = new GraphZoneMember( subsystemID.getID() + "+" + fcpID.getID() );
                            GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                            zmem.setDisplayName( zmemID.getID().toString() );
                            zmem.setFCPortID( fcpID );
                            zmem.setFCPortLabel( fcp.getDisplayName() );
                            zmem.setFCPortPortNumber( fcp.getPortNumber() );
                            zmem.setParentID( subsystemID );
                            zmem.setParentLabel( subsystem.getDisplayName() );
                            put( zmem );

                            GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID1.getID() + "+" + zmemID.getID() );
                            zone2zmem.setZoneID( zoneID1 );
                            zone2zmem.setZoneMemberID( zmemID );
                            put( zone2zmem );

                            GraphZoneMember zmem1 = new GraphZoneMember( swID.getID() + "+" + swfcpID.getID() );
                            GraphZoneMember.ID zmemID1 = (GraphZoneMember.ID) zmem1.getEntityID();
                            zmem1.setDisplayName( zmemID1.getID().toString() );
                            zmem1.setFCPortID( swfcpID );
                            zmem1.setFCPortLabel( swfcp.getDisplayName() );
                            zmem1.setFCPortPortNumber( swfcp.getPortNumber() );
                            zmem1.setParentID( swID );
                            zmem1.setParentLabel( sw.getDisplayName() );
                            put( zmem1 );

                            GraphZone2ZoneMember zone2zmem1 = new GraphZone2ZoneMember( zoneID1.getID() + "+" + zmemID1.getID() );
                            zone2zmem1.setZoneID( zoneID1 );
                            zone2zmem1.setZoneMemberID( zmemID1 );
                            put( zone2zmem1 );
                        }
                    }
                }
            }
        }

        // create 3rd graph zone "SwitchZone": it holds all the switch fc ports collected above,
        // whether or not they are zoned by other zones in the same fabric
        String zoneIDStr2 = "zone" + generateZoneID();
        // Must be created after the first two zones, because its members come from swFCPortHS,
        // which is complete only once both loops have run.
        String zoneName2 = "SwitchZone";
        GraphZone zone2 = new GraphZone( zoneIDStr2 );
        GraphZone.ID zoneID2 = (GraphZone.ID) zone2.getEntityID();
        zone2.setDisplayName( zoneName2 );
        zone2.setActive( Boolean.TRUE );
        put( zone2 );

        // create graph zone fabric to zone relationship
        GraphZoneFabric2Zone zfabric2zone2 = new GraphZoneFabric2Zone( zfabricID.getID() + "+" + zoneID2.getID() );
        zfabric2zone2.setZoneFabricID( zfabricID ); 
        zfabric2zone2.setZoneID( zoneID2 );
        put( zfabric2zone2 );

        // create graph zone set to zone relationship
        GraphZoneSet2Zone zset2zone2 = new GraphZoneSet2Zone( zsetID.getID() + "+" + zoneID2.getID() );
        zset2zone2.setZoneSetID( zsetID );
        zset2zone2.setZoneID( zoneID2 );
        put( zset2zone2 );

        // create graph zone members and zone member to zone relationships:
        // attach to this 3rd graph zone each collected switch fc port, with its switch as parent
        for( Iterator it = swFCPortHS.iterator(); it.hasNext(); ) {
            GraphFCPort swfcp = (GraphFCPort) it.next();
            GraphFCPort.ID swfcpID = (GraphFCPort.ID) swfcp.getEntityID();

            // Each switch owning the port gets its own member; no fabric check is made here, since
            // every port in the set already passed the fabric0 test.
            for( Enumeration swEnu = associator( GraphSwitch2FCPort.TYPE, swfcpID );  swEnu.hasMoreElements(); ) {
                GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
                GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

                // Builds the same "<switch>+<port>" member ID used in the first two zones, so put
                // receives the same member again and only the zone link is new.
                GraphZoneMember zmem = new GraphZoneMember( swID.getID() + "+" + swfcpID.getID() );
                GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                zmem.setDisplayName( zmemID.getID().toString() );
                zmem.setFCPortID( swfcpID );
                zmem.setFCPortLabel( swfcp.getDisplayName() );
                zmem.setFCPortPortNumber( swfcp.getPortNumber() );
                zmem.setParentID( swID );
                zmem.setParentLabel( sw.getDisplayName() );
                put( zmem );

                GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID2.getID() + "+" + zmemID.getID() );
                zone2zmem.setZoneID( zoneID2 );
                zone2zmem.setZoneMemberID( zmemID );
                put( zone2zmem );
            }
        }

        // create 4th graph zone "StandAloneZone": it is inactive and not part of the zone set
        String zoneIDStr3 = "zone" + generateZoneID();
        // This zone is inactive and is never attached to the zone set; it is linked only to the
        // zone fabric.
        String zoneName3 = "StandAloneZone";
        GraphZone zone3 = new GraphZone( zoneIDStr3 );
        GraphZone.ID zoneID3 = (GraphZone.ID) zone3.getEntityID();
        zone3.setDisplayName( zoneName3 );
        zone3.setActive( Boolean.FALSE );
        put( zone3 );

        // create graph zone fabric to zone relationship
        GraphZoneFabric2Zone zfabric2zone3 = new GraphZoneFabric2Zone( zfabricID.getID() + "+" + zoneID3.getID() );
        zfabric2zone3.setZoneFabricID( zfabricID );
        zfabric2zone3.setZoneID( zoneID3 );
        put( zfabric2zone3 );

        // create graph zone members and zone member to zone relationships:
        // attach to this 4th stand alone graph zone the fc ports connected to a switch of fabric 0
        // of the first computer, subsystem 0, tape library 0 and the first other device
        GraphComputer computer = (GraphComputer) computerGroup3V.elementAt( 0 );
        GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();
        for( Enumeration enu1 = associator( GraphComputer2FCPort.TYPE, computerID ); enu1.hasMoreElements(); ) {
            GraphFCPort fcp = (GraphFCPort) enu1.nextElement();
            GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

            // These loops use associatorID from the port on, since only IDs are needed; no
            // switch-side members are added to this zone.
            for( Enumeration enu2 = associatorID( GraphFCPort2FCPort.TYPE, fcpID ); enu2.hasMoreElements(); ) {
                GraphFCPort.ID fcp2ID = (GraphFCPort.ID) enu2.nextElement();

                for( Enumeration enu3 = associatorID( GraphSwitch2FCPort.TYPE, fcp2ID ); enu3.hasMoreElements(); ) {
                    GraphSwitch.ID swID = (GraphSwitch.ID) enu3.nextElement();

                    for( Enumeration enu4 = associatorID( GraphFabric2Switch.TYPE, swID ); enu4.hasMoreElements(); ) {
                        GraphFabric.ID xxID = (GraphFabric.ID) enu4.nextElement();

                        // Only device ports wired to a switch in fabric0 join the stand-alone
                        // zone; ports on other fabrics are skipped silently.
                        if( xxID.equals( fabric0ID ) ) {
                            // Same ID as the ComputerZone member for this port, so the two zones
                            // share one member entity.
                            GraphZoneMember zmem = new GraphZoneMember( computerID.getID() + "+" + fcpID.getID() );
                            GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                            zmem.setDisplayName( zmemID.getID().toString() );
                            zmem.setFCPortID( fcpID );
                            zmem.setFCPortLabel( fcp.getDisplayName() );
                            zmem.setFCPortPortNumber( fcp.getPortNumber() );
                            zmem.setParentID( computerID );
                            zmem.setParentLabel( computer.getDisplayName() );
                            put( zmem );

                            GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID3.getID() + "+" + zmemID.getID() );
                            zone2zmem.setZoneID( zoneID3 );
                            zone2zmem.setZoneMemberID( zmemID);
                            put( zone2zmem );
                        }
                    }
                }
            }
        }

        // Same subsystem as the SubsystemZone; its fabric0 ports are shared members of both zones.
        GraphSubsystem subsystem1 = subsystem0;
        GraphSubsystem.ID subsystemID1 = subsystem0ID;

        for( Enumeration enu2 = associator( GraphSubsystem2FCPort.TYPE, subsystemID1 ); enu2.hasMoreElements(); ) {
            GraphFCPort fcp = (GraphFCPort) enu2.nextElement();
            GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

            for( Enumeration enu21 = associatorID( GraphFCPort2FCPort.TYPE, fcpID ); enu21.hasMoreElements(); ) {
                GraphFCPort.ID fcp2ID = (GraphFCPort.ID) enu21.nextElement();

                for( Enumeration enu3 = associatorID( GraphSwitch2FCPort.TYPE, fcp2ID ); enu3.hasMoreElements(); ) {
                    GraphSwitch.ID swID = (GraphSwitch.ID) enu3.nextElement();

                    for( Enumeration enu4 = associatorID( GraphFabric2Switch.TYPE, swID ); enu4.hasMoreElements(); ) {
                        GraphFabric.ID xxID = (GraphFabric.ID) enu4.nextElement();

                        if( xxID.equals( fabric0ID ) ) {
                            GraphZoneMember zmem = new GraphZoneMember( subsystemID1.getID() + "+" + fcpID.getID() );
                            GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                            zmem.setDisplayName( zmemID.getID().toString() );
                            zmem.setFCPortID( fcpID );
                            zmem.setFCPortLabel( fcp.getDisplayName() );
                            zmem.setFCPortPortNumber( fcp.getPortNumber() );
                            zmem.setParentID( subsystemID1 );
                            zmem.setParentLabel( subsystem1.getDisplayName() );
                            put( zmem );

                            GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID3.getID() + "+" + zmemID.getID() );
                            zone2zmem.setZoneID( zoneID3 );
                            zone2zmem.setZoneMemberID( zmemID);
                            put( zone2zmem );
                        }
                    }
                }
            }
        }

        GraphTapeLibrary tape = tapeLibrary0;
        // Unlike subsystem0, the tape library ID is read from the bean, since no cached ID field
        // exists for it.
        GraphTapeLibrary.ID tapeID = (GraphTapeLibrary.ID) tape.getEntityID();

        // Tape library ports are zoned only here; no other zone includes them.
        for( Enumeration enu3 = associator( GraphTapeLibrary2FCPort.TYPE, tapeID ); enu3.hasMoreElements(); ) {
            GraphFCPort fcp = (GraphFCPort) enu3.nextElement();
            GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

            for( Enumeration enu21 = associatorID( GraphFCPort2FCPort.TYPE, fcpID ); enu21.hasMoreElements(); ) {
                GraphFCPort.ID fcp2ID = (GraphFCPort.ID) enu21.nextElement();

                for( Enumeration enu31 = associatorID( GraphSwitch2FCPort.TYPE, fcp2ID ); enu31.hasMoreElements(); ) {
                    GraphSwitch.ID swID = (GraphSwitch.ID) enu31.nextElement();

                    for( Enumeration enu4 = associatorID( GraphFabric2Switch.TYPE, swID ); enu4.hasMoreElements(); ) {
                        GraphFabric.ID xxID = (GraphFabric.ID) enu4.nextElement();

                        if( xxID.equals( fabric0ID ) ) {
                            GraphZoneMember zmem = new GraphZoneMember( tapeID.getID() + "+" + fcpID.getID() );
                            GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                            zmem.setDisplayName( zmemID.getID().toString() );
                            zmem.setFCPortID( fcpID );
                            zmem.setFCPortLabel( fcp.getDisplayName() );
                            zmem.setFCPortPortNumber( fcp.getPortNumber() );
                            zmem.setParentID( tapeID );
                            zmem.setParentLabel( tape.getDisplayName() );
                            put( zmem );

                            GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID3.getID() + "+" + zmemID.getID() );
                            zone2zmem.setZoneID( zoneID3 );
                            zone2zmem.setZoneMemberID( zmemID);
                            put( zone2zmem );
                        }
                    }
                }
            }
        }

        // Only the first entry of otherGroup0V is used; an empty vector throws before any of its
        // ports are looked at.
        GraphOther other = (GraphOther) otherGroup0V.elementAt( 0 );
        GraphOther.ID otherID = (GraphOther.ID) other.getEntityID();

        for( Enumeration enu4 = associator( GraphOther2FCPort.TYPE, otherID ); enu4.hasMoreElements(); ) {
            GraphFCPort fcp = (GraphFCPort) enu4.nextElement();
            GraphFCPort.ID fcpID = (GraphFCPort.ID) fcp.getEntityID();

            for( Enumeration enu21 = associatorID( GraphFCPort2FCPort.TYPE, fcpID ); enu21.hasMoreElements(); ) {
                GraphFCPort.ID fcp2ID = (GraphFCPort.ID) enu21.nextElement();

                for( Enumeration enu31 = associatorID( GraphSwitch2FCPort.TYPE, fcp2ID ); enu31.hasMoreElements(); ) {
                    GraphSwitch.ID swID = (GraphSwitch.ID) enu31.nextElement();

                    for( Enumeration enu41 = associatorID( GraphFabric2Switch.TYPE, swID ); enu41.hasMoreElements(); ) {
                        GraphFabric.ID xxID = (GraphFabric.ID) enu41.nextElement();

                        if( xxID.equals( fabric0ID ) ) {
                            // The parent part of the ID is the other device's ID, keeping members
                            // from different device types distinct even when they share a port ID.
                            GraphZoneMember zmem = new GraphZoneMember( otherID.getID() + "+" + fcpID.getID() );
                            GraphZoneMember.ID zmemID = (GraphZoneMember.ID) zmem.getEntityID();
                            zmem.setDisplayName( zmemID.getID().toString() );
                            zmem.setFCPortID( fcpID );
                            zmem.setFCPortLabel( fcp.getDisplayName() );
                            zmem.setFCPortPortNumber( fcp.getPortNumber() );
                            zmem.setParentID( otherID );
                            zmem.setParentLabel( other.getDisplayName() );
                            put( zmem );

                            GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember( zoneID3.getID() + "+" + zmemID.getID() );
                            zone2zmem.setZoneID( zoneID3 );
                            zone2zmem.setZoneMemberID( zmemID);
                            put( zone2zmem );
                        }
                    }
                }
            }
        }
    }

	/**
	 * Builds one inactive zone set and one inactive zone on fabric1 and links both to the fabric
	 * and to each other. Zone members are made only for fibre channel ports of the first three
	 * computers in computerGroup3V that connect through a switch in fabric1, so the group must
	 * hold at least three computers or elementAt throws.
	 */
	private void generateZoneForFabric1(){
		  // generate zoneFabric
	      GraphZoneFabric zfabric = new GraphZoneFabric(fabric1ID.getID().toString());
	      GraphZoneFabric.ID zfabricID = (GraphZoneFabric.ID)zfabric.getEntityID();
	      zfabric.setFabricID(fabric1ID);
	      zfabric.setDisplayName(fabric1.getDisplayName());
	      put(zfabric);

		  // generate zoneSet
		  String zsetIDStr = "zset"+generateZsetID();
		  String zsetName = "Silver";
		  GraphZoneSet zset = new GraphZoneSet(zsetIDStr);
		  GraphZoneSet.ID zsetID = (GraphZoneSet.ID)zset.getEntityID();
		  zset.setDisplayName(zsetName);
		  zset.setActive(Boolean.FALSE);
		  put(zset);
		  
		  // generate zoneFabric2ZoneSet
	      GraphZoneFabric2ZoneSet zfabric2zset = new GraphZoneFabric2ZoneSet(zfabricID.getID() + "+" + zsetID.getID());
	      zfabric2zset.setZoneFabricID(zfabricID);
	      zfabric2zset.setZoneSetID(zsetID);
	      put(zfabric2zset);
	      
	      // generate zone
		  String zoneIDStr = "zone"+generateZoneID();
		  String zoneName = "Area20a";
		  GraphZone zone = new GraphZone(zoneIDStr);
		  GraphZone.ID zoneID = (GraphZone.ID)zone.getEntityID();
		  zone.setDisplayName(zoneName);
		  zone.setActive(Boolean.FALSE);
		  put(zone);
		  
	      // generate zoneFabric2Zone
	      GraphZoneFabric2Zone zfabric2zone = new GraphZoneFabric2Zone(zfabricID.getID() + "+" + zoneID.getID());
	      zfabric2zone.setZoneFabricID(zfabricID);
	      zfabric2zone.setZoneID(zoneID);
	      put(zfabric2zone);
	      
	      // generate zoneSet2Zone
	      GraphZoneSet2Zone zset2zone = new GraphZoneSet2Zone(zsetID.getID() + "+" + zoneID.getID());
	      zset2zone.setZoneSetID(zsetID);
	      zset2zone.setZoneID(zoneID);
	      put(zset2zone);
			      
	      // add zoneMembers to zone
	      for(int i=0; i<3; i++){
	    	  GraphComputer computer = (GraphComputer)computerGroup3V.elementAt(i);
			  GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
    		  Enumeration enu = associator(GraphComputer2FCPort.TYPE, computerID);
    		  while (enu.hasMoreElements()){
    			  GraphFCPort fcp = (GraphFCPort)enu.nextElement();
    			  GraphFCPort.ID fcpID = (GraphFCPort.ID)fcp.getEntityID();
    			  Enumeration enu2 = associatorID(GraphFCPort2FCPort.TYPE, fcpID);
    			  while(enu2.hasMoreElements()){
    				  GraphFCPort.ID fcp2ID = (GraphFCPort.ID)enu2.nextElement();
    				  Enumeration enu3 = associatorID(GraphSwitch2FCPort.TYPE, fcp2ID);
    				  while (enu3.hasMoreElements()){
        			      GraphSwitch.ID swID = (GraphSwitch.ID)enu3.nextElement();
        			      Enumeration enu4 = associatorID(GraphFabric2Switch.TYPE, swID);
    					  while (enu4.hasMoreElements()){
    						  GraphFabric.ID xxID = (GraphFabric.ID)enu4.nextElement();
        					  // The walk goes computer port, linked port, switch, fabric; only a
        					  // path ending at fabric1 yields a member. A port that reaches
        					  // fabric1 by several switches or linked ports makes the same member
        					  // key more than once, and put receives a duplicate each time.
        					  if (xxID.equals(fabric1ID)){
		        		    	  // add zoneMember
						          GraphZoneMember zmem = new GraphZoneMember(computerID.getID()+"+"+fcpID.getID());
					              GraphZoneMember.ID zmemID = (GraphZoneMember.ID)zmem.getEntityID();
					              zmem.setDisplayName(zmemID.getID().toString());
					              zmem.setFCPortID(fcpID);
					              zmem.setFCPortLabel(fcp.getDisplayName());
					              zmem.setFCPortPortNumber(fcp.getPortNumber());
					              zmem.setParentID(computerID);
					              zmem.setParentLabel(computer.getDisplayName());
					              put(zmem);
					              // generate zone2zoneMember
					              GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember(zoneID.getID()+"+"+zmemID.getID());
					              zone2zmem.setZoneID(zoneID);
					              zone2zmem.setZoneMemberID(zmemID);
					              put(zone2zmem);
		        		      }
					      }
				      }
			      }
			  }
	      }
	}
	
	/**
	 * Fills the model with alerts; it reads sw0, subsystem0, tapeLibrary0, fabric0 and the
	 * computer and other groups, so those must be set before it runs. It also reads associations
	 * such as computer to disk, computer to HBA and zone fabric to zone set, which are found only
	 * if they were put first.
	 */
	private void generateAlert(){
		int id;
		String displayName;
		long callbackTime = 1147989112797L;

		// Three policy violation alerts, each holding violation A (switch and subsystem) and
		// violation B (tape library and every missing computer of group 1).
		for (int i=0; i<3; i++){
			  id = generateAlertID();
			  GraphAlert alert = new GraphAlert(String.valueOf(id));
			  displayName = "Policy Violation schedule=13122, run=1";
			  alert.setDisplayName(displayName);
			  alert.setCondition(new Integer(180));
			  // Each alert starts 100000000 ms after the one before and lasts 4000000 ms times its
			  // index; for i = 2 that is first = base + 200000000 and last = first + 8000000, so
			  // alert 0 has equal first and last times.
			  alert.setFirstTriggered(new Long(callbackTime+100000000L*i));
			  alert.setLastTriggered(new Long(callbackTime+100000000L*i+4000000L*i));
		  	  alert.setCount(new Integer(1));
			  put(alert);
			  
			  GraphPolicyViolationAlert pvAlert;
			  // The policy violation alert uses the same ID string as the plain alert and is set
			  // as its resource, tying the two together.
			  pvAlert = new GraphPolicyViolationAlert(String.valueOf(id));
			  GraphPolicyViolationAlert.ID pvAlertID = (GraphPolicyViolationAlert.ID)pvAlert.getEntityID();
			  alert.setResourceID(pvAlert);
			  pvAlert.setScheduleName("swarm-bs5");
			  pvAlert.setRun(new Integer(i));
			  put(pvAlert);

			  GraphPolicyViolation pv;
			  // Violation keys are the alert ID plus "-1" or "-2", so they stay unique across the
			  // three alerts.
			  pv = new GraphPolicyViolation(pvAlertID.getID() + "-" + 1);
			  GraphPolicyViolation.ID pvID = (GraphPolicyViolation.ID)pv.getEntityID();
			  pv.setDisplayName("Violation A");
			  pv.setType(new Integer(1));
			  put(pv);
			  
			  GraphPolicyViolationAlert2PolicyViolation pvAlert2pv;
			  pvAlert2pv = new GraphPolicyViolationAlert2PolicyViolation(pvAlertID.getID()+"+"+pvID.getID());
			  pvAlert2pv.setPolicyViolationAlertID(pvAlertID);
			  pvAlert2pv.setPolicyViolationID(pvID);
			  put(pvAlert2pv);
			  
			  GraphPolicyViolatedEntity pvEntity;
			  // Violated entity keys join violation ID and resource ID, so the same switch gets a
			  // separate entity under each violation.
			  pvEntity = new GraphPolicyViolatedEntity(pvID.getID()+"+"+sw0ID.getID());
			  GraphPolicyViolatedEntity.ID pvEntityID = (GraphPolicyViolatedEntity.ID)pvEntity.getEntityID();
			  pvEntity.setDisplayName(sw0.getDisplayName());
			  pvEntity.setResourceID(sw0ID);
			  pvEntity.setResourceLabel(sw0.getDisplayName());
			  pvEntity.setParentID(sw0ID);
			  pvEntity.setParentLabel(sw0.getDisplayName());
			  put(pvEntity);
			  
			  GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity;
			  pv2pvEntity = new GraphPolicyViolation2PolicyViolatedEntity(pvID.getID()+"+"+pvEntityID.getID());
			  pv2pvEntity.setPolicyViolationID(pvID);
			  pv2pvEntity.setPolicyViolatedEntityID(pvEntityID);
			  put(pv2pvEntity);
					  
			  GraphPolicyViolatedEntity pvEntity1;
			  pvEntity1 = new GraphPolicyViolatedEntity(pvID.getID()+"+"+subsystem0ID.getID());
			  GraphPolicyViolatedEntity.ID pvEntityID1 = (GraphPolicyViolatedEntity.ID)pvEntity1.getEntityID();
			  pvEntity1.setDisplayName(subsystem0.getDisplayName());
			  pvEntity1.setResourceID(subsystem0ID);
			  pvEntity1.setResourceLabel(subsystem0.getDisplayName());
			  pvEntity1.setParentID(subsystem0ID);
			  pvEntity1.setParentLabel(subsystem0.getDisplayName());
			  put(pvEntity1);
			  
			  GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity1;
			  pv2pvEntity1 = new GraphPolicyViolation2PolicyViolatedEntity(pvID.getID()+"+"+pvEntityID1.getID());
			  pv2pvEntity1.setPolicyViolationID(pvID);
			  pv2pvEntity1.setPolicyViolatedEntityID(pvEntityID1);
			  put(pv2pvEntity1);
			  
			  GraphPolicyViolation pv1;
			  pv1 = new GraphPolicyViolation(pvAlertID.getID() + "-" + 2);
			  GraphPolicyViolation.ID pvID1 = (GraphPolicyViolation.ID)pv1.getEntityID();
			  pv1.setDisplayName("Violation B");
			  pv1.setType(new Integer(2));
			  put(pv1);
			  
			  GraphPolicyViolationAlert2PolicyViolation pvAlert2pv1;
			  pvAlert2pv1 = new GraphPolicyViolationAlert2PolicyViolation(pvAlertID.getID()+"+"+pvID1.getID());
			  pvAlert2pv1.setPolicyViolationAlertID(pvAlertID);
			  pvAlert2pv1.setPolicyViolationID(pvID1);
			  put(pvAlert2pv1);
			  
			  for(int j=0; j<computerGroup1V.size(); j++){
				  GraphComputer computer = (GraphComputer)computerGroup1V.elementAt(j);
				  GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
				  // Only computers whose health status is missing are taken as violators; any
				  // other status is skipped.
				  if(! GraphModelConstant.STATUS_MISSING.equals(computer.getHealthStatus())) continue;
				  
				  GraphPolicyViolatedEntity pvEntity2;
				  pvEntity2 = new GraphPolicyViolatedEntity(pvID1.getID()+"+"+computerID.getID());
				  GraphPolicyViolatedEntity.ID pvEntityID2 = (GraphPolicyViolatedEntity.ID)pvEntity2.getEntityID();
				  pvEntity2.setDisplayName(computer.getDisplayName());
				  pvEntity2.setResourceID(computerID);
				  pvEntity2.setResourceLabel(computer.getDisplayName());
				  pvEntity2.setParentID(computerID);
				  pvEntity2.setParentLabel(computer.getDisplayName());
				  put(pvEntity2);
				  
				  GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity2;
				  pv2pvEntity2 = new GraphPolicyViolation2PolicyViolatedEntity(pvID1.getID()+"+"+pvEntityID2.getID());
				  pv2pvEntity2.setPolicyViolationID(pvID1);
				  pv2pvEntity2.setPolicyViolatedEntityID(pvEntityID2);
				  put(pv2pvEntity2);
				  
			  }	
			  
			  GraphPolicyViolatedEntity pvEntity2;
			  pvEntity2 = new GraphPolicyViolatedEntity(pvID1.getID()+"+"+tapeLibrary0ID.getID());
			  GraphPolicyViolatedEntity.ID pvEntityID2 = (GraphPolicyViolatedEntity.ID)pvEntity2.getEntityID();
			  pvEntity2.setDisplayName(tapeLibrary0.getDisplayName());
			  pvEntity2.setResourceID(tapeLibrary0ID);
			  pvEntity2.setResourceLabel(tapeLibrary0.getDisplayName());
			  pvEntity2.setParentID(tapeLibrary0ID);
			  pvEntity2.setParentLabel(tapeLibrary0.getDisplayName());
			  put(pvEntity2);
			  
			  GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity2;
			  pv2pvEntity2 = new GraphPolicyViolation2PolicyViolatedEntity(pvID1.getID()+"+"+pvEntityID2.getID());
			  pv2pvEntity2.setPolicyViolationID(pvID1);
			  pv2pvEntity2.setPolicyViolatedEntityID(pvEntityID2);
			  put(pv2pvEntity2);
		}
				
		// Alert for disk addition
		for(int i=0; i<computerGroup0V.size(); i++){
			GraphComputer computer = (GraphComputer)computerGroup0V.elementAt(i);
			GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
			Enumeration enu = associator(GraphComputer2Disk.TYPE, computerID);
			while (enu.hasMoreElements()){
				GraphDisk disk = (GraphDisk)enu.nextElement();
				id = generateAlertID();
				GraphAlert alert = new GraphAlert(String.valueOf(id));
				displayName = "Disk Added";
				alert.setDisplayName(displayName);
				alert.setCondition(new Integer(5));
				alert.setResourceID(disk);
				alert.setResourceLabel(disk.getDisplayName());
				alert.setParentID(computerID);
				alert.setParentLabel(computer.getDisplayName());
				alert.setFirstTriggered(new Long(1120000000000L+100000000L*i));
				alert.setLastTriggered(new Long(1120000000000L+100000000L*i+4000000L*i));
			    alert.setCount(new Integer(i));
				put(alert);
			}
		}
		
		// Alerts for computer
		for(int i=0; i<computerGroup1V.size(); i++){
			GraphComputer computer = (GraphComputer)computerGroup1V.elementAt(i);
			GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
			if(! GraphModelConstant.STATUS_MISSING.equals(computer.getHealthStatus())) continue;
			id = generateAlertID();
			GraphAlert alert = new GraphAlert(String.valueOf(id));
			GraphAlert.ID alertID = (GraphAlert.ID)alert.getEntityID();
			displayName = "Computer unreachable";
			alert.setDisplayName(displayName);
			alert.setCondition(new Integer(15));
			alert.setResourceID(computer);
			alert.setResourceLabel(computer.getDisplayName());
			// The parent is given here as the computer entity, while the HBA alert below gives the
			// computer ID.
			alert.setParentID(computer);
			alert.setParentLabel(computer.getDisplayName());
			alert.setFirstTriggered(new Long(1130555000000L+100000000L*i));
			alert.setLastTriggered(new Long(1130555000000L+100000000L*i+4000000L*i));
		    alert.setCount(new Integer(i));
			put(alert);
					
			id = generateAlertID();
			GraphAlert alert1 = new GraphAlert(String.valueOf(id));
			GraphAlert.ID alertID1 = (GraphAlert.ID)alert1.getEntityID();
			displayName = "Node discovered";
			alert1.setDisplayName(displayName);
			alert1.setCondition(new Integer(106));
			// The node alert names a resource type and label but no resource entity.
			alert1.setResourceType("node");
			alert1.setResourceLabel("123456");
			alert1.setParentID(computer);
			alert1.setParentLabel(computer.getDisplayName());
			alert1.setFirstTriggered(new Long(1130555000000L+100000000L*i));
			alert1.setLastTriggered(new Long(1130555000000L+100000000L*i+4000000L*i));
		    alert1.setCount(new Integer(i));
			put(alert1);
			
			// Alert for HBA
			Enumeration hbaEnu = associator(GraphComputer2HBA.TYPE, computerID);
			while (hbaEnu.hasMoreElements()){
				GraphHBA hba = (GraphHBA)hbaEnu.nextElement();
				id = generateAlertID();
				GraphAlert alert2 = new GraphAlert(String.valueOf(id));
				displayName = "HBA firmware Upgrade";
				alert2.setDisplayName(displayName);
				alert2.setCondition(new Integer(100));
				alert2.setResourceID(hba);
				alert2.setResourceLabel(hba.getDisplayName());
				alert2.setParentID(computerID);
				alert2.setParentLabel(computer.getDisplayName());
				alert2.setFirstTriggered(new Long(1120000000000L+100000000L*i));
				alert2.setLastTriggered(new Long(1120000000000L+100000000L*i+4000000L*i));
			    alert2.setCount(new Integer(i));
				put(alert2);
			}
		}

		// One port discovered alert for each entry of otherGroup0V, timed by its index like the
		// alerts above.
		for(int i=0; i<otherGroup0V.size(); i++){
			GraphOther other = (GraphOther)otherGroup0V.elementAt(i);
			GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
			id = generateAlertID();
			GraphAlert alert = new GraphAlert(String.valueOf(id));
			GraphAlert.ID alertID = (GraphAlert.ID)alert.getEntityID();
			displayName = "Port Discovered";
			alert.setDisplayName(displayName);
			alert.setResourceType("port");
			alert.setResourceLabel("2345657568");
			alert.setParentID(other);
			alert.setParentLabel(other.getDisplayName());
			alert.setCondition(new Integer(106));
			alert.setFirstTriggered(new Long(1130555000000L+100000000L*i));
			alert.setLastTriggered(new Long(1130555000000L+100000000L*i+4000000L*i));
		    alert.setCount(new Integer(i));
			put(alert);
		}

		// Alerts for new fabric
		id = generateAlertID();
		GraphAlert alert = new GraphAlert(String.valueOf(id));
		GraphAlert.ID alertID = (GraphAlert.ID)alert.getEntityID();
		displayName = "Fabric Discovered";
		alert.setDisplayName(displayName);
		alert.setResourceID(fabric0);
		alert.setResourceLabel(fabric0.getDisplayName());
		alert.setParentID(fabric0);
		alert.setParentLabel(fabric0.getDisplayName());
		alert.setCondition(new Integer(103));
		alert.setFirstTriggered(new Long(1130655000000L));
		alert.setLastTriggered(new Long(1130655020000L));
		alert.setCount(new Integer(1));
		put(alert);
		
		// Alerts for new zoneSet
		GraphZoneFabric.ID zoneFabricID = new GraphZoneFabric.ID(fabric0ID.getID().toString());
		Enumeration zsetEnu = associator(GraphZoneFabric2ZoneSet.TYPE, zoneFabricID);
		while(zsetEnu.hasMoreElements()){
		    GraphZoneSet zset = (GraphZoneSet)zsetEnu.nextElement();
			id = generateAlertID();
			GraphAlert alert1 = new GraphAlert(String.valueOf(id));
			GraphAlert.ID alertID1 = (GraphAlert.ID)alert1.getEntityID();
			displayName = "ZoneSet created";
			alert1.setDisplayName(displayName);
			alert1.setCondition(new Integer(105));
			alert1.setResourceID(zset);
			alert1.setResourceLabel(zset.getDisplayName());
			alert1.setParentID(fabric0ID);
			alert1.setParentLabel(fabric0.getDisplayName());
			alert1.setFirstTriggered(new Long(1141000000000L));
			alert1.setLastTriggered(new Long(1141000100000L));
		    alert1.setCount(new Integer(1));
			put(alert1);
		}

		// Two alerts with no resource or parent. For i = 1 the last time is 100000000000 ms after
		// the base, while the first time moves only 1000000 ms.
		for(int i=0; i<2; i++){
			id = generateAlertID();
			GraphAlert alert1 = new GraphAlert(String.valueOf(id));
			displayName = "External notification";
			alert1.setDisplayName(displayName);
			alert1.setCondition(new Integer(0));
			alert1.setFirstTriggered(new Long(1141000000000L+1000000L*i));
			alert1.setLastTriggered(new Long(1141000000000L+100000000000L*i));
		    alert1.setCount(new Integer(1));
			put(alert1);
		}
	}
  
  protected void calculateFabricMeta()
  {
    // For each fabric, every associated entity kind is counted, along with how many of them are
    // abnormal. A fabric with no associations gets zeros.
    Enumeration fabricEnu = enumerate(GraphFabric.TYPE);
    
    while(fabricEnu.hasMoreElements())
    {
      GraphFabric fabric = (GraphFabric) fabricEnu.nextElement();
      GraphFabric.ID fabricID = (GraphFabric.ID) fabric.getEntityID();
      int numOfComputers         = 0;
      int numOfAbnormalComputers = 0;
      Enumeration computerEnu = associator(GraphFabric2Computer.TYPE,fabricID);
      while(computerEnu.hasMoreElements())
      { 
        GraphComputer computer = (GraphComputer) computerEnu.nextElement();
        numOfComputers++;
        if (GraphModelUtilities.isAbnormal(computer))
        {
          numOfAbnormalComputers++;
        }
      }
      // The counts are stored as Integer objects, so every fabric always gets a non-null value for
      // each total, even when the count is 0.
      fabric.setNumOfComputers(new Integer(numOfComputers));
      fabric.setNumOfAbnormalComputers(new Integer(numOfAbnormalComputers));
      
      int numOfSwitches         = 0;
      int numOfAbnormalSwitches = 0;
      Enumeration swEnu = associator(GraphFabric2Switch.TYPE,fabricID);
      while(swEnu.hasMoreElements())
      { 
        GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
        numOfSwitches++;
        if (GraphModelUtilities.isAbnormal(sw))
        {
          numOfAbnormalSwitches++;
        }
      }
      fabric.setNumOfSwitches(new Integer(numOfSwitches));
      fabric.setNumOfAbnormalSwitches(new Integer(numOfAbnormalSwitches));
      
      int numOfSubsystems         = 0;
      int numOfAbnormalSubsystems = 0;
      Enumeration subsystemEnu = associator(GraphFabric2Subsystem.TYPE,fabricID);
      while(subsystemEnu.hasMoreElements())
      { 
        GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
        numOfSubsystems++;
        if (GraphModelUtilities.isAbnormal(subsystem))
        {
          numOfAbnormalSubsystems++;
        }
      }
      fabric.setNumOfSubsystems(new Integer(numOfSubsystems));
      fabric.setNumOfAbnormalSubsystems(new Integer(numOfAbnormalSubsystems));
      
      int numOfTapeLibraries         = 0;
      int numOfAbnormalTapeLibraries = 0;
      Enumeration tapeLibraryEnu = associator(GraphFabric2TapeLibrary.TYPE,fabricID);
      while(tapeLibraryEnu.hasMoreElements())
      { 
        GraphTapeLibrary tape = (GraphTapeLibrary) tapeLibraryEnu.nextElement();
        numOfTapeLibraries++;
        if (GraphModelUtilities.isAbnormal(tape))
        {
          numOfAbnormalTapeLibraries++;
        }
      }
      fabric.setNumOfTapeLibraries(new Integer(numOfTapeLibraries));
      fabric.setNumOfAbnormalTapeLibraries(new Integer(numOfAbnormalTapeLibraries));
      
      int numOfOthers         = 0;
      int numOfAbnormalOthers = 0;
      Enumeration otherEnu = associator(GraphFabric2Other.TYPE,fabricID);
      while(otherEnu.hasMoreElements())
      { 
        GraphOther other = (GraphOther) otherEnu.nextElement();
        numOfOthers++;
        if (GraphModelUtilities.isAbnormal(other))
        {
          numOfAbnormalOthers++;
        }
      }
      fabric.setNumOfOthers(new Integer(numOfOthers));
      fabric.setNumOfAbnormalOthers(new Integer(numOfAbnormalOthers));
    }
  }
  
  // Each datapath starts with an initiator and ends with a target
  private void generateDataPath(GraphDisk.ID diskID, GraphVolume.ID volumeID){
    // These null checks always pass on entry. If several associated IDs exist, the last one
    // enumerated wins. The computer is tried first, and the subsystem is used only when no
    // computer owns the disk.
    GraphEntity.ID initiatorParentID = null;
    if(initiatorParentID == null){
      Enumeration computerIDEnu = associatorID(GraphComputer2Disk.TYPE,diskID);
      while(computerIDEnu.hasMoreElements()) {
        initiatorParentID = (GraphComputer.ID)computerIDEnu.nextElement();
      }
    }
    
    // If neither a computer nor a subsystem is associated with the disk, initiatorParentID stays
    // null and is stored that way in the hops and the path.
    if(initiatorParentID == null){
      Enumeration svcIDEnu = associatorID(GraphSubsystem2Disk.TYPE,diskID);
      while(svcIDEnu.hasMoreElements()) {
        initiatorParentID = (GraphSubsystem.ID)svcIDEnu.nextElement();
      }
    }
    
    GraphEntity.ID targetParentID = null;
    
    if(targetParentID == null){
      // If several subsystems own the volume, the last one enumerated becomes the target parent.
      // With no owner, the target parent is null.
      Enumeration subsystemIDEnu = associatorID(GraphSubsystem2Volume.TYPE,volumeID);
      while(subsystemIDEnu.hasMoreElements()) { 
        targetParentID = (GraphSubsystem.ID)subsystemIDEnu.nextElement();
      }
    }
    
    Enumeration disk2fcportEnu = reference(GraphDisk2FCPort.TYPE, diskID);
    while(disk2fcportEnu.hasMoreElements()) {
      GraphDisk2FCPort disk2fcport = (GraphDisk2FCPort)disk2fcportEnu.nextElement();
      GraphDisk2FCPort.ID disk2fcportID = (GraphDisk2FCPort.ID) disk2fcport.getEntityID();
      GraphFCPort.ID        initiatorID = disk2fcport.getFCPortID();
      // Only FC ports with an entry in initiatorHopH can start a path. A disk port without a first
      // hop yields no data path and is skipped.
      GraphDataPathHop   firstHop = (GraphDataPathHop) initiatorHopH.get(initiatorID);
      if(firstHop==null) continue;
      
      Enumeration volume2fcportEnu = reference(GraphVolume2FCPort.TYPE, volumeID);
      while(volume2fcportEnu.hasMoreElements()){
        GraphVolume2FCPort volume2fcport = (GraphVolume2FCPort)volume2fcportEnu.nextElement();
        GraphVolume2FCPort.ID volume2fcportID = (GraphVolume2FCPort.ID) volume2fcport.getEntityID();
        GraphFCPort.ID        targetID          = volume2fcport.getFCPortID();
        
        // The target port must have an entry in targetHopH, which supplies the hop from its switch
        // into the target port. Otherwise this port pair yields no path.
        GraphDataPathHop   lastHop = (GraphDataPathHop) targetHopH.get(targetID);
        if(lastHop==null) continue;
        
        Vector    hopV = new Vector();
        // Routing is hard-coded. sw0 and sw1 are joined in both directions, sw4 and sw10 are
        // joined in both directions, and sw2 reaches only itself. Any other pairing is treated as
        // disconnected and produces no path.
        if(firstHop.getToEntityID().equals(sw0ID)){
          if(lastHop.getFromEntityID().equals(sw0ID)){
            // same switch: first hop + last hop
          }
          else if(lastHop.getFromEntityID().equals(sw1ID)){
            hopV.add(sw0sw1Hop);
          }
          else continue; // disconnected
        }
        else if(firstHop.getToEntityID().equals(sw1ID)){
          if(lastHop.getFromEntityID().equals(sw0ID)){
            hopV.add(sw1sw0Hop);
          }
          else if(lastHop.getFromEntityID().equals(sw1ID)){
            // same switch: first hop + last hop
          }
          else continue; // disconnected
        }
        else if(firstHop.getToEntityID().equals(sw2ID)){
          if(lastHop.getFromEntityID().equals(sw2ID)){
            // same switch: first hop + last hop
          }
          else continue;
        }
        else if(firstHop.getToEntityID().equals(sw4ID))
        {
          if(lastHop.getFromEntityID().equals(sw4ID)){
            // same switch: first hop + last hop
          }
          else if(lastHop.getFromEntityID().equals(sw10ID)){
            hopV.add(sw4sw10Hop);
          }
          else continue; // disconnected
        }
        else if(firstHop.getToEntityID().equals(sw10ID)){
          if(lastHop.getFromEntityID().equals(sw4ID)){
            hopV.add(sw10sw4Hop);
          }
          else if(lastHop.getFromEntityID().equals(sw10ID)){
            // same switch: first hop + last hop
          }
          else continue; // disconnected
        }
        
        // The order is fixed: first hop at index 0, any inter-switch hops, then the last hop.
        // Index 0 is inserted after the middle hops have already been added.
        hopV.add(0, firstHop);
        hopV.add(lastHop);
        
        GraphDataPathHop disk2fcportHop = new GraphDataPathHop(disk2fcportID.getID().toString());
        disk2fcportHop.setDisplayName("hop("+diskID.getID()+"->"+initiatorID.getID());
        disk2fcportHop.setHealthStatus(disk2fcport.getHealthStatus());
        disk2fcportHop.setFromParentID(initiatorParentID);
        disk2fcportHop.setFromEntityID(diskID);
        disk2fcportHop.setLinkID(disk2fcportID);
        // The from and to parents are both the initiator parent, because the disk and its FC port
        // belong to the same host.
        disk2fcportHop.setToParentID(initiatorParentID);
        disk2fcportHop.setToEntityID(initiatorID);
        // Inserting at index 0 again puts the disk-to-port hop before the first switch hop. The
        // final order is disk, port, switches, port, volume.
        hopV.add(0, disk2fcportHop);
        
        GraphDataPathHop volume2fcportHop = new GraphDataPathHop(volume2fcportID.getID().toString());
        volume2fcportHop.setDisplayName("hop("+targetID.getID()+"->"+volumeID.getID());
        volume2fcportHop.setHealthStatus(volume2fcport.getHealthStatus());
        volume2fcportHop.setFromParentID(targetParentID); // simplify to connect targetParent with targetEntity
        volume2fcportHop.setFromEntityID(targetID);
        volume2fcportHop.setLinkID(volume2fcportID);
        volume2fcportHop.setToParentID(targetParentID);
        volume2fcportHop.setToEntityID(volumeID);
        hopV.add(volume2fcportHop);
        
        // create datapathHops
        Vector hopIDV = new Vector();
        // Each hop is stored in the model before its ID is collected, so the data path refers only
        // to hops that exist in the model.
        for(int i=0; i<hopV.size(); i++){
          GraphDataPathHop hop = (GraphDataPathHop) hopV.elementAt(i);
          put(hop);
          hopIDV.add(hop.getEntityID());
        }
        
        // create datapath from datapathHop
        String dpIDStr = (diskID.getID()+"+"+initiatorID.getID()+"+"+targetID.getID()+"+"+volumeID.getID());
        GraphDataPath dp = new GraphDataPath(dpIDStr);
        dp.setDataPathHopIDs(hopIDV);
        dp.setInitiatorParentID(initiatorParentID);
        dp.setInitiatorDiskID(diskID);
        dp.setInitiatorFCPortID(initiatorID);
        dp.setTargetParentID(targetParentID);
        dp.setTargetVolumeID(volumeID);
        dp.setTargetFCPortID(targetID);
        put(dp);
      }
    }
  }
  
  private int    wwnCount = 0;
  /**
   * Returns the counter in lowercase hex, left-padded with zeros to 16 characters. For example,
   * the 26th call gives "000000000000001a". The first value is 1, because the counter is
   * incremented before it is formatted.
   */
  private String generateWWN()
  {
    wwnCount++;
    String s = Integer.toHexString(wwnCount);
    StringBuffer prefix = new StringBuffer();
    // The loop bound is recomputed from s.length() on every pass, and s never changes inside the
    // loop, so exactly 16 - length zeros are added.
    for(int i=0; i<16-s.length(); i++){
      prefix.append("0");
    }
    return prefix.toString()+s;
  }
  
  private int    fabricCount = 0;
  /**
   * Each generate*ID method returns its counter and then increments it. IDs therefore start at 0
   * and are unique only within this instance and within that one entity kind.
   */
  private int    generateFabricID()
  {
    return fabricCount++;
  }
  private int    swCount = 0;
  private int    generateSwitchID()
  {
    return swCount++;
  }
  private int    subsystemCount = 0;
  private int    generateSubsystemID()
  {
    return subsystemCount++;
  }
  private int    generateDiskID()
  {
    return diskCount++;
  }
  private int    poolCount = 0;
  private int    generatePoolID()
  {
    return poolCount++;
  }
  private int    volumeCount = 0;
  private int    generateVolumeID()
  {
    return volumeCount++;
  }
  private int    computerCount = 0;
  private int    generateComputerID()
  {
    return computerCount++;
  }
  private int    lunCount = 0;
  private int    generateLunID()
  {
    return lunCount++;
  }
  private int    tapeLibraryCount = 0;
  private int    generateTapeLibraryID()
  {
    return tapeLibraryCount++;
  }
  private int    tapeDriveCount = 0;
  private int    generateTapeDriveID()
  {
    return tapeDriveCount++;
  }
  private int    mediaChangerCount = 0;
  private int    generateMediaChangerID()
  {
    return mediaChangerCount++;
  }
  private int    otherCount = 0;
  private int    generateOtherID()
  {
    return otherCount++;
  }
  private int    zsetCount = 0;
  private int    generateZsetID()
  {
    return zsetCount++;
  }
  private int    zoneCount = 0;
  private int    generateZoneID()
  {
    return zoneCount++;
  }
  private int    alertCount = 0;
  private int    generateAlertID()
  {
    return alertCount++;
  }
}
