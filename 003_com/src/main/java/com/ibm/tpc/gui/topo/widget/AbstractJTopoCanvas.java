/*
 * Hosts a topology canvas: a JViewport scrolls a CanvasBackground that holds a CanvasRoot, which
 * holds a TileContainer, and widgets are tracked in widgetH, keyed first by scoped type and then
 * by entity ID. Mouse clicks on the viewport become ControllerView selection deltas and popup
 * menus, and alt-drags scroll the view. The controller sends selection, highlight, locate and pin
 * changes back through applySelection, applyHighlight, applyLocate and setPinList, which find
 * every widget for an ID with getWidgets and update its flags. Connection lines are pooled
 * widgets, rebuilt by showLines through the abstract addLine and clearAllLines, and merged during
 * CanvasRoot layout. setSessionModel must run before setDataModel or any click, because
 * controllerView and setting start null, and nothing here adds keys to widgetH, so each per-type
 * inner table must be registered before the code reads it.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.lic.LICGUIHelper;
import com.ibm.tpc.gui.lic.LICRequestHandler;
import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL2;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL2;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL2;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL2;
import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation2PolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert2PolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * abstract class for jtopo canvas.
 */
public abstract class AbstractJTopoCanvas extends AbstractJTopoView {
	private static final long serialVersionUID = 1L;

	//-----------------------------------------------
	// member variables
	//-----------------------------------------------
	/** controllerView */
	protected ControllerView controllerView;
	/** setting*/
	protected TopoSetting setting;
	/** current graph model in this canvas */
	protected GraphModel dataModel;
	/** keep the pin list for quick access */
	protected GraphModel dataModelPinList;

	/** viewport */
	protected JViewport viewport;
	/** canvas background */
	protected CanvasBackground canvasBackground;
	/** canvas root */
	protected CanvasRoot canvasRoot;
	/** tile container, placed on top of canvas root */
	protected TileContainer tileContainer;

	/** mouse listener for navigate click */
	protected ML_Click ml_click;
	/** mouse listener for viewport drag */
	protected ML_Drag ml_viewportDrag;
	/** arrange record */
	protected ArrangeRecord arrangeRecord;
	/** print */
	protected JTopoPrint print;

	//-----------------------------------------------
	// popup menu related
	//-----------------------------------------------
	/** close view */
	protected Action_CloseView actionCloseView;
	/** close all views */
	protected Action_CloseAllViews actionCloseAllViews;
	/** refresh view */
	protected Action_RefreshView actionRefreshView;
	/** refresh all views */
	protected Action_RefreshAllViews actionRefreshAllViews;
	/** clear highlights */
	protected Action_ClearHighlights actionClearHighlights;
	/** global setting */
	protected Action_GlobalSetting actionGlobalSetting;
	/** refresh setting */
	protected Action_RefreshSetting actionRefreshSetting;
	/** print */
	protected Action_Print actionPrint;
	/** print preview */
	protected Action_PrintPreview actionPrintPreview;

	/** {key:scopedType, value:hashtable}, 2nd level hashtable maps {key:entityID, value:widget} */
	protected Hashtable widgetH;


	//================================================
	// constructor
	//================================================
	/**
	 * constructor
	 */
	protected AbstractJTopoCanvas() {
		// Builds the fixed component chain viewport, CanvasBackground, CanvasRoot, TileContainer,
		// attaches the mouse listeners, registers the popup actions and finally calls initState.
		// createCanvasRoot and createTileContainer are overridable factories called from this
		// constructor, so a subclass override runs before that subclass's own field initializers
		// have run.
		super();

		//------------------------------------------------------
		// initialize instance variables
		//------------------------------------------------------
		if(GraphDebug.isTraceVisible())
			GraphDebug.trace("AbstractJTopoCanvas, constructor");

		//------------------------------------------------------
		// other
		//------------------------------------------------------
		setBackground(TopoResource.COLOR_BACKGROUND);
		// BorderLayout with the viewport in CENTER makes the viewport fill the whole canvas; the
		// canvas itself never scrolls, only the viewport's view position moves.
		setLayout(new BorderLayout());

		// The viewport is the component that receives mouse events for empty canvas space. That is
		// why ml_click and ml_viewportDrag are attached to it rather than to the canvas, and why
		// ML_Drag can cast the event source to JViewport.
		viewport = new JViewport();
		viewport.setBackground(TopoResource.COLOR_BACKGROUND);
		add(viewport, BorderLayout.CENTER);

		// CanvasBackground is the viewport's view. Its large empty border gives room to scroll
		// past the content; see its constructor.
		canvasBackground = new CanvasBackground();
		viewport.setView(canvasBackground);

		// Through this factory hook a subclass can supply a CanvasRoot with a different layout.
		// The root is added to the background, so its position comes from the background's
		// FlowLayout.
		canvasRoot = createCanvasRoot();
		canvasBackground.add(canvasRoot);

		// The tile container is the first child of the canvas root. DefaultLayout sizes the root
		// from it, and preferredLayoutSize returns 0x0 while the field is still null during
		// construction.
		tileContainer = createTileContainer();
		canvasRoot.add(tileContainer);


		// Both listeners see every event from the viewport. A single click reaches ML_Click, while
		// a press and drag with alt held is handled by ML_Drag for scrolling.
		ml_click = new ML_Click();
		viewport.addMouseListener(ml_click);
		ml_viewportDrag = new ML_Drag();
		viewport.addMouseListener(ml_viewportDrag);
		viewport.addMouseMotionListener(ml_viewportDrag);


		// JTopoPrint keeps a reference to this canvas; Action_Print and Action_PrintPreview
		// delegate to it.
		print = new JTopoPrint(this);
		// arrangeRecord must exist before initState runs at the end of the constructor, because
		// initState writes the default arrangement into it.
		arrangeRecord = new ArrangeRecord();

		//------------------------------------------------------
		// popup menu related
		//------------------------------------------------------
		{
			// Each action is stored in the canvas ActionMap under its localized display name,
			// which is read back from the Action's NAME value set in its constructor.
			ActionMap actionMap = getActionMap();

			actionCloseView = new Action_CloseView();
			actionMap.put(actionCloseView.getValue(Action.NAME), actionCloseView);
			actionCloseAllViews = new Action_CloseAllViews();
			actionMap.put(actionCloseAllViews.getValue(Action.NAME), actionCloseAllViews);
			actionRefreshView = new Action_RefreshView();
			actionMap.put(actionRefreshView.getValue(Action.NAME), actionRefreshView);
			actionRefreshAllViews = new Action_RefreshAllViews();
			actionMap.put(actionRefreshAllViews.getValue(Action.NAME), actionRefreshAllViews);
			actionClearHighlights = new Action_ClearHighlights();
			actionMap.put(actionClearHighlights.getValue(Action.NAME), actionClearHighlights);
			actionGlobalSetting = new Action_GlobalSetting();
			actionMap.put(actionGlobalSetting.getValue(Action.NAME), actionGlobalSetting);
			actionRefreshSetting = new Action_RefreshSetting();
			actionMap.put(actionRefreshSetting.getValue(Action.NAME), actionRefreshSetting);
			actionPrint = new Action_Print();
			actionMap.put(actionPrint.getValue(Action.NAME), actionPrint);
			actionPrintPreview = new Action_PrintPreview();
			actionMap.put(actionPrintPreview.getValue(Action.NAME), actionPrintPreview);
		}

		// Created empty; initState enumerates it, so it must exist before initState runs. The
		// inner tables (one per GraphScopedType) are not created anywhere in this class.
		widgetH = new Hashtable();

		// Leaves the canvas with no controller, no setting, no model, the view at the origin and
		// every inner widget table empty.
		initState();
	}

	/**
	 * init state
	 */
	private void initState() {
		// Shared by the constructor and resetState. It drops the session references and the model,
		// scrolls back to the origin and restores the default arrangement (display name,
		// ascending), but keeps the scoped-type keys of widgetH so the per-type tables survive
		// reuse.
		if(GraphDebug.isTraceVisible())
			GraphDebug.trace("AbstractJTopoCanvas, initState()");

		// These stay null until setSessionModel is called; any click, showLines, processTile or
		// setViewPosition before then dereferences a null controllerView or setting.
		controllerView = null;
		setting = null;

		dataModel = null;
		// Resets scrolling so a reused canvas starts at the top-left corner.
		viewport.setViewPosition(new Point(0, 0));

		// Default order for the arrange-by menu: addArrangeByMenu preselects the "label ascending"
		// radio item from these two values.
		arrangeRecord.setProp(TopoConstant.ARRANGE_DISPLAYNAME);
		arrangeRecord.setAsc(true);

		//------------------------------------------------------
		// widgets
		//------------------------------------------------------
		//WidgetPool should be initialized only once,
		WidgetPool.getInstance();
		//don't reset from data model, as widgets are recycled to pool
		Enumeration enu = widgetH.elements();
		// Only the inner tables are cleared, not widgetH itself. Widgets are not recycled here;
		// resetState does that before calling this method.
		while(enu.hasMoreElements()) {
			Hashtable h = (Hashtable)enu.nextElement();
			h.clear();
		}
	}


	/**
	 * reset the canvas to initial state, e.g. for reuse.
	 * clean up all the data, while preserve generic structures, such as: hastable, widgetPool
	 */
	public void resetState() {
		//WidgetPool should be single instance, release widgets only, no init is needed for reuse purpose.
		WidgetPool widgetPool = WidgetPool.getInstance();
		// Every widget in every inner table is returned to the singleton pool before initState
		// clears the tables. In the reverse order the references would be gone and the widgets
		// would never reach the pool.
		Enumeration enu = widgetH.elements();
		while(enu.hasMoreElements()) {
			Hashtable h = (Hashtable)enu.nextElement();
			Enumeration enu2 = h.elements();
			while(enu2.hasMoreElements()) {
				// The cast requires every value in every inner table, lines as well as entities,
				// to be an AbstractJTopoBase.
				AbstractJTopoBase widget = (AbstractJTopoBase)enu2.nextElement();
				widgetPool.recycleWidget(widget);
			}
		}

		// After recycling, the tables are emptied, so a later getWidgets on a reused canvas cannot
		// return a widget that now belongs to the pool.
		initState();
	}


	//================================================
	// getters and setters
	//================================================
	/**
	 * get controllerView
	 */
	public ControllerView getControllerView() {
		return controllerView;
	}

	/**
	 * set session model
	 */
	public void setSessionModel(ControllerView controllerView) {
		// Also caches the TopoSetting of the controller's app, which showLines, setAlertList and
		// the popup helpers read. A null controllerView throws NullPointerException on the next
		// statement.
		this.controllerView = controllerView;
		//setting
		setting = controllerView.getControllerApp().getTopoSetting();
	}



	/**
	 * get dataModel
	 */
	public GraphModel getDataModel() {
		return dataModel;
	}

	/**
	 * set dataModel.
	 * note: caller needs to make sure it is called on the ui event thread
	 */
	public void setDataModel(GraphModel dataModel) {
		// A null model is logged and ignored, so the previous dataModel and widgets stay in place.
		// Otherwise the model is stored and updateContainer is called to bring the widgets in line
		// with it. Callers must be on the Swing event thread.
		if(GraphDebug.isTraceVisible())
			GraphDebug.trace("AbstractJTopoCanvas, setDataModel()");

		//------------------------------------------------------
		// assertions
		//------------------------------------------------------
		if(dataModel == null) {
			if(GraphDebug.isErrorVisible())
				GraphDebug.error("AbstractJTopoCanvas.setModel(), dataModel=null");
			return;
		}

		//------------------------------------------------------
		// set data model
		//------------------------------------------------------
		this.dataModel = dataModel;

		//update view, model ui structure
		updateContainer();
	}


	/**
	 * get viewport
	 */
	public JViewport getViewport() {
		return viewport;
	}

	/**
	 * get canvasBackground
	 */
	public CanvasBackground getCanvasBackground() {
		return canvasBackground;
	}

	/**
	 * get canvasRoot
	 */
	public CanvasRoot getCanvasRoot() {
		return canvasRoot;
	}

	/**
	 * get tileContainer
	 */
	public TileContainer getTileContainer() {
		return tileContainer;
	}


	/**
	 * setShowConnectionEnabled
	 */
	public void setShowConnectionEnabled(boolean b) {
		// The argument is not read. showLines clears all lines and redraws them only if
		// setting.isShowConnectionEnabled() is true, so the setting must already hold the new
		// value when this is called. Auto-expansion of target groups is off for this redraw.
		boolean isAutoExpand = false;
		showLines(isAutoExpand);
	}

	/**
	 * setShowZoneEnabled
	 */
	public void setShowZoneEnabled(boolean b) {
		//do nothing
	}

