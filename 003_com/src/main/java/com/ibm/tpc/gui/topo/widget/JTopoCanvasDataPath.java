/*
 * Builds and refreshes a three-column data-path topology canvas: a main tile holding initiator,
 * fabric and target tiles, each filled with nested widgets drawn from the graph data model.
 * reattach runs reattach_mainTile first, since the three column builders add their tiles into the
 * widget it returns, then those builders, then arrange. Each builder uses per-type Hashtables from
 * the shared widgetH map, keyed by entity ID, in a mark-and-sweep pass: clear checked flags, walk
 * the model marking or creating widgets, then detach and drop unmarked ones. Selected entities are
 * mapped to the data paths whose hops touch them, and showLines draws a line per hop of each
 * selected path.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Controller;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2DiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEFabricL1;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEInitiatorL1;
import com.ibm.tpc.gui.topo.model.bean.GraphDPETargetL1;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup2Fabric;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2DiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2VolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Widgets are reused across refreshes. A widget found in its table under the entity ID is only
 * given the new data model. Only a missing one is taken from WidgetPool and set up with this
 * canvas as its session model and, where the code asks for it, expanded.
 */
public class JTopoCanvasDataPath extends AbstractJTopoCanvas
{
    //=========================================================================================================================
    //                                        <<Class Area>>

    //at focus root, container panel is within tile panel
    protected static final GraphScopedType WIDGET_TILE                        = new GraphScopedType(GraphTile.TYPE);
    //first level entity
    protected static final GraphScopedType WIDGET_INITIATOR_FOCUS             = new GraphScopedType(GraphDPEInitiatorL1.TYPE);
    /**
     * Holds the widgets of both initiator kinds: JTopoDPETabComputer under GraphComputer.ID keys
     * and JTopoDPETabSVCAsInitiator under GraphSubsystem.ID keys. Later passes branch on the key's
     * ID class to pick the cast and the associations to follow.
     */
    protected static final GraphScopedType WIDGET_INITIATOR_FOCUSCHILD        = new GraphScopedType(GraphComputer.TYPE);
    protected static final GraphScopedType WIDGET_INITIATOR_CONTROLLER        = new GraphScopedType(GraphController.TYPE);
    protected static final GraphScopedType WIDGET_INITIATOR_DISKGROUP         = new GraphScopedType(GraphDiskGroup.TYPE);
    protected static final GraphScopedType WIDGET_INITIATOR_DISK              = new GraphScopedType(GraphDisk.TYPE);
    protected static final GraphScopedType WIDGET_INITIATOR_HBA               = new GraphScopedType(GraphHBA.TYPE);
    /**
     * The scope string separates initiator port groups from the target ones built on the same
     * GraphFCPortGroup type, so each side gets its own table in widgetH and its own mark-and-sweep
     * pass.
     */
    protected static final GraphScopedType WIDGET_INITIATOR_FCPORTGROUP       = new GraphScopedType(GraphFCPortGroup.TYPE, "Initiator");
    /**
     * GraphFCPort is scoped three ways, Initiator, Fabric and Target, giving three separate
     * tables. showDataPathLines relies on this to tell which column a hop endpoint lives in, by
     * which table holds its ID.
     */
    protected static final GraphScopedType WIDGET_INITIATOR_FCPORT            = new GraphScopedType(GraphFCPort.TYPE, "Initiator");
    protected static final GraphScopedType WIDGET_FABRIC_FOCUS                = new GraphScopedType(GraphDPEFabricL1.TYPE);
    protected static final GraphScopedType WIDGET_FABRIC_FOCUSCHILD           = new GraphScopedType(GraphFabric.TYPE);
    protected static final GraphScopedType WIDGET_FABRIC_SWGROUP              = new GraphScopedType(GraphSwitchGroup.TYPE);
    protected static final GraphScopedType WIDGET_FABRIC_SW                   = new GraphScopedType(GraphSwitch.TYPE);
    protected static final GraphScopedType WIDGET_FABRIC_FCPORT               = new GraphScopedType(GraphFCPort.TYPE, "Fabric");
    protected static final GraphScopedType WIDGET_TARGET_FOCUS                = new GraphScopedType(GraphDPETargetL1.TYPE);
    protected static final GraphScopedType WIDGET_TARGET_FOCUSCHILD           = new GraphScopedType(GraphSubsystem.TYPE);
    protected static final GraphScopedType WIDGET_TARGET_VOLUMEGROUP          = new GraphScopedType(GraphVolumeGroup.TYPE);
    protected static final GraphScopedType WIDGET_TARGET_VOLUME               = new GraphScopedType(GraphVolume.TYPE);
    protected static final GraphScopedType WIDGET_TARGET_FCPORTGROUP          = new GraphScopedType(GraphFCPortGroup.TYPE, "Target");
    protected static final GraphScopedType WIDGET_TARGET_FCPORT               = new GraphScopedType(GraphFCPort.TYPE, "Target");
    //type of link
    protected static final GraphScopedType WIDGET_DISK2FCPORT                 = new GraphScopedType(GraphDisk2FCPort.TYPE);
    /**
     * Line widget tables are keyed by the link entity ID of a data-path hop rather than by
     * endpoint IDs. clearAllLines clears exactly these three types.
     */
    protected static final GraphScopedType WIDGET_FCPORT2FCPORT               = new GraphScopedType(GraphFCPort2FCPort.TYPE);
    protected static final GraphScopedType WIDGET_VOLUME2FCPORT               = new GraphScopedType(GraphVolume2FCPort.TYPE);

    //=========================================================================================================================
    //                                        <<Instance Area>>

    public JTopoCanvasDataPath()
    {
        // Every scoped type used by this canvas gets an empty table up front. The reattach code
        // and getFirstLevelGroup cast widgetH.get(...) to Hashtable with no null check, so any
        // type used there must be registered here first.
        widgetH.put(WIDGET_TILE, new Hashtable());
        widgetH.put(WIDGET_INITIATOR_FOCUS, new Hashtable());
        widgetH.put(WIDGET_INITIATOR_FOCUSCHILD, new Hashtable());
        widgetH.put(WIDGET_INITIATOR_CONTROLLER, new Hashtable());
        widgetH.put(WIDGET_INITIATOR_DISKGROUP, new Hashtable());
        widgetH.put(WIDGET_INITIATOR_DISK, new Hashtable());
        widgetH.put(WIDGET_INITIATOR_HBA, new Hashtable());
        widgetH.put(WIDGET_INITIATOR_FCPORTGROUP, new Hashtable());
        widgetH.put(WIDGET_INITIATOR_FCPORT, new Hashtable());
        widgetH.put(WIDGET_FABRIC_FOCUS, new Hashtable());
        widgetH.put(WIDGET_FABRIC_FOCUSCHILD, new Hashtable());
        widgetH.put(WIDGET_FABRIC_SWGROUP, new Hashtable());
        widgetH.put(WIDGET_FABRIC_SW, new Hashtable());
        widgetH.put(WIDGET_FABRIC_FCPORT, new Hashtable());
        widgetH.put(WIDGET_TARGET_FOCUS, new Hashtable());
        widgetH.put(WIDGET_TARGET_FOCUSCHILD, new Hashtable());
        widgetH.put(WIDGET_TARGET_VOLUMEGROUP, new Hashtable());
        widgetH.put(WIDGET_TARGET_VOLUME, new Hashtable());
        widgetH.put(WIDGET_TARGET_FCPORTGROUP, new Hashtable());
        widgetH.put(WIDGET_TARGET_FCPORT, new Hashtable());
        widgetH.put(WIDGET_DISK2FCPORT, new Hashtable());
        widgetH.put(WIDGET_FCPORT2FCPORT, new Hashtable());
        widgetH.put(WIDGET_VOLUME2FCPORT, new Hashtable());
    }

    @Override
    protected void reattach()
    {
        // The debug banner is only built and logged when info logging is visible.
        if (GraphDebug.isInfoVisible()) GraphDebug.info("---------------JTopoCanvasDataPath, reattach()---------------");
        // With an empty data model nothing is rebuilt or swept, so widgets from the previous
        // refresh stay in their tables as they were.
        if (dataModel.isEmpty()) return;

        //main tile
        JTopoTileWithContainer mainTileWidget = reattach_mainTile();

        //computer
        reattach_initiator(mainTileWidget);

        //fabric
        reattach_fabric(mainTileWidget);

        //subsystem
        reattach_target(mainTileWidget);

        // Layout runs once, after all three columns have added and removed their widgets, so it
        // sees the final widget tree of every column.
        arrange();
    }

    private JTopoTileWithContainer reattach_mainTile()
    {
        WidgetPool widgetPool = WidgetPool.getInstance();
        JTopoTileWithContainer mainTileWidget = null;
        //=====================================================================================================================
        //                                        main tile
        //=====================================================================================================================
        GraphTile.ID tileID = new GraphTile.ID("MainTile");
        // The main tile is looked up under the fixed ID "MainTile". When the model has none, no
        // widget is created or updated and null is returned to reattach.
        GraphTile tile = (GraphTile)dataModel.get(tileID);
        if (tile != null){
            Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
            mainTileWidget = (JTopoTileWithContainer)tileH.get(tileID);
            // This block runs on the first refresh only: the tile widget is registered in the tile
            // table and added to tileContainer, so later refreshes find it there and skip this
            // block.
            if (mainTileWidget == null){
                mainTileWidget = (JTopoTileWithContainer)widgetPool.getWidget(JTopoTileWithContainer.class);
                mainTileWidget.setSessionModel(this);
                tileH.put(tileID, mainTileWidget);
                tileContainer.add(mainTileWidget);
                // The horizontal layout with spacing 50 is set on the container panel only at
                // creation. The initiator, fabric and target tiles are later added into that panel
                // through addEntity.
                TopoLayoutUtilities.HorizontalLayout layout = new TopoLayoutUtilities.HorizontalLayout();
                layout.setSpacing(50);
                mainTileWidget.getContainerPanel().setLayout(layout);
            }
            // The data model is reset on every refresh, for new and reused widgets alike, so the
            // tile reflects the current model.
            mainTileWidget.setDataModel(tile);
            // The main tile's health status is pushed to the topology view as the canvas status on
            // each refresh.
            Integer canvasStatus = tile.getHealthStatus();
            controllerView.getTopoView().setStatus(canvasStatus);
        }
        return mainTileWidget;
    }


