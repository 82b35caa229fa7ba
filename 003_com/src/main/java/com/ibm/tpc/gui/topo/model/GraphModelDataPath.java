/*
 * Builds a layered data-path topology from the entities held in the inherited GraphModel store,
 * which it reads and writes only through enumerate, associator, reference, get, put and remove.
 * First it tags subsystems, FC ports and disks with the scope strings Initiator, Target, Fabric
 * and Orphan. Later passes read those tags to decide where an entity is shown. Grouping then
 * rebuilds group entities and their links, one L1 view per area, one L2 view per owner, and a
 * single tile. Filtering and alert roll-up work from the bottom up: member flags and counts first,
 * then groups, then views, then the tile. Each stage reads what the stage before it wrote, so
 * scopes must exist before grouping, and groups must exist before filtering or alert roll-up.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Controller;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2DiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEFabricL1;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEFabricL2;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEInitiatorL1;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEInitiatorL2;
import com.ibm.tpc.gui.topo.model.bean.GraphDPETargetL1;
import com.ibm.tpc.gui.topo.model.bean.GraphDPETargetL2;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathGroup2DataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup2Fabric;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2DiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2VolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2SwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Several entity IDs here are built from other IDs' text and later rebuilt from that text to find
 * the same entity again. L2 views take the owner's ID string, L1 views take the fixed names
 * Initiator, Fabric and Target, and groups take a prefix, the owner and a key joined with '+'.
 * Changing how one of these IDs is formed means changing every place that rebuilds it.
 */
public class GraphModelDataPath extends GraphModel {

  /**
   * The class adds no fields, so everything it reads and changes lives in the store set up by the
   * GraphModel constructor.
   */
  public GraphModelDataPath(ID modelID) {
    super(modelID);
  }

  /**
   * Scopes are only ever added here, never removed. The four blocks must keep their order: the
   * Target FC port block reads the subsystem scopes set first. The Fabric block tags only ports
   * that neither the Initiator nor the Target block has reached. Grouping, filtering and alert
   * roll-up later select entities by these tags with containScope.
   */
  @Override
public void applyScope() {
    // populate subsystem scopes
    Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
    while (subsystemEnu.hasMoreElements()) {
      // The isVirtualizer check below uses Boolean.TRUE.equals, so a subsystem whose flag is null
      // is treated as not a virtualizer and gets Target.
      GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
      GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();

      // check the "isVirtualizer" attribute
      if (Boolean.TRUE.equals(subsystem.getIsVirtualizer())) {
        // if behave like Disk Subsystem, add "Initiator" scope
        Enumeration subsystem2diskEnu = reference(GraphSubsystem2Disk.TYPE, subsystemID);
        // A virtualizer is treated as an initiator only when reference returns at least one
        // GraphSubsystem2Disk entry for it. For example, a virtualizer with two back-end disks
        // gets Initiator, and one with none gets Target.
        if (subsystem2diskEnu.hasMoreElements()) { // has correlated disks
          subsystem.addScope("Initiator");
        }
        // if behave like Storage Subsystem, add "Target" scope
        else { // has no correlated disk
          subsystem.addScope("Target");
        }
      }
      else {
        // add "Target" scope
        subsystem.addScope("Target");
      }
    }

    // populate "Initiator" FC ports
    Enumeration computer2fcportEnu = enumerate(GraphComputer2FCPort.TYPE);
    // The computer's own port is not tagged Initiator here. Only the peer ports that associator
    // reaches from it through GraphFCPort2FCPort get that tag, so a computer port linked to two
    // switch ports tags both of them.
    while (computer2fcportEnu.hasMoreElements()) {
      GraphComputer2FCPort computer2fcport = (GraphComputer2FCPort) computer2fcportEnu.nextElement();
      GraphFCPort.ID fcportID = computer2fcport.getFCPortID();
      // A port with no GraphFCPort2FCPort peers simply skips the inner loop; it can still be
      // marked Orphan below.
      Enumeration swfcportEnu = associator(GraphFCPort2FCPort.TYPE, fcportID);
      while (swfcportEnu.hasMoreElements()) {
        GraphFCPort swfcport = (GraphFCPort) swfcportEnu.nextElement();
        // add "Initiator" scope
        swfcport.addScope("Initiator");
      }
      // add "Orphan" scope if there is no HBA using the fcport
      Enumeration hbaEnu = associator(GraphHBA2FCPort.TYPE, fcportID);
      // A computer port that no HBA claims becomes Orphan. The grouping pass puts only these
      // orphan ports into per-computer FC port groups. Ports under an HBA are counted through
      // their HBA in applyFiltering_InitiatorL2 instead.
      if (!hbaEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) get(fcportID);
        fcport.addScope("Orphan");
      }
    }

    // populate "Target" FC ports
    Enumeration subsystemEnu1 = enumerate(GraphSubsystem.TYPE);
    // This second walk over subsystems must come after the scope block above, because it tags each
    // subsystem port's peers according to that subsystem's scope.
    while (subsystemEnu1.hasMoreElements()) {
      GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu1.nextElement();
      GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
      // associatorID returns IDs rather than entities, which is all this loop needs, since only
      // the peers are changed.
      Enumeration fcportIDEnu = associatorID(GraphSubsystem2FCPort.TYPE, subsystemID);
      while (fcportIDEnu.hasMoreElements()) {
        GraphFCPort.ID fcportID = (GraphFCPort.ID) fcportIDEnu.nextElement();
        Enumeration swfcportEnu = associator(GraphFCPort2FCPort.TYPE, fcportID);
        while (swfcportEnu.hasMoreElements()) {
          // A virtualizer with back-end disks makes its peer ports Initiator; any other subsystem
          // makes them Target. A peer linked to both a host port and a storage port can therefore
          // hold both Initiator and Target.
          GraphFCPort swfcport = (GraphFCPort) swfcportEnu.nextElement();
          // check the scope of the subsystem
          if (subsystem.containScope("Initiator")) { // add "Initiator" scope for virtualizer
            swfcport.addScope("Initiator");
          }
          else {
            // add "Target" scope for storage subsystem
            swfcport.addScope("Target");
          }
        }
      }
    }

    // populate "Fabric" FC ports
    Enumeration sw2fcportEnu = enumerate(GraphSwitch2FCPort.TYPE);
    // Every switch port that the two blocks above left without Initiator and without Target
    // becomes Fabric. This depends on running after both of them.
    while (sw2fcportEnu.hasMoreElements()) {
      GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort) sw2fcportEnu.nextElement();
      GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
      // The null check skips switch-to-port links whose port entity is not in the store.
      GraphFCPort fcport = (GraphFCPort) get(fcportID);
      // check if it's neither "Initiator" nor "Target"
      if (fcport != null && !fcport.containScope("Initiator") && !fcport.containScope("Target")) {
        // add "Fabric" scope
        fcport.addScope("Fabric");
      }
    }

    // populate "Orphan" disks
    Enumeration computer2diskEnu = enumerate(GraphComputer2Disk.TYPE);
    // A computer disk with no GraphController2Disk association becomes Orphan. Only such disks are
    // grouped per computer later; disks behind a controller are counted through
    // GraphComputer2Controller during filtering.
    while (computer2diskEnu.hasMoreElements()) {
      GraphComputer2Disk computer2disk = (GraphComputer2Disk) computer2diskEnu.nextElement();
      GraphDisk.ID diskID = computer2disk.getDiskID();
      Enumeration controller2diskEnu = associator(GraphController2Disk.TYPE, diskID);
      if (!controller2diskEnu.hasMoreElements()) {
        GraphDisk disk = (GraphDisk) get(diskID);
        // add "Orphan" scope
        disk.addScope("Orphan");
      }
    }
  }

  /**
   * Four passes run over data already in the store: splicing switch-internal hops into each path,
   * rolling hop health into hops and paths, sorting and numbering the paths, and copying
   * performance status onto subsystems, volumes, switches and FC ports. The splice pass must run
   * before the health pass so that the inserted hops also count toward the path health.
   */
  @Override
public void applySpecificUpdate() {
    // insert a switch-internal hop where two adjacent hops meet on the same switch
    Enumeration dpEnu = enumerate(GraphDataPath.TYPE);
    while (dpEnu.hasMoreElements()) {
      GraphDataPath dp = (GraphDataPath) dpEnu.nextElement();

      // This vector holds the path's hop IDs in travel order; each pair of neighbours is compared
      // below.
      Vector hopIDV = dp.getDataPathHopIDs();
      // The bound is re-read on every pass, so the loop keeps up as hops are inserted. After a
      // splice, p is moved onto the new hop and the for step moves it again to the old hop2.
      // Without that extra step, the new hop, which ends on the same switch that hop2 starts on,
      // would match hop2 again and insert without end. Example: hops [A,B,C] with A ending and B
      // starting on switch S become [A,AB,B,C], and the next pair tested is B and C.
      for (int p = 0; p < hopIDV.size() - 1; p++) {
        GraphDataPathHop.ID hop1ID = (GraphDataPathHop.ID) hopIDV.elementAt(p);
        GraphDataPathHop hop1 = (GraphDataPathHop) get(hop1ID);
        GraphDataPathHop.ID hop2ID = (GraphDataPathHop.ID) hopIDV.elementAt(p + 1);
        GraphDataPathHop hop2 = (GraphDataPathHop) get(hop2ID);

        // A splice is made only when hop1 ends on a switch and hop2 starts on that same switch.
        // The two facing ends are then two ports of one switch, and the new hop joins hop1's
        // arriving port to hop2's leaving port. The casts below require both of those ends to be
        // FC port IDs.
        if (hop1.getToParentID() instanceof GraphSwitch.ID
            && hop1.getToParentID().equals(hop2.getFromParentID())) {
          // The synthetic port-to-port link is keyed by the two port IDs joined with '+', so
          // arriving port P1 and leaving port P2 give the link ID P1+P2.
          GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(hop1.getToEntityID().getID()
              + "+" + hop2.getFromEntityID().getID());
          fcport2fcport.setFCPort1ID((GraphFCPort.ID) hop1.getToEntityID());
          fcport2fcport.setFCPort2ID((GraphFCPort.ID) hop2.getFromEntityID());
          // The link is stored before the hop that points at it, so the health pass below can
          // resolve the hop's link ID through get.
          put(fcport2fcport);

          // The new hop reuses the link's ID text, so the hop and its link share one key string
          // under two different types.
          GraphDataPathHop hop = new GraphDataPathHop(fcport2fcport.getEntityID().getID()
              .toString());
          hop.setFromParentID(hop1.getToParentID());
          hop.setFromEntityID(hop1.getToEntityID());
          hop.setLinkID(fcport2fcport.getEntityID());
          hop.setToParentID(hop2.getFromParentID());
          hop.setToEntityID(hop2.getFromEntityID());
          // Both ends of the new hop have the switch as parent, so the hop stays inside one
          // switch.
          put(hop);

          // Inserting at p+1 places the switch hop between hop1 and hop2.
          hopIDV.add(p + 1, hop.getEntityID());
          p = p + 1;
        }
      }
    }

    // aggregate health status and set display name for data paths
    Vector dpV = new Vector();
    // dpV collects every path so that the paths can be sorted once their health has been set.
    Enumeration dpEnu1 = enumerate(GraphDataPath.TYPE);
    while (dpEnu1.hasMoreElements()) {
      // A path's health starts from whatever it already carries and folds in each hop's health in
      // turn through aggregateStatus.
      GraphDataPath dp = (GraphDataPath) dpEnu1.nextElement();
      dpV.add(dp);

      Vector hopIDV = dp.getDataPathHopIDs();
      for (int i = 0; i < hopIDV.size(); i++) {
        GraphDataPathHop.ID hopID = (GraphDataPathHop.ID) hopIDV.elementAt(i);
        GraphDataPathHop hop = (GraphDataPathHop) get(hopID);

        // The five entries always come in this fixed order: from parent, from entity, link, to
        // parent, to entity. Each is looked up with get, so an end missing from the store is
        // passed on as whatever get returns for it.
        Vector entityV = new Vector();
        entityV.add(get(hop.getFromParentID()));
        entityV.add(get(hop.getFromEntityID()));
        entityV.add(get(hop.getLinkID()));
        entityV.add(get(hop.getToParentID()));
        entityV.add(get(hop.getToEntityID()));

        // Each hop's own health is rebuilt from its ends and link every time this runs, so it does
        // not build on a previous value.
        hop
            .setHealthStatus(GraphModelUtilities
                .aggregateHealthStatus(entityV));
        // Because this happens inside the hop loop, the path's status is widened one hop at a
        // time. Example: three hops end up folded together with the path's starting value.
        dp.setHealthStatus(GraphModelUtilities.aggregateStatus(dp
            .getHealthStatus(), hop.getHealthStatus()));
      }
    }
    // Paths are ordered by the initiator parent's display name, then the initiator disk's, then
    // the initiator FC port's, each compared with String.compareTo, so upper-case names sort
    // before lower-case ones. At each level a path with a name sorts before one whose name is
    // null, and two nulls fall through to the next level. Null paths go last. Example: parents
    // host1 and host2 decide at once with a negative result; equal parents with disks d2 and null
    // put the d2 path first.
    Collections.sort(dpV, new Comparator() {
      @Override
	public int compare(Object o1, Object o2) {
        GraphDataPath dp1 = (GraphDataPath) o1;
        GraphDataPath dp2 = (GraphDataPath) o2;
        if (dp1 == null && dp2 == null) {
          return 0;
        }
        if (dp1 == null) {
          return 1;
        }
        if (dp2 == null) {
          return -1;
        }

        // GraphModelDataPath.this is needed to reach the model's get from inside the anonymous
        // Comparator.
        String p1 = GraphModelDataPath.this.get(dp1.getInitiatorParentID()).getDisplayName();
        String p2 = GraphModelDataPath.this.get(dp2.getInitiatorParentID()).getDisplayName();
        if (p1 != null && p2 != null) {
          int result = p1.compareTo(p2);
          if (result != 0) {
            return result;
          }
        }
        else {
          if (p1 != null) {
            return -1;
          }
          else if (p2 != null) {
            return 1;
          }
        }

        String d1 = GraphModelDataPath.this.get(dp1.getInitiatorDiskID()).getDisplayName();
        String d2 = GraphModelDataPath.this.get(dp2.getInitiatorDiskID()).getDisplayName();
        if (d1 != null && d2 != null) {
          int result = d1.compareTo(d2);
          if (result != 0) {
            return result;
          }
        }
        else {
          if (d1 != null) {
            return -1;
          }
          else if (d2 != null) {
            return 1;
          }
        }

        String f1 = GraphModelDataPath.this.get(dp1.getInitiatorFCPortID()).getDisplayName();
        String f2 = GraphModelDataPath.this.get(dp2.getInitiatorFCPortID()).getDisplayName();
        if (f1 != null && f2 != null) {
          int result = f1.compareTo(f2);
          if (result != 0) {
            return result;
          }
        }
        else {
          if (f1 != null) {
            return -1;
          }
          else if (f2 != null) {
            return 1;
          }
        }

        // Paths whose three names all tie compare as 0. Collections.sort is stable, so such paths
        // keep the order in which enumerate returned them.
        return 0;
      }

      // This delegates to Object.equals, so two comparator instances are equal only when they are
      // the same object.
      @Override
	public boolean equals(Object obj) {
        return super.equals(obj);
      }
    });
    // Paths are numbered from 0 in sorted order. The first one is named with the localized
    // TOPO_LABEL_ENTITY_DATAPATH text followed by ' #0' and gets the Integer 0 as its sorting
    // value, so numeric order and name order agree.
    for (int i = 0; i < dpV.size(); i++) {
      GraphDataPath dp = (GraphDataPath) dpV.elementAt(i);
      String s = GuiUtil.getString("TOPO_LABEL_ENTITY_DATAPATH") + " #" + i;
      // Each run of this method renames every path, so the numbers shift whenever the set of paths
      // or their sort keys change.
      dp.setDisplayName(s);
      dp.setSortingValue(new Integer(i));
    }

    // set perf status for subsystems
    Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
    // Only the first performance entity that associator returns is used; any further ones are not
    // read. A subsystem with none keeps its current perf status.
    while (subsystemEnu.hasMoreElements()) {
      GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
      GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();

      // The performance entity is reached through the subsystem-to-performance association, not
      // stored on the subsystem itself.
      Enumeration enu = associator(GraphSubsystem2SubsystemPerf.TYPE, subsystemID);
      if (enu.hasMoreElements()) {
        // Perf status is copied from the performance entity's health status.
        GraphSubsystemPerf perf = (GraphSubsystemPerf) enu.nextElement();
        subsystem.setPerfStatus(perf.getHealthStatus());
      }
    }

    // set perf status for volumes
    Enumeration volumeEnu = enumerate(GraphVolume.TYPE);
    // A volume prefers a GraphVolume2VolumePerf entity and falls back to GraphVolume2VDiskPerf
    // only when there is none. With neither, its perf status is left as it was.
    while (volumeEnu.hasMoreElements()) {
      GraphVolume volume = (GraphVolume) volumeEnu.nextElement();
      GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();

      // get the status from GraphVolume2VolumePerf
      Enumeration enu = associator(GraphVolume2VolumePerf.TYPE, volumeID);
      if (enu.hasMoreElements()) {
        GraphVolumePerf perf = (GraphVolumePerf) enu.nextElement();
        volume.setPerfStatus(perf.getHealthStatus());
      }
      // get the status from GraphVolume2VDiskPerf
      else {
        enu = associator(GraphVolume2VDiskPerf.TYPE, volumeID);
        if (enu.hasMoreElements()) {
          GraphVDiskPerf perf = (GraphVDiskPerf) enu.nextElement();
          volume.setPerfStatus(perf.getHealthStatus());
        }
      }
    }

    // set perf status for switches
    Enumeration swEnu = enumerate(GraphSwitch.TYPE);
    // Switches follow the subsystem rule: the first associated GraphSwitchPerf supplies the perf
    // status, and a switch with none is left unchanged.
    while (swEnu.hasMoreElements()) {
      GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
      GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

      Enumeration enu = associator(GraphSwitch2SwitchPerf.TYPE, swID);
      if (enu.hasMoreElements()) {
        GraphSwitchPerf perf = (GraphSwitchPerf) enu.nextElement();
        sw.setPerfStatus(perf.getHealthStatus());
      }
    }

    // set perf status for fcports
    Enumeration fcportEnu = enumerate(GraphFCPort.TYPE);
    // An FC port prefers the subsystem-port performance entity and then the switch-port one, so a
    // port linked to both takes the subsystem value.
    while (fcportEnu.hasMoreElements()) {
      GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
      GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

      // get the status from GraphFCPort2SubsystemFCPortPerf
      Enumeration enu = associator(GraphFCPort2SubsystemFCPortPerf.TYPE, fcportID);
      if (enu.hasMoreElements()) {
        GraphSubsystemFCPortPerf perf = (GraphSubsystemFCPortPerf) enu.nextElement();
        fcport.setPerfStatus(perf.getHealthStatus());
      }
      // get the status from GraphFCPort2SwitchFCPortPerf
      else {
        enu = associator(GraphFCPort2SwitchFCPortPerf.TYPE, fcportID);
        if (enu.hasMoreElements()) {
          GraphSwitchFCPortPerf perf = (GraphSwitchFCPortPerf) enu.nextElement();
          fcport.setPerfStatus(perf.getHealthStatus());
        }
      }
    }
  }

  //----------applyGrouping() - start----------
  @Override