	/**
	 * setOverlayHealthEnabled
	 */
	public void setOverlayHealthEnabled(boolean b) {
		// Pushes the flag to every widget of every scoped type. Each value is cast to
		// AbstractJTopoEntity, so the line tables are included in the walk as well.
		Enumeration enu2 = widgetH.elements();
		while(enu2.hasMoreElements()) {
			Hashtable h = (Hashtable)enu2.nextElement();
			Enumeration enu = h.elements();
			while(enu.hasMoreElements()) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)enu.nextElement();
				widget.setOverlayHealthEnabled(b);
			}
		}
	}

	/**
	 * setOverlayPerfEnabled
	 */
	public void setOverlayPerfEnabled(boolean b) {
		// Same walk as setOverlayHealthEnabled, for the performance overlay flag.
		Enumeration enu2 = widgetH.elements();
		while(enu2.hasMoreElements()) {
			Hashtable h = (Hashtable)enu2.nextElement();
			Enumeration enu = h.elements();
			while(enu.hasMoreElements()) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)enu.nextElement();
				widget.setOverlayPerfEnabled(b);
			}
		}
	}



	/**
	 * setAlertList
	 */
	public void setAlertList(AlertList alertList) {
		// The list argument is not read. Each widget takes its alert state from its own focus
		// entity's getIsAlerted, and the overlay flag is recomputed from the app and the cached
		// setting. The ControllerApp is fetched again for every widget, so controllerView must be
		// set.
		Enumeration enu2 = widgetH.elements();
		while(enu2.hasMoreElements()) {
			Hashtable h = (Hashtable)enu2.nextElement();
			Enumeration enu = h.elements();
			while(enu.hasMoreElements()) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)enu.nextElement();
				GraphEntity enity = widget.getFocusEntity();

				widget.setAlerted(enity.getIsAlerted());
				ControllerApp app = getControllerView().getControllerApp();
				widget.setOverlayAlertEnabled(GraphModelUtilities.isOverlayAlertEnabled(app, setting));



			}
		}
	}


	/**
	 * setOverlayAlertEnabled
	 */
	public void setOverlayAlertEnabled(boolean b) {
		// Same walk as setOverlayHealthEnabled, for the alert overlay flag.
		Enumeration enu2 = widgetH.elements();
		while(enu2.hasMoreElements()) {
			Hashtable h = (Hashtable)enu2.nextElement();
			Enumeration enu = h.elements();
			while(enu.hasMoreElements()) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)enu.nextElement();
				widget.setOverlayAlertEnabled(b);
			}
		}
	}


	/**
	 * setPinList
	 */
	public void setPinList(PinList pinList) {
		//------------------------------------------------------
		// reset first to not pinned, and if pinned, it will be set to true by following code
		//------------------------------------------------------
		Enumeration enu2 = widgetH.elements();
		// Mark-and-sweep in four passes over all widgets: clear the checked marks, mark the
		// widgets and pins of each pinned ID (creating missing pins), unpin unmarked widgets and
		// remove unmarked pins, then refresh every pin panel. Example: pins A and C currently
		// shown, new list A and B. A and B are marked, so C's widgets are unpinned and C's pin
		// widgets are removed from every container.
		while(enu2.hasMoreElements()) {
			Hashtable h = (Hashtable)enu2.nextElement();
			Enumeration enu = h.elements();
			while(enu.hasMoreElements()) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)enu.nextElement();
				// The checked flag is only a scratch mark for this method. Clearing it on every
				// widget and every existing pin first means only IDs in the new list survive the
				// sweep.
				widget.setChecked(false);

				if(widget instanceof ITopoPinContainerWidget) {
					ITopoPinContainerWidget pinContainer = (ITopoPinContainerWidget)widget;
					Vector pinWidgetV = pinContainer.getPinWidgets();
					for(int i = 0; i < pinWidgetV.size(); i++) {
						AbstractJTopoPin pin = (AbstractJTopoPin)pinWidgetV.elementAt(i);
						pin.setChecked(false);
					}
				}
			}
		}

		//------------------------------------------------------
		// set canvas pin status
		//------------------------------------------------------
		Vector pinEntityIDV = pinList.getPins();
		// Each ID in the pin list is handled twice: once for the widgets that draw the entity
		// itself, and once for the pin widgets inside its pin containers.
		for(int i = 0; i < pinEntityIDV.size(); i++) {
			GraphEntity.ID entityID = (GraphEntity.ID)pinEntityIDV.elementAt(i);
			//------------------------------------------------------
			// 1. set pin status of the target enity
			//------------------------------------------------------
			Vector widgetsV = getWidgets(entityID);
			// An entity can be drawn under several scoped types, so every matching widget is
			// pinned, notified through pinChanged and marked.
			for(int j = 0; j < widgetsV.size(); j++) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetsV.elementAt(j);

				widget.setPinned(true);
				widget.pinChanged();

				widget.setChecked(true);
			}
			// The vector is a temporary from getWidgets; clearing it only drops the references.
			widgetsV.clear();
			//------------------------------------------------------
			// 2. get the pin widget of the target entity
			//------------------------------------------------------
			Vector pinContainerV = getPinContainers(entityID);
			// Containers are gathered from each matching widget and all its logical ancestors, so
			// one pinned entity can get a pin in several nested containers.
			for(int j = 0; j < pinContainerV.size(); j++) {
				ITopoPinContainerWidget pinContainer = (ITopoPinContainerWidget)pinContainerV.elementAt(j);

				AbstractJTopoPin pin = pinContainer.getPinWidget(entityID);
				// No pin for this ID in this container yet. setPinList_createPin picks the pin
				// class for the ID type from the pool, and the new pin gets the canvas and pin
				// list before it is attached.
				if(pin == null) {
					//if the pin widet is not there, call subclass method to know: which class, instantiate, and add to this pin container.
					pin = setPinList_createPin(entityID);
					pin.setSessionModel(this, pinList);
					pinContainer.addPinWidget(pin);
				}

				// Existing pins are also given the ID again, so reused pins reflect the current
				// entity, and each is marked so the sweep keeps it.
				pin.setDataModel(entityID);
				pin.pinChanged();

				pin.setChecked(true);
			}
			pinContainerV.clear();
		}

		//------------------------------------------------------
		// remove pins that are not checked
		//------------------------------------------------------
		enu2 = widgetH.elements();
		// Sweep: anything left unmarked after the marking loop belongs to an ID that is no longer
		// pinned.
		while(enu2.hasMoreElements()) {
			Hashtable h = (Hashtable)enu2.nextElement();
			Enumeration enu = h.elements();
			while(enu.hasMoreElements()) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)enu.nextElement();

				// Widgets that were marked stay checked after this pass; only pins get their mark
				// reset below.
				if(widget.isChecked() == false) {
					widget.setPinned(false);
					widget.pinChanged();
				}

				//remove the pin widgets that are not checked
				if(widget instanceof ITopoPinContainerWidget) {
					ITopoPinContainerWidget pinContainer = (ITopoPinContainerWidget)widget;
					// Pins to remove are collected first and removed afterwards, so the
					// container's pin vector is not changed while it is walked by index.
					Vector toBeRemovedV = new Vector();
					Vector pinWidgetV = pinContainer.getPinWidgets();
					for(int i = 0; i < pinWidgetV.size(); i++) {
						AbstractJTopoPin pin = (AbstractJTopoPin)pinWidgetV.elementAt(i);
						if(pin.isChecked() == false) {
							toBeRemovedV.add(pin);
						}
						// Every pin's mark is reset, kept or not, so the next call starts clean.
						pin.setChecked(false);
					}

					//remove the pin widget from pin container
					for(int i = 0; i < toBeRemovedV.size(); i++) {
						AbstractJTopoPin pin = (AbstractJTopoPin)toBeRemovedV.elementAt(i);
						pinContainer.removePinWidget(pin);
					}
				}
			}
		}

		//------------------------------------------------------
		// update pin panel
		//------------------------------------------------------
		enu2 = widgetH.elements();
		// Pin panels are refreshed only after all adds and removes are done, so each container
		// lays out its final pin set once.
		while(enu2.hasMoreElements()) {
			Hashtable h = (Hashtable)enu2.nextElement();
			Enumeration enu = h.elements();
			while(enu.hasMoreElements()) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)enu.nextElement();

				if(widget instanceof ITopoPinContainerWidget) {
					ITopoPinContainerWidget pinContainer = (ITopoPinContainerWidget)widget;
					pinContainer.updatePinPanel();
				}
			}
		}
	}

	//return the pin widget that matches the entityID
	protected AbstractJTopoPin setPinList_createPin(GraphEntity.ID entityID) {
		// Maps the ID class to a pin widget class from the shared pool. Computer, switch,
		// subsystem, tape library, SRG and other IDs are handled; any other ID type returns null.
		WidgetPool widgetPool = WidgetPool.getInstance();//single instance

		AbstractJTopoPin pin = null;

		if(entityID instanceof GraphComputer.ID)
			pin = (JTopoPinComputer)widgetPool.getWidget(JTopoPinComputer.class);
		else if(entityID instanceof GraphSwitch.ID)
			pin = (JTopoPinSwitch)widgetPool.getWidget(JTopoPinSwitch.class);
		else if(entityID instanceof GraphSubsystem.ID)
			pin = (JTopoPinSubsystem)widgetPool.getWidget(JTopoPinSubsystem.class);
		else if(entityID instanceof GraphTapeLibrary.ID)
			pin = (JTopoPinTapeLibrary)widgetPool.getWidget(JTopoPinTapeLibrary.class);
		else if(entityID instanceof GraphSRG.ID)
			pin = (JTopoPinSRG)widgetPool.getWidget(JTopoPinSRG.class);
		else if(entityID instanceof GraphOther.ID)
			pin = (JTopoPinOther)widgetPool.getWidget(JTopoPinOther.class);

		return pin;
	}


	/**
	 * get hastables that contains the widget
	 */
	public Hashtable getWidgetHashtable(AbstractJTopoEntity widget) {
		// Returns the inner table that maps the widget's entity ID to some widget. The match is by
		// ID, not by this instance, and only tables whose scoped type has the same entity type are
		// searched. Null for a null widget, a null ID, or an ID in no table.
		Hashtable resultH = null;

		if(widget == null)
			return resultH;

		GraphEntity.ID entityID = widget.getFocusEntityID();
		if(entityID == null)
			return resultH;

		Enumeration enu = widgetH.keys();
		while(enu.hasMoreElements()) {
			GraphScopedType scopedType = (GraphScopedType)enu.nextElement();

			//skip other entity types to speed up the search
			if(scopedType.getEntityType().equals(entityID.getType()) == false) {
				continue;
			}

			Hashtable h = (Hashtable)widgetH.get(scopedType);

			AbstractJTopoEntity w = (AbstractJTopoEntity)h.get(entityID);
			if(w != null) {
				resultH = h;
				// First match wins. If the ID is stored under several scoped types, which table
				// comes back depends on Hashtable enumeration order, which is unspecified.
				break;
			}
		}

		return resultH;
	}

	/**
	 * getWidgets
	 */
	public Vector getWidgets(GraphEntity.ID entityID) {
		// Collects at most one widget per scoped type for the ID, because each inner table maps an
		// ID to a single widget. The result is never null: a null ID gives an empty vector.
		// Callers clear the returned vector after use.
		Vector v = new Vector();
		if(entityID == null)
			return v;//empty vector

		Enumeration enu = widgetH.keys();
		while(enu.hasMoreElements()) {
			GraphScopedType scopedType = (GraphScopedType)enu.nextElement();

			//skip other entity types to speed up the search
			if(scopedType.getEntityType().equals(entityID.getType()) == false) {
				continue;
			}

			Hashtable h = (Hashtable)widgetH.get(scopedType);
			AbstractJTopoEntity widget = (AbstractJTopoEntity)h.get(entityID);
			if(widget != null) {
				v.add(widget);
				//NOTE: do not break, collect all matching widgets
			}
		}

		return v;
	}

	/**
	 * @return Vector of pin containers
	 */
	public Vector getPinContainers(GraphEntity.ID entityID) {
		// For every widget of the ID, walks the getLogicalParent chain up to the root and keeps
		// each ITopoPinContainerWidget on the way, the widget itself included. There is no
		// duplicate check, so an ancestor shared by two matching widgets appears twice.
		Vector v = new Vector();

		Vector widgetV = getWidgets(entityID);
		for(int i = 0; i < widgetV.size(); i++) {
			AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetV.elementAt(i);

			AbstractJTopoEntity w = widget;
			while(w != null) {
				if(w instanceof ITopoPinContainerWidget)
					v.add(w);

				w = w.getLogicalParent();
			}
		}

		// Drops the temporary from getWidgets; the returned vector is a new one.
		widgetV.clear();

		return v;
	}

	/**
	 * get pins that represent the entityID
	 */
	public Vector getPins(GraphEntity.ID entityID) {
		// Asks each pin container of the ID for its pin for that ID and skips containers with
		// none. Used by applySelection and the right-click menu to reach pins as well as entity
		// widgets.
		Vector v = new Vector();

		Vector pinContainerV = getPinContainers(entityID);
		for(int i = 0; i < pinContainerV.size(); i++) {
			ITopoPinContainerWidget pinContainer = (ITopoPinContainerWidget)pinContainerV.elementAt(i);

			AbstractJTopoPin pin = pinContainer.getPinWidget(entityID);
			if(pin != null)
				v.add(pin);

			//NOTE: do not break, collect all matching pins
		}

		pinContainerV.clear();

		return v;
	}



	//================================================
	// process graph models
	//================================================
	/**
	 * handle tile part of the graph model.
	 */
	protected JTopoTileWithContainer processTile(WidgetPool widgetPool, GraphScopedType WIDGET_TILE)
		{
		// Uses only the first tile of the model. It reuses the tile's widget from the WIDGET_TILE
		// table or takes a new one from the pool, gives it the tile data, and pushes the tile's
		// health to the view as the canvas status. Returns null when the model has no tile.
		// Requires dataModel, controllerView and a WIDGET_TILE inner table to be in place.
		JTopoTileWithContainer tileWidget = null;

		//------------------------------------------------------
		// tile
		//------------------------------------------------------
		Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
		// Only one element is read from the enumeration; any further tiles in the model are not
		// drawn.
		if(tileEnu.hasMoreElements()) {						//TODO make sure only one tile
			//------------------------------------------------------
			// get tile entity
			//------------------------------------------------------
			GraphTile tile = (GraphTile)tileEnu.nextElement();
			GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();

			//------------------------------------------------------
			// get or create tile widget
			//------------------------------------------------------
			Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
			tileWidget = (JTopoTileWithContainer)tileH.get(tileID);
			// A new pooled widget is wired to this canvas, registered under its tile ID and added
			// to tileContainer once; later calls with the same tile ID only refresh its data.
			if(tileWidget == null) {
				tileWidget = (JTopoTileWithContainer)widgetPool.getWidget(JTopoTileWithContainer.class);
				tileWidget.setSessionModel(this);
				tileH.put(tileID, tileWidget);
				tileContainer.add(tileWidget);
			}

			//------------------------------------------------------
			// set data model
			//------------------------------------------------------
			tileWidget.setDataModel(tile);

			//------------------------------------------------------
			// canvas status
			//------------------------------------------------------
			Integer canvasStatus = tile.getHealthStatus();

			// The tile's health status becomes the status of the whole topo view.
			JTopoView topoView = controllerView.getTopoView();
			topoView.setStatus(canvasStatus);
		}

		return tileWidget;
	}


	//================================================
	// handle mouse click
	//================================================
	protected class ML_Click extends MouseAdapter {
		/** process mouse click */
		public void mouseClicked(MouseEvent e) {
			// The raw event source is replaced by a TopoEventSource wrapping the event.
			// handleMouseClick and everything after it cast getSource() to TopoEventSource, so
			// this must happen before dispatch.
			e.setSource(new TopoEventSource(e));
			handleMouseClick(e);
		}//end of mouseClicked()
	}//end of class ML_Click

	/**
	 * handle mouse click on the canvas
	 */
	protected void handleMouseClick(MouseEvent e) {
		//inform the canvas who has the click event
		TopoEventSource eventSource = (TopoEventSource)e.getSource();
		// Clicks that reach this listener came through the viewport, so the canvas itself is
		// recorded as the handler, meaning a click on empty space.
		eventSource.setHandler(this);

		//handle the click
		boolean recursive = true;
		// Recursive selection means clicking a group also selects every widget inside it, at every
		// depth.
		handleUnitClick(e, recursive);
	}


	/**
	 * handle unit click
	 * @param recursive:e.g. if a canvas contains multiple groups, when user clicks on one group/canvas, all contained items should be clicked/selected.
	 */
	protected void handleUnitClick(MouseEvent e, boolean recursive) {
		// A single click turns into a SelectionDelta built from the current selection. The kind of
		// click decides what the delta does, the overwriteSelection hook may adjust it, and the
		// controller applies it. Only an exact BUTTON1 double click opens a view; other click
		// counts and modifier combinations do nothing.
		if(e.getClickCount() == 1) {
			//------------------------------------------------------
			// update persistent selection
			//------------------------------------------------------
			ControllerView.SelectionDelta delta = new ControllerView.SelectionDelta(controllerView.getSelection());
			// Alt state is kept in the delta; applySelection later reads it as the auto-expand
			// switch for connection lines.
			delta.setAltDown(e.isAltDown());
			delta.setFromCanvas(true);

			//------------------------------------------------------
			// get clicked widget
			//------------------------------------------------------
			TopoEventSource eventSource = (TopoEventSource)e.getSource();
			Object handler = eventSource.getHandler();

			// Empty canvas: a left click clears the selection, while a right click keeps it so the
			// popup applies to what is already selected.
			if(handler instanceof AbstractJTopoCanvas) {
				//------------------------------------------------------
				// click on canvas
				//------------------------------------------------------
				if(e.isMetaDown() == false) {
					clearAllSelections(delta);
				}
			}
			else if(handler instanceof AbstractJTopoEntity) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)handler;
				GraphEntity.ID entityID = widget.getFocusEntityID();

				delta.setClickedEntityID(entityID);

				// isMetaDown is true for the right mouse button. If the entity is already
				// selected, the selection stays as is, so the popup covers the whole current
				// selection; otherwise the selection is replaced by this widget and its members.
				if(e.isMetaDown()) {	//right click
					if(delta.isInSrc(entityID) == false) {
						clearAllSelections(delta);
						// Widgets whose change-rover status counts as inexistent are never added,
						// but the selection is still cleared above.
						if(GraphModelUtilities.isInexistentCRStatus(widget.getChangeRoverStatus()) == false)
							addSelection(delta, widget, recursive);
					}
				}
				else if(e.isShiftDown()) {	//shift click is not handled here
				}
				else if(e.isControlDown()) {
					// Ctrl toggles: an already selected entity is removed with all its members,
					// otherwise it is added with its members, subject to the same status check.
					if(delta.isInSrc(entityID)) {
						removeSelection(delta, widget, recursive);
					}
					else {
						if(GraphModelUtilities.isInexistentCRStatus(widget.getChangeRoverStatus()) == false)
							addSelection(delta, widget, recursive);
					}
				}
				else {
					// Plain left click: the selection becomes exactly this widget and, for a
					// group, all its members at every depth.
					clearAllSelections(delta);
					if(GraphModelUtilities.isInexistentCRStatus(widget.getChangeRoverStatus()) == false)
						addSelection(delta, widget, recursive);
				}
			}

			// The hook runs after the delta is fully built and before the controller applies it,
			// so a subclass can still change what is selected.
			overwriteSelection(delta);
			controllerView.updateSelection(delta);

			//------------------------------------------------------
			// right click popup
			//------------------------------------------------------
			if(e.isMetaDown()) {
				// The popup is built after the selection update, so handleUnitRightClick reads the
				// updated selection from the controller.
				handleUnitRightClick(e);
			}
		}
		else if(e.getModifiers() == InputEvent.BUTTON1_MASK && e.getClickCount() == 2) {
			//------------------------------------------------------
			// open in a new view
			//------------------------------------------------------
			TopoEventSource eventSource = (TopoEventSource)e.getSource();
			// Getting here needs a click count of 2 with BUTTON1_MASK as the only modifier, so a
			// double click with ctrl, shift or alt held is ignored.
			Object handler = eventSource.getHandler();
			if(handler instanceof AbstractJTopoEntity) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)handler;
				// Only entity widgets open a view; a double click on empty canvas does nothing.
				if(GraphModelUtilities.isInexistentCRStatus(widget.getChangeRoverStatus()) == false)
					openView(widget);
			}
		}
	}

	/**
	 * clear all selection.
	 */
	protected void clearAllSelections(ControllerView.SelectionDelta delta) {
		// Only marks all current members for removal in the delta; nothing changes on screen until
		// the controller applies it.
		delta.removeAll();
	}

	/**
	 * add selection
	 * @param recursive:e.g. if a canvas contains multiple groups, when user clicks on one group/canvas, all contained items should be clicked/selected.
	 */
	protected void addSelection(ControllerView.SelectionDelta delta, AbstractJTopoEntity widget, boolean recursive) {
		// Adds the widget's focus ID and then, if recursive and the widget is a group, walks its
		// members depth first. Example: group G holding icon A and subgroup H with icon B adds G,
		// A, H, B.
		delta.add(widget.getFocusEntityID());

		if(recursive) {
			if(widget instanceof AbstractJTopoGroup) {
				AbstractJTopoGroup group = (AbstractJTopoGroup)widget;
				Vector memberWidgetV = group.getEntities();
				for(int i = 0; i < memberWidgetV.size(); i++) {
					AbstractJTopoEntity w = (AbstractJTopoEntity)memberWidgetV.elementAt(i);
					addSelection(delta, w, recursive);
				}
			}
		}
	}

	/**
	 * remove selection
	 * @param recursive:e.g. if a canvas contains multiple groups, when user clicks on one group/canvas, all contained items should be clicked/selected.
	 */
	protected void removeSelection(ControllerView.SelectionDelta delta, AbstractJTopoEntity widget, boolean recursive) {
		// Mirror of addSelection: removes the ID and, when recursive, the IDs of all nested
		// members.
		delta.remove(widget.getFocusEntityID());

		if(recursive) {
			if(widget instanceof AbstractJTopoGroup) {
				AbstractJTopoGroup group = (AbstractJTopoGroup)widget;
				Vector memberWidgetV = group.getEntities();

				for(int i = 0; i < memberWidgetV.size(); i++) {
					AbstractJTopoEntity w = (AbstractJTopoEntity)memberWidgetV.elementAt(i);
					removeSelection(delta, w, recursive);
				}
			}
		}
	}

	/**
	 * Called by handleUnitClick after the delta is built; the default leaves it unchanged.
	 */
	protected void overwriteSelection(ControllerView.SelectionDelta delta) {
		//subclass to overwrite
	}

	//================================================
	// update canvas selection
	//================================================
	public void applySelection(ControllerView.SelectionDelta delta) {
		//------------------------------------------------------
		// update widget selection
		//------------------------------------------------------
		//remove
		Iterator it = delta.iteratorRemove();
		// Removals run before additions, so an ID listed in both ends up selected. Both the entity
		// widgets and the pins of each ID are updated.
		while(it.hasNext()) {
			GraphEntity.ID entityID = (GraphEntity.ID)it.next();

			//widgets
			Vector widgetV = getWidgets(entityID);
			for(int i = 0; i < widgetV.size(); i++) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetV.elementAt(i);
				widget.setSelected(false);
				widget.selectionChanged();
			}
			widgetV.clear();

			//pins
			Vector pinV = getPins(entityID);
			for(int i = 0; i < pinV.size(); i++) {
				AbstractJTopoPin pin = (AbstractJTopoPin)pinV.elementAt(i);
				pin.setSelected(false);
				pin.selectionChanged();
			}
			pinV.clear();
		}
		//add
		it = delta.iteratorAdd();
		while(it.hasNext()) {
			GraphEntity.ID entityID = (GraphEntity.ID)it.next();

			//widgets
			Vector widgetV = getWidgets(entityID);
			for(int i = 0; i < widgetV.size(); i++) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetV.elementAt(i);
				widget.setSelected(true);
				widget.selectionChanged();
			}
			widgetV.clear();

			//pins
			Vector pinV = getPins(entityID);
			for(int i = 0; i < pinV.size(); i++) {
				AbstractJTopoPin pin = (AbstractJTopoPin)pinV.elementAt(i);
				pin.setSelected(true);
				pin.selectionChanged();
			}
			pinV.clear();
		}
		//------------------------------------------------------
		// update lines
		//------------------------------------------------------
		boolean isAutoExpand = delta.isAltDown();
		// Connection lines follow the selection, so they are rebuilt after every change; holding
		// alt during the click also expands the targets of those lines.
		showLines(isAutoExpand);
		//------------------------------------------------------
		// expand the selected widget in tree, and focus, if source is not the canvas
		//------------------------------------------------------
		if(delta.isFromCanvas() == false) {
			// For changes that did not come from a canvas click, the clicked entity is made
			// visible. A null clicked ID gives an empty widget list, so nothing is expanded or
			// focused.
			GraphEntity.ID entityID = delta.getClickedEntityID();
			Vector widgetV = getWidgets(entityID);

			//expand all matching widgets, pick up the 1st to focus
			AbstractJTopoEntity firstMatch = null;
			for(int i = 0; i < widgetV.size(); i++) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetV.elementAt(i);
				TopoUtilities.expand(widget);
				if(i == 0) firstMatch = widget;
			}
			widgetV.clear();

            // Focusing is queued with invokeLater so it runs after the expansions above have been
            // laid out; focusing earlier could target a widget that is still hidden.
            if(firstMatch != null)
    			SwingUtilities.invokeLater(new DelayFocus(firstMatch, this));
		}

		//------------------------------------------------------
		// repaint
		//------------------------------------------------------
		revalidate();
		repaint();
	}
	
	/**
	 * show lines
	 */
	protected void showLines(boolean isAutoExpand) {
		// Lines are always cleared first, so with connections disabled this leaves the canvas with
		// no lines at all. When enabled, addLine runs for every widget of every selected ID, and
		// the target widgets it returns are gathered.
		clearAllLines();

		if(setting.isShowConnectionEnabled()) {
			HashSet toWidgetHS = new HashSet();

			// The selection comes from the controller, not from any delta, so the lines always
			// match the full current selection.
			HashSet selectionHS = controllerView.getSelection();
			Iterator it = selectionHS.iterator();
			while(it.hasNext()) {
				GraphEntity.ID entityID = (GraphEntity.ID)it.next();

				Vector v = getWidgets(entityID);
				for(int i = 0; i < v.size(); i++) {
					AbstractJTopoEntity widget = (AbstractJTopoEntity)v.elementAt(i);

					HashSet h = addLine(widget, isAutoExpand);
					toWidgetHS.addAll(h);
					//NOTE: do not break, handle all matching widgets
				}
				v.clear();
			}

			if(isAutoExpand) {
				// addLine only returns targets when isAutoExpand is true, so toWidgetHS is empty
				// otherwise.
				showLines_autoExpand(toWidgetHS);
			}
		}
	}

	/**
	 * support function for showLines().
	 * expands the to widgets and collapses the sibling groups of their parents.
	 */
	protected void showLines_autoExpand(HashSet toWidgetHS) {
		// Expands each target widget, records its parent group, then collapses every other
		// expanded group in the same inner table. Example: a host links to switch S1 in group G1,
		// and G1 and G2 share a table. G1 stays open and G2 is collapsed, so only the group
		// holding the target remains open.
		HashSet toGroupWidgetHS = new HashSet();

		//------------------------------------------------------
		// expand all to widgets
		//------------------------------------------------------
		Iterator toWidgetIterator = toWidgetHS.iterator();
		while(toWidgetIterator.hasNext()) {
			AbstractJTopoEntity toWidget = (AbstractJTopoEntity)toWidgetIterator.next();

			TopoUtilities.expand(toWidget);

			//record the parent group
			AbstractJTopoEntity toGroupWidget = toWidget.getLogicalParent();
			// Only parents that are groups are recorded; a target with no parent or a non-group
			// parent adds nothing to collapse.
			if(toGroupWidget instanceof AbstractJTopoGroup) {
				toGroupWidgetHS.add(toGroupWidget);
			}
		}

		//------------------------------------------------------
		// collapse all siblings
		//------------------------------------------------------
		HashSet hs = new HashSet();

		Iterator toGroupWidgetIterator = toGroupWidgetHS.iterator();
		while(toGroupWidgetIterator.hasNext()) {
			AbstractJTopoGroup toGroupWidget = (AbstractJTopoGroup)toGroupWidgetIterator.next();

			// Several recorded groups can share one inner table; hs ensures each table is walked
			// only once.
			Hashtable h = getWidgetHashtable(toGroupWidget);
			if(hs.contains(h))
				continue;

			hs.add(h);

			//all sibling group containers
			Enumeration enu = h.elements();
			while(enu.hasMoreElements()) {
				// Every value in a recorded group's table is cast to AbstractJTopoGroup, so those
				// tables must hold only group widgets.
				AbstractJTopoGroup g = (AbstractJTopoGroup)enu.nextElement();

				// Recorded target groups are left alone; only their siblings are collapsed, and
				// only if currently expanded.
				if(toGroupWidgetHS.contains(g) == false) {
					if(g.isExpanded()) {
						g.setExpanded(false);

						g.revalidate();
						g.repaint();
					}
				}
			}
			//TODO: roll up closed group
		}
	}

	/**
	 * clear all lines
	 */
	protected abstract void clearAllLines();

	/**
	 * clear all lines helper function
	 */
	protected void clearAllLines_helper(GraphScopedType scopedType) {
		// Removes every line widget of one scoped type from canvasRoot, returns it to the pool and
		// empties the table. A scoped type with no table is ignored.
		Hashtable h = (Hashtable)widgetH.get(scopedType);
		if(h != null) {
			Enumeration enu = h.elements();
			while(enu.hasMoreElements()) {
				AbstractJTopoLine widget = (AbstractJTopoLine)enu.nextElement();

				// The widget is removed from its parent before recycling, so a pooled widget
				// handed out again is not still attached to this canvas.
				canvasRoot.remove(widget);

				//return widget to the pool
				WidgetPool.getInstance().recycleWidget(widget);
			}
			h.clear();
		}
	}

	/**
	 * add line, and return all the to widgets
	 */
	protected abstract HashSet addLine(AbstractJTopoEntity fromWidget, boolean isAutoExpand);

	/**
	 * add line helper function
	 */
	protected HashSet addLine_helper(AbstractJTopoEntity fromWidget,
										GraphScopedType lineWidgetScopedType,
										Class lineWidgetClass,
										GraphScopedType toWidgetScopedType,
										boolean isAutoExpand) {
		// The line's scoped type gives the association type to look up. reference returns the
		// associations that touch the from entity. For each one, the end that is not the from
		// entity is the target, and a line is drawn only if that target has a widget in
		// toWidgetScopedType. Lines are keyed by association ID, reused when present and created
		// from the pool otherwise.
		GraphEntity.Type associationType = lineWidgetScopedType.getEntityType();

		HashSet toWidgetHS = new HashSet();
		GraphEntity.ID fromEntityID = fromWidget.getFocusEntityID();
		Enumeration enu = dataModel.reference(associationType, fromEntityID);
		while(enu.hasMoreElements()) {
			GraphAssociation association = (GraphAssociation)enu.nextElement();
			GraphEntity.ID associationID = association.getEntityID();

			GraphEntity.ID toEntityID = association.getFromID();
			// Example: association (from X, to Y). Reached from X, getFromID equals X, so the
			// target becomes Y; reached from Y, the target is X. If both ends are the from entity,
			// the target is the from entity itself.
			if(toEntityID.equals(fromEntityID)) {
				toEntityID = association.getToID();
			}

			Hashtable h = (Hashtable)widgetH.get(toWidgetScopedType);
			// A missing target table or a target with no widget on this canvas means no line for
			// that association.
			if(h == null)
				continue;
				
			AbstractJTopoEntity toWidget = (AbstractJTopoEntity)h.get(toEntityID);
			if(toWidget != null) {
				if(isAutoExpand) {
					toWidgetHS.add(toWidget);
				}

				//get line widget
				h = (Hashtable)widgetH.get(lineWidgetScopedType);

				AbstractJTopoLine widget = (AbstractJTopoLine)h.get(associationID);
				if(widget == null) {
					widget = (AbstractJTopoLine)WidgetPool.getInstance().getWidget(lineWidgetClass);
					// A new line's endpoints are fixed here and not changed on reuse. CanvasRoot's
					// layout later resolves them to their last visible units.
					widget.setSessionModel(this);

					ITopoAssociationModel associationModel = (ITopoAssociationModel)widget.getWidgetModel();
					associationModel.setFromWidget(fromWidget);
					associationModel.setToWidget(toWidget);
					h.put(associationID, widget);

					canvasRoot.add(widget, 0);	//put line ahead to avoid cover the text displayed by its parent
				}

				// Called on every pass, so a reused line shows the association's current data.
				widget.setDataModel(association);
				//NOTE: do not break, handle all associations
			}
		}

		return toWidgetHS;
	}


	/**
	 * add lines from an FC port widget through its port-to-port links
	 */
	protected HashSet addLine_helper_fromFCP(AbstractJTopoEntity fromWidget,
										Class lineEntityClass,
										GraphScopedType lineWidgetScopedType,
										Class lineWidgetClass,
										GraphScopedType toWidgetScopedType,
										boolean isAutoExpand)
	{
		// fromWidget must show an FC port. For each port-to-port link of that port, the far port
		// is found, and entities tied to it by toAssociationType become targets. Each link is
		// drawn with a display-only association built from the link's ID and health. Lines are
		// keyed by the link ID, so a second target reached through the same link reuses the first
		// line and its endpoints.
		GraphEntity.Type toAssociationType = lineWidgetScopedType.getEntityType();

		HashSet toWidgetHS = new HashSet();
		GraphEntity.ID fromEntityID = fromWidget.getFocusEntityID();

		GraphFCPort.ID fromfcpID = (GraphFCPort.ID)fromEntityID;
		Enumeration enu = dataModel.reference(GraphFCPort2FCPort.TYPE, fromfcpID);
		while(enu.hasMoreElements()) {
			GraphFCPort2FCPort fcp2fcp = (GraphFCPort2FCPort)enu.nextElement();
			GraphFCPort2FCPort.ID fcp2fcpID = (GraphFCPort2FCPort.ID)fcp2fcp.getEntityID();

			//process to: take the other end of the port-to-port link
			GraphEntity.ID tofcpID = fcp2fcp.getFromID();
			// Same end-picking rule as addLine_helper: if the link's from side is our port, the
			// far port is the to side.
			if(tofcpID.equals(fromfcpID)) {
				tofcpID = fcp2fcp.getToID();
			}
			Enumeration enu2 = dataModel.associatorID(toAssociationType, tofcpID);
			while(enu2.hasMoreElements()) {
				GraphEntity.ID toEntityID = (GraphEntity.ID)enu2.nextElement();

				//check for switch only: second token of the port-to-port key must match the switch ID
				if(toAssociationType.equals(GraphSwitch2FCPort.TYPE)) {
					String port2portKey = fcp2fcpID.toString();
					StringTokenizer tok = new StringTokenizer(port2portKey, ",", false);
					tok.nextToken();
					String toString = tok.nextToken();
					String toWidgetString = (String)toEntityID.getID();
					if(toString.equals(toWidgetString) == false)
						continue;
				}

				Hashtable h = (Hashtable)widgetH.get(toWidgetScopedType);
				if(h == null)
					continue;
					
				AbstractJTopoEntity toWidget = (AbstractJTopoEntity)h.get(toEntityID);
				if(toWidget != null) {
					//update
					if(isAutoExpand) {
						toWidgetHS.add(toWidget);
					}

					//------------------------------------------------------
					// use the port2port to create an association between 2 objects. for display only
					//------------------------------------------------------
					GraphAssociation association = null;
					try {
						// lineEntityClass must be a GraphAssociation with a public no-argument
						// constructor for newInstance. The object only carries data to the line
						// widget; nothing here adds it to dataModel.
						association = (GraphAssociation)lineEntityClass.newInstance();
					} catch (Exception excep) {excep.printStackTrace();}
					// The association takes the link's ID and health but the displayed endpoints
					// (the from port and the target entity), not the two ports.
					association.getEntityID().setID(fcp2fcpID.getID());
					association.setFromID(fromEntityID);
					association.setToID(toEntityID);
					association.setHealthStatus(fcp2fcp.getHealthStatus());

					//------------------------------------------------------
					// add line
					//------------------------------------------------------
					//get hashtable to search for or store the line widget
					h = (Hashtable)widgetH.get(lineWidgetScopedType);

					// Looked up by link ID rather than association ID, so clearing and re-adding
					// lines for the same link reuses one widget per line table.
					AbstractJTopoLine widget = (AbstractJTopoLine)h.get(fcp2fcpID);
					if(widget == null) {
						widget = (AbstractJTopoLine)WidgetPool.getInstance().getWidget(lineWidgetClass);
						widget.setSessionModel(this);

						ITopoAssociationModel associationModel = (ITopoAssociationModel)widget.getWidgetModel();
						associationModel.setFromWidget(fromWidget);
						associationModel.setToWidget(toWidget);
						h.put(fcp2fcpID, widget);

						canvasRoot.add(widget, 0);	//put line ahead to avoid cover the text displayed by its parent
					}

					widget.setDataModel(association);
					//NOTE: do not break, handle all associations
				}
			}
		}

		return toWidgetHS;
	}


	/**
	 * add lines from an entity through its FC ports to FC port widgets
	 */
	protected HashSet addLine_helper_toFCP(AbstractJTopoEntity fromWidget,
										Class lineEntityClass,
										GraphScopedType lineWidgetScopedType,	/*DataPath/L2topo*/
										Class lineWidgetClass,
										GraphScopedType toWidgetScopedType,
										boolean isAutoExpand)
	{
		// Walks from an entity to its FC ports through fromAssociationType, then across each
		// port-to-port link to the far port, which must have a widget in toWidgetScopedType. Lines
		// reuse the same display-only association building and link-ID keying as
		// addLine_helper_fromFCP.
		GraphEntity.Type fromAssociationType = lineWidgetScopedType.getEntityType();

		HashSet toWidgetHS = new HashSet();
		GraphEntity.ID fromEntityID = fromWidget.getFocusEntityID();
		Enumeration enu = dataModel.associatorID(fromAssociationType, fromEntityID);
		while(enu.hasMoreElements()) {
			// associatorID on fromAssociationType must yield FC port IDs; the cast assumes that
			// association type links the entity to ports.
			GraphFCPort.ID fromfcpID = (GraphFCPort.ID)enu.nextElement();

			Enumeration enu2 = dataModel.reference(GraphFCPort2FCPort.TYPE, fromfcpID);
			while(enu2.hasMoreElements()) {
				GraphFCPort2FCPort fcp2fcp = (GraphFCPort2FCPort)enu2.nextElement();
				GraphFCPort2FCPort.ID fcp2fcpID = (GraphFCPort2FCPort.ID)fcp2fcp.getEntityID();

				//check for switch only: second token of the port-to-port key must match the switch ID
				if(fromAssociationType.equals(GraphSwitch2FCPort.TYPE)) {
					String port2portKey = fcp2fcpID.toString();
					StringTokenizer tok = new StringTokenizer(port2portKey, ",", false);
					tok.nextToken();
					String fromString = tok.nextToken();
					String fromWidgetString = (String)fromEntityID.getID();
					if(fromString.equals(fromWidgetString) == false)
						continue;
				}

				//------------------------------------------------------
				// process to: take the other end of the port-to-port link
				//------------------------------------------------------
				GraphEntity.ID tofcpID = fcp2fcp.getFromID();
				if(tofcpID.equals(fromfcpID)) {
					tofcpID = fcp2fcp.getToID();
				}
				// The target here is the far port itself, so toWidgetScopedType must be an FC port
				// widget type.
				GraphEntity.ID toEntityID = tofcpID;
				Hashtable h = (Hashtable)widgetH.get(toWidgetScopedType);
				if(h == null)
					continue;
					
				AbstractJTopoEntity toWidget = (AbstractJTopoEntity)h.get(toEntityID);
				if(toWidget != null) {
					//update
					if(isAutoExpand) {
						toWidgetHS.add(toWidget);
					}

					//------------------------------------------------------
					// add line
					//------------------------------------------------------
					//use the port2port to create an association between 2 objects. for display only
					GraphAssociation association = null;
					try {
						association = (GraphAssociation)lineEntityClass.newInstance();
					} catch (Exception excep) {excep.printStackTrace();}
					association.getEntityID().setID(fcp2fcpID.getID());
					association.setFromID(fromEntityID);
					association.setToID(toEntityID);
					association.setHealthStatus(fcp2fcp.getHealthStatus());

					//get hashtable to search for or store the line widget
					h = (Hashtable)widgetH.get(lineWidgetScopedType);

					AbstractJTopoLine widget = (AbstractJTopoLine)h.get(fcp2fcpID);
					if(widget == null) {
						widget = (AbstractJTopoLine)WidgetPool.getInstance().getWidget(lineWidgetClass);
						widget.setSessionModel(this);

						ITopoAssociationModel associationModel = (ITopoAssociationModel)widget.getWidgetModel();
						associationModel.setFromWidget(fromWidget);
						associationModel.setToWidget(toWidget);
						h.put(fcp2fcpID, widget);

						canvasRoot.add(widget, 0);	//put line ahead to avoid cover the text displayed by its parent
					}

					widget.setDataModel(association);
					//NOTE: do not break, handle all associations
				}
			}
		}

		return toWidgetHS;
	}

	/**
	 * OBJ TO FCP, to FCP, to OBJ
	 */
	protected HashSet addLine_helper_viaFCP(AbstractJTopoEntity fromWidget,
										GraphEntity.Type fromAssociationType,
										GraphEntity.Type toAssociationType,

										Class lineEntityClass,
										GraphScopedType lineWidgetScopedType,	/*DataPath/L2topo*/
										Class lineWidgetClass,
										GraphScopedType toWidgetScopedType,
										boolean isAutoExpand)
	{
		// Two hops through the fabric: entity to its ports by fromAssociationType, across each
		// port-to-port link, then from the far port to its entities by toAssociationType. Example:
		// a computer's port links to a subsystem port, which the second association ties to the
		// subsystem, so the line runs computer to subsystem. No link-ID token filter is applied
		// here.
		HashSet toWidgetHS = new HashSet();
		GraphEntity.ID fromEntityID = fromWidget.getFocusEntityID();
		Enumeration enu = dataModel.associatorID(fromAssociationType, fromEntityID);
		while(enu.hasMoreElements()) {
			GraphFCPort.ID fromfcpID = (GraphFCPort.ID)enu.nextElement();

			Enumeration enu2 = dataModel.reference(GraphFCPort2FCPort.TYPE, fromfcpID);
			while(enu2.hasMoreElements()) {
				GraphFCPort2FCPort fcp2fcp = (GraphFCPort2FCPort)enu2.nextElement();
				GraphFCPort2FCPort.ID fcp2fcpID = (GraphFCPort2FCPort.ID)fcp2fcp.getEntityID();

				//------------------------------------------------------
				// process to: take the other end of the port-to-port link
				//------------------------------------------------------
				GraphEntity.ID tofcpID = fcp2fcp.getFromID();
				if(tofcpID.equals(fromfcpID)) {
					tofcpID = fcp2fcp.getToID();
				}

				// One far port can belong to several entities; each with a widget gets a target
				// entry, but they share the single line keyed by the link ID.
				Enumeration enu3 = dataModel.associatorID(toAssociationType, tofcpID);
				while(enu3.hasMoreElements()) {
					GraphEntity.ID toEntityID = (GraphEntity.ID)enu3.nextElement();

					Hashtable h = (Hashtable)widgetH.get(toWidgetScopedType);
					if(h == null)
						continue;
						
					AbstractJTopoEntity toWidget = (AbstractJTopoEntity)h.get(toEntityID);
					if(toWidget != null) {
						//update
						if(isAutoExpand) {
							toWidgetHS.add(toWidget);
						}

						//------------------------------------------------------
						// add line
						//------------------------------------------------------
						//use the port2port to create an association between 2 objects. for display only
						GraphAssociation association = null;
						try {
							association = (GraphAssociation)lineEntityClass.newInstance();
						} catch (Exception excep) {excep.printStackTrace();}
						association.getEntityID().setID(fcp2fcpID.getID());
						association.setFromID(fromEntityID);
						association.setToID(toEntityID);
						association.setHealthStatus(fcp2fcp.getHealthStatus());

						//get hashtable to search for or store the line widget
						h = (Hashtable)widgetH.get(lineWidgetScopedType);

						AbstractJTopoLine widget = (AbstractJTopoLine)h.get(fcp2fcpID);
						if(widget == null) {
							widget = (AbstractJTopoLine)WidgetPool.getInstance().getWidget(lineWidgetClass);
							widget.setSessionModel(this);

							ITopoAssociationModel associationModel = (ITopoAssociationModel)widget.getWidgetModel();
							associationModel.setFromWidget(fromWidget);
							associationModel.setToWidget(toWidget);
							h.put(fcp2fcpID, widget);

							canvasRoot.add(widget, 0);	//put line ahead to avoid cover the text displayed by its parent
						}

						widget.setDataModel(association);
						//NOTE: do not break, handle all associations
					}
				}
			}
		}

		return toWidgetHS;
	}


	//================================================
	// apply delta on canvas
	//================================================
	public void applyHighlight(ControllerView.HighlightDelta delta) {
		//------------------------------------------------------
		// update widget highlight
		//------------------------------------------------------
		//remove
		Iterator it = delta.iteratorRemove();
		// Same remove-then-add pass as applySelection, but for the highlighted flag and without
		// pins. The clicked entity's type then decides which widgets are expanded and focused; a
		// null or other clicked ID expands nothing.
		while(it.hasNext()) {
			GraphEntity.ID entityID = (GraphEntity.ID)it.next();
			Vector widgetV = getWidgets(entityID);
			for(int i = 0; i < widgetV.size(); i++) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetV.elementAt(i);
				widget.setHighlighted(false);
				widget.highlightChanged();
			}
			widgetV.clear();
		}
		//add
		it = delta.iteratorAdd();
		while(it.hasNext()) {
			GraphEntity.ID entityID = (GraphEntity.ID)it.next();
			Vector widgetV = getWidgets(entityID);
			for(int i = 0; i < widgetV.size(); i++) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetV.elementAt(i);
				widget.setHighlighted(true);
				widget.highlightChanged();
			}
			widgetV.clear();
		}

		//------------------------------------------------------
		// expand the highlighted widget in tree
		//------------------------------------------------------
		GraphEntity.ID entityID = delta.getClickedEntityID();
		if(entityID instanceof GraphAlert.ID) {
			if(entityID instanceof GraphAlert.ID) {
				// The alert must be present in dataModel. Its resource decides the path:
				// policy-violation alerts fan out through their violations, other alerts expand
				// the resource or, failing that, the alert's parent.
				GraphAlert alert = (GraphAlert) dataModel.get(entityID);
				
				GraphEntity.ID resourceID = alert.getResourceID();

				// If this is a policy violation, expand the highlighted PV entities
				if(resourceID instanceof GraphPolicyViolationAlert.ID) {
					expandHighlightedPVEntities(resourceID);
				} else {
					expandHighlightedItems(alert.getResourceID(), alert.getParentID());
				}
			}
		} 
		else if(entityID instanceof GraphPolicyViolatedEntity.ID) {
			// A violated entity expands its resource widgets, or its parent's when the resource
			// has none on this canvas.
			GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity) dataModel.get(entityID);
			GraphEntity.ID resourceID = pvEntity.getResourceID();
			GraphEntity.ID parentID = pvEntity.getParentID();
			expandHighlightedItems(resourceID, parentID);
		} 
		else if(entityID instanceof GraphPolicyViolation.ID) {
			// A policy violation expands every violated entity linked to it, each through the same
			// resource-or-parent rule.
			Enumeration pvEntityEnu = dataModel.associator(GraphPolicyViolation2PolicyViolatedEntity.TYPE, entityID);
			while(pvEntityEnu.hasMoreElements()) {
				GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity)pvEntityEnu.nextElement();
				GraphEntity.ID resourceID = pvEntity.getResourceID(); 
				GraphEntity.ID parentID = pvEntity.getParentID();
				expandHighlightedItems(resourceID, parentID);
			}
		}
		else if(entityID instanceof GraphZoneMember.ID) {
			// Zone members expand their FC port's widgets and fall back to the member's parent
			// only when the port has none. Only the first widget found is focused.
			GraphZoneMember.ID zmemID = (GraphZoneMember.ID)entityID;
			GraphZoneMember zmem = (GraphZoneMember)dataModel.get(zmemID);

			GraphFCPort.ID fcportID = zmem.getFCPortID();
			AbstractJTopoEntity firstMatch = null;
			Vector v = getWidgets(fcportID);
			//no widget for the port, fall back to the parent
			if(v.size() == 0) {
				GraphEntity.ID parentID = zmem.getParentID();
				v = getWidgets(parentID);
			}
			for(int i = 0; i < v.size(); i++) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)v.elementAt(i);
				TopoUtilities.expand(widget);
                if (i == 0) firstMatch = widget;
			}
            if (firstMatch != null)
                SwingUtilities.invokeLater(new DelayFocus(firstMatch, this));
            v.clear();
		}
		else if(entityID instanceof GraphZone.ID) {
			// A zone expands each member's port (or parent), and each call queues its own delayed
			// focus.
			Enumeration zoneEnu = dataModel.associator(GraphZone2ZoneMember.TYPE, entityID);
			while(zoneEnu.hasMoreElements()) {
				GraphZoneMember zmem = (GraphZoneMember)zoneEnu.nextElement();
				GraphEntity.ID parentID = zmem.getParentID();
				GraphFCPort.ID fcportID = zmem.getFCPortID();

				expandHighlightedItems(fcportID, parentID);
			}
		}
		else if(entityID instanceof GraphZoneSet.ID) {
			// A zone set walks its zones and their members, applying the same port-or-parent
			// expansion to every member.
			GraphZoneSet zset = (GraphZoneSet)dataModel.get(entityID);
			GraphZoneSet.ID zsetID = (GraphZoneSet.ID)zset.getEntityID();

			Enumeration zsetEnu = dataModel.associator(GraphZoneSet2Zone.TYPE, zsetID);
			while(zsetEnu.hasMoreElements()) {
				GraphZone zone = (GraphZone)zsetEnu.nextElement();
				GraphZone.ID zoneID = (GraphZone.ID)zone.getEntityID();
				Enumeration zoneEnu = dataModel.associator(GraphZone2ZoneMember.TYPE, zoneID);
				while(zoneEnu.hasMoreElements()) {
					GraphZoneMember zmem = (GraphZoneMember)zoneEnu.nextElement();
					GraphEntity.ID parentID = zmem.getParentID();
					GraphFCPort.ID fcportID = zmem.getFCPortID();

					expandHighlightedItems(fcportID, parentID);
				}
			}
		}
	}

	/** apply locate delta on canvas */
	public void applyLocate(ControllerView.LocateDelta delta) {
		//------------------------------------------------------
		// update widget highlight
		//------------------------------------------------------
		//remove
		Iterator it = delta.iteratorRemove();
		// Locate uses the same highlighted flag as applyHighlight, so whichever delta is applied
		// last sets a widget's highlight.
		while(it.hasNext()) {
			GraphEntity.ID entityID = (GraphEntity.ID)it.next();
			Vector widgetV = getWidgets(entityID);
			for(int i = 0; i < widgetV.size(); i++) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetV.elementAt(i);
				widget.setHighlighted(false);
				widget.highlightChanged();
			}
			widgetV.clear();
		}
		//add
		it = delta.iteratorAdd();
		while(it.hasNext()) {
			GraphEntity.ID entityID = (GraphEntity.ID)it.next();
			Vector widgetV = getWidgets(entityID);

			for(int i = 0; i < widgetV.size(); i++) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetV.elementAt(i);
				widget.setHighlighted(true);
				widget.highlightChanged();
			}
			widgetV.clear();
		}

		//------------------------------------------------------
		// expand the highlighted widget in tree, focus on first one
		//------------------------------------------------------
		{
			// Every widget of the clicked entity is expanded into view and the first is focused
			// later; a null ID or one with no widgets does nothing.
			GraphEntity.ID entityID = delta.getClickedEntityID();
			AbstractJTopoEntity firstMatch = null;
			Vector v = getWidgets(entityID);
			for(int i = 0; i < v.size(); i++) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)v.elementAt(i);
				TopoUtilities.expand(widget);

				if(i == 0) firstMatch = widget;
			}
			v.clear();

			if(firstMatch != null)
				SwingUtilities.invokeLater(new DelayFocus(firstMatch, this));
		}
	}


	/**
	 * expand/collapse a unit
	 * @param recursive: e.g. used when expanding a group, if all sub items need to be expanded
	 */
	protected void expandGroup(AbstractJTopoGroup group, boolean toBeExpanded, boolean recursive) {
		// Non-expansible groups are left untouched and stop the recursion, so their subgroups keep
		// their state even when recursive is true.
		if(group.isExpansible()) {
			group.setExpanded(toBeExpanded);

			if(recursive) {
				Vector memberWidgetV = group.getEntities();
				for(int i = 0; i < memberWidgetV.size(); i++) {
					AbstractJTopoEntity w = (AbstractJTopoEntity)memberWidgetV.elementAt(i);
					if(w instanceof AbstractJTopoGroup) {
						expandGroup((AbstractJTopoGroup)w, toBeExpanded, recursive);
					}
				}
			}
		}
	}

	/**
	 * return the top level units of AbstractJTopoGroup
	 * @return vector of AbstractJTopoGroup
	 */
	protected abstract Vector getFirstLevelGroup();

	/**
	 * handle datapath selection. static for code share in TOC.
	 *
	 * note: for tree nodes, the entity is always taken from the data model.
	 *
	 * @param entityIDV: call by reference, will add the entityIDs of what are returned from entityContainerV
	 * @return null if selection is invalid with respect to dpe view
	 */
	public static String handleDPESelection(GraphModel dataModel, Vector entityContainerV, Vector entityIDV) {
		// Checks that every selected icon or tree node maps to one data-path source type with one
		// SVC flag. Types: computer Initiator, virtualizer subsystem AllSVC, other subsystem
		// Target, disk Disk, volume Volume. Example: two computers give "DPSrcType-Initiator"; a
		// computer plus a disk gives null.
		String srcType = null;

		// tracks whether SVC entities are selected, selection must not mix them with others
		boolean bSvcEntitiesSelected = false;

		for(int i = 0; i < entityContainerV.size(); i++) {
			Object entityContainer = entityContainerV.elementAt(i);

			GraphEntity entity = null;
			GraphEntity.ID entityID = null;
			// Icons supply their own entity; any other container is cast to DefaultTreeTableNode
			// and its entity is looked up in dataModel by ID.
			if(entityContainer instanceof AbstractJTopoIcon) {
				AbstractJTopoIcon iconWidget = (AbstractJTopoIcon)entityContainer;

				entity = iconWidget.getFocusEntity();
				entityID = iconWidget.getFocusEntityID();
			}
			else {//DefaultTreeTableNode
				DefaultTreeTableNode node = (DefaultTreeTableNode)entityContainer;

				entityID = node.getEntityID();
				entity = dataModel.get(entityID);
			}

			// IDs are appended before validation, so on a null result entityIDV still holds the
			// IDs up to the first mismatching element.
			entityIDV.add(entityID);

			//------------------------------------------------------
			// get src type
			//------------------------------------------------------
			boolean bSvcEntitySelected = false;
			String t = null;
			if(entity instanceof GraphComputer) {
				t = "DPSrcType-Initiator";
			}
			else if(entity instanceof GraphSubsystem) {
				// Boolean.TRUE.equals treats a null virtualizer flag as false, so such a subsystem
				// counts as a Target.
				Boolean isVirtualizer = ((GraphSubsystem)entity).getIsVirtualizer();
				if(Boolean.TRUE.equals(isVirtualizer)) {
					t = "DPSrcType-AllSVC";
					bSvcEntitySelected = true;
				} else {
					t = "DPSrcType-Target";
				}
			}
			else if(entity instanceof GraphDisk) {
				GraphDisk disk = (GraphDisk)entity;

				// Scans every subsystem-to-disk association for the first one whose disk ID is the
				// same object as this disk's ID. Its subsystem decides the SVC flag, and the scan
				// stops after that first match.
				Enumeration subsystem2diskEnu = dataModel.enumerate(GraphSubsystem2Disk.TYPE);
				while(subsystem2diskEnu.hasMoreElements()) {
					GraphSubsystem2Disk subsys2disk = (GraphSubsystem2Disk)subsystem2diskEnu.nextElement();

					if(subsys2disk.getDiskID() != disk.getEntityID())
						continue;

					GraphSubsystem.ID subsystemID = subsys2disk.getSubsystemID();
					GraphSubsystem susbystem = (GraphSubsystem)dataModel.get(subsystemID);
					if(Boolean.TRUE.equals(susbystem.getIsVirtualizer())) {
						bSvcEntitySelected = true;
					}
					break;
				}

				// non-external disk in the view of a virtualizer subsystem
				if(dataModel instanceof GraphModelSubsystemL2) {
					if(!entity.containScope("External")) {
						GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) dataModel.getModelID().getFocusEntityID();
						GraphSubsystem susbystem = (GraphSubsystem)dataModel.get(subsystemID);
						if(Boolean.TRUE.equals(susbystem.getIsVirtualizer())) {
							bSvcEntitySelected = true;
						}
					}
				}

				t = "DPSrcType-Disk";
			}
			else if(entity instanceof GraphVolume) {
				GraphVolume volume = (GraphVolume)entity;

				// Volumes use the same two checks as disks, against subsystem-to-volume
				// associations and the focused subsystem.
				Enumeration subsystem2VolumeEnu = dataModel.enumerate(GraphSubsystem2Volume.TYPE);
				while(subsystem2VolumeEnu.hasMoreElements()) {
					GraphSubsystem2Volume subsys2vol = (GraphSubsystem2Volume)subsystem2VolumeEnu.nextElement();

					if(subsys2vol.getVolumeID() != volume.getEntityID())
						continue;

					GraphSubsystem.ID subsystemID = subsys2vol.getSubsystemID();
					GraphSubsystem susbystem = (GraphSubsystem)dataModel.get(subsystemID);
					if(Boolean.TRUE.equals(susbystem.getIsVirtualizer())) {
						bSvcEntitySelected = true;
					}
					break;
				}

				// non-external volume in the view of a virtualizer subsystem
				if(dataModel instanceof GraphModelSubsystemL2) {
					if(!entity.containScope("External")) {
						GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) dataModel.getModelID().getFocusEntityID();
						GraphSubsystem susbystem = (GraphSubsystem)dataModel.get(subsystemID);
						if(Boolean.TRUE.equals(susbystem.getIsVirtualizer())) {
							bSvcEntitySelected = true;
						}
					}
				}

				t = "DPSrcType-Volume";
			}

			//screen out invalid selection
			boolean flag = false;
			// The first element sets srcType and the SVC flag; later elements must match both. An
			// entity of another type gives t null. First in line, that leaves srcType null so the
			// next element starts over; later, it makes the whole selection invalid.
			if(srcType == null) {
				srcType = t;
				bSvcEntitiesSelected = bSvcEntitySelected;
				flag = true;
			}
			else if(srcType.equals(t) && bSvcEntitiesSelected == bSvcEntitySelected) {
				flag = true;
			}
			if(flag == false) {
				srcType = null;
				break;
			}
		}

		return srcType;
	}

	/**
	 * Display a warning popup dialog to ask the user to confirm
	 * 
	 * @param srcType
	 * @return true if open dpe approved; false to cancel open dpe
	 */
	public static boolean displaySubsystemOrSVCSelectedWarning(String srcType) {
		// Only AllSVC and Target selections ask for confirmation. A choice of 1
		// (JOptionPane.NO_OPTION) cancels; closing the dialog gives CLOSED_OPTION (-1), which
		// still opens.
		boolean bOpenDPE = true;

		// warn before opening a subsystem or SVC selection in the DPE
		if(srcType == "DPSrcType-AllSVC" || srcType == "DPSrcType-Target") {
			int choice = JOptionPane.showConfirmDialog(
					GuiMain.pGuiMain, GuiUtil.getString("TOPO_MSG_DPE_005"), 
					GuiUtil.getString("TOPO_TITLE_DPE_SELECTION_WARNING"), 
					JOptionPane.YES_NO_OPTION);
			if(choice == 1)
				bOpenDPE = false;
		}

		return bOpenDPE;
	}

	/**
	 * handle right click: build and show the popup menu
	 */
	protected void handleUnitRightClick(MouseEvent e) {
		// Builds the popup from the handler recorded in the event source and the controller's
		// current selection. Item-specific entries come first, then a separator, alert, report and
		// manage items, and finally canvas or arrange-by items for non-icon handlers.
		boolean flagDeepExpand = false;

		JPopupMenu popup = new JPopupMenu();

		TopoEventSource eventSource = (TopoEventSource)e.getSource();
		Object handler = eventSource.getHandler();
		Object tmpHandler = handler;
		
		ControllerApp topoControllerApp = controllerView.getControllerApp();				
		// With the controller app in mode 5, only the reduced canvas menu is shown (isPlanPreview
		// true: no close, refresh, arrange or settings items), and the rest of the method is
		// skipped.
		if(topoControllerApp != null && topoControllerApp.topoMode == 5) {
			processCanvasMenu(popup, flagDeepExpand, true);
			Object source = eventSource.getSource();
			popup.show((Component)source, e.getX(), e.getY());
			return;
		}
		
		//------------------------------------------------------
		// 1. initialize some instance variables that will be used in processing canvas menu
		//------------------------------------------------------
		alertTypes = TopoConstant.NO_TYPE;
		// alertTypes, the report entities and the first entity are per-click state. They are reset
		// here, filled in while the menu is built, and read by addAlertMenu and the report and
		// manage items at the end.
		clearReportEntities();
		clearFirstEntity();

		// Variable that will hold the menu item for showing the alerts for the selected entity
		JMenuItem tabularAlertMenu = null;

		//------------------------------------------------------
		// get dataModelPinList here so it can be used as param
		//------------------------------------------------------
		ControllerView controllerView = topoControllerApp.getFocusedControllerView();
		// From here on the local controllerView is the app's focused controller view, not the
		// field. dataModelPinList keeps its previous value when the app has no pin list.
		if(topoControllerApp != null && topoControllerApp.getPinList() != null) {
			dataModelPinList = topoControllerApp.getPinList().getModel();
		}
		
		//------------------------------------------------------
		// if clicked widget is the tile, set the handler to be its canvas,
		//		so the popup menu is same as when right click on the canvas
		//------------------------------------------------------
		if(handler != null && handler instanceof JTopoTileWithContainer) {
			// A tile widget is mapped to its canvas so right-clicking a tile gives the same menu
			// as right-clicking empty canvas.
			handler =  ((JTopoTileWithContainer)handler).canvas;
		}

		// A null handler only produces a trace message and still falls through to the common items
		// and the canvas menu.
		if(handler == null) {
			if(GraphDebug.isTraceVisible()) {
				if(tmpHandler == null) {
					GraphDebug.trace("AbstractJTopoCanvas.handleUnitRightClick() : Error! The event source handler is null.");
				} else {
					GraphDebug.trace("AbstractJTopoCanvas.handleUnitRightClick() : Error! Event source handler not null, but '((JTopoTileWithContainer)handler).canvas' is null.");
				}
			}
		}
		else if(handler instanceof AbstractJTopoIcon) {
			//############################################################
			//## Right click on Icons
			//############################################################
			//A==================================================
			//get inter-canvas selection
			//A==================================================
			 //set this to the selected node
			AbstractJTopoNode firstEntityUnit = (AbstractJTopoNode)handler;
			// The clicked icon is recorded as the first entity; the cast requires icon handlers to
			// be AbstractJTopoNode instances.
			setFirstEntity(firstEntityUnit);
			
			// The menu covers the whole selection, not only the clicked icon. Each selected ID
			// contributes its first widget if that is an icon, or its first pin when it has no
			// widget on this canvas.
			Vector iconWidgetV = new Vector();
			HashSet selectionHS = controllerView.getSelection();
			Iterator it = selectionHS.iterator();
			while(it.hasNext()) {
				GraphEntity.ID entityID = (GraphEntity.ID)it.next();

				Vector widgetV = getWidgets(entityID);
				if(widgetV.size() > 0) {//add in icons only
					AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetV.elementAt(0);
					if(widget instanceof AbstractJTopoIcon) {
						iconWidgetV.add(widget);
					}
				}
				else {//pins only
					Vector pinV = getPins(entityID);
					if(pinV.size() > 0) {
						AbstractJTopoPin pin = (AbstractJTopoPin)pinV.elementAt(0);
						iconWidgetV.add(pin);
					}
					pinV.clear();
				}
				widgetV.clear();
			}

			//B===========================================================
			// only allows to launch detail view for one
			//B===========================================================
			if(iconWidgetV.size() == 1) {
				//get the selected entity
				AbstractJTopoIcon iconWidget = (AbstractJTopoIcon)iconWidgetV.elementAt(0);
				// The following items appear only when exactly one icon or pin is in the menu's
				// selection.
				GraphEntity entity = iconWidget.getFocusEntity();
				GraphEntity.ID entityID = entity.getEntityID();

				//--------------------------
				//Open item, only on one level, i.e. on world canvas
				//--------------------------
				//only provide this option if on world canvas
				GraphModel viewModel = controllerView.getDataModel();
				// "Open" is offered only outside the six level-2 models, and only for switches,
				// subsystems, tape libraries, computers, SRGs and others.
				if(!(viewModel instanceof GraphModelSwitchL2) && !(viewModel instanceof GraphModelSubsystemL2) &&
					!(viewModel instanceof GraphModelTapeLibraryL2) && !(viewModel instanceof GraphModelComputerL2) &&
					!(viewModel instanceof GraphModelSRGL2) && !(viewModel instanceof GraphModelOtherL2) &&
						(entity instanceof GraphSwitch || entity instanceof GraphSubsystem ||
							entity instanceof GraphTapeLibrary || entity instanceof GraphComputer ||
							entity instanceof GraphSRG || entity instanceof GraphOther)) {
					JMenuItem mi = new JMenuItem(new Action_OpenDetailView(iconWidget));
					popup.add(mi);
				}

				//--------------------------
				//Launch detail panel
				//--------------------------
				// not displayed for virtual computers without agents
				if (entity instanceof GraphSwitch || entity instanceof GraphSubsystem ||
					entity instanceof GraphTapeLibrary || entity instanceof GraphComputer || 
					entity instanceof GraphSRG || entity instanceof GraphOther) {					
					// A virtual computer whose installed-agents value is null or empty gets no
					// detail-panel item; every other listed type does.
					boolean displayLaunch = true;

					if(entity instanceof GraphComputer) {
						GraphComputer comp = (GraphComputer) entity;
						String agents = comp.getAgentsInstalled();   // Launch details is not enabled for VM computers without agent
						boolean isVirtual = comp.getIsVirtual();
						if(isVirtual && (agents == null || agents.equals(""))) {
							displayLaunch = false;
						}
					}
					
					if (displayLaunch) {
						JMenuItem mi = new JMenuItem(new Action_LaunchDetailPanel(entityID));
						popup.add(mi);
					}					
				}

				//--------------------------
				// Show LIC snapshots.
				//--------------------------
				if(entity instanceof GraphSwitch || entity instanceof GraphSubsystem || 
				   entity instanceof GraphTapeLibrary || entity instanceof GraphComputer ||
				   entity instanceof GraphFabric || 
				   (entity instanceof GraphDisk && ((GraphDisk) entity).getEntityID().getID().toString().startsWith("disk:")) || //Display only for internal vdisks
				   entity instanceof GraphPool || entity instanceof GraphFCPort || entity instanceof GraphVolume) {
					// LIC snapshot requests go to LICRequestHandler with this popup. Disks qualify
					// only when their ID string starts with "disk:".
					String contextType = LICGUIHelper.getInstance().getContextType(entity, dataModel);
					LICRequestHandler requestHandler = new LICRequestHandler(popup, entity, contextType);
					requestHandler.sendRequest();
				}
				// Show monitoring status
				if(entity instanceof GraphSwitch || entity instanceof GraphSubsystem || 
						entity instanceof GraphTapeLibrary || entity instanceof GraphComputer ||
						entity instanceof GraphFabric || entity instanceof GraphSRG) {
					JMenuItem mi = new JMenuItem(new Action_ShowMonitoringStatus(entity));
					popup.add(mi);
				}
				// The zone item is added only when processDataForZonePopup finds zoning objects
				// for the entity.
				JMenuItem mi = processDataForZonePopup(entity);
				if(mi != null) {
					popup.add(mi);
				}

			}

			//C===========================================================
			// allows to launch DPE for mutiples
			//C===========================================================
			if(iconWidgetV.size() > 0) {
				// Data-path view can cover several icons but needs a valid handleDPESelection
				// result; a mixed selection simply gets no item.
				if(TopoUtilities.isDPEEnabled(controllerView.controllerApp.getTopoMode())) {
					//get the selected entity ID
					Vector entityIDV = new Vector();
					String srcType = handleDPESelection(dataModel, iconWidgetV, entityIDV);
					if(srcType != null) {
						JMenuItem mi = new JMenuItem(new Action_OpenDataPathView(srcType, entityIDV));
						popup.add(mi);
					}
				}
				
				if(!(this instanceof JTopoCanvasOverview)) {					
					// The overview canvas never gets the alerts item; elsewhere only the alerted
					// entities among the icons are passed.
					tabularAlertMenu = processDataForAlertsPopup(convertIconWidgetToEntityIDs(iconWidgetV, true));
				}

				// Every icon adds its alert type bit and, for most types, a report entity used by
				// the common items below.
				for(int i=0; i< iconWidgetV.size(); i++) {
					AbstractJTopoIcon iconWidget = (AbstractJTopoIcon)iconWidgetV.elementAt(i);
					GraphEntity entity = iconWidget.getFocusEntity();
					setEntityAlertType(entity);
				}

				//Show Integrated Planner for mutiples entities.
				//enable multi selection for: computer, subsystem, fabric, SRG, and volumes and pools when a subsystem is focused.
				if(GuiMain.capabilities.isSELicenseInstalled() && GuiMain.enableDeviceManagement) {
					// One icon of an unsupported type suppresses the planner item for the whole
					// selection. Volumes and pools qualify only when the model focuses on a
					// subsystem. The action receives the controller's full selection, not entityV.
					boolean doIt = true;
					Vector entityV = new Vector();

					boolean isSubsystemFocus = TopoUtilities.isSubsystemFocus(dataModel);

					for(int i = 0; i < iconWidgetV.size(); i ++) {
						AbstractJTopoIcon iconWidget = (AbstractJTopoIcon) iconWidgetV.elementAt(i);
						GraphEntity entity = iconWidget.getFocusEntity();
						if(entity instanceof GraphComputer || entity instanceof GraphSubsystem
								|| (entity instanceof GraphVolume && isSubsystemFocus) 
								|| (entity instanceof GraphPool && isSubsystemFocus)
								|| entity instanceof GraphFabric || entity instanceof GraphSRG) {
							entityV.add(entity);
						} else {
							doIt = false;
							break;
						}
					}

					if (doIt && entityV.size() > 0) {
						JMenuItem mi = new JMenuItem(new Action_LaunchIntegratedPlanner(controllerView.getSelection(), dataModel, dataModelPinList));
			            popup.add(mi);
					}
				}
				
				//Show Optimizer for mutiples entities.
				if(GuiMain.capabilities.isSELicenseInstalled() && GuiMain.enableDeviceManagement) {
					// Optimizer is offered only when every icon is a subsystem, under the same
					// license and device-management checks as the planner.
					boolean doIt = true;
					Vector entityV = new Vector();

					// Optimizer is only enabled for subsystems.
					for(int i = 0; i < iconWidgetV.size(); i ++) {
						AbstractJTopoIcon iconWidget = (AbstractJTopoIcon) iconWidgetV.elementAt(i);
						GraphEntity entity = iconWidget.getFocusEntity();
						if(entity instanceof GraphSubsystem) {
							entityV.add(entity);
						} else {
							doIt = false;
							break;
						}
					}

					if (doIt && entityV.size() > 0) {
						JMenuItem mi = new JMenuItem(new Action_LaunchOptimizer(controllerView.getSelection(), dataModel, dataModelPinList));
			            popup.add(mi);
					}
				}

                // Show "Add SRG" when all selected entities are of a supported type
				boolean doIt = true;
				// "Add SRG" requires every icon to be one of the listed storage or fabric types;
				// it has no license check.
				Vector entityV = new Vector();
				for (int i = 0; i < iconWidgetV.size(); i ++) {
					AbstractJTopoIcon iconWidget = (AbstractJTopoIcon) iconWidgetV.elementAt(i);
					GraphEntity entity = iconWidget.getFocusEntity();
					if(entity instanceof GraphSRG || entity instanceof GraphComputer || entity instanceof GraphDisk ||
							entity instanceof GraphVMDisk || entity instanceof GraphFabric || entity instanceof GraphSwitch ||
							entity instanceof GraphSubsystem || entity instanceof GraphPool || entity instanceof GraphVolume ||
							entity instanceof GraphTapeLibrary || entity instanceof GraphMediaChanger ||
							entity instanceof GraphTapeDrive || entity instanceof GraphOther) {
						entityV.add(entity);
					} else {
						doIt = false;
						break;
					}
				}

				if (doIt && entityV.size() > 0) {
					JMenuItem mi = new JMenuItem(new Action_CreateSRG(controllerView.getSelection(), dataModel, dataModelPinList));
		            popup.add(mi);
		        }				

				//Show Pin/Unpin option for switch, subsystem, tape library, computer, SRG and other.
				// do not display Pin/Unpin in mode 1
				if (controllerView.controllerApp.getTopoMode() != 1) {
					// Outside mode 1, pin/unpin applies to the whole set when all icons are of the
					// six pinnable types. If any one is already pinned, doPin becomes false and
					// the item unpins all. Example: three icons, one pinned, gives an Unpin item
					// for all three.
					boolean doPin = true;
					boolean doIt1 = true;
					Vector entityIDV = new Vector();
					for(int i = 0; i < iconWidgetV.size(); i ++) {
						AbstractJTopoIcon iconWidget = (AbstractJTopoIcon) iconWidgetV.elementAt(i);
						GraphEntity entity = iconWidget.getFocusEntity();
						GraphEntity.ID entityID = entity.getEntityID();
						if(entity instanceof GraphSwitch || entity instanceof GraphSubsystem 
								|| entity instanceof GraphTapeLibrary|| entity instanceof GraphComputer
								|| entity instanceof GraphSRG || entity instanceof GraphOther) {
							entityIDV.add(entityID);
						} else {
							doIt1 = false;
							break;
						}

						if (iconWidget.isPinned())
							doPin = false;
					}

					if (doIt1 && entityIDV.size() > 0) {
						JMenuItem mi = new JMenuItem(new Action_Pin((GraphEntity.ID)entityIDV.elementAt(0), entityIDV, doPin));
			            popup.add(mi);
					}
				}

           		// Show "Remove" for multiple entities whose status is "Missing"
            	{
					// "Remove" appears only when every icon is a pinnable device type whose health
					// status equals STATUS_MISSING.
					boolean doIt1 = true;
					Vector entityV1 = new Vector();
					for (int i = 0; i < iconWidgetV.size(); i ++) {
						AbstractJTopoIcon iconWidget = (AbstractJTopoIcon) iconWidgetV.elementAt(i);
						GraphEntity entity = iconWidget.getFocusEntity();
						if ((entity instanceof GraphSwitch || entity instanceof GraphSubsystem ||
							 entity instanceof GraphTapeLibrary || entity instanceof GraphComputer ||
							 entity instanceof GraphSRG || entity instanceof GraphOther) &&
							GraphModelConstant.STATUS_MISSING.equals(entity.getHealthStatus())) {
							entityV1.add(entity);
						} else {
							doIt1 = false;
							break;
						}
					}
					
					if (doIt1 && entityV1.size() > 0) {
						JMenuItem mi = new JMenuItem(new Action_RemoveMissingEntity(entityV1));
						popup.add(mi);
					}
            	}
			}
		}
		//############################################################
		//## Right click on a tape drive box
		//############################################################
		else if(handler instanceof JTopoBoxTapeDrive) {
			// A tape drive box only gets the LIC request with a fixed context type, then the
			// common items.
			JTopoBoxTapeDrive foucsEntity = (JTopoBoxTapeDrive) handler;
			GraphEntity entity = foucsEntity.getFocusEntity();
			LICRequestHandler requestHandler = new LICRequestHandler(popup, entity, "TapeLibraryDrive");
			requestHandler.sendRequest();
		}
		//############################################################
		//## Right click on Jboxes. Source entity is an entity in the group which is not collapsed
		//############################################################
		else if(handler instanceof AbstractJTopoGroup) {
			//A==================================================
			//get visible group widget selection
			//A==================================================
			if(handler instanceof JTopoBoxFabric) {
				// Only fabric boxes become the first entity; other groups leave it cleared.
				setFirstEntity((AbstractJTopoNode)handler);
			}

			// A selected ID counts only if its first widget is a group that is either top level
			// (no logical parent) or inside an expanded parent group. Groups hidden inside
			// collapsed groups are left out.
			Vector groupWidgetV = new Vector();
			HashSet selectionHS = controllerView.getSelection();
			Iterator it = selectionHS.iterator();
			while(it.hasNext()) {
				GraphEntity.ID entityID = (GraphEntity.ID)it.next();

				Vector widgetV = getWidgets(entityID);
				if(widgetV.size() > 0) {//add in groups only
					AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetV.elementAt(0);
					if(widget instanceof AbstractJTopoGroup) {
						AbstractJTopoEntity parent = widget.getLogicalParent();
						if(parent == null)
							groupWidgetV.add(widget);
						else if(parent instanceof AbstractJTopoGroup) {
							AbstractJTopoGroup group = (AbstractJTopoGroup)parent;
							if(group.isExpanded()) {
								groupWidgetV.add(widget);
							}
						}						
					}
				}
			}

			//B===========================================================
			// only allows to launch detail view for one
			//B===========================================================
			if(groupWidgetV.size() == 1) {
				//get the selected entity
				AbstractJTopoGroup groupWidget = (AbstractJTopoGroup)groupWidgetV.elementAt(0);
				// Single-group items follow; the entity is the group's focus entity.
				GraphEntity entity = groupWidget.getFocusEntity();
				GraphEntity.ID entityID = entity.getEntityID();

				//--------------------------
				//Open item
				//--------------------------
				if(this instanceof JTopoCanvasOverview
						|| entity instanceof GraphFabric || entity instanceof GraphComputer
						|| entity instanceof GraphSwitch || entity instanceof GraphSubsystem
						|| entity instanceof GraphComputerGroup || entity instanceof GraphSwitchGroup
						|| entity instanceof GraphSubsystemGroup || entity instanceof GraphTapeLibraryGroup
						|| entity instanceof GraphSRG || entity instanceof GraphOtherGroup) {
					// On the overview canvas every single selected group gets "Open"; elsewhere
					// only the listed entity and group types do.
					JMenuItem mi = new JMenuItem(new Action_OpenDetailView(groupWidget));
					popup.add(mi);
				}

				// launch detail panel
				if (entity instanceof GraphFabric || entity instanceof GraphSRG || entity instanceof GraphComputer ||
					entity instanceof GraphSwitch || entity instanceof GraphSubsystem) {
					JMenuItem mi = new JMenuItem(new Action_LaunchDetailPanel(entityID));
					popup.add(mi);
				}

				//--------------------------
				// Show LIC snapshots.
				//--------------------------
				if(entity instanceof GraphSwitch || entity instanceof GraphSubsystem || 
				   entity instanceof GraphTapeLibrary || entity instanceof GraphComputer ||
				   entity instanceof GraphFabric || entity instanceof GraphDisk || entity instanceof GraphPool ||
				   entity instanceof GraphFCPort || entity instanceof GraphVolume) {
					String contextType = LICGUIHelper.getInstance().getContextType(entity, dataModel);
					LICRequestHandler requestHandler = new LICRequestHandler(popup, entity, contextType);
					requestHandler.sendRequest();
				}

                //Show "Add SRG" when the selected entity is of a supported type
                if (entity instanceof GraphSRG || entity instanceof GraphComputer || entity instanceof GraphDisk ||
					entity instanceof GraphVMDisk || entity instanceof GraphFabric || entity instanceof GraphSwitch ||
					entity instanceof GraphSubsystem || entity instanceof GraphPool || entity instanceof GraphVolume ||
					entity instanceof GraphTapeLibrary || entity instanceof GraphMediaChanger ||
					entity instanceof GraphTapeDrive || entity instanceof GraphOther) {
                    JMenuItem mi = new JMenuItem(new Action_CreateSRG(controllerView.getSelection(), dataModel, dataModelPinList));
                    popup.add(mi);
                }				
				
				// show monitoring  status
				if(entity instanceof GraphSwitch || entity instanceof GraphSubsystem 
						|| entity instanceof GraphTapeLibrary || entity instanceof GraphComputer
						|| entity instanceof GraphFabric || entity instanceof GraphSRG) {
					JMenuItem mi = new JMenuItem(new Action_ShowMonitoringStatus(entity));
					popup.add(mi);
				}
			} 

			//C===========================================================
			// menu items for one or more groups
			//C===========================================================
			if(groupWidgetV.size() > 0) {
				// Offers one expand-or-collapse item matching the groups' current state, then the
				// deep expand and collapse items.
				addExpandCollapseMenu(popup, groupWidgetV, flagDeepExpand);

				//Show Group By
				{
					//B. get all possible scope types
					HashSet scopedTypeHS = new HashSet();
					// Group By lists the scoped types of selected groups that have grouping
					// enabled and a non-null capability in dataModel; no such type means no item.
					for(int i = 0; i < groupWidgetV.size(); i++) {
						AbstractJTopoGroup groupWidget = (AbstractJTopoGroup)groupWidgetV.elementAt(i);
						if(groupWidget.isGroupByEnabled()) {
							GraphScopedType scopedType = groupWidget.getScopedID().getScopedType();
							Integer cap = dataModel.getGroupByCapabilities(scopedType);
							if(cap != null) {
								scopedTypeHS.add(scopedType);
							}
						}
					}

					if(scopedTypeHS.size() > 0) {
						JMenuItem mi = new JMenuItem(new Action_GroupBy(scopedTypeHS));
						popup.add(mi);
					}
				}

				//Show Pin/Unpin option only for switch, subsystem, computer and SRG.
				// do not display Pin/Unpin in mode 1
				if (controllerView.controllerApp.getTopoMode() != 1) {
					// Group pinning covers only switches, subsystems, computers and SRGs; any
					// other group suppresses the item, and one pinned group turns it into Unpin.
					boolean doPin = true;   //pin
					boolean doIt = true;
					Vector entityIDV = new Vector();
					for(int i = 0; i < groupWidgetV.size(); i ++) {
						AbstractJTopoGroup groupWidget = (AbstractJTopoGroup) groupWidgetV.elementAt(i);
						GraphEntity entity = groupWidget.getFocusEntity();
						GraphEntity.ID entityID = entity.getEntityID();
						if (entity instanceof GraphSwitch || entity instanceof GraphSubsystem
								|| entity instanceof GraphComputer || entity instanceof GraphSRG) {
							entityIDV.add(entityID);
						} else {
							doIt = false;
							break;
						}

						if (groupWidget.isPinned())
							doPin = false;
					}

					if (doIt && entityIDV.size() > 0) {
						JMenuItem mi = new JMenuItem(new Action_Pin((GraphEntity.ID)entityIDV.elementAt(0), entityIDV, doPin));
			            popup.add(mi);
					}
				}

           		// Show "Remove" for multiple entities whose status is "Missing"
				boolean doIt = true;
				// Unlike the icon branch, fabrics also qualify for removal when their status is
				// STATUS_MISSING.
				Vector entityV = new Vector();
				for (int i = 0; i < groupWidgetV.size(); i ++) {
					AbstractJTopoGroup groupWidget = (AbstractJTopoGroup) groupWidgetV.elementAt(i);
					GraphEntity entity = groupWidget.getFocusEntity();
					if ((entity instanceof GraphFabric || entity instanceof GraphSwitch ||
						 entity instanceof GraphSubsystem || entity instanceof GraphComputer ||
						 entity instanceof GraphSRG) && 
						GraphModelConstant.STATUS_MISSING.equals(entity.getHealthStatus())) {
						entityV.add(entity);
					} else {
						doIt = false;
						break;
					}
				}				
				if (doIt && entityV.size() > 0) {
					JMenuItem mi = new JMenuItem(new Action_RemoveMissingEntity(entityV));
					popup.add(mi);
				}				

				//Show Integrated Planner for computer, subsystem, fabric and volumes when a subsystem is focused.
				boolean doIt1 = true;
				// For groups the planner needs enableDeviceManagement plus every entity being a
				// computer, subsystem, fabric, or a volume under subsystem focus; pools do not
				// qualify here.
				Vector entityV1 = new Vector();
				boolean isSubsystemFocused = TopoUtilities.isSubsystemFocus(dataModel);
				for(int i = 0; i < groupWidgetV.size(); i ++) {
					AbstractJTopoGroup groupWidget = (AbstractJTopoGroup) groupWidgetV.elementAt(i);
					GraphEntity entity = groupWidget.getFocusEntity();
					if(GuiMain.enableDeviceManagement 
							&& (entity instanceof GraphComputer || entity instanceof GraphSubsystem 
									|| (entity instanceof GraphVolume && isSubsystemFocused) 
									|| entity instanceof GraphFabric) ) {
						entityV1.add(entity);
					} else {
						doIt1 = false;
						break;
					}
				}

				if (doIt1 && entityV1.size() > 0) {
					JMenuItem mi = new JMenuItem(new Action_LaunchIntegratedPlanner(controllerView.getSelection(), dataModel, dataModelPinList));
		            popup.add(mi);
				}

				// process alerts popup
				if(!(this instanceof JTopoCanvasOverview)) {					
					// Members are gathered non-recursively and only alerted ones, so entities
					// inside nested groups are not passed.
					tabularAlertMenu = processDataForAlertsPopup(convertGroupsToEntityIDs(groupWidgetV, true, false));				
				}

				for(int i = 0; i < groupWidgetV.size(); i ++) {
					AbstractJTopoGroup groupWidget = (AbstractJTopoGroup) groupWidgetV.elementAt(i);
					// Each group adds its alert type bits; container boxes then add report
					// entities from their labels.
					setGroupAlertType(groupWidget);
					
					if( (groupWidget instanceof JTopoBoxSubsystemGroup) ||
						(groupWidget instanceof JTopoBoxSubsystemBox) ||
						(groupWidget instanceof JTopoBoxFabric) ||
						(groupWidget instanceof JTopoBoxComputerGroup) ||
						(groupWidget instanceof JTopoBoxSwitchGroup) ||
						(groupWidget instanceof JTopoBoxTapeLibraryGroup) ||
						(groupWidget instanceof JTopoBoxTapeLibraryBox) ||
						(groupWidget instanceof JTopoBoxVirtualFabricGroup) ) {		
							
							if (groupWidget instanceof JTopoBoxFabric) {
								setReportEntities(((JTopoBoxFabric) groupWidget).getLabel(), TopoConstant.FABRIC_TYPE);
							} else {
								// Direct members only: subsystem icons report as arrays, fabric
								// boxes as fabrics, and computer icons as hypervisors or hosts.
								Vector vvv = groupWidget.getEntities();
								
								Object o = null;
								for (int j = 0; j < vvv.size(); j++) {
									o = vvv.get(j);
									if (o instanceof JTopoIconSubsystem) {
										setReportEntities(((JTopoIconSubsystem) o).strLabel, TopoConstant.ARRAY_TYPE);
									} else if (o instanceof JTopoBoxFabric) {
										setReportEntities(((JTopoBoxFabric) o).getLabel(), TopoConstant.FABRIC_TYPE);
									} else if (o instanceof JTopoIconComputer) {
										GraphComputer gc = (GraphComputer)(((JTopoIconComputer) o).getFocusEntity());
										Boolean hv = gc.getIsHypervisor();
										Boolean hv2 = gc.getIsHypervisorV2();
										// && binds tighter than ||, so this reads (hv non-null and
										// true) or (hv2 non-null and true); a null flag never
										// counts as a hypervisor.
										if (hv != null && hv == true || hv2 != null && hv2 == true) {
											setReportEntities(((JTopoIconComputer) o).strLabel, TopoConstant.HYPERVISOR_TYPE);
										} else {
											setReportEntities(((JTopoIconComputer) o).strLabel, TopoConstant.HOST_TYPE);										
										}
									}
								}				
							}
					} 
				}				
			}
		}
		
		// The handler, when it is a canvas, adds the alert types of that canvas kind; any other
		// handler adds nothing here.
		setCanvasAlertType(handler);

		//------------------------------------------------------
		// common menu items
		//------------------------------------------------------
		if(popup.getComponentCount() > 0)
			popup.addSeparator();

		// The alerts item is null when alert overlay is off or nothing was found.
		if (tabularAlertMenu != null) {
			popup.add(tabularAlertMenu);
		}
		
		// Adds one "show alerts" item per alert type bit collected above.
		addAlertMenu(popup); 
		
		// Reports need at least one report-type bit and at least one recorded report entity.
		if( ((alertTypes & TopoConstant.REPORT_TYPES) > 0) &&
			(anyReportEntities() == true) ){
			JMenuItem alertsMenuItem = new JMenuItem(TopoConstant.REPORTS);
			popup.add(alertsMenuItem);
			alertsMenuItem.addActionListener(new AbstractJTopoView.Action_Reports(controllerView)); 
		} 
		// The storage subsystem manage item appears whenever the array bit was set, by an icon, a
		// group or the canvas.
		if((alertTypes & TopoConstant.ARRAY_TYPE) > 0) {
			JMenuItem manageMenuItem = new JMenuItem(TopoConstant.MANAGE_STG_SS);
			popup.add(manageMenuItem);
			manageMenuItem.addActionListener(new AbstractJTopoView.Action_Manage(controllerView, TopoConstant.MANAGE_STG_SS));
		}
	
		// Zone control also requires GuiMain.enableProvisioning.
		if( ((alertTypes & TopoConstant.FABRIC_TYPE) > 0) &&
			(GuiMain.enableProvisioning == true) ) {
			JMenuItem zoneMenuItem = new JMenuItem(TopoConstant.MANAGE_ZONE_CNTL);
			popup.add(zoneMenuItem);
			zoneMenuItem.addActionListener(new AbstractJTopoView.Action_Manage(controllerView, TopoConstant.MANAGE_ZONE_CNTL));
		}
		
		// Icons get no canvas items. Boxes get arrange-by unless they are one of the six summary
		// boxes, and every other handler, including the canvas and a null handler, gets the full
		// canvas menu.
		if(!(handler instanceof AbstractJTopoIcon)) {
			if(handler instanceof AbstractJTopoBox) {
				//do not add arrange by menu for box summary
				if(!((handler instanceof JTopoBoxComputerSummary) ||
					 (handler instanceof JTopoBoxFabricSummary) ||
					 (handler instanceof JTopoBoxSwitchSummary) ||
					 (handler instanceof JTopoBoxStorageSummary) ||
                     (handler instanceof JTopoBoxSRGSummary) ||
                     (handler instanceof JTopoBoxOtherSummary) )) {
					addArrangeByMenu(popup);
				}
			}
			else {
				processCanvasMenu(popup, flagDeepExpand);
			}
		}
		// The popup is shown on the component stored as the original source in TopoEventSource, at
		// the event's coordinates relative to that component.
		Object source = eventSource.getSource();
		popup.show((Component)source, e.getX(), e.getY());
	}

	/**
	 * Maps one entity to its alert type bit and records it as a report entity under its display
	 * name. Switches get the alert type but no report entity; unlisted types add nothing.
	 */
	private void setEntityAlertType(GraphEntity entity) {
		if(entity instanceof GraphSwitch) {
			setAlertType(TopoConstant.SWITCH_TYPE);
		} else if(entity instanceof GraphSubsystem) {
			setReportEntities(entity.getDisplayName(), TopoConstant.ARRAY_TYPE);
			setAlertType(TopoConstant.ARRAY_TYPE);
		} else if(entity instanceof GraphTapeLibrary) {
			setReportEntities(entity.getDisplayName(), TopoConstant.TAPE_TYPE);
			setAlertType(TopoConstant.TAPE_TYPE);
		} else if (entity instanceof GraphFabric) {
			setReportEntities(entity.getDisplayName(), TopoConstant.FABRIC_TYPE);
			setAlertType(TopoConstant.FABRIC_TYPE);
		} else if(entity instanceof GraphComputer) {
			GraphComputer gc = (GraphComputer) entity;
			Boolean hv = gc.getIsHypervisor();
			Boolean hv2 = gc.getIsHypervisorV2();
			if (hv != null && hv == true || hv2 != null && hv2 == true) {
				setReportEntities(entity.getDisplayName(), TopoConstant.HYPERVISOR_TYPE);
				setAlertType(TopoConstant.HYPERVISOR_TYPE);
			} else {
				setReportEntities(entity.getDisplayName(), TopoConstant.HOST_TYPE);
				setAlertType(TopoConstant.HOST_TYPE);		
			}
		}
	}
	
	/**
	 * Computer groups and summaries set both host and hypervisor bits, and the storage summary
	 * sets both array and tape bits.
	 */
	private void setGroupAlertType(AbstractJTopoGroup groupWidget) {
		if( (groupWidget instanceof JTopoBoxFabric)			||
			(groupWidget instanceof JTopoBoxFabricSummary) 	||
			(groupWidget instanceof JTopoBoxVirtualFabricGroup) ) {
				setAlertType(TopoConstant.FABRIC_TYPE);
		} else if((groupWidget instanceof JTopoBoxComputerGroup) ||
				  (groupWidget instanceof JTopoBoxComputerSummary)) {
				setAlertType(TopoConstant.HOST_TYPE);		
				setAlertType(TopoConstant.HYPERVISOR_TYPE);
		} else if((groupWidget instanceof JTopoBoxSwitchGroup) ||
				  (groupWidget instanceof JTopoBoxSwitchSummary)) {
				setAlertType(TopoConstant.SWITCH_TYPE);
		} else if((groupWidget instanceof JTopoBoxSubsystemGroup) ||
				  (groupWidget instanceof JTopoBoxStorageSummary)) {
				setAlertType(TopoConstant.ARRAY_TYPE);
				if (groupWidget instanceof JTopoBoxStorageSummary) {
				setAlertType(TopoConstant.TAPE_TYPE);
			}
		} else if((groupWidget instanceof JTopoBoxTapeLibraryGroup) ||
				  (groupWidget instanceof JTopoBoxTapeLibraryBox)) {
				setAlertType(TopoConstant.TAPE_TYPE);
		} else if (groupWidget instanceof JTopoBoxSRGSummary) {
			setAlertType(TopoConstant.SRG_TYPE);
		}
	}	
	
	/**
	 * The match is on the canvas class of the handler; level-1 fabric and SRG canvases are not
	 * listed and add nothing.
	 */
	private void setCanvasAlertType(Object handler) {
		if(		(handler instanceof JTopoCanvasFabricL0) 	||
				(handler instanceof JTopoCanvasFabricL2) )	{
					setAlertType(TopoConstant.FABRIC_TYPE);
		} else if(		(handler instanceof JTopoCanvasComputerL0) 	||
						(handler instanceof JTopoCanvasComputerL1) 	||
						(handler instanceof JTopoCanvasComputerL2) )	{
							setAlertType(TopoConstant.HOST_TYPE);		
							setAlertType(TopoConstant.HYPERVISOR_TYPE);							
		} else if(		(handler instanceof JTopoCanvasSwitchL0) 	||
						(handler instanceof JTopoCanvasSwitchL1) 	||
						(handler instanceof JTopoCanvasSwitchL2) )	{
							setAlertType(TopoConstant.SWITCH_TYPE);
		} else if(		(handler instanceof JTopoCanvasStorageL0) 	||
						(handler instanceof JTopoCanvasSubsystemL1) 	||
						(handler instanceof JTopoCanvasSubsystemL2) )	{
							setAlertType(TopoConstant.ARRAY_TYPE);
		} else if(		(handler instanceof JTopoCanvasTapeLibraryL1) 	||
						(handler instanceof JTopoCanvasTapeLibraryL2))	{
							setAlertType(TopoConstant.TAPE_TYPE);
		} else if(		(handler instanceof JTopoCanvasSRGL0) 	||
						(handler instanceof JTopoCanvasSRGL2))	{
							setAlertType(TopoConstant.SRG_TYPE);
		}
	}

	/**
	 * Canvas menu without the preview restriction, used for empty-canvas and non-box right clicks.
	 */
	private void processCanvasMenu(JPopupMenu popup, boolean flagDeepExpand) {
		processCanvasMenu(popup, flagDeepExpand, false);
	}
	
	/**
	 * Starts with expand-all and collapse-all for the top-level groups unless flagDeepExpand is
	 * set. In preview mode only the print items follow; otherwise close, refresh, arrange,
	 * highlight and setting items come first.
	 */
	private void processCanvasMenu(JPopupMenu popup, boolean flagDeepExpand, boolean isPlanPreview) {
		if(!flagDeepExpand) {
			Vector groupWidgetV = getFirstLevelGroup();
			if(groupWidgetV.size() > 0) {				
				boolean recursive = true;
				
				JMenuItem miDeepExpand = new JMenuItem(new Action_GroupExpandCollapse(groupWidgetV, true, recursive));
				popup.add(miDeepExpand);

				JMenuItem miDeepCollapse = new JMenuItem(new Action_GroupExpandCollapse(groupWidgetV, false, recursive));
				popup.add(miDeepCollapse);
				
				popup.addSeparator();
			}
		}

		if(isPlanPreview == false) {	 // No CloseView options in Plan Preview Mode
			//close view
			JMenuItem miCloseView = new JMenuItem(actionCloseView);
			popup.add(miCloseView);
			// The overview canvas cannot be closed, so its close item is shown disabled.
			if(this instanceof JTopoCanvasOverview) {
				miCloseView.setEnabled(false);
			}
			else {
				miCloseView.setEnabled(true);
			}

			//close all view
			JMenuItem miCloseAllViews = new JMenuItem(actionCloseAllViews);
			popup.add(miCloseAllViews);
			JTopoViewGroup topoViewGroup = controllerView.getControllerApp().getTopoApp().getTopoViewGroup();
			// With only one tab open, "close all views" is disabled.
			if(topoViewGroup.getTabCount() == 1) {
				miCloseAllViews.setEnabled(false);
			}
			else {
				miCloseAllViews.setEnabled(true);
			}

			//refresh view
			{
				JMenuItem miRefreshView = new JMenuItem(actionRefreshView);
				popup.add(miRefreshView);
			}

			//refresh all view
			{
				JMenuItem miRefreshAllViews = new JMenuItem(actionRefreshAllViews);
				popup.add(miRefreshAllViews);
			}

			popup.addSeparator();


			//------------------------------------------------------
			// arrange by
			//------------------------------------------------------
			addArrangeByMenu(popup);


			//------------------------------------------------------
			// clear highlights
			//------------------------------------------------------
			{
				JMenuItem miClearHighlights = new JMenuItem(actionClearHighlights);
				popup.add(miClearHighlights);

				HashSet highlightHS = controllerView.getHighlight();
				HashSet locateHS = controllerView.getLocate();
				// Clear highlights is enabled only when something is highlighted or located.
				boolean b = highlightHS.size() > 0 || locateHS.size() >0;
				miClearHighlights.setEnabled(b);
			}


			//------------------------------------------------------
			// settings
			//------------------------------------------------------
			popup.addSeparator();

			JMenuItem miGlobalSetting = new JMenuItem(actionGlobalSetting);
			popup.add(miGlobalSetting);
			// Refresh settings are hidden in mode 1; global settings are always shown.
			if(controllerView.controllerApp.getTopoMode() != 1) {
				JMenuItem miRefreshSetting = new JMenuItem(actionRefreshSetting);
				popup.add(miRefreshSetting);
			}			
		}

		// Print and preview are added in every mode, preview mode included.
		popup.addSeparator();
			JMenuItem miPrint = new JMenuItem(actionPrint);
			popup.add(miPrint);

			JMenuItem miPrintPreview = new JMenuItem(actionPrintPreview);
			popup.add(miPrintPreview);
	}
	
    /**
     * Tests each alert type bit on its own, in the fixed order host, array, fabric, hypervisor,
     * switch, tape, so several bits give several items, each followed by a separator.
     */
    private void addAlertMenu(JPopupMenu popup) {
		if( (alertTypes & TopoConstant.HOST_TYPE) > 0 ) {
			JMenuItem alertsMenuItem = new JMenuItem(TopoConstant.showAlertString[TopoConstant.COMPUTER_IX]);
			popup.add(alertsMenuItem);
			popup.addSeparator();			
			alertsMenuItem.addActionListener(new AbstractJTopoView.Action_Alerts(
					controllerView, 
					TopoConstant.showAlertString[TopoConstant.COMPUTER_IX], 
					TopoConstant.HOST_TYPE)); 
		} 
		
		if( (alertTypes & TopoConstant.ARRAY_TYPE) > 0 ) {
			JMenuItem alertsMenuItem = new JMenuItem(TopoConstant.showAlertString[TopoConstant.SUBSYSTEM_IX]);
			popup.add(alertsMenuItem);
			popup.addSeparator();			
			alertsMenuItem.addActionListener(new AbstractJTopoView.Action_Alerts(
					controllerView, 
					TopoConstant.showAlertString[TopoConstant.SUBSYSTEM_IX], 
					TopoConstant.ARRAY_TYPE)); 
		} 
		
		if( (alertTypes & TopoConstant.FABRIC_TYPE) > 0 ) {
			JMenuItem alertsMenuItem = new JMenuItem(TopoConstant.showAlertString[TopoConstant.FABRIC_IX]);
			popup.add(alertsMenuItem);
			popup.addSeparator();		
			alertsMenuItem.addActionListener(new AbstractJTopoView.Action_Alerts(
					controllerView, 
					TopoConstant.showAlertString[TopoConstant.FABRIC_IX],
					TopoConstant.FABRIC_TYPE)); 
		} 
		
		if( (alertTypes & TopoConstant.HYPERVISOR_TYPE) > 0 ) { 
			JMenuItem alertsMenuItem = new JMenuItem(TopoConstant.showAlertString[TopoConstant.HYPERVISOR_IX]);
			popup.add(alertsMenuItem);
			popup.addSeparator();			
			alertsMenuItem.addActionListener(new AbstractJTopoView.Action_Alerts(
					controllerView, 
					TopoConstant.showAlertString[TopoConstant.HYPERVISOR_IX], 
					TopoConstant.HYPERVISOR_TYPE)); 
		} 
		
		if( (alertTypes & TopoConstant.SWITCH_TYPE) > 0 ) { 
			JMenuItem alertsMenuItem = new JMenuItem(TopoConstant.showAlertString[TopoConstant.SWITCH_IX]);
			popup.add(alertsMenuItem);
			popup.addSeparator();
			alertsMenuItem.addActionListener(new AbstractJTopoView.Action_Alerts(
					controllerView, 
					TopoConstant.showAlertString[TopoConstant.SWITCH_IX], 
					TopoConstant.SWITCH_TYPE)); 
		} 
		
		if( (alertTypes & TopoConstant.TAPE_TYPE) > 0 ) { 
			JMenuItem alertsMenuItem = new JMenuItem(TopoConstant.showAlertString[TopoConstant.TAPE_IX]);
			popup.add(alertsMenuItem);
			popup.addSeparator();		
			alertsMenuItem.addActionListener(new AbstractJTopoView.Action_Alerts(
					controllerView, 
					TopoConstant.showAlertString[TopoConstant.TAPE_IX], 
					TopoConstant.TAPE_TYPE)); 
		}
	}
	
	/**
	 * add arrange by menu
	 */
	private void addArrangeByMenu(JPopupMenu popup) {
		// If this is the overview canvas, return
		if(this instanceof JTopoCanvasOverview) {
			// The overview canvas gets no arrange-by menu.
			return;
		}

		JMenu m = new JMenu(GuiUtil.getString("TOPO_LABEL_MENU_CONTAINER_ARRANGEBY"));
		popup.add(m);

		popup.addSeparator();

		// The ButtonGroup makes the four radio items mutually exclusive; selecting one runs
		// Action_ArrangeBy with its property and direction.
		ButtonGroup bg = new ButtonGroup();

		JRadioButtonMenuItem miLabelAsc = new JRadioButtonMenuItem(new Action_ArrangeBy(TopoConstant.ARRANGE_DISPLAYNAME, true));
		bg.add(miLabelAsc);
		m.add(miLabelAsc);

		JRadioButtonMenuItem miLabelDsc = new JRadioButtonMenuItem(new Action_ArrangeBy(TopoConstant.ARRANGE_DISPLAYNAME, false));
		bg.add(miLabelDsc);
		m.add(miLabelDsc);

		JRadioButtonMenuItem miStatusAsc = new JRadioButtonMenuItem(new Action_ArrangeBy(TopoConstant.ARRANGE_STATUS, true));
		bg.add(miStatusAsc);
		m.add(miStatusAsc);

		JRadioButtonMenuItem miStatusDsc = new JRadioButtonMenuItem(new Action_ArrangeBy(TopoConstant.ARRANGE_STATUS, false));
		bg.add(miStatusDsc);
		m.add(miStatusDsc);

		//radio button
		if(arrangeRecord != null) {
			// The item matching the canvas's current arrangeRecord is preselected; a property that
			// matches neither constant leaves none selected.
			if(TopoConstant.ARRANGE_DISPLAYNAME.equals(arrangeRecord.getProp())) {
				if(arrangeRecord.isAsc())
					miLabelAsc.setSelected(true);
				else
					miLabelDsc.setSelected(true);
			}
			else if(TopoConstant.ARRANGE_STATUS.equals(arrangeRecord.getProp())) {
				if(arrangeRecord.isAsc())
					miStatusAsc.setSelected(true);
				else
					miStatusDsc.setSelected(true);
			}
		}
	}

	/**
	 * add expand/collapse menu
	 */
	private void addExpandCollapseMenu(JPopupMenu popup, Vector groupWidgetV, boolean flagDeepExpand) {
		// Reduces the groups' expansion to one state, ignoring non-expansible groups. Example:
		// expanded then collapsed gives 2 (mixed), whose item collapses. All collapsed gives 1,
		// whose item expands. No expansible group gives -1 and no single-level item.
		int state = -1;//-1:noExpansibleGroup, 0:expanded, 1:collapsed, 2: mix
		for(int i = 0; i < groupWidgetV.size(); i++) {
			AbstractJTopoGroup groupWidget = (AbstractJTopoGroup)groupWidgetV.elementAt(i);

			if(groupWidget.isExpansible() == false)
				continue;

			// The loop stops at the first disagreement, since a mixed state cannot change back.
			if(groupWidget.isExpanded()) {
				if(state == 1) {
					state = 2;
					break;
				}
				else
					state = 0; //expanded
			}
			else {
				if(state == 0) {
					state = 2;
					break;
				}
				else
					state = 1;
			}
		}

		if(state != -1) {
			boolean toBeExpanded = false;//mix or all expanded, do collapse
			if(state == 1)	//all collapsed
				toBeExpanded = true;

			boolean recursive = false;
			JMenuItem mi = new JMenuItem(new Action_GroupExpandCollapse(groupWidgetV, toBeExpanded, recursive));
			popup.add(mi);
		}

		//Deep expansion
		{
			// Deep expand and collapse are always added, even when no group is expansible.
			boolean recursive = true;

			JMenuItem miDeepExpand = new JMenuItem(new Action_GroupExpandCollapse(groupWidgetV, true, recursive));
			popup.add(miDeepExpand);

			JMenuItem miDeepCollapse = new JMenuItem(new Action_GroupExpandCollapse(groupWidgetV, false, recursive));
			popup.add(miDeepCollapse);

			popup.addSeparator();

			flagDeepExpand = true;
		}
	}


	/**
	 * delay focus
	 */
	private class DelayFocus implements Runnable {
		/**
		 * Runnable passed to SwingUtilities.invokeLater so the focus happens after pending layout
		 * from expansions.
		 */
		private AbstractJTopoEntity widget;
		private AbstractJTopoCanvas canvas;

		public DelayFocus(AbstractJTopoEntity widget, AbstractJTopoCanvas canvas) {
			this.widget = widget;
			this.canvas = canvas;
		}

		public void run() {
			// Focusing is delegated to TopoUtilities with this canvas as context.
			TopoUtilities.focus(widget, canvas);
		}
	}


	//================================================
	// view position the canvas view
	//================================================
	/** get viewport view position	 */
	public Point getViewPosition() {
		// Returns null only if the viewport was never created.
		return (viewport == null)? null: viewport.getViewPosition();
	}

	/** set viewport view position and notify the controller view */
	public void setViewPosition(Point scrollTo) {
		// Moves the view, repaints and notifies controllerView of the new position; controllerView
		// must already be set.
		if(viewport != null) {
			viewport.setViewPosition(scrollTo);
			repaint();	//repaint explicitly after moving the viewport
			controllerView.viewportPositionChanged();
		}
	}

	/** translate viewport view position */
	protected void handleUnitMouseDrag(Point offset) {
		// Dragging the content moves the view position the opposite way. Example: an offset of
		// (10, 0) from (100, 50) scrolls to (90, 50).
		Point viewPos = viewport.getViewPosition();
		Point scrollTo = new Point(viewPos.x - offset.x, viewPos.y - offset.y);
		setViewPosition(scrollTo);
	}

	//================================================
	// drag the canvas view as viewport view position
	//================================================
	/**
	 * alt + left button mouse drag
	 */
	protected class ML_Drag extends MouseAdapter implements MouseMotionListener {
		/**
		 * last is non-null only during an alt-press drag; isCursorSet tracks whether the move
		 * cursor is shown so it is set and reset once.
		 */
		protected Point last;
		protected boolean isCursorSet;

		public void mousePressed(MouseEvent e) {
			// A drag only scrolls if alt was held at press time, which is when last is recorded.
			if(e.isAltDown()) {
				last = e.getPoint();
			}
		}

		public void mouseDragged(MouseEvent e) {
			// Alt must also be held while dragging. Releasing alt stops scrolling but keeps last
			// until the mouse is released.
			if(e.isAltDown() && last != null) {
				if(isCursorSet == false) {
					AbstractJTopoCanvas.this.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
					isCursorSet = true;
				}

				Point drag = e.getPoint();
				// The offset is taken from the previous drag point and last then moves to the
				// current one. Example: last (40, 40), drag (45, 38) gives offset (5, -2).
				Point offset = new Point(drag.x - last.x, drag.y - last.y);
				last.setLocation(drag);

				// The source is the viewport, because this listener is only registered on it.
				JViewport viewport = (JViewport)e.getSource();

				// Points outside the viewport still update last but do not scroll.
				if(viewport.contains(drag)) {
					//move
					Point viewPos = viewport.getViewPosition();
					Point scrollTo = new Point(viewPos.x - offset.x, viewPos.y - offset.y);
					AbstractJTopoCanvas.this.setViewPosition(scrollTo);
				}
			}
		}

		public void mouseReleased(MouseEvent e) {
			// Any release ends the drag and restores the default cursor if it was changed.
			last = null;

			if(isCursorSet) {
				AbstractJTopoCanvas.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				isCursorSet = false;
			}
		}

		public void mouseMoved(MouseEvent e) {
		}
	}

	//================================================
	// popup menu: close/refresh view
	//================================================
	/** refresh view */
	protected class Action_RefreshView extends AbstractAction
	{
		/**
		 * Refreshes only the view whose model ID this canvas shows; dataModel must be set.
		 */
		public Action_RefreshView() {
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_REFRESHTHISVIEW"));
		}
		/**
		 * In mode 1 the change-rover window's refresh flag is set first, through
		 * setCRViewRefreshFlag.
		 */
		public void actionPerformed(ActionEvent e) {
			GraphModel.ID modelID = dataModel.getModelID();
			ControllerApp topoControllerApp = controllerView.getControllerApp();
			setCRViewRefreshFlag(topoControllerApp);
			topoControllerApp.refreshView(modelID);
		}
	}

	/** refresh all views */
	protected class Action_RefreshAllViews extends AbstractAction
	{
		public Action_RefreshAllViews() {
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_REFRESHALLVIEWS"));
		}
		/**
		 * Same mode 1 flag, then every open view is refreshed.
		 */
		public void actionPerformed(ActionEvent e) {
			ControllerApp topoControllerApp = controllerView.getControllerApp();
			setCRViewRefreshFlag(topoControllerApp);
			topoControllerApp.refreshAllViews();
		}
	}

	/** close view */
	protected class Action_CloseView extends AbstractAction
	{
		public Action_CloseView() {
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_CLOSETHISVIEW"));
		}
		/**
		 * Closes the view by this canvas's model ID.
		 */
		public void actionPerformed(ActionEvent e) {
			GraphModel.ID modelID = dataModel.getModelID();
			ControllerApp topoControllerApp = controllerView.getControllerApp();
			topoControllerApp.closeView(modelID);
		}
	}

	/** close all view */
	protected class Action_CloseAllViews extends AbstractAction
	{
		public Action_CloseAllViews() {
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_CLOSEALLVIEWS"));
		}
		/**
		 * Closes every open view through the controller app.
		 */
		public void actionPerformed(ActionEvent e) {
			ControllerApp topoControllerApp = controllerView.getControllerApp();
			topoControllerApp.closeAllViews();
		}
	}

	//================================================
	// popup menu: highlights and settings
	//================================================
	/** clear highlights */
	protected class Action_ClearHighlights extends AbstractAction
	{
		public Action_ClearHighlights() {
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_CLEARHIGHLIGHTS"));
		}
		/**
		 * Clears both highlight and locate by building deltas that remove every current member and
		 * applying them, then repaints the view's tabular.
		 */
		public void actionPerformed(ActionEvent e) {
			//highlights
			{
				ControllerView.HighlightDelta delta = new ControllerView.HighlightDelta(controllerView.getHighlight());
				delta.removeAll();
				controllerView.updateHighlight(delta);
			}
            
			//locate
			ControllerView.LocateDelta delta = new ControllerView.LocateDelta(null, controllerView.getLocate());
			delta.removeAll();
			controllerView.updateLocate(delta);

			//repaint the tabular
			AbstractJTopoTabular tabular = controllerView.topoView.getTabular();
			tabular.repaint();
		}
	}

	/** global setting */
	protected class Action_GlobalSetting extends AbstractAction
	{
		public Action_GlobalSetting() {
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_GLOBALSETTINGS"));
		}
		/**
		 * Opens the app's global settings dialog.
		 */
		public void actionPerformed(ActionEvent e) {
			JTopoApp topoApp = controllerView.getControllerApp().getTopoApp();
			topoApp.showGlobalSettingDialog();
		}
	}

	/** refresh setting */
	protected class Action_RefreshSetting extends AbstractAction
	{
		public Action_RefreshSetting() {
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_REFRESHSETTINGS"));
		}
		/**
		 * Opens the app's refresh settings dialog.
		 */
		public void actionPerformed(ActionEvent e) {
			JTopoApp topoApp = controllerView.getControllerApp().getTopoApp();
			topoApp.showRefreshSettingDialog();
		}
	}

	/** print canvas */
	protected class Action_Print extends AbstractAction
	{
		public Action_Print() {
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_PRINT"));
		}
		/**
		 * Prints through the shared JTopoPrint helper via printCanvas.
		 */
		public void actionPerformed(ActionEvent e) {
			printCanvas();
		}
	}

	/** print preview canvas */
	protected class Action_PrintPreview extends AbstractAction
	{
		public Action_PrintPreview() {
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_PRINTPREVIEW"));
		}
		public void actionPerformed(ActionEvent e) {
			// Shows the print preview from the same helper.
			print.preview();
		}
	}

