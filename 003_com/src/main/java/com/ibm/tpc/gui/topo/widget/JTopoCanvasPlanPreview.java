/*
 * Builds and refreshes the widget tree of a plan preview canvas from the graph data model: one
 * main tile that holds a computer subview, a fabric subview and a subsystem subview, each filled
 * with boxes, groups and icons for the entities the model holds. A reattach pass reuses widgets
 * cached in widgetH, keyed first by scoped type and then by entity ID, and takes a fresh widget
 * from the shared WidgetPool only on a cache miss. Most levels follow mark and sweep: cached
 * widgets are set unchecked, each widget matched to a model entity that the filter keeps is set
 * checked and attached to its parent, and then some levels detach and drop the widgets still
 * unchecked. After the three subviews are built arrange() lays them out, while connection lines
 * live in their own caches that addLine fills and clearAllLines empties.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2DiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2SwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphPPComputerBox;
import com.ibm.tpc.gui.topo.model.bean.GraphPPFabricBox;
import com.ibm.tpc.gui.topo.model.bean.GraphPPSubsystemBox;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2DiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2PoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2VolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2FCPort;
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
 * The class declares no instance fields; widgetH, dataModel, tileContainer and controllerView come
 * from its superclass chain. Each reattach pass must fill a subview before its contents are swept,
 * and every private builder relies on the per-type caches the constructor registers.
 */
public class JTopoCanvasPlanPreview extends AbstractJTopoCanvas {
	/**
	 * Each key pairs an entity type with an optional scope string, and is used only as a key into
	 * widgetH, whose value is a Hashtable from entity ID to widget. The computer and subsystem
	 * disk, disk group, FC port group and FC port keys share an entity type but pass different
	 * scope strings, so each subview is meant to keep its own widget cache for the same kind of
	 * entity.
	 */
	protected static final GraphScopedType WIDGET_TILE		= new GraphScopedType(GraphTile.TYPE);
	protected static final GraphScopedType WIDGET_COMPUTERS_FOCUS		= new GraphScopedType(GraphComputerGroup.TYPE);
	protected static final GraphScopedType WIDGET_COMPUTERS_COMPUTER	= new GraphScopedType(GraphComputer.TYPE);
	protected static final GraphScopedType WIDGET_COMPUTERS_DISKGROUP	= new GraphScopedType(GraphDiskGroup.TYPE, "Computer");
	protected static final GraphScopedType WIDGET_COMPUTERS_DISK			= new GraphScopedType(GraphDisk.TYPE, "Computer");
	protected static final GraphScopedType WIDGET_COMPUTERS_HBA			= new GraphScopedType(GraphHBA.TYPE);
	protected static final GraphScopedType WIDGET_COMPUTERS_FCPORTGROUP	= new GraphScopedType(GraphFCPortGroup.TYPE, "Computer");
	protected static final GraphScopedType WIDGET_COMPUTERS_FCPORT		= new GraphScopedType(GraphFCPort.TYPE, "Computer");

	protected static final GraphScopedType WIDGET_FABRICS_FOCUS			= new GraphScopedType(GraphFabricGroup.TYPE);
	protected static final GraphScopedType WIDGET_FABRICS_FABRIC			= new GraphScopedType(GraphFabric.TYPE);
	protected static final GraphScopedType WIDGET_FABRICS_SWITCHGROUP	= new GraphScopedType(GraphSwitchGroup.TYPE);
	protected static final GraphScopedType WIDGET_FABRICS_SWITCH			= new GraphScopedType(GraphSwitch.TYPE);
	protected static final GraphScopedType WIDGET_FABRICS_FCPORTGROUP	= new GraphScopedType(GraphFCPort.TYPE, "Fabric");
	protected static final GraphScopedType WIDGET_FABRICS_FCPORT			= new GraphScopedType(GraphFCPort.TYPE, "Fabric");

	protected static final GraphScopedType WIDGET_SUBSYSTEMS_FOCUS		= new GraphScopedType(GraphSubsystemGroup.TYPE);
	protected static final GraphScopedType WIDGET_SUBSYSTEMS_SUBSYSTEM	= new GraphScopedType(GraphPPSubsystemBox.TYPE);
	protected static final GraphScopedType WIDGET_SUBSYSTEMS_VOLUMEGROUP	= new GraphScopedType(GraphVolumeGroup.TYPE);
	protected static final GraphScopedType WIDGET_SUBSYSTEMS_VOLUME		= new GraphScopedType(GraphVolume.TYPE);
	protected static final GraphScopedType WIDGET_SUBSYSTEMS_POOLGROUP	= new GraphScopedType(GraphPoolGroup.TYPE);
	protected static final GraphScopedType WIDGET_SUBSYSTEMS_POOL			= new GraphScopedType(GraphPool.TYPE);
	protected static final GraphScopedType WIDGET_SUBSYSTEMS_DISKGROUP	= new GraphScopedType(GraphDiskGroup.TYPE, "Subsystem");
	protected static final GraphScopedType WIDGET_SUBSYSTEMS_DISK		= new GraphScopedType(GraphDisk.TYPE, "Subsystem");
	protected static final GraphScopedType WIDGET_SUBSYSTEMS_FCPORTGROUP	= new GraphScopedType(GraphFCPortGroup.TYPE, "Subsystem");
	protected static final GraphScopedType WIDGET_SUBSYSTEMS_FCPORT		= new GraphScopedType(GraphFCPort.TYPE, "Subsystem");

	/**
	 * These keys name line caches rather than entity caches; addLine hands them to addLine_helper
	 * and clearAllLines empties them.
	 */
	protected static final GraphScopedType WIDGET_DISK2FCPORT	= new GraphScopedType(GraphDisk2FCPort.TYPE);
	protected static final GraphScopedType WIDGET_FCPORT2FCPORT	= new GraphScopedType(GraphFCPort2FCPort.TYPE);
	protected static final GraphScopedType WIDGET_VOLUME2FCPORT	= new GraphScopedType(GraphVolume2FCPort.TYPE);
	protected static final GraphScopedType WIDGET_VOLUME2VOLUME	= new GraphScopedType(GraphVolume2Volume.TYPE);

	protected static final GraphScopedType WIDGET_POOL2VOLUME	= new GraphScopedType(GraphPool2Volume.TYPE);
	protected static final GraphScopedType WIDGET_POOL2DISK		= new GraphScopedType(GraphPool2Disk.TYPE);

	/**
	 * Registers one empty Hashtable under every key before any reattach. The builders cast
	 * widgetH.get(key) to Hashtable and enumerate it with no null check, so any new key used by a
	 * builder must also be registered here or the first reattach fails.
	 */
	public JTopoCanvasPlanPreview() {
		widgetH.put(WIDGET_TILE, new Hashtable());
		widgetH.put(WIDGET_COMPUTERS_FOCUS, new Hashtable());
		widgetH.put(WIDGET_COMPUTERS_COMPUTER, new Hashtable());
		widgetH.put(WIDGET_COMPUTERS_DISKGROUP, new Hashtable());
		widgetH.put(WIDGET_COMPUTERS_DISK, new Hashtable());
		widgetH.put(WIDGET_COMPUTERS_HBA, new Hashtable());
		widgetH.put(WIDGET_COMPUTERS_FCPORTGROUP, new Hashtable());
		widgetH.put(WIDGET_COMPUTERS_FCPORT, new Hashtable());

		widgetH.put(WIDGET_FABRICS_FOCUS, new Hashtable());
		widgetH.put(WIDGET_FABRICS_FABRIC, new Hashtable());
		widgetH.put(WIDGET_FABRICS_SWITCHGROUP, new Hashtable());
		widgetH.put(WIDGET_FABRICS_SWITCH, new Hashtable());
		widgetH.put(WIDGET_FABRICS_FCPORTGROUP, new Hashtable());
		widgetH.put(WIDGET_FABRICS_FCPORT, new Hashtable());

		widgetH.put(WIDGET_SUBSYSTEMS_FOCUS, new Hashtable());
		widgetH.put(WIDGET_SUBSYSTEMS_SUBSYSTEM, new Hashtable());
		widgetH.put(WIDGET_SUBSYSTEMS_VOLUMEGROUP, new Hashtable());
		widgetH.put(WIDGET_SUBSYSTEMS_VOLUME, new Hashtable());
		widgetH.put(WIDGET_SUBSYSTEMS_POOLGROUP, new Hashtable());
		widgetH.put(WIDGET_SUBSYSTEMS_POOL, new Hashtable());
		widgetH.put(WIDGET_SUBSYSTEMS_DISKGROUP, new Hashtable());
		widgetH.put(WIDGET_SUBSYSTEMS_DISK, new Hashtable());
		widgetH.put(WIDGET_SUBSYSTEMS_FCPORTGROUP, new Hashtable());
		widgetH.put(WIDGET_SUBSYSTEMS_FCPORT, new Hashtable());

		widgetH.put(WIDGET_DISK2FCPORT, new Hashtable());
		widgetH.put(WIDGET_FCPORT2FCPORT, new Hashtable());
		widgetH.put(WIDGET_VOLUME2FCPORT, new Hashtable());
		widgetH.put(WIDGET_VOLUME2VOLUME, new Hashtable());

		widgetH.put(WIDGET_POOL2VOLUME, new Hashtable());
		widgetH.put(WIDGET_POOL2DISK, new Hashtable());
	}

	@Override
	protected void reattach() {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("---------------JTopoCanvasPlannerPreview, reattach()---------------");
		}

		// With an empty model the pass stops here, leaving every cached widget and its parent
		// links exactly as the previous pass left them.
		if (dataModel.isEmpty()) return;

