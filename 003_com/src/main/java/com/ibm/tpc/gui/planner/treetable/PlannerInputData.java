/*
 * Builds a Swing tree of InputNode objects from the entities and relationships held in a
 * GraphModel. The constructor wraps a root node in a PlannerInputModel and then, depending on the
 * resource type, runs one of two builders. generateRoot nests computers, fabrics, subsystems,
 * pools and volumes under SRG nodes and lists what is left under top-level categories.
 * generateRoot4SRG lists each kind of entity in its own flat category, with labels that name the
 * parent entity. Category nodes are created lazily by the get*Node methods and cached in fields,
 * and each getter works out its insert position from the categories that already exist. Insertions
 * go through inputModel, and clone rebuilds the tree and finds the category nodes again by id
 * through findNode.
 */
package com.ibm.tpc.gui.planner.treetable;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG2Fabric;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG2SRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * This class defines the planner input data
 */
public class PlannerInputData implements Cloneable {
	
	/**
	 * Ids given to the category nodes. findNode matches on these ids; for example, clone looks up
	 * FABRICS in the copied tree to set the clone's fabrics field.
	 */
	public static final String ROOT = "ROOT";
	public static final String OTHER = "OTHER";
	public static final String SUBSYSTEMS = "SUBSYSTEMS";
	public static final String FABRICS = "FABRICS";
	public static final String COMPUTERS = "COMPUTERS";
	public static final String SRGS = "SRGS";
	public static final String DISKS = "DISKS";
	public static final String VMDISKS = "VMDISKS";
	public static final String SWITCHES = "SWITCHES";
	public static final String POOLS = "POOLS";
	public static final String VOLUMES = "VOLUMES";
	public static final String TAPELIBRARIES = "TAPELIBRARIES";
	public static final String TAPEDRIVES = "TAPEDRIVES";
	public static final String MEDIACHANGERS = "MEDIACHANGERS";
	public static final String RECOMMENDED_POOLS = "RECOMMENDED_POOLS";
	public static final String SELECTED_ELEMENTS = "SELECTED_ELEMENTS";
	
	/**
	 * Names used for the GraphModel ID that the constructor creates when no model is passed, one
	 * name for each of resource types 165 and 179.
	 */
	public static final String PLANNER_INPUTS = "Planner Inputs";
	public static final String SRG_INPUTS = "SRG Inputs";
	
	/**
	 * Display labels are read through GuiUtil.getString once, when the class is initialised.
	 * planForLabel is the label of the root that the constructor creates when the caller passes
	 * none.
	 */
	public static final String planForLabel = GuiUtil.getString("PLAN_LABEL_PLANNER_SELECTION");
	public static final String fabricsLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS");
	public static final String subsystemLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS");

	public static final String hostLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS");
	public static final String otherLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER");
	
	public static final String srgLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_SRGS");
	public static final String diskLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS");
	public static final String vmdiskLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISKS");
	public static final String switchLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES");
	public static final String poolLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_POOLS");
	public static final String volumeLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUMES");
	public static final String tapeLibraryLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARIES");
	public static final String tapeDriveLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVES");
	public static final String mediaChangerLabel = GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGERS");
	public static final String recommendedPoolsLabel = GuiUtil.getString("TOPO_LABEL_RECOMMENDED_POOLS");
	public static final String selectedElementsLabel = GuiUtil.getString("TOPO_LABEL_SELECTED_ELEMENTS");
	
	/**
	 * User object set on each pool node when the root's id equals RECOMMENDED_POOLS.
	 */
	public static final String RECOMM_MARK = "Recommended Pool";
	
    /**
     * Tree model over root. Every insertion in this class goes through it rather than directly on
     * the nodes.
     */
    protected PlannerInputModel inputModel;
    protected InputNode root;

    /**
     * Cached category nodes under root. Each stays null until its get*Node call creates it;
     * generateRoot can also create fabrics directly. The getters count the non-null fields to
     * place a new category, so a field left non-null after its node leaves root pushes later
     * insert positions one slot too far.
     */
    protected InputNode fabrics = null;
    protected InputNode hosts = null;
    protected InputNode others = null;
    protected InputNode subsystems = null;
    
    protected InputNode srgs = null;
    protected InputNode disks = null;
    protected InputNode vmdisks = null;
    protected InputNode switches = null;
    protected InputNode pools = null;
    protected InputNode volumes = null;
    protected InputNode tapeLibraries = null;
    protected InputNode tapeDrives = null;
    protected InputNode mediaChangers = null;
    
    /**
     * Chooses the builder. 165 runs generateRoot, 179 runs generateRoot4SRG, and any other value
     * builds no tree. The constructor always replaces the -1 default.
     */
    short resourceType = -1;
    
    /**
     * Source of the entities and relationships that the builders turn into tree nodes.
     */
    GraphModel graphModel;

    /**
     * Defaults to resource type 165, so generateRoot builds the tree under a new root.
     */
    public PlannerInputData(GraphModel graphModel) {
    	this(graphModel, (short)165, null);
    }
    
    public PlannerInputData(GraphModel graphModel, short resourceType) {
    	this(graphModel, resourceType, null);
    }
    
    /**
     * Steps run in a fixed order: set the fields, make sure a root exists, make sure a model
     * exists, wrap the root in inputModel, then build. Each step relies on the ones before it.
     */
    public PlannerInputData(GraphModel graphModel, short resourceType, InputNode rootNode) {
    	this.graphModel = graphModel;
    	this.resourceType = resourceType;
    	
		this.root = rootNode;
		
		// A root passed in by the caller is used as it is, including its id. generateRoot compares
		// that id with RECOMMENDED_POOLS to decide whether to mark pools.
		if (root == null) {
	        root = new InputNode(ROOT, planForLabel, 0);
		}
		
		// When no model is given, an empty one is created only for types 165 and 179. For any
		// other type graphModel stays null, and no builder runs for that type either.
		if (this.graphModel == null) {
			if (resourceType == 165) {
				this.graphModel = new GraphModel(new GraphModel.ID(PLANNER_INPUTS, 
						(new GraphFabric(PLANNER_INPUTS)).getEntityID()));
			} else if (resourceType == 179) {
				this.graphModel = new GraphModel(new GraphModel.ID(SRG_INPUTS, 
						(new GraphSRG(SRG_INPUTS)).getEntityID()));
			}	
		}
	
		// inputModel must exist before either builder runs, because every category getter inserts
		// through it.
		inputModel = new PlannerInputModel(root);
		if (resourceType == 179) {
			generateRoot4SRG();
		} else if (resourceType == 165){
			generateRoot();
		}
    }
    
    /**
     * Copies references, not nodes. After this call both objects share one tree, one tree model
     * and one GraphModel, so a change made through either one is seen by both.
     */
    public void setInputData(PlannerInputData newModel) {
		this.inputModel = newModel.inputModel;
		this.root = newModel.root;
		this.fabrics = newModel.fabrics;
		this.hosts = newModel.hosts;
		this.others = newModel.others;
		this.subsystems = newModel.subsystems;
	
		this.srgs = newModel.srgs;
		this.disks = newModel.disks;
		this.vmdisks = newModel.vmdisks;
		this.switches = newModel.switches;
		this.pools = newModel.pools;
		this.volumes = newModel.volumes;
		this.tapeLibraries = newModel.tapeLibraries;
		this.tapeDrives = newModel.tapeDrives;
		this.mediaChangers = newModel.mediaChangers;
		
		this.graphModel = newModel.graphModel;
		this.resourceType = newModel.resourceType;
    }
    