//================================================
// popup menu: container
//================================================
	/** group expand/collapse */
	protected class Action_GroupExpandCollapse extends AbstractAction
	{
		private Vector groupWidgetV;
		private boolean toBeExpanded;
		private boolean recursive;

		/**
		 * Keeps the caller's vector itself, not a copy. The label comes from the two flags: expand
		 * all, collapse all, expand or collapse.
		 */
		public Action_GroupExpandCollapse(Vector containerV, boolean toBeExpanded, boolean recursive) {
			groupWidgetV = containerV;
			this.toBeExpanded = toBeExpanded;
			this.recursive = recursive;

			if(recursive) {
				if(toBeExpanded)
					putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_EXPANDALL"));
				else
					putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_COLLAPSEALL"));
			}
			else {
				if(toBeExpanded)
					putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CONTAINER_EXPAND"));
				else
					putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CONTAINER_COLLAPSE"));
			}
		}
		public void actionPerformed(ActionEvent e) {
			// Each group goes through expandGroup, so non-expansible groups are skipped along with
			// their subtrees.
			for(int i = 0; i < groupWidgetV.size(); i++) {
				AbstractJTopoGroup group= (AbstractJTopoGroup)groupWidgetV.elementAt(i);
				expandGroup(group, toBeExpanded, recursive);
			}
		}
	}