public void applyGrouping(Hashtable groupBySet) {
    // The order matters. The three area passes put the L1 views with fixed IDs that
    // applyGrouping_Tile then fetches with get. The Target pass removes only Target-scoped
    // subsystem and FC port groups, so the Initiator groups built just before it survive.
    applyGrouping_Initiator(groupBySet);
    applyGrouping_Fabric(groupBySet);
    applyGrouping_Target(groupBySet);
    applyGrouping_Tile();
    applyGrouping_DataPath();
  }

  //----------apply Grouping for Initiator(s)---------
  private void applyGrouping_Initiator(Hashtable groupBySet) {
    // The focus step must come before the L1 step, since L1 health is folded from the computer
    // groups and Initiator subsystem groups that the focus step creates. The FC port, disk and L2
    // steps then work per owner.
    applyGrouping_Initiator_Focus(groupBySet);
    applyGrouping_Initiator_InitiatorL1();
    applyGrouping_Initiator_FCPortBySingleGroup();
    applyGrouping_Initiator_DiskBySingleGroup();
    applyGrouping_Initiator_InitiatorL2();
  }

  //----------apply Grouping for top panel (focus)----------
  private void applyGrouping_Initiator_Focus(Hashtable groupBySet) {
    // apply groupby ALL for top panel (focus item: computer group)
    removeAll(GraphComputerGroup.TYPE);
    // Computer groups and their links are wiped outright, because in this class no other pass
    // builds them.
    removeAll(GraphComputerGroup2Computer.TYPE);

    // Every computer is a grouping candidate, whatever its scope.
    Vector entityV = new Vector();
    Enumeration computerEnu = enumerate(GraphComputer.TYPE);
    while (computerEnu.hasMoreElements()) {
      GraphComputer computer = (GraphComputer) computerEnu.nextElement();
      entityV.add(computer);
    }
    Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
    // applyGrouping returns a Hashtable that maps each GraphGroupKey to the vector of its member
    // entities; each key becomes one group below.
    Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

    Enumeration computerGroupKeyEnu = groupH.keys();
    while (computerGroupKeyEnu.hasMoreElements()) {
      GraphGroupKey key = (GraphGroupKey) computerGroupKeyEnu.nextElement();
      // entityV is reused to hold each key's members, because the candidate list is not needed
      // once grouping has run.
      entityV = (Vector) groupH.get(key);

      // create computer group
      String idStr = key.getID();
      // The group ID is the key's ID unchanged, with no prefix, because computer groups have no
      // other kind to be kept apart from.
      GraphComputerGroup computerGroup = new GraphComputerGroup(idStr);
      GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID) computerGroup.getEntityID();
      computerGroup.setDisplayName(key.getLabel());
      computerGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
      // The key itself serves as both the sorting value and the group key, so the view can order
      // groups by their key.
      computerGroup.setSortingValue(key);
      computerGroup.setGroupKey(key);
      put(computerGroup);

      // create associations
      for (int i = 0; i < entityV.size(); i++) {
        GraphComputer computer = (GraphComputer) entityV.elementAt(i);
        GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();

        // Link IDs join the group ID and the member ID with '+'; for example, group G and computer
        // C give G+C, so a computer placed in two groups gets two distinct links.
        GraphComputerGroup2Computer assoc = new GraphComputerGroup2Computer(computerGroupID
            .getID()
            + "+" + computerID.getID());
        assoc.setComputerGroupID(computerGroupID);
        assoc.setComputerID(computerID); // correlator
        put(assoc);
      }
    }

    // Clearing the table only drops the grouping result; the groups and links already put stay in
    // the store.
    groupH.clear();
    groupH = null;

    // apply groupby ALL for top panel (focus item: subsystem group of "Initiator" scope)
    Vector subsystemGroupIDV = new Vector();
    // Only the Initiator-scoped subsystem groups and their member links are removed; Target groups
    // belong to applyGrouping_Target_Focus and must survive here.
    Vector subsystemGroup2subsystemIDV = new Vector();

    Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
    while (subsystemGroupEnu.hasMoreElements()) {
      GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
      // discard the one without "Initiator" scope
      if (!subsystemGroup.containScope("Initiator")) {
        continue;
      }
      GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup
          .getEntityID();
      // Group IDs are gathered first so that the link pass can pick out exactly these groups'
      // links by Vector.contains.
      subsystemGroupIDV.add(subsystemGroupID);
    }
    Enumeration subsystemGroup2subsystemEnu = enumerate(GraphSubsystemGroup2Subsystem.TYPE);
    while (subsystemGroup2subsystemEnu.hasMoreElements()) {
      GraphSubsystemGroup2Subsystem subsystemGroup2subsystem = (GraphSubsystemGroup2Subsystem) subsystemGroup2subsystemEnu
          .nextElement();
      // discard the one whose subsystem group is not in the vector
      GraphSubsystemGroup.ID subsystemGroupID = subsystemGroup2subsystem.getSubsystemGroupID();
      // A link whose group is not Initiator-scoped is kept, which leaves Target and SVC group
      // memberships intact.
      if (!subsystemGroupIDV.contains(subsystemGroupID)) {
        continue;
      }
      GraphSubsystemGroup2Subsystem.ID subsystemGroup2subsystemID = (GraphSubsystemGroup2Subsystem.ID) subsystemGroup2subsystem
          .getEntityID();
      subsystemGroup2subsystemIDV.add(subsystemGroup2subsystemID);
    }

    for (int i = 0; i < subsystemGroupIDV.size(); i++) {
      GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroupIDV
          .elementAt(i);
      remove(subsystemGroupID);
    }
    for (int i = 0; i < subsystemGroup2subsystemIDV.size(); i++) {
      GraphSubsystemGroup2Subsystem.ID subsystemGroup2subsystemID = (GraphSubsystemGroup2Subsystem.ID) subsystemGroup2subsystemIDV
          .elementAt(i);
      remove(subsystemGroup2subsystemID);
    }

    // The candidates are subsystems tagged Initiator, which applyScope gives only to virtualizers
    // with correlated disks.
    Vector entityV1 = new Vector();
    Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
    while (subsystemEnu.hasMoreElements()) {
      GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
      // discard the one without "Initiator" scope
      if (!subsystem.containScope("Initiator")) {
        continue;
      }
      // A subsystem tagged both Initiator and Target is still grouped here, because only the
      // Initiator tag is tested.
      entityV1.add(subsystem);
    }
    Integer groupByBitmap1 = GraphGroupingUtilities.GROUPBY_ALL;
    // GROUPBY_ALL is used for the focus panel, just as for computers.
    Hashtable groupH1 = GraphGroupingUtilities.applyGrouping(entityV1, groupByBitmap1, this);

    Enumeration subsystemGroupKeyEnu = groupH1.keys();
    while (subsystemGroupKeyEnu.hasMoreElements()) {
      GraphGroupKey key = (GraphGroupKey) subsystemGroupKeyEnu.nextElement();
      entityV1 = (Vector) groupH1.get(key);

      // create subsystem group (for "Initiator" focus only)
      String idStr = key.getID();
      // The 'Initiator' prefix keeps these IDs apart from the 'Target' and 'TargetSVC' groups
      // built from the same kind of key: key ID K gives InitiatorK here and TargetK on the target
      // side. The Initiator scope added below is what every later pass tests to pick these groups
      // out.
      idStr = "Initiator" + idStr;
      GraphSubsystemGroup subsystemGroup = new GraphSubsystemGroup(idStr);
      GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup
          .getEntityID();
      subsystemGroup.addScope("Initiator");
      subsystemGroup.setDisplayName(key.getLabel());
      subsystemGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV1));
      subsystemGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV1));
      subsystemGroup.setSortingValue(key);
      subsystemGroup.setGroupKey(key);
      // Unlike computer groups, subsystem groups also carry a perf status aggregated from their
      // members.
      put(subsystemGroup);

      // create associations
      for (int i = 0; i < entityV1.size(); i++) {
        GraphSubsystem subsystem = (GraphSubsystem) entityV1.elementAt(i);
        GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();

        GraphSubsystemGroup2Subsystem assoc = new GraphSubsystemGroup2Subsystem(subsystemGroupID
            .getID()
            + "+" + subsystemID.getID());
        assoc.setSubsystemGroupID(subsystemGroupID);
        assoc.setSubsystemID(subsystemID); // correlator
        put(assoc);
      }
    }

    groupH1.clear();
    groupH1 = null;
  }

  //----------apply Grouping for L1 sub view----------
  private void applyGrouping_Initiator_InitiatorL1() {
    // This single L1 entity has the fixed ID 'Initiator', which applyGrouping_Tile rebuilds to
    // fetch it. Its health starts from whatever the new entity holds.
    GraphDPEInitiatorL1 initiatorL1 = new GraphDPEInitiatorL1("Initiator");
    GraphDPEInitiatorL1.ID initiatorL1ID = (GraphDPEInitiatorL1.ID) initiatorL1.getEntityID();
    put(initiatorL1);

    // aggregate the status of all the groups
    Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
    while (computerGroupEnu.hasMoreElements()) {
      GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();

      // Every computer group counts toward the L1 health, with no scope test, since computer
      // groups have no scope.
      initiatorL1.setHealthStatus(GraphModelUtilities.aggregateStatus(initiatorL1.getHealthStatus(),
          computerGroup.getHealthStatus()));
    }
    Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
    while (subsystemGroupEnu.hasMoreElements()) {
      GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
      // discard the one without "Initiator" scope
      if (!subsystemGroup.containScope("Initiator")) {
        continue;
      }

      // Only Initiator subsystem groups count, so the target-side groups do not affect the
      // Initiator L1 health.
      initiatorL1.setHealthStatus(GraphModelUtilities.aggregateStatus(initiatorL1.getHealthStatus(),
          subsystemGroup.getHealthStatus()));
    }
  }

  //----------apply Grouping for FC ports (applying single groupby)----------
  private void applyGrouping_Initiator_FCPortBySingleGroup() {
    // FC port groups are removed selectively, not wiped: only Initiator-scoped groups and the
    // three link types that point at them go, so the Target FC port groups of
    // applyGrouping_Target_FCPortBySingleGroup stay.
    Vector fcportGroupIDV = new Vector();
    Vector computer2fcportGroupIDV = new Vector();
    Vector subsystem2fcportGroupIDV = new Vector();
    Vector fcportGroup2fcportIDV = new Vector();

    Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
    while (fcportGroupEnu.hasMoreElements()) {
      GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
      // discard the one without "Initiator" scope
      if (!fcportGroup.containScope("Initiator")) {
        continue;
      }
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
      // These IDs drive all three link passes below, so every link to a removed group is found.
      fcportGroupIDV.add(fcportGroupID);
    }
    Enumeration computer2fcportGroupEnu = enumerate(GraphComputer2FCPortGroup.TYPE);
    while (computer2fcportGroupEnu.hasMoreElements()) {
      GraphComputer2FCPortGroup computer2fcportGroup = (GraphComputer2FCPortGroup) computer2fcportGroupEnu
          .nextElement();
      // discard the one whose fcport group is not in the vector
      GraphFCPortGroup.ID fcportGroupID = computer2fcportGroup.getFCPortGroupID();
      // Computer-to-group links are tested against the same ID list.
      if (!fcportGroupIDV.contains(fcportGroupID)) {
        continue;
      }
      GraphComputer2FCPortGroup.ID computer2fcportGroupID = (GraphComputer2FCPortGroup.ID) computer2fcportGroup
          .getEntityID();
      computer2fcportGroupIDV.add(computer2fcportGroupID);
    }
    Enumeration subsystem2fcportGroupEnu = enumerate(GraphSubsystem2FCPortGroup.TYPE);
    while (subsystem2fcportGroupEnu.hasMoreElements()) {
      GraphSubsystem2FCPortGroup subsystem2fcportGroup = (GraphSubsystem2FCPortGroup) subsystem2fcportGroupEnu
          .nextElement();
      // discard the one whose fcport group is not in the vector
      GraphFCPortGroup.ID fcportGroupID = subsystem2fcportGroup.getFCPortGroupID();
      // Subsystem-to-group links are filtered the same way; links to Target groups are kept.
      if (!fcportGroupIDV.contains(fcportGroupID)) {
        continue;
      }
      GraphSubsystem2FCPortGroup.ID subsystem2fcportGroupID = (GraphSubsystem2FCPortGroup.ID) subsystem2fcportGroup
          .getEntityID();
      subsystem2fcportGroupIDV.add(subsystem2fcportGroupID);
    }
    Enumeration fcportGroup2fcportEnu = enumerate(GraphFCPortGroup2FCPort.TYPE);
    while (fcportGroup2fcportEnu.hasMoreElements()) {
      GraphFCPortGroup2FCPort fcportGroup2fcport = (GraphFCPortGroup2FCPort) fcportGroup2fcportEnu
          .nextElement();
      // discard the one whose fcport group is not in the vector
      GraphFCPortGroup.ID fcportGroupID = fcportGroup2fcport.getFCPortGroupID();
      // Member links of Target groups are kept.
      if (!fcportGroupIDV.contains(fcportGroupID)) {
        continue;
      }
      GraphFCPortGroup2FCPort.ID fcportGroup2fcportID = (GraphFCPortGroup2FCPort.ID) fcportGroup2fcport
          .getEntityID();
      fcportGroup2fcportIDV.add(fcportGroup2fcportID);
    }

    // Removal starts only after all four ID lists are complete, so the link passes above still see
    // the groups they are tested against.
    for (int i = 0; i < fcportGroupIDV.size(); i++) {
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroupIDV.elementAt(i);
      remove(fcportGroupID);
    }
    for (int i = 0; i < computer2fcportGroupIDV.size(); i++) {
      GraphComputer2FCPortGroup.ID computer2fcportGroupID = (GraphComputer2FCPortGroup.ID) computer2fcportGroupIDV
          .elementAt(i);
      remove(computer2fcportGroupID);
    }
    for (int i = 0; i < subsystem2fcportGroupIDV.size(); i++) {
      GraphSubsystem2FCPortGroup.ID subsystem2fcportGroupID = (GraphSubsystem2FCPortGroup.ID) subsystem2fcportGroupIDV
          .elementAt(i);
      remove(subsystem2fcportGroupID);
    }
    for (int i = 0; i < fcportGroup2fcportIDV.size(); i++) {
      GraphFCPortGroup2FCPort.ID fcportGroup2fcportID = (GraphFCPortGroup2FCPort.ID) fcportGroup2fcportIDV
          .elementAt(i);
      remove(fcportGroup2fcportID);
    }

    // For each computer, only the ports tagged Orphan, which have no HBA, are grouped. Ports under
    // an HBA are left out here because filtering counts them through the HBA.
    Enumeration computerIDEnu = enumerateID(GraphComputer.TYPE);
    while (computerIDEnu.hasMoreElements()) {
      GraphComputer.ID computerID = (GraphComputer.ID) computerIDEnu.nextElement();

      // get FC port list for the computer
      Vector entityV = new Vector();
      // The ports come from the computer-to-port association, the same one applyScope walked to
      // find orphans.
      Enumeration fcportEnu = associator(GraphComputer2FCPort.TYPE, computerID);
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
        // discard the one without "Orphan" scope
        if (!fcport.containScope("Orphan")) {
          continue;
        }
        entityV.add(fcport);
      }

      Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
      // Each computer is grouped on its own, so equal keys under two computers become two separate
      // groups.
      Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

      Enumeration fcportGroupKeyEnu = groupH.keys();
      while (fcportGroupKeyEnu.hasMoreElements()) {
        GraphGroupKey key = (GraphGroupKey) fcportGroupKeyEnu.nextElement();
        entityV = (Vector) groupH.get(key);

        // create fcport group
        String idStr = key.getID();
        // The owner's ID sits inside the group ID so that equal keys under different owners stay
        // apart: computer c1 and key K give Initiator+c1+K, and the computer link below is
        // c1+Initiator+c1+K.
        idStr = "Initiator+" + computerID.getID() + "+" + idStr;
        GraphFCPortGroup fcportGroup = new GraphFCPortGroup(idStr);
        GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
        fcportGroup.addScope("Initiator");
        fcportGroup.setDisplayName(key.getLabel());
        fcportGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
        fcportGroup.setSortingValue(key);
        fcportGroup.setGroupKey(key);
        // The Initiator scope is what the removal block above and the Initiator filtering and
        // alert passes test on the next run.
        put(fcportGroup);

        // create associations for computer-fcport-group
        GraphComputer2FCPortGroup assoc = new GraphComputer2FCPortGroup(computerID.getID() + "+"
            + fcportGroupID.getID());
        // The computer-side link lets applyFiltering_InitiatorL2 reach this group from the
        // computer through associator.
        assoc.setComputerID(computerID); // correlator
        assoc.setFCPortGroupID(fcportGroupID);
        put(assoc);

        // One member link per port, keyed group ID + '+' + port ID.
        for (int i = 0; i < entityV.size(); i++) {
          GraphFCPort fcport = (GraphFCPort) entityV.elementAt(i);
          GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

          // create associations for fcport-group-fcport
          GraphFCPortGroup2FCPort assoc1 = new GraphFCPortGroup2FCPort(fcportGroupID.getID() + "+"
              + fcportID.getID());
          assoc1.setFCPortGroupID(fcportGroupID);
          assoc1.setFCPortID(fcportID); // correlator
          put(assoc1);
        }
      }

      groupH.clear();
      groupH = null;
    }

    // Each Initiator subsystem groups all its FC ports, with no Orphan test, and its groups also
    // get a perf status, which the computer groups above do not.
    Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
    while (subsystemEnu.hasMoreElements()) {
      GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
      GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
      // discard the one without "Initiator" scope
      if (!subsystem.containScope("Initiator")) {
        continue;
      }

      // get FC port list for the subsystem
      Vector entityV = new Vector();
      // Every port of the subsystem is a candidate.
      Enumeration fcportEnu = associator(GraphSubsystem2FCPort.TYPE, subsystemID);
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
        entityV.add(fcport);
      }

      Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;

      Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

      Enumeration fcportGroupKeyEnu = groupH.keys();
      while (fcportGroupKeyEnu.hasMoreElements()) {
        GraphGroupKey key = (GraphGroupKey) fcportGroupKeyEnu.nextElement();
        entityV = (Vector) groupH.get(key);

        // create fcport group
        String idStr = key.getID();
        idStr = "Initiator+" + subsystemID.getID() + "+" + idStr;
        GraphFCPortGroup fcportGroup = new GraphFCPortGroup(idStr);
        GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
        fcportGroup.addScope("Initiator");
        fcportGroup.setDisplayName(key.getLabel());
        fcportGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
        // Perf status is aggregated only for subsystem port groups, because subsystem ports carry
        // perf status from applySpecificUpdate.
        fcportGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
        fcportGroup.setSortingValue(key);
        fcportGroup.setGroupKey(key);
        put(fcportGroup);

        // create associations for subsystem-fcport-group
        GraphSubsystem2FCPortGroup assoc = new GraphSubsystem2FCPortGroup(subsystemID.getID() + "+"
            + fcportGroupID.getID());
        // The subsystem-side link is what applyFiltering_InitiatorL2 follows from the subsystem.
        assoc.setSubsystemID(subsystemID); // correlator
        assoc.setFCPortGroupID(fcportGroupID);
        put(assoc);

        for (int i = 0; i < entityV.size(); i++) {
          GraphFCPort fcport = (GraphFCPort) entityV.elementAt(i);
          GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

          // create associations for fcport-group-fcport
          GraphFCPortGroup2FCPort assoc1 = new GraphFCPortGroup2FCPort(fcportGroupID.getID() + "+"
              + fcportID.getID());
          assoc1.setFCPortGroupID(fcportGroupID);
          assoc1.setFCPortID(fcportID); // correlator
          put(assoc1);
        }
      }

      groupH.clear();
      groupH = null;
    }
  }

  //----------apply Grouping for Disks (applying single groupby)----------
  private void applyGrouping_Initiator_DiskBySingleGroup() {
    // All disk groups and their three link types are wiped outright, because in this class disks
    // are grouped only on the Initiator side.
    removeAll(GraphDiskGroup.TYPE);
    removeAll(GraphComputer2DiskGroup.TYPE);
    removeAll(GraphSubsystem2DiskGroup.TYPE);
    removeAll(GraphDiskGroup2Disk.TYPE);

    Enumeration computerIDEnu = enumerateID(GraphComputer.TYPE);
    while (computerIDEnu.hasMoreElements()) {
      GraphComputer.ID computerID = (GraphComputer.ID) computerIDEnu.nextElement();

      // get disk list for the computer
      Vector entityV = new Vector();
      // Only Orphan disks, which have no controller, are grouped per computer. Disks behind a
      // controller are counted through GraphComputer2Controller during filtering.
      Enumeration diskEnu = associator(GraphComputer2Disk.TYPE, computerID);
      while (diskEnu.hasMoreElements()) {
        GraphDisk disk = (GraphDisk) diskEnu.nextElement();
        // discard the one without "Orphan" scope
        if (!disk.containScope("Orphan")) {
          continue;
        }
        entityV.add(disk);
      }

      Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;

      // Each computer's orphan disks are grouped on their own.
      Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

      Enumeration diskGroupKeyEnu = groupH.keys();
      while (diskGroupKeyEnu.hasMoreElements()) {
        GraphGroupKey key = (GraphGroupKey) diskGroupKeyEnu.nextElement();
        entityV = (Vector) groupH.get(key);

        // create disk group
        String idStr = key.getID();
        // The ID follows the FC port scheme: computer c1 and key K give Initiator+c1+K. Disk
        // groups and FC port groups are different types, so equal texts do not meet.
        idStr = "Initiator+" + computerID.getID() + "+" + idStr;
        GraphDiskGroup diskGroup = new GraphDiskGroup(idStr);
        GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
        diskGroup.addScope("Initiator");
        diskGroup.setDisplayName(key.getLabel());
        diskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
        diskGroup.setSortingValue(key);
        diskGroup.setGroupKey(key);
        // The computer-side link is put next so that filtering can reach the group from the
        // computer.
        put(diskGroup);

        // create associations for computer-disk-group
        GraphComputer2DiskGroup assoc = new GraphComputer2DiskGroup(computerID.getID() + "+"
            + diskGroupID.getID());
        assoc.setComputerID(computerID); // correlator
        assoc.setDiskGroupID(diskGroupID);
        put(assoc);

        // One member link per disk, keyed group ID + '+' + disk ID.
        for (int i = 0; i < entityV.size(); i++) {
          GraphDisk disk = (GraphDisk) entityV.elementAt(i);
          GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();

          // create associations for disk-group-disk
          GraphDiskGroup2Disk assoc1 = new GraphDiskGroup2Disk(diskGroupID.getID() + "+"
              + diskID.getID());
          assoc1.setDiskGroupID(diskGroupID);
          assoc1.setDiskID(diskID); // correlator
          put(assoc1);
        }
      }

      groupH.clear();
      groupH = null;
    }

    Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
    while (subsystemEnu.hasMoreElements()) {
      GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
      GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
      // discard the one without "Initiator" scope
      if (!subsystem.containScope("Initiator")) {
        continue;
      }

      // get disk list for the subsystem
      Vector entityV = new Vector();
      // Initiator subsystems group every disk linked through GraphSubsystem2Disk, with no Orphan
      // test.
      Enumeration diskEnu = associator(GraphSubsystem2Disk.TYPE, subsystemID);
      while (diskEnu.hasMoreElements()) {
        GraphDisk disk = (GraphDisk) diskEnu.nextElement();
        entityV.add(disk);
      }

      Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;

      Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

      Enumeration diskGroupKeyEnu = groupH.keys();
      while (diskGroupKeyEnu.hasMoreElements()) {
        GraphGroupKey key = (GraphGroupKey) diskGroupKeyEnu.nextElement();
        entityV = (Vector) groupH.get(key);

        // create disk group
        String idStr = key.getID();
        // This is the same ID scheme as for computers, with the subsystem's ID as the owner.
        idStr = "Initiator+" + subsystemID.getID() + "+" + idStr;
        GraphDiskGroup diskGroup = new GraphDiskGroup(idStr);
        GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();
        diskGroup.addScope("Initiator");
        diskGroup.setDisplayName(key.getLabel());
        diskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
        // Only subsystem disk groups get a perf status aggregate.
        diskGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
        diskGroup.setSortingValue(key);
        diskGroup.setGroupKey(key);
        put(diskGroup);

        // create associations for subsystem-disk-group
        GraphSubsystem2DiskGroup assoc = new GraphSubsystem2DiskGroup(subsystemID.getID() + "+"
            + diskGroupID.getID());
        assoc.setSubsystemID(subsystemID); // correlator
        assoc.setDiskGroupID(diskGroupID);
        put(assoc);

        for (int i = 0; i < entityV.size(); i++) {
          GraphDisk disk = (GraphDisk) entityV.elementAt(i);
          GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();

          // create associations for disk-group-disk
          GraphDiskGroup2Disk assoc1 = new GraphDiskGroup2Disk(diskGroupID.getID() + "+"
              + diskID.getID());
          assoc1.setDiskGroupID(diskGroupID);
          assoc1.setDiskID(diskID); // correlator
          put(assoc1);
        }
      }

      groupH.clear();
      groupH = null;
    }
  }

  //----------apply Grouping for L2 sub view----------
  private void applyGrouping_Initiator_InitiatorL2() {
    // Old L2 views are removed first, so an owner that has left the store keeps no view.
    removeAll(GraphDPEInitiatorL2.TYPE);

    Enumeration computerIDEnu = enumerateID(GraphComputer.TYPE);
    while (computerIDEnu.hasMoreElements()) {
      GraphComputer.ID computerID = (GraphComputer.ID) computerIDEnu.nextElement();

      String idStr = computerID.getID().toString();
      GraphDPEInitiatorL2 subview = new GraphDPEInitiatorL2(idStr);
      // The L2 view's ID is the computer's ID text; applyFiltering_InitiatorL2 turns that text
      // back into a GraphComputer.ID and a GraphSubsystem.ID to find the owner.
      put(subview);
    }

    Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
    while (subsystemEnu.hasMoreElements()) {
      GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
      GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
      // discard the one without "Initiator" scope
      if (!subsystem.containScope("Initiator")) {
        continue;
      }

      // Initiator subsystems get an L2 view with their own ID text, in the same way as computers.
      String idStr = subsystemID.getID().toString();
      GraphDPEInitiatorL2 subview = new GraphDPEInitiatorL2(idStr);
      put(subview);
    }
  }

  //----------apply Grouping for Fabric(s)---------
  private void applyGrouping_Fabric(Hashtable groupBySet) {
    // Same shape as the Initiator side: fabric groups, then the L1 view that folds their health,
    // then switch groups by fabric, then one L2 view per fabric.
    applyGrouping_Fabric_Focus();
    applyGrouping_Fabric_FabricL1();
    applyGrouping_Fabric_SwitchByFabric();
    applyGrouping_Fabric_FabricL2();
  }

  //----------apply Grouping for top panel (focus)----------
  private void applyGrouping_Fabric_Focus() {
    // apply groupby ALL for top panel (focus item: fabric group)
    removeAll(GraphFabricGroup.TYPE);
    // Fabric groups and their links are wiped, because only this pass builds them.
    removeAll(GraphFabricGroup2Fabric.TYPE);

    Vector entityV = new Vector();
    Enumeration fabricEnu = enumerate(GraphFabric.TYPE);
    while (fabricEnu.hasMoreElements()) {
      GraphFabric fabric = (GraphFabric) fabricEnu.nextElement();
      // Every fabric is a candidate.
      entityV.add(fabric);
    }
    Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
    Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

    Enumeration fabricGroupKeyEnu = groupH.keys();
    while (fabricGroupKeyEnu.hasMoreElements()) {
      GraphGroupKey key = (GraphGroupKey) fabricGroupKeyEnu.nextElement();
      entityV = (Vector) groupH.get(key);

      // create fabric group
      String idStr = key.getID();
      // Fabric group IDs are the bare key IDs, since no other kind of fabric group exists here.
      GraphFabricGroup fabricGroup = new GraphFabricGroup(idStr);
      GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID) fabricGroup.getEntityID();
      fabricGroup.setDisplayName(key.getLabel());
      fabricGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
      fabricGroup.setSortingValue(key);
      fabricGroup.setGroupKey(key);
      put(fabricGroup);

      // create associations
      for (int i = 0; i < entityV.size(); i++) {
        GraphFabric fabric = (GraphFabric) entityV.elementAt(i);
        GraphFabric.ID fabricID = (GraphFabric.ID) fabric.getEntityID();

        // Link IDs join the group ID and the fabric ID with '+'.
        GraphFabricGroup2Fabric assoc = new GraphFabricGroup2Fabric(fabricGroupID.getID() + "+"
            + fabricID.getID());
        assoc.setFabricGroupID(fabricGroupID);
        assoc.setFabricID(fabricID); // correlator
        put(assoc);
      }
    }

    groupH.clear();
    groupH = null;
  }

  //----------apply Grouping for L1 sub view----------
  private void applyGrouping_Fabric_FabricL1() {
    // The fixed ID 'Fabric' is rebuilt by applyGrouping_Tile to fetch this view. Health folds in
    // every fabric group.
    GraphDPEFabricL1 fabricL1 = new GraphDPEFabricL1("Fabric");
    GraphDPEFabricL1.ID fabricL1ID = (GraphDPEFabricL1.ID) fabricL1.getEntityID();
    put(fabricL1);

    // aggregate the status of all the groups
    Enumeration fabricGroupEnu = enumerate(GraphFabricGroup.TYPE);
    while (fabricGroupEnu.hasMoreElements()) {
      GraphFabricGroup fabricGroup = (GraphFabricGroup) fabricGroupEnu.nextElement();

      fabricL1.setHealthStatus(GraphModelUtilities.aggregateStatus(
          fabricL1.getHealthStatus(),
          fabricGroup.getHealthStatus()));
    }
  }

  //----------apply Grouping for Switches (grouped by fabric)----------
  private void applyGrouping_Fabric_SwitchByFabric() {
    // Switch groups and their links are wiped and rebuilt from every switch in the store.
    removeAll(GraphSwitchGroup.TYPE);
    removeAll(GraphSwitchGroup2Switch.TYPE);

    Vector entityV = new Vector();
    Enumeration swEnu = enumerate(GraphSwitch.TYPE);
    while (swEnu.hasMoreElements()) {
      GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
      entityV.add(sw);
    }
    Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_SWBYFABRIC;
    // GROUPBY_SWBYFABRIC is used instead of GROUPBY_ALL; how switches are split into groups is
    // decided inside GraphGroupingUtilities.
    Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

    Enumeration swGroupKeyEnu = groupH.keys();
    while (swGroupKeyEnu.hasMoreElements()) {
      GraphGroupKey key = (GraphGroupKey) swGroupKeyEnu.nextElement();
      entityV = (Vector) groupH.get(key);

      // create sw group
      String idStr = key.getID();
      GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
      GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
      swGroup.setDisplayName(key.getLabel());
      swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
      swGroup.setSortingValue(key);
      swGroup.setGroupKey(key);
      put(swGroup);

      // create associations
      for (int i = 0; i < entityV.size(); i++) {
        GraphSwitch sw = (GraphSwitch) entityV.elementAt(i);
        GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

        // Link IDs join the switch group ID and the switch ID with '+'.
        GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID() + "+"
            + swID.getID());
        assoc.setSwitchGroupID(swGroupID);
        assoc.setSwitchID(swID); // correlator
        put(assoc);
      }
    }

    groupH.clear();
    groupH = null;
  }

  //----------apply Grouping for L2 sub view----------
  private void applyGrouping_Fabric_FabricL2() {
    removeAll(GraphDPEFabricL2.TYPE);

    Enumeration fabricIDEnu = enumerateID(GraphFabric.TYPE);
    while (fabricIDEnu.hasMoreElements()) {
      GraphFabric.ID fabricID = (GraphFabric.ID) fabricIDEnu.nextElement();

      String idStr = fabricID.getID().toString();
      // Each L2 view's ID is the fabric's ID text; applyFiltering_FabricL2 turns it back into a
      // GraphFabric.ID.
      GraphDPEFabricL2 fabricL2 = new GraphDPEFabricL2(idStr);
      put(fabricL2);
    }
  }

  //----------apply Grouping for Target(s)---------
  private void applyGrouping_Target(Hashtable groupBySet) {
    // This runs after the Initiator side. Each step removes or reads only Target-scoped groups,
    // plus volume groups, which only this side builds.
    applyGrouping_Target_Focus(groupBySet);
    applyGrouping_Target_TargetL1();
    applyGrouping_Target_FCPortBySingleGroup();
    applyGrouping_Target_VolumeBySingleGroup();
    applyGrouping_Target_TargetL2();
  }

  //----------apply Grouping for top panel (focus)----------
  private void applyGrouping_Target_Focus(Hashtable groupBySet) {
    // apply groupby ALL for top panel (focus item: subsystem group of "Target" scope)
    Vector subsystemGroupIDV = new Vector();
    // This mirrors the Initiator focus cleanup. Only Target-scoped subsystem groups are removed,
    // including the SVC ones, which also carry Target, together with their member links.
    Vector subsystemGroup2subsystemIDV = new Vector();

    Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
    while (subsystemGroupEnu.hasMoreElements()) {
      GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
      // discard the one without "Target" scope
      if (!subsystemGroup.containScope("Target")) {
        continue;
      }
      GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup
          .getEntityID();
      subsystemGroupIDV.add(subsystemGroupID);
    }
    Enumeration subsystemGroup2subsystemEnu = enumerate(GraphSubsystemGroup2Subsystem.TYPE);
    while (subsystemGroup2subsystemEnu.hasMoreElements()) {
      GraphSubsystemGroup2Subsystem subsystemGroup2subsystem = (GraphSubsystemGroup2Subsystem) subsystemGroup2subsystemEnu
          .nextElement();
      // discard the one whose subsystem group is not in the vector
      GraphSubsystemGroup.ID subsystemGroupID = subsystemGroup2subsystem.getSubsystemGroupID();
      // Links of Initiator groups are kept.
      if (!subsystemGroupIDV.contains(subsystemGroupID)) {
        continue;
      }
      GraphSubsystemGroup2Subsystem.ID subsystemGroup2subsystemID = (GraphSubsystemGroup2Subsystem.ID) subsystemGroup2subsystem
          .getEntityID();
      subsystemGroup2subsystemIDV.add(subsystemGroup2subsystemID);
    }

    for (int i = 0; i < subsystemGroupIDV.size(); i++) {
      GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroupIDV
          .elementAt(i);
      remove(subsystemGroupID);
    }
    for (int i = 0; i < subsystemGroup2subsystemIDV.size(); i++) {
      GraphSubsystemGroup2Subsystem.ID subsystemGroup2subsystemID = (GraphSubsystemGroup2Subsystem.ID) subsystemGroup2subsystemIDV
          .elementAt(i);
      remove(subsystemGroup2subsystemID);
    }

    // Two groupings are built from the Target subsystems: first those that are not virtualizers,
    // then the virtualizers, which per applyScope are virtualizers with no correlated disks. A
    // null isVirtualizer counts as not a virtualizer here.
    Vector entityV = new Vector();
    Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
    while (subsystemEnu.hasMoreElements()) {
      GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
      // discard the one without "Target" scope
      // discard the one that is a virtualizer
      if (!subsystem.containScope("Target")
          || Boolean.TRUE.equals(subsystem.getIsVirtualizer())) {
        continue;
      }
      entityV.add(subsystem);
    }
    Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
    // Plain storage subsystems are grouped with GROUPBY_ALL.
    Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

    Enumeration subsystemGroupKeyEnu = groupH.keys();
    while (subsystemGroupKeyEnu.hasMoreElements()) {
      GraphGroupKey key = (GraphGroupKey) subsystemGroupKeyEnu.nextElement();
      entityV = (Vector) groupH.get(key);

      // create subsystem group
      String idStr = key.getID();
      // Plain storage groups take the prefix 'Target'; key K gives TargetK.
      idStr = "Target" + idStr;
      GraphSubsystemGroup subsystemGroup = new GraphSubsystemGroup(idStr);
      GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup
          .getEntityID();
      subsystemGroup.addScope("Target");
      subsystemGroup.setDisplayName(key.getLabel());
      subsystemGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
      // Perf status is aggregated over the members as well as health.
      subsystemGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
      subsystemGroup.setSortingValue(key);
      subsystemGroup.setGroupKey(key);
      put(subsystemGroup);

      // create associations
      for (int i = 0; i < entityV.size(); i++) {
        GraphSubsystem subsystem = (GraphSubsystem) entityV.elementAt(i);
        GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();

        // Link IDs join the group ID and the subsystem ID with '+'.
        GraphSubsystemGroup2Subsystem assoc = new GraphSubsystemGroup2Subsystem(subsystemGroupID
            .getID()
            + "+" + subsystemID.getID());
        assoc.setSubsystemGroupID(subsystemGroupID);
        assoc.setSubsystemID(subsystemID); // correlator
        put(assoc);
      }
    }

    groupH.clear();
    groupH = null;

    // Target virtualizers are grouped separately, so that their groups can carry the extra SVC
    // scope.
    Vector entityV1 = new Vector();
    Enumeration subsystemEnu1 = enumerate(GraphSubsystem.TYPE);
    while (subsystemEnu1.hasMoreElements()) {
      GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu1.nextElement();
      // discard the one without "Target" scope
      // discard the one that is not a virtualizer
      if (!subsystem.containScope("Target")
          || !Boolean.TRUE.equals(subsystem.getIsVirtualizer())) {
        continue;
      }
      entityV1.add(subsystem);
    }
    Integer groupByBitmap1 = GraphGroupingUtilities.GROUPBY_ALL;
    // The second grouping runs on the virtualizer list only.
    Hashtable groupH1 = GraphGroupingUtilities.applyGrouping(entityV1, groupByBitmap1, this);

    Enumeration subsystemGroupKeyEnu1 = groupH1.keys();
    while (subsystemGroupKeyEnu1.hasMoreElements()) {
      GraphGroupKey key = (GraphGroupKey) subsystemGroupKeyEnu1.nextElement();
      entityV1 = (Vector) groupH1.get(key);

      // create subsystem group
      String idStr = key.getID();
      // The prefix 'TargetSVC' keeps these apart from plain Target groups with the same key:
      // TargetSVCK versus TargetK. The SVC scope is what applyFiltering_TargetL1 uses to count
      // these as virtualizers. Both kinds carry Target, so every Target-scope test elsewhere sees
      // both.
      idStr = "TargetSVC" + idStr;
      GraphSubsystemGroup subsystemGroup = new GraphSubsystemGroup(idStr);
      GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup
          .getEntityID();
      subsystemGroup.addScope("Target");
      subsystemGroup.addScope("SVC");
      subsystemGroup.setDisplayName(key.getLabel());
      subsystemGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV1));
      subsystemGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV1));
      subsystemGroup.setSortingValue(key);
      subsystemGroup.setGroupKey(key);
      put(subsystemGroup);

      // create associations
      for (int i = 0; i < entityV1.size(); i++) {
        GraphSubsystem subsystem = (GraphSubsystem) entityV1.elementAt(i);
        GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();

        // Link IDs follow the same '+' scheme as for plain Target groups.
        GraphSubsystemGroup2Subsystem assoc = new GraphSubsystemGroup2Subsystem(subsystemGroupID
            .getID()
            + "+" + subsystemID.getID());
        assoc.setSubsystemGroupID(subsystemGroupID);
        assoc.setSubsystemID(subsystemID); // correlator
        put(assoc);
      }
    }

    groupH1.clear();
    groupH1 = null;
  }

  //----------apply Grouping for L1 sub view----------
  private void applyGrouping_Target_TargetL1() {
    // The fixed ID 'Target' is rebuilt by applyGrouping_Tile to fetch this view.
    GraphDPETargetL1 targetL1 = new GraphDPETargetL1("Target");
    GraphDPETargetL1.ID targetL1ID = (GraphDPETargetL1.ID) targetL1.getEntityID();
    put(targetL1);

    // aggregate the status of all the groups
    Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
    while (subsystemGroupEnu.hasMoreElements()) {
      GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
      // discard the one without "Target" scope
      if (!subsystemGroup.containScope("Target")) {
        continue;
      }

      // Every Target-scoped group, plain or SVC, folds into the Target L1 health.
      targetL1.setHealthStatus(GraphModelUtilities.aggregateStatus(targetL1.getHealthStatus(),
          subsystemGroup.getHealthStatus()));
    }
  }

  //----------apply Grouping for FC ports (applying single groupby)----------
  private void applyGrouping_Target_FCPortBySingleGroup() {
    // Target FC port groups belong only to subsystems, so there is no computer link type to clear.
    // Only Target-scoped groups and their links are removed.
    Vector fcportGroupIDV = new Vector();
    Vector subsystem2fcportGroupIDV = new Vector();
    Vector fcportGroup2fcportIDV = new Vector();

    Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
    while (fcportGroupEnu.hasMoreElements()) {
      GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
      // discard the one without "Target" scope
      if (!fcportGroup.containScope("Target")) {
        continue;
      }
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
      // The Initiator port groups built earlier in the same grouping run are skipped.
      fcportGroupIDV.add(fcportGroupID);
    }
    Enumeration subsystem2fcportGroupEnu = enumerate(GraphSubsystem2FCPortGroup.TYPE);
    while (subsystem2fcportGroupEnu.hasMoreElements()) {
      GraphSubsystem2FCPortGroup subsystem2fcportGroup = (GraphSubsystem2FCPortGroup) subsystem2fcportGroupEnu
          .nextElement();
      // discard the one whose fcport group is not in the vector
      GraphFCPortGroup.ID fcportGroupID = subsystem2fcportGroup.getFCPortGroupID();
      // Only subsystem links to Target groups are collected.
      if (!fcportGroupIDV.contains(fcportGroupID)) {
        continue;
      }
      GraphSubsystem2FCPortGroup.ID subsystem2fcportGroupID = (GraphSubsystem2FCPortGroup.ID) subsystem2fcportGroup
          .getEntityID();
      subsystem2fcportGroupIDV.add(subsystem2fcportGroupID);
    }
    Enumeration fcportGroup2fcportEnu = enumerate(GraphFCPortGroup2FCPort.TYPE);
    while (fcportGroup2fcportEnu.hasMoreElements()) {
      GraphFCPortGroup2FCPort fcportGroup2fcport = (GraphFCPortGroup2FCPort) fcportGroup2fcportEnu
          .nextElement();
      // discard the one whose fcport group is not in the vector
      GraphFCPortGroup.ID fcportGroupID = fcportGroup2fcport.getFCPortGroupID();
      if (!fcportGroupIDV.contains(fcportGroupID)) {
        continue;
      }
      GraphFCPortGroup2FCPort.ID fcportGroup2fcportID = (GraphFCPortGroup2FCPort.ID) fcportGroup2fcport
          .getEntityID();
      fcportGroup2fcportIDV.add(fcportGroup2fcportID);
    }

    // Removal starts once all three ID lists are complete.
    for (int i = 0; i < fcportGroupIDV.size(); i++) {
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroupIDV.elementAt(i);
      remove(fcportGroupID);
    }
    for (int i = 0; i < subsystem2fcportGroupIDV.size(); i++) {
      GraphSubsystem2FCPortGroup.ID subsystem2fcportGroupID = (GraphSubsystem2FCPortGroup.ID) subsystem2fcportGroupIDV
          .elementAt(i);
      remove(subsystem2fcportGroupID);
    }
    for (int i = 0; i < fcportGroup2fcportIDV.size(); i++) {
      GraphFCPortGroup2FCPort.ID fcportGroup2fcportID = (GraphFCPortGroup2FCPort.ID) fcportGroup2fcportIDV
          .elementAt(i);
      remove(fcportGroup2fcportID);
    }

    // Every Target subsystem, virtualizer or not, has all of its FC ports grouped.
    Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
    while (subsystemEnu.hasMoreElements()) {
      GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
      GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
      // discard the one without "Target" scope
      if (!subsystem.containScope("Target")) {
        continue;
      }

      // get FC port list for the subsystem
      Vector entityV = new Vector();
      // Every port linked through GraphSubsystem2FCPort is a candidate.
      Enumeration fcportEnu = associator(GraphSubsystem2FCPort.TYPE, subsystemID);
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
        entityV.add(fcport);
      }

      Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;

      Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

      Enumeration fcportGroupKeyEnu = groupH.keys();
      while (fcportGroupKeyEnu.hasMoreElements()) {
        GraphGroupKey key = (GraphGroupKey) fcportGroupKeyEnu.nextElement();
        entityV = (Vector) groupH.get(key);

        // create fcport group
        String idStr = key.getID();
        // The owner sits in the ID as on the Initiator side: subsystem s1 and key K give
        // Target+s1+K.
        idStr = "Target+" + subsystemID.getID() + "+" + idStr;
        GraphFCPortGroup fcportGroup = new GraphFCPortGroup(idStr);
        GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
        fcportGroup.addScope("Target");
        fcportGroup.setDisplayName(key.getLabel());
        fcportGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
        fcportGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
        fcportGroup.setSortingValue(key);
        fcportGroup.setGroupKey(key);
        put(fcportGroup);

        // create associations for subsystem-fcport-group
        GraphSubsystem2FCPortGroup assoc = new GraphSubsystem2FCPortGroup(subsystemID.getID() + "+"
            + fcportGroupID.getID());
        // The subsystem-side link is what applyFiltering_TargetL2 follows from the subsystem.
        assoc.setSubsystemID(subsystemID); // correlator
        assoc.setFCPortGroupID(fcportGroupID);
        put(assoc);

        for (int i = 0; i < entityV.size(); i++) {
          GraphFCPort fcport = (GraphFCPort) entityV.elementAt(i);
          GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

          // create associations for fcport-group-fcport
          GraphFCPortGroup2FCPort assoc1 = new GraphFCPortGroup2FCPort(fcportGroupID.getID() + "+"
              + fcportID.getID());
          assoc1.setFCPortGroupID(fcportGroupID);
          assoc1.setFCPortID(fcportID); // correlator
          put(assoc1);
        }
      }

      groupH.clear();
      groupH = null;
    }
  }

  //----------apply Grouping for Volumes (applying single groupby)----------
  private void applyGrouping_Target_VolumeBySingleGroup() {
    // Volume groups are wiped and rebuilt for every subsystem with no scope test, so an Initiator
    // virtualizer also gets volume groups. They get no scope, unlike FC port and disk groups.
    removeAll(GraphVolumeGroup.TYPE);
    removeAll(GraphSubsystem2VolumeGroup.TYPE);
    removeAll(GraphVolumeGroup2Volume.TYPE);

    Enumeration subsystemIDEnu = enumerateID(GraphSubsystem.TYPE);
    while (subsystemIDEnu.hasMoreElements()) {
      GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystemIDEnu.nextElement();

      // get volume list for the subsystem
      Vector entityV = new Vector();
      // Volumes come from GraphSubsystem2Volume.
      Enumeration volumeEnu = associator(GraphSubsystem2Volume.TYPE, subsystemID);
      while (volumeEnu.hasMoreElements()) {
        GraphVolume volume = (GraphVolume) volumeEnu.nextElement();
        entityV.add(volume);
      }

      Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;

      Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

      Enumeration volumeGroupKeyEnu = groupH.keys();
      while (volumeGroupKeyEnu.hasMoreElements()) {
        GraphGroupKey key = (GraphGroupKey) volumeGroupKeyEnu.nextElement();
        entityV = (Vector) groupH.get(key);

        // create volume group
        String idStr = key.getID();
        // Subsystem s1 and key K give Target+s1+K. Volume groups are a separate type, so this text
        // does not meet the FC port group of the same name.
        idStr = "Target+" + subsystemID.getID() + "+" + idStr;
        GraphVolumeGroup volumeGroup = new GraphVolumeGroup(idStr);
        GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();
        volumeGroup.setDisplayName(key.getLabel());
        volumeGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
        volumeGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
        volumeGroup.setSortingValue(key);
        volumeGroup.setGroupKey(key);
        put(volumeGroup);

        // create associations for subsystem-volume-group
        GraphSubsystem2VolumeGroup assoc = new GraphSubsystem2VolumeGroup(subsystemID.getID() + "+"
            + volumeGroupID.getID());
        // The subsystem-side link is what applyFiltering_TargetL2 follows from the subsystem.
        assoc.setSubsystemID(subsystemID); // correlator
        assoc.setVolumeGroupID(volumeGroupID);
        put(assoc);

        for (int i = 0; i < entityV.size(); i++) {
          GraphVolume volume = (GraphVolume) entityV.elementAt(i);
          GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();

          // create associations for volume-group-volume
          GraphVolumeGroup2Volume assoc1 = new GraphVolumeGroup2Volume(volumeGroupID.getID() + "+"
              + volumeID.getID());
          // One member link per volume, keyed group ID + '+' + volume ID.
          assoc1.setVolumeGroupID(volumeGroupID);
          assoc1.setVolumeID(volumeID); // correlator
          put(assoc1);
        }
      }

      groupH.clear();
      groupH = null;
    }
  }

  //----------apply Grouping for L2 sub view----------
  private void applyGrouping_Target_TargetL2() {
    removeAll(GraphDPETargetL2.TYPE);

    Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE);
    while (subsystemEnu.hasMoreElements()) {
      GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
      GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
      // discard the one without "Target" scope
      if (!subsystem.containScope("Target")) {
        continue;
      }

      // Each Target subsystem's L2 view takes its ID text, which applyFiltering_TargetL2 turns
      // back into a GraphSubsystem.ID.
      String idStr = subsystemID.getID().toString();
      GraphDPETargetL2 subview = new GraphDPETargetL2(idStr);
      put(subview);
    }
  }

  //----------apply Grouping for tile(s)----------
  private void applyGrouping_Tile() {
    // Old tiles are removed, so exactly one tile, MainTile, exists once this step finishes.
    removeAll(GraphTile.TYPE);

    // create tile
    GraphTile tile = new GraphTile("MainTile");
    GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();
    // The tile name is the localized TOPO_LABEL_VIEW_DATAPATH text; applyFiltering builds the
    // tile's display name from it.
    tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_DATAPATH"));
    put(tile);

    // aggregate the status of all sub-views
    GraphDPEInitiatorL1.ID initiatorL1ID = new GraphDPEInitiatorL1.ID("Initiator");
    // The L1 views are fetched by rebuilding their fixed IDs, so this must run after the three
    // area passes have put them. Health folds in the Initiator, Fabric and Target views in that
    // order.
    GraphDPEInitiatorL1 initiatorL1 = (GraphDPEInitiatorL1) get(initiatorL1ID);
    tile.setHealthStatus(GraphModelUtilities.aggregateStatus(
        tile.getHealthStatus(),
        initiatorL1.getHealthStatus()));

    GraphDPEFabricL1.ID fabricL1ID = new GraphDPEFabricL1.ID("Fabric");
    // This rebuilds the 'Fabric' ID used in applyGrouping_Fabric_FabricL1.
    GraphDPEFabricL1 fabricL1 = (GraphDPEFabricL1) get(fabricL1ID);
    tile.setHealthStatus(GraphModelUtilities.aggregateStatus(
        tile.getHealthStatus(),
        fabricL1.getHealthStatus()));

    GraphDPETargetL1.ID targetL1ID = new GraphDPETargetL1.ID("Target");
    // This rebuilds the 'Target' ID used in applyGrouping_Target_TargetL1.
    GraphDPETargetL1 targetL1 = (GraphDPETargetL1) get(targetL1ID);
    tile.setHealthStatus(GraphModelUtilities.aggregateStatus(
        tile.getHealthStatus(),
        targetL1.getHealthStatus()));
  }

  //----------apply Grouping for data paths----------
  private void applyGrouping_DataPath() {
    // Data path groups and their links are wiped and rebuilt from every path.
    removeAll(GraphDataPathGroup.TYPE);
    removeAll(GraphDataPathGroup2DataPath.TYPE);

    Vector entityV = new Vector();
    Enumeration dataPathEnu = enumerate(GraphDataPath.TYPE);
    while (dataPathEnu.hasMoreElements()) {
      GraphDataPath dataPath = (GraphDataPath) dataPathEnu.nextElement();
      entityV.add(dataPath);
    }

    Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
    // The member paths' health, which applySpecificUpdate rolls up from their hops, feeds each
    // group's health below.
    Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

    Enumeration dataPathGroupKeyEnu = groupH.keys();
    while (dataPathGroupKeyEnu.hasMoreElements()) {
      GraphGroupKey key = (GraphGroupKey) dataPathGroupKeyEnu.nextElement();
      entityV = (Vector) groupH.get(key);

      // create data path group
      String idStr = key.getID();
      // Group IDs are the bare key IDs.
      GraphDataPathGroup dataPathGroup = new GraphDataPathGroup(idStr);
      GraphDataPathGroup.ID dataPathGroupID = (GraphDataPathGroup.ID) dataPathGroup.getEntityID();
      dataPathGroup.setDisplayName(key.getLabel());
      dataPathGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
      dataPathGroup.setSortingValue(key);
      dataPathGroup.setGroupKey(key);
      put(dataPathGroup);

      // create associations
      for (int i = 0; i < entityV.size(); i++) {
        GraphDataPath dataPath = (GraphDataPath) entityV.elementAt(i);
        GraphDataPath.ID dataPathID = (GraphDataPath.ID) dataPath.getEntityID();

        // Link IDs join the group ID and the path ID with '+'.
        GraphDataPathGroup2DataPath assoc = new GraphDataPathGroup2DataPath(dataPathGroupID
            .getID()
            + "+" + dataPathID.getID());
        assoc.setDataPathGroupID(dataPathGroupID);
        assoc.setDataPathID(dataPathID); // correlator
        put(assoc);
      }
    }

    groupH.clear();
    groupH = null;
  }
  //----------applyGrouping() - end----------

  //----------applyFiltering() - start----------
  @Override
