/*
 * Builds and holds a tree of storage subsystems and their pools from a GraphModel. The constructor
 * creates the root and its tree model, then generateRoot() adds one node per distinct subsystem,
 * each with a child node per associated pool. All subsystem nodes sit under a single group node,
 * created lazily by getSubsystemNode() and cached in a field. findNode() searches the tree by id,
 * and clone() rebuilds an independent tree from a copied graph model.
 */
package com.ibm.tpc.gui.optimizer.treetable;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.TreeNode;

public class OptimizerInputData implements Cloneable {
	
	//global strings
	public static final String ROOT                = "ROOT";
	public static final String SUBSYSTEMS          = "SUBSYSTEMS";
	
	
	/**
	 * Both labels are looked up through GuiUtil once, when the class is initialized.
	 */
	public static final String planForLabel        = GuiUtil.getString("PLAN_LABEL_PLANNER_SELECTION");
	public static final String subsystemLabel      = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS");
	
	protected OptimizerInputModel inputModel;
	protected InputNode root;
	/**
	 * Null means no group node is in the tree yet; getSubsystemNode() creates it on first use.
	 */
	protected InputNode subsystems = null;
	GraphModel model;

	/**
	 * A null model is replaced with a newly built GraphModel, so generateRoot() always has a model
	 * to enumerate.
	 */
	public OptimizerInputData(GraphModel model) {
		this.model = model;
		if (model==null) {
			this.model = new GraphModel(new GraphModel.ID("Planner Inputs", new GraphFabric("Planner Input").getEntityID()));
		}
		

		root = new InputNode(ROOT, planForLabel, InputNode.ROOT);
        // inputModel must exist before generateRoot(), because every insertion goes through it.
        inputModel = new OptimizerInputModel(root);		
		generateRoot();
	}	
	
	/**
	 * Copies references only, so after this call both objects share the same tree, tree model and
	 * graph model.
	 */
	public void setInputData(OptimizerInputData newModel) {
		inputModel = newModel.inputModel;
		root = newModel.root;
		subsystems = newModel.subsystems;
		model = newModel.model;
	}
	
    public Object clone() {
        // The constructor call already builds a tree from the cloned graph; that root is then
        // replaced by a clone of this root, and cloneTree() fills in copies of its children.
        OptimizerInputData that = new OptimizerInputData((GraphModel)model.clone());
        if (root != null) {
            that.root = (InputNode)((InputNode)inputModel.getRoot()).clone();
        }

        InputNode.cloneTree(root,that.root);
        that.inputModel = new OptimizerInputModel(that.root);
        
        try {
            // The cached group node is looked up again by its SUBSYSTEMS id, so the copy's field
            // points into the copied tree rather than the original.
            if (subsystems != null){
				that.subsystems = (InputNode)that.findNode(OptimizerInputData.SUBSYSTEMS).elementAt(0);
            } else {
                that.subsystems = null;
            }
        	
        }catch (Exception ee) {}
        
        
        return that;
    }
	public GraphModel getModel() {
		return model;
	}
	
	public OptimizerInputModel getInputModel() {
		return inputModel;
	}
	
	/**
	 * Adds only subsystems and pools to the held model; the tree is not regenerated here.
	 */
	public void appendModel(GraphModel newModel) {
		   Enumeration subsystemEnum = newModel.enumerate(GraphSubsystem.TYPE);
		  while (subsystemEnum.hasMoreElements()) {
		      GraphSubsystem subsystem = (GraphSubsystem)subsystemEnum.nextElement();
		      model.put(subsystem);
		  }
			   
		  Enumeration poolEnum = newModel.enumerate(GraphPool.TYPE);
		  while (poolEnum.hasMoreElements()) {
		      GraphPool pool = (GraphPool)poolEnum.nextElement();
		      model.put(pool);
		  }				
	}
	
	public TreeNode getRoot(){
		return root;
	}
	
	public void generateRoot() {
		// Keying by entity ID gives each subsystem one node even if the enumeration repeats it.
		// Hashtable order is unspecified, so sibling order need not follow the model.
		Hashtable gSub = new Hashtable();
		
		Enumeration subEnum=model.enumerate(GraphSubsystem.TYPE);
		while (subEnum.hasMoreElements()){
			GraphSubsystem subsystem = (GraphSubsystem)subEnum.nextElement();
			gSub.put(subsystem.getEntityID(), subsystem);
		}
		
		Enumeration subsystemEnum = gSub.elements();
        while (subsystemEnum.hasMoreElements()) {             
        	GraphSubsystem subsys = (GraphSubsystem)subsystemEnum.nextElement();
            // The first subsystem creates the group node. With no subsystems, no group node is
            // added.
            InputNode subsystems = getSubsystemNode();
            InputNode subNode = populateSubsystemNode(subsys, model);
            inputModel.insertNodeInto(subNode, subsystems, subsystems.getChildCount()); 
            // Pools come from the subsystem-to-pool association for this subsystem's entity ID.
            Enumeration poolEnum = model.associator(GraphSubsystem2Pool.TYPE, subsys.getEntityID());
            while (poolEnum.hasMoreElements()) {
            	GraphPool pool = (GraphPool)poolEnum.nextElement();
            	InputNode poolNode = new InputNode((String)pool.getEntityID().getID(),
            			                      pool.getDisplayName(),
            			                      InputNode.POOL);
            	inputModel.insertNodeInto(poolNode, subNode, subNode.getChildCount());
            }
        }
	}
	
	/**
	 * Clearing the field makes the next getSubsystemNode() call build and insert a fresh group
	 * node.
	 */
	public void removeSubsystemNode() {
		inputModel.removeNodeFromParent(subsystems);
		subsystems = null;
	}
	
    /**
     * pos 0 places the group node as the root's first child.
     */
    public InputNode getSubsystemNode() { 
        if (subsystems==null) {
            int pos = 0;
            subsystems = new InputNode(SUBSYSTEMS, subsystemLabel, InputNode.SUBSYSTEMS);
            inputModel.insertNodeInto(subsystems, root, pos); 
        }
        return(subsystems);
    }
    
    public Vector findNode(String id){
    	return findNode(root,id);
    }
    
	/**
	 * Depth-first search that adds a child's matching descendants before the child itself; the
	 * starting node is never tested. Example: root, then SUBSYSTEMS, then S1, searched for "S1",
	 * returns [S1].
	 */
	protected Vector findNode(InputNode inode, String id){
	    int i = 0;
	    Vector result = new Vector(0);

	    InputNode child;
	    Enumeration childEnum = inode.children();
	    while (childEnum.hasMoreElements()) { 
	    	child = (InputNode)childEnum.nextElement();
	    	result.addAll(findNode(child,id));
	    	if(child.getId().equals(id)){
	    		result.add(child);
	    	}	
	    }

	    return result;		
	}
    
    /**
     * The node id is the subsystem entity ID's getID() cast to String, with the display name as
     * its label.
     */
    protected InputNode populateSubsystemNode(GraphSubsystem subsystem, GraphModel model) { 
        InputNode subNode = new InputNode((String)subsystem.getEntityID().getID(), subsystem.getDisplayName(), InputNode.SUBSYSTEM);
        return subNode;
    }
    

}