//================================================
// popup menu: unit
//================================================
	/**
	 * open detail view
	 */
	protected class Action_OpenDetailView extends AbstractAction
	{
		private AbstractJTopoEntity unit;

		public Action_OpenDetailView(AbstractJTopoEntity unit) {
			this.unit = unit;
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_OPEN"));
		}
		/**
		 * Opens a new view on the unit, passing member IDs for groups; see openView.
		 */
		public void actionPerformed(ActionEvent e) {
			openView(unit);
		}
	}

	/** 
	 * pin/unpin
	 */
	protected class Action_Pin extends AbstractAction
	{
		private GraphEntity.ID clickedNodeID;
		private Vector entityIDV;
		private boolean doPin;

		public Action_Pin(GraphEntity.ID clickedNodeID, Vector entityIDV, boolean doPin) {
			this.clickedNodeID = clickedNodeID;
			this.entityIDV = entityIDV;
			this.doPin = doPin;

			if(doPin)
				putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_PINNED"));
			else
				putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_UNPINNED"));
		}
		/**
		 * Adds or removes every ID in entityIDV through the app's pin list, then updates the
		 * focused view's action dropdown for the clicked node.
		 */
		public void actionPerformed(ActionEvent e) {
			ControllerApp topoControllerApp = controllerView.getControllerApp();
			PinList pinList = topoControllerApp.getPinList();
			if(doPin) {
				pinList.addPins(entityIDV);
			} else {
				pinList.removePins(entityIDV);
			}

            // Update the action dropdown
			controllerView.getControllerApp().getTopoApp().getFocusedTopoView().getTabular().updateActionDropdownList(clickedNodeID);
		}
	}

	/** launch detail panel  */
	protected class Action_LaunchDetailPanel extends AbstractAction
	{
		private GraphEntity.ID entityID;

		public Action_LaunchDetailPanel(GraphEntity.ID entityID) {
			this.entityID = entityID;
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_DETAIL"));
		}
		/**
		 * Asks the controller app for the detail panel of the entity ID.
		 */
		public void actionPerformed(ActionEvent e) {
			ControllerApp topoControllerApp = controllerView.getControllerApp();
			topoControllerApp.launchDetailPanel(entityID);
		}
	}

    /**
     * show monitoring status
     */
    protected class Action_ShowMonitoringStatus extends AbstractAction {
        private GraphEntity entity;

        public Action_ShowMonitoringStatus(GraphEntity entity) {
            this.entity = entity;
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_MONITORING_STATUS"));
        }
        /**
         * Opens the job management panel for the entity as its monitoring status.
         */
        public void actionPerformed(ActionEvent e) {
            ControllerApp topoControllerApp = controllerView.getControllerApp();
            topoControllerApp.launchJobManagementPanel(entity);
        }
    }
	
	/**
	 * launch element manager 
	 */
	protected class Action_LaunchElementManager extends AbstractAction
	{
		private GraphEntity entity;

		public Action_LaunchElementManager(GraphEntity entity) {
			this.entity = entity;
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_ELEMENTMANAGER"));
		}
		/**
		 * Asks the controller app to launch the element manager for the entity.
		 */
		public void actionPerformed(ActionEvent e) {
			ControllerApp topoControllerApp = controllerView.getControllerApp();
			topoControllerApp.launchElementManager(entity);
		}
	}
	
	/** 
	 * launch integrated planner
	 */
	protected class Action_LaunchIntegratedPlanner extends AbstractAction
	{
		private GraphModel model;
		private GraphModel modelPinList;
		private HashSet selection;

		/**
		 * The two-argument form passes no pin-list model.
		 */
		public Action_LaunchIntegratedPlanner(HashSet selection, GraphModel model) {
			this(selection, model, null);
		}

		public Action_LaunchIntegratedPlanner(HashSet selection, GraphModel model, GraphModel modelPinList) {
			this.model = model;
			this.modelPinList = modelPinList;

			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_INTEGRATED_PLANNER"));
			this.selection = selection;
		}
		/**
		 * Passes the selection captured when the menu was built, plus both models, to the planner.
		 */
		public void actionPerformed(ActionEvent e) {
			ControllerApp topoControllerApp = controllerView.getControllerApp();
			topoControllerApp.launchIntegratedPlanner(selection, model, modelPinList);
		}
	}

	/** 
	 * launch optimizer
	 */
	protected class Action_LaunchOptimizer extends AbstractAction
	{
		private GraphModel model;
		private GraphModel modelPinList;
		private HashSet selection;

		/**
		 * Same forms as the planner action; the two-argument constructor passes no pin-list model.
		 */
		public Action_LaunchOptimizer(HashSet selection, GraphModel model) {
			this(selection, model, null);
		}

		public Action_LaunchOptimizer(HashSet selection, GraphModel model, GraphModel modelPinList) {
			this.model = model;
			this.modelPinList = modelPinList;

			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_OPTIMIZER"));
			this.selection = selection;
		}
		/**
		 * Passes the captured selection and models to the optimizer.
		 */
		public void actionPerformed(ActionEvent e) {
			ControllerApp topoControllerApp = controllerView.getControllerApp();
			topoControllerApp.launchOptimizer(selection, model, modelPinList);
		}
	}

    /**
     * launch creating a new srg
     *
     */
    protected class Action_LaunchCreateSRG extends AbstractAction {
        private GraphModel model;
        private GraphModel modelPinList;
        private HashSet selection;

        /**
         * Two-argument form without a pin-list model; the label is the "add to new SRG" string.
         */
        public Action_LaunchCreateSRG(HashSet selection, GraphModel model) {
            this(selection, model, null);
        }

        public Action_LaunchCreateSRG(HashSet selection, GraphModel model, GraphModel modelPinList) {
            this.model = model;
            this.modelPinList = modelPinList;

            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_ADD_TO_NEW_SRG"));
            this.selection = selection;
        }

        /**
         * Passes the captured selection and models to SRG creation.
         */
        public void actionPerformed(ActionEvent e) {
            ControllerApp topoControllerApp = controllerView.getControllerApp();
            topoControllerApp.launchCreateSRG(selection, model, modelPinList);
        }
    }

	/** 
	 * remove entity with "missing" status
	 */
	protected class Action_RemoveMissingEntity extends AbstractAction
	{
		private Vector entityV;

		public Action_RemoveMissingEntity(Vector entityV) {
			this.entityV = entityV;

			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_REMOVE"));
		}

		/**
		 * Removes the given STATUS_MISSING entities through the controller app.
		 */
		public void actionPerformed(ActionEvent e) {
			ControllerApp topoControllerApp = controllerView.getControllerApp();
			topoControllerApp.removeMissingEntity(entityV);
		}
	}

	/**
	 * arrange by
	 */
	protected class Action_ArrangeBy extends AbstractAction
	{
		private Integer prop;
		private boolean asc;

		/**
		 * The label is built from the property name resource plus an ascending or descending
		 * suffix; any other property leaves the action unnamed.
		 */
		public Action_ArrangeBy(Integer prop, boolean asc)
		{
			this.prop = prop;
			this.asc = asc;

			if(TopoConstant.ARRANGE_DISPLAYNAME.equals(prop)) {
				if(asc)
					putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL") + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_ASCEND") + ")");
				else
					putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL") + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_DESCEND") + ")");
			}
			else if(TopoConstant.ARRANGE_STATUS.equals(prop)) {
				if(asc)
					putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH") + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_ASCEND") + ")");
				else
					putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH") + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_DESCEND") + ")");
			}
		}

		public void actionPerformed(ActionEvent e)
		{
			//update it on the canvas
			arrangeRecord.setProp(prop);
			arrangeRecord.setAsc(asc);
			arrange();
		}
	}

    protected class Action_GroupBy extends AbstractAction {
        private HashSet scopedTypeHS;

        public Action_GroupBy(HashSet scopedTypeHS) {
            this.scopedTypeHS = scopedTypeHS;
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CONTAINER_GROUPBY") + "...");
        }

        /**
         * Opens the grouping dialog for the scoped types gathered when the menu was built.
         */
        public void actionPerformed(ActionEvent e) {
            controllerView.getControllerApp().getTopoApp().showGroupingDialog(controllerView, scopedTypeHS);
        }
    }

	/**
	 * open data path view
	 */
	protected class Action_OpenDataPathView extends AbstractAction
	{
		protected String srcType;
		private Vector entityIDV;

		public Action_OpenDataPathView(String srcType, Vector entityIDV) {
			this.srcType = srcType;
			this.entityIDV = entityIDV;

			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_DATAPATHVIEW"));
		}
		/**
		 * After confirmation, an AllSVC selection opens two views, Initiator then Target, with the
		 * same IDs; any other type opens one.
		 */
		public void actionPerformed(ActionEvent e) {
			boolean bOpenDPE = displaySubsystemOrSVCSelectedWarning(srcType);
			if(bOpenDPE == false)
				return;

			if("DPSrcType-AllSVC".equals(srcType)) {
				openDataPathView("DPSrcType-Initiator", entityIDV);
				openDataPathView("DPSrcType-Target", entityIDV);
			} else {
				openDataPathView(srcType, entityIDV);
			}
		}
	}

	/**
	 * Open the currently selected entity alerts in the tabular view
	 */
	protected class Action_ShowAlertsInTabularView extends AbstractAction {
		private List entityIDs;

		public Action_ShowAlertsInTabularView(List entityIDs) {
			this.entityIDs = entityIDs;
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_SHOW_ALERTS_IN_TABULAR_VIEW"));
		}

		/**
		 * Replaces the whole highlight with the given IDs, and the first ID is the clicked entity
		 * that applyHighlight expands. A null or empty list builds the delta but never applies it,
		 * so the highlight is unchanged.
		 */
		public void actionPerformed(ActionEvent e) {
			//Highlight the selected entities alerts
			ControllerView.HighlightDelta delta = new ControllerView.HighlightDelta(
					controllerView.getHighlight());
			
			delta.removeAll();
			if (entityIDs != null && !entityIDs.isEmpty()) {
				for (int i = 0; i <entityIDs.size(); i++) {
					delta.add((GraphEntity.ID) entityIDs.get(i));
				}
				
				delta.setClickedEntityID((GraphEntity.ID) entityIDs.get(0));
				
				controllerView.updateHighlight(delta);
			}
		}
	}
	
	/**
	 * Open the currently selected entity zones in the tabular view
	 */
	protected class Action_ShowZonesInTabularView extends AbstractAction {
		private List entityIDs;

		public Action_ShowZonesInTabularView(List entityIDs) {
			this.entityIDs = entityIDs;
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_SHOW_ZONES_IN_TABULAR_VIEW"));
		}

		/**
		 * Same replacement as the alerts action, for the zoning object IDs plus the entity they
		 * belong to.
		 */
		public void actionPerformed(ActionEvent e) {
			//Highlight the selected entities zones
			ControllerView.HighlightDelta delta = new ControllerView.HighlightDelta(
					controllerView.getHighlight());
			
			delta.removeAll();
			if (entityIDs != null && !entityIDs.isEmpty()) {
				for (int i = 0; i <entityIDs.size(); i++) {
					delta.add((GraphEntity.ID) entityIDs.get(i));
				}
				
				delta.setClickedEntityID((GraphEntity.ID) entityIDs.get(0));
				
				controllerView.updateHighlight(delta);
			}
		}
	}	
	
    /**
     * launch creating a new srg
     *
     */
    protected class Action_CreateSRG extends AbstractAction {
        private GraphModel model;
        private GraphModel modelPinList;
        private HashSet selection;

        public Action_CreateSRG(HashSet selection, GraphModel model) {
            this(selection, model, null);
        }

		/**
		 * Holds the selection and models captured when the popup was built, for SRG creation.
		 */
		public Action_CreateSRG(HashSet selection, GraphModel model, GraphModel modelPinList) {
			this.model = model;
			this.modelPinList = modelPinList;

			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_ADD_TO_NEW_SRG"));
			this.selection = selection;
		}

		public void actionPerformed(ActionEvent e) {
			ControllerApp topoControllerApp = controllerView.getControllerApp();
			topoControllerApp.launchCreateSRG(selection, model, modelPinList);
		}
	}


	/**
	 * open the widget's entity in a new view
	 */
	protected void openView(AbstractJTopoEntity widget) {
		// For groups, the IDs of direct members are passed as child focus IDs; for any other
		// widget the child list is null.
		GraphEntity focusEntity = widget.getFocusEntity();
		Vector childFocusEntityIDV = null;
		if(widget instanceof AbstractJTopoGroup) {
			Vector memberWidgets = ((AbstractJTopoGroup)widget).getEntities();
			childFocusEntityIDV = new Vector();
			for(int i = 0; i < memberWidgets.size(); i++) {
				AbstractJTopoEntity w = (AbstractJTopoEntity)memberWidgets.elementAt(i);
				GraphEntity.ID childFocusEntityID = w.getFocusEntityID();
				childFocusEntityIDV.add(childFocusEntityID);
			}
		}
		controllerView.getControllerApp().openView(focusEntity, childFocusEntityIDV);
	}

	/**
	 * open data path view
	 */
	protected void openDataPathView(String srcType, Vector childFocusEntityIDV) {
		// Delegates to the controller app with the source type and entity IDs.
		controllerView.getControllerApp().openDataPathView(srcType, childFocusEntityIDV);
	}

