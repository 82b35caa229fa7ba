/*
 * Keeps the widget tree for one focused computer in step with its graph data model. Each
 * GraphScopedType key in widgetH maps to a Hashtable from entity ID to widget, so widgets are
 * reused across refreshes and are only taken from WidgetPool when a new entity appears. reattach
 * walks the model in a fixed order: tile, focus computer, connectivity subview, the VM subview for
 * hypervisors, then the device subview. Each level uses a mark-and-sweep pass: uncheck every
 * cached widget, re-check those still backed by an unfiltered model entity, then detach and drop
 * the rest before calling arrange. getFirstLevelGroup hands the subview widgets to the base class,
 * while clearAllLines and addLine work on relationship tables that reattach never fills itself.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelComputerL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase2TableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup2Database;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystemGroup2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeGroup2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL2Device;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL2VM;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * session model (for ComputerL2 master)
 * <br>contains collections of widgets (tile, computer, connectivity, VM and device entities)
 * <br>collection: hash table
 */
public class JTopoCanvasComputerL2 extends AbstractJTopoCanvas
{
	/**
	 * Key for the tile table; reattach stores one tile widget here, keyed by the ID of the first
	 * GraphTile the model enumerates.
	 */
	protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
	/**
	 * Key for the table that holds the focus computer's icon, keyed by the model's focus entity
	 * ID.
	 */
	protected static final GraphScopedType WIDGET_FOCUS = new GraphScopedType(GraphComputer.TYPE);

