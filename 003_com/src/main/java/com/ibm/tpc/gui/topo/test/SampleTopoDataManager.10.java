package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Controller;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2SwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

public class SampleTopoDataManager implements ITopoBackend {
	/**
	 * Holds the sample model that serves as the source for every generated view. Results are built
	 * from clones and never alias it.
	 */
	static class BackendData {
		private SampleGraphModel model = new SampleGraphModel();

		/**
		 * Builds a data-path model for the focus entities in dataPathModelID. Paths are chosen by
		 * source type, then their endpoints, hops, links and surrounding topology are copied out
		 * of the sample model. Every object put into the result is a clone, so changing the result
		 * never touches the sample model. An unrecognised source type selects no paths, and the
		 * result holds only the perf and zone flags.
		 */
		private GraphModelDataPath generateDataPath(GraphModelDataPath.ID dataPathModelID) {
			dataPathModelID.getFocusEntityID();
			Vector childFocusEntityIDV = dataPathModelID.getChildFocusEntityIDs();
			String srcType = dataPathModelID.getSrcType();
			GraphModelDataPath m = new GraphModelDataPath(dataPathModelID);
			// The flags are recorded on the result even when no paths match, so the caller can
			// tell which optional data was requested.
			boolean needPerfData = dataPathModelID.isNeedPerfData();
			boolean needZoneData = dataPathModelID.isNeedZoneData();
			m.setWithPerfData(needPerfData);
			m.setWithZoneData(needZoneData);
			
			if("DPSrcType-Initiator".equals(srcType) || "DPSrcType-Disk".equals(srcType)) {
				// The set removes duplicate disks when several initiators reach the same disk.
				// Each matching path is then added once, however many focus entities lead to it.
				HashSet hs = new HashSet();
				if("DPSrcType-Initiator".equals(srcType)) {
					for(int i = 0; i < childFocusEntityIDV.size(); i++) {
						GraphEntity.ID initiatorID = (GraphEntity.ID) childFocusEntityIDV.elementAt(i);
						// An initiator ID may belong to a computer or to a subsystem, so both
						// association types are queried. For any one ID, normally only one of them
						// yields disks.
						Enumeration diskIDEnu = model.associatorID(GraphComputer2Disk.TYPE, initiatorID);
						while(diskIDEnu.hasMoreElements()){
							GraphDisk.ID diskID = (GraphDisk.ID) diskIDEnu.nextElement();
							hs.add(diskID);
						}
						diskIDEnu = model.associatorID(GraphSubsystem2Disk.TYPE, initiatorID);
						while(diskIDEnu.hasMoreElements()){
							GraphDisk.ID diskID = (GraphDisk.ID) diskIDEnu.nextElement();
							hs.add(diskID);
						}
					}
				}else if("DPSrcType-Disk".equals(srcType)) {
					for(int i = 0; i < childFocusEntityIDV.size(); i++) {
						GraphDisk.ID diskID = (GraphDisk.ID) childFocusEntityIDV.elementAt(i);
						hs.add(diskID);
					}
				}
				// A path is selected by its initiator disk only. Its initiator port is not checked
				// against the focus entities.
				Enumeration dpEnu = model.enumerate(GraphDataPath.TYPE);
				while(dpEnu.hasMoreElements()) {
					GraphDataPath dp = (GraphDataPath) dpEnu.nextElement();
					GraphDisk.ID diskID = dp.getInitiatorDiskID();
					if(hs.contains(diskID)) {
						// The path is cloned, and then its hop ID vector is rebuilt from cloned
						// IDs. Cloning the path alone could leave it sharing the hop list or hop
						// IDs with the sample model, so edits made through the returned model
						// could leak back.
						dp = (GraphDataPath) dp.clone();
						Vector hopIDV = dp.getDataPathHopIDs();
						Vector v = new Vector();
						for(int i = 0; i < hopIDV.size(); i++) {
							GraphDataPathHop.ID hopID = (GraphDataPathHop.ID) hopIDV.elementAt(i);
							v.add(hopID.clone());
						}
						dp.setDataPathHopIDs(v);
						m.put(dp);
					}
				}
			}else if("DPSrcType-Target".equals(srcType) || "DPSrcType-Volume".equals(srcType)) {
				HashSet hs = new HashSet();
				if("DPSrcType-Target".equals(srcType)) {
					for(int i = 0; i < childFocusEntityIDV.size(); i++) {
						// Target focus IDs must be subsystem IDs. Any other ID type throws
						// ClassCastException here.
						GraphEntity.ID targetID = (GraphSubsystem.ID) childFocusEntityIDV.elementAt(i);
						Enumeration volumeIDEnu = model.associatorID(GraphSubsystem2Volume.TYPE, targetID);
						while(volumeIDEnu.hasMoreElements()){
							GraphVolume.ID volumeID = (GraphVolume.ID) volumeIDEnu.nextElement();
							hs.add(volumeID);
						}
					}
				}else if("DPSrcType-Volume".equals(srcType)) {
					for(int i = 0; i < childFocusEntityIDV.size(); i++) {
						GraphVolume.ID volumeID = (GraphVolume.ID) childFocusEntityIDV.elementAt(i);
						hs.add(volumeID);
					}
				}
				// A path is selected by its target volume only, mirroring the disk-based selection
				// above.
				Enumeration dpEnu = model.enumerate(GraphDataPath.TYPE);
				while(dpEnu.hasMoreElements()) {
					GraphDataPath dp = (GraphDataPath) dpEnu.nextElement();
					GraphVolume.ID volumeID = dp.getTargetVolumeID();
					if(hs.contains(volumeID)) {
						dp = (GraphDataPath) dp.clone();
						Vector hopIDV = dp.getDataPathHopIDs();
						Vector v = new Vector();
						for(int i = 0; i < hopIDV.size(); i++) {
							GraphDataPathHop.ID hopID = (GraphDataPathHop.ID) hopIDV.elementAt(i);
							v.add(hopID.clone());
						}
						dp.setDataPathHopIDs(v);
						m.put(dp);
					}
				}
			}
			// This pass walks the paths in m, not in model. Only entities reachable from the
			// selected paths get copied, and every later pass depends on this one having filled m
			// first.
			Enumeration dpEnu = m.enumerate(GraphDataPath.TYPE);
			while(dpEnu.hasMoreElements()){
				GraphDataPath dp = (GraphDataPath) dpEnu.nextElement();
				GraphDataPath.ID dpID = (GraphDataPath.ID) dp.getEntityID();
				GraphEntity.ID initiatorParentID = dp.getInitiatorParentID();
				// Every ID a path or hop names must resolve in model. A missing entity makes get
				// return nothing, and the following clone call fails.
				GraphEntity initiatorParent = (GraphEntity) model.get(initiatorParentID);
				initiatorParent = (GraphEntity) initiatorParent.clone();
				m.put(initiatorParent);
				GraphDisk.ID diskID = dp.getInitiatorDiskID();
				GraphDisk disk = (GraphDisk) model.get(diskID);
				disk = (GraphDisk) disk.clone();
				m.put(disk);
				GraphFCPort.ID initiatorID = dp.getInitiatorFCPortID();
				GraphFCPort initiator = (GraphFCPort) model.get(initiatorID);
				initiator = (GraphFCPort) initiator.clone();
				m.put(initiator);
				GraphEntity.ID targetParentID = dp.getTargetParentID();
				GraphEntity targetParent = (GraphEntity) model.get(targetParentID);
				targetParent = (GraphEntity) targetParent.clone();
				m.put(targetParent);
				GraphVolume.ID volumeID = dp.getTargetVolumeID();
				GraphVolume volume = (GraphVolume) model.get(volumeID);
				volume = (GraphVolume) volume.clone();
				m.put(volume);
				GraphFCPort.ID targetID = dp.getTargetFCPortID();
				GraphFCPort target = (GraphFCPort) model.get(targetID);
				target = (GraphFCPort) target.clone();
				m.put(target);
				Vector hopIDV = dp.getDataPathHopIDs();
				for(int i = 0; i < hopIDV.size(); i++) {
					GraphDataPathHop.ID hopID = (GraphDataPathHop.ID) hopIDV.elementAt(i);
					GraphDataPathHop hop = (GraphDataPathHop) model.get(hopID);
					hop = (GraphDataPathHop) hop.clone();
					m.put(hop);
					GraphEntity.ID fromParentID = hop.getFromParentID();
					GraphEntity.ID fromEntityID = hop.getFromEntityID();
					GraphEntity.ID linkID = hop.getLinkID();
					GraphEntity.ID toParentID = hop.getToParentID();
					GraphEntity.ID toEntityID = hop.getToEntityID();
					GraphEntity fromParent = (GraphEntity) model.get(fromParentID);
					fromParent = (GraphEntity) fromParent.clone();
					m.put(fromParent);
					GraphEntity fromEntity = (GraphEntity) model.get(fromEntityID);
					fromEntity = (GraphEntity) fromEntity.clone();
					m.put(fromEntity);
					// Besides the endpoint entity, the parent-to-child link that attaches it is
					// copied, so the endpoint can be drawn inside its parent. The link type
					// depends on the parent kind and the child kind. Combinations not listed here
					// copy no parent link.
					if(fromParentID instanceof GraphComputer.ID) {
						if(fromEntityID instanceof GraphFCPort.ID) {
							Enumeration computer2fcportEnu = model.reference(GraphComputer2FCPort.TYPE, fromEntityID);
							while(computer2fcportEnu.hasMoreElements()) {
								GraphComputer2FCPort computer2fcport = (GraphComputer2FCPort) computer2fcportEnu.nextElement();
								computer2fcport = (GraphComputer2FCPort) computer2fcport.clone();
								m.put(computer2fcport);
							}
						}else if(fromEntityID instanceof GraphDisk.ID) {
							Enumeration computer2diskEnu = model.reference(GraphComputer2Disk.TYPE, fromEntityID);
							while(computer2diskEnu.hasMoreElements()) {
								GraphComputer2Disk computer2disk = (GraphComputer2Disk) computer2diskEnu.nextElement();
								computer2disk = (GraphComputer2Disk) computer2disk.clone();
								m.put(computer2disk);
							}
						}
					}else if(fromParentID instanceof GraphSwitch.ID) {
						if(fromEntityID instanceof GraphFCPort.ID) {
							Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, fromEntityID);
							while(sw2fcportEnu.hasMoreElements()) {
								GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort) sw2fcportEnu.nextElement();
								sw2fcport = (GraphSwitch2FCPort) sw2fcport.clone();
								m.put(sw2fcport);
							}
						}
					}else if(fromParentID instanceof GraphSubsystem.ID) {
						if(fromEntityID instanceof GraphFCPort.ID) {
							Enumeration subsystem2fcportEnu = model.reference(GraphSubsystem2FCPort.TYPE, fromEntityID);
							while(subsystem2fcportEnu.hasMoreElements()) {
								GraphSubsystem2FCPort subsystem2fcport = (GraphSubsystem2FCPort) subsystem2fcportEnu.nextElement();
								subsystem2fcport = (GraphSubsystem2FCPort) subsystem2fcport.clone();
								m.put(subsystem2fcport);
							}
						}else if(fromEntityID instanceof GraphVolume.ID) {
							Enumeration subsystem2volumeEnu = model.reference(GraphSubsystem2Volume.TYPE, fromEntityID);
							while(subsystem2volumeEnu.hasMoreElements()) {
								GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume) subsystem2volumeEnu.nextElement();
								subsystem2volume = (GraphSubsystem2Volume) subsystem2volume.clone();
								m.put(subsystem2volume);
							}
						}else if(fromEntityID instanceof GraphDisk.ID) {
							Enumeration svc2diskEnu = model.reference(GraphSubsystem2Disk.TYPE, fromEntityID);
							while(svc2diskEnu.hasMoreElements()) {
								GraphSubsystem2Disk svc2disk = (GraphSubsystem2Disk) svc2diskEnu.nextElement();
								svc2disk = (GraphSubsystem2Disk) svc2disk.clone();
								m.put(svc2disk);
							}
						}
					}
					// The hop's link entity is copied so the connection between the two endpoints
					// is present in the result.
					GraphEntity link = (GraphEntity) model.get(linkID);
					link = (GraphEntity) link.clone();
					m.put(link);
					GraphEntity toParent = (GraphEntity) model.get(toParentID);
					toParent = (GraphEntity) toParent.clone();
					m.put(toParent);
					GraphEntity toEntity = (GraphEntity) model.get(toEntityID);
					toEntity = (GraphEntity) toEntity.clone();
					m.put(toEntity);
					// This is the same parent-link copy as for the hop's from side, applied to its
					// to side.
					if(toParentID instanceof GraphComputer.ID) {
						if(toEntityID instanceof GraphFCPort.ID) {
							Enumeration computer2fcportEnu = model.reference(GraphComputer2FCPort.TYPE, toEntityID);
							while(computer2fcportEnu.hasMoreElements()) {
								GraphComputer2FCPort computer2fcport = (GraphComputer2FCPort) computer2fcportEnu.nextElement();
								computer2fcport = (GraphComputer2FCPort) computer2fcport.clone();
								m.put(computer2fcport);
							}
						}else if(toEntityID instanceof GraphDisk.ID) {
							Enumeration computer2diskEnu = model.reference(GraphComputer2Disk.TYPE, toEntityID);
							while(computer2diskEnu.hasMoreElements()) {
								GraphComputer2Disk computer2disk = (GraphComputer2Disk) computer2diskEnu.nextElement();
								computer2disk = (GraphComputer2Disk) computer2disk.clone();
								m.put(computer2disk);
							}
						}
					}else if(toParentID instanceof GraphSwitch.ID) {
						if(toEntityID instanceof GraphFCPort.ID) {
							Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, toEntityID);
							while(sw2fcportEnu.hasMoreElements()) {
								GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort) sw2fcportEnu.nextElement();
								sw2fcport = (GraphSwitch2FCPort) sw2fcport.clone();
								m.put(sw2fcport);
							}
						}
					}else if(toParentID instanceof GraphSubsystem.ID) {
						if(toEntityID instanceof GraphFCPort.ID) {
							Enumeration subsystem2fcportEnu = model.reference(GraphSubsystem2FCPort.TYPE, toEntityID);
							while(subsystem2fcportEnu.hasMoreElements()) {
								GraphSubsystem2FCPort subsystem2fcport = (GraphSubsystem2FCPort) subsystem2fcportEnu.nextElement();
								subsystem2fcport = (GraphSubsystem2FCPort) subsystem2fcport.clone();
								m.put(subsystem2fcport);
							}
						}else if(toEntityID instanceof GraphVolume.ID) {
							Enumeration subsystem2volumeEnu = model.reference(GraphSubsystem2Volume.TYPE, toEntityID);
							while(subsystem2volumeEnu.hasMoreElements()) {
								GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume) subsystem2volumeEnu.nextElement();
								subsystem2volume = (GraphSubsystem2Volume) subsystem2volume.clone();
								m.put(subsystem2volume);
							}
						}else if(toEntityID instanceof GraphDisk.ID) {
							Enumeration svc2diskEnu = model.reference(GraphSubsystem2Disk.TYPE, toEntityID);
							while(svc2diskEnu.hasMoreElements()) {
								GraphSubsystem2Disk svc2disk = (GraphSubsystem2Disk) svc2diskEnu.nextElement();
								svc2disk = (GraphSubsystem2Disk) svc2disk.clone();
								m.put(svc2disk);
							}
						}
					}
				}
			}
			// This runs only after all paths are expanded, because it enumerates the computers
			// already in m. The ports and disks come from associations in m, so only the ones on a
			// selected path are expanded. Their HBAs and controllers are then looked up in the
			// full model.
			Enumeration computerIDEnu = m.enumerateID(GraphComputer.TYPE);
			while(computerIDEnu.hasMoreElements()){
				GraphComputer.ID computerID = (GraphComputer.ID) computerIDEnu.nextElement();
				Enumeration initiatorIDEnu = m.associatorID(GraphComputer2FCPort.TYPE, computerID);
				while(initiatorIDEnu.hasMoreElements()) {
					GraphFCPort.ID initiatorID = (GraphFCPort.ID) initiatorIDEnu.nextElement();
					// Each initiator port pulls in its HBA, the HBA-to-port link, and the
					// computer-to-HBA link, giving the chain computer -> HBA -> port.
					Enumeration hba2fcportEnu = model.reference(GraphHBA2FCPort.TYPE, initiatorID);
					while(hba2fcportEnu.hasMoreElements()) {
						GraphHBA2FCPort hba2fcport = (GraphHBA2FCPort) hba2fcportEnu.nextElement();
						hba2fcport = (GraphHBA2FCPort) hba2fcport.clone();
						m.put(hba2fcport);
						GraphHBA.ID hbaID = hba2fcport.getHBAID();
						GraphHBA hba = (GraphHBA) model.get(hbaID);
						hba = (GraphHBA) hba.clone();
						m.put(hba);
						Enumeration computer2hbaEnu = model.reference(GraphComputer2HBA.TYPE, hbaID);
						while(computer2hbaEnu.hasMoreElements()) {
							GraphComputer2HBA computer2hba = (GraphComputer2HBA) computer2hbaEnu.nextElement();
							computer2hba = (GraphComputer2HBA) computer2hba.clone();
							m.put(computer2hba);
						}
					}
				}
				Enumeration diskIDEnu = m.associatorID(GraphComputer2Disk.TYPE, computerID);
				while(diskIDEnu.hasMoreElements()) {
					GraphDisk.ID diskID = (GraphDisk.ID) diskIDEnu.nextElement();
					// Each disk pulls in its controller and the computer-to-controller link,
					// giving the chain computer -> controller -> disk.
					Enumeration controller2diskEnu = model.reference(GraphController2Disk.TYPE, diskID);
					while(controller2diskEnu.hasMoreElements()) {
						GraphController2Disk controller2disk = (GraphController2Disk) controller2diskEnu.nextElement();
						controller2disk = (GraphController2Disk) controller2disk.clone();
						m.put(controller2disk);
						GraphController.ID controllerID = controller2disk.getControllerID();
						GraphController controller = (GraphController) model.get(controllerID);
						controller = (GraphController) controller.clone();
						m.put(controller);
						Enumeration computer2controllerEnu = model.reference(GraphComputer2Controller.TYPE, controllerID);
						while(computer2controllerEnu.hasMoreElements()) {
							GraphComputer2Controller computer2controller = (GraphComputer2Controller) computer2controllerEnu.nextElement();
							computer2controller = (GraphComputer2Controller) computer2controller.clone();
							m.put(computer2controller);
						}
					}
				}
			}
			// Fabrics are reached only through switches already in m. A fabric with no switch on a
			// selected path is left out.
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			while(swIDEnu.hasMoreElements()) {
				GraphSwitch.ID swID = (GraphSwitch.ID) swIDEnu.nextElement();
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while(fabric2swEnu.hasMoreElements()) {
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch) fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put(fabric2sw);
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric) model.get(fabricID);
					fabric = (GraphFabric) fabric.clone();
					m.put(fabric);
				}
			}
			// Perf data is added only after the topology is complete, because it attaches to
			// switches, subsystems, ports and volumes that must already be in m. When needPerfData
			// is false, no perf entities are copied.
			if(needPerfData) {
				Enumeration swIDEnu1 = m.enumerateID(GraphSwitch.TYPE);
				while(swIDEnu1.hasMoreElements()) {
					GraphSwitch.ID swID = (GraphSwitch.ID) swIDEnu1.nextElement();
					Enumeration sw2swperfEnu = model.reference(GraphSwitch2SwitchPerf.TYPE, swID);
					while(sw2swperfEnu.hasMoreElements()) {
						GraphSwitch2SwitchPerf sw2swperf = (GraphSwitch2SwitchPerf) sw2swperfEnu.nextElement();
						sw2swperf = (GraphSwitch2SwitchPerf) sw2swperf.clone();
						m.put(sw2swperf);
						GraphSwitchPerf.ID swperfID = sw2swperf.getSwitchPerfID();
						GraphSwitchPerf swperf = (GraphSwitchPerf) model.get(swperfID);
						swperf = (GraphSwitchPerf) swperf.clone();
						m.put(swperf);
					}
					// The ports come from the switch-to-port links in m, so perf is fetched only
					// for switch ports that are on a selected path.
					Enumeration swfcportIDEnu = m.associator(GraphSwitch2FCPort.TYPE, swID);
					while(swfcportIDEnu.hasMoreElements()){
						GraphFCPort.ID swfcportID = (GraphFCPort.ID) swfcportIDEnu.nextElement();
						Enumeration fcport2fcportperfEnu = model.reference(GraphFCPort2SwitchFCPortPerf.TYPE, swfcportID);
						while(fcport2fcportperfEnu.hasMoreElements()) {
							GraphFCPort2SwitchFCPortPerf fcport2fcportperf = (GraphFCPort2SwitchFCPortPerf) fcport2fcportperfEnu.nextElement();
							fcport2fcportperf = (GraphFCPort2SwitchFCPortPerf) fcport2fcportperf.clone();
							m.put(fcport2fcportperf);
							GraphSwitchFCPortPerf.ID fcportperfID = fcport2fcportperf.getSwitchFCPortPerfID();
							GraphSwitchFCPortPerf fcportperf = (GraphSwitchFCPortPerf) model.get(fcportperfID);
							fcportperf = (GraphSwitchFCPortPerf) fcportperf.clone();
							m.put(fcportperf);
						}
					}
				}
				Enumeration subsystemIDEnu = m.enumerateID(GraphSubsystem.TYPE);
				while(subsystemIDEnu.hasMoreElements()) {
					GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystemIDEnu.nextElement();
					Enumeration subsystem2subsystemperfEnu = model.reference(GraphSubsystem2SubsystemPerf.TYPE, subsystemID);
					while(subsystem2subsystemperfEnu.hasMoreElements()) {
						GraphSubsystem2SubsystemPerf subsystem2subsystemperf = (GraphSubsystem2SubsystemPerf) subsystem2subsystemperfEnu.nextElement();
						subsystem2subsystemperf = (GraphSubsystem2SubsystemPerf) subsystem2subsystemperf.clone();
						m.put(subsystem2subsystemperf);
						GraphSubsystemPerf.ID subsystemperfID = subsystem2subsystemperf.getSubsystemPerfID();
						GraphSubsystemPerf subsystemperf = (GraphSubsystemPerf) model.get(subsystemperfID);
						subsystemperf = (GraphSubsystemPerf) subsystemperf.clone();
						m.put(subsystemperf);
					}
					// Only subsystem target ports already in m get port perf.
					Enumeration targetIDEnu = m.associator(GraphSubsystem2FCPort.TYPE, subsystemID);
					while(targetIDEnu.hasMoreElements()){
						GraphFCPort.ID targetID = (GraphFCPort.ID) targetIDEnu.nextElement();
						Enumeration fcport2fcportperfEnu = model.reference(GraphFCPort2SubsystemFCPortPerf.TYPE, targetID);
						while(fcport2fcportperfEnu.hasMoreElements()) {
							GraphFCPort2SubsystemFCPortPerf fcport2fcportperf = (GraphFCPort2SubsystemFCPortPerf) fcport2fcportperfEnu.nextElement();
							fcport2fcportperf = (GraphFCPort2SubsystemFCPortPerf) fcport2fcportperf.clone();
							m.put(fcport2fcportperf);
							GraphSubsystemFCPortPerf.ID fcportperfID = fcport2fcportperf.getSubsystemFCPortPerfID();
							GraphSubsystemFCPortPerf fcportperf = (GraphSubsystemFCPortPerf) model.get(fcportperfID);
							fcportperf = (GraphSubsystemFCPortPerf) fcportperf.clone();
							m.put(fcportperf);
						}
					}
					// Each volume in m can carry both volume perf and virtual-disk perf. Both
					// reference types are copied when present.
					Enumeration volumeIDEnu = m.associator(GraphSubsystem2Volume.TYPE, subsystemID);
					while(volumeIDEnu.hasMoreElements()){
						GraphVolume.ID volumeID = (GraphVolume.ID) volumeIDEnu.nextElement();
						Enumeration volume2volumeperfEnu = model.reference(GraphVolume2VolumePerf.TYPE, volumeID);
						while(volume2volumeperfEnu.hasMoreElements()) {
							GraphVolume2VolumePerf volume2volumeperf = (GraphVolume2VolumePerf) volume2volumeperfEnu.nextElement();
							volume2volumeperf = (GraphVolume2VolumePerf) volume2volumeperf.clone();
							m.put(volume2volumeperf);
							GraphVolumePerf.ID volumeperfID = volume2volumeperf.getVolumePerfID();
							GraphVolumePerf volumeperf = (GraphVolumePerf) model.get(volumeperfID);
							volumeperf = (GraphVolumePerf) volumeperf.clone();
							m.put(volumeperf);
						}
						volume2volumeperfEnu = model.reference(GraphVolume2VDiskPerf.TYPE, volumeID);
						while(volume2volumeperfEnu.hasMoreElements()) {
							GraphVolume2VDiskPerf volume2volumeperf = (GraphVolume2VDiskPerf) volume2volumeperfEnu.nextElement();
							volume2volumeperf = (GraphVolume2VDiskPerf) volume2volumeperf.clone();
							m.put(volume2volumeperf);
							GraphVDiskPerf.ID volumeperfID = volume2volumeperf.getVDiskPerfID();
							GraphVDiskPerf volumeperf = (GraphVDiskPerf) model.get(volumeperfID);
							volumeperf = (GraphVDiskPerf) volumeperf.clone();
							m.put(volumeperf);
						}
					}
				}
			}
			// Zones are added last, so they see the fully built model, including the ports and
			// switches copied above.
			if(needZoneData) {
				addZones_DataPath(model, m);
			}
			return m;
		}
	}
}
