package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL0;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL1;
import com.ibm.tpc.gui.topo.model.GraphModelFabricL0;
import com.ibm.tpc.gui.topo.model.GraphModelFabricL2;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2VirtualFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

/**
 * Sample backend for the topology widget that builds each view model from an in-memory
 * SampleGraphModel held in BackendData.
 */
public class SampleTopoDataManager implements ITopoBackend
 {
	static class BackendData
	{
		/**
		 * Single source graph that every generate method reads from; the generated models receive
		 * clones, never these instances.
		 */
		private SampleGraphModel model = new SampleGraphModel();

		/**
		 * Level 0 fabric view: every fabric plus every fabric-to-virtual-fabric link, with no
		 * filtering by focus.
		 */
		private GraphModelFabricL0 generateFabricL0(GraphModelFabricL0.ID modelID)
		{
			GraphModelFabricL0 m = new GraphModelFabricL0(modelID);
			
			// generate cluster nodes for fabrics
			Enumeration enu = model.enumerate(GraphFabric.TYPE);
			while(enu.hasMoreElements())
			{
				GraphFabric fabric = (GraphFabric)enu.nextElement();
				// Clone before put so the view model holds its own copy and changes made through
				// the view cannot alter the sample data.
				fabric = (GraphFabric)fabric.clone();
				m.put(fabric);
			}
			
			// generate links between fabrics and virtual fabrics
			Enumeration enu1 = model.enumerate(GraphFabric2VirtualFabric.TYPE);
			while(enu1.hasMoreElements())
			{
				GraphFabric2VirtualFabric fabric2vfabric = (GraphFabric2VirtualFabric)enu1.nextElement();
				fabric2vfabric = (GraphFabric2VirtualFabric)fabric2vfabric.clone();
				m.put(fabric2vfabric);
			}

			return m;			
		}

		/**
		 * Level 2 fabric view centred on one fabric: the fabric, optionally its zones, its
		 * switches, the devices attached to it, and only those switch links whose both ends are
		 * already in the view.
		 */
		private GraphModelFabricL2 generateFabricL2(GraphModelFabricL2.ID modelID)
		{
			GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
			boolean needZoneData = modelID.isNeedZoneData();			

			GraphModelFabricL2 m = new GraphModelFabricL2(modelID);
			// Set before the early return so that even an empty model reports whether zone data
			// was asked for.
			m.setWithZoneData(needZoneData);
			
			// generate fabric node
			GraphFabric fabric = (GraphFabric)model.get(focusEntityID);
			// An unknown focus ID yields a model with no entities rather than an error.
			if(fabric == null)
				return m;
				
			fabric = (GraphFabric)fabric.clone();
			m.put(fabric);
			
			// generate zone nodes for fabrics
			if(needZoneData)
			{
				GraphFabric.ID fabricID = (GraphFabric.ID)fabric.getEntityID();
				addZones_L1Fabric(model, m, fabricID);
			}
						
			// generate switch nodes, a fabric can have one or more switch modules
			HashSet swHS = new HashSet();
			Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, focusEntityID);
			while(fabric2swEnu.hasMoreElements())
			{
				GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
				fabric2sw = (GraphFabric2Switch)fabric2sw.clone();
				m.put(fabric2sw);
				
				GraphSwitch.ID swID = fabric2sw.getSwitchID();
				GraphSwitch sw = (GraphSwitch)model.get(swID);
				sw = (GraphSwitch)sw.clone();
				m.put(sw);
														
				swHS.add(swID);
			}
			
			// generate computer nodes that are linked to the fabric
			HashSet computerHS = new HashSet();
			Enumeration computerEnu = model.associator(GraphFabric2Computer.TYPE, focusEntityID);
			while(computerEnu.hasMoreElements())
			{
				GraphComputer computer = (GraphComputer)computerEnu.nextElement();
				computer = (GraphComputer)computer.clone();
				GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
				m.put(computer);
				computerHS.add(computerID);
			}

			// generate subsystem nodes that are linked to the fabric
			HashSet subsystemHS = new HashSet();
			Enumeration subsystemEnu = model.associator(GraphFabric2Subsystem.TYPE, focusEntityID);
			while(subsystemEnu.hasMoreElements())
			{
				GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
				subsystem = (GraphSubsystem)subsystem.clone();
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
				m.put(subsystem);
				subsystemHS.add(subsystemID);
			}
			
			// generate tape library nodes that are linked to the fabric
			HashSet tapeLibraryHS = new HashSet();
			Enumeration tapeLibraryEnu = model.associator(GraphFabric2TapeLibrary.TYPE, focusEntityID);
			while(tapeLibraryEnu.hasMoreElements())
			{
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnu.nextElement();
				tapeLibrary = (GraphTapeLibrary)tapeLibrary.clone();
				GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
				m.put(tapeLibrary);
				tapeLibraryHS.add(tapeLibraryID);
			}
			
			// generate other nodes that are linked to the fabric
			HashSet otherHS = new HashSet();
			Enumeration otherEnu = model.associator(GraphFabric2Other.TYPE, focusEntityID);
			while(otherEnu.hasMoreElements())
			{
				GraphOther other = (GraphOther)otherEnu.nextElement();
				other = (GraphOther)other.clone();
				GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
				m.put(other);
				otherHS.add(otherID);
			}
			
			// generate links between switches
			Enumeration switch2SwitchEnu = model.enumerate(GraphSwitch2Switch.TYPE);
			while(switch2SwitchEnu.hasMoreElements())
			{
				GraphSwitch2Switch sw2sw = (GraphSwitch2Switch)switch2SwitchEnu.nextElement();
				
				sw2sw = (GraphSwitch2Switch)sw2sw.clone();

				// Both ends must be in swHS; with an empty switch set no link passes.
				if(!swHS.contains(sw2sw.getSwitch1ID()) || !swHS.contains(sw2sw.getSwitch2ID()))
					continue;
				
				m.put(sw2sw);
			}
			
			// generate links between switches and computers
			Enumeration switch2ComputerEnu = model.enumerate(GraphSwitch2Computer.TYPE);
			while(switch2ComputerEnu.hasMoreElements())
			{
				GraphSwitch2Computer sw2computer = (GraphSwitch2Computer)switch2ComputerEnu.nextElement();
				
				sw2computer = (GraphSwitch2Computer)sw2computer.clone();

				if(!swHS.contains(sw2computer.getSwitchID()) || !computerHS.contains(sw2computer.getComputerID()))
					continue;
				
				m.put(sw2computer);
			}
			
			// generate links between switches and subsystems
			Enumeration switch2SubsystemEnu = model.enumerate(GraphSwitch2Subsystem.TYPE);
			while(switch2SubsystemEnu.hasMoreElements())
			{
				GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem)switch2SubsystemEnu.nextElement();
				
				sw2subsystem = (GraphSwitch2Subsystem)sw2subsystem.clone();

				if(!swHS.contains(sw2subsystem.getSwitchID()) || !subsystemHS.contains(sw2subsystem.getSubsystemID()))
					continue;
				
				m.put(sw2subsystem);
			}
			
			// generate links between switches and tape libraries
			Enumeration switch2TapeLibraryEnu = model.enumerate(GraphSwitch2TapeLibrary.TYPE);
			while(switch2TapeLibraryEnu.hasMoreElements())
			{
				GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary)switch2TapeLibraryEnu.nextElement();
				
				sw2tapeLibrary = (GraphSwitch2TapeLibrary)sw2tapeLibrary.clone();

				if(!swHS.contains(sw2tapeLibrary.getSwitchID()) || !tapeLibraryHS.contains(sw2tapeLibrary.getTapeLibraryID()))
					continue;
				
				m.put(sw2tapeLibrary);
			}
			
			// generate links between switches and others
			Enumeration switch2OtherEnu = model.enumerate(GraphSwitch2Other.TYPE);
			while(switch2OtherEnu.hasMoreElements())
			{
				GraphSwitch2Other sw2other = (GraphSwitch2Other)switch2OtherEnu.nextElement();
				
				sw2other = (GraphSwitch2Other)sw2other.clone();

				if(!swHS.contains(sw2other.getSwitchID()) || !otherHS.contains(sw2other.getOtherID()))
					continue;
				
				m.put(sw2other);
			}

			return m;
		}

		/**
		 * Level 0 computer view: every computer as a node, with no links.
		 */
		private GraphModelComputerL0 generateComputerL0(GraphModelComputerL0.ID modelID)
		{
			GraphModelComputerL0 m = new GraphModelComputerL0(modelID);
			
			Enumeration computerEnu = model.enumerate(GraphComputer.TYPE);
			while(computerEnu.hasMoreElements())
			{
				GraphComputer computer = (GraphComputer)computerEnu.nextElement();
				computer = (GraphComputer)computer.clone();
				GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
				m.put(computer);
			}
			
			return m;			
		}
		
		/**
		 * Level 1 computer view for a set of focus computers: the computers, optional zones, the
		 * switches and fabrics they reach, and the volumes and subsystems behind them.
		 */
		private GraphModelComputerL1 generateComputerL1(GraphModelComputerL1.ID multiEntityModelID)
		{
			GraphEntity.ID focusEntityID = multiEntityModelID.getFocusEntityID();
			boolean needZoneData = multiEntityModelID.isNeedZoneData();			
			
			Vector childFocusEntityIDV = multiEntityModelID.getChildFocusEntityIDs();

			GraphModelComputerL1 m = new GraphModelComputerL1(multiEntityModelID);
			
			// Only IDs that resolve to a computer in the sample model go into validIDV; unknown
			// IDs are skipped silently.
			Vector validIDV = new Vector();
			
			for(int i = 0; i < childFocusEntityIDV.size(); i ++)
			{
				GraphComputer.ID computerID = (GraphComputer.ID)childFocusEntityIDV.elementAt(i);
				GraphComputer computer = (GraphComputer)model.get(computerID);
				if(computer == null)
					continue;
				computer = (GraphComputer)computer.clone();
				m.put(computer);
				validIDV.add(computerID);
			}

			// When none of the requested computers exist the model is returned at once, so
			// setWithZoneData further down is never called for it.
			if(validIDV.size() == 0)
				return m;
			
			// generate zone nodes for computers
			if(needZoneData)
			{
				// Zones are looked up only for the computers actually found.
				addZones_L1(model, m, validIDV);
			}
						
			// generate switch nodes, a computer can have one or more switch modules
			for(int i = 0; i < childFocusEntityIDV.size(); i ++)
			{
				GraphComputer.ID computerID = (GraphComputer.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2computerEnu = model.reference(GraphSwitch2Computer.TYPE, computerID);
				while(sw2computerEnu.hasMoreElements())
				{
					GraphSwitch2Computer sw2computer = (GraphSwitch2Computer)sw2computerEnu.nextElement();
					sw2computer = (GraphSwitch2Computer)sw2computer.clone();
					// A switch linked to several focus computers is put once per link, under the
					// same switch ID each time.
					m.put(sw2computer);
					
					GraphSwitch.ID swID = sw2computer.getSwitchID();
					GraphSwitch sw = (GraphSwitch)model.get(swID);
					sw = (GraphSwitch)sw.clone();
					m.put(sw);
				}
			}

			// generate fabric nodes that switches are contained
			{
				// This pass reads switches from the view model m, not the sample model, so it must
				// run after the switch loop above; moving it earlier would produce no fabrics.
				Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
				while(swIDEnu.hasMoreElements())
				{
					GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
					
					// Each switch may belong to more than one fabric; every fabric-to-switch link
					// and its fabric is added.
					Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
					while(fabric2swEnu.hasMoreElements())
					{
						GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
						fabric2sw = (GraphFabric2Switch)fabric2sw.clone();
						m.put(fabric2sw);
						
						GraphFabric.ID fabricID = fabric2sw.getFabricID();
						GraphFabric fabric = (GraphFabric)model.get(fabricID);
						fabric = (GraphFabric)fabric.clone();
						m.put(fabric);
					}	
				}
			}
			
			// generate volume nodes
			for(int i = 0; i < childFocusEntityIDV.size(); i ++)
			{
				GraphComputer.ID computerID = (GraphComputer.ID)childFocusEntityIDV.elementAt(i);
				Enumeration computer2volumeEnu = model.reference(GraphComputer2Volume.TYPE, computerID);
				while(computer2volumeEnu.hasMoreElements())
				{
					GraphComputer2Volume computer2volume = (GraphComputer2Volume)computer2volumeEnu.nextElement();
					computer2volume = (GraphComputer2Volume)computer2volume.clone();
					m.put(computer2volume);
					
					GraphVolume.ID volumeID = computer2volume.getVolumeID();
					GraphVolume volume = (GraphVolume)model.get(volumeID);
					volume = (GraphVolume)volume.clone();
					m.put(volume);
				}
			}

			// generate subsystem nodes that volumes are contained
			{
				// Like the fabric pass, this reads the volumes already put into m and depends on
				// the volume loop having run first.
				Enumeration volumeIDEnu = m.enumerateID(GraphVolume.TYPE);
				while(volumeIDEnu.hasMoreElements())
				{
					GraphVolume.ID volumeID = (GraphVolume.ID)volumeIDEnu.nextElement();
					
					Enumeration subsystem2volumeEnu = model.reference(GraphSubsystem2Volume.TYPE, volumeID);
					while(subsystem2volumeEnu.hasMoreElements())
					{
						GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume)subsystem2volumeEnu.nextElement();
						subsystem2volume = (GraphSubsystem2Volume)subsystem2volume.clone();
						m.put(subsystem2volume);
						
						GraphSubsystem.ID subsystemID = subsystem2volume.getSubsystemID();
						GraphSubsystem subsystem = (GraphSubsystem)model.get(subsystemID);
						subsystem = (GraphSubsystem)subsystem.clone();
						m.put(subsystem);
					}	
				}
			}

			// Set last, after all entities are in place; only reached when at least one focus
			// computer was found.
			m.setWithZoneData(needZoneData);
			
			return m;
		}


	};
	
}
