package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelAlertList;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL0;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL1;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL2;
import com.ibm.tpc.gui.topo.model.GraphModelDataPath;
import com.ibm.tpc.gui.topo.model.GraphModelFabricL0;
import com.ibm.tpc.gui.topo.model.GraphModelFabricL2;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL0;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL1;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL2;
import com.ibm.tpc.gui.topo.model.GraphModelOverview;
import com.ibm.tpc.gui.topo.model.GraphModelPinList;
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
import com.ibm.tpc.gui.topo.model.bean.GraphComputerSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphStorageSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;
import com.ibm.tpc.gui.topo.widget.JTopoApp;
import com.ibm.tpc.gui.topo.widget.TopoSetting;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

// Sample topology backend: queues view refresh requests, serves them on
// worker threads and builds the view models from in-memory sample data.
public class SampleTopoDataManager implements ITopoBackend {

  private ControllerApp controllerApp;

  BackendData data;

  private LinkedList queue = new LinkedList();

  private Vector mgrV;

  public SampleTopoDataManager() {

    data = new BackendData();

    // worker threads serve queued requests asynchronously
    mgrV = new Vector();

    // start and add threads
    for (int i = 0; i < 3; i++) {
      BackendMgr backendMgr = new BackendMgr(this, i);
      mgrV.add(backendMgr);
      // Workers start before controllerApp is assigned; a job queued this early would reach
      // requestHandler while controllerApp is still null.
      backendMgr.start();
    }

    TopoSetting setting = new TopoSetting();

    controllerApp = new ControllerApp();
    // The controller gets this backend through setSessionModel, so refresh requests from the GUI
    // come back through refreshView and refreshAllViews.
    controllerApp.setSessionModel(this, setting);
  }

  public ControllerApp getTopoControllerApp() {
    return controllerApp;
  }

  public JTopoApp getTopoViewer() {
    return controllerApp.getTopoApp();
  }

  private void simulateDataChange_SubsystemStatus() {
    Thread t = new SampleTopoDataManagerClosure(this);
    t.start();
  }

  private void simulateDataChange_ComputerStatus() {
    Thread t = new SampleTopoDataManagerClosure2(this);
    t.start();
  }

  private void simulateDataChange_InvalidFabric() {
    Thread t = new SampleTopoDataManagerClosure3(this);
    t.start();
  }

  private void simulateDataChange_InvalidSwitch() {
    Thread t = new SampleTopoDataManagerClosure4(this);
    t.start();
  }

  private void simulateDataChange_InvalidComputer() {
    Thread t = new SampleTopoDataManagerClosure5(this);
    t.start();
  }

  private void simulateDataChange_InvalidSubsystem() {
    Thread t = new SampleTopoDataManagerClosure6(this);
    t.start();
  }

  private void simulateDataChange_InvalidTapeLibrary() {
    Thread t = new SampleTopoDataManagerClosure7(this);
    t.start();
  }

  private void simulateDataChange_InvalidOther() {
    Thread t = new SampleTopoDataManagerClosure8(this);
    t.start();
  }

  public void refreshView(GraphModel.ID modelID) {

    // add to job queue
    GraphDebug.info("SampleTopoDataManager, refreshView, modelID=" + modelID);
    Hashtable req = new Hashtable();
    req.put("cmd", "refresh");
    req.put("modelID", modelID);
    addJob(req);
  }

  public void refreshAllViews() {
    GraphDebug.info("SampleTopoDataManager, refreshAllViews");
    // One refresh job is queued for each opened view; with no opened views nothing is queued.
    Vector v = controllerApp.getOpenedViews();
    for (int i = 0; i < v.size(); i++) {
      GraphModel.ID modelID = (GraphModel.ID) v.elementAt(i);
      Hashtable req = new Hashtable();
      req.put("cmd", "refresh");
      req.put("modelID", modelID);
      addJob(req);
    }

  }

  public void closeView(GraphModel.ID modelID) {
    GraphDebug.info("SampleTopoDataManager, closeView, modelID=" + modelID);
  }

  /**
   * No entity is removed; ids of type GraphEntity.ID are only reported on standard output.
   */
  public void removeEntity(Vector v) {
    GraphDebug.info("SampleTopoDataManager, removeEntity, v=" + v);
    for (int i = 0; i < v.size(); i++) {
      if (v.elementAt(i) instanceof GraphEntity.ID) {
        System.out.println("WARNING:, removeEntity is a GraphNode.ID, =" + v.elementAt(i));
      }
    }

  }

