/*
 * Builds the planner's selection tree from a graph model taken from the invoker. Subsystems become
 * parents of their pools and pools of their volumes, and a separate hosts group lists every
 * computer. Only unassigned volumes are added, and a subsystem or pool appears only once it has
 * one. The two group nodes are created on first use and cached in fields. Before each insert,
 * findNode searches by id so no entity is added twice.
 */
package com.ibm.tpc.gui.planner.treetable;

import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * UnassignVolumesData - Contains the Planner input model and parse code to generate the model.
 *
 */
public class UnassignVolumesData implements Cloneable {
    /**
     * These ids are what clone passes to findNode to relink the group fields in the copied tree.
     */
    public final static String ROOT = "ROOT";
    public final static String PLANNER_INPUTS = "Planner Inputs";
    public final static String SUBSYSTEMS = "SUBSYSTEMS";
    public final static String COMPUTERS = "COMPUTERS";
    public final static String VOLUMES = "VOLUMES";
    
    /**
     * Labels are looked up once, when the class is loaded.
     */
    public final static String subsystemLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS");
    public final static String hostLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS");
    public final static String volumeLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUMES");
    	
    protected PlannerInputModel inputModel;
    protected InputNode root;
    protected InputNode hosts = null;
    protected InputNode subsystems = null;
    protected InputNode volumes = null;

	GraphModel model;
	
	IntegratedPlannerInvoker invoker = null;

    public UnassignVolumesData(IntegratedPlannerInvoker invoker) {
      this.invoker = invoker;
      model = invoker.plannerInputs.plannerInputModel;
	  if (model == null) {
	  		// With no planner model on the invoker, an empty model with a "Planner Inputs" id is
	  		// used, so the tree ends up empty.
	  		model = new GraphModel(new GraphModel.ID(PLANNER_INPUTS, new GraphFabric(PLANNER_INPUTS).getEntityID()));
	  }
      root = new InputNode(ROOT, "", InputNode.ROOT);
      inputModel = new PlannerInputModel(root);
      // The tree is built during construction. A second generateRoot call would append every
      // computer again, because hosts are inserted without an id check.
      generateRoot();
    }

    public void setInputData(UnassignVolumesData newModel) {
        // Fields are taken by reference, so both objects then share one tree and graph model; the
        // invoker is not copied.
        inputModel = newModel.inputModel;
        root  = newModel.root;
        hosts = newModel.hosts;
        subsystems = newModel.subsystems;
    	volumes = newModel.volumes;
        model = newModel.model;
    }
    public Object clone() {
        // The constructor here already builds a tree from the cloned invoker's model; that root is
        // then replaced by a copy of this object's root and its subtree.
        UnassignVolumesData that = new UnassignVolumesData((IntegratedPlannerInvoker)invoker.clone());
        if ( root != null )
            that.root = (InputNode) ((InputNode) inputModel.getRoot()).clone();
        InputNode.cloneTree( root, that.root );
        that.inputModel = new PlannerInputModel(that.root);
        try {
            // Each group field is relinked to the node with the same id in the copied tree. If a
            // lookup finds nothing, elementAt throws, the exception is swallowed, and any later
            // lookups in the block are skipped.
            if ( hosts != null )
                that.hosts = (InputNode) that.findNode(COMPUTERS).elementAt(0);
            if ( subsystems != null )
            that.subsystems = (InputNode) that.findNode(SUBSYSTEMS).elementAt(0);
            if ( volumes != null )
	            that.volumes = (InputNode) that.findNode(VOLUMES).elementAt(0);
        } catch ( Exception ee ) {
        }
        return that;
    }
        
	public GraphModel getModel() 				{ return model; }
	public PlannerInputModel getInputModel() 	{ return inputModel; }

    	/**
    	 * Appends a Graph Model to the Planner model
    	 * @param m the model to append.
    	 */
    	public void appendModel(GraphModel m) {
        	// Only the graph model changes here; the tree is not rebuilt by this call.
        	GraphModelUtilities.appendModel(this.model, m);
    	}
       
    	/**
    	 * Returns the root of the Planner tree.
    	 * @return the root of the Planner tree.
    	 */
    	public TreeNode getRoot() {
        	return root;
    	}
       
	/**
	 * Generates the root tree - requires a fully populated model.
	 */
    	public void generateRoot() {
        	// Storage runs first so the subsystems group sits at index 0 before getHostNode places
        	// hosts after it.
        	populateStorage(model);
       
        	/*****  top-level hosts node ************************************************/
        	Enumeration computerEnum = model.enumerate(GraphComputer.TYPE);
        	while (computerEnum.hasMoreElements()) {
        		GraphComputer comp = (GraphComputer) computerEnum.nextElement();
            
            		// The hosts group is created only on the first computer, so a model without
            		// computers has no hosts node.
            		InputNode hosts = getHostNode(); 
            		inputModel.insertNodeInto(populateComputerNode(comp, model), hosts, hosts.getChildCount());
         	}
    	}

