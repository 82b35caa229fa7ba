package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL0;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL1;
import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL1;
import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL2;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class SampleTopoDataManager  implements ITopoBackend {

	static class BackendData {

		/**
		 * Graph data
		 */
		private SampleGraphModel model = new SampleGraphModel();

		/**
		 * Builds a view of several tape libraries with their switches and fabrics, and zones when
		 * requested by the ID.
		 */
		private GraphModelTapeLibraryL1 generateTapeLibraryL1( GraphModelTapeLibraryL1.ID multiEntityModelID ){

			//extract some information from ID
			boolean needZoneData = multiEntityModelID.isNeedZoneData();
			Vector childFocusEntityIDV = multiEntityModelID.getChildFocusEntityIDs();
			
			GraphModelTapeLibraryL1 m = new GraphModelTapeLibraryL1( multiEntityModelID );
			Vector validIDV = new Vector();
						
			GraphTapeLibrary.ID tapeLibraryID;
			GraphTapeLibrary tapeLibrary;
			GraphFabric.ID fabricID;
			GraphFabric fabric;
			GraphSwitch.ID swID;
			GraphSwitch sw;
			
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				tapeLibraryID = (GraphTapeLibrary.ID) childFocusEntityIDV.elementAt( i );
				// Requested IDs missing from model are skipped rather than failing; only found
				// ones go into validIDV.
				tapeLibrary = (GraphTapeLibrary) model.get( tapeLibraryID );
				if( tapeLibrary != null ){
					// Entities are cloned before being put so the returned model never shares
					// objects with the backing sample model.
					tapeLibrary = (GraphTapeLibrary) tapeLibrary.clone();
					m.put( tapeLibrary );
					validIDV.add( tapeLibraryID );
				}
			}
			// Nothing else is added when none of the requested libraries exist; zone data flag is
			// then left unset on the returned model.
			if( validIDV.size() == 0 )  return m; 

			//add related zone data
			if(needZoneData) addZones_L1( model, m, validIDV );

			//switch <-> tapelibrary relationship and clone
			Enumeration sw2tapeEnu;
			GraphSwitch2TapeLibrary sw2tapeLibrary;
			// Iterates all requested IDs, not just validIDV; an ID absent from model is expected
			// to have no switch links.
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				tapeLibraryID = (GraphTapeLibrary.ID) childFocusEntityIDV.elementAt( i );
				sw2tapeEnu = model.reference( GraphSwitch2TapeLibrary.TYPE, tapeLibraryID );
				while( sw2tapeEnu.hasMoreElements() ){
					sw2tapeLibrary = (GraphSwitch2TapeLibrary) sw2tapeEnu.nextElement();
					sw2tapeLibrary = (GraphSwitch2TapeLibrary) sw2tapeLibrary.clone();
					m.put( sw2tapeLibrary );
					
					swID = sw2tapeLibrary.getSwitchID();
					sw = (GraphSwitch) model.get( swID );
					// The switch named by a relationship must exist in model, otherwise clone() on
					// null throws.
					sw = (GraphSwitch) sw.clone();
					m.put( sw );
				}
			}
				
			//fabric <-> swtich relationship and clone
			Enumeration swIDEnu;			
			Enumeration fabric2swEnu;
			GraphFabric2Switch fabric2sw;
			// Enumerates switches from m, not model, so only switches connected to the focus
			// libraries are followed to their fabrics.
			swIDEnu = m.enumerateID( GraphSwitch.TYPE );
			while( swIDEnu.hasMoreElements() ){
				swID = (GraphSwitch.ID) swIDEnu.nextElement();
				fabric2swEnu = model.reference( GraphFabric2Switch.TYPE, swID );
				while( fabric2swEnu.hasMoreElements() ){
					fabric2sw = (GraphFabric2Switch) fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put( fabric2sw );

					fabricID = fabric2sw.getFabricID();
					fabric = (GraphFabric) model.get( fabricID );
					fabric = (GraphFabric) fabric.clone();
					m.put( fabric );
				}
			}

			//set withZoneData flag
			m.setWithZoneData( needZoneData );
		
			return m;
		}


		/**
		 * Builds the detail view of one tape library: its ports, drives, drive ports, peer ports,
		 * switches, fabrics and media changers.
		 */
		private GraphModelTapeLibraryL2 generateTapeLibraryL2( GraphModelTapeLibraryL2.ID modelID ){

			GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
			boolean needZoneData = modelID.isNeedZoneData();
			GraphModelTapeLibraryL2 m = new GraphModelTapeLibraryL2( modelID );
			// Set up front, so the flag is recorded even when the focus library is missing and m
			// is returned nearly empty.
			m.setWithZoneData( needZoneData );

			GraphTapeLibrary.ID tapeLibraryID;
			GraphTapeLibrary tapeLibrary;
			GraphFabric.ID fabricID;
			GraphFabric fabric;
			GraphFCPort.ID fcportID;
			GraphFCPort fcport;
			GraphTapeDrive.ID tapeDriveID;
			GraphTapeDrive tapeDrive;
			GraphMediaChanger.ID mediaChangerID;
			GraphMediaChanger mediaChanger;
			
			tapeLibrary = (GraphTapeLibrary) model.get( focusEntityID );
			// An unknown focus ID yields an empty model rather than null.
			if( tapeLibrary == null ) return m;
			tapeLibrary = (GraphTapeLibrary) tapeLibrary.clone();
			m.put( tapeLibrary );


			//add related zone data
			if(needZoneData){
				tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
				addZones_L2( model, m, tapeLibraryID );
			}
						
			//tapelibrary <-> fcport relationship and clone
			Enumeration tape2fcportEnu;
			GraphTapeLibrary2FCPort tapeLibrary2fcport;
			
			tape2fcportEnu = model.reference( GraphTapeLibrary2FCPort.TYPE, focusEntityID );
			while( tape2fcportEnu.hasMoreElements() ){
				tapeLibrary2fcport = (GraphTapeLibrary2FCPort) tape2fcportEnu.nextElement();
				tapeLibrary2fcport = (GraphTapeLibrary2FCPort) tapeLibrary2fcport.clone();
				m.put( tapeLibrary2fcport );

				fcportID = tapeLibrary2fcport.getFCPortID();
				fcport = (GraphFCPort) model.get( fcportID );
				fcport = (GraphFCPort) fcport.clone();
				m.put( fcport );
			}

			//tapelibrary <-> tapedrive relationship and clone
			Enumeration tape2driveEnu;			
			GraphTapeLibrary2TapeDrive tapeLibrary2tapeDrive;
			
			tape2driveEnu = model.reference( GraphTapeLibrary2TapeDrive.TYPE, focusEntityID );
			while( tape2driveEnu.hasMoreElements() ){
				tapeLibrary2tapeDrive = (GraphTapeLibrary2TapeDrive) tape2driveEnu.nextElement();
				tapeLibrary2tapeDrive = (GraphTapeLibrary2TapeDrive) tapeLibrary2tapeDrive.clone();
				m.put( tapeLibrary2tapeDrive );

				tapeDriveID = tapeLibrary2tapeDrive.getTapeDriveID();
				// The relationship's drive ID is assumed present in model; a dangling reference
				// would make clone() throw a NullPointerException.
				tapeDrive = (GraphTapeDrive) model.get( tapeDriveID );
				tapeDrive = (GraphTapeDrive) tapeDrive.clone();
				m.put( tapeDrive );
			}

			//tapedrive <-> fcport relationship and clone
			Enumeration driveIDEnu;
			Enumeration drive2fcportEnu;			
			GraphTapeDrive2FCPort drive2fcport;
			// Drives are read back from m so only drives of the focus library are followed to
			// their ports.
			driveIDEnu = m.enumerateID( GraphTapeDrive.TYPE );
			while( driveIDEnu.hasMoreElements() ){
				tapeDriveID = (GraphTapeDrive.ID) driveIDEnu.nextElement();
				drive2fcportEnu = model.reference( GraphTapeDrive2FCPort.TYPE, tapeDriveID );
				while( drive2fcportEnu.hasMoreElements() ){
					drive2fcport = (GraphTapeDrive2FCPort) drive2fcportEnu.nextElement();
					drive2fcport = (GraphTapeDrive2FCPort) drive2fcport.clone();
					m.put( drive2fcport );

					fcportID = drive2fcport.getFCPortID();
					fcport = (GraphFCPort) model.get( fcportID );
					fcport = (GraphFCPort) fcport.clone();
					m.put( fcport );
				}
			}


			//put the tapelibrary <-> fcport relationships again
			tape2fcportEnu = model.reference( GraphTapeLibrary2FCPort.TYPE, focusEntityID );
			while( tape2fcportEnu.hasMoreElements() ){
				tapeLibrary2fcport = (GraphTapeLibrary2FCPort) tape2fcportEnu.nextElement();
				tapeLibrary2fcport = (GraphTapeLibrary2FCPort) tapeLibrary2fcport.clone();
				m.put( tapeLibrary2fcport );
			}

			//collect the peer fcports of the fcports already in m
			HashSet fcportHS = new HashSet();
			HashSet fcportIDHS = new HashSet();
			//just from m
			Enumeration tapefcportIDEnu;
			GraphFCPort.ID tapefcportID;
			Enumeration fcport2fcportEnu;
			GraphFCPort2FCPort fcport2fcport;
			// Only ports already in m (library ports and drive ports) are scanned, so peers found
			// here are not themselves expanded further.
			tapefcportIDEnu = m.enumerateID( GraphFCPort.TYPE );
			while( tapefcportIDEnu.hasMoreElements() ){
				tapefcportID = ( GraphFCPort.ID )tapefcportIDEnu.nextElement();
				fcport2fcportEnu = model.reference( GraphFCPort2FCPort.TYPE, tapefcportID );
				while( fcport2fcportEnu.hasMoreElements() ){
					fcport2fcport = ( GraphFCPort2FCPort )fcport2fcportEnu.nextElement();
					fcport2fcport = (GraphFCPort2FCPort) fcport2fcport.clone();
					m.put( fcport2fcport );

					// A port-to-port link may name the current port as either end, so the peer is
					// whichever ID is not tapefcportID.
					fcportID = fcport2fcport.getFCPort1ID();
					if( fcportID.equals( tapefcportID ) ){
						fcportID = fcport2fcport.getFCPort2ID();
					}
					fcport = (GraphFCPort) model.get( fcportID );
					// Peers are gathered in a set first so a port reached from several links is
					// cloned and put only once; m is not modified by this loop except for the
					// links.
					fcportHS.add( fcport );
				}
			}
			//add to m
			Iterator it = fcportHS.iterator();
			while( it.hasNext() ){
				fcport = ( GraphFCPort )it.next();
				fcport = (GraphFCPort) fcport.clone();
				m.put( fcport );

				fcportID = (GraphFCPort.ID) fcport.getEntityID();
				fcportIDHS.add( fcportID );
			}

			//fcport <-> switch relationship and clone
			GraphSwitch.ID swID;
			GraphSwitch sw;
			GraphSwitch2FCPort sw2fcport;
			Enumeration sw2fcportEnu;
			Enumeration tape2swEnu;
			//through switch <-> tapelibrary relationship to get all switches

			tape2swEnu = model.associator( GraphSwitch2TapeLibrary.TYPE, focusEntityID );
			while( tape2swEnu.hasMoreElements() ){
				sw = (GraphSwitch) tape2swEnu.nextElement();
				sw = (GraphSwitch) sw.clone();
				swID = (GraphSwitch.ID) sw.getEntityID();
				m.put( sw );
				//add the switch <-> fcport relationships whose fcport is already in m
				sw2fcportEnu = model.reference( GraphSwitch2FCPort.TYPE, swID );
				while( sw2fcportEnu.hasMoreElements() ){
					sw2fcport = (GraphSwitch2FCPort) sw2fcportEnu.nextElement();
					sw2fcport = (GraphSwitch2FCPort) sw2fcport.clone();
					fcportID = sw2fcport.getFCPortID();
					// Only switch-to-port links whose port is one of the collected peers are kept,
					// so the switch view shows just the ports facing this library's ports.
					if( fcportIDHS.contains( fcportID ) ){
						m.put( sw2fcport );
					}
				}
					
			}
			
			//fabric <-> swtich relationship and clone
			Enumeration swIDEnu;			
			Enumeration fabric2swEnu;
			GraphFabric2Switch fabric2sw;
			// Runs after all switches are in m, so every switch reached above gets its fabric
			// links; moving this before the switch pass would leave fabrics out.
			swIDEnu = m.enumerateID( GraphSwitch.TYPE );
			while( swIDEnu.hasMoreElements() ){
				swID = (GraphSwitch.ID) swIDEnu.nextElement();
				fabric2swEnu = model.reference( GraphFabric2Switch.TYPE, swID );
				while( fabric2swEnu.hasMoreElements() ){
					fabric2sw = (GraphFabric2Switch) fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put( fabric2sw );

					fabricID = fabric2sw.getFabricID();
					fabric = (GraphFabric) model.get( fabricID );
					fabric = (GraphFabric) fabric.clone();
					m.put( fabric );
				}
			}

			//tapelibrary <-> mediachanger relationship and clone
			Enumeration tape2mediaChangerEnu;			
			GraphTapeLibrary2MediaChanger tapeLibrary2mediaChanger;
			
			tape2mediaChangerEnu = model.reference( GraphTapeLibrary2MediaChanger.TYPE, focusEntityID );
			while( tape2mediaChangerEnu.hasMoreElements() ){
				tapeLibrary2mediaChanger = (GraphTapeLibrary2MediaChanger) tape2mediaChangerEnu.nextElement();
				tapeLibrary2mediaChanger = (GraphTapeLibrary2MediaChanger) tapeLibrary2mediaChanger.clone();
				m.put( tapeLibrary2mediaChanger );

				mediaChangerID = tapeLibrary2mediaChanger.getMediaChangerID();
				mediaChanger = (GraphMediaChanger) model.get( mediaChangerID );
				mediaChanger = (GraphMediaChanger) mediaChanger.clone();
				m.put( mediaChanger );
			}

			return m;
		}

		/**
		 * @param modelID
		 * @return a graph model holding clones of all other devices
		 */
		private GraphModelOtherL0 generateOtherL0( GraphModelOtherL0.ID modelID ){
	
			GraphModelOtherL0 m = new GraphModelOtherL0( modelID );
			GraphOther.ID otherID;
			GraphOther other;
			Enumeration enu;
			// Every other device in the backing model is included; no zone or switch data is added
			// at this level.
			enu = model.enumerate( GraphOther.TYPE );
			while( enu.hasMoreElements() ){
				other = (GraphOther) enu.nextElement();
				other = (GraphOther) other.clone();
				otherID = (GraphOther.ID) other.getEntityID();
				m.put( other );
			}

			return m;
		}
		
		private GraphModelOtherL1 generateOtherL1( GraphModelOtherL1.ID multiEntityModelID ){

			//extract some information from ID
			boolean needZoneData = multiEntityModelID.isNeedZoneData();
			Vector childFocusEntityIDV = multiEntityModelID.getChildFocusEntityIDs();
			
			GraphOther.ID otherID;
			GraphOther other;
			GraphFabric.ID fabricID;
			GraphFabric fabric;
			GraphSwitch.ID swID;
			GraphSwitch sw;
			
			GraphModelOtherL1 m = new GraphModelOtherL1( multiEntityModelID );
			Vector validIDV = new Vector();
			
			// Same pattern as the tape library view: unknown IDs are dropped and an all-unknown
			// request returns m with only the empty content.
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				otherID = (GraphOther.ID) childFocusEntityIDV.elementAt( i );
				other = (GraphOther) model.get( otherID );
				if( other != null ){
					other = (GraphOther) other.clone();
					m.put( other );
					validIDV.add( otherID );
				}
			}
			if( validIDV.size() == 0 ) return m;
		
			//same as generateTapeLibraryL1()
			
			//add related zone data
			if(needZoneData) addZones_L1( model, m, validIDV );

			//switch <-> other relationship and clone
			Enumeration sw2otherEnu;
			GraphSwitch2Other sw2other;
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				otherID = (GraphOther.ID) childFocusEntityIDV.elementAt( i );
				sw2otherEnu = model.reference( GraphSwitch2Other.TYPE, otherID );
				while( sw2otherEnu.hasMoreElements() ){
					sw2other = (GraphSwitch2Other) sw2otherEnu.nextElement();
					sw2other = (GraphSwitch2Other) sw2other.clone();
					m.put( sw2other );
					
					swID = sw2other.getSwitchID();
					sw = (GraphSwitch) model.get( swID );
					sw = (GraphSwitch) sw.clone();
					m.put( sw );
				}
			}
		
			//fabric <-> swtich relationship and clone
			Enumeration swIDEnu;			
			Enumeration fabric2swEnu;
			GraphFabric2Switch fabric2sw;
			// Depends on the switch pass above having filled m with the switches linked to the
			// requested devices.
			swIDEnu = m.enumerateID( GraphSwitch.TYPE );
			while( swIDEnu.hasMoreElements() ){
				swID = (GraphSwitch.ID) swIDEnu.nextElement();
				fabric2swEnu = model.reference( GraphFabric2Switch.TYPE, swID );
				while( fabric2swEnu.hasMoreElements() ){
					fabric2sw = (GraphFabric2Switch) fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put( fabric2sw );

					fabricID = fabric2sw.getFabricID();
					fabric = (GraphFabric) model.get( fabricID );
					fabric = (GraphFabric) fabric.clone();
					m.put( fabric );
				}
			}

			//set withZoneData flag
			m.setWithZoneData( needZoneData );
			
			return m;
		}
		

	}

}