  public void launchElementManager(GraphEntity entity) {
    GraphDebug.info("SampleTopoDataManager, launchElementManager, node=" + entity);
  }

  public void launchIntegratedPlanner(GraphModel model) {
    GraphDebug.info("SampleTopoDataManager, launchIntegratedPlanner, model=" + model);
  }

  public void launchDetailsPanel(GraphEntity.ID entityID) {
    GraphDebug.info("SampleTopoDataManager, launchDetailsPanel, nodeID=" + entityID);
  }

  public void setTimeout(int newtimeout) {
    GraphDebug.info("SampleTopoDataManager, setTimeout, new timeout=" + newtimeout);
  }

  public void refreshPinList(GraphModel.ID modelID) {
    GraphDebug.info("SampleTopoDataManager, refreshPinList");
  }

  /**
   * Jobs are served in arrival order, but with three workers two refreshes of the same view can
   * run at once and finish in either order.
   */
  public synchronized void addJob(Object req) {
    queue.addLast(req);
    // notifyAll rather than notify so a waiting worker is woken even when several threads wait on
    // this monitor.
    notifyAll();
  }

  // blocks until a job is queued; stops waiting if the wait fails
  public synchronized Object getJob() {
    // A loop rather than an if, because notifyAll wakes every worker and another may take the job
    // first; each woken thread must recheck the queue.
    while (queue.isEmpty()) {
      try {
        wait();
      } catch (Exception e) {
        e.printStackTrace();
        break;
      }
    }
    // Reached with an empty queue only when the wait is interrupted; removeFirst then throws
    // NoSuchElementException, which ends the calling worker thread.
    return queue.removeFirst();
  }

  /**
   * Worker thread that takes one request at a time from the shared queue and never returns from
   * run.
   */
  private static class BackendMgr extends Thread {
    private int id;

    private final SampleTopoDataManager manager;

    public BackendMgr(SampleTopoDataManager manager, int id) {
      this.manager = manager;
      this.id = id;
      this.setName("BackendMgr-" + id);
    }

    public void run() {
      while (true) {
        // Every job is cast to Hashtable, so addJob callers must pass a Hashtable with a "cmd"
        // entry.
        Hashtable req = (Hashtable) manager.getJob();

        requestHandler(req);
      }
    }

    private void requestHandler(Hashtable req) {
      // A request without "cmd" makes cmd null and equals throws, ending this worker thread.
      String cmd = (String) req.get("cmd");
      if (cmd.equals("refresh")) {
        GraphModel.ID modelID = (GraphModel.ID) req.get("modelID");
        // The focus level string picks the generator and decides the cast below; an ID whose level
        // does not match its class throws ClassCastException.
        String focusLevel = modelID.getFocusLevel();

        // notify GUI
        manager.controllerApp.startRefreshView(modelID);

        // Always 0 here; updateView receives success for every request, including an unknown focus
        // level.
        int rtnCode = 0;

        GraphModel m = null;
        if (focusLevel.equals("Overview")) {
          m = manager.data.generateOverview((GraphModelOverview.ID) modelID);
        } else if (focusLevel.equals("FabricL0")) {
          m = manager.data.generateFabricL0((GraphModelFabricL0.ID) modelID);
        } else if (focusLevel.equals("FabricL2")) {
          m = manager.data.generateFabricL2((GraphModelFabricL2.ID) modelID);
        } else if (focusLevel.equals("ComputerL0")) {
          m = manager.data.generateComputerL0((GraphModelComputerL0.ID) modelID);
        } else if (focusLevel.equals("ComputerL1")) {
          m = manager.data.generateComputerL1((GraphModelComputerL1.ID) modelID);
        } else if (focusLevel.equals("ComputerL2")) {
          m = manager.data.generateComputerL2((GraphModelComputerL2.ID) modelID);
        } else if (focusLevel.equals("SwitchL0")) {
          m = manager.data.generateSwitchL0((GraphModelSwitchL0.ID) modelID);
        } else if (focusLevel.equals("SwitchL1")) {
          m = manager.data.generateSwitchL1((GraphModelSwitchL1.ID) modelID);
        } else if (focusLevel.equals("SwitchL2")) {
          m = manager.data.generateSwitchL2((GraphModelSwitchL2.ID) modelID);
        } else if (focusLevel.equals("StorageL0")) {
          m = manager.data.generateStorageL0((GraphModelStorageL0.ID) modelID);
        } else if (focusLevel.equals("SubsystemL1")) {
          m = manager.data.generateSubsystemL1((GraphModelSubsystemL1.ID) modelID);
        } else if (focusLevel.equals("SubsystemL2")) {
          m = manager.data.generateSubsystemL2((GraphModelSubsystemL2.ID) modelID);
        } else if (focusLevel.equals("TapeLibraryL1")) {
          m = manager.data.generateTapeLibraryL1((GraphModelTapeLibraryL1.ID) modelID);
        } else if (focusLevel.equals("TapeLibraryL2")) {
          m = manager.data.generateTapeLibraryL2((GraphModelTapeLibraryL2.ID) modelID);
        } else if (focusLevel.equals("OtherL0")) {
          m = manager.data.generateOtherL0((GraphModelOtherL0.ID) modelID);
        } else if (focusLevel.equals("OtherL1")) {
          m = manager.data.generateOtherL1((GraphModelOtherL1.ID) modelID);
        } else if (focusLevel.equals("OtherL2")) {
          m = manager.data.generateOtherL2((GraphModelOtherL2.ID) modelID);
        } else if (focusLevel.equals("PinList")) {
          m = manager.data.generatePinList((GraphModelPinList.ID) modelID);
        } else if (focusLevel.equals("AlertList")) {
          m = manager.data.generateAlert((GraphModelAlertList.ID) modelID);
        } else if (focusLevel.equals("DataPath")) {
          m = manager.data.generateDataPath((GraphModelDataPath.ID) modelID);
        } else {
          GraphDebug.error("Warning: SampleTopoDataManager, requestHandler(), invalid modelID=" +
            modelID);
        }

        manager.controllerApp.updateView(rtnCode, m);

        // notify GUI
        manager.controllerApp.finishRefreshView(modelID);

      } else {
        // An unknown command is logged and dropped; no start or finish notice goes to the GUI.
        GraphDebug.error("SampleDataManager, requestHandler, cmd is invalid, cmd=" + cmd);
      }
    }

  }

