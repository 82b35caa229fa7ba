package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;

import java.util.HashSet;
import java.util.Vector;

/**
 * Actions the topology GUI asks the back end to carry out, such as refreshing views, removing
 * entities and opening other panels.
 */
public interface ITopoBackend {
    public void refreshView(GraphModel.ID viewID);  // refresh a specific topo view

    public void refreshAllViews();  // refresh all the topo views

    public void closeView(GraphModel.ID viewID);  // close a specific topo view

    public void removeEntity(Vector entityV);  // remove specified entity from topology

    public void launchElementManager(GraphEntity topoEntity);  // launch element manager for the topo entity

    public void launchLDFElementManager(String lunID, String lunName, String serial);  // launch LDF element manager for the lun

    /**
     * Overload of the method above that also passes whether the lun can be managed.
     */
    public void launchLDFElementManager(String lunID, String lunName, String serial, boolean isManageable);  // launch LDF element manager for the lun

    /**
     * The three snapshot launchers take the same arguments: the current selection, the
     * inter-fabric model and the all-fabric model.
     */
    public void launchIntegratedPlanner(HashSet selection, GraphModel interFabricModel, GraphModel allFabricModel);  // launch integrated planner for a snapshot

    public void launchCreateSRG(HashSet selection, GraphModel interFabricModel, GraphModel allFabricModel);  // launch create SRG for a snapshot

    public void launchOptimizer(HashSet selection, GraphModel interFabricModel, GraphModel allFabricModel);  // launch optimizer for a snapshot

    public void launchDetailsPanel(GraphEntity.ID entityID);  // launch details panel for an entity

    public void launchJobManagementPanel(GraphEntity topoEntity);  // launch job management panel for a topo entity

    /**
     * The timeout is given in seconds.
     */
    public void setTimeout(int seconds);  // set timeout in seconds for discovery

    public void persistTopoSettings(TopoSetting topoSetting);  // persist topo settings took placed in topology GUI

    /**
     * The meaning of alertSwitch values is left to the implementation.
     */
    public void alerts(int alertSwitch);  // disply the alert

    public void manage(AbstractJTopoView topoView, String replicationGrpName);  // display the manage panel
}
