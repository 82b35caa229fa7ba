/*
 * Builds and refreshes the widget tree for a level-two topology view centred on one subsystem, so
 * that it matches the entities of the bound data model. reattach reads the focus subsystem and
 * places a tile with its dispatcher and the subsystem icon. It then fills up to three subviews
 * (connectivity, device, file module) with group boxes and their member icons. Every widget is
 * cached per scoped type in the inherited widgetH tables, keyed by entity ID, so later passes
 * reuse widgets. A mark-and-sweep over each widget's checked flag drops widgets whose entities
 * vanished or became filterable. The hasFileModule flag set by reattach is read again by
 * getFirstLevelGroup, while addLine and clearAllLines draw and erase relation lines between the
 * cached icons.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2ExportGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2FilepoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2FilesetGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2FilesystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2NSDGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox2NodeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphClusterGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphExport;
import com.ibm.tpc.gui.topo.model.bean.GraphExportGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphExportGroup2Export;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepoolGroup2Filepool;
import com.ibm.tpc.gui.topo.model.bean.GraphFileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesetGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesetGroup2Fileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2Export;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2Fileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystemGroup2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphNSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNSDGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphNSDGroup2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNode;
import com.ibm.tpc.gui.topo.model.bean.GraphNodeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphNodeGroup2Node;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL2Device;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL2Filemodule;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each table reached through the inherited widgetH map is keyed by a model entity ID and holds the
 * widget that stands for that entity. Looking up that ID is how reattach decides between reusing a
 * widget and fetching a new one from the pool.
 */
public class JTopoCanvasSubsystemL2 extends AbstractJTopoCanvas {

    /**
     * Scoped types serve as keys into widgetH. The tile and the focus subsystem each get their own
     * table, although reattach only stores the first tile and the current subsystem in them.
     */
    protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
    protected static final GraphScopedType WIDGET_FOCUS = new GraphScopedType(GraphSubsystem.TYPE);

