/*
 * Keeps a tape library topology canvas in step with its graph data model. reattach walks the model
 * and builds or reuses widgets for the tile, the focused tape library, a connectivity subview and
 * a device subview. The connectivity subview holds tape drive groups with drives and their FC
 * ports, FC port groups with ports, and switch groups with switches; the device subview holds
 * media changer groups with media changers. Widgets are cached in the inherited widgetH table by
 * scoped type and entity ID, and are taken from the shared WidgetPool on first use. Each widget
 * family is refreshed by mark and sweep: clear every checked flag, set it again on widgets whose
 * entity is still present and not filterable, then detach and forget those left unchecked. Line
 * drawing covers only switch-to-FC-port links, in either direction.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewTapeLibraryL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewTapeLibraryL2Device;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Overrides four hooks of AbstractJTopoCanvas and declares no instance fields here, so all of its
 * state lives in widgetH and the inherited dataModel.
 */
public class JTopoCanvasTapeLibraryL2 extends AbstractJTopoCanvas {
    /**
     * Each scoped type below is a key into widgetH, whose value is a Hashtable from entity IDs of
     * that model type to the widget built for them.
     */
    protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
    /**
     * Focus widgets are keyed by the tape library ID that the model ID names as its focus entity.
     */
    protected static final GraphScopedType WIDGET_FOCUS = new GraphScopedType(GraphTapeLibrary.TYPE);

