/*
 * Serves a topology viewer from one in-memory graph: view refresh requests are queued, taken by
 * three worker threads and answered with freshly built view models. refreshView and
 * refreshAllViews wrap each model ID in a Hashtable request and pass it to addJob. Each BackendMgr
 * thread blocks in getJob, builds the model through BackendData according to the ID's focus level,
 * and reports it to the ControllerApp between startRefreshView and finishRefreshView. BackendData
 * reads a shared SampleGraphModel and copies the entities and links a view needs into a new
 * GraphModel for that view, mostly as clone() results. Its simulateDataChange methods change or
 * delete entities and links in that shared graph, so later refreshes show the change, while the
 * launch and settings callbacks only log or do nothing.
 */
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
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2VirtualFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import java.util.HashSet;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2DatabaseGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VirtualComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase2TableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup2Database;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import java.util.Iterator;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2SwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2DiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2MDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2MDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2PoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2Zone;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2ZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation2PolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert2PolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Controller;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.widget.AbstractJTopoView;

// Sample topology backend: queues view refresh requests, serves them on
// worker threads and builds the view models from in-memory sample data.
public class SampleTopoDataManager implements ITopoBackend {

  /**
   * Created last in the constructor and read by the worker threads, which report the start, result
   * and end of every refresh through it; its getOpenedViews list also decides which views
   * refreshAllViews queues.
   */
  private ControllerApp controllerApp;

  /**
   * The single BackendData shared by all three workers: every view model is built from it, and its
   * simulateDataChange methods change the same graph the builders read.
   */
  BackendData data;

  /**
   * FIFO of pending requests. It is only touched inside addJob and getJob, which both synchronize
   * on this manager, so the list itself needs no other locking.
   */
  private LinkedList queue = new LinkedList();

  /**
   * Keeps references to the worker threads the constructor starts.
   */
  private Vector mgrV;

  /**
   * Order matters: data is assigned before any worker starts, so a worker that takes a request
   * always finds the BackendData in place. Three BackendMgr threads, named BackendMgr-0 to
   * BackendMgr-2, are then started and immediately block in getJob, because nothing has been
   * queued yet. Only after that are the default TopoSetting and the ControllerApp created and
   * linked to this backend.
   */
  public SampleTopoDataManager() {

    data = new BackendData();

    // worker threads serve queued requests asynchronously
    mgrV = new Vector();

    // start and add threads
    for (int i = 0; i < 3; i++) {
      // The index is passed as the worker's id, which is used only to build its thread name.
      BackendMgr backendMgr = new BackendMgr(this, i);
      mgrV.add(backendMgr);
      backendMgr.start();
    }

    // Default settings object, created here and handed to the controller together with this
    // backend; nothing else in this class keeps it.
    TopoSetting setting = new TopoSetting();

    controllerApp = new ControllerApp();
    controllerApp.setSessionModel(this, setting);
  }

  public ControllerApp getTopoControllerApp() {
    return controllerApp;
  }

  public JTopoApp getTopoViewer() {
    return controllerApp.getTopoApp();
  }

  /**
   * Runs a SampleTopoDataManagerClosure on its own thread with this manager as its argument, so
   * the caller returns at once; the seven helpers below follow the same pattern, each with its own
   * closure class.
   */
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

  /**
   * Queues instead of building: the request is a Hashtable with cmd "refresh" and the model ID,
   * and the call returns as soon as it is in the queue. One of the three workers later builds and
   * delivers the model. Two calls for the same ID give two independent jobs; nothing merges them.
   */
  public void refreshView(GraphModel.ID modelID) {

    // add to job queue
    GraphDebug.info("SampleTopoDataManager, refreshView, modelID=" + modelID);
    Hashtable req = new Hashtable();
    req.put("cmd", "refresh");
    req.put("modelID", modelID);
    addJob(req);
  }

  /**
   * Queues one refresh request per ID that getOpenedViews returns; with no open views nothing is
   * queued. Each element is cast to GraphModel.ID, so the vector must hold only such IDs. Because
   * three workers serve the queue, the views can finish refreshing in a different order from the
   * one they were queued in.
   */
  public void refreshAllViews() {
    GraphDebug.info("SampleTopoDataManager, refreshAllViews");
    Vector v = controllerApp.getOpenedViews();
    for (int i = 0; i < v.size(); i++) {
      GraphModel.ID modelID = (GraphModel.ID) v.elementAt(i);
      Hashtable req = new Hashtable();
      req.put("cmd", "refresh");
      req.put("modelID", modelID);
      addJob(req);
    }

  }

  /**
   * Only logs; no per-view state is kept by this backend, so closing a view leaves nothing to
   * release.
   */
  public void closeView(GraphModel.ID modelID) {
    GraphDebug.info("SampleTopoDataManager, closeView, modelID=" + modelID);
  }

  /**
   * Only reports what it was given and leaves BackendData unchanged: the whole vector goes to the
   * debug log, and each element that is a GraphEntity.ID is also printed to standard output with a
   * warning.
   */
  public void removeEntity(Vector v) {
    GraphDebug.info("SampleTopoDataManager, removeEntity, v=" + v);
    for (int i = 0; i < v.size(); i++) {
      if (v.elementAt(i) instanceof GraphEntity.ID) {
        System.out.println("WARNING:, removeEntity is a GraphNode.ID, =" + v.elementAt(i));
      }
    }

  }

  /**
   * Like the other launch callbacks in this class, this only records the request in the debug log.
   */
  public void launchElementManager(GraphEntity entity) {
    GraphDebug.info("SampleTopoDataManager, launchElementManager, node=" + entity);
  }

  public void launchIntegratedPlanner(GraphModel model) {
    GraphDebug.info("SampleTopoDataManager, launchIntegratedPlanner, model=" + model);
  }

  public void launchDetailsPanel(GraphEntity.ID entityID) {
    GraphDebug.info("SampleTopoDataManager, launchDetailsPanel, nodeID=" + entityID);
  }

  public void launchJobManagementPanel(GraphEntity entity) {
    GraphDebug.info("SampleTopoDataManager, launchJobManagementPanel, node=" + entity);
  }

  /**
   * Only the selection is logged; both graph models passed in are ignored, as in the planner and
   * SRG variants below.
   */
  public void launchOptimizer(HashSet selection, GraphModel interFabricModel, GraphModel allFabricModel) {
    GraphDebug.info("SampleTopoDataManager, launchOptimizer, selection=" + selection);
  }

  public void launchIntegratedPlanner(HashSet selection, GraphModel interFabricModel, GraphModel allFabricModel) {
    GraphDebug.info("SampleTopoDataManager, launchIntegratedPlanner, selection=" + selection);
  }

  public void launchCreateSRG(HashSet selection, GraphModel interFabricModel, GraphModel allFabricModel) {
    GraphDebug.info("SampleTopoDataManager, launchCreateSRG, selection=" + selection);
  }

  /**
   * Treats the LUN as manageable by delegating to the four-argument form with isManageable set to
   * true.
   */
  public void launchLDFElementManager(String lunID, String lunName, String serial) {
    launchLDFElementManager(lunID, lunName, serial, true);
  }

  /**
   * Logs the LUN ID, name and serial; isManageable is not part of the log line and changes
   * nothing.
   */
  public void launchLDFElementManager(String lunID, String lunName, String serial, boolean isManageable) {
    GraphDebug.info("SampleTopoDataManager, launchLDFElementManager, lun=" + lunID + " " + lunName + " " + serial);
  }

  /**
   * The new value is only logged; no timeout is stored or applied to the refresh work.
   */
  public void setTimeout(int newtimeout) {
    GraphDebug.info("SampleTopoDataManager, setTimeout, new timeout=" + newtimeout);
  }

  /**
   * Only logs. Pin list models are built when a refresh request whose model ID has the focus level
   * PinList is served, which calls generatePinList.
   */
  public void refreshPinList(GraphModel.ID modelID) {
    GraphDebug.info("SampleTopoDataManager, refreshPinList");
  }

  /**
   * Producer side of the queue: appending at the tail keeps requests in arrival order, and
   * notifyAll wakes every waiting worker. Each woken worker rechecks the queue inside getJob and
   * waits again if another worker already took the job, so each request is taken once.
   */
  public synchronized void addJob(Object req) {
    queue.addLast(req);
    notifyAll();
  }

  // blocks until a job is queued; stops waiting if the wait fails
  public synchronized Object getJob() {
    // A loop and not a single test is needed because several workers can be woken for one job;
    // only the one that gets the lock first finds the queue non-empty, and the others go back to
    // waiting.
    while (queue.isEmpty()) {
      try {
        wait();
      } catch (Exception e) {
        e.printStackTrace();
        break;
      }
    }
    // Removing the head keeps FIFO order, and the lock is still held, so no other worker can take
    // the same element.
    return queue.removeFirst();
  }

  /**
   * Worker thread that takes requests from the shared manager forever and serves them one at a
   * time. The three instances run at the same time, so up to three models can be built at once
   * from the same BackendData.
   */
  private static class BackendMgr extends Thread {
    private int id;

    private final SampleTopoDataManager manager;

    public BackendMgr(SampleTopoDataManager manager, int id) {
      this.manager = manager;
      this.id = id;
      this.setName("BackendMgr-" + id);
    }

    /**
     * Never returns: each pass blocks in getJob and then serves the request on this thread. The
     * cast expects every queued job to be a Hashtable, which is what refreshView and
     * refreshAllViews queue.
     */
    public void run() {
      while (true) {
        Hashtable req = (Hashtable) manager.getJob();

        requestHandler(req);
      }
    }