//================================================
// data transfer object
//================================================
	/**
	 * maintain arrange by order when pasting/container changes.
	 */
	protected class ArrangeRecord
	{
		/**
		 * prop is compared by equals with ARRANGE_DISPLAYNAME and ARRANGE_STATUS; asc selects
		 * ascending order.
		 */
		private Integer prop;
		private boolean asc;

		public ArrangeRecord() {}
		public ArrangeRecord(Integer prop, boolean asc) {
			this.prop = prop;
			this.asc = asc;
		}
		public boolean isAsc() {
			return asc;
		}
		public void setAsc(boolean asc) {
			this.asc = asc;
		}
		public Integer getProp() {
			return prop;
		}
		public void setProp(Integer prop) {
			this.prop = prop;
		}
	}

//================================================
// arrange
//================================================
	/** arrange widgets per order */
	public void arrange() {
		// Hands the same arrangeRecord instance to every group widget in every table; values that
		// are not groups are skipped.
		Enumeration enu2 = widgetH.elements();
		while(enu2.hasMoreElements()) {
			Hashtable h = (Hashtable)enu2.nextElement();
			Enumeration enu = h.elements();
			while(enu.hasMoreElements()) {
				Object o = enu.nextElement();
				if(o instanceof AbstractJTopoGroup) {
					AbstractJTopoGroup group = (AbstractJTopoGroup)o;
					group.setArrange(arrangeRecord);
				}
			}
		}
	}

