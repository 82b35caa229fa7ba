/*
 * Takes the entities selected in the focused topology view and files them into the planner input
 * tree and its output graph model. actionPerformed gathers the selection plus the view and
 * pin-list models. processInput then routes them by the shared static resourceType: 165 goes to
 * processPlannerInput, 179 to processSRGInput, and any other value does nothing. The planner flow
 * first fetches SRG member models and may ask about assigned volumes, then files each entity,
 * expands SRGs through processSRGMembers and ends with cleanupTree. Nodes are placed by
 * insertNodeInto in name order, and entities or links already in the output model are reused and
 * given scopes.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.PlannerWizard;
import com.ibm.tpc.gui.planner.treetable.InputNode;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL0;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Other;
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
import com.ibm.tpc.gui.topo.model.bean.GraphSRG2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.ControllerView;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class AddSelectionListener implements ActionListener{

	/**
	 * Supplies the resource type code that picks the flow, and the focused view whose data model
	 * and pin list actionPerformed reads.
	 */
	ControllerApp controllerApp;
	/**
	 * Receives the effective provisioning profile and the counts of selected volumes.
	 * processPlannerInput calls incNumOfVolumeSelected and addSelectedVolumeCount on it, so it
	 * must be non-null whenever volumes or SRG members are filed in the planner flow.
	 */
	PlannerWizard planWizard;
	/**
	 * Holds the output graph model, the input tree model and the container nodes (fabrics, hosts,
	 * subsystems, SRGs, others and the rest) that selected entities are filed under.
	 */
	PlannerInputData inputData ;
	PlannerInputModel inputModel;
	/**
	 * Passed to processPlannerInput as plannerInputPanel. Its getModel result is where the fabric
	 * associations of computers and subsystems are looked up for counting, and a null model means
	 * no fabrics are counted.
	 */
	ModelProviderIF fabric2entityMap;
	/**
	 * Tree view that is scrolled to most newly inserted nodes and whose root path is expanded
	 * after each action.
	 */
	JTree jtreetable;
	/**
	 * Source of the set of selected GraphEntity.ID values that actionPerformed reads.
	 */
	TopoEventListener selectionListener;
	/**
	 * This is static, so every listener shares it, and the listener that most recently processed
	 * input sets the mode. That mode drives processInput and also the branches in processSRGMembers. 165 selects
	 * the planner flow and 179 selects the SRG-editing flow.
	 */
	static short resourceType = -1;
	
	/**
	 * add a listener for adding the selection object to the planner input source panel
	 * 
	 */
	public AddSelectionListener(JTree jtreetable, ControllerApp controllerApp , 
	        PlannerInputData inputData,
	        TopoEventListener selectionListener,  
	        ModelProviderIF fabric2entityMap, PlannerWizard planWizard) {
		super();
		this.inputData= inputData;
		this.controllerApp = controllerApp;
		this.selectionListener= selectionListener;
		this.jtreetable = jtreetable;
		this.planWizard = planWizard;
		this.fabric2entityMap = fabric2entityMap;
		// Setting the mode here means static calls made through this class see this listener's
		// mode even before processInput runs; processInput reads it again on each call.
		resourceType = controllerApp.getResourceType();
	}
	
	/**
	 * Inserts newChild before the first existing child whose toString compares greater, so a
	 * parent whose children are already in name order stays ordered. Example: with children
	 * "alpha" and "delta", a new child "beta" stops the scan at "delta" and is inserted at index
	 * 1. A name equal to an existing one goes after it, because only a strictly greater name stops
	 * the scan. An empty parent gives index 0.
	 */
	public static void insertNodeInto(PlannerInputModel inputModel, InputNode newChild, InputNode parent){
		int i =0;
		for (Enumeration childEnum = parent.children(); childEnum.hasMoreElements();){
			InputNode node = (InputNode) childEnum.nextElement();
			if(node.toString().compareTo(newChild.toString()) > 0){
				break;
			}
			i++;
		}			
		inputModel.insertNodeInto(newChild, parent, i);
	}
	
	/**
	 * Rereads the mode from controllerApp on every call, so the static resourceType matches the
	 * app before the static helpers below consult it. The planner call passes null for profile, so
	 * no provisioning profiles are merged through this path.
	 */
	public void processInput(HashSet currentSelection, 
			PlannerInputData inputData,
			GraphModel iGraphModel, 
			GraphModel iGraphModelPinList)
	{
		/*
		 * Insert or move Entity into Tree
		 */
		resourceType = controllerApp.getResourceType();
		if(resourceType == 165)
		{
			processPlannerInput(currentSelection, inputData, 
					iGraphModel, iGraphModelPinList, 
					fabric2entityMap, jtreetable, null, planWizard);
		} else if(resourceType == 179)	{
			processSRGInput(currentSelection, inputData, 
					iGraphModel, iGraphModelPinList, 
					fabric2entityMap, jtreetable);
		}
	}

	/**
	 * Files each selected entity under its container in the input tree and copies it into the
	 * output model with the scope "planner_manual". It then links the entity to fabrics,
	 * subsystems and pools as its type requires. plannerInputPanel may be null only when
	 * jtreetable is given, and a null profile disables profile merging. When the view model is an
	 * SRG model and the selection holds an SRG, all SRG data is fetched and checked before any
	 * entity is filed, and choosing Cancel there returns with the tree untouched.
	 */
	public static void processPlannerInput(HashSet currentSelection, 
			                               PlannerInputData inputData,
	                                       GraphModel iGraphModel, 
	                                       GraphModel iGraphModelPinList,
	                                       ModelProviderIF plannerInputPanel,
	                                       JTree jtreetable,
	                                       HashMap profile,
	                                       PlannerWizard planWizard)
	{
	    // Becomes true only when the user picks Override in the assigned-volume prompt;
	    // processSRGMembers then admits assigned volumes as well.
	    boolean bShouldOverrideAssignedVolumes  = false;
	    boolean hasSRG                          = false;
	    // Maps each SRG ID to the graph model of its members. It stays null unless an SRG is
	    // selected from an SRG-focused view, and a null or empty map skips member expansion
	    // further down.
	    HashMap hmGraphModelSRGs                = null;
		
	    /**
		 * Before you get started on adding any resource, you need to fetch  
		 * the SRGs for the resource focus they are participating in.
		 */
	    if (iGraphModel instanceof GraphModelSRGL0 || iGraphModel instanceof GraphModelSRGL2) {
	    	
			// The scan stops at the first SRG-typed ID; a selection without an SRG never triggers
			// the fetch or the prompt.
			Iterator selectedEntitiesItr = currentSelection.iterator();
			while (selectedEntitiesItr.hasNext()) {
				GraphEntity.ID entityId = (GraphEntity.ID) selectedEntitiesItr.next();
				if (entityId.getType().equals(GraphSRG.TYPE)) {
					hasSRG = true;
					break;
				}
			}
			
	    	if(hasSRG) {
	    		hmGraphModelSRGs = collectAndProcessSRGInfo(currentSelection, iGraphModel, iGraphModelPinList, profile, planWizard);
	    		
	    		// An empty map, including the one built after a failed fetch, skips the
	    		// assigned-volume prompt.
	    		if(hmGraphModelSRGs.size() != 0) {
	    			// A one-element array serves as an out parameter: check4AssignedVolumes
	    			// returns whether to abort and separately sets element 0 when Override is
	    			// chosen.
	    			boolean [] overrideVolumes = new boolean[1];
	    			overrideVolumes[0] = bShouldOverrideAssignedVolumes;
	    			
	    			boolean bShouldAbort	   = check4AssignedVolumes(hmGraphModelSRGs, overrideVolumes);
	    			bShouldOverrideAssignedVolumes  = overrideVolumes[0];
	    			if (bShouldAbort) { 
	    				return;
	    			}
	    		}
	    	}
	    }
	    
		GraphModel oGraphModel  = inputData.getModel();
		PlannerInputModel inputModel = inputData.getInputModel();
		// Static callers may pass a null tree. It is then taken from plannerInputPanel, which must
		// be a PlannerInputPanel for the cast to succeed.
		if(jtreetable == null) {
			jtreetable = ((PlannerInputPanel)plannerInputPanel).getTreeTable();
		}
		
        Iterator iter = currentSelection.iterator();
		while(iter.hasNext()) {
		    GraphEntity.ID entityId     = (GraphEntity.ID)iter.next();
		    
		    // Each ID is looked up in the focused view's model first and then in the pin list; IDs
		    // found in neither are skipped with no change to the tree or model.
		    GraphEntity    entity       = iGraphModel.get (entityId);
		    if(entity == null) {
		    	if (iGraphModelPinList != null) entity = iGraphModelPinList.get(entityId);
		    	if (entity == null) {
		    		continue;
		    	}
		    }
		    
		    // A clone of the view's entity is taken, but if the output model already holds an
		    // entity with this ID, that existing object is used instead. Scopes added by earlier
		    // selections therefore accumulate on one instance before it is put back.
		    entity =(GraphEntity)entity.clone();
		    GraphEntity entityOld = oGraphModel.get(entity.getEntityID());
		    if(entityOld != null) {
		    	entity = entityOld;
		    }
		     entity.addScope("planner_manual");
		    oGraphModel.put (entity);
		    
		    // The view's focus decides where fabrics, pools and volumes are attached. A fabric
		    // focus makes each selected entity count as belonging to that fabric, and pools and
		    // volumes are filed only under a subsystem focus.
		    GraphModel.ID       modelId		= iGraphModel.getModelID();
		    GraphEntity.ID      focusEntityId	= modelId.getFocusEntityID();
		    GraphEntity         focusEntity     = iGraphModel.get(focusEntityId);

		    GraphFabric         fabricEntity    = null;
		    if(entity instanceof GraphFabric)
		    {
		        fabricEntity = (GraphFabric)entity;
		    }
		    
		    InputNode			    parentFabricsNode  	= inputData.getFabricNode();
		    InputNode			    newChildFabricNode  = null;
		    
		    boolean isFabricL2Focus = (focusEntityId != null && GraphFabric.TYPE.equals(focusEntityId.getType()));
            boolean isSubsystemL2Focus = (focusEntityId != null && GraphSubsystem.TYPE.equals(focusEntityId.getType()));

			Vector              fabricNodes = new Vector();  
		    // A fabric node is needed when the entity is itself a fabric or the view is focused on
		    // a fabric; in the second case the focus fabric is used. The nodes findNode returns
		    // for the fabric's ID become the parents of the entity's fabric-level copies. Only
		    // when there are none is a new node created under the fabrics container.
		    if(fabricEntity != null || isFabricL2Focus) {
		        if(fabricEntity == null) {
		            fabricEntity = (GraphFabric)iGraphModel.get(focusEntityId);
		        }
		        fabricEntity.setCollationKey(null);
		        fabricNodes = inputData.findNode(fabricEntity.getEntityID().getID().toString());
		        if(fabricNodes.size() == 0) {
		            newChildFabricNode = new InputNode((String)fabricEntity.getEntityID().getID(),
		                    fabricEntity.getDisplayName(),
		                    4);
		            insertNodeInto(inputModel, newChildFabricNode, parentFabricsNode);
	    			fabricNodes.add(newChildFabricNode);
		            jtreetable.scrollPathToVisible(new TreePath(newChildFabricNode.getPath()));
		        }  
		    }

            // totalFabrics counts the fabrics associated with the entity's computer or subsystem
            // and is stored on the computer, other and subsystem nodes built below. It stays 0
            // when plannerInputPanel is null or returns no model, or when the entity is not a
            // computer, subsystem, volume or pool.
            int totalFabrics = 0;
            GraphModel gModelFabricInfo = null;
            if(plannerInputPanel != null) {
            	gModelFabricInfo =  plannerInputPanel.getModel();
            }
            
            if(gModelFabricInfo != null && 
            		(entity instanceof GraphComputer         || 
        			 entity instanceof GraphSubsystem        ||
        			 entity instanceof GraphVolume           ||
					 entity instanceof GraphPool            
                	)) {
                
            	GraphEntity entitySubsystemOrComputer = null;
                if (entity instanceof GraphComputer || entity instanceof GraphSubsystem) {
                    entitySubsystemOrComputer = entity;
                } else if (entity instanceof GraphPool) {
                    // A pool is placed under the focus entity. With no focus entity, this is null,
                    // and no fabrics are counted.
                    entitySubsystemOrComputer = focusEntity;
                } else {
                    // A volume is placed under the focus subsystem, or else under the first
                    // subsystem associated with it. If there is none, entitySubsystemOrComputer
                    // stays null and no fabrics are counted.
                    if (isSubsystemL2Focus) {
                        entitySubsystemOrComputer = focusEntity;
                    } else {
                        Enumeration subsystemEnum = null;
                        subsystemEnum = iGraphModel.associator(GraphSubsystem2Volume.TYPE, entity.getEntityID());
                        if (subsystemEnum.hasMoreElements()) {
                            entitySubsystemOrComputer = (GraphSubsystem) subsystemEnum.nextElement();
                        }
                    }
                }
                // Computers are matched through fabric-to-computer links and the other entities
                // through fabric-to-subsystem links, both looked up in the panel's model rather
                // than the view's model.
                Enumeration fabricEnumeration = null;
                if(entitySubsystemOrComputer instanceof GraphComputer) {
                	fabricEnumeration = gModelFabricInfo.associator(GraphFabric2Computer.TYPE, 
                			entitySubsystemOrComputer.getEntityID());
                } else if (entitySubsystemOrComputer != null) {
                	fabricEnumeration = gModelFabricInfo.associator(GraphFabric2Subsystem.TYPE, 
                			entitySubsystemOrComputer.getEntityID());
                }
                while(fabricEnumeration != null && fabricEnumeration.hasMoreElements()) {
                    totalFabrics++;
                    GraphFabric fabric2 = (GraphFabric)fabricEnumeration.nextElement();
                    Vector              fabricNodes2  	= inputData.findNode(fabric2.getEntityID().getID().toString());
		            // Under a fabric focus these fabrics are only counted, because the focus
		            // fabric node was set up above. Otherwise, a fabric not yet in the tree is
		            // copied into the output model with a link to the computer or subsystem and
		            // gets a new node; the link's ID is the two entity ID strings joined with no
		            // separator. A fabric already in the tree contributes its existing nodes.
		            // Either way, the entity is filed under all of these nodes below.
		            if (!isFabricL2Focus) {
		            	
		                if (fabricNodes2.size() == 0) {
		                	oGraphModel.put(fabric2);

		                	if(entitySubsystemOrComputer instanceof GraphComputer) {
		                		GraphFabric2Computer f2c = new GraphFabric2Computer(fabric2.getEntityID().toString() + entitySubsystemOrComputer.getEntityID());
		                        f2c.setComputerID((GraphComputer)entitySubsystemOrComputer);
		                        f2c.setFabricID(fabric2);
		                        oGraphModel.put(f2c);
		                	} else {
		                		GraphFabric2Subsystem f2s = new GraphFabric2Subsystem(fabric2.getEntityID().toString() + entitySubsystemOrComputer.getEntityID());
		                        f2s.setSubsystemID((GraphSubsystem)entitySubsystemOrComputer);
		                        f2s.setFabricID(fabric2);
		                        oGraphModel.put(f2s);
		                	}	
		                    InputNode fabricNode2 = new InputNode((String)fabric2.getEntityID().getID(),
		                            fabric2.getDisplayName(),
		                            4 );
		                    insertNodeInto(inputModel, fabricNode2, parentFabricsNode);
		    			     fabricNodes.add(fabricNode2);
		                    jtreetable.scrollPathToVisible(new TreePath(fabricNode2.getPath()));
		                }else {
						     fabricNodes.addAll(fabricNodes2);
		                }
		            }
                }
            }
		    
		    // Same test as isSubsystemL2Focus; the pool and volume branches below file nothing
		    // while this stays null.
		    GraphSubsystem subsystemFocus = null;
		    if (focusEntityId != null && GraphSubsystem.TYPE.equals(focusEntityId.getType())) {
		        subsystemFocus = (GraphSubsystem) iGraphModel.get(focusEntityId);
		    }

		    // A computer goes under the hosts container and again under each fabric node collected
		    // above. A new node is built for each fabric parent, and contains decides whether that
		    // parent already has one.
		    if(entityId instanceof GraphComputer.ID) {
			    InputNode					computersNode		= inputData.getHostNode();
			    GraphComputer               computer            = (GraphComputer)iGraphModel.get(entityId);
			    if(computer == null) {
			    	if (iGraphModelPinList != null) computer = (GraphComputer)iGraphModelPinList.get(entityId); 
			    	if (computer == null) continue;
			    }
			    InputNode					computerNode		= new InputNode((String)computer.getEntityID().getID(), 
			    		computer.getDisplayName(),
			            2, new Integer(totalFabrics));
				if(!computersNode.contains(computerNode))  {
				    insertNodeInto(inputModel, computerNode, computersNode );
				    jtreetable.scrollPathToVisible(new TreePath(computerNode.getPath()));
				}
				if (fabricNodes.size() != 0){
					for(Enumeration fabricEnum = fabricNodes.elements(); fabricEnum.hasMoreElements(); ) {
			            newChildFabricNode = (InputNode) fabricEnum.nextElement();
					    computerNode        = new InputNode((String)computer.getEntityID().getID(), 
			                    computer.getDisplayName(),
			                    2,
			                    new Integer(totalFabrics));
					    if (!newChildFabricNode.contains(computerNode)) {
						    insertNodeInto(inputModel, computerNode, newChildFabricNode );
				            jtreetable.scrollPathToVisible(new TreePath(computerNode.getPath()));
					    }
					}
				}
				
				// When a fabric was selected or focused, the link ID joins both IDs; for example,
				// fabric "F1" and computer "C9" give "f2h:F1,C9". The same pair therefore always
				// yields the same link ID.
				if (fabricEntity != null) {
		            fabricEntity.setCollationKey(null);
		            oGraphModel.put(fabricEntity);
		            GraphFabric2Computer f2h = new GraphFabric2Computer("f2h:" + fabricEntity.getEntityID().getID() + "," + entityId.getID());
		            f2h.setFabricID(fabricEntity);
		            f2h.setComputerID((GraphComputer.ID)entityId);
		            oGraphModel.put(f2h);
		        }			    
		    } 
		    // Others follow the computer pattern: the others container, then each fabric node,
		    // then an "f2o:" link when a fabric was selected or focused.
		    if (entityId instanceof GraphOther.ID) {
                InputNode                   othersNode         = inputData.getOtherNode();
                GraphOther                  other               = (GraphOther)iGraphModel.get(entityId);
                if(other == null) {
                	if (iGraphModelPinList != null) other = (GraphOther)iGraphModelPinList.get(entityId); 
                	if (other == null) continue;
                }
                InputNode                   otherNode           = new InputNode((String)other.getEntityID().getID(), 
                		other.getDisplayName(),
                        8, new Integer(totalFabrics));
                if(!othersNode.contains(otherNode))  {
                    insertNodeInto(inputModel, otherNode, othersNode );
                    jtreetable.scrollPathToVisible(new TreePath(otherNode.getPath()));
                }
                if (fabricNodes.size() != 0){
					for(Enumeration fabricEnum = fabricNodes.elements(); fabricEnum.hasMoreElements(); ) {
			            newChildFabricNode = (InputNode) fabricEnum.nextElement();
					    otherNode        = new InputNode((String)other.getEntityID().getID(), 
					    		other.getDisplayName(),
			                    8,
			                    new Integer(totalFabrics));
					    if (!newChildFabricNode.contains(otherNode)) {
						    insertNodeInto(inputModel, otherNode, newChildFabricNode );
				            jtreetable.scrollPathToVisible(new TreePath(otherNode.getPath()));
					    }
					}
				}
                
                if (fabricEntity != null) {
                    fabricEntity.setCollationKey(null);
                    oGraphModel.put(fabricEntity);
                    GraphFabric2Other f2o = new GraphFabric2Other("f2o:" + fabricEntity.getEntityID().getID() + "," + entityId.getID());
                    f2o.setFabricID(fabricEntity);
                    f2o.setOtherID((GraphOther.ID)entityId);
                    oGraphModel.put(f2o);
                }               
		    }
		    // If the subsystem already appears in the tree, the first match is cloned and reused;
		    // otherwise a fresh node is built. Under each fabric node a further clone is made and
		    // filled from the reused node by cloneTree.
		    if(entityId instanceof GraphSubsystem.ID) {
		        //Dont add the subsystem to tree if the node already exist tree.Just add the fabric vector.
		    	Vector              subsystemNodes  = inputData.findNode(entityId.getID().toString());
		        InputNode           newSubsystemNode    = null;
		        if(subsystemNodes.size() > 0) {
		            Enumeration subsystemNodesEnum = subsystemNodes.elements();
		            if(subsystemNodesEnum.hasMoreElements()) {
			            InputNode           subsystemNode   = (InputNode)subsystemNodesEnum.nextElement();
			            newSubsystemNode     = (InputNode)subsystemNode.clone();
					}				      
		        }
		        InputNode					subsystemsNode		= inputData.getSubsystemNode();
			    GraphSubsystem              subsystem           = (GraphSubsystem)iGraphModel.get(entityId);
			    if(subsystem == null) {
		        	if (iGraphModelPinList != null) subsystem = (GraphSubsystem)iGraphModelPinList.get(entityId); 
		        	if (subsystem == null) continue;
			    }
		    	  InputNode			    subsystemNode       = newSubsystemNode;			         
		        if(newSubsystemNode == null) { 
		        	subsystemNode= new InputNode((String)subsystem.getEntityID().getID(),
		                    subsystem.getDisplayName(),
		                    6,
		                    new Integer(totalFabrics));
		        	
		        }
			    if(!subsystemsNode.contains(subsystemNode)) {
				    insertNodeInto(inputModel, subsystemNode, subsystemsNode );
				    jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
			    }
			    if (fabricNodes.size()> 0){
					for(Enumeration fabricEnum = fabricNodes.elements(); fabricEnum.hasMoreElements(); ) {
			            newChildFabricNode = (InputNode) fabricEnum.nextElement();				            
				        if(newSubsystemNode != null) { 
				            subsystemNode    =(InputNode) newSubsystemNode.clone();
					        InputNode.cloneTree(newSubsystemNode, subsystemNode);
				        } else {
				        	subsystemNode= new InputNode((String)subsystem.getEntityID().getID(),
					                    subsystem.getDisplayName(),
					                    6,
					                    new Integer(totalFabrics));
				        } 
					    if (!newChildFabricNode.contains(subsystemNode)) {
						    insertNodeInto(inputModel, subsystemNode, newChildFabricNode );
				            jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
					    }
					}
				}
                // Records an "f2s:<fabric>,<subsystem>" link in the output model when a fabric was
                // selected or focused.
                if (fabricEntity != null) {
                    fabricEntity.setCollationKey(null);
                    oGraphModel.put(fabricEntity);
                    GraphFabric2Subsystem f2o = new GraphFabric2Subsystem("f2s:" + fabricEntity.getEntityID().getID() + "," + entityId.getID());
                    f2o.setFabricID(fabricEntity);
                    f2o.setSubsystemID((GraphSubsystem.ID)entityId);
                    oGraphModel.put(f2o);
                }               
		    }
		        		
			// A pool is filed only when the view is focused on a subsystem, and then only under
			// that subsystem. The subsystem is itself copied into the output model with the
			// "planner_manual" scope, reusing the output model's existing copy if there is one.
			if(entityId instanceof GraphPool.ID) {
				if(subsystemFocus != null) {
			        GraphSubsystem subsystem = subsystemFocus;
			        subsystem.setCollationKey(null);
				    GraphSubsystem oldsubsystem = (GraphSubsystem)oGraphModel.get(subsystem.getEntityID());
				    if(oldsubsystem != null) {
				    	subsystem= oldsubsystem;
				    }
				     subsystem.addScope("planner_manual");
				    oGraphModel.put(subsystem);
				    
			        Vector              parentNodes     = 
			            inputData.findNodeWithoutSRGS(subsystem.getEntityID().getID().toString());
			        // If the subsystem has no node yet, one is created under the subsystems
			        // container, so parentNodes holds at least one node after this step.
			        if(parentNodes.size() == 0) {
			            InputNode           subsystemsNode      = inputData.getSubsystemNode();
			            InputNode           subsystemNode       = 
			            	new InputNode((String)subsystem.getEntityID().getID(),
				                    subsystem.getDisplayName(),
				                    6, new Integer(totalFabrics));
			            insertNodeInto(inputModel, subsystemNode, subsystemsNode );
			            parentNodes.add(subsystemNode);
			            jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
			        }
			        if(fabricNodes.size() > 0 ){
						// The loop reads from a snapshot because parentNodes grows inside it. Only
						// the first subsystem node is cloned under each fabric that lacks it, and
						// each inserted copy becomes another parent for the pool.
						Vector oldSubsystemNodes = (Vector)parentNodes.clone();
			        	for(Enumeration fabricEnum = fabricNodes.elements(); fabricEnum.hasMoreElements(); ) {
				            newChildFabricNode = (InputNode) fabricEnum.nextElement();				            				            
			        		Enumeration subsystemEnum = oldSubsystemNodes.elements();
			        		if(subsystemEnum.hasMoreElements()) {
				     			 InputNode subsystemNode   = (InputNode)subsystemEnum.nextElement();
					        	 subsystemNode  =(InputNode) subsystemNode.clone();
	                        	if(!newChildFabricNode.contains(subsystemNode)){
						            insertNodeInto(inputModel, subsystemNode, newChildFabricNode);
						            parentNodes.add(subsystemNode);
						            jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
	                        	}	   
					        }	
			        	}//For the fabric node
			        }			
			        // The pool gets a node under each gathered subsystem node that does not
			        // already have one with its ID. The link ID is
			        // "subsystem2pool:<subsystem>:<pool>", and an existing link with that ID is
			        // reused and rescoped instead of being rebuilt.
			        for(Enumeration subsystemNodeEnum = parentNodes.elements(); subsystemNodeEnum.hasMoreElements(); ) {
			        	InputNode parentNode = (InputNode) subsystemNodeEnum.nextElement();
			        	GraphPool                   pool                =(GraphPool)iGraphModel.get(entityId);
			        	Vector poolNodes = inputData.findNodeWithoutSRGS(parentNode, pool.getEntityID().getID().toString());
			        	if(poolNodes.size() == 0){
						    InputNode newPoolNode = new InputNode((String)pool.getEntityID().getID(),
						            pool.getDisplayName(),
						            9);
						    insertNodeInto(inputModel, newPoolNode, parentNode);
						    jtreetable.scrollPathToVisible(new TreePath(newPoolNode.getPath()));
						    GraphSubsystem2Pool         s2p         = new GraphSubsystem2Pool
						        ("subsystem2pool:" + 
						                subsystem.getEntityID().getID() + ":" + entityId.getID());
						    GraphSubsystem2Pool olds2p = (GraphSubsystem2Pool)oGraphModel.get(s2p.getEntityID());
						    if(olds2p != null) {
						    	s2p = olds2p;
						    }else {
							    s2p.setSubsystemID(subsystem);
							    s2p.setPoolID((GraphPool.ID) entityId);
						    }
						    s2p.addScope("planner_manual");
						    oGraphModel.put(s2p);	
			        	}
			        } //For Pool Enum Nodes
				}
			} //Pool Node
			// A volume also needs a subsystem focus. Its subsystem node is looked for at tree
			// level 2 by findParentUnderSubsystem and created under the subsystems container if
			// absent.
			if(entityId instanceof GraphVolume.ID) {
				if(subsystemFocus != null && subsystemFocus != null) {
			        GraphSubsystem subsystem = subsystemFocus;
			        subsystem.setCollationKey(null);
			        GraphSubsystem oldSubsystem = (GraphSubsystem)oGraphModel.get(subsystem.getEntityID());
				    if(oldSubsystem != null) {
				    	subsystem = oldSubsystem;
				    }
				     subsystem.addScope("planner_manual");
				    oGraphModel.put(subsystem);
				    Vector parentNodes = new Vector();
				   boolean bFoundSS = findParentUnderSubsystem(inputData, subsystem, 2 , parentNodes);
			        if(!bFoundSS){
			            InputNode           subsystemsNode      = inputData.getSubsystemNode();
			            InputNode           subsystemNode       = 
			            	new InputNode((String)subsystem.getEntityID().getID(),
				                    subsystem.getDisplayName(),
				                    6, new Integer(totalFabrics));
			            insertNodeInto(inputModel, subsystemNode, subsystemsNode );
			            parentNodes.add(subsystemNode);
			            jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
			        }
			        // For each fabric, nodes with the subsystem's ID under fabrics are looked up,
			        // and only when there are none is a clone inserted under the current fabric.
			        // The nodes found or inserted are added as parents, so a later fabric in the
			        // loop finds the copy an earlier one inserted and gets none of its own.
			        if(fabricNodes.size() > 0 ){
						Vector oldSubsystemNodes = (Vector)parentNodes.clone();
			        	for(Enumeration fabricEnum = fabricNodes.elements(); fabricEnum.hasMoreElements(); ) {
				            newChildFabricNode = (InputNode) fabricEnum.nextElement();				            				            
			        		Enumeration subsystemEnum = oldSubsystemNodes.elements();
			        		if(subsystemEnum.hasMoreElements()) {
				     			 InputNode subsystemNode   = (InputNode)subsystemEnum.nextElement();
					        	 subsystemNode  =(InputNode) subsystemNode.clone();
				     			 	 Vector tempParentNodes = inputData.findNodeUnderFabrics(subsystemNode.getId().toString());
				     			 if(tempParentNodes.size()==0){
	                        		insertNodeInto(inputModel, subsystemNode, newChildFabricNode);
	                        		tempParentNodes.add(subsystemNode);
						        	jtreetable.scrollPathToVisible(new TreePath(subsystemNode.getPath()));
	                        	} 
						        for(Enumeration ssEnum= tempParentNodes.elements(); ssEnum.hasMoreElements(); ){
						             InputNode node = (InputNode)ssEnum.nextElement();
						             parentNodes.add(node);
						        }
					        }	
			        	}//For the fabric node
			        }//Parent 			        
				    // Each pool linked to the volume in the view model is copied to the output
				    // model with a scoped subsystem-to-pool link. It then gets a node under each
				    // parent subsystem node that lacks one, and the pool nodes found or created
				    // are collected in newParentNodes. A volume with no pool links leaves
				    // newParentNodes empty, so no volume node is filed.
				    Vector  newParentNodes= new Vector();
			        Enumeration poolEnum= 
			        	iGraphModel.associator(GraphPool2Volume.TYPE, entityId);
			        while(poolEnum.hasMoreElements()){			        				        	
			        	GraphPool pool= (GraphPool)poolEnum.nextElement();
						pool.setCollationKey(null);
			        	GraphPool oldPool =(GraphPool) oGraphModel.get(pool.getEntityID());
		    			if(oldPool != null) {
							pool = oldPool;
						}
	    				pool.addScope("planner_manual");
	    				oGraphModel.put(pool);
			        	GraphSubsystem2Pool s2p = new GraphSubsystem2Pool ("subsystem2pool:" 
				            +subsystem.getEntityID().getID() + ":" + pool.getEntityID().getID());
				        GraphSubsystem2Pool olds2p= (GraphSubsystem2Pool)oGraphModel.get(s2p.getEntityID());
				        if(olds2p ==null){
					        s2p.setPoolID(pool);
					        s2p.setSubsystemID(subsystem);			        	
				        } else {
				        	s2p = olds2p;
				        }
		        		s2p.addScope("planner_manual");
	                    oGraphModel.put(s2p);
					    for(Enumeration subsystemNodeEnum = parentNodes.elements(); subsystemNodeEnum.hasMoreElements(); ) {
			        		InputNode parentNode= (InputNode)subsystemNodeEnum.nextElement();
				    		Vector poolNodes= inputData.findNodeWithoutSRGS(parentNode, 
				    				pool.getEntityID().getID().toString());
				        		if(poolNodes.size()== 0){
						    		InputNode newPoolNode =new InputNode((String)pool.getEntityID().getID(),
				        					pool.getDisplayName(), 9);
						    		if(!parentNode.contains( newPoolNode)) {
	                                    insertNodeInto(inputModel, newPoolNode, parentNode);                             
	                                    poolNodes.add( newPoolNode);
						    		}
				        		}
					    		for(Enumeration pools= poolNodes.elements();pools.hasMoreElements();) {
				            		InputNode node= (InputNode)pools.nextElement();
				            		newParentNodes.add(node);
					    		}
					    }//For SubsystemNode	
			        }//For Pool			        
			        
			        // The volume is filed under each collected pool node. The pool-to-volume links
			        // for all of the volume's pools are reused or rebuilt on every pass. The
			        // wizard's volume counter rises once for each pool node that newly receives
			        // the volume.
			        for(Enumeration poolNodeEnum = newParentNodes.elements(); poolNodeEnum.hasMoreElements(); ) {
			        	InputNode parentNode = (InputNode) poolNodeEnum.nextElement();
			        	
			        	GraphVolume                 volume              = 
				            (GraphVolume)iGraphModel.get(entityId);
				        Enumeration poolsEnum= 
				         iGraphModel.associator(GraphPool2Volume.TYPE, volume.getEntityID());
				        while(poolsEnum.hasMoreElements()){
				        	GraphPool pool= (GraphPool)poolsEnum.nextElement();
				        	GraphPool2Volume p2v= new GraphPool2Volume("pool2volume:" 
				            	+ pool.getEntityID().getID() + ":" + volume.getEntityID().getID());
				        	GraphPool2Volume oldp2v= (GraphPool2Volume)oGraphModel.get(p2v.getEntityID());
				        	if(oldp2v ==null) {
				           	 	p2v.setPoolID(pool);
				            	p2v.setVolumeID(volume);	      
				        	}else{
				        		p2v = oldp2v;
				        	}
				    		p2v.addScope("planner_manual");	
				    		oGraphModel.put(p2v);
				        }
        			InputNode newVolumeNode = new InputNode((String)volume.getEntityID().getID(),
			            volume.getDisplayName(), 10);
			        	if(!parentNode.contains(newVolumeNode)) {
				            insertNodeInto(inputModel, newVolumeNode, parentNode );
				            jtreetable.scrollPathToVisible(new TreePath(newVolumeNode.getPath()));
	                      planWizard.incNumOfVolumeSelected();
			        	}            
			        }	//ForPool
				}//volume
			}
						    
			// An SRG already in the tree is copied with its whole subtree through clone and
			// cloneTree, so reselecting it keeps its members; otherwise a bare SRG node is made.
			if(entity instanceof GraphSRG) {	      
			    Vector              srgNodes  = inputData.findNode(entityId.getID().toString());
		        InputNode           newSRGNode      = null;

		        if(srgNodes.size() > 0) {
		            Enumeration srgNodesEnum = srgNodes.elements();
		            if(srgNodesEnum.hasMoreElements()) {
			            InputNode           srgNode   = (InputNode)srgNodesEnum.nextElement();
					    newSRGNode    =(InputNode)srgNode.clone();
					    InputNode.cloneTree(srgNode, newSRGNode);
		            }
				}
			    		        
			    InputNode					parentSRGSNode      = inputData.getSRGNode();
			    GraphSRG                    srgEntity           = (GraphSRG)iGraphModel.get(entityId);
			    if(srgEntity == null) {
		        	if (iGraphModelPinList != null) srgEntity = (GraphSRG)iGraphModelPinList.get(entityId); 
		        	if (srgEntity == null) continue;
			    }		    
			    InputNode newSRGChildNode = newSRGNode;			         
				 if(newSRGChildNode == null) {
					newSRGChildNode = new InputNode((String)srgEntity.getEntityID().getID(),
				            srgEntity.getDisplayName(), 12);					
				}
				if( !parentSRGSNode.contains(newSRGChildNode)) {
				    insertNodeInto(inputModel, newSRGChildNode, parentSRGSNode);
				    jtreetable.scrollPathToVisible(new TreePath(newSRGChildNode.getPath()));
				    
				}
				oGraphModel.put(srgEntity);
								
				// Members are filled in only when SRG models were fetched above, and the number of
				// volumes processSRGMembers admits is added to the wizard's count.
				if ( hmGraphModelSRGs != null && hmGraphModelSRGs.size() != 0) {
					short volumeCount = processSRGMembers(oGraphModel, newSRGChildNode, srgEntity, hmGraphModelSRGs,              
							inputModel, jtreetable, bShouldOverrideAssignedVolumes);                   
					planWizard.addSelectedVolumeCount(volumeCount);						
				}                
			}
		} //while Iterator Ends
		// Runs once after all entities are filed: SRG nodes left with no children and container
		// nodes left empty are pruned from the tree.
		cleanupTree(jtreetable, inputModel, inputData, (InputNode)inputData.getRoot(), oGraphModel);
	}
	
	/**
	 * Scans the tree nodes with obj's ID and adds the first whose getLevel equals objLevel to
	 * parentNodes, returning whether one was found. At most one node is added, and with no match
	 * parentNodes is left as it was.
	 */
	private static boolean  findParentUnderSubsystem(PlannerInputData inputData, GraphEntity obj, int objLevel, Vector parentNodes){
		
		boolean isObjInSS= false;
		Vector allParentNodes= inputData.findNode( obj.getEntityID().getID().toString());
		 for(Enumeration e= allParentNodes.elements(); e.hasMoreElements();){
			InputNode ssObj=(InputNode) e.nextElement();
			if(ssObj.getLevel() == objLevel) {
				parentNodes.add(ssObj);
				isObjInSS= true;
				break;
			}
		}
		
		return isObjInSS;
		
	}
	/**
	 * Fetches the member model of each selected SRG synchronously. A failed fetch only shows an
	 * error dialog; processing then goes on with whatever models the collector holds.
	 */
	private static HashMap collectAndProcessSRGInfo(HashSet currentSelection, GraphModel iGraphModel, 
			GraphModel iGraphModelPinList, HashMap profile, PlannerWizard planWizard) {
		
		SRGDataCollector srgDC = new SRGDataCollector(currentSelection, iGraphModel, iGraphModelPinList);
		boolean gotData = srgDC.collectSRGDataSynchronously(currentSelection, iGraphModel, iGraphModelPinList);

		if(!gotData) {
			// The dialog's answer is not read; it only informs the user before processing
			// continues.
			JOptionPane.showOptionDialog(GuiMain.pGuiMain, 
					GuiUtil.getString("PLAN_MSG_SRG_DATA_COULDNT_BE_RETRIEVED"), 
					GuiUtil.getString("PLAN_TITLE_SRG_DATA_COULDNT_BE_RETRIEVED"), 
					JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE , null, null, null);						
		}
		
		HashMap  hmGraphModelSRGs = srgDC.getGraphModelSRGs();
		// A null result becomes an empty map so that callers can test its size without a null
		// check.
		if(hmGraphModelSRGs == null) {
		 	hmGraphModelSRGs = new HashMap();	
		}
		
		/**
		 * SRG specific code to search for Provisioning Profile and merge them
		 * Iterate through each of the SRGs, look for provisioning profile for each one of them
		 * Create a new ArrayList of the profiles and merge them
		 * 
		 */
		if(planWizard != null) {
			// Profiles are merged only when a wizard is present. A profile is collected for each
			// member SRG whose relationship is not "parent", compared without case, and whose
			// provisioning profile ID is a key in profile. With profile null nothing is collected,
			// and the wizard's profile is left as it was.
			Iterator srgModelItr = hmGraphModelSRGs.keySet().iterator();
			ProvisioningProfileData ppData = null;
			List provisioningProfileList = new ArrayList();
			while(srgModelItr.hasNext()) {
				
				GraphSRG.ID key = (GraphSRG.ID) srgModelItr.next();
				GraphModel srgModel = (GraphModel) hmGraphModelSRGs.get(key);
				
				Enumeration srgEnumeration = srgModel.enumerate(GraphSRG.TYPE);
				while(srgEnumeration.hasMoreElements()) {
					
					GraphSRG graphSRG = (GraphSRG) srgEnumeration.nextElement();
					Integer tempProfileID = graphSRG.getProvisioningProfileID();
					boolean isParentSRG = graphSRG.getRelationship().equalsIgnoreCase("parent");
					HashMap hashProfilesData = profile;
					if(hashProfilesData != null) {
					        ppData = (ProvisioningProfileData) hashProfilesData.get(tempProfileID);
					}
					
					if(ppData != null && !isParentSRG) {

						provisioningProfileList.add(ppData);
					}
				}
			}
			
			// Duplicates are dropped through a HashSet, so the order passed to mergeProfiles
			// follows the set's iteration rather than the order found. The merged profile and its
			// name become the wizard's effective profile.
			ArrayList uniqueProvisioningProfileList = new ArrayList(new HashSet(provisioningProfileList));
			if(uniqueProvisioningProfileList.size() > 0 ) {
				
				ProfileMerge mergeProfile = new ProfileMerge();
				ppData = mergeProfile.mergeProfiles(uniqueProvisioningProfileList.toArray());
				planWizard.setProvisioningProfiles(ppData);
				planWizard.setEffectiveProvisioningProfileName(ppData.getName());
			}
		}
		
		return hmGraphModelSRGs;
	}
	
	/**
	 * Scanning stops at the first volume flagged as assigned in any SRG model; with none, the user
	 * is not asked and the result is false. The buttons map by index to JOptionPane constants.
	 * Continue is 0 (YES_OPTION) and returns false. Cancel is 1 (NO_OPTION) and returns true, so
	 * the caller aborts. Override is 2 (CANCEL_OPTION); it sets overrideVolumes[0] and returns
	 * false. Closing the dialog gives -1, which matches no case and also continues.
	 */
	private static boolean check4AssignedVolumes(HashMap hmGraphModelSRGs, boolean [] overrideVolumes) {
		
		boolean bAssignedVolumesPresent = false;
		Iterator srgModelItr = 	hmGraphModelSRGs.keySet().iterator();
		while(srgModelItr.hasNext()) {
			
			GraphSRG.ID key = (GraphSRG.ID) srgModelItr.next();
			GraphModel srgModel = (GraphModel) hmGraphModelSRGs.get(key);
			
			Enumeration volEnum = srgModel.enumerate(GraphVolume.TYPE);
			while(volEnum.hasMoreElements()) {
				
				GraphVolume graphVolume = (GraphVolume) volEnum.nextElement();
				if(graphVolume.getIsAssigned()) {
					
					bAssignedVolumesPresent = true;
					break;
				}
			}
			
			if(bAssignedVolumesPresent) {
				break;
			}
		}
		
		if(bAssignedVolumesPresent) {
			
			int action = JOptionPane.showOptionDialog(GuiMain.pGuiMain, 
					GuiUtil.getString("PLAN_MSG_SRG_CONTAINS_ASSIGNED_VOLUMES"), 
					GuiUtil.getString("PLAN_TITLE_SRG_CONTAINS_ASSIGNED_VOLUMES"), 
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, 
					null, 
					new String[]{"Continue", "Cancel", "Override"}, 
					"Continue");
			
			switch (action) {
				case JOptionPane.YES_OPTION:
					return false;
				case JOptionPane.NO_OPTION:
					return true;
				case JOptionPane.CANCEL_OPTION:
					overrideVolumes[0] = true;
			}
		}
		
		return false;
	}
	
  /**
   * Recursively prunes the subtree under baseNode. A child named with one of the four container
   * labels is remembered as containerNode. Children of type 12, the code SRG nodes are created
   * with, are cleaned first by recursion. Removals are gathered and carried out only after the
   * scan, so the children being enumerated are not changed during it.
   */
  public static void  cleanupTree(JTree jtreetable ,  PlannerInputModel inputModel, PlannerInputData inputData, InputNode baseNode, GraphModel graphModel) {

	  InputNode containerNode = null;

	  Vector nodesToRemove = new Vector();
	  Vector containerNodes = new Vector();
	  for (Enumeration e = baseNode.children();e.hasMoreElements();) {
	      InputNode child = (InputNode) e.nextElement();
	      if(child.getName().equals(PlannerInputData.fabricsLabel) ||
	              child.getName().equals(PlannerInputData.hostLabel) ||
	              child.getName().equals(PlannerInputData.subsystemLabel) ||
	              child.getName().equals(PlannerInputData.srgLabel) 
			){
	          
	    	  containerNode = child;
	      }
	      
	      if (child.getType() == 12){
	    	  cleanupTree(jtreetable , inputModel, inputData, child, graphModel);
	      }
	      
	      // containerNode is not reset for each child, so once set it is added to containerNodes
	      // again for each later child.
	      if(containerNode != null){
	    	  if(containerNode.getName().equals(PlannerInputData.srgLabel)){
	    		  
	    		  // Under the SRG container, each SRG node is cleaned first and queued for removal
	    		  // if nothing is left under it.
	    		  Enumeration srgChild = containerNode.children();
	    		  while(srgChild.hasMoreElements()){
	    			  InputNode nextSRGChild  = (InputNode)srgChild.nextElement();
	    			  cleanupTree(jtreetable , inputModel, inputData, nextSRGChild, graphModel);
	    			  // Example: take an SRG whose only container is COMPUTERS, where
	    			  // processSRGMembers filtered out each of its computers. The recursive call
	    			  // first removes that empty container, the SRG node then has no children, and
	    			  // it is queued here.
	    			  if(nextSRGChild.getChildCount() < 1){
	    				  nodesToRemove.add(nextSRGChild);
	    			  }
	    		  }
	    	  }
	    	  containerNodes.add(containerNode);
	      }
	 }
	 // Queued nodes are removed first, so the container pass after this loop catches containers
	 // they leave empty. An SRG-type node shows a warning naming it. The type code decides which
	 // entity ID is removed from graphModel, and other types leave the model untouched.
	 for(int i =0; i < nodesToRemove.size(); i++){
		 GraphEntity graphEntity = null;
		 InputNode nodeToRemove = (InputNode) nodesToRemove.get(i);
		 if(nodeToRemove.getType() == 12){
	    	JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("PLAN_MSG_SRG_DATA_IRRELEVANT_TO_PLANNER", new String[]  {nodeToRemove.getName()}), GuiUtil.getString("PLAN_TITLE_SRG_DATA_IRRELEVANT_TO_PLANNER"), JOptionPane.WARNING_MESSAGE);
	    	graphEntity = new GraphSRG(nodeToRemove.getId());
	      } else if (nodeToRemove.getType() == 4){
	    	graphEntity = new GraphFabric(nodeToRemove.getId());  
	      }else  if (nodeToRemove.getType() == 2){
				graphEntity = new GraphComputer(nodeToRemove.getId());
		  } else if (nodeToRemove.getType() == 6){
			graphEntity = new GraphSubsystem(nodeToRemove.getId());
		  }
		// The parent is read before removeFromParent because the node has none afterwards; it is
		// then reloaded in the model and scrolled to.
		InputNode parent =(InputNode) nodeToRemove.getParent();
	    nodeToRemove.removeFromParent();
	    inputModel.reload(parent);
        inputData.destroyNode(nodeToRemove);
    	jtreetable.scrollPathToVisible(new TreePath(parent.getPath()));
	    if(graphEntity != null){
	   	    graphModel.remove(graphEntity.getEntityID());
	    }	    
	 }
	 for(int i =0; i < containerNodes.size(); i++){
		 InputNode nodeToRemove = (InputNode) containerNodes.get(i);
		 // A container is removed only when it is empty. Repeated entries are skipped once the
		 // node has been removed, since getParent is null by then.
		 if(nodeToRemove.getChildCount() < 1 && nodeToRemove.getParent() != null){
			InputNode parent =(InputNode) nodeToRemove.getParent();
			nodeToRemove.removeFromParent();
			inputModel.reload(parent);
        	inputData.destroyNode(nodeToRemove);
    	    jtreetable.scrollPathToVisible(new TreePath(parent.getPath()));
		 }
	  }	
  }
  
	/**
	 * Files each selected entity under the container for its type in the SRG-editing flow. Unlike
	 * the planner flow, it adds no fabric links or scopes and puts the view's entity object itself
	 * into the output model. IDs missing from both the view model and the pin list are skipped.
	 */
	public static void processSRGInput(HashSet currentSelection, PlannerInputData inputData,
			GraphModel iGraphModel, GraphModel iGraphModelPinList, ModelProviderIF plannerInputPanel,
			JTree jtreetable) {
		
		GraphModel oGraphModel = inputData.getModel();
		PlannerInputModel inputModel = inputData.getInputModel();
		if (jtreetable == null) {
			jtreetable = ((PlannerInputPanel) plannerInputPanel).getTreeTable();
		}
		
		// The focus is read from the output model here, unlike the planner flow, which reads the
		// view's model; it names the SRG the entities are being added to.
		GraphModel.ID modelId = oGraphModel.getModelID();
		GraphEntity.ID focusEntityId = modelId.getFocusEntityID();
		
		Iterator iter = currentSelection.iterator();
		while(iter.hasNext()) {
			GraphEntity.ID entityId = (GraphEntity.ID)iter.next();
			GraphEntity entity = iGraphModel.get(entityId);
			if(entity == null) {
				if (iGraphModelPinList != null) entity = iGraphModelPinList.get(entityId);
				if (entity == null) continue;
			}
			
			// A node already in the tree for this ID is deep-copied with cloneTree and reused,
			// keeping its name and subtree. The name prefixes below are built only for entities
			// without such a node.
			Vector nodes = inputData.findNode(entityId.getID().toString());
			InputNode newNode = null;
			if(nodes.size() > 0) {
				Enumeration nodesEnum = nodes.elements();
				if(nodesEnum.hasMoreElements()) {
					InputNode node = (InputNode)nodesEnum.nextElement();
					newNode = (InputNode)node.clone();
					InputNode.cloneTree(node, newNode);
				}
			}
			
			// An SRG cannot be added to itself. Unless the focus ID is the literal "SRG Inputs",
			// an SRG that isCircularRelationship reports as circular is refused with a warning.
			// Both cases skip the entity.
			if (entity instanceof GraphSRG) {

				GraphSRG srgEntity = (GraphSRG) entity;
				if(focusEntityId.getID().equals(srgEntity.getEntityID().getID())) {
					JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("PLAN_MSG_ADD_SELF_SRG", srgEntity.getDisplayName()),   GuiUtil.getString("PLAN_TITLE_SRG_SELECT_ERROR"),
							JOptionPane.WARNING_MESSAGE);
					continue;
				} 
				if(!focusEntityId.getID().equals("SRG Inputs")) {
					boolean isCircularRel = isCircularRelationship(focusEntityId.getIDSufix(), srgEntity.getEntityID().getIDSufix());
					if(isCircularRel) {
		            	JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("GUI0178E", srgEntity.getDisplayName()), GuiUtil.getString("PLAN_TITLE_SRG_SELECT_ERROR"),
		                    					JOptionPane.WARNING_MESSAGE);
		            	continue;
		            }	
				}
				
				InputNode parentSRGSNode = inputData.getSRGNode();
				InputNode newSRGChildNode = newNode;
				if (newSRGChildNode == null) {
					newSRGChildNode = new InputNode((String) srgEntity.getEntityID().getID(),
							srgEntity.getDisplayName(), 12);
				}
				if (!parentSRGSNode.contains(newSRGChildNode)) {
					insertNodeInto(inputModel, newSRGChildNode, parentSRGSNode);
					jtreetable.scrollPathToVisible(new TreePath(newSRGChildNode.getPath()));
				}
				oGraphModel.put(srgEntity);
			} else if (entity instanceof GraphComputer) {
				InputNode parentComputerSNode = inputData.getHostNode();
				GraphComputer computerEntity = (GraphComputer) entity;
				InputNode newComputerChildNode = newNode;
				if (newComputerChildNode == null) {
					newComputerChildNode = new InputNode((String) computerEntity.getEntityID().getID(),
							computerEntity.getDisplayName(),
							2);
				}
				if (!parentComputerSNode.contains(newComputerChildNode)) {
					insertNodeInto(inputModel, newComputerChildNode, parentComputerSNode);
					jtreetable.scrollPathToVisible(new TreePath(newComputerChildNode.getPath()));
				}
				oGraphModel.put(computerEntity);
			} else if (entity instanceof GraphDisk) {
				InputNode parentDiskSNode = inputData.getDiskNode();
				GraphDisk diskEntity = (GraphDisk) entity;
				InputNode newDiskChildNode = newNode;
				if (newDiskChildNode == null) {
					// The disk label names its context from the first association found, in this
					// order: computer; pool with its subsystem; volume with the subsystem linked
					// to the disk, or else to the volume; then subsystem alone. With none, the
					// prefix stays empty. Each part is a label string, a space, the name and " :
					// ", e.g. "<volume label> V1 : D3" for disk D3 in volume V1.
					String namePrefix = "";
                    Enumeration enu = iGraphModel.associator(GraphComputer2Disk.TYPE, diskEntity.getEntityID());
                    if (enu.hasMoreElements()) {
                        GraphComputer computerEntity = (GraphComputer) enu.nextElement();
                        namePrefix  = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER") + " " + computerEntity.getDisplayName() + " " + ':' + " ";
                    } else {
                    	enu = iGraphModel.associator(GraphPool2Disk.TYPE, diskEntity.getEntityID());
                        if (enu.hasMoreElements()) {
                            GraphPool poolEntity =
                                (GraphPool) enu.nextElement();
                            namePrefix =
                                getSubsystemNamePrefix(iGraphModel,
                                                       poolEntity) +
                                GuiUtil.getString("TOPO_LABEL_ENTITY_POOL") +
                                " " + poolEntity.getDisplayName() + " " + ':' + " ";
                        } else {
                        	enu = iGraphModel.associator(GraphVolume2Disk.TYPE, diskEntity.getEntityID());
                            if (enu.hasMoreElements()) {
                                GraphVolume volumeEntity = (GraphVolume) enu.nextElement();
                                enu =
                                        iGraphModel.associator(GraphSubsystem2Disk.TYPE,
                                                               diskEntity.getEntityID());
                                if (enu.hasMoreElements()) {
                                    namePrefix =
                                            GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM") +
                                            " " +
                                            ((GraphSubsystem) enu.nextElement()).getDisplayName() +
                                            " " + ':' + " " +
                                            GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME") +
                                            " " + volumeEntity.getDisplayName() +
                                            " " + ':' + " ";
                                } else {
                                    namePrefix =
                                            getSubsystemNamePrefix(iGraphModel,
                                                                   volumeEntity) +
                                            GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME") +
                                            " " + volumeEntity.getDisplayName() +
                                            " " + ':' + " ";
                                }
                            } else {
                            	enu = iGraphModel.associator(GraphSubsystem2Disk.TYPE, diskEntity.getEntityID());
                                if (enu.hasMoreElements()) {
                                    namePrefix =
                                            GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM") +
                                            " " +
                                            ((GraphSubsystem) enu.nextElement()).getDisplayName() +
                                            " " + ':' + " ";
                                }
                            }
                        }
                    }
                    newDiskChildNode = new InputNode((String) diskEntity.getEntityID().getID(),
                            namePrefix + diskEntity.getDisplayName(),
                            14);
				}
				if (!parentDiskSNode.contains(newDiskChildNode)) {
					insertNodeInto(inputModel, newDiskChildNode, parentDiskSNode);
					jtreetable.scrollPathToVisible(new TreePath(newDiskChildNode.getPath()));
				}
				oGraphModel.put(diskEntity);
			} else if (entity instanceof GraphFabric) {
				InputNode parentFabricSNode = inputData.getFabricNode();
				GraphFabric fabricEntity = (GraphFabric) entity;
				InputNode newFabricChildNode = newNode;
				if (newFabricChildNode == null) {
					newFabricChildNode = new InputNode((String) fabricEntity.getEntityID().getID(),
							fabricEntity.getDisplayName(),
							4 );
				}
				if (!parentFabricSNode.contains(newFabricChildNode)) {
					insertNodeInto(inputModel, newFabricChildNode, parentFabricSNode);
					jtreetable.scrollPathToVisible(new TreePath(newFabricChildNode.getPath()));
				}
				oGraphModel.put(fabricEntity);
			} else if (entity instanceof GraphSwitch) {
				InputNode parentSwitchSNode = inputData.getSwitchNode();
				GraphSwitch switchEntity = (GraphSwitch) entity;
				InputNode newSwitchChildNode = newNode;
				if (newSwitchChildNode == null) {
					// A switch is prefixed with its first associated fabric, so switch SW1 in
					// fabric FabA reads "<fabric label> FabA : SW1"; with no fabric link the bare
					// name is used.
					String namePrefix = "";
					Enumeration enu =
						iGraphModel.associator(GraphFabric2Switch.TYPE, switchEntity.getEntityID());
					if (enu.hasMoreElements()) {
						namePrefix = 
							GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC") + " " + 
							((GraphFabric) enu.nextElement()).getDisplayName() + " " + ':' + " ";
					}
					newSwitchChildNode = new InputNode((String) switchEntity.getEntityID().getID(),
								namePrefix + switchEntity.getDisplayName(),
								18);
				}
				if (!parentSwitchSNode.contains(newSwitchChildNode)) {
					insertNodeInto(inputModel, newSwitchChildNode, parentSwitchSNode);
					jtreetable.scrollPathToVisible(new TreePath(newSwitchChildNode.getPath()));
				}
					oGraphModel.put(switchEntity);
			} else if (entity instanceof GraphSubsystem) {
				InputNode parentSubsystemSNode =
				        inputData.getSubsystemNode();
				GraphSubsystem subsystemEntity = (GraphSubsystem) entity;
				InputNode newSubsystemChildNode = newNode;
				if (newSubsystemChildNode == null) {
					newSubsystemChildNode =
						new InputNode((String) subsystemEntity.getEntityID().getID(),
							subsystemEntity.getDisplayName(),
							6 );
				}
				if (!parentSubsystemSNode.contains(newSubsystemChildNode)) {
					insertNodeInto(inputModel, newSubsystemChildNode,
				            parentSubsystemSNode);
					jtreetable.scrollPathToVisible(new TreePath(newSubsystemChildNode.getPath()));
				}
				oGraphModel.put(subsystemEntity);
			} else if (entity instanceof GraphPool) {
				InputNode parentPoolSNode =
					inputData.getPoolNode();
				GraphPool poolEntity = (GraphPool) entity;
				InputNode newPoolChildNode = newNode;
				if (newPoolChildNode == null) {
					// Pools always get a subsystem prefix, taken from an associated subsystem or
					// else from the view's focus subsystem.
					String namePrefix = getSubsystemNamePrefix(iGraphModel, poolEntity);
					newPoolChildNode = new InputNode((String) poolEntity.getEntityID().getID(),
							namePrefix + poolEntity.getDisplayName(),
							9);
				}
				if(!parentPoolSNode.contains(newPoolChildNode)) {
				    insertNodeInto(inputModel, newPoolChildNode, parentPoolSNode);
					jtreetable.scrollPathToVisible(new TreePath(newPoolChildNode.getPath()));
				}
				oGraphModel.put(poolEntity);	
			} else if (entity instanceof GraphVolume) {
				InputNode parentVolumeSNode = inputData.getVolumeNode();
				GraphVolume volumeEntity = (GraphVolume) entity;
				InputNode newVolumeChildNode = newNode;
				if (newVolumeChildNode == null) {
					String namePrefix = "";
					// A volume in a pool is labelled with its subsystem, then the pool, then the
					// volume name; a volume with no pool is labelled with its subsystem only.
					Enumeration enu = iGraphModel.associator(GraphPool2Volume.TYPE, volumeEntity.getEntityID());
					if (enu.hasMoreElements()) {
						GraphPool poolEntity = (GraphPool) enu.nextElement();
						namePrefix = getSubsystemNamePrefix(iGraphModel, poolEntity) + 
								GuiUtil.getString("TOPO_LABEL_ENTITY_POOL") + " " + poolEntity
								.getDisplayName() + " " + ':' + " ";
					} else {
						namePrefix = getSubsystemNamePrefix(iGraphModel, volumeEntity);
					}
					newVolumeChildNode = new InputNode((String) volumeEntity.getEntityID().getID(),
							namePrefix + volumeEntity.getDisplayName(),
							10);
				}
				if(!parentVolumeSNode.contains(newVolumeChildNode)) {
				    insertNodeInto(inputModel, newVolumeChildNode,
				            parentVolumeSNode);
					jtreetable.scrollPathToVisible(new TreePath(newVolumeChildNode.getPath()));
				}
				oGraphModel.put(volumeEntity);	
			} else if (entity instanceof GraphTapeLibrary) {
				InputNode parentTapeLibrarySNode =
					inputData.getTapeLibraryNode();
				GraphTapeLibrary tapeLibraryEntity = (GraphTapeLibrary) entity;
				InputNode newTapeLibraryChildNode = newNode;
				if (newTapeLibraryChildNode == null) {
					newTapeLibraryChildNode =
						new InputNode((String) tapeLibraryEntity.getEntityID().getID(),
							tapeLibraryEntity.getDisplayName(),
							22);
				}
				if(!parentTapeLibrarySNode.contains(newTapeLibraryChildNode)) {
					insertNodeInto(inputModel, newTapeLibraryChildNode,
				            parentTapeLibrarySNode);
					jtreetable.scrollPathToVisible(new TreePath(newTapeLibraryChildNode.getPath()));
				}
				oGraphModel.put(tapeLibraryEntity);
			} else if (entity instanceof GraphTapeDrive) {
				InputNode parentTapeDriveSNode = inputData.getTapeDriveNode();
				GraphTapeDrive tapeDriveEntity = (GraphTapeDrive) entity;
				InputNode newTapeDriveChildNode = newNode;
				if (newTapeDriveChildNode == null) {
					String namePrefix = "";
					// Tape drives, like media changers below, are prefixed with their first
					// associated tape library when there is one.
					Enumeration enu = iGraphModel.associator(GraphTapeLibrary2TapeDrive.TYPE, tapeDriveEntity.getEntityID());
					if (enu.hasMoreElements()) {
						namePrefix = 
							GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY") + " " + 
							((GraphTapeLibrary) enu.nextElement()).getDisplayName() + " " + ':' + " ";
					}
					newTapeDriveChildNode = new InputNode((String) tapeDriveEntity.getEntityID().getID(),
							namePrefix + tapeDriveEntity.getDisplayName(),
							24);
				}
				if (!parentTapeDriveSNode.contains(newTapeDriveChildNode)) {
					insertNodeInto(inputModel, newTapeDriveChildNode, parentTapeDriveSNode);
					jtreetable.scrollPathToVisible(new TreePath(newTapeDriveChildNode.getPath()));
				}
					oGraphModel.put(tapeDriveEntity);
			} else if (entity instanceof GraphMediaChanger) {
				InputNode parentMediaChangerSNode =
					inputData.getMediaChangerNode();
				GraphMediaChanger mediaChangerEntity = (GraphMediaChanger) entity;
				InputNode newMediaChangerChildNode = newNode;
				if (newMediaChangerChildNode == null) {
					String namePrefix = "";
					Enumeration enu = iGraphModel.associator(GraphTapeLibrary2MediaChanger.TYPE, mediaChangerEntity.getEntityID());
					if (enu.hasMoreElements()) {
						namePrefix = 
							GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY") + " " +
							((GraphTapeLibrary) enu.nextElement()).getDisplayName() + " " + ':' + " ";
					}
					newMediaChangerChildNode = 
						new InputNode((String) mediaChangerEntity.getEntityID().getID(),
							namePrefix + mediaChangerEntity.getDisplayName(),
							26 );
				}
				if (!parentMediaChangerSNode.contains(newMediaChangerChildNode)) {
					insertNodeInto(inputModel, newMediaChangerChildNode,
				            parentMediaChangerSNode);
					jtreetable.scrollPathToVisible(new TreePath(newMediaChangerChildNode.getPath()));
				}
					oGraphModel.put(mediaChangerEntity);
			} else if (entity instanceof GraphOther) {
				InputNode parentOtherSNode =
					inputData.getOtherNode();
				GraphOther otherEntity = (GraphOther) entity;
				InputNode newOtherChildNode = newNode;
				if (newOtherChildNode == null) {
					newOtherChildNode = 
							new InputNode((String) otherEntity.getEntityID().getID(),
							otherEntity.getDisplayName(),
							8 );
				}
				if (!parentOtherSNode.contains(newOtherChildNode)) {
					insertNodeInto(inputModel, newOtherChildNode,
				            parentOtherSNode);
					jtreetable.scrollPathToVisible(new TreePath(newOtherChildNode.getPath()));
				}
					oGraphModel.put(otherEntity);
			}
		}
	}
	
	/**
	 * Builds "<subsystem label> <name> : " from the first subsystem linked to a pool or volume.
	 * Callers pass only pools and volumes, which keeps enu set. With no link, the fallback reads
	 * the model's focus entity, which must then be a subsystem present in that model.
	 */
	private static String getSubsystemNamePrefix(GraphModel iGraphModel, GraphEntity entity) {
		
		Enumeration enu = null;
		if (entity instanceof GraphPool) {
			
			enu = iGraphModel.associator(GraphSubsystem2Pool.TYPE, entity.getEntityID());
		
		} else if (entity instanceof GraphVolume) {
			
			enu = iGraphModel.associator(GraphSubsystem2Volume.TYPE, entity.getEntityID());
		}
		
		if (enu.hasMoreElements()) {
			
			return GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM") + " " + 
				((GraphSubsystem) enu.nextElement()).getDisplayName() + " " + ':' + " ";
		}
		
		GraphEntity.ID subsystemId = iGraphModel.getModelID().getFocusEntityID();
		GraphSubsystem subsystem = (GraphSubsystem)iGraphModel.get(subsystemId);
		
		return GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM") + " " + 
			subsystem.getDisplayName() + " " + ':' + " ";	
	}
	
	/**
	 * Fills srgTreeNode with the members of srgEntity, taken from its model in hmGraphModelSRGs,
	 * and copies them with their links into the output model. Each added entity goes through
	 * addScope, and the links between members get the scope, while the SRG-to-member links do not.
	 * The static resourceType sets the depth: 179 adds disks, switches, tape libraries and nested
	 * SRG members, while 165 filters computers, pools and volumes for planning. Returns the number
	 * of volumes admitted.
	 */
	private static short processSRGMembers(GraphModel completePlannerGraphModel, InputNode srgTreeNode, GraphSRG srgEntity, HashMap hmGraphModelSRGs, PlannerInputModel inputModel,
			JTree jtreetable, boolean bShouldOverrideAssignedVolumes) {


		short volumeCount = 0;
		
		// The map must hold a model for this SRG's ID and, whenever the recursion below runs, for
		// each child SRG as well.
		GraphModel gModelSRGL2 = (GraphModel)hmGraphModelSRGs.get((GraphSRG.ID)srgEntity.getEntityID());
				
		// srgId, the member model's focus ID as a string, is the scope tag for this SRG's members
		// and their member-to-member links.
		String srgId = gModelSRGL2.getModelID().getFocusEntityID().getID().toString();
		
		Enumeration srgEnum = gModelSRGL2.enumerate(GraphSRG.TYPE);
		while(srgEnum.hasMoreElements()) {
			
			GraphSRG graphSRG = (GraphSRG) srgEnum.nextElement();
			GraphSRG.ID graphSRGId = (GraphSRG.ID) graphSRG.getEntityID();
			// Child SRGs are listed under this SRG and linked by a "srg2srg:<parent>:<child>"
			// entity. Their own members are expanded recursively in any mode other than 165, where
			// they stay leaves.
			if(graphSRG.getRelationship().equalsIgnoreCase("child")) {
				InputNode newChildSRG = new InputNode((String) graphSRGId.getID(),
		                graphSRG.getDisplayName(),
		                12);
			     
			    if(!srgTreeNode.contains(newChildSRG)) {
			    	
			        insertNodeInto(inputModel, newChildSRG, srgTreeNode);
			        jtreetable.scrollPathToVisible(new TreePath(newChildSRG.getPath()));
			    }
			    
			    graphSRG = (GraphSRG) addScope(completePlannerGraphModel, srgId, graphSRG);
			    completePlannerGraphModel.put(graphSRG);					
				
				String srg2srgKey			 = "srg2srg:" + srgEntity.getEntityID().getID().toString() + ':' + graphSRG.getEntityID().getID().toString();
				GraphSRG2SRG srg2Srg         = new GraphSRG2SRG(srg2srgKey);
				srg2Srg.setSRG1ID(srgEntity);
				srg2Srg.setSRG2ID(graphSRG);
				completePlannerGraphModel.put(srg2Srg);
				if ( resourceType != 165) {
					processSRGMembers(completePlannerGraphModel, newChildSRG, graphSRG, hmGraphModelSRGs, inputModel, jtreetable, bShouldOverrideAssignedVolumes);
				}
			}
		}
		
		Enumeration computerEnum = gModelSRGL2.enumerate(GraphComputer.TYPE);
		// The container is inserted when the SRG node does not already contain one and the member
		// model has at least one computer. If every computer is then filtered out it stays empty,
		// and cleanupTree removes it later.
		InputNode parentComputersNode = new InputNode("COMPUTERS", PlannerInputData.hostLabel, 1);
		if (!srgTreeNode.contains(parentComputersNode) && computerEnum.hasMoreElements()) {
			insertNodeInto(inputModel, parentComputersNode, srgTreeNode);
			jtreetable.scrollPathToVisible(new TreePath(parentComputersNode.getPath()));			
		}
		while(computerEnum.hasMoreElements()) {
			
			GraphComputer graphComputer = (GraphComputer) computerEnum.nextElement();
			GraphComputer.ID graphComputerId = (GraphComputer.ID) graphComputer.getEntityID();
			
			// The storage resource agent counts as active when "(AC)" starts at or before the
			// first comma, or before the last character when there is no comma. Example: for
			// "storage resource(AC),data" the comma is at 20 and "(AC)" is found at 16, so it is
			// active.
			String agents = graphComputer.getAgentsInstalled();
			boolean bDataAgent = agents != null && agents.indexOf("data")>-1;
			boolean bDataAgentActive = agents != null && agents.indexOf("data(AC)")>-1;
			boolean bStorageResAgent = agents != null && agents.indexOf("storage resource")>-1;
			boolean bStorageResAgentActive = false;
			if (bStorageResAgent) {
				int columnIdx = agents.indexOf(",");
				if (columnIdx==-1) 
					columnIdx = agents.length()-1;
				bStorageResAgentActive = agents.lastIndexOf("(AC)",columnIdx)>-1;
			}
			// In the 179 flow every computer is admitted, and short-circuiting keeps
			// check4ComputerFCPorts from being called. In the 165 flow, each computer without an
			// active data or storage resource agent costs one synchronous server request.
			if (resourceType == 179) {
				bDataAgent = bDataAgentActive = bStorageResAgent = bStorageResAgentActive = true;
			}
			if ((bDataAgent && bDataAgentActive) || (bStorageResAgent && bStorageResAgentActive) || check4ComputerFCPorts(graphComputer)) {
				
				InputNode newChildComputer = new InputNode((String) graphComputerId.getID(),
		                graphComputer.getDisplayName(),
		                2);
			     
			    if(!parentComputersNode.contains(newChildComputer)) {
			    	
			        insertNodeInto(inputModel, newChildComputer, parentComputersNode);
			        jtreetable.scrollPathToVisible(new TreePath(newChildComputer.getPath()));
			    }
				
			    graphComputer = (GraphComputer) addScope(completePlannerGraphModel, srgId, graphComputer);
				completePlannerGraphModel.put(graphComputer);
				
				String srg2computerKey       = "srg2computer:" + srgEntity.getEntityID().getID().toString() + ':' + graphComputer.getEntityID().getID().toString();
			    GraphSRG2Computer srg2Computer   = new GraphSRG2Computer(srg2computerKey);
			    srg2Computer.setSRGID(srgEntity);
			    srg2Computer.setComputerID(graphComputer);
			    completePlannerGraphModel.put(srg2Computer);
				    
				// Only the 179 flow adds the computer's disks and VM disks. Their computer links
				// reuse any existing link with the same key and are tagged with the SRG scope.
				if (resourceType == 179){
					Enumeration diskEnum = gModelSRGL2.associator(GraphComputer2Disk.TYPE, graphComputerId);
					while (diskEnum.hasMoreElements()) {
						GraphDisk graphDisk = (GraphDisk) diskEnum.nextElement();
						GraphDisk.ID graphDiskId = (GraphDisk.ID) graphDisk.getEntityID();
				    
						InputNode newChildDisk = new InputNode((String) graphDiskId.getID(),
		                    graphDisk.getDisplayName(),
		                    14);
			     
						if(!newChildComputer.contains(newChildDisk)) {
					    	
							insertNodeInto(inputModel, newChildDisk, newChildComputer);
					        jtreetable.scrollPathToVisible(new TreePath(newChildDisk.getPath()));
						}
				
					    graphDisk = (GraphDisk) addScope(completePlannerGraphModel, srgId, graphDisk);
						completePlannerGraphModel.put(graphDisk);
				
						String computer2diskKey       = "computer2disk:" + graphComputerId.getID().toString() + ':' + graphDiskId.getID().toString();
						GraphComputer2Disk computer2disk   = new GraphComputer2Disk(computer2diskKey);
						GraphComputer2Disk oldEntity = (GraphComputer2Disk) completePlannerGraphModel.get(computer2disk.getEntityID());
						if ( oldEntity == null ) {
							computer2disk.setComputerID(graphComputer);
					    	computer2disk.setDiskID(graphDisk);
						} else {
							computer2disk = oldEntity;
						}
					    computer2disk.addScope(srgId);
						completePlannerGraphModel.put(computer2disk);
					}
			    
					Enumeration vmdiskEnum = gModelSRGL2.associator(GraphComputer2VMDisk.TYPE, graphComputerId);
					while (vmdiskEnum.hasMoreElements()) {
						
						GraphVMDisk graphVMDisk = (GraphVMDisk) vmdiskEnum.nextElement();
						GraphVMDisk.ID graphVMDiskId = (GraphVMDisk.ID) graphVMDisk.getEntityID();
				    
						InputNode newChildVMDisk = new InputNode((String) graphVMDiskId.getID(),
		                    graphVMDisk.getDisplayName(),
		                    16);
			     
						if(!newChildComputer.contains(newChildVMDisk)) {
					    	
							insertNodeInto(inputModel, newChildVMDisk, newChildComputer);
					        jtreetable.scrollPathToVisible(new TreePath(newChildVMDisk.getPath()));
						}
				
						graphVMDisk = (GraphVMDisk) addScope(completePlannerGraphModel, srgId, graphVMDisk);
						completePlannerGraphModel.put(graphVMDisk);
				
						String computer2vmdiskKey       = "computer2vmdisk:" + graphComputerId.getID().toString() + ':' + graphVMDiskId.getID().toString();
						GraphComputer2VMDisk computer2vmdisk   = new GraphComputer2VMDisk(computer2vmdiskKey);
						GraphComputer2VMDisk oldEntity = (GraphComputer2VMDisk) completePlannerGraphModel.get(computer2vmdisk.getEntityID());
						if ( oldEntity == null ) {
							computer2vmdisk.setComputerID(graphComputer);
							computer2vmdisk.setVMDiskID(graphVMDisk);
						} else {
							computer2vmdisk = oldEntity;
						}
					    computer2vmdisk.addScope(srgId);
						completePlannerGraphModel.put(computer2vmdisk);
					}		
				}
			}
		}
		
		// Fabrics are taken in both flows and linked to the SRG; only the 179 flow adds their
		// switches.
		Enumeration fabricEnum = gModelSRGL2.enumerate(GraphFabric.TYPE);
		InputNode parentFabricsNode = new InputNode("FABRICS",PlannerInputData.fabricsLabel, 3);		
		if (!srgTreeNode.contains(parentFabricsNode) && fabricEnum.hasMoreElements()) {
			insertNodeInto(inputModel, parentFabricsNode, srgTreeNode);
			jtreetable.scrollPathToVisible(new TreePath(parentFabricsNode.getPath()));			
		}
		while(fabricEnum.hasMoreElements()) {
			
			GraphFabric graphFabric = (GraphFabric) fabricEnum.nextElement();
			GraphFabric.ID graphFabricId = (GraphFabric.ID) graphFabric.getEntityID();
			
			InputNode newChildFabric = new InputNode((String) graphFabricId.getID(),
	                graphFabric.getDisplayName(),
	                4);
		     
		    if(!parentFabricsNode.contains(newChildFabric)) {
		    	
		        insertNodeInto(inputModel, newChildFabric, parentFabricsNode);
		        jtreetable.scrollPathToVisible(new TreePath(newChildFabric.getPath()));
		    }
			
		    graphFabric = (GraphFabric) addScope(completePlannerGraphModel, srgId, graphFabric);
			completePlannerGraphModel.put(graphFabric);			
			
			String srg2fabricKey         = "srg2fabric:" + srgEntity.getEntityID().getID().toString() + ':' + graphFabric.getEntityID().getID().toString();
		    GraphSRG2Fabric srg2Fabric   = new GraphSRG2Fabric(srg2fabricKey);
		    srg2Fabric.setSRGID(srgEntity);
		    srg2Fabric.setFabricID(graphFabric);
		    completePlannerGraphModel.put(srg2Fabric);		    
			
			if (resourceType == 179){
				Enumeration switchEnum = gModelSRGL2.associator(GraphFabric2Switch.TYPE, graphFabricId);
				while (switchEnum.hasMoreElements()) {
					
					GraphSwitch graphSwitch = (GraphSwitch) switchEnum.nextElement();
					GraphSwitch.ID graphSwitchId = (GraphSwitch.ID) graphSwitch.getEntityID();
			    
					InputNode newChildSwitch = new InputNode((String) graphSwitchId.getID(),
			                    graphSwitch.getDisplayName(),
			                    18);
				     
					if(!newChildFabric.contains(newChildSwitch)) {
				    	
						insertNodeInto(inputModel, newChildSwitch, newChildFabric);
				        jtreetable.scrollPathToVisible(new TreePath(newChildSwitch.getPath()));
					}
			
				    graphSwitch = (GraphSwitch) addScope(completePlannerGraphModel, srgId, graphSwitch);
					completePlannerGraphModel.put(graphSwitch);
			
					String fabric2switchKey       = "fabric2switch:" + graphFabricId.getID().toString() + ':' + graphSwitchId.getID().toString();
					GraphFabric2Switch fabric2switch   = new GraphFabric2Switch(fabric2switchKey);
					GraphFabric2Switch oldEntity = (GraphFabric2Switch) completePlannerGraphModel.get(fabric2switch.getEntityID());
					if ( oldEntity == null ) {
						fabric2switch.setFabricID(graphFabric);
					    fabric2switch.setSwitchID(graphSwitch);
					} else {
						fabric2switch = oldEntity;
					}
				    fabric2switch.addScope(srgId);
					completePlannerGraphModel.put(fabric2switch);
				}
			}
		}
		
		Enumeration subsystemEnum = gModelSRGL2.enumerate(GraphSubsystem.TYPE);		
		InputNode parentSubsystemsNode = new InputNode("SUBSYSTEMS", PlannerInputData.subsystemLabel, 5);
		if (!srgTreeNode.contains(parentSubsystemsNode) && subsystemEnum.hasMoreElements()) {
			insertNodeInto(inputModel, parentSubsystemsNode, srgTreeNode);
			jtreetable.scrollPathToVisible(new TreePath(parentSubsystemsNode.getPath()));			
		}
		while(subsystemEnum.hasMoreElements()) {
			
			GraphSubsystem graphSubsystem = (GraphSubsystem) subsystemEnum.nextElement();
			GraphSubsystem.ID graphSubsystemId = (GraphSubsystem.ID) graphSubsystem.getEntityID();
			
			boolean supported = true;
			if (supported) {
				InputNode newChildSubsystem = new InputNode((String) graphSubsystemId.getID(),
		                graphSubsystem.getDisplayName(),
		                6);
			     
				if(!parentSubsystemsNode.contains(newChildSubsystem)) {
			    	
				    insertNodeInto(inputModel, newChildSubsystem, parentSubsystemsNode);
				    jtreetable.scrollPathToVisible(new TreePath(newChildSubsystem.getPath()));
				}
				
				graphSubsystem = (GraphSubsystem) addScope(completePlannerGraphModel, srgId, graphSubsystem);
				completePlannerGraphModel.put(graphSubsystem);
				
				String srg2subsystemKey       = "srg2subsystem:" + srgEntity.getEntityID().getID().toString() + ':' + graphSubsystemId.getID().toString();
				GraphSRG2Subsystem srg2Subsystem   = new GraphSRG2Subsystem(srg2subsystemKey);
				// An existing SRG-to-subsystem link with the same key is reused rather than
				// rebuilt.
				GraphSRG2Subsystem existingSRG2SS = (GraphSRG2Subsystem) completePlannerGraphModel.get(srg2Subsystem.getEntityID());
				if(existingSRG2SS == null) {
					srg2Subsystem.setSRGID(srgEntity);
				    srg2Subsystem.setSubsystemID(graphSubsystem);
				} else {
					srg2Subsystem = existingSRG2SS;
				}
				completePlannerGraphModel.put(srg2Subsystem);
				
				Enumeration poolEnum = gModelSRGL2.associator(GraphSubsystem2Pool.TYPE, graphSubsystemId);
				while(poolEnum.hasMoreElements()) {
					
					GraphPool graphPool = (GraphPool) poolEnum.nextElement();
					GraphPool.ID graphPoolId = (GraphPool.ID) graphPool.getEntityID();
					
					// In the 165 flow, pools whose getPrimodial is true are left out, so their
					// volumes are never considered.
					boolean supportedPool = false;
					if ( resourceType == 179) {
						supportedPool = true;
					}else if ( !graphPool.getPrimodial() ) supportedPool = true;
					
					if (supportedPool){
						InputNode newChildPool = new InputNode((String) graphPoolId.getID(),
		                    graphPool.getDisplayName(),
		                    9);
			     
						if(!newChildSubsystem.contains(newChildPool)) {
				    	
							insertNodeInto(inputModel, newChildPool, newChildSubsystem);
					        jtreetable.scrollPathToVisible(new TreePath(newChildPool.getPath()));
						}
			    
						graphPool = (GraphPool) addScope(completePlannerGraphModel, srgId, graphPool);
						completePlannerGraphModel.put(graphPool);
				
						String subsystem2poolKey       = "subsystem2pool:" + graphSubsystemId.getID().toString() + ':' + graphPoolId.getID().toString();
						GraphSubsystem2Pool subsystem2Pool   = new GraphSubsystem2Pool(subsystem2poolKey);
						GraphSubsystem2Pool oldEntity = (GraphSubsystem2Pool) completePlannerGraphModel.get(subsystem2Pool.getEntityID());
						if( oldEntity == null ) {
							subsystem2Pool.setSubsystemID(graphSubsystem);
							subsystem2Pool.setPoolID(graphPool);
						} else {
							subsystem2Pool = oldEntity;
						}				    
						subsystem2Pool.addScope(srgId);
						completePlannerGraphModel.put(subsystem2Pool);
				
						Enumeration volumeEnum = gModelSRGL2.associator(GraphPool2Volume.TYPE, graphPoolId);
						while(volumeEnum.hasMoreElements()) {
							
							GraphVolume graphVolume = (GraphVolume) volumeEnum.nextElement();
							GraphVolume.ID graphVolumeId = (GraphVolume.ID) graphVolume.getEntityID();
							
							// Volume filter for the 165 flow: a volume is admitted when it is
							// unassigned, or assigned with Override chosen, and only when its
							// format is FORMAT_FB. volumeCount rises for each admitted volume,
							// including one whose node already exists under the pool.
							boolean supportedVolume = false;
							if ( resourceType == 179) {
								supportedVolume = true;
							}else  if ((graphVolume.getIsAssigned() && bShouldOverrideAssignedVolumes) ||
									!graphVolume.getIsAssigned()) {
								if (graphVolume.getFormat().intValue() == GraphVolume.FORMAT_FB.intValue()){
									supportedVolume = true;
								}
							}
							
							if (supportedVolume){
								volumeCount++;
								
								InputNode newChildVolume = new InputNode((String) graphVolumeId.getID(),
				                    graphVolume.getDisplayName(),
				                    10);
				     
								if(!newChildPool.contains(newChildVolume)) {
							    	
									insertNodeInto(inputModel, newChildVolume, newChildPool);
							        jtreetable.scrollPathToVisible(new TreePath(newChildVolume.getPath()));
								}
					    
								graphVolume = (GraphVolume) addScope(completePlannerGraphModel, srgId, graphVolume);
								completePlannerGraphModel.put(graphVolume);
					    
								String pool2volumeKey       = "pool2volume:" + graphPoolId.getID().toString() + ':' + graphVolumeId.getID().toString();
								GraphPool2Volume pool2Volume   = new GraphPool2Volume(pool2volumeKey);
								GraphPool2Volume oldP2VEntity = (GraphPool2Volume) completePlannerGraphModel.get(pool2Volume.getEntityID());
								if(oldP2VEntity == null) {
									pool2Volume.setPoolID(graphPool);
									pool2Volume.setVolumeID(graphVolume);
								} else {
									pool2Volume = oldP2VEntity;
								}
								pool2Volume.addScope(srgId);
								completePlannerGraphModel.put(pool2Volume);					    
							}
						}
						
						// Only the 179 flow lists the pool's disks. The link key has the form
						// "disk2pool:<pool>:<disk>", and an existing link with that key is reused.
						if ( resourceType == 179) {
							Enumeration diskEnum = gModelSRGL2.associator(GraphPool2Disk.TYPE, graphPoolId);
							while(diskEnum.hasMoreElements()) {
								GraphDisk graphDisk = (GraphDisk) diskEnum.nextElement();
								GraphDisk.ID graphDiskId = (GraphDisk.ID) graphDisk.getEntityID();
					    
								InputNode newChildDisk = new InputNode((String) graphDiskId.getID(),
				                    graphDisk.getDisplayName(),
				                    14);
				     
								if(!newChildPool.contains(newChildDisk)) {
							    	
									insertNodeInto(inputModel, newChildDisk, newChildPool);
							        jtreetable.scrollPathToVisible(new TreePath(newChildDisk.getPath()));
								}
					    
								graphDisk = (GraphDisk) addScope(completePlannerGraphModel, srgId, graphDisk);
								completePlannerGraphModel.put(graphDisk);
					    
								String pool2diskKey       = "disk2pool:" + graphPoolId.getID().toString() + ':' + graphDiskId.getID().toString();
								GraphPool2Disk pool2Disk   = new GraphPool2Disk(pool2diskKey);
								GraphPool2Disk oldP2DEntity = (GraphPool2Disk) completePlannerGraphModel.get(pool2Disk.getEntityID());
								if(oldP2DEntity == null) {
									pool2Disk.setPoolID(graphPool);
									pool2Disk.setDiskID(graphDisk);
								} else {
									pool2Disk = oldP2DEntity;
								}
								pool2Disk.addScope(srgId);
								completePlannerGraphModel.put(pool2Disk);					    
							}
						}
					}
				}
			}
		}
		
		// Tape libraries, with their drives and media changers, are added only in the 179 flow and
		// are linked to the SRG by a "srg2tapeLibrary:" key.
		if (resourceType == 179) {
			Enumeration tapeLibraryEnum = gModelSRGL2.enumerate(GraphTapeLibrary.TYPE);
			InputNode parentTapeLibrariesNode = new InputNode("TAPELIBRARIES", PlannerInputData.tapeLibraryLabel, 21);
			if (!srgTreeNode.contains(parentTapeLibrariesNode) && tapeLibraryEnum.hasMoreElements()) {
				insertNodeInto(inputModel, parentTapeLibrariesNode, srgTreeNode);
				jtreetable.scrollPathToVisible(new TreePath(parentTapeLibrariesNode.getPath()));
			}
			while(tapeLibraryEnum.hasMoreElements()) {
				
				GraphTapeLibrary graphTapeLibrary = (GraphTapeLibrary) tapeLibraryEnum.nextElement();
				GraphTapeLibrary.ID graphTapeLibraryId = (GraphTapeLibrary.ID) graphTapeLibrary.getEntityID();
				
				InputNode newChildTapeLibrary = new InputNode((String) graphTapeLibraryId.getID(),
		                graphTapeLibrary.getDisplayName(),
		                22);
			     
			    if(!parentTapeLibrariesNode.contains(newChildTapeLibrary)) {
			    	
			        insertNodeInto(inputModel, newChildTapeLibrary, parentTapeLibrariesNode);
			        jtreetable.scrollPathToVisible(new TreePath(newChildTapeLibrary.getPath()));
			    }
				
			    graphTapeLibrary = (GraphTapeLibrary) addScope(completePlannerGraphModel, srgId, graphTapeLibrary);
				completePlannerGraphModel.put(graphTapeLibrary);				
				
				String srg2tapeLibraryKey         = "srg2tapeLibrary:" + srgEntity.getEntityID().getID().toString() + ':' + graphTapeLibrary.getEntityID().getID().toString();
			    GraphSRG2TapeLibrary srg2TapeLibrary   = new GraphSRG2TapeLibrary(srg2tapeLibraryKey);
			    srg2TapeLibrary.setSRGID(srgEntity);
			    srg2TapeLibrary.setTapeLibraryID(graphTapeLibrary);
			    completePlannerGraphModel.put(srg2TapeLibrary);	
			    			
				Enumeration tapeDriveEnum = gModelSRGL2.associator(GraphTapeLibrary2TapeDrive.TYPE, graphTapeLibraryId);
				while (tapeDriveEnum.hasMoreElements()) {
					
					GraphTapeDrive graphTapeDrive = (GraphTapeDrive) tapeDriveEnum.nextElement();
					GraphTapeDrive.ID graphTapeDriveId = (GraphTapeDrive.ID) graphTapeDrive.getEntityID();
			    
					InputNode newChildTapeDrive = new InputNode((String) graphTapeDriveId.getID(),
			                    graphTapeDrive.getDisplayName(),
			                    24);
				     
					if (!newChildTapeLibrary.contains(newChildTapeDrive)) {
						
						insertNodeInto(inputModel, newChildTapeDrive, newChildTapeLibrary);
				        jtreetable.scrollPathToVisible(new TreePath(newChildTapeDrive.getPath()));
					}
			
				    graphTapeDrive = (GraphTapeDrive) addScope(completePlannerGraphModel, srgId, graphTapeDrive);
					completePlannerGraphModel.put(graphTapeDrive);
					
					String tapeLibrary2tapeDriveKey       = "tapeLibrary2tapeDrive:" + graphTapeLibraryId.getID().toString() + ':' + graphTapeDriveId.getID().toString();
					GraphTapeLibrary2TapeDrive tapeLibrary2tapeDrive   = new GraphTapeLibrary2TapeDrive(tapeLibrary2tapeDriveKey);
					GraphTapeLibrary2TapeDrive oldTL2TD = (GraphTapeLibrary2TapeDrive) completePlannerGraphModel.get(tapeLibrary2tapeDrive.getEntityID());
					if ( oldTL2TD == null) {
						tapeLibrary2tapeDrive.setTapeLibraryID(graphTapeLibrary);
						tapeLibrary2tapeDrive.setTapeDriveID(graphTapeDrive);
				    } else {
				    	tapeLibrary2tapeDrive = oldTL2TD;
				    }
					tapeLibrary2tapeDrive.addScope(srgId);
					completePlannerGraphModel.put(tapeLibrary2tapeDrive);
				}
				
				Enumeration vmdiskEnum = gModelSRGL2.associator(GraphTapeLibrary2MediaChanger.TYPE, graphTapeLibraryId);
				while (vmdiskEnum.hasMoreElements()) {
					
					GraphMediaChanger graphMediaChanger = (GraphMediaChanger) vmdiskEnum.nextElement();
					GraphMediaChanger.ID graphMediaChangerId = (GraphMediaChanger.ID) graphMediaChanger.getEntityID();
			    
					InputNode newChildMediaChanger = new InputNode((String) graphMediaChangerId.getID(),
		                    graphMediaChanger.getDisplayName(),
		                    26);
			     
					if (!newChildTapeLibrary.contains(newChildMediaChanger)) {
						
						insertNodeInto(inputModel, newChildMediaChanger, newChildTapeLibrary);
				        jtreetable.scrollPathToVisible(new TreePath(newChildMediaChanger.getPath()));
					}
			
					graphMediaChanger = (GraphMediaChanger) addScope(completePlannerGraphModel, srgId, graphMediaChanger);
					completePlannerGraphModel.put(graphMediaChanger);
					
					String tapeLibrary2vmdiskKey       = "tapeLibrary2mediaChanger:" + graphTapeLibraryId.getID().toString() + ':' + graphMediaChangerId.getID().toString();
					GraphTapeLibrary2MediaChanger tapeLibrary2vmdisk   = new GraphTapeLibrary2MediaChanger(tapeLibrary2vmdiskKey);
					GraphTapeLibrary2MediaChanger oldGTL2MC = (GraphTapeLibrary2MediaChanger) completePlannerGraphModel.get(tapeLibrary2vmdisk.getEntityID());
					if ( oldGTL2MC == null ) {
						tapeLibrary2vmdisk.setTapeLibraryID(graphTapeLibrary);
						tapeLibrary2vmdisk.setMediaChangerID(graphMediaChanger);
					} else {
						tapeLibrary2vmdisk = oldGTL2MC;
					}
				    tapeLibrary2vmdisk.addScope(srgId);
					completePlannerGraphModel.put(tapeLibrary2vmdisk);
				}				
			}
		}
		
		return volumeCount;
	}
	
	/**
	 * Keeps one object per ID in the output model. If the model already holds this ID, the scope
	 * is added to that object, which is returned for the caller to put back, so scopes from
	 * earlier SRGs stay. Otherwise the incoming member-model entity itself is tagged and returned.
	 */
	private static GraphEntity addScope(GraphModel completePlannerGraphModel, String srgId, GraphEntity entity) {
		
		GraphEntity existingEntity = completePlannerGraphModel.get(entity.getEntityID());
		if(existingEntity != null) {
			
			existingEntity.addScope(srgId);
			return existingEntity;
		}
		
		entity.addScope(srgId);
		return entity;
	}
	
	/**
	 * Reads the focused view's data model and, when the app has a pin list, that list's model as a
	 * fallback source; the selection comes from selectionListener. After processing, the root path
	 * is expanded so the filed containers show.
	 */
	public void actionPerformed(ActionEvent e) {
		
		 ControllerView controllerView = controllerApp.getFocusedControllerView();
		 GraphModel iModel= controllerView.getDataModel();
		 GraphModel iModelPinList = null;
		 if (controllerView.getControllerApp() != null && controllerView.getControllerApp().getPinList() != null) {
		     iModelPinList = controllerView.getControllerApp().getPinList().getModel();
		 }
		 HashSet currentSelection = selectionListener.getCurrentSelection();
		 processInput(currentSelection, inputData, iModel, iModelPinList);
		 jtreetable.expandPath(new TreePath(jtreetable.getModel().getRoot()));
	}
	
	/**
	 * Sends both SRG ID suffixes, parsed as integers, in a synchronous device request and returns
	 * the Boolean the server answers. Both strings must be decimal integers, or the parse throws
	 * NumberFormatException. Any status above 4, or an answer that is not a Boolean, returns true,
	 * so processSRGInput refuses the SRG when no answer can be read.
	 */
	public static boolean isCircularRelationship(String focusSRGId, String childSRGId) {
		
		Integer [] IDs = new Integer [2];
		IDs[0] = new Integer(focusSRGId);
		IDs[1] = new Integer(childSRGId);
		
		DeviceRequest request = new DeviceRequest();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.deviceManager = DeviceRequest.DR_PM;
		request.requestData = IDs;
		request.subType = 186;
		request.flags = Request.MUST_COMPLETE;

        Response response = GuiClient.doSynchronousRequest(request);
		if (response.status <= 4) {
			if ((response.responseData!=null) && (response.responseData instanceof Boolean)) {

				boolean isCircular = ((Boolean)response.responseData).booleanValue();
				return isCircular;
			}
		}
			
		return true;
	}

	/**
	 * Sends a synchronous request for the computer and returns true only when the status is 4 or
	 * lower and the answer is an Integer above 0. A higher status or an answer of another type is
	 * printed to standard output and gives false, as does a null response.
	 */
	private static boolean check4ComputerFCPorts(GraphComputer computer) {

		boolean fcPorts= false;
				 
		Request request = GuiRequest.newRequest((short) 129, computer);
        request.flags = Request.MUST_COMPLETE;
        Response response = GuiClient.doSynchronousRequest(request);
        
		GuiMain.pGuiMain.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
				
		if (response != null) {
		    if (response.status > 4) {
		    	System.out.println(AddSelectionListener.class.getName()
						+ ".check4ComputerFCPorts(): response code = " + response.status);
		    } else {
		    	
		    	int numberOfFCPorts = 0; 
		    	if (response.responseData instanceof Integer) {
		    		numberOfFCPorts = ((Integer) response.responseData).intValue();
		    		if (numberOfFCPorts > 0){
		    			fcPorts = true;
		    		}
		    	} else {
		    		 System.out.println(AddSelectionListener.class.getName()
								+ ".check4ComputerFCPorts(): Returned response data is not expected");
		    	}
		    }
		}
		
		GuiMain.pGuiMain.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));	     
		
		return fcPorts;
	}

}
