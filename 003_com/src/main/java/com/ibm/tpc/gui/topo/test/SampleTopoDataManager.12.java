package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.widget.AbstractJTopoView;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;
import com.ibm.tpc.gui.topo.widget.TopoSetting;

import java.util.Enumeration;
import java.util.HashSet;

/**
 * Sample topology backend. Its nested backend data holder removes invalidated
 * subsystems, tape libraries and other entities together with their linked
 * records from the sample model.
 */
public class SampleTopoDataManager implements ITopoBackend {
	/**
	 * A static class to store backed data and provide some helper functions
	 */
	static class BackendData {
		/**
		 * Every simulateDataChange method edits this model in place, so changes from successive
		 * calls add up on one model.
		 */
		private SampleGraphModel model;
		
		public BackendData() {
			model = new SampleGraphModel();
		}
		
		/**
		 * Removes the given subsystems and their connections, FC ports, disks,
		 * pools and volumes from the model, then recalculates the fabric meta data.
		 */
		public void simulateDataChange_InvalidSubsystem(String [] ids) {
			// 1. modify the model
			int index = 0;
			// Post-increment makes the loop body see index already advanced, so ids[index-1] walks
			// every element from 0 to ids.length-1; with 3 ids the tests run 0<3, 1<3, 2<3 and
			// stop at 3<3. An empty array skips the loop, and a null array throws before anything
			// is removed.
			while (index ++ < ids.length) {
				String id = ids[index-1];
				GraphSubsystem.ID subsystemID = new GraphSubsystem.ID(id);
				
				// (c1) remove direct computer
				model.remove(subsystemID);
				// remove computer connections: GraphFabric2Subsystem
				Enumeration enu = model.referenceID(GraphFabric2Subsystem.TYPE, subsystemID);
				while (enu.hasMoreElements()){
					GraphFabric2Subsystem.ID fabric2computerID = (GraphFabric2Subsystem.ID)enu.nextElement();
					model.remove(fabric2computerID);
				}
				// remove computer connections: GraphSwitch2Subsystem
				enu = model.referenceID(GraphSwitch2Subsystem.TYPE, subsystemID);
				while (enu.hasMoreElements()){
					GraphSwitch2Subsystem.ID sw2computerID = (GraphSwitch2Subsystem.ID)enu.nextElement();
					model.remove(sw2computerID);
				}
					
				// (c2) remove computer fcport
				enu = model.reference(GraphSubsystem2FCPort.TYPE, subsystemID);
				while (enu.hasMoreElements()){
					GraphSubsystem2FCPort computer2fcport = (GraphSubsystem2FCPort)enu.nextElement();
					GraphSubsystem2FCPort.ID computer2fcportID = (GraphSubsystem2FCPort.ID) computer2fcport.getEntityID();
					model.remove(computer2fcportID);
	
					// The port ID is read from the link object after the link itself was removed
					// from the model, so the object returned by the enumeration must stay usable
					// once its entry is gone.
					GraphFCPort.ID fcportID = computer2fcport.getFCPortID();
					model.remove(fcportID);
					
					// remove fcport connections: GraphFCPort2FCPort
					Enumeration enu2 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
					while (enu2.hasMoreElements()){
						GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu2.nextElement();
						model.remove(fcport2fcportID);
					}
				}
					
				// (d1) remove computer disk
				enu = model.reference(GraphSubsystem2Disk.TYPE, subsystemID);
				while (enu.hasMoreElements()){
					GraphSubsystem2Disk computer2disk = (GraphSubsystem2Disk)enu.nextElement();
					GraphSubsystem2Disk.ID computer2diskID = (GraphSubsystem2Disk.ID) computer2disk.getEntityID();
					model.remove(computer2diskID);
	
					// Disks linked to the subsystem are removed without touching their pool or
					// volume links; those links are removed from the pool and volume side in the
					// steps below.
					GraphDisk.ID diskID = computer2disk.getDiskID();
					model.remove(diskID);
				}
				// (d2) remove computer pool
				enu = model.reference(GraphSubsystem2Pool.TYPE, subsystemID);
				while (enu.hasMoreElements()){
					GraphSubsystem2Pool computer2pool = (GraphSubsystem2Pool)enu.nextElement();
					GraphSubsystem2Pool.ID computer2poolID = (GraphSubsystem2Pool.ID) computer2pool.getEntityID();
					model.remove(computer2poolID);
	
					GraphPool.ID poolID = computer2pool.getPoolID();
					model.remove(poolID);
					
					// remove pool connections: GraphPool2Disk
					Enumeration enu2 = model.referenceID(GraphPool2Disk.TYPE, poolID);
					while (enu2.hasMoreElements()){
						GraphPool2Disk.ID pool2diskID = (GraphPool2Disk.ID)enu2.nextElement();
						model.remove(pool2diskID);
					}
	
					// remove pool connections: GraphPool2Volume
					enu2 = model.referenceID(GraphPool2Volume.TYPE, poolID);
					while (enu2.hasMoreElements()){
						GraphPool2Volume.ID pool2volumeID = (GraphPool2Volume.ID)enu2.nextElement();
						model.remove(pool2volumeID);
					}
				}
				// (d3) remove computer volume
				enu = model.reference(GraphSubsystem2Volume.TYPE, subsystemID);
				while (enu.hasMoreElements()){
					GraphSubsystem2Volume computer2volume = (GraphSubsystem2Volume)enu.nextElement();
					GraphSubsystem2Volume.ID computer2volumeID = (GraphSubsystem2Volume.ID) computer2volume.getEntityID();
					model.remove(computer2volumeID);
	
					GraphVolume.ID volumeID = computer2volume.getVolumeID();
					model.remove(volumeID);
					
					// remove volume connections: GraphVolume2Disk
					Enumeration enu2 = model.referenceID(GraphVolume2Disk.TYPE, volumeID);
					while (enu2.hasMoreElements()){
						GraphVolume2Disk.ID volume2diskID = (GraphVolume2Disk.ID)enu2.nextElement();
						model.remove(volume2diskID);
					}
				}
			} // end of while (for every computer)
			
			// Fabric meta is recalculated once after all ids are processed rather than per id, so
			// it always reflects the final model. It runs even when ids is empty.
			model.calculateFabricMeta();
			
		}
		
