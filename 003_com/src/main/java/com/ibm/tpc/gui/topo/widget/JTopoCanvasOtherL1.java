/*
 * Builds and refreshes the widgets for a focused other group: a tile with a dispatcher, a box for
 * the focused group that holds an icon for each of its members, and a connectivity subview that
 * holds switch group boxes and their switch icons. Every widget is cached in widgetH under its
 * scoped type and entity ID, so reattach reuses existing widgets, takes new ones from WidgetPool,
 * and uses setChecked as a mark-and-sweep to drop widgets whose entities have left the model
 * before calling arrange. getFirstLevelGroup supplies the top-level boxes, while addLine and
 * clearAllLines manage the switch-to-other line widgets kept in their own table.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelOtherL1;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewOtherL1Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public class JTopoCanvasOtherL1 extends AbstractJTopoCanvas {

	/**
	 * Each scoped type is a key in widgetH, and its Hashtable maps an entity ID to the widget that
	 * shows that entity.
	 */
	protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
	protected static final GraphScopedType WIDGET_FOCUS = new GraphScopedType(GraphOtherGroup.TYPE);
	protected static final GraphScopedType WIDGET_FOCUSCHILD = new GraphScopedType(GraphOther.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBVIEW = new GraphScopedType(GraphSubviewOtherL1Connectivity.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SW = new GraphScopedType(GraphSwitch.TYPE);
	/**
	 * Holds JTopoLineSwitch2Other widgets, which are filled only through addLine_helper and
	 * cleared through clearAllLines_helper; reattach never touches this table.
	 */
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SW2OTHER = new GraphScopedType(GraphSwitch2Other.TYPE);

	/**
	 * Every table must be registered here, because reattach and the line methods cast
	 * widgetH.get(...) to Hashtable and use the result directly without a null check.
	 */
	public JTopoCanvasOtherL1() {
		widgetH.put(WIDGET_TILE, new Hashtable());
		widgetH.put(WIDGET_FOCUS, new Hashtable());
		widgetH.put(WIDGET_FOCUSCHILD, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SWGROUP, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW2OTHER, new Hashtable());
	}

	@Override
	protected void reattach() {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("---------------JTopoCanvasOtherL1, reattach()---------------");
		}

		GraphModelOtherL1.ID modelID = (GraphModelOtherL1.ID)dataModel.getModelID();
		GraphOtherGroup.ID focusEntityID = (GraphOtherGroup.ID)modelID.getFocusEntityID();
		// With no focus group the method returns before any widget is created, marked or removed.
		if (focusEntityID==null) return;

		WidgetPool widgetPool = WidgetPool.getInstance();

		//
		//create tile widget
		//
		JTopoSubviewDispatcher dispatcherWidget = null;
		// Only the first tile from the enumeration is used, and dispatcherWidget is assigned only
		// in this branch but is used without a check below to place the focus and bottom widgets.
		Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
		if (tileEnu.hasMoreElements()) {
			GraphTile tile = (GraphTile)tileEnu.nextElement();

			GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
			Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
			JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher)tileH.get(tileID);
			// A pooled widget gets this canvas as its session model and is added to tileContainer
			// only when first created; later reattaches reuse it and just refresh its data model.
			if (tileWidget==null) {
				tileWidget = (JTopoTileWithDispatcher)widgetPool.getWidget(JTopoTileWithDispatcher.class);
				tileWidget.setSessionModel(this);
				tileH.put(tileID, tileWidget);
				//add to container
				tileContainer.add(tileWidget);
			}

			tileWidget.setDataModel(tile);

			dispatcherWidget = tileWidget.getDispatcher();

			// The canvas-wide status shown by the view is taken from the tile's health status.
			Integer canvasStatus = tile.getHealthStatus();
			JTopoView topoView = controllerView.getTopoView();
			topoView.setStatus(canvasStatus);
		}

		//
		//create other group widget
		//	
		Hashtable otherGroupH = (Hashtable)widgetH.get(WIDGET_FOCUS);
		GraphOtherGroup.ID otherGroupID = focusEntityID;
		// The focus ID serves both as the model lookup key and as the widget cache key.
		GraphOtherGroup otherGroup = (GraphOtherGroup)dataModel.get(otherGroupID);

		JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherGroupH.get(otherGroupID);
		if (otherGroupWidget==null) {
			otherGroupWidget = (JTopoBoxOtherGroup)widgetPool.getWidget(JTopoBoxOtherGroup.class);
			otherGroupWidget.setSessionModel(this);
			otherGroupWidget.setGroupByEnabled(false);
			otherGroupH.put(otherGroupID, otherGroupWidget);
		}
		otherGroupWidget.setDataModel(otherGroup);

		// The title background follows the change-rover status of the group entity.
		setBackgroundTitleColor(otherGroup.getChangeRoverStatus(), otherGroupWidget);

		//set focus widget
		dispatcherWidget.setFocusWidget(otherGroupWidget);

		// create other widget
		Hashtable otherH = (Hashtable)widgetH.get(WIDGET_FOCUSCHILD);
		// Mark phase: every cached member icon is unchecked, and only icons rechecked in the loop
		// below survive the sweep that follows.
		Enumeration enu = otherH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconOther otherWidget = (JTopoIconOther)enu.nextElement();
			otherWidget.setChecked(false);
		}

		//we need create all entities before work on parent/child relationships
		Vector otherV = new Vector();
		// Members are collected through the group-to-other association, and any with isFilterable
		// equal to Boolean.TRUE are left out, so a null flag still counts as shown.
		Enumeration otherEnu = dataModel.associator(GraphOtherGroup2Other.TYPE, otherGroupID);
		while (otherEnu.hasMoreElements()) {
			GraphOther other = (GraphOther)otherEnu.nextElement();

			// skip the display of isFilterable
			if (Boolean.TRUE.equals(other.getIsFilterable())) {
				continue;
			}

			otherV.add(other);
		}

		for (int j=0; j<otherV.size(); j++) {
			GraphOther other = (GraphOther)otherV.elementAt(j);

			GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
			JTopoIconOther otherWidget = (JTopoIconOther)otherH.get(otherID);
			if (otherWidget==null) {
				otherWidget = (JTopoIconOther)widgetPool.getWidget(JTopoIconOther.class);
				otherWidget.setSessionModel(this);
				otherH.put(otherID, otherWidget);
			}			
			otherWidget.setDataModel(other);

			// child to group widget
			if (!otherGroupWidget.isContainEntity(otherWidget)) {
				otherGroupWidget.addEntity(otherWidget);
			}

			otherWidget.setChecked(true);
		}

		// remove other widget
		Vector removeV = new Vector();
		// Sweep: each unchecked icon is detached from the group box, and its ID is only recorded
		// here, then deleted from otherH in a second pass after the key enumeration ends.
		enu = otherH.keys();
		while (enu.hasMoreElements()) {
			GraphOther.ID otherID = (GraphOther.ID)enu.nextElement();			
			JTopoIconOther otherWidget = (JTopoIconOther)otherH.get(otherID);
			if (!otherWidget.isChecked()) {
				otherGroupWidget.removeEntity(otherWidget); //remove from parent widget
				removeV.add(otherID); //mark to remove
			}
		}			

		for (int i=0; i<removeV.size(); i++) {
			GraphOther.ID otherID = (GraphOther.ID)removeV.elementAt(i);
			otherH.remove(otherID); //remove from other widget list
		}		

		JTopoSubviewOtherL1Connectivity connectivityWidget = null;

		//
		//create connectivity subview widget
		//
		GraphSubviewOtherL1Connectivity.ID connectivityID = new GraphSubviewOtherL1Connectivity.ID("Connectivity");
		GraphSubviewOtherL1Connectivity connectivity = (GraphSubviewOtherL1Connectivity)dataModel.get(connectivityID);

		Hashtable connectivityH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
		connectivityWidget = (JTopoSubviewOtherL1Connectivity)connectivityH.get(connectivityID);
		if (connectivityWidget==null) {
			connectivityWidget = (JTopoSubviewOtherL1Connectivity)widgetPool.getWidget(JTopoSubviewOtherL1Connectivity.class);
			connectivityWidget.setSessionModel(this);
			connectivityWidget.setGroupByEnabled(false);
			connectivityH.put(connectivityID, connectivityWidget);			
		}
		connectivityWidget.setDataModel(connectivity);

		setBackgroundTitleColor(connectivity.getChangeRoverStatus(), connectivityWidget);

		//set bottom widget
		dispatcherWidget.setBottomWidget(connectivityWidget);				

		//
		// create switch group widget under connectivity subview
		//
		Hashtable swGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SWGROUP);
		// Mark phase for the connectivity side: all cached switch group boxes and switch icons are
		// unchecked before the rebuild.
		Enumeration enu1 = swGroupH.elements();
		while (enu1.hasMoreElements()) {
			JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)enu1.nextElement();
			swGroupWidget.setChecked(false);
		}

		// unchecked all switch widget
		Hashtable swH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SW);
		enu1 = swH.elements();
		while (enu1.hasMoreElements()) {
			JTopoIconSwitch swWidget = (JTopoIconSwitch)enu1.nextElement();
			swWidget.setChecked(false);
		}			

		// create all switch group entities first
		Vector swGroupV = new Vector();
		// Switch groups come from the whole model rather than from an association to the focus
		// group, and filterable ones are skipped.
		Enumeration swGroupEnu = dataModel.enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();

			// skip the display of isFilterable
			if (Boolean.TRUE.equals(swGroup.getIsFilterable())) {
				continue;
			}

			swGroupV.add(swGroup);
		}			
		// Sorting with DEFAULT_COMPARATOR sets the order in which new group boxes are added to the
		// subview; boxes that are already contained are not added again.
		Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);			
		for (int i=0; i<swGroupV.size(); i++) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupV.elementAt(i);

			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
			JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
			if (swGroupWidget==null) {
				swGroupWidget = (JTopoBoxSwitchGroup)widgetPool.getWidget(JTopoBoxSwitchGroup.class);
				swGroupWidget.setSessionModel(this);
				swGroupH.put(swGroupID, swGroupWidget);
			}			
			swGroupWidget.setDataModel(swGroup);
			setBackgroundTitleColor(swGroup.getChangeRoverStatus(), swGroupWidget);

			// child to parent widget
			if (!connectivityWidget.isContainEntity(swGroupWidget)) {
				connectivityWidget.addEntity(swGroupWidget);
			}

			//
			// create all switch entities under a switch group
			//
			swGroupWidget.setChecked(true);

			// get switch list first
			Vector swV = new Vector();
			// Switches for this group come from the group-to-switch association and are filtered
			// by isFilterable in the same way as groups.
			Enumeration swEnu = dataModel.associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
			while (swEnu.hasMoreElements()) {
				GraphSwitch sw = (GraphSwitch)swEnu.nextElement();

				// skip the display of isFilterable
				if (Boolean.TRUE.equals(sw.getIsFilterable())) {
					continue;
				}

				swV.add(sw);
			}

			for (int j=0; j<swV.size(); j++) {
				GraphSwitch sw = (GraphSwitch)swV.elementAt(j);

				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				// Switch icons are cached by switch ID alone, so one icon serves a switch wherever
				// it appears.
				JTopoIconSwitch swWidget = (JTopoIconSwitch)swH.get(swID);
				if (swWidget==null) {
					swWidget = (JTopoIconSwitch)widgetPool.getWidget(JTopoIconSwitch.class);
					swWidget.setSessionModel(this);
					swH.put(swID, swWidget);
				}			
				swWidget.setDataModel(sw);

				// child to parent widget
				if (!swGroupWidget.isContainEntity(swWidget)) {
					swGroupWidget.addEntity(swWidget);
				}			

				swWidget.setChecked(true);
			}
		}			

		//
		// remove switch widget, not in the list
		//
		Vector removeV1 = new Vector();
		// Switches are swept before groups, and each unchecked icon is removed from the box
		// returned by getLogicalParent rather than from a looked-up group.
		enu1 = swH.keys();
		while (enu1.hasMoreElements()) {
			GraphSwitch.ID swID = (GraphSwitch.ID)enu1.nextElement();
			JTopoIconSwitch swWidget = (JTopoIconSwitch)swH.get(swID);
			if (!swWidget.isChecked()) {
				JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swWidget.getLogicalParent();
				swGroupWidget.removeEntity(swWidget); //remove from parent widget
				removeV1.add(swID); //mark to remove
			}
		}			

		for (int i=0; i<removeV1.size(); i++) {
			GraphSwitch.ID swID = (GraphSwitch.ID)removeV1.elementAt(i);
			swH.remove(swID);
		}

		//
		// remove switch group widget, not in the list
		//
		removeV1 = new Vector();
		// Unchecked switch group boxes are then detached from the connectivity subview and deleted
		// from swGroupH in a separate pass.
		enu1 = swGroupH.keys();
		while (enu1.hasMoreElements()) {
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)enu1.nextElement();
			JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
			if (!swGroupWidget.isChecked()) {
				connectivityWidget.removeEntity(swGroupWidget); //remove from parent widget
				removeV1.add(swGroupID); //mark to remove
			}
		}			

		for (int i=0; i<removeV1.size(); i++) {
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)removeV1.elementAt(i);
			swGroupH.remove(swGroupID);
		}			

		//
		// layout
		//
		arrange();			

	}

	@Override
	protected Vector getFirstLevelGroup() {
		Vector groupWidgetV = new Vector();

		//focus widget
		Hashtable h = (Hashtable)widgetH.get(WIDGET_FOCUS);
		Enumeration enu = h.elements();
		while (enu.hasMoreElements()) {
			AbstractJTopoGroup widget = (AbstractJTopoGroup)enu.nextElement();
			groupWidgetV.add(widget);
		}

		//connectivity widget
		Hashtable h1 = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
		Enumeration enu1 = h1.elements();
		while (enu1.hasMoreElements()) {
			AbstractJTopoSubview widget = (AbstractJTopoSubview)enu1.nextElement();
			groupWidgetV.add(widget);
		}

		return groupWidgetV;
	}

	@Override
	protected void clearAllLines() {
		// Only the switch-to-other line table is cleared, since it is the only line table this
		// canvas registers.
		clearAllLines_helper(WIDGET_CONNECTIVITY_SW2OTHER);

		//
		// validate everything
		//
		revalidate();
		repaint();
	}

	@Override
	protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand) {
		HashSet toWidgetHS = new HashSet();

		// From a switch icon, lines run to member icons of the focus group; from a member icon,
		// they run to switch icons; any other entity type leaves the returned set empty.
		if (fromUnit instanceof JTopoIconSwitch) {
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2OTHER, JTopoLineSwitch2Other.class, WIDGET_FOCUSCHILD, isAutoExpand));
		}
		else if (fromUnit instanceof JTopoIconOther) {
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2OTHER, JTopoLineSwitch2Other.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));
		}       

		//
		// validate everything
		//
		revalidate();
		repaint();

		return toWidgetHS;		
	}

}