    // connectivity
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBVIEW = new GraphScopedType(GraphSubviewTapeLibraryL2Connectivity.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_TAPEDRIVEGROUP = new GraphScopedType(GraphTapeDriveGroup.TYPE);   // The existing tape drive groups
    protected static final GraphScopedType WIDGET_CONNECTIVITY_TAPEDRIVE = new GraphScopedType(GraphTapeDrive.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_FCPORTGROUP = new GraphScopedType(GraphFCPortGroup.TYPE);   // The existing FC port groups
    protected static final GraphScopedType WIDGET_CONNECTIVITY_FCPORT = new GraphScopedType(GraphFCPort.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SW = new GraphScopedType(GraphSwitch.TYPE);
    /**
     * Holds line widgets for switch-to-FC-port links. reattach never fills this table; only
     * clearAllLines and addLine pass it to the inherited line helpers.
     */
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SW2FCPORT = new GraphScopedType(GraphSwitch2FCPort.TYPE);

    // device
    protected static final GraphScopedType WIDGET_DEVICE_SUBVIEW = new GraphScopedType(GraphSubviewTapeLibraryL2Device.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_MEDIACHANGERGROUP = new GraphScopedType(GraphMediaChangerGroup.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_MEDIACHANGER = new GraphScopedType(GraphMediaChanger.TYPE);


    /**
     * Registers an empty table for every scoped type. reattach and the line methods cast
     * widgetH.get results and use them without null checks, so a key left out here would throw on
     * the first refresh.
     */
    public JTopoCanvasTapeLibraryL2() {
        super();

        widgetH.put(WIDGET_TILE, new Hashtable());
        widgetH.put(WIDGET_FOCUS, new Hashtable());

        widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_FCPORTGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_TAPEDRIVEGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_TAPEDRIVE, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_FCPORT, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SWGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW2FCPORT, new Hashtable());

        widgetH.put(WIDGET_DEVICE_SUBVIEW, new Hashtable());
        widgetH.put(WIDGET_DEVICE_MEDIACHANGERGROUP, new Hashtable());
        widgetH.put(WIDGET_DEVICE_MEDIACHANGER, new Hashtable());
    }    


    /**
     * Rebuilds the widget tree from dataModel in a fixed order: the tile first, because it
     * supplies the dispatcher that later steps attach to, then the focus library, the connectivity
     * subview and the device subview, and arrange last. It can run again and again: widgets are
     * looked up by entity ID and reused, so a refresh updates their data models in place and only
     * creates or detaches widgets for entities that appeared or vanished.
     */
    @Override
    protected void reattach() {
        if (GraphDebug.isInfoVisible()) GraphDebug.info("---------------JTopoCanvasTapeLibraryL2, reattach()---------------");
        GraphModelTapeLibraryL2.ID modelID = (GraphModelTapeLibraryL2.ID) dataModel.getModelID();
        GraphTapeLibrary.ID focusEntityID = (GraphTapeLibrary.ID) modelID.getFocusEntityID();
        // If the focused library is gone from the model, the method returns before any step runs,
        // so existing widgets, flags and caches stay as they were and no removal sweep happens.
        if (dataModel.get(focusEntityID) == null) {
            return;
        }


        // The pool hands out widget instances by class. Each new one gets setSessionModel(this)
        // and goes into its cache table before it is used.
        WidgetPool widgetPool = WidgetPool.getInstance();
        // Only the tile block assigns this variable, and the later steps call it without a check,
        // so the model must hold at least one tile.
        JTopoSubviewDispatcher dispatcherWidget = null;


        {   // add tile
            Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
            // Tiles after the first are ignored: no widget is created, updated or removed for
            // them.
            if (tileEnu.hasMoreElements()) { // only the first tile is used
                GraphTile tile = (GraphTile) tileEnu.nextElement();
                GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();

                Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
                JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher)tileH.get(tileID);
                // A widget is added to tileContainer only when it is first taken from the pool; a
                // cached one is already in the container.
                if (tileWidget == null) {
                    tileWidget = (JTopoTileWithDispatcher) widgetPool.getWidget(JTopoTileWithDispatcher.class);
                    tileWidget.setSessionModel(this);
                    tileH.put(tileID, tileWidget);
                    tileContainer.add(tileWidget);
                }
                // setDataModel runs on every pass so that a reused widget shows the tile's current
                // data.
                tileWidget.setDataModel(tile);
                dispatcherWidget = tileWidget.getDispatcher();

                // show the tile's health status in the view
                Integer canvasStatus = tile.getHealthStatus();
                JTopoView topoView = controllerView.getTopoView();
                topoView.setStatus(canvasStatus);
            }
        }

        {   // add tape library
            // No cache lookup guard is needed for the library entity itself, because the early
            // return above proved it exists.
            GraphTapeLibrary.ID tapeLibraryID = focusEntityID;
            GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) dataModel.get(tapeLibraryID);

            Hashtable tapeH = (Hashtable)widgetH.get(WIDGET_FOCUS);
            JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary)tapeH.get(tapeLibraryID);
            // setAlwaysVisible and setLabelMode are applied only when the widget is first taken
            // from the pool; a reused widget keeps the values set then.
            if (tapeLibraryWidget == null) {
                tapeLibraryWidget = (JTopoIconTapeLibrary) widgetPool.getWidget(JTopoIconTapeLibrary.class);
                tapeLibraryWidget.setSessionModel(this);
                tapeLibraryWidget.setAlwaysVisible(true);

                tapeLibraryWidget.setLabelMode(1);

                tapeH.put(tapeLibraryID, tapeLibraryWidget);
            }
            tapeLibraryWidget.setDataModel(tapeLibrary);
            // The focus widget is set again on every pass, so the dispatcher holds it even after
            // the dispatcher has been rebuilt.
            dispatcherWidget.setFocusWidget(tapeLibraryWidget);
        }

        {   // add connectivity
            JTopoSubviewTapeLibraryL2Connectivity connectivityWidget = null;
            // The subview is looked up by a fixed ID, so one connectivity widget is cached and
            // reused across refreshes. Whatever dataModel.get returns, including null, goes
            // straight to setDataModel.
            GraphSubviewTapeLibraryL2Connectivity.ID connectivityID = new GraphSubviewTapeLibraryL2Connectivity.ID("Connectivity");
            GraphSubviewTapeLibraryL2Connectivity connectivity = (GraphSubviewTapeLibraryL2Connectivity) dataModel.get(connectivityID);

            Hashtable connectivityH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
            connectivityWidget = (JTopoSubviewTapeLibraryL2Connectivity) connectivityH.get(connectivityID);
            if (connectivityWidget == null) {
                connectivityWidget = (JTopoSubviewTapeLibraryL2Connectivity) widgetPool.getWidget(JTopoSubviewTapeLibraryL2Connectivity.class);
                connectivityWidget.setSessionModel(this);	
                // Grouping is turned off once, at creation; reattach builds the group layer itself
                // from the model's group entities.
                connectivityWidget.setGroupByEnabled(false);
                connectivityH.put(connectivityID, connectivityWidget);
            }
            connectivityWidget.setDataModel(connectivity);
            // Connectivity goes to the dispatcher's bottom slot; the device subview takes the top
            // slot further down.
            dispatcherWidget.setBottomWidget(connectivityWidget);

            // FC ports are reset here, before both the tape drive pass and the FC port group pass,
            // and are swept only after both, so a port reached through either path survives.
            // Example: port P is listed under tape drive D but in no port group; the drive pass
            // checks it, so it is kept.
            Hashtable fcportH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_FCPORT);
            {   // set the flag of all FC ports to false
                Enumeration widgetEnu = fcportH.elements();
                while (widgetEnu.hasMoreElements()) {
                    JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort) widgetEnu.nextElement();
                    fcportWidget.setChecked(false);
                }
            }

            {   // add tape drive groups
                Hashtable tapeDriveGroupH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_TAPEDRIVEGROUP);
                Hashtable tapeDriveH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_TAPEDRIVE);

                // set the flag to false
                {
                	// Mark phase: every cached drive group and drive starts unchecked, and the
                	// loops below check again only those still shown.
                	Enumeration widgetEnu = tapeDriveGroupH.elements();
                    while (widgetEnu.hasMoreElements()) {
                    	JTopoBoxTapeDriveGroup tapeDriveGroupWidget = (JTopoBoxTapeDriveGroup) widgetEnu.nextElement();
                        tapeDriveGroupWidget.setChecked(false);
                    }
                    widgetEnu = tapeDriveH.elements();
                    while (widgetEnu.hasMoreElements()) {
                    	JTopoBoxTapeDrive tapeDriveWidget = (JTopoBoxTapeDrive) widgetEnu.nextElement();
                    	tapeDriveWidget.setChecked(false);
                    }
                }

