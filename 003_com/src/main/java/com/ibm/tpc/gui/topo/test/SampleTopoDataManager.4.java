package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphModelSwitchL0;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL1;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;

import java.util.Enumeration;
import java.util.Vector;

public class SampleTopoDataManager implements ITopoBackend {
		
	
	/*
	 * Builds the switch-level (L0) and multi-entity (L1) topology models by
	 * copying switches and their related fabrics, computers, subsystems, tape
	 * libraries and other entities out of the sample model.
	 */
	static class BackendData
	{
		private SampleGraphModel model = new SampleGraphModel();
		
		
		
		/**
		 * Builds the L0 model from every switch in the sample model, each with its fabric links
		 * and the fabrics they point to.
		 */
		private GraphModelSwitchL0 generateSwitchL0(GraphModelSwitchL0.ID modelID)
		{
			GraphModelSwitchL0 m = new GraphModelSwitchL0(modelID);
			Enumeration enu = model.enumerate(GraphSwitch.TYPE);
			while(enu.hasMoreElements())
			{
				GraphSwitch sw = (GraphSwitch) enu.nextElement();
				// Every entity and link is cloned before it goes into the new model, so the built
				// model never shares objects with the sample model.
				sw = (GraphSwitch)sw.clone();				
				GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
				m.put(sw);
				
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while(fabric2swEnu.hasMoreElements())
				{
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put(fabric2sw);
					
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric) model.get(fabricID);
					// Each fabric a link names is assumed to exist in the sample model. If it is
					// missing, get gives null and the clone call throws.
					fabric = (GraphFabric)fabric.clone();
					m.put(fabric);
				}
			}			
			System.out.println(m.toString());
			return m;
		}
		
		/**
		 * Builds the L1 model around the requested child switches. It adds their zones if asked,
		 * then their computers, neighbour switches, fabrics, subsystems, tape libraries and other
		 * entities, each together with the link that ties it in.
		 */
		private GraphModelSwitchL1 generateSwitchL1(GraphModelSwitchL1.ID multiEntityModelID)
		{
			multiEntityModelID.getFocusEntityID();
			boolean needZoneData = multiEntityModelID.isNeedZoneData();
			Vector childFocusEntityIDV = multiEntityModelID.getChildFocusEntityIDs();
			
			GraphModelSwitchL1 m = new GraphModelSwitchL1(multiEntityModelID);
			
			Vector validIDV = new Vector();
			//Find all IDs corresponding to valid switches
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				// Every child focus ID must be a GraphSwitch.ID, or this cast throws
				// ClassCastException.
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				GraphSwitch sw = (GraphSwitch)model.get(swID);
				// IDs that are not in the sample model are skipped here, and only known switches
				// decide whether zones get copied.
				if(sw != null)
				{
					sw = (GraphSwitch)sw.clone();
					m.put(sw);
					validIDV.add(swID);
				}
			}
			// With no known switch in the focus list, the model goes back holding nothing, and it
			// skips both the zone copy and the setWithZoneData call at the end.
			if(validIDV.size() == 0)
			{
				return m;
			}
			
			//Copy all zones if necessary
			if(needZoneData)
			{
				addZones_L1(model, m, validIDV);
			}

						
			// Find all computers
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2computerEnu = model.reference(GraphSwitch2Computer.TYPE, swID);
				while(sw2computerEnu.hasMoreElements())
				{
					GraphSwitch2Computer sw2computer = (GraphSwitch2Computer) sw2computerEnu.nextElement();
					sw2computer = (GraphSwitch2Computer)sw2computer.clone();
					m.put(sw2computer);
					
					GraphComputer.ID computerID = sw2computer.getComputerID();
					// As with fabrics, a link to a computer that is absent from the sample model
					// makes the clone throw.
					GraphComputer computer = (GraphComputer) model.get(computerID);
					computer = (GraphComputer)computer.clone();
					m.put(computer);		
				}	
			}

			// Find all connected switches
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2swEnu = model.reference(GraphSwitch2Switch.TYPE, swID);
				while(sw2swEnu.hasMoreElements())
				{
					GraphSwitch2Switch sw2sw = (GraphSwitch2Switch) sw2swEnu.nextElement();
					sw2sw = (GraphSwitch2Switch)sw2sw.clone();
					m.put(sw2sw);
					
					// A switch-to-switch link can name the focus switch at either end. Take
					// whichever end is not swID, so the neighbour gets copied and not the focus
					// switch again.
					GraphSwitch.ID sw2ID = sw2sw.getSwitch1ID();
					if(sw2ID.equals(swID))
					{
						sw2ID = sw2sw.getSwitch2ID();
					}
					GraphSwitch sw2 = (GraphSwitch) model.get(sw2ID);
					sw2 = (GraphSwitch)sw2.clone();
					m.put(sw2);
				}	
			}
			
			//find all fabrics 
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			while(swIDEnu.hasMoreElements())
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while(fabric2swEnu.hasMoreElements())
				{
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put(fabric2sw);
					
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric) model.get(fabricID);
					fabric = (GraphFabric)fabric.clone();
					m.put(fabric);
				}
			}

			// Find all subsystems
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2subsystemEnu = model.reference(GraphSwitch2Subsystem.TYPE, swID);
				while(sw2subsystemEnu.hasMoreElements())
				{
					GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem) sw2subsystemEnu.nextElement();
					sw2subsystem = (GraphSwitch2Subsystem)sw2subsystem.clone();
					m.put(sw2subsystem);
					
					GraphSubsystem.ID subsystemID = sw2subsystem.getSubsystemID();
					GraphSubsystem subsystem = (GraphSubsystem) model.get(subsystemID);
					subsystem = (GraphSubsystem)subsystem.clone();
					m.put(subsystem);		
				}	
			}
			

			// Find all tapeLibraries
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2tapeEnu = model.reference(GraphSwitch2TapeLibrary.TYPE, swID);
				while(sw2tapeEnu.hasMoreElements())
				{
					GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary) sw2tapeEnu.nextElement();
					sw2tapeLibrary = (GraphSwitch2TapeLibrary)sw2tapeLibrary.clone();
					m.put(sw2tapeLibrary);
					
					GraphTapeLibrary.ID tapeLibraryID = sw2tapeLibrary.getTapeLibraryID();
					GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) model.get(tapeLibraryID);
					tapeLibrary = (GraphTapeLibrary)tapeLibrary.clone();
					m.put(tapeLibrary);		
				}	
			}	
			
			// Find all others
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2otherEnu = model.reference(GraphSwitch2Other.TYPE, swID);
				while(sw2otherEnu.hasMoreElements())
				{
					GraphSwitch2Other sw2other = (GraphSwitch2Other) sw2otherEnu.nextElement();
					sw2other = (GraphSwitch2Other)sw2other.clone();
					m.put(sw2other);
					
					GraphOther.ID otherID = sw2other.getOtherID();
					GraphOther other = (GraphOther) model.get(otherID);
					other = (GraphOther)other.clone();
					m.put(other);		
				}	
			}

			// The flag records whether zone data was requested, so that callers can tell a model
			// without zones from one where none exist.
			m.setWithZoneData(needZoneData);
			return m;
		}

}}
