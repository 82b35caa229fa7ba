package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.treetable.InputNode;
import com.ibm.tpc.gui.optimizer.treetable.OptimizerInputData;
import com.ibm.tpc.gui.optimizer.treetable.OptimizerInputModel;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.ControllerView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

class AddSelectionListener implements ActionListener {
    ControllerApp controllerApp;
    OptimizerInputData inputData;
    OptimizerInputModel inputModel;
    JTree jtreetable;
    TopoEventListener selectionListener;

    public AddSelectionListener(JTree jtreetable, ControllerApp controllerApp, OptimizerInputData inputData, TopoEventListener selectionListener) {
        this.inputData = inputData;
        this.controllerApp = controllerApp;
        this.selectionListener = selectionListener;
        this.jtreetable = jtreetable;
    }

    /**
     * Inserts before the first child whose toString sorts after the new child, keeping children in
     * ascending string order; equal names go after existing ones. With children "A","C" and new
     * "B", i ends at 1.
     */
    public static void insertNodeInto(OptimizerInputModel inputModel, InputNode _newChild, InputNode _parent) {
        Enumeration childEnum = _parent.children();
        int i = 0;
        while (childEnum.hasMoreElements()) {
            InputNode node = (InputNode) childEnum.nextElement();
            
            if (node.toString().compareTo(_newChild.toString()) > 0) {
                break;
            }
            i++;
        }
        
        inputModel.insertNodeInto(_newChild, _parent, i);
    }
    
    public void processInput( HashSet currentSelection, OptimizerInputData inputData, GraphModel iGraphModel, GraphModel iGraphModelPinList) {
        processInput( currentSelection, inputData, iGraphModel, iGraphModelPinList, jtreetable);
    }
    
    /**
     * For each selected entity ID, clones the entity from the connected model, or else from the
     * pin list, into the optimizer output model. Subsystems also get a tree node under the
     * subsystems node. IDs found in neither model are skipped.
     */
    public static void processInput( HashSet currentSelection, OptimizerInputData inputData, GraphModel iGraphModel, GraphModel iGraphModelPinList, JTree jtreetable) {
        // Makes a copy of each selected graph entity and puts it in the output model
        // for optimizer.
        GraphModel oGraphModel = inputData.getModel();
        OptimizerInputModel inputModel = inputData.getInputModel(); 
        Iterator iter = currentSelection.iterator();
        // For all entity IDs...
        while (iter.hasNext()) {
            GraphEntity.ID entityId = (GraphEntity.ID) iter.next();
            // See if there is an entity from the connected SA to add.
            GraphEntity entity = iGraphModel.get(entityId);
            // If no entity from the connected SA, and we're pinning, see if there's
            // a pinned entity to add.
            if (entity == null) {
                if (iGraphModelPinList != null) {
                    entity = iGraphModelPinList.get(entityId);
                }
                if (entity == null) {
                    continue;
                }
            }
            entity = (GraphEntity) entity.clone();
            // The collation key is cleared on the clone so the copy does not carry the source
            // model's key.
            entity.setCollationKey(null);
            oGraphModel.put(entity);
            if (entityId instanceof GraphSubsystem.ID) {
                Vector subsystemNodes = inputData.findNode(entityId.getID().toString());
                InputNode newSubsystemNode = null;
                // Only the first matching node is reused, copied deeply with its subtree so the
                // original tree stays untouched.
                if (subsystemNodes.size() > 0) {
                    Enumeration subsystemNodesEnum = subsystemNodes.elements();
                    if (subsystemNodesEnum.hasMoreElements()) {
                        InputNode subsystemNode = (InputNode) subsystemNodesEnum.nextElement();
                        newSubsystemNode = (InputNode) subsystemNode.clone();
                        InputNode.cloneTree(subsystemNode, newSubsystemNode);
                    }
                }
                InputNode subsystemsNode = inputData.getSubsystemNode();
                // If there is a pinned or configured Subsystem get it from the
                // Graph model.
                GraphSubsystem subsystem = (GraphSubsystem) iGraphModel.get(entityId);
                if (subsystem == null && iGraphModelPinList != null) {
                    subsystem = (GraphSubsystem) iGraphModelPinList.get(entityId);
                }
                InputNode subsystemNode = newSubsystemNode;
                if (subsystemNode == null) {
                    // Reaching here needs subsystem non-null; it was found above as entity, so one
                    // of the two models holds it. Type 6 marks a subsystem node.
                    subsystemNode = new InputNode((String)subsystem.getEntityID().getID(), subsystem.getDisplayName(),6/* SubSystem node */, subsystem.getType());
                }
                // If we have a subsystemNode (either from pinned or configured
                // data) and it
                // is not already in the tree, add it (scroll the tree to it).
                if (!subsystemsNode.contains(subsystemNode)) {
                    insertNodeInto(inputModel, subsystemNode, subsystemsNode);
                    jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
                }
            }
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Makes a copy of each selected graph entity and puts it in the output model
        // for optimizer.
        ControllerView controllerView = controllerApp.getFocusedControllerView();
        
        GraphModel iModel = controllerView.getDataModel();
        
        // The pin list is optional; null means only the focused view's model is searched.
        GraphModel iModelPinList = null;
        if (controllerApp.getPinList() != null) {
            iModelPinList = controllerApp.getPinList().getModel();
        }
        
        HashSet currentSelection = selectionListener.getCurrentSelection();
        processInput( currentSelection, inputData, iModel, iModelPinList);
    }
}
