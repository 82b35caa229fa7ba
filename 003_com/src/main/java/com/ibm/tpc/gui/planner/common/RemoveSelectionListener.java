/*
 * Handles the planner's Remove button by deleting each selected entity id from the input tree
 * model and from the graph model, together with edges and neighbours that only existed because of
 * it. actionPerformed drives the work: it deletes tree nodes, runs remove4SRG or remove4Planner
 * depending on resourceType, removes the vertex, then prunes emptied tree categories with
 * cleanupTree and, for resource type 165, updates the wizard's Next button and recommended pools.
 * SRG vertices are torn down by srgModelRemover, which keeps any member still scoped to another
 * SRG, marked planner_manual, or listed individually in the tree. The field selectionInSRG carries
 * a result from remove4Planner back to actionPerformed, so it is reset before each entity.
 * poolsOnly, fixed at construction, limits tree and vertex removal to pools.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.PlannerWizard;
import com.ibm.tpc.gui.planner.treetable.InputNode;
import com.ibm.tpc.gui.planner.treetable.JSelectionTree;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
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
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Performed by the Remove button
 */
public class RemoveSelectionListener implements ActionListener {
  /**
   * Tree data whose graph is edited; updateModel(PlannerInputData) replaces it together with
   * inputModel, while setInputData replaces it alone.
   */
  PlannerInputData     inputData;
  PlannerInputModel    inputModel;
  /**
   * When true, non-pool ids are neither deleted from the tree nor removed as vertices, and
   * afterwards childless pool nodes and subsystems without pools are pruned.
   */
  boolean              poolsOnly = false;
  /**
   * Source of the current selection (a Vector of GraphEntity.ID values) and of the selection model
   * and tree read by actionPerformed.
   */
  TSelectionListener listener;
  /**
   * Chooses the cleanup in actionPerformed: 179 runs remove4SRG, 165 runs remove4Planner plus the
   * SRG pre-check and Next-button update, and any other value only deletes tree nodes and graph
   * vertices.
   */
  public short                                  resourceType    = -1;
  PlannerWizard        planWizard = null;
  /**
   * Reset for each selected entity and set by remove4Planner when the entity turns out to belong
   * to an SRG; outside pools-only mode actionPerformed then leaves the entity's vertex in the
   * graph.
   */
  boolean              selectionInSRG   = false;
  boolean              traversingInSRG  = false;
  /**
   * Panel whose profile name label is updated after an SRG is removed; it stays null with the
   * pools-only constructor, so remove4Planner skips that update.
   */
  PlannerWizInputPanel parentPanel      = null;


  /**
   * Builds a listener that removes selected entities of any type (poolsOnly stays false) and keeps
   * the panel for profile label updates.
   */
  public RemoveSelectionListener( PlannerInputData selectionData, PlannerInputModel inputModel, TSelectionListener listener, short resourceType, PlannerWizard plannerWizPanels, PlannerWizInputPanel parentPanel){
    this.inputData = selectionData;
    this.inputModel = inputModel;
    this.listener = listener;
    this.resourceType = resourceType;
    this.planWizard = plannerWizPanels;
    this.poolsOnly = false;
    this.selectionInSRG = false;
    this.parentPanel = parentPanel;
  }

  /**
   * Builds a listener whose removePoolsOnly flag limits removal to pools; no panel is kept.
   */
  public RemoveSelectionListener( PlannerInputData selectionData, PlannerInputModel inputModel, TSelectionListener listener, short resourceType, PlannerWizard plannerWizPanels, boolean removePoolsOnly ){
    this.inputData = selectionData;
    this.inputModel = inputModel;
    this.listener = listener;
    this.resourceType = resourceType;
    this.planWizard = plannerWizPanels;
    this.poolsOnly = removePoolsOnly;
    this.selectionInSRG = false;
  }

  /**
   * Switches to new tree data and takes its input model with it, so later removals and cleanup act
   * on the new tree.
   */
  public void updateModel(PlannerInputData id) {
    inputData = id;
    inputModel = id.getInputModel();
  }

  /**
   * Replaces only the tree model; inputData and its graph stay as they were.
   */
  public void updateModel(PlannerInputModel im) {
    inputModel = im;
  }

  /**
   * Starts the recursive search at the tree root, removing every node whose id equals the given id
   * at any depth, except below type-12 nodes, which are not searched.
   */
  protected void deleteNode(PlannerInputModel inputModel, String id) {
    InputNode   inode    = (InputNode)inputModel.getRoot();
    deleteNode(inputModel, inode, id);
  }

  protected void deleteNode(PlannerInputModel inputModel, InputNode inode, String id) {
    // The children are copied into a list first, so removing a child from the model during the
    // loop does not disturb this enumeration.
    Enumeration childEnum = Collections.enumeration(Collections.list(inode.children()));
    InputNode   child     = null;
    MutableTreeNode parent;
    while(childEnum.hasMoreElements()) {
      child     = (InputNode)childEnum.nextElement();
      // SRG nodes are not descended into
      if( child.getType() == 12 ){
        traversingInSRG = true;
      } else {
        // Depth-first: matches below the child are removed before the child itself is tested, so a
        // subtree holding the id at several levels loses every matching node.
        deleteNode(inputModel, child, id);
      }
      // A type-12 child is not searched but is still removed when its own id matches; a detached
      // node with no parent is skipped.
      if(child.getId().equals(id)) {
        parent = (MutableTreeNode)child.getParent();
        if(parent != null) {
          inputModel.removeNodeFromParent(child);
        }
      }
    }
    traversingInSRG = false;
  }

