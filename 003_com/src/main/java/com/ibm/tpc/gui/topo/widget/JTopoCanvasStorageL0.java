/*
 * Keeps a tree of reusable widgets in step with a graph data model of storage. One tile widget
 * holds subsystem group boxes, and each box holds subsystem icons; when device management is
 * enabled, the tile also holds tape library group boxes with tape library icons. reattach works by
 * mark and sweep over the per-type tables in widgetH: it clears every widget's checked flag, walks
 * the model to create or reuse widgets by entity ID and mark them, removes unmarked widgets, then
 * calls arrange. The tape tables exist only if the flag was set at construction, and later code
 * reads them only under the same flag, so the flag must keep that value.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.syrerio.itsrm.gui.GuiMain;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is mainly for displaying storage (such as subsystem group and 
 * subsystem, and tape library group and tape library when device management is enabled).
 */
public class JTopoCanvasStorageL0 extends AbstractJTopoCanvas {
	/**
	 * Keys into widgetH; each maps to a Hashtable from an entity's ID to the widget that shows it,
	 * so a widget is reused across reattach calls.
	 */
	protected final static GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
	protected final static GraphScopedType WIDGET_SUBSYSTEMGROUP = new GraphScopedType(GraphSubsystemGroup.TYPE);
	protected final static GraphScopedType WIDGET_SUBSYSTEM = new GraphScopedType(GraphSubsystem.TYPE);
	protected final static GraphScopedType WIDGET_TAPELIBRARYGROUP = new GraphScopedType(GraphTapeLibraryGroup.TYPE);
	protected final static GraphScopedType WIDGET_TAPELIBRARY = new GraphScopedType(GraphTapeLibrary.TYPE);

	/**
	 * Registers one empty widget table per displayed type in the inherited widgetH before any
	 * reattach runs.
	 */
	public JTopoCanvasStorageL0() {
		widgetH.put(WIDGET_TILE, new Hashtable());
		widgetH.put(WIDGET_SUBSYSTEMGROUP, new Hashtable());
		widgetH.put(WIDGET_SUBSYSTEM, new Hashtable());
		// Without the flag, no tape tables are registered and widgetH has no entry for these keys.
		if (GuiMain.enableDeviceManagement)
			widgetH.put(WIDGET_TAPELIBRARYGROUP, new Hashtable());
		
		if (GuiMain.enableDeviceManagement)
			widgetH.put(WIDGET_TAPELIBRARY, new Hashtable());
		
	}

	
	
