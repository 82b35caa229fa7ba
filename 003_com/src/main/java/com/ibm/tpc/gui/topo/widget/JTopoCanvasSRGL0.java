package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup2SRG;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * class responsible for the SRG canvas
 */
public class JTopoCanvasSRGL0 extends AbstractJTopoCanvas {

	protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
	protected static final GraphScopedType WIDGET_SRGGROUP = new GraphScopedType(GraphSRGGroup.TYPE);
	protected static final GraphScopedType WIDGET_SRG = new GraphScopedType(GraphSRG.TYPE);

	public JTopoCanvasSRGL0() {

		// initialize the hashtable for each scope

		// record which tile we are displaying
		widgetH.put(WIDGET_TILE, new Hashtable());
		
		// record each srg group within the tile
		widgetH.put(WIDGET_SRGGROUP, new Hashtable());

		// record each srg within the srg group
		widgetH.put(WIDGET_SRG, new Hashtable());
	}

	/**
	 * Mark and sweep: every cached widget is unchecked, each widget still present in the model is
	 * checked again, then the widgets left unchecked are detached and dropped from the cache.
	 */
	protected void reattach() {
		
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("---------------JTopoCanvasSRGL0, reattach()---------------");
		}

		WidgetPool widgetPool = WidgetPool.getInstance();

		// process the tile
		JTopoTileWithContainer tileWidget = processTile(widgetPool, WIDGET_TILE);
		
		// reset all the check flags of the widgets to false
		{
			// This reset must run before populating. Otherwise a widget checked on an earlier pass
			// would survive the sweep after its entity was gone.
			Hashtable srgGroupH = (Hashtable) widgetH.get(WIDGET_SRGGROUP);
			Enumeration enu = srgGroupH.elements();
			while (enu.hasMoreElements()) {
				JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) enu.nextElement();
				srgGroupWidget.setChecked(false);
			}

