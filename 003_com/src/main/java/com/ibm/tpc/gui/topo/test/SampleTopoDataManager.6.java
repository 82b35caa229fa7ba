package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL2;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2DiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2MDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2MDiskGroupPerf;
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
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

public class SampleTopoDataManager implements ITopoBackend{

	static class BackendData {
		private SampleGraphModel model = new SampleGraphModel();

		/**
		 * generate a model for detail level 2
		 */
		private GraphModelSubsystemL2 generateSubsystemL2(GraphModelSubsystemL2.ID modelID){
			// The focus entity is expected to be a subsystem, because the lookup result is cast to
			// GraphSubsystem.
			GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
			boolean needPerfData = modelID.isNeedPerfData();
			boolean needZoneData = modelID.isNeedZoneData();
			GraphModelSubsystemL2 m = new GraphModelSubsystemL2(modelID);
			m.setWithPerfData(needPerfData);
			m.setWithZoneData(needZoneData);
			
			GraphSubsystem subsystem = (GraphSubsystem)model.get(focusEntityID);
			// A focus ID not found in the sample model is not an error: the caller gets a model
			// holding no entities, with only the perf and zone flags set.
			if (null == subsystem)
				return m;
			// Each entity and link put into m is a clone, never the instance held by the sample
			// model.
			subsystem = (GraphSubsystem)subsystem.clone();
			m.put(subsystem);
			
			if (needZoneData){
				// Zone data is added right after the subsystem, before any ports or switches are
				// in m.
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
				addZones_L2(model,m,subsystemID);
			}

			// subsystem perfs
			if (needPerfData){
				Enumeration subsystem2subsystemperfEnu = model.reference(GraphSubsystem2SubsystemPerf.TYPE, focusEntityID);
				while (subsystem2subsystemperfEnu.hasMoreElements()){
					GraphSubsystem2SubsystemPerf subsystem2subsystemperf = (GraphSubsystem2SubsystemPerf)subsystem2subsystemperfEnu.nextElement();
					subsystem2subsystemperf = (GraphSubsystem2SubsystemPerf)subsystem2subsystemperf.clone();
					m.put(subsystem2subsystemperf);
					
					GraphSubsystemPerf.ID subsystemperfID = subsystem2subsystemperf.getSubsystemPerfID();
					GraphSubsystemPerf subsystemperf = (GraphSubsystemPerf)model.get(subsystemperfID);
					// The entity named by a link is assumed to exist in the sample model. A
					// dangling ID makes model.get return nothing, and the clone call then fails.
					// The same rule holds for every model.get followed by clone in this method.
					subsystemperf = (GraphSubsystemPerf)subsystemperf.clone();
					m.put(subsystemperf);
				}
			}
			
			// FCPort
			Enumeration subsystem2fcportEnu = model.reference(GraphSubsystem2FCPort.TYPE, focusEntityID);
			while (subsystem2fcportEnu.hasMoreElements()){
				GraphSubsystem2FCPort subsystem2fcport = (GraphSubsystem2FCPort)subsystem2fcportEnu.nextElement();
				subsystem2fcport = (GraphSubsystem2FCPort)subsystem2fcport.clone();
				m.put(subsystem2fcport);
				GraphFCPort.ID fcportID = subsystem2fcport.getFCPortID();
				GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
				fcport = (GraphFCPort)fcport.clone();
				m.put(fcport);
			}
			
			// subsystem fcport perfs
			if (needPerfData){
				// This enumerates m, not the sample model, so it sees only the subsystem's own
				// ports added just above. It must run before the far-end ports are put further
				// down, or perf data for those ports would be pulled in too.
				Enumeration fcportIDEnu = m.enumerateID(GraphFCPort.TYPE);
				while (fcportIDEnu.hasMoreElements()){
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDEnu.nextElement();
					Enumeration fcport2fcportperfEnu = model.reference(GraphFCPort2SubsystemFCPortPerf.TYPE, fcportID);
					while (fcport2fcportperfEnu.hasMoreElements()){
						GraphFCPort2SubsystemFCPortPerf fcport2fcportperf = (GraphFCPort2SubsystemFCPortPerf)fcport2fcportperfEnu.nextElement();
						fcport2fcportperf = (GraphFCPort2SubsystemFCPortPerf)fcport2fcportperf.clone();
						m.put(fcport2fcportperf);
						
						GraphSubsystemFCPortPerf.ID fcportperfID = fcport2fcportperf.getSubsystemFCPortPerfID();
						GraphSubsystemFCPortPerf fcportperf = (GraphSubsystemFCPortPerf)model.get(fcportperfID);
						fcportperf = (GraphSubsystemFCPortPerf)fcportperf.clone();
						m.put(fcportperf);
					}
				}
			}
			
			// FC ports at the other end of the subsystem ports' links
			HashSet fcportHS = new HashSet();
			HashSet fcportIDHS = new HashSet();
			// At this point m holds only the subsystem's own ports. Reading the list here, before
			// the far-end ports are put below, keeps the walk to one hop. Moving this after that
			// step would also follow links from the switch-side ports.
			Enumeration subsystemfcportIDEnu = m.enumerateID(GraphFCPort.TYPE);
			while (subsystemfcportIDEnu.hasMoreElements()){
				GraphFCPort.ID subsystemfcportID = (GraphFCPort.ID)subsystemfcportIDEnu.nextElement();
				Enumeration fcport2fcportEnu = model.reference(GraphFCPort2FCPort.TYPE, subsystemfcportID);
				while (fcport2fcportEnu.hasMoreElements()){
					GraphFCPort2FCPort fcport2fcport = (GraphFCPort2FCPort)fcport2fcportEnu.nextElement();
					fcport2fcport = (GraphFCPort2FCPort)fcport2fcport.clone();
					m.put(fcport2fcport);
					
					// A port-to-port link may name the subsystem port at either end, so take
					// whichever end is not the port being walked.
					GraphFCPort.ID fcportID = fcport2fcport.getFCPort1ID();
					if (fcportID.equals(subsystemfcportID))
						fcportID = fcport2fcport.getFCPort2ID();
					
					GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
					// Far-end ports are gathered in a set first because several subsystem ports
					// can link to the same port. Entries that compare equal are cloned and put
					// only once.
					fcportHS.add(fcport);
				}
			}
			
			Iterator it = fcportHS.iterator();
			while (it.hasNext()){
				GraphFCPort fcport = (GraphFCPort)it.next();
				fcport = (GraphFCPort)fcport.clone();
				m.put(fcport);
				
				GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
				fcportIDHS.add(fcportID);
			}
			
			// switch related entities
			Enumeration swEnu = model.associator(GraphSwitch2Subsystem.TYPE, focusEntityID);
			while (swEnu.hasMoreElements()){
				GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
				sw = (GraphSwitch)sw.clone();
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				m.put(sw);
					
				// switch FC ports
				Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, swID);
				while (sw2fcportEnu.hasMoreElements()){
					GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)sw2fcportEnu.nextElement();
					sw2fcport = (GraphSwitch2FCPort)sw2fcport.clone();
					GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
					// Only links to ports reached from the subsystem are kept, so the switch's
					// other ports stay out of the L2 view. The link is cloned before this check
					// even when it is dropped.
					if (fcportIDHS.contains(fcportID)){
						m.put(sw2fcport);
					}
				}
			}
			
