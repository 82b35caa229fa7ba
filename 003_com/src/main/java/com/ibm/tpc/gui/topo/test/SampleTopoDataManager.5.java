package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelStorageL0;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL1;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL2;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2SwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class SampleTopoDataManager implements ITopoBackend {

	/**
	 * Holds the sample graph and builds level views from it: L0 for all storage, L1 for a set of
	 * subsystems, L2 around one switch.
	 */
	static class BackendData {
		
		private SampleGraphModel model = new SampleGraphModel();

		/**
		 * Builds the switch-level view: the focus switch, its ports, their direct neighbour ports,
		 * and attached devices and switches linked through those ports.
		 */
		private GraphModelSwitchL2 generateSwitchL2(GraphModelSwitchL2.ID modelID) {
			GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
			boolean needPerfData = modelID.isNeedPerfData();				
			boolean needZoneData = modelID.isNeedZoneData();
			GraphModelSwitchL2 m = new GraphModelSwitchL2(modelID);
			
			m.setWithZoneData(needZoneData);
			
			
			/*
			 * Switch
			 */
			GraphSwitch sw = (GraphSwitch)model.get(focusEntityID);
			
			// An unknown focus switch yields an empty model that still carries the zone flag but
			// not the perf flag.
			if( null == sw ){
				return m;
			}
			
			// Every object put into m is a clone, so the returned view can be changed without
			// altering the shared sample model; keep cloning for any new entity.
			sw = (GraphSwitch)sw.clone();
			
			m.put(sw);
			
			/*
			 * Zones
			 */
			if( needZoneData ){
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				addZones_L2(model, m, swID);
			}

			
			/*
			 * Switch Perf
			 */
			if( needPerfData ){
				// add Switch Perf 
				Enumeration sw2swperfEnu = model.reference(GraphSwitch2SwitchPerf.TYPE, focusEntityID);
				while( sw2swperfEnu.hasMoreElements() ){
					GraphSwitch2SwitchPerf sw2swperf = (GraphSwitch2SwitchPerf)sw2swperfEnu.nextElement();
					sw2swperf = (GraphSwitch2SwitchPerf)sw2swperf.clone();
					m.put(sw2swperf);
					
					GraphSwitchPerf.ID swperfID = sw2swperf.getSwitchPerfID();
					GraphSwitchPerf swperf = (GraphSwitchPerf)model.get(swperfID);
					// Assumes every perf link points at a perf entity present in the model; a
					// missing one throws a NullPointerException here.
					swperf = (GraphSwitchPerf)swperf.clone();
					m.put(swperf);
				}			
			}

			
			/*
			 * FCPort
			 */

			// add all FCPort under the switch
			Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, focusEntityID);
			while( sw2fcportEnu.hasMoreElements() ){
				GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)sw2fcportEnu.nextElement();
				sw2fcport = (GraphSwitch2FCPort)sw2fcport.clone();
				m.put(sw2fcport);
				
				GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
				GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
				fcport = (GraphFCPort)fcport.clone();
				m.put(fcport);
			}

			// add FCPort Perf
			// add the switch fcport perf
			if( needPerfData ){
				// Reads port IDs from m rather than the shared model, so this must stay after the
				// focus switch's ports are added or no port perf data is found.
				Enumeration fcportIDEnu = m.enumerateID(GraphFCPort.TYPE);
				while( fcportIDEnu.hasMoreElements() ){
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDEnu.nextElement();
					Enumeration fcport2fcportperfEnu = model.reference(GraphFCPort2SwitchFCPortPerf.TYPE, fcportID);
					while( fcport2fcportperfEnu.hasMoreElements() ){
						GraphFCPort2SwitchFCPortPerf fcport2fcportperf = (GraphFCPort2SwitchFCPortPerf)fcport2fcportperfEnu.nextElement();
						fcport2fcportperf = (GraphFCPort2SwitchFCPortPerf)fcport2fcportperf.clone();
						m.put(fcport2fcportperf);
						
						GraphSwitchFCPortPerf.ID fcportperfID = fcport2fcportperf.getSwitchFCPortPerfID();
						GraphSwitchFCPortPerf fcportperf = (GraphSwitchFCPortPerf)model.get(fcportperfID);
						fcportperf = (GraphSwitchFCPortPerf)fcportperf.clone();
						m.put(fcportperf);
					}
				}
			}
			
			// add FCPort2FCPort
			HashSet fcportHS = new HashSet();
			HashSet fcportIDHS = new HashSet();
			// Iterates ports already copied into m, so this covers only the focus switch's own
			// ports; neighbour ports added below are not expanded again.
			Enumeration fcportEnu = m.enumerateID(GraphFCPort.TYPE);
			while( fcportEnu.hasMoreElements() ){
				GraphFCPort.ID srcfcportID = (GraphFCPort.ID)fcportEnu.nextElement();
				Enumeration fcport2fcportEnu = model.reference(GraphFCPort2FCPort.TYPE, srcfcportID);
				while( fcport2fcportEnu.hasMoreElements() ){
					GraphFCPort2FCPort fcport2fcport = (GraphFCPort2FCPort)fcport2fcportEnu.nextElement();
					fcport2fcport = (GraphFCPort2FCPort)fcport2fcport.clone();
					m.put(fcport2fcport);
					
					GraphFCPort.ID fcportID = fcport2fcport.getFCPort1ID();
					// A link may list the focus-side port as either end; whichever end is not the
					// source port is the neighbour to add.
					if( fcportID.equals(srcfcportID) ){
						fcportID = fcport2fcport.getFCPort2ID();
					}
					GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
					// The far-end port is read from the shared model and put in a set, so a port
					// reached from several links is cloned and added only once below.
					fcportHS.add(fcport);
				}
			}		
			for( Iterator it=fcportHS.iterator(); it.hasNext(); ){
				GraphFCPort fcport = (GraphFCPort)it.next();
				fcport = (GraphFCPort)fcport.clone();
				m.put(fcport);
					
				GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
				fcportIDHS.add(fcportID);
			}

			
			/*
			 * Computer
			 */
			Enumeration computerEnu = model.associator(GraphSwitch2Computer.TYPE, focusEntityID);
			while( computerEnu.hasMoreElements() ){
				GraphComputer computer = (GraphComputer)computerEnu.nextElement();
				computer = (GraphComputer)computer.clone();
				GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
				m.put(computer);
				
				Enumeration computerfcpEnu = model.reference(GraphComputer2FCPort.TYPE, computerID);
				while( computerfcpEnu.hasMoreElements() ){
					GraphComputer2FCPort computer2fcp = (GraphComputer2FCPort)computerfcpEnu.nextElement();
					computer2fcp = (GraphComputer2FCPort)computer2fcp.clone();
					GraphFCPort.ID fcportID = computer2fcp.getFCPortID();
					// Only links whose port is a neighbour of the focus switch's ports are kept,
					// so a computer's unrelated ports never show up as dangling links in this
					// view.
					if( fcportIDHS.contains(fcportID) ){
						m.put(computer2fcp);
					}
				}
			}			
			
			/*
			 * Switch
			 */
			// add other Switches 
			Enumeration swEnu = model.associator(GraphSwitch2Switch.TYPE, focusEntityID);
			while( swEnu.hasMoreElements() ){
				GraphSwitch sw1 = (GraphSwitch)swEnu.nextElement();
				sw1 = (GraphSwitch)sw1.clone();
				GraphSwitch.ID swID = (GraphSwitch.ID)sw1.getEntityID();
				m.put(sw1);
				
				// add FCPort under the switch
				Enumeration sw2fcportEnu1 = model.reference(GraphSwitch2FCPort.TYPE, swID);
				while( sw2fcportEnu1.hasMoreElements() ){
					GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)sw2fcportEnu1.nextElement();
					sw2fcport = (GraphSwitch2FCPort)sw2fcport.clone();
					GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
					// Same filter for adjacent switches: only their ports that connect to the
					// focus switch's ports are linked, keeping the view to one hop.
					if( fcportIDHS.contains(fcportID) ){
						m.put(sw2fcport);
					}
				}					
			}
			
			
			/*
			 * Fabric
			 */
			// add the Fabric of the Switches
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			while( swIDEnu.hasMoreElements() ){
				GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while( fabric2swEnu.hasMoreElements() ){
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch)fabric2sw.clone();
					m.put(fabric2sw);
					
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric)model.get(fabricID);
					fabric = (GraphFabric) fabric.clone();
					m.put(fabric);
				}					
			}		
			
			
			/*
			 * Subsystem
			 */
			Enumeration subsystemEnu = model.associator(GraphSwitch2Subsystem.TYPE, focusEntityID);
			while( subsystemEnu.hasMoreElements() ){
				GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
				subsystem = (GraphSubsystem)subsystem.clone();
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
				m.put(subsystem);
				
				Enumeration subsystemfcpEnu = model.reference(GraphSubsystem2FCPort.TYPE, subsystemID);
				while( subsystemfcpEnu.hasMoreElements() ){
					GraphSubsystem2FCPort subsystem2fcp = (GraphSubsystem2FCPort)subsystemfcpEnu.nextElement();
					subsystem2fcp = (GraphSubsystem2FCPort)subsystem2fcp.clone();
					GraphFCPort.ID fcportID = subsystem2fcp.getFCPortID();
					if( fcportIDHS.contains(fcportID) ){
						m.put(subsystem2fcp);
					}
				}
			}			

			
			/*
			 * Tape Library
			 */
			Enumeration tapeLibraryEnu = model.associator(GraphSwitch2TapeLibrary.TYPE, focusEntityID);
			while( tapeLibraryEnu.hasMoreElements() ){
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnu.nextElement();
				tapeLibrary = (GraphTapeLibrary)tapeLibrary.clone();
				GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
				m.put(tapeLibrary);
				
				Enumeration tapefcpEnu = model.reference(GraphTapeLibrary2FCPort.TYPE, tapeLibraryID);
				while( tapefcpEnu.hasMoreElements() ){
					GraphTapeLibrary2FCPort tapeLibrary2fcp = (GraphTapeLibrary2FCPort)tapefcpEnu.nextElement();
					tapeLibrary2fcp = (GraphTapeLibrary2FCPort)tapeLibrary2fcp.clone();
					GraphFCPort.ID fcportID = tapeLibrary2fcp.getFCPortID();
					if( fcportIDHS.contains(fcportID) ){
						m.put(tapeLibrary2fcp);
					}
				}
			}			
			
			
			/*
			 * Other
			 */
			Enumeration otherEnu = model.associator(GraphSwitch2Other.TYPE, focusEntityID);
			while( otherEnu.hasMoreElements() ){
				GraphOther other = (GraphOther)otherEnu.nextElement();
				other = (GraphOther)other.clone();
				GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
				m.put(other);
				
				Enumeration otherfcpEnu = model.reference(GraphOther2FCPort.TYPE, otherID);
				while( otherfcpEnu.hasMoreElements() ){
					GraphOther2FCPort other2fcp = (GraphOther2FCPort)otherfcpEnu.nextElement();
					other2fcp = (GraphOther2FCPort)other2fcp.clone();
					GraphFCPort.ID fcportID = other2fcp.getFCPortID();
					if( fcportIDHS.contains(fcportID) ){
						m.put(other2fcp);
					}
				}
			}			
			
			
			// The perf flag is set only on the normal path, after all data is in place; the early
			// return above leaves it unset.
			m.setWithPerfData( needPerfData );
			
			return m;
	   }
		
		/**
		 * Lists every subsystem and tape library in the model with no links between them; an empty
		 * model gives an empty view.
		 */
		private GraphModelStorageL0 generateStorageL0(GraphModelStorageL0.ID modelID) {
			GraphModelStorageL0 m = new GraphModelStorageL0(modelID);
			
			Enumeration enu = model.enumerate(GraphSubsystem.TYPE);
			while( enu.hasMoreElements() ){
				GraphSubsystem subsystem = (GraphSubsystem)enu.nextElement();
				subsystem = (GraphSubsystem)subsystem.clone();
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
				m.put(subsystem);
			}
			
			Enumeration enu1 = model.enumerate(GraphTapeLibrary.TYPE);
			while( enu1.hasMoreElements() ){
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)enu1.nextElement();
				tapeLibrary = (GraphTapeLibrary)tapeLibrary.clone();
				GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
				m.put(tapeLibrary);
			}			
			
			return m;
		}
		
		/**
		 * Builds the view for a group of subsystems plus the switches attached to them and those
		 * switches' fabrics.
		 */
		private GraphModelSubsystemL1 generateSubsystemL1(GraphModelSubsystemL1.ID multiEntityModelID) {
			boolean needZoneData = multiEntityModelID.isNeedZoneData();
			Vector childFocusEntityIDV = multiEntityModelID.getChildFocusEntityIDs();
		
			GraphModelSubsystemL1 m = new GraphModelSubsystemL1(multiEntityModelID);
			
			/*
			 * Subsystem
			 */
			Vector validIDV = new Vector();
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)childFocusEntityIDV.elementAt(i);
				GraphSubsystem subsystem = (GraphSubsystem)model.get(subsystemID);
				// IDs not found in the model are skipped; only found ones go into validIDV and on
				// to zone lookup.
				if( null != subsystem ){
					subsystem = (GraphSubsystem)subsystem.clone();
					m.put(subsystem);
					
					validIDV.add(subsystemID);
				}
			}
			
			// If none of the requested subsystems exist, the empty view is returned without the
			// zone flag set.
			if( validIDV.size() == 0 ){
				return m;
			}
			
			
			/*
			 * Zones
			 */
			if( needZoneData ){
				addZones_L1(model, m, validIDV);
			}
			
			
			/*
			 * Switch
			 */
			// find the Switches
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)childFocusEntityIDV.elementAt(i);
				
				Enumeration sw2subsystemEnu = model.reference(GraphSwitch2Subsystem.TYPE, subsystemID);
				while( sw2subsystemEnu.hasMoreElements() ){
					GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem) sw2subsystemEnu.nextElement();
					sw2subsystem = (GraphSwitch2Subsystem)sw2subsystem.clone();
					m.put(sw2subsystem);
					
					GraphSwitch.ID swID = sw2subsystem.getSwitchID();
					GraphSwitch sw = (GraphSwitch)model.get(swID);
					// A switch shared by several subsystems is put again each time; m is assumed
					// to keep one entry per entity ID, which the fabric step relies on.
					sw = (GraphSwitch)sw.clone();
					m.put(sw);
				}				
			}
			
			
			/*
			 * Fabric
			 */
			// add the Fabric of the Switches
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			while( swIDEnu.hasMoreElements() ){
				GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while( fabric2swEnu.hasMoreElements() ){
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch)fabric2sw.clone();
					m.put(fabric2sw);
					
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric)model.get(fabricID);
					fabric = (GraphFabric) fabric.clone();
					m.put(fabric);
				}					
			}					
			
			
			// The zone flag is set only after all entities are in place, and never on the early
			// return above.
			m.setWithZoneData(needZoneData);
			
			return m;
		}
	}
}
