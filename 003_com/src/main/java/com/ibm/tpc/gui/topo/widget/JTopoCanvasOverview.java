/*
 * Builds the health overview canvas. reattach takes the first tile in the data model and at most
 * one summary of each of six kinds (fabric, computer, switch, storage, SRG and other), and places
 * them on that tile. Widgets are cached per scope in the widgetH hashtables by entity ID, so later
 * passes reuse them rather than drawing new ones from the shared WidgetPool. getPinContainers
 * walks those cached widgets to find the ones an entity belongs to. The canvas draws no lines and
 * reports no first-level groups.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelPinList;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphStorageSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * class responsible for health overview canvas
 */
public class JTopoCanvasOverview extends AbstractJTopoCanvas {

	/**
	 * Each constant is a key into widgetH. Its value is a Hashtable from an entity ID to the
	 * widget showing that entity, so a widget made on one reattach is found again on the next.
	 */
	protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
	protected static final GraphScopedType WIDGET_FABRICSUMMARY = new GraphScopedType(GraphFabricSummary.TYPE);
	protected static final GraphScopedType WIDGET_COMPUTERSUMMARY = new GraphScopedType(GraphComputerSummary.TYPE);
	protected static final GraphScopedType WIDGET_SWITCHSUMMARY = new GraphScopedType(GraphSwitchSummary.TYPE);
	protected static final GraphScopedType WIDGET_STORAGESUMMARY = new GraphScopedType(GraphStorageSummary.TYPE);
	protected static final GraphScopedType WIDGET_SRGSUMMARY = new GraphScopedType(GraphSRGSummary.TYPE);
	protected static final GraphScopedType WIDGET_OTHERSUMMARY = new GraphScopedType(GraphOtherSummary.TYPE);

	/**
	 * Every scope table must be registered here before reattach runs. reattach casts
	 * widgetH.get(...) to Hashtable and calls get on it, so a missing scope would throw a
	 * NullPointerException.
	 */
	public JTopoCanvasOverview() {

		// initialize the hashtable for each scope

		// record which tile we are displaying
		widgetH.put(WIDGET_TILE, new Hashtable());
		
		// record each fabric
		widgetH.put(WIDGET_FABRICSUMMARY, new Hashtable());

		// record each computer
		widgetH.put(WIDGET_COMPUTERSUMMARY, new Hashtable());
		
		// record each switch
		widgetH.put(WIDGET_SWITCHSUMMARY, new Hashtable());
		
		// record each storage
		widgetH.put(WIDGET_STORAGESUMMARY, new Hashtable());
		
		// record each srg
		widgetH.put(WIDGET_SRGSUMMARY, new Hashtable());
		
		// record each other
		widgetH.put(WIDGET_OTHERSUMMARY, new Hashtable());
	}

	/**
	 * Each section reads only the first element of its enumeration, so a second summary of the
	 * same type is ignored. Nothing is ever removed from the caches or from the tile in this
	 * method.
	 */
	protected void reattach() {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("---------------JTopoCanvasOverview, reattach()---------------");
		}

		WidgetPool widgetPool = WidgetPool.getInstance();

		JTopoTileWithContainer tileWidget = null;

		// The summary sections below add their widgets to tileWidget, so they rely on this block
		// having found a tile.
		Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
		if (tileEnu.hasMoreElements()) {
			// although multiple tiles are retrieved from the bean, THIS CANVAS WILL ONLY DISPLAY THE FIRST ONE
			GraphTile tile = (GraphTile) tileEnu.nextElement();
			GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();
			Hashtable tileH = (Hashtable) widgetH.get(WIDGET_TILE);
			tileWidget  = (JTopoTileWithContainer) tileH.get(tileID);
			// These steps run only when the tile ID is first seen. The pooled widget is bound to
			// this canvas, cached, added to tileContainer and given
			// TopoLayoutUtilities.HorizontalLayout on its container panel. A reused widget keeps
			// its parent and layout from that first pass.
			if (tileWidget == null) {
				tileWidget = (JTopoTileWithContainer) widgetPool.getWidget(JTopoTileWithContainer.class);
				tileWidget.setSessionModel(this);
				tileH.put(tileID, tileWidget);
				tileContainer.add(tileWidget);
				tileWidget.getContainerPanel().setLayout(new TopoLayoutUtilities.HorizontalLayout());
			}	
			// This runs on every pass, for a new or a cached widget, so the tile always shows the
			// latest bean.
			tileWidget.setDataModel(tile);
			
			// update the title bar
			Integer canvasStatus = tile.getHealthStatus(); 
			// The tile's health status becomes the status of the topo view, which is how the title
			// bar follows the tile.
			JTopoView topoView = controllerView.getTopoView();
			topoView.setStatus(canvasStatus);
		}

