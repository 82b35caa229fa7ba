/*
 * Builds and refreshes a canvas that shows fabrics as boxes on one tile. reattach takes the first
 * tile from dataModel and takes the first fabric group, then shows one box for each unfiltered
 * fabric in that group, sorted by the default comparator. A physical fabric that has virtual
 * fabrics gets a group box holding one box per unfiltered virtual fabric; any other fabric gets a
 * plain fabric box. Widgets are cached by entity ID in tables inside the inherited widgetH and
 * refreshed by mark and sweep: unchecked first, checked when shown, and unchecked ones detached
 * before arrange() lays out the canvas. getPinContainers serves the pin list, and this canvas
 * draws no lines.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelPinList;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2VirtualFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup2Fabric;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public class JTopoCanvasFabricL0 extends AbstractJTopoCanvas {
	
	/**
	 * Keys into the inherited widgetH; each key maps to its own Hashtable of widgets keyed by
	 * entity ID.
	 */
	protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
	protected static final GraphScopedType WIDGET_FABRIC = new GraphScopedType(GraphFabric.TYPE);
	
	/**
	 * Both tables must exist before reattach runs, because it casts the results of widgetH.get and
	 * uses them without a null check.
	 */
	public JTopoCanvasFabricL0() {
		widgetH.put(WIDGET_TILE, new Hashtable());
		widgetH.put(WIDGET_FABRIC, new Hashtable());
	}
	
	protected void reattach() {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("---------------JTopoCanvasFabricL0, reattach()---------------");
		}
		WidgetPool widgetPool = WidgetPool.getInstance();	

		JTopoTileWithContainer tileWidget = null;
		// Only the first tile is used. Caching its widget by tile ID means a later reattach reuses
		// it rather than adding a second tile widget to tileContainer.
		Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
		if (tileEnu.hasMoreElements()) {
			GraphTile tile = (GraphTile)tileEnu.nextElement();
			GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
			Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
			tileWidget = (JTopoTileWithContainer)tileH.get(tileID);
			if (tileWidget == null) {
				tileWidget = (JTopoTileWithContainer)widgetPool.getWidget(JTopoTileWithContainer.class);
				tileWidget.setSessionModel(this);
				tileH.put(tileID, tileWidget);
				tileContainer.add(tileWidget);
			}
			tileWidget.setDataModel(tile);
			// The tile's health status becomes the status of the whole topology view.
			Integer canvasStatus = tile.getHealthStatus();
			JTopoView topoView = controllerView.getTopoView();
			topoView.setStatus(canvasStatus);
		}
		
		// Only the first fabric group ID is used. With none, the method returns early: cached
		// fabric widgets keep their marks and arrange() is not called.
		GraphFabricGroup.ID fabricGroupID = null;
		Enumeration fabricGroupEnu = dataModel.enumerateID(GraphFabricGroup.TYPE);
		if (fabricGroupEnu.hasMoreElements()) {
			fabricGroupID = (GraphFabricGroup.ID)fabricGroupEnu.nextElement();
		}
		if (fabricGroupID == null) {
			return;
		}
		
		// mark every fabric or virtual fabric widget checked is false
		Hashtable fabricH = (Hashtable)widgetH.get(WIDGET_FABRIC);
		// Clearing every mark first is what lets the sweep below find widgets whose fabric has
		// disappeared or is now filtered out.
		Enumeration enu = fabricH.elements();
		while (enu.hasMoreElements()) {
			AbstractJTopoBox widget = (AbstractJTopoBox)enu.nextElement();
			widget.setChecked(false);
		}
		
		// refresh every fabric and virtual fabric
		Vector fabricV = new Vector();
		// A filtered fabric gets no widget here, so its cached widget stays unchecked and is
		// swept.
		Enumeration fabricEnu = dataModel.associator(GraphFabricGroup2Fabric.TYPE, fabricGroupID);	
		while (fabricEnu.hasMoreElements()) {
			GraphFabric fabric = (GraphFabric)fabricEnu.nextElement();
			if (Boolean.TRUE.equals(fabric.getIsFilterable())) { // this fabric is filtered out
				continue;
			}
			fabricV.add(fabric);
		}
		// Sorting fixes the order in which boxes are added to the tile, independent of the
		// association's enumeration order.
		Collections.sort(fabricV, GraphModelUtilities.DEFAULT_COMPARATOR);		
		for (int i = 0; i < fabricV.size(); i++) {
			GraphFabric fabric = (GraphFabric)fabricV.elementAt(i);
			GraphFabric.ID fabricID = (GraphFabric.ID)fabric.getEntityID();
			// if fabric with fabricID contains virtual fabrics
			boolean isVirtualFabricGroup = false;
			Vector virtualFabricV = new Vector();
			// isVirtualFabricGroup turns true as soon as any virtual fabric is associated, even a
			// filtered one. So a physical fabric whose virtual fabrics are all filtered still gets
			// a group box, only an empty one.
			if (fabric.getIsPhysical().equals(Boolean.TRUE)) { // only physical fabrics can hold virtual fabrics
				Enumeration virtualFabricEnu = dataModel.associator(GraphFabric2VirtualFabric.TYPE, fabricID);
				while (virtualFabricEnu.hasMoreElements()) {
					GraphFabric virtualFabric = (GraphFabric)virtualFabricEnu.nextElement();
					isVirtualFabricGroup = true;
					if (Boolean.TRUE.equals(virtualFabric.getIsFilterable())) { // this fabric is filtered out
						continue;
					}
					virtualFabricV.add(virtualFabric);
				}
			}			
			if (isVirtualFabricGroup) { // is VirtualFabricGroup
				// A plain fabric widget stored under the same ID is taken off the tile and replaced,
				// so this cast holds.
				Object cachedWidget = fabricH.get(fabricID);
				if (cachedWidget != null && !(cachedWidget instanceof JTopoBoxVirtualFabricGroup)) {
					tileWidget.removeEntity((AbstractJTopoBox)cachedWidget);
					fabricH.remove(fabricID);
					cachedWidget = null;
				}
				JTopoBoxVirtualFabricGroup fabricWidget = (JTopoBoxVirtualFabricGroup)cachedWidget;
				if (fabricWidget == null) {
					fabricWidget = (JTopoBoxVirtualFabricGroup)widgetPool.getWidget(JTopoBoxVirtualFabricGroup.class);
					fabricWidget.setSessionModel(this);
					// A new group box starts expanded.
					fabricWidget.setExpanded(true);
					fabricWidget.setGroupByEnabled(false);
					fabricH.put(fabricID, fabricWidget);					
				}
				fabricWidget.setDataModel(fabric);
				setBackgroundTitleColor(fabric.getChangeRoverStatus(),fabricWidget);
				// The containment check keeps a reused widget from being added to the tile a
				// second time.
				if (!tileWidget.isContainEntity(fabricWidget)) {
					tileWidget.addEntity(fabricWidget);				
				}
				fabricWidget.setChecked(true);				
				// virtual fabrics
				for (int j = 0; j < virtualFabricV.size(); j++) {
					GraphFabric virtualFabric = (GraphFabric)virtualFabricV.elementAt(j);
					GraphFabric.ID virtualFabricID = (GraphFabric.ID)virtualFabric.getEntityID();
					// Virtual fabric boxes share fabricH with top-level boxes, keyed by their own
					// IDs. They are added to the group box rather than the tile.
					JTopoBoxFabric virtualFabricWidget = (JTopoBoxFabric)fabricH.get(virtualFabricID);
					if (virtualFabricWidget == null) {
						virtualFabricWidget = (JTopoBoxFabric)widgetPool.getWidget(JTopoBoxFabric.class);
						virtualFabricWidget.setSessionModel(this);
						virtualFabricWidget.setGroupByEnabled(false);
						fabricH.put(virtualFabricID, virtualFabricWidget);					
					}
					virtualFabricWidget.setDataModel(virtualFabric);
					setBackgroundTitleColor(virtualFabric.getChangeRoverStatus(),virtualFabricWidget);
					if (!fabricWidget.isContainEntity(virtualFabricWidget)) {
						fabricWidget.addEntity(virtualFabricWidget);				
					}
					virtualFabricWidget.setChecked(true);	
				}				
			} else { // is not				
				// This mirrors the group branch. A cached group box for a fabric that now has no
				// virtual fabrics is taken off the tile and replaced by a plain box.
				Object cachedWidget = fabricH.get(fabricID);
				if (cachedWidget != null && !(cachedWidget instanceof JTopoBoxFabric)) {
					tileWidget.removeEntity((AbstractJTopoBox)cachedWidget);
					fabricH.remove(fabricID);
					cachedWidget = null;
				}
				JTopoBoxFabric fabricWidget = (JTopoBoxFabric)cachedWidget;
				if (fabricWidget == null) {
					fabricWidget = (JTopoBoxFabric)widgetPool.getWidget(JTopoBoxFabric.class);
					fabricWidget.setSessionModel(this);
					fabricWidget.setGroupByEnabled(false);
					fabricH.put(fabricID, fabricWidget);
				}
				fabricWidget.setDataModel(fabric);
				setBackgroundTitleColor(fabric.getChangeRoverStatus(),fabricWidget);
				if (!tileWidget.isContainEntity(fabricWidget)) {
					tileWidget.addEntity(fabricWidget);					
				}
				fabricWidget.setChecked(true);
			}		
		}
		
		// remove from model and remove from canvas for every fabric or virtual fabric widget checked is false
		Vector removeV = new Vector();
		// Unchecked widgets are detached here, and their IDs are only collected. Removal from
		// fabricH happens in the second loop, so the table is not altered while its own keys are
		// being enumerated.
		enu = fabricH.keys();
		while (enu.hasMoreElements()) {
			GraphFabric.ID fabricID = (GraphFabric.ID)enu.nextElement();
			AbstractJTopoBox fabricWidget = (AbstractJTopoBox)fabricH.get(fabricID);
			if (!fabricWidget.isChecked()) {			
				// A non-null logical parent is treated as the group box that holds a virtual
				// fabric, and a null one means the box sits directly on the tile.
				JTopoBoxVirtualFabricGroup virtualFabricGroupWidget = (JTopoBoxVirtualFabricGroup)fabricWidget.getLogicalParent();
				if (virtualFabricGroupWidget != null) {
					virtualFabricGroupWidget.removeEntity(fabricWidget);
				} else {
					tileWidget.removeEntity(fabricWidget);
				}
				removeV.add(fabricID);
			}
		}
		for (int i = 0; i < removeV.size(); i++) {
			GraphFabric.ID fabricID = (GraphFabric.ID)removeV.elementAt(i);
			fabricH.remove(fabricID);
		}
		// Layout runs once, after all adds and removals, so it sees the final set of boxes.
		arrange();
	}
	
	// collects the pin container widgets among the fabrics holding the entity and their ancestors
	public Vector getPinContainers(GraphEntity.ID entityID) {	
		// Associations are read from the pin list's model, not this canvas's dataModel. The class
		// of the ID chooses the association; for example, a GraphSwitch.ID looks up
		// GraphFabric2Switch. An ID of any other class leaves enu null and yields an empty Vector.
		PinList pinList = controllerView.getControllerApp().getPinList();
		GraphModelPinList pinListModel = (GraphModelPinList)pinList.getModel();
		Vector v = new Vector();
		Enumeration enu = null;
		if (entityID instanceof GraphComputer.ID) {
			enu = pinListModel.associatorID(GraphFabric2Computer.TYPE, entityID);
		} else if (entityID instanceof GraphSwitch.ID) {
			enu = pinListModel.associatorID(GraphFabric2Switch.TYPE, entityID);
		} else if (entityID instanceof GraphSubsystem.ID) {
			enu = pinListModel.associatorID(GraphFabric2Subsystem.TYPE, entityID);
		} else if (entityID instanceof GraphTapeLibrary.ID) {
			enu = pinListModel.associatorID(GraphFabric2TapeLibrary.TYPE, entityID);
		} else if (entityID instanceof GraphOther.ID) {
			enu = pinListModel.associatorID(GraphFabric2Other.TYPE, entityID);	
		}
		
		if (enu != null) {
			while (enu.hasMoreElements()) {
				GraphFabric.ID fabricID = (GraphFabric.ID)enu.nextElement();
				// For each widget of each linked fabric, the walk starts at the widget itself and
				// climbs every logical parent. Nothing is deduplicated, so two linked virtual
				// fabrics of one group each add that group box if it is a pin container.
				Vector fabricWidgetsV = getWidgets(fabricID);
				for (int j = 0; j < fabricWidgetsV.size(); j++) {
					AbstractJTopoEntity fabricWidget = (AbstractJTopoEntity)fabricWidgetsV.elementAt(j);
					AbstractJTopoEntity w = fabricWidget;
					while (w != null) {
						if (w instanceof ITopoPinContainerWidget) {
							v.add(w);
						}											
						w = w.getLogicalParent();
					}					
				}
			}	
		}		
		
		return v;
	}
	
	/**
	 * Returns every cached fabric widget, including virtual fabric boxes nested in group boxes,
	 * each cast to AbstractJTopoGroup. The order follows the Hashtable, not the sorted display
	 * order.
	 */
	protected Vector getFirstLevelGroup() {
		Vector groupWidgetV = new Vector();
		Hashtable h = (Hashtable)widgetH.get(WIDGET_FABRIC);
		Enumeration enu = h.elements();
		while (enu.hasMoreElements()) {
			AbstractJTopoGroup widget = (AbstractJTopoGroup)enu.nextElement();
			groupWidgetV.add(widget);
		}
		return groupWidgetV;
	}
	
	/**
	 * This canvas draws no connection lines, so there is nothing to clear.
	 */
	protected void clearAllLines() {
		
	}
	
	/**
	 * Returns a new empty set on each call, because no line is drawn for any widget.
	 */
	protected HashSet addLine(AbstractJTopoEntity widget, boolean isAutoExpand) {
		return new HashSet();
	}
	
}