//================================================
// print canvas
//================================================
	/**
	 * print canvas
	 */
	public void printCanvas() {
		// Prints through the shared JTopoPrint helper.
		print.print();
	}

//================================================
// inner classes
//================================================
	/**
	 * background canvas
	 */
	protected class CanvasBackground extends JPanel
	{
		/**
		 * The 2000-pixel empty border at bottom and right adds scrollable room beyond the content.
		 * The left-aligned FlowLayout places the canvas root near the top-left with FlowLayout's
		 * default gaps.
		 */
		public CanvasBackground() {
			setBorder(new EmptyBorder(0, 0, 2000, 2000));
			setBackground(TopoResource.COLOR_BACKGROUND);
			setLayout(new FlowLayout(FlowLayout.LEFT));
		}
	}

	/**
	 * create canvas root
	 */
	protected CanvasRoot createCanvasRoot() {
		// Called from the constructor; subclasses override it to use a CanvasRoot with another
		// layout.
		return new CanvasRoot();
	}
	/**
	 * canvas root, on top of background canvas
	 */
	protected class CanvasRoot extends JPanel
	{
		/**
		 * The layout comes from an overridable factory called during construction.
		 */
		public CanvasRoot() {
			setBackground(TopoResource.COLOR_BACKGROUND);
			setLayout(createDefaultLayout());
		}


		/**
		 * create default Layout
		 */
		protected LayoutManager createDefaultLayout() {
			// Subclasses of CanvasRoot can return their own LayoutManager here.
			return new DefaultLayout();
		}

		/**
		 * default layout
		 */
		protected class DefaultLayout implements LayoutManager
		{
		    /**
		     * Sets bounds only for the tile container; other children such as line widgets keep
		     * whatever bounds they give themselves.
		     */
		    public DefaultLayout() {
		    }
		    public void addLayoutComponent(String name, Component comp) {
		    }
		    public void removeLayoutComponent(Component comp) {
		    }
		    /**
		     * The root's size is exactly the tile container's preferred size, or 0x0 before the
		     * container exists.
		     */
		    public Dimension preferredLayoutSize(Container parent) {
		    	if(tileContainer != null)
		    		return tileContainer.getPreferredSize();
		    	else
		    		return new Dimension(0, 0);
		    }
		    public Dimension minimumLayoutSize(Container parent) {
		        return preferredLayoutSize(parent);
		    }
		    /**
		     * Positions the tile container at the origin, runs the preprocessing hook, then
		     * adjusts the lines of every association type. Line revalidation and the controller's
		     * layout notice are queued with invokeLater; they run in that order after this pass.
		     */
		    public void layoutContainer(Container parent) {
		    	//------------------------------------------------------
		    	// 1- Layout the tile container
		    	//------------------------------------------------------
		    	//NOTE: tileContainer is placed at the origin with its preferred size
		    	Dimension d = tileContainer.getPreferredSize();
		    	// Unlike preferredLayoutSize this does not check for null, so layout must not run
		    	// before tileContainer is set.
		    	tileContainer.setBounds(0, 0, d.width, d.height);

		    	//------------------------------------------------------
		        // 2- pre processing
		    	//------------------------------------------------------
				preprocessing();

				//------------------------------------------------------
				// 3- adjust association (line) widgets
				//------------------------------------------------------
				Enumeration enu = widgetH.keys();
				while(enu.hasMoreElements()) {
					GraphScopedType scopedType = (GraphScopedType)enu.nextElement();
					// Line tables are found by their scoped type's entity type being an
					// association.
					if(scopedType.getEntityType().isAssociation()) {
						adjustLine_helper(scopedType);
					}
				}
				// Revalidating lines is deferred because adjustLine_helper set their first-pass
				// flag; running it inside this layout pass would trigger validation while layout
				// is still in progress.
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						Enumeration enu = widgetH.keys();
						while(enu.hasMoreElements()) {
							GraphScopedType scopedType = (GraphScopedType)enu.nextElement();
							if(scopedType.getEntityType().isAssociation()) {
								revalidateLine_helper(scopedType);
							}
						}
					}
				});


				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						// The controller may be null after initState, so the queued notice checks
						// first.
						if (controllerView != null) {
						controllerView.canvasLayoutChanged();
					}
					}
				});
		    }

			/**
			 * hook method, pre processing
			 */
		    protected void preprocessing() {}

			/**
			 * helper function. adjust visibility and aggregation of line components of the scoped type
			 */
			protected void adjustLine_helper(GraphScopedType lineWidgetScopedType) {
				// Resolves both ends of each line to their last visible unit. Lines whose ends
				// resolve to the same unit are hidden, and the rest are grouped by unit pair.
				// Example: two lines from icons A1 and A2 inside collapsed group G to switch S
				// both become (G, S) and are drawn as one thick line.
				LineAggregator aggregator = new LineAggregator();

				// The inner table for the scoped type is assumed present; layoutContainer only
				// passes keys taken from widgetH.
				Enumeration enu = ((Hashtable)widgetH.get(lineWidgetScopedType)).elements();
				while(enu.hasMoreElements()) {
					AbstractJTopoLine line = (AbstractJTopoLine)enu.nextElement();

					//disable validate on containers
	        	   	//Note: state is set back to false in revalidateLine_helper()
					line.setFirstPassOfLayout(true);

					//get lastVisible unit
					ITopoAssociationModel associationModel = (ITopoAssociationModel)line.getWidgetModel();
					AbstractJTopoEntity from = (AbstractJTopoEntity)associationModel.getFromWidget().getLastVisibleUnit();
					AbstractJTopoEntity to  = (AbstractJTopoEntity)associationModel.getToWidget().getLastVisibleUnit();

					if(from == to) {
						line.setVisible(false);
					}
					else {
						line.setVisible(true);
						aggregator.add(from, to, line);
					}
				}

				aggregator.overwriteColorAndVisible();
			}

			/**
			 * aggregate line of same from, to
			 */
			protected class LineAggregator
			{
				/**
				 * Maps each LineRecord (from unit, to unit) to the vector of lines between them.
				 */
				private Hashtable h;

				public LineAggregator() {
					h = new Hashtable();
				}

				public void add(AbstractJTopoEntity from, AbstractJTopoEntity to, AbstractJTopoLine line)
				{
					//get record
					LineRecord record = new LineRecord(from, to);
					Vector v = (Vector)h.get(record);
					if(v == null) {
						v = new Vector();
						h.put(record, v);
					}

					//add to vector
					v.add(line);
				}

				/**
				 * overwrite color, visible for lines in vector
				 */
				public void overwriteColorAndVisible()
				{
					// For each pair, the first line is shown with the aggregated health of all its
					// entities and thick when there are two or more; the others are hidden.
					Enumeration enu = h.elements();
					while(enu.hasMoreElements()) {
						Vector entityV = new Vector();

						Vector widgetV = (Vector)enu.nextElement();
						for(int i = 0; i < widgetV.size(); i++) {
        					AbstractJTopoLine line = (AbstractJTopoLine)widgetV.elementAt(i);
        					entityV.add(line.getFocusEntity());
						}

						//color
						Integer aggregatedStatus = GraphModelUtilities.aggregateHealthStatus(entityV);
						// Example: three lines between one pair give a single visible thick line
						// whose health is the aggregate of the three entities.
						boolean isThick = widgetV.size() > 1;
						for(int i = 0; i < widgetV.size(); i++) {
        					AbstractJTopoLine line = (AbstractJTopoLine)widgetV.elementAt(i);
							if(i == 0) {
	        					line.setVisible(true);
	        					ITopoAssociationModel associationModel = (ITopoAssociationModel)line.getWidgetModel();
	        					associationModel.setHealth(aggregatedStatus);
	        					associationModel.setThick(isThick);
								line.modelChanged();
							}
							else {
								line.setVisible(false);
							}
						}
					}
				}


				/**
				 * LineRecord
				 */
				protected class LineRecord
				{
					private AbstractJTopoEntity from;
					private AbstractJTopoEntity to;

					public LineRecord(AbstractJTopoEntity from, AbstractJTopoEntity to) {
						this.from = from;
						this.to = to;
					}

					public AbstractJTopoEntity getFrom() {
						return from;
					}
					public AbstractJTopoEntity getTo() {
						return to;
					}

					public boolean equals(Object o)
					{
						if(o == null) return false;
						if(o == this) return true;
						if(!(o instanceof LineRecord ))
							return false;

						LineRecord a = (LineRecord)o;
						// Equality is by identity of both units, matching how the units come from
						// getLastVisibleUnit.
						if(from != a.from)
							return false;
						if(to != a.to)
							return false;

						return true;
					}

					public int hashCode()
					{
						// The sum is symmetric in from and to. That is consistent with equals,
						// since equal records always have equal sums.
						return from.hashCode() + to.hashCode();
					}
				}
			}

			/**
			 * helper function. validate line components of the scoped type
			 */
			protected void revalidateLine_helper(GraphScopedType lineWidgetScopedType) {
				// Clears the first-pass flag set in adjustLine_helper and revalidates each line of
				// the scoped type.
				Enumeration enu = ((Hashtable)widgetH.get(lineWidgetScopedType)).elements();
				while(enu.hasMoreElements()) {
					AbstractJTopoLine line = (AbstractJTopoLine)enu.nextElement();

					//re-enable validate on containers
					line.setFirstPassOfLayout(false);

					line.revalidate();
				}
			}
		}

	}//end of class CanvasRoot

	/**
	 * create tile container
	 */
	protected TileContainer createTileContainer() {
		// Called from the constructor; subclasses override it to supply another container.
		return new TileContainer();
	}
	/**
	 * tile container, contains all the tile in canvasRoot
	 */
	protected class TileContainer extends JPanel
	{
		protected Vector tileV;//JTopoTileWithContainer

		public TileContainer() {
			setBackground(TopoResource.COLOR_BACKGROUND);

			// Tiles are placed left to right with 40 pixels between them.
			TopoLayoutUtilities.HorizontalLayout layout = new TopoLayoutUtilities.HorizontalLayout();
			layout.setSpacing(40);
			setLayout(layout);

			tileV = new Vector();//JTopoTileWithContainer
		}

		/** get tiles */
		public Vector getTiles() {
			return tileV;
		}
	}