			// fabric
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			while (swIDEnu.hasMoreElements()){
				GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while (fabric2swEnu.hasMoreElements()){
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch)fabric2sw.clone();
					m.put(fabric2sw);
					
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric)model.get(fabricID);
					fabric = (GraphFabric)fabric.clone();
					m.put(fabric);
				}
			}

			
			// disks, volumes, pools
			Enumeration diskEnu = model.associator(GraphSubsystem2Disk.TYPE, focusEntityID);
			while (diskEnu.hasMoreElements()){
				GraphDisk disk = (GraphDisk)diskEnu.nextElement();
				disk = (GraphDisk)disk.clone();
				GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
				m.put(disk);
				
				if (needPerfData){
					Enumeration disk2diskperfEnu = model.reference(GraphDisk2DiskPerf.TYPE, diskID);
					while (disk2diskperfEnu.hasMoreElements()){
						GraphDisk2DiskPerf disk2diskperf = (GraphDisk2DiskPerf)disk2diskperfEnu.nextElement();
						disk2diskperf = (GraphDisk2DiskPerf)disk2diskperf.clone();
						m.put(disk2diskperf);
						
						GraphDiskPerf.ID diskperfID = disk2diskperf.getDiskPerfID();
						GraphDiskPerf diskperf = (GraphDiskPerf)model.get(diskperfID);
						diskperf = (GraphDiskPerf)diskperf.clone();
						m.put(diskperf);
					}
					// Disks can carry perf data through either link type, so both are followed and
					// their entities are added side by side.
					disk2diskperfEnu = model.reference(GraphDisk2MDiskPerf.TYPE, diskID);
					while (disk2diskperfEnu.hasMoreElements()){
						GraphDisk2MDiskPerf disk2diskperf = (GraphDisk2MDiskPerf)disk2diskperfEnu.nextElement();
						disk2diskperf = (GraphDisk2MDiskPerf)disk2diskperf.clone();
						m.put(disk2diskperf);
						
						GraphMDiskPerf.ID diskperfID = disk2diskperf.getMDiskPerfID();
						GraphMDiskPerf diskperf = (GraphMDiskPerf)model.get(diskperfID);
						diskperf = (GraphMDiskPerf)diskperf.clone();
						m.put(diskperf);
					}
				}
				
				// Starting from each disk of the subsystem, this follows volume-to-disk links back
				// to volumes and to the subsystems that own them.
				Enumeration volume2diskEnu = model.reference(GraphVolume2Disk.TYPE, diskID);
				while (volume2diskEnu.hasMoreElements()){
					GraphVolume2Disk volume2disk = (GraphVolume2Disk)volume2diskEnu.nextElement();
					volume2disk = (GraphVolume2Disk)volume2disk.clone();
					m.put(volume2disk);
					GraphVolume.ID volumeID = volume2disk.getVolumeID();
					GraphVolume volume = (GraphVolume)model.get(volumeID);
					volume = (GraphVolume)volume.clone();
					m.put(volume);
					
					// subsystem
					Enumeration subsystem2volumeEnu = model.reference(GraphSubsystem2Volume.TYPE, volumeID);
					while (subsystem2volumeEnu.hasMoreElements()){
						GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume)subsystem2volumeEnu.nextElement();
						subsystem2volume = (GraphSubsystem2Volume)subsystem2volume.clone();
						m.put(subsystem2volume);
						GraphSubsystem.ID subsystemID = subsystem2volume.getSubsystemID();
						GraphSubsystem subsystem1 = (GraphSubsystem)model.get(subsystemID);
						subsystem1 = (GraphSubsystem)subsystem1.clone();
						m.put(subsystem1);
					}
				}
			}
			
			Enumeration poolEnu = model.associator(GraphSubsystem2Pool.TYPE, focusEntityID);
			while (poolEnu.hasMoreElements()){
				GraphPool pool = (GraphPool)poolEnu.nextElement();
				pool = (GraphPool)pool.clone();
				GraphPool.ID poolID = (GraphPool.ID)pool.getEntityID();
				m.put(pool);
				
				if (needPerfData){
					Enumeration pool2poolperfEnu = model.reference(GraphPool2PoolPerf.TYPE, poolID);
					while (pool2poolperfEnu.hasMoreElements()){
						GraphPool2PoolPerf pool2poolperf = (GraphPool2PoolPerf)pool2poolperfEnu.nextElement();
						pool2poolperf = (GraphPool2PoolPerf)pool2poolperf.clone();
						m.put(pool2poolperf);
						GraphPoolPerf.ID poolperfID = pool2poolperf.getPoolPerfID();
						GraphPoolPerf poolperf = (GraphPoolPerf)model.get(poolperfID);
						poolperf = (GraphPoolPerf)poolperf.clone();
						m.put(poolperf);
					}					
					// Pools likewise link to either pool perf or MDisk group perf, and both kinds
					// are copied.
					pool2poolperfEnu = model.reference(GraphPool2MDiskGroupPerf.TYPE, poolID);
					while (pool2poolperfEnu.hasMoreElements()){
						GraphPool2MDiskGroupPerf pool2poolperf = (GraphPool2MDiskGroupPerf)pool2poolperfEnu.nextElement();
						pool2poolperf = (GraphPool2MDiskGroupPerf)pool2poolperf.clone();
						m.put(pool2poolperf);
						GraphMDiskGroupPerf.ID poolperfID = pool2poolperf.getMDiskGroupPerfID();
						GraphMDiskGroupPerf poolperf = (GraphMDiskGroupPerf)model.get(poolperfID);
						poolperf = (GraphMDiskGroupPerf)poolperf.clone();
						m.put(poolperf);
					}					
				}

				// Only the pool-to-disk links are added here, not the disks. The disks in m come
				// from the disk walk above.
				Enumeration pool2diskEnu = model.reference(GraphPool2Disk.TYPE, poolID);
				while (pool2diskEnu.hasMoreElements()){
					GraphPool2Disk pool2disk = (GraphPool2Disk)pool2diskEnu.nextElement();
					pool2disk = (GraphPool2Disk)pool2disk.clone();
					m.put(pool2disk);
				}
				
				// Only the links are added. The volumes in m come from the disk walk above or the
				// volume walk below.
				Enumeration pool2volumeEnu = model.reference(GraphPool2Volume.TYPE, poolID);
				while (pool2volumeEnu.hasMoreElements()){
					GraphPool2Volume pool2volume = (GraphPool2Volume)pool2volumeEnu.nextElement();
					pool2volume = (GraphPool2Volume)pool2volume.clone();
					m.put(pool2volume);
				}
			}
			
			// Volumes owned by the focus subsystem are walked separately from those reached
			// through its disks. Volumes reached both ways are put twice.
			Enumeration volumeEnu = model.associator(GraphSubsystem2Volume.TYPE, focusEntityID);
			while (volumeEnu.hasMoreElements()){
				GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
				volume = (GraphVolume)volume.clone();
				GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
				m.put(volume);
				
				if (needPerfData){
					Enumeration volume2volumeperfEnu = model.reference(GraphVolume2VolumePerf.TYPE, volumeID);
					while (volume2volumeperfEnu.hasMoreElements()){
						GraphVolume2VolumePerf volume2volumeperf = (GraphVolume2VolumePerf)volume2volumeperfEnu.nextElement();
						volume2volumeperf = (GraphVolume2VolumePerf)volume2volumeperf.clone();
						m.put(volume2volumeperf);
						GraphVolumePerf.ID volumeperfID = volume2volumeperf.getVolumePerfID();
						GraphVolumePerf volumeperf = (GraphVolumePerf)model.get(volumeperfID);
						volumeperf = (GraphVolumePerf)volumeperf.clone();
						m.put(volumeperf);
					}
					// Volumes link to either volume perf or VDisk perf, and both are copied.
					volume2volumeperfEnu = model.reference(GraphVolume2VDiskPerf.TYPE, volumeID);
					while (volume2volumeperfEnu.hasMoreElements()){
						GraphVolume2VDiskPerf volume2volumeperf = (GraphVolume2VDiskPerf)volume2volumeperfEnu.nextElement();
						volume2volumeperf = (GraphVolume2VDiskPerf)volume2volumeperf.clone();
						m.put(volume2volumeperf);
						GraphVDiskPerf.ID volumeperfID = volume2volumeperf.getVDiskPerfID();
						GraphVDiskPerf volumeperf = (GraphVDiskPerf)model.get(volumeperfID);
						volumeperf = (GraphVDiskPerf)volumeperf.clone();
						m.put(volumeperf);
					}
				}

				Enumeration volume2volumeEnu = model.reference(GraphVolume2Volume.TYPE, volumeID);
				while (volume2volumeEnu.hasMoreElements()){
					GraphVolume2Volume volume2volume = (GraphVolume2Volume)volume2volumeEnu.nextElement();
					volume2volume = (GraphVolume2Volume)volume2volume.clone();
					m.put(volume2volume);
				}
				
				// From each volume of the subsystem, this goes to its disks, then to the
				// subsystems owning those disks and the computers using them. This is the host
				// side of the view.
				Enumeration volume2diskEnu = model.reference(GraphVolume2Disk.TYPE, volumeID);
				while (volume2diskEnu.hasMoreElements()){
					GraphVolume2Disk volume2disk = (GraphVolume2Disk)volume2diskEnu.nextElement();
					volume2disk = (GraphVolume2Disk)volume2disk.clone();
					m.put(volume2disk);
					
					GraphDisk.ID diskID = volume2disk.getDiskID();
					GraphDisk disk = (GraphDisk)model.get(diskID);
					disk = (GraphDisk)disk.clone();
					m.put(disk);
					
					// subsystem
					Enumeration subsystem2diskEnu = model.reference(GraphSubsystem2Disk.TYPE, diskID);
					while (subsystem2diskEnu.hasMoreElements()){
						GraphSubsystem2Disk subsystem2disk = (GraphSubsystem2Disk)subsystem2diskEnu.nextElement();
						subsystem2disk = (GraphSubsystem2Disk)subsystem2disk.clone();
						m.put(subsystem2disk);
						GraphSubsystem.ID subsystemID = subsystem2disk.getSubsystemID();
						GraphSubsystem subsystem1 = (GraphSubsystem)model.get(subsystemID);
						subsystem1 = (GraphSubsystem)subsystem1.clone();
						m.put(subsystem1);
					}

					Enumeration computer2diskEnu = model.reference(GraphComputer2Disk.TYPE, diskID);
					while (computer2diskEnu.hasMoreElements()){
						GraphComputer2Disk computer2disk = (GraphComputer2Disk)computer2diskEnu.nextElement();
						computer2disk = (GraphComputer2Disk)computer2disk.clone();
						m.put(computer2disk);
						GraphComputer.ID computerID = computer2disk.getComputerID();
						GraphComputer computer = (GraphComputer)model.get(computerID);
						computer = (GraphComputer)computer.clone();
						m.put(computer);
					}

				}
			}
			
			return m;
		}

	}

}
