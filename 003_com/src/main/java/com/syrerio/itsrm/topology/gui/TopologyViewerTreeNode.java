package com.syrerio.itsrm.topology.gui;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.event.TreeSelectionEvent;

/**
 * The node for the topology tree.
 */
public class TopologyViewerTreeNode
    extends BaseTreeNode {

    private GraphModel.ID id;
    int mode;

    /**
     * The main constructor for this class.
     * @param nodeName1 the display text for the node in the tree.
     */
    public TopologyViewerTreeNode(String nodeName1, TopologyViewerTreeDDI ddi,
                                  GraphModel.ID id, int mode) {
        super(nodeName1, true);
        this.ddi = ddi;
        this.id = id;
        this.mode = mode;
    }



    /**
     * This method is invoked (from base) when the user clicks on a tree node.
     * It shares the parent's DDI (creating one if needed) and causes it to
     * re-display itself with this node's view.
     */
    public void select(TreeSelectionEvent event) {
      // Reuses the parent's DDI, or creates one and stores it on the parent so siblings share it.
      // The parent must be a BaseTreeNode.
      if (ddi == null) {
        BaseTreeNode parentNode = (BaseTreeNode)getParent();
        if (parentNode.ddi == null) {
            ddi = new TopologyViewerTreeDDI(mode);
          ddi.treeNode = this;
          parentNode.ddi = ddi;
        }
        else {
          ddi = parentNode.ddi;
          ddi.treeNode = this;
        }
      }

      // With a null id nothing is displayed.
      if (id != null)
        ((TopologyViewerTreeDDI)ddi).reDisplay(this, id);
    }


}
