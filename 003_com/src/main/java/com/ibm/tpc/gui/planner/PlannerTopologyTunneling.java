/*
 * Sets up a topology viewer session lazily, on the first call that needs it, and hands out its
 * pieces: a request dispatcher, an auto-refresh timer bound to that dispatcher, and either a
 * preset component or one taken from a new ControllerApp. Every public entry point except
 * goingAway, buildPanel, handleResponse and save calls init() first, so they all share one
 * dispatcher, timer and component. The init flag makes that setup run once per instance.
 * goingAway, also reached from finalize, stops the timer, closes the dispatcher and clears both it
 * and the component.
 */
package com.ibm.tpc.gui.planner;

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

public class PlannerTopologyTunneling implements GuiRequestor, ActionListener
{
    /**
     * If this is set before the first init(), buildPanel() runs instead and no ControllerApp is
     * created, so getController() then returns null.
     */
    JTopoApp            topologyComponent   = null;
    private GraphModel            dataModel           = null;
    private boolean     readRequest         = true;
    ViewerRequestDispatcher     dispatcher          = new ViewerRequestDispatcher(GuiMain.stopButton, GuiMain.progressBarPanel);
    ViewerAutoRefreshTimer      timer               ;
    private ControllerApp controllerApp;
    
    /**
     * Set on the first init() and never reset, so setup is not repeated even after goingAway() has
     * nulled the dispatcher.
     */
    boolean init = false;
    
    /**
     * Only read while init() builds the ControllerApp, so a type passed to getController after the
     * first init is stored but not applied to the controller.
     */
    short	resourceType		= -1;
    
    private void init()
    {
    	if(!init){
    		init = true;
    		// Clearing the cache before the timer starts keeps this session from showing data left
    		// by an earlier viewer session.
    		ViewerCache.clearCache(); // Make sure the cache is cleared.
    		
    		timer = new ViewerAutoRefreshTimer(dispatcher);
    		// The dispatcher is given the timer before the timer starts, so the dispatcher already
    		// holds it when the first refresh runs.
    		dispatcher.setTimer(timer);
    		timer.setTimeout(300000);
    		timer.startTimer();
    		
    		if(topologyComponent != null){
    			buildPanel();
    		}
    		else{
    			controllerApp = new ControllerApp();
    			controllerApp.setResourceType(resourceType);
    			// Order matters: settings are requested and the controller registered as a
    			// listener before the session model is set and the component is read from the
    			// controller.
    			dispatcher.requestTopoSettings(controllerApp);
    			
    			dispatcher.addListener(controllerApp);
    	        TopoSetting setting = new TopoSetting();
    			controllerApp.setSessionModel(dispatcher, setting);
        	    topologyComponent = controllerApp.getTopoApp();
    		}
    	}
    }
    
    /**
     * The field is stored before init() so that the first call creates the controller with this
     * type; later calls only overwrite the field.
     */
    public ControllerApp getController(short	resourceType){
    	this.resourceType 	= resourceType;
    	init();
    	return controllerApp;
    }

    /** The controller for callers that give no resource type (the type stays as it is). */
    public ControllerApp getController(){
    	return getController(resourceType);
    }

    //  Returns the topology component
    //--------------------------------------------------------------------------
    public javax.swing.JComponent getComponent()
    {
    	init();
        return topologyComponent;
    }
    
    public void buildPanel()
    {
    }


    
    //  Private methods...
    //--------------------------------------------------------------------------
    private void setButtons()
    {
    }
    
    public void handleResponse(short request, Response response)
    {
    }
    
    /**
     * Reads only the first opened view, cast to GraphModel.ID, and returns its focus level;
     * returns null when the dispatcher is gone or no view is open.
     */
    public String getCurrentViewType()
    {
    	init();
        String focusType = null;
        if (dispatcher != null)
        {
            Vector views = dispatcher.getOpenedViews(); // returns a vector of Objects
            if ((views != null) && (views.size() > 0))
            {
                Iterator iter = views.iterator();
                
                com.ibm.tpc.gui.topo.model.GraphModel.ID modelID = (com.ibm.tpc.gui.topo.model.GraphModel.ID) iter.next();

                focusType = modelID.getFocusLevel();
            }
        }

        return focusType;
    }
    
    public void print(Container container)
    {
    	init();
        if (dispatcher != null)
        {
            dispatcher.print(container);
        }
    }

    //  -------------------------------------------------------------------------------
    public static boolean changesPending()
    {
    	return false;
    }
    //  -------------------------------------------------------------------------------
    public void setConfigOUT()
    {
    	init();
        if (timer != null)
        {
            timer.stopTimer();
        }
    }
    //  -------------------------------------------------------------------------------
    //  Opens the given view and restarts the refresh timer if stopped
    //  -------------------------------------------------------------------------------
    public void openView(GraphModel.ID origModelID)
    {
    	init();
        if (dispatcher != null)
        {
            dispatcher.getITopoFrontend().openView(origModelID);
        }
        if (timer != null && timer.isStopped())
        {
            timer.startTimer();
        }
    }
    //  -------------------------------------------------------------------------------
    public void goingAway()
    {
    	if (timer != null)
    	{
    		timer.stopTimer();
    	}
    	if (dispatcher != null)
    	{
    		dispatcher.close();
    		dispatcher = null;
    	}
    	topologyComponent = null;
    }
    public void save()
    {

    }
    
    //  -------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e)       // Cancels all pending requests
    {
    	init();
        if (dispatcher != null)
        {
            dispatcher.cancelAll();
        }
    }
    
    public void finalize()
    {
    	goingAway();
    }
}
