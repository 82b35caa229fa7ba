package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.gui.BaseTreeNode;

/**
 * NodeMap.java pairs a BaseTreeNode with the PageIndex value it is printed on.
 */
class NodeMap {
    private BaseTreeNode node;
    /**
     * The page index is zero based, matching the pageIndex passed to print.
     */
    private int pageIndex;

    public NodeMap(BaseTreeNode node, int pageIndex) {
        this.node = node;
        this.pageIndex = pageIndex;
    }
    public BaseTreeNode getNode() {
        return node;
    }
    public int getPageIndex() {
        return pageIndex;
    }
}
