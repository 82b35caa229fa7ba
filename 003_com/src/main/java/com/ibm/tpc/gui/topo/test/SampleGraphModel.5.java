package com.ibm.tpc.gui.topo.test;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2FCPort;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A fixed sample topology: one subsystem attached to an existing fabric and switch, with its
 * ports, pools, disks and volumes, all added to the model through put.
 */
public class SampleGraphModel extends GraphModel implements Serializable {

    /**
     * fabric1, fabric1ID and sw2ID must be set before generateSubsystem1 runs, since it
     * dereferences them to build link IDs.
     */
    private GraphFabric fabric1;
    private GraphFabric.ID fabric1ID;

    private GraphSwitch.ID sw2ID;
    /**
     * Switch ports available for cabling; sw2FCPortCount is the index of the next one not yet
     * used.
     */
    private Vector sw2FCPortV = new Vector();
    private int sw2FCPortCount = 0;

    private GraphSubsystem subsystem1;
    private GraphSubsystem.ID subsystem1ID;
    private Vector subsystem1Volume0V = new Vector();

    /**
     * Subsystem ports in creation order; subsystem1FCPortCount is the index of the next one not
     * yet cabled to the switch.
     */
    private Vector subsystem1FCPortV = new Vector();
    private int subsystem1FCPortCount = 0;

    /**
     * Data path hops, one per cabled subsystem port.
     */
    private Hashtable targetHopH = new Hashtable();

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
        subsystem1.setIsSVC(Boolean.FALSE);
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

    }

}
