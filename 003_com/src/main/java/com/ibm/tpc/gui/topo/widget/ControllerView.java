package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelAlertList;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.server.guireq.topology.request.handler.ViewerCache;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class ControllerView {

	/**
	 * The reference of the ControllerApp instance.
	 */
	protected ControllerApp controllerApp;

	/**
	 * The GraphModel.ID instance.
	 */
	protected GraphModel.ID modelID;

	/**
	 * The underlying GraphModel instance.
	 */
	protected GraphModel dataModel;

	/**
	 * The JTopoView instance.
	 */
	protected JTopoView topoView;

	/**
	 * The list of selected graph entities.
	 */
	protected HashSet selectionHS;

	/**
	 * The list of highlighted graph entities.
	 */
	protected HashSet highlightHS;

	/**
	 * The list of located graph entities.
	 */
	protected HashSet locateHS;

	/**
	 * The current locate pattern for table based view only.
	 */
	protected String locatePattern;

	/**
	 * The list of SelectionListener instances.
	 */
	protected Vector selectionChangeListeners;

	/**
	 * Constructor.
	 */
	public ControllerView() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, constructor");
		}
		this.selectionHS = new HashSet();
		this.highlightHS = new HashSet();
		this.locateHS = new HashSet();

		WidgetPool widgetPool = WidgetPool.getInstance();
		this.topoView = (JTopoView) widgetPool.getWidget(JTopoView.class);

		this.selectionChangeListeners = new Vector();
	}

	/**
	 * Destructs me.
	 * Remove the view from the topo view group, recycle the topo view.
	 * Clear up internal instances.
	 */
	public void destruct() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, destruct, modelID=" + this.modelID);
		}

		// The topo view is recycled into the pool even if no controllerApp was ever set, but it is
		// removed from the view group only when one was set.
		if (this.topoView != null) {
			if (this.controllerApp != null) {
				JTopoViewGroup topoViewGroup = this.controllerApp.getTopoApp().getTopoViewGroup();

				// For the selected view, reset the minimap as well.
				if (topoViewGroup.getSelectedComponent() == this.topoView) {
					controllerApp.getTopoApp().getMiniMapFrame().getContentPane().removeAll();
				}

				topoViewGroup.removeTopoView(this.topoView);
			}
			WidgetPool widgetPool = WidgetPool.getInstance();
			widgetPool.recycleWidget(this.topoView);
		}

		// After destruct every reference is null and the selection sets are gone, so any later
		// call that touches topoView, dataModel or the sets throws a NullPointerException.
		this.controllerApp = null;
		this.modelID = null;
		this.topoView = null;
		this.dataModel = null;

		this.selectionHS = null;
		this.highlightHS = null;
		this.locateHS = null;
		this.locatePattern = null;
	}

	// ------------------------------------------------------------------------

	/**
	 * Get the ControllerApp instance that I belong to.
	 */
	public ControllerApp getControllerApp() {
		return this.controllerApp;
	}

	/**
	 * Get the GraphModel.ID instance.
	 */
	public GraphModel.ID getModelID() {
		return this.modelID;
	}

	/**
	 * Set the GraphModel.ID instance.
	 */
	public void setModelID(GraphModel.ID modelID) {
		this.modelID = modelID;
	}

	// ------------------------------------------------------------------------

	/**
	 * Set the underlying data model, and refresh the view.
	 */
	public void setSessionModel(ControllerApp pController, GraphModel.ID pModelID) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, setSessionModel(), modelID=" + pModelID
					+ ", controllerApp=" + pController);
		}
		this.modelID = pModelID;
		this.controllerApp = pController;

		// A new session model starts with empty selection, highlight and locate sets, so no entity
		// IDs from the previous model carry over into the new one.
		this.selectionHS.clear();
		this.highlightHS.clear();
		this.locateHS.clear();
		this.locatePattern = null;

		// The topo view must be bound to this controller before it is added to the group and
		// before setDataModel, because updateView reaches the canvas and tabular through topoView.
		this.topoView.setSessionModel(this);

		JTopoViewGroup topoViewGroup = this.controllerApp.getTopoApp().getTopoViewGroup();
		topoViewGroup.addTopoView(this.topoView);

		// Create a new data model, or take it from the viewer cache in topo mode 5.
		this.dataModel = new GraphModel(pModelID);
		// In topo mode 5 the freshly built GraphModel is discarded and replaced by the cached one
		// for this ID; the data model is only set after this choice, so the view never sees the
		// discarded model.
		if (this.controllerApp.getTopoMode() == 5) {
			this.dataModel = ViewerCache.getFromCache(pModelID, false);
		}
		// setDataModel calls updateView, which reads controllerApp, modelID and dataModel, so all
		// three must be assigned before this call.
		setDataModel(this.dataModel);

		// refreshView delegates to controllerApp.refreshView(modelID); it runs after the view has
		// been added to the group and given its data model.
		refreshView();
	}

	/**
	 * Get the underlying data model.
	 */
	public GraphModel getDataModel() {
		return this.dataModel;
	}

	/**
	 * Set the underlying data model and update the view.
	 */
	public void setDataModel(GraphModel pModel) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, setDataModel(), modelID=" + this.modelID);
		}
		GraphModel oldDataModel = this.dataModel;
		this.dataModel = pModel;

		// Update the view according to the data model.
		updateView();
	}

	/**
	 * Get the JTopoView instance.
	 */
	public JTopoView getTopoView() {
		return this.topoView;
	}

	// ------------------------------------------------------------------------

	/**
	 * Make my topo view the focused one in the topo view group.
	 */
	public void focus() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, focus(), modelID=" + this.modelID);
		}
		JTopoViewGroup topoViewGroup = this.controllerApp.getTopoApp().getTopoViewGroup();
		topoViewGroup.setFocusedTopoView(this.topoView);
	}

	// ------------------------------------------------------------------------

	/**
	 * Update the view according to the data model.
	 */
	public void updateView() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, updateView(), modelID=" + this.modelID
					+ ", withPerfData=" + this.dataModel.isWithPerfData()
					+ ", withZoneData=" + this.dataModel.isWithZoneData());
		}
		// Prepare the data and set the data model.
		TopoSetting setting = controllerApp.getTopoSetting();
		PinList pinList = controllerApp.getPinList();
		AlertList alertList = controllerApp.getAlertList();

		long t1 = System.currentTimeMillis();
		// Only topo mode 0 counts as normal; every other mode, including 5, asks for the
		// non-normal setting of the current focus level.
		boolean normal = (controllerApp.getTopoMode() == 0)? true : false;
		Hashtable gbHT = setting.getSettingPerViewType(modelID.getFocusLevel(), normal).getGroupBySet();

		int filterLevel = setting.getFilteringLevel();

		// 1) Apply the grouping and filtering on the data model.
		dataModel.applyGrouping(gbHT);
		// Grouping is applied before filtering, and both come before the alert list, so alerts are
		// matched against the grouped and filtered model.
		dataModel.applyFiltering(filterLevel);

		// 2) Apply the alert list
		dataModel.applyAlertList((GraphModelAlertList) alertList.getModel());

		long t2 = System.currentTimeMillis();
		// Timing is logged only for a non-empty model; t2 - t1 is the cost of grouping, filtering
		// and applying alerts, e.g. 1200 and 1450 ms give 250 ms.
		if (!dataModel.isEmpty() && GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerView, updateView(), step 1) all pre-processing steps, cost=" + (t2-t1) + " ms, " + new Date(t2));
		}

		// Set the data model both on canvas and tabular renderer.
		long t3 = System.currentTimeMillis();
		// The model must be set on the topo view before the show, pin and locate settings below,
		// since those are applied to the canvas and tabular that render this model.
		topoView.setDataModel(dataModel);
		long t4 = System.currentTimeMillis();
		if (!dataModel.isEmpty() && GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerView, updateView(), step 2) set data model, cost=" + (t4-t3) + " ms, " + new Date(t4));
		}

		// Set my pin list for canvas / table.
		// Set my locate pattern for table.
		// Set my show connection / zone for canvas / table, and for current data model.
		long t5 = System.currentTimeMillis();
		setShowConnectionEnabled(setting.isShowConnectionEnabled());
		setShowZoneEnabled(setting.isShowZoneEnabled());
		setPinList(pinList);
		// The locate pattern is re-applied to the tabular after every model update, so a search
		// that is in progress survives a refresh; a null pattern is passed on as it is.
		setLocate(locatePattern);
		long t6 = System.currentTimeMillis();
		if (!dataModel.isEmpty() && GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerView, updateView(), step 3) all post-processing, cost=" + (t6-t5) + " ms, " + new Date(t6));
		}

		if (GraphDebug.isInfoVisible()) {
			GraphDebug.info("ControllerView, updateView(), --------------- " + modelID.getFocusLevel() + " ---------------");
			GraphDebug.info(dataModel.toString());
		}
	}

	/**
	 * Just disable the TopoView.
	 */
	public void invalidateView() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, invalidateView(), modelID=" + this.modelID);
		}
		topoView.setEnabled(false);
	}

	// ------------------------------------------------------------------------

	/**
	 * Print the current topology canvas image.
	 */
	public void print() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, print(), modelID=" + this.modelID);
		}
		AbstractJTopoCanvas canvas = topoView.getCanvas();
		canvas.printCanvas();
	}

	/**
	 * Refresh my view.
	 */
	public void refreshView() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, refreshView(), modelID=" + this.modelID);
		}
		controllerApp.refreshView(modelID);
	}

	/**
	 * Start the process of refreshing me. Set my component as refresh in progress.
	 * Set the topo viewport view as revalidate and repaint.
	 */
	public void startRefreshView() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, startRefreshView(), modelID=" + this.modelID);
		}
		topoView.setRefreshInProgress(true);

		JTopoViewGroup topoViewGroup = controllerApp.getTopoApp().getTopoViewGroup();
		topoViewGroup.revalidate();
		topoViewGroup.repaint();

		// Pause briefly after requesting the repaint.
		try {
			if (GraphDebug.isTraceVisible()) {
				GraphDebug.trace("ControllerView, startRefreshView(), thread sleeps");
			}
			// Sleeps for 250 ms on the calling thread after asking for the repaint; on the event
			// thread this blocks painting for that time. Any exception is printed and then
			// ignored.
			Thread.sleep(250);
			if (GraphDebug.isTraceVisible()) {
				GraphDebug.trace("ControllerView, startRefreshView(), thread wakes up");
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finish the process of refreshing me. Set my component as not refresh in progress.
	 * Set the topo viewport view as revalidate and repaint.
	 */
	public void finishRefreshView() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, finishRefreshView(), modelID=" + this.modelID);
		}
		topoView.setRefreshInProgress(false);

		JTopoViewGroup topoViewGroup = controllerApp.getTopoApp().getTopoViewGroup();
		topoViewGroup.revalidate();
		topoViewGroup.repaint();
	}

	/**
	 * Cancel all refreshing of me. Currently this only traces the call.
	 */
	public void cancelAllRefresh() {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, cancelAllRefresh(), modelID=" + this.modelID);
		}
	}

	// ------------------------------------------------------------------------

	/**
	 * Set the alert list to canvas view and tabular view.
	 * @param pAlertList AlertList
	 */
	public void setAlertList(AlertList pAlertList) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, setAlertList(), modelID=" + this.modelID);
		}
		dataModel.applyAlertList((GraphModelAlertList) pAlertList.getModel());

		AbstractJTopoCanvas canvas = topoView.getCanvas();
		canvas.setting = controllerApp.getTopoSetting();
		canvas.setAlertList(pAlertList);
		canvas.updateContainer();

		AbstractJTopoTabular tabular = topoView.getTabular();
		tabular.setAlertList(pAlertList);
	}

	/**
	 * Set the pin list to canvas view and tabular view.
	 * @param pPinList PinList
	 */
	public void setPinList(PinList pPinList) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, setPinList(), modelID=" + this.modelID);
		}
		AbstractJTopoCanvas canvas = topoView.getCanvas();
		canvas.setPinList(pPinList);

		AbstractJTopoTabular tabular = topoView.getTabular();
		tabular.setPinList(pPinList);
	}

	/**
	 * Set the locate string to be used by the table view.
	 * @param pLocatePattern the pattern.
	 */
	public void setLocate(String pLocatePattern) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, setLocate(), pattern=" + pLocatePattern + ", modelID=" + this.modelID);
		}
		AbstractJTopoTabular tabular = topoView.getTabular();
		tabular.locate(pLocatePattern);
	}

	/**
	 * Set the health overlay mode.
	 * @param b boolean.
	 */
	public void setOverlayHealthEnabled(boolean b) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, setOverlayHealthEnabled(), b=" + b + ", modelID=" + this.modelID);
		}
		AbstractJTopoCanvas canvas = topoView.getCanvas();
		canvas.setOverlayHealthEnabled(b);

		AbstractJTopoTabular tabular = topoView.getTabular();
		tabular.setOverlayHealthEnabled(b);
	}

	/**
	 * Set the performance overlay mode.
	 * @param b boolean.
	 */
	public void setOverlayPerfEnabled(boolean b) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, setOverlayPerfEnabled(), b=" + b + ", modelID=" + this.modelID);
		}
		AbstractJTopoCanvas canvas = topoView.getCanvas();
		canvas.setOverlayPerfEnabled(b);

		AbstractJTopoTabular tabular = topoView.getTabular();
		tabular.setOverlayPerfEnabled(b);

		// Notify the model ID that the user has performed an operation to show the perf data.
		// If there was no perf data retrieved before, retrieve it now.
		modelID.setNeedPerfData(b);
		if (b && !dataModel.isWithPerfData()) {
			String focusLevel = modelID.getFocusLevel();
			boolean needRefresh = false;

			// Only the SwitchL2, SubsystemL2 and DataPath focus levels trigger a refresh to fetch
			// missing perf data; at any other level, turning the overlay on causes no refresh.
			if (focusLevel.equals("SwitchL2") || focusLevel.equals("SubsystemL2") || focusLevel.equals("DataPath")) {
				needRefresh = true;
			}

			if (needRefresh) {
				controllerApp.refreshView(modelID);
			}
		}
	}

	/**
	 * Set the alert overlay mode.
	 * @param b boolean.
	 */
	public void setOverlayAlertEnabled(boolean b) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, setOverlayAlertEnabled(), b=" + b + ", modelID=" + this.modelID);
		}
		AbstractJTopoCanvas canvas = topoView.getCanvas();
		canvas.setOverlayAlertEnabled(b);

		AbstractJTopoTabular tabular = topoView.getTabular();
		tabular.setOverlayAlertEnabled(b);
	}

	/**
	 * Set the show connection or not for canvas and tabular.
	 * @param b boolean
	 */
	public void setShowConnectionEnabled(boolean b) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, setShowConnectionEnabled(), b=" + b + ", modelID=" + this.modelID);
		}
		AbstractJTopoCanvas canvas = topoView.getCanvas();
		canvas.setShowConnectionEnabled(b);

		AbstractJTopoTabular tabular = topoView.getTabular();
		tabular.setShowConnectionEnabled(b);
	}

	/**
	 * Set the show zoning or not for canvas and tabular.
	 * Need to check if we already have the data in the underlying data model.
	 * @param b boolean
	 */
	public void setShowZoneEnabled(boolean b) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, setShowZoneEnabled(), b=" + b + ", modelID=" + this.modelID);
		}
		AbstractJTopoCanvas canvas = topoView.getCanvas();
		canvas.setShowZoneEnabled(b);

		AbstractJTopoTabular tabular = topoView.getTabular();
		tabular.setShowZoneEnabled(b);

		// Notify the model ID that the user has performed an operation to show the zone data.
		// If there was no zone data retrieved before, retrieve it now.
		modelID.setNeedZoneData(b);
		// The refresh happens only when zoning is turned on and the current model lacks zone data;
		// turning it off never triggers a refresh.
		if (b && !dataModel.isWithZoneData()) {
			String focusLevel = modelID.getFocusLevel();
			boolean needRefresh = true;

			// For zone data the rule is the reverse of perf data: every focus level refreshes
			// except the overview, the L0 levels, SRGL2 and OtherL0.
			if (focusLevel.equals("Overview")
				|| focusLevel.equals("FabricL0") || focusLevel.equals("ComputerL0") || focusLevel.equals("SwitchL0")
				|| focusLevel.equals("StorageL0") || focusLevel.equals("SRGL0") || focusLevel.equals("SRGL2")
				|| focusLevel.equals("OtherL0")
			){
				needRefresh = false;
			}

			if (needRefresh) {
				controllerApp.refreshView(modelID);
			}
		}
	}

	// ------------------------------------------------------------------------

	/**
	 * Canvas layout bounds changed, update the mini map.
	 */
	protected void canvasLayoutChanged() {
		JTopoMiniMap miniMap = topoView.getMiniMap();
		miniMap.canvasLayoutChanged();
	}

	/**
	 * Viewport position changed, update the mini map.
	 */
	protected void viewportPositionChanged() {
		JTopoMiniMap miniMap = topoView.getMiniMap();
		miniMap.viewportPositionChanged();
	}

	// ------------------------------------------------------------------------

	/**
	 * Get the list of selected GraphEntity.ID instances.
	 */
	public HashSet getSelection() {
		return this.selectionHS;
	}

	/**
	 * Update the list of selected graph entities of the view.
	 */
	public void updateSelection(SelectionDelta pDelta) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, updateSelection(), delta=" + pDelta + ", modelID=" + this.modelID);
		}
		// 1) Adjust my list of selected entities.
		Iterator iterator = pDelta.iteratorRemove();
		while(iterator.hasNext()) {
			this.selectionHS.remove(iterator.next());
		}
		iterator = pDelta.iteratorAdd();
		while(iterator.hasNext()) {
			this.selectionHS.add(iterator.next());
		}

		// 2) Apply the selection on both canvas view and tabular view.
		AbstractJTopoCanvas canvas = topoView.getCanvas();
		canvas.applySelection(pDelta);

		AbstractJTopoTabular tabular = topoView.getTabular();
		tabular.applySelection(pDelta);

		// 3) Fire the selection change event.
		fireSelectionChangeEvent(this.selectionHS, pDelta);
	}

	/**
	 * Fire the selection change event to all the SelectionListener instances.
	 */
	public void fireSelectionChangeEvent(HashSet pCurrentSelectionHS, SelectionDelta pDelta) {
		// The listener Vector's enumeration is used here; if a listener adds or removes listeners
		// during the callback, that can change which listeners are still reached.
		Enumeration enumeration = this.selectionChangeListeners.elements();
		while(enumeration.hasMoreElements()) {
			SelectionListener l = (SelectionListener) enumeration.nextElement();
			l.selectionChanged(pCurrentSelectionHS, pDelta);
		}
	}

	/**
	 * Add one SelectionListener instance.
	 */
	public void addSelectionListener(SelectionListener pListener) {
		// A listener already in the list is not added again, so each listener is notified at most
		// once per event.
		if (!this.selectionChangeListeners.contains(pListener)) {
			this.selectionChangeListeners.add(pListener);
		}
	}

	/**
	 * Remove one SelectionListener instance.
	 */
	public void removeSelectionListener(SelectionListener pListener) {
		this.selectionChangeListeners.remove(pListener);
	}

	// ------------------------------------------------------------------------

	public static class SelectionDelta {

		/*
		 * selected = selectedHS - remove + add
		 */

		protected HashSet srcHS; 	// list of pre-existing selected entities
		protected boolean isAltDown;
		protected boolean isFromCanvas;

		/*
		 * If this is not null, the view should "scroll" to show this entity.
		 * This is because the user needs to see the entity that he/she just selected.
		 */
		protected GraphEntity.ID clickedEntityID;

		protected HashSet addHS;
		protected HashSet removeHS;
		protected HashSet resultHS; // resultHS = src - remove + add

		/**
		 * Both srcHS and resultHS are copies, so later changes to otherHS do not affect this
		 * delta; a null otherHS throws.
		 */
		public SelectionDelta(HashSet otherHS) {
			this.srcHS = new HashSet();
			this.resultHS = new HashSet();
			Iterator iterator = otherHS.iterator();
			while(iterator.hasNext()) {
				GraphEntity.ID entityID = (GraphEntity.ID) iterator.next();
				this.srcHS.add(entityID);
				this.resultHS.add(entityID);
			}
			this.addHS = new HashSet();
			this.removeHS = new HashSet();
		}

		public String toString() {
			StringBuffer s = new StringBuffer();
			s.append("SelectionDelta: isAltDown=" + isAltDown + ", isFromCanvas=" + isFromCanvas + ", clickedEntityID=" + clickedEntityID);
			s.append("\r\n  srcHS=" + srcHS);
			s.append("\r\n  addHS=" + addHS);
			s.append("\r\n  removeHS=" + removeHS);
			s.append("\r\n  resultHS=" + resultHS);
			return s.toString();
		}

		public boolean isEmpty() {
			return (addHS.isEmpty() && removeHS.isEmpty());
		}

		public boolean isAltDown() {
			return this.isAltDown;
		}

		public void setAltDown(boolean pAltDown) {
			this.isAltDown = pAltDown;
		}

		public boolean isFromCanvas() {
			return this.isFromCanvas;
		}

		public void setFromCanvas(boolean pFromCanvas) {
			this.isFromCanvas = pFromCanvas;
		}

		public GraphEntity.ID getClickedEntityID() {
			return this.clickedEntityID;
		}

		public void setClickedEntityID(GraphEntity.ID pEntityID) {
			this.clickedEntityID = pEntityID;
		}

		public boolean isInSrc(GraphEntity.ID pEntityID) {
			return this.srcHS.contains(pEntityID);
		}

		/**
		 * Iterator will never be null.
		 */
		public Iterator iteratorSrc() {
			return this.srcHS.iterator();
		}

		/**
		 * Iterator will never be null.
		 */
		public Iterator iteratorAdd() {
			return this.addHS.iterator();
		}

		/**
		 * Iterator will never be null.
		 */
		public Iterator iteratorRemove() {
			return this.removeHS.iterator();
		}

		/**
		 * Iterator will never be null.
		 */
		public Iterator iteratorResult() {
			return this.resultHS.iterator();
		}

		/**
		 * Adding an ID that is pending removal cancels that removal instead of recording an add;
		 * an ID already in src is not recorded in addHS, so it never appears in both sets.
		 */
		public void add(GraphEntity.ID pEntityID) {
			if (removeHS.contains(pEntityID)) {
				removeHS.remove(pEntityID);
				resultHS.add(pEntityID);
			}
			else if (!srcHS.contains(pEntityID)) {
				addHS.add(pEntityID);
				resultHS.add(pEntityID);
			}
		}

		/**
		 * Removing an ID that is pending addition just cancels the add; an ID in neither src nor
		 * add is ignored.
		 */
		public void remove(GraphEntity.ID pEntityID) {
			if (addHS.contains(pEntityID)) {
				addHS.remove(pEntityID);
				resultHS.remove(pEntityID);
			}
			else if (srcHS.contains(pEntityID)) {
				removeHS.add(pEntityID);
				resultHS.remove(pEntityID);
			}
		}

		/**
		 * Drops all pending adds and marks every src ID for removal, so the resulting selection is
		 * empty, e.g. src {A,B} with add {C} gives remove {A,B} and result {}.
		 */
		public void removeAll() {
			addHS.clear();
			Iterator iterator = this.srcHS.iterator();
			while(iterator.hasNext()) {
				removeHS.add(iterator.next());
			}
			resultHS.clear();
		}
	}

	// ------------------------------------------------------------------------

	/**
	 * Get the list of highlighted GraphEntity.ID instances.
	 */
	public HashSet getHighlight() {
		return this.highlightHS;
	}

	/**
	 * Update the list of highlighted graph entities of the view.
	 */
	public void updateHighlight(HighlightDelta pDelta) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, updateHighlight(), delta=" + pDelta + ", modelID=" + this.modelID);
		}
		// 1) Adjust my list of highlighted entities.
		Iterator iterator = pDelta.iteratorRemove();
		while(iterator.hasNext()) {
			this.highlightHS.remove(iterator.next());
		}
		iterator = pDelta.iteratorAdd();
		while(iterator.hasNext()) {
			this.highlightHS.add(iterator.next());
		}

		// 2) Apply the highlight on both canvas view and tabular view.
		AbstractJTopoCanvas canvas = topoView.getCanvas();
		canvas.applyHighlight(pDelta);

		AbstractJTopoTabular tabular = topoView.getTabular();
		tabular.applyHighlight(pDelta);
	}

	// ------------------------------------------------------------------------

	public static class HighlightDelta {
		protected HashSet srcHS; 	// list of pre-existing highlighted entities

		/*
		 * If this is not null, the view should "scroll" to show this entity.
		 * This is because the user needs to see the entity that he/she just selected for highlight.
		 */
		protected GraphEntity.ID clickedEntityID;

		protected HashSet addHS;
		protected HashSet removeHS;

		/**
		 * Constructor.
		 * @param otherHS list of original highlighted GraphEntity.ID instances.
		 */
		public HighlightDelta(HashSet otherHS) {
			this.srcHS = new HashSet();
			Iterator iterator = otherHS.iterator();
			while(iterator.hasNext()) {
				this.srcHS.add(iterator.next());
			}
			this.addHS = new HashSet();
			this.removeHS = new HashSet();
		}

		public String toString() {
			StringBuffer s = new StringBuffer();
			s.append("HighlightDelta: clickedEntityID=" + clickedEntityID);
			s.append("\r\n  srcHS=" + srcHS);
			s.append("\r\n  addHS=" + addHS);
			s.append("\r\n  removeHS=" + removeHS);
			return s.toString();
		}

		public GraphEntity.ID getClickedEntityID() {
			return this.clickedEntityID;
		}

		public void setClickedEntityID(GraphEntity.ID pEntityID) {
			this.clickedEntityID = pEntityID;
		}

		public boolean isInSrc(GraphEntity.ID pEntityID) {
			return this.srcHS.contains(pEntityID);
		}

		/**
		 * Iterator will never be null.
		 */
		public Iterator iteratorAdd() {
			return this.addHS.iterator();
		}

		/**
		 * Iterator will never be null.
		 */
		public Iterator iteratorRemove() {
			return this.removeHS.iterator();
		}

		public void add(GraphEntity.ID pEntityID) {
			if (removeHS.contains(pEntityID)) {
				removeHS.remove(pEntityID);
			}
			else if (!srcHS.contains(pEntityID)) {
				addHS.add(pEntityID);
			}
		}

		public void remove(GraphEntity.ID pEntityID) {
			if (addHS.contains(pEntityID)) {
				addHS.remove(pEntityID);
			}
			else if (srcHS.contains(pEntityID)) {
				removeHS.add(pEntityID);
			}
		}

		/**
		 * Unlike SelectionDelta.removeAll, this keeps any pending adds, so the ones added before
		 * this call are still applied.
		 */
		public void removeAll() {
			Iterator iterator = this.srcHS.iterator();
			while(iterator.hasNext()) {
				removeHS.add(iterator.next());
			}
		}
	}
	
	// ------------------------------------------------------------------------

	/**
	 * Get the locate pattern currently set on me.
	 */
	public String getLocatePattern() {
		return this.locatePattern;
	}

	/**
	 * Get the list of located GraphEntity.ID instances.
	 */
	public HashSet getLocate() {
		return this.locateHS;
	}

	/**
	 * Update the list of located graph entities of the view.
	 */
	public void updateLocate(LocateDelta delta) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("ControllerView, updateLocate(), delta=" + delta + ", modelID=" + this.modelID);
		}
		// The pattern is taken from the delta before the sets change, so the stored pattern always
		// follows the last applied delta, even a null one.
		this.locatePattern = delta.getPattern();

		// 1) Adjust my list of locate entities.
		Iterator iterator = delta.iteratorRemove();
		while(iterator.hasNext()) {
			this.locateHS.remove(iterator.next());
		}
		iterator = delta.iteratorAdd();
		while(iterator.hasNext()) {
			this.locateHS.add(iterator.next());
		}

		// 2) Apply the locate on both canvas view and tabular view.
		AbstractJTopoCanvas canvas = topoView.getCanvas();
		canvas.applyLocate(delta);

		AbstractJTopoTabular tabular = topoView.getTabular();
		tabular.applyLocate(delta);
	}

	// ------------------------------------------------------------------------

	public static class LocateDelta {
		protected String pattern;
		protected HashSet srcHS; 	// list of pre-existing located entities

		/*
		 * If this is not null, the view should "scroll" to show this entity.
		 * This is because the user needs to see the entity that he/she just located.
		 */
		protected GraphEntity.ID clickedEntityID;

		protected HashSet addHS;
		protected HashSet removeHS;

		/**
		 * Entities marked as changed.
		 */
		protected HashSet changeHS;
		protected Hashtable cellH; // cell vectors per tree table node

		/**
		 * Constructor.
		 * @param pattern the match rule.
		 * @param otherHS list of original matching Entity.ID instances.
		 */
		public LocateDelta(String pattern, HashSet otherHS) {
			this.pattern = pattern;
			this.srcHS = new HashSet();
			Iterator iterator = otherHS.iterator();
			while(iterator.hasNext()) {
				srcHS.add(iterator.next());
			}
			this.addHS = new HashSet();
			this.removeHS = new HashSet();
			this.changeHS = new HashSet();
			this.cellH = new Hashtable();
		}

		public String toString() {
			StringBuffer s = new StringBuffer();
			s.append("LocateDelta: clickedEntityID=" + clickedEntityID);
			s.append("\r\n  pattern=" + pattern);
			s.append("\r\n  srcHS=" + srcHS);
			s.append("\r\n  addHS=" + addHS);
			s.append("\r\n  removeHS=" + removeHS);
			s.append("\r\n  changeHS=" + changeHS);
			s.append("\r\n  cellH=" + cellH);
			return s.toString();
		}

		public String getPattern() {
			return this.pattern;
		}

		public void setPattern(String pattern) {
			this.pattern = pattern;
		}

		public GraphEntity.ID getClickedEntityID() {
			return this.clickedEntityID;
		}

		public void setClickedEntityID(GraphEntity.ID pEntityID) {
			this.clickedEntityID = pEntityID;
		}

		public boolean isInSrc(GraphEntity.ID pEntityID) {
			return this.srcHS.contains(pEntityID);
		}

		/**
		 * Iterator will never be null.
		 */
		public Iterator iteratorAdd() {
			return this.addHS.iterator();
		}

		/**
		 * Iterator will never be null.
		 */
		public Iterator iteratorRemove() {
			return this.removeHS.iterator();
		}

		/**
		 * Iterator will never be null.
		 */
		public Iterator iteratorChange() {
			return this.changeHS.iterator();
		}

		public void add(GraphEntity.ID pEntityID) {
			if (removeHS.contains(pEntityID)) {
				removeHS.remove(pEntityID);
			}
			else if (!srcHS.contains(pEntityID)) {
				addHS.add(pEntityID);
			}
		}

		public void remove(GraphEntity.ID pEntityID) {
			if (addHS.contains(pEntityID)) {
				addHS.remove(pEntityID);
			}
			else if (srcHS.contains(pEntityID)) { 
				removeHS.add(pEntityID);
			}
		}

		public void removeAll() {
			changeHS.clear();
			cellH.clear();

			Iterator iterator = this.srcHS.iterator();
			while(iterator.hasNext()) {
				removeHS.add(iterator.next());
			}
		}

		public void change(GraphEntity.ID pEntityID) {
			changeHS.add(pEntityID);
		}
		
		public Vector getCells(DefaultTreeTableNode node) {
			// Returns null for a node that has no cells stored.
			return (Vector) cellH.get(node);
		}
		
		public void putCells(DefaultTreeTableNode node, Vector v) {
			cellH.put(node, v);
		}
		
		public void removeCells(DefaultTreeTableNode node) {
			cellH.remove(node);
		}
	}
}
