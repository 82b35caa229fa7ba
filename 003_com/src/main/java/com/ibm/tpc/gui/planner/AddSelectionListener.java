package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.treetable.InputNode;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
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

/**
 * Copies the entities selected in the focused topology view into the planner input model and
 * mirrors them as nodes in the input tree, grouped under fabric, host, other and subsystem nodes.
 */
class AddSelectionListener implements ActionListener {
	ControllerApp controllerApp;
	PlannerInputData inputData;
	PlannerInputModel inputModel;
	ModelProviderIF fabric2entityMap;
	JTree jtreetable;

	TopoEventListener selectionListener;

	public AddSelectionListener(JTree jtreetable, ControllerApp controllerApp, PlannerInputData inputData, TopoEventListener selectionListener, ModelProviderIF fabric2entityMap) {
		this.inputData = inputData;
		this.controllerApp = controllerApp;
		this.selectionListener = selectionListener;
		this.jtreetable = jtreetable;
		this.fabric2entityMap = fabric2entityMap;
	}

	//inserts the child before the first existing child whose label sorts after it
	public static void insertNodeInto(PlannerInputModel inputModel, InputNode newChild, InputNode parent){
		// Walks the children in order, so the result stays sorted by label only if the existing
		// children were already sorted; on equal labels the new child goes after them.
		Enumeration childEnum = parent.children();
		int i = 0;
		while(childEnum.hasMoreElements()){
			InputNode node = (InputNode)childEnum.nextElement();
			if(node.toString().compareTo(newChild.toString())>0) break;
			i++;
		}
		// When no child sorts after the new one, i equals the child count and the node is
		// appended.
		inputModel.insertNodeInto(newChild, parent, i);
	}

