/*
 * Builds and refreshes the Swing widget tree for the layer-2 view of one focused "other" entity.
 * The tree holds a tile with a dispatcher, the focus icon and a single connectivity subview. That
 * subview contains FC port groups with their ports, and switch groups with their switches.
 * reattach reads the data model and reuses widgets cached per scoped type in widgetH, or takes new
 * ones from WidgetPool. It then runs a mark-and-sweep on each widget's checked flag to detach
 * widgets whose entities are gone or filterable, and finally calls arrange. addLine and
 * clearAllLines draw or remove switch-to-FC-port lines through inherited helpers, and those
 * helpers keep the line widgets under the SW2FCPORT key.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelOtherL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewOtherL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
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
 * Each widgetH entry is keyed by a scoped type and maps an entity ID to the widget showing that
 * entity, so the same widget instance is kept across repeated reattach calls.
 */
public class JTopoCanvasOtherL2 extends AbstractJTopoCanvas {
    /**
     * These keys index widgetH; the constructor gives each one its own Hashtable of ID to widget.
     */
    protected final static GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
    protected final static GraphScopedType WIDGET_FOCUS = new GraphScopedType(GraphOther.TYPE);
    protected final static GraphScopedType WIDGET_CONNECTIVITY_SUBVIEW = new GraphScopedType(GraphSubviewOtherL2Connectivity.TYPE);
    protected final static GraphScopedType WIDGET_CONNECTIVITY_FCPORTGROUP = new GraphScopedType(GraphFCPortGroup.TYPE);
    protected final static GraphScopedType WIDGET_CONNECTIVITY_FCPORT = new GraphScopedType(GraphFCPort.TYPE);
    protected final static GraphScopedType WIDGET_CONNECTIVITY_SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
    protected final static GraphScopedType WIDGET_CONNECTIVITY_SW = new GraphScopedType(GraphSwitch.TYPE);
    /**
     * In the shown code, this key is passed only to the line helpers in clearAllLines and addLine;
     * reattach never fills it.
     */
    protected final static GraphScopedType WIDGET_CONNECTIVITY_SW2FCPORT = new GraphScopedType(GraphSwitch2FCPort.TYPE);
    /**
     * Registers an empty table for every key up front, because reattach casts widgetH.get results
     * and calls methods on them without any null check.
     */
    public JTopoCanvasOtherL2() {
        widgetH.put(WIDGET_TILE, new Hashtable());
        widgetH.put(WIDGET_FOCUS, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_FCPORTGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_FCPORT, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SWGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW2FCPORT, new Hashtable());
    }
    /**
     * Syncs the widget tree with dataModel in a fixed order: tile and dispatcher first, then the
     * focus icon, the connectivity subview, port groups with their ports, and switch groups with
     * their switches. arrange runs last, so layout sees the final tree.
     */
    protected void reattach() {
        if (GraphDebug.isInfoVisible()) {
            GraphDebug.info("---------------JTopoCanvasOtherL2, reattach()---------------");
        }
        // prepare
        GraphModelOtherL2.ID modelID = (GraphModelOtherL2.ID) dataModel
                .getModelID();
        // The model ID carries which entity is in focus; every other part of the tree is hung
        // around that entity.
        GraphOther.ID focusEntityID = (GraphOther.ID) modelID
                .getFocusEntityID();
        // If the focus entity is not in the model, the method returns before touching any widget,
        // so the widgets from the previous reattach stay as they were.
        if (dataModel.get(focusEntityID) == null) // note that, for other, the
            // focus id maybe not exist
            return;

        // tile
        WidgetPool widgetPool = WidgetPool.getInstance();
        // dispatcher attached on the tile
        JTopoSubviewDispatcher dispatcherWidget = null;

        // Only the first tile in the enumeration is used; any further tiles are ignored.
        Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
        if (tileEnu.hasMoreElements()) {
            GraphTile tile = (GraphTile) tileEnu.nextElement();
            GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();

            // The tile widget, like every widget below, is taken from the pool only the first time
            // its ID is seen. It is cached after that, while setDataModel runs on every call to
            // push fresh data into it.
            Hashtable tileH = (Hashtable) widgetH.get(WIDGET_TILE);
            JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher) tileH
                    .get(tileID);
            if (tileWidget == null) {
                tileWidget = (JTopoTileWithDispatcher) widgetPool
                        .getWidget(JTopoTileWithDispatcher.class);
                tileWidget.setSessionModel(this);
                tileH.put(tileID, tileWidget);
                // Only a newly pooled tile is added to tileContainer, so a cached tile is not
                // added a second time.
                tileContainer.add(tileWidget);
            }
            tileWidget.setDataModel(tile);
            // The tile's dispatcher is the attach point for both the focus widget and the
            // connectivity subview further down.
            dispatcherWidget = tileWidget.getDispatcher();

            // status
            Integer canvasStatus = tile.getHealthStatus();
            JTopoView topoView = controllerView.getTopoView();
            topoView.setStatus(canvasStatus);
        }