		// Each summary follows the same steps: look up the widget by ID, otherwise take one from
		// the pool, bind it and cache it, then refresh its data and colour and add it to the tile
		// once. Example: on a second pass with the same fabric summary ID, the lookup hits,
		// isContainEntity is true, and only the data and title colour change.
		Enumeration fabricSummaryEnu = dataModel.enumerate(GraphFabricSummary.TYPE);
		if (fabricSummaryEnu.hasMoreElements()) {
			GraphFabricSummary fabricSummary = (GraphFabricSummary) fabricSummaryEnu.nextElement();
			GraphFabricSummary.ID fabricSummaryID = (GraphFabricSummary.ID) fabricSummary.getEntityID();
			Hashtable fabricSummaryH = (Hashtable) widgetH.get(WIDGET_FABRICSUMMARY);
			JTopoBoxFabricSummary fabricSummaryWidget = (JTopoBoxFabricSummary) fabricSummaryH.get(fabricSummaryID);
			if (fabricSummaryWidget == null) {
				fabricSummaryWidget = (JTopoBoxFabricSummary) widgetPool.getWidget(JTopoBoxFabricSummary.class);
				fabricSummaryWidget.setSessionModel(this);
				fabricSummaryH.put(fabricSummaryID, fabricSummaryWidget);
			}	
			fabricSummaryWidget.setDataModel(fabricSummary);
			// The title colour is reapplied on every pass, so it follows changes in the
			// change-rover status even for a cached widget.
			setBackgroundTitleColor(fabricSummary.getChangeRoverStatus(), fabricSummaryWidget);
			// Without this check, a reused widget would be added to the tile again on each
			// reattach.
			if (!tileWidget.isContainEntity(fabricSummaryWidget)) {
				tileWidget.addEntity(fabricSummaryWidget);
			}				
		} 

		Enumeration computerSummaryEnu = dataModel.enumerate(GraphComputerSummary.TYPE);
		if (computerSummaryEnu.hasMoreElements()) {
			GraphComputerSummary computerSummary = (GraphComputerSummary) computerSummaryEnu.nextElement();
			GraphComputerSummary.ID computerSummaryID = (GraphComputerSummary.ID) computerSummary.getEntityID();
			Hashtable computerSummaryH = (Hashtable) widgetH.get(WIDGET_COMPUTERSUMMARY);
			JTopoBoxComputerSummary computerSummaryWidget = (JTopoBoxComputerSummary) computerSummaryH.get(computerSummaryID);
			if (computerSummaryWidget == null) {
				computerSummaryWidget = (JTopoBoxComputerSummary) widgetPool.getWidget(JTopoBoxComputerSummary.class);
				computerSummaryWidget.setSessionModel(this);
				computerSummaryH.put(computerSummaryID, computerSummaryWidget);
			}	
			computerSummaryWidget.setDataModel(computerSummary);
			setBackgroundTitleColor(computerSummary.getChangeRoverStatus(), computerSummaryWidget);
			if (!tileWidget.isContainEntity(computerSummaryWidget)) {
				tileWidget.addEntity(computerSummaryWidget);
			}
		}	

		Enumeration swSummaryEnu = dataModel.enumerate(GraphSwitchSummary.TYPE);
		if (swSummaryEnu.hasMoreElements()) {
			GraphSwitchSummary swSummary = (GraphSwitchSummary) swSummaryEnu.nextElement();
			GraphSwitchSummary.ID swSummaryID = (GraphSwitchSummary.ID) swSummary.getEntityID();
			Hashtable swSummaryH = (Hashtable) widgetH.get(WIDGET_SWITCHSUMMARY);
			JTopoBoxSwitchSummary swSummaryWidget = (JTopoBoxSwitchSummary) swSummaryH.get(swSummaryID);
			if (swSummaryWidget == null) {
				swSummaryWidget = (JTopoBoxSwitchSummary) widgetPool.getWidget(JTopoBoxSwitchSummary.class);
				swSummaryWidget.setSessionModel(this);
				swSummaryH.put(swSummaryID, swSummaryWidget);
			}	
			swSummaryWidget.setDataModel(swSummary);
			setBackgroundTitleColor(swSummary.getChangeRoverStatus(), swSummaryWidget);
			if (!tileWidget.isContainEntity(swSummaryWidget)) {
				tileWidget.addEntity(swSummaryWidget);
			}
		}	

