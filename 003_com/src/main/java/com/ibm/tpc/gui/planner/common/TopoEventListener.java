package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.ControllerView;
import com.ibm.tpc.gui.topo.widget.SelectionListener;
import com.ibm.tpc.gui.topo.widget.TabChangeListener;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * This class will subscribe and respond to selection changes
 * in the topology.  When a supported entity is selected,
 * enable the "Add" button
 */
public class TopoEventListener implements SelectionListener, TabChangeListener {

    /**
     * Only this button's enabled state is changed here; the listener never adds or removes its
     * action listeners.
     */
    JButton addButton; // enabled or disabled based on the topology selection

    // selected device in topology
    HashSet currentSelection;
    ControllerApp controllerApp;

    public TopoEventListener(JButton addButton, ControllerApp controllerApp ) {
        this.addButton = addButton;
        this.controllerApp = controllerApp;
    }

    /**
     * This holds the copy from the last planner or storage resource group check; it stays null
     * until one of them has run, and keeps any entities that were later removed from the view.
     */
    public HashSet getCurrentSelection() {
        return currentSelection;
    }

    // set the add button based on which entities are selected
    public void selectionChanged(HashSet currentSelection, ControllerView.SelectionDelta
                                 latestSelectionDelta) {
        // The whole current selection is checked again; the delta only decides which assigned
        // volumes trigger the warning dialog.
        setEnableButton(latestSelectionDelta);
    }

    // re-evaluate the add button on tab change
    public void tabChanged() {
        // With no delta, no assigned volume counts as newly added, so switching tabs never shows
        // the assigned-volume warning.
        setEnableButton(null);
    }

