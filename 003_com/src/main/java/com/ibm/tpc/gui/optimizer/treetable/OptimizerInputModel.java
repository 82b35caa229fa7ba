/*
 * Tree model over InputNode trees that adds a column accessor, returning the node name for column
 * 0 and null for other columns. Child, count and leaf queries cast their argument to InputNode and
 * delegate to the node, so every node in the model must be an InputNode.
 */
package com.ibm.tpc.gui.optimizer.treetable;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class OptimizerInputModel extends DefaultTreeModel {
	
	
    /**
     * Supplies a default root node with id "ROOT" and type ROOT.
     */
    public OptimizerInputModel() {
    	super(new InputNode("ROOT", "Plan for:", InputNode.ROOT));
    }
    
    public OptimizerInputModel(TreeNode node) {
    	super(node);
    }
   
    public Object getValueAt(Object node, int column) {
        InputNode inode = (InputNode)node;
        try {
        	switch(column) {
        	case 0: return inode.getName();
        	default: return null;
        	}
        }
        catch (SecurityException se) {;}
        return null;
    }
    
    public Object  getChild(Object parent,int index){
        InputNode inode = (InputNode)parent;
        return inode.getChildAt(index);
    }

    public int getChildCount(Object parent){
   	    InputNode inode = (InputNode)parent;
        return inode.getChildCount();
    }

    public boolean isLeaf(Object node) {
        InputNode inode = (InputNode)node;
        return inode.isLeaf();
    }

}
