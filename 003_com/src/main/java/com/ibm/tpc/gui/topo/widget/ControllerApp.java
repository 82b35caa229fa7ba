/*
 * Coordinates the topology GUI: it keeps one ControllerView per open graph model, keyed by model
 * ID, and sends user actions (open, refresh, close, launch dialogs) to an ITopoBackend. Data flows
 * back through updateView, which checks each returned model against the entity IDs it was asked
 * for and hands it to the matching view on the Swing event thread; pin-list and alert-list models
 * go to the shared PinList and AlertList instead. Settings and overlay toggles are pushed out to
 * every open view. The topoMode chosen at construction changes behaviour in several places, for
 * example skipping backend refreshes in PLAN_PREVIEW and stamping snapshot versions onto model IDs
 * in HISTORICAL_ANALYSIS. Selection and tab events from the views are relayed to listeners
 * registered here.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelAlertList;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL0;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL1;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL2;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelDataPath;
import com.ibm.tpc.gui.topo.model.GraphModelFabricL0;
import com.ibm.tpc.gui.topo.model.GraphModelFabricL2;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL0;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL1;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL2;
import com.ibm.tpc.gui.topo.model.GraphModelPinList;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL0;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.GraphModelStorageL0;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL1;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL2;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL0;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL1;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL2;
import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL1;
import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphStorageSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Component;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ControllerApp implements ITopoFrontend, SelectionListener, TabChangeListener {

	/**
	 * Receives every data request; it is set by setBackend or setSessionModel, so the refresh and
	 * launch methods rely on it already being set.
	 */
	protected ITopoBackend backend;
	protected TopoSetting setting;
	protected JTopoApp topoApp;
	protected PinList pinList;
	protected AlertList alertList;
	/**
	 * Holds only real graph views; the pin list and alert list models never get an entry here,
	 * which is why lookups for them come back null.
	 */
	protected Hashtable controllerViewsH; // <GraphModel.ID, ControllerView>
	/**
	 * Listeners that get selection changes from any view; openView only hooks this controller into
	 * a view's selection events when this list is non-empty.
	 */
	protected Vector selectionChangeListeners = new Vector();
	protected Vector tabChangeListeners = new Vector();
	/**
	 * Fixed at construction by the int constructor and read throughout to switch mode-specific
	 * behaviour; it defaults to NORMAL.
	 */
	protected int topoMode = NORMAL;
	
	/**
	 * The topoMode indicates if it has special functionality.
	 */
	public static final int NORMAL = 0;
	/**
	 * Change-rover mode: model IDs carry initial and final snapshot versions taken from
	 * CRSnapshotSettings.
	 */
	public static final int HISTORICAL_ANALYSIS = 1;
	/**
	 * In this class, only NORMAL, HISTORICAL_ANALYSIS and PLAN_PREVIEW are tested by value.
	 */
	public static final int INTEGRATED_PLANNER = 2;
	public static final int CONFIGURATOR_CHECKER = 3;
	public static final int SELECTION_MODE = 4;
	public static final int PLAN_PREVIEW = 5;

	/**
	 * Starts at -1 and is only stored and returned here; nothing in this class reads it otherwise.
	 */
	private short resourceType = -1;
	
	public ControllerApp(int mode) {
		// Runs the no-arg constructor first so the widget, lists and view table exist before the
		// mode is recorded.
		this();
		topoMode = mode;
	}
	
	public ControllerApp() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerApp, constructor");
		}

		// Resources are initialised before the widget is taken from the pool.
		TopoResource.init();
		
		WidgetPool widgetPool = WidgetPool.getInstance();
		// The JTopoApp widget is borrowed from the shared WidgetPool and handed back in destruct.
		topoApp = (JTopoApp) widgetPool.getWidget(JTopoApp.class);

		pinList = new PinList();
		alertList = new AlertList();

		controllerViewsH = new Hashtable();
	}

	public int getTopoMode() {
		return topoMode;
	}
	
	public void destruct() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerApp, destruct()");
		}

		// Each view is destructed first, while the table and topoApp are still present.
		Enumeration enu = controllerViewsH.elements();
		while (enu.hasMoreElements()) {
			ControllerView controllerView = (ControllerView) enu.nextElement();
			controllerView.destruct();
		}

		if (topoApp != null) {
			WidgetPool widgetPool = WidgetPool.getInstance();
			// Returns the borrowed widget to the pool before the pool itself is destructed below.
			widgetPool.recycleWidget(topoApp);
		}
		pinList.destruct();
		alertList.destruct();
		
		WidgetPool widgetPool = WidgetPool.getInstance();
		widgetPool.destruct();
		
		// Clearing the references makes any later call on this controller fail rather than touch
		// destructed parts.
		backend = null;
		setting = null;
		topoApp = null;
		pinList = null;
		alertList = null;
		controllerViewsH = null;
	}

	public ITopoBackend getBackend() {
		return backend;
	}

	public void setBackend(ITopoBackend backend) {
		this.backend = backend;
	}

	public TopoSetting getTopoSetting() {
		return setting;
	}

	/**
	 * Requires a non-null setting, since its flags are read straight away. Each flag is pushed to
	 * every open view; the alert and perf states go through GraphModelUtilities, which also takes
	 * this controller, instead of the raw setting flags. If the alert overlay turns on while the
	 * alert model is empty, a backend refresh is requested, so the backend must already be set.
	 */
	public void setTopoSetting(TopoSetting topo) {
		this.setting = topo;
		setOverlayAlertEnabled(GraphModelUtilities.isOverlayAlertEnabled(this, setting));
		setOverlayPerfEnabled(GraphModelUtilities.isOverlayPerfEnabled(this, setting));
		setOverlayHealthEnabled(setting.isOverlayHealthEnabled());
		setShowConnectionEnabled(setting.isShowConnectionEnabled);
		setShowZoneEnabled(setting.isShowZoneEnabled());
	}

	public void setSessionModel(ITopoBackend backend, TopoSetting setting) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerApp, setSessionModel(), backend=" + backend + ", setting=" + setting);
		}

		this.backend = backend;
		this.setting = setting;
		// Both fields are assigned before topoApp receives this controller, so they are in place
		// when it does.
		this.topoApp.setSessionModel(this);
	}

	public JTopoApp getTopoApp() {
		return topoApp;
	}

	public ControllerView getFocusedControllerView() {
		// Assumes topoApp has a focused view; there is no null check on it.
		return topoApp.getFocusedTopoView().getControllerView();
	}

	public Enumeration getControllerViews() {
		return controllerViewsH.elements();
	}

	public ControllerView getControllerView(GraphModel.ID modelID) {
		return (ControllerView) controllerViewsH.get(modelID);
	}
	
	public void addControllerView(GraphModel.ID modelID, ControllerView controllerView) {
		controllerViewsH.put(modelID, controllerView);
	}

	public void removeControllerView(GraphModel.ID modelID) {
		controllerViewsH.remove(modelID);
	}

	/**
	 * Reuses the view for this model ID if one exists, otherwise creates, registers and
	 * initialises a new one. In HISTORICAL_ANALYSIS the ID is first synchronised with the current
	 * snapshot versions; if that changes anything and the view already existed, all open views are
	 * re-stamped and a full refresh is requested. A new view is not refreshed here even when
	 * versions changed.
	 */
	public void openView(GraphModel.ID modelID) {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, openView(), modelID=" + modelID);
		}
		
		ControllerView controllerView = getControllerView(modelID);
		boolean modelCRUpdated = false;
		if(getTopoMode()==HISTORICAL_ANALYSIS) {//historical analysis mode.	
			modelCRUpdated = modelCRUpdate(modelID);
		}
				
		boolean newView = false;
		if (controllerView == null) {
			if (GraphDebug.isTraceVisible()) {
				GraphDebug.trace("ControllerApp, openView(), a new view is about to be opened");
			}
			
			controllerView = new ControllerView();
			// The view goes into the table before setSessionModel, so it can already be found by
			// model ID while it initialises.
			controllerViewsH.put(modelID, controllerView);
			controllerView.setSessionModel(this, modelID);
			newView = true;
		}
		
		if(modelCRUpdated && (!newView)) {//version mismatch, needs to update model and current CV viewFrame and repaint according to updated model	
			// The versions were just copied into modelID by modelCRUpdate, so every open view is
			// moved to those same snapshot versions.
			updateCRViewModels(modelID.getInitialVersion(), modelID.getFinalVersion()); //update the models!	
			refreshAllViews();			
		}
		
		controllerView.focus();
		if (selectionChangeListeners.size() > 0) {
			controllerView.addSelectionListener(this);
		}
	}
	
	/* Update the final/initial version of modelID according to the current CRSnapshotSettings (if needed): 
	 * if anything is changed, modelCRUpdate() returns true, and the corresponding ControllerView will have to 
	 * refresh at the end of  openView()).*/
	private boolean modelCRUpdate(GraphModel.ID modelID) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerApp, modelCRUpdate(), modelID=[" + modelID + "]");
		}
		boolean modelCRUpdated = false;
		//check CRSnapshotSettings first:
		CRSnapshotSettings crSettings = CRSnapshotSettings.getInstance();
		CRVersion version = crSettings.getVersion();
		Integer finalVersion = version.getFinalVersion();
		Integer initialVersion = version.getInitialVersion();		
		if(modelID!=null) {
			modelID.setFocusMode(GraphModelConstant.CHANGE_ROVER_MODE); //set mode to change rover mode
			Integer modelFinalVersion = modelID.getFinalVersion();
			Integer modelInitialVersion = modelID.getInitialVersion();
			// Check if latest snapshot version and initial version are up to date in modelID:
			if(modelFinalVersion!=null) {
				if(!modelFinalVersion.equals(finalVersion)) {//final versions don't match! update modelID:
					modelID.setFinalVersion(finalVersion);
					modelCRUpdated = true;
				} //nothing changed, no update required.
			} else {
				if(finalVersion != null) {
					modelID.setFinalVersion(finalVersion);
					modelCRUpdated = true;	
				}
				// else nothing changed, no update required!
			}
			
			if(modelInitialVersion!=null) {				
				if(!modelInitialVersion.equals(initialVersion)) {//initial snapshot versions don't match! update modelID:
					modelID.setInitialVersion(initialVersion);
					modelCRUpdated = true;
				}		
			} else {
				if(initialVersion != null) {
					modelID.setInitialVersion(initialVersion);
					modelCRUpdated = true;
				}
			}
		}
		return modelCRUpdated;
	}
	
	/* Sets the given snapshot versions on the model IDs of all currently opened
	 * ControllerViews and returns how many were updated. */
	public int updateCRViewModels(Integer initialVersion, Integer finalVersion) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerApp, updateCRViewModels(), initialVersion=[" + initialVersion +"], finalVersion=[" + finalVersion + "]");
		}
		
		int updatedViews = 0; 
			
		Enumeration enu = getControllerViews();//get all opened (in controllerViewsH hash table) CV's modelID
		GraphModel.ID cvModelID = null;
		if(enu != null) {
			ControllerView cv = null;
			while(enu.hasMoreElements()) {
				cv = ((ControllerView) enu.nextElement());
				cvModelID = cv.getModelID();//get modelID
				if(GraphDebug.isInfoVisible()) {
					GraphDebug.trace("ControllerApp, updateCRViewModels(), model=["+cvModelID+"] will be updated with new snapshot IDs.");
				}
				cvModelID.setFinalVersion(finalVersion);
				cvModelID.setInitialVersion(initialVersion);
				updatedViews++;
			}
		}	
		return updatedViews; 
	}

	/**
	 * Return code 0 means success. Any other code only produces a message dialog, and code 3 gets
	 * the data-path-limit dialog in showMsg. On success the model is routed by its focus level:
	 * "PinList" and "AlertList" go to the shared lists, and any other level goes to its
	 * ControllerView after a consistency check.
	 */
	public void updateView(int rtnCode, GraphModel dataModel) {
		if (GraphDebug.isHighlightVisible()) {
			GraphDebug.highlight("ControllerApp, updateView(), data is returned from backend (rtnCode=" + rtnCode + ", modelID=" + dataModel.getModelID() + ") ------------");
		}
		
		if (rtnCode == 0) {
			GraphModel.ID modelID = dataModel.getModelID();
			if ("PinList".equals(modelID.getFocusLevel())) {
				Vector childFocusEntityIDV = ((GraphModel.MultiEntityID) modelID).getChildFocusEntityIDs();

				// Walks backwards so that remove(i) only shifts entries already checked. For
				// example, with IDs [a, b, c] where b and c are missing, c is removed at index 2,
				// then b at index 1, and a stays at index 0.
				for (int i = childFocusEntityIDV.size() - 1; i >= 0; i--) {
					GraphEntity.ID focusEntityID = (GraphEntity.ID) childFocusEntityIDV.elementAt(i);
					if (dataModel.get(focusEntityID) == null) {
						if (GraphDebug.isWarningVisible()) {
							GraphDebug.warning("ControllerApp, updateView(), the PinList model is inconsistent with its childFocusEntityIDs()," + " focusEntityID=" + focusEntityID);
						}
						// Unlike regular views, the pin list is not invalidated; missing entities
						// are just dropped from its child focus IDs.
						childFocusEntityIDV.remove(i);
					}
				}
				pinList.setSessionModel(this, (GraphModelPinList) dataModel);
			}
			else if ("AlertList".equals(modelID.getFocusLevel())) {
				alertList.setSessionModel(this, (GraphModelAlertList) dataModel);
			}
			else { // dataPath, other
				boolean isValid = true;
				if (modelID instanceof GraphModelDataPath.ID) {
					// An empty data path result shows a message and closes the view, so the lookup
					// below finds no view for this ID.
					if (dataModel.isEmpty()) {
						showMsg(rtnCode, GuiUtil.getString("TOPO_MSG_DPE_001"));
						closeView(modelID);
					}
				}
				else if (modelID instanceof GraphModel.MultiEntityID) {
					Vector childFocusEntityIDV = ((GraphModel.MultiEntityID) modelID).getChildFocusEntityIDs();
					for (int i = 0; i < childFocusEntityIDV.size(); i++) {
						GraphEntity.ID focusEntityID = (GraphEntity.ID) childFocusEntityIDV.elementAt(i);
						if (dataModel.get(focusEntityID) == null) {
							if (GraphDebug.isWarningVisible()) {
								GraphDebug.warning("ControllerApp, updateView(), the regular model is inconsistent with its childFocusEntityIDs()," + " focusEntityID=" + focusEntityID);
							}
							// Any single missing child makes the whole model invalid, so the view
							// is invalidated instead of being shown partially.
							isValid = false;
						}
					}
				}
				else {
					GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
					// A model without a focus entity ID skips this check and counts as valid.
					if ((focusEntityID != null) && (dataModel.get(focusEntityID) == null)) {
						if (GraphDebug.isWarningVisible()) {
							GraphDebug.warning("ControllerApp, updateView(), the regular model is inconsistent with the focusEntityID," + " focusEntityID=" + focusEntityID);
						}
						isValid = false;
					}
				}

				ControllerView controllerView = getControllerView(modelID);
				if (controllerView != null) {
					// SwingUtilities.invokeLater() will invoke the method later
					// (i.e., when it is the first in the event queue) on the AWT
					// event-dispatching thread.
					
					//the thread instance will in turn invoke the run method 
					// in order to update the new model (cv)
					SwingUtilities.invokeLater(new UpdateViewThread(controllerView, dataModel, isValid));
					
				}	
				else if (GraphDebug.isErrorVisible()) {
					GraphDebug.error("ControllerApp, updateView(), controllerView=null, modelID=" + modelID);
				}
			}
		}
		else {// rtnCode != SUCCESS
			if (GraphDebug.isWarningVisible()) {
				GraphDebug.warning("ControllerApp, updateView(), backend reported an error, rtnCode=" + rtnCode);
			}
			showMsg(rtnCode, "");
		}
	}

	public short getResourceType() {
		return resourceType;
	}

	public void setResourceType(short resourceType) {
		this.resourceType = resourceType;
	}
	
	// Applies a returned data model to its view, or invalidates the view if the model is inconsistent
	private class UpdateViewThread implements Runnable {
		private ControllerView controllerView;
		private GraphModel dataModel;
		private boolean isValid;
		
		public UpdateViewThread(ControllerView controllerView, GraphModel dataModel, boolean isValid) {
			this.controllerView = controllerView;
			this.dataModel = dataModel;
			this.isValid = isValid;
		}

		public void run() {
			if (isValid) {
				dataModel.applyScope();
				dataModel.applyCollationKey();
				dataModel.applySpecificUpdate();
				controllerView.setDataModel(dataModel);
			}
			else {
				controllerView.invalidateView();
			}
		}
	}
	
	/**
	 * Lists the model IDs of every open view, then moves the focused view's ID to index 0. The pin
	 * list ID always comes next, and the alert list ID only when the alert overlay is enabled. For
	 * example, with views A, B, C (table order) and B focused, the result is [B, A, C, pinList].
	 */
	public Vector getOpenedViews() {
		if(GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, getOpenedViews()");
		}
		Vector v = new Vector();
		Enumeration enu = getControllerViews();
		while (enu.hasMoreElements()) {
			ControllerView controllerView = (ControllerView) enu.nextElement();
			GraphModel.ID modelID = controllerView.getModelID();
			v.add(modelID);
		}
		// the focused view goes first
		ControllerView controllerView = getFocusedControllerView();
		GraphModel.ID modelID = controllerView.getModelID();
		// remove plus add(0) moves the focused ID to the front without duplicating it.
		v.remove(modelID);
		v.add(0, modelID);

		v.add(pinList.getModel().getModelID());
		if (GraphModelUtilities.isOverlayAlertEnabled(this, setting)) {
			v.add(alertList.getModel().getModelID());
		}
		return v;
	}

	public void showMsg(int rtnCode, String msg) {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, showMsg(), rtnCode=" + rtnCode + ", msg=" + msg);
		}

		// rtnCode 3: data path limit error
		if (rtnCode == 3) {
			String s = GuiUtil.getString("TOPO_MSG_DPE_006");
			// Return code 3 gets its own error dialog, and the msg argument is not shown.
			TopologyMessageDialog.getInstance(
				topoApp.getMainFrame().getContentPane(),
				s, GuiUtil.getString("TOPO_TITLE_DPE_DATAPATH_LIMIT_ERROR"), 
				JOptionPane.ERROR_MESSAGE).setVisible(true);
			return;
		}

		// Produces two lines, the return-code label with the code and the message label with msg;
		// for a failed backend call msg is empty.
		String s = GuiUtil.getString("TOPO_LABEL_DIALOG_SHOWMESSAGE_RTNCODE") + " " + rtnCode + "\r\n" + 
			GuiUtil.getString("TOPO_LABEL_DIALOG_SHOWMESSAGE_MESSAGE") + " " + msg;
		TopologyMessageDialog.getInstance(
			topoApp.getMainFrame().getContentPane(),
			s, 
			GuiUtil.getString("TOPO_LABEL_DIALOG_SHOWMESSAGE_TITLE"),
			JOptionPane.WARNING_MESSAGE).setVisible(true);
	}

	public void print() {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, print()");
		}

		ControllerView controllerView = getFocusedControllerView();
		controllerView.print();
	}

	/**
	 * Pin-list and alert-list models never have a ControllerView, so a missing view is only logged
	 * as an error for other focus levels.
	 */
	public void startRefreshView(GraphModel.ID modelID) {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, startRefreshView(), modelID=" + modelID);
		}
		
		ControllerView controllerView = getControllerView(modelID);
		if (controllerView != null) {
			controllerView.startRefreshView();
		} else if (!"PinList".equals(modelID.getFocusLevel()) && !"AlertList".equals(modelID.getFocusLevel())) {
			if (GraphDebug.isErrorVisible()) {
				GraphDebug.error("ControllerApp, startRefreshView(), invalid modelID=" + modelID);
			}
		}
	}

	public void finishRefreshView(GraphModel.ID modelID) {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, finishRefreshView, modelID=" + modelID);
		}

		ControllerView controllerView = getControllerView(modelID);
		if (controllerView != null) {
			controllerView.finishRefreshView();
		}
		else if (!"PinList".equals(modelID.getFocusLevel()) && !"AlertList".equals(modelID.getFocusLevel())) {
			if (GraphDebug.isErrorVisible()) {
				GraphDebug.error("ControllerApp, finishRefreshView(), invalid modelID=" + modelID);
			}
		}
	}

	/**
	 * Only traces the call; it stops no refresh and touches no view.
	 */
	public void cancelAllRefresh() {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, cancelAllRefresh()");
		}
	}

	/**
	 * PLAN_PREVIEW makes no backend request. In NORMAL mode each refresh also re-requests the pin
	 * list, and the alert list as well when the alert overlay is on and the model is the Overview.
	 * The alert list model's own ID is not "Overview", so refreshing it asks for it and the pin
	 * list.
	 */
	public void refreshView(GraphModel.ID modelID) {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, refreshView() (set request to backend), modelID=" + modelID);
		}
		if(getTopoMode() == PLAN_PREVIEW){
			return;
		}

		if (getTopoMode() == HISTORICAL_ANALYSIS) {//change-rover mode
			modelID.setFocusMode(GraphModelConstant.CHANGE_ROVER_MODE);
		}
		
		backend.refreshView(modelID);

		if (getTopoMode() == NORMAL) {
			backend.refreshView(pinList.getModel().getModelID());
			if (setting.isOverlayAlertEnabled() && "Overview".equals(modelID.getFocusLevel())) {
				backend.refreshView(alertList.getModel().getModelID());
			}
		}
	}

	public void refreshAllViews() {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, refreshAllViews() (set request to backend)");
		}
		backend.refreshAllViews();
	}

	public void closeView(GraphModel.ID modelID) {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, closeView(), modelID=" + modelID);
		}
		
		// The Overview tab can be closed only in PLAN_PREVIEW.
		if ("Overview".equals(modelID.getFocusLevel())) {
			if(topoMode != PLAN_PREVIEW){
				return; // Overview Tab cannot be closed
			}
		}

		ControllerView controllerView = getControllerView(modelID);
		if (controllerView != null) {
			// The entry is removed before destruct, so a destructed view can no longer be found by
			// model ID.
			controllerViewsH.remove(modelID);
			controllerView.destruct();
		} else if (GraphDebug.isErrorVisible()) {
			GraphDebug.error("ControllerApp, closeView(), controllerView=null");

		}
		if (controllerView != null) {
			controllerView.removeSelectionListener(this);
		}
	}

	public void closeAllViews() {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, closeAllViews()");
		}

		// The keys are copied first because closeView removes entries from the table, and
		// iterating the live key set while removing would fail. Overview views stay open unless
		// the mode is PLAN_PREVIEW.
		Vector v = new Vector(controllerViewsH.keySet());
		for (int i = 0; i < v.size(); i++) {
			GraphModel.ID modelID = (GraphModel.ID) v.elementAt(i);
			closeView(modelID);
		}
	}

	public void launchDetailPanel(GraphEntity.ID entityID) {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, launchDetailPanel(), nodeID=" + entityID);
		}

		backend.launchDetailsPanel(entityID);
	}

	// Startup a Job Management dialog 
	public void launchJobManagementPanel(GraphEntity entity) {
		if (GraphDebug.isInfoVisible()){
			GraphDebug.info("ControllerApp, launchJobManagementPanel(), node=" + entity);
		}
		backend.launchJobManagementPanel(entity);
	}

	public void launchElementManager(GraphEntity entity) {
		if (GraphDebug.isInfoVisible()){
			GraphDebug.info("ControllerApp, launchElementManager(), node=" + entity);
		}
		backend.launchElementManager(entity);
	}
	
	public void launchLDFElementManager(String uniqueId, String entityId, String contextType) {
		if (GraphDebug.isInfoVisible()){
			GraphDebug.info("ControllerApp, launchLDFElementManager(), uniqueId=" + uniqueId + ", entityId=" + entityId + ", contextType=" + contextType);
		}
		backend.launchLDFElementManager(uniqueId, entityId, contextType);
	}
	
	// Also tells the backend whether the entity is an XIV subsystem
	public void launchLDFElementManager(String uniqueId, String entityId, String contextType, boolean isXIVSubsystem) {
		if (GraphDebug.isInfoVisible()){
			GraphDebug.info("ControllerApp, launchLDFElementManager(), uniqueId=" + uniqueId + ", entityId=" + entityId + ", contextType=" + contextType);
		}
		backend.launchLDFElementManager(uniqueId, entityId, contextType, isXIVSubsystem);
	}	
	
	// This will startup the Integrated Planner.
	public void launchIntegratedPlanner(HashSet selection, GraphModel model, GraphModel modelPinList) {
		if (GraphDebug.isInfoVisible()){
			GraphDebug.info("ControllerApp, launchElementManager(), node=" + model);
		}
		backend.launchIntegratedPlanner(selection, model, modelPinList);
	}

	// This will startup the Optimizer Wizard.
	public void launchOptimizer(HashSet selection, GraphModel model, GraphModel modelPinList) {
		if (GraphDebug.isInfoVisible()){
			GraphDebug.info("ControllerApp, launchElementManager(), node=" + model);
		}
		backend.launchOptimizer(selection, model, modelPinList);
	}

	// This will startup the SRG creation wizard.
	public void launchCreateSRG(HashSet selection, GraphModel model, GraphModel modelPinList) {
		if (GraphDebug.isInfoVisible()){
			GraphDebug.info("ControllerApp, launchCreateSRG(), node=" + model);
		}
		backend.launchCreateSRG(selection, model, modelPinList);
	}

	/**
	 * Passes the whole vector on to the backend's removeEntity.
	 */
	public void removeMissingEntity(Vector entityV) {
		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerApp, removeMissingEntity(), nodeV=" + entityV);
		}

		backend.removeEntity(entityV);
	}

	public AlertList getAlertList() {
		return alertList;
	}

	public void setAlertList(AlertList alertList) {
		Enumeration enu = controllerViewsH.elements();
		while (enu.hasMoreElements()) {
			ControllerView controllerView = (ControllerView) enu.nextElement();
			controllerView.setAlertList(alertList);
		}
	}

	public PinList getPinList() {
		// In HISTORICAL_ANALYSIS each call returns a new, separate PinList, so nothing done to it
		// reaches the shared pin list.
		if(getTopoMode() == HISTORICAL_ANALYSIS) {
			return new PinList();
		}
		
		return pinList;
	}

	/**
	 * Only forwards the list to every open view.
	 */
	public void setPinList(PinList pinList) {
		Enumeration enu = controllerViewsH.elements();
		while (enu.hasMoreElements()) {
			ControllerView controllerView = (ControllerView) enu.nextElement();
			controllerView.setPinList(pinList);
		}
	}

	public void setOverlayHealthEnabled(boolean b) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerApp, setOverlayHealthEnabled(), b=" + b);
		}

		Enumeration enu = controllerViewsH.elements();
		while (enu.hasMoreElements()) {
			ControllerView controllerView = (ControllerView) enu.nextElement();
			controllerView.setOverlayHealthEnabled(b);
		}
	}

	public void setOverlayPerfEnabled(boolean b) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerApp, setOverlayPerfEnabled(), b=" + b);
		}

		Enumeration enu = controllerViewsH.elements();
		while (enu.hasMoreElements()) {
			ControllerView controllerView = (ControllerView) enu.nextElement();
			controllerView.setOverlayPerfEnabled(b);
		}
	}

	public void setOverlayAlertEnabled(boolean b) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerApp, setOverlayAlertEnabled(), b=" + b);
		}

		Enumeration enu = controllerViewsH.elements();
		while (enu.hasMoreElements()) {
			ControllerView controllerView = (ControllerView) enu.nextElement();
			controllerView.setOverlayAlertEnabled(b);
		}
		
		// for the initial state of the alert overlays 
		if (b) {
			if (alertList.getModel().isEmpty()) {
				refreshView(alertList.getModel().getModelID());
			}
		}
	}

	/**
	 * Each view is redrawn, then its current selection is turned into a delta marked as coming
	 * from the canvas. Entities whose getIsFilterable is Boolean.TRUE are dropped from that delta;
	 * null or FALSE values keep the entity. Every selected ID must resolve to an entity in the
	 * view's data model.
	 */
	public void setFilteringLevel(int filteringLevel) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerApp, setFilteringLevel(), filteringLevel=" + filteringLevel);
		}

		Enumeration enu = controllerViewsH.elements();
		while (enu.hasMoreElements()) {
			ControllerView controllerView = (ControllerView) enu.nextElement();
			controllerView.updateView();

			GraphModel dataModel = controllerView.getDataModel();
			ControllerView.SelectionDelta delta = new ControllerView.SelectionDelta(controllerView.getSelection());
			delta.setFromCanvas(true);

			Iterator it = delta.iteratorSrc();
			while (it.hasNext()) {
				GraphEntity.ID entityID = (GraphEntity.ID) it.next();
				GraphEntity entity = dataModel.get(entityID);
				if (Boolean.TRUE.equals(entity.getIsFilterable())) {
					delta.remove(entityID);
				}
			}

			controllerView.updateSelection(delta);
		}
	}

	public void setShowConnectionEnabled(boolean b) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerApp, setShowConnectionEnabled(), b=" + b);
		}

		Enumeration enu = controllerViewsH.elements();
		while (enu.hasMoreElements()) {
			ControllerView controllerView = (ControllerView) enu.nextElement();
			controllerView.setShowConnectionEnabled(b);
		}
	}

	public void setShowZoneEnabled(boolean b) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerApp, setShowZoneEnabled(), b=" + b);
		}

		Enumeration enu = controllerViewsH.elements();
		while (enu.hasMoreElements()) {
			ControllerView controllerView = (ControllerView) enu.nextElement();
			controllerView.setShowZoneEnabled(b);
		}
	}

	// Opens the view that matches the type of the focus entity
	public void openView(GraphEntity focusEntity, Vector childFocusEntityIDV) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("TopoControllerApp, openView()");
		}
		
		GraphModel.ID modelID = null;
		if (focusEntity instanceof GraphFabricSummary) {
			modelID = new GraphModelFabricL0.ID();
		}
		else if (focusEntity instanceof GraphFabric) {
			modelID = new GraphModelFabricL2.ID((GraphFabric) focusEntity);
		}
		else if (focusEntity instanceof GraphComputerSummary) {
			modelID = new GraphModelComputerL0.ID();
		}
		else if (focusEntity instanceof GraphComputerGroup) {
			modelID = new GraphModelComputerL1.ID((GraphComputerGroup) focusEntity, childFocusEntityIDV);
		}
		else if (focusEntity instanceof GraphComputer) {
			modelID = new GraphModelComputerL2.ID((GraphComputer) focusEntity);
		}
		else if (focusEntity instanceof GraphSwitchSummary) {
			modelID = new GraphModelSwitchL0.ID();
		}
		else if (focusEntity instanceof GraphSwitchGroup) {
			modelID = new GraphModelSwitchL1.ID((GraphSwitchGroup) focusEntity, childFocusEntityIDV);
		}
		else if (focusEntity instanceof GraphSwitch) {
			GraphSwitch.ID focusEntityID = (GraphSwitch.ID) focusEntity.getEntityID();
			modelID = new GraphModelSwitchL2.ID((GraphSwitch) focusEntity);
		}
		else if (focusEntity instanceof GraphStorageSummary) {
			modelID = new GraphModelStorageL0.ID();
		}
		else if (focusEntity instanceof GraphSubsystemGroup) {
			modelID = new GraphModelSubsystemL1.ID((GraphSubsystemGroup) focusEntity, childFocusEntityIDV);
		}
		else if (focusEntity instanceof GraphSubsystem) {
			GraphSubsystem.ID focusEntityID = (GraphSubsystem.ID) focusEntity.getEntityID();
			modelID = new GraphModelSubsystemL2.ID((GraphSubsystem) focusEntity);
		}
		else if (focusEntity instanceof GraphTapeLibraryGroup) {
			modelID = new GraphModelTapeLibraryL1.ID((GraphTapeLibraryGroup) focusEntity, childFocusEntityIDV);
		}
		else if (focusEntity instanceof GraphTapeLibrary) {
			GraphTapeLibrary.ID focusEntityID = (GraphTapeLibrary.ID) focusEntity.getEntityID();
			modelID = new GraphModelTapeLibraryL2.ID((GraphTapeLibrary) focusEntity);
		}
		else if (focusEntity instanceof GraphSRGSummary) {
			modelID = new GraphModelSRGL0.ID();
		}
		else if (focusEntity instanceof GraphSRG) {
			modelID = new GraphModelSRGL2.ID((GraphSRG) focusEntity);
		}
		else if (focusEntity instanceof GraphOtherSummary) {
			modelID = new GraphModelOtherL0.ID();
		}
		else if (focusEntity instanceof GraphOtherGroup) {
			modelID = new GraphModelOtherL1.ID((GraphOtherGroup) focusEntity, childFocusEntityIDV);
		}
		else if (focusEntity instanceof GraphOther) {
			GraphOther.ID focusEntityID = (GraphOther.ID) focusEntity.getEntityID();
			modelID = new GraphModelOtherL2.ID((GraphOther) focusEntity);
		}
	
		if (modelID != null) {
			// The perf flag goes through GraphModelUtilities, while the zone flag is read straight
			// from the setting's field.
			modelID.setNeedPerfData(GraphModelUtilities.isOverlayPerfEnabled(this, setting));
			modelID.setNeedZoneData(setting.isShowZoneEnabled);
			
			if(getTopoMode() == HISTORICAL_ANALYSIS){
				// The snapshot versions are set before openView, so modelCRUpdate in openView
				// usually finds nothing to change for a new ID.
				CRSnapshotSettings crSettings = CRSnapshotSettings.getInstance();
				CRVersion version = crSettings.getVersion();
				Integer finalVersion = version.getFinalVersion();
				Integer initialVersion = version.getInitialVersion();
				modelID.setFinalVersion(finalVersion);
				modelID.setInitialVersion(initialVersion);
			}
			
			openView(modelID);
		}
		else {
			System.out.println("ControllerApp, openView(), Invalid jumping, focusEntity=" + focusEntity + ", childFocusEntityIDV=" + childFocusEntityIDV);
		}
	}

	/**
	 * The perf flag is taken straight from setting.isOverlayPerfEnabled() here, not through
	 * GraphModelUtilities as in the entity form. In HISTORICAL_ANALYSIS the versions are filled in
	 * later by modelCRUpdate inside openView.
	 */
	public void openDataPathView(String srcType, Vector childFocusEntityIDV) {
		GraphModelDataPath.ID modelID = new GraphModelDataPath.ID(srcType, childFocusEntityIDV);
		modelID.setNeedPerfData(setting.isOverlayPerfEnabled());
		modelID.setNeedZoneData(setting.isShowZoneEnabled);
		openView(modelID);
	}

	public void alerts(int type) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("TopoControllerApp, alerts(), type = " + type);
		}

		backend.alerts(type);
	}

	public void manage(AbstractJTopoView view, String type) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("TopoControllerApp, manage()");
		}

		backend.manage(view, type);
	}

	// Generate System Reports dialog
	public void reports(int types) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("TopoControllerApp, reports()");
		}

		// Shown by the widget itself; no backend call is made.
		topoApp.showReportsDialog(types);
	}

	/**
	 * Listeners are called in registration order on the calling thread.
	 */
	public void fireSelectionChangeEvent(HashSet currentSelection, ControllerView.SelectionDelta delta) {
		Enumeration enum1 = selectionChangeListeners.elements();
		while (enum1.hasMoreElements()) {
			SelectionListener listener = (SelectionListener) enum1.nextElement();
			listener.selectionChanged(currentSelection, delta);
		}

	}

	public void addSelectionListener(SelectionListener listener) {
		// The contains check keeps each listener registered at most once.
		if (!selectionChangeListeners.contains(listener)) {
			selectionChangeListeners.add(listener);
		}
	}

	public void removeSelectionListener(SelectionListener listener) {
		selectionChangeListeners.remove(listener);
	}

	/**
	 * This controller listens to its views and passes each change on to its own listeners
	 * unchanged.
	 */
	public void selectionChanged(HashSet currentSelection, ControllerView.SelectionDelta delta) {
		fireSelectionChangeEvent(currentSelection, delta);
	}

	public void fireTabChangeEvent() {
		Enumeration enum1 = tabChangeListeners.elements();
		while (enum1.hasMoreElements()) {
			TabChangeListener listener = (TabChangeListener) enum1.nextElement();
			listener.tabChanged();
		}
	}

	public void addTabChangeListener(TabChangeListener listener) {
		// As with selection listeners, a listener already present is not added again.
		if (!tabChangeListeners.contains(listener)) {
			tabChangeListeners.add(listener);
		}
	}

	public void removeTabChangeListener(TabChangeListener listener) {
		tabChangeListeners.remove(listener);
	}

	/**
	 * Relays a tab change to every registered tab listener.
	 */
	public void tabChanged() {
		fireTabChangeEvent();
	}

	// One message dialog, created on first use and reused by later calls
	private static class TopologyMessageDialog {
		private static JOptionPane iOption = null;
		private static JDialog dialogInstance;

		public static JDialog getInstance(Component parent, String message, String title, int type) {
			if (iOption == null) {
				iOption = new JOptionPane(message , type);
				dialogInstance = iOption.createDialog(parent, title);
			} else {
				iOption.setMessage(message);
				iOption.setMessageType(type);
				dialogInstance.setTitle(title);
			}
			return dialogInstance;
		}

	}	
}
