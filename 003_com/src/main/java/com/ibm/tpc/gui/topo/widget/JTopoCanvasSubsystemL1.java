/*
 * Builds and refreshes the widgets for one subsystem group in focus plus a single connectivity
 * subview of switch groups and switches, reusing widgets cached per model entity ID. reattach
 * reads the data model and takes each widget from the cache or from the shared WidgetPool. It
 * attaches the widget under its parent, then removes widgets whose entities were not seen this
 * pass, using each widget's checked flag as the mark. The tables in widgetH, registered by the
 * constructor, are the state shared by reattach, getFirstLevelGroup and the line methods. addLine
 * draws switch-to-subsystem lines between the cached icons.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL1;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL1Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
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
 * JTopoCanvas for Subsystem View Level1
 **/
public class JTopoCanvasSubsystemL1 extends AbstractJTopoCanvas {

    /** WIDGET TYPE **/
    protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
    /**
     * Each of these constants keys one Hashtable in widgetH that maps a model entity ID to the
     * widget shown for it; WIDGET_CONNECTIVITY_SW2SUBSYTEM is the key used for the
     * switch-to-subsystem line widgets.
     */
    protected static final GraphScopedType WIDGET_FOCUS = new GraphScopedType(GraphSubsystemGroup.TYPE);
    protected static final GraphScopedType WIDGET_FOCUSCHILD = new GraphScopedType(GraphSubsystem.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBVIEW = new GraphScopedType(GraphSubviewSubsystemL1Connectivity.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SW = new GraphScopedType(GraphSwitch.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SW2SUBSYTEM = new GraphScopedType(GraphSwitch2Subsystem.TYPE);
    
    /**
     * Registers an empty table for every widget type; reattach casts widgetH.get(type) to
     * Hashtable and enumerates it with no null check, so every type it uses must be registered
     * here.
     */
    public JTopoCanvasSubsystemL1() {
        // TILE
        widgetH.put(WIDGET_TILE, new Hashtable());
        
        // FOCUS
        widgetH.put(WIDGET_FOCUS, new Hashtable());
        widgetH.put(WIDGET_FOCUSCHILD, new Hashtable());
        
        // CONNECTIVITY_SUBVIEW
        widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SWGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW, new Hashtable());
        
        // LINE
        widgetH.put(WIDGET_CONNECTIVITY_SW2SUBSYTEM, new Hashtable());
    }
    
    @Override
    protected void reattach() {
        if (GraphDebug.isInfoVisible()) {
            GraphDebug.info("---------------JTopoCanvasSubsystemL1, reattach()---------------");
        }
            
        // The model ID carries the subsystem group in focus; when it is null the method returns
        // before touching any widget, so the widgets from the previous pass stay as they are.
        GraphModelSubsystemL1.ID modelID = (GraphModelSubsystemL1.ID) dataModel.getModelID();
        GraphSubsystemGroup.ID focusEntityID = (GraphSubsystemGroup.ID) modelID.getFocusEntityID();
        if (focusEntityID == null) {
            return;
        }
        
        WidgetPool widgetPool = WidgetPool.getInstance();
        
        // GraphTile -> JTopoTileWithDispatcher (which has 1 JTopoSubviewDispatcher widget)
        JTopoSubviewDispatcher dispatcherWidget = null;
        
        // Only the first tile in the model is used; its widget is created once, added to
        // tileContainer, and on later passes only gets its data model refreshed.
        Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
        if (tileEnu.hasMoreElements()) {
            GraphTile tile = (GraphTile) tileEnu.nextElement();
            GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();
            
            Hashtable tileH = (Hashtable) widgetH.get(WIDGET_TILE);
            JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher) tileH.get(tileID);
            if (tileWidget == null) {
                tileWidget =
                    (JTopoTileWithDispatcher) widgetPool
                        .getWidget(JTopoTileWithDispatcher.class);
                tileWidget.setSessionModel(this);
                tileH.put(tileID, tileWidget);
                tileContainer.add(tileWidget);
            }
            tileWidget.setDataModel(tile);
            
            // The dispatcher owned by the tile widget is handed the focus box and the connectivity
            // subview further down.
            dispatcherWidget = tileWidget.getDispatcher();
            
            // update health status
            Integer canvasStatus = tile.getHealthStatus();
            // The health status of the tile is pushed to the enclosing view as the status of the
            // whole canvas.
            JTopoView topoView = controllerView.getTopoView();
            topoView.setStatus(canvasStatus);
        }

        // focus
        // GraphSubsystem -> JTopoIconSubsystem 
        // GraphSubsystemGroup ->  JTopoBoxSubsystemGroup
        Hashtable subsystemGroupH = (Hashtable) widgetH.get(WIDGET_FOCUS);
        
        // GraphSubsystemGroup
        GraphSubsystemGroup.ID subsystemGroupID = focusEntityID;
        GraphSubsystemGroup subsystemGroup =
            (GraphSubsystemGroup) dataModel.get(subsystemGroupID);
        
        // JTopoBoxSubsystemGroup
        JTopoBoxSubsystemGroup subsystemGroupWidget =
            (JTopoBoxSubsystemGroup) subsystemGroupH.get(subsystemGroupID);
        // A new focus box comes from the shared WidgetPool, is bound to this canvas as its session
        // model and has group-by turned off before being cached under the focus ID.
        if (subsystemGroupWidget == null) {
            subsystemGroupWidget =
                (JTopoBoxSubsystemGroup) widgetPool
                    .getWidget(JTopoBoxSubsystemGroup.class);
            subsystemGroupWidget.setSessionModel(this);
            subsystemGroupWidget.setGroupByEnabled(false);
            subsystemGroupH.put(subsystemGroupID, subsystemGroupWidget);
        }
        subsystemGroupWidget.setDataModel(subsystemGroup);
        setBackgroundTitleColor(subsystemGroup.getChangeRoverStatus(), subsystemGroupWidget);
        
        // set dispatcherWidget.setFocusWidget(JTopoBoxSubsystemGroup)
        dispatcherWidget.setFocusWidget(subsystemGroupWidget);
        
        // Uncheck all JTopoIconSubsystem
        Hashtable subsystemH = (Hashtable) widgetH.get(WIDGET_FOCUSCHILD);
        // Mark-and-sweep: every cached subsystem icon is unchecked here, the loop below checks
        // those still in the model, and the sweep after it removes the rest.
        Enumeration enu = subsystemH.elements();
        while (enu.hasMoreElements()) {
            JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem) enu.nextElement();
            subsystemWidget.setChecked(false);
        }
        
        // remove filterable GraphSubsystem from GraphSubsystemGroup
        Vector subsystemV = new Vector();
        // Subsystems come from the group-to-subsystem association of the focus group; one whose
        // isFilterable is Boolean.TRUE is skipped, while null or FALSE keeps it, so a filtered
        // subsystem is never checked and its icon is swept away below.
        Enumeration subsystemEnu = dataModel.associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
        while (subsystemEnu.hasMoreElements()) {
            GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
            if (Boolean.TRUE.equals(subsystem.getIsFilterable())) {
                continue;
            }
            subsystemV.add(subsystem);
        }
        
        // Each kept subsystem gets its cached icon, or a pooled one bound to this canvas, and
        // setDataModel runs on every pass so a reused icon gets the current entity object.
        for (int j = 0; j < subsystemV.size(); j++) {
            GraphSubsystem subsystem = (GraphSubsystem) subsystemV.elementAt(j);
            GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
            
            // JTopoIconSubsystem
            JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem) subsystemH.get(subsystemID);
            if (subsystemWidget == null) {
                subsystemWidget = (JTopoIconSubsystem) widgetPool.getWidget(JTopoIconSubsystem.class);
                subsystemWidget.setSessionModel(this);
                subsystemH.put(subsystemID, subsystemWidget);
            }
            subsystemWidget.setDataModel(subsystem);
            
            // add entity
            if (!subsystemGroupWidget.isContainEntity(subsystemWidget)) {
                subsystemGroupWidget.addEntity(subsystemWidget);
            }
            subsystemWidget.setChecked(true);
        }
        
