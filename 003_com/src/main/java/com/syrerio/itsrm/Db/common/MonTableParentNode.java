/*
 * Swing tree node that also holds computer, instance and DBMS-type identifiers for the node.
 */
package com.syrerio.itsrm.Db.common;

import javax.swing.tree.DefaultMutableTreeNode;

public class MonTableParentNode extends DefaultMutableTreeNode
{
	/**
	 * Chains nodes in a singly linked list kept apart from the tree's own parent and child links.
	 */
	public MonTableParentNode next;
	public int computerID;
	public int instanceID;
	public byte dbmsType;
	
	public MonTableParentNode(Object userObject, boolean allowsChildren)
	{
		super(userObject, allowsChildren);
	}

}
