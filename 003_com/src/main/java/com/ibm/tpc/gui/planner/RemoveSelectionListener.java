/*
 * Removes the elements chosen in the planner's selection tree, both from the tree model and from
 * the graph model, when the remove button fires. actionPerformed reads the selected entity ids
 * from the shared TSelectionListener. It deletes each id's nodes from the PlannerInputModel
 * through the recursive deleteNode pair. It then cascades through the graph's subsystem-to-pool
 * and pool-to-volume references before removing the entity itself. When the planner switches to
 * another PlannerInputData, updateModel must be called so that later removals work on that data's
 * model.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.treetable.InputNode;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;

class RemoveSelectionListener implements ActionListener
{
    /**
     * updateModel replaces this data and the tree model together, taking the model from the data;
     * the selection listener stays the one given to the constructor.
     */
    PlannerInputData inputData;
    PlannerInputModel inputModel;
    TSelectionListener listener;
    public RemoveSelectionListener(PlannerInputData inputData, PlannerInputModel inputModel, TSelectionListener listener)
    {
        this.inputData = inputData;
        this.inputModel = inputModel;
        this.listener = listener;
    }

    public void updateModel(PlannerInputData inputData) 
    {
        this.inputData = inputData;
        this.inputModel = inputData.getInputModel();
    }
    
    /**
     * Starts the search at the tree root. The root is only the starting point: its own id is never
     * compared, so only its descendants can be removed.
     */
    protected void deleteNode(PlannerInputModel inputModel, String id) 
    {
    	InputNode inode = (InputNode) inputModel.getRoot();
    	deleteNode(inputModel, inode, id);
    }
    
    protected void deleteNode(PlannerInputModel inputModel, InputNode inode, String id) 
    {
    	// Children are recursed into before their own id is checked, so matching descendants are
    	// removed first. The children are enumerated from a copy, so removing a child does not
    	// disturb the loop over its siblings.
    	Enumeration enumeration = Collections.enumeration(Collections.list(inode.children()));
    	while (enumeration.hasMoreElements()) 
    	{
    		InputNode child = (InputNode) enumeration.nextElement();
    		deleteNode(inputModel, child, id);
    		// Every matching node is removed, not just the first, so an id that sits under two
    		// branches disappears from both. A node with no parent is left where it is.
    		if (child.getId().equals(id)) {
    			MutableTreeNode parent = (MutableTreeNode) child.getParent();
    			if (parent != null) {
    				inputModel.removeNodeFromParent(child);
    			}
    		}
    	}

    }
    
    public void actionPerformed(ActionEvent e)
    {
        GraphModel model = inputData.getModel();
        Vector selection = listener.getSelection();
        
        // A clone is enumerated, so the loop walks the selection as it stood when the button was
        // pressed, even if the listener's vector changes while entities are removed.
        Enumeration enumeration = ((Vector) selection.clone()).elements();
        while (enumeration.hasMoreElements())
        {
            GraphEntity.ID entityId = (GraphEntity.ID) enumeration.nextElement();
            // The id is cast to String and compared with equals against tree node ids. Only the
            // selected id is pruned from the tree; the cascades below work on the graph model
            // alone.
            deleteNode(inputModel, (String) entityId.getID());
            // Example: for a subsystem S linked to pool P, which holds volumes V1 and V2, this
            // removes both pool-to-volume references, V1, V2, the S-to-P reference and P, and S
            // itself goes at the end.
            if (GraphSubsystem.TYPE.equals(entityId.getType()))
            {
                // RULE 1
                // find all pool references for this subsystem
                // Remove them and all their volume references
                Enumeration enumS2P = model.reference(GraphSubsystem2Pool.TYPE, entityId);
                while (enumS2P.hasMoreElements())
                {
                    GraphSubsystem2Pool s2p = (GraphSubsystem2Pool) enumS2P.nextElement();
                    Enumeration enumP2V = model.reference(GraphPool2Volume.TYPE, s2p.getPoolID());
                    while (enumP2V.hasMoreElements())
                    {
                        GraphPool2Volume p2v = (GraphPool2Volume) enumP2V.nextElement();
                        model.remove(p2v.getEntityID());
                        model.remove(p2v.getVolumeID());
                    }
                    model.remove(s2p.getEntityID());
                    model.remove(s2p.getPoolID());
                }
            }
            // A pool takes its volumes with it, but for its subsystems only the references are
            // removed, so the subsystems stay in the graph.
            if (GraphPool.TYPE.equals(entityId.getType()))
            {
                // RULE 2
                // remove all volume references
                Enumeration enumP2V = model.reference(GraphPool2Volume.TYPE, entityId);
                while (enumP2V.hasMoreElements())
                {
                    GraphPool2Volume p2v = (GraphPool2Volume) enumP2V.nextElement();
                    model.remove(p2v.getEntityID());
                    model.remove(p2v.getVolumeID());
                }
                // RULE 3
                // remove all subsystem references
                Enumeration enumS2P = model.reference(GraphSubsystem2Pool.TYPE, entityId);
                while (enumS2P.hasMoreElements())
                {
                    GraphSubsystem2Pool s2p = (GraphSubsystem2Pool) enumS2P.nextElement();
                    model.remove(s2p.getEntityID());
                }
            }
            // A volume removes only its pool-to-volume references; the pools remain.
            if (GraphVolume.TYPE.equals(entityId.getType()))
            {
                // RULE 4
                // remove all pool references
                Enumeration enumV2P = model.reference(GraphPool2Volume.TYPE, entityId);
                while (enumV2P.hasMoreElements())
                {
                    GraphPool2Volume p2v = (GraphPool2Volume) enumV2P.nextElement();
                    model.remove(p2v.getEntityID());
                }
            }
	        // remove the selected entity itself
	        model.remove(entityId);
        }
    }
}
