/*
 * Keeps a canvas of widgets in step with a topology data model whose focus entity is a single
 * switch. reattach builds a tile with its dispatcher, a focus switch icon and a connectivity
 * subview, and inside that subview it nests group and member widgets for FC ports, computers,
 * switches, subsystems, tape libraries and other devices. Widgets are stored per kind in the
 * inherited widgetH table, keyed by entity ID. A widget is reused when its ID was seen before and
 * is taken from WidgetPool otherwise. Each kind is refreshed by mark and sweep: cached widgets are
 * unchecked, widgets still reached in the model are rechecked, and unchecked ones are detached and
 * dropped. addLine and clearAllLines manage the lines between FC port icons and device icons
 * through inherited helpers and five link tables.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelSwitchL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSwitchL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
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
 * Canvas whose state is the set of per-kind widget tables in widgetH. reattach fills the entity
 * tables. The five link tables are only handed by key to the inherited line helpers that addLine
 * and clearAllLines call.
 */
public class JTopoCanvasSwitchL2 extends AbstractJTopoCanvas
{
	//WIDGET_TILE holds 0 or 1 widget
	protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
	/**
	 * Uses the same entity type as WIDGET_CONNECTIVITY_SW but is scoped "Focus". The focus switch
	 * icon therefore sits in its own table, and the connected-switch mark and sweep steps in
	 * reattach never reach it.
	 */
	protected static final GraphScopedType WIDGET_FOCUS = new GraphScopedType(GraphSwitch.TYPE, "Focus");
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBVIEW = new GraphScopedType(GraphSubviewSwitchL2Connectivity.TYPE);
	/**
	 * The "Root" scope separates top-level FC port group posters, which sit directly in the
	 * connectivity subview, from the unscoped key below, whose tab widgets nest inside a root
	 * poster. reattach picks the list for each group by calling containScope("Root").
	 */
	protected static final GraphScopedType WIDGET_CONNECTIVITY_ROOTFCPORTGROUP = new GraphScopedType(GraphFCPortGroup.TYPE, "Root");
	protected static final GraphScopedType WIDGET_CONNECTIVITY_FCPORTGROUP = new GraphScopedType(GraphFCPortGroup.TYPE);
	/**
	 * Holds FC port icons keyed by port entity ID. Every device branch of addLine passes this key
	 * as the table where the port end of a line is looked up.
	 */
	protected static final GraphScopedType WIDGET_CONNECTIVITY_FCPORT = new GraphScopedType(GraphFCPort.TYPE, "Focus");
	protected static final GraphScopedType WIDGET_CONNECTIVITY_COMPUTERGROUP = new GraphScopedType(GraphComputerGroup.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_COMPUTER = new GraphScopedType(GraphComputer.TYPE);
	/**
	 * Each *2FCPORT key names a table that addLine hands to its helpers together with the matching
	 * JTopoLine class. reattach never fills these tables, and clearAllLines passes all five to its
	 * helper.
	 */
	protected static final GraphScopedType WIDGET_CONNECTIVITY_COMPUTER2FCPORT = new GraphScopedType(GraphComputer2FCPort.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
	/**
	 * Holds icons of switches reached through switch groups. It is kept apart from the focus
	 * switch icon, which is stored under WIDGET_FOCUS.
	 */
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SW = new GraphScopedType(GraphSwitch.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SW2FCPORT = new GraphScopedType(GraphSwitch2FCPort.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBSYSTEMGROUP = new GraphScopedType(GraphSubsystemGroup.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBSYSTEM = new GraphScopedType(GraphSubsystem.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_SUBSYSTEM2FCPORT = new GraphScopedType(GraphSubsystem2FCPort.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_TAPELIBRARYGROUP = new GraphScopedType(GraphTapeLibraryGroup.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_TAPELIBRARY = new GraphScopedType(GraphTapeLibrary.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_TAPELIBRARY2FCPORT = new GraphScopedType(GraphTapeLibrary2FCPort.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_OTHERGROUP = new GraphScopedType(GraphOtherGroup.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_OTHER = new GraphScopedType(GraphOther.TYPE);
	protected static final GraphScopedType WIDGET_CONNECTIVITY_OTHER2FCPORT = new GraphScopedType(GraphOther2FCPort.TYPE);
	
	/**
	 * Registers one empty Hashtable per key before any reattach. reattach and getFirstLevelGroup
	 * fetch these tables by key and cast them straight to Hashtable, then enumerate them. A key
	 * without an entry here would therefore fail on first use with a NullPointerException.
	 */
	public JTopoCanvasSwitchL2()
	{
		widgetH.put(WIDGET_TILE, new Hashtable());
		widgetH.put(WIDGET_FOCUS, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SUBVIEW, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_ROOTFCPORTGROUP, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_FCPORTGROUP, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_FCPORT, new Hashtable());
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
		
		// The five link tables are registered with the rest. They are used only through addLine
		// and clearAllLines, never by the mark and sweep passes in reattach.
		widgetH.put(WIDGET_CONNECTIVITY_COMPUTER2FCPORT, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SW2FCPORT, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_SUBSYSTEM2FCPORT, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_TAPELIBRARY2FCPORT, new Hashtable());
		widgetH.put(WIDGET_CONNECTIVITY_OTHER2FCPORT, new Hashtable());

	}
	
	/**
	 * Rebuilds the widget tree from dataModel in a fixed order: tile and dispatcher, focus switch,
	 * connectivity subview, then one mark and sweep pass per kind, and finally arrange(). The
	 * kinds run in the order FC ports, computers, switches, subsystems, tape libraries, others.
	 * Each pass unchecks every cached widget, rechecks those whose entities survive the filters,
	 * and removes the rest bottom-up. A second call on an unchanged model therefore reuses every
	 * widget and only rebinds its data. arrange() runs last, so layout sees the final set after
	 * all removals.
	 */
	@Override
	protected void reattach()
	{
        if (GraphDebug.isInfoVisible()) GraphDebug.info("---------------JTopoCanvasSwitchL2, reattach()---------------");
               
        // The casts assume a GraphModelSwitchL2 model whose focus entity is a switch. Any other ID
        // type throws ClassCastException here, before any widget is touched.
        GraphModelSwitchL2.ID modelID = (GraphModelSwitchL2.ID)dataModel.getModelID();
        GraphSwitch.ID focusEntityID = (GraphSwitch.ID)modelID.getFocusEntityID();
        // Returns early when the focus switch is not yet in the model. Every table then keeps its
        // widgets and checked flags from the previous pass unchanged.
        if(dataModel.get(focusEntityID) == null)
        {
        	return;//incomplete data model
        }
        
        // Each widget created below comes from this shared pool by class. It is then bound to this
        // canvas with setSessionModel before its data is set.
        WidgetPool widgetPool = WidgetPool.getInstance();
        JTopoSubviewDispatcher dispatcherWidget = null;
        
        //tile/dispatcher
		Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
		// Only the first GraphTile in the enumeration is read. Any other tiles in the model are
		// ignored by this pass.
		if (tileEnu.hasMoreElements()) { // not all Graph Models has GraphTile entity
			GraphTile tile = (GraphTile)tileEnu.nextElement();
		    GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
			Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
			JTopoTileWithDispatcher tileWidget = (JTopoTileWithDispatcher)tileH.get(tileID);
			// A tile widget is added to tileContainer only when it is first created for a tile ID.
			// Later passes with the same ID reuse it without adding it again.
			if (tileWidget == null) {
				tileWidget = (JTopoTileWithDispatcher)widgetPool.getWidget(JTopoTileWithDispatcher.class);
				tileWidget.setSessionModel(this);
				tileH.put(tileID, tileWidget);
				tileContainer.add(tileWidget);
			}
			// Data is rebound on every pass, including for reused widgets. The widget therefore
			// shows the entity from the current model, not the one it was created with. The same
			// pattern holds for every widget below.
			tileWidget.setDataModel(tile);
			// dispatcherWidget is assigned only here. The focus and subview placement below
			// therefore expect the model to contain a GraphTile.
			dispatcherWidget = tileWidget.getDispatcher();
		
			// add status into canvas view status
			Integer canvasStatus = tile.getHealthStatus();
			// The tile's health status becomes the status of the topo view reached through
			// controllerView.
			JTopoView topoView = controllerView.getTopoView();
			topoView.setStatus(canvasStatus);
		}
		
		//focus switch widget	
		GraphSwitch.ID swID = focusEntityID;
		// Cannot be null here, because the early return above handles a missing focus switch.
		GraphSwitch sw = (GraphSwitch)dataModel.get(swID);
		Hashtable swH = (Hashtable)widgetH.get(WIDGET_FOCUS);
		JTopoIconSwitch swWidget = (JTopoIconSwitch)swH.get(swID);
		if(swWidget == null)
		{
			swWidget = (JTopoIconSwitch)widgetPool.getWidget(JTopoIconSwitch.class);
			swWidget.setSessionModel(this);

			// Always-visible and label mode 1 are set only when the widget is first pooled. A
			// reused focus icon keeps whatever settings it already has.
			swWidget.setAlwaysVisible(true);
			swWidget.setLabelMode(1);
			swH.put(swID, swWidget);
		}
		
		swWidget.setDataModel(sw);
		// The focus icon is handed to the dispatcher on every pass. It is never unchecked or
		// swept, because reattach has no mark or sweep step for WIDGET_FOCUS.
		dispatcherWidget.setFocusWidget(swWidget);
		
		//add connectivity subview on dispatcher
		JTopoSubviewSwitchL2Connectivity connectivityWidget = null;
		// The subview entity is found under the fixed ID "Connectivity". The model must hold it,
		// because getChangeRoverStatus is called on the result below without a null check.
		GraphSubviewSwitchL2Connectivity.ID connectivityID = new GraphSubviewSwitchL2Connectivity.ID("Connectivity");
		GraphSubviewSwitchL2Connectivity connectivity = (GraphSubviewSwitchL2Connectivity)dataModel.get(connectivityID);
		Hashtable connectivityH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
		connectivityWidget = (JTopoSubviewSwitchL2Connectivity)connectivityH.get(connectivityID);
		if(connectivityWidget == null)
		{
			connectivityWidget = (JTopoSubviewSwitchL2Connectivity)widgetPool.getWidget(JTopoSubviewSwitchL2Connectivity.class);
			connectivityWidget.setSessionModel(this);
			// Group-by buttons are turned off once, when the subview widget is first created.
			connectivityWidget.setGroupByEnabled(false);// disable groupby buttons
			connectivityH.put(connectivityID, connectivityWidget);
		}
		
		connectivityWidget.setDataModel(connectivity);
		
  		// The subview's title colour is set from its entity's getChangeRoverStatus value. Every
  		// top-level group widget below is coloured the same way.
  		setBackgroundTitleColor(connectivity.getChangeRoverStatus(), connectivityWidget);
                
		// Placed as the dispatcher's bottom widget. The top-level group widgets of every pass
		// below are added into this subview.
		dispatcherWidget.setBottomWidget(connectivityWidget);
		
		//root fcport group widget
		Hashtable rootFcportGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_ROOTFCPORTGROUP);
        // Mark step for the FC port pass: root posters, tab groups and port icons all start
        // unchecked. Only those reached again from the model below are rechecked before the sweep.
        Enumeration enumeration = rootFcportGroupH.elements();
        while (enumeration.hasMoreElements()) {
        	JTopoPosterFCPortGroup rootFcportGroupWidget = (JTopoPosterFCPortGroup)enumeration.nextElement();
        	rootFcportGroupWidget.setChecked(false);
        }
		
        //fcport group widget
		Hashtable fcportGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_FCPORTGROUP);
        enumeration = fcportGroupH.elements();
        while (enumeration.hasMoreElements()) {
        	JTopoPosterTabFCPortGroup fcportGroupWidget = (JTopoPosterTabFCPortGroup)enumeration.nextElement();
        	fcportGroupWidget.setChecked(false);
        }
		
        //fcport widget
		Hashtable fcportH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_FCPORT);
        enumeration = fcportH.elements();
        while (enumeration.hasMoreElements()) {
        	JTopoIconSwitchFCPort fcportWidget = (JTopoIconSwitchFCPort)enumeration.nextElement();
        	fcportWidget.setChecked(false);
        }
        
		// update fcport group data
        Vector rootFcportGroupV = new Vector();
        // Root groups are FC port groups that are not filterable and carry the "Root" scope.
        // Unlike the child groups and ports below, they are kept in model enumeration order and
        // are not sorted.
        Enumeration rootFcportGroupEnu = dataModel.enumerate(GraphFCPortGroup.TYPE);
		while(rootFcportGroupEnu.hasMoreElements())
		{
			GraphFCPortGroup rootFcportGroup = (GraphFCPortGroup)rootFcportGroupEnu.nextElement();
			// Boolean.TRUE.equals treats a null getIsFilterable value as not filterable, so such
			// entities are kept. The same test is used for every entity in this method.
			if(Boolean.TRUE.equals(rootFcportGroup.getIsFilterable()))
			{
				continue;
			}
			if(!rootFcportGroup.containScope("Root"))
			{
				continue;
			}			
			rootFcportGroupV.add(rootFcportGroup);
		}

		for(int i=0; i<rootFcportGroupV.size(); i++)
		{
			GraphFCPortGroup rootFcportGroup = (GraphFCPortGroup)rootFcportGroupV.elementAt(i);
			GraphFCPortGroup.ID rootFcportGroupID = (GraphFCPortGroup.ID)rootFcportGroup.getEntityID();
        	// Widgets are looked up by entity ID. A group that existed in the last pass gets its
        	// old widget back instead of a newly pooled one.
        	JTopoPosterFCPortGroup rootFcportGroupWidget = (JTopoPosterFCPortGroup)rootFcportGroupH.get(rootFcportGroupID);
        	if(rootFcportGroupWidget == null)
        	{
	        	rootFcportGroupWidget = (JTopoPosterFCPortGroup)widgetPool.getWidget(JTopoPosterFCPortGroup.class);
				rootFcportGroupWidget.setSessionModel(this);
				rootFcportGroupH.put(rootFcportGroupID, rootFcportGroupWidget);
        	}
        	rootFcportGroupWidget.setDataModel(rootFcportGroup);
      		setBackgroundTitleColor(rootFcportGroup.getChangeRoverStatus(), rootFcportGroupWidget);
        	
        	// The containment check keeps repeated passes from adding the same poster to the
        	// subview twice.
        	if(!connectivityWidget.isContainEntity(rootFcportGroupWidget))
        	{
        		connectivityWidget.addEntity(rootFcportGroupWidget);
        	}
        	
        	// Rechecking marks the poster as still present. The root sweep below removes any
        	// poster that is left unchecked.
        	rootFcportGroupWidget.setChecked(true);
        	        	
            // The child list is rebuilt for each root group from every non-root, non-filterable FC
            // port group in the model. It does not depend on the current root, so with roots R1
            // and R2 both iterations walk the same sorted children.
            Vector fcportGroupV = new Vector();
            Enumeration fcportGroupEnu = dataModel.enumerate(GraphFCPortGroup.TYPE);
			while(fcportGroupEnu.hasMoreElements())
			{
				GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
				if(Boolean.TRUE.equals(fcportGroup.getIsFilterable()))
				{
					continue;
				}
				if(fcportGroup.containScope("Root"))
				{
					continue;
				}
				fcportGroupV.add(fcportGroup);
			}
			// DEFAULT_COMPARATOR fixes the tab order, so it does not depend on how the model
			// enumerates groups.
			Collections.sort(fcportGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
			
			for(int j=0; j<fcportGroupV.size(); j++)
			{
				GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupV.elementAt(j);
				GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();
	        	JTopoPosterTabFCPortGroup fcportGroupWidget = (JTopoPosterTabFCPortGroup)fcportGroupH.get(fcportGroupID);
	        	if(fcportGroupWidget == null)
	        	{
		        	fcportGroupWidget = (JTopoPosterTabFCPortGroup)widgetPool.getWidget(JTopoPosterTabFCPortGroup.class);
					fcportGroupWidget.setSessionModel(this);
					fcportGroupH.put(fcportGroupID, fcportGroupWidget);
	        	}
	        	fcportGroupWidget.setDataModel(fcportGroup);
        		setBackgroundTitleColor(fcportGroup.getChangeRoverStatus(), fcportGroupWidget);
        		        	
	        	// A tab widget is added under the current root poster only when that poster does
	        	// not already contain it.
	        	if(!rootFcportGroupWidget.isContainEntity(fcportGroupWidget))
	        	{
	        		rootFcportGroupWidget.addEntity(fcportGroupWidget);
	        	}
	        	
	        	fcportGroupWidget.setChecked(true);
	        		    
				Vector fcportV = new Vector();
	            // Ports come from the GraphFCPortGroup2FCPort association of this group's ID, not
	            // from a scan of all ports.
	            Enumeration fcportEnu = dataModel.associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
				while(fcportEnu.hasMoreElements())
				{
					GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
					if(Boolean.TRUE.equals(fcport.getIsFilterable()))
					{
						continue;
					}
					fcportV.add(fcport);
				}
				// Ports are sorted with the same comparator, so they are added to each tab in
				// comparator order.
				Collections.sort(fcportV, GraphModelUtilities.DEFAULT_COMPARATOR);
				
				for(int k=0; k<fcportV.size(); k++)
				{
					GraphFCPort fcport = (GraphFCPort)fcportV.elementAt(k);
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
		        	JTopoIconSwitchFCPort fcportWidget = (JTopoIconSwitchFCPort)fcportH.get(fcportID);
		        	if(fcportWidget == null)
		        	{
			        	fcportWidget = (JTopoIconSwitchFCPort)widgetPool.getWidget(JTopoIconSwitchFCPort.class);
						fcportWidget.setSessionModel(this);
						fcportH.put(fcportID, fcportWidget);
		        	}
		        	fcportWidget.setDataModel(fcport);
		        	
		        	if(!fcportGroupWidget.isContainEntity(fcportWidget))
		        	{
		        		fcportGroupWidget.addEntity(fcportWidget);
		        	}
		        	
		        	// A port icon reached through any surviving group is rechecked. A port no
		        	// longer associated with such a group stays unchecked and is swept below.
		        	fcportWidget.setChecked(true);
				}
			}
        }

		//remove widgets no longer in the model
        Vector removeList = new Vector();
		// The sweep runs bottom-up: ports first, then tab groups, then root posters. Each
		// unchecked widget is detached from its container before its ID is dropped from the table.
		enumeration = fcportH.keys();
        while (enumeration.hasMoreElements()) {
        	GraphFCPort.ID fcportID = (GraphFCPort.ID)enumeration.nextElement();
        	JTopoIconSwitchFCPort fcportWidget = (JTopoIconSwitchFCPort)fcportH.get(fcportID);
        	if(!fcportWidget.isChecked())
        	{
        		// The logical parent is cast to a tab group widget. Every port icon in fcportH is
        		// therefore expected to have been added under a tab by the pass above.
        		JTopoPosterTabFCPortGroup fcportGroupWidget = (JTopoPosterTabFCPortGroup)fcportWidget.getLogicalParent();
        		fcportGroupWidget.removeEntity(fcportWidget);
        		// IDs are collected here and removed after the enumeration ends. This leaves
        		// fcportH unchanged while its keys are being walked.
        		removeList.add(fcportID);
        	}
        }
        for(int i=0; i<removeList.size(); i++)
		{
			GraphFCPort.ID fcportID = (GraphFCPort.ID)removeList.elementAt(i);
			fcportH.remove(fcportID);
		}
						
		removeList = new Vector();
		// Same sweep for tab groups: each unchecked tab is detached from the root poster returned
		// as its logical parent.
		enumeration = fcportGroupH.keys();
        while (enumeration.hasMoreElements()) {
        	GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)enumeration.nextElement();
        	JTopoPosterTabFCPortGroup fcportGroupWidget = (JTopoPosterTabFCPortGroup)fcportGroupH.get(fcportGroupID);
        	if(!fcportGroupWidget.isChecked())
        	{
				JTopoPosterFCPortGroup rootFcportGroupWidget = (JTopoPosterFCPortGroup)fcportGroupWidget.getLogicalParent();
				rootFcportGroupWidget.removeEntity(fcportGroupWidget);
        		removeList.add(fcportGroupID);
        	}
        }
        for(int i=0; i<removeList.size(); i++)
		{
			GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)removeList.elementAt(i);
			fcportGroupH.remove(fcportGroupID);
		}
		
		removeList = new Vector();
		// Root posters are added directly to the connectivity subview. An unchecked poster is
		// therefore removed from the subview rather than through getLogicalParent.
		enumeration = rootFcportGroupH.keys();
        while (enumeration.hasMoreElements()) {
        	GraphFCPortGroup.ID rootFcportGroupID = (GraphFCPortGroup.ID)enumeration.nextElement();
        	JTopoPosterFCPortGroup rootFcportGroupWidget = (JTopoPosterFCPortGroup)rootFcportGroupH.get(rootFcportGroupID);
        	if(!rootFcportGroupWidget.isChecked())
        	{
        		connectivityWidget.removeEntity(rootFcportGroupWidget);
        		removeList.add(rootFcportGroupID);
        	}
        }
        for(int i=0; i<removeList.size(); i++)
		{
			GraphFCPortGroup.ID rootFcportGroupID = (GraphFCPortGroup.ID)removeList.elementAt(i);
			rootFcportGroupH.remove(rootFcportGroupID);
		}
        
        

		//computer group widget
		Hashtable computerGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_COMPUTERGROUP);
        // The computer pass repeats the mark, update and sweep steps on two levels. Computer group
        // boxes sit directly in the subview, and computer icons sit inside them.
        Enumeration computerEnumeration = computerGroupH.elements();
        while (computerEnumeration.hasMoreElements()) {
        	JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerEnumeration.nextElement();
        	computerGroupWidget.setChecked(false);
        }
		
        //computer widget
		Hashtable computerH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_COMPUTER);
        computerEnumeration = computerH.elements();
        while (computerEnumeration.hasMoreElements()) {
        	JTopoIconComputer computerWidget = (JTopoIconComputer)computerEnumeration.nextElement();
        	computerWidget.setChecked(false);
        }
        
		// update computer data
        Vector computerGroupV = new Vector();
        // Every non-filterable computer group is shown. No scope test applies here, unlike the FC
        // port and switch group passes.
        Enumeration computerGroupEnu = dataModel.enumerate(GraphComputerGroup.TYPE);
		while(computerGroupEnu.hasMoreElements())
		{
			GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
			if(Boolean.TRUE.equals(computerGroup.getIsFilterable()))
			{
				continue;
			}
			computerGroupV.add(computerGroup);
		}
		// Groups are sorted, but computers inside a group keep association order, because
		// computerV is never sorted.
		Collections.sort(computerGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);		
		
		for(int i=0; i<computerGroupV.size(); i++)
		{
			GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupV.elementAt(i);
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
        	JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerGroupH.get(computerGroupID);
        	if(computerGroupWidget == null)
        	{
	        	computerGroupWidget = (JTopoBoxComputerGroup)widgetPool.getWidget(JTopoBoxComputerGroup.class);
				computerGroupWidget.setSessionModel(this);
				computerGroupH.put(computerGroupID, computerGroupWidget);
        	}
        	computerGroupWidget.setDataModel(computerGroup);
      		setBackgroundTitleColor(computerGroup.getChangeRoverStatus(), computerGroupWidget);
        	
        	if(!connectivityWidget.isContainEntity(computerGroupWidget))
        	{
        		connectivityWidget.addEntity(computerGroupWidget);
        	}
        	
        	computerGroupWidget.setChecked(true);
        	        	
            Vector computerV = new Vector();
            // Members come from the GraphComputerGroup2Computer association of this group's ID.
            Enumeration computerEnu = dataModel.associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
			while(computerEnu.hasMoreElements())
			{
				GraphComputer computer = (GraphComputer)computerEnu.nextElement();
				if(Boolean.TRUE.equals(computer.getIsFilterable()))
				{
					continue;
				}
				computerV.add(computer);
			}

			for(int j=0; j<computerV.size(); j++)
			{
				GraphComputer computer = (GraphComputer)computerV.elementAt(j);
				GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
	        	JTopoIconComputer computerWidget = (JTopoIconComputer)computerH.get(computerID);
	        	if(computerWidget == null)
	        	{
		        	computerWidget = (JTopoIconComputer)widgetPool.getWidget(JTopoIconComputer.class);
					computerWidget.setSessionModel(this);
					computerH.put(computerID, computerWidget);
	        	}
	        	computerWidget.setDataModel(computer);
	        	
	        	if(!computerGroupWidget.isContainEntity(computerWidget))
	        	{
	        		computerGroupWidget.addEntity(computerWidget);
	        	}
	        	
	        	computerWidget.setChecked(true);
			}
        }

		//remove widgets no longer in the model
        Vector removeComputerList = new Vector();
		// Computers are swept before their groups. Each is detached from the group box returned by
		// getLogicalParent.
		computerEnumeration = computerH.keys();
        while (computerEnumeration.hasMoreElements()) {
        	GraphComputer.ID computerID = (GraphComputer.ID)computerEnumeration.nextElement();
        	JTopoIconComputer computerWidget = (JTopoIconComputer)computerH.get(computerID);
        	if(!computerWidget.isChecked())
        	{
        		JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerWidget.getLogicalParent();
        		computerGroupWidget.removeEntity(computerWidget);
        		removeComputerList.add(computerID);
        	}
        }
        for(int i=0; i<removeComputerList.size(); i++)
		{
			GraphComputer.ID computerID = (GraphComputer.ID)removeComputerList.elementAt(i);
			computerH.remove(computerID);
		}
						
		removeComputerList = new Vector();
		// Unchecked computer group boxes are removed from the subview, which is their top-level
		// container.
		computerEnumeration = computerGroupH.keys();
        while (computerEnumeration.hasMoreElements()) {
        	GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerEnumeration.nextElement();
        	JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerGroupH.get(computerGroupID);
        	if(!computerGroupWidget.isChecked())
        	{
        		connectivityWidget.removeEntity(computerGroupWidget);
        		removeComputerList.add(computerGroupID);
        	}
        }
        for(int i=0; i<removeComputerList.size(); i++)
		{
			GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)removeComputerList.elementAt(i);
			computerGroupH.remove(computerGroupID);
		}
        
		//sw group widget
		Hashtable swGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SWGROUP);
        // The switch pass uses the same two-level pattern, with switch group boxes in the subview
        // and connected switch icons inside them.
        Enumeration swEnumeration = swGroupH.elements();
        while (swEnumeration.hasMoreElements()) {
        	JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swEnumeration.nextElement();
        	swGroupWidget.setChecked(false);
        }
		
        //switch widget
		Hashtable connectedSwH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SW);
        // connectedSwH is the WIDGET_CONNECTIVITY_SW table, not swH above. The focus switch icon
        // is therefore left out of this mark step, and its checked flag is untouched.
        swEnumeration = connectedSwH.elements();
        while (swEnumeration.hasMoreElements()) {
        	JTopoIconSwitch connectedSwWidget = (JTopoIconSwitch)swEnumeration.nextElement();
        	connectedSwWidget.setChecked(false);
        }
        
		// update switch group data
        Vector swGroupV = new Vector();
        Enumeration swGroupEnu = dataModel.enumerate(GraphSwitchGroup.TYPE);
		while(swGroupEnu.hasMoreElements())
		{
			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
			if(Boolean.TRUE.equals(swGroup.getIsFilterable()))
			{
				continue;
			}
			// Switch groups that carry the "Focus" scope are skipped. They get no box in the
			// subview, and any box cached earlier under their ID is left unchecked and swept.
			if(swGroup.containScope("Focus"))
			{
				continue;
			}
			swGroupV.add(swGroup);
		}
		Collections.sort(swGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
				
		for(int i=0; i<swGroupV.size(); i++)
		{
			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupV.elementAt(i);
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
        	JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
        	if(swGroupWidget == null)
        	{
	        	swGroupWidget = (JTopoBoxSwitchGroup)widgetPool.getWidget(JTopoBoxSwitchGroup.class);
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
        	        	
            Vector swV = new Vector();
            // Switch members come from GraphSwitchGroup2Switch and are added in association order
            // without sorting, like computers.
            Enumeration swEnu = dataModel.associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
			while(swEnu.hasMoreElements())
			{
				GraphSwitch connectedSw = (GraphSwitch)swEnu.nextElement();
				if(Boolean.TRUE.equals(connectedSw.getIsFilterable()))
				{
					continue;
				}
				swV.add(connectedSw);
			}
			
			for(int j=0; j<swV.size(); j++)
			{
				GraphSwitch connectedSw = (GraphSwitch)swV.elementAt(j);
				GraphSwitch.ID connectedSwID = (GraphSwitch.ID)connectedSw.getEntityID();
	        	JTopoIconSwitch connectedSwWidget = (JTopoIconSwitch)connectedSwH.get(connectedSwID);
	        	if(connectedSwWidget == null)
	        	{
		        	connectedSwWidget = (JTopoIconSwitch)widgetPool.getWidget(JTopoIconSwitch.class);
					connectedSwWidget.setSessionModel(this);
					connectedSwH.put(connectedSwID, connectedSwWidget);
	        	}
	        	connectedSwWidget.setDataModel(connectedSw);
	        	
	        	if(!swGroupWidget.isContainEntity(connectedSwWidget))
	        	{
	        		swGroupWidget.addEntity(connectedSwWidget);
	        	}
	        	
	        	connectedSwWidget.setChecked(true);
			}
        }

		//remove widgets no longer in the model
        Vector removeSwList = new Vector();
		// Connected switches are swept before their group boxes. Each is detached from the box
		// returned by getLogicalParent.
		swEnumeration = connectedSwH.keys();
        while (swEnumeration.hasMoreElements()) {
        	GraphSwitch.ID connectedSwID = (GraphSwitch.ID)swEnumeration.nextElement();
        	JTopoIconSwitch connectedSwWidget = (JTopoIconSwitch)connectedSwH.get(connectedSwID);
        	if(!connectedSwWidget.isChecked())
        	{
        		JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)connectedSwWidget.getLogicalParent();
        		swGroupWidget.removeEntity(connectedSwWidget);
        		removeSwList.add(connectedSwID);
        	}
        }
        for(int i=0; i<removeSwList.size(); i++)
		{
			GraphSwitch.ID connectedSwID = (GraphSwitch.ID)removeSwList.elementAt(i);
			connectedSwH.remove(connectedSwID);
		}
						
		removeSwList = new Vector();
		// Unchecked switch group boxes are removed directly from the subview.
		swEnumeration = swGroupH.keys();
        while (swEnumeration.hasMoreElements()) {
        	GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swEnumeration.nextElement();
        	JTopoBoxSwitchGroup swGroupWidget = (JTopoBoxSwitchGroup)swGroupH.get(swGroupID);
        	if(!swGroupWidget.isChecked())
        	{
        		connectivityWidget.removeEntity(swGroupWidget);
        		removeSwList.add(swGroupID);
        	}
        }
        for(int i=0; i<removeSwList.size(); i++)
		{
			GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)removeSwList.elementAt(i);
			swGroupH.remove(swGroupID);
		}
               
		//subsystem group widget
		Hashtable subsystemGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBSYSTEMGROUP);
        // The subsystem pass repeats the two-level pattern with subsystem group boxes and
        // subsystem icons. No scope filter applies to the groups.
        Enumeration subsystemEnumeration = subsystemGroupH.elements();
        while (subsystemEnumeration.hasMoreElements()) {
        	JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup)subsystemEnumeration.nextElement();
        	subsystemGroupWidget.setChecked(false);
        }
		
        //subsystem widget
		Hashtable subsystemH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBSYSTEM);
        subsystemEnumeration = subsystemH.elements();
        while (subsystemEnumeration.hasMoreElements()) {
        	JTopoIconSubsystem subsystemGroupWidget = (JTopoIconSubsystem)subsystemEnumeration.nextElement();
        	subsystemGroupWidget.setChecked(false);
        }
        