        // remove JTopoIconSubsystem which is not selected
        Vector removeV = new Vector();
        // Unchecked icons are removed from the current focus box; their IDs are collected first
        // and dropped from the table only after the key enumeration ends, so the table is not
        // modified while its keys are being enumerated.
        enu = subsystemH.keys();
        while (enu.hasMoreElements()) {
            GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) enu.nextElement();
            JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem) subsystemH.get(subsystemID);
            if (!subsystemWidget.isChecked()) {
                subsystemGroupWidget.removeEntity(subsystemWidget);
                removeV.add(subsystemID);
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) removeV.elementAt(i);
            subsystemH.remove(subsystemID);
        }

        // connectivity subview        
        // GraphSubviewSubsystemL1Connectivity -> JTopoSubviewSubsystemL1Connectivity
        JTopoSubviewSubsystemL1Connectivity connectivityWidget = null;
        
        // GraphSubviewSubsystemL1Connectivity
        GraphSubviewSubsystemL1Connectivity.ID connectivityID = new GraphSubviewSubsystemL1Connectivity.ID("Connectivity");
        // The subview has one fixed ID, so its table holds at most one widget, created on the
        // first pass and reused after.
        GraphSubviewSubsystemL1Connectivity connectivity =
            (GraphSubviewSubsystemL1Connectivity) dataModel.get(connectivityID);
        
        // JTopoSubviewSubsystemL1Connectivity
        Hashtable fabricH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
        connectivityWidget =
            (JTopoSubviewSubsystemL1Connectivity) fabricH.get(connectivityID);
        if (connectivityWidget == null) {
            connectivityWidget =
                (JTopoSubviewSubsystemL1Connectivity) widgetPool
                    .getWidget(JTopoSubviewSubsystemL1Connectivity.class);
            connectivityWidget.setSessionModel(this);
            connectivityWidget.setGroupByEnabled(false);
            fabricH.put(connectivityID, connectivityWidget);
        }
        connectivityWidget.setDataModel(connectivity);
        setBackgroundTitleColor(connectivity.getChangeRoverStatus(), connectivityWidget);
        
        // set dispatcherWidget.setBottomWidget(JTopoSubviewSubsystemL1Connectivity)
        dispatcherWidget.setBottomWidget(connectivityWidget);
        
        // Uncheck all JTopoBoxSwitchGroup
        Hashtable swGroupH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SWGROUP);
        // Switch group boxes and switch icons are both unchecked before the rebuild, following the
        // same mark-and-sweep as the subsystem icons.
        enu = swGroupH.elements();
        while (enu.hasMoreElements()) {
            JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) enu.nextElement();
            swGroupWidget.setChecked(false);
        }
        
        // Uncheck all JTopoIconSwitch
        Hashtable swH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SW);
        enu = swH.elements();
        while (enu.hasMoreElements()) {
            JTopoIconSwitch swWidget = (JTopoIconSwitch) enu.nextElement();
            swWidget.setChecked(false);
        }
        
        // remove filterable GraphSwitchGroup
        Vector swGroupV = new Vector();
        // All switch groups in the model are considered, not only those linked to the focus group;
        // filterable ones are skipped the same way as subsystems.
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
        
        // Sorting with GraphModelUtilities.DEFAULT_COMPARATOR fixes the order in which new boxes
        // are added to the subview; boxes already contained are not added again.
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
            if (!connectivityWidget.isContainEntity(swGroupWidget)) {
                connectivityWidget.addEntity(swGroupWidget);
            }
            // Checking the box marks it as seen, so the sweep below keeps it even if every switch
            // in the group is filtered out.
            swGroupWidget.setChecked(true);
            
            // remove filterable GraphSwitch from GraphSwitchGroup
            Vector swV = new Vector();
            // Switches come from this group's association; for example a group linked to three
            // switches, one of them filterable, gets two checked icons in its box, and the third
            // icon, if cached, stays unchecked and is swept below.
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
        Vector removeV1 = new Vector();
        // Switch icons are swept before switch group boxes: each unchecked icon is removed from
        // the box returned by getLogicalParent, which is still in swGroupH at this point even when
        // that box is about to be removed itself.
        enu = swH.keys();
        while (enu.hasMoreElements()) {
            GraphSwitch.ID swID = (GraphSwitch.ID) enu.nextElement();
            JTopoIconSwitch swWidget = (JTopoIconSwitch) swH.get(swID);
            if (!swWidget.isChecked()) {
                JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swWidget.getLogicalParent();
                swGroupWidget.removeEntity(swWidget);
                removeV1.add(swID);
            }
        }
        for (int i = 0; i < removeV1.size(); i++) {
            GraphSwitch.ID swGroupID = (GraphSwitch.ID) removeV1.elementAt(i);
            swH.remove(swGroupID);
        }
        
        // remove JTopoBoxSwitchGroup which is not selected
        removeV1 = new Vector();
        // Boxes for groups that were filtered out or left the model were not rechecked, so they
        // are taken out of the connectivity subview and dropped from the cache.
        enu = swGroupH.keys();
        while (enu.hasMoreElements()) {
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) enu.nextElement();
            JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swGroupH.get(swGroupID);
            if (!swGroupWidget.isChecked()) {
                // remove entity
                connectivityWidget.removeEntity(swGroupWidget);
                removeV1.add(swGroupID);
            }
        }
        for (int i = 0; i < removeV1.size(); i++) {
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) removeV1.elementAt(i);
            swGroupH.remove(swGroupID);
        }
        
        // Layout runs once, after every add and remove of this pass.
        arrange();
    }
    
    /**
     * Returns the focus group boxes followed by the connectivity subview widgets; within each kind
     * the order is that of Hashtable enumeration, which is not defined.
     */
    @Override
    protected Vector getFirstLevelGroup() {
        Vector groupWidgetV = new Vector();
        
        // JTopoBoxSubsystemGroup
        Hashtable h = (Hashtable) widgetH.get(WIDGET_FOCUS);
        Enumeration enu = h.elements();
        while (enu.hasMoreElements()) {
            AbstractJTopoGroup widget = (AbstractJTopoGroup) enu.nextElement();
            groupWidgetV.add(widget);
        }
        
        // JTopoSubviewSubsystemL1Connectivity
        Hashtable h1 = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
        Enumeration enu1 = h1.elements();
        while (enu1.hasMoreElements()) {
            AbstractJTopoSubview widget = (AbstractJTopoSubview) enu1.nextElement();
            groupWidgetV.add(widget);
        }
        
        return groupWidgetV;
    }
    
    /**
     * Only the switch-to-subsystem line table is cleared, then revalidate and repaint refresh the
     * component.
     */
    @Override
    protected void clearAllLines() {
        clearAllLines_helper(WIDGET_CONNECTIVITY_SW2SUBSYTEM);
        
        revalidate();
        repaint();
    }

    /**
     * Lines go between switch icons and subsystem icons in either direction: from a switch the
     * targets are looked up among the focus-child icons, from a subsystem among the switch icons,
     * with lines kept under WIDGET_CONNECTIVITY_SW2SUBSYTEM as JTopoLineSwitch2Subsystem. Any
     * other widget adds no line and gets an empty set back; the canvas is revalidated and
     * repainted in every case.
     */
    @Override
    protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand) {
        HashSet toWidgetHS = new HashSet();
        
        if (fromUnit instanceof JTopoIconSwitch) {
            toWidgetHS.addAll(this.addLine_helper(fromUnit,
                WIDGET_CONNECTIVITY_SW2SUBSYTEM, JTopoLineSwitch2Subsystem.class, 
                WIDGET_FOCUSCHILD, isAutoExpand));
        } else if (fromUnit instanceof JTopoIconSubsystem) {
            toWidgetHS.addAll(this.addLine_helper(fromUnit,
                WIDGET_CONNECTIVITY_SW2SUBSYTEM, JTopoLineSwitch2Subsystem.class, 
                WIDGET_CONNECTIVITY_SW, isAutoExpand));
        }

        revalidate();
        repaint();
        
        return toWidgetHS;
    }
}