		// getPinContainers matches this storage widget for both subsystem IDs and tape library
		// IDs.
		Enumeration storageSummaryEnu = dataModel.enumerate(GraphStorageSummary.TYPE);
		if (storageSummaryEnu.hasMoreElements()) {
			GraphStorageSummary storageSummary = (GraphStorageSummary) storageSummaryEnu.nextElement();
			GraphStorageSummary.ID storageSummaryID = (GraphStorageSummary.ID) storageSummary.getEntityID();
			Hashtable storageSummaryH = (Hashtable) widgetH.get(WIDGET_STORAGESUMMARY);
			JTopoBoxStorageSummary storageSummaryWidget = (JTopoBoxStorageSummary) storageSummaryH.get(storageSummaryID);
			if (storageSummaryWidget == null) {
				storageSummaryWidget = (JTopoBoxStorageSummary) widgetPool.getWidget(JTopoBoxStorageSummary.class);
				storageSummaryWidget.setSessionModel(this);
				storageSummaryH.put(storageSummaryID, storageSummaryWidget);
			}	
			storageSummaryWidget.setDataModel(storageSummary);
			setBackgroundTitleColor(storageSummary.getChangeRoverStatus(), storageSummaryWidget);
			if (!tileWidget.isContainEntity(storageSummaryWidget)) {
				tileWidget.addEntity(storageSummaryWidget);
			}
		}	
		
		// The SRG summary is matched later only by GraphSRG IDs, and never through fabric
		// associations.
		Enumeration srgSummaryEnu = dataModel.enumerate(GraphSRGSummary.TYPE);
		if (srgSummaryEnu.hasMoreElements()) {
			GraphSRGSummary srgSummary = (GraphSRGSummary) srgSummaryEnu.nextElement();
			GraphSRGSummary.ID srgSummaryID = (GraphSRGSummary.ID) srgSummary.getEntityID();
			Hashtable srgSummaryH = (Hashtable) widgetH.get(WIDGET_SRGSUMMARY);
			JTopoBoxSRGSummary srgSummaryWidget = (JTopoBoxSRGSummary) srgSummaryH.get(srgSummaryID);
			if (srgSummaryWidget == null) {
				srgSummaryWidget = (JTopoBoxSRGSummary) widgetPool.getWidget(JTopoBoxSRGSummary.class);
				srgSummaryWidget.setSessionModel(this);
				srgSummaryH.put(srgSummaryID, srgSummaryWidget);
			}	
			srgSummaryWidget.setDataModel(srgSummary);
			setBackgroundTitleColor(srgSummary.getChangeRoverStatus(), srgSummaryWidget);
			if (!tileWidget.isContainEntity(srgSummaryWidget)) {
				tileWidget.addEntity(srgSummaryWidget);
			}
		}