		// update subsystem group data
        Vector subsystemGroupV = new Vector();
        // Every non-filterable subsystem group is collected, then sorted with DEFAULT_COMPARATOR
        // before boxes are built.
        Enumeration subsystemGroupEnu = dataModel.enumerate(GraphSubsystemGroup.TYPE);
		while(subsystemGroupEnu.hasMoreElements())
		{
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
			if(Boolean.TRUE.equals(subsystemGroup.getIsFilterable()))
			{
				continue;
			}
			subsystemGroupV.add(subsystemGroup);
		}
		Collections.sort(subsystemGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
				
		for(int i=0; i<subsystemGroupV.size(); i++)
		{
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupV.elementAt(i);
			GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();
        	JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup)subsystemGroupH.get(subsystemGroupID);
        	if(subsystemGroupWidget == null)
        	{
	        	subsystemGroupWidget = (JTopoBoxSubsystemGroup)widgetPool.getWidget(JTopoBoxSubsystemGroup.class);
				subsystemGroupWidget.setSessionModel(this);
				subsystemGroupH.put(subsystemGroupID, subsystemGroupWidget);
        	}
        	subsystemGroupWidget.setDataModel(subsystemGroup);
      		setBackgroundTitleColor(subsystemGroup.getChangeRoverStatus(), subsystemGroupWidget);
        	
        	if(!connectivityWidget.isContainEntity(subsystemGroupWidget))
        	{
        		connectivityWidget.addEntity(subsystemGroupWidget);
        	}
        	
        	subsystemGroupWidget.setChecked(true);
        	        	
            Vector subsystemV = new Vector();
            // Members come from the GraphSubsystemGroup2Subsystem association of the group ID and
            // are not sorted.
            Enumeration subsystemEnu = dataModel.associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
			while(subsystemEnu.hasMoreElements())
			{
				GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
				if(Boolean.TRUE.equals(subsystem.getIsFilterable()))
				{
					continue;
				}
				subsystemV.add(subsystem);
			}

			for(int j=0; j<subsystemV.size(); j++)
			{
				GraphSubsystem subsystem = (GraphSubsystem)subsystemV.elementAt(j);
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
	        	JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem)subsystemH.get(subsystemID);
	        	if(subsystemWidget == null)
	        	{
		        	subsystemWidget = (JTopoIconSubsystem)widgetPool.getWidget(JTopoIconSubsystem.class);
					subsystemWidget.setSessionModel(this);
					subsystemH.put(subsystemID, subsystemWidget);
	        	}
	        	subsystemWidget.setDataModel(subsystem);
	        	
	        	if(!subsystemGroupWidget.isContainEntity(subsystemWidget))
	        	{
	        		subsystemGroupWidget.addEntity(subsystemWidget);
	        	}
	        	
	        	subsystemWidget.setChecked(true);
			}
        }

		//remove widgets no longer in the model
        Vector removeSubsystemList = new Vector();
		// Subsystem icons are swept first and detached from their group box via getLogicalParent.
		// Their IDs are removed after the walk.
		subsystemEnumeration = subsystemH.keys();
        while (subsystemEnumeration.hasMoreElements()) {
        	GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystemEnumeration.nextElement();
        	JTopoIconSubsystem subsystemWidget = (JTopoIconSubsystem)subsystemH.get(subsystemID);
        	if(!subsystemWidget.isChecked())
        	{
        		JTopoBoxSubsystemGroup subsystemGroupWidget = (JTopoBoxSubsystemGroup)subsystemWidget.getLogicalParent();
        		subsystemGroupWidget.removeEntity(subsystemWidget);
        		removeSubsystemList.add(subsystemID);
        	}
        }
        for(int i=0; i<removeSubsystemList.size(); i++)
		{
			GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)removeSubsystemList.elementAt(i);
			subsystemH.remove(subsystemID);
		}
						
		removeSubsystemList = new Vector();
		// This loop walks subsystemGroupH, so its keys are group IDs and its widgets are group
		// boxes. Unchecked boxes are removed from the subview.
		subsystemEnumeration = subsystemGroupH.keys();
        while (subsystemEnumeration.hasMoreElements()) {
        	GraphSubsystemGroup.ID subsystemID = (GraphSubsystemGroup.ID)subsystemEnumeration.nextElement();
        	JTopoBoxSubsystemGroup subsystemWidget = (JTopoBoxSubsystemGroup)subsystemGroupH.get(subsystemID);
        	if(!subsystemWidget.isChecked())
        	{
        		connectivityWidget.removeEntity(subsystemWidget);
        		removeSubsystemList.add(subsystemID);
        	}
        }
        for(int i=0; i<removeSubsystemList.size(); i++)
		{
			GraphSubsystemGroup.ID subsystemID = (GraphSubsystemGroup.ID)removeSubsystemList.elementAt(i);
			subsystemGroupH.remove(subsystemID);
		}
        
		//tape library group widget
		Hashtable tapeLibraryGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_TAPELIBRARYGROUP);
        // The tape library pass repeats the two-level pattern with tape library group boxes and
        // tape library icons.
        Enumeration tapeLibraryEnumeration = tapeLibraryGroupH.elements();
        while (tapeLibraryEnumeration.hasMoreElements()) {
        	JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)tapeLibraryEnumeration.nextElement();
        	tapeLibraryGroupWidget.setChecked(false);
        }
		
        //tape library widget
		Hashtable tapeLibraryH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_TAPELIBRARY);
        tapeLibraryEnumeration = tapeLibraryH.elements();
        while (tapeLibraryEnumeration.hasMoreElements()) {
        	JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary)tapeLibraryEnumeration.nextElement();
        	tapeLibraryWidget.setChecked(false);
        }
        
		// update tape library group data
        Vector tapeLibraryGroupV = new Vector();
        // Every non-filterable tape library group is collected with no scope test, then sorted by
        // DEFAULT_COMPARATOR.
        Enumeration tapeLibraryGroupEnu = dataModel.enumerate(GraphTapeLibraryGroup.TYPE);
		while(tapeLibraryGroupEnu.hasMoreElements())
		{
			GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu.nextElement();
			if(Boolean.TRUE.equals(tapeLibraryGroup.getIsFilterable()))
			{
				continue;
			}
			tapeLibraryGroupV.add(tapeLibraryGroup);
		}
		Collections.sort(tapeLibraryGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);		
		
		for(int i=0; i<tapeLibraryGroupV.size(); i++)
		{
			GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupV.elementAt(i);
			GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();
        	JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)tapeLibraryGroupH.get(tapeLibraryGroupID);
        	if(tapeLibraryGroupWidget == null)
        	{
	        	tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)widgetPool.getWidget(JTopoBoxTapeLibraryGroup.class);
				tapeLibraryGroupWidget.setSessionModel(this);
				tapeLibraryGroupH.put(tapeLibraryGroupID, tapeLibraryGroupWidget);
        	}
        	tapeLibraryGroupWidget.setDataModel(tapeLibraryGroup);
      		setBackgroundTitleColor(tapeLibraryGroup.getChangeRoverStatus(), tapeLibraryGroupWidget);
        	
        	if(!connectivityWidget.isContainEntity(tapeLibraryGroupWidget))
        	{
        		connectivityWidget.addEntity(tapeLibraryGroupWidget);
        	}
        	
        	tapeLibraryGroupWidget.setChecked(true);
        	        	
            Vector tapeLibraryV = new Vector();
            // Members come from the GraphTapeLibraryGroup2TapeLibrary association and keep
            // association order.
            Enumeration tapeLibraryEnu = dataModel.associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
			while(tapeLibraryEnu.hasMoreElements())
			{
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnu.nextElement();
				if(Boolean.TRUE.equals(tapeLibrary.getIsFilterable()))
				{
					continue;
				}
				tapeLibraryV.add(tapeLibrary);
			}

			for(int j=0; j<tapeLibraryV.size(); j++)
			{
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryV.elementAt(j);
				GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
	        	JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary)tapeLibraryH.get(tapeLibraryID);
	        	if(tapeLibraryWidget == null)
	        	{
		        	tapeLibraryWidget = (JTopoIconTapeLibrary)widgetPool.getWidget(JTopoIconTapeLibrary.class);
					tapeLibraryWidget.setSessionModel(this);
					tapeLibraryH.put(tapeLibraryID, tapeLibraryWidget);
	        	}
	        	tapeLibraryWidget.setDataModel(tapeLibrary);
	        	
	        	if(!tapeLibraryGroupWidget.isContainEntity(tapeLibraryWidget))
	        	{
	        		tapeLibraryGroupWidget.addEntity(tapeLibraryWidget);
	        	}
	        	
	        	tapeLibraryWidget.setChecked(true);
			}
        }

		//remove widgets no longer in the model
        Vector removeTapeLibraryList = new Vector();
		// Tape library icons are swept before their groups, and each is detached from its logical
		// parent box.
		tapeLibraryEnumeration = tapeLibraryH.keys();
        while (tapeLibraryEnumeration.hasMoreElements()) {
        	GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibraryEnumeration.nextElement();
        	JTopoIconTapeLibrary tapeLibraryWidget = (JTopoIconTapeLibrary)tapeLibraryH.get(tapeLibraryID);
        	if(!tapeLibraryWidget.isChecked())
        	{
        		JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)tapeLibraryWidget.getLogicalParent();
        		tapeLibraryGroupWidget.removeEntity(tapeLibraryWidget);
        		removeTapeLibraryList.add(tapeLibraryID);
        	}
        }
        for(int i=0; i<removeTapeLibraryList.size(); i++)
		{
			GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)removeTapeLibraryList.elementAt(i);
			tapeLibraryH.remove(tapeLibraryID);
		}
						
		removeTapeLibraryList = new Vector();
		// Unchecked tape library group boxes are removed directly from the subview.
		tapeLibraryEnumeration = tapeLibraryGroupH.keys();
        while (tapeLibraryEnumeration.hasMoreElements()) {
        	GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryEnumeration.nextElement();
        	JTopoBoxTapeLibraryGroup tapeLibraryGroupWidget = (JTopoBoxTapeLibraryGroup)tapeLibraryGroupH.get(tapeLibraryGroupID);
        	if(!tapeLibraryGroupWidget.isChecked())
        	{
        		connectivityWidget.removeEntity(tapeLibraryGroupWidget);
        		removeTapeLibraryList.add(tapeLibraryGroupID);
        	}
        }
        for(int i=0; i<removeTapeLibraryList.size(); i++)
		{
			GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)removeTapeLibraryList.elementAt(i);
			tapeLibraryGroupH.remove(tapeLibraryGroupID);
		}
		
		//other group widget
		Hashtable otherGroupH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_OTHERGROUP);
        // The pass for other devices repeats the two-level pattern with other group boxes and
        // other icons.
        Enumeration otherEnumeration = otherGroupH.elements();
        while (otherEnumeration.hasMoreElements()) {
        	JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherEnumeration.nextElement();
        	otherGroupWidget.setChecked(false);
        }
		
        //other widget
		Hashtable otherH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_OTHER);
        otherEnumeration = otherH.elements();
        while (otherEnumeration.hasMoreElements()) {
        	JTopoIconOther otherWidget = (JTopoIconOther)otherEnumeration.nextElement();
        	otherWidget.setChecked(false);
        }
        
		// update other group data
        Vector otherGroupV = new Vector();
        // Every non-filterable other group is collected with no scope test, then sorted by
        // DEFAULT_COMPARATOR.
        Enumeration otherGroupEnu = dataModel.enumerate(GraphOtherGroup.TYPE);
		while(otherGroupEnu.hasMoreElements())
		{
			GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();
			if(Boolean.TRUE.equals(otherGroup.getIsFilterable()))
			{
				continue;
			}
			otherGroupV.add(otherGroup);
		}
		Collections.sort(otherGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);
				
		for(int i=0; i<otherGroupV.size(); i++)
		{
			GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupV.elementAt(i);
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
        	JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherGroupH.get(otherGroupID);
        	if(otherGroupWidget == null)
        	{
	        	otherGroupWidget = (JTopoBoxOtherGroup)widgetPool.getWidget(JTopoBoxOtherGroup.class);
				otherGroupWidget.setSessionModel(this);
				otherGroupH.put(otherGroupID, otherGroupWidget);
        	}
        	otherGroupWidget.setDataModel(otherGroup);
      		setBackgroundTitleColor(otherGroup.getChangeRoverStatus(), otherGroupWidget);
        	
        	if(!connectivityWidget.isContainEntity(otherGroupWidget))
        	{
        		connectivityWidget.addEntity(otherGroupWidget);
        	}
        	
        	otherGroupWidget.setChecked(true);
        	        	
            Vector otherV = new Vector();
            // Members come from the GraphOtherGroup2Other association and are added unsorted.
            Enumeration otherEnu = dataModel.associator(GraphOtherGroup2Other.TYPE, otherGroupID);
			while(otherEnu.hasMoreElements())
			{
				GraphOther other = (GraphOther)otherEnu.nextElement();
				if(Boolean.TRUE.equals(other.getIsFilterable()))
				{
					continue;
				}
				otherV.add(other);
			}
			
			for(int j=0; j<otherV.size(); j++)
			{
				GraphOther other = (GraphOther)otherV.elementAt(j);
				GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
	        	JTopoIconOther otherWidget = (JTopoIconOther)otherH.get(otherID);
	        	if(otherWidget == null)
	        	{
		        	otherWidget = (JTopoIconOther)widgetPool.getWidget(JTopoIconOther.class);
					otherWidget.setSessionModel(this);
					otherH.put(otherID, otherWidget);
	        	}
	        	otherWidget.setDataModel(other);
	        	
	        	if(!otherGroupWidget.isContainEntity(otherWidget))
	        	{
	        		otherGroupWidget.addEntity(otherWidget);
	        	}
	        	
	        	otherWidget.setChecked(true);
			}
        }

		//remove widgets no longer in the model
        Vector removeOtherList = new Vector();
		// Other icons are swept first, each detached from its logical parent box. The IDs are
		// removed after the walk.
		otherEnumeration = otherH.keys();
        while (otherEnumeration.hasMoreElements()) {
        	GraphOther.ID otherID = (GraphOther.ID)otherEnumeration.nextElement();
        	JTopoIconOther otherWidget = (JTopoIconOther)otherH.get(otherID);
        	if(!otherWidget.isChecked())
        	{
        		JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherWidget.getLogicalParent();
        		otherGroupWidget.removeEntity(otherWidget);
        		removeOtherList.add(otherID);
        	}
        }
        for(int i=0; i<removeOtherList.size(); i++)
		{
			GraphOther.ID otherID = (GraphOther.ID)removeOtherList.elementAt(i);
			otherH.remove(otherID);
		}
						
		removeOtherList = new Vector();
		// This is the last sweep of reattach. Unchecked other group boxes leave the subview before
		// arrange runs.
		otherEnumeration = otherGroupH.keys();
        while (otherEnumeration.hasMoreElements()) {
        	GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherEnumeration.nextElement();
        	JTopoBoxOtherGroup otherGroupWidget = (JTopoBoxOtherGroup)otherGroupH.get(otherGroupID);
        	if(!otherGroupWidget.isChecked())
        	{
        		connectivityWidget.removeEntity(otherGroupWidget);
        		removeOtherList.add(otherGroupID);
        	}
        }
        for(int i=0; i<removeOtherList.size(); i++)
		{
			GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)removeOtherList.elementAt(i);
			otherGroupH.remove(otherGroupID);
		}
        
        
        //arrange
		arrange();
	}

	/**
	 * Returns the subview widgets as the first-level groups. Only the "Connectivity" ID is ever
	 * stored there, so the list holds at most one widget. It is empty until a reattach has reached
	 * the subview step.
	 */
	@Override
	protected Vector getFirstLevelGroup()
	{
		Vector groupWidgetV = new Vector();
		Hashtable subviewH = (Hashtable)widgetH.get(WIDGET_CONNECTIVITY_SUBVIEW);
		Enumeration enumeration = subviewH.elements();
		while(enumeration.hasMoreElements())
		{
			AbstractJTopoSubview widget = (AbstractJTopoSubview)enumeration.nextElement();
			groupWidgetV.add(widget);
		}
		return groupWidgetV;	
	}

	/**
	 * Clears the link tables in a fixed order: computers, switches, subsystems, tape libraries,
	 * others. It then revalidates and repaints once rather than after each helper call.
	 */
	@Override
	protected void clearAllLines()
	{
		clearAllLines_helper(WIDGET_CONNECTIVITY_COMPUTER2FCPORT);
		clearAllLines_helper(WIDGET_CONNECTIVITY_SW2FCPORT);
		clearAllLines_helper(WIDGET_CONNECTIVITY_SUBSYSTEM2FCPORT);
		clearAllLines_helper(WIDGET_CONNECTIVITY_TAPELIBRARY2FCPORT);
		clearAllLines_helper(WIDGET_CONNECTIVITY_OTHER2FCPORT);
		
		revalidate();
		repaint();
	}

	/**
	 * Draws the lines that start at fromUnit and returns the union of the widgets its helpers
	 * return. The branch is chosen by class: a device icon goes to FC port icons through
	 * addLine_helper_toFCP, and a port icon fans out to all five device kinds through
	 * addLine_helper_fromFCP. isAutoExpand is passed unchanged to each helper. Results merge in a
	 * HashSet: if one helper returns {C1} and another returns {S1, S2}, the caller gets {C1, S1,
	 * S2}, and a widget returned twice appears once.
	 */
	@Override
	protected HashSet addLine(AbstractJTopoEntity fromUnit, boolean isAutoExpand)
	{
		HashSet toWidgetHS = new HashSet();
		
		if(fromUnit instanceof JTopoIconComputer)
		{
			// Each device branch passes its association class, its link table key, its line widget
			// class, and WIDGET_CONNECTIVITY_FCPORT as the table where the port icons are found.
			toWidgetHS.addAll(addLine_helper_toFCP(fromUnit
												  ,GraphComputer2FCPort.class
												  ,WIDGET_CONNECTIVITY_COMPUTER2FCPORT
												  ,JTopoLineComputer2FCPort.class
												  ,WIDGET_CONNECTIVITY_FCPORT
												  ,isAutoExpand));
		}
		else if(fromUnit instanceof JTopoIconSubsystem)
		{
			toWidgetHS.addAll(addLine_helper_toFCP(fromUnit
												  ,GraphSubsystem2FCPort.class
												  ,WIDGET_CONNECTIVITY_SUBSYSTEM2FCPORT
												  ,JTopoLineSubsystem2FCPort.class
												  ,WIDGET_CONNECTIVITY_FCPORT
												  ,isAutoExpand));
		}
		else if(fromUnit instanceof JTopoIconTapeLibrary)
		{
			toWidgetHS.addAll(addLine_helper_toFCP(fromUnit
												  ,GraphTapeLibrary2FCPort.class
												  ,WIDGET_CONNECTIVITY_TAPELIBRARY2FCPORT
												  ,JTopoLineTapeLibrary2FCPort.class
												  ,WIDGET_CONNECTIVITY_FCPORT
												  ,isAutoExpand));
		}
		else if(fromUnit instanceof JTopoIconOther)
		{
			toWidgetHS.addAll(addLine_helper_toFCP(fromUnit
												  ,GraphOther2FCPort.class
												  ,WIDGET_CONNECTIVITY_OTHER2FCPORT
												  ,JTopoLineOther2FCPort.class
												  ,WIDGET_CONNECTIVITY_FCPORT
												  ,isAutoExpand));
		}
		else if(fromUnit instanceof JTopoIconSwitch)
		{
			// When the widget's focus entity ID equals the model's focus entity ID, no lines are
			// drawn. An empty set is returned before revalidate and repaint.
			if(fromUnit.getFocusEntityID().equals(dataModel.getModelID().getFocusEntityID()))
				return new HashSet();
			
			toWidgetHS.addAll(addLine_helper_toFCP(fromUnit
												  ,GraphSwitch2FCPort.class
												  ,WIDGET_CONNECTIVITY_SW2FCPORT
												  ,JTopoLineSwitch2FCPort.class
												  ,WIDGET_CONNECTIVITY_FCPORT
												  ,isAutoExpand));
		}
		else if(fromUnit instanceof JTopoIconSwitchFCPort)
		{
			// A port icon is tried against all five association types in turn. Each call gets its
			// own link table, line class and device table, and the results are merged into one
			// set.
			toWidgetHS.addAll(addLine_helper_fromFCP(fromUnit
													,GraphComputer2FCPort.class
													,WIDGET_CONNECTIVITY_COMPUTER2FCPORT
													,JTopoLineComputer2FCPort.class
													,WIDGET_CONNECTIVITY_COMPUTER
													,isAutoExpand));
			toWidgetHS.addAll(addLine_helper_fromFCP(fromUnit
													,GraphSubsystem2FCPort.class
													,WIDGET_CONNECTIVITY_SUBSYSTEM2FCPORT
													,JTopoLineSubsystem2FCPort.class
													,WIDGET_CONNECTIVITY_SUBSYSTEM
													,isAutoExpand));
			toWidgetHS.addAll(addLine_helper_fromFCP(fromUnit
													,GraphTapeLibrary2FCPort.class
													,WIDGET_CONNECTIVITY_TAPELIBRARY2FCPORT
													,JTopoLineTapeLibrary2FCPort.class
													,WIDGET_CONNECTIVITY_TAPELIBRARY
													,isAutoExpand));
			toWidgetHS.addAll(addLine_helper_fromFCP(fromUnit
													,GraphOther2FCPort.class
													,WIDGET_CONNECTIVITY_OTHER2FCPORT
													,JTopoLineOther2FCPort.class
													,WIDGET_CONNECTIVITY_OTHER
													,isAutoExpand));
			toWidgetHS.addAll(addLine_helper_fromFCP(fromUnit
													,GraphSwitch2FCPort.class
													,WIDGET_CONNECTIVITY_SW2FCPORT
													,JTopoLineSwitch2FCPort.class
													,WIDGET_CONNECTIVITY_SW
													,isAutoExpand));
		}
		
		// Revalidation and repaint run once on every path except the focus-switch return. This
		// includes a fromUnit of none of the listed classes, which gets an empty set back.
		revalidate();
		repaint();
		
		return toWidgetHS;
	}	
}