//================================================
// drill down to data path
//================================================
	/**
	 * open data path view from mini map panel, based on the current selection.
	 */
	public void miniMapOpenDataPath() {
		//A==================================================
		//get container selection
		//A==================================================
		Vector iconWidgetV = new Vector();
		// Same idea as the icon data-path item, without the menu: only selected IDs whose first
		// widget is an icon count, with no pin fallback.
		HashSet selectionHS = controllerView.getSelection();
		Iterator it = selectionHS.iterator();
		while(it.hasNext()) {
			GraphEntity.ID entityID = (GraphEntity.ID)it.next();

			Vector widgetV = getWidgets(entityID);
			if(widgetV.size() > 0) {//add in icons only
				AbstractJTopoEntity widget = (AbstractJTopoEntity)widgetV.elementAt(0);
				if(widget instanceof AbstractJTopoIcon) {
					iconWidgetV.add(widget);
				}
			}
			widgetV.clear();
		}

		//Show View Data Path
		//allow to launch DPE for mutiples
		Vector entityIDV = new Vector();

		// A valid selection asks for confirmation and opens one or two views; an invalid one shows
		// an information dialog.
		String srcType = handleDPESelection(dataModel, iconWidgetV, entityIDV);
		if(srcType != null) {
			boolean bOpenDPE = displaySubsystemOrSVCSelectedWarning(srcType);
			if(bOpenDPE == false)
				return;

			if("DPSrcType-AllSVC".equals(srcType)) {
				openDataPathView("DPSrcType-Initiator", entityIDV);
				openDataPathView("DPSrcType-Target", entityIDV);
			} else {
				openDataPathView(srcType, entityIDV);
			}
		}
		else {
			// The dialog is anchored to this canvas.
			int dialogType = JOptionPane.INFORMATION_MESSAGE;
			String dialogMsg = GuiUtil.getString("TOPO_MSG_DPE_004");
			String dialogTitle = GuiUtil.getString("TOPO_TITLE_DPE_INVALID_SELECTION");
			JOptionPane.showMessageDialog(this, dialogMsg, dialogTitle, dialogType);
		}
	}

	/** 
	 * get a list of entity IDs that are referenced in the specified groups
	 * 
	 * @param groupWidgetL list of AbstractJTopoGroup
	 * @param includeOnlyAlerted flag which indicates whether the list should contain the ids of all 
	 * 			the entities from the group or just the alerted ones
	 * @return list of GraphEntity.ID objects
	 */
	private List convertGroupsToEntityIDs(List groupWidgetL, boolean includeOnlyAlerted, boolean recursive) {
		// Concatenates getGroupEntitiesIDs for each group in list order, so an entity in two
		// groups appears twice.
		List entityIDList = new ArrayList();
		for (int i = 0; i < groupWidgetL.size(); i ++) {
			AbstractJTopoGroup groupWidget = (AbstractJTopoGroup) groupWidgetL.get(i);

			List elementsIDs = getGroupEntitiesIDs(groupWidget, includeOnlyAlerted, recursive);
			entityIDList.addAll(elementsIDs);
		}

		return entityIDList;
	}
	
	/**
	 * Get a list of the entity of the AbsractJTopoEntity group. The list contains all of the entities from
	 * the group or just the entities that have alerts associated with them.
	 * @param group
	 * @param includeOnlyAlerted specifies whether the list should contain only the entity id of alerted entities
	 * @param recursive 
	 * @return list of GraphEntity.ID objects that represent the group entities
	 */
	public List getGroupEntitiesIDs(AbstractJTopoGroup group, boolean includeOnlyAlerted, boolean recursive) {
		// Collects member IDs, optionally only alerted ones. Member groups are never added
		// themselves: with recursive their members are collected, without it they are skipped
		// entirely. Example: group G with icon A and subgroup H holding B gives [A] non-recursive
		// and [A, B] recursive.
		ArrayList entityIDList = new ArrayList();
		Vector memberWidgetV = group.getEntities();
		for(int i = 0; i < memberWidgetV.size(); i++) {
			AbstractJTopoEntity topoEntity = (AbstractJTopoEntity)memberWidgetV.elementAt(i);
			if (topoEntity instanceof AbstractJTopoGroup) {	// Container could be subsystemBox, computerGroup, etc
				if (recursive) {
					//repeat the same process
					List groupEntitiesIDs = getGroupEntitiesIDs((AbstractJTopoGroup)topoEntity, includeOnlyAlerted, recursive);
					entityIDList.addAll(groupEntitiesIDs);	
				}
			} else {
				GraphEntity entity = topoEntity.getFocusEntity();
				GraphEntity.ID entityID = entity.getEntityID();
				
				if (includeOnlyAlerted) {
					if (entity.getIsAlerted()) {
						entityIDList.add(entityID);
					}	
				} else {
					entityIDList.add(entityID);
				}
			}
		}
		  
		return entityIDList;
    }
	
	/**
	 * get a list of entity IDs that are referenced in the specified icons
	 * 
	 * @param iconWidgetL list of AbstractJTopoIcon objects
	 * @param includeOnlyAlerted flag which indicates that the returned list should only contain the entity ids that
	 * 			are alerted  
	 * @return list of GraphEntity.ID objects 
	 */
	private List convertIconWidgetToEntityIDs(List iconWidgetL, boolean includeOnlyAlerted) {
		// Reads the focus entity of each icon and keeps its ID, or only alerted ones when
		// includeOnlyAlerted is set.
		List entityIDList = new ArrayList();
		for (int i = 0; i < iconWidgetL.size(); i ++) {
			AbstractJTopoIcon iconWidget = (AbstractJTopoIcon) iconWidgetL.get(i);
			GraphEntity entity = iconWidget.getFocusEntity();
			GraphEntity.ID entityID = entity.getEntityID();
								
			if (includeOnlyAlerted) {
				if (entity.getIsAlerted()) {
					entityIDList.add(entityID);
				}	
			} else {
				entityIDList.add(entityID);
			}
			
		}		
		
		return entityIDList;
	}
	
	/**
	 * build the menu item showing the alerts of the given entities, or null
	 */
	private JMenuItem processDataForAlertsPopup(List entityIDList) {
		// Returns an item only when alert overlay is on in the setting. The alerts for the
		// extended entity list come first, followed by the original entity IDs, so a non-empty
		// input always yields an item.
		JMenuItem mi = null;
		// Add menu item if there are any alerts to be displayed
		if(setting.isOverlayAlertEnabled) {

			// getExtendedEntityList is a hook; here it returns the same list unchanged.
			List extendedEntityIDList = getExtendedEntityList(entityIDList);
			
			List selAlertEntityIDList = GraphModelUtilities.getAlertsForEntities(dataModel, extendedEntityIDList);
			selAlertEntityIDList.addAll(entityIDList);
			
			if (selAlertEntityIDList.size() > 0) {
				mi = new JMenuItem(new Action_ShowAlertsInTabularView(selAlertEntityIDList));
			}
		}		
		return mi;
	}
	
	/**
	 * build the menu item showing the zones of the given entity, or null
	 */
	private JMenuItem processDataForZonePopup(GraphEntity entity) {
		// Requires zone display on, a level-1, level-2 or data-path canvas, and a supported entity
		// type. Returns null when no zoning objects are found; otherwise the list also ends with
		// the entity's own ID.
		JMenuItem mi = null;
		// Add menu item if there are any zones to be displayed
		if (setting.isShowZoneEnabled) {
			if ((isL1Canvas() || isL2Canvas() || isDPECanvas()) && isZonePopupSupportedEntity(entity)) 	{
				
				GraphEntity.ID entityID = entity.getEntityID();
				List selZoneEntityIDList = GraphModelUtilities.getZoningObjectsForEntities(dataModel, entityID);
									
				if(selZoneEntityIDList.size() > 0) {
					selZoneEntityIDList.add(entityID);
					mi = new JMenuItem(new Action_ShowZonesInTabularView(selZoneEntityIDList));
				}
			}
		}
		return mi;
	}
	
	private void expandHighlightedItems(GraphEntity.ID resourceID, GraphEntity.ID parentID) {
		// Expands every widget of the resource and queues focus on the first. Only when the
		// resource has no widget on this canvas are the parent's widgets expanded instead.
		AbstractJTopoEntity firstMatch = null;
		Vector v = getWidgets(resourceID);
		for(int i = 0; i < v.size(); i++) {
			AbstractJTopoEntity widget = (AbstractJTopoEntity)v.elementAt(i);
			TopoUtilities.expand(widget);

			if(i == 0) firstMatch = widget;
		}
		// focus later, after the pending layout has been processed
		if(firstMatch != null) {
			SwingUtilities.invokeLater(new DelayFocus(firstMatch, this));
		}
		
		// nothing in widget list, so get the parent widget
		if(v.size() == 0) {
			// The parent fallback is used, for example, when the resource is inside a container
			// this canvas does not draw as its own widget.
			v = getWidgets(parentID);
			for(int i = 0; i < v.size(); i++) {
				AbstractJTopoEntity widget = (AbstractJTopoEntity)v.elementAt(i);
				TopoUtilities.expand(widget);

				if(i == 0) firstMatch = widget;
			}
			if(firstMatch != null) {
				SwingUtilities.invokeLater(new DelayFocus(firstMatch, this));
			}
		}		
		v.clear();		
	}
	
	private void expandHighlightedPVEntities(GraphEntity.ID originalResourceID) {
		// Follows a policy-violation alert to its violations and then to each violated entity.
		// Each entity goes through expandHighlightedItems and then a further expand pass over its
		// resource widgets (or its parent's when none), each pass queuing its own delayed focus.
		GraphPolicyViolationAlert pvAlert = (GraphPolicyViolationAlert) dataModel.get(originalResourceID);
		GraphPolicyViolationAlert.ID pvAlertID = (GraphPolicyViolationAlert.ID) pvAlert.getEntityID();
		Enumeration pvEnu = dataModel.associator(GraphPolicyViolationAlert2PolicyViolation.TYPE, pvAlertID);
		while(pvEnu.hasMoreElements()) {
			GraphPolicyViolation pv = (GraphPolicyViolation)pvEnu.nextElement();
			GraphPolicyViolation.ID pvID = (GraphPolicyViolation.ID) pv.getEntityID();
			Enumeration pvEntityEnu = dataModel.associator(GraphPolicyViolation2PolicyViolatedEntity.TYPE, pvID);
			while(pvEntityEnu.hasMoreElements()) {
				GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity)pvEntityEnu.nextElement();
				GraphEntity.ID resourceID = pvEntity.getResourceID();  
				expandHighlightedItems(resourceID, pvEntity.getParentID());
				AbstractJTopoEntity firstMatch = null;
				Vector v = getWidgets(resourceID);
				for(int i = 0; i < v.size(); i++) {
					AbstractJTopoEntity widget = (AbstractJTopoEntity)v.elementAt(i);
					TopoUtilities.expand(widget);
					if(i == 0) firstMatch = widget;
				}
				if(firstMatch != null) {
					SwingUtilities.invokeLater(new DelayFocus(firstMatch, this));
				}
				// Nothing to highlight for resourceID so get the parent information and highlight it
				if(v.size() == 0) {
					GraphEntity.ID parentID = pvEntity.getParentID();
					v = getWidgets(parentID);
					for(int i = 0; i < v.size(); i++) {
						AbstractJTopoEntity widget = (AbstractJTopoEntity)v.elementAt(i);
						TopoUtilities.expand(widget);
						if(i == 0) firstMatch = widget;
					}
					if(firstMatch != null) {
						SwingUtilities.invokeLater(new DelayFocus(firstMatch, this));
					}
				}
				v.clear();
			}
		}
	}
	
	private boolean isL1Canvas() {
		// True only for the five level-1 canvas classes listed.
		boolean isL1Canvas = false;
		if (this instanceof JTopoCanvasComputerL1 ||
			this instanceof JTopoCanvasSwitchL1 ||			
			this instanceof JTopoCanvasOtherL1 ||
			this instanceof JTopoCanvasSubsystemL1 ||
			this instanceof JTopoCanvasTapeLibraryL1)
			isL1Canvas = true;
		
		return isL1Canvas;
	}

	private boolean isL2Canvas() {
		// True only for the seven level-2 canvas classes listed, which include the fabric level-2
		// canvas.
		boolean isL2Canvas = false;
		if (this instanceof JTopoCanvasComputerL2 || 
			this instanceof JTopoCanvasSwitchL2 ||			
			this instanceof JTopoCanvasOtherL2 ||
			this instanceof JTopoCanvasSubsystemL2 ||
			this instanceof JTopoCanvasSRGL2 ||
			this instanceof JTopoCanvasTapeLibraryL2 ||
			this instanceof JTopoCanvasFabricL2)
			isL2Canvas = true;
		
		return isL2Canvas;
	}
	
	private boolean isDPECanvas() {
		// True only for the data-path canvas.
		boolean isDPECanvas = false;
		if (this instanceof JTopoCanvasDataPath)
			isDPECanvas = true;
		
		return isDPECanvas;
	}
	
	private boolean isZonePopupSupportedEntity(GraphEntity entity) {
		// Switches, computers, subsystems, tape libraries, others and FC ports can show the zones
		// item.
		boolean isZoneSupportedEntity = false;
			
		if (entity instanceof GraphSwitch || entity instanceof GraphComputer || entity instanceof GraphSubsystem
				|| entity instanceof GraphTapeLibrary || entity instanceof GraphOther || entity instanceof GraphFCPort) {
			isZoneSupportedEntity = true;
		}
		
		return isZoneSupportedEntity;
		
	}

	
	protected void setBackgroundTitleColor(Integer changeStatus, AbstractJTopoBox widget) {
		// A null change status is treated as STATUS_NORMAL. The title panel gets the same status
		// color for selected and normal background.
		if (changeStatus == null) {
			changeStatus = GraphModelConstant.STATUS_NORMAL;
		}
		widget.titlePanel.setSelectedColor(TopoUtilities.getColorByChangeStatus(changeStatus));
		widget.titlePanel.setBackground(TopoUtilities.getColorByChangeStatus(changeStatus));
	}
	
	/**
	 * Poster tabs have two title panels, index and body, and both get the same status color.
	 */
	protected void setBackgroundTitleColor(Integer changeStatus, AbstractJTopoPosterTab widget) {
		if (changeStatus == null) {
			changeStatus = GraphModelConstant.STATUS_NORMAL;
		}
		widget.indexPanel.titlePanel.setSelectedColor(TopoUtilities.getColorByChangeStatus(changeStatus));
		widget.indexPanel.titlePanel.setBackground(TopoUtilities.getColorByChangeStatus(changeStatus));
		widget.bodyPanel.titlePanel.setSelectedColor(TopoUtilities.getColorByChangeStatus(changeStatus));
		widget.bodyPanel.titlePanel.setBackground(TopoUtilities.getColorByChangeStatus(changeStatus));
	}
	
	public void setCRViewRefreshFlag(ControllerApp app) {
		// Only mode 1 sets the change-rover window's refresh flag before a view refresh.
		if (app.getTopoMode() == 1) {
			JTopoChangeRoverWindow.setRefreshFlag();
		}
	}
	
	protected List getExtendedEntityList(List entityIDList){
		// Default hook used by processDataForAlertsPopup; it returns the list as given, and
		// subclasses may widen it before alerts are looked up.
		return entityIDList;
	}

}//end of class AbstractJTopoCanvas