  //if pools only is set, then only pools have been removed from the plan
  //but subsystems from which the pools were in, may still be part of the plan.
  //Subsystems left without pools are removed, and if none remain the
  //recommendation is dropped
  public void actionPerformed(ActionEvent arg0) {
    // The graph of the current tree data; all removals below and the subsystem pruning act on this
    // graph.
    GraphModel model = inputData.getModel();
    GraphModel selectedModel = null;
    Vector selection = listener.getSelection();
    // Iterates a shallow copy of the selection, so a change to the listener's vector while tree
    // nodes are removed does not affect this loop.
    Enumeration entityEnum = ((Vector)(selection.clone())).elements();
    // Only resource type 165 runs the SRG pre-check and resets or mirrors the wizard's selections.
    if( this.resourceType == 165 ){
      //stop if anything selected lies within an SRG
      DefaultTreeSelectionModel selModel = listener.getSelectionModel();
      JSelectionTree tree = (JSelectionTree)listener.getTree();
      // A selected row nested under an SRG aborts the whole removal after the error dialog, so
      // neither tree nor graph changes.
      boolean somethingInSRG = showErrorIfSelectionInSRG( selModel, tree );
      if( somethingInSRG ){
        return;
      }
      if( this.poolsOnly ){
        // In pools-only mode the wizard's selected-resources graph receives the same pool
        // removals, keeping it in step with model.
        selectedModel = planWizard.getSelectedResources().plannerInputModel;
      } else {
        //reset the recommended resources since the selection changed
        planWizard.setRecommResources( null );
      }
    }
    GraphEntity.ID entityId;
    while(entityEnum.hasMoreElements()) {
      entityId = (GraphEntity.ID)entityEnum.nextElement();
      // Cleared for each entity because remove4Planner only ever sets it; a value left from the
      // previous entity would keep this entity's vertex too.
      selectionInSRG = false;
      // Tree removal: in pools-only mode only pool ids are deleted from the tree; otherwise every
      // selected id is.
      if( this.poolsOnly && GraphPool.TYPE.equals(entityId.getType()) ){
        deleteNode(inputModel, (String)entityId.getID());
      } else if( !this.poolsOnly ){
        deleteNode(inputModel, (String)entityId.getID());
      }
      // Neighbour cleanup runs before the vertex itself is removed, because it looks up the edges
      // that still reference entityId.
      if( resourceType == 179 ){
        remove4SRG( model, entityId );
      } else if( resourceType == 165 ){
        remove4Planner( model, entityId );
        if( selectedModel != null ) {
          remove4Planner( selectedModel, entityId );
        }
      }
      // Vertex removal: in pools-only mode a pool is removed even when remove4Planner found an
      // srg: scope on it; otherwise the vertex stays whenever the entity was found inside an SRG.
      if( this.poolsOnly && GraphPool.TYPE.equals(entityId.getType()) ){
        model.remove( entityId );
        if( selectedModel != null ) {
          selectedModel.remove(entityId);
        }
      } else if( !this.poolsOnly && !selectionInSRG ){
        model.remove(entityId);
        //don't inc number of selections here. Just dec
        if( GraphVolume.TYPE.equals(entityId.getType()) && planWizard != null ){
          planWizard.decNumOfVolumeSelected();
        }
        if( selectedModel != null ){
          selectedModel.remove(entityId);
        }
      }
    }
    // Runs once after all entities are processed, dropping category nodes that the deletions left
    // empty.
    cleanupTree(inputModel, (InputNode)inputModel.getRoot());
    if (resourceType == 165) {

      // Resiliency provisioning needs at least one selected volume
      if (planWizard.isProvisionResiliency() && planWizard.getNumOfVolumeSelected() < 1) {
        JOptionPane.showMessageDialog(planWizard.getInputSelectStep(), GuiUtil.getString("PLAN_MSG_SELECT_AT_LEAST_ONE_VOLUME"),
                                      GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"), JOptionPane.ERROR_MESSAGE);
        planWizard.getInputSelStep().getNextButton().setEnabled(false);
      } else if ((inputModel == null) || (inputModel.getRoot() == null)) {
        planWizard.getInputSelStep().getNextButton().setEnabled(false);
      } else if ( ((InputNode)inputModel.getRoot()).getChildCount() < 1  && planWizard.getInputSelStep().useInputResources() ) {
        planWizard.getInputSelStep().getNextButton().setEnabled(false);
      } else if ( planWizard.getInputSelStep().validSelectedStorageSubsystems(model) ) {
        planWizard.getInputSelStep().getNextButton().setEnabled(true);
      }
      if( this.poolsOnly ){
        //see if any subsystems are still here, and if so, remove them
        //when they have no pools to provision on
        Enumeration subsystemEnum = model.enumerate( GraphSubsystem.TYPE );
        while( subsystemEnum.hasMoreElements() ){
          GraphSubsystem subsystem = (GraphSubsystem)subsystemEnum.nextElement();
          Enumeration subsystem2poolEnum = model.associator( GraphSubsystem2Pool.TYPE, subsystem.getEntityID() );
          if( true != subsystem2poolEnum.hasMoreElements() ){
            model.remove(subsystem.getEntityID());
          }
        }
        // Re-enumerated after pruning; when no subsystem remains the graph is detached from the
        // tree data and the root's first child is removed as the recommendation node.
        subsystemEnum = model.enumerate( GraphSubsystem.TYPE );
        if( true != subsystemEnum.hasMoreElements() ){
          inputData.setModel(null);
          model = null;
          InputNode recommNode = (InputNode)inputModel.getChild( inputModel.getRoot(), 0 );
          inputModel.removeNodeFromParent(recommNode);
        }
      }
    }
  }

  /**
   * Cleans up the neighbours of one removed entity for switches, pools, volumes, disks, tape
   * drives and media changers; other types get nothing here. Each edge from a parent to the entity
   * is removed, and a parent left with no edges of that kind is removed only if it carries the
   * implicit_entity scope. Example: removing the last switch of fabric F deletes the
   * fabric-to-switch edge, F then has no such edges, and F goes only if implicit.
   */
  private void remove4SRG(GraphModel model, GraphEntity.ID entityId) {
    // switch
    if( GraphSwitch.TYPE.equals( entityId.getType() ) ){
      Enumeration fabric2switchEnum = model.reference( GraphFabric2Switch.TYPE, entityId );
      while( fabric2switchEnum.hasMoreElements() ){
        GraphFabric2Switch fabric2switch = (GraphFabric2Switch)fabric2switchEnum.nextElement();
        GraphEntity.ID fabricID = fabric2switch.getFromID();

        // remove the edge
        model.remove( fabric2switch.getEntityID() );

        // check if we could remove the fabric
        // the fabric could only have scope implicit_entity
        Enumeration f2sEnum = model.reference( GraphFabric2Switch.TYPE, fabricID );
        // The re-query sees the graph after the edge removal, so an empty result means this switch
        // was the fabric's last one.
        if( !f2sEnum.hasMoreElements() ){
          GraphFabric fabric = (GraphFabric) model.get( fabricID );
          if( fabric != null ){
            if( fabric.containScope( "implicit_entity" ) )
              model.remove( fabricID );
          }
        }

      }

      // pool
    } else if( GraphPool.TYPE.equals( entityId.getType() ) ){
      // Pools delegate to removePoolEntity, which treats their subsystem the same way.
      removePoolEntity( model, entityId );

      // volume
    } else if( GraphVolume.TYPE.equals( entityId.getType() ) ){
      // A pool left with no volume edges and marked implicit is removed through removePoolEntity,
      // so its subsystem is checked in turn as well.
      Enumeration pool2volumeEnum = model.reference( GraphPool2Volume.TYPE, entityId );
      while( pool2volumeEnum.hasMoreElements() ){
        GraphPool2Volume pool2Volume = (GraphPool2Volume)pool2volumeEnum.nextElement();
        GraphEntity.ID poolID = pool2Volume.getFromID();

        // remove the edge
        model.remove( pool2Volume.getEntityID() );

        // check if we could remove the pool
        // the pool could only have scope implicit_entity
        Enumeration p2vEnum = model.reference( GraphPool2Volume.TYPE, poolID );
        if( !p2vEnum.hasMoreElements() ){
          GraphPool pool = (GraphPool) model.get( poolID );
          if( pool != null ){
            if( pool.containScope( "implicit_entity" ) )
              removePoolEntity( model, poolID );
          }
        }
      }

      // disk
    } else if( GraphDisk.TYPE.equals( entityId.getType() ) ){
      // A disk can hang under both pools and computers, so both kinds of edges are cleared and
      // each parent is checked on its own.
      Enumeration pool2diskEnum = model.reference( GraphPool2Disk.TYPE, entityId );
      while( pool2diskEnum.hasMoreElements() ){
        GraphPool2Disk pool2disk = (GraphPool2Disk)pool2diskEnum.nextElement();
        GraphEntity.ID poolID = pool2disk.getFromID();

        // remove pool2disk edge
        model.remove( pool2disk.getEntityID() );

        // check if pool could be removed: it has only scope implicit_entity
        Enumeration p2dEnum = model.reference( GraphPool2Disk.TYPE, poolID );
        if( !p2dEnum.hasMoreElements() ){
          GraphPool pool = (GraphPool) model.get( poolID );
          if( pool != null ){
            if( pool.containScope( "implicit_entity" ) )
              removePoolEntity( model, poolID );
          }
        }
      }

      Enumeration computer2diskEnum = model.reference( GraphComputer2Disk.TYPE, entityId );
      while( computer2diskEnum.hasMoreElements() ){
        GraphComputer2Disk computer2disk = (GraphComputer2Disk)computer2diskEnum.nextElement();
        GraphEntity.ID computerID = computer2disk.getFromID();

        // remove edge
        model.remove( computer2disk.getEntityID() );

        // check if computer could be removed: it has only scope implicit_entity
        Enumeration c2dEnum = model.reference( GraphComputer2Disk.TYPE, computerID );
        if( !c2dEnum.hasMoreElements() ){
          GraphComputer computer = (GraphComputer) model.get( computerID );
          if( computer != null ){
            if( computer.containScope( "implicit_entity" ) )
              model.remove( computerID );
          }
        }
      }

      // tape drive
    } else if( GraphTapeDrive.TYPE.equals( entityId.getType() ) ){
      // Tape drives and media changers both hang from a tape library; only edges of the kind just
      // removed are counted, so a library with no drive edges left is removed if implicit even
      // while it still has a media changer edge.
      Enumeration tapeLib2tapeDriveEnum = model.reference( GraphTapeLibrary2TapeDrive.TYPE, entityId );
      while( tapeLib2tapeDriveEnum.hasMoreElements() ){
        GraphTapeLibrary2TapeDrive tapeLibrary2tapeDrive = (GraphTapeLibrary2TapeDrive)tapeLib2tapeDriveEnum.nextElement();
        GraphEntity.ID tapeLibraryID = tapeLibrary2tapeDrive.getFromID();

        // remove the edge
        model.remove( tapeLibrary2tapeDrive.getEntityID() );

        // check if we could remove the tape library
        // the tape library could only have scope implicit_entity
        Enumeration t2tEnum = model.reference( GraphTapeLibrary2TapeDrive.TYPE, tapeLibraryID );
        if( !t2tEnum.hasMoreElements() ){
          GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) model.get( tapeLibraryID );
          if( tapeLibrary != null ){
            if( tapeLibrary.containScope( "implicit_entity" ) )
              model.remove( tapeLibraryID );
          }
        }
      }

      // media changer
    } else if( GraphMediaChanger.TYPE.equals( entityId.getType() ) ){
      Enumeration tapeLib2mediaChangerEnum = model.reference( GraphTapeLibrary2MediaChanger.TYPE, entityId );
      while( tapeLib2mediaChangerEnum.hasMoreElements() ){
        GraphTapeLibrary2MediaChanger tapeLib2mediaChanger = (GraphTapeLibrary2MediaChanger)tapeLib2mediaChangerEnum.nextElement();
        GraphEntity.ID tapeLibraryID = tapeLib2mediaChanger.getFromID();

        // remove the edge
        model.remove( tapeLib2mediaChanger.getEntityID() );

        // check if we could remove the tape library
        // the tape library could only have scope implicit_entity
        Enumeration t2mEnum = model.reference( GraphTapeLibrary2MediaChanger.TYPE, tapeLibraryID );
        if( !t2mEnum.hasMoreElements() ){
          GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) model.get( tapeLibraryID );
          if( tapeLibrary != null ){
            if( tapeLibrary.containScope( "implicit_entity" ) )
              model.remove( tapeLibraryID );
          }
        }
      }

    }
  }

  /**
   * Cleans up around one removed entity and reports SRG membership through selectionInSRG. SRGs,
   * hosts, fabrics, subsystems and volumes are handled only outside pools-only mode, while pools
   * are handled in both modes. It runs on the main graph and on the selected-resources graph, and
   * either call can set the flag.
   */
  private void remove4Planner(GraphModel model, GraphEntity.ID entityId) {	
    if ( !this.poolsOnly ) {

      if( GraphSRG.TYPE.equals( entityId.getType() ) ){
        // The SRG's members are torn down first, so the provisioning profile is then taken from
        // the SRGs left in model.
        srgModelRemover( model, entityId, inputModel );
        ProvisioningProfileData ppData = planWizard.setProvisioningProfileInfoFromSRG( model );
        // Profile label update: a returned profile's name is shown and, unless its id is -99, the
        // panel's custom profile is removed; with no profile the none label is shown.
        if( this.parentPanel != null ){	    
          if( ppData != null ){
            parentPanel.SetProfileDisplayName(ppData.getName());
            if (ppData.getProfileId() != -99) {
              parentPanel.removeCustomProvProfile();	  
            }            
          } else {
            parentPanel.SetProfileDisplayName(GuiUtil.getString("DISK_NONE_LABEL"));
          }
        }
      }	    

      // host
      if( GraphComputer.TYPE.equals( entityId.getType() ) ){
        // Every SRG-to-host edge referencing this host is scanned: one whose target is the host
        // marks the selection as inside an SRG, so its vertex survives, while any other
        // referencing edge is removed.
        Enumeration srg2ComputerEnum = model.reference( GraphSRG2Computer.TYPE, entityId );
        while( srg2ComputerEnum.hasMoreElements() ){
          GraphSRG2Computer srg2comp = (GraphSRG2Computer)srg2ComputerEnum.nextElement();
          GraphEntity.ID compID = srg2comp.getToID();
          //a matching edge means the selection lies within an SRG
          if( (compID.getID()).equals(entityId.getID()) ){
            selectionInSRG = true;
          } else {
            model.remove(srg2comp.getEntityID());
          }
        }
      }

      // fabric
      if( GraphFabric.TYPE.equals( entityId.getType() ) ){
        // Same rule as for hosts, applied to SRG-to-fabric edges.
        Enumeration srg2FabricEnum = model.reference( GraphSRG2Fabric.TYPE, entityId );
        while( srg2FabricEnum.hasMoreElements() ){
          GraphSRG2Fabric srg2fab = (GraphSRG2Fabric)srg2FabricEnum.nextElement();
          GraphEntity.ID fabID = srg2fab.getToID();   
          //a matching edge means the selection lies within an SRG
          if( (fabID.getID()).equals(entityId.getID()) ){
            selectionInSRG = true;
          } else {
            model.remove(srg2fab.getEntityID());
          }
        }
      }

      // subsystem
      if( GraphSubsystem.TYPE.equals( entityId.getType() ) ){
        // The subsystem loses its planner_manual scope and all its fabric-to-subsystem edges
        // whether or not it sits in an SRG.
        GraphSubsystem subsystem = (GraphSubsystem)model.get( entityId );
        HashSet hSet = subsystem.getScopeScopeSet();
        hSet.iterator();
        if( hSet.contains( "planner_manual" ) ){
          //remove the manual scope
          subsystem.removeScope("planner_manual");
        }
        Enumeration fabric2SubsystemEnum = model.reference( GraphFabric2Subsystem.TYPE, entityId );
        while( fabric2SubsystemEnum.hasMoreElements() ){
          model.remove( ((GraphFabric2Subsystem)fabric2SubsystemEnum.nextElement()).getEntityID() );
        }
        // For each SRG-to-subsystem edge not targeting this subsystem, the edge is removed along
        // with every pool of the subsystem and each pool's volumes, edges before vertices.
        Enumeration srg2SubsystemEnum = model.reference( GraphSRG2Subsystem.TYPE, entityId );
        while( srg2SubsystemEnum.hasMoreElements() ){
          GraphSRG2Subsystem srg2ss = (GraphSRG2Subsystem)srg2SubsystemEnum.nextElement();
          GraphEntity.ID ssID = srg2ss.getToID();
          //a matching edge means the selection lies within an SRG
          if( (ssID.getID()).equals(entityId.getID()) ){
            selectionInSRG = true;
          } else {
            model.remove(srg2ss.getEntityID());
            //remove the subsystem's pools and their volumes as well
            Enumeration enumS2P = model.reference(GraphSubsystem2Pool.TYPE, entityId);
            GraphSubsystem2Pool s2p = null;
            while (enumS2P.hasMoreElements()) {
              s2p = (GraphSubsystem2Pool) enumS2P.nextElement();
              Enumeration enumP2V = model.reference(GraphPool2Volume.TYPE, s2p.getPoolID());
              GraphPool2Volume p2v = null;
              while (enumP2V.hasMoreElements()) {
                p2v = (GraphPool2Volume) enumP2V.nextElement();
                model.remove(p2v.getEntityID());
                model.remove(p2v.getVolumeID());
              }
              //remove the s2p edge and the pool vertex
              model.remove( s2p.getEntityID() );
              model.remove( s2p.getPoolID() );
            }

          }
        }
      }
    }
    //pool
    if( GraphPool.TYPE.equals( entityId.getType() ) ){
      // Pools are checked in both modes: planner_manual is dropped first, then any scope starting
      // with srg: marks the pool as belonging to an SRG and ends the scan.
      GraphPool pool = (GraphPool)model.get( entityId );
      HashSet hSet = pool.getScopeScopeSet();
      String scope = null;
      if( hSet.contains( "planner_manual" ) ){
        //remove the manual scope
        pool.removeScope("planner_manual");
      }
      Iterator itr = hSet.iterator();

      while( itr.hasNext() ){
        scope = (String)itr.next();
        if( scope.startsWith("srg:") ){
          //short-circuit out of this as soon as we find one
          selectionInSRG = true;
          break;
        }
      }
      /*
       * If we didn't find any scope with the srg: prefix then
       * remove the edges.
       */
      if( !selectionInSRG ){
        Enumeration enumP2V = model.reference( GraphPool2Volume.TYPE, entityId );
        GraphPool2Volume p2v = null;
        while( enumP2V.hasMoreElements() ){
          p2v = (GraphPool2Volume)enumP2V.nextElement();
          model.remove( p2v.getEntityID() );
          model.remove(p2v.getVolumeID());
        }
        Enumeration enumS2P = model.reference( GraphSubsystem2Pool.TYPE, entityId );
        GraphSubsystem2Pool s2p = null;
        while( enumS2P.hasMoreElements() ){
          s2p = (GraphSubsystem2Pool)enumS2P.nextElement();
          model.remove( s2p.getEntityID() );
        }
      }
    }
    //volume: remove its pool edges
    if( !this.poolsOnly && GraphVolume.TYPE.equals( entityId.getType() ) ){
      Enumeration enumV2P = model.reference( GraphPool2Volume.TYPE, entityId );
      GraphPool2Volume p2v = null;
      while( enumV2P.hasMoreElements() ){
        p2v = (GraphPool2Volume)enumV2P.nextElement();
        model.remove( p2v.getEntityID() );
      }
    }
  }

  //if any selected resource lies within an SRG, show an error message
  //and report it so that nothing is removed
  public boolean showErrorIfSelectionInSRG( DefaultTreeSelectionModel selModel, JSelectionTree tree ){
    // Scans the visible rows in order and stops at the first selected one nested below an SRG,
    // meaning its path's category node (index 1) has id SRGS and its level exceeds 2. Example:
    // root, SRGS, srgA, host1 gives level 3, so the error names host1 and srgA and true is
    // returned, while selecting srgA itself (level 2) passes. Rows inside collapsed nodes are not
    // counted by getRowCount.
    int totalRows = tree.getRowCount();
    InputNode inode = null;
    boolean inSRG = false;
    TreePath treePath = null;
    Object node = null;
    String selectedName = null;
    Object catNode = null;
    String categoryId = null;
    InputNode catInode = null;
    int inodeLevel = 0;
    String msgStr = null;
    for( int i=0; i<totalRows; i++ ){
      if( selModel.isRowSelected( i ) ){
        treePath = tree.getPathForRow( i );
        node = treePath.getLastPathComponent();
        inode = (InputNode)node;
        inode.getType();
        inode.getId();
        inodeLevel = inode.getLevel();
        catNode = treePath.getPathComponent(1);
        catInode = (InputNode)catNode;
        categoryId = catInode.getId();
        if( "SRGS".equals(categoryId) && inodeLevel > 2 ){
          selectedName = inode.getName();
          Object srgNode = treePath.getPathComponent(2);
          InputNode srgInode = (InputNode)srgNode;
          String srgName = srgInode.getName();
          msgStr = GuiUtil.getString("PLAN_MSG_CANNOT_REMOVE_WITHIN_SRG",selectedName,srgName);
          GuiMain.displayMessage(planWizard,msgStr,GuiUtil.getString("PLAN_TITLE_PLANNER_SELECTION_ERROR"),JOptionPane.ERROR_MESSAGE,false);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Prunes the tree under baseNode: a child named by a category label and having no children is
   * removed; children of the SRG and recommended-pools categories, and type-12 nodes, are cleaned
   * recursively; in pools-only mode childless type-6 nodes are removed too. Removals are collected
   * first and applied after the scan, so the children enumeration is never altered while in use.
   */
  public void cleanupTree(PlannerInputModel inputModel, InputNode baseNode) {
    InputNode containerNode = null;
    InputNode child = null;
    Vector nodesToRemove = new Vector();
    Enumeration childEnum = baseNode.children();
    while(childEnum.hasMoreElements()) {
      child = (InputNode)childEnum.nextElement();
      if (child.getName().equals(PlannerInputData.fabricsLabel)        ||
          child.getName().equals(PlannerInputData.hostLabel)           ||
          child.getName().equals(PlannerInputData.subsystemLabel)      ||
          child.getName().equals(PlannerInputData.srgLabel)            ||
          child.getName().equals(PlannerInputData.diskLabel)           ||
          child.getName().equals(PlannerInputData.vmdiskLabel)         ||
          child.getName().equals(PlannerInputData.switchLabel)         ||
          child.getName().equals(PlannerInputData.poolLabel)           ||
          child.getName().equals(PlannerInputData.volumeLabel)         ||
          child.getName().equals(PlannerInputData.otherLabel)          ||
          child.getName().equals(PlannerInputData.tapeLibraryLabel)    ||
          child.getName().equals(PlannerInputData.tapeDriveLabel)      ||
          child.getName().equals(PlannerInputData.mediaChangerLabel)   ||
          child.getName().equals(PlannerInputData.recommendedPoolsLabel)  ) {
        containerNode = child;
      }
      if (containerNode != null) {
        if(containerNode.getChildCount() < 1) {
          nodesToRemove.add(containerNode);
        }
        if( containerNode.getName().equals(PlannerInputData.srgLabel) ||
            containerNode.getName().equals(PlannerInputData.recommendedPoolsLabel)) {
          Enumeration srgChild = containerNode.children();
          while(srgChild.hasMoreElements()) {
            cleanupTree( inputModel, (InputNode)srgChild.nextElement() );
          }
        }
      }
      // 12: SRG node, 6: pool node
      if( child.getType() == 12 ){
        cleanupTree( inputModel, child );
      } else if ( child.getType() == 6 &&
                  this.poolsOnly &&
                  child.getChildCount() == 0 ){
        nodesToRemove.add(child);
      }
    }
    for(int i = 0; i < nodesToRemove.size(); i++) {
      InputNode nodeToRemove = (InputNode)nodesToRemove.get(i);
      InputNode parent = (InputNode)nodeToRemove.getParent();
      nodeToRemove.removeFromParent();
      // Each removal reloads its former parent in the model and then hands the detached node to
      // the tree data's destroyNode.
      inputModel.reload(parent);
      inputData.destroyNode(nodeToRemove);
    }
  }

  //when removing SRG from the model, we need to check the model to see if
  //all of the entities exist in any other SRG.  If they do, they aren't fully under this
  //SRG so they can't be removed.  However, if the 'host' part of the SRG
  //was also individually added, it is kept
  private void srgModelRemover( GraphModel model, GraphEntity.ID srgEntityId, PlannerInputModel inputModel ){
    // The SRG's id as a string also serves as the scope name on member edges, so
    // containScope(srgId) below tells which edges this SRG added.
    String srgId = srgEntityId.getID().toString();
    //get the rest of the scopes so we know if the entity we're going to delete is part of another SRG or not.
    Vector srgV = new Vector();
    // srgV collects every other SRG id; isNeed4OtherSRG uses it to tell whether a member is still
    // scoped to some remaining SRG.
    Enumeration srgEnum = model.enumerate( GraphSRG.TYPE );
    GraphSRG temp;
    String tempStr;
    while( srgEnum.hasMoreElements() ){
      temp = (GraphSRG)srgEnum.nextElement();
      tempStr = temp.getEntityID().getID().toString();
      //don't add the same SRG to the Vector.  That way, after we remove the GraphScopes, we'll know
      //which entities were only part of this SRG
      if( !srgId.equals( tempStr ) ){
        srgV.add(tempStr);
      }
    }
    //SRG2SRG
    Enumeration srg2srgEnum = model.reference( GraphSRG2SRG.TYPE, srgEntityId );
    GraphSRG2SRG srg2srgEntity = null;
    while( srg2srgEnum.hasMoreElements() ){
      srg2srgEntity = (GraphSRG2SRG)srg2srgEnum.nextElement();
      if( (srg2srgEntity.getFromID().getID().toString()).equalsIgnoreCase(srgEntityId.getID().toString()) ){
        srgModelRemover( model, srg2srgEntity.getToID(), inputModel );
      }
      model.remove(srg2srgEntity.getEntityID());
      model.remove(srg2srgEntity.getToID());
    }
    //SRG2Computer
    Enumeration srg2ComputerEnum = model.reference( GraphSRG2Computer.TYPE, srgEntityId );
    GraphSRG2Computer srg2ComputerEntity = null;
    while( srg2ComputerEnum.hasMoreElements() ){
      srg2ComputerEntity = (GraphSRG2Computer)srg2ComputerEnum.nextElement();
      //don't remove the disk or its edge unless it isn't part of another SRG
      Enumeration computer2diskEnu = model.reference(GraphComputer2Disk.TYPE, srg2ComputerEntity.getComputerID());
      while( computer2diskEnu.hasMoreElements() ){
        GraphComputer2Disk computer2disk = (GraphComputer2Disk)computer2diskEnu.nextElement();
        if( true != computer2disk.containScope( srgId ) ){
          continue;
        }
        boolean need4OtherSRG = isNeed4Other( srgV, srgId, computer2disk );
        if( true != need4OtherSRG ){
          model.remove(computer2disk.getEntityID());
          model.remove(computer2disk.getDiskID());
        }
      }
      Enumeration computer2vmdiskEnu = model.reference(GraphComputer2VMDisk.TYPE, srg2ComputerEntity.getComputerID());
      while( computer2vmdiskEnu.hasMoreElements() ){
        GraphComputer2VMDisk computer2vmdisk = (GraphComputer2VMDisk)computer2vmdiskEnu.nextElement();
        if( true != computer2vmdisk.containScope( srgId ) ){
          continue;
        }
        boolean need4OtherSRG = isNeed4Other( srgV, srgId, computer2vmdisk );
        if( true != need4OtherSRG ){
          model.remove(computer2vmdisk.getEntityID());
          model.remove(computer2vmdisk.getVMDiskID());
        }
      }
      // The host's SRG edge is kept when it is still scoped to another SRG or marked
      // planner_manual.
      boolean need4OtherSRG = isNeed4Other( srgV, srgId, srg2ComputerEntity );
      if( true != need4OtherSRG ){
        model.remove(srg2ComputerEntity.getEntityID());
      }
      //now del the host unless it is in another SRG or was added individually
      GraphEntity.ID hostID = srg2ComputerEntity.getToID();
      Enumeration other_host2srgEnum = model.reference( GraphSRG2Computer.TYPE, hostID );
      boolean addedAsIndivHost = false;
      boolean inAnotherSRG = false;
      if( other_host2srgEnum.hasMoreElements() ){
        inAnotherSRG = true;
      }
      addedAsIndivHost = wasAddedIndividually( hostID, GraphComputer.TYPE, inputModel );
      if( true != inAnotherSRG && true != addedAsIndivHost ){
        model.remove( hostID );
      }
    }
    //SRG2Fabric
    Enumeration srg2FabricEnum = model.reference( GraphSRG2Fabric.TYPE, srgEntityId );
    GraphSRG2Fabric srg2FabricEntity = null;
    while( srg2FabricEnum.hasMoreElements() ){
      srg2FabricEntity = (GraphSRG2Fabric)srg2FabricEnum.nextElement();
      // Fabrics follow the host pattern: switches on edges scoped to this SRG are removed with
      // their edge unless still needed, then the SRG edge, then the fabric under the same two
      // conditions.
      Enumeration fabric2switchEnu = model.reference(GraphFabric2Switch.TYPE, srg2FabricEntity.getFabricID());
      while( fabric2switchEnu.hasMoreElements() ){
        GraphFabric2Switch fabric2switch = (GraphFabric2Switch)fabric2switchEnu.nextElement();
        if( true != fabric2switch.containScope( srgId ) ){
          continue;
        }
        boolean need4OtherSRG = isNeed4Other( srgV, srgId, fabric2switch );
        if( true != need4OtherSRG ){
          model.remove(fabric2switch.getEntityID());
          model.remove(fabric2switch.getSwitchID());
        }
      }
      boolean need4OtherSRG = isNeed4Other( srgV, srgId, srg2FabricEntity );
      if( !need4OtherSRG ){
        model.remove(srg2FabricEntity.getEntityID());
      }
      //now delete the fabric from the model unless it is in another SRG
      //or was added individually
      GraphEntity.ID fabID = srg2FabricEntity.getToID();
      Enumeration other_fab2srgEnum = model.reference( GraphSRG2Fabric.TYPE, fabID );
      boolean addedAsIndivFab = false;
      boolean inAnotherSRG = false;
      if( other_fab2srgEnum.hasMoreElements() ){
        inAnotherSRG = true;
      }
      addedAsIndivFab = wasAddedIndividually( fabID, GraphFabric.TYPE, inputModel );
      if( true != inAnotherSRG && true != addedAsIndivFab ){
        model.remove( fabID );
      }
    }
    //SRG2Subsystem
    Enumeration srg2SubsystemEnum = model.reference( GraphSRG2Subsystem.TYPE, srgEntityId );
    GraphSRG2Subsystem srg2SubsystemEntity = null;
    while( srg2SubsystemEnum.hasMoreElements() ){
      srg2SubsystemEntity = (GraphSRG2Subsystem)srg2SubsystemEnum.nextElement();
      //don't remove the pools or their edges unless they aren't part of another SRG
      Enumeration enumS2P = model.reference(GraphSubsystem2Pool.TYPE, srg2SubsystemEntity.getSubsystemID());
      GraphSubsystem2Pool s2p = null;
      while( enumS2P.hasMoreElements() ){
        s2p = (GraphSubsystem2Pool)enumS2P.nextElement();
        if( true != s2p.containScope( srgId ) ){
          continue;
        }
        Enumeration enumP2V = model.reference(GraphPool2Volume.TYPE, s2p.getPoolID());
        GraphPool2Volume p2v = null;
        while( enumP2V.hasMoreElements() ){
          p2v = (GraphPool2Volume)enumP2V.nextElement();
          if( true != p2v.containScope( srgId ) ){
            continue;
          }
          boolean need4OtherSRG = isNeed4Other( srgV, srgId, p2v );
          if( true != need4OtherSRG ){
            model.remove(p2v.getEntityID());
            model.remove(p2v.getVolumeID());
          }
        }
        Enumeration pool2diskEnu = model.reference(GraphPool2Disk.TYPE, s2p.getPoolID());
        GraphPool2Disk pool2disk = null;
        while( pool2diskEnu.hasMoreElements() ){
          pool2disk = (GraphPool2Disk)pool2diskEnu.nextElement();
          if( true != pool2disk.containScope( srgId ) ){
            continue;
          }
          boolean need4OtherSRG = isNeed4Other( srgV, srgId, pool2disk );
          if( true != need4OtherSRG ){
            model.remove(pool2disk.getEntityID());
            model.remove(pool2disk.getDiskID());
          }
        }
        boolean need4OtherSRG = isNeed4Other( srgV, srgId, s2p );
        if( true != need4OtherSRG ){
          model.remove(s2p.getEntityID());
          model.remove(s2p.getPoolID());
        }
      }
      boolean need4OtherSRG = isNeed4Other( srgV, srgId, srg2SubsystemEntity );
      if( !need4OtherSRG ){
        model.remove(srg2SubsystemEntity.getEntityID());
      }
      //now remove the subsystem if it wasn't added individually
      //and isn't part of another SRG
      GraphEntity.ID ssID = srg2SubsystemEntity.getToID();
      Enumeration other_ss2srgEnum = model.reference( GraphSRG2Subsystem.TYPE, ssID );
      boolean addedAsIndivSS = false;
      boolean inAnotherSRG = false;
      if( other_ss2srgEnum.hasMoreElements() ){
        inAnotherSRG = true;
      }
      // Same two conditions as for hosts, checked against the subsystems category of the tree.
      addedAsIndivSS = wasAddedIndividually( ssID, GraphSubsystem.TYPE, inputModel );
      if( true != inAnotherSRG && true != addedAsIndivSS ){
        model.remove( ssID );
      }
    }
    //finally, remove the srg node
    model.remove(srgEntityId);
  }

  //wrapper method to see if the entity needs to exist IF the SRG is removed
  //or if the entity has the scope indicating that it was manually added
  private boolean isNeed4Other( Vector srgV, String srgId, GraphEntity entity ){
    // Because isNeed4OtherSRG runs first, this SRG's scope is stripped from the entity in every
    // case, even when the entity is then kept for its planner_manual scope.
    if( isNeed4OtherSRG( srgV, srgId, entity ) ){
      return true;
    }
    if( isNeed4Other( entity ) ){
      return true;
    }
    return false;
  }

  //check to see if the entity has the manual scope on it (manual box).  If so, it
  //should not be removed from the model
  private boolean isNeed4Other( GraphEntity entity ){
    // True when the entity carries the planner_manual scope, so hand-added members outlive the
    // SRG.
    HashSet hsEntity = entity.getScopeScopeSet();
    if( hsEntity.contains("planner_manual") ){
      return true;
    }
    return false;
  }

  //check to see if any of the remaining SRG id's are found in the set of scopes which
  //are still part of the entity after the given SRG has been removed
  private boolean isNeed4OtherSRG( Vector srgV, String srgId, GraphEntity entity ){
    //FIRST: remove the scope of the given SRG
    entity.removeScope(srgId);
    // The scope set is read after srgId was removed, then checked against every other SRG id.
    // Example: scopes {srgA, srgB} with srgA removed and srgV [srgB] leave {srgB}, so true; scopes
    // {srgA} alone leave nothing, so false.
    HashSet hsEntity = entity.getScopeScopeSet();
    boolean need4OtherSRG = false;
    Enumeration srgIdEnum = srgV.elements();
    String srgIdStr = null;
    while( srgIdEnum.hasMoreElements() ){
      srgIdStr = (String)srgIdEnum.nextElement();
      if( hsEntity.contains(srgIdStr) ){
        need4OtherSRG = true;
      }
    }
    return need4OtherSRG;
  }

  //used to determine if the passed entity was added as an individual
  //resource.  This means is the entity contained within the
  //'predefined resources' under one of its categories
  private boolean wasAddedIndividually( GraphEntity.ID entityId, GraphEntity.Type entityType, PlannerInputModel inputModel ){
    // Maps the type to its category label (subsystems, fabrics, hosts); any other type leaves the
    // label null, so no category name matches and false is returned.
    boolean wasAddedIndiv = false;
    InputNode containerNode = null;
    InputNode child = null;
    String id;
    String containerLabel = null;
    InputNode baseNode = (InputNode)inputModel.getRoot();
    Enumeration baseEnum = null;
    id = (String)entityId.getID();
    if( entityType == GraphSubsystem.TYPE ){
      containerLabel = PlannerInputData.subsystemLabel;
    } else if( entityType == GraphFabric.TYPE ){
      containerLabel = PlannerInputData.fabricsLabel;
    } else if( entityType == GraphComputer.TYPE ){
      containerLabel = PlannerInputData.hostLabel;
    }
    baseEnum = baseNode.children();
    while( baseEnum.hasMoreElements() ){
      InputNode containerChild = (InputNode)baseEnum.nextElement();
      // Finds the root child named by the category label and scans its direct children for a node
      // with the entity's id; deeper nodes, such as members listed under an SRG, do not count.
      if (containerChild.getName().equals(containerLabel) ) {
        containerNode = containerChild;
      }
      if( containerNode != null ){
        Enumeration childEnum = containerNode.children();
        while( childEnum.hasMoreElements() ){
          child = (InputNode)childEnum.nextElement();
          String childId = child.getId();
          if( childId.equals(id) ){
            wasAddedIndiv      = true;
            break;
          }
        }
      }
    }
    return wasAddedIndiv;
  }

  private void removePoolEntity( GraphModel model, GraphEntity.ID poolID ){
    // For each subsystem-to-pool edge referencing the pool, the edge is removed, the subsystem is
    // removed when it has no pool edges left and carries implicit_entity, and the pool vertex is
    // removed. Example: a subsystem with pools P1 and P2 loses only P1's edge and stays.
    Enumeration subsystem2poolEnum = model.reference( GraphSubsystem2Pool.TYPE, poolID );
    while( subsystem2poolEnum.hasMoreElements() ){
      GraphSubsystem2Pool subsystem2pool = (GraphSubsystem2Pool)subsystem2poolEnum.nextElement();
      GraphEntity.ID subsystemID = subsystem2pool.getFromID();

      // remove the edge
      model.remove( subsystem2pool.getEntityID() );

      // check if we could remove the subsystem
      // the subsystem could only have scope implicit_entity
      Enumeration s2pEnum = model.reference( GraphSubsystem2Pool.TYPE, subsystemID );
      if( !s2pEnum.hasMoreElements() ){
        GraphSubsystem subsystem = (GraphSubsystem) model.get( subsystemID );
        if( subsystem != null ){
          if( subsystem.containScope( "implicit_entity" ) )
            model.remove(subsystemID);
        }
      }

      model.remove( poolID );
    }
  }

  /**
     * @param selectionData The selectionData to set.
     */
  public void setInputData(PlannerInputData selectionData) {
    // Replaces only the tree data; inputModel keeps its earlier value, unlike
    // updateModel(PlannerInputData).
    this.inputData = selectionData;
  }

}