	public void processInput(HashSet currentSelection, PlannerInputData inputData, GraphModel iGraphModel) {
		processInput(currentSelection, inputData, iGraphModel, fabric2entityMap, jtreetable);
	}
	/**
	 * For each selected ID this copies the entity into the output model, builds the fabric nodes
	 * it belongs under, then adds the type-specific node below each of them. IDs missing from the
	 * input model are skipped.
	 */
	public static void processInput(HashSet currentSelection, PlannerInputData inputData, GraphModel iGraphModel, ModelProviderIF fabric2entityMap, JTree jtreetable) {
		GraphModel oGraphModel = inputData.getModel();
		PlannerInputModel inputModel = inputData.getInputModel();

		//iterate over selected entityID's
		Iterator iter = currentSelection.iterator();
		while(iter.hasNext()){
			GraphEntity.ID entityId = (GraphEntity.ID)iter.next();
			InputNode fabricNode = null;
			GraphModel.ID modelId = iGraphModel.getModelID();
			GraphEntity entity = iGraphModel.get(entityId);
			if(entity == null) continue;
			// A clone is stored so that clearing its collation key and putting it into the output
			// model leave the input model's entity untouched.
			entity = (GraphEntity)entity.clone();
			entity.setCollationKey(null);
			oGraphModel.put(entity);
			// The focus entity decides the level: a fabric focus means every entity is placed
			// under that fabric, and a subsystem focus is required before pools and volumes are
			// added.
			GraphEntity.ID focusEntityId = modelId.getFocusEntityID(); //GraphSubsystem.ID, GraphFabric.ID or null
			GraphEntity focusEntity = iGraphModel.get(focusEntityId);
			GraphFabric fabric = null; //set if the entity or the focused entity is a fabric
			GraphSubsystem subsystemFocus = null; //only used if focusEntityId == GraphSubsystem.ID
			Vector fabricNodes = new Vector();
			if(entity instanceof GraphFabric) fabric = (GraphFabric)entity;
			InputNode fabrics = inputData.getFabricNode();
			boolean isFabricL2Focus = (focusEntityId != null && GraphFabric.TYPE.equals(focusEntityId.getType()));
			boolean isSubsystemL2Focus = (focusEntityId != null && GraphSubsystem.TYPE.equals(focusEntityId.getType()));

			if(fabric != null || isFabricL2Focus){ //eity is GraphFabric (level 1) or focus model is GraphFabric (level 2)
				if(fabric == null) fabric = (GraphFabric)iGraphModel.get(focusEntityId);//focused fabric in L2 model
				fabric.setCollationKey(null);
				//create a fabricNode if there is not already one in the fabric node of the table
				fabricNodes = inputData.findNode(fabric.getEntityID().getID().toString());
				// findNode returns every node with this ID, so an empty result means the fabric is
				// not in the tree yet. A new node is added to the same vector so later steps treat
				// it like an existing one.
				if(fabricNodes.size() == 0){
					fabricNode = new InputNode((String)fabric.getEntityID().getID(), fabric.getDisplayName(), 4);
					insertNodeInto(inputModel, fabricNode, fabrics);
					fabricNodes.add(fabricNode);
					jtreetable.scrollPathToVisible(new TreePath(fabricNode.getPath()));
				}
			}

			//find connected fabrics
			int totalFabrics = 0;
			GraphModel fabric2entity = null;
			// Fabric links come from a separate provider model; without it only the focused or
			// selected fabric is used and totalFabrics stays 0.
			if(fabric2entityMap != null) fabric2entity = fabric2entityMap.getModel();
			//only do this association if not adding a fabric (GraphFabric or GraphFabric.ID) into the L1 table
			if(fabric2entity != null &&
					(entity instanceof GraphComputer || entity instanceof GraphSubsystem || entity instanceof GraphVolume || entity instanceof GraphPool)){
				Enumeration fabric2entityEnum = null;
				GraphEntity entity2 = null;
				//node representing a subsystem - this will change if we need to get it by associating from a volume
				if(entity instanceof GraphComputer || entity instanceof GraphSubsystem) entity2 = entity;
				else{
					Enumeration subsystemEnum = null;
					// Pools and volumes are linked through their subsystem, because fabric
					// associations exist only for computers and subsystems.
					if(entity instanceof GraphPool) entity2 = focusEntity;//we are always focused on a subsystem when selecting a pool
					else if (isSubsystemL2Focus) entity2 = focusEntity;
					else{
						//we are adding a volume from L1 and not focused on a subsystem
						//get the subsystem for this volume
						subsystemEnum = iGraphModel.associator(GraphSubsystem2Volume.TYPE, entity.getEntityID());
						// When a volume has several subsystems, only the first one returned is
						// used.
						if(subsystemEnum.hasMoreElements()) entity2 = (GraphSubsystem)subsystemEnum.nextElement();
					}
				}
				//sets list of GraphFabric
				if(entity2 instanceof GraphComputer){
					fabric2entityEnum = fabric2entity.associator(GraphFabric2Computer.TYPE, entity2.getEntityID());
				}else if(entity2 != null){
					fabric2entityEnum = fabric2entity.associator(GraphFabric2Subsystem.TYPE, entity2.getEntityID());
				}
				while(fabric2entityEnum != null && fabric2entityEnum.hasMoreElements()){
					// Counts every associated fabric, including those skipped under a fabric
					// focus. The count is passed into each node that is created later.
					totalFabrics++;
					GraphFabric fabric2 = (GraphFabric)fabric2entityEnum.nextElement();
					//add fabric if not already added
					Vector fabricNodes2 = inputData.findNode(fabric2.getEntityID().getID().toString());
					// Under a fabric focus, fabricNodes already holds the focused fabric, so other
					// fabrics are neither added nor linked.
					if(isFabricL2Focus){
						//dont do anything becuase we already have a fabric and fabricNodes
					}else{
						if(fabricNodes2.size() == 0){
							//create a fabricNode if there is not already one in the fabric node of the table
							oGraphModel.put(fabric2);

							if(entity2 instanceof GraphComputer){
								GraphFabric2Computer f2c = new GraphFabric2Computer(fabric2.getEntityID().toString()+entity2.getEntityID());
								f2c.setComputerID((GraphComputer)entity2);
								f2c.setFabricID(fabric2);
								oGraphModel.put(f2c);
							}else{
								GraphFabric2Subsystem f2s = new GraphFabric2Subsystem(fabric2.getEntityID().toString()+entity2.getEntityID());
								f2s.setSubsystemID((GraphSubsystem)entity2);
								f2s.setFabricID(fabric2);
								oGraphModel.put(f2s);
							}

							InputNode fabricNode2 = new InputNode((String)fabric2.getEntityID().getID(), fabric2.getDisplayName(), 4);
							insertNodeInto(inputModel, fabricNode2, fabrics);
							fabricNodes.add(fabricNode2);
							jtreetable.scrollPathToVisible(new TreePath(fabricNode2.getPath()));
						}else{
							// Every existing copy of the fabric node receives the entity.
							fabricNodes.addAll(fabricNodes2);
						}
					}
				}
			}

			//set subsystemFocus if model focused on subsystem (entity from pool in subsystem panel)
			if(focusEntityId != null && GraphSubsystem.TYPE.equals(focusEntityId.getType())){
				subsystemFocus = (GraphSubsystem)iGraphModel.get(focusEntityId);
			}

			//put and connect computer
			if(entityId instanceof GraphComputer.ID){
				InputNode computersNode = inputData.getHostNode();
				GraphComputer computer = (GraphComputer)iGraphModel.get(entityId);
				InputNode computerNode = new InputNode((String)computer.getEntityID().getID(), computer.getDisplayName(),2, new Integer(totalFabrics));
				// contains() on a fresh node depends on InputNode equality, presumably by ID, to
				// avoid adding duplicates under the same parent.
				if(!computersNode.contains(computerNode)){
					insertNodeInto(inputModel, computerNode, computersNode);
					jtreetable.scrollPathToVisible(new TreePath(computerNode.getPath()));
				}
				//add to each fabric (no entity2)
				if(fabricNodes.size() != 0){
					Enumeration fabricEnum = fabricNodes.elements();
					while(fabricEnum.hasMoreElements()){
						fabricNode = (InputNode)fabricEnum.nextElement();
						// A new node is made for each fabric, because a tree node can have only
						// one parent.
						computerNode = new InputNode((String)computer.getEntityID().getID(), computer.getDisplayName(),2, new Integer(totalFabrics));
						if(!fabricNode.contains(computerNode)){
							insertNodeInto(inputModel, computerNode, fabricNode);
							jtreetable.scrollPathToVisible(new TreePath(computerNode.getPath()));
						}
					}
				}
				//associate with fabric if connected to one
				if(fabric != null){
					fabric.setCollationKey(null);
					oGraphModel.put(fabric);
					GraphFabric2Computer f2h = new GraphFabric2Computer("f2h:"+fabric.getEntityID().getID()+","+entityId.getID());
					f2h.setFabricID(fabric);
					f2h.setComputerID((GraphComputer.ID)entityId);
					oGraphModel.put(f2h);
				}
			}

			//put and connected other entities
			if(entityId instanceof GraphOther.ID){
				InputNode othersNode = inputData.getOtherNode();
				GraphOther other = (GraphOther)iGraphModel.get(entityId);
				InputNode otherNode = new InputNode((String)other.getEntityID().getID(), other.getDisplayName(),8, new Integer(totalFabrics));
				if(!othersNode.contains(otherNode)){
					insertNodeInto(inputModel, otherNode, othersNode);
					jtreetable.scrollPathToVisible(new TreePath(otherNode.getPath()));
				}
				//add to each fabric (no entity2)
				if(fabricNodes.size() != 0){
					Enumeration fabricEnum = fabricNodes.elements();
					while(fabricEnum.hasMoreElements()){
						fabricNode = (InputNode)fabricEnum.nextElement();
						otherNode = new InputNode((String)other.getEntityID().getID(), other.getDisplayName(),8, new Integer(totalFabrics));
						if(!fabricNode.contains(otherNode)){
							insertNodeInto(inputModel, otherNode, fabricNode);
							jtreetable.scrollPathToVisible(new TreePath(otherNode.getPath()));
						}
					}
				}
				//associate with fabric if connected to one
				if(fabric != null){
					fabric.setCollationKey(null);
					oGraphModel.put(fabric);
					GraphFabric2Other f2o = new GraphFabric2Other("f2o:"+fabric.getEntityID().getID()+","+entityId.getID());
					f2o.setFabricID(fabric);
					f2o.setOtherID((GraphOther.ID)entityId);
					oGraphModel.put(f2o);
				}
			}

			//put subsystems, make sure there is only one per fabric,
			//copying the subtree of a subsystem node already in the table
			if(entityId instanceof GraphSubsystem.ID){
				Vector subsystemNodes = inputData.findNode(entityId.getID().toString());
				InputNode newSubsystemNode = null;
				// If the subsystem is already in the tree, its existing node and everything below
				// it, such as pools and volumes, is copied instead of starting from an empty node.
				if(subsystemNodes.size() > 0){
					Enumeration subsystemNodesEnum = subsystemNodes.elements();
					if(subsystemNodesEnum.hasMoreElements()){
						InputNode subsystemNode = (InputNode)subsystemNodesEnum.nextElement();
						newSubsystemNode = (InputNode)subsystemNode.clone();
						InputNode.cloneTree(subsystemNode, newSubsystemNode);
					}
				}
				InputNode subsystemsNode = inputData.getSubsystemNode();
				GraphSubsystem subsystem = (GraphSubsystem)iGraphModel.get(entityId);
				InputNode subsystemNode = newSubsystemNode;
				if(subsystemNode == null) subsystemNode = new InputNode((String)subsystem.getEntityID().getID(), subsystem.getDisplayName(),6, new Integer(totalFabrics));
				if(!subsystemsNode.contains(subsystemNode)){
					insertNodeInto(inputModel, subsystemNode, subsystemsNode);
					jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
				}
				//add to each fabric (no entity2)
				if(fabricNodes.size() > 0){
					Enumeration fabricEnum = fabricNodes.elements();
					while(fabricEnum.hasMoreElements()){
						fabricNode = (InputNode)fabricEnum.nextElement();
						if(newSubsystemNode != null){
							// Each fabric gets its own deep copy of the subtree, so no node is
							// shared between parents.
							subsystemNode = (InputNode)newSubsystemNode.clone();
							InputNode.cloneTree(newSubsystemNode, subsystemNode);
						}else{
							subsystemNode = new InputNode((String)subsystem.getEntityID().getID(), subsystem.getDisplayName(),6, new Integer(totalFabrics));
						}
						if(!fabricNode.contains(subsystemNode)){
							insertNodeInto(inputModel, subsystemNode, fabricNode);
							jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
						}
					}
				}
				//associate with fabric if connected to one
				if(fabric != null){
					fabric.setCollationKey(null);
					oGraphModel.put(fabric);
					GraphFabric2Subsystem f2o = new GraphFabric2Subsystem("f2s:"+fabric.getEntityID().getID()+","+entityId.getID());
					f2o.setFabricID(fabric);
					f2o.setSubsystemID((GraphSubsystem.ID)entityId);
					oGraphModel.put(f2o);
				}
			}

			//put pool
			if(entityId instanceof GraphPool.ID){
				if(subsystemFocus != null){
					GraphSubsystem subsystem = subsystemFocus;
					subsystem.setCollationKey(null);
					oGraphModel.put(subsystem);
					//create subsystem node if not already there
					Vector parentNodes = inputData.findNode(subsystem.getEntityID().getID().toString());
					// parentNodes collects every subsystem node, the top-level one and the copies
					// under fabrics, so the pool is placed under all of them.
					if(parentNodes.size() == 0){
						//there is only one subsystem node in the input data
						InputNode subsystemsNode = inputData.getSubsystemNode();
						InputNode subsystemNode = new InputNode((String)subsystem.getEntityID().getID(), subsystem.getDisplayName(),6, new Integer(totalFabrics));
						insertNodeInto(inputModel, subsystemNode, subsystemsNode);
						parentNodes.add(subsystemNode);
						jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
					}
					//connect this subsystem to its fabric(s)
					if(fabricNodes.size() > 0){
						// The loop iterates over a snapshot because it appends to parentNodes;
						// only the first original subsystem node is copied under each fabric.
						Vector oldSubsystemNodes = (Vector)parentNodes.clone();
						Enumeration fabricEnum = fabricNodes.elements();
						while(fabricEnum.hasMoreElements()){
							fabricNode = (InputNode)fabricEnum.nextElement();
							//insert subsystem under fabric
							Enumeration subsystemEnum = oldSubsystemNodes.elements();
							if(subsystemEnum.hasMoreElements()){
								InputNode subsystemNode = (InputNode)subsystemEnum.nextElement();
								// This is a shallow clone, so the node's existing children are not
								// carried under the fabric.
								subsystemNode = (InputNode)subsystemNode.clone();
								if(!fabricNode.contains(subsystemNode)){
									insertNodeInto(inputModel, subsystemNode, fabricNode);
									parentNodes.add(subsystemNode);
									jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
								}
							}
						}
					}
					Enumeration subsystemNodeEnum = parentNodes.elements();
					while(subsystemNodeEnum.hasMoreElements()){
						InputNode parentNode = (InputNode)subsystemNodeEnum.nextElement();
						//insert the single pool
						GraphPool pool = (GraphPool)iGraphModel.get(entityId);
						Vector poolNodes = inputData.findNode(pool.getEntityID().getID().toString());
						// Once the first parent has received the pool, findNode finds it, so the
						// remaining subsystem copies do not get the pool.
						if(poolNodes.size() == 0){
							InputNode poolNode = new InputNode((String)pool.getEntityID().getID(), pool.getDisplayName(),9);
							insertNodeInto(inputModel, poolNode, parentNode);
							jtreetable.scrollPathToVisible(new TreePath(poolNode.getPath()));
							//connect pool to subsystem
							GraphSubsystem2Pool s2p = new GraphSubsystem2Pool("s2p:"+subsystem.getEntityID().getID()+","+entityId.getID());
							s2p.setSubsystemID(subsystem);
							s2p.setPoolID((GraphPool.ID)entityId);
							oGraphModel.put(s2p);
						}
					}
				}//end if subsystrem not null
			}//end add pool

			//put volume and its pools,
			//but only if subsystem is focused
			if(entityId instanceof GraphVolume.ID){
				if(subsystemFocus != null){
					GraphSubsystem subsystem = subsystemFocus;
					if(subsystem != null){
						subsystem.setCollationKey(null);
						oGraphModel.put(subsystem);
						//create subsystem node if not already there
						Vector parentNodes = inputData.findNode(subsystem.getEntityID().getID().toString());
						if(parentNodes.size() == 0){
							//there is only one subsystem node in the input data
							InputNode subsystemsNode = inputData.getSubsystemNode();
							InputNode subsystemNode = new InputNode((String)subsystem.getEntityID().getID(), subsystem.getDisplayName(),6, new Integer(totalFabrics));
							insertNodeInto(inputModel, subsystemNode, subsystemsNode);
							parentNodes.add(subsystemNode);
							jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
						}

						//connect this subsystem to its fabric(s)
						if(fabricNodes.size() > 0){
							Vector oldSubsystemNodes = (Vector)parentNodes.clone();
							Enumeration fabricEnum = fabricNodes.elements();
							while(fabricEnum.hasMoreElements()){
								fabricNode = (InputNode)fabricEnum.nextElement();
								//insert subsystem under fabric
								Enumeration subsystemEnum = oldSubsystemNodes.elements();
								if(subsystemEnum.hasMoreElements()){
									InputNode subsystemNode = (InputNode)subsystemEnum.nextElement();
									subsystemNode = (InputNode)subsystemNode.clone();
									if(!fabricNode.contains(subsystemNode)){
										insertNodeInto(inputModel, subsystemNode, fabricNode);
										parentNodes.add(subsystemNode);
										jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
									}
								}
							}
						}

						Enumeration poolEnum = iGraphModel.associator(GraphPool2Volume.TYPE, entityId);
						//only add down to the last pool node
						while(poolEnum.hasMoreElements()){
							GraphPool pool = (GraphPool)poolEnum.nextElement();
							pool.setCollationKey(null);
							oGraphModel.put(pool);
							//connect subsystem to pool
							GraphSubsystem2Pool s2p = new GraphSubsystem2Pool(subsystem.getEntityID().getID()+":"+pool.getEntityID().getID());
							s2p.setPoolID(pool);
							s2p.setSubsystemID(subsystem);
							oGraphModel.put(s2p);
							//go down to next pool
							Vector poolNodes = inputData.findNode(pool.getEntityID().getID().toString());
							// If the pool already exists, its existing nodes become the parents,
							// so repeated adds reuse the same chain of nodes.
							if(poolNodes.size() == 0){
								//create a pool node under each subsystem node, add it as a parent node to the next pool
								Enumeration parentEnum = parentNodes.elements();
								while(parentEnum.hasMoreElements()){
									InputNode parentNode = (InputNode)parentEnum.nextElement();
									//there can be more than one of each pool node
									InputNode poolNode = new InputNode((String)pool.getEntityID().getID(), pool.getDisplayName(),9);
									if(!parentNode.contains(poolNode)){
										insertNodeInto(inputModel, poolNode, parentNode);
										poolNodes.add(poolNode);
									}
								}
							}
							// If the enumeration is empty, the volume is placed directly under the
							// subsystem nodes.
							parentNodes = poolNodes;
						}
						//connect volume to pool(s)
						Enumeration poolNodeEnum = parentNodes.elements();
						while(poolNodeEnum.hasMoreElements()){
							InputNode parentNode = (InputNode)poolNodeEnum.nextElement();
							GraphVolume volume = (GraphVolume)iGraphModel.get(entityId);
							// The pool-to-volume links are put again for every parent node;
							// putting the same IDs again has no further effect only if put
							// replaces entries by ID.
							Enumeration poolsEnum = iGraphModel.associator(GraphPool2Volume.TYPE, volume.getEntityID());
							while(poolsEnum.hasMoreElements()){
								GraphPool pool = (GraphPool)poolsEnum.nextElement();
								GraphPool2Volume p2v = new GraphPool2Volume(pool.getEntityID().getID()+":"+volume.getEntityID().getID());
								p2v.setPoolID(pool);
								p2v.setVolumeID(volume);
								oGraphModel.put(p2v);
							}
							InputNode volumeNode = new InputNode((String)volume.getEntityID().getID(), volume.getDisplayName(),10);
							if(!parentNode.contains(volumeNode)){
								insertNodeInto(inputModel, volumeNode, parentNode);
								jtreetable.scrollPathToVisible(new TreePath(volumeNode.getPath()));
							}
						}
					}//end if subsystrem not null
				}
			}//end add volume
		}//end iterator
	}//end method

	public void actionPerformed(ActionEvent e) {
		ControllerView controllerView = controllerApp.getFocusedControllerView();
		GraphModel iModel = controllerView.getDataModel();

		HashSet currentSelection = selectionListener.getCurrentSelection();

		// Selection IDs are looked up in the focused view's model, so that view must be the one
		// the selection came from.
		processInput(currentSelection, inputData, iModel);
	}
}
