package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.gui.BaseTreeNode;

/**
 * Pairs a tree node with the index of the wizard or tab page it opens.
 */
class NodeMap {

  private BaseTreeNode node;

  private int pageIndex;

  /**
   * @param node
   * @param pageIndex
   */
  public NodeMap(BaseTreeNode node, int pageIndex) {
    this.node = node;
    this.pageIndex = pageIndex;
  }

  /**
   * @return Returns the node.
   */
  public BaseTreeNode getNode() {
    return node;
  }

  /**
   * @return Returns the pageIndex.
   */
  public int getPageIndex() {
    return pageIndex;
  }
}
