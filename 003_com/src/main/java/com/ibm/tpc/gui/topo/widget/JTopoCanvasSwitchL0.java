/*
 * Builds the top level of the switch view, one tile holding a box per switch group and each box
 * holding an icon per switch, with widgets cached per entity ID in widgetH and reused across
 * passes. reattach unchecks every cached widget, then checks and attaches those whose entities are
 * still in the model and not filterable. It then removes the unchecked ones. This view draws no
 * lines, so clearAllLines does nothing and addLine always returns an empty set.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * JTopoCanvas for Switch View Level0
 **/
public class JTopoCanvasSwitchL0 extends AbstractJTopoCanvas {

    /** WIDGET TYPE **/
    protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
    /**
     * Keys for the tables in widgetH that map switch group IDs and switch IDs to their cached
     * widgets.
     */
    protected static final GraphScopedType WIDGET_SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
    protected static final GraphScopedType WIDGET_SW = new GraphScopedType(GraphSwitch.TYPE);
    
    /**
     * Every type used by reattach must get its table here, since reattach casts and enumerates
     * each table with no null check.
     */
    public JTopoCanvasSwitchL0() {
        // TILE
        widgetH.put(WIDGET_TILE, new Hashtable());
        
        // SWITCH
        widgetH.put(WIDGET_SWGROUP, new Hashtable());
        widgetH.put(WIDGET_SW, new Hashtable());
    }
    
    @Override
    protected void reattach() {
        if (GraphDebug.isInfoVisible()) {
            GraphDebug.info("---------------JTopoCanvasSwitchL0, reattach()---------------");
        }
        WidgetPool widgetPool = WidgetPool.getInstance();
        
        // GraphTile -> JTopoTileWithContainer
        JTopoTileWithContainer tileWidget = null;
        
        // Only the first tile is used; its widget is itself the container that the switch group
        // boxes are added to and removed from.
        Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
        if (tileEnu.hasMoreElements()) {
            GraphTile tile = (GraphTile) tileEnu.nextElement();
            GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();
            
            Hashtable tileH = (Hashtable) widgetH.get(WIDGET_TILE);
            tileWidget = (JTopoTileWithContainer) tileH.get(tileID);
            if (tileWidget == null) {
                tileWidget = (JTopoTileWithContainer) widgetPool.getWidget(JTopoTileWithContainer.class);
                tileWidget.setSessionModel(this);
                tileH.put(tileID, tileWidget);
                tileContainer.add(tileWidget);
            }
            tileWidget.setDataModel(tile);
            
            // update health status
            Integer canvasStatus = tile.getHealthStatus();
            JTopoView topoView = controllerView.getTopoView();
            topoView.setStatus(canvasStatus);
        }
        
        // uncheck all JTopoBoxSwitchGroup
        Hashtable swGroupH = (Hashtable) widgetH.get(WIDGET_SWGROUP);
        // Unchecking every cached box and icon marks them all as stale; only those visited below
        // are checked again.
        Enumeration enu = swGroupH.elements();
        while (enu.hasMoreElements()) {
            JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) enu.nextElement();
            swGroupWidget.setChecked(false);
        }
        
        // uncheck all JTopoIconSwitch
        Hashtable swH = (Hashtable) widgetH.get(WIDGET_SW);
        enu = swH.elements();
        while (enu.hasMoreElements()) {
            JTopoIconSwitch swWidget = (JTopoIconSwitch) enu.nextElement();
            swWidget.setChecked(false);
        }
        
        // remove filterable GraphSwitchGroup
        Vector swGroupV = new Vector();
        // Groups whose isFilterable is Boolean.TRUE are left out; null or FALSE keeps them.
        Enumeration swGroupEnu = dataModel.enumerate(GraphSwitchGroup.TYPE);
        while (swGroupEnu.hasMoreElements()) {
            GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
            if (Boolean.TRUE.equals(swGroup.getIsFilterable())) {
                continue;
            }
            swGroupV.add(swGroup);
        }
        
        // sort swGroupV
        Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
        
