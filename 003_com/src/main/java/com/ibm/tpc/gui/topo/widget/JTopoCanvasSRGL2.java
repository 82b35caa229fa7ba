/*
 * Builds and refreshes the widget tree of a topology canvas for one focus SRG, reading entities
 * from a GraphModelSRGL2 data model. reattach walks the model on each refresh. It fills a tile
 * whose dispatcher has five slots (SRG, computer, connectivity, storage and other subviews), and
 * the private process* helpers fill the group boxes nested inside those subviews. Every widget is
 * cached in widgetH, a table of per-kind tables keyed by entity ID, and each pass is a mark and
 * sweep: cached widgets are unchecked, widgets for entities the model still shows are rechecked or
 * created, and unchecked ones are detached and dropped. addLine and clearAllLines use the same
 * widgetH tables to draw and clear connection lines between switches, hosts, storage units, pools,
 * volumes and disks.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphHypervisorBox;
import com.ibm.tpc.gui.topo.model.bean.GraphHypervisorBox2VM;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup2SRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemBox;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemBox2DiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemBox2PoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemBox2VolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2SRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Storage;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryBox;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryBox2MediaChangerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryBox2TapeDriveGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Each WIDGET_* constant names one widget table inside widgetH. A GraphScopedType pairs an entity
 * type with an optional scope string, so one entity type can back more than one table, as the
 * Computer and Subsystem disk keys do.
 */
public class JTopoCanvasSRGL2 extends AbstractJTopoCanvas {

    /**
     * Key for the tile table. reattach uses only the first tile the model enumerates and stores
     * its widget here under the tile's entity ID.
     */
    protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(
            GraphTile.TYPE);

    /**
     * Key for the table that holds the focus SRG icon, looked up by the model's focus entity ID.
     * Nothing in this class removes an entry from this table.
     */
    protected static final GraphScopedType WIDGET_FOCUS = new GraphScopedType(
            GraphSRG.TYPE);

    /**
     * Subview keys such as this one each hold a single widget, stored by reattach under a fixed
     * subview ID; getFirstLevelGroup reads the five subview tables back.
     */
    protected static final GraphScopedType WIDGET_SRG_SUBVIEW = new GraphScopedType(
            GraphSubviewSRGL2SRG.TYPE);

    /**
     * Group boxes for SRG groups, which reattach places inside the SRG subview and sweeps once
     * their SRG icons have been swept.
     */
    protected static final GraphScopedType WIDGET_SRG_SRGGROUP = new GraphScopedType(
            GraphSRGGroup.TYPE);

    /**
     * SRG icons held inside SRG group boxes. Before the SRG sweep removes one, it checks that the
     * icon has a logical parent.
     */
    protected static final GraphScopedType WIDGET_SRG_SRG = new GraphScopedType(
            GraphSRG.TYPE);

    /**
     * Holds the computer subview, reached under the fixed ID Computer and placed in the
     * dispatcher's second top slot.
     */
    protected static final GraphScopedType WIDGET_COMPUTER_SUBVIEW = new GraphScopedType(
            GraphSubviewSRGL2Computer.TYPE);

    protected static final GraphScopedType WIDGET_COMPUTER_COMPUTERGROUP = new GraphScopedType(
            GraphComputerGroup.TYPE);

    /**
     * Standalone computer icons, shown directly in the computer subview for computers that are
     * neither filterable nor in the has child scope.
     */
    protected static final GraphScopedType WIDGET_COMPUTER_COMPUTER = new GraphScopedType(
            GraphComputer.TYPE);

    protected static final GraphScopedType WIDGET_COMPUTER_HYPERVISOR = new GraphScopedType(
            GraphComputer.TYPE);

    /**
     * processHypervisorBoxGroup stores JTopoBoxHypervisorBoxGroup widgets in this table, keyed by
     * GraphHypervisorBox ID.
     */
    protected static final GraphScopedType WIDGET_COMPUTER_VMGROUP = new GraphScopedType(
            GraphComputerGroup.TYPE);

    /**
     * VM icons that sit inside hypervisor boxes. The VM scope string sets this key apart from
     * WIDGET_COMPUTER_COMPUTER, which is built on the same entity type.
     */
    protected static final GraphScopedType WIDGET_COMPUTER_VM = new GraphScopedType(
            GraphComputer.TYPE, "VM");

    /**
     * The Computer scope separates host-side disk groups from the Subsystem-scoped storage disk
     * groups further down; processDiskGroup filters model groups by the same scope string.
     */
    protected static final GraphScopedType WIDGET_COMPUTER_DISKGROUP = new GraphScopedType(
            GraphDiskGroup.TYPE, "Computer");

    /**
     * Host-side disk icons. They are placed in disk group boxes by processDiskGroup and directly
     * in hypervisor boxes by processHypervisorBoxGroup, and addLine does not use this table.
     */
    protected static final GraphScopedType WIDGET_COMPUTER_DISK = new GraphScopedType(
            GraphDisk.TYPE, "Computer");

    /**
     * VM disk group boxes, filled by processVMDiskGroup inside a hypervisor box and swept at the
     * end of processHypervisorBoxGroup.
     */
    protected static final GraphScopedType WIDGET_COMPUTER_VMDISKGROUP = new GraphScopedType(
            GraphVMDiskGroup.TYPE);

    /**
     * VM disk icons inside VM disk group boxes, keyed by GraphVMDisk ID.
     */
    protected static final GraphScopedType WIDGET_COMPUTER_VMDISK = new GraphScopedType(
            GraphVMDisk.TYPE);

    protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBVIEW = new GraphScopedType(
            GraphSubviewSRGL2Connectivity.TYPE);

    protected static final GraphScopedType WIDGET_CONNECTIVITY_FABRICGROUP = new GraphScopedType(
            GraphFabricGroup.TYPE);

    /**
     * Fabric icons. reattach gives a fabric an icon only when the fabric has no switches; a fabric
     * with switches shows up only through its switch group.
     */
    protected static final GraphScopedType WIDGET_CONNECTIVITY_FABRIC = new GraphScopedType(
            GraphFabric.TYPE);

    /**
     * Switch group boxes in the connectivity subview. Each is given the fabric label type string
     * when created.
     */
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SWGROUP = new GraphScopedType(
            GraphSwitchGroup.TYPE);

    /**
     * Switch icons inside switch group boxes. addLine uses this table as the far end when drawing
     * lines from computers, subsystems, tape libraries and other entities.
     */
    protected static final GraphScopedType WIDGET_CONNECTIVITY_SW = new GraphScopedType(
            GraphSwitch.TYPE);

    protected static final GraphScopedType WIDGET_STORAGE_SUBVIEW = new GraphScopedType(
            GraphSubviewSRGL2Storage.TYPE);

    protected static final GraphScopedType WIDGET_STORAGE_SUBSYSTEMGROUP = new GraphScopedType(
            GraphSubsystemGroup.TYPE);

    /**
     * Subsystem icons, made only for subsystems with no disks, pools or volumes. addLine uses this
     * table as the far end of switch-to-subsystem lines.
     */
    protected static final GraphScopedType WIDGET_STORAGE_SUBSYSTEM = new GraphScopedType(
            GraphSubsystem.TYPE);

    /**
     * Subsystem boxes in the storage subview. Each groups the pool, disk and volume groups of one
     * subsystem, filled by the three helper methods.
     */
    protected static final GraphScopedType WIDGET_STORAGE_SUBSYSTEMBOX = new GraphScopedType(
            GraphSubsystemBox.TYPE);

    /**
     * Pool group boxes. processPoolGroup is called once per subsystem box, and each call unchecks
     * this whole table.
     */
    protected static final GraphScopedType WIDGET_STORAGE_POOLGROUP = new GraphScopedType(
            GraphPoolGroup.TYPE);

    /**
     * Pool icons inside pool group boxes. addLine also uses this table as the far end of
     * pool-to-disk and pool-to-volume lines.
     */
    protected static final GraphScopedType WIDGET_STORAGE_POOL = new GraphScopedType(
            GraphPool.TYPE);

    protected static final GraphScopedType WIDGET_STORAGE_VOLUMEGROUP = new GraphScopedType(
            GraphVolumeGroup.TYPE);

    /**
     * Volume icons inside volume group boxes, and the far end of several storage lines drawn by
     * addLine.
     */
    protected static final GraphScopedType WIDGET_STORAGE_VOLUME = new GraphScopedType(
            GraphVolume.TYPE);

    /**
     * The Subsystem scope keeps storage-side disk groups apart from the Computer-scoped host disk
     * groups; processSubsystemDiskGroup filters model groups by the same string.
     */
    protected static final GraphScopedType WIDGET_STORAGE_DISKGROUP = new GraphScopedType(
            GraphDiskGroup.TYPE, "Subsystem");

    /**
     * Storage-side disk icons. addLine looks here when a line from a volume or pool needs a disk
     * at its far end.
     */
    protected static final GraphScopedType WIDGET_STORAGE_DISK = new GraphScopedType(
            GraphDisk.TYPE, "Subsystem");

    protected static final GraphScopedType WIDGET_STORAGE_TAPELIBRARYGROUP = new GraphScopedType(
            GraphTapeLibraryGroup.TYPE);

    /**
     * Tape library icons for libraries that are neither filterable nor in the Tape Library Box
     * scope.
     */
    protected static final GraphScopedType WIDGET_STORAGE_TAPELIBRARY = new GraphScopedType(
            GraphTapeLibrary.TYPE);

    /**
     * Tape library boxes in the storage subview, each holding media changer and tape drive groups.
     */
    protected static final GraphScopedType WIDGET_STORAGE_TAPELIBRARYBOX = new GraphScopedType(
            GraphTapeLibraryBox.TYPE);

    protected static final GraphScopedType WIDGET_STORAGE_MEDIACHANGERGROUP = new GraphScopedType(
            GraphMediaChangerGroup.TYPE);

    protected static final GraphScopedType WIDGET_STORAGE_MEDIACHANGER = new GraphScopedType(
            GraphMediaChanger.TYPE);

    protected static final GraphScopedType WIDGET_STORAGE_TAPEDRIVEGROUP = new GraphScopedType(
            GraphTapeDriveGroup.TYPE);

    protected static final GraphScopedType WIDGET_STORAGE_TAPEDRIVE = new GraphScopedType(
            GraphTapeDrive.TYPE);

    /**
     * This key and the next three, plus the four SWITCH2 keys below, hold line widgets rather than
     * entity widgets; addLine fills them and clearAllLines empties them.
     */
    protected static final GraphScopedType WIDGET_STORAGE_VOLUME2DISK = new GraphScopedType(
            GraphVolume2Disk.TYPE);

    protected static final GraphScopedType WIDGET_STORAGE_VOLUME2VOLUME = new GraphScopedType(
            GraphVolume2Volume.TYPE);

    protected static final GraphScopedType WIDGET_STORAGE_POOL2DISK = new GraphScopedType(
            GraphPool2Disk.TYPE);

    protected static final GraphScopedType WIDGET_STORAGE_POOL2VOLUME = new GraphScopedType(
            GraphPool2Volume.TYPE);

    protected static final GraphScopedType WIDGET_OTHER_SUBVIEW = new GraphScopedType(
            GraphSubviewSRGL2Other.TYPE);

    protected static final GraphScopedType WIDGET_OTHER_OTHERGROUP = new GraphScopedType(
            GraphOtherGroup.TYPE);

    protected static final GraphScopedType WIDGET_OTHER_OTHER = new GraphScopedType(
            GraphOther.TYPE);

    /**
     * Switch-to-computer lines. addLine reaches this table from both ends, from a switch icon and
     * from a computer icon, with the opposite far-end table each time.
     */
    protected static final GraphScopedType WIDGET_SWITCH2COMPUTER = new GraphScopedType(
            GraphSwitch2Computer.TYPE);

    protected static final GraphScopedType WIDGET_SWITCH2SUBSYSTEM = new GraphScopedType(
            GraphSwitch2Subsystem.TYPE);

    protected static final GraphScopedType WIDGET_SWITCH2TAPELIBRARY = new GraphScopedType(
            GraphSwitch2TapeLibrary.TYPE);

    protected static final GraphScopedType WIDGET_SWITCH2OTHER = new GraphScopedType(
            GraphSwitch2Other.TYPE);