    public Object clone() {
		// The constructor already builds a full tree from the cloned graph into a fresh root and
		// fills the category fields. That root and tree model are replaced just below.
		PlannerInputData that = new PlannerInputData((GraphModel)this.graphModel.clone(), this.resourceType, null);
		
		//clone the tree
		if (root != null) {
			// Clones the node returned by inputModel.getRoot(). This is this.root unless
			// setInputModel installed a model over some other root.
			that.root = (InputNode) ((InputNode) this.inputModel.getRoot()).clone();
		}
		
		InputNode.cloneTree(root, that.root);
		// A new tree model over the cloned root, so later insertions on the clone go through the
		// clone's own model.
		that.inputModel = new PlannerInputModel(that.root);
		
		
		// locate the category nodes in the cloned tree
		try {
		
			// A category is looked up only if the original has one, and the first match in
			// findNode's depth-first order is taken. If a lookup finds nothing, elementAt(0)
			// throws and the catch below swallows it. That field and every field after it then
			// keep the values the constructor set.
			if(fabrics != null) {
				that.fabrics = (InputNode)that.findNode(FABRICS).elementAt(0);
			}
			else {
				that.fabrics = null;
			}
			if (hosts != null) {
				that.hosts = (InputNode)that.findNode(COMPUTERS).elementAt(0);
			}
			else {
				that.hosts = null;
			}
			if (subsystems != null) {
				that.subsystems = (InputNode)that.findNode(SUBSYSTEMS).elementAt(0);
			}
			else {
				that.subsystems = null;
			}
			if (others != null) {
				that.others = (InputNode)that.findNode(OTHER).elementAt(0);
			}
			else {
				that.others = null;
			}

			if(srgs != null) {
				that.srgs = (InputNode)that.findNode(SRGS).elementAt(0);
			}
			else {
				that.srgs = null;
			}
			if(disks != null) {
				that.disks = (InputNode)that.findNode(DISKS).elementAt(0);
			}
			else {
				that.disks = null;
			}
			if(vmdisks != null) {
				that.vmdisks = (InputNode)that.findNode(VMDISKS).elementAt(0);
			}
			else {
				that.vmdisks = null;
			}
			if(switches != null) {
				that.switches = (InputNode)that.findNode(SWITCHES).elementAt(0);
			}
			else {
				that.switches = null;
			}
			if(pools != null) {
				that.pools = (InputNode)that.findNode(POOLS).elementAt(0);
			}
			else {
				that.pools = null;
			}
			if(volumes != null) {
				that.volumes = (InputNode)that.findNode(VOLUMES).elementAt(0);
			}
			else {
				that.volumes = null;
			}
			if(tapeLibraries != null) {
				that.tapeLibraries = (InputNode)that.findNode(TAPELIBRARIES).elementAt(0);
			}
			else {
				that.tapeLibraries = null;
			}
			if(tapeDrives != null) {
				that.tapeDrives = (InputNode)that.findNode(TAPEDRIVES).elementAt(0);
			}
			else {
				that.tapeDrives = null;
			}
			if(mediaChangers != null) {
				that.mediaChangers = (InputNode)that.findNode(MEDIACHANGERS).elementAt(0);
			}
			else {
				that.mediaChangers = null;
			}
		} catch (Exception ee) {    		
    }
    return that;
    }
    
    public GraphModel getModel() {
    	return this.graphModel;
    }
    
    /**
     * Replaces the source model without rebuilding the tree. clone later copies whatever model is
     * set here.
     */
    public void setModel(GraphModel graphModel) {
    	this.graphModel = graphModel;
    }
    
    public PlannerInputModel getInputModel() {
    	return inputModel;
    }
    
    /**
     * Only the GraphModel changes here. The tree keeps its nodes until a builder runs again.
     */
    public void appendModel(GraphModel newModel) {
    	GraphModelUtilities.appendModel(this.graphModel, newModel);
    }
    
    /**
     * return the realRoot of this model
     * @return the realRoot of this model
     */
    public TreeNode getRoot() {
    	return root;
    }
    
