/*
 * Builds and refreshes the widgets of a level-one computer view: a tile with a dispatcher, the
 * focused computer group with its computers, a connectivity subview of switch groups and switches
 * set as the dispatcher's bottom widget, and a device subview of volume groups and volumes set as
 * its top widget. reattach reads the data model and reconciles each per-type table in widgetH with
 * a mark-and-sweep pass. Each pass unchecks all widgets of a type, then reuses or takes from the
 * pool one widget per visible entity and checks it, then detaches and forgets any widget still
 * unchecked. getFirstLevelGroup hands the three top-level containers to the base class. addLine
 * and clearAllLines manage switch-to-computer and computer-to-volume lines through the line tables
 * that the constructor also registers. The constructor must have run before any of this, since
 * every lookup casts the result of widgetH.get to a Hashtable and then uses it.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelComputerL1;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL1Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL1Device;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Computer Level 1 for TPC TopoCanvas
 */
public class JTopoCanvasComputerL1 extends AbstractJTopoCanvas
{
	/**
	 * Each key wraps one model TYPE and selects one table in widgetH, which maps entity IDs of
	 * that type to their widgets; these first three cover the tile, the focused group and its
	 * computers.
	 */
	protected static final GraphScopedType WIDGET_TILE     = new GraphScopedType(GraphTile.TYPE);
	protected static final GraphScopedType WIDGET_FOCUS    = new GraphScopedType(GraphComputerGroup.TYPE);
	protected static final GraphScopedType WIDGET_FOCUSCHILD = new GraphScopedType(GraphComputer.TYPE);
	
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBVIEW
	                                                 = new GraphScopedType(GraphSubviewComputerL1Connectivity.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SWGROUP 
	                                                 = new GraphScopedType(GraphSwitchGroup.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SW 
	                                                 = new GraphScopedType(GraphSwitch.TYPE);
	/**
	 * Line tables: reattach never fills them; they are only passed to the line helpers in addLine
	 * and clearAllLines.
	 */
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SW2COMPUTER
	                                                 = new GraphScopedType(GraphSwitch2Computer.TYPE);
	
	protected static final GraphScopedType WIDGET_DEVICE_SUBVIEW 
	                                                 = new GraphScopedType(GraphSubviewComputerL1Device.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_VOLUMEGROUP 
	                                                 = new GraphScopedType(GraphVolumeGroup.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_VOLUME 
	                                                 = new GraphScopedType(GraphVolume.TYPE);
	protected static final GraphScopedType WIDGET_DEVICE_COMPUTER2VOLUME
	                                                 = new GraphScopedType(GraphComputer2Volume.TYPE);
	
	/**
	 * Registers an empty table for every key, so each widgetH.get in this class finds a table
	 * instead of null.
	 */
	public JTopoCanvasComputerL1()
	{
		widgetH.put(WIDGET_TILE    , new Hashtable());
		widgetH.put(WIDGET_FOCUS   , new Hashtable());
		widgetH.put(WIDGET_FOCUSCHILD, new Hashtable());
		
		widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW  , new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SWGROUP  , new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW       , new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW2COMPUTER, new Hashtable());
		
		widgetH.put(WIDGET_DEVICE_SUBVIEW           , new Hashtable());
		widgetH.put(WIDGET_DEVICE_VOLUMEGROUP       , new Hashtable());
		widgetH.put(WIDGET_DEVICE_VOLUME            , new Hashtable());
		widgetH.put(WIDGET_DEVICE_COMPUTER2VOLUME   , new Hashtable());
	}
	
	//=================================================================================
	//-- AbstractJTopoCanvas -- 
	//=================================================================================
	
	@Override
	protected void reattach()
	{                                                           
		if(GraphDebug.isInfoVisible())
		{
			GraphDebug.info("---------------JTopoCanvasComputerL1, reattach()---------------");
		}
		
		// The casts assume the model is a level-one computer model focused on a computer group;
		// with no focus the method returns before touching any widget, so the canvas keeps
		// whatever it showed before.
		GraphModelComputerL1.ID modelID = (GraphModelComputerL1.ID)dataModel.getModelID();
		GraphComputerGroup.ID focusEntityID = (GraphComputerGroup.ID)modelID.getFocusEntityID();
		if(focusEntityID==null){ return; }
		
		
		// tile and its dispatcher
		WidgetPool widgetPool = WidgetPool.getInstance();
		JTopoSubviewDispatcher               dispatcherWidget  = null;
		
		// Only the first tile is used. The focus, bottom and top widget assignments further down
		// go through the dispatcher taken from this tile, so the model is expected to hold a tile.
		Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
		if(tileEnu.hasMoreElements())
		{
			GraphTile        tile = (GraphTile)tileEnu.nextElement();
			GraphTile.ID     tileID   = (GraphTile.ID)tile.getEntityID();
			Hashtable        tileH = (Hashtable)widgetH.get(WIDGET_TILE);
			JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher)tileH.get(tileID);
			// A widget already in the table is reused; only a new one from the pool gets the
			// session model, a table entry and a place in tileContainer. setDataModel runs on
			// every pass so that refreshed data reaches reused widgets.
			if(tileWidget==null)
			{
				tileWidget = (JTopoTileWithDispatcher)widgetPool.getWidget(JTopoTileWithDispatcher.class);
				tileWidget.setSessionModel(this);
				tileH.put(tileID, tileWidget);
				tileContainer.add(tileWidget);
			}
			tileWidget.setDataModel(tile);
			
			dispatcherWidget = tileWidget.getDispatcher();
			
			// The canvas status shown by the view follows the tile's health status.
			Integer canvasStatus = tile.getHealthStatus();
			JTopoView topoView = controllerView.getTopoView();
			topoView.setStatus(canvasStatus);
		}
		
		// focused computer group
		Hashtable            computerGroupH = (Hashtable)widgetH.get(WIDGET_FOCUS);
		GraphComputerGroup.ID   computerGroupID = focusEntityID;
		GraphComputerGroup      computerGroup  = (GraphComputerGroup)dataModel.get(computerGroupID);
		JTopoBoxComputerGroup computerGroupWidget = 
			(JTopoBoxComputerGroup)computerGroupH.get(computerGroupID);
		// Grouping is turned off for the focus box before it is first used; reused boxes keep that
		// setting from their creation.
		if(computerGroupWidget==null)
		{
			computerGroupWidget = (JTopoBoxComputerGroup)widgetPool.getWidget(JTopoBoxComputerGroup.class);
			computerGroupWidget.setSessionModel(this);
			computerGroupWidget.setGroupByEnabled(false);
			computerGroupH.put(computerGroupID, computerGroupWidget);
		}
		computerGroupWidget.setDataModel(computerGroup);
		setBackgroundTitleColor(computerGroup.getChangeRoverStatus(), computerGroupWidget);
		// The focus box is handed to the dispatcher on every pass, even when the widget is reused.
		dispatcherWidget.setFocusWidget(computerGroupWidget);
		
		// computers of the focused group; unchecked widgets are removed afterwards
		Hashtable computerH = (Hashtable)widgetH.get(WIDGET_FOCUSCHILD);
		// Mark phase: every known computer widget starts unchecked, and only those found again in
		// the group below are checked, so the rest can be swept afterwards.
		Enumeration enu = computerH.elements();
		while(enu.hasMoreElements())
		{
			JTopoIconComputer computerWidget = (JTopoIconComputer)enu.nextElement();
			computerWidget.setChecked(false);
		}
		
		Vector computerV = new Vector();
		Enumeration computerEnu = 
			dataModel.associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
		while(computerEnu.hasMoreElements())
		{
			GraphComputer computer = (GraphComputer)computerEnu.nextElement();
			// Entities whose isFilterable is TRUE are hidden; null or FALSE keeps them. A hidden
			// computer stays unchecked, so an existing widget for it is removed in the sweep.
			if(Boolean.TRUE.equals(computer.getIsFilterable())) continue;
			computerV.add(computer);
		}
		
		for(int j=0; j<computerV.size(); j++)
		{
			GraphComputer      computer = (GraphComputer)computerV.elementAt(j);
			GraphComputer.ID   computerID = (GraphComputer.ID)computer.getEntityID();
			JTopoIconComputer computerWidget =(JTopoIconComputer)computerH.get(computerID);
			if(computerWidget==null)
			{
				computerWidget = 
					(JTopoIconComputer)widgetPool.getWidget(JTopoIconComputer.class);
				computerWidget.setSessionModel(this);
				computerH.put(computerID, computerWidget);
			}
			computerWidget.setDataModel(computer);
			
			// The containment check keeps a reused widget from being added to the group box a
			// second time on repeated passes.
			if(!computerGroupWidget.isContainEntity(computerWidget))
			{
				computerGroupWidget.addEntity(computerWidget);
			}
			computerWidget.setChecked(true);
		}
		
		// Sweep phase: unchecked IDs are collected first and removed in a second loop, so the
		// table is not changed while its keys are walked. Example: last pass showed computers A, B
		// and C, now the group holds A and C; B stays unchecked, is taken out of the group box and
		// then dropped from the table.
		Vector removeV = new Vector();
		enu = computerH.keys();
		while(enu.hasMoreElements())
		{
			GraphComputer.ID   computerID = (GraphComputer.ID)enu.nextElement();
			JTopoIconComputer computerWidget = (JTopoIconComputer)computerH.get(computerID);
			if(!computerWidget.isChecked())
			{
				computerGroupWidget.removeEntity(computerWidget);
				removeV.add(computerID);
			}
		}
		for(int i=0; i<removeV.size(); i++)
		{
			GraphComputer.ID computerID = (GraphComputer.ID)removeV.elementAt(i);
			computerH.remove(computerID);
		}
		
		// connectivity subview
		JTopoSubviewComputerL1Connectivity    connectivityWidget = null;
		// The subview is found in the model by an ID built from a fixed string; the model is
		// expected to hold it, as its change status is read right after.
		GraphSubviewComputerL1Connectivity.ID connectivityID = 
			new GraphSubviewComputerL1Connectivity.ID("Connectivity");
		GraphSubviewComputerL1Connectivity  connectivity = 
			(GraphSubviewComputerL1Connectivity)dataModel.get(connectivityID);
		Hashtable   connectivityH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
		connectivityWidget = 
			(JTopoSubviewComputerL1Connectivity)connectivityH.get(connectivityID);
		if(connectivityWidget==null)
		{
			connectivityWidget = 
				(JTopoSubviewComputerL1Connectivity)widgetPool
				    .getWidget(JTopoSubviewComputerL1Connectivity.class);
			connectivityWidget.setSessionModel(this);
			connectivityWidget.setGroupByEnabled(false);
			connectivityH.put(connectivityID, connectivityWidget);
		}
		connectivityWidget.setDataModel(connectivity);
		setBackgroundTitleColor(connectivity.getChangeRoverStatus(), connectivityWidget);
		
		// The connectivity subview sits in the dispatcher's bottom slot.
		dispatcherWidget.setBottomWidget(connectivityWidget);
		
		// switch groups and switches
		Hashtable               swGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SWGROUP);
		// Both switch group and switch widgets are marked before rebuilding, because switches are
		// checked inside the loop over their groups.
		Enumeration             swGroupWidgetEnu = swGroupH.elements();
		while(swGroupWidgetEnu.hasMoreElements())
		{
			JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupWidgetEnu.nextElement();
			swGroupWidget.setChecked(false);
		}
		
		Hashtable      swH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SW);
		Enumeration    swWidgetEnu = swH.elements();
		while(swWidgetEnu.hasMoreElements())
		{
			JTopoIconSwitch swWidget = (JTopoIconSwitch)swWidgetEnu.nextElement();
			swWidget.setChecked(false);
		}
		
		Vector         swGroupV = new Vector();
		Enumeration    swGroupEnu = dataModel.enumerate(GraphSwitchGroup.TYPE);
		while(swGroupEnu.hasMoreElements())
		{
			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
			if(Boolean.TRUE.equals(swGroup.getIsFilterable())) continue;
			swGroupV.add(swGroup);
		}
		// Sorting fixes the order in which new group boxes are added to the subview; boxes already
		// contained are not added again, so their place does not move.
		Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		
		for(int i=0; i<swGroupV.size(); i++)
		{
			GraphSwitchGroup  swGroup = (GraphSwitchGroup)swGroupV.elementAt(i);
			GraphSwitchGroup.ID  swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
			JTopoBoxSwitchGroup swGroupWidget = 
				(JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
			if(swGroupWidget==null)
			{
				swGroupWidget = 
					(JTopoBoxSwitchGroup)widgetPool.getWidget(JTopoBoxSwitchGroup.class);
				swGroupWidget.setSessionModel(this);
				swGroupH.put(swGroupID, swGroupWidget);
			}
			swGroupWidget.setDataModel(swGroup);
			setBackgroundTitleColor(swGroup.getChangeRoverStatus(), swGroupWidget);
			
			if(!connectivityWidget.isContainEntity(swGroupWidget))
			{
				connectivityWidget.addEntity(swGroupWidget);
			}
			swGroupWidget.setChecked(true);
			
			// Switches come from the group-to-switch association of this group, filtered the same
			// way as groups.
			Vector         swV = new Vector();
			Enumeration swEnu = 
				dataModel.associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
			while(swEnu.hasMoreElements())
			{
				GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
				if(Boolean.TRUE.equals(sw.getIsFilterable())) continue;
				swV.add(sw);
			}
			
			for(int j=0; j<swV.size(); j++)
			{
				GraphSwitch        sw = (GraphSwitch)swV.elementAt(j);
				GraphSwitch.ID     swID = (GraphSwitch.ID)sw.getEntityID();
				JTopoIconSwitch  swWidget = (JTopoIconSwitch)swH.get(swID);
				if(swWidget==null)
				{
					swWidget = 
						(JTopoIconSwitch)widgetPool.getWidget(JTopoIconSwitch.class);
					swWidget.setSessionModel(this);
					swH.put(swID, swWidget);
				}
				swWidget.setDataModel(sw);
				
				if(!swGroupWidget.isContainEntity(swWidget))
				{
					swGroupWidget.addEntity(swWidget);
				}
				swWidget.setChecked(true);
			}
		}
		
		// Switches are swept before groups. Each one is removed from the box it currently hangs
		// in, found through getLogicalParent, so a stale switch is detached even if its group box
		// is about to be removed too.
		Vector removeSwV = new Vector();
		swWidgetEnu = swH.keys();
		while(swWidgetEnu.hasMoreElements())
		{
			GraphSwitch.ID     swID = (GraphSwitch.ID)swWidgetEnu.nextElement();
			JTopoIconSwitch  swWidget = (JTopoIconSwitch)swH.get(swID);
			if(!swWidget.isChecked())
			{
				JTopoBoxSwitchGroup swGroupWidget = 
					(JTopoBoxSwitchGroup)swWidget.getLogicalParent();
				swGroupWidget.removeEntity(swWidget);
				removeSwV.add(swID);
			}
		}
		for(int i=0; i<removeSwV.size(); i++)
		{
			GraphSwitch.ID swID = (GraphSwitch.ID)removeSwV.elementAt(i);
			swH.remove(swID);
		}
		
		// The vector is reused to collect unchecked group IDs; each such box is detached from the
		// connectivity subview and dropped from its table.
		removeSwV = new Vector();
		swGroupWidgetEnu = swGroupH.keys();
		while(swGroupWidgetEnu.hasMoreElements())
		{
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroupWidgetEnu.nextElement();
			JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
			if(!swGroupWidget.isChecked())
			{
				connectivityWidget.removeEntity(swGroupWidget);
				removeSwV.add(swGroupID);
			}
		}
		for(int i=0; i<removeSwV.size(); i++)
		{
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)removeSwV.elementAt(i);

			swGroupH.remove(swGroupID);
		}
		
		// device subview
		JTopoSubviewComputerL1Device          deviceWidget = null;
		// Same pattern as connectivity: a fixed-string ID, a reused or pooled widget with grouping
		// off, and fresh data on every pass.
		GraphSubviewComputerL1Device.ID       deviceID = 
			new GraphSubviewComputerL1Device.ID("Device");
		GraphSubviewComputerL1Device          device = 
			(GraphSubviewComputerL1Device)dataModel.get(deviceID);
		Hashtable deviceH = (Hashtable)widgetH.get(WIDGET_DEVICE_SUBVIEW);
		deviceWidget = (JTopoSubviewComputerL1Device)deviceH.get(deviceID);
		if(deviceWidget==null)
		{
			deviceWidget = 
				(JTopoSubviewComputerL1Device)widgetPool.getWidget(JTopoSubviewComputerL1Device.class);
			deviceWidget.setSessionModel(this);
			deviceWidget.setGroupByEnabled(false);
			deviceH.put(deviceID, deviceWidget);
		}
		deviceWidget.setDataModel(device);
		setBackgroundTitleColor(device.getChangeRoverStatus(), deviceWidget);
		
		// The device subview sits in the dispatcher's top slot.
		dispatcherWidget.setTopWidget(deviceWidget);
		
		// volume groups and volumes
		Hashtable          volumeGroupH = (Hashtable)widgetH.get(WIDGET_DEVICE_VOLUMEGROUP);
		// Volume groups and volumes are marked, rebuilt and swept in the same order as switch
		// groups and switches above.
		Enumeration volumeGroupWidgetEnu = volumeGroupH.elements();
		while(volumeGroupWidgetEnu.hasMoreElements())
		{
			JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)volumeGroupWidgetEnu.nextElement();
			volumeGroupWidget.setChecked(false);
		}
		
