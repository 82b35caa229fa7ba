/*
 * Turns one planner result into two views at once: a Swing tree of labelled change nodes under a
 * hidden root, and a GraphModelPlanPreview of entities and relationship objects keyed by prefixed
 * string IDs such as "volume:21". buildTree drives the work and calls the process methods in a
 * fixed order. Subsystems, pools, volumes and hosts go into the graph first. Data paths,
 * replication sessions, zones and messages come after and fetch those entities back by rebuilding
 * the same ID strings. The fields plan, datapathArr, portMap and port2portMap carry state between
 * these methods. root is created with the panel and buildTree does not clear it, so each call adds
 * its sections after any added earlier.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelPlanPreview;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Volume;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_HBA;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Message;
import com.ibm.tpc.planner.data.spec.Planner_MultipathDriver;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_Port2Port;
import com.ibm.tpc.planner.data.spec.Planner_ReplicationSession;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_WedgeDriver;
import com.ibm.tpc.planner.data.spec.Planner_Zone;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Panel that shows the planner's recommendations as a tree and builds the
 * matching graph model.
 */
public class PlannerOutputLog extends JPanel {

	/**
	 * Tree shown inside the scroll pane; its model is the model field and its root is the root
	 * field.
	 */
	JLogTree tree;
	DefaultTreeModel model;
	/**
	 * Hidden root: the constructor turns root visibility off, so each section node the process
	 * methods add shows as a top-level entry. It exists once per panel, not once per buildTree
	 * call.
	 */
	PlannerChangeNode root = new PlannerChangeNode(-1, GuiUtil
			.getString("PLAN_LABEL_PLANNER_RECOMMENDATION"));

	/**
	 * Set by buildTree and read by every process method; getPlannerData hands it back.
	 */
	PlannerData plan = null;

	/**
	 * Replaced by a new GraphModelPlanPreview on each buildTree call, even for a null plan.
	 * Entities are later fetched by building an equal ID from the same prefix and number, so the
	 * prefixes used across the methods have to stay in step.
	 */
	GraphModel graphModel;
	/**
	 * All data paths of the plan, fetched once in buildTree and scanned by processSubsystems,
	 * processVolumes, processHosts and processDataPath.
	 */
	Planner_DataPath[] datapathArr;
	/**
	 * Port ID in decimal string form, mapped to the IDs of every port linked to it, filled in both
	 * directions by processPort2Port.
	 */
	HashMap<String, Vector<String>> port2portMap;
	/**
	 * Port ID string mapped to its Planner_Port, filled by processFCPorts and searched by WWN in
	 * getPlanner_Port.
	 */
	HashMap portMap;

	/**
	 * Preferred and minimum size, in pixels, of the scroll pane that holds the tree.
	 */
	public static final int PLANNER_OUTPUTLOG_WIDTH = 460;
	public static final int PLANNER_OUTPUTLOG_HEIGHT = 180;