	/**
	 * Rebuilds the widget tree from dataModel; tiles are handled first, then subsystem groups,
	 * then tape library groups.
	 */
	@Override
	protected void reattach() {
		if (GraphDebug.isInfoVisible())
			GraphDebug.info("---------------JTopoTopoStorageL0, reattach()---------------");

		// New widgets come from this shared pool by class; existing ones are looked up in widgetH
		// first.
		WidgetPool widgetPool = WidgetPool.getInstance();

		// start handle the tile layer
		JTopoTileWithContainerForStorageL0 tileWidget = null;
		{
			// Only the first tile in the model is used. If there is none, tileWidget stays null,
			// and the group steps below need a tile whenever any group is shown.
			Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
 
			if (tileEnu.hasMoreElements()) {
				GraphTile tile = (GraphTile) tileEnu.nextElement();
				GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();

				Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
				tileWidget = (JTopoTileWithContainerForStorageL0) tileH.get(tileID);

				// A tile widget is created and added to tileContainer only the first time its ID
				// is seen; later passes reuse it.
				if (tileWidget == null) {
					tileWidget = (JTopoTileWithContainerForStorageL0)widgetPool.getWidget(JTopoTileWithContainerForStorageL0.class);
					tileWidget.setSessionModel(this);
					tileH.put(tileID, tileWidget);
					tileContainer.add(tileWidget);
				}
				// The data model is set on every pass, so reused widgets pick up the latest entity
				// values.
				tileWidget.setDataModel(tile);

				//set model healthStatus to the Canvas relative instance of JTopoView
				Integer canvasStatus = tile.getHealthStatus();
				// The canvas status shown by the view is taken from the tile's health status.
				JTopoView topoView = controllerView.getTopoView();
				topoView.setStatus(canvasStatus);
				
			} // if (tileEnu.hasMoreElements()) {
		}

		
		// start handle storage group layer
		Hashtable subsystemGroupH = (Hashtable) widgetH.get(WIDGET_SUBSYSTEMGROUP);
		{
			// Mark phase: every existing group and subsystem widget is unchecked. Any that the
			// model walk below does not check again is swept afterwards.
			Enumeration enu = subsystemGroupH.elements();
			while (enu.hasMoreElements()) {
				JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup) enu.nextElement();
				subsystemGroupWidget.setChecked(false);
			} // end while
			
			Hashtable subsystemH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEM);
			enu = subsystemH.elements();
			while (enu.hasMoreElements()) {
				JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem) enu.nextElement();
				subsystemWidget.setChecked(false);
			}
			
			// Collects the groups to display; groups whose isFilterable is Boolean.TRUE are
			// skipped, while null or FALSE are kept.
			Vector subsystemGroupV = new Vector();
			Enumeration subsystemGroupEnu = dataModel.enumerate(GraphSubsystemGroup.TYPE);
			while (subsystemGroupEnu.hasMoreElements()) {
				GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
				// only non-filterable subsystem groups are displayed
				if (Boolean.TRUE.equals(subsystemGroup.getIsFilterable()))
					continue;

				subsystemGroupV.add(subsystemGroup);
			} // end while
			
			// need to sort of subsystem group before display them
			Collections.sort(subsystemGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

			// The sorted order only sets the order in which new group widgets are added to the
			// tile; widgets already in the tile are left where they are.
			for (int i = 0; i < subsystemGroupV.size(); i++) {
				GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupV.elementAt(i);
				GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();

				JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup) subsystemGroupH.get(subsystemGroupID);
				// Widgets are reused by entity ID, so a group with the same ID keeps its widget
				// between passes.
				if (subsystemGroupWidget == null) {
					subsystemGroupWidget = (JTopoBoxSubsystemGroup) widgetPool.getWidget(JTopoBoxSubsystemGroup.class);
					subsystemGroupWidget.setSessionModel(this);
					subsystemGroupH.put(subsystemGroupID, subsystemGroupWidget);
				}
				subsystemGroupWidget.setDataModel(subsystemGroup);
				// The title background colour follows the group's change rover status.
				setBackgroundTitleColor(subsystemGroup.getChangeRoverStatus(), subsystemGroupWidget);
		
				// add subsystem group to tile widget, tileWidget shouldn't be null
				if (!tileWidget.isContainEntity(subsystemGroupWidget))
					tileWidget.addEntity(subsystemGroupWidget);
				// Marks this group as still present so the sweep keeps it.
				subsystemGroupWidget.setChecked(true);
				
				///////////////////////////////////////////////////////////////////////////////////////
				// handle subsystems under this subsystem group
				Vector subsystemV = new Vector();
				// Walks the subsystems linked to this group through the group-to-subsystem
				// association. Unlike the groups, these are not sorted.
				Enumeration subsystemEnu = dataModel.associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
				while (subsystemEnu.hasMoreElements()) {
					GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
					// only non-filterable subsystems are displayed
					if (Boolean.TRUE.equals(subsystem.getIsFilterable()))
						continue;

					subsystemV.add(subsystem);
				} // end while "subsystemEnu"

				for (int j = 0; j < subsystemV.size(); j++) {
					GraphSubsystem subsystem = (GraphSubsystem)subsystemV.elementAt(j);
					GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
					
					// The subsystem table is keyed by subsystem ID alone, across all groups.
					JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem) subsystemH.get(subsystemID);
					if (subsystemWidget == null) {
						subsystemWidget = (JTopoIconSubsystem) widgetPool.getWidget(JTopoIconSubsystem.class);
						subsystemWidget.setSessionModel(this);
						subsystemH.put(subsystemID, subsystemWidget);
					}
					subsystemWidget.setDataModel(subsystem);
					
					if (!subsystemGroupWidget.isContainEntity(subsystemWidget))
						subsystemGroupWidget.addEntity(subsystemWidget);
					subsystemWidget.setChecked(true);
				} // end for "for (int j = 0; j < subsystemV.size(); j++) {"
			} // end for "for (int i = 0; i < subsystemGroupV.size(); i++) {"

			// remove useless subsystem at this subsystem group level
			Vector removeV = new Vector();
			// Sweep phase: unmarked subsystems are detached from the group box they were attached
			// to. IDs are collected first and deleted after the loop, so the table does not change
			// while its keys are enumerated.
			enu = subsystemH.keys();
			while (enu.hasMoreElements()) {
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) enu.nextElement();
				JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem) subsystemH.get(subsystemID);
				if (!subsystemWidget.isChecked()) {
					// The logical parent is the group box the subsystem was added to.
					JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup) subsystemWidget.getLogicalParent();
					subsystemGroupWidget.removeEntity(subsystemWidget);
					removeV.add(subsystemID);
				}
			} // end while
			// Subsystems are swept before groups. For example, when a group disappears its
			// subsystems are normally unchecked too, so they are detached from the old box before
			// that box leaves the tile.
			for (int i = 0; i < removeV.size(); i++) {
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)removeV.elementAt(i);
				subsystemH.remove(subsystemID);
			}
			
			// remove useless subsystem group at this canvas layer
			removeV = new Vector();
			enu = subsystemGroupH.keys();
			while (enu.hasMoreElements()) {
				GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) enu.nextElement();
				JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup) subsystemGroupH.get(subsystemGroupID);
				if (!subsystemGroupWidget.isChecked()) {
					// An unmarked group box is removed from the tile and then from the table, the
					// same way subsystems are.
					tileWidget.removeEntity(subsystemGroupWidget);
					removeV.add(subsystemGroupID);
				}
			} // end while
			for (int i = 0; i < removeV.size(); i++) {
				GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)removeV.elementAt(i);
				subsystemGroupH.remove(subsystemGroupID);
			}
		} // end of handle subsystem group
		
		// The tape library steps match the subsystem steps one for one: unmark, walk and mark,
		// sweep tape libraries, then sweep groups.
		if (GuiMain.enableDeviceManagement) {
			// start handle tape library group layer
			Hashtable tapeLibraryGroupH = (Hashtable) widgetH.get(WIDGET_TAPELIBRARYGROUP);
			{
				// Unmarks every existing tape library group and tape library widget before the
				// model walk.
				Enumeration enu = tapeLibraryGroupH.elements();
				while (enu.hasMoreElements()) {
					JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup) enu.nextElement();
					tapeLibraryGroupWidget.setChecked(false);
				} // end while
				
				Hashtable tapeLibraryH = (Hashtable)widgetH.get(WIDGET_TAPELIBRARY);
				enu = tapeLibraryH.elements();
				while (enu.hasMoreElements()) {
					JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary) enu.nextElement();
					tapeLibraryWidget.setChecked(false);
				}
				
				// Tape library groups whose isFilterable is Boolean.TRUE are skipped.
				Vector tapeLibraryGroupV = new Vector();
				Enumeration tapeLibraryGroupEnu = dataModel.enumerate(GraphTapeLibraryGroup.TYPE);
				while (tapeLibraryGroupEnu.hasMoreElements()) {
					GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu.nextElement();
					// only non-filterable tape library groups are displayed
					if (Boolean.TRUE.equals(tapeLibraryGroup.getIsFilterable()))
						continue;
	
					tapeLibraryGroupV.add(tapeLibraryGroup);
				} // end while
				
				// need to sort of tape library group before display them
				Collections.sort(tapeLibraryGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
	
				// As with subsystem groups, sorting affects only where new boxes are added in the
				// tile.
				for (int i = 0; i < tapeLibraryGroupV.size(); i++) {
					GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupV.elementAt(i);
					GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();
	
					JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup) tapeLibraryGroupH.get(tapeLibraryGroupID);
					if (tapeLibraryGroupWidget == null) {
						tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup) widgetPool.getWidget(JTopoBoxTapeLibraryGroup.class);
						tapeLibraryGroupWidget.setSessionModel(this);
						tapeLibraryGroupH.put(tapeLibraryGroupID, tapeLibraryGroupWidget);
					}
					tapeLibraryGroupWidget.setDataModel(tapeLibraryGroup);
					setBackgroundTitleColor(tapeLibraryGroup.getChangeRoverStatus(), tapeLibraryGroupWidget);
			
					// add tape library group to tile widget, tileWidget shouldn't be null
					if (!tileWidget.isContainEntity(tapeLibraryGroupWidget))
						tileWidget.addEntity(tapeLibraryGroupWidget);
					tapeLibraryGroupWidget.setChecked(true);
					
					///////////////////////////////////////////////////////////////////////////////////////
					// handle tape libraries under this tape library group
					Vector tapeV = new Vector();
					// Walks the tape libraries linked to this group through the
					// group-to-tape-library association; they are not sorted.
					Enumeration tapeEnu = dataModel.associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
					while (tapeEnu.hasMoreElements()) {
						GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeEnu.nextElement();
						// only non-filterable tape libraries are displayed
						if (Boolean.TRUE.equals(tapeLibrary.getIsFilterable()))
							continue;
	
						tapeV.add(tapeLibrary);
					} // end while "tapeEnu"
	
					for (int j = 0; j < tapeV.size(); j++) {
						GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeV.elementAt(j);
						GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
						
						JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary) tapeLibraryH.get(tapeLibraryID);
						if (tapeLibraryWidget == null) {
							tapeLibraryWidget = (JTopoIconTapeLibrary) widgetPool.getWidget(JTopoIconTapeLibrary.class);
							tapeLibraryWidget.setSessionModel(this);
							tapeLibraryH.put(tapeLibraryID, tapeLibraryWidget);
						}
						tapeLibraryWidget.setDataModel(tapeLibrary);
						
						if (!tapeLibraryGroupWidget.isContainEntity(tapeLibraryWidget))
							tapeLibraryGroupWidget.addEntity(tapeLibraryWidget);
						tapeLibraryWidget.setChecked(true);
					} // end for "for (int j = 0; j < tapeV.size(); j++) {"
				} // end for "for (int i = 0; i < tapeLibraryGroupV.size(); i++) {"
	
				// remove useless tape libraries at this tape library group level
				Vector removeV = new Vector();
				// Unmarked tape libraries are detached from their group box, and their IDs are
				// removed after the enumeration ends.
				enu = tapeLibraryH.keys();
				while (enu.hasMoreElements()) {
					GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID) enu.nextElement();
					JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary) tapeLibraryH.get(tapeLibraryID);
					if (!tapeLibraryWidget.isChecked()) {
						JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup) tapeLibraryWidget.getLogicalParent();
						tapeLibraryGroupWidget.removeEntity(tapeLibraryWidget);
						removeV.add(tapeLibraryID);
					}
				} // end while
				for (int i = 0; i < removeV.size(); i++) {
					GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)removeV.elementAt(i);
					tapeLibraryH.remove(tapeLibraryID);
				}
				
				// remove useless tape library group at this canvas layer
				removeV = new Vector();
				// Unmarked tape library groups are removed from the tile after their tape
				// libraries have been swept.
				enu = tapeLibraryGroupH.keys();
				while (enu.hasMoreElements()) {
					GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID) enu.nextElement();
					JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup) tapeLibraryGroupH.get(tapeLibraryGroupID);
					if (!tapeLibraryGroupWidget.isChecked()) {
						tileWidget.removeEntity(tapeLibraryGroupWidget);
						removeV.add(tapeLibraryGroupID);
					}
				} // end while
				for (int i = 0; i < removeV.size(); i++) {
					GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)removeV.elementAt(i);
					tapeLibraryGroupH.remove(tapeLibraryGroupID);
				}
			} // end of handle tape library group
		}
		
		// Layout runs once, after all widgets have been attached and detached, so positions
		// reflect the final tree.
		arrange();

	} // end protected void reattach() {

	/**
	 * Returns a new empty set so callers always get a non-null result, even though nothing is
	 * drawn.
	 */
	@Override
	protected HashSet addLine(AbstractJTopoEntity widget, boolean isAutoExpand) {
		// no lines are drawn on this canvas
		
		return new HashSet();
	}

	@Override
	protected void clearAllLines() {
		// no lines are drawn on this canvas
	}

	/**
	 * Lists the group widgets currently in the tables: subsystem groups first, then tape library
	 * groups when device management is enabled. Within each type the order is Hashtable order, not
	 * the sorted display order; after reattach only marked groups remain.
	 */
	@Override
	protected Vector getFirstLevelGroup() {
		Vector groupWidgetV = new Vector();

		Hashtable h = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMGROUP);
		Enumeration enu = h.elements();
		while (enu.hasMoreElements()) {
			AbstractJTopoGroup widget = (AbstractJTopoGroup) enu.nextElement();
			groupWidgetV.add(widget);
		} // end while
		
		if (GuiMain.enableDeviceManagement) {
			Hashtable h1 = (Hashtable)widgetH.get(WIDGET_TAPELIBRARYGROUP);
			Enumeration enu1 = h1.elements();
			while (enu1.hasMoreElements()) {
				AbstractJTopoGroup widget = (AbstractJTopoGroup) enu1.nextElement();
				groupWidgetV.add(widget);
			}
		}

		return groupWidgetV;
	}

}