    // based on which entities are selected enable or disable the Add/Remove button
    public void setEnableButton(ControllerView.SelectionDelta latestSelectionDelta) {
        int unsupportedCount = 0;

        // Only these two resource types run a check; for any other type the count stays 0 and the
        // button is always enabled.
        if (controllerApp.getResourceType() == 165) {
            unsupportedCount = count4PlannerSelection(latestSelectionDelta);
        }
        else if (controllerApp.getResourceType() == 179) {
            unsupportedCount = count4SRGSelection();
        }

        // Zero means at least one supported entity remains in the selection.
        if (unsupportedCount==0) addButton.setEnabled(true);
        else addButton.setEnabled(false);

    }
    /**
     * Check the user's selection for the planner and remove entities that
     * are not supported.  If at least one supported entity is selected,
     * the Add/Remove button will be enabled.
     *
     * @return 0 if at least one entity in the current selection is supported
     * for the volume resource, 1 otherwise.
     */
    private int count4PlannerSelection(ControllerView.SelectionDelta latestSelectionDelta) {
        int action = 0;
        String type = null;
        ControllerView controllerView = controllerApp.getFocusedControllerView();
        // clean up the selection list to remove unsupported entities
        ControllerView.SelectionDelta delta = new ControllerView.SelectionDelta(controllerView.getSelection());
        GraphModel iModel = controllerView.getDataModel();
        // The pin list model is the fallback lookup for entities that are not in the focused
        // view's model.
        GraphModel iModelPinList = controllerApp.getPinList().getModel();
        // get the current selection of the focused model
        currentSelection = (HashSet) controllerApp.getControllerView(controllerApp.getFocusedControllerView().
                getModelID()).getSelection().clone();
        // This second clone gives no added isolation; the first clone already detached the set
        // from the view's selection.
        currentSelection = (HashSet) currentSelection.clone();

        HashSet latestSelectedEntityIDs = new HashSet();
        // Only entities added in this change are collected, so the assigned-volume prompt is not
        // repeated for volumes that were already selected.
        if (latestSelectionDelta != null) {
            for (Iterator iter = latestSelectionDelta.iteratorAdd();iter.hasNext();) {
                GraphEntity.ID entityID = (GraphEntity.ID) iter.next();
                latestSelectedEntityIDs.add(entityID);
            }
        }

        boolean supportedEntity = false;
        boolean mustUpdateSelection = false;
        // collects the entities that are not supported

        ArrayList unsupportedEntityList = new ArrayList();

        // verify if each entity is supported (flag them)
        for (Iterator iter=currentSelection.iterator();iter.hasNext();) {
            boolean supported = true; // whether the entity is supported
            boolean mustDeselect = false;
            GraphEntity.ID entityId = (GraphEntity.ID) iter.next();
            if (entityId instanceof GraphComputer.ID || entityId instanceof GraphSubsystem.ID ||
                    entityId instanceof GraphFabric.ID ||
                    entityId instanceof GraphPool.ID || entityId instanceof GraphVolume.ID ||
                    entityId instanceof GraphSRG.ID) {

                // The focus entity of the view's model limits which kinds of entity count as
                // supported.
                GraphModel.ID modelId = iModel.getModelID();
                GraphEntity.ID focusEntityId = modelId.getFocusEntityID();
                // volumes are not supported when a computer is the focus entity
                if (focusEntityId!=null && GraphComputer.TYPE.equals(focusEntityId.getType())
                        && entityId instanceof GraphVolume.ID) supported = false;
                else if (focusEntityId!=null && GraphSRG.TYPE.equals(focusEntityId.getType()) &&
                        !(entityId instanceof GraphSubsystem.ID)&&
                        !(entityId instanceof GraphSRG.ID)) supported = false;
                //flag pool no primodial
                else if (!(entityId instanceof GraphSubsystem.ID)) {
                    if (entityId instanceof GraphPool.ID) {
                        // Pools and volumes are looked up in the focused model, then in the pin
                        // list; if neither has the entity, it is skipped.
                        GraphPool entity =(GraphPool) iModel.get(entityId);
                        if (entity == null && iModelPinList!=null) entity = (GraphPool) iModelPinList.get(entityId);
                        if (entity == null) continue;
                        String name = entity.getDisplayName();
                        if (entity.getPrimodial()) {
                            JOptionPane.showMessageDialog(addButton,
                                    GuiUtil.getString("PLAN_MSG_SELECTED_PRIMORDIAL_POOL", name),
                                    GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
                                    JOptionPane.ERROR_MESSAGE);
                            mustDeselect = true;
                        }
                    } else if (entityId instanceof GraphVolume.ID) {
                        GraphVolume entity = (GraphVolume) iModel.get(entityId);
                        if (entity == null && iModelPinList!=null) entity = (GraphVolume) iModelPinList.get(entityId);
                        if (entity == null) continue;
                        String name = entity.getDisplayName();
                        // Any volume format other than FB is rejected and deselected.
                        if (entity.getFormat().intValue() != GraphVolume.FORMAT_FB.intValue()) {
                            JOptionPane.showMessageDialog(addButton,
                                    GuiUtil.getString("PLAN_MSG_SELECTED_CKD_VOLUME", name),
                                    GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
                                    JOptionPane.ERROR_MESSAGE);
                            mustDeselect = true;
                        } else if (entity.getIsAssigned() && latestSelectedEntityIDs.contains(entityId)) {
                            action=JOptionPane.showConfirmDialog(addButton,
                                    GuiUtil.getString("PLAN_MSG_SELECTED_ASSIGNED_VOLUME",
                                            name), GuiUtil.getString("PLAN_TITLE_WARNING"),
                                    JOptionPane.YES_NO_OPTION);
                            // If the user clicked No, remove the volume
                            // If the user clicked Yes, keep the volume in the selection
                            if (action==1) mustDeselect = true;
                        }
                    } else if (entityId instanceof GraphComputer.ID) {
                        /*
                        * The volume planner can only be used if all currently selected
                        * computers have FC ports
                        *
                        * get the entity from the selected model
                        */
                        GraphComputer entity = (GraphComputer) iModel.get(entityId);
                        if (entity == null) {
                            /* it could be that the update is for the previous selection in the other model
                               so we will have to check if it is there, if not, we have to check it later */
                            if (iModelPinList!=null) entity = (GraphComputer)iModelPinList.get(entityId);
                            if (entity == null) {
                                // no model so we don't know what to do with this entity
                                // so lets move to the next
                                continue;
                            }
                        }
                        //now we have an entity, so check whether it is supported
                        mustDeselect = check4ComputerFCPorts(entity);
                    }
                }
            } else if (entityId instanceof GraphTapeDrive.ID || entityId instanceof GraphTapeLibrary.ID) {
                // tape entities are not supported by the planner, deselect them
                GraphEntity entity = iModel.get(entityId);
                if (entity == null) {
                    if (iModelPinList!=null) entity = iModelPinList.get(entityId);
                    if (entity == null) {
                        continue;
                    }
                }
                // Tape drives and libraries show an error and are always deselected; they never
                // count as supported.
                String name = entity.getDisplayName();
                JOptionPane.showMessageDialog(addButton,
                        GuiUtil.getString("PLAN_MSG_UNSUPPORT_INPUT", name),
                        GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
                        JOptionPane.ERROR_MESSAGE);
                mustDeselect = true;
            } else {
                // Anything outside the listed types is only removed below if some other entity is
                // supported; otherwise it stays selected and the button is disabled.
                supported = false;
            }

            // If the entity must be deselected, remove it from the selection
            if (mustDeselect) {
                // Entities deselected after a dialog are removed right away, whether or not any
                // supported entity remains.
                delta.remove(entityId);
                mustUpdateSelection = true;
            }
            // If it is a supported entity, it will be counted
            else if (supported) {
                supportedEntity = true;
            }
            // The entity is unsupported, add it to the unsupportedEntityList
            // for removal later
            else {
                unsupportedEntityList.add(entityId);
            }

        } // end for loop

        // If we found at least one supported entity and we found unsupported
        // entities, remove the unsupported entities from the list
        if (supportedEntity && !unsupportedEntityList.isEmpty()) {
            for (Iterator iter=unsupportedEntityList.iterator(); iter.hasNext();) {
                GraphEntity.ID entityId = (GraphEntity.ID) iter.next();
                delta.remove(entityId);
            }
            mustUpdateSelection = true;
        }

        if (mustUpdateSelection) {
            // The view's selection is only pushed back when something actually changed.
            controllerView.updateSelection(delta);
        }

        return supportedEntity ? 0 : 1;
    }


