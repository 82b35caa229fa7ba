/*
 * Builds and refreshes the widget tree for a single switch-group topology view. The tree has a
 * tile with a dispatcher, a focus box holding one switch group's switches, and a connectivity
 * subview holding group boxes for computers, the remaining switch groups, subsystems, tape
 * libraries and others. reattach walks the data model and reconciles one widget table per kind,
 * held in the inherited widgetH map and keyed by entity ID, using a mark, update and sweep pass.
 * It reuses widgets across calls, takes new ones from WidgetPool, and ends with arrange(). addLine
 * and clearAllLines manage the connection-line tables through inherited helpers, and
 * getFirstLevelGroup hands the top-level containers to the superclass.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelSwitchL1;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSwitchL1Connectivity;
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

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Canvas for one switch group in focus. The constructor must register a table for each widget kind
 * before reattach runs, because reattach casts the table lookups without checking them.
 */
public class JTopoCanvasSwitchL1 extends AbstractJTopoCanvas
{
	/*
	 *########################################################
	 *# Widget Types 
	 *########################################################
	 */
	protected final static GraphScopedType WIDGET_TILE 						= new GraphScopedType(GraphTile.TYPE);
	/**
	 * The focus widgets use the model types GraphSwitchGroup and GraphSwitch under the scope
	 * "Focus". This gives them tables separate from WIDGET_CONNECTIVITY_SWGROUP and
	 * WIDGET_CONNECTIVITY_SW, which are built on the same model types, so the focus switches and
	 * the connected switches are tracked apart.
	 */
	protected final static GraphScopedType WIDGET_FOCUS 					= new GraphScopedType(GraphSwitchGroup.TYPE, "Focus");
	protected final static GraphScopedType WIDGET_FOCUSCHILD 				= new GraphScopedType(GraphSwitch.TYPE, "Focus");
	/**
	 * The connectivity keys below split into two kinds. Box, icon and subview keys index entity
	 * widgets that reattach fills. The "2" keys (switch to computer, switch, subsystem, tape
	 * library, other) index line widgets that only addLine and clearAllLines touch.
	 */
	protected final static GraphScopedType WIDGET_CONNECTIVITY_SUBVIEW	 	= new GraphScopedType(GraphSubviewSwitchL1Connectivity.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_COMPUTERGROUP 	= new GraphScopedType(GraphComputerGroup.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_COMPUTER 		= new GraphScopedType(GraphComputer.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_SW2COMPUTER 		= new GraphScopedType(GraphSwitch2Computer.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_SWGROUP 			= new GraphScopedType(GraphSwitchGroup.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_SW 				= new GraphScopedType(GraphSwitch.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_SW2SW 			= new GraphScopedType(GraphSwitch2Switch.TYPE);	
	protected final static GraphScopedType WIDGET_CONNECTIVITY_SUBSYSTEMGROUP 	= new GraphScopedType(GraphSubsystemGroup.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_SUBSYSTEM 		= new GraphScopedType(GraphSubsystem.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_SW2SUBSYSTEM 	= new GraphScopedType(GraphSwitch2Subsystem.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_TAPELIBRARYGROUP 	= new GraphScopedType(GraphTapeLibraryGroup.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_TAPELIBRARY 			= new GraphScopedType(GraphTapeLibrary.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_SW2TAPELIBRARY 		= new GraphScopedType(GraphSwitch2TapeLibrary.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_OTHERGROUP 		= new GraphScopedType(GraphOtherGroup.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_OTHER 			= new GraphScopedType(GraphOther.TYPE);
	protected final static GraphScopedType WIDGET_CONNECTIVITY_SW2OTHER 		= new GraphScopedType(GraphSwitch2Other.TYPE);
	
	
	/*
	 *########################################################
	 *# Constructor 
	 *########################################################
	 */
	public JTopoCanvasSwitchL1()
	{
		super();
		// Each registration gives reattach, addLine and clearAllLines an empty ID-to-widget
		// Hashtable. reattach dereferences widgetH.get(...) directly, so removing any of these
		// lines leads to a NullPointerException on the first refresh.
		widgetH.put(WIDGET_TILE, new Hashtable());
		widgetH.put(WIDGET_FOCUS, new Hashtable());
		widgetH.put(WIDGET_FOCUSCHILD, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_COMPUTERGROUP, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_COMPUTER, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SWGROUP, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SUBSYSTEMGROUP, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SUBSYSTEM, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_TAPELIBRARYGROUP, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_TAPELIBRARY, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_OTHERGROUP, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_OTHER, new Hashtable());
		// The line tables are registered here as well, because addLine_helper and
		// clearAllLines_helper are given these keys.
		widgetH.put(WIDGET_CONNECTIVITY_SW2COMPUTER, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW2SW, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW2SUBSYSTEM, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW2TAPELIBRARY, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW2OTHER, new Hashtable());
	}
	
	
	/*
	 *########################################################
	 *# Helper 
	 *########################################################
	 */
	protected void reattach()
	{
		// Reconciles the widget tree with the current data model, reusing widgets by entity ID.
		// The sections run in a fixed order: tile, then focus, then connectivity, then groups. The
		// focus and connectivity widgets are handed to the tile's dispatcher, and the group boxes
		// are added into the connectivity widget created just before them.
		if (GraphDebug.isInfoVisible()) GraphDebug.info("---------------JTopoCanvasSwitchL1, reattach()---------------");
		// The model ID carries the focus switch group. Without one there is nothing to centre the
		// view on, so the method returns and leaves every existing widget as it is.
		GraphModelSwitchL1.ID modelID = (GraphModelSwitchL1.ID)dataModel.getModelID();
		GraphSwitchGroup.ID focusEntityID = (GraphSwitchGroup.ID)modelID.getFocusEntityID();
		if (focusEntityID == null)	return;

		// Every new widget below comes from this shared pool by class and is then bound to this
		// canvas with setSessionModel.
		WidgetPool widgetPool = WidgetPool.getInstance();
		
		// currently, we need to make sure the order is here, cause some widgets' contruction relies on the front one
		// ----------------------------------------------------------------------------------------------------
		// Tile
		// ----------------------------------------------------------------------------------------------------
		JTopoSubviewDispatcher dispatcherWidget = null;
		// Only the first tile from the enumeration is used. Its dispatcher, captured in
		// dispatcherWidget, receives the focus box and the connectivity subview further down.
		Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
		if (tileEnu.hasMoreElements())
		{
			GraphTile tile = (GraphTile)tileEnu.nextElement();
			GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
			Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
			JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher)tileH.get(tileID);
			// A tile widget is created and added to tileContainer only the first time its ID is
			// seen. Later calls just rebind its data, so the container never gets the same tile
			// twice.
			if (tileWidget == null)
			{
				tileWidget = (JTopoTileWithDispatcher)widgetPool.getWidget(JTopoTileWithDispatcher.class);
				tileWidget.setSessionModel(this);
				tileH.put(tileID, tileWidget);
				tileContainer.add(tileWidget);
			}
			tileWidget.setDataModel(tile);
			dispatcherWidget = tileWidget.getDispatcher();
			// The canvas-wide status shown by the enclosing view is taken from the tile's health
			// status on every refresh.
			Integer canvasStatus = tile.getHealthStatus();
			JTopoView topoView = controllerView.getTopoView();
			topoView.setStatus(canvasStatus);
		}
		// ----------------------------------------------------------------------------------------------------
		// Focus
		// ----------------------------------------------------------------------------------------------------
		Hashtable swGroupH = (Hashtable)widgetH.get(WIDGET_FOCUS);
		GraphSwitchGroup.ID swGroupID = focusEntityID;
		// The focus box is looked up by the focus switch group's ID. It is created once and kept
		// in the WIDGET_FOCUS table for later refreshes.
		GraphSwitchGroup swGroup = (GraphSwitchGroup)dataModel.get(swGroupID);
		JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
		if (swGroupWidget == null)	
		{
			swGroupWidget = (JTopoBoxSwitchGroup)widgetPool.getWidget(JTopoBoxSwitchGroup.class);
			swGroupWidget.setSessionModel(this);
			// Group-by is switched off only when the box is first created, so the setting applies
			// to the widget for as long as it stays in the table.
			swGroupWidget.setGroupByEnabled(false);
			swGroupH.put(swGroupID, swGroupWidget);
		}
		swGroupWidget.setDataModel(swGroup);
		// The title colour follows the group's change status. It is reapplied on every refresh
		// because the status can differ between calls.
		setBackgroundTitleColor(swGroup.getChangeRoverStatus(), swGroupWidget);
		dispatcherWidget.setFocusWidget(swGroupWidget);
		Hashtable swH = (Hashtable)widgetH.get(WIDGET_FOCUSCHILD);
		// Mark step: every focus switch widget is first marked unchecked. The loop below re-checks
		// only those still present, and the sweep after it drops the rest.
		Enumeration enu = swH.elements();
		while (enu.hasMoreElements())
		{
			JTopoIconSwitch swWidget = (JTopoIconSwitch)enu.nextElement();
			swWidget.setChecked(false);
		}	
		// remove the switches which should be invisible
		Vector swV = new Vector();
		// The associator yields the switches linked to the focus group. A switch whose
		// isFilterable is Boolean.TRUE is skipped, so its widget stays unchecked and is removed by
		// the sweep. A null flag counts as visible.
		Enumeration swEnu = dataModel.associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
		while (swEnu.hasMoreElements())
		{
			GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
			if (Boolean.TRUE.equals(sw.getIsFilterable()))		continue;
			swV.add(sw);
		}
		for (int j = 0; j < swV.size(); j++)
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
			// isContainEntity guards against adding a reused widget to the box a second time on a
			// later refresh.
			if (!swGroupWidget.isContainEntity(swWidget))	swGroupWidget.addEntity(swWidget);
			swWidget.setChecked(true);
		}
		Vector removeV = new Vector();
		// Sweep step: unchecked widgets are removed from the current focus box. Their IDs are
		// collected first and deleted from the table afterwards, so the Hashtable is not modified
		// while its keys are being enumerated.
		enu = swH.keys();
		while (enu.hasMoreElements())
		{
			GraphSwitch.ID swID = (GraphSwitch.ID)enu.nextElement();
			JTopoIconSwitch swWidget = (JTopoIconSwitch)swH.get(swID);
			if (!swWidget.isChecked())
			{
				swGroupWidget.removeEntity(swWidget);
				removeV.add(swID);
			}
		}
		for (int i = 0; i < removeV.size(); i++)
		{
			GraphSwitch.ID swID = (GraphSwitch.ID)removeV.elementAt(i);
			swH.remove(swID);
		}
		// ----------------------------------------------------------------------------------------------------
		// Connectivity
		// ----------------------------------------------------------------------------------------------------
		JTopoSubviewSwitchL1Connectivity connectivityWidget = null;
		// The connectivity subview is a single model entity under the fixed ID "Connectivity". One
		// widget is kept for it and installed as the dispatcher's bottom widget.
		GraphSubviewSwitchL1Connectivity.ID connectivityID = new GraphSubviewSwitchL1Connectivity.ID("Connectivity");
		GraphSubviewSwitchL1Connectivity connectivity = (GraphSubviewSwitchL1Connectivity)dataModel.get(connectivityID);
		Hashtable connectivityH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
		connectivityWidget = (JTopoSubviewSwitchL1Connectivity)connectivityH.get(connectivityID);
		if (connectivityWidget == null)
		{
			// initialize switch l1 connectivity view
			connectivityWidget = (JTopoSubviewSwitchL1Connectivity)widgetPool.getWidget(JTopoSubviewSwitchL1Connectivity.class);
			connectivityWidget.setSessionModel(this);
			// As with the focus box, group-by is disabled only when the subview widget is first
			// built.
			connectivityWidget.setGroupByEnabled(false);
			connectivityH.put(connectivityID, connectivityWidget);
		}
		connectivityWidget.setDataModel(connectivity);
		setBackgroundTitleColor(connectivity.getChangeRoverStatus(), connectivityWidget);
		// Every group box reconciled below is added to this connectivity widget. That is why this
		// section must come before them.
		dispatcherWidget.setBottomWidget(connectivityWidget);
		
		// ----------------------------------------------------------
		// Computer Group @ BOX COMPUTER GROUP 
		// ----------------------------------------------------------
		// Computer Group
		Hashtable computerGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_COMPUTERGROUP);
		// Mark step for the computer section: both group boxes and computer icons start unchecked.
		// Each is reset independently, so a group can survive while some of its computers are
		// swept.
		enu = computerGroupH.elements();
		while (enu.hasMoreElements())
		{
			JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)enu.nextElement();
			computerGroupWidget.setChecked(false);
		}	
		// Computer
		Hashtable computerH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_COMPUTER);
		enu = computerH.elements();
		while (enu.hasMoreElements())
		{
			JTopoIconComputer computerWidget = (JTopoIconComputer)enu.nextElement();
			computerWidget.setChecked(false);
		}	
		//=============================================================================================
		// containing Computer
		Vector computerGroupV = new Vector();
		// Filterable computer groups are dropped before sorting. Their boxes stay unchecked and
		// are removed from the subview later, together with every computer icon inside them.
		Enumeration computerGroupEnu = dataModel.enumerate(GraphComputerGroup.TYPE);
		while (computerGroupEnu.hasMoreElements())
		{
			GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
			if (Boolean.TRUE.equals(computerGroup.getIsFilterable()))	continue;
			computerGroupV.add(computerGroup);
		}
		// The sort fixes the order in which new group boxes are added to the subview. Boxes
		// already contained are not re-added, so they keep their earlier position. For example, if
		// group B exists and group A appears later, A is appended after B.
		Collections.sort(computerGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i = 0; i < computerGroupV.size(); i++)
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
			// A reused box is added only if the subview does not already hold it, and it is then
			// marked as present for the sweep.
			if (!connectivityWidget.isContainEntity(computerGroupWidget))	connectivityWidget.addEntity(computerGroupWidget);
			computerGroupWidget.setChecked(true);
			Vector computerV = new Vector();
			// Computers are read through the group-to-computer association. Each computer icon is
			// placed in the box of the group that lists it in this pass.
			Enumeration computerEnu = dataModel.associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
			while (computerEnu.hasMoreElements())
			{
				GraphComputer computer = (GraphComputer)computerEnu.nextElement();
				if (Boolean.TRUE.equals(computer.getIsFilterable()))		continue;
				computerV.add(computer);
			}
			for (int j = 0; j < computerV.size(); j++)
			{
				GraphComputer computer = (GraphComputer)computerV.elementAt(j);
				GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
				JTopoIconComputer computerWidget = (JTopoIconComputer)computerH.get(computerID);
				if (computerWidget == null)
				{
					computerWidget = (JTopoIconComputer)widgetPool.getWidget(JTopoIconComputer.class);
					computerWidget.setSessionModel(this);
					computerH.put(computerID, computerWidget);
				}
				computerWidget.setDataModel(computer);
				if (!computerGroupWidget.isContainEntity(computerWidget))	computerGroupWidget.addEntity(computerWidget);
				computerWidget.setChecked(true);
			}
		}		
		//=============================================================================================
		// Computer
		removeV = new Vector();
		// Children are swept before groups. Each unchecked computer is removed from the box
		// recorded as its logical parent, which is the box it was added to. This must happen
		// before that box may itself leave the subview.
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
		for (int i = 0; i < removeV.size(); i++)
		{
			GraphComputer.ID computerID = (GraphComputer.ID)removeV.elementAt(i);
			computerH.remove(computerID);
		}
		// Computer Group
		removeV = new Vector();
		// After the children are gone, any group box not seen in this pass is removed from the
		// connectivity subview and dropped from its table.
		enu = computerGroupH.keys();
		while (enu.hasMoreElements())
		{
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)enu.nextElement();
			JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerGroupH.get(computerGroupID);
			if (!computerGroupWidget.isChecked())
			{
				connectivityWidget.removeEntity(computerGroupWidget);
				removeV.add(computerGroupID);
			}
		}
		for (int i = 0; i < removeV.size(); i++)
		{
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)removeV.elementAt(i);
			computerGroupH.remove(computerGroupID);
		}
		
		// ----------------------------------------------------------
		// Switch Group @ BOX SWITCH GROUP 
		// ----------------------------------------------------------
		// Switch Group
		Hashtable swGroupH1 = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SWGROUP);
		// The switch section repeats the computer pattern, with its own tables (swGroupH1, swH1)
		// kept apart from the focus tables above.
		enu = swGroupH1.elements();
		while (enu.hasMoreElements())
		{
			JTopoBoxSwitchGroup swGroupWidget1 = (JTopoBoxSwitchGroup)enu.nextElement();
			swGroupWidget1.setChecked(false);
		}	
		// Switch
		Hashtable swH1 = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SW);
		enu = swH1.elements();
		while (enu.hasMoreElements())
		{
			JTopoIconSwitch swWidget = (JTopoIconSwitch)enu.nextElement();
			swWidget.setChecked(false);
		}	
		//=============================================================================================
		// containing Switch
		Vector swGroupV = new Vector();
		Enumeration swGroupEnu = dataModel.enumerate(GraphSwitchGroup.TYPE);
		while (swGroupEnu.hasMoreElements())
		{
			GraphSwitchGroup swGroup1 = (GraphSwitchGroup)swGroupEnu.nextElement();
			// Groups scoped "Focus" are excluded along with filterable ones. The focused switch
			// group therefore appears only in the focus box and never as a box inside the
			// connectivity subview.
			if (Boolean.TRUE.equals(swGroup1.getIsFilterable()) || swGroup1.containScope("Focus"))	continue;
			swGroupV.add(swGroup1);
		}
		// Same sort rule as the computer groups: it affects only the order in which new boxes are
		// appended.
		Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i = 0; i < swGroupV.size(); i++)
		{
			GraphSwitchGroup swGroup1 = (GraphSwitchGroup)swGroupV.elementAt(i);
			GraphSwitchGroup.ID swGroupID1 = (GraphSwitchGroup.ID)swGroup1.getEntityID();
			JTopoBoxSwitchGroup swGroupWidget1 = (JTopoBoxSwitchGroup)swGroupH1.get(swGroupID1);
			if (swGroupWidget1 == null)
			{
				swGroupWidget1 = (JTopoBoxSwitchGroup)widgetPool.getWidget(JTopoBoxSwitchGroup.class);
				swGroupWidget1.setSessionModel(this);
				swGroupH1.put(swGroupID1, swGroupWidget1);
			}
			swGroupWidget1.setDataModel(swGroup1);
			setBackgroundTitleColor(swGroup1.getChangeRoverStatus(), swGroupWidget1);
			if (!connectivityWidget.isContainEntity(swGroupWidget1))	connectivityWidget.addEntity(swGroupWidget1);
			swGroupWidget1.setChecked(true);
			Vector swV1 = new Vector();
			Enumeration swEnu1 = dataModel.associator(GraphSwitchGroup2Switch.TYPE, swGroupID1);
			while (swEnu1.hasMoreElements())
			{
				GraphSwitch sw = (GraphSwitch)swEnu1.nextElement();
				if (Boolean.TRUE.equals(sw.getIsFilterable()))		continue;
				swV1.add(sw);
			}
			for (int j = 0; j < swV1.size(); j++)
			{
				GraphSwitch sw = (GraphSwitch)swV1.elementAt(j);
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				// Switch icons here come from swH1. A switch listed under a connectivity group
				// gets its own widget, distinct from any focus widget kept in swH.
				JTopoIconSwitch swWidget = (JTopoIconSwitch)swH1.get(swID);
				if (swWidget == null)
				{
					swWidget = (JTopoIconSwitch)widgetPool.getWidget(JTopoIconSwitch.class);
					swWidget.setSessionModel(this);
					swH1.put(swID, swWidget);
				}
				swWidget.setDataModel(sw);
				if (!swGroupWidget1.isContainEntity(swWidget))	swGroupWidget1.addEntity(swWidget);
				swWidget.setChecked(true);
			}
		}
		//=============================================================================================
		// Switch
		removeV = new Vector();
		// Unchecked switches are detached from their logical parent group box before the group
		// boxes themselves are swept.
		enu = swH1.keys();
		while (enu.hasMoreElements())
		{
			GraphSwitch.ID swID = (GraphSwitch.ID)enu.nextElement();
			JTopoIconSwitch swWidget = (JTopoIconSwitch)swH1.get(swID);
			if (!swWidget.isChecked())
			{
				JTopoBoxSwitchGroup swGroupWidget1 = (JTopoBoxSwitchGroup)swWidget.getLogicalParent();
				swGroupWidget1.removeEntity(swWidget);
				removeV.add(swID);
			}
		}
		for (int i = 0; i < removeV.size(); i++)
		{
			GraphSwitch.ID swID = (GraphSwitch.ID)removeV.elementAt(i);
			swH1.remove(swID);
		}
		// Switch Group
		removeV = new Vector();
		// Switch-group boxes that were neither refreshed nor kept are removed from the
		// connectivity subview.
		enu = swGroupH1.keys();
		while (enu.hasMoreElements())
		{
			GraphSwitchGroup.ID swGroupID1 = (GraphSwitchGroup.ID)enu.nextElement();
			JTopoBoxSwitchGroup swGroupWidget1 = (JTopoBoxSwitchGroup)swGroupH1.get(swGroupID1);
			if (!swGroupWidget1.isChecked())
			{
				connectivityWidget.removeEntity(swGroupWidget1);
				removeV.add(swGroupID1);
			}
		}
		for (int i = 0; i < removeV.size(); i++)
		{
			GraphSwitchGroup.ID swGroupID1 = (GraphSwitchGroup.ID)removeV.elementAt(i);
			swGroupH1.remove(swGroupID1);
		}
		
		// ----------------------------------------------------------
		// Subsystem Group @ BOX SUBSYSTEM GROUP 
		// ----------------------------------------------------------
		// Subsystem Group
		Hashtable subsystemGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBSYSTEMGROUP);
		// The subsystem section follows the same mark, update and sweep pattern over the subsystem
		// group and subsystem tables.
		enu = subsystemGroupH.elements();
		while (enu.hasMoreElements())
		{
			JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup)enu.nextElement();
			subsystemGroupWidget.setChecked(false);
		}	
		// Subsystem
		Hashtable subsystemH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBSYSTEM);
		enu = subsystemH.elements();
		while (enu.hasMoreElements())
		{
			JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem)enu.nextElement();
			subsystemWidget.setChecked(false);
		}	
		//======================================================================================
		// containing Subsystem
		Vector subsystemGroupV = new Vector();
		Enumeration subsystemGroupEnu = dataModel.enumerate(GraphSubsystemGroup.TYPE);
		while (subsystemGroupEnu.hasMoreElements())
		{
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
			if (Boolean.TRUE.equals(subsystemGroup.getIsFilterable()))	continue;
			subsystemGroupV.add(subsystemGroup);
		}
		// Sorting orders only the first insertion of new subsystem-group boxes into the subview.
		Collections.sort(subsystemGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i = 0; i < subsystemGroupV.size(); i++)
		{
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupV.elementAt(i);
			GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();
			JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup)subsystemGroupH.get(subsystemGroupID);
			if (subsystemGroupWidget == null)
			{
				subsystemGroupWidget = (JTopoBoxSubsystemGroup)widgetPool.getWidget(JTopoBoxSubsystemGroup.class);
				subsystemGroupWidget.setSessionModel(this);
				subsystemGroupH.put(subsystemGroupID, subsystemGroupWidget);
			}
			subsystemGroupWidget.setDataModel(subsystemGroup);
			setBackgroundTitleColor(subsystemGroup.getChangeRoverStatus(), subsystemGroupWidget);
			if (!connectivityWidget.isContainEntity(subsystemGroupWidget))	connectivityWidget.addEntity(subsystemGroupWidget);
			subsystemGroupWidget.setChecked(true);
			Vector subsystemV = new Vector();
			// Subsystems are taken from the group-to-subsystem association. Filterable ones are
			// skipped and later swept.
			Enumeration subsystemEnu = dataModel.associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
			while (subsystemEnu.hasMoreElements())
			{
				GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
				if (Boolean.TRUE.equals(subsystem.getIsFilterable()))	continue;
				subsystemV.add(subsystem);
			}
			for (int j = 0; j < subsystemV.size(); j++)
			{
				GraphSubsystem subsystem = (GraphSubsystem)subsystemV.elementAt(j);
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
				JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem)subsystemH.get(subsystemID);
				if (subsystemWidget == null)
				{
					subsystemWidget = (JTopoIconSubsystem)widgetPool.getWidget(JTopoIconSubsystem.class);
					subsystemWidget.setSessionModel(this);
					subsystemH.put(subsystemID, subsystemWidget);
				}
				subsystemWidget.setDataModel(subsystem);
				if (!subsystemGroupWidget.isContainEntity(subsystemWidget))	subsystemGroupWidget.addEntity(subsystemWidget);
				subsystemWidget.setChecked(true);
			}
		}		
		//======================================================================================
		//Subsystem
		removeV = new Vector();
		// Subsystem icons are removed from their parent box first, and their IDs are deleted from
		// the table only after the enumeration finishes.
		enu = subsystemH.keys();
		while (enu.hasMoreElements())
		{
			GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)enu.nextElement();
			JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem)subsystemH.get(subsystemID);
			if (!subsystemWidget.isChecked())
			{
				JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup)subsystemWidget.getLogicalParent();
				subsystemGroupWidget.removeEntity(subsystemWidget);
				removeV.add(subsystemID);
			}
		}
		for (int i = 0; i < removeV.size(); i++)
		{
			GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)removeV.elementAt(i);
			subsystemH.remove(subsystemID);
		}
		// Subsystem Group
		removeV = new Vector();
		// Subsystem-group boxes not marked in this pass leave the connectivity subview.
		enu = subsystemGroupH.keys();
		while (enu.hasMoreElements())
		{
			GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)enu.nextElement();
			JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup)subsystemGroupH.get(subsystemGroupID);
			if (!subsystemGroupWidget.isChecked())
			{
				connectivityWidget.removeEntity(subsystemGroupWidget);
				removeV.add(subsystemGroupID);
			}
		}
		for (int i = 0; i < removeV.size(); i++)
		{
			GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)removeV.elementAt(i);
			subsystemGroupH.remove(subsystemGroupID);
		}	
		
		// ----------------------------------------------------------
		// TapeLibrary Group @ BOX TAPELIBRARY GROUP 
		// ----------------------------------------------------------
		// Tapelibrary Group
		Hashtable tapeLibraryGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_TAPELIBRARYGROUP);
		// The tape-library section repeats the pattern for tape-library groups and tape libraries.
		enu = tapeLibraryGroupH.elements();
		while (enu.hasMoreElements())
		{
			JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)enu.nextElement();
			tapeLibraryGroupWidget.setChecked(false);
		}	
		// TapeLibrary
		Hashtable tapeLibraryH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_TAPELIBRARY);
		enu = tapeLibraryH.elements();
		while (enu.hasMoreElements())
		{
			JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary)enu.nextElement();
			tapeLibraryWidget.setChecked(false);
		}	
		//======================================================================================
		// containing TapeLibrary
		Vector tapeLibraryGroupV = new Vector();
		Enumeration tapeLibraryGroupEnu = dataModel.enumerate(GraphTapeLibraryGroup.TYPE);
		while (tapeLibraryGroupEnu.hasMoreElements())
		{
			GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu.nextElement();
			if (Boolean.TRUE.equals(tapeLibraryGroup.getIsFilterable()))	continue;
			tapeLibraryGroupV.add(tapeLibraryGroup);
		}
		// New tape-library group boxes are appended in comparator order. Boxes already present
		// keep their place.
		Collections.sort(tapeLibraryGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i = 0; i < tapeLibraryGroupV.size(); i++)
		{
			GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupV.elementAt(i);
			GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();
			JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)tapeLibraryGroupH.get(tapeLibraryGroupID);
			if (tapeLibraryGroupWidget == null)
			{
				tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)widgetPool.getWidget(JTopoBoxTapeLibraryGroup.class);
				tapeLibraryGroupWidget.setSessionModel(this);
				tapeLibraryGroupH.put(tapeLibraryGroupID, tapeLibraryGroupWidget);
			}
			tapeLibraryGroupWidget.setDataModel(tapeLibraryGroup);
			setBackgroundTitleColor(tapeLibraryGroup.getChangeRoverStatus(), tapeLibraryGroupWidget);
			if (!connectivityWidget.isContainEntity(tapeLibraryGroupWidget))	connectivityWidget.addEntity(tapeLibraryGroupWidget);
			tapeLibraryGroupWidget.setChecked(true);
			Vector tapeLibraryV = new Vector();
			// Tape libraries come from the group-to-tape-library association. An icon is added to
			// the box only if it is not already there.
			Enumeration tapeLibraryEnu = dataModel.associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
			while (tapeLibraryEnu.hasMoreElements())
			{
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnu.nextElement();
				if (Boolean.TRUE.equals(tapeLibrary.getIsFilterable()))		continue;
				tapeLibraryV.add(tapeLibrary);
			}
			for (int j = 0; j < tapeLibraryV.size(); j++)
			{
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryV.elementAt(j);
				GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
				JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary)tapeLibraryH.get(tapeLibraryID);
				if (tapeLibraryWidget == null)
				{
					tapeLibraryWidget = (JTopoIconTapeLibrary)widgetPool.getWidget(JTopoIconTapeLibrary.class);
					tapeLibraryWidget.setSessionModel(this);
					tapeLibraryH.put(tapeLibraryID, tapeLibraryWidget);
				}
				tapeLibraryWidget.setDataModel(tapeLibrary);
				if (!tapeLibraryGroupWidget.isContainEntity(tapeLibraryWidget))	tapeLibraryGroupWidget.addEntity(tapeLibraryWidget);
				tapeLibraryWidget.setChecked(true);
			}
		}		
		//======================================================================================
		//TapeLibrary
		removeV = new Vector();
		// Unchecked tape-library icons are removed from their logical parent box before any group
		// box is swept.
		enu = tapeLibraryH.keys();
		while (enu.hasMoreElements())
		{
			GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)enu.nextElement();
			JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary)tapeLibraryH.get(tapeLibraryID);
			if (!tapeLibraryWidget.isChecked())
			{
				JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)tapeLibraryWidget.getLogicalParent();
				tapeLibraryGroupWidget.removeEntity(tapeLibraryWidget);
				removeV.add(tapeLibraryID);
			}
		}
		for (int i = 0; i < removeV.size(); i++)
		{
			GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)removeV.elementAt(i);
			tapeLibraryH.remove(tapeLibraryID);
		}
		// TapeLibrary Group
		removeV = new Vector();
		// Unchecked tape-library group boxes are removed from the subview and from the table.
		enu = tapeLibraryGroupH.keys();
		while (enu.hasMoreElements())
		{
			GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)enu.nextElement();
			JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)tapeLibraryGroupH.get(tapeLibraryGroupID);
			if (!tapeLibraryGroupWidget.isChecked())
			{
				connectivityWidget.removeEntity(tapeLibraryGroupWidget);
				removeV.add(tapeLibraryGroupID);
			}
		}
		for (int i = 0; i < removeV.size(); i++)
		{
			GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)removeV.elementAt(i);
			tapeLibraryGroupH.remove(tapeLibraryGroupID);
		}		
		
		// ----------------------------------------------------------
		// Other Group @ BOX OTHER GROUP 
		// ----------------------------------------------------------
		// Other Group
		Hashtable otherGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_OTHERGROUP);
		// The last section handles other devices: other-group boxes and other icons, reset to
		// unchecked first.
		enu = otherGroupH.elements();
		while (enu.hasMoreElements())
		{
			JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)enu.nextElement();
			otherGroupWidget.setChecked(false);
		}
		// Other
		Hashtable otherH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_OTHER);
		enu = otherH.elements();
		while (enu.hasMoreElements())
		{
			JTopoIconOther otherWidget = (JTopoIconOther)enu.nextElement();
			otherWidget.setChecked(false);
		}
		//=====================================================================================
		// containing Other
		Vector otherGroupV = new Vector();
		Enumeration otherGroupEnu = dataModel.enumerate(GraphOtherGroup.TYPE);
		while (otherGroupEnu.hasMoreElements())
		{
			GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();
			if (Boolean.TRUE.equals(otherGroup.getIsFilterable()))	continue;
			otherGroupV.add(otherGroup);
		}
		// New other-group boxes are appended to the subview in comparator order.
		Collections.sort(otherGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		for (int i = 0; i < otherGroupV.size(); i++)
		{
			GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupV.elementAt(i);
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
			JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherGroupH.get(otherGroupID);
			if (otherGroupWidget == null)
			{
				otherGroupWidget = (JTopoBoxOtherGroup)widgetPool.getWidget(JTopoBoxOtherGroup.class);
				otherGroupWidget.setSessionModel(this);
				otherGroupH.put(otherGroupID, otherGroupWidget);
			}
			otherGroupWidget.setDataModel(otherGroup);
			setBackgroundTitleColor(otherGroup.getChangeRoverStatus(), otherGroupWidget);
			if (!connectivityWidget.isContainEntity(otherGroupWidget))	connectivityWidget.addEntity(otherGroupWidget);
			otherGroupWidget.setChecked(true);
			Vector otherV = new Vector();
			// Members come from the other-group-to-other association. Filterable entries stay
			// unchecked and are swept below.
			Enumeration otherEnu = dataModel.associator(GraphOtherGroup2Other.TYPE, otherGroupID);
			while (otherEnu.hasMoreElements())
			{
				GraphOther other = (GraphOther)otherEnu.nextElement();
				if (Boolean.TRUE.equals(other.getIsFilterable()))		continue;
				otherV.add(other);
			}
			for (int j = 0; j < otherV.size(); j++)
			{
				GraphOther other = (GraphOther)otherV.elementAt(j);
				GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
				JTopoIconOther otherWidget = (JTopoIconOther)otherH.get(otherID);
				if (otherWidget == null)
				{
					otherWidget = (JTopoIconOther)widgetPool.getWidget(JTopoIconOther.class);
					otherWidget.setSessionModel(this);
					otherH.put(otherID, otherWidget);
				}
				otherWidget.setDataModel(other);
				if (!otherGroupWidget.isContainEntity(otherWidget))	otherGroupWidget.addEntity(otherWidget);
				otherWidget.setChecked(true);
			}
		}	
		//=====================================================================================
		// Other
		removeV = new Vector();
		// Unchecked other icons are detached from their logical parent box.
		enu = otherH.keys();
		while (enu.hasMoreElements())
		{
			GraphOther.ID otherID = (GraphOther.ID)enu.nextElement();
			JTopoIconOther otherWidget = (JTopoIconOther)otherH.get(otherID);
			if (!otherWidget.isChecked())
			{
				JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherWidget.getLogicalParent();
				otherGroupWidget.removeEntity(otherWidget);
				removeV.add(otherID);
			}
		}
		for (int i = 0; i < removeV.size(); i++)
		{
			GraphOther.ID otherID = (GraphOther.ID)removeV.elementAt(i);
			otherH.remove(otherID);
		}
		// Other Group
		removeV = new Vector();
		// Unchecked other-group boxes are detached from the connectivity subview.
		enu = otherGroupH.keys();
		while (enu.hasMoreElements())
		{
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)enu.nextElement();
			JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherGroupH.get(otherGroupID);
			if (!otherGroupWidget.isChecked())
			{
				connectivityWidget.removeEntity(otherGroupWidget);
				removeV.add(otherGroupID);
			}
		}
		for (int i = 0; i < removeV.size(); i++)
		{
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)removeV.elementAt(i);
			otherGroupH.remove(otherGroupID);
		}
		// ----------------------------------------------------------
		// RELAYOUT PANEL
		// ----------------------------------------------------------
		arrange();
	}
	

	/**
	 * Returns the top-level containers: the focus switch-group boxes first, then the connectivity
	 * subview widgets. The tile is not included. Both loops read the current tables, so the result
	 * reflects the most recent reattach. Before any reattach the result is empty.
	 */
	protected Vector getFirstLevelGroup()
	{
		Vector groupWidgetV = new Vector();
		Hashtable h = (Hashtable)widgetH.get(WIDGET_FOCUS);
		Enumeration enu = h.elements();
		while (enu.hasMoreElements())
		{
			AbstractJTopoGroup widget = (AbstractJTopoGroup)enu.nextElement();
			groupWidgetV.add(widget);
		}
		Hashtable h1 = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
		Enumeration enu1 = h1.elements();
		while (enu1.hasMoreElements())
		{
			AbstractJTopoSubview widget = (AbstractJTopoSubview)enu1.nextElement();
			groupWidgetV.add(widget);
		}
		return groupWidgetV;
	}
	
	
	/**
	 * Clears only the five line tables through the inherited helper. Entity widgets are left in
	 * place. revalidate and repaint then make Swing lay out and redraw the canvas without the
	 * lines.
	 */
	protected void clearAllLines()
	{
		clearAllLines_helper(WIDGET_CONNECTIVITY_SW2COMPUTER);
		clearAllLines_helper(WIDGET_CONNECTIVITY_SW2SW);
		clearAllLines_helper(WIDGET_CONNECTIVITY_SW2SUBSYSTEM);
		clearAllLines_helper(WIDGET_CONNECTIVITY_SW2TAPELIBRARY);
		clearAllLines_helper(WIDGET_CONNECTIVITY_SW2OTHER);
		revalidate();
		repaint();
	}
	
	
	/**
	 * Draws lines from one entity widget. The source's class chooses which line tables, line
	 * widget classes and target widget tables are passed to addLine_helper, and isAutoExpand is
	 * passed through unchanged. The returned set is the union of what each helper call returns, so
	 * a widget returned by two calls appears once. A source of any other class gets an empty set,
	 * but the canvas is still revalidated and repainted.
	 */
	protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand)
	{
		HashSet toWidgetHS = new HashSet();
		if (fromUnit instanceof JTopoIconComputer)
		{
			// Computers, subsystems, tape libraries and others link only to switches in the focus
			// box (WIDGET_FOCUSCHILD), not to switches inside connectivity groups.
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2COMPUTER, JTopoLineSwitch2Computer.class, WIDGET_FOCUSCHILD, isAutoExpand));
		}
		else if (fromUnit instanceof JTopoIconSwitch)
		{
			// A switch source is linked in six passes: to focus switches, then to connectivity
			// computers, switches, subsystems, tape libraries and others. Switch-to-switch lines
			// share the WIDGET_CONNECTIVITY_SW2SW table in both of their calls.
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2SW, JTopoLineSwitch2Switch.class, WIDGET_FOCUSCHILD, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2COMPUTER, JTopoLineSwitch2Computer.class, WIDGET_CONNECTIVITY_COMPUTER, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2SW, JTopoLineSwitch2Switch.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2SUBSYSTEM, JTopoLineSwitch2Subsystem.class, WIDGET_CONNECTIVITY_SUBSYSTEM, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2TAPELIBRARY, JTopoLineSwitch2TapeLibrary.class, WIDGET_CONNECTIVITY_TAPELIBRARY, isAutoExpand));
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2OTHER, JTopoLineSwitch2Other.class, WIDGET_CONNECTIVITY_OTHER, isAutoExpand));
		}
		else if (fromUnit instanceof JTopoIconSubsystem)
		{
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2SUBSYSTEM, JTopoLineSwitch2Subsystem.class, WIDGET_FOCUSCHILD, isAutoExpand));
		}
		else if (fromUnit instanceof JTopoIconTapeLibrary)
		{
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2TAPELIBRARY, JTopoLineSwitch2TapeLibrary.class, WIDGET_FOCUSCHILD, isAutoExpand));
		}
		else if (fromUnit instanceof JTopoIconOther)
		{
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2OTHER, JTopoLineSwitch2Other.class, WIDGET_FOCUSCHILD, isAutoExpand));
		}
		// Called after all helper calls so the new lines are laid out and painted in one pass.
		revalidate();
		repaint();
		return toWidgetHS;
	}
	

}
