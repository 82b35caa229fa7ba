package com.ibm.tpc.gui.topo.widget;

/**
 * Description: Leaf node, it is terminal node, but not group node.
 */
public abstract class AbstractJTopoTile extends AbstractJTopoNode {

  /**
   * Constructor/1.
   */
  protected AbstractJTopoTile() {
    // A null model makes the superclass create its own widget model and listen to it.
    this(null, // nodeModel
        true // isWidgetModelListener
        );
  }

  /**
   * Constructor/2.
   */
  protected AbstractJTopoTile(ITopoNodeModel nodeModel, boolean isWidgetModelListener) {
    super(nodeModel, isWidgetModelListener);
  }
}