        // focus
        Hashtable otherH = (Hashtable) widgetH.get(WIDGET_FOCUS);
        GraphOther.ID otherID = focusEntityID;
        GraphOther other = (GraphOther) dataModel.get(otherID);
        JTopoIconOther otherWidget = (JTopoIconOther) otherH.get(otherID);
        // A new focus icon is set always visible with label mode 1 only once, when it is created;
        // a cached icon keeps those settings.
        if (otherWidget == null) {
            otherWidget = (JTopoIconOther) widgetPool
                    .getWidget(JTopoIconOther.class);
            otherWidget.setSessionModel(this);
            otherWidget.setAlwaysVisible(true);
            otherWidget.setLabelMode(1);
            otherH.put(otherID, otherWidget);
        }
        otherWidget.setDataModel(other);
        // The dispatcher's focus slot is set on every call, even when the icon was reused.
        dispatcherWidget.setFocusWidget(otherWidget);

        // connectivity (subview)
        JTopoSubviewOtherL2Connectivity connectivityWidget = null;
        {
            // The subview is looked up by the fixed ID "Connectivity", so this canvas holds at
            // most one connectivity subview.
            GraphSubviewOtherL2Connectivity.ID connectivityID = new GraphSubviewOtherL2Connectivity.ID(
                    "Connectivity");
            GraphSubviewOtherL2Connectivity connectivity = (GraphSubviewOtherL2Connectivity) dataModel
                    .get(connectivityID);
            Hashtable connectivityH = (Hashtable) widgetH
                    .get(WIDGET_CONNECTIVITY_SUBVIEW);
            connectivityWidget = (JTopoSubviewOtherL2Connectivity) connectivityH
                    .get(connectivityID);
            if (connectivityWidget == null) {
                connectivityWidget = (JTopoSubviewOtherL2Connectivity) widgetPool
                        .getWidget(JTopoSubviewOtherL2Connectivity.class);
                connectivityWidget.setSessionModel(this);
                // Group-by is turned off for the subview when it is created.
                connectivityWidget.setGroupByEnabled(false);
                connectivityH.put(connectivityID, connectivityWidget);
            }
            connectivityWidget.setDataModel(connectivity);

            // status
            setBackgroundTitleColor(connectivity.getChangeRoverStatus(),
                    connectivityWidget);

            // attach
            dispatcherWidget.setBottomWidget(connectivityWidget);
        }

        // attach fcport groups, fcports
        {
            // disable container recheck flag
            Hashtable fcportGroupH = (Hashtable) widgetH
                    .get(WIDGET_CONNECTIVITY_FCPORTGROUP);
            // Mark phase: every cached group widget and port widget is set unchecked. Each one
            // still present and not filterable in the model is set checked again below, and any
            // left unchecked is removed in the sweep.
            for (Enumeration enu = fcportGroupH.elements(); enu
                    .hasMoreElements();) {
                JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup) enu
                        .nextElement();
                fcportGroupWidget.setChecked(false);
            }

