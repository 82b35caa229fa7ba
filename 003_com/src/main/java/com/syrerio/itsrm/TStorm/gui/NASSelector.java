package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * This class allows dual lists of resource to be selected using a symmetrical
 * dual tree TreeSelector.
 *
 */
public class NASSelector implements TreeExpansionListener,
                                    GuiRequestor,
                                    TreeSelector.Reparenter {

  /**
   * The dual tree TreeSelector object.
   */
  private TreeSelector selector;

  /**
   * The JTree object for the selected tree used in the dual tree
   * TreeSelector.
   */
  private JTree selectedTree;

  /**
   * The JTree object for the source tree used in the dual tree
   * TreeSelector.
   */
  private JTree sourceTree;

  /**
   * An array containing the selected resources. The array size is N_INDICES
   * as defined in this class.
   */
  private NameList selections[];
  
  /**
   * An array containing the IDs of the selected resources. The array size is
   * N_INDICES as defined in this class.
   */
  private String[] selectedIDs;

  /**
   * A NameList object used for the root node of the tree
   */
  private NameList rootName;

  /**
   * An object in the tree representing NAS cluster resources.
   */
  private TreeSelectorNode sourceNASClusterLabel;

  /**
   * An object in the tree representing NAS node resources.
   */
  private TreeSelectorNode sourceNASNodeLabel;

  /**
   * An object in the tree representing NAS network shared disk resources.
   */
  private TreeSelectorNode sourceNASNSDLabel;

  /**
   * An object in the tree representing NAS export resources.
   */
  private TreeSelectorNode sourceNASExportLabel;

  /**
   * An object in the tree representing NAS subsystem resources.
   */
  private TreeSelectorNode sourceNASSubsystemLabel;

  /**
   * Node corresponding to the label of the node with respect to which
   * tree expansion is being done.
   */
  private DefaultTreeModel expansionModel;

  /**
   * Node with respect to which tree expansion is being done.
   */
  private TreeSelectorNode expansionNode;

  /**
   * TreeSet of the nodes in a cluster
   */
  private TreeSet nodeSet = new TreeSet();

  /**
   * TreeSet of the nodes in a cluster which are excluded
   */
  private TreeSet excludeSet = new TreeSet();

  /**
   * Tree with respect to which expansion is being done.
   */
  private JTree expansionTree;

  /**
   * True if All NAS Cluster is selected.
   */
  public boolean allNASClusterSelected;

  /**
   * True if All NAS Node is selected.
   */
  public boolean allNASNodeSelected;

  /**
   * True if All NAS NSD is selected.
   */
  public boolean allNASNSDSelected;

  /**
   * True if All NAS Export is selected.
   */
  public boolean allNASExportSelected;

  /**
   * True if All NAS Subsystem selected
   */
  public boolean allNASSubsystemSelected;

  /**
   * True if a cluster is being expanded.
   */
  private boolean clusterExpanding;

  /**
   * True if a node is being expanded.
   */
  private boolean nodeExpanding;

  /**
   * True if an NSD is being expanded.
   */
  private boolean nsdExpanding;

  /**
   * True if an export is being expanded.
   */
  private boolean exportExpanding;

  /**
   * True if storage subsystem is being expanded.
   */
  private boolean subsystemExpanding;

  /**
   * True if storage subsystem is being expanded.
   */
  private boolean storageSubsystemExpanding = false;

  /**
   * True if storage subsystem group is being expanded.
   */
  private boolean subsystemgroupExpanding;

  /**
   * True if display NAS cluster resources.
   */
  private boolean clusterDisplay = true;

  /**
   * True if display NAS node resources.
   */
  private boolean nodeDisplay = true;

  /**
   * True if display NAS NSD resources.
   */
  private boolean nsdDisplay = true;

  /**
   * True if display NAS export resources.
   */
  private boolean exportDisplay = true;

  /**
   * True if display NAS subsystem resources.
   */
  private boolean subsystemDisplay = true;

  /**
   * Array of selected nodes that have been expanded  
   */
  private TreeSelectorNode[] expandedNodes;

  /**
   * ID of the storage subsystem last expanded
   */
  private int subsystemID;
  
  /**
   * ID of the cluster last expanded
   */
  private int clusterID;


  /**
   * True if a data fetch should be done.
   */
  private boolean fetchData = true;

  /**
   * IDs used while building the tree.  These must be unique.
   */
  private final static int
    ROOT_ID                 =  -9,
    CLUSTER_ID              =  -8,
    NODE_ID                 =  -7,
    CLUSTERSUBSYSTEMS_ID    =  -6,
    NSD_ID                  =  -5,
    EXPORT_ID               =  -4,
    SUBSYSTEM_ID            =  -3,
    SUBSYSTEM_GROUP_ID      =  -2,
    ALL_CLUSTERS_ID         =  10001,
    ALL_NODES_ID            =  10002,
    ALL_NSDS_ID             =  10003,
    ALL_EXPORTS_ID          =  10004,
    ALL_SUBSYSTEMS_ID       =  10005;

  /**
   * Number of slots in the internal selection tables.
   */
  private final static int N_INDICES = 7;

  /**
   * Cluster wildcard index.
   */
  public final static int CLUSTER_INDEX = 0;

  /**
   * Node wildcard index.
   */
  public final static int NODE_INDEX = 1;

  /**
   * NSD wildcard index.
   */
  public final static int NSD_INDEX = 2;

  /**
   * Export wildcard index.
   */
  public final static int EXPORT_INDEX = 3;

  /**
   * Subsystem wildcard index.
   */
  public final static int SUBSYSTEM_INDEX = 4;

  /**
   * Subsystem group wildcard index.
   */
  public final static int SUBSYSTEM_GROUP_INDEX = 5;

  /**
   * All Subsystem wildcard index.
   */
  public final static int ALL_SUBSYSTEM_INDEX = 6;


  public NASSelector() {
  }

  /**
   * Constructor takes in the data to be edited and builds the GUI accordingly.
   *
   * @param pSelections The data to be edited
   * @param pAllClusterSelected True if all clusters are selected
   * @param pAllNodeSelected True if all nodes are selected
   * @param pAllNSDSelected True if all NSDs are selected
   * @param pAllExportSelected True if all exports are selected
   * @param pAllSubsystemSelected True if all subsystems are selected
   *
   */
  public NASSelector(NameList[] pSelections,
                   boolean pAllClusterSelected,
                   boolean pAllNodeSelected,
                   boolean pAllNSDSelected,
                   boolean pAllExportSelected,
                   boolean pAllSubsystemSelected) {

    // The caller's array is kept, not copied; getData and cleanSelection replace it later rather
    // than editing it in place.
    this.selections = pSelections;

    this.allNASClusterSelected = pAllClusterSelected;
    this.allNASNodeSelected = pAllNodeSelected;
    this.allNASNSDSelected = pAllNSDSelected;
    this.allNASExportSelected = pAllExportSelected;
    this.allNASSubsystemSelected = pAllSubsystemSelected;
    // Sized N_INDICES so every *_INDEX constant, including ALL_SUBSYSTEM_INDEX (6), is a valid
    // slot.
    this.selectedIDs = new String[N_INDICES];
    this.expandedNodes = new  TreeSelectorNode[N_INDICES];

  }

  /**
   * Returns the dual tree TreeSelector component
   *
   * @return The dual tree TreeSelector component
   *
   */
  public JPanel getComponent() {

    // The component is built once; later calls return the same TreeSelector, so setValidTargets
    // and replace must update the existing trees rather than expect a fresh build.
    if (selector != null)
      return selector;

    // The source tree must exist before the TreeSelector is constructed, because the selector
    // receives both trees at once.
    buildSourceTree();
    buildSelectedTree();
    selector = new TreeSelector(sourceTree, selectedTree, this);

    return selector;

  }

  /**
   * Takes in the NAS resource types used to filter the display.  This
   * request always causes a complete rebuild of the source tree.
   *
   * @param rTargets The target NAS resource types.
   * 
   * @param cleanFlag True to clear all the current selections first
   *
   */
  public void  setValidTargets(short[] rTargets, boolean cleanFlag) {

    //
    // Start with the assumption that each node type is to be rejected.
    // The contents of the array will be checked against each node type
    // and set the attribute as appropriate.
    //

    clusterDisplay = false;
    nodeDisplay = false;
    nsdDisplay = false;
    exportDisplay = false;
    subsystemDisplay = false;

    // An empty rTargets array leaves every display flag false, so the rebuilt source tree has only
    // a bare root. Unknown codes are ignored, and codes 77 and 117 both turn on the same subsystem
    // display.
    for (int i = 0; i < rTargets.length; i++) {
      switch (rTargets[i]) {
        case 205:
          clusterDisplay = true;
          break;
        case 206:
          nodeDisplay = true;
          break;
        case 11:
          nsdDisplay = true;
          break;
        case 12:
          exportDisplay = true;
          break;
        case 77:
          subsystemDisplay = true;
          break;
        case 117:
          subsystemDisplay = true;
          break;
        default:
          break;
      }
    }

    // Clearing happens before the rebuild so the new source tree is not filtered against
    // selections that are about to be dropped.
    if (cleanFlag) {
      cleanSelection();
    }

    // Rebuild the source tree
    buildSourceTree();

  }

  /**
   * Clean the selection, clear all the selections.
   *
   */
  private void cleanSelection() {

    // Either tree may still be null if getComponent has not run yet; each is cleared only when it
    // exists.
    TreeSelectorNode root = null;
    DefaultTreeModel model = null;

    // Remove all the nodes from the tree
    if (sourceTree != null) {
      model = (DefaultTreeModel)sourceTree.getModel();
      root = (TreeSelectorNode) model.getRoot();
      root.removeAllChildren();
      model.reload();
    }

    // Remove all the nodes from he selected list.
    if (selectedTree != null) {
      model = (DefaultTreeModel)selectedTree.getModel();
      root = (TreeSelectorNode) model.getRoot();
      root.removeAllChildren();
      model.reload();
    }

    // A fresh array leaves every slot null, so addEntityNode finds no names until replace supplies
    // new selections.
    selections = new NameList[N_INDICES];

    allNASClusterSelected = false;
    allNASNodeSelected = false;
    allNASNSDSelected = false;
    allNASExportSelected = false;
    allNASSubsystemSelected = false;

  }

  /**
   * The NAS resource type indictor is located in the nlInfo attribute
   * and used to place each selection into the proper slot of the return
   * values and to set the wildcard flags.
   *
   * Returns the selected NAS data
   *
   * @return An array of selected NAS data
   *
   */
  public NameList[] getData() {

    // Each *_INDEX slot gets its own linked list. listHead keeps the first element and listTail
    // the last, so appending costs no walk down the chain.
    int index;
    NameList element;
    NameList selectedList;
    NameList[] listHead = new NameList[N_INDICES];
    NameList[] listTail = new NameList[N_INDICES];

    index = 0;

    // The wildcard flags are recomputed from what is actually in the selected tree, so stale
    // values from the constructor or from replace are dropped here.
    allNASClusterSelected = false;
    allNASNodeSelected = false;
    allNASNSDSelected = false; 
    allNASExportSelected = false;
    allNASSubsystemSelected = false;

    //
    // Expand the entire tree results in all the nodes at the leaf level
    // having a TreePath which is fully expanded.
    //
    fetchData = false;
    // fetchData is false during this expansion so the expansions it triggers do not send server
    // requests. It is set back to true before returning; an exception in between would leave
    // fetching switched off.
    DefaultTreeModel model = (DefaultTreeModel) selectedTree.getModel();
    TreeSelectorNode node = (TreeSelectorNode) model.getRoot();
    TreeSelector.expandAll(selectedTree, new TreePath(node), true);

    //
    // Now get a NameList with all the leaf level nodes in the selected tree.
    //
    selectedList = selector.getNameList();

    //
    // Parse the selections.  Names are placed in their respective
    // arrays based on type.
    //
    while (selectedList != null) {

      // Each element is cut off from the remaining chain before it is queued, so the lists built
      // here never share tails with the list returned by the selector.
      element = selectedList;
      selectedList = element.nlNext;
      index = element.nlInfo;

      element.nlNext = null;


      //
      // Process cluster resource types.
      //
      if ((index == 205) || (index == 193)) {
        // index is overwritten with CLUSTER_INDEX (0) before the 193 test, so that test never
        // matches and the element always lands in the cluster slot.
        index = CLUSTER_INDEX;
        if (index == 193) {
          index = 205;
        }

      } else
          if ((element.nlID == ALL_CLUSTERS_ID) && (index == 236)) {

            // The all-clusters wildcard node is recognised by both its fixed ID and its type code;
            // either one alone is not enough.
            index = CLUSTER_INDEX;

            allNASClusterSelected = true;

          //
          // Process node resource types.
          //
          } else
            if (element.nlInfo == 206) {
              index = NODE_INDEX;
            } else 

              if ((element.nlID == ALL_NODES_ID) && (index == 237)) {

                index = NODE_INDEX;

                allNASNodeSelected = true;

                //
                // Process NSD resource types.
                //
              } else if (element.nlInfo == 11) {
                index = NSD_INDEX;
              } else
                if ((element.nlID == ALL_NSDS_ID) && (index == 238)) {

                  index = NSD_INDEX;

                  allNASNSDSelected = true;

                  //
                  // Process export resource types.
                  //
                } else if (index == 12) {
                  index = EXPORT_INDEX;
                } else
                  if ((element.nlID == ALL_EXPORTS_ID) && (index == 240)) {

                    index = EXPORT_INDEX;

                    allNASExportSelected = true;

                    //
                    // Process subsystem resource types.
                    //
                  } else if (index == 78) {
                    index = SUBSYSTEM_INDEX;
                  } else
                    if ((element.nlID == ALL_SUBSYSTEMS_ID) && (index == 242)) {

                      index = SUBSYSTEM_INDEX;

                      allNASSubsystemSelected = true;

                      //
                      // Process sub-system group resource types.
                      //
                    } else if (index == 77) {
                      // A type code matched by no branch keeps its raw value and is used directly
                      // as an array index below. Only 179 and 117 are skipped; any other unmatched
                      // code of 7 or more would go out of bounds.
                      index = SUBSYSTEM_GROUP_INDEX;
                    }

      //
      // Queue the selections.  Host sets and storage subsystems are skipped.
      //
      if (index == 179 || index == 117)
        continue;

      // A wildcard element arriving first sets neither head nor tail, so the next real element of
      // that type becomes the head. A wildcard arriving after a real element is still linked onto
      // that element's tail, but the tail pointer is not advanced.
      if (listTail[index] == null) {

        //
        // Check if 'all' nodes are not selected. 
        // If selected then do not add to the selection list
        //
        if (element.nlID != ALL_CLUSTERS_ID
            && element.nlID != ALL_NODES_ID
            && element.nlID != ALL_NSDS_ID
            && element.nlID != ALL_SUBSYSTEMS_ID
            && element.nlID != ALL_EXPORTS_ID
            ) {
          listHead[index] = element;
        }
      } else {
        listTail[index].nlNext = element;
      }

      //
      // Check if 'all' nodes are not selected. 
      // If selected then do not add to the selection list
      //
      if (element.nlID != ALL_CLUSTERS_ID
          && element.nlID != ALL_NODES_ID
          && element.nlID != ALL_NSDS_ID
          && element.nlID != ALL_SUBSYSTEMS_ID
          && element.nlID != ALL_EXPORTS_ID
          )
        listTail[index] = element;
    }

    // Restores server fetching now that the full expansion of the selected tree is finished.
    fetchData = true;
    return listHead;

  }

  /**
   * Build the source NAS tree
   *
   */
  private void buildSourceTree() {

    // When the tree already exists the same root is reused and emptied, so listeners and the
    // TreeSelector keep their reference to it.
    TreeSelectorNode root = null;
    DefaultTreeModel model = null;

    //
    // Check if The tree exists already 
    // If exist then get the exisitng tree and
    // remove all the nodes under it. 
    //
    if (sourceTree != null) {
      model = (DefaultTreeModel)sourceTree.getModel();
      root = (TreeSelectorNode) model.getRoot();
      root.removeAllChildren();
    }
    else {

      //
      // Tree does not exist already 
      // Construct the new tree root
      //
      root = newRoot();
    }

    //
    // Construct the NAS resource label nodes 
    // Cluster node
    //
    if (clusterDisplay) {
      // Label fields are only assigned when their type is shown; a hidden type keeps the label
      // from an earlier build.
      sourceNASClusterLabel = addNASClusterLabel(root);
    }

    // Node node
    if (nodeDisplay) {
      sourceNASNodeLabel = addNASNodeLabel(root);
    }

    // NSD node
    if (nsdDisplay) {
      sourceNASNSDLabel = addNASNSDLabel(root);
    }

    // Export node
    if (exportDisplay) {
      sourceNASExportLabel = addNASExportLabel(root);
    }

    // Subsystem node
    if (subsystemDisplay) {
      sourceNASSubsystemLabel = addNASSubsystemLabel(root);
      // The subsystem group label depends on the same flag as the subsystem label, so both appear
      // or neither does.
      addNASSubsystemGroupLabel(root);
    }

    //
    // If tree was constructed for the first time then 
    // construct a new tree 
    // and add a TreeExpansionListener to the tree
    //
    if (sourceTree == null) {

      // Passing true makes JTree decide leaf status from getAllowsChildren, so labels still show
      // an expand handle before their children are fetched.
      sourceTree = new JTree(root, true);

      // The listener is attached only once, on first build; reloads after that reuse the existing
      // JTree.
      sourceTree.addTreeExpansionListener(this);

    } else {

      //
      // Tree already existed
      // Reload the model of the tree
      //
      model.reload();

    }

  }

  /**
   * Build the selected NAS resource tree structure. This request always
   * causes the tree to be built from scratch.
   *
   * @return The root of the selected tree
   *
   */
  private TreeSelectorNode buildSelectedTreeStructure() {

    // These locals start null, so addEntityNode creates a label only when a matching selection or
    // a wildcard flag needs one. An empty category gets no label.
    TreeSelectorNode clusterLabel = null;
    TreeSelectorNode nodeLabel = null;
    TreeSelectorNode nsdLabel = null;
    TreeSelectorNode exportLabel = null;
    TreeSelectorNode subsystemLabel = null;
    TreeSelectorNode subsystemGroupLabel = null;

    // The comma-separated ID strings are rebuilt from scratch, because addEntityNode appends to
    // whatever it finds here.
    selectedIDs = new String[N_INDICES];
    TreeSelectorNode root = newRoot();

    // Cluster node
    addEntityNode(root, CLUSTER_INDEX, 205, nodeLabel);

    // NAS node
    addEntityNode(root, NODE_INDEX, 206, nodeLabel);

    // NSD node
    addEntityNode(root, NSD_INDEX, 11, nsdLabel);

    // Export node
    addEntityNode(root, EXPORT_INDEX, 12, exportLabel);

    // Subsystem Node
    addEntityNode(root, SUBSYSTEM_INDEX, 78, subsystemLabel);

    // Subsystem group node
    addEntityNode(root, SUBSYSTEM_GROUP_INDEX, 77, subsystemGroupLabel);

    return root;

  }

  /**
   * Given an Entity construct the tree
   * @param root The root of the tree
   * @param index The selection index of the entity
   * @param resourceAttr The resource type of the entity
   * @param nodeLabel The label node of the entity, if already created
   *
   */
  private void addEntityNode(TreeSelectorNode root, int index, int resourceAttr, TreeSelectorNode nodeLabel) {

    //
    // Get the Name list
    //
    NameList name = selections[index];

    //
    // For each name in the list
    //
    while (name != null ) {
      //
      // If the resource type matches resource attiribute passed 
      // In the parameters then construct the tree nodes
      //
      if (name.nlInfo == resourceAttr) {
        // Only the group type (77) adds per-item nodes here. For the other types the label is
        // created empty, and its children come from a server request when it is expanded.
        switch (resourceAttr) {

          case 205:
            // Add a NAS cluster label
            if (nodeLabel == null) {
              nodeLabel = addNASClusterLabel(root);
            }

            break;

          case 206:
            // Add a NAS node label
            if (nodeLabel == null) {
              nodeLabel = addNASNodeLabel(root);
            }

            break;

          case 11:
            // Add a NAS NSD label
            if (nodeLabel == null) {
              nodeLabel = addNASNSDLabel(root);
            }

            break;

          case 12:
            // Add a NAS export label
            if (nodeLabel == null) {
              nodeLabel = addNASExportLabel(root);
            }

            break;

          case 78:
            // Add a NAS subsystem label
            if (nodeLabel == null) {
              nodeLabel = addNASSubsystemLabel(root);
            }

          break;

          case 77:
            if (nodeLabel == null) {
              nodeLabel = addNASSubsystemGroupLabel(root);
            }

            // Add a subsystem group node
            nodeLabel.add(new TreeSelectorNode(name, true, false, true, true, null));

            break;

          default:
            break;

        }
      }

      // Add to the comma separated list of IDs
      if (this.selectedIDs[index] == null) {
        // Every name is recorded, whatever its type. Example: IDs 4, 9 and 12 give "4,9,12", which
        // treeExpanded sends as the request condition for this category.
        this.selectedIDs[index] = "" + name.nlID;
      } else {
        this.selectedIDs[index] = this.selectedIDs[index] + "" + name.nlID;
      }

      if (name.nlNext != null) {
        this.selectedIDs[index] = this.selectedIDs[index] + ",";
      }

      name = name.nlNext;
    }

    //
    // If each resource type is selected
    // then add the wild card node.
    //
    switch (resourceAttr) {

      // A wildcard with no named selections still creates its label, so the all-items node has a
      // parent.
      case 205:
        if (allNASClusterSelected) {
          if (nodeLabel == null) {
            nodeLabel = addNASClusterLabel(root);
          }
          //
          // Add all clusters node
          //
          addAllClustersNode(nodeLabel, true);
        }
        break;

      case 206:
        if (allNASNodeSelected) {
          if (nodeLabel == null) {
            nodeLabel = addNASNodeLabel(root);
          }
          //
          // Add all nodes node
          //
          addAllNodesNode(nodeLabel, true);
        }
        break;

      case 11:
        if (allNASNSDSelected) {
          if (nodeLabel == null) {
            nodeLabel = addNASNSDLabel(root);
          }
          //
          // Add all NSDs node
          //
          addAllNSDsNode(nodeLabel, true);
        }
        break;

      case 12:
        if (allNASExportSelected) {
          if (nodeLabel == null) {
            nodeLabel = addNASExportLabel(root);
          }
          //
          // Add all exports node
          //
          addAllExportsNode(nodeLabel, true);
        }
        break;

      case 78:
        if (allNASSubsystemSelected) {
          if (nodeLabel == null) {
            nodeLabel = addNASSubsystemLabel(root);
          }
          //
          // Add all subsystems node, not expandable
          //
          addAllSubsystemsNode(nodeLabel, false);
        }
        break;

      default:
        break;

    }

  }

  /**
   * Build the selected tree.
   *
   */
  private void buildSelectedTree() {

    //
    // Build the selected tree structure
    //
    TreeSelectorNode root = buildSelectedTreeStructure();

    //
    // Construct a new selected tree
    //
    selectedTree = new JTree(root, true);

    //
    // Add a TreeExpansionListener
    //
    selectedTree.addTreeExpansionListener(this);

    //
    // Expand all so all the nodes in the selected list 
    // Are visible in the selected tree
    //
    TreeSelector.expandAll(selectedTree, new TreePath(root), true);

  }

  /**
   * Replace a tree
   * @param pSelections The new selections
   * @param pAlClusterSelected True if all clusters are selected
   * @param pAllNodeSelected True if all nodes are selected
   * @param pAllNSDSelected True if all NSDs are selected
   * @param pAllExportSelected True if all exports are selected
   * @param pAllSubsystemSelected True if all subsystems are selected
   *
   */
  public void replace(NameList[] pSelections,
                      boolean pAlClusterSelected,
                      boolean pAllNodeSelected,
                      boolean pAllNSDSelected,
                      boolean pAllExportSelected,
                      boolean pAllSubsystemSelected) {

    //
    // Set all the selections
    //
    this.selections = pSelections;
    // The flags are set before the tree is rebuilt, because addEntityNode reads them to decide
    // whether to add wildcard nodes.
    this.allNASClusterSelected = pAlClusterSelected;
    this.allNASNodeSelected = pAllNodeSelected;
    this.allNASNSDSelected = pAllNSDSelected;
    this.allNASExportSelected = pAllExportSelected;
    this.allNASSubsystemSelected = pAllSubsystemSelected;

    //
    // Clear the nodeSet values
    //
    nodeSet.clear();

    //
    // Build the selected tree
    //
    TreeSelectorNode root = buildSelectedTreeStructure();

    // Replacing the root of the existing model keeps the JTree and its listener in place;
    // getComponent must have run first, or selectedTree and selector are null.
    DefaultTreeModel model = (DefaultTreeModel)selectedTree.getModel();

    //
    // Set the new selected root
    //
    model.setRoot(root);

    //
    // Set up all the excluded values
    //
    selector.setUpExcludes();

    TreeSelectorNode node = (TreeSelectorNode) model.getRoot();

    //
    // Expand all the selected nodes
    //
    TreeSelector.expandAll(selectedTree, new TreePath(node), true);

  }

  /**
   * Populate the nodes on a tree
   *
   * @param parent The node to add the children to
   * @param set The set of child nodes
   */
  private void addTreeSet(TreeSelectorNode parent, TreeSet set) {

    //
    // Get an ierator for the set
    //
    Iterator i = set.iterator();

    //
    // While the set has next
    //
    while(i.hasNext()) {
      //
      // Add the next node in the set to the tree node
      //
      TreeSelectorNode child = (TreeSelectorNode)i.next();
      // add moves the child out of any parent it already has, so a node in the set is detached
      // from its previous place.
      parent.add(child);

    }
  }

  /**
   * Process a branch being expanded by building and sending the request
   * for the children of the expanded node.
   *
   * @param e The event causing the notification
   *
   */
  public void treeExpanded(TreeExpansionEvent e) {
    //
    // Get the tree path associated with the expand event.
    //
    TreePath path = e.getPath();

    //
    // Get the tree node.
    //
    TreeSelectorNode node = (TreeSelectorNode) path.getLastPathComponent();

    //
    // Check if the children for the expansion node have already been fetched (i.e.
    // this node have been expanded once).
    //
    if (node.childrenFetched) {
      //
      // If the node has already been expanded,do not send the request to the server
      //
      return;
    }
    expansionNode = node;

    //
    // Get the name of the node label to be expanded.
    //
    NameList name = expansionNode.getNameList();

    //
    // Get the tree on which the expansion happened.
    //
    expansionTree = (JTree) e.getSource();
    // The tree, model and node are kept in fields because handleResponse runs later and relies on
    // them. A second expansion before the first reply comes back overwrites them.
    expansionModel = (DefaultTreeModel) expansionTree.getModel();

    // type stays -1 when no case below matches, which stops any request from being sent.
    int type = -1;
    int groupID = -1;
    int computerID = -1;

    Request request = new Request();
    GuiRequest.ifsList(request);
    GuiListReq requestData = (GuiListReq) request.requestData;

    //
    // Check for nodes which are NAS labels and build the request details
    // accordingly.
    //

    switch (name.nlID) {

      // The source tree lists every candidate. The selected tree asks only for the chosen IDs, and
      // remembers the label so the reply can be routed back to it.
      case CLUSTER_ID:
        type = 205;
        if (expansionTree == sourceTree) {
          requestData.listRequested = 179;
        } else {
          requestData.listRequested = 196;
          requestData.condition = selectedIDs[CLUSTER_INDEX];
          expandedNodes[CLUSTER_INDEX] = expansionNode;
        }
        clusterExpanding = true;
        break;

      case NODE_ID:
        type = 206;
        if (expansionTree == sourceTree) {
          requestData.listRequested = 179;
        } else {
          requestData.listRequested = 197;
          requestData.condition = selectedIDs[NODE_INDEX];
          expandedNodes[NODE_INDEX] = expansionNode;
        }
        nodeExpanding = true;
        break;

      case CLUSTERSUBSYSTEMS_ID:
        type = 117;
        requestData.listRequested = 179;
        storageSubsystemExpanding = true;
        break;

      case NSD_ID:
        type = 11;
        if (expansionTree == sourceTree) {
          requestData.listRequested = 179;
          // NSD listing in the source tree is scoped by the subsystem ID recorded from an earlier
          // reply; before any such reply it is 0.
          requestData.computerID = subsystemID;
        } else {
          requestData.listRequested = 198;
          requestData.condition = selectedIDs[NSD_INDEX];
          expandedNodes[NSD_INDEX] = expansionNode;
        }
        nsdExpanding = true;
        break;

      case EXPORT_ID:
        type = 12;
        if (expansionTree == sourceTree) {
          requestData.listRequested = 179;
        } else {
          requestData.listRequested = 199;
          requestData.condition = selectedIDs[EXPORT_INDEX];
          expandedNodes[EXPORT_INDEX] = expansionNode;

        }
        exportExpanding = true;
        break;

      case SUBSYSTEM_ID:
        type = 78;
        requestData.listRequested = 179;
        subsystemExpanding = true;
        if (expansionTree == selectedTree) {
          expandedNodes[SUBSYSTEM_INDEX] = expansionNode;
        }
        break;

      case SUBSYSTEM_GROUP_ID:
        //
        // Expand means to populate the tree with all the names
        // of the group resources.
        //
        if (expansionTree == sourceTree) {
          //
          // When expanding Source, Get all the Subsystem Groups
          //
          requestData.groupID = -1;
          type = 77;
          requestData.resourceType = (short) type;
          // The list code is 10000 plus the resource type; for groups that is 10077.
          requestData.listRequested = 10000 + type;
          requestData.computerID = -1;
          request = GuiRequest.newRequest((short) 1, requestData);
        } else {
          //
          // When expanding Selected
          // Place holder for populating a group - handled later in the code
          //
          type = SUBSYSTEM_GROUP_ID;
          requestData.groupID = name.nlID;
        }
        break;

      case ALL_CLUSTERS_ID:
        // Assigning a negative constant such as CLUSTER_ID to type means the type > -1 check
        // blocks the request unless a branch below sets type again.
        type = CLUSTER_ID;
        allNASClusterSelected = true;
        clusterExpanding = true;
        break;

      case ALL_NODES_ID:
        type = 206;
        requestData.listRequested = 180;
        allNASNodeSelected = true;
        clusterExpanding = true;
        break;

      case ALL_NSDS_ID:
        type = NSD_ID;
        allNASNSDSelected = true;
        nsdExpanding = true;
        break;

      case ALL_EXPORTS_ID:
        type = EXPORT_ID;
        allNASExportSelected = true;
        exportExpanding = true;
        break;

      case ALL_SUBSYSTEMS_ID:
        type = ALL_SUBSYSTEMS_ID;
        allNASSubsystemSelected = true;
        subsystemExpanding = true;

        if (expansionTree == selectedTree) {
          requestData.listRequested = 179;
          expandedNodes[ALL_SUBSYSTEM_INDEX] = expansionNode;
        } else {
          type = SUBSYSTEM_ID;
        }

        break;
      default:
        break;
    }

    //
    // Get the resources within each cluster
    //
    if (name.nlInfo == 179 && storageSubsystemExpanding) {
      type = 205;
      requestData.computerID = name.nlID;
      subsystemID = name.nlID;
      requestData.listRequested = 178;

    } else if (name.nlInfo == 179 &&  (clusterExpanding || nodeExpanding || nsdExpanding || exportExpanding)) {
      if (name.nlCtlrID != SUBSYSTEM_ID) {
        type = 205;
        requestData.computerID = name.nlID;
        requestData.listRequested = 193;
        clusterExpanding = true;
      }
    } else if ((name.nlInfo == 205 || name.nlInfo == 193) && clusterExpanding) {
      //
      // Get the resources within the expanded cluster
      //
      if (expansionNode.getNameList().nlCtlrID == NODE_ID) {
        type = 206;
        requestData.computerID = name.nlID;
        requestData.listRequested = 191;

      } else if (expansionNode.getNameList().nlCtlrID == NSD_ID) {
        type = 11;
        requestData.controllerID = expansionNode.getNameList().nlID3;
        requestData.listRequested = 182;

      } else if (expansionNode.getNameList().nlCtlrID == EXPORT_ID) {
        type = 12;
        requestData.computerID = name.nlID;
        requestData.listRequested = 184;

      }

    } else if (name.nlInfo == 77) {
      requestData.groupID = name.nlID;
      // The group's members are requested as the next type code, 77 + 1 = 78, which is the code
      // handleResponse treats as subsystem entries.
      type = name.nlInfo + 1;
      requestData.resourceType = (short)type;
      requestData.listRequested = 10000 + type;
      requestData.computerID = -1;
      request = GuiRequest.newRequest((short) 1, requestData);
      if (expansionTree == selectedTree) {
        expandedNodes[SUBSYSTEM_GROUP_INDEX] = expansionNode;
      }
    }

    //
    // Send the request
    //
    if (type > -1 && fetchData) {
      // Nothing is sent while getData has fetchData turned off.
      request.flags = 5;
      GuiClient.doRequest(this, request);
    }

  }


  /**
   * A branch was collapsed.
   *
   * @param e The event causing this notification.
   *
   */
  public void treeCollapsed(TreeExpansionEvent e) {

  // Nothing to do since all nodes are left as they previously were.

  }

  /**
   * Handles the response from a request.
   *
   * @param code The operations success/failure code.
   * @param response The response object containing the request results
   *
   */
  public void handleResponse(short code, Response response) {

    boolean expandable = true;
    boolean selectable = false;
    boolean rightOnly = false;


    // If the request failed, there was nothing to be done anyway.
    if (code > 4)
      return;

    // Data for the new nodes will be represented as name lists.
    NameList nameList = null;

    // responseData is assumed to be a NameList or null; any other type throws ClassCastException.
    nameList = (NameList) response.responseData;

    // If the list returned was empty, then there is nothing to do
    // here because the node label is already a leaf.
    if (nameList == null)
      return;

    // If the expanded node was a wildcard, set it back so that
    // the nodes discovered are placed in the proper places.
    if (nameList.nlInfo == 205 && expandedNodes[CLUSTER_INDEX] != null) {
      expansionNode = expandedNodes[CLUSTER_INDEX];
    }

    if (nameList.nlInfo == 12 && expandedNodes[EXPORT_INDEX] != null) {
      expansionNode = expandedNodes[EXPORT_INDEX];
    }

    if (nameList.nlInfo == 11 && expandedNodes[NSD_INDEX] != null) {
      expansionNode = expandedNodes[NSD_INDEX];
    }

    if (nameList.nlInfo == 206 && expandedNodes[NODE_INDEX] != null) {
      expansionNode = expandedNodes[NODE_INDEX];
    }

    if (nameList.nlInfo == 179 && expandedNodes[SUBSYSTEM_INDEX] != null) {
      expansionNode = expandedNodes[SUBSYSTEM_INDEX];
    } else if (nameList.nlInfo == 179 && expandedNodes[ALL_SUBSYSTEM_INDEX] != null) {
      expansionNode = expandedNodes[ALL_SUBSYSTEM_INDEX];
    }

    if (nameList.nlInfo == 78 && expandedNodes[SUBSYSTEM_GROUP_INDEX] != null) {
      expansionNode = expandedNodes[SUBSYSTEM_GROUP_INDEX];
    }

    // Marked before the children are added, so expanding this node again does not send a second
    // request even if it turns out empty.
    expansionNode.childrenFetched = true;

    //
    // Remove all children of the expanded node before adding the new ones.
    //
    expansionNode.removeAllChildren();

    switch (nameList.nlInfo) {
      case 11:
      case 182: 

        if (nsdExpanding) {
          expandable = false;
        }

        // Add the wild card node if required
        if (expansionNode.getNameList().nlCtlrID == NSD_ID && allNASNSDSelected && expansionTree == selectedTree) {
          addAllNSDsNode(expansionNode, false);
        }

        addSelectedResource(nameList, 11, 198, NSD_INDEX);

        if (expandedNodes[NSD_INDEX] == expansionNode) {
          expandedNodes[NSD_INDEX] = null;
        }

        break;

      case 12:
      case 184: 

        //Set the cluster ID
        clusterID = nameList.nlID;

        if (exportExpanding) {
          expandable = false;
        }

        // Add the wild card node if required
        if (expansionNode.getNameList().nlCtlrID == EXPORT_ID && allNASExportSelected && expansionTree == selectedTree) {
          addAllExportsNode(expansionNode, false);
        }

        addSelectedResource(nameList, 12, 199, EXPORT_INDEX);

        if (expandedNodes[EXPORT_INDEX] == expansionNode) {
          expandedNodes[EXPORT_INDEX] = null;
        }

        break;

      case 191:
      case 206:

        if (nodeExpanding) {
          expandable = false;
        }

        // Add the wild card node if required
        if (expansionNode.getNameList().nlCtlrID == NODE_ID && allNASNodeSelected && expansionTree == selectedTree) {
          addAllNodesNode(expansionNode, false);
        }

        addSelectedResource(nameList, 206, 197, NODE_INDEX);

        if (expandedNodes[NODE_INDEX] == expansionNode) {
          expandedNodes[NODE_INDEX] = null;
        }

        break;

      case 205:

        subsystemID = nameList.nlID3;

        //
        // Clusters listed directly under the cluster label are not
        // expandable.
        //
        if (clusterExpanding && !nodeExpanding && !nsdExpanding && !exportExpanding
            && expansionNode.getNameList().nlCtlrID == CLUSTER_ID) {
          expandable = false;
        }


        // Skips the wildcard when the expanded node itself is of type 179.
        if (expansionNode.getNameList().nlCtlrID == CLUSTER_ID && expansionNode.getNameList().nlInfo != 179 && allNASClusterSelected) {
          addAllClustersNode(expansionNode, false);
        }

        if (nameList.nlInfo1 == 196) {

          // Cluster detail replies are grouped as subsystem, then cluster, with duplicates merged
          // by subsystem name and then by cluster display name.
          NameList n = new NameList();
          String subsys = new String();
          ArrayList<String> ssArrayList = new ArrayList<String>();
          ArrayList<String> fsArrayList = new ArrayList<String>();

          TreeSelectorNode subsystemNode = null;
          TreeSelectorNode fsNode = null;
          int index = -1 ;
          while (nameList != null) {
            subsys = nameList.nlName2;

            //
            // Check if the subsystem has been added to the tree 
            // if added then don't add again
            //
            if (!ssArrayList.contains(subsys)) {

              // Add to the array list
              ssArrayList.add(subsys);
             
              // Construct a namelist object to add subssytem to a tree
              n = newNameList(nameList.nlName2, nameList.nlID2, 117, -1);
              n.nlCtlrID = expansionNode.getNameList().nlCtlrID;
              subsystemNode = new TreeSelectorNode(n, true, false, true, true, null);
              subsystemNode.setButtonFlag(false);
              //
              // Check if this node is already part of the parent node.
              //
              index = expansionNode.getIndex(subsystemNode);
              //
              // It does not exist now, so add
              //
              if (index == -1) {
                subsystemNode.setNonClusteredLabel();
                expansionNode.add(subsystemNode);
              } else {  
                //
                // Already exists, reuse it
                //
                subsystemNode = (TreeSelectorNode)expansionNode.getChildAt(index);
              }

            }
            
            //
            // Get the computer and display its TS name
            //
            GComputer gc = GuiMain.getComputer(nameList.nlID);
            // Assumes GuiMain has a computer for this ID; a missing one throws here.
            nameList.nlName = nameList.displayString = gc.gcTSName;

            //
            // Construct a NameList for the cluster node
            // 
            NameList fsList = newNameList(nameList.nlName, nameList.nlID, 205, -1);
            fsList.nlCtlrID = expansionNode.getNameList().nlCtlrID;

            fsNode = new TreeSelectorNode(fsList, true, false, true, true, null, false, false);

            //
            // Check if the same node exists
            //
            TreeSelectorNode fsTreeNode = null;
            String name1 = null;
            boolean found = false;
            Enumeration ech = subsystemNode.children();
            while (ech.hasMoreElements()) {
              fsTreeNode = (TreeSelectorNode) ech.nextElement();
              name1 = ((NameList) fsTreeNode.getUserObject()).nlName;
              if (name1.equals(fsList.nlName)) {
                found = true;
                break;
              }
            }

            if (!found) {
              //
              // Add the cluster node to the subsystem node
              //
              subsystemNode.add(fsNode);
            } else {
             //
             // Reuse the existing node
             //
             fsNode = fsTreeNode;
            }


            nameList = nameList.nlNext;  
          }

        } else {

          boolean found = false;
          while (nameList != null) {

            found = false;

            //
            // Check if the selection has the cluster with the name we want to add
            //
            for (NameList sels = selections[CLUSTER_INDEX]; sels != null;  sels = sels.nlNext) {

              // A match needs both the same ID and the same type; an equal ID with a different
              // type counts as not selected.
              if (sels.nlID == nameList.nlID && sels.nlInfo == nameList.nlInfo) {
                found = true;
                break;
              }

            }

            //
            // Display the computer's TS name
            //
            GComputer gc = GuiMain.getComputer(nameList.nlID);
            nameList.nlName = nameList.displayString = gc.gcTSName;

            //
            // If the cluster was already selected earlier, add it only
            // under a node, nsd, export or cluster label of the source tree.
            //
            if (found) {
              if (expansionTree == sourceTree && clusterExpanding) {
                int ctrlid = expansionNode.getNameList().nlCtlrID;
                if (ctrlid == NODE_ID || ctrlid == NSD_ID
                    || ctrlid == EXPORT_ID || ctrlid == CLUSTER_ID) {
                    nameList.nlCtlrID = ctrlid;
                  
                    TreeSelectorNode node = new TreeSelectorNode(nameList, true, false, true, false, null);

                    int index = expansionNode.getIndex(node);
                    if (index == -1) {
                      expansionNode.add(node);
                    }
                }
              }
            } else {

              if (expansionTree == sourceTree) {
                
                //
                // The cluster was not previously selected so add
                // to the tree.
                //
                nameList.nlCtlrID = expansionNode.getNameList().nlCtlrID;

                TreeSelectorNode node = new TreeSelectorNode(nameList, true, false, expandable, false, null);
                expansionNode.add(node);                
              }
            }

            //
            // Get the next name
            //
            nameList = nameList.nlNext;

          }
        } // end of else

        // Make sure to remove the node from the expanded list
        if (expandedNodes[CLUSTER_INDEX] == expansionNode) {
          expandedNodes[CLUSTER_INDEX] = null;
          clusterExpanding = false;
        }
        if (expandedNodes[EXPORT_INDEX] == expansionNode) {
          expandedNodes[EXPORT_INDEX] = null;
          exportExpanding = false;
        }
        if (expandedNodes[NODE_INDEX] == expansionNode) {
          expandedNodes[NODE_INDEX] = null;
          nodeExpanding = false;
        }
        if (expandedNodes[NSD_INDEX] == expansionNode) {
          expandedNodes[NSD_INDEX] = null;
          nsdExpanding = false;
        }

        break;

      case 77:

        TreeSelectorNode group = null;

        while (nameList != null) {
          group = new TreeSelectorNode(nameList, true, false, false, true, null, false, false);
          expansionNode.add(group);
          nameList = nameList.nlNext;
        }
        break;

      case 78:

        TreeSelectorNode ss = null;

        while (nameList != null) {

          ss = new TreeSelectorNode(nameList, false, false, false, false, null, false, false);
          expansionNode.add(ss);

          nameList = nameList.nlNext;
        }

        break;

      case 179:

        //
        // Add any required wild card nodes
        //
        if (nodeExpanding && expansionNode.getNameList().nlCtlrID == NODE_ID) {
          addAllNodesNode(expansionNode, false);
        }
        if (clusterExpanding && expansionNode.getNameList().nlCtlrID == CLUSTER_ID) {
          addAllClustersNode(expansionNode, false);
        }
        if (nsdExpanding && expansionNode.getNameList().nlCtlrID == NSD_ID) {
          addAllNSDsNode(expansionNode, false);
        }
        if (exportExpanding && expansionNode.getNameList().nlCtlrID == EXPORT_ID) {
          addAllExportsNode(expansionNode, false);
        }
        if (subsystemExpanding && expansionNode.getNameList().nlCtlrID == SUBSYSTEM_ID) {
          if (expansionTree == sourceTree) {
            addAllSubsystemsNode(expansionNode, false);

          } else if (expansionTree == selectedTree && allNASSubsystemSelected) {
            addAllSubsystemsNode(expansionNode, true);
          }

          expandable = false;
          selectable = true;
        }

        //
        // When a storage subsystem has All Storage Subsystem, its not possible to collapse
        // the storage subsystem node.
        //
        if (subsystemExpanding && (expansionNode.getNameList().nlID == ALL_SUBSYSTEMS_ID) && (expansionTree == selectedTree)) {
          expandable = false;
          selectable = false;
          rightOnly=false;
        }

        subsystemID = nameList.nlID;

        boolean found = false;

        while (nameList != null) {

          //
          // Set the ctrlId
          //
          nameList.nlCtlrID = expansionNode.getNameList().nlCtlrID;

          //
          // Under the subsystem label, check if the storage subsystem
          // was selected previously.
          //
          NameList sels = null;
          // Only entries under the subsystem label are checked against earlier selections.
          // Elsewhere sels stays null, and found keeps whatever value the previous entry left.
          if (nameList.nlCtlrID == SUBSYSTEM_ID) {
            nameList.nlInfo = 78;
            found = false;
            sels = selections[SUBSYSTEM_INDEX];
          }
          for (; sels != null;  sels = sels.nlNext) {

            if (sels.nlID == nameList.nlID && (sels.nlInfo == nameList.nlInfo || sels.nlInfo == 78)) {
              found = true;
              break;
            }

          }

          if (found) {
            if (expansionTree == selectedTree) {

              // Highlight then non-clustered node
              TreeSelectorNode node = new TreeSelectorNode(nameList, selectable, false, expandable, true, null, true, true);
              node.setNonClusteredLabel();
              expansionNode.add(node);
            }
          } else  if (expansionTree == sourceTree || expansionNode.expandOnRightOnly){
            // Add the node
            
            TreeSelectorNode node = new TreeSelectorNode(nameList, selectable, false, expandable, rightOnly, null, true,true);
            node.setNonClusteredLabel();
            expansionNode.add(node);
          }

          // Get the next name
          nameList = nameList.nlNext;
        }

        // Make sure to remove the node from the expanded list
        if (expandedNodes[SUBSYSTEM_INDEX] == expansionNode) {
          expandedNodes[SUBSYSTEM_INDEX] = null;
        }
        if (expandedNodes[ALL_SUBSYSTEM_INDEX] == expansionNode) {
          expandedNodes[ALL_SUBSYSTEM_INDEX] = null;
        }
        // The subsystem-expanding flag is cleared only once neither subsystem slot is waiting for
        // a reply.
        if (expandedNodes[SUBSYSTEM_INDEX] == null && expandedNodes[ALL_SUBSYSTEM_INDEX] == null) {
          subsystemExpanding = false;
        }


        break;

      default:
        break;
    }

    // The model is told the node changed before pruning, so the selector works on the new
    // children.
    expansionModel.nodeStructureChanged(expansionNode);
    //
    // Expanded nodes require all existing children of duplicated nodes
    // to be pruned.
    //
    if (expansionTree == selectedTree) {
      selector.pruneExcluded(expansionNode);
    } else {
      selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
    }

  }

  /**
   * Adds a reply of NSDs, nodes or exports under expansionNode. A detailed reply (nlInfo1 equal to
   * requestID) is grouped as subsystem, then cluster, then resource. A plain reply is split: items
   * already selected go only to the selected tree, the rest only to the source tree.
   */
  private void addSelectedResource(NameList nameList, int resourceID, int requestID, int resourceIndex) {
    //
    // Detail list: group the resources under subsystem and cluster nodes
    //
    if (nameList.nlInfo1 == requestID) {
      NameList n = new NameList();
      GComputer gc1 = null;
      String subsys = new String();
      ArrayList<String> ssArrayList = new ArrayList<String>();
      ArrayList<String> clArrayList = new ArrayList<String>();

      TreeSelectorNode subsystemNode = null;
      int index = -1 ;
      while (nameList != null) {
        subsys = nameList.nlName2;

        //
        // Check if the subsystem has been added to the tree 
        // if added then don't add again
        //
        if (!ssArrayList.contains(subsys)) {

          // Add to the array list
          ssArrayList.add(subsys);
         
          // Construct a namelist object to add subssytem to a tree
          n = newNameList(nameList.nlName2, nameList.nlID2, 117, -1);
          n.nlCtlrID = expansionNode.getNameList().nlCtlrID;
          subsystemNode = new TreeSelectorNode(n, false, false, true, false, null, true, true);
          //
          // Check if this node is already part of the parent node.
          //
          index = expansionNode.getIndex(subsystemNode);
          //
          // It does not exist now, so add
          //
          if (index == -1) {
            subsystemNode.setNonClusteredLabel();
            expansionNode.add(subsystemNode);
          } else {  
            //
            // Already exists, reuse it
            //
            subsystemNode = (TreeSelectorNode)expansionNode.getChildAt(index);
          }
        }
        //
        // Get the cluster computer
        //
        GComputer gc = GuiMain.getComputer(nameList.nlClusterID);

        //
        // Construct a NameList for the cluster node
        // 
        NameList clList = newNameList(gc, null, nameList.nlClusterID, 1, gc.gcOsType);
        // Assumes a computer exists for nlClusterID; a missing one throws.
        clList.nlCtlrID = expansionNode.getNameList().nlCtlrID;
        TreeSelectorNode fsNode1 = new TreeSelectorNode(clList, false, false, true, false, null, false, false);
    
        //
        // Check if the same node exists
        //
        TreeSelectorNode fsTreeNode = null;
        String name1 = null;
        boolean found = false;
        Enumeration ech = subsystemNode.children();
        while (ech.hasMoreElements()) {
          fsTreeNode = (TreeSelectorNode) ech.nextElement();
          name1 = ((NameList) fsTreeNode.getUserObject()).nlName;
          if (name1.equals(clList.nlName)) {
            found = true;
            break;
          }
        }

        if (!found) {
           //
           // Add the cluster node to the subsystem node
           //
           subsystemNode.add(fsNode1);
        } else {
             //
             // Reuse the existing node
             //
             fsNode1 = fsTreeNode;
        }

        //
        // Add the resource node if it does not exist yet.
        //
        NameList setList = newNameList(null, nameList.nlName, nameList.nlID, resourceID, -1);
        setList.nlCtlrID = expansionNode.getNameList().nlCtlrID;
        TreeSelectorNode nodeNode1 = new TreeSelectorNode(setList, true, false, false);
        index = fsNode1.getIndex(nodeNode1);
        if (index == -1) {
          fsNode1.add(nodeNode1);               
        }
       

        nameList = nameList.nlNext;  
      }
    } else {
      // 
      // Check for already selected resources
      //               
      boolean found = false;

      while (nameList != null) {
        found = false;
       
        for (NameList sels = selections[resourceIndex]; sels != null;  sels = sels.nlNext) {

          if (sels.nlID == nameList.nlID && sels.nlInfo == nameList.nlInfo) {
            found = true;
            break;
          }

        }
        
        if (found) {
          //
          // Add Right side of the tree
          //
          if (expansionTree == selectedTree) {
            nameList.nlCtlrID = expansionNode.getNameList().nlCtlrID;
            TreeSelectorNode node = new TreeSelectorNode(nameList, true, false, false, false, null);
            expansionNode.add(node);
          }
        } else {
          //
          // Add Left side of the tree
          //

          if (expansionTree == sourceTree) {
            TreeSelectorNode node = new TreeSelectorNode(nameList, true, false, false, false, null);
            nameList.nlCtlrID = expansionNode.getNameList().nlCtlrID;
            expansionNode.add(node);
          }
        }
        
        // Get the next name
        nameList = nameList.nlNext;
      }
    }
  }

  /**
   * This function is to construct the root node of the tree
   * @return The root node
   *
   */
  private TreeSelectorNode newRoot() {

    // One root NameList is shared by every root this class builds.
    if (rootName == null) {
      rootName = newNameList("",  ROOT_ID, -1, -1);
    }
    return new TreeSelectorNode(rootName, false, false, true, false, null);

  }

  /**
   * Insert the id and label of node to display in the structured tree
   * @param root The node to add the label to
   * @return The label node
   *
   */
  private TreeSelectorNode addNASClusterLabel(TreeSelectorNode root) {
    return addLabelNode("STG9685L", CLUSTER_ID, root);
  }

  private TreeSelectorNode makeNodeLabel() {
    return makeLabelNode("STG1033L",  NODE_ID);
  }

  private TreeSelectorNode addNASNodeLabel(TreeSelectorNode root) {
    TreeSelectorNode fsLabel = makeNodeLabel();
    root.add(fsLabel);
    return fsLabel;
  }

  private TreeSelectorNode addNASNSDLabel(TreeSelectorNode root) {
    return addLabelNode("STG9603L", NSD_ID, root);
  }

  private TreeSelectorNode addNASExportLabel(TreeSelectorNode root) {
    return addLabelNode("STG1007L", EXPORT_ID, root);
  }

  private TreeSelectorNode addNASSubsystemLabel(TreeSelectorNode root) {
    return addLabelNode("STG4191L", SUBSYSTEM_ID, root);
  }

  private TreeSelectorNode addNASSubsystemGroupLabel(TreeSelectorNode root) {
    return addLabelNode("STG5500L", SUBSYSTEM_GROUP_ID, root);
  }

  private void addAllClustersNode(TreeSelectorNode root, boolean expandable) {
    String label = MessageLog.getMessageNoID("STG9673L");
    NameList name = newNameList(label, ALL_CLUSTERS_ID, 236);
    TreeSelectorNode node = new TreeSelectorNode(name, true, false, expandable, false, null);
    int index = root.getIndex(node);

    if (index == -1) {
      root.add(node);
      // Sort key -1 keeps the wildcard ahead of the positive-ID entries, assuming the list sorts
      // ascending.
      node.setSortKey(-1);
    }

  }

  private void addAllNodesNode(TreeSelectorNode root, boolean expandable) {
    String label = MessageLog.getMessageNoID("STG9674L");
    NameList name = newNameList(label, ALL_NODES_ID, 237);
    TreeSelectorNode node = new TreeSelectorNode(name, true, false, expandable, false, null);
    int index = root.getIndex(node);
    if (index == -1) {
      root.add(node);
      node.setSortKey(-1);
    }
  }

  private void addAllNSDsNode(TreeSelectorNode root, boolean expandable) {
    String label = MessageLog.getMessageNoID("STG9672L");
    NameList name = newNameList(label, ALL_NSDS_ID,  238);
    TreeSelectorNode node = new TreeSelectorNode(name,  true, false, expandable, false, null);
    int index = root.getIndex(node);
    if (index == -1) {
      root.add(node);
      node.setSortKey(-1);
    }
  }

  private void addAllExportsNode(TreeSelectorNode root, boolean expandable) {
    String label = MessageLog.getMessageNoID("STG9675L");
    NameList name = newNameList(label, ALL_EXPORTS_ID, 240);
    TreeSelectorNode node = new TreeSelectorNode(name,  true, false, expandable, false, null);
    int index = root.getIndex(node);
    if (index == -1) {
      root.add(node);
      node.setSortKey(-1);
    }
  }

  private void addAllSubsystemsNode(TreeSelectorNode root, boolean expandable) {
    String label = MessageLog.getMessageNoID("STG5501L");
    NameList name = newNameList(label, ALL_SUBSYSTEMS_ID, 242);
    TreeSelectorNode node = new TreeSelectorNode(name, true, false, expandable, true, null);
    int index = root.getIndex(node);

    TreeSelectorNode existNode = null;
    if (selector != null) {
      // Also searches through the selector so a second all-subsystems node is not added anywhere
      // else below root.
      existNode = selector.findNode(root, node);
    }

    if (existNode == null && index == -1) {
      root.add(node);
      node.setSortKey(-1);
    }
  }

  private NameList newNameList(String name, int id, int type) {
    NameList nameList = new NameList();
    nameList.nlName = name;
    nameList.nlID = id;
    nameList.nlInfo = (short) type;
    return nameList;
  }

  private TreeSelectorNode makeLabelNode(String labelMsgID, int id) {
    String label = GuiUtil.getString(labelMsgID);
    // Labels are built through GuiMain.getComputer with their negative ID, so a computer must
    // exist for that ID.
    NameList name = newNameList(label, id, -1, GuiMain.getComputer(id).gcOsType);
    TreeSelectorNode labelNode = new TreeSelectorNode(name, false, false, true);
    labelNode.setButtonFlag(false);
    // The label's negative ID is its sort key; reparent finds a label by comparing hiOrderSortKey
    // with that ID.
    labelNode.setSortKey(id);
    return labelNode;
  }

  private TreeSelectorNode addLabelNode(String labelMsgID, int id, TreeSelectorNode root) {
    TreeSelectorNode labelNode = makeLabelNode(labelMsgID, id);
    root.add(labelNode);
    return labelNode;
  }

  private NameList newNameList(String name, int id, int type, int osType) {
    NameList nameList = new NameList();
    nameList.nlID = id;
    nameList.nlCtlrID = id;
    nameList.nlInfo = (short) type;
    nameList.nlID2 = (short) osType;
    nameList.nlName = name;
    return nameList;

  }

  /**
   * Builds a NameList from a computer, or from the given name when no
   * computer is supplied.
   */
  private NameList newNameList(GComputer gc, String name, int id, int type, int osType) {
    NameList nameList = new NameList();
    nameList.nlID = id;
    nameList.nlInfo = (short) type;
    nameList.nlID2 = (short) osType;
    if (gc != null) {
      nameList.nlName = gc.gcTSName;
      nameList.nlClusterDomain = gc.gcDomainName;
      nameList.nlClusterID = gc.gcClusterID;
      nameList.nlClusterName = gc.gcClusterName;
      nameList.nlID3 = gc.gcIsVMWareVirtualMachine ? -1 : 0;
    } else {
      nameList.nlName = name;
    }
    return nameList;
  }

  /**
   * Returns the correct node label above the node that is to be placed on the
   * exclusive listing.
   *
   * @param excludeRoot The root of the exclusive tree.
   * @param nameList    The name of the node to be placed
   * @param levels      The number of levels above to create the node.
   *
   * @return The actual node in the exclusive subtree to place the reserved node
   *
   */
  public TreeSelectorNode reparent(TreeSelectorNode excludeRoot, NameList nameList, MutableInteger levels) {

    //
    // Work back to the correct ctrl id node.
    //
    int reservedID;
    // Every type other than 205 is placed under the node label, two levels up.
    if (nameList.nlInfo == 205)
      reservedID = CLUSTER_ID;
    else {
      reservedID = NODE_ID;
      levels.value = 2;
    }

    //
    // The correct name is the one which matches the ctrl id.
    //
    TreeSelectorNode result = null;
    Enumeration children = excludeRoot.children();
    boolean looking = true;
    int index = 0;

    while (looking && children.hasMoreElements()) {
      result = (TreeSelectorNode) children.nextElement();
      if (result.hiOrderSortKey == reservedID)
        looking = false;
      else
        index++;
    }

    // If no label matches, the last child is returned, or null when there are no children.
    return result;
  }


}