	/**
	 * populate the storage tree.
	 */
	private void populateStorage(GraphModel model) {
		Enumeration subsystemEnum = model.enumerate(GraphSubsystem.TYPE);
		while (subsystemEnum.hasMoreElements()) {
			GraphSubsystem subsys = (GraphSubsystem) subsystemEnum.nextElement();
            
			// Called for every subsystem, so the subsystems group exists whenever the model has
			// any subsystem, even one with no unassigned volumes.
			InputNode subsystems = getSubsystemNode();
	        // The subsystem and pool nodes are built early but inserted only when an unassigned
	        // volume is found beneath them.
	        InputNode subNode = populateSubsystemNode(subsys, model);
            
			Enumeration poolEnum = model.associator(GraphSubsystem2Pool.TYPE, subsys.getEntityID());
			while (poolEnum.hasMoreElements()) { //for each of the pools
								
		      	GraphPool pool = (GraphPool) poolEnum.nextElement();
				InputNode poolNode = new InputNode((String)pool.getEntityID().getID(), pool.getDisplayName(), InputNode.POOL);
								
				Enumeration volEnum = model.associator(GraphPool2Volume.TYPE, pool.getEntityID());
				while (volEnum.hasMoreElements()) { //for each of the volumes
									
			        GraphVolume vol = (GraphVolume) volEnum.nextElement();
			        InputNode volNode = new InputNode((String)vol.getEntityID().getID(), vol.getDisplayName(), InputNode.VOLUME);
			        if(! vol.getIsAssigned())   //only add volumes to the tree that are not assigned to another host
			        {
						// findNode searches the whole tree by id. For two unassigned volumes in
						// pool P of subsystem S, the first inserts S, P and V1, and the second
						// finds S and P and inserts only V2.
						Vector tempV1 = findNode(subsys.getEntityID().getID().toString());
								
				        if (tempV1.size() == 0)	//if already added, skip
				        	inputModel.insertNodeInto(subNode, subsystems, subsystems.getChildCount());
								
						Vector tempV2 = findNode(pool.getEntityID().getID().toString());
				        if (tempV2.size() == 0)	//if already added, skip
				        	inputModel.insertNodeInto(poolNode, subNode, subNode.getChildCount());
								
						Vector tempV3 = findNode(vol.getEntityID().getID().toString());
						if (tempV3.size() == 0)	//if already added, skip					
							inputModel.insertNodeInto(volNode, poolNode, poolNode.getChildCount());
			        }
				}
			}
		}
	}

	public InputNode getHostNode() {
		if (hosts == null) {
			// after the subsystems node, if there is one
			int pos = Math.min(1, root.getChildCount());
			hosts = new InputNode(COMPUTERS, hostLabel, InputNode.HOSTS);
			inputModel.insertNodeInto(hosts, root, pos);
		}
		return hosts;
	}

	public InputNode getSubsystemNode() {
		if (subsystems == null) {
			int pos = 0;
			subsystems = new InputNode(SUBSYSTEMS, subsystemLabel, InputNode.SUBSYSTEMS);
			inputModel.insertNodeInto(subsystems, root, pos);
		}
		return subsystems;
	}
	
		public Vector findNode(String id) {
			// Searches the root's descendants but not the root itself; returns an empty vector
			// when nothing matches.
			return findNode(root, id);
		}
    
    /**
    	 * Recursively collects all descendants of the given node that have the given id.
    	 */
    protected Vector findNode(InputNode inode, String id) {
		int i=0;
		Vector result = new Vector(0);
        Enumeration childEnum = inode.children();
        while (childEnum.hasMoreElements()) {
            InputNode child = (InputNode) childEnum.nextElement();
						// Descendant matches are added before the child itself, so if A and its
						// child both have id x the result is [child, A].
						result.addAll(findNode(child, id));

            if (child.getId().equals(id))
            {
				result.add(child);
            }
        }
        return result;
    }
    
    
    /**
     * Each populate method makes one node from the entity's id and display name and ignores the
     * model argument; being protected, they can be overridden by a subclass.
     */
    protected InputNode populateSubsystemNode(GraphSubsystem subsystem, GraphModel model) 
    { 
        InputNode subNode = new InputNode((String)subsystem.getEntityID().getID(), subsystem.getDisplayName(), InputNode.SUBSYSTEM);
        return subNode;
    }
    
    protected InputNode populateComputerNode(GraphComputer comp, GraphModel model) 
    { 
        InputNode compNode = new InputNode((String)comp.getEntityID().getID(), comp.getDisplayName(), InputNode.HOST);
        return compNode;
    }
    
    protected InputNode populateVolumeNode(GraphVolume volume, GraphModel model) 
    { 
        InputNode volumeNode = new InputNode((String)volume.getEntityID().getID(), volume.getDisplayName(), InputNode.VOLUME);
        return volumeNode;
    }
}
