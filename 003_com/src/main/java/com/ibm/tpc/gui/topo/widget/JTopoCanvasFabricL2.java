/*
 * Builds and refreshes the widget tree of a fabric layer-2 topology canvas from its graph data
 * model. All widgets are cached per entity ID in per-type tables inside widgetH, so each reattach
 * pass reuses existing widgets and takes new ones from WidgetPool. A pass wires the first tile's
 * dispatcher to the fabric icon (focus) and the connectivity subview (bottom). It then runs one
 * mark-and-sweep pass for each of the switch, computer, subsystem, tape library and other
 * families: it unchecks all cached widgets, checks the ones still in the model, and drops the
 * rest. The pass ends with arrange(). addLine and clearAllLines work on the separate line tables,
 * and the layout's preprocessing reads the switch and switch-to-switch tables.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelFabricL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewFabricL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.awt.LayoutManager;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Widgets live only in the per-type tables of the inherited widgetH map, so any method that needs
 * a widget finds it there by its scoped type key and entity ID.
 */
public class JTopoCanvasFabricL2 extends AbstractJTopoCanvas {

	/**
	 * Each key wraps one model TYPE constant and selects one inner table of widgetH. The group and
	 * icon keys are filled by reattach. This class itself never puts into the five switch-to-X
	 * line tables; it reaches them only through clearAllLines_helper and addLine_helper.
	 */
	protected static final GraphScopedType
		WIDGET_TILE = new GraphScopedType(GraphTile.TYPE),
		WIDGET_FOCUS = new GraphScopedType(GraphFabric.TYPE),
		WIDGET_CONNECTIVITY_SUBVIEW = new GraphScopedType(GraphSubviewFabricL2Connectivity.TYPE),
        WIDGET_CONNECTIVITY_SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE),
        WIDGET_CONNECTIVITY_SW      = new GraphScopedType(GraphSwitch.TYPE),
        WIDGET_CONNECTIVITY_SW2SW   = new GraphScopedType(GraphSwitch2Switch.TYPE),
        WIDGET_CONNECTIVITY_COMPUTERGROUP = new GraphScopedType(GraphComputerGroup.TYPE),
        WIDGET_CONNECTIVITY_COMPUTER      = new GraphScopedType(GraphComputer.TYPE),
        WIDGET_CONNECTIVITY_SW2COMPUTER   = new GraphScopedType(GraphSwitch2Computer.TYPE),
        WIDGET_CONNECTIVITY_SUBSYSTEMGROUP = new GraphScopedType(GraphSubsystemGroup.TYPE),
        WIDGET_CONNECTIVITY_SUBSYSTEM      = new GraphScopedType(GraphSubsystem.TYPE),
        WIDGET_CONNECTIVITY_SW2SUBSYSTEM   = new GraphScopedType(GraphSwitch2Subsystem.TYPE),
        WIDGET_CONNECTIVITY_TAPELIBRARYGROUP = new GraphScopedType(GraphTapeLibraryGroup.TYPE),
        WIDGET_CONNECTIVITY_TAPELIBRARY      = new GraphScopedType(GraphTapeLibrary.TYPE),
        WIDGET_CONNECTIVITY_SW2TAPELIBRARY   = new GraphScopedType(GraphSwitch2TapeLibrary.TYPE),
        WIDGET_CONNECTIVITY_OTHERGROUP = new GraphScopedType(GraphOtherGroup.TYPE),
        WIDGET_CONNECTIVITY_OTHER      = new GraphScopedType(GraphOther.TYPE),
        WIDGET_CONNECTIVITY_SW2OTHER   = new GraphScopedType(GraphSwitch2Other.TYPE);

	/**
	 * Registers an empty table for every one of the 18 keys before any pass runs, so each later
	 * widgetH.get(...) cast finds a table and never null, even on the first reattach.
	 */
	public JTopoCanvasFabricL2() {
		widgetH = new Hashtable();
        widgetH.put(WIDGET_TILE, new Hashtable());
        widgetH.put(WIDGET_FOCUS, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SWGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_COMPUTERGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_COMPUTER, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SUBSYSTEMGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SUBSYSTEM, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_TAPELIBRARYGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_TAPELIBRARY, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_OTHERGROUP, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_OTHER, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW2SW, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW2COMPUTER, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW2SUBSYSTEM, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW2TAPELIBRARY, new Hashtable());
        widgetH.put(WIDGET_CONNECTIVITY_SW2OTHER, new Hashtable());
	}

    /*  MUST-IMPLEMTN API    */
    
	protected void reattach() {
        if(GraphDebug.isInfoVisible()) GraphDebug.info("---------------JTopoCanvasFabricL1, reattach()---------------");
		
        // The cast assumes the data model was built with a GraphModelFabricL2 ID; the focus entity
        // it carries must be a fabric.
        GraphModelFabricL2.ID modelID = (GraphModelFabricL2.ID)dataModel.getModelID();
        
		// If the fabric is no longer in the model, the method returns before touching any widget
		// table and before arrange(), so the widgets from the previous pass stay as they were.
		GraphFabric.ID focusEntityID = (GraphFabric.ID)modelID.getFocusEntityID();
		/*	The focus entity might be deleted  */
		if (dataModel.get(focusEntityID) == null) {
			/* Fabric has been deleted, show nothing  */
			return;
		}
        
        // New widgets of every type come from this shared pool; widgets already cached in widgetH
        // are reused instead of fetched again.
        WidgetPool widgetPool = WidgetPool.getInstance();

        // This stays null unless the model holds a tile, and the focus and bottom widgets below
        // are set through it.
        JTopoSubviewDispatcher dispatcherWidget = null;
		
		// Tile, only the first tile instance of the data model is used
		Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
		// Only the first element of the tile enumeration is used; any further tiles get no widget.
		if (tileEnu.hasMoreElements()) {
			GraphTile tile = (GraphTile)tileEnu.nextElement();
			GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
            
            Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
			
			// Try to reuse widget instance
			JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher)tileH.get(tileID);
            // A widget is created only when no widget is cached for this tile ID. Only a new one
            // is added to tileContainer, so repeated passes do not add the same widget twice.
            if (tileWidget == null) {
                tileWidget = (JTopoTileWithDispatcher)widgetPool.getWidget(JTopoTileWithDispatcher.class);
                tileWidget.setSessionModel(this);
                tileH.put(tileID, tileWidget);
				
				// New created widget, put it into tileContainer. For existed widget, no need to add into tileContainer again
				tileContainer.add(tileWidget);
            }
            // The data model is set on every pass, new or reused, so a reused widget shows the
            // latest tile state.
            tileWidget.setDataModel(tile);

            dispatcherWidget = tileWidget.getDispatcher();
            
			// The tile's health status is passed up to the enclosing topology view as the status
			// of the whole canvas.
			Integer canvasStatus = tile.getHealthStatus();
			JTopoView topoView = controllerView.getTopoView();
			topoView.setStatus(canvasStatus);
		}

		/**
		 *  Add/update fabric icon
		 */
		GraphFabric.ID fabricID = focusEntityID;
		GraphFabric fabric = (GraphFabric)dataModel.get(fabricID);
		
		Hashtable focusH = (Hashtable)widgetH.get(WIDGET_FOCUS);
		
		// The fabric icon is cached by the fabric ID. Its visibility and label settings are
		// applied once, when the widget is taken from the pool, and are not reset on later passes.
		JTopoIconFabric fabricWidget = (JTopoIconFabric)focusH.get(fabricID);
		if (fabricWidget == null) {
			fabricWidget = (JTopoIconFabric)widgetPool.getWidget(JTopoIconFabric.class);
			fabricWidget.setSessionModel(this);
			fabricWidget.setAlwaysVisible(true);
			fabricWidget.setLabelMode(1);
			focusH.put(fabricID, fabricWidget);
		}
		fabricWidget.setDataModel(fabric);

		// The fabric icon becomes the dispatcher's focus widget; the connectivity subview becomes
		// its bottom widget further down.
		dispatcherWidget.setFocusWidget(fabricWidget);
		
		// SubView-Connectivity (Lv0)
		JTopoSubviewFabricL2Connectivity connectivityWidget = null;
		// The subview is looked up under a fixed ID, so its table in widgetH only ever gets this
		// single key from reattach.
		GraphSubviewFabricL2Connectivity.ID connectivityID = new GraphSubviewFabricL2Connectivity.ID("Connectivity");
		GraphSubviewFabricL2Connectivity connectivity = (GraphSubviewFabricL2Connectivity)dataModel.get(connectivityID);
		
		Hashtable connectivityH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
		
		connectivityWidget = (JTopoSubviewFabricL2Connectivity)connectivityH.get(connectivityID);
		// Grouping is switched off once, when the subview widget is first created; a reused widget
		// keeps whatever setting it already has.
		if (connectivityWidget == null) {
			connectivityWidget = (JTopoSubviewFabricL2Connectivity)widgetPool.getWidget(JTopoSubviewFabricL2Connectivity.class);
			connectivityWidget.setSessionModel(this);
            connectivityWidget.setGroupByEnabled(false);
			connectivityH.put(connectivityID, connectivityWidget);
		}
		// The subview's change status is then rolled up into its title bar colour by
		// setBackgroundTitleColor.
		connectivityWidget.setDataModel(connectivity);

		// UI level roll up, set color for subview title bar
		setBackgroundTitleColor(connectivity.getChangeRoverStatus(), connectivityWidget);
		
		dispatcherWidget.setBottomWidget(connectivityWidget);
		
		// Uncheck all existing widgets; those still unchecked after the update are removed
		Hashtable swGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SWGROUP);
		
		// This is the mark phase. Every cached switch group and switch widget is set unchecked
		// here, and only those found again in the model below get checked back. The sweep after
		// the loop removes whatever stays unchecked.
		Enumeration enu = swGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)enu.nextElement();
			swGroupWidget.setChecked(false);
		}
		
		Hashtable swH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SW);
		
		enu = swH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconSwitch swWidget = (JTopoIconSwitch)enu.nextElement();
			swWidget.setChecked(false);
		}
		
		// New added or updated switch group widget
		Vector swGroupV = new Vector();
		// Only a group whose getIsFilterable() equals Boolean.TRUE is skipped; null and FALSE both
		// count as shown. Skipping a group also skips all its switches, so they stay unchecked and
		// get swept even if they are not filterable themselves.
		Enumeration swGroupEnu = dataModel.enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements()) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
            if(Boolean.TRUE.equals(swGroup.getIsFilterable())) continue;
			swGroupV.add(swGroup);
		}
		// The groups are sorted before they are walked. Because a group is added to the subview
		// only when it is not yet there, this order decides the position of newly added groups
		// only; groups already shown keep their place.
		Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		
		for (int i=0; i<swGroupV.size(); i++) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupV.elementAt(i);
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
			
			// A cache miss means the group is new, so a widget is pooled and its container panel
			// gets a fresh vertical layout. Reused widgets keep the layout they got when created.
			JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
			if (swGroupWidget == null) {
				swGroupWidget = (JTopoBoxSwitchGroup)widgetPool.getWidget(JTopoBoxSwitchGroup.class);
				swGroupWidget.setSessionModel(this);

				// Set layout for container panel
				TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
				layout.setAlignment(0);
				swGroupWidget.getContainerPanel().setLayout(layout);
				
				swGroupH.put(swGroupID, swGroupWidget);
			}
			swGroupWidget.setDataModel(swGroup);

			// UI level roll up, set color for subview title bar
			setBackgroundTitleColor(swGroup.getChangeRoverStatus(), swGroupWidget);
			
			// The containment check keeps a reused group from being added to the subview a second
			// time on each pass.
			if (connectivityWidget.isContainEntity(swGroupWidget) == false)
			    connectivityWidget.addEntity(swGroupWidget);
			
			// Marks the group as still present, so the group sweep after the loop keeps it.
			swGroupWidget.setChecked(true);
			
			// New added or updated switch widget
			Vector swV = new Vector();
			
			// The associator gives the switches linked to this group ID. Filterable ones are
			// dropped, and the rest keep the model's order; they are not sorted.
			Enumeration swEnu = dataModel.associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
			while (swEnu.hasMoreElements()) {
				GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
                if(Boolean.TRUE.equals(sw.getIsFilterable())) continue;
				swV.add(sw);
			}
			
			for (int j=0; j<swV.size(); j++) {
				GraphSwitch sw = (GraphSwitch)swV.elementAt(j);
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				
				// Switch widgets are cached by switch ID alone, not per group. If the model moves
				// a switch to another group, the cached widget is found here and added to the new
				// group's box as well.
				JTopoIconSwitch swWidget = (JTopoIconSwitch)swH.get(swID);
				if (swWidget == null) {
					swWidget = (JTopoIconSwitch)widgetPool.getWidget(JTopoIconSwitch.class);
					swWidget.setSessionModel(this);
					swH.put(swID, swWidget);
				}
				swWidget.setDataModel(sw);
				
				// As with groups, the switch is added to its group box only if the box does not
				// hold it yet.
				if (swGroupWidget.isContainEntity(swWidget) == false)
				    swGroupWidget.addEntity(swWidget);
				
				swWidget.setChecked(true);
			}
		}
		
		// Sweep for switches. For example, if group G held switches A and B last pass and the
		// model now has only A, then A and G were rechecked above. B is still unchecked here, so
		// it is taken out of its logical parent box and its ID is queued for removal.
		Vector removeV = new Vector();
		enu = swH.keys();
		while (enu.hasMoreElements()) {
			GraphSwitch.ID swID = (GraphSwitch.ID)enu.nextElement();
			
			JTopoIconSwitch swWidget = (JTopoIconSwitch)swH.get(swID);
			if (swWidget.isChecked() == false) {
				// The widget is removed through the group box it sits in, found by its logical
				// parent, because the switch may no longer belong to any group in the model.
				JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swWidget.getLogicalParent();
				swGroupWidget.removeEntity(swWidget);
				removeV.add(swID);
			}
		}
		// The IDs are removed only after the key enumeration ends, so swH is not changed while its
		// keys are being walked.
		for (int i=0; i<removeV.size(); i++) {
			GraphSwitch.ID swID = (GraphSwitch.ID)removeV.elementAt(i);
			swH.remove(swID);
		}
		
		// Groups are swept after their switches, so a stale switch has already been detached from
		// its box before the box itself is dropped from the subview and from swGroupH.
		removeV = new Vector();
		enu = swGroupH.keys();
		while (enu.hasMoreElements()) {
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)enu.nextElement();
			
			JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
			if (swGroupWidget.isChecked() == false) {
				connectivityWidget.removeEntity(swGroupWidget);
				removeV.add(swGroupID);
			}
		}
		for (int i=0; i<removeV.size(); i++) {
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)removeV.elementAt(i);
			swGroupH.remove(swGroupID);
		}
		
		// ============================
		// Computer
		// ============================
		
		Hashtable computerGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_COMPUTERGROUP);
		
		// The computer section repeats the switch pattern: mark all computer group and computer
		// widgets unchecked, recheck those in the model, then sweep computers before their groups.
		enu = computerGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)enu.nextElement();
			computerGroupWidget.setChecked(false);
		}
		
		Hashtable computerH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_COMPUTER);
		
		enu = computerH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconComputer computerWidget = (JTopoIconComputer)enu.nextElement();
			computerWidget.setChecked(false);
		}
		
		Vector computerGroupV = new Vector();
		// As with switch groups, only getIsFilterable() equal to Boolean.TRUE excludes a computer
		// group, and that also excludes all its computers.
		Enumeration computerGroupEnu = dataModel.enumerate(GraphComputerGroup.TYPE);
		while (computerGroupEnu.hasMoreElements()) {
			GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
            if(Boolean.TRUE.equals(computerGroup.getIsFilterable())) continue;
			computerGroupV.add(computerGroup);
		}
		Collections.sort(computerGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

		for (int i=0; i<computerGroupV.size(); i++) {
			GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupV.elementAt(i);
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
			
			JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerGroupH.get(computerGroupID);
			// Unlike switch groups, a new computer group widget gets no container layout here, so
			// it keeps whatever layout the pooled widget comes with.
			if (computerGroupWidget == null) {
				computerGroupWidget = (JTopoBoxComputerGroup)widgetPool.getWidget(JTopoBoxComputerGroup.class);
				computerGroupWidget.setSessionModel(this);
				
				computerGroupH.put(computerGroupID, computerGroupWidget);
			}
			computerGroupWidget.setDataModel(computerGroup);

			// UI level roll up, set color for subview title bar
			setBackgroundTitleColor(computerGroup.getChangeRoverStatus(), computerGroupWidget);
			
			if (connectivityWidget.isContainEntity(computerGroupWidget) == false)
			    connectivityWidget.addEntity(computerGroupWidget);
			
			computerGroupWidget.setChecked(true);
			
			Vector computerV = new Vector();
			
			// The computers of the group come from the group-to-computer association and are added
			// in the model's order.
			Enumeration computerEnu = dataModel.associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
			while (computerEnu.hasMoreElements()) {
				GraphComputer computer = (GraphComputer)computerEnu.nextElement();
                if(Boolean.TRUE.equals(computer.getIsFilterable())) continue;
				computerV.add(computer);
			}
			
			for (int j=0; j<computerV.size(); j++) {
				GraphComputer computer = (GraphComputer)computerV.elementAt(j);
				GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
				
				// Computer widgets are cached by computer ID, so the same widget is reused and
				// updated on each pass while the computer stays in the model.
				JTopoIconComputer computerWidget = (JTopoIconComputer)computerH.get(computerID);
				if (computerWidget == null) {
					computerWidget = (JTopoIconComputer)widgetPool.getWidget(JTopoIconComputer.class);
					computerWidget.setSessionModel(this);
					computerH.put(computerID, computerWidget);
				}
				computerWidget.setDataModel(computer);
				
				if (computerGroupWidget.isContainEntity(computerWidget) == false)
				    computerGroupWidget.addEntity(computerWidget);
				
				computerWidget.setChecked(true);
			}
		}
		
		// Unchecked computers are detached from their logical parent box, and their IDs are
		// collected to be removed after the enumeration.
		Vector removeV1 = new Vector();
		enu = computerH.keys();
		while (enu.hasMoreElements()) {
			GraphComputer.ID computerID = (GraphComputer.ID)enu.nextElement();
			
			JTopoIconComputer computerWidget = (JTopoIconComputer)computerH.get(computerID);
			if (computerWidget.isChecked() == false) {
				JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerWidget.getLogicalParent();
				computerGroupWidget.removeEntity(computerWidget);
				removeV1.add(computerID);
			}
		}
		for (int i=0; i<removeV1.size(); i++) {
			GraphComputer.ID computerID = (GraphComputer.ID)removeV1.elementAt(i);
			computerH.remove(computerID);
		}
		
		// Computer groups left unchecked are removed from the connectivity subview and then from
		// computerGroupH.
		removeV1 = new Vector();
		enu = computerGroupH.keys();
		while (enu.hasMoreElements()) {
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)enu.nextElement();
			
			JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerGroupH.get(computerGroupID);
			if (computerGroupWidget.isChecked() == false) {
				connectivityWidget.removeEntity(computerGroupWidget);
				removeV1.add(computerGroupID);
			}
		}
		for (int i=0; i<removeV1.size(); i++) {
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)removeV1.elementAt(i);
			computerGroupH.remove(computerGroupID);
		}
		
		// ============================
		// Subsystem
		// ============================
		
		Hashtable subsystemGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBSYSTEMGROUP);
		
		// The subsystem section follows the same mark, recheck and sweep order, using the
		// subsystem group and subsystem tables.
		enu = subsystemGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup)enu.nextElement();
			subsystemGroupWidget.setChecked(false);
		}
		
		Hashtable subsystemH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBSYSTEM);
		
		enu = subsystemH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem)enu.nextElement();
			subsystemWidget.setChecked(false);
		}
		
		Vector subsystemGroupV = new Vector();
		// Subsystem groups marked filterable with Boolean.TRUE are skipped together with all their
		// subsystems.
		Enumeration subsystemGroupEnu = dataModel.enumerate(GraphSubsystemGroup.TYPE);
		while (subsystemGroupEnu.hasMoreElements()) {
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
            if(Boolean.TRUE.equals(subsystemGroup.getIsFilterable())) continue;
			subsystemGroupV.add(subsystemGroup);
		}
		Collections.sort(subsystemGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		
		for (int i=0; i<subsystemGroupV.size(); i++) {
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupV.elementAt(i);
			GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();
			
			JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup)subsystemGroupH.get(subsystemGroupID);
			// A new subsystem group widget is taken from the pool and cached; a reused one only
			// gets its data model and title colour refreshed below.
			if (subsystemGroupWidget == null) {
				subsystemGroupWidget = (JTopoBoxSubsystemGroup)widgetPool.getWidget(JTopoBoxSubsystemGroup.class);
				subsystemGroupWidget.setSessionModel(this);
				
				subsystemGroupH.put(subsystemGroupID, subsystemGroupWidget);
			}
			subsystemGroupWidget.setDataModel(subsystemGroup);

			// UI level roll up, set color for subview title bar
			setBackgroundTitleColor(subsystemGroup.getChangeRoverStatus(), subsystemGroupWidget);
			
			if (connectivityWidget.isContainEntity(subsystemGroupWidget) == false)
			    connectivityWidget.addEntity(subsystemGroupWidget);
			
			subsystemGroupWidget.setChecked(true);
			
			Vector subsystemV = new Vector();
			
			// The subsystem group-to-subsystem association gives the members of this group;
			// filterable ones are dropped.
			Enumeration subsystemEnu = dataModel.associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
			while (subsystemEnu.hasMoreElements()) {
				GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
                if(Boolean.TRUE.equals(subsystem.getIsFilterable())) continue;
				subsystemV.add(subsystem);
			}
			
			for (int j=0; j<subsystemV.size(); j++) {
				GraphSubsystem subsystem = (GraphSubsystem)subsystemV.elementAt(j);
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
				
				JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem)subsystemH.get(subsystemID);
				if (subsystemWidget == null) {
					subsystemWidget = (JTopoIconSubsystem)widgetPool.getWidget(JTopoIconSubsystem.class);
					subsystemWidget.setSessionModel(this);
					subsystemH.put(subsystemID, subsystemWidget);
				}
				subsystemWidget.setDataModel(subsystem);
				
				if (subsystemGroupWidget.isContainEntity(subsystemWidget) == false)
				    subsystemGroupWidget.addEntity(subsystemWidget);
				
				subsystemWidget.setChecked(true);
			}
		}
		
		// Stale subsystems are removed from their parent box first, and their IDs are queued so
		// subsystemH is not changed during the key walk.
		Vector removeV2 = new Vector();
		enu = subsystemH.keys();
		while (enu.hasMoreElements()) {
			GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)enu.nextElement();
			
			JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem)subsystemH.get(subsystemID);
			if (subsystemWidget.isChecked() == false) {
				JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup)subsystemWidget.getLogicalParent();
				subsystemGroupWidget.removeEntity(subsystemWidget);
				removeV2.add(subsystemID);
			}
		}
		for (int i=0; i<removeV2.size(); i++) {
			GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)removeV2.elementAt(i);
			subsystemH.remove(subsystemID);
		}
		
		// Subsystem groups still unchecked are removed from the subview and then from
		// subsystemGroupH.
		removeV2 = new Vector();
		enu = subsystemGroupH.keys();
		while (enu.hasMoreElements()) {
			GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)enu.nextElement();
			
			JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup)subsystemGroupH.get(subsystemGroupID);
			if (subsystemGroupWidget.isChecked() == false) {
				connectivityWidget.removeEntity(subsystemGroupWidget);
				removeV2.add(subsystemGroupID);
			}
		}
		for (int i=0; i<removeV2.size(); i++) {
			GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)removeV2.elementAt(i);
			subsystemGroupH.remove(subsystemGroupID);
		}
		
		// ============================
		// Tape Library
		// ============================
		
		Hashtable tapeLibraryGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_TAPELIBRARYGROUP);
		
		// The tape library section uses the same three-step pass, with its own group and library
		// tables.
		enu = tapeLibraryGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)enu.nextElement();
			tapeLibraryGroupWidget.setChecked(false);
		}
		
		Hashtable tapeLibraryH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_TAPELIBRARY);
		
		enu = tapeLibraryH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary)enu.nextElement();
			tapeLibraryWidget.setChecked(false);
		}
		
		Vector tapeLibraryGroupV = new Vector();
		// Tape library groups with getIsFilterable() equal to Boolean.TRUE are skipped along with
		// their libraries.
		Enumeration tapeLibraryGroupEnu = dataModel.enumerate(GraphTapeLibraryGroup.TYPE);
		while (tapeLibraryGroupEnu.hasMoreElements()) {
			GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu.nextElement();
            if(Boolean.TRUE.equals(tapeLibraryGroup.getIsFilterable())) continue;
			tapeLibraryGroupV.add(tapeLibraryGroup);
		}
		Collections.sort(tapeLibraryGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		
		for (int i=0; i<tapeLibraryGroupV.size(); i++) {
			GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupV.elementAt(i);
			GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();
			
			JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)tapeLibraryGroupH.get(tapeLibraryGroupID);
			if (tapeLibraryGroupWidget == null) {
				tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)widgetPool.getWidget(JTopoBoxTapeLibraryGroup.class);
				tapeLibraryGroupWidget.setSessionModel(this);
				
				tapeLibraryGroupH.put(tapeLibraryGroupID, tapeLibraryGroupWidget);
			}
			tapeLibraryGroupWidget.setDataModel(tapeLibraryGroup);

			// UI level roll up, set color for subview title bar
			setBackgroundTitleColor(tapeLibraryGroup.getChangeRoverStatus(), tapeLibraryGroupWidget);
			
			if (connectivityWidget.isContainEntity(tapeLibraryGroupWidget) == false)
			    connectivityWidget.addEntity(tapeLibraryGroupWidget);
			
			tapeLibraryGroupWidget.setChecked(true);
			
			Vector tapeLibraryV = new Vector();
			
			// The libraries of the group are read through the tape library group-to-library
			// association, in the model's order.
			Enumeration tapeEnu = dataModel.associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
			while (tapeEnu.hasMoreElements()) {
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeEnu.nextElement();
                if(Boolean.TRUE.equals(tapeLibrary.getIsFilterable())) continue;
				tapeLibraryV.add(tapeLibrary);
			}
			
			for (int j=0; j<tapeLibraryV.size(); j++) {
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryV.elementAt(j);
				GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
				
				// Library widgets are cached by library ID, so a library that stays in the model
				// keeps the same widget.
				JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary)tapeLibraryH.get(tapeLibraryID);
				if (tapeLibraryWidget == null) {
					tapeLibraryWidget = (JTopoIconTapeLibrary)widgetPool.getWidget(JTopoIconTapeLibrary.class);
					tapeLibraryWidget.setSessionModel(this);
					tapeLibraryH.put(tapeLibraryID, tapeLibraryWidget);
				}
				tapeLibraryWidget.setDataModel(tapeLibrary);
				
				if (tapeLibraryGroupWidget.isContainEntity(tapeLibraryWidget) == false)
				    tapeLibraryGroupWidget.addEntity(tapeLibraryWidget);
				
				tapeLibraryWidget.setChecked(true);
			}
		}
		
		// Unchecked library widgets are detached from their logical parent box, then removed from
		// tapeLibraryH after the enumeration.
		Vector removeV3 = new Vector();
		enu = tapeLibraryH.keys();
		while (enu.hasMoreElements()) {
			GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)enu.nextElement();
			
			JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary)tapeLibraryH.get(tapeLibraryID);
			if (tapeLibraryWidget.isChecked() == false) {
				JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)tapeLibraryWidget.getLogicalParent();
				tapeLibraryGroupWidget.removeEntity(tapeLibraryWidget);
				removeV3.add(tapeLibraryID);
			}
		}
		for (int i=0; i<removeV3.size(); i++) {
			GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)removeV3.elementAt(i);
			tapeLibraryH.remove(tapeLibraryID);
		}
		
		// Tape library groups left unchecked are taken off the subview and out of
		// tapeLibraryGroupH.
		removeV3 = new Vector();
		enu = tapeLibraryGroupH.keys();
		while (enu.hasMoreElements()) {
			GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)enu.nextElement();
			
			JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)tapeLibraryGroupH.get(tapeLibraryGroupID);
			if (tapeLibraryGroupWidget.isChecked() == false) {
				connectivityWidget.removeEntity(tapeLibraryGroupWidget);
				removeV3.add(tapeLibraryGroupID);
			}
		}
		for (int i=0; i<removeV3.size(); i++) {
			GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)removeV3.elementAt(i);
			tapeLibraryGroupH.remove(tapeLibraryGroupID);
		}

		// =====
		// Other
		// =====

		Hashtable otherGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_OTHERGROUP);
		
		// The last section does the same for the other group and other entity tables.
		enu = otherGroupH.elements();
		while (enu.hasMoreElements()) {
			JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)enu.nextElement();
			otherGroupWidget.setChecked(false);
		}
		
		Hashtable otherH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_OTHER);
		
		enu = otherH.elements();
		while (enu.hasMoreElements()) {
			JTopoIconOther otherWidget = (JTopoIconOther)enu.nextElement();
			otherWidget.setChecked(false);
		}
		
		Vector otherGroupV = new Vector();
		// Other groups marked filterable with Boolean.TRUE are skipped, and their members with
		// them.
		Enumeration otherGroupEnu = dataModel.enumerate(GraphOtherGroup.TYPE);
		while (otherGroupEnu.hasMoreElements()) {
			GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();
            if(Boolean.TRUE.equals(otherGroup.getIsFilterable())) continue;
			otherGroupV.add(otherGroup);
		}
		Collections.sort(otherGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		
		for (int i=0; i<otherGroupV.size(); i++) {
			GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupV.elementAt(i);
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
			
			JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherGroupH.get(otherGroupID);
			if (otherGroupWidget == null) {
				otherGroupWidget = (JTopoBoxOtherGroup)widgetPool.getWidget(JTopoBoxOtherGroup.class);
				otherGroupWidget.setSessionModel(this);
				otherGroupH.put(otherGroupID, otherGroupWidget);
			}
			otherGroupWidget.setDataModel(otherGroup);

			// UI level roll up, set color for subview title bar
			setBackgroundTitleColor(otherGroup.getChangeRoverStatus(), otherGroupWidget);

			if (connectivityWidget.isContainEntity(otherGroupWidget) == false) {
			    connectivityWidget.addEntity(otherGroupWidget);
			}
			otherGroupWidget.setChecked(true);
			
			Vector otherV = new Vector();
			// The members of the group are read through the other group-to-other association, and
			// filterable members are dropped.
			Enumeration otherEnu = dataModel.associator(GraphOtherGroup2Other.TYPE, otherGroupID);
			while (otherEnu.hasMoreElements()) {
				GraphOther other = (GraphOther)otherEnu.nextElement();
                if(Boolean.TRUE.equals(other.getIsFilterable())) continue;
				otherV.add(other);
			}

			for (int j=0; j<otherV.size(); j++) {
				GraphOther other = (GraphOther)otherV.elementAt(j);
				GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();

				JTopoIconOther otherWidget = (JTopoIconOther)otherH.get(otherID);
				if (otherWidget == null) {
					otherWidget = (JTopoIconOther)widgetPool.getWidget(JTopoIconOther.class);
					otherWidget.setSessionModel(this);
					otherH.put(otherID, otherWidget);
				}
				otherWidget.setDataModel(other);
				
				if (otherGroupWidget.isContainEntity(otherWidget) == false) {
				    otherGroupWidget.addEntity(otherWidget);
				}
				otherWidget.setChecked(true);
			}
		}

		// Unchecked other widgets are removed from their parent box, and their IDs are removed
		// from otherH only after the enumeration.
		Vector removeV4 = new Vector();
		enu = otherH.keys();
		while (enu.hasMoreElements()) {
			GraphOther.ID otherID = (GraphOther.ID)enu.nextElement();
			
			JTopoIconOther otherWidget = (JTopoIconOther)otherH.get(otherID);
			if (otherWidget.isChecked() == false) {
				JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherWidget.getLogicalParent();
				otherGroupWidget.removeEntity(otherWidget);
				removeV4.add(otherID);
			}
		}
		for (int i=0; i<removeV4.size(); i++) {
			GraphOther.ID otherID = (GraphOther.ID)removeV4.elementAt(i);
			otherH.remove(otherID);
		}

		// Other groups still unchecked are removed from the subview and then from otherGroupH;
		// that completes the last sweep.
		removeV4 = new Vector();
		enu = otherGroupH.keys();
		while (enu.hasMoreElements()) {
			GraphOtherGroup.ID otherGroup = (GraphOtherGroup.ID)enu.nextElement();

			JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherGroupH.get(otherGroup);
			if (otherGroupWidget.isChecked() == false) {
				connectivityWidget.removeEntity(otherGroupWidget);
				removeV4.add(otherGroup);
			}
		}
		for (int i=0; i<removeV4.size(); i++) {
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)removeV4.elementAt(i);
			otherGroupH.remove(otherGroupID);
		}

		// The layout runs once, after all five families have been added and swept, and not after
		// each section.
		arrange();
	}
	
	/**
	 * Returns the widgets in the connectivity subview table, which reattach fills under its fixed
	 * ID. Before the first pass that reaches the subview, the result is an empty vector.
	 */
	protected Vector getFirstLevelGroup() {
		Vector groupWidgetV = new Vector();
		
        Hashtable h = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
        Enumeration enu = h.elements();
        while (enu.hasMoreElements()) {
            AbstractJTopoSubview widget = (AbstractJTopoSubview)enu.nextElement();
            groupWidgetV.add(widget);
        }
        
        return groupWidgetV;
	}

	/**
	 * Clears all five switch-to-X line tables through the shared helper, then revalidates and
	 * repaints once for all of them.
	 */
	protected void clearAllLines() {
        clearAllLines_helper(WIDGET_CONNECTIVITY_SW2SW);
        clearAllLines_helper(WIDGET_CONNECTIVITY_SW2COMPUTER);
        clearAllLines_helper(WIDGET_CONNECTIVITY_SW2SUBSYSTEM);
        clearAllLines_helper(WIDGET_CONNECTIVITY_SW2TAPELIBRARY);
        clearAllLines_helper(WIDGET_CONNECTIVITY_SW2OTHER);
        
        revalidate();
		repaint();
	}
	
	/**
	 * Draws the connection lines of one clicked unit and returns the union of the widgets that
	 * addLine_helper reports for each line type it handles. A unit of any other type draws nothing
	 * and returns an empty set, but still causes a revalidate and repaint.
	 */
	protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand) {
        HashSet toWidgetHS = new HashSet();

        // Non-switch icons have only one kind of link, so each gets one helper call whose far end
        // is looked up in the switch table.
        if(fromUnit instanceof JTopoIconComputer) {
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2COMPUTER, JTopoLineSwitch2Computer.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));
        }
        else if(fromUnit instanceof JTopoIconSubsystem) {
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2SUBSYSTEM, JTopoLineSwitch2Subsystem.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));
        }
        else if(fromUnit instanceof JTopoIconTapeLibrary) {
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2TAPELIBRARY, JTopoLineSwitch2TapeLibrary.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));
        }
        else if(fromUnit instanceof JTopoIconOther) {
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2OTHER, JTopoLineSwitch2Other.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));
        }
        else if(fromUnit instanceof JTopoIconSwitch) {
            // A switch is the hub, so it gets five helper calls. Each pairs a line table with the
            // table of the far end: switches for switch-to-switch bracket lines, then computers,
            // subsystems, tape libraries and others.
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2SW, JTopoBracketLineSwitch2Switch.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2COMPUTER, JTopoLineSwitch2Computer.class, WIDGET_CONNECTIVITY_COMPUTER, isAutoExpand));
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2SUBSYSTEM, JTopoLineSwitch2Subsystem.class, WIDGET_CONNECTIVITY_SUBSYSTEM, isAutoExpand));
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2TAPELIBRARY, JTopoLineSwitch2TapeLibrary.class, WIDGET_CONNECTIVITY_TAPELIBRARY, isAutoExpand));
            toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2OTHER, JTopoLineSwitch2Other.class, WIDGET_CONNECTIVITY_OTHER, isAutoExpand));
        }

        // One revalidate and repaint covers all the lines added by the calls above.
        revalidate();
		repaint();
		
		return toWidgetHS;
	}
	
	/*   ------------JTopoCanvasFabricL2.CanvasRoot----------   */
	
	protected AbstractJTopoCanvas.CanvasRoot createCanvasRoot() {
		// Returns the canvas root defined below, so the canvas uses this class's default layout.
		return new JTopoCanvasFabricL2.CanvasRoot();
	}
	
	/**
	 * This is a non-static inner class, so its layout code reads the widgetH tables of its
	 * enclosing canvas.
	 */
	protected class CanvasRoot extends AbstractJTopoCanvas.CanvasRoot {
		
		protected CanvasRoot() {
            super();
        }
		
		/**
		 * Supplies the layout whose preprocessing step prepares the switch-to-switch bracket
		 * lines.
		 */
		protected LayoutManager createDefaultLayout() {
			return new JTopoCanvasFabricL2.CanvasRoot.DefaultLayout();
		}

		protected class DefaultLayout extends AbstractJTopoCanvas.CanvasRoot.DefaultLayout {

			protected DefaultLayout() {
                super();
            }
			
			/**
			 * Collects every cached switch icon and every switch-to-switch bracket line, in table
			 * order, and passes both to the bracket line utility. Both tables are read as they are
			 * at the time of layout, so this depends on reattach and addLine having filled them
			 * first.
			 */
			protected void preprocessing() {
                Vector unitV = new Vector();
                Enumeration swWidgetEnu = ((Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SW)).elements();
                while(swWidgetEnu.hasMoreElements()) {
                    JTopoIconSwitch swWidget = (JTopoIconSwitch)swWidgetEnu.nextElement();
                    unitV.add(swWidget);
                }
                
                Vector lineV = new Vector();
                Enumeration sw2swWidgetEnu = ((Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SW2SW)).elements();
                while(sw2swWidgetEnu.hasMoreElements()) {
                    JTopoBracketLineSwitch2Switch sw2swWidget = (JTopoBracketLineSwitch2Switch)sw2swWidgetEnu.nextElement();
                    lineV.add(sw2swWidget);
                }
                
                // The utility gets all switches and all bracket lines together, so it can set the
                // lines' vertical offsets against the whole switch set rather than one group at a
                // time.
                TopoBrackletLineLayoutUtilities.setYOffsetForBacketLayout(unitV, lineV);
			}
		}
	}
}