    /**
     * Check the user's selection for the storage resource group and remove
     * entities that are not supported.  If at least one supported entity is
     * selected, the Add/Remove button will be enabled.
     *
     * @return 0 if at least one entity in the current selection is supported
     * for the storage resource group, 1 otherwise.
     */
    private int count4SRGSelection() {
        ControllerView controllerView = controllerApp.getFocusedControllerView();

        ControllerView.SelectionDelta delta = new ControllerView.SelectionDelta(controllerView.getSelection());

        // get the current selection of the focused model
        currentSelection = (HashSet) controllerApp.getControllerView(controllerApp.getFocusedControllerView().
                getModelID()).getSelection().clone();
        currentSelection = (HashSet) currentSelection.clone();

        boolean supportedEntity = false;
        boolean supported;

        // collects the entities that are not supported
        ArrayList unsupportedEntityList = new ArrayList();

        // verify if each entity is supported
        for (Iterator iter=currentSelection.iterator();iter.hasNext();) {
            supported = true;
            GraphEntity.ID entityId = (GraphEntity.ID) iter.next();
            if ( entityId instanceof GraphSRG.ID || entityId instanceof GraphComputer.ID ||
                 entityId instanceof GraphDisk.ID || entityId instanceof GraphFabric.ID ||
                 entityId instanceof GraphSwitch.ID || entityId instanceof GraphSubsystem.ID ||
                 entityId instanceof GraphPool.ID || entityId instanceof GraphVolume.ID ||
                 entityId instanceof GraphTapeLibrary.ID || entityId instanceof GraphTapeDrive.ID ||
                 entityId instanceof GraphMediaChanger.ID || entityId instanceof GraphOther.ID) {
                // Every type in this list is supported here; only entities of other types can end
                // up unsupported.
                supportedEntity = true;
            } else {
                supported = false;
            }

            // If the entity was not supported, add it to the unsupportEntityList
            // for removal later
            if (supported) {
                supportedEntity = true;
            } else {
                unsupportedEntityList.add(entityId);
            }

        } // end for loop

        // If we found at least one supported entity and we found unsupported
        // entities, remove the unsupported entities from the list
        if (supportedEntity && !unsupportedEntityList.isEmpty()) {
            for (Iterator iter=unsupportedEntityList.iterator(); iter.hasNext();) {
                GraphEntity.ID entityId = (GraphEntity.ID) iter.next();
                delta.remove(entityId);
            }
            // Unsupported entities are dropped only when at least one supported entity exists, the
            // same rule the planner check uses.
            controllerView.updateSelection(delta);
        }

        return supportedEntity ? 0 : 1;
   }



    /**
     * Check to see if the Computer has FC ports
     *
     * @param computer A GraphComputer object.
     * @return false if FC ports were found, true otherwise.
     */
    private boolean check4ComputerFCPorts(GraphComputer computer) {

        Response response = null;
        int numberOfFCPorts;
        // This defaults to deselect, so a null response, an error status or unexpected data all
        // reject the computer.
        boolean mustDeselect = true;

        // build the request
        Request request =
               GuiRequest.newRequest((short) 129,
                computer);
               // The wait cursor is set only after the synchronous call has returned, and is reset
               // at the end of this method.
               request.flags   =  Request.MUST_COMPLETE;
               response = GuiClient.doSynchronousRequest(request);
               GuiMain.pGuiMain.setCursor(
                   Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // check the response
        if (response!=null) {
            // A status above 4 is treated as a failure; the status is printed and the computer is
            // rejected.
            if (response.status > 4) {
                System.out.println(TopoEventListener.class.getName() +
                        ".check4ComputerFCPorts(): response code = " +  response.status);
            } else {
                numberOfFCPorts = 0;
                if (response.responseData instanceof Integer){
                    // Zero FC ports also rejects the computer.
                    numberOfFCPorts = ((Integer)response.responseData).intValue();
                    //check for zero
                    if (numberOfFCPorts > 0) mustDeselect = false;
                } else {
                    System.out.println(TopoEventListener.class.getName() +
                            ".check4ComputerFCPorts(): Returned response data is not expected");
                }
            }
        }

        if (mustDeselect) {
            JOptionPane.showMessageDialog(addButton,
                   GuiUtil.getString("PLAN_MSG_COMPUTER_NO_FCPORTS",
                   computer.getDisplayName()),
                   GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),
                      JOptionPane.ERROR_MESSAGE);
        }

        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return mustDeselect;
    }

}