    /**
     * Generate the NodeTree
     * root
     *  fabrics
     *   fabric
     *    hosts
     *    subsystems
     *     pools
     *      volume
     *  hosts
     *   host
     *  others
     *  subsystems
     *   subs
     *    pools
     *     volume
     *  srgs
     *   srg
     *    hosts
     *    fabrics
     *    subsystems
     */
    public void generateRoot() {
    	
    	Enumeration srgEnum;
    	Enumeration computerEnum;
    	Enumeration fabricEnum;
    	Enumeration srgFabricEnum;
    	Enumeration subsystemEnum;
    	Enumeration poolEnum;
    	Enumeration volEnum;
    	Enumeration compEnum;
    	Enumeration otherEnum;
    	Enumeration srg2srgEnum;

        // With an empty store the tree is left untouched and no category node is created.
        if (!graphModel.getStore().isEmpty()) {
        	
    		// Ids of the entities already placed under some SRG. The top-level passes further down
    		// use these sets to skip entities or filter them by scope.
    		HashSet hsComputersAlreadyInSRG = new HashSet();
    		HashSet hsSubsystemsAlreadyInSRG = new HashSet();
    		HashSet hsFabricsAlreadyInSRG = new HashSet();
    		HashSet hsPoolsAlreadyInSRG = new HashSet();
    		HashSet hsVolumesAlreadyInSRG = new HashSet();
    		
    		// Becomes true once any SRG exists. It controls whether the srgNodes map is filled and
    		// whether SRGS is moved behind FABRICS.
    		boolean isSRGs = false;
    		
    		srgEnum = graphModel.enumerate(GraphSRG.TYPE);
    		while(srgEnum.hasMoreElements()) {
    			
    			isSRGs = true;
    			
    			GraphSRG graphSRG = (GraphSRG)srgEnum.nextElement();

    			// The first SRG creates the SRGS category through getSRGNode; later SRGs reuse it.
    			// Each SRG node is appended after the ones before it.
    			InputNode parentSRGTreeNode = getSRGNode();
    			InputNode newChildSRGTreeNode = populateSRGNode(graphSRG, graphModel);
    			inputModel.insertNodeInto(newChildSRGTreeNode, parentSRGTreeNode, parentSRGTreeNode.getChildCount());
    			
    			
    			// srg -> hosts -> computer, populate all computers under srg/hosts and a set of computer
    			computerEnum = graphModel.associator(GraphSRG2Computer.TYPE, graphSRG.getEntityID());
    			// A per-SRG grouping node that has the same id as the top-level COMPUTERS
    			// category. It needs at least one associated computer to be inserted, so an SRG
    			// without computers gets no empty group.
    			InputNode parentComputersNode = new InputNode(COMPUTERS, hostLabel, 1);
    			if (!parentSRGTreeNode.contains(parentComputersNode) && computerEnum.hasMoreElements()){
    				inputModel.insertNodeInto(parentComputersNode, newChildSRGTreeNode, newChildSRGTreeNode.getChildCount());
    			}
    			while(computerEnum.hasMoreElements()) {
    				GraphComputer graphComputer = (GraphComputer)computerEnum.nextElement();
    				GraphComputer.ID graphComputerId = (GraphComputer.ID)graphComputer.getEntityID();
    				// Each computer reached here is recorded, so the later host pass leaves it out
    				// of the top-level COMPUTERS category.
    				hsComputersAlreadyInSRG.add(graphComputerId.getID());
    				InputNode newChildComputer = new InputNode((String)graphComputerId.getID(), 
    						graphComputer.getDisplayName(), 2);
    				
    				if (!parentComputersNode.contains(newChildComputer)) {
    					inputModel.insertNodeInto(newChildComputer, parentComputersNode, parentComputersNode.getChildCount());
    				}
    				
    			}
    			
    			// srg -> fabrics -> fabric, populate all fabrics under srg and a set of fabric
    			srgFabricEnum = graphModel.associator(GraphSRG2Fabric.TYPE, graphSRG.getEntityID());
    			InputNode parentFabricsNode = new InputNode(FABRICS, fabricsLabel, 3);
    			if (!parentSRGTreeNode.contains(parentFabricsNode) && srgFabricEnum.hasMoreElements()){
    				inputModel.insertNodeInto(parentFabricsNode, newChildSRGTreeNode, newChildSRGTreeNode.getChildCount());
    			}
    			while(srgFabricEnum.hasMoreElements()) {
    				GraphFabric graphFabric = (GraphFabric)srgFabricEnum.nextElement();
    				GraphFabric.ID graphFabricId = (GraphFabric.ID)graphFabric.getEntityID();
    				// Recording the fabric here makes the fabric pass skip it, along with its
    				// computers, subsystems, pools and volumes under that fabric.
    				hsFabricsAlreadyInSRG.add(graphFabricId.getID());
    				InputNode newChildFabric = new InputNode((String)graphFabricId.getID(), 
    						graphFabric.getDisplayName(), 4);
    				
    				if (!parentFabricsNode.contains(newChildFabric)) {
    					inputModel.insertNodeInto(newChildFabric, parentFabricsNode, parentFabricsNode.getChildCount());
    				}
    				
    			}
    			
    			// srg -> subsystems -> subsystem, populate all subsystems which 
    			// contain pool and volume associated with this srg
    			subsystemEnum = graphModel.associator(GraphSRG2Subsystem.TYPE, graphSRG.getEntityID());
    			// Same pattern as the computer group: the SUBSYSTEMS group is inserted only if the
    			// SRG has at least one associated subsystem.
    			InputNode parentSubsystemsNode = new InputNode(SUBSYSTEMS, subsystemLabel, 5);
    			if (!parentSRGTreeNode.contains(parentSubsystemsNode) && subsystemEnum.hasMoreElements()) {
    				inputModel.insertNodeInto(parentSubsystemsNode, newChildSRGTreeNode, newChildSRGTreeNode.getChildCount());
    			}
    			while(subsystemEnum.hasMoreElements()) {
    				GraphSubsystem graphSubsystem = (GraphSubsystem)subsystemEnum.nextElement();
    				GraphSubsystem.ID graphSubsystemId = (GraphSubsystem.ID)graphSubsystem.getEntityID();
    				// Recording the subsystem hides it from the top-level SUBSYSTEMS pass unless
    				// its scope set contains planner_manual.
    				hsSubsystemsAlreadyInSRG.add(graphSubsystemId.getID());
    				InputNode newChildSubsystem = new InputNode((String)graphSubsystemId.getID(), 
    						graphSubsystem.getDisplayName(), 6);
    				
    				if (!parentSubsystemsNode.contains(newChildSubsystem)) {
    					inputModel.insertNodeInto(newChildSubsystem, parentSubsystemsNode, parentSubsystemsNode.getChildCount());
    				}
    				
    				// populate pools which are in this related subsystems and are related to
    				// this SRG
    				poolEnum = graphModel.associator(GraphSubsystem2Pool.TYPE, graphSubsystem.getEntityID());
    				// Pools go directly under the subsystem node, with no POOLS grouping node in
    				// between.
    				while(poolEnum.hasMoreElements()) {
    					GraphPool pool = (GraphPool)poolEnum.nextElement();
    					
    					// only process pool within subsystems and associated with this srg
    					HashSet poolScope = pool.getScopeScopeSet();
    					
    					// A pool appears under this SRG only if its scope set holds the SRG's id.
    					// Example: a subsystem tied to SRGs A and B, with a pool scoped to {A},
    					// shows that pool under A's copy of the subsystem but not under B's copy.
    					if (poolScope.contains(graphSRG.getEntityID().getID())){
	    					hsPoolsAlreadyInSRG.add(pool.getEntityID().getID());
	    					InputNode newChildPool = new InputNode((String)pool.getEntityID().getID(), 
	    							pool.getDisplayName(), 9);
	    					
	    					// When the tree's root was created with id RECOMMENDED_POOLS, each
	    					// pool node is tagged with RECOMM_MARK as its user object.
	    					if (this.root.getId().equals(RECOMMENDED_POOLS)) {
	    						newChildPool.setUserObject(RECOMM_MARK);
	    					}
	    					inputModel.insertNodeInto(newChildPool, newChildSubsystem, newChildSubsystem.getChildCount());	    					
	    			
	    					// volumes which are related to this pool and related to this SRG
	    					volEnum = graphModel.associator(GraphPool2Volume.TYPE, pool.getEntityID());  				
	    					while(volEnum.hasMoreElements()) {
	    						GraphVolume vol = (GraphVolume)volEnum.nextElement();
	    						// only process volume associated with this srg
	    						HashSet volScope = vol.getScopeScopeSet();
	    						
	    						// Same scope test as for pools: a volume under a matching pool is
	    						// still left out unless its own scope set holds this SRG's id.
	    						if (volScope.contains(graphSRG.getEntityID().getID())){
	    							hsVolumesAlreadyInSRG.add(vol.getEntityID().getID());
	    							InputNode newChildVolume = new InputNode((String)vol.getEntityID().getID(), 
	    									vol.getDisplayName(), 10);	    							
	    							inputModel.insertNodeInto(newChildVolume, newChildPool, newChildPool.getChildCount());
	    						}
	    					}
    					}    					
    				}
    			}
    		}
    		
    		// Maps each SRG id to its node, filled from the children of SRGS after every SRG has
    		// been placed, so the nesting step can look up both ends of each link.
    		HashMap srgNodes = new HashMap();
    		if (isSRGs) {
        		for(int nodeCtr = 0; nodeCtr < this.getSRGNode().getChildCount(); nodeCtr++) { 
        			srgNodes.put(((InputNode)this.getSRGNode().getChildAt(nodeCtr)).getId(), (InputNode)this.getSRGNode().getChildAt(nodeCtr)); 
        		}  
    		}
    		
    		//handling nested SRG relationships
    		srg2srgEnum = graphModel.enumerate(GraphSRG2SRG.TYPE);
    		while (srg2srgEnum.hasMoreElements()) {
    			GraphSRG2SRG srg2srg = (GraphSRG2SRG)srg2srgEnum.nextElement();
    			
    			GraphSRG.ID graphFromSRGId = (GraphSRG.ID)srg2srg.getFromID();
    			GraphSRG.ID graphToSRGId = (GraphSRG.ID)srg2srg.getToID();
    			
    			// Each link moves the "to" SRG under the "from" SRG, taking its subtree with it.
    			// Example: links A→B and B→C leave C under B under A, whichever link is processed
    			// first. Both ids must be keys in srgNodes; a missing id yields null, and the
    			// calls below then throw NullPointerException.
    			InputNode fromSRGNode = (InputNode)srgNodes.get((String)graphFromSRGId.getID());
    			InputNode toSRGNode = (InputNode)srgNodes.get((String)graphToSRGId.getID());
    		
    			toSRGNode.removeFromParent();
    			
    			inputModel.insertNodeInto(toSRGNode, fromSRGNode, fromSRGNode.getChildCount());
    			
    		}
    		    		
    		//handling fabrics which do not associate with any SRGs
    		fabricEnum = graphModel.enumerate(GraphFabric.TYPE);
    		while (fabricEnum.hasMoreElements()) {
    			// FABRICS is created on the first fabric, before the SRG skip check, so it exists
    			// even when every fabric is skipped. It is appended at the end of root instead of
    			// being placed by getFabricNode.
    			if (fabrics == null) {
    				fabrics = new InputNode(FABRICS, fabricsLabel, 3);
    				inputModel.insertNodeInto(fabrics, root, root.getChildCount());
    			} 
    			// Appending SRGS again after FABRICS keeps SRGS as the last child of root. This
    			// runs once for each fabric.
    			if (isSRGs){
	    			// move the existing SRGS node to the last
	    			InputNode parentSRGTreeNode = getSRGNode();
	    			parentSRGTreeNode.removeFromParent();
	    			inputModel.insertNodeInto(parentSRGTreeNode, root, root.getChildCount());
    			}
    			GraphFabric fabric = (GraphFabric)fabricEnum.nextElement();
    			
    			// skip fabrics already shown under an SRG
    			if (hsFabricsAlreadyInSRG.contains(fabric.getEntityID().getID()))
    				continue;
    			
    			// Computers and subsystems become direct children of the fabric node. Unlike in
    			// the SRG pass, pools and volumes here are not filtered by scope or by the SRG id
    			// sets.
    			InputNode fabricNode = new InputNode((String)fabric.getEntityID().getID(), 
    					fabric.getDisplayName(), 4);
    			inputModel.insertNodeInto(fabricNode, fabrics, fabrics.getChildCount());
    			
    			compEnum = graphModel.associator(GraphFabric2Computer.TYPE, fabric.getEntityID());    			
    			while (compEnum.hasMoreElements()) {
    				GraphComputer comp = (GraphComputer)compEnum.nextElement();
    				InputNode compNode = populateComputerNode(comp, graphModel);
    				inputModel.insertNodeInto(compNode, fabricNode, fabricNode.getChildCount());
    			}
    			// Each subsystem linked to the fabric gets its pools, and each pool its volumes,
    			// as children.
    			subsystemEnum = graphModel.associator(GraphFabric2Subsystem.TYPE, fabric.getEntityID());
    			while(subsystemEnum.hasMoreElements()) {
    				GraphSubsystem subsys = (GraphSubsystem)subsystemEnum.nextElement();
    				InputNode subNode = new InputNode((String)subsys.getEntityID().getID(), 
    						subsys.getDisplayName(), 6);
    				inputModel.insertNodeInto(subNode, fabricNode, fabricNode.getChildCount());
    				
    				poolEnum = graphModel.associator(GraphSubsystem2Pool.TYPE, subsys.getEntityID());
    				while(poolEnum.hasMoreElements()) {
    					GraphPool pool = (GraphPool)poolEnum.nextElement();
    					InputNode poolNode = new InputNode((String)pool.getEntityID().getID(),
    							pool.getDisplayName(), 9);
    					inputModel.insertNodeInto(poolNode, subNode, subNode.getChildCount());
    					
    					volEnum = graphModel.associator(GraphPool2Volume.TYPE, pool.getEntityID());
    					while(volEnum.hasMoreElements()) {
    						GraphVolume vol = (GraphVolume)volEnum.nextElement();
    						InputNode volNode = new InputNode((String)vol.getEntityID().getID(),
    								vol.getDisplayName(), 10);
    						inputModel.insertNodeInto(volNode, poolNode, poolNode.getChildCount());
    					}
    				}
    			}  					
    			
    		}
    		    		
    		//handling hosts, which do not associate with any SRGs
    		computerEnum = graphModel.enumerate(GraphComputer.TYPE);
    		while (computerEnum.hasMoreElements()) {
    			GraphComputer comp = (GraphComputer)computerEnum.nextElement();
    			// skip hosts already shown under an SRG
    			if (hsComputersAlreadyInSRG.contains(comp.getEntityID().getID()))
    				continue;
    			
    			// getHostNode puts COMPUTERS at index 1 when FABRICS exists and at 0 otherwise.
    			// The category is created only if some computer sits outside every SRG.
    			InputNode hosts = getHostNode();
    			inputModel.insertNodeInto(populateComputerNode(comp, graphModel), hosts, hosts.getChildCount());

    		}

    		otherEnum = graphModel.enumerate(GraphOther.TYPE);
    		// Each GraphOther is listed under OTHER. This builder never places others under an
    		// SRG, so none are filtered out.
    		while (otherEnum.hasMoreElements()) {
    			GraphOther other = (GraphOther)otherEnum.nextElement();
    			InputNode others = getOtherNode();
    			inputModel.insertNodeInto(populateOtherNode(other, graphModel), others, others.getChildCount());
    		}

    		subsystemEnum = graphModel.enumerate(GraphSubsystem.TYPE);
    		while (subsystemEnum.hasMoreElements()) {
    			GraphSubsystem subsys = (GraphSubsystem)subsystemEnum.nextElement();
    			// A subsystem already under an SRG is listed again only if its scope set holds
    			// planner_manual. Otherwise it is skipped, together with all of its pools.
    			if (hsSubsystemsAlreadyInSRG.contains(subsys.getEntityID().getID())){
    				HashSet hsSubsys = subsys.getScopeScopeSet();
					if (!hsSubsys.contains("planner_manual"))
						continue;
    			}
    			
    			// Example of the resulting root order when SRGs, fabrics, hosts and others all
    			// exist: SRGS goes in at index 0, FABRICS is appended and SRGS moved behind it,
    			// then COMPUTERS goes to index 1, OTHER to 2 and SUBSYSTEMS to 3. The final order
    			// is FABRICS, COMPUTERS, OTHER, SUBSYSTEMS, SRGS.
    			InputNode subsystems = getSubsystemNode();
    			
    			InputNode subNode = populateSubsystemNode(subsys, graphModel);
    			inputModel.insertNodeInto(subNode, subsystems, subsystems.getChildCount());
    			poolEnum = graphModel.associator(GraphSubsystem2Pool.TYPE, subsys.getEntityID());
    			while(poolEnum.hasMoreElements()){
    				GraphPool pool = (GraphPool)poolEnum.nextElement();
    				// Same rule as for subsystems: a pool already under an SRG is listed again
    				// only when its scope set holds planner_manual.
    				if (hsPoolsAlreadyInSRG.contains(pool.getEntityID().getID())){
    					HashSet hsPool = pool.getScopeScopeSet();
    					if (!hsPool.contains("planner_manual"))
    						continue;
    				}
    				
        			InputNode poolNode = new InputNode((String)pool.getEntityID().getID(), 
        					pool.getDisplayName(), 9);
        			if (this.root.getId().equals(RECOMMENDED_POOLS)) {
						poolNode.setUserObject(RECOMM_MARK);
					}
        			inputModel.insertNodeInto(poolNode, subNode, subNode.getChildCount());
        			
        			volEnum = graphModel.associator(GraphPool2Volume.TYPE, pool.getEntityID());
        			
        			while(volEnum.hasMoreElements()) {
        				GraphVolume vol = (GraphVolume)volEnum.nextElement();
        				// skip volumes already shown under an SRG
        				if (hsVolumesAlreadyInSRG.contains(vol.getEntityID().getID()))
        					continue;
            			InputNode volNode = new InputNode((String)vol.getEntityID().getID(), 
            					vol.getDisplayName(), 10);
            			inputModel.insertNodeInto(volNode, poolNode, poolNode.getChildCount());
        			}
    			}

    		}
        }
    }
    
