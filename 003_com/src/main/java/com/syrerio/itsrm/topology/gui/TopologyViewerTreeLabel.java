package com.syrerio.itsrm.topology.gui;

import com.ibm.tpc.gui.topo.model.GraphModelComputerL0;
import com.ibm.tpc.gui.topo.model.GraphModelFabricL0;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL0;
import com.ibm.tpc.gui.topo.model.GraphModelOverview;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL0;
import com.ibm.tpc.gui.topo.model.GraphModelStorageL0;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL0;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;

/**
 * Tree Node Label.
 */
public class TopologyViewerTreeLabel extends BaseTreeNode {
  int mode;

  /**
   * A simple constructor that sets up a non-node type tree node.
   */
  public TopologyViewerTreeLabel(int mode) {
    // Mode 1 labels the tree as historical analysis. The no-argument constructor uses live mode 0.
    super(GuiUtil.getString(mode == 1 ?
                            "TOPO_MSG_HISTORICAL_ANALYSIS" :
                            "TOPO_MSG_TOPOLOGY"), true);
    expandBranchMenu = true;
    collapseBranchMenu = true;
    expandBranch = 2;
    this.mode = mode;
  }



  public TopologyViewerTreeLabel() {
    this(0);
  }



  /**
   * This method is called by the tree handler when the user clicks
   * on this node.  It displays the overview in this node's DDI.
   *
   * @param event The TreeSelectionEvent that occurred.
   */
  public void select(TreeSelectionEvent event) {
    // The DDI is created lazily and later shared with the child nodes.
    if (ddi == null) {
        ddi = new TopologyViewerTreeDDI(mode);
      ddi.treeNode = this;
    }
    ((TopologyViewerTreeDDI) ddi).reDisplay(this, new GraphModelOverview.ID());
  }



  /**
   * This method is called by the tree manager when the user expands
   * a node. It lazily creates one child node per entity type.
   *
   * @param event The TreeExpansionEvent that occurred.
   */

  public void expand(TreeExpansionEvent event) {

      // Children are built only once; a later expand keeps the existing ones.
      if (getChildCount() > 0) return;

      // The DDI must exist before the children, because each child receives it in its constructor.
      if (ddi == null) {
        ddi = new TopologyViewerTreeDDI(mode);
        ddi.treeNode = this;
      }

      // Each child is a leaf with no branch menu and shows the level-0 view of one entity type.
      // The order of the add calls is the display order.
      BaseTreeNode  cn = new TopologyViewerTreeNode(GuiUtil.getString(
          "TOPO_LABEL_ENTITY_COMPUTERS"), (TopologyViewerTreeDDI) ddi, new GraphModelComputerL0.ID(), mode);
      add(cn);
      cn.collapseBranchMenu = false;
      cn.expandBranchMenu = false;
      cn.expandBranch = 1;
      cn.setAllowsChildren(false);

      cn = new TopologyViewerTreeNode(GuiUtil.getString(
          "TOPO_LABEL_ENTITY_FABRICS"), (TopologyViewerTreeDDI) ddi, new GraphModelFabricL0.ID(), mode);
      add(cn);
      cn.collapseBranchMenu = false;
      cn.expandBranchMenu = false;
      cn.expandBranch = 1;
      cn.setAllowsChildren(false);


      cn = new TopologyViewerTreeNode(GuiUtil.getString(
          "TOPO_LABEL_ENTITY_SWITCHES"), (TopologyViewerTreeDDI) ddi, new GraphModelSwitchL0.ID(), mode);
      add(cn);
      cn.collapseBranchMenu = false;
      cn.expandBranchMenu = false;
      cn.expandBranch = 1;
      cn.setAllowsChildren(false);

      cn = new TopologyViewerTreeNode(GuiUtil.getString(
          "TOPO_LABEL_ENTITY_STORAGE"), (TopologyViewerTreeDDI) ddi, new GraphModelStorageL0.ID(), mode);
      add(cn);
      cn.collapseBranchMenu = false;
      cn.expandBranchMenu = false;
      cn.expandBranch = 1;
      cn.setAllowsChildren(false);

      cn = new TopologyViewerTreeNode(GuiUtil.getString(
          "TOPO_LABEL_ENTITY_SRGS"), (TopologyViewerTreeDDI) ddi, new GraphModelSRGL0.ID(), mode);
      add(cn);
      cn.collapseBranchMenu = false;
      cn.expandBranchMenu = false;
      cn.expandBranch = 1;
      cn.setAllowsChildren(false);

      cn = new TopologyViewerTreeNode(GuiUtil.getString(
          "TOPO_LABEL_ENTITY_OTHER"), (TopologyViewerTreeDDI) ddi, new GraphModelOtherL0.ID(), mode);
      add(cn);
      cn.collapseBranchMenu = false;
      cn.expandBranchMenu = false;
      cn.expandBranch = 1;
      cn.setAllowsChildren(false);
  }

}