                // Filterable groups are skipped. A null flag counts as not filterable, because
                // Boolean.TRUE.equals(null) is false.
                Vector tapeDriveGroupV = new Vector();
                Enumeration tapeDriveGroupEnu = dataModel.enumerate(GraphTapeDriveGroup.TYPE);
                while (tapeDriveGroupEnu.hasMoreElements()) {
                	GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup) tapeDriveGroupEnu.nextElement();
                    if (Boolean.TRUE.equals(tapeDriveGroup.getIsFilterable())) {
                        continue;
                    }                
                    tapeDriveGroupV.add(tapeDriveGroup);
                }
                // Groups are sorted with DEFAULT_COMPARATOR before they are added, so new groups
                // enter the subview in that order. Members below keep the associator's order and
                // are not sorted.
                Collections.sort(tapeDriveGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
                for (int i=0; i<tapeDriveGroupV.size(); i++) {
                    GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup) tapeDriveGroupV.elementAt(i);
                    GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID) tapeDriveGroup.getEntityID();
                    
                    // The cache lookup by entity ID lets a group that is still in the model keep
                    // its existing widget and whatever state that widget holds.
                    JTopoBoxTapeDriveGroup tapeDriveGroupWidget = (JTopoBoxTapeDriveGroup) tapeDriveGroupH.get(tapeDriveGroupID);
                    if (tapeDriveGroupWidget == null) {
                    	tapeDriveGroupWidget = (JTopoBoxTapeDriveGroup) widgetPool.getWidget(JTopoBoxTapeDriveGroup.class);
                    	tapeDriveGroupWidget.setSessionModel(this);
                        tapeDriveGroupH.put(tapeDriveGroupID, tapeDriveGroupWidget);
                    }
                    tapeDriveGroupWidget.setDataModel(tapeDriveGroup);
                    
                    // The isContainEntity guard keeps a reused group from being added to the
                    // subview a second time.
                    if (!connectivityWidget.isContainEntity(tapeDriveGroupWidget)) {
                        connectivityWidget.addEntity(tapeDriveGroupWidget);
                    }
                    // Marks the group as seen, so the sweep below keeps it.
                    tapeDriveGroupWidget.setChecked(true);

                    { // add tape drives under the tape drive group
                        // Drives appear only under a shown group. A drive in no group, or only in
                        // filterable groups, gets no widget this pass, and its cached widget is
                        // swept.
                        Vector tapeDriveV = new Vector();
                        Enumeration tapeDriveEnu = dataModel.associator(GraphTapeDriveGroup2TapeDrive.TYPE, tapeDriveGroupID);
                        while (tapeDriveEnu.hasMoreElements()) {
                        	GraphTapeDrive tapeDrive = (GraphTapeDrive) tapeDriveEnu.nextElement();
                            // A filterable drive stays unchecked even when its group is shown, so
                            // the sweep detaches it.
                            if (Boolean.TRUE.equals(tapeDrive.getIsFilterable())) {
                                continue;
                            }    
                            tapeDriveV.add(tapeDrive);
                        }
                        for (int j=0; j<tapeDriveV.size(); j++) {
                        	GraphTapeDrive tapeDrive = (GraphTapeDrive) tapeDriveV.elementAt(j);
                        	GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID)tapeDrive.getEntityID();
                        	
                            // Drives share the single tapeDriveH table. A drive linked to two
                            // groups maps to one widget, which is added to each group that
                            // isContainEntity reports as not holding it.
                            JTopoBoxTapeDrive tapeDriveWidget = (JTopoBoxTapeDrive) tapeDriveH.get(tapeDriveID);
                            if (tapeDriveWidget == null) {
                            	tapeDriveWidget = (JTopoBoxTapeDrive) widgetPool.getWidget(JTopoBoxTapeDrive.class);
                            	tapeDriveWidget.setSessionModel(this);
                                tapeDriveH.put(tapeDriveID, tapeDriveWidget);
                            }
                            tapeDriveWidget.setDataModel(tapeDrive);
                            
                            if (!tapeDriveGroupWidget.isContainEntity(tapeDriveWidget)) {
                            	tapeDriveGroupWidget.addEntity(tapeDriveWidget);
                            }
                            tapeDriveWidget.setChecked(true);

                            { // add all fcport under the tape drive
                                // Non-filterable ports linked to this drive are nested inside the
                                // drive widget, not inside an FC port group.
                                Vector fcportV = new Vector();
                                Enumeration fcportEnu = dataModel.associator(GraphTapeDrive2FCPort.TYPE, tapeDriveID);
                                  while (fcportEnu.hasMoreElements()) {
                                	  GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
                                    if (Boolean.TRUE.equals(fcport.getIsFilterable())) {
                                        continue;
                                    }
                                    fcportV.add(fcport);
                                }
                                for (int k=0; k<fcportV.size(); k++) {
                                	GraphFCPort fcport = (GraphFCPort) fcportV.elementAt(k);
                                    GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();
                                    // fcportH is shared by this pass and the FC port group pass,
                                    // so a port reached by both uses one widget instance.
                                    JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort) fcportH.get(fcportID);
                                    if(fcportWidget == null) {
                                        fcportWidget = (JTopoTitleFCPort) widgetPool.getWidget(JTopoTitleFCPort.class);
                                        fcportWidget.setSessionModel(this);
                                        fcportH.put(fcportID, fcportWidget);
                                    }                           
                                    fcportWidget.setDataModel(fcport);
                                    
                                    if (!tapeDriveWidget.isContainEntity(fcportWidget)) {
                                    	tapeDriveWidget.addEntity(fcportWidget);
                                    }
                                    // Checking the port here is what protects it from the port
                                    // sweep that runs after the FC port group pass.
                                    fcportWidget.setChecked(true);
                                }
                            }
                            
                        }
                    }
                    
                }

                {   // remove old JTopoBoxTapeDrive
                	// Drives are swept before their groups. Each unchecked drive is removed from
                	// its logical parent and its ID is dropped from the cache. IDs are gathered in
                	// removeV so that tapeDriveH is not changed while its key enumeration is
                	// running.
                	Vector removeV = new Vector();
                	
                	Enumeration widgetEnu = tapeDriveH.keys();
                    while (widgetEnu.hasMoreElements()) {
                    	GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) widgetEnu.nextElement();
                    	JTopoBoxTapeDrive tapeDriveWidget = (JTopoBoxTapeDrive) tapeDriveH.get(tapeDriveID);
                        if (!tapeDriveWidget.isChecked()) {
                        	// The cast relies on the parent recorded for each cached drive being a
                        	// tape drive group widget.
                        	JTopoBoxTapeDriveGroup tapeDriveGroupWidget = (JTopoBoxTapeDriveGroup) tapeDriveWidget.getLogicalParent();                        
                        	tapeDriveGroupWidget.removeEntity(tapeDriveWidget);
                            removeV.add(tapeDriveID);
                        }
                    }
                    for (int i=0; i<removeV.size(); i++) {
                    	GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) removeV.elementAt(i);
                        tapeDriveH.remove(tapeDriveID);
                    }                
                }
                
                {   // remove old JTopoBoxTapeDriveGroup
                	// Groups that are missing or filterable this pass are detached from the
                	// connectivity subview and forgotten. Their unchecked drives have already been
                	// removed by the sweep above.
                	Vector removeV = new Vector();
                    
                	Enumeration widgetEnu = tapeDriveGroupH.keys();
                	while (widgetEnu.hasMoreElements()) {
                		GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID) widgetEnu.nextElement();
                		JTopoBoxTapeDriveGroup tapeDriveGroupWidget = (JTopoBoxTapeDriveGroup) tapeDriveGroupH.get(tapeDriveGroupID);
                        if (!tapeDriveGroupWidget.isChecked()) {
                        	connectivityWidget.removeEntity(tapeDriveGroupWidget);
                            removeV.add(tapeDriveGroupID);
                        }
                    }
                    for (int i=0; i<removeV.size(); i++) {
                    	GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID) removeV.elementAt(i);
                        tapeDriveGroupH.remove(tapeDriveGroupID);
                    }                
                }
            }
            
            {   // add groups for FC Port
                // FC port groups live in the same connectivity subview as the drive groups and are
                // refreshed the same way, except that the ports' own flags were reset earlier.
                Hashtable fcportGroupH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_FCPORTGROUP);

                // set the flag to false
                {
                	// Only the port group flags are cleared here; clearing the port flags now
                	// would drop every port that the tape drive pass just checked.
                	Enumeration widgetEnu = fcportGroupH.elements();
                    while (widgetEnu.hasMoreElements()) {
                    	JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup) widgetEnu.nextElement();
                        fcportGroupWidget.setChecked(false);
                    }
                }

                // Filterable port groups are skipped; a null flag is treated as not filterable.
                Vector fcportGroupV = new Vector();
                Enumeration fcportGroupEnu = dataModel.enumerate(GraphFCPortGroup.TYPE);
                while (fcportGroupEnu.hasMoreElements()) {
                	GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
                    if (Boolean.TRUE.equals(fcportGroup.getIsFilterable())) {
                        continue;
                    }                
                    fcportGroupV.add(fcportGroup);
                }
                // Sorting fixes the order in which new port groups enter the subview.
                Collections.sort(fcportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
                for (int i=0; i<fcportGroupV.size(); i++) {
                    GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupV.elementAt(i);
                    GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
                    
                    JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup) fcportGroupH.get(fcportGroupID);
                    if (fcportGroupWidget == null) {
                    	fcportGroupWidget = (JTopoBoxFCPortGroup) widgetPool.getWidget(JTopoBoxFCPortGroup.class);
                    	fcportGroupWidget.setSessionModel(this);
                        fcportGroupH.put(fcportGroupID, fcportGroupWidget);
                    }
                    fcportGroupWidget.setDataModel(fcportGroup);
                    
                    // The guard keeps a reused port group from being added to the subview again.
                    if (!connectivityWidget.isContainEntity(fcportGroupWidget)) {
                        connectivityWidget.addEntity(fcportGroupWidget);
                    }
                    fcportGroupWidget.setChecked(true);

                    { // add members in the group
                        // Ports already shown under a tape drive may be listed again here. They
                        // reuse the same cached widget and are added to this group only if
                        // isContainEntity reports the group does not hold them.
                        Vector fcportV = new Vector();
                        Enumeration fcportEnu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
                        while (fcportEnu.hasMoreElements()) {
                        	GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
                            if (Boolean.TRUE.equals(fcport.getIsFilterable())) {
                                continue;
                            }    
                            fcportV.add(fcport);
                        }
                        for (int j=0; j<fcportV.size(); j++) {
                        	GraphFCPort fcport = (GraphFCPort) fcportV.elementAt(j);
                        	GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                            JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort) fcportH.get(fcportID);
                            if (fcportWidget == null) {
                            	fcportWidget = (JTopoTitleFCPort) widgetPool.getWidget(JTopoTitleFCPort.class);
                            	fcportWidget.setSessionModel(this);
                                fcportH.put(fcportID, fcportWidget);
                            }
                            fcportWidget.setDataModel(fcport);
                            
                            if (!fcportGroupWidget.isContainEntity(fcportWidget)) {
                            	fcportGroupWidget.addEntity(fcportWidget);
                            }
                            // A port checked here survives the port sweep even if no tape drive
                            // reaches it.
                            fcportWidget.setChecked(true);
                        }
                    }
                    
                }

                {   // remove JTopoBoxFCPortGroup
                	// Unchecked port groups are detached from the connectivity subview first;
                	// their IDs are collected and then removed outside the enumeration.
                	Vector removeV = new Vector();
                	
                	Enumeration widgetEnu = fcportGroupH.keys();
                    while (widgetEnu.hasMoreElements()) {
                    	GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)widgetEnu.nextElement();
                    	JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup) fcportGroupH.get(fcportGroupID);
                        if (!fcportGroupWidget.isChecked()) {
                        	connectivityWidget.removeEntity(fcportGroupWidget);
                            removeV.add(fcportGroupID);
                        }
                    }
                    for (int i=0; i<removeV.size(); i++) {
                    	GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)removeV.elementAt(i);
                        fcportGroupH.remove(fcportGroupID);
                    }                
                }

                {   // remove JTopoTitleFCPort
                	// Runs after both passes, so only ports that neither a tape drive nor an FC
                	// port group reached are detached. The parent is cast to AbstractJTopoGroup
                	// because it may be a tape drive widget or a port group widget.
                	Vector removeV = new Vector();
                	
                	Enumeration widgetEnu = fcportH.keys();
                    while (widgetEnu.hasMoreElements()) {
                    	GraphFCPort.ID fcportID = (GraphFCPort.ID)widgetEnu.nextElement();
                    	JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort) fcportH.get(fcportID);
                        if (!fcportWidget.isChecked()) {
                        	AbstractJTopoGroup widget = (AbstractJTopoGroup) fcportWidget.getLogicalParent();                        
                        	widget.removeEntity(fcportWidget);
                            removeV.add(fcportID);
                        }
                    }
                    for (int i=0; i<removeV.size(); i++) {
                    	GraphFCPort.ID fcportID = (GraphFCPort.ID)removeV.elementAt(i);
                        fcportH.remove(fcportID);
                    }                
                }
            }

            {   // add groups for switch
                // Switches use the same mark and sweep as the tape drives: groups and switches are
                // reset, checked again from the model, and then switches are swept before their
                // groups.
                Hashtable swGroupH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SWGROUP);
                Hashtable swH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SW);

                // set the flag to false
                {
                    Enumeration swWidgetEnu = swGroupH.elements();
                    while (swWidgetEnu.hasMoreElements()) {
                        JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swWidgetEnu.nextElement();
                        swGroupWidget.setChecked(false);
                    }
                    swWidgetEnu = swH.elements();
                    while (swWidgetEnu.hasMoreElements()) {
                        JTopoIconSwitch swWidget = (JTopoIconSwitch)swWidgetEnu.nextElement();
                        swWidget.setChecked(false);
                    }
                }

                // Filterable switch groups are skipped, and the rest are sorted with
                // DEFAULT_COMPARATOR before they are placed in the subview.
                Vector swGroupV = new Vector();
                Enumeration swGroupEnu = dataModel.enumerate(GraphSwitchGroup.TYPE);
                while (swGroupEnu.hasMoreElements()) {
                    GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
                    if (Boolean.TRUE.equals(swGroup.getIsFilterable())) {
                        continue;
                    }                
                    swGroupV.add(swGroup);
                }
                Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
                for (int i=0; i<swGroupV.size(); i++) {
                    GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupV.elementAt(i);
                    GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
                    
                    JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swGroupH.get(swGroupID);
                    if (swGroupWidget == null) {
                        swGroupWidget = (JTopoBoxSwitchGroup) widgetPool.getWidget(JTopoBoxSwitchGroup.class);
                        swGroupWidget.setSessionModel(this);
                        swGroupH.put(swGroupID, swGroupWidget);
                    }
                    swGroupWidget.setDataModel(swGroup);
                    
                    // The guard keeps a reused switch group from being added to the subview again.
                    if (!connectivityWidget.isContainEntity(swGroupWidget)) {
                        connectivityWidget.addEntity(swGroupWidget);
                    }
                    swGroupWidget.setChecked(true);

                    { // add switches under the switch group
                        // Only switches tied to a shown group appear. A switch in no group, or
                        // only in filterable groups, gets no widget and is swept if it was cached.
                        Vector swV = new Vector();
                        Enumeration swEnu = dataModel.associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
                        while (swEnu.hasMoreElements()) {
                            GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
                            if (Boolean.TRUE.equals(sw.getIsFilterable())) {
                                continue;
                            }    
                            swV.add(sw);
                        }
                        for (int j=0; j<swV.size(); j++) {
                            GraphSwitch sw = (GraphSwitch) swV.elementAt(j);
                            GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
                            
                            // One widget per switch ID, shared across groups, as with the tape
                            // drives.
                            JTopoIconSwitch swWidget = (JTopoIconSwitch) swH.get(swID);
                            if (swWidget == null) {
                                swWidget = (JTopoIconSwitch) widgetPool.getWidget(JTopoIconSwitch.class);
                                swWidget.setSessionModel(this);
                                swH.put(swID, swWidget);
                            }
                            swWidget.setDataModel(sw);
                            
                            if (!swGroupWidget.isContainEntity(swWidget)) {
                                swGroupWidget.addEntity(swWidget);
                            }
                            swWidget.setChecked(true);
                        }
                    }
                    
                }

                {   // remove old JTopoIconSwitch
                    Vector removeV = new Vector();
                    
                    Enumeration widgetEnu = swH.keys();
                    while (widgetEnu.hasMoreElements()) {
                        GraphSwitch.ID swID = (GraphSwitch.ID)widgetEnu.nextElement();
                        JTopoIconSwitch swWidget = (JTopoIconSwitch) swH.get(swID);
                        // Unchecked switches are detached from the switch group widget recorded as
                        // their logical parent before their IDs leave swH.
                        if (!swWidget.isChecked()) {
                            JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swWidget.getLogicalParent();                        
                            swGroupWidget.removeEntity(swWidget);
                            removeV.add(swID);
                        }
                    }
                    for (int i=0; i<removeV.size(); i++) {
                        GraphSwitch.ID swID = (GraphSwitch.ID)removeV.elementAt(i);
                        swH.remove(swID);
                    }                
                }
                
                {   // remove old JTopoBoxSwitchGroup
                    // Switch groups are swept after their switches, detached from the connectivity
                    // subview, and then removed from swGroupH outside the enumeration.
                    Vector removeV = new Vector();
                    
                    Enumeration widgetEnu = swGroupH.keys();
                    while (widgetEnu.hasMoreElements()) {
                        GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)widgetEnu.nextElement();
                        JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swGroupH.get(swGroupID);
                        if (!swGroupWidget.isChecked()) {
                            connectivityWidget.removeEntity(swGroupWidget);
                            removeV.add(swGroupID);
                        }
                    }
                    for (int i=0; i<removeV.size(); i++) {
                        GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)removeV.elementAt(i);
                        swGroupH.remove(swGroupID);
                    }                
                }
            }
        }

        // device
        {  
            JTopoSubviewTapeLibraryL2Device deviceWidget = null;
            // The device subview is also looked up by a fixed ID, so one widget is cached and
            // reused, and grouping is turned off when it is created.
            GraphSubviewTapeLibraryL2Device.ID deviceID = new GraphSubviewTapeLibraryL2Device.ID("Device");
            GraphSubviewTapeLibraryL2Device device = (GraphSubviewTapeLibraryL2Device) dataModel.get(deviceID);

            Hashtable deviceH = (Hashtable) widgetH.get(WIDGET_DEVICE_SUBVIEW);
            deviceWidget = (JTopoSubviewTapeLibraryL2Device) deviceH.get(deviceID);
            if (deviceWidget == null) {
                deviceWidget = (JTopoSubviewTapeLibraryL2Device) widgetPool.getWidget(JTopoSubviewTapeLibraryL2Device.class);
                deviceWidget.setSessionModel(this);
                deviceWidget.setGroupByEnabled(false);
                deviceH.put(deviceID, deviceWidget);
            }
            deviceWidget.setDataModel(device);
            // The device subview goes to the dispatcher's top slot, and connectivity sits at the
            // bottom.
            dispatcherWidget.setTopWidget(deviceWidget);

            {   // add groups for media changer
                // Media changer groups and changers follow the same mark, rebuild and sweep steps,
                // inside the device subview.
                Hashtable mediaChangerGroupH = (Hashtable) widgetH.get(WIDGET_DEVICE_MEDIACHANGERGROUP);
                Hashtable mediaChangerH = (Hashtable) widgetH.get(WIDGET_DEVICE_MEDIACHANGER);

                // set the flag to false
                {
                    // Mark phase: every cached changer group and changer starts unchecked.
                    Enumeration mediaChangerWidgetEnu = mediaChangerGroupH.elements();
                    while (mediaChangerWidgetEnu.hasMoreElements()) {
                        JTopoBoxMediaChangerGroup mediaChangerGroupWidget = (JTopoBoxMediaChangerGroup) mediaChangerWidgetEnu.nextElement();
                        mediaChangerGroupWidget.setChecked(false);
                    }
                    mediaChangerWidgetEnu = mediaChangerH.elements();
                    while (mediaChangerWidgetEnu.hasMoreElements()) {
                        JTopoIconMediaChanger mediaChangerWidget = (JTopoIconMediaChanger)mediaChangerWidgetEnu.nextElement();
                        mediaChangerWidget.setChecked(false);
                    }
                }

                // Filterable changer groups are skipped; the rest are sorted before they are added
                // to the device subview.
                Vector mediaChangerGroupV = new Vector();
                Enumeration mediaChangerGroupEnu = dataModel.enumerate(GraphMediaChangerGroup.TYPE);
                while (mediaChangerGroupEnu.hasMoreElements()) {
                    GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup) mediaChangerGroupEnu.nextElement();
                    if (Boolean.TRUE.equals(mediaChangerGroup.getIsFilterable())) {
                        continue;
                    }                
                    mediaChangerGroupV.add(mediaChangerGroup);
                }
                Collections.sort(mediaChangerGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
                for (int i=0; i<mediaChangerGroupV.size(); i++) {
                    GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup) mediaChangerGroupV.elementAt(i);
                    GraphMediaChangerGroup.ID mediaChangerGroupID = (GraphMediaChangerGroup.ID) mediaChangerGroup.getEntityID();
                    
                    JTopoBoxMediaChangerGroup mediaChangerGroupWidget = (JTopoBoxMediaChangerGroup) mediaChangerGroupH.get(mediaChangerGroupID);
                    if (mediaChangerGroupWidget == null) {
                        mediaChangerGroupWidget = (JTopoBoxMediaChangerGroup) widgetPool.getWidget(JTopoBoxMediaChangerGroup.class);
                        mediaChangerGroupWidget.setSessionModel(this);
                        mediaChangerGroupH.put(mediaChangerGroupID, mediaChangerGroupWidget);
                    }
                    mediaChangerGroupWidget.setDataModel(mediaChangerGroup);
                    
                    // The guard keeps a reused changer group from being added to the device
                    // subview again.
                    if (!deviceWidget.isContainEntity(mediaChangerGroupWidget)) {
                        deviceWidget.addEntity(mediaChangerGroupWidget);
                    }
                    mediaChangerGroupWidget.setChecked(true);

                    { // add members in the group
                        // Only changers linked to a shown group get widgets, and a filterable
                        // changer is left unchecked so that it is swept.
                        Vector mediaChangerV = new Vector();
                        Enumeration mediaChangerEnu = dataModel.associator(GraphMediaChangerGroup2MediaChanger.TYPE, mediaChangerGroupID);
                        while (mediaChangerEnu.hasMoreElements()) {
                            GraphMediaChanger mediaChanger = (GraphMediaChanger) mediaChangerEnu.nextElement();
                            if (Boolean.TRUE.equals(mediaChanger.getIsFilterable())) {
                                continue;
                            }    
                            mediaChangerV.add(mediaChanger);
                        }
                        for (int j=0; j<mediaChangerV.size(); j++) {
                            GraphMediaChanger mediaChanger = (GraphMediaChanger) mediaChangerV.elementAt(j);
                            GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID)mediaChanger.getEntityID();
                            // Changers share the single mediaChangerH table, so a changer linked
                            // to two groups maps to one widget.
                            JTopoIconMediaChanger mediaChangerWidget = (JTopoIconMediaChanger) mediaChangerH.get(mediaChangerID);
                            if (mediaChangerWidget == null) {
                                mediaChangerWidget = (JTopoIconMediaChanger) widgetPool.getWidget(JTopoIconMediaChanger.class);
                                mediaChangerWidget.setSessionModel(this);
                                mediaChangerH.put(mediaChangerID, mediaChangerWidget);
                            }
                            mediaChangerWidget.setDataModel(mediaChanger);
                            
                            if (!mediaChangerGroupWidget.isContainEntity(mediaChangerWidget)) {
                                mediaChangerGroupWidget.addEntity(mediaChangerWidget);
                            }
                            mediaChangerWidget.setChecked(true);
                        }
                    }
                    
                }

                {   // remove JTopoIconMediaChanger
                    // Changers are swept before their groups, each one detached from the changer
                    // group recorded as its logical parent.
                    Vector removeV = new Vector();
                    
                    Enumeration widgetEnu = mediaChangerH.keys();
                    while (widgetEnu.hasMoreElements()) {
                        GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID)widgetEnu.nextElement();
                        JTopoIconMediaChanger mediaChangerWidget = (JTopoIconMediaChanger) mediaChangerH.get(mediaChangerID);
                        if (!mediaChangerWidget.isChecked()) {
                            JTopoBoxMediaChangerGroup mediaChangerGroupWidget = (JTopoBoxMediaChangerGroup) mediaChangerWidget.getLogicalParent();                        
                            mediaChangerGroupWidget.removeEntity(mediaChangerWidget);
                            removeV.add(mediaChangerID);
                        }
                    }
                    for (int i=0; i<removeV.size(); i++) {
                        GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID)removeV.elementAt(i);
                        mediaChangerH.remove(mediaChangerID);
                    }                
                }
                
                {   // remove JTopoBoxMediaChangerGroup
                    // Unchecked changer groups are detached from the device subview, and their IDs
                    // are removed after the enumeration finishes.
                    Vector removeV = new Vector();
                    
                    Enumeration widgetEnu = mediaChangerGroupH.keys();
                    while (widgetEnu.hasMoreElements()) {
                        GraphMediaChangerGroup.ID mediaChangerGroupID = (GraphMediaChangerGroup.ID)widgetEnu.nextElement();
                        JTopoBoxMediaChangerGroup mediaChangerGroupWidget = (JTopoBoxMediaChangerGroup) mediaChangerGroupH.get(mediaChangerGroupID);
                        if (!mediaChangerGroupWidget.isChecked()) {
                            deviceWidget.removeEntity(mediaChangerGroupWidget);
                            removeV.add(mediaChangerGroupID);
                        }
                    }
                    for (int i=0; i<removeV.size(); i++) {
                        GraphMediaChangerGroup.ID mediaChangerGroupID = (GraphMediaChangerGroup.ID)removeV.elementAt(i);
                        mediaChangerGroupH.remove(mediaChangerGroupID);
                    }                
                }
            }
        }
        // Called once, after every widget family has been added and swept, so it runs on the final
        // widget set.
        arrange();
    }         
  
    /**
     * Returns every cached subview widget, connectivity ones first and then device ones. Because
     * reattach keys each of those tables by a fixed ID, it fills each with at most one widget.
     * Groups and leaf widgets are not included.
     */
    @Override
    protected Vector getFirstLevelGroup() {
        Vector groupWidgetV = new Vector();
        {
            Hashtable connectivityH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
            Enumeration widgetEnu = connectivityH.elements();
            while (widgetEnu.hasMoreElements()) {
                AbstractJTopoSubview widget = (AbstractJTopoSubview) widgetEnu.nextElement();
                groupWidgetV.add(widget);
            }
        }
        {
            Hashtable deviceH = (Hashtable) widgetH.get(WIDGET_DEVICE_SUBVIEW);
            Enumeration deviceWidgetEnu = deviceH.elements();
            while (deviceWidgetEnu.hasMoreElements()) {
                AbstractJTopoSubview widget = (AbstractJTopoSubview) deviceWidgetEnu.nextElement();
                groupWidgetV.add(widget);
            }
        }
        return groupWidgetV;
    }



    /**
     * The only line table this canvas registers is the switch-to-FC-port one, so clearing it
     * clears every line here; revalidate and repaint then ask for a new layout and redraw.
     */
    @Override
    protected void clearAllLines() {
        clearAllLines_helper(WIDGET_CONNECTIVITY_SW2FCPORT);
        revalidate();
        repaint();
    }    

    /**
     * Chooses by the widget class of the starting entity. From a switch, the helper draws
     * GraphSwitch2FCPort lines to FC port widgets; from an FC port, the same link type is drawn
     * back to switch widgets. Any other entity adds nothing and returns an empty set, but
     * revalidate and repaint still run. isAutoExpand is passed to the helper unchanged, and the
     * set collects the widgets the helper returns.
     */
    @Override
    protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand) {
        HashSet toWidgetHS = new HashSet();

        if (fromUnit instanceof JTopoIconSwitch) {
            toWidgetHS.addAll(addLine_helper_toFCP(fromUnit, GraphSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW2FCPORT, JTopoLineSwitch2FCPort.class, WIDGET_CONNECTIVITY_FCPORT, isAutoExpand));
        } else if (fromUnit instanceof JTopoTitleFCPort) {
            toWidgetHS.addAll(addLine_helper_fromFCP(fromUnit, GraphSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW2FCPORT, JTopoLineSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));            
        }

        revalidate();
        repaint();    
        return toWidgetHS;
    }
    

}
