/*
 * Wraps a graph model in a topology viewer component for the planner preview and builds that
 * viewer lazily. Every public method first calls init, and init does its work only once. On that
 * first call it creates a ControllerApp wired to the dispatcher, puts the model in the viewer
 * cache and opens a view on the model's ID. goingAway closes the dispatcher and sets it to null,
 * after which openView and actionPerformed skip their dispatcher calls.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.JTopoApp;
import com.ibm.tpc.gui.topo.widget.TopoSetting;
import com.ibm.tpc.server.guireq.topology.request.handler.ViewerCache;
import com.ibm.tpc.server.guireq.topology.request.handler.ViewerRequestDispatcher;
import com.syrerio.itsrm.gui.GuiMain;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public class PlanTopologyPreviewDefinition
{
  JTopoApp topologyComponent = null;
  private GraphModel  dataModel = null;    

  ViewerRequestDispatcher dispatcher = new ViewerRequestDispatcher( GuiMain.stopButton,
      GuiMain.progressBarPanel );
  private ControllerApp controllerApp;
  boolean init = false;
  short resourceType = -1;

  GraphModel graphModel = null;

  public PlanTopologyPreviewDefinition(GraphModel graphModel)
  {
    this.graphModel = graphModel;
  }

  private void init()
  {
    if ( !init )
    {
      // The flag is set before any other work because openView, called at the end of this block,
      // calls init again; setting it later would make init recurse.
      init = true;
      ViewerCache.clearCache();
      if ( topologyComponent != null )
      {
        buildPanel();
      }
      else
      {
        controllerApp = new ControllerApp(5);
        controllerApp.setResourceType(resourceType);
        dispatcher.requestTopoSettings(controllerApp);
        dispatcher.addListener(controllerApp);
        TopoSetting setting = new TopoSetting(); // make a new one for each
        controllerApp.setSessionModel(dispatcher, setting);
        topologyComponent = controllerApp.getTopoApp();
        ViewerCache.updateCache(0, graphModel.getModelID(), graphModel);     
        openView(graphModel.getModelID());      
      }
    }
  }



  public ControllerApp getController(short resourceTypeT)
  {
    // resourceType is stored before init so a newly built controller receives it; once init has
    // run, later values never reach the controller.
    resourceType = resourceTypeT;
    init();
    return controllerApp;
  }

  public JComponent getComponent()
  {
    init();
    return topologyComponent;
  }

  public void setModel( GraphModel dataModel )
  {
    this.dataModel = dataModel;
  }
  public void buildPanel()
  {
  }

  public void openView( GraphModel.ID graphModelID )
  {
    init();
    if ( dispatcher != null )
      dispatcher.getITopoFrontend().openView( graphModelID );
  }

  public void goingAway()
  {
    init();
    if ( dispatcher != null )
    {
      dispatcher.close();
      dispatcher = null;
    }
    topologyComponent = null;

  }

  public void actionPerformed( ActionEvent e )
  {
    init();
    if ( dispatcher != null )
    {
      dispatcher.cancelAll();
    }
  }

  public void finalize()
  {
    init();
    goingAway();
  }
}