    /**
     * Builds the flat layout. Each kind of entity gets one category under root, and children found
     * through relationships go into their own category, with labels that name their parent.
     * Entities whose scope includes implicit_entity are left out of their own category, but their
     * children are still listed.
     */
    private void generateRoot4SRG() {
    	Enumeration srgEnum;
    	Enumeration computerEnum;
    	Enumeration diskEnum;
    	Enumeration vmdiskEnum;
    	Enumeration switchEnum;
    	Enumeration fabricEnum;
    	Enumeration subsystemEnum;
    	Enumeration poolEnum;
    	Enumeration volEnum;
    	Enumeration otherEnum;
    	Enumeration tapeLibraryEnum;
    	Enumeration tapeDriveEnum;
    	Enumeration mediaChangerEnum;

    	srgEnum = graphModel.enumerate(GraphSRG.TYPE);
    	while(srgEnum.hasMoreElements()) {
    		GraphSRG srg = (GraphSRG)srgEnum.nextElement();
    		// do not process the SRG which has parent relationship
    		if (srg.getRelationship().equalsIgnoreCase("parent"))
    			continue;
    		// SRGs whose relationship equals parent, ignoring case, were skipped above. The
    		// remaining SRGs are listed flat, with no nesting.
    		InputNode srgs = getSRGNode();
    		inputModel.insertNodeInto(populateSRGNode(srg, graphModel), srgs, srgs.getChildCount());
    	}

    	fabricEnum = graphModel.enumerate(GraphFabric.TYPE);
    	while (fabricEnum.hasMoreElements()) {    			
    		GraphFabric fabric = (GraphFabric)fabricEnum.nextElement();
    		// A fabric scoped implicit_entity gets no entry under FABRICS, but its switches are
    		// still listed below.
    		if (!fabric.containScope("implicit_entity")){
	    		InputNode fabrics = getFabricNode();
	
				inputModel.insertNodeInto(populateFabricNode(fabric, graphModel), fabrics, fabrics.getChildCount());
    		}

			// The prefix is the localized fabric label, the fabric's name and a colon. For
			// example, switch sw1 in fabric F1 is labelled "<fabric label> F1 : sw1".
			String namePrefix = GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC") + " " + fabric.getDisplayName() + " " + ':' + " ";
			switchEnum = graphModel.associator(GraphFabric2Switch.TYPE, fabric.getEntityID());
			while (switchEnum.hasMoreElements()) {
				GraphSwitch switch1 = (GraphSwitch)switchEnum.nextElement();
				// Switches from every fabric are collected in a single SWITCHES category.
				InputNode switches = getSwitchNode();
				
				InputNode switchNode = new InputNode((String)switch1.getEntityID().getID(),
						namePrefix+switch1.getDisplayName(), 18);
				inputModel.insertNodeInto(switchNode, switches, 
						switches.getChildCount());
			}
    	}

    	computerEnum = graphModel.enumerate(GraphComputer.TYPE);
    	while (computerEnum.hasMoreElements()) {
    		GraphComputer comp = (GraphComputer)computerEnum.nextElement();
    		if (!comp.containScope("implicit_entity")){
	    		InputNode hosts = getHostNode();
	    		inputModel.insertNodeInto(populateComputerNode(comp, graphModel), hosts, hosts.getChildCount());
    		}

			String namePrefix = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER") + " " + comp.getDisplayName() + " " + ':' + " ";
			// Disks reached from computers share the DISKS category with disks reached from pools
			// further down; the label prefix tells them apart.
			diskEnum = graphModel.associator(GraphComputer2Disk.TYPE, comp.getEntityID());
			while (diskEnum.hasMoreElements()) {
				GraphDisk disk = (GraphDisk)diskEnum.nextElement();
				InputNode disks = getDiskNode();
				InputNode diskNode = new InputNode((String)disk.getEntityID().getID(),
						namePrefix+disk.getDisplayName(), 14);
				inputModel.insertNodeInto(diskNode, disks, disks.getChildCount());
			}
			// Virtual-machine disks of every computer go into one VMDISKS category, prefixed with
			// the computer label and name.
			vmdiskEnum = graphModel.associator(GraphComputer2VMDisk.TYPE, comp.getEntityID());
			while (vmdiskEnum.hasMoreElements()) {
				GraphVMDisk vmdisk = (GraphVMDisk)vmdiskEnum.nextElement();
				InputNode vmdisks = getVMDiskNode();
				InputNode vmdiskNode = new InputNode((String)vmdisk.getEntityID().getID(),
						namePrefix+vmdisk.getDisplayName(), 16);
				inputModel.insertNodeInto(vmdiskNode, vmdisks,vmdisks.getChildCount());
			}
    	}

    	subsystemEnum = graphModel.enumerate(GraphSubsystem.TYPE);
    	while(subsystemEnum.hasMoreElements()) {
    		GraphSubsystem subsys = (GraphSubsystem)subsystemEnum.nextElement();
    		if (!subsys.containScope("implicit_entity")){
	    		InputNode subsystems = getSubsystemNode();
	    		inputModel.insertNodeInto(populateSubsystemNode(subsys, graphModel), subsystems, 
	    				subsystems.getChildCount());
    		}

    		String subsysNamePrefix = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM") + " "+subsys.getDisplayName() + " "+':'+" ";    		
			poolEnum = graphModel.associator(GraphSubsystem2Pool.TYPE, subsys.getEntityID());
			while(poolEnum.hasMoreElements()) {
				GraphPool pool = (GraphPool)poolEnum.nextElement();
				// A pool scoped implicit_entity is left out of POOLS, but its volumes and disks
				// are still added.
				if (!pool.containScope("implicit_entity")){
					InputNode pools = getPoolNode();					
					InputNode poolNode = new InputNode((String)pool.getEntityID().getID(),
							subsysNamePrefix+pool.getDisplayName(), 9);
					inputModel.insertNodeInto(poolNode, pools, pools.getChildCount());
				}
						
				// Volume and pool-disk labels chain both prefixes, e.g. "<subsystem label> S1 :
				// <pool label> P1 : v1".
				String poolNamePrefix = subsysNamePrefix + GuiUtil.getString("TOPO_LABEL_ENTITY_POOL") + " "+pool.getDisplayName() + " "+':'+" ";
				volEnum = graphModel.associator(GraphPool2Volume.TYPE, pool.getEntityID());
				while(volEnum.hasMoreElements()) {
					GraphVolume vol = (GraphVolume)volEnum.nextElement();
					InputNode volumes = getVolumeNode();
					InputNode volNode = new InputNode((String)vol.getEntityID().getID(),
							poolNamePrefix+vol.getDisplayName(), 10);
					inputModel.insertNodeInto(volNode, volumes, volumes.getChildCount());
				}
				diskEnum = graphModel.associator(GraphPool2Disk.TYPE, pool.getEntityID());
				while(diskEnum.hasMoreElements()) {
					GraphDisk disk = (GraphDisk)diskEnum.nextElement();
					InputNode disks = getDiskNode();
					InputNode diskNode = new InputNode((String)disk.getEntityID().getID(),
							poolNamePrefix+disk.getDisplayName(), 14);
					inputModel.insertNodeInto(diskNode, disks, disks.getChildCount());
				}
			}
    	}

    	// Tape drives and media changers of each library go into their own categories, prefixed
    	// with the library label and name, whether or not the library itself is listed.
    	tapeLibraryEnum = graphModel.enumerate(GraphTapeLibrary.TYPE);
    	while(tapeLibraryEnum.hasMoreElements()) {
    		GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnum.nextElement();
    		if (!tapeLibrary.containScope("implicit_entity")){
	    		InputNode tapeLibraries = getTapeLibraryNode();
	    		inputModel.insertNodeInto(populateTapeLibraryNode(tapeLibrary, graphModel), tapeLibraries, tapeLibraries.getChildCount());
    		}

			String namePrefix = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY") + " " + tapeLibrary.getDisplayName() + " " + ':' + " ";
			tapeDriveEnum = graphModel.associator(GraphTapeLibrary2TapeDrive.TYPE, tapeLibrary.getEntityID());
			while(tapeDriveEnum.hasMoreElements()) {
				GraphTapeDrive tapeDrive = (GraphTapeDrive)tapeDriveEnum.nextElement();
				InputNode tapeDrives = getTapeDriveNode();
				InputNode tapeDriveNode = new InputNode((String)tapeDrive.getEntityID().getID(),
						namePrefix+tapeDrive.getDisplayName(), 24);
				inputModel.insertNodeInto(tapeDriveNode, tapeDrives, tapeDrives.getChildCount());
			}
			mediaChangerEnum = graphModel.associator(GraphTapeLibrary2MediaChanger.TYPE, tapeLibrary.getEntityID());
			while(mediaChangerEnum.hasMoreElements()) {
				GraphMediaChanger mediaChanger = (GraphMediaChanger)mediaChangerEnum.nextElement();
				InputNode mediaChangers = getMediaChangerNode();
				InputNode mediaChangerNode = new InputNode((String)mediaChanger.getEntityID().getID(),
						namePrefix+mediaChanger.getDisplayName(), 26);
				inputModel.insertNodeInto(mediaChangerNode, mediaChangers, mediaChangers.getChildCount());
			}
    	}

    	// Every GraphOther is listed under OTHER, with no scope check.
    	otherEnum = graphModel.enumerate(GraphOther.TYPE);    	
    	while(otherEnum.hasMoreElements()) {
    		GraphOther other = (GraphOther)otherEnum.nextElement();
    		InputNode others = getOtherNode();
    		inputModel.insertNodeInto(populateOtherNode(other, graphModel), others, others.getChildCount());
    	}

    }
    
