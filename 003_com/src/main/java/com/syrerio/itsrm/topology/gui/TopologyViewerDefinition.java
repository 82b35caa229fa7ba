package com.syrerio.itsrm.topology.gui;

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

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The main panel for the topology viewer.
 */
public class TopologyViewerDefinition
    extends JPanel
    implements GuiRequestor, ActionListener
{
    JTopoApp view = null;
    ViewerRequestDispatcher dispatcher;
    private ControllerApp controllerApp;
    ViewerAutoRefreshTimer timer;
    int mode; //mode is live/historical


  /**
   * Constructor for the panel. Stores the mode and builds the view.
   */
  public TopologyViewerDefinition(int mode) {
    dispatcher = new ViewerRequestDispatcher(GuiMain.stopButton, GuiMain.progressBarPanel);
    this.mode = mode;
    init();
  }

  /**
   * Historical mode (1) creates no timer, so every later use of the timer checks for null.
   */
  private void init() {
    //clear the cache at the beginning
    ViewerCache.clearCache();

    // historical mode (1) does not auto-refresh
    if (mode != 1) {
      timer = new ViewerAutoRefreshTimer(
              dispatcher);
      dispatcher.setTimer(timer);
      //set the default time out
      timer.setTimeout(300000);
      timer.startTimer();
    }

      if (view != null) {
        buildPanel();
    }
    else {


      // The controller is registered as a dispatcher listener, and its topo app becomes the
      // panel's only child, filling the centre.
      controllerApp = new ControllerApp(mode);
      dispatcher.requestTopoSettings(controllerApp);
      dispatcher.addListener(controllerApp);
      TopoSetting sessionModel = new TopoSetting();
      controllerApp.setSessionModel(dispatcher, sessionModel);
      view = controllerApp.getTopoApp();

      removeAll();
      setLayout(new BorderLayout());
      add(view,BorderLayout.CENTER);
    }

  }



  /**
   * Builds the panel UI.
   */
  public void buildPanel() {
  }



  /**
   * Sets the properties of this widget's buttons.
   */
  private void setButtons() {
  }



  /**
   * returns the controllerApp that is used to create the current View.
   * @return com.ibm.tpc.gui.topo.widget.ControllerApp
   */
  public ControllerApp getControllerApp() {
    return controllerApp;
  }



  /**
   * Handler for dispatcher to return the response.
   *
   * @param requestID The handle for this request
   * @param resp Response object.
   */
  public void handleResponse(short requestID, Response resp) {
    }



  /**
   * Returns currently opened view type name.
   */
  public String getCurrentViewType() {
    // Returns the focus level of the first opened view only. Returns null after goingAway or when
    // no view is open.
    if (dispatcher != null) {
      Vector views = dispatcher.getOpenedViews();
      if (views != null && views.size() > 0) {
        Iterator iter = views.iterator();
        while (iter.hasNext()) {
          GraphModel.ID modelID = (GraphModel.ID)iter.next();
          return modelID.getFocusLevel();

        }
      }
    }
    return null;
  }



  /************************************* START: from GuiRequestor*************************************/


    /**
     * Prints the contents of this panel into the specified container.
     */
   public void print(Container container) {
     if (dispatcher != null) {
       dispatcher.print(container);
     }
   }



  /**
   * Checks for pending data changes.
   *
   * @return True if changes are pending, false otherwise.
   */
    public static boolean changesPending() {
      //not used;
      return false;
    }


    /**
     * Stops the auto-refresh timer.
     */
    public void setConfigOUT() {
      // Only stops refresh; the dispatcher stays open, unlike goingAway.
      if (timer != null) timer.stopTimer();
    }





  /**
   * Opens the given view and restarts the refresh timer if it was stopped.
   */
  public void openView(GraphModel.ID id) {
      if (dispatcher != null) dispatcher.getITopoFrontend().openView(id);
      // Restarts a refresh that setConfigOUT stopped.
      if (timer != null && timer.isStopped()) timer.startTimer();

  }

  /**
   * This method should be called when this panel goes away forever.
   */
    public void goingAway() {
        // The timer is stopped first, then the dispatcher is closed and nulled. After that, print,
        // openView and actionPerformed do nothing.
        if (timer != null) timer.stopTimer();
        if (dispatcher != null) {
            //now safe to close dispatcher
            dispatcher.close();
            dispatcher = null;
        }
        view = null;

    }

    public void save() {
    }


    public void actionPerformed(ActionEvent e) {
        // Wired to the shared cancel and stop buttons; cancels every pending dispatcher request.
        if (dispatcher != null) dispatcher.cancelAll();
    }


    public void finalize() {
        goingAway();
}

}