		Enumeration otherSummaryEnu = dataModel.enumerate(GraphOtherSummary.TYPE);
		if (otherSummaryEnu.hasMoreElements()) {
			GraphOtherSummary otherSummary = (GraphOtherSummary) otherSummaryEnu.nextElement();
			GraphOtherSummary.ID otherSummaryID = (GraphOtherSummary.ID) otherSummary.getEntityID();
			Hashtable otherSummaryH = (Hashtable) widgetH.get(WIDGET_OTHERSUMMARY);
			JTopoBoxOtherSummary otherSummaryWidget = (JTopoBoxOtherSummary) otherSummaryH.get(otherSummaryID);
			if (otherSummaryWidget == null) {
				otherSummaryWidget = (JTopoBoxOtherSummary) widgetPool.getWidget(JTopoBoxOtherSummary.class);
				otherSummaryWidget.setSessionModel(this);
				otherSummaryH.put(otherSummaryID, otherSummaryWidget);
			}	
			otherSummaryWidget.setDataModel(otherSummary);
			setBackgroundTitleColor(otherSummary.getChangeRoverStatus(), otherSummaryWidget);
			if (!tileWidget.isContainEntity(otherSummaryWidget)) {
				tileWidget.addEntity(otherSummaryWidget);
			}
		}		
	}
	
	/**
	 * provide the list of pin containers
	 */
	public Vector getPinContainers(GraphEntity.ID entityID) {
		// The pin list model supplies the fabric association lookups used for the fabric summary
		// below.
		PinList pinList = controllerView.getControllerApp().getPinList();
		GraphModelPinList pinListModel = (GraphModelPinList) pinList.getModel();

		Vector v = new Vector();

		// Every scope table is scanned, including the tile table. Any widget that is not an
		// ITopoPinContainerWidget is skipped by the instanceof test.
		Enumeration enu2 = widgetH.elements();
		while (enu2.hasMoreElements()) {
			Hashtable h = (Hashtable) enu2.nextElement();
			Enumeration enu = h.elements();
			while (enu.hasMoreElements()) {
				Object obj = enu.nextElement();
				if (!(obj instanceof ITopoPinContainerWidget)) {
					continue;
				}

				ITopoPinContainerWidget pinContainer = (ITopoPinContainerWidget) obj;
				boolean flag = false;
				// A fabric summary matches when the pin list model returns at least one fabric
				// association for the entity, and the ID's type chooses which association to
				// query. An ID of any other type, such as GraphSRG.ID, leaves fabricEnu null and
				// gives no match. Example: a GraphSwitch.ID with one Fabric2Switch association
				// matches both the fabric summary and the switch summary, so the result holds two
				// containers.
				if (pinContainer instanceof JTopoBoxFabricSummary) {
					Enumeration fabricEnu = null;
					if (entityID instanceof GraphComputer.ID ) {
						fabricEnu = pinListModel.associatorID(GraphFabric2Computer.TYPE, entityID);
					} else if (entityID instanceof GraphSwitch.ID) {
						fabricEnu = pinListModel.associatorID(GraphFabric2Switch.TYPE, entityID);
					} else if (entityID instanceof GraphSubsystem.ID) {
						fabricEnu = pinListModel.associatorID(GraphFabric2Subsystem.TYPE, entityID);
					} else if (entityID instanceof GraphTapeLibrary.ID) {
						fabricEnu = pinListModel.associatorID(GraphFabric2TapeLibrary.TYPE, entityID);
					} else if (entityID instanceof GraphOther.ID) {
						fabricEnu = pinListModel.associatorID(GraphFabric2Other.TYPE, entityID);
					}
					if (fabricEnu != null && fabricEnu.hasMoreElements()) {
						flag = true;
					}
				} else if (pinContainer instanceof JTopoBoxComputerSummary) {
					if (entityID instanceof GraphComputer.ID) {
						flag = true;
					}
				} else if (pinContainer instanceof JTopoBoxSwitchSummary) {
					if (entityID instanceof GraphSwitch.ID) {
						flag = true;
					}
				} else if (pinContainer instanceof JTopoBoxStorageSummary) {
					// Subsystems and tape libraries both count as storage, which mirrors the two
					// matching fabric associations above.
					if (entityID instanceof GraphSubsystem.ID || 
					    entityID instanceof GraphTapeLibrary.ID) {
						flag = true;
					}
				} else if (pinContainer instanceof JTopoBoxOtherSummary) {
					if (entityID instanceof GraphOther.ID) {
						flag = true;
					}
				} else if (pinContainer instanceof JTopoBoxSRGSummary) {
					if (entityID instanceof GraphSRG.ID) {
						flag = true;
					}
				}
				
				// The order of the result follows Hashtable enumeration order, which is not fixed,
				// so callers should not rely on it.
				if (flag) {
					v.add(pinContainer);
				}
			}
		}

		return v;
	}

	/**
	 * The summaries hang directly on the tile, so there are no first-level groups to report, and
	 * an empty vector is returned.
	 */
	protected Vector getFirstLevelGroup() {
		Vector groupWidgetV = new Vector();

		return groupWidgetV;
	}
	
	/*
	 * method to clear all lines for health overview canvas
	 */
	protected void clearAllLines(){
		// There is nothing to clear, because addLine never creates lines on this canvas.
		return;
	}
	
	/*
	 * this function should always return an empty HashSet for overview canvas
	 */
	protected HashSet addLine(AbstractJTopoEntity widget,boolean isAutoExpand){
		// A new empty set is returned on each call, so callers get no line widgets and can change
		// the set without affecting the canvas.
		return new HashSet();
	}
}