    /**
     * Creates FABRICS on first use at index 0, the first slot of the fixed category order. Each
     * later getter counts the non-null categories that come before it in that order to find its
     * own index.
     */
    public InputNode getFabricNode() {
		if (fabrics == null) {
			fabrics = new InputNode(FABRICS, fabricsLabel, 3);
			inputModel.insertNodeInto(fabrics, root, 0);
		}
		return fabrics;
    }
    
    public InputNode getHostNode() {
		if (hosts == null) {
			int pos = 0;
			if (fabrics != null) pos++;
			hosts = new InputNode(COMPUTERS, hostLabel, 1);
			inputModel.insertNodeInto(hosts, root, pos);
		}    	
		return hosts;
    }
    
    /**
     * Index counts FABRICS and COMPUTERS when present. Example: with both present OTHER goes to
     * index 2, directly before SUBSYSTEMS if that already exists.
     */
    public InputNode getOtherNode() {
		if (others == null) {
			int pos = 0;
			if (fabrics != null) pos++;
			if (hosts != null) pos++;
			others = new InputNode(OTHER, otherLabel, 7);
			inputModel.insertNodeInto(others, root, pos);
		}    	
		return others;	
    }
    
    public InputNode getSubsystemNode() {
		if (subsystems == null) {
			int pos = 0;
			if (fabrics != null) pos++;
			if (hosts != null) pos++;
			if (others != null) pos++;
			subsystems = new InputNode(SUBSYSTEMS, subsystemLabel, 5);
			inputModel.insertNodeInto(subsystems, root, pos);
		}    	
		return subsystems;
    }
    
