package com.ibm.tpc.gui.lic.model;

import com.ibm.tpc.lic.model.LICMenuData;
import com.ibm.tpc.lic.model.LICMenuDataNode;

/**
 * Tree model over LICMenuDataNode objects; every Object passed to the query methods must be a
 * LICMenuDataNode or a ClassCastException follows. root stays null after the default constructor
 * until setRoot is called.
 */
public class LICMenuModel {
	/*
	 *  Member Declarations 
	 */
	protected LICMenuDataNode root;

	/**
	 * Default Constructor
	 * */
	public LICMenuModel() {
	}

	/**
	 * Constructor
	 * @param - root marker
	 * @param - array of actions
	 * */
	public LICMenuModel(String rootName, Object[] children) {
		// Set the root
		LICMenuData rootData = new LICMenuData(rootName);
		root = new LICMenuDataNode(rootData);

		// Insert the passed in children into the model
		LICMenuDataNode currentNode = null;
		// Children keep their array order, since each is inserted at its own index i; a null
		// children array throws NullPointerException.
		for (int i = 0; i < children.length; i++) {
			currentNode = new LICMenuDataNode(children[i]);
			root.insert(currentNode, i);
		}
	}

	/**
	 * Routine for set the root of the tree to the passed in LICMenuDataNode
	 * @param - Root Node
	 * */
	public void setRoot(LICMenuDataNode node) {
		root = node;
	}

	/**
	 * Routine for get the child of the parent at the specified index
	 * @param - Parent Object
	 * @param - Index
	 * return - Child Object
	 * */
	public Object getChild(Object parent, int index) {
		LICMenuDataNode parentNode = (LICMenuDataNode) parent;
		return parentNode.getChildAt(index);
	}

	/**
	 * Routine for getting the number of children in the parent
	 * @param - Parent Object
	 * return - Number of children
	 * */
	public int getChildCount(Object parent) {
		LICMenuDataNode parentNode = (LICMenuDataNode) parent;
		return parentNode.getChildCount();
	}

	/**
	 * Routine for getting the index of a child
	 * @param - Parent Object
	 * @param - Child Object
	 * return - Index of Child
	 * */
	public int getIndexOfChild(Object parent, Object child) {
		LICMenuDataNode parentNode = (LICMenuDataNode) parent;
		// The child is cast as well, so a non-node child throws rather than returning -1.
		return parentNode.getIndex((LICMenuDataNode) child);
	}

	/**
	 * Routine for getting the root Object
	 * return - Root Object
	 * */
	public Object getRoot() {
		return root;
	}

	/**
	 * Routine for determining if the Object is a leaf or not
	 * @param - Object
	 * return - True if leaf node, False if not
	 * */
	public boolean isLeaf(Object node) {
		LICMenuDataNode menuNode = (LICMenuDataNode) node;
		return menuNode.isLeaf();
	}

}
