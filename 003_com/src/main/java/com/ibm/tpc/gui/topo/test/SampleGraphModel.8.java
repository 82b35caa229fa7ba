package com.ibm.tpc.gui.topo.test;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2MDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2MDiskGroupPerf;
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
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Sample topology model that builds a fixed SVC subsystem with its ports, pool, disks, volumes and
 * performance entities, and links them to a fabric and switch that must already exist. Each
 * relation entity is keyed "leftID+rightID", so the same pair always gives the same key.
 */
public class SampleGraphModel extends GraphModel implements Serializable {
  private GraphFabric fabric0;
  private GraphFabric.ID fabric0ID;
  private GraphSwitch.ID sw0ID;
  private Vector sw0FCPortV = new Vector();
  private int sw0FCPortCount = 0;

  private Vector subsystem0Volume1V = new Vector();  // subsystem0/volume1 volumes, mapped to the svc disks
  private int subsystem0Volume1Count = 0;

  private GraphSubsystem svc0;
  private GraphSubsystem.ID svc0ID;
  private Vector svc0Volume0V = new Vector();
  private Vector svc0FCPortV = new Vector();
  private int svc0FCPortCount = 0;

  private Hashtable initiatorHopH = new Hashtable();
  private Hashtable targetHopH = new Hashtable();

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
    svc0.setIsSVC(Boolean.TRUE);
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

    // perf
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
    put(pool_perf);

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
}
