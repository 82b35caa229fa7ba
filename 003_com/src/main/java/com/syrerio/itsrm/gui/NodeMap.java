package com.syrerio.itsrm.gui;

/**
 * Used to store the tree node and it's page index.  
 * The node map is used when printing to associate the printed page with the 
 * tree node.
 */
class NodeMap {

  /**
   * The tree node
   */
  private BaseTreeNode node;

  /**
   * The page index associated with the tree node.
   */
  private int pageIndex;

  /**
   * Constructor.
   *
   * @param node the <code>BaseTreeNode</code> object
   * @param pageIndex the page index
   */
  public NodeMap(BaseTreeNode node, int pageIndex) {
    // Ties a printed page number to the tree node shown on it.
    this.node = node;
    this.pageIndex = pageIndex;
  }


  /**
   * Get the tree node.
   *
   * @return the tree node
   */
  public BaseTreeNode getNode() {
    return node;
  }
  
  
  /**
   * Get the page index.
   *
   * @return the page index
   */
  public int getPageIndex() {
    return pageIndex;
  }
} // end class NodeMap
