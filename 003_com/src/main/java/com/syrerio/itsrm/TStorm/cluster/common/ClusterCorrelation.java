package com.syrerio.itsrm.TStorm.cluster.common;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.probe.NetworkName;
import com.syrerio.itsrm.TStorm.agent.probe.Probe;
import com.syrerio.itsrm.TStorm.cluster.data.ClusterResourceGroup;
import com.syrerio.itsrm.TStorm.cluster.data.ClusteredExport;
import com.syrerio.itsrm.TStorm.cluster.data.ClusteredLogicalVolume;
import com.syrerio.itsrm.TStorm.cluster.data.ClusteredPhysicalVolume;
import com.syrerio.itsrm.TStorm.cluster.data.ClusteredVolumeGroup;
import com.syrerio.itsrm.TStorm.cluster.interfaces.ICluster;
import com.syrerio.itsrm.TStorm.cluster.interfaces.IClusterResourceGroup;
import com.syrerio.itsrm.TStorm.cluster.interfaces.INode;
import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.backend.CommonProbe;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class <code>ClusterCorrelation</code> contains methods for performing
 * cluster correlation.
 */
public class ClusterCorrelation {


  static final String CLASSNAME = "ClusterCorrelation";

  private Computer computer;
  private Probe probe;
  private String agentIP;
  private Vector crgs = null;
  private String nodeName = null;

  /**
   * Class constructor.
   *
   * @param computer discovered objects
   * @param probe  The Probe object which initiated this query.
   */
  public ClusterCorrelation(Computer computer,
                            Probe probe,
                            String agentIP) {
    this.computer = computer;
    this.probe = probe;
    this.agentIP = agentIP;
  }

