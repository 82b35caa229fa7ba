/*
 * Shows a planner recommendation as a Swing tree inside a scroll pane. The constructor builds the
 * tree around a hidden root and wires its model. buildTree then walks a PlannerData object and
 * hangs up to three sections under that root: subsystems with their pools, volumes and data paths;
 * hosts with their wedge drivers, HBAs, ports and data paths; and zone sets grouped by fabric,
 * with their zones and ports. A section is added only when the plan has entries of that kind.
 * getPlannerData returns the plan passed in, and getLogTree returns the tree.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_HBA;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_MultipathDriver;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_WedgeDriver;
import com.ibm.tpc.planner.data.spec.Planner_Zone;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Optimization Log component to display a GUI representation of
 * the planner output data
 * 
 */
class OptimizerOutputLog extends JPanel {
  	JLogTree tree;
  	DefaultTreeModel model;
    /**
     * Every node built below ends up under this single root, and each buildTree call adds to it
     * without removing earlier children.
     */
    PlannerChangeNode root= new PlannerChangeNode(-1, GuiUtil.getString("PLAN_LABEL_PLANNER_RECOMMENDATION"));//$NON-NLS-1$
    PlannerData plan;
    
    public OptimizerOutputLog (){
   	    tree = new JLogTree(root);
	    
		// The model is taken from the tree and given the same root again, so the model and the
		// root field refer to one node.
		model = (DefaultTreeModel)tree.getModel();
		model.setRoot(root);
		tree.setModel(model);
		// Pack the stuff into the right places
		JScrollPane panel = new JScrollPane(tree);
		panel.setPreferredSize(new Dimension(675, 225));
		// Hiding the root makes the section nodes appear as the top-level rows.
		tree.setRootVisible(false);
		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.CENTER);
    }
    
	public TreeNode buildTree(PlannerData plan){
	    // The plan is stored even when it is null; a null plan leaves the tree as it was, and the
	    // root is still returned.
	    this.plan=plan;
		if(plan!=null){
	 		PlannerChangeNode subsystemsNode=new PlannerChangeNode(5, GuiUtil.getString("PLAN_LABEL_STORAGE_SUBSYSTEMS"));//$NON-NLS-1$//$NON-NLS-2$
	    	PlannerChangeNode zoningNode = new PlannerChangeNode(5, GuiUtil.getString("PLAN_LABEL_ZONES_CHANGE"));//$NON-NLS-1$
	    	PlannerChangeNode hostsNode = new PlannerChangeNode(3,GuiUtil.getString("PLAN_LABEL_HOSTS"));//$NON-NLS-1$
	    	// Maps a fabric WWN to its fabric node so that zone sets on one fabric share a node;
	    	// two zone sets with the same fabric WWN give one fabric node with two zone set
	    	// children.
	    	Hashtable fabricNodes = new Hashtable();
	    	
	    	Planner_Subsystem[] arr=plan.getAllSubsystems();
	    	for(int i=0; i<arr.length; i++){
	    		Planner_Subsystem ss = arr[i];
	    		String label= ss.getName();
	    		PlannerChangeNode ssNode = new PlannerChangeNode(4, label);
	    		subsystemsNode.add(ssNode);
	    		
	    		Planner_StoragePool[] poolArr=plan.getAssociatedPools(ss);
	    		for(int n=0; n<poolArr.length;n++){
	    			Planner_StoragePool pool = poolArr[n];
	    			label=pool.getDisplayName();
	    			// A pool without a display name gets a localized placeholder label.
	    			if (label==null)
	    				label=GuiUtil.getString("PLAN_LABEL_NO_POOL_NAME"); //$NON-NLS-1$
	    			PlannerChangeNode poolNode= new PlannerChangeNode(6, label, new Integer(pool.getId()));
	    			Planner_StorageVolume[] volumeArr = plan.getAssociatedVolumes(pool); 
	    		    // A pool node is attached to its subsystem only if the pool has at least one
	    		    // volume, so empty pools do not appear.
	    		    if(volumeArr.length>0)
	    		        ssNode.add(poolNode);
	    			for(int j=0; j<volumeArr.length; j++){
	    				Planner_StorageVolume volume = volumeArr[j];
	    		    	
	    				PlannerChangeNode volNode = new VolumeNode(volume);
	    		    	poolNode.add(volNode);

	    		    	// For each volume, every data path in the plan is scanned. A path is shown
	    		    	// under the volume only when getVolume returns this very instance, because
	    		    	// the test below uses identity, not equals.
	    		    	Planner_DataPath[] datapaths = plan.getAllDataPaths();
	    		        Planner_Host host = null;
	    				for(int k=0; k<datapaths.length;k++){
	    					Planner_DataPath datapath = datapaths[k];
	    					Planner_StorageVolume dpVolume = datapath.getVolume();
	    					if (dpVolume == volume){
	    		                PlannerChangeNode datapathNode = new DataPathNode(datapath, plan);
	    		                volNode.add(datapathNode);
	    		            } 
	    				}
	    			}
	    		}
	    				
	    		// Builds the per-subsystem data path section. A path is listed when the subsystems
	    		// of its volume contain ss, matched with equals through Arrays.asList. The section
	    		// is attached only if at least one path was found.
	    		PlannerChangeNode datapathssNode = new PlannerChangeNode(-6,GuiUtil.getString("PLAN_LABEL_DATA_PATHS"));//$NON-NLS-1$
	    		Planner_DataPath[] datapathArr = plan.getAllDataPaths();
	    		boolean subsystemDP=false;
		    	// Lists only the data paths whose volume is associated with this subsystem.
		    	for (int n=0;n<datapathArr.length;n++){
		    		Planner_DataPath datapath = datapathArr[n];
		    		Planner_Subsystem [] dpSubsystemArr = plan.getAssociatedSubsystems(datapath.getVolume());
		        	if(Arrays.asList(dpSubsystemArr).contains(ss)){
	                    PlannerChangeNode datapathNode = new DataPathNode(datapath, plan);
	                    subsystemDP=true;
	                    datapathssNode.add(datapathNode);
		        	}	       		    		
		    	}
		    	if(subsystemDP)
		    		ssNode.add(datapathssNode);
	    	}//for
	    	if(arr.length>0)
	    		root.add(subsystemsNode);
	    
	    	Planner_Host[] hostArr=plan.getAllHosts();
	    	for(int i=0; i<hostArr.length;i++){
	    		Planner_Host host = hostArr[i];
	    		String label = host.getName();
	    		PlannerChangeNode hostNode = new PlannerChangeNode(2, label);
	    		hostsNode.add(hostNode);
	    		Planner_WedgeDriver [] wDriverArr = plan.getAssociatedWedgeDriver(host);
	    		Planner_WedgeDriver wDriver= null;
	    		for(int j=0; j<wDriverArr.length; j++){
	    	    	wDriver = wDriverArr[j];
	    	    	PlannerChangeNode wDriverNode = new WedgeDriverNode(wDriver);
	    		    hostNode.add(wDriverNode);
	    	    }
	    		
	    		Planner_HBA [] hbaArr = plan.getAssociatedHBAs(host);
	    		for (int k=0; k<hbaArr.length;k++){
	    			Planner_HBA hba = hbaArr[k];
	    			// The HBA node gets the first multipath driver of the HBA, or null when it has
	    			// none; any further drivers are not shown.
	    			Planner_MultipathDriver [] mpDriverArr = plan.getAssociatedMPDrivers(hba);
	    			Planner_MultipathDriver mpDriver = null;
	    			// only the first multipath driver is used
	    			if(mpDriverArr.length>0){
	    				mpDriver =mpDriverArr[0];
	    			}
	    			PlannerChangeNode hbaNode = new HBANode(hba,mpDriver); 
	    			hostNode.add(hbaNode);
	    			Planner_Port[] portsArr  = plan.getAssociatedPorts(hba);
	    			for(int j=0; j<portsArr.length;j++){
	    				Planner_Port port = portsArr[j];
	    				label=port.getWWN();
	    				PlannerChangeNode portNode= new PlannerChangeNode(15, label);
	    				hbaNode.add(portNode);
	    			}
	    		}
	    		
	    		// Builds the host data path section. A path belongs here when any host of its host
	    		// port has this host's ID, and the inner loop stops at the first match. The
	    		// section is attached only if at least one path matched.
	    		PlannerChangeNode datapathsNode = new PlannerChangeNode(-6, GuiUtil.getString("PLAN_LABEL_DATA_PATHS")); //$NON-NLS-1$
	    		
	    		Planner_DataPath[] datapaths = plan.getAllDataPaths();
	    		Planner_Subsystem subsystem = null;
	    		boolean hasDatapaths = false;
	    		for (int k=0;k<datapaths.length;k++){
	    			Planner_DataPath datapath = datapaths[k];
	    			Planner_Port initiator = datapath.getHostPort();
	    			Planner_Host[] initHostArr=plan.getAssociatedHosts(initiator);
	    			boolean  hasDataPath =false;
	    			for(int m=0;m<initHostArr.length;m++){
	    				if (initHostArr[m].getHostID()==host.getHostID()){
	    				    hasDataPath = true;
	    			        break;
	    				}
	    			}
	    			if (hasDataPath){
	    				PlannerChangeNode dataPathNode = new DataPathNode(datapath, plan);
	    				datapathsNode.add(dataPathNode);
	    				hasDatapaths = true;
	    			}
	    		}
	    		if (hasDatapaths){
	    			hostNode.add(datapathsNode);
	    		}
	    	}
	    	if(hostArr.length>0)
	    		root.add(hostsNode);

	    	Planner_ZoneSet[] zsetArr=plan.getAllZoneSets();
	    	for(int i=0; i<zsetArr.length; i++){
	    		Planner_ZoneSet zset = zsetArr[i];
	    		String label= zset.getName();
	    		zset.getFabricWWN();
	    		
	    		// The first zone set seen for a fabric WWN creates the fabric node and adds it
	    		// under zoningNode; later zone sets reuse it from fabricNodes.
	    		PlannerChangeNode fabricNode = (PlannerChangeNode)fabricNodes.get(zset.getFabricWWN());
	    		if (fabricNode == null){
	    			fabricNode = new PlannerChangeNode(0, zset.getFabricWWN());
	    			fabricNodes.put(zset.getFabricWWN(),fabricNode);
	    			zoningNode.add(fabricNode);
	    		}
	    		
	    		// The zone set node also carries the value from getAction.
	    		PlannerChangeNode zsetNode = new PlannerChangeNode(12, label, zset.getAction());
	    		fabricNode.add(zsetNode);
	    		Planner_Zone[] zoneArr = plan.getAssociatedZones(zset);
	    		for(int n=0; n<zoneArr.length; n++){
	    			Planner_Zone zone = zoneArr[n];
	    			label = zone.getName(); 
	    			PlannerChangeNode zoneNode = new PlannerChangeNode(10, label);
	    			zsetNode.add(zoneNode);
	    			Planner_Port[] portArr  = plan.getAssociatedPorts(zone);
	    			for(int j=0; j<portArr.length; j++){
	    				Planner_Port port = portArr[j];
	    				boolean hostPort = false;
	    				String  portWWN = port.getWWN();
	    				PlannerChangeNode portNode=  new PlannerChangeNode(15, portWWN);
    		  		    // hostArr is reused here for the port's hosts; the hosts section has
    		  		    // already been built, so this does not change it.
    		  		    hostArr = plan.getAssociatedHosts(port);
	    		  		Planner_Host host = null; 
	    		  		// only the first host of the port is shown
		    		    if(hostArr.length>0){
		    		    	// A port with hosts is shown once, labelled WWN(host name) from the
		    		    	// first host only, so a port with hosts hostA and hostB gives one node
		    		    	// "WWN(hostA)". If that host has no name, the label is the bare WWN.
		    		    	host=hostArr[0];
		    		        hostPort = true;
		    		        label= portWWN;
		    		        if (host!=null && host.getName()!=null)
		    		        	label=label+ "(" + host.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		    		        portNode= new PlannerChangeNode(15,label);
		    		        zoneNode.add(portNode);
		    		    }
		    		    if(!hostPort) {
		    			    // A port with no host gets one node per associated subsystem. The
		    			    // label uses the display name when set, else the name, else just the
		    			    // WWN. A port with neither hosts nor subsystems adds no node.
		    			    Planner_Subsystem[] ssArr = plan.getAssociatedSubsystems(port);
		    		 	    for( int k = 0; k < ssArr.length; k++ ){
		    		 	    	Planner_Subsystem ss = ssArr[k];
		    				    label=portWWN;		    				
		    			  	    if (ss!=null){
		    					    if (ss.getDisplayName()!=null){ // do not display the model of the subsystem
		    		                   label=label+ "(" + ss.getDisplayName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		    					    } else{
		    						    if (ss.getName()!=null)
			    	                       label=label+ "(" + ss.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		    					    }
		    		         	}
		    			  	    portNode= new PlannerChangeNode(15, label);
		    			  	    zoneNode.add(portNode);
		    				}
		    	    	}
	    			}
	    		}
	    		
	    	}
	    	// The zoning section is attached only when the plan has zone sets.
	    	if(zsetArr.length>0)
	    		root.add(zoningNode);
		}
	    return root;
	}
    
    public JLogTree getLogTree(){
    	return tree;
    }
    
    /**
     * Returns the plan given to the last buildTree call, or null before any call.
     */
    public PlannerData getPlannerData()
    {
    	return plan;
    }
}
