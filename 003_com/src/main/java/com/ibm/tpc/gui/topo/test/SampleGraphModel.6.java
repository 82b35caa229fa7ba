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
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds a sample topology: one subsystem wired to an existing fabric and switch, with ports, a
 * pool, disks, volumes, performance records and the links between them.
 */
public class SampleGraphModel extends GraphModel implements Serializable {
	private GraphFabric fabric1;
	private GraphFabric.ID fabric1ID;
	
	private GraphSwitch.ID sw2ID;				// target switch
	private Vector sw2FCPortV = new Vector();	// target switch ports
	private int sw2FCPortCount = 0;
	
	private GraphSubsystem subsystem2;
	private GraphSubsystem.ID subsystem2ID;

	// target volume
	private Vector subsystem2Volume0V = new Vector();
	private Vector subsystem2FCPortV = new Vector();
	private int subsystem2FCPortCount = 0;
	
	/**
	 * Holds only the hops for links made at i == 0. Other ports have no entry.
	 */
	private Hashtable targetHopH = new Hashtable();			// FCPort -> hop
	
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
		subsystem2.setIsSVC(Boolean.FALSE);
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
}
