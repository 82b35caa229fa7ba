/*
 * Builds and refreshes the widgets of a tape library group's level-one topology view from the
 * session's graph data model. reattach reuses or pools a tile with a dispatcher. It puts the focus
 * group box, holding its tape library icons, in the dispatcher's focus slot, and a connectivity
 * subview, holding switch group boxes and their switch icons, in the bottom slot. Tables in
 * widgetH, keyed by entity ID, keep widgets between calls. A check flag marks which widgets the
 * current model still holds, so the rest can be dropped. addLine and clearAllLines manage the
 * switch-to-tape-library lines between those icons.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL1;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewTapeLibraryL1Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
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
 * This class consists of all the widgets for tape library Level 1 scope.
 *
 */
public class JTopoCanvasTapeLibraryL1 extends AbstractJTopoCanvas
{
	/**
	 * Each scoped type keys one table in widgetH that maps an entity ID to the widget shown for
	 * it.
	 */
	protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
	protected static final GraphScopedType WIDGET_FOCUS = new GraphScopedType(GraphTapeLibraryGroup.TYPE);
	protected static final GraphScopedType WIDGET_FOCUSCHILD = new GraphScopedType(GraphTapeLibrary.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBVIEW = new GraphScopedType(GraphSubviewTapeLibraryL1Connectivity.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SW = new GraphScopedType(GraphSwitch.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SW2TAPELIBRARY = new GraphScopedType(GraphSwitch2TapeLibrary.TYPE);

	/**
	 * An empty table is registered for every scoped type up front, because reattach and the line
	 * methods cast widgetH.get results straight to Hashtable and call methods on them.
	 */
	public JTopoCanvasTapeLibraryL1()
	{
		widgetH.put(WIDGET_TILE, new Hashtable());
		widgetH.put(WIDGET_FOCUS, new Hashtable());
		widgetH.put(WIDGET_FOCUSCHILD, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SWGROUP, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW2TAPELIBRARY, new Hashtable());
	}

	/**
	 * Rebuilds in a fixed order: tile, focus group, tape libraries, connectivity subview, then
	 * switch groups with their switches, then arrange. It returns having changed nothing when the
	 * model has no focus entity ID.
	 */
	protected void reattach()
	{
		if(GraphDebug.isInfoVisible())
		{
			GraphDebug.info("---------------JTopoCanvasTapeLibraryL1, reattach()---------------");
		}

		// reload get topology entity ids.
		GraphModelTapeLibraryL1.ID modelID = (GraphModelTapeLibraryL1.ID)dataModel.getModelID();
		GraphTapeLibraryGroup.ID focusEntityID = (GraphTapeLibraryGroup.ID)modelID.getFocusEntityID();
		if(focusEntityID==null) return;

		WidgetPool widgetPool = WidgetPool.getInstance();

		// tile (only the first one is used)
		JTopoSubviewDispatcher dispatcherWidget = null;
		// Only the first tile is used, and its dispatcher receives the focus and bottom widgets
		// set later in this method.
		Enumeration tileEnu=dataModel.enumerate(GraphTile.TYPE);
		if(tileEnu.hasMoreElements())
		{
			GraphTile tile = (GraphTile)tileEnu.nextElement();
			GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
			Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
			JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher)tileH.get(tileID);
			// A widget is taken from the WidgetPool only when the table has none for this ID; an
			// existing one is kept and just gets the fresh data model.
			if(tileWidget==null)
			{
				tileWidget = (JTopoTileWithDispatcher) widgetPool.getWidget(JTopoTileWithDispatcher.class);
				tileWidget.setSessionModel(this);
				tileH.put(tileID, tileWidget);
				tileContainer.add(tileWidget);
			}

			tileWidget.setDataModel(tile);
			dispatcherWidget = tileWidget.getDispatcher();

			// set topology view status.
			Integer canvasStatus = tile.getHealthStatus();
			JTopoView topoView = controllerView.getTopoView();
			topoView.setStatus(canvasStatus);
		}

		// 
		// focus
		//

		Hashtable tapeLibraryGroupH = (Hashtable)widgetH.get(WIDGET_FOCUS);
		GraphTapeLibraryGroup.ID tapeLibraryGroupID = focusEntityID;

		GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)dataModel.get(tapeLibraryGroupID);

		JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)tapeLibraryGroupH.get(tapeLibraryGroupID);
		// The group box is created with group-by turned off and is handed to the dispatcher rather
		// than added to tileContainer.
		if(tapeLibraryGroupWidget==null)
		{
			tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup) widgetPool.getWidget(JTopoBoxTapeLibraryGroup.class);
			tapeLibraryGroupWidget.setSessionModel(this);
			tapeLibraryGroupWidget.setGroupByEnabled(false);
			tapeLibraryGroupH.put(tapeLibraryGroupID, tapeLibraryGroupWidget);
		}
		tapeLibraryGroupWidget.setDataModel(tapeLibraryGroup);
		dispatcherWidget.setFocusWidget(tapeLibraryGroupWidget);