			Hashtable srgH = (Hashtable) widgetH.get(WIDGET_SRG);
			enu = srgH.elements();
			while (enu.hasMoreElements()) {
				JTopoIconSRG srgWidget = (JTopoIconSRG) enu.nextElement();
				srgWidget.setChecked(false);
			}
		}

		// populate SRG groups
		Vector srgGroupV = new Vector();
		Enumeration srgGroupEnu = dataModel.enumerate(GraphSRGGroup.TYPE);
		while (srgGroupEnu.hasMoreElements()) {
			GraphSRGGroup srgGroup = (GraphSRGGroup) srgGroupEnu.nextElement();
			// Filterable groups are skipped, so their cached widgets stay unchecked and are
			// removed in the sweep below.
			if (Boolean.TRUE.equals(srgGroup.getIsFilterable())) {
             continue;
      }
			srgGroupV.add(srgGroup);
		}
		// Sorted so that groups are added to the tile in a stable order on first insertion.
		Collections.sort(srgGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		
		for (int i = 0; i < srgGroupV.size(); i++) {
			GraphSRGGroup srgGroup = (GraphSRGGroup) srgGroupV.elementAt(i);
			GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID) srgGroup.getEntityID();
			Hashtable srgGroupH = (Hashtable) widgetH.get(WIDGET_SRGGROUP);
			JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) srgGroupH.get(srgGroupID);
			if (srgGroupWidget == null) {
				srgGroupWidget = (JTopoBoxSRGGroup) widgetPool.getWidget(JTopoBoxSRGGroup.class);
				srgGroupWidget.setSessionModel(this);
				srgGroupH.put(srgGroupID, srgGroupWidget);
			}
			srgGroupWidget.setDataModel(srgGroup);
			setBackgroundTitleColor(srgGroup.getChangeRoverStatus(), srgGroupWidget);
			if (!tileWidget.isContainEntity(srgGroupWidget)) {
				tileWidget.addEntity(srgGroupWidget);
			}
			
			// Marks the group as still present so the sweep keeps it.
			srgGroupWidget.setChecked(true);
			
			// populate the srgs in this group
			Vector srgV = new Vector();
			// Only SRGs linked to this group are placed in it. Filterable ones are skipped and
			// swept like groups.
			Enumeration srgEnu = dataModel.associator(GraphSRGGroup2SRG.TYPE, srgGroupID);
			while (srgEnu.hasMoreElements()) {
				GraphSRG srg = (GraphSRG) srgEnu.nextElement();
				if (Boolean.TRUE.equals(srg.getIsFilterable())) {
               continue;
            }
				srgV.add(srg);
			}
			
			for (int j = 0; j < srgV.size(); j++) {
				GraphSRG srg = (GraphSRG) srgV.elementAt(j);
				GraphSRG.ID srgID = (GraphSRG.ID) srg.getEntityID();
				Hashtable srgH = (Hashtable) widgetH.get(WIDGET_SRG);
				JTopoIconSRG srgWidget = (JTopoIconSRG) srgH.get(srgID);
				if (srgWidget == null) {
					srgWidget = (JTopoIconSRG) widgetPool.getWidget(JTopoIconSRG.class);
					srgWidget.setSessionModel(this);
					srgH.put(srgID, srgWidget);
				}
				srgWidget.setDataModel(srg);
				// An SRG seen before under another group is still contained only if this group
				// already holds it.
				if (!srgGroupWidget.isContainEntity(srgWidget)) {
					srgGroupWidget.addEntity(srgWidget);
				}
				// Marks the SRG as still present so the sweep keeps it.
				srgWidget.setChecked(true);
			}
		}

		// remove unused srgs
		{
			// IDs are collected first and removed after the enumeration, so the table is not
			// changed while its keys are being enumerated.
			Vector removeV = new Vector();
			Hashtable srgH = (Hashtable) widgetH.get(WIDGET_SRG);
			Enumeration enu = srgH.keys();
			while (enu.hasMoreElements()) {
				GraphSRG.ID srgID = (GraphSRG.ID) enu.nextElement();
				JTopoIconSRG srgWidget = (JTopoIconSRG) srgH.get(srgID);
				if (!srgWidget.isChecked()) {
					// srg is no longer related to the selected srg group, remove widget from the parent srg group and cache list
					JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) srgWidget.getLogicalParent();
					srgGroupWidget.removeEntity(srgWidget);
					removeV.add(srgID);
				}
			}
			for (int i = 0; i < removeV.size(); i++) {
				GraphSRG.ID srgID  = (GraphSRG.ID) removeV.elementAt(i);
				srgH.remove(srgID);
			}
		}

		// remove unused srg groups
		{
			// SRGs are swept before groups, so SRG widgets are detached from their groups before
			// the groups leave the tile.
			Vector removeV = new Vector();
			Hashtable srgGroupH = (Hashtable) widgetH.get(WIDGET_SRGGROUP);
			Enumeration enu = srgGroupH.keys();
			while (enu.hasMoreElements()) {
				GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID) enu.nextElement();
				JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) srgGroupH.get(srgGroupID);
				if (!srgGroupWidget.isChecked()) {
					// srgGroup is no longer related to the selected tile, remove widget from the parent tile and cache list
					tileWidget.removeEntity(srgGroupWidget);
					removeV.add(srgGroupID);
				}
			}
			for (int i = 0; i < removeV.size(); i++) {
				GraphSRGGroup.ID srgGroupID  = (GraphSRGGroup.ID) removeV.elementAt(i);
				srgGroupH.remove(srgGroupID);
			}
		}
		
		// do the arrange
		arrange();
	}

	/**
	 * Returns the cached SRG group widgets in Hashtable order, not in the sorted order used when
	 * they were added.
	 */
	protected Vector getFirstLevelGroup() {
		Vector groupWidgetV = new Vector();

		Hashtable h = (Hashtable) widgetH.get(WIDGET_SRGGROUP);
		Enumeration enu = h.elements();
		while (enu.hasMoreElements()) {
			AbstractJTopoGroup widget = (AbstractJTopoGroup) enu.nextElement();
			groupWidgetV.add(widget);
		}

		return groupWidgetV;
	}
	
	/*
	 * method to clear all lines for SRG0 canvas
	 */
	protected void clearAllLines(){
		return;
	}
	
	/*
	 * we don't add strike line into SRG0 level
	 * this function should always return an empty HashSet for SRG0 canvas
	 */
	protected HashSet addLine(AbstractJTopoEntity widget,boolean isAutoExpand){
		// No lines are drawn on this canvas. Callers always get a new, empty set.
		return new HashSet();
	}
}