    /**
     * Serves one request. For cmd "refresh" it calls startRefreshView, picks the BackendData
     * builder from the ID's focus level string, passes the result to updateView and then calls
     * finishRefreshView. Each branch casts the ID to the class for its level, so an ID whose focus
     * level string names another level throws a ClassCastException. A cmd other than "refresh" is
     * only logged, and a request without a cmd entry throws at the equals call.
     */
    private void requestHandler(Hashtable req) {
      String cmd = (String) req.get("cmd");
      if (cmd.equals("refresh")) {
        GraphModel.ID modelID = (GraphModel.ID) req.get("modelID");
        String focusLevel = modelID.getFocusLevel();

        // notify GUI
        manager.controllerApp.startRefreshView(modelID);

        // Always 0; none of the builders reports a failure through it, so updateView is passed 0
        // for every refresh.
        int rtnCode = 0;

        // Stays null when the focus level matches none of the branches below.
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
          // An unknown focus level is only logged; m stays null and the code still goes on to
          // updateView and finishRefreshView, so the GUI sees the refresh finish.
          GraphDebug.error("Warning: SampleTopoDataManager, requestHandler(), invalid modelID=" +
            modelID);
        }

        // Called before finishRefreshView, so the view already holds the new model when it is told
        // the refresh has ended.
        manager.controllerApp.updateView(rtnCode, m);

        // notify GUI
        manager.controllerApp.finishRefreshView(modelID);

      } else {
        // No controller call is made for such a request, so neither startRefreshView nor
        // finishRefreshView is signalled for it.
        GraphDebug.error("SampleDataManager, requestHandler, cmd is invalid, cmd=" + cmd);
      }
    }

  }

  /**
   * Holds the one graph every view is built from and builds each view's model from it. Each
   * generate method returns a new GraphModel of the requested kind, filled mostly with clone()
   * results of stored entities and links, so putting items into a view never adds them to the
   * source graph. The simulateDataChange methods are the only code here that changes the source
   * graph; generatePinList also keeps pin state from one call to the next.
   */
  static class BackendData {

    /**
     * Source graph read by every builder: get looks an entity up by ID, enumerate and enumerateID
     * list all entities of one TYPE, and, judging by the casts where they are used, reference
     * returns the links of a TYPE touching an ID and associator the entities at their other ends.
     */
    private SampleGraphModel model;

    /**
     * Pinned entity IDs kept across generatePinList calls; each call applies the ID's pending
     * additions and removals to it, and nothing else resets it. Each ID appears at most once
     * because additions skip IDs already present.
     */
    private Vector pinListV;

    public BackendData() {

      // The sample graph is created once here and lives as long as this BackendData; every refresh
      // and every simulated change works on this same instance.
      model = new SampleGraphModel();

      pinListV = new Vector();

    }

    /**
     * Counts the entries of v for which GraphModelUtilities.isAbnormal is true. Every element must
     * be a GraphEntity or the cast throws; an empty vector gives 0. For example, five fabrics of
     * which two are abnormal give 2.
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
     * Builds the top-level summary view: one summary entity each for fabrics, computers, switches,
     * storage and other devices, holding totals, abnormal counts and an aggregated health status.
     * Only these five summaries go into the model, no entities or links, so its size does not
     * depend on the size of the graph. Each block scans one or two entity types of the whole
     * graph.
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
          v.add(fabric);
          // Virtual fabrics stay in v as well, so the fabric total includes them: three fabrics of
          // which one is not physical give NumOfFabrics 3 and NumOfVirtualFabrics 1. The health
          // status below is aggregated over all fabrics, virtual ones included.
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
          // The three buckets do not overlap and the hypervisor test comes first, so a computer
          // flagged both hypervisor and virtual counts only as a hypervisor. Unlike fabrics, the
          // plain computer count leaves out hypervisors and virtual machines: two hosts, one
          // hypervisor and three virtual machines give 2, 1 and 3.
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
        // Health comes from the plain computers only; abnormal hypervisors or virtual machines
        // show in their own abnormal counts but do not change this status.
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
          // A switch counts as physical when its parent WWN is null or empty and as virtual when
          // it has one. Only the physical switches feed the health status below; virtual ones only
          // get the two counts.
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

        // Subsystem and tape library health are aggregated separately, then combined into the
        // single storage status with aggregateStatus.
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

        GraphOtherSummary otherSummary = new GraphOtherSummary("Others");
        otherSummary.setDisplayName("Other");
        otherSummary.setNumOfOthers(new Integer(v.size()));
        otherSummary.setNumOfAbnormalOthers(new Integer(getAbnormalSize(v)));
        otherSummary.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(v));

        m.put(otherSummary);

      }

      return m;
    }

		/**
		 * Fabric overview level: every fabric as a node plus every fabric-to-virtual-fabric link,
		 * both copied as clones. Nothing is filtered by a focus entity; the whole fabric layer of
		 * the graph goes into the view.
		 */
		private GraphModelFabricL0 generateFabricL0(GraphModelFabricL0.ID modelID)
		{
			GraphModelFabricL0 m = new GraphModelFabricL0(modelID);
			
			// generate cluster nodes for fabrics
			Enumeration enu = model.enumerate(GraphFabric.TYPE);
			while(enu.hasMoreElements())
			{
				GraphFabric fabric = (GraphFabric)enu.nextElement();
				// The clone() result is put rather than the stored fabric, so the view model does
				// not hold the graph's own object; the same pattern runs through most builders
				// below.
				fabric = (GraphFabric)fabric.clone();
				m.put(fabric);
			}
			
			// generate links between fabrics and virtual fabrics
			Enumeration enu1 = model.enumerate(GraphFabric2VirtualFabric.TYPE);
			while(enu1.hasMoreElements())
			{
				GraphFabric2VirtualFabric fabric2vfabric = (GraphFabric2VirtualFabric)enu1.nextElement();
				fabric2vfabric = (GraphFabric2VirtualFabric)fabric2vfabric.clone();
				m.put(fabric2vfabric);
			}

			return m;			
		}

		/**
		 * Detail view of one fabric: the fabric, optionally its zones, the switches it contains,
		 * the computers, subsystems, tape libraries and other devices linked directly to it, and
		 * then only those switch links whose two ends are both in the view. Device membership
		 * comes from fabric links, not switch links, so a device attached to a member switch but
		 * without a fabric link is left out, and so is its switch link. A missing fabric gives an
		 * empty model that still carries the zone flag.
		 */
		private GraphModelFabricL2 generateFabricL2(GraphModelFabricL2.ID modelID)
		{
			GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
			boolean needZoneData = modelID.isNeedZoneData();			

			GraphModelFabricL2 m = new GraphModelFabricL2(modelID);
			// Set before the early return, so even an empty result records whether zone data was
			// asked for.
			m.setWithZoneData(needZoneData);
			
			// generate fabric node
			GraphFabric fabric = (GraphFabric)model.get(focusEntityID);
			if(fabric == null)
				return m;
				
			fabric = (GraphFabric)fabric.clone();
			m.put(fabric);
			
			// generate zone nodes for fabrics
			if(needZoneData)
			{
				GraphFabric.ID fabricID = (GraphFabric.ID)fabric.getEntityID();
				// Zone data is copied before any switch or device is added; it depends only on the
				// fabric ID.
				addZones_L1Fabric(model, m, fabricID);
			}
						
			// generate switch nodes, a fabric can have one or more switch modules
			HashSet swHS = new HashSet();
			Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, focusEntityID);
			while(fabric2swEnu.hasMoreElements())
			{
				GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
				fabric2sw = (GraphFabric2Switch)fabric2sw.clone();
				m.put(fabric2sw);
				
				GraphSwitch.ID swID = fabric2sw.getSwitchID();
				// Each Fabric2Switch link is expected to name a switch present in the graph, since
				// the result of get is cloned without a null check.
				GraphSwitch sw = (GraphSwitch)model.get(swID);
				sw = (GraphSwitch)sw.clone();
				m.put(sw);
														
				swHS.add(swID);
			}
			
			// generate computer nodes that are linked to the fabric
			HashSet computerHS = new HashSet();
			// associator yields the computer entities themselves; the Fabric2Computer links are
			// not copied into this view, only the computers they lead to, and the same holds for
			// subsystems, tape libraries and other devices below.
			Enumeration computerEnu = model.associator(GraphFabric2Computer.TYPE, focusEntityID);
			while(computerEnu.hasMoreElements())
			{
				GraphComputer computer = (GraphComputer)computerEnu.nextElement();
				computer = (GraphComputer)computer.clone();
				GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
				m.put(computer);
				computerHS.add(computerID);
			}

			// generate subsystem nodes that are linked to the fabric
			HashSet subsystemHS = new HashSet();
			Enumeration subsystemEnu = model.associator(GraphFabric2Subsystem.TYPE, focusEntityID);
			while(subsystemEnu.hasMoreElements())
			{
				GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
				subsystem = (GraphSubsystem)subsystem.clone();
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
				m.put(subsystem);
				subsystemHS.add(subsystemID);
			}
			
			// generate tape library nodes that are linked to the fabric
			HashSet tapeLibraryHS = new HashSet();
			Enumeration tapeLibraryEnu = model.associator(GraphFabric2TapeLibrary.TYPE, focusEntityID);
			while(tapeLibraryEnu.hasMoreElements())
			{
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnu.nextElement();
				tapeLibrary = (GraphTapeLibrary)tapeLibrary.clone();
				GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
				m.put(tapeLibrary);
				tapeLibraryHS.add(tapeLibraryID);
			}
			
			// generate other nodes that are linked to the fabric
			HashSet otherHS = new HashSet();
			Enumeration otherEnu = model.associator(GraphFabric2Other.TYPE, focusEntityID);
			while(otherEnu.hasMoreElements())
			{
				GraphOther other = (GraphOther)otherEnu.nextElement();
				other = (GraphOther)other.clone();
				GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
				m.put(other);
				otherHS.add(otherID);
			}
			
			// generate links between switches
			Enumeration switch2SwitchEnu = model.enumerate(GraphSwitch2Switch.TYPE);
			// Scans every switch-to-switch link in the graph, not just those of this fabric, and
			// keeps one only when both switches are in swHS. For example, with swHS holding S1 and
			// S2, a link S1-S2 is kept and a link S1-S9 to another fabric's switch is skipped.
			while(switch2SwitchEnu.hasMoreElements())
			{
				GraphSwitch2Switch sw2sw = (GraphSwitch2Switch)switch2SwitchEnu.nextElement();
				
				sw2sw = (GraphSwitch2Switch)sw2sw.clone();

				if(!swHS.contains(sw2sw.getSwitch1ID()) || !swHS.contains(sw2sw.getSwitch2ID()))
					continue;
				
				m.put(sw2sw);
			}
			
			// generate links between switches and computers
			Enumeration switch2ComputerEnu = model.enumerate(GraphSwitch2Computer.TYPE);
			while(switch2ComputerEnu.hasMoreElements())
			{
				GraphSwitch2Computer sw2computer = (GraphSwitch2Computer)switch2ComputerEnu.nextElement();
				
				sw2computer = (GraphSwitch2Computer)sw2computer.clone();

				// A switch-to-computer link is kept only if its switch belongs to this fabric and
				// its computer was found through a fabric link above; the same two-sided test is
				// applied to subsystems, tape libraries and other devices below.
				if(!swHS.contains(sw2computer.getSwitchID()) || !computerHS.contains(sw2computer.getComputerID()))
					continue;
				
				m.put(sw2computer);
			}
			
			// generate links between switches and subsystems
			Enumeration switch2SubsystemEnu = model.enumerate(GraphSwitch2Subsystem.TYPE);
			while(switch2SubsystemEnu.hasMoreElements())
			{
				GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem)switch2SubsystemEnu.nextElement();
				
				sw2subsystem = (GraphSwitch2Subsystem)sw2subsystem.clone();

				if(!swHS.contains(sw2subsystem.getSwitchID()) || !subsystemHS.contains(sw2subsystem.getSubsystemID()))
					continue;
				
				m.put(sw2subsystem);
			}
			
			// generate links between switches and tape libraries
			Enumeration switch2TapeLibraryEnu = model.enumerate(GraphSwitch2TapeLibrary.TYPE);
			while(switch2TapeLibraryEnu.hasMoreElements())
			{
				GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary)switch2TapeLibraryEnu.nextElement();
				
				sw2tapeLibrary = (GraphSwitch2TapeLibrary)sw2tapeLibrary.clone();

				if(!swHS.contains(sw2tapeLibrary.getSwitchID()) || !tapeLibraryHS.contains(sw2tapeLibrary.getTapeLibraryID()))
					continue;
				
				m.put(sw2tapeLibrary);
			}
			
			// generate links between switches and others
			Enumeration switch2OtherEnu = model.enumerate(GraphSwitch2Other.TYPE);
			while(switch2OtherEnu.hasMoreElements())
			{
				GraphSwitch2Other sw2other = (GraphSwitch2Other)switch2OtherEnu.nextElement();
				
				sw2other = (GraphSwitch2Other)sw2other.clone();

				if(!swHS.contains(sw2other.getSwitchID()) || !otherHS.contains(sw2other.getOtherID()))
					continue;
				
				m.put(sw2other);
			}

			return m;
		}

		/**
		 * Computer overview level: clones every computer in the graph, hypervisors and virtual
		 * machines included, with no links.
		 */
		private GraphModelComputerL0 generateComputerL0(GraphModelComputerL0.ID modelID)
		{
			GraphModelComputerL0 m = new GraphModelComputerL0(modelID);
			
			Enumeration computerEnu = model.enumerate(GraphComputer.TYPE);
			while(computerEnu.hasMoreElements())
			{
				GraphComputer computer = (GraphComputer)computerEnu.nextElement();
				computer = (GraphComputer)computer.clone();
				GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
				m.put(computer);
			}
			
			return m;			
		}
		
		/**
		 * View for a group of computers: those that exist, optionally their zones, their switches
		 * and those switches' fabrics, and their volumes with the subsystems that hold them. Later
		 * steps read earlier results back from m with enumerateID, so the order switch, fabric,
		 * volume, subsystem must be kept. When none of the requested IDs exists the model is
		 * returned at once, before zone data and the zone flag are set.
		 */
		private GraphModelComputerL1 generateComputerL1(GraphModelComputerL1.ID multiEntityModelID)
		{
			GraphEntity.ID focusEntityID = multiEntityModelID.getFocusEntityID();
			boolean needZoneData = multiEntityModelID.isNeedZoneData();			
			
			Vector childFocusEntityIDV = multiEntityModelID.getChildFocusEntityIDs();

			GraphModelComputerL1 m = new GraphModelComputerL1(multiEntityModelID);
			
			// IDs of requested computers actually found; the zone step matches member parents
			// against it. Requested IDs that are not found are skipped without any log.
			Vector validIDV = new Vector();
			
			for(int i = 0; i < childFocusEntityIDV.size(); i ++)
			{
				GraphComputer.ID computerID = (GraphComputer.ID)childFocusEntityIDV.elementAt(i);
				GraphComputer computer = (GraphComputer)model.get(computerID);
				if(computer == null)
					continue;
				computer = (GraphComputer)computer.clone();
				m.put(computer);
				validIDV.add(computerID);
			}

			if(validIDV.size() == 0)
				return m;
			
			// generate zone nodes for computers
			if(needZoneData)
			{
				// Only zones having a member whose parent is one of the found computers are
				// copied.
				addZones_L1(model, m, validIDV);
			}
						
			// generate switch nodes, a computer can have one or more switch modules
			for(int i = 0; i < childFocusEntityIDV.size(); i ++)
			{
				// This walks all requested IDs, not only validIDV, so any Switch2Computer link
				// still naming a computer that is not in the graph is copied together with its
				// switch.
				GraphComputer.ID computerID = (GraphComputer.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2computerEnu = model.reference(GraphSwitch2Computer.TYPE, computerID);
				while(sw2computerEnu.hasMoreElements())
				{
					GraphSwitch2Computer sw2computer = (GraphSwitch2Computer)sw2computerEnu.nextElement();
					sw2computer = (GraphSwitch2Computer)sw2computer.clone();
					m.put(sw2computer);
					
					GraphSwitch.ID swID = sw2computer.getSwitchID();
					GraphSwitch sw = (GraphSwitch)model.get(swID);
					sw = (GraphSwitch)sw.clone();
					m.put(sw);
				}
			}

			// generate fabric nodes that switches are contained
			{
				// Runs after all switches are in m, so every switch reached from any of the
				// computers gets its fabrics; a switch in two fabrics brings both.
				Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
				while(swIDEnu.hasMoreElements())
				{
					GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
					
					Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
					while(fabric2swEnu.hasMoreElements())
					{
						GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
						fabric2sw = (GraphFabric2Switch)fabric2sw.clone();
						m.put(fabric2sw);
						
						GraphFabric.ID fabricID = fabric2sw.getFabricID();
						GraphFabric fabric = (GraphFabric)model.get(fabricID);
						fabric = (GraphFabric)fabric.clone();
						m.put(fabric);
					}	
				}
			}
			
			// generate volume nodes
			for(int i = 0; i < childFocusEntityIDV.size(); i ++)
			{
				GraphComputer.ID computerID = (GraphComputer.ID)childFocusEntityIDV.elementAt(i);
				// Volumes come from direct Computer2Volume links of each requested computer; both
				// the link and the volume are copied.
				Enumeration computer2volumeEnu = model.reference(GraphComputer2Volume.TYPE, computerID);
				while(computer2volumeEnu.hasMoreElements())
				{
					GraphComputer2Volume computer2volume = (GraphComputer2Volume)computer2volumeEnu.nextElement();
					computer2volume = (GraphComputer2Volume)computer2volume.clone();
					m.put(computer2volume);
					
					GraphVolume.ID volumeID = computer2volume.getVolumeID();
					GraphVolume volume = (GraphVolume)model.get(volumeID);
					volume = (GraphVolume)volume.clone();
					m.put(volume);
				}
			}

			// generate subsystem nodes that volumes are contained
			{
				// Reads the volumes back from m, so it covers exactly the volumes the previous
				// loop added, and brings in the subsystems that hold them with their links.
				Enumeration volumeIDEnu = m.enumerateID(GraphVolume.TYPE);
				while(volumeIDEnu.hasMoreElements())
				{
					GraphVolume.ID volumeID = (GraphVolume.ID)volumeIDEnu.nextElement();
					
					Enumeration subsystem2volumeEnu = model.reference(GraphSubsystem2Volume.TYPE, volumeID);
					while(subsystem2volumeEnu.hasMoreElements())
					{
						GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume)subsystem2volumeEnu.nextElement();
						subsystem2volume = (GraphSubsystem2Volume)subsystem2volume.clone();
						m.put(subsystem2volume);
						
						GraphSubsystem.ID subsystemID = subsystem2volume.getSubsystemID();
						GraphSubsystem subsystem = (GraphSubsystem)model.get(subsystemID);
						subsystem = (GraphSubsystem)subsystem.clone();
						m.put(subsystem);
					}	
				}
			}

			// Set only on this path; the early return for no found computers leaves the flag as
			// the new model had it.
			m.setWithZoneData(needZoneData);
			
			return m;
		}

		// 生成级别2的计算机视图
		private GraphModelComputerL2 generateComputerL2(GraphModelComputerL2.ID modelID) {
			GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
			boolean needZoneData = modelID.isNeedZoneData();
			
			GraphModelComputerL2 m = new GraphModelComputerL2(modelID);
			m.setWithZoneData(needZoneData);
			
			GraphComputer computer = null;
			GraphComputer.ID computerID = null;
			
			computer = (GraphComputer) model.get(focusEntityID); //通过传来的entityID，从数据源中获取具体直观的computer
			if (computer == null)
				return m;
			// The ID is read from the stored entity, and the hypervisor and virtual machine steps
			// below use it as their lookup key.
			computerID = (GraphComputer.ID) computer.getEntityID();
			computer = (GraphComputer) computer.clone();
			m.put(computer);
			
			if(needZoneData) {	
				/*
				*  生成zone数据
				*/
				computerID = (GraphComputer.ID) computer.getEntityID();
				addZones_L2(model, m, computerID);
			}
			
			/*
			*  如果Computer里的IsHypervisor属性为true代表该Computer为服务器，需要寻找服务器的子节点进行连接
			*/
			if(computer.getIsHypervisor()) {
				// Each virtual machine of the hypervisor is copied with its VM disks and their
				// VMDisk2Disk links, but the disks those links name are not added in this branch.
				GraphComputer.ID hyperID = computerID;
				// 查找该 hypervisor 计算机关联的所有虚拟计算机，一个服务器可能有多个子节点
				Enumeration hypervisor2vmEnu = model.associator(GraphComputer2VirtualComputer.TYPE, hyperID);
				
				while (hypervisor2vmEnu.hasMoreElements()) {
					GraphComputer vm = (GraphComputer) hypervisor2vmEnu.nextElement();
					GraphComputer.ID vmID = (GraphComputer.ID) vm.getEntityID();
					vm = (GraphComputer) vm.clone();
					m.put(vm);
					
					Enumeration vm2vmdisk = model.associator(GraphComputer2VMDisk.TYPE, vmID);
					while(vm2vmdisk.hasMoreElements()) {
						GraphVMDisk vmdisk = (GraphVMDisk) vm2vmdisk.nextElement();
						GraphVMDisk.ID vmdiskId = (GraphVMDisk.ID) vmdisk.getEntityID();
						vmdisk = (GraphVMDisk) vmdisk.clone();
						m.put(vmdisk);
						
						Enumeration vmdisk2diskEnu = model.reference(GraphVMDisk2Disk.TYPE, vmdiskId);
						while(vmdisk2diskEnu.hasMoreElements()){
							GraphVMDisk2Disk vmdisk2disk = (GraphVMDisk2Disk) vmdisk2diskEnu.nextElement();
							vmdisk2disk = (GraphVMDisk2Disk) vmdisk2disk.clone();
							m.put(vmdisk2disk);
						}
					}
				}
			}
			/*
			*  如果Computer里的IsVirtual属性为true代表该Computer为虚拟机，需要寻找服务器和虚拟机的子节点进行连接
			*/
			
			if(computer.getIsVirtual()) {
				// The same Computer2VirtualComputer association is walked from the virtual
				// machine's side, giving its hypervisors. Each hypervisor is copied with all its
				// Switch2Computer links and switches, so the view shows how the host reaches the
				// fabric. A computer flagged both hypervisor and virtual runs both branches.
				GraphComputer.ID vmID = computerID;
				Enumeration hypervisor2vmEnu = model.associator(GraphComputer2VirtualComputer.TYPE, vmID);
				
				GraphComputer hypervisor = null;
				GraphComputer.ID hypervisorID = null;
				
				while (hypervisor2vmEnu.hasMoreElements()) {
					hypervisor = (GraphComputer) hypervisor2vmEnu.nextElement();
					hypervisorID = (GraphComputer.ID) hypervisor.getEntityID();
					hypervisor = (GraphComputer) hypervisor.clone();
					m.put(hypervisor);
					Enumeration sw2hypervisorEnu = model.reference(GraphSwitch2Computer.TYPE, hypervisorID);
					while (sw2hypervisorEnu.hasMoreElements()) {
						GraphSwitch2Computer sw2hypervisor = (GraphSwitch2Computer) sw2hypervisorEnu.nextElement();
						sw2hypervisor = (GraphSwitch2Computer) sw2hypervisor.clone();
						m.put(sw2hypervisor);
					}
					Enumeration swEnu = model.associator(GraphSwitch2Computer.TYPE, hypervisorID);
					while (swEnu.hasMoreElements()) {
						GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
						sw = (GraphSwitch) sw.clone();
						m.put(sw);
					}
				}
				
				Enumeration vm2vmdisk = model.associator(GraphComputer2VMDisk.TYPE, vmID);
				while(vm2vmdisk.hasMoreElements()) {
					GraphVMDisk vmdisk = (GraphVMDisk) vm2vmdisk.nextElement();
					GraphVMDisk.ID vmdiskId = (GraphVMDisk.ID) vmdisk.getEntityID();
					vmdisk = (GraphVMDisk) vmdisk.clone();
					m.put(vmdisk);
					
					Enumeration vmdisk2diskEnu = model.reference(GraphVMDisk2Disk.TYPE, vmdiskId);
					while(vmdisk2diskEnu.hasMoreElements()) {
						GraphVMDisk2Disk vmdisk2disk = (GraphVMDisk2Disk) vmdisk2diskEnu.nextElement();
						
						GraphDisk.ID diskId = vmdisk2disk.getDiskID();
						
						// A VM disk's backing disk is shown only when no hypervisor holds that
						// disk through Computer2Disk. For example, if the disk is attached to
						// hypervisor H, the VMDisk2Disk link and the disk are both left out; if
						// only the virtual machine or no computer holds it, both are added. The
						// search stops at the first hypervisor found.
						boolean isPhysicalDisk = false;
						Enumeration computer2diskEnu = model.associator(GraphComputer2Disk.TYPE, diskId);
						while(computer2diskEnu.hasMoreElements()) {
							GraphComputer comp = (GraphComputer) computer2diskEnu.nextElement();
							if(comp.getIsHypervisor()) {
								isPhysicalDisk = true;
								break;
							}
						}
						if(!isPhysicalDisk) {
							vmdisk2disk = (GraphVMDisk2Disk) vmdisk2disk.clone();
							m.put(vmdisk2disk);
							
							GraphDisk disk = (GraphDisk) model.get(diskId);
							m.put(disk);
						}
					}
				}
			}
			
			/*
			*  以下为主机与fcport之间的映射
			*/

			//从focusEntity出发找单层距离的邻集，如果要获得s层距离就需要在上层继续找邻集
			Enumeration computer2fcportEnu = model.reference(GraphComputer2FCPort.TYPE, focusEntityID);						
			
			// 考虑computer到其直接相连的FCPort的关系
			while (computer2fcportEnu.hasMoreElements()) {
				// 从Computer引用关系查找到的结果为computer2fcport，是canvas模型中连接computer和fcport的边，所以拷贝computer2fcport
				GraphComputer2FCPort computer2fcport = (GraphComputer2FCPort) computer2fcportEnu.nextElement();
				computer2fcport = (GraphComputer2FCPort) computer2fcport.clone();
				// 加入到model中
				m.put(computer2fcport);
				
				// 获取到computer2fcport这条关系里直接关联的fcport
				GraphFCPort.ID fcportID = computer2fcport.getFCPortID();
				GraphFCPort fcport = (GraphFCPort) model.get(fcportID);
				// 将fcport加入model
				fcport = (GraphFCPort) fcport.clone();
				m.put(fcport);
			}
			// 考虑computer到其所有HBA的关系
			Enumeration computer2hbaEnu = model.reference(
					GraphComputer2HBA.TYPE, focusEntityID);
			// HBAs are copied with their HBA2FCPort links, but this loop adds no port entities;
			// the far-end search below starts only from ports that the Computer2FCPort loop added.
			while (computer2hbaEnu.hasMoreElements()) {
				GraphComputer2HBA computer2hba = (GraphComputer2HBA) computer2hbaEnu.nextElement();
				computer2hba = (GraphComputer2HBA) computer2hba.clone();
				m.put(computer2hba);
				GraphHBA.ID hbaID = computer2hba.getHBAID();
				GraphHBA hba = (GraphHBA) model.get(hbaID);
				hba = (GraphHBA) hba.clone();
				m.put(hba);
				
				// 考虑所有HBA到其所有FCPort的关系
				Enumeration hba2fcportEnu = model.reference(GraphHBA2FCPort.TYPE, hbaID);
				while (hba2fcportEnu.hasMoreElements()) {
					GraphHBA2FCPort hba2fcport = (GraphHBA2FCPort) hba2fcportEnu.nextElement();
					hba2fcport = (GraphHBA2FCPort) hba2fcport.clone();
					m.put(hba2fcport);
				}
			}

			
			// 对端fcport集合及其ID集合
			HashSet fcportHS = new HashSet();
			// Filled with the IDs of the far-end ports only, after they are copied into m; the
			// switch step uses it to keep just the switch-port links that lead back to this
			// computer.
			HashSet fcportIDHS = new HashSet();
			
			//获得computer下的所有fcport存入到EntityID枚举中以列表的形式
			Enumeration computerfcportIDEnu = m.enumerateID(GraphFCPort.TYPE); //返回一个EntityID的列表Enumeration
			
			//遍历fcport2FCPort，找到与computer端口相连的对端fcport
			while (computerfcportIDEnu.hasMoreElements()) {
				
				GraphFCPort.ID computerfcportID = (GraphFCPort.ID) computerfcportIDEnu.nextElement();
				// 从focusEntity出发找单级关系邻集
				Enumeration fcport2fcportEnu = model.reference(GraphFCPort2FCPort.TYPE, computerfcportID);
				// 从Computer引用关系查找到的结果为fcport2fcport，是model模型中连接fcport和fcport的边，所以拷贝fcport2fcport
				while (fcport2fcportEnu.hasMoreElements()) {
					GraphFCPort2FCPort fcport2fcport = (GraphFCPort2FCPort) fcport2fcportEnu.nextElement();
					fcport2fcport = (GraphFCPort2FCPort) fcport2fcport.clone();
					m.put(fcport2fcport);
					// 获取到联通两fcport的fcport2fcport这条关系里与computer连着的fcport
					GraphFCPort.ID fcportID = fcport2fcport.getFCPort1ID();
					// The two ends of a port link are in no fixed order, so the far end is
					// whichever end is not the local port: for a link P1-S5 read from P1,
					// FCPort1ID equals P1 and S5 is taken; read from S5, the first end P1 differs
					// and is kept.
					if (fcportID.equals(computerfcportID))
						fcportID = fcport2fcport.getFCPort2ID();
					// 根据id获取到对应的fcport对数据
					GraphFCPort fcport = (GraphFCPort) model.get(fcportID);
					// 将fcport加入临时集合
					fcportHS.add(fcport);
				}
			}
			
			// Far-end ports are put only after the enumeration of m's port IDs has finished, so
			// m's port set does not change while it is being read; the HashSet holds each port
			// object once even when two local ports reach it.
			Iterator it = fcportHS.iterator();
			//遍历fcport对集合将端口逐个添加到模型里
			while(it.hasNext()) {
				GraphFCPort fcport = (GraphFCPort) it.next();
				fcport = (GraphFCPort) fcport.clone();
				m.put(fcport);
				GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
				fcportIDHS.add(fcportID);
			}
			
			// 从focusEntity出发找所有的交换机
			// 一个Computer可能由多个FCPort连接多个交换机，所以交换机可能不止1个
			Enumeration swEnu = model.associator(GraphSwitch2Computer.TYPE, focusEntityID);
			// Switches are those linked to the computer itself by Switch2Computer. Of each
			// switch's port links only those whose port is one of the far ends found above are
			// kept, so a switch cabled once to this host adds one Switch2FCPort link: if host port
			// P1 connects to switch port S5, only the S5 link is copied.
			while (swEnu.hasMoreElements()) {
				GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
				sw = (GraphSwitch) sw.clone();
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				m.put(sw);
				
				// 找出该交换机直接相连的所有的与主机连接的FCPort
				Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, swID);
				while (sw2fcportEnu.hasMoreElements()) {
					GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort) sw2fcportEnu.nextElement();
					sw2fcport = (GraphSwitch2FCPort) sw2fcport.clone();
					
					GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
						
					if(fcportIDHS.contains(fcportID)) {
						m.put(sw2fcport);
					}
				}
			}
			
			// 从Switch出发找所有的Fabric
			// 一个Computer可能由多个FCPort连接到多个交换机，多个交换机就有可能属于不同的Fabric
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			
			//用于fabric->switch的映射
			while (swIDEnu.hasMoreElements()) {
				//获取switch的id
				GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
				
				// Covers every switch now in m, which includes the hypervisors' switches added by
				// the virtual machine branch as well as the computer's own switches.
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while (fabric2swEnu.hasMoreElements()) {
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch) fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put(fabric2sw);
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric) model.get(fabricID);
					fabric = (GraphFabric) fabric.clone();
					m.put(fabric);
				}
				
			}

			
			/*
			 * 以下部分为添加儿子视图和孙子视图的步骤
			 */
			// 考虑computer到其所有DISK的关系
			//遍历模型中从这个类型出发的所有DISK
			Enumeration diskEnu = model.associator(GraphComputer2Disk.TYPE, focusEntityID);
			// Each disk brings every controller link with its controller and every volume link
			// with its volume; the volumes collected here are the ones the subsystem step below
			// starts from.
			while (diskEnu.hasMoreElements()) {
				GraphDisk disk = (GraphDisk) diskEnu.nextElement();
				GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
				disk = (GraphDisk) disk.clone();
				m.put(disk);
				
				// 考虑所有DISK到其所有controller的关系及controller
				Enumeration controller2diskEnu = model.reference(GraphController2Disk.TYPE, diskID);
				while (controller2diskEnu.hasMoreElements()) {
					GraphController2Disk controller2disk = (GraphController2Disk) controller2diskEnu.nextElement();
					controller2disk = (GraphController2Disk) controller2disk.clone();
					m.put(controller2disk);
					GraphController.ID controllerID = controller2disk.getControllerID();
					GraphController controller = (GraphController) model.get(controllerID);
					controller = (GraphController) controller.clone();
					m.put(controller);
				}
				
				//考虑所有Disks到其所有Volume的关系及Volume
				Enumeration volume2diskEnu = model.reference(GraphVolume2Disk.TYPE, diskID);
				while (volume2diskEnu.hasMoreElements()) {
					GraphVolume2Disk volume2disk = (GraphVolume2Disk) volume2diskEnu.nextElement();
					volume2disk = (GraphVolume2Disk) volume2disk.clone();
					m.put(volume2disk);
					GraphVolume.ID volumeID = volume2disk.getVolumeID();
					GraphVolume volume = (GraphVolume) model.get(volumeID);
					volume = (GraphVolume) volume.clone();
					m.put(volume);
				}							
			}
					
			//考虑所有Volumes到其所有Subsystem的关系及Subsystem
			Enumeration volumeIDEnu = m.enumerateID(GraphVolume.TYPE);
			// Reads the volumes back from m, which here hold only volumes reached from the
			// computer's disks, and adds the subsystems holding them with their links.
			while (volumeIDEnu.hasMoreElements()) {
				GraphVolume.ID volumeID = (GraphVolume.ID) volumeIDEnu.nextElement();
				Enumeration subsystem2volumeEnu = model.reference(GraphSubsystem2Volume.TYPE, volumeID);
				while (subsystem2volumeEnu.hasMoreElements()) {
					GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume) subsystem2volumeEnu.nextElement();
					subsystem2volume = (GraphSubsystem2Volume) subsystem2volume.clone();
					m.put(subsystem2volume);
					GraphSubsystem.ID subsystemID = subsystem2volume.getSubsystemID();
					GraphSubsystem subsystem = (GraphSubsystem) model.get(subsystemID);
					subsystem = (GraphSubsystem) subsystem.clone();
					m.put(subsystem);
				}
			}		
			
			//寻找computer下的逻辑卷集合
			Enumeration logicalVolumeEnu = model.associator(GraphComputer2LogicalVolume.TYPE, focusEntityID);
			// Logical volume to disk links are copied without the disks they name; those disks are
			// in the view only if the disk step above already added them.
			while(logicalVolumeEnu.hasMoreElements()) {
				GraphLogicalVolume logicalVolume = (GraphLogicalVolume) logicalVolumeEnu.nextElement();
				GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
				logicalVolume = (GraphLogicalVolume) logicalVolume.clone();
				m.put(logicalVolume);
				
				//考虑所有逻辑卷到其所有Disk的关系
				Enumeration logicalVolume2diskEnu = model.reference(GraphLogicalVolume2Disk.TYPE, logicalVolumeID);
				while (logicalVolume2diskEnu.hasMoreElements()) {
					GraphLogicalVolume2Disk logicalVolume2disk = (GraphLogicalVolume2Disk) logicalVolume2diskEnu.nextElement();
					logicalVolume2disk = (GraphLogicalVolume2Disk) logicalVolume2disk.clone();
					m.put(logicalVolume2disk);
				}
				
			}
			
			//考虑所有逻辑卷到其所有LVM的关系及LVM
			Enumeration logicalVolumeIDEnu = m.enumerateID(GraphLogicalVolume.TYPE);
			// Logical volume managers are reached from the logical volumes now in m, each copied
			// with its manager link.
			while (logicalVolumeIDEnu.hasMoreElements()) {
				GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID) logicalVolumeIDEnu.nextElement();
				Enumeration volume2diskEnu = model.reference(GraphLogicalVolumeManager2LogicalVolume.TYPE, logicalVolumeID);
				while (volume2diskEnu.hasMoreElements()) {
					GraphLogicalVolumeManager2LogicalVolume lvm2logicalVolume = (GraphLogicalVolumeManager2LogicalVolume) volume2diskEnu.nextElement();
					lvm2logicalVolume = (GraphLogicalVolumeManager2LogicalVolume) lvm2logicalVolume.clone();
					m.put(lvm2logicalVolume);
					GraphLogicalVolumeManager.ID lvmID = lvm2logicalVolume.getLogicalVolumeManagerID();
					GraphLogicalVolumeManager lvm = (GraphLogicalVolumeManager) model.get(lvmID);
					lvm = (GraphLogicalVolumeManager) lvm.clone();
					m.put(lvm);
				}	
			}
			
			//寻找computer下的文件系统集合
			Enumeration filesystemEnu = model.associator(GraphComputer2Filesystem.TYPE, focusEntityID);
			// File systems are copied with their links to logical volumes; the logical volumes
			// those links name are in the view only if the logical volume step already added them.
			while (filesystemEnu.hasMoreElements()) {
				GraphFilesystem filesystem = (GraphFilesystem) filesystemEnu.nextElement();
				GraphFilesystem.ID filesystemID = (GraphFilesystem.ID)filesystem.getEntityID();
				filesystem = (GraphFilesystem) filesystem.clone();
				m.put(filesystem);
				
				//考虑所有文件系统到其所有逻辑卷的关系 
				Enumeration filesystem2logicalVolumeEnu = model.reference(GraphFilesystem2LogicalVolume.TYPE, filesystemID);
				while(filesystem2logicalVolumeEnu.hasMoreElements()) {
					GraphFilesystem2LogicalVolume filesystem2logicalVolume = (GraphFilesystem2LogicalVolume) filesystem2logicalVolumeEnu.nextElement();
					filesystem2logicalVolume = (GraphFilesystem2LogicalVolume) filesystem2logicalVolume.clone();
					m.put(filesystem2logicalVolume);
				}
			}
			
			//考虑computer的所有数据库组 
			Enumeration databaseGroupEnu = model.associator(GraphComputer2DatabaseGroup.TYPE, focusEntityID);
			// Three levels are copied per database group: the group, each database with its group
			// link, and each table space of that database with its database link.
			while(databaseGroupEnu.hasMoreElements()) {
				GraphDatabaseGroup databaseGroup = (GraphDatabaseGroup)databaseGroupEnu.nextElement();
				GraphDatabaseGroup.ID databaseGroupID = (GraphDatabaseGroup.ID)databaseGroup.getEntityID();
				databaseGroup = (GraphDatabaseGroup) databaseGroup.clone();
				m.put(databaseGroup);
				
				//考虑这个数据库组的所有数据库
				Enumeration databaseGroup2databaseEnu = model.reference(GraphDatabaseGroup2Database.TYPE, databaseGroupID);
				while(databaseGroup2databaseEnu.hasMoreElements()) {
					GraphDatabaseGroup2Database databaseGroup2database = (GraphDatabaseGroup2Database) databaseGroup2databaseEnu.nextElement();
					databaseGroup2database = (GraphDatabaseGroup2Database) databaseGroup2database.clone();
					m.put(databaseGroup2database);
					GraphDatabase.ID databaseID = databaseGroup2database.getDatabaseID();
					GraphDatabase database = (GraphDatabase) model.get(databaseID);
					database = (GraphDatabase) database.clone();
					m.put(database);
					
					//考虑这个数据库下的表空间
					Enumeration database2tableSpaceEnu = model.reference(GraphDatabase2TableSpace.TYPE, databaseID);
					while(database2tableSpaceEnu.hasMoreElements()) {
						GraphDatabase2TableSpace database2tableSpace = (GraphDatabase2TableSpace) database2tableSpaceEnu.nextElement();
						database2tableSpace = (GraphDatabase2TableSpace) database2tableSpace.clone();
						m.put(database2tableSpace);
						GraphTableSpace.ID tableSpaceID = database2tableSpace.getTableSpaceID();
						GraphTableSpace tableSpace = (GraphTableSpace) model.get(tableSpaceID);
						tableSpace = (GraphTableSpace) tableSpace.clone();
						m.put(tableSpace);
					}
				}
			}
						
			//考虑所有表空间到其所有文件系统和逻辑卷的关系
			Enumeration tableSpaceIDEnu = m.enumerateID(GraphTableSpace.TYPE);
			// Table space links to file systems and logical volumes are copied as links only;
			// their far ends are in the view only if the file system or logical volume steps added
			// them.
			while (tableSpaceIDEnu.hasMoreElements()) {
				GraphTableSpace.ID tableSpaceID = (GraphTableSpace.ID) tableSpaceIDEnu.nextElement();
				Enumeration tableSpace2filesystemEnu = model.reference(GraphTableSpace2Filesystem.TYPE, tableSpaceID);
				while (tableSpace2filesystemEnu.hasMoreElements()) {
					GraphTableSpace2Filesystem tableSpace2filesystem = (GraphTableSpace2Filesystem) tableSpace2filesystemEnu.nextElement();
					tableSpace2filesystem = (GraphTableSpace2Filesystem) tableSpace2filesystem.clone();
					m.put(tableSpace2filesystem);
				}
				
				Enumeration tableSpace2logicalVolumeEnu = model.reference(GraphTableSpace2LogicalVolume.TYPE, tableSpaceID);
				while (tableSpace2logicalVolumeEnu.hasMoreElements()) {
					GraphTableSpace2LogicalVolume tableSpace2logicalVolume = (GraphTableSpace2LogicalVolume) tableSpace2logicalVolumeEnu.nextElement();
					tableSpace2logicalVolume = (GraphTableSpace2LogicalVolume) tableSpace2logicalVolume.clone();
					m.put(tableSpace2logicalVolume);
				}
			}
			return m;
		}
		
		
		
		/**
		 * Switch overview level: every switch with each of its fabric links and fabrics. A fabric
		 * shared by several switches is cloned and put again for each of them. The finished model
		 * is also printed to standard output.
		 */
		private GraphModelSwitchL0 generateSwitchL0(GraphModelSwitchL0.ID modelID)
		{
			GraphModelSwitchL0 m = new GraphModelSwitchL0(modelID);
			Enumeration enu = model.enumerate(GraphSwitch.TYPE);
			while(enu.hasMoreElements())
			{
				GraphSwitch sw = (GraphSwitch) enu.nextElement();
				sw = (GraphSwitch)sw.clone();				
				GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
				m.put(sw);
				
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while(fabric2swEnu.hasMoreElements())
				{
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put(fabric2sw);
					
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric) model.get(fabricID);
					fabric = (GraphFabric)fabric.clone();
					m.put(fabric);
				}
			}			
			System.out.println(m.toString());
			return m;
		}
		
		/**
		 * View for a group of switches: those that exist, optional zones, their computers, their
		 * neighbour switches across Switch2Switch links, the fabrics of every switch now in the
		 * view, and their subsystems, tape libraries and other devices, each with the connecting
		 * link. Fabrics are gathered after neighbours are added, so a neighbour's fabric appears
		 * even if no requested switch is in it.
		 */
		private GraphModelSwitchL1 generateSwitchL1(GraphModelSwitchL1.ID multiEntityModelID)
		{
			multiEntityModelID.getFocusEntityID();
			boolean needZoneData = multiEntityModelID.isNeedZoneData();
			Vector childFocusEntityIDV = multiEntityModelID.getChildFocusEntityIDs();
			
			GraphModelSwitchL1 m = new GraphModelSwitchL1(multiEntityModelID);
			
			// IDs of requested switches found in the graph; it decides the early return and which
			// zones are copied, while the loops below still walk the full requested list.
			Vector validIDV = new Vector();
			//Find all IDs corresponding to valid switches
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				GraphSwitch sw = (GraphSwitch)model.get(swID);
				if(sw != null)
				{
					sw = (GraphSwitch)sw.clone();
					m.put(sw);
					validIDV.add(swID);
				}
			}
			if(validIDV.size() == 0)
			{
				return m;
			}
			
			//Copy all zones if necessary
			if(needZoneData)
			{
				addZones_L1(model, m, validIDV);
			}

						
			// Find all computers
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2computerEnu = model.reference(GraphSwitch2Computer.TYPE, swID);
				while(sw2computerEnu.hasMoreElements())
				{
					GraphSwitch2Computer sw2computer = (GraphSwitch2Computer) sw2computerEnu.nextElement();
					sw2computer = (GraphSwitch2Computer)sw2computer.clone();
					m.put(sw2computer);
					
					GraphComputer.ID computerID = sw2computer.getComputerID();
					GraphComputer computer = (GraphComputer) model.get(computerID);
					computer = (GraphComputer)computer.clone();
					m.put(computer);		
				}	
			}

			// Find all connected switches
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2swEnu = model.reference(GraphSwitch2Switch.TYPE, swID);
				while(sw2swEnu.hasMoreElements())
				{
					GraphSwitch2Switch sw2sw = (GraphSwitch2Switch) sw2swEnu.nextElement();
					sw2sw = (GraphSwitch2Switch)sw2sw.clone();
					m.put(sw2sw);
					
					// Picks the neighbour at the other end: for a link A-B read from switch A,
					// Switch1ID equals A so Switch2ID B is taken; read from B, Switch1ID is A,
					// which differs, so A is kept. Neighbours are added as whole switches, but
					// their own computers and devices are not followed.
					GraphSwitch.ID sw2ID = sw2sw.getSwitch1ID();
					if(sw2ID.equals(swID))
					{
						sw2ID = sw2sw.getSwitch2ID();
					}
					GraphSwitch sw2 = (GraphSwitch) model.get(sw2ID);
					sw2 = (GraphSwitch)sw2.clone();
					m.put(sw2);
				}	
			}
			
			//find all fabrics 
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			while(swIDEnu.hasMoreElements())
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while(fabric2swEnu.hasMoreElements())
				{
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put(fabric2sw);
					
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric) model.get(fabricID);
					fabric = (GraphFabric)fabric.clone();
					m.put(fabric);
				}
			}

			// Find all subsystems
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				// Like the computer and neighbour loops, this walks every requested ID, not only
				// those found, copying each link and its subsystem.
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2subsystemEnu = model.reference(GraphSwitch2Subsystem.TYPE, swID);
				while(sw2subsystemEnu.hasMoreElements())
				{
					GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem) sw2subsystemEnu.nextElement();
					sw2subsystem = (GraphSwitch2Subsystem)sw2subsystem.clone();
					m.put(sw2subsystem);
					
					GraphSubsystem.ID subsystemID = sw2subsystem.getSubsystemID();
					GraphSubsystem subsystem = (GraphSubsystem) model.get(subsystemID);
					subsystem = (GraphSubsystem)subsystem.clone();
					m.put(subsystem);		
				}	
			}
			

			// Find all tapeLibraries
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2tapeEnu = model.reference(GraphSwitch2TapeLibrary.TYPE, swID);
				while(sw2tapeEnu.hasMoreElements())
				{
					GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary) sw2tapeEnu.nextElement();
					sw2tapeLibrary = (GraphSwitch2TapeLibrary)sw2tapeLibrary.clone();
					m.put(sw2tapeLibrary);
					
					GraphTapeLibrary.ID tapeLibraryID = sw2tapeLibrary.getTapeLibraryID();
					GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) model.get(tapeLibraryID);
					tapeLibrary = (GraphTapeLibrary)tapeLibrary.clone();
					m.put(tapeLibrary);		
				}	
			}	
			
			// Find all others
			for(int i=0; i<childFocusEntityIDV.size(); i++)
			{
				GraphSwitch.ID swID = (GraphSwitch.ID)childFocusEntityIDV.elementAt(i);
				Enumeration sw2otherEnu = model.reference(GraphSwitch2Other.TYPE, swID);
				while(sw2otherEnu.hasMoreElements())
				{
					GraphSwitch2Other sw2other = (GraphSwitch2Other) sw2otherEnu.nextElement();
					sw2other = (GraphSwitch2Other)sw2other.clone();
					m.put(sw2other);
					
					GraphOther.ID otherID = sw2other.getOtherID();
					GraphOther other = (GraphOther) model.get(otherID);
					other = (GraphOther)other.clone();
					m.put(other);		
				}	
			}

			// Not reached when no requested switch exists; the early return leaves the zone flag
			// as the new model had it.
			m.setWithZoneData(needZoneData);
			return m;
		}

		/**
		 * Detail view of one switch at port level. It copies the switch, optional zones and
		 * performance data, all its FC ports, the far-end ports of their links, and every directly
		 * linked computer, neighbour switch, subsystem, tape library and other device. For each
		 * neighbour only its links to far-end ports are kept, so the view shows which ports are
		 * cabled to this switch. Fabrics are added for every switch in the view; the perf flag is
		 * set at the end, so the early return for a missing switch leaves it as the new model had
		 * it.
		 */
		private GraphModelSwitchL2 generateSwitchL2(GraphModelSwitchL2.ID modelID) {
			GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
			boolean needPerfData = modelID.isNeedPerfData();				
			boolean needZoneData = modelID.isNeedZoneData();
			GraphModelSwitchL2 m = new GraphModelSwitchL2(modelID);
			
			m.setWithZoneData(needZoneData);
			
			
			/*
			 * Switch
			 */
			GraphSwitch sw = (GraphSwitch)model.get(focusEntityID);
			
			if( null == sw ){
				return m;
			}
			
			sw = (GraphSwitch)sw.clone();
			
			m.put(sw);
			
			/*
			 * Zones
			 */
			if( needZoneData ){
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				addZones_L2(model, m, swID);
			}

			
			/*
			 * Switch Perf
			 */
			if( needPerfData ){
				// add Switch Perf 
				Enumeration sw2swperfEnu = model.reference(GraphSwitch2SwitchPerf.TYPE, focusEntityID);
				// Performance data comes in pairs: the Switch2SwitchPerf link and the perf entity
				// it names, both copied only when requested.
				while( sw2swperfEnu.hasMoreElements() ){
					GraphSwitch2SwitchPerf sw2swperf = (GraphSwitch2SwitchPerf)sw2swperfEnu.nextElement();
					sw2swperf = (GraphSwitch2SwitchPerf)sw2swperf.clone();
					m.put(sw2swperf);
					
					GraphSwitchPerf.ID swperfID = sw2swperf.getSwitchPerfID();
					GraphSwitchPerf swperf = (GraphSwitchPerf)model.get(swperfID);
					swperf = (GraphSwitchPerf)swperf.clone();
					m.put(swperf);
				}			
			}

			
			/*
			 * FCPort
			 */

			// add all FCPort under the switch
			Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, focusEntityID);
			while( sw2fcportEnu.hasMoreElements() ){
				GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)sw2fcportEnu.nextElement();
				sw2fcport = (GraphSwitch2FCPort)sw2fcport.clone();
				m.put(sw2fcport);
				
				GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
				GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
				fcport = (GraphFCPort)fcport.clone();
				m.put(fcport);
			}

			// add FCPort Perf
			// add the switch fcport perf
			if( needPerfData ){
				// Port perf is looked up for the switch's own ports only, since the far-end ports
				// are not in m yet at this point.
				Enumeration fcportIDEnu = m.enumerateID(GraphFCPort.TYPE);
				while( fcportIDEnu.hasMoreElements() ){
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDEnu.nextElement();
					Enumeration fcport2fcportperfEnu = model.reference(GraphFCPort2SwitchFCPortPerf.TYPE, fcportID);
					while( fcport2fcportperfEnu.hasMoreElements() ){
						GraphFCPort2SwitchFCPortPerf fcport2fcportperf = (GraphFCPort2SwitchFCPortPerf)fcport2fcportperfEnu.nextElement();
						fcport2fcportperf = (GraphFCPort2SwitchFCPortPerf)fcport2fcportperf.clone();
						m.put(fcport2fcportperf);
						
						GraphSwitchFCPortPerf.ID fcportperfID = fcport2fcportperf.getSwitchFCPortPerfID();
						GraphSwitchFCPortPerf fcportperf = (GraphSwitchFCPortPerf)model.get(fcportperfID);
						fcportperf = (GraphSwitchFCPortPerf)fcportperf.clone();
						m.put(fcportperf);
					}
				}
			}
			
			// add FCPort2FCPort
			HashSet fcportHS = new HashSet();
			// Ends up with the far-end port IDs only, not the switch's own ports; every neighbour
			// filter below tests against it.
			HashSet fcportIDHS = new HashSet();
			Enumeration fcportEnu = m.enumerateID(GraphFCPort.TYPE);
			// Runs over the switch's own ports to find the ports cabled to them; these are
			// gathered in a set and put after the loop, so m's port set is not changed while it is
			// read.
			while( fcportEnu.hasMoreElements() ){
				GraphFCPort.ID srcfcportID = (GraphFCPort.ID)fcportEnu.nextElement();
				Enumeration fcport2fcportEnu = model.reference(GraphFCPort2FCPort.TYPE, srcfcportID);
				while( fcport2fcportEnu.hasMoreElements() ){
					GraphFCPort2FCPort fcport2fcport = (GraphFCPort2FCPort)fcport2fcportEnu.nextElement();
					fcport2fcport = (GraphFCPort2FCPort)fcport2fcport.clone();
					m.put(fcport2fcport);
					
					GraphFCPort.ID fcportID = fcport2fcport.getFCPort1ID();
					if( fcportID.equals(srcfcportID) ){
						fcportID = fcport2fcport.getFCPort2ID();
					}
					GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
					fcportHS.add(fcport);
				}
			}		
			for( Iterator it=fcportHS.iterator(); it.hasNext(); ){
				GraphFCPort fcport = (GraphFCPort)it.next();
				fcport = (GraphFCPort)fcport.clone();
				m.put(fcport);
					
				GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
				fcportIDHS.add(fcportID);
			}

			
			/*
			 * Computer
			 */
			Enumeration computerEnu = model.associator(GraphSwitch2Computer.TYPE, focusEntityID);
			while( computerEnu.hasMoreElements() ){
				GraphComputer computer = (GraphComputer)computerEnu.nextElement();
				computer = (GraphComputer)computer.clone();
				GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
				m.put(computer);
				
				Enumeration computerfcpEnu = model.reference(GraphComputer2FCPort.TYPE, computerID);
				while( computerfcpEnu.hasMoreElements() ){
					GraphComputer2FCPort computer2fcp = (GraphComputer2FCPort)computerfcpEnu.nextElement();
					computer2fcp = (GraphComputer2FCPort)computer2fcp.clone();
					GraphFCPort.ID fcportID = computer2fcp.getFCPortID();
					// A computer's port link is kept only when that port is cabled to this switch:
					// with switch port S5 linked to host port P1, the host's P1 link is copied and
					// its link for a port P2 on another switch is not.
					if( fcportIDHS.contains(fcportID) ){
						m.put(computer2fcp);
					}
				}
			}			
			
			/*
			 * Switch
			 */
			// add other Switches 
			Enumeration swEnu = model.associator(GraphSwitch2Switch.TYPE, focusEntityID);
			// Neighbour switches come through Switch2Switch; only their ports facing this switch
			// are linked in, by the same far-end test.
			while( swEnu.hasMoreElements() ){
				GraphSwitch sw1 = (GraphSwitch)swEnu.nextElement();
				sw1 = (GraphSwitch)sw1.clone();
				GraphSwitch.ID swID = (GraphSwitch.ID)sw1.getEntityID();
				m.put(sw1);
				
				// add FCPort under the switch
				Enumeration sw2fcportEnu1 = model.reference(GraphSwitch2FCPort.TYPE, swID);
				while( sw2fcportEnu1.hasMoreElements() ){
					GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)sw2fcportEnu1.nextElement();
					sw2fcport = (GraphSwitch2FCPort)sw2fcport.clone();
					GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
					if( fcportIDHS.contains(fcportID) ){
						m.put(sw2fcport);
					}
				}					
			}
			
			
			/*
			 * Fabric
			 */
			// add the Fabric of the Switches
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			// Covers the focus switch and its neighbour switches, since both are in m by now.
			while( swIDEnu.hasMoreElements() ){
				GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while( fabric2swEnu.hasMoreElements() ){
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch)fabric2sw.clone();
					m.put(fabric2sw);
					
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric)model.get(fabricID);
					fabric = (GraphFabric) fabric.clone();
					m.put(fabric);
				}					
			}		
			
			
			/*
			 * Subsystem
			 */
			Enumeration subsystemEnu = model.associator(GraphSwitch2Subsystem.TYPE, focusEntityID);
			while( subsystemEnu.hasMoreElements() ){
				GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
				subsystem = (GraphSubsystem)subsystem.clone();
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
				m.put(subsystem);
				
				Enumeration subsystemfcpEnu = model.reference(GraphSubsystem2FCPort.TYPE, subsystemID);
				while( subsystemfcpEnu.hasMoreElements() ){
					GraphSubsystem2FCPort subsystem2fcp = (GraphSubsystem2FCPort)subsystemfcpEnu.nextElement();
					subsystem2fcp = (GraphSubsystem2FCPort)subsystem2fcp.clone();
					GraphFCPort.ID fcportID = subsystem2fcp.getFCPortID();
					if( fcportIDHS.contains(fcportID) ){
						m.put(subsystem2fcp);
					}
				}
			}			

			
			/*
			 * Tape Library
			 */
			Enumeration tapeLibraryEnu = model.associator(GraphSwitch2TapeLibrary.TYPE, focusEntityID);
			while( tapeLibraryEnu.hasMoreElements() ){
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnu.nextElement();
				tapeLibrary = (GraphTapeLibrary)tapeLibrary.clone();
				GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
				m.put(tapeLibrary);
				
				Enumeration tapefcpEnu = model.reference(GraphTapeLibrary2FCPort.TYPE, tapeLibraryID);
				while( tapefcpEnu.hasMoreElements() ){
					GraphTapeLibrary2FCPort tapeLibrary2fcp = (GraphTapeLibrary2FCPort)tapefcpEnu.nextElement();
					tapeLibrary2fcp = (GraphTapeLibrary2FCPort)tapeLibrary2fcp.clone();
					GraphFCPort.ID fcportID = tapeLibrary2fcp.getFCPortID();
					if( fcportIDHS.contains(fcportID) ){
						m.put(tapeLibrary2fcp);
					}
				}
			}			
			
			
			/*
			 * Other
			 */
			Enumeration otherEnu = model.associator(GraphSwitch2Other.TYPE, focusEntityID);
			while( otherEnu.hasMoreElements() ){
				GraphOther other = (GraphOther)otherEnu.nextElement();
				other = (GraphOther)other.clone();
				GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
				m.put(other);
				
				Enumeration otherfcpEnu = model.reference(GraphOther2FCPort.TYPE, otherID);
				while( otherfcpEnu.hasMoreElements() ){
					GraphOther2FCPort other2fcp = (GraphOther2FCPort)otherfcpEnu.nextElement();
					other2fcp = (GraphOther2FCPort)other2fcp.clone();
					GraphFCPort.ID fcportID = other2fcp.getFCPortID();
					if( fcportIDHS.contains(fcportID) ){
						m.put(other2fcp);
					}
				}
			}			
			
			
			m.setWithPerfData( needPerfData );
			
			return m;
	   }
		
		/**
		 * Storage overview level: every subsystem and every tape library in the graph, cloned,
		 * with no links.
		 */
		private GraphModelStorageL0 generateStorageL0(GraphModelStorageL0.ID modelID) {
			GraphModelStorageL0 m = new GraphModelStorageL0(modelID);
			
			Enumeration enu = model.enumerate(GraphSubsystem.TYPE);
			while( enu.hasMoreElements() ){
				GraphSubsystem subsystem = (GraphSubsystem)enu.nextElement();
				subsystem = (GraphSubsystem)subsystem.clone();
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
				m.put(subsystem);
			}
			
			Enumeration enu1 = model.enumerate(GraphTapeLibrary.TYPE);
			while( enu1.hasMoreElements() ){
				GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)enu1.nextElement();
				tapeLibrary = (GraphTapeLibrary)tapeLibrary.clone();
				GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
				m.put(tapeLibrary);
			}			
			
			return m;
		}
		
		/**
		 * View for a group of subsystems: those that exist, optional zones, every switch linked to
		 * any requested subsystem, and those switches' fabrics. Devices behind the switches are
		 * not followed. With no existing subsystem the model is returned before zone data and the
		 * zone flag are set.
		 */
		private GraphModelSubsystemL1 generateSubsystemL1(GraphModelSubsystemL1.ID multiEntityModelID) {
			boolean needZoneData = multiEntityModelID.isNeedZoneData();
			Vector childFocusEntityIDV = multiEntityModelID.getChildFocusEntityIDs();
		
			GraphModelSubsystemL1 m = new GraphModelSubsystemL1(multiEntityModelID);
			
			/*
			 * Subsystem
			 */
			Vector validIDV = new Vector();
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)childFocusEntityIDV.elementAt(i);
				GraphSubsystem subsystem = (GraphSubsystem)model.get(subsystemID);
				if( null != subsystem ){
					subsystem = (GraphSubsystem)subsystem.clone();
					m.put(subsystem);
					
					validIDV.add(subsystemID);
				}
			}
			
			if( validIDV.size() == 0 ){
				return m;
			}
			
			
			/*
			 * Zones
			 */
			if( needZoneData ){
				addZones_L1(model, m, validIDV);
			}
			
			
			/*
			 * Switch
			 */
			// find the Switches
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)childFocusEntityIDV.elementAt(i);
				
				// Walks the Switch2Subsystem links of every requested ID, found or not, copying
				// each link and its switch.
				Enumeration sw2subsystemEnu = model.reference(GraphSwitch2Subsystem.TYPE, subsystemID);
				while( sw2subsystemEnu.hasMoreElements() ){
					GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem) sw2subsystemEnu.nextElement();
					sw2subsystem = (GraphSwitch2Subsystem)sw2subsystem.clone();
					m.put(sw2subsystem);
					
					GraphSwitch.ID swID = sw2subsystem.getSwitchID();
					GraphSwitch sw = (GraphSwitch)model.get(swID);
					sw = (GraphSwitch)sw.clone();
					m.put(sw);
				}				
			}
			
			
			/*
			 * Fabric
			 */
			// add the Fabric of the Switches
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			while( swIDEnu.hasMoreElements() ){
				GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while( fabric2swEnu.hasMoreElements() ){
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch)fabric2sw.clone();
					m.put(fabric2sw);
					
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric)model.get(fabricID);
					fabric = (GraphFabric) fabric.clone();
					m.put(fabric);
				}					
			}					
			
			
			m.setWithZoneData(needZoneData);
			
			return m;
		}

		/**
		 * generate a model for detail level 2
		 */
		private GraphModelSubsystemL2 generateSubsystemL2(GraphModelSubsystemL2.ID modelID){
			// Detail view of one subsystem. It copies the subsystem, optional zones and
			// performance data, its FC ports with their far-end ports, the switches linked to it
			// restricted to their links to those far ends, and the switches' fabrics; then its
			// disks with volumes, its pools with disk and volume links, and its volumes with copy
			// links, disks, and the subsystems and computers on those disks. Both flags are set
			// before the early return for a missing subsystem.
			GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
			boolean needPerfData = modelID.isNeedPerfData();
			boolean needZoneData = modelID.isNeedZoneData();
			GraphModelSubsystemL2 m = new GraphModelSubsystemL2(modelID);
			m.setWithPerfData(needPerfData);
			m.setWithZoneData(needZoneData);
			
			GraphSubsystem subsystem = (GraphSubsystem)model.get(focusEntityID);
			if (null == subsystem)
				return m;
			subsystem = (GraphSubsystem)subsystem.clone();
			m.put(subsystem);
			
			if (needZoneData){
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
				addZones_L2(model,m,subsystemID);
			}

			// subsystem perfs
			if (needPerfData){
				Enumeration subsystem2subsystemperfEnu = model.reference(GraphSubsystem2SubsystemPerf.TYPE, focusEntityID);
				while (subsystem2subsystemperfEnu.hasMoreElements()){
					GraphSubsystem2SubsystemPerf subsystem2subsystemperf = (GraphSubsystem2SubsystemPerf)subsystem2subsystemperfEnu.nextElement();
					subsystem2subsystemperf = (GraphSubsystem2SubsystemPerf)subsystem2subsystemperf.clone();
					m.put(subsystem2subsystemperf);
					
					GraphSubsystemPerf.ID subsystemperfID = subsystem2subsystemperf.getSubsystemPerfID();
					GraphSubsystemPerf subsystemperf = (GraphSubsystemPerf)model.get(subsystemperfID);
					subsystemperf = (GraphSubsystemPerf)subsystemperf.clone();
					m.put(subsystemperf);
				}
			}
			
			// FCPort
			Enumeration subsystem2fcportEnu = model.reference(GraphSubsystem2FCPort.TYPE, focusEntityID);
			while (subsystem2fcportEnu.hasMoreElements()){
				GraphSubsystem2FCPort subsystem2fcport = (GraphSubsystem2FCPort)subsystem2fcportEnu.nextElement();
				subsystem2fcport = (GraphSubsystem2FCPort)subsystem2fcport.clone();
				m.put(subsystem2fcport);
				GraphFCPort.ID fcportID = subsystem2fcport.getFCPortID();
				GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
				fcport = (GraphFCPort)fcport.clone();
				m.put(fcport);
			}
			
			// subsystem fcport perfs
			if (needPerfData){
				// Port perf covers only the subsystem's own ports; the far-end ports are added
				// after this.
				Enumeration fcportIDEnu = m.enumerateID(GraphFCPort.TYPE);
				while (fcportIDEnu.hasMoreElements()){
					GraphFCPort.ID fcportID = (GraphFCPort.ID)fcportIDEnu.nextElement();
					Enumeration fcport2fcportperfEnu = model.reference(GraphFCPort2SubsystemFCPortPerf.TYPE, fcportID);
					while (fcport2fcportperfEnu.hasMoreElements()){
						GraphFCPort2SubsystemFCPortPerf fcport2fcportperf = (GraphFCPort2SubsystemFCPortPerf)fcport2fcportperfEnu.nextElement();
						fcport2fcportperf = (GraphFCPort2SubsystemFCPortPerf)fcport2fcportperf.clone();
						m.put(fcport2fcportperf);
						
						GraphSubsystemFCPortPerf.ID fcportperfID = fcport2fcportperf.getSubsystemFCPortPerfID();
						GraphSubsystemFCPortPerf fcportperf = (GraphSubsystemFCPortPerf)model.get(fcportperfID);
						fcportperf = (GraphSubsystemFCPortPerf)fcportperf.clone();
						m.put(fcportperf);
					}
				}
			}
			
			// FC ports at the other end of the subsystem ports' links
			HashSet fcportHS = new HashSet();
			HashSet fcportIDHS = new HashSet();
			Enumeration subsystemfcportIDEnu = m.enumerateID(GraphFCPort.TYPE);
			// Far-end ports are collected the same way as in the switch view and put after the
			// loop; fcportIDHS then holds only their IDs.
			while (subsystemfcportIDEnu.hasMoreElements()){
				GraphFCPort.ID subsystemfcportID = (GraphFCPort.ID)subsystemfcportIDEnu.nextElement();
				Enumeration fcport2fcportEnu = model.reference(GraphFCPort2FCPort.TYPE, subsystemfcportID);
				while (fcport2fcportEnu.hasMoreElements()){
					GraphFCPort2FCPort fcport2fcport = (GraphFCPort2FCPort)fcport2fcportEnu.nextElement();
					fcport2fcport = (GraphFCPort2FCPort)fcport2fcport.clone();
					m.put(fcport2fcport);
					
					GraphFCPort.ID fcportID = fcport2fcport.getFCPort1ID();
					if (fcportID.equals(subsystemfcportID))
						fcportID = fcport2fcport.getFCPort2ID();
					
					GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
					fcportHS.add(fcport);
				}
			}
			
			Iterator it = fcportHS.iterator();
			while (it.hasNext()){
				GraphFCPort fcport = (GraphFCPort)it.next();
				fcport = (GraphFCPort)fcport.clone();
				m.put(fcport);
				
				GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
				fcportIDHS.add(fcportID);
			}
			
			// switch related entities
			Enumeration swEnu = model.associator(GraphSwitch2Subsystem.TYPE, focusEntityID);
			while (swEnu.hasMoreElements()){
				GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
				sw = (GraphSwitch)sw.clone();
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				m.put(sw);
					
				// switch FC ports
				Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, swID);
				while (sw2fcportEnu.hasMoreElements()){
					GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)sw2fcportEnu.nextElement();
					sw2fcport = (GraphSwitch2FCPort)sw2fcport.clone();
					GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
					// A switch port link is kept only when that port is cabled to one of this
					// subsystem's ports.
					if (fcportIDHS.contains(fcportID)){
						m.put(sw2fcport);
					}
				}
			}
			
			// fabric
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			while (swIDEnu.hasMoreElements()){
				GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while (fabric2swEnu.hasMoreElements()){
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch)fabric2sw.clone();
					m.put(fabric2sw);
					
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric)model.get(fabricID);
					fabric = (GraphFabric)fabric.clone();
					m.put(fabric);
				}
			}

			
			// disks, volumes, pools
			Enumeration diskEnu = model.associator(GraphSubsystem2Disk.TYPE, focusEntityID);
			// Disks come from Subsystem2Disk. With perf requested, both disk perf and MDisk perf
			// links are followed for every disk, and a disk may have either, both or none. Each
			// disk's volumes are copied through Volume2Disk together with the subsystems holding
			// those volumes, which can include subsystems other than the focus one.
			while (diskEnu.hasMoreElements()){
				GraphDisk disk = (GraphDisk)diskEnu.nextElement();
				disk = (GraphDisk)disk.clone();
				GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
				m.put(disk);
				
				if (needPerfData){
					Enumeration disk2diskperfEnu = model.reference(GraphDisk2DiskPerf.TYPE, diskID);
					while (disk2diskperfEnu.hasMoreElements()){
						GraphDisk2DiskPerf disk2diskperf = (GraphDisk2DiskPerf)disk2diskperfEnu.nextElement();
						disk2diskperf = (GraphDisk2DiskPerf)disk2diskperf.clone();
						m.put(disk2diskperf);
						
						GraphDiskPerf.ID diskperfID = disk2diskperf.getDiskPerfID();
						GraphDiskPerf diskperf = (GraphDiskPerf)model.get(diskperfID);
						diskperf = (GraphDiskPerf)diskperf.clone();
						m.put(diskperf);
					}
					disk2diskperfEnu = model.reference(GraphDisk2MDiskPerf.TYPE, diskID);
					while (disk2diskperfEnu.hasMoreElements()){
						GraphDisk2MDiskPerf disk2diskperf = (GraphDisk2MDiskPerf)disk2diskperfEnu.nextElement();
						disk2diskperf = (GraphDisk2MDiskPerf)disk2diskperf.clone();
						m.put(disk2diskperf);
						
						GraphMDiskPerf.ID diskperfID = disk2diskperf.getMDiskPerfID();
						GraphMDiskPerf diskperf = (GraphMDiskPerf)model.get(diskperfID);
						diskperf = (GraphMDiskPerf)diskperf.clone();
						m.put(diskperf);
					}
				}
				
				Enumeration volume2diskEnu = model.reference(GraphVolume2Disk.TYPE, diskID);
				while (volume2diskEnu.hasMoreElements()){
					GraphVolume2Disk volume2disk = (GraphVolume2Disk)volume2diskEnu.nextElement();
					volume2disk = (GraphVolume2Disk)volume2disk.clone();
					m.put(volume2disk);
					GraphVolume.ID volumeID = volume2disk.getVolumeID();
					GraphVolume volume = (GraphVolume)model.get(volumeID);
					volume = (GraphVolume)volume.clone();
					m.put(volume);
					
					// subsystem
					Enumeration subsystem2volumeEnu = model.reference(GraphSubsystem2Volume.TYPE, volumeID);
					while (subsystem2volumeEnu.hasMoreElements()){
						GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume)subsystem2volumeEnu.nextElement();
						subsystem2volume = (GraphSubsystem2Volume)subsystem2volume.clone();
						m.put(subsystem2volume);
						GraphSubsystem.ID subsystemID = subsystem2volume.getSubsystemID();
						GraphSubsystem subsystem1 = (GraphSubsystem)model.get(subsystemID);
						subsystem1 = (GraphSubsystem)subsystem1.clone();
						m.put(subsystem1);
					}
				}
			}
			
			Enumeration poolEnu = model.associator(GraphSubsystem2Pool.TYPE, focusEntityID);
			// Pools are copied with their perf data when requested, then their Pool2Disk and
			// Pool2Volume links only; the disks and volumes at the far end come from the disk and
			// volume steps, not from here.
			while (poolEnu.hasMoreElements()){
				GraphPool pool = (GraphPool)poolEnu.nextElement();
				pool = (GraphPool)pool.clone();
				GraphPool.ID poolID = (GraphPool.ID)pool.getEntityID();
				m.put(pool);
				
				if (needPerfData){
					Enumeration pool2poolperfEnu = model.reference(GraphPool2PoolPerf.TYPE, poolID);
					while (pool2poolperfEnu.hasMoreElements()){
						GraphPool2PoolPerf pool2poolperf = (GraphPool2PoolPerf)pool2poolperfEnu.nextElement();
						pool2poolperf = (GraphPool2PoolPerf)pool2poolperf.clone();
						m.put(pool2poolperf);
						GraphPoolPerf.ID poolperfID = pool2poolperf.getPoolPerfID();
						GraphPoolPerf poolperf = (GraphPoolPerf)model.get(poolperfID);
						poolperf = (GraphPoolPerf)poolperf.clone();
						m.put(poolperf);
					}					
					pool2poolperfEnu = model.reference(GraphPool2MDiskGroupPerf.TYPE, poolID);
					while (pool2poolperfEnu.hasMoreElements()){
						GraphPool2MDiskGroupPerf pool2poolperf = (GraphPool2MDiskGroupPerf)pool2poolperfEnu.nextElement();
						pool2poolperf = (GraphPool2MDiskGroupPerf)pool2poolperf.clone();
						m.put(pool2poolperf);
						GraphMDiskGroupPerf.ID poolperfID = pool2poolperf.getMDiskGroupPerfID();
						GraphMDiskGroupPerf poolperf = (GraphMDiskGroupPerf)model.get(poolperfID);
						poolperf = (GraphMDiskGroupPerf)poolperf.clone();
						m.put(poolperf);
					}					
				}

				Enumeration pool2diskEnu = model.reference(GraphPool2Disk.TYPE, poolID);
				while (pool2diskEnu.hasMoreElements()){
					GraphPool2Disk pool2disk = (GraphPool2Disk)pool2diskEnu.nextElement();
					pool2disk = (GraphPool2Disk)pool2disk.clone();
					m.put(pool2disk);
				}
				
				Enumeration pool2volumeEnu = model.reference(GraphPool2Volume.TYPE, poolID);
				while (pool2volumeEnu.hasMoreElements()){
					GraphPool2Volume pool2volume = (GraphPool2Volume)pool2volumeEnu.nextElement();
					pool2volume = (GraphPool2Volume)pool2volume.clone();
					m.put(pool2volume);
				}
			}
			
			Enumeration volumeEnu = model.associator(GraphSubsystem2Volume.TYPE, focusEntityID);
			// Volumes of the subsystem, with perf when requested and their Volume2Volume links as
			// links only. For each volume's disks it also copies the Subsystem2Disk links with
			// their subsystems and the Computer2Disk links with their computers, so hosts using
			// those disks appear in the view.
			while (volumeEnu.hasMoreElements()){
				GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
				volume = (GraphVolume)volume.clone();
				GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
				m.put(volume);
				
				if (needPerfData){
					Enumeration volume2volumeperfEnu = model.reference(GraphVolume2VolumePerf.TYPE, volumeID);
					while (volume2volumeperfEnu.hasMoreElements()){
						GraphVolume2VolumePerf volume2volumeperf = (GraphVolume2VolumePerf)volume2volumeperfEnu.nextElement();
						volume2volumeperf = (GraphVolume2VolumePerf)volume2volumeperf.clone();
						m.put(volume2volumeperf);
						GraphVolumePerf.ID volumeperfID = volume2volumeperf.getVolumePerfID();
						GraphVolumePerf volumeperf = (GraphVolumePerf)model.get(volumeperfID);
						volumeperf = (GraphVolumePerf)volumeperf.clone();
						m.put(volumeperf);
					}
					volume2volumeperfEnu = model.reference(GraphVolume2VDiskPerf.TYPE, volumeID);
					while (volume2volumeperfEnu.hasMoreElements()){
						GraphVolume2VDiskPerf volume2volumeperf = (GraphVolume2VDiskPerf)volume2volumeperfEnu.nextElement();
						volume2volumeperf = (GraphVolume2VDiskPerf)volume2volumeperf.clone();
						m.put(volume2volumeperf);
						GraphVDiskPerf.ID volumeperfID = volume2volumeperf.getVDiskPerfID();
						GraphVDiskPerf volumeperf = (GraphVDiskPerf)model.get(volumeperfID);
						volumeperf = (GraphVDiskPerf)volumeperf.clone();
						m.put(volumeperf);
					}
				}

				Enumeration volume2volumeEnu = model.reference(GraphVolume2Volume.TYPE, volumeID);
				while (volume2volumeEnu.hasMoreElements()){
					GraphVolume2Volume volume2volume = (GraphVolume2Volume)volume2volumeEnu.nextElement();
					volume2volume = (GraphVolume2Volume)volume2volume.clone();
					m.put(volume2volume);
				}
				
				Enumeration volume2diskEnu = model.reference(GraphVolume2Disk.TYPE, volumeID);
				while (volume2diskEnu.hasMoreElements()){
					GraphVolume2Disk volume2disk = (GraphVolume2Disk)volume2diskEnu.nextElement();
					volume2disk = (GraphVolume2Disk)volume2disk.clone();
					m.put(volume2disk);
					
					GraphDisk.ID diskID = volume2disk.getDiskID();
					GraphDisk disk = (GraphDisk)model.get(diskID);
					disk = (GraphDisk)disk.clone();
					m.put(disk);
					
					// subsystem
					Enumeration subsystem2diskEnu = model.reference(GraphSubsystem2Disk.TYPE, diskID);
					while (subsystem2diskEnu.hasMoreElements()){
						GraphSubsystem2Disk subsystem2disk = (GraphSubsystem2Disk)subsystem2diskEnu.nextElement();
						subsystem2disk = (GraphSubsystem2Disk)subsystem2disk.clone();
						m.put(subsystem2disk);
						GraphSubsystem.ID subsystemID = subsystem2disk.getSubsystemID();
						GraphSubsystem subsystem1 = (GraphSubsystem)model.get(subsystemID);
						subsystem1 = (GraphSubsystem)subsystem1.clone();
						m.put(subsystem1);
					}

					Enumeration computer2diskEnu = model.reference(GraphComputer2Disk.TYPE, diskID);
					while (computer2diskEnu.hasMoreElements()){
						GraphComputer2Disk computer2disk = (GraphComputer2Disk)computer2diskEnu.nextElement();
						computer2disk = (GraphComputer2Disk)computer2disk.clone();
						m.put(computer2disk);
						GraphComputer.ID computerID = computer2disk.getComputerID();
						GraphComputer computer = (GraphComputer)model.get(computerID);
						computer = (GraphComputer)computer.clone();
						m.put(computer);
					}

				}
			}
			
			return m;
		}

		/**
		 * View for a group of tape libraries, built in the same steps as the subsystem group view:
		 * found libraries, optional zones, switches linked to any requested library with their
		 * links, and the fabrics of those switches. The locals declared at the top are reused
		 * across the loops.
		 */
		private GraphModelTapeLibraryL1 generateTapeLibraryL1( GraphModelTapeLibraryL1.ID multiEntityModelID ){

			//extract some information from ID
			boolean needZoneData = multiEntityModelID.isNeedZoneData();
			Vector childFocusEntityIDV = multiEntityModelID.getChildFocusEntityIDs();
			
			GraphModelTapeLibraryL1 m = new GraphModelTapeLibraryL1( multiEntityModelID );
			Vector validIDV = new Vector();
						
			GraphTapeLibrary.ID tapeLibraryID;
			GraphTapeLibrary tapeLibrary;
			GraphFabric.ID fabricID;
			GraphFabric fabric;
			GraphSwitch.ID swID;
			GraphSwitch sw;
			
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				tapeLibraryID = (GraphTapeLibrary.ID) childFocusEntityIDV.elementAt( i );
				tapeLibrary = (GraphTapeLibrary) model.get( tapeLibraryID );
				if( tapeLibrary != null ){
					tapeLibrary = (GraphTapeLibrary) tapeLibrary.clone();
					m.put( tapeLibrary );
					validIDV.add( tapeLibraryID );
				}
			}
			// With no found library the model returns before zone data and the zone flag are set.
			if( validIDV.size() == 0 )  return m; 

			//add related zone data
			if(needZoneData) addZones_L1( model, m, validIDV );

			//switch <-> tapelibrary relationship and clone
			Enumeration sw2tapeEnu;
			GraphSwitch2TapeLibrary sw2tapeLibrary;
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				tapeLibraryID = (GraphTapeLibrary.ID) childFocusEntityIDV.elementAt( i );
				// Walks every requested ID, found or not; each Switch2TapeLibrary link and its
				// switch are copied.
				sw2tapeEnu = model.reference( GraphSwitch2TapeLibrary.TYPE, tapeLibraryID );
				while( sw2tapeEnu.hasMoreElements() ){
					sw2tapeLibrary = (GraphSwitch2TapeLibrary) sw2tapeEnu.nextElement();
					sw2tapeLibrary = (GraphSwitch2TapeLibrary) sw2tapeLibrary.clone();
					m.put( sw2tapeLibrary );
					
					swID = sw2tapeLibrary.getSwitchID();
					sw = (GraphSwitch) model.get( swID );
					sw = (GraphSwitch) sw.clone();
					m.put( sw );
				}
			}
				
			//fabric <-> swtich relationship and clone
			Enumeration swIDEnu;			
			Enumeration fabric2swEnu;
			GraphFabric2Switch fabric2sw;
			swIDEnu = m.enumerateID( GraphSwitch.TYPE );
			while( swIDEnu.hasMoreElements() ){
				swID = (GraphSwitch.ID) swIDEnu.nextElement();
				fabric2swEnu = model.reference( GraphFabric2Switch.TYPE, swID );
				while( fabric2swEnu.hasMoreElements() ){
					fabric2sw = (GraphFabric2Switch) fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put( fabric2sw );

					fabricID = fabric2sw.getFabricID();
					fabric = (GraphFabric) model.get( fabricID );
					fabric = (GraphFabric) fabric.clone();
					m.put( fabric );
				}
			}

			//set withZoneData flag
			m.setWithZoneData( needZoneData );
		
			return m;
		}


		/**
		 * Detail view of one tape library: the library, optional zones, its own FC ports, its tape
		 * drives with their ports, the far-end ports of all those ports, the switches linked to
		 * the library restricted to their links to the far ends, the switches' fabrics, and the
		 * media changers. A missing library gives an empty model that carries the zone flag.
		 */
		private GraphModelTapeLibraryL2 generateTapeLibraryL2( GraphModelTapeLibraryL2.ID modelID ){

			GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
			boolean needZoneData = modelID.isNeedZoneData();
			GraphModelTapeLibraryL2 m = new GraphModelTapeLibraryL2( modelID );
			m.setWithZoneData( needZoneData );

			GraphTapeLibrary.ID tapeLibraryID;
			GraphTapeLibrary tapeLibrary;
			GraphFabric.ID fabricID;
			GraphFabric fabric;
			GraphFCPort.ID fcportID;
			GraphFCPort fcport;
			GraphTapeDrive.ID tapeDriveID;
			GraphTapeDrive tapeDrive;
			GraphMediaChanger.ID mediaChangerID;
			GraphMediaChanger mediaChanger;
			
			tapeLibrary = (GraphTapeLibrary) model.get( focusEntityID );
			if( tapeLibrary == null ) return m;
			tapeLibrary = (GraphTapeLibrary) tapeLibrary.clone();
			m.put( tapeLibrary );


			//add related zone data
			if(needZoneData){
				tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
				addZones_L2( model, m, tapeLibraryID );
			}
						
			//tapelibrary <-> fcport relationship and clone
			Enumeration tape2fcportEnu;
			GraphTapeLibrary2FCPort tapeLibrary2fcport;
			
			tape2fcportEnu = model.reference( GraphTapeLibrary2FCPort.TYPE, focusEntityID );
			while( tape2fcportEnu.hasMoreElements() ){
				tapeLibrary2fcport = (GraphTapeLibrary2FCPort) tape2fcportEnu.nextElement();
				tapeLibrary2fcport = (GraphTapeLibrary2FCPort) tapeLibrary2fcport.clone();
				m.put( tapeLibrary2fcport );

				fcportID = tapeLibrary2fcport.getFCPortID();
				fcport = (GraphFCPort) model.get( fcportID );
				fcport = (GraphFCPort) fcport.clone();
				m.put( fcport );
			}

			//tapelibrary <-> tapedrive relationship and clone
			Enumeration tape2driveEnu;			
			GraphTapeLibrary2TapeDrive tapeLibrary2tapeDrive;
			
			tape2driveEnu = model.reference( GraphTapeLibrary2TapeDrive.TYPE, focusEntityID );
			while( tape2driveEnu.hasMoreElements() ){
				tapeLibrary2tapeDrive = (GraphTapeLibrary2TapeDrive) tape2driveEnu.nextElement();
				tapeLibrary2tapeDrive = (GraphTapeLibrary2TapeDrive) tapeLibrary2tapeDrive.clone();
				m.put( tapeLibrary2tapeDrive );

				tapeDriveID = tapeLibrary2tapeDrive.getTapeDriveID();
				tapeDrive = (GraphTapeDrive) model.get( tapeDriveID );
				tapeDrive = (GraphTapeDrive) tapeDrive.clone();
				m.put( tapeDrive );
			}

			//tapedrive <-> fcport relationship and clone
			Enumeration driveIDEnu;
			Enumeration drive2fcportEnu;			
			GraphTapeDrive2FCPort drive2fcport;
			// Tape drive IDs are read back from m, so only drives the previous loop added are
			// followed; their ports join the library's own ports in m.
			driveIDEnu = m.enumerateID( GraphTapeDrive.TYPE );
			while( driveIDEnu.hasMoreElements() ){
				tapeDriveID = (GraphTapeDrive.ID) driveIDEnu.nextElement();
				drive2fcportEnu = model.reference( GraphTapeDrive2FCPort.TYPE, tapeDriveID );
				while( drive2fcportEnu.hasMoreElements() ){
					drive2fcport = (GraphTapeDrive2FCPort) drive2fcportEnu.nextElement();
					drive2fcport = (GraphTapeDrive2FCPort) drive2fcport.clone();
					m.put( drive2fcport );

					fcportID = drive2fcport.getFCPortID();
					fcport = (GraphFCPort) model.get( fcportID );
					fcport = (GraphFCPort) fcport.clone();
					m.put( fcport );
				}
			}


			//put the tapelibrary <-> fcport relationships again
			tape2fcportEnu = model.reference( GraphTapeLibrary2FCPort.TYPE, focusEntityID );
			while( tape2fcportEnu.hasMoreElements() ){
				tapeLibrary2fcport = (GraphTapeLibrary2FCPort) tape2fcportEnu.nextElement();
				tapeLibrary2fcport = (GraphTapeLibrary2FCPort) tapeLibrary2fcport.clone();
				m.put( tapeLibrary2fcport );
			}

			//collect the peer fcports of the fcports already in m
			HashSet fcportHS = new HashSet();
			HashSet fcportIDHS = new HashSet();
			//just from m
			Enumeration tapefcportIDEnu;
			GraphFCPort.ID tapefcportID;
			Enumeration fcport2fcportEnu;
			GraphFCPort2FCPort fcport2fcport;
			// Enumerates both the library's ports and its drives' ports, so far ends cabled to a
			// drive are found as well as those cabled to the library.
			tapefcportIDEnu = m.enumerateID( GraphFCPort.TYPE );
			while( tapefcportIDEnu.hasMoreElements() ){
				tapefcportID = ( GraphFCPort.ID )tapefcportIDEnu.nextElement();
				fcport2fcportEnu = model.reference( GraphFCPort2FCPort.TYPE, tapefcportID );
				while( fcport2fcportEnu.hasMoreElements() ){
					fcport2fcport = ( GraphFCPort2FCPort )fcport2fcportEnu.nextElement();
					fcport2fcport = (GraphFCPort2FCPort) fcport2fcport.clone();
					m.put( fcport2fcport );

					fcportID = fcport2fcport.getFCPort1ID();
					if( fcportID.equals( tapefcportID ) ){
						fcportID = fcport2fcport.getFCPort2ID();
					}
					fcport = (GraphFCPort) model.get( fcportID );
					fcportHS.add( fcport );
				}
			}
			//add to m
			Iterator it = fcportHS.iterator();
			while( it.hasNext() ){
				fcport = ( GraphFCPort )it.next();
				fcport = (GraphFCPort) fcport.clone();
				m.put( fcport );

				fcportID = (GraphFCPort.ID) fcport.getEntityID();
				fcportIDHS.add( fcportID );
			}

			//fcport <-> switch relationship and clone
			GraphSwitch.ID swID;
			GraphSwitch sw;
			GraphSwitch2FCPort sw2fcport;
			Enumeration sw2fcportEnu;
			Enumeration tape2swEnu;
			//through switch <-> tapelibrary relationship to get all switches

			tape2swEnu = model.associator( GraphSwitch2TapeLibrary.TYPE, focusEntityID );
			while( tape2swEnu.hasMoreElements() ){
				sw = (GraphSwitch) tape2swEnu.nextElement();
				sw = (GraphSwitch) sw.clone();
				swID = (GraphSwitch.ID) sw.getEntityID();
				m.put( sw );
				//add the switch <-> fcport relationships whose fcport is already in m
				sw2fcportEnu = model.reference( GraphSwitch2FCPort.TYPE, swID );
				while( sw2fcportEnu.hasMoreElements() ){
					sw2fcport = (GraphSwitch2FCPort) sw2fcportEnu.nextElement();
					sw2fcport = (GraphSwitch2FCPort) sw2fcport.clone();
					fcportID = sw2fcport.getFCPortID();
					if( fcportIDHS.contains( fcportID ) ){
						m.put( sw2fcport );
					}
				}
					
			}
			
			//fabric <-> swtich relationship and clone
			Enumeration swIDEnu;			
			Enumeration fabric2swEnu;
			GraphFabric2Switch fabric2sw;
			swIDEnu = m.enumerateID( GraphSwitch.TYPE );
			while( swIDEnu.hasMoreElements() ){
				swID = (GraphSwitch.ID) swIDEnu.nextElement();
				fabric2swEnu = model.reference( GraphFabric2Switch.TYPE, swID );
				while( fabric2swEnu.hasMoreElements() ){
					fabric2sw = (GraphFabric2Switch) fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put( fabric2sw );

					fabricID = fabric2sw.getFabricID();
					fabric = (GraphFabric) model.get( fabricID );
					fabric = (GraphFabric) fabric.clone();
					m.put( fabric );
				}
			}

			//tapelibrary <-> mediachanger relationship and clone
			Enumeration tape2mediaChangerEnu;			
			GraphTapeLibrary2MediaChanger tapeLibrary2mediaChanger;
			
			// Media changers are copied with their library links; no port handling is done for
			// them.
			tape2mediaChangerEnu = model.reference( GraphTapeLibrary2MediaChanger.TYPE, focusEntityID );
			while( tape2mediaChangerEnu.hasMoreElements() ){
				tapeLibrary2mediaChanger = (GraphTapeLibrary2MediaChanger) tape2mediaChangerEnu.nextElement();
				tapeLibrary2mediaChanger = (GraphTapeLibrary2MediaChanger) tapeLibrary2mediaChanger.clone();
				m.put( tapeLibrary2mediaChanger );

				mediaChangerID = tapeLibrary2mediaChanger.getMediaChangerID();
				mediaChanger = (GraphMediaChanger) model.get( mediaChangerID );
				mediaChanger = (GraphMediaChanger) mediaChanger.clone();
				m.put( mediaChanger );
			}

			return m;
		}

		/**
		 * @param modelID
		 * @return a graph model holding clones of all other devices
		 */
		private GraphModelOtherL0 generateOtherL0( GraphModelOtherL0.ID modelID ){
	
			// Other-device overview level: clones every other device in the graph, with no links.
			GraphModelOtherL0 m = new GraphModelOtherL0( modelID );
			GraphOther.ID otherID;
			GraphOther other;
			Enumeration enu;
			enu = model.enumerate( GraphOther.TYPE );
			while( enu.hasMoreElements() ){
				other = (GraphOther) enu.nextElement();
				other = (GraphOther) other.clone();
				otherID = (GraphOther.ID) other.getEntityID();
				m.put( other );
			}

			return m;
		}
		
		/**
		 * View for a group of other devices: those found, optional zones, switches linked to any
		 * requested device with the links, and the switches' fabrics. With no found device the
		 * model returns before zone data or the zone flag.
		 */
		private GraphModelOtherL1 generateOtherL1( GraphModelOtherL1.ID multiEntityModelID ){

			//extract some information from ID
			boolean needZoneData = multiEntityModelID.isNeedZoneData();
			Vector childFocusEntityIDV = multiEntityModelID.getChildFocusEntityIDs();
			
			GraphOther.ID otherID;
			GraphOther other;
			GraphFabric.ID fabricID;
			GraphFabric fabric;
			GraphSwitch.ID swID;
			GraphSwitch sw;
			
			GraphModelOtherL1 m = new GraphModelOtherL1( multiEntityModelID );
			Vector validIDV = new Vector();
			
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				otherID = (GraphOther.ID) childFocusEntityIDV.elementAt( i );
				other = (GraphOther) model.get( otherID );
				if( other != null ){
					other = (GraphOther) other.clone();
					m.put( other );
					validIDV.add( otherID );
				}
			}
			if( validIDV.size() == 0 ) return m;
		
			//same as generateTapeLibraryL1()
			
			//add related zone data
			if(needZoneData) addZones_L1( model, m, validIDV );

			//switch <-> other relationship and clone
			Enumeration sw2otherEnu;
			GraphSwitch2Other sw2other;
			for( int i=0; i<childFocusEntityIDV.size(); i++ ){
				otherID = (GraphOther.ID) childFocusEntityIDV.elementAt( i );
				// Walks every requested ID, found or not; each Switch2Other link and its switch
				// are copied.
				sw2otherEnu = model.reference( GraphSwitch2Other.TYPE, otherID );
				while( sw2otherEnu.hasMoreElements() ){
					sw2other = (GraphSwitch2Other) sw2otherEnu.nextElement();
					sw2other = (GraphSwitch2Other) sw2other.clone();
					m.put( sw2other );
					
					swID = sw2other.getSwitchID();
					sw = (GraphSwitch) model.get( swID );
					sw = (GraphSwitch) sw.clone();
					m.put( sw );
				}
			}
		
			//fabric <-> swtich relationship and clone
			Enumeration swIDEnu;			
			Enumeration fabric2swEnu;
			GraphFabric2Switch fabric2sw;
			swIDEnu = m.enumerateID( GraphSwitch.TYPE );
			while( swIDEnu.hasMoreElements() ){
				swID = (GraphSwitch.ID) swIDEnu.nextElement();
				fabric2swEnu = model.reference( GraphFabric2Switch.TYPE, swID );
				while( fabric2swEnu.hasMoreElements() ){
					fabric2sw = (GraphFabric2Switch) fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put( fabric2sw );

					fabricID = fabric2sw.getFabricID();
					fabric = (GraphFabric) model.get( fabricID );
					fabric = (GraphFabric) fabric.clone();
					m.put( fabric );
				}
			}

			//set withZoneData flag
			m.setWithZoneData( needZoneData );
			
			return m;
		}

        /**
         * Detail view of one other device, built like the subsystem detail view without
         * performance or storage data: the device, optional zones, its FC ports, their far-end
         * ports, switches linked to the device restricted to their links to those far ends, and
         * the switches' fabrics. The zone flag is set before the early return for a missing
         * device.
         */
        private GraphModelOtherL2 generateOtherL2(GraphModelOtherL2.ID modelID) {
            GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
            boolean needZoneData = modelID.isNeedZoneData();
            GraphModelOtherL2 m = new GraphModelOtherL2(modelID);
            m.setWithZoneData(needZoneData);
            GraphOther other = (GraphOther)model.get(focusEntityID);
            if( other == null )
                return m;
            other = (GraphOther)other.clone();
            m.put(other);
            if( needZoneData)
                addZones_L2(model, m, (GraphOther.ID)other.getEntityID());
            Enumeration other2fcportEnu = model.reference(GraphOther2FCPort.TYPE, focusEntityID);
            while( other2fcportEnu.hasMoreElements() ){
                GraphOther2FCPort other2fcport = (GraphOther2FCPort)other2fcportEnu.nextElement();
                other2fcport = (GraphOther2FCPort)other2fcport.clone();
                m.put(other2fcport);
                GraphFCPort.ID fcportID = other2fcport.getFCPortID();
                GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
                fcport = (GraphFCPort)fcport.clone();
                m.put(fcport);
            }
            // Far-end ports are collected in a set and put after m's port IDs have been
            // enumerated, as in the other detail views; fcportIDHS then filters the switch port
            // links.
            HashSet fcportHS = new HashSet();
            HashSet fcportIDHS = new HashSet();
            Enumeration otherfcportIDEnu = m.enumerateID(GraphFCPort.TYPE);
            while( otherfcportIDEnu.hasMoreElements() ){
                GraphFCPort.ID otherfcportID = (GraphFCPort.ID)otherfcportIDEnu.nextElement();
                Enumeration fcport2fcportEnu = model.reference(GraphFCPort2FCPort.TYPE, otherfcportID);
                while( fcport2fcportEnu.hasMoreElements() ){
                    GraphFCPort2FCPort fcport2fcport = (GraphFCPort2FCPort)fcport2fcportEnu.nextElement();
                    fcport2fcport = (GraphFCPort2FCPort)fcport2fcport.clone();
                    m.put(fcport2fcport);
                    GraphFCPort.ID fcportID = fcport2fcport.getFCPort1ID();
                    if( fcportID.equals(otherfcportID) )
                        fcportID = fcport2fcport.getFCPort2ID();
                    GraphFCPort fcport = (GraphFCPort)model.get(fcportID);
                    fcportHS.add(fcport);
                }
            }
            Iterator it = fcportHS.iterator();
            while(it.hasNext()) {
                GraphFCPort fcport = (GraphFCPort)it.next();
                fcport = (GraphFCPort)fcport.clone();
                m.put(fcport);
                GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
                fcportIDHS.add(fcportID);
            }
            Enumeration swEnu = model.associator(GraphSwitch2Other.TYPE, focusEntityID);
            while( swEnu.hasMoreElements() ){
                GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
                sw = (GraphSwitch)sw.clone();
                GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
                m.put(sw);
                Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, swID);
                while( sw2fcportEnu.hasMoreElements() ){
                    GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)sw2fcportEnu.nextElement();
                    sw2fcport = (GraphSwitch2FCPort)sw2fcport.clone();
                    GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
                    if( fcportIDHS.contains(fcportID) )
                        m.put(sw2fcport);
                }
            }
            Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
            while( swIDEnu.hasMoreElements() ) {
                GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
                Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
                while( fabric2swEnu.hasMoreElements() ){
                    GraphFabric2Switch fabric2sw = (GraphFabric2Switch)fabric2swEnu.nextElement();
                    fabric2sw  = (GraphFabric2Switch)fabric2sw.clone();
                    m.put(fabric2sw);
                    GraphFabric.ID fabricID = fabric2sw.getFabricID();
                    GraphFabric fabric = (GraphFabric)model.get(fabricID);
                    fabric = (GraphFabric)fabric.clone();
                    m.put(fabric);
                }
            }
            return m;
        }
        
        /**
         * Copies one entity's zoning into m in three passes. First, every zone member in the graph
         * whose parent is entityID brings in the zones containing it. Second, for the zones now in
         * m, their zone fabrics and zone sets are added with the links between them, including
         * each zone set's own zone fabrics. Third, all members of those zones are copied with
         * their links, so members of other entities appear too. Each pass reads what the previous
         * one put into m.
         */
        private void addZones_L2(GraphModel model, GraphModel m, GraphEntity.ID entityID) {
            Enumeration zmemEnu = model.enumerate(GraphZoneMember.TYPE);
            while( zmemEnu.hasMoreElements() ) {
                GraphZoneMember zmem = (GraphZoneMember)zmemEnu.nextElement();
                // The scan covers every zone member in the graph and matches on the parent ID
                // alone; a zone is included when any member belonging to the entity is in it.
                if( !zmem.getParentID().equals(entityID) )
                    continue;
                GraphZoneMember.ID zmemID = (GraphZoneMember.ID)zmem.getEntityID();
                Enumeration zoneEnu = model.associator(GraphZone2ZoneMember.TYPE, zmemID);
                while( zoneEnu.hasMoreElements() ) {
                    GraphZone zone = (GraphZone)zoneEnu.nextElement();
                    zone = (GraphZone)zone.clone();
                    m.put(zone);
                }
            }
            Enumeration zoneIDEnu = m.enumerateID(GraphZone.TYPE);
            while( zoneIDEnu.hasMoreElements() ) {
                GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
                Enumeration zfabric2zoneEnu = model.reference(GraphZoneFabric2Zone.TYPE, zoneID);
                while( zfabric2zoneEnu.hasMoreElements() ) {
                    GraphZoneFabric2Zone zfabric2zone = (GraphZoneFabric2Zone)zfabric2zoneEnu.nextElement();
                    zfabric2zone = (GraphZoneFabric2Zone)zfabric2zone.clone();
                    m.put(zfabric2zone);
                    GraphZoneFabric.ID zfabricID = zfabric2zone.getZoneFabricID();
                    GraphZoneFabric zfabric = (GraphZoneFabric)model.get(zfabricID);
                    zfabric = (GraphZoneFabric)zfabric.clone();
                    m.put(zfabric);
                }
                Enumeration zset2zoneEnu = model.reference(GraphZoneSet2Zone.TYPE, zoneID);
                while( zset2zoneEnu.hasMoreElements() ) {
                    GraphZoneSet2Zone zset2zone = (GraphZoneSet2Zone)zset2zoneEnu.nextElement();
                    zset2zone = (GraphZoneSet2Zone)zset2zone.clone();
                    m.put(zset2zone);
                    GraphZoneSet.ID zsetID = zset2zone.getZoneSetID();
                    GraphZoneSet zset = (GraphZoneSet)model.get(zsetID);
                    zset = (GraphZoneSet)zset.clone();
                    m.put(zset);
                    Enumeration zfabric2zsetEnu = model.reference(GraphZoneFabric2ZoneSet.TYPE, zsetID);
                    while( zfabric2zsetEnu.hasMoreElements() ) {
                        GraphZoneFabric2ZoneSet zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zsetEnu.nextElement();
                        zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zset.clone();
                        m.put(zfabric2zset);
                        GraphZoneFabric.ID zfabricID = zfabric2zset.getZoneFabricID();
                        GraphZoneFabric zfabric = (GraphZoneFabric)model.get(zfabricID);
                        zfabric = (GraphZoneFabric)zfabric.clone();
                        m.put(zfabric);
                    }
                }
            }
            // Enumerated again after the previous pass, so it sees every zone collected in the
            // first pass; all members of each zone are copied, not only those of the focus entity.
            zoneIDEnu = m.enumerateID(GraphZone.TYPE);
            while( zoneIDEnu.hasMoreElements() ) {
                GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
                Enumeration zone2zmemEnu = model.reference(GraphZone2ZoneMember.TYPE, zoneID);
                while( zone2zmemEnu.hasMoreElements() ) {
                    GraphZone2ZoneMember zone2zmem = (GraphZone2ZoneMember)zone2zmemEnu.nextElement();
                    zone2zmem = (GraphZone2ZoneMember)zone2zmem.clone();
                    m.put(zone2zmem);
                    GraphZoneMember.ID zmemID = zone2zmem.getZoneMemberID();
                    GraphZoneMember zmem = (GraphZoneMember)model.get(zmemID);
                    zmem = (GraphZoneMember)zmem.clone();
                    m.put(zmem);
                }
            }
        }

        /**
         * Zoning for a group of entities. The first two passes match addZones_L2, except a member
         * qualifies when its parent is any ID in validIDV. The last pass copies no real zone
         * members; it builds one new member per distinct parent entity of each zone, so the group
         * view shows which entities share a zone rather than each individual member.
         */
        private void addZones_L1(GraphModel model, GraphModel m, Vector validIDV) {
            Enumeration zmemEnu = model.enumerate(GraphZoneMember.TYPE);
            while( zmemEnu.hasMoreElements() ) {
                GraphZoneMember zmem = (GraphZoneMember)zmemEnu.nextElement();
                GraphEntity.ID entityID = zmem.getParentID();
                if( !validIDV.contains(entityID) )
                    continue;
                GraphZoneMember.ID zmemID = (GraphZoneMember.ID)zmem.getEntityID();
                Enumeration zoneEnu = model.associator(GraphZone2ZoneMember.TYPE, zmemID);
                while( zoneEnu.hasMoreElements() ) {
                    GraphZone zone = (GraphZone)zoneEnu.nextElement();
                    zone = (GraphZone)zone.clone();
                    m.put(zone);
                }
            }
            Enumeration zoneIDEnu = m.enumerateID(GraphZone.TYPE);
            while( zoneIDEnu.hasMoreElements() ) {
                GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
                Enumeration zfabric2zoneEnu = model.reference(GraphZoneFabric2Zone.TYPE, zoneID);
                while( zfabric2zoneEnu.hasMoreElements() ) {
                    GraphZoneFabric2Zone zfabric2zone = (GraphZoneFabric2Zone)zfabric2zoneEnu.nextElement();
                    zfabric2zone = (GraphZoneFabric2Zone)zfabric2zone.clone();
                    m.put(zfabric2zone);
                    GraphZoneFabric.ID zfabricID = zfabric2zone.getZoneFabricID();
                    GraphZoneFabric zfabric = (GraphZoneFabric)model.get(zfabricID);
                    zfabric = (GraphZoneFabric)zfabric.clone();
                    m.put(zfabric);
                }
                Enumeration zset2zoneEnu = model.reference(GraphZoneSet2Zone.TYPE, zoneID);
                while( zset2zoneEnu.hasMoreElements() ) {
                    GraphZoneSet2Zone zset2zone = (GraphZoneSet2Zone)zset2zoneEnu.nextElement();
                    zset2zone = (GraphZoneSet2Zone)zset2zone.clone();
                    m.put(zset2zone);
                    GraphZoneSet.ID zsetID = zset2zone.getZoneSetID();
                    GraphZoneSet zset = (GraphZoneSet)model.get(zsetID);
                    zset = (GraphZoneSet)zset.clone();
                    m.put(zset);
                    Enumeration zfabric2zsetEnu = model.reference(GraphZoneFabric2ZoneSet.TYPE, zsetID);
                    while( zfabric2zsetEnu.hasMoreElements() ) {
                        GraphZoneFabric2ZoneSet zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zsetEnu.nextElement();
                        zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zset.clone();
                        m.put(zfabric2zset);
                        GraphZoneFabric.ID zfabricID = zfabric2zset.getZoneFabricID();
                        GraphZoneFabric zfabric = (GraphZoneFabric)model.get(zfabricID);
                        zfabric = (GraphZoneFabric)zfabric.clone();
                        m.put(zfabric);
                    }
                }
            }
            // A new HashSet per zone collects the distinct parents of all the zone's members in
            // the graph, including parents outside validIDV.
            zoneIDEnu = m.enumerateID(GraphZone.TYPE);
            while( zoneIDEnu.hasMoreElements() ) {
                GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
                HashSet hs = new HashSet();
                zmemEnu = model.associator(GraphZone2ZoneMember.TYPE, zoneID);
                while( zmemEnu.hasMoreElements() ) {
                    GraphZoneMember zmem = (GraphZoneMember)zmemEnu.nextElement();
                    GraphEntity.ID parentID = zmem.getParentID();
                    hs.add(parentID);
                }
                // one synthetic zone member per distinct parent entity of the zone
                Iterator it = hs.iterator();
                while( it.hasNext() ) {
                    GraphEntity.ID parentID = (GraphEntity.ID)it.next();
                    // Each parent must be in the graph, since its display name is read for the new
                    // member's label.
                    GraphEntity parent = model.get(parentID);
                    String parentLabel = parent.getDisplayName();
                    // The new member's ID is the parent's ID string, and the link ID joins the
                    // zone ID, a plus sign and the member ID. For example, zone Z with members on
                    // hosts H1 and H2 gets two members built from H1 and H2 and links Z+H1 and
                    // Z+H2; a host in two zones gets the same member ID in both.
                    GraphZoneMember zmem = new GraphZoneMember(parentID.getID().toString());
                    GraphZoneMember.ID zmemID = (GraphZoneMember.ID)zmem.getEntityID();
                    zmem.setParentID(parentID);
                    zmem.setParentLabel(parentLabel);
                    m.put(zmem);
                    GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember(zoneID.getID()+"+"+zmemID.getID());
                    zone2zmem.setZoneID(zoneID);
                    zone2zmem.setZoneMemberID(zmemID);
                    m.put(zone2zmem);
                }
            }
        }
      
    /**
     * Zoning for one fabric: each zone fabric whose fabric ID matches brings its zones and zone
     * sets with their links, plus each zone set's zone links. A zone reached only through a zone
     * set, with no direct zone fabric link, gets the link but not the zone entity. Members are
     * then summarized per parent entity, as in addZones_L1.
     */
    private void addZones_L1Fabric(GraphModel model, GraphModel m, GraphFabric.ID fabricID)
    {

      // handle zones
      Enumeration zfabricEnu = model.enumerate(GraphZoneFabric.TYPE);
      while(zfabricEnu.hasMoreElements())
      {
        GraphZoneFabric zfabric = (GraphZoneFabric)zfabricEnu.nextElement();
        if(!zfabric.getFabricID().equals(fabricID)) continue;       
        
        GraphZoneFabric.ID zfabricID = (GraphZoneFabric.ID)zfabric.getEntityID();
        zfabric = (GraphZoneFabric)zfabric.clone();
        m.put(zfabric);  
        
        Enumeration zfabric2zoneEnu = model.reference(GraphZoneFabric2Zone.TYPE, zfabricID); //handle zone
        while(zfabric2zoneEnu.hasMoreElements())
        {
          GraphZoneFabric2Zone zfabric2zone = (GraphZoneFabric2Zone)zfabric2zoneEnu.nextElement();
          zfabric2zone = (GraphZoneFabric2Zone)zfabric2zone.clone();
          m.put(zfabric2zone);  
          
          GraphZone.ID zoneID = zfabric2zone.getZoneID();
          GraphZone zone = (GraphZone)model.get(zoneID);
          zone = (GraphZone)zone.clone();
          m.put(zone);
        }
        Enumeration zfabric2zsetEnu = model.reference(GraphZoneFabric2ZoneSet.TYPE, zfabricID); //handle zoneset
        while(zfabric2zsetEnu.hasMoreElements())
        {
          GraphZoneFabric2ZoneSet zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zsetEnu.nextElement();
          zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zset.clone();
          m.put(zfabric2zset);  
        
          GraphZoneSet.ID zsetID = zfabric2zset.getZoneSetID();
          GraphZoneSet zset = (GraphZoneSet)model.get(zsetID);
          zset = (GraphZoneSet)zset.clone();
          m.put(zset);  

          Enumeration zset2zoneEnu = model.reference(GraphZoneSet2Zone.TYPE, zsetID);
          while(zset2zoneEnu.hasMoreElements())
          {
            GraphZoneSet2Zone zset2zone = (GraphZoneSet2Zone)zset2zoneEnu.nextElement();
            zset2zone = (GraphZoneSet2Zone)zset2zone.clone();
            m.put(zset2zone);  
          }
        }

      }
    
      //handle zonemember - generate zonemember
      Enumeration zoneIDEnu = m.enumerateID(GraphZone.TYPE);
      // Same per-parent member summary as in addZones_L1: member and link IDs are derived from the
      // parent and zone IDs, so building for the same fabric again gives the same IDs.
      while(zoneIDEnu.hasMoreElements())
      {
        GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
        
        HashSet hs = new HashSet();
        
        Enumeration zmemEnu = model.associator(GraphZone2ZoneMember.TYPE, zoneID);
        while(zmemEnu.hasMoreElements())
        {
          GraphZoneMember zmem = (GraphZoneMember)zmemEnu.nextElement();
          GraphEntity.ID parentID = zmem.getParentID();
          hs.add(parentID);          
        }

        Iterator it = hs.iterator();
        while(it.hasNext())
        {
          GraphEntity.ID parentID = (GraphEntity.ID)it.next();
          GraphEntity parent = model.get(parentID);
          String parentLabel = parent.getDisplayName();  
          
          GraphZoneMember zmem = new GraphZoneMember(parentID.getID().toString());
          GraphZoneMember.ID zmemID = (GraphZoneMember.ID)zmem.getEntityID();
          zmem.setParentID(parentID);
          zmem.setParentLabel(parentLabel);
          m.put(zmem);
          
          GraphZone2ZoneMember zone2zmem = new GraphZone2ZoneMember(zoneID.getID()+"+"+zmemID.getID());
          zone2zmem.setZoneID(zoneID);
          zone2zmem.setZoneMemberID(zmemID);
          m.put(zone2zmem);
        }
      }
    }

    /**
     * Zoning for a data path view. Zone fabrics are taken only for fabrics already in m, so this
     * must run after the path's fabrics are added. Zones, zone sets and their links follow as in
     * addZones_L1Fabric, and then the real zone members and their links are copied for every zone
     * in m, without the per-parent summary.
     */
    private void addZones_DataPath(GraphModel model, GraphModel m)
    {
      // handle zones
      Enumeration zfabricEnu = model.enumerate(GraphZoneFabric.TYPE);
      while(zfabricEnu.hasMoreElements())
      {
        GraphZoneFabric zfabric = (GraphZoneFabric)zfabricEnu.nextElement();
        GraphFabric.ID fabricID = zfabric.getFabricID();
        // m.get and not model.get: the test is whether the fabric is part of this view, not
        // whether it exists in the graph.
        if(m.get(fabricID) == null) continue; 
        
        GraphZoneFabric.ID zfabricID = (GraphZoneFabric.ID)zfabric.getEntityID();
        zfabric = (GraphZoneFabric)zfabric.clone();
        m.put(zfabric);  
        
        Enumeration zfabric2zoneEnu = model.reference(GraphZoneFabric2Zone.TYPE, zfabricID);
        while(zfabric2zoneEnu.hasMoreElements())
        {
          GraphZoneFabric2Zone zfabric2zone = (GraphZoneFabric2Zone)zfabric2zoneEnu.nextElement();
          zfabric2zone = (GraphZoneFabric2Zone)zfabric2zone.clone();
          m.put(zfabric2zone);  
          
          GraphZone.ID zoneID = zfabric2zone.getZoneID();
          GraphZone zone = (GraphZone)model.get(zoneID);
          zone = (GraphZone)zone.clone();
          m.put(zone);
        }
        
        Enumeration zfabric2zsetEnu = model.reference(GraphZoneFabric2ZoneSet.TYPE, zfabricID);
        while(zfabric2zsetEnu.hasMoreElements())
        {
          GraphZoneFabric2ZoneSet zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zsetEnu.nextElement();
          zfabric2zset = (GraphZoneFabric2ZoneSet)zfabric2zset.clone();
          m.put(zfabric2zset);  
        
          GraphZoneSet.ID zsetID = zfabric2zset.getZoneSetID();
          GraphZoneSet zset = (GraphZoneSet)model.get(zsetID);
          zset = (GraphZoneSet)zset.clone();
          m.put(zset);  
          
          Enumeration zset2zoneEnu = model.reference(GraphZoneSet2Zone.TYPE, zsetID);
          while(zset2zoneEnu.hasMoreElements())
          {
            GraphZoneSet2Zone zset2zone = (GraphZoneSet2Zone)zset2zoneEnu.nextElement();
            zset2zone = (GraphZoneSet2Zone)zset2zone.clone();
            m.put(zset2zone);  
          }
        }

      }
    
      //handle zonemember - get zonemember and relation
      Enumeration zoneIDEnu = m.enumerateID(GraphZone.TYPE);
      while(zoneIDEnu.hasMoreElements())
      {
        GraphZone.ID zoneID = (GraphZone.ID)zoneIDEnu.nextElement();
        
        Enumeration zone2zmemEnu = model.reference(GraphZone2ZoneMember.TYPE, zoneID);
        while(zone2zmemEnu.hasMoreElements())
        {
          GraphZone2ZoneMember zone2zmem = (GraphZone2ZoneMember)zone2zmemEnu.nextElement();
          zone2zmem = (GraphZone2ZoneMember)zone2zmem.clone();
          m.put(zone2zmem);
          
          GraphZoneMember.ID zmemID = zone2zmem.getZoneMemberID();
          GraphZoneMember zmem = (GraphZoneMember)model.get(zmemID);
          zmem = (GraphZoneMember)zmem.clone();
          m.put(zmem);
        }        
      }

    }    
    
    /**
     * Applies the pending pin changes carried by the model ID to pinListV, records the resulting
     * pins as the ID's child focus IDs, and builds a model with each pinned computer, switch,
     * subsystem, tape library or other device plus its fabric links and fabrics; switches also
     * bring their performance links and entities. Additions run before removals, so an ID in both
     * lists ends up unpinned. For example, pins A and B, add B and C, remove A gives B and C.
     */
    private GraphModelPinList generatePinList(GraphModelPinList.ID pinListModelID)
    {
      Vector pinToBeAddedV = pinListModelID.getPinsToBeAdded();
      if(pinToBeAddedV != null)
        for(int i = 0; i < pinToBeAddedV.size(); ++i)
        { 
          GraphEntity.ID entityID = (GraphEntity.ID)pinToBeAddedV.elementAt(i);

          // The contains test keeps each ID once, so pinning an already pinned entity changes
          // nothing.
          if(!pinListV.contains(entityID))
          { 
            pinListV.add(entityID);
          }
        }
      // The pending list is emptied after use, so refreshing the same ID object again does not
      // apply the same changes twice; this changes the caller's vector.
      if(pinToBeAddedV != null)
        pinToBeAddedV.clear();

      Vector pinToBeRemovedV = pinListModelID.getPinsToBeRemoved();
      if(pinToBeRemovedV != null)
        for(int i = 0; i < pinToBeRemovedV.size(); ++i)
        { 
          GraphEntity.ID entityID = (GraphEntity.ID)pinToBeRemovedV.elementAt(i);
          // Removing an ID that is not pinned is a no-op.
          if(pinListV.contains(entityID))
          { 
            pinListV.remove(entityID);
          }
        }
      if(pinToBeRemovedV != null)
        pinToBeRemovedV.clear();


      // A new vector is filled from pinListV rather than handing over pinListV itself, so the
      // model ID gets its own list of the current pins.
      Vector childFocusEntityIDV = new Vector();
      for(int i = 0; i < pinListV.size(); ++i)
      { 
        GraphEntity.ID entityID = (GraphEntity.ID)pinListV.elementAt(i);

        
        childFocusEntityIDV.add(entityID);
      }
      pinListModelID.setChildFocusEntityIDs(childFocusEntityIDV);

      
      
      GraphModelPinList m = new GraphModelPinList(pinListModelID);
      for(int i = 0; i < childFocusEntityIDV.size(); ++i)
      { 
        GraphEntity.ID entityID = (GraphEntity.ID)childFocusEntityIDV.elementAt(i);
        
        // The branch is chosen by the ID class; an ID of any other class stays in the pin list but
        // adds nothing to the model. A pinned entity no longer in the graph is skipped the same
        // way but stays pinned.
        if(entityID instanceof GraphComputer.ID)
        {
          GraphComputer computer = (GraphComputer)model.get(entityID);
          if(computer != null)
          {
            computer = (GraphComputer)computer.clone();
            m.put(computer);
        
            // Fabric membership is shown through both the Fabric2Computer links and the fabrics at
            // their other ends; the same pair of lookups is made for every entity kind below.
            Enumeration enu = model.reference(GraphFabric2Computer.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric2Computer fabric2computer = (GraphFabric2Computer) enu.nextElement();
              m.put(fabric2computer);        
            }
        
            enu = model.associator(GraphFabric2Computer.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric fabric = (GraphFabric) enu.nextElement();
              m.put(fabric);        
            }        
          }
        }
        else if(entityID instanceof GraphSwitch.ID)
        {
          GraphSwitch sw = (GraphSwitch)model.get(entityID);
          if(sw != null)
          {
            sw = (GraphSwitch)sw.clone();
            m.put(sw);
        
            Enumeration enu = model.reference(GraphFabric2Switch.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric2Switch fabric2sw = (GraphFabric2Switch) enu.nextElement();
              m.put(fabric2sw);        
            }
        
            enu = model.associator(GraphFabric2Switch.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric fabric = (GraphFabric) enu.nextElement();
              m.put(fabric);        
            }        

            // Only switches bring performance data into the pin list, and they bring it whatever
            // perf flag the ID has.
            enu = model.reference(GraphSwitch2SwitchPerf.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphSwitch2SwitchPerf sw2swperf = (GraphSwitch2SwitchPerf) enu.nextElement();
              m.put(sw2swperf);        
            }                    
            
            enu = model.associator(GraphSwitch2SwitchPerf.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphSwitchPerf swperf = (GraphSwitchPerf) enu.nextElement();
              m.put(swperf);        
            }

          }        
        }
        else if(entityID instanceof GraphSubsystem.ID)
        {
          GraphSubsystem subsystem = (GraphSubsystem)model.get(entityID);
          if(subsystem != null)
          {
            subsystem = (GraphSubsystem)subsystem.clone();
            m.put(subsystem);
         
            Enumeration enu = model.reference(GraphFabric2Subsystem.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric2Subsystem fabric2subsystem = (GraphFabric2Subsystem) enu.nextElement();
              m.put(fabric2subsystem);        
            }
        
            enu = model.associator(GraphFabric2Subsystem.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric fabric = (GraphFabric) enu.nextElement();
              m.put(fabric);        
            }        
          }
        }
        else if(entityID instanceof GraphTapeLibrary.ID)
        {
          GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)model.get(entityID);
          if(tapeLibrary != null)
          {
            tapeLibrary = (GraphTapeLibrary)tapeLibrary.clone();
            m.put(tapeLibrary);
         
            Enumeration enu = model.reference(GraphFabric2TapeLibrary.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric2TapeLibrary fabric2tapeLibrary = (GraphFabric2TapeLibrary) enu.nextElement();
              m.put(fabric2tapeLibrary);        
            }
        
            enu = model.associator(GraphFabric2TapeLibrary.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric fabric = (GraphFabric) enu.nextElement();
              m.put(fabric);        
            }        
          }
        }
        else if(entityID instanceof GraphOther.ID)
        {
          GraphOther other = (GraphOther)model.get(entityID);
          if(other!= null)
          {
            other = (GraphOther)other.clone();
            m.put(other);
         
            Enumeration enu = model.reference(GraphFabric2Other.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric2Other fabric2other = (GraphFabric2Other) enu.nextElement();
              m.put(fabric2other);        
            }
        
            enu = model.associator(GraphFabric2Other.TYPE, entityID);
            while(enu.hasMoreElements())
            {
              GraphFabric fabric = (GraphFabric) enu.nextElement();
              m.put(fabric);        
            }        
          }        
        }
      }

      return m;
    }
    
    /**
     * Alert list view: every alert, policy violation alert, policy violation, violated entity and
     * the links between them, from the whole graph, with no filtering by the ID. Objects are put
     * as the graph stores them, without clone().
     */
    private GraphModelAlertList generateAlert(GraphModelAlertList.ID alertModelID)
    {
      GraphModelAlertList m = new GraphModelAlertList(alertModelID);
      
      Enumeration enu = model.enumerate(GraphAlert.TYPE);
      while(enu.hasMoreElements())
      {
        GraphAlert alert = (GraphAlert)enu.nextElement();
        m.put(alert);
      }

      enu = model.enumerate(GraphPolicyViolationAlert.TYPE);
      while(enu.hasMoreElements())
      {
        GraphPolicyViolationAlert pvAlert = (GraphPolicyViolationAlert)enu.nextElement();
        m.put(pvAlert);
      }
      
      enu = model.enumerate(GraphPolicyViolationAlert2PolicyViolation.TYPE);
      while(enu.hasMoreElements())
      {
        GraphPolicyViolationAlert2PolicyViolation pvAlert2pv = (GraphPolicyViolationAlert2PolicyViolation)enu.nextElement();
        m.put(pvAlert2pv);
      }

      enu = model.enumerate(GraphPolicyViolation.TYPE);
      while(enu.hasMoreElements())
      {
        GraphPolicyViolation pv = (GraphPolicyViolation)enu.nextElement();
        m.put(pv);
      }
      
      enu = model.enumerate(GraphPolicyViolation2PolicyViolatedEntity.TYPE);
      while(enu.hasMoreElements())
      {
        GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity = (GraphPolicyViolation2PolicyViolatedEntity)enu.nextElement();
        m.put(pv2pvEntity);
      }      

      enu = model.enumerate(GraphPolicyViolatedEntity.TYPE);
      while(enu.hasMoreElements())
      {
        GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity)enu.nextElement();
        m.put(pvEntity);
      }      

      return m;
    }

		/**
		 * Data path view. The ID's source type selects the paths: for Initiator or Disk, paths
		 * whose initiator disk is in a set of disk IDs; for Target or Volume, paths whose target
		 * volume is in a set of volume IDs. Every selected path is then expanded into its end
		 * points and hops, with links from each hop entity to its parent, then computer HBAs and
		 * controllers, switch fabrics, optional perf data and optional zones. Any other source
		 * type selects no paths and gives a model holding only the two flags.
		 */
		private GraphModelDataPath generateDataPath(GraphModelDataPath.ID dataPathModelID) {
			dataPathModelID.getFocusEntityID();
			Vector childFocusEntityIDV = dataPathModelID.getChildFocusEntityIDs();
			String srcType = dataPathModelID.getSrcType();
			GraphModelDataPath m = new GraphModelDataPath(dataPathModelID);
			boolean needPerfData = dataPathModelID.isNeedPerfData();
			boolean needZoneData = dataPathModelID.isNeedZoneData();
			m.setWithPerfData(needPerfData);
			m.setWithZoneData(needZoneData);
			
			if("DPSrcType-Initiator".equals(srcType) || "DPSrcType-Disk".equals(srcType)) {
				HashSet hs = new HashSet();
				// For initiators, each child ID is looked up through both Computer2Disk and
				// Subsystem2Disk, so a host or a subsystem as initiator contributes its disks to
				// the set.
				if("DPSrcType-Initiator".equals(srcType)) {
					for(int i = 0; i < childFocusEntityIDV.size(); i++) {
						GraphEntity.ID initiatorID = (GraphEntity.ID) childFocusEntityIDV.elementAt(i);
						Enumeration diskIDEnu = model.associatorID(GraphComputer2Disk.TYPE, initiatorID);
						while(diskIDEnu.hasMoreElements()){
							GraphDisk.ID diskID = (GraphDisk.ID) diskIDEnu.nextElement();
							hs.add(diskID);
						}
						diskIDEnu = model.associatorID(GraphSubsystem2Disk.TYPE, initiatorID);
						while(diskIDEnu.hasMoreElements()){
							GraphDisk.ID diskID = (GraphDisk.ID) diskIDEnu.nextElement();
							hs.add(diskID);
						}
					}
				}else if("DPSrcType-Disk".equals(srcType)) {
					for(int i = 0; i < childFocusEntityIDV.size(); i++) {
						GraphDisk.ID diskID = (GraphDisk.ID) childFocusEntityIDV.elementAt(i);
						hs.add(diskID);
					}
				}
				// Every data path in the graph is tested once against the disk set; matching is by
				// initiator disk only.
				Enumeration dpEnu = model.enumerate(GraphDataPath.TYPE);
				while(dpEnu.hasMoreElements()) {
					GraphDataPath dp = (GraphDataPath) dpEnu.nextElement();
					GraphDisk.ID diskID = dp.getInitiatorDiskID();
					if(hs.contains(diskID)) {
						dp = (GraphDataPath) dp.clone();
						// The clone gets a new vector of cloned hop IDs, so its hop list is not
						// the stored path's vector; later code only reads it.
						Vector hopIDV = dp.getDataPathHopIDs();
						Vector v = new Vector();
						for(int i = 0; i < hopIDV.size(); i++) {
							GraphDataPathHop.ID hopID = (GraphDataPathHop.ID) hopIDV.elementAt(i);
							v.add(hopID.clone());
						}
						dp.setDataPathHopIDs(v);
						m.put(dp);
					}
				}
			}else if("DPSrcType-Target".equals(srcType) || "DPSrcType-Volume".equals(srcType)) {
				HashSet hs = new HashSet();
				if("DPSrcType-Target".equals(srcType)) {
					for(int i = 0; i < childFocusEntityIDV.size(); i++) {
						// Each target ID is cast to a subsystem ID, so targets must be subsystems;
						// their volumes come from Subsystem2Volume.
						GraphEntity.ID targetID = (GraphSubsystem.ID) childFocusEntityIDV.elementAt(i);
						Enumeration volumeIDEnu = model.associatorID(GraphSubsystem2Volume.TYPE, targetID);
						while(volumeIDEnu.hasMoreElements()){
							GraphVolume.ID volumeID = (GraphVolume.ID) volumeIDEnu.nextElement();
							hs.add(volumeID);
						}
					}
				}else if("DPSrcType-Volume".equals(srcType)) {
					for(int i = 0; i < childFocusEntityIDV.size(); i++) {
						GraphVolume.ID volumeID = (GraphVolume.ID) childFocusEntityIDV.elementAt(i);
						hs.add(volumeID);
					}
				}
				// Every data path in the graph is tested once, matching on its target volume only.
				Enumeration dpEnu = model.enumerate(GraphDataPath.TYPE);
				while(dpEnu.hasMoreElements()) {
					GraphDataPath dp = (GraphDataPath) dpEnu.nextElement();
					GraphVolume.ID volumeID = dp.getTargetVolumeID();
					if(hs.contains(volumeID)) {
						dp = (GraphDataPath) dp.clone();
						Vector hopIDV = dp.getDataPathHopIDs();
						Vector v = new Vector();
						for(int i = 0; i < hopIDV.size(); i++) {
							GraphDataPathHop.ID hopID = (GraphDataPathHop.ID) hopIDV.elementAt(i);
							v.add(hopID.clone());
						}
						dp.setDataPathHopIDs(v);
						m.put(dp);
					}
				}
			}
			// Iterates the paths put into m above. For each it copies both end parents, the
			// initiator disk and port, the target volume and port, and every hop with its link and
			// both end entities. Each lookup expects the entity to exist, since its result is
			// cloned without a null check.
			Enumeration dpEnu = m.enumerate(GraphDataPath.TYPE);
			while(dpEnu.hasMoreElements()){
				GraphDataPath dp = (GraphDataPath) dpEnu.nextElement();
				GraphDataPath.ID dpID = (GraphDataPath.ID) dp.getEntityID();
				GraphEntity.ID initiatorParentID = dp.getInitiatorParentID();
				GraphEntity initiatorParent = model.get(initiatorParentID);
				initiatorParent = (GraphEntity) initiatorParent.clone();
				m.put(initiatorParent);
				GraphDisk.ID diskID = dp.getInitiatorDiskID();
				GraphDisk disk = (GraphDisk) model.get(diskID);
				disk = (GraphDisk) disk.clone();
				m.put(disk);
				GraphFCPort.ID initiatorID = dp.getInitiatorFCPortID();
				GraphFCPort initiator = (GraphFCPort) model.get(initiatorID);
				initiator = (GraphFCPort) initiator.clone();
				m.put(initiator);
				GraphEntity.ID targetParentID = dp.getTargetParentID();
				GraphEntity targetParent = model.get(targetParentID);
				targetParent = (GraphEntity) targetParent.clone();
				m.put(targetParent);
				GraphVolume.ID volumeID = dp.getTargetVolumeID();
				GraphVolume volume = (GraphVolume) model.get(volumeID);
				volume = (GraphVolume) volume.clone();
				m.put(volume);
				GraphFCPort.ID targetID = dp.getTargetFCPortID();
				GraphFCPort target = (GraphFCPort) model.get(targetID);
				target = (GraphFCPort) target.clone();
				m.put(target);
				Vector hopIDV = dp.getDataPathHopIDs();
				for(int i = 0; i < hopIDV.size(); i++) {
					GraphDataPathHop.ID hopID = (GraphDataPathHop.ID) hopIDV.elementAt(i);
					GraphDataPathHop hop = (GraphDataPathHop) model.get(hopID);
					hop = (GraphDataPathHop) hop.clone();
					m.put(hop);
					GraphEntity.ID fromParentID = hop.getFromParentID();
					GraphEntity.ID fromEntityID = hop.getFromEntityID();
					GraphEntity.ID linkID = hop.getLinkID();
					GraphEntity.ID toParentID = hop.getToParentID();
					GraphEntity.ID toEntityID = hop.getToEntityID();
					GraphEntity fromParent = model.get(fromParentID);
					fromParent = (GraphEntity) fromParent.clone();
					m.put(fromParent);
					GraphEntity fromEntity = model.get(fromEntityID);
					fromEntity = (GraphEntity) fromEntity.clone();
					m.put(fromEntity);
					// A hop end is tied to its parent by the link type matching both classes:
					// computer to port or disk, switch to port, subsystem to port, volume or disk.
					// All links of that type on the entity are copied, and other class pairs add
					// no parent link.
					if(fromParentID instanceof GraphComputer.ID) {
						if(fromEntityID instanceof GraphFCPort.ID) {
							Enumeration computer2fcportEnu = model.reference(GraphComputer2FCPort.TYPE, fromEntityID);
							while(computer2fcportEnu.hasMoreElements()) {
								GraphComputer2FCPort computer2fcport = (GraphComputer2FCPort) computer2fcportEnu.nextElement();
								computer2fcport = (GraphComputer2FCPort) computer2fcport.clone();
								m.put(computer2fcport);
							}
						}else if(fromEntityID instanceof GraphDisk.ID) {
							Enumeration computer2diskEnu = model.reference(GraphComputer2Disk.TYPE, fromEntityID);
							while(computer2diskEnu.hasMoreElements()) {
								GraphComputer2Disk computer2disk = (GraphComputer2Disk) computer2diskEnu.nextElement();
								computer2disk = (GraphComputer2Disk) computer2disk.clone();
								m.put(computer2disk);
							}
						}
					}else if(fromParentID instanceof GraphSwitch.ID) {
						if(fromEntityID instanceof GraphFCPort.ID) {
							Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, fromEntityID);
							while(sw2fcportEnu.hasMoreElements()) {
								GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort) sw2fcportEnu.nextElement();
								sw2fcport = (GraphSwitch2FCPort) sw2fcport.clone();
								m.put(sw2fcport);
							}
						}
					}else if(fromParentID instanceof GraphSubsystem.ID) {
						if(fromEntityID instanceof GraphFCPort.ID) {
							Enumeration subsystem2fcportEnu = model.reference(GraphSubsystem2FCPort.TYPE, fromEntityID);
							while(subsystem2fcportEnu.hasMoreElements()) {
								GraphSubsystem2FCPort subsystem2fcport = (GraphSubsystem2FCPort) subsystem2fcportEnu.nextElement();
								subsystem2fcport = (GraphSubsystem2FCPort) subsystem2fcport.clone();
								m.put(subsystem2fcport);
							}
						}else if(fromEntityID instanceof GraphVolume.ID) {
							Enumeration subsystem2volumeEnu = model.reference(GraphSubsystem2Volume.TYPE, fromEntityID);
							while(subsystem2volumeEnu.hasMoreElements()) {
								GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume) subsystem2volumeEnu.nextElement();
								subsystem2volume = (GraphSubsystem2Volume) subsystem2volume.clone();
								m.put(subsystem2volume);
							}
						}else if(fromEntityID instanceof GraphDisk.ID) {
							Enumeration svc2diskEnu = model.reference(GraphSubsystem2Disk.TYPE, fromEntityID);
							while(svc2diskEnu.hasMoreElements()) {
								GraphSubsystem2Disk svc2disk = (GraphSubsystem2Disk) svc2diskEnu.nextElement();
								svc2disk = (GraphSubsystem2Disk) svc2disk.clone();
								m.put(svc2disk);
							}
						}
					}
					// The hop's link entity is copied as it is stored under linkID, whatever its
					// class.
					GraphEntity link = model.get(linkID);
					link = (GraphEntity) link.clone();
					m.put(link);
					GraphEntity toParent = model.get(toParentID);
					toParent = (GraphEntity) toParent.clone();
					m.put(toParent);
					GraphEntity toEntity = model.get(toEntityID);
					toEntity = (GraphEntity) toEntity.clone();
					m.put(toEntity);
					// The same parent-link rules are applied to the hop's far end.
					if(toParentID instanceof GraphComputer.ID) {
						if(toEntityID instanceof GraphFCPort.ID) {
							Enumeration computer2fcportEnu = model.reference(GraphComputer2FCPort.TYPE, toEntityID);
							while(computer2fcportEnu.hasMoreElements()) {
								GraphComputer2FCPort computer2fcport = (GraphComputer2FCPort) computer2fcportEnu.nextElement();
								computer2fcport = (GraphComputer2FCPort) computer2fcport.clone();
								m.put(computer2fcport);
							}
						}else if(toEntityID instanceof GraphDisk.ID) {
							Enumeration computer2diskEnu = model.reference(GraphComputer2Disk.TYPE, toEntityID);
							while(computer2diskEnu.hasMoreElements()) {
								GraphComputer2Disk computer2disk = (GraphComputer2Disk) computer2diskEnu.nextElement();
								computer2disk = (GraphComputer2Disk) computer2disk.clone();
								m.put(computer2disk);
							}
						}
					}else if(toParentID instanceof GraphSwitch.ID) {
						if(toEntityID instanceof GraphFCPort.ID) {
							Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, toEntityID);
							while(sw2fcportEnu.hasMoreElements()) {
								GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort) sw2fcportEnu.nextElement();
								sw2fcport = (GraphSwitch2FCPort) sw2fcport.clone();
								m.put(sw2fcport);
							}
						}
					}else if(toParentID instanceof GraphSubsystem.ID) {
						if(toEntityID instanceof GraphFCPort.ID) {
							Enumeration subsystem2fcportEnu = model.reference(GraphSubsystem2FCPort.TYPE, toEntityID);
							while(subsystem2fcportEnu.hasMoreElements()) {
								GraphSubsystem2FCPort subsystem2fcport = (GraphSubsystem2FCPort) subsystem2fcportEnu.nextElement();
								subsystem2fcport = (GraphSubsystem2FCPort) subsystem2fcport.clone();
								m.put(subsystem2fcport);
							}
						}else if(toEntityID instanceof GraphVolume.ID) {
							Enumeration subsystem2volumeEnu = model.reference(GraphSubsystem2Volume.TYPE, toEntityID);
							while(subsystem2volumeEnu.hasMoreElements()) {
								GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume) subsystem2volumeEnu.nextElement();
								subsystem2volume = (GraphSubsystem2Volume) subsystem2volume.clone();
								m.put(subsystem2volume);
							}
						}else if(toEntityID instanceof GraphDisk.ID) {
							Enumeration svc2diskEnu = model.reference(GraphSubsystem2Disk.TYPE, toEntityID);
							while(svc2diskEnu.hasMoreElements()) {
								GraphSubsystem2Disk svc2disk = (GraphSubsystem2Disk) svc2diskEnu.nextElement();
								svc2disk = (GraphSubsystem2Disk) svc2disk.clone();
								m.put(svc2disk);
							}
						}
					}
				}
			}
			// For each computer on the paths, its ports are read from links already in m, and each
			// port's HBA is added with the HBA's links to computers; each disk linked to it in m
			// gets its controllers, and each controller its Computer2Controller links. Using
			// m.associatorID limits this to the ports and disks the paths use.
			Enumeration computerIDEnu = m.enumerateID(GraphComputer.TYPE);
			while(computerIDEnu.hasMoreElements()){
				GraphComputer.ID computerID = (GraphComputer.ID) computerIDEnu.nextElement();
				Enumeration initiatorIDEnu = m.associatorID(GraphComputer2FCPort.TYPE, computerID);
				while(initiatorIDEnu.hasMoreElements()) {
					GraphFCPort.ID initiatorID = (GraphFCPort.ID) initiatorIDEnu.nextElement();
					Enumeration hba2fcportEnu = model.reference(GraphHBA2FCPort.TYPE, initiatorID);
					while(hba2fcportEnu.hasMoreElements()) {
						GraphHBA2FCPort hba2fcport = (GraphHBA2FCPort) hba2fcportEnu.nextElement();
						hba2fcport = (GraphHBA2FCPort) hba2fcport.clone();
						m.put(hba2fcport);
						GraphHBA.ID hbaID = hba2fcport.getHBAID();
						GraphHBA hba = (GraphHBA) model.get(hbaID);
						hba = (GraphHBA) hba.clone();
						m.put(hba);
						Enumeration computer2hbaEnu = model.reference(GraphComputer2HBA.TYPE, hbaID);
						while(computer2hbaEnu.hasMoreElements()) {
							GraphComputer2HBA computer2hba = (GraphComputer2HBA) computer2hbaEnu.nextElement();
							computer2hba = (GraphComputer2HBA) computer2hba.clone();
							m.put(computer2hba);
						}
					}
				}
				Enumeration diskIDEnu = m.associatorID(GraphComputer2Disk.TYPE, computerID);
				while(diskIDEnu.hasMoreElements()) {
					GraphDisk.ID diskID = (GraphDisk.ID) diskIDEnu.nextElement();
					Enumeration controller2diskEnu = model.reference(GraphController2Disk.TYPE, diskID);
					while(controller2diskEnu.hasMoreElements()) {
						GraphController2Disk controller2disk = (GraphController2Disk) controller2diskEnu.nextElement();
						controller2disk = (GraphController2Disk) controller2disk.clone();
						m.put(controller2disk);
						GraphController.ID controllerID = controller2disk.getControllerID();
						GraphController controller = (GraphController) model.get(controllerID);
						controller = (GraphController) controller.clone();
						m.put(controller);
						Enumeration computer2controllerEnu = model.reference(GraphComputer2Controller.TYPE, controllerID);
						while(computer2controllerEnu.hasMoreElements()) {
							GraphComputer2Controller computer2controller = (GraphComputer2Controller) computer2controllerEnu.nextElement();
							computer2controller = (GraphComputer2Controller) computer2controller.clone();
							m.put(computer2controller);
						}
					}
				}
			}
			// Fabrics are added for every switch on the paths; this must come before
			// addZones_DataPath, which only takes zone fabrics of fabrics already in m.
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			while(swIDEnu.hasMoreElements()) {
				GraphSwitch.ID swID = (GraphSwitch.ID) swIDEnu.nextElement();
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while(fabric2swEnu.hasMoreElements()) {
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch) fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put(fabric2sw);
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					GraphFabric fabric = (GraphFabric) model.get(fabricID);
					fabric = (GraphFabric) fabric.clone();
					m.put(fabric);
				}
			}
			if(needPerfData) {
				// Switch perf and switch port perf are gathered for switches on the paths, port
				// perf only for ports linked to those switches in m; subsystem, subsystem port and
				// volume perf below follow the same rule, covering only what the path view already
				// contains.
				Enumeration swIDEnu1 = m.enumerateID(GraphSwitch.TYPE);
				while(swIDEnu1.hasMoreElements()) {
					GraphSwitch.ID swID = (GraphSwitch.ID) swIDEnu1.nextElement();
					Enumeration sw2swperfEnu = model.reference(GraphSwitch2SwitchPerf.TYPE, swID);
					while(sw2swperfEnu.hasMoreElements()) {
						GraphSwitch2SwitchPerf sw2swperf = (GraphSwitch2SwitchPerf) sw2swperfEnu.nextElement();
						sw2swperf = (GraphSwitch2SwitchPerf) sw2swperf.clone();
						m.put(sw2swperf);
						GraphSwitchPerf.ID swperfID = sw2swperf.getSwitchPerfID();
						GraphSwitchPerf swperf = (GraphSwitchPerf) model.get(swperfID);
						swperf = (GraphSwitchPerf) swperf.clone();
						m.put(swperf);
					}
					Enumeration swfcportIDEnu = m.associatorID(GraphSwitch2FCPort.TYPE, swID);
					while(swfcportIDEnu.hasMoreElements()){
						GraphFCPort.ID swfcportID = (GraphFCPort.ID) swfcportIDEnu.nextElement();
						Enumeration fcport2fcportperfEnu = model.reference(GraphFCPort2SwitchFCPortPerf.TYPE, swfcportID);
						while(fcport2fcportperfEnu.hasMoreElements()) {
							GraphFCPort2SwitchFCPortPerf fcport2fcportperf = (GraphFCPort2SwitchFCPortPerf) fcport2fcportperfEnu.nextElement();
							fcport2fcportperf = (GraphFCPort2SwitchFCPortPerf) fcport2fcportperf.clone();
							m.put(fcport2fcportperf);
							GraphSwitchFCPortPerf.ID fcportperfID = fcport2fcportperf.getSwitchFCPortPerfID();
							GraphSwitchFCPortPerf fcportperf = (GraphSwitchFCPortPerf) model.get(fcportperfID);
							fcportperf = (GraphSwitchFCPortPerf) fcportperf.clone();
							m.put(fcportperf);
						}
					}
				}
				Enumeration subsystemIDEnu = m.enumerateID(GraphSubsystem.TYPE);
				while(subsystemIDEnu.hasMoreElements()) {
					GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystemIDEnu.nextElement();
					Enumeration subsystem2subsystemperfEnu = model.reference(GraphSubsystem2SubsystemPerf.TYPE, subsystemID);
					while(subsystem2subsystemperfEnu.hasMoreElements()) {
						GraphSubsystem2SubsystemPerf subsystem2subsystemperf = (GraphSubsystem2SubsystemPerf) subsystem2subsystemperfEnu.nextElement();
						subsystem2subsystemperf = (GraphSubsystem2SubsystemPerf) subsystem2subsystemperf.clone();
						m.put(subsystem2subsystemperf);
						GraphSubsystemPerf.ID subsystemperfID = subsystem2subsystemperf.getSubsystemPerfID();
						GraphSubsystemPerf subsystemperf = (GraphSubsystemPerf) model.get(subsystemperfID);
						subsystemperf = (GraphSubsystemPerf) subsystemperf.clone();
						m.put(subsystemperf);
					}
					Enumeration targetIDEnu = m.associatorID(GraphSubsystem2FCPort.TYPE, subsystemID);
					while(targetIDEnu.hasMoreElements()){
						GraphFCPort.ID targetID = (GraphFCPort.ID) targetIDEnu.nextElement();
						Enumeration fcport2fcportperfEnu = model.reference(GraphFCPort2SubsystemFCPortPerf.TYPE, targetID);
						while(fcport2fcportperfEnu.hasMoreElements()) {
							GraphFCPort2SubsystemFCPortPerf fcport2fcportperf = (GraphFCPort2SubsystemFCPortPerf) fcport2fcportperfEnu.nextElement();
							fcport2fcportperf = (GraphFCPort2SubsystemFCPortPerf) fcport2fcportperf.clone();
							m.put(fcport2fcportperf);
							GraphSubsystemFCPortPerf.ID fcportperfID = fcport2fcportperf.getSubsystemFCPortPerfID();
							GraphSubsystemFCPortPerf fcportperf = (GraphSubsystemFCPortPerf) model.get(fcportperfID);
							fcportperf = (GraphSubsystemFCPortPerf) fcportperf.clone();
							m.put(fcportperf);
						}
					}
					Enumeration volumeIDEnu = m.associatorID(GraphSubsystem2Volume.TYPE, subsystemID);
					while(volumeIDEnu.hasMoreElements()){
						GraphVolume.ID volumeID = (GraphVolume.ID) volumeIDEnu.nextElement();
						Enumeration volume2volumeperfEnu = model.reference(GraphVolume2VolumePerf.TYPE, volumeID);
						while(volume2volumeperfEnu.hasMoreElements()) {
							GraphVolume2VolumePerf volume2volumeperf = (GraphVolume2VolumePerf) volume2volumeperfEnu.nextElement();
							volume2volumeperf = (GraphVolume2VolumePerf) volume2volumeperf.clone();
							m.put(volume2volumeperf);
							GraphVolumePerf.ID volumeperfID = volume2volumeperf.getVolumePerfID();
							GraphVolumePerf volumeperf = (GraphVolumePerf) model.get(volumeperfID);
							volumeperf = (GraphVolumePerf) volumeperf.clone();
							m.put(volumeperf);
						}
						volume2volumeperfEnu = model.reference(GraphVolume2VDiskPerf.TYPE, volumeID);
						while(volume2volumeperfEnu.hasMoreElements()) {
							GraphVolume2VDiskPerf volume2volumeperf = (GraphVolume2VDiskPerf) volume2volumeperfEnu.nextElement();
							volume2volumeperf = (GraphVolume2VDiskPerf) volume2volumeperf.clone();
							m.put(volume2volumeperf);
							GraphVDiskPerf.ID volumeperfID = volume2volumeperf.getVDiskPerfID();
							GraphVDiskPerf volumeperf = (GraphVDiskPerf) model.get(volumeperfID);
							volumeperf = (GraphVDiskPerf) volumeperf.clone();
							m.put(volumeperf);
						}
					}
				}
			}
			if(needZoneData) {
				addZones_DataPath(model, m);
			}
			return m;
		}

        /**
         * Marks each listed subsystem as critical directly in the graph, so the next refresh of
         * any view shows it. Each ID must name an existing subsystem, since the result of get is
         * used without a null check; an empty array changes nothing.
         */
        public void simulateDataChange_SubsystemStatus(String[] ids)
        {
            for (int i=0; i<ids.length; i++)
            {
                String id = ids[i];
                GraphSubsystem.ID subsystemID = new GraphSubsystem.ID(id);
                GraphSubsystem subsystem = (GraphSubsystem) model.get(subsystemID);
                subsystem.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
            }
        }

        /**
         * Same as the subsystem status change, for computers: each listed computer is set to
         * critical in the graph itself.
         */
        public void simulateDataChange_ComputerStatus(String[] ids)
        {
            for (int i=0; i<ids.length; i++)
            {
                String id = ids[i];
                GraphComputer.ID computerID = new GraphComputer.ID(id);
                GraphComputer computer = (GraphComputer) model.get(computerID);
                computer.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
            }
        }

        /**
         * Deletes the listed fabrics from the graph. For each fabric, every member switch loses
         * its fabric link, all its links to switches, computers, subsystems, tape libraries and
         * other devices, and its FC ports with their port-to-port links, while the switch entities
         * stay. The fabric's direct links to devices are then removed, and calculateFabricMeta is
         * called once after all IDs are processed.
         */
        public void simulateDataChange_InvalidFabric(String[] ids)
        {
            for (int i=0; i<ids.length; i++)
            {
                String id = ids[i];
                GraphFabric.ID fabricID = new GraphFabric.ID(id);
                model.remove(fabricID);

                Enumeration enu = model.reference(GraphFabric2Switch.TYPE, fabricID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Switch fabric2sw = (GraphFabric2Switch)enu.nextElement();
                    GraphFabric2Switch.ID fabric2swID = (GraphFabric2Switch.ID)fabric2sw.getEntityID();
                    model.remove(fabric2swID);

                    GraphSwitch.ID swID = fabric2sw.getSwitchID();
                    // Removing every Switch2Switch link of a member switch also cuts its links to
                    // switches in other fabrics.
                    Enumeration enu2 = model.referenceID(GraphSwitch2Switch.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2Switch.ID sw2swID = (GraphSwitch2Switch.ID)enu2.nextElement();
                        model.remove(sw2swID);
                    }

                    enu2 = model.referenceID(GraphSwitch2Computer.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2Computer.ID sw2computerID = (GraphSwitch2Computer.ID)enu2.nextElement();
                        model.remove(sw2computerID);
                    }
                    
                    enu2 = model.referenceID(GraphSwitch2Subsystem.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2Subsystem.ID sw2subsystemID = (GraphSwitch2Subsystem.ID)enu2.nextElement();
                        model.remove(sw2subsystemID);
                    }
                    
                    enu2 = model.referenceID(GraphSwitch2TapeLibrary.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2TapeLibrary.ID sw2tapeLibraryID = (GraphSwitch2TapeLibrary.ID)enu2.nextElement();
                        model.remove(sw2tapeLibraryID);
                    }
                    
                    enu2 = model.referenceID(GraphSwitch2Other.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2Other.ID sw2otherID = (GraphSwitch2Other.ID)enu2.nextElement();
                        model.remove(sw2otherID);
                    }

                    // Each switch port is removed together with all its port-to-port links, so the
                    // device ports it was cabled to remain but lose that link.
                    enu2 = model.reference(GraphSwitch2FCPort.TYPE, swID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)enu2.nextElement();
                        GraphSwitch2FCPort.ID sw2fcportID = (GraphSwitch2FCPort.ID)sw2fcport.getEntityID();
                        model.remove(sw2fcportID);

                        GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
                        model.remove(fcportID);

                        Enumeration enu3 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
                        while (enu3.hasMoreElements())
                        {
                            GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu3.nextElement();
                            model.remove(fcport2fcportID);
                        }
                    }
                }

                // Device links of the fabric itself are removed after the switch cleanup; the
                // devices stay in the graph.
                enu = model.referenceID(GraphFabric2Computer.TYPE, fabricID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Computer.ID fabric2computerID = (GraphFabric2Computer.ID)enu.nextElement();
                    model.remove(fabric2computerID);
                }
                
                enu = model.referenceID(GraphFabric2Subsystem.TYPE, fabricID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Subsystem.ID fabric2subsystemID = (GraphFabric2Subsystem.ID)enu.nextElement();
                    model.remove(fabric2subsystemID);
                }

                enu = model.referenceID(GraphFabric2TapeLibrary.TYPE, fabricID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2TapeLibrary.ID fabric2tapeLibraryID = (GraphFabric2TapeLibrary.ID)enu.nextElement();
                    model.remove(fabric2tapeLibraryID);
                }

                enu = model.referenceID(GraphFabric2Other.TYPE, fabricID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Other.ID fabric2otherID = (GraphFabric2Other.ID)enu.nextElement();
                    model.remove(fabric2otherID);
                }
            }
            model.calculateFabricMeta();
        }
        
        /**
         * Deletes the listed switches with their links and ports. A device attached to a removed
         * switch keeps its fabric links only if it is still attached to another switch of the same
         * fabric; otherwise every fabric link of that device is removed. hs holds the other
         * switches of the removed switch's fabrics.
         */
        public void simulateDataChange_InvalidSwitch(String[] ids)
        {
            for (int i=0; i<ids.length; i++)
            {
                String id = ids[i];
                GraphSwitch.ID swID = new GraphSwitch.ID(id);
                model.remove(swID);

                HashSet hs = new HashSet();
                Enumeration enu = model.reference(GraphFabric2Switch.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Switch fabric2sw = (GraphFabric2Switch)enu.nextElement();
                    GraphFabric2Switch.ID fabric2swID = (GraphFabric2Switch.ID)fabric2sw.getEntityID();
                    model.remove(fabric2swID);

                    GraphFabric.ID fabricID = fabric2sw.getFabricID();
                    // Read after this switch's own fabric link has been removed, and every switch
                    // ID returned is added to hs.
                    Enumeration enu2 = model.associatorID(GraphFabric2Switch.TYPE, fabricID);
                    while (enu2.hasMoreElements())
                    {
                        hs.add(enu2.nextElement());
                    }
                }

                enu = model.referenceID(GraphSwitch2Switch.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2Switch.ID sw2swID = (GraphSwitch2Switch.ID)enu.nextElement();
                    model.remove(sw2swID);
                }

                enu = model.reference(GraphSwitch2Computer.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2Computer sw2computer = (GraphSwitch2Computer)enu.nextElement();
                    GraphSwitch2Computer.ID sw2computerID = (GraphSwitch2Computer.ID)sw2computer.getEntityID();
                    model.remove(sw2computerID);

                    GraphComputer.ID computerID = sw2computer.getComputerID();
                    // For example, with S1 and S2 in fabric F and computer C linked only to S1,
                    // removing S1 leaves hs holding S2, C finds no switch in hs and loses every
                    // Fabric2Computer link; if C is also linked to S2 it keeps them. The same test
                    // is repeated for subsystems, tape libraries and other devices.
                    boolean found = false;
                    Enumeration enu2 = model.associatorID(GraphSwitch2Computer.TYPE, computerID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch.ID sID = (GraphSwitch.ID)enu2.nextElement();
                        if (hs.contains(sID))
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        enu2 = model.referenceID(GraphFabric2Computer.TYPE, computerID);
                        while (enu2.hasMoreElements())
                        {
                            GraphFabric2Computer.ID fabric2computerID = (GraphFabric2Computer.ID)enu2.nextElement();
                            model.remove(fabric2computerID);
                        }
                    }
                }
                
                enu = model.reference(GraphSwitch2Subsystem.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2Subsystem sw2subsystem = (GraphSwitch2Subsystem)enu.nextElement();
                    GraphSwitch2Subsystem.ID sw2subsystemID = (GraphSwitch2Subsystem.ID)sw2subsystem.getEntityID();
                    model.remove(sw2subsystemID);

                    GraphSubsystem.ID subsystemID = sw2subsystem.getSubsystemID();
                    boolean found = false;
                    Enumeration enu2 = model.associatorID(GraphSwitch2Subsystem.TYPE, subsystemID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch.ID sID = (GraphSwitch.ID)enu2.nextElement();
                        if (hs.contains(sID))
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        enu2 = model.referenceID(GraphFabric2Subsystem.TYPE, subsystemID);
                        while (enu2.hasMoreElements())
                        {
                            GraphFabric2Subsystem.ID fabric2subsystemID = (GraphFabric2Subsystem.ID)enu2.nextElement();
                            model.remove(fabric2subsystemID);
                        }
                    }
                }
                
                enu = model.reference(GraphSwitch2TapeLibrary.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary)enu.nextElement();
                    GraphSwitch2TapeLibrary.ID sw2tapeLibraryID = (GraphSwitch2TapeLibrary.ID)sw2tapeLibrary.getEntityID();
                    model.remove(sw2tapeLibraryID);

                    GraphTapeLibrary.ID tapeLibraryID = sw2tapeLibrary.getTapeLibraryID();
                    boolean found = false;
                    Enumeration enu2 = model.associatorID(GraphSwitch2TapeLibrary.TYPE, tapeLibraryID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch.ID sID = (GraphSwitch.ID)enu2.nextElement();
                        if (hs.contains(sID))
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        enu2 = model.referenceID(GraphFabric2TapeLibrary.TYPE, tapeLibraryID);
                        while (enu2.hasMoreElements())
                        {
                            GraphFabric2TapeLibrary.ID fabric2tapeLibraryID = (GraphFabric2TapeLibrary.ID)enu2.nextElement();
                            model.remove(fabric2tapeLibraryID);
                        }
                    }
                }
                
                enu = model.reference(GraphSwitch2Other.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2Other sw2other = (GraphSwitch2Other)enu.nextElement();
                    GraphSwitch2Other.ID sw2otherID = (GraphSwitch2Other.ID)sw2other.getEntityID();
                    model.remove(sw2otherID);

                    GraphOther.ID otherID = sw2other.getOtherID();
                    boolean found = false;
                    Enumeration enu2 = model.associatorID(GraphSwitch2Other.TYPE, otherID);
                    while (enu2.hasMoreElements())
                    {
                        GraphSwitch.ID sID = (GraphSwitch.ID)enu2.nextElement();
                        if (hs.contains(sID))
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        enu2 = model.referenceID(GraphFabric2Other.TYPE, otherID);
                        while (enu2.hasMoreElements())
                        {
                            GraphFabric2Other.ID fabric2otherID = (GraphFabric2Other.ID)enu2.nextElement();
                            model.remove(fabric2otherID);
                        }
                    }
                }
                
                // The switch's ports go with it, each with its port-to-port links, as in the
                // fabric removal.
                enu = model.reference(GraphSwitch2FCPort.TYPE, swID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort)enu.nextElement();
                    GraphSwitch2FCPort.ID sw2fcportID = (GraphSwitch2FCPort.ID)sw2fcport.getEntityID();
                    model.remove(sw2fcportID);

                    GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
                    model.remove(fcportID);

                    Enumeration enu2 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
                    while (enu2.hasMoreElements())
                    {
                        GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu2.nextElement();
                        model.remove(fcport2fcportID);
                    }
                }
            }
            model.calculateFabricMeta();
        }
        
        /**
         * Deletes the listed computers with their fabric and switch links, their FC ports and
         * port-to-port links, their HBAs and HBA port links, and their disks with the volume links
         * to those disks; calculateFabricMeta is called once at the end.
         */
        public void simulateDataChange_InvalidComputer(String[] ids)
        {
            for (int i=0; i<ids.length; i++)
            {
                String id = ids[i];
                GraphComputer.ID computerID = new GraphComputer.ID(id);
                model.remove(computerID);

                Enumeration enu = model.referenceID(GraphFabric2Computer.TYPE, computerID);
                while (enu.hasMoreElements())
                {
                    GraphFabric2Computer.ID fabric2computerID = (GraphFabric2Computer.ID)enu.nextElement();
                    model.remove(fabric2computerID);
                }

                enu = model.referenceID(GraphSwitch2Computer.TYPE, computerID);
                while (enu.hasMoreElements())
                {
                    GraphSwitch2Computer.ID sw2computerID = (GraphSwitch2Computer.ID)enu.nextElement();
                    model.remove(sw2computerID);
                }

                enu = model.reference(GraphComputer2FCPort.TYPE, computerID);
                while (enu.hasMoreElements())
                {
                    GraphComputer2FCPort computer2fcport = (GraphComputer2FCPort)enu.nextElement();
                    GraphComputer2FCPort.ID computer2fcportID = (GraphComputer2FCPort.ID)computer2fcport.getEntityID();
                    model.remove(computer2fcportID);

                    GraphFCPort.ID fcportID = computer2fcport.getFCPortID();
                    model.remove(fcportID);

                    Enumeration enu2 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
                    while (enu2.hasMoreElements())
                    {
                        GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu2.nextElement();
                        model.remove(fcport2fcportID);
                    }
                }

                // Each HBA is removed with its HBA2FCPort links; the ports those links name are
                // handled by the Computer2FCPort step above only if the computer links them
                // directly.
                enu = model.reference(GraphComputer2HBA.TYPE, computerID);
                while (enu.hasMoreElements())
                {
                    GraphComputer2HBA computer2hba = (GraphComputer2HBA)enu.nextElement();
                    GraphComputer2HBA.ID computer2hbaID = (GraphComputer2HBA.ID)computer2hba.getEntityID();
                    model.remove(computer2hbaID);

                    GraphHBA.ID hbaID = computer2hba.getHBAID();
                    model.remove(hbaID);

                    Enumeration enu2 = model.referenceID(GraphHBA2FCPort.TYPE, hbaID);
                    while (enu2.hasMoreElements())
                    {
                        GraphHBA2FCPort.ID hba2fcportID = (GraphHBA2FCPort.ID)enu2.nextElement();
                        model.remove(hba2fcportID);
                    }
                }

                // Each disk is removed with the Volume2Disk links on it, so the volumes stay but
                // no longer point at the deleted disk.
                enu = model.reference(GraphComputer2Disk.TYPE, computerID);
                while (enu.hasMoreElements())
                {
                    GraphComputer2Disk computer2disk = (GraphComputer2Disk)enu.nextElement();
                    GraphComputer2Disk.ID computer2diskID = (GraphComputer2Disk.ID)computer2disk.getEntityID();
                    model.remove(computer2diskID);
                    
                    GraphDisk.ID diskID = computer2disk.getDiskID();
                    model.remove(diskID);

                    Enumeration enu2 = model.referenceID(GraphVolume2Disk.TYPE, diskID);
                    while (enu2.hasMoreElements())
                    {
                        GraphVolume2Disk.ID volume2diskID = (GraphVolume2Disk.ID)enu2.nextElement();
                        model.remove(volume2diskID);
                    }
                }
            }
            model.calculateFabricMeta();
        }
		
		/**
		 * Removes the given subsystems and their connections, FC ports, disks,
		 * pools and volumes from the model, then recalculates the fabric meta data.
		 */
		public void simulateDataChange_InvalidSubsystem(String [] ids) {
			// 1. modify the model
			int index = 0;
			// index is incremented in the test, so each pass reads ids[index-1]: for two IDs the
			// body runs with index 1 and 2, reading ids[0] and ids[1], and then 2 < 2 ends the
			// loop. An empty array runs no pass but still calls calculateFabricMeta.
			while (index ++ < ids.length) {
				String id = ids[index-1];
				GraphSubsystem.ID subsystemID = new GraphSubsystem.ID(id);
				
				// (c1) remove direct computer
				model.remove(subsystemID);
				// remove computer connections: GraphFabric2Subsystem
				Enumeration enu = model.referenceID(GraphFabric2Subsystem.TYPE, subsystemID);
				while (enu.hasMoreElements()){
					GraphFabric2Subsystem.ID fabric2computerID = (GraphFabric2Subsystem.ID)enu.nextElement();
					model.remove(fabric2computerID);
				}
				// remove computer connections: GraphSwitch2Subsystem
				enu = model.referenceID(GraphSwitch2Subsystem.TYPE, subsystemID);
				while (enu.hasMoreElements()){
					GraphSwitch2Subsystem.ID sw2computerID = (GraphSwitch2Subsystem.ID)enu.nextElement();
					model.remove(sw2computerID);
				}
					
				// (c2) remove computer fcport
				enu = model.reference(GraphSubsystem2FCPort.TYPE, subsystemID);
				while (enu.hasMoreElements()){
					GraphSubsystem2FCPort computer2fcport = (GraphSubsystem2FCPort)enu.nextElement();
					GraphSubsystem2FCPort.ID computer2fcportID = (GraphSubsystem2FCPort.ID) computer2fcport.getEntityID();
					model.remove(computer2fcportID);
	
					GraphFCPort.ID fcportID = computer2fcport.getFCPortID();
					model.remove(fcportID);
					
					// remove fcport connections: GraphFCPort2FCPort
					Enumeration enu2 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
					while (enu2.hasMoreElements()){
						GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu2.nextElement();
						model.remove(fcport2fcportID);
					}
				}
					
				// (d1) remove computer disk
				enu = model.reference(GraphSubsystem2Disk.TYPE, subsystemID);
				// Disks are removed with their subsystem links only; Volume2Disk links are removed
				// from the volume side further down, for this subsystem's volumes.
				while (enu.hasMoreElements()){
					GraphSubsystem2Disk computer2disk = (GraphSubsystem2Disk)enu.nextElement();
					GraphSubsystem2Disk.ID computer2diskID = (GraphSubsystem2Disk.ID) computer2disk.getEntityID();
					model.remove(computer2diskID);
	
					GraphDisk.ID diskID = computer2disk.getDiskID();
					model.remove(diskID);
				}
				// (d2) remove computer pool
				enu = model.reference(GraphSubsystem2Pool.TYPE, subsystemID);
				// Each pool is removed together with its links to disks and volumes, so no
				// Pool2Disk or Pool2Volume link is left naming the deleted pool.
				while (enu.hasMoreElements()){
					GraphSubsystem2Pool computer2pool = (GraphSubsystem2Pool)enu.nextElement();
					GraphSubsystem2Pool.ID computer2poolID = (GraphSubsystem2Pool.ID) computer2pool.getEntityID();
					model.remove(computer2poolID);
	
					GraphPool.ID poolID = computer2pool.getPoolID();
					model.remove(poolID);
					
					// remove pool connections: GraphPool2Disk
					Enumeration enu2 = model.referenceID(GraphPool2Disk.TYPE, poolID);
					while (enu2.hasMoreElements()){
						GraphPool2Disk.ID pool2diskID = (GraphPool2Disk.ID)enu2.nextElement();
						model.remove(pool2diskID);
					}
	
					// remove pool connections: GraphPool2Volume
					enu2 = model.referenceID(GraphPool2Volume.TYPE, poolID);
					while (enu2.hasMoreElements()){
						GraphPool2Volume.ID pool2volumeID = (GraphPool2Volume.ID)enu2.nextElement();
						model.remove(pool2volumeID);
					}
				}
				// (d3) remove computer volume
				enu = model.reference(GraphSubsystem2Volume.TYPE, subsystemID);
				// Each volume is removed with its Volume2Disk links, which also clears the
				// disk-side links of the disks removed above when they belonged to these volumes.
				while (enu.hasMoreElements()){
					GraphSubsystem2Volume computer2volume = (GraphSubsystem2Volume)enu.nextElement();
					GraphSubsystem2Volume.ID computer2volumeID = (GraphSubsystem2Volume.ID) computer2volume.getEntityID();
					model.remove(computer2volumeID);
	
					GraphVolume.ID volumeID = computer2volume.getVolumeID();
					model.remove(volumeID);
					
					// remove volume connections: GraphVolume2Disk
					Enumeration enu2 = model.referenceID(GraphVolume2Disk.TYPE, volumeID);
					while (enu2.hasMoreElements()){
						GraphVolume2Disk.ID volume2diskID = (GraphVolume2Disk.ID)enu2.nextElement();
						model.remove(volume2diskID);
					}
				}
			} // end of while (for every computer)
			
			model.calculateFabricMeta();
			
		}
		
		/**
		 * Removes the given tape libraries and their connections, FC ports, tape
		 * drives and media changers from the model, then recalculates the fabric
		 * meta data.
		 */
		public void simulateDataChange_InvalidTapeLibrary(String [] ids) {
			// 1. modify the model
			int index = 0;
			// Same incrementing loop as in the subsystem case: each pass handles ids[index-1].
			while (index ++ < ids.length) {
				String id = ids[index-1];
				GraphTapeLibrary.ID tapeLibraryID = new GraphTapeLibrary.ID(id);
				
				// (c1) remove direct tape library
				model.remove(tapeLibraryID);
				// remove tapeLibrary connections: GraphFabric2TapeLibrary
				Enumeration enu = model.referenceID(GraphFabric2TapeLibrary.TYPE, tapeLibraryID);
				while (enu.hasMoreElements()){
					GraphFabric2TapeLibrary.ID fabric2tapeLibraryID = (GraphFabric2TapeLibrary.ID)enu.nextElement();
					model.remove(fabric2tapeLibraryID);
				}
				// remove tapeLibrary connections: GraphSwitch2TapeLibrary
				enu = model.referenceID(GraphSwitch2TapeLibrary.TYPE, tapeLibraryID);
				while (enu.hasMoreElements()){
					GraphSwitch2TapeLibrary.ID sw2tapeLibraryID = (GraphSwitch2TapeLibrary.ID)enu.nextElement();
					model.remove(sw2tapeLibraryID);
				}
					
				// (c2) remove tape library fcport
				enu = model.reference(GraphTapeLibrary2FCPort.TYPE, tapeLibraryID);
				// Library ports are removed with their port-to-port links, so switch ports once
				// cabled to them stay but lose those links.
				while (enu.hasMoreElements()){
					GraphTapeLibrary2FCPort tape2fcport = (GraphTapeLibrary2FCPort)enu.nextElement();
					GraphTapeLibrary2FCPort.ID tape2fcportID = (GraphTapeLibrary2FCPort.ID) tape2fcport.getEntityID();
					model.remove(tape2fcportID);
	
					GraphFCPort.ID fcportID = tape2fcport.getFCPortID();
					model.remove(fcportID);
					
					// remove fcport connections: GraphFCPort2FCPort
					Enumeration enu2 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
					while (enu2.hasMoreElements()){
						GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu2.nextElement();
						model.remove(fcport2fcportID);
					}
				}
					
				// (d1) remove tape library tape drives
				enu = model.reference(GraphTapeLibrary2TapeDrive.TYPE, tapeLibraryID);
				// Tape drives are removed together with their drive-to-port links; the drive ports
				// themselves stay in the graph.
				while (enu.hasMoreElements()){
					GraphTapeLibrary2TapeDrive tapeLibrary2tapeDrive = (GraphTapeLibrary2TapeDrive)enu.nextElement();
					GraphTapeLibrary2TapeDrive.ID tapeLibrary2tapeDriveID = (GraphTapeLibrary2TapeDrive.ID) tapeLibrary2tapeDrive.getEntityID();
					model.remove(tapeLibrary2tapeDriveID);
	
					GraphTapeDrive.ID tapeDriveID = tapeLibrary2tapeDrive.getTapeDriveID();
					model.remove(tapeDriveID);
					
					//remove tapeDrive connection: GraphTapeDrive2FCPort
					Enumeration enu2 = model.referenceID(GraphTapeDrive2FCPort.TYPE, tapeDriveID);
					while (enu2.hasMoreElements()){
						GraphTapeDrive2FCPort.ID drive2fcportID = (GraphTapeDrive2FCPort.ID)enu2.nextElement();
						model.remove(drive2fcportID);
					}
				}
					
				// (d2) remove tape library media changer
				enu = model.reference(GraphTapeLibrary2MediaChanger.TYPE, tapeLibraryID);
				// Media changers are removed with their library links; they have no other links
				// handled here.
				while (enu.hasMoreElements()){
					GraphTapeLibrary2MediaChanger tapeLibrary2mediaChanger = (GraphTapeLibrary2MediaChanger)enu.nextElement();
					GraphTapeLibrary2MediaChanger.ID tapeLibrary2mediaChangerID = (GraphTapeLibrary2MediaChanger.ID) tapeLibrary2mediaChanger.getEntityID();
					model.remove(tapeLibrary2mediaChangerID);
	
					GraphMediaChanger.ID mediaChangerID = tapeLibrary2mediaChanger.getMediaChangerID();
					model.remove(mediaChangerID);
				}
			} // end of while (for every tape library)
			
			model.calculateFabricMeta();			
		}
		
		/**
		 * Deletes the listed other devices with their fabric and switch links and their FC ports
		 * with port-to-port links, using the same incrementing loop, then calls
		 * calculateFabricMeta once.
		 */
		public void simulateDataChange_InvalidOther(String [] ids){
			// 1. modify the model
			int index = 0;
			while (index ++ < ids.length) {
				String id = ids[index-1];
				GraphOther.ID otherID = new GraphOther.ID(id);
				
				// (c1) remove direct other
				model.remove(otherID);
				// remove other connections: GraphFabric2Other
				Enumeration enu = model.referenceID(GraphFabric2Other.TYPE, otherID);
				while (enu.hasMoreElements()){
					GraphFabric2Other.ID fabric2otherID = (GraphFabric2Other.ID)enu.nextElement();
					model.remove(fabric2otherID);
				}
				// remove other connections: GraphSwitch2Other
				enu = model.referenceID(GraphSwitch2Other.TYPE, otherID);
				while (enu.hasMoreElements()){
					GraphSwitch2Other.ID sw2otherID = (GraphSwitch2Other.ID)enu.nextElement();
					model.remove(sw2otherID);
				}
					
				// (c2) remove other fcport
				enu = model.reference(GraphOther2FCPort.TYPE, otherID);
				while (enu.hasMoreElements()){
					GraphOther2FCPort other2fcport = (GraphOther2FCPort)enu.nextElement();
					GraphOther2FCPort.ID other2fcportID = (GraphOther2FCPort.ID) other2fcport.getEntityID();
					model.remove(other2fcportID);
	
					GraphFCPort.ID fcportID = other2fcport.getFCPortID();
					model.remove(fcportID);
					
					// remove fcport connections: GraphFCPort2FCPort
					Enumeration enu2 = model.referenceID(GraphFCPort2FCPort.TYPE, fcportID);
					while (enu2.hasMoreElements()){
						GraphFCPort2FCPort.ID fcport2fcportID = (GraphFCPort2FCPort.ID)enu2.nextElement();
						model.remove(fcport2fcportID);
					}
				}
			} // end of while (for every other)
			
			model.calculateFabricMeta();
		}

  }
	
	/**
	 * Empty body: a manage request does nothing in this backend.
	 */
	public void manage(AbstractJTopoView view, String type) {
		
	}

	/**
	 * Empty body: settings are not saved anywhere.
	 */
	public void persistTopoSettings(TopoSetting topoSetting) {
		
	}

	/**
	 * Empty body, unlike the other launchIntegratedPlanner overloads, which log the request.
	 */
	public void launchIntegratedPlanner(HashSet selectedEntity, GraphModel model) {
		
	}

	/**
	 * Empty body; alert list models are built when a refresh request with focus level AlertList is
	 * served.
	 */
	public void alerts(int entityType) {
		
	}

}
