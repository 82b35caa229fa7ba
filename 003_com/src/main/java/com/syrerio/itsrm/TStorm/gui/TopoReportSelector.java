/*
 * Builds a single-selection Swing tree of report choices for a topology reports dialog and turns
 * the user's choice into a path in the main report tree, GuiMain.pBaseTree. The branches shown
 * depend on which subsystems, computers and hypervisors are in GuiMain's topology selection lists
 * when build first runs, and on GuiMain.capabilities. Report leaves carry a link to a main-tree
 * node taken from GuiMain.pReptNodeHashTable, and asset leaves carry an asset kind in nlID3.
 * valueChanged records the chosen node and enables the dialog's action button, and getReportNode
 * then resolves that node. For assets it expands the asset root's label and searches its children
 * for the first selected asset's name, storing the root in lastPathComponent so that assetExpanded
 * can repeat the lookup and select the result.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.topo.widget.JTopoDialogReports;
import com.syrerio.itsrm.San.gui.DiskArrayTreeLabel;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.server.guireq.AlertNameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Dimension;
import java.util.Enumeration;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TopoReportSelector implements TreeSelectionListener 
{
  private GuiReportReq grr = new GuiReportReq();
  private JTree sourceTree;
  private NameList rootName;
  /**
   * Node at the end of the last selected path, set by valueChanged and null while nothing is
   * selected; getReportNode and assetExpanded read its NameList.
   */
  private TreeSelectorNode selectedNode;
  private JScrollPane selector;
  private short reportType;

  final static String systemWideTitle = MessageLog.getMessageNoID("STG1002L");
  final static String assetTitle = MessageLog.getMessageNoID("STG1000L");

  public final static String COMPUTER_ASSET_STRING = "Computer";
  public final static String HYPERVISOR_ASSET_STRING = "Hypervisor";

  /**
   * Dialog whose action button valueChanged enables or disables.
   */
  private JTopoDialogReports dialog = null;

  /**
   * Which kinds of reports are offered; buildSourceTree sets these from GuiMain's selection lists,
   * and the create*Tree methods read them.
   */
  private boolean computerReports    = false;
  private boolean hypervisorReports  = false;
  private boolean subsystemReports   = false;
  private boolean tapeReports        = false;

  /**
   * Asset flags are set only when exactly one item of that kind is selected, because the asset
   * lookup always uses element 0 of the selection list.
   */
  private boolean computerAssetReports   = false;
  private boolean subsystemAssetReports  = false;
  private boolean hypervisorAssetReports = false;

  /**
   * True only when the last selection change reached a selectable node; returned by getData.
   */
  private boolean hasSelection     = false;

  /**
   * Stored in nlID3 of asset leaves so that getReportNode and assetExpanded can tell which asset
   * root in pReptNodeHashTable to use.
   */
  public final static int COMPUTER_ASSET   = 1;
  public final static int SUBSYSTEM_ASSET  = 2;
  public final static int HYPERVISOR_ASSET = 3;

  private ComputerTreeLabel compNodeToExpand;

  public final static int NUM_STATIC_REPORTS = 32;

  /**
   * Asset root node found by getReportNode; getNodePath searches its children, and assetExpanded
   * relies on it still holding the root from the last getReportNode call.
   */
  private Object lastPathComponent;

  /**
   * Only the dialog is kept; the tree itself is built on the first call to build.
   */
  public TopoReportSelector(JTopoDialogReports dialog, int types)
  {
    this.dialog = dialog;
  }

  /**
   * Builds lazily and only once, so later calls return the same pane and the report flags reflect
   * the selections present at the first call.
   */
  public JScrollPane build()
  {
    if (selector == null)
      selector = buildSourceTree();

    return selector;
  }

  public boolean getData()
  {
    return hasSelection;
  }

  /**
   * Requires a prior selection, since selectedNode is dereferenced at once. Returns the linked
   * path for a static report, the asset's own path when its label is already expanded and the
   * asset is found, and null otherwise.
   */
  public TreeNode[] getReportNode()
  {
    NameList element = selectedNode.getNameList();
    // if static report
    TreeNode[] nodePath = null;
    // Static report leaves made by createReportNode (and the tape leaf) hold their linked
    // main-tree path in ra, so it is returned unchanged.
    if (element.ra != null && element.ra instanceof TreeNode[])
    {
      nodePath = (TreeNode[])element.ra;
      return nodePath;
    } else if (element.nlID3 == COMPUTER_ASSET || element.nlID3 == SUBSYSTEM_ASSET || element.nlID3 == HYPERVISOR_ASSET)
    //assets reports
    {
      TreeNode[] tnArray = null;
      // Each asset kind maps to the path of its asset root in the main tree.
      if (element.nlID3 == COMPUTER_ASSET)
        tnArray = (TreeNode[])GuiMain.pReptNodeHashTable.get("compassetkey");
      else if (element.nlID3 == SUBSYSTEM_ASSET)
        tnArray = (TreeNode[])GuiMain.pReptNodeHashTable.get("sssassetkey");
      else if (element.nlID3 == HYPERVISOR_ASSET)
	tnArray = (TreeNode[])GuiMain.pReptNodeHashTable.get("hypassetkey");
      else
    	return null;

      // The last component of this path is the asset root node whose children are the individual
      // assets.
      TreePath tp = new TreePath(tnArray);
 
      String assetName = null;
      // Kept in the field so that getNodePath and a later assetExpanded call work on the same
      // root.
      lastPathComponent = tp.getLastPathComponent();
      boolean alreadyExpanded = false;
      if (lastPathComponent != null)
      {
        if (lastPathComponent instanceof ComputerTreeLabel)
        {
          // The boolean from expand decides whether the lookup happens now; when it is false,
          // nodePath stays null and null is returned with no error shown.
          alreadyExpanded = ((ComputerTreeLabel)lastPathComponent).expand(null, this);
          if (alreadyExpanded)
          {
        	// Computer and hypervisor assets both hang under a ComputerTreeLabel, so nlID3 picks
        	// which selection list names the asset.
        	if (element.nlID3 == COMPUTER_ASSET)
        	  assetName = (String)GuiMain.topoComputerSelections.elementAt(0);
        	else if (element.nlID3 == HYPERVISOR_ASSET)
        	  assetName = (String)GuiMain.topoHypervisorSelections.elementAt(0);
          }
        }
        else if (lastPathComponent instanceof DiskArrayTreeLabel)
        {
          alreadyExpanded = ((DiskArrayTreeLabel)lastPathComponent).expand(null, this);
          if (alreadyExpanded)
            assetName = (String)GuiMain.topoSubsystemSelections.elementAt(0);
        }

        if (alreadyExpanded)
        {
          // With assetName still null (for example a subsystem kind under a computer label), no
          // child name matches, so the no-data error follows.
          nodePath = getNodePath(assetName);
          if (nodePath == null)
          {
        	// Selects the asset root in the main tree and shows a warning instead of returning a
        	// path.
        	noAssetDataError(tnArray);
          }
        }
      }
    }

    return nodePath;
  }

  /**
   * Linear scan of the stored root's children; the loop stops at the first child whose NameList
   * name equals assetName and returns that child's full path from the main tree root, or null when
   * no child matches or there are no children.
   */
  private TreeNode[] getNodePath(String assetName)
  {
    // Every child is cast to BaseTreeNode, so the asset root must only hold such nodes.
    Enumeration children = ((BaseTreeNode)lastPathComponent).children();
    BaseTreeNode bnode = null;
    TreeNode[] nodePath = null;
    while (children.hasMoreElements() && nodePath == null)
    {
      bnode = (BaseTreeNode)children.nextElement();
      Object obj2 = bnode.getUserObject();
      if (obj2 instanceof NameList)
      {
        if (((NameList)obj2).nlName.equals(assetName))
        {
          nodePath = bnode.getPath();
        }
      }
    }

    return nodePath;
  }

  /**
   * Repeats the asset lookup of getReportNode for the current selection, using the
   * lastPathComponent that getReportNode stored, then either selects the found asset in the main
   * tree or shows the no-data error.
   */
  public void assetExpanded()
  {
    NameList element = selectedNode.getNameList();
    TreeNode[] tnArray = null;
    boolean error = false;
    // Non-asset selections return here with no action.
    if (element.nlID3 == COMPUTER_ASSET)
      tnArray = (TreeNode[])GuiMain.pReptNodeHashTable.get("compassetkey");
    else if (element.nlID3 == SUBSYSTEM_ASSET)
      tnArray = (TreeNode[])GuiMain.pReptNodeHashTable.get("sssassetkey");
    else if (element.nlID3 == HYPERVISOR_ASSET)
      tnArray = (TreeNode[])GuiMain.pReptNodeHashTable.get("hypassetkey");
    else
      return;

    TreeNode[] nodePath = null;
    String assetName = "";
    if (lastPathComponent != null)
    {
      // Hypervisor assets share the computer label, so nlID3 rather than the label's class picks
      // the selection list.
      if (lastPathComponent instanceof ComputerTreeLabel)
      {
        // hypervisor assets share the computer tree label
        if (element.nlID3 == HYPERVISOR_ASSET)
        {
          // A null selection list ends the method silently, with no error shown.
          if (GuiMain.topoHypervisorSelections == null)
            return;
          if (GuiMain.topoHypervisorSelections.size() > 0)
            assetName = (String)GuiMain.topoHypervisorSelections.elementAt(0);
          else
            error = true;
        }
        else
        {
          if (GuiMain.topoComputerSelections == null)
            return;
          if (GuiMain.topoComputerSelections.size() > 0)
            assetName = (String)GuiMain.topoComputerSelections.elementAt(0);
          else
            error = true;
        }
      }
      else if (lastPathComponent instanceof DiskArrayTreeLabel)
      {
        if (GuiMain.topoSubsystemSelections == null)
          return;
        if (GuiMain.topoSubsystemSelections.size() > 0)
          assetName = (String)GuiMain.topoSubsystemSelections.elementAt(0);
        else
          error = true;
      }
      // The name is matched against the root's children exactly as in getReportNode.
      nodePath = getNodePath(assetName);
    }

    // Also reached when lastPathComponent is null, that is when getReportNode never stored a root.
    if (nodePath == null)
    {
      noAssetDataError(tnArray);
    }
    else
    {
      // On success the asset node is selected, expanded and scrolled into view in the main tree.
      linkToPath(nodePath);
    }
  }

  /**
   * Drives the main tree directly rather than sending an event.
   */
  public void linkToPath(TreeNode[] tn)
  {
    TreePath tp = new TreePath(tn);
    TreeSelectionEvent se = new TreeSelectionEvent(this, tp, false, null, null);
    // The parent is expanded before the node so that the node's row exists, then the node is
    // expanded to show its children and scrolled into view.
    GuiMain.pBaseTree.setSelectionPath(tp);
    TreePath parentTp = tp.getParentPath();
    GuiMain.pBaseTree.expandPath(parentTp);
    GuiMain.pBaseTree.expandPath(tp);
    GuiMain.pBaseTree.scrollPathToVisible(tp);
  }

  /**
   * Sets the report flags from GuiMain's selection lists, then builds a hidden root with optional
   * data and disk branches. Example: two computers and nothing else set computerReports but not
   * computerAssetReports, so the data branch gets hardware, kernel and shared reports with no
   * computer asset leaf.
   */
  private JScrollPane buildSourceTree()
  {
    if (GuiMain.topoSubsystemSelections != null && GuiMain.topoSubsystemSelections.size() > 0)
    {
      subsystemReports = true;
      if (GuiMain.topoSubsystemSelections.size() == 1)
        subsystemAssetReports = true;
    }

    if (GuiMain.topoComputerSelections != null && GuiMain.topoComputerSelections.size() > 0)
    {
      computerReports = true;
      // The repeated computerReports test is always true inside this block, so only the count of
      // one matters.
      if (GuiMain.topoComputerSelections.size() == 1 && computerReports)
        computerAssetReports = true;
    }

    if (GuiMain.topoHypervisorSelections != null && GuiMain.topoHypervisorSelections.size() > 0)
    {
      hypervisorReports = true;
      if (GuiMain.topoHypervisorSelections.size() == 1)
        hypervisorAssetReports = true;
    }

    //top-level root
    rootName = new NameList();
    // The root is hidden by setRootVisible(false), so its name is never shown.
    rootName.nlName = "";
    TreeSelectorNode root = new TreeSelectorNode(rootName, false, false, true);

    //data top node
    if (GuiMain.capabilities.isDataOp() && (computerReports || hypervisorReports || subsystemAssetReports))
    {
      // rootName is reused for each top node, so after building it holds the last top node's label
      // rather than the root's.
      rootName = new NameList();
      rootName.nlName = MessageLog.getMessageNoID("STG0000L", null);
      TreeSelectorNode dataNode = new TreeSelectorNode(rootName, false, false, true);
      root.add(dataNode);
      createDataTree(dataNode);
    }

    //disk top node
    if (GuiMain.capabilities.isDiskAvail() && GuiMain.capabilities.isDiskOp() && (computerReports || subsystemReports))
    {
      rootName = new NameList();
      rootName.nlName = GuiUtil.getString("LABEL_DISK_MANAGER");
      TreeSelectorNode diskNode = new TreeSelectorNode(rootName, false, false, true);
      root.add(diskNode);
      createDiskTree(diskNode);
    }

    // The second argument makes the tree decide leaf status from each node's allowsChildren rather
    // than from whether it has children.
    sourceTree = new JTree(root,true);
    // Single selection means valueChanged sees at most one path.
    sourceTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    sourceTree.setRootVisible(false);
    sourceTree.setShowsRootHandles(true);
    sourceTree.addTreeSelectionListener(this);
    sourceTree.setCellRenderer(new NameListTreeCellRenderer());

    selector = new JScrollPane(sourceTree);
    selector.setPreferredSize(new Dimension(350, 400));

    return selector;
  }

  /**
   * Adds one group under diskNode that always appears and is filled with subsystem and computer
   * report leaves according to the flags, plus an optional second group for subsystem selections
   * when isPmDiskAvail holds.
   */
  private void createDiskTree(TreeSelectorNode diskNode)
  {
    AlertNameList nodeInfo = new AlertNameList();
    nodeInfo.nlName = MessageLog.getMessageNoID("STG4191L");
    TreeSelectorNode subNode = new TreeSelectorNode(nodeInfo, false, false, true);
    diskNode.add(subNode);

    TreeSelectorNode subNode2;
    TreeSelectorNode reptNode;

    if (subsystemReports)
    {
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG1004L");
      subNode2 = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subNode2);

      //configuration nodes
      reptNode = createReportNode(MessageLog.getMessageNoID("STG4195L"), 125, 77);
      subNode2.add(reptNode);

      //free space nodes
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG7621L");
      subNode2 = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subNode2);

      reptNode = createReportNode(MessageLog.getMessageNoID("STG4195L"), 68, 77);
      subNode2.add(reptNode);

      //array nodes
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("SAG0031L");
      subNode2 = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subNode2);

      reptNode = createReportNode(MessageLog.getMessageNoID("STG4195L"), 121, 77);
      subNode2.add(reptNode);

      //Volumes
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG6213L");
      subNode2 = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subNode2);

      reptNode = createReportNode(MessageLog.getMessageNoID("STG4195L"), 122, 77);
      subNode2.add(reptNode);

      //Disks
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG6209L");
      subNode2 = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subNode2);

      reptNode = createReportNode(MessageLog.getMessageNoID("STG4195L"), 123, 77);
      subNode2.add(reptNode);

      //Physical Volumes
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("SAG0089L");
      subNode2 = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subNode2);

      reptNode = createReportNode(MessageLog.getMessageNoID("STG4195L"), 124, 77);
      subNode2.add(reptNode);
    }

    if (computerReports)
    {
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG4192L");
      subNode2 = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subNode2);
      // Computer report leaves use subtype 12, while the subsystem leaves here mostly use 77.
      reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 67, 12);
      subNode2.add(reptNode);
    }

    if (subsystemReports)
    {
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG4193L");
      subNode2 = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subNode2);
      reptNode = createReportNode(MessageLog.getMessageNoID("STG4195L"), 67, 74);
      subNode2.add(reptNode);

      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG3900L");
      subNode2 = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subNode2);
      reptNode = createReportNode(MessageLog.getMessageNoID("STG4195L"), 76, 77);
      subNode2.add(reptNode);
      reptNode = createReportNode(MessageLog.getMessageNoID("STG3909L"), 76, 89);
      subNode2.add(reptNode);
      reptNode = createReportNode(MessageLog.getMessageNoID("STG3910L"), 76, 90);
      subNode2.add(reptNode);

      if (GuiMain.capabilities.isPmDiskAvail())
      {
        nodeInfo = new AlertNameList();
        nodeInfo.nlName = MessageLog.getMessageNoID("STG7606L");
        // subNode is reused here for a new group added directly under diskNode, beside the first
        // group rather than inside it.
        subNode = new TreeSelectorNode(nodeInfo, false, false, true);
        diskNode.add(subNode);

        reptNode = createReportNode(MessageLog.getMessageNoID("STG4195L"), 77, 77);
        subNode.add(reptNode);
      }
    }
  }

  /**
   * Adds the asset, hardware, kernel and shared report groups under dataNode, each guarded by the
   * flags set in buildSourceTree.
   */
  private void createDataTree(TreeSelectorNode dataNode)
  {
    AlertNameList nodeInfo;
    TreeSelectorNode subNode;
    TreeSelectorNode subSubNode;
    TreeSelectorNode subSubSubNode;
    TreeSelectorNode subSubSubSubNode;
    TreeSelectorNode reptNode;

    // Asset Reports node
    if (computerAssetReports || subsystemAssetReports || hypervisorAssetReports)
    {
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG1000L"); // asset
      subNode = new TreeSelectorNode(nodeInfo, false, false, true);
      dataNode.add(subNode);

      // Computer assets
      // Asset tree goes after report is selected
      if (computerAssetReports)
      {
        nodeInfo = new AlertNameList();
        nodeInfo.nlName = MessageLog.getMessageNoID("STG1001L"); // computer
        nodeInfo.nlID3 = COMPUTER_ASSET;
        // Asset leaves get no ra link and no report numbers; getReportNode recognises them only by
        // nlID3.
        TreeSelectorNode assetNode = new TreeSelectorNode(nodeInfo, true, false, false);
        subNode.add(assetNode);
      }

      // Subsystem assets
      if (subsystemAssetReports)
      {
        nodeInfo = new AlertNameList();
        nodeInfo.nlName = MessageLog.getMessageNoID("STG4195L"); // subsystem
        nodeInfo.nlID3 = SUBSYSTEM_ASSET;
        TreeSelectorNode assetNode = new TreeSelectorNode(nodeInfo, true, false, false);
        subNode.add(assetNode);
      }

      // Hypervisor assets
      // Asset tree goes after report is selected
      if (hypervisorAssetReports)
      {
        nodeInfo = new AlertNameList();
        nodeInfo.nlName = MessageLog.getMessageNoID("STG8000L"); // hypervisor
        nodeInfo.nlID3 = HYPERVISOR_ASSET;
        TreeSelectorNode assetNode = new TreeSelectorNode(nodeInfo, true, false, false);
        subNode.add(assetNode);
      }
    }
 
    // Hardware and kernel groups appear only for computer selections.
    if (computerReports)
    {
      //Hardware top node
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG2000L"); //hardware
      subNode = new TreeSelectorNode(nodeInfo, false, false, true);
      dataNode.add(subNode);

      //Network sub node
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG2001L"); // Network      
      subSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subSubNode);

      reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 4, 12);
      subSubNode.add(reptNode);

      //Storage adapter sub node
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG2002L"); // Storage Adapter
      subSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subSubNode);

      reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 5, 12);
      subSubNode.add(reptNode);
    }

    // Kernel reports sub node
    if (computerReports)
    {
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG3370L"); // Kernel
      subNode = new TreeSelectorNode(nodeInfo, false, false, true);
      dataNode.add(subNode);

      //kernel parms
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG2004L"); //kernel parms
      subSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subSubNode);
      if (computerReports)
      {
        reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 8, 12);
        subSubNode.add(reptNode);
      }
      //route report
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG2092L"); //route report
      subSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subSubNode);	
      if (computerReports)
      {
        reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 30, 12);
        subSubNode.add(reptNode);
      }
      //fs options sub node
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG2005L"); // FS Options
      subSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subSubNode);
      if (computerReports)
      {
        reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 9, 12);
        subSubNode.add(reptNode);
      }

      //tuner parms
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG2006L"); //tuner parms
      subSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subSubNode);
      if (computerReports)
      {
        reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 10, 12);
        subSubNode.add(reptNode);
      }
    }

    // The shared group appears for computers or subsystems.
    if (computerReports || subsystemReports)
    {
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG3300L");
      subNode = new TreeSelectorNode(nodeInfo, false, false, true);
      dataNode.add(subNode);

      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG3301L");
      subSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
      subNode.add(subSubNode);
      if (computerReports)
      {
        nodeInfo = new AlertNameList();
        nodeInfo.nlName = MessageLog.getMessageNoID("STG3367L");
        subSubSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
        subSubNode.add(subSubSubNode);
        reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 126, 12);
        subSubSubNode.add(reptNode);
      }
      // This node is added in both cases and gets a subsystem leaf, a computer leaf or both, so it
      // is never empty when this block runs.
      nodeInfo = new AlertNameList();
      nodeInfo.nlName = MessageLog.getMessageNoID("STG3362L");
      subSubSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
      subSubNode.add(subSubSubNode);
      if (subsystemReports)
      {
        reptNode = createReportNode(MessageLog.getMessageNoID("STG4195L"), 119, 74);
        subSubSubNode.add(reptNode);
      }


      if (computerReports)
      {
        reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 119, 12);
        subSubSubNode.add(reptNode);

        // Holds two subgroups, each with one computer report leaf.
        nodeInfo = new AlertNameList();
        nodeInfo.nlName = MessageLog.getMessageNoID("STG3358L");
        subSubSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
        subSubNode.add(subSubSubNode);

        nodeInfo = new AlertNameList();
        nodeInfo.nlName = MessageLog.getMessageNoID("STG3359L");
        subSubSubSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
        subSubSubNode.add(subSubSubSubNode);

        reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 127, 12);
        subSubSubSubNode.add(reptNode);

        nodeInfo = new AlertNameList();
        nodeInfo.nlName = MessageLog.getMessageNoID("STG3360L");
        subSubSubSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
        subSubSubNode.add(subSubSubSubNode);

        reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 128, 12);
        subSubSubSubNode.add(reptNode);

        // subSubNode is reused for a new group under subNode, beside the one created above.
        nodeInfo = new AlertNameList();
        nodeInfo.nlName = MessageLog.getMessageNoID("STG3361L");
        subSubNode = new TreeSelectorNode(nodeInfo, false, false, true);
        subNode.add(subSubNode);

        reptNode = createReportNode(MessageLog.getMessageNoID("STG2035L"), 129, 12);
        subSubNode.add(reptNode);
      }
    }
  }

  /**
   * Adds a single tape libraries leaf whose ra holds the main-tree path stored under the tape
   * library key, so getReportNode returns it like a static report.
   */
  private void createTapeTree(TreeSelectorNode tapeNode)
  {
    AlertNameList nodeInfo;
    TreeSelectorNode reptNode;
    
    nodeInfo = new AlertNameList();
    nodeInfo.nlName = GuiUtil.getString("TAPE_LIBRARIES_LABEL");
    nodeInfo.ra = GuiMain.pReptNodeHashTable.get("tapelibkey");
    reptNode = new TreeSelectorNode(nodeInfo, true, false, true);
    tapeNode.add(reptNode);
  }

  /**
   * Recomputes the selection from the tree each time. hasSelection is cleared first so that
   * deselecting, or selecting a non-selectable group node, disables the dialog's action button.
   */
  public void valueChanged(TreeSelectionEvent e)
  {
	hasSelection = false;
	JTree changedTree = (JTree)e.getSource();
    TreePath[] selectedPaths = changedTree.getSelectionPaths();
    TreeSelectionModel tsm = null;

    selectedNode = null;
    if (selectedPaths != null)
    {
      for (int i = 0; i < selectedPaths.length; i++)
      {
        // Every node in sourceTree is built as a TreeSelectorNode, so the cast holds. selectedNode
        // keeps the last node even when it is not selectable.
        selectedNode = (TreeSelectorNode)selectedPaths[i].getLastPathComponent();
        if (selectedNode.selectable)
          hasSelection = true;
      }
    }

    dialog.enableActionButton(hasSelection);
  }

  /**
   * Builds a report leaf named nodeName and links it to the main report tree through ra.
   */
  private TreeSelectorNode createReportNode(String nodeName, int reportType, int subtype)
  {
    AlertNameList nodeInfo = new AlertNameList();
    nodeInfo.nlName = nodeName;
    nodeInfo.nlID = reportType;
    nodeInfo.nlID2 = subtype;
    // The key is the two numbers written in decimal and joined with no separator: report 125 with
    // subtype 77 gives "12577", so the pair must match the keys under which the main tree stored
    // its nodes.
    String key = ((new Integer(nodeInfo.nlID)).toString() + (new Integer(nodeInfo.nlID2)).toString());
    // When the key is absent, ra is whatever the map returns for a missing key, and getReportNode
    // then falls back to its nlID3 test.
    nodeInfo.ra = GuiMain.pReptNodeHashTable.get(key); // link to static report node
    return new TreeSelectorNode(nodeInfo, true, false, false);
  }

  /**
   * Moves the main tree to the asset root first, then reports the missing asset through
   * GuiMain.displayException.
   */
  private void noAssetDataError(TreeNode[] tnArray)
  {
	linkToPath(tnArray);
	String s = MessageLog.getMessageNoTS("STG0006W");
	GeneralException ex = new GeneralException(s);
	GuiMain.displayException(ex);
  }
}