            Hashtable fcportH = (Hashtable) widgetH
                    .get(WIDGET_CONNECTIVITY_FCPORT);
            for (Enumeration enu = fcportH.elements(); enu.hasMoreElements();) {
                JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort) enu
                        .nextElement();
                fcportWidget.setChecked(false);
            }

            // attach others
            Vector fcportGroupV = new Vector();
            for (Enumeration fcportGroupEnu = dataModel
                    .enumerate(GraphFCPortGroup.TYPE); fcportGroupEnu
                    .hasMoreElements();) {
                GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu
                        .nextElement();
                // Filterable groups are skipped, so their widgets stay unchecked and get detached
                // as if the entity were gone.
                if (Boolean.TRUE.equals(fcportGroup.getIsFilterable())) {
                    continue;
                }
                fcportGroupV.add(fcportGroup);
            }
            // Sorting with DEFAULT_COMPARATOR fixes the order in which new group widgets are
            // appended. Widgets the subview already contains are not re-added, so their position
            // is not changed by the sort.
            Collections.sort(fcportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
            for (int i = 0; i < fcportGroupV.size(); i++) {
                GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupV
                        .elementAt(i);
                GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup
                        .getEntityID();
                JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup) fcportGroupH
                        .get(fcportGroupID);
                if (fcportGroupWidget == null) {
                    fcportGroupWidget = (JTopoBoxFCPortGroup) widgetPool
                            .getWidget(JTopoBoxFCPortGroup.class);
                    fcportGroupWidget.setSessionModel(this);
                    fcportGroupH.put(fcportGroupID, fcportGroupWidget);
                }
                fcportGroupWidget.setDataModel(fcportGroup);

                // status
                setBackgroundTitleColor(fcportGroup
                        .getChangeRoverStatus(), fcportGroupWidget);

                // attach
                if (!connectivityWidget
                        .isContainEntity(fcportGroupWidget)) {
                    connectivityWidget
                            .addEntity(fcportGroupWidget);
                }
                fcportGroupWidget.setChecked(true);

                // attach fcport
                Vector fcportV = new Vector();
                // Ports are reached through the GraphFCPortGroup2FCPort associator from the group
                // ID. Unlike the groups, they are not sorted, so they are appended in the
                // associator's order.
                for (Enumeration fcportEnu = dataModel.associator(
                        GraphFCPortGroup2FCPort.TYPE, fcportGroupID); fcportEnu
                        .hasMoreElements();) {
                    GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
                    // A filterable port is skipped like a filterable group, so it is detached by
                    // the sweep.
                    if (Boolean.TRUE.equals(fcport.getIsFilterable())) {
                        continue;
                    }
                    fcportV.add(fcport);
                }
                for (int j = 0; j < fcportV.size(); j++) {
                    GraphFCPort fcport = (GraphFCPort) fcportV.elementAt(j);
                    GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport
                            .getEntityID();
                    JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort) fcportH
                            .get(fcportID);
                    if (fcportWidget == null) {
                        fcportWidget = (JTopoTitleFCPort) widgetPool
                                .getWidget(JTopoTitleFCPort.class);
                        fcportWidget.setSessionModel(this);
                        fcportH.put(fcportID, fcportWidget);
                    }
                    fcportWidget.setDataModel(fcport);

                    // attach
                    if (!fcportGroupWidget.isContainEntity(fcportWidget)) {
                        fcportGroupWidget.addEntity(fcportWidget);
                    }
                    fcportWidget.setChecked(true);
                }
            }

            // detach others
            Vector removeV = new Vector();
            // Sweep for ports, done before groups so an unchecked port leaves its logical parent
            // before that parent may itself be removed. For example, with cached ports A and B in
            // group G, and the model now giving G only A: the mark sets all three unchecked, the
            // attach pass checks G and A, and this loop removes B from G and drops B from the
            // cache.
            for (Enumeration enu = fcportH.keys(); enu.hasMoreElements();) {
                GraphFCPort.ID fcportID = (GraphFCPort.ID) enu.nextElement();
                JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort) fcportH
                        .get(fcportID);
                // getLogicalParent is cast to the port-group widget, since only port-group widgets
                // received ports through addEntity above.
                if (!fcportWidget.isChecked()) {
                    JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup) fcportWidget
                            .getLogicalParent();
                    fcportGroupWidget.removeEntity(fcportWidget);
                    removeV.add(fcportID);
                }
            }
            // IDs are gathered first and removed after the enumeration ends, so the table isn't
            // changed while its keys are being enumerated.
            for (int i = 0; i < removeV.size(); i++) {
                GraphFCPort.ID fcportID = (GraphFCPort.ID) removeV
                        .elementAt(i);
                fcportH.remove(fcportID);
            }

            removeV = new Vector();
            // Sweep for groups: an unchecked group is removed from the connectivity subview and
            // dropped from the cache, using the same two-step removal.
            for (Enumeration enu = fcportGroupH.keys(); enu.hasMoreElements();) {
                GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) enu
                        .nextElement();
                JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup) fcportGroupH
                        .get(fcportGroupID);
                if (!fcportGroupWidget.isChecked()) {
                    connectivityWidget.removeEntity(fcportGroupWidget);
                    removeV.add(fcportGroupID);
                }
            }
            for (int i = 0; i < removeV.size(); i++) {
                GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) removeV
                        .elementAt(i);
                fcportGroupH.remove(fcportGroupID);
            }
        }

        // attach switch groups, switches
        {
            // disable container recheck flag
            Hashtable swGroupH = (Hashtable) widgetH
                    .get(WIDGET_CONNECTIVITY_SWGROUP);
            // The switch side repeats the port-side scheme: mark all cached switch-group and
            // switch widgets unchecked, re-check those still in the model, then sweep.
            for (Enumeration enu = swGroupH.elements(); enu.hasMoreElements();) {
                JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) enu
                        .nextElement();
                swGroupWidget.setChecked(false);
            }

            Hashtable swH = (Hashtable) widgetH
                    .get(WIDGET_CONNECTIVITY_SW);
            for (Enumeration enu = swH.elements(); enu.hasMoreElements();) {
                JTopoIconSwitch swWidget = (JTopoIconSwitch) enu
                        .nextElement();
                swWidget.setChecked(false);
            }

            // attach others.
            Vector swGroupV = new Vector();
            for (Enumeration swGroupEnu = dataModel
                    .enumerate(GraphSwitchGroup.TYPE); swGroupEnu
                    .hasMoreElements();) {
                GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu
                        .nextElement();
                // Filterable switch groups are skipped and are detached in the sweep.
                if (Boolean.TRUE.equals(swGroup.getIsFilterable())) {
                    continue;
                }
                swGroupV.add(swGroup);
            }
            // As with port groups, the sort fixes the order in which only new switch-group widgets
            // are appended to the subview.
            Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
            for (int i = 0; i < swGroupV.size(); i++) {
                GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupV
                        .elementAt(i);
                GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup
                        .getEntityID();
                JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swGroupH
                        .get(swGroupID);
                if (swGroupWidget == null) {
                    swGroupWidget = (JTopoBoxSwitchGroup) widgetPool
                            .getWidget(JTopoBoxSwitchGroup.class);
                    swGroupWidget.setSessionModel(this);
                    swGroupH.put(swGroupID, swGroupWidget);
                }
                swGroupWidget.setDataModel(swGroup);

                // status
                setBackgroundTitleColor(swGroup.getChangeRoverStatus(),
                        swGroupWidget);

                // attach
                if (!connectivityWidget.isContainEntity(swGroupWidget)) {
                    connectivityWidget.addEntity(swGroupWidget);
                }
                swGroupWidget.setChecked(true);

                // attach switch
                Vector swV = new Vector();
                // Switches come from the GraphSwitchGroup2Switch associator for the group ID, and
                // are left unsorted.
                for (Enumeration swEnu = dataModel.associator(
                        GraphSwitchGroup2Switch.TYPE, swGroupID); swEnu
                        .hasMoreElements();) {
                    GraphSwitch sw = (GraphSwitch) swEnu
                            .nextElement();
                    if (Boolean.TRUE.equals(sw.getIsFilterable())) {
                        continue;
                    }
                    swV.add(sw);
                }
                for (int j = 0; j < swV.size(); j++) {
                    GraphSwitch sw = (GraphSwitch) swV
                            .elementAt(j);
                    GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
                    JTopoIconSwitch swWidget = (JTopoIconSwitch) swH
                            .get(swID);
                    if (swWidget == null) {
                        swWidget = (JTopoIconSwitch) widgetPool
                                .getWidget(JTopoIconSwitch.class);
                        swWidget.setSessionModel(this);
                        swH.put(swID, swWidget);
                    }
                    swWidget.setDataModel(sw);

                    // attach
                    if (!swGroupWidget.isContainEntity(swWidget)) {
                        swGroupWidget.addEntity(swWidget);
                    }
                    swWidget.setChecked(true);
                }
            }

            // detach others
            {
                Vector swRemoveV = new Vector();
                // Switches are swept before their groups, so each unchecked switch is removed from
                // its parent group widget before any group is dropped.
                for (Enumeration enu = swH.keys(); enu.hasMoreElements();) {
                    GraphSwitch.ID swID = (GraphSwitch.ID) enu
                            .nextElement();
                    JTopoIconSwitch swWidget = (JTopoIconSwitch) swH
                            .get(swID);
                    if (!swWidget.isChecked()) {
                        JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swWidget
                                .getLogicalParent();
                        swGroupWidget.removeEntity(swWidget);
                        swRemoveV.add(swID);
                    }
                }
                // Removal runs after the key enumeration has finished, just as it does on the port
                // side.
                for (int i = 0; i < swRemoveV.size(); i++) {
                    GraphSwitch.ID swID = (GraphSwitch.ID) swRemoveV
                            .elementAt(i);
                    swH.remove(swID);
                }

                swRemoveV = new Vector();
                // Unchecked switch groups leave the connectivity subview and the cache.
                for (Enumeration enu = swGroupH.keys(); enu.hasMoreElements();) {
                    GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) enu
                            .nextElement();
                    JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swGroupH
                            .get(swGroupID);
                    if (!swGroupWidget.isChecked()) {
                        connectivityWidget.removeEntity(swGroupWidget);
                        swRemoveV.add(swGroupID);
                    }
                }
                for (int i = 0; i < swRemoveV.size(); i++) {
                    GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swRemoveV
                            .elementAt(i);
                    swGroupH.remove(swGroupID);
                }

            }
        }

        // Layout runs only after all attach and detach steps, so it works on the final tree.
        arrange();
    }
    /**
     * Returns the cached connectivity subview widgets as the top-level groups. Because the subview
     * ID is fixed, this list holds at most one widget after reattach has run, and none before.
     */
    protected Vector getFirstLevelGroup() {
        Vector groupWidgetV = new Vector();
        Hashtable h = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
        for (Enumeration enu = h.elements(); enu.hasMoreElements();) {
            AbstractJTopoSubview widget = (AbstractJTopoSubview) enu
                    .nextElement();
            groupWidgetV.add(widget);
        }
        return groupWidgetV;
    }
    /**
     * Removes the switch-to-port line widgets stored under the SW2FCPORT key, then revalidates and
     * repaints so Swing lays out and redraws without them.
     */
    protected void clearAllLines() {
        clearAllLines_helper(WIDGET_CONNECTIVITY_SW2FCPORT);
        revalidate();
        repaint();
    }

    /**
     * Picks the line direction from the type of the source widget. A switch icon gets lines to FC
     * port widgets, and an FC port title gets lines to switch widgets. Any other source draws
     * nothing but still revalidates and repaints. The returned set is created here and never
     * filled by this method.
     */
    protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand) {
        HashSet toWidgetHS = new HashSet();

        if (fromUnit instanceof JTopoIconSwitch) {
            // Both branches use the same GraphSwitch2FCPort relation, line class and line key;
            // they differ only in direction and in which widget table holds the targets.
            addLine_helper_toFCP(fromUnit,
                    GraphSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW2FCPORT,
                    JTopoLineSwitch2FCPort.class, WIDGET_CONNECTIVITY_FCPORT, isAutoExpand);
        } else if (fromUnit instanceof JTopoTitleFCPort) {
            addLine_helper_fromFCP(fromUnit,
                    GraphSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW2FCPORT,
                    JTopoLineSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW, isAutoExpand);
        }
        // Revalidate then repaint, so newly added line widgets are laid out before they are drawn.
        revalidate();
        repaint();
        return toWidgetHS;

    }

}