    /**
     * Example from generateRoot4SRG: SRGS is created first, at index 0. getFabricNode then inserts
     * FABRICS at 0, pushing SRGS to 1, and getHostNode inserts COMPUTERS at 1 because FABRICS
     * exists. The final order follows the order of the fields, whatever the order in which the
     * categories were created.
     */
    public InputNode getSRGNode(){
    	if (srgs == null) {
    		int pos = 0;
    		if (fabrics != null) pos++;
    		if (hosts != null) pos++;
    		if (others != null) pos++;
    		if (subsystems != null) pos++;
    		srgs = new InputNode(SRGS, srgLabel, 11);
    		inputModel.insertNodeInto(srgs, root, pos);
    	}    	
    	return srgs;
    }
    
    /**
     * Counts every category from FABRICS through SRGS, so DISKS lands after SRGS. This differs
     * from the four getters above, whose positions ignore SRGS.
     */
    public InputNode getDiskNode(){
        if (disks == null) {
    		int pos = 0;
    		if (fabrics != null) pos++;
    		if (hosts != null) pos++;
    		if (others != null) pos++;
    		if (subsystems != null) pos++;
    		if (srgs != null) pos++;
    		disks = new InputNode(DISKS, diskLabel, 13);
     		inputModel.insertNodeInto(disks, root, pos);
    	}    	
    	return disks;    	
    }
    
    public InputNode getVMDiskNode(){
        if (vmdisks == null) {
    		int pos = 0;
    		if (fabrics != null) pos++;
    		if (hosts != null) pos++;
    		if (others != null) pos++;
    		if (subsystems != null) pos++;
    		if (srgs != null) pos++;
    		if (disks != null) pos++;
    		vmdisks = new InputNode(VMDISKS, vmdiskLabel, 15);
     		inputModel.insertNodeInto(vmdisks, root, pos);
    	}    	
    	return vmdisks;    	
    }
    
    public InputNode getSwitchNode(){
        if (switches == null) {
    		int pos = 0;
    		if (fabrics != null) pos++;
    		if (hosts != null) pos++;
    		if (others != null) pos++;
    		if (subsystems != null) pos++;
    		if (srgs != null) pos++;
    		if (disks != null) pos++;
    		if (vmdisks != null) pos++;
    		switches = new InputNode(SWITCHES, switchLabel, 17);
     		inputModel.insertNodeInto(switches, root, pos);
    	}    	
    	return switches;    	
    }
    
    public InputNode getPoolNode(){
        if (pools == null) {
    		int pos = 0;
    		if (fabrics != null) pos++;
    		if (hosts != null) pos++;
    		if (others != null) pos++;
    		if (subsystems != null) pos++;
    		if (srgs != null) pos++;
    		if (disks != null) pos++;
    		if (vmdisks != null) pos++;
    		if (switches != null) pos++;
    		pools = new InputNode(POOLS, poolLabel, 19);
     		inputModel.insertNodeInto(pools, root, pos);
    	}    	
    	return pools;    	
    }
    