		/**
		 * Removes the given tape libraries and their connections, FC ports, tape
		 * drives and media changers from the model, then recalculates the fabric
		 * meta data.
		 */
		public void simulateDataChange_InvalidTapeLibrary(String [] ids) {
			// 1. modify the model
			int index = 0;
			while (index ++ < ids.length) {
				String id = ids[index-1];
				GraphTapeLibrary.ID tapeLibraryID = new GraphTapeLibrary.ID(id);
				
				// (c1) remove direct tape library
				model.remove(tapeLibraryID);
				// remove tapeLibrary connections: GraphFabric2TapeLibrary
				Enumeration enu = model.referenceID(GraphFabric2TapeLibrary.TYPE, tapeLibraryID);
				while (enu.hasMoreElements()){
					GraphFabric2TapeLibrary.ID fabric2tapeLibraryID = (GraphFabric2TapeLibrary.ID)enu.nextElement();
					model.remove(fabric2tapeLibraryID);
				}
				// remove tapeLibrary connections: GraphSwitch2TapeLibrary
				enu = model.referenceID(GraphSwitch2TapeLibrary.TYPE, tapeLibraryID);
				while (enu.hasMoreElements()){
					GraphSwitch2TapeLibrary.ID sw2tapeLibraryID = (GraphSwitch2TapeLibrary.ID)enu.nextElement();
					model.remove(sw2tapeLibraryID);
				}
					
				// (c2) remove tape library fcport
				enu = model.reference(GraphTapeLibrary2FCPort.TYPE, tapeLibraryID);
				while (enu.hasMoreElements()){
					GraphTapeLibrary2FCPort tape2fcport = (GraphTapeLibrary2FCPort)enu.nextElement();
					GraphTapeLibrary2FCPort.ID tape2fcportID = (GraphTapeLibrary2FCPort.ID) tape2fcport.getEntityID();
					model.remove(tape2fcportID);
	
					GraphFCPort.ID fcportID = tape2fcport.getFCPortID();
					model.remove(fcportID);
					
					// remove fcport connections: GraphFCPort2FCPort
					Enumeration enu2 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
					while (enu2.hasMoreElements()){
						GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu2.nextElement();
						model.remove(fcport2fcportID);
					}
				}
					
				// (d1) remove tape library tape drives
				enu = model.reference(GraphTapeLibrary2TapeDrive.TYPE, tapeLibraryID);
				while (enu.hasMoreElements()){
					GraphTapeLibrary2TapeDrive tapeLibrary2tapeDrive = (GraphTapeLibrary2TapeDrive)enu.nextElement();
					GraphTapeLibrary2TapeDrive.ID tapeLibrary2tapeDriveID = (GraphTapeLibrary2TapeDrive.ID) tapeLibrary2tapeDrive.getEntityID();
					model.remove(tapeLibrary2tapeDriveID);
	
					// Tape drives keep FC port links of their own; only those link records are
					// removed here, and the ports they point at stay in the model.
					GraphTapeDrive.ID tapeDriveID = tapeLibrary2tapeDrive.getTapeDriveID();
					model.remove(tapeDriveID);
					
					//remove tapeDrive connection: GraphTapeDrive2FCPort
					Enumeration enu2 = model.referenceID(GraphTapeDrive2FCPort.TYPE, tapeDriveID);
					while (enu2.hasMoreElements()){
						GraphTapeDrive2FCPort.ID drive2fcportID = (GraphTapeDrive2FCPort.ID)enu2.nextElement();
						model.remove(drive2fcportID);
					}
				}
					
				// (d2) remove tape library media changer
				enu = model.reference(GraphTapeLibrary2MediaChanger.TYPE, tapeLibraryID);
				while (enu.hasMoreElements()){
					GraphTapeLibrary2MediaChanger tapeLibrary2mediaChanger = (GraphTapeLibrary2MediaChanger)enu.nextElement();
					GraphTapeLibrary2MediaChanger.ID tapeLibrary2mediaChangerID = (GraphTapeLibrary2MediaChanger.ID) tapeLibrary2mediaChanger.getEntityID();
					model.remove(tapeLibrary2mediaChangerID);
	
					GraphMediaChanger.ID mediaChangerID = tapeLibrary2mediaChanger.getMediaChangerID();
					model.remove(mediaChangerID);
				}
			} // end of while (for every tape library)
			
			// Recalculated once after every tape library in ids has been removed.
			model.calculateFabricMeta();			
		}
		
