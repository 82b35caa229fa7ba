/*
 * A tree node holding any user object, with an ordered list of child nodes and a link back to its
 * parent. insert and addChild set the child's parent link, but the remove methods only drop the
 * child from the list.
 */
package com.ibm.tpc.lic.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class LICMenuDataNode implements Serializable {
	/**
	 * Uniquely identifies this class for serialization
	 */
	private static final long serialVersionUID = 1L;
	private List children = new ArrayList();
	private LICMenuDataNode parentNode = null;
	private Object userObject = null;

	public LICMenuDataNode() {
	}

	public LICMenuDataNode(Object userObject) {
		this.userObject = userObject;
	}

	public Enumeration children() {
		return Collections.enumeration(children);
	}

	public LICMenuDataNode getChildAt(int childIndex) {
		return (LICMenuDataNode)children.get(childIndex);
	}

	public int getChildCount() {
		return children.size();
	}

	public int getIndex(LICMenuDataNode node) {
		return children.indexOf(node);
	}

	public LICMenuDataNode getParent() {
		return parentNode;
	}

	public Object getUserObject() {
		return userObject;
	}

	public boolean isLeaf() {
		return children.size() == 0;
	}

	/**
	 * The index must be between 0 and getChildCount() inclusive, or ArrayList throws
	 * IndexOutOfBoundsException before the parent link is set.
	 */
	public void insert(LICMenuDataNode child, int index) {
		children.add(index, child);
		child.setParent(this);
	}

	public void addChild(LICMenuDataNode child) {
		children.add(child);
		child.setParent(this);
	}

	public void remove(int index) {
		children.remove(index);
	}

	/**
	 * Nodes do not override equals, so this matches by identity and removes only the first
	 * occurrence.
	 */
	public void remove(LICMenuDataNode node) {
		children.remove(node);
	}

	/**
	 * Does nothing for a root node. It leaves this node's own parentNode set.
	 */
	public void removeFromParent() {
		if (parentNode != null) {
			parentNode.remove(this);
		}
	}

	public void setParent(LICMenuDataNode newParent) {
		this.parentNode = newParent;
	}

	public void setUserObject(Object object) {
		this.userObject = object;
	}
	
	/**
	 * Only direct children are printed, and the node's own user object is left out. Each child's
	 * user object must be a LICMenuData, or the cast fails. A leaf yields an empty string.
	 */
	public String toString(){
		  
    	StringBuffer displayString = new StringBuffer();
    	LICMenuData node = null;
    	for (int i = 0; i < this.getChildCount(); i++){
    		node = (LICMenuData)this.getChildAt(i).getUserObject();
    		displayString.append(node.toString());
    	}
		  return displayString.toString();
	}
}