public void applyFiltering(int filteringLevel) {
    // A filteringLevel of 0 means no filtering: every flag set below comes out FALSE, and every
    // 'abnormal' count then equals its total. Any other level keeps abnormal items visible and
    // marks healthy ones filterable. Within each helper the member and group loops run before the
    // view loop, because the view sums counts that those loops store.
    GraphModelDataPath.ID modelID = (GraphModelDataPath.ID) getModelID();

    // reset filter indicator for tile
    Enumeration tileEnu = enumerate(GraphTile.TYPE);
    while (tileEnu.hasMoreElements()) {
      GraphTile tile = (GraphTile) tileEnu.nextElement();

      // Level 0 shows the plain tile name. Any other level appends the localized
      // TOPO_LABEL_COMMON_FILTERED text in parentheses, so tile name T becomes T followed by a
      // space and that text in parentheses.
      if (filteringLevel == 0) {
        tile.setDisplayName(tile.getTileName());
      } else {
        tile.setDisplayName(tile.getTileName() + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")");
      }

      // always set to "false"
      tile.setIsFilterable(Boolean.FALSE);
    }

    // filtering initiator L1 sub view callouts
    applyFiltering_InitiatorL1(filteringLevel);

    // filtering initiator L2 sub view callouts
    applyFiltering_InitiatorL2(filteringLevel);

    // filtering for fabric L1 sub view
    applyFiltering_FabricL1(filteringLevel);

    // filtering for fabric L2 sub view
    applyFiltering_FabricL2(filteringLevel);

    // filtering for target L1 sub view callouts
    applyFiltering_TargetL1(filteringLevel);

    // filtering target L2 sub view callouts
    applyFiltering_TargetL2(filteringLevel);
  }

  //----------filtering for initiator L1 sub view callouts----------
  private void applyFiltering_InitiatorL1(int filteringLevel) {
    // computer group
    Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
    // A computer in two groups has its flag set once per group. Both results agree, because the
    // flag depends only on the level and the computer's own health.
    while (computerGroupEnu.hasMoreElements()) {
      GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();
      GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID) computerGroup
          .getEntityID();

      int totalCount = 0;
      int unfilteredCount = 0;
      // Members are reached through the group links built by applyGrouping_Initiator_Focus.
      Enumeration computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
      while (computerEnu.hasMoreElements()) {
        GraphComputer computer = (GraphComputer) computerEnu.nextElement();
        GraphComputer.ID computerID = (GraphComputer.ID) computer.getEntityID();

        totalCount++;

        // compute to-be-set filter by the health status
        Boolean filterable;
        if (filteringLevel == 0) {
          filterable = Boolean.FALSE;
        } else if (GraphModelUtilities.isAbnormal(computer)) {
          filterable = Boolean.FALSE;
        } else {
          filterable = Boolean.TRUE;
        }
        // All three branches assign a constant, so filterable is never null and the unboxing in
        // the test below is well defined.
        computer.setIsFilterable(filterable);

        if (!filterable) {
          unfilteredCount++;
        }
      }

      // unfilteredCount counts members left visible. At level 1, three computers of which one is
      // abnormal give 3 and 1, and the group stays visible. A group is filterable only when no
      // member stays visible, so at level 0 only an empty group can be filterable.
      computerGroup.setNumOfComputers(new Integer(totalCount));
      computerGroup.setNumOfAbnormalComputers(new Integer(unfilteredCount));

      // compute to-be-set filter by the number of abnormal items
      computerGroup.setIsFilterable(
          unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
    }

    // subsystem group
    Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
    while (subsystemGroupEnu.hasMoreElements()) {
      GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
      GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup
          .getEntityID();
      // discard the one without "Initiator" scope
      if (!subsystemGroup.containScope("Initiator")) {
        continue;
      }

      int totalCount = 0;
      int unfilteredCount = 0;
      // Only Initiator subsystem groups are handled here; Target groups are counted in
      // applyFiltering_TargetL1.
      Enumeration subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
      while (subsystemEnu.hasMoreElements()) {
        GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
        GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();

        totalCount++;

        // compute to-be-set filter by the health status
        Boolean filterable;
        if (filteringLevel == 0) {
          filterable = Boolean.FALSE;
        } else if (GraphModelUtilities.isAbnormal(subsystem)) {
          filterable = Boolean.FALSE;
        } else {
          filterable = Boolean.TRUE;
        }
        subsystem.setIsFilterable(filterable);

        if (!filterable) {
          unfilteredCount++;
        }
      }

      // The same rule applies as for computer groups: total members, members left visible, and
      // filterable only when none are visible.
      subsystemGroup.setNumOfSubsystems(new Integer(totalCount));
      subsystemGroup.setNumOfAbnormalSubsystems(new Integer(unfilteredCount));

      // compute to-be-set filter by the number of abnormal items
      subsystemGroup.setIsFilterable(
          unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
    }

    // initiator L1 sub view
    Enumeration subviewEnu = enumerate(GraphDPEInitiatorL1.TYPE);
    // The view sums counts already stored on the groups instead of visiting members again. This
    // relies on the two loops above having set those counts on every computer group and every
    // Initiator subsystem group in this same call.
    while (subviewEnu.hasMoreElements()) {
      GraphDPEInitiatorL1 initiatorL1 = (GraphDPEInitiatorL1) subviewEnu.nextElement();
      GraphDPEInitiatorL1.ID initiatorL1ID = (GraphDPEInitiatorL1.ID) initiatorL1
          .getEntityID();

      int totalCount = 0;
      int unfilteredCount = 0;

      // aggregate the # of computers from each group
      Enumeration computerGroupEnu1 = enumerate(GraphComputerGroup.TYPE);
      while (computerGroupEnu1.hasMoreElements()) {
        GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu1.nextElement();

        // For example, groups holding 3 and 2 computers with 1 and 0 visible give 5 and 1.
        totalCount += computerGroup.getNumOfComputers().intValue();
        unfilteredCount += computerGroup.getNumOfAbnormalComputers().intValue();
      }

      initiatorL1.setNumOfComputers(new Integer(totalCount));
      initiatorL1.setNumOfAbnormalComputers(new Integer(unfilteredCount));

      totalCount = 0;
      unfilteredCount = 0;

      // aggregate the # of subsystems from each group
      Enumeration subsystemGroupEnu1 = enumerate(GraphSubsystemGroup.TYPE);
      // Initiator subsystem groups are summed separately from computer groups.
      while (subsystemGroupEnu1.hasMoreElements()) {
        GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu1
            .nextElement();
        // discard the one without "Initiator" scope
        if (!subsystemGroup.containScope("Initiator")) {
          continue;
        }

        totalCount += subsystemGroup.getNumOfSubsystems().intValue();
        unfilteredCount += subsystemGroup.getNumOfAbnormalSubsystems().intValue();
      }

      // Initiator subsystems are reported as virtualizers, which matches applyScope giving
      // Initiator only to virtualizers.
      initiatorL1.setNumOfVirtualizers(new Integer(totalCount));
      initiatorL1.setNumOfAbnormalVirtualizers(new Integer(unfilteredCount));

      // always set to "false"
      initiatorL1.setIsFilterable(Boolean.FALSE);
    }
  }

  //----------filtering for initiator L2 sub view callouts----------
  private void applyFiltering_InitiatorL2(int filteringLevel) {
    // HBA
    Enumeration hbaEnu = enumerate(GraphHBA.TYPE);
    while (hbaEnu.hasMoreElements()) {
      GraphHBA hba = (GraphHBA) hbaEnu.nextElement();
      GraphHBA.ID hbaID = (GraphHBA.ID) hba.getEntityID();

      int totalCountUsed = 0;
      int unfilteredCountUsed = 0;
      int totalCountEmpty = 0;
      int unfilteredCountEmpty = 0;
      // FC port
      Enumeration fcportEnu = associator(GraphHBA2FCPort.TYPE, hbaID);
      // A port counts as in use when reference finds any GraphFCPort2FCPort entry for it, and as
      // empty otherwise. In-use and empty ports keep separate totals and visible counts, but the
      // filter rule is the same for both.
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
        GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

        // determine if the FC port is in use
        boolean fcportIsUsed;
        // Only whether reference returns anything matters; the entries themselves are not read.
        Enumeration fcport2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcportID);
        if (fcport2fcportEnu.hasMoreElements()) {
          fcportIsUsed = true;
        } else {
          fcportIsUsed = false;
        }

        // compute to-be-set filter by the health status
        Boolean filterable;
        // The filter result does not depend on usage; only the counters it feeds do.
        if (fcportIsUsed) {
          totalCountUsed++;
          if (filteringLevel == 0) {
            filterable = Boolean.FALSE;
          } else if (GraphModelUtilities.isAbnormal(fcport)) {
            filterable = Boolean.FALSE;
          } else {
            filterable = Boolean.TRUE;
          }
          if (!filterable) {
            unfilteredCountUsed++;
          }
        } else {
          totalCountEmpty++;
          if (filteringLevel == 0) {
            filterable = Boolean.FALSE;
          } else if (GraphModelUtilities.isAbnormal(fcport)) {
            filterable = Boolean.FALSE;
          } else {
            filterable = Boolean.TRUE;
          }
          if (!filterable) {
            unfilteredCountEmpty++;
          }
        }
        // A port under an HBA that is also in an FC port group gets its flag twice, with the same
        // value, since the flag depends only on the level and the port's health.
        fcport.setIsFilterable(filterable);
      }

      // The four counts let the view show in-use and empty ports apart. Their sums give the total
      // and the visible count.
      hba.setNumOfFCPortsInUse(new Integer(totalCountUsed));
      hba.setNumOfAbnormalFCPortsInUse(new Integer(unfilteredCountUsed));
      hba.setNumOfFCPortsEmpty(new Integer(totalCountEmpty));
      hba.setNumOfAbnormalFCPortsEmpty(new Integer(unfilteredCountEmpty));

      // compute to-be-set filter for hba by the health status
      Boolean hbaFilterable;
      // An HBA is filterable only at a nonzero level, when it is healthy and none of its ports
      // stays visible. A healthy HBA with two ports, one of them abnormal, gets 2 counted and 1
      // visible, and stays visible itself.
      if (filteringLevel == 0) {
        hbaFilterable = Boolean.FALSE;
      } else if (GraphModelUtilities.isAbnormal(hba)) {
        hbaFilterable = Boolean.FALSE;
      } else {
        hbaFilterable = Boolean.TRUE;
        // keep the hba if any of its FC ports is not filterable
        if (totalCountUsed + totalCountEmpty != 0
            && unfilteredCountUsed + unfilteredCountEmpty != 0) {
          hbaFilterable = Boolean.FALSE;
        }
      }
      hba.setIsFilterable(hbaFilterable);
    }

    // FC port group
    Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
    while (fcportGroupEnu.hasMoreElements()) {
      GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
      // discard the one without "Initiator" scope
      if (!fcportGroup.containScope("Initiator")) {
        continue;
      }

      int totalCountUsed = 0;
      int unfilteredCountUsed = 0;
      int totalCountEmpty = 0;
      int unfilteredCountEmpty = 0;

      // Only Initiator port groups are handled here; applyFiltering_TargetL2 handles the Target
      // ones.
      Enumeration fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
        GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

        // determine if the FC port is in use
        boolean fcportIsUsed;
        // Usage is tested the same way as for HBA ports.
        Enumeration fcport2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcportID);
        if (fcport2fcportEnu.hasMoreElements()) {
          fcportIsUsed = true;
        } else {
          fcportIsUsed = false;
        }

        // compute to-be-set filter by the health status
        Boolean filterable;
        if (fcportIsUsed) {
          totalCountUsed++;
          if (filteringLevel == 0) {
            filterable = Boolean.FALSE;
          } else if (GraphModelUtilities.isAbnormal(fcport)) {
            filterable = Boolean.FALSE;
          } else {
            filterable = Boolean.TRUE;
          }
          if (!filterable) {
            unfilteredCountUsed++;
          }
        } else {
          totalCountEmpty++;
          if (filteringLevel == 0) {
            filterable = Boolean.FALSE;
          } else if (GraphModelUtilities.isAbnormal(fcport)) {
            filterable = Boolean.FALSE;
          } else {
            filterable = Boolean.TRUE;
          }
          if (!filterable) {
            unfilteredCountEmpty++;
          }
        }
        fcport.setIsFilterable(filterable);
      }

      // Unlike the HBA, the group's own health is not tested, only its members. A group with no
      // ports has zero visible ports and is therefore filterable even at level 0.
      fcportGroup.setNumOfFCPortsInUse(new Integer(totalCountUsed));
      fcportGroup.setNumOfAbnormalFCPortsInUse(new Integer(unfilteredCountUsed));
      fcportGroup.setNumOfFCPortsEmpty(new Integer(totalCountEmpty));
      fcportGroup.setNumOfAbnormalFCPortsEmpty(new Integer(unfilteredCountEmpty));

      // compute to-be-set filter by the number of abnormal used/empty FC ports
      fcportGroup.setIsFilterable(
          (unfilteredCountUsed + unfilteredCountEmpty == 0) ? Boolean.TRUE : Boolean.FALSE);
    }

    // controller
    Enumeration controllerEnu = enumerate(GraphController.TYPE);
    // Every controller is counted over the disks linked through GraphController2Disk. At level 0 a
    // controller is filterable only when it has no disks.
    while (controllerEnu.hasMoreElements()) {
      GraphController controller = (GraphController) controllerEnu.nextElement();
      GraphController.ID controllerID = (GraphController.ID) controller.getEntityID();

      int totalCount = 0;
      int unfilteredCount = 0;
      // disk
      Enumeration diskEnu = associator(GraphController2Disk.TYPE, controllerID);
      // Each disk's flag follows the usual rule: FALSE at level 0 or when abnormal, TRUE
      // otherwise.
      while (diskEnu.hasMoreElements()) {
        GraphDisk disk = (GraphDisk) diskEnu.nextElement();
        GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();

        totalCount++;

        // compute to-be-set filter by the health status
        Boolean filterable;
        if (filteringLevel == 0) {
          filterable = Boolean.FALSE;
        } else if (GraphModelUtilities.isAbnormal(disk)) {
          filterable = Boolean.FALSE;
        } else {
          filterable = Boolean.TRUE;
        }
        disk.setIsFilterable(filterable);

        if (!filterable) {
          unfilteredCount++;
        }
      }

      // The stored counts are summed later by the L2 view for the controller's computer.
      controller.setNumOfDisks(new Integer(totalCount));
      controller.setNumOfAbnormalDisks(new Integer(unfilteredCount));

      // compute to-be-set filter by the number of abnormal disks
      controller.setIsFilterable(
          unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
    }

    // disk group
    Enumeration diskGroupEnu = enumerate(GraphDiskGroup.TYPE);
    // Every disk group is handled with no scope test; in this class all of them carry Initiator.
    while (diskGroupEnu.hasMoreElements()) {
      GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupEnu.nextElement();
      GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();

      int totalCount = 0;
      int unfilteredCount = 0;
      // disk
      Enumeration diskEnu = associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
      // Members are reached through the group links built by
      // applyGrouping_Initiator_DiskBySingleGroup.
      while (diskEnu.hasMoreElements()) {
        GraphDisk disk = (GraphDisk) diskEnu.nextElement();
        GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();

        totalCount++;

        // compute to-be-set filter by the health status
        Boolean filterable;
        if (filteringLevel == 0) {
          filterable = Boolean.FALSE;
        } else if (GraphModelUtilities.isAbnormal(disk)) {
          filterable = Boolean.FALSE;
        } else {
          filterable = Boolean.TRUE;
        }
        disk.setIsFilterable(filterable);

        if (!filterable) {
          unfilteredCount++;
        }
      }

      // The stored counts are summed later per owner by the L2 view.
      diskGroup.setNumOfDisks(new Integer(totalCount));
      diskGroup.setNumOfAbnormalDisks(new Integer(unfilteredCount));

      // compute to-be-set filter by the number of abnormal disks
      diskGroup.setIsFilterable(
          unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
    }

    // initiator L2 sub view
    Enumeration subviewEnu = enumerate(GraphDPEInitiatorL2.TYPE);
    while (subviewEnu.hasMoreElements()) {
      GraphDPEInitiatorL2 initiatorL2 = (GraphDPEInitiatorL2) subviewEnu.nextElement();
      GraphDPEInitiatorL2.ID initiatorL2ID = (GraphDPEInitiatorL2.ID) initiatorL2
          .getEntityID();

      // The L2 ID text is tried both as a computer ID and as a subsystem ID; whichever does not
      // resolve through get is set to null and its branch is skipped. If both resolve, the
      // subsystem branch runs second and its FC port and disk counts overwrite the computer's,
      // while the HBA and controller counts stay.
      GraphComputer.ID computerID = new GraphComputer.ID(initiatorL2ID.getID().toString());
      GraphSubsystem.ID subsystemID = new GraphSubsystem.ID(initiatorL2ID.getID().toString());
      if (get(computerID) == null) {
        computerID = null;
      }
      if (get(subsystemID) == null) {
        subsystemID = null;
      }

      if (computerID != null) {
        // A computer's FC port total adds the ports under each HBA to the orphan ports in its FC
        // port groups. Two HBAs with 2 ports each plus one orphan group of 1 port give 5.
        int totalHBACount = 0;
        int unfilteredHBACount = 0;
        int totalFCPortCount = 0;
        int unfilteredFCPortCount = 0;

        // aggregate the # of hbas for that computer
        Enumeration hbaEnu1 = associator(GraphComputer2HBA.TYPE, computerID);
        // HBAs are reached through GraphComputer2HBA; their counts were set by the HBA loop at the
        // top of this method.
        while (hbaEnu1.hasMoreElements()) {
          GraphHBA hba = (GraphHBA) hbaEnu1.nextElement();
          GraphHBA.ID hbaID = (GraphHBA.ID) hba.getEntityID();

          totalHBACount++;
          // An HBA counts as visible unless its flag is exactly TRUE, so a null flag also counts
          // as visible.
          if (!Boolean.TRUE.equals(hba.getIsFilterable())) {
            unfilteredHBACount++;
          }

          // aggregate the # of fcports for that hba
          totalFCPortCount += hba.getNumOfFCPortsInUse().intValue()
              + hba.getNumOfFCPortsEmpty().intValue();
          unfilteredFCPortCount += hba.getNumOfAbnormalFCPortsInUse().intValue()
              + hba.getNumOfAbnormalFCPortsEmpty().intValue();
        }

        initiatorL2.setNumOfHBAs(new Integer(totalHBACount));
        initiatorL2.setNumOfAbnormalHBAs(new Integer(unfilteredHBACount));

        // aggregate the # of fcports from each fcport group for that computer
        Enumeration fcportGroupEnu1 = associator(GraphComputer2FCPortGroup.TYPE, computerID);
        // Orphan port groups are reached through the computer links made during grouping, and
        // their counts come from the FC port group loop above.
        while (fcportGroupEnu1.hasMoreElements()) {
          GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu1.nextElement();

          totalFCPortCount += fcportGroup.getNumOfFCPortsInUse().intValue()
              + fcportGroup.getNumOfFCPortsEmpty().intValue();
          unfilteredFCPortCount += fcportGroup.getNumOfAbnormalFCPortsInUse().intValue()
              + fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue();
        }

        initiatorL2.setNumOfFCPorts(new Integer(totalFCPortCount));
        initiatorL2.setNumOfAbnormalFCPorts(new Integer(unfilteredFCPortCount));

        int totalControllerCount = 0;
        int unfilteredControllerCount = 0;
        int totalCount = 0;
        int unfilteredCount = 0;
        // totalCount and unfilteredCount are not reset between the controller loop and the disk
        // group loop, so the final figures cover controller disks and orphan disk groups together.
        Enumeration controllerEnu1 = associator(GraphComputer2Controller.TYPE, computerID);
        while (controllerEnu1.hasMoreElements()) {
          GraphController controller = (GraphController) controllerEnu1.nextElement();
          GraphController.ID controllerID = (GraphController.ID) controller.getEntityID();

          totalControllerCount++;
          if (!Boolean.TRUE.equals(controller.getIsFilterable())) {
            unfilteredControllerCount++;
          }

          totalCount += controller.getNumOfDisks().intValue();
          unfilteredCount += controller.getNumOfAbnormalDisks().intValue();
        }
        // Controllers, like HBAs, count as visible unless their flag is exactly TRUE.
        initiatorL2.setNumOfControllers(new Integer(totalControllerCount));
        initiatorL2.setNumOfAbnormalControllers(new Integer(unfilteredControllerCount));

        // aggregate the # of disks from each disk group for that computer
        Enumeration diskGroupEnu1 = associator(GraphComputer2DiskGroup.TYPE, computerID);
        // Orphan disk groups add their stored counts to the controller disks already summed.
        while (diskGroupEnu1.hasMoreElements()) {
          GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupEnu1.nextElement();

          totalCount += diskGroup.getNumOfDisks().intValue();
          unfilteredCount += diskGroup.getNumOfAbnormalDisks().intValue();
        }

        initiatorL2.setNumOfDisks(new Integer(totalCount));
        initiatorL2.setNumOfAbnormalDisks(new Integer(unfilteredCount));
      }

      if (subsystemID != null) {
        int totalFCPortCount = 0;
        int unfilteredFCPortCount = 0;
        // aggregate the # of fcport group for that subsystem
        Enumeration fcportGroupEnu1 = associator(GraphSubsystem2FCPortGroup.TYPE, subsystemID);
        // A subsystem has no HBAs, so its FC port figures come only from its port groups.
        while (fcportGroupEnu1.hasMoreElements()) {
          GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu1.nextElement();

          totalFCPortCount += fcportGroup.getNumOfFCPortsInUse().intValue()
              + fcportGroup.getNumOfFCPortsEmpty().intValue();
          unfilteredFCPortCount += fcportGroup.getNumOfAbnormalFCPortsInUse().intValue()
              + fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue();
        }

        initiatorL2.setNumOfFCPorts(new Integer(totalFCPortCount));
        initiatorL2.setNumOfAbnormalFCPorts(new Integer(unfilteredFCPortCount));

        int totalCount = 0;
        int unfilteredCount = 0;
        // aggregate the # of disks from each disk group for that subsystem
        Enumeration diskGroupEnu1 = associator(GraphSubsystem2DiskGroup.TYPE, subsystemID);
        // Disk figures likewise come only from the subsystem's disk groups.
        while (diskGroupEnu1.hasMoreElements()) {
          GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupEnu1.nextElement();

          totalCount += diskGroup.getNumOfDisks().intValue();
          unfilteredCount += diskGroup.getNumOfAbnormalDisks().intValue();
        }

        initiatorL2.setNumOfDisks(new Integer(totalCount));
        initiatorL2.setNumOfAbnormalDisks(new Integer(unfilteredCount));
      }

      // always set to "false"
      initiatorL2.setIsFilterable(Boolean.FALSE);
    }
  }

  //----------filtering for fabric L1 sub view----------
  private void applyFiltering_FabricL1(int filteringLevel) {
    // fabric group
    Enumeration fabricGroupEnu = enumerate(GraphFabricGroup.TYPE);
    // Every fabric group is handled.
    while (fabricGroupEnu.hasMoreElements()) {
      GraphFabricGroup fabricGroup = (GraphFabricGroup) fabricGroupEnu.nextElement();
      GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID) fabricGroup.getEntityID();

      int totalCount = 0;
      int unfilteredCount = 0;
      // The enumeration name says switches, but it yields fabrics reached through
      // GraphFabricGroup2Fabric.
      Enumeration swEnu = associator(GraphFabricGroup2Fabric.TYPE, fabricGroupID);
      while (swEnu.hasMoreElements()) {
        GraphFabric fabric = (GraphFabric) swEnu.nextElement();
        GraphFabric.ID fabricID = (GraphFabric.ID) fabric.getEntityID();

        totalCount++;

        // compute to-be-set filter by the health status
        Boolean filterable;
        if (filteringLevel == 0) {
          filterable = Boolean.FALSE;
        } else if (GraphModelUtilities.isAbnormal(fabric)) {
          filterable = Boolean.FALSE;
        } else {
          filterable = Boolean.TRUE;
        }
        fabric.setIsFilterable(filterable);

        if (!filterable) {
          unfilteredCount++;
        }
      }

      // The same group rule applies: filterable only when no member fabric stays visible.
      fabricGroup.setNumOfFabrics(new Integer(totalCount));
      fabricGroup.setNumOfAbnormalFabrics(new Integer(unfilteredCount));

      // compute to-be-set filter by the number of abnormal items
      fabricGroup.setIsFilterable(
          unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
    }

    // fabric L1 sub view
    Enumeration subviewEnu = enumerate(GraphDPEFabricL1.TYPE);
    // The fabric L1 view sums the stored counts of every fabric group, so it must follow the group
    // loop above.
    while (subviewEnu.hasMoreElements()) {
      GraphDPEFabricL1 fabricL1 = (GraphDPEFabricL1) subviewEnu.nextElement();
      GraphDPEFabricL1.ID fabricL1ID = (GraphDPEFabricL1.ID) fabricL1.getEntityID();

      int totalCount = 0;
      int unfilteredCount = 0;

      // aggregate the # of fabrics from each group
      Enumeration fabricGroupEnu1 = enumerate(GraphFabricGroup.TYPE);
      while (fabricGroupEnu1.hasMoreElements()) {
        GraphFabricGroup fabricGroup = (GraphFabricGroup) fabricGroupEnu1.nextElement();

        // Groups holding 2 and 1 fabrics with 0 and 1 visible give 3 and 1.
        totalCount += fabricGroup.getNumOfFabrics().intValue();
        unfilteredCount += fabricGroup.getNumOfAbnormalFabrics().intValue();
      }

      fabricL1.setNumOfFabrics(new Integer(totalCount));
      fabricL1.setNumOfAbnormalFabrics(new Integer(unfilteredCount));

      // always set to "false"
      fabricL1.setIsFilterable(Boolean.FALSE);
    }
  }

  //----------filtering for fabric L2 sub view----------
  private void applyFiltering_FabricL2(int filteringLevel) {
    //**********----------filtering for fabric L2 switches----------
    //**********----------filtering for fabric L2 FC ports rooted by switches----------

    // switch
    Enumeration swEnu = enumerate(GraphSwitch.TYPE);
    // Each switch first gets port counts and a flag from its ports. The switch group loop below
    // sets the flag again from the switch's own health, so for a switch in any switch group the
    // final flag is the health-based one, and that is the flag the fabric L2 loop reads.
    while (swEnu.hasMoreElements()) {
      GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
      GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

      int totalCountUsed = 0;
      int unfilteredCountUsed = 0;
      int totalCountEmpty = 0;
      int unfilteredCountEmpty = 0;
      // FC port
      Enumeration fcportEnu = associator(GraphSwitch2FCPort.TYPE, swID);
      // Switch ports are reached through GraphSwitch2FCPort, and usage is tested through
      // GraphFCPort2FCPort as for HBA ports.
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
        GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

        // determine if the FC port is in use
        boolean fcportIsUsed;
        // A switch port counts as in use when reference returns any port-to-port entry for it.
        Enumeration fcport2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcportID);
        if (fcport2fcportEnu.hasMoreElements()) {
          fcportIsUsed = true;
        } else {
          fcportIsUsed = false;
        }

        // compute to-be-set filter by the health status
        Boolean filterable;
        if (fcportIsUsed) {
          totalCountUsed++;
          if (filteringLevel == 0) {
            filterable = Boolean.FALSE;
          } else if (GraphModelUtilities.isAbnormal(fcport)) {
            filterable = Boolean.FALSE;
          } else {
            filterable = Boolean.TRUE;
          }
          if (!filterable) {
            unfilteredCountUsed++;
          }
        } else {
          totalCountEmpty++;
          if (filteringLevel == 0) {
            filterable = Boolean.FALSE;
          } else if (GraphModelUtilities.isAbnormal(fcport)) {
            filterable = Boolean.FALSE;
          } else {
            filterable = Boolean.TRUE;
          }
          if (!filterable) {
            unfilteredCountEmpty++;
          }
        }
        fcport.setIsFilterable(filterable);
      }

      // These port counts stay on the switch even after the group loop replaces its flag.
      sw.setNumOfFCPortsInUse(new Integer(totalCountUsed));
      sw.setNumOfAbnormalFCPortsInUse(new Integer(unfilteredCountUsed));
      sw.setNumOfFCPortsEmpty(new Integer(totalCountEmpty));
      sw.setNumOfAbnormalFCPortsEmpty(new Integer(unfilteredCountEmpty));

      // compute to-be-set filter by the number of abnormal used/empty FC ports
      sw.setIsFilterable(
          (unfilteredCountUsed + unfilteredCountEmpty == 0) ? Boolean.TRUE : Boolean.FALSE);
    }

    // switch group
    Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
    while (swGroupEnu.hasMoreElements()) {
      GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
      GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();

      int totalCount = 0;
      int unfilteredCount = 0;
      // Member switches are reached through the links built by
      // applyGrouping_Fabric_SwitchByFabric.
      Enumeration swEnu1 = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
      while (swEnu1.hasMoreElements()) {
        GraphSwitch sw = (GraphSwitch) swEnu1.nextElement();
        GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

        totalCount++;

        // compute to-be-set filter by the health status
        Boolean filterable;
        if (filteringLevel == 0) {
          filterable = Boolean.FALSE;
        } else if (GraphModelUtilities.isAbnormal(sw)) {
          filterable = Boolean.FALSE;
        } else {
          filterable = Boolean.TRUE;
        }
        // This replaces the port-based flag set in the loop above.
        sw.setIsFilterable(filterable);

        if (!filterable) {
          unfilteredCount++;
        }
      }

      // The group is filterable only when none of its switches stays visible by health.
      swGroup.setNumOfSwitches(new Integer(totalCount));
      swGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));

      // compute to-be-set filter by the number of abnormal items
      swGroup.setIsFilterable(
          unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
    }

    // fabric L2 sub view
    Enumeration subviewEnu = enumerate(GraphDPEFabricL2.TYPE);
    while (subviewEnu.hasMoreElements()) {
      GraphDPEFabricL2 fabricL2 = (GraphDPEFabricL2) subviewEnu.nextElement();
      GraphDPEFabricL2.ID fabricL2ID = (GraphDPEFabricL2.ID) fabricL2.getEntityID();

      // The fabric is found by turning the L2 view's ID text back into a GraphFabric.ID.
      GraphFabric.ID fabricID = new GraphFabric.ID(fabricL2ID.getID().toString());

      int totalSwitchCount = 0;
      int unfilteredSwitchCount = 0;
      int totalFCPortCount = 0;
      int unfilteredFCPortCount = 0;

      // aggregate the # of switches for that fabric
      Enumeration swEnu1 = associator(GraphFabric2Switch.TYPE, fabricID);
      // Switch counts come from GraphFabric2Switch, and port counts from the figures each switch
      // got above; two switches with 8 and 16 ports give 24.
      while (swEnu1.hasMoreElements()) {
        GraphSwitch sw = (GraphSwitch) swEnu1.nextElement();
        GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

        totalSwitchCount++;
        // A switch counts as visible unless its final flag is exactly TRUE.
        if (!Boolean.TRUE.equals(sw.getIsFilterable())) {
          unfilteredSwitchCount++;
        }

        // aggregate the # of fcports for that switch
        totalFCPortCount += sw.getNumOfFCPortsInUse().intValue()
            + sw.getNumOfFCPortsEmpty().intValue();
        unfilteredFCPortCount += sw.getNumOfAbnormalFCPortsInUse().intValue()
            + sw.getNumOfAbnormalFCPortsEmpty().intValue();
      }

      fabricL2.setNumOfSwitches(new Integer(totalSwitchCount));
      fabricL2.setNumOfAbnormalSwitches(new Integer(unfilteredSwitchCount));
      fabricL2.setNumOfFCPorts(new Integer(totalFCPortCount));
      fabricL2.setNumOfAbnormalFCPorts(new Integer(unfilteredFCPortCount));

      // always set to "false"
      fabricL2.setIsFilterable(Boolean.FALSE);
    }
  }

  //----------filtering for target L1 sub view callouts----------
  private void applyFiltering_TargetL1(int filteringLevel) {
    // subsystem group
    Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
    // Every Target-scoped subsystem group, plain or SVC, has its members' flags and counts set
    // here.
    while (subsystemGroupEnu.hasMoreElements()) {
      GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
      GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup
          .getEntityID();
      // discard the one without "Target" scope
      if (!subsystemGroup.containScope("Target")) {
        continue;
      }

      int totalCount = 0;
      int unfilteredCount = 0;
      // Members are reached through the links built by applyGrouping_Target_Focus.
      Enumeration subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
      while (subsystemEnu.hasMoreElements()) {
        GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
        GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();

        totalCount++;

        // compute to-be-set filter by the health status
        Boolean filterable;
        if (filteringLevel == 0) {
          filterable = Boolean.FALSE;
        } else if (GraphModelUtilities.isAbnormal(subsystem)) {
          filterable = Boolean.FALSE;
        } else {
          filterable = Boolean.TRUE;
        }
        subsystem.setIsFilterable(filterable);

        if (!filterable) {
          unfilteredCount++;
        }
      }

      // The same group rule applies: filterable only when no member stays visible.
      subsystemGroup.setNumOfSubsystems(new Integer(totalCount));
      subsystemGroup.setNumOfAbnormalSubsystems(new Integer(unfilteredCount));

      // compute to-be-set filter by the number of abnormal items
      subsystemGroup.setIsFilterable(
          unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
    }

    // target L1 sub view
    Enumeration subviewEnu = enumerate(GraphDPETargetL1.TYPE);
    while (subviewEnu.hasMoreElements()) {
      GraphDPETargetL1 targetL1 = (GraphDPETargetL1) subviewEnu.nextElement();
      GraphDPETargetL1.ID targetL1ID = (GraphDPETargetL1.ID) targetL1.getEntityID();

      int totalCount = 0;
      int unfilteredCount = 0;

      // aggregate the # of subsystems from each group
      Enumeration subsystemGroupEnu1 = enumerate(GraphSubsystemGroup.TYPE);
      // Groups without SVC are summed as subsystems and groups with SVC as virtualizers, so each
      // Target group lands in exactly one of the two sums.
      while (subsystemGroupEnu1.hasMoreElements()) {
        GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu1
            .nextElement();
        // discard the one without "Target" scope
        // discard the one with "SVC" scope
        if (!subsystemGroup.containScope("Target")
            || subsystemGroup.containScope("SVC")) {
          continue;
        }

        totalCount += subsystemGroup.getNumOfSubsystems().intValue();
        unfilteredCount += subsystemGroup.getNumOfAbnormalSubsystems().intValue();
      }

      // These are the plain storage subsystem figures.
      targetL1.setNumOfSubsystems(new Integer(totalCount));
      targetL1.setNumOfAbnormalSubsystems(new Integer(unfilteredCount));

      totalCount = 0;
      unfilteredCount = 0;

      // aggregate the # of virtualizers from each group
      Enumeration subsystemGroupEnu2 = enumerate(GraphSubsystemGroup.TYPE);
      while (subsystemGroupEnu2.hasMoreElements()) {
        GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu2
            .nextElement();
        // discard the one without "Target" scope
        // discard the one without "SVC" scope
        if (!subsystemGroup.containScope("Target")
            || !subsystemGroup.containScope("SVC")) {
          continue;
        }

        totalCount += subsystemGroup.getNumOfSubsystems().intValue();
        unfilteredCount += subsystemGroup.getNumOfAbnormalSubsystems().intValue();
      }

      // These are the figures for Target virtualizers, the ones grouped under the TargetSVC
      // prefix.
      targetL1.setNumOfVirtualizers(new Integer(totalCount));
      targetL1.setNumOfAbnormalVirtualizers(new Integer(unfilteredCount));

      // always set to "false"
      targetL1.setIsFilterable(Boolean.FALSE);
    }
  }

  //----------filtering for target L2 sub view callouts----------
  private void applyFiltering_TargetL2(int filteringLevel) {
    // fcport group
    Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
    // Only Target port groups are handled; the Initiator ones were handled in
    // applyFiltering_InitiatorL2.
    while (fcportGroupEnu.hasMoreElements()) {
      GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
      // discard the one without "Target" scope
      if (!fcportGroup.containScope("Target")) {
        continue;
      }

      int totalCountUsed = 0;
      int unfilteredCountUsed = 0;
      int totalCountEmpty = 0;
      int unfilteredCountEmpty = 0;

      // Members are reached through the links built by applyGrouping_Target_FCPortBySingleGroup.
      Enumeration fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();
        GraphFCPort.ID fcportID = (GraphFCPort.ID) fcport.getEntityID();

        // determine if the FC port is in use
        boolean fcportIsUsed;
        Enumeration fcport2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcportID);
        if (fcport2fcportEnu.hasMoreElements()) {
          fcportIsUsed = true;
        } else {
          fcportIsUsed = false;
        }

        // compute to-be-set filter by the health status
        Boolean filterable;
        if (fcportIsUsed) {
          totalCountUsed++;
          if (filteringLevel == 0) {
            filterable = Boolean.FALSE;
          } else if (GraphModelUtilities.isAbnormal(fcport)) {
            filterable = Boolean.FALSE;
          } else {
            filterable = Boolean.TRUE;
          }
          if (!filterable) {
            unfilteredCountUsed++;
          }
        } else {
          totalCountEmpty++;
          if (filteringLevel == 0) {
            filterable = Boolean.FALSE;
          } else if (GraphModelUtilities.isAbnormal(fcport)) {
            filterable = Boolean.FALSE;
          } else {
            filterable = Boolean.TRUE;
          }
          if (!filterable) {
            unfilteredCountEmpty++;
          }
        }
        fcport.setIsFilterable(filterable);
      }

      // The same four counts are kept as for Initiator port groups.
      fcportGroup.setNumOfFCPortsInUse(new Integer(totalCountUsed));
      fcportGroup.setNumOfAbnormalFCPortsInUse(new Integer(unfilteredCountUsed));
      fcportGroup.setNumOfFCPortsEmpty(new Integer(totalCountEmpty));
      fcportGroup.setNumOfAbnormalFCPortsEmpty(new Integer(unfilteredCountEmpty));

      // compute to-be-set filter by the number of abnormal used/empty FC ports
      fcportGroup.setIsFilterable(
          (unfilteredCountUsed + unfilteredCountEmpty == 0) ? Boolean.TRUE : Boolean.FALSE);
    }

    // volume group
    Enumeration volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE);
    // Every volume group is handled; volume groups carry no scope.
    while (volumeGroupEnu.hasMoreElements()) {
      GraphVolumeGroup volumeGroup = (GraphVolumeGroup) volumeGroupEnu.nextElement();
      GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();

      int totalCount = 0;
      int unfilteredCount = 0;
      // Members are reached through the links built by applyGrouping_Target_VolumeBySingleGroup.
      Enumeration volumeEnu = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
      while (volumeEnu.hasMoreElements()) {
        GraphVolume volume = (GraphVolume) volumeEnu.nextElement();
        GraphVolume.ID volumeID = (GraphVolume.ID) volume.getEntityID();

        totalCount++;

        // compute to-be-set filter by the health status
        Boolean filterable;
        if (filteringLevel == 0) {
          filterable = Boolean.FALSE;
        } else if (GraphModelUtilities.isAbnormal(volume)) {
          filterable = Boolean.FALSE;
        } else {
          filterable = Boolean.TRUE;
        }
        volume.setIsFilterable(filterable);

        if (!filterable) {
          unfilteredCount++;
        }
      }

      // The group is filterable only when none of its volumes stays visible.
      volumeGroup.setNumOfVolumes(new Integer(totalCount));
      volumeGroup.setNumOfAbnormalVolumes(new Integer(unfilteredCount));

      // compute to-be-set filter by the number of abnormal items
      volumeGroup.setIsFilterable(
          unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
    }

    // target L2 sub view
    Enumeration subviewEnu = enumerate(GraphDPETargetL2.TYPE);
    while (subviewEnu.hasMoreElements()) {
      GraphDPETargetL2 targetL2 = (GraphDPETargetL2) subviewEnu.nextElement();
      GraphDPETargetL2.ID targetL2ID = (GraphDPETargetL2.ID) targetL2.getEntityID();

      // The subsystem is found by turning the L2 view's ID text back into a GraphSubsystem.ID.
      GraphSubsystem.ID subsystemID = new GraphSubsystem.ID(targetL2ID.getID().toString());

      int totalFCPortCount = 0;
      int unfilteredFCPortCount = 0;
      // aggregate the # of fcport group for that subsystem
      Enumeration fcportGroupEnu1 = associator(GraphSubsystem2FCPortGroup.TYPE, subsystemID);
      // FC port figures are summed from the subsystem's port groups, whose counts were set above.
      while (fcportGroupEnu1.hasMoreElements()) {
        GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu1.nextElement();

        totalFCPortCount += fcportGroup.getNumOfFCPortsInUse().intValue()
            + fcportGroup.getNumOfFCPortsEmpty().intValue();
        unfilteredFCPortCount += fcportGroup.getNumOfAbnormalFCPortsInUse().intValue()
            + fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue();
      }

      targetL2.setNumOfFCPorts(new Integer(totalFCPortCount));
      targetL2.setNumOfAbnormalFCPorts(new Integer(unfilteredFCPortCount));

      int totalCount = 0;
      int unfilteredCount = 0;
      // aggregate the # of volumes from each volume group for that subsystem
      Enumeration volumeGroupEnu1 = associator(GraphSubsystem2VolumeGroup.TYPE, subsystemID);
      // Volume figures are summed from the subsystem's volume groups, whose counts were set above.
      while (volumeGroupEnu1.hasMoreElements()) {
        GraphVolumeGroup volumeGroup = (GraphVolumeGroup) volumeGroupEnu1.nextElement();

        totalCount += volumeGroup.getNumOfVolumes().intValue();
        unfilteredCount += volumeGroup.getNumOfAbnormalVolumes().intValue();
      }

      targetL2.setNumOfVolumes(new Integer(totalCount));
      targetL2.setNumOfAbnormalVolumes(new Integer(unfilteredCount));

      // always set to "false"
      targetL2.setIsFilterable(Boolean.FALSE);
    }
  }
  //----------applyFiltering() - end----------

  //----------applyAlertList() - start----------
  @Override
