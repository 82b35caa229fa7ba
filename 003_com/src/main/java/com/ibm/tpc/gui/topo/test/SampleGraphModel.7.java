package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;

import java.io.Serializable;
import java.util.Vector;

//This is just for test

public class SampleGraphModel extends GraphModel implements Serializable
{
	/**
	 * Collects FC port entities from every generated subsystem, filled in generateSubsystem3.
	 */
	private Vector subsystem2FCPortV = new Vector();
	
	/**
	 * Subsystem 3 and its volumes; the ID and volume list are kept after generation so later code
	 * can reach them.
	 */
	private GraphSubsystem subsystem3;
	private GraphSubsystem.ID subsystem3ID;
	private Vector subsystem3Volume0V = new Vector();
	/**
	 * Subsystem 4 and its volumes, filled in generateSubsystem4.
	 */
	private GraphSubsystem subsystem4;
	private GraphSubsystem.ID subsystem4ID;
	private Vector subsystem4Volume0V = new Vector();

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
	subsystem3.setIsSVC(Boolean.FALSE);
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
	subsystem4.setIsSVC(Boolean.FALSE);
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
}
