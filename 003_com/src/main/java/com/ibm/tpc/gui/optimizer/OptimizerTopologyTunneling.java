package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.JTopoApp;
import com.ibm.tpc.gui.topo.widget.TopoSetting;
import com.ibm.tpc.server.guireq.topology.request.handler.ViewerAutoRefreshTimer;
import com.ibm.tpc.server.guireq.topology.request.handler.ViewerCache;
import com.ibm.tpc.server.guireq.topology.request.handler.ViewerRequestDispatcher;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Response;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;

public class OptimizerTopologyTunneling implements GuiRequestor, ActionListener
{
	
	JTopoApp topologyComponent = null;
	
	private GraphModel dataModel = null;
	private boolean readRequest = true;
	ViewerRequestDispatcher dispatcher = new ViewerRequestDispatcher(GuiMain.stopButton,GuiMain.progressBarPanel);
    ViewerAutoRefreshTimer timer;
	
	private ControllerApp controllerApp;
	
	boolean init = false;
	
	/**
	 * Lazy one-time setup; every public entry point calls it first, so even closing or finalizing
	 * an unused instance starts the timer.
	 */
	private void init()
	{
		if (!init)
		{
			// The flag is set before the work, so a failure below is not retried on the next call.
			init = true;			    
			// Clear the viewer cache
		    ViewerCache.clearCache();
			
			//AutoRefresh timer
		    timer = new ViewerAutoRefreshTimer(dispatcher);
		    dispatcher.setTimer(timer);
		    // Set timeout to 5 minutes
		    timer.setTimeout(5 * 60 * 1000);
		    timer.startTimer();
		    
			// topologyComponent is null on first use, so the ControllerApp branch normally runs.
			if (topologyComponent != null)
			{
				buildPanel();
			} else {				
				controllerApp = new ControllerApp();
				// The controllerApp acts as a listener of requests (like an observer)
	            dispatcher.requestTopoSettings(controllerApp);
				// Register the controllerApp as a listener to the request dispatcher.
				dispatcher.addListener(controllerApp);
				
				// Session model with default topology settings
	            TopoSetting setting = new TopoSetting();
				controllerApp.setSessionModel(dispatcher, setting);
				
				topologyComponent = controllerApp.getTopoApp();
			}
		}
	}
	
	public ControllerApp getController()
	{
		init();
		return controllerApp;
	}
	
	/**
	 * @see com.syrerio.itsrm.gui.GuiRequestor#getComponent()
	 */
	public JComponent getComponent()
	{
		init();
		return topologyComponent;
	}
	
	public void buildPanel()
	{
	}

	@SuppressWarnings("unused")
	private void setButtons()
	{
	}

	public void handleResponse(short status, Response response)
	{
	}

	/**
	 * @see com.syrerio.itsrm.gui.GuiRequestor#getCurrentViewType()
	 */
	public String getCurrentViewType()
	{
		init();
		
		// Only the first opened view is considered
		if (dispatcher != null)
		{
			Vector views = dispatcher.getOpenedViews();
			if ((views != null) && views.size() > 0)
			{
				Iterator iter = views.iterator();
				GraphModel.ID modelID = (GraphModel.ID) iter.next();
				return modelID.getFocusLevel();
			}
		}
		return null;
	}

	/**
	 * @see com.syrerio.itsrm.gui.GuiRequestor#print(Container container)
	 */
	public void print(Container container)
	{
		init();
		
		if (dispatcher != null)
			dispatcher.print(container);
	}

    /**
     * Indicates if potential changes to the current 
     * window haven't been committed or saved
     *
     * @return true if the current window has changes pending and false if no
     * 			pending changes.  
     */
	public static boolean changesPending() { return false; 	}
	
    /**
     * Stops the auto refresh timer.
     */
    public void setConfigOUT()
    {
		init();
    	
        // stop the refresh
        if(timer != null)
        	timer.stopTimer();

    }

    /**
     * Show the part of topology model which
     * has the Node
     */
    public void openView(GraphModel.ID id)
    {
		init();
		// The timer is restarted after a view opens if it had been stopped by setConfigOUT.
		if (dispatcher != null)
			dispatcher.getITopoFrontend().openView(id);
		if (timer != null && timer.isStopped()) 
            timer.startTimer();
    }

	/**
	 * 
	 * @see com.syrerio.itsrm.gui.GuiRequestor#goingAway()
	 */
	public void goingAway()
	{
		init();
		if (timer != null) 
			timer.stopTimer();
		// After this the dispatcher is null, so later calls skip its work; the timer is stopped
		// but not cleared.
		if (dispatcher != null){
			dispatcher.close();
			dispatcher = null;
		}
		topologyComponent = null;
	}
 
	/**
	 * Save all modifications
	 */
	public void save()
	{
	}
	
	public void actionPerformed(ActionEvent e)
	{
        // cancel all requests in process
		init();
		if (dispatcher != null) 
        dispatcher.cancelAll();
	}
	
	/**
	 * Runs init and goingAway at collection time, which may be on a non-GUI thread.
	 */
	public void finalize()
	{
		init();
		goingAway();
	}

}
