/*
 * Builds and refreshes a canvas that shows "other" entities grouped on one tile. reattach takes
 * the first tile, then for each unfiltered other group, sorted by the default comparator, puts a
 * group box on the tile. It fills that box with one icon per unfiltered other associated with the
 * group. Group boxes and icons are cached in two widgetH tables keyed by entity ID and refreshed
 * by mark and sweep, with icons swept before groups, before arrange() lays out the canvas. No
 * lines are drawn.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public class JTopoCanvasOtherL0 extends AbstractJTopoCanvas {
	
	protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
	protected static final GraphScopedType WIDGET_OTHERGROUP = new GraphScopedType(GraphOtherGroup.TYPE);
	protected static final GraphScopedType WIDGET_OTHER = new GraphScopedType(GraphOther.TYPE);
	
	/**
	 * All three tables must exist before reattach, which casts and uses them without null checks.
	 */
	public JTopoCanvasOtherL0() {
		widgetH.put(WIDGET_TILE, new Hashtable());
		widgetH.put(WIDGET_OTHERGROUP, new Hashtable());
		widgetH.put(WIDGET_OTHER, new Hashtable());
	}
	
	protected void reattach() {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("---------------JTopoCanvasOtherL0, reattach()---------------");
		}
		WidgetPool widgetPool = WidgetPool.getInstance();
		
		JTopoTileWithContainer tileWidget = null;
		// Only the first tile is used, cached by tile ID so that repeated calls reuse one tile
		// widget in tileContainer.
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
			// The tile's health status is pushed to the topology view as the canvas status.
			Integer canvasStatus = tile.getHealthStatus();
			JTopoView topoView = controllerView.getTopoView();
			topoView.setStatus(canvasStatus);
		}
		
		// mark every group or other widget checked is false
		Hashtable otherGroupH = (Hashtable)widgetH.get(WIDGET_OTHERGROUP);
		// Both tables are cleared of marks, so any group or icon not revisited below stays
		// unchecked and is swept.
		Enumeration enu = otherGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)enu.nextElement();
			otherGroupWidget.setChecked(false);
		}
		
		Hashtable otherH = (Hashtable)widgetH.get(WIDGET_OTHER);
		enu = otherH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconOther otherWidget = (JTopoIconOther)enu.nextElement();
			otherWidget.setChecked(false);
		}
		
		// refresh every group and other
		Vector otherGroupV = new Vector();
		// Every other group in the model is enumerated, not only those under one parent.
		Enumeration otherGroupEnu = dataModel.enumerate(GraphOtherGroup.TYPE);	
		while (otherGroupEnu.hasMoreElements()) {
			GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();
			if (Boolean.TRUE.equals(otherGroup.getIsFilterable())) { // this otherGroup is filtered out
				continue;
			}
			otherGroupV.add(otherGroup);
		}
		Collections.sort(otherGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);		
		for (int i = 0; i < otherGroupV.size(); i++) {
			GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupV.elementAt(i);
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
			
			JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherGroupH.get(otherGroupID);
			if (otherGroupWidget == null) {
				otherGroupWidget = (JTopoBoxOtherGroup)widgetPool.getWidget(JTopoBoxOtherGroup.class);
				otherGroupWidget.setSessionModel(this);
				otherGroupH.put(otherGroupID, otherGroupWidget);
			}
			otherGroupWidget.setDataModel(otherGroup);
			setBackgroundTitleColor(otherGroup.getChangeRoverStatus(),otherGroupWidget);
			// The containment check stops a reused group box from being added to the tile twice.
			if (!tileWidget.isContainEntity(otherGroupWidget)) {
				tileWidget.addEntity(otherGroupWidget);					
			}
			otherGroupWidget.setChecked(true);
				
			Vector otherV = new Vector();
			// Others are added in association order and are not sorted, unlike the groups.
			Enumeration otherEnu = dataModel.associator(GraphOtherGroup2Other.TYPE, otherGroupID);
			while (otherEnu.hasMoreElements()) {
				GraphOther other = (GraphOther)otherEnu.nextElement();
				if (Boolean.TRUE.equals(other.getIsFilterable())) { // this other is filtered out
					continue;
				}
				otherV.add(other);
			}	
			for (int j = 0; j < otherV.size(); j++) {
				GraphOther other = (GraphOther)otherV.elementAt(j);
				GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
				
				// otherH is keyed only by other ID, so one icon serves every group that lists that
				// ID. The containment check looks only at the current group box.
				JTopoIconOther otherWidget = (JTopoIconOther)otherH.get(otherID);
				if (otherWidget == null) {
					otherWidget = (JTopoIconOther)widgetPool.getWidget(JTopoIconOther.class);
					otherWidget.setSessionModel(this);
					otherH.put(otherID, otherWidget);
				}
				otherWidget.setDataModel(other);		
				if (!otherGroupWidget.isContainEntity(otherWidget)) {
					otherGroupWidget.addEntity(otherWidget);
				}
				otherWidget.setChecked(true);
			}
		}			
		
		// remove from model and remove from canvas for every group or other widget checked is false
		Vector removeV = new Vector();
		// Icons are swept first. Each unchecked icon is removed from the group box that is its
		// logical parent, and its ID is dropped from otherH only after the enumeration ends.
		enu = otherH.keys();
		while (enu.hasMoreElements()) {
			GraphOther.ID otherID = (GraphOther.ID)enu.nextElement();
			JTopoIconOther otherWidget = (JTopoIconOther)otherH.get(otherID);
			if (!otherWidget.isChecked()) {
				JTopoBoxOtherGroup ogWidget = (JTopoBoxOtherGroup)otherWidget.getLogicalParent();
				ogWidget.removeEntity(otherWidget);
				removeV.add(otherID);
			}
		}
		for (int i = 0; i < removeV.size(); i++) {
			GraphOther.ID otherID = (GraphOther.ID)removeV.elementAt(i);
			otherH.remove(otherID);
		}
		
		removeV = new Vector();
		// Unchecked group boxes are then taken off the tile and dropped from otherGroupH in the
		// same two steps.
		enu = otherGroupH.keys();
		while (enu.hasMoreElements()) {
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)enu.nextElement();
			JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherGroupH.get(otherGroupID);
			if (!otherGroupWidget.isChecked()) {
				tileWidget.removeEntity(otherGroupWidget);
				removeV.add(otherGroupID);
			}
		}
		for (int i = 0; i < removeV.size(); i++) {
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)removeV.elementAt(i);
			otherGroupH.remove(otherGroupID);
		}
		
		// Layout runs once, after all adds and removals.
		arrange();
	}	
	
	/**
	 * Returns every cached group box; all of them sit directly on the tile. The order follows the
	 * Hashtable, not the sorted order.
	 */
	protected Vector getFirstLevelGroup() {
		Vector groupWidgetV = new Vector();
		Hashtable h = (Hashtable)widgetH.get(WIDGET_OTHERGROUP);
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