	/**
	 * Keys of the connectivity subview: the subview widget itself, HBA and FC port group boxes, FC
	 * port titles, switch groups and switches, plus hypervisor icons that appear only when the
	 * focus computer is virtual.
	 */
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBVIEW = new GraphScopedType(GraphSubviewComputerL2Connectivity.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_HBA = new GraphScopedType(GraphHBA.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_FCPORTGROUP = new GraphScopedType(GraphFCPortGroup.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_FCPORT = new GraphScopedType(GraphFCPort.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SW = new GraphScopedType(GraphSwitch.TYPE);
	/**
	 * Relationship key; reattach never adds to this table, and in this class it is only passed to
	 * clearAllLines_helper and the addLine helpers.
	 */
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SW2FCPORT = new GraphScopedType(GraphSwitch2FCPort.TYPE);
	/**
	 * Holds hypervisor icons for a virtual focus computer; addLine also uses this table as the
	 * target end when it starts from a switch.
	 */
	protected static final GraphScopedType WIDGET_CONNECTIVITY_HYPERVISOR = new GraphScopedType(GraphComputer.TYPE);
	/**
	 * Switch-to-computer relationship key, used only by clearAllLines and addLine, in both
	 * directions.
	 */
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SW2HYPERVISOR = new GraphScopedType(GraphSwitch2Computer.TYPE);
	
	/**
	 * Keys of the VM subview, filled only when the focus computer is a hypervisor: the subview,
	 * its computer group boxes and the computer icons inside them.
	 */
	protected static final GraphScopedType WIDGET_VM_SUBVIEW = new GraphScopedType(GraphSubviewComputerL2VM.TYPE);
	/**
	 * Passes a "VM" scope together with GraphComputer.TYPE; WIDGET_FOCUS and
	 * WIDGET_CONNECTIVITY_HYPERVISOR pass the type alone.
	 */
	protected static final GraphScopedType WIDGET_VM_COMPUTER = new GraphScopedType(GraphComputer.TYPE, "VM");
	protected static final GraphScopedType WIDGET_VM_COMPUTERGROUP = new GraphScopedType(GraphComputerGroup.TYPE);
	
	/**
	 * Keys of the device subview, covering the database, filesystem, logical volume, controller
	 * and disk, VM disk and volume hierarchies shown in it.
	 */
	protected static final GraphScopedType WIDGET_DEVICE_SUBVIEW = new GraphScopedType(GraphSubviewComputerL2Device.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_DATABASEGROUP = new GraphScopedType(GraphDatabaseGroup.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_DATABASE = new GraphScopedType(GraphDatabase.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_TABLESPACE = new GraphScopedType(GraphTableSpace.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_FILESYSTEMGROUP = new GraphScopedType(GraphFilesystemGroup.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_FILESYSTEM = new GraphScopedType(GraphFilesystem.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_LOGICALVOLUMEMANAGER = new GraphScopedType(GraphLogicalVolumeManager.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_LOGICALVOLUMEGROUP = new GraphScopedType(GraphLogicalVolumeGroup.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_LOGICALVOLUME = new GraphScopedType(GraphLogicalVolume.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_VMDISKGROUP = new GraphScopedType(GraphVMDiskGroup.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_VMDISK = new GraphScopedType(GraphVMDisk.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_CONTROLLER = new GraphScopedType(GraphController.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_DISKGROUP = new GraphScopedType(GraphDiskGroup.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_DISK = new GraphScopedType(GraphDisk.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_VOLUMEGROUP = new GraphScopedType(GraphVolumeGroup.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_VOLUME = new GraphScopedType(GraphVolume.TYPE);
	/**
	 * Relationship keys among device entities; like the connectivity ones, only clearAllLines and
	 * addLine use them, and reattach leaves their tables alone.
	 */
	protected static final GraphScopedType WIDGET_DEVICE_TABLESPACE2FILESYSTEM = new GraphScopedType(GraphTableSpace2Filesystem.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_TABLESPACE2LOGICALVOLUME = new GraphScopedType(GraphTableSpace2LogicalVolume.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_FILESYSTEM2LOGICALVOLUME = new GraphScopedType(GraphFilesystem2LogicalVolume.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_LOGICALVOLUME2DISK = new GraphScopedType(GraphLogicalVolume2Disk.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_VOLUME2DISK = new GraphScopedType(GraphVolume2Disk.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_VMDISK2DISK = new GraphScopedType(GraphVMDisk2Disk.TYPE);

	/**
	 * Registers one empty Hashtable per scoped key. reattach and getFirstLevelGroup cast
	 * widgetH.get(key) to Hashtable and use it with no null check, so every key they read must be
	 * registered here or a NullPointerException follows.
	 */
	public JTopoCanvasComputerL2()
	{
		widgetH.put(WIDGET_TILE, new Hashtable());
		widgetH.put(WIDGET_FOCUS, new Hashtable());
		
		widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_HBA, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_HYPERVISOR, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_FCPORTGROUP, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_FCPORT, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SWGROUP, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW2FCPORT, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW2HYPERVISOR, new Hashtable());
		
		widgetH.put(WIDGET_VM_SUBVIEW, new Hashtable());
		widgetH.put(WIDGET_VM_COMPUTER, new Hashtable());
		widgetH.put(WIDGET_VM_COMPUTERGROUP, new Hashtable());
		
		widgetH.put(WIDGET_DEVICE_SUBVIEW, new Hashtable());
		widgetH.put(WIDGET_DEVICE_DATABASEGROUP, new Hashtable());
		widgetH.put(WIDGET_DEVICE_DATABASE, new Hashtable());
		widgetH.put(WIDGET_DEVICE_TABLESPACE, new Hashtable());
		widgetH.put(WIDGET_DEVICE_FILESYSTEMGROUP, new Hashtable());
		widgetH.put(WIDGET_DEVICE_FILESYSTEM, new Hashtable());
		widgetH.put(WIDGET_DEVICE_LOGICALVOLUMEMANAGER, new Hashtable());
		widgetH.put(WIDGET_DEVICE_LOGICALVOLUMEGROUP, new Hashtable());
		widgetH.put(WIDGET_DEVICE_LOGICALVOLUME, new Hashtable());
		widgetH.put(WIDGET_DEVICE_CONTROLLER, new Hashtable());
		widgetH.put(WIDGET_DEVICE_DISKGROUP, new Hashtable());
		widgetH.put(WIDGET_DEVICE_DISK, new Hashtable());
		widgetH.put(WIDGET_DEVICE_VOLUMEGROUP, new Hashtable());
		widgetH.put(WIDGET_DEVICE_VOLUME, new Hashtable());
		widgetH.put(WIDGET_DEVICE_VMDISKGROUP, new Hashtable());
		widgetH.put(WIDGET_DEVICE_VMDISK, new Hashtable());
		widgetH.put(WIDGET_DEVICE_TABLESPACE2FILESYSTEM, new Hashtable());
		widgetH.put(WIDGET_DEVICE_TABLESPACE2LOGICALVOLUME, new Hashtable());
		widgetH.put(WIDGET_DEVICE_FILESYSTEM2LOGICALVOLUME, new Hashtable());
		widgetH.put(WIDGET_DEVICE_LOGICALVOLUME2DISK, new Hashtable());
		widgetH.put(WIDGET_DEVICE_VOLUME2DISK, new Hashtable());
		widgetH.put(WIDGET_DEVICE_VMDISK2DISK, new Hashtable());
	}

	/**
	 * data model has been changed, reattach all entities to widget, and adjust widget layout
	 */
	@Override
	protected void reattach()
	{
		if (GraphDebug.isInfoVisible())
		{
			GraphDebug.info("---------------JTopoCanvasComputerL2, reattach()---------------");
		}

		// The casts require the attached data model to be a ComputerL2 model whose ID carries a
		// GraphComputer focus ID; any other model type fails here with a ClassCastException.
		GraphModelComputerL2.ID modelID = (GraphModelComputerL2.ID)dataModel.getModelID();
		GraphComputer.ID focusEntityID = (GraphComputer.ID)modelID.getFocusEntityID();
		// When the focus computer is absent the method returns at once: nothing is checked, swept
		// or re-added, and arrange is not called, so the canvas keeps what it showed before.
		if (dataModel.get(focusEntityID) == null)
			return;

		// New widgets come from this shared pool by class; the per-type tables decide reuse, so
		// the pool is only asked when an ID has no cached widget yet.
		WidgetPool widgetPool = WidgetPool.getInstance();
		// Set from the tile below; the focus icon and each subview are handed to this dispatcher,
		// so the steps after the tile block expect the model to contain a tile.
		JTopoSubviewDispatcher dispatcherWidget = null;
		
		{
			// Only the first tile in the enumeration is used; any further GraphTile entities are
			// ignored.
			Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
			if (tileEnu.hasMoreElements())
			{
				GraphTile tile = (GraphTile)tileEnu.nextElement();
				GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
				Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
				
				JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher)tileH.get(tileID);
				
				// A new tile widget is added to tileContainer only when it is created, so repeated
				// reattach calls never add the same tile widget to the container twice.
				if (tileWidget == null)
				{
					tileWidget = (JTopoTileWithDispatcher)widgetPool.getWidget(JTopoTileWithDispatcher.class);
					tileWidget.setSessionModel(this);
					tileH.put(tileID, tileWidget);
					
					tileContainer.add(tileWidget);
				}
				
				// setDataModel runs on every pass, for new and reused widgets alike, so a cached
				// widget always reflects the latest entity; the same holds for every widget type
				// below.
				tileWidget.setDataModel(tile);
				dispatcherWidget = tileWidget.getDispatcher();
				
				// The tile's health status becomes the status of the whole topology view.
				Integer canvasStatus = tile.getHealthStatus();
				JTopoView topoView = controllerView.getTopoView();
				topoView.setStatus(canvasStatus);
				
			}
		}
		
		// determine computer type
		boolean isHypervisor = false;
		// At most one of these flags ends up true, because the hypervisor test runs first: a
		// computer flagged both hypervisor and virtual is treated only as a hypervisor. A plain
		// computer leaves both false and so gets no hypervisor icons, no VM subview and no VM disk
		// section, but does get volumes.
		boolean isVirtual = false;
		{
			GraphComputer.ID computerID = focusEntityID;
			GraphComputer computer = (GraphComputer)dataModel.get(computerID);
			Hashtable focusH = (Hashtable)widgetH.get(WIDGET_FOCUS);
			
			JTopoIconComputer computerWidget = (JTopoIconComputer)focusH.get(computerID);
			
			// Always-visible and label mode 1 are set only on creation; a reused focus widget
			// keeps whatever it already had.
			if (computerWidget == null)
			{
				computerWidget = (JTopoIconComputer)widgetPool.getWidget(JTopoIconComputer.class);
				computerWidget.setSessionModel(this);
				computerWidget.setAlwaysVisible(true);
				computerWidget.setLabelMode(1);
				focusH.put(computerID, computerWidget);
			}
			
			computerWidget.setDataModel(computer);
			// The focus icon goes to the dispatcher directly rather than into any subview.
			dispatcherWidget.setFocusWidget(computerWidget);

			// The flags are Boolean objects; the null checks stop auto-unboxing from throwing when
			// a flag is unset, so a null flag counts as false.
			if (computer.getIsHypervisor()!=null && computer.getIsHypervisor())
			{
				isHypervisor = true;
			} else if (computer.getIsVirtual()!=null && computer.getIsVirtual())
			{
				isVirtual = true;
			}
			
		}

		{
			JTopoSubviewComputerL2Connectivity connectivityWidget = null;
			// The connectivity subview entity is looked up by a fixed ID built from
			// "Connectivity"; reuse of the cached widget depends on this freshly built ID matching
			// the stored Hashtable key. Methods are called on the looked-up entity next, so the
			// model must contain it.
			GraphSubviewComputerL2Connectivity.ID connectivityID = new GraphSubviewComputerL2Connectivity.ID("Connectivity");
			GraphSubviewComputerL2Connectivity connectivity = (GraphSubviewComputerL2Connectivity)dataModel.get(connectivityID);
			Hashtable connectivityH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);

			connectivityWidget = (JTopoSubviewComputerL2Connectivity)connectivityH.get(connectivityID);
				
			if (connectivityWidget == null)
			{
				connectivityWidget = (JTopoSubviewComputerL2Connectivity)widgetPool.getWidget(JTopoSubviewComputerL2Connectivity.class);
				connectivityWidget.setSessionModel(this);
				// Grouping is switched off once, when the subview widget is first created.
				connectivityWidget.setGroupByEnabled(false);
				connectivityH.put(connectivityID, connectivityWidget);
			}
				
			connectivityWidget.setDataModel(connectivity);
			setBackgroundTitleColor(connectivity.getChangeRoverStatus(), connectivityWidget);
			// Connectivity takes the dispatcher's bottom slot; further down, the VM subview takes
			// the middle slot and the device subview the top slot.
			dispatcherWidget.setBottomWidget(connectivityWidget);

			// Hypervisor icons are reconciled only for a virtual focus computer; otherwise this
			// block is skipped and the hypervisor table is neither marked nor swept on this pass.
			if (isVirtual)
			{
				{
					Hashtable hypervisorH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_HYPERVISOR);
					// Mark phase: every cached hypervisor widget is unchecked first, and only
					// those found again in the model below are checked back.
					Enumeration enu = hypervisorH.elements();
					while (enu.hasMoreElements())
					{
						JTopoIconComputer hypervisorWidget = (JTopoIconComputer)enu.nextElement();
						hypervisorWidget.setChecked(false);
					}
					Vector hypervisorV = new Vector();
					// Every GraphComputer in the model is a candidate except the focus, recognised
					// by its "Focus" scope, and those flagged filterable; Boolean.TRUE.equals
					// treats a null flag as not filterable.
					Enumeration hypervisorEnu = dataModel.enumerate(GraphComputer.TYPE);
					while (hypervisorEnu.hasMoreElements())
					{
						GraphComputer hypervisor = (GraphComputer)hypervisorEnu.nextElement();
						if (hypervisor.containScope("Focus"))
							continue;
						if (Boolean.TRUE.equals(hypervisor.getIsFilterable()))
							continue;
						
						hypervisorV.add(hypervisor);
					}
					// Sorting with DEFAULT_COMPARATOR fixes the order in which widgets are passed
					// to addEntity instead of relying on the model's enumeration order.
					Collections.sort(hypervisorV, GraphModelUtilities.DEFAULT_COMPARATOR);
					for (int i=0; i<hypervisorV.size(); i++)
					{
						GraphComputer hypervisor = (GraphComputer)hypervisorV.elementAt(i);
						GraphComputer.ID hypervisorID = (GraphComputer.ID)hypervisor.getEntityID();
						
						JTopoIconComputer hypervisorWidget = (JTopoIconComputer)hypervisorH.get(hypervisorID);
						
						if (hypervisorWidget == null)
						{
							hypervisorWidget = (JTopoIconComputer)widgetPool.getWidget(JTopoIconComputer.class);
							hypervisorWidget.setSessionModel(this);
							hypervisorH.put(hypervisorID, hypervisorWidget);
						}
						
						hypervisorWidget.setDataModel(hypervisor);
						// isContainEntity stops a widget kept from an earlier pass from being
						// added to the subview a second time.
						if (!connectivityWidget.isContainEntity(hypervisorWidget))
						{
							connectivityWidget.addEntity(hypervisorWidget);
						}
						
						// Checking after setDataModel and addEntity marks the widget as still
						// wanted, which is what spares it in the sweep below.
						hypervisorWidget.setChecked(true);
					}
					// Sweep phase: IDs to drop are gathered first and removed from the table only
					// after the key enumeration ends, so the table is not changed while it is
					// being enumerated; every sweep below follows this two-step shape.
					Vector removeV = new Vector();
					enu = hypervisorH.keys();
					while (enu.hasMoreElements())
					{
						GraphComputer.ID hypervisorID = (GraphComputer.ID)enu.nextElement();
						JTopoIconComputer hypervisorWidget = (JTopoIconComputer)hypervisorH.get(hypervisorID);
						// Unchecked here means the computer was not a candidate on this pass: it
						// left the model, became filterable or carries the Focus scope.
						if (!hypervisorWidget.isChecked())
						{
							// A cached hypervisor ID may no longer be in the data model. Such an
							// entity gets null from get and is removed like any other leftover.
							GraphComputer comp=(GraphComputer)dataModel.get(hypervisorID);
							// A leftover widget whose computer is still in the model with the
							// "Focus" scope stays both in the table and in the subview.
							if (comp != null && comp.containScope("Focus"))
								continue;
							
							connectivityWidget.removeEntity(hypervisorWidget);
							removeV.add(hypervisorID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphComputer.ID hypervisorID = (GraphComputer.ID)removeV.elementAt(i);
						hypervisorH.remove(hypervisorID);
					}
				}
			}
			
			{
				// The FC port table is shared by the HBA and FC port group passes, so it is
				// unchecked once here and swept only after both passes; a port reached through
				// either parent survives.
				Hashtable fcportH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_FCPORT);
				{
					Enumeration enu = fcportH.elements();
					while (enu.hasMoreElements())
					{
						JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)enu.nextElement();
						fcportWidget.setChecked(false);
					}
				}
				
				{
					Hashtable hbaH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_HBA);
					Enumeration enu = hbaH.elements();
					while (enu.hasMoreElements())
					{
						JTopoBoxHBA hbaWidget = (JTopoBoxHBA)enu.nextElement();
						hbaWidget.setChecked(false);
					}
					// HBAs are direct children of the connectivity subview; each kept HBA then
					// reconciles its FC ports through the GraphHBA2FCPort association.
					Vector hbaV = new Vector();
					Enumeration hbaEnu = dataModel.enumerate(GraphHBA.TYPE);
					while (hbaEnu.hasMoreElements())
					{
						GraphHBA hba = (GraphHBA)hbaEnu.nextElement();
						if (Boolean.TRUE.equals(hba.getIsFilterable()))
							continue;
						
						hbaV.add(hba);
					}
					Collections.sort(hbaV, GraphModelUtilities.DEFAULT_COMPARATOR);
					for (int i=0; i<hbaV.size(); i++)
					{
						GraphHBA hba = (GraphHBA)hbaV.elementAt(i);
						GraphHBA.ID hbaID = (GraphHBA.ID)hba.getEntityID();
						
						JTopoBoxHBA hbaWidget = (JTopoBoxHBA)hbaH.get(hbaID);
						
						if (hbaWidget == null)
						{
							hbaWidget = (JTopoBoxHBA)widgetPool.getWidget(JTopoBoxHBA.class);
							hbaWidget.setSessionModel(this);
							hbaH.put(hbaID, hbaWidget);
						}
						
						hbaWidget.setDataModel(hba);
						// Boxes are styled from the entity's change status; HBA boxes get this,
						// the FC port titles inside them do not.
						setBackgroundTitleColor(hba.getChangeRoverStatus(), hbaWidget);
						if (!connectivityWidget.isContainEntity(hbaWidget))
						{
							connectivityWidget.addEntity(hbaWidget);
						}
						
						hbaWidget.setChecked(true);
						
						{
							Vector fcportV = new Vector();
							// Ports come from the model's associator for this HBA ID, minus
							// filterable ones, and are not sorted, so they keep the association's
							// own order.
							Enumeration fcportEnu = dataModel.associator(GraphHBA2FCPort.TYPE, hbaID);
							while (fcportEnu.hasMoreElements())
							{
								GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
								if (Boolean.TRUE.equals(fcport.getIsFilterable()))
									continue;
								
								fcportV.add(fcport);
							}
							for (int j=0; j<fcportV.size(); j++)
							{
								GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(j);
								GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
								
								JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)fcportH.get(fcportID);
								
								if (fcportWidget == null)
								{
									fcportWidget = (JTopoTitleFCPort)widgetPool.getWidget(JTopoTitleFCPort.class);
									fcportWidget.setSessionModel(this);
									fcportH.put(fcportID, fcportWidget);
								}
								
								fcportWidget.setDataModel(fcport);
								// A port widget is added to this HBA box only when the box does
								// not already hold it.
								if (!hbaWidget.isContainEntity(fcportWidget))
								{
									hbaWidget.addEntity(fcportWidget);
								}
								
								// A port checked here survives the shared port sweep even when the
								// port group pass does not reach it.
								fcportWidget.setChecked(true);
							}
						}
					}
					
					// Sweeping an HBA detaches its box from the connectivity subview and drops its
					// table entry; the FC ports it held are handled by the shared port sweep
					// below.
					Vector removeV = new Vector();
					enu = hbaH.keys();
					while (enu.hasMoreElements())
					{
						GraphHBA.ID hbaID = (GraphHBA.ID)enu.nextElement();
						JTopoBoxHBA hbaWidget = (JTopoBoxHBA)hbaH.get(hbaID);
						if (!hbaWidget.isChecked())
						{
							connectivityWidget.removeEntity(hbaWidget);
							removeV.add(hbaID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphHBA.ID hbaID = (GraphHBA.ID)removeV.elementAt(i);
						hbaH.remove(hbaID);
					}
				}
				
				{
					// FC port groups follow the same pattern as HBAs, taking their ports from
					// GraphFCPortGroup2FCPort into the same shared port table.
					Hashtable fcportGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_FCPORTGROUP);
					Enumeration enu = fcportGroupH.elements();
					while (enu.hasMoreElements())
					{
						JTopoBoxFCPortGroup fgWidget = (JTopoBoxFCPortGroup)enu.nextElement();
						fgWidget.setChecked(false);
					}
					
					Vector fcportGroupV = new Vector();
					Enumeration fcportGroupEnu = dataModel.enumerate(GraphFCPortGroup.TYPE);
					while (fcportGroupEnu.hasMoreElements())
					{
						GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
						if (Boolean.TRUE.equals(fcportGroup.getIsFilterable()))
							continue;
						
						fcportGroupV.add(fcportGroup);
					}
					Collections.sort(fcportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
					for (int i=0; i<fcportGroupV.size(); i++)
					{
						GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupV.elementAt(i);
						GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();
						
						JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
						
						if (fcportGroupWidget == null)
						{
							fcportGroupWidget = (JTopoBoxFCPortGroup)widgetPool.getWidget(JTopoBoxFCPortGroup.class);
							fcportGroupWidget.setSessionModel(this);
							fcportGroupH.put(fcportGroupID, fcportGroupWidget);
						}
						
						fcportGroupWidget.setDataModel(fcportGroup);
						setBackgroundTitleColor(fcportGroup.getChangeRoverStatus(), fcportGroupWidget);
						if (!connectivityWidget.isContainEntity(fcportGroupWidget))
						{
							connectivityWidget.addEntity(fcportGroupWidget);
						}
						
						// From here on this group counts as present for the sweep at the end of
						// the block.
						fcportGroupWidget.setChecked(true);
						
						{
							Vector fcportV = new Vector();
							Enumeration fcportEnu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
							while (fcportEnu.hasMoreElements())
							{
								GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
								if (Boolean.TRUE.equals(fcport.getIsFilterable()))
									continue;
								
								fcportV.add(fcport);
							}
							for (int j=0; j<fcportV.size(); j++)
							{
								GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(j);
								GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
								
								JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)fcportH.get(fcportID);
								
								if (fcportWidget == null)
								{
									fcportWidget = (JTopoTitleFCPort)widgetPool.getWidget(JTopoTitleFCPort.class);
									fcportWidget.setSessionModel(this);
									fcportH.put(fcportID, fcportWidget);
								}
								
								fcportWidget.setDataModel(fcport);
								if (!fcportGroupWidget.isContainEntity(fcportWidget))
								{
									fcportGroupWidget.addEntity(fcportWidget);
								}
								
								fcportWidget.setChecked(true);
							}
						}
					}
					
					// Port groups no longer checked are detached from the connectivity subview and
					// dropped from their table.
					Vector removeV = new Vector();
					enu = fcportGroupH.keys();
					while (enu.hasMoreElements())
					{
						GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)enu.nextElement();
						JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
						if (!fcportGroupWidget.isChecked())
						{
							connectivityWidget.removeEntity(fcportGroupWidget);
							removeV.add(fcportGroupID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)removeV.elementAt(i);
						fcportGroupH.remove(fcportGroupID);
					}
				}
				
				{
					// Shared port sweep: a port checked by neither pass is removed from its
					// logical parent, which can be an HBA box or a port group box, hence the cast
					// to the common AbstractJTopoGroup type.
					Vector removeV = new Vector();
					Enumeration enu = fcportH.keys();
					while (enu.hasMoreElements())
					{
						GraphFCPort.ID fcportID = (GraphFCPort.ID)enu.nextElement();
						JTopoTitleFCPort fcportWidget = (JTopoTitleFCPort)fcportH.get(fcportID);
						if (!fcportWidget.isChecked())
						{
							AbstractJTopoGroup widget = (AbstractJTopoGroup)fcportWidget.getLogicalParent();
							widget.removeEntity(fcportWidget);
							removeV.add(fcportID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphFCPort.ID fcportID = (GraphFCPort.ID)removeV.elementAt(i);
						fcportH.remove(fcportID);
					}
				}
			}

			{
				// Switch groups are children of the connectivity subview and switches are children
				// of the groups; both levels are unchecked before the pass.
				Hashtable swGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SWGROUP);
				{
					Enumeration enu = swGroupH.elements();
					while (enu.hasMoreElements())
					{
						JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)enu.nextElement();
						swGroupWidget.setChecked(false);
					}
				}
				
				{
					Hashtable swH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SW);
					Enumeration enu = swH.elements();
					while (enu.hasMoreElements())
					{
						JTopoIconSwitch swWidget = (JTopoIconSwitch)enu.nextElement();
						swWidget.setChecked(false);
					}
					
					Vector swGroupV = new Vector();
					Enumeration swGroupEnu = dataModel.enumerate(GraphSwitchGroup.TYPE);
					while (swGroupEnu.hasMoreElements())
					{
						GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
						if (Boolean.TRUE.equals(swGroup.getIsFilterable()))
							continue;
						
						swGroupV.add(swGroup);
					}
					Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
					for (int i=0; i<swGroupV.size(); i++)
					{
						GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupV.elementAt(i);
						GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
						
						JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
						
						if (swGroupWidget == null)
						{
							swGroupWidget = (JTopoBoxSwitchGroup)widgetPool.getWidget(JTopoBoxSwitchGroup.class);
							swGroupWidget.setSessionModel(this);
							swGroupH.put(swGroupID, swGroupWidget);
						}
						
						swGroupWidget.setDataModel(swGroup);
						// Switch group boxes take the change-status title color; the switch icons
						// inside them do not.
						setBackgroundTitleColor(swGroup.getChangeRoverStatus(), swGroupWidget);
						if (!connectivityWidget.isContainEntity(swGroupWidget))
						{
							connectivityWidget.addEntity(swGroupWidget);
						}
						
						swGroupWidget.setChecked(true);
						
						{
							Vector swV = new Vector();
							// Switches come from GraphSwitchGroup2Switch for each group ID,
							// unsorted and minus filterable ones.
							Enumeration swEnu = dataModel.associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
							while (swEnu.hasMoreElements())
							{
								GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
								if (Boolean.TRUE.equals(sw.getIsFilterable()))
									continue;
								
								swV.add(sw);
							}
							for (int j=0; j<swV.size(); j++)
							{
								GraphSwitch sw = (GraphSwitch)swV.elementAt(j);
								GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
								
								JTopoIconSwitch swWidget = (JTopoIconSwitch)swH.get(swID);
								
								if (swWidget == null)
								{
									swWidget = (JTopoIconSwitch)widgetPool.getWidget(JTopoIconSwitch.class);
									swWidget.setSessionModel(this);
									swH.put(swID, swWidget);
								}
								
								swWidget.setDataModel(sw);
								if (!swGroupWidget.isContainEntity(swWidget))
								{
									swGroupWidget.addEntity(swWidget);
								}
								
								swWidget.setChecked(true);
							}
						}
					}
					
					// Children are swept before groups: each stale switch leaves the group box
					// found through getLogicalParent, and only then are stale groups detached from
					// the subview.
					Vector removeV = new Vector();
					enu = swH.keys();
					while (enu.hasMoreElements())
					{
						GraphSwitch.ID swID = (GraphSwitch.ID)enu.nextElement();
						JTopoIconSwitch swWidget = (JTopoIconSwitch)swH.get(swID);
						if (!swWidget.isChecked())
						{
							// Switches are only ever added to switch group boxes in this method,
							// which this cast relies on.
							JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swWidget.getLogicalParent();
							swGroupWidget.removeEntity(swWidget);
							removeV.add(swID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphSwitch.ID swID = (GraphSwitch.ID)removeV.elementAt(i);
						swH.remove(swID);
					}
					
					removeV = new Vector();
					enu = swGroupH.keys();
					while (enu.hasMoreElements())
					{
						GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)enu.nextElement();
						JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
						// A group with no matching model entity on this pass is detached from the
						// connectivity subview; its stale switches were already removed above.
						if (!swGroupWidget.isChecked())
						{
							connectivityWidget.removeEntity(swGroupWidget);
							removeV.add(swGroupID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)removeV.elementAt(i);
						swGroupH.remove(swGroupID);
					}
				}
			}
		}

		// The VM subview is built only for a hypervisor focus; for any other computer this block
		// is skipped and the dispatcher's middle slot is not set here.
		if (isHypervisor)
		{
			JTopoSubviewComputerL2VM vmWidget = null;
			// Fixed ID "VM", as with the connectivity subview; the model must hold this entity
			// because its methods are called right after the lookup.
			GraphSubviewComputerL2VM.ID vmID = new GraphSubviewComputerL2VM.ID("VM");
			GraphSubviewComputerL2VM vm = (GraphSubviewComputerL2VM)dataModel.get(vmID);
			Hashtable vmH = (Hashtable)widgetH.get(WIDGET_VM_SUBVIEW);

			vmWidget = (JTopoSubviewComputerL2VM)vmH.get(vmID);
				
			if (vmWidget == null)
			{
				vmWidget = (JTopoSubviewComputerL2VM)widgetPool.getWidget(JTopoSubviewComputerL2VM.class);
				vmWidget.setSessionModel(this);
				vmWidget.setGroupByEnabled(false);
				vmH.put(vmID, vmWidget);
			}
				
			vmWidget.setDataModel(vm);
			setBackgroundTitleColor(vm.getChangeRoverStatus(), vmWidget);
			dispatcherWidget.setMiddleWidget(vmWidget);

			{
				// Computer groups become boxes in the VM subview, each holding the unfiltered
				// computers linked to it by GraphComputerGroup2Computer.
				Hashtable computerGroupH = (Hashtable)widgetH.get(WIDGET_VM_COMPUTERGROUP);
				{
					Enumeration enu = computerGroupH.elements();
					while (enu.hasMoreElements())
					{
						JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)enu.nextElement();
						computerGroupWidget.setChecked(false);
					}
				}
				
				{
					Hashtable computerH = (Hashtable)widgetH.get(WIDGET_VM_COMPUTER);
					Enumeration enu = computerH.elements();
					while (enu.hasMoreElements())
					{
						JTopoIconComputer computerWidget = (JTopoIconComputer)enu.nextElement();
						computerWidget.setChecked(false);
					}
					
					Vector computerGroupV = new Vector();
					Enumeration computerGroupEnu = dataModel.enumerate(GraphComputerGroup.TYPE);
					while (computerGroupEnu.hasMoreElements())
					{
						GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
						if (Boolean.TRUE.equals(computerGroup.getIsFilterable()))
							continue;
						// Groups carrying the "Focus" scope are skipped as well as filterable
						// ones.
						if (computerGroup.containScope("Focus"))
							continue;
						
						computerGroupV.add(computerGroup);
					}
					Collections.sort(computerGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
					for (int i=0; i<computerGroupV.size(); i++)
					{
						GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupV.elementAt(i);
						GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
						
						JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerGroupH.get(computerGroupID);
						
						if (computerGroupWidget == null)
						{
							computerGroupWidget = (JTopoBoxComputerGroup)widgetPool.getWidget(JTopoBoxComputerGroup.class);
							computerGroupWidget.setSessionModel(this);
							computerGroupH.put(computerGroupID, computerGroupWidget);
						}
						
						computerGroupWidget.setDataModel(computerGroup);
						setBackgroundTitleColor(computerGroup.getChangeRoverStatus(), computerGroupWidget);
						if (!vmWidget.isContainEntity(computerGroupWidget))
						{
							vmWidget.addEntity(computerGroupWidget);
						}
						
						computerGroupWidget.setChecked(true);
						
						{
							Vector computerV = new Vector();
							Enumeration computerEnu = dataModel.associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
							while (computerEnu.hasMoreElements())
							{
								GraphComputer vcomputer = (GraphComputer)computerEnu.nextElement();
								if (Boolean.TRUE.equals(vcomputer.getIsFilterable()))
									continue;
								
								computerV.add(vcomputer);
							}
							for (int j=0; j<computerV.size(); j++)
							{
								GraphComputer vcomputer = (GraphComputer)computerV.elementAt(j);
								GraphComputer.ID vcomputerID = (GraphComputer.ID)vcomputer.getEntityID();
								
								// VM computer icons are reused only from the WIDGET_VM_COMPUTER
								// table, not from the focus or hypervisor tables.
								JTopoIconComputer computerWidget = (JTopoIconComputer)computerH.get(vcomputerID);
								
								if (computerWidget == null)
								{
									computerWidget = (JTopoIconComputer)widgetPool.getWidget(JTopoIconComputer.class);
									computerWidget.setSessionModel(this);
									computerH.put(vcomputerID, computerWidget);
								}
								
								computerWidget.setDataModel(vcomputer);
								if (!computerGroupWidget.isContainEntity(computerWidget))
								{
									computerGroupWidget.addEntity(computerWidget);
								}
								
								computerWidget.setChecked(true);
							}
						}
					}
					
					// VM computers are swept before their groups, each stale icon leaving the
					// group box it sits in.
					Vector removeV = new Vector();
					enu = computerH.keys();
					while (enu.hasMoreElements())
					{
						GraphComputer.ID computerID = (GraphComputer.ID)enu.nextElement();
						JTopoIconComputer computerWidget = (JTopoIconComputer)computerH.get(computerID);
						if (!computerWidget.isChecked())
						{
							JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerWidget.getLogicalParent();
							computerGroupWidget.removeEntity(computerWidget);
							removeV.add(computerID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphComputer.ID computerID = (GraphComputer.ID)removeV.elementAt(i);
						computerH.remove(computerID);
					}
					
					removeV = new Vector();
					enu = computerGroupH.keys();
					while (enu.hasMoreElements())
					{
						GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)enu.nextElement();
						JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerGroupH.get(computerGroupID);
						if (!computerGroupWidget.isChecked())
						{
							// Stale computer groups are detached from the VM subview once their
							// stale children are gone.
							vmWidget.removeEntity(computerGroupWidget);
							removeV.add(computerGroupID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)removeV.elementAt(i);
						computerGroupH.remove(computerGroupID);
					}
				}
			}
		}
		
		{
			//Box Level
			JTopoSubviewComputerL2Device deviceWidget = null;
			// Device subview with fixed ID "Device"; unlike the VM subview it is rebuilt for every
			// kind of computer and takes the dispatcher's top slot.
			GraphSubviewComputerL2Device.ID deviceID = new GraphSubviewComputerL2Device.ID("Device");
			GraphSubviewComputerL2Device device = (GraphSubviewComputerL2Device)dataModel.get(deviceID);
			Hashtable deviceH = (Hashtable)widgetH.get(WIDGET_DEVICE_SUBVIEW);
	
			deviceWidget = (JTopoSubviewComputerL2Device)deviceH.get(deviceID);
				
			if (deviceWidget == null)
			{
				deviceWidget = (JTopoSubviewComputerL2Device)widgetPool.getWidget(JTopoSubviewComputerL2Device.class);
				deviceWidget.setSessionModel(this);
				deviceWidget.setGroupByEnabled(false);
				deviceH.put(deviceID, deviceWidget);
			}
				
			deviceWidget.setDataModel(device);
			setBackgroundTitleColor(device.getChangeRoverStatus(), deviceWidget);
			dispatcherWidget.setTopWidget(deviceWidget);
		
			//database 
			{
				// Three-level hierarchy: database groups in the device subview, databases in
				// groups, tablespaces in databases. All three tables are unchecked before the pass
				// starts.
				Hashtable databaseGroupH = (Hashtable)widgetH.get(WIDGET_DEVICE_DATABASEGROUP);
				Hashtable databaseH = (Hashtable)widgetH.get(WIDGET_DEVICE_DATABASE);
				Hashtable tableSpaceH = (Hashtable)widgetH.get(WIDGET_DEVICE_TABLESPACE);
				{
					Enumeration enu = databaseGroupH.elements();
					while (enu.hasMoreElements())
					{
						JTopoBoxDatabaseGroup databaseGroupWidget = (JTopoBoxDatabaseGroup)enu.nextElement();
						databaseGroupWidget.setChecked(false);
					}
				}
				
				{
					Enumeration enu = databaseH.elements();
					while (enu.hasMoreElements())
					{
						JTopoBoxDatabase databaseWidget = (JTopoBoxDatabase)enu.nextElement();
						databaseWidget.setChecked(false);
					}
				}
				
				{
					Enumeration enu = tableSpaceH.elements();
					while (enu.hasMoreElements())
					{
						JTopoIconTableSpace tableSpaceWidget = (JTopoIconTableSpace)enu.nextElement();
						tableSpaceWidget.setChecked(false);
					}
				}
				
				{
					Vector databaseGroupV = new Vector();
					Enumeration databaseGroupEnu = dataModel.enumerate(GraphDatabaseGroup.TYPE);
					while (databaseGroupEnu.hasMoreElements())
					{
						GraphDatabaseGroup databaseGroup = (GraphDatabaseGroup)databaseGroupEnu.nextElement();
						if (Boolean.TRUE.equals(databaseGroup.getIsFilterable()))
							continue;
						
						databaseGroupV.add(databaseGroup);
					}
					Collections.sort(databaseGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
					for (int i=0; i<databaseGroupV.size(); i++)
					{
						GraphDatabaseGroup databaseGroup = (GraphDatabaseGroup)databaseGroupV.elementAt(i);
						GraphDatabaseGroup.ID databaseGroupID = (GraphDatabaseGroup.ID)databaseGroup.getEntityID();
						
						JTopoBoxDatabaseGroup databaseGroupWidget = (JTopoBoxDatabaseGroup)databaseGroupH.get(databaseGroupID);
						
						if (databaseGroupWidget == null)
						{
							databaseGroupWidget = (JTopoBoxDatabaseGroup)widgetPool.getWidget(JTopoBoxDatabaseGroup.class);
							databaseGroupWidget.setSessionModel(this);
							databaseGroupH.put(databaseGroupID, databaseGroupWidget);
						}
						
						databaseGroupWidget.setDataModel(databaseGroup);
						setBackgroundTitleColor(databaseGroup.getChangeRoverStatus(), databaseGroupWidget);
						if (!deviceWidget.isContainEntity(databaseGroupWidget))
						{
							deviceWidget.addEntity(databaseGroupWidget);
						}
						
						databaseGroupWidget.setChecked(true);
						
						{
							Vector databaseV = new Vector();
							Enumeration databaseEnu = dataModel.associator(GraphDatabaseGroup2Database.TYPE, databaseGroupID);
							while (databaseEnu.hasMoreElements())
							{
								GraphDatabase database = (GraphDatabase)databaseEnu.nextElement();
								if (Boolean.TRUE.equals(database.getIsFilterable()))
									continue;
								
								databaseV.add(database);
							}
							for (int j=0; j<databaseV.size(); j++)
							{
								GraphDatabase database = (GraphDatabase)databaseV.elementAt(j);
								GraphDatabase.ID databaseID = (GraphDatabase.ID)database.getEntityID();
								
								JTopoBoxDatabase databaseWidget = (JTopoBoxDatabase)databaseH.get(databaseID);
								
								if (databaseWidget == null)
								{
									databaseWidget = (JTopoBoxDatabase)widgetPool.getWidget(JTopoBoxDatabase.class);
									databaseWidget.setSessionModel(this);
									databaseH.put(databaseID, databaseWidget);
								}
								
								databaseWidget.setDataModel(database);
								// Database boxes get the change-status title color like their
								// groups; tablespace icons below them do not.
								setBackgroundTitleColor(database.getChangeRoverStatus(), databaseWidget);
								if (!databaseGroupWidget.isContainEntity(databaseWidget))
								{
									databaseGroupWidget.addEntity(databaseWidget);
								}
								
								databaseWidget.setChecked(true);
								
								{
									Vector tableSpaceV = new Vector();
									// Tablespaces come from GraphDatabase2TableSpace for each
									// database ID and keep the association's order.
									Enumeration tableSpaceEnu = dataModel.associator(GraphDatabase2TableSpace.TYPE, databaseID);
									while (tableSpaceEnu.hasMoreElements())
									{
										GraphTableSpace tableSpace = (GraphTableSpace)tableSpaceEnu.nextElement();
										if (Boolean.TRUE.equals(tableSpace.getIsFilterable()))
											continue;
										
										tableSpaceV.add(tableSpace);
									}
									for (int k=0; k<tableSpaceV.size(); k++)
									{
										GraphTableSpace tableSpace = (GraphTableSpace)tableSpaceV.elementAt(k);
										GraphTableSpace.ID tableSpaceID = (GraphTableSpace.ID)tableSpace.getEntityID();
										
										JTopoIconTableSpace tableSpaceWidget = (JTopoIconTableSpace)tableSpaceH.get(tableSpaceID);
										
										if (tableSpaceWidget == null)
										{
											tableSpaceWidget = (JTopoIconTableSpace)widgetPool.getWidget(JTopoIconTableSpace.class);
											tableSpaceWidget.setSessionModel(this);
											tableSpaceH.put(tableSpaceID, tableSpaceWidget);
										}
										
										tableSpaceWidget.setDataModel(tableSpace);
										if (!databaseWidget.isContainEntity(tableSpaceWidget))
										{
											databaseWidget.addEntity(tableSpaceWidget);
										}
										
										tableSpaceWidget.setChecked(true);
									}
								}
							}
						}
					}
					
					// The sweep runs bottom-up (tablespaces, then databases, then groups), so a
					// stale parent is detached only after its stale children have left it.
					Vector removeV = new Vector();
					Enumeration enu = tableSpaceH.keys();
					while (enu.hasMoreElements())
					{
						GraphTableSpace.ID tableSpaceID = (GraphTableSpace.ID)enu.nextElement();
						JTopoIconTableSpace tableSpaceWidget = (JTopoIconTableSpace)tableSpaceH.get(tableSpaceID);
						if (!tableSpaceWidget.isChecked())
						{
							// Tablespaces are only ever added to database boxes here, which the
							// cast relies on.
							JTopoBoxDatabase databaseWidget = (JTopoBoxDatabase)tableSpaceWidget.getLogicalParent();
							databaseWidget.removeEntity(tableSpaceWidget);
							removeV.add(tableSpaceID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphTableSpace.ID tableSpaceID = (GraphTableSpace.ID)removeV.elementAt(i);
						tableSpaceH.remove(tableSpaceID);
					}
					
					removeV = new Vector();
					enu = databaseH.keys();
					while (enu.hasMoreElements())
					{
						GraphDatabase.ID databaseID = (GraphDatabase.ID)enu.nextElement();
						JTopoBoxDatabase databaseWidget = (JTopoBoxDatabase)databaseH.get(databaseID);
						if (!databaseWidget.isChecked())
						{
							// Databases are only added to database group boxes, so the logical
							// parent is cast to that type.
							JTopoBoxDatabaseGroup databaseGroupWidget = (JTopoBoxDatabaseGroup)databaseWidget.getLogicalParent();
							databaseGroupWidget.removeEntity(databaseWidget);
							removeV.add(databaseID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphDatabase.ID databaseID = (GraphDatabase.ID)removeV.elementAt(i);
						databaseH.remove(databaseID);
					}
					
					removeV = new Vector();
					enu = databaseGroupH.keys();
					while (enu.hasMoreElements())
					{
						GraphDatabaseGroup.ID databaseGroupID = (GraphDatabaseGroup.ID)enu.nextElement();
						JTopoBoxDatabaseGroup databaseGroupWidget = (JTopoBoxDatabaseGroup)databaseGroupH.get(databaseGroupID);
						if (!databaseGroupWidget.isChecked())
						{
							deviceWidget.removeEntity(databaseGroupWidget);
							removeV.add(databaseGroupID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphDatabaseGroup.ID databaseGroupID = (GraphDatabaseGroup.ID)removeV.elementAt(i);
						databaseGroupH.remove(databaseGroupID);
					}
				}
			}
			
			//filesystemGroup
			{
				// Filesystem groups and their filesystems follow the same two-level pattern,
				// linked by GraphFilesystemGroup2Filesystem.
				Hashtable filesystemGroupH = (Hashtable)widgetH.get(WIDGET_DEVICE_FILESYSTEMGROUP);
				Hashtable filesystemH = (Hashtable)widgetH.get(WIDGET_DEVICE_FILESYSTEM);
				{
					Enumeration enu = filesystemGroupH.elements();
					while (enu.hasMoreElements())
					{
						JTopoBoxFilesystemGroup filesystemGroupWidget = (JTopoBoxFilesystemGroup)enu.nextElement();
						filesystemGroupWidget.setChecked(false);
					}
				}
				
				{
					Enumeration enu = filesystemH.elements();
					while (enu.hasMoreElements())
					{
						JTopoIconFilesystem filesystemWidget = (JTopoIconFilesystem)enu.nextElement();
						filesystemWidget.setChecked(false);
					}
				}
	
					
				{
					Vector filesystemGroupV = new Vector();
					Enumeration filesystemGroupEnu = dataModel.enumerate(GraphFilesystemGroup.TYPE);
					while (filesystemGroupEnu.hasMoreElements())
					{
						GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup)filesystemGroupEnu.nextElement();
						if (Boolean.TRUE.equals(filesystemGroup.getIsFilterable()))
							continue;
						
						filesystemGroupV.add(filesystemGroup);
					}
					Collections.sort(filesystemGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
					for (int i=0; i<filesystemGroupV.size(); i++)
					{
						GraphFilesystemGroup filesystemGroup = (GraphFilesystemGroup)filesystemGroupV.elementAt(i);
						GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID)filesystemGroup.getEntityID();
						
						JTopoBoxFilesystemGroup filesystemGroupWidget = (JTopoBoxFilesystemGroup)filesystemGroupH.get(filesystemGroupID);
						
						if (filesystemGroupWidget == null)
						{
							filesystemGroupWidget = (JTopoBoxFilesystemGroup)widgetPool.getWidget(JTopoBoxFilesystemGroup.class);
							filesystemGroupWidget.setSessionModel(this);
							filesystemGroupH.put(filesystemGroupID, filesystemGroupWidget);
						}
						
						filesystemGroupWidget.setDataModel(filesystemGroup);
						setBackgroundTitleColor(filesystemGroup.getChangeRoverStatus(), filesystemGroupWidget);
						if (!deviceWidget.isContainEntity(filesystemGroupWidget))
						{
							deviceWidget.addEntity(filesystemGroupWidget);
						}
						
						filesystemGroupWidget.setChecked(true);
						
						{
							Vector filesystemV = new Vector();
							Enumeration filesystemEnu = dataModel.associator(GraphFilesystemGroup2Filesystem.TYPE, filesystemGroupID);
							while (filesystemEnu.hasMoreElements())
							{
								GraphFilesystem filesystem = (GraphFilesystem)filesystemEnu.nextElement();
								if (Boolean.TRUE.equals(filesystem.getIsFilterable()))
									continue;
								
								filesystemV.add(filesystem);
							}
							for (int j=0; j<filesystemV.size(); j++)
							{
								GraphFilesystem filesystem = (GraphFilesystem)filesystemV.elementAt(j);
								GraphFilesystem.ID filesystemID = (GraphFilesystem.ID)filesystem.getEntityID();
								
								JTopoIconFilesystem filesystemWidget = (JTopoIconFilesystem)filesystemH.get(filesystemID);
								
								if (filesystemWidget == null)
								{
									filesystemWidget = (JTopoIconFilesystem)widgetPool.getWidget(JTopoIconFilesystem.class);
									filesystemWidget.setSessionModel(this);
									filesystemH.put(filesystemID, filesystemWidget);
								}
								
								filesystemWidget.setDataModel(filesystem);
								if (!filesystemGroupWidget.isContainEntity(filesystemWidget))
								{
									filesystemGroupWidget.addEntity(filesystemWidget);
								}
								
								filesystemWidget.setChecked(true);
							}
						}
					}
					
					// Filesystems are swept before their groups, each leaving the group box found
					// through getLogicalParent.
					Vector removeV = new Vector();
					Enumeration enu = filesystemH.keys();
					while (enu.hasMoreElements())
					{
						GraphFilesystem.ID filesystemID = (GraphFilesystem.ID)enu.nextElement();
						JTopoIconFilesystem filesystemWidget = (JTopoIconFilesystem)filesystemH.get(filesystemID);
						if (!filesystemWidget.isChecked())
						{
							JTopoBoxFilesystemGroup filesystemGroupWidget = (JTopoBoxFilesystemGroup)filesystemWidget.getLogicalParent();
							filesystemGroupWidget.removeEntity(filesystemWidget);
							removeV.add(filesystemID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphFilesystem.ID filesystemID = (GraphFilesystem.ID)removeV.elementAt(i);
						filesystemH.remove(filesystemID);
					}
					
					removeV = new Vector();
					enu = filesystemGroupH.keys();
					while (enu.hasMoreElements())
					{
						GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID)enu.nextElement();
						JTopoBoxFilesystemGroup filesystemGroupWidget = (JTopoBoxFilesystemGroup)filesystemGroupH.get(filesystemGroupID);
						if (!filesystemGroupWidget.isChecked())
						{
							deviceWidget.removeEntity(filesystemGroupWidget);
							removeV.add(filesystemGroupID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphFilesystemGroup.ID filesystemGroupID = (GraphFilesystemGroup.ID)removeV.elementAt(i);
						filesystemGroupH.remove(filesystemGroupID);
					}
				}
			}
			
			// The logical volume table is shared by the manager pass and the group pass; it is
			// unchecked only inside the manager block, not again in the group block, so a volume
			// checked by either pass is kept.
			Hashtable logicalVolumeH = (Hashtable)widgetH.get(WIDGET_DEVICE_LOGICALVOLUME);
			
			//logicalVolumeManager
			{
				// Logical volume managers are boxes in the device subview, each holding the
				// volumes linked by GraphLogicalVolumeManager2LogicalVolume.
				Hashtable lvmH = (Hashtable)widgetH.get(WIDGET_DEVICE_LOGICALVOLUMEMANAGER);
				{
					Enumeration enu = logicalVolumeH.elements();
					while (enu.hasMoreElements())
					{
						JTopoIconLogicalVolume logicalVolumeWidget = (JTopoIconLogicalVolume)enu.nextElement();
						logicalVolumeWidget.setChecked(false);
					}
				}
				
				{
					Enumeration enu = lvmH.elements();
					while (enu.hasMoreElements())
					{
						JTopoBoxLogicalVolumeManager lvmWidget = (JTopoBoxLogicalVolumeManager)enu.nextElement();
						lvmWidget.setChecked(false);
					}
				}
					
				{
					Vector lvmV = new Vector();
					Enumeration lvmEnu = dataModel.enumerate(GraphLogicalVolumeManager.TYPE);
					while (lvmEnu.hasMoreElements())
					{
						GraphLogicalVolumeManager lvm = (GraphLogicalVolumeManager)lvmEnu.nextElement();
						if (Boolean.TRUE.equals(lvm.getIsFilterable()))
							continue;
						
						lvmV.add(lvm);
					}
					Collections.sort(lvmV, GraphModelUtilities.DEFAULT_COMPARATOR);
					for (int i=0; i<lvmV.size(); i++)
					{
						GraphLogicalVolumeManager lvm = (GraphLogicalVolumeManager)lvmV.elementAt(i);
						GraphLogicalVolumeManager.ID lvmID = (GraphLogicalVolumeManager.ID)lvm.getEntityID();
						
						JTopoBoxLogicalVolumeManager lvmWidget = (JTopoBoxLogicalVolumeManager)lvmH.get(lvmID);
						
						if (lvmWidget == null)
						{
							lvmWidget = (JTopoBoxLogicalVolumeManager)widgetPool.getWidget(JTopoBoxLogicalVolumeManager.class);
							lvmWidget.setSessionModel(this);
							lvmH.put(lvmID, lvmWidget);
						}
						
						lvmWidget.setDataModel(lvm);
						setBackgroundTitleColor(lvm.getChangeRoverStatus(), lvmWidget);
						if (!deviceWidget.isContainEntity(lvmWidget))
						{
							deviceWidget.addEntity(lvmWidget);
						}
						
						lvmWidget.setChecked(true);
						
						{
							Vector logicalVolumeV = new Vector();
							Enumeration logicalVolumeEnu = dataModel.associator(GraphLogicalVolumeManager2LogicalVolume.TYPE, lvmID);
							while (logicalVolumeEnu.hasMoreElements())
							{
								GraphLogicalVolume logicalVolume = (GraphLogicalVolume)logicalVolumeEnu.nextElement();
								if (Boolean.TRUE.equals(logicalVolume.getIsFilterable()))
									continue;
								
								logicalVolumeV.add(logicalVolume);
							}
							for (int j=0; j<logicalVolumeV.size(); j++)
							{
								GraphLogicalVolume logicalVolume = (GraphLogicalVolume)logicalVolumeV.elementAt(j);
								GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
								
								JTopoIconLogicalVolume logicalVolumeWidget = (JTopoIconLogicalVolume)logicalVolumeH.get(logicalVolumeID);
								
								if (logicalVolumeWidget == null)
								{
									logicalVolumeWidget = (JTopoIconLogicalVolume)widgetPool.getWidget(JTopoIconLogicalVolume.class);
									logicalVolumeWidget.setSessionModel(this);
									logicalVolumeH.put(logicalVolumeID, logicalVolumeWidget);
								}
								
								logicalVolumeWidget.setDataModel(logicalVolume);
								if (!lvmWidget.isContainEntity(logicalVolumeWidget))
								{
									lvmWidget.addEntity(logicalVolumeWidget);
								}
								
								logicalVolumeWidget.setChecked(true);
							}
						}
					}
					
					// Only manager boxes are swept here; their logical volumes wait for the shared
					// sweep after the group pass.
					Vector removeV = new Vector();
					Enumeration enu = lvmH.keys();
					while (enu.hasMoreElements())
					{
						GraphLogicalVolumeManager.ID lvmID = (GraphLogicalVolumeManager.ID)enu.nextElement();
						JTopoBoxLogicalVolumeManager lvmWidget = (JTopoBoxLogicalVolumeManager)lvmH.get(lvmID);
						if (!lvmWidget.isChecked())
						{
							deviceWidget.removeEntity(lvmWidget);
							removeV.add(lvmID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphLogicalVolumeManager.ID lvmID = (GraphLogicalVolumeManager.ID)removeV.elementAt(i);
						lvmH.remove(lvmID);
					}
				}
			}
			
			//logicalVolumeGroup
			{
				// Logical volume groups are a second set of device-subview boxes drawing on the
				// same logical volume table through GraphLogicalVolumeGroup2LogicalVolume.
				Hashtable logicalVolumeGroupH = (Hashtable)widgetH.get(WIDGET_DEVICE_LOGICALVOLUMEGROUP);
				{
					Enumeration enu = logicalVolumeGroupH.elements();
					while (enu.hasMoreElements())
					{
						JTopoBoxLogicalVolumeGroup logicalVolumeGroupWidget = (JTopoBoxLogicalVolumeGroup)enu.nextElement();
						logicalVolumeGroupWidget.setChecked(false);
					}
				}
					
				{
					Vector logicalVolumeGroupV = new Vector();
					Enumeration logicalVolumeGroupEnu = dataModel.enumerate(GraphLogicalVolumeGroup.TYPE);
					while (logicalVolumeGroupEnu.hasMoreElements())
					{
						GraphLogicalVolumeGroup logicalVolumeGroup = (GraphLogicalVolumeGroup)logicalVolumeGroupEnu.nextElement();
						if (Boolean.TRUE.equals(logicalVolumeGroup.getIsFilterable()))
							continue;
						
						logicalVolumeGroupV.add(logicalVolumeGroup);
					}
					Collections.sort(logicalVolumeGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
					for (int i=0; i<logicalVolumeGroupV.size(); i++)
					{
						GraphLogicalVolumeGroup logicalVolumeGroup = (GraphLogicalVolumeGroup)logicalVolumeGroupV.elementAt(i);
						GraphLogicalVolumeGroup.ID logicalVolumeGroupID = (GraphLogicalVolumeGroup.ID)logicalVolumeGroup.getEntityID();
						
						JTopoBoxLogicalVolumeGroup logicalVolumeGroupWidget = (JTopoBoxLogicalVolumeGroup)logicalVolumeGroupH.get(logicalVolumeGroupID);
						
						if (logicalVolumeGroupWidget == null)
						{
							logicalVolumeGroupWidget = (JTopoBoxLogicalVolumeGroup)widgetPool.getWidget(JTopoBoxLogicalVolumeGroup.class);
							logicalVolumeGroupWidget.setSessionModel(this);
							logicalVolumeGroupH.put(logicalVolumeGroupID, logicalVolumeGroupWidget);
						}
						
						logicalVolumeGroupWidget.setDataModel(logicalVolumeGroup);
						setBackgroundTitleColor(logicalVolumeGroup.getChangeRoverStatus(), logicalVolumeGroupWidget);
						if (!deviceWidget.isContainEntity(logicalVolumeGroupWidget))
						{
							deviceWidget.addEntity(logicalVolumeGroupWidget);
						}
						
						logicalVolumeGroupWidget.setChecked(true);
						
						{
							Vector logicalVolumeV = new Vector();
							Enumeration logicalVolumeEnu = dataModel.associator(GraphLogicalVolumeGroup2LogicalVolume.TYPE, logicalVolumeGroupID);
							while (logicalVolumeEnu.hasMoreElements())
							{
								GraphLogicalVolume logicalVolume = (GraphLogicalVolume)logicalVolumeEnu.nextElement();
								if (Boolean.TRUE.equals(logicalVolume.getIsFilterable()))
									continue;
								
								logicalVolumeV.add(logicalVolume);
							}
							for (int j=0; j<logicalVolumeV.size(); j++)
							{
								GraphLogicalVolume logicalVolume = (GraphLogicalVolume)logicalVolumeV.elementAt(j);
								GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
								
								JTopoIconLogicalVolume logicalVolumeWidget = (JTopoIconLogicalVolume)logicalVolumeH.get(logicalVolumeID);
								
								if (logicalVolumeWidget == null)
								{
									logicalVolumeWidget = (JTopoIconLogicalVolume)widgetPool.getWidget(JTopoIconLogicalVolume.class);
									logicalVolumeWidget.setSessionModel(this);
									logicalVolumeH.put(logicalVolumeID, logicalVolumeWidget);
								}
								
								logicalVolumeWidget.setDataModel(logicalVolume);
								if (!logicalVolumeGroupWidget.isContainEntity(logicalVolumeWidget))
								{
									logicalVolumeGroupWidget.addEntity(logicalVolumeWidget);
								}
								
								logicalVolumeWidget.setChecked(true);
							}
						}
					}
					
					Vector removeV = new Vector();
					Enumeration enu = logicalVolumeGroupH.keys();
					while (enu.hasMoreElements())
					{
						GraphLogicalVolumeGroup.ID logicalVolumeGroupID = (GraphLogicalVolumeGroup.ID)enu.nextElement();
						JTopoBoxLogicalVolumeGroup logicalVolumeGroupWidget = (JTopoBoxLogicalVolumeGroup)logicalVolumeGroupH.get(logicalVolumeGroupID);
						if (!logicalVolumeGroupWidget.isChecked())
						{
							deviceWidget.removeEntity(logicalVolumeGroupWidget);
							removeV.add(logicalVolumeGroupID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphLogicalVolumeGroup.ID logicalVolumeGroupID = (GraphLogicalVolumeGroup.ID)removeV.elementAt(i);
						logicalVolumeGroupH.remove(logicalVolumeGroupID);
					}
				}
				
				{
					// Shared logical volume sweep, run after both passes; the parent can be a
					// manager box or a group box, so it is cast to AbstractJTopoGroup.
					Vector removeV = new Vector();
					Enumeration enu = logicalVolumeH.keys();
					while (enu.hasMoreElements())
					{
						GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)enu.nextElement();
						JTopoIconLogicalVolume logicalVolumeWidget = (JTopoIconLogicalVolume)logicalVolumeH.get(logicalVolumeID);
						if (!logicalVolumeWidget.isChecked())
						{
							AbstractJTopoGroup widget = (AbstractJTopoGroup)logicalVolumeWidget.getLogicalParent();
							widget.removeEntity(logicalVolumeWidget);
							removeV.add(logicalVolumeID);
						}
					}
					for (int i=0; i<removeV.size(); i++)
					{
						GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)removeV.elementAt(i);
						logicalVolumeH.remove(logicalVolumeID);
					}
				}
			}
			
			{
				//disk
				{
					// The disk table is shared by the controller and disk group passes: unchecked
					// once here, swept once after both.
					Hashtable diskH = (Hashtable)widgetH.get(WIDGET_DEVICE_DISK);
					{
						Enumeration enu = diskH.elements();
						while (enu.hasMoreElements())
						{
							JTopoIconDisk diskWidget = (JTopoIconDisk)enu.nextElement();
							diskWidget.setChecked(false);
						}
					}
					
					{
						Hashtable controllerH = (Hashtable)widgetH.get(WIDGET_DEVICE_CONTROLLER);
						Enumeration enu = controllerH.elements();
						while (enu.hasMoreElements())
						{
							JTopoBoxController controllerWidget = (JTopoBoxController)enu.nextElement();
							controllerWidget.setChecked(false);
						}
						
						// Controllers are boxes in the device subview, holding the disks linked by
						// GraphController2Disk.
						Vector controllerV = new Vector();
						Enumeration controllerEnu = dataModel.enumerate(GraphController.TYPE);
						while (controllerEnu.hasMoreElements())
						{
							GraphController controller = (GraphController)controllerEnu.nextElement();
							if (Boolean.TRUE.equals(controller.getIsFilterable()))
								continue;
							
							controllerV.add(controller);
						}
						Collections.sort(controllerV, GraphModelUtilities.DEFAULT_COMPARATOR);
						for (int i=0; i<controllerV.size(); i++)
						{
							GraphController controller = (GraphController)controllerV.elementAt(i);
							GraphController.ID controllerID = (GraphController.ID)controller.getEntityID();
							
							JTopoBoxController controllerWidget = (JTopoBoxController)controllerH.get(controllerID);
							
							if (controllerWidget == null)
							{
								controllerWidget = (JTopoBoxController)widgetPool.getWidget(JTopoBoxController.class);
								controllerWidget.setSessionModel(this);
								controllerH.put(controllerID, controllerWidget);
							}
							
							controllerWidget.setDataModel(controller);
							setBackgroundTitleColor(controller.getChangeRoverStatus(), controllerWidget);
							if (!deviceWidget.isContainEntity(controllerWidget))
							{
								deviceWidget.addEntity(controllerWidget);
							}
							
							controllerWidget.setChecked(true);
							
							{
								Vector diskV = new Vector();
								Enumeration diskEnu = dataModel.associator(GraphController2Disk.TYPE, controllerID);
								while (diskEnu.hasMoreElements())
								{
									GraphDisk disk = (GraphDisk)diskEnu.nextElement();
									if (Boolean.TRUE.equals(disk.getIsFilterable()))
										continue;
									
									diskV.add(disk);
								}
								// The controller's health status is overwritten in the model with
								// the aggregate over its unfiltered disks only; setDataModel is
								// then called a second time so the box shows this value rather
								// than the one set a few lines above.
								controller.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(diskV));
								
								controllerWidget.setDataModel(controller);
								
								for (int j=0; j<diskV.size(); j++)
								{
									GraphDisk disk = (GraphDisk)diskV.elementAt(j);
									GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
									
									JTopoIconDisk diskWidget = (JTopoIconDisk)diskH.get(diskID);
									
									if (diskWidget == null)
									{
										diskWidget = (JTopoIconDisk)widgetPool.getWidget(JTopoIconDisk.class);
										diskWidget.setSessionModel(this);
										diskH.put(diskID, diskWidget);
									}
									
									diskWidget.setDataModel(disk);
									if (!controllerWidget.isContainEntity(diskWidget))
									{
										controllerWidget.addEntity(diskWidget);
									}
									
									diskWidget.setChecked(true);
								}
							}
						}
						
						Vector removeV = new Vector();
						enu = controllerH.keys();
						while (enu.hasMoreElements())
						{
							GraphController.ID controllerID = (GraphController.ID)enu.nextElement();
							JTopoBoxController controllerWidget = (JTopoBoxController)controllerH.get(controllerID);
							if (!controllerWidget.isChecked())
							{
								deviceWidget.removeEntity(controllerWidget);
								removeV.add(controllerID);
							}
						}
						for (int i=0; i<removeV.size(); i++)
						{
							GraphController.ID controllerID = (GraphController.ID)removeV.elementAt(i);
							controllerH.remove(controllerID);
						}
						
					}
					
					{
						// Disk groups hold disks linked by GraphDiskGroup2Disk and reuse widgets
						// from the same disk table; unlike controllers, a group's health status is
						// left as the model gives it.
						Hashtable diskGroupH = (Hashtable)widgetH.get(WIDGET_DEVICE_DISKGROUP);
						Enumeration enu = diskGroupH.elements();
						while (enu.hasMoreElements())
						{
							JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)enu.nextElement();
							diskGroupWidget.setChecked(false);
						}
						
						Vector diskGroupV = new Vector();
						Enumeration diskGroupEnu = dataModel.enumerate(GraphDiskGroup.TYPE);
						while (diskGroupEnu.hasMoreElements())
						{
							GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();
							if (Boolean.TRUE.equals(diskGroup.getIsFilterable()))
								continue;
							
							diskGroupV.add(diskGroup);
						}
						Collections.sort(diskGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
						for (int i=0; i<diskGroupV.size(); i++)
						{
							GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupV.elementAt(i);
							GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
							
							JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)diskGroupH.get(diskGroupID);
							
							if (diskGroupWidget == null)
							{
								diskGroupWidget = (JTopoBoxDiskGroup)widgetPool.getWidget(JTopoBoxDiskGroup.class);
								diskGroupWidget.setSessionModel(this);
								diskGroupH.put(diskGroupID, diskGroupWidget);
							}
							
							diskGroupWidget.setDataModel(diskGroup);
							setBackgroundTitleColor(diskGroup.getChangeRoverStatus(), diskGroupWidget);
							if (!deviceWidget.isContainEntity(diskGroupWidget))
							{
								deviceWidget.addEntity(diskGroupWidget);
							}
							
							diskGroupWidget.setChecked(true);
							
							{
								Vector diskV = new Vector();
								Enumeration diskEnu = dataModel.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
								while (diskEnu.hasMoreElements())
								{
									GraphDisk disk = (GraphDisk)diskEnu.nextElement();
									if (Boolean.TRUE.equals(disk.getIsFilterable()))
										continue;
									
									diskV.add(disk);
								}
								for (int j=0; j<diskV.size(); j++)
								{
									GraphDisk disk = (GraphDisk)diskV.elementAt(j);
									GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
									
									JTopoIconDisk diskWidget = (JTopoIconDisk)diskH.get(diskID);
									
									if (diskWidget == null)
									{
										diskWidget = (JTopoIconDisk)widgetPool.getWidget(JTopoIconDisk.class);
										diskWidget.setSessionModel(this);
										diskH.put(diskID, diskWidget);
									}
									
									diskWidget.setDataModel(disk);
									if (!diskGroupWidget.isContainEntity(diskWidget))
									{
										diskGroupWidget.addEntity(diskWidget);
									}
									
									diskWidget.setChecked(true);
								}
							}
						}
						
						Vector removeV = new Vector();
						enu = diskGroupH.keys();
						while (enu.hasMoreElements())
						{
							GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)enu.nextElement();
							JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)diskGroupH.get(diskGroupID);
							if (!diskGroupWidget.isChecked())
							{
								deviceWidget.removeEntity(diskGroupWidget);
								removeV.add(diskGroupID);
							}
						}
						for (int i=0; i<removeV.size(); i++)
						{
							GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)removeV.elementAt(i);
							diskGroupH.remove(diskGroupID);
						}
					}
					
					{
						// Shared disk sweep; a stale disk's parent can be a controller box or a
						// disk group box.
						Vector removeV = new Vector();
						Enumeration enu = diskH.keys();
						while (enu.hasMoreElements())
						{
							GraphDisk.ID diskID = (GraphDisk.ID)enu.nextElement();
							JTopoIconDisk diskWidget = (JTopoIconDisk)diskH.get(diskID);
							if (!diskWidget.isChecked())
							{
								AbstractJTopoGroup widget = (AbstractJTopoGroup)diskWidget.getLogicalParent();
								widget.removeEntity(diskWidget);
								removeV.add(diskID);
							}
						}
						for (int i=0; i<removeV.size(); i++)
						{
							GraphDisk.ID diskID = (GraphDisk.ID)removeV.elementAt(i);
							diskH.remove(diskID);
						}
					}
				}
		
				//vmdisk
				if (isVirtual || isHypervisor)
				{
					// VM disks are reconciled only for a virtual or hypervisor focus; for a plain
					// computer neither VM disk table is marked or swept on this pass.
					Hashtable vmdiskGroupH = (Hashtable)widgetH.get(WIDGET_DEVICE_VMDISKGROUP);
					{
						Enumeration enu = vmdiskGroupH.elements();
						while (enu.hasMoreElements())
						{
							JTopoBoxVMDiskGroup vmdiskGroupWidget = (JTopoBoxVMDiskGroup)enu.nextElement();
							vmdiskGroupWidget.setChecked(false);
						}
					}
					
					{
						Hashtable vmdiskH = (Hashtable)widgetH.get(WIDGET_DEVICE_VMDISK);
						Enumeration enu = vmdiskH.elements();
						while (enu.hasMoreElements())
						{
							JTopoIconVMDisk vmdiskWidget = (JTopoIconVMDisk)enu.nextElement();
							vmdiskWidget.setChecked(false);
						}
						
						Vector vmdiskGroupV = new Vector();
						Enumeration vmdiskGroupEnu = dataModel.enumerate(GraphVMDiskGroup.TYPE);
						while (vmdiskGroupEnu.hasMoreElements())
						{
							GraphVMDiskGroup vmdiskGroup = (GraphVMDiskGroup)vmdiskGroupEnu.nextElement();
							if (Boolean.TRUE.equals(vmdiskGroup.getIsFilterable()))
								continue;
							
							vmdiskGroupV.add(vmdiskGroup);
						}
						Collections.sort(vmdiskGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
						for (int i=0; i<vmdiskGroupV.size(); i++)
						{
							GraphVMDiskGroup vmdiskGroup = (GraphVMDiskGroup)vmdiskGroupV.elementAt(i);
							GraphVMDiskGroup.ID vmdiskGroupID = (GraphVMDiskGroup.ID)vmdiskGroup.getEntityID();
							
							JTopoBoxVMDiskGroup vmdiskGroupWidget = (JTopoBoxVMDiskGroup)vmdiskGroupH.get(vmdiskGroupID);
							
							if (vmdiskGroupWidget == null)
							{
								vmdiskGroupWidget = (JTopoBoxVMDiskGroup)widgetPool.getWidget(JTopoBoxVMDiskGroup.class);
								// VM disk group boxes get their session model with an extra "VM"
								// argument, unlike every other widget created in this method.
								vmdiskGroupWidget.setSessionModel(this, "VM");
								vmdiskGroupH.put(vmdiskGroupID, vmdiskGroupWidget);
							}
							
							vmdiskGroupWidget.setDataModel(vmdiskGroup);
							setBackgroundTitleColor(vmdiskGroup.getChangeRoverStatus(), vmdiskGroupWidget);
							if (!deviceWidget.isContainEntity(vmdiskGroupWidget))
							{
								deviceWidget.addEntity(vmdiskGroupWidget);
							}
							
							vmdiskGroupWidget.setChecked(true);
							
							{
								Vector vmdiskV = new Vector();
								// VM disks come from GraphVMDiskGroup2VMDisk for each group ID,
								// minus filterable ones.
								Enumeration vmdiskEnu = dataModel.associator(GraphVMDiskGroup2VMDisk.TYPE, vmdiskGroupID);
								while (vmdiskEnu.hasMoreElements())
								{
									GraphVMDisk vmdisk = (GraphVMDisk)vmdiskEnu.nextElement();
									if (Boolean.TRUE.equals(vmdisk.getIsFilterable()))
										continue;
									
									vmdiskV.add(vmdisk);
								}
								for (int j=0; j<vmdiskV.size(); j++)
								{
									GraphVMDisk vmdisk = (GraphVMDisk)vmdiskV.elementAt(j);
									GraphVMDisk.ID vmdiskID = (GraphVMDisk.ID)vmdisk.getEntityID();
									
									JTopoIconVMDisk vmdiskWidget = (JTopoIconVMDisk)vmdiskH.get(vmdiskID);
									
									if (vmdiskWidget == null)
									{
										vmdiskWidget = (JTopoIconVMDisk)widgetPool.getWidget(JTopoIconVMDisk.class);
										vmdiskWidget.setSessionModel(this);
										vmdiskH.put(vmdiskID, vmdiskWidget);
									}
									
									vmdiskWidget.setDataModel(vmdisk);
									if (!vmdiskGroupWidget.isContainEntity(vmdiskWidget))
									{
										vmdiskGroupWidget.addEntity(vmdiskWidget);
									}
									
									vmdiskWidget.setChecked(true);
								}
							}
						}
						
						// VM disks are swept before their groups.
						Vector removeV = new Vector();
						enu = vmdiskH.keys();
						while (enu.hasMoreElements())
						{
							GraphVMDisk.ID vmdiskID = (GraphVMDisk.ID)enu.nextElement();
							JTopoIconVMDisk vmdiskWidget = (JTopoIconVMDisk)vmdiskH.get(vmdiskID);
							if (!vmdiskWidget.isChecked())
							{
								JTopoBoxVMDiskGroup vmdiskGroupWidget = (JTopoBoxVMDiskGroup)vmdiskWidget.getLogicalParent();
								vmdiskGroupWidget.removeEntity(vmdiskWidget);
								removeV.add(vmdiskID);
							}
						}
						for (int i=0; i<removeV.size(); i++)
						{
							GraphVMDisk.ID vmdiskID = (GraphVMDisk.ID)removeV.elementAt(i);
							vmdiskH.remove(vmdiskID);
						}
						
						removeV = new Vector();
						enu = vmdiskGroupH.keys();
						while (enu.hasMoreElements())
						{
							GraphVMDiskGroup.ID vmdiskGroupID = (GraphVMDiskGroup.ID)enu.nextElement();
							JTopoBoxVMDiskGroup vmdiskGroupWidget = (JTopoBoxVMDiskGroup)vmdiskGroupH.get(vmdiskGroupID);
							if (!vmdiskGroupWidget.isChecked())
							{
								deviceWidget.removeEntity(vmdiskGroupWidget);
								removeV.add(vmdiskGroupID);
							}
						}
						for (int i=0; i<removeV.size(); i++)
						{
							GraphVMDiskGroup.ID vmdiskGroupID = (GraphVMDiskGroup.ID)removeV.elementAt(i);
							vmdiskGroupH.remove(vmdiskGroupID);
						}
					}
				}
				
				//volume
				if (!isVirtual)
				{
					// Volumes are reconciled for every computer that is not virtual, hypervisors
					// included; for a virtual focus the volume tables are neither marked nor
					// swept.
					Hashtable volumeGroupH = (Hashtable)widgetH.get(WIDGET_DEVICE_VOLUMEGROUP);
					{
						Enumeration enu = volumeGroupH.elements();
						while (enu.hasMoreElements())
						{
							JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)enu.nextElement();
							volumeGroupWidget.setChecked(false);
						}
					}
					
					{
						Hashtable volumeH = (Hashtable)widgetH.get(WIDGET_DEVICE_VOLUME);
						Enumeration enu = volumeH.elements();
						while (enu.hasMoreElements())
						{
							JTopoIconVolume volumeWidget = (JTopoIconVolume)enu.nextElement();
							volumeWidget.setChecked(false);
						}
						
						Vector volumeGroupV = new Vector();
						Enumeration volumeGroupEnu = dataModel.enumerate(GraphVolumeGroup.TYPE);
						while (volumeGroupEnu.hasMoreElements())
						{
							GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();
							if (Boolean.TRUE.equals(volumeGroup.getIsFilterable()))
								continue;
							
							volumeGroupV.add(volumeGroup);
						}
						Collections.sort(volumeGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
						for (int i=0; i<volumeGroupV.size(); i++)
						{
							GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupV.elementAt(i);
							GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();
							
							JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)volumeGroupH.get(volumeGroupID);
							
							if (volumeGroupWidget == null)
							{
								volumeGroupWidget = (JTopoBoxVolumeGroup)widgetPool.getWidget(JTopoBoxVolumeGroup.class);
								volumeGroupWidget.setSessionModel(this);
								volumeGroupH.put(volumeGroupID, volumeGroupWidget);
							}
							
							volumeGroupWidget.setDataModel(volumeGroup);
							setBackgroundTitleColor(volumeGroup.getChangeRoverStatus(), volumeGroupWidget);
							if (!deviceWidget.isContainEntity(volumeGroupWidget))
							{
								deviceWidget.addEntity(volumeGroupWidget);
							}
							
							volumeGroupWidget.setChecked(true);
							
							{
								Vector volumeV = new Vector();
								// Volumes come from GraphVolumeGroup2Volume for each group ID,
								// minus filterable ones.
								Enumeration volumeEnu = dataModel.associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
								while (volumeEnu.hasMoreElements())
								{
									GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
									if (Boolean.TRUE.equals(volume.getIsFilterable()))
										continue;
									
									volumeV.add(volume);
								}
								for (int j=0; j<volumeV.size(); j++)
								{
									GraphVolume volume = (GraphVolume)volumeV.elementAt(j);
									GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
									
									JTopoIconVolume volumeWidget = (JTopoIconVolume)volumeH.get(volumeID);
									
									if (volumeWidget == null)
									{
										volumeWidget = (JTopoIconVolume)widgetPool.getWidget(JTopoIconVolume.class);
										volumeWidget.setSessionModel(this);
										volumeH.put(volumeID, volumeWidget);
									}
									
									volumeWidget.setDataModel(volume);
									if (!volumeGroupWidget.isContainEntity(volumeWidget))
									{
										volumeGroupWidget.addEntity(volumeWidget);
									}
									
									volumeWidget.setChecked(true);
								}
							}
						}
						
						// Volumes are swept before their groups, each leaving the volume group box
						// that holds it.
						Vector removeV = new Vector();
						enu = volumeH.keys();
						while (enu.hasMoreElements())
						{
							GraphVolume.ID volumeID = (GraphVolume.ID)enu.nextElement();
							JTopoIconVolume volumeWidget = (JTopoIconVolume)volumeH.get(volumeID);
							if (!volumeWidget.isChecked())
							{
								JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)volumeWidget.getLogicalParent();
								volumeGroupWidget.removeEntity(volumeWidget);
								removeV.add(volumeID);
							}
						}
						for (int i=0; i<removeV.size(); i++)
						{
							GraphVolume.ID volumeID = (GraphVolume.ID)removeV.elementAt(i);
							volumeH.remove(volumeID);
						}
						
						removeV = new Vector();
						enu = volumeGroupH.keys();
						while (enu.hasMoreElements())
						{
							GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)enu.nextElement();
							JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)volumeGroupH.get(volumeGroupID);
							if (!volumeGroupWidget.isChecked())
							{
								deviceWidget.removeEntity(volumeGroupWidget);
								removeV.add(volumeGroupID);
							}
						}
						for (int i=0; i<removeV.size(); i++)
						{
							GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)removeV.elementAt(i);
							volumeGroupH.remove(volumeGroupID);
						}
					}
				}
				
			}
			
			//move the VM disk panel of a virtual computer
			{
				// For a virtual focus, the container component named "vmdiskGroupPanel" is moved
				// to just after the one named "diskAuxPanel", comparing names without regard to
				// case; nothing moves when the VM disk panel is not found.
				if (isVirtual)
				{
					JPanel vmdiskPanel = null;
					int vmdiskPanelLoc = -1;
					// Each component is cast to JPanel, so the container is expected to hold only
					// JPanels.
					for(int panelNum = 0 ; panelNum < deviceWidget.getContainerPanel().getComponentCount() ; panelNum ++)
					{
						JPanel tmp = (JPanel) deviceWidget.getContainerPanel().getComponent(panelNum);
						String name = tmp.getName();
						// getName can return null for an unnamed panel, hence the check before
						// comparing.
						if (name != null && name.equalsIgnoreCase("vmdiskGroupPanel"))
						{
							vmdiskPanel = tmp;
							vmdiskPanelLoc = panelNum;
							break;
						}
					}
					if (vmdiskPanel != null)
					{
						// The panel is removed before the second search, so diskAuxPanelLoc
						// indexes the container without it. Example: [A, vmdisk, diskAux, B] gives
						// vmdiskPanelLoc 1; after removal, [A, diskAux, B] gives diskAuxPanelLoc
						// 1, and inserting at 2 yields [A, diskAux, vmdisk, B].
						deviceWidget.getContainerPanel().remove(vmdiskPanel);
					}
					
					int diskAuxPanelLoc = -1;
					for(int panelNum = 0 ; panelNum < deviceWidget.getContainerPanel().getComponentCount() ; panelNum ++)
					{
						// The literal is the receiver because getName can be null, and
						// equalsIgnoreCase(null) just returns false.
						if ("diskAuxPanel".equalsIgnoreCase(deviceWidget.getContainerPanel().getComponent(panelNum).getName()))
						{
							diskAuxPanelLoc = panelNum;
							break;
						}
					}
					// Without a disk aux panel the VM disk panel goes back to vmdiskPanelLoc,
					// which stays a valid index because the container now has exactly one
					// component fewer than when that index was found.
					if (vmdiskPanel != null && diskAuxPanelLoc != -1)
					{
						//put VMDisk right after the disk aux panel
						deviceWidget.getContainerPanel().add(vmdiskPanel, diskAuxPanelLoc + 1); 
					} else if (vmdiskPanel != null)
					{
						//put VMDisk back at its previous position
						deviceWidget.getContainerPanel().add(vmdiskPanel, vmdiskPanelLoc); 
					}
					
				}
				
			}

		}
		// arrange runs once, after every table and subview has been reconciled; only the early
		// return for a missing focus computer skips it.
		arrange();
	}

	/**
	 * Returns the subview widgets stored by reattach, in the order connectivity, VM, device. In
	 * this class only the hypervisor branch of reattach puts into the VM table, so that table may
	 * contribute nothing.
	 */
	@Override
	protected Vector getFirstLevelGroup()
	{
		// A new Vector is built on each call, so callers receive a list separate from the widget
		// tables.
		Vector groupWidgetV = new Vector();
		
		{
			Hashtable h = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
			Enumeration enu = h.elements();
			while (enu.hasMoreElements())
			{
				AbstractJTopoSubview widget = (AbstractJTopoSubview)enu.nextElement();
				groupWidgetV.add(widget);
			}
		}

		{
			Hashtable h = (Hashtable)widgetH.get(WIDGET_VM_SUBVIEW);
			Enumeration enu = h.elements();
			while (enu.hasMoreElements())
			{
				AbstractJTopoSubview widget = (AbstractJTopoSubview)enu.nextElement();
				groupWidgetV.add(widget);
			}
		}

		{
			Hashtable h = (Hashtable)widgetH.get(WIDGET_DEVICE_SUBVIEW);
			Enumeration enu = h.elements();
			while (enu.hasMoreElements())
			{
				AbstractJTopoSubview widget = (AbstractJTopoSubview)enu.nextElement();
				groupWidgetV.add(widget);
			}
		}
		
		return groupWidgetV;
	}

	/**
	 * Clears the tables of all eight relationship keys through clearAllLines_helper, then
	 * revalidates and repaints so the change shows at once; entity widgets and their tables are
	 * left as they are.
	 */
	@Override
	protected void clearAllLines()
	{
		clearAllLines_helper(WIDGET_CONNECTIVITY_SW2FCPORT);
		clearAllLines_helper(WIDGET_CONNECTIVITY_SW2HYPERVISOR);
		clearAllLines_helper(WIDGET_DEVICE_TABLESPACE2FILESYSTEM);
		clearAllLines_helper(WIDGET_DEVICE_TABLESPACE2LOGICALVOLUME);
		clearAllLines_helper(WIDGET_DEVICE_FILESYSTEM2LOGICALVOLUME);
		clearAllLines_helper(WIDGET_DEVICE_LOGICALVOLUME2DISK);
		clearAllLines_helper(WIDGET_DEVICE_VOLUME2DISK);
		clearAllLines_helper(WIDGET_DEVICE_VMDISK2DISK);

		revalidate();
		repaint();
	}
	
	/**
	 * Chooses relations by the widget class of fromUnit and calls a helper for each relation that
	 * class takes part in, passing the relation key, the line widget class and the table at the
	 * other end. The returned sets are merged, so a widget reached through two relations appears
	 * once; an unlisted class gets an empty set, though revalidate and repaint still run.
	 */
	@Override
	protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand)
	{
		HashSet toWidgetHS = new HashSet();
		
		if (fromUnit instanceof JTopoIconSwitch)
		{
			// Switch to FC port uses the port-specific helper, which also receives the
			// GraphSwitch2FCPort model class; switch to hypervisor uses the generic helper against
			// the hypervisor table.
			toWidgetHS.addAll(addLine_helper_toFCP(fromUnit, GraphSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW2FCPORT, JTopoLineSwitch2FCPort.class, WIDGET_CONNECTIVITY_FCPORT, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2HYPERVISOR, JTopoLineSwitch2Computer.class, WIDGET_CONNECTIVITY_HYPERVISOR, isAutoExpand));
		} else if (fromUnit instanceof JTopoIconComputer)
		{
			// Any computer icon, whichever table it came from, is treated as the computer end of a
			// switch link and looked up against the switch table.
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2HYPERVISOR, JTopoLineSwitch2Computer.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));
		} else if (fromUnit instanceof JTopoTitleFCPort)
		{
			// From an FC port the same switch-to-port relation is walked in the other direction
			// through the fromFCP helper.
			toWidgetHS.addAll(addLine_helper_fromFCP(fromUnit, GraphSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW2FCPORT, JTopoLineSwitch2FCPort.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));
		} else if (fromUnit instanceof JTopoIconTableSpace)
		{
			// A tablespace links to filesystems and to logical volumes.
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_TABLESPACE2FILESYSTEM, JTopoLineTableSpace2Filesystem.class, WIDGET_DEVICE_FILESYSTEM, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_TABLESPACE2LOGICALVOLUME, JTopoLineTableSpace2LogicalVolume.class, WIDGET_DEVICE_LOGICALVOLUME, isAutoExpand));
		} else if (fromUnit instanceof JTopoIconFilesystem)
		{
			// A filesystem links up to tablespaces and down to logical volumes.
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_TABLESPACE2FILESYSTEM, JTopoLineTableSpace2Filesystem.class, WIDGET_DEVICE_TABLESPACE, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_FILESYSTEM2LOGICALVOLUME, JTopoLineFilesystem2LogicalVolume.class, WIDGET_DEVICE_LOGICALVOLUME, isAutoExpand));
		} else if (fromUnit instanceof JTopoIconLogicalVolume)
		{
			// A logical volume sits mid-chain: it links up to tablespaces and filesystems and down
			// to disks.
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_TABLESPACE2LOGICALVOLUME, JTopoLineTableSpace2LogicalVolume.class, WIDGET_DEVICE_TABLESPACE, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_FILESYSTEM2LOGICALVOLUME, JTopoLineFilesystem2LogicalVolume.class, WIDGET_DEVICE_FILESYSTEM, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_LOGICALVOLUME2DISK, JTopoLineLogicalVolume2Disk.class, WIDGET_DEVICE_DISK, isAutoExpand));
		} else if (fromUnit instanceof JTopoIconDisk)
		{
			// A disk is the lower end of three relations, so lines can come from logical volumes,
			// volumes and VM disks.
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_LOGICALVOLUME2DISK, JTopoLineLogicalVolume2Disk.class, WIDGET_DEVICE_LOGICALVOLUME, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_VOLUME2DISK, JTopoLineVolume2Disk.class, WIDGET_DEVICE_VOLUME, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_VMDISK2DISK, JTopoLineVMDisk2Disk.class, WIDGET_DEVICE_VMDISK, isAutoExpand));
		} else if (fromUnit instanceof JTopoIconVMDisk)
		{
			// A VM disk links only down to disks.
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_VMDISK2DISK, JTopoLineVMDisk2Disk.class, WIDGET_DEVICE_DISK, isAutoExpand));
		} else if (fromUnit instanceof JTopoIconVolume)
		{
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_DEVICE_VOLUME2DISK, JTopoLineVolume2Disk.class, WIDGET_DEVICE_DISK, isAutoExpand));
		}
		
		// Revalidation and repaint happen after every helper has run, so all new lines appear
		// together.
		revalidate();
		repaint();
		
		return toWidgetHS;
	}
	

}