  /**
   * Holds the sample model shared by all workers; the generate methods read it to build one view
   * model per request.
   */
  static class BackendData {

    private SampleGraphModel model;

    private Vector pinListV;

    public BackendData() {

      model = new SampleGraphModel();

      pinListV = new Vector();

    }

    /**
     * Counts entries for which GraphModelUtilities.isAbnormal is true; an empty vector gives 0.
     * Every element must be a GraphEntity.
     */
    private int getAbnormalSize(Vector v) {
      int count = 0;
      for (int i = 0; i < v.size(); i++) {
        GraphEntity entity = (GraphEntity) v.elementAt(i);
        if (GraphModelUtilities.isAbnormal(entity)) {
          count++;
        }
      }

      return count;
    }

    /**
     * Builds the overview from five summaries: fabrics, computers, switches, storage and others,
     * each with totals and abnormal counts.
     */
    private GraphModelOverview generateOverview(GraphModelOverview.ID modelID) {
      GraphModelOverview m = new GraphModelOverview(modelID);

      // Fabric
      {
        Vector v = new Vector();
        Vector vfabricV = new Vector();
        Enumeration enu = model.enumerate(GraphFabric.TYPE);
        while (enu.hasMoreElements()) {
          GraphFabric fabric = (GraphFabric) enu.nextElement();
          // Every fabric counts in the total; virtual fabrics are also counted apart, so the
          // virtual count is part of the total, not in addition to it.
          v.add(fabric);
          if (!fabric.getIsPhysical())
            vfabricV.add(fabric); // virtual fabric
        }

        GraphFabricSummary fabricSummary = new GraphFabricSummary("FabricSummary");
        fabricSummary.setDisplayName("Fabrics");
        fabricSummary.setNumOfFabrics(new Integer(v.size()));
        fabricSummary.setNumOfAbnormalFabrics(new Integer(getAbnormalSize(v)));
        fabricSummary.setNumOfVirtualFabrics(new Integer(vfabricV.size()));
        fabricSummary.setNumOfAbnormalVirtualFabrics(new Integer(getAbnormalSize(vfabricV)));
        fabricSummary.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(v));

        m.put(fabricSummary);

      }

