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
import com.ibm.tpc.gui.topo.model.bean.GraphPool2PoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolPerf;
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
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Test fixture that fills the graph model with one storage subsystem and everything hanging off
 * it: ports, pools, disks, volumes, performance records, FlashCopy relations and data path hops.
 * Most link IDs are the two endpoint IDs joined by "+", so they stay unique only while the
 * endpoint IDs do.
 */
public class SampleGraphModel extends GraphModel implements Serializable
{
  private GraphFabric fabric0;
  private GraphFabric.ID fabric0ID;
  
  private GraphSwitch.ID sw0ID;
  private Vector sw0FCPortV = new Vector();
  private int sw0FCPortCount = 0;
  
  private GraphSwitch.ID sw1ID;
  private Vector sw1FCPortV = new Vector();
  private int sw1FCPortCount = 0;
  
  private GraphSubsystem subsystem0; 
  private GraphSubsystem.ID subsystem0ID; 
  private Vector subsystem0Volume0V = new Vector();
  private Vector subsystem0Volume1V = new Vector();
  private Vector subsystem0FCPortV = new Vector(); 
  private int subsystem0FCPortCount = 0;
  
  private Hashtable targetHopH = new Hashtable();
  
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
    subsystem0.setIsSVC(Boolean.FALSE);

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
}
