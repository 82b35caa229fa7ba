/*
 * Tree for planner log nodes that hides its root and draws every node as plain text, with no
 * icons.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.syrerio.itsrm.gui.BaseTreeNode;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class JLogTree extends PlannerBaseTree {

  /**
   * @param object
   *          BaseTreeNode
   */
  public JLogTree(BaseTreeNode object) {
    super(object);

    setShowsRootHandles(true);
    // With the root hidden and root handles shown, the root's children become the top-level rows
    // and each gets its own expand handle.
    setRootVisible(false);
    // icons for the resource types
    Icon[] icons = new Icon[8];
    icons[0] = TopoResource.ICON_FABRIC_16_UNSELECTED;
    icons[1] = TopoResource.ICON_FABRICGROUP_16_UNSELECTED;
    icons[2] = TopoResource.ICON_COMPUTER_16_UNSELECTED;
    icons[3] = TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED;
    icons[4] = TopoResource.ICON_SUBSYSTEM_16_UNSELECTED;
    icons[5] = TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED;
    icons[6] = TopoResource.ICON_POOL_16_UNSELECTED;
    icons[7] = TopoResource.ICON_POOLGROUP_16_UNSELECTED;

    setCellRenderer(new PITreeCellRenderer());

  }

  /*
   * Renders the tree nodes without any icon.
   */
  class PITreeCellRenderer extends DefaultTreeCellRenderer {
    public Component getTreeCellRendererComponent(final JTree tree, final Object value,
        final boolean sel, final boolean expanded, final boolean leaf, final int row,
        final boolean hasFocus)
    {
      final Icon icon = null;
      // The default renderer picks the leaf, open or closed icon inside the super call, so
      // clearing all three first means no node gets an icon. They are cleared again on every call
      // because one renderer instance paints every row.
      setLeafIcon(icon);
      setClosedIcon(icon);
      setOpenIcon(icon);
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      return this;
    }
  }


}