	/**
	 * Builds the tree around the root node and wraps it in a scroll pane fixed at the size
	 * constants. The tree shows nothing until buildTree adds sections.
	 */
	public PlannerOutputLog() {

		tree = new JLogTree(root);
		model = (DefaultTreeModel) tree.getModel();

		// Setting root on the tree's own model keeps that model and the root field pointing at the
		// same node, which buildTree fills.
		model.setRoot(root);
		tree.setModel(model);
		JScrollPane panel = new JScrollPane(tree);
		panel.setPreferredSize(new Dimension(PLANNER_OUTPUTLOG_WIDTH,
				PLANNER_OUTPUTLOG_HEIGHT));
		panel.setMinimumSize(new Dimension(PLANNER_OUTPUTLOG_WIDTH,
				PLANNER_OUTPUTLOG_HEIGHT));
		tree.setRootVisible(false);

		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.CENTER);

	}


	/**
	 * Fills the tree from the given plan and returns the shared root. processSubsystems and
	 * processSVC create the "subsystem:", "storagepool:" and "volume:" entities, and processHosts
	 * creates the "host:" computers. processDataPath then looks these up, and processResiliency
	 * reads volumes back through createVolume2Volume, so reordering these calls would leave those
	 * lookups empty. With a null plan only the graph model is reset and root comes back unchanged.
	 */
	public TreeNode buildTree(PlannerData plan) {
		this.plan = plan;
		graphModel = new GraphModelPlanPreview(
				new GraphModelPlanPreview.ID());

		if (plan != null) {
			// datapathArr is only reassigned when a plan is given; every later process method
			// reads it.
			datapathArr = plan.getAllDataPaths();

			processSubsystems();
			processSVC();
			// processHosts returns the plan's host array, which is passed on to processZones.
			Planner_Host[] hostArr = processHosts();
			processDataPath();
			processResiliency();
			processZones(hostArr);
			processMessages();
		}

		return root;

	}

	/**
	 * Message types other than INFO and WARNING use icon 25 with the formatted label. The section
	 * is added only when there is at least one message.
	 */
	private void processMessages() {
		// Section node for messages. It is built before the loop but joined to root only when the
		// message array is non-empty.
		PlannerChangeNode msgsNode = new PlannerChangeNode(
				24, GuiUtil
						.getString("PLAN_LABEL_OUT_MSGS"));
		Planner_Message[] messages = plan.getAllMessages();
		for (int j = 0; j < messages.length; j++) {
			String msgLabel = null;
			Planner_Message aMessage = messages[j];
			String msgType = aMessage.getType();
			PlannerChangeNode msgNode = new PlannerChangeNode(
					25, "");

			// A message with an argument list is formatted with those arguments; without one, the
			// message ID alone is looked up.
			if (aMessage.getArgList() != null) {
				msgLabel = GuiUtil.getString(aMessage.getMessageId(),
							aMessage.getArgList());
			} else {
				msgLabel = GuiUtil.getString(aMessage.getMessageId());
			}

			// equals is called on the message's own type, so a message with a null type throws a
			// NullPointerException here. WARNING selects icon 26.
			if (msgType.equals("INFO")) {
				msgNode = new PlannerChangeNode(
						25, msgLabel);
			} else if (msgType.equals("WARNING")) {
				msgNode = new PlannerChangeNode(
						26, msgLabel);
			} else {
				msgNode = new PlannerChangeNode(
						25, msgLabel);
			}
			msgsNode.add(msgNode);
		}
		if (messages.length > 0) {
			root.add(msgsNode);
		}
	}


	/**
	 * Indexes every port of the plan under its port ID as a decimal string: port ID 42 is stored
	 * under "42". A later port with the same ID replaces the earlier one. processDataPath calls
	 * this before createSwitchPorts reads the map.
	 */
	private void processFCPorts() {

		portMap = new HashMap();
		Planner_Port[] portArr = plan.getAllPorts();
		for (int i = 0; i < portArr.length; i++) {
			Planner_Port port = portArr[i];
			portMap.put(new Integer(port.getPortID()).toString(), port);
		}
	}

	/**
	 * Builds an undirected adjacency list of port links. Each pair adds each port's ID to the
	 * other's list and skips IDs already present. Example: pairs (1,2) and (2,1) give 1 -> [2] and
	 * 2 -> [1]; adding (1,3) then gives 1 -> [2, 3] and 3 -> [1].
	 */
	private void processPort2Port() {

		port2portMap = new HashMap<String, Vector<String>>();
		Planner_Port2Port[] port2portArr = plan.getAllPort2Port();
		for (int i = 0; i < port2portArr.length; i++) {
			Planner_Port2Port port2port = port2portArr[i];
			Planner_Port port1 = port2port.getPort1();
			Planner_Port port2 = port2port.getPort2();
			Integer port1ID = new Integer(port1.getPortID());
			Integer port2ID = new Integer(port2.getPortID());

			// First direction: port2 is recorded under port1, and the list is created the first
			// time port1 appears.
			Vector portIds = port2portMap.get(port1ID.toString());
			if (portIds == null) {
				portIds = new Vector();
				portIds.add(port2ID.toString());
				port2portMap.put(port1ID.toString(), portIds);
			} else {
				if (!portIds.contains(port2ID.toString())) {
					portIds.add(port2ID.toString());
				}
			}

			// Second direction: port1 is recorded under port2, so a lookup from either end finds
			// the link.
			portIds = port2portMap.get(port2ID.toString());
			if (portIds == null) {
				portIds = new Vector();
				portIds.add(port1ID.toString());
				port2portMap.put(port2ID.toString(), portIds);
			} else {
				if (!portIds.contains(port1ID.toString())) {
					portIds.add(port1ID.toString());
				}
			}
		}
	}

	/**
	 * Subsystem types SVC, IFS and Storwize are skipped in this loop. SVC-type systems are built
	 * in processSVC.
	 */
	private void processSubsystems() {
		// Section node; it joins root whenever the plan has any subsystem at all, including the
		// case where every subsystem is skipped below and the section stays empty.
		PlannerChangeNode subsystemsNode = new PlannerChangeNode(
				5, GuiUtil
						.getString("PLAN_LABEL_STORAGE_SUBSYSTEMS"));
		Planner_Subsystem[] subsystemArr = plan.getAllSubsystems();

		for (int i = 0; i < subsystemArr.length; i++) {
			Planner_Subsystem subsystem = subsystemArr[i];
			if (subsystem.getType().equals(GraphSubsystem.MODEL_SVC) ||
				subsystem.getType().equals(GraphSubsystem.MODEL_IFS) ||
				subsystem.getType().equals(GraphSubsystem.MODEL_STORWIZE))
				continue;
			String label = subsystem.getDisplayName();
			PlannerChangeNode subsystemNode = new PlannerChangeNode(
					4, label);
			subsystemsNode.add(subsystemNode);

			// ID "subsystem:<id>"; processDataPath rebuilds this same string to find the
			// subsystem.
			GraphSubsystem graphSubsystem = new GraphSubsystem("subsystem:"
					+ subsystem.getId());
			graphSubsystem.setDisplayName(subsystem.getDisplayName());
			graphSubsystem.setType(subsystem.getType());
			
			graphModel.put(graphSubsystem);

			// process pools
			processPools(subsystemNode, subsystem, graphSubsystem);

			// Collects this subsystem's data paths; it goes under the subsystem node only when at
			// least one path matched.
			PlannerChangeNode datapaths = new PlannerChangeNode(
					-6, GuiUtil
							.getString("PLAN_LABEL_DATA_PATHS"));
			boolean subsystemDP = false;
			// The inner loop breaks after its first match, so each data path is added at most once,
			// and only when one of its volume's associated subsystems has this subsystem's ID.
			for (int n = 0; n < datapathArr.length; n++) {
				Planner_DataPath datapath = datapathArr[n];
				Planner_Subsystem[] dpSubsystemArr = plan
						.getAssociatedSubsystems(datapath.getVolume());
				for (int m = 0; m < dpSubsystemArr.length; m++) {
					if (dpSubsystemArr[m].getId() != subsystem.getId())
						continue;
					PlannerChangeNode datapathNode = new DataPathNode(datapath,
							plan);
					subsystemDP = true;
					datapaths.add(datapathNode);
					break;
				}
			}
			if (subsystemDP) {
				subsystemNode.add(datapaths);
			}

		}
		if (subsystemArr.length > 0) {
			root.add(subsystemsNode);
		}

	}

	/**
	 * For each pool of the subsystem, adds a pool tree node plus the graph pool, its
	 * subsystem2pool link and its volumes, but only when the pool has at least one volume. Empty
	 * pools leave nothing in either the tree or the graph. A pool without a display name gets a
	 * localized placeholder label in the tree, while the graph pool is still given the null name.
	 */
	private void processPools(PlannerChangeNode subsystemNode,
			Planner_Subsystem subsystem, GraphSubsystem graphSubsystem) {
		Planner_StoragePool[] poolArr = plan.getAssociatedPools(subsystem);
		for (int n = 0; n < poolArr.length; n++) {
			Planner_StoragePool pool = poolArr[n];
			String label = pool.getDisplayName();
			if (label == null) {
				label = GuiUtil.getString("PLAN_LABEL_NO_POOL_NAME");
			}
			// The pool ID is kept on the tree node as its third argument.
			PlannerChangeNode poolNode = new PlannerChangeNode(
					6, label, new Integer(pool.getId()));

			Planner_StorageVolume[] volumeArr = plan.getAssociatedVolumes(pool);

			if (volumeArr.length > 0) {
				subsystemNode.add(poolNode);
				
				//create graph model storage pool
				GraphPool graphPool = new GraphPool("storagepool:"
						+ pool.getId());
				graphPool.setDisplayName(pool.getDisplayName());
				graphPool.setFreeSpace(pool.getAvailableSpace());
				graphPool.setConfiguredSpace(pool.getConfiguredRealSpace());
				graphPool.setOperationalStatus(pool.getOperationalStatus());
				graphPool.setIsEncryptable(pool.isEncryptable());
				graphPool.setNumOfVolumes(pool.getNumberOfVolumes());
				graphPool.setPrimodial(pool.isPrimordial());
				graphPool.setRAIDLevel(pool.getRaidLevel());
				// Disk type 1 maps to a solid-state value of 1, and every other type maps to 0.
				graphPool.setSolidState((pool.getPoolDiskType() == 1)? 1 : 0);
				graphPool.setTotalManagedSpace(pool.getTotalManagedSpace());
				graphModel.put(graphPool);
					
				//add subsystem2pool
				GraphSubsystem2Pool subsystem2pool = 
					new GraphSubsystem2Pool("subsystem2pool:"+subsystem.getId()+',' + pool.getId());
					// The link is keyed "subsystem2pool:<subsystemId>,<poolId>", so subsystem 3
					// and pool 8 give "subsystem2pool:3,8". It refers to the two entities by their
					// graph IDs, both created just above.
					subsystem2pool.setSubsystemID(
							(GraphSubsystem.ID)graphSubsystem.getEntityID());
					subsystem2pool.setPoolID(
							(GraphPool.ID)graphPool.getEntityID());
					graphModel.put(subsystem2pool);
					
				
				// processVolumes returns the summed size of the pool's volumes. The remaining
				// managed space is the pool's available space minus that sum: 500 available with
				// volumes of 100 and 150 leaves 250.
				long totalVolumeSize = processVolumes(volumeArr, pool, poolNode,
						graphPool.getEntityID(), subsystem.getId(), graphSubsystem.getEntityID());
				
				graphPool.setRemainingManagedSpace(
						pool.getAvailableSpace() - totalVolumeSize);
				
			}

		}

	}

	/**
	 * Adds each volume of one pool to the tree and the graph and links it to its pool and
	 * subsystem. Data paths that target the volume are hung under its tree node. Returns the sum
	 * of all volume sizes. The caller passes the graph IDs of the pool and subsystem it just
	 * created, and they are cast back to their concrete ID types here.
	 */
	private long processVolumes(Planner_StorageVolume[] volumeArr,
			Planner_StoragePool pool, PlannerChangeNode poolNode, 
			GraphEntity.ID graphPoolID, int subsystemId, GraphEntity.ID graphSubsystemID) {
		
		// Summed as a long; an empty volume array gives 0.
		long totalVolumeSize = 0;
		for (int j = 0; j < volumeArr.length; j++) {
			Planner_StorageVolume volume = volumeArr[j];
			// Every volume adds to the total before the provisioning branch, so thin and fully
			// provisioned volumes count alike.
			totalVolumeSize += volume.getSize();
			
			PlannerChangeNode volumeNode;
			// Thin-provisioned volumes get icon 31 and the rest icon 7; both are VolumeNode
			// objects built from the volume itself.
			if (volume.isThinProvisioned()) {
				volumeNode = new VolumeNode(volume,
						31);
			} else {
				volumeNode = new VolumeNode(volume,
						7);
			}
			poolNode.add(volumeNode);
			int volId = volume.getId();

			// Builds the "volume:<volId>" graph volume; its fields are filled and it is put into
			// the model only when that ID is not there yet.
			GraphVolume graphVolume = createAndAddGraphVolume(volume, volId);
			// Pools with format FB or unknown mark the volume as FB; other pool formats leave the
			// format unset here.
			if (pool.getFormat() == Planner_StoragePool.POOL_FORMAT_FB || 
				pool.getFormat() == Planner_StoragePool.POOL_FORMAT_UNKNOWN){
				graphVolume.setFormat(GraphVolume.FORMAT_FB);
			}

			//add pool2volume
			GraphPool2Volume pool2volume = new GraphPool2Volume(
					"pool2volume:" + pool.getId() + ',' + volId);
			// The link key is "pool2volume:<poolId>,<volId>", so pool 8 and volume 21 give
			// "pool2volume:8,21"; the subsystem2volume key below follows the same pattern.
			pool2volume.setPoolID((GraphPool.ID)graphPoolID);
			pool2volume.setVolumeID(
					(GraphVolume.ID)graphVolume.getEntityID());
			graphModel.put(pool2volume);
			
			//add subsystem2volume
			GraphSubsystem2Volume subsystem2volume = 
				new GraphSubsystem2Volume("subsystem2volume:"+subsystemId+','+volId);
				subsystem2volume.setSubsystemID(
						(GraphSubsystem.ID)graphSubsystemID);
				subsystem2volume.setVolumeID(
						(GraphVolume.ID)graphVolume.getEntityID());
			graphModel.put(subsystem2volume);
			
			
			// process data paths
			for (int k = 0; k < datapathArr.length; k++) {
				Planner_DataPath datapath = datapathArr[k];
				Planner_StorageVolume dpVolume = datapath.getVolume();

				// Matches by object identity, not by ID, so only the very Planner_StorageVolume
				// instance the plan returns for the data path counts as this volume.
				if (dpVolume == volume) {
					PlannerChangeNode datapathNode = new DataPathNode(
							datapath, plan);
					volumeNode.add(datapathNode);
				}
			}

		}
		
		return totalVolumeSize;

	}

	/**
	 * Adds a hosts section with one node per host. Each host node holds its wedge drivers, its
	 * HBAs with their ports, and the data paths whose initiator port belongs to that host. Each
	 * host also becomes a "host:<hostID>" GraphComputer, which processDataPath later looks up. The
	 * section joins root only when the host array is non-empty, and the array is returned either
	 * way.
	 */
	private Planner_Host[] processHosts() {
		PlannerChangeNode hostsNode = new PlannerChangeNode(
				3, GuiUtil
						.getString("PLAN_LABEL_HOSTS"));

		Planner_Host[] hostArr = plan.getAllHosts();
		for (int i = 0; i < hostArr.length; i++) {
			Planner_Host host = hostArr[i];
			String label = host.getName();
			PlannerChangeNode hostNode = new PlannerChangeNode(
					2, label);
			hostsNode.add(hostNode);
			// "host:<hostID>" is the string processDataPath rebuilds to find this computer again.
			GraphComputer graphHost = new GraphComputer("host:"
					+ host.getHostID());
			graphHost.setDisplayName(host.getName());
			
			graphModel.put(graphHost);

			Planner_WedgeDriver[] wDriverArr = plan
					.getAssociatedWedgeDriver(host);
			Planner_WedgeDriver wDriver = null;
			for (int j = 0; j < wDriverArr.length; j++) {
				wDriver = wDriverArr[j];
				PlannerChangeNode wDriverNode = new WedgeDriverNode(wDriver);
				hostNode.add(wDriverNode);
			}

			// process HBAs
			processHBA(host, graphHost, hostNode);

			// process data paths
			PlannerChangeNode datapathsNode = new PlannerChangeNode(
					-6, GuiUtil
							.getString("PLAN_LABEL_DATA_PATHS"));
			boolean hasDatapaths = false;
			// A data path belongs to this host when any host associated with its initiator port
			// has the same host ID. A path whose port is associated with several hosts therefore
			// appears under each of them.
			for (int k = 0; k < datapathArr.length; k++) {
				Planner_DataPath datapath = datapathArr[k];

				Planner_Port initiator = datapath.getHostPort();
				Planner_Host[] initHostArr = plan
						.getAssociatedHosts(initiator);
				boolean hasDataPath = false;
				for (int m = 0; m < initHostArr.length; m++) {
					if (initHostArr[m].getHostID() == host.getHostID()) {
						hasDataPath = true;
						break;
					}
				}
				if (hasDataPath) {
					PlannerChangeNode datapathNode = new DataPathNode(
							datapath, plan);
					datapathsNode.add(datapathNode);
					hasDatapaths = true;
				}
			}
			if (hasDatapaths) {
				hostNode.add(datapathsNode);
			}
		}
		if (hostArr.length > 0) {
			root.add(hostsNode);
		}
		return hostArr;
	}

	//method to process the hba for the host
	private void processHBA(Planner_Host host, GraphComputer graphHost, PlannerChangeNode hostNode) {
		
		// For each HBA of the host: shows the first multipath driver on its tree node, or null
		// when there is none, stores a "hba:<id>" GraphHBA named by WWN, links it to the host, and
		// then lists its ports.
		Planner_HBA[] hbaArr = plan.getAssociatedHBAs(host);
		for (int k = 0; k < hbaArr.length; k++) {
			Planner_HBA hba = hbaArr[k];
			Planner_MultipathDriver[] mpDriverArr = plan
					.getAssociatedMPDrivers(hba);
			Planner_MultipathDriver mpDriver = null;
			// The loop breaks on its first pass, so mpDriver is the first element, or stays null
			// for an empty array.
			for (int j = 0; j < mpDriverArr.length; j++) {
				mpDriver = mpDriverArr[j];
				break;
			}
			PlannerChangeNode hbaNode = new HBANode(hba, mpDriver);
			hostNode.add(hbaNode);

			// create graphHBA
			GraphHBA graphHBA =
				new GraphHBA("hba:"+hba.getHBA_ID());
				graphHBA.setDisplayName(hba.getWWN());
			graphModel.put(graphHBA);
			
			//add server2hba
			GraphComputer2HBA host2hba =
				new GraphComputer2HBA("hba:"+hba.getHBA_ID());
				host2hba.setComputerID(
						(GraphComputer.ID)graphHost.getEntityID());
				host2hba.setHBAID(
						(GraphHBA.ID)graphHBA.getEntityID());
			graphModel.put(host2hba);
			
			// Each port of this HBA gets a WWN-labelled node (icon 15) and a link keyed
			// "server2port:<hostID>,<portID>": host 4 and port 12 give "server2port:4,12".
			Planner_Port[] portsArr = plan.getAssociatedPorts(hba);
			for (int j1 = 0; j1 < portsArr.length; j1++) {
				Planner_Port port = portsArr[j1];
				String label = port.getWWN();
				PlannerChangeNode portNode = new PlannerChangeNode(
						15, label);
				hbaNode.add(portNode);

				GraphFCPort graphPort =
					new GraphFCPort("Port:"+port.getPortID());
					// The port is filled and stored only when "Port:<portID>" is new, so a port
					// seen earlier keeps its stored name and scope. The server2port link below
					// uses this local object's ID, which is built from the same string.
					if (graphModel.get(graphPort.getEntityID()) == null) {
					graphPort.setDisplayName(port.getWWN());
					graphPort.setName(port.getWWN());
					// The "Computer" scope later makes createSwitch skip this port.
					graphPort.addScope("Computer");
				graphModel.put(graphPort);
				}				
					
				//add server2port 
				GraphComputer2FCPort host2port =
					new GraphComputer2FCPort("server2port:" + host.getHostID() +',' + port.getPortID());
					host2port.setComputerID(
							(GraphComputer.ID)graphHost.getEntityID());
					host2port.setFCPortID(
							(GraphFCPort.ID)graphPort.getEntityID());
				graphModel.put(host2port);
			}
		}

	}

	/**
	 * Builds the end-to-end graph for every data path. On the subsystem side it adds the target
	 * port, volume and their links; on the host side the initiator port, a "hostdisk:<volId>" disk
	 * and their links. It also adds the fabrics named on the path and a GraphDataPath joining both
	 * ends. Switch ports are created along the way, while switch and fabric pairings are gathered
	 * into two reverse maps across all paths and turned into switches and fabrics after the loop.
	 * A break ends the whole loop at the first path whose subsystem or host cannot be found.
	 */
	private void processDataPath() {
		// Port WWN to switch WWN, and switch WWN to fabric WWN, collected over all data paths for
		// createSwitch and createFabric.
		HashMap port2switchMap = new HashMap();
		HashMap switch2fabricMap = new HashMap();

		// portMap and port2portMap must be filled before createSwitchPorts reads them inside the
		// loop.
		this.processFCPorts();
		this.processPort2Port();

		for (int n = 0; n < datapathArr.length; n++) {
			
			Planner_DataPath datapath = datapathArr[n];
			String datapathKey = null;
			Planner_Port targetPort = datapath.getSsPort();
			Planner_Subsystem[] ssArr = plan
					.getAssociatedSubsystems(targetPort);
			// Only the first subsystem associated with the target port is used.
			if (ssArr.length == 0) { 
				break;
			}
			//get graphSubsystem
			GraphSubsystem.ID graphSubsystemID =
				new GraphSubsystem.ID("subsystem:"+ssArr[0].getId());
				GraphSubsystem graphSubsystem = 
					(GraphSubsystem)graphModel.get(graphSubsystemID);
			// processSubsystems puts every subsystem it does not skip. processSVC puts entries
			// from getAllSVCs only when they have at least one vdisk, so for any other subsystem
			// this lookup returns null.
			if (graphSubsystem == null){
				break;
			}

			//create GraphFCport 
			GraphFCPort graphSSport = new GraphFCPort("Port:"+targetPort.getPortID());

				graphSSport.setDisplayName(targetPort.getWWN());
				graphSSport.setName(targetPort.getWWN());
				graphSSport.addScope("Subsystem");
				// Stored without a prior lookup, with the "Subsystem" scope and the WWN as display
				// name and name.
				graphModel.put(graphSSport);
				
			//create GraphLuns and luns to the subsystem	
			Planner_StorageVolume volume = datapath.getVolume();
			// Uses the same "volume:<id>" scheme as processVolumes and processSVC, so a volume
			// added there is not filled or stored again.
			GraphVolume graphVolume = createAndAddGraphVolume(volume,
					volume.getId());
					
			//add Volume2FCPort
			GraphVolume2FCPort volume2FCPort = 
				new GraphVolume2FCPort("lun2port:" + volume.getId() +','+ targetPort.getPortID());
				// These relationship setters take the entity objects themselves rather than their
				// IDs.
				volume2FCPort.setVolumeID(graphVolume);
				volume2FCPort.setFCPortID(graphSSport);
			graphModel.put(volume2FCPort);
				
			//add subsystem2fcport
			GraphSubsystem2FCPort subsystem2FCPort =
				new GraphSubsystem2FCPort("subsystem2fcport:"+ ssArr[0].getId()  +','+ targetPort.getPortID());
				subsystem2FCPort.setSubsystemID(graphSubsystem);
				subsystem2FCPort.setFCPortID(graphSSport);
			graphModel.put(subsystem2FCPort);

			//get initiator (host) name
			Planner_Port initiatorPort = datapath.getHostPort();
			
			Planner_Host[] initHostArr = plan
					.getAssociatedHosts(initiatorPort);
			// As on the subsystem side, only the first host of the initiator port is used.
			if (initHostArr.length == 0){
				break;
			}
			
			GraphComputer.ID graphHostID =
				new GraphComputer.ID("host:"+initHostArr[0].getHostID());
				GraphComputer graphHost =
					(GraphComputer)graphModel.get(graphHostID);

			if (graphHost == null) {
				break;
			}

			//create graph hostport
			GraphFCPort graphHostPort = new GraphFCPort("Port:"+initiatorPort.getPortID());
				graphHostPort.setDisplayName(initiatorPort.getWWN());
				graphHostPort.setName(initiatorPort.getWWN());
				graphHostPort.addScope("Computer");
			// The host port is stored again with the "Computer" scope, here without a prior
			// lookup, unlike processHBA.
			graphModel.put(graphHostPort);
				
			//create hostdisk
			GraphDisk graphDisk = new GraphDisk("hostdisk:"+volume.getId());
				graphDisk.setDisplayName(volume.getName());
				graphDisk.setCapacity(volume.getSize());
				graphDisk.addScope("Computer");
			graphModel.put(graphDisk);

			//add hostDisk2port
			GraphDisk2FCPort disk2FCPort = 
				new GraphDisk2FCPort("hostdisk2port:" +volume.getId() +','+ initiatorPort.getPortID());
				disk2FCPort.setDiskID(graphDisk);
				disk2FCPort.setFCPortID(graphHostPort);
			graphModel.put(disk2FCPort);
				
			//add server2disk	
			GraphComputer2Disk host2Disk =
				new GraphComputer2Disk("server2disk:"+ initHostArr[0].getHostID() +',' +volume.getId());
			
					host2Disk.setComputerID(graphHost);
					host2Disk.setDiskID(graphDisk);
			graphModel.put(host2Disk);
			
			//add server2port
			GraphComputer2FCPort host2FCPort = 
				new GraphComputer2FCPort("server2port:"+initHostArr[0].getHostID()+','+ initiatorPort.getPortID());
				// Same "server2port:<hostID>,<portID>" key as in processHBA, so both methods
				// describe one link.
				host2FCPort.setComputerID(graphHost);
				host2FCPort.setFCPortID(graphHostPort);
			graphModel.put(host2FCPort);

			// Switch name mapped to its port WWNs. When present, the switch ports are created now
			// and the same map is inverted further down for createSwitch.
			HashMap switch2portMap = datapath.getSwitch2Ports();
			if (switch2portMap != null) {
				createSwitchPorts(switch2portMap);
			}

			// process the fabrics and switches in the middle of the data path
			Vector fabricWWNs = datapath.getFabricWWN();
			for (int i = 0; i < fabricWWNs.size(); i++) {
				String fabricWWN = (String) fabricWWNs.get(i);
				//create GraphFabric value object
				GraphFabric graphFabric = 
					new GraphFabric("fabric:"+ fabricWWN);
				if (graphModel.get(graphFabric.getEntityID()) == null) {
					graphFabric.setDisplayName(fabricWWN);
				graphModel.put(graphFabric);
				}
			}

			// Switch-to-fabric pairs accumulate across paths; a later path overwrites the entry
			// for a switch already recorded.
			HashMap fabric2switchMap = datapath.getFabric2Switch();
			if (fabric2switchMap != null) {
				getSwitchMap(fabric2switchMap, switch2fabricMap);
			}

			if (switch2portMap != null) {
				getSwitchPortMap(switch2portMap, port2switchMap);
			}			
				
			//create GraphDataPath
			GraphDataPath graphDatapath =
				new GraphDataPath("datapath:" + datapath.getVolume().getId() +','+
						datapath.getHostPort().getPortID() +','+ 
						datapath.getSsPort().getPortID() +','+ datapath.getVolume().getId());

			// Key "datapath:<volId>,<hostPortID>,<ssPortID>,<volId>": volume 21, host port 5 and
			// target port 9 give "datapath:21,5,9,21". Both ends point at the entities created
			// above in this pass.
			graphDatapath.setInitiatorParentID(graphHost);
			graphDatapath.setInitiatorDiskID(graphDisk);
			graphDatapath.setInitiatorFCPortID(graphHostPort);
			
			graphDatapath.setTargetParentID(graphSubsystem);
			graphDatapath.setTargetVolumeID(graphVolume);
			graphDatapath.setTargetFCPortID(graphSSport);
			
			graphModel.put(graphDatapath);
				
			
		}
		// Run once after all paths, so each switch and fabric is built from the union of every
		// path's maps.
		createSwitch(port2switchMap);
		createFabric(switch2fabricMap);
	}

	//method to create reverse mapping of switch to port
	private void getSwitchPortMap(HashMap switch2portMap, HashMap port2switchMap) {
		// Inverts switch to port WWNs into port WWN to switch, the form createSwitch reads by port
		// display name.
		getChild2ParentMap(switch2portMap, port2switchMap);
	}

	//method to create reverse mapping of fabric to switch
	private void getSwitchMap(HashMap fabric2switchMap, HashMap switch2fabricMap) {
		// Inverts fabric to switch WWNs into switch WWN to fabric, the form createFabric reads by
		// switch display name.
		getChild2ParentMap(fabric2switchMap, switch2fabricMap);
	}

	//method to create reverse mapping of child to parent
	private void getChild2ParentMap(HashMap parent2childMap, HashMap child2parentMap) { 
		// Turns each parent key and its String[] children into child-to-parent entries, skipping
		// null child arrays. A child listed under two parents keeps the parent visited last in the
		// map's iteration order. Example: {S1: [p1, p2]} adds p1 -> S1 and p2 -> S1.
		Iterator< Map.Entry<String, String[]> > itr = parent2childMap.entrySet().iterator();
		while(itr.hasNext()) {
			Map.Entry<String, String[]> parentSet = itr.next();
			String[] childs = parentSet.getValue();
			if (childs != null) {
				String parentWWN = parentSet.getKey();
				for (int i = 0; i < childs.length; i++) {
					child2parentMap.put(childs[i], parentWWN);
				}
			}
		}
	}

	//method to search the Planner_Port which has the same wwn as the parameter
	private Planner_Port getPlanner_Port(String portwwn) {
		// Linear scan of portMap for a case-insensitive WWN match. It returns the first match in
		// the map's iteration order, or null when none matches. A stored port whose WWN is null
		// throws here.
		Set<String> pm = portMap.keySet();
		Iterator<String> it = pm.iterator();
		while (it.hasNext()) {
			Planner_Port pp = (Planner_Port) portMap.get(it.next());
			if (pp != null && pp.getWWN().equalsIgnoreCase(portwwn))
				return pp;
		}
		return null;
	}

	//create the switch ports and their port-to-port links

	private void createSwitchPorts(HashMap<String, String[]> switch2portMap) {
		
		// For every port WWN listed under a switch, finds its Planner_Port and then each port
		// linked to it in port2portMap. A linked port not yet in the graph is created with the
		// "Switch" scope, together with a port2port link from the listed port. A linked port
		// already in the graph, such as a host or subsystem port stored earlier, gets neither a
		// new entity nor a link here.
		Set<String> switches = switch2portMap.keySet();
		Iterator<String> switer = switches.iterator();
		Planner_Port port1 = null, port2 = null;
		while (switer.hasNext()) {
			String swtch = switer.next();
			String[] swports = switch2portMap.get(swtch);
			if (swports == null)
				continue;
			for (int i = 0; i < swports.length; i++) {
				port1 = getPlanner_Port(swports[i]);
				if (port1 != null) {
					// The lookup key is the decimal port ID string, matching how processPort2Port
					// builds its keys.
					Vector<String> mappedports = port2portMap
							.get(new Integer(port1.getPortID()).toString());
					if (mappedports != null) {
						Iterator<String> portIterator = mappedports.iterator();
						while (portIterator.hasNext()) {
							String swport2 = portIterator.next();
							port2 = (Planner_Port) portMap.get(swport2);
							if (port2 != null) {
								// create the port as switchable
								GraphFCPort.ID graphPortId =
									new GraphFCPort.ID("Port:"+port2.getPortID());
								GraphFCPort graphPort =
									(GraphFCPort) graphModel.get(graphPortId);
								if (graphPort == null) {
									graphPort = new GraphFCPort(
											graphPortId);
									 graphPort.setDisplayName(port2.getWWN());
									    graphPort.setName(port2.getWWN());
									    graphPort.addScope("Switch");
									   graphModel.put(graphPort);
									//add graphPort2port
										GraphFCPort2FCPort graphPort2Port = 
											new GraphFCPort2FCPort("port2port:"+port1.getPortID() +','+port2.getPortID());
											// These IDs use the same "Port:" prefix under
											// which the ports themselves are stored.
											graphPort2Port.setFCPort1ID(
													new GraphFCPort.ID(
															"Port:" + port1.getPortID()));
											graphPort2Port.setFCPort2ID(
													new GraphFCPort.ID(
															"Port:" + port2.getPortID()));
									graphModel.put(graphPort2Port);
								}
							}
						}
					}
				}
			}
		}	
		
	}

	
	/**
	 * Walks every FC port in the graph. A port with neither the "Computer" nor the "Subsystem"
	 * scope gets the "Switch" scope. If port2switchMap names a switch for its display name, the
	 * port is then tied to a "switch:<wwn>" GraphSwitch, created on first use, through a
	 * "switch2fcport:<switchWWN>,<portWWN>" link.
	 */
	private void createSwitch(HashMap port2switchMap) {
		Enumeration portsEnu = graphModel.enumerate(GraphFCPort.TYPE);
		while (portsEnu.hasMoreElements()) {
			GraphFCPort fcPort = (GraphFCPort) portsEnu.nextElement();
			// Host and subsystem ports are skipped even if they also carry other scopes.
			if (fcPort.containScope("Computer")
					|| fcPort.containScope("Subsystem"))
				continue;
			else {
				fcPort.addScope("Switch");
				// Looked up by the port's display name, which the port-creating methods set to the
				// WWN. A port with no mapped switch stays unattached.
				String switchWWN = (String) port2switchMap.get(fcPort
						.getDisplayName());
				if (switchWWN == null)
					continue;
				else {
					//create Graph Switch object
					GraphSwitch.ID graphSwitchID =
						new GraphSwitch.ID("switch:"+switchWWN);
						GraphSwitch graphSwitch =
							(GraphSwitch)graphModel.get(graphSwitchID);
								if (graphSwitch == null) {
								graphSwitch = new GraphSwitch(graphSwitchID);
								graphSwitch.setDisplayName(switchWWN);
							graphModel.put(graphSwitch);
					}
					
					//add GraphSwitch2FCPort
								
					GraphSwitch2FCPort switch2FCPort = 
						new GraphSwitch2FCPort("switch2fcport:"+ switchWWN +','+ fcPort.getDisplayName());
						switch2FCPort.setSwitchID(graphSwitch);
						switch2FCPort.setFCPortID(fcPort);
					graphModel.put(switch2FCPort);
				}
			}
		}
	}

	private void createFabric(HashMap switch2fabricMap) {
		// Works like createSwitch one level up. Each graph switch whose display name maps to a
		// fabric WWN is linked to a "fabric:<wwn>" entity through a
		// "fabric2switch:<fabricWWN>,<switchWWN>" relation. The fabric entity is created here only
		// if no earlier step added it.
		Enumeration switchEnu = graphModel.enumerate(GraphSwitch.TYPE);
		// Ends once the enumeration is exhausted; switches with no mapped fabric are skipped by
		// continue.
		while (true) {
			if (!switchEnu.hasMoreElements())
				break;
			GraphSwitch graphSwitch = (GraphSwitch) switchEnu.nextElement();
			String fabricWWN = (String) switch2fabricMap.get(graphSwitch
					.getDisplayName());
			if (fabricWWN == null)
				continue;
			else {
				//create fabric
				GraphFabric.ID graphFabricID = 
					new GraphFabric.ID("fabric:"+fabricWWN);
				GraphFabric graphFabric =
					(GraphFabric)graphModel.get(graphFabricID);
				if (graphFabric == null){
				graphFabric = new GraphFabric(graphFabricID);
				graphFabric.setDisplayName(fabricWWN); 
				graphModel.put(graphFabric);
				}
				
				//add graphfabric2switch
				GraphFabric2Switch fabric2switch = 
					new GraphFabric2Switch("fabric2switch:"+ fabricWWN +','+ graphSwitch.getDisplayName());
					fabric2switch.setFabricID(graphFabric); 
					fabric2switch.setSwitchID(graphSwitch);
				graphModel.put(fabric2switch);
			}
		}

	}

	/**
	 * Adds a zoning section that groups zone sets under one node per fabric WWN. Each zone set
	 * holds its zones, and each zone holds its member ports. A fabric seen for the first time here
	 * also becomes a "fabric:<wwn>" graph entity. A port's label is its WWN followed, in
	 * parentheses, by its first host's name, or otherwise by each associated subsystem's name, one
	 * node per subsystem. The hostArr parameter is reassigned for every port from
	 * plan.getAssociatedHosts.
	 */
	private void processZones(Planner_Host[] hostArr) {

		// create zoning node
		PlannerChangeNode zoningNode = new PlannerChangeNode(
				5, GuiUtil
						.getString("PLAN_LABEL_ZONES_CHANGE"));

		//create the list of fabric nodes
		Hashtable fabricNodes = new Hashtable();

		Planner_ZoneSet[] zsetArr = plan.getAllZoneSets();
		for (int i = 0; i < zsetArr.length; i++) {
			Planner_ZoneSet zset = zsetArr[i];

			String label = zset.getName();
			String fabricWWN = zset.getFabricWWN();
			// Several zone sets of one fabric share one node through this Hashtable; a null fabric
			// WWN would throw, since Hashtable rejects null keys.
			PlannerChangeNode fabricNode = (PlannerChangeNode) fabricNodes
					.get(fabricWWN);
			if (fabricNode == null) {
				fabricNode = new PlannerChangeNode(0,
						fabricWWN);
				fabricNodes.put(fabricWWN, fabricNode);
				zoningNode.add(fabricNode);
				
				//add the fabric to the graph model
				GraphFabric graphFabric = new GraphFabric("fabric:"+fabricWWN);
				graphFabric.setDisplayName(fabricWWN);
				// Stored without a lookup, unlike processDataPath and createFabric, which keep an
				// existing fabric.
				graphModel.put(graphFabric);
								
			}
			// The zone set's action is kept on the node as its third argument.
			PlannerChangeNode zsetNode = new PlannerChangeNode(
					12, label, zset.getAction());
			fabricNode.add(zsetNode);
			Planner_Zone[] zoneArr = plan.getAssociatedZones(zset);
			for (int n = 0; n < zoneArr.length; n++) {
				Planner_Zone zone = zoneArr[n];
				PlannerChangeNode zoneNode = new PlannerChangeNode(
						10, zone.getName());
				zsetNode.add(zoneNode);
				Planner_Port[] portArr = plan.getAssociatedPorts(zone);
				for (int j = 0; j < portArr.length; j++) {
					Planner_Port port = portArr[j];
					boolean hostPort = false;
					String portWWN = port.getWWN();
					hostArr = plan.getAssociatedHosts(port);
					Planner_Host host = null;
					// The break after the first host means a port shared by several hosts is added
					// once, under the first host's name.
					for (int k = 0; k < hostArr.length; k++) {
						host = hostArr[k];
						hostPort = true;
						label = portWWN;
						if (host != null && host.getName() != null) {
							label = label + "(" + host.getName() + ")";
						}
						addPort(zoneNode, label, port, zone, host, null);
						break;
					}
					if (!hostPort) {
						Planner_Subsystem[] ssArr = plan
								.getAssociatedSubsystems(port);
						// Unlike the host branch, every associated subsystem adds its own port
						// node and graph port; a port with neither a host nor a subsystem gets no
						// node.
						for (int k = 0; k < ssArr.length; k++) {
							Planner_Subsystem ss = ssArr[k];
							label = portWWN;

							if (ss != null) {
								// The display name is preferred, then the name; with neither, the
								// label is the bare WWN.
								if (ss.getDisplayName() != null) {
									label = label + "(" + ss.getDisplayName() + ")";
								} else if (ss.getName() != null) {
									label = label + "(" + ss.getName() + ")";
								}
							}
							addPort(zoneNode, label, port, zone, null, ss);
						}
					}
				}
			}
		}
		if (zsetArr.length > 0) {
			root.add(zoningNode);
		}
	}

	/**
	 * Adds a port node under the zone and stores a "Port:<portID>" graph port named by its WWN.
	 * The port gets the "Computer" scope when a host is given, "Subsystem" when a subsystem is
	 * given, and no scope when both are null. It is stored without checking for an entry with the
	 * same ID.
	 */
	private void addPort(PlannerChangeNode zoneNode, String label,
			Planner_Port port, Planner_Zone zone, Planner_Host host,
			Planner_Subsystem subsystem) {
		PlannerChangeNode portNode = new PlannerChangeNode(
			15, label);
			zoneNode.add(portNode);
		
		//create graphport object
		GraphFCPort graphPort = 
			new GraphFCPort("Port:"+port.getPortID());
			graphPort.setDisplayName(port.getWWN());
		if (host != null) {
			graphPort.addScope("Computer");
		} else if (subsystem != null) {
			graphPort.addScope("Subsystem");
		}
		graphModel.put(graphPort);
		}
	
	/**
	 * Graph model from the last buildTree call; null before the first call.
	 */
	public GraphModel getGraphModel() {
		return graphModel;
	}
	
	/**
	 * Builds the virtualizer part of the tree and graph from getAllSVCs: each system, its mdisk
	 * groups, and each group's vdisks. Every vdisk becomes an FB graph volume with a pool2volume
	 * link. The system and group become a virtualizer subsystem and a pool when their first vdisk
	 * is reached. A group node joins the tree when any of its vdisks has state 2 or 1, and a
	 * system node when any of its groups joined.
	 */
	private void processSVC() {
		//format the string of size and label
		String gbUnitsLabel = GuiUtil.getString("PLAN_LABEL_GB");
		// Sizes use the default locale with up to 10 fraction digits and no minimum, so in an
		// English locale 1.5 prints as "1.5" and 2.0 as "2".
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(10);
		
		// Reset per system and per group inside the loops; each turns false as soon as one vdisk
		// with state 2 or 1 is seen.
		boolean svcHasOnlyOldVdisks = true;
		boolean mdiskgroupHasOnlyOldVdisks = true;
		
		try {
			Planner_SVC[] svcs = plan.getAllSVCs();
			
			//create svc node
			for (int i = 0; i < svcs.length; i++) {
				svcHasOnlyOldVdisks = true;
				String svcLabel = GuiUtil.getString("PLAN_LABEL_OUT_SVC",
						svcs[i].getDisplayName());
				PlannerChangeNode svcNode = new PlannerChangeNode(
						27, svcLabel);
				
				//create mdiskgroup node
				Planner_Mdiskgroup[] mdiskGrps = plan
						.getAssociatedMdiskgroups(svcs[i]);
				for (int j = 0; j < mdiskGrps.length; j++) {
					mdiskgroupHasOnlyOldVdisks = true;
					String mdiskgrpLabel = GuiUtil.getString(
							"PLAN_LABEL_OUT_MDISK_GROUP",
							mdiskGrps[j].getDisplayName());
					PlannerChangeNode mdiskgrpNode = new PlannerChangeNode(
							28, mdiskgrpLabel);

					Planner_SVCVdisk[] vdisks = plan
							.getAssociatedVdisks(mdiskGrps[j]);
				
					//create vdisk node
					for (int k = 0; k < vdisks.length; k++) {
						
						Planner_SVCVdisk vol = vdisks[k];
						// The converted size is what the labels show, next to the gbUnitsLabel
						// unit text.
						double size = GUIEntityUtil.convertStorageCapacity(
								vdisks[k].getSize(), 0, 3, 10);
						int volId = vol.getId();	
						
						//create gVolume for graphModel
						GraphVolume gVolume = createAndAddGraphVolume(vol, volId);
						gVolume.setFormat(GraphVolume.FORMAT_FB);
						
						//add subsystem(SVC, Storwize or IFS)
						GraphSubsystem gSubsystem = new GraphSubsystem("subsystem:"+svcs[i].getId());
						if (graphModel.get(gSubsystem.getEntityID()) == null) {
							gSubsystem.setDisplayName(svcs[i].getDisplayName());
							gSubsystem.setIsVirtualizer(true);
							// A null or unmatched type falls back to MODEL_SVC.
							if (svcs[i].getType() != null &&
								svcs[i].getType().equals(GraphSubsystem.MODEL_STORWIZE)) {
								gSubsystem.setType(GraphSubsystem.MODEL_STORWIZE);
							} else if (svcs[i].getType() != null &&
									   svcs[i].getType().equals(GraphSubsystem.MODEL_IFS)) {
								gSubsystem.setType(GraphSubsystem.MODEL_IFS);
							} else {
								gSubsystem.setType(GraphSubsystem.MODEL_SVC);
							}
							graphModel.put(gSubsystem);
						}
						//add pool
						GraphPool gPool = new GraphPool("storagepool:" + mdiskGrps[j].getId());
						if (graphModel.get(gPool.getEntityID()) == null) {
							gPool.setDisplayName(mdiskGrps[j].getDisplayName());
							graphModel.put(gPool);						
							//add subsystem2pool
							String subsystem2poolKey = "subsystem2pool:" + svcs[i].getId() +',' + mdiskGrps[j].getId();
							GraphSubsystem2Pool subsystem2pool = new GraphSubsystem2Pool(subsystem2poolKey);
							if (graphModel.get(subsystem2pool.getEntityID()) == null) {
								subsystem2pool.setDisplayName(subsystem2poolKey);
								subsystem2pool.setPoolID(
									(GraphPool.ID)gPool.getEntityID());
								subsystem2pool.setSubsystemID(
									(GraphSubsystem.ID)gSubsystem.getEntityID());
								graphModel.put(subsystem2pool);
							}
						}
						//add pool2volume
						String pool2volumeKey = "pool2volume:" + mdiskGrps[j].getId() + ',' + gVolume.getEntityID();
						GraphPool2Volume pool2volume = new GraphPool2Volume(pool2volumeKey);
						pool2volume.setDisplayName(pool2volumeKey);
						pool2volume.setPoolID(
								(GraphPool.ID)gPool.getEntityID());
						pool2volume.setVolumeID(
								(GraphVolume.ID)gVolume.getEntityID());
						graphModel.put(pool2volume);						
						
						//set the preferred I/O node
						Planner_SVCNode[] svcPrefNode = plan.getAssociatedSVCNodes(vdisks[k]);
						if (svcPrefNode.length > 0){
							gVolume.setPreferredNode(svcPrefNode[0].getName());
						}
				
						//if the volume is new
						PlannerChangeNode vdiskNode = null;
						if (vol.getState() == 2){
							
							// Any state-2 vdisk marks the group as having content, even when no
							// tree node is built for it below.
							mdiskgroupHasOnlyOldVdisks = false;
							
							//if the volume is mirrored
							if (vdisks[k].isMirrored()){
								// Mirroring is tested before thin provisioning. This label carries
								// only name, size and unit, and no I/O group is set on the graph
								// volume.
								String vdiskLabel = GuiUtil.getString("PLAN_LABEL_OUT_VDISK_MIRROR",
										new String[] { vdisks[k].getName(),
										nf.format(size), gbUnitsLabel});
								vdiskNode = new PlannerChangeNode(
										29,
										vdiskLabel);
							
							//if the volume is thinProvisioned
							}else if (vdisks[k].isThinProvisioned() && svcPrefNode.length > 0) {
								//display the volume's preferred iogroup
								Planner_Iogroup ioGroup = plan.getAssociatedIogroup(svcPrefNode[0]);
								
								// The thin-provisioned label adds the I/O group name, the
								// preferred node name and the rsize percent as arguments four to
								// six, and the I/O group name is also copied to the graph volume.
								String vdiskLabel = GuiUtil.getString(
										"PLAN_LABEL_OUT_VDISK_TP",	
										new String[] { vdisks[k].getName(),
										nf.format(size), gbUnitsLabel, ioGroup.getName(), 
										svcPrefNode[0].getName(), (new Integer(
										vdisks[k].getRsizePercent())).toString()
										});
								vdiskNode = new PlannerChangeNode(
										30,
										vdiskLabel);
								gVolume.setIOGroup(ioGroup.getName());
								
							//fully provisioned
							}else if (!vdisks[k].isThinProvisioned() && svcPrefNode.length > 0){
								//based on the preferred node find the iogroup 
								Planner_Iogroup ioGroup = plan
										.getAssociatedIogroup(svcPrefNode[0]);
								
								String vdiskLabel = GuiUtil.getString("PLAN_LABEL_OUT_VDISK",
										new String[] { vdisks[k].getName(),
										nf.format(size), gbUnitsLabel, ioGroup.getName(),
										svcPrefNode[0].getName() });
								vdiskNode = new PlannerChangeNode(
										29,
										vdiskLabel);
								gVolume.setIOGroup(ioGroup.getName());
							}
							if (vdiskNode != null) {
								mdiskgrpNode.add(vdiskNode);
							}		
						
						//If the volume is being reused	
						}else if (vol.getState() == 1){
							// Reused vdisks use the same two label shapes with the _REUSE message
							// keys. There is no mirrored branch here, so a mirrored reused vdisk
							// is labelled by its provisioning type.
							mdiskgroupHasOnlyOldVdisks = false;
							
							//If the volume is thinProvisioned
							if (vdisks[k].isThinProvisioned() && svcPrefNode.length > 0) {
								//display the volume's preferred iogroup
								Planner_Iogroup ioGroup = plan.getAssociatedIogroup(svcPrefNode[0]);
								
								String vdiskLabel = GuiUtil.getString(
										"PLAN_LABEL_OUT_VDISK_TP_REUSE",	
										new String[] { vdisks[k].getName(),
										nf.format(size), gbUnitsLabel, ioGroup.getName(), 
										svcPrefNode[0].getName(), (new Integer(
										vdisks[k].getRsizePercent())).toString()
										});
								vdiskNode = new PlannerChangeNode(
										30,
										vdiskLabel);
								gVolume.setIOGroup(ioGroup.getName());
							
								//fully provisioned
							}else if (!vdisks[k].isThinProvisioned() && svcPrefNode.length > 0){
								//based on the preferred node find the iogroup 
								Planner_Iogroup ioGroup = plan
										.getAssociatedIogroup(svcPrefNode[0]);
								
								String vdiskLabel = GuiUtil.getString("PLAN_LABEL_OUT_VDISK_REUSE",
										new String[] { vdisks[k].getName(),
										nf.format(size), gbUnitsLabel, ioGroup.getName(),
										svcPrefNode[0].getName() });
								vdiskNode = new PlannerChangeNode(
										29,
										vdiskLabel);
								gVolume.setIOGroup(ioGroup.getName());
							}
							if (vdiskNode != null) {
								mdiskgrpNode.add(vdiskNode);
							}		
					}
					//add the volume to the graph model
					graphModel.put(gVolume);

					}

					// mdiskgrpNode and svcNode are assigned new objects and cannot be null here,
					// so attachment depends only on the flags.
					if (mdiskgrpNode != null && !mdiskgroupHasOnlyOldVdisks) {
						svcNode.add(mdiskgrpNode);
						svcHasOnlyOldVdisks = false;
					}
				}
				// svcHasOnlyOldVdisks turns false only when one of its groups was attached.
				if (svcNode != null && !svcHasOnlyOldVdisks) {
					root.add(svcNode);
				}
			}
		} catch (Exception e) {
			// Any exception ends processSVC after printing its stack trace; buildTree still runs
			// the later steps with whatever was already built.
			e.printStackTrace();
		}

	}

	
	// Process the created relationships for every relationship session
    private void processResiliency() {
        // For each replication session, adds a node to root labelled with its name and localized
        // type. Under it come copy-pair nodes showing source and target volumes, and a
        // GraphVolume2Volume is stored for each pair. Both sync lists are plan-wide, so every
        // session walks the full list. The session type decides whether pairs are printed in list
        // order or by following chains from start volumes of one role. Any exception stops all
        // remaining sessions.
        int role = -1;
        int typeId = -1;

        try {
            Planner_ReplicationSession[] sessions = this.plan.getAllReplicationSessions();

            // Process one session at a time
            for (int idx = 0; idx < sessions.length; idx++) {
                Planner_ReplicationSession aSession = sessions[idx];
                typeId = aSession.getType();
                String typeName = PlannerOutputLog.getSessionType( typeId ); 
                String resLabel = null;
                // An ID of -1 selects the label for a new session; any other ID selects the label
                // for an existing one.
                if (aSession.getID() == -1) {
                    resLabel = GuiUtil.getString("PLAN_LABEL_OUT_RESILIENCY_SESSION",
                                                              new String[] { aSession.getName(), typeName });
                } else {
                    resLabel = GuiUtil.getString("PLAN_LABEL_OUT_RESILIENCY_SESSION_EXISTS",
                                                              new String[] { aSession.getName(), typeName });
                }
                // Added for every session, including one whose type falls to a default case and
                // gets no pairs.
                PlannerChangeNode resNode = new PlannerChangeNode(20, resLabel);
                root.add(resNode);

                // get all the SVCVdiskSynchronized objects for the planner data
                Planner_SVCVdiskSynchronized[] vSyncs = this.plan.getAllSVCVdiskSynchronized();
                
    			// Scans all subsystems for the type compared below, ignoring case; the result only
    			// affects the type remap that follows. typeName was taken before the remap, so the
    			// label shows the original type.
    			boolean isXivPlan = false;
    			Planner_Subsystem [] checkSubsystems = this.plan.getAllSubsystems();
    			for (int ssIdx = 0; ssIdx < checkSubsystems.length; ssIdx++)	{
    				if ("XIV".equalsIgnoreCase(checkSubsystems[ssIdx].getType())) {
    					isXivPlan = true;   
    					break;
    				}
    			}
               
    			// Move into this only if the subsystem is an XIV and the session type is Async Global Mirror failover (7)
    			if ( (isXivPlan) && (typeId == 7) ) 
    			{
    				// treat it as Metro Mirror failover (3)
					typeId = 3;	
    			}
    			
                // A non-empty vdisk sync list selects the vdisk path; otherwise the storage-volume
                // syncs are read.
                if ( vSyncs.length != 0 ) {

                	// Start points for the chain-following cases, a fresh list for each session.
                	ArrayList<Planner_SVCVdisk> sourceVDiskStartPoints = new ArrayList<>();
                	
                    // this is an SVC plan, we should not have any Planner_StorageVolumeSynchronized's, determine the start point and then follow from there.
                    switch (typeId) {
                    // Types 1, 2, 3, 5, 7 and 9 print each vdisk sync once in list order. Types 6
                    // and 10 to 12 reach default and add no pairs.
                    case 1: // Point in time flash copy
                    case 2: // Vdisk mirror
                    case 3: // Metro mirror failover
                    case 5: // Metro mirror single direction
                    case 7: // Global mirror failover
                    case 9: // Global mirror single direction
                        // no determination of order here, just print out all relationships
                        this.printVirtSyncsAnyOrder( aSession, vSyncs, resNode );
                        break;
					// Every role-3 sync adds its antecedent as a start. Each start is followed
					// through role 3, then from the returned dependent through role 4. Example:
					// A→B in role 3 and B→C in role 4 print A→B, then B→C.
					case 4: // Metro mirror failover practice
						//determine the starting point of this session
						for ( int idx1 = 0; idx1 < vSyncs.length; idx1++ )
						{
							Planner_SVCVdiskSynchronized vSync = vSyncs[idx1];
							role = vSync.getRole();
							if (role == 3 ) // METRO_MIRROR_H1_I2
							{
								Planner_SVCVdisk aVDisk = vSync.getAntecedent();
								sourceVDiskStartPoints.add(aVDisk);
							}
						}
					
						for (int idx2 = 0; idx2 < sourceVDiskStartPoints.size(); idx2++)
						{
							Planner_SVCVdisk aVDiskStartPoint = sourceVDiskStartPoints.get(idx2);
						
							//traverse the relationship chain starting from the source disk of the session 
							Planner_SVCVdisk nextV1 = this.printVirtSynchronized( aSession, vSyncs, aVDiskStartPoint, 3, resNode);
							// When no role-3 sync matched, nextV1 is null, and
							// printVirtSynchronized throws on it as soon as a role-4 sync with a
							// non-null antecedent is checked.
							this.printVirtSynchronized( aSession, vSyncs, nextV1, 4, resNode);
						}						
					break;

					// Same pattern as type 4, with role 7 for the start and role 9 for the second
					// step.
					case 8: // Global mirror failover practice
						
						//determine the starting point of this session
						for ( int idx1 = 0; idx1 < vSyncs.length; idx1++ )
						{
							Planner_SVCVdiskSynchronized vSync = vSyncs[idx1];
							role = vSync.getRole();
							if (role == 7 ) // GLOBAL_MIRROR_H1_I2
							{
								Planner_SVCVdisk aVDisk = vSync.getAntecedent();
								sourceVDiskStartPoints.add(aVDisk);
							}
						}
					
						for (int idx2 = 0; idx2 < sourceVDiskStartPoints.size(); idx2++)
						{
							Planner_SVCVdisk aVDiskStartPoint = sourceVDiskStartPoints.get(idx2);
						
							//traverse the relationship chain starting from the source disk of the session 
							Planner_SVCVdisk nextV1 = this.printVirtSynchronized( aSession, vSyncs, aVDiskStartPoint, 7, resNode);
							this.printVirtSynchronized( aSession, vSyncs, nextV1, 9, resNode);
						}						
						break;
                    default:
                        break;
                    }
                } else {
                	
                	// Storage-volume syncs, used only when the plan has no vdisk syncs.
                	Planner_StorageVolumeSynchronized[] volSyncs = this.plan.getAllStorageVolumeSynchronized();

                	ArrayList<Planner_StorageVolume> sourceVolStartPoints = new ArrayList<>();
                	
                    // Storage Volume custom processing for different session types
                    switch (typeId) {
                    // Session types which can be done in any order, just print the syncs
                    case 1: // Point in time flash copy
                    // Types 1, 3 and 5 print every sync in list order; types 2 and 12, and any
                    // unlisted type, add no pairs.
                    case 3: // Metro mirror failover
                    case 5: // Metro mirror single direction
                        // no determination of order here, just print out all relationships
                		this.printVolSyncsAnyOrder( aSession, volSyncs, resNode );
                        break;
                    // Starts at the sources of role-3 syncs; each chain is role 3 from the start,
                    // then role 4 from the target found.
                    case 4: // Metro mirror failover practice
                       	
						//determine the starting points of this session
						for ( int idx1 = 0; idx1 < volSyncs.length; idx1++ )
						{
							Planner_StorageVolumeSynchronized volSync = volSyncs[idx1];
							role = volSync.getRole();
							if ( role == 3 ) // METRO_MIRROR_H1_I2
							{
								Planner_StorageVolume aVol = volSync.getSource();
								sourceVolStartPoints.add(aVol);
							}
						}
					
						for (int idx2 = 0; idx2 < sourceVolStartPoints.size(); idx2++)
						{
							Planner_StorageVolume aVolStartPoint = sourceVolStartPoints.get(idx2);
						
							//traverse the relationship chain starting from the source disk of the session 
							Planner_StorageVolume nextV1 = this.printVolSynchronized(aSession, volSyncs, aVolStartPoint, 3, resNode);
							this.printVolSynchronized(aSession, volSyncs, nextV1, 4, resNode);
						}
						break;
						
                	// From each role-7 source, role 7 reaches nextV1 and role 10 reaches nextV2
                	// from the same start. Role 11 continues from nextV2, and roles 9 and 8 both
                	// continue from nextV1, so copy-pair nodes appear in the order 7, 10, 11, 9,
                	// 8.
                	case 6: // Global mirror two site

						for ( int idx1 = 0; idx1 < volSyncs.length; idx1++ ) 
						{
							Planner_StorageVolumeSynchronized volSync = volSyncs[idx1];
							role = volSync.getRole();
							if ( role == 7 ) // GLOBAL_MIRROR_H1_I2
							{
								Planner_StorageVolume aVol = volSync.getSource();
								sourceVolStartPoints.add(aVol);
							}
						}
						for (int idx2 = 0; idx2 < sourceVolStartPoints.size(); idx2++ )
						{
							Planner_StorageVolume aVolStartPoint = sourceVolStartPoints.get(idx2);
							
							// H1_I2
							Planner_StorageVolume nextV1 = this.printVolSynchronized(aSession, volSyncs, aVolStartPoint, 7, resNode);
						
							// H1_I1
							Planner_StorageVolume nextV2 = this.printVolSynchronized(aSession, volSyncs, aVolStartPoint, 10, resNode);

							// I1_J1
							this.printVolSynchronized(aSession, volSyncs, nextV2, 11, resNode);
						
							// I2_H2
							this.printVolSynchronized(aSession, volSyncs, nextV1, 9, resNode);

							// I2_J2
							this.printVolSynchronized(aSession, volSyncs, nextV1, 8, resNode);
						}
				    
                		break;
                	// Types 7 and 9 start at role-5 sources, follow role 5, then follow role 6
                	// from the target found.
                	case 7: // Global mirror failover
                    case 9: // Global mirror single direction
                        //determine the starting point of this session
    					for ( int idx1 = 0; idx1 < volSyncs.length; idx1++)
    					{
    						Planner_StorageVolumeSynchronized volSync = volSyncs[idx1];
    						role = volSync.getRole();
    						if ( role == 5) // GLOBAL_MIRROR_H1_H2
    						{
    							Planner_StorageVolume aVol = volSync.getSource();
    							sourceVolStartPoints.add(aVol);
    						}
    					}
                		
    					for (int idx2 = 0; idx2 < sourceVolStartPoints.size(); idx2++)
    					{
    						Planner_StorageVolume aVolStartPoint = sourceVolStartPoints.get(idx2);
    					
    						//traverse the relationship chain starting from the source disk of the session 
    						Planner_StorageVolume nextV1 = this.printVolSynchronized(aSession, volSyncs, aVolStartPoint, 5, resNode);
    						this.printVolSynchronized(aSession, volSyncs, nextV1, 6, resNode);
    					}

                		break;
                    // Starts at role-7 sources; role 7 gives nextV1, from which both the role-9
                    // and the role-8 pairs are printed.
                    case 8: // Global mirror failover practice
                        // determine the starting point of this session
    					for ( int idx1 = 0; idx1 < volSyncs.length; idx1++)
    					{
    						Planner_StorageVolumeSynchronized volSync = volSyncs[idx1];
    						role = volSync.getRole();
    						if ( role == 7) // GLOBAL_MIRROR_H1_I2
    						{
    							Planner_StorageVolume aVol = volSync.getSource();
    							sourceVolStartPoints.add(aVol);
    						}
    					}
                		
    					for (int idx2 = 0; idx2 < sourceVolStartPoints.size(); idx2++)
    					{
    						Planner_StorageVolume aVolStartPoint = sourceVolStartPoints.get(idx2);
    					
    						//traverse the relationship chain starting from the source disk of the session 
    						Planner_StorageVolume nextV1 = this.printVolSynchronized(aSession, volSyncs, aVolStartPoint, 7, resNode);
    						this.printVolSynchronized(aSession, volSyncs, nextV1, 9, resNode);
    						this.printVolSynchronized(aSession, volSyncs, nextV1, 8, resNode);
    					}

                		break;

                    // Starts at role-12 sources and follows role 12, then role 13 from its target,
                    // then roles 15 and 14 both from the role-13 target.
                    case 10: // 3 site metro global mirror - practice mode
                    	
                        // determine the starting point of this session
						for ( int idx1 = 0; idx1 < volSyncs.length; idx1++)
						{
							Planner_StorageVolumeSynchronized volSync = volSyncs[idx1];
							role = volSync.getRole();
							if ( role == 12) // METRO_GLOBAL_MIRROR_H1_H2
							{
								Planner_StorageVolume aVol = volSync.getSource();
								sourceVolStartPoints.add(aVol);
							}
						}
            		
						for (int idx2 = 0; idx2 < sourceVolStartPoints.size(); idx2++)
						{
							Planner_StorageVolume aVolStartPoint = sourceVolStartPoints.get(idx2);
						
							// H1_H2
							Planner_StorageVolume nextV1 = this.printVolSynchronized(aSession, volSyncs, aVolStartPoint, 12, resNode);
													
							// H2_I3
							Planner_StorageVolume nextV2 = this.printVolSynchronized(aSession, volSyncs, nextV1, 13, resNode);
						
							// I3_H3
							this.printVolSynchronized(aSession, volSyncs, nextV2, 15, resNode);
						
							// I3_J3
							this.printVolSynchronized(aSession, volSyncs, nextV2, 14, resNode);
						}    

                		break;

                    // Starts at role-12 sources and follows roles 12, 16 and 17 as a straight
                    // chain, each step from the previous target.
                    case 11: // 3 site metro global mirror
                    	
                           //there might be more than one starting place
       					for ( int idx1 = 0; idx1 < volSyncs.length; idx1++ )
    					{
    						Planner_StorageVolumeSynchronized volSync = volSyncs[idx1];
    						role = volSync.getRole();
    						if ( role == 12 ) // METRO_GLOBAL_MIRROR_H1_H2
    						{
    							Planner_StorageVolume aVol = volSync.getSource();
    							sourceVolStartPoints.add(aVol);
    						}
    					}

    					for (int idx2 = 0; idx2 < sourceVolStartPoints.size(); idx2++)
    					{
    						Planner_StorageVolume aVolStartPoint = sourceVolStartPoints.get(idx2);

                                // H1_H2
                                Planner_StorageVolume nextV1 = this.printVolSynchronized(aSession, volSyncs, aVolStartPoint, 12, resNode);

                                // H2_H3
                                Planner_StorageVolume nextV2 = this.printVolSynchronized(aSession, volSyncs, nextV1, 16, resNode);

                                // H3_J3
                                this.printVolSynchronized(aSession, volSyncs, nextV2, 17, resNode);
    					}
                		break;

                    default: // some other non-supported session type - do nothing
                        break;
                    }
                }
            }    
        } catch (Exception e) {
            // The stack trace is printed and the exception goes no further; buildTree goes on to
            // zones and messages.
            e.printStackTrace();
        }
    }

	/**
	 * Adds one copy-pair node for role iRole. Under it go a source and a target node for each sync
	 * of that role whose source has the same name as iSrcVol, and a volume2volume link is stored
	 * for each. Returns the target of the last matching sync, or null when none matched; the
	 * copy-pair node is added empty in that case. Example: role 3 with syncs A→B and C→D and
	 * iSrcVol named A returns B.
	 */
	public Planner_StorageVolume printVolSynchronized( Planner_ReplicationSession session, Planner_StorageVolumeSynchronized[] volSyncs,
													  Planner_StorageVolume iSrcVol, int iRole, PlannerChangeNode resNode )
	{
		Planner_StorageVolume targetVol = null;
		// The label argument is the long role name, so role 3 gives "ROLE_METRO_MIRROR_H1_I2".
		String copyPairLabel = GuiUtil.getString("PLAN_LABEL_OUT_COPYPAIR", PlannerOutputLog.getStorageSynchronizedRole(iRole));
		PlannerChangeNode cpNode = new PlannerChangeNode(21, copyPairLabel);
		resNode.add(cpNode);
		for (int idx = 0; idx < volSyncs.length; idx++)
		{
			Planner_StorageVolumeSynchronized aVSync = volSyncs[idx];
			
			if ( (aVSync != null) && (aVSync.getRole() == iRole) )
			{
				// Volumes are matched by name, not by ID or identity; a null iSrcVol throws once a
				// sync of the role with a non-null source is checked.
				Planner_StorageVolume srcVol = aVSync.getSource();
				//if iSrcVol has the same name as the sourceVol of this session 
				if ( (srcVol != null) && srcVol.getName().equals(iSrcVol.getName()) )
				{	
					// Only the first pool and that pool's first subsystem describe each volume; an
					// empty array throws an index exception, which processResiliency catches.
					Planner_StoragePool[] srcPools = this.plan.getAssociatedPools(srcVol);	
					Planner_Subsystem[] srcSubsystems = this.plan.getAssociatedSubsystems(srcPools[0]);
					String sourceLabel =  GuiUtil.getString("PLAN_LABEL_OUT_SOURCE_VOL",
                            new String[] { srcVol.getName(), srcPools[0].getPoolDMID(), srcSubsystems[0].getDisplayName() });
					PlannerChangeNode srcNode = new PlannerChangeNode(22, sourceLabel);
					cpNode.add(srcNode);
					
					targetVol = aVSync.getTarget();
					Planner_StoragePool[] tgtPools = this.plan.getAssociatedPools(targetVol);
					Planner_Subsystem[] tgtSubsystems = this.plan.getAssociatedSubsystems(tgtPools[0]);
					String targetLabel = GuiUtil.getString("PLAN_LABEL_OUT_TARGET_VOL",
							new String[] { targetVol.getName(), tgtPools[0].getPoolDMID(), tgtSubsystems[0].getDisplayName() });
					PlannerChangeNode targetNode = new PlannerChangeNode(23, targetLabel);
					cpNode.add(targetNode);
					
					//create volume2volume object and add to graph model
					GraphVolume2Volume volume2volume =
						createVolume2Volume(srcVol, targetVol, session.getName(),
											aVSync.getCopyType(), iRole);
					graphModel.put(volume2volume);
					
				}		
			}
		}
		return targetVol;
	}


	
	/**
	 * Prints every storage-volume sync once, in array order, with no filtering and no chain. Each
	 * sync gets a copy-pair node named from its own role, source and target nodes laid out as in
	 * printVolSynchronized, and a stored volume2volume link.
	 */
	private void printVolSyncsAnyOrder( Planner_ReplicationSession session, Planner_StorageVolumeSynchronized[] volSyncs, PlannerChangeNode resNode ) {
		for ( int k = 0; k < volSyncs.length; k++ ) {
			Planner_StorageVolumeSynchronized vSync = volSyncs[k];
			String copyPairLabel = GuiUtil.getString("PLAN_LABEL_OUT_COPYPAIR", PlannerOutputLog.getStorageSynchronizedRole(vSync.getRole()));
			PlannerChangeNode cpNode = new PlannerChangeNode(21, copyPairLabel);
			resNode.add(cpNode);

			Planner_StorageVolume antecedent = vSync.getSource();
			Planner_StorageVolume dependent = vSync.getTarget();
			
			Planner_StoragePool[] aPools = this.plan.getAssociatedPools(antecedent);
			Planner_Subsystem[] aSubsystems = this.plan.getAssociatedSubsystems(aPools[0]);
			String sourceLabel =  GuiUtil.getString("PLAN_LABEL_OUT_SOURCE_VOL",
                    new String[] { antecedent.getName(), aPools[0].getPoolDMID(), aSubsystems[0].getDisplayName() });
			PlannerChangeNode srcNode = new PlannerChangeNode(22, sourceLabel);
			cpNode.add(srcNode);
			
			Planner_StoragePool[] dPools = this.plan.getAssociatedPools(dependent);
			Planner_Subsystem[] dSubsystems = this.plan.getAssociatedSubsystems(dPools[0]);
			String targetLabel = GuiUtil.getString("PLAN_LABEL_OUT_TARGET_VOL",
					new String[] { dependent.getName(), dPools[0].getPoolDMID(), dSubsystems[0].getDisplayName() });
			PlannerChangeNode targetNode = new PlannerChangeNode(23, targetLabel);
			cpNode.add(targetNode);
			
			//create volume2volume object and add to graph model
			GraphVolume2Volume volume2volume = 
				createVolume2Volume(antecedent, dependent, session.getName(),
									vSync.getCopyType(), vSync.getRole());
			graphModel.put(volume2volume);
		}
	}
	
	
	/**
	 * Vdisk counterpart of printVolSynchronized, with the same node layout and return rule. Syncs
	 * are matched on the antecedent's name, and the value returned is the last matching dependent.
	 * Groups and systems come from getAssociatedMdiskgroups and getAssociatedSVC, and each volume
	 * is labelled with the group's display name instead of a pool DMID.
	 */
	public Planner_SVCVdisk printVirtSynchronized( Planner_ReplicationSession session, Planner_SVCVdiskSynchronized[] vSyncs,
												   Planner_StorageVolume iSrcVol, int iRole, PlannerChangeNode resNode ) 
	{
		Planner_SVCVdisk dependent = null;
		String copyPairLabel = GuiUtil.getString("PLAN_LABEL_OUT_COPYPAIR", PlannerOutputLog.getStorageSynchronizedRole(iRole));
		PlannerChangeNode cpNode = new PlannerChangeNode(21, copyPairLabel);
		resNode.add(cpNode);
		for (int k = 0; k < vSyncs.length; k++) {
			Planner_SVCVdiskSynchronized vSync = vSyncs[k];
			//if the role of the vSync is the same role as the iRole then process this object
			if ( (vSync != null) && (vSync.getRole() == iRole) ) {
				Planner_SVCVdisk antecedent = vSync.getAntecedent();

				// so we found one vSync object with a source name that is the same as the
				// given source volume
				if ( (antecedent != null) && antecedent.getName().equals(iSrcVol.getName()) )
				{
					//we found our next relationship in the chain
					Planner_Mdiskgroup[] aPools = this.plan.getAssociatedMdiskgroups(antecedent);
					// Only the first mdisk group of each vdisk and that group's system are used.
					Planner_SVC aSubsystem = this.plan.getAssociatedSVC(aPools[0]);
					String sourceLabel =  GuiUtil.getString("PLAN_LABEL_OUT_SOURCE_VOL",
                            new String[] { antecedent.getName(), aPools[0].getDisplayName(), aSubsystem.getDisplayName() });
					PlannerChangeNode srcNode = new PlannerChangeNode(22, sourceLabel);
					cpNode.add(srcNode);
					
					dependent = vSync.getDependent(); //the dependent of this will be our source of the next relationship
					Planner_Mdiskgroup[] dPools = this.plan.getAssociatedMdiskgroups(dependent);
					Planner_SVC dSubsystem = this.plan.getAssociatedSVC(dPools[0]);
					String targetLabel = GuiUtil.getString("PLAN_LABEL_OUT_TARGET_VOL",
							new String[] { dependent.getName(), dPools[0].getDisplayName(), dSubsystem.getDisplayName() });
					PlannerChangeNode targetNode = new PlannerChangeNode(23, targetLabel);
					cpNode.add(targetNode);
					
					//create volume2volume object and add to graph model
					GraphVolume2Volume volume2volume = 
						createVolume2Volume(antecedent, dependent, session.getName(),
											vSync.getCopyType(), iRole);
					graphModel.put(volume2volume); 
					
				}
			} //end of processing for a given vSync object
		}
		// if dependent = null then we did not find anything in the list of vSync
		// objects that had a source with the given volume name
		return dependent;
	}
	/**
	 * Vdisk counterpart of printVolSyncsAnyOrder: each sync, in array order, gets a copy-pair node
	 * named from its own role, with antecedent and dependent described by their first mdisk group
	 * and its system.
	 */
	private void printVirtSyncsAnyOrder( Planner_ReplicationSession session, Planner_SVCVdiskSynchronized[] vSyncs, PlannerChangeNode resNode ) {
		for ( int k = 0; k < vSyncs.length; k++ ) {
			Planner_SVCVdiskSynchronized vSync = vSyncs[k];
			String copyPairLabel = GuiUtil.getString("PLAN_LABEL_OUT_COPYPAIR", PlannerOutputLog.getStorageSynchronizedRole(vSync.getRole()));
			PlannerChangeNode cpNode = new PlannerChangeNode(21, copyPairLabel);
			resNode.add(cpNode);

			Planner_SVCVdisk antecedent = vSync.getAntecedent();
			Planner_SVCVdisk dependent = vSync.getDependent();

			Planner_Mdiskgroup[] aPools = this.plan.getAssociatedMdiskgroups(antecedent);
			Planner_SVC aSubsystem = this.plan.getAssociatedSVC(aPools[0]);
			String sourceLabel =  GuiUtil.getString("PLAN_LABEL_OUT_SOURCE_VOL",
                    new String[] { antecedent.getName(), aPools[0].getDisplayName(), aSubsystem.getDisplayName() });
			PlannerChangeNode srcNode = new PlannerChangeNode(22, sourceLabel);
			cpNode.add(srcNode);
			
			Planner_Mdiskgroup[] dPools = this.plan.getAssociatedMdiskgroups(dependent);
			Planner_SVC dSubsystem = this.plan.getAssociatedSVC(dPools[0]);
			String targetLabel = GuiUtil.getString("PLAN_LABEL_OUT_TARGET_VOL",
					new String[] { dependent.getName(), dPools[0].getDisplayName(), dSubsystem.getDisplayName() });
			PlannerChangeNode targetNode = new PlannerChangeNode(23, targetLabel);
			cpNode.add(targetNode);
			
			//create volume2volume object and add to graph model
			GraphVolume2Volume volume2volume = 
				createVolume2Volume(antecedent, dependent, session.getName(),
									vSync.getCopyType(), vSync.getRole());
			graphModel.put(volume2volume); 
		}
	}

	/**
	 * Looks up the source and target as "volume:<id>" entities already in the graph and flags them
	 * as flash-copy source and target. Returns a new "volume2volume:<srcId>,<tgtId>" link holding
	 * the session name, copy type and role, which the callers store. Both volumes must have been
	 * added earlier by processVolumes or processSVC, or the lookup gives null and the setter
	 * throws. In a chain, a volume that is a target in one pair and a source in the next keeps the
	 * flag of its last pair.
	 */
	private GraphVolume2Volume createVolume2Volume(
			Planner_StorageVolume antecedent, Planner_StorageVolume dependent,
			String sessionName, Integer copyType, int role) {
		
		GraphVolume2Volume volume2volume = null;
		
		//get the id of source volume
		GraphVolume.ID sourceVolumeID =
			new GraphVolume.ID("volume:"+ antecedent.getId());
			GraphVolume sourceVolume =
				(GraphVolume) graphModel.get(sourceVolumeID);
		sourceVolume.setFlashCopyType(
				GraphVolume.FLASHCOPYTYPE_SOURCE);

		//get the id of target volume
		GraphVolume.ID targetVolumeID =
			new GraphVolume.ID("volume:"+ dependent.getId());
			GraphVolume targetVolume = 
				(GraphVolume) graphModel.get(targetVolumeID);
		targetVolume.setFlashCopyType(
				GraphVolume.FLASHCOPYTYPE_TARGET);
			
		//create GraphVolume2Volume
		volume2volume =
			new GraphVolume2Volume("volume2volume:" + antecedent.getId()+','+	dependent.getId());
		// The link holds IDs rebuilt from the plan IDs, which equal those of the fetched volumes.
		volume2volume.setSourceID(sourceVolumeID);
		volume2volume.setTargetID(targetVolumeID);
		volume2volume.setSessionName(sessionName);
		volume2volume.setSessionType(copyType);
		volume2volume.setRole(role);
			
		return volume2volume;
	}

	/**
	 * Builds a "volume:<volId>" GraphVolume. Only when that ID is not in the model yet does it
	 * fill name, capacity, state and role, set the used space to the full size, and store it.
	 * Returns the object built here.
	 */
	private GraphVolume createAndAddGraphVolume(Planner_StorageVolume volume, int volId){
		//create GraphVolume object
		GraphVolume graphVolume = new GraphVolume("volume:"+volId);
		if (graphModel.get(graphVolume.getEntityID()) == null) {
			graphVolume.setDisplayName(volume.getName());
			graphVolume.setCapacity(volume.getSize());
			graphVolume.setUsedSpace(volume.getSize());
			graphVolume.setState(volume.getState());
			graphVolume.setRole(new Integer(volume.getVolumeRole()));
			graphModel.put(graphVolume);
		}
		return graphVolume;
	}
	
	/**
	 * Get tree for this panel.
	 * @return JLogTree
	 */
	public JLogTree getLogTree() {
		return tree;
	}

	/**
	 * Get Planner Data for this panel.
	 * @return PlannerData Object
	 */
	public PlannerData getPlannerData() {
		// Null until buildTree runs; afterwards, the last plan passed in, which may be null.
		return plan;	
	}
	
    /**
     * Returns a localized string describing the passed in session type.
     * @param type session type for which a String descriptor will be returned.
     * @return the localized string, or an empty string for an unknown type.
     */
    public static String getSessionType( int type )
    {
           // Types 1 to 12 map to message keys, and any other value returns this empty initial
           // string.
           String typeString = "";
           switch( type )
           {
                 case 1:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_PIT_FLASH_COPY");
                       break;
                 case 2:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_VDISK_MIRROR");
                       break;
                 case 3:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_FAILOVER");
                       break;
                 case 4:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_FAILOVER_PRACTICE");
                       break;
                 case 5:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_SYNCH_MM_SINGLE_DIRECTION");
                       break;
                 case 6:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_TWO_SITE");
                       break;
                 case 7:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_FAILOVER");
                       break;
                 case 8:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_FAILOVER_PRACTICE");
                       break;
                 case 9:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_ASYNCH_GM_SINGLE_DIRECTION");
                       break;
                 case 10:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_THREE_SITE_MGM_PRACTICE");
                       break;
                 case 11:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_THREE_SITE_MGM");
                       break;
                 case 12:
                       typeString = GuiUtil.getString("PLAN_SESSION_TYPE_PIT_SNAPSHOT_COPY");
                       break;
                 default:
                	break;
           }
           return typeString;
    }

    /**
     * Returns the short name of the given storage synchronization role, or "NONE".
     */
	public static String getStorageSynchronizedRoleShortString(int role){ 
    		// The short names are not unique: roles 2, 5 and 12 all give "H1_H2", roles 3 and 7
    		// give "H1_I2", and roles 4 and 9 give "I2_H2", so a short name cannot be mapped back
    		// to one role.
    		String roleString = "NONE";
        switch(role){
            case 1:
            		roleString = "H1_T1";
            		break;
            case 2:
            		roleString = "H1_H2";
            		break;
            case 3:
            		roleString = "H1_I2";
            		break;
            case 4:
            		roleString = "I2_H2";
            		break;
            case 5:
            		roleString = "H1_H2";
            		break;
            case 6:
            		roleString = "H2_J2";
            		break;
            case 7:
            		roleString = "H1_I2";
            		break;
            case 8:
            		roleString = "I2_J2";
            		break;
            case 9:
            		roleString = "I2_H2";
            		break;
            case 10:
            		roleString = "H1_I1";
            		break;
            case 11:
            		roleString = "I1_J1";
            		break;
            case 12:
            		roleString = "H1_H2";
            		break;
            case 13:
            		roleString = "H2_I3";
            		break;
            case 14:
            		roleString = "I3_J3";
            		break;
            case 15:
            		roleString = "I3_H3";
            		break;
            case 16:
            		roleString = "H2_H3";
            		break;
            case 17:
            		roleString = "H3_J3";
            		break;
            default:
            		break;
       }
       return roleString;
   }
	
    /**
     * Returns the name of the given storage synchronization role, or "NONE".
     */
    public static String getStorageSynchronizedRole(int role){ 
    		// Each role from 1 to 17 gets its own long name, which also tells the mirror kind
    		// apart. The print methods pass the result into the copy-pair message. Any other
    		// value, including 0 or a negative one, stays "NONE".
    		String roleString = "NONE";
        switch(role){
       	case 1:
       		roleString = "ROLE_FLASH_COPY_H1_T1";
       		break;
       	case 2:
       		roleString = "ROLE_METRO_MIRROR_H1_H2";
       		break;
       	case 3:
       		roleString = "ROLE_METRO_MIRROR_H1_I2";
       		break;
       	case 4:
       		roleString = "ROLE_METRO_MIRROR_I2_H2";
       		break;
       	case 5:
       		roleString = "ROLE_GLOBAL_MIRROR_H1_H2";
       		break;
       	case 6:
       		roleString = "ROLE_GLOBAL_MIRROR_H2_J2";
       		break;
       	case 7:
       		roleString = "ROLE_GLOBAL_MIRROR_H1_I2";
       		break;
       	case 8:
       		roleString = "ROLE_GLOBAL_MIRROR_I2_J2";
       		break;
       	case 9:
       		roleString = "ROLE_GLOBAL_MIRROR_I2_H2";
       		break;
       	case 10:
       		roleString = "ROLE_GLOBAL_MIRROR_H1_I1";
       		break;
       	case 11:
       		roleString = "ROLE_GLOBAL_MIRROR_I1_J1";
       		break;
       	case 12:
       		roleString = "ROLE_METRO_GLOBAL_MIRROR_H1_H2";
       		break;
       	case 13:
       		roleString = "ROLE_METRO_GLOBAL_MIRROR_H2_I3";
       		break;
       	case 14:
       		roleString = "ROLE_METRO_GLOBAL_MIRROR_I3_J3";
       		break;
       	case 15:
       		roleString = "ROLE_METRO_GLOBAL_MIRROR_I3_H3";
       		break;
       	case 16:
       		roleString = "ROLE_METRO_GLOBAL_MIRROR_H2_H3";
       		break;
       	case 17:
       		roleString = "ROLE_METRO_GLOBAL_MIRROR_H3_J3";
       		break;
       	default:
       		break;
       }
       return roleString;
   }

}
