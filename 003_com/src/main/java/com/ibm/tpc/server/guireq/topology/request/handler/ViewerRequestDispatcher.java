/*
 * Acts as the topology viewer's back end: it turns view refreshes, settings changes and probes
 * into server requests, runs them on a small thread pool, and feeds the replies back to the single
 * registered front end. Data flows out through dispatchRequest, which wraps each contained
 * ViewerRequest in a ViewerGuiSendRequest on the pool, and back through handleResponse, which
 * updates the cache, the timer or the ControllerApp settings and then calls finishRefresh. A
 * synchronized linked list of pending nodes drives the stop button and progress bar, while a
 * Hashtable of in-flight refreshes stops the same view from being requested twice. Other methods
 * launch GUI panels, editors and element managers for selected graph entities, first checking that
 * the selection suits the chosen tool. addListener must be called before print, finishRefresh or
 * getOpenedViews, and requestTopoSettings before anything that reads controllerApp.
 */
package com.ibm.tpc.server.guireq.topology.request.handler;

import com.ibm.tpc.gui.common.ElementManagerHelperInterface;
import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.disk.system.SubsystemDDI;
import com.ibm.tpc.gui.fabric.details.DetailsClient;
import com.ibm.tpc.gui.jobmanagement.JobManagementDDI;
import com.ibm.tpc.gui.jobmanagement.JobManagementLaunchContext;
import com.ibm.tpc.gui.lic.LICGUIHelper;
import com.ibm.tpc.gui.optimizer.OptimizerCreateOrEdit;
import com.ibm.tpc.gui.planner.common.TopoEventListener;
import com.ibm.tpc.gui.srg.SRGCreateOrEdit;
import com.ibm.tpc.gui.tape.library.LibraryDDI;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.AbstractJTopoView;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.ControllerView;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;
import com.ibm.tpc.gui.topo.widget.ITopoFrontend;
import com.ibm.tpc.gui.topo.widget.TopoConstant;
import com.ibm.tpc.gui.topo.widget.TopoSetting;
import com.ibm.tpc.optimizer.framework.entity.ControllerType;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.TStorm.gui.RemoveMissing;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ProgressBarPanel;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.Container;
import java.awt.Cursor;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/** This is an implementation of the ITopoBackend interface. It handles
 * the mechanical details of assigning requests to a new threads and dispatching
 * notifications back to the topoViewer.
 * 
 */
public class ViewerRequestDispatcher implements ITopoBackend
{
    /**
     * The one front end that gets view updates; it is replaced by addListener and cleared by
     * removeListener.
     */
    private ITopoFrontend topoViewer = null;
	/**
	 * Set to null by close; every submission checks for null first, so work queued after close is
	 * dropped without error.
	 */
	private ThreadPool pool;
	/**
	 * Refresh requests now in flight, each stored as both key and value, so duplicates are found
	 * through ViewerRequest's equals and hashCode; entries leave through removeNode, cancelAll or
	 * close.
	 */
	private Hashtable pendingRefresh;
	/**
	 * Head of a singly linked list of in-progress requests, newest first; it is read and changed
	 * only inside synchronized methods.
	 */
	private ViewerRequestNode pendingRequests;
	/**
	 * Both widgets show whether the pending list is non-empty and are switched on or off each time
	 * a node is added, removed or cancelled.
	 */
	ProgressBarPanel progressBarPanel;
	JButton stopButton;
	ViewerAutoRefreshTimer timer;
	
    private ControllerApp controllerApp = null;
    
	public ViewerRequestDispatcher(JButton stb, ProgressBarPanel pbp) {
		pool = new ThreadPool(2, 4);
		pendingRefresh = new Hashtable();
		stopButton = stb;
		progressBarPanel = pbp;
	}

	public void close() {
		if (pool != null) {
			pool.shutdown();
			pool = null;
		}
		pendingRefresh.clear();
		if (timer != null) {
			timer.stopTimer();
			timer = null;
		}
	}
	
	public void print(Container container) {
		topoViewer.print();
	}
	