    /**
     * Gives widgetH a new table and registers an empty per-key table for every WIDGET_* constant.
     * Every lookup in this class casts widgetH.get(key) straight to Hashtable and uses it without
     * a null test, so any new key must be registered here or its first use throws
     * NullPointerException.
     */
    public JTopoCanvasSRGL2() {
        // The base constructor runs first; widgetH is assigned after it, so the tables created
        // here replace whatever widgetH held when super() returned.
        super();
        this.widgetH = new Hashtable();
        this.widgetH.put(WIDGET_TILE, new Hashtable());
        this.widgetH.put(WIDGET_FOCUS, new Hashtable());
        this.widgetH.put(WIDGET_SRG_SUBVIEW, new Hashtable());
        this.widgetH.put(WIDGET_SRG_SRGGROUP, new Hashtable());
        this.widgetH.put(WIDGET_SRG_SRG, new Hashtable());
        this.widgetH.put(WIDGET_COMPUTER_SUBVIEW, new Hashtable());
        this.widgetH.put(WIDGET_COMPUTER_COMPUTERGROUP, new Hashtable());
        this.widgetH.put(WIDGET_COMPUTER_COMPUTER, new Hashtable());
        this.widgetH.put(WIDGET_COMPUTER_HYPERVISOR, new Hashtable());
        this.widgetH.put(WIDGET_COMPUTER_VM, new Hashtable());
        this.widgetH.put(WIDGET_COMPUTER_VMGROUP, new Hashtable());
        this.widgetH.put(WIDGET_COMPUTER_DISKGROUP, new Hashtable());
        this.widgetH.put(WIDGET_COMPUTER_DISK, new Hashtable());
        this.widgetH.put(WIDGET_COMPUTER_VMDISKGROUP, new Hashtable());
        this.widgetH.put(WIDGET_COMPUTER_VMDISK, new Hashtable());
        this.widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW, new Hashtable());
        this.widgetH.put(WIDGET_CONNECTIVITY_FABRICGROUP, new Hashtable());
        this.widgetH.put(WIDGET_CONNECTIVITY_FABRIC, new Hashtable());
        this.widgetH.put(WIDGET_CONNECTIVITY_SWGROUP, new Hashtable());
        this.widgetH.put(WIDGET_CONNECTIVITY_SW, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_SUBVIEW, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_SUBSYSTEMGROUP, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_SUBSYSTEM, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_SUBSYSTEMBOX, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_POOLGROUP, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_POOL, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_VOLUMEGROUP, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_VOLUME, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_DISKGROUP, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_DISK, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_TAPELIBRARYGROUP, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_TAPELIBRARY, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_TAPELIBRARYBOX, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_MEDIACHANGERGROUP, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_MEDIACHANGER, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_TAPEDRIVEGROUP, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_TAPEDRIVE, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_VOLUME2DISK, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_VOLUME2VOLUME, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_POOL2DISK, new Hashtable());
        this.widgetH.put(WIDGET_STORAGE_POOL2VOLUME, new Hashtable());
        this.widgetH.put(WIDGET_OTHER_SUBVIEW, new Hashtable());
        this.widgetH.put(WIDGET_OTHER_OTHERGROUP, new Hashtable());
        this.widgetH.put(WIDGET_OTHER_OTHER, new Hashtable());
        this.widgetH.put(WIDGET_SWITCH2COMPUTER, new Hashtable());
        this.widgetH.put(WIDGET_SWITCH2SUBSYSTEM, new Hashtable());
        this.widgetH.put(WIDGET_SWITCH2TAPELIBRARY, new Hashtable());
        this.widgetH.put(WIDGET_SWITCH2OTHER, new Hashtable());
    }

    /**
     * Rebuilds the widget tree from the current data model in a fixed order: tile and dispatcher,
     * focus icon, SRG subview and groups, computer subview with disk groups and hypervisor boxes,
     * connectivity subview, storage subview with subsystems, subsystem boxes, tape libraries and
     * tape library boxes, the other subview, and finally arrange(). A widget is requested from
     * WidgetPool only when its table has no entry for the entity ID, so a widget keeps its
     * identity across refreshes and only its data model is replaced.
     */
    @Override
    protected void reattach() {
        // The banner string is only built and logged when info-level debug output is turned on.
        if (GraphDebug.isInfoVisible())
            GraphDebug
                    .info("---------------JTopoCanvasSRGL2, reattach()---------------");

        // The model ID is cast to GraphModelSRGL2.ID and its focus entity ID to GraphSRG.ID; a
        // model of another kind throws ClassCastException here.
        GraphModelSRGL2.ID modelID = (GraphModelSRGL2.ID) this.dataModel
                .getModelID();
        GraphSRG.ID focusEntityID = (GraphSRG.ID) modelID.getFocusEntityID();
        // When the focus SRG is missing from the model the method returns before any widget or
        // table is touched and arrange() is not called, so the previous layout stays on screen.
        if (this.dataModel.get(focusEntityID) == null)
            return;

        // WidgetPool hands out widget instances by class. Each new widget gets this canvas as its
        // session model before it is stored in its table.
        WidgetPool widgetPool = WidgetPool.getInstance();
        // Assigned only inside the tile branch below. Every later set*Widget call goes through it,
        // so the model is expected to contain a tile.
        JTopoSubviewDispatcher dispatcherWidget = null;

        // tile
        Enumeration tileEnu = this.dataModel.enumerate(GraphTile.TYPE);
        // Only the first tile from the enumeration is used; any further tiles are ignored.
        if (tileEnu.hasMoreElements()) {
            GraphTile tile = (GraphTile) tileEnu.nextElement();
            GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();

            Hashtable tileH = (Hashtable) this.widgetH.get(WIDGET_TILE);
            JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher) tileH
                    .get(tileID);
            // A new tile widget is added to tileContainer once, when it is created. On later
            // passes the cached widget is already in the container and only its data model is
            // refreshed.
            if (tileWidget == null) {
                tileWidget = (JTopoTileWithDispatcher) widgetPool
                        .getWidget(JTopoTileWithDispatcher.class);
                tileWidget.setSessionModel(this);
                tileH.put(tileID, tileWidget);
                this.tileContainer.add(tileWidget);
            }
            // The data model is reset on every pass, so a cached widget always shows the tile
            // entity the model holds now, even when the ID is unchanged.
            tileWidget.setDataModel(tile);
            dispatcherWidget = tileWidget.getDispatcher();

            // set the canvas's status color
            Integer canvasStatus = tile.getHealthStatus();
            // The tile's health status is pushed to the whole topo view through the controller on
            // every pass.
            JTopoView topoView = this.controllerView.getTopoView();
            topoView.setStatus(canvasStatus);
        }

        // focus
        GraphSRG.ID srgID = focusEntityID;
        // The focus SRG is fetched again by the same ID checked at the top of the method, so it is
        // not null here.
        GraphSRG srg = (GraphSRG) this.dataModel.get(srgID);
        Hashtable focusH = (Hashtable) this.widgetH.get(WIDGET_FOCUS);
        JTopoIconSRG srgWidget = (JTopoIconSRG) focusH.get(srgID);
        // The focus icon is created once per focus ID, set always visible and given label mode 1.
        // It goes into the dispatcher's focus slot on each pass.
        if (srgWidget == null) {
            srgWidget = (JTopoIconSRG) widgetPool
                    .getWidget(JTopoIconSRG.class);
            srgWidget.setSessionModel(this);
            srgWidget.setAlwaysVisible(true);
            srgWidget.setLabelMode(1);
            focusH.put(srgID, srgWidget);
        }
        srgWidget.setDataModel(srg);
        dispatcherWidget.setFocusWidget(srgWidget);

        // srg subview
        JTopoSubviewSRGL2SRG srg2srgWidget = null;
        // Subview entities are fetched under fixed IDs: SRG here, then Computer, Connectivity,
        // Storage and Other. Each must exist in the model, because its getChangeRoverStatus is
        // read without a null test.
        GraphSubviewSRGL2SRG.ID srg2srgID = new GraphSubviewSRGL2SRG.ID("SRG");
        GraphSubviewSRGL2SRG srg2srg = (GraphSubviewSRGL2SRG) this.dataModel
                .get(srg2srgID);
        Hashtable srg2srgH = (Hashtable) this.widgetH.get(WIDGET_SRG_SUBVIEW);
        srg2srgWidget = (JTopoSubviewSRGL2SRG) srg2srgH.get(srg2srgID);
        if (srg2srgWidget == null) {
            srg2srgWidget = (JTopoSubviewSRGL2SRG) widgetPool
                    .getWidget(JTopoSubviewSRGL2SRG.class);
            srg2srgWidget.setSessionModel(this);
            // All five subviews are created with group-by turned off.
            srg2srgWidget.setGroupByEnabled(false);
            srg2srgH.put(srg2srgID, srg2srgWidget);
        }
        srg2srgWidget.setDataModel(srg2srg);
        // The entity's change rover status is passed to setBackgroundTitleColor with the widget.
        // Every subview and group box in this class makes this call right after setDataModel.
        setBackgroundTitleColor(srg2srg.getChangeRoverStatus(), srg2srgWidget);

        // top widget
        dispatcherWidget.setTopWidget(srg2srgWidget);

        // srg groups
        Hashtable srgGroupH = (Hashtable) this.widgetH.get(WIDGET_SRG_SRGGROUP);
        // uncheck the widgets first
        for (Enumeration enu = srgGroupH.elements(); enu.hasMoreElements();) {
            // Every cached SRG group box starts the pass unchecked. Only boxes reached from the
            // model below are rechecked, and the sweep after the loop removes the rest.
            JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) enu
                    .nextElement();
            srgGroupWidget.setChecked(false);
        }

        // clean srg widget before group processing.
        // group processing may change the logical parent.
        // if the group does not have any child entity
        // after the processing, the srg will not be
        // touched and cannot be removed from the group.
        Hashtable srgH = (Hashtable) this.widgetH.get(WIDGET_SRG_SRG);
        // uncheck the widgets first
        for (Enumeration enu = srgH.elements(); enu.hasMoreElements();) {
            JTopoIconSRG srgWidget1 = (JTopoIconSRG) enu.nextElement();
            srgWidget1.setChecked(false);
        }

        // sort the SRG groups
        Vector srgGroupV = new Vector();
        // SRG groups flagged filterable and those in the Focus scope are skipped. The rest are
        // sorted with REVERSEORDER_COMPARATOR, while every other entity list in this class uses
        // DEFAULT_COMPARATOR.
        for (Enumeration srgGroupEnu = this.dataModel
                .enumerate(GraphSRGGroup.TYPE); srgGroupEnu.hasMoreElements();) {
            GraphSRGGroup srgGroup = (GraphSRGGroup) srgGroupEnu.nextElement();
            if (Boolean.TRUE.equals(srgGroup.getIsFilterable())
                    || srgGroup.containScope("Focus"))
                continue;

            srgGroupV.add(srgGroup);
        }
        Collections.sort(srgGroupV, GraphModelUtilities.REVERSEORDER_COMPARATOR);
        for (int i = 0; i < srgGroupV.size(); i++) {
            GraphSRGGroup srgGroup = (GraphSRGGroup) srgGroupV.elementAt(i);
            GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID) srgGroup
                    .getEntityID();
            JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) srgGroupH
                    .get(srgGroupID);
            // A group box gets its label from the display name only here, when it is created.
            if (srgGroupWidget == null) {
                srgGroupWidget = (JTopoBoxSRGGroup) widgetPool
                        .getWidget(JTopoBoxSRGGroup.class);
                srgGroupWidget.setLabel(srgGroup.getDisplayName());
                srgGroupWidget.setSessionModel(this);
                srgGroupH.put(srgGroupID, srgGroupWidget);
            }
            srgGroupWidget.setDataModel(srgGroup);
            setBackgroundTitleColor(srgGroup.getChangeRoverStatus(),
                    srgGroupWidget);

            // The contains test keeps a cached box from being added to the subview a second time
            // on later passes; the same test guards every addEntity call in this class.
            if (!srg2srgWidget.isContainEntity(srgGroupWidget))
                srg2srgWidget.addEntity(srgGroupWidget);
            srgGroupWidget.setChecked(true);

            // srg entities
            for (Enumeration srgEnu = this.dataModel.associator(
                    GraphSRGGroup2SRG.TYPE, srgGroupID); srgEnu
                    .hasMoreElements();) {
                // SRGs come from this group's group-to-SRG association. A filterable SRG is
                // skipped, so its cached icon stays unchecked and the sweep below removes it.
                GraphSRG srg1 = (GraphSRG) srgEnu.nextElement();
                if (Boolean.TRUE.equals(srg1.getIsFilterable()))
                    continue;

                GraphSRG.ID srgID1 = (GraphSRG.ID) srg1.getEntityID();

                JTopoIconSRG srgWidget1 = (JTopoIconSRG) srgH.get(srgID1);
                if (srgWidget1 == null) {
                    srgWidget1 = (JTopoIconSRG) widgetPool
                            .getWidget(JTopoIconSRG.class);
                    srgWidget1.setSessionModel(this);
                    srgH.put(srgID1, srgWidget1);
                }
                // The data model is set whether the icon is new or cached, so a cached icon
                // follows the current model object.
                srgWidget1.setDataModel(srg1);

                if (!srgGroupWidget.isContainEntity(srgWidget1))
                    srgGroupWidget.addEntity(srgWidget1);
                // An SRG listed under two groups keeps one icon, because the table is keyed by SRG
                // ID. It is added to the first group that reaches it and rechecked by the second,
                // whose contains test decides whether addEntity runs again.
                srgWidget1.setChecked(true);
            }
        }

        // Sweep: unchecked SRG icons are detached from the group box that is their logical parent,
        // and their IDs are dropped in a second loop so the table is not changed while its keys
        // are enumerated. An unchecked icon with no logical parent is neither detached nor dropped
        // and stays cached.
        Vector removeV = new Vector();
        for (Enumeration enu = srgH.keys(); enu.hasMoreElements();) {
            GraphSRG.ID srgID1 = (GraphSRG.ID) enu.nextElement();
            JTopoIconSRG srgWidget1 = (JTopoIconSRG) srgH.get(srgID1);
            if (!srgWidget1.isChecked()) {
                JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) srgWidget1
                        .getLogicalParent();
                if (srgGroupWidget != null) {
                    srgGroupWidget.removeEntity(srgWidget1);
                    removeV.add(srgID1);
                }
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphSRG.ID srgID1 = (GraphSRG.ID) removeV.elementAt(i);
            srgH.remove(srgID1);
        }
        
        // Group boxes are swept after the SRG icons. Each unchecked box is taken out of the SRG
        // subview and its ID dropped in a second loop.
        removeV = new Vector();
        for (Enumeration enu = srgGroupH.keys(); enu.hasMoreElements();) {
            GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID) enu.nextElement();
            JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) srgGroupH
                    .get(srgGroupID);
            if (!srgGroupWidget.isChecked()) {
                srg2srgWidget.removeEntity(srgGroupWidget);
                removeV.add(srgGroupID);
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphSRGGroup.ID swGroupID = (GraphSRGGroup.ID) removeV
                    .elementAt(i);
            srgGroupH.remove(swGroupID);
        }

        // computer subview
        JTopoSubviewSRGL2Computer computerSubviewWidget = null;
        // The computer subview is reached under the fixed ID Computer and goes into the
        // dispatcher's second top slot.
        GraphSubviewSRGL2Computer.ID computerSubviewID = new GraphSubviewSRGL2Computer.ID("Computer");
        GraphSubviewSRGL2Computer computerSubview = (GraphSubviewSRGL2Computer) this.dataModel
                .get(computerSubviewID);
        Hashtable srg2computerH = (Hashtable) this.widgetH
                .get(WIDGET_COMPUTER_SUBVIEW);
        computerSubviewWidget = (JTopoSubviewSRGL2Computer) srg2computerH
                .get(computerSubviewID);
        if (computerSubviewWidget == null) {
            computerSubviewWidget = (JTopoSubviewSRGL2Computer) widgetPool
                    .getWidget(JTopoSubviewSRGL2Computer.class);
            computerSubviewWidget.setSessionModel(this);
            computerSubviewWidget.setGroupByEnabled(false);
            srg2computerH.put(computerSubviewID, computerSubviewWidget);
        }
        computerSubviewWidget.setDataModel(computerSubview);
        setBackgroundTitleColor(computerSubview.getChangeRoverStatus(),
                computerSubviewWidget);

        // top2 widget
        dispatcherWidget.setTop2Widget(computerSubviewWidget);

        // computers
        Hashtable computerH = (Hashtable) this.widgetH
                .get(WIDGET_COMPUTER_COMPUTER);
        // uncheck the widgets first
        for (Enumeration enu = computerH.elements(); enu.hasMoreElements();) {
            // Standalone computer icons start unchecked, and only those matched to a model
            // computer below are rechecked.
            JTopoIconComputer computerWidget = (JTopoIconComputer) enu
                    .nextElement();
            computerWidget.setChecked(false);
        }
        // sort the computers first
        Vector computerV = new Vector();
        for (Enumeration computerEnu = this.dataModel.enumerate(
                GraphComputer.TYPE); computerEnu.hasMoreElements();) {
            // Computers in the has child scope and filterable ones get no standalone icon here.
            // The hypervisor-box pass also treats a has child VM differently, showing its VM disk
            // groups in place of an icon.
            GraphComputer computer = (GraphComputer) computerEnu.nextElement();
            // skip computers that have child entities
            if (computer.containScope("has child") ||
                    Boolean.TRUE.equals(computer.getIsFilterable())
                    )
                continue;
            computerV.add(computer);
        }
        // Sorting with DEFAULT_COMPARATOR gives the icons a stable order in the subview across
        // refreshes.
        Collections.sort(computerV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < computerV.size(); i++) {
            GraphComputer computer = (GraphComputer) computerV.elementAt(i);
            GraphComputer.ID computerID = (GraphComputer.ID) computer
                    .getEntityID();
            JTopoIconComputer computerWidget = (JTopoIconComputer) computerH
                    .get(computerID);
            if (computerWidget == null) {
                computerWidget = (JTopoIconComputer) widgetPool
                        .getWidget(JTopoIconComputer.class);
                computerWidget.setSessionModel(this);
                computerH.put(computerID, computerWidget);
            }
            // New and cached icons alike get the current model object before the subview
            // membership check.
            computerWidget.setDataModel(computer);

            if (!computerSubviewWidget.isContainEntity(computerWidget))
                computerSubviewWidget.addEntity(computerWidget);
            computerWidget.setChecked(true);
        }
        // Unchecked computer icons are removed from the computer subview and their IDs dropped
        // afterwards. The model entity looked up in this loop plays no part in the removal.
        Vector removeV1 = new Vector();
        for (Enumeration enu = computerH.keys(); enu.hasMoreElements();) {
            GraphComputer.ID computerID = (GraphComputer.ID) enu.nextElement();
            JTopoIconComputer computerWidget = (JTopoIconComputer) computerH
                    .get(computerID);
            if (!computerWidget.isChecked()) {
                GraphComputer computer = (GraphComputer) this.dataModel
                        .get(computerID);
                computerSubviewWidget.removeEntity(computerWidget);
                removeV1.add(computerID);
            }
        }
        for (int i = 0; i < removeV1.size(); i++) {
            GraphComputer.ID computerID = (GraphComputer.ID) removeV1
                    .elementAt(i);
            computerH.remove(computerID);
        }

        // disk groups
        processDiskGroup(widgetPool, computerSubviewWidget);

        // hypervisor box groups (clean child entity first)
        processHypervisorBoxGroup(widgetPool, computerSubviewWidget);

        // connectivity subview
        JTopoSubviewSRGL2Connectivity connectivityWidget = null;
        // The connectivity subview is reached under the fixed ID Connectivity and goes into the
        // dispatcher's middle slot.
        GraphSubviewSRGL2Connectivity.ID connectivityID = new GraphSubviewSRGL2Connectivity.ID(
                "Connectivity");
        GraphSubviewSRGL2Connectivity connectivity = (GraphSubviewSRGL2Connectivity) this.dataModel
                .get(connectivityID);
        Hashtable connectivityH = (Hashtable) this.widgetH
                .get(WIDGET_CONNECTIVITY_SUBVIEW);
        connectivityWidget = (JTopoSubviewSRGL2Connectivity) connectivityH
                .get(connectivityID);
        if (connectivityWidget == null) {
            connectivityWidget = (JTopoSubviewSRGL2Connectivity) widgetPool
                    .getWidget(JTopoSubviewSRGL2Connectivity.class);
            connectivityWidget.setSessionModel(this);
            connectivityWidget.setGroupByEnabled(false);
            connectivityH.put(connectivityID, connectivityWidget);
        }
        connectivityWidget.setDataModel(connectivity);
        setBackgroundTitleColor(connectivity.getChangeRoverStatus(),
                connectivityWidget);

        // middle widget
        dispatcherWidget.setMiddleWidget(connectivityWidget);

        // fabric
        Hashtable fabricH = (Hashtable) this.widgetH
                .get(WIDGET_CONNECTIVITY_FABRIC);
        // uncheck the widgets first
        for (Enumeration enu = fabricH.elements(); enu.hasMoreElements();) {
            // Cached fabric icons start unchecked. Fabrics that now have switches are never
            // rechecked, so the sweep removes their icons.
            JTopoIconFabric widget = (JTopoIconFabric) enu.nextElement();
            widget.setChecked(false);
        }

        // sort the fabrics
        Vector fabricV = new Vector();
        for (Enumeration fabricEnu = this.dataModel
                .enumerate(GraphFabric.TYPE); fabricEnu.hasMoreElements();) {
            GraphFabric fabric = (GraphFabric) fabricEnu.nextElement();
            if (Boolean.TRUE.equals(fabric.getIsFilterable()))
                continue;

            fabricV.add(fabric);
        }
        // Fabrics are sorted before the switch check, so icons keep DEFAULT_COMPARATOR order among
        // the fabrics that qualify.
        Collections.sort(fabricV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < fabricV.size(); i++) {
            GraphFabric fabric = (GraphFabric) fabricV.elementAt(i);
            GraphFabric.ID fabricID = (GraphFabric.ID) fabric.getEntityID();

            boolean hasSwitches = false;
            // Only the first element of the fabric-to-switch association is tested. For example, a
            // fabric with zero switches gets an icon, while the same fabric with one or more
            // switches gets none, and an icon left from an earlier pass is swept because it stays
            // unchecked.
            Enumeration fabric2switchEnu = this.dataModel.associator(
                    GraphFabric2Switch.TYPE, fabricID);
            if (fabric2switchEnu.hasMoreElements())
                hasSwitches = true;

            // only provide fabric icon if the fabric has no switches
            if (!hasSwitches) {
                JTopoIconFabric fabricWidget = (JTopoIconFabric) fabricH
                        .get(fabricID);
                if (fabricWidget == null) {
                    fabricWidget = (JTopoIconFabric) widgetPool
                            .getWidget(JTopoIconFabric.class);
                    fabricWidget.setSessionModel(this);
                    fabricH.put(fabricID, fabricWidget);
                }
                fabricWidget.setDataModel(fabric);

                if (!connectivityWidget.isContainEntity(fabricWidget))
                    connectivityWidget.addEntity(fabricWidget);
                fabricWidget.setChecked(true);
            }
        }
        // Unchecked fabric icons are taken out of the connectivity subview, then dropped from the
        // table in a separate loop.
        Vector removeV2 = new Vector();
        for (Enumeration enu = fabricH.keys(); enu.hasMoreElements();) {
            GraphFabric.ID fabricID = (GraphFabric.ID) enu.nextElement();
            JTopoIconFabric fabricWidget = (JTopoIconFabric) fabricH
                    .get(fabricID);
            if (!fabricWidget.isChecked()) {
                connectivityWidget.removeEntity(fabricWidget);
                removeV2.add(fabricID);
            }
        }
        for (int j = 0; j < removeV2.size(); j++) {
            GraphFabric.ID fabricID = (GraphFabric.ID) removeV2.elementAt(j);
            fabricH.remove(fabricID);
        }

        // fabric groups
        Hashtable swGroupH = (Hashtable) this.widgetH
                .get(WIDGET_CONNECTIVITY_SWGROUP);
        // uncheck the widgets first
        for (Enumeration enu = swGroupH.elements(); enu.hasMoreElements();) {
            // Switch group boxes start unchecked so that groups which vanished or became
            // filterable are removed by the sweep after the loop.
            JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) enu
                    .nextElement();
            swGroupWidget.setChecked(false);
        }

        // Switch icons are unchecked before any group runs, for the same reason as the SRG icons:
        // a switch may have moved to another group, and a group with no remaining members would
        // not reach it.
        Hashtable swH = (Hashtable) this.widgetH.get(WIDGET_CONNECTIVITY_SW);
        // uncheck the widgets first
        for (Enumeration enu = swH.elements(); enu.hasMoreElements();) {
            JTopoIconSwitch swWidget = (JTopoIconSwitch) enu.nextElement();
            swWidget.setChecked(false);
        }

        // sort the fabric groups
        Vector swGroupV = new Vector();
        for (Enumeration swGroupEnu = this.dataModel
                .enumerate(GraphSwitchGroup.TYPE); swGroupEnu.hasMoreElements();) {
            GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu
                    .nextElement();
            // Filterable switch groups are skipped, so their boxes, and any of their switches not
            // listed elsewhere, are swept.
            if (Boolean.TRUE.equals(swGroup.getIsFilterable()))
                continue;

            swGroupV.add(swGroup);
        }
        Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < swGroupV.size(); i++) {
            GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupV.elementAt(i);
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup
                    .getEntityID();
            JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swGroupH
                    .get(swGroupID);
            if (swGroupWidget == null) {
                swGroupWidget = (JTopoBoxSwitchGroup) widgetPool
                        .getWidget(JTopoBoxSwitchGroup.class);
                // The label type string is set only at creation, naming the fabric entity label
                // for this box.
                swGroupWidget.setTypeString("TOPO_LABEL_ENTITY_FABRIC");
                swGroupWidget.setSessionModel(this);
                swGroupH.put(swGroupID, swGroupWidget);
            }
            swGroupWidget.setDataModel(swGroup);
            setBackgroundTitleColor(swGroup.getChangeRoverStatus(),
                    swGroupWidget);

            if (!connectivityWidget.isContainEntity(swGroupWidget))
                connectivityWidget.addEntity(swGroupWidget);
            swGroupWidget.setChecked(true);

            // sw entities
            Vector swV = new Vector();
            for (Enumeration swEnu = this.dataModel.associator(
                    GraphSwitchGroup2Switch.TYPE, swGroupID); swEnu
                    .hasMoreElements();) {
                // Switches of a group come from its group-to-switch association, and filterable
                // ones are left out before widgets are made.
                GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
                if (Boolean.TRUE.equals(sw.getIsFilterable()))
                    continue;

                swV.add(sw);
            }

            // Switches are added in association order; unlike the group list, they are not sorted.
            for (int j = 0; j < swV.size(); j++) {
                GraphSwitch sw = (GraphSwitch) swV.elementAt(j);
                GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
                JTopoIconSwitch swWidget = (JTopoIconSwitch) swH.get(swID);
                if (swWidget == null) {
                    swWidget = (JTopoIconSwitch) widgetPool
                            .getWidget(JTopoIconSwitch.class);
                    swWidget.setSessionModel(this);
                    swH.put(swID, swWidget);
                }
                swWidget.setDataModel(sw);

                if (!swGroupWidget.isContainEntity(swWidget))
                    swGroupWidget.addEntity(swWidget);
                swWidget.setChecked(true);
            }
        }
        // Unchecked switches are detached from their logical parent, which is cast to a switch
        // group box without a null test, so every cached switch is expected to sit in a group box.
        Vector removeV3 = new Vector();
        for (Enumeration enu = swH.keys(); enu.hasMoreElements();) {
            GraphSwitch.ID swID = (GraphSwitch.ID) enu.nextElement();
            JTopoIconSwitch swWidget = (JTopoIconSwitch) swH.get(swID);
            if (!swWidget.isChecked()) {
                JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swWidget
                        .getLogicalParent();
                swGroupWidget.removeEntity(swWidget);
                removeV3.add(swID);
            }
        }
        for (int i = 0; i < removeV3.size(); i++) {
            GraphSwitch.ID swID = (GraphSwitch.ID) removeV3.elementAt(i);
            swH.remove(swID);
        }
        // Switch group boxes are swept after the switches; each unchecked box is removed from the
        // connectivity subview.
        removeV3 = new Vector();
        for (Enumeration enu = swGroupH.keys(); enu.hasMoreElements();) {
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) enu
                    .nextElement();
            JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup) swGroupH
                    .get(swGroupID);
            if (!swGroupWidget.isChecked()) {
                connectivityWidget.removeEntity(swGroupWidget);
                removeV3.add(swGroupID);
            }
        }
        for (int i = 0; i < removeV3.size(); i++) {
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) removeV3
                    .elementAt(i);
            swGroupH.remove(swGroupID);
        }

        // storage subview
        JTopoSubviewSRGL2Storage storageSubviewWidget = null;
        // The storage subview is reached under the fixed ID Storage and goes into the dispatcher's
        // second middle slot.
        GraphSubviewSRGL2Storage.ID storageSubviewID = new GraphSubviewSRGL2Storage.ID("Storage");
        GraphSubviewSRGL2Storage storageSubview = (GraphSubviewSRGL2Storage) this.dataModel
                .get(storageSubviewID);
        Hashtable srg2storageH = (Hashtable) this.widgetH
                .get(WIDGET_STORAGE_SUBVIEW);
        storageSubviewWidget = (JTopoSubviewSRGL2Storage) srg2storageH
                .get(storageSubviewID);
        if (storageSubviewWidget == null) {
            storageSubviewWidget = (JTopoSubviewSRGL2Storage) widgetPool
                    .getWidget(JTopoSubviewSRGL2Storage.class);
            storageSubviewWidget.setSessionModel(this);
            storageSubviewWidget.setGroupByEnabled(false);
            srg2storageH.put(storageSubviewID, storageSubviewWidget);
        }
        storageSubviewWidget.setDataModel(storageSubview);
        setBackgroundTitleColor(storageSubview.getChangeRoverStatus(),
                storageSubviewWidget);

        // middle2 widget
        dispatcherWidget.setMiddle2Widget(storageSubviewWidget);

        // subsystems
        Hashtable subsystemH = (Hashtable) this.widgetH
                .get(WIDGET_STORAGE_SUBSYSTEM);
        // uncheck the widgets first
        for (Enumeration enu = subsystemH.elements(); enu.hasMoreElements();) {
            // Subsystem icons start unchecked, and a subsystem that gains disks, pools or volumes
            // is not rechecked, so its icon is swept.
            JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem) enu
                    .nextElement();
            subsystemWidget.setChecked(false);
        }
        // sort the subsystems first
        Vector subsystemV = new Vector();
        for (Enumeration subsystemEnu = this.dataModel
                .enumerate(GraphSubsystem.TYPE); subsystemEnu.hasMoreElements();) {
            GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu
                    .nextElement();
            if (Boolean.TRUE.equals(subsystem.getIsFilterable()))
                continue;

            subsystemV.add(subsystem);
        }
        Collections.sort(subsystemV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < subsystemV.size(); i++) {
            GraphSubsystem subsystem = (GraphSubsystem) subsystemV.elementAt(i);
            GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem
                    .getEntityID();

            boolean createSubsystemIcon = false;
            // A subsystem gets an icon only when all three associations are empty. For example, a
            // subsystem with no disks or volumes but two pools fails the test, because poolEnu has
            // elements, and gets no icon here.
            Enumeration diskEnu = this.dataModel.associator(
                    GraphSubsystem2Disk.TYPE, subsystemID);
            Enumeration poolEnu = this.dataModel.associator(
                    GraphSubsystem2Pool.TYPE, subsystemID);
            Enumeration volumeEnu = this.dataModel.associator(
                    GraphSubsystem2Volume.TYPE, subsystemID);

            if (!diskEnu.hasMoreElements()
                    && !poolEnu.hasMoreElements()
                    && !volumeEnu.hasMoreElements())
                createSubsystemIcon = true;

            if (createSubsystemIcon) {
                JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem) subsystemH
                        .get(subsystemID);
                if (subsystemWidget == null) {
                    subsystemWidget = (JTopoIconSubsystem) widgetPool
                            .getWidget(JTopoIconSubsystem.class);
                    subsystemWidget.setSessionModel(this);
                    subsystemH.put(subsystemID, subsystemWidget);
                }
                // The data model is refreshed only for subsystems that qualify for an icon.
                subsystemWidget.setDataModel(subsystem);

                if (!storageSubviewWidget.isContainEntity(subsystemWidget))
                    storageSubviewWidget.addEntity(subsystemWidget);
                subsystemWidget.setChecked(true);
            }
        }
        // Unchecked subsystem icons are removed from the storage subview and dropped in a second
        // loop; the model lookup inside the loop does not affect the removal.
        Vector removeV4 = new Vector();
        for (Enumeration enu = subsystemH.keys(); enu.hasMoreElements();) {
            GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) enu
                    .nextElement();
            JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem) subsystemH
                    .get(subsystemID);
            if (!subsystemWidget.isChecked()) {
                GraphSubsystem subsystem = (GraphSubsystem) this.dataModel
                        .get(subsystemID);
                storageSubviewWidget.removeEntity(subsystemWidget);
                removeV4.add(subsystemID);
            }
        }
        for (int i = 0; i < removeV4.size(); i++) {
            GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) removeV4
                    .elementAt(i);
            subsystemH.remove(subsystemID);
        }

        // subsystem display boxes
        Hashtable subsystemBoxH = (Hashtable) this.widgetH
                .get(WIDGET_STORAGE_SUBSYSTEMBOX);
        // uncheck the widgets first
        for (Enumeration subsystemBoxEnu = subsystemBoxH.elements(); subsystemBoxEnu
                .hasMoreElements();) {
            // Subsystem boxes start unchecked. A box whose entity is gone or filterable stays
            // unchecked and is swept after the loop.
            JTopoBoxSubsystemBox subsystemBoxWidget = (JTopoBoxSubsystemBox) subsystemBoxEnu
                    .nextElement();
            subsystemBoxWidget.setChecked(false);
        }
        // sort the subsystem display boxes first
        Vector subsystemBoxV = new Vector();
        for (Enumeration subsystemBoxEnu = this.dataModel
                .enumerate(GraphSubsystemBox.TYPE); subsystemBoxEnu
                .hasMoreElements();) {
            GraphSubsystemBox subsystemBox = (GraphSubsystemBox) subsystemBoxEnu.nextElement();
            if (Boolean.TRUE.equals(subsystemBox.getIsFilterable()))
                continue;

            subsystemBoxV.add(subsystemBox);
        }
        // Boxes are sorted before filling, so the helper calls below run box by box in
        // DEFAULT_COMPARATOR order.
        Collections.sort(subsystemBoxV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < subsystemBoxV.size(); i++) {
            GraphSubsystemBox subsystemBox = (GraphSubsystemBox) subsystemBoxV.elementAt(i);
            GraphSubsystemBox.ID subsystemBoxID = (GraphSubsystemBox.ID) subsystemBox.getEntityID();
            
            JTopoBoxSubsystemBox subsystemBoxWidget = (JTopoBoxSubsystemBox) subsystemBoxH.get(subsystemBoxID);
            if (subsystemBoxWidget == null) {
                subsystemBoxWidget = (JTopoBoxSubsystemBox) widgetPool
                        .getWidget(JTopoBoxSubsystemBox.class);
                subsystemBoxWidget.setSessionModel(this);
                subsystemBoxH.put(subsystemBoxID, subsystemBoxWidget);
            }
            // The box gets its current entity before its children are filled, and the helpers use
            // this box widget as the parent for every group they place.
            subsystemBoxWidget.setDataModel(subsystemBox);
            setBackgroundTitleColor(subsystemBox.getChangeRoverStatus(), subsystemBoxWidget);

            if (!storageSubviewWidget.isContainEntity(subsystemBoxWidget))
                storageSubviewWidget.addEntity(subsystemBoxWidget);
            subsystemBoxWidget.setChecked(true);

            // pool groups
            Enumeration poolGroupEnu = this.dataModel.associator(
                    GraphSubsystemBox2PoolGroup.TYPE, subsystemBoxID);
            // Each helper runs only when the box has at least one group of that kind, and it
            // receives the enumeration already started. hasMoreElements does not consume an
            // element, so the helper still sees the first group.
            if (poolGroupEnu.hasMoreElements()) {
                processPoolGroup(widgetPool, subsystemBoxWidget, poolGroupEnu);
            }
            
            // disk groups
            Enumeration diskGroupEnu = this.dataModel.associator(
                    GraphSubsystemBox2DiskGroup.TYPE, subsystemBoxID);
            // Each helper unchecks its whole table on every call. A helper that never runs in a
            // pass leaves its table untouched, and groups under boxes handled earlier in the pass
            // end up unchecked once a later box is handled.
            if (diskGroupEnu.hasMoreElements()) {
                processSubsystemDiskGroup(widgetPool, subsystemBoxWidget, diskGroupEnu);
            }

            // volume groups
            Enumeration volumeGroupEnu = this.dataModel.associator(
                    GraphSubsystemBox2VolumeGroup.TYPE, subsystemBoxID);
            if (volumeGroupEnu.hasMoreElements()) {
                processVolumeGroup(widgetPool, subsystemBoxWidget, volumeGroupEnu);
            }
        }
        // Only the box widgets are swept here. Their pool and volume groups are swept inside
        // processPoolGroup and processVolumeGroup. Disk, media changer and tape drive children
        // have no sweep.
        Vector removeV5 = new Vector();
        for (Enumeration enu = subsystemBoxH.keys(); enu.hasMoreElements();) {
            GraphSubsystemBox.ID subsystemBoxID = (GraphSubsystemBox.ID) enu
                    .nextElement();
            JTopoBoxSubsystemBox subsystemBoxWidget = (JTopoBoxSubsystemBox) subsystemBoxH
                    .get(subsystemBoxID);
            if (!subsystemBoxWidget.isChecked()) {
                GraphSubsystemBox subsystemBox = (GraphSubsystemBox) this.dataModel
                        .get(subsystemBoxID);
                storageSubviewWidget.removeEntity(subsystemBoxWidget);
                removeV5.add(subsystemBoxID);
            }
        }
        for (int i = 0; i < removeV5.size(); i++) {
            GraphSubsystemBox.ID subsystemID = (GraphSubsystemBox.ID) removeV5
                    .elementAt(i);
            subsystemBoxH.remove(subsystemID);
        }

        // tape libraries (go by tape libraryID)
        Hashtable tapeLibraryH = (Hashtable) this.widgetH
                .get(WIDGET_STORAGE_TAPELIBRARY);
        // uncheck the widgets first
        for (Enumeration tapeLibraryEnu = tapeLibraryH.elements(); tapeLibraryEnu
                .hasMoreElements();) {
            JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary) tapeLibraryEnu
                    .nextElement();
            tapeLibraryWidget.setChecked(false);
        }
        // sort the tape libraries first
        Vector tapeLibraryV = new Vector();
        for (Enumeration tapeLibraryEnu = this.dataModel
                .enumerate(GraphTapeLibrary.TYPE); tapeLibraryEnu
                .hasMoreElements();) {
            GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeLibraryEnu
                    .nextElement();
            // Tape libraries in the Tape Library Box scope and filterable ones get no standalone
            // icon.
            if (tapeLibrary.containScope("Tape Library Box")
                    || Boolean.TRUE.equals(tapeLibrary.getIsFilterable()))
                continue;

            tapeLibraryV.add(tapeLibrary);
        }
        Collections.sort(tapeLibraryV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < tapeLibraryV.size(); i++) {
            GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeLibraryV
                    .elementAt(i);
            GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID) tapeLibrary
                    .getEntityID();
            JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary) tapeLibraryH
                    .get(tapeLibraryID);
            if (tapeLibraryWidget == null) {
                tapeLibraryWidget = (JTopoIconTapeLibrary) widgetPool
                        .getWidget(JTopoIconTapeLibrary.class);
                tapeLibraryWidget.setSessionModel(this);
                tapeLibraryH.put(tapeLibraryID, tapeLibraryWidget);
            }
            // Cached and new tape library icons both take the current model object before the
            // membership check.
            tapeLibraryWidget.setDataModel(tapeLibrary);

            if (!storageSubviewWidget.isContainEntity(tapeLibraryWidget))
                storageSubviewWidget.addEntity(tapeLibraryWidget);
            tapeLibraryWidget.setChecked(true);
        }
        // Unchecked tape library icons are removed from the storage subview, then dropped from the
        // table in a separate loop.
        Vector removeV6 = new Vector();
        for (Enumeration enu = tapeLibraryH.keys(); enu.hasMoreElements();) {
            GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID) enu
                    .nextElement();
            JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary) tapeLibraryH
                    .get(tapeLibraryID);
            if (!tapeLibraryWidget.isChecked()) {
                GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) this.dataModel
                        .get(tapeLibraryID);
                storageSubviewWidget.removeEntity(tapeLibraryWidget);
                removeV6.add(tapeLibraryID);
            }
        }
        for (int i = 0; i < removeV6.size(); i++) {
            GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID) removeV6
                    .elementAt(i);
            tapeLibraryH.remove(tapeLibraryID);
        }

        // tape library boxes (go by tapeLibraryBoxID)
        Hashtable tapeLibraryBoxH = (Hashtable) this.widgetH
                .get(WIDGET_STORAGE_TAPELIBRARYBOX);
        // uncheck the widgets first
        for (Enumeration tapeLibraryBoxEnu = tapeLibraryBoxH.elements(); tapeLibraryBoxEnu
                .hasMoreElements();) {
            JTopoBoxTapeLibraryBox tapeLibraryBoxWidget = (JTopoBoxTapeLibraryBox) tapeLibraryBoxEnu
                    .nextElement();
            // Tape library boxes start unchecked, and boxes that are not reached below are swept
            // after the loop.
            tapeLibraryBoxWidget.setChecked(false);
        }
        // sort the tape library boxes first
        Vector tapeLibraryBoxV = new Vector();
        for (Enumeration tapeLibraryBoxEnu = this.dataModel
                .enumerate(GraphTapeLibraryBox.TYPE); tapeLibraryBoxEnu
                .hasMoreElements();) {
            GraphTapeLibraryBox tapeLibraryBox = (GraphTapeLibraryBox) tapeLibraryBoxEnu
                    .nextElement();
            if (Boolean.TRUE.equals(tapeLibraryBox.getIsFilterable()))
                continue;

            tapeLibraryBoxV.add(tapeLibraryBox);
        }
        Collections.sort(tapeLibraryBoxV,
                GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < tapeLibraryBoxV.size(); i++) {
            GraphTapeLibraryBox tapeLibraryBox = (GraphTapeLibraryBox) tapeLibraryBoxV
                    .elementAt(i);
            GraphTapeLibraryBox.ID tapeLibraryBoxID = (GraphTapeLibraryBox.ID) tapeLibraryBox
                    .getEntityID();
            JTopoBoxTapeLibraryBox tapeLibraryBoxWidget = (JTopoBoxTapeLibraryBox) tapeLibraryBoxH
                    .get(tapeLibraryBoxID);
            if (tapeLibraryBoxWidget == null) {
                tapeLibraryBoxWidget = (JTopoBoxTapeLibraryBox) widgetPool
                        .getWidget(JTopoBoxTapeLibraryBox.class);
                tapeLibraryBoxWidget.setSessionModel(this);
                tapeLibraryBoxH.put(tapeLibraryBoxID, tapeLibraryBoxWidget);
            }
            // The box gets its current entity, then the title color from its change rover status,
            // before its groups are filled.
            tapeLibraryBoxWidget.setDataModel(tapeLibraryBox);
            setBackgroundTitleColor(tapeLibraryBox.getChangeRoverStatus(),
                    tapeLibraryBoxWidget);

            if (!storageSubviewWidget.isContainEntity(tapeLibraryBoxWidget))
                storageSubviewWidget.addEntity(tapeLibraryBoxWidget);
            tapeLibraryBoxWidget.setChecked(true);

            // media changer groups (clean child entity first)
            Enumeration mediaChangerGroupEnu = this.dataModel
                    .associator(GraphTapeLibraryBox2MediaChangerGroup.TYPE,
                            tapeLibraryBoxID);
            // Media changer and tape drive groups are filled only when the box has any. Their
            // helpers uncheck and recheck but remove nothing, so entries under other boxes keep
            // their place, unchecked.
            if (mediaChangerGroupEnu.hasMoreElements()) {
                processMediaChangerGroup(widgetPool, tapeLibraryBoxWidget,
                        mediaChangerGroupEnu);
            }

            // tape drive groups (clean child entity first)
            Enumeration tapeDriveGroupEnu = this.dataModel
                    .associator(GraphTapeLibraryBox2TapeDriveGroup.TYPE,
                            tapeLibraryBoxID);
            if (tapeDriveGroupEnu.hasMoreElements()) {
                processTapeDriveGroup(widgetPool, tapeLibraryBoxWidget,
                        tapeDriveGroupEnu);
            }
        }
        // Unchecked tape library boxes are removed from the storage subview and their IDs dropped
        // afterwards.
        Vector removeV7 = new Vector();
        for (Enumeration enu = tapeLibraryBoxH.keys(); enu.hasMoreElements();) {
            GraphTapeLibraryBox.ID tapeLibraryBoxID = (GraphTapeLibraryBox.ID) enu
                    .nextElement();
            JTopoBoxTapeLibraryBox tapeLibraryBoxWidget = (JTopoBoxTapeLibraryBox) tapeLibraryBoxH
                    .get(tapeLibraryBoxID);
            if (!tapeLibraryBoxWidget.isChecked()) {
                GraphTapeLibraryBox tapeLibraryBox = (GraphTapeLibraryBox) this.dataModel
                        .get(tapeLibraryBoxID);
                storageSubviewWidget.removeEntity(tapeLibraryBoxWidget);
                removeV7.add(tapeLibraryBoxID);
            }
        }
        for (int i = 0; i < removeV7.size(); i++) {
            GraphTapeLibraryBox.ID tapeLibraryID = (GraphTapeLibraryBox.ID) removeV7
                    .elementAt(i);
            tapeLibraryBoxH.remove(tapeLibraryID);
        }

        // other subview
        JTopoSubviewSRGL2Other otherSubviewWidget = null;
        // The other subview is reached under the fixed ID Other and goes into the dispatcher's
        // bottom slot.
        GraphSubviewSRGL2Other.ID otherSubviewID = new GraphSubviewSRGL2Other.ID("Other");
        GraphSubviewSRGL2Other otherSubview = (GraphSubviewSRGL2Other) this.dataModel
                .get(otherSubviewID);
        Hashtable otherSubviewH = (Hashtable) this.widgetH
                .get(WIDGET_OTHER_SUBVIEW);
        otherSubviewWidget = (JTopoSubviewSRGL2Other) otherSubviewH
                .get(otherSubviewID);
        if (otherSubviewWidget == null) {
            otherSubviewWidget = (JTopoSubviewSRGL2Other) widgetPool
                    .getWidget(JTopoSubviewSRGL2Other.class);
            otherSubviewWidget.setSessionModel(this);
            otherSubviewWidget.setGroupByEnabled(false);
            otherSubviewH.put(otherSubviewID, otherSubviewWidget);
        }
        otherSubviewWidget.setDataModel(otherSubview);
        setBackgroundTitleColor(otherSubview.getChangeRoverStatus(),
                otherSubviewWidget);

        // bottom widget
        dispatcherWidget.setBottomWidget(otherSubviewWidget);

        // others
        Hashtable otherH = (Hashtable) this.widgetH.get(WIDGET_OTHER_OTHER);
        // uncheck the widgets first
        for (Enumeration enu = otherH.elements(); enu.hasMoreElements();) {
            // Icons for other entities start unchecked, so the sweep below removes those whose
            // entity is gone or filterable.
            JTopoIconOther otherWidget = (JTopoIconOther) enu.nextElement();
            otherWidget.setChecked(false);
        }

        // sort the other infrastructure entities
        Vector otherV = new Vector();
        for (Enumeration otherEnu = this.dataModel.enumerate(GraphOther.TYPE); otherEnu
                .hasMoreElements();) {
            GraphOther other = (GraphOther) otherEnu.nextElement();
            if (Boolean.TRUE.equals(other.getIsFilterable()))
                continue;
            otherV.add(other);
        }
        // Other entities are sorted with DEFAULT_COMPARATOR before their icons are placed.
        Collections.sort(otherV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < otherV.size(); i++) {
            GraphOther other = (GraphOther) otherV.elementAt(i);
            GraphOther.ID otherID = (GraphOther.ID) other.getEntityID();
            JTopoIconOther otherWidget = (JTopoIconOther) otherH.get(otherID);
            if (otherWidget == null) {
                otherWidget = (JTopoIconOther) widgetPool
                        .getWidget(JTopoIconOther.class);
                otherWidget.setSessionModel(this);
                otherH.put(otherID, otherWidget);
            }
            otherWidget.setDataModel(other);

            if (!otherSubviewWidget.isContainEntity(otherWidget))
                otherSubviewWidget.addEntity(otherWidget);
            otherWidget.setChecked(true);
        }
        // Unchecked icons leave the other subview and are dropped in a second loop. This is the
        // last sweep before the widgets are arranged.
        Vector removeV8 = new Vector();
        for (Enumeration enu = otherH.keys(); enu.hasMoreElements();) {
            GraphOther.ID otherID = (GraphOther.ID) enu.nextElement();
            JTopoIconOther otherWidget = (JTopoIconOther) otherH.get(otherID);
            if (!otherWidget.isChecked()) {
                GraphOther other = (GraphOther) this.dataModel.get(otherID);
                otherSubviewWidget.removeEntity(otherWidget);
                removeV8.add(otherID);
            }
        }
        for (int i = 0; i < removeV8.size(); i++) {
            GraphOther.ID otherID = (GraphOther.ID) removeV8.elementAt(i);
            otherH.remove(otherID);
        }

        // arrange widgets
        arrange();
    }

    /**
     * Runs the same SRG group and SRG icon pass as reattach, but the group and SRG tables are
     * chosen by the two scoped-type keys passed in, and the groups are sorted with
     * DEFAULT_COMPARATOR rather than in the reverse order reattach uses.
     */
    private void processSRGGroup(WidgetPool widgetPool,
            JTopoSubviewSRGL2SRG srg2srgWidget,
            GraphScopedType groupScopedType, GraphScopedType scopedType) {
        // srg groups
        Hashtable srgGroupH = (Hashtable) this.widgetH.get(groupScopedType);
        // uncheck the widgets first
        for (Enumeration enu = srgGroupH.elements(); enu.hasMoreElements();) {
            JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) enu
                    .nextElement();
            srgGroupWidget.setChecked(false);
        }

        // clean srg widget before group processing.
        // group processing may change the logical parent.
        // if the group does not have any child entity
        // after the processing, the srg will not be
        // touched and cannot be removed from the group.
        Hashtable srgH = (Hashtable) this.widgetH.get(scopedType);
        // uncheck the widgets first
        for (Enumeration enu = srgH.elements(); enu.hasMoreElements();) {
            JTopoIconSRG srgWidget = (JTopoIconSRG) enu.nextElement();
            srgWidget.setChecked(false);
        }

        // sort the SRG groups
        Vector srgGroupV = new Vector();
        for (Enumeration srgGroupEnu = this.dataModel
                .enumerate(GraphSRGGroup.TYPE); srgGroupEnu.hasMoreElements();) {
            GraphSRGGroup srgGroup = (GraphSRGGroup) srgGroupEnu.nextElement();
            // The same filter as in reattach: filterable groups and groups in the Focus scope are
            // left out.
            if (Boolean.TRUE.equals(srgGroup.getIsFilterable())
                    || srgGroup.containScope("Focus"))
                continue;

            srgGroupV.add(srgGroup);
        }
        Collections.sort(srgGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < srgGroupV.size(); i++) {
            GraphSRGGroup srgGroup = (GraphSRGGroup) srgGroupV.elementAt(i);
            GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID) srgGroup
                    .getEntityID();
            JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) srgGroupH
                    .get(srgGroupID);
            if (srgGroupWidget == null) {
                srgGroupWidget = (JTopoBoxSRGGroup) widgetPool
                        .getWidget(JTopoBoxSRGGroup.class);
                srgGroupWidget.setLabel(srgGroup.getDisplayName());
                srgGroupWidget.setSessionModel(this);
                srgGroupH.put(srgGroupID, srgGroupWidget);
            }
            srgGroupWidget.setDataModel(srgGroup);
            setBackgroundTitleColor(srgGroup.getChangeRoverStatus(),
                    srgGroupWidget);

            if (!srg2srgWidget.isContainEntity(srgGroupWidget))
                srg2srgWidget.addEntity(srgGroupWidget);
            srgGroupWidget.setChecked(true);

            // srg entities
            for (Enumeration srgEnu = this.dataModel.associator(
                    GraphSRGGroup2SRG.TYPE, srgGroupID); srgEnu
                    .hasMoreElements();) {
                GraphSRG srg = (GraphSRG) srgEnu.nextElement();
                // Filterable SRGs are skipped, so their icons stay unchecked for the sweep.
                if (Boolean.TRUE.equals(srg.getIsFilterable()))
                    continue;

                GraphSRG.ID srgID = (GraphSRG.ID) srg.getEntityID();

                JTopoIconSRG srgWidget = (JTopoIconSRG) srgH.get(srgID);
                if (srgWidget == null) {
                    srgWidget = (JTopoIconSRG) widgetPool
                            .getWidget(JTopoIconSRG.class);
                    srgWidget.setSessionModel(this);
                    srgH.put(srgID, srgWidget);
                }
                srgWidget.setDataModel(srg);

                if (!srgGroupWidget.isContainEntity(srgWidget))
                    srgGroupWidget.addEntity(srgWidget);
                srgWidget.setChecked(true);
            }
        }

        // As in reattach, an unchecked SRG icon is removed only when it has a logical parent group
        // box.
        Vector removeV = new Vector();
        for (Enumeration enu = srgH.keys(); enu.hasMoreElements();) {
            GraphSRG.ID srgID = (GraphSRG.ID) enu.nextElement();
            JTopoIconSRG srgWidget = (JTopoIconSRG) srgH.get(srgID);
            if (!srgWidget.isChecked()) {
                JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) srgWidget
                        .getLogicalParent();
                if (srgGroupWidget != null) {
                    srgGroupWidget.removeEntity(srgWidget);
                    removeV.add(srgID);
                }
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphSRG.ID srgID = (GraphSRG.ID) removeV.elementAt(i);
            srgH.remove(srgID);
        }
        removeV = new Vector();
        for (Enumeration enu = srgGroupH.keys(); enu.hasMoreElements();) {
            GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID) enu.nextElement();
            JTopoBoxSRGGroup srgGroupWidget = (JTopoBoxSRGGroup) srgGroupH
                    .get(srgGroupID);
            if (!srgGroupWidget.isChecked()) {
                srg2srgWidget.removeEntity(srgGroupWidget);
                removeV.add(srgGroupID);
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) removeV
                    .elementAt(i);
            srgGroupH.remove(swGroupID);
        }
    }

    /**
     * Fills the computer subview with host disk groups and their disks. Only disk groups in the
     * Computer scope are taken from the model, and only Computer-scoped disk widgets are unchecked
     * first. Disks of a group are added in association order without sorting, and both tables are
     * swept at the end, disks before groups.
     */
    private void processDiskGroup(WidgetPool widgetPool,
            JTopoSubviewSRGL2Computer computerSubviewWidget) {
        // disk groups
        Hashtable diskGroupH = (Hashtable) this.widgetH
                .get(WIDGET_COMPUTER_DISKGROUP);
        // uncheck the widgets first
        for (Enumeration enu = diskGroupH.elements(); enu.hasMoreElements();) {
            // All cached host disk group boxes start unchecked, whatever scope their entity has.
            JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) enu
                    .nextElement();
            diskGroupWidget.setChecked(false);
        }

        // clean disk widget
        Hashtable diskH = (Hashtable) this.widgetH.get(WIDGET_COMPUTER_DISK);
        // uncheck the widgets first
        for (Enumeration enu = diskH.elements(); enu.hasMoreElements();) {
            JTopoIconDisk diskWidget = (JTopoIconDisk) enu.nextElement();
            // getScope is compared with the literal Computer. Disk widgets with any other scope
            // keep their checked flag through this pass.
            if (!"Computer".equals(diskWidget.getScope()))
                continue;

            diskWidget.setChecked(false);
        }

        // sort the disk groups
        Vector diskGroupV = new Vector();
        for (Enumeration diskGroupEnu = this.dataModel
                .enumerate(GraphDiskGroup.TYPE); diskGroupEnu.hasMoreElements();) {
            GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupEnu
                    .nextElement();
            // Groups outside the Computer scope are skipped, since the same GraphDiskGroup type
            // also serves subsystem boxes.
            if (Boolean.TRUE.equals(diskGroup.getIsFilterable())
                    || !diskGroup.containScope("Computer"))
                continue;

            diskGroupV.add(diskGroup);
        }
        Collections.sort(diskGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < diskGroupV.size(); i++) {
            GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupV.elementAt(i);
            GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup
                    .getEntityID();
            JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) diskGroupH
                    .get(diskGroupID);
            if (diskGroupWidget == null) {
                diskGroupWidget = (JTopoBoxDiskGroup) widgetPool
                        .getWidget(JTopoBoxDiskGroup.class);
                diskGroupWidget.setSessionModel(this);
                diskGroupH.put(diskGroupID, diskGroupWidget);
            }
            diskGroupWidget.setDataModel(diskGroup);
            setBackgroundTitleColor(diskGroup.getChangeRoverStatus(),
                    diskGroupWidget);

            // A disk group box sits directly in the computer subview, next to the computer icons
            // and hypervisor boxes.
            if (!computerSubviewWidget.isContainEntity(diskGroupWidget))
                computerSubviewWidget.addEntity(diskGroupWidget);
            diskGroupWidget.setChecked(true);

            // disk entities
            Vector diskV = new Vector();
            for (Enumeration diskEnu = this.dataModel.associator(
                    GraphDiskGroup2Disk.TYPE, diskGroupID); diskEnu
                    .hasMoreElements();) {
                GraphDisk disk = (GraphDisk) diskEnu.nextElement();
                if (Boolean.TRUE.equals(disk.getIsFilterable()))
                    continue;

                diskV.add(disk);
            }
            for (int j = 0; j < diskV.size(); j++) {
                GraphDisk disk = (GraphDisk) diskV.elementAt(j);
                GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();

                // The disk table is keyed by disk ID only, so a disk listed by two Computer-scoped
                // groups shares one icon.
                JTopoIconDisk diskWidget = (JTopoIconDisk) diskH.get(diskID);
                if (diskWidget == null) {
                    diskWidget = (JTopoIconDisk) widgetPool
                            .getWidget(JTopoIconDisk.class);
                    diskWidget.setSessionModel(this);
                    diskH.put(diskID, diskWidget);
                }
                diskWidget.setDataModel(disk);

                if (!diskGroupWidget.isContainEntity(diskWidget))
                    diskGroupWidget.addEntity(diskWidget);
                diskWidget.setChecked(true);
            }
        }

        // Every unchecked widget in the table is swept, and its logical parent is cast to
        // JTopoBoxDiskGroup without a null test.
        Vector removeV = new Vector();
        for (Enumeration enu = diskH.keys(); enu.hasMoreElements();) {
            GraphDisk.ID diskID = (GraphDisk.ID) enu.nextElement();
            JTopoIconDisk diskWidget = (JTopoIconDisk) diskH.get(diskID);
            if (!diskWidget.isChecked()) {
                JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) diskWidget
                        .getLogicalParent();
                diskGroupWidget.removeEntity(diskWidget);
                removeV.add(diskID);
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphDisk.ID diskID = (GraphDisk.ID) removeV.elementAt(i);
            diskH.remove(diskID);
        }
        // Disk group boxes are swept after their disks and removed from the computer subview.
        removeV = new Vector();
        for (Enumeration enu = diskGroupH.keys(); enu.hasMoreElements();) {
            GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) enu
                    .nextElement();
            JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) diskGroupH
                    .get(diskGroupID);
            if (!diskGroupWidget.isChecked()) {
                computerSubviewWidget.removeEntity(diskGroupWidget);
                removeV.add(diskGroupID);
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) removeV
                    .elementAt(i);
            diskGroupH.remove(diskGroupID);
        }
    }

    /**
     * Fills the computer subview with hypervisor boxes. Each box holds its VM icons, the VM disk
     * groups of its has child VMs, and its disks. Five tables are unchecked up front, the boxes
     * are rebuilt in sorted order, then VMs, boxes, VM disks and VM disk groups are swept in that
     * order. The computer-disk table is unchecked here but not swept.
     */
    private void processHypervisorBoxGroup(WidgetPool widgetPool,
            JTopoSubviewSRGL2Computer computerSubviewWidget) {
        // hypervisor box groups

        // uncheck the widgets first
        JTopoBoxHypervisorBoxGroup hypervisorBoxWidget = null;
        Hashtable hypervisorBoxH = (Hashtable) this.widgetH
                .get(WIDGET_COMPUTER_VMGROUP);
        for (Enumeration enu = hypervisorBoxH.elements(); enu.hasMoreElements();) {
            hypervisorBoxWidget = (JTopoBoxHypervisorBoxGroup) enu
                    .nextElement();
            hypervisorBoxWidget.setChecked(false);
        }
        
        Hashtable vmH = (Hashtable) this.widgetH
                .get(WIDGET_COMPUTER_VM);
        // VM icons start unchecked, and only VMs outside the has child scope are rechecked below.
        for (Enumeration enu = vmH.elements(); enu.hasMoreElements();)
            ((JTopoIconComputer) enu.nextElement()).setChecked(false);

        // Unchecks every widget in the computer-disk table, whatever its scope, including disks
        // that processDiskGroup rechecked moments before.
        Hashtable diskH = (Hashtable) this.widgetH
                .get(WIDGET_COMPUTER_DISK);
        for (Enumeration enu = diskH.elements(); enu.hasMoreElements();)
            ((JTopoIconDisk) enu.nextElement()).setChecked(false);

        // uncheck the widgets first
        Hashtable vmdiskGroupH = (Hashtable) this.widgetH
                .get(WIDGET_COMPUTER_VMDISKGROUP);
        // VM disk group boxes and VM disk icons are unchecked here because processVMDiskGroup only
        // rechecks and leaves both sweeps to this method.
        for (Enumeration enu = vmdiskGroupH.elements(); enu.hasMoreElements();) {
            JTopoBoxVMDiskGroup vmdiskGroupWidget = (JTopoBoxVMDiskGroup) enu
                    .nextElement();
            vmdiskGroupWidget.setChecked(false);
        }

        Hashtable vmdiskH = (Hashtable) this.widgetH
                .get(WIDGET_COMPUTER_VMDISK);
        for (Enumeration enu = vmdiskH.elements(); enu.hasMoreElements();) {
            JTopoIconVMDisk vmdiskWidget = (JTopoIconVMDisk) enu.nextElement();
            vmdiskWidget.setChecked(false);
        }

        // sort the hypervisor boxes first
        Vector hypervisorBoxV = new Vector();
        // Filterable hypervisor boxes are skipped, so their boxes are swept at the end with the
        // VMs they held.
        for (Enumeration hypervisorBoxEnu = this.dataModel
                .enumerate(GraphHypervisorBox.TYPE); hypervisorBoxEnu
                .hasMoreElements();) {
            GraphHypervisorBox hypervisorBox = (GraphHypervisorBox) hypervisorBoxEnu
                    .nextElement();
            if (Boolean.TRUE.equals(hypervisorBox.getIsFilterable()))
                continue;

            hypervisorBoxV.add(hypervisorBox);
        }
        Collections.sort(hypervisorBoxV,
                GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < hypervisorBoxV.size(); i++) {
            GraphHypervisorBox hypervisorBox = (GraphHypervisorBox) hypervisorBoxV
                    .elementAt(i);
            GraphHypervisorBox.ID hypervisorBoxID = (GraphHypervisorBox.ID) hypervisorBox
                    .getEntityID();
            hypervisorBoxWidget = (JTopoBoxHypervisorBoxGroup) hypervisorBoxH
                    .get(hypervisorBoxID);
            if (hypervisorBoxWidget == null) {
                hypervisorBoxWidget = (JTopoBoxHypervisorBoxGroup) widgetPool
                        .getWidget(JTopoBoxHypervisorBoxGroup.class);
                hypervisorBoxWidget.setSessionModel(this);
                hypervisorBoxH.put(hypervisorBoxID, hypervisorBoxWidget);
            }
            hypervisorBoxWidget.setDataModel(hypervisorBox);
            setBackgroundTitleColor(hypervisorBox.getChangeRoverStatus(),
                    hypervisorBoxWidget);

            // The hypervisor box sits directly in the computer subview and is the parent for its
            // VMs, VM disk groups and disks.
            if (!computerSubviewWidget.isContainEntity(hypervisorBoxWidget))
                computerSubviewWidget.addEntity(hypervisorBoxWidget);
            hypervisorBoxWidget.setChecked(true);

            // vm entities
            Vector vmV = new Vector();
            for (Enumeration vmEnu = this.dataModel.associator(
                    GraphHypervisorBox2VM.TYPE, hypervisorBoxID); vmEnu
                    .hasMoreElements();) {
                // VMs come from the box's hypervisor-to-VM association as GraphComputer entities
                // and are sorted before placing.
                GraphComputer vm = (GraphComputer) vmEnu.nextElement();
                if (Boolean.TRUE.equals(vm.getIsFilterable()))
                    continue;
                vmV.add(vm);
            }
            Collections.sort(vmV, GraphModelUtilities.DEFAULT_COMPARATOR);
            for (int j = 0; j < vmV.size(); j++) {
                GraphComputer vm = (GraphComputer) vmV.elementAt(j);
                GraphComputer.ID vmID = (GraphComputer.ID) vm.getEntityID();
                // A VM outside the has child scope becomes an icon in the box. A VM in that scope
                // gets no icon; processVMDiskGroup places its VM disk groups directly in the box.
                if (!vm.containScope("has child")) {
                    JTopoIconComputer vmWidget = (JTopoIconComputer) vmH.get(vmID);
                    if (vmWidget == null) {
                        vmWidget = (JTopoIconComputer) widgetPool
                                .getWidget(JTopoIconComputer.class);
                        vmWidget.setSessionModel(this);
                        vmH.put(vmID, vmWidget);
                    }
                    vmWidget.setDataModel(vm);

                    if (!hypervisorBoxWidget.isContainEntity(vmWidget))
                        hypervisorBoxWidget.addEntity(vmWidget);
                    vmWidget.setChecked(true);
                }
                else {
                    processVMDiskGroup(widgetPool, vmdiskGroupH, vmdiskH, vmID,
                            hypervisorBoxWidget);
                }
            }
            
            // disk entities
            GraphDiskGroup.ID diskGroupID = new GraphDiskGroup.ID((String)hypervisorBoxID.getID());
            // The box's disks come from the disk group whose ID string equals the box's own ID
            // string, cast to String. For a box with ID h1, disk group h1 is read. No disk group
            // box is made, so the disks go straight into the hypervisor box.
            Vector diskV = new Vector();
            for (Enumeration diskEnu = this.dataModel.associator(
                    GraphDiskGroup2Disk.TYPE, diskGroupID); diskEnu
                    .hasMoreElements();) {
                GraphDisk disk = (GraphDisk) diskEnu.nextElement();
                if (Boolean.TRUE.equals(disk.getIsFilterable()))
                    continue;
                diskV.add(disk);
            }
            // Disks are sorted here, unlike the unsorted disks of processDiskGroup.
            Collections.sort(diskV, GraphModelUtilities.DEFAULT_COMPARATOR);
            for (int j = 0; j < diskV.size(); j++) {
                GraphDisk disk = (GraphDisk) diskV.elementAt(j);
                GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
                // Disks are looked up in the computer-disk table, the same one processDiskGroup
                // uses, so one disk ID maps to one icon across both methods.
                JTopoIconDisk diskWidget = (JTopoIconDisk) diskH.get(diskID);
                if (diskWidget == null) {
                    diskWidget = (JTopoIconDisk) widgetPool
                            .getWidget(JTopoIconDisk.class);
                    diskWidget.setSessionModel(this);
                    diskH.put(diskID, diskWidget);
                }
                diskWidget.setDataModel(disk);

                if (!hypervisorBoxWidget.isContainEntity(diskWidget))
                    hypervisorBoxWidget.addEntity(diskWidget);
                diskWidget.setChecked(true);
            }
        }
        // Unchecked VM icons are detached from the hypervisor box that is their logical parent and
        // dropped in a second loop.
        Vector removeV = new Vector();
        for (Enumeration enu = vmH.keys(); enu.hasMoreElements();) {
            GraphComputer.ID vmID = (GraphComputer.ID) enu.nextElement();
            JTopoIconComputer vmWidget = (JTopoIconComputer) vmH.get(vmID);
            if (!vmWidget.isChecked()) {
                hypervisorBoxWidget = (JTopoBoxHypervisorBoxGroup) vmWidget.getLogicalParent();
                hypervisorBoxWidget.removeEntity(vmWidget);
                removeV.add(vmID);
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphComputer.ID vmID = (GraphComputer.ID) removeV.elementAt(i);
            vmH.remove(vmID);
        }
        removeV = new Vector();
        // Unchecked hypervisor boxes are removed from the computer subview after their VMs have
        // been detached.
        for (Enumeration enu = hypervisorBoxH.keys(); enu.hasMoreElements();) {
            GraphHypervisorBox.ID hypervisorBoxID = (GraphHypervisorBox.ID) enu
                    .nextElement();
            hypervisorBoxWidget = (JTopoBoxHypervisorBoxGroup) hypervisorBoxH.get(hypervisorBoxID);
            if (!hypervisorBoxWidget.isChecked()) {
                computerSubviewWidget.removeEntity(hypervisorBoxWidget);
                removeV.add(hypervisorBoxID);
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphHypervisorBox.ID hypervisorBoxID = (GraphHypervisorBox.ID) removeV
                    .elementAt(i);
            hypervisorBoxH.remove(hypervisorBoxID);
        }
        // Unchecked VM disk icons are detached from the VM disk group box that is their logical
        // parent.
        removeV = new Vector();
        for (Enumeration enu = vmdiskH.keys(); enu.hasMoreElements();) {
            GraphVMDisk.ID vmdiskID = (GraphVMDisk.ID) enu.nextElement();
            JTopoIconVMDisk vmdiskWidget = (JTopoIconVMDisk) vmdiskH.get(vmdiskID);
            if (!vmdiskWidget.isChecked()) {
                JTopoBoxVMDiskGroup vmdiskGroupWidget = (JTopoBoxVMDiskGroup) vmdiskWidget.getLogicalParent();
                vmdiskGroupWidget.removeEntity(vmdiskWidget);
                removeV.add(vmdiskID);
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphVMDisk.ID vmdiskID = (GraphVMDisk.ID) removeV.elementAt(i);
            vmdiskH.remove(vmdiskID);
        }
        removeV = new Vector();
        for (Enumeration enu = vmdiskGroupH.keys(); enu.hasMoreElements();) {
            GraphVMDiskGroup.ID vmdiskGroupID = (GraphVMDiskGroup.ID) enu
                    .nextElement();
            JTopoBoxVMDiskGroup vmdiskGroupWidget = (JTopoBoxVMDiskGroup) vmdiskGroupH
                    .get(vmdiskGroupID);
            if (!vmdiskGroupWidget.isChecked()) {
                // Unchecked VM-disk groups are detached from their own parent box.
                hypervisorBoxWidget = (JTopoBoxHypervisorBoxGroup) vmdiskGroupWidget.getLogicalParent();
                hypervisorBoxWidget.removeEntity(vmdiskGroupWidget);
                removeV.add(vmdiskGroupID);
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphVMDiskGroup.ID vmdiskGroupID = (GraphVMDiskGroup.ID) removeV.elementAt(i);
            vmdiskGroupH.remove(vmdiskGroupID);
        }
    }

    /**
     * Places the VM disk groups of one VM, and their VM disks, into the given hypervisor box. A
     * group belongs to the VM when its ID string equals the VM's ID string, so every VM disk group
     * in the model is scanned on each call: for VM vm5, only group vm5 passes. The caller passes
     * in its tables and does both the unchecking and the sweeping.
     */
    private void processVMDiskGroup(WidgetPool widgetPool,
            Hashtable vmdiskGroupH, Hashtable vmdiskH, GraphComputer.ID vmID,
            JTopoBoxHypervisorBoxGroup parentWidget) {
        GraphVMDiskGroup.ID vmdiskGroupID = new GraphVMDiskGroup.ID(
                (String) vmID.getID());
        Vector vmdiskGroupV = new Vector();
        for (Enumeration vmdiskGroupEnu = this.dataModel
                .enumerate(GraphVMDiskGroup.TYPE); vmdiskGroupEnu
                .hasMoreElements();) {
            GraphVMDiskGroup vmdiskGroup = (GraphVMDiskGroup) vmdiskGroupEnu
                    .nextElement();
            vmdiskGroupID = (GraphVMDiskGroup.ID) vmdiskGroup.getEntityID();
            // Both IDs are cast to String before comparing, so the match is on the string form
            // alone. Filterable groups are skipped.
            if (!((String) vmdiskGroupID.getID()).equals((String) vmID.getID())
                    || Boolean.TRUE.equals(vmdiskGroup.getIsFilterable()))
                continue;
            vmdiskGroupV.add(vmdiskGroup);
        }
        // Matching groups are sorted before widgets are made or reused.
        Collections.sort(vmdiskGroupV,
                GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < vmdiskGroupV.size(); i++) {
            GraphVMDiskGroup vmdiskGroup = (GraphVMDiskGroup) vmdiskGroupV
                    .elementAt(i);
            vmdiskGroupID = (GraphVMDiskGroup.ID) vmdiskGroup.getEntityID();
            JTopoBoxVMDiskGroup vmdiskGroupWidget = (JTopoBoxVMDiskGroup) vmdiskGroupH
                    .get(vmdiskGroupID);
            if (vmdiskGroupWidget == null) {
                vmdiskGroupWidget = (JTopoBoxVMDiskGroup) widgetPool
                        .getWidget(JTopoBoxVMDiskGroup.class);
                vmdiskGroupWidget.setSessionModel(this);
                vmdiskGroupH.put(vmdiskGroupID, vmdiskGroupWidget);
            }
            vmdiskGroupWidget.setDataModel(vmdiskGroup);
            setBackgroundTitleColor(vmdiskGroup.getChangeRoverStatus(),
                    vmdiskGroupWidget);
            
            // The VM disk group box is added to the hypervisor box itself, not to a VM widget,
            // since a has child VM gets no icon.
            if (!parentWidget.isContainEntity(vmdiskGroupWidget))
                parentWidget.addEntity(vmdiskGroupWidget);
            vmdiskGroupWidget.setChecked(true);
            
            // VM disks come from the group's group-to-VM-disk association, with filterable ones
            // left out, and are sorted before placing.
            Vector vmdiskV = new Vector();
            for (Enumeration vmdiskEnu = this.dataModel.associator(
                    GraphVMDiskGroup2VMDisk.TYPE, vmdiskGroupID); vmdiskEnu.hasMoreElements();) {
                GraphVMDisk vmdisk = (GraphVMDisk) vmdiskEnu.nextElement();
                if (Boolean.TRUE.equals(vmdisk.getIsFilterable()))
                    continue;
                vmdiskV.add(vmdisk);
            }
            Collections.sort(vmdiskV, GraphModelUtilities.DEFAULT_COMPARATOR);
            for (int j = 0; j < vmdiskV.size(); j++) {
                GraphVMDisk vmdisk = (GraphVMDisk) vmdiskV.elementAt(j);
                GraphVMDisk.ID vmdiskID = (GraphVMDisk.ID) vmdisk.getEntityID();
                JTopoIconVMDisk vmdiskWidget = (JTopoIconVMDisk) vmdiskH
                        .get(vmdiskID);
                if (vmdiskWidget == null) {
                    vmdiskWidget = (JTopoIconVMDisk) widgetPool
                            .getWidget(JTopoIconVMDisk.class);
                    vmdiskWidget.setSessionModel(this);
                    vmdiskH.put(vmdiskID, vmdiskWidget);
                }
                vmdiskWidget.setDataModel(vmdisk);
                
                if (!vmdiskGroupWidget.isContainEntity(vmdiskWidget))
                    vmdiskGroupWidget.addEntity(vmdiskWidget);
                vmdiskWidget.setChecked(true);
            }
            
        }
    }

    /**
     * Places the pool groups of one subsystem box, and their pools, into that box. It is called
     * once per box that has pool groups, and each call unchecks the whole pool-group and pool
     * tables, so removal is limited to widgets whose logical parent is the box or group at hand.
     * With boxes A then B, the call for B unchecks A's groups, rechecks only B's, and skips A's
     * groups in the sweep because their parent is A, so they stay in place.
     */
    private void processPoolGroup(WidgetPool widgetPool,
            JTopoBoxSubsystemBox subsystemBoxWidget, Enumeration poolGroupEnu) {
        // pool groups
        Hashtable poolGroupH = (Hashtable) this.widgetH
                .get(WIDGET_STORAGE_POOLGROUP);
        // uncheck the widgets first
        for (Enumeration enu = poolGroupH.elements(); enu.hasMoreElements();) {
            JTopoBoxPoolGroup poolGroupWidget = (JTopoBoxPoolGroup) enu
                    .nextElement();
            poolGroupWidget.setChecked(false);
        }
        
        Hashtable poolH = (Hashtable) this.widgetH
                .get(WIDGET_STORAGE_POOL);
        for (Enumeration enu = poolH.elements(); enu.hasMoreElements();) {
            JTopoIconPool poolWidget = (JTopoIconPool) enu.nextElement();
            poolWidget.setChecked(false);
        }

        // sort the pool groups first
        Vector poolGroupV = new Vector();
        // The enumeration comes from the caller's association lookup and is consumed here; it
        // cannot be read again.
        for (; poolGroupEnu.hasMoreElements();) {
            GraphPoolGroup poolGroup = (GraphPoolGroup) poolGroupEnu
                    .nextElement();
            if (Boolean.TRUE.equals(poolGroup.getIsFilterable()))
                continue;

            poolGroupV.add(poolGroup);
        }
        Collections.sort(poolGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < poolGroupV.size(); i++) {
            GraphPoolGroup poolGroup = (GraphPoolGroup) poolGroupV.elementAt(i);
            GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID) poolGroup
                    .getEntityID();
            JTopoBoxPoolGroup poolGroupWidget = (JTopoBoxPoolGroup) poolGroupH
                    .get(poolGroupID);
            if (poolGroupWidget == null) {
                poolGroupWidget = (JTopoBoxPoolGroup) widgetPool
                        .getWidget(JTopoBoxPoolGroup.class);
                // Pool group widgets are given the Subsystem scope string along with the session
                // model.
                poolGroupWidget.setSessionModel(this,
                        "Subsystem");
                poolGroupH.put(poolGroupID, poolGroupWidget);
            }
            poolGroupWidget.setDataModel(poolGroup);
            setBackgroundTitleColor(poolGroup.getChangeRoverStatus(),
                    poolGroupWidget);

            if (!subsystemBoxWidget.isContainEntity(poolGroupWidget))
                subsystemBoxWidget.addEntity(poolGroupWidget);
            poolGroupWidget.setChecked(true);

            // pool entities
            Vector poolV = new Vector();
            for (Enumeration poolEnu = this.dataModel.associator(
                    GraphPoolGroup2Pool.TYPE, poolGroupID); poolEnu
                    .hasMoreElements();) {
                GraphPool pool = (GraphPool) poolEnu.nextElement();
                if (Boolean.TRUE.equals(pool.getIsFilterable()))
                    continue;

                poolV.add(pool);
            }

            // Pools are placed in association order without sorting.
            for (int j = 0; j < poolV.size(); j++) {
                GraphPool pool = (GraphPool) poolV.elementAt(j);
                GraphPool.ID poolID = (GraphPool.ID) pool.getEntityID();

                JTopoIconPool poolWidget = (JTopoIconPool) poolH
                        .get(poolID);
                if (poolWidget == null) {
                    poolWidget = (JTopoIconPool) widgetPool
                            .getWidget(JTopoIconPool.class);
                    poolWidget.setSessionModel(this);
                    poolH.put(poolID, poolWidget);
                }
                poolWidget.setDataModel(pool);

                if (!poolGroupWidget.isContainEntity(poolWidget))
                    poolGroupWidget.addEntity(poolWidget);
                poolWidget.setChecked(true);
            }
            
            // This pool sweep runs inside the group loop, after each group. An unchecked pool is
            // removed only when its logical parent is the group just filled; pools of groups later
            // in the list are still unchecked here but have another parent, so they survive until
            // their own group rechecks them.
            Vector removeV = new Vector();
            for (Enumeration enu = poolH.keys(); enu.hasMoreElements();) {
                GraphPool.ID poolID = (GraphPool.ID) enu.nextElement();
                JTopoIconPool poolWidget = (JTopoIconPool) poolH.get(poolID);
                if (!poolWidget.isChecked()) {
                    JTopoBoxPoolGroup poolGroupWidget2 = (JTopoBoxPoolGroup) poolWidget.getLogicalParent();
                    // equals is called on the current group, so a pool with a null logical parent
                    // fails the test and is kept.
                    if (poolGroupWidget.equals(poolGroupWidget2)) {
                        poolGroupWidget.removeEntity(poolWidget);
                        removeV.add(poolID);
                    }
                }
            }
            for (int k = 0; k < removeV.size(); k++) {
                GraphPool.ID poolID = (GraphPool.ID) removeV.elementAt(k);
                poolH.remove(poolID);
            }
        }
        // Group sweep: only unchecked pool groups whose logical parent is this subsystem box are
        // removed, so groups of boxes handled earlier in the pass survive.
        Vector removeV = new Vector();
        for (Enumeration enu = poolGroupH.keys(); enu.hasMoreElements();) {
            GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID) enu.nextElement();
            JTopoBoxPoolGroup poolGroupWidget = (JTopoBoxPoolGroup) poolGroupH.get(poolGroupID);
            if (!poolGroupWidget.isChecked()) {
                JTopoBoxSubsystemBox subsystemBoxWidget2 = (JTopoBoxSubsystemBox) poolGroupWidget.getLogicalParent();
                if (subsystemBoxWidget.equals(subsystemBoxWidget2)) {
                    subsystemBoxWidget.removeEntity(poolGroupWidget);
                    removeV.add(poolGroupID);
                }
            }
        }
        for (int i = 0; i < removeV.size(); i++) {
            GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID) removeV.elementAt(i);
            poolGroupH.remove(poolGroupID);
        }
    }

    /**
     * Places the Subsystem-scoped disk groups of one subsystem box, and their disks, into that
     * box. Only disk widgets whose scope is Subsystem are unchecked, groups outside the Subsystem
     * scope are skipped, and new group widgets are given the Subsystem scope string. The method
     * rechecks but detaches nothing.
     */
    private void processSubsystemDiskGroup(WidgetPool widgetPool,
            JTopoBoxSubsystemBox subsystemBoxWidget, Enumeration diskGroupEnu) {
        // disk groups
        Hashtable diskGroupH = (Hashtable) this.widgetH
                .get(WIDGET_STORAGE_DISKGROUP);
        // uncheck the widgets first
        for (Enumeration enu = diskGroupH.elements(); enu.hasMoreElements();) {
            JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) enu
                    .nextElement();
            diskGroupWidget.setChecked(false);
        }

        // clean disk widget
        Hashtable diskH = (Hashtable) this.widgetH.get(WIDGET_STORAGE_DISK);
        // uncheck the widgets first
        for (Enumeration enu = diskH.elements(); enu.hasMoreElements();) {
            JTopoIconDisk diskWidget = (JTopoIconDisk) enu.nextElement();
            // Only disks whose widget scope is exactly Subsystem are unchecked; others keep their
            // flag.
            if (!"Subsystem".equals(diskWidget.getScope()))
                continue;

            diskWidget.setChecked(false);
        }

        // sort the disk groups
        Vector diskGroupV = new Vector();
        for (;diskGroupEnu.hasMoreElements();) {
            GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupEnu
                    .nextElement();
            // Groups outside the Subsystem scope are skipped even when the box's association lists
            // them.
            if (Boolean.TRUE.equals(diskGroup.getIsFilterable())
                    || !diskGroup.containScope("Subsystem"))
                continue;

            diskGroupV.add(diskGroup);
        }
        Collections.sort(diskGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < diskGroupV.size(); i++) {
            GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupV.elementAt(i);
            GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup
                    .getEntityID();
            JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup) diskGroupH
                    .get(diskGroupID);
            if (diskGroupWidget == null) {
                diskGroupWidget = (JTopoBoxDiskGroup) widgetPool
                        .getWidget(JTopoBoxDiskGroup.class);
                diskGroupWidget.setSessionModel(this,
                        "Subsystem");
                diskGroupH.put(diskGroupID, diskGroupWidget);
            }
            diskGroupWidget.setDataModel(diskGroup);
            setBackgroundTitleColor(diskGroup.getChangeRoverStatus(),
                    diskGroupWidget);

            if (!subsystemBoxWidget.isContainEntity(diskGroupWidget))
                subsystemBoxWidget.addEntity(diskGroupWidget);
            diskGroupWidget.setChecked(true);

            // disk entities
            Vector diskV = new Vector();
            for (Enumeration diskEnu = this.dataModel.associator(
                    GraphDiskGroup2Disk.TYPE, diskGroupID); diskEnu
                    .hasMoreElements();) {
                GraphDisk disk = (GraphDisk) diskEnu.nextElement();
                if (Boolean.TRUE.equals(disk.getIsFilterable()))
                    continue;

                diskV.add(disk);
            }
            // Disks are placed in association order without sorting, keyed by disk ID in the
            // storage-disk table.
            for (int j = 0; j < diskV.size(); j++) {
                GraphDisk disk = (GraphDisk) diskV.elementAt(j);
                GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();

                JTopoIconDisk diskWidget = (JTopoIconDisk) diskH.get(diskID);
                if (diskWidget == null) {
                    diskWidget = (JTopoIconDisk) widgetPool
                            .getWidget(JTopoIconDisk.class);
                    diskWidget.setSessionModel(this);
                    diskH.put(diskID, diskWidget);
                }
                diskWidget.setDataModel(disk);

                if (!diskGroupWidget.isContainEntity(diskWidget))
                    diskGroupWidget.addEntity(diskWidget);
                diskWidget.setChecked(true);
            }
        }
    }

    /**
     * Adds the volume groups and volumes of one subsystem box. Widgets are unchecked and
     * rechecked, and unchecked ones whose parent belongs to this box are removed.
     */
    private void processVolumeGroup(WidgetPool widgetPool,
            JTopoBoxSubsystemBox subsystemBoxWidget, Enumeration volumeGroupEnu) {
        // volume groups
        
        Hashtable volumeGroupH = (Hashtable) this.widgetH
                .get(WIDGET_STORAGE_VOLUMEGROUP);
        // uncheck the widgets first
        for (Enumeration enu = volumeGroupH.elements(); enu.hasMoreElements();) {
            JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup) enu
                    .nextElement();
            volumeGroupWidget.setChecked(false);
        }
        
        Hashtable volumeH = (Hashtable) this.widgetH
        .get(WIDGET_STORAGE_VOLUME);
        for (Enumeration enu = volumeH.elements(); enu.hasMoreElements();) {
            JTopoIconVolume volumeWidget = (JTopoIconVolume) enu.nextElement();
            volumeWidget.setChecked(false);
        }

        // sort the volume groups
        Vector volumeGroupV = new Vector();
        for (; volumeGroupEnu.hasMoreElements();) {
            GraphVolumeGroup volumeGroup = (GraphVolumeGroup) volumeGroupEnu
                    .nextElement();
            if (Boolean.TRUE.equals(volumeGroup.getIsFilterable()))
                continue;

            volumeGroupV.add(volumeGroup);
        }
        Collections.sort(volumeGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < volumeGroupV.size(); i++) {
            GraphVolumeGroup volumeGroup = (GraphVolumeGroup) volumeGroupV.elementAt(i);
            GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup
                    .getEntityID();
            JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup) volumeGroupH
                    .get(volumeGroupID);
            if (volumeGroupWidget == null) {
                volumeGroupWidget = (JTopoBoxVolumeGroup) widgetPool
                        .getWidget(JTopoBoxVolumeGroup.class);
                // Volume group widgets get the Pool scope string when created, while pool and disk
                // groups in this class get Subsystem.
                volumeGroupWidget.setSessionModel(this,
                        "Pool");
                volumeGroupH.put(volumeGroupID, volumeGroupWidget);
            }
            volumeGroupWidget.setDataModel(volumeGroup);
            setBackgroundTitleColor(volumeGroup.getChangeRoverStatus(),
                    volumeGroupWidget);

            if (!subsystemBoxWidget.isContainEntity(volumeGroupWidget))
                subsystemBoxWidget.addEntity(volumeGroupWidget);
            volumeGroupWidget.setChecked(true);

            // volume entities
            Vector volumeV = new Vector();
            // Volumes come from the group's group-to-volume association, with filterable ones left
            // out.
            for (Enumeration volumeEnu = this.dataModel.associator(
                    GraphVolumeGroup2Volume.TYPE, volumeGroupID); volumeEnu
                    .hasMoreElements();) {
                GraphVolume volume = (GraphVolume) volumeEnu.nextElement();
                if (Boolean.TRUE.equals(volume.getIsFilterable()))
                    continue;

                volumeV.add(volume);
            }

            for (int j = 0; j < volumeV.size(); j++) {
                GraphVolume volume = (GraphVolume) volumeV.elementAt(j);
                GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();

                JTopoIconVolume volumeWidget = (JTopoIconVolume) volumeH.get(volumeID);
                if (volumeWidget == null) {
                    volumeWidget = (JTopoIconVolume) widgetPool
                            .getWidget(JTopoIconVolume.class);
                    volumeWidget.setSessionModel(this);
                    volumeH.put(volumeID, volumeWidget);
                }
                volumeWidget.setDataModel(volume);

                if (!volumeGroupWidget.isContainEntity(volumeWidget))
                    volumeGroupWidget.addEntity(volumeWidget);
                volumeWidget.setChecked(true);
            }

            // Per-group volume sweep. The parent test is part of the condition, so an unchecked
            // volume whose parent is another group stays cached until its own group is filled.
            Vector removeV = new Vector();
            for (Enumeration enu = volumeH.keys(); enu.hasMoreElements();) {
                GraphVolume.ID volumeID = (GraphVolume.ID) enu.nextElement();
                JTopoIconVolume volumeWidget = (JTopoIconVolume) volumeH.get(volumeID);
                if (!volumeWidget.isChecked()
                        && volumeGroupWidget.equals(volumeWidget.getLogicalParent())) {
                    volumeGroupWidget.removeEntity(volumeWidget);
                    removeV.add(volumeID);
                }
            }
            // removeV holds GraphVolume.ID objects, removed from the table without a cast.
            for (int k = 0; k < removeV.size(); k++)
                volumeH.remove(removeV.elementAt(k));
        }
        Vector removeV = new Vector();
        for (Enumeration enu = volumeGroupH.keys(); enu.hasMoreElements();) {
            GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) enu.nextElement();
            JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup) volumeGroupH.get(volumeGroupID);
            // Only unchecked volume groups parented by this subsystem box are removed, which
            // protects groups of boxes handled earlier in the same pass.
            if (!volumeGroupWidget.isChecked()
                    && subsystemBoxWidget.equals(volumeGroupWidget.getLogicalParent())) {
                subsystemBoxWidget.removeEntity(volumeGroupWidget);
                removeV.add(volumeGroupID);
            }
        }
        for (int i = 0; i < removeV.size(); i++)
            volumeGroupH.remove(removeV.elementAt(i));
    }

    /**
     * Places the media changer groups of one tape library box, and their media changers, into that
     * box. Both tables are unchecked in full on every call, and only the groups and changers
     * reached through this box are rechecked. Nothing in this method detaches or drops a widget.
     */
    private void processMediaChangerGroup(WidgetPool widgetPool,
            JTopoBoxTapeLibraryBox tapeLibraryBoxWidget,
            Enumeration mediaChangerGroupEnu) {
        // media changer groups
        Hashtable mediaChangerGroupH = (Hashtable) this.widgetH
                .get(WIDGET_STORAGE_MEDIACHANGERGROUP);
        // uncheck the widgets first
        for (Enumeration enu = mediaChangerGroupH.elements(); enu
                .hasMoreElements();) {
            JTopoBoxMediaChangerGroup mediaChangerGroupWidget = (JTopoBoxMediaChangerGroup) enu
                    .nextElement();
            mediaChangerGroupWidget.setChecked(false);
        }
        
        Hashtable mediaChangerH = (Hashtable) this.widgetH
        .get(WIDGET_STORAGE_MEDIACHANGER);
        for (Enumeration enu = mediaChangerH.elements(); enu.hasMoreElements();) {
            JTopoIconMediaChanger mediaChangerWidget = (JTopoIconMediaChanger) enu.nextElement();
            mediaChangerWidget.setChecked(false);
        }

        // sort the media changer groups first
        Vector mediaChangerGroupV = new Vector();
        // The caller's enumeration is consumed here; filterable groups are left out before
        // sorting.
        for (; mediaChangerGroupEnu.hasMoreElements();) {
            GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup) mediaChangerGroupEnu
                    .nextElement();
            if (Boolean.TRUE.equals(mediaChangerGroup.getIsFilterable()))
                continue;

            mediaChangerGroupV.add(mediaChangerGroup);
        }
        Collections.sort(mediaChangerGroupV,
                GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < mediaChangerGroupV.size(); i++) {
            GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup) mediaChangerGroupV
                    .elementAt(i);
            GraphMediaChangerGroup.ID mediaChangerGroupID = (GraphMediaChangerGroup.ID) mediaChangerGroup
                    .getEntityID();
            JTopoBoxMediaChangerGroup mediaChangerGroupWidget = (JTopoBoxMediaChangerGroup) mediaChangerGroupH
                    .get(mediaChangerGroupID);
            if (mediaChangerGroupWidget == null) {
                mediaChangerGroupWidget = (JTopoBoxMediaChangerGroup) widgetPool
                        .getWidget(JTopoBoxMediaChangerGroup.class);
                mediaChangerGroupWidget.setSessionModel(this);
                mediaChangerGroupH.put(mediaChangerGroupID,
                        mediaChangerGroupWidget);
            }
            mediaChangerGroupWidget.setDataModel(mediaChangerGroup);
            setBackgroundTitleColor(mediaChangerGroup.getChangeRoverStatus(),
                    mediaChangerGroupWidget);

            if (!tapeLibraryBoxWidget.isContainEntity(mediaChangerGroupWidget))
                tapeLibraryBoxWidget.addEntity(mediaChangerGroupWidget);
            mediaChangerGroupWidget.setChecked(true);

            // media changer entities
            Vector mediaChangerV = new Vector();
            // Media changers come from the group's group-to-media-changer association, with
            // filterable ones skipped.
            for (Enumeration mediaChangerEnu = this.dataModel.associator(
                    GraphMediaChangerGroup2MediaChanger.TYPE,
                    mediaChangerGroupID); mediaChangerEnu.hasMoreElements();) {
                GraphMediaChanger mediaChanger = (GraphMediaChanger) mediaChangerEnu
                        .nextElement();
                if (Boolean.TRUE.equals(mediaChanger.getIsFilterable()))
                    continue;

                mediaChangerV.add(mediaChanger);
            }

            // Media changers are placed in association order without sorting.
            for (int j = 0; j < mediaChangerV.size(); j++) {
                GraphMediaChanger mediaChanger = (GraphMediaChanger) mediaChangerV
                        .elementAt(j);
                GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID) mediaChanger
                        .getEntityID();

                JTopoIconMediaChanger mediaChangerWidget = (JTopoIconMediaChanger) mediaChangerH
                                .get(mediaChangerID);
                if (mediaChangerWidget == null) {
                    mediaChangerWidget = (JTopoIconMediaChanger) widgetPool
                            .getWidget(JTopoIconMediaChanger.class);
                    mediaChangerWidget.setSessionModel(this);
                    mediaChangerH.put(mediaChangerID, mediaChangerWidget);
                }
                mediaChangerWidget.setDataModel(mediaChanger);

                if (!mediaChangerGroupWidget.isContainEntity(mediaChangerWidget))
                    mediaChangerGroupWidget.addEntity(mediaChangerWidget);
                mediaChangerWidget.setChecked(true);
            }
        }
    }

    /**
     * Places the tape drive groups of one tape library box, and their tape drives, into that box,
     * in the same way as processMediaChangerGroup: both tables are unchecked in full, the reached
     * widgets are rechecked, and nothing is detached or dropped.
     */
    private void processTapeDriveGroup(WidgetPool widgetPool,
            JTopoBoxTapeLibraryBox tapeLibraryBoxWidget,
            Enumeration tapeDriveGroupEnu) {
        // tape drive groups
        Hashtable tapeDriveGroupH = (Hashtable) this.widgetH
                .get(WIDGET_STORAGE_TAPEDRIVEGROUP);
        // uncheck the widgets first
        for (Enumeration enu = tapeDriveGroupH.elements(); enu
                .hasMoreElements();) {
            JTopoBoxTapeDriveGroup tapeDriveGroupWidget = (JTopoBoxTapeDriveGroup) enu
                    .nextElement();
            tapeDriveGroupWidget.setChecked(false);
        }
        
        Hashtable tapeDriveH = (Hashtable) this.widgetH
        .get(WIDGET_STORAGE_TAPEDRIVE);
        for (Enumeration enu = tapeDriveH.elements(); enu.hasMoreElements();) {
            JTopoIconTapeDrive tapeDriveWidget = (JTopoIconTapeDrive) enu.nextElement();
            tapeDriveWidget.setChecked(false);
        }

        // sort the tape drive groups first
        Vector tapeDriveGroupV = new Vector();
        // The caller's enumeration is consumed here; filterable tape drive groups are left out
        // before sorting.
        for (; tapeDriveGroupEnu.hasMoreElements();) {
            GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup) tapeDriveGroupEnu
                    .nextElement();
            if (Boolean.TRUE.equals(tapeDriveGroup.getIsFilterable()))
                continue;

            tapeDriveGroupV.add(tapeDriveGroup);
        }
        Collections.sort(tapeDriveGroupV,
                GraphModelUtilities.DEFAULT_COMPARATOR);
        for (int i = 0; i < tapeDriveGroupV.size(); i++) {
            GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup) tapeDriveGroupV
                    .elementAt(i);
            GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID) tapeDriveGroup
                    .getEntityID();
            JTopoBoxTapeDriveGroup tapeDriveGroupWidget = (JTopoBoxTapeDriveGroup) tapeDriveGroupH
                    .get(tapeDriveGroupID);
            if (tapeDriveGroupWidget == null) {
                tapeDriveGroupWidget = (JTopoBoxTapeDriveGroup) widgetPool
                        .getWidget(JTopoBoxTapeDriveGroup.class);
                tapeDriveGroupWidget.setSessionModel(this);
                tapeDriveGroupH.put(tapeDriveGroupID, tapeDriveGroupWidget);
            }
            tapeDriveGroupWidget.setDataModel(tapeDriveGroup);
            setBackgroundTitleColor(tapeDriveGroup.getChangeRoverStatus(),
                    tapeDriveGroupWidget);

            if (!tapeLibraryBoxWidget.isContainEntity(tapeDriveGroupWidget))
                tapeLibraryBoxWidget.addEntity(tapeDriveGroupWidget);
            tapeDriveGroupWidget.setChecked(true);

            // tape drive entities
            Vector tapeDriveV = new Vector();
            // Tape drives come from the group's group-to-tape-drive association, with filterable
            // ones skipped.
            for (Enumeration tapeDriveEnu = this.dataModel.associator(
                    GraphTapeDriveGroup2TapeDrive.TYPE, tapeDriveGroupID); tapeDriveEnu
                    .hasMoreElements();) {
                GraphTapeDrive tapeDrive = (GraphTapeDrive) tapeDriveEnu
                        .nextElement();
                if (Boolean.TRUE.equals(tapeDrive.getIsFilterable()))
                    continue;

                tapeDriveV.add(tapeDrive);
            }

            // Tape drives are placed in association order without sorting.
            for (int j = 0; j < tapeDriveV.size(); j++) {
                GraphTapeDrive tapeDrive = (GraphTapeDrive) tapeDriveV.elementAt(j);
                GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) tapeDrive
                        .getEntityID();

                JTopoIconTapeDrive tapeDriveWidget = (JTopoIconTapeDrive) tapeDriveH
                                .get(tapeDriveID);
                if (tapeDriveWidget == null) {
                    tapeDriveWidget = (JTopoIconTapeDrive) widgetPool
                            .getWidget(JTopoIconTapeDrive.class);
                    tapeDriveWidget.setSessionModel(this);
                    tapeDriveH.put(tapeDriveID, tapeDriveWidget);
                }
                tapeDriveWidget.setDataModel(tapeDrive);

                if (!tapeDriveGroupWidget.isContainEntity(tapeDriveWidget))
                    tapeDriveGroupWidget.addEntity(tapeDriveWidget);
                tapeDriveWidget.setChecked(true);
            }
        }
    }

    /**
     * Collects the subview widgets in the fixed order SRG, computer, connectivity, storage, other.
     * reattach stores one widget in each of these tables under a fixed ID, so after a full pass
     * the vector holds five entries; before any pass it is empty.
     */
    @Override
    protected Vector getFirstLevelGroup() {
        // srg subview
        Vector groupWidgetV = new Vector();
        Hashtable h = (Hashtable) this.widgetH.get(WIDGET_SRG_SUBVIEW);
        for (Enumeration enu = h.elements(); enu.hasMoreElements();) {
            AbstractJTopoSubview widget = (AbstractJTopoSubview) enu
                    .nextElement();
            groupWidgetV.add(widget);
        }

        // computer subview
        Hashtable h1 = (Hashtable) this.widgetH.get(WIDGET_COMPUTER_SUBVIEW);
        for (Enumeration enu = h1.elements(); enu.hasMoreElements();) {
            AbstractJTopoSubview widget = (AbstractJTopoSubview) enu
                    .nextElement();
            groupWidgetV.add(widget);
        }

        // connectivity subview
        Hashtable h2 = (Hashtable) this.widgetH
                .get(WIDGET_CONNECTIVITY_SUBVIEW);
        for (Enumeration enu = h2.elements(); enu.hasMoreElements();) {
            AbstractJTopoSubview widget = (AbstractJTopoSubview) enu
                    .nextElement();
            groupWidgetV.add(widget);
        }

        // storage subview
        Hashtable h3 = (Hashtable) this.widgetH.get(WIDGET_STORAGE_SUBVIEW);
        for (Enumeration enu = h3.elements(); enu.hasMoreElements();) {
            AbstractJTopoSubview widget = (AbstractJTopoSubview) enu
                    .nextElement();
            groupWidgetV.add(widget);
        }

        // other subview
        Hashtable h4 = (Hashtable) this.widgetH.get(WIDGET_OTHER_SUBVIEW);
        for (Enumeration enu = h4.elements(); enu.hasMoreElements();) {
            AbstractJTopoSubview widget = (AbstractJTopoSubview) enu
                    .nextElement();
            groupWidgetV.add(widget);
        }

        return groupWidgetV;
    }

    /**
     * Clears the eight line tables through clearAllLines_helper, switch lines first and storage
     * lines after, then revalidates and repaints once for all of them.
     */
    @Override
    protected void clearAllLines() {
        clearAllLines_helper(WIDGET_SWITCH2COMPUTER);
        clearAllLines_helper(WIDGET_SWITCH2SUBSYSTEM);
        clearAllLines_helper(WIDGET_SWITCH2TAPELIBRARY);
        clearAllLines_helper(WIDGET_SWITCH2OTHER);
        clearAllLines_helper(WIDGET_STORAGE_VOLUME2DISK);
        clearAllLines_helper(WIDGET_STORAGE_POOL2DISK);
        clearAllLines_helper(WIDGET_STORAGE_POOL2VOLUME);
        clearAllLines_helper(WIDGET_STORAGE_VOLUME2VOLUME);
        this.revalidate();
        this.repaint();
    }

    /**
     * Draws the lines that start at one widget and returns the widgets at their far ends. The
     * branch is chosen by the widget's class, and each addLine_helper call names the line table,
     * the line widget class and the table where far-end widgets are looked up. Results are merged
     * into one HashSet, so a widget reached by two kinds of line appears once. A widget of any
     * other class draws nothing and yields an empty set.
     */
    @Override
    protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand) {
        HashSet toWidgetHS = new HashSet();

        // Only the first matching instanceof branch runs. A switch links outward to all four end
        // kinds: computers, subsystems, tape libraries and other entities.
        if (fromUnit instanceof JTopoIconSwitch) {
            toWidgetHS
                    .addAll(addLine_helper(fromUnit, WIDGET_SWITCH2COMPUTER,
                            JTopoLineSwitch2Computer.class,
                            WIDGET_COMPUTER_COMPUTER, isAutoExpand));
            // The far ends of switch-to-subsystem lines are subsystem icons only, so subsystems
            // shown as boxes are not reached here.
            toWidgetHS
                    .addAll(addLine_helper(fromUnit, WIDGET_SWITCH2SUBSYSTEM,
                            JTopoLineSwitch2Subsystem.class,
                            WIDGET_STORAGE_SUBSYSTEM, isAutoExpand));
            toWidgetHS
                    .addAll(addLine_helper(fromUnit, WIDGET_SWITCH2TAPELIBRARY,
                            JTopoLineSwitch2TapeLibrary.class,
                            WIDGET_STORAGE_TAPELIBRARY, isAutoExpand));
            toWidgetHS
                    .addAll(addLine_helper(fromUnit, WIDGET_SWITCH2OTHER,
                            JTopoLineSwitch2Other.class,
                            WIDGET_OTHER_OTHER, isAutoExpand));
        } else if (fromUnit instanceof JTopoIconComputer) {
            // switch - computer
            toWidgetHS
                    .addAll(addLine_helper(fromUnit, WIDGET_SWITCH2COMPUTER,
                            JTopoLineSwitch2Computer.class,
                            WIDGET_CONNECTIVITY_SW, isAutoExpand));
        } else if (fromUnit instanceof JTopoIconSubsystem) {
            // switch - subsystem
            toWidgetHS
                    .addAll(addLine_helper(fromUnit, WIDGET_SWITCH2SUBSYSTEM,
                            JTopoLineSwitch2Subsystem.class,
                            WIDGET_CONNECTIVITY_SW, isAutoExpand));
        } else if (fromUnit instanceof JTopoIconTapeLibrary) {
            // switch - tape library
            toWidgetHS.addAll(addLine_helper(fromUnit,
                    WIDGET_SWITCH2TAPELIBRARY,
                    JTopoLineSwitch2TapeLibrary.class, WIDGET_CONNECTIVITY_SW,
                    isAutoExpand));
        } else if (fromUnit instanceof JTopoIconOther) {
            // switch - other
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_SWITCH2OTHER,
                    JTopoLineSwitch2Other.class, WIDGET_CONNECTIVITY_SW,
                    isAutoExpand));
        } else if (fromUnit instanceof JTopoIconDisk) {
            // volume, pool - disk
            toWidgetHS
                    .addAll(addLine_helper(fromUnit, WIDGET_STORAGE_VOLUME2DISK,
                            JTopoLineVolume2Disk.class, WIDGET_STORAGE_VOLUME,
                            isAutoExpand));
            // A disk links to volumes through the volume-to-disk table and to pools through the
            // pool-to-disk table. Both far-end tables are storage-side, not computer-side.
            toWidgetHS.addAll(addLine_helper(fromUnit,
                    WIDGET_STORAGE_POOL2DISK, JTopoLinePool2Disk.class,
                    WIDGET_STORAGE_POOL, isAutoExpand));
        } else if (fromUnit instanceof JTopoIconVolume) {
            // disk, pool, volume - volume
            toWidgetHS
                    .addAll(addLine_helper(fromUnit, WIDGET_STORAGE_VOLUME2DISK,
                            JTopoLineVolume2Disk.class, WIDGET_STORAGE_DISK,
                            isAutoExpand));
            // From a volume, lines go to Subsystem-scoped disks, to pools and to other volumes.
            // The volume-to-volume call uses WIDGET_STORAGE_VOLUME as the far-end table.
            toWidgetHS.addAll(addLine_helper(fromUnit,
                    WIDGET_STORAGE_POOL2VOLUME, JTopoLinePool2Volume.class,
                    WIDGET_STORAGE_POOL, isAutoExpand));
            toWidgetHS.addAll(addLine_helper(fromUnit,
                    WIDGET_STORAGE_VOLUME2VOLUME, JTopoLineVolume2Volume.class,
                    WIDGET_STORAGE_VOLUME, isAutoExpand));
        } else if (fromUnit instanceof JTopoIconPool) {
            // disk, volume - pool
            toWidgetHS.addAll(addLine_helper(fromUnit,
                    WIDGET_STORAGE_POOL2DISK, JTopoLinePool2Disk.class,
                    WIDGET_STORAGE_DISK, isAutoExpand));
            // A pool links back to storage disks and volumes through the same two line tables that
            // disks and volumes use from their side.
            toWidgetHS.addAll(addLine_helper(fromUnit,
                    WIDGET_STORAGE_POOL2VOLUME, JTopoLinePool2Volume.class,
                    WIDGET_STORAGE_VOLUME, isAutoExpand));
        }

        // A single revalidate and repaint after all helper calls redraws every line added above,
        // and it also runs when no branch matched.
        this.revalidate();
        this.repaint();

        return toWidgetHS;
    }

    /**
     * Widens a one-element list holding the focus SRG's ID to every entity ID in the model. The
     * test needs a GraphSRG.ID whose ID is a String and a model ID that is a String ending with
     * it: model ID m-srg1 with SRG ID srg1 passes, srg2 does not. On a match, a new ArrayList
     * starts with the given ID and gets every ID of every type the model enumerates; otherwise,
     * including null, empty or longer lists, the same list object is returned.
     */
    @Override
    protected List getExtendedEntityList(List entityIDList) {
        List expandedEntityIDList = entityIDList;
        
        if (entityIDList != null && entityIDList.size() == 1) {
            // The single element is read through toArray, which works for any List implementation.
            Object obj = entityIDList.toArray()[0];
            if (obj instanceof GraphSRG.ID
                && ((GraphSRG.ID) obj).getID() instanceof String
                && this.dataModel.getModelID().getID() instanceof String
                && ((String) this.dataModel.getModelID().getID()).endsWith((String) ((GraphSRG.ID) obj).getID())) {
                // A copy is made, so the caller's list is left as it was while the IDs are
                // appended.
                expandedEntityIDList = new ArrayList(entityIDList);
                
                // IDs are appended type by type, in the order the model enumerates its types and
                // then the IDs within each type.
                for (Enumeration enumTypes = this.dataModel.enumerateType(); enumTypes.hasMoreElements();) {
                    GraphEntity.Type type = (GraphEntity.Type) enumTypes.nextElement();
                    for (Enumeration enumEntityIDs = this.dataModel.enumerateID(type); enumEntityIDs.hasMoreElements();) {
                        expandedEntityIDList.add(enumEntityIDs.nextElement());
                    }
                }
            }
        }
        
        return expandedEntityIDList;
    }

}