		JTopoTileWithContainer mainTileWidget = reattach_mainTile();
		reattach_computerSubview(mainTileWidget);
		reattach_fabricSubview(mainTileWidget);
		reattach_subsystemSubview(mainTileWidget);

		// arrange() runs once per pass after all three subviews, rather than after each one.
		arrange();
	}

	/**
	 * Finds the tile with the fixed ID "MainTile" and returns its widget, creating and caching one
	 * on the first pass. When the model has no such tile nothing is created, the view status is
	 * not updated, and null is returned to reattach.
	 */
	private JTopoTileWithContainer reattach_mainTile() {
		WidgetPool widgetPool = WidgetPool.getInstance();

		JTopoTileWithContainer mainTileWidget = null;
		// The ID is rebuilt from the same fixed name on every pass, so the cache lookup below hits
		// the widget stored on an earlier pass only if GraphTile.ID equality is by value.
		GraphTile.ID tileID = new GraphTile.ID("MainTile");
		GraphTile tile = (GraphTile)dataModel.get(tileID);
		if (tile != null) {
			Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
			mainTileWidget = (JTopoTileWithContainer)tileH.get(tileID);
			if (mainTileWidget == null) {
				mainTileWidget = (JTopoTileWithContainer)widgetPool.getWidget(JTopoTileWithContainer.class);
				mainTileWidget.setSessionModel(this);

				// The widget is cached before it is added to the container, so later passes take
				// the lookup branch above and skip the whole creation block.
				tileH.put(tileID, mainTileWidget);

				// The main tile is added to tileContainer only when created; later passes find it
				// in the cache and do not add it a second time.
				tileContainer.add(mainTileWidget);

				// The horizontal layout with 50 spacing is installed once, on creation, and lays
				// the three subviews side by side inside the tile's container panel.
				TopoLayoutUtilities.HorizontalLayout layout = new TopoLayoutUtilities.HorizontalLayout();
				layout.setSpacing(50);
				mainTileWidget.getContainerPanel().setLayout(layout);
			}
			// setDataModel runs on every pass, whether the widget is new or cached, so the widget
			// always shows the tile object from the current model.
			mainTileWidget.setDataModel(tile);

			// The tile's health status is pushed to the enclosing topo view on every pass that
			// finds the tile.
			Integer canvasStatus = tile.getHealthStatus();
			JTopoView topoView = controllerView.getTopoView();
			topoView.setStatus(canvasStatus);
		}

		return mainTileWidget;
	}

	/**
	 * Builds the computer subview: one focus widget for the group with ID "Computer", one box per
	 * unfiltered computer box entity, and under each box its disk groups and FC port groups.
	 * Computer boxes are marked and swept here, while disk groups and disks are reset here and
	 * marked by processDiskGroup, and FC port groups reset and sweep themselves per computer.
	 */
	private void reattach_computerSubview(JTopoTileWithContainer mainTileWidget) {
		WidgetPool widgetPool = WidgetPool.getInstance();

		JTopoSubviewPPComputers tileWidget = null;
		GraphComputerGroup.ID tileID = new GraphComputerGroup.ID("Computer");
		GraphComputerGroup tile = (GraphComputerGroup)dataModel.get(tileID);
		if (tile != null) {
			Hashtable tileH = (Hashtable)widgetH.get(WIDGET_COMPUTERS_FOCUS);
			tileWidget = (JTopoSubviewPPComputers)tileH.get(tileID);
			if (tileWidget == null) {
				tileWidget = (JTopoSubviewPPComputers)widgetPool.getWidget(JTopoSubviewPPComputers.class);
				tileWidget.setSessionModel(this);

				tileH.put(tileID, tileWidget);
			}
			tileWidget.setDataModel(tile);

			// Attaching only when absent keeps repeated passes from adding the same subview to the
			// main tile twice.
			if (!mainTileWidget.isContainEntity(tileWidget)) {
				mainTileWidget.addEntity(tileWidget);
			}
		}

		// Mark phase: every cached computer box starts unchecked, and the loop below checks the
		// ones still in the model, so anything left unchecked is swept at the end.
		Hashtable computerBoxH = (Hashtable)widgetH.get(WIDGET_COMPUTERS_COMPUTER);
		Enumeration computerBoxEnu = computerBoxH.elements();
		while (computerBoxEnu.hasMoreElements()) {
			JTopoBoxPPComputer computerBoxWidget = (JTopoBoxPPComputer)computerBoxEnu.nextElement();
			computerBoxWidget.setChecked(false);
		}

		// Disk groups and disks are reset once here for the whole subview rather than per
		// computer, because processDiskGroup only marks; a reset inside it would uncheck the
		// groups already marked for earlier computers.
		Hashtable diskGroupH = (Hashtable)widgetH.get(WIDGET_COMPUTERS_DISKGROUP);
		Enumeration enu = diskGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)enu.nextElement();
			diskGroupWidget.setChecked(false);
		}

		Hashtable diskH = (Hashtable)widgetH.get(WIDGET_COMPUTERS_DISK);
		enu = diskH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconDisk diskWidget = (JTopoIconDisk)enu.nextElement();
			// The disk cache is filtered by the widget's own scope, so only disks whose widget
			// scope is "Computer" are reset.
			if (!"Computer".equals(diskWidget.getScope())) continue;

			diskWidget.setChecked(false);
		}

		Vector computerBoxV = new Vector();
		computerBoxEnu = dataModel.enumerate(GraphPPComputerBox.TYPE);
		while (computerBoxEnu.hasMoreElements()) {
			GraphPPComputerBox computerBox = (GraphPPComputerBox)computerBoxEnu.nextElement();
			if (Boolean.TRUE.equals(computerBox.getIsFilterable())) continue;// skip the filtered entity by specified filter

			computerBoxV.add(computerBox);
		}
		// Sorting with DEFAULT_COMPARATOR gives a stable order in which boxes are first added to
		// the subview, independent of the model's enumeration order.
		Collections.sort(computerBoxV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i=0; i<computerBoxV.size(); i++) {
			GraphPPComputerBox computerBox = (GraphPPComputerBox)computerBoxV.elementAt(i);
			GraphPPComputerBox.ID computerBoxID = (GraphPPComputerBox.ID)computerBox.getEntityID();
			JTopoBoxPPComputer computerBoxWidget = (JTopoBoxPPComputer)computerBoxH.get(computerBoxID);
			// On a miss the widget comes from the shared pool, gets this canvas as session model
			// and is cached; on a hit the same widget is reused so its state carries over between
			// passes.
			if (computerBoxWidget == null) {
				computerBoxWidget = (JTopoBoxPPComputer)widgetPool.getWidget(JTopoBoxPPComputer.class);
				computerBoxWidget.setSessionModel(this);

				computerBoxH.put(computerBoxID, computerBoxWidget);
			}
			// The data model is refreshed on each pass, even for cached widgets, so the box tracks
			// the current model object.
			computerBoxWidget.setDataModel(computerBox);

			if (!tileWidget.isContainEntity(computerBoxWidget)) {
				tileWidget.addEntity(computerBoxWidget);
			}
			// Checking the box here is what saves it from the sweep that follows the loop.
			computerBoxWidget.setChecked(true);

			// The computer ID is built from the string form of the box ID's value, so a box and
			// its computer are linked only by sharing that value; the associations below are
			// looked up by the computer ID, not the box ID.
			GraphComputer.ID computerID = new GraphComputer.ID(computerBoxID.getID().toString());
			Enumeration diskGroupEnu = dataModel.associator(GraphComputer2DiskGroup.TYPE, computerID);
			// processDiskGroup is called only when the association has at least one element; it
			// receives the "Computer" scope and this subview's disk group and disk caches so the
			// widgets land in the computer caches under this box.
			if (diskGroupEnu.hasMoreElements()) {
				processDiskGroup(widgetPool, computerBoxWidget, diskGroupEnu, "Computer", diskGroupH, diskH);
			}

			// FC port groups are handled per computer; that method resets and sweeps its own
			// caches on each call.
			Enumeration fcportGroupEnu = dataModel.associator(GraphComputer2FCPortGroup.TYPE, computerID);
			if (fcportGroupEnu.hasMoreElements()) {
				processComputerFCPortGroup(widgetPool, computerBoxWidget, fcportGroupEnu);
			}
		}

		// Sweep phase: keys are collected first and removed from the cache after the enumeration
		// ends, so the Hashtable is not changed while its keys are being walked.
		Vector removeV = new Vector();
		computerBoxEnu = computerBoxH.keys();
		while (computerBoxEnu.hasMoreElements()) {
			GraphPPComputerBox.ID computerBoxID = (GraphPPComputerBox.ID)computerBoxEnu.nextElement();
			JTopoBoxPPComputer computerBoxWidget = (JTopoBoxPPComputer)computerBoxH.get(computerBoxID);
			// An unchecked box is one that no model entity claimed on this pass, either because it
			// left the model or because the filter now hides it; it is detached from the subview
			// and dropped from the cache.
			if (!computerBoxWidget.isChecked()) {
				GraphPPComputerBox computerBox = (GraphPPComputerBox)dataModel.get(computerBoxID);
				tileWidget.removeEntity(computerBoxWidget);

				removeV.add(computerBoxID);
			}
		}
		for (int i=0; i<removeV.size(); i++) {
			GraphPPComputerBox.ID computerID = (GraphPPComputerBox.ID)removeV.elementAt(i);
			computerBoxH.remove(computerID);
		}
	}

	/**
	 * Shared by the computer and subsystem subviews: adds one disk group widget per unfiltered
	 * group that carries the given scope to parentWidget, and one disk icon per unfiltered disk to
	 * each group. It only marks widgets checked; the caller resets the caches beforehand, and no
	 * step here detaches widgets that stay unchecked.
	 */
	private void processDiskGroup(WidgetPool widgetPool, AbstractJTopoBox parentWidget, Enumeration diskGroupEnu, String scope, Hashtable diskGroupH, Hashtable diskH) {
		Vector diskGroupV = new Vector();
		while (diskGroupEnu.hasMoreElements()) {
			GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();
			if (Boolean.TRUE.equals(diskGroup.getIsFilterable())) continue;// skip the filtered entity by specified filter
			// A model disk group can hold several scopes; only groups holding the caller's scope,
			// "Computer" or "Subsystem", are shown under this parent.
			if (!diskGroup.containScope(scope)) continue;

			diskGroupV.add(diskGroup);
		}
		// Groups are sorted before they are attached, while the disks inside each group keep the
		// association's order.
		Collections.sort(diskGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i=0; i<diskGroupV.size(); i++) {
			GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupV.elementAt(i);
			GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
			// This writes the "PlanPreview" scope into the model's disk group object itself on
			// every pass, not into the widget.
			diskGroup.addScope("PlanPreview");

			JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)diskGroupH.get(diskGroupID);
			if (diskGroupWidget == null) {
				diskGroupWidget = (JTopoBoxDiskGroup)widgetPool.getWidget(JTopoBoxDiskGroup.class);
				// The two-argument setSessionModel hands the caller's scope to the group widget,
				// so the same widget class can serve either subview.
				diskGroupWidget.setSessionModel(this, scope);

				diskGroupH.put(diskGroupID, diskGroupWidget);
			}
			diskGroupWidget.setDataModel(diskGroup);

			if (!parentWidget.isContainEntity(diskGroupWidget)) {
				parentWidget.addEntity(diskGroupWidget);
			}
			// Marking the group checked happens after it is attached, so a group that is filtered
			// out or lacks the scope keeps the unchecked state the caller gave it.
			diskGroupWidget.setChecked(true);

			Vector diskV = new Vector();
			Enumeration diskEnu = dataModel.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
			while (diskEnu.hasMoreElements()) {
				GraphDisk disk = (GraphDisk)diskEnu.nextElement();
				if (Boolean.TRUE.equals(disk.getIsFilterable())) continue;// skip the filtered entity by specified filter

				diskV.add(disk);
			}
			for (int j=0; j<diskV.size(); j++) {
				GraphDisk disk = (GraphDisk)diskV.elementAt(j);
				GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();

				// Disk widgets are keyed by disk ID in the caller's cache, so a disk reached again
				// later in the same pass gets the same widget object back.
				JTopoIconDisk diskWidget = (JTopoIconDisk)diskH.get(diskID);
				if (diskWidget == null) {
					diskWidget = (JTopoIconDisk)widgetPool.getWidget(JTopoIconDisk.class);
					diskWidget.setSessionModel(this);

					diskH.put(diskID, diskWidget);
				}
				diskWidget.setDataModel(disk);

				// The containment test keeps repeated passes from adding the same disk icon to its
				// group twice.
				if (!diskGroupWidget.isContainEntity(diskWidget)) {
					diskGroupWidget.addEntity(diskWidget);
				}
				diskWidget.setChecked(true);
			}
		}
	}

	/**
	 * Same building steps as processDiskGroup with the scope fixed to "Computer" and the computer
	 * caches looked up here, but it also resets those caches at its start and does not add the
	 * "PlanPreview" scope to groups.
	 */
	private void processComputerDiskGroup(WidgetPool widgetPool, JTopoBoxPPComputer computerBoxWidget, Enumeration diskGroupEnu) {
		Hashtable diskGroupH = (Hashtable)widgetH.get(WIDGET_COMPUTERS_DISKGROUP);
		Enumeration enu = diskGroupH.elements();
		// The reset runs on each call, so a disk group checked during one call is unchecked again
		// at the start of the next call.
		while (enu .hasMoreElements()) {
			JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)enu.nextElement();
			diskGroupWidget.setChecked(false);
		}

		Hashtable diskH = (Hashtable)widgetH.get(WIDGET_COMPUTERS_DISK);
		enu = diskH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconDisk diskWidget = (JTopoIconDisk)enu.nextElement();
			// Only disk widgets whose scope is "Computer" are reset, matching the filter in
			// reattach_computerSubview.
			if (!"Computer".equals(diskWidget.getScope())) continue;

			diskWidget.setChecked(false);
		}

		Vector diskGroupV = new Vector();
		while (diskGroupEnu.hasMoreElements()) {
			GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();
			if (Boolean.TRUE.equals(diskGroup.getIsFilterable())) continue;// skip the filtered entity by specified filter
			if (!diskGroup.containScope("Computer")) continue;

			diskGroupV.add(diskGroup);
		}
		// Sorting fixes the order in which new group widgets are added to the computer box.
		Collections.sort(diskGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i=0; i<diskGroupV.size(); i++) {
			GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupV.elementAt(i);
			GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
			JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)diskGroupH.get(diskGroupID);
			if (diskGroupWidget == null) {
				diskGroupWidget = (JTopoBoxDiskGroup)widgetPool.getWidget(JTopoBoxDiskGroup.class);
				diskGroupWidget.setSessionModel(this, "Computer");

				diskGroupH.put(diskGroupID, diskGroupWidget);
			}
			diskGroupWidget.setDataModel(diskGroup);

			if (!computerBoxWidget.isContainEntity(diskGroupWidget)) {
				computerBoxWidget.addEntity(diskGroupWidget);
			}
			diskGroupWidget.setChecked(true);

			// Filtered disks are skipped before any widget is looked up, so they are neither
			// created nor checked.
			Vector diskV = new Vector();
			Enumeration diskEnu = dataModel.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
			while (diskEnu.hasMoreElements()) {
				GraphDisk disk = (GraphDisk)diskEnu.nextElement();
				if (Boolean.TRUE.equals(disk.getIsFilterable())) continue;// skip the filtered entity by specified filter

				diskV.add(disk);
			}
			for (int j=0; j<diskV.size(); j++) {
				GraphDisk disk = (GraphDisk)diskV.elementAt(j);
				GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();

				JTopoIconDisk diskWidget = (JTopoIconDisk)diskH.get(diskID);
				if (diskWidget == null) {
					diskWidget = (JTopoIconDisk)widgetPool.getWidget(JTopoIconDisk.class);
					diskWidget.setSessionModel(this);

					diskH.put(diskID, diskWidget);
				}
				diskWidget.setDataModel(disk);

				if (!diskGroupWidget.isContainEntity(diskWidget)) {
					diskGroupWidget.addEntity(diskWidget);
				}
				diskWidget.setChecked(true);
			}
		}
	}

	/**
	 * Builds the FC port groups of one computer box and the FC port icons inside them. Every call
	 * first unchecks all cached computer FC port groups and ports, marks those belonging to this
	 * computer, sweeps ports per group by logical parent, and finally sweeps the groups that sit
	 * in this box.
	 */
	private void processComputerFCPortGroup(WidgetPool widgetPool, JTopoBoxPPComputer computerBoxWidget, Enumeration fcportGroupEnu) {
		// The reset spans the whole computer FC port group cache, not only this computer's groups,
		// so later computers unmark the groups of earlier ones; the sweeps below are narrowed so
		// that those groups are not removed.
		Hashtable fcportGroupH = (Hashtable)widgetH.get(WIDGET_COMPUTERS_FCPORTGROUP);
		Enumeration enu = fcportGroupH.elements();
		while (enu .hasMoreElements()) {
			JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)enu.nextElement();
			fcportGroupWidget.setChecked(false);
		}

		Hashtable fcportH = (Hashtable)widgetH.get(WIDGET_COMPUTERS_FCPORT);
		// Ports are reset across every computer as well, which is why the port sweep further down
		// checks each port's logical parent.
		enu = fcportH .elements();
		while (enu .hasMoreElements()) {
			JTopoIconFCPort fcportWidget = (JTopoIconFCPort)enu .nextElement();
			fcportWidget.setChecked(false);
		}

		Vector fcportGroupV = new Vector();
		while (fcportGroupEnu.hasMoreElements()) {
			GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
			if (Boolean.TRUE.equals(fcportGroup.getIsFilterable())) continue;// skip the filtered entity by specified filter

			fcportGroupV.add(fcportGroup);
		}
		// Groups are sorted before attaching, but the ports within a group keep the association's
		// order.
		Collections.sort(fcportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i=0; i<fcportGroupV.size(); i++) {
			GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupV.elementAt(i);
			GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();

			JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
			if (fcportGroupWidget == null) {
				fcportGroupWidget = (JTopoBoxFCPortGroup)widgetPool.getWidget(JTopoBoxFCPortGroup.class);
				// Group widgets get the "Computer" scope through the two-argument setSessionModel.
				fcportGroupWidget.setSessionModel(this, "Computer");

				fcportGroupH.put(fcportGroupID, fcportGroupWidget);
			}
			fcportGroupWidget.setDataModel(fcportGroup);

			if (!computerBoxWidget.isContainEntity(fcportGroupWidget)) {
				computerBoxWidget.addEntity(fcportGroupWidget);
			}
			fcportGroupWidget.setChecked(true);

			Vector fcportV = new Vector();
			Enumeration fcportEnu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
			while (fcportEnu.hasMoreElements()) {
				GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
				if (Boolean.TRUE.equals(fcport.getIsFilterable())) continue;// skip the filtered entity by specified filter

				fcportV.add(fcport);
			}
			for (int j=0; j<fcportV.size(); j++) {
				GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(j);
				GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();

				// Ports are cached by port ID across every computer, so a port already shown
				// elsewhere reuses its widget.
				JTopoIconFCPort fcportWidget = (JTopoIconFCPort)fcportH.get(fcportID);
				if (fcportWidget == null) {
					fcportWidget = (JTopoIconFCPort)widgetPool.getWidget(JTopoIconFCPort.class);
					fcportWidget.setSessionModel(this);

					fcportH.put(fcportID, fcportWidget);
				}
				fcportWidget.setDataModel(fcport);

				if (!fcportGroupWidget.isContainEntity(fcportWidget)) {
					fcportGroupWidget.addEntity(fcportWidget);
				}
				fcportWidget.setChecked(true);
			}

			// Per-group port sweep. Example: with computers A then B, the call for B resets A's
			// ports to unchecked; when B's group is swept, A's ports still name A's group as
			// logical parent, fail the equality test and stay cached and attached.
			Vector removeV = new Vector();
			enu = fcportH.keys();
			while (enu.hasMoreElements()) {
				GraphFCPort.ID fcportID = (GraphFCPort.ID)enu.nextElement();
				JTopoIconFCPort fcportWidget = (JTopoIconFCPort)fcportH.get(fcportID);
				if (!fcportWidget.isChecked()) {
					// The logical parent is cast to a port group box, so each widget in this cache
					// is expected to sit in such a box or to have no parent.
					JTopoBoxFCPortGroup fcportGroupWidget2 = (JTopoBoxFCPortGroup)fcportWidget.getLogicalParent();
					// equals is called on the current group, which is never null here, so a port
					// whose logical parent is null gives false instead of throwing and is left in
					// place.
					if (fcportGroupWidget.equals(fcportGroupWidget2)) {
						fcportGroupWidget.removeEntity(fcportWidget);

						removeV.add(fcportID);
					}
				}
			}
			// Cache entries are removed after the key walk finishes, so the Hashtable is not
			// changed while it is being enumerated.
			for (int j=0; j<removeV.size(); j++) {
				GraphFCPort.ID fcportID = (GraphFCPort.ID)removeV.elementAt(j);
				fcportH.remove(fcportID);
			}
		}

		// Group sweep. It calls removeEntity on this computer box for every unchecked group
		// that sits in this box.
		Vector removeV = new Vector();
		enu = fcportGroupH.keys();
		while (enu.hasMoreElements()) {
			GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)enu.nextElement();
			JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
			// Without the containment test, the groups of computers handled earlier, which the
			// reset at the top unchecked again, would be detached from a box they are not in and
			// lost from the cache.
			if (!fcportGroupWidget.isChecked() && computerBoxWidget.isContainEntity(fcportGroupWidget)) {
				computerBoxWidget.removeEntity(fcportGroupWidget);

				removeV.add(fcportGroupID);
			}
		}
		for (int i=0; i<removeV.size(); i++) {
			GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)removeV.elementAt(i);
			fcportGroupH.remove(fcportGroupID);
		}
	}

	/**
	 * Builds the fabric subview. Fabric boxes are used only to find switch groups; no widget is
	 * made for them here, and the switch groups of every unfiltered fabric are gathered into one
	 * vector and handled in a single processSwitchGroup call.
	 */
	private void reattach_fabricSubview(JTopoTileWithContainer mainTileWidget) {
		WidgetPool widgetPool = WidgetPool.getInstance();

		JTopoSubviewPPFabrics tileWidget = null;
		GraphFabricGroup.ID tileID = new GraphFabricGroup.ID("Fabric");
		GraphFabricGroup tile = (GraphFabricGroup)dataModel.get(tileID);
		if (tile != null) {
			Hashtable tileH = (Hashtable)widgetH.get(WIDGET_FABRICS_FOCUS);
			tileWidget = (JTopoSubviewPPFabrics)tileH.get(tileID);
			if (tileWidget == null) {
				tileWidget = (JTopoSubviewPPFabrics)widgetPool.getWidget(JTopoSubviewPPFabrics.class);
				tileWidget.setSessionModel(this);

				tileH.put(tileID, tileWidget);
			}
			tileWidget.setDataModel(tile);

			if (!mainTileWidget.isContainEntity(tileWidget)) {
				mainTileWidget.addEntity(tileWidget);
			}
		}

		// Fabric box and switch group widgets are set unchecked before the model is read, as in
		// the other subviews.
		Hashtable fabricBoxH = (Hashtable)widgetH.get(WIDGET_FABRICS_FABRIC);
		Enumeration fabricBoxEnu = fabricBoxH.elements();
		while (fabricBoxEnu.hasMoreElements()) {
			JTopoBoxPPFabric fabricBoxWidget = (JTopoBoxPPFabric)fabricBoxEnu.nextElement();
			fabricBoxWidget.setChecked(false);
		}

		Hashtable switchGroupH = (Hashtable)widgetH.get(WIDGET_FABRICS_SWITCHGROUP);
		Enumeration enu = switchGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxSwitchGroup switchGroupWidget = (JTopoBoxSwitchGroup)enu.nextElement();
			switchGroupWidget.setChecked(false);
		}

		Vector fabricBoxV = new Vector();
		fabricBoxEnu = dataModel.enumerate(GraphPPFabricBox.TYPE);
		while (fabricBoxEnu.hasMoreElements()) {
			GraphPPFabricBox fabricBox = (GraphPPFabricBox)fabricBoxEnu.nextElement();
			if (Boolean.TRUE.equals(fabricBox.getIsFilterable())) continue;// skip the filtered entity by specified filter

			fabricBoxV.add(fabricBox);
		}
		// This sort fixes the order in which switch groups are gathered, though processSwitchGroup
		// sorts the groups again before attaching them.
		Collections.sort(fabricBoxV, GraphModelUtilities.DEFAULT_COMPARATOR);
		Vector switchGroupV = new Vector();
		for (int i=0; i<fabricBoxV.size(); i++) {
			GraphPPFabricBox fabricBox = (GraphPPFabricBox)fabricBoxV.elementAt(i);
			GraphPPFabricBox.ID fabricBoxID = (GraphPPFabricBox.ID)fabricBox.getEntityID();

			// As with computers, the fabric ID is built from the string form of the box ID's
			// value.
			GraphFabric.ID fabricID = new GraphFabric.ID(fabricBoxID.getID().toString());
			Enumeration switchGroupEnu = dataModel.associator(GraphFabric2SwitchGroup.TYPE, fabricID);
			while (switchGroupEnu.hasMoreElements()) {
				switchGroupV.add(switchGroupEnu.nextElement());
			}
		}
		// When no fabric yields a switch group the call is skipped, so the cached switch groups,
		// switches and port titles keep their current parents and check state.
		if (!switchGroupV.isEmpty()) {
			processSwitchGroup(widgetPool, tileWidget, switchGroupV.elements());
		}
	}

	/**
	 * Switch groups go straight under the fabric subview, switches under a group, and port titles
	 * under a switch. The reset at the top clears every cached switch group, so the caller passes
	 * the groups of all fabrics in a single call.
	 */
	private void processSwitchGroup(WidgetPool widgetPool, JTopoSubviewPPFabrics fabricViewWidget, Enumeration switchGroupEnu) {
		// The reset covers all switch groups, switches and switch port titles, which holds only
		// because the caller passes every fabric's groups together.
		Hashtable switchGroupH = (Hashtable)widgetH.get(WIDGET_FABRICS_SWITCHGROUP);
		Enumeration enu = switchGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxSwitchGroup switchGroupWidget = (JTopoBoxSwitchGroup)enu.nextElement();
			switchGroupWidget.setChecked(false);
		}

		Hashtable switchH = (Hashtable)widgetH.get(WIDGET_FABRICS_SWITCH);
		enu = switchH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxSwitch switchWidget = (JTopoBoxSwitch)enu.nextElement();
			switchWidget.setChecked(false);
		}

		// The fabric port cache holds JTopoTitleSwitchFCPort widgets, not the JTopoIconFCPort
		// icons used in the computer and subsystem caches.
		Hashtable fcportH = (Hashtable)widgetH.get(WIDGET_FABRICS_FCPORT);
		enu = fcportH.elements();
		while (enu.hasMoreElements()) {
			JTopoTitleSwitchFCPort fcportWidget = (JTopoTitleSwitchFCPort)enu.nextElement();
			fcportWidget.setChecked(false);
		}

		Vector switchGroupV = new Vector();
		while (switchGroupEnu.hasMoreElements()) {
			GraphSwitchGroup switchGroup = (GraphSwitchGroup)switchGroupEnu.nextElement();
			if (Boolean.TRUE.equals(switchGroup.getIsFilterable())) continue;// skip the filtered entity by specified filter

			switchGroupV.add(switchGroup);
		}
		// Sorting with DEFAULT_COMPARATOR gives the switch groups a stable order in the fabric
		// subview.
		Collections.sort(switchGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i=0; i<switchGroupV.size(); i++) {
			GraphSwitchGroup switchGroup = (GraphSwitchGroup)switchGroupV.elementAt(i);
			GraphSwitchGroup.ID switchGroupID = (GraphSwitchGroup.ID)switchGroup.getEntityID();

			JTopoBoxSwitchGroup switchGroupWidget = (JTopoBoxSwitchGroup)switchGroupH.get(switchGroupID);
			if (switchGroupWidget == null) {
				switchGroupWidget = (JTopoBoxSwitchGroup)widgetPool.getWidget(JTopoBoxSwitchGroup.class);
				// Switch group widgets are created with the "Switch" scope.
				switchGroupWidget.setSessionModel(this, "Switch");

				switchGroupH.put(switchGroupID, switchGroupWidget);
			}
			switchGroupWidget.setDataModel(switchGroup);

			if (!fabricViewWidget.isContainEntity(switchGroupWidget)) {
				fabricViewWidget.addEntity(switchGroupWidget);
			}
			switchGroupWidget.setChecked(true);

			Vector switchV = new Vector();
			Enumeration switchEnu = dataModel.associator(GraphSwitchGroup2Switch.TYPE, switchGroupID);
			while (switchEnu.hasMoreElements()) {
				GraphSwitch sw = (GraphSwitch)switchEnu.nextElement();
				if (Boolean.TRUE.equals(sw.getIsFilterable())) continue;// skip the filtered entity by specified filter

				switchV.add(sw);
			}
			for (int j=0; j<switchV.size(); j++) {
				GraphSwitch sw = (GraphSwitch)switchV.elementAt(j);
				GraphSwitch.ID switchID = (GraphSwitch.ID)sw.getEntityID();
				// Each unfiltered switch gets the "PlanPreview" scope added to its model object
				// before its widget is found or created.
				sw.addScope("PlanPreview");

				JTopoBoxSwitch switchWidget = (JTopoBoxSwitch)switchH.get(switchID);
				if (switchWidget == null) {
					switchWidget = (JTopoBoxSwitch)widgetPool.getWidget(JTopoBoxSwitch.class);
					switchWidget.setSessionModel(this);

					switchH.put(switchID, switchWidget);
				}
				switchWidget.setDataModel(sw);

				if (!switchGroupWidget.isContainEntity(switchWidget)) {
					switchGroupWidget.addEntity(switchWidget);
				}
				// A switch is checked as soon as it is attached, before its ports are read, so a
				// switch with no unfiltered ports still survives the sweep below.
				switchWidget.setChecked(true);

				// Ports are read per switch through the switch-to-port association and keep that
				// association's order.
				Vector fcportV = new Vector();
				Enumeration fcportEnu = dataModel.associator(GraphSwitch2FCPort.TYPE, switchID);
				while (fcportEnu.hasMoreElements()) {
					GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
					if (Boolean.TRUE.equals(fcport.getIsFilterable())) continue;// skip the filtered entity by specified filter

					fcportV.add(fcport);
				}
				for (int k=0; k<fcportV.size(); k++) {
					GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(k);
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();

					JTopoTitleSwitchFCPort fcportWidget = (JTopoTitleSwitchFCPort)fcportH.get(fcportID);
					if (fcportWidget == null) {
						fcportWidget = (JTopoTitleSwitchFCPort)widgetPool.getWidget(JTopoTitleSwitchFCPort.class);
						fcportWidget.setSessionModel(this);

						fcportH.put(fcportID, fcportWidget);
					}
					fcportWidget.setDataModel(fcport);

					// The containment test keeps a cached title from being added to the same
					// switch twice on later passes.
					if (!switchWidget.isContainEntity(fcportWidget)) {
						switchWidget.addEntity(fcportWidget);
					}
					fcportWidget.setChecked(true);
				}
			}

			// Switches are swept once per group, and only those whose logical parent is the
			// current group are removed, so a switch still unchecked but owned by a group not yet
			// visited is left for that group's sweep.
			Vector removeV = new Vector();
			enu = switchH.keys();
			while (enu.hasMoreElements()) {
				GraphSwitch.ID switchID = (GraphSwitch.ID)enu.nextElement();
				JTopoBoxSwitch switchWidget = (JTopoBoxSwitch)switchH.get(switchID);
				if (!switchWidget.isChecked()) {
					JTopoBoxSwitchGroup switchGroupWidget2 = (JTopoBoxSwitchGroup)switchWidget.getLogicalParent();
					// Calling equals on the current group means a switch with a null logical
					// parent is skipped rather than throwing.
					if (switchGroupWidget.equals(switchGroupWidget2)) {
						switchGroupWidget.removeEntity(switchWidget);

						removeV.add(switchID);
					}
				}
			}
			for (int j=0; j<removeV.size(); j++) {
				GraphSwitch.ID switchID = (GraphSwitch.ID)removeV.elementAt(j);
				switchH.remove(switchID);
			}
		}

		// No containment test is used here: every switch group belongs to the one fabric subview,
		// so any group still unchecked after all fabrics are processed is detached from it and
		// dropped from the cache.
		Vector removeV = new Vector();
		enu = switchGroupH.keys();
		while (enu.hasMoreElements()) {
			GraphSwitchGroup.ID switchGroupID = (GraphSwitchGroup.ID)enu.nextElement();
			JTopoBoxSwitchGroup switchGroupWidget = (JTopoBoxSwitchGroup)switchGroupH.get(switchGroupID);
			if (!switchGroupWidget.isChecked()) {
				fabricViewWidget.removeEntity(switchGroupWidget);

				removeV.add(switchGroupID);
			}
		}
		for (int i=0; i<removeV.size(); i++) {
			GraphSwitchGroup.ID switchGroupID = (GraphSwitchGroup.ID)removeV.elementAt(i);
			switchGroupH.remove(switchGroupID);
		}
	}

	/**
	 * Builds FC port groups and their port icons under one switch box, following the same mark,
	 * per-group port sweep and group sweep pattern as the subsystem FC port variant. It uses the
	 * fabric FC port group and port caches and gives group widgets the "Subsystem" scope.
	 */
	private void processSwitchFCPortGroup(WidgetPool widgetPool, JTopoBoxSwitch switchBoxWidget, Enumeration fcportGroupEnu) {
		// Each call resets the whole fabric FC port group cache and the fabric port cache before
		// marking this switch's groups.
		Hashtable fcportGroupH = (Hashtable)widgetH.get(WIDGET_FABRICS_FCPORTGROUP);
		Enumeration enu = fcportGroupH.elements();
		while (enu .hasMoreElements()) {
			JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)enu.nextElement();
			fcportGroupWidget.setChecked(false);
		}

		Hashtable fcportH = (Hashtable)widgetH.get(WIDGET_FABRICS_FCPORT);
		enu = fcportH .elements();
		while (enu .hasMoreElements()) {
			JTopoIconFCPort fcportWidget = (JTopoIconFCPort)enu .nextElement();
			fcportWidget.setChecked(false);
		}

		Vector fcportGroupV = new Vector();
		while (fcportGroupEnu.hasMoreElements()) {
			GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
			if (Boolean.TRUE.equals(fcportGroup.getIsFilterable())) continue;// skip the filtered entity by specified filter

			fcportGroupV.add(fcportGroup);
		}
		Collections.sort(fcportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i=0; i<fcportGroupV.size(); i++) {
			GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupV.elementAt(i);
			GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();

			JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
			if (fcportGroupWidget == null) {
				fcportGroupWidget = (JTopoBoxFCPortGroup)widgetPool.getWidget(JTopoBoxFCPortGroup.class);
				fcportGroupWidget.setSessionModel(this, "Subsystem");

				fcportGroupH.put(fcportGroupID, fcportGroupWidget);
			}
			fcportGroupWidget.setDataModel(fcportGroup);

			// Groups are attached to the switch box passed in, only when not already present.
			if (!switchBoxWidget.isContainEntity(fcportGroupWidget)) {
				switchBoxWidget.addEntity(fcportGroupWidget);
			}
			fcportGroupWidget.setChecked(true);

			Vector fcportV = new Vector();
			Enumeration fcportEnu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
			while (fcportEnu.hasMoreElements()) {
				GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
				if (Boolean.TRUE.equals(fcport.getIsFilterable())) continue;// skip the filtered entity by specified filter

				fcportV.add(fcport);
			}
			for (int j=0; j<fcportV.size(); j++) {
				GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(j);
				GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();

				JTopoIconFCPort fcportWidget = (JTopoIconFCPort)fcportH.get(fcportID);
				if (fcportWidget == null) {
					fcportWidget = (JTopoIconFCPort)widgetPool.getWidget(JTopoIconFCPort.class);
					fcportWidget.setSessionModel(this);

					fcportH.put(fcportID, fcportWidget);
				}
				fcportWidget.setDataModel(fcport);

				if (!fcportGroupWidget.isContainEntity(fcportWidget)) {
					fcportGroupWidget.addEntity(fcportWidget);
				}
				fcportWidget.setChecked(true);
			}

			// Ports are removed only when unchecked and owned by the current group, matching the
			// other FC port sweeps.
			Vector removeV = new Vector();
			enu = fcportH.keys();
			while (enu.hasMoreElements()) {
				GraphFCPort.ID fcportID = (GraphFCPort.ID)enu.nextElement();
				JTopoIconPool fcportWidget = (JTopoIconPool)fcportH.get(fcportID);
				if (!fcportWidget.isChecked()) {
					JTopoBoxFCPortGroup fcportGroupWidget2 = (JTopoBoxFCPortGroup)fcportWidget.getLogicalParent();
					if (fcportGroupWidget.equals(fcportGroupWidget2)) {
						fcportGroupWidget.removeEntity(fcportWidget);

						removeV.add(fcportID);
					}
				}
			}
			for (int j=0; j<removeV.size(); j++) {
				GraphFCPort.ID fcportID = (GraphFCPort.ID)removeV.elementAt(j);
				fcportH.remove(fcportID);
			}
		}

		// This group sweep has no containment test, so every group in the fabric FC port group
		// cache that is still unchecked is detached from this switch box and removed from the
		// cache.
		Vector removeV = new Vector();
		enu = fcportGroupH.keys();
		while (enu.hasMoreElements()) {
			GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)enu.nextElement();
			JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
			if (!fcportGroupWidget.isChecked()) {
				switchBoxWidget.removeEntity(fcportGroupWidget);

				removeV.add(fcportGroupID);
			}
		}
		for (int i=0; i<removeV.size(); i++) {
			GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)removeV.elementAt(i);
			fcportGroupH.remove(fcportGroupID);
		}
	}

	/**
	 * Builds the subsystem subview: a focus widget for the group with ID "Subsystem" and one box
	 * per unfiltered subsystem box, each holding its FC port groups, pool groups, disk groups and
	 * volume groups. Subsystem boxes are marked and swept here, disk groups and disks are reset
	 * here, and the other group kinds reset inside their own methods per subsystem.
	 */
	private void reattach_subsystemSubview(JTopoTileWithContainer mainTileWidget) {
		WidgetPool widgetPool = WidgetPool.getInstance();

		JTopoSubviewPPSubsystems tileWidget = null;
		GraphSubsystemGroup.ID tileID = new GraphSubsystemGroup.ID("Subsystem");
		GraphSubsystemGroup tile = (GraphSubsystemGroup)dataModel.get(tileID);
		if (tile != null) {
			Hashtable tileH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_FOCUS);
			tileWidget = (JTopoSubviewPPSubsystems)tileH.get(tileID);
			if (tileWidget == null) {
				tileWidget = (JTopoSubviewPPSubsystems)widgetPool.getWidget(JTopoSubviewPPSubsystems.class);
				tileWidget.setSessionModel(this);

				tileH.put(tileID, tileWidget);
			}
			tileWidget.setDataModel(tile);

			if (!mainTileWidget.isContainEntity(tileWidget)) {
				mainTileWidget.addEntity(tileWidget);
			}
		}

		// Subsystem boxes start unchecked and are checked again below when the model still holds
		// them.
		Hashtable subsystemBoxH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_SUBSYSTEM);
		Enumeration subsystemBoxEnu = subsystemBoxH.elements();
		while (subsystemBoxEnu.hasMoreElements()) {
			JTopoBoxPPSubsystem subsystemBoxWidget = (JTopoBoxPPSubsystem)subsystemBoxEnu.nextElement();
			subsystemBoxWidget.setChecked(false);
		}

		// As in the computer subview, disk groups and disks are reset once for the whole subview
		// because processDiskGroup does no reset of its own.
		Hashtable diskGroupH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_DISKGROUP);
		Enumeration enu = diskGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)enu.nextElement();
			diskGroupWidget.setChecked(false);
		}

		Hashtable diskH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_DISK);
		enu = diskH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconDisk diskWidget = (JTopoIconDisk)enu.nextElement();
			// Only disk widgets whose scope is "Subsystem" are reset here, so the computer
			// subview's disks, held in a different cache, are not touched.
			if (!"Subsystem".equals(diskWidget.getScope())) continue;

			diskWidget.setChecked(false);
		}

		Vector subsystemBoxV = new Vector();
		subsystemBoxEnu = dataModel.enumerate(GraphPPSubsystemBox.TYPE);
		while (subsystemBoxEnu.hasMoreElements()) {
			GraphPPSubsystemBox subsystemBox = (GraphPPSubsystemBox)subsystemBoxEnu.nextElement();
			if (Boolean.TRUE.equals(subsystemBox.getIsFilterable())) continue;// skip the filtered entity by specified filter

			subsystemBoxV.add(subsystemBox);
		}
		// Sorting gives the subsystem boxes a stable order in the subview.
		Collections.sort(subsystemBoxV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i=0; i<subsystemBoxV.size(); i++) {
			GraphPPSubsystemBox subsystemBox = (GraphPPSubsystemBox)subsystemBoxV.elementAt(i);
			GraphPPSubsystemBox.ID subsystemBoxID = (GraphPPSubsystemBox.ID)subsystemBox.getEntityID();

			JTopoBoxPPSubsystem subsystemBoxWidget = (JTopoBoxPPSubsystem)subsystemBoxH.get(subsystemBoxID);
			if (subsystemBoxWidget == null) {
				subsystemBoxWidget = (JTopoBoxPPSubsystem)widgetPool.getWidget(JTopoBoxPPSubsystem.class);
				subsystemBoxWidget.setSessionModel(this);

				subsystemBoxH.put(subsystemBoxID, subsystemBoxWidget);
			}
			subsystemBoxWidget.setDataModel(subsystemBox);

			if (!tileWidget.isContainEntity(subsystemBoxWidget)) {
				tileWidget.addEntity(subsystemBoxWidget);
			}
			// Checked before its children are built, so the box survives the final sweep even if
			// it has no groups at all.
			subsystemBoxWidget.setChecked(true);

			// The subsystem ID is the string form of the box ID's value, the same link used for
			// computers and fabrics.
			GraphSubsystem.ID subsystemID = new GraphSubsystem.ID(subsystemBoxID.getID().toString());
			// Each group kind is processed only when its association has elements, in this fixed
			// order: FC port groups, pool groups, disk groups, volume groups.
			Enumeration fcportGroupEnu = dataModel.associator(GraphSubsystem2FCPortGroup.TYPE, subsystemID);
			if (fcportGroupEnu.hasMoreElements()) {
				processSubsystemFCPortGroup(widgetPool, subsystemBoxWidget, fcportGroupEnu);
			}

			Enumeration poolGroupEnu = dataModel.associator(GraphSubsystem2PoolGroup.TYPE, subsystemID);
			if (poolGroupEnu.hasMoreElements()) {
				processPoolGroup(widgetPool, subsystemBoxWidget, poolGroupEnu);
			}

			Enumeration diskGroupEnu = dataModel.associator(GraphSubsystem2DiskGroup.TYPE, subsystemID);
			if (diskGroupEnu.hasMoreElements()) {
				// Disk groups reuse the shared builder with the "Subsystem" scope and the
				// subsystem caches reset at the top of this method.
				processDiskGroup(widgetPool, subsystemBoxWidget, diskGroupEnu, "Subsystem", diskGroupH, diskH);
			}

			Enumeration volumeGroupEnu = dataModel.associator(GraphSubsystem2VolumeGroup.TYPE, subsystemID);
			if (volumeGroupEnu.hasMoreElements()) {
				processVolumeGroup(widgetPool, subsystemBoxWidget, volumeGroupEnu);
			}
		}

		// Unchecked boxes are detached from the subview and their keys removed after the
		// enumeration, as in the computer sweep.
		Vector removeV = new Vector();
		subsystemBoxEnu = subsystemBoxH.keys();
		while (subsystemBoxEnu.hasMoreElements()) {
			GraphPPSubsystemBox.ID subsystemBoxID = (GraphPPSubsystemBox.ID)subsystemBoxEnu.nextElement();
			JTopoBoxPPSubsystem subsystemBoxWidget = (JTopoBoxPPSubsystem)subsystemBoxH.get(subsystemBoxID);
			if (!subsystemBoxWidget.isChecked()) {
				GraphPPSubsystemBox subsystemBox = (GraphPPSubsystemBox)dataModel.get(subsystemBoxID);
				tileWidget.removeEntity(subsystemBoxWidget);

				removeV.add(subsystemBoxID);
			}
		}
		for (int i=0; i<removeV.size(); i++) {
			GraphPPSubsystemBox.ID subsystemID = (GraphPPSubsystemBox.ID)removeV.elementAt(i);
			subsystemBoxH.remove(subsystemID);
		}
	}

	/**
	 * Builds the subsystem's FC port groups with the same mark-and-sweep pattern as the computer
	 * variant. The group reset covers all cached groups, not just this subsystem's, while the
	 * final sweep covers only the groups in this box.
	 */
	private void processSubsystemFCPortGroup(WidgetPool widgetPool, JTopoBoxPPSubsystem subsystemBoxWidget, Enumeration fcportGroupEnu) {
		// Unchecks every cached subsystem FC port group at the start of each call; the closing
		// sweep's containment test keeps other subsystems' groups from being removed.
		Hashtable fcportGroupH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_FCPORTGROUP);
		Enumeration enu = fcportGroupH.elements();
		while (enu .hasMoreElements()) {
			JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)enu.nextElement();
			fcportGroupWidget.setChecked(false);
		}

		// All subsystem port icons are reset on each call, and the per-group sweep below removes
		// only ports whose logical parent is the current group.
		Hashtable fcportH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_FCPORT);
		enu = fcportH .elements();
		while (enu .hasMoreElements()) {
			JTopoIconFCPort fcportWidget = (JTopoIconFCPort)enu .nextElement();
			fcportWidget.setChecked(false);
		}

		Vector fcportGroupV = new Vector();
		while (fcportGroupEnu.hasMoreElements()) {
			GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
			if (Boolean.TRUE.equals(fcportGroup.getIsFilterable())) continue;// skip the filtered entity by specified filter

			fcportGroupV.add(fcportGroup);
		}
		Collections.sort(fcportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i=0; i<fcportGroupV.size(); i++) {
			GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupV.elementAt(i);
			GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();

			JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
			if (fcportGroupWidget == null) {
				fcportGroupWidget = (JTopoBoxFCPortGroup)widgetPool.getWidget(JTopoBoxFCPortGroup.class);
				// Group widgets get the "Subsystem" scope.
				fcportGroupWidget.setSessionModel(this, "Subsystem");

				fcportGroupH.put(fcportGroupID, fcportGroupWidget);
			}
			fcportGroupWidget.setDataModel(fcportGroup);

			if (!subsystemBoxWidget.isContainEntity(fcportGroupWidget)) {
				subsystemBoxWidget.addEntity(fcportGroupWidget);
			}
			fcportGroupWidget.setChecked(true);

			Vector fcportV = new Vector();
			Enumeration fcportEnu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
			while (fcportEnu.hasMoreElements()) {
				GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
				if (Boolean.TRUE.equals(fcport.getIsFilterable())) continue;// skip the filtered entity by specified filter

				fcportV.add(fcport);
			}
			for (int j=0; j<fcportV.size(); j++) {
				GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(j);
				GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();

				// Port widgets are cached by port ID across all subsystems, so a port seen again
				// reuses its widget.
				JTopoIconFCPort fcportWidget = (JTopoIconFCPort)fcportH.get(fcportID);
				if (fcportWidget == null) {
					fcportWidget = (JTopoIconFCPort)widgetPool.getWidget(JTopoIconFCPort.class);
					fcportWidget.setSessionModel(this);

					fcportH.put(fcportID, fcportWidget);
				}
				fcportWidget.setDataModel(fcport);

				if (!fcportGroupWidget.isContainEntity(fcportWidget)) {
					fcportGroupWidget.addEntity(fcportWidget);
				}
				fcportWidget.setChecked(true);
			}

			// Example: if subsystem S1 was handled before S2, S2's reset leaves S1's ports
			// unchecked, but their logical parent is S1's group, so S2's sweep skips them and they
			// stay attached.
			Vector removeV = new Vector();
			enu = fcportH.keys();
			while (enu.hasMoreElements()) {
				GraphFCPort.ID fcportID = (GraphFCPort.ID)enu.nextElement();
				JTopoIconFCPort fcportWidget = (JTopoIconFCPort)fcportH.get(fcportID);
				if (!fcportWidget.isChecked()) {
					JTopoBoxFCPortGroup fcportGroupWidget2 = (JTopoBoxFCPortGroup)fcportWidget.getLogicalParent();
					// equals is called on the current, non-null group, so a port with no logical
					// parent gives false and is not removed.
					if (fcportGroupWidget.equals(fcportGroupWidget2)) {
						fcportGroupWidget.removeEntity(fcportWidget);

						removeV.add(fcportID);
					}
				}
			}
			for (int j=0; j<removeV.size(); j++) {
				GraphFCPort.ID fcportID = (GraphFCPort.ID)removeV.elementAt(j);
				fcportH.remove(fcportID);
			}
		}

		Vector removeV = new Vector();
		enu = fcportGroupH.keys();
		while (enu.hasMoreElements()) {
			GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)enu.nextElement();
			JTopoBoxFCPortGroup fcportGroupWidget = (JTopoBoxFCPortGroup)fcportGroupH.get(fcportGroupID);
			// The containment test limits removal to groups inside this subsystem box.
			if (!fcportGroupWidget.isChecked() && subsystemBoxWidget.isContainEntity(fcportGroupWidget)) {
				subsystemBoxWidget.removeEntity(fcportGroupWidget);

				removeV.add(fcportGroupID);
			}
		}
		for (int i=0; i<removeV.size(); i++) {
			GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)removeV.elementAt(i);
			fcportGroupH.remove(fcportGroupID);
		}
	}

	/**
	 * Pool groups and pools use mark-and-sweep. A pool is removed only when it is unchecked and
	 * its logical parent is the current pool group. A group is removed from this subsystem box
	 * when it is unchecked and sits in this box.
	 */
	private void processPoolGroup(WidgetPool widgetPool, JTopoBoxPPSubsystem subsystemBoxWidget, Enumeration poolGroupEnu) {
		// Resets all pool groups and pools in the subsystem caches on each call, so marks from
		// earlier subsystems are cleared before this one's are set.
		Hashtable poolGroupH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_POOLGROUP);
		Enumeration enu = poolGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxPoolGroup poolGroupWidget = (JTopoBoxPoolGroup)enu.nextElement();
			poolGroupWidget.setChecked(false);
		}

		Hashtable poolH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_POOL);
		enu = poolH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconPool poolWidget = (JTopoIconPool)enu.nextElement();
			poolWidget.setChecked(false);
		}

		Vector poolGroupV = new Vector();
		while (poolGroupEnu.hasMoreElements()) {
			GraphPoolGroup poolGroup = (GraphPoolGroup)poolGroupEnu.nextElement();
			if (Boolean.TRUE.equals(poolGroup.getIsFilterable())) continue;// skip the filtered entity by specified filter

			poolGroupV.add(poolGroup);
		}
		// Pool groups are sorted before attaching; pools within a group keep the association's
		// order.
		Collections.sort(poolGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i=0; i<poolGroupV.size(); i++) {
			GraphPoolGroup poolGroup = (GraphPoolGroup)poolGroupV.elementAt(i);
			GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID)poolGroup.getEntityID();

			JTopoBoxPoolGroup poolGroupWidget = (JTopoBoxPoolGroup)poolGroupH.get(poolGroupID);
			if (poolGroupWidget == null) {
				poolGroupWidget = (JTopoBoxPoolGroup)widgetPool.getWidget(JTopoBoxPoolGroup.class);
				// Pool group widgets get the "Subsystem" scope.
				poolGroupWidget.setSessionModel(this, "Subsystem");

				poolGroupH.put(poolGroupID, poolGroupWidget);
			}
			poolGroupWidget.setDataModel(poolGroup);

			if (!subsystemBoxWidget.isContainEntity(poolGroupWidget)) {
				subsystemBoxWidget.addEntity(poolGroupWidget);
			}
			poolGroupWidget.setChecked(true);

			Vector poolV = new Vector();
			Enumeration poolEnu = dataModel.associator(GraphPoolGroup2Pool.TYPE, poolGroupID);
			while (poolEnu.hasMoreElements()) {
				GraphPool pool = (GraphPool)poolEnu.nextElement();
				if (Boolean.TRUE.equals(pool.getIsFilterable())) continue;// skip the filtered entity by specified filter

				poolV.add(pool);
			}
			for (int j=0; j<poolV.size(); j++) {
				GraphPool pool = (GraphPool)poolV.elementAt(j);
				GraphPool.ID poolID = (GraphPool.ID)pool.getEntityID();

				// Pools are cached by pool ID across subsystems, so a pool seen again reuses its
				// widget.
				JTopoIconPool poolWidget = (JTopoIconPool)poolH.get(poolID);
				if (poolWidget == null) {
					poolWidget = (JTopoIconPool)widgetPool.getWidget(JTopoIconPool.class);
					poolWidget.setSessionModel(this);

					poolH.put(poolID, poolWidget);
				}
				poolWidget.setDataModel(pool);

				if (!poolGroupWidget.isContainEntity(poolWidget)) {
					poolGroupWidget.addEntity(poolWidget);
				}
				poolWidget.setChecked(true);
			}

			// Only pools that are unchecked and whose logical parent equals the current group are
			// removed; calling equals on the current group means a null parent yields false.
			Vector removeV = new Vector();
			enu = poolH.keys();
			while (enu.hasMoreElements()) {
				GraphPool.ID poolID = (GraphPool.ID)enu.nextElement();
				JTopoIconPool poolWidget = (JTopoIconPool)poolH.get(poolID);
				if (!poolWidget.isChecked()) {
					JTopoBoxPoolGroup poolGroupWidget2 = (JTopoBoxPoolGroup)poolWidget.getLogicalParent();
					if (poolGroupWidget.equals(poolGroupWidget2)) {
						poolGroupWidget.removeEntity(poolWidget);

						removeV.add(poolID);
					}
				}
			}
			// Keys are dropped after the walk so the cache is not changed while being enumerated.
			for (int j=0; j<removeV.size(); j++) {
				GraphPool.ID poolID = (GraphPool.ID)removeV.elementAt(j);
				poolH.remove(poolID);
			}
		}

		Vector removeV = new Vector();
		enu = poolGroupH.keys();
		while (enu.hasMoreElements()) {
			GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID)enu.nextElement();
			JTopoBoxPoolGroup poolGroupWidget = (JTopoBoxPoolGroup)poolGroupH.get(poolGroupID);
			// Groups still checked, or sitting in another subsystem box, are left as they are.
			if (!poolGroupWidget.isChecked() && subsystemBoxWidget.isContainEntity(poolGroupWidget)) {
				subsystemBoxWidget.removeEntity(poolGroupWidget);

				removeV.add(poolGroupID);
			}
		}
		for (int i=0; i<removeV.size(); i++) {
			GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID)removeV.elementAt(i);
			poolGroupH.remove(poolGroupID);
		}
	}

	/**
	 * Same building steps as processDiskGroup with the "Subsystem" scope and the subsystem caches
	 * looked up here; it resets those caches at its start and does not add the "PlanPreview"
	 * scope.
	 */
	private void processSubsystemDiskGroup(WidgetPool widgetPool, JTopoBoxPPSubsystem subsystemBoxWidget, Enumeration diskGroupEnu) {
		Hashtable diskGroupH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_DISKGROUP);
		Enumeration enu = diskGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)enu.nextElement();
			diskGroupWidget.setChecked(false);
		}

		Hashtable diskH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_DISK);
		enu = diskH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconDisk diskWidget = (JTopoIconDisk)enu.nextElement();
			// The reset is limited to disk widgets whose scope is "Subsystem".
			if (!"Subsystem".equals(diskWidget.getScope())) continue;

			diskWidget.setChecked(false);
		}

		Vector diskGroupV = new Vector();
		while (diskGroupEnu.hasMoreElements()) {
			GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();
			if (Boolean.TRUE.equals(diskGroup.getIsFilterable())) continue;// skip the filtered entity by specified filter
			// Groups without the "Subsystem" scope are skipped before any widget is looked up.
			if (!diskGroup.containScope("Subsystem")) continue;

			diskGroupV.add(diskGroup);
		}
		Collections.sort(diskGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i=0; i<diskGroupV.size(); i++) {
			GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupV.elementAt(i);
			GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
			JTopoBoxDiskGroup diskGroupWidget = (JTopoBoxDiskGroup)diskGroupH.get(diskGroupID);
			if (diskGroupWidget == null) {
				diskGroupWidget = (JTopoBoxDiskGroup)widgetPool.getWidget(JTopoBoxDiskGroup.class);
				diskGroupWidget.setSessionModel(this, "Subsystem");

				diskGroupH.put(diskGroupID, diskGroupWidget);
			}
			diskGroupWidget.setDataModel(diskGroup);

			if (!subsystemBoxWidget.isContainEntity(diskGroupWidget)) {
				subsystemBoxWidget.addEntity(diskGroupWidget);
			}
			diskGroupWidget.setChecked(true);

			Vector diskV = new Vector();
			Enumeration diskEnu = dataModel.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
			while (diskEnu.hasMoreElements()) {
				GraphDisk disk = (GraphDisk)diskEnu.nextElement();
				if (Boolean.TRUE.equals(disk.getIsFilterable())) continue;// skip the filtered entity by specified filter

				diskV.add(disk);
			}
			for (int j=0; j<diskV.size(); j++) {
				GraphDisk disk = (GraphDisk)diskV.elementAt(j);
				GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();

				JTopoIconDisk diskWidget = (JTopoIconDisk)diskH.get(diskID);
				if (diskWidget == null) {
					diskWidget = (JTopoIconDisk)widgetPool.getWidget(JTopoIconDisk.class);
					diskWidget.setSessionModel(this);

					diskH.put(diskID, diskWidget);
				}
				diskWidget.setDataModel(disk);

				if (!diskGroupWidget.isContainEntity(diskWidget)) {
					diskGroupWidget.addEntity(diskWidget);
				}
				diskWidget.setChecked(true);
			}
		}
	}

	/**
	 * Builds volume groups and their volume icons under one subsystem box. Each call unchecks all
	 * cached volume groups and volumes, then marks this subsystem's; unlike the pool and FC port
	 * variants it ends after marking, with no sweep step.
	 */
	private void processVolumeGroup(WidgetPool widgetPool, JTopoBoxPPSubsystem subsystemBoxWidget, Enumeration volumeGroupEnu) {
		Hashtable volumeGroupH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_VOLUMEGROUP);
		Enumeration enu = volumeGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)enu.nextElement();
			volumeGroupWidget.setChecked(false);
		}

		Hashtable volumeH = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_VOLUME);
		enu = volumeH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconVolume volumeWidget = (JTopoIconVolume)enu.nextElement();
			volumeWidget.setChecked(false);
		}

		Vector volumeGroupV = new Vector();
		while (volumeGroupEnu.hasMoreElements()) {
			GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();
			if (Boolean.TRUE.equals(volumeGroup.getIsFilterable())) continue;// skip the filtered entity by specified filter

			volumeGroupV.add(volumeGroup);
		}
		// Volume groups are sorted; volumes within a group keep the association's order.
		Collections.sort(volumeGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i=0; i<volumeGroupV.size(); i++) {
			GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupV.elementAt(i);
			GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();
			JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)volumeGroupH.get(volumeGroupID);
			if (volumeGroupWidget == null) {
				volumeGroupWidget = (JTopoBoxVolumeGroup)widgetPool.getWidget(JTopoBoxVolumeGroup.class);
				// The volume group widget is given the scope "Pool", not "Subsystem".
				volumeGroupWidget.setSessionModel(this, "Pool");

				volumeGroupH.put(volumeGroupID, volumeGroupWidget);
			}
			volumeGroupWidget.setDataModel(volumeGroup);

			if (!subsystemBoxWidget.isContainEntity(volumeGroupWidget)) {
				subsystemBoxWidget.addEntity(volumeGroupWidget);
			}
			volumeGroupWidget.setChecked(true);

			Vector volumeV = new Vector();
			Enumeration volumeEnu = dataModel.associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
			while (volumeEnu.hasMoreElements()) {
				GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
				if (Boolean.TRUE.equals(volume.getIsFilterable())) continue;// skip the filtered entity by specified filter

				volumeV.add(volume);
			}
			for (int j=0; j<volumeV.size(); j++) {
				GraphVolume volume = (GraphVolume)volumeV.elementAt(j);
				GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();

				// Volume widgets are cached by volume ID, so one volume reached again reuses its
				// widget.
				JTopoIconVolume volumeWidget = (JTopoIconVolume)volumeH.get(volumeID);
				if (volumeWidget == null) {
					volumeWidget = (JTopoIconVolume)widgetPool.getWidget(JTopoIconVolume.class);
					volumeWidget.setSessionModel(this);

					volumeH.put(volumeID, volumeWidget);
				}
				volumeWidget.setDataModel(volume);

				// The containment test keeps a cached volume from being added to its group twice
				// across passes.
				if (!volumeGroupWidget.isContainEntity(volumeWidget)) {
					volumeGroupWidget.addEntity(volumeWidget);
				}
				volumeWidget.setChecked(true);
			}
		}
	}

	@Override
	protected Vector getFirstLevelGroup() {
		Vector groupWidgetV = new Vector();

		Hashtable h = (Hashtable)widgetH.get(WIDGET_COMPUTERS_FOCUS);
		Enumeration enu = h.elements();
		while (enu.hasMoreElements()) {
			// Each focus widget is cast to AbstractJTopoBox, so every subview widget stored in
			// these caches must be of that type.
			AbstractJTopoBox widget = (AbstractJTopoBox)enu.nextElement();
			groupWidgetV.add(widget);
		}

		Hashtable h1 = (Hashtable)widgetH.get(WIDGET_FABRICS_FOCUS);
		Enumeration enu1 = h1.elements();
		while (enu1.hasMoreElements()) {
			AbstractJTopoBox widget = (AbstractJTopoBox)enu1.nextElement();
			groupWidgetV.add(widget);
		}

		Hashtable h2 = (Hashtable)widgetH.get(WIDGET_SUBSYSTEMS_FOCUS);
		Enumeration enu2 = h2.elements();
		while (enu2.hasMoreElements()) {
			AbstractJTopoBox widget = (AbstractJTopoBox)enu2.nextElement();
			groupWidgetV.add(widget);
		}

		return groupWidgetV;
	}

	@Override
	protected void clearAllLines() {
		clearAllLines_helper(WIDGET_DISK2FCPORT);
		clearAllLines_helper(WIDGET_FCPORT2FCPORT);
		clearAllLines_helper(WIDGET_VOLUME2FCPORT);
		clearAllLines_helper(WIDGET_VOLUME2VOLUME);
		clearAllLines_helper(WIDGET_POOL2VOLUME);
		clearAllLines_helper(WIDGET_POOL2DISK);

		revalidate();
		repaint();
	}

	@Override
	protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand) {
		HashSet toWidgetHS = new HashSet();
		if (fromUnit instanceof JTopoIconFCPort) {// add the line from fcport to AnyUnit
			// For an FC port source the targets are computer disks, computer FC ports and
			// subsystem volumes, each found through its own line cache.
			toWidgetHS.addAll(addLine_helper(fromUnit, this.WIDGET_DISK2FCPORT, JTopoLineDisk2FCPort.class, this.WIDGET_COMPUTERS_DISK, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, this.WIDGET_FCPORT2FCPORT, JTopoLineFCPort2FCPort.class, this.WIDGET_COMPUTERS_FCPORT, isAutoExpand));

			toWidgetHS.addAll(addLine_helper(fromUnit, this.WIDGET_VOLUME2FCPORT, JTopoLineVolume2FCPort.class, this.WIDGET_SUBSYSTEMS_VOLUME, isAutoExpand));
		} else if (fromUnit instanceof JTopoIconDisk) {// add the line from disk to AnyUnit
			// For a disk source, disk-to-port lines reach computer FC ports and pool-to-disk lines
			// reach subsystem pools.
			toWidgetHS.addAll(addLine_helper(fromUnit, this.WIDGET_DISK2FCPORT, JTopoLineDisk2FCPort.class, this.WIDGET_COMPUTERS_FCPORT, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, this.WIDGET_POOL2DISK, JTopoLinePool2Disk.class, this.WIDGET_SUBSYSTEMS_POOL, isAutoExpand));
		} else if (fromUnit instanceof JTopoIconVolume) {// add the line from volume to AnyUnit
			// A volume source links to subsystem FC ports, other subsystem volumes and subsystem
			// pools.
			toWidgetHS.addAll(addLine_helper(fromUnit, this.WIDGET_VOLUME2FCPORT, JTopoLineVolume2FCPort.class, this.WIDGET_SUBSYSTEMS_FCPORT, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, this.WIDGET_VOLUME2VOLUME, JTopoLineVolume2Volume.class, this.WIDGET_SUBSYSTEMS_VOLUME, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, this.WIDGET_POOL2VOLUME, JTopoLinePool2Volume.class, this.WIDGET_SUBSYSTEMS_POOL, isAutoExpand));
		} else if (fromUnit instanceof JTopoIconPool) {// add the line from pool to AnyUnit
			// A pool source links to subsystem disks and subsystem volumes.
			toWidgetHS.addAll(addLine_helper(fromUnit, this.WIDGET_POOL2DISK, JTopoLinePool2Disk.class, this.WIDGET_SUBSYSTEMS_DISK, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, this.WIDGET_POOL2VOLUME, JTopoLinePool2Volume.class, this.WIDGET_SUBSYSTEMS_VOLUME, isAutoExpand));
		}

		// Revalidate and repaint run once after all lines for the source are added, not after each
		// helper call.
		revalidate();
		repaint();
		return toWidgetHS;
	}
}