    public InputNode getVolumeNode(){
        if (volumes == null) {
    		int pos = 0;
    		if (fabrics != null) pos++;
    		if (hosts != null) pos++;
    		if (others != null) pos++;
    		if (subsystems != null) pos++;
    		if (srgs != null) pos++;
    		if (disks != null) pos++;
    		if (vmdisks != null) pos++;
    		if (switches != null) pos++;
    		if (pools != null) pos++;
    		volumes = new InputNode(VOLUMES, volumeLabel, 20);
     		inputModel.insertNodeInto(volumes, root, pos);
    	}    	
    	return volumes;
    }
    
    public InputNode getTapeLibraryNode(){
    	if (tapeLibraries == null) {
    		int pos = 0;
    		if (fabrics != null) pos++;
    		if (hosts != null) pos++;
    		if (others != null) pos++;
    		if (subsystems != null) pos++;
    		if (srgs != null) pos++;
    		if (disks != null) pos++;
    		if (vmdisks != null) pos++;
    		if (switches != null) pos++;
    		if (pools != null) pos++;
    		if (volumes != null) pos++;
    		tapeLibraries = new InputNode(TAPELIBRARIES, tapeLibraryLabel, 21);
     		inputModel.insertNodeInto(tapeLibraries, root, pos);
    	}    	
    	return tapeLibraries;    	
    }
    
    public InputNode getTapeDriveNode(){
        if (tapeDrives == null) {
    		int pos = 0;
    		if (fabrics != null) pos++;
    		if (hosts != null) pos++;
    		if (others != null) pos++;
    		if (subsystems != null) pos++;
    		if (srgs != null) pos++;
    		if (disks != null) pos++;
    		if (vmdisks != null) pos++;
    		if (switches != null) pos++;
    		if (pools != null) pos++;
    		if (volumes != null) pos++;
    		if (tapeLibraries != null) pos++;
    		tapeDrives = new InputNode(TAPEDRIVES, tapeDriveLabel, 23);
     		inputModel.insertNodeInto(tapeDrives, root, pos);
    	}    	
    	return tapeDrives;    	
    }
    
    /**
     * The last category in the order; its index counts all twelve categories that come before it.
     */
    public InputNode getMediaChangerNode(){
        if (mediaChangers == null) {
    		int pos = 0;
    		if (fabrics != null) pos++;
    		if (hosts != null) pos++;
    		if (others != null) pos++;
    		if (subsystems != null) pos++;
    		if (srgs != null) pos++;
    		if (disks != null) pos++;
    		if (vmdisks != null) pos++;
    		if (switches != null) pos++;
    		if (pools != null) pos++;
    		if (volumes != null) pos++;
    		if (tapeLibraries != null) pos++;
    		if (tapeDrives != null) pos++;
    		mediaChangers = new InputNode(MEDIACHANGERS, mediaChangerLabel, 25);
     		inputModel.insertNodeInto(mediaChangers, root, pos);
    	}    	
    	return mediaChangers;    	
    }
        
    /**
     * Only clears the cached field whose node is identical to the argument; the tree itself is not
     * touched. The next getter call for that category then creates a new node. A node that is not
     * a cached category changes nothing.
     */
    public void destroyNode(InputNode nodeToDestroy) {
    	if (nodeToDestroy == fabrics) fabrics = null;
    	else if (nodeToDestroy == hosts) hosts = null;
    	else if (nodeToDestroy == others) others = null;
    	else if (nodeToDestroy == subsystems) subsystems = null;
    	else if (nodeToDestroy == srgs) srgs = null;
    	else if (nodeToDestroy == disks) disks = null;
    	else if (nodeToDestroy == vmdisks) vmdisks = null;
    	else if (nodeToDestroy == switches) switches = null;
    	else if (nodeToDestroy == pools) pools = null;
    	else if (nodeToDestroy == volumes) volumes = null;
    	else if (nodeToDestroy == tapeLibraries) tapeLibraries = null;
    	else if (nodeToDestroy == tapeDrives) tapeDrives = null;
    	else if (nodeToDestroy == mediaChangers) mediaChangers = null;
    }
    
    /**
     * Searches below root; root itself is never matched.
     */
    public Vector findNode(String id) {
    	return findNode(this.root, id);
    }
    
    public Vector findNodeWithoutSRGS(String id) {
    	return findNodeWithoutSRGS(this.root, id);
    }
    
    /**
     * Depth-first: matches inside a child's subtree are added before the child itself. Example:
     * with root → FABRICS → fabric X, findNode("X") returns [X] and findNode(FABRICS) returns
     * [FABRICS]. No match returns an empty Vector.
     */
    protected Vector findNode(InputNode inode, String id) {
    	
    	int i = 0;
    	InputNode child;
    	Vector result = new Vector(0);
    	java.util.Enumeration children = inode.children();
    	
    	while(children.hasMoreElements()) {
    		child = (InputNode)children.nextElement();
    		result.addAll(findNode(child, id));
    		if (child.getId().equals(id)) {
    			result.add(child);
    		}
    	}
    	return result;
    }

    /**
     * Stops at the first child of type 11, the type getSRGNode gives SRGS, at every level. Later
     * siblings are skipped as well, such as the DISKS and later categories that generateRoot4SRG
     * places after SRGS. In the generateRoot layout SRGS is the last child of root.
     */
    public Vector findNodeWithoutSRGS(InputNode inode, String id) {
    	
    	int i = 0;
    	InputNode child;
    	Vector result = new Vector(0);
    	java.util.Enumeration children = inode.children();
    	
    	while(children.hasMoreElements()) {
    		child = (InputNode)children.nextElement();
    		// stop at the SRGS category node
    		if (child.getType() == 11) {
    			break;
    		}
    		result.addAll(findNodeWithoutSRGS(child, id));
    		if (child.getId().equals(id)) {
    			result.add(child);
    		}
    	}
    	return result;
    }
    
    /**
     * Scans root's children only while they have type 3, the type getFabricNode gives FABRICS. If
     * root's first child is of any other type, the result is empty.
     */
    public Vector findNodeUnderFabrics(String id) {
    	
    	int i = 0;
    	InputNode child;
    	Vector result = new Vector(0);
    	java.util.Enumeration children = this.root.children();
    	
    	while(children.hasMoreElements()) {
    		child = (InputNode)children.nextElement();
    		// only search the leading FABRICS category node
    		if (!(child.getType() == 3)) {
    			break;
    		}
    		result.addAll(findNode(child, id));
    		if (child.getId().equals(id)) {
    			result.add(child);
    		}
    	}
    	return result;
    }
    
    /**
     * populate the node
     */
    protected InputNode populateOtherNode(GraphOther other, GraphModel graphModel) {
		// level 0 and a null description are fixed values, so every other-node gets the same
		// description icon and no description.
		String description = null;
		int level = 0;
		InputNode otherNode = new InputNode((String)other.getEntityID().getID(), 
				other.getDisplayName(), 8);
	    	
	    otherNode.setDescIcon(level);
	    otherNode.setDescription(description);
	    
		return otherNode;
    }
   
