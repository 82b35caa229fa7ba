/*
 * Builds the tree-node label for one planned output data path from its host port, host, subsystem
 * port, subsystem and volume. Each of the five parts starts as a localized placeholder and is
 * replaced only when the planner data supplies that entity, so a path with missing pieces still
 * gets a complete label.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * DataPathNode class - represents a node for an out data path.
 */
class DataPathNode extends PlannerChangeNode {
    Object entityId;
    Object volumeId;
    Object subsystemId;
    Object hostId;
    Planner_DataPath datapath;
    String label;

    /**
     * datapaths are an encoding of (host port, host)-(Subsystem port, Subsystem)-(volume). We need
     * all that
     */
    public DataPathNode(Planner_DataPath datapath, PlannerData plan) {
        super(14, "");
        this.datapath = datapath;
        Planner_Host host = null;
        Planner_StorageVolume volume = datapath.getVolume();
        Planner_Host[] hostArr = plan.getAssociatedHosts(datapath.getHostPort());
        // only the first associated host is used
        for (int i = 0; i < hostArr.length; ++i) {
            host = hostArr[i];
            break;
        }
        String subsystemName = GuiUtil.getString("PLAN_LABEL_NO_SUBSYSTEM_NAME");
        Planner_Subsystem subsystem = null;
        Planner_Port ssPort = datapath.getSsPort();
        String ssPortWWN = GuiUtil.getString("PLAN_LABEL_NO_PORT_NAME");
        // The subsystem is reached only through its port, so with no subsystem port both the port
        // WWN and the subsystem name stay placeholders.
        if (ssPort != null) {
            Planner_Subsystem[] subsystemArr = plan.getAssociatedSubsystems(ssPort);
            for (int i = 0; i < subsystemArr.length; ++i) {
                subsystem = subsystemArr[i];
                break;
            }
            if(subsystem!=null){
                // A missing display name falls back to the subsystem's plain name.
                subsystemName = subsystem.getDisplayName();
                if (subsystemName == null) {
                	subsystemName = subsystem.getName();
                }
            }
            ssPortWWN = ssPort.getWWN();
        }
        String hostName = GuiUtil.getString("PLAN_LABEL_NO_HOST_NAME");
        if (host != null) {
            hostName = host.getName();
        }
        Planner_Port hostPort = datapath.getHostPort();
        String hPortWWN = GuiUtil.getString("PLAN_LABEL_NO_PORT_NAME");
        if (hostPort != null) {
            hPortWWN = hostPort.getWWN();
        }
        Planner_StorageVolume volume1 = datapath.getVolume();
        String volumeName = GuiUtil.getString("PLAN_LABEL_NO_VOLUME_NAME");
        if (volume1 != null) {
            volumeName = volume1.getName();
        }
        // Arguments go in the order host port WWN, host name, subsystem port WWN, subsystem name,
        // volume name.
        this.label = GuiUtil.getString("PLAN_LABEL_OUT_DATA_PATH", new String[] { hPortWWN, hostName, ssPortWWN, subsystemName, volumeName });
    }

    /**
     * The tree shows this precomputed label; it is built once and does not follow later changes to
     * the data path.
     */
    public String toString() {
        return label;
    }
}
