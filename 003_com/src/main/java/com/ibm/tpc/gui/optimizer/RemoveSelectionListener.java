/*
 * Handles the remove action for the optimizer input selection. For each selected entity ID, it
 * deletes every matching node anywhere in the input tree, then removes the entity from the graph
 * model. For a subsystem, it first follows subsystem-to-pool and pool-to-volume references and
 * removes each link entity together with its pool or volume. When the model becomes empty, the
 * input data drops its subsystem node. The selection comes from the shared TSelectionListener, and
 * updateModel rebinds the data and tree model.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.treetable.InputNode;
import com.ibm.tpc.gui.optimizer.treetable.OptimizerInputData;
import com.ibm.tpc.gui.optimizer.treetable.OptimizerInputModel;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;

/*
 * Action listener that removes the selected entities, and for subsystems all
 * their pools and volumes, from OptimizerInputData 
 */
class RemoveSelectionListener implements ActionListener {
    /**
     * Supplies the graph model at each action; replaced by updateModel.
     */
    OptimizerInputData inputData;
    /**
     * The tree that deleteNode prunes; updateModel resets it from the new inputData so the two
     * stay paired.
     */
    OptimizerInputModel inputModel;  
    TSelectionListener listener;

    /*
     * Constructor 
     */
    public RemoveSelectionListener(OptimizerInputData inputData, OptimizerInputModel inputModel, TSelectionListener listener) {
        this.inputData = inputData;
        this.inputModel = inputModel;
        this.listener = listener;
    }


	/**
	 * @param inputData
	 */
	public void updateModel(OptimizerInputData inputData) {
		this.inputData = inputData;
        this.inputModel = inputData.getInputModel();
	}


	/*
     * Remove the nodes with the given id from the optimizer input tree
     */
    protected void deleteNode(OptimizerInputModel inputModel, String id) {
    	// The search starts below the root, so the root itself is never compared or removed.
    	InputNode inode = (InputNode)inputModel.getRoot();
        deleteNode(inputModel, inode, id);
    }
    
    /*
     * Remove the nodes with the given id below inode from the optimizer input tree
     */
    protected void deleteNode(OptimizerInputModel inputModel, InputNode inode, String id) {
    	// Iterates over a snapshot of the children, so removing a child during the loop does not
    	// disturb the enumeration.
    	Enumeration children = Collections.enumeration(Collections.list(inode.children()));
    	InputNode child;
    	while (children.hasMoreElements()) {	        			      
    		child = (InputNode)children.nextElement();
    		// Recursing before the id check removes matching descendants first, so every node with
    		// the id is removed, not just the first one found.
    		deleteNode(inputModel, child, id);
    		if (child.getId().equals(id)) {
    			MutableTreeNode parent = (MutableTreeNode)child.getParent();
    			// Only nodes that still have a parent are removed through the model.
    			if (parent != null) {
    				inputModel.removeNodeFromParent(child);
    			}
    		}
    	}
    }    
    
    /*
     * Delete all selected entities and, for subsystems, their children from OptimizerInputData
     */
    public void actionPerformed(ActionEvent e) {
        GraphModel model = inputData.getModel();
        Vector selection = listener.getSelection();
        GraphEntity.ID entityId;
        GraphSubsystem2Pool s2p;
        GraphPool2Volume p2v;
        // Iterates over a copy, so the loop does not depend on changes to the listener's vector
        // while nodes are removed.
        Enumeration elements = ((Vector)selection.clone()).elements();
        while (elements.hasMoreElements()) {
            entityId = (GraphEntity.ID)elements.nextElement();
            // The entity's ID value is cast to String to match the tree node ids.
            deleteNode(inputModel, (String) entityId.getID());
            if (GraphSubsystem.TYPE.equals(entityId.getType())) {
                Enumeration subsystemToPoolRefs = model.reference(GraphSubsystem2Pool.TYPE, entityId);
                while (subsystemToPoolRefs.hasMoreElements()) {
                    s2p = (GraphSubsystem2Pool)subsystemToPoolRefs.nextElement();
                    // Each pool linked to the subsystem is checked for volume links before the
                    // pool itself is removed.
                    Enumeration poolToVolumeRefs = model.reference(GraphPool2Volume.TYPE, s2p.getPoolID());
                    while (poolToVolumeRefs.hasMoreElements()) {
                        p2v = (GraphPool2Volume)poolToVolumeRefs.nextElement();
                        // Each link entity is removed together with the volume it points to.
                        model.remove(p2v.getEntityID());
                        model.remove(p2v.getVolumeID());
                    }
                    model.remove(s2p.getEntityID());
                    model.remove(s2p.getPoolID());
                }
            }            
            // The selected entity is removed after its linked pools and volumes.
            model.remove(entityId);            
            // The empty check runs after each entity, so the subsystem node is dropped as soon as
            // the model empties.
            if (model.isEmpty()) {
            	inputData.removeSubsystemNode();
            }
        }
    }
}