	/**
	 * The queued runnable sends a type 2 request on the pool without using t; the timer is only
	 * stored after the submission, so a closed dispatcher still keeps the timer.
	 */
	public void setTimer(final ViewerAutoRefreshTimer t) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				ViewerRequest rqst = new ViewerRequestImpl();
				rqst.setRequestType(2);
				rqst.getRefreshRate();
				try {
					dispatchRequest(rqst);
				} catch (ViewerException e) {
					e.printStackTrace();
				}
				
			}
		};
		if(pool!=null){
			pool.execute(r, true, true);
		}
		this.timer = t;
	}
	public ITopoFrontend getITopoFrontend() {
		return topoViewer;
	}
	public ViewerAutoRefreshTimer getTimer() {
		return timer;
	}

	/**
	 * Pushes a new node onto the head of the list and turns on the stop button and progress bar;
	 * the caller keeps the returned node and later passes it to removeNode.
	 */
	public synchronized ViewerRequestNode addToPending(ViewerGuiSendRequest requestor) {
		ViewerRequestNode result = new ViewerRequestNode();
		result.requestor = requestor;
		result.next = pendingRequests;
		pendingRequests = result;
		stopButton.setEnabled(true);
		progressBarPanel.setProgress(true);  

		return result;
	}

	/**
	 * Returns false at once if pendingRefresh is null; otherwise it first drops the node's request
	 * from pendingRefresh so the same view can be refreshed again, then unlinks the node. Both
	 * steps run before the widgets are updated.
	 */
	public synchronized boolean removeNode(ViewerRequestNode node) {
		if (pendingRefresh == null)
			return false;
		
		if (node != null && 
				node.request != null && node.request.requestData instanceof ViewerRequest) {
			ViewerRequest request = (ViewerRequest)node.request.requestData;
			pendingRefresh.remove(request);
		}
		// Walks the list while tracking the previous node so the match can be unlinked; if the
		// node is not found the result is false but the widgets are still refreshed.
		ViewerRequestNode prev = null;
		ViewerRequestNode current = pendingRequests;
		while (current != null && current != node) {
			prev = current;
			current = current.next;
		}
			
		final boolean res;
		if (current == null) {
			res = false;
		} else {
			// With no previous node the match was the head, so the head moves on to its successor.
			if (prev != null)
				prev.next = current.next;
			else 
				pendingRequests = current.next;
			res = true;
		}
		
		stopButton.setEnabled(pendingRequests != null);
		progressBarPanel.setProgress(pendingRequests != null);
		return res;
	}

	/**
	 * Cancels each requestor from newest to oldest, then drops the whole list and all in-flight
	 * refresh keys, so later refreshes of the same views go out again rather than being seen as
	 * duplicates.
	 */
	public synchronized void cancelAll() {
		pendingRefresh.clear();
		ViewerRequestNode current = pendingRequests;
		while (current != null) { 		
			current.requestor.cancel();
			current = current.next;
		}
		pendingRequests = null;
		stopButton.setEnabled(false);
		progressBarPanel.setProgress(false);

		// Lets the front end reset any views still waiting for a refresh to finish.
		if (topoViewer!=null)
			topoViewer.cancelAllRefresh();
	}
	public synchronized boolean nonePending() {
		return pendingRequests == null;
	}	
	
	//Sends each of the contained requests to the server on the thread pool.
	public void dispatchRequest(ViewerRequest requests) throws ViewerException {
		// A ViewerRequest acts as a container here; each element becomes its own server Request
		// and its own pooled task, so one call can start several independent sends.
		Enumeration elements = requests.elements();
		while (elements.hasMoreElements()) {
			ViewerRequest rqst = (ViewerRequest)elements.nextElement();
			try {		
			    
				// Each Request carries the enumerated element as requestData, which finishRefresh
				// and removeNode later read back as a ViewerRequest.
				Request request = new Request();
				request.typeCode = RequestCode.STORM_GUI;
				request.serviceName = RequestCode.serviceNames[request.typeCode];
				request.subType = 63;
				request.requestData = rqst;
				request.flags = Request.MUST_COMPLETE;
				request.userName = GuiMain.getUserName();

				ViewerGuiSendRequest gsr = new ViewerGuiSendRequest(request, this);
				
				//If the pool is null it means that we are closing the window.
				if(pool!=null){
					pool.execute(gsr, true);
				}
			}
			catch (RuntimeException e) { throw e; }
		}
	}

	/**
	 * Only one front end is held, so a second call replaces the first.
	 */
	public void addListener(ITopoFrontend _topoViewer) {
		this.topoViewer = _topoViewer;
	}

	/**
	 * The argument is ignored; whatever listener is registered is cleared.
	 */
	public void removeListener(ITopoFrontend listener) {
		this.topoViewer = null;
	}
	
	/**
	 * Handles a server reply by its response type: 0 carries a graph model, 2 a refresh rate, 4
	 * topology settings, and 5 triggers a refresh of all views. The finally block calls
	 * finishRefresh whenever the request holds data, even after the early returns in the type 4
	 * branch or an exception, so the front end always learns the refresh ended.
	 */
	public void handleResponse(short error, Request request, Response response) {
		try {
	    if (response != null && response.responseData != null ) {
	    	    ViewerResponse rsp = (ViewerResponse)response.responseData;

	    	    Object object = rsp.getResponse();

				if(rsp.getResponseType() == 0){
					// Any type 0 payload that is not a GraphModel is skipped here but is still
					// traced below if it is a Throwable.
					if(object instanceof GraphModel){
						try{							
							GraphModel model = (GraphModel)object;
							
							// get latest element manager for subsystems and switches to get displaying the link up-to-date
							Enumeration enumeration = model.enumerate(GraphSubsystem.TYPE);
							while (enumeration.hasMoreElements()) {
								GraphSubsystem subsystem = (GraphSubsystem)enumeration.nextElement();
								String elementManager = ElementManagerManager.getInstance().getElementManager(subsystem, getElementManagerHelper());
								if (elementManager != null) {
									subsystem.setElementManager(elementManager);
									subsystem.setElementManagerV2(elementManager);
								} else {
									subsystem.setElementManager(subsystem.getDefaultElementManager());
									subsystem.setElementManagerV2(subsystem.getDefaultElementManagerV2());
								}
							}
							enumeration = model.enumerate(GraphSwitch.TYPE);
							while (enumeration.hasMoreElements()) {
								GraphSwitch gSwitch = (GraphSwitch)enumeration.nextElement();
								String elementManager = ElementManagerManager.getInstance().getElementManager(gSwitch, getElementManagerHelper());
								if (elementManager != null) {
									gSwitch.setElementManager(elementManager);
									gSwitch.setElementManagerV2(elementManager);
								} else {
									gSwitch.setElementManager(gSwitch.getDefaultElementManager());
									gSwitch.setElementManagerV2(gSwitch.getDefaultElementManagerV2());
								}
							}
							enumeration = model.enumerate(GraphTapeLibrary.TYPE);
							while (enumeration.hasMoreElements()) {
								GraphTapeLibrary gTape = (GraphTapeLibrary)enumeration.nextElement();
								String elementManager = ElementManagerManager.getInstance().getElementManager(gTape, getElementManagerHelper());
								if (elementManager != null) {
									gTape.setElementManager(elementManager);
									gTape.setElementManagerV2(elementManager);
								} else {
									gTape.setElementManager(gTape.getDefaultElementManager());
									gTape.setElementManagerV2(gTape.getDefaultElementManagerV2());
								}
							}
							
							// The model is cached under the response code and its own model ID
							// before the view is updated, so a later refreshView with useCache can
							// serve it without a server round trip.
							ViewerCache.updateCache(rsp.getResponseCode(), 
									model.getModelID(), 
									model);
							
							model.getModelID();
							
							if(topoViewer!=null && response!= null){
								topoViewer.updateView(rsp.getResponseCode(), model);
							}
							
						}catch(Exception  t){
							GraphDebug.exception(t);
						}
					}
				}else if(rsp.getResponseType() == 2){
					// The new rate only reaches the timer and settings when a timer exists;
					// settings store the rate divided by 60, so 300 becomes 5 and 90 becomes 1
					// through integer division.
					if (timer != null){
						int timeout = rsp.getRefreshRate();
	    				timer.setTimeout(timeout);
	    				if ( controllerApp != null )
	    				    controllerApp.getTopoSetting().setRefreshRate(timeout / 60);
					} 
				} else if ( rsp.getResponseType() == 4 ) {
				    // Settings can only be applied once requestTopoSettings has stored the
				    // ControllerApp; otherwise the reply is dropped.
				    if ( controllerApp == null )
				        return;
				        
				    TopoSetting topoSetting = rsp.getTopoSettings();
				    if ( topoSetting == null )
				        return;
				    
				    // Make sure the refresh rate is set.
				    int timeout = controllerApp.getTopoSetting().getRefreshRate();
				    topoSetting.setRefreshRate( timeout );
				    
				    controllerApp.setTopoSetting( topoSetting );
				} else if(rsp.getResponseType() == 5){
				    controllerApp.refreshAllViews();
				}
				// Checked for every response type, so a server-side failure that comes back as a
				// Throwable is logged whatever branch ran.
				if (object instanceof Throwable) {
					GraphDebug.trace("Exception at the backend Topology Viewer handler:");
					GraphDebug.exception((Throwable)object);
				}
			}
	} finally {
		//Inform the topoViewer that this request is finished.
		if(request!=null && request.requestData!=null){
			finishRefresh(request);
		}
	}
	}
	/**
	 * Only requests tied to a model ID tell the front end that a view finished refreshing; the
	 * cast assumes requestData is a ViewerRequest, as dispatchRequest sets it.
	 */
	public void finishRefresh(Request request){
		ViewerRequest rqst = (ViewerRequest) request.requestData;
		if (rqst.getModelID()!=null) {
			GraphModel.ID id = rqst.getModelID();
			topoViewer.finishRefreshView(id);
		}
	}
	@Override
	public void refreshView(final GraphModel.ID modelID) {
		if (timer != null)
			timer.startTimer();
		
		Runnable r = new Runnable() {
			public void run() {
				if(controllerApp.getTopoMode()==1){
					modelID.setFocusMode(GraphModelConstant.CHANGE_ROVER_MODE);
				}
				boolean useCache = true;
				refreshView(modelID, useCache);
			}
		};
		if(pool!=null){
			pool.execute(r, true, true);
		}
	}
	/**
	 * Runs on the calling thread; it clears the source group's collation key for multi-entity IDs,
	 * tells the front end a refresh started, and then serves the view from cache or sends a
	 * request.
	 */
	public void refreshView(GraphModel.ID modelID, boolean useCache) {
		
		if(topoViewer == null){
			return;
		}
		if(modelID instanceof GraphModel.MultiEntityID){
			GraphEntity g = ((GraphModel.MultiEntityID)modelID).getSrcGroupEntity();
			if(g!=null){
				g.setCollationKey(null);
			}
		}
		
		ViewerRequest rqst = new ViewerRequestImpl();
		rqst.addRequest(modelID , null);
		
		try {
			topoViewer.startRefreshView(modelID);
		}catch(Exception e) {
			GraphDebug.trace("Refreshing modelId:"+modelID);
			
			GraphDebug.exception(e);
		}
		
		// On a cache hit the view is updated with code 0 and the method returns without adding to
		// pendingRefresh or sending any request.
		if (useCache) {
			GraphModel graphModel = ViewerCache.getFromCache(modelID , true);
			if (graphModel != null) {
				topoViewer.updateView(0, graphModel);
				return;
			}
		}
		
		try{
			// Skips the send while an equal request is still in pendingRefresh, so repeated
			// refreshes of the same view coalesce into one server call until removeNode clears the
			// entry.
			if( pendingRefresh.get(rqst) == null ) {
				pendingRefresh.put(rqst , rqst);
				dispatchRequest(rqst);
			}
			else{
				GraphDebug.trace("Request in progress...");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public Vector getOpenedViews(){
		return topoViewer.getOpenedViews();
	}
	
	@Override
	public void refreshAllViews() {
        if (timer != null)
        	timer.resetTimer();

        if (topoViewer == null) {
            return;
        }
		// The vector read here is the one the pooled task walks later; changes to open views after
		// this point are not seen by that task.
		final Vector modelIDV = topoViewer.getOpenedViews();
        
        if (modelIDV == null || modelIDV.size() == 0){
        	return;
        }
        
		Runnable r = new Runnable() {
			public void run() {
				for (Iterator iter = modelIDV.iterator(); iter.hasNext(); ) {
					GraphModel.ID modelID = (GraphModel.ID)iter.next();
					refreshView(modelID, false);
				}
			}
		};
		if(pool!=null){
			pool.execute(r, false, true);
		}
	}

	/**
	 * Only marks the model as closed in the cache; no request is sent.
	 */
	public void closeView(final GraphModel.ID modelID) {
		ViewerCache.markAsClosed( modelID );
	}

	private ElementManagerHelperInterface getElementManagerHelper() {
		return elementManagerHelper;
	}

	/**
	 * Shared, stateless adapter through which ElementManagerManager reads entity data; each method
	 * casts its argument to a graph type, so it only suits graph entities.
	 */
	private static ElementManagerHelperInterface elementManagerHelper = new ElementManagerHelperInterface(){
		public String extractGUID(Object element) {
			GraphEntity entity = (GraphEntity)element;
			// Assumes the entity ID wraps a String.
			String guid = (String)entity.getEntityID().getID();
			return guid;
		}

		// Returns null for any entity that is not a subsystem, switch or tape library.
		public String extractDefaultElementManager(Object element) {
			String defaultElementManager = null;
			if (element instanceof GraphSubsystem) {
				GraphSubsystem subsystem = (GraphSubsystem)element;
				defaultElementManager = subsystem.getDefaultElementManager();
			} else if (element instanceof GraphSwitch) {
				GraphSwitch gSwitch = (GraphSwitch)element;
				defaultElementManager = gSwitch.getDefaultElementManager();
			} else if (element instanceof GraphTapeLibrary) {
				GraphTapeLibrary gTape = (GraphTapeLibrary)element;
				defaultElementManager = gTape.getDefaultElementManager();
			}
			return defaultElementManager;
		}

		public String extractDisplayName(Object element) {
			GraphEntity entity = (GraphEntity)element;
			String displayName = entity.getDisplayName();
			return displayName;
		}
	};

	/**
	 * Resolves the saved element manager for the entity with the same helper used in
	 * handleResponse and launches whatever it returns.
	 */
	public void launchElementManager(GraphEntity entity) {
		String savedElmMgr = ElementManagerManager.getInstance().getElementManager(entity, getElementManagerHelper());
		ElementManagerManager.getInstance().doLaunch(savedElmMgr);	
	}

    public void launchLDFElementManager(String hostId, String guid, String elementManagerLaunchString)
    {
    	LICGUIHelper.getInstance().launchLDFElementManager(hostId, guid, elementManagerLaunchString);  	 
    }

    public void launchLDFElementManager(String hostId, String guid, String elementManagerLaunchString, boolean launchSAN)
    {
    	LICGUIHelper.getInstance().launchLDFElementManager(hostId, guid, elementManagerLaunchString, launchSAN);  	 
    }

	/**
	 * The timer is updated only if one is set, but a type 1 request carrying the new rate is
	 * always dispatched.
	 */
	public void setTimeout(int second) {
		if (timer != null)
			timer.setTimeout(second);
			try {
				ViewerRequest rqst = new ViewerRequestImpl();
				rqst.setRequestType(1);
				rqst.setRefreshRate(second);
				dispatchRequest(rqst);
			} catch (ViewerException e) {
				e.printStackTrace();
			}			
	}

	/**
	 * Splits the entity ID at its first colon into a prefix that keeps the colon and the rest; for
	 * example "switch:abc" gives "switch:" and "abc", and DetailsClient is called with "switch"
	 * and "abc". An ID with no colon gives an empty prefix, so nothing is shown.
	 */
	public void launchDetailsPanel(GraphEntity.ID entityID) {
		String id  = (String)entityID.getID(); 
		int i = id.indexOf(':');
		String prefix = id.substring(0, i+1);
		String sufix = id.substring(i+1);
		if("switch:".equals(prefix) || "hba:".equals(prefix) ||
				"host:".equals(prefix) || "server:".equals(prefix) || "fabric:".equals(prefix) || "Port:".equalsIgnoreCase(prefix) ||
				"pe:".equals(prefix) || "node:".equals(prefix) ||  "other:".equals(prefix)) {
			// An "other:" ID is split again, so "other:host:xyz" gives "host:" and "xyz"; "host:"
			// then becomes "server:", and the call gets "server" and "xyz".
			if("other:".equals(prefix)) {
				i = sufix.indexOf(':');
				prefix = sufix.substring(0, i+1);
				sufix = sufix.substring(i+1);
			}
			if("host:".equals(prefix)) {
				prefix = "server:";
			}
			// Lower-casing lets "Port:", which is matched ignoring case, reach the details client
			// as "port"; the trailing colon is then removed.
			prefix = prefix.toLowerCase();
			prefix = prefix.substring(0, prefix.length() - 1);
			DetailsClient.showDetails(prefix, sufix);
		}
		else if("subsystem:".equals(prefix)) {
			// Subsystem, tape library and SRG IDs must end in an integer, or parseInt throws
			// NumberFormatException.
			DataDisplayInfo ddi = new SubsystemDDI(Integer.parseInt(sufix));
			ddi.reDisplay();
		}
		else if("tapelibrary:".equals(prefix)) {
			DataDisplayInfo ddi = new LibraryDDI(Integer.parseInt(sufix));
			ddi.reDisplay();
		}
		else if("srg:".equals(prefix)) {
			CreateOrEditDDI ddi = new CreateOrEditDDI();
			
			ddi.setDescription(Util.getString("PERF_NODE_SRG_MANAGEMENT"));
			
			SRGCreateOrEdit srg  = new SRGCreateOrEdit( null, ddi );
			srg.build( Integer.parseInt(sufix) );
		}
	}
	
	public void launchJobManagementPanel(GraphEntity entity) {
	    JobManagementDDI.displayJobManagementPanel( new JobManagementLaunchContext( entity ) );
	}

	/**
	 * Returns 0 when no timer is set.
	 */
	public int getTimeout() {
		if (timer != null)
			return timer.getTimeout();
		else 
			return 0;
	}
	/**
	 * Rewrites each entity ID into the form RemoveMissing takes, then passes them all in one array
	 * in the order of the vector.
	 */
	public void removeEntity(Vector v){
		RemoveMissing removeMissing = new RemoveMissing();
		Vector ids = new Vector();
		for (Iterator iter = v.iterator(); iter.hasNext(); ) {
			GraphEntity entity = (GraphEntity)iter.next();
			GraphEntity.ID id = entity.getEntityID();
			String realId = (String)id.getID();
			// Drops the six-character "other:" prefix so the checks below see the inner ID.
			if (realId != null && realId.startsWith("other:"))
				realId = realId.substring(6);
			// A server ID becomes "vm:" when the computer is virtual and reports no installed
			// agents, and "host:" otherwise; "server:42" becomes "vm:42" or "host:42". The cast
			// assumes every "server:" entity is a GraphComputer.
			if(realId.startsWith("server:")) {
				GraphComputer comp = (GraphComputer)entity;
				boolean isVirtual = comp.getIsVirtual();
				String agents = comp.getAgentsInstalled();
				if(isVirtual && (agents == null || agents.equals("")))
					realId = "vm:" + realId.substring(7);
				else
					realId = "host:" + realId.substring(7);
			}
			// Keeps only the part after the last colon, so "port2port:a:b:c" becomes
			// "port2port:c".
			if(realId.startsWith("port2port:")) {
				realId = "port2port:" + realId.substring(realId.lastIndexOf(':')+1);
			}
			realId = realId.toLowerCase();
			ids.add(realId);
			
		}
		String[] idArray = new String[v.size()];
		ids.toArray(idArray);
		
		removeMissing.remove(idArray);
	}
	public void refreshPinnedList(final GraphModel.ID modelID) {
	}
		
	/**
	 * Sends a type 3 request carrying the given vector from a pooled task.
	 */
	public void probeAll(final Vector elements) {
		Runnable r = new Runnable() {
			public void run() {
				ViewerRequest rqst = new ViewerRequestImpl();
				rqst.setRequestType(3);
				rqst.setRequestObject(elements);
				try {
					dispatchRequest(rqst);
				} catch (ViewerException e) {
					e.printStackTrace();
				}
			}
		};
		
		if(pool!=null){
			pool.execute(r , false , true);
		}
		
	}

    /**
     * Calls to the server to get the topology settings.
     */   
	public void requestTopoSettings( ControllerApp topo ) {
	    // Stored before the request is sent, so the type 4 reply in handleResponse has a
	    // ControllerApp to apply settings to; refreshView and the selection checks also read this
	    // field.
	    controllerApp = topo;
	    
		Runnable r = new Runnable() {
			public void run() {
				ViewerRequest rqst = new ViewerRequestImpl();
				rqst.setRequestType(4);
				try {
					dispatchRequest(rqst);
				} catch (ViewerException e) {
					e.printStackTrace();
				}
			}
		};
		
		if(pool!=null){
			pool.execute(r, true, true);
		}
	}
	
    /**
     * Calls to the server to set the topology settings.
     */   
	public void persistTopoSettings( final TopoSetting topoSetting ) {
		Runnable r = new Runnable() {
			public void run() {
				ViewerRequest rqst = new ViewerRequestImpl();
				rqst.setRequestType(5);
				rqst.setTopoSettings(topoSetting);
				try {
					dispatchRequest(rqst);
				} catch (ViewerException e) {
					e.printStackTrace();
				}
			}
		};
		
		if(pool!=null){
			pool.execute(r, true, true);
		}
	}

    CreateOrEditDDI makeDDI() {
        CreateOrEditDDI ddi = new CreateOrEditDDI();

        return ddi;
    }

    /**
     * Opens the planner editor only when every selected entity passes the planner checks, which
     * may already have trimmed the view's selection.
     */
    public void launchIntegratedPlanner(HashSet selection,  GraphModel model, GraphModel modelPinList) {
        if (isPlannerSelectionSupported(selection, model, modelPinList)== false){
        	return;
        }  	

        CreateOrEditDDI ddi = makeDDI();
        ddi.panel = null;
        ddi.treeNode = null;
        ddi.buildEditor("com.ibm.tpc.gui.planner.PlannerWizCreateOrEdit", "STG8780L", (short) 165, selection, model, modelPinList);
    }

    /**
     * Once the editor is built, its createOrEdit object is cast to OptimizerCreateOrEdit to
     * receive the selection, so the class name given to buildEditor must match that type.
     */
    public void launchOptimizer(HashSet selection, GraphModel model, GraphModel modelPinList) {
    	if (isOptimizerSelectionSupported(selection, model, modelPinList)== false){
    		return;
    	}  	

    	CreateOrEditDDI ddi = makeDDI();
    	ddi.panel = null;
    	ddi.treeNode = null;
    	ddi.buildEditor("com.ibm.tpc.gui.optimizer.OptimizerCreateOrEdit", "STG9338L", (short) 178);
    	((OptimizerCreateOrEdit)ddi.createOrEdit).setSelectionInput(selection, model, modelPinList);
    }

    /**
     * Same pattern as the optimizer launch, with the SRG editor and check.
     */
    public void launchCreateSRG(HashSet selection, GraphModel model, GraphModel modelPinList) {
    	if (isSRGSelectionSupported(selection, model)== false){
    		return;
    	}  	

    	CreateOrEditDDI ddi = makeDDI();
    	ddi.panel = null;
    	ddi.treeNode = null;
    	ddi.buildEditor("com.ibm.tpc.gui.srg.SRGCreateOrEdit", "STG9206L", (short) 179);
    	((SRGCreateOrEdit)ddi.createOrEdit).setSelectionInput(selection, model, modelPinList);
    }

    /**
     * Returns true only if no selected entity is rejected. Each rejection shows a dialog and
     * removes the entity from the focused view's selection at once. Subsystems always pass, and
     * pools or volumes whose focused subsystem cannot be found in the model or pin list are
     * skipped without a check.
     */
    private boolean isPlannerSelectionSupported(HashSet selection,  GraphModel model, GraphModel modelPinList) {
        int unsupportedCount = 0;
        int action = 0;
        String agents = null;

    	ControllerView view = controllerApp.getFocusedControllerView();
    	ControllerView.SelectionDelta delta = new ControllerView.SelectionDelta(view.getSelection());
        Iterator iter = selection.iterator();
        while (iter.hasNext()) {
            GraphEntity.ID entityId = (GraphEntity.ID) iter.next();
            if (entityId instanceof GraphSubsystem.ID) {
            	// subsystems are always accepted
            } else if (entityId instanceof GraphPool.ID) {
                GraphPool entity = (GraphPool) model.get(entityId);
                String name = entity.getDisplayName();
                GraphModel.ID modelID = model.getModelID();
                GraphSubsystem.ID gSubsystemID = (GraphSubsystem.ID) modelID.getFocusEntityID();
                GraphSubsystem gSubsystem = (GraphSubsystem) model.get(gSubsystemID);
                if (gSubsystem == null) {
                    if (modelPinList!= null) {
                           gSubsystem = (GraphSubsystem) modelPinList.get(gSubsystemID);
                    }
                    if (gSubsystem == null) {
                    	continue;
                    }
                }
    	            // Primordial pools are always rejected.
    	            if (entity.getPrimodial() ) {
                	    JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                            GuiUtil.getString("PLAN_MSG_SELECTED_PRIMORDIAL_POOL", name),
                            GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    ++unsupportedCount;
                    delta.remove(entityId);
                    view.updateSelection(delta);
                }
            } else if (entityId instanceof GraphVolume.ID) {
                GraphVolume entity = (GraphVolume) model.get(entityId);
                String name = entity.getDisplayName();
                GraphModel.ID modelID = model.getModelID();
                GraphSubsystem.ID gSubsystemID = (GraphSubsystem.ID) modelID.getFocusEntityID();
                GraphSubsystem gSubsystem = (GraphSubsystem) model.get(gSubsystemID);
                if (gSubsystem == null) {
                    if (modelPinList!= null) {
                           gSubsystem = (GraphSubsystem) modelPinList.get(gSubsystemID);
                    }
                    if (gSubsystem == null) {
                    	continue;
                    }
                }
                // Any volume format other than FB is rejected; an assigned FB volume asks the
                // user, and only a No answer rejects it.
                if (entity.getFormat().intValue() != GraphVolume.FORMAT_FB.intValue()) {
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                        GuiUtil.getString("PLAN_MSG_SELECTED_CKD_VOLUME", name),
                        GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
                        JOptionPane.ERROR_MESSAGE);
                    ++unsupportedCount;
                    delta.remove(entityId);
                    view.updateSelection(delta);
                }
                else if (entity.getIsAssigned()) {
                    action = JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
                        GuiUtil.getString("PLAN_MSG_SELECTED_ASSIGNED_VOLUME", name),
                        GuiUtil.getString("PLAN_TITLE_WARNING"), 
                        JOptionPane.YES_NO_OPTION);
                    if (action == JOptionPane.NO_OPTION) {
                        ++unsupportedCount;                        
                        delta.remove(entityId);
                        view.updateSelection(delta);
                    }
                }                   
            } else if (entityId instanceof GraphComputer.ID) {
                // Computers are looked up in the model first and then in the pin list; one found
                // in neither is skipped and counts as accepted.
                GraphComputer entity = (GraphComputer) model.get(entityId);
                if (entity == null) {
                    if (modelPinList!= null) {
                           entity = (GraphComputer) modelPinList.get(entityId);
                    }
                    if (entity == null) {
                    	continue;
                    }
                }
                // check4ComputerFCPorts returns true when the computer must be dropped, after
                // already showing its own dialog.
                if (check4ComputerFCPorts(entity))
                {
                    ++unsupportedCount;
                    delta.remove(entityId);
                    view.updateSelection(delta);
                }
            }
        }

        if (unsupportedCount == 0) {
        	return true;
        } else {
        	return false;
        }
      
    }

    /**
     * Only subsystem IDs are checked, and a subsystem found in neither model counts as accepted;
     * every other entity type passes. A subsystem is rejected when no entry in the controller type
     * array matches it.
     */
    private boolean isOptimizerSelectionSupported(HashSet selection, GraphModel model, GraphModel modelPinList) {
        int unsupportedCount = 0;
        int action = 0;
        String agents = null;

    	ControllerView view = controllerApp.getFocusedControllerView();
    	ControllerView.SelectionDelta delta = new ControllerView.SelectionDelta(view.getSelection());
        Iterator iter = selection.iterator();
        while (iter.hasNext()) {
            GraphEntity.ID entityId = (GraphEntity.ID) iter.next();
            if (entityId instanceof GraphSubsystem.ID) {
            	GraphSubsystem entity = (GraphSubsystem) model.get(entityId);
            	if (entity == null && modelPinList!= null){
            	    entity = (GraphSubsystem) modelPinList.get(entityId);
            	}
            	
            	if ( entity != null){
            	    String name = entity.getDisplayName();
            	    String type = entity.getType();
            	    String subsystemModel = entity.getModel();
            	    boolean isControllerFound = false;
            	    
                    
                    for ( int i = 0 ; i < ControllerType.getControllerTypeArray().length ; i++ ) {
                        ControllerType controllerType = ControllerType.getControllerTypeArray()[i];
                            
                            // Types 1705 and 2105 match on the first pass of the loop, so they are
                            // accepted only when the controller type array is not empty.
                            if(type.equals(GraphSubsystem.MODEL_1705) || type.equals(GraphSubsystem.MODEL_2105)) {
                                isControllerFound = true;
                                break;
                            }
                            else if ( (type.equals(GraphSubsystem.MODEL_SVC) || type.equals(GraphSubsystem.MODEL_STORWIZE) || type.equals(GraphSubsystem.MODEL_IFS))
                                && controllerType.isBSOSupported() ) {

                                // SVC, Storwize and IFS match on a controller type that supports
                                // BSO when the subsystem type starts with its controller type and
                                // the code level starts with its code level.
                                if ( type.startsWith(controllerType.getContType()) && entity.getCodeLevel().startsWith(controllerType.getCodeLevel())) {
                                    isControllerFound = true;
                                    break;
                                }                                
                            }
                            else if ( type.equals(GraphSubsystem.MODEL_XIV))
                            {
                                if (controllerType.isBSOSupported() ) {
                                    // XIV matches on model name, ignoring case, and on the code
                                    // level prefix rather than on type.
                                    if ( controllerType.getModelName().equalsIgnoreCase( subsystemModel)
                                        && (entity.getCodeLevel().startsWith( controllerType.getCodeLevel()))) {
                                        isControllerFound = true;
                                        break;
                                    } 
                                }
                            }
                            else if ( controllerType.getContName().equalsIgnoreCase(type)
                                && controllerType.getModelName().equalsIgnoreCase(subsystemModel)
                                && controllerType.isBSOSupported()) {
                                   isControllerFound = true;
                                   break;
                            }
                    }
                    
                    // SVC and XIV rejections show a message with the code level; all other types,
                    // Storwize and IFS included, show one with the model.
                    if ( ! isControllerFound ) {   	                       	                         
                        if(type.equals(GraphSubsystem.MODEL_SVC) || type.equals(GraphSubsystem.MODEL_XIV)) { 
                            JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
                                    GuiUtil.getString(GuiUtil.getString("STG9389M"), new String[]{type, entity.getCodeLevel(), name}),
                                    GuiUtil.getString(GuiUtil.getString("STG9352M")),
                                    JOptionPane.ERROR_MESSAGE);
                        }
                        else {   	                        	
                            JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                GuiUtil.getString(GuiUtil.getString("STG9388M"), new String[]{type, subsystemModel, name}),
                                GuiUtil.getString(GuiUtil.getString("STG9352M")),
                                JOptionPane.ERROR_MESSAGE);
                        }
                        ++unsupportedCount;
                        delta.remove(entityId);
                        view.updateSelection(delta);
                   }
               }
            } 
        }

        if (unsupportedCount == 0) {
        	return true;
        } else {
        	return false;
        }
      
    }

    /**
     * Accepts only the graph entity types listed; any other ID is counted and removed from the
     * focused view's selection, and the result is true only if nothing was removed.
     */
    private boolean isSRGSelectionSupported(HashSet selection, GraphModel model) {
        int unsupportedCount = 0;

    	ControllerView view = controllerApp.getFocusedControllerView();
    	ControllerView.SelectionDelta delta = new ControllerView.SelectionDelta(view.getSelection());
        Iterator iter = selection.iterator();
        while (iter.hasNext()) {
            GraphEntity.ID entityId = (GraphEntity.ID) iter.next();
            if (entityId instanceof GraphSRG.ID
                    || entityId instanceof GraphComputer.ID
                    || entityId instanceof GraphDisk.ID
                    || entityId instanceof GraphVMDisk.ID
                    || entityId instanceof GraphFabric.ID
                    || entityId instanceof GraphSwitch.ID
                    || entityId instanceof GraphSubsystem.ID
                    || entityId instanceof GraphPool.ID
                    || entityId instanceof GraphVolume.ID
                    || entityId instanceof GraphTapeLibrary.ID
                    || entityId instanceof GraphTapeDrive.ID
                    || entityId instanceof GraphMediaChanger.ID
                    || entityId instanceof GraphOther.ID
                    || entityId instanceof GraphSubsystem.ID) 
            {
            	// supported entity type
            }
            else {
            	++unsupportedCount;
                delta.remove(entityId);
                view.updateSelection(delta);    	
            }
        }

        if (unsupportedCount == 0) {
        	return true;
        } else {
        	return false;
        }
      
    }

    
    /**
     * Maps the object type to a report tree key, an unknown type leaving the key empty, then
     * selects that stored node path in the main tree and expands its parent; a missing entry is
     * only traced.
     */
    public void alerts(int objtype) {
    	TreeNode[] tn=null;
    	String hashKey = "";  
    	if(objtype == TopoConstant.ARRAY_TYPE)
    		hashKey = "ssalerkey";
    	if(objtype == TopoConstant.HOST_TYPE)
    		hashKey = "compalertkey";
    	if(objtype == TopoConstant.FABRIC_TYPE)
    		hashKey = "fabricalertkey";
    	if(objtype == TopoConstant.TAPE_TYPE)
    		hashKey = "tapealertkey";
    	if(objtype == TopoConstant.SWITCH_TYPE)
    		hashKey = "switchalertkey";
		if(objtype == TopoConstant.HYPERVISOR_TYPE)
			hashKey = "hypervisoralertkey";
    	
    	tn = (TreeNode[]) GuiMain.pReptNodeHashTable.get(hashKey);
    	if (tn != null) {    	
    		int l = tn.length;
    	   	TreeNode tnx= tn[l-1];
    	  	TreePath tp = new TreePath(tn);
    	  	new TreeSelectionEvent(this, tp, false, null, null);
    	    GuiMain.pBaseTree.setSelectionPath(tp);
    	  	tp = tp.getParentPath();
    		GuiMain.pBaseTree.expandPath(tp);
    	}
    	else
    		GraphDebug.trace("ViewRequestDispatcher.alerts() tn == null.");
    }

    /**
     * Works like alerts, but first copies the view's fabric and subsystem report entities into
     * GuiMain's shared fields and clears them on the view, so the managed panel sees the selection
     * the view held.
     */
    public void manage(AbstractJTopoView topoview, String mngName) {
    	TreeNode[] tn = null;
    	
    	String hashkey = "";
    	if (mngName.equals(TopoConstant.MANAGE_STG_SS ))
    		hashkey = "mngsskey";
    	else if (mngName.equals(TopoConstant.MANAGE_ZONE_CNTL ))
    		hashkey = "mngzoneKey";
    	
    	tn = (TreeNode[]) GuiMain.pReptNodeHashTable.get(hashkey);
    	if (tn != null) {
    		
    		GuiMain.topoFabricSelections = topoview.getFabricReportEntities();
    		GuiMain.topoSubsystemSelections = topoview.getSubsystemReportEntities();

    		
    		topoview.clearReportEntities();

    		int l = tn.length;
    	   	TreeNode tnx= tn[l-1];
    		
    	  	TreePath tp = new TreePath(tn);
    	    	    	   	
    	  	new TreeSelectionEvent(this, tp, false, null, null);
    	  		
    	    // The path is selected and scrolled into view before its parent is expanded, as in
    	    // alerts but with the extra scroll.
    	    GuiMain.pBaseTree.setSelectionPath(tp);
    	    GuiMain.pBaseTree.scrollPathToVisible(tp);
    	  	tp = tp.getParentPath();
    		GuiMain.pBaseTree.expandPath(tp);    			
    	}
    	else
    		GraphDebug.trace("ViewRequestDispatcher.manage() tn == null.");
    }

    /**
     * Asks the server synchronously for the computer's FC port count and returns true, meaning
     * deselect, unless the reply has a status of 4 or less and an Integer payload above 0. For
     * example, status 0 with 3 gives false, and status 0 with 0 or a null response gives true with
     * an error dialog.
     */
    private boolean check4ComputerFCPorts(GraphComputer computer){

        boolean mustDeselect = true;
        int numberOfFCPorts = 0;

        Request request = GuiRequest.newRequest( (short) 129, computer);
        request.flags = Request.MUST_COMPLETE;
        Response response = GuiClient.doSynchronousRequest(request);
        // The wait cursor is only set after the synchronous call returns and stays on while any
        // dialog is shown; the default cursor is restored just before the result is returned.
        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (response != null)
        {
            if (response.status > 4)
            {
                if(TraceLogger.enableTrace) 
                {
                   System.out.println( TopoEventListener.class.getName() + ".check4ComputerFCPorts(): response code = " + response.status);
                   TraceLogger.traceMessage( 3, (TopoEventListener.class.getName()), "check4ComputerFCPorts", "Returned response data is not expected."); 
                } 
            }
            else
            {
    	        if (response.responseData instanceof Integer) 
                {
    	            numberOfFCPorts = ((Integer)response.responseData).intValue(); 	
                    if (numberOfFCPorts > 0)
                    {
                        mustDeselect = false;
                    }
                }
                else if(TraceLogger.enableTrace) 
                {
                    System.out.println( TopoEventListener.class.getName() + ".check4ComputerFCPorts(): Returned response data is not expected");
                    TraceLogger.traceMessage( 3, (TopoEventListener.class.getName()), "check4ComputerFCPorts",  "Returned response data is not expected."); 
                }                               
            } 
        }

        if (mustDeselect)
        {
            JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                GuiUtil.getString("PLAN_MSG_COMPUTER_NO_FCPORTS", computer.getDisplayName()),
                GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
                JOptionPane.ERROR_MESSAGE);
        }
        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return mustDeselect;

    }
}