public void applyAlertList(GraphModelAlertList alertListModel) {
    // prepare focus data
    Vector focusEntityIDV = new Vector();

    // The focus IDs are every fabric, computer, switch and subsystem, handed to
    // applyAlertList_helper on the alert list model. The three area helpers then fold member alert
    // state into groups. Groups are folded into the L1 views and the tile only after that, which
    // is why those loops come last.
    Enumeration fabricIDEnu = enumerateID(GraphFabric.TYPE);
    while (fabricIDEnu.hasMoreElements()) {
      GraphFabric.ID fabricID = (GraphFabric.ID) fabricIDEnu.nextElement();
      focusEntityIDV.add(fabricID);
    }

    Enumeration computerIDEnu = enumerateID(GraphComputer.TYPE);
    while (computerIDEnu.hasMoreElements()) {
      GraphComputer.ID computerID = (GraphComputer.ID) computerIDEnu.nextElement();
      focusEntityIDV.add(computerID);
    }

    // Switches are included among the focus entities even though switch groups are not folded in
    // by the helpers below.
    Enumeration swIDEnu = enumerateID(GraphSwitch.TYPE);
    while (swIDEnu.hasMoreElements()) {
      GraphSwitch.ID swID = (GraphSwitch.ID) swIDEnu.nextElement();
      focusEntityIDV.add(swID);
    }

    Enumeration subsystemIDEnu = enumerateID(GraphSubsystem.TYPE);
    while (subsystemIDEnu.hasMoreElements()) {
      GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystemIDEnu.nextElement();
      focusEntityIDV.add(subsystemID);
    }

    // apply the alert list for the focus entities
    alertListModel.applyAlertList_helper(this, focusEntityIDV);

    // apply alert list for Initiator(s)
    applyAlertList_Initiator(alertListModel);

    // apply alert list for Fabric(s)
    applyAlertList_Fabric(alertListModel);

    // apply alert list for Target(s)
    applyAlertList_Target(alertListModel);

    // apply alert list for tile(s) and initiator L1, fabric L1, target L1 sub views
    Enumeration tileEnu = enumerate(GraphTile.TYPE);
    while (tileEnu.hasMoreElements()) {
      GraphTile tile = (GraphTile) tileEnu.nextElement();

      // The L1 loops sit inside the tile loop, so each L1 view is folded into every tile;
      // applyGrouping_Tile creates only MainTile. Each L1 view's flag and counter start from their
      // current values and take in each group in turn.
      Enumeration initiatorL1Enu = enumerate(GraphDPEInitiatorL1.TYPE);
      while (initiatorL1Enu.hasMoreElements()) {
        GraphDPEInitiatorL1 initiatorL1 = (GraphDPEInitiatorL1) initiatorL1Enu.nextElement();

        Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
        while (computerGroupEnu.hasMoreElements()) {
          GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();

          // Computer groups need no scope test, because they are built only by the Initiator pass.
          initiatorL1.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
              initiatorL1.getIsAlerted(),
              computerGroup.getIsAlerted()));
          // set alert counter
          initiatorL1.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
              initiatorL1.getAlertCounter(), computerGroup.getAlertCounter()));

          // update the last triggered alert time
          initiatorL1.updateLastTriggeredAlertTime(
              computerGroup.getLastTriggeredAlertTime());
        }

        Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
        while (subsystemGroupEnu.hasMoreElements()) {
          GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu
              .nextElement();
          // discard the one without "Initiator" scope
          if (!subsystemGroup.containScope("Initiator")) {
            continue;
          }

          // Only Initiator subsystem groups feed the Initiator L1 view.
          initiatorL1.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
              initiatorL1.getIsAlerted(),
              subsystemGroup.getIsAlerted()));
          // set alert counter
          initiatorL1.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
              initiatorL1.getAlertCounter(), subsystemGroup.getAlertCounter()));

          // update the last triggered alert time
          initiatorL1.updateLastTriggeredAlertTime(
              subsystemGroup.getLastTriggeredAlertTime());
        }

        // aggregate the status to tile
        tile.setIsAlerted(GraphModelUtilities
            .aggregateAlertStatus(tile.getIsAlerted(), initiatorL1.getIsAlerted()));
      }

      // Every fabric group feeds the Fabric L1 view.
      Enumeration fabrictL1Enu = enumerate(GraphDPEFabricL1.TYPE);
      while (fabrictL1Enu.hasMoreElements()) {
        GraphDPEFabricL1 fabricL1 = (GraphDPEFabricL1) fabrictL1Enu.nextElement();

        Enumeration fabricGroupEnu = enumerate(GraphFabricGroup.TYPE);
        while (fabricGroupEnu.hasMoreElements()) {
          GraphFabricGroup fabricGroup = (GraphFabricGroup) fabricGroupEnu.nextElement();

          // The fabric group's flag, counter and time were set by applyAlertList_Fabric just
          // before this.
          fabricL1.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
              fabricL1.getIsAlerted(),
              fabricGroup.getIsAlerted()));
          // set alert counter
          fabricL1.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
              fabricL1.getAlertCounter(), fabricGroup.getAlertCounter()));

          // update the last triggered alert time
          fabricL1.updateLastTriggeredAlertTime(fabricGroup.getLastTriggeredAlertTime());
        }

        // aggregate the status to tile
        tile.setIsAlerted(GraphModelUtilities
            .aggregateAlertStatus(tile.getIsAlerted(), fabricL1.getIsAlerted()));
      }

      // Every Target-scoped group, including the SVC ones, feeds the Target L1 view.
      Enumeration targetL1Enu = enumerate(GraphDPETargetL1.TYPE);
      while (targetL1Enu.hasMoreElements()) {
        GraphDPETargetL1 targetL1 = (GraphDPETargetL1) targetL1Enu.nextElement();

        Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
        while (subsystemGroupEnu.hasMoreElements()) {
          GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu
              .nextElement();
          // discard the one without "Target" scope
          if (!subsystemGroup.containScope("Target")) {
            continue;
          }

          // The group values were set by applyAlertList_Target just before this.
          targetL1.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
              targetL1.getIsAlerted(),
              subsystemGroup.getIsAlerted()));
          // set alert counter
          targetL1.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
              targetL1.getAlertCounter(), subsystemGroup.getAlertCounter()));

          // update the last triggered alert time
          targetL1.updateLastTriggeredAlertTime(
              subsystemGroup.getLastTriggeredAlertTime());
        }

        // aggregate the status to tile
        tile.setIsAlerted(GraphModelUtilities
            .aggregateAlertStatus(tile.getIsAlerted(), targetL1.getIsAlerted()));
      }
    }
  }

  //----------apply alert list for Initiator(s)----------
  public void applyAlertList_Initiator(GraphModelAlertList alertListModel) {
    // aggregate the alert status of fcports for the corresponding fcport groups
    Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
    // Only Initiator port groups are folded here; the Target ones are done in
    // applyAlertList_Target. Member alert flags, counters and times are read as they stand, so
    // this must run after member alert state is set, as applyAlertList does by calling
    // applyAlertList_helper first.
    while (fcportGroupEnu.hasMoreElements()) {
      GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
      // discard the one without "Initiator" scope
      if (!fcportGroup.containScope("Initiator")) {
        continue;
      }

      // Each group's flag and counter start from their current values and take in each member port
      // in turn.
      Enumeration fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();

        fcportGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
            fcportGroup.getIsAlerted(),
            fcport.getIsAlerted()));

        // set alert counter
        fcportGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            fcportGroup.getAlertCounter(), fcport.getAlertCounter()));

        // update the last triggered alert time
        fcportGroup.updateLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());
      }
    }

    // aggregate the alert status of disks for the disk groups
    Enumeration diskGroupEnu = enumerate(GraphDiskGroup.TYPE);
    // Disk groups need no scope test, because only the Initiator pass builds them.
    while (diskGroupEnu.hasMoreElements()) {
      GraphDiskGroup diskGroup = (GraphDiskGroup) diskGroupEnu.nextElement();
      GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID) diskGroup.getEntityID();

      // Members are reached through the links built during disk grouping.
      Enumeration diskEnu = associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
      while (diskEnu.hasMoreElements()) {
        GraphDisk disk = (GraphDisk) diskEnu.nextElement();

        diskGroup.setIsAlerted(GraphModelUtilities
            .aggregateAlertStatus(diskGroup.getIsAlerted(), disk.getIsAlerted()));

        // set alert counter
        diskGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            diskGroup.getAlertCounter(), disk.getAlertCounter()));

        // update the last triggered alert time
        diskGroup.updateLastTriggeredAlertTime(disk.getLastTriggeredAlertTime());
      }
    }

    // aggregate the alert status of computers for the corresponding computer groups
    Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);
    // Computer groups are folded from their members in the same way.
    while (computerGroupEnu.hasMoreElements()) {
      GraphComputerGroup computerGroup = (GraphComputerGroup) computerGroupEnu.nextElement();
      GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID) computerGroup
          .getEntityID();

      // A computer in two groups feeds both of them.
      Enumeration computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
      while (computerEnu.hasMoreElements()) {
        GraphComputer computer = (GraphComputer) computerEnu.nextElement();

        computerGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
            computerGroup.getIsAlerted(),
            computer.getIsAlerted()));

        // set alert counter
        computerGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            computerGroup.getAlertCounter(), computer.getAlertCounter()));

        // update the last triggered alert time
        computerGroup.updateLastTriggeredAlertTime(
            computer.getLastTriggeredAlertTime());
      }
    }

    // aggregate the alert status of subsystems for the corresponding subsystem groups
    Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
    // Only Initiator subsystem groups are folded here.
    while (subsystemGroupEnu.hasMoreElements()) {
      GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
      GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup
          .getEntityID();
      // discard the one without "Initiator" scope
      if (!subsystemGroup.containScope("Initiator")) {
        continue;
      }

      // Members are reached through GraphSubsystemGroup2Subsystem.
      Enumeration subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
      while (subsystemEnu.hasMoreElements()) {
        GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();

        subsystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
            subsystemGroup.getIsAlerted(),
            subsystem.getIsAlerted()));

        // set alert counter
        subsystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            subsystemGroup.getAlertCounter(), subsystem.getAlertCounter()));

        // update the last triggered alert time
        subsystemGroup.updateLastTriggeredAlertTime(
            subsystem.getLastTriggeredAlertTime());
      }
    }
  }

  //----------apply alert list for Fabric(s)----------
  public void applyAlertList_Fabric(GraphModelAlertList alertListModel) {
    // aggregate the alert status of fabrics for the corresponding fabric groups
    Enumeration fabricGroupEnu = enumerate(GraphFabricGroup.TYPE);
    // Every fabric group takes in its member fabrics' alert state.
    while (fabricGroupEnu.hasMoreElements()) {
      GraphFabricGroup fabricGroup = (GraphFabricGroup) fabricGroupEnu.nextElement();
      GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID) fabricGroup.getEntityID();

      // Members are reached through the links built by applyGrouping_Fabric_Focus.
      Enumeration fabricEnu = associator(GraphFabricGroup2Fabric.TYPE, fabricGroupID);
      while (fabricEnu.hasMoreElements()) {
        GraphFabric fabric = (GraphFabric) fabricEnu.nextElement();

        fabricGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
            fabricGroup.getIsAlerted(),
            fabric.getIsAlerted()));

        // set alert counter
        fabricGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            fabricGroup.getAlertCounter(), fabric.getAlertCounter()));

        // update the last triggered alert time
        fabricGroup.updateLastTriggeredAlertTime(fabric.getLastTriggeredAlertTime());
      }
    }
  }

  //----------apply alert list for Target(s)----------
  public void applyAlertList_Target(GraphModelAlertList alertListModel) {
    // aggregate the alert status of fcports for the corresponding fcport groups
    Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
    // Only Target port groups are folded here.
    while (fcportGroupEnu.hasMoreElements()) {
      GraphFCPortGroup fcportGroup = (GraphFCPortGroup) fcportGroupEnu.nextElement();
      GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID) fcportGroup.getEntityID();
      // discard the one without "Target" scope
      if (!fcportGroup.containScope("Target")) {
        continue;
      }

      // Members are reached through the links built for Target port groups.
      Enumeration fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
      while (fcportEnu.hasMoreElements()) {
        GraphFCPort fcport = (GraphFCPort) fcportEnu.nextElement();

        fcportGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
            fcportGroup.getIsAlerted(),
            fcport.getIsAlerted()));

        // set alert counter
        fcportGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            fcportGroup.getAlertCounter(), fcport.getAlertCounter()));

        // update the last triggered alert time
        fcportGroup.updateLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());
      }
    }

    // aggregate the alert status of volumes for the corresponding volume groups
    Enumeration volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE);
    // Every volume group is folded, with no scope test.
    while (volumeGroupEnu.hasMoreElements()) {
      GraphVolumeGroup volumeGroup = (GraphVolumeGroup) volumeGroupEnu.nextElement();
      GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID) volumeGroup.getEntityID();

      // Members are reached through GraphVolumeGroup2Volume.
      Enumeration volumeEnu = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
      while (volumeEnu.hasMoreElements()) {
        GraphVolume volume = (GraphVolume) volumeEnu.nextElement();

        volumeGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
            volumeGroup.getIsAlerted(),
            volume.getIsAlerted()));

        // set alert counter
        volumeGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            volumeGroup.getAlertCounter(), volume.getAlertCounter()));

        // update the last triggered alert time
        volumeGroup.updateLastTriggeredAlertTime(volume.getLastTriggeredAlertTime());
      }
    }

    // aggregate the alert status of subsystems for the corresponding subsystem groups
    Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE);
    // Every Target-scoped group, plain or SVC, is folded here.
    while (subsystemGroupEnu.hasMoreElements()) {
      GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
      GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup
          .getEntityID();
      // discard the one without "Target" scope
      if (!subsystemGroup.containScope("Target")) {
        continue;
      }

      // Members are reached through the links built by applyGrouping_Target_Focus.
      Enumeration subsystemEnu = associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
      while (subsystemEnu.hasMoreElements()) {
        GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();

        subsystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
            subsystemGroup.getIsAlerted(),
            subsystem.getIsAlerted()));

        // set alert counter
        subsystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
            subsystemGroup.getAlertCounter(), subsystem.getAlertCounter()));

        // update the last triggered alert time
        subsystemGroup.updateLastTriggeredAlertTime(
            subsystem.getLastTriggeredAlertTime());
      }
    }
  }
  //----------applyAlertList() - end----------

  //----------inner class for Model ID----------
  public static class ID extends GraphModel.MultiEntityID {
    /**
     * The source type given at construction, kept apart from the id text it is also appended to.
     */
    protected String srcType;

    /**
     * The MultiEntityID constructor is called with the fixed type name DataPath and null as the
     * second argument, then srcType is appended to the inherited id, so the source type becomes
     * part of the ID text. A null srcType appends the text 'null'.
     */
    public ID(String srcType, Vector childFocusEntityIDV) {
      super("DataPath", null, childFocusEntityIDV);
      id += srcType;
      this.srcType = srcType;
    }

    /**
     * This returns srcType exactly as passed in, even though it also appears at the end of the id
     * text.
     */
    public String getSrcType() {
      return this.srcType;
    }
  }
}