        // The sorted order decides the order in which new boxes are added to the tile; a box
        // already in the tile is not added again.
        for (int i = 0; i < swGroupV.size(); i++) {
            GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupV.elementAt(i);
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
            
            // JTopoBoxSwitchGroup
            JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swGroupH.get(swGroupID);
            if (swGroupWidget == null) {
                swGroupWidget = (JTopoBoxSwitchGroup) widgetPool.getWidget(JTopoBoxSwitchGroup.class);
                swGroupWidget.setSessionModel(this);
                swGroupH.put(swGroupID, swGroupWidget);
            }
            swGroupWidget.setDataModel(swGroup);
            setBackgroundTitleColor(swGroup.getChangeRoverStatus(), swGroupWidget);
            
            // add entity
            if (!tileWidget.isContainEntity(swGroupWidget)) {
                tileWidget.addEntity(swGroupWidget);
            }
            swGroupWidget.setChecked(true);
            
            // remove filterable GraphSwitch from GraphSwitchGroup
            Vector swV = new Vector();
            // Switches come through the group-to-switch association with filterable ones skipped;
            // each is cached, placed in its box once and checked.
            Enumeration swEnu = dataModel.associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
            while (swEnu.hasMoreElements()) {
                GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
                if (Boolean.TRUE.equals(sw.getIsFilterable())) {
                    continue;
                }
                swV.add(sw);
            }
            
            for (int j = 0; j < swV.size(); j++) {
                GraphSwitch sw = (GraphSwitch) swV.elementAt(j);
                GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
                
                // JTopoIconSwitch
                JTopoIconSwitch swWidget = (JTopoIconSwitch) swH.get(swID);
                if (swWidget == null) {
                    swWidget = (JTopoIconSwitch) widgetPool.getWidget(JTopoIconSwitch.class);
                    swWidget.setSessionModel(this);
                    swH.put(swID, swWidget);
                }
                swWidget.setDataModel(sw);
                
                // add entity
                if (!swGroupWidget.isContainEntity(swWidget)) {
                    swGroupWidget.addEntity(swWidget);
                }
                swWidget.setChecked(true);
            }
        }
        
        // remove JTopoIconSwitch which is not selected
        Vector removeV = new Vector();
        // Icons are swept before boxes, each from the box given by getLogicalParent; IDs are
        // gathered and removed from the table after enumeration, so the table does not change
        // while its keys are enumerated.
        enu = swH.keys();
        while (enu.hasMoreElements()) {
            GraphSwitch.ID swID = (GraphSwitch.ID) enu.nextElement();
            JTopoIconSwitch swWidget = (JTopoIconSwitch) swH.get(swID);
            if (!swWidget.isChecked()) {
                JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swWidget.getLogicalParent();
                swGroupWidget.removeEntity(swWidget);
                removeV.add(swID);
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphSwitch.ID swID = (GraphSwitch.ID) removeV.elementAt(i);
            swH.remove(swID);
        }
        
        // remove JTopoBoxSwitchGroup which is not selected
        removeV = new Vector();
        // A box left unchecked, for example for a group marked filterable since the last pass, is
        // removed from the tile and from the cache.
        enu = swGroupH.keys();
        while (enu.hasMoreElements()) {
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) enu.nextElement();
            JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swGroupH.get(swGroupID);
            if (!swGroupWidget.isChecked()) {
                // remove entity
                tileWidget.removeEntity(swGroupWidget);
                removeV.add(swGroupID);
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) removeV.elementAt(i);
            swGroupH.remove(swGroupID);
        }
        
        // Layout runs once, after all adds and removes of this pass.
        arrange();
    }
    
    /**
     * Returns every cached switch group box, in the undefined order of Hashtable enumeration.
     */
    @Override
    protected Vector getFirstLevelGroup() {
        Vector groupWidgetV = new Vector();
        
        Hashtable h = (Hashtable) widgetH.get(WIDGET_SWGROUP);
        Enumeration enu = h.elements();
        while (enu.hasMoreElements()) {
            AbstractJTopoGroup widget = (AbstractJTopoGroup) enu.nextElement();
            groupWidgetV.add(widget);
        }
        
        return groupWidgetV;
    }

    @Override
    protected void clearAllLines() {
    }
    
    @Override
    protected HashSet addLine(AbstractJTopoEntity widget, boolean isAutoExpand) {
        return new HashSet();
    }
    
}