  /**
   * Performs the cluster correlation.<br>
   *
   * @param clusterHelper The {@link ICluster} object that is responsible
   *                      for fetching and correlating information related
   *                      to the cluster environment.
   * @param crgHelper The {@link IClusterResourceGroup} object that is responsible
   *                  for fetching and correlating information related to
   *                  cluster resource groups.
   * @param nodeHelper The {@link INode} object that is responsible
   *                   for fetching and correlating information related
   *                   to the cluster nodes.
   */
  public boolean doCorrelation(ICluster clusterHelper,
                            IClusterResourceGroup crgHelper,
                            INode nodeHelper)
                                throws StorageException, AbortClusterProbeException {
    String method = "doCorrelation";
    if (TraceLogger.enableTrace) { TraceLogger.entry(CLASSNAME, method, ""); }

    boolean isClustered = false;

    // Verify that the underlying OS is clustered.
    //
    try {
      nodeName = nodeHelper.getNodeName();
      isClustered = clusterHelper.isClustered(nodeName);
    } catch (StorageException e) {
      String traceMsg = MessageLog.getMessage(e.getMessageID(), e.getArgs());
      TraceLogger.traceMessage(
                               2,
                               CLASSNAME,
                               method,
                               traceMsg);
    }

    // Query the cluster information.
    //
    if (isClustered) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
                                 3,
                                 CLASSNAME,
                                 method,
                                 "This machine is clustered"
                                );
      }

      // Wait for stability; if the cluster is in a state that prevents us
      // from doing correlation throw an exception to abort the processing.
      //
      waitForCluster(clusterHelper, 3);

      // log message if not a valid level to run TStorM
      //
      if (!clusterHelper.isValidLevel()) {
        MessageLog.logMessage("AGT0279W");
      }

      // check if supported configuration
      //
      if (crgHelper.containsConcurrentCRG()) {
        // this configuration is currently not supported
        //
        MessageLog.logMessage("AGT0262W");
      } else {

        // Arrange the devices prior to correlation.
        //
        if (TraceLogger.enableTrace) {
          String traceMsg = "Arrange devices prior to correlation";
          TraceLogger.traceMessage(3, CLASSNAME, method, traceMsg);
        }

        // Arrangement runs before any correlation, so the matching below sees the final device
        // lists on the host.
        CommonProbe.arrangeDevices(computer, probe);

        // Determine the cluster resource group type.
        //

        short crgType = crgHelper.getClusterResourceGroupType();

        if(TraceLogger.enableTrace) {
          traceComputer(computer, method, "local", "Before Correlation\n");

          // Create the cluster object and populate its fields.
          //
          TraceLogger.traceMessage(3, CLASSNAME, method,
              "Create the cluster object and populate its fields");
        }
        // The cluster has to exist before getClusterResourceGroupNames and createNasFilersForCRGs
        // run, because both build qualified names from its clusterName.
        computer.cmpCluster = createCluster(clusterHelper);

        // Query the cluster for a list of all the cluster resource groups and
        // their resources.
        //
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(3, CLASSNAME, method,
              "Query the cluster for a list of all the cluster resource groups and their resources");
        }
        crgs = getClusterResourceGroups(crgHelper);

        Vector allCrgNames = getClusterResourceGroupNames(computer.cmpCluster,
                                                          crgs);
        // Query the cluster and the OS for the physical volume, volume group, and
        // logical volume information.
        //
        ClusterResourceGroup currCrg;
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
                                   3,
                                   CLASSNAME,
                                   method,
                                   "Query the cluster and the OS for the physical volume,"
                                     + " volume group, and logical volume information"
                                  );
        }
        Iterator crgItr = crgs.iterator();
        while (crgItr.hasNext()) {
          currCrg = (ClusterResourceGroup)crgItr.next();
          // All four resource lists are filled for every CRG before any correlate call. The
          // correlate methods iterate these lists on every CRG and would throw on one that was
          // never filled.
          updateCrgWithPhysicalVolumes(currCrg, crgHelper);
          updateCrgWithLogicalVolumes(currCrg, crgHelper);
          updateCrgWithVolumeGroups(currCrg, crgHelper);
          updateCrgWithExports(currCrg, crgHelper);
          // This must run before createNasFilersForCRGs, which copies crgIPAddress and
          // crgNetworkName into each filer.
          choosePrimaryNetworkName(currCrg, agentIP);
        }

        // Correlate the information from the cluster API with the local probe
        // results. This is to be done for each CRG.
        //
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
                                   3,
                                   CLASSNAME,
                                   method,
                                   "Correlate information from cluster API with local probe results."
                                  );
        }
        // Disks are correlated before controllers, but the two work on separate lists: the
        // Computer's device list and each controller's DevAccess list. A disk can therefore be
        // matched in both.
        correlateDisks(computer, crgs, nodeName);

        correlateControllers(computer, crgs, nodeName);
        correlateLogicalVolumes(computer, crgs, nodeName);
        correlateVolumeGroups(computer, crgs, nodeName);

        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
                                   3,
                                   CLASSNAME,
                                   method,
                                   "Create NASFiler objects."
                                 );
        }

        // Create a NASFiler object for each local Cluster Resource Group.
        NasFiler crgNasFilers = createNasFilersForCRGs(crgs, computer.cmpCluster,
                                                       nodeName, crgType);

        // Add these NASFilers to the list for this Computer object.
        addNasFilersToComputerObject(computer, crgNasFilers);
        // virtualServers lists every CRG name, qualified with the cluster name, including CRGs
        // hosted on other nodes. The NASFilers list only the local ones.
        computer.cmpCluster.virtualServers = allCrgNames;
      }
    } else {
      if (TraceLogger.enableTrace) {
        String traceMsg = "This machine is NOT clustered";
        TraceLogger.traceMessage(3, CLASSNAME, method, traceMsg);
      }
    }

    if(TraceLogger.enableTrace) {
      traceComputer(computer, method, "local", "After Correlation\n");

      TraceLogger.exit(CLASSNAME, method);
    }

    // The return value is true whenever the OS reports a cluster, even when correlation was
    // skipped because a concurrent CRG is present.
    return isClustered;
  }

  /**
   * Correlates exports.<br>
   *
   */
  public void correlateExports() {
    String method = "correlateExports";

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(CLASSNAME, method, "");
      traceComputer(computer, method, "local", "Before Correlation of Exports\n");
    }

    // crgs is still null if doCorrelation never ran, or found the machine not clustered, or
    // stopped at the concurrent-CRG check. In all those cases this method only traces.
    if (crgs != null && crgs.size() > 0) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
                                 3,
                                 CLASSNAME,
                                 method,
                                 "Correlate exported filesystems"
                                );
      }

      // This uses the crgs and nodeName saved by doCorrelation. Exports are handled here,
      // separately and later, which means they are correlated only after doCorrelation has run
      // with a clustered result.
      correlateExports(computer, crgs, nodeName);

      // Add the exports to the NASFiler objects
      //
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
                                 3,
                                 CLASSNAME,
                                 method,
                                 "Add exports to NASFiler objects"
                                );
      }
      // NASFilers whose alias matches a CRG name get that CRG's correlated exports as their export
      // list. They must already be on computer.cmpNasFiler, which doCorrelation sets up.
      addExportsToNasFilers(computer.cmpNasFiler, crgs);

      // Arrange the devices of the NASFiler computers.
      //
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
                                 3,
                                 CLASSNAME,
                                 method,
                                 "Arrange the devices so they can be processed by the server."
                                );
      }
      // The filer computers are arranged only after their exports are attached, so arrangement
      // sees the complete device and export set.
      arrangeDevices(computer.cmpNasFiler, probe);
    }

    if(TraceLogger.enableTrace) {
      traceComputer(computer, method, "local", "After Correlation of Exports\n");
      TraceLogger.exit(CLASSNAME, method);
    }
  }

  /**
   * chooses the primary network name and ip address
   *
   * @param crg The ClusterResourceGroup whose primary network name and
   *            ip address are chosen.
   * @param agentIP The agent IP address; a network name in the same subnet
   *                is preferred, otherwise the first one is used.
   */

  protected void choosePrimaryNetworkName(ClusterResourceGroup crg, String agentIP) {
    Iterator itrNetworkNames = crg.crgNetworkNameList.iterator();
    boolean primarySelected = false;

    String method = "choosePrimaryNetworkName";

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(CLASSNAME, method, crg.crgName);
    }

    // With an empty list, the CRG's IP address and network name are left as they were.
    if (crg.crgNetworkNameList.size() >= 1) {
      while (!primarySelected && itrNetworkNames.hasNext()) {
        NetworkName nwName = (NetworkName) itrNetworkNames.next();
        // The first name in list order whose deployed IP shares the agent's subnet, under that
        // name's own mask, wins and is marked primary.
        if (sameSubnet(agentIP, nwName.depIP, nwName.depIPMask)) {
          crg.crgIPAddress = nwName.depIP;
          crg.crgNetworkName = nwName.nwName;
          nwName.primary = true;
          primarySelected = true;
          break;
        }
      }
      // The fallback uses the first name in the list but never sets its primary flag.
      if (!primarySelected) {
        NetworkName tmpNetworkName = (NetworkName) crg.crgNetworkNameList.
            firstElement();
        crg.crgIPAddress = tmpNetworkName.depIP;
        crg.crgNetworkName = tmpNetworkName.nwName;
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(CLASSNAME, method, crg.crgIPAddress);
    }
  }

  protected boolean sameSubnet(String agentIP, String crgIP, String subnetMask) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(CLASSNAME, "sameSubnet", "agentIP, crgIP, subnetMask");
    }

    int agent_arr[] = {
        0, 0, 0, 0};
    int ip_arr[] = {
        0, 0, 0, 0};
    int mask_arr[] = {
        0, 0, 0, 0};
    int subnet1_arr[] = {
        0, 0, 0, 0};
    int subnet2_arr[] = {
        0, 0, 0, 0};
    int ind = 0;

    // convert the string agent IP address into octets
    //
    try {
      // Only the first four address bytes are read. A 16-byte IPv6 result would be compared on its
      // first four bytes, and a shorter array throws.
      InetAddress agent = InetAddress.getByName(agentIP);

      for (ind = 0; ind < 4; ind++) {
        agent_arr[ind] = agent.getAddress()[ind] & 0xFF;
      }

      // convert the string CRG IP address into octets
      //
      InetAddress ip = InetAddress.getByName(crgIP);

      for (ind = 0; ind < 4; ind++) {
        ip_arr[ind] = ip.getAddress()[ind] & 0xFF;
      }

      // convert the string mask IP address into octets
      //
      InetAddress subnet = InetAddress.getByName(subnetMask);

      for (ind = 0; ind < 4; ind++) {
        mask_arr[ind] = subnet.getAddress()[ind] & 0xFF;
      }

    }
    catch (UnknownHostException ex) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(CLASSNAME, "sameSubnet", ex);
      }
      MessageLog.logMessage("AGT0154E");

    }

    // calculate the subnet addresses
    //
    for (ind = 0; ind < 4; ind++) {
      subnet1_arr[ind] = agent_arr[ind] & mask_arr[ind];
      subnet2_arr[ind] = ip_arr[ind] & mask_arr[ind];

    }
    // compare the addresses of the subnet arrays to make sure they all match
    // if even one doesn't match then return false
    //
    for (ind = 0; ind < 4; ind++) {
      if (subnet1_arr[ind] != subnet2_arr[ind]) {
        boolean traceResult = false;

        if (TraceLogger.enableTrace) {
          TraceLogger.exit(CLASSNAME, "sameSubnet", traceResult);
        }
        return traceResult;
      }
    }
    boolean traceResult = true;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(CLASSNAME, "sameSubnet", traceResult);
    }
    return traceResult;

  }

  /**
   * Creates NasFiler objects for each local Cluster Resource Group passed to
   * this method.
   *
   * @param crgs The Vector of ClusterResourceGroup objects from which the
   *            NASFilers should be created.
   * @param cluster The Cluster object. This is used to build the NASFiler
   *                name.
   * @param nodeName - The name of the node corresponding to the Computer object
   *            containing the ClusterResourceGroup objects.
   */
  protected NasFiler createNasFilersForCRGs(Vector crgs, Cluster cluster,
                                            String nodeName, short osType) {
    String method = "createNasFilersForCRGs";
    TraceLogger.entry(CLASSNAME, method, "");

    // prevNasFiler starts as a dummy node so the first append needs no special case. The dummy is
    // never returned, because the head is recorded on the first append.
    NasFiler prevNasFiler = new NasFiler();
    NasFiler headNasFiler = null;

    Iterator itrCrgs = crgs.iterator();
    while (itrCrgs.hasNext()) {
      ClusterResourceGroup tmpCRG = (ClusterResourceGroup) itrCrgs.next();
      if (isLocalCRG(tmpCRG, nodeName)) {
        prevNasFiler.nfNext = new NasFiler();
        prevNasFiler.nfNext.nfNetworkName = tmpCRG.crgNetworkName;
        prevNasFiler.nfNext.nfIPAddress = tmpCRG.crgIPAddress;
        prevNasFiler.nfNext.nfName = qualifyCRGName(tmpCRG.crgName, cluster);
        prevNasFiler.nfNext.nfAlias = tmpCRG.crgName;
        // osType is used as an index into Constants.OSTYPES. A value outside that array throws
        // ArrayIndexOutOfBoundsException.
        prevNasFiler.nfNext.nfManufacturer = MessageLog.getMessageNoID(Constants.OSTYPES[osType]);

        // The filer shares the CRG's lists and nodes and copies none of them, so changes made
        // through either side are seen by both.
        prevNasFiler.nfNext.nfNetworkNames = tmpCRG.crgNetworkNameList;
        prevNasFiler.nfNext.nfComputer = new Computer();
        prevNasFiler.nfNext.nfComputer.cmpOSType = osType;
        prevNasFiler.nfNext.nfOSType = osType;
        prevNasFiler.nfNext.nfComputer.cmpCluster = cluster;
        prevNasFiler.nfNext.nfComputer.cmpManufacturer =
            MessageLog.getMessageNoID(Constants.OSTYPES[osType]);
        // Add physical disks.
        prevNasFiler.nfNext.nfComputer.cmpDevice = tmpCRG.correlatedPhysicalDisks;

        // Add controllers;
        prevNasFiler.nfNext.nfComputer.cmpController = tmpCRG.correlatedControllers;

        // Add logical volumes.
        prevNasFiler.nfNext.nfComputer.cmpLogicalDisk = tmpCRG.correlatedLogicalVolumes;

        // Add volume groups.
        prevNasFiler.nfNext.nfComputer.cmpVolGroup = tmpCRG.correlatedVolumeGroups;

        // Advance the NASFiler linked list pointer.
        prevNasFiler = prevNasFiler.nfNext;

        if (headNasFiler == null) {
          headNasFiler = prevNasFiler;
        }
      }
    }

    TraceLogger.exit(CLASSNAME, method);

    // The result is null when no CRG is local to this node.
    return headNasFiler;
  }

  /**
   * Correlates disks.
   *
   * Correlation is accomplished by comparing the hdisk name of each disk
   * found by the local probe with the physical volumes of the CRGs.
   *
   * When a disk is correlated,
   * 1) it must be moved from the free disks list on a host because
   *    it is no longer considered available.
   * 2) a disk must be added to a CRG.
   * Only a single copy of a given disk should be maintained. If a disk has
   * been added to multiple CRGs, then the first version is the one that
   * should be kept.  The others should be removed.
   *
   * @param computer The Computer object.
   * @param crgs The Vector of ClusterResourceGroup objects.
   * @param nodeName The name of the local computer.
   */
  protected void correlateDisks(Computer computer, Vector crgs,
                                String nodeName) {
    String method = "correlateDisks";

    TraceLogger.entry(CLASSNAME, method, "");

    Device currDisk = null;
    Device prevDev = null;

    currDisk = computer.cmpDevice;

    while (currDisk != null) {
      // The hdisk name is the device path without its 5-character prefix.
      String hdisk = currDisk.devControllers.daPath.substring(5);
      Iterator itrAllCRGs = crgs.iterator();
      boolean found = false;

      // Only the first CRG and physical volume with a matching name are used. If a disk name shows
      // up in several CRGs, it goes to the first CRG in Vector order and is never checked against
      // the others.
      while (!found && itrAllCRGs.hasNext()) {
        ClusterResourceGroup tmpCRG = (ClusterResourceGroup) itrAllCRGs.next();
        Iterator itrPhysicalVolumes = tmpCRG.physicalVolumes.iterator();
        while (!found && itrPhysicalVolumes.hasNext()) {
          ClusteredPhysicalVolume tmpPhysicalVolume =
              (ClusteredPhysicalVolume) itrPhysicalVolumes.next();
          if (hdisk.equals(tmpPhysicalVolume.getName())) {
            // A correlation was found.
            found = true;
            if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       "Disk Compare[" + tmpCRG.crgName + "]: "
                                       + hdisk + " == "
                                       + tmpPhysicalVolume.getName());

              StringBuffer traceMsg = new StringBuffer(
                  "Local Before Correlation : ");
              traceDevice(computer.cmpDevice, method, traceMsg, 0);
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       traceMsg.toString());
            }

            // Remove the disk from the host's list of "free" disks.
            //
            Device matchingDisk = currDisk;
            // Advance before relinking. The matched node's devNext is rewritten below when it is
            // pushed onto the CRG list, so reading it afterwards would walk into the CRG list
            // instead of the host list.
            currDisk = currDisk.devNext;
            if (prevDev == null) {
              // The head case is kept apart because there is no predecessor node to relink; the
              // Computer's own head pointer must move past the matched disk.
              computer.cmpDevice = matchingDisk.devNext;
            }
            else {
              prevDev.devNext = matchingDisk.devNext;
            }

            if (TraceLogger.enableTrace) {
              StringBuffer traceMsg = new StringBuffer(
                  "Local After Correlation : ");
              traceDevice(computer.cmpDevice, method, traceMsg, 0);
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       traceMsg.toString());
            }

            // A matched disk is always taken off the host list, even when its CRG is hosted on
            // another node. In that case it is dropped from both lists, so a disk owned by a
            // remote CRG is not reported as a free local disk.
            if (tmpCRG.crgNode != null && isLocalCRG(tmpCRG, nodeName)) {
              // Add the disk to the correlated CRG list for this CRG.
              //
              if (TraceLogger.enableTrace) {
                StringBuffer traceMsg = new StringBuffer("CRG Before Correlation : ");
                traceDevice(tmpCRG.correlatedPhysicalDisks, method, traceMsg, 0);
                TraceLogger.traceMessage(
                                         3,
                                         CLASSNAME,
                                         method,
                                         traceMsg.toString()
                                         );
              }

              if (tmpCRG.correlatedPhysicalDisks != null) {
                  matchingDisk.devNext = tmpCRG.correlatedPhysicalDisks;
              }
              else {
                matchingDisk.devNext = null;
              }
              // The disk is pushed onto the front of the CRG list, so correlated disks end up in
              // reverse of the host order. When the CRG list is empty, setting devNext to null
              // ends the new list after this disk.
              tmpCRG.correlatedPhysicalDisks = matchingDisk;

              if (TraceLogger.enableTrace) {
                StringBuffer traceMsg = new StringBuffer(
                    "CRG After Correlation : ");
                traceDevice(tmpCRG.correlatedPhysicalDisks, method, traceMsg, 0);
                TraceLogger.traceMessage(3, CLASSNAME, method,
                                         traceMsg.toString());
              }
            }
            else {
              if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(
                                         3,
                                         CLASSNAME,
                                         method,
                                         "Disk " + matchingDisk
                                         + " will not be added because it is"
                                         + " not hosted on node " + nodeName
                                        );
              }
            }
          }
          else {
            // Comparison was not successful.
            //
            if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       "Disk Compare[" + tmpCRG.crgName + "]: "
                                       + hdisk + " != "
                                       + tmpPhysicalVolume.getName());
            }
          }
        }
      }

      // prevDev moves only when nothing was unlinked. After a removal, prevDev must stay on the
      // node before the gap, or the next removal would unlink from a node that is no longer in the
      // host list.
      if (!found) {
        prevDev = currDisk;
        currDisk = currDisk.devNext;
      }
    }

    TraceLogger.exit(CLASSNAME, method);
  }

  protected void correlateControllers(
                                      Computer computer,
                                      Vector crgs,
                                      String nodeName
                                     ) {
    String method = "";
    TraceLogger.entry(CLASSNAME, method, "");
    for (Controller ctlr = computer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext) {
      DevAccess currDevAccess = null;
      DevAccess prevDevAccess = null;

      currDevAccess = ctlr.ctlrDevices;

      // Each controller's DevAccess list is filtered in place, the same way the disk list is
      // filtered in correlateDisks. The match is made on the DevAccess path, not on the Device it
      // points to.
      while (currDevAccess != null) {
        // The hdisk name is the device path without its 5-character prefix.
        String hdisk = currDevAccess.daPath.substring(5);
        Iterator itrAllCRGs = crgs.iterator();
        boolean found = false;

        while (!found && itrAllCRGs.hasNext()) {
          ClusterResourceGroup tmpCRG = (ClusterResourceGroup) itrAllCRGs.next();
          Iterator itrPhysicalVolumes = tmpCRG.physicalVolumes.iterator();
          while (!found && itrPhysicalVolumes.hasNext()) {
            ClusteredPhysicalVolume tmpPhysicalVolume =
                (ClusteredPhysicalVolume) itrPhysicalVolumes.next();
            if (hdisk.equals(tmpPhysicalVolume.getName())) {
              // A correlation was found.
              found = true;
              if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, CLASSNAME, method,
                                         "Controller Compare[" + tmpCRG.crgName + "]: "
                                         + hdisk + " == "
                                         + tmpPhysicalVolume.getName());

                StringBuffer traceMsg = new StringBuffer(
                    "Local Before Correlation : ");
                traceDevAccess(ctlr.ctlrDevices, method, traceMsg, 0);
                TraceLogger.traceMessage(3, CLASSNAME, method,
                                         traceMsg.toString());
              }

              // Remove the device access from the controller's list.
              //
              if (prevDevAccess == null) {
                ctlr.ctlrDevices = currDevAccess.daNextDevice;
              }
              else {
                prevDevAccess.daNextDevice = currDevAccess.daNextDevice;
              }

              if (TraceLogger.enableTrace) {
                StringBuffer traceMsg = new StringBuffer(
                    "Local After Correlation : ");
                traceDevAccess(ctlr.ctlrDevices, method, traceMsg, 0);
                TraceLogger.traceMessage(3, CLASSNAME, method,
                                         traceMsg.toString());
              }
              // The successor is read here, after the host list has been relinked but before
              // daNextDevice is overwritten below. Reading it after that point would follow the
              // CRG controller's device list instead.
              DevAccess matchingDevAccess = currDevAccess;
              currDevAccess = currDevAccess.daNextDevice;
              if (tmpCRG.crgNode != null && isLocalCRG(tmpCRG, nodeName)) {
                // Add the device access to a controller copy of this CRG.
                //
                if (TraceLogger.enableTrace) {
                  StringBuffer traceMsg = new StringBuffer("CRG Pre :\n");
                  traceControllers(
                                   tmpCRG.correlatedControllers,
                                   method,
                                   traceMsg,
                                   0
                                  );
                  TraceLogger.traceMessage(
                                           3,
                                           CLASSNAME,
                                           method,
                                           traceMsg.toString()
                                          );
                }
                // Several devices on one host controller share a single controller copy within
                // each CRG. findController matches with Controller.equals, so the copy has to
                // compare equal to the host controller for later devices to be added to it rather
                // than getting another copy.
                Controller ctlrCopy = findController(
                                                    tmpCRG.correlatedControllers,
                                                    ctlr
                                                   );
                if (ctlrCopy != null) {
                  if (ctlrCopy.ctlrDevices != null) {
                    matchingDevAccess.daNextDevice = ctlrCopy.ctlrDevices;
                  }
                  else {
                    matchingDevAccess.daNextDevice = null;
                  }
                  ctlrCopy.ctlrDevices = matchingDevAccess;

                }
                else {
                  // A new copy takes its identifying fields from the DevAccess's daController, not
                  // from the loop's ctlr. Its ctlrNext is set only when the CRG already has
                  // controllers and is left at its default otherwise.
                  matchingDevAccess.daNextDevice = null;
                  ctlrCopy = new Controller();
                  ctlrCopy.ctlrBusNumber = matchingDevAccess.daController.ctlrBusNumber;
                  ctlrCopy.ctlrComputerID = matchingDevAccess.daController.ctlrComputerID;
                  ctlrCopy.ctlrDriverDescription = matchingDevAccess.daController.ctlrDriverDescription;
                  ctlrCopy.ctlrDriverName = matchingDevAccess.daController.ctlrDriverName;
                  ctlrCopy.ctlrInstance = matchingDevAccess.daController.ctlrInstance;
                  ctlrCopy.ctlrTarget = matchingDevAccess.daController.ctlrTarget;
                  ctlrCopy.ctlrType = matchingDevAccess.daController.ctlrType;
                  ctlrCopy.ctlrHBAPortWWN = matchingDevAccess.daController.ctlrHBAPortWWN;
                  ctlrCopy.ctlrDevices = matchingDevAccess;
                  if (tmpCRG.correlatedControllers != null) {
                    ctlrCopy.ctlrNext = tmpCRG.correlatedControllers;
                  }
                  tmpCRG.correlatedControllers = ctlrCopy;

                  if (TraceLogger.enableTrace) {
                    StringBuffer traceMsg = new StringBuffer(
                        "CRG Post:\n");
                    traceControllers(
                                     tmpCRG.correlatedControllers,
                                     method,
                                     traceMsg,
                                     0
                                    );
                    TraceLogger.traceMessage(3, CLASSNAME, method,
                                             traceMsg.toString());
                  }
                }
              }
              else {
                if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(
                                           3,
                                           CLASSNAME,
                                           method,
                                           "DevAccess " + matchingDevAccess
                                           + " will not be added because it is"
                                           + " not hosted on node " + nodeName
                                          );
                }
              }
            }
            else {
              // Comparison was not successful.
              //
              if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, CLASSNAME, method,
                                         "Controller Compare[" + tmpCRG.crgName + "]: "
                                         + hdisk + " != "
                                         + tmpPhysicalVolume.getName());
              }
            }
          }
        }

        // The cursor only moves forward when nothing was removed. After a removal, currDevAccess
        // already points to the successor and prevDevAccess stays on the node before the gap.
        if (!found) {
          prevDevAccess = currDevAccess;
          currDevAccess = currDevAccess.daNextDevice;
        }
      }
    }

    TraceLogger.exit(CLASSNAME, method);
  }

  /**
   * Correlates logical disks.
   *
   * Correlation is accomplished by comparing the LVM name of the host
   * disk with the LVM name of logical volumes that were found by the
   * TStorM probe on the host and within the CRGs.
   *
   * When a logical disk is correlated,
   * 1) it must be moved from the general list on the host disk.
   * 2) a log disk must be added to a CRG.
   * Only a single copy of a given logical disk should be maintained.
   * If a logical disk has been added to multiple CRGs, then the first
   * version is the one that should be kept.  The others should be removed.
   *
   * @param computer The Computer object.
   * @param crgs The Vector of ClusterResourceGroup objects.
   * @param nodeName The name of the local computer.
   */
  protected void correlateLogicalVolumes(
                                         Computer computer,
                                         Vector crgs,
                                         String nodeName
                                        ) {
    String method = "";
    TraceLogger.entry(CLASSNAME, method, "correlateLogicalVolumes");

    LogicalDisk currLogicalDisk = computer.cmpLogicalDisk;
    LogicalDisk matchingLogicalDisk;
    LogicalDisk prevLogicalDisk = null;

    currLogicalDisk = computer.cmpLogicalDisk;
    while (currLogicalDisk != null) {
      // The LVM name is the logical disk path without its 5-character prefix.
      String lvName = currLogicalDisk.ldPath.substring(5);
      Iterator itrAllCRGs = crgs.iterator();
      boolean found = false;
      while (!found && itrAllCRGs.hasNext()) {
        ClusterResourceGroup currCRG = (ClusterResourceGroup) itrAllCRGs.next();
        Iterator itrLogicalDisks = currCRG.logicalVolumes.iterator();
        while (!found && itrLogicalDisks.hasNext()) {
          ClusteredLogicalVolume logicalVolume =
              (ClusteredLogicalVolume) itrLogicalDisks.next();
          if (lvName.equals(logicalVolume.getName())) {
            // A match was found.
            //
            found = true;
            if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       "Logical Volume Compare[" +
                                       currCRG.crgName + "]: " + lvName +
                                       " == " + logicalVolume.getName());
              StringBuffer traceMsg = new StringBuffer(
                  "Local Before Correlation:\n");
              traceLogicalVolumes(computer.cmpLogicalDisk, method, traceMsg, 0);
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       traceMsg.toString());
            }

            // "Correlate" the discovered object by removing it from
            // it's regular host list and adding it to the list of
            // correlated logical volumes for this CRG.
            //

            // Remove the logical disk from the host disk's list.
            //
            if (prevLogicalDisk == null) {
              // In the head case, the node removed is computer.cmpLogicalDisk. That is
              // currLogicalDisk only because prevLogicalDisk is null exactly while the cursor is
              // still at the head.
              computer.cmpLogicalDisk = computer.cmpLogicalDisk.ldNext;
            }
            else {
              prevLogicalDisk.ldNext = currLogicalDisk.ldNext;
            }

            if (TraceLogger.enableTrace) {
              StringBuffer traceMsg = new StringBuffer(
                  "Local After Correlation :\n");
              traceLogicalVolumes(computer.cmpLogicalDisk, method, traceMsg, 0);
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       traceMsg.toString());
            }
            matchingLogicalDisk = currLogicalDisk;
            // The successor must be read before ldNext is rewritten to link into the CRG list.
            currLogicalDisk = currLogicalDisk.ldNext;

            // Add the logical disk to the list of correlated logical disks
            // for this CRG.
            if (currCRG.crgNode != null && isLocalCRG(currCRG, nodeName)) {
              if (TraceLogger.enableTrace) {
                StringBuffer traceMsg = new StringBuffer(
                    "CRG Before Correlation :\n");
                traceLogicalVolumes(
                                    currCRG.correlatedLogicalVolumes,
                                    method,
                                    traceMsg,
                                    0
                                   );
                TraceLogger.traceMessage(3, CLASSNAME, method,
                                         traceMsg.toString());
              }

              if (currCRG.correlatedLogicalVolumes != null) {
                matchingLogicalDisk.ldNext = currCRG.correlatedLogicalVolumes;
              }
              else {
                matchingLogicalDisk.ldNext = null;
              }
              currCRG.correlatedLogicalVolumes = matchingLogicalDisk;

              if (TraceLogger.enableTrace) {
                StringBuffer traceMsg = new StringBuffer(
                    "CRG After Correlation :\n");
                traceLogicalVolumes(
                                    currCRG.correlatedLogicalVolumes,
                                    method,
                                    traceMsg,
                                    0
                                   );
                TraceLogger.traceMessage(3, CLASSNAME, method,
                                         traceMsg.toString());
              }
            }
            else {
              // Unlike the matched path, this trace and the mismatch trace below are not guarded
              // by enableTrace, so the message string is built on every comparison.
              TraceLogger.traceMessage(
                                       3,
                                       CLASSNAME,
                                       method,
                                       "Logical Disk " + matchingLogicalDisk
                  +
                  " will not be added because it is not hosted on node " +
                  nodeName
                                      );
            }
          }
          else {
            // no match
            //
            TraceLogger.traceMessage(3, CLASSNAME, method,
                                     "Logical Volume Compare[" +
                                     currCRG.crgName + "]: " + lvName + " != " +
                                     logicalVolume.getName());
          }
        }
      }

      if (!found) {
        // move down the list; only if we didn't process the current entry
        //
        prevLogicalDisk = currLogicalDisk;
        currLogicalDisk = currLogicalDisk.ldNext;
      }
    }
    TraceLogger.exit(CLASSNAME, method);
  }

  /**
   * Correlates volume groups.
   *
   * Correlation is accomplished by comparing the LVM name of the host
   * volume group with LVM name of volume groups that were found by the
   * TStorM probe on the host and within the CRGs.
   *
   * When a volume group is correlated,
   * 1) it must be moved from the general list on the host disk.
   * 2) a volume group must be added to a CRG.
   * Only a single copy of a given volume group should be maintained.
   * If a volume group has been added to multiple CRGs, then the first
   * version is the one that should be kept.  The others should be removed.
   *
   * @param computer The Computer object.
   * @param crgs The Vector of ClusterResourceGroup objects.
   * @param nodeName The name of the local computer.
   */
  protected void correlateVolumeGroups(Computer computer, Vector crgs,
                                       String nodeName) {
    String method = "correlateVolumeGroups";
    TraceLogger.entry(CLASSNAME, method, "");

    VolGroup currVolumeGroup = null;
    VolGroup matchingVolumeGroup;
    VolGroup prevVolumeGroup = null;

    currVolumeGroup = computer.cmpVolGroup;
    while (currVolumeGroup != null) {
      // Correlate the local object with those from each version
      // of the cluster resource group.
      //
      Iterator itrAllCRGs = crgs.iterator();
      boolean found = false;

      while (!found && itrAllCRGs.hasNext()) {
        ClusterResourceGroup currCRG = (ClusterResourceGroup) itrAllCRGs.next();
        Iterator itrClusteredVGs = currCRG.volumeGroups.iterator();
        while (!found && itrClusteredVGs.hasNext()) {
          ClusteredVolumeGroup clusteredVG =
              (ClusteredVolumeGroup) itrClusteredVGs.next();
          // Volume groups match on the plain vgName with no prefix stripping. The clustered name
          // is the receiver, so a null clustered VG name throws while a null vgName just gives no
          // match.
          if (clusteredVG.getName().equals(currVolumeGroup.vgName)) {
            // A match was found.
            //
            found = true;
            if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       "Volume Group Compare[" +
                                       currCRG.crgName + "]: " +
                                       currVolumeGroup.vgName + " == " +
                                       clusteredVG.getName());
              StringBuffer traceMsg = new StringBuffer(
                  "Local Before Correlation :\n");
              traceVolumeGroups(computer.cmpVolGroup, method, traceMsg, 0);
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       traceMsg.toString());
            }

            // "Correlate" the discovered object by removing it from
            // it's regular host list and adding it to the list of
            // correlated volume groups for this CRG.
            //

            // Remove the volume group from the host disk's list.
            //
            if (prevVolumeGroup == null) {
              // In the head case, the node removed is computer.cmpVolGroup, which is the same node
              // as currVolumeGroup while prevVolumeGroup is null.
              computer.cmpVolGroup = computer.cmpVolGroup.vgNext;
            }
            else {
              prevVolumeGroup.vgNext = currVolumeGroup.vgNext;
            }

            if (TraceLogger.enableTrace) {
              StringBuffer traceMsg = new StringBuffer(
                  "Local After Correlation :\n");
              traceVolumeGroups(computer.cmpVolGroup, method, traceMsg, 0);
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       traceMsg.toString());
            }
            matchingVolumeGroup = currVolumeGroup;
            currVolumeGroup = currVolumeGroup.vgNext;

            // Add the volume group to the list of correlated volume groups
            // for this CRG.
            if (currCRG.crgNode != null && isLocalCRG(currCRG, nodeName)) {
              if (TraceLogger.enableTrace) {
                StringBuffer traceMsg = new StringBuffer(
                    "CRG Before Correlation :\n");
                traceVolumeGroups(
                                  currCRG.correlatedVolumeGroups,
                                  method,
                                  traceMsg,
                                  0
                                 );
                TraceLogger.traceMessage(3, CLASSNAME, method,
                                         traceMsg.toString());
              }
              if (currCRG.correlatedVolumeGroups != null) {
                matchingVolumeGroup.vgNext = currCRG.correlatedVolumeGroups;
              }
              else {
                matchingVolumeGroup.vgNext = null;
              }
              currCRG.correlatedVolumeGroups = matchingVolumeGroup;

              if (TraceLogger.enableTrace) {

                StringBuffer traceMsg = new StringBuffer(
                    "CRG After Correlation :\n");
                traceVolumeGroups(
                                  currCRG.correlatedVolumeGroups,
                                  method,
                                  traceMsg,
                                  0
                                 );
                TraceLogger.traceMessage(3, CLASSNAME, method,
                                         traceMsg.toString());
              }
            }
            else {
              TraceLogger.traceMessage(
                                       3,
                                       CLASSNAME,
                                       method,
                                       "Volume group " + matchingVolumeGroup
                  +
                  " will not be added because it is not hosted on node " +
                  nodeName
                                      );
            }
          }
          else {
            // no match
            //
            if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       "Volume Group Compare[" +
                                       currCRG.crgName + "]: " +
                                       currVolumeGroup.vgName + " != " +
                                       clusteredVG.getName());
            }
          }
        }
      }

      if (!found) {
        // move down the list; only if we didn't process the current entry
        //
        prevVolumeGroup = currVolumeGroup;
        currVolumeGroup = currVolumeGroup.vgNext;
      }

	}

    TraceLogger.exit(CLASSNAME, method);
  }

  /**
   * Correlates exported filesystems.
   *
   * Correlation is accomplished by comparing the filesystem export name
   * discovered on the host with the export names of the CRGs.
   *
   * When a filesystem is correlated,
   * 1) it must be moved from the general list on the host.
   * 2) a filesystem must be added to a CRG.
   * Only a single copy of a given filesystem export should be maintained.
   * If a filesystem export has been added to multiple CRGs, then the first
   * version is the one that should be kept.  The others should be removed.
   *
   * @param computer The Computer object.
   * @param crgs The Vector of ClusterResourceGroup objects.
   * @param nodeName The name of the local computer.
   */
  protected void correlateExports(Computer computer, Vector crgs,
                                  String nodeName) {
    String method = "correlateExports";
    TraceLogger.entry(CLASSNAME, method, "computer, crgs");

    Export currExport = null;
    Export matchingExport;
    Export prevExport = null;

    currExport = computer.cmpExport;
    while (currExport != null) {
      // Correlate the local object with those from each version
      // of the cluster resource group.
      //
      Iterator itrAllCRGs = crgs.iterator();
      boolean found = false;
      while (!found && itrAllCRGs.hasNext()) {
        ClusterResourceGroup currCRG = (ClusterResourceGroup) itrAllCRGs.next();
        Iterator itrClusteredExports = currCRG.exports.iterator();
        while (!found && itrClusteredExports.hasNext()) {
          ClusteredExport clusteredExport =
              (ClusteredExport) itrClusteredExports.next();
          // Exports match the clustered export name exactly against xpExportName.
          if (clusteredExport.getName().equals(currExport.xpExportName)) {
            // A match was found.
            //
            found = true;
            if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       "Export Compare[" + currCRG.crgName +
                                       "]: " + clusteredExport.getName() +
                                       " == " + currExport.xpExportName);
            }

            if (TraceLogger.enableTrace) {
              StringBuffer traceMsg = new StringBuffer(
                  "Local Before Correlation:\n");
              traceExports(computer.cmpExport, method, traceMsg, 0);
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       traceMsg.toString());
            }

            // "Correlate" the discovered object by removing it from
            // it's regular host list and adding it to the list of
            // correlated exported filesystems for this CRG.
            //

            // Remove the exported filesystem from the host's list.
            //
            if (prevExport == null) {
              computer.cmpExport = computer.cmpExport.xpNext;
            }
            else {
              prevExport.xpNext = currExport.xpNext;
            }
            if (TraceLogger.enableTrace) {
              StringBuffer traceMsg = new StringBuffer(
                  "Local After Correlation :\n");
              traceExports(computer.cmpExport, method, traceMsg, 0);
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       traceMsg.toString());
            }

            matchingExport = currExport;
            // The successor must be read before xpNext is overwritten by the push onto the CRG
            // list below.
            currExport = currExport.xpNext;

            // Add the export to the list of correlated exported filesystems
            // for this CRG.
            if (currCRG.crgNode != null && isLocalCRG(currCRG, nodeName)) {
              if (TraceLogger.enableTrace) {
                StringBuffer traceMsg = new StringBuffer(
                    "CRG Before Correlation :\n");
                traceExports(currCRG.correlatedExports, method, traceMsg, 0);
                TraceLogger.traceMessage(3, CLASSNAME, method,
                                         traceMsg.toString());
              }
              if (currCRG.correlatedExports != null) {
                matchingExport.xpNext = currCRG.correlatedExports;
              }
              else {
                matchingExport.xpNext = null;
              }
              currCRG.correlatedExports = matchingExport;
              if (TraceLogger.enableTrace) {
                StringBuffer traceMsg = new StringBuffer(
                    "CRG After Correlation :\n");
                traceExports(currCRG.correlatedExports, method, traceMsg, 0);
                TraceLogger.traceMessage(3, CLASSNAME, method,
                                         traceMsg.toString());
              }
            }
            else {
              if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(
                                         3,
                                         CLASSNAME,
                                         method,
                                         "Export " + matchingExport +
                                         " will not be added because it is not hosted on node " +
                                         nodeName
                                        );
              }
            }
          }
          else {
            // no match
            //
            if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(3, CLASSNAME, method,
                                       "Export Compare[" + currCRG.crgName +
                                       "]: " + clusteredExport.getName() +
                                       " != " + currExport.xpExportName);
            }
          }
        }
      }

      if (!found) {
        // move down the list; only if we didn't process the current entry
        //
        prevExport = currExport;
        currExport = currExport.xpNext;
      }

    }

    TraceLogger.exit(CLASSNAME, method);
  }

  /**
   * Builds the Cluster object and populates its fields.
   *
   * @param clusterHelper The Cluster helper; it creates an additional
   * layer of abstraction between the actual OS and the calls to the
   * Tivoli cluster classes. These calls are specific to the underlying
   * (for this instance of the Computer class) operating system.
   *
   * @return the Cluster object that is to be associated with the Computer
   * object.
   *
   * @throws StorageException
   */
  protected Cluster createCluster(ICluster clusterHelper)
      throws StorageException {
    String method = "createCluster";
    TraceLogger.entry(CLASSNAME, method, "");

    Cluster cluster = new Cluster();
    cluster.clusterName = clusterHelper.getClusterName();
    cluster.clusterUID = clusterHelper.getClusterUID();
    cluster.cluster_type = clusterHelper.getClusterType();
    cluster.clusNext = null;

    TraceLogger.exit(CLASSNAME, method);

    return cluster;
  }

  protected Vector getClusterResourceGroupNames(Cluster cluster, Vector allCrgs)
       throws StorageException {
       Vector allCRGNames = new Vector();
       Iterator itr = allCrgs.iterator();
       while (itr.hasNext()) {
         ClusterResourceGroup crg = (ClusterResourceGroup) itr.next();
         allCRGNames.add(qualifyCRGName(crg.crgName, cluster));
       }
       return allCRGNames;
  }

  /**
   * Queries all available information for a cluster resource group.
   *
   * @param crgHelper Specific cluster resource group helper object.
   * @return vector containing all local ClusterResourceGroup objects
   * @throws StorageException
   */
  protected Vector getClusterResourceGroups(IClusterResourceGroup crgHelper)
      throws StorageException {

        Vector localCRGs = crgHelper.getClusterResourceGroups();
        return localCRGs;
  }

  /**
   * Creates a qualified Cluster Resource Group name.<br>
   *
   * @param crgName The CRG name.
   * @param cluster The Cluster containing the CRG.
   *
   * @return The fully qualified CRG name.
   */
  public static String qualifyCRGName(String crgName, Cluster cluster) {
    StringBuffer buf = new StringBuffer();

    buf.append(crgName);
    // For example, CRG "rg1" in cluster "prod" becomes "rg1.prod".
    buf.append(".");
    buf.append(cluster.clusterName);

    return buf.toString();
  }

  /**
   * Updates the given ClusterResourceGroup object with the associated
   * physical disks.
   *
   * @param crg The ClusterResourceGroup object to update.
   * @param crgHelper IClusterResourceGroup helper class that accomplishes
   * the work.
   * @throws StorageException
   */
  protected void updateCrgWithPhysicalVolumes(ClusterResourceGroup crg,
                                              IClusterResourceGroup crgHelper)
      throws StorageException {
    crg.physicalVolumes = crgHelper.getClusteredPhysicalDisks(crg.crgName);
  }

  /**
   * Updates the given ClusterResourceGroup object with the associated
   * logical volumes.
   *
   * @param crg The ClusterResourceGroup object to update.
   * @param crgHelper IClusterResourceGroup helper class that accomplishes
   * the work.
   * @throws StorageException
   */
  protected void updateCrgWithLogicalVolumes(ClusterResourceGroup crg,
                                             IClusterResourceGroup crgHelper)
      throws StorageException {
     crg.logicalVolumes = crgHelper.getClusteredLogicalVolumes(crg.crgName);
  }

  /**
   * Updates the given ClusterResourceGroup object with the associated
   * volume groups.
   *
   * @param crg The ClusterResourceGroup object to update.
   * @param crgHelper IClusterResourceGroup helper class that accomplishes
   * the work.
   * @throws StorageException
   */
  protected void updateCrgWithVolumeGroups(ClusterResourceGroup crg,
                                           IClusterResourceGroup crgHelper)
      throws StorageException {
    crg.volumeGroups = crgHelper.getClusteredVolumeGroups(crg.crgName);
  }

  /**
   * Updates the given agent cluster resource groups with the associated
   * exported filesystems.
   *
   * @param crg The agent ClusterResourceGroup object to update.
   * @param crgHelper Calls the crg interface method that accomplishes
   *  the work.
   * @throws StorageException
   */
  protected void updateCrgWithExports(ClusterResourceGroup crg,
                                      IClusterResourceGroup crgHelper)
      throws StorageException {
    crg.exports = crgHelper.getClusteredExports(crg.crgName);
  }

  /**
   * Appends the given NASFiler objects to the NASFiler list of the
   * Computer object.
   *
   * @param computer The Computer object to which the NASFiler objects
   *  should be added.
   * @param crgNasFilers The list of NASFiler objects to append.
   */
  protected void addNasFilersToComputerObject(Computer computer,
                                              NasFiler crgNasFilers) {
    // Appending to an existing list walks to its tail. Adding a null list changes nothing.
    if (computer.cmpNasFiler == null) {
      computer.cmpNasFiler = crgNasFilers;
    }
    else {
      NasFiler tmpNasFiler = computer.cmpNasFiler;
      while (tmpNasFiler.nfNext != null) {
        tmpNasFiler = tmpNasFiler.nfNext;
      }
      tmpNasFiler.nfNext = crgNasFilers;
    }
  }

  /**
   * Arranges the devices of each NASFiler computer so that they can be
   * processed by the server.
   *
   * @param crgNasFilers The NASFiler linked list; it contains the NASFilers
   *  for the CRGs.
   * @param probeObj The Probe object which initiated this query.
   */
  protected void arrangeDevices(NasFiler crgNasFilers, Probe probeObj) {
    NasFiler nFiler = crgNasFilers;
    while (nFiler != null) {
      CommonProbe.arrangeDevices(nFiler.nfComputer, probeObj);
      nFiler = nFiler.nfNext;
    }
  }

  /**
   * Adds the discovered exports to the NASFilers.
   *
   * @param nasFilers The NASFilers linked list.
   * @param crgs The Vector of ClusterResourceGroups.
   */
  protected void addExportsToNasFilers(NasFiler nasFilers, Vector crgs) {
    Iterator itrCrgs = crgs.iterator();
    while (itrCrgs.hasNext()) {
      ClusterResourceGroup currCrg = (ClusterResourceGroup) itrCrgs.next();
      if (currCrg.correlatedExports != null) {
        NasFiler tmpNS = nasFilers;
        while (tmpNS != null) {
          // Only filers whose OS type marks a cluster resource group are matched by alias. A later
          // CRG with the same alias replaces the earlier export list.
          if (Constants.isClusterResourceGroup(tmpNS.nfOSType) &&
              tmpNS.nfAlias.equals(currCrg.crgName)) {
            tmpNS.nfComputer.cmpExport = currCrg.correlatedExports;
          }
          tmpNS = tmpNS.nfNext;
        }
      }
    }
  }

  /**
   * Searches the list for a match to the candidate Controller.<br>
   *
   * If a match is found, the existing controller object is returned. If no match
   * is found, null is returned.
   * <p>
   * @param controllerList The list to search for controllers.
   * @param controller     The controller to search for.
   * @return Controller The matched position of the controller object in the list.
   * Null is returned if there is no match.
   */
    private Controller findController(Controller controllerList, Controller controller) {
    String method = "findController";
    TraceLogger.entry(CLASSNAME, method, "");
    boolean found = false;
    Controller foundController = null;
    // This is a linear scan using Controller.equals. It returns the first match or null.
    while ((!found) && (controllerList != null)) {
      if (controllerList.equals(controller)) {
        foundController = controllerList;
        found = true;
      }
      else {
        controllerList = controllerList.ctlrNext;
      }
	}

	if (TraceLogger.enableTrace) {
      StringBuffer traceMsg = new StringBuffer();
      if (foundController != null) {
        traceMsg.append("Found the existing controller: ");
        traceMsg.append(foundController.ctlrPath);
	  }
      else {
        traceMsg.append("Did not find an existing controller entry for: ");
        traceMsg.append(controller.ctlrPath);
	  }
      TraceLogger.traceMessage(
			                       3,
			                       CLASSNAME,
			                       method,
			                       traceMsg.toString());
    }

    TraceLogger.exit(CLASSNAME, method);

    return foundController;
  }

  private void traceComputer(Computer computer, String methodName, String identifier, String header) {
	if (TraceLogger.enableTrace) {
      StringBuffer traceMsg = new StringBuffer(header);
	  int tabCnt = 0;

		  traceMsg.append("COMPUTER ");
		  traceMsg.append(identifier);
		  traceMsg.append("\n");
		  traceControllers(computer.cmpController, methodName, traceMsg, tabCnt+1);
		  TraceLogger.traceMessage(
		                           3,
		                           CLASSNAME,
		                           methodName,
		                           traceMsg.toString());
		  traceMsg = new StringBuffer("Devices\n");
		  traceDevice(computer.cmpDevice, methodName, traceMsg, tabCnt+1);
		  TraceLogger.traceMessage(
		                           3,
		                           CLASSNAME,
		                           methodName,
		                           traceMsg.toString());
		  traceMsg = new StringBuffer("Volume Groups\n");
		  traceVolumeGroups(computer.cmpVolGroup, methodName, traceMsg, tabCnt+1);
		  TraceLogger.traceMessage(
		                           3,
		                           CLASSNAME,
		                           methodName,
		                           traceMsg.toString());
		  traceMsg = new StringBuffer("Logical Volumes\n");
		  traceLogicalVolumes(computer.cmpLogicalDisk, methodName, traceMsg, tabCnt+1);
		  TraceLogger.traceMessage(
		                           3,
		                           CLASSNAME,
		                           methodName,
		                           traceMsg.toString());
		  traceMsg = new StringBuffer("Volume Groups\n");
		  TraceLogger.traceMessage(
		                           3,
		                           CLASSNAME,
		                           methodName,
		                           traceMsg.toString());
		  TraceLogger.traceMessage(
		                           3,
		                           CLASSNAME,
		                           methodName,
		                           traceMsg.toString());
		  traceMsg = new StringBuffer("Exports\n");
		  traceExports(computer.cmpExport, methodName, traceMsg, tabCnt+1);
		  TraceLogger.traceMessage(
		                           3,
		                           CLASSNAME,
		                           methodName,
		                           traceMsg.toString());
		  
		  // Each filer computer is traced recursively under its filer name. Its header is empty,
		  // and its own filer list is followed too.
		  for (NasFiler currFiler = computer.cmpNasFiler; currFiler != null; currFiler = currFiler.nfNext) {
		  	traceComputer(currFiler.nfComputer, methodName, currFiler.nfName, "");
		  }
		  TraceLogger.traceMessage(
		  
		                           3,
		  
		                           CLASSNAME,
		  
		                           methodName,
		  
		                           traceMsg.toString());
	}
  }
  
  private void traceControllers(Controller head, String methodName, StringBuffer traceMsg, int tabCnt) {
	if (TraceLogger.enableTrace) {
		for (Controller currController = head; currController != null; currController = currController.ctlrNext) {
			traceController(currController, methodName, traceMsg, tabCnt);
		}
	}
  }
  
  private void traceController(Controller controller, String methodName, StringBuffer traceMsg, int tabCnt) {
    if (TraceLogger.enableTrace) {
		addTabs(traceMsg, tabCnt);
		traceMsg.append("Controller - ");
		traceMsg.append("DriverName: ");
		traceMsg.append(controller.ctlrDriverName);
		traceMsg.append(", toString(): ");
		traceMsg.append(controller.toString());
		traceMsg.append("\n");
		traceDevAccess(controller.ctlrDevices, methodName, traceMsg, tabCnt+1);
	}
  }
  
  private void traceDevAccess(DevAccess head, String methodName, StringBuffer traceMsg, int tabCnt) {
	if (TraceLogger.enableTrace) {
		// This walk follows daNextController, which is a different link from the daNextDevice that
		// the controller correlation edits.
		for (DevAccess currDevAccess = head; currDevAccess != null; currDevAccess = currDevAccess.daNextController) {
			addTabs(traceMsg, tabCnt);
			traceMsg.append("DevAccess - ");
			traceMsg.append("Name ");
			traceMsg.append(currDevAccess.daName);
			traceMsg.append("\n");
			traceDevice(currDevAccess.daDevice, methodName, traceMsg, tabCnt+1);
		}
	}
  }
  
  private void traceDevice(Device head, String methodName, StringBuffer traceMsg, int tabCnt) {
	if (TraceLogger.enableTrace) {
	  	for (Device currDevice = head; currDevice != null; currDevice = currDevice.devNext) {
	  		addTabs(traceMsg, tabCnt);
	  		traceMsg.append("Device -  ");
	  		traceMsg.append("PhysicalVolID: ");
	  		traceMsg.append(currDevice.devID);
	  		traceMsg.append(", serialNo: ");
	  		traceMsg.append(currDevice.devSerialNumber);
	  		traceMsg.append(", Manufacturer: ");
	  		traceMsg.append(currDevice.devManufacturer);
	  		if (currDevice.isFixedDisk()) {
	  			Disk currDisk = (Disk)currDevice;
	  			traceMsg.append(", Capacity: " + currDisk.dskCapacity);
	  		}
	  		traceMsg.append("\n");
	  	}
  	}
  }
  
  private void traceVolumeGroups(VolGroup head, String methodName, StringBuffer traceMsg, int tabCnt) {
	if (TraceLogger.enableTrace) {
		for (VolGroup currVolumeGroup = head; currVolumeGroup != null; currVolumeGroup = currVolumeGroup.vgNext) {
			addTabs(traceMsg, tabCnt);
			traceMsg.append("VolumeGroup - ");
			traceMsg.append("Name: ");
			traceMsg.append(currVolumeGroup.vgName);
			traceMsg.append("\n");
		}
	}
  }
  
  private void traceLogicalVolumes(LogicalDisk head, String methodName, StringBuffer traceMsg, int tabCnt) {
	if (TraceLogger.enableTrace) {
		for (LogicalDisk currLogicalDisk = head; currLogicalDisk != null; currLogicalDisk = currLogicalDisk.ldNext) {
			addTabs(traceMsg, tabCnt);
			traceMsg.append("Logical Volume - ");
			traceMsg.append("Path: ");
			traceMsg.append(currLogicalDisk.ldPath);
			traceMsg.append("\n");
			traceFilesystems(currLogicalDisk.ldFilesystem, methodName, traceMsg, tabCnt+1);
		}
	}
  }
  
  private void traceFilesystems(Filesystem head, String methodName, StringBuffer traceMsg, int tabCnt) {
	if (TraceLogger.enableTrace) {
		for (Filesystem filesystem = head; filesystem != null; filesystem = filesystem.fsNext) {
			addTabs(traceMsg, tabCnt);
			traceMsg.append("Filesystem - ");
			traceMsg.append("Mount Point: ");
			traceMsg.append(filesystem.fsMountPoint);
			traceMsg.append("\n");
		}
	}
  }

  private void traceExports(Export head, String methodName, StringBuffer traceMsg, int tabCnt) {
	if (TraceLogger.enableTrace) {
		for (Export currExport = head; currExport != null; currExport = currExport.xpNext) {
			addTabs(traceMsg, tabCnt);
			traceMsg.append("Export - ");
			traceMsg.append("Name: ");
			traceMsg.append(currExport.xpExportName);
			traceMsg.append("\n");
		}
	}
  }

  private void addTabs(StringBuffer sb, int tabCnt) {
	for (int i = 0; i < tabCnt; i++) {
		sb.append("\t");
	}
  }

  private boolean isLocalCRG(ClusterResourceGroup crg, String nodeName) {
	boolean result = false;

	if (crg.crgNode != null) {
	  // The node name must match exactly and case-sensitively. A CRG with no node is never local.
	  result = crg.crgNode.equals(nodeName);
	}

	return result;
  }

  /**
   * Verifies that the cluster is in a stable state - or reasonably close to
   * being stable.  If there are conditions that prevent correlation, an
   * AbortClusterProbeException is thrown.<br>
   *
   * @param clusterHelper The base class clusterHelper.
   * @param retries Identifies the number of times that a wait should be
   *                executed.
   *
   * @throws AbortClusterProbeException
   */
  private void waitForCluster(ICluster clusterHelper, int retries)
                                        throws AbortClusterProbeException {
	String method = "waitForCluster";
	TraceLogger.entry(CLASSNAME, method, Integer.toString(retries));

    // The start value is non-zero so that a run where every isClusterReady call throws still ends
    // in the abort below instead of being taken as ready.
    int settleTime = 1;
	int retryCnt = 1;

	while (retryCnt <= retries) {
	  try {
	    // isClusterReady returns the seconds still needed to settle; zero means ready and ends the
	    // loop at once. A StorageException leaves settleTime at its last value, so a failure on
	    // the final try counts as not ready.
	    if ((settleTime = clusterHelper.isClusterReady()) == 0) {
	      break;
	    }
	    try {
	      MessageLog.logMessage(
									"AGT0281W",
		                            new Integer(settleTime),
		                            new Integer(retryCnt),
		                            new Integer(retries)
		                      );
	      // The reported settle time is in seconds and sleep takes milliseconds; a reply of 4
	      // sleeps 4000 ms. An interrupt only cuts this wait short, and the retry count still
	      // advances.
	      Thread.sleep(settleTime*1000);
	    } catch (InterruptedException e) {
	      TraceLogger.traceMessage(
		                       3,
		                       CLASSNAME,
		                       method,
		                       "Wait interrupted."
		                      );
	    }
	  } catch (StorageException e) {
		MessageLog.logException(e);
	  }
	  ++retryCnt;
	}

	// settleTime still holds the value from the last attempt. With retries 3 and the cluster
	// reporting 5, 5, 5, the loop logs three warnings, sleeps about 15 seconds in all, and then
	// aborts. If the cluster never answers, settleTime keeps its starting value of 1 and the probe
	// aborts too.
	if (settleTime != 0) {
      throw new AbortClusterProbeException("AGT0282E");
	}

    TraceLogger.exit(CLASSNAME, method);
  }

}
