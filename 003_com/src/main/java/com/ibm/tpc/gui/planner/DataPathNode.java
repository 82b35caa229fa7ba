/*
 * Builds a one-line tree label for a planner data path that names the host port WWN, host,
 * subsystem port WWN, subsystem and volume, in that order. Host and subsystem are found by asking
 * the plan for the first entity associated with each port. Any part that cannot be resolved keeps
 * a localized "no name" placeholder. The label is computed once in the constructor, and toString
 * returns it unchanged.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.syrerio.itsrm.gui.GuiUtil;

class DataPathNode extends PlannerChangeNode {
  /**
   * Create datapath node
   * 
   * @param datapath
   * @param plan
   */
  public DataPathNode(Planner_DataPath datapath, PlannerData plan) {
    super(14, "");

    Planner_Host host = null;
    Planner_StorageVolume volume = datapath.getVolume();
    // The host port's WWN is read later without a null check, so the data path must have a host
    // port; datapath, plan and the hosts array returned for the port must also be non-null.
    Planner_Port hostPort = datapath.getHostPort();

    // get planner data to find textual label
    Planner_Host[] hosts = plan.getAssociatedHosts(hostPort);
    int hostIdx = 0;
    // Only the first associated host is used; an empty array leaves host null and keeps the
    // host-name placeholder.
    if (hostIdx < hosts.length)
      host = hosts[hostIdx];
    String subsysName = GuiUtil.getString("PLAN_LABEL_NO_SUBSYSTEM_NAME");
    Planner_Subsystem subsys = null;
    String volName = GuiUtil.getString("PLAN_LABEL_NO_VOLUME_NAME");
    String ssPortWWN, hostName;

    volume = datapath.getVolume();
    if (volume != null)
      volName = volume.getName();
    Planner_Port ssPort = datapath.getSsPort();
    ssPortWWN = GuiUtil.getString("PLAN_LABEL_NO_PORT_NAME");
    if (ssPort != null) {
      Planner_Subsystem subsystems[] = plan.getAssociatedSubsystems(ssPort);
      int subIdx = 0;
      if (subIdx < subsystems.length)
        subsys = subsystems[subIdx];
      if (subsys != null) {
        subsysName = subsys.getDisplayName();
        // Falls back to the plain name when the subsystem has no display name.
        if (subsysName == null)
          subsysName = subsys.getName();
      }
      ssPortWWN = ssPort.getWWN();
    }
    hostName = GuiUtil.getString("PLAN_LABEL_NO_HOST_NAME");
    if (host != null)
      hostName = host.getName();
    String hPortWwn = hostPort.getWWN();
    label = GuiUtil.getString("PLAN_LABEL_OUT_DATA_PATH", new String[] { hPortWwn, hostName, ssPortWWN,
        subsysName, volName });
  }

  /**
   * Display the datapath node
   * 
   */
  public String toString() {
    return label;
  }

}