		/**
		 * Removes the given other entities, their fabric and switch links, and their FC ports with
		 * port-to-port links, then recalculates the fabric meta data. Unlike subsystems and tape
		 * libraries, no contained entities are followed.
		 */
		public void simulateDataChange_InvalidOther(String [] ids){
			// 1. modify the model
			int index = 0;
			while (index ++ < ids.length) {
				String id = ids[index-1];
				GraphOther.ID otherID = new GraphOther.ID(id);
				
				// (c1) remove direct other
				model.remove(otherID);
				// remove other connections: GraphFabric2Other
				Enumeration enu = model.referenceID(GraphFabric2Other.TYPE, otherID);
				while (enu.hasMoreElements()){
					GraphFabric2Other.ID fabric2otherID = (GraphFabric2Other.ID)enu.nextElement();
					model.remove(fabric2otherID);
				}
				// remove other connections: GraphSwitch2Other
				enu = model.referenceID(GraphSwitch2Other.TYPE, otherID);
				while (enu.hasMoreElements()){
					GraphSwitch2Other.ID sw2otherID = (GraphSwitch2Other.ID)enu.nextElement();
					model.remove(sw2otherID);
				}
					
				// (c2) remove other fcport
				enu = model.reference(GraphOther2FCPort.TYPE, otherID);
				while (enu.hasMoreElements()){
					GraphOther2FCPort other2fcport = (GraphOther2FCPort)enu.nextElement();
					GraphOther2FCPort.ID other2fcportID = (GraphOther2FCPort.ID) other2fcport.getEntityID();
					model.remove(other2fcportID);
	
					GraphFCPort.ID fcportID = other2fcport.getFCPortID();
					model.remove(fcportID);
					
					// remove fcport connections: GraphFCPort2FCPort
					Enumeration enu2 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
					while (enu2.hasMoreElements()){
						GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu2.nextElement();
						model.remove(fcport2fcportID);
					}
				}
			} // end of while (for every other)
			
			model.calculateFabricMeta();
		}
	}
	
	/**
	 * The ITopoBackend callbacks below have empty bodies in this sample backend and return without
	 * side effects.
	 */
	public void manage(AbstractJTopoView view, String type) {
		
	}

	public void persistTopoSettings(TopoSetting topoSetting) {
		
	}

	public void launchIntegratedPlanner(HashSet selectedEntity, GraphModel model) {
		
	}

	public void alerts(int entityType) {
		
	}

}