    /**
     * Returns an unattached node carrying the entity's id and display name; the caller inserts it.
     * Type 6 matches the subsystem nodes that generateRoot builds inline.
     */
    protected InputNode populateSubsystemNode(GraphSubsystem subsystem, GraphModel graphModel) {
		InputNode subNode = new InputNode((String)subsystem.getEntityID().getID(), 
				subsystem.getDisplayName(), 6);
		return subNode;
    }
    
    /**
     * Type 2 matches the per-SRG computer nodes built inline in generateRoot.
     */
    protected InputNode populateComputerNode(GraphComputer comp, GraphModel graphModel) {
		InputNode compNode = new InputNode((String)comp.getEntityID().getID(), 
				comp.getDisplayName(), 2);
		return compNode;
    }
    
    /**
     * SRG entries use type 12. The SRGS category uses 11, which is what findNodeWithoutSRGS tests
     * for.
     */
    protected InputNode populateSRGNode(GraphSRG srg, GraphModel graphModel) {    	
    	InputNode srgNode = new InputNode((String)srg.getEntityID().getID(), 
    			srg.getDisplayName(), 12);
    	return srgNode;
    }

    protected InputNode populateDiskNode(GraphDisk disk, GraphModel graphModel) {
    	InputNode diskNode = new InputNode((String)disk.getEntityID().getID(), 
    			disk.getDisplayName(), 14);
		return diskNode;
    }
    
    protected InputNode populateVMDiskNode(GraphVMDisk vmdisk, GraphModel graphModel) {
    	InputNode vmdiskNode = new InputNode((String)vmdisk.getEntityID().getID(), 
    			vmdisk.getDisplayName(), 16);
		return vmdiskNode;
    }

    
    /**
     * Type 4 matches the fabric nodes generateRoot creates under FABRICS and under per-SRG fabric
     * groups.
     */
    protected InputNode populateFabricNode(GraphFabric fabric, GraphModel graphModel) {
    	InputNode fabricNode = new InputNode((String)fabric.getEntityID().getID(), 
    			fabric.getDisplayName(), 4);
		return fabricNode;
    }
    
    
    protected InputNode populateSwitchNode(GraphSwitch switch1, GraphModel graphModel) {
    	InputNode switchNode = new InputNode((String)switch1.getEntityID().getID(), 
    			switch1.getDisplayName(), 18);
		return switchNode;
    }
    
    protected InputNode populatePoolNode(GraphPool pool, GraphModel graphModel) {
    	InputNode poolNode = new InputNode((String)pool.getEntityID().getID(), 
    			pool.getDisplayName(), 9);
		return poolNode;    	
    }
    
    protected InputNode populateVolumeNode(GraphVolume volume, GraphModel graphModel) {
    	InputNode volumeNode = new InputNode((String)volume.getEntityID().getID(), 
    			volume.getDisplayName(), 10);
		return volumeNode;
    }
    
    /**
     * Type 22 for libraries; the tape drive and media changer nodes built inline in
     * generateRoot4SRG use 24 and 26, the same as the two methods below.
     */
    protected InputNode populateTapeLibraryNode(GraphTapeLibrary tapeLibrary, GraphModel graphModel) {
    	InputNode tapeLibraryNode = new InputNode((String)tapeLibrary.getEntityID().getID(), 
    			tapeLibrary.getDisplayName(), 22);
		return tapeLibraryNode;
    }
    
    protected InputNode populateTapeDriveNode(GraphTapeDrive tapeDrive, GraphModel graphModel) {
    	InputNode tapeDriveNode = new InputNode((String)tapeDrive.getEntityID().getID(), 
    			tapeDrive.getDisplayName(), 24);
		return tapeDriveNode;
    }
    
    protected InputNode populateMediaChangerNode(GraphMediaChanger mediaChanger, GraphModel graphModel) {
    	InputNode mediaChangerNode = new InputNode((String)mediaChanger.getEntityID().getID(), 
    			mediaChanger.getDisplayName(), 26);
		return mediaChangerNode;
    }

    
    /**
     * Populate entity and relationship into graph model
     */
    public void populateModel (GraphModel graphModel) {
    	
    	// Fills the given model with a fixed sample topology: fabric0 linked to computer0, fabric1
    	// to computer1, and subsystem0 on fabric0 with one pool holding one volume. The tree is
    	// not rebuilt; a builder has to run on a model holding these entities for them to appear.
    	GraphFabric fabric0 = new GraphFabric("fabric:0");
    	fabric0.setDisplayName("0000000000000000");
    	GraphFabric fabric1 = new GraphFabric("fabric:1");
    	fabric1.setDisplayName("0000000000000002");    	
    	    		
    	
    	GraphComputer computer0 = new GraphComputer("server:0");
    	computer0.setDisplayName("host-a.example");
    	GraphComputer computer1 = new GraphComputer("server:1");
    	computer1.setDisplayName("host-b.example");
    	    	    		
    	GraphFabric2Computer fabric2computer1 = new GraphFabric2Computer("f2c:0,0");
    	fabric2computer1.setComputerID(computer0);    		
    	fabric2computer1.setFabricID(fabric0);
    	GraphFabric2Computer fabric2computer2 = new GraphFabric2Computer("f2c:1,0");
    	fabric2computer2.setComputerID(computer1);
    	fabric2computer2.setFabricID(fabric1);    	
    	
    	GraphSubsystem subsystem0 = new GraphSubsystem("subsystem:0");
    	subsystem0.setDisplayName("ESS01");
    			
    	GraphFabric2Subsystem f2s = new GraphFabric2Subsystem("g2s:0,0");
    	f2s.setSubsystemID(subsystem0);
    	f2s.setFabricID(fabric0);


    	GraphVolume volume = new GraphVolume("vol:0");
    	volume.setDisplayName("volume");
    	    		
    	
    	GraphPool pool0 = new GraphPool("pool:0");
    	pool0.setDisplayName("pool");
    	    		
    	GraphSubsystem2Pool s2p = new GraphSubsystem2Pool("s2p:0,0");
    	s2p.setPoolID(pool0);
    	s2p.setSubsystemID(subsystem0);
    	// The volume is also linked directly to the subsystem. The builders here reach volumes
    	// only through pools, so this link adds no extra node.
    	GraphSubsystem2Volume s2v = new GraphSubsystem2Volume("s2v:0,1");
    	s2v.setVolumeID(volume);
    	s2v.setSubsystemID(subsystem0);
    	GraphPool2Volume p2v = new GraphPool2Volume("p2v:0,0");
    	p2v.setPoolID(pool0);
    	p2v.setVolumeID(volume);
    	    	    		    		
    	// Relationships hold the entity references set above. All thirteen objects, six entities
    	// and seven relationships, are stored in the model.
    	graphModel.put(fabric0);
    	graphModel.put(fabric1);    	
    	graphModel.put(computer0);
    	graphModel.put(computer1);
    	graphModel.put(fabric2computer1);
    	graphModel.put(fabric2computer2);
    	graphModel.put(subsystem0);    	
    	graphModel.put(volume);
    	graphModel.put(pool0);
    	graphModel.put(f2s);
    	graphModel.put(s2p);
    	graphModel.put(s2v);
    	graphModel.put(p2v);	    	
    	
    }
    
	/**
	 * Sets the inputModel.
	 * @param inputModel The inputModel to set
	 */
	public void setInputModel(PlannerInputModel inputModel) {
		// Swaps the tree model but keeps root and the category fields. The getters keep inserting
		// into root, now through the new model, and clone takes the root it copies from this
		// model.
		this.inputModel = inputModel;
	}

}