		Hashtable volumeH = (Hashtable)widgetH.get(WIDGET_DEVICE_VOLUME);
		Enumeration volumeWidgetEnu = volumeH.elements();
		while(volumeWidgetEnu.hasMoreElements())
		{
			JTopoIconVolume volumeWidget = (JTopoIconVolume)volumeWidgetEnu.nextElement();
			volumeWidget.setChecked(false);
		}
		
		Vector volumeGroupV = new Vector();
		Enumeration volumeGroupEnu = dataModel.enumerate(GraphVolumeGroup.TYPE);
		while(volumeGroupEnu.hasMoreElements())
		{
			GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();
			if(Boolean.TRUE.equals(volumeGroup.getIsFilterable())) continue;
			volumeGroupV.add(volumeGroup);
		}
		// As with switch groups, sorting orders only the new volume group boxes added to the
		// device subview.
		Collections.sort(volumeGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
		
		for(int i=0; i<volumeGroupV.size(); i++)
		{
			GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupV.elementAt(i);
			GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();
			JTopoBoxVolumeGroup volumeGroupWidget = 
				(JTopoBoxVolumeGroup)volumeGroupH.get(volumeGroupID);
			if(volumeGroupWidget==null)
			{
				volumeGroupWidget = 
					(JTopoBoxVolumeGroup)widgetPool.getWidget(JTopoBoxVolumeGroup.class);
				volumeGroupWidget.setSessionModel(this);
				volumeGroupH.put(volumeGroupID, volumeGroupWidget);
			}
			volumeGroupWidget.setDataModel(volumeGroup);
			setBackgroundTitleColor(volumeGroup.getChangeRoverStatus(), volumeGroupWidget);
			
			if(!deviceWidget.isContainEntity(volumeGroupWidget))
			{
				deviceWidget.addEntity(volumeGroupWidget);
			}
			volumeGroupWidget.setChecked(true);
			
			// Volumes come from the association of this volume group; filterable volumes are
			// skipped and their widgets will be swept.
			Vector volumeV = new Vector();
			Enumeration volumeEnu = 
				dataModel.associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
			while(volumeEnu.hasMoreElements())
			{
				GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
				if(Boolean.TRUE.equals(volume.getIsFilterable())) continue;
				volumeV.add(volume);
			}
			
			for(int j=0; j<volumeV.size(); j++)
			{
				GraphVolume      volume = (GraphVolume)volumeV.elementAt(j);
				GraphVolume.ID   volumeID = (GraphVolume.ID)volume.getEntityID();
				JTopoIconVolume volumeWidget = (JTopoIconVolume)volumeH.get(volumeID);
				if(volumeWidget==null)
				{
					volumeWidget = 
						(JTopoIconVolume)widgetPool.getWidget(JTopoIconVolume.class);
					volumeWidget.setSessionModel(this);
					volumeH.put(volumeID, volumeWidget);
				}
				volumeWidget.setDataModel(volume);
				
				if(!volumeGroupWidget.isContainEntity(volumeWidget))
				{
					volumeGroupWidget.addEntity(volumeWidget);
				}
				volumeWidget.setChecked(true);
			}
		}
		
		// Volumes are detached from their current parent box before unchecked volume groups are
		// detached from the device subview.
		Vector removeVolV = new Vector();
		volumeWidgetEnu = volumeH.keys();
		while(volumeWidgetEnu.hasMoreElements())
		{
			GraphVolume.ID volumeID = (GraphVolume.ID)volumeWidgetEnu.nextElement();
			JTopoIconVolume volumeWidget = (JTopoIconVolume)volumeH.get(volumeID);
			if(!volumeWidget.isChecked())
			{
				JTopoBoxVolumeGroup volumeGroupWidget = 
					(JTopoBoxVolumeGroup)volumeWidget.getLogicalParent();
				volumeGroupWidget.removeEntity(volumeWidget);
				removeVolV.add(volumeID);
			}
		}
		for(int i=0; i<removeVolV.size(); i++)
		{
			GraphVolume.ID volumeID = (GraphVolume.ID)removeVolV.elementAt(i);
			volumeH.remove(volumeID);
		}
		
		removeVolV = new Vector();
		volumeGroupWidgetEnu = volumeGroupH.keys();
		while(volumeGroupWidgetEnu.hasMoreElements())
		{
			GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroupWidgetEnu.nextElement();
			JTopoBoxVolumeGroup volumeGroupWidget = (JTopoBoxVolumeGroup)volumeGroupH.get(volumeGroupID);
			if(!volumeGroupWidget.isChecked())
			{
				deviceWidget.removeEntity(volumeGroupWidget);
				removeVolV.add(volumeGroupID);
			}
		}
		for(int i=0; i<removeVolV.size(); i++)
		{
			GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)removeVolV.elementAt(i);
			volumeGroupH.remove(volumeGroupID);
		}
		