      // Computer
      {
        Vector v = new Vector();
        Vector hyperV = new Vector();
        Vector vcompV = new Vector();
        Enumeration enu = model.enumerate(GraphComputer.TYPE);
        while (enu.hasMoreElements()) {
          GraphComputer computer = (GraphComputer) enu.nextElement();
          // The checks are exclusive and ordered: a hypervisor that is also virtual counts only as
          // a hypervisor. Computer health is aggregated from physical computers only.
          if (computer.getIsHypervisor()) {
            hyperV.add(computer);
          } else if (computer.getIsVirtual()) {
            vcompV.add(computer);
          } else {
            v.add(computer); // physical computer
          }
        }

        GraphComputerSummary computerSummary = new GraphComputerSummary("ComputerSummary");
        computerSummary.setDisplayName("Computers");
        computerSummary.setNumOfComputers(new Integer(v.size()));
        computerSummary.setNumOfAbnormalComputers(new Integer(getAbnormalSize(v)));
        computerSummary.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(v));
        computerSummary.setNumOfHypervisors(new Integer(hyperV.size()));
        computerSummary.setNumOfAbnormalHypervisors(new Integer(getAbnormalSize(hyperV)));
        computerSummary.setNumOfVirtualComputers(new Integer(vcompV.size()));
        computerSummary.setNumOfAbnormalVirtualComputers(new Integer(getAbnormalSize(vcompV)));

        m.put(computerSummary);

      }

      // Switches
      {
        Vector v = new Vector();
        Vector vswV = new Vector();
        Enumeration enu = model.enumerate(GraphSwitch.TYPE);
        while (enu.hasMoreElements()) {
          GraphSwitch computer = (GraphSwitch) enu.nextElement();
          // A switch with no parent WWN, null or empty, counts as physical; any other switch
          // counts as virtual and stays out of the health status.
          if (computer.getParentWWN() == null || computer.getParentWWN().length() <= 0) {
            v.add(computer); // physical switches
          } else {
            vswV.add(computer);
          }
        }

        GraphSwitchSummary swSummary = new GraphSwitchSummary("SwitchSummary");
        swSummary.setDisplayName("Switches");
        swSummary.setNumOfSwitches(new Integer(v.size()));
        swSummary.setNumOfAbnormalSwitches(new Integer(getAbnormalSize(v)));
        swSummary.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(v));
        swSummary.setNumOfVirtualSwitches(new Integer(vswV.size()));
        swSummary.setNumOfAbnormalVirtualSwitches(new Integer(getAbnormalSize(vswV)));
        m.put(swSummary);

      }

      {
        // subsystems
        Vector v = new Vector();
        Enumeration enu = model.enumerate(GraphSubsystem.TYPE);
        while (enu.hasMoreElements()) {
          GraphSubsystem subsystem = (GraphSubsystem) enu.nextElement();
          v.add(subsystem);
        }

        // tape libraries
        Vector v2 = new Vector();
        enu = model.enumerate(GraphTapeLibrary.TYPE);
        while (enu.hasMoreElements()) {
          GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) enu.nextElement();
          v2.add(tapeLibrary);
        }

        GraphStorageSummary storageSummary = new GraphStorageSummary("StorageSummary");
        storageSummary.setDisplayName("Storage");
        storageSummary.setNumOfSubsystems(new Integer(v.size()));
        storageSummary.setNumOfAbnormalSubsystems(new Integer(getAbnormalSize(v)));
        storageSummary.setNumOfTapeLibraries(new Integer(v2.size()));
        storageSummary.setNumOfAbnormalTapeLibraries(new Integer(getAbnormalSize(v2)));

        // Storage health combines the subsystem and tape library aggregates, so a problem in
        // either shows in the one storage status.
        storageSummary.setHealthStatus(GraphModelUtilities.aggregateStatus(
          GraphModelUtilities.aggregateHealthStatus(v), GraphModelUtilities.aggregateHealthStatus(v2)));

        m.put(storageSummary);

      }

      {

        Vector v = new Vector();
        Enumeration enu = model.enumerate(GraphOther.TYPE);
        while (enu.hasMoreElements()) {
          GraphOther other = (GraphOther) enu.nextElement();
          v.add(other);
        }

        // The id "Others" differs from the display name "Other"; the two are set separately.
        GraphOtherSummary otherSummary = new GraphOtherSummary("Others");
        otherSummary.setDisplayName("Other");
        otherSummary.setNumOfOthers(new Integer(v.size()));
        otherSummary.setNumOfAbnormalOthers(new Integer(getAbnormalSize(v)));
        otherSummary.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(v));

        m.put(otherSummary);

      }

      return m;
    }

  }

}