		// focus child
		Hashtable tapeH = (Hashtable)widgetH.get(WIDGET_FOCUSCHILD);
		
		// invalidate.
		for(Enumeration enu=tapeH.elements();enu.hasMoreElements();)
		{
			// Mark phase: every known icon is unchecked, the loop below rechecks those still
			// linked to the group, and the sweep afterwards removes the rest.
			JTopoIconTapeLibrary tapeWidget = (JTopoIconTapeLibrary)enu.nextElement();
			tapeWidget.setChecked(false);
		}

		// Sort out all filterable tape libraries.
		Vector tapeV = new Vector();
		for(Enumeration tapeEnu=dataModel.associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);tapeEnu.hasMoreElements();)
		{
			GraphTapeLibrary tape = (GraphTapeLibrary)tapeEnu.nextElement();
			// Only a filterable flag equal to Boolean.TRUE skips a library; a null or FALSE flag
			// keeps it shown.
			if (Boolean.TRUE.equals(tape.getIsFilterable()))
			    continue;
			tapeV.add(tape);
		}

		for(int j=0;j<tapeV.size();j++)
		{
			GraphTapeLibrary tape = (GraphTapeLibrary)tapeV.elementAt(j);
			GraphTapeLibrary.ID tapeID = (GraphTapeLibrary.ID)tape.getEntityID();
			JTopoIconTapeLibrary tapeWidget = (JTopoIconTapeLibrary)tapeH.get(tapeID);
			if(tapeWidget==null)
			{
				tapeWidget = (JTopoIconTapeLibrary) widgetPool.getWidget(JTopoIconTapeLibrary.class);
				tapeWidget.setSessionModel(this);
				tapeH.put(tapeID, tapeWidget);
			}
			tapeWidget.setDataModel(tape);
			// The containment test keeps an icon that survived an earlier call from being added to
			// the box twice.
			if(tapeLibraryGroupWidget.isContainEntity(tapeWidget)==false) tapeLibraryGroupWidget.addEntity(tapeWidget);
			tapeWidget.setChecked(true);
		}

		// remove unchecked tape.
		Vector removeV = new Vector();
		// Example: icons exist for A, B and C, and the group now links B, C and D. D gets a pooled
		// icon, while A stays unchecked and is removed from the box and then from the table.
		for(Enumeration enu=tapeH.keys();enu.hasMoreElements();)
		{
			GraphTapeLibrary.ID tapeID = (GraphTapeLibrary.ID)enu.nextElement();
			JTopoIconTapeLibrary tapeWidget = (JTopoIconTapeLibrary)tapeH.get(tapeID);
			if(tapeWidget.isChecked()==false)
			{
				tapeLibraryGroupWidget.removeEntity(tapeWidget);
				removeV.add(tapeID);
			}
		}
		// IDs are removed in a separate pass, so the table is not changed while its key
		// enumeration is running.
		for(int i=0;i<removeV.size();i++)
		{
			GraphTapeLibrary.ID tapeID = (GraphTapeLibrary.ID)removeV.elementAt(i);
			tapeH.remove(tapeID);
		}

		// 
		// connectivity
		//

		JTopoSubviewTapeLibraryL1Connectivity connectivityWidget = null;
		// The subview is looked up by the fixed ID "Connectivity", so its table holds at most that
		// one widget.
		GraphSubviewTapeLibraryL1Connectivity.ID connectivityID = new GraphSubviewTapeLibraryL1Connectivity.ID("Connectivity");
		GraphSubviewTapeLibraryL1Connectivity connectivity = (GraphSubviewTapeLibraryL1Connectivity)dataModel.get(connectivityID);
		Hashtable connectivityH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
		connectivityWidget = (JTopoSubviewTapeLibraryL1Connectivity)connectivityH.get(connectivityID);
		if(connectivityWidget==null)
		{
			connectivityWidget = (JTopoSubviewTapeLibraryL1Connectivity)widgetPool.getWidget(JTopoSubviewTapeLibraryL1Connectivity.class);
			connectivityWidget.setSessionModel(this);
			connectivityWidget.setGroupByEnabled(false);
			connectivityH.put(connectivityID, connectivityWidget);
		}
		connectivityWidget.setDataModel(connectivity);
		dispatcherWidget.setBottomWidget(connectivityWidget);

		// 
		// connectivity switch group
		//
		
		Hashtable swGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SWGROUP);
		
		// invalidate all widgets.
		for(Enumeration enu=swGroupH.elements();enu.hasMoreElements();)
		{
			// Switch groups and switches are both unchecked before the model is walked; a switch
			// is rechecked only while its current group is being processed.
			JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)enu.nextElement();
			swGroupWidget.setChecked(false);
		}

		Hashtable swH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SW);
		
		// invalidate all widgets.
		for(Enumeration enu=swH.elements();enu.hasMoreElements();)
		{
			JTopoIconSwitch swWidget = (JTopoIconSwitch)enu.nextElement();
			swWidget.setChecked(false);
		}
		
		// Sort out all filterable switch groups.
		Vector swGroupV = new Vector();
		for(Enumeration swGroupEnu=dataModel.enumerate(GraphSwitchGroup.TYPE);swGroupEnu.hasMoreElements();)
		{
			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
			// A group skipped as filterable also has its switches skipped, so they stay unchecked
			// and are swept below.
			if (Boolean.TRUE.equals(swGroup.getIsFilterable()))
			    continue;
			swGroupV.add(swGroup);
		}
		// sort switch groups.
		Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

		for(int i=0;i<swGroupV.size();i++)
		{
			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupV.elementAt(i);
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
			JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
			if(swGroupWidget==null)
			{
				swGroupWidget = (JTopoBoxSwitchGroup) widgetPool.getWidget(JTopoBoxSwitchGroup.class);
				swGroupWidget.setSessionModel(this);
				swGroupH.put(swGroupID, swGroupWidget);
			}
			swGroupWidget.setDataModel(swGroup);
			if(connectivityWidget.isContainEntity(swGroupWidget)==false) connectivityWidget.addEntity(swGroupWidget);
			swGroupWidget.setChecked(true);

			//
			// connectivity switch
			//
			
			// Sort out all filterable switches.
			Vector swV = new Vector();
			for(Enumeration swEnu=dataModel.associator(GraphSwitchGroup2Switch.TYPE, swGroupID);swEnu.hasMoreElements();)
			{
				GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
				if (Boolean.TRUE.equals(sw.getIsFilterable()))
				    continue;
				swV.add(sw);
			}
	
			for(int j=0;j<swV.size();j++)
			{
				GraphSwitch sw = (GraphSwitch)swV.elementAt(j);
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				JTopoIconSwitch swWidget = (JTopoIconSwitch)swH.get(swID);
				if(swWidget==null)
				{
					swWidget = (JTopoIconSwitch) widgetPool.getWidget(JTopoIconSwitch.class);
					swWidget.setSessionModel(this);
					swH.put(swID, swWidget);
				}
				swWidget.setDataModel(sw);
				if(swGroupWidget.isContainEntity(swWidget)==false) swGroupWidget.addEntity(swWidget);
				swWidget.setChecked(true);
			}
			
		}
		
		// clean up unchecked switches.
		Vector removeV1 = new Vector();
		for(Enumeration enu=swH.keys();enu.hasMoreElements();) 
		{ 
			GraphSwitch.ID swID = (GraphSwitch.ID)enu.nextElement(); 
			JTopoIconSwitch swWidget = (JTopoIconSwitch)swH.get(swID); 
			if(swWidget.isChecked()==false) 
			{
				// An unchecked switch is detached from the group box that getLogicalParent
				// reports, so no group ID is needed. Switches are swept before the groups.
				JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swWidget.getLogicalParent();
				swGroupWidget.removeEntity(swWidget); 
				removeV1.add(swID); 
			}
		} 
		for(int i=0;i<removeV1.size();i++) 
		{ 
			GraphSwitch.ID swID = (GraphSwitch.ID)removeV1.elementAt(i); 
			swH.remove(swID); 
		} 

		// clean up unchecked group switches.
		removeV1 = new Vector();
		for(Enumeration enu=swGroupH.keys();enu.hasMoreElements();) 
		{ 
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)enu.nextElement(); 
			JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID); 
			if(swGroupWidget.isChecked()==false) 
			{ 
				connectivityWidget.removeEntity(swGroupWidget); 
				removeV1.add(swGroupID); 
			}
		} 
		for(int i=0;i<removeV1.size();i++) 
		{ 
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)removeV1.elementAt(i); 
			swGroupH.remove(swGroupID); 
		} 

		arrange();
	}

	/**
	 * Collects the focus group boxes followed by the connectivity subview widget, read at call
	 * time; the switch group boxes nested in the subview are not included.
	 */
	protected Vector getFirstLevelGroup()
	{
		Vector groupWidgetV = new Vector();
		
		Hashtable h = (Hashtable)widgetH.get(WIDGET_FOCUS);
		for(Enumeration enu=h.elements();enu.hasMoreElements();)
		{
			AbstractJTopoGroup widget = (AbstractJTopoGroup)enu.nextElement();
			groupWidgetV.add(widget);
		}

		Hashtable h1 = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
		for(Enumeration enu=h1.elements();enu.hasMoreElements();)
		{
			AbstractJTopoSubview widget = (AbstractJTopoSubview)enu.nextElement();
			groupWidgetV.add(widget);
		}

		return groupWidgetV;
	}

	protected void clearAllLines()
	{
		// Only the switch-to-tape-library line table is cleared, the sole line type this canvas
		// adds.
		clearAllLines_helper(WIDGET_CONNECTIVITY_SW2TAPELIBRARY);

		revalidate();
		repaint();
	}

	/**
	 * A switch icon gets lines to tape library icons, and a tape library icon gets lines to switch
	 * icons. Any other widget adds no lines and yields an empty set.
	 */
	protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand)
	{
		HashSet toWidgetHS = new HashSet();

		if(fromUnit instanceof JTopoIconSwitch)
		{
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2TAPELIBRARY, JTopoLineSwitch2TapeLibrary.class, WIDGET_FOCUSCHILD, isAutoExpand));
		}
		else if(fromUnit instanceof JTopoIconTapeLibrary)
		{
			toWidgetHS.addAll(addLine_helper(fromUnit, WIDGET_CONNECTIVITY_SW2TAPELIBRARY, JTopoLineSwitch2TapeLibrary.class, WIDGET_CONNECTIVITY_SW, isAutoExpand));
		}

		revalidate();
		repaint();

		return toWidgetHS;
	}
}
