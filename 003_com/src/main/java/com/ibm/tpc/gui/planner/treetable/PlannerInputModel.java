/*
 * Tree model over InputNode nodes whose only value column, column 0, returns the node's name;
 * every other column yields null.
 */
package com.ibm.tpc.gui.planner.treetable;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class PlannerInputModel extends DefaultTreeModel {

    public PlannerInputModel() {
        // The default root is labelled "Plan for:".
        super(new InputNode("ROOT", "Plan for:", InputNode.ROOT)); //$NON-NLS-2$ //$NON-NLS-1$
    }

    public PlannerInputModel(TreeNode root) {
        super(root);
    }

    
    /**
     * A node whose name came from its id (null name given) shows that id here.
     */
    public Object getValueAt(Object node, int column) {
        InputNode inode =(InputNode)node;
        try {
            String name;
            switch (column) {
                case 0:
                    name = inode.getName();
                    break;
                default:
                    return null;
            }
            return name;
        } catch (SecurityException se) { }
        return null;
    }

    public Object getChild(Object parent, int index) {
        return ((InputNode)parent).getChildAt(index);
    }

    public int getChildCount(Object parent) {
        return ((InputNode)parent).getChildCount();
    }

    public boolean isLeaf(Object node) {
        return ((InputNode)node).isLeaf();
    }

}