    private void reattach_initiator(JTopoTileWithContainer mainTileWidget)
    {
        WidgetPool widgetPool = WidgetPool.getInstance();
        JTopoDPEInitiator tileWidget = null;
        //=====================================================================================================================
        //                                        L1
        //=====================================================================================================================
        GraphDPEInitiatorL1.ID tileID = new GraphDPEInitiatorL1.ID("Initiator");
        // The initiator column tile uses the fixed ID "Initiator" and is created at most once per
        // table entry.
        GraphDPEInitiatorL1 tile = (GraphDPEInitiatorL1)dataModel.get(tileID);
        if (tile != null){
            //-----------------------------------------------------------------------------------------------------------------
            //                                        tile
            //-----------------------------------------------------------------------------------------------------------------
            Hashtable tileH = (Hashtable)widgetH.get(WIDGET_INITIATOR_FOCUS);
            tileWidget = (JTopoDPEInitiator)tileH.get(tileID);
            if (tileWidget == null){
                tileWidget = (JTopoDPEInitiator)widgetPool.getWidget(JTopoDPEInitiator.class);
                tileWidget.setSessionModel(this);
                // The column tiles and every box widget are expanded when created. Tab and title
                // widgets never are.
                tileWidget.setExpanded(true);
                tileH.put(tileID, tileWidget);
            }
            tileWidget.setDataModel(tile);
            // isContainEntity guards addEntity, so a reused widget is not added to its parent a
            // second time. The same guard appears at every level below.
            if (!mainTileWidget.isContainEntity(tileWidget)) mainTileWidget.addEntity(tileWidget);
        }

        //=====================================================================================================================
        //                                        DPE Item
        //=====================================================================================================================
        //clear checked
        Hashtable initiatorH = (Hashtable)widgetH.get(WIDGET_INITIATOR_FOCUSCHILD);
        // Mark phase: every widget in the focus-child table starts unchecked. Only those reached
        // again through a non-filterable group are rechecked, and the rest are swept after both
        // the computer walk and the SVC walk.
        Enumeration enu = initiatorH.elements();
        while (enu.hasMoreElements()){
            AbstractJTopoBox widget = (AbstractJTopoBox)enu.nextElement();
            widget.setChecked(false);
        }
        //computer group --> computer
        Vector computerGroupV = new Vector();
        // Groups are first collected into a Vector, skipping any whose isFilterable is Boolean
        // TRUE. A null flag counts as not filterable, because Boolean.TRUE.equals(null) is false.
        Enumeration computerGroupEnu = dataModel.enumerate(GraphComputerGroup.TYPE);
        while (computerGroupEnu.hasMoreElements()){
            GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
            if (Boolean.TRUE.equals(computerGroup.getIsFilterable())) continue;
            computerGroupV.add(computerGroup);
        }
        for (int i=0; i<computerGroupV.size(); i++){
            GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupV.elementAt(i);
            GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
            Vector computerV = new Vector();
            // Computers come from the group-to-computer association and are filtered the same way.
            // A computer in two groups maps to one widget, because the table is keyed by computer
            // ID and the add is guarded by isContainEntity.
            Enumeration computerEnu = dataModel.associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
            while (computerEnu.hasMoreElements()){
                GraphComputer computer = (GraphComputer)computerEnu.nextElement();
                if (Boolean.TRUE.equals(computer.getIsFilterable())) continue;
                computerV.add(computer);
            }
            for (int j=0; j<computerV.size(); j++){
                GraphComputer computer = (GraphComputer)computerV.elementAt(j);
                GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
                // A lookup by computer ID reuses a widget from an earlier refresh. Only a miss
                // pulls a new one from WidgetPool.
                JTopoDPETabComputer computerWidget = (JTopoDPETabComputer)initiatorH.get(computerID);
                if (computerWidget == null){
                    computerWidget = (JTopoDPETabComputer)widgetPool.getWidget(JTopoDPETabComputer.class);
                    computerWidget.setSessionModel(this);
                    initiatorH.put(computerID, computerWidget);
                }
                computerWidget.setDataModel(computer);
                //relation in logical and physical
                if (!tileWidget.isContainEntity(computerWidget)) tileWidget.addEntity(computerWidget);
                //already checked
                computerWidget.setChecked(true);
            }
        }
        //svc as initiator
        Vector subsystemGroupV = new Vector();
        Enumeration subsystemGroupEnu = dataModel.enumerate(GraphSubsystemGroup.TYPE);
        while (subsystemGroupEnu.hasMoreElements()){
            GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
            // Only subsystem groups carrying the Initiator scope feed this column. reattach_target
            // picks those with the Target scope, so a group with both scopes yields widgets in
            // both columns.
            if (!subsystemGroup.containScope("Initiator")) continue;
            if (Boolean.TRUE.equals(subsystemGroup.getIsFilterable())) continue;
            subsystemGroupV.add(subsystemGroup);
        }
        for (int i=0; i<subsystemGroupV.size(); i++){
            GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupV.elementAt(i);
            GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();
            Vector subsystemV = new Vector();
            Enumeration subsystemEnu = dataModel.associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
            while (subsystemEnu.hasMoreElements()){
                GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
                if (Boolean.TRUE.equals(subsystem.getIsFilterable())) continue;
                subsystemV.add(subsystem);
            }
            for (int j=0; j<subsystemV.size(); j++){
                GraphSubsystem subsystem = (GraphSubsystem)subsystemV.elementAt(j);
                GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
                // The SVC widget shares initiatorH with the computer widgets, keyed by
                // GraphSubsystem.ID, so the sweep below handles both kinds in one pass.
                JTopoDPETabSVCAsInitiator subsystemWidget = (JTopoDPETabSVCAsInitiator)initiatorH.get(subsystemID);
                if (subsystemWidget == null){
                    subsystemWidget = (JTopoDPETabSVCAsInitiator)widgetPool.getWidget(JTopoDPETabSVCAsInitiator.class);
                    subsystemWidget.setSessionModel(this);
                    initiatorH.put(subsystemID, subsystemWidget);
                }
                subsystemWidget.setDataModel(subsystem);
                //relation in logical and physical
                if (!tileWidget.isContainEntity(subsystemWidget)) tileWidget.addEntity(subsystemWidget);
                //already checked
                subsystemWidget.setChecked(true);
            }
        }
        //remove not checked
        Vector removeV = new Vector();
        // Sweep phase: unchecked widgets are detached from the initiator tile and their IDs
        // queued. Removal from the table happens in the next loop, so the table is not changed
        // while its keys are being enumerated.
        enu = initiatorH.keys();
        while (enu.hasMoreElements()){
            GraphEntity.ID initiatorID = (GraphEntity.ID)enu.nextElement();
            AbstractJTopoBox initiatorWidget = (AbstractJTopoBox)initiatorH.get(initiatorID);
            if (!initiatorWidget.isChecked()){
                tileWidget.removeEntity(initiatorWidget);
                removeV.add(initiatorID);
            }
        }
        // Once the key is dropped, a later refresh that sees this entity again gets a fresh widget
        // from WidgetPool.
        for (int i=0; i<removeV.size(); i++){
            GraphEntity.ID initiatorID = (GraphEntity.ID)removeV.elementAt(i);
            initiatorH.remove(initiatorID);
        }

        //=====================================================================================================================
        //                                        L3: HBA-Port
        //=====================================================================================================================
        //clear checked
        Hashtable fcportH = (Hashtable)widgetH.get(WIDGET_INITIATOR_FCPORT);
        // Initiator port flags are cleared here but swept only after the port-group pass below.
        // Both passes mark into the same fcportH table, so a port reached through either an HBA or
        // an FC port group is kept.
        Enumeration enu1 = fcportH.elements();
        while (enu1.hasMoreElements()){
            JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)enu1.nextElement();
            fcportWidget.setChecked(false);
        }
        // HBA flags, by contrast, are cleared and swept within this HBA pass alone.
        Hashtable hbaH = (Hashtable)widgetH.get(WIDGET_INITIATOR_HBA);
        enu1 = hbaH.elements();
        while (enu1.hasMoreElements()){
            JTopoBoxHBA hbaWidget = (JTopoBoxHBA)enu1.nextElement();
            hbaWidget.setChecked(false);
        }
        Hashtable initiatorH1 = (Hashtable)widgetH.get(WIDGET_INITIATOR_FOCUSCHILD);
        // This walks the initiator table as just swept, so only computers that survived the
        // previous step get HBAs.
        Enumeration initiatorIDEnu = initiatorH1.keys();
        while (initiatorIDEnu.hasMoreElements()){
            GraphEntity.ID initiatorID = (GraphEntity.ID)initiatorIDEnu.nextElement();
            //computer
            if (!(initiatorID instanceof GraphComputer.ID)) continue;
            // Only computer initiators have HBAs; SVC-as-initiator keys were skipped by the check
            // above.
            GraphComputer.ID computerID = (GraphComputer.ID)initiatorID;
            JTopoDPETabComputer computerWidget = (JTopoDPETabComputer)initiatorH1.get(computerID);
            //computer --> hba
            Vector hbaV = new Vector();
            Enumeration hbaEnu = dataModel.associator(GraphComputer2HBA.TYPE, computerID);
            while (hbaEnu.hasMoreElements()){
                GraphHBA hba = (GraphHBA)hbaEnu.nextElement();
                if (Boolean.TRUE.equals(hba.getIsFilterable())) continue;
                hbaV.add(hba);
            }
            //sort
            Collections.sort(hbaV, GraphModelUtilities.DEFAULT_COMPARATOR);
            // HBAs are visited in the order set by GraphModelUtilities.DEFAULT_COMPARATOR, which
            // is the order in which new ones are passed to addEntity on the computer tab.
            for (int i=0; i<hbaV.size(); i++){
                GraphHBA hba = (GraphHBA)hbaV.elementAt(i);
                GraphHBA.ID hbaID = (GraphHBA.ID)hba.getEntityID();
                JTopoBoxHBA hbaWidget = (JTopoBoxHBA)hbaH.get(hbaID);
                if (hbaWidget == null){
                    hbaWidget = (JTopoBoxHBA)widgetPool.getWidget(JTopoBoxHBA.class);
                    hbaWidget.setSessionModel(this);
                    hbaWidget.setExpanded(true);
                    hbaH.put(hbaID, hbaWidget);
                }
                hbaWidget.setDataModel(hba);
                if (!computerWidget.isContainEntity(hbaWidget)) computerWidget.addEntity(hbaWidget);
                //already checked
                hbaWidget.setChecked(true);
                //hba --> fcport
                Vector fcportV = new Vector();
                // The ports of each HBA are not sorted. They are attached to the HBA widget in
                // association order.
                Enumeration fcportEnu = dataModel.associator(GraphHBA2FCPort.TYPE, hbaID);
                while (fcportEnu.hasMoreElements()){
                    GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
                    if (Boolean.TRUE.equals(fcport.getIsFilterable())) continue;
                    fcportV.add(fcport);
                }
                for (int j=0; j<fcportV.size(); j++){
                    GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(j);
                    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                    JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)fcportH.get(fcportID);
                    if (fcportWidget == null){
                        fcportWidget = (JTopoTitleFCPort)widgetPool.getWidget(JTopoTitleFCPort.class);
                        fcportWidget.setSessionModel(this);
                        fcportH.put(fcportID, fcportWidget);
                    }
                    fcportWidget.setDataModel(fcport);
                    if (!hbaWidget.isContainEntity(fcportWidget)) hbaWidget.addEntity(fcportWidget);
                    //already checked
                    fcportWidget.setChecked(true);
                }
            }
        }
        //remove not checked
        Vector removeV1 = new Vector();
        // An unchecked HBA is detached from its logical parent. That parent is always a computer
        // tab, because only the computer walk above attaches HBAs, so the cast holds.
        enu1 = hbaH.keys();
        while (enu1.hasMoreElements()){
            GraphHBA.ID hbaID = (GraphHBA.ID)enu1.nextElement();
            JTopoBoxHBA hbaWidget = (JTopoBoxHBA)hbaH.get(hbaID);
            if (!hbaWidget.isChecked()){
                JTopoDPETabComputer computerWidget = (JTopoDPETabComputer)hbaWidget.getLogicalParent();
                computerWidget.removeEntity(hbaWidget);
                removeV1.add(hbaID);
            }
        }
        for (int i=0; i<removeV1.size(); i++){
            GraphHBA.ID hbaID = (GraphHBA.ID)removeV1.elementAt(i);
            hbaH.remove(hbaID);
        }

        //=====================================================================================================================
        //                                        L3: FCPortGroup-Port
        //=====================================================================================================================
        //clear checked
        Hashtable fcportGroupH = (Hashtable)widgetH.get(WIDGET_INITIATOR_FCPORTGROUP);
        // Port-group flags are cleared here, while port flags keep the marks set by the HBA pass.
        // This pass therefore only adds port marks on top of the earlier ones.
        enu1 = fcportGroupH.elements();
        while (enu1.hasMoreElements()){
            JTopoBoxFCPortGroup fgWidget = (JTopoBoxFCPortGroup)enu1.nextElement();
            fgWidget.setChecked(false);
        }
        Hashtable initiatorH2 = (Hashtable)widgetH.get(WIDGET_INITIATOR_FOCUSCHILD);
        Enumeration initiatorIDEnu1 = initiatorH2.keys();
        // Both initiator kinds are handled here. Computers and SVC subsystems each own FC port
        // groups, reached through different association types.
        while (initiatorIDEnu1.hasMoreElements()){
            GraphEntity.ID initiatorID = (GraphEntity.ID)initiatorIDEnu1.nextElement();
            //computer
            if (initiatorID instanceof GraphComputer.ID){
                GraphComputer.ID computerID = (GraphComputer.ID)initiatorID;
                JTopoDPETabComputer computerWidget = (JTopoDPETabComputer)initiatorH2.get(computerID);
                //computer --> fcportGroup
                Vector fcportGroupV = new Vector();
                Enumeration fcportGroupEnu = dataModel.associator(GraphComputer2FCPortGroup.TYPE, computerID);
                while (fcportGroupEnu.hasMoreElements()){
                    GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
                    // For computers, only port groups with the Initiator scope are shown. The SVC
                    // branch below applies no scope check to its groups.
                    if (!fcportGroup.containScope("Initiator")) continue;
                    if (Boolean.TRUE.equals(fcportGroup.getIsFilterable())) continue;
                    fcportGroupV.add(fcportGroup);
                }
                //sort
                Collections.sort(fcportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
                for (int i=0; i<fcportGroupV.size(); i++){
                    GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupV.elementAt(i);
                    GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();
                    JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
                    if (fcportGroupWidget == null){
                        fcportGroupWidget = (JTopoBoxFCPortGroup)widgetPool.getWidget(JTopoBoxFCPortGroup.class);
                        fcportGroupWidget.setSessionModel(this);
                        fcportGroupWidget.setExpanded(true);
                        fcportGroupH.put(fcportGroupID, fcportGroupWidget);
                    }
                    fcportGroupWidget.setDataModel(fcportGroup);
                    if (!computerWidget.isContainEntity(fcportGroupWidget)) computerWidget.addEntity(fcportGroupWidget);
                    //already checked
                    fcportGroupWidget.setChecked(true);
                    //fcportGroup --> fcport
                    Vector fcportV = new Vector();
                    Enumeration fcportEnu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
                    while (fcportEnu.hasMoreElements()){
                        GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
                        if (Boolean.TRUE.equals(fcport.getIsFilterable())) continue;
                        fcportV.add(fcport);
                    }
                    for (int j=0; j<fcportV.size(); j++){
                        GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(j);
                        GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                        JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)fcportH.get(fcportID);
                        if (fcportWidget == null){
                            fcportWidget = (JTopoTitleFCPort)widgetPool.getWidget(JTopoTitleFCPort.class);
                            fcportWidget.setSessionModel(this);
                            fcportH.put(fcportID, fcportWidget);
                        }
                        fcportWidget.setDataModel(fcport);
                        if (!fcportGroupWidget.isContainEntity(fcportWidget)) fcportGroupWidget.addEntity(fcportWidget);
                        //already checked
                        fcportWidget.setChecked(true);
                    }
                }
            }
            //svc as initiator
            else if (initiatorID instanceof GraphSubsystem.ID){
                GraphSubsystem.ID svcID = (GraphSubsystem.ID)initiatorID;
                JTopoDPETabSVCAsInitiator svcWidget = (JTopoDPETabSVCAsInitiator)initiatorH2.get(svcID);
                //subsystem --> fcportGroup
                Vector fcportGroupV = new Vector();
                // Subsystem port groups come from GraphSubsystem2FCPortGroup, the same association
                // reattach_target uses for its target ports, but here they land in the
                // Initiator-scoped tables.
                Enumeration fcportGroupEnu = dataModel.associator(GraphSubsystem2FCPortGroup.TYPE, svcID);
                while (fcportGroupEnu.hasMoreElements()){
                    GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
                    if (Boolean.TRUE.equals(fcportGroup.getIsFilterable())) continue;
                    fcportGroupV.add(fcportGroup);
                }
                //sort
                Collections.sort(fcportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
                for (int i=0; i<fcportGroupV.size(); i++){
                    GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupV.elementAt(i);
                    GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();
                    JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
                    if (fcportGroupWidget == null){
                        fcportGroupWidget = (JTopoBoxFCPortGroup)widgetPool.getWidget(JTopoBoxFCPortGroup.class);
                        fcportGroupWidget.setSessionModel(this);
                        fcportGroupWidget.setExpanded(true);
                        fcportGroupH.put(fcportGroupID, fcportGroupWidget);
                    }
                    fcportGroupWidget.setDataModel(fcportGroup);
                    // Port groups and their ports share fcportGroupH and fcportH with the computer
                    // branch, so one sweep below covers both kinds.
                    if (!svcWidget.isContainEntity(fcportGroupWidget)) svcWidget.addEntity(fcportGroupWidget);
                    //already checked
                    fcportGroupWidget.setChecked(true);
                    //fcportGroup --> fcport
                    Vector fcportV = new Vector();
                    Enumeration fcportEnu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
                    while (fcportEnu.hasMoreElements()){
                        GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
                        if (Boolean.TRUE.equals(fcport.getIsFilterable())) continue;
                        fcportV.add(fcport);
                    }
                    for (int j=0; j<fcportV.size(); j++){
                        GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(j);
                        GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                        JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)fcportH.get(fcportID);
                        if (fcportWidget == null){
                            fcportWidget = (JTopoTitleFCPort)widgetPool.getWidget(JTopoTitleFCPort.class);
                            fcportWidget.setSessionModel(this);
                            fcportH.put(fcportID, fcportWidget);
                        }
                        fcportWidget.setDataModel(fcport);
                        if (!fcportGroupWidget.isContainEntity(fcportWidget)) fcportGroupWidget.addEntity(fcportWidget);
                        //already checked
                        fcportWidget.setChecked(true);
                    }
                }
            }
        }
        //remove not checked
        Vector removeV2 = new Vector();
        // Groups are swept before ports. The cast of getLogicalParent to AbstractJTopoBox covers
        // both the computer and the SVC tab parents.
        enu1 = fcportGroupH.keys();
        while (enu1.hasMoreElements()){
            GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)enu1.nextElement();
            JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
            if (!fcportGroupWidget.isChecked()){
                AbstractJTopoBox initiatorWidget = (AbstractJTopoBox)fcportGroupWidget.getLogicalParent();
                initiatorWidget.removeEntity(fcportGroupWidget);
                removeV2.add(fcportGroupID);
            }
        }
        for (int i=0; i<removeV2.size(); i++){
            GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)removeV2.elementAt(i);
            fcportGroupH.remove(fcportGroupID);
        }
        //remove not checked
        Vector removeV3 = new Vector();
        // The port sweep runs last, after both the HBA pass and the port-group pass have marked.
        // The parent is cast to AbstractJTopoGroup because a port can hang under either an HBA box
        // or a port-group box.
        enu1 = fcportH.keys();
        while (enu1.hasMoreElements()){
            GraphFCPort.ID fcportID = (GraphFCPort.ID)enu1.nextElement();
            JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)fcportH.get(fcportID);
            if (!fcportWidget.isChecked()){
                AbstractJTopoGroup widget = (AbstractJTopoGroup)fcportWidget.getLogicalParent();
                widget.removeEntity(fcportWidget);
                removeV3.add(fcportID);
            }
        }
        for (int i=0; i<removeV3.size(); i++){
            GraphFCPort.ID fcportID = (GraphFCPort.ID)removeV3.elementAt(i);
            fcportH.remove(fcportID);
        }

        //=====================================================================================================================
        //                                        L3: Controller-Disk
        //=====================================================================================================================
        //clear checked
        Hashtable diskH = (Hashtable)widgetH.get(WIDGET_INITIATOR_DISK);
        // Disk flags work like port flags: they are cleared here, marked by both the controller
        // pass and the disk-group pass, and swept once at the very end of the method.
        Enumeration enu2 = diskH.elements();
        while (enu2.hasMoreElements()){
            JTopoTitleDisk diskWidget = (JTopoTitleDisk)enu2.nextElement();
            diskWidget.setChecked(false);
        }
        // Controllers are cleared and swept within this pass alone.
        Hashtable controllerH = (Hashtable)widgetH.get(WIDGET_INITIATOR_CONTROLLER);
        enu2 = controllerH.elements();
        while (enu2.hasMoreElements()){
            JTopoBoxController controllerWidget = (JTopoBoxController)enu2.nextElement();
            controllerWidget.setChecked(false);
        }
        Hashtable initiatorH3 = (Hashtable)widgetH.get(WIDGET_INITIATOR_FOCUSCHILD);
        Enumeration initiatorIDEnu2 = initiatorH3.keys();
        while (initiatorIDEnu2.hasMoreElements()){
            GraphEntity.ID instanceID = (GraphEntity.ID)initiatorIDEnu2.nextElement();
            //computer
            if (!(instanceID instanceof GraphComputer.ID)) continue;
            GraphComputer.ID computerID = (GraphComputer.ID)instanceID;
            JTopoDPETabComputer computerWidget = (JTopoDPETabComputer)initiatorH3.get(computerID);
            //computer --> controller
            Vector controllerV = new Vector();
            // Only computers have controllers. The controller list is sorted before attaching,
            // while each controller's disks keep association order.
            Enumeration controllerEnu = dataModel.associator(GraphComputer2Controller.TYPE, computerID);
            while (controllerEnu.hasMoreElements()){
                GraphController controller = (GraphController)controllerEnu.nextElement();
                if (Boolean.TRUE.equals(controller.getIsFilterable())) continue;
                controllerV.add(controller);
            }
            //sort
            Collections.sort(controllerV, GraphModelUtilities.DEFAULT_COMPARATOR);
            for (int i=0; i<controllerV.size(); i++){
                GraphController controller = (GraphController)controllerV.elementAt(i);
                GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
                JTopoBoxController controllerWidget = (JTopoBoxController)controllerH.get(controllerID);
                if (controllerWidget == null){
                    controllerWidget = (JTopoBoxController)widgetPool.getWidget(JTopoBoxController.class);
                    controllerWidget.setSessionModel(this);
                    controllerWidget.setExpanded(true);
                    controllerH.put(controllerID, controllerWidget);
                }
                // Controllers are attached only to the computer tab in the logical tree.
                controllerWidget.setDataModel(controller);
                //relation in logical
                if (!computerWidget.isContainEntity(controllerWidget)) computerWidget.addEntity(controllerWidget);
                //already checked
                controllerWidget.setChecked(true);
                //controller --> disk
                Vector diskV = new Vector();
                Enumeration diskEnu = dataModel.associator(GraphController2Disk.TYPE, controllerID);
                while (diskEnu.hasMoreElements()){
                    GraphDisk disk = (GraphDisk)diskEnu.nextElement();
                    if (Boolean.TRUE.equals(disk.getIsFilterable())) continue;
                    diskV.add(disk);
                }
                for (int j=0; j<diskV.size(); j++){
                    GraphDisk disk = (GraphDisk)diskV.elementAt(j);
                    GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
                    JTopoTitleDisk diskWidget = (JTopoTitleDisk)diskH.get(diskID);
                    if (diskWidget == null){
                        diskWidget = (JTopoTitleDisk)widgetPool.getWidget(JTopoTitleDisk.class);
                        diskWidget.setSessionModel(this);
                        diskH.put(diskID, diskWidget);
                    }
                    diskWidget.setDataModel(disk);
                    //relation in logical and physical
                    if (!controllerWidget.isContainEntity(diskWidget)) controllerWidget.addEntity(diskWidget);
                    //already checked
                    diskWidget.setChecked(true);
                }
            }
        }
        //remove not checked
        Vector removeV4 = new Vector();
        // A controller's logical parent is cast to JTopoDPETabComputer. This holds because only
        // computer tabs receive controllers above.
        enu2 = controllerH.keys();
        while (enu2.hasMoreElements()){
            GraphController.ID controllerID = (GraphController.ID)enu2.nextElement();
            JTopoBoxController controllerWidget = (JTopoBoxController)controllerH.get(controllerID);
            if (!controllerWidget.isChecked()){
                JTopoDPETabComputer computerWidget = (JTopoDPETabComputer)controllerWidget.getLogicalParent();
                computerWidget.removeEntity(controllerWidget);
                removeV4.add(controllerID);
            }
        }
        for (int i=0; i<removeV4.size(); i++){
            GraphController.ID controllerID = (GraphController.ID)removeV4.elementAt(i);
            controllerH.remove(controllerID);
        }

        //=====================================================================================================================
        //                                        L3: DiskGroup-Disk
        //=====================================================================================================================
        //clear checked
        Hashtable diskGroupH = (Hashtable)widgetH.get(WIDGET_INITIATOR_DISKGROUP);
        // Disk groups exist for both initiator kinds, reached through GraphComputer2DiskGroup or
        // GraphSubsystem2DiskGroup. They share one table and one sweep.
        enu2 = diskGroupH.elements();
        while (enu2.hasMoreElements()){
            JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)enu2.nextElement();
            diskGroupWidget.setChecked(false);
        }
        Hashtable initiatorH4 = (Hashtable)widgetH.get(WIDGET_INITIATOR_FOCUSCHILD);
        Enumeration initiatorIDEnu3 = initiatorH4.keys();
        while (initiatorIDEnu3.hasMoreElements()){
            GraphEntity.ID initiatorID = (GraphEntity.ID)initiatorIDEnu3.nextElement();
            //computer
            if (initiatorID instanceof GraphComputer.ID){
                GraphComputer.ID computerID = (GraphComputer.ID)initiatorID;
                JTopoDPETabComputer computerWidget = (JTopoDPETabComputer)initiatorH4.get(computerID);
                //computer --> diskgroup
                Vector diskGroupV = new Vector();
                Enumeration diskGroupEnu = dataModel.associator(GraphComputer2DiskGroup.TYPE, computerID);
                while (diskGroupEnu.hasMoreElements()){
                    GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();
                    if (Boolean.TRUE.equals(diskGroup.getIsFilterable())) continue;
                    diskGroupV.add(diskGroup);
                }
                //sort
                Collections.sort(diskGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
                for (int i=0; i<diskGroupV.size(); i++){
                    GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupV.elementAt(i);
                    GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
                    JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)diskGroupH.get(diskGroupID);
                    if (diskGroupWidget == null){
                        diskGroupWidget = (JTopoBoxDiskGroup)widgetPool.getWidget(JTopoBoxDiskGroup.class);
                        diskGroupWidget.setSessionModel(this);
                        diskGroupWidget.setExpanded(true);
                        diskGroupH.put(diskGroupID, diskGroupWidget);
                    }
                    diskGroupWidget.setDataModel(diskGroup);
                    if (!computerWidget.isContainEntity(diskGroupWidget)) computerWidget.addEntity(diskGroupWidget);
                    //already checked
                    diskGroupWidget.setChecked(true);
                    //diskgroup --> disk
                    Vector diskV = new Vector();
                    Enumeration diskEnu = dataModel.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
                    while (diskEnu.hasMoreElements()){
                        GraphDisk disk = (GraphDisk)diskEnu.nextElement();
                        if (Boolean.TRUE.equals(disk.getIsFilterable())) continue;
                        diskV.add(disk);
                    }
                    for (int j=0; j<diskV.size(); j++){
                        GraphDisk disk = (GraphDisk)diskV.elementAt(j);
                        GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
                        JTopoTitleDisk diskWidget = (JTopoTitleDisk)diskH.get(diskID);
                        if (diskWidget == null){
                            diskWidget = (JTopoTitleDisk)widgetPool.getWidget(JTopoTitleDisk.class);
                            diskWidget.setSessionModel(this);
                            diskH.put(diskID, diskWidget);
                        }
                        diskWidget.setDataModel(disk);
                        if (!diskGroupWidget.isContainEntity(diskWidget)) diskGroupWidget.addEntity(diskWidget);
                        //already checked
                        diskWidget.setChecked(true);
                    }
                }
            }
            //svc as initiator
            else if (initiatorID instanceof GraphSubsystem.ID){
                GraphSubsystem.ID svcID = (GraphSubsystem.ID)initiatorID;
                JTopoDPETabSVCAsInitiator svcWidget = (JTopoDPETabSVCAsInitiator)initiatorH4.get(svcID);
                //subsystem --> diskgroup
                Vector diskGroupV = new Vector();
                // SVC disk groups use the same widget class and table as computer disk groups.
                // Their disks go into the same diskH that the controller pass marked.
                Enumeration diskGroupEnu = dataModel.associator(GraphSubsystem2DiskGroup.TYPE, svcID);
                while (diskGroupEnu.hasMoreElements()){
                    GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();
                    if (Boolean.TRUE.equals(diskGroup.getIsFilterable())) continue;
                    diskGroupV.add(diskGroup);
                }
                //sort
                Collections.sort(diskGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
                for (int i=0; i<diskGroupV.size(); i++){
                    GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupV.elementAt(i);
                    GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
                    JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)diskGroupH.get(diskGroupID);
                    if (diskGroupWidget == null){
                        diskGroupWidget = (JTopoBoxDiskGroup)widgetPool.getWidget(JTopoBoxDiskGroup.class);
                        diskGroupWidget.setSessionModel(this);
                        diskGroupWidget.setExpanded(true);
                        diskGroupH.put(diskGroupID, diskGroupWidget);
                    }
                    diskGroupWidget.setDataModel(diskGroup);
                    if (!svcWidget.isContainEntity(diskGroupWidget)) svcWidget.addEntity(diskGroupWidget);
                    //already checked
                    diskGroupWidget.setChecked(true);
                    //diskgroup --> disk
                    Vector diskV = new Vector();
                    Enumeration diskEnu = dataModel.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
                    while (diskEnu.hasMoreElements()){
                        GraphDisk disk = (GraphDisk)diskEnu.nextElement();
                        if (Boolean.TRUE.equals(disk.getIsFilterable())) continue;
                        diskV.add(disk);
                    }
                    for (int j=0; j<diskV.size(); j++){
                        GraphDisk disk = (GraphDisk)diskV.elementAt(j);
                        GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
                        JTopoTitleDisk diskWidget = (JTopoTitleDisk)diskH.get(diskID);
                        if (diskWidget == null){
                            diskWidget = (JTopoTitleDisk)widgetPool.getWidget(JTopoTitleDisk.class);
                            diskWidget.setSessionModel(this);
                            diskH.put(diskID, diskWidget);
                        }
                        diskWidget.setDataModel(disk);
                        if (!diskGroupWidget.isContainEntity(diskWidget)) diskGroupWidget.addEntity(diskWidget);
                        //already checked
                        diskWidget.setChecked(true);
                    }
                }
            }
        }
        //remove not checked
        Vector removeV5 = new Vector();
        // Disk groups are swept before disks, with the parent cast to AbstractJTopoBox to cover
        // both tab kinds.
        enu2 = diskGroupH.keys();
        while (enu2.hasMoreElements()){
            GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)enu2.nextElement();
            JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)diskGroupH.get(diskGroupID);
            if (!diskGroupWidget.isChecked()){
                AbstractJTopoBox initiatorWidget = (AbstractJTopoBox)diskGroupWidget.getLogicalParent();
                initiatorWidget.removeEntity(diskGroupWidget);
                removeV5.add(diskGroupID);
            }
        }
        for (int i=0; i<removeV5.size(); i++){
            GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)removeV5.elementAt(i);
            diskGroupH.remove(diskGroupID);
        }
        //remove not checked
        Vector removeV6 = new Vector();
        // Final disk sweep: a disk left unmarked by both the controller pass and the disk-group
        // pass is detached from whichever box is its logical parent.
        enu2 = diskH.keys();
        while (enu2.hasMoreElements()){
            GraphDisk.ID diskID = (GraphDisk.ID)enu2.nextElement();
            JTopoTitleDisk diskWidget = (JTopoTitleDisk)diskH.get(diskID);
            if (!diskWidget.isChecked()){
                AbstractJTopoGroup widget = (AbstractJTopoGroup)diskWidget.getLogicalParent();
                widget.removeEntity(diskWidget);
                removeV6.add(diskID);
            }
        }
        for (int i=0; i<removeV6.size(); i++){
            GraphDisk.ID diskID = (GraphDisk.ID)removeV6.elementAt(i);
            diskH.remove(diskID);
        }
    }


    private void reattach_fabric(JTopoTileWithContainer mainTileWidget)
    {
        WidgetPool widgetPool = WidgetPool.getInstance();
        JTopoDPEFabric tileWidget = null;
        //=====================================================================================================================
        //                                        L1
        //=====================================================================================================================
        GraphDPEFabricL1.ID tileID = new GraphDPEFabricL1.ID("Fabric");
        // The fabric column tile uses the fixed ID "Fabric". It is built the same way as the
        // initiator tile and handled after it in reattach.
        GraphDPEFabricL1 tile = (GraphDPEFabricL1)dataModel.get(tileID);
        if (tile != null){
            //-----------------------------------------------------------------------------------------------------------------
            //                                        tile
            //-----------------------------------------------------------------------------------------------------------------
            Hashtable tileH = (Hashtable)widgetH.get(WIDGET_FABRIC_FOCUS);
            tileWidget = (JTopoDPEFabric)tileH.get(tileID);
            if (tileWidget == null){
                tileWidget = (JTopoDPEFabric)widgetPool.getWidget(JTopoDPEFabric.class);
                tileWidget.setSessionModel(this);
                tileWidget.setExpanded(true);
                tileH.put(tileID, tileWidget);
            }
            tileWidget.setDataModel(tile);
            if (!mainTileWidget.isContainEntity(tileWidget)) mainTileWidget.addEntity(tileWidget);
        }

        //=====================================================================================================================
        //                                        DPE Item
        //=====================================================================================================================
        //clear checked
        Hashtable fabricH = (Hashtable)widgetH.get(WIDGET_FABRIC_FOCUSCHILD);
        // This is the same mark-and-sweep as the initiator column, but only fabric groups feed it
        // and there is no scope check. The table holds only JTopoDPETabFabric widgets keyed by
        // GraphFabric.ID.
        Enumeration enu = fabricH.elements();
        while (enu.hasMoreElements()){
            JTopoDPETabFabric fabricWidget = (JTopoDPETabFabric)enu.nextElement();
            fabricWidget.setChecked(false);
        }
        //fabric group --> fabric
        Vector fabricGroupV = new Vector();
        Enumeration fabricGroupEnu = dataModel.enumerate(GraphFabricGroup.TYPE);
        while (fabricGroupEnu.hasMoreElements()){
            GraphFabricGroup fabricGroup = (GraphFabricGroup)fabricGroupEnu.nextElement();
            if (Boolean.TRUE.equals(fabricGroup.getIsFilterable())) continue;
            fabricGroupV.add(fabricGroup);
        }
        for (int i=0; i<fabricGroupV.size(); i++){
            GraphFabricGroup fabricGroup = (GraphFabricGroup)fabricGroupV.elementAt(i);
            GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID)fabricGroup.getEntityID();
            Vector fabricV = new Vector();
            Enumeration fabricEnu = dataModel.associator(GraphFabricGroup2Fabric.TYPE, fabricGroupID);
            while (fabricEnu.hasMoreElements()){
                GraphFabric fabric = (GraphFabric)fabricEnu.nextElement();
                if (Boolean.TRUE.equals(fabric.getIsFilterable())) continue;
                fabricV.add(fabric);
            }
            for (int j=0; j<fabricV.size(); j++){
                GraphFabric fabric = (GraphFabric)fabricV.elementAt(j);
                GraphFabric.ID fabricID = (GraphFabric.ID)fabric.getEntityID();
                // Fabric tabs are never expanded at creation, unlike the fabric tile and the
                // switch boxes below them.
                JTopoDPETabFabric fabricWidget = (JTopoDPETabFabric)fabricH.get(fabricID);
                if (fabricWidget == null){
                    fabricWidget = (JTopoDPETabFabric)widgetPool.getWidget(JTopoDPETabFabric.class);
                    fabricWidget.setSessionModel(this);
                    fabricH.put(fabricID, fabricWidget);
                }
                fabricWidget.setDataModel(fabric);
                //relation in logical
                if (!tileWidget.isContainEntity(fabricWidget)) tileWidget.addEntity(fabricWidget);
                //already checked
                fabricWidget.setChecked(true);
            }
        }
        //remove not checked
        Vector removeV = new Vector();
        // Unchecked fabric tabs are detached from the fabric tile, and their keys are dropped only
        // after the enumeration ends.
        enu = fabricH.keys();
        while (enu.hasMoreElements()){
            GraphFabric.ID fabricID = (GraphFabric.ID)enu.nextElement();
            JTopoDPETabFabric fabricWidget = (JTopoDPETabFabric)fabricH.get(fabricID);
            if (!fabricWidget.isChecked()){
                tileWidget.removeEntity(fabricWidget);
                removeV.add(fabricID);
            }
        }
        for (int i=0; i<removeV.size(); i++){
            GraphFabric.ID fabricID = (GraphFabric.ID)removeV.elementAt(i);
            fabricH.remove(fabricID);
        }

        //=====================================================================================================================
        //                                        L3: switch-Port
        //=====================================================================================================================
        //clear checked
        Hashtable swH = (Hashtable)widgetH.get(WIDGET_FABRIC_SW);
        // Switch flags and switch-port flags are both cleared before the walk and swept after it.
        Enumeration enu1 = swH.elements();
        while (enu1.hasMoreElements()){
            JTopoBoxSwitch swWidget = (JTopoBoxSwitch)enu1.nextElement();
            swWidget.setChecked(false);
        }
        Hashtable fcportH = (Hashtable)widgetH.get(WIDGET_FABRIC_FCPORT);
        enu1 = fcportH.elements();
        while (enu1.hasMoreElements()){
            JTopoTitleSwitchFCPort fcportWidget = (JTopoTitleSwitchFCPort)enu1.nextElement();
            fcportWidget.setChecked(false);
        }
        Hashtable fabricH1 = (Hashtable)widgetH.get(WIDGET_FABRIC_FOCUSCHILD);
        // Fabric tabs are walked after the sweep above, so only current fabrics get switches.
        // Switches are not sorted and keep association order.
        Enumeration fabricEnu = fabricH1.keys();
        while (fabricEnu.hasMoreElements()){
            GraphFabric.ID fabricID = (GraphFabric.ID)fabricEnu.nextElement();
            JTopoDPETabFabric fabricWidget = (JTopoDPETabFabric)fabricH1.get(fabricID);
            Vector swV = new Vector();
            Enumeration swEnu = dataModel.associator(GraphFabric2Switch.TYPE, fabricID);
            while (swEnu.hasMoreElements()){
                GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
                if (Boolean.TRUE.equals(sw.getIsFilterable())) continue;
                swV.add(sw);
            }
            for (int j=0; j<swV.size(); j++){
                GraphSwitch sw = (GraphSwitch)swV.elementAt(j);
                GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
                JTopoBoxSwitch swWidget = (JTopoBoxSwitch)swH.get(swID);
                if (swWidget == null){
                    swWidget = (JTopoBoxSwitch)widgetPool.getWidget(JTopoBoxSwitch.class);
                    swWidget.setSessionModel(this);
                    swWidget.setExpanded(true);
                    swH.put(swID, swWidget);
                }
                swWidget.setDataModel(sw);
                if (!fabricWidget.isContainEntity(swWidget)) fabricWidget.addEntity(swWidget);
                //already checked
                swWidget.setChecked(true);
                //sw --> fcport
                Vector fcportV = new Vector();
                Enumeration fcportEnu = dataModel.associator(GraphSwitch2FCPort.TYPE, swID);
                while (fcportEnu.hasMoreElements()){
                    GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
                    if (Boolean.TRUE.equals(fcport.getIsFilterable())) continue;
                    fcportV.add(fcport);
                }
                for (int k=0; k<fcportV.size(); k++){
                    GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(k);
                    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                    // Fabric ports use JTopoTitleSwitchFCPort, unlike the JTopoTitleFCPort used on
                    // the initiator and target sides, and live in the Fabric-scoped port table.
                    JTopoTitleSwitchFCPort fcportWidget = (JTopoTitleSwitchFCPort)fcportH.get(fcportID);
                    if (fcportWidget == null){
                        fcportWidget = (JTopoTitleSwitchFCPort)widgetPool.getWidget(JTopoTitleSwitchFCPort.class);
                        fcportWidget.setSessionModel(this);
                        fcportH.put(fcportID, fcportWidget);
                    }
                    fcportWidget.setDataModel(fcport);
                    if (!swWidget.isContainEntity(fcportWidget)) swWidget.addEntity(fcportWidget);
                    //already checked
                    fcportWidget.setChecked(true);
                }
            }
        }
        //remove not checked
        Vector removeV1 = new Vector();
        // Ports are swept before switches. A port's logical parent is cast to JTopoBoxSwitch,
        // since only switch boxes receive fabric ports.
        enu1 = fcportH.keys();
        while (enu1.hasMoreElements()){
            GraphFCPort.ID fcportID = (GraphFCPort.ID)enu1.nextElement();
            JTopoTitleSwitchFCPort fcportWidget = (JTopoTitleSwitchFCPort)fcportH.get(fcportID);
            if (!fcportWidget.isChecked()){
                JTopoBoxSwitch widget = (JTopoBoxSwitch)fcportWidget.getLogicalParent();
                widget.removeEntity(fcportWidget);
                removeV1.add(fcportID);
            }
        }
        for (int i=0; i<removeV1.size(); i++){
            GraphFCPort.ID fcportID = (GraphFCPort.ID)removeV1.elementAt(i);
            fcportH.remove(fcportID);
        }
        // A fresh Vector is needed because the loop below casts each queued ID to GraphSwitch.ID.
        // Leftover GraphFCPort.ID entries from the port sweep would fail that cast.
        removeV1 = new Vector();
        //remove not checked
        enu1 = swH.keys();
        while (enu1.hasMoreElements()){
            GraphSwitch.ID swID = (GraphSwitch.ID)enu1.nextElement();
            JTopoBoxSwitch swWidget = (JTopoBoxSwitch)swH.get(swID);
            if (!swWidget.isChecked()){
                // A switch's parent is cast to JTopoDPETabFabric, the only container that receives
                // switches above.
                JTopoDPETabFabric fabricWidget = (JTopoDPETabFabric)swWidget.getLogicalParent();
                fabricWidget.removeEntity(swWidget);
                removeV1.add(swID);
            }
        }
        for (int i=0; i<removeV1.size(); i++){
            GraphSwitch.ID swID = (GraphSwitch.ID)removeV1.elementAt(i);
            swH.remove(swID);
        }
    }

    private void reattach_target(JTopoTileWithContainer mainTileWidget)
    {
        WidgetPool widgetPool = WidgetPool.getInstance();
        JTopoDPETarget tileWidget = null;
        //=====================================================================================================================
        //                                        L1
        //=====================================================================================================================
        GraphDPETargetL1.ID tileID = new GraphDPETargetL1.ID("Target");
        // The target tile uses the fixed ID "Target" and is the last of the three columns handled
        // in reattach.
        GraphDPETargetL1 tile = (GraphDPETargetL1)dataModel.get(tileID);
        if (tile != null){
            //-----------------------------------------------------------------------------------------------------------------
            //                                        tile
            //-----------------------------------------------------------------------------------------------------------------
            Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TARGET_FOCUS);
            tileWidget = (JTopoDPETarget)tileH.get(tileID);
            if (tileWidget == null){
                tileWidget = (JTopoDPETarget)widgetPool.getWidget(JTopoDPETarget.class);
                tileWidget.setSessionModel(this);
                tileWidget.setExpanded(true);
                tileH.put(tileID, tileWidget);
            }
            tileWidget.setDataModel(tile);
            if (!mainTileWidget.isContainEntity(tileWidget)) mainTileWidget.addEntity(tileWidget);
        }

        //=====================================================================================================================
        //                                        DPE Item
        //=====================================================================================================================
        //clear checked
        Hashtable targetH = (Hashtable)widgetH.get(WIDGET_TARGET_FOCUSCHILD);
        // Target tabs are typed as AbstractJTopoBox because the table mixes two widget classes,
        // chosen below.
        Enumeration enu = targetH.elements();
        while (enu.hasMoreElements()){
            AbstractJTopoBox targetWidget = (AbstractJTopoBox)enu.nextElement();
            targetWidget.setChecked(false);
        }
        //subsystem group --> subsystem
        Vector subsystemGroupV = new Vector();
        Enumeration subsystemGroupEnu = dataModel.enumerate(GraphSubsystemGroup.TYPE);
        while (subsystemGroupEnu.hasMoreElements()){
            GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
            // Only subsystem groups with the Target scope are used here, the counterpart of the
            // Initiator scope filter in reattach_initiator.
            if (!subsystemGroup.containScope("Target")) continue;
            if (Boolean.TRUE.equals(subsystemGroup.getIsFilterable())) continue;
            subsystemGroupV.add(subsystemGroup);
        }
        for (int i=0; i<subsystemGroupV.size(); i++){
            GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupV.elementAt(i);
            GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();
            Vector subsystemV = new Vector();
            Enumeration subsystemEnu = dataModel.associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
            while (subsystemEnu.hasMoreElements()){
                GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
                if (Boolean.TRUE.equals(subsystem.getIsFilterable())) continue;
                subsystemV.add(subsystem);
            }
            for (int j=0; j<subsystemV.size(); j++){
                GraphSubsystem subsystem = (GraphSubsystem)subsystemV.elementAt(j);
                GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
                AbstractJTopoBox targetWidget = (AbstractJTopoBox)targetH.get(subsystemID);
                if (targetWidget == null){
                    // The widget class is chosen only when the widget is first created. An
                    // isVirtualizer value of TRUE gives JTopoDPETabSVCAsTarget, while FALSE or
                    // null gives JTopoDPETabSubsystem. A widget already in the table is reused as
                    // is, whatever the flag now says.
                    if (Boolean.TRUE.equals(subsystem.getIsVirtualizer())){
                        targetWidget = (JTopoDPETabSVCAsTarget)widgetPool.getWidget(JTopoDPETabSVCAsTarget.class);
                    }
                    else{
                        targetWidget = (JTopoDPETabSubsystem)widgetPool.getWidget(JTopoDPETabSubsystem.class);
                    }
                    targetWidget.setSessionModel(this);
                    targetH.put(subsystemID, targetWidget);
                }
                targetWidget.setDataModel(subsystem);
                //relation in logical and physical
                if (!tileWidget.isContainEntity(targetWidget)) tileWidget.addEntity(targetWidget);
                //already checked
                targetWidget.setChecked(true);
            }
        }
        //remove not checked
        Vector removeV = new Vector();
        // Target tabs are swept with the same two-step removal as the other columns.
        enu = targetH.keys();
        while (enu.hasMoreElements()){
            GraphEntity.ID targetID = (GraphEntity.ID)enu.nextElement();
            AbstractJTopoBox targetWidget = (AbstractJTopoBox)targetH.get(targetID);
            if (!targetWidget.isChecked()){
                tileWidget.removeEntity(targetWidget);
                removeV.add(targetID);
            }
        }
        for (int i=0; i<removeV.size(); i++){
            GraphEntity.ID targetID = (GraphEntity.ID)removeV.elementAt(i);
            targetH.remove(targetID);
        }

        //=====================================================================================================================
        //                                        L3: FCPortGroup-Port
        //=====================================================================================================================
        //clear checked
        Hashtable fcportGroupH = (Hashtable)widgetH.get(WIDGET_TARGET_FCPORTGROUP);
        // Port-group flags and port flags are cleared together, because this column has a single
        // port path, through port groups.
        Enumeration enu1 = fcportGroupH.elements();
        while (enu1.hasMoreElements()){
            JTopoBoxFCPortGroup fgWidget = (JTopoBoxFCPortGroup)enu1.nextElement();
            fgWidget.setChecked(false);
        }
        Hashtable fcportH = (Hashtable)widgetH.get(WIDGET_TARGET_FCPORT);
        enu1 = fcportH.elements();
        while (enu1.hasMoreElements()){
            JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)enu1.nextElement();
            fcportWidget.setChecked(false);
        }
        Hashtable targetH1 = (Hashtable)widgetH.get(WIDGET_TARGET_FOCUSCHILD);
        Enumeration targetIDEnu = targetH1.keys();
        while (targetIDEnu.hasMoreElements()){
            GraphEntity.ID targetID = (GraphEntity.ID)targetIDEnu.nextElement();
            //subsystem
            AbstractJTopoBox targetWidget = (AbstractJTopoBox)targetH1.get(targetID);
            //subsystem --> fcportGroup
            Vector fcportGroupV = new Vector();
            // The target key is passed to the association as a plain GraphEntity.ID. Every key of
            // this table is a GraphSubsystem.ID, since only subsystem IDs are put into it above.
            Enumeration fcportGroupEnu = dataModel.associator(GraphSubsystem2FCPortGroup.TYPE, targetID);
            while (fcportGroupEnu.hasMoreElements()){
                GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
                if (Boolean.TRUE.equals(fcportGroup.getIsFilterable())) continue;
                fcportGroupV.add(fcportGroup);
            }
            // Port groups are sorted with DEFAULT_COMPARATOR; their ports are not.
            Collections.sort(fcportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
            for (int i=0; i<fcportGroupV.size(); i++){
                GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupV.elementAt(i);
                GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();
                JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
                if (fcportGroupWidget == null){
                    fcportGroupWidget = (JTopoBoxFCPortGroup)widgetPool.getWidget(JTopoBoxFCPortGroup.class);
                    fcportGroupWidget.setSessionModel(this);
                    fcportGroupWidget.setExpanded(true);
                    fcportGroupH.put(fcportGroupID, fcportGroupWidget);
                }
                fcportGroupWidget.setDataModel(fcportGroup);
                if (!targetWidget.isContainEntity(fcportGroupWidget)) targetWidget.addEntity(fcportGroupWidget);
                //already checked
                fcportGroupWidget.setChecked(true);
                //fcportGroup --> fcport
                Vector fcportV = new Vector();
                Enumeration fcportEnu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
                while (fcportEnu.hasMoreElements()){
                    GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
                    if (Boolean.TRUE.equals(fcport.getIsFilterable())) continue;
                    fcportV.add(fcport);
                }
                for (int j=0; j<fcportV.size(); j++){
                    GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(j);
                    GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                    JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)fcportH.get(fcportID);
                    if (fcportWidget == null){
                        fcportWidget = (JTopoTitleFCPort)widgetPool.getWidget(JTopoTitleFCPort.class);
                        fcportWidget.setSessionModel(this);
                        fcportH.put(fcportID, fcportWidget);
                    }
                    fcportWidget.setDataModel(fcport);
                    if (!fcportGroupWidget.isContainEntity(fcportWidget)) fcportGroupWidget.addEntity(fcportWidget);
                    //already checked
                    fcportWidget.setChecked(true);
                }
            }
        }
        //remove not checked
        Vector removeV1 = new Vector();
        // Ports are swept before their groups, each detached from the JTopoBoxFCPortGroup that is
        // its logical parent.
        enu1 = fcportH.keys();
        while (enu1.hasMoreElements()){
            GraphFCPort.ID fcportID = (GraphFCPort.ID)enu1.nextElement();
            JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)fcportH.get(fcportID);
            if (!fcportWidget.isChecked()){
                JTopoBoxFCPortGroup widget = (JTopoBoxFCPortGroup)fcportWidget.getLogicalParent();
                widget.removeEntity(fcportWidget);
                removeV1.add(fcportID);
            }
        }
        for (int i=0; i<removeV1.size(); i++){
            GraphFCPort.ID fcportID = (GraphFCPort.ID)removeV1.elementAt(i);
            fcportH.remove(fcportID);
        }
        // A fresh Vector is needed because the next loop casts queued IDs to GraphFCPortGroup.ID,
        // a cast the port IDs from the last loop would fail.
        removeV1 = new Vector();
        //remove not checked
        enu1 = fcportGroupH.keys();
        while (enu1.hasMoreElements()){
            GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)enu1.nextElement();
            JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
            if (!fcportGroupWidget.isChecked()){
                AbstractJTopoBox targetWidget = (AbstractJTopoBox)fcportGroupWidget.getLogicalParent();
                targetWidget.removeEntity(fcportGroupWidget);
                removeV1.add(fcportGroupID);
            }
        }
        for (int i=0; i<removeV1.size(); i++){
            GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)removeV1.elementAt(i);
            fcportGroupH.remove(fcportGroupID);
        }

        //=====================================================================================================================
        //                                        L3: VolumeGroup-Volume
        //=====================================================================================================================
        //clear checked
        Hashtable volumeGroupH = (Hashtable)widgetH.get(WIDGET_TARGET_VOLUMEGROUP);
        // Volume groups and volumes follow the same pattern as the port groups above. Both are
        // cleared, the walk goes from subsystem to volume group to volume, and volumes are swept
        // before groups.
        Enumeration enu2 = volumeGroupH.elements();
        while (enu2.hasMoreElements()){
            JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)enu2.nextElement();
            volumeGroupWidget.setChecked(false);
        }
        Hashtable volumeH = (Hashtable)widgetH.get(WIDGET_TARGET_VOLUME);
        enu2 = volumeH.elements();
        while (enu2.hasMoreElements()){
            JTopoTitleVolume volumeWidget = (JTopoTitleVolume)enu2.nextElement();
            volumeWidget.setChecked(false);
        }
        Hashtable targetH2 = (Hashtable)widgetH.get(WIDGET_TARGET_FOCUSCHILD);
        Enumeration targetIDEnu1 = targetH2.keys();
        while (targetIDEnu1.hasMoreElements()){
            GraphEntity.ID targetID = (GraphEntity.ID)targetIDEnu1.nextElement();
            //subsystem
            AbstractJTopoBox targetWidget = (AbstractJTopoBox)targetH2.get(targetID);
            //subsystem --> volumeGroup
            Vector volumeGroupV = new Vector();
            Enumeration volumeGroupEnu = dataModel.associator(GraphSubsystem2VolumeGroup.TYPE, targetID);
            while (volumeGroupEnu.hasMoreElements()){
                GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();
                if (Boolean.TRUE.equals(volumeGroup.getIsFilterable())) continue;
                volumeGroupV.add(volumeGroup);
            }
            // Volume groups are sorted with DEFAULT_COMPARATOR; their volumes stay in association
            // order.
            Collections.sort(volumeGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
            for (int i=0; i<volumeGroupV.size(); i++){
                GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupV.elementAt(i);
                GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();
                JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)volumeGroupH.get(volumeGroupID);
                if (volumeGroupWidget == null){
                    volumeGroupWidget = (JTopoBoxVolumeGroup)widgetPool.getWidget(JTopoBoxVolumeGroup.class);
                    volumeGroupWidget.setSessionModel(this);
                    volumeGroupWidget.setExpanded(true);
                    volumeGroupH.put(volumeGroupID, volumeGroupWidget);
                }
                volumeGroupWidget.setDataModel(volumeGroup);
                if (!targetWidget.isContainEntity(volumeGroupWidget)) targetWidget.addEntity(volumeGroupWidget);
                //already checked
                volumeGroupWidget.setChecked(true);
                //volumeGroup --> volume
                Vector volumeV = new Vector();
                Enumeration volumeEnu = dataModel.associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
                while (volumeEnu.hasMoreElements()){
                    GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
                    if (Boolean.TRUE.equals(volume.getIsFilterable())) continue;
                    volumeV.add(volume);
                }
                for (int j=0; j<volumeV.size(); j++){
                    GraphVolume volume = (GraphVolume)volumeV.elementAt(j);
                    GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
                    // Volumes are keyed by GraphVolume.ID in the Target volume table, which
                    // showDataPathLines searches for Volume2FCPort hop ends.
                    JTopoTitleVolume volumeWidget = (JTopoTitleVolume)volumeH.get(volumeID);
                    if (volumeWidget == null){
                        volumeWidget = (JTopoTitleVolume)widgetPool.getWidget(JTopoTitleVolume.class);
                        volumeWidget.setSessionModel(this);
                        volumeH.put(volumeID, volumeWidget);
                    }
                    volumeWidget.setDataModel(volume);
                    if (!volumeGroupWidget.isContainEntity(volumeWidget)) volumeGroupWidget.addEntity(volumeWidget);
                    //already checked
                    volumeWidget.setChecked(true);
                }
            }
        }
        //remove not checked
        Vector removeV2 = new Vector();
        enu2 = volumeH.keys();
        while (enu2.hasMoreElements()){
            GraphVolume.ID volumeID = (GraphVolume.ID)enu2.nextElement();
            JTopoTitleVolume volumeWidget = (JTopoTitleVolume)volumeH.get(volumeID);
            if (!volumeWidget.isChecked()){
                JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)volumeWidget.getLogicalParent();
                volumeGroupWidget.removeEntity(volumeWidget);
                removeV2.add(volumeID);
            }
        }
        for (int i=0; i<removeV2.size(); i++){
            GraphVolume.ID volumeID = (GraphVolume.ID)removeV2.elementAt(i);
            volumeH.remove(volumeID);
        }
        // The Vector is reset for the same cast reason as in the port sweep: the next loop casts
        // each queued ID to GraphVolumeGroup.ID.
        removeV2 = new Vector();
        //remove not checked
        enu2 = volumeGroupH.keys();
        while (enu2.hasMoreElements()){
            GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)enu2.nextElement();
            JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)volumeGroupH.get(volumeGroupID);
            if (!volumeGroupWidget.isChecked()){
                AbstractJTopoBox targetWidget = (AbstractJTopoBox)volumeGroupWidget.getLogicalParent();
                targetWidget.removeEntity(volumeGroupWidget);
                removeV2.add(volumeGroupID);
            }
        }
        for (int i=0; i<removeV2.size(); i++){
            GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)removeV2.elementAt(i);
            volumeGroupH.remove(volumeGroupID);
        }
    }

    @Override
    protected Vector getFirstLevelGroup()
    {
        // Collects the first-level container widgets: the initiator, fabric and target column
        // tiles, in that order. A column whose tile was never created adds nothing.
        Vector groupWidgetV = new Vector();

        Hashtable h = (Hashtable)widgetH.get(WIDGET_INITIATOR_FOCUS);
        Enumeration enu = h.elements();
        while (enu.hasMoreElements()){
            AbstractJTopoBox widget = (AbstractJTopoBox)enu.nextElement();
            groupWidgetV.add(widget);
        }

        Hashtable h1 = (Hashtable)widgetH.get(WIDGET_FABRIC_FOCUS);
        Enumeration enu1 = h1.elements();
        while (enu1.hasMoreElements()){
            AbstractJTopoBox widget = (AbstractJTopoBox)enu1.nextElement();
            groupWidgetV.add(widget);
        }

        Hashtable h2 = (Hashtable)widgetH.get(WIDGET_TARGET_FOCUS);
        Enumeration enu2 = h2.elements();
        while (enu2.hasMoreElements()){
            AbstractJTopoBox widget = (AbstractJTopoBox)enu2.nextElement();
            groupWidgetV.add(widget);
        }

        return groupWidgetV;
    }

    @Override
    protected void overwriteSelection(ControllerView.SelectionDelta delta)
    {
        //datapath --> selection
        Vector addIDV = new Vector();
        // Rewrites the selection delta so that data paths stand in for the entities picked.
        Vector removeIDV = new Vector();
        // IDs are collected first, and the delta is changed only after the iteration ends, so the
        // iterator over the delta's result is not disturbed.
        Iterator it = delta.iteratorResult();
        while (it.hasNext()){
            GraphEntity.ID entityID = (GraphEntity.ID)it.next();
            // A data path ID in the result is queued for removal. If another selected entity lies
            // on that path, the add step below puts it back, because adds run after removes.
            if (entityID instanceof GraphDataPath.ID){
                removeIDV.add(entityID);
                continue;
            }
            //find dataPath whose hop contain entityID
            Enumeration dpEnu = dataModel.enumerate(GraphDataPath.TYPE);
            // Every data path in the model is scanned for each non-path entity, so the cost grows
            // with selected entities times paths times hops.
            while (dpEnu.hasMoreElements()){
                GraphDataPath dp = (GraphDataPath)dpEnu.nextElement();
                GraphDataPath.ID dpID = (GraphDataPath.ID)dp.getEntityID();
                Vector hopIDV = dp.getDataPathHopIDs();
                for (int i=0; i<hopIDV.size(); i++){
                    GraphDataPathHop.ID hopID = (GraphDataPathHop.ID)hopIDV.elementAt(i);
                    GraphDataPathHop hop = (GraphDataPathHop)dataModel.get(hopID);
                    GraphEntity.ID fromParentID = hop.getFromParentID();
                    GraphEntity.ID fromEntityID = hop.getFromEntityID();
                    GraphEntity.ID toParentID = hop.getToParentID();
                    GraphEntity.ID toEntityID = hop.getToEntityID();
                    // An entity matches a hop if it equals either end or either end's recorded
                    // parent ID. Any one match is enough for the path.
                    if (entityID.equals(fromParentID) || entityID.equals(fromEntityID)
                        || entityID.equals(toParentID) || entityID.equals(toEntityID)){
                        addIDV.add(dpID);
                        // The break stops scanning the rest of this path's hops, so one entity
                        // queues a given path at most once. For example, a port that is the
                        // toEntity of two hops in path P1 adds P1 once.
                        break;
                    }
                }
            }
        }
        //remove data path
        for (int i=0; i<removeIDV.size(); i++){
            // For example, a result of {P1, port X}, with X on a hop of P1, gives removeIDV {P1}
            // and addIDV {P1}. P1 is removed, then added back, and stays in the delta.
            GraphDataPath.ID dpID = (GraphDataPath.ID)removeIDV.elementAt(i);
            delta.remove(dpID);
        }
        //add data path
        for (int i=0; i<addIDV.size(); i++){
            GraphDataPath.ID dpID = (GraphDataPath.ID)addIDV.elementAt(i);
            delta.add(dpID);
        }
    }

    @Override
    protected void showLines(boolean isAutoExpand)
    {
        // Lines are cleared first on every call, so with connections disabled the canvas ends up
        // with no data-path lines.
        clearAllLines();
        if (setting.isShowConnectionEnabled()){
            //=============================================================================================================
            //                                         Select Object To Connect
            //=============================================================================================================
            HashSet toWidgetHS = new HashSet();
            // Hop IDs go into a HashSet, so a hop shared by two selected data paths is drawn only
            // once.
            HashSet hopIDHS = new HashSet();
            //for line to be connected
            HashSet selectionHS = controllerView.getSelection();
            Iterator it = selectionHS.iterator();
            while (it.hasNext()){
                GraphEntity.ID entityID = (GraphEntity.ID)it.next();
                // Only data path IDs in the selection produce lines; all other entity IDs are
                // skipped here.
                if (!(entityID instanceof GraphDataPath.ID)) continue;
                GraphDataPath dp = (GraphDataPath)dataModel.get(entityID);
                Vector hopIDV = dp.getDataPathHopIDs();
                for (int j=0; j<hopIDV.size(); j++){
                    GraphDataPathHop.ID hopID = (GraphDataPathHop.ID)hopIDV.elementAt(j);
                    hopIDHS.add(hopID);
                    // With auto expand, the widgets of each hop's from and to entities are
                    // gathered through getWidgets into toWidgetHS for showLines_autoExpand. Parent
                    // IDs are not used for this.
                    if (isAutoExpand){
                        GraphDataPathHop hop = (GraphDataPathHop)dataModel.get(hopID);
                        GraphEntity.ID fromEntityID = hop.getFromEntityID();
                        Vector v = getWidgets(fromEntityID);
                        for (int k=0; k<v.size(); k++){
                            AbstractJTopoEntity widget = (AbstractJTopoEntity)v.elementAt(k);
                            toWidgetHS.add(widget);
                        }
                        GraphEntity.ID toEntityID = hop.getToEntityID();
                        v = getWidgets(toEntityID);
                        for (int k=0; k<v.size(); k++){
                            AbstractJTopoEntity widget = (AbstractJTopoEntity)v.elementAt(k);
                            toWidgetHS.add(widget);
                        }
                    }
                }
            }
            //=============================================================================================================
            //                                         Add Line
            //=============================================================================================================
            showDataPathLines(hopIDHS);
            // Auto expand runs after the lines are added, using the widget set gathered above.
            if (isAutoExpand){
                showLines_autoExpand(toWidgetHS);
            }
        }  //end if showConnections
    }

    @Override
    protected void clearAllLines()
    {
        // Only the three line tables are cleared; entity widgets stay where they are.
        clearAllLines_helper(WIDGET_DISK2FCPORT);
        clearAllLines_helper(WIDGET_FCPORT2FCPORT);
        clearAllLines_helper(WIDGET_VOLUME2FCPORT);
        //refresh
        revalidate();
        repaint();
    }

    @Override
    protected HashSet addLine(AbstractJTopoEntity fromWidget, boolean isAutoExpand)
    {
        // Per-widget line drawing is not used on this canvas. This always returns an empty set,
        // and all lines come from data-path hops in showDataPathLines.
        HashSet toWidgetHS = new HashSet();
        return toWidgetHS;
    }

    private void showDataPathLines(HashSet hopIDHS)
    {
        Iterator it = hopIDHS.iterator();
        while (it.hasNext()){
            GraphDataPathHop.ID hopID = (GraphDataPathHop.ID)it.next();
            GraphDataPathHop hop = (GraphDataPathHop)dataModel.get(hopID);
            hop.getFromParentID();
            GraphEntity.ID fromEntityID = hop.getFromEntityID();
            GraphEntity.ID linkID = hop.getLinkID();
            hop.getToParentID();
            GraphEntity.ID toEntityID = hop.getToEntityID();
            // The link entity supplies the line's ID and health status. Each pairing below is
            // tried in both directions, and addLine_helper_hop returns without drawing when either
            // end is not in the expected table, so only the pairing that fits the hop draws.
            GraphEntity link = dataModel.get(linkID);

            // Disk - FCPort
            addLine_helper_hop(fromEntityID, WIDGET_INITIATOR_DISK, toEntityID, WIDGET_INITIATOR_FCPORT,
                               link, WIDGET_DISK2FCPORT, GraphDisk2FCPort.class, JTopoLineDisk2FCPort.class);
            // For example, take a hop from disk D to initiator port P. The call above finds D in
            // the disk table and P in the initiator port table and draws. This reversed call looks
            // up P in the disk table, misses, and returns.
            addLine_helper_hop(toEntityID, WIDGET_INITIATOR_DISK, fromEntityID, WIDGET_INITIATOR_FCPORT,
                               link, WIDGET_DISK2FCPORT, GraphDisk2FCPort.class, JTopoLineDisk2FCPort.class);
            // Initiator FCPort - Fabric FCPort
            addLine_helper_hop(fromEntityID, WIDGET_INITIATOR_FCPORT, toEntityID, WIDGET_FABRIC_FCPORT,
                               link, WIDGET_FCPORT2FCPORT, GraphFCPort2FCPort.class, JTopoLineFCPort2FCPort.class);
            addLine_helper_hop(toEntityID, WIDGET_INITIATOR_FCPORT, fromEntityID, WIDGET_FABRIC_FCPORT,
                               link, WIDGET_FCPORT2FCPORT, GraphFCPort2FCPort.class, JTopoLineFCPort2FCPort.class);
            // Fabric FCPort - Fabric FCPort
            addLine_helper_hop(fromEntityID, WIDGET_FABRIC_FCPORT, toEntityID, WIDGET_FABRIC_FCPORT,
                               link, WIDGET_FCPORT2FCPORT, GraphFCPort2FCPort.class, JTopoLineFCPort2FCPort.class);
            // Target FCPort - Fabric FCPort
            addLine_helper_hop(fromEntityID, WIDGET_TARGET_FCPORT, toEntityID, WIDGET_FABRIC_FCPORT,
                               link, WIDGET_FCPORT2FCPORT, GraphFCPort2FCPort.class, JTopoLineFCPort2FCPort.class);
            // Fabric port to fabric port, above, is tried in one direction only, since swapping
            // its ends looks up the same table.
            addLine_helper_hop(toEntityID, WIDGET_TARGET_FCPORT, fromEntityID, WIDGET_FABRIC_FCPORT,
                               link, WIDGET_FCPORT2FCPORT, GraphFCPort2FCPort.class, JTopoLineFCPort2FCPort.class);
            // Volume - Target FCPort
            addLine_helper_hop(fromEntityID, WIDGET_TARGET_VOLUME, toEntityID, WIDGET_TARGET_FCPORT,
                               link, WIDGET_VOLUME2FCPORT, GraphVolume2FCPort.class, JTopoLineVolume2FCPort.class);
            addLine_helper_hop(toEntityID, WIDGET_TARGET_VOLUME, fromEntityID, WIDGET_TARGET_FCPORT,
                               link, WIDGET_VOLUME2FCPORT, GraphVolume2FCPort.class, JTopoLineVolume2FCPort.class);
        }
        //refresh
        revalidate();
        // A single revalidate and repaint follows all hops, rather than one per line.
        repaint();
    }

    /**
     * Draws or refreshes one line for a hop. Both end widgets must exist in their scoped tables;
     * then a fresh association of lineEntityClass is filled from the link and given to the line
     * widget kept under the link ID. Any exception is printed and swallowed, so a failing hop
     * skips its line without stopping the caller's loop.
     */
    private void addLine_helper_hop(GraphEntity.ID fromID, GraphScopedType fromWidgetScopedType,
                                    GraphEntity.ID toID, GraphScopedType toWidgetScopedType,
                                    GraphEntity line, GraphScopedType lineWidgetScopedType,
                                    Class lineEntityClass, Class lineWidgetClass)
    {
        try
        {
            //get "from" widget
            Hashtable fromH = (Hashtable)widgetH.get(fromWidgetScopedType);
            // A missing table or widget at either end ends the call quietly. Filtered entities
            // never got widgets in reattach, so their hops draw nothing.
            if (fromH == null) return;
            AbstractJTopoEntity fromWidget = (AbstractJTopoEntity)fromH.get(fromID);
            //may not exist (filtered)
            if (fromWidget == null) return;
            //get "to" widget
            Hashtable toH = (Hashtable)widgetH.get(toWidgetScopedType);
            if (toH == null) return;
            AbstractJTopoEntity toWidget = (AbstractJTopoEntity)toH.get(toID);
            //may not exist (filtered)
            if (toWidget == null) return;
            //create association model
            GraphEntity.ID lineID = line.getEntityID();
            GraphAssociation association = null;
            try{
                // lineEntityClass is instantiated reflectively through its no-argument
                // constructor, so each association class passed in needs one.
                association = (GraphAssociation)lineEntityClass.newInstance();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // The association takes the link's ID value. Its from and to are the IDs in the order
            // this call received them, which for reversed calls is the reverse of the hop's own
            // direction.
            association.getEntityID().setID(lineID.getID());
            association.setFromID(fromID);
            association.setToID(toID);
            association.setHealthStatus(line.getHealthStatus());
            //check if the link already existed
            Hashtable lineH = (Hashtable)widgetH.get(lineWidgetScopedType);
            if (lineH == null) return;
            // Line widgets are keyed by link ID, so a hop whose link already has a widget reuses
            // it and only gets the new association model.
            AbstractJTopoLine widget = (AbstractJTopoLine)lineH.get(lineID);
            //get a new one if not existed
            if (widget == null){
                widget = (AbstractJTopoLine)WidgetPool.getInstance().getWidget(lineWidgetClass);
                widget.setSessionModel(this);
                //initialize line
                ITopoAssociationModel associationModel = (ITopoAssociationModel)widget.getWidgetModel();
                // End widgets are bound only when the line widget is first created; a reused line
                // keeps the endpoints it was created with.
                associationModel.setFromWidget(fromWidget);
                associationModel.setToWidget(toWidget);
                lineH.put(lineID, widget);
                //insert at index 0 so the line is placed at the bottom of the z-order
                canvasRoot.add(widget, 0);
            }
            //set association model
            widget.setDataModel(association);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