		// Layout runs once, after every table has been reconciled, so positions reflect the final
		// widget set.
		arrange();
	}
	
	/**
	 * Returns every widget in the focus, connectivity and device tables, in that order; before the
	 * first reattach all three tables are empty and so is the result.
	 */
	@Override
	protected Vector getFirstLevelGroup()
	{
		Vector groupWidgetV = new Vector();
		
		Hashtable focusH = (Hashtable)widgetH.get(WIDGET_FOCUS);
		Enumeration focusEnu = focusH.elements();
		while(focusEnu.hasMoreElements())
		{
			AbstractJTopoGroup widget = (AbstractJTopoGroup)focusEnu.nextElement();
			groupWidgetV.add(widget);
		}
		
		Hashtable    connectivityH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
		Enumeration  connectivityEnu = connectivityH.elements();
		while(connectivityEnu.hasMoreElements())
		{
			AbstractJTopoSubview widget = (AbstractJTopoSubview)connectivityEnu.nextElement();
			groupWidgetV.add(widget);
		}
		
		Hashtable    deviceH = (Hashtable)widgetH.get(WIDGET_DEVICE_SUBVIEW);
		Enumeration  deviceEnu = deviceH.elements();
		while(deviceEnu.hasMoreElements())
		{
			AbstractJTopoSubview widget = (AbstractJTopoSubview)deviceEnu.nextElement();
			groupWidgetV.add(widget);
		}
		
		return groupWidgetV;
	}
	
	/**
	 * Only the two line tables are cleared here; entity widgets stay. revalidate and repaint make
	 * the removal visible.
	 */
	@Override
	protected void clearAllLines()
	{
		clearAllLines_helper(WIDGET_CONNECTIVITY_SW2COMPUTER);
		clearAllLines_helper(WIDGET_DEVICE_COMPUTER2VOLUME);
		
		revalidate();
		repaint();
	}
	
	/**
	 * Picks line types by the clicked entity: a switch links to computers, a computer to both
	 * switches and volumes, a volume to computers. The result is the union of target widgets the
	 * helper returns; any other entity type yields an empty set, but the canvas is still
	 * repainted. Example: a computer tied to two switches and three volumes can give up to five
	 * widgets.
	 */
	@Override
	protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand)
	{
		HashSet toWidgetHS = new HashSet();
		
		if(fromUnit instanceof JTopoIconSwitch)
		{
			toWidgetHS.addAll
			    (addLine_helper(fromUnit, 
			    		WIDGET_CONNECTIVITY_SW2COMPUTER, JTopoLineSwitch2Computer.class, 
			    		WIDGET_FOCUSCHILD, 
			    		isAutoExpand));
		}
		else if(fromUnit instanceof JTopoIconComputer)
		{
			toWidgetHS.addAll
			    (addLine_helper(fromUnit, 
			    		WIDGET_CONNECTIVITY_SW2COMPUTER, JTopoLineSwitch2Computer.class, 
			    		WIDGET_CONNECTIVITY_SW, 
			    		isAutoExpand));
			
			// A computer is the middle of both line kinds, so its volume lines are added to the
			// switch lines found above in the same set.
			toWidgetHS.addAll
			    (addLine_helper(fromUnit, 
			    		WIDGET_DEVICE_COMPUTER2VOLUME, JTopoLineComputer2Volume.class, 
			    		WIDGET_DEVICE_VOLUME, 
			    		isAutoExpand));
		}
		else if(fromUnit instanceof JTopoIconVolume)
		{
			toWidgetHS.addAll
			    (addLine_helper(fromUnit, 
			    		WIDGET_DEVICE_COMPUTER2VOLUME, JTopoLineComputer2Volume.class, 
			    		WIDGET_FOCUSCHILD, 
			    		isAutoExpand));
		}
		
		revalidate();
		repaint();
		
		return toWidgetHS;
	}
}