    /**
     * Keys for the connectivity subview and its contents. The switch-to-FC-port key names a table
     * of line widgets; reattach never touches it, and only clearAllLines and addLine use it.
     */
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBVIEW = new GraphScopedType(GraphSubviewSubsystemL2Connectivity.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_FCPORTGROUP = new GraphScopedType(GraphFCPortGroup.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_FCPORT = new GraphScopedType(GraphFCPort.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SW = new GraphScopedType(GraphSwitch.TYPE);
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SW2FCPORT = new GraphScopedType(GraphSwitch2FCPort.TYPE);

    protected static final GraphScopedType WIDGET_DEVICE_SUBVIEW = new GraphScopedType(GraphSubviewSubsystemL2Device.TYPE);
    /**
     * The External scope splits one model type into two caches. Volume groups carrying that scope,
     * and their volumes, are stored here, apart from the unscoped volume tables, so external and
     * internal widgets of the same entity type are swept independently.
     */
    protected static final GraphScopedType WIDGET_DEVICE_VOLUMEGROUP_EXTERNAL = new GraphScopedType(GraphVolumeGroup.TYPE, "External");
    protected static final GraphScopedType WIDGET_DEVICE_VOLUME_EXTERNAL = new GraphScopedType(GraphVolume.TYPE, "External");
    protected static final GraphScopedType WIDGET_DEVICE_DISKGROUP = new GraphScopedType(GraphDiskGroup.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_DISK = new GraphScopedType(GraphDisk.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_POOLGROUP = new GraphScopedType(GraphPoolGroup.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_POOL = new GraphScopedType(GraphPool.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_VOLUMEGROUP = new GraphScopedType(GraphVolumeGroup.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_VOLUME = new GraphScopedType(GraphVolume.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_DISKGROUP_EXTERNAL = new GraphScopedType(GraphDiskGroup.TYPE, "External");
    protected static final GraphScopedType WIDGET_DEVICE_DISK_EXTERNAL = new GraphScopedType(GraphDisk.TYPE, "External");
    /**
     * The link keys from here to the end of the device block name tables of line widgets for the
     * device relations. addLine passes one of them per relation to its helpers, and clearAllLines
     * hands each to clearAllLines_helper.
     */
    protected static final GraphScopedType WIDGET_DEVICE_EXTERNALVOLUME2DISK = new GraphScopedType(GraphVolume2Disk.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_POOL2DISK = new GraphScopedType(GraphPool2Disk.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_POOL2VOLUME = new GraphScopedType(GraphPool2Volume.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_VOLUME2VOLUME = new GraphScopedType(GraphVolume2Volume.TYPE);
    protected static final GraphScopedType WIDGET_DEVICE_VOLUME2EXTERNALDISK = new GraphScopedType(GraphVolume2Disk.TYPE);

    /**
     * Keys for the file module subview, its cluster boxes, the six kinds of group box a cluster
     * box can hold, and their member icons.
     */
    protected static final GraphScopedType WIDGET_FILEMODULE_SUBVIEW = new GraphScopedType(GraphSubviewSubsystemL2Filemodule.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_CLUSTERGROUP = new GraphScopedType(GraphClusterGroup.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_CLUSTERBOX = new GraphScopedType(GraphClusterBox.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_NODEGROUP = new GraphScopedType(GraphNodeGroup.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_NODE = new GraphScopedType(GraphNode.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_FILESYSTEMGROUP = new GraphScopedType(GraphFilesystemGroup.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_FILESYSTEM = new GraphScopedType(GraphFilesystem.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_FILEPOOLGROUP = new GraphScopedType(GraphFilepoolGroup.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_FILEPOOL = new GraphScopedType(GraphFilepool.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_NSDGROUP = new GraphScopedType(GraphNSDGroup.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_NSD = new GraphScopedType(GraphNSD.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_EXPORTGROUP = new GraphScopedType(GraphExportGroup.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_EXPORT = new GraphScopedType(GraphExport.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_FILESETGROUP = new GraphScopedType(GraphFilesetGroup.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_FILESET = new GraphScopedType(GraphFileset.TYPE);
    /**
     * File module relation line keys, used like the device link keys: filepool to filesystem and
     * to NSD, and filesystem to fileset, to export and to NSD.
     */
    protected static final GraphScopedType WIDGET_FILEMODULE_FILEPOOL2FILESYSTEM = new GraphScopedType(GraphFilepool2Filesystem.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_FILEPOOL2NSD = new GraphScopedType(GraphFilepool2NSD.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_FILESYSTEM2FILESET = new GraphScopedType(GraphFilesystem2Fileset.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_FILESYSTEM2EXPORT = new GraphScopedType(GraphFilesystem2Export.TYPE);
    protected static final GraphScopedType WIDGET_FILEMODULE_FILESYSTEM2NSD = new GraphScopedType(GraphFilesystem2NSD.TYPE);

    /**
     * Set by reattach when the focus subsystem's type is the IFS model or one that sets isSoNAS.
     * It gates both the file module block in reattach and whether getFirstLevelGroup lists the
     * file module subview.
     */
    private boolean hasFileModule = false;
    /**
     * True when the focus subsystem's type is the SoNAS or Elastic model; reattach then skips the
     * connectivity and device blocks entirely.
     */
    private boolean isSoNAS = false;

    /**
     * Registers an empty table for every scoped type before any reattach runs. reattach and the
     * line methods cast widgetH.get(key) to Hashtable and call it directly, so a new key added
     * without an entry here would yield null at its first use.
     */
    public JTopoCanvasSubsystemL2() {
        widgetH.put(WIDGET_TILE, new Hashtable());
        widgetH.put(WIDGET_FOCUS, new Hashtable());

        widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_FCPORTGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_FCPORT, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SWGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW2FCPORT, new Hashtable());

        widgetH.put(WIDGET_DEVICE_SUBVIEW, new Hashtable());
        widgetH.put(WIDGET_DEVICE_VOLUMEGROUP_EXTERNAL, new Hashtable());
        widgetH.put(WIDGET_DEVICE_VOLUME_EXTERNAL, new Hashtable());
        widgetH.put(WIDGET_DEVICE_DISKGROUP, new Hashtable());
        widgetH.put(WIDGET_DEVICE_DISK, new Hashtable());
        widgetH.put(WIDGET_DEVICE_POOLGROUP, new Hashtable());
        widgetH.put(WIDGET_DEVICE_POOL, new Hashtable());
        widgetH.put(WIDGET_DEVICE_VOLUMEGROUP, new Hashtable());
        widgetH.put(WIDGET_DEVICE_VOLUME, new Hashtable());
        widgetH.put(WIDGET_DEVICE_DISKGROUP_EXTERNAL, new Hashtable());
        widgetH.put(WIDGET_DEVICE_DISK_EXTERNAL, new Hashtable());
        widgetH.put(WIDGET_DEVICE_EXTERNALVOLUME2DISK, new Hashtable());
        widgetH.put(WIDGET_DEVICE_POOL2DISK, new Hashtable());
        widgetH.put(WIDGET_DEVICE_POOL2VOLUME, new Hashtable());
        widgetH.put(WIDGET_DEVICE_VOLUME2VOLUME, new Hashtable());
        widgetH.put(WIDGET_DEVICE_VOLUME2EXTERNALDISK, new Hashtable());

        widgetH.put(WIDGET_FILEMODULE_SUBVIEW, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_CLUSTERGROUP, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_CLUSTERBOX, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_NODEGROUP, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_NODE, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_FILESYSTEMGROUP, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_FILESYSTEM, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_FILEPOOLGROUP, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_FILEPOOL, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_NSDGROUP, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_NSD, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_EXPORTGROUP, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_EXPORT, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_FILESETGROUP, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_FILESET, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_FILEPOOL2FILESYSTEM, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_FILEPOOL2NSD, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_FILESYSTEM2FILESET, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_FILESYSTEM2EXPORT, new Hashtable());
        widgetH.put(WIDGET_FILEMODULE_FILESYSTEM2NSD, new Hashtable());
    }

    /**
     * Synchronises all widgets with the current data model in a fixed order: tile and dispatcher,
     * focus subsystem icon, then the connectivity and device subviews unless the subsystem is
     * SoNAS-like, then the file module when hasFileModule holds, and finally arrange. Each block
     * fetches its subview by a fixed ID, reuses cached widgets by entity ID, marks the ones still
     * present and removes the rest, so a repeated call only changes what changed in the model.
     */
    @Override
    protected void reattach() {
        if (GraphDebug.isInfoVisible())
            GraphDebug.info("---------------JTopoCanvasSubsystemL2, reattach()---------------");

        // Both flags are cleared before the subsystem lookup, so the early return below leaves
        // them false, which in turn keeps getFirstLevelGroup from listing the file module subview.
        isSoNAS = false;
        hasFileModule = false;

        // The model ID must be a GraphModelSubsystemL2.ID whose focus entity is a
        // GraphSubsystem.ID; any other kind of ID makes these casts throw ClassCastException
        // before any widget is touched.
        GraphModelSubsystemL2.ID modelID = (GraphModelSubsystemL2.ID) dataModel.getModelID();
        GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) modelID.getFocusEntityID();
        GraphSubsystem subsystem = (GraphSubsystem) dataModel.get(subsystemID);

        // With no focus subsystem in the model the method returns at once. No widget is updated or
        // removed and arrange is not called, so the canvas keeps the layout the previous pass
        // left.
        if (subsystem == null) {
            return;
        }

        // Either the SoNAS or the Elastic model value sets isSoNAS. For example, a subsystem of
        // type MODEL_ELASTIC gets isSoNAS true and, through the next test, hasFileModule true as
        // well.
        if (GraphSubsystem.MODEL_SONAS.equals(subsystem.getType())
                || GraphSubsystem.MODEL_ELASTIC.equals(subsystem.getType())) {
            isSoNAS = true;
        }

        // File module content is shown for IFS subsystems and for every SoNAS-like one. An IFS
        // subsystem therefore gets the connectivity, device and file module subviews, while a
        // SoNAS one gets only the file module subview among the three.
        if (GraphSubsystem.MODEL_IFS.equals(subsystem.getType()) || isSoNAS) {
            hasFileModule = true;
        }
        else {
            hasFileModule = false;
        }

        WidgetPool widgetPool = WidgetPool.getInstance();

        // Stays null unless the model holds at least one GraphTile. The focus step and every
        // subview step call methods on it, so reattach needs a tile in the model.
        JTopoSubviewDispatcher dispatcherWidget = null;
        {
            // Tile
            Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
            // Only the first tile the enumeration returns is used; any further GraphTile entities
            // are ignored.
            if (tileEnu.hasMoreElements()) {
                GraphTile tile = (GraphTile) tileEnu.nextElement();
                GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();

                Hashtable tileH = (Hashtable) widgetH.get(WIDGET_TILE);
                JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher) tileH.get(tileID);
                // A tile widget is fetched from the pool and added to tileContainer only the first
                // time its ID is seen, so repeated passes never add the same tile to the container
                // twice.
                if (tileWidget == null) {
                    tileWidget = (JTopoTileWithDispatcher) widgetPool.getWidget(JTopoTileWithDispatcher.class);
                    tileWidget.setSessionModel(this);
                    tileH.put(tileID, tileWidget);
                    tileContainer.add(tileWidget);
                }
                // The data model is set on every pass, whether the widget is cached or new, so the
                // widget reflects the tile's current state. The same reuse-then-refresh pattern
                // repeats for every widget below.
                tileWidget.setDataModel(tile);

                // The dispatcher belongs to the tile widget. Later in this method it receives the
                // focus icon and the subviews as its focus, top, middle and bottom widgets.
                dispatcherWidget = tileWidget.getDispatcher();

                // Status
                Integer canvasStatus = tile.getHealthStatus();
                // The tile's health status becomes the status of the whole topo view held by the
                // controller.
                JTopoView topoView = controllerView.getTopoView();
                topoView.setStatus(canvasStatus);
            }
        }
        {
            // The Subsystem
            Hashtable subsystemH = (Hashtable) widgetH.get(WIDGET_FOCUS);
            // The focus icon is cached under the subsystem ID taken from the model ID, so a
            // different focus subsystem gets its own entry instead of reusing this one.
            JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem) subsystemH.get(subsystemID);
            if (subsystemWidget == null) {
                subsystemWidget = (JTopoIconSubsystem) widgetPool.getWidget(JTopoIconSubsystem.class);
                subsystemWidget.setSessionModel(this);
                // Only newly fetched focus icons receive these settings (always visible, label
                // mode 1); a cached icon keeps the settings it was given when created.
                subsystemWidget.setAlwaysVisible(true);
                subsystemWidget.setLabelMode(1);
                subsystemH.put(subsystemID, subsystemWidget);
            }
            subsystemWidget.setDataModel(subsystem);

            // Passes the focus icon to the dispatcher on every pass, new or cached, so the
            // dispatcher points at the icon of the current subsystem.
            dispatcherWidget.setFocusWidget(subsystemWidget);
        }

        // Skipped for SoNAS-like subsystems; connectivity widgets cached by an earlier pass are
        // then neither updated nor swept.
        if (!isSoNAS) {
            // Connectivity
            JTopoSubviewSubsystemL2Connectivity connectivityWidget = null;
            {
                // The connectivity subview is a single model entity with the fixed ID
                // Connectivity, and its widget is cached under that same ID. The
                // getChangeRoverStatus call below requires the model to contain this entity.
                GraphSubviewSubsystemL2Connectivity.ID connectivityID = new GraphSubviewSubsystemL2Connectivity.ID("Connectivity");
                GraphSubviewSubsystemL2Connectivity connectivity = (GraphSubviewSubsystemL2Connectivity) dataModel.get(connectivityID);

                Hashtable connectivityH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);

                connectivityWidget = (JTopoSubviewSubsystemL2Connectivity) connectivityH.get(connectivityID);
                if (connectivityWidget == null) {
                    connectivityWidget = (JTopoSubviewSubsystemL2Connectivity) widgetPool.getWidget(JTopoSubviewSubsystemL2Connectivity.class);
                    connectivityWidget.setSessionModel(this);
                    // Group-by is switched off only when the subview widget is first created; the
                    // device and file module subviews get the same treatment.
                    connectivityWidget.setGroupByEnabled(false);
                    connectivityH.put(connectivityID, connectivityWidget);
                }
                connectivityWidget.setDataModel(connectivity);

                // Colours the subview's title background from its change rover status using the
                // inherited setBackgroundTitleColor. Every group box below is coloured the same
                // way; member icons are not.
                setBackgroundTitleColor(connectivity.getChangeRoverStatus(), connectivityWidget);

                // The connectivity subview goes into the dispatcher's bottom slot.
                dispatcherWidget.setBottomWidget(connectivityWidget);
            }

            {// FC Port Group
                // Mark phase: every cached FC port group widget, and next every cached FC port
                // widget, is set unchecked. Only widgets that the walk below sets checked again
                // survive the sweep at the end of this block.
                Hashtable fcportGroupH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_FCPORTGROUP);
                Enumeration enu = fcportGroupH.elements();
                while (enu.hasMoreElements()) {
                    JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup) enu.nextElement();
                    fcportGroupWidget.setChecked(false);
                }

                // FC Port
                Hashtable fcportH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_FCPORT);
                enu = fcportH.elements();
                while (enu.hasMoreElements()) {
                    JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort) enu.nextElement();
                    fcportWidget.setChecked(false);
                }

                // Collects the FC port groups to show. Boolean.TRUE.equals treats a null
                // getIsFilterable as not filterable, so only groups explicitly flagged true are
                // skipped. A skipped group stays unchecked and its widget is swept.
                Vector fcportGroupV = new Vector();
                Enumeration fcportGroupEnu = dataModel.enumerate(GraphFCPortGroup.TYPE);
                while (fcportGroupEnu.hasMoreElements()) {
                    GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
                    if (Boolean.TRUE.equals(fcportGroup.getIsFilterable())) {
                        continue;
                    }
                    fcportGroupV.add(fcportGroup);
                }
                // Sorting with GraphModelUtilities.DEFAULT_COMPARATOR fixes the order in which
                // groups are visited, and therefore the order in which newly created group boxes
                // are added to the subview. Widgets already contained are not added again.
                Collections.sort(fcportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

                for (int i = 0; i < fcportGroupV.size(); i++) {
                    GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupV.elementAt(i);
                    GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();

                    JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup) fcportGroupH.get(fcportGroupID);
                    if (fcportGroupWidget == null) {
                        fcportGroupWidget = (JTopoBoxFCPortGroup) widgetPool.getWidget(JTopoBoxFCPortGroup.class);
                        fcportGroupWidget.setSessionModel(this);
                        fcportGroupH.put(fcportGroupID, fcportGroupWidget);
                    }
                    fcportGroupWidget.setDataModel(fcportGroup);

                    setBackgroundTitleColor(fcportGroup.getChangeRoverStatus(), fcportGroupWidget);

                    // The containment test keeps a reused group box from being added to the
                    // subview a second time on later passes.
                    if (!connectivityWidget.isContainEntity(fcportGroupWidget))
                        connectivityWidget.addEntity(fcportGroupWidget);
                    // Checked means the widget was seen in this pass; the group sweep below
                    // removes every group box whose flag is still false.
                    fcportGroupWidget.setChecked(true);

                    Vector fcportV = new Vector();
                    // Ports come from the group-to-port association of this group. Unlike the
                    // groups, they are not sorted, so they keep the order the associator yields.
                    Enumeration fcportEnu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
                    while (fcportEnu.hasMoreElements()) {
                        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
                        if (Boolean.TRUE.equals(fcport.getIsFilterable())) {
                            continue;
                        }
                        fcportV.add(fcport);
                    }

                    for (int j = 0; j < fcportV.size(); j++) {
                        GraphFCPort fcport = (GraphFCPort) fcportV.elementAt(j);
                        GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

                        // Ports are cached by port ID across all groups. A port that moved to
                        // another group reuses its widget and is added to the new group box,
                        // because that box does not yet contain it.
                        JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort) fcportH.get(fcportID);
                        if (fcportWidget == null) {
                            fcportWidget = (JTopoTitleFCPort) widgetPool.getWidget(JTopoTitleFCPort.class);
                            fcportWidget.setSessionModel(this);
                            fcportH.put(fcportID, fcportWidget);
                        }
                        fcportWidget.setDataModel(fcport);

                        if (!fcportGroupWidget.isContainEntity(fcportWidget))
                            fcportGroupWidget.addEntity(fcportWidget);
                        // Marks the port as seen. A port left unchecked is one that no kept group
                        // lists any more, or one flagged filterable.
                        fcportWidget.setChecked(true);
                    }
                }

                // remove widgets for removed logical objects
                Vector removeV = new Vector();
                // Sweep phase for ports, run before the group sweep. Each unchecked port widget is
                // detached from the group box it hangs under and its ID is queued. For example,
                // with P1, P2 and P3 cached and only P1 and P3 still listed, only P2 is detached
                // and dropped.
                enu = fcportH.keys();
                while (enu.hasMoreElements()) {
                    GraphFCPort.ID fcportID = (GraphFCPort.ID) enu.nextElement();
                    JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort) fcportH.get(fcportID);
                    if (!fcportWidget.isChecked()) {
                        // The logical parent is the group box the port was last added to, which
                        // may itself be a group that is about to be swept.
                        JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup) fcportWidget.getLogicalParent();
                        fcportGroupWidget.removeEntity(fcportWidget);
                        removeV.add(fcportID);
                    }
                }
                // IDs are removed only after the key enumeration has finished, so the table does
                // not change while its keys are being walked. Every sweep in this class uses the
                // same two-step removal.
                for (int i = 0; i < removeV.size(); i++) {
                    GraphFCPort.ID fcportID = (GraphFCPort.ID) removeV.elementAt(i);
                    fcportH.remove(fcportID);
                }

                // Group sweep: an unchecked group box is taken out of the connectivity subview and
                // its cache entry is dropped. Because it runs after the port sweep, the unchecked
                // ports under it have already been detached.
                removeV = new Vector();
                enu = fcportGroupH.keys();
                while (enu.hasMoreElements()) {
                    GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) enu.nextElement();
                    JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup) fcportGroupH.get(fcportGroupID);
                    if (!fcportGroupWidget.isChecked()) {
                        connectivityWidget.removeEntity(fcportGroupWidget);
                        removeV.add(fcportGroupID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) removeV.elementAt(i);
                    fcportGroupH.remove(fcportGroupID);
                }
            }

            { // Switch Group
                // Switch groups and switches go through the same mark, walk and sweep cycle as the
                // FC port block. Switch group boxes go into the connectivity subview and switch
                // icons into their group boxes.
                Hashtable swGroupH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SWGROUP);
                Enumeration enu = swGroupH.elements();
                while (enu.hasMoreElements()) {
                    JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) enu.nextElement();
                    swGroupWidget.setChecked(false);
                }

                // Switch
                Hashtable swH = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SW);
                enu = swH.elements();
                while (enu.hasMoreElements()) {
                    JTopoIconSwitch swWidget = (JTopoIconSwitch) enu.nextElement();
                    swWidget.setChecked(false);
                }

                // Only switch groups not flagged filterable are collected. If none remain, the
                // walk below does nothing and every cached switch group and switch widget is
                // swept.
                Vector swGroupV = new Vector();
                Enumeration swGroupEnu = dataModel.enumerate(GraphSwitchGroup.TYPE);
                while (swGroupEnu.hasMoreElements()) {
                    GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
                    if (Boolean.TRUE.equals(swGroup.getIsFilterable())) {
                        continue;
                    }
                    swGroupV.add(swGroup);
                }
                // Switch groups are visited in comparator order; their member switches keep
                // associator order.
                Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

                for (int i = 0; i < swGroupV.size(); i++) {
                    GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupV.elementAt(i);
                    GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();

                    JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swGroupH.get(swGroupID);
                    if (swGroupWidget == null) {
                        swGroupWidget = (JTopoBoxSwitchGroup) widgetPool.getWidget(JTopoBoxSwitchGroup.class);
                        swGroupWidget.setSessionModel(this);
                        swGroupH.put(swGroupID, swGroupWidget);
                    }
                    swGroupWidget.setDataModel(swGroup);

                    // Switch group boxes get a change-rover title colour just like the FC port
                    // group boxes.
                    setBackgroundTitleColor(swGroup.getChangeRoverStatus(), swGroupWidget);

                    if (!connectivityWidget.isContainEntity(swGroupWidget))
                        connectivityWidget.addEntity(swGroupWidget);
                    swGroupWidget.setChecked(true);

                    Vector swV = new Vector();
                    // Members come from the switch-group-to-switch association keyed by this
                    // group's ID, with filterable switches dropped.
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

                        // Switch icons are cached by switch ID regardless of group.
                        // WIDGET_CONNECTIVITY_SW is also the target key addLine passes when lines
                        // are drawn from an FC port.
                        JTopoIconSwitch swWidget = (JTopoIconSwitch) swH.get(swID);
                        if (swWidget == null) {
                            swWidget = (JTopoIconSwitch) widgetPool.getWidget(JTopoIconSwitch.class);
                            swWidget.setSessionModel(this);
                            swH.put(swID, swWidget);
                        }
                        swWidget.setDataModel(sw);

                        if (!swGroupWidget.isContainEntity(swWidget))
                            swGroupWidget.addEntity(swWidget);
                        swWidget.setChecked(true);
                    }
                }

                // remove widgets for removed logical objects
                Vector removeV = new Vector();
                // Switch sweep: unchecked switch icons are detached from the group box recorded as
                // their logical parent before the group boxes themselves are swept.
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

                // Unchecked switch group boxes leave the connectivity subview and then the cache.
                removeV = new Vector();
                enu = swGroupH.keys();
                while (enu.hasMoreElements()) {
                    GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) enu.nextElement();
                    JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swGroupH.get(swGroupID);
                    if (!swGroupWidget.isChecked()) {
                        connectivityWidget.removeEntity(swGroupWidget);
                        removeV.add(swGroupID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) removeV.elementAt(i);
                    swGroupH.remove(swGroupID);
                }
            }
        }

        // The device subview is also skipped for SoNAS-like subsystems. It has five blocks, each
        // with its own pair of caches, processed in this order: external volume groups, internal
        // disk groups, pool groups, internal volume groups and external disk groups.
        if (!isSoNAS) {
            // Device
            JTopoSubviewSubsystemL2Device deviceWidget = null;
            {
                // The fixed model ID Device is used both to fetch the subview entity and to key
                // its widget. The model must contain this entity for the change rover status call
                // below.
                GraphSubviewSubsystemL2Device.ID deviceID = new GraphSubviewSubsystemL2Device.ID("Device");
                GraphSubviewSubsystemL2Device device = (GraphSubviewSubsystemL2Device) dataModel.get(deviceID);

                Hashtable deviceH = (Hashtable) widgetH.get(WIDGET_DEVICE_SUBVIEW);

                deviceWidget = (JTopoSubviewSubsystemL2Device) deviceH.get(deviceID);
                if (deviceWidget == null) {
                    deviceWidget = (JTopoSubviewSubsystemL2Device) widgetPool.getWidget(JTopoSubviewSubsystemL2Device.class);
                    deviceWidget.setSessionModel(this);
                    deviceWidget.setGroupByEnabled(false);
                    deviceH.put(deviceID, deviceWidget);
                }
                deviceWidget.setDataModel(device);

                setBackgroundTitleColor(device.getChangeRoverStatus(), deviceWidget);

                // The device subview takes the dispatcher's top slot.
                dispatcherWidget.setTopWidget(deviceWidget);
            }

            {// Volume Group
                // External volume groups use the WIDGET_DEVICE_VOLUMEGROUP_EXTERNAL and
                // WIDGET_DEVICE_VOLUME_EXTERNAL caches, so this block's mark and sweep never touch
                // the internal volume widgets handled further down.
                Hashtable volumeGroupH = (Hashtable) widgetH.get(WIDGET_DEVICE_VOLUMEGROUP_EXTERNAL);
                Enumeration enu = volumeGroupH.elements();
                while (enu.hasMoreElements()) {
                    JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup) enu.nextElement();
                    volumeGroupWidget.setChecked(false);
                }

                // Volume
                Hashtable volumeH = (Hashtable) widgetH.get(WIDGET_DEVICE_VOLUME_EXTERNAL);
                enu = volumeH.elements();
                while (enu.hasMoreElements()) {
                    JTopoIconVolume volumeWidget = (JTopoIconVolume) enu.nextElement();
                    volumeWidget.setChecked(false);
                }

                Vector volumeGroupV = new Vector();
                Enumeration volumeGroupEnu = dataModel.enumerate(GraphVolumeGroup.TYPE);
                while (volumeGroupEnu.hasMoreElements()) {
                    GraphVolumeGroup volumeGroup = (GraphVolumeGroup) volumeGroupEnu.nextElement();
                    // A volume group is kept here only if it is not filterable and does contain
                    // the External scope. The internal volume block applies the opposite scope
                    // test, so each non-filterable group lands in exactly one of the two blocks.
                    if (Boolean.TRUE.equals(volumeGroup.getIsFilterable()) || !volumeGroup.containScope("External")) {
                        continue;
                    }

                    volumeGroupV.add(volumeGroup);
                }
                Collections.sort(volumeGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

                for (int i = 0; i < volumeGroupV.size(); i++) {
                    GraphVolumeGroup volumeGroup = (GraphVolumeGroup) volumeGroupV.elementAt(i);
                    GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();

                    JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup) volumeGroupH.get(volumeGroupID);
                    if (volumeGroupWidget == null) {
                        volumeGroupWidget = (JTopoBoxVolumeGroup) widgetPool.getWidget(JTopoBoxVolumeGroup.class);
                        // The External scope is passed only when the widget is first created, so a
                        // cached widget keeps the scope it was created with. addLine compares
                        // fromUnit.getScope() with External to choose the branch for volumes and
                        // disks.
                        volumeGroupWidget.setSessionModel(this, "External");
                        volumeGroupH.put(volumeGroupID, volumeGroupWidget);
                    }
                    volumeGroupWidget.setDataModel(volumeGroup);

                    setBackgroundTitleColor(volumeGroup.getChangeRoverStatus(), volumeGroupWidget);

                    if (!deviceWidget.isContainEntity(volumeGroupWidget))
                        deviceWidget.addEntity(volumeGroupWidget);
                    volumeGroupWidget.setChecked(true);

                    Vector volumeV = new Vector();
                    Enumeration volumeEnu = dataModel.associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
                    while (volumeEnu.hasMoreElements()) {
                        GraphVolume volume = (GraphVolume) volumeEnu.nextElement();
                        if (Boolean.TRUE.equals(volume.getIsFilterable())) {
                            continue;
                        }
                        volumeV.add(volume);
                    }

                    for (int j = 0; j < volumeV.size(); j++) {
                        GraphVolume volume = (GraphVolume) volumeV.elementAt(j);
                        GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();

                        JTopoIconVolume volumeWidget = (JTopoIconVolume) volumeH.get(volumeID);
                        if (volumeWidget == null) {
                            volumeWidget = (JTopoIconVolume) widgetPool.getWidget(JTopoIconVolume.class);
                            // Volumes inside an external group get the External scope as well,
                            // unlike the volumes created by the internal volume block.
                            volumeWidget.setSessionModel(this, "External");
                            volumeH.put(volumeID, volumeWidget);
                        }
                        volumeWidget.setDataModel(volume);

                        if (!volumeGroupWidget.isContainEntity(volumeWidget))
                            volumeGroupWidget.addEntity(volumeWidget);
                        volumeWidget.setChecked(true);
                    }
                }

                // remove widgets for removed logical objects
                Vector removeV = new Vector();
                // Unchecked external volume icons are detached from their group box. The cache key
                // is the volume ID, which may also key a different widget in the internal volume
                // cache.
                enu = volumeH.keys();
                while (enu.hasMoreElements()) {
                    GraphVolume.ID volumeID = (GraphVolume.ID) enu.nextElement();
                    JTopoIconVolume volumeWidget = (JTopoIconVolume) volumeH.get(volumeID);
                    if (!volumeWidget.isChecked()) {
                        JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup) volumeWidget.getLogicalParent();
                        volumeGroupWidget.removeEntity(volumeWidget);
                        removeV.add(volumeID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    GraphVolume.ID volumeID = (GraphVolume.ID) removeV.elementAt(i);
                    volumeH.remove(volumeID);
                }

                // External volume group boxes not seen in this pass are removed from the device
                // subview and from their cache.
                removeV = new Vector();
                enu = volumeGroupH.keys();
                while (enu.hasMoreElements()) {
                    GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) enu.nextElement();
                    JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup) volumeGroupH.get(volumeGroupID);
                    if (!volumeGroupWidget.isChecked()) {
                        deviceWidget.removeEntity(volumeGroupWidget);
                        removeV.add(volumeGroupID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) removeV.elementAt(i);
                    volumeGroupH.remove(volumeGroupID);
                }
            }
            {// Disk Group
                // Internal disk groups: the mark resets only WIDGET_DEVICE_DISKGROUP and
                // WIDGET_DEVICE_DISK, and leaves the external disk caches to their own block at
                // the end of the device subview.
                Hashtable diskGroupH = (Hashtable) widgetH.get(WIDGET_DEVICE_DISKGROUP);
                Enumeration enu = diskGroupH.elements();
                while (enu.hasMoreElements()) {
                    JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) enu.nextElement();
                    diskGroupWidget.setChecked(false);
                }

                // Disk
                Hashtable diskH = (Hashtable) widgetH.get(WIDGET_DEVICE_DISK);
                enu = diskH.elements();
                while (enu.hasMoreElements()) {
                    JTopoIconDisk diskWidget = (JTopoIconDisk) enu.nextElement();
                    diskWidget.setChecked(false);
                }

                Vector diskGroupV = new Vector();
                Enumeration diskGroupEnu = dataModel.enumerate(GraphDiskGroup.TYPE);
                while (diskGroupEnu.hasMoreElements()) {
                    GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupEnu.nextElement();
                    // Here the scope test is inverted: groups carrying the External scope are
                    // skipped, and the last device block picks them up instead.
                    if (Boolean.TRUE.equals(diskGroup.getIsFilterable()) || diskGroup.containScope("External")) {
                        continue;
                    }

                    diskGroupV.add(diskGroup);
                }
                Collections.sort(diskGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

                for (int i = 0; i < diskGroupV.size(); i++) {
                    GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupV.elementAt(i);
                    GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();

                    JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) diskGroupH.get(diskGroupID);
                    if (diskGroupWidget == null) {
                        diskGroupWidget = (JTopoBoxDiskGroup) widgetPool.getWidget(JTopoBoxDiskGroup.class);
                        // Created with the one-argument setSessionModel, unlike the external disk
                        // block, which passes the External scope.
                        diskGroupWidget.setSessionModel(this);
                        diskGroupH.put(diskGroupID, diskGroupWidget);
                    }
                    diskGroupWidget.setDataModel(diskGroup);

                    setBackgroundTitleColor(diskGroup.getChangeRoverStatus(), diskGroupWidget);

                    if (!deviceWidget.isContainEntity(diskGroupWidget))
                        deviceWidget.addEntity(diskGroupWidget);
                    diskGroupWidget.setChecked(true);

                    Vector diskV = new Vector();
                    // Members are the non-filterable disks from the disk-group-to-disk
                    // association, in associator order.
                    Enumeration diskEnu = dataModel.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
                    while (diskEnu.hasMoreElements()) {
                        GraphDisk disk = (GraphDisk) diskEnu.nextElement();
                        if (Boolean.TRUE.equals(disk.getIsFilterable())) {
                            continue;
                        }
                        diskV.add(disk);
                    }

                    for (int j = 0; j < diskV.size(); j++) {
                        GraphDisk disk = (GraphDisk) diskV.elementAt(j);
                        GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();

                        JTopoIconDisk diskWidget = (JTopoIconDisk) diskH.get(diskID);
                        if (diskWidget == null) {
                            diskWidget = (JTopoIconDisk) widgetPool.getWidget(JTopoIconDisk.class);
                            diskWidget.setSessionModel(this);
                            diskH.put(diskID, diskWidget);
                        }
                        diskWidget.setDataModel(disk);

                        if (!diskGroupWidget.isContainEntity(diskWidget))
                            diskGroupWidget.addEntity(diskWidget);
                        diskWidget.setChecked(true);
                    }
                }

                // remove widgets for removed logical objects
                Vector removeV = new Vector();
                // Unchecked disk icons are detached from their group boxes. A disk left unchecked
                // has either vanished from every kept group or is flagged filterable.
                enu = diskH.keys();
                while (enu.hasMoreElements()) {
                    GraphDisk.ID diskID = (GraphDisk.ID) enu.nextElement();
                    JTopoIconDisk diskWidget = (JTopoIconDisk) diskH.get(diskID);
                    if (!diskWidget.isChecked()) {
                        JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) diskWidget.getLogicalParent();
                        diskGroupWidget.removeEntity(diskWidget);
                        removeV.add(diskID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    // The variable diskGroupID here holds the disk IDs queued in removeV.
                    GraphDisk.ID diskGroupID = (GraphDisk.ID) removeV.elementAt(i);
                    diskH.remove(diskGroupID);
                }

                // Disk group boxes still unchecked are removed from the device subview. This
                // includes a group that has gained the External scope since the last pass; the
                // external disk block then gives that group a widget of its own.
                removeV = new Vector();
                enu = diskGroupH.keys();
                while (enu.hasMoreElements()) {
                    GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) enu.nextElement();
                    JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) diskGroupH.get(diskGroupID);
                    if (!diskGroupWidget.isChecked()) {
                        deviceWidget.removeEntity(diskGroupWidget);
                        removeV.add(diskGroupID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) removeV.elementAt(i);
                    diskGroupH.remove(diskGroupID);
                }
            }
            {// Pool Group
                // Pool groups have a single pair of caches and no scope split, so every
                // non-filterable pool group ends up in the device subview.
                Hashtable poolGroupH = (Hashtable) widgetH.get(WIDGET_DEVICE_POOLGROUP);
                Enumeration enu = poolGroupH.elements();
                while (enu.hasMoreElements()) {
                    JTopoBoxPoolGroup poolGroupWidget = (JTopoBoxPoolGroup) enu.nextElement();
                    poolGroupWidget.setChecked(false);
                }

                // Pool
                Hashtable poolH = (Hashtable) widgetH.get(WIDGET_DEVICE_POOL);
                enu = poolH.elements();
                while (enu.hasMoreElements()) {
                    JTopoIconPool poolWidget = (JTopoIconPool) enu.nextElement();
                    poolWidget.setChecked(false);
                }

                Vector poolGroupV = new Vector();
                Enumeration poolGroupEnu = dataModel.enumerate(GraphPoolGroup.TYPE);
                while (poolGroupEnu.hasMoreElements()) {
                    GraphPoolGroup poolGroup = (GraphPoolGroup) poolGroupEnu.nextElement();
                    if (Boolean.TRUE.equals(poolGroup.getIsFilterable())) {
                        continue;
                    }
                    poolGroupV.add(poolGroup);
                }
                // Comparator order decides the order in which new pool group boxes are first added
                // to the device subview.
                Collections.sort(poolGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

                for (int i = 0; i < poolGroupV.size(); i++) {
                    GraphPoolGroup poolGroup = (GraphPoolGroup) poolGroupV.elementAt(i);
                    GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID) poolGroup.getEntityID();

                    JTopoBoxPoolGroup poolGroupWidget = (JTopoBoxPoolGroup) poolGroupH.get(poolGroupID);
                    if (poolGroupWidget == null) {
                        poolGroupWidget = (JTopoBoxPoolGroup) widgetPool.getWidget(JTopoBoxPoolGroup.class);
                        poolGroupWidget.setSessionModel(this);
                        poolGroupH.put(poolGroupID, poolGroupWidget);
                    }
                    poolGroupWidget.setDataModel(poolGroup);

                    setBackgroundTitleColor(poolGroup.getChangeRoverStatus(), poolGroupWidget);

                    if (!deviceWidget.isContainEntity(poolGroupWidget))
                        deviceWidget.addEntity(poolGroupWidget);
                    poolGroupWidget.setChecked(true);

                    Vector poolV = new Vector();
                    // Pools come from the pool-group-to-pool association. WIDGET_DEVICE_POOL is
                    // the target key addLine uses for lines drawn from disks and from internal
                    // volumes.
                    Enumeration poolEnu = dataModel.associator(GraphPoolGroup2Pool.TYPE, poolGroupID);
                    while (poolEnu.hasMoreElements()) {
                        GraphPool pool = (GraphPool) poolEnu.nextElement();
                        if (Boolean.TRUE.equals(pool.getIsFilterable())) {
                            continue;
                        }
                        poolV.add(pool);
                    }

                    for (int j = 0; j < poolV.size(); j++) {
                        GraphPool pool = (GraphPool) poolV.elementAt(j);
                        GraphPool.ID poolID = (GraphPool.ID) pool.getEntityID();

                        JTopoIconPool poolWidget = (JTopoIconPool) poolH.get(poolID);
                        if (poolWidget == null) {
                            poolWidget = (JTopoIconPool) widgetPool.getWidget(JTopoIconPool.class);
                            poolWidget.setSessionModel(this);
                            poolH.put(poolID, poolWidget);
                        }
                        poolWidget.setDataModel(pool);

                        if (!poolGroupWidget.isContainEntity(poolWidget))
                            poolGroupWidget.addEntity(poolWidget);
                        poolWidget.setChecked(true);
                    }
                }

                // remove widgets for removed logical objects
                Vector removeV = new Vector();
                // Unchecked pool icons are detached from the group box recorded as their logical
                // parent and dropped from the cache before the group sweep runs.
                enu = poolH.keys();
                while (enu.hasMoreElements()) {
                    GraphPool.ID poolID = (GraphPool.ID) enu.nextElement();
                    JTopoIconPool poolWidget = (JTopoIconPool) poolH.get(poolID);
                    if (!poolWidget.isChecked()) {
                        JTopoBoxPoolGroup poolGroupWidget = (JTopoBoxPoolGroup) poolWidget.getLogicalParent();
                        poolGroupWidget.removeEntity(poolWidget);
                        removeV.add(poolID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    GraphPool.ID poolID = (GraphPool.ID) removeV.elementAt(i);
                    poolH.remove(poolID);
                }

                // Pool group boxes not revisited in this pass leave the device subview and the
                // cache.
                removeV = new Vector();
                enu = poolGroupH.keys();
                while (enu.hasMoreElements()) {
                    GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID) enu.nextElement();
                    JTopoBoxPoolGroup poolGroupWidget = (JTopoBoxPoolGroup) poolGroupH.get(poolGroupID);
                    if (!poolGroupWidget.isChecked()) {
                        deviceWidget.removeEntity(poolGroupWidget);
                        removeV.add(poolGroupID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID) removeV.elementAt(i);
                    poolGroupH.remove(poolGroupID);
                }
            }

            {// Volume Group
                // Internal volume groups reuse the JTopoBoxVolumeGroup and JTopoIconVolume widget
                // classes of the external block, but keep their own caches,
                // WIDGET_DEVICE_VOLUMEGROUP and WIDGET_DEVICE_VOLUME.
                Hashtable volumeGroupH = (Hashtable) widgetH.get(WIDGET_DEVICE_VOLUMEGROUP);
                Enumeration enu = volumeGroupH.elements();
                while (enu.hasMoreElements()) {
                    JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup) enu.nextElement();
                    volumeGroupWidget.setChecked(false);
                }

                // Volume
                Hashtable volumeH = (Hashtable) widgetH.get(WIDGET_DEVICE_VOLUME);
                enu = volumeH.elements();
                while (enu.hasMoreElements()) {
                    JTopoIconVolume volumeWidget = (JTopoIconVolume) enu.nextElement();
                    volumeWidget.setChecked(false);
                }

                Vector volumeGroupV = new Vector();
                Enumeration volumeGroupEnu = dataModel.enumerate(GraphVolumeGroup.TYPE);
                while (volumeGroupEnu.hasMoreElements()) {
                    GraphVolumeGroup volumeGroup = (GraphVolumeGroup) volumeGroupEnu.nextElement();
                    // Only groups without the External scope pass here; a group whose scopes
                    // include External is handled by the first device block instead.
                    if (Boolean.TRUE.equals(volumeGroup.getIsFilterable()) || volumeGroup.containScope("External")) {
                        continue;
                    }

                    volumeGroupV.add(volumeGroup);
                }
                Collections.sort(volumeGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

                for (int i = 0; i < volumeGroupV.size(); i++) {
                    GraphVolumeGroup volumeGroup = (GraphVolumeGroup) volumeGroupV.elementAt(i);
                    GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();

                    JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup) volumeGroupH.get(volumeGroupID);
                    if (volumeGroupWidget == null) {
                        volumeGroupWidget = (JTopoBoxVolumeGroup) widgetPool.getWidget(JTopoBoxVolumeGroup.class);
                        // Created without the External scope argument that the first device block
                        // passes.
                        volumeGroupWidget.setSessionModel(this);
                        volumeGroupH.put(volumeGroupID, volumeGroupWidget);
                    }
                    volumeGroupWidget.setDataModel(volumeGroup);

                    setBackgroundTitleColor(volumeGroup.getChangeRoverStatus(), volumeGroupWidget);

                    if (!deviceWidget.isContainEntity(volumeGroupWidget))
                        deviceWidget.addEntity(volumeGroupWidget);
                    volumeGroupWidget.setChecked(true);

                    Vector volumeV = new Vector();
                    // Member volumes of each internal group, with filterable ones skipped, in
                    // associator order.
                    Enumeration volumeEnu = dataModel.associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
                    while (volumeEnu.hasMoreElements()) {
                        GraphVolume volume = (GraphVolume) volumeEnu.nextElement();
                        if (Boolean.TRUE.equals(volume.getIsFilterable())) {
                            continue;
                        }
                        volumeV.add(volume);
                    }

                    for (int j = 0; j < volumeV.size(); j++) {
                        GraphVolume volume = (GraphVolume) volumeV.elementAt(j);
                        GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();

                        JTopoIconVolume volumeWidget = (JTopoIconVolume) volumeH.get(volumeID);
                        if (volumeWidget == null) {
                            volumeWidget = (JTopoIconVolume) widgetPool.getWidget(JTopoIconVolume.class);
                            volumeWidget.setSessionModel(this);
                            volumeH.put(volumeID, volumeWidget);
                        }
                        volumeWidget.setDataModel(volume);

                        if (!volumeGroupWidget.isContainEntity(volumeWidget))
                            volumeGroupWidget.addEntity(volumeWidget);
                        volumeWidget.setChecked(true);
                    }
                }

                // remove widgets for removed logical objects
                Vector removeV = new Vector();
                // Internal volume sweep, limited to the WIDGET_DEVICE_VOLUME cache, so external
                // volume icons are never detached here.
                enu = volumeH.keys();
                while (enu.hasMoreElements()) {
                    GraphVolume.ID volumeID = (GraphVolume.ID) enu.nextElement();
                    JTopoIconVolume volumeWidget = (JTopoIconVolume) volumeH.get(volumeID);
                    if (!volumeWidget.isChecked()) {
                        JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup) volumeWidget.getLogicalParent();
                        volumeGroupWidget.removeEntity(volumeWidget);
                        removeV.add(volumeID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    GraphVolume.ID volumeID = (GraphVolume.ID) removeV.elementAt(i);
                    volumeH.remove(volumeID);
                }

                // Unchecked internal volume group boxes are removed from the device subview and
                // then from their cache.
                removeV = new Vector();
                enu = volumeGroupH.keys();
                while (enu.hasMoreElements()) {
                    GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) enu.nextElement();
                    JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup) volumeGroupH.get(volumeGroupID);
                    if (!volumeGroupWidget.isChecked()) {
                        deviceWidget.removeEntity(volumeGroupWidget);
                        removeV.add(volumeGroupID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) removeV.elementAt(i);
                    volumeGroupH.remove(volumeGroupID);
                }
            }
            {// Disk Group
                // External disk groups form the last device block. They mirror the internal disk
                // block but use the external caches and require the External scope.
                Hashtable diskGroupH = (Hashtable) widgetH.get(WIDGET_DEVICE_DISKGROUP_EXTERNAL);
                Enumeration enu = diskGroupH.elements();
                while (enu.hasMoreElements()) {
                    JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) enu.nextElement();
                    diskGroupWidget.setChecked(false);
                }

                // Disk
                Hashtable diskH = (Hashtable) widgetH.get(WIDGET_DEVICE_DISK_EXTERNAL);
                enu = diskH.elements();
                while (enu.hasMoreElements()) {
                    JTopoIconDisk diskWidget = (JTopoIconDisk) enu.nextElement();
                    diskWidget.setChecked(false);
                }

                Vector diskGroupV = new Vector();
                Enumeration diskGroupEnu = dataModel.enumerate(GraphDiskGroup.TYPE);
                while (diskGroupEnu.hasMoreElements()) {
                    GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupEnu.nextElement();
                    // Skips filterable groups and any group that lacks the External scope.
                    if (Boolean.TRUE.equals(diskGroup.getIsFilterable()) || !diskGroup.containScope("External")) {
                        continue;
                    }

                    diskGroupV.add(diskGroup);
                }
                Collections.sort(diskGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

                for (int i = 0; i < diskGroupV.size(); i++) {
                    GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupV.elementAt(i);
                    GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();

                    JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) diskGroupH.get(diskGroupID);
                    if (diskGroupWidget == null) {
                        diskGroupWidget = (JTopoBoxDiskGroup) widgetPool.getWidget(JTopoBoxDiskGroup.class);
                        // Both the group box and its disk icons get the External scope at
                        // creation, which sends these disks down the external branch of addLine.
                        diskGroupWidget.setSessionModel(this, "External");
                        diskGroupH.put(diskGroupID, diskGroupWidget);
                    }
                    diskGroupWidget.setDataModel(diskGroup);

                    setBackgroundTitleColor(diskGroup.getChangeRoverStatus(), diskGroupWidget);

                    if (!deviceWidget.isContainEntity(diskGroupWidget))
                        deviceWidget.addEntity(diskGroupWidget);
                    diskGroupWidget.setChecked(true);

                    Vector diskV = new Vector();
                    // Disks come through the same disk-group-to-disk association as in the
                    // internal block, but are cached in WIDGET_DEVICE_DISK_EXTERNAL.
                    Enumeration diskEnu = dataModel.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
                    while (diskEnu.hasMoreElements()) {
                        GraphDisk disk = (GraphDisk) diskEnu.nextElement();
                        if (Boolean.TRUE.equals(disk.getIsFilterable())) {
                            continue;
                        }
                        diskV.add(disk);
                    }

                    for (int j = 0; j < diskV.size(); j++) {
                        GraphDisk disk = (GraphDisk) diskV.elementAt(j);
                        GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();

                        JTopoIconDisk diskWidget = (JTopoIconDisk) diskH.get(diskID);
                        if (diskWidget == null) {
                            diskWidget = (JTopoIconDisk) widgetPool.getWidget(JTopoIconDisk.class);
                            diskWidget.setSessionModel(this, "External");
                            diskH.put(diskID, diskWidget);
                        }
                        diskWidget.setDataModel(disk);

                        if (!diskGroupWidget.isContainEntity(diskWidget))
                            diskGroupWidget.addEntity(diskWidget);
                        diskWidget.setChecked(true);
                    }
                }

                // remove widgets for removed logical objects
                Vector removeV = new Vector();
                // Unchecked external disk icons are detached from the group box recorded as their
                // logical parent.
                enu = diskH.keys();
                while (enu.hasMoreElements()) {
                    GraphDisk.ID diskID = (GraphDisk.ID) enu.nextElement();
                    JTopoIconDisk diskWidget = (JTopoIconDisk) diskH.get(diskID);
                    if (!diskWidget.isChecked()) {
                        JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) diskWidget.getLogicalParent();
                        diskGroupWidget.removeEntity(diskWidget);
                        removeV.add(diskID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    // As in the internal disk sweep, the variable named diskGroupID carries disk
                    // IDs.
                    GraphDisk.ID diskGroupID = (GraphDisk.ID) removeV.elementAt(i);
                    diskH.remove(diskGroupID);
                }

                // External disk group boxes not seen in this pass leave the device subview; this
                // ends the device block.
                removeV = new Vector();
                enu = diskGroupH.keys();
                while (enu.hasMoreElements()) {
                    GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) enu.nextElement();
                    JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) diskGroupH.get(diskGroupID);
                    if (!diskGroupWidget.isChecked()) {
                        deviceWidget.removeEntity(diskGroupWidget);
                        removeV.add(diskGroupID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) removeV.elementAt(i);
                    diskGroupH.remove(diskGroupID);
                }
            }
        }

        // Runs for IFS and SoNAS-like subsystems. Unlike the other subviews, only the cluster box
        // level is marked and swept here. Each kind of group inside a cluster box is handled by
        // its own process method, which does its own marking and sweeping.
        if (hasFileModule) {
            // File Module
            JTopoSubviewSubsystemL2Filemodule filemoduleWidget = null;
            {
                // The fixed model ID File_Module serves both for the model lookup and as the
                // widget cache key. The model must contain this entity for the change rover status
                // call.
                GraphSubviewSubsystemL2Filemodule.ID filemoduleID = new GraphSubviewSubsystemL2Filemodule.ID("File_Module");
                GraphSubviewSubsystemL2Filemodule filemodule = (GraphSubviewSubsystemL2Filemodule) dataModel.get(filemoduleID);

                Hashtable filemoduleH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_SUBVIEW);

                filemoduleWidget = (JTopoSubviewSubsystemL2Filemodule) filemoduleH.get(filemoduleID);
                if (filemoduleWidget == null) {
                    filemoduleWidget = (JTopoSubviewSubsystemL2Filemodule) widgetPool.getWidget(JTopoSubviewSubsystemL2Filemodule.class);
                    filemoduleWidget.setSessionModel(this);
                    filemoduleWidget.setGroupByEnabled(false);
                    filemoduleH.put(filemoduleID, filemoduleWidget);
                }
                filemoduleWidget.setDataModel(filemodule);

                setBackgroundTitleColor(filemodule.getChangeRoverStatus(), filemoduleWidget);

                // The file module subview fills the dispatcher's middle slot, between the device
                // subview in the top slot and connectivity in the bottom slot.
                dispatcherWidget.setMiddleWidget(filemoduleWidget);
            }

            {// Cluster Box
                // Mark phase for cluster boxes only; their group boxes and member icons are reset
                // inside the process methods instead.
                Hashtable clusterBoxH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_CLUSTERBOX);
                Enumeration enu = clusterBoxH.elements();
                while (enu.hasMoreElements()) {
                    JTopoBoxClusterBox clusterBoxWidget = (JTopoBoxClusterBox) enu.nextElement();
                    clusterBoxWidget.setChecked(false);
                }

                Vector clusterBoxV = new Vector();
                // Reuses enu to walk the cluster boxes in the model, keeping those not flagged
                // filterable.
                enu = dataModel.enumerate(GraphClusterBox.TYPE);
                while (enu.hasMoreElements()) {
                    GraphClusterBox clusterBox = (GraphClusterBox) enu.nextElement();
                    if (Boolean.TRUE.equals(clusterBox.getIsFilterable())) {
                        continue;
                    }
                    clusterBoxV.add(clusterBox);
                }
                Collections.sort(clusterBoxV, GraphModelUtilities.DEFAULT_COMPARATOR);

                for (int i = 0; i < clusterBoxV.size(); i++) {
                    GraphClusterBox clusterBox = (GraphClusterBox) clusterBoxV.elementAt(i);
                    GraphClusterBox.ID clusterBoxID = (GraphClusterBox.ID) clusterBox.getEntityID();

                    JTopoBoxClusterBox clusterBoxWidget = (JTopoBoxClusterBox) clusterBoxH.get(clusterBoxID);
                    if (clusterBoxWidget == null) {
                        clusterBoxWidget = (JTopoBoxClusterBox) widgetPool.getWidget(JTopoBoxClusterBox.class);
                        clusterBoxWidget.setSessionModel(this);
                        clusterBoxH.put(clusterBoxID, clusterBoxWidget);
                    }
                    clusterBoxWidget.setDataModel(clusterBox);

                    setBackgroundTitleColor(clusterBox.getChangeRoverStatus(), clusterBoxWidget);

                    // Cluster boxes are added to the file module subview only when the subview
                    // does not already contain them.
                    if (!filemoduleWidget.isContainEntity(clusterBoxWidget)) {
                        filemoduleWidget.addEntity(clusterBoxWidget);
                    }
                    clusterBoxWidget.setChecked(true);

                    // For each association kind the enumeration is first probed with
                    // hasMoreElements. A process method, including its mark and sweep, runs only
                    // when this cluster box has at least one associated group of that kind. The
                    // process method then consumes the enumeration itself.
                    Enumeration nodeGroupEnu = dataModel.associator(GraphClusterBox2NodeGroup.TYPE, clusterBoxID);
                    if (nodeGroupEnu.hasMoreElements()) {
                        processNodeGroup(widgetPool, clusterBoxWidget, nodeGroupEnu);
                    }

                    // The calls follow a fixed sequence per cluster box (node, fileset,
                    // filesystem, filepool, NSD and export groups), which is the order in which
                    // new group boxes are first added to the cluster box.
                    Enumeration filesetGroupEnu = dataModel.associator(GraphClusterBox2FilesetGroup.TYPE, clusterBoxID);
                    if (filesetGroupEnu.hasMoreElements()) {
                        processFilesetGroup(widgetPool, clusterBoxWidget, filesetGroupEnu);
                    }

                    Enumeration filesystemGroupEnu = dataModel.associator(GraphClusterBox2FilesystemGroup.TYPE, clusterBoxID);
                    if (filesystemGroupEnu.hasMoreElements()) {
                        processFilesystemGroup(widgetPool, clusterBoxWidget, filesystemGroupEnu);
                    }

                    Enumeration filepoolGroupEnu = dataModel.associator(GraphClusterBox2FilepoolGroup.TYPE, clusterBoxID);
                    if (filepoolGroupEnu.hasMoreElements()) {
                        processFilepoolGroup(widgetPool, clusterBoxWidget, filepoolGroupEnu);
                    }

                    Enumeration nsdGroupEnu = dataModel.associator(GraphClusterBox2NSDGroup.TYPE, clusterBoxID);
                    if (nsdGroupEnu.hasMoreElements()) {
                        processNSDGroup(widgetPool, clusterBoxWidget, nsdGroupEnu);
                    }

                    Enumeration exportGroupEnu = dataModel.associator(GraphClusterBox2ExportGroup.TYPE, clusterBoxID);
                    if (exportGroupEnu.hasMoreElements()) {
                        processExportGroup(widgetPool, clusterBoxWidget, exportGroupEnu);
                    }
                }

                // remove widgets for removed logical objects
                Vector removeV = new Vector();
                // Sweep for cluster boxes: an unchecked box leaves the file module subview and its
                // cache. Child group boxes stay in their own caches, since only the process
                // methods remove those, and only for cluster boxes walked in this pass.
                enu = clusterBoxH.keys();
                while (enu.hasMoreElements()) {
                    GraphClusterBox.ID clusterBoxID = (GraphClusterBox.ID) enu.nextElement();
                    JTopoBoxClusterBox clusterBoxWidget = (JTopoBoxClusterBox) clusterBoxH.get(clusterBoxID);
                    if (!clusterBoxWidget.isChecked()) {
                        GraphClusterBox clusterBox = (GraphClusterBox) dataModel.get(clusterBoxID);
                        filemoduleWidget.removeEntity(clusterBoxWidget);
                        removeV.add(clusterBoxID);
                    }
                }
                for (int i = 0; i < removeV.size(); i++) {
                    GraphClusterBox.ID clusterID = (GraphClusterBox.ID) removeV.elementAt(i);
                    clusterBoxH.remove(clusterID);
                }
            }
        }

        // Lays out the widgets once, after all subviews have been refreshed; it is not reached
        // when the early return above was taken.
        arrange();
    }

    /**
     * Refreshes the node group boxes inside one cluster box from the given enumeration of its node
     * groups. It first marks every cached node group and node widget unchecked, across all cluster
     * boxes, then walks the sorted non-filterable groups and their nodes. Both sweeps remove only
     * widgets whose logical parent is the current group box or cluster box, so widgets of other
     * cluster boxes survive even though this call left them unchecked.
     */
    private void processNodeGroup(WidgetPool widgetPool, JTopoBoxClusterBox clusterBoxWidget, Enumeration nodeGroupEnu) {
        // The reset covers the node group widgets of every cluster box, not just this one, because
        // this cache is shared across the whole file module.
        Hashtable nodeGroupH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_NODEGROUP);
        Enumeration enu = nodeGroupH.elements();
        while (enu.hasMoreElements()) {
            JTopoBoxNodeGroup nodeGroupWidget = (JTopoBoxNodeGroup) enu.nextElement();
            nodeGroupWidget.setChecked(false);
        }

        // Node
        Hashtable nodeH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_NODE);
        enu = nodeH.elements();
        while (enu.hasMoreElements()) {
            JTopoIconNode nodeWidget = (JTopoIconNode) enu.nextElement();
            nodeWidget.setChecked(false);
        }

        // Drains nodeGroupEnu; the caller has only probed it with hasMoreElements, so all of its
        // elements are still available here.
        Vector nodeGroupV = new Vector();
        while (nodeGroupEnu.hasMoreElements()) {
            GraphNodeGroup nodeGroup = (GraphNodeGroup) nodeGroupEnu.nextElement();
            if (Boolean.TRUE.equals(nodeGroup.getIsFilterable())) {
                continue;
            }
            nodeGroupV.add(nodeGroup);
        }
        Collections.sort(nodeGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

        for (int i = 0; i < nodeGroupV.size(); i++) {
            GraphNodeGroup nodeGroup = (GraphNodeGroup) nodeGroupV.elementAt(i);
            GraphNodeGroup.ID nodeGroupID = (GraphNodeGroup.ID) nodeGroup.getEntityID();

            JTopoBoxNodeGroup nodeGroupWidget = (JTopoBoxNodeGroup) nodeGroupH.get(nodeGroupID);
            if (nodeGroupWidget == null) {
                nodeGroupWidget = (JTopoBoxNodeGroup) widgetPool.getWidget(JTopoBoxNodeGroup.class);
                // Group boxes inside a cluster box are created with the Cluster scope; the member
                // node icons are not.
                nodeGroupWidget.setSessionModel(this, "Cluster");
                nodeGroupH.put(nodeGroupID, nodeGroupWidget);
            }
            nodeGroupWidget.setDataModel(nodeGroup);

            setBackgroundTitleColor(nodeGroup.getChangeRoverStatus(), nodeGroupWidget);

            // A group box already inside this cluster box is not added again.
            if (!clusterBoxWidget.isContainEntity(nodeGroupWidget)) {
                clusterBoxWidget.addEntity(nodeGroupWidget);
            }
            nodeGroupWidget.setChecked(true);

            Vector nodeV = new Vector();
            // Nodes are read through the node-group-to-node association of the current group and
            // kept in associator order.
            Enumeration nodeEnu = dataModel.associator(GraphNodeGroup2Node.TYPE, nodeGroupID);
            while (nodeEnu.hasMoreElements()) {
                GraphNode node = (GraphNode) nodeEnu.nextElement();
                if (Boolean.TRUE.equals(node.getIsFilterable())) {
                    continue;
                }
                nodeV.add(node);
            }

            for (int j = 0; j < nodeV.size(); j++) {
                GraphNode node = (GraphNode) nodeV.elementAt(j);
                GraphNode.ID nodeID = (GraphNode.ID) node.getEntityID();

                // Node icons are cached by node ID in one table shared by all node groups of all
                // cluster boxes.
                JTopoIconNode nodeWidget = (JTopoIconNode) nodeH.get(nodeID);
                if (nodeWidget == null) {
                    nodeWidget = (JTopoIconNode) widgetPool.getWidget(JTopoIconNode.class);
                    nodeWidget.setSessionModel(this);
                    nodeH.put(nodeID, nodeWidget);
                }
                nodeWidget.setDataModel(node);

                if (!nodeGroupWidget.isContainEntity(nodeWidget)) {
                    nodeGroupWidget.addEntity(nodeWidget);
                }
                nodeWidget.setChecked(true);
            }

            // remove widgets for removed logical objects of this group
            Vector removeV = new Vector();
            // Per-group sweep, run inside the group loop right after that group's nodes were
            // marked. The parent test matters: with groups G1 then G2, when G1's sweep runs, G2's
            // nodes are still unchecked, but their logical parent is G2, so they are left for G2's
            // own sweep instead of being detached.
            enu = nodeH.keys();
            while (enu.hasMoreElements()) {
                GraphNode.ID nodeID = (GraphNode.ID) enu.nextElement();
                JTopoIconNode nodeWidget = (JTopoIconNode) nodeH.get(nodeID);
                if (!nodeWidget.isChecked()) {
                    JTopoBoxNodeGroup nodeGroupWidget2 = (JTopoBoxNodeGroup) nodeWidget.getLogicalParent();
                    if (nodeGroupWidget.equals(nodeGroupWidget2)) {
                        nodeGroupWidget.removeEntity(nodeWidget);
                        removeV.add(nodeID);
                    }
                }
            }
            // Cache entries are dropped only after the key walk, using the same deferred removal
            // as elsewhere.
            for (int k = 0; k < removeV.size(); k++) {
                GraphNode.ID nodeID = (GraphNode.ID) removeV.elementAt(k);
                nodeH.remove(nodeID);
            }
        }

        // Group sweep for this cluster box only. With two cluster boxes A and B, processing B
        // resets A's node groups to unchecked, but their logical parent is A, so the parent test
        // keeps them in place.
        Vector removeV = new Vector();
        enu = nodeGroupH.keys();
        while (enu.hasMoreElements()) {
            GraphNodeGroup.ID nodeGroupID = (GraphNodeGroup.ID) enu.nextElement();
            JTopoBoxNodeGroup nodeGroupWidget = (JTopoBoxNodeGroup) nodeGroupH.get(nodeGroupID);
            if (!nodeGroupWidget.isChecked()) {
                JTopoBoxClusterBox clusterBoxWidget2 = (JTopoBoxClusterBox) nodeGroupWidget.getLogicalParent();
                // equals compares the parent with the cluster box passed in; a null parent makes
                // the comparison false, so such a group box is left alone.
                if (clusterBoxWidget.equals(clusterBoxWidget2)) {
                    clusterBoxWidget.removeEntity(nodeGroupWidget);
                    removeV.add(nodeGroupID);
                }
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphNodeGroup.ID nodeGroupID = (GraphNodeGroup.ID) removeV.elementAt(i);
            nodeGroupH.remove(nodeGroupID);
        }
    }

    /**
     * Refreshes the fileset group boxes of one cluster box, following processNodeGroup step by
     * step. It unchecks all fileset group and fileset widgets, walks the sorted non-filterable
     * groups from the enumeration, sweeps filesets parented to each current group, and finally
     * sweeps group boxes parented to this cluster box.
     */
    private void processFilesetGroup(WidgetPool widgetPool, JTopoBoxClusterBox clusterBoxWidget, Enumeration filesetGroupEnu) {
        // Like the node group cache, this table holds the fileset group boxes of every cluster
        // box, keyed by group ID.
        Hashtable filesetGroupH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_FILESETGROUP);
        Enumeration enu = filesetGroupH.elements();
        while (enu.hasMoreElements()) {
            JTopoBoxFilesetGroup filesetGroupWidget = (JTopoBoxFilesetGroup) enu.nextElement();
            filesetGroupWidget.setChecked(false);
        }

        // Fileset
        Hashtable filesetH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_FILESET);
        enu = filesetH.elements();
        while (enu.hasMoreElements()) {
            JTopoIconFileset filesetWidget = (JTopoIconFileset) enu.nextElement();
            filesetWidget.setChecked(false);
        }

        // reattach only probed the enumeration it handed in, so it still yields every fileset
        // group associated with the cluster box.
        Vector filesetGroupV = new Vector();
        while (filesetGroupEnu.hasMoreElements()) {
            GraphFilesetGroup filesetGroup = (GraphFilesetGroup) filesetGroupEnu.nextElement();
            if (Boolean.TRUE.equals(filesetGroup.getIsFilterable())) {
                continue;
            }
            filesetGroupV.add(filesetGroup);
        }
        Collections.sort(filesetGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

        for (int i = 0; i < filesetGroupV.size(); i++) {
            GraphFilesetGroup filesetGroup = (GraphFilesetGroup) filesetGroupV.elementAt(i);
            GraphFilesetGroup.ID filesetGroupID = (GraphFilesetGroup.ID) filesetGroup.getEntityID();

            JTopoBoxFilesetGroup filesetGroupWidget = (JTopoBoxFilesetGroup) filesetGroupH.get(filesetGroupID);
            if (filesetGroupWidget == null) {
                filesetGroupWidget = (JTopoBoxFilesetGroup) widgetPool.getWidget(JTopoBoxFilesetGroup.class);
                // Fileset group boxes get the Cluster scope at creation; the fileset icons below
                // are created without a scope argument.
                filesetGroupWidget.setSessionModel(this, "Cluster");
                filesetGroupH.put(filesetGroupID, filesetGroupWidget);
            }
            filesetGroupWidget.setDataModel(filesetGroup);

            setBackgroundTitleColor(filesetGroup.getChangeRoverStatus(), filesetGroupWidget);

            if (!clusterBoxWidget.isContainEntity(filesetGroupWidget)) {
                clusterBoxWidget.addEntity(filesetGroupWidget);
            }
            filesetGroupWidget.setChecked(true);

            Vector filesetV = new Vector();
            // Filesets of the current group, with filterable ones dropped.
            // WIDGET_FILEMODULE_FILESET is the target key addLine uses for lines drawn from a
            // filesystem to its filesets.
            Enumeration filesetEnu = dataModel.associator(GraphFilesetGroup2Fileset.TYPE, filesetGroupID);
            while (filesetEnu.hasMoreElements()) {
                GraphFileset fileset = (GraphFileset) filesetEnu.nextElement();
                if (Boolean.TRUE.equals(fileset.getIsFilterable())) {
                    continue;
                }
                filesetV.add(fileset);
            }

            for (int j = 0; j < filesetV.size(); j++) {
                GraphFileset fileset = (GraphFileset) filesetV.elementAt(j);
                GraphFileset.ID filesetID = (GraphFileset.ID) fileset.getEntityID();

                JTopoIconFileset filesetWidget = (JTopoIconFileset) filesetH.get(filesetID);
                if (filesetWidget == null) {
                    filesetWidget = (JTopoIconFileset) widgetPool.getWidget(JTopoIconFileset.class);
                    filesetWidget.setSessionModel(this);
                    filesetH.put(filesetID, filesetWidget);
                }
                filesetWidget.setDataModel(fileset);

                if (!filesetGroupWidget.isContainEntity(filesetWidget)) {
                    filesetGroupWidget.addEntity(filesetWidget);
                }
                filesetWidget.setChecked(true);
            }

            // remove widgets for removed logical objects of this group
            Vector removeV = new Vector();
            // Only unchecked filesets whose logical parent is this group box are detached here, so
            // filesets of groups not yet walked in this call are left alone.
            enu = filesetH.keys();
            while (enu.hasMoreElements()) {
                GraphFileset.ID filesetID = (GraphFileset.ID) enu.nextElement();
                JTopoIconFileset filesetWidget = (JTopoIconFileset) filesetH.get(filesetID);
                if (!filesetWidget.isChecked()) {
                    JTopoBoxFilesetGroup filesetGroupWidget2 = (JTopoBoxFilesetGroup) filesetWidget.getLogicalParent();
                    if (filesetGroupWidget.equals(filesetGroupWidget2)) {
                        filesetGroupWidget.removeEntity(filesetWidget);
                        removeV.add(filesetID);
                    }
                }
            }
            for (int k = 0; k < removeV.size(); k++) {
                GraphFileset.ID filesetID = (GraphFileset.ID) removeV.elementAt(k);
                filesetH.remove(filesetID);
            }
        }

        // Fileset group boxes that stayed unchecked and sit in this cluster box are removed; those
        // under other cluster boxes are kept.
        Vector removeV = new Vector();
        enu = filesetGroupH.keys();
        while (enu.hasMoreElements()) {
            GraphFilesetGroup.ID filesetGroupID = (GraphFilesetGroup.ID) enu.nextElement();
            JTopoBoxFilesetGroup filesetGroupWidget = (JTopoBoxFilesetGroup) filesetGroupH.get(filesetGroupID);
            if (!filesetGroupWidget.isChecked()) {
                JTopoBoxClusterBox clusterBoxWidget2 = (JTopoBoxClusterBox) filesetGroupWidget.getLogicalParent();
                if (clusterBoxWidget.equals(clusterBoxWidget2)) {
                    clusterBoxWidget.removeEntity(filesetGroupWidget);
                    removeV.add(filesetGroupID);
                }
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphFilesetGroup.ID filesetGroupID = (GraphFilesetGroup.ID) removeV.elementAt(i);
            filesetGroupH.remove(filesetGroupID);
        }
    }

    /**
     * Refreshes the filesystem group boxes of one cluster box with the same mark, walk and
     * parent-restricted sweeps as the other process methods. It fills the
     * WIDGET_FILEMODULE_FILESYSTEMGROUP and WIDGET_FILEMODULE_FILESYSTEM caches; addLine later
     * names the latter as the target table for lines from filepools, filesets, exports and NSDs.
     */
    private void processFilesystemGroup(WidgetPool widgetPool, JTopoBoxClusterBox clusterBoxWidget, Enumeration filesystemGroupEnu) {
        // Resetting all filesystem group widgets here also unchecks those of cluster boxes already
        // processed in this reattach pass; the parent tests in the sweeps are what keep them.
        Hashtable filesystemGroupH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_FILESYSTEMGROUP);
        Enumeration enu = filesystemGroupH.elements();
        while (enu.hasMoreElements()) {
            JTopoBoxFilesystemGroup filesystemGroupWidget = (JTopoBoxFilesystemGroup) enu.nextElement();
            filesystemGroupWidget.setChecked(false);
        }

        // Filesystem
        Hashtable filesystemH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_FILESYSTEM);
        enu = filesystemH.elements();
        while (enu.hasMoreElements()) {
            JTopoIconFilesystem filesystemWidget = (JTopoIconFilesystem) enu.nextElement();
            filesystemWidget.setChecked(false);
        }

        Vector filesystemGroupV = new Vector();
        while (filesystemGroupEnu.hasMoreElements()) {
            GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup) filesystemGroupEnu.nextElement();
            if (Boolean.TRUE.equals(filesystemGroup.getIsFilterable())) {
                continue;
            }
            filesystemGroupV.add(filesystemGroup);
        }
        // Filesystem groups are visited in comparator order, which decides where a new group box
        // first lands within the cluster box.
        Collections.sort(filesystemGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

        for (int i = 0; i < filesystemGroupV.size(); i++) {
            GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup) filesystemGroupV.elementAt(i);
            GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID) filesystemGroup.getEntityID();

            JTopoBoxFilesystemGroup filesystemGroupWidget = (JTopoBoxFilesystemGroup) filesystemGroupH.get(filesystemGroupID);
            if (filesystemGroupWidget == null) {
                filesystemGroupWidget = (JTopoBoxFilesystemGroup) widgetPool.getWidget(JTopoBoxFilesystemGroup.class);
                // Only the group box gets the Cluster scope; filesystem icons are created without
                // one.
                filesystemGroupWidget.setSessionModel(this, "Cluster");
                filesystemGroupH.put(filesystemGroupID, filesystemGroupWidget);
            }
            filesystemGroupWidget.setDataModel(filesystemGroup);

            setBackgroundTitleColor(filesystemGroup.getChangeRoverStatus(), filesystemGroupWidget);

            if (!clusterBoxWidget.isContainEntity(filesystemGroupWidget)) {
                clusterBoxWidget.addEntity(filesystemGroupWidget);
            }
            filesystemGroupWidget.setChecked(true);

            Vector filesystemV = new Vector();
            // Filesystems of this group, read through the filesystem-group association, with
            // filterable ones skipped.
            Enumeration filesystemEnu = dataModel.associator(GraphFilesystemGroup2Filesystem.TYPE, filesystemGroupID);
            while (filesystemEnu.hasMoreElements()) {
                GraphFilesystem filesystem = (GraphFilesystem) filesystemEnu.nextElement();
                if (Boolean.TRUE.equals(filesystem.getIsFilterable())) {
                    continue;
                }
                filesystemV.add(filesystem);
            }

            for (int j = 0; j < filesystemV.size(); j++) {
                GraphFilesystem filesystem = (GraphFilesystem) filesystemV.elementAt(j);
                GraphFilesystem.ID filesystemID = (GraphFilesystem.ID) filesystem.getEntityID();

                JTopoIconFilesystem filesystemWidget = (JTopoIconFilesystem) filesystemH.get(filesystemID);
                if (filesystemWidget == null) {
                    filesystemWidget = (JTopoIconFilesystem) widgetPool.getWidget(JTopoIconFilesystem.class);
                    filesystemWidget.setSessionModel(this);
                    filesystemH.put(filesystemID, filesystemWidget);
                }
                filesystemWidget.setDataModel(filesystem);

                if (!filesystemGroupWidget.isContainEntity(filesystemWidget)) {
                    filesystemGroupWidget.addEntity(filesystemWidget);
                }
                filesystemWidget.setChecked(true);
            }

            // remove widgets for removed logical objects of this group
            Vector removeV = new Vector();
            // Detaches unchecked filesystem icons only when their parent is the group box just
            // walked. For example, a filesystem dropped from group F1 is removed during F1's pass,
            // not during a later group's.
            enu = filesystemH.keys();
            while (enu.hasMoreElements()) {
                GraphFilesystem.ID filesystemID = (GraphFilesystem.ID) enu.nextElement();
                JTopoIconFilesystem filesystemWidget = (JTopoIconFilesystem) filesystemH.get(filesystemID);
                if (!filesystemWidget.isChecked()) {
                    JTopoBoxFilesystemGroup filesystemGroupWidget2 = (JTopoBoxFilesystemGroup) filesystemWidget.getLogicalParent();
                    if (filesystemGroupWidget.equals(filesystemGroupWidget2)) {
                        filesystemGroupWidget.removeEntity(filesystemWidget);
                        removeV.add(filesystemID);
                    }
                }
            }
            for (int k = 0; k < removeV.size(); k++) {
                GraphFilesystem.ID filesystemID = (GraphFilesystem.ID) removeV.elementAt(k);
                filesystemH.remove(filesystemID);
            }
        }

        // Removes unchecked filesystem group boxes whose parent is this cluster box, then drops
        // their cache entries.
        Vector removeV = new Vector();
        enu = filesystemGroupH.keys();
        while (enu.hasMoreElements()) {
            GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID) enu.nextElement();
            JTopoBoxFilesystemGroup filesystemGroupWidget = (JTopoBoxFilesystemGroup) filesystemGroupH.get(filesystemGroupID);
            if (!filesystemGroupWidget.isChecked()) {
                JTopoBoxClusterBox clusterBoxWidget2 = (JTopoBoxClusterBox) filesystemGroupWidget.getLogicalParent();
                if (clusterBoxWidget.equals(clusterBoxWidget2)) {
                    clusterBoxWidget.removeEntity(filesystemGroupWidget);
                    removeV.add(filesystemGroupID);
                }
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID) removeV.elementAt(i);
            filesystemGroupH.remove(filesystemGroupID);
        }
    }

    /**
     * Refreshes the filepool group boxes inside one cluster box, following the same sequence as
     * processNodeGroup but with the filepool caches.
     */
    private void processFilepoolGroup(WidgetPool widgetPool, JTopoBoxClusterBox clusterBoxWidget, Enumeration filepoolGroupEnu) {
        // This cache is shared across cluster boxes, so the reset unchecks every filepool group
        // widget, not only those of this cluster box.
        Hashtable filepoolGroupH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_FILEPOOLGROUP);
        Enumeration enu = filepoolGroupH.elements();
        while (enu.hasMoreElements()) {
            JTopoBoxFilepoolGroup filepoolGroupWidget = (JTopoBoxFilepoolGroup) enu.nextElement();
            filepoolGroupWidget.setChecked(false);
        }

        // Filepool
        Hashtable filepoolH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_FILEPOOL);
        enu = filepoolH.elements();
        while (enu.hasMoreElements()) {
            JTopoIconFilepool filepoolWidget = (JTopoIconFilepool) enu.nextElement();
            filepoolWidget.setChecked(false);
        }

        // Collects the non-filterable filepool groups from the caller's enumeration; they are
        // sorted on the next line.
        Vector filepoolGroupV = new Vector();
        while (filepoolGroupEnu.hasMoreElements()) {
            GraphFilepoolGroup filepoolGroup = (GraphFilepoolGroup) filepoolGroupEnu.nextElement();
            if (Boolean.TRUE.equals(filepoolGroup.getIsFilterable())) {
                continue;
            }
            filepoolGroupV.add(filepoolGroup);
        }
        Collections.sort(filepoolGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

        for (int i = 0; i < filepoolGroupV.size(); i++) {
            GraphFilepoolGroup filepoolGroup = (GraphFilepoolGroup) filepoolGroupV.elementAt(i);
            GraphFilepoolGroup.ID filepoolGroupID = (GraphFilepoolGroup.ID) filepoolGroup.getEntityID();

            JTopoBoxFilepoolGroup filepoolGroupWidget = (JTopoBoxFilepoolGroup) filepoolGroupH.get(filepoolGroupID);
            if (filepoolGroupWidget == null) {
                filepoolGroupWidget = (JTopoBoxFilepoolGroup) widgetPool.getWidget(JTopoBoxFilepoolGroup.class);
                filepoolGroupWidget.setSessionModel(this, "Cluster");
                filepoolGroupH.put(filepoolGroupID, filepoolGroupWidget);
            }
            filepoolGroupWidget.setDataModel(filepoolGroup);

            setBackgroundTitleColor(filepoolGroup.getChangeRoverStatus(), filepoolGroupWidget);

            if (!clusterBoxWidget.isContainEntity(filepoolGroupWidget)) {
                clusterBoxWidget.addEntity(filepoolGroupWidget);
            }
            filepoolGroupWidget.setChecked(true);

            Vector filepoolV = new Vector();
            // Filepools come from the filepool-group association; addLine draws
            // filepool-to-filesystem and filepool-to-NSD lines from these icons.
            Enumeration filepoolEnu = dataModel.associator(GraphFilepoolGroup2Filepool.TYPE, filepoolGroupID);
            while (filepoolEnu.hasMoreElements()) {
                GraphFilepool filepool = (GraphFilepool) filepoolEnu.nextElement();
                if (Boolean.TRUE.equals(filepool.getIsFilterable())) {
                    continue;
                }
                filepoolV.add(filepool);
            }

            for (int j = 0; j < filepoolV.size(); j++) {
                GraphFilepool filepool = (GraphFilepool) filepoolV.elementAt(j);
                GraphFilepool.ID filepoolID = (GraphFilepool.ID) filepool.getEntityID();

                JTopoIconFilepool filepoolWidget = (JTopoIconFilepool) filepoolH.get(filepoolID);
                if (filepoolWidget == null) {
                    filepoolWidget = (JTopoIconFilepool) widgetPool.getWidget(JTopoIconFilepool.class);
                    filepoolWidget.setSessionModel(this);
                    filepoolH.put(filepoolID, filepoolWidget);
                }
                filepoolWidget.setDataModel(filepool);

                if (!filepoolGroupWidget.isContainEntity(filepoolWidget)) {
                    filepoolGroupWidget.addEntity(filepoolWidget);
                }
                filepoolWidget.setChecked(true);
            }

            // remove widgets for removed logical objects of this group
            Vector removeV = new Vector();
            // Per-group sweep: only filepool icons whose logical parent is the current group box
            // are detached.
            enu = filepoolH.keys();
            while (enu.hasMoreElements()) {
                GraphFilepool.ID filepoolID = (GraphFilepool.ID) enu.nextElement();
                JTopoIconFilepool filepoolWidget = (JTopoIconFilepool) filepoolH.get(filepoolID);
                if (!filepoolWidget.isChecked()) {
                    JTopoBoxFilepoolGroup filepoolGroupWidget2 = (JTopoBoxFilepoolGroup) filepoolWidget.getLogicalParent();
                    if (filepoolGroupWidget.equals(filepoolGroupWidget2)) {
                        filepoolGroupWidget.removeEntity(filepoolWidget);
                        removeV.add(filepoolID);
                    }
                }
            }
            for (int k = 0; k < removeV.size(); k++) {
                GraphFilepool.ID filepoolID = (GraphFilepool.ID) removeV.elementAt(k);
                filepoolH.remove(filepoolID);
            }
        }

        // Group boxes still unchecked and owned by this cluster box are removed from it and from
        // the cache.
        Vector removeV = new Vector();
        enu = filepoolGroupH.keys();
        while (enu.hasMoreElements()) {
            GraphFilepoolGroup.ID filepoolGroupID = (GraphFilepoolGroup.ID) enu.nextElement();
            JTopoBoxFilepoolGroup filepoolGroupWidget = (JTopoBoxFilepoolGroup) filepoolGroupH.get(filepoolGroupID);
            if (!filepoolGroupWidget.isChecked()) {
                JTopoBoxClusterBox clusterBoxWidget2 = (JTopoBoxClusterBox) filepoolGroupWidget.getLogicalParent();
                if (clusterBoxWidget.equals(clusterBoxWidget2)) {
                    clusterBoxWidget.removeEntity(filepoolGroupWidget);
                    removeV.add(filepoolGroupID);
                }
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphFilepoolGroup.ID filepoolGroupID = (GraphFilepoolGroup.ID) removeV.elementAt(i);
            filepoolGroupH.remove(filepoolGroupID);
        }
    }

    /**
     * Refreshes the NSD group boxes of one cluster box, using the NSD caches and the mark, walk
     * and parent-restricted sweeps shared by all process methods.
     */
    private void processNSDGroup(WidgetPool widgetPool, JTopoBoxClusterBox clusterBoxWidget, Enumeration nsdGroupEnu) {
        Hashtable nsdGroupH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_NSDGROUP);
        Enumeration enu = nsdGroupH.elements();
        while (enu.hasMoreElements()) {
            JTopoBoxNSDGroup nsdGroupWidget = (JTopoBoxNSDGroup) enu.nextElement();
            nsdGroupWidget.setChecked(false);
        }

        // NSD
        Hashtable nsdH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_NSD);
        enu = nsdH.elements();
        while (enu.hasMoreElements()) {
            JTopoIconNSD nsdWidget = (JTopoIconNSD) enu.nextElement();
            nsdWidget.setChecked(false);
        }

        // Consumes the NSD group enumeration, keeping groups not flagged filterable.
        Vector nsdGroupV = new Vector();
        while (nsdGroupEnu.hasMoreElements()) {
            GraphNSDGroup nsdGroup = (GraphNSDGroup) nsdGroupEnu.nextElement();
            if (Boolean.TRUE.equals(nsdGroup.getIsFilterable())) {
                continue;
            }
            nsdGroupV.add(nsdGroup);
        }
        Collections.sort(nsdGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

        for (int i = 0; i < nsdGroupV.size(); i++) {
            GraphNSDGroup nsdGroup = (GraphNSDGroup) nsdGroupV.elementAt(i);
            GraphNSDGroup.ID nsdGroupID = (GraphNSDGroup.ID) nsdGroup.getEntityID();

            JTopoBoxNSDGroup nsdGroupWidget = (JTopoBoxNSDGroup) nsdGroupH.get(nsdGroupID);
            if (nsdGroupWidget == null) {
                nsdGroupWidget = (JTopoBoxNSDGroup) widgetPool.getWidget(JTopoBoxNSDGroup.class);
                // The group box again gets the Cluster scope; NSD icons are created without it.
                nsdGroupWidget.setSessionModel(this, "Cluster");
                nsdGroupH.put(nsdGroupID, nsdGroupWidget);
            }
            nsdGroupWidget.setDataModel(nsdGroup);

            setBackgroundTitleColor(nsdGroup.getChangeRoverStatus(), nsdGroupWidget);

            if (!clusterBoxWidget.isContainEntity(nsdGroupWidget)) {
                clusterBoxWidget.addEntity(nsdGroupWidget);
            }
            nsdGroupWidget.setChecked(true);

            Vector nsdV = new Vector();
            // NSDs of the current group, read via the NSD-group association; addLine targets these
            // icons from filepools and filesystems.
            Enumeration nsdEnu = dataModel.associator(GraphNSDGroup2NSD.TYPE, nsdGroupID);
            while (nsdEnu.hasMoreElements()) {
                GraphNSD nsd = (GraphNSD) nsdEnu.nextElement();
                if (Boolean.TRUE.equals(nsd.getIsFilterable())) {
                    continue;
                }
                nsdV.add(nsd);
            }

            for (int j = 0; j < nsdV.size(); j++) {
                GraphNSD nsd = (GraphNSD) nsdV.elementAt(j);
                GraphNSD.ID nsdID = (GraphNSD.ID) nsd.getEntityID();

                JTopoIconNSD nsdWidget = (JTopoIconNSD) nsdH.get(nsdID);
                if (nsdWidget == null) {
                    nsdWidget = (JTopoIconNSD) widgetPool.getWidget(JTopoIconNSD.class);
                    nsdWidget.setSessionModel(this);
                    nsdH.put(nsdID, nsdWidget);
                }
                nsdWidget.setDataModel(nsd);

                if (!nsdGroupWidget.isContainEntity(nsdWidget)) {
                    nsdGroupWidget.addEntity(nsdWidget);
                }
                nsdWidget.setChecked(true);
            }

            // remove widgets for removed logical objects of this group
            Vector removeV = new Vector();
            // The parent test limits this sweep to NSD icons of the current group box.
            enu = nsdH.keys();
            while (enu.hasMoreElements()) {
                GraphNSD.ID nsdID = (GraphNSD.ID) enu.nextElement();
                JTopoIconNSD nsdWidget = (JTopoIconNSD) nsdH.get(nsdID);
                if (!nsdWidget.isChecked()) {
                    JTopoBoxNSDGroup nsdGroupWidget2 = (JTopoBoxNSDGroup) nsdWidget.getLogicalParent();
                    if (nsdGroupWidget.equals(nsdGroupWidget2)) {
                        nsdGroupWidget.removeEntity(nsdWidget);
                        removeV.add(nsdID);
                    }
                }
            }
            for (int k = 0; k < removeV.size(); k++) {
                GraphNSD.ID nsdID = (GraphNSD.ID) removeV.elementAt(k);
                nsdH.remove(nsdID);
            }
        }

        // Final NSD group sweep, limited to group boxes inside this cluster box.
        Vector removeV = new Vector();
        enu = nsdGroupH.keys();
        while (enu.hasMoreElements()) {
            GraphNSDGroup.ID nsdGroupID = (GraphNSDGroup.ID) enu.nextElement();
            JTopoBoxNSDGroup nsdGroupWidget = (JTopoBoxNSDGroup) nsdGroupH.get(nsdGroupID);
            if (!nsdGroupWidget.isChecked()) {
                JTopoBoxClusterBox clusterBoxWidget2 = (JTopoBoxClusterBox) nsdGroupWidget.getLogicalParent();
                if (clusterBoxWidget.equals(clusterBoxWidget2)) {
                    clusterBoxWidget.removeEntity(nsdGroupWidget);
                    removeV.add(nsdGroupID);
                }
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphNSDGroup.ID nsdGroupID = (GraphNSDGroup.ID) removeV.elementAt(i);
            nsdGroupH.remove(nsdGroupID);
        }
    }

    /**
     * Refreshes the export group boxes of one cluster box. It is the last process method reattach
     * calls for each cluster box, and it uses the export caches.
     */
    private void processExportGroup(WidgetPool widgetPool, JTopoBoxClusterBox clusterBoxWidget, Enumeration exportGroupEnu) {
        Hashtable exportGroupH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_EXPORTGROUP);
        Enumeration enu = exportGroupH.elements();
        while (enu.hasMoreElements()) {
            JTopoBoxExportGroup exportGroupWidget = (JTopoBoxExportGroup) enu.nextElement();
            exportGroupWidget.setChecked(false);
        }

        // Export
        Hashtable exportH = (Hashtable) widgetH.get(WIDGET_FILEMODULE_EXPORT);
        enu = exportH.elements();
        while (enu.hasMoreElements()) {
            JTopoIconExport exportWidget = (JTopoIconExport) enu.nextElement();
            exportWidget.setChecked(false);
        }

        // Export groups from the caller, with filterable ones skipped; they are sorted next.
        Vector exportGroupV = new Vector();
        while (exportGroupEnu.hasMoreElements()) {
            GraphExportGroup exportGroup = (GraphExportGroup) exportGroupEnu.nextElement();
            if (Boolean.TRUE.equals(exportGroup.getIsFilterable())) {
                continue;
            }
            exportGroupV.add(exportGroup);
        }
        Collections.sort(exportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

        for (int i = 0; i < exportGroupV.size(); i++) {
            GraphExportGroup exportGroup = (GraphExportGroup) exportGroupV.elementAt(i);
            GraphExportGroup.ID exportGroupID = (GraphExportGroup.ID) exportGroup.getEntityID();

            JTopoBoxExportGroup exportGroupWidget = (JTopoBoxExportGroup) exportGroupH.get(exportGroupID);
            if (exportGroupWidget == null) {
                exportGroupWidget = (JTopoBoxExportGroup) widgetPool.getWidget(JTopoBoxExportGroup.class);
                exportGroupWidget.setSessionModel(this, "Cluster");
                exportGroupH.put(exportGroupID, exportGroupWidget);
            }
            exportGroupWidget.setDataModel(exportGroup);

            setBackgroundTitleColor(exportGroup.getChangeRoverStatus(), exportGroupWidget);

            if (!clusterBoxWidget.isContainEntity(exportGroupWidget)) {
                clusterBoxWidget.addEntity(exportGroupWidget);
            }
            exportGroupWidget.setChecked(true);

            Vector exportV = new Vector();
            // Exports of the current group; in addLine an export icon links only to filesystems.
            Enumeration exportEnu = dataModel.associator(GraphExportGroup2Export.TYPE, exportGroupID);
            while (exportEnu.hasMoreElements()) {
                GraphExport export = (GraphExport) exportEnu.nextElement();
                if (Boolean.TRUE.equals(export.getIsFilterable())) {
                    continue;
                }
                exportV.add(export);
            }

            for (int j = 0; j < exportV.size(); j++) {
                GraphExport export = (GraphExport) exportV.elementAt(j);
                GraphExport.ID exportID = (GraphExport.ID) export.getEntityID();

                JTopoIconExport exportWidget = (JTopoIconExport) exportH.get(exportID);
                if (exportWidget == null) {
                    exportWidget = (JTopoIconExport) widgetPool.getWidget(JTopoIconExport.class);
                    exportWidget.setSessionModel(this);
                    exportH.put(exportID, exportWidget);
                }
                exportWidget.setDataModel(export);

                if (!exportGroupWidget.isContainEntity(exportWidget)) {
                    exportGroupWidget.addEntity(exportWidget);
                }
                exportWidget.setChecked(true);
            }

            // remove widgets for removed logical objects of this group
            Vector removeV = new Vector();
            // Only unchecked exports under the current group box are detached.
            enu = exportH.keys();
            while (enu.hasMoreElements()) {
                GraphExport.ID exportID = (GraphExport.ID) enu.nextElement();
                JTopoIconExport exportWidget = (JTopoIconExport) exportH.get(exportID);
                if (!exportWidget.isChecked()) {
                    JTopoBoxExportGroup exportGroupWidget2 = (JTopoBoxExportGroup) exportWidget.getLogicalParent();
                    if (exportGroupWidget.equals(exportGroupWidget2)) {
                        exportGroupWidget.removeEntity(exportWidget);
                        removeV.add(exportID);
                    }
                }
            }
            for (int k = 0; k < removeV.size(); k++) {
                GraphExport.ID exportID = (GraphExport.ID) removeV.elementAt(k);
                exportH.remove(exportID);
            }
        }

        // Removes unchecked export group boxes that belong to this cluster box, then their cache
        // entries.
        Vector removeV = new Vector();
        enu = exportGroupH.keys();
        while (enu.hasMoreElements()) {
            GraphExportGroup.ID exportGroupID = (GraphExportGroup.ID) enu.nextElement();
            JTopoBoxExportGroup exportGroupWidget = (JTopoBoxExportGroup) exportGroupH.get(exportGroupID);
            if (!exportGroupWidget.isChecked()) {
                JTopoBoxClusterBox clusterBoxWidget2 = (JTopoBoxClusterBox) exportGroupWidget.getLogicalParent();
                if (clusterBoxWidget.equals(clusterBoxWidget2)) {
                    clusterBoxWidget.removeEntity(exportGroupWidget);
                    removeV.add(exportGroupID);
                }
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphExportGroup.ID exportGroupID = (GraphExportGroup.ID) removeV.elementAt(i);
            exportGroupH.remove(exportGroupID);
        }
    }

    /**
     * Lists the top-level subview widgets for the inherited canvas logic: every cached
     * connectivity and device subview, then the file module subview when hasFileModule is set. The
     * connectivity and device tables are read without checking isSoNAS, so they contribute
     * whatever reattach stored in them on any pass.
     */
    @Override
    protected Vector getFirstLevelGroup() {
        Vector groupWidgetV = new Vector();
        {
            Hashtable h = (Hashtable) widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
            Enumeration enu = h.elements();
            while (enu.hasMoreElements()) {
                AbstractJTopoSubview widget = (AbstractJTopoSubview) enu.nextElement();
                groupWidgetV.add(widget);
            }
        }
        {
            Hashtable h = (Hashtable) widgetH.get(WIDGET_DEVICE_SUBVIEW);
            Enumeration enu = h.elements();
            while (enu.hasMoreElements()) {
                AbstractJTopoSubview widget = (AbstractJTopoSubview) enu.nextElement();
                groupWidgetV.add(widget);
            }
        }
        // hasFileModule reflects the last reattach, so after the early return for a missing
        // subsystem the file module subview is left out.
        if (hasFileModule) {
            Hashtable h = (Hashtable) widgetH.get(WIDGET_FILEMODULE_SUBVIEW);
            Enumeration enu = h.elements();
            while (enu.hasMoreElements()) {
                AbstractJTopoSubview widget = (AbstractJTopoSubview) enu.nextElement();
                groupWidgetV.add(widget);
            }
        }
        return groupWidgetV;
    }

    /**
     * Erases every kind of relation line this canvas can draw by passing each line key to the
     * inherited clearAllLines_helper, in connectivity, device and file module groups, then asks
     * Swing to lay out and repaint.
     */
    @Override
    protected void clearAllLines() {
        clearAllLines_helper(WIDGET_CONNECTIVITY_SW2FCPORT);

        clearAllLines_helper(WIDGET_DEVICE_EXTERNALVOLUME2DISK);
        clearAllLines_helper(WIDGET_DEVICE_POOL2DISK);
        clearAllLines_helper(WIDGET_DEVICE_POOL2VOLUME);
        clearAllLines_helper(WIDGET_DEVICE_VOLUME2VOLUME);
        clearAllLines_helper(WIDGET_DEVICE_VOLUME2EXTERNALDISK);

        clearAllLines_helper(WIDGET_FILEMODULE_FILEPOOL2FILESYSTEM);
        clearAllLines_helper(WIDGET_FILEMODULE_FILEPOOL2NSD);
        clearAllLines_helper(WIDGET_FILEMODULE_FILESYSTEM2FILESET);
        clearAllLines_helper(WIDGET_FILEMODULE_FILESYSTEM2EXPORT);
        clearAllLines_helper(WIDGET_FILEMODULE_FILESYSTEM2NSD);

        // revalidate and repaint are the standard Swing calls that schedule a fresh layout and
        // paint, so the cleared lines disappear from the screen.
        revalidate();
        repaint();
    }

    /**
     * Draws the relation lines that start at fromUnit and returns the set of widgets at their far
     * ends. The branch is chosen by the widget's class and, for disks and volumes, by its scope.
     * Each helper call receives the relation key, the line widget class, the key of the target
     * icon table and isAutoExpand unchanged. The HashSet merges targets reached through more than
     * one relation, and a fromUnit of any other class yields an empty set.
     */
    @Override
    protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand) {
        HashSet toWidgetHS = new HashSet();

        // Switch icons link to FC port titles; the dedicated FC port helpers also take the
        // GraphSwitch2FCPort class, which the generic addLine_helper calls do not.
        if (fromUnit instanceof JTopoIconSwitch) { // Switch
            toWidgetHS.addAll(addLine_helper_toFCP(fromUnit, GraphSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW2FCPORT, JTopoLineSwitch2FCPort.class, WIDGET_CONNECTIVITY_FCPORT, isAutoExpand));
        }
        else if (fromUnit instanceof JTopoTitleFCPort) { // FCPort
            // The reverse direction: from an FC port title to the switches in
            // WIDGET_CONNECTIVITY_SW.
            toWidgetHS.addAll(addLine_helper_fromFCP(fromUnit, GraphSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW2FCPORT, JTopoLineSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));
        }
        else if (fromUnit instanceof JTopoIconDisk) { // Disk
            // A disk whose scope is External links only to internal volumes, through the
            // volume-to-external-disk relation.
            if ("External".equals(fromUnit.getScope())) {
                toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_VOLUME2EXTERNALDISK, JTopoLineVolume2Disk.class, WIDGET_DEVICE_VOLUME, isAutoExpand));
            }
            else {
                // Any other disk links to external volumes and to pools, and both results go into
                // the same set.
                toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_EXTERNALVOLUME2DISK, JTopoLineVolume2Disk.class, WIDGET_DEVICE_VOLUME_EXTERNAL, isAutoExpand));
                toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_POOL2DISK, JTopoLinePool2Disk.class, WIDGET_DEVICE_POOL, isAutoExpand));
            }
        }
        else if (fromUnit instanceof JTopoIconPool) { // Pool
            // A pool links to the WIDGET_DEVICE_DISK and WIDGET_DEVICE_VOLUME tables, never to the
            // external ones.
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_POOL2DISK, JTopoLinePool2Disk.class, WIDGET_DEVICE_DISK, isAutoExpand));
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_POOL2VOLUME, JTopoLinePool2Volume.class, WIDGET_DEVICE_VOLUME, isAutoExpand));
        }
        else if (fromUnit instanceof JTopoIconVolume) { // Volume
            // A volume whose scope is External links to the disks in WIDGET_DEVICE_DISK.
            if ("External".equals(fromUnit.getScope())) {
                toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_EXTERNALVOLUME2DISK, JTopoLineVolume2Disk.class, WIDGET_DEVICE_DISK, isAutoExpand));
            }
            else {
                // Any other volume links to pools, to the volumes in WIDGET_DEVICE_VOLUME and to
                // external disks; three helper calls whose targets are merged.
                toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_POOL2VOLUME, JTopoLinePool2Volume.class, WIDGET_DEVICE_POOL, isAutoExpand));
                toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_VOLUME2VOLUME, JTopoLineVolume2Volume.class, WIDGET_DEVICE_VOLUME, isAutoExpand));
                toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_VOLUME2EXTERNALDISK, JTopoLineVolume2Disk.class, WIDGET_DEVICE_DISK_EXTERNAL, isAutoExpand));
            }
        }
        else if (fromUnit instanceof JTopoIconFilepool) { // Filepool
            // Filepool icons link to filesystems and to NSDs.
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_FILEMODULE_FILEPOOL2FILESYSTEM, JTopoLineFilepool2Filesystem.class, WIDGET_FILEMODULE_FILESYSTEM, isAutoExpand));
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_FILEMODULE_FILEPOOL2NSD, JTopoLineFilepool2NSD.class, WIDGET_FILEMODULE_NSD, isAutoExpand));
        }
        else if (fromUnit instanceof JTopoIconFilesystem) { // Filesystem
            // The filesystem is the hub of the file module relations: four calls cover filepools,
            // filesets, exports and NSDs.
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_FILEMODULE_FILEPOOL2FILESYSTEM, JTopoLineFilepool2Filesystem.class, WIDGET_FILEMODULE_FILEPOOL, isAutoExpand));
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_FILEMODULE_FILESYSTEM2FILESET, JTopoLineFilesystem2Fileset.class, WIDGET_FILEMODULE_FILESET, isAutoExpand));
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_FILEMODULE_FILESYSTEM2EXPORT, JTopoLineFilesystem2Export.class, WIDGET_FILEMODULE_EXPORT, isAutoExpand));
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_FILEMODULE_FILESYSTEM2NSD, JTopoLineFilesystem2NSD.class, WIDGET_FILEMODULE_NSD, isAutoExpand));
        }
        else if (fromUnit instanceof JTopoIconNSD) { // NSD
            // NSDs link back to filepools and to filesystems.
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_FILEMODULE_FILEPOOL2NSD, JTopoLineFilepool2NSD.class, WIDGET_FILEMODULE_FILEPOOL, isAutoExpand));
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_FILEMODULE_FILESYSTEM2NSD, JTopoLineFilesystem2NSD.class, WIDGET_FILEMODULE_FILESYSTEM, isAutoExpand));
        }
        else if (fromUnit instanceof JTopoIconFileset) { // Fileset
            // Filesets and exports each have a single relation, to filesystems.
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_FILEMODULE_FILESYSTEM2FILESET, JTopoLineFilesystem2Fileset.class, WIDGET_FILEMODULE_FILESYSTEM, isAutoExpand));
        }
        else if (fromUnit instanceof JTopoIconExport) { // Export
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_FILEMODULE_FILESYSTEM2EXPORT, JTopoLineFilesystem2Export.class, WIDGET_FILEMODULE_FILESYSTEM, isAutoExpand));
        }

        // The canvas is revalidated and repainted even when no branch matched, so every call ends
        // with a layout and paint request.
        revalidate();
        repaint();

        // The returned set holds the far-end widgets gathered from every helper call above; what
        // each helper contributes is decided by the inherited helpers.
        return toWidgetHS;
    }
}
